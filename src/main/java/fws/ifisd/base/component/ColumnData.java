/*
 * Describes one table column: a type key, a width, an alignment code, header text and optional
 * background and foreground colours. The type-taking constructor looks the key up
 * case-insensitively in a fixed chain of comparisons and fills in width, alignment and header
 * text. The no-arg constructor keeps the defaults: width 35, LEFT, and null for every string.
 * Setters can change any field afterwards. toString flattens text, alignment name and width into a
 * pipe-separated descriptor and ignores the type and colours.
 */
package fws.ifisd.base.component;

/**
 * Fields are plain mutable state with no validation, so a setter can leave width, alignment and
 * text in any combination, including one that no type in the constructor would produce.
 */
public class ColumnData {

	/**
	 * Comma kept as a shared static value for callers; toString in this class joins its parts with
	 * '|' and does not read it.
	 */
	public static String TOKEN_CHAR = ",";
	/**
	 * Alignment codes are 0, 1 and 2. getAlignString turns CENTER and RIGHT into their names and
	 * turns every other int, including out-of-range ones, into "LEFT".
	 */
	public static int LEFT = 0;
	public static int CENTER = 1;
	public static int RIGHT = 2;
	/**
	 * Null after the no-arg constructor. Otherwise it holds the trimmed key given to the type
	 * constructor, or the exact string later passed to setType.
	 */
	private String type = null;
	/**
	 * Default 35 stays when the no-arg constructor is used or when the type constructor's key
	 * matches none of its comparisons.
	 */
	private int width = 35;
	/**
	 * Default alignment, kept under the same conditions as the default width.
	 */
	private int align = LEFT;
	/**
	 * Header label; many types leave it null, and toString then writes an empty string in its
	 * place.
	 */
	private String text = null;
	/**
	 * Colours start null, change only through their setters, and are never part of the toString
	 * output.
	 */
	private String bgColor = null;
	private String fgColor = null;

	/**
	 * Leaves every field at its initialiser value: type, text and colours null, width 35,
	 * alignment LEFT.
	 */
	public ColumnData() {
	}

	/**
	 * Builds a column from a type key. It first trims the key, then compares it with each name in
	 * order using equalsIgnoreCase, and applies the first branch that matches. A key that matches
	 * nothing keeps width 35, LEFT and null text. A null key throws NullPointerException at the
	 * trim call. Example: " percentchange " is stored as "percentchange" and gives width 40,
	 * RIGHT, "%CHG".
	 */
	public ColumnData(String newType) {
		this();
		// The trimmed value is both stored and matched, so " Price " matches the Price branch and
		// getType later returns "Price" without the spaces.
		type = newType.trim();
		// The order of the chain matters: the first equalsIgnoreCase hit wins and no later branch
		// is checked. So "SYMBOL", "symbol" and "Symbol" all end here with width 75, LEFT and
		// "INSTRUMENT".
		if (type.equalsIgnoreCase("Symbol")) {
			// Each branch sets all three of width, align and text, so nothing from the defaults
			// carries over once a key has matched.
			width = 75;
			align = LEFT;
			text = "INSTRUMENT";
		} else if (type.equalsIgnoreCase("Price")) {
			width = 40;
			align = RIGHT;
			text = "PRICE";
		} else if (type.equalsIgnoreCase("Change")) {
			width = 40;
			align = RIGHT;
			text = "CHG";
		} else if (type.equalsIgnoreCase("PercentChange")) {
			width = 40;
			align = RIGHT;
			text = "%CHG";
		} else if (type.equalsIgnoreCase("PercentChange5Day")) {
			width = 40;
			align = RIGHT;
			text = "%CHG";
		} else if (type.equalsIgnoreCase("PercentBuy")) {
			width = 40;
			align = RIGHT;
			text = "%BUY";
		} else if (type.equalsIgnoreCase("PercentSell")) {
			width = 40;
			align = RIGHT;
			text = "%SELL";
		} else if (type.equalsIgnoreCase("PercentVolumnChange")) {
			width = 40;
			align = RIGHT;
			text = "%V_CHG";
		} else if (type.equalsIgnoreCase("ExecuteTime")) {
			width = 65;
			align = CENTER;
			text = "TIME";
		} else if (type.equalsIgnoreCase("EndTime")) {
			width = 65;
			align = CENTER;
			text = "END-TIME";
		} else if (type.equalsIgnoreCase("StartTime")) {
			width = 75;
			align = CENTER;
			text = "START-TIME";
		} else if (type.equalsIgnoreCase("Date")) {
			width = 75;
			align = CENTER;
			text = "DATE";
		} else if (type.equalsIgnoreCase("Volume")) {
			width = 65;
			align = RIGHT;
			text = "VOLUME";
		} else if (type.equalsIgnoreCase("AverageVolume5Day")) {
			width = 65;
			align = RIGHT;
			text = "AVG.VOL";
		} else if (type.equalsIgnoreCase("T_Volume")) {
			width = 65;
			align = RIGHT;
			text = "VOLUME";
		} else if (type.equalsIgnoreCase("Value")) {
			width = 60;
			align = RIGHT;
			text = "VALUE";
		} else if (type.equalsIgnoreCase("T_Value")) {
			width = 60;
			align = RIGHT;
			text = "VALUE";
		} else if (type.equalsIgnoreCase("M_Value")) {
			width = 60;
			align = RIGHT;
			text = "M_VALUE";
		} else if (type.equalsIgnoreCase("Deal")) {
			width = 35;
			align = RIGHT;
			text = "DEAL";
		} else if (type.equalsIgnoreCase("BidPrice")) {
			width = 58;
			align = RIGHT;
			text = "BID";
		} else if (type.equalsIgnoreCase("BidVolume")) {
			width = 78;
			align = RIGHT;
			text = "VOLUME";
		} else if (type.equalsIgnoreCase("BidExecute")) {
			width = 83;
			align = RIGHT;
			text = "EXECUTE";
		} else if (type.equalsIgnoreCase("BidDeal")) {
			width = 35;
			align = RIGHT;
			text = "#";
		} else if (type.equalsIgnoreCase("OfferPrice")) {
			width = 58;
			align = RIGHT;
			text = "OFFER";
		} else if (type.equalsIgnoreCase("OfferVolume")) {
			width = 78;
			align = RIGHT;
			text = "VOLUME";
		} else if (type.equalsIgnoreCase("OfferExecute")) {
			width = 83;
			align = RIGHT;
			text = "EXECUTE";
		} else if (type.equalsIgnoreCase("OfferDeal")) {
			width = 35;
			align = RIGHT;
			text = "#";
		} else if (type.equalsIgnoreCase("TotalExecute")) {
			width = 120;
			align = RIGHT;
			text = "TOTAL EXE";
		} else if (type.equalsIgnoreCase("LastTradeFlag")) {
			// Flag-style columns get a very small width and null text, so toString starts their
			// descriptor with an empty header, e.g. "|CENTER|CENTER|5|...".
			width = 5;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("StatusFlag")) {
			width = 8;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("NewsFlag")) {
			width = 8;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("Board")) {
			width = 48;
			align = CENTER;
			text = "BOARD";
		} else if (type.equalsIgnoreCase("Side")) {
			width = 38;
			align = CENTER;
			text = "SIDE";
		} else if (type.equalsIgnoreCase("LastPrice")) {
			width = 60;
			align = RIGHT;
			text = "LAST";
		} else if (type.equalsIgnoreCase("OpenPrice")) {
			width = 60;
			align = RIGHT;
			text = "OPEN";
		} else if (type.equalsIgnoreCase("ClosePrice")) {
			width = 60;
			align = RIGHT;
			text = "CLOSE";
		} else if (type.equalsIgnoreCase("HighPrice")) {
			width = 60;
			align = RIGHT;
			text = "HIGH";
		} else if (type.equalsIgnoreCase("HighPrice5Day")) {
			width = 60;
			align = RIGHT;
			text = "HIGH";
		} else if (type.equalsIgnoreCase("LowPrice")) {
			width = 60;
			align = RIGHT;
			text = "LOW";
		} else if (type.equalsIgnoreCase("LowPrice5Day")) {
			width = 60;
			align = RIGHT;
			text = "LOW";
		} else if (type.equalsIgnoreCase("Average")) {
			width = 60;
			align = RIGHT;
			text = "AVERAGE";
		} else if (type.equalsIgnoreCase("AveragePrice")) {
			width = 60;
			align = RIGHT;
			text = "AVG.PRC";
		} else if (type.equalsIgnoreCase("AveragePrice5Day")) {
			width = 60;
			align = RIGHT;
			text = "AVG.PRC";
		} else if (type.equalsIgnoreCase("BigAverage")) {
			width = 60;
			align = RIGHT;
			text = "B_AVG";
		} else if (type.equalsIgnoreCase("PercentMkt")) {
			width = 65;
			align = RIGHT;
			text = "%MKT";
		} else if (type.equalsIgnoreCase("Swing")) {
			width = 65;
			align = RIGHT;
			text = "SWING";
		} else if (type.equalsIgnoreCase("PercentSwing")) {
			width = 65;
			align = RIGHT;
			text = "%";
		} else if (type.equalsIgnoreCase("Sector")) {
			width = 65;
			align = RIGHT;
			text = "SECTOR";
		} else if (type.equalsIgnoreCase("Index")) {
			width = 65;
			align = RIGHT;
			text = "INDEX";
		} else if (type.equalsIgnoreCase("FLAG")) {
			width = 65;
			align = RIGHT;
			text = "FG";
		} else if (type.equalsIgnoreCase("MatchValue")) {
			width = 65;
			align = LEFT;
			text = "MVALUE";
		} else if (type.equalsIgnoreCase("AveragePR")) {
			width = 65;
			align = LEFT;
			text = "AVG.PR";
		} else if (type.equalsIgnoreCase("Prior")) {
			width = 65;
			align = RIGHT;
			text = "PRIOR";
		} else if (type.equalsIgnoreCase("Trade")) {
			width = 65;
			align = RIGHT;
			text = "TRADES";
		} else if (type.equalsIgnoreCase("OpenNight")) {
			width = 60;
			align = RIGHT;
			text = "OPEN.N";
		} else if (type.equalsIgnoreCase("BROKER")) {
			width = 60;
			align = RIGHT;
			text = "BROKER";
		} else if (type.equalsIgnoreCase("SELLER")) {
			width = 60;
			align = RIGHT;
			text = "SELLER";
		} else if (type.equalsIgnoreCase("BUYER")) {
			width = 60;
			align = RIGHT;
			text = "BUYER";
		} else if (type.equalsIgnoreCase("MarketStatus")) {
			// Status and index columns in this run share width 60, CENTER and null text. Their
			// header is empty unless setText is called later.
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("IUTime")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("SetIndexValue")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("SetIndexChange")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("OldSetIndexValue")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("TotalTrades")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("TotalShares")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("TotalValue")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("AdvanceStock")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("NoChangeStock")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("DeclineStock")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("Set50IndexValue")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("Set50IndexChange")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("HighSetIndexTime")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("HighSetIndexChange")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("HighSetIndexValue")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("LowSetIndexTime")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("LowSetIndexChange")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("LowSetIndexValue")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("NewsDate")) {
			width = 60;
			align = CENTER;
			text = "Date";
		} else if (type.equalsIgnoreCase("NewsTime")) {
			width = 60;
			align = CENTER;
			text = "Time";
		} else if (type.equalsIgnoreCase("NewsSource")) {
			width = 80;
			align = LEFT;
			text = "Source";
		} else if (type.equalsIgnoreCase("NewsTitle")) {
			// NewsTitle is the widest entry at 500. The other news columns sit at 60 or 80 next to
			// it.
			width = 500;
			align = LEFT;
			text = "Title";
		} else if (type.equalsIgnoreCase("BrokerNumber")) {
			width = 80;
			align = LEFT;
			text = "BR#";
		} else if (type.equalsIgnoreCase("TraderNumber")) {
			width = 80;
			align = LEFT;
			text = "TRADER";
		} else if (type.equalsIgnoreCase("AdverTime")) {
			width = 80;
			align = LEFT;
			text = "TIME";
		} else if (type.equalsIgnoreCase("TelNumber")) {
			// TelNumber gets width 200 with left alignment, the second widest entry after
			// NewsTitle.
			width = 200;
			align = LEFT;
			text = "CONTACT";
		} else if (type.equalsIgnoreCase("Text")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("ChID")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("Image")) {
			width = 60;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("Blank")) {
			width = 10;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("OrderNumber")) {
			width = 55;
			align = LEFT;
			text = "ORDER#";
		} else if (type.equalsIgnoreCase("PutThroughFlag")) {
			width = 15;
			align = CENTER;
			text = null;
		} else if (type.equalsIgnoreCase("Side")) {
			width = 30;
			align = CENTER;
			text = "SIDE";
		} else if (type.equalsIgnoreCase("Symbol")) {
			width = 70;
			align = CENTER;
			text = "STOCK";
		} else if (type.equalsIgnoreCase("OrderVolume")) {
			width = 65;
			align = RIGHT;
			text = "VOLUME";
		} else if (type.equalsIgnoreCase("OrderPrice")) {
			width = 65;
			align = RIGHT;
			text = "PRICE";
		} else if (type.equalsIgnoreCase("TotalMatch")) {
			width = 65;
			align = RIGHT;
			text = "MATCHED";
		} else if (type.equalsIgnoreCase("Unmatch")) {
			width = 65;
			align = RIGHT;
			text = "UNMATCH";
		} else if (type.equalsIgnoreCase("MatchVolume")) {
			width = 65;
			align = RIGHT;
			text = "MVOLUME";
		} else if (type.equalsIgnoreCase("MatchPrice")) {
			width = 65;
			align = RIGHT;
			text = "MPRICE";
		} else if (type.equalsIgnoreCase("PublishVolume")) {
			width = 70;
			align = RIGHT;
			text = "PUBLISH";
		} else if (type.equalsIgnoreCase("Account")) {
			width = 60;
			align = RIGHT;
			text = "ACCOUNT";
		} else if (type.equalsIgnoreCase("OrderStatus")) {
			width = 70;
			align = CENTER;
			text = "ORD-ST";
		} else if (type.equalsIgnoreCase("TTF")) {
			width = 20;
			align = CENTER;
			text = "TTF";
		} else if (type.equalsIgnoreCase("OrderType")) {
			width = 20;
			align = CENTER;
			text = "OT";
		} else if (type.equalsIgnoreCase("ServiceType")) {
			width = 40;
			align = CENTER;
			text = "STYPE";
		} else if (type.equalsIgnoreCase("Entry")) {
			width = 40;
			align = CENTER;
			text = "ENTRY";
		} else if (type.equalsIgnoreCase("OrderTime")) {
			width = 40;
			align = CENTER;
			text = "TIME";
		} else if (type.equalsIgnoreCase("DealTime")) {
			width = 40;
			align = CENTER;
			text = "D-TIME";
		} else if (type.equalsIgnoreCase("Status")) {
			width = 20;
			align = CENTER;
			text = "ST";
		} else if (type.equalsIgnoreCase("KEY")) {
			width = 20;
			align = CENTER;
			text = "KEY";
		} else if (type.equalsIgnoreCase("AcctType")) {
			width = 20;
			align = CENTER;
			text = "PC";
		} else if (type.equalsIgnoreCase("CustType")) {
			width = 20;
			align = CENTER;
			text = "TY";
		} else if (type.equalsIgnoreCase("StockType")) {
			width = 20;
			align = CENTER;
			text = "ST";
		} else if (type.equalsIgnoreCase("Quote")) {
			width = 20;
			align = CENTER;
			text = "QT";
		} else if (type.equalsIgnoreCase("BrokerID")) {
			width = 30;
			align = CENTER;
			text = "BK#";
		} else if (type.equalsIgnoreCase("BrokerOrderNumber")) {
			width = 50;
			align = CENTER;
			text = "BK.ORD#";
		} else if (type.equalsIgnoreCase("Condition")) {
			width = 30;
			align = CENTER;
			text = "C";
		} else if (type.equalsIgnoreCase("Contra")) {
			width = 40;
			align = CENTER;
			text = "Contra";
		} else if (type.equalsIgnoreCase("MatchCount")) {
			// MatchCount is right-aligned, unlike the nearby centred columns, and has no header
			// text.
			width = 50;
			align = RIGHT;
			text = null;
		} else if (type.equalsIgnoreCase("ActualPosition")) {
			width = 65;
			align = RIGHT;
			text = "ACT-POS";
		} else if (type.equalsIgnoreCase("AvailPosition")) {
			width = 65;
			align = RIGHT;
			text = "AVAIL-POS";
		} else if (type.equalsIgnoreCase("AveragePrice")) {
			width = 65;
			align = RIGHT;
			text = "COST";
		} else if (type.equalsIgnoreCase("MarketPrice")) {
			width = 65;
			align = RIGHT;
			text = "MKT-PRI";
		} else if (type.equalsIgnoreCase("Amount")) {
			width = 70;
			align = RIGHT;
			text = "AMOUNT";
		} else if (type.equalsIgnoreCase("Cost")) {
			width = 70;
			align = RIGHT;
			text = "COST";
		} else if (type.equalsIgnoreCase("AverageCost")) {
			width = 70;
			align = RIGHT;
			text = "AVG-COST";
		} else if (type.equalsIgnoreCase("CurrentValue")) {
			width = 70;
			align = RIGHT;
			text = "CURR_VAL";
		} else if (type.equalsIgnoreCase("MarketValue")) {
			width = 70;
			align = RIGHT;
			text = "VALUE";
		} else if (type.equalsIgnoreCase("GainLoss")) {
			width = 70;
			align = RIGHT;
			text = "GAIN/LOSS";
		} else if (type.equalsIgnoreCase("PercentGainLoss")) {
			width = 50;
			align = RIGHT;
			text = "%G/L";
		} else if (type.equalsIgnoreCase("Realized")) {
			width = 70;
			align = RIGHT;
			text = "REALIZED";
		} else if (type.equalsIgnoreCase("UnRealized")) {
			width = 70;
			align = RIGHT;
			text = "UNREALIZED";
		} else if (type.equalsIgnoreCase("ProfitLossTotal")) {
			width = 70;
			align = RIGHT;
			text = "TOTAL";
		} else if (type.equalsIgnoreCase("BuyOrder")) {
			width = 50;
			align = RIGHT;
			text = "BID";
		} else if (type.equalsIgnoreCase("BuyCancel")) {
			width = 50;
			align = RIGHT;
			text = "CANCEL";
		} else if (type.equalsIgnoreCase("BuyUnexecute")) {
			width = 50;
			align = RIGHT;
			text = "UNEXE";
		} else if (type.equalsIgnoreCase("BuyExecute")) {
			width = 50;
			align = RIGHT;
			text = "EXECUTE";
		} else if (type.equalsIgnoreCase("Price")) {
			width = 50;
			align = CENTER;
			text = "PRICE";
		} else if (type.equalsIgnoreCase("SellOrder")) {
			width = 50;
			align = RIGHT;
			text = "OFFER";
		} else if (type.equalsIgnoreCase("SellCancel")) {
			width = 50;
			align = RIGHT;
			text = "CANCEL";
		} else if (type.equalsIgnoreCase("SellUnexecute")) {
			width = 50;
			align = RIGHT;
			text = "UNEXE";
		} else if (type.equalsIgnoreCase("SellExecute")) {
			width = 50;
			align = RIGHT;
			text = "EXECUTE";
		} else if (type.equalsIgnoreCase("Rank")) {
			width = 60;
			align = RIGHT;
			text = "RANK";
		} else if (type.equalsIgnoreCase("No")) {
			width = 60;
			align = RIGHT;
			text = "NO.";
		} else if (type.equalsIgnoreCase("Name")) {
			width = 90;
			align = LEFT;
			text = "NAME";
		} else if (type.equalsIgnoreCase("A/O")) {
			width = 60;
			align = RIGHT;
			text = "A/O";
		} else if (type.equalsIgnoreCase("BuyValue")) {
			width = 90;
			align = RIGHT;
			text = "BUY VALUE";
		} else if (type.equalsIgnoreCase("SellValue")) {
			width = 90;
			align = RIGHT;
			text = "SELL VALUE";
		} else if (type.equalsIgnoreCase("TotalValues")) {
			width = 90;
			align = RIGHT;
			text = "TOTAL VALUE";
		} else if (type.equalsIgnoreCase("NetValue")) {
			width = 90;
			align = RIGHT;
			text = "NET VALUE";
		} else if (type.equalsIgnoreCase("Net")) {
			width = 90;
			align = RIGHT;
			text = "NET";
		} else if (type.equalsIgnoreCase("T_BuyValue")) {
			width = 90;
			align = RIGHT;
			text = "BUY VALUE";
		} else if (type.equalsIgnoreCase("T_SellValue")) {
			width = 90;
			align = RIGHT;
			text = "SELL VALUE";
		} else if (type.equalsIgnoreCase("T_NetValue")) {
			width = 90;
			align = RIGHT;
			text = "NET VALUE";
		} else if (type.equalsIgnoreCase("InitialCredit")) {
			width = 90;
			align = RIGHT;
			text = "INITIAL CREDIT";
		} else if (type.equalsIgnoreCase("Used")) {
			width = 90;
			align = RIGHT;
			text = "USED";
		} else if (type.equalsIgnoreCase("Available")) {
			width = 90;
			align = RIGHT;
			text = "AVAILABLE";
		} else if (type.equalsIgnoreCase("Start")) {
			width = 90;
			align = RIGHT;
			text = "START";
		} else if (type.equalsIgnoreCase("ShortSell")) {
			width = 90;
			align = RIGHT;
			text = "SH-SELL";
		} else if (type.equalsIgnoreCase("Level")) {
			width = 60;
			align = RIGHT;
			text = "LEVEL";
		} else if (type.equalsIgnoreCase("PercentBroker")) {
			width = 60;
			align = RIGHT;
			text = "%BRK";
		} else if (type.equalsIgnoreCase("Reason")) {
			width = 60;
			align = RIGHT;
			text = "REASON";
		} else if (type.equalsIgnoreCase("CountDown")) {
			width = 40;
			align = RIGHT;
			// CountDown sets text to "" rather than null. toString prints the same empty header
			// either way, but getText returns "" here, so a caller that tests for null sees a
			// difference.
			text = "";
		} else if (type.equalsIgnoreCase("telephone")) {
			width = 40;
			align = RIGHT;
			text = "TELEPHONE";
		} else if (type.equalsIgnoreCase("Quality")) {
			width = 40;
			align = RIGHT;
			text = "QTY";
		} else if (type.equalsIgnoreCase("BuyAmount")) {
			width = 40;
			align = RIGHT;
			text = "BUYAMT";
		} else if (type.equalsIgnoreCase("SellAmount")) {
			width = 40;
			align = RIGHT;
			text = "SELLAMT";
		} else if (type.equalsIgnoreCase("TotalAmount")) {
			width = 40;
			align = RIGHT;
			text = "TOTALAMT";
		} else if (type.equalsIgnoreCase("PerCentTotalAmount")) {
			width = 40;
			align = RIGHT;
			text = "%TAMT";
		}

	}

	/**
	 * Returns the raw code, which may be any int stored through setAlign, not only 0, 1 or 2.
	 */
	public int getAlign() {
		return align;
	}

	/**
	 * Tests CENTER first, then RIGHT, and otherwise falls back to "LEFT". Example: after
	 * setAlign(7) this returns "LEFT", and so does getAlign() == 0.
	 */
	public String getAlignString() {
		return ((getAlign() == CENTER) ? "CENTER" : ((getAlign() == RIGHT) ? "RIGHT"
				: "LEFT"));
	}

	/**
	 * Null unless setBgColor was called; the constructors never set it.
	 */
	public String getBgColor() {
		return bgColor;
	}

	/**
	 * Null unless setFgColor was called; the constructors never set it.
	 */
	public String getFgColor() {
		return fgColor;
	}

	/**
	 * May be null, both by default and for the many types whose branch sets null text.
	 */
	public String getText() {
		return text;
	}

	/**
	 * Returns whatever was stored last: the trimmed constructor key or the untrimmed setType
	 * argument.
	 */
	public String getType() {
		return type;
	}

	/**
	 * Returns the stored width, which is 35 unless a type branch or setWidth changed it.
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * No range check is done. Any value other than CENTER or RIGHT is reported by getAlignString
	 * as "LEFT".
	 */
	public void setAlign(int newAlign) {
		align = newAlign;
	}

	public void setBgColor(String newBgColor) {
		bgColor = newBgColor;
	}

	/**
	 * The value is stored as given; this class never reads or checks the colour format.
	 */
	public void setFgColor(String newFgColor) {
		fgColor = newFgColor;
	}

	/**
	 * Null is accepted here, and toString then prints an empty header.
	 */
	public void setText(String newText) {
		text = newText;
	}

	/**
	 * Only replaces the key. It does not trim, and it does not recompute width, alignment or text,
	 * so setType("Price") on a default object still leaves width 35 and LEFT.
	 */
	public void setType(String newType) {
		type = newType;
	}

	/**
	 * Any int is accepted, including zero or negative values, and toString prints it as is.
	 */
	public void setWidth(int newWidth) {
		width = newWidth;
	}

	/*******************
	 * return "text|align|CENTER|width|false|true|false|VARIABLEWIDTH"
	 */

	@Override
	public String toString() {
		// Builds the string in a fixed order: the header text or "", then "|", the alignment name,
		// the constant "|CENTER|", the width in decimal, and a constant tail. Trace: new
		// ColumnData("Price") gives text "PRICE", RIGHT and 40, so the result is
		// "PRICE|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH".
		return ((getText() != null) ? getText() : "")
				+ "|"
				+ getAlignString()
				+ "|CENTER|"
				+ new Integer(getWidth()).toString()
				+ "|false|true|false|VARIABLEWIDTH";
	}

}
