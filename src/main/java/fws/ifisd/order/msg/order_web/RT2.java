package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.ExpandViewOrder;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

/**
  <pre>
  RT2 (comma separated)
  0. Application ID, Message Type ID and Subtype ID (one token)
     Subtype ID: 1 = DETAILED, otherwise SHORT
  1. Order Number
  2. Time
  3. Condition
  4. Approval Number
  5. Enter ID
  6. Cancel ID
  7. Initial Credit
  8. Current Credit
  9. Actual Credit
  10. Exceed Credit
  11. Internal Use
  12. Account Executive ID
  13. Customer Name
  14. Unsolicit (skipped)
  15. Stop Instrument
  16. Stop Condition
  17. Stop Price
  18. Account Margin
  19. Total Com IM
  20. Total Com MM
  21. Count of Position Limits
  22. Position Limit Account (Instrument Class)
  23. Position Limit Standard (Instrument Class)
  24. Total Volume Account (Instrument Class)
  25. Flag
  26. Recheck Type
  27. API User
  28. Order Token
  29. Previous Order Token
  30. Session
  31. Expire Date
  *
  
  <--- below are situations according to Subtype ID --->
  1. DETAILED Sub-type ID = 1
    Approve Time
    Cancel Time
    Change Time
    SET Confirm Time
    Change ID
    Page
    Last Page
    Count
    Order Insert Time
    Remark
    (skipped)
    *
    for each of Count:
      DEALNO
      VOLUME
      PRICE
      FIRMNO
      TIME
      MATCHID
      *
  2. SHORT (any other Sub-type ID)
	Violation
	Short Volume
	Remark
	(skipped)
	(skipped)
	Sell Credit
	Short Value
	Remaining
	Total Short Value
	Cancel Time
	*

  <--- then for each of Count of Position Limits --->
	Position Limit Account
	Position Limit Standard
	Total Volume Account
	*
  </pre>
*/
public class RT2 extends OrderMessageBase {
	private char condition = ' ';
	private int orderNo;					// order No
	private String approvalNo;				// approval No.
	private String enterID;					// enter ID
	private String cancelID;				// cancel ID
	private String changeID;				// change id
	private int page;
	private int lastPage;
	/**
	 * Only '1' selects the DETAILED layout during parsing. Any other value, including a blank,
	 * means SHORT.
	 */
	private char subType;					// '1' = detailed, otherwise short
	private int count;
	private long shortVolume;
	private long time;						// time of order
	private long approveTime;				// approve time
	private long cancelTime;				// cancel time
	private long changeTime;				// change time
	private long SETConfirmTime;			// SET Confirm Time	
	private double initCredit;				// initial credit
	private double curCredit;				// current credit
	private double actualCredit;			// actual credit
	private double exceedCredit;			// exceed credit
	private double sucAmount;				// internal use
	private double violation;
	private double sellCredit;
	private double shortValue;
	private double remaining;
	private double totalShortValue;
	
	private String custName = "";					// Customer Name
	private String Remark = "";
	/**
	 * This stays null unless the message is DETAILED with a non-zero count, or the setter is
	 * called.
	 */
	private ExpandViewOrder [] expandViewOrder = null;	// ExpandViewOrder

	private String ao_ID;					// Account Executive ID
	public static final char NO_NEED_APPROVE = '1';	// NO NEED_APPROVE
	public static final char NEED_APPROVE = '2';	// NEED APPROVE	
	private double totalComIM;				// totalComIM
	private double totalComMM;				// totalComMM
	private double accountMargin;			// account margin

	private long posLimitAcc_InstuClass;
	private long posLimitStd_InstuClass;
	private long totalVolumeAcc_InstuClass;
	/**
	 * The flag is '0', '1' or '2' in the cases calculatePosLimit tells apart. Any other character
	 * is handled the same way as '0'.
	 */
	private char flag = ' ';
	private String stopInstrument = ""; //Stop Instrument
	private char stopCondition = ' ';   // Stop Condition
	private String stopPrice = "";      // Stop Price
	
	
	/**
	 * Number of instrument position limits<br>
	 * @see #setCountPosLimit(int)
	 */
	private int countPosLimit;		
	/**
	 * Position Limit for each Instrument<br>
	 * @see #setPosLimitAcc_Instu(long[])
	 */
	private long [] posLimitAcc_Instu;				
	/**
	 * Position Limit for each Instrument<br>
	 * @see #setPosLimitStd_Instu(long[])
	 */
	private long [] posLimitStd_Instu;				
	/**
	 * Total volume for each Instrument<br>
	 * @see #setTotalVolumeAcc_Instu(long[])
	 */
	private long [] totalVolumeAcc_Instu;			
	/**
	 * Each element is calculatePosLimit applied to the matching elements of the account limit and
	 * volume arrays, using the message flag.
	 */
	private long [] posLimit; 
	/**
	 * This is calculatePosLimit applied to the instrument-class limit and volume, using the
	 * message flag.
	 */
	private long allPoslimit;
	
	/* 0 = Normal Order, 1 = Re Check, 2 = Re Check Approve, 3 = No Approve, 4 = No Re Check */
	private int recheckType;

	public static final int _RECHECKTYPE_NORMAL = 0;
	public static final int _RECHECKTYPE_RECHECK = 1;
	public static final int _RECHECKTYPE_RECHECKAPPROVE = 2;
	public static final int _RECHECKTYPE_NOAPPROVE = 3;
	public static final int _RECHECKTYPE_NORECHECK = 4;
	
	private String orderInsertTime;
	
	private String apiUser;
	/**
	 * The message parser never sets this. It holds whatever a caller stores through setCtrlKey and
	 * starts as an empty string.
	 */
	private String ctrlKey = "";
	private String orderToken = "";
	private String prevOrderToken = "";
	private String session = "";
	private String expireDate = "";
	

	//======================================================
	// Method
	//======================================================
	/** constructor */
	public RT2 () {
		super();
		// A message built with this constructor and not parsed has application ID 31 and type
		// "RT2". These are the values the string constructor starts from before reading the first
		// token.
		setAppID(31);
		setMsgType("RT2");
		setMsgFlow(0);
	}

	/**
	 * Unlike the no-argument constructor, this one does not set the application ID, message type
	 * or flow. Those come only from the superclass.
	 */
	public RT2(BaseScreen baseScreen) {
		super(baseScreen);
	}
	/** constructor */
	public RT2 (String msg) {
		// The no-argument constructor runs first, so the application ID, message type and flow get
		// defaults. The lines below then overwrite the ID and type with the values in the
		// message's first token.
		this();
		Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
		String tmp = null;

		try {
			if (!strTok.hasMoreTokens())
				tmp = " RT2 ";
			else
				tmp = strTok.nextToken();
			// The first token packs three fields. Character 0 is the application ID as one digit,
			// characters 1 to 3 are the message type, and character 4 is the subtype. For example
			// "3RT21" gives application ID 3, type "RT2" and subtype '1'. The five-character
			// default used for an empty message keeps these substring calls in range, and its
			// blank subtype selects the SHORT branch below.
			setAppID(tmp.charAt(0) - '0');
			setMsgType(tmp.substring(1,4));
			setSubType(tmp.substring(4).charAt(0));
			if (strTok.hasMoreTokens())
				setOrderNo(StringUtils.strToInt(strTok.nextToken()));
			if (strTok.hasMoreTokens())
				setTime(StringUtils.strToLong(strTok.nextToken()));
			if (strTok.hasMoreTokens())
				setCondition(strTok.nextToken().charAt(0));
			if (strTok.hasMoreTokens())
				setApprovalNo(strTok.nextToken());
			if (strTok.hasMoreTokens())
				setEnterID(strTok.nextToken());
			if (strTok.hasMoreTokens())
				setCancelID(strTok.nextToken());
			// Credit amounts arrive as whole hundredths and are divided by 100 here. For example
			// "12345" becomes 123.45. The same scaling applies to the next four credit fields, and
			// later to violation, sell credit, short value, remaining and total short value.
			// Account margin and the Com IM and MM totals are stored unscaled.
			if (strTok.hasMoreTokens())
				setInitCredit(StringUtils.strToDouble(strTok.nextToken()) / 100);
			if (strTok.hasMoreTokens())
				setCurCredit(StringUtils.strToDouble(strTok.nextToken()) / 100);
			if (strTok.hasMoreTokens())
				setActualCredit(StringUtils.strToDouble(strTok.nextToken()) / 100);
			if (strTok.hasMoreTokens())
				setExceedCredit(StringUtils.strToDouble(strTok.nextToken()) / 100);
			// **************** Internal Use ***************
			if (strTok.hasMoreTokens())
				setSucAmount(StringUtils.strToDouble(strTok.nextToken()) / 100);

			if (strTok.hasMoreTokens())
				setAo_ID(strTok.nextToken().trim());
			// The customer name is read up to the line break instead of the next comma, so a name
			// that contains commas stays in one piece. The call that follows goes back to comma
			// splitting for the unsolicit field, which is read and dropped.
			if (strTok.hasMoreTokens('\n'))
				setCustName(strTok.nextToken().trim());
			if (strTok.hasMoreTokens(",".charAt(0)))	// UnSolicit
				strTok.nextToken();

			if (strTok.hasMoreTokens())
				setStopInstrument(strTok.nextToken());
			if (strTok.hasMoreTokens())
				setStopCondition(strTok.nextToken().charAt(0));
			if (strTok.hasMoreTokens())
				setStopPrice(strTok.nextToken().trim());
		    
			if (strTok.hasMoreTokens())
				setAccountMargin(StringUtils.strToDouble(strTok.nextToken()));
			if (strTok.hasMoreTokens())
				setTotalComIM(StringUtils.strToDouble(strTok.nextToken()));			
			if (strTok.hasMoreTokens())
				setTotalComMM(StringUtils.strToDouble(strTok.nextToken()));			
			//============= Total Position ======================	
			
			if (strTok.hasMoreTokens())
				setCountPosLimit(StringUtils.strToInt(strTok.nextToken()));
			if (strTok.hasMoreTokens())
				setPosLimitAcc_InstuClass(StringUtils.strToLong(strTok.nextToken()));
			if (strTok.hasMoreTokens())
				setPosLimitStd_InstuClass(StringUtils.strToLong(strTok.nextToken()));
			if (strTok.hasMoreTokens())
				setTotalVolumeAcc_InstuClass(StringUtils.strToLong(strTok.nextToken()));
			if (strTok.hasMoreTokens())
				setFlag(strTok.nextToken().charAt(0));
			if (strTok.hasMoreTokens()) {
				// This uses Integer.parseInt, not StringUtils, so a non-numeric recheck type
				// throws. The catch below then ends parsing, and every later field keeps its
				// default value.
				setRecheckType(Integer.parseInt(strTok.nextToken()));
			}	
			if (strTok.hasMoreTokens()) {
				setApiUser(strTok.nextToken());
			}
			
			// The else branches store an empty string, so the order token, previous order token,
			// session and expire date are never null after this constructor, even when the message
			// ends early.
			if (strTok.hasMoreTokens())
				setOrderToken(strTok.nextToken().trim());
			else setOrderToken("");
			if (strTok.hasMoreTokens())
				setPrevOrderToken(strTok.nextToken().trim());
			else setPrevOrderToken("");
			if (strTok.hasMoreTokens())
				setSession(strTok.nextToken().trim());
			else setSession("");
			if (strTok.hasMoreTokens())
				setExpireDate(strTok.nextToken().trim());
			else setExpireDate("");
			
			// This runs only after the flag and the instrument-class values have been read,
			// because it depends on all three. See calculatePosLimit for how the flag picks the
			// result.
			allPoslimit = calculatePosLimit(getFlag(), getPosLimitAcc_InstuClass(), getTotalVolumeAcc_InstuClass());
			
			// The header section ends at a "*" token. Any extra fields before it are skipped, so a
			// sender can add trailing header fields without shifting the subtype section. If no
			// "*" is present, the tokenizer is used up and every later read is skipped.
			while (strTok.hasMoreTokens()) {
				if (strTok.nextToken().equals("*"))
					break;
			}
			// Only subtype '1' is read with the DETAILED layout. Every other character, including
			// the blank default, is read with the SHORT layout.
			if (getSubType() == '1') {
				if (strTok.hasMoreTokens())
					setApproveTime(StringUtils.strToLong(strTok.nextToken()));
				if (strTok.hasMoreTokens())
					setCancelTime(StringUtils.strToLong(strTok.nextToken()));
				if (strTok.hasMoreTokens())
					setChangeTime(StringUtils.strToLong(strTok.nextToken()));
				if (strTok.hasMoreTokens())
					setSETConfirmTime(StringUtils.strToLong(strTok.nextToken()));
				if (strTok.hasMoreTokens())
					setChangeID(strTok.nextToken());
				if (strTok.hasMoreTokens())
					setPage(StringUtils.strToInt(strTok.nextToken()));
				if (strTok.hasMoreTokens())
					setLastPage(StringUtils.strToInt(strTok.nextToken()));
				if (strTok.hasMoreTokens())
					setCount(StringUtils.strToInt(strTok.nextToken()));
				if (strTok.hasMoreTokens()) {
					String tmpInsertTime = strTok.nextToken();
					// The insert time is kept only when the token is longer than 16 characters,
					// and then only its first 17 characters are stored. Any shorter token leaves
					// an empty string. The time stays null only if the message ends before this
					// field.
					if(tmpInsertTime != null && 
							tmpInsertTime.length() > 16)
						setOrderInsertTime(tmpInsertTime.substring(0, 17) );
					else setOrderInsertTime("");
				}
				// As with the customer name, the remark runs to the line break so that commas
				// inside it survive. The single comma field after it is then read and discarded.
				if (strTok.hasMoreTokens('\n'))
					setRemark(strTok.nextToken().trim());
				if (strTok.hasMoreTokens(',')){
					strTok.nextToken();
				}
				// This skips to the "*" that closes the DETAILED header, so the deal entries
				// always start right after that marker.
				while (strTok.hasMoreTokens()) {
					String toCheckString = strTok.nextToken();
					if (toCheckString.equals("*")){
						break;
					}
				}
				// A count of zero leaves expandViewOrder null, not an empty array, so callers must
				// handle null. The count is checked against the message length before the array is
				// allocated, so a corrupt count fails through the catch and does not cause a huge
				// allocation.
				if (getCount() != 0 ) {
					checkEntryCount(getCount(), msg);
					expandViewOrder = new ExpandViewOrder[getCount()];
					// Each deal is made up of six fields followed by "*". A deal cut short still
					// gets an ExpandViewOrder with default values. The inner skip then realigns
					// the tokenizer on the next deal's start.
					for (int i = 0;i < getCount();i ++) {
						expandViewOrder[i] = new ExpandViewOrder();

						if (strTok.hasMoreTokens()) {
							expandViewOrder[i].setDealNo(StringUtils.strToInt(strTok.nextToken()));
						}
						if (strTok.hasMoreTokens())
							expandViewOrder[i].setVolume(StringUtils.strToInt(strTok.nextToken()));
						if (strTok.hasMoreTokens())
							expandViewOrder[i].setPrice(StringUtils.strToDouble(strTok.nextToken()));
						if (strTok.hasMoreTokens())
							expandViewOrder[i].setContraFirm(StringUtils.strToInt(strTok.nextToken()));
						if (strTok.hasMoreTokens())
							expandViewOrder[i].setTime(strTok.nextToken());
						if (strTok.hasMoreTokens())
							expandViewOrder[i].setMatchID(strTok.nextToken());
						while (strTok.hasMoreTokens()) {
							if (strTok.nextToken().equals("*"))
								break;
						}
					}
				}
			} else {
				// SHORT layout: violation, short volume, the remark up to the line break, two
				// discarded comma fields, then four scaled amounts and the cancel time, ending at
				// "*".
				if (strTok.hasMoreTokens())
					setViolation(StringUtils.strToDouble(strTok.nextToken()) / 100);
				if (strTok.hasMoreTokens())
					setShortVolume(StringUtils.strToInt(strTok.nextToken()));
				if (strTok.hasMoreTokens('\n'))
					setRemark(strTok.nextToken().trim());
				if (strTok.hasMoreTokens(',')){
					strTok.nextToken();
				}
				if (strTok.hasMoreTokens(',')){
					strTok.nextToken();
				}
				if (strTok.hasMoreTokens())
					setSellCredit(StringUtils.strToDouble(strTok.nextToken()) / 100);
				if (strTok.hasMoreTokens())
					setShortValue(StringUtils.strToDouble(strTok.nextToken()) / 100);
				if (strTok.hasMoreTokens())
					setRemaining(StringUtils.strToDouble(strTok.nextToken()) / 100);
				if (strTok.hasMoreTokens())
					setTotalShortValue(StringUtils.strToDouble(strTok.nextToken()) / 100);
				if (strTok.hasMoreTokens())
					setCancelTime(StringUtils.strToLong(strTok.nextToken()));
				while (strTok.hasMoreTokens()) {
					if (strTok.nextToken().equals("*"))
						break;
				}	//skip to "*"
			}
			// The position-limit list follows the subtype section in both layouts, so it must be
			// parsed after that section has consumed its "*". A count of zero gives empty arrays,
			// not null. A count longer than the message is rejected by checkEntryCount. A negative
			// count makes the array allocation throw, and that exception ends in the catch below.
			checkEntryCount(getCountPosLimit(), msg);
			posLimitAcc_Instu = new long[getCountPosLimit()];
			posLimitStd_Instu = new long[getCountPosLimit()];
			totalVolumeAcc_Instu = new long[getCountPosLimit()];
			posLimit = new long[getCountPosLimit()];
			// The four arrays stay parallel: index i in each refers to the same instrument. Each
			// entry is three numbers followed by "*". A missing number leaves 0 at that index, and
			// posLimit[i] is still computed from whatever values are present.
			for (int i = 0; i < getCountPosLimit(); i++) {
				if (strTok.hasMoreTokens()){
					posLimitAcc_Instu[i] = StringUtils.strToLong(strTok.nextToken());
				} if (strTok.hasMoreTokens()){
					posLimitStd_Instu[i] = StringUtils.strToLong(strTok.nextToken());
				} if (strTok.hasMoreTokens()){
					totalVolumeAcc_Instu[i] = StringUtils.strToLong(strTok.nextToken());
				}
				// The getters return the same arrays that were filled just above, so this reads
				// the values of entry i.
				posLimit[i] = calculatePosLimit(getFlag(), getPosLimitAcc_Instu()[i], 
						getTotalVolumeAcc_Instu()[i]);
				while (strTok.hasMoreTokens()) {
					if (strTok.nextToken().equals("*"))
						break;
				}
			}
		} catch (Exception e) {
			IFisdSystem.println("Exception at RT2(msg)");
			IFisdSystem.println(e);
		}
	} // end RT2(String msg)

	/* Each entry of a list takes at least one character of the message,
	 * so a count larger than the message length cannot be valid.
	 */
	private static void checkEntryCount(int entryCount, String msg) {
		if (entryCount > msg.length())
			throw new IllegalArgumentException("Entry count " + entryCount + " exceeds message length");
	}

	/* Returns the position limit value for the given flag.
	 * With flag '1' or '2' the result is posLimit - totalVolume;
	 * with any other flag totalVolume is returned unchanged.
	 */
	public static long calculatePosLimit(char flag, long posLimit, long totalVolume) {

		// With flag '1' or '2' the result is the limit minus the volume. For example, limit 100
		// and volume 30 give 70, and limit 20 and volume 30 give -10. With flag '0' or any other
		// character the volume is returned as is, so 100 and 30 give 30.
		long retValue;
		switch (flag) {
			case '0' :
				retValue = totalVolume;
				break;
			case '1' :
				retValue = posLimit - totalVolume;
				break;
			case '2' :
				retValue = posLimit - totalVolume;
				break;
			default :
				retValue = totalVolume;
		}
		return retValue;
	}

	/**
	 * Compares by order number<br>
	 * @param msg message to compare with
	 * @return true if <CODE>msg</CODE> is an RT2 with the same order number
	 */
	@Override
	public boolean equals (MessageBase msg) {	// OrderNo
		// This method overloads equals for MessageBase arguments; it does not override
		// Object.equals. Two RT2 messages are equal when they have the same order number, whatever
		// their other fields hold. Null and other message types are never equal to an RT2.
		if (msg != null && msg instanceof RT2)
			return this.getOrderNo() == ((RT2) msg).getOrderNo();
		else
			return false;
	}

	/**
	 * Access the object that represents this.AccountMargin<br>
	 * @return The object of class <CODE>double</CODE>describes the AccountMargin of this
	 * @see #setAccountMargin(double)
	 */
	public double getAccountMargin() {
		return accountMargin;
	}
	/**
	 * Access the object that represents this.ActualCredit<br>
	 * @return The object of class <CODE>double</CODE>describes the ActualCredit of this
	 * @see #setActualCredit(double)
	 */
	public double getActualCredit() {
		return actualCredit;
	}

	/**
	 * Access the object that represents this.getAllPoslimit<br>
	 * @return The object of class <CODE>long</CODE>describes the getAllPoslimit of this
	 * @see #setAllPoslimit(long)
	 */
	public long getAllPoslimit() {
		return allPoslimit;
	}

	/**
	 * Access the object that represents this.AoID<br>
	 * @return The object of class <CODE>String</CODE>describes the AoID of this
	 * @see #setAo_ID(String)
	 */
	public String getAo_ID() {
		return ao_ID;
	}



	/**
	 * Access the object that represents this.ApprovalNo<br>
	 * @return The object of class <CODE>String</CODE>describes the ApprovalNo of this
	 * @see #setApprovalNo(String)
	 */
	public String getApprovalNo() {
		return approvalNo;
	}

	/**
	 * Access the object that represents this.ApproveTime<br>
	 * @return The object of class <CODE>long</CODE>describes the ApproveTime of this
	 * @see #setApproveTime(long)
	 */
	public long getApproveTime() {
		return approveTime;
	}

	/**
	 * Access the object that represents this.CancelID<br>
	 * @return The object of class <CODE>String</CODE>describes the CancelID of this
	 * @see #setCancelID(String)
	 */
	public String getCancelID() {
		return cancelID;
	}

	/**
	 * Access the object that represents this.CancelTime<br>
	 * @return The object of class <CODE>long</CODE>describes the CancelTime of this
	 * @see #setCancelTime(long)
	 */
	public long getCancelTime() {
		return cancelTime;
	}

	/**
	 * Access the object that represents this.ChangeID<br>
	 * @return The object of class <CODE>String</CODE>describes the ChangeID of this
	 * @see #setChangeID(String)
	 */
	public String getChangeID() {
		return changeID;
	}

	/**
	 * Access the object that represents this.ChangeTime<br>
	 * @return The object of class <CODE>long</CODE>describes the ChangeTime of this
	 * @see #setChangeTime(long)
	 */
	public long getChangeTime() {
		return changeTime;
	}

	/**
	 * Access the object that represents this.Condition<br>
	 * @return The object of class <CODE>char</CODE>describes the Condition of this
	 * @see #setCondition(char)
	 */
	public char getCondition() {
		return condition;
	}



	/**
	 * Access the object that represents this.Count<br>
	 * @return The object of class <CODE>int</CODE>describes the Count of this
	 * @see #setCount(int)
	 */
	public int getCount() {
		return count;
	}

	/**
	 * Access the object that represents this.CountPosLimit<br>
	 * @return The object of class <CODE>int</CODE>describes the CountPosLimit of this
	 * @see #setCountPosLimit(int)
	 */
	public int getCountPosLimit() {
		return countPosLimit;
	}

	/**
	 * Access the object that represents this.CurCredit<br>
	 * @return The object of class <CODE>double</CODE>describes the CurCredit of this
	 * @see #setCurCredit(double)
	 */
	public double getCurCredit() {
		return curCredit;
	}

	/**
	 * Access the object that represents this.CustName<br>
	 * @return The object of class <CODE>String</CODE>describes the CustName of this
	 * @see #setCustName(String)
	 */
	public String getCustName() {
		return custName;
	}

	/**
	 * Access the object that represents this.EnterID<br>
	 * @return The object of class <CODE>String</CODE>describes the EnterID of this
	 * @see #setEnterID(String)
	 */
	public String getEnterID() {
		return enterID;
	}

	/**
	 * Access the object that represents this.exceedCredit<br>
	 * @return The object of class <CODE>double</CODE>describes the exceedCredit of this
	 * @see #setExceedCredit(double)
	 */
	public double getExceedCredit() {
		return exceedCredit;
	}

	/**
	 * Access the object that represents this.ExpandViewOrder<br>
	 * @return The object of class <CODE>ExpandViewOrder</CODE>describes the ExpandViewOrder of this
	 * @see #setExpandViewOrder(ExpandViewOrder[])
	 */
	public ExpandViewOrder[] getExpandViewOrder() {
		return expandViewOrder;
	}

	/**
	 * Access the object that represents this.Flag<br>
	 * @return The object of class <CODE>char</CODE>describes the Flag of this
	 * @see #setFlag(char)
	 */
	public char getFlag() {
		return flag;
	}

	/**
	 * Access the object that represents this.InitCredit<br>
	 * @return The object of class <CODE>double</CODE>describes the InitCredit of this
	 * @see #setInitCredit(double)
	 */
	public double getInitCredit() {
		return initCredit;
	}

	/**
	 * Access the object that represents this.LastPage<br>
	 * @return The object of class <CODE>int</CODE>describes the LastPage of this
	 * @see #setLastPage(int)
	 */
	public int getLastPage() {
		return lastPage;
	}

	@Override
	public byte[] getMsg() {
		// This message is only parsed from text and is never encoded, so this returns null.
		return null;
	}

	/**
	 * Override abstract method <CODE>getMsgData</CODE> of MessageBase<br>
	 * @return null
	 */
	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase [] getObjectDatas() {
		return null;
	}

	/**
	 * Access the object that represents this.OrderNo<br>
	 * @return The object of class <CODE>int</CODE>describes the OrderNo of this
	 * @see #setOrderNo(int)
	 */
	public int getOrderNo() {
		return orderNo;
	}

	/**
	 * Access the object that represents this.Page<br>
	 * @return The object of class <CODE>int</CODE>describes the Page of this
	 * @see #setPage(int)
	 */
	public int getPage() {
		return page;
	}




	public long[] getPosLimit() {
		return posLimit;
	}



	/**
	 * Access the object that represents this.PosLimitAcc_Instu<br>
	 * @return The object of class <CODE>long []</CODE>describes the PosLimitAcc_Instu of this
	 * @see #setPosLimitAcc_Instu(long[])
	 */
	public long[] getPosLimitAcc_Instu() {
		return posLimitAcc_Instu;
	}

	/**
	 * Access the object that represents this.PosLimitAcc_InstuClass<br>
	 * @return The object of class <CODE>long</CODE>describes the PosLimitAcc_InstuClass of this
	 * @see #setPosLimitAcc_InstuClass(long)
	 */
	public long getPosLimitAcc_InstuClass() {
		return posLimitAcc_InstuClass;
	}

	/**
	 * Access the object that represents this.PosLimitStd_Instu<br>
	 * @return The object of class <CODE>long []</CODE>describes the PosLimitStd_Instu of this
	 * @see #setPosLimitStd_Instu(long[])
	 */
	public long[] getPosLimitStd_Instu() {
		return posLimitStd_Instu;
	}

	/**
	 * Access the object that represents this.PosLimitStd_InstuClass<br>
	 * @return The object of class <CODE>long</CODE>describes the PosLimitStd_InstuClass of this
	 * @see #setPosLimitStd_InstuClass(long)
	 */
	public long getPosLimitStd_InstuClass() {
		return posLimitStd_InstuClass;
	}




	/**
	 * Access the object that represents this.RecheckType<br>
	 * @return The object of class <CODE>int</CODE>describes the RecheckType of this
	 * @see #setRecheckType(int)
	 */
	public int getRecheckType() {
		return recheckType;
	}

	/**
	 * Access the object that represents this.Remaining<br>
	 * @return The object of class <CODE>double</CODE>describes the Remaining of this
	 * @see #setRemaining(double)
	 */
	public double getRemaining() {
		return remaining;
	}

	/**
	 * Access the object that represents this.Remark<br>
	 * @return The object of class <CODE>String</CODE>describes the Remark of this
	 * @see #setRemark(String)
	 */
	public String getRemark() {
		return Remark;
	}

	/**
	 * Access the object that represents this.SellCredit<br>
	 * @return The object of class <CODE>double</CODE>describes the SellCredit of this
	 * @see #setSellCredit(double)
	 */
	public double getSellCredit() {
		return sellCredit;
	}

	/**
	 * Access the object that represents this.SETConfirmTime<br>
	 * @return The object of class <CODE>long</CODE>describes the SETConfirmTime of this
	 * @see #setSETConfirmTime(long)
	 */
	public long getSETConfirmTime() {
		return SETConfirmTime;
	}

	/**
	 * Access the object that represents this.ShortValue<br>
	 * @return The object of class <CODE>double</CODE>describes the ShortValue of this
	 * @see #setShortValue(double)
	 */
	public double getShortValue() {
		return shortValue;
	}

	/**
	 * Access the object that represents this.ShortVolume<br>
	 * @return The object of class <CODE>long</CODE>describes the ShortVolume of this
	 * @see #setShortVolume(long)
	 */
	public long getShortVolume() {
		return shortVolume;
	}

	/**
	 * Access the object that represents this.StopCondition<br>
	 * @return The object of class <CODE>char</CODE>describes the StopCondition of this
	 * @see #setStopCondition(char)
	 */
	public char getStopCondition() {
		return stopCondition;
	}

	/**
	 * Access the object that represents this.StopInstrument<br>
	 * @return The object of class <CODE>String</CODE>describes the StopInstrument of this
	 * @see #setStopInstrument(String)
	 */
	public String getStopInstrument() {
		return stopInstrument;
	}

	/**
	 * Access the object that represents this.StopPrice<br>
	 * @return The object of class <CODE>String</CODE>describes the StopPrice of this
	 * @see #setStopPrice(String)
	 */
	public String getStopPrice() {
		return stopPrice;
	}


	/**
	 * Access the object that represents this.SubType<br>
	 * @return The object of class <CODE>char</CODE>describes the SubType of this
	 * @see #setSubType(char)
	 */
	public char getSubType() {
		return subType;
	}

	/**
	 * Access the object that represents this.SucAmount<br>
	 * @return The object of class <CODE>double</CODE>describes the SucAmount of this
	 * @see #setSucAmount(double)
	 */
	public double getSucAmount() {
		return sucAmount;
	}

	/**
	 * Access the object that represents this.Time<br>
	 * @return The object of class <CODE>long</CODE>describes the Time of this
	 * @see #setTime(long)
	 */
	public long getTime() {
		return time;
	}

	/**
	 * Access the object that represents this.TotalComIM<br>
	 * @return The object of class <CODE>double</CODE>describes the TotalComIM of this
	 * @see #setTotalComIM(double)
	 */
	public double getTotalComIM() {
		return totalComIM;
	}

	/**
	 * Access the object that represents this.TotalComMM<br>
	 * @return The object of class <CODE>double</CODE>describes the TotalComMM of this
	 * @see #setTotalComMM(double)
	 */
	public double getTotalComMM() {
		return totalComMM;
	}
	/**
	 * Access the object that represents this.TotalShortValue<br>
	 * @return The object of class <CODE>double</CODE>describes the TotalShortValue of this
	 * @see #setTotalShortValue(double)
	 */
	public double getTotalShortValue() {
		return totalShortValue;
	}



	/**
	 * Access the object that represents this.TotalVolumeAcc_Instu<br>
	 * @return The object of class <CODE>long []</CODE>describes the TotalVolumeAcc_Instu of this
	 * @see #setTotalVolumeAcc_Instu(long[])
	 */
	public long[] getTotalVolumeAcc_Instu() {
		return totalVolumeAcc_Instu;
	}



	/**
	 * Access the object that represents this.TotalVolumeAcc_InstuClass<br>
	 * @return The object of class <CODE>long</CODE>describes the TotalVolumeAcc_InstuClass of this
	 * @see #setTotalVolumeAcc_InstuClass(long)
	 */
	public long getTotalVolumeAcc_InstuClass() {
		return totalVolumeAcc_InstuClass;
	}	
	/**
	 * Access the object that represents this.Violation<br>
	 * @return The object of class <CODE>double</CODE>describes the Violation of this
	 * @see #setViolation(double)
	 */
	public double getViolation() {
		return violation;
	}

	/**
	 * Extracts the <CODE>RT2</CODE> held by a <CODE>DataBox</CODE><br>
	 * @return the <CODE>RT2</CODE> data,<br>
	 * or null if source data is not a <CODE>DataBox</CODE><br> 
	 * or does not hold an <CODE>RT2</CODE>
	 * @param o source data
	 */
	public static RT2 parse(Observable o) {
		// This returns null, instead of throwing, when the Observable is not a DataBox or its data
		// is not an RT2, so callers can pass any notification source and check for null.
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RT2))
			return null;
		return (RT2) ((DataBox) o).getData();
	}

	/**
	 * Access the object that represents this.AccountMargin<br>
	 * @param newAccountMargin The object that represents this.AccountMargin
	 * @see #getAccountMargin()
	 */
	public void setAccountMargin(double newAccountMargin) {
		accountMargin = newAccountMargin;
	}

	/**
	 * Access the object that represents this.ActualCredit<br>
	 * @param newActualCredit The object that represents this.ActualCredit
	 * @see #getActualCredit()
	 */
	public void setActualCredit (double newActualCredit) {
		actualCredit = newActualCredit;
	}

	/**
	 * Access the object that represents this.getAllPoslimit<br>
	 * @param newAllPoslimit The object that represents this.getAllPoslimit
	 * @see #getAllPoslimit()
	 */
	public void setAllPoslimit(long newAllPoslimit) {
		allPoslimit = newAllPoslimit;
	}



	/**
	 * Access the object that represents this.AoID<br>
	 * @param newAo_ID The object that represents this.AoID
	 * @see #getAo_ID()
	 */
	public void setAo_ID(String newAo_ID) {
		ao_ID = newAo_ID;
	}

	/**
	 * Access the object that represents this.ApprovalNo<br>
	 * @param newApprovalNo The object that represents this.ApprovalNo
	 * @see #getApprovalNo()
	 */
	public void setApprovalNo(String newApprovalNo) {
		approvalNo = newApprovalNo;
	}

	/**
	 * Access the object that represents this.ApproveTime<br>
	 * @param newApproveTime The object that represents this.ApproveTime
	 * @see #getApproveTime()
	 */
	public void setApproveTime(long newApproveTime) {
		approveTime = newApproveTime;
	}

	/**
	 * Access the object that represents this.CancelID<br>
	 * @param newCancelID The object that represents this.CancelID
	 * @see #getCancelID()
	 */
	public void setCancelID (String newCancelID) {
		cancelID = newCancelID;
	}

	/**
	 * Access the object that represents this.CancelTime<br>
	 * @param newCancelTime The object that represents this.CancelTime
	 * @see #getCancelTime()
	 */
	public void setCancelTime(long newCancelTime) {
		cancelTime = newCancelTime;
	}

	/**
	 * Access the object that represents this.ChangeID<br>
	 * @param newChangeID The object that represents this.ChangeID
	 * @see #getChangeID()
	 */
	public void setChangeID(String newChangeID) {
		changeID = newChangeID;
	}

	/**
	 * Access the object that represents this.ChangeTime<br>
	 * @param newChangeTime The object that represents this.ChangeTime
	 * @see #getChangeTime()
	 */
	public void setChangeTime(long newChangeTime) {
		changeTime = newChangeTime;
	}

	/**
	 * Access the object that represents this.Condition<br>
	 * @param newCondition The object that represents this.Condition
	 * @see #getCondition()
	 */
	public void setCondition(char newCondition) {
		condition = newCondition;
	}

	/**
	 * Access the object that represents this.Count<br>
	 * @param newCount The object that represents this.Count
	 * @see #getCount()
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * Access the object that represents this.CountPosLimit<br>
	 * @param newCountPosLimit The object that represents this.CountPosLimit
	 * @see #getCountPosLimit()
	 */
	public void setCountPosLimit(int newCountPosLimit) {
		countPosLimit = newCountPosLimit;
	}

	/**
	 * Access the object that represents this.CurCredit<br>
	 * @param newCurCredit The object that represents this.CurCredit
	 * @see #getCurCredit()
	 */
	public void setCurCredit (double newCurCredit) {
		curCredit = newCurCredit;
	}

	/**
	 * Access the object that represents this.CustName<br>
	 * @param newCustName The object that represents this.CustName
	 * @see #getCustName()
	 */
	public void setCustName(String newCustName) {
		custName = newCustName;
	}

	/**
	 * Access the object that represents this.EnterID<br>
	 * @param newEnterID The object that represents this.EnterID
	 * @see #getEnterID()
	 */
	public void setEnterID(String newEnterID) {
		enterID = newEnterID;
	}

	/**
	 * Access the object that represents this.ExceedCredit<br>
	 * @param newExceedCredit The object that represents this.ExceedCredit
	 * @see #getExceedCredit()
	 */
	public void setExceedCredit(double newExceedCredit) {
		exceedCredit = newExceedCredit;
	}

	/**
	 * Access the object that represents this.ExpandViewOrder<br>
	 * Also sets Count to the array length.
	 * @param newExpandViewOrder The object that represents this.ExpandViewOrder
	 * @see #getExpandViewOrder()
	 */
	public void setExpandViewOrder(ExpandViewOrder[] newExpandViewOrder) {
		expandViewOrder = newExpandViewOrder;
		// Count is always kept equal to the array length. Passing null here throws
		// NullPointerException after the field has already been set to null.
		setCount(expandViewOrder.length);
	}

	/**
	 * Access the object that represents this.Flag<br>
	 * @param newFlag The object that represents this.Flag
	 * @see #getFlag()
	 */
	public void setFlag(char newFlag) {
		flag = newFlag;
	}

	/**
	 * Access the object that represents this.InitCredit<br>
	 * @param newInitCredit The object that represents this.InitCredit
	 * @see #getInitCredit()
	 */
	public void setInitCredit(double newInitCredit) {
		initCredit = newInitCredit;
	}

	/**
	 * Access the object that represents this.LastPage<br>
	 * @param newLastPage The object that represents this.LastPage
	 * @see #getLastPage()
	 */
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	/**
	 * Access the object that represents this.OrderNo<br>
	 * @param newOrderNo The object that represents this.OrderNo
	 * @see #getOrderNo()
	 */
	public void setOrderNo(int newOrderNo) {
		orderNo = newOrderNo;
	}

	/**
	 * Access the object that represents this.Page<br>
	 * @param newPage The object that represents this.Page
	 * @see #getPage()
	 */
	public void setPage(int newPage) {
		page = newPage;
	}



	public void setPosLimit(long[] newPosLimit) {
		posLimit = newPosLimit;
	}

	/**
	 * Access the object that represents this.PosLimitAcc_Instu<br>
	 * @param newPosLimitAcc_Instu The object that represents this.PosLimitAcc_Instu
	 * @see #getPosLimitAcc_Instu()
	 */
	public void setPosLimitAcc_Instu(long[] newPosLimitAcc_Instu) {
		posLimitAcc_Instu = newPosLimitAcc_Instu;
	}

	/**
	 * Access the object that represents this.PosLimitAcc_InstuClass<br>
	 * @param newPosLimitAcc_InstuClass The object that represents this.PosLimitAcc_InstuClass
	 * @see #getPosLimitAcc_InstuClass()
	 */
	public void setPosLimitAcc_InstuClass(long newPosLimitAcc_InstuClass) {
		posLimitAcc_InstuClass = newPosLimitAcc_InstuClass;
	}

	/**
	 * Access the object that represents this.PosLimitStd_Instu<br>
	 * @param newPosLimitStd_Instu The object that represents this.PosLimitStd_Instu
	 * @see #getPosLimitStd_Instu()
	 */
	public void setPosLimitStd_Instu(long[] newPosLimitStd_Instu) {
		posLimitStd_Instu = newPosLimitStd_Instu;
	}

	/**
	 * Access the object that represents this.PosLimitStd_InstuClass<br>
	 * @param newPosLimitStd_InstuClass The object that represents this.PosLimitStd_InstuClass
	 * @see #getPosLimitStd_InstuClass()
	 */
	public void setPosLimitStd_InstuClass(long newPosLimitStd_InstuClass) {
		posLimitStd_InstuClass = newPosLimitStd_InstuClass;
	}



	/**
	 * Access the object that represents this.RecheckType<br>
	 * @param newRecheckType The object that represents this.RecheckType
	 * @see #getRecheckType()
	 */
	public void setRecheckType(int newRecheckType) {
		recheckType = newRecheckType;
	}

	/**
	 * Access the object that represents this.Remaining<br>
	 * @param newRemaining The object that represents this.Remaining
	 * @see #getRemaining()
	 */
	public void setRemaining(double newRemaining) {
		remaining = newRemaining;
	}

	/**
	 * Access the object that represents this.Remark<br>
	 * @param newRemark The object that represents this.Remark
	 * @see #getRemark()
	 */
	public void setRemark(String newRemark) {
		Remark = newRemark;
	}

	/**
	 * Access the object that represents this.SellCredit<br>
	 * @param newSellCredit The object that represents this.SellCredit
	 * @see #getSellCredit()
	 */
	public void setSellCredit(double newSellCredit) {
		sellCredit = newSellCredit;
	}

	/**
	 * Access the object that represents this.SETConfirmTime<br>
	 * @param newSETConfirmTime The object that represents this.SETConfirmTime
	 * @see #getSETConfirmTime()
	 */
	public void setSETConfirmTime(long newSETConfirmTime) {
		SETConfirmTime = newSETConfirmTime;
	}

	/**
	 * Access the object that represents this.ShortValue<br>
	 * @param newShortValue The object that represents this.ShortValue
	 * @see #getShortValue()
	 */
	public void setShortValue(double newShortValue) {
		shortValue = newShortValue;
	}

	/**
	 * Access the object that represents this.ShortVolume<br>
	 * @param newShortVolume The object that represents this.ShortVolume
	 * @see #getShortVolume()
	 */
	public void setShortVolume(long newShortVolume) {
		shortVolume = newShortVolume;
	}

	/**
	 * Access the object that represents this.StopCondition<br>
	 * @param newStopCondition The object that represents this.StopCondition
	 * @see #getStopCondition()
	 */
	public void setStopCondition(char newStopCondition) {
		stopCondition = newStopCondition;
	}

	/**
	 * Access the object that represents this.StopInstrument<br>
	 * @param newStopInstrument The object that represents this.StopInstrument
	 * @see #getStopInstrument()
	 */
	public void setStopInstrument(String newStopInstrument) {
		stopInstrument = newStopInstrument;
	}

	/**
	 * Access the object that represents this.StopPrice<br>
	 * @param newStopPrice The object that represents this.StopPrice
	 * @see #getStopPrice()
	 */
	public void setStopPrice(String newStopPrice) {
		stopPrice = newStopPrice;
	}




	/**
	 * Access the object that represents this.SubType<br>
	 * @param newSubType The object that represents this.SubType
	 * @see #getSubType()
	 */
	public void setSubType(char newSubType) {
		subType = newSubType;
	}

	/**
	 * Access the object that represents this.SucAmount<br>
	 * @param newSucAmount The object that represents this.SucAmount
	 * @see #getSucAmount()
	 */
	public void setSucAmount(double newSucAmount) {
		sucAmount = newSucAmount;
	}

	/**
	 * Access the object that represents this.Time<br>
	 * @param newTime The object that represents this.Time
	 * @see #getTime()
	 */
	public void setTime(long newTime) {
		time = newTime;
	}

	/**
	 * Access the object that represents this.TotalComIM<br>
	 * @param newTotalComIM The object that represents this.TotalComIM
	 * @see #getTotalComIM()
	 */
	public void setTotalComIM(double newTotalComIM) {
		totalComIM = newTotalComIM;
	}

	/**
	 * Access the object that represents this.TotalComMM<br>
	 * @param newTotalComMM The object that represents this.TotalComMM
	 * @see #getTotalComMM()
	 */
	public void setTotalComMM(double newTotalComMM) {
		totalComMM = newTotalComMM;
	}


	/**
	 * Access the object that represents this.TotalShortValue<br>
	 * @param newTotalShortValue The object that represents this.TotalShortValue
	 * @see #getTotalShortValue()
	 */
	public void setTotalShortValue(double newTotalShortValue) {
		totalShortValue = newTotalShortValue;
	}



	/**
	 * Access the object that represents this.TotalVolumeAcc_Instu<br>
	 * @param newTotalVolumeAcc_Instu The object that represents this.TotalVolumeAcc_Instu
	 * @see #getTotalVolumeAcc_Instu()
	 */
	public void setTotalVolumeAcc_Instu(long[] newTotalVolumeAcc_Instu) {
		totalVolumeAcc_Instu = newTotalVolumeAcc_Instu;
	}


	/**
	 * Access the object that represents this.TotalVolumeAcc_InstuClass<br>
	 * @param newTotalVolumeAcc_InstuClass The object that represents this.TotalVolumeAcc_InstuClass
	 * @see #getTotalVolumeAcc_InstuClass()
	 */
	public void setTotalVolumeAcc_InstuClass(long newTotalVolumeAcc_InstuClass) {
		totalVolumeAcc_InstuClass = newTotalVolumeAcc_InstuClass;
	}



	/**
	 * Access the object that represents this.Violation<br>
	 * @param newViolation The object that represents this.Violation
	 * @see #getViolation()
	 */
	public void setViolation(double newViolation) {
		violation = newViolation;
	}

	/**
	 * Override method <CODE>updateBroadCast</CODE> of MessageBase<br>
	 * @return null
	 */
	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	/***********************************************************************************************
	 *  Method not used but need by implement
	 ***********************************************************************************************/
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	/**
	 * @return order insert time
	 */
	public String getOrderInsertTime() {
		return orderInsertTime;
	}

	/**
	 * @param orderInsertTime order insert time
	 */
	public void setOrderInsertTime(String orderInsertTime) {
		this.orderInsertTime = orderInsertTime;
	}


	public String getApiUser() {
		return apiUser;
	}

	public void setApiUser(String apiUser) {
		this.apiUser = apiUser;
	}

	public String getCtrlKey() {
		return ctrlKey;
	}
	public String getOrderToken() {
		return orderToken;
	}


	public void setCtrlKey(String ctrlKey) {
		this.ctrlKey = ctrlKey;
	}
	public void setOrderToken(String orderToken) {
		this.orderToken = orderToken;
	}
	public String getPrevOrderToken() {
		return prevOrderToken;
	}

	public void setPrevOrderToken(String prevOrderToken) {
		this.prevOrderToken = prevOrderToken;
	}
	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}
	public String getExpireDate() {
		return expireDate;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}
	
}
