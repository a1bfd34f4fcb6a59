/*
 * Holds the catalog of order-entry errors and warnings, where each integer code is the position of
 * its user-facing text in a shared list. The codes are numbered by a counter when the class loads.
 * The list is filled in the same order when the single instance is first built through
 * getInstance. Callers pass a code to one of the getMsg forms, which return the plain text, fill
 * each "$$" slot in turn from given values, or, for percent-limit codes, fill the slot with an
 * instrument class limit or a default. The spread limit comes from the order control table and is
 * read once, when the list is built.
 */
package fws.ifisd.order.data;

import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.utils.SecurityFunction;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Only getInstance builds an instance, and building it fills the shared static list. Message
 * lookups are instance methods, so callers reach them through that one instance.
 */
public class OrderErrorMsg extends Hashtable
{
   /**
    * Counter that hands out the codes. Static fields initialise in declaration order, so it is 1
    * when ORDER_NORESP reads it, and each later fwenum++ yields the next integer.
    */
   private static int fwenum = 1;
   /**
    * WARNNING (-1) and NO_ERR (0) are set directly, not from the counter. Index 0 of the list
    * holds an empty string for NO_ERR, but -1 has no entry, so getMsg(WARNNING) throws
    * ArrayIndexOutOfBoundsException from Vector.elementAt.
    */
   public static int WARNNING = -1;
   public static int NO_ERR = 0;
   /**
    * From here the codes run 1, 2, 3 and so on in the order written: NO_ACCOUNT is 2, NO_STOCK is
    * 3. Inserting, removing or moving a line renumbers every code after it, and the matching text
    * in addMessageList has to move the same way.
    */
   public static int ORDER_NORESP = fwenum++;
   public static int NO_ACCOUNT = fwenum++;
   public static int NO_STOCK = fwenum++;
   public static int NO_STOCK_INFO = fwenum++;
   public static int NO_PRICE = fwenum++;
   public static int NO_VOLUME = fwenum++;
   public static int ACCOUNT_NOTEXIST = fwenum++;
   public static int ACCOUNT_NOT_FOREIGN = fwenum++;
   public static int ACCOUNT_DIFFERENT_BRANCH = fwenum++;
   public static int ACCOUNT_NOT_AUTHORIZE = fwenum++;
   public static int ACCOUNT_CHANGED_INVALID_ORDER_STATUS = fwenum++;
   public static int ACCOUNT_CHANGED_NOT_MATCH_VOLUME = fwenum++;
   public static int MARKET_NOTOPEN = fwenum++;
   public static int MARKET_NOT_FOR_TRADE = fwenum++;
   public static int CANNOT_TRADE_FOR_AFTER_CLOSE = fwenum++;
   public static int STOCK_INVALID = fwenum++;
   public static int STOCK_CANNOT_CONBINATION = fwenum++;
   public static int STOCK_SUSPEND = fwenum++;
   public static int STOCK_CANNOT_EXE = fwenum++;
   public static int STOCK_CANNOT_EXE_FUTURE = fwenum++;
   public static int STOCK_DELIST = fwenum++;
   public static int STOCK_HALT = fwenum++;
   public static int STOCK_INVALID_SECTYPE = fwenum++;
   public static int STOCK_SHORT_INVALID_SECTYPE = fwenum++;
   public static int STOCK_BSDC_TTF = fwenum++;
   public static int COMBINATION_CANNOT_PEROPEN = fwenum++;
   public static int TTF_INVALID_SECTYPE = fwenum++;
   public static int TTF_ODD = fwenum++;
   public static int VOLUME_OVER_MAX = fwenum++;
   public static int VOLUME_OVER_MIN = fwenum++;
   public static int VOLUME_ODD = fwenum++;
   public static int VOLUME_MIXLOT = fwenum++;
   public static int VOLUME_ODD_FOREIGN = fwenum++;
   public static int VOLUME_ODD_NOT_OPEN = fwenum++;
   public static int VOLUME_ODD_SHORT = fwenum++;
   public static int VOLUME_NOT_ZERO = fwenum++;
   public static int VOLUME_OVER_MAX_CONTACT = fwenum++;
   public static int PRICE_CON_ODD = fwenum++;
   public static int PRICE_CON_CONDITION = fwenum++;
   public static int PRICE_CON_COMBINATION = fwenum++;
   public static int PRICE_CON_PUBVOL = fwenum++;
   public static int PRICE_CON_NO_OFFER = fwenum++;
   public static int PRICE_CON_NO_BID = fwenum++;
   public static int PRICE_ATO_NO_OPEN1 = fwenum++;
   public static int PRICE_ATC_NO_OPEN2 = fwenum++;
   public static int PRICE_LOWER_FLOOR = fwenum++;
   public static int PRICE_ABOVE_CEILING = fwenum++;
   public static int PRICE_INVALID_SPD = fwenum++;
   public static int PRICE_MP_SHORT = fwenum++;
   public static int PRICE_CON_NOT_ALLOW = fwenum++;
   /**
    * PRICE_WARN_SPREAD is 51. Its text is the only one built with a value concatenated in at
    * list-building time rather than left as a "$$" slot.
    */
   public static int PRICE_WARN_SPREAD = fwenum++;
   /**
    * From here through PRICE_WARN_PERCENT_REMOTE_OPTION_SET, these are the ten codes that
    * getMsg(int, long) fills with a class limit or a default percent.
    */
   public static int PRICE_WARN_PERCENT = fwenum++;
   public static int PRICE_WARN_PERCENT_SET = fwenum++;
   public static int PRICE_WARN_PERCENT_OPTION = fwenum++;
   public static int PRICE_WARN_PERCENT_OPTION_SET = fwenum++;
   public static int PRICE_WARN_PERCENT_REMOTE = fwenum++;
   public static int PRICE_WARN_PERCENT_REMOTE_OPTION = fwenum++;
   public static int PRICE_ERROR_PERCENT_SET = fwenum++;
   public static int PRICE_ERROR_PERCENT_OPTION_SET = fwenum++;
   public static int PRICE_WARN_PERCENT_REMOTE_SET = fwenum++;
   public static int PRICE_WARN_PERCENT_REMOTE_OPTION_SET = fwenum++;
   public static int NOT_TIME_FOR_ATO = fwenum++;
   public static int NOT_TIME_FOR_MP = fwenum++;
   public static int NOT_TIME_FOR_ATC = fwenum++;
   public static int NOT_TRADE_ATO_FOR_INVESTOR = fwenum++;
   public static int NOT_TRADE_ATC_FOR_INVESTOR = fwenum++;
   public static int NOT_TRADE_MP_FOR_INVESTOR = fwenum++;
   public static int CONDITION_NOT_ALLOW = fwenum++;
   /**
    * VALUE_WARN_GT_X_MILLION has one "$$" slot and VALUE_WARN_BETWEEN_XY_MILLION has two; both are
    * filled through getMsg(int, String[]).
    */
   public static int VALUE_WARN_GT_3_MILLION = fwenum++;
   public static int VALUE_WARN_GT_10_MILLION = fwenum++;
   public static int VALUE_WARN_GT_X_MILLION = fwenum++;
   public static int VALUE_WARN_BETWEEN_XY_MILLION = fwenum++;
   public static int NOT_TIME_FOR_PUBLISH = fwenum++;
   public static int PUB_INVALID = fwenum++;
   public static int PUB_ODD = fwenum++;
   public static int PUB_VOLUME_SMALL = fwenum++;
   public static int PUB_CONDITION = fwenum++;
   public static int PUB_PRICE_CONDITION = fwenum++;
   public static int PUB_BUY_TTF = fwenum++;
   public static int PUB_GREATER_VOL = fwenum++;
   public static int PUB_OVER_LIMIT = fwenum++;
   public static int PUB_NOT_IN_LOT_UNIT = fwenum++;
   public static int PUB_UNDER_LOT_LIMIT = fwenum++;
   public static int PUB_CANNOT_COMBINATION = fwenum++;
   public static int ORDERTYPE_INVALID = fwenum++;
   public static int ORDERTYPE_ON_INVALID_SEC = fwenum++;
   public static int ORDERTYPE_S_INVALID_SIDE = fwenum++;
   public static int ORDERTYPE_S_INVALID_BOARD = fwenum++;
   public static int ORDERTYPE_Z_NO_LS = fwenum++;
   public static int ORDERTYPE_Z_SELL = fwenum++;
   public static int ORDERTYPE_S_HALT = fwenum++;
   public static int ORDERTYPE_S_BSDC = fwenum++;
   public static int CONDITION_ODD = fwenum++;
   public static int ORDERTYPE_S_NO_LS = fwenum++;
   public static int ORDERTYPE_S_LESS_LS = fwenum++;
   public static int CHGVOL_NOT_EXCEED_MVOL = fwenum++;
   public static int INVALID_BRANCH = fwenum++;
   public static int INVALID_GROUP = fwenum++;
   public static int INVALID_PORT = fwenum++;
   public static int CROSS_FAIL = fwenum++;
   public static int CREDIT_SHORT_OVERRIDE = fwenum++;
   public static int CREDIT_VIOLATION_OVERRIDE = fwenum++;
   public static int ORDER_CONFIRM_APPROVE = fwenum++;
   public static int ORDER_NEED_APPROVE = fwenum++;
   public static int ORDER_IS_APPROVED = fwenum++;
   public static int ORDER_IS_DISAPPROVED = fwenum++;
   public static int ORDER_HAS_NOT_APPROVED = fwenum++;
   public static int NOT_MATCHED_SERVICE_TYPE = fwenum++;
   public static int ONLY_FOREIGN_CAN_CHANGE_TTF = fwenum++;
   public static int CHANGE_TTF_INVALID_SIDE = fwenum++;
   public static int ONLY_COMMON_PREFERRED_CAN_CHANGE_TTF = fwenum++;
   public static int ONLY_COMMON_PREFERRED_CAN_CHANGE_NVDR = fwenum++;
   public static int PRICE_CANNOT_MP = fwenum++;
   public static int LOCKED_STOCK = fwenum++;
   public static int OSS_PERCENT_LIMIT = fwenum++;
   public static int OSS_SPREAD_LIMIT = fwenum++;
   public static int CANNOT_LIMIT_MARKET_HIDDEN_WITH_FOK = fwenum++;
   public static int CANNOT_MARKET_STOPORDER_WITHOUT_FOK_IOC = fwenum++;
   public static int INVESTOR_CANNOT_FOK_IN_PREOPEN = fwenum++;
   public static int INVESTOR_CANNOT_PUBLISH = fwenum++;
   /**
    * The override codes from here to ETC_OVERRIDE pair with prompts that begin "Order#: $$", so
    * the order number must be the first value in the array passed to the String[] form.
    */
   public static int OVER_CREDIT_OVERRIDE = fwenum++;
   public static int MARKET_OVER_CREDIT_OVERRIDE = fwenum++;
   public static int CUSTOMER_OVER_CREDIT_OVERRIDE = fwenum++;
   public static int SHROT_SELL_OVERRIDE = fwenum++;
   public static int ACCOUNT_NEED_APPROVE = fwenum++;
   public static int STOCK_NEED_APPROVE = fwenum++;
   public static int NO_CONTRACT_OVERRIDE = fwenum++;
   public static int MAX_APP_REASON_OVERRIDE = fwenum++;
   public static int OVER_CASH_OVERRIDE = fwenum++;
   public static int INST_VOL_OVER_LIMIT_OVERRIDE = fwenum++;
   public static int OVER_CREDIT_AND_LIMIT_OVERRIDE = fwenum++;
   public static int ETC_OVERRIDE = fwenum++;
   public static int CAN_FOK_WITH_STOPORDER_PRE = fwenum++;
   public static int CAN_FOK_WITH_STOPORDER_WITHOUT_PUB_PRE = fwenum++;
   public static int CANNOT_DATEEXP_WITH_MP_OPEN = fwenum++;
   public static int CONDITION_COMBINATION = fwenum++;
   public static int CAN_NOT_KEY_NIGHT = fwenum++;
   public static int PRICE_WARN_PERCENT_FAIR_PRICE = fwenum++;
   public static int STOCK_IS_EXPIRE = fwenum++;
   public static int STOCK_NOT_KEY_LASTTRADE = fwenum++;
   public static int STOCK_CURCUIT_BREAK = fwenum++;
   public static int STOCK_CANNOT_BLOCKTRADE = fwenum++;
   public static int CONDITION_PRICE_NOT_ALLOW = fwenum++;
   public static int CONDITION_ORDER_NOT_PUBLISH = fwenum++;
   public static int MKT_PREOPEN_NEED_CONDITION = fwenum++;
   public static int STOP_CONDITION_NOT_ATO = fwenum++;
   public static int STOCK_NOT_TENDER = fwenum++;
   public static int STOCK_NOT_TENDER_DE = fwenum++;
   public static int ACCOUNT_NOT_AUTHORIZE_ENTRY_DE = fwenum++;
   public static int ORDER_BOOK_NOT_ALLOW = fwenum++;
   public static int TFEX_NOT_AllOW_TO_CHANGE_LIMIT_PRICE_TO_ATO = fwenum++;
   public static int TFEX_NOT_AllOW_TO_CHANGE_ATO_TO_LIMIT_PRICE = fwenum++;

   /**
    * Static and shared: every instance appends here and every lookup reads here. It stays empty
    * until the first instance is built, so any lookup before getInstance has run finds no entries.
    */
   private static Vector msg = new Vector();
   /**
    * Set on the first call to getInstance and returned by every call after it.
    */
   private static OrderErrorMsg orderErrMsg = null;
   /**
    * Two-character slot marker. replaceValue depends on its length being 2 when it steps past a
    * match.
    */
   private String placeholder = "$$";

   /**
    * Private, so getInstance is the only way to build one, and that build is what fills the static
    * list.
    */
   private OrderErrorMsg()
   {
      addMessageList();
   }

   // Messages are added in the same order as the error codes above, so a code is its index.
   public void addMessageList()
   {
      // Read on each call to this method, and only the first element of the returned array is
      // used. The text is fixed into the message when the list is built, so later changes in the
      // order control table do not show in it.
      String spread = OrderControlTable.getOrderControl("ORD_SPREAD_LIMIT")[0];
      // Index 0 holds empty text for NO_ERR (0), so ORDER_NORESP (1) lands on the timeout text at
      // index 1.
      msg.addElement("");
      msg.addElement("ORDER TIMEOUT, Please check order confirm again");
      msg.addElement("Please enter ACCOUNT field");
      msg.addElement("Please enter INSTRUMENT field");
      msg.addElement("There is no Instrument Information");
      msg.addElement("Please enter PRICE field");
      msg.addElement("Please enter VOLUME field");
      msg.addElement("Account Not Found in System");
      msg.addElement("Must be Foreign Account");
      msg.addElement("Difference branch, Can not change this order, Press [ENTER] to continue");
      msg.addElement("Your UserID No Authorize to Change Account. Press [ENTER] to continue");
      // Three slots, filled in order with order number, account number and status. For example,
      // values {"123","A1","O"} give "Order# 123 Account# A1 Can't Change Account Order Status [
      // O] ...".
      msg.addElement("Order# $$ Account# $$ Can't Change Account Order Status [ $$]  Press [ENTER] for continue ");
      msg.addElement("Order# $$ Account# $$ Can't Change Account Order Status [ $$] & No MatchVolume  Press [ENTER] for continue ");
      msg.addElement("Not in Open Market period");
      msg.addElement("Market is not in trading period");
      msg.addElement("Cannot Send After Close Order");
      msg.addElement("Invalid Instrument Symbol");
      msg.addElement("Combination Instrument is not allow");
      msg.addElement("Instrument was Suspended, Cannot trade this Instrument");
      msg.addElement("Cannot Exercise this Instrument, Instrument is not expire");
      msg.addElement("Cannot Exercise this Instrument, ONLY Instrument Option can be done");
      msg.addElement("Instrument was Delisted, cannot trade this Instrument");
      msg.addElement("Instrument was Halted, cannot trade this Instrument");
      msg.addElement("Invalid Security type, cannot trade this Instrument");
      msg.addElement("Invalid Security type, Short flag was set");
      msg.addElement("Cannot send BSDC Order in TTF/TDR");
      msg.addElement("Not trading period for Combination Instrument");
      msg.addElement("TTF/NVDR Order can be sent only Common/Prefered Instrument");
      msg.addElement("Odd Lot cannot be sent in TTF");
      msg.addElement("Volume is over its Maximum Volume");
      msg.addElement("Volume Must be over Minimum  Volume");
      msg.addElement("Volume is in Odd Lot Board");
      msg.addElement("Volume must be in Round lot size");
      msg.addElement("Foreign Instrument, cannot trade in Odd Lot");
      msg.addElement("Odd Lot can be sent while MKT is in Open period Only");
      msg.addElement("Odd Lot is invalid, Short sale was set");
      msg.addElement("VOLUME should not be zero");
      msg.addElement("Over Maximum Contact");
      msg.addElement("Cannot set Condition Price on Odd board");
      msg.addElement("ATO price cannot use with this condition");
      msg.addElement("ATO, MTL price cannot use with Combination Instrument");
      msg.addElement("ATO price cannot use Published");
      msg.addElement("No Ask price, cannot use MKT,MTL price");
      msg.addElement("No Bid price, cannot use MKT,MTL price");
      msg.addElement("No Openning Price, cannot use ATO price");
      msg.addElement("No Openning Price, cannot use ATC price");
      msg.addElement("Price is Lower Floor");
      msg.addElement("Price is Upper Ceiling");
      msg.addElement("Price is Invalid Spread");
      msg.addElement("Cannot set MKT,MTL price with Short sale order");
      msg.addElement("ATO are not allow to do");
      // Index 51, for PRICE_WARN_SPREAD. The spread value is joined into the text here, so this
      // message has no slot to fill.
      msg.addElement("Price is Out of " + spread + " Spread limit, confirm [Y/N] :");
      // Index 52, for PRICE_WARN_PERCENT. This text and the nine after it each have one "$$" slot
      // for the percent, which getMsg(int, long) fills.
      msg.addElement("Price is Out of $$ % limit, confirm [Y/N] :");
      msg.addElement("Price is Out of $$ % limit SETRule, confirm [Y/N] :");
      msg.addElement("Price is Out of $$ % limit, confirm [Y/N] :");
      msg.addElement("Price is Out of $$ % limit SETRule, confirm [Y/N] :");
      msg.addElement("Price is Out of $$ % limit, confirm [Y/N] :");
      msg.addElement("Price is Out of $$ % limit, confirm [Y/N] :");
      msg.addElement("Price is Out of $$ % limit SETRule");
      msg.addElement("Price is Out of $$ % limit SETRule");
      msg.addElement("Price is Out of $$ % limit SETRule, confirm [Y/N] :");
      msg.addElement("Price is Out of $$ % limit SETRule, confirm [Y/N] :");
      msg.addElement("Cannot trade ATO price in MKT open period");
      msg.addElement("MKT,MTL can trade in MKT open period only");
      msg.addElement("ATC can trade in MKT call market only");
      msg.addElement("Cannot trade ATO price");
      msg.addElement("Cannot trade ATC price");
      msg.addElement("Cannot trade MKT,MTL price");
      msg.addElement("Condition is not allow to do");
      msg.addElement("Warning! The value is between 3 - 10 million Baht");
      msg.addElement("Warning! The value is greater than 10 million Baht, confirm Y/N");
      msg.addElement("Warning! The value is greater than $$ million Baht, confirm Y/N");
      msg.addElement("Warning! The value is between $$ - $$ million Baht");
      msg.addElement("Published can set in MKT open, pre-open,PreCircuitBreak or PreHalt");
      msg.addElement("Invalid Published volume");
      msg.addElement("Cannot set Publish on Odd board");
      msg.addElement("Cannot set Publish, Volume is too small");
      msg.addElement("Cannot use Published Volume with IOC, FOK, AUC, AUT");
      msg.addElement("Published can not set with Condition Price");
      msg.addElement("Cannot use Published Volume with Buy TTF");
      msg.addElement("Published is Greater than Volume");
      msg.addElement("Published is Over Published Limit");
      msg.addElement("Published must be in Boardlot Unit");
      msg.addElement("Published cannot less than 10 Boardlot");
      msg.addElement("Published cannot set in Combination Instrument");
      msg.addElement("Invalid Order Type");
      msg.addElement("This instrument type cannot trade with index option");
      msg.addElement("ShortSale can use only on Sell");
      msg.addElement("ShortSale can use only on Main/Foreign board");
      msg.addElement("No last sale for stablization");
      msg.addElement("Flag stablization is not allow in Sell side");
      msg.addElement("Short sale is halted for this instrument");
      msg.addElement("BSDC instrument is not allow to short sale");
      msg.addElement("Cannot use IOC, FOK , AUC, AUT in ODD lot");
      msg.addElement("No last sale for short sale order");
      msg.addElement("New price of Short Sale order is less than its last sale");
      msg.addElement("Change Volume must exceed Match Volume");
      msg.addElement("Differenbranchce , cannot take this action");
      msg.addElement("Difference group, cannot take this action");
      msg.addElement("Can Entry or Change price customer only in 'PORT' type");
      msg.addElement("Some fields are invalid, Please try again");
      // Credit override prompts take two values: the order number first, then the amount.
      msg.addElement("Order#: $$, Credit Short by $$ ,Override (Y/N/I) : ");
      msg.addElement("Order#: $$, Credit Violation  $$ ,Override (Y/N/I) : ");
      msg.addElement("Order#: $$ need Approval from  $$ , Do you want to cancel (Y/N) : ");
      msg.addElement("Your order need Approval");
      msg.addElement("Order#: $$, is Approved by ID: $$");
      msg.addElement("Order#: $$, is  Disapproved");
      msg.addElement("Order#: $$, has not been Approved yet");
      msg.addElement("Not Matched ServiceType");
      msg.addElement("Only Foreign Customer can change order to TTF");
      msg.addElement("Cannot Change Account of Buy order from Normal to TTF");
      msg.addElement("Only Common/Preferred stock can change order to TTF");
      msg.addElement("Only Common/Preferred stock can change order to NVDR");
      msg.addElement("Cannot Key Order with MKT,MTL Price");
      msg.addElement("Instrument: $$ has locked by Account#: $$");
      msg.addElement("Price is Out of OSS Percent Limit");
      msg.addElement("Price is Out of OSS Spread Limit");
      msg.addElement("Cannot send Limit, MKT, Hidden Order with Condition FOK, AUT in MKT pre-open");
      msg.addElement("Cannot send MKT, Stop Order without Condition FOK, IOC , AUC in MKT open");
      msg.addElement("Cannot Key FOK, AUT in MKT pre-open");
      msg.addElement("Investor cannot Key Publish");
      msg.addElement("Order#: $$, Credit Over by $$ ,Override (Y/N/I) : ");
      msg.addElement("Order#: $$, Credit Market Violation $$ ,Override (Y/N/I) : ");
      msg.addElement("Order#: $$, Credit Customer Violation $$ ,Override (Y/N/I) : ");
      msg.addElement("Order#: $$, Credit Short by $$ ,Override (Y/N/I) : ");
      msg.addElement("Order#: $$, Account Need Approve ,Override (Y/N/I) : ");
      msg.addElement("Order#: $$, Stock Need Approve ,Override (Y/N/I) : ");
      msg.addElement("Order#: $$, No Contract ,Override (Y/N/I) : ");
      msg.addElement("Order#: $$, Maximun Approve Reason ,Override (Y/N/I) : ");
      msg.addElement("Order#: $$, Over Cash by $$ ,Override (Y/N/I) : ");
      msg.addElement("Order#: $$, Over Instrument Volume by $$ ,Override (Y/N/I) : ");
      // OVER_CREDIT_AND_LIMIT_OVERRIDE has three slots: order number, credit amount, then limit.
      msg.addElement("Order#: $$, Over Credit $$ and Limit $$ ,Override (Y/N/I) : ");
      msg.addElement("Order#: $$, need Approve ,Override (Y/N/I) : ");
      // Blank lines among the remaining entries add nothing to the list, so each text still sits
      // at the index of its code.
      msg.addElement("Can key Condition FOK with StopOrder ONLY in this MarketStatus");

      msg.addElement("StopOrder Condition FOK cannot key publish in this MarketStatus");
      msg.addElement("Condition Date/Exp/Auc/Aut/Sess/Time cannot key with MKT price in Market Open");
      msg.addElement("Condition DATE/EXP/AUC/AUT cannot set in Combination Instrument");
      msg.addElement("Instrument Cannot Key In Night Session");
      // The slot for PRICE_WARN_PERCENT_FAIR_PRICE is not handled by getMsg(int, long), which
      // returns this text with "$$" still in it. It has to be filled through the String[] form.
      msg.addElement("Price is Out of $$ % limit fair price, confirm [Y/N] :");
      msg.addElement("Instrument is Expire");
      msg.addElement("Instrument cannot key at Last Trading Date");

      msg.addElement("Instrument was Curcuit Break, Cannot trade this Instrument");

      msg.addElement("Instrument cannot trade blocktrade order");

      msg.addElement("Cannot Key Order with MTL Price");

      msg.addElement("Cannot Key Publish Order with IOC,FOK");

      msg.addElement("MKT Price Require Condition [IOC,FOK]");
      msg.addElement("Stop Condition, cannot use ATO price");
      msg.addElement("Instrument cannot trade Tender");
      msg.addElement("Instrument cannot trade Tender DE");
      msg.addElement("Your UserID Not Authorize to Entry DE");
      msg.addElement("Trigger order book is not allow.");
      msg.addElement("TFEX Not Allow to change limit price to ATO");
      // Last entry, index 152, matching the last code,
      // TFEX_NOT_AllOW_TO_CHANGE_ATO_TO_LIMIT_PRICE. A new code needs its text appended here so
      // the two stay at the same position.
      msg.addElement("TFEX Not Allow to change ATO to limit price");
   }
   
   /**
    * Builds the instance on the first call and returns that same object on later calls.
    */
   public static OrderErrorMsg getInstance()
   {
      // The constructor is private, so this is the only path that fills the message list.
      if (orderErrMsg == null)
         orderErrMsg = new OrderErrorMsg();
      return orderErrMsg;
   }
   public String getMsg(int idx)
   {
      // Returns the stored text as is, with any "$$" slots still in it. A code outside 0 to 152,
      // such as WARNNING, throws from elementAt.
      return (String)msg.elementAt(idx);
   }

   public String getMsg(int idx, String[] ivalue)
   {
      // For example, VALUE_WARN_BETWEEN_XY_MILLION with {"3","10"} gives "Warning! The value is
      // between 3 - 10 million Baht".
      return replaceValue((String)msg.elementAt(idx), ivalue);
   }
   
   // For percent-limit messages, fills in the instrument class limit, or the default when the class has none.
   public String getMsg(int errorMsg, long classNo){
 	  
 	  // Records whether errorMsg is one of the ten percent codes. For any other code the plain
 	  // text is returned.
 	  boolean incase = true;
 	  // Stays 0.0 when no class matches classNo or when the class limit is zero. Either case makes
 	  // the default in percent the value used.
 	  double value = 0.0D;
 	  double percent = 0.0D;
 	  String[] arrPercent = new String[1];
 	  // Looked up once before the branches. It is null when no class matches, and each branch
 	  // checks for that before reading it.
 	  InstrumentClass instClass=InstrumentClassTable.getInstClassByNumber(classNo);
 	  // Both SET trader codes read getPercentLimitSETTrader. The option code differs only in its
 	  // default, not in which class field it reads.
 	  if (errorMsg == PRICE_WARN_PERCENT_SET) {
 		  if (instClass!=null)
				value =instClass.getPercentLimitSETTrader();
 		  percent =SecurityFunction.DEFAULT_ORD_PERCENT_LIMIT_SET;
 		  
 	  } else if (errorMsg == PRICE_WARN_PERCENT_OPTION_SET) {
 		  if (instClass!=null)
 			  value=instClass.getPercentLimitSETTrader();
 		  percent = SecurityFunction.DEFAULT_ORD_PERCENT_LIMIT_OPTION_SET;
 		  
 	  } else if (errorMsg == PRICE_ERROR_PERCENT_SET) {
 		  // The SET investor codes (error and remote) read getPercentLimitSETInvestor.
 		  // PRICE_ERROR_PERCENT_SET and PRICE_WARN_PERCENT_REMOTE_SET share one default, as do
 		  // their option forms.
 		  if (instClass!=null)
				value=instClass.getPercentLimitSETInvestor();
 		  percent = SecurityFunction.DEFAULT_PERCENT_PRICE_REMOTE_SET;
 		  
 	  } else if (errorMsg == PRICE_ERROR_PERCENT_OPTION_SET) {
 		  if (instClass!=null)
 			  value=instClass.getPercentLimitSETInvestor();
 		  percent = SecurityFunction.DEFAULT_PERCENT_PRICE_REMOTE_OPTION_SET;
 		  
 	  } else if (errorMsg == PRICE_WARN_PERCENT_REMOTE_SET) {
 		  if (instClass!=null)
 			  value=instClass.getPercentLimitSETInvestor();
 		  percent = SecurityFunction.DEFAULT_PERCENT_PRICE_REMOTE_SET;

 	  } else if (errorMsg == PRICE_WARN_PERCENT_REMOTE_OPTION_SET) {
 		  if (instClass!=null)
 			  value=instClass.getPercentLimitSETInvestor();
 		  percent = SecurityFunction.DEFAULT_PERCENT_PRICE_REMOTE_OPTION_SET;

 	  } else if (errorMsg == PRICE_WARN_PERCENT) {
 		  // The non-SET codes read getPercentLimtTrader for the trader pair and
 		  // getPercentLimitInvestor for the remote pair, each with its own default.
 		  if (instClass!=null)
 			  value=instClass.getPercentLimtTrader();
 		  percent = SecurityFunction.DEFAULT_ORD_PERCENT_LIMIT;
 		  
 	  } else if (errorMsg == PRICE_WARN_PERCENT_OPTION) {
 		  if (instClass!=null)
 			  value=instClass.getPercentLimtTrader();
 		  percent = SecurityFunction.DEFAULT_ORD_PERCENT_LIMIT_OPTION;
 		  
 	  } else if (errorMsg == PRICE_WARN_PERCENT_REMOTE) {
 		  if (instClass!=null)
 			  value=instClass.getPercentLimitInvestor();
 		  percent = SecurityFunction.DEFAULT_PERCENT_PRICE_REMOTE;
 		  
 	  } else if (errorMsg == PRICE_WARN_PERCENT_REMOTE_OPTION) {
 		  if (instClass!=null)
 			  value=instClass.getPercentLimitInvestor();
 		  percent = SecurityFunction.DEFAULT_PERCENT_PRICE_REMOTE_OPTION;
 		  
 	  } else {
 		  // Every other code reaches this branch, including PRICE_WARN_PERCENT_FAIR_PRICE and the
 		  // codes that have no slot.
 		  incase = false;
 	  }

 	  if (incase) {

 		  // A nonzero class limit replaces the default. For example, a class limit of 15 against a
 		  // default of 10 gives 15, while a missing class gives 10.
 		  if (value != 0.D) {
 			  percent = value;
 		  }
 		  // Joining a double to a string uses Double.toString, so 15 shows as "15.0" and the text
 		  // reads "Price is Out of 15.0 % limit, confirm [Y/N] :".
 		  arrPercent[0] = percent + "";
 		 return getMsg(errorMsg,arrPercent);
 	  }else{
 		 // Codes outside the ten percent cases come back as stored, with no replacement.
 		 return getMsg(errorMsg);
 	  }
   }
   public void getOrderErrorMsg(String controlName)
   {
   
   }
   // Replaces each "$$" in turn with the next value from ivalue.
   public String replaceValue(String msg, String[] ivalue)
   {
      int position = 0;
      String tempMsg = msg;
      // Makes one pass per value, so ivalue must be non-null because its length is read directly.
      // Values beyond the number of slots are dropped, and slots beyond the number of values stay
      // as "$$".
      int no_value = ivalue.length;
      for (int i=0 ; i <= no_value-1 ;i++)
      {
         // The search always starts at the beginning, so each pass finds the first slot still
         // unfilled. For example, {"A","B"} on "x $$ y $$" gives "x A y B".
         position = tempMsg.indexOf(placeholder);
         // indexOf returns -1 once no slot remains, which fails this test and leaves the text
         // unchanged. substring(position + 2) steps past the two-character marker.
         if ((position > 0) && (position <= tempMsg.length()) )
            tempMsg = tempMsg.substring(0,position) + ivalue[i] + tempMsg.substring(position+2,tempMsg.length());
      }
      
      // Inside this method the parameter msg hides the static message list, so this assignment
      // changes only the local string and leaves the list untouched.
      msg = tempMsg;
      return msg;
    
   }
}
