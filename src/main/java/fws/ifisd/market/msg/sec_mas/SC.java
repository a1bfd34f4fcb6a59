/*
 * Parses a comma-separated state-change message and, on broadcast, applies it either to a market's
 * status or to an instrument class, depending on the state level in the header. The constructor
 * only fills fields. updateBroadCast reads them and looks up the target in MarketTable or
 * InstrumentClassTable by refIndex. Both branches then compare the target's market with the market
 * of the current product's underlying and return null when they differ, so only changes for the
 * product's own market are broadcast.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.Market;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class SC extends MessageBase
{
	private char scCode			= ' ';
	private String timestamp		= "";
	/**
	 * Parsing never sets this; only setMarketIndex changes it.
	 */
	private long  marketIndex = 0;
	private long refIndex = 0;
	private long	sessionNumber	= 0;
	private char dayNightFlag	= ' ';
	private int stateLevel = 0;
	/**
	 * Stays null until parsing reaches field 6.
	 */
	private String shortMarketCode;


	public SC( String msg )
	{
		this();
		String[] fields = FieldsList.list( msg, ",".charAt(0) );
		
		try 
		{		
			// Header layout: char 0 is the application digit, chars 1 to 3 are the type, and
			// everything from char 4 on is the state level. For example "2SC 1" gives appID 2,
			// type "SC" and level 1.
			appID   = fields[0].charAt(0) - 48;
			msgType = fields[0].substring( 1, 4 ).trim();
			stateLevel = StringUtils.strToInt(fields[0].substring(4));
			scCode  = fields[1].charAt(0);
			timestamp = fields[2];
			refIndex    = Long.parseLong(fields[3].trim());
			sessionNumber    = Long.parseLong(fields[4].trim());
			// Code 'S' forces the day flag to 'D' and ignores field 5.
			if (scCode == 'S') {
				dayNightFlag    = 'D';				
			} else {
				dayNightFlag    = fields[5].trim().charAt(0);		
			}			
			shortMarketCode = fields[6].trim();
		}
		catch ( Exception e )
		{
			IFisdSystem.println( "Exception in SC(msg)" );
			IFisdSystem.println( e );
		}
	}
	
	public SC()
	{
		super();
		setAppID(2);
		setMsgType("SC");
		setMsgFlow(3);
	}
	
	public long getMarketIndex()
	{
		return marketIndex;
	}
	
	public byte[] getMsg()
	{
		return null;
	}
	
	public MessageBase getMsgData()
	{
		return null;
	}
	
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}
	
	public char getScCode()
	{
		return scCode;
	}
	
	public String getTimestamp()
	{
		return timestamp;
	}
	
	public void setMarketIndex( long newMarketIndex )
	{
		marketIndex = newMarketIndex;
	}
	
	public void setScCode( char newScCode )
	{
		scCode = newScCode;
	}
	
	public void setTimestamp( String newTimestamp )
	{
		timestamp = newTimestamp;
	}
	
	public Object[] updateBroadCast()
	{
		//Level 1 updates the market status, level 3 the instrument class;
		//returns null when nothing applies to the product's underlying
		MarketStatus ms = null;
		Object[] updatedBcstList = new Object[ 1 ];
		Market market = null;
		InstrumentClass instC = null;
		Underlying underly = null;
		Product prod = null;		
		switch ( getStateLevel() ) {	
			// Level 1: refIndex is a market number.
			case 1: {
					market = MarketTable.getMarketByMarketNo( getRefIndex() );
					if ( market == null ) return null;
					// The status is changed in place before the range check, so even when null is
					// returned below, the market's status already holds the new values.
					ms = market.getMarketStatus();
					ms.setScCode( getScCode() );
					ms.setTimestamp( getTimestamp() );
					ms.setSessionNumber( getSessionNumber() );
					ms.setDayNightFlag( getDayNightFlag() );
					ms.setShortMarketCode(getShortMarketCode());
					
					// consider if it's in range of prod ul
					prod = MsgManager.getInstance().getProductObj();
					underly = UnderlyingTable.getUnderlyingByIndex(prod.getUnderlyingIndex());
					// If no underlying is found, the range check is skipped and the update is
					// broadcast.
					if (underly!= null) {
						//check range
						if ( underly.getMarketIndex() != getRefIndex() ) return null;
					}
					
					updatedBcstList[ 0 ] = ms;
				}
				break;
			case 3: {
					// Level 3: refIndex is an instrument class number, and the class is broadcast
					// unchanged once its market matches.
					instC = InstrumentClassTable.getInstClassByNumber( getRefIndex() );
					if ( instC == null ) return null;
					
					// consider if it's in range of prod ul
					prod = MsgManager.getInstance().getProductObj();
					underly = UnderlyingTable.getUnderlyingByIndex(prod.getUnderlyingIndex());
					if (underly!= null) {
						//check range
						if ( underly.getMarketIndex() != instC.getMarketIndex() ) return null;
					}
					
					updatedBcstList[ 0 ] = instC;
				}
				break;
			// Any other level produces no broadcast.
			default:
				return null;
		}
		
		return updatedBcstList;
	}
	
	public boolean updateObjectData( ObjectDataBase toObjectData )
	{
		return false;
	}
	private void setDayNightFlag( char dayNightFlag )
	{
		this.dayNightFlag = dayNightFlag;
	}
	private char getDayNightFlag()
	{
		return dayNightFlag;
	}

	/**
	 * @param sessionNumber The sessionNumber to set.
	 */
	public void setSessionNumber(long sessionNumber) {
		this.sessionNumber = sessionNumber;
	}
	/**
	 * @return Returns the sessionNumber.
	 */
	public long getSessionNumber() {
		return sessionNumber;
	}
	/**
	 * @return Returns the refIndex.
	 */
	public long getRefIndex() {
		return refIndex;
	}
	/**
	 * @param refIndex The refIndex to set.
	 */
	public void setRefIndex(long refIndex) {
		this.refIndex = refIndex;
	}
	/**
	 * @return Returns the stateLevel.
	 */
	public int getStateLevel() {
		return stateLevel;
	}
	/**
	 * @param stateLevel The stateLevel to set.
	 */
	public void setStateLevel(int stateLevel) {
		this.stateLevel = stateLevel;
	}
	/**
	 * @return Returns the shortMarketCode.
	 */
	public String getShortMarketCode() {
		return shortMarketCode;
	}
	/**
	 * @param shortMarketCode The shortMarketCode to set.
	 */
	public void setShortMarketCode(String shortMarketCode) {
		this.shortMarketCode = shortMarketCode;
	}
}
