/*
 * Parses one comma-separated security master record into fields. updateBroadCast then turns that
 * record into a Securities entry. The constructor reads a fixed run of fields through one position
 * counter, rejoins an instrument name that was split at a comma, and reads the trailing fields
 * only while any remain. While parsing, the constructor also adds an order book rule group it has
 * not seen before to the shared OrderBookRuleGroupTable. updateBroadCast builds a Securities entry
 * only when none exists for the security number, dividing the scaled prices by ten to the power of
 * the decimal-in-price field. In either case it hands the entry to its instrument class and to
 * SecuritiesTable.addNewSeries.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.OrderBookRuleGroupTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class AS extends MessageBase {

	private long secNumber = 0L;
	private String secSymbol = "";
	private char secType = ' ';
	/**
	 * Raw scaled integer from the record; updateBroadCast divides it by 10^dec_In_Price, so 1000
	 * with dec_In_Price 2 becomes 10.0.
	 */
	private long parValue = 0L;
	/**
	 * Close, ceiling and floor hold the unscaled numbers as read, and are scaled only when copied
	 * into Securities.
	 */
	private double closePrice = 0;
	private double ceiling = 0;
	private double floor = 0;
	private char suspend = ' ';
	private char delist = ' ';
	private char halt = ' ';
	private char clientID = ' ';
	private char shortSaleHalt = ' ';

	// data for future
	private String expiration_Date = "";
	private int contract_Size = 0;
	/**
	 * May hold a comma, because the constructor rejoins it from two split fields.
	 */
	private String instru_Name = "";
	private long underlying_Index = 0;
	/**
	 * Scale for par value, close, ceiling, floor and strike price in updateBroadCast. The tick
	 * size is copied without it.
	 */
	private int dec_In_Price = 0;
	private int multiplier = 0;
	private String tickSizeStyle = "";
	private double tickSize = 0;
	private String firstTradingDate = "";
	private String lastTradingDate = "";
	private char seriesStatus = ' ';
	private String currency = "";
	private long open_Interest = 0;
	private char combinationFlag = ' ';
	private char instruGrp = ' ';
	private long strikePrice = 0;
	private long TFEXMarket_Index = 0;
	private long class_Index = 0;
	private char productGrp = ' ';
	/**
	 * Stays 0 when the record ends before the trailing fields, and 0 is then also the key used for
	 * the rule group table.
	 */
	private long ordBookRuleGrpIndex = 0;
	private long tickSizeID = 0;
	private char canTradeReport = ' ';
	private long tradeReportCtrl_idx = 0;
	private long blockTradeDecInPrice = 0;
	private long blockTradeTickSizeID = 0;

	/**
	 * The type is stored padded to three characters. The parsing constructor overwrites it with
	 * the trimmed value read from the message.
	 */
	public AS() {
		setAppID(2);
		setMsgType("AS ");
		setMsgFlow(3);
	}

	/**
	 * Any exception, such as too few fields or an empty field hit by charAt(0), is caught and
	 * logged. Fields parsed before the failure keep their values and the rest keep their defaults,
	 * so the caller never sees an error.
	 */
	public AS(String msg) {
		this();

		// The first field packs the app ID digit, a three-character type and the security number
		// with no separator.
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		// (AppID)(MsgType)(SecNumber), e1, e2, e3 ,e4 , e5, e6, e7, e8, e9

		int pos = 0;
		try {
			// Subtracting 48, the code of '0', turns the digit character into its number, so '2'
			// gives 2.
			this.appID = fields[pos].charAt(0) - 48;
			this.msgType = fields[pos].substring(1, 4).trim();
			// For a header "2AS 1234", characters 1 to 3 give "AS " and then "AS" after trimming,
			// and the rest gives security number 1234.
			this.secNumber = StringUtils.strToLong(fields[pos].substring(4));
		
			// Skips past the header field so that pos points at the symbol.
			pos ++;
			this.secSymbol = fields[pos++];
			this.secType = fields[pos++].charAt(0);
			this.parValue = StringUtils.strToLong(fields[pos++]);
			this.closePrice = StringUtils.strToDouble(fields[pos++]);
			this.ceiling = StringUtils.strToDouble(fields[pos++]);
			this.floor = StringUtils.strToDouble(fields[pos++]);
			this.suspend = fields[pos++].charAt(0);
			this.delist = fields[pos++].charAt(0);
			this.halt = fields[pos++].charAt(0);
			this.clientID = fields[pos++].charAt(0);
			this.shortSaleHalt = fields[pos++].charAt(0);
		
			//data for future
			this.expiration_Date = fields[pos++];
			this.contract_Size = StringUtils.strToInt(fields[pos++]);
			//Instru_Name may has ,
			String tempSecName = fields[pos++];
			// A name field shorter than 20 characters means the split broke it at an embedded
			// comma. The next field is appended with the comma restored, so "AB" and "CD" give
			// "AB,CD", and pos moves past both pieces so that later reads stay aligned.
			if (tempSecName.length()!= 20)
				tempSecName = tempSecName + "," + fields[pos++];
			this.instru_Name = tempSecName;
			this.underlying_Index = StringUtils.strToLong(fields[pos++]);
			this.dec_In_Price = StringUtils.strToInt(fields[pos++]);
			this.multiplier = StringUtils.strToInt(fields[pos++]);
			this.tickSizeStyle = fields[pos++];
			this.tickSize = StringUtils.strToDouble(fields[pos++]);
			this.firstTradingDate = fields[pos++];
			this.lastTradingDate = fields[pos++];
			this.seriesStatus = fields[pos++].charAt(0);
			this.currency = fields[pos++];
			this.open_Interest = StringUtils.strToLong(fields[pos++]);
			this.combinationFlag = fields[pos++].charAt(0);
			this.instruGrp = fields[pos++].charAt(0);
			this.strikePrice = StringUtils.strToLong(fields[pos++]);
			this.TFEXMarket_Index = StringUtils.strToLong(fields[pos++]);
			this.class_Index = StringUtils.strToLong(fields[pos++]);
			this.productGrp = fields[pos++].charAt(0);
			
			// optional trailing fields
			if (fields.length > pos ){
				this.ordBookRuleGrpIndex = StringUtils.strToLong(fields[pos++]);
				// add this on OrderbookRulegroup Table
				if (!OrderBookRuleGroupTable.getSelf().containsKey(this.ordBookRuleGrpIndex +"")){

					MarketStatus mk = new MarketStatus(1);
					mk.setNo(this.ordBookRuleGrpIndex);
					OrderBookRuleGroupTable.getSelf().put (this.ordBookRuleGrpIndex +"", mk);
				}
			}
			if (fields.length > pos )
				this.tickSizeID = StringUtils.strToLong (fields[pos++]);
			if (fields.length > pos )
				this.canTradeReport = fields[pos++].charAt(0);
			if (fields.length > pos )
				this.tradeReportCtrl_idx = StringUtils.strToLong (fields[pos++]);
			if (fields.length > pos )
				this.blockTradeDecInPrice = StringUtils.strToLong (fields[pos++]);
			if (fields.length > pos )
				this.blockTradeTickSizeID = StringUtils.strToLong (fields[pos++]);
		
		} catch(Exception ex){
			IFisdSystem.println("Exception on Msg[AS]");
			IFisdSystem.println ( ex);
		}

	}

	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}



	/**
	 * Returns a one-element array holding the security, or null when MsgManager has no securities
	 * table.
	 */
	public Object[] updateBroadCast(){
		SecuritiesTable scTab = null;
		Securities sc = null;
		Object[] updatedBcstList = null;
		scTab = MsgManager.getInstance().getSecuritiesTable();
		if (scTab != null) {
			// The lookup goes through the static SecuritiesTable method, and scTab serves only as
			// the null check.
			sc = SecuritiesTable.getSecByNumber(this.getSecNumber());
			// new Securities item
			if (sc == null){
				
				sc = new Securities();
				sc.setSecNumber(this.getSecNumber());
				sc.setInstruSymbol(this.getSecSymbol());
				sc.setSecType(this.getSecType());
				// The cast to double keeps the division from being integer division. Par 1000 with
				// dec_In_Price 2 gives 10.0.
				sc.setParValue((double)this.getParValue()/ Math.pow(10, this.getDec_In_Price()));
				sc.setClosePrice(this.getClosePrice() / Math.pow(10, this.getDec_In_Price()));
				sc.setCeiling(this.getCeiling() / Math.pow(10, this.getDec_In_Price()));
				sc.setFloor(this.getFloor() / Math.pow(10, this.getDec_In_Price()));
				sc.setSuspend(this.getSuspend());
				sc.setDelist(this.getDelist());
				sc.setHalt(this.getHalt());
				sc.setClientID(this.getClientID());
				sc.setShortSaleHalt(this.getShortSaleHalt());
				sc.setExpirationDate(this.getExpiration_Date());
				sc.setContractSize(this.getContract_Size());
				sc.setSecName(this.getInstru_Name());
				// The Securities symbol comes from the trimmed instrument name, while the
				// instrument symbol takes the record's own symbol field.
				sc.setSecSymbol(this.getInstru_Name().trim());
				sc.setUnderlyingIndex(this.getUnderlying_Index());
				sc.setDecInPrice(this.getDec_In_Price());
				sc.setMultiplier(this.getMultiplier());
				sc.setTickSizeStyle(this.getTickSizeStyle());
				sc.setTickSize(this.getTickSize());
				sc.setFirstTradingDate(this.getFirstTradingDate());
				sc.setLastTradingDate(this.getLastTradingDate());
				sc.setSeriesStatus(this.getSeriesStatus());
				sc.setCurrency(this.getCurrency());
				sc.setOpenInterest(this.getOpen_Interest());
				sc.setCombinationFlag(this.getCombinationFlag());
				sc.setInstrumentGroup(this.getInstruGrp());
				sc.setStrikePrice((double)this.getStrikePrice()/ Math.pow(10, this.getDec_In_Price()));
				sc.setMarketNumber(this.getTFEXMarket_Index());
				sc.setInstClassNumber(this.getClass_Index());
				sc.setProductGroup(this.getProductGrp());
				sc.setGroupno(this.getOrdBookRuleGrpIndex());
				long tickSizeID = this.getTickSizeID();
				// The ID is narrowed to int only when it fits. Otherwise the Securities keeps
				// whatever tick size index it started with.
				if (tickSizeID >= Integer.MIN_VALUE && tickSizeID <= Integer.MAX_VALUE)
					sc.setTicksizeIndex((int)tickSizeID);
				// Only an upper-case 'Y' counts as true. The space default left by a missing
				// trailing field gives false.
				sc.setCanTradeReport(this.getCanTradeReport() == 'Y');
				long tradeReportCtrl_idx = this.getTradeReportCtrl_idx();
				if (tradeReportCtrl_idx >= Integer.MIN_VALUE && tradeReportCtrl_idx <= Integer.MAX_VALUE)
					sc.setTradereport_index((int)this.getTradeReportCtrl_idx());
				// Each security gets its own level-2 status numbered with its security number,
				// unlike the level-1 status the constructor creates for rule groups.
				sc.setMkstatus(new MarketStatus());
				sc.getMkstatus().setLevel(2);
				sc.getMkstatus().setNo(this.getSecNumber());
				// These two values are narrowed by a plain int cast, without the range check used
				// for the tick size and trade report IDs.
				sc.setBlockTradeDecInPrice((int) this.getBlockTradeDecInPrice());
				sc.setBlockTradeTickSizeIndex ( (int) this.getBlockTradeTickSizeID());
				
			}
			updatedBcstList = new Object[1];
			updatedBcstList[0] = sc;
				
		} else {
			System.out.println("Impossible Operation AS");
		}
			
		// This step also runs for a security that already existed, so it is added to its
		// instrument class and to the series list again.
		if (updatedBcstList !=null){
			Securities []sectmp = new Securities[ updatedBcstList.length];
			for (int i=0; i< updatedBcstList.length; i++){
				sectmp[i] = (Securities) updatedBcstList[i];
				// The class is looked up by the number copied from class_Index, and the result is
				// used without a null check.
				InstrumentClassTable.getInstClassByNumber(sectmp[i].getInstClassNumber()).addSecuritie (sectmp[i]);
			
			}
			SecuritiesTable.addNewSeries (sectmp);
		}
		return updatedBcstList;

	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData){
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
	
	// data for future
	
	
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
