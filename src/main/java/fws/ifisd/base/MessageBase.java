/*
 * Abstract message that keeps an application ID, a requesting screen, a poll interval and a type
 * string whose first character is the request type. The setRequest methods rewrite only that first
 * character, so the rest of the type string is kept. The usual cycle is normal or dynamic on
 * request and the matching cancel on removal. Subclasses give the byte encoding, the decoded data
 * objects and how broadcast updates are applied.
 */
package fws.ifisd.base;

public abstract class MessageBase {
    /**
     * Also exposed as a character code by getAsciiAppID.
     */
    protected int appID;
    //String 타입이라서 2byte이상의 char 가 들어올 수 있음.
    protected String msgType;
    protected BaseScreen requester; 
    /**
     * Set together with the 'F' request type by setRequestDynamic(int); other request types leave
     * it as it is.
     */
    private int intervalTime = 0; 
    private int msgFlow = 1; 

    protected static final String DELIMETER = ",";
    protected static final int BEGIN_ASCII = 48;
    public static final double TEN_BATH_UNIT = 10;

    protected static final int SCHEDULER   = 1;
    protected static final int SEC_MAS     = 2;
    protected static final int SEC_INFO    = 3;
    protected static final int SEC_NEWS    = 4;
    protected static final int LOGIN       = 5;
    protected static final int FISDB       = 7;
    protected static final int ADMIN       = 10;
    protected static final int SEC_TECH    = 15;
    protected static final int ORDER_WEB   = 31;
    protected static final int MARKET_SYSTEM    = 35;
    protected static final int ORDER_SYSTEM = 67;
    protected static final int SECON = 14;

    /**
     * Request-type characters that can appear as the first character of msgType.
     */
    protected static final char NORMAL_MSG = 'A';
    protected static final char DYNAMIC_MSG = 'D';
    protected static final char DYNAMIC_TIME_MSG = 'F';
    protected static final char CANCEL_MSG  = 'C';
    protected static final char CANCEL_LOCAL_MSG  = 'x';
    protected static final char ORDER_ACTION_MSG = 'O';
    protected static final char USER_MSG = 'u';

    ///////////////////////////////////////
    //  BroadCast_by_..
    ///////////////////////////////////////
    protected static final int INCOMING             = 0;
    protected static final int OUTGOING             = 1;
    protected static final int BCST_BY_TIME         = 2;
    protected static final int BCST_SOMETIMES       = 3;
    protected static final int OTHERS               = 4;
    protected static final int DIRECT_OUTGOING      = 5;

    public  final static char MAIN_BOARD     = 'M';
	public  final static char FOREIGN_BOARD  = 'F';
	public  final static char ODD_LOT_BOARD  = 'O';
	public  final static char BIG_LOT_BOARD  = 'B';
	public  final static char ALL_BOARD      = 'A';
		
	public final static char BUY_SIDE = 'B';
	public final static char SELL_SIDE = 'S';

	public final static char PUTT       = 'P';
		
	public final static char LOGIN_FLAG  = 'I';	
	public final static char LOGOUT_FLAG = 'O';
		
	public final static char SET_MARKET = 'S';
	public final static char MAI_MARKET = 'M';
	
	public final static int STOCK_LEN=8; 
	public final static int STOCK_LEN_ADVERTISE = 20; 
	
    public final static int FULL_STOCK_LEN=20;
	
	public final static char FUTURE = 'F';
	
	public final static int MARKET_LEVEL                   = 1;
    public final static int INSTRUMENT_TYPE_LEVEL          = 2;
    public final static int CLASS_LEVEL                    = 3;
    public final static int SERIES_LEVEL                   = 4;
 public int getAppID() {
     return appID;
 }
 public int getAsciiAppID() {
     // 48 is the character code of '0', so a single-digit ID becomes its digit character; for
     // example, 5 gives 53, which is '5'.
     return appID + BEGIN_ASCII;
 }
 public int getIntervalTime() {
     return intervalTime;
 }
 public abstract byte[] getMsg();
 public abstract MessageBase getMsgData();
 public int getMsgFlow() {
 	return msgFlow;
 }
 public String getMsgType() {
     return msgType;
 }
 public abstract ObjectDataBase[] getObjectDatas();
 public BaseScreen getRequester() {
     return requester;
 }
 public char getRequestType() {
     // A message whose type was never set reports a space, which matches none of the request-type
     // constants.
     return (msgType!=null) ? msgType.charAt(0):' ';    
 }
 public void setAppID(int newAppID) {
     appID = newAppID;
 }
 public void setIntervalTime(int newIntervalTime) {
     intervalTime = newIntervalTime;
 }
 protected void setMsgFlow(int newMsgFlow) {
 	msgFlow = newMsgFlow;
 }
 protected void setMsgType(String newIvMsgType) {
     msgType = newIvMsgType;
 }
 public void setRequest() {
     setRequestType(NORMAL_MSG);
 }
 public void setRequestCancel() {
     // Normal and user requests become local cancels ('x'), and both dynamic kinds become 'C'. Any
     // other type, including cancels already set, is left unchanged.
     switch (getRequestType()) {
     case NORMAL_MSG :
     case USER_MSG :
         setRequestType(CANCEL_LOCAL_MSG);
         break;
     case DYNAMIC_MSG :
     case DYNAMIC_TIME_MSG :
         setRequestType(CANCEL_MSG);
         break;
     }
 }
 public void setRequestDynamic() {
     setRequestType(DYNAMIC_MSG);
 }
 public void setRequestDynamic(int newIntervalTime) {
     // A positive interval selects the timed dynamic type and stores the interval. Zero or less
     // selects plain 'D' and leaves the stored interval unchanged.
     if (newIntervalTime > 0) {
         setRequestType(DYNAMIC_TIME_MSG);

         setIntervalTime(newIntervalTime);
     } else {
         setRequestType(DYNAMIC_MSG);
     }
 }
 public void setRequester(BaseScreen newRequester) {
     requester = newRequester;
 }
 /**
  * Replaces the first character of msgType with the request type.
  */
 protected void setRequestType(char newRequestType) {
     // Needs msgType to be set first. For example, msgType "A12" with 'D' becomes "D12".
     msgType =  newRequestType + msgType.substring(1);

 }
public void setSendOrderAction() {
    // Order actions use their own type, 'O', which OrderMessageBase.setRequest keeps.
    setRequestType(MessageBase.ORDER_ACTION_MSG);
}
/**
 * Subclasses apply an incoming broadcast and return the resulting objects.
 */
public abstract Object[] updateBroadCast();
public abstract boolean updateObjectData(ObjectDataBase objData);
}
