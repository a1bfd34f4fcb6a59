/*
 * Static helpers for order entry that pad account numbers by screen settings, pick a reference
 * price for condition prices such as ATO, MP and ATC, and validate volumes, publish volumes and
 * price conditions against each security's market status. They read shared state from
 * SecuritiesTable, the MsgManager current user and applet, IFisScreenParameter, OrderControlTable
 * and HotKey, and keep no state of their own beyond constant tables. The check methods return
 * OrderErrorMsg codes with NO_ERR on success, and several are built from the others: checkPublish
 * ends in checkValidPubVolume, and checkPrice_ATO_MP_ATC calls checkOddLotVolume, checkNewStock,
 * checkOpenPrice and checkBestPrice in turn.
 */
package fws.ifisd.utils;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.TSFCData;
import fws.ifisd.order.data.ChkPriceDataObj;
import fws.ifisd.order.data.ChkPublishDataObj;
import fws.ifisd.order.data.ConfirmAccount;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.IPOPriceObj;
import fws.ifisd.order.data.LocalCutForeignObj;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;

import java.util.Enumeration;
import java.util.Hashtable;

public class OrderControlFunction {

	/**
	 * Two-character flags, so a flag can be compared with a fixed-width two-character field.
	 * NORMAL_FLAG is two spaces.
	 */
	public static final String TTF_FLAG = "1 ";

	public static final String NVDR_FLAG = "2 ";

	public static final String NORMAL_FLAG = "  ";
	public static final char BUY_ORDER = 'B';
	public static final char CANCEL = 'C';
	public static final char MODIFIED = 'M';
	/**
	 * Flag names read by verifyTSFCData. Their order here is only the lookup table; the output
	 * follows the order of the data's own flags.
	 */
	private static final String[] TSFC = {"GRADE", "GROUP", "MARGIN"};
	/**
	 * Style codes compared against IFisScreenParameter's pad_acc_style in accountPadding; any
	 * other value leaves the account unchanged.
	 */
	public static final int _ACCOUNT_PADDING_STYLE_NONE = 0;
	public static final int _ACCOUNT_PADDING_STYLE_STATIC = 1;
	public static final int _ACCOUNT_PADDING_STYLE_BRK = 2;
	public static final int _ACCOUNT_PADDING_STYLE_CUST_TYPE = 4;
	public static final int _ACCOUNT_PADDING_STYLE_SYMBOL_BSB = 6;
	public static final int _ACCOUNT_PADDING_VALUE_STATIC = 1;
	public static final int _ACCOUNT_PADDING_STYLE_VALUE = 5;
	private static final int _FRONT = 0;
	/**
	 * Board codes held as int, so comparing them with a char board widens the char first.
	 */
	private static final int ODDBOARD = 'O';
	private static final int MAINBOARD = 'M';
	private static final int FOREIGNBOARD = 'F';
	/**
	 * Each label's index equals the digit of its condition code, so code '3' selects index 3, "Ask
	 * >=".
	 */
	private static final String[] stopCondition = {"no stop condition", "Bid >=",
		"Bid <=", "Ask >=", "Ask <=", "Last >=", "Last <=", "Session :"};
	private static final String[] stopCondition_buy = {
		"no stop condition", "Bid >=", "Last >=", "Ask >=",
		"Bid <=", "Last <=", "Ask <=", "Session :"
	};
	private static final String[] stopCondition_sell = {
		"no stop condition", "Bid <=", "Last <=", "Ask <=",
		"Bid >=", "Last >=", "Ask >=", "Session :"
	};
	private static final char NO_CONDITION = '0';
	private static final char BID_MORE = '1';
	private static final char BID_LESS = '2';
	private static final char ASK_MORE = '3';
	private static final char ASK_LESS = '4';
	private static final char LAST_MORE = '5';
	private static final char LAST_LESS = '6';
	private static final char SESSION = '7';
	public static final String MARKET_PRICE = "MKT";
	public static final String MARKET_TO_LIMIT_PRICE = "MTL";
	public static final String MARKET_AUCTION1_PRICE = "ATO";
	public static final char IOC = 'I';
	public static final char FOK = 'F';
	public static final char DATE = 'D';
	public static final char EXPIRE = 'E';
	public static final char AUC = 'C';
	public static final char AUT = 'U';
	public static final char SESS = 'S';
	public static final char TIME = 'T';
	public static final String STOP_SESSION = "7";
	public static final int MIN_PUB_VOLUME = 10;
	private static final String[] stringPrice = {MARKET_AUCTION1_PRICE, MARKET_TO_LIMIT_PRICE, MARKET_PRICE};
	private static final String[] conPriceOpen = {MARKET_PRICE, MARKET_TO_LIMIT_PRICE};
	/**
	 * Order states that isPreOrderState accepts.
	 */
	private static final char[] preOrderState = {0x53, 0x50, 0x49, 0x54, 0x4e};        // S P I T N



	/**
	 * Returns the account unchanged when it is null or when the style matches no case. The user
	 * type and branch come from the current user, and the style from the screen parameters, at
	 * each call.
	 */
	public static String accountPadding(String account) {
		if (account != null) {
			char userType = MsgManager.getInstance().getCurrentUser().getUserType();
			int style = IFisScreenParameter.getSelf().getPad_acc_style();
			switch (style) {
			// Trader users only: a six-character account gets the digit 1 appended, so "123456"
			// becomes "1234561". Other lengths are left alone.
			case _ACCOUNT_PADDING_STYLE_STATIC:
				if (userType == 'T') {
					if (account.length() == 6) {
						account += _ACCOUNT_PADDING_VALUE_STATIC;
					}
				}
				break;
			case _ACCOUNT_PADDING_STYLE_BRK:
				// prefix the trader's two-digit branch id
				if (userType == 'T') {
					// Only accounts of three to seven characters get the prefix.
					if (account.length() >= 3 && account.length() <= 7) {
						account = StringUtils.longToStr(MsgManager.getInstance().getCurrentUser().getBranchID(), 2) + account;
					}
				}
				break;
			case _ACCOUNT_PADDING_STYLE_CUST_TYPE:
				// Applies to every user type, not only traders; the configured customer-type value
				// goes in front of a six-character account.
				if (account.length() == 6) {
					account = IFisScreenParameter.getSelf().getPad_cust_type_value() + account;

					IFisdSystem.println(account);
				}
				break;
			case _ACCOUNT_PADDING_STYLE_SYMBOL_BSB:
				char pad_sym = IFisScreenParameter.getSelf().getPad_symbol().charAt(0);
				int pad_pos = IFisScreenParameter.getSelf().getPad_position();

				// Inserts the symbol pad_pos characters from the right end, so "1234567" with
				// pad_pos 1 and '-' gives "123456-7". Skipped when the symbol is already present,
				// so padding twice is harmless. The result is kept only if it fits in 10
				// characters. An account shorter than pad_pos is left as is.
				if (pad_pos > 0 && pad_pos <= account.length() && account.indexOf(pad_sym) == -1) {
					String tmp = account.substring(0, account.length() - pad_pos) + pad_sym + account.substring(account.length() - pad_pos);
					if (tmp.length() <= 10) {
						account = tmp;
					}
				}
				break;
			case _ACCOUNT_PADDING_STYLE_VALUE:
				// Pads to pad_cust_length, at the front when the location is _FRONT and at the end
				// otherwise. For example "123" with length 6 and '0' in front gives "000123". An
				// empty account skips the break inside this block and falls into the no-padding
				// case, so it comes back unchanged.
				if (account.length() > 0) {
					int acc_length = IFisScreenParameter.getSelf().getPad_cust_length();
					char pad_value = IFisScreenParameter.getSelf().getPad_cust_value();
					int location = IFisScreenParameter.getSelf().getPad_location();
					if (acc_length > account.length()) {
						while (acc_length > account.length()) {
							if (location == _FRONT) {
								account = pad_value + account;
							} else {
								account += pad_value;
							}
						}
					}
					break;
				}
			case _ACCOUNT_PADDING_STYLE_NONE:
			default:
				break;
			}
		}
		return account;
	}



	/**
	 * Works out the price used for a condition order. The reference price is the close price in
	 * the day session or at night when scCode is 'T', and the daily settlement price otherwise.
	 * ATO gives 0, and any price string other than ATO, MP or ATC also gives 0.
	 */
	public static double assignConditionPrice(ChkPriceDataObj chkPriceObj) {
		double price = 0d;
		double close_price = 0d;
		double floor = 0d;
		double ceiling = 0d;
		double last = 0d;
		double cprice;
		Securities sec = SecuritiesTable.getSecBySymbol(chkPriceObj.getSymbol());
		MarketStatus mkStatus = sec.getMkstatus();
		cprice = 0d;
		if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')) {
			cprice = sec.getClosePrice();
		} else {
			cprice = sec.getDailySettlementPrice();
		}
		close_price = cprice;
		floor = SecuritiesTable.getSecBySymbol(chkPriceObj.getSymbol()).getFloor();
		ceiling = SecuritiesTable.getSecBySymbol(chkPriceObj.getSymbol()).getCeiling();

		if (Compare.equals(chkPriceObj.getPrice(), MARKET_AUCTION1_PRICE)) {
			price = 0d;
		} else if (Compare.equals(chkPriceObj.getPrice(), "MP")) {
			// A buy takes the best offer and a sell the best bid, falling back to the last
			// executed price and then to the reference price. These fallbacks survive only when
			// the reference price is 0 and neither open price is positive, because the steps below
			// overwrite them.
			if (chkPriceObj.getSide() == 'B') {
				price = chkPriceObj.getOfferPrice();
			} else if (chkPriceObj.getSide() == 'S') {
				price = chkPriceObj.getBidPrice();
			}
			if (price <= 0) {
				price = chkPriceObj.getLast_Execute();
			}
			if (price <= 0) {
				price = cprice;
			}
			// With no reference price, open2 is preferred to open1. Otherwise a foreign symbol
			// uses the close and every other symbol uses the ceiling.
			if (close_price == 0) {
				if (chkPriceObj.getOpen2() > 0) {
					price = chkPriceObj.getOpen2();
				} else if (chkPriceObj.getOpen1() > 0) {
					price = chkPriceObj.getOpen1();
				}
			} else {
				if (SecurityFunction.isForeign(chkPriceObj.getSymbol())) {
					price = close_price;
				} else {
					price = SecuritiesTable.getSecBySymbol(chkPriceObj.getSymbol()).getCeiling();
				}
			}
		} else if (Compare.equals(chkPriceObj.getPrice(), "ATC")) {
			// With no reference price, ATC takes open2, or 0. Domestic symbols without a floor and
			// ceiling try the projected close, open2, open1 and then the close, in that order.
			// Symbols with a floor and ceiling use the ceiling.
			if (close_price == 0) {
				if (chkPriceObj.getOpen2() > 0) {
					price = chkPriceObj.getOpen2();
				} else {
					price = 0;
				}
			} else {
				if (SecurityFunction.isForeign(chkPriceObj.getSymbol())) {
					price = close_price;
				} else {
					if (!SecurityFunction.isFloorCeilingExist(chkPriceObj.getSymbol())) {
						if (chkPriceObj.getProjectClose() > 0) {
							price = chkPriceObj.getProjectClose();
						} else if (chkPriceObj.getOpen2() > 0) {
							price = chkPriceObj.getOpen2();
						} else if (chkPriceObj.getOpen1() > 0) {
							price = chkPriceObj.getOpen1();
						} else {
							price = close_price;
						}
					} else {
						price = SecuritiesTable.getSecBySymbol(chkPriceObj.getSymbol()).getCeiling();
					}
				}
			}
		}
		return price;
	}



	/**
	 * Returns an error message, or an empty string when the account change is allowed. Zone 'B'
	 * requires the trader and the viewed account to share a branch, and 'N' always refuses. Other
	 * zones go on to the order-status checks.
	 */
	public static String checkAccount(ConfirmAccount confirm) {
		boolean err = false;
		switch (confirm.getTrader_user().getChangeOrderZone()) {
		case 'B':
			if (confirm.getTrader_user().getBranchID() != confirm.getView_user().getBranchID()) {
				err = true;
				return OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ACCOUNT_DIFFERENT_BRANCH);
			}
			break;
		case 'N':
			err = true;
			return OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ACCOUNT_NOT_AUTHORIZE);
		default:
			break;
		}
		if (!err) {
			String ord_status = confirm.getOrd_status();
			// Each indexOf gives -1 when its letter is absent, so the sum is -2 only when the
			// status has neither D nor R. The checks below take substring(0, 2), so the status
			// must be at least two characters long.
			int i = ord_status.indexOf("D") + ord_status.indexOf("R");
			// The order is refused when its status holds D or R, starts with 'A', or starts with
			// "XS" or "XB". The message data is the order number padded to 8 and the account
			// padded to 10.
			if (!(i == -2) || ord_status.charAt(0) == 0x41
					|| ord_status.substring(0, 2).equals("XS")
					|| ord_status.substring(0, 2).equals("XB")) {
				String[] data = {
					KnFormat.padSpaceBeforeString(StringUtils.longToStr(confirm.getOrd_number()), 8),
					KnFormat.padSpaceBeforeString(confirm.getAccID().trim(), 10), confirm.getOrd_status()
				};
				return OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ACCOUNT_CHANGED_INVALID_ORDER_STATUS, data);
			} else if ((ord_status.trim().equals("X") || ord_status.substring(0, 2).equals("XA")) && confirm.getMatchVolume() == 0) {
				String[] data = {
					KnFormat.padSpaceBeforeString(StringUtils.longToStr(confirm.getOrd_number()), 8),
					KnFormat.padSpaceBeforeString(confirm.getAccID().trim(), 10), confirm.getOrd_status()
				};
				return OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.ACCOUNT_CHANGED_NOT_MATCH_VOLUME, data);
			}
		}
		return "";
	}



	/**
	 * A buy needs a positive offer and a sell a positive bid. Any other side gives false.
	 */
	public static boolean checkBestPrice(ChkPriceDataObj chkPriceObj) {
		if (chkPriceObj.getSide() == 'B'
				&& chkPriceObj.getOfferPrice() > 0) {
			return true;
		} else if (chkPriceObj.getSide() == 'S'
				&& chkPriceObj.getBidPrice() > 0) {
			return true;
		}
		return false;
	}



	/**
	 * True when the current MappingFuncKey service type appears in the applet's cross list for
	 * cancel or modify. Any other mode, or a null list, gives false.
	 */
	public static boolean checkCrossServiceType(char mode) {
		int count = 0;
		char service_type = MappingFuncKey.serviceType;
		MainApplet applet = MsgManager.getInstance().getApplet();
		String cross_serviceType = null;

		if (mode == CANCEL) {
			cross_serviceType = applet.getCrossSVT_Cancel();
		} else if (mode == MODIFIED) {
			cross_serviceType = applet.getCrossSVT_Chg();
		} else {
			return false;
		}
		if (cross_serviceType != null && cross_serviceType.indexOf(service_type) != -1) {
			return true;
		} else {
			return false;
		}
	}



	/**
	 * The same test as the overload above, but the service type is passed in instead of read from
	 * MappingFuncKey.
	 */
	public static boolean checkCrossServiceType(char mode, char servicetype) {
		int count = 0;
		String cross_serviceType = null;
		MainApplet applet = MsgManager.getInstance().getApplet();
		if (mode == CANCEL) {
			cross_serviceType = applet.getCrossSVT_Cancel();
		} else if (mode == MODIFIED) {
			cross_serviceType = applet.getCrossSVT_Chg();
		} else {
			return false;
		}
		if (cross_serviceType != null && cross_serviceType.indexOf(servicetype) != -1) {
			return true;
		} else {
			return false;
		}
	}



	/**
	 * False only for security types 'X' and 'Y'.
	 */
	public static boolean checkDR(char sec_type) {
		if (sec_type != 'X'
				&& sec_type != 'Y') {
			return true;
		}
		return false;
	}



	/**
	 * Returns the first problem found: conditions not allowed, then the odd-lot board, then a
	 * blank price. The volume arguments do not affect the result.
	 */
	public static int checkForKeyCondition(boolean canCondition, long pubVolume, char board, String showPrice, long volume) {
		int result = OrderErrorMsg.NO_ERR;
		if (!canCondition) {
			result = OrderErrorMsg.CONDITION_NOT_ALLOW;
		} else if (board == ODDBOARD) {
			result = OrderErrorMsg.CONDITION_ODD;
		} else {
			if (showPrice == null || showPrice.trim().length() == 0) {
				result = OrderErrorMsg.NO_PRICE;
			}
		}
		return result;
	}



	/**
	 * A zero reference price, chosen with the same day and night rule as assignConditionPrice,
	 * marks the stock as new.
	 */
	public static boolean checkNewStock(String symbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		MarketStatus mkStatus = sec.getMkstatus();
		double cprice = 0d;
		if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')) {
			cprice = sec.getClosePrice();
		} else {
			cprice = sec.getDailySettlementPrice();
		}
		if (cprice == 0) {
			return true;
		}
		return false;
	}



	/**
	 * Parses the volume and checks it through the symbol form of checkVolume.
	 */
	public static boolean checkOddLotVolume(String volume, String symbol) {
		long vol = 0;
		if (volume != "") {
			vol = KnFormat.stringToLong(volume);
			if (checkVolume(vol, symbol) == OrderErrorMsg.VOLUME_ODD) {
				return true;
			}
		}
		return false;
	}



	public static boolean checkOpenPrice(ChkPriceDataObj chkPriceObj) {
		if (chkPriceObj.getOpen1() > 0 || chkPriceObj.getOpen2() > 0) {
			return true;
		} else {
			return false;
		}
	}



	/**
	 * Accepts prices within the tested price plus or minus the agent value, ends included. With a
	 * tested price of 10 and an agent value of 0.5, the price 10.5 passes and 10.6 fails. A null
	 * object passes.
	 */
	public static int checkOSSPercentLimit(IPOPriceObj ipoObj) {
		if (ipoObj != null) {
			if (ipoObj.getPrice() > ipoObj.getTestedPrice() + ipoObj.getAgent()
					|| ipoObj.getPrice() < ipoObj.getTestedPrice() - ipoObj.getAgent()) {
				return OrderErrorMsg.OSS_PERCENT_LIMIT;
			}
		}
		return OrderErrorMsg.NO_ERR;
	}



	/**
	 * The price must lie between the down and up prices, ends included. A null object passes.
	 */
	public static int checkOSSSpreadLimit(IPOPriceObj ipoObj) {
		if (ipoObj != null) {
			if (ipoObj.getPrice() > ipoObj.getUpPrice() || ipoObj.getPrice() < ipoObj.getDownPrice()) {
				return OrderErrorMsg.OSS_SPREAD_LIMIT;
			}
		}
		return OrderErrorMsg.NO_ERR;
	}



	public static int checkPrice_ATO_MP_ATC(ChkPriceDataObj chkPriceObj) {
		String symbol = chkPriceObj.getSymbol();
		Securities sc = SecuritiesTable.getSecBySymbol(symbol);
		MarketStatus mkStatus = sc.getMkstatus();

		// Combination securities are refused before the price type is looked at.
		if (sc.getCombinationFlag() == 'Y') {
			return OrderErrorMsg.PRICE_CON_COMBINATION;
		}
		// Each price type is checked in order: its trading window for the market status, then
		// odd-lot volume, then its own rule. ATO on a new stock needs an open price, and ATC on a
		// new stock needs a positive open2.
		if (Compare.equals(chkPriceObj.getPrice(), MARKET_AUCTION1_PRICE)) {
			if (!MarketStatusFunction.isATOTime(mkStatus.getScCode())) {
				return OrderErrorMsg.NOT_TIME_FOR_ATO;
			} else if (checkOddLotVolume(chkPriceObj.getVolume(), chkPriceObj.getSymbol())) {
				return OrderErrorMsg.PRICE_CON_ODD;
			} else if (checkNewStock(chkPriceObj.getSymbol())) {
				if (!checkOpenPrice(chkPriceObj)) {
					return OrderErrorMsg.PRICE_ATO_NO_OPEN1;
				}
			}
		} else if (Compare.equals(chkPriceObj.getPrice(), "MP")) {
			if (!MarketStatusFunction.isMPTime(mkStatus.getScCode())) {
				return OrderErrorMsg.NOT_TIME_FOR_MP;
			} else if (checkOddLotVolume(chkPriceObj.getVolume(), chkPriceObj.getSymbol())) {
				return OrderErrorMsg.PRICE_CON_ODD;
			} else if (!checkBestPrice(chkPriceObj)) {
				if (chkPriceObj.getSide() == 'B') {
					return OrderErrorMsg.PRICE_CON_NO_OFFER;
				} else {
					return OrderErrorMsg.PRICE_CON_NO_BID;
				}
			} else if (chkPriceObj.getOrdType() == 'S') {
				return OrderErrorMsg.PRICE_MP_SHORT;
			}
		} else if (Compare.equals(chkPriceObj.getPrice(), "ATC")) {
			if (!MarketStatusFunction.isATCTime(mkStatus.getScCode())) {
				return OrderErrorMsg.NOT_TIME_FOR_ATC;
			} else if (checkOddLotVolume(chkPriceObj.getVolume(), chkPriceObj.getSymbol())) {
				return OrderErrorMsg.PRICE_CON_ODD;
			} else if (checkNewStock(chkPriceObj.getSymbol())) {
				if (chkPriceObj.getOpen2() <= 0) {
					return OrderErrorMsg.PRICE_ATC_NO_OPEN2;
				}
			}
		}
		return OrderErrorMsg.NO_ERR;
	}



	/**
	 * Publishing is refused while the market status code is C, K, X, D or H. Otherwise the result
	 * depends on the publish volume alone.
	 */
	public static int checkPublish(ChkPublishDataObj chkPublishObj) {
		Securities sec = SecuritiesTable.getSecBySymbol(chkPublishObj.getSymbol());
		MarketStatus mktStatus = sec.getMkstatus();
		if (mktStatus.getScCode() == 'C' || mktStatus.getScCode() == 'K'
				|| mktStatus.getScCode() == 'X' || mktStatus.getScCode() == 'D'
				|| mktStatus.getScCode() == 'H') {
			return OrderErrorMsg.NOT_TIME_FOR_PUBLISH;
		}
		return checkValidPubVolume(chkPublishObj.getPubVolume(), chkPublishObj.getVolume(), chkPublishObj.getSymbol());
	}



	/**
	 * Odd-lot orders are allowed only while the market status is 'O', only for non-foreign symbols
	 * and never at ATO or ATC.
	 */
	public static int checkStatusVolume(String symbol, String price_st) {
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		MarketStatus mktStatus = sec.getMkstatus();
		if (mktStatus.getScCode() != 'O') {
			return OrderErrorMsg.VOLUME_ODD_NOT_OPEN;
		}
		if (SecurityFunction.isForeign(symbol)) {
			return OrderErrorMsg.VOLUME_ODD_FOREIGN;
		}
		if (Compare.equals(price_st, MARKET_AUCTION1_PRICE) || Compare.equals(price_st, "ATC")) {
			return OrderErrorMsg.PRICE_CON_ODD;
		}
		return OrderErrorMsg.NO_ERR;
	}



	/**
	 * Linear search; an empty array gives false.
	 */
	public static boolean checkTypeForLocalCutForeign(char[] specifiedType, char accType) {
		int count = 0;
		for (count = 0; count < specifiedType.length; count++) {
			if (accType == specifiedType[count]) {
				return true;
			}
		}
		return false;
	}



	/**
	 * A publish volume of 0 means nothing is published and passes. A nonzero publish volume above
	 * the order volume, or against a zero volume, gives PUB_GREATER_VOL, and one below
	 * MIN_PUB_VOLUME gives PUB_VOLUME_SMALL. With volume 1000, a publish volume of 5 is too small
	 * and 1500 is too large.
	 */
	public static int checkValidPubVolume(long pubVol, long volume, String secSymbol) {
		if (pubVol == 0) {
			return OrderErrorMsg.NO_ERR;
		}
		if (pubVol <= volume && volume != 0) {
			if (pubVol > volume) {
				return OrderErrorMsg.PUB_GREATER_VOL;
			}
			if (pubVol < MIN_PUB_VOLUME) {
				return OrderErrorMsg.PUB_VOLUME_SMALL;
			}
			return OrderErrorMsg.NO_ERR;
		} else {
			return OrderErrorMsg.PUB_GREATER_VOL;
		}
	}



	/**
	 * The board-lot result is worked out first but reported only after the zero check and the
	 * matched-volume check. Changing an order to 300 when 500 has already matched gives
	 * CHGVOL_NOT_EXCEED_MVOL.
	 */
	public static int checkValidVolume(long volume, long matchVolume, String symbol, String price_st) {
		int ret = 0;
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		ret = checkVolume(volume, sec);
		if (volume == 0) {
			return OrderErrorMsg.VOLUME_NOT_ZERO;
		} else if (volume < matchVolume) {
			return OrderErrorMsg.CHGVOL_NOT_EXCEED_MVOL;
		}
		if (ret == OrderErrorMsg.NO_ERR) {
			return OrderErrorMsg.NO_ERR;
		} else {
			return ret;
		}
	}



	public static int checkVolume(long volume, String secSymbol) {
		return OrderErrorMsg.NO_ERR;
	}



	/**
	 * The volume must be at least one board lot and an exact multiple of it. With a lot of 100,
	 * 300 passes while 50 and 250 give VOLUME_MIXLOT. The volume is narrowed to int before the
	 * comparison.
	 */
	public static int checkVolume(long volume, Securities sec) {
		if ((int) volume >= sec.getBoardLot()) {
			if ((int) volume % sec.getBoardLot() == 0) {
				return OrderErrorMsg.NO_ERR;
			}
		}
		return OrderErrorMsg.VOLUME_MIXLOT;
	}



	/**
	 * Matches the key without regard to case and returns the mapped value in upper case. Gives
	 * null when nothing matches or when any exception is thrown while reading. If two keys differ
	 * only in case, Hashtable order decides which one is returned.
	 */
	public static String findInHotKey(String key, int type) {
		try {
			Hashtable hash = HotKey.getInstance().getHotKeys(type);
			Enumeration fwenum = null;
			fwenum = hash.keys();
			while (fwenum.hasMoreElements()) {
				String v = (String) fwenum.nextElement();
				if (v.equalsIgnoreCase(key)) {
					return hash.get(v).toString().toUpperCase();
				}
			}
		} catch (Exception e) {
			IFisdSystem.println("Exception at findInHotKey");
		}
		return null;
	}



	/**
	 * The buy list puts the rising triggers (Bid, Last, Ask) first, and the sell list puts the
	 * falling triggers first.
	 */
	public String[] getStopCondition_buy() {
		return stopCondition_buy;
	}



	public String[] getStopCondition_sell() {
		return stopCondition_sell;
	}



	/**
	 * Case-insensitive match, after trimming, against ATO, MTL and MKT. Null or blank gives false.
	 */
	public static boolean isATO_MP_ATC(String price) {
		int ind = 0;
		if (price != null && price.trim().length() > 0) {
			for (ind = 0; ind < stringPrice.length; ind++) {
				if (price.toUpperCase().trim().equalsIgnoreCase(stringPrice[ind])) {
					return true;
				}
			}
		}
		return false;
	}



	/**
	 * True only for a non-investor sell of a security of type 'S', with an order type other than
	 * 'S', an empty trustee, no after-close flag, an account type in the specified list, and a
	 * SELL_LOCAL_CUT_FOREIGN setting starting with 'Y'. A null trustee does not count as empty.
	 */
	public static boolean isOperateLocalCutForeign(LocalCutForeignObj localCutForeignObj) {
		Securities sc = null;
		sc = SecuritiesTable.getSecBySymbol(localCutForeignObj.getSymbol());
		if (localCutForeignObj.isINVESTOR()) {
			return false;
		}
		if (localCutForeignObj.getSide() == 'S' && sc != null) {
			String[] sell_cut = OrderControlTable.getOrderControl("SELL_LOCAL_CUT_FOREIGN");
			char sell_cut_ch = ' ';
			if (sell_cut != null && sell_cut[0].length() >= 1) {
				sell_cut_ch = sell_cut[0].charAt(0);
			}
			if (sell_cut_ch == 'Y' && checkTypeForLocalCutForeign(localCutForeignObj.getSpecifiedType(), localCutForeignObj.getAccType())) {
				if (sc.getSecType() == 'S') {
					if (localCutForeignObj.getOrderType() != 'S') {
						if ("".equals(localCutForeignObj.getTrustee())) {
							if (!localCutForeignObj.isAfterCloseFlag()) {
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}



	/**
	 * The inclusive upper limit comes from MAIN_MAX_VOL and falls back to 10,000,000 when that
	 * setting is missing or blank.
	 */
	private static boolean isVolumeInRank(long volume) {
		String[] min_max = OrderControlTable.getOrderControl("MAIN_MAX_VOL");
		long MM;
		if (min_max == null || min_max[0].length() == 0) {
			MM = 10000000;
		} else {
			MM = KnFormat.stringToLong(min_max[0]);
		}
		if (volume <= MM) {
			return true;
		}
		return false;
	}



	/**
	 * Code '1' with price "25.50" gives " Bid >= 25.50". The session code adds the session text
	 * instead of the price. Unknown codes give "no stop condition" with no leading space.
	 */
	public static String stopConditionString(char condition, String price, String session) {
		switch (condition) {
		case BID_MORE:
			return " " + stopCondition[1] + " " + price;
		case BID_LESS:
			return " " + stopCondition[2] + " " + price;
		case ASK_MORE:
			return " " + stopCondition[3] + " " + price;
		case ASK_LESS:
			return " " + stopCondition[4] + " " + price;
		case LAST_MORE:
			return " " + stopCondition[5] + " " + price;
		case LAST_LESS:
			return " " + stopCondition[6] + " " + price;
		case SESSION:
			return " " + stopCondition[7] + " " + session;
		case NO_CONDITION:
		default:
			return stopCondition[0];
		}
	}



	/**
	 * Joins the grade, group and margin parts in the order of the data's flags, and ignores
	 * unknown flags. The margin rate is added only when it is nonzero, and a rate of 100 only when
	 * showMargin100 is set. No flags give an empty string.
	 */
	public static String verifyTSFCData(TSFCData tsfc, boolean showMargin100) {
		String tsfcText = "";
		int count = 0;
		if (tsfc.getTSFCFlag().length >= 1) {
			for (count = 0; count < tsfc.getTSFCFlag().length; count++) {
				if (tsfc.getTSFCFlag()[count].equalsIgnoreCase(TSFC[0])) {
					tsfcText = tsfcText + tsfc.getGradeTSFC();
				} else if (tsfc.getTSFCFlag()[count].equalsIgnoreCase(TSFC[1])) {
					tsfcText = tsfcText + tsfc.getGroupTSFC();
				} else if (tsfc.getTSFCFlag()[count].equalsIgnoreCase(TSFC[2])) {
					if ((!showMargin100 && tsfc.getMargin_rate_TSFC() != 100) || showMargin100) {
						if (tsfc.getMargin_rate_TSFC() != 0) {
							tsfcText = tsfcText + tsfc.getMargin_rate_TSFC();
						}
					}
				}
			}
		}
		return tsfcText;
	}



	/**
	 * Uses the same table and matching as isATO_MP_ATC.
	 */
	public static boolean isConditionPrice(String price) {
		int ind = 0;
		if (price != null && price.trim().length() > 0) {
			for (ind = 0; ind < stringPrice.length; ind++) {
				if (price.toUpperCase().trim().equalsIgnoreCase(stringPrice[ind])) {
					return true;
				}
			}
		}
		return false;
	}



	/**
	 * Accepts only MKT and MTL, and ATO is not included.
	 */
	public static boolean isConditionPriceOpen(String price) {
		int ind = 0;
		if (price != null && price.trim().length() > 0) {
			for (ind = 0; ind < conPriceOpen.length; ind++) {
				if (price.toUpperCase().trim().equalsIgnoreCase(conPriceOpen[ind])) {
					return true;
				}
			}
		}
		return false;
	}



	/**
	 * A space status is never a pre-order state.
	 */
	public static boolean isPreOrderState(char status) {
		int idx = 0;
		if ((int) status == 0x20) {
			return false;
		}

		for (idx = 0; idx < preOrderState.length; ++idx) {
			if (status == preOrderState[idx]) {
				return true;
			}
		}
		return false;
	}
}
