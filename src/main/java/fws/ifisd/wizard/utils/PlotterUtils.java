/*
 * Static toolkit behind a strategy plotter: it turns futures and option positions into payoff or
 * P/L curves, computes delta and gamma, picks option series by strike, and talks to a form-based
 * HTTP service. Curve builders return Vectors of double[2] points {underlying, value}, one per
 * whole-number underlying in a band of about 30% either side of a given price, and the calSummary
 * methods add such series point by point. Requests are built by createContent and sent by
 * httpPostRequest, and the returned lines go to parseData under the same query-type number. Market
 * tables, the user and several lists sit in static fields that every caller shares through plain
 * getters and setters.
 */
package fws.ifisd.wizard.utils;

import fws.ifisd.base.data.User;
import fws.ifisd.market.data.Market;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.MonthCode;
import fws.ifisd.market.data.MonthCodeTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.StringUtils;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import statistic.lib.finance.options.EuropeanDelta;
import statistic.lib.finance.options.EuropeanGamma;

public class PlotterUtils {
    /**
     * Search modes for findSecuritiesNearlyUnderlying and findSymbolNearlyUnderlying. Mode '1'
     * looks around the underlying price. Modes '2' to '5' compare strikes with the strike of a
     * given symbol, plus, minus or without one strike interval.
     */
    public static final char NEARLY_UNDERLYING_ONLY = '1';
    public static final char GREATER_THAN_OR_EQUAL_TO = '2';
    public static final char GREATER_THAN = '3';
    public static final char LESS_THAN = '4';
    public static final char EQUAL_TO = '5';

    /**
     * Codes compared with Securities.getProductGroup (F, O) and getInstrumentGroup (C, P), and
     * with the side argument of the P/L and Greek methods (L, S).
     */
    public static final char GROUP_FUTURES = 'F';
    public static final char GROUP_OPTION = 'O';
    public static final char CALL = 'C';
    public static final char PUT = 'P';
    public static final char LONG = 'L';
    public static final char SHORT = 'S';

	/**
	 * Half-width of the default plotting band as a fraction of the underlying. Both band ends are
	 * truncated to int, so for an underlying of 650.7 the calXY methods run from 650 - 195 = 455
	 * to 845, giving 391 points. The calSummaryXYTheoryPL methods multiply the unrounded
	 * underlying instead, so for small prices the two bands can differ: 3.9 gives 3 to 3 in calXY
	 * but 2 to 4 in the theory methods.
	 */
	public static final float PERCENT_INC_DEC_UNDERLY = 0.30f;

    /**
     * Query-type numbers shared by createContent and parseData, so the same number must be passed
     * to both for one exchange. createContent builds bodies for 1 to 7 only. parseData returns a
     * parsed map for 1 to 8, while 9, 10 and any other value give null.
     */
    public static final int UNDERLYING_PRICE = 1;
    public static final int ACCOUNT_PORTFOLIO = 2;
    public static final int ACCOUNT_INFO = 3;
    public static final int SEND_ORDER = 4;
    public static final int ORDER_FORCE_CLOSE = 5;
    public static final int INSTRUMENT_PRICE = 6;
    public static final int CRITERIA_VIEW_FORCECLOSE = 7;
    public static final int CRITERIA_VIEW_ZEROEQUITY = 8;
    public static final int CUST_CREDIT = 9;
    public static final int ORDER_ZERO = 10;

    /**
     * Form field names. For most fields the name is used both as the key in the param Hashtable
     * given to createContent and as the field name in the encoded body, so a caller stores each
     * value under the constant that names its field.
     */
    public static final String REQ_SESSION_CHECK = "session_check";
    public static final String REQ_SERVICE_NAME = "service_name";
    public static final String REQ_UNDERLYING = "unl";
    public static final String REQ_UNDERLYING_NAME = "unl_name";
    public static final String REQ_UNL_PRICE_SUBMIT = "unl_price";
    public static final String REQ_ACCOUNT_ID = "account_id";
    public static final String REQ_ACC_PORT_SUBMIT = "acc_port";
    public static final String REQ_ACC_INFO_SUBMIT = "acc_info";
    public static final String REQ_FORCE_CLOSE_SUBMIT = "force_close";
    public static final String REQ_ZERO_SUBMIT = "zero";
    public static final String REQ_COUNT = "count";
    public static final String REQ_INSTRU_NO = "instru_no";
    public static final String REQ_UNDERLYING_INDEX = "underlying_index";
    public static final String REQ_UNDERLYING_IDENTITY = "underlying_idextity";
    public static final String REQ_NEXT_PAGE = "next_page";
    public static final String REQ_CURRENT_PAGE = "current_page";
    public static final String REQ_LINE_PER_PAGE = "line_per_page";
    public static final String REQ_TRADER_ID = "trader_id";
    public static final String REQ_SLIP_PAGE = "slippage";
    public static final String REQ_ORDER_TYPE = "ot";
    public static final String REQ_SIDE = "side";
    public static final String REQ_INSTRUMENT_SYMBOL = "instru";
    public static final String REQ_ORDER_QTY = "qty";
    public static final String REQ_ORDER_PRICE = "price";
    public static final String REQ_ORDER_CONDITION = "con";
    public static final String REQ_PUBLISH_QTY = "pub";
    public static final String REQ_EXP_DATE = "date";
    public static final String REQ_STOP_INSTRUMENT = "stop_instru";
    public static final String REQ_STOP_CONDITION = "stop_con";
    public static final String REQ_STOP_CONDITION_PRICE = "stopcon_pr";
    public static final String REQ_SEND_ORDER_SUBMIT = "send_ord";

    /**
     * Values sent as the service_name field; each createContent case sends one of them.
     */
    public static final String UNDERLYING_PRICE_NAME = "underlying_value";
    public static final String PORTFOLIO_INFO_NAME = "portfolio_info";
    public static final String ACCOUNT_INFO_NAME = "account_info";
    public static final String REQ_FORCE_NAME = "criteria_force_close";
    public static final String ORDER_FORCE_CLOSE_NAME = "force_close";
    public static final String INSTRUMENT_PRICE_NAME = "instrument_price";
    public static final String REQ_ZERO = "req_zero";
    public static final String ZERO_EQUITY_STOP_NAME = "zero_equity_stop";

	//Response Parameter Name
	public static final String RES_HEADER = "res_header";
	/**
	 * Keys of the map that parseData returns. RES_HEADER holds a Hashtable with at least
	 * RES_STATUS. RES_BODY holds an empty String, a Hashtable or a Vector of Hashtables, depending
	 * on the query type.
	 */
	public static final String RES_BODY = "res_body";
	public static final String RES_STATUS = "status";
	public static final String RES_REASON = "reason";
	/**
	 * Keys looked for in response fields. parseData copies a row value only when its key equals
	 * one of these names, so a new server field is dropped until its key is added here and to the
	 * matching branch.
	 */
	public static final String RES_UNDERLYING_VALUE = "underlying_value";
	public static final String RES_ROW_COUNT = "count";
	public static final String RES_SIDE = "side";
	public static final String RES_INSTRU = "instru";
	public static final String RES_QTY = "qty";
	public static final String RES_AVG_PRICE = "avg_price";
	public static final String RES_LAST = "last";
	public static final String RES_THEORY_PR = "theory_pr";
	public static final String RES_CURR_PL = "curr_pl";
	public static final String RES_THEORY_PL = "theory_pl";
	public static final String RES_ORDER_NO = "order_no";
	public static final String RES_ACCOUNT_ID = "account_id";
    public static final String RES_ACCT_NAME = "acct_name";
	public static final String RES_CREDIT_AVAIL = "credit_avail";
	public static final String RES_EQUITY = "equity";
	public static final String RES_EE = "ee";
	public static final String RES_CALL_MARGIN = "call_margin";
	public static final String RES_IMR = "imr";
	public static final String RES_MMR = "mmr";
	public static final String RES_FMR = "fmr";
	public static final String RES_CALL_FORCE = "call_force";
    public static final String RES_ORDER_TYPE = "ordtype";
    public static final String RES_PRICE = "price";
    public static final String RES_CONDITION = "condition";
    public static final String RES_PUBLISH = "publish";
    public static final String RES_DATE = "date";
    public static final String RES_STOP_INSTRU = "stop_instru";
    public static final String RES_STOP_CON = "stopcon";
    public static final String RES_STOP_CON_PR = "stopcon_pr";
    public static final String RES_INSTRU_NO = "instru_no";
    public static final String RES_LAST_SALE = "last_sale";
    public static final String RES_NEXT_PAGE = "next_page";
	public static final String RES_CURRENT_PAGE = "current_page";
	public static final String RES_UNDERLYING_INDEX = "underlying_index";
	public static final String RES_PRODUCT = "product";
	public static final String RES_SLIPPAGE_RATE = "slippage_rate";
	public static final String RES_SLIPPAGE_AMOUNT = "slippage_amount";
	public static final String RES_PERCENT_SLIPPAGE = "percent_slippage";
    public static final String RES_TRADER_ID = "trader_id";
    public static final String RES_ACCOUNT_TYPE = "account_type";
    public static final String RES_PRODUCT_SORT_FLAG = "product_sort_flag";
    public static final String RES_INST_SORT_FLAG = "inst_sort_flag";
    public static final String RES_TOTAL_PAGE = "total_page";
    public static final String RES_PRODUCT_TYPE = "product_type";
    public static final String RES_INSTRUMENT_SYMBOL = "instrument_symbol";
    public static final String RES_AVAI_VOL = "avai_vol";
    public static final String RES_ORDER_VOL = "order_vol";
    public static final String RES_OPEN_CLOSE_FLAG = "open_close_flag";
    public static final String RES_STOP_PRICE = "stop_price";
    public static final String RES_PAGE = "page";
    public static final String RES_MODE = "mode";
    public static final String RES_LINE_TYPE = "line_type";
    public static final String RES_ORIGINAL_VOL = "original_vol";
	public static final String RES_FC_ROW_H = "head_r";

	/**
	 * parseData counts any first header field that contains RES_OK anywhere as success, and it
	 * stores RES_OK or RES_ERROR under RES_STATUS.
	 */
	public static final String RES_OK = "ok";
	public static final String RES_ERROR = "error";

	public static final String RES_COUNT = "count";
    /**
     * Keys of the per-position Hashtables read by the calSummaryXYTheoryPL methods. Their values
     * are Strings. SIDE must be non-empty, since its first char is taken as the side code.
     * SELECTED holds "0" for a position that the filtering overload leaves out.
     */
    public static final String NEW_ORDER = "new_order";
    public static final String EDIT_ABLE = "edit_able";
    public static final String SELECTED = "selected";
    public static final String LOAD = "load";
    public static final String IMPORT = "import";
    public static final String SEND = "send";
    public static final String SIDE = "side";
    public static final String INSTRUMENT = "instrument";
    public static final String QTY = "qty";
    public static final String AVG_PRICE = "avg_price";
    public static final String MULTIPLIER = "multiplier";
    public static final String LAST_EXEC = "last_exec";
    public static final String DELTA = "Delta";
    public static final String GAMMA = "Gamma";
    public static final String THEOR_PRICE = "theor_price";
    public static final String CURRENT_PL = "current_pl";
    public static final String THEORY_PL = "theory_pl";

    public static final String OT_SELECT = "ot_select";
    public static final String OT_LOAD = "ot_load";
    public static final String OT_NEW = "ot_new";
    public static final String OT_EDIT = "ot_edit";
    public static final String OT_SEND = "ot_send";
    public static final String OT_ORDTYPE = "ot_ordtype";
    public static final String OT_SIDE = "ot_side";
    public static final String OT_INSTRU = "ot_instru";
    public static final String OT_QTY = "ot qty";
    public static final String OT_PRICE = "ot_price";
    public static final String OT_PUBLISH = "ot_publish";
    public static final String OT_CONDITION = "ot_condition";
    public static final String OT_DATE = "ot_date";
    public static final String OT_STATUS_TEXT = "status_text";

	/**
	 * Shared reference data and session lists. All start null. Setters replace them wholesale and
	 * getters hand out the same object. The four Vector fields can instead be created empty by the
	 * create methods. No access here is synchronized.
	 */
	private static SecuritiesTable securitiesTable;
	private static Securities[] securities;

	private static MonthCodeTable monthCodeTable;

	private static UnderlyingTable underlyingTable;
	private static Underlying[] underlying;

	private static MarketTable marketTable;
	private static Market[] market;

	private static Vector portInfoList; //Hashtable
	private static Vector orderTempletList; //Hashtable
	private static User UserInfo;
	private static Vector fcList; //ForceClose
	private static Vector ctFcList; //ForceClose Config


	/**
	 * Every other member is static; an instance carries no state, and its one instance method,
	 * showInfo, is empty.
	 */
	public PlotterUtils() {
		super();
	}

	/**
	 * this method use for calculate Current P/L each Instrument
	 * @param group
	 * @param side 'L' = Long, 'S' = Short
	 * @param last_exec
	 * @param avg_price
	 * @param multiplier
	 * @param qty
	 * @return
	 */
	public static double calCurrentPL(char group, char side, double last_exec, double avg_price, double multiplier, int qty) {
		// Futures and options use the same formula: price change times multiplier times quantity,
		// with the sign turned for a short. Example, long with avg 900, last 910, multiplier 200,
		// qty 2: (910 - 900) * 200 * 2 = 4000; the same position short gives -4000. Any other
		// group or side breaks out of the switch and returns 0.0.
		switch(group) {
			case PlotterUtils.GROUP_FUTURES: //Futures
				switch(side) {
		        	case PlotterUtils.LONG: //'L'
		        		return (last_exec - avg_price) * multiplier * qty;
		        	case PlotterUtils.SHORT: //'S'
		        		return (avg_price - last_exec) * multiplier * qty;
				}
				break;
			case PlotterUtils.GROUP_OPTION: //Option
				switch(side) {
		        	case PlotterUtils.LONG: //'L'
		        		return (last_exec - avg_price) * multiplier * qty;
		        	case PlotterUtils.SHORT: //'S'
		        		return (avg_price - last_exec) * multiplier * qty;
				}
				break;
		}

		return 0.0;
	}

	/**
	 * to calculate Delta
	 * @param secSymbol
	 * @param underlying
	 * @param side
	 * @return
	 */
	public static double calDelta(String secSymbol, double underlying, char side)
	{
		// Returns the delta for one contract at the given underlying. A symbol that is not in
		// SecuritiesTable gives 0. A long future gives 1 and a short one -1 without any model
		// call. Options are priced by EuropeanDelta with a continuous yield, and any exception from
		// it gives 0.
		double result = 0;
		EuropeanDelta delta = new EuropeanDelta();
		double price = 0.0;
		double rish = 0.0;
		double yield = 0.0;
		double hisvol = 0.0;
		double timeM = 0.0;
		double assetPrice = 0.0;
		String tempSymbol = secSymbol;
		// The lookup goes through the static SecuritiesTable.getSecBySymbol, not through the
		// securitiesTable field of this class.
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec == null) {
			System.out.println("Not have this instrument");
			return 0.0;
		}
		char type = sec.getInstrumentGroup(); //CALL,PUT
		char sec_productgroup = sec.getProductGroup(); //FUTURES,OPTION
		char sec_type = sec.getSecType(); //LONG,SHORT
		// side is checked only here, so an option gives the same delta for a long and a short
		// position.
		if (sec_productgroup == GROUP_FUTURES) { //Futures
			if (side == LONG) { //'L'
				return 1;
			} else if (side == SHORT) { //'S'
				return -1;
			}
		}

		// For a call or put, the strike comes from the Securities record and the symbol is cut
		// before the last occurrence of the type letter to form the month-code key; for example
		// XYZH08C900 becomes XYZH08. If the letter is absent or at index 0, the full symbol is
		// kept.
		if (type == CALL || type == PUT) //CALL,PUT
		{
			price = sec.getStrikePrice();
			int p = secSymbol.lastIndexOf(type);
			if (p > 0) {
				tempSymbol = secSymbol.substring(0, p);
			}
		}

		//get Risk free Rate
		MonthCode mc = MonthCodeTable.getMonthCode(tempSymbol);
		// With no MonthCode entry, rate, yield, volatility and time all stay 0.0 and are still
		// passed to the model. Futures and options read separate parameter sets. The time to
		// maturity is divided by 365.0, so 73 becomes 0.2.
		if (mc != null) {
			if (sec_productgroup == GROUP_FUTURES) { //Futures
				rish = mc.getFutureRishFreeRate();
				yield = mc.getFutureDividendYield();
				hisvol = mc.getFutureHisVol();
			} else { //Option
				rish = mc.getOptionrishFreeRate();
				yield = mc.getOptiondividendYield();
				hisvol = mc.getOptionhisVol();
			}
			timeM = mc.getTimeToMaturity(tempSymbol) / 365.0;
		}

		try {
			// The else branch takes every type that is not CALL. Arguments go in as yield,
			// underlying, strike, rate, volatility, time.
			if (type == CALL) {
				result = delta.callDeltaWithYield( yield, underlying, price, rish, hisvol, timeM);
			} else { //PUT
				result = delta.putDeltaWithYield( yield, underlying, price, rish, hisvol,timeM);
			}
		} catch (Exception ex) {
			System.out.println("Exception in CalDelta");
			ex.printStackTrace();
			return 0.0;
		}

		return result;
	}

	/**
	 * to calculate Gamma
	 * @param secSymbol
	 * @param underlying
	 * @param side
	 * @return
	 */
	public static double calGamma(String secSymbol, double underlying, char side) {
		// Follows the same lookup as calDelta. An unknown symbol or any future gives 0.0, and the
		// side argument is not read. Strike, symbol key and MonthCode parameters are gathered the
		// same way before one optionGammaWithYield call.
		EuropeanGamma eval = new EuropeanGamma();
		double price = 0.0;
		double rish = 0.0;
		double yield = 0.0;
		double hisvol = 0.0;
		double timeM = 0.0;
		String tempSymbol = secSymbol;
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec == null) {
			System.out.println("Not have this instrument");
			return 0.0;
		}

		char productgroup = sec.getProductGroup();
		char type = sec.getInstrumentGroup(); //CALL,PUT
		if (productgroup == GROUP_FUTURES) { //Futures
			return 0.0;
		}

		if (type == CALL || type == PUT) //CALL,PUT
		{
			price = sec.getStrikePrice();
			int p = secSymbol.lastIndexOf(type);
			if (p > 0) {
				tempSymbol = secSymbol.substring(0, p);
			}
		}

		//get Risk free Rate
		MonthCode mc = MonthCodeTable.getMonthCode(tempSymbol);
		// Without a MonthCode entry, every model input except the underlying and the strike stays
		// 0.0.
		if (mc != null) {
			if (productgroup == GROUP_FUTURES) { //Futures
				rish = mc.getFutureRishFreeRate();
				yield = mc.getFutureDividendYield();
				hisvol = mc.getFutureHisVol();
			} else { //Option
				rish = mc.getOptionrishFreeRate();
				yield = mc.getOptiondividendYield();
				hisvol = mc.getOptionhisVol();
			}
			timeM = mc.getTimeToMaturity(tempSymbol) / 365.0;
		}

		// An exception from the model is printed and the method falls through to return 0.0.
		try {
			return eval.optionGammaWithYield( yield, underlying, price, rish, hisvol, timeM);
		} catch (Exception ex) {
			System.out.println("Exception in CalGammaPrice");
			ex.printStackTrace();
		}

		return 0.0;
	}

	/**
	 * this method use for calculate one point of Long Call to plot graph  Long Call
	 * @param underlying
	 * @param strikeprice
	 * @param avgprice
	 * @param multiplier
	 * @param Qty
	 * @return payoff at the given underlying
	 */
	public static double calLongCall(double underlying, double strikeprice, double avgprice, double multiplier , int Qty)
	{
		// A zero strike or zero premium is treated as no position and gives 0.0. Example, strike
		// 900, premium 20, multiplier 50, qty 1: at 950 the value is (50 - 20) * 50 = 1500; at 880
		// it is (0 - 20) * 50 = -1000, the whole premium.
		if (strikeprice != 0 && avgprice != 0) {
			return (Math.max(0, (underlying - strikeprice)) - avgprice) * multiplier * Qty;
		}
		return 0.0;
	}

	/**
	 * this method use for calculate one point of Long future to plot graph  Long Futures
	 * @param underlying
	 * @param last_exec
	 * @param multiplier
	 * @return
	 */
	public static double calLongFutures(double underlying, double last_exec, double multiplier, int Qty) {
		// Linear in the underlying with no zero guard. At 920 with entry 900, multiplier 200 and
		// qty 3, the value is 20 * 200 * 3 = 12000.
		return (underlying - last_exec) * multiplier * Qty;
	}

	/**
	 * this method use for calculate one point Long Put to plot graph  Long Put
	 * @param underlying
	 * @param strikeprice
	 * @param avgprice
	 * @param multipler
	 * @param Qty
	 * @return payoff at the given underlying
	 */
	public static double calLongPut(double underlying, double strikeprice, double avgprice, double multipler , int Qty)
	{
		// Has the same zero guard as calLongCall. With strike 900 and premium 20, the per-unit
		// value at 850 is 50 - 20 = 30 and at 950 is -20.
		if (strikeprice != 0 && avgprice != 0){
			return (Math.max(0, (strikeprice - underlying)) - avgprice ) * multipler * Qty;
		}
		return 0.0;
	}

	/**
	 * this method use for calculate one point Short Call to plot graph
	 * @param underlying
	 * @param strikeprice
	 * @param avgprice
	 * @param multiplier
	 * @param Qty
	 * @return payoff at the given underlying
	 */
	public static double calShortCall(double underlying, double strikeprice, double avgprice, double multiplier, int Qty)
	{
		// Unlike the other option legs, this one has no zero check on strike or premium. The
		// premium is kept while the underlying stays at or below the strike. With strike 900 and
		// premium 20, the per-unit value at 880 is 20 and at 950 is -50 + 20 = -30.
		return (Math.min(0, (strikeprice - underlying)) + avgprice) * multiplier * Qty;
	}

	/**
	 * this method use for calculate one point Short future to plot graph
	 * @param underlying
	 * @param last_exec
	 * @param multiplier
	 * @return
	 */
	public static double calShortFutures(double underlying, double last_exec, double multiplier, int Qty) {
		// Mirror of calLongFutures: a rise from 900 to 920 with multiplier 200 and qty 3 gives
		// -12000.
		return (last_exec - underlying) * multiplier * Qty;
	}

	/**
	 * this method use for calculate one point Short Put to plot graph
	 * @param underlying
	 * @param strikeprice
	 * @param avgprice
	 * @param multiplier
	 * @param Qty
	 * @return payoff at the given underlying
	 */
	public static double calShortPut(double underlying, double strikeprice, double avgprice, double multiplier , int Qty)
	{
		// A zero strike or premium gives 0.0. With strike 900 and premium 20, the per-unit value
		// at 950 is 20 and at 870 is -30 + 20 = -10.
		if (strikeprice !=0 && avgprice != 0) {
			return (Math.min(0, (underlying - strikeprice)) + avgprice ) * multiplier * Qty;
		}
		return 0.0;
	}

    /**
     * use for calculate strike Price interval
     * @param sec
     * @return strike Price interval
     */
    public static int calStrikePriceInterval(Securities[] sec)
    {
		// The interval is read from the first option in array order and the element right after
		// it, with the difference truncated to int. The result is only a strike interval when that
		// next element exists and is the next strike of the same series; for example, strikes 900
		// then 925 give 25. A null array, or one with no option, gives 0.
		int spi = 0;
        if (sec==null) {
        	return 0;
        }

		for (int i = 0; i < sec.length; i++) {
			if (sec[i].getProductGroup() == PlotterUtils.GROUP_OPTION) { //Option
				spi = (int)(sec[i + 1].getStrikePrice() - sec[i].getStrikePrice());
				System.out.println("Strike Price Interval = " + spi);
				break;
			}
		}

		return spi;
    }

	/**
	 * this method use for calculate Summary XY at Maturity in case Payoff / PL At Maturity
	 * @param payoffList
	 * @return summary XY
	 */
	public static Vector calSummaryXYMaturityPL(Vector payoffList)
	{
		// payoffList is a Vector of series, each a Vector of double[2] {x, y}. The point count
		// follows the first series, and every other series must have at least that many points. At
		// each index the y values are added and x is taken from the last series, so the series are
		// expected to share one x grid; for example, (900, 1500) and (900, -400) give (900, 1100).
		// Null input gives null and an empty list gives an empty Vector.
		Vector xyMaturity = new Vector();
		int c = 0;
		if (payoffList == null) return null;
		if (payoffList.isEmpty()) return xyMaturity;
		Vector xylist = (Vector)payoffList.elementAt(0);
		for (int i = 0; i < xylist.size(); i++) { //Array point x,y of each calculate type
			double x = 0;
			double y = 0;
			for (int j = 0; j < payoffList.size(); j++) {
				Vector v = (Vector)payoffList.elementAt(j);
				double[] xy = (double[])v.elementAt(i);
				x = xy[0];
				y += xy[1];
			}

			double[] coor = new double[2];
			coor[0] = x;
			coor[1] = y;
			xyMaturity.addElement(coor);
		}

		return xyMaturity;
	}

	/**
	 * this method use for calculate strategy X,Y
	 * @param dSet
	 * @return
	 */
	public static Vector calSummaryXYStrategy(PlotDataSet[] dSet) {
		// Adds the y arrays of at most the first three data sets and ignores the rest. The x
		// values and the point count come from dSet[0], so dSet needs at least one element, and
		// the second and third y arrays must be at least as long as its x array.
		Vector v = new Vector();
		double[] xLines = dSet[0].getXDatas();
		double[] yLines0 = dSet[0].getYDatas();
		double[] yLines1 = null;
		double[] yLines2 = null;

		if (dSet.length >= 2) {
			yLines1 = dSet[1].getYDatas();
		}
		if (dSet.length >= 3) {
			yLines2 = dSet[2].getYDatas();
		}

		int c = xLines.length;
		for (int i = 0; i < c; i++) {
			double x = xLines[i];
			double y = yLines0[i];
			if (yLines1 != null) y += yLines1[i];
			if (yLines2 != null) y += yLines2[i];
			double[] xy = new double[2];
			xy[0] = x;
			xy[1] = y;
			v.addElement(xy);
		}

		return v;
	}

	/**
	 * this method use for calculate strategy X,Y
	 * @param dataSet
	 * @return
	 */
	public static Vector calSummaryXYStrategy(Vector dataSet) {
		// Same point-wise sum as calSummaryXYMaturityPL: the count comes from the first series, x
		// from the last, and y is added over all of them. Null gives null and an empty Vector
		// gives an empty Vector.
		Vector xyStratey = new Vector();
		int c = 0;
		if (dataSet == null) return null;
		if (dataSet.isEmpty()) return xyStratey;
		Vector xylist = (Vector)dataSet.elementAt(0);
		for (int i = 0; i < xylist.size(); i++) { //Array point x,y of each calculate type
			double x = 0;
			double y = 0;
			for (int j = 0; j < dataSet.size(); j++) {
				Vector v = (Vector)dataSet.elementAt(j);
				double[] xy = (double[])v.elementAt(i);
				x = xy[0];
				y += xy[1];
			}

			double[] coor = new double[2];
			coor[0] = x;
			coor[1] = y;
			xyStratey.addElement(coor);
		}

		return xyStratey;
	}

	/**
	 * this method use for calculate Summary XY at Theory PL
	 * @param underlying
	 * @param theoryInfo
	 * @return summary XY of Theory
	 */
	public static Vector calSummaryXYTheoryPL(double underlying, Vector theoryInfo)
	{
		// theoryInfo must not be null; an empty one returns an empty Vector. For every whole
		// underlying in the ±30% band, each position's theoretical price at that level is turned
		// into its P/L and the P/Ls are summed. The cost is therefore band width times position
		// count calls into TheoryPrice.
		Vector v = new Vector();
		if (theoryInfo.isEmpty()) return v;
		double theorypl = 0;
		int min_underly = (int) underlying - (int)(underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)(underlying * PERCENT_INC_DEC_UNDERLY);
		int c = 0;
		for (int i = min_underly; i <= max_underly; i++) {
			double xy[] = new double[2];
			xy[0] = i;
			double y = 0;
			for (int j = 0; j < theoryInfo.size(); j++) {
				//get Information from Hashtable
				char side = ((String)((Hashtable)theoryInfo.elementAt(j)).get(SIDE)).charAt(0);
				String instru = (String)((Hashtable)theoryInfo.elementAt(j)).get(INSTRUMENT);
				int qty = StringUtils.strToInt((String)((Hashtable)theoryInfo.elementAt(j)).get(QTY));
				double avg = StringUtils.strToDouble((String)((Hashtable)theoryInfo.elementAt(j)).get(AVG_PRICE));
				double last_exec = StringUtils.strToDouble((String)((Hashtable)theoryInfo.elementAt(j)).get(LAST_EXEC));

				//calculate Theory PL
				double theoryprice = 0;

				Securities sec = SecuritiesTable.getSecBySymbol(instru);

				// The theoretical price is computed for the position's instrument at the loop's
				// underlying i. It is then turned into P/L using the side, the average price and
				// the quantity.
				theoryprice = TheoryPrice.calTheoryPrice(instru, i);
				theorypl = TheoryPrice.calTheoryPL(side, instru, avg, qty, theoryprice);
				y += theorypl;
			}
			xy[1] = y;

			v.addElement(xy);
		}

		return v;
	}

	/**
	 * this method use for calculate Summary XY at Theory PL
	 * @param underlying
	 * @param theoryInfo
	 * @return summary XY of Theory
	 */
	@SuppressWarnings("unchecked")
	public static Vector calSummaryXYTheoryPL(double underlying, Vector theoryInfo, int minUnderly, int maxUnderly)
	{
		// Works like the two-argument form with two added rules. First, a positive minUnderly or
		// maxUnderly replaces that end of the ±30% band, while 0 or a negative value keeps the
		// default. Second, entries whose SELECTED is "0" add nothing. Every entry needs a SELECTED
		// value, since equals is called on it. Example: underlying 1000 with minUnderly 900 and
		// maxUnderly 0 runs from 900 to 1300.
		Vector v = new Vector();
		if (theoryInfo.isEmpty()) return v;
		double theorypl = 0;
		int min_underly = (int) underlying - (int)(underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)(underlying * PERCENT_INC_DEC_UNDERLY);
		if (minUnderly > 0) min_underly = minUnderly;
		if (maxUnderly > 0) max_underly = maxUnderly;
		for (int i = min_underly; i <= max_underly; i++) {
			double xy[] = new double[2];
			xy[0] = i;
			double y = 0;
			for (int j = 0; j < theoryInfo.size(); j++) {
				String select = (String)((Hashtable)theoryInfo.elementAt(j)).get(SELECTED);
				if (!select.equals("0")) {
					//get Information from Hashtable
					char side = ((String)((Hashtable)theoryInfo.elementAt(j)).get(SIDE)).charAt(0);
					String instru = (String)((Hashtable)theoryInfo.elementAt(j)).get(INSTRUMENT);
					int qty = StringUtils.strToInt((String)((Hashtable)theoryInfo.elementAt(j)).get(QTY));
					double avg = StringUtils.strToDouble((String)((Hashtable)theoryInfo.elementAt(j)).get(AVG_PRICE));
					double last_exec = StringUtils.strToDouble((String)((Hashtable)theoryInfo.elementAt(j)).get(LAST_EXEC));

					//calculate Theory PL
					double theoryprice = 0;

					Securities sec = SecuritiesTable.getSecBySymbol(instru);

					theoryprice = TheoryPrice.calTheoryPrice(instru, i);
					theorypl = TheoryPrice.calTheoryPL(side, instru, avg, qty, theoryprice);
					y += theorypl;
				}
			}
			xy[1] = y;

			v.addElement(xy);
		}

		return v;
	}

	/**
	 * this method use for calculate Summary XY at Theory PL
	 * @param underlying
	 * @param theoryInfo
	 * @return summary XY of Theory
	 */
	@SuppressWarnings("unchecked")
	public static Vector calSummaryXYTheoryPL2(double underlying, Vector theoryInfo)
	{
		// Builds the x grid once with TheoryPrice.getlistUnderlying over the ±30% band, passing 1
		// as its last argument. It then asks lineGraphPL for a whole curve per position and adds
		// the curves point by point. Unlike calSummaryXYTheoryPL, it reads no SELECTED value, and
		// an empty theoryInfo still yields one point per grid value with y 0.
		int min_underly = (int) underlying - (int)(underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)(underlying * PERCENT_INC_DEC_UNDERLY);
		double[] underlyinglist = TheoryPrice.getlistUnderlying(min_underly, max_underly, 1);

		Vector sumxy = new Vector();
		Vector tmp = new Vector();
		for (int i = 0; i < theoryInfo.size(); i++) {
			//get Information from Hashtable
			char side = ((String)((Hashtable)theoryInfo.elementAt(i)).get(SIDE)).charAt(0);
			String instru = (String)((Hashtable)theoryInfo.elementAt(i)).get(INSTRUMENT);
			int qty = StringUtils.strToInt((String)((Hashtable)theoryInfo.elementAt(i)).get(QTY));
			double avg = StringUtils.strToDouble((String)((Hashtable)theoryInfo.elementAt(i)).get(AVG_PRICE));
			double last_exec = StringUtils.strToDouble((String)((Hashtable)theoryInfo.elementAt(i)).get(LAST_EXEC));

			//calculate Theory PL
			Vector pl = TheoryPrice.lineGraphPL(side, instru, avg, qty, underlyinglist);
			tmp.addElement(pl);
		}

		// x comes from the shared grid. Each curve from lineGraphPL must hold at least as many
		// double[] points as the grid, and only their y values are used.
		for (int i = 0; i < underlyinglist.length; i++) { //Array point x,y of each calculate type
			double[] xy = new double[2];
			xy[0] = underlyinglist[i];
			double y = 0;
			for (int j = 0; j < tmp.size(); j++) {
				Vector v = (Vector)tmp.elementAt(j);
				double[] d = (double[])v.elementAt(i);
				y += d[1];
			}
			xy[1] = y;

			sumxy.addElement(xy);
		}
		return sumxy;
	}

	/**
	 * this method use for calculate n point of Long Call to plot graph  Long Call at Payoff
	 * @param underlying
	 * @param strikeprice
	 * @param avgprice
	 * @param multiplier
	 * @param Qty
	 * @return x,y axie of each graph
	 */
	public static Vector calXYLongCall(double underlying, double strikeprice, double avgprice, double multiplier, int Qty)
	{
		// Makes one point per whole underlying from (int)underlying minus 30% to plus 30%, both
		// ends included, each valued by calLongCall. For an underlying of 1000 that is 700 to
		// 1300, or 601 points.
		Vector v = new Vector();
		int c = 0;
		int min_underly = (int) underlying - (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		for (int i = min_underly; i <= max_underly; i++) {
			double y = calLongCall(i, strikeprice, avgprice, multiplier, Qty);
			double d[] = new double[2];
			d[0] = i;
			d[1] = y;

			v.addElement(d);
		}
		return v;
	}

	/**
	 * this method use for calculate n point of Long Call to plot graph  Long Call at Payoff
	 * @param underlying
	 * @param strikeprice
	 * @param avgprice
	 * @param multiplier
	 * @param Qty
	 * @return x,y axie of each graph
	 */
	public static Vector calXYLongCall(double underlying, double strikeprice, double avgprice, double multiplier, int Qty, int minUnderly, int maxUnderly)
	{
		// A positive minUnderly or maxUnderly replaces the matching band end, and 0 or less keeps
		// the default. If the chosen minimum is above the maximum, the loop never runs and the
		// Vector comes back empty.
		Vector v = new Vector();
		int min_underly = (int) underlying - (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		if (minUnderly > 0) min_underly = minUnderly;
		if (maxUnderly > 0) max_underly = maxUnderly;
		int c = 0;
		for (int i = min_underly; i <= max_underly; i++) {
			double y = calLongCall(i, strikeprice, avgprice, multiplier, Qty);
			double d[] = new double[2];
			d[0] = i;
			d[1] = y;

			v.addElement(d);
		}
		return v;
	}

	/**
	 * this method use for calculate n point of Long future to plot graph  Long Futures at Payoff
	 * the Futures that you have bought cost last_exec
	 * @param underlying
	 * @param last_exec
	 * @param multiplier
	 * @return
	 */
	public static Vector calXYLongFutures(double underlying, double last_exec, double multiplier, int Qty) {
		// Samples the straight-line futures payoff over the default band; with an underlying of
		// 900 the points run from 630 to 1170.
		Vector v = new Vector();
		int min_underly = (int) underlying - (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int c = 0;
		for (int i = min_underly; i <= max_underly; i++) {
			double y = calLongFutures(i, last_exec, multiplier, Qty);
			double d[] = new double[2];
			d[0] = i; //xAxis
			d[1] = y; //yAxis

			v.addElement(d);
		}
		return v;
	}

	/**
	 * this method use for calculate n point of Long future to plot graph  Long Futures at Payoff
	 * the Futures that you have bought cost last_exec
	 * @param underlying
	 * @param last_exec
	 * @param multiplier
	 * @return
	 */
	public static Vector calXYLongFutures(double underlying, double last_exec, double multiplier, int Qty, int minUnderly, int maxUnderly) {
		// The band ends can be fixed by passing positive bounds, for example 800 and 1000 for 201
		// points. Passing 0 for either end keeps its ±30% default.
		Vector v = new Vector();
		int min_underly = (int) underlying - (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		if (minUnderly > 0) min_underly = minUnderly;
		if (maxUnderly > 0) max_underly = maxUnderly;

		int c = 0;
		for (int i = min_underly; i <= max_underly; i++) {
			double y = calLongFutures(i, last_exec, multiplier, Qty);
			double d[] = new double[2];
			d[0] = i; //xAxis
			d[1] = y; //yAxis

			v.addElement(d);
		}
		return v;
	}

	/**
	 * this method use for calculate n point Long Put to plot graph  Long Put at Payoff
	 * @param underlying
	 * @param strikeprice
	 * @param avgprice
	 * @param multipler
	 * @param Qty
	 * @return x,y axie of each graph
	 */
	public static Vector calXYLongPut(double underlying, double strikeprice, double avgprice, double multipler, int Qty)
	{
		// Samples the long-put payoff over the default band. Points below the strike carry
		// intrinsic value, and points at or above it sit at minus premium times multiplier and
		// quantity. If strike or premium is 0, every point is 0.0.
		Vector v = new Vector();
		int min_underly = (int) underlying - (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int c = 0;
		for (int i = min_underly; i <= max_underly; i++) {
			double y = calLongPut(i, strikeprice, avgprice, multipler, Qty);
			double d[] = new double[2];
			d[0] = i;
			d[1] = y;

			v.addElement(d);
		}

		return v;
	}

	/**
	 * this method use for calculate n point Long Put to plot graph  Long Put at Payoff
	 * @param underlying
	 * @param strikeprice
	 * @param avgprice
	 * @param multipler
	 * @param Qty
	 * @return x,y axie of each graph
	 */
	public static Vector calXYLongPut(double underlying, double strikeprice, double avgprice, double multipler, int Qty, int minUnderly, int maxUnderly)
	{
		// Uses the same bound override rule as the other seven-argument calXY methods: only
		// positive minUnderly and maxUnderly take effect.
		Vector v = new Vector();
		int min_underly = (int) underlying - (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		if (minUnderly > 0) min_underly = minUnderly;
		if (maxUnderly > 0) max_underly = maxUnderly;
		int c = 0;
		for (int i = min_underly; i <= max_underly; i++) {
			double y = calLongPut(i, strikeprice, avgprice, multipler, Qty);
			double d[] = new double[2];
			d[0] = i;
			d[1] = y;

			v.addElement(d);
		}

		return v;
	}

	/**
	 * this method use for calculate n point Short Call to plot graph  Short Call at Payoff
	 * @param underlying
	 * @param strikeprice
	 * @param avgprice
	 * @param multiplier
	 * @param Qty
	 * @return x,y axie of each graph
	 */
	public static Vector calXYShortCall(double underlying, double strikeprice, double avgprice, double multiplier, int Qty)
	{
		// Samples the short-call payoff over the default band. Because calShortCall has no zero
		// guard, a zero premium still yields a real curve: with strike 900 it is 0 up to 900 and
		// drops by multiplier times quantity for each unit above.
		Vector v = new Vector();
		int min_underly = (int) underlying - (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int c = 0;
		for (int i = min_underly; i <= max_underly; i++) {
			double y = calShortCall(i, strikeprice, avgprice, multiplier, Qty);
			double d[] = new double[2];
			d[0] = i; //xAxis
			d[1] = y; //yAxis

			v.addElement(d);
		}

		return v;
	}

	/**
	 * this method use for calculate n point Short Call to plot graph  Short Call at Payoff
	 * @param underlying
	 * @param strikeprice
	 * @param avgprice
	 * @param multiplier
	 * @param Qty
	 * @return x,y axie of each graph
	 */
	public static Vector calXYShortCall(double underlying, double strikeprice, double avgprice, double multiplier, int Qty, int minUnderly, int maxUnderly)
	{
		// A positive minUnderly or maxUnderly narrows or widens the sampled range; a non-positive
		// value leaves that end at the ±30% default.
		Vector v = new Vector();
		int min_underly = (int) underlying - (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		if (minUnderly > 0) min_underly = minUnderly;
		if (maxUnderly > 0) max_underly = maxUnderly;
		int c = 0;
		for (int i = min_underly; i <= max_underly; i++) {
			double y = calShortCall(i, strikeprice, avgprice, multiplier, Qty);
			double d[] = new double[2];
			d[0] = i; //xAxis
			d[1] = y; //yAxis

			v.addElement(d);
		}

		return v;
	}

	/**
	 * this method use for calculate n point Short future to plot graph  Short Futures at Payoff
	 * @param underlying
	 * @param last_exec
	 * @param multiplier
	 * @return
	 */
	public static Vector calXYShortFutures(double underlying, double last_exec, double multiplier, int Qty) {
		// Mirror of calXYLongFutures over the same band; the line crosses zero at last_exec.
		Vector v = new Vector();
		int min_underly = (int) underlying - (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int c = 0;
		for (int i = min_underly; i <= max_underly; i++) {
			double y = calShortFutures(i, last_exec, multiplier, Qty);
			double d[] = new double[2];
			d[0] = i; //xAxis
			d[1] = y; //yAxis

			v.addElement(d);
		}
		return v;
	}

	/**
	 * this method use for calculate n point Short future to plot graph  Short Futures at Payoff
	 * @param underlying
	 * @param last_exec
	 * @param multiplier
	 * @return
	 */
	public static Vector calXYShortFutures(double underlying, double last_exec, double multiplier, int Qty, int minUnderly, int maxUnderly) {
		// Same range rules as calXYLongFutures with bounds: only positive bounds override the
		// default ends.
		Vector v = new Vector();
		int min_underly = (int) underlying - (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		if (minUnderly > 0) min_underly = minUnderly;
		if (maxUnderly > 0) max_underly = maxUnderly;
		int c = 0;
		for (int i = min_underly; i <= max_underly; i++) {
			double y = calShortFutures(i, last_exec, multiplier, Qty);
			double d[] = new double[2];
			d[0] = i; //xAxis
			d[1] = y; //yAxis

			v.addElement(d);
		}
		return v;
	}

	/**
	 * this method use for calculate n point Short Put to plot graph  Short Put at Payoff
	 * @param underlying
	 * @param strikeprice
	 * @param avgprice
	 * @param multiplier
	 * @param Qty
	 * @return x,y axie of each graph
	 */
	public static Vector calXYShortPut(double underlying, double strikeprice, double avgprice, double multiplier, int Qty)
	{
		// Samples the short-put payoff over the default band. It is flat at the premium at and
		// above the strike and falls by one multiplier times quantity per unit below it.
		Vector v = new Vector();
		int min_underly = (int) underlying - (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int c = 0;
		for (int i = min_underly; i <= max_underly; i++) {
			double y = calShortPut(i, strikeprice, avgprice, multiplier, Qty);
			double d[] = new double[2];
			d[0] = i;
			d[1] = y;

			v.addElement(d);
		}

		return v;
	}

	/**
	 * this method use for calculate n point Short Put to plot graph  Short Put at Payoff
	 * @param underlying
	 * @param strikeprice
	 * @param avgprice
	 * @param multiplier
	 * @param Qty
	 * @return x,y axie of each graph
	 */
	public static Vector calXYShortPut(double underlying, double strikeprice, double avgprice, double multiplier, int Qty, int minUnderly, int maxUnderly)
	{
		// Positive minUnderly and maxUnderly override the band ends; for example, 850 and 950 give
		// 101 points.
		Vector v = new Vector();
		int min_underly = (int) underlying - (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		int max_underly = (int) underlying + (int)((int)underlying * PERCENT_INC_DEC_UNDERLY);
		if (minUnderly > 0) min_underly = minUnderly;
		if (maxUnderly > 0) max_underly = maxUnderly;
		int c = 0;
		for (int i = min_underly; i <= max_underly; i++) {
			double y = calShortPut(i, strikeprice, avgprice, multiplier, Qty);
			double d[] = new double[2];
			d[0] = i;
			d[1] = y;

			v.addElement(d);
		}

		return v;
	}


	public static String createContent(int queryType, Hashtable param)
	{
		// Returns an application/x-www-form-urlencoded body for httpPostRequest. Each name and
		// value goes through the one-argument URLEncoder.encode, which uses the platform default
		// charset. Most cases end with a submit field whose value is its own name, for example
		// unl_price=unl_price. A value missing from param makes encode throw a
		// NullPointerException, which the catch turns into null; a query type without a case also
		// gives null.
		String ctTemp = "";
		try {
			switch(queryType) {
				case UNDERLYING_PRICE:
					ctTemp =
						URLEncoder.encode(REQ_SESSION_CHECK) + "=" + URLEncoder.encode((String)param.get(REQ_SESSION_CHECK))
							+ "&" + URLEncoder.encode(REQ_SERVICE_NAME) + "=" + URLEncoder.encode(UNDERLYING_PRICE_NAME)
							+ "&" + URLEncoder.encode(REQ_UNDERLYING_INDEX) + "=" + URLEncoder.encode((String)param.get(REQ_UNDERLYING_INDEX)) + "&"
							+ URLEncoder.encode(REQ_UNDERLYING_IDENTITY) + "=" + URLEncoder.encode((String)param.get(REQ_UNDERLYING_IDENTITY)) + "&"
							+ URLEncoder.encode(REQ_UNL_PRICE_SUBMIT) + "=" + URLEncoder.encode(REQ_UNL_PRICE_SUBMIT);
					break;
				case ACCOUNT_PORTFOLIO:
					ctTemp =
						URLEncoder.encode(REQ_SESSION_CHECK) + "=" + URLEncoder.encode((String)param.get(REQ_SESSION_CHECK))
							+ "&" + URLEncoder.encode(REQ_SERVICE_NAME) + "=" + URLEncoder.encode(PORTFOLIO_INFO_NAME)
							+ "&" + URLEncoder.encode(REQ_ACCOUNT_ID) + "=" + URLEncoder.encode((String)param.get(REQ_ACCOUNT_ID)) + "&"
							+ URLEncoder.encode(REQ_TRADER_ID) + "=" + URLEncoder.encode((String)param.get(REQ_TRADER_ID)) + "&"
							+ URLEncoder.encode(REQ_ACC_PORT_SUBMIT) + "=" + URLEncoder.encode(REQ_ACC_PORT_SUBMIT);
					break;
				case ACCOUNT_INFO:
					ctTemp =
						URLEncoder.encode(REQ_SESSION_CHECK) + "=" + URLEncoder.encode((String)param.get(REQ_SESSION_CHECK))
							+ "&" + URLEncoder.encode(REQ_SERVICE_NAME) + "=" + URLEncoder.encode(ACCOUNT_INFO_NAME)
							+ "&" + URLEncoder.encode(REQ_ACCOUNT_ID) + "=" + URLEncoder.encode((String)param.get(REQ_ACCOUNT_ID)) + "&"
							+ URLEncoder.encode(REQ_ACC_INFO_SUBMIT) + "=" + URLEncoder.encode(REQ_ACC_INFO_SUBMIT);
					break;
				case SEND_ORDER:
					// Twelve values must be present in param, from the session check to the
					// stop-condition price; a single absent one makes the whole result null.
					ctTemp =
						URLEncoder.encode(REQ_SESSION_CHECK) + "=" + URLEncoder.encode((String)param.get(REQ_SESSION_CHECK))
							+ "&" + URLEncoder.encode(REQ_SERVICE_NAME) + "=" + URLEncoder.encode(ORDER_FORCE_CLOSE_NAME)
							+ "&" + URLEncoder.encode(REQ_ORDER_TYPE) + "=" + URLEncoder.encode((String)param.get(REQ_ORDER_TYPE)) + "&"
							+ URLEncoder.encode(REQ_SIDE) + "=" + URLEncoder.encode((String)param.get(REQ_SIDE)) + "&"
							+ URLEncoder.encode(REQ_INSTRUMENT_SYMBOL) + "=" + URLEncoder.encode((String)param.get(REQ_INSTRUMENT_SYMBOL)) + "&"
							+ URLEncoder.encode(REQ_ORDER_QTY) + "=" + URLEncoder.encode((String)param.get(REQ_ORDER_QTY))  + "&"
							+ URLEncoder.encode(REQ_ORDER_PRICE) + "=" + URLEncoder.encode((String)param.get(REQ_ORDER_PRICE))  + "&"
							+ URLEncoder.encode(REQ_ORDER_CONDITION) + "=" + URLEncoder.encode((String)param.get(REQ_ORDER_CONDITION)) + "&"
							+ URLEncoder.encode(REQ_PUBLISH_QTY) + "=" + URLEncoder.encode((String)param.get(REQ_PUBLISH_QTY)) + "&" //pub=
							+ URLEncoder.encode(REQ_EXP_DATE) + "=" + URLEncoder.encode((String)param.get(REQ_EXP_DATE)) + "&"
							+ URLEncoder.encode(REQ_STOP_INSTRUMENT) + "=" + URLEncoder.encode((String)param.get(REQ_STOP_INSTRUMENT)) + "&" //stop_instru
							+ URLEncoder.encode(REQ_STOP_CONDITION) + "=" + URLEncoder.encode((String)param.get(REQ_STOP_CONDITION)) + "&"
							+ URLEncoder.encode(REQ_STOP_CONDITION_PRICE) + "=" + URLEncoder.encode((String)param.get(REQ_STOP_CONDITION_PRICE))  + "&"
							+ URLEncoder.encode(REQ_SEND_ORDER_SUBMIT) + "=" + URLEncoder.encode(REQ_SEND_ORDER_SUBMIT);
					break;
				case ORDER_FORCE_CLOSE:
					// The rows to close travel as one req_data value stored under the literal
					// "req_data" rather than a REQ_ constant, so the caller must put it under that
					// exact key.
					ctTemp =
						URLEncoder.encode(REQ_SESSION_CHECK) + "=" + URLEncoder.encode((String)param.get(REQ_SESSION_CHECK))
							+ "&" + URLEncoder.encode(REQ_SERVICE_NAME) + "=" + URLEncoder.encode(ORDER_FORCE_CLOSE_NAME)
							+ "&" + URLEncoder.encode(REQ_ACCOUNT_ID) + "=" + URLEncoder.encode((String)param.get(REQ_ACCOUNT_ID)) + "&"
							+ URLEncoder.encode("req_data") + "=" + URLEncoder.encode((String)param.get("req_data")) + "&"
							+ URLEncoder.encode(REQ_FORCE_CLOSE_SUBMIT) + "=" + URLEncoder.encode(REQ_FORCE_CLOSE_SUBMIT);
					break;
				case CRITERIA_VIEW_FORCECLOSE:
					ctTemp =
						URLEncoder.encode(REQ_SESSION_CHECK) + "=" + URLEncoder.encode((String)param.get(REQ_SESSION_CHECK))
							+ "&" + URLEncoder.encode(REQ_SERVICE_NAME) + "=" + URLEncoder.encode(REQ_FORCE_NAME)
							+ "&" + URLEncoder.encode(REQ_ACCOUNT_ID) + "=" + URLEncoder.encode((String)param.get(REQ_ACCOUNT_ID)) + "&"
							+ URLEncoder.encode(REQ_TRADER_ID) + "=" + URLEncoder.encode((String)param.get(REQ_TRADER_ID)) + "&"
							+ URLEncoder.encode(REQ_COUNT) + "=" + URLEncoder.encode((String)param.get(REQ_COUNT)) + "&"
							+ URLEncoder.encode(REQ_FORCE_CLOSE_SUBMIT) + "=" + URLEncoder.encode(REQ_FORCE_CLOSE_SUBMIT);
					break;
				case INSTRUMENT_PRICE:
					// This body ends with instru_no and carries no submit field, unlike the other
					// cases.
					ctTemp =
						URLEncoder.encode(REQ_SESSION_CHECK) + "=" + URLEncoder.encode((String)param.get(REQ_SESSION_CHECK))
							+ "&" + URLEncoder.encode(REQ_SERVICE_NAME) + "=" + URLEncoder.encode(INSTRUMENT_PRICE_NAME)
							+ "&" + URLEncoder.encode(REQ_COUNT) + "=" + URLEncoder.encode((String)param.get(REQ_COUNT)) + "&"
							+ URLEncoder.encode(REQ_INSTRU_NO) + "=" + URLEncoder.encode((String)param.get(REQ_INSTRU_NO));
					break;
				default:
					return null;
			}
			return ctTemp;
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Each create method allocates only when its list is null, so repeated calls keep the existing
	 * contents; the matching setter can still replace the list or set it to null.
	 */
	public static void createCtFcList() {
		if (ctFcList == null) ctFcList = new Vector();
	}

	public static void createFcList() {
		if (fcList == null) fcList = new Vector();
	}

	public static void createOrderTempletList() {
		if (orderTempletList == null) orderTempletList = new Vector();
	}

	public static void createPortInofoList() {
		if (portInfoList == null) portInfoList = new Vector();
	}

	/**
	 * this method use for get Call Option to Plot Graph When You click in NearlyUnderlying or GreatThanOrEqualTo (=>) or Greater Than (>)
	 * @param sec
	 * @param underlying
	 * @param strikePriceInterval
	 * @param findType
	 * @param SecSymbol
	 * @return
	 */
	public static Securities findSecuritiesNearlyUnderlying(Securities[] sec, double underlying, int strikePriceInterval, char findType, char optionType, char expMonth, String expYear, String SecSymbol)
	{
        // Symbols are read by position: char 3 must equal expMonth (a letter such as
        // getExipredMonth returns), chars 4 and 5 must equal expYear, and char 6 must equal
        // optionType. A symbol shorter than seven characters that reaches these checks throws. The
        // result is the matching Securities, or null when none qualifies or findType is not '1' to
        // '5'.
        double strike_price = 0.0;
		Securities securities = null;
		switch(findType) {
			case NEARLY_UNDERLYING_ONLY: //'1'
				// Mode '1' scans only options whose strike lies strictly inside (underlying -
				// interval, underlying + interval). Inside that window both distance tests hold,
				// so l and r are the same absolute distance to the underlying. Until something is
				// kept, tp is reset to that distance for each option; after a keep, a later
				// matching option is kept only if it is no farther than the last one kept.
				double ru = underlying + strikePriceInterval;
				double lu = underlying - strikePriceInterval;
				double tp = 0.0;
				int c = 0;
				Securities[] tempsec = new Securities[2];
				for (int i = 0; i < sec.length; i++) {
					if (sec[i].getProductGroup() == PlotterUtils.GROUP_OPTION) { //Option
						if ((sec[i].getStrikePrice() > lu) && (sec[i].getStrikePrice() < ru)) {
							double r = 0.0;
							double l = 0.0;

							if (sec[i].getStrikePrice() > lu) {
								l = Math.abs(sec[i].getStrikePrice() - underlying);
								if (c == 0) tp = l;
							}
                            if (sec[i].getStrikePrice() < ru) {
								r = Math.abs(sec[i].getStrikePrice() - underlying);
								if (c == 0) tp = r;
							}

							if (tp != 0.0 && (l <= tp || r <= tp)) {
								if (sec[i].getSecSymbol().charAt(3) == expMonth && sec[i].getSecSymbol().substring(4, 6).equals(expYear)) {
									if (sec[i].getSecSymbol().charAt(6) == optionType) {
										tempsec[c] = sec[i];
                                        if (l != 0.0) {
                                        	tp = l;
                                        } else {
                                            tp = r;
                                        }
										c++;
									}
								}
							}
						}
					}
				}

				//get Nearly Underlying Option
				if (tempsec[1] != null) {
					double t1 = tempsec[0].getStrikePrice();
					double t2 = tempsec[1].getStrikePrice();
					if (Math.abs(t1 - underlying) < Math.abs(t2 - underlying)) { //get nearly
						securities = tempsec[0];
					} else {
						securities = tempsec[1];
					}
				} else {
					securities = tempsec[0];
				}

				break;
			case GREATER_THAN_OR_EQUAL_TO: //'2'
	            // Modes '2' to '5' first take the strike of the security whose symbol equals
	            // SecSymbol, or 0.0 if there is none. They then return the first element in array
	            // order whose strike equals a target and whose month, year and type letters match.
	            // Strikes are compared with exact double equality.
	            strike_price = 0.0;
				for (int i = 0; i < sec.length; i++) {
					if (sec[i].getSecSymbol().equals(SecSymbol)) {
						strike_price = sec[i].getStrikePrice();
						break;
					}
				}
				// Mode '2' accepts either the same strike or one interval higher, whichever
				// appears first in the array, so the same strike is not preferred.
				for (int i = 0; i < sec.length; i++) {
					if ((sec[i].getStrikePrice() == strike_price) || (sec[i].getStrikePrice() ==
		               	 strike_price + strikePriceInterval)) {
						if (sec[i].getSecSymbol().charAt(3) ==expMonth &&
							sec[i].getSecSymbol().substring(4, 6).equals(expYear)) { //get expireMonth and expireYear
							if (sec[i].getSecSymbol().charAt(6) ==optionType) {
								securities = sec[i];
								break;
							}
						}
					}
				}
				break;
			case GREATER_THAN: //'3'
				strike_price = 0.0;
				for (int i = 0; i < sec.length; i++) {
					if(sec[i].getSecSymbol().equals(SecSymbol)) {
						strike_price = sec[i].getStrikePrice();
						break;
					}
				}
				for (int i = 0; i < sec.length; i++) {
					// The target is one interval above; a reference strike of 900 with interval 25
					// looks for 925.
					if(sec[i].getStrikePrice() == strike_price + strikePriceInterval) {
						if (sec[i].getSecSymbol().charAt(3) == expMonth &&
							sec[i].getSecSymbol().substring(4, 6).equals(expYear)) { //get expireMonth and expireYear
							if (sec[i].getSecSymbol().charAt(6) == optionType) {
								securities = sec[i];
								break;
							}
						}
					}
				}
				break;
			case LESS_THAN: //'4'
				strike_price = 0.0;
				for (int i = 0; i < sec.length; i++) {
					if(sec[i].getSecSymbol().equals(SecSymbol)) {
						strike_price = sec[i].getStrikePrice();
						break;
					}
				}
				for (int i = 0; i < sec.length; i++) {
					// The target is one interval below, for example 875 for a reference of 900 and
					// an interval of 25.
					if(sec[i].getStrikePrice() == strike_price - strikePriceInterval) {
						if (sec[i].getSecSymbol().charAt(3) == expMonth &&
							sec[i].getSecSymbol().substring(4, 6).equals(expYear)) { //get expireMonth and expireYear
							if (sec[i].getSecSymbol().charAt(6) == optionType) {
								securities = sec[i];
								break;
							}
						}
					}
				}
				break;
			case EQUAL_TO: //'5'
				strike_price = 0.0;
				for (int i = 0; i < sec.length; i++) {
					if(sec[i].getSecSymbol().equals(SecSymbol)) {
						strike_price = sec[i].getStrikePrice();
						break;
					}
				}
				for (int i = 0; i < sec.length; i++) {
					// The target is the reference strike itself, which lets a different month,
					// year or type at that strike be found.
					if(sec[i].getStrikePrice() == strike_price) {
						if (sec[i].getSecSymbol().charAt(3) == expMonth &&
							sec[i].getSecSymbol().substring(4, 6).equals(expYear)) { //get expireMonth and expireYear
							if (sec[i].getSecSymbol().charAt(6) == optionType) {
								securities = sec[i];
								break;
							}
						}
					}
				}

				break;
		}

		return securities;
	}

	public static String findSymbolNearlyUnderlying(Securities[] sec, double underlying, int strikePriceInterval, char findType, char optionType, char expMonth, String expYear, String SecSymbol)
	{
		// Runs the same search as findSecuritiesNearlyUnderlying but returns the symbol and logs
		// to standard output. Modes '2' to '5' and an unknown findType return an empty string when
		// nothing matches, while mode '1' with nothing kept returns null from strtmp[0][0].
		String InstruSym = "";
        double strike_price = 0.0;
		switch(findType) {
			case NEARLY_UNDERLYING_ONLY: //'1'
				double ru = underlying + strikePriceInterval;
				double lu = underlying - strikePriceInterval;
				double tp = 0.0;
				int c = 0;
				Securities[] tempsec = new Securities[2];
				String[][] strtmp = new String[2][2];
				for (int i = 0; i < sec.length; i++) {
					if (sec[i].getProductGroup() == PlotterUtils.GROUP_OPTION) { //Option
						if ((sec[i].getStrikePrice() > lu) && (sec[i].getStrikePrice() < ru)) {
							double r = 0.0;
							double l = 0.0;

							if (sec[i].getStrikePrice() > lu) {
								l = Math.abs(sec[i].getStrikePrice() - underlying);
								if (c == 0) tp = l;
							}
                            if (sec[i].getStrikePrice() < ru) {
								r = Math.abs(sec[i].getStrikePrice() - underlying);
								if (c == 0) tp = r;
							}

							if (tp != 0.0 && (l <= tp || r <= tp)) {
								if (sec[i].getSecSymbol().charAt(3) == expMonth && sec[i].getSecSymbol().substring(4, 6).equals(expYear)) {
									if (sec[i].getSecSymbol().charAt(6) == optionType) {
										// strtmp keeps each kept symbol with its strike as text;
										// the final choice re-parses the strike with
										// StringUtils.strToDouble instead of reading tempsec.
										strtmp[c][0] = sec[i].getSecSymbol();
										strtmp[c][1] = "" + sec[i].getStrikePrice();
										tempsec[c] = sec[i];
                                        if (l != 0.0) {
                                        	tp = l;
                                        } else {
                                            tp = r;
                                        }
										c++;
									}
								}
							}
						}
					}
				}

				//get Nearly Underlying Option
				if (strtmp[1][0] != null) {
					double t1 = StringUtils.strToDouble(strtmp[0][1]);
					double t2 = StringUtils.strToDouble(strtmp[1][1]);
					if (Math.abs(t1 - underlying) < Math.abs(t2 - underlying)) { //get nearly
						InstruSym = strtmp[0][0];
						System.out.println("\n2 InstrumentSymbol[" + InstruSym + "] StrikePrice["+strtmp[0][1]+"]");
					} else {
						InstruSym = strtmp[1][0];
						System.out.println("\n2 InstrumentSymbol[" + InstruSym + "] StrikePrice["+strtmp[1][1]+"]");
					}
				} else {
					InstruSym = strtmp[0][0];
					System.out.println("\n1 InstrumentSymbol[" + InstruSym + "] StrikePrice["+strtmp[1][1]+"]");
				}

				break;
			case GREATER_THAN_OR_EQUAL_TO: //'2'
	            strike_price = 0.0;
				for (int i = 0; i < sec.length; i++) {
					if (sec[i].getSecSymbol().equals(SecSymbol)) {
						strike_price = sec[i].getStrikePrice();
						break;
					}
				}
				for (int i = 0; i < sec.length; i++) {
					if ((sec[i].getStrikePrice() == strike_price) || (sec[i].getStrikePrice() ==
		               	 strike_price + strikePriceInterval)) {
							if (sec[i].getSecSymbol().charAt(3) ==expMonth &&
							sec[i].getSecSymbol().substring(4, 6).equals(expYear)) { //get expireMonth and expireYear
							if (sec[i].getSecSymbol().charAt(6) ==optionType) {
								System.out.println("Sec2 = " + sec[i].getSecSymbol() + " price2 = " + sec[i].getStrikePrice());
								InstruSym = sec[i].getSecSymbol();
								break;
							}
						}
					}
				}
				break;
			case GREATER_THAN: //'3'
				strike_price = 0.0;
				for (int i = 0; i < sec.length; i++) {
					if(sec[i].getSecSymbol().equals(SecSymbol)) {
						strike_price = sec[i].getStrikePrice();
						break;
					}
				}

				for (int i = 0; i < sec.length; i++) {
					if(sec[i].getStrikePrice() == strike_price + strikePriceInterval) {
						if (sec[i].getSecSymbol().charAt(3) == expMonth &&
							sec[i].getSecSymbol().substring(4, 6).equals(expYear)) { //get expireMonth and expireYear
							if (sec[i].getSecSymbol().charAt(6) == optionType) {
								System.out.println("Sec2 = " + sec[i].getSecSymbol() + " price2 = " + sec[i].getStrikePrice());
								InstruSym = sec[i].getSecSymbol();
								break;
							}
						}
					}
				}
				break;
			case LESS_THAN: //'4'
				strike_price = 0.0;
				for (int i = 0; i < sec.length; i++) {
					if(sec[i].getSecSymbol().equals(SecSymbol)) {
						strike_price = sec[i].getStrikePrice();
						break;
					}
				}
				for (int i = 0; i < sec.length; i++) {
					if(sec[i].getStrikePrice() == strike_price - strikePriceInterval) {
						if (sec[i].getSecSymbol().charAt(3) == expMonth &&
							sec[i].getSecSymbol().substring(4, 6).equals(expYear)) { //get expireMonth and expireYear
							if (sec[i].getSecSymbol().charAt(6) == optionType) {
								System.out.println("Sec2 = " + sec[i].getSecSymbol() + " price2 = " + sec[i].getStrikePrice());
								InstruSym = sec[i].getSecSymbol();
								break;
							}
						}
					}
				}
				break;
			case EQUAL_TO: //'5'
				strike_price = 0.0;
				for (int i = 0; i < sec.length; i++) {
					if(sec[i].getSecSymbol().equals(SecSymbol)) {
						strike_price = sec[i].getStrikePrice();
						break;
					}
				}
				for (int i = 0; i < sec.length; i++) {
					if(sec[i].getStrikePrice() ==strike_price) {
						if (sec[i].getSecSymbol().charAt(3) == expMonth &&
							sec[i].getSecSymbol().substring(4, 6).equals(expYear)) { //get expireMonth and expireYear
							if (sec[i].getSecSymbol().charAt(6) == optionType) {
								System.out.println("Sec2 = " + sec[i].getSecSymbol() + " price2 = " + sec[i].getStrikePrice());
								InstruSym = sec[i].getSecSymbol();
								break;
							}
						}
					}
				}

				break;
		}

		return InstruSym;
	}

	/**
	 * Getters return the stored reference itself, which is null until the matching setter or
	 * create method has run.
	 */
	public static Vector getCtFcList() {
		return ctFcList;
	}

	public static char getExipredMonth(int m) {
		// Maps month numbers 1 to 12 to the futures month-code letters F, G, H, J, K, M, N, Q, U,
		// V, X, Z, the same letter that symbol position 3 holds in the find methods. Any other
		// number gives '0'.
		switch (m)
        {
        	case 1:
            	return 'F';
            case 2:
            	return 'G';
            case 3:
            	return 'H';
            case 4:
            	return 'J';
            case 5:
            	return 'K';
            case 6:
            	return 'M';
            case 7:
            	return 'N';
            case 8:
            	return 'Q';
            case 9:
            	return 'U';
            case 10:
            	return 'V';
            case 11:
            	return 'X';
            case 12:
            	return 'Z';
        }
		return '0';
	}

	public static Vector getFcList() {
		return fcList;
	}

	public static Market[] getMarket() {
		return market;
	}

	public static MarketTable getMarketTable() {
		return marketTable;
	}

	public static MonthCodeTable getMonthCodeTable() {
		return monthCodeTable;
	}


	public static Vector getOrderTempletList() {
		return orderTempletList;
	}

	public static Vector getPortInfoList() {
		return portInfoList;
	}

	public static Securities[] getSecurities() {
		return securities;
	}

	public static SecuritiesTable getSecuritiesTable() {
		return securitiesTable;
	}

	public static Underlying[] getUnderlying() {
		return underlying;
	}

	public static UnderlyingTable getUnderlyingTable() {
		return underlyingTable;
	}

	public static User getUserInfo() {
		return UserInfo;
	}

	public static int getYEAR(Locale locale) {
		// A null locale falls back to the default Calendar.getInstance; either way the result is
		// the current year field of that calendar.
		Calendar c;
        if (locale == null)
        	c = Calendar.getInstance();
        else
        {
        	c = Calendar.getInstance(locale);
        }
        return c.get(Calendar.YEAR);
    }

	public static Vector httpPostRequest(String _url, String content)
	{
		// Posts content to _url as a form body and returns the response as a Vector of Strings, or
		// null on any exception. The request stream is closed before the response is read, and the
		// response is decoded with the platform default charset.
		OutputStreamWriter out = null;
		BufferedReader in = null;
		try {
			URL url = new URL(_url);
			URLConnection uconn = url.openConnection();
			uconn.setDoInput(true);
			uconn.setDoOutput(true);
			uconn.setUseCaches(false);
			uconn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			PrintStream printout = new PrintStream(uconn.getOutputStream());
			printout.print(content);
			printout.flush();
			printout.close();

			in = new BufferedReader(new InputStreamReader(uconn.getInputStream()));

			String str;
			Vector v = new Vector();
			int c = 0;
			while (null != ((str = in.readLine()))) {
				// Blank lines and any other line without a double quote never reach the result.
				if (str.indexOf("\"") == -1) continue;
				// a line holding several records separated by '*'
				if (str.indexOf("*") != -1) {
					// A line that holds '*' is split with FieldsList.list. The first piece loses
					// its last two characters, middle pieces lose two at each end, and the last
					// piece loses its first two. The last-piece test runs before the first-piece
					// test, so a line that yields one piece loses only its first two characters.
					// Each piece becomes its own element, so the indices parseData reads count
					// pieces, not raw lines.
					String tmp[] = FieldsList.list(str, '*');
					for (int i = 0; i < tmp.length; i++) {
						if (i == tmp.length - 1) {
							System.out.println(tmp[i].substring(2));
							v.addElement(tmp[i].substring(2));
							break;
						}
						if (i == 0) {
							v.addElement(tmp[i].substring(0, tmp[i].length() - 2));
						} else {
							v.addElement(tmp[i].substring(2, tmp[i].length() - 2));
						}
					}
				} else {
					v.addElement(str);
				}
			}
			in.close();

			return v;
		} catch (Exception ex) {
			try {
				if (in != null) in.close();
				ex.printStackTrace();
			} catch (IOException ex1) {
				ex1.printStackTrace();
			}
		}

		return null;
	}

	public static Vector loadFile(String fname) {
		//read CSV File
		FileDialog fd = new FileDialog(new Frame(), "Load Excel Port", FileDialog.LOAD);
		// The dialog opens in C:/ with *.csv in the file field, and show blocks until the user
		// picks or cancels.
		fd.setFile("*.csv");
		fd.setDirectory("C:/");
		fd.setLocation(50, 50);
		fd.show();

		fd.setFilenameFilter(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".csv");
			}
		});

		Vector v = new Vector();

		try {
			// The path is rebuilt from the dialog's directory and file name, with backslashes
			// turned into slashes. fname is used only in the not-found message. Each line of the
			// file becomes one String in the Vector without its line terminator. A missing file or
			// any exception gives null.
			String d = fd.getDirectory();
			d = d.replace('\\', '/');
			String s = fd.getFile();
			String fn = d + "/" + s;

			File f = new File(fn);
			if (!f.exists()) {
				System.out.println("File name["+fname+"] not exists!!!");
				return null;
			}
			FileInputStream fin = new FileInputStream(f);
			InputStreamReader rin = new InputStreamReader(fin);
			BufferedReader br = new BufferedReader(rin);
			String str;
			int i = 0;
			while ((str = br.readLine()) != null) {
				System.out.println(str);
				v.addElement(str);
			}
			return v;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * Turns the Vector from httpPostRequest into a map of RES_HEADER and RES_BODY. Element 0 is
	 * the header line, split on ','. Each field is then split on ':' and both parts lose one
	 * character at each end. Nothing is caught here, so a header or row with too few fields, or
	 * fewer rows than the header count, throws to the caller.
	 */
	@SuppressWarnings("unchecked")
	public static Hashtable parseData(int queryType, Vector data)
	{
		Hashtable hm = new Hashtable();
		String tmp[] = null;
		switch(queryType) {
			case PlotterUtils.UNDERLYING_PRICE: //Underlying Price
				tmp = FieldsList.list((String)data.elementAt(0), ',');
				// The value sits in the second field. On error, that second field as a whole,
				// trimmed by one character at each end, becomes the reason, and each case's error
				// branch uses the same rule.
				if (tmp[0].indexOf(RES_OK) != -1) {
					Hashtable h = new Hashtable();
					h.put(RES_STATUS, RES_OK);

					String t[] = FieldsList.list(tmp[1], ':');
					h.put(RES_UNDERLYING_VALUE, t[1].substring(1, t[1].length() - 1));
					hm.put(RES_HEADER, h);
					hm.put(RES_BODY, "");
				} else { //Code "error"
					Hashtable h = new Hashtable();
					h.put(RES_STATUS, RES_ERROR);

					h.put(RES_REASON, tmp[1].substring(1, tmp[1].length() - 1));
					hm.put(RES_HEADER, h);
					hm.put(RES_BODY, "");
				}

				return hm;
			case PlotterUtils.ACCOUNT_PORTFOLIO: //acc_portfolio //Account Portfolio
				tmp = FieldsList.list((String)data.elementAt(0), ',');
                if (tmp[0].indexOf(RES_OK) != -1) {
					Hashtable h = new Hashtable();
					h.put(RES_STATUS, RES_OK);

					// Header fields are positional: field 1 carries the account id and field 2 the
					// row count. Rows are data elements 1 through that count, so data must hold at
					// least count + 1 elements.
					String t[] = FieldsList.list(tmp[1], ':'); //account_id
					h.put(RES_ACCOUNT_ID, t[1].substring(1, t[1].length() - 1));

					t = FieldsList.list(tmp[2], ':'); //count
					h.put(RES_ROW_COUNT, t[1].substring(1, t[1].length() - 1));

					hm.put(RES_HEADER, h);

					Hashtable b = null;
					Vector datalist = new Vector();
					int c = StringUtils.strToInt((String)h.get(RES_ROW_COUNT));
					for (int i = 1; i <= c; i++) {
						tmp = FieldsList.list((String)data.elementAt(i), ',');
						b = new Hashtable();
						String key = "";
						String value = "";
						for (int j = 0; j < tmp.length; j++) {
							String tmp2[] = FieldsList.list(tmp[j], ':');
							key = tmp2[0].substring(1, tmp2[0].length() - 1);
							value = tmp2[1].substring(1, tmp2[1].length() - 1);

							// Only the listed portfolio keys are copied into the row Hashtable;
							// any other key in the row is dropped.
							if (key.equals(RES_SIDE)) {
								b.put(key, value);
							} else if (key.equals(RES_INSTRU)) {
								b.put(key, value);
							} else if (key.equals(RES_QTY)) {
								b.put(key, value);
							} else if (key.equals(RES_AVG_PRICE)) {
								b.put(key, value);
							} else if (key.equals(RES_LAST)) {
								b.put(key, value);
							} else if (key.equals(RES_THEORY_PR)) {
								b.put(key, value);
							} else if (key.equals(RES_CURR_PL)) {
								b.put(key, value);
							} else if (key.equals(RES_THEORY_PL)) {
								b.put(key, value);
							}
						}
						datalist.addElement(b);
					}

					hm.put(RES_BODY, datalist);
                } else {
					Hashtable h = new Hashtable();
                    h.put(RES_STATUS, RES_ERROR);
                    h.put(RES_REASON, tmp[1].substring(1, tmp[1].length() - 1));
                    hm.put(RES_HEADER, h);
                    hm.put(RES_BODY, "");
                }

                return hm;
            case PlotterUtils.ACCOUNT_INFO: //account_info //Account Information
            	tmp = FieldsList.list((String)data.elementAt(0), ',');
                if (tmp[0].indexOf(RES_OK) != -1) {
					Hashtable h = new Hashtable();
                    h.put(RES_STATUS, RES_OK);
                    hm.put(RES_HEADER, h);

                    // Every header field, including the status field, is parsed as key:value, and
                    // only account-level keys are kept. The body here is one Hashtable rather than
                    // a Vector of rows.
                    Hashtable b = new Hashtable();
					String key = "";
					String value = "";
                    for (int i = 0; i < tmp.length; i++) {
	                    String t[] = FieldsList.list(tmp[i], ':');
	                    key = t[0].substring(1, t[0].length() - 1);
	                    value = t[1].substring(1, t[1].length() - 1);

	                    if (key.equals(RES_ACCOUNT_ID)) {
	                	    b.put(key, value);
	                    } else if (key.equals(RES_CREDIT_AVAIL)) {
							b.put(key, value);
						} else if (key.equals(RES_EQUITY)) {
							b.put(key, value);
						} else if (key.equals(RES_EE)) {
							b.put(key, value);
						} else if (key.equals(RES_CALL_MARGIN)) {
							b.put(key, value);
						} else if (key.equals(RES_IMR)) {
							b.put(key, value);
						} else if (key.equals(RES_MMR)) {
							b.put(key, value);
						} else if (key.equals(RES_FMR)) {
							b.put(key, value);
						} else if (key.equals(RES_CALL_FORCE)) {
							b.put(key, value);
						}
                    }

                    hm.put(RES_BODY, b);
                } else {
                    Hashtable h = new Hashtable();
                    h.put(RES_STATUS, RES_ERROR);
                    h.put(RES_REASON, tmp[1].substring(1, tmp[1].length() - 1));
                    hm.put(RES_HEADER, h);
                    hm.put(RES_BODY, "");
                }

	        	return hm;
	        case PlotterUtils.SEND_ORDER: //Send Order
	        	tmp = FieldsList.list((String)data.elementAt(0), ',');
                if (tmp[0].indexOf(RES_OK) != -1) {
                    Hashtable h = new Hashtable();
                    h.put(RES_STATUS, RES_OK);

					// The order number is taken from the value part of field 0, the same field
					// that was tested for ok.
					String t[] = FieldsList.list(tmp[0], ':'); //order_no
					h.put(RES_ORDER_NO, t[1].substring(1, t[1].length() - 1));
                    hm.put(RES_HEADER, h);
                    hm.put(RES_BODY, "");
                } else {
                    Hashtable h = new Hashtable();
                    h.put(RES_STATUS, RES_ERROR);
                    h.put(RES_REASON, tmp[1].substring(1, tmp[1].length() - 1));
                    hm.put(RES_HEADER, h);
                    hm.put(RES_BODY, "");
                }

                return hm;
            case PlotterUtils.ORDER_FORCE_CLOSE://Order Force Close force_close
            	tmp = FieldsList.list((String)data.elementAt(0), ',');
                if (tmp[0].indexOf(RES_OK) != -1) {
                    Hashtable h = new Hashtable();
                    h.put(RES_STATUS, RES_OK);

                    String key = "";
                    String value = "";

                    // Header keys are matched by name rather than position, so their order may
                    // vary. The RES_ROW_COUNT found this way then bounds the row loop below.
                    for (int i = 0; i < tmp.length; i++) {
					    String t[] = FieldsList.list(tmp[i], ':');
					    key = t[0].substring(1, t[0].length() - 1);
					    value = t[1].substring(1, t[1].length() - 1);

					    if (key.equals(RES_ACCOUNT_ID)) {
						    h.put(RES_ACCOUNT_ID, value);
						} else if (key.equals(RES_MODE)) {
							h.put(key, value);
						} else if (key.equals(RES_PRODUCT_SORT_FLAG)) {
							h.put(key, value);
						} else if (key.equals(RES_INST_SORT_FLAG)) {
							h.put(key, value);
						} else if (key.equals(RES_PAGE)) {
							h.put(key, value);
					    } else if (key.equals(RES_NEXT_PAGE)) {
							h.put(key, value);
			            } else if (key.equals(RES_ROW_COUNT)) {
							h.put(key, value);
			            }
                   	}

                    hm.put(RES_HEADER, h);

                    Hashtable b = null;
                    Vector v = new Vector();
                    int c = StringUtils.strToInt((String)h.get(RES_ROW_COUNT));
                    for (int i = 1; i <= c; i++) {
                        tmp = FieldsList.list((String)data.elementAt(i), ',');
                        b = new Hashtable();

                        for (int j = 0; j < tmp.length; j++) {
						    String tmp2[] = FieldsList.list(tmp[j], ':');
						    key = tmp2[0].substring(1, tmp2[0].length() - 1);
						    value = tmp2[1].substring(1, tmp2[1].length() - 1);

						    if (key.equals(RES_FC_ROW_H)) {
						        b.put(key, value);
						    } else if (key.equals(RES_LINE_TYPE)) {
								b.put(key, value);
							} else if (key.equals(RES_UNDERLYING_INDEX)) {
								b.put(key, value);
							} else if (key.equals(RES_PRODUCT)) {
								b.put(key, value);
							} else if (key.equals(RES_SIDE)) {
								b.put(key, value);
							} else if (key.equals(RES_INSTRUMENT_SYMBOL)) {
								b.put(key, value);
							} else if (key.equals(RES_ORIGINAL_VOL)) {
								b.put(key, value);
							} else if (key.equals(RES_ORDER_VOL)) {
								b.put(key, value);
							} else if (key.equals(RES_PRICE)) {
								b.put(key, value);
							} else if (key.equals(RES_CONDITION)) {
								b.put(key, value);
							}
                        }
                        v.addElement(b);
                    }

                    hm.put(RES_BODY, v);
                } else {
                    Hashtable h = new Hashtable();
                    h.put(RES_STATUS, RES_ERROR);
                    h.put(RES_REASON, tmp[1].substring(1, tmp[1].length() - 1));
                    hm.put(RES_HEADER, h);
                    hm.put(RES_BODY, "");
                }

                return hm;
	    	case PlotterUtils.INSTRUMENT_PRICE: //Instrument Price instrument_price
                //Receive Header
	        	tmp = FieldsList.list((String)data.elementAt(0), ',');

	        	if (tmp[0].indexOf(RES_OK) != -1) {
	        		Hashtable h = new Hashtable();
	        		h.put(RES_STATUS, RES_OK);
	                // The count from field 1 goes into the header, but the row loop runs over
	                // every remaining element of data regardless of that count.
	                String[] t = FieldsList.list(tmp[1], ':');
	                h.put(RES_ROW_COUNT, t[1].substring(1, t[1].length() - 1));

	                String key = "";
	                String value = "";
	                Hashtable b = null;
	                Vector v = new Vector();
	                for (int i = 1; i < data.size(); i++) {
	                    tmp = FieldsList.list((String)data.elementAt(i), ',');
	                    b = new Hashtable();

	                    for (int j = 0; j < tmp.length; j++) {
	                        t = FieldsList.list(tmp[j], ':');
	                        key = t[0].substring(1, t[0].length() - 1);
	                        value = t[1].substring(1, t[1].length() - 1);

	                        if (key.equals(RES_INSTRU_NO)) {
	                            b.put(key, value);
	                        } else if (key.equals(RES_AVG_PRICE)) {
	                            b.put(key, value);
	                        } else if (key.equals(RES_LAST_SALE)) {
	                            b.put(key, value);
	                        }
	                    }

	                    v.addElement(b);
	                }

	                hm.put(RES_HEADER, h);
	                hm.put(RES_BODY, v);
	                return hm;
	        	} else {  //Code "error"
	        		Hashtable h = new Hashtable();
	        		h.put(RES_STATUS, RES_ERROR);
					h.put(RES_REASON, tmp[1].substring(1, tmp[1].length() - 1));
					hm.put(RES_HEADER, h);
					hm.put(RES_BODY, "");
					return hm;
	        	}
            case PlotterUtils.CRITERIA_VIEW_FORCECLOSE: //Criteria Force Close criteria_force_close
            	tmp = FieldsList.list((String)data.elementAt(0), ',');
                if (tmp[0].indexOf(RES_OK) != -1) {
                	Hashtable h = new Hashtable();
                    h.put(RES_STATUS, RES_OK);

                    // The header is positional: account id, page, next page and count sit in
                    // fields 1 to 4. Rows keep only the index, product and slippage keys.
                    String t[] = FieldsList.list(tmp[1], ':'); //account_id
                    h.put(RES_ACCOUNT_ID, t[1].substring(1, t[1].length() - 1));

                    t = FieldsList.list(tmp[2], ':'); //page
                    h.put(RES_PAGE, t[1].substring(1, t[1].length() - 1));

                    t = FieldsList.list(tmp[3], ':'); //next_page
                    h.put(RES_NEXT_PAGE, t[1].substring(1, t[1].length() - 1));

                    t = FieldsList.list(tmp[4], ':'); //count
                    h.put(RES_ROW_COUNT, t[1].substring(1, t[1].length() - 1));

                    hm.put(RES_HEADER, h);

                    Hashtable b = null;
                    Vector datalist = new Vector();
					int c = StringUtils.strToInt((String)h.get(RES_ROW_COUNT));
                    for (int i = 1; i <= c; i++) {
                        tmp = FieldsList.list((String)data.elementAt(i), ',');
                        b = new Hashtable();
                        String key = "";
                        String value = "";
                        for (int j = 0; j < tmp.length; j++) {
                            String tmp2[] = FieldsList.list(tmp[j], ':');
                            key = tmp2[0].substring(1, tmp2[0].length() - 1);
                            value = tmp2[1].substring(1, tmp2[1].length() - 1);

                            if (key.equals(RES_UNDERLYING_INDEX)) {
                                b.put(key, value);
                            } else if (key.equals(RES_PRODUCT)) {
                                b.put(key, value);
                            } else if (key.equals(RES_SLIPPAGE_RATE)) {
                                b.put(key, value);
                            } else if (key.equals(RES_SLIPPAGE_AMOUNT)) {
                                b.put(key, value);
                            } else if (key.equals(RES_PERCENT_SLIPPAGE)) {
                                b.put(key, value);
                            }
                        }
                        datalist.addElement(b);
                    }

                    hm.put(RES_BODY, datalist);
				} else { //Code "error"
					Hashtable h = new Hashtable();
                    h.put(RES_STATUS, RES_ERROR);
                    h.put(RES_REASON, tmp[1].substring(1, tmp[1].length() - 1));
                    hm.put(RES_HEADER, h);
                    hm.put(RES_BODY, "");
				}

				return hm;
	    	case PlotterUtils.CRITERIA_VIEW_ZEROEQUITY: //Criteria ZeroEquity zero_equity_stop
            	tmp = FieldsList.list((String)data.elementAt(0), ',');
                if (tmp[0].indexOf(RES_OK) != -1) {
                	Hashtable h = new Hashtable();
                    h.put(RES_STATUS, RES_OK);

                    // Uses the same layout as the force-close criteria case, except that field 2
                    // is stored under RES_CURRENT_PAGE instead of RES_PAGE. createContent builds
                    // no body for this query type.
                    String t[] = FieldsList.list(tmp[1], ':'); //account_id
                    h.put(RES_ACCOUNT_ID, t[1].substring(1, t[1].length() - 1));

                    t = FieldsList.list(tmp[2], ':'); //current_page
                    h.put(RES_CURRENT_PAGE, t[1].substring(1, t[1].length() - 1));

                    t = FieldsList.list(tmp[3], ':'); //next_page
                    h.put(RES_NEXT_PAGE, t[1].substring(1, t[1].length() - 1));

                    t = FieldsList.list(tmp[4], ':'); //count
                    h.put(RES_ROW_COUNT, t[1].substring(1, t[1].length() - 1));

                    hm.put(RES_HEADER, h);

                    Hashtable b = null;
                    Vector datalist = new Vector();
					int c = StringUtils.strToInt((String)h.get(RES_ROW_COUNT));
                    for (int i = 1; i <= c; i++) {
                        tmp = FieldsList.list((String)data.elementAt(i), ',');
                        b = new Hashtable();
                        String key = "";
                        String value = "";
                        for (int j = 0; j < tmp.length; j++) {
                            String tmp2[] = FieldsList.list(tmp[j], ':');
                            key = tmp2[0].substring(1, tmp2[0].length() - 1);
                            value = tmp2[1].substring(1, tmp2[1].length() - 1);

                            if (key.equals(RES_UNDERLYING_INDEX)) {
                                b.put(key, value);
                            } else if (key.equals(RES_PRODUCT)) {
                                b.put(key, value);
                            } else if (key.equals(RES_SLIPPAGE_RATE)) {
                                b.put(key, value);
                            } else if (key.equals(RES_SLIPPAGE_AMOUNT)) {
                                b.put(key, value);
                            } else if (key.equals(RES_PERCENT_SLIPPAGE)) {
                                b.put(key, value);
                            }
                        }
                        datalist.addElement(b);
                    }

                    hm.put(RES_BODY, datalist);
				} else { //Code "error"
					Hashtable h = new Hashtable();
                    h.put(RES_STATUS, RES_ERROR);
                    h.put(RES_REASON, tmp[1].substring(1, tmp[1].length() - 1));
                    hm.put(RES_HEADER, h);
                    hm.put(RES_BODY, "");
				}

				return hm;
	        case PlotterUtils.CUST_CREDIT: //Cust Credit
	        	tmp = FieldsList.list((String)data.elementAt(0), ',');
	        	// Both branches end in return null, so callers get no parsed map for this query
	        	// type, and the header Hashtables built here are discarded.
	        	if (tmp[0].indexOf(RES_OK) != -1) {
	        		Hashtable h = new Hashtable();
	        		h.put(RES_STATUS, RES_OK);
	        	} else { //Code "error"
	        		Hashtable h = new Hashtable();
	        		h.put(RES_STATUS, RES_ERROR);
	        		h.put(RES_REASON, tmp[1].substring(1, tmp[1].length() - 1));
	        		hm.put(RES_HEADER, h);
	        		hm.put(RES_BODY, "");
	        	}
				return null;
			default:
            	return null;
        }
	}


	public static boolean saveFile(String fname, String content) {
		//save CSV File
		FileDialog fd = new FileDialog(new Frame(), "Save Excel Port", FileDialog.SAVE);
		fd.setFile("*.csv");
		fd.setDirectory("C:/");
		fd.setLocation(50, 50);
		fd.show();

		fd.setFilenameFilter(new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".csv");
			}
		});

		try {
			// The target path is built the same way as in loadFile. FileWriter creates or
			// overwrites the file and writes content in the platform default charset. fname is not
			// read. Any exception gives false.
			String d = fd.getDirectory();
			d = d.replace('\\', '/');
			String s = fd.getFile();
			String fn = d + "/" + s;

			File f = new File(fn);
			FileWriter fWriter = new FileWriter(f);
			fWriter.write(content);
			fWriter.close();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}


    /**
     * @param newCtFcList the ctFcList to set
     */
    public static void setCtFcList(Vector newCtFcList) {
        // Setters store the given reference as is, null included; since nothing is copied, later
        // changes the caller makes to that object show through the getters.
        ctFcList = newCtFcList;
    }

    /**
     * @param newFcList the fcList to set
     */
    public static void setFcList(Vector newFcList) {
        fcList = newFcList;
    }

    /**
     * @param newMarket the market to set
     */
    public static void setMarket(Market[] newMarket) {
        market = newMarket;
    }

    /**
     * @param newMarketTable the marketTable to set
     */
    public static void setMarketTable(MarketTable newMarketTable) {
        marketTable = newMarketTable;
    }

    /**
     * @param newMonthCodeTable the monthCodeTable to set
     */
    public static void setMonthCodeTable(MonthCodeTable newMonthCodeTable) {
        monthCodeTable = newMonthCodeTable;
    }

    /**
     * @param newOrderTempletList the orderTempletList to set
     */
    public static void setOrderTempletList(Vector newOrderTempletList) {
        orderTempletList = newOrderTempletList;
    }

    /**
     * @param newPortInfoList the portInfoList to set
     */
    public static void setPortInfoList(Vector newPortInfoList) {
        portInfoList = newPortInfoList;
    }

    /**
     * @param newSecurities the securities to set
     */
    public static void setSecurities(Securities[] newSecurities) {
        securities = newSecurities;
    }

    /**
     * @param newSecuritiesTable the securitiesTable to set
     */
    public static void setSecuritiesTable(SecuritiesTable newSecuritiesTable) {
        securitiesTable = newSecuritiesTable;
    }

    /**
     * @param newUnderlying the underlying to set
     */
    public static void setUnderlying(Underlying[] newUnderlying) {
        underlying = newUnderlying;
    }

    /**
     * @param newUnderlyingTable the underlyingTable to set
     */
    public static void setUnderlyingTable(UnderlyingTable newUnderlyingTable) {
        underlyingTable = newUnderlyingTable;
    }

    /**
     * @param newUserInfo the UserInfo to set
     */
    public static void setUserInfo(User newUserInfo) {
        UserInfo = newUserInfo;
    }

    /**
     * The body is empty, so a call has no effect.
     */
    public void showInfo(String str) {
    }

}
