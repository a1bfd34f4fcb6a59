/*
 * Decodes a comma-separated RT6 reply into an expand flag, paging values and an array of
 * ViewInvestorByTrader entries, and retrieves a decoded RT6 from a DataBox. The string constructor
 * reads tokens in a fixed order, returns at the first missing one and only logs exceptions.
 * Equality uses the current page alone.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.ViewInvestorByTrader;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

public class RT6 extends OrderMessageBase
{
	private char expandFlag;
	private int curPage;
	private int lastPage;
	private int count;
	private fws.ifisd.order.data.ViewInvestorByTrader[] viewInvestorByTrader = null;
	private byte returnCode;

/**
 * Local defaults are AppID 31, type "RT6" and flow 0. Decoding overwrites AppID and type.
 */
public RT6() {
	super();
	setAppID(31);
	setMsgType("RT6");
	setMsgFlow(0);
}

public RT6(String msg) 
{
	this();
	int count = 0;
	Tokenizer strTok = new  Tokenizer(msg, ",".charAt(0));
	String tmp = null;
  
	try{
	 if( !strTok.hasMoreTokens())
    return;

		// header: application id, message type and return code
		tmp = strTok.nextToken();
	 setAppID(tmp.charAt(0) - '0');
	 setMsgType(tmp.substring(1, 4));
	 setReturnCode(StringUtils.strToByte(tmp.substring(4)));

  // Return codes other than 99 preset curPage to 1. This preset is kept only if the message stops
  // before the current-page token.
  if (getReturnCode()!= 99) {
   		
   		setCurPage( 1) ;			
		}			

	 // expand flag
	 if( !strTok.hasMoreTokens())
	  return;
		setExpandFlag( strTok.nextToken().charAt(0)) ;
		
	 // current page
	 if( !strTok.hasMoreTokens())
	  return;
		setCurPage( StringUtils.strToInt(strTok.nextToken())) ;

	 // last page
	 if( !strTok.hasMoreTokens())
	  return;
		setLastPage( StringUtils.strToInt(strTok.nextToken())) ;

	 // number of accounts
	 if( !strTok.hasMoreTokens())
	  return;
		setCount( StringUtils.strToInt(strTok.nextToken())) ;

		// each entry takes at least one character of the message
		if (getCount() < 0 || getCount() > msg.length()) {
			setCount(0);
			return;
		}

		// A missing token mid-loop returns with count unchanged and the later slots null.
		viewInvestorByTrader = new ViewInvestorByTrader[getCount()];
		for(int i=0;i<getCount();i++)
		{
			viewInvestorByTrader[i] = new ViewInvestorByTrader();
	    // account
		 if( !strTok.hasMoreTokens())
		  return;

			viewInvestorByTrader[i].setAccID(strTok.nextToken()) ;	  
		  
    	    // name, terminated by a newline
		 if( !strTok.hasMoreTokens('\n'))
	      return;

    	    	viewInvestorByTrader[i].setName(strTok.nextToken()) ;
    	    	
  
	 // One comma-separated token after the name is discarded before the AO number is read.
	 if( !strTok.hasMoreTokens(",".charAt(0)))
   		return;
		
		strTok.nextToken();		  
			
			// AO number
			if( !strTok.hasMoreTokens())
	  		return;
			  
			viewInvestorByTrader[i].setAONo(strTok.nextToken()) ;	
		}
	} catch (Exception ex) 
	{
		// The failure is only logged, and decoded values up to it remain.
		IFisdSystem.println("Exception at RT6(msg)");
	}
}
public RT6 (BaseScreen screen) {
	super(screen) ;
}

@Override
public boolean equals(MessageBase msg) {
if(((msg != null) && (msg instanceof RT6)) == false) return false;

// Two RT6 objects are equal when their current pages match, and their entries are not compared.
return (getCurPage() == ((RT6)msg).getCurPage());
}

public int getCount() {
	return count;
}

public int getCurPage() {
	return curPage;
}

public char getExpandFlag() {
	return expandFlag;
}

public int getLastPage() {
	return lastPage;
}

/**
 * This and the other encoding and update overrides return null or false.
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

public byte getReturnCode() {
	return returnCode;
}

public fws.ifisd.order.data.ViewInvestorByTrader[] getViewInvestorByTrader() {
	return viewInvestorByTrader;
}
/**
 * Returns the RT6 in a DataBox observable, or null for any other observable or payload.
 */
public static RT6 parse(Observable o) {
			
		if( !(o instanceof DataBox) ) 
			return null ;

		DataBox db = (DataBox)o;
  	
			if( !(db.getData() instanceof RT6 ))
				return null ;

		return (RT6)((DataBox)o).getData();
}

public void setCount(int newCount) {
	count = newCount;
}

public void setCurPage(int newCurPage) {
	curPage = newCurPage;
}

public void setExpandFlag(char newExpandFlag) {
	expandFlag = newExpandFlag;
}

public void setLastPage(int newLastPage) {
	lastPage = newLastPage;
}

public void setReturnCode(byte newReturnCode) {
	returnCode = newReturnCode;
}

/**
 * Keeps count equal to the array length. A null array throws NullPointerException at .length,
 * after the field has already been set.
 */
public void setViewInvestorByTrader(fws.ifisd.order.data.ViewInvestorByTrader[] newViewInvestorByTrader) {
	viewInvestorByTrader = newViewInvestorByTrader;
	setCount(viewInvestorByTrader.length);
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
