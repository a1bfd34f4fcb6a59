/*
 * Decodes an inbound AI message, a comma-separated record of instrument class attributes, and
 * turns it into a new InstrumentClass. The String constructor parses every field into this object.
 * updateBroadCast later copies the fields into an InstrumentClass and registers it, but only when
 * MsgManager's class table exists and no class with the same number is registered yet. Serialising
 * and the other overrides return null or false.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class AI extends MessageBase {
	
	/**
	 * Class number, read from the tail of the first field and used as the lookup key in
	 * updateBroadCast.
	 */
	private int 	classIdx;
	private String  className;
	private char    instGroupCode;
	private char    productGorup;
	private int     marketIndex;
	private int     underlyingIndex;
	private char    tradeAuthorize;
	private int     classCtrlIndex;
	private double  percentLimitSetTrader;
	private double  percentLimitSetInvestor;
	private double  percentLimitTrader;
	private double  percentLimitInvestor;
	private int     maxContract;
	private char    quoteRequest;


public AI() {
	super();
	setAppID(2);
	setMsgType("AI ");
	setMsgFlow(3);
}
/**
 * Fields must arrive in the exact order read below, and pos advances once per field, so inserting
 * a field shifts every later one.
 */
public AI(String msg) {
	this();
	String[] fields = FieldsList.list(msg, ",".charAt(0));
	int pos = 0;
	try {
		// The first field packs three values: its first char is a digit turned into an int by
		// subtracting 0x30, chars 1 to 3 are the type with padding trimmed, and the rest is the
		// class number. Example: "2AI 17" gives appID 2, msgType "AI" and classIdx 17; pos moves
		// on only after the third read.
		appID = fields[pos].charAt(0) - 0x30;
		msgType = fields[pos].substring(1, 4).trim();
		classIdx = StringUtils.strToInt(fields[pos++].substring(4));	
		className = fields[pos++];
		// charAt(0) throws on an empty field, which stops parsing at that point.
		instGroupCode = fields[pos++].charAt(0);	
		productGorup = fields[pos++].charAt(0);
		marketIndex = StringUtils.strToInt(fields[pos++]);
		underlyingIndex = StringUtils.strToInt(fields[pos++]);
		tradeAuthorize = fields[pos++].charAt(0);
		classCtrlIndex = StringUtils.strToInt(fields[pos++]);
		percentLimitSetTrader = StringUtils.strToDouble(fields[pos++]);
		percentLimitSetInvestor = StringUtils.strToDouble(fields[pos++]);
		percentLimitTrader = StringUtils.strToDouble(fields[pos++]);
		percentLimitInvestor = StringUtils.strToDouble(fields[pos++]);
		maxContract = StringUtils.strToInt(fields[pos++]);
		quoteRequest = fields[pos++].charAt(0);
	} catch(Exception ex) {
		IFisdSystem.println("Exception on Msg[AI]");
		IFisdSystem.println(ex);
	}
	
}
public byte[] getMsg() {
	//not used
	return null;
}
/**
 * @see fws.ifisd.base.MessageBase#getMsgData()
 */
public MessageBase getMsgData() {
	//not used
	return null;
}
public ObjectDataBase[] getObjectDatas() {
	//not used
	return null;
}
public Object[] updateBroadCast() {
	InstrumentClassTable 	clsTab = null;
	InstrumentClass 		cls = null;
	Object[] updatedBcstList = null;
	
	// The table instance only gates the update, because the lookup and the insertion go through
	// static methods of InstrumentClassTable.
	clsTab = MsgManager.getInstance().getClassTable();
	if (clsTab != null) { // class table is available
		cls = InstrumentClassTable.getInstClassByNumber(getClassIdx());

		// An existing class is left untouched, so a repeated AI for the same number returns null
		// and changes nothing.
		if (cls == null) {
			cls = new InstrumentClass();
			cls.setInstClassNumber(getClassIdx());
		
			cls.setInstClassName(getClassName());
			cls.setInstrumentGroup(getInstGroupCode());
			cls.setProductGroup(getProductGorup());
			cls.setMarketIndex(getMarketIndex());
			cls.setUnderlyingIndex(getUnderlyingIndex());
			cls.setAuthorizeTrade(getTradeAuthorize());
			cls.setPercentLimitSETTrader(getPercentLimitSetTrader());
			cls.setPercentLimitSETInvestor(getPercentLimitSetInvestor());
			cls.setPercentLimtTrader(getPercentLimitTrader());
			cls.setPercentLimitInvestor(getPercentLimitInvestor());
			cls.setMaxContract(getMaxContract());
			cls.setQuoteReguest(getQuoteRequest());
	
			// The returned one-element array holds the new class, and null is returned in every
			// other case.
			updatedBcstList = new Object[1] ;
			updatedBcstList[0] = cls;
	
			InstrumentClassTable.addNewInstrumentClass(cls);	
			
		}
	} else {
		System.out.println("Impossible Operation AI");
	}
	return updatedBcstList;
}
public boolean updateObjectData(ObjectDataBase toObjectData) {
	//not used
	return false;
}

public int getClassIdx() {
	return classIdx;
}

public void setClassIdx(int classIdx) {
	this.classIdx = classIdx;
}

public String getClassName() {
	return className;
}

public void setClassName(String className) {
	this.className = className;
}

public char getInstGroupCode() {
	return instGroupCode;
}

public void setInstGroupCode(char instGroupCode) {
	this.instGroupCode = instGroupCode;
}

public char getProductGorup() {
	return productGorup;
}

public void setProductGorup(char productGorup) {
	this.productGorup = productGorup;
}

public int getMarketIndex() {
	return marketIndex;
}

public void setMarketIndex(int marketIndex) {
	this.marketIndex = marketIndex;
}

public int getUnderlyingIndex() {
	return underlyingIndex;
}

public void setUnderlyingIndex(int underlyingIndex) {
	this.underlyingIndex = underlyingIndex;
}

public char getTradeAuthorize() {
	return tradeAuthorize;
}

public void setTradeAuthorize(char tradeAuthorize) {
	this.tradeAuthorize = tradeAuthorize;
}

public int getClassCtrlIndex() {
	return classCtrlIndex;
}

public void setClassCtrlIndex(int classCtrlIndex) {
	this.classCtrlIndex = classCtrlIndex;
}

public double getPercentLimitSetTrader() {
	return percentLimitSetTrader;
}

public void setPercentLimitSetTrader(double percentLimitSetTrader) {
	this.percentLimitSetTrader = percentLimitSetTrader;
}

public double getPercentLimitSetInvestor() {
	return percentLimitSetInvestor;
}

public void setPercentLimitSetInvestor(double percentLimitSetInvestor) {
	this.percentLimitSetInvestor = percentLimitSetInvestor;
}

public double getPercentLimitTrader() {
	return percentLimitTrader;
}

public void setPercentLimitTrader(double percentLimitTrader) {
	this.percentLimitTrader = percentLimitTrader;
}

public double getPercentLimitInvestor() {
	return percentLimitInvestor;
}

public void setPercentLimitInvestor(double percentLimitInvestor) {
	this.percentLimitInvestor = percentLimitInvestor;
}

public int getMaxContract() {
	return maxContract;
}

public void setMaxContract(int maxContract) {
	this.maxContract = maxContract;
}

public char getQuoteRequest() {
	return quoteRequest;
}

public void setQuoteRequest(char quoteRequest) {
	this.quoteRequest = quoteRequest;
}

}
