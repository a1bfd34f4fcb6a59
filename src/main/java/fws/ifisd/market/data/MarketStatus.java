package fws.ifisd.market.data;

import fws.ifisd.utils.IFisdSystem;

public class MarketStatus {

	/**
	 * MarketStatus is status of Market. MarketStatus is a represenstation class 
	 * for corresponding Market. All of the Market will be having MarketStatus.
	 * @serial
	 */
	// Generic Status Code
	// A Call Market
	// P PreOpening Regular Session
	public static final char CALL_MARKET  			= 'A';
	/**
	 * PREOPEN shares 'P' with SHORT_PRE_TEMP, so switch on the char and compare strings against
	 * the String form.
	 */
	public static final char   PREOPEN    			= 'P';
	public static final String SHORT_PRE_TEMP		= "P";
	// O Open Regular Session
	public static final char OPEN         			= 'O';
	// I Intermission Time (Halt Temprary)
	public static final char INTERMISSION 			= 'I';
	// U End Broker Reconcile1
	public static final char END_BROKER_RECONCILE1 	= 'U';
	// u End Broker Reconcile2
	public static final char END_BROKER_RECONCILE2 	= 'u';
	// R Resume Regular Session (restores the previous status code)
	public static final char RESUME       			= 'R';
	// C RunOff
	public static final char RUNOFF       			= 'C';
	// K Close Market
	public static final char CLOSE        			= 'K';
	// S Start Regular Session
	public static final char START        			= 'S';
	// F Finished following intermission
	public static final char   FINISH_INTERMISSION 	= 'F';
	// Session Type
	public static final char NIGHT_FLAG 			= 'N';
	public static final char DAY_FLAG 				= 'D';
	// Market Session Number
	public static final long SESSION_1 				= 1;
	public static final long SESSION_2 				= 2;
	// Market Code
	public static final long EQUITY_MARKET 			= 1;
	public static final long SINGLE_MARKET 			= 2;
	public static final long INTEREST_MARKET 		= 3;
	public static final long METAL_MARKET 			= 4;
	public static final long ENERGY_MARKET 			= 5;

	/**
	 * SETTLEMENT_PERIOD_SESSION is 'N', the same value as NIGHT_FLAG, so a switch cannot carry
	 * both as separate cases.
	 */
	public static final char SETTLEMENT_PERIOD_SESSION		= 		'N';
	/**
	 * Pre-settlement period status code.
	 */
	public static final char PRE_SETTLEMENT_PERIOD_SESSION	= 		'T';

	/**
	 * Market Type.
	 */
	private int marketType = 0;

	/**
	 * Market Status Code.
	 */
	private char scCode = ' ';
	// Old Status Code (Use For R Only)
	private char oldScCode = ' ';

	/**
	 * Last Status Time.
	 */
	private String timestamp = "";

	private boolean countdownFlag = false;

	/**
	 * Market Index.
	 */
	private long marketIndex;

	/**
	 * Current Day/Night Session Number.
	 */
	private long sessionNumber;

	/**
	 * Current Day/Night Flag.
	 */
	private char dayNightFlag = ' ';

	private char tfexdayNightFlag;

	/**
	 * Current Short Market Code
	 */
	private String shortMarketCode = "";

	/**
	 * Current Long Market Code.
	 */
	private String longMarketCode;

	/**
	 * Market Level Constant.
	 */
	public static final int LEVEL_GROUP = 1;
	public static final int LEVEL_SECURITY = 2;
	public static final int LEVEL_TENDER = 3;
	/**
	 * Starts at 0; setLevel and the int constructor store the level they are given.
	 */
	private int level = 0;

	private long no = 0;

	private char tenderSystemCode = ' ';
	
	private char tenderDNFlag = DAY_FLAG;
	
	private String tenderStatusId;
	
	private char tenderTfexDNFlag = DAY_FLAG;
	/**
	 * MarketStatus Constructor.
	 */

	// level 1 = group , level 2= security , level 3 = tender
	public MarketStatus() {
		super();
		this.setMarketType(0);
	}

	/**
	 * MarketStatus Constructor.
	 */
	public MarketStatus(int level) {
		// Runs the no-arg constructor first so the market type is set to 0 before level is set.
		this();
		this.level = level;
	}

	/**
	 * Return the Market Index.
	 * @return long Market Index
	 */
	public long getMarketIndex() {
		return marketIndex;
	}

	/**
	 * Return Market Type
	 * @return int Market Type
	 */
	public int getMarketType() {
		return marketType;
	}

	/**
	 * Return the current Status Code.
	 * @return char Status Code
	 */
	public char getScCode() {
		return scCode;
	}

	/**
	 * Return the Status of Group Status Code.
	 * @return String status of Group Status Code
	 */
	public String getScStatus() {
		// Codes not listed below, and PREOPEN or OPEN with an unknown day/night flag or session,
		// give an empty string.
		String status = "";
		switch (getScCode()) {
		case START:
			status = "Starting";
			break;
		case PREOPEN:
			// Night sessions have labels only for session 1; session 2 at night falls through to
			// an empty string.
			switch (getDayNightFlag()) {
			case DAY_FLAG:
				if (getSessionNumber() == SESSION_1)
					status = "PreOpen1";
				else if (getSessionNumber() == SESSION_2)
					status = "PreOpen2";
				break;
			case NIGHT_FLAG:
				if (getSessionNumber() == SESSION_1)
					status = "PreOpenN";
				break;
			}
			break;
		case SUSPEND:
			status = "Suspend";		
			break;
		case FULL_HALT:
			status = "Full Halt";		
			break;
		case HALT:
			status = "Halt";		
			break;
		case CALL_MARKET:
			status = "Call MKT";
			break;						
		case PRICE_BREAK:
			status = "Price Break";
			break;
		case OPEN:
			switch (getDayNightFlag()) {
			case DAY_FLAG:
				if (getSessionNumber() == SESSION_1)
					status = "Open1";
				else if (getSessionNumber() == SESSION_2)
					status = "Open2";
				break;
			case NIGHT_FLAG:
				if (getSessionNumber() == SESSION_1)
					status = "OpenN";
				break;
			}
			break;
		case CIRCUIT_BREAKER:
			status = "Curcuit Breaker";
			break;
		case INTERMISSION:
			status = "Break";
			break;
		case FINISH_INTERMISSION:
			status = "End Break";
			break;
		case CLOSE:
		case END_BROKER_RECONCILE1:
		case END_BROKER_RECONCILE2:
			status = "Close";
			break;
		case RUNOFF:
			status = "RunOff";
			break;
		//Patch for TPS interface
		case SETTLEMENT_PERIOD_SESSION:
			status = "ST";
			break;
			//Patch for TPS interface
		case PRE_SETTLEMENT_PERIOD_SESSION:
			status = "PS";
			break;
		}
		return status;
	}
	
	/**
	 * Maps a status code to a one-letter display code. INTERMISSION shows as "B" and RUNOFF as
	 * "R", so the letter is not always the code itself; unlisted codes give "".
	 */
	public String getShowStatus(char scStatus) {
		String status = "";
		switch(scStatus) {
			case START:
				status = "S";
				break;
			case PREOPEN:
				status = "P";
				break;
			case CALL_MARKET:
				status = "A";
				break;
			case NIGHT_FLAG:
				status = "N";
				break;
			case OPEN:
				status = "O";
				break;
			case INTERMISSION:	
				status = "B";
				break;
			case RUNOFF:
				status = "R";
				break;
			case END_BROKER_RECONCILE1:
			case END_BROKER_RECONCILE2:
			case CLOSE:	
				status = "C";
				break;					
		}
		return status;
	}

	/**
	 * Return the Last Status Time.
	 * @return String Last Status Time
	 */
	public String getTimestamp() {
		return timestamp;
	}

	
	/**
	 * Return true if need to display count down time.
	 */
	public boolean isCountdownFlag() {
		return this.countdownFlag;
	}

	/**
	 * Sets the Market Countdown Flag.
	 * @param newCountdownFlag boolean
	 **/
	public void setCountdownFlag(boolean newCountdownFlag) {
		this.countdownFlag = newCountdownFlag;
	}

	/**
	 * Sets the Market Index.
	 * @param newMarketIndex long
	 */
	public void setMarketIndex(long newMarketIndex) {
		marketIndex = newMarketIndex;
	}

	/**
	 * Sets the Market Type.
	 * @param newMarketType int
	 */
	protected void setMarketType(int newMarketType) {
		marketType = newMarketType;
	}

	/**
	 * Sets the Status Code.
	 * @param newScCode char
	 */
	public void setScCode(char newScCode) {
		// Each accepted code keeps the previous one in oldScCode, so a later RESUME can restore
		// it. Only one level is kept: two changes before a RESUME lose the earlier code.
		switch (newScCode) {
		// S Start Regular Session
		case START:
			// P PreOpening
		case PREOPEN:
			// I Intermission Time (Halt Temprary)
		case INTERMISSION:
			// H Full Halt	
		case FULL_HALT:
			// h Halt				
		case HALT:
			// K Close Market and Reconcile			
		case CLOSE:
		case RUNOFF:	
			// A Call Market
		case CALL_MARKET:	
			// F Finished following Intermission
		case FINISH_INTERMISSION:
			// L PriceBreak
		case PRICE_BREAK:
			// O Open Regular Session
		case OPEN:
			// D Suspend			
		case SUSPEND:
			// X CIRCUIT BREAKER			
		case CIRCUIT_BREAKER:
		// Patch for TPS interface		
		case SETTLEMENT_PERIOD_SESSION:
		case PRE_SETTLEMENT_PERIOD_SESSION:
			
			oldScCode = scCode;
			scCode = newScCode;
			break;
		// R Resume Regular Session
		case RESUME:
			// RESUME is never stored itself. It brings back the saved code and clears the slot, so
			// a second RESUME in a row sets the status to ' '.
			scCode = oldScCode;
			oldScCode = ' ';
			break;
		// U/u End Broker Reconcile are stored as Close
		case END_BROKER_RECONCILE1:
		case END_BROKER_RECONCILE2:
			// U and u are stored as CLOSE, so getScCode never returns them. The code before them
			// is kept for RESUME.
			oldScCode = scCode;
			scCode = CLOSE;
			break;
		// An unknown code is only logged, and both scCode and oldScCode stay as they were.
		default:
			IFisdSystem.println("Invalid System Control Code [" + newScCode
					+ "]");
		}
	}

	/**
	 * Sets the Timestamp.
	 * @param newTimestamp String
	 */
	public void setTimestamp(String newTimestamp) {
		timestamp = newTimestamp;
	}

	/**
	 * Sets the current Session Number.
	 * @param sessionNumber long
	 */
	public void setSessionNumber(long sessionNumber) {
		this.sessionNumber = sessionNumber;
	}

	/**
	 * Return the current Session Number.
	 * @return long Session Number
	 */
	public long getSessionNumber() {
		return sessionNumber;
	}

	/**
	 * Sets the current Day/Night Flag.
	 * @param dayNightFlag char
	 */
	public void setDayNightFlag(char dayNightFlag) {
		// A blank flag is ignored, so a blank field in a message does not wipe the last known
		// session type.
		if (dayNightFlag != ' ')
			this.dayNightFlag = dayNightFlag;
	}

	/**
	 * Return the current Day/Night Flag.
	 * @return char Day/Night Flag
	 */
	public char getDayNightFlag() {
		return dayNightFlag;
	}

	public char getTfexdayNightFlag() {
		return tfexdayNightFlag;
	}

	public void setTfexdayNightFlag(char tfexdayNightFlag) {
		if (tfexdayNightFlag != ' ')
			this.tfexdayNightFlag = tfexdayNightFlag;
	}

	/**
	 * Return the current Short Market Code.
	 * @return String Short Market Code
	 */
	public String getShortMarketCode() {
		return shortMarketCode;
	}

	/**
	 * Sets the current Short Market Code.
	 * @param shortMarketCode String
	 */
	public void setShortMarketCode(String shortMarketCode) {
		this.shortMarketCode = shortMarketCode;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int i) {
		level = i;
	}

	public long getNo() {
		return no;
	}

	public void setNo(long no) {
		this.no = no;
	}

	/**
	 * Resets the display state only; oldScCode, the timestamp, the tender fields and the market
	 * index stay as they were.
	 */
	public void clear() {
		this.scCode = ' ';
		this.shortMarketCode = "";
		this.sessionNumber = 0;
		this.dayNightFlag = ' ';
	}

	/**
	 * Get Long Market Code.
	 * @return Returns the longMarketCode.
	 */
	public String getLongMarketCode() {
		return longMarketCode;
	}

	/**
	 * Set Long Market Code.
	 * @param longMarketCode The longMarketCode to set.
	 */
	public void setLongMarketCode(String longMarketCode) {
		this.longMarketCode = longMarketCode;
	}

	public char getTenderSystemCode() {
		return tenderSystemCode;
	}

	public void setTenderSystemCode(char tenderSystemCode) {
		this.tenderSystemCode = tenderSystemCode;
	}

	public char getTenderDNFlag() {
		return tenderDNFlag;
	}

	public void setTenderDNFlag(char newTenderDNFlag) {
		this.tenderDNFlag = newTenderDNFlag;
	}

	public String getTenderStatusId() {
		return tenderStatusId;
	}

	public void setTenderStatusId(String tenderStatusId) {
		this.tenderStatusId = tenderStatusId;
	}

	public char getTenderTfexDNFlag() {
		return tenderTfexDNFlag;
	}

	public void setTenderTfexDNFlag(char tenderTfexDNFlag) {
		this.tenderTfexDNFlag = tenderTfexDNFlag;
	}
	
	public static final char TENDER_FOR_DE_SESSION		= 'T';
	public static final char TENDER_MATCHING_SESSION		= 'M';
	/**
	 * SUSPEND below is also 'D', and EXPIRED and DE_EQUALIZER_MATCHING are both 'E'. Check the
	 * context before switching on these together.
	 */
	public static final char DE_EQUALIZER_TENDER  			= 'D';
	public static final char DE_EQUALIZER_MATCHING			= 'E';
	public static final char DE_EQUALIZER_BLOCKTRADE        = 'Q';
	public static final char TENDER_DE_CLOSE				= 'Z';
	
	public static final char SUSPEND	    				= 'D';
	public static final char FULL_HALT   					= 'H';
	public static final char HALT	        				= 'h';
	
	public static final char CIRCUIT_BREAKER  				= 'X';
	
	public static final char PRICE_BREAK        			= 'L';
	
	public static final char EXPIRED = 'E';

}
