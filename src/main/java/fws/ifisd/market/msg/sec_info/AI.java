/*
 * Parses one comma-separated instrument class record into typed fields, then registers a matching
 * class in the shared instrument class table. The string constructor does all the parsing and must
 * run before updateBroadCast, which reads the parsed values back through the getters.
 * updateBroadCast reuses a class already held under the same class index, or else builds a new
 * InstrumentClass from this message's values. In both cases it passes the class to
 * InstrumentClassTable.addNewInstrumentClass and returns it as the only element of the result.
 * getMsg, getMsgData and getObjectDatas return null and updateObjectData returns false, so this
 * message carries data inward only.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class AI extends MessageBase
{
	/**
	 * Parsed from the characters after position 4 of the first field, and used as the lookup key
	 * in updateBroadCast.
	 */
	private int classIdx;
    private String className;
    private char instGroupCode;
    private char productGorup;
    private int marketIndex;
    private int underlyingIndex;
    private char tradeAuthorize;
    private int classCtrlIndex;
    private double percentLimitSetTrader;
    private double percentLimitSetInvestor;
    private double  percentLimitTrader;
    private double   percentLimitInvestor;
    private int maxContract;
    private char quoteRequest;

	public AI(){
		super();
		this.setAppID(2);
		this.setMsgType("AI ");
		this.setMsgFlow(3);
	}
	
	public AI(String msg){
		this();		
		// Splits on the comma character, and fields are consumed strictly by position through pos,
		// so a record that lacks a field shifts every later value one slot to the left.
		String fields[] = FieldsList.list(msg,",".charAt(0));
		int pos=0;
		try {
			
			// first field packs the app id, the message type and the class index
			this.appID = fields[pos].charAt(0)-48;
			// Characters 1 to 3 hold the type, trimmed; a first field "2AI 17" gives appID 2,
			// msgType "AI" and classIdx 17.
			this.msgType = fields[pos].substring(1,4).trim();			
			this.classIdx = StringUtils.strToInt(fields[pos].substring(4)); pos++;
			this.className = fields[pos++];
			// charAt(0) throws on an empty field, and the catch below absorbs it.
			this.instGroupCode  = fields[pos++].charAt(0);
			this.productGorup = fields[pos++].charAt(0);
			this.marketIndex = StringUtils.strToInt(fields[pos++]);
			this.underlyingIndex = StringUtils.strToInt(fields[pos++]);
			this.tradeAuthorize = fields[pos++].charAt(0);
			this.classCtrlIndex = StringUtils.strToInt(fields[pos++]);
			this.percentLimitSetTrader = StringUtils.strToDouble(fields[pos++]);
			this.percentLimitSetInvestor = StringUtils.strToDouble(fields[pos++]);
			this.percentLimitTrader =  StringUtils.strToDouble(fields[pos++]);
			this.percentLimitInvestor =  StringUtils.strToDouble(fields[pos++]);
			this.maxContract = StringUtils.strToInt(fields[pos++]);
			this.quoteRequest = fields[pos++].charAt(0);

			
		}catch (Exception ex){
			// A failure is only logged, and the object is still built: fields parsed before the
			// failure keep their values and the rest keep their defaults.
			IFisdSystem.println("Exception on Msg[AI]");
			IFisdSystem.println(ex);
		}
	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public Object[] updateBroadCast() {
		InstrumentClassTable clsTab = null ;
		InstrumentClass cls = null ;
		Object[] updatedBcstList = null;

		// The table is fetched only to check that one exists; lookup and insert go through static
		// methods of InstrumentClassTable.
		clsTab = MsgManager.getInstance().getClassTable();
		if (clsTab != null) {

			// A class found under this index is used unchanged, and this message's values are
			// copied only into a newly created class.
			cls = InstrumentClassTable.getInstClassByNumber(this.getClassIdx());
			if( cls == null){
				cls = new InstrumentClass();
				cls.setInstClassNumber(this.getClassIdx());
			    cls.setInstClassName(this.getClassName());
			    cls.setInstrumentGroup (this.getInstGroupCode());
			    cls.setProductGroup (this.getProductGorup());
			    cls.setMarketIndex (this.getMarketIndex());
			    cls.setUnderlyingIndex (this.getUnderlyingIndex());
			    cls.setAuthorizeTrade(this.getTradeAuthorize());
			    cls.setPercentLimitSETTrader(this.getPercentLimitSetTrader());
			    cls.setPercentLimitSETInvestor(this.getPercentLimitSetInvestor());
			    cls.setPercentLimtTrader(this.getPercentLimitTrader());
			    cls.setPercentLimitInvestor(this.getPercentLimitInvestor());
			    cls.setMaxContract(this.getMaxContract());
			    cls.setQuoteReguest(this.getQuoteRequest());
				
			}
			
			updatedBcstList = new Object[1];
			updatedBcstList[0] = cls;
			// Called for both a found class and a new one.
			InstrumentClassTable.addNewInstrumentClass(cls);

		} else {
			// With no table, the method prints a notice and returns null instead of an array.
			System.out.println("Impossible Operation AI");
		}
		
		
		return updatedBcstList;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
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
