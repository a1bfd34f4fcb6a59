package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.OrderBookRuleGroupTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

/**
 * Message A/S
 */
public class AS extends MessageBase {

	/** Security Number */
	private long secNumber = 0;
	/** Symbol of Security */
	private String secSymbol = "";
	/** Type of Security Type */
	private char secType = ' ';
	/** Par Value */
	private long parValue = 0;
	/** Previous Closing Price */
	private double closePrice = 0;
	/** Ceiling */
	private double ceiling = 0;
	/** Floor */
	private double floor = 0;
	/** Suspend Trade */
	private char suspend = ' ';
	/** Delist */
	private char delist = ' ';
	/** Halt Trade */
	private char halt = ' ';
	/** Suspend Client */
	private char clientID = ' ';
	/** Short Sale Halt */
	private char shortSaleHalt = ' ';
	/** Expiration Date */
	private String expiration_Date = "";

	/** Contract Size */
	private int contract_Size = 0;
	/** Instrument Name */
	private String instru_Name = "";
	/** Underlying index */
	private long underlying_Index = 0;
	/** Decimal In Price */
	private int dec_In_Price = 0;
	/** Multiplier */
	private int multiplier = 0;
	/** Tick Size Style */
	private String tickSizeStyle = "";
	/** Tick Size */
	private double tickSize = 0;
	/** First Trading Date */
	private String firstTradingDate = "";
	/** Last Trading Date */
	private String lastTradingDate = "";
	/** Series Status */
	private char seriesStatus = ' ';
	/** Currency */
	private String currency = "";
	/** Open Interest */
	private long open_Interest = 0;
	/** Combination Flag */
	private char combinationFlag = ' ';
	/** Instrument Group */
	private char instruGrp = ' ';
	/** Strike Price */
	private long strikePrice = 0;
	/** Market Index */
	private long TFEXMarket_Index = 0;
	/** TFEX Instrument Class Index */
	private long class_Index = 0;
	/** Product Group */
	private char productGrp = ' ';

	/**
	 * Optional trailing fields: each stays at its default when the message ends before it, so
	 * older, shorter messages still parse.
	 */
	private long ordBookRuleGrpIndex = 0;
	private long tickSizeID = 0;
	private char canTradeReport = ' ';
	private long tradeReportCtrl_idx = 0;
	private long blockTradeDecInPrice = 0;
	private long blockTradeTickSizeID = 0;
	/** True once every required field has been read */
	private boolean requiredFieldsRead;
	
	/**
	 * Empty message shell; sets application ID 3, message code "AS " and flow 3 before any field
	 * is parsed.
	 */
	public AS() {
		// Super
		super();
		// Set Application ID
		setAppID(3);
		// Set Message Code
		setMsgType("AS ");
		// Set Info. Flow
		setMsgFlow(3);
	}

	/**
	 * Parses one comma-separated AS message. Field 0 packs the application ID digit, a
	 * three-character message code and the security number; the rest follow in fixed order.
	 */
	public AS(String msg) {
		// Create Object
		this();
		// Index of the next field to read; every read advances it, so one field taken out of order
		// shifts all later values.
		int pos = 0;
		// Explode
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		// Any parse failure is logged and swallowed, leaving the fields read so far set and the
		// rest at their defaults.
		try {
			// Set Application ID
			appID = (fields[pos].charAt(0) - '0');
			// Set Message Code
			msgType = fields[pos].substring(1, 4).trim();
			// Set Security Number
			secNumber = StringUtils.strToLong(fields[pos].substring(4));
			
			// Move past the packed header field to the symbol.
			pos++;
			
			// Set Symbol
			secSymbol = fields[pos++];
			// Set Security Type
			secType = fields[pos++].charAt(0);
			// Set ParValue
			parValue = StringUtils.strToLong(fields[pos++]);
			// Set Closing Price
			closePrice = StringUtils.strToDouble(fields[pos++]);
			// Set Ceiling
			ceiling = StringUtils.strToDouble(fields[pos++]);
			// Set Floor
			floor = StringUtils.strToDouble(fields[pos++]);
			// Set Suspend
			suspend = fields[pos++].charAt(0);
			// Set Delist
			delist = fields[pos++].charAt(0);
			// Set Halt
			halt = fields[pos++].charAt(0);
			// Set ClientID
			clientID = fields[pos++].charAt(0);
			// Set Short Sale Halt
			shortSaleHalt = fields[pos++].charAt(0);
			// Set Expiration Date
			expiration_Date = fields[pos++];
			// Set Contract Size
			contract_Size = StringUtils.strToInt(fields[pos++]);
			// Set Instrument Name
			String tempSecName = fields[pos++];
			// The instrument name is expected to be 20 characters; a shorter piece means the name
			// itself held a comma and was split, so the next field is joined back with the comma
			// restored. Only one such comma is rejoined.
			if (tempSecName.length() != 20)
				tempSecName += ("," + fields[pos++]);
			instru_Name = tempSecName;
			// Set Underlying Index
			underlying_Index = StringUtils.strToLong(fields[pos++]);
			// Set Decimal In Price
			dec_In_Price = StringUtils.strToInt(fields[pos++]);
			// Set Multiplier
			multiplier = StringUtils.strToInt(fields[pos++]);
			// Set Tick Size Style
			tickSizeStyle = fields[pos++];
			// Set Tick Size
			tickSize = StringUtils.strToDouble(fields[pos++]);
			// Set First Trading Date
			firstTradingDate = fields[pos++];
			// Set Last Trading Date
			lastTradingDate = fields[pos++];
			// Set Series Status
			seriesStatus = fields[pos++].charAt(0);
			// Set Currency
			currency = fields[pos++];
			// Set Open Interest
			open_Interest = StringUtils.strToLong(fields[pos++]);
			// Set Combination Flag
			combinationFlag = fields[pos++].charAt(0);
			// Set Instrument Group
			instruGrp = fields[pos++].charAt(0);
			// Set Strike Price
			strikePrice = StringUtils.strToLong(fields[pos++]);
			// Set TFEX Market Index
			TFEXMarket_Index = StringUtils.strToLong(fields[pos++]);
			// Set TFEX Instrument Class Index
			class_Index = StringUtils.strToLong(fields[pos++]);
			// Set Product Group
			productGrp = fields[pos++].charAt(0);
			requiredFieldsRead = true;
			// Set Order Book Rule Group Index
			if (fields.length > pos){
				// A rule group index not yet in the table gets a new MarketStatus registered under
				// its string form, so the table holds at most one entry per index even when many
				// securities share it.
				ordBookRuleGrpIndex = StringUtils.strToLong(fields[pos++]);
				/* Create Market Status Instance */
				if (!OrderBookRuleGroupTable.getSelf().containsKey(ordBookRuleGrpIndex+""))
				{
					// MarketStatus(1) is used here for the rule group entry, while the
					// per-security status built in updateBroadCast is set to level 2.
					MarketStatus mk = new MarketStatus(1);
					mk.setNo(ordBookRuleGrpIndex);
					
					OrderBookRuleGroupTable.getSelf().put(ordBookRuleGrpIndex+"", mk);
				}
			}
			// Set Tick Size ID
			if (fields.length > pos)
				tickSizeID = StringUtils.strToLong(fields[pos++]);
			// Set Can Trade Report
			if (fields.length > pos)
				canTradeReport = fields[pos++].charAt(0);
			// Set Trade Report Control Index
			if (fields.length > pos)
				tradeReportCtrl_idx = StringUtils.strToLong(fields[pos++]);
			// Set Block Trade Decimal In Price
			if (fields.length > pos)
				blockTradeDecInPrice = StringUtils.strToLong(fields[pos++]);
			// Set Block Trade Tick Size ID
			if (fields.length > pos)
				blockTradeTickSizeID = StringUtils.strToLong(fields[pos++]);

		} catch (Exception ex) {
			// Catch possible exception
			IFisdSystem.println("Exception on Msg[AS]");
			// Logging the exception here means a bad message still yields an object, possibly with
			// only some fields filled.
			IFisdSystem.println(ex);
		}
	}

	@Override
	public byte[] getMsg() {
		// This message is only received and is never serialised back to bytes.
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

	/**
	 * Builds a Securities record from this message only when no security with this number exists
	 * yet; an existing record is returned as it is, not updated. The result is then passed to
	 * SecuritiesTable.addNewSeries.
	 */
	@Override
	public Object[] updateBroadCast() {
		if (!requiredFieldsRead)
			return null;
		// Broadcast datas
		SecuritiesTable scTab = null;
		// Stays null if lookup and creation never run, which keeps the result list null.
		Securities sc = null;
		// Stays null when the securities table is unavailable, so nothing is registered.
		Object[] updatedBcstList = null;
		// Get Securities Table
		scTab = MsgManager.getInstance().getSecuritiesTable();
		// The table instance is only checked for presence; the lookup itself uses the static
		// SecuritiesTable methods.
		if (scTab != null) {
			// Get Secuirty from list
			sc = SecuritiesTable.getSecByNumber(getSecNumber());
			// Raw integer prices are scaled by 10^decInPrice; for example, par value 1500 with
			// decInPrice 2 gives 15.00.
			if (sc == null) {
				// Create security
				sc = new Securities();
				// Set Security Numer
				sc.setSecNumber(getSecNumber());
				// Set Symbol
				sc.setInstruSymbol(getSecSymbol());
				// Set Security Type
				sc.setSecType(getSecType());
				// Set PaValue
				sc.setParValue((double) getParValue() / Math.pow(10, getDec_In_Price()));
				// Close Price
				sc.setClosePrice(getClosePrice() / Math.pow(10, getDec_In_Price()));
				// Ceiling
				sc.setCeiling(getCeiling() / Math.pow(10, getDec_In_Price()));
				// Floor
				sc.setFloor(getFloor() / Math.pow(10, getDec_In_Price()));
				// Suspend
				sc.setSuspend(getSuspend());
				// Delist
				sc.setDelist(getDelist());
				// Halt
				sc.setHalt(getHalt());
				// ClientID
				sc.setClientID(getClientID());
				// Short Sale
				sc.setShortSaleHalt(getShortSaleHalt());
				// Expiration Date
				sc.setExpirationDate(getExpiration_Date());
				// Contract Size
				sc.setContractSize(getContract_Size());
				// Instrument Name
				sc.setSecName(getInstru_Name());
				// Set Symbol
				sc.setSecSymbol(getInstru_Name().trim());
				// Underlying Index
				sc.setUnderlyingIndex(getUnderlying_Index());
				// Decimal In Price
				sc.setDecInPrice(getDec_In_Price());
				// Multiplier
				sc.setMultiplier(getMultiplier());
				// Tick Size Style
				sc.setTickSizeStyle(getTickSizeStyle());
				// Tick Size
				sc.setTickSize(getTickSize());
				// First Trading Date
				sc.setFirstTradingDate(getFirstTradingDate());
				// Last Trading Date
				sc.setLastTradingDate(getLastTradingDate());
				// Series Status
				sc.setSeriesStatus(getSeriesStatus());
				// Currency
				sc.setCurrency(getCurrency());
				// Open Interest
				sc.setOpenInterest(getOpen_Interest());
				// Combination Flag
				sc.setCombinationFlag(getCombinationFlag());
				// Instrument Group
				sc.setInstrumentGroup(getInstruGrp());
				// Strike Price
				sc.setStrikePrice((double) getStrikePrice() / Math.pow(10, getDec_In_Price()));
				// TFEX Market Index
				sc.setMarketNumber(getTFEXMarket_Index());
				// TFEX Instrument Class Index
				sc.setInstClassNumber(getClass_Index());
				// Product Group
				sc.setProductGroup(getProductGrp());
				/** Set Order Book Rules Group Index */
				sc.setGroupno(getOrdBookRuleGrpIndex());
				/** Set Tick Size ID */
				
				long tickSizeID = getTickSizeID();
				// Only a tick size ID that fits in an int is stored; an out-of-range value leaves
				// the index at the Securities default rather than a truncated number.
				if (tickSizeID >= Integer.MIN_VALUE && tickSizeID <= Integer.MAX_VALUE)
				{
					sc.setTicksizeIndex((int)tickSizeID);
				}
				
				/** Set Can trade report or not */
				sc.setCanTradeReport(getCanTradeReport() == 'Y');
				/** Set Trade report control index */
				long tradeReport_Ctrl_index = getTradeReportCtrlIdx();
				// The same int range check as for the tick size ID, for the trade report control
				// index.
				if (tradeReport_Ctrl_index >= Integer.MIN_VALUE && tradeReport_Ctrl_index <= Integer.MAX_VALUE)
				{
					sc.setTradereport_index((int)getTradeReportCtrlIdx());
				}
				
				/** Create market level status */
				sc.setMkstatus(new MarketStatus());
				sc.getMkstatus().setLevel(2);
				sc.getMkstatus().setNo(getSecNumber());
				/** Set Value for Block Trade */
				sc.setBlockTradeDecInPrice((int)getBlockTradeDecInPrice());
				sc.setBlockTradeTickSizeIndex((int)getBlockTradeTickSizeID());
					
			}
			// Always holds exactly one entry when the table is present, whether the security was
			// new or already known.
			updatedBcstList = new Object[1];
			updatedBcstList[0] = (Object) sc;
		} else {
			// Reached only when the securities table has not been set up.
			System.out.println("Impossible Operation AS");
		}
		if (updatedBcstList != null){
			// Copied into a typed array because addNewSeries takes Securities[] and the broadcast
			// list is Object[].
			Securities[] sectmp = new Securities[updatedBcstList.length];
			for (int i = 0; i < updatedBcstList.length; i ++)
			{
				sectmp[i] = (Securities) updatedBcstList[i];
			}
			SecuritiesTable.addNewSeries(sectmp);
		}
		return updatedBcstList;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	public long getSecNumber() {
		return secNumber;
	}

	public void setSecNumber(long secNumber) {
		this.secNumber = secNumber;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	public void setSecSymbol(String secSymbol) {
		this.secSymbol = secSymbol;
	}

	public char getSecType() {
		return secType;
	}

	public void setSecType(char secType) {
		this.secType = secType;
	}

	public long getParValue() {
		return parValue;
	}

	public void setParValue(long parValue) {
		this.parValue = parValue;
	}

	public double getClosePrice() {
		return closePrice;
	}

	public void setClosePrice(double closePrice) {
		this.closePrice = closePrice;
	}

	public double getCeiling() {
		return ceiling;
	}

	public void setCeiling(double ceiling) {
		this.ceiling = ceiling;
	}

	public double getFloor() {
		return floor;
	}

	public void setFloor(double floor) {
		this.floor = floor;
	}

	public char getSuspend() {
		return suspend;
	}

	public void setSuspend(char suspend) {
		this.suspend = suspend;
	}

	public char getDelist() {
		return delist;
	}

	public void setDelist(char delist) {
		this.delist = delist;
	}

	public char getHalt() {
		return halt;
	}

	public void setHalt(char halt) {
		this.halt = halt;
	}

	public char getClientID() {
		return clientID;
	}

	public void setClientID(char clientID) {
		this.clientID = clientID;
	}

	public char getShortSaleHalt() {
		return shortSaleHalt;
	}

	public void setShortSaleHalt(char shortSaleHalt) {
		this.shortSaleHalt = shortSaleHalt;
	}

	public String getExpiration_Date() {
		return expiration_Date;
	}

	public void setExpiration_Date(String expiration_Date) {
		this.expiration_Date = expiration_Date;
	}

	public int getContract_Size() {
		return contract_Size;
	}

	public void setContract_Size(int contract_Size) {
		this.contract_Size = contract_Size;
	}

	public String getInstru_Name() {
		return instru_Name;
	}

	public void setInstru_Name(String instru_Name) {
		this.instru_Name = instru_Name;
	}

	public long getUnderlying_Index() {
		return underlying_Index;
	}

	public void setUnderlying_Index(long underlying_Index) {
		this.underlying_Index = underlying_Index;
	}

	public int getDec_In_Price() {
		return dec_In_Price;
	}

	public void setDec_In_Price(int dec_In_Price) {
		this.dec_In_Price = dec_In_Price;
	}

	public int getMultiplier() {
		return multiplier;
	}

	public void setMultiplier(int multiplier) {
		this.multiplier = multiplier;
	}

	public String getTickSizeStyle() {
		return tickSizeStyle;
	}

	public void setTickSizeStyle(String tickSizeStyle) {
		this.tickSizeStyle = tickSizeStyle;
	}

	public double getTickSize() {
		return tickSize;
	}

	public void setTickSize(double tickSize) {
		this.tickSize = tickSize;
	}

	public String getFirstTradingDate() {
		return firstTradingDate;
	}

	public void setFirstTradingDate(String firstTradingDate) {
		this.firstTradingDate = firstTradingDate;
	}

	public String getLastTradingDate() {
		return lastTradingDate;
	}

	public void setLastTradingDate(String lastTradingDate) {
		this.lastTradingDate = lastTradingDate;
	}

	public char getSeriesStatus() {
		return seriesStatus;
	}

	public void setSeriesStatus(char seriesStatus) {
		this.seriesStatus = seriesStatus;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public long getOpen_Interest() {
		return open_Interest;
	}

	public void setOpen_Interest(long open_Interest) {
		this.open_Interest = open_Interest;
	}

	public char getCombinationFlag() {
		return combinationFlag;
	}

	public void setCombinationFlag(char combinationFlag) {
		this.combinationFlag = combinationFlag;
	}

	public char getInstruGrp() {
		return instruGrp;
	}

	public void setInstruGrp(char instruGrp) {
		this.instruGrp = instruGrp;
	}

	public long getStrikePrice() {
		return strikePrice;
	}

	public void setStrikePrice(long strikePrice) {
		this.strikePrice = strikePrice;
	}

	public long getTFEXMarket_Index() {
		return TFEXMarket_Index;
	}

	public void setTFEXMarket_Index(long tFEXMarket_Index) {
		TFEXMarket_Index = tFEXMarket_Index;
	}

	public long getClass_Index() {
		return class_Index;
	}

	public void setClass_Index(long class_Index) {
		this.class_Index = class_Index;
	}

	public char getProductGrp() {
		return productGrp;
	}

	public void setProductGrp(char productGrp) {
		this.productGrp = productGrp;
	}

	public long getOrdBookRuleGrpIndex() {
		return ordBookRuleGrpIndex;
	}

	public void setOrdBookRuleGrpIndex(long ordBookRuleGrpIndex) {
		this.ordBookRuleGrpIndex = ordBookRuleGrpIndex;
	}

	public long getTickSizeID() {
		return tickSizeID;
	}

	public void setTickSizeID(long tickSizeID) {
		this.tickSizeID = tickSizeID;
	}

	public char getCanTradeReport() {
		return canTradeReport;
	}

	public void setCanTradeReport(char canTradeReport) {
		this.canTradeReport = canTradeReport;
	}

	public long getTradeReportCtrlIdx() {
		return tradeReportCtrl_idx;
	}

	public void setTradeReportCtrlIdx(long tradeReportCtrl_idx) {
		this.tradeReportCtrl_idx = tradeReportCtrl_idx;
	}

	public long getTradeReportCtrl_idx() {
		return tradeReportCtrl_idx;
	}

	public void setTradeReportCtrl_idx(long tradeReportCtrl_idx) {
		this.tradeReportCtrl_idx = tradeReportCtrl_idx;
	}

	public long getBlockTradeDecInPrice() {
		return blockTradeDecInPrice;
	}

	public void setBlockTradeDecInPrice(long blockTradeDecInPrice) {
		this.blockTradeDecInPrice = blockTradeDecInPrice;
	}

	public long getBlockTradeTickSizeID() {
		return blockTradeTickSizeID;
	}

	public void setBlockTradeTickSizeID(long blockTradeTickSizeID) {
		this.blockTradeTickSizeID = blockTradeTickSizeID;
	}


}
