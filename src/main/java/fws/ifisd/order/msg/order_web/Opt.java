/*
 * Holds a trade's numbers, symbol, trader, ten volumes and ledger details and writes them as one
 * fixed-layout record through getMsg. Each numeric field is turned into text with +"" and then
 * passed to KnFormat.toString with its width, where Ooe and Oot use KnFormat.getLong. The screen
 * constructor sets only the requester and captures no client IP.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.utils.KnFormat;

public class Opt extends fws.ifisd.base.OrderMessageBase {
	private long TradeNo;
	private String Symbol;
	private String TraderID;
	/**
	 * Vol1 to Vol10 go out in numeric order, each as an 8-wide field, 80 characters in all. The
	 * accessors below list Vol10 right after Vol1, but getMsg does not follow that order.
	 */
	private long Vol1;
	private long Vol2;
	private long Vol3;
	private long Vol4;
	private long Vol5;
	private long Vol6;
	private long Vol7;
	private long Vol8;
	private long Vol9;
	private long Vol10;
	private long OrderNo;
	private String mktTradeNo;
	private String ledgerDate;
	private long ledgerSequence;


	public Opt() {
	super();
	setAppID(31);
	setMsgType("Opt");
	setMsgFlow(5);      
	}


	public Opt(fws.ifisd.base.BaseScreen requester) {
	this();
	// No client IP is read here, unlike the Ooe and Oot screen constructors.
	setRequester(requester);
	}

	public Opt(String msg) {
	// Skips this(), so app id, type and flow are left to the superclass.
	super(msg);
	}

	public boolean equals(fws.ifisd.base.MessageBase msg) {
		return false;
	}

	/**
	 * Requested widths add up to 174 characters, counting the app id and Opt. The trader field is
	 * 4 wide here, not 10 as in Ooe and Oot.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char)getAsciiAppID());
		msg.append(getMsgType());
		// A long joined with "" gives its decimal digits, so 42 becomes "42" before KnFormat
		// applies width 10.
		msg.append(KnFormat.toString(getTradeNo()+"", 10));
		msg.append(KnFormat.toString(getOrderNo()+"", 8));
		msg.append(KnFormat.toString(getSymbol(), 20));
		msg.append(KnFormat.toString(getTraderID(), 4));
		msg.append(KnFormat.toString(getVol1()+"", 8));
		msg.append(KnFormat.toString(getVol2()+"", 8));
		msg.append(KnFormat.toString(getVol3()+"", 8));
		msg.append(KnFormat.toString(getVol4()+"", 8));
		msg.append(KnFormat.toString(getVol5()+"", 8));
		msg.append(KnFormat.toString(getVol6()+"", 8));
		msg.append(KnFormat.toString(getVol7()+"", 8));
		msg.append(KnFormat.toString(getVol8()+"", 8));
		msg.append(KnFormat.toString(getVol9()+"", 8));
		msg.append(KnFormat.toString(getVol10()+"", 8));
		// mktTradeNo is already a String, and joining it with "" turns a null value into the text
		// null rather than passing null to KnFormat.
		msg.append(KnFormat.toString(getMktTradeNo()+"", 30));
		msg.append(KnFormat.toString(getLedgerDate(), 8));
		// The ledger sequence takes the same long-to-text route as the trade number, with width
		// 10.
		msg.append(KnFormat.toString(getLedgerSequence()+"", 10));
		
		return msg.toString().getBytes();
	}

	public fws.ifisd.base.MessageBase getMsgData() {
		return null;
	}

	public fws.ifisd.base.ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public long getOrderNo() {
		return OrderNo;
	}

	public String getSymbol() {
		return Symbol;
	}

	public long getTradeNo() {
		return TradeNo;
	}

	public String getTraderID() {
		return TraderID;
	}

	public long getVol1() {
		return Vol1;
	}

	public long getVol10() {
		return Vol10;
	}

	public long getVol2() {
		return Vol2;
	}

	public long getVol3() {
		return Vol3;
	}

	public long getVol4() {
		return Vol4;
	}

	public long getVol5() {
		return Vol5;
	}

	public long getVol6() {
		return Vol6;
	}

	public long getVol7() {
		return Vol7;
	}

	public long getVol8() {
		return Vol8;
	}

	public long getVol9() {
		return Vol9;
	}

	public void setOrderNo(long newOrderNo) {
		OrderNo = newOrderNo;
	}

	public void setSymbol(String newSymbol) {
		Symbol = newSymbol;
	}

	public void setTradeNo(long newTradeNo) {
		TradeNo = newTradeNo;
	}

	public void setTraderID(String newTraderID) {
		TraderID = newTraderID;
	}

	public void setVol1(long newVol1) {
		Vol1 = newVol1;
	}

	public void setVol10(long newVol10) {
		Vol10 = newVol10;
	}

	public void setVol2(long newVol2) {
		Vol2 = newVol2;
	}

	public void setVol3(long newVol3) {
		Vol3 = newVol3;
	}

	public void setVol4(long newVol4) {
		Vol4 = newVol4;
	}

	public void setVol5(long newVol5) {
		Vol5 = newVol5;
	}

	public void setVol6(long newVol6) {
		Vol6 = newVol6;
	}

	public void setVol7(long newVol7) {
		Vol7 = newVol7;
	}

	public void setVol8(long newVol8) {
		Vol8 = newVol8;
	}

	public void setVol9(long newVol9) {
		Vol9 = newVol9;
	}

	public Object[] updateBroadCast() {
	return null;
	}

	public boolean updateObjectData(fws.ifisd.base.ObjectDataBase toObjectData) {
	return false;
	}
	public String getMktTradeNo() {
		return mktTradeNo;
	}
	public void setMktTradeNo(String mktTradeNo) {
		this.mktTradeNo = mktTradeNo;
	}
	public String getLedgerDate() {
		return ledgerDate;
	}
	public void setLedgerDate(String ledgerDate) {
		this.ledgerDate = ledgerDate;
	}
	public long getLedgerSequence() {
		return ledgerSequence;
	}
	public void setLedgerSequence(long ledgerSequence) {
		this.ledgerSequence = ledgerSequence;
	}
}
