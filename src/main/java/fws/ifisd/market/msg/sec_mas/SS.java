/*
 * Parses a security-master message into one field per attribute and, on broadcast, copies them
 * onto the matching Securities entry. Price fields arrive as scaled numbers and are divided by a
 * per-security divisor from SecurityFunction, with a separate divisor for block-trade limits. The
 * constructor only parses. updateBroadCast does the lookup and the writes, and returns the changed
 * entry as the single element of the broadcast list.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

public class SS extends MessageBase{
	private long secNumber = 0;
	private char halt = ' ';
	private char openStatus = ' ';
	private char designated = ' ';
	private char suspend = ' ';
	/**
	 * Price fields hold values after the divisor has been applied.
	 */
	private double closePrice = 0.0;
	private char delist = ' ';
	private char clientID = ' ';
	private double ceiling = 0.0;
	private double floor = 0.0;
	private char secType = ' ';
	private int bigLot = 0;
	private long sectorNumber = 0;
	private char split = ' ';
	private char benefit = ' ';
	private char meeting = ' ';
	private char notice = ' ';
	private int boardLot = 0;
	private char haltExercise = ' ';
	private double IPO_Price = 0.0;
	private double dailySettlementPrice = 0.0;
	private char circuitBreak = ' ';
	/**
	 * Scaled by the block-trade divisor, not the ordinary price divisor.
	 */
	private double blocktradeCeiling = 0.0;
	private double blocktradeFloor = 0.0;
	private long openInterest = 0;
	/**
	 * Stays empty when the message carries no field 25.
	 */
	private String lastTradingDate="";
	
	public SS( String msg ){
		this();
		String[] fields = FieldsList.list( msg, ",".charAt(0) );
		
		try {		
			appID = fields[0].charAt(0) - 48;
			msgType = fields[0].substring( 1, 4 ).trim();
			// The security number follows the four header characters and must be parsed first,
			// because both divisors are looked up by it.
			secNumber = StringUtils.strToLong( fields[0].substring(4) );
			// Example: with a divisor of 100, a raw close of "1250" becomes 12.5.
			double div = SecurityFunction.getDecInPriceValue(secNumber);
			// Single-character flags take the first char of their field, so an empty or absent
			// field throws and ends parsing at that point.
			halt = fields[1].charAt( 0 );
			openStatus = fields[2].charAt( 0 );
			designated = fields[3].charAt(0);
			suspend = fields[4].charAt(0);
			//DECODE
			closePrice = StringUtils.strToDouble(fields[5])/div;
			delist = fields[6].charAt(0);
			clientID = fields[7].charAt(0);
			//DECODE
			ceiling = StringUtils.strToDouble(fields[8])/div;
			//DECODE
			floor = StringUtils.strToDouble(fields[9])/div;
			secType = fields[10].charAt(0);
			bigLot = StringUtils.strToInt(fields[11]);
			sectorNumber = StringUtils.strToLong(fields[12]);
			split = fields[13].charAt(0);
			benefit = fields[14].charAt(0);
			meeting = fields[15].charAt(0);
			notice = fields[16].charAt(0);
			boardLot = StringUtils.strToInt(fields[17]);
			haltExercise = fields[18].charAt(0);
			//Decode
			IPO_Price = StringUtils.strToInt(fields[19])/div;
			//DECODE
			dailySettlementPrice = StringUtils.strToDouble(fields[20])/div;
			circuitBreak = fields[21].charAt( 0 );
			// Blocktrade : decode
			double bdiv = SecurityFunction.getBlockTradeDecInPriceValue(secNumber);
			blocktradeCeiling = StringUtils.strToDouble(fields[22])/bdiv;
			blocktradeFloor = StringUtils.strToDouble(fields[23])/bdiv;
			openInterest = StringUtils.strToLong(fields[24]);
			
			// Field 25 is optional; shorter messages keep the empty default.
			if (fields.length >25) lastTradingDate = fields[25];
			
		} catch ( Exception e ) {
			IFisdSystem.println("Exception at SS");
			IFisdSystem.println( e );
		}
	}
		
	public SS(){
		super();
		setAppID(2);
		// The parsing constructor overwrites this with the trimmed type from the message.
		setMsgType("SS ");
		setMsgFlow(3);	                                                    
	}
	
	public char getBenefit(){
		return benefit;
	}
	
	public int getBigLot(){
		return bigLot;
	}
	
	public int getBoardLot(){
		return boardLot;
	}
	
	public double getCeiling(){
		return ceiling;
	}
	
	public char getClientID(){
		return clientID;
	}
	
	public double getClosePrice(){
		return closePrice;
	}
	
	public char getDelist(){
		return delist;
	}
	
	public char getDesignated(){
		return designated;
	}
	
	public double getFloor(){
		return floor;
	}
	
	public char getHalt(){
		return halt;
	}
	
	public char getHaltExercise(){
		return haltExercise;
	}
	
	public double getIPO_Price(){
		return IPO_Price;
	}

	public char getMeeting(){
		return meeting;
	}
 
	public byte[] getMsg(){
		return null;
	}
	
	public MessageBase getMsgData(){
		return null;	
	}
	
	public char getNotice(){
		return notice;
	}
	
	public ObjectDataBase[] getObjectDatas(){
		return null;
	}
	
	public char getOpenStatus(){
		return openStatus;
	}
	
	public long getSecNumber(){
		return secNumber;
	}
	
	public long getSectorNumber(){
		return sectorNumber;
	}
	
	public char getSecType(){
		return secType;
	}
	
	public char getSplit(){
		return split;
	}
	
	public char getSuspend(){
		return suspend;
	}
		
	public void setBenefit( char newBenefit )
	{
		benefit = newBenefit;
	}
	
	public void setBigLot( int newBigLot )
	{
		bigLot = newBigLot;
	}
	
	public void setBoardLot( int newBoardLot )
	{
		boardLot = newBoardLot;
	}
	
	public void setCeiling( double newCeiling )
	{
		ceiling = newCeiling;
	}
	
	public void setClientID( char newClientID )
	{
		clientID = newClientID;
	}
	
	public void setClosePrice( double newClosePrice )
	{
		closePrice = newClosePrice;
	}
	
	public void setDelist( char newDelist )
	{
		delist = newDelist;
	}
	
	public void setDesignated( char newDesignated )
	{
		designated = newDesignated;
	}	

	public void setFloor( double newFloor )
	{
		floor = newFloor;
	}

	public void setHalt( char newHalt )
	{
		halt = newHalt;
	}

	public void setHaltExercise( char newHaltExercise )
	{
		haltExercise = newHaltExercise;
	}

	public void setIPO_Price( double newIPO_Price )
	{
		IPO_Price = newIPO_Price;
	}

	public void setMeeting( char newMeeting )
	{
		meeting = newMeeting;
	}

	public void setNotice( char newNotice )
	{
		notice = newNotice;		
	}

	public void setOpenStatus( char newOpenStatus )
	{
		openStatus = newOpenStatus;
	}
	
	public void setSecNumber( long newSecNumber )
	{
		secNumber = newSecNumber;
	}

	public void setSectorNumber( long newSectorNumber )
	{
		sectorNumber = newSectorNumber;
	}
	
	public void setSecType( char newSecType )
	{
		secType = newSecType;
	}

	public void setSplit( char newSplit )
	{
		split = newSplit;
	}
	
	public void setSuspend( char newSuspend )
	{
		suspend = newSuspend;
	}
	
	/**
	 * Returns null when MsgManager has no securities table, otherwise a one-element array.
	 */
	public Object[] updateBroadCast(){
		SecuritiesTable scTab = null;
		Securities sc = null;
		Object[] updateBcstList = null;
		
		//(1) Define Required Table to Update
		scTab = MsgManager.getInstance().getSecuritiesTable();
		if ( scTab != null ){
			updateBcstList = new Object[ 1 ];
			sc = SecuritiesTable.getSecByNumber( getSecNumber() ); 
	
			// if sc = null means security doesn't found in list
			if ( sc != null ){
				sc.setSectorNumber( getSectorNumber() );
				sc.setSecType( getSecType() );
				sc.setOpenStatus( getOpenStatus() );
				sc.setBoardLot(getBoardLot());
				sc.setBigLot(getBigLot());
				sc.setCeiling(getCeiling());
				sc.setFloor(getFloor());
				sc.setClosePrice(getClosePrice());
				sc.setSplit(getSplit());
				sc.setBenefit(getBenefit());
				sc.setMeeting(getMeeting());
				sc.setSuspend(getSuspend());
				sc.setDesignated(getDesignated());
				sc.setNotice(getNotice());
				sc.setClientID(getClientID());
				sc.setDelist(getDelist());
				sc.setHalt(getHalt());
				// Only 'E' maps to true; any other code, including ' ', clears the exercise halt.
				sc.setHaltExercise(getHaltExercise() == 'E');
				// Flags the entry as changed by this message.
				sc.setUpdated( true );	
				sc.setIPO_Price(getIPO_Price());
				sc.setDailySettlementPrice( getDailySettlementPrice() );
				sc.setCircuitBreak(getCircuitBreak());
				sc.setBlockTradeCeiling( getBlocktradeCeiling() );
				sc.setBlockTradeFloor( getBlocktradeFloor() );
				sc.setOpenInterest( getOpenInterest() );
				// A blank date leaves the stored date unchanged rather than erasing it.
				if (!StringUtils.blank(getLastTradingDate()))
					sc.setLastTradingDate(getLastTradingDate());
			}
			
			//(2) Return array of objects to broadcast list
			updateBcstList[ 0 ] = sc;
		}else{
		   	// Logs and falls through, so the method returns null in this branch.
		   	System.out.println("Impossible Operation SS");
		}			          
		return updateBcstList;
	}
	
	public boolean updateObjectData( ObjectDataBase toObjectData ){	
		return false;
	}

	/**
	 * @return Returns the dailySettlementPrice.
	 */
	public double getDailySettlementPrice() {
		return dailySettlementPrice;
	}
	/**
	 * @param dailySettlementPrice The dailySettlementPrice to set.
	 */
	public void setDailySettlementPrice(double dailySettlementPrice) {
		this.dailySettlementPrice = dailySettlementPrice;
	}
	/**
	 * @return Returns the circuitBreak.
	 */
	public char getCircuitBreak() {
		return circuitBreak;
	}
	/**
	 * @param circuitBreak The circuitBreak to set.
	 */
	public void setCircuitBreak(char circuitBreak) {
		this.circuitBreak = circuitBreak;
	}
	/**
	 * @return Returns the blocktradeCeiling.
	 */
	public double getBlocktradeCeiling() {
		return blocktradeCeiling;
	}
	/**
	 * @param blocktradeCeiling The blocktradeCeiling to set.
	 */
	public void setBlocktradeCeiling(double blocktradeCeiling) {
		this.blocktradeCeiling = blocktradeCeiling;
	}
	/**
	 * @return Returns the blocktradeFloor.
	 */
	public double getBlocktradeFloor() {
		return blocktradeFloor;
	}
	/**
	 * @param blocktradeFloor The blocktradeFloor to set.
	 */
	public void setBlocktradeFloor(double blocktradeFloor) {
		this.blocktradeFloor = blocktradeFloor;
	}
	/**
	 * @return Returns the openInterest.
	 */
	public long getOpenInterest() {
		return openInterest;
	}
	/**
	 * @param openInterest The openInterest to set.
	 */
	public void setOpenInterest(long openInterest) {
		this.openInterest = openInterest;
	}
	/**
	 * @return Returns the lastTradingDate.
	 */
	public String getLastTradingDate() {
		return lastTradingDate;
	}
	/**
	 * @param lastTradingDate The lastTradingDate to set.
	 */
	public void setLastTradingDate(String lastTradingDate) {
		this.lastTradingDate = lastTradingDate;
	}
}
