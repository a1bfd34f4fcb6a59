package fws.ifisd.utils;

import fws.ifisd.base.MsgManager;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;

/**
 * Static helpers that map symbols to market data and classify one-character session codes; no
 * instance state is kept.
 */
public class MarketStatusFunction {

	/**
	 * Change market status to symbol
	 */
	public static void changeMarketStatus(String symbol) {
		if (StringUtils.blank(symbol))
			return;

		// update the current product
		Product prod = MsgManager.getInstance().getProductObj();
		// A leading dot marks an underlying rather than a security; an unknown underlying leaves
		// the product unchanged.
		if (symbol.charAt(0) == '.') // underlying
		{
			Underlying underly = UnderlyingTable.getUnderlyByDotIdentity(symbol);
			if (underly != null) {
				// Symbol is cleared so the product no longer points at a previously selected
				// security.
				prod.setSymbol("");
				prod.setUnderlyingIndex(underly.getIndex());
			}
		} else {
			Securities sec = SecuritiesTable.getSecBySymbol(symbol);
			// Unknown security symbols leave both the product and the filter class untouched.
			if (sec == null)
				return;
			prod.setSymbol(symbol);
			prod.setInstClassNumber(sec.getInstClassNumber());
			prod.setInstGroup(sec.getInstrumentGroup());
			prod.setProductGroup(sec.getProductGroup());
			prod.setUnderlyingIndex(sec.getUnderlyingIndex());
			// The message filter follows the security's instrument class, so it changes together
			// with the product.
			MsgManager.getInstance().setFilterClass(sec.getInstClassNumber());
		}
	}

	/**
	 * @return market status of the symbol, or null if the symbol is unknown
	 */
	public static MarketStatus getMarketStatus(String symbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);

		if (sec == null)
			return null;

		return sec.getMkstatus();
	}

	/**
	 * @return instrument class of the symbol, or null if not found
	 */
	public static InstrumentClass getInstrumentClass(String symbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		if (sec == null)
			return null;

		InstrumentClass icls = InstrumentClassTable.getInstClassByNumber(sec.getInstClassNumber());
		if (icls == null)
			return null;

		return icls;
	}

	/**
	 * Session codes C, K and A yield "ATC"; every other code, including unknown ones, yields
	 * "ATO".
	 */
	public static String getMktConditionPriceATOorATc(char mktStatus) {
		switch (mktStatus) {
			case 'C':
			case 'K':
			case 'A':
				return "ATC";
			default:
				return "ATO";
		}
	}

	/**
	 * @return true if time is after market close (session code K)
	 */
	public static boolean isAfterClose(char scCode) {
		switch (scCode) {
			case 'K':
				return true;
		}
		return false;
	}

	/**
	 * @return true if session code is ATC Time
	 */
	public static boolean isATCTime(char scCode) {
		switch (scCode) {
			case 'A':
				return true;
		}
		return false;
	}

	/**
	 * @return false for session codes A and O, true otherwise
	 */
	public static boolean isATOTime(char scCode) {
		// Inverted test: any code except A or O, including unknown codes, counts as ATO time.
		switch (scCode) {
			case 'A':
			case 'O':
				return false;
		}
		return true;
	}

	/**
	 * @return true if session code is O
	 */
	public static boolean isMPTime(char scCode) {
		switch (scCode) {
			case 'O':
				return true;
		}
		return false;
	}

	public static boolean isOpen(char scCode) {
		switch (scCode) {
			case 'O':
				return true;
		}
		return false;
	}

	public static boolean isPreOpen(char scCode) {
		switch (scCode) {
			case 'I':
			case 'N':
			case 'P':
			case 'S':
			case 'T':
				return true;
		}
		return false;
	}

	/**
	 * A blank code means no session code has been received yet; it is logged and still treated as
	 * trading time.
	 */
	public static boolean isTradingTime(char scCode) {
		switch (scCode) {
			case 'A':
			case 'F':
			case 'I':
			case 'N':
			case 'O':
			case 'P':
			case 'R':
			case 'S':
			case 'T':
				break;
			case ' ':
				System.out.println("Hadn't get SC yet");
				break;
			default:
				return false;
		}
		return true;
	}
}
