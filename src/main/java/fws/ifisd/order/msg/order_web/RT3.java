/*
 * Decodes a comma-separated RT3 reply into position-limit header values and an array of
 * SimulatePosLimit entries, and lets observers pull a decoded RT3 back out of a DataBox. The
 * string constructor first runs the no-argument constructor for defaults. It then reads header
 * parts at fixed character positions, then the optional header tokens, then Count entries. Any
 * exception during decoding is only logged, so an instance may be partly filled. The encoding and
 * update overrides return null or false, so an RT3 only carries decoded values.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.SimulatePosLimit;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

public class RT3 extends OrderMessageBase{	
	private java.lang.String TraderID;
	private char ViewType;
	private long UnderlyingIndex;
	private long PerMonthPosLimit;
	private long AllMonthPosLimit;
	private int Page;
	private int TotalPage;
	private int Count;
	private fws.ifisd.order.data.SimulatePosLimit[] SimulationPos;
	
	/**
	 * Local defaults are AppID 31, type "RT3" and flow 0. The string constructor starts from these
	 * and then overwrites AppID and type from the message.
	 */
	public RT3() {
		super();
		setAppID(31)	;
		setMsgType("RT3");
		setMsgFlow(0) ;
	}

	/**
	 * Takes only the screen, so AppID, type and flow are left to the base class, unlike in the
	 * no-argument constructor.
	 */
	public RT3(BaseScreen screen) {
		super(screen);
	}

	public RT3(String msg) {
		this();
		try{
			Tokenizer strTok = new  Tokenizer(msg, ",".charAt(0));
	
			// The first three header parts come from fixed character positions. For example, a
			// message starting 3RT3T001 gives AppID 3, type RT3 and trader T001. A message too
			// short for these substrings throws here, and the catch leaves the fields not yet set
			// at their defaults.
			setAppID( msg.charAt(0) - '0') ;
			setMsgType(msg.substring(1,4));
			setTraderID(msg.substring(4,8));				

			// skip the header token
			strTok.nextToken();
	
			
			if( strTok.hasMoreTokens())	
				setViewType( strTok.nextToken().charAt(0)) ;
			
			if( strTok.hasMoreTokens())	
				setUnderlyingIndex(StringUtils.strToLong(strTok.nextToken())) ;
	    if( strTok.hasMoreTokens())	
				setPerMonthPosLimit(StringUtils.strToLong(strTok.nextToken())) ;	
	    if( strTok.hasMoreTokens())	
				setAllMonthPosLimit(StringUtils.strToLong(strTok.nextToken())) ;
	    if( strTok.hasMoreTokens())	
				setPage(StringUtils.strToInt(strTok.nextToken())) ;
	    if( strTok.hasMoreTokens())	
				setTotalPage(StringUtils.strToInt(strTok.nextToken())) ;
	    if( strTok.hasMoreTokens())				
				setCount(StringUtils.strToInt(strTok.nextToken())) ;	
			// Discards one token after Count without checking hasMoreTokens, so the entries are
			// read starting one token later.
			strTok.nextToken();

			// each entry takes at least one character of the message
			if (getCount() < 0 || getCount() > msg.length()) {
				setCount(0);
				return;
			}

			// The array is allocated up front. An exception mid-loop leaves the current entry
			// partly filled and later slots null, while Count keeps its announced value.
			SimulationPos = new fws.ifisd.order.data.SimulatePosLimit[getCount()];
			for(int i=0;i<getCount();i++)
			{
				SimulationPos[i] = new fws.ifisd.order.data.SimulatePosLimit();
 				if( strTok.hasMoreTokens())	
				SimulationPos[i].setAccountID(strTok.nextToken());
		    // names run up to the newline and may contain separators
		    if( strTok.hasMoreTokens('\n'))	
				SimulationPos[i].setAccountName(strTok.nextToken());
  			// The token read with ',' as separator after the name is dropped before the AO ID is
  			// read, and the same step follows the AO name.
  			if( strTok.hasMoreTokens(",".charAt(0)))	
				strTok.nextToken();
		    if( strTok.hasMoreTokens())	
				SimulationPos[i].setAOId(strTok.nextToken());
        if( strTok.hasMoreTokens('\n'))	
				SimulationPos[i].setAOName(strTok.nextToken());
  			if( strTok.hasMoreTokens(",".charAt(0)))	
		 	 		strTok.nextToken();
		    if( strTok.hasMoreTokens())	
				SimulationPos[i].setUnderlyingIndex(StringUtils.strToLong(strTok.nextToken()));
		    if( strTok.hasMoreTokens())	
				SimulationPos[i].setMonthCode(strTok.nextToken());  
 		    if( strTok.hasMoreTokens())	
				SimulationPos[i].setTotalMarketUpside(StringUtils.strToDouble(strTok.nextToken())); 
		    if( strTok.hasMoreTokens())	
				SimulationPos[i].setTotalMarketDownside(StringUtils.strToDouble(strTok.nextToken())); 
		    if( strTok.hasMoreTokens())	
				SimulationPos[i].setNet(StringUtils.strToDouble(strTok.nextToken())); 
	 	    if( strTok.hasMoreTokens())	
				SimulationPos[i].setOverLimit(StringUtils.strToDouble(strTok.nextToken())); 
				// Drops one trailing token per entry without a check. If the tokenizer throws when
				// it runs out, parsing ends in the catch below with the entries read so far.
				strTok.nextToken();
			}
		
		} catch (Exception ex) {
			// Failures are only logged, and the object keeps whatever was set before the
			// exception.
			IFisdSystem.println("Exception at RT3");
		} 		
	}

	@Override
	public boolean equals(MessageBase msg) {
		// Any non-null RT3 counts as equal, whatever its fields hold.
		if(((msg != null) && (msg instanceof RT3)) == false) return false;
		return true;
	}

	public long getAllMonthPosLimit() {
		return AllMonthPosLimit;
	}

	public int getCount() {
		return Count;
	}

	/**
	 * Returns null, as do getMsgData and getObjectDatas below, so RT3 offers no encoded form of
	 * its own.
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
		return Page;
	}

	public long getPerMonthPosLimit() {
		return PerMonthPosLimit;
	}

	public fws.ifisd.order.data.SimulatePosLimit[] getSimulationPos() {
		return SimulationPos;
	}

	public int getTotalPage() {
		return TotalPage;
	}

	public java.lang.String getTraderID() {
		return TraderID;
	}

	public long getUnderlyingIndex() {
		return UnderlyingIndex;
	}

	public char getViewType() {
		return ViewType;
	}
/**
 * Returns the very RT3 held by a DataBox observable. It returns null when the observable is not a
 * DataBox or holds another payload.
 */
public static RT3 parse(Observable o) {
			
		if( !(o instanceof DataBox) ) 
			return null ;

		DataBox db = (DataBox)o;
  	
			if( !(db.getData() instanceof RT3 ))
				return null ;

		return (RT3)((DataBox)o).getData();
}

	public void setAllMonthPosLimit(long newAllMonthPosLimit) {
		AllMonthPosLimit = newAllMonthPosLimit;
	}

	public void setCount(int newCount) {
		Count = newCount;
	}

	public void setPage(int newPage) {
		Page = newPage;
	}

	public void setPerMonthPosLimit(long newPerMonthPosLimit) {
		PerMonthPosLimit = newPerMonthPosLimit;
	}

	public void setSimulationPos(fws.ifisd.order.data.SimulatePosLimit[] newSimulationPos) {
		SimulationPos = newSimulationPos;
	}

	public void setTotalPage(int newTotalPage) {
		TotalPage = newTotalPage;
	}

	public void setTraderID(java.lang.String newTraderID) {
		TraderID = newTraderID;
	}

	public void setUnderlyingIndex(long newUnderlyingIndex) {
		UnderlyingIndex = newUnderlyingIndex;
	}

	public void setViewType(char newViewType) {
		ViewType = newViewType;
	}

	/**
	 * Like the other overrides, reports nothing to broadcast (null) and no object-data update
	 * (false below).
	 */
	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
