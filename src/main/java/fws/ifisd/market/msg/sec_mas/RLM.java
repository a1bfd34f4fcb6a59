/*
 * Parses a comma-separated market indicator message into two MarketIndicator objects, one for
 * today and one for the previous session, and later copies those values into the shared market
 * state held by MsgManager. The string constructor splits the message and reads the application
 * id, message type and code from field 0. It then assigns fields 1 to 53 by position, dividing
 * index values by 100 and multiplying value totals by 10. updateBroadCast fetches the
 * MarketStatus, MarketIndicatorTable and InstrumentClass from MsgManager, creating and registering
 * any that are absent, copies the parsed values in, and returns the four updated objects. Messages
 * are only read in: getMsg, getMsgData and getObjectDatas return null, and updateObjectData
 * returns false.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.DBoard;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.LBoard;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketIndicatorTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

/*
 * Market Indicator message class
 */
public class RLM extends MessageBase {

	/**
	 * Stays a space until the constructor reads it from the fifth character of field 0;
	 * updateBroadCast passes it to both MarketStatus and InstrumentClass.
	 */
	private char scCode = ' ';
	/**
	 * Holds today's values parsed from the message, including the per-board trade, share and value
	 * totals.
	 */
	private MarketIndicator todayMarketIndicator = new MarketIndicator();
	/**
	 * Only part of this indicator is filled: fields 25 to 33 and 41 to 43, plus field 53. The copy
	 * into the shared table in updateBroadCast reads back exactly that set.
	 */
	private MarketIndicator prevMarketIndicator = new MarketIndicator();

//----------------------------------------------------------------------------------------
public RLM() {
    super();
    // These are defaults; the string constructor overwrites appID and msgType from field 0 right
    // after calling this constructor.
    setAppID(2);
    setMsgType("RLM");
    setMsgFlow(3);
}
//----------------------------------------------------------------------------------------
public RLM(String msg) {

    // Runs the default constructor first so the ids are set and both MarketIndicator instances
    // exist before any field is parsed into them.
    this();
    
    // creating a reference object for simplicity
    LBoard sumTotalTrades = todayMarketIndicator.getSumTotalTrades();
    DBoard sumTotalShares = todayMarketIndicator.getSumTotalShares();
    // Fields 2 to 13 fill these boards three at a time (trades, shares, value) in the order main,
    // odd lot, big lot, foreign. For example, fields 5, 6 and 7 go to the odd lot board.
    DBoard sumTotalValue = todayMarketIndicator.getSumTotalValue();

    // The separator char is taken from a one-character string. Parsing reads indexes 0 through 53,
    // so a message needs at least 54 fields.
    String[] fields = FieldsList.list(msg, ",".charAt(0));
    // Index values carry two implied decimals and are divided by 100, so 123456 becomes 1234.56.
    // Value totals are multiplied by 10, so 5000 becomes 50000.0. Trade counts, volumes and stock
    // counts are read as long; shares and values are read as double.
    try {
	// 0
	appID = fields[0].charAt(0) - 48;
	// Field 0 packs three items. Its first character is a digit, and subtracting 48 (the code of
	// '0') turns it into appID; characters 1 to 3, trimmed, form msgType. For example, "2RLMX"
	// gives appID 2, msgType "RLM" and scCode 'X'.
	msgType = fields[0].substring(1, 4).trim();
	// If field 0 is shorter than five characters, this charAt throws after appID and msgType are
	// already set.
	scCode = fields[0].charAt(4);

	// 1
	todayMarketIndicator.setSetIndexValue(StringUtils.strToDouble(fields[1]) / 100.0);
	// 2
	sumTotalTrades.setMainBoard(StringUtils.strToLong(fields[2]));
	// 3
	sumTotalShares.setMainBoard(StringUtils.strToDouble(fields[3]));
	// 4
	sumTotalValue.setMainBoard(StringUtils.strToDouble(fields[4]) * 10.0);

	// 5
	sumTotalTrades.setOddLotBoard(StringUtils.strToLong(fields[5]));
	// 6
	sumTotalShares.setOddLotBoard(StringUtils.strToDouble(fields[6]));
	// 7
	sumTotalValue.setOddLotBoard(StringUtils.strToDouble(fields[7]) * 10.0);

	// 8
	sumTotalTrades.setBigLotBoard(StringUtils.strToLong(fields[8]));
	// 9
	sumTotalShares.setBigLotBoard(StringUtils.strToDouble(fields[9]));
	// 10
	sumTotalValue.setBigLotBoard(StringUtils.strToDouble(fields[10]) * 10.0);

	// 11
	sumTotalTrades.setForeignBoard(StringUtils.strToLong(fields[11]));
	// 12
	sumTotalShares.setForeignBoard(StringUtils.strToDouble(fields[12]));
	// 13
	sumTotalValue.setForeignBoard(StringUtils.strToDouble(fields[13]) * 10.0);

	// 14
	todayMarketIndicator.setTotalTrades(StringUtils.strToLong(fields[14]));
	// 15
	todayMarketIndicator.setTotalShares(StringUtils.strToDouble(fields[15]));
	// 16
	todayMarketIndicator.setTotalValue(StringUtils.strToDouble(fields[16]) * 10.0);

	// 17
	todayMarketIndicator.setUpVolume(StringUtils.strToLong(fields[17]));
	// 18
	todayMarketIndicator.setDownVolume(StringUtils.strToLong(fields[18]));
	// 19
	todayMarketIndicator.setNoChangeVolume(StringUtils.strToLong(fields[19]));

	// 20
	todayMarketIndicator.setAdvanceStock(StringUtils.strToLong(fields[20]));
	// 21
	todayMarketIndicator.setDeclineStock(StringUtils.strToLong(fields[21]));
	// 22
	todayMarketIndicator.setNoChangeStock(StringUtils.strToLong(fields[22]));

	// 23
	todayMarketIndicator.setPrevDate(fields[23]);
	// 24
	todayMarketIndicator.setOldSetIndexValue(StringUtils.strToDouble(fields[24]) / 100.0);

	// 25
	prevMarketIndicator.setUpVolume(StringUtils.strToLong(fields[25]));
	// 26
	prevMarketIndicator.setDownVolume(StringUtils.strToLong(fields[26]));
	// 27
	prevMarketIndicator.setNoChangeVolume(StringUtils.strToLong(fields[27]));
	// 28
	prevMarketIndicator.setAdvanceStock(StringUtils.strToLong(fields[28]));
	// 29
	prevMarketIndicator.setDeclineStock(StringUtils.strToLong(fields[29]));
	// 30
	prevMarketIndicator.setNoChangeStock(StringUtils.strToLong(fields[30]));

	// 31
	prevMarketIndicator.setTotalTrades(StringUtils.strToLong(fields[31]));
	// 32
	prevMarketIndicator.setTotalShares(StringUtils.strToDouble(fields[32]));
	// 33
	prevMarketIndicator.setTotalValue(StringUtils.strToDouble(fields[33]) * 10.0);

	// 34
	todayMarketIndicator.setHighSetIndexValue(StringUtils.strToDouble(fields[34]) / 100.0);
	// 35
	todayMarketIndicator.setLowSetIndexValue(StringUtils.strToDouble(fields[35]) / 100.0);

	// 36
	todayMarketIndicator.setSET50IndexValue(StringUtils.strToDouble(fields[36]) / 100.0);
	// 37
	todayMarketIndicator.setHighSET50IndexValue(StringUtils.strToDouble(fields[37]) / 100.0);
	// 38
	todayMarketIndicator.setLowSET50IndexValue(StringUtils.strToDouble(fields[38]) / 100.0);

	// 39
	todayMarketIndicator.setBookClubIndexValue(StringUtils.strToDouble(fields[39]) / 100.0);

	// 40
	todayMarketIndicator.setCMRIIndexValue(StringUtils.strToDouble(fields[40]) / 100.0);

	// 41
	prevMarketIndicator.setSET50IndexValue(StringUtils.strToDouble(fields[41]) / 100.0);

	// 42
	prevMarketIndicator.setBookClubIndexValue(StringUtils.strToDouble(fields[42]) / 100.0);

	// 43
	prevMarketIndicator.setCMRIIndexValue(StringUtils.strToDouble(fields[43]) / 100.0);

	// 44
	todayMarketIndicator.setHighSetIndexTime(fields[44]);

	// 45
	todayMarketIndicator.setLowSetIndexTime(fields[45]);

	// 46
	todayMarketIndicator.setHighSET50IndexTime(fields[46]);

	// 47
	todayMarketIndicator.setLowSET50IndexTime(fields[47]);

	// 48
	todayMarketIndicator.setSET100IndexValue(StringUtils.strToDouble(fields[48]) / 100.0);

	// 49
	todayMarketIndicator.setHighSET100IndexValue(StringUtils.strToDouble(fields[49]) / 100.0);
    
	// 50
	todayMarketIndicator.setLowSET100IndexValue(StringUtils.strToDouble(fields[50]) / 100.0);

	// 51
	todayMarketIndicator.setHighSET100IndexTime(fields[51]);
	
	// 52
	todayMarketIndicator.setLowSET100IndexTime(fields[52]);
	
	// 53
	prevMarketIndicator.setSET100IndexValue(StringUtils.strToDouble(fields[53]) / 100.0);

    } catch (Exception e) {
        // Any exception, such as a message with too few fields, ends parsing at that point. Fields
        // assigned before it keep their values, the rest keep their defaults, and the caller is
        // not told.
        IFisdSystem.println("Exception in RLM(msg)");
        IFisdSystem.println(e);
    }
    
}
//----------------------------------------------------------------------------------------
public byte[] getMsg() {
	// No outbound form is built for this message.
	return null;
}
//----------------------------------------------------------------------------------------
public MessageBase getMsgData() {
	return null;
}
//----------------------------------------------------------------------------------------
public ObjectDataBase[] getObjectDatas() {
	// There are no object records to hand out.
	return null;
}
//----------------------------------------------------------------------------------------
public MarketIndicator getPrevMarketIndicator() {
	// Returns the held instance itself, so changes made through it affect what updateBroadCast
	// later copies.
	return prevMarketIndicator;
}
//----------------------------------------------------------------------------------------
public char getScCode() {
	return scCode;
}
//----------------------------------------------------------------------------------------
public MarketIndicator getTodayMarketIndicator() {
	return todayMarketIndicator;
}
//----------------------------------------------------------------------------------------
public void setPrevMarketIndicator(MarketIndicator newPrevMarketIndicator) {
	// Replacing an indicator after construction changes the source updateBroadCast copies from; a
	// null here makes that method throw when it calls the getters.
	prevMarketIndicator = newPrevMarketIndicator;
}
//----------------------------------------------------------------------------------------
public void setScCode(char newScCode) {
	scCode = newScCode;
}
//----------------------------------------------------------------------------------------
public void setTodayMarketIndicator(MarketIndicator newTodayMarketIndicator) {
	todayMarketIndicator = newTodayMarketIndicator;
}
//----------------------------------------------------------------------------------------
public Object[] updateBroadCast() {
	
    MarketStatus ms = null;
    MarketIndicatorTable miTab = null;
    MarketIndicator prevMi = null;
    
    // Fixed slots: 0 holds MarketStatus, 1 today's indicator, 2 the previous indicator and 3
    // InstrumentClass.
    Object[] updatedBcstList = new Object[4];
    
    ms = MsgManager.getInstance().getMktStatus();
    // When no shared status exists yet, a new one is created and added to the broadcast list
    // before its code is set.
    if (ms == null) {
        ms = new MarketStatus();
        MsgManager.getInstance().addToBcstList(ms);
    }
    // set product class code
    ms.setScCode(getScCode());
    updatedBcstList[0] = ms;

    
    miTab = MsgManager.getInstance().getMarketIndicatorTable();
    // When no shared table exists yet, a new one is created and added to the broadcast list.
    if (miTab == null) {
        miTab = new MarketIndicatorTable();
        MsgManager.getInstance().addToBcstList(miTab);
    }

    MarketIndicator todayMi = miTab.getTodayMarketIndicator();
    // On the first call, a MarketIndicator built with 1 is stored in the table. Later calls update
    // that same object in place, so anyone holding it sees the new values.
    if (todayMi == null) {	// first time operation
        todayMi = new MarketIndicator(1);
        miTab.setTodayMarketIndicator(todayMi);
    }
    
	// Copying field by field, rather than swapping objects, keeps the table's entries the same
	// instances across messages.
	todayMi.setSetIndexValue(getTodayMarketIndicator().getSetIndexValue());
	todayMi.setOldSetIndexValue(getTodayMarketIndicator().getOldSetIndexValue());
	todayMi.setSET50IndexValue(getTodayMarketIndicator().getSET50IndexValue());
	todayMi.setBookClubIndexValue(getTodayMarketIndicator().getBookClubIndexValue());
	todayMi.setCMRIIndexValue(getTodayMarketIndicator().getCMRIIndexValue());
	todayMi.setHighSetIndexValue(getTodayMarketIndicator().getHighSetIndexValue());
	todayMi.setLowSetIndexValue(getTodayMarketIndicator().getLowSetIndexValue());
	todayMi.setHighSetIndexTime(getTodayMarketIndicator().getHighSetIndexTime());
	todayMi.setLowSetIndexTime(getTodayMarketIndicator().getLowSetIndexTime());
	todayMi.setHighSET50IndexValue(getTodayMarketIndicator().getHighSET50IndexValue());
	todayMi.setLowSET50IndexValue(getTodayMarketIndicator().getLowSET50IndexValue());
	todayMi.setHighSET50IndexTime(getTodayMarketIndicator().getHighSET50IndexTime());
	todayMi.setLowSET50IndexTime(getTodayMarketIndicator().getLowSET50IndexTime());
	todayMi.setTotalTrades(getTodayMarketIndicator().getTotalTrades());
	todayMi.setTotalShares(getTodayMarketIndicator().getTotalShares());
	todayMi.setTotalValue(getTodayMarketIndicator().getTotalValue());
	todayMi.setUpVolume(getTodayMarketIndicator().getUpVolume());
	todayMi.setDownVolume(getTodayMarketIndicator().getDownVolume());
	todayMi.setNoChangeVolume(getTodayMarketIndicator().getNoChangeVolume());
	todayMi.setAdvanceStock(getTodayMarketIndicator().getAdvanceStock());
	todayMi.setDeclineStock(getTodayMarketIndicator().getDeclineStock());
	todayMi.setNoChangeStock(getTodayMarketIndicator().getNoChangeStock());
	todayMi.setPrevDate(getTodayMarketIndicator().getPrevDate());
	todayMi.setSET100IndexValue(getTodayMarketIndicator().getSET100IndexValue());
	todayMi.setHighSET100IndexValue(getTodayMarketIndicator().getHighSET100IndexValue());
	todayMi.setLowSET100IndexValue(getTodayMarketIndicator().getLowSET100IndexValue());
	todayMi.setHighSET100IndexTime(getTodayMarketIndicator().getHighSET100IndexTime());
	todayMi.setLowSET100IndexTime(getTodayMarketIndicator().getLowSET100IndexTime());

	// Board totals are copied one value at a time into todayMi's own board objects rather than
	// replacing those objects.
	todayMi.getSumTotalTrades().setMainBoard(getTodayMarketIndicator().getSumTotalTrades().getMainBoard());
	todayMi.getSumTotalTrades().setOddLotBoard(getTodayMarketIndicator().getSumTotalTrades().getOddLotBoard());
	todayMi.getSumTotalTrades().setBigLotBoard(getTodayMarketIndicator().getSumTotalTrades().getBigLotBoard());
	todayMi.getSumTotalTrades().setForeignBoard(getTodayMarketIndicator().getSumTotalTrades().getForeignBoard());
	
	todayMi.getSumTotalShares().setMainBoard(getTodayMarketIndicator().getSumTotalShares().getMainBoard());
	todayMi.getSumTotalShares().setOddLotBoard(getTodayMarketIndicator().getSumTotalShares().getOddLotBoard());
	todayMi.getSumTotalShares().setBigLotBoard(getTodayMarketIndicator().getSumTotalShares().getBigLotBoard());
	todayMi.getSumTotalShares().setForeignBoard(getTodayMarketIndicator().getSumTotalShares().getForeignBoard());

	todayMi.getSumTotalValue().setMainBoard(getTodayMarketIndicator().getSumTotalValue().getMainBoard());
	todayMi.getSumTotalValue().setOddLotBoard(getTodayMarketIndicator().getSumTotalValue().getOddLotBoard());
	todayMi.getSumTotalValue().setBigLotBoard(getTodayMarketIndicator().getSumTotalValue().getBigLotBoard());
	todayMi.getSumTotalValue().setForeignBoard(getTodayMarketIndicator().getSumTotalValue().getForeignBoard());

	updatedBcstList[1] = todayMi;
	
//	for yesterday mi
    prevMi = miTab.getPrevMarketIndicator();
    // Like the today entry, the previous indicator is created on first use, here with argument 2,
    // and reused after that.
    if (prevMi == null) {	// first time operation
        prevMi = new MarketIndicator(2);
        miTab.setPrevMarketIndicator(prevMi);
    }

	// Copies only the thirteen values the constructor parses for the previous session; high and
	// low values, times and board totals are not copied.
	prevMi.setSET50IndexValue(getPrevMarketIndicator().getSET50IndexValue());
	prevMi.setBookClubIndexValue(getPrevMarketIndicator().getBookClubIndexValue());
	prevMi.setCMRIIndexValue(getPrevMarketIndicator().getCMRIIndexValue());
	prevMi.setTotalTrades(getPrevMarketIndicator().getTotalTrades());
	prevMi.setTotalShares(getPrevMarketIndicator().getTotalShares());
	prevMi.setTotalValue(getPrevMarketIndicator().getTotalValue());
	prevMi.setUpVolume(getPrevMarketIndicator().getUpVolume());
	prevMi.setDownVolume(getPrevMarketIndicator().getDownVolume());
	prevMi.setNoChangeVolume(getPrevMarketIndicator().getNoChangeVolume());
	prevMi.setAdvanceStock(getPrevMarketIndicator().getAdvanceStock());
	prevMi.setDeclineStock(getPrevMarketIndicator().getDeclineStock());
	prevMi.setNoChangeStock(getPrevMarketIndicator().getNoChangeStock());
	prevMi.setSET100IndexValue(getPrevMarketIndicator().getSET100IndexValue());

	updatedBcstList[2] = prevMi;

    // instrument class info broadcast
    InstrumentClass icls = MsgManager.getInstance().getInstrumentClass();
    // A newly created InstrumentClass is both added to the broadcast list and registered with
    // setInstrumentClass, so later calls find and reuse it.
    if(icls == null)
    {
    	icls = new InstrumentClass();
    	MsgManager.getInstance().addToBcstList(icls);
    	MsgManager.getInstance().setInstrumentClass(icls);
    }
    //set product class code
    icls.setScCode(getScCode());
    
    updatedBcstList[3] = icls;
   
    // Every slot is filled by this point, since each object is fetched or created above.
    return updatedBcstList;
}
//----------------------------------------------------------------------------------------
public boolean updateObjectData(ObjectDataBase toObjectData) {
	// Returns false because this message applies nothing to an existing object record.
	return false;		// no update data
}
//----------------------------------------------------------------------------------------
}
