/*
 * Decodes a comma-separated RT5 reply into page, flags and buy/sell totals, plus an array of
 * ActiveInvestorByTrader entries, and retrieves a decoded RT5 from a DataBox. The string
 * constructor reads tokens strictly in order and returns as soon as one is missing. A short
 * message therefore yields an object filled only up to that point. Exceptions during decoding are
 * only logged. Equality compares the page number alone, and the encoding and update overrides
 * return null or false.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.ActiveInvestorByTrader;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

public class RT5 extends OrderMessageBase
{
	private char mktFlag;
	private int page;
	private char expandFlag;
	private int lastPage;
	private long totalBuyValue;
	private long totalSellValue;
	private int count;
	private fws.ifisd.order.data.ActiveInvestorByTrader[] activeInvestorByTrader;
	private java.lang.String traderID;
	private byte returnCode;

/**
 * Local defaults are AppID 31, type "RT5" and flow 0. Decoding overwrites AppID and type.
 */
public RT5() {
	super();
	setAppID(31) ;
	setMsgType("RT5");
	setMsgFlow(0);
}

public RT5(String msg) 
{
	this();
	Tokenizer strTok = new  Tokenizer(msg, ",".charAt(0));
	String tmp = null;
  int count = 0;
	
  try{
	 // An empty message leaves the defaults from this() untouched.
	 if( !strTok.hasMoreTokens())
    return;

	 // header: application id, message type and return code
	 tmp = strTok.nextToken();
	 setAppID(tmp.charAt(0) - '0');
	 setMsgType(tmp.substring(1, 4));
	 // Header token example: 3RT50 gives AppID 3, type RT5 and return code 0.
	 setReturnCode(StringUtils.strToByte(tmp.substring(4)));
  
        // Any return code other than 99 presets page to 1. The page token read later overwrites
        // this preset, so it lasts only when the message ends before that field. With code 99 the
        // page stays 0 in that case.
        if (getReturnCode()!= 99)
        {
		setPage( 1) ;			
	  }			

	 // market flag
	 if( !strTok.hasMoreTokens())
	  return;
  	setMktFlag( strTok.nextToken().charAt(0)) ;

	 // expand flag
	 if( !strTok.hasMoreTokens())
	  return;
  	setExpandFlag( strTok.nextToken().charAt(0)) ;
  	
	 // page
	 if( !strTok.hasMoreTokens())
	  return;
	 setPage( StringUtils.strToInt(strTok.nextToken())) ;

	 // last page
	 if( !strTok.hasMoreTokens())
	  return;
		setLastPage( StringUtils.strToInt(strTok.nextToken())) ;

	 // total buy value
	 if( !strTok.hasMoreTokens())
	  return;
		setTotalBuyValue( StringUtils.strToLong(strTok.nextToken())) ;

	 // total sell value
	 if( !strTok.hasMoreTokens())
	  return;

		setTotalSellValue( StringUtils.strToLong(strTok.nextToken())) ;

	 // number of accounts
	 if( !strTok.hasMoreTokens())
	  return;
		setCount( StringUtils.strToInt(strTok.nextToken())) ;

		// each entry takes at least one character of the message
		if (getCount() < 0 || getCount() > msg.length()) {
			setCount(0);
			return;
		}

		// An early return inside the loop keeps count at the announced value while slots after the
		// current one stay null, so readers must check each element.
		activeInvestorByTrader = new ActiveInvestorByTrader[getCount()];
		for(int i=0;i<getCount();i++)
		{
			activeInvestorByTrader[i] = new ActiveInvestorByTrader();
	    // account
		 if( !strTok.hasMoreTokens())
		  return;
			activeInvestorByTrader[i].setAccID( strTok.nextToken()) ;
	    // name, terminated by a newline
		 if( !strTok.hasMoreTokens('\n'))
	    return;

    	activeInvestorByTrader[i].setName(strTok.nextToken()) ;
		  
		  // After the newline-terminated name, one token read with ',' as separator is dropped
		  // before the buy value is read.
		  if( !strTok.hasMoreTokens(",".charAt(0)))
		   return;

		  strTok.nextToken();
			
			// buy value 
			if( !strTok.hasMoreTokens())
		    return;

  		activeInvestorByTrader[i].setBuyValue( StringUtils.strToLong(strTok.nextToken())) ;
			
			// sell value
			if( !strTok.hasMoreTokens())
		    return;

  		activeInvestorByTrader[i].setSellValue( StringUtils.strToLong(strTok.nextToken())) ;
			
			// associated AO ID 
			if( !strTok.hasMoreTokens())
		    return;

  		activeInvestorByTrader[i].setAo_ID( strTok.nextToken()) ;
		}
	} 	catch (Exception ex) {
		// The failure is only logged, and values decoded before it remain.
		IFisdSystem.println("Exception at RT5(msg)");
	}
}
/**
 * This screen constructor leaves AppID, type and flow to the base class.
 */
public RT5 (BaseScreen screen ) {
	super(screen) ;
}

@Override
public boolean equals(MessageBase msg) {
	if(((msg != null) && (msg instanceof RT5)) == false) return false;

	// Two RT5 objects are equal when their page numbers match, whatever their entries hold.
	return (getPage() == ((RT5)msg).getPage());
}

public fws.ifisd.order.data.ActiveInvestorByTrader[] getActiveInvestorByTrader() {
	return activeInvestorByTrader;
}

public int getCount() {
	return count;
}

public char getExpandFlag() {
	return expandFlag;
}

public int getLastPage() {
	return lastPage;
}

public char getMktFlag() {
	return mktFlag;
}

/**
 * Like the other encoding and update overrides in this class, returns null or false.
 */
@Override
public byte[] getMsg() {
	return null;
}

@Override
public MessageBase getMsgData() {
	return null;
}

@Override
public ObjectDataBase[] getObjectDatas() {
	return null;
}

public int getPage() {
	return page;
}

public byte getReturnCode() {
	return returnCode;
}

public long getTotalBuyValue() {
	return totalBuyValue;
}

public long getTotalSellValue() {
	return totalSellValue;
}

/**
 * The string constructor never sets traderID, so it changes only through setTraderID.
 */
public java.lang.String getTraderID() {
	return traderID;
}
/**
 * Returns the RT5 inside a DataBox observable, or null for any other observable or payload.
 */
public static RT5 parse(Observable o) {
			
		if( !(o instanceof DataBox) ) 
			return null ;

		DataBox db = (DataBox)o;
  	
			if( !(db.getData() instanceof RT5 ))
				return null ;

		return (RT5)((DataBox)o).getData();
}

public void setActiveInvestorByTrader(fws.ifisd.order.data.ActiveInvestorByTrader[] newActiveInvestorByTrader) {
	activeInvestorByTrader = newActiveInvestorByTrader;
}

public void setCount(int newCount) {
	count = newCount;
}

public void setExpandFlag(char newExpandFlag) {
	expandFlag = newExpandFlag;
}

public void setLastPage(int newLastPage) {
	lastPage = newLastPage;
}

public void setMktFlag(char newMktFlag) {
	mktFlag = newMktFlag;
}

public void setPage(int newPage) {
	page = newPage;
}

public void setReturnCode(byte newReturnCode) {
	returnCode = newReturnCode;
}

public void setTotalBuyValue(long newTotalBuyValue) {
	totalBuyValue = newTotalBuyValue;
}

public void setTotalSellValue(long newTotalSellValue) {
	totalSellValue = newTotalSellValue;
}

public void setTraderID(java.lang.String newTraderID) {
	traderID = newTraderID;
}

@Override
public Object[] updateBroadCast() {
	return null;
}

@Override
public boolean updateObjectData(ObjectDataBase toObjectData) {
	return false;
}
}
