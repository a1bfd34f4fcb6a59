/*
 * Validates a block trade report entered on a screen and, once every check passes, builds the buy
 * and sell order messages to send. checkKeyOrder copies the entry fields from an
 * ObjectOrderBlockTrade into this object. It then runs the symbol, volume, price, buyer account
 * and order type, seller account and order type, set ID and confirmation checks in that order, and
 * stops at the first failure. On a failure it writes the error flag, error text and state back
 * onto the order. Each check reports both through its return value and through the shared
 * errorCode field. After confirmation, four OFt messages are built and attached to the order, and
 * getMessage hands the last one to the caller.
 */
package fws.ifisd.order.data;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.Market;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.TradeReportCtrlTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.order.msg.order_web.OFt;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.util.List;

/**
 * Holds the state of one check run at a time in plain fields, which is why checkKeyOrder is
 * synchronized: a second caller would overwrite the symbol, accounts and message mid-run.
 */
public abstract class ControlOrderBlockTrade {
	
	/**
	 * Written by every check and read back by checkKeyOrder through getErrorCode to choose label
	 * or message display. Checks that pass return this value unchanged, so it must hold NO_ERR
	 * when they start.
	 */
	private int errorCode;

	/**
	 * Order under check. checkKeyOrder sets it, and the error flag, text, state and generated
	 * messages are written back onto it.
	 */
	private ObjectOrderBlockTrade objectOrderBlockTrade;

	/**
	 * Must be set before checkKeyOrder runs. checkAccount casts it to BaseOrderScreen and reads
	 * the current user through it, and generateOFt takes the trader ID and client IP from it.
	 */
	private BaseScreen baseScreen;
	// orderBlockTrade
	private String side = " ";

	/**
	 * Sent as the counterparty on every generated message. checkKeyOrder does not copy it from the
	 * order, so it holds only what setCpm last stored.
	 */
	private String cpm;

	private String symbol = "";

	private String volume;

	private String price;

	private String buyer;

	private String buyerOt;

	private String seller;

	private String sellerOt;

	private String setId;

	private String remark;

	private String normSymbol = null;

	/** warning */
	public static final int NOT_KEY_STOCK = 1000;

	public static final int NOT_KEY_VOLUME = 1001;

	public static final int NOT_KEY_PRICE = 1002;

	public static final int NOT_KEY_ACCOUNT = 1003;

	/** Check Errors */
	public static final int ST_SIDE_ERR = 1004;

	public static final int ST_STOCK_ERR = 1005;

	public static final int ST_VOLUME_ERR = 1006;

	public static final int ST_PRICE_ERR = 1007;

	public static final int ST_ACCOUNT_ERR = 1008;

	public static final int ST_PUBLISH_ERR = 1009;

	public static final int ST_CONDITION_ERR = 1010;

	public static final int ST_TRUSTEE_ERR = 1011;

	public static final int ST_ORDER_TYPE_ERR = 1012;

	public static final int ST_CONFIRM = 1013;

	public static final int ST_SEND_MSG_OFT = 1014;

	public static final int ST_APPROVE_VALUE_BETWEEN_XY_MILLION = 1021;

	public static final int ST_APPROVE_VALUE_GT_THAN_X_MILLION = 1022;

	public static final int ST_APPROVE_PRICE_LIMIT = 1023;

	public static final int ST_APPROVE_DECREASE_FOREIGN = 1024;

	public static final int ST_APPROVE_ORDER_BY_YOU = 1025;

	public static final int ST_APPROVE_ORDER_BY_OTHER = 1026;

	public static final int ST_APPROVE_ORDER_BY_INVESTOR = 1027;

	public static final int ST_SEND_ORDER_COMPLETE = 1028;

	/** Sending Error */
	public static final int ST_BEFORE_SEND_ORDER_FAIL = 1029;

	public static final int ST_AFTER_SEND_ORDER_FAIL = 1030;

	/** approve short sale */
	public static final int ST_APPROVE_SHORT_SALE_LAST_ZERO = 1031;

	public static final int ST_APPROVE_SHORT_SALE_PRICE_LT_LAST = 1032;

	public static final int ST_APPROVE_OSS_PERCENT_LIMIT_OPEN = 1033;
	
	
	public static final int ST_ERROR_CHECK_SETID = 1034;
	
	public static final int ST_ERROR_CHECK_BLOCKTRADE_TYPE = 1035;

	/** Inquiry/Cancel/Approve/DisApprove Errors */
	public static final int ST_VIEW_ORD_IS_MATCH = 1300;

	public static final int ST_VIEW_ORD_IS_OPEN = 1301;

	public static final int ST_VIEW_ORD_IS_CANCEL = 1302;

	public static final int ST_VIEW_ORD_IS_REJECT = 1303;

	public static final int ST_VIEW_ORD_IS_APPROVE = 1304;

	public static final int ST_VIEW_ORD_IS_PENDING_CANCEL = 1305;

	public static final int ST_VIEW_ORD_IS_SET_CANCEL = 1306;

	public static final int ST_VIEW_ORD_IS_DISAPPROVE = 1307;

	/** warning */
	public static final int WARN_STOCK_HAVE_FLAG = 2000;

	public static final int WARN_LAST_TRADE_ZERO = 2001;

	public static final int WARN_PRICE_MUST_GE_THAN_LAST_TRADE = 2002;

	public static final int WARN_VALUE_BETWEEN_XY = 2003;

	public static final int WARN_VALUE_GT_X = 2004;

	public static final int APPROVE_ORDER = 2005;

	public static final int DISAPPROVE_ORDER = 2006;

	public static final int CANCEL_ORDER = 2007;

	public static final int ORDER_HAS_NOT_APPROVED = 2008;

	public static final int SENDING_MSG = 2009;

	public static final int ERROR_FROM_SERVER = 2010;

	public static final int SIDE_INVALID = 2011;

	public static final int CANNOT_KEY_CONDITION_PRICE = 2012;

	public static final int DONT_HAVE_BASKET_NUMBER = 2013;

	public static final int INVALID_BOARD_FOR_BASKET = 2014;

	public static final int SYMBOL_ONLY_SET50 = 2015;

	public static final int BASKET_PRICE_PERCENT_LIMIT = 2016;

	public static final int PRICE_INVALID = 2017;

	/** excel trade */
	public static final int SIDE_INVALID_EXCEL = 2018;

	public static final int CON_INVALID = 2019;

	public static final int TTF_INVALID = 2020;

	/** Inquiry/Cancel/Approve/DisApprove warnings */
	public static final int ORD_IS_MATCH = 2300;

	public static final int ORD_IS_OPEN = 2301;

	public static final int ORD_IS_CANCEL = 2302;

	public static final int ORD_IS_REJECT = 2303;

	public static final int ORD_IS_APPROVE = 2304;

	public static final int ORD_IS_PENDING_CANCEL = 2305;

	public static final int ORD_IS_SET_CANCEL = 2306;

	public static final int ORD_IS_DISAPPROVE = 2307;

	
	private String tBuy = "BUY";

	private String tSell = "SELL";

	private String tInternal = "INT";
	
	/**
	 * Filled by checkAccount from the view user's account type, or set to ' ' when the buyer
	 * account is not found, and passed into both buy messages.
	 */
	private char BuyAccountType;
	
	public char getBuyAccountType() {
		return BuyAccountType;
	}

	public void setBuyAccountType(char buyAccountType) {
		BuyAccountType = buyAccountType;
	}

	public char getSellAccountType() {
		return SellAccountType;
	}

	public void setSellAccountType(char sellAccountType) {
		SellAccountType = sellAccountType;
	}

	private char SellAccountType;

	private char buyOT;

	private char sellOT;

	/**
	 * Reused by checkMessageKeyOrder for each of the four messages. After a full run it holds the
	 * normal sell message, which is what getMessage returns.
	 */
	private OFt oft;

	/**
	 * Set by checkSymbol from the trade report control entry. Both the price spread check and
	 * every generated message read it.
	 */
	private String blockTradeType;

	/**
	 * Failure paths call this before setState, so an implementation sees the new code through
	 * getErrorCode and the error flag, not through the order's state.
	 */
	public abstract String getErrorString(ObjectOrderBlockTrade objOrd);


	public int getErrorCode() {

		return errorCode;
	}

	/**
	 * Returns the first failing check's code, ST_CONFIRM when the order is not confirmed,
	 * ST_SEND_MSG_OFT once the sell message is built, or the final price check result. When the
	 * order is already marked as sent, every check is skipped and NO_ERR is stored as its state.
	 */
	public synchronized final int checkKeyOrder(ObjectOrderBlockTrade objOrd) {
		objectOrderBlockTrade = objOrd;

		int err = OrderErrorMsg.NO_ERR;

		clearMessageKeyOrder();

		// The checks read these copies, not the order object; only checkSymbol also tests the
		// order's own symbol for null.
		setSide(objectOrderBlockTrade.getSide());
		setSymbol(objectOrderBlockTrade.getSymbol());
		setVolume(objectOrderBlockTrade.getVolume());
		setPrice(objectOrderBlockTrade.getPrice());
		setBuyer(objectOrderBlockTrade.getBuyer());
		setBuyerOt(objectOrderBlockTrade.getBuyerOt());
		setSeller(objectOrderBlockTrade.getSeller());
		setSellerOt(objectOrderBlockTrade.getSellerOt());
		setSetId(objectOrderBlockTrade.getSetId());

		/** Check After Send OFT Message */
		if (err == OrderErrorMsg.NO_ERR) {
			// Clears a code left by an earlier run, because checks that pass return getErrorCode
			// as they found it.
			setErrorCode(err);
		}

		if (!objectOrderBlockTrade.isSendOrderMsg()) {
			
			/** check Stock */
			err = checkSymbol();
			// The symbol check must run first. It sets blockTradeType, which the price spread
			// check needs, and the later checks look the security up by symbol.
			if (err != OrderErrorMsg.NO_ERR) {
				// checkErrorMsgLabel turns the code into the order's label-or-message flag before
				// the text and state are stored.
				objectOrderBlockTrade.setError(checkErrorMsgLabel(getErrorCode()));
				objectOrderBlockTrade.setErrorString(getErrorString(objectOrderBlockTrade));
				objectOrderBlockTrade.setState(err);
				return err;
			}

			/** check Volume */
			err = checkVolume();
			if (err != OrderErrorMsg.NO_ERR) {
				objectOrderBlockTrade.setError(checkErrorMsgLabel(getErrorCode()));
				objectOrderBlockTrade.setErrorString(getErrorString(objectOrderBlockTrade));
				objectOrderBlockTrade.setState(err);
				return err;
			}

			/** check Price */
			err = checkPrice();
			if (err != OrderErrorMsg.NO_ERR) {
				objectOrderBlockTrade.setError(checkErrorMsgLabel(getErrorCode()));
				objectOrderBlockTrade.setErrorString(getErrorString(objectOrderBlockTrade));
				objectOrderBlockTrade.setState(err);
				return err;
			}


			/** check Account BUY */
			err = checkAccount(tBuy);
			// Each side's account check stores that side's account type, and the OT check that
			// follows stores buyOT or sellOT. Both are read when the messages are built.
			if (err != OrderErrorMsg.NO_ERR) {
				objectOrderBlockTrade.setError(checkErrorMsgLabel(getErrorCode()));
				objectOrderBlockTrade.setErrorString(getErrorString(objectOrderBlockTrade));
				objectOrderBlockTrade.setState(err);
				return err;
			}

			/** check OT Buy */
			err = checkOT(tBuy);
			if (err != OrderErrorMsg.NO_ERR) {
				objectOrderBlockTrade.setError(checkErrorMsgLabel(getErrorCode()));
				objectOrderBlockTrade.setErrorString(getErrorString(objectOrderBlockTrade));
				objectOrderBlockTrade.setState(err);
				return err;
			}

			/** check Account SELL */
			err = checkAccount(tSell);
			if (err != OrderErrorMsg.NO_ERR) {
				objectOrderBlockTrade.setError(checkErrorMsgLabel(getErrorCode()));
				objectOrderBlockTrade.setErrorString(getErrorString(objectOrderBlockTrade));
				objectOrderBlockTrade.setState(err);
				return err;
			}

			/** check OT Sell */
			err = checkOT(tSell);
			if (err != OrderErrorMsg.NO_ERR) {
				objectOrderBlockTrade.setError(checkErrorMsgLabel(getErrorCode()));
				objectOrderBlockTrade.setErrorString(getErrorString(objectOrderBlockTrade));
				objectOrderBlockTrade.setState(err);
				return err;
			}
		
			/** check Set ID */
			err = checkSetId();
			if (err != OrderErrorMsg.NO_ERR) {
				objectOrderBlockTrade.setError(checkErrorMsgLabel(getErrorCode()));
				objectOrderBlockTrade.setErrorString(getErrorString(objectOrderBlockTrade));
				objectOrderBlockTrade.setState(err);
				return err;
			}

			/** check Confirm */
			if (!objectOrderBlockTrade.isConfirm()) {

				// An unconfirmed order stops here with every check passed, so no message is built
				// until the caller confirms and calls again.
				setErrorCode(ST_CONFIRM);
				objectOrderBlockTrade.setError(checkErrorMsgLabel(getErrorCode()));
				objectOrderBlockTrade.setErrorString(getErrorString(objectOrderBlockTrade));
				objectOrderBlockTrade.setState(ST_CONFIRM);
				return ST_CONFIRM;
			}

			/** Check Message Key Order */
			err = checkMessageKeyOrder();

		} /** if not send Message*/

		// Reached after checkMessageKeyOrder, or directly when sending was already flagged, in
		// which case err is still NO_ERR.
		objectOrderBlockTrade.setErrorString(getErrorString(objectOrderBlockTrade));
		objectOrderBlockTrade.setState(err);

		return err;
	}

	/**
	 * Drops any message from a prior run, so getMessage cannot return a stale one if this run
	 * stops at a failed check.
	 */
	private void clearMessageKeyOrder() {
		oft = null;
	}

	/**
	 * Builds a forced and a normal message for each side: forceSend is '0' for the forced pair and
	 * '1' for the normal pair, and the block trade type argument is '1' for all four.
	 */
	private int checkMessageKeyOrder() {
		oft = null;

		// The price is checked again just before building. A failure returns its code without
		// building or attaching any message.
		int err = checkPrice();
		if (err != OrderErrorMsg.NO_ERR)
			return err;

		Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());
		TradeReportCtrlTable.getInstance();
		TradeReportCtrlTable.TradeReportCtrl tctrl = (TradeReportCtrlTable.TradeReportCtrl)TradeReportCtrlTable.getTReportTable().get(new Integer(sec.getTradereport_index()));
		
		/** generate forced Buy */
		oft = generateOFt('1', '0', getBuyer(), getBuyAccountType(), 'B', getBuyOT(), getSetId());
		// A message that fails to build comes back null and is not attached, while the remaining
		// messages are still attempted.
		if (oft != null) {
			objectOrderBlockTrade.setMessageOrderForceBuy(oft);
		}
		
		oft = null;
		/** generate Buy */
		oft = generateOFt('1', '1', getBuyer(), getBuyAccountType(), 'B', getBuyOT(), getSetId());
		if (oft != null) {
			objectOrderBlockTrade.setMessageOrderBuy(oft);
		}

		/** generate forced Sell */
		oft = null;
		oft = generateOFt('1', '0', getSeller(), getSellAccountType(), 'S', getSellOT(), getSetId());
		if (oft != null) {
			objectOrderBlockTrade.setMessageOrderForceSell(oft);
		}
		
		/** generate Sell */
		oft = null;
		// The normal sell message is built last, so oft ends up holding it. Only its success
		// switches the result to ST_SEND_MSG_OFT and stores SENDING_MSG, even if an earlier
		// message failed.
		oft = generateOFt('1', '1', getSeller(), getSellAccountType(), 'S', getSellOT(), getSetId());
		if (oft != null) {
			objectOrderBlockTrade.setMessageOrderSell(oft);
			
			setErrorCode(SENDING_MSG);
			return ST_SEND_MSG_OFT;

		}
		
				
		// Reached only when the sell message failed to build; err is the NO_ERR that the price
		// check returned above.
		return err;

	}

	/**
	 * Fills the shared oft field and returns it. An exception is logged and the field is cleared,
	 * so null is returned. Price and volume are parsed as plain numbers here, with commas removed
	 * from the volume first, as the volume check does.
	 */
	private OFt generateOFt(char blockTradeType, char forceSend, String acc, char accType, char side, char ot, String setID) {

		try {
			oft = new OFt(baseScreen);
			// The trader ID comes from the screen's current user, so this throws, and the catch
			// below returns null, if the screen is unset.
			oft.setTrader(baseScreen.getApplet().getMsgM().getCurrentUser().getUserID());
			oft.setAccount(acc);
			oft.setAccountType(accType);
			oft.setBlockTradeType(blockTradeType);
			oft.setSide(side);
			// The security's InstruSymbol is looked up through MsgManager; an unknown symbol
			// throws here and also ends in null.
			oft.setSecSymbol(MsgManager.getInstance().getSecuritiesTable().getSecBySymbol(getSymbol()).getInstruSymbol());
			oft.setInstrumentSymbol(getSymbol());
			oft.setPrice(Double.parseDouble(getPrice()));
			// Example: a volume of "12,500" becomes "12500" after cutComma and parses to 12500.
			oft.setVolume(Long.parseLong(KnFormat.cutComma(getVolume())));
			oft.setCounterParty(getCpm());
			oft.setOrderType(ot);
			oft.setClientIP(baseScreen.getApplet().getClientIPAddress());
			oft.setSetTraderID(setID);
			oft.setForceSend(forceSend);
			oft.setBtType(getBlockTradeType());
			// Called last, after every field it may depend on has been filled.
			oft.setRequest();

		} catch (Exception e) {
			IFisdSystem.println("Generate Oft Exception");
			oft = null;
		}

		return oft;

	}

	private int checkApproveAfterSendMsg() {

		return 0;

	}

	/**
	 * Returns false for the listed warning, approval, confirmation and order-status codes, so they
	 * are shown as messages. Any other code, including every check error raised in this class, is
	 * shown as a label.
	 */
	private boolean checkErrorMsgLabel(int errCode) {

		/** true is label false is message */

		if ((errCode == WARN_STOCK_HAVE_FLAG) || (errCode == ST_APPROVE_DECREASE_FOREIGN)
				|| (errCode == ST_APPROVE_ORDER_BY_YOU)
				|| (errCode == ORDER_HAS_NOT_APPROVED) 
				|| (errCode == APPROVE_ORDER)
				|| (errCode == DISAPPROVE_ORDER) || (errCode == ST_APPROVE_ORDER_BY_OTHER)
				|| (errCode == ST_APPROVE_ORDER_BY_INVESTOR) || (errCode == ST_CONFIRM)
				|| (errCode == ST_SEND_ORDER_COMPLETE) || (errCode == SENDING_MSG)
				|| (errCode == WARN_LAST_TRADE_ZERO)
				|| (errCode == OrderErrorMsg.PRICE_WARN_PERCENT)
				|| (errCode == OrderErrorMsg.PRICE_WARN_SPREAD)
				|| (errCode == OrderErrorMsg.OSS_SPREAD_LIMIT)
				|| (errCode == OrderErrorMsg.VALUE_WARN_GT_10_MILLION)
				|| (errCode == OrderErrorMsg.VALUE_WARN_GT_3_MILLION)
				|| (errCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION)
				|| (errCode == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION)
				|| (errCode == ORD_IS_APPROVE)
				|| (errCode == ORD_IS_CANCEL)
				|| (errCode == ORD_IS_MATCH)
				|| (errCode == ORD_IS_OPEN)
				|| (errCode == ORD_IS_PENDING_CANCEL)
				|| (errCode == ORD_IS_SET_CANCEL)
				|| (errCode == ORD_IS_REJECT))
			return false;

		return true;
	}


	/**
	 * Open only when the day/night flag is 'D' and the status code is 'O'. Any other combination
	 * makes every check that calls this fail with MARKET_NOT_FOR_TRADE.
	 */
	public boolean isTradingTime(Securities sec) {
		MarketStatus mkStatus = null;

		/** Check Market Status */
		mkStatus = sec.getMkstatus();
		if (mkStatus.getDayNightFlag() != 'D') {
			return false;
		}

		if (mkStatus.getScCode() != 'O') {
			return false;
		}
		return true;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * Runs the symbol checks in a fixed order and returns the first failure. On success it leaves
	 * NO_ERR and stores the block trade type from the report control table.
	 */
	private int checkSymbol() {
		if (objectOrderBlockTrade.getSymbol() == null) {
			setErrorCode(OrderErrorMsg.NO_STOCK);
			return OrderErrorMsg.NO_STOCK;
		}

		String secSymbol = getSymbol();

		/** set completed message */
		setErrorCode(OrderErrorMsg.NO_ERR);

		/** Check Valid Symbol */
		if (secSymbol == null || secSymbol.trim().length() == 0) {
			setErrorCode(OrderErrorMsg.NO_STOCK);
			return OrderErrorMsg.NO_STOCK;
		}

		if (!SecurityFunction.isValidStock(secSymbol)) {
			setErrorCode(OrderErrorMsg.STOCK_INVALID);
			return OrderErrorMsg.STOCK_INVALID;
		}

		normSymbol = secSymbol;
		Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);

		MarketStatus mkStatus = sc.getMkstatus();
		
		// The block trade type check comes before the combination flag and trading time checks, so
		// a symbol failing it never reaches them.
		if (!checkBtType(sc)) {
			setErrorCode(ST_ERROR_CHECK_BLOCKTRADE_TYPE);
			return getErrorCode();
		}
		

		/** Cannot Key BlockTrade Report: CombinationFlag */
		if (sc.getCombinationFlag() == 'Y') {
			setErrorCode(OrderErrorMsg.STOCK_CANNOT_CONBINATION);
			return getErrorCode();
		}

		if (!isTradingTime(sc)) {
			setErrorCode(OrderErrorMsg.MARKET_NOT_FOR_TRADE);
			return getErrorCode();
		}
		/**Stock can allow BlockTrade */
		if (!sc.isCanTradeReport()) {
			setErrorCode(OrderErrorMsg.STOCK_CANNOT_BLOCKTRADE);
			return getErrorCode();
		}

		/** Check Stock Expire */
		if (SecurityFunction.isStockExpire(sc.getSecSymbol())) {
			setErrorCode(OrderErrorMsg.STOCK_IS_EXPIRE);
			return getErrorCode();
		}

		// Any failure while reading or comparing the dates is printed and skipped, and checking
		// carries on as if the date test had passed.
		try {
			String tmpToday = MsgManager.getInstance().getMarketIndicatorTable()
					.getTodayMarketIndicator().getServerDate();
			String tmpExp   = sc.getExpirationDate();
			// Rejects only when all three hold: today is not before the expiry date, the symbol
			// cannot be keyed on its last trading date, and the flag is night.
			if (! KNDate.getDate(tmpToday).before(KNDate.getDate(tmpExp))
					&& !SecurityFunction.cankeyAtLastTradingDate(sc.getSecSymbol())
					&& mkStatus.getDayNightFlag()=='N'){
				setErrorCode(OrderErrorMsg.STOCK_IS_EXPIRE);
				return getErrorCode();
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}

		/**	Check for allow key night block trade */
		String[] allowN = OrderControlTable.getOrderControl("ALLOW_NIGHT_BLOCK_TRADE");
		// Only a control value whose first character is 'N' blocks entry during the night flag;
		// any other value allows it.
		if (allowN[0].charAt(0) == 'N') {
			/** check dayNightFlag N = Night */
			if (mkStatus.getDayNightFlag() == 'N'){
				setErrorCode(OrderErrorMsg.CAN_NOT_KEY_NIGHT);
				return getErrorCode();
			}
		}

		/** Check Circuit Break */
		setErrorCode(SecurityFunction.checkCurcuitBreak(sc, false));
		// Circuit break, suspend and halt each return NO_ERR to let checking continue. The first
		// other code is kept in errorCode and returned.
		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
			return getErrorCode();
		}

		/** check SuspendFlag */
		setErrorCode(SecurityFunction.checkSuspendFlag(sc, false));
		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
			return getErrorCode();
		}

		/** check HaltFlag */
		setErrorCode(SecurityFunction.checkHaltFlag(sc, false));
		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
			return getErrorCode();
		}

		// Delist codes 'D' and 'A' are both rejected the same way.
		if ((sc.getDelist() == 'D') || (sc.getDelist() == 'A')) {
			setErrorCode(OrderErrorMsg.STOCK_DELIST);
			return getErrorCode();
		}

		Market mk = MarketTable.getMarketByMarketNo(sc.getMarketNumber());
		Underlying und = UnderlyingTable.getUnderlyingByIndex(sc.getUnderlyingIndex());
		// The report key is the market ID, then the financial product, then the underlying
		// identity. The first control entry under it supplies the block trade type, and
		// checkVolume builds the same key for its limits.
		String reportKey = mk.getMarketID() + sc.getFinancialProduct() + und.getIdentity();
		TradeReportCtrlTable.getInstance();
		TradeReportCtrlTable.TradeReportCtrl tctrl = (TradeReportCtrlTable.TradeReportCtrl)((List)TradeReportCtrlTable.getTReportTable().get(reportKey)).get(0);	
		
		setBlockTradeType(tctrl.getBlockTradeType());

		return getErrorCode();
	}

	private boolean checkBtType(Securities sec) {
		int cntType = 0;

		IFisdSystem.println("BlockTrade Sec = " + sec.getSecSymbol());

		TradeReportCtrlTable.getInstance();
		TradeReportCtrlTable.getTReportTable().size();

		String keySegmentName = "";


		if (cntType > 1) {
			return false;
		} else {
			return true;
		}

	}

	private int checkVolume() {
		Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());
		Underlying und = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		Market mk = MarketTable.getMarketByMarketNo(sec.getMarketNumber());

		if (!isTradingTime(sec)) {
			setErrorCode(OrderErrorMsg.MARKET_NOT_FOR_TRADE);
			return getErrorCode();
		}
		// Commas are removed before parsing, so "1,500" counts as 1500.
		long vol = StringUtils.strToLong(KnFormat.cutComma(getVolume()));
		long volMax = 0;
		long volMin = 0;

		String reportKey = mk.getMarketID() + sec.getFinancialProduct() + und.getIdentity();
		TradeReportCtrlTable.getInstance();
		TradeReportCtrlTable.TradeReportCtrl tctrl = (TradeReportCtrlTable.TradeReportCtrl)((List)TradeReportCtrlTable.getTReportTable().get(reportKey)).get(0);	
		volMax = tctrl.getMaximumQty();
		volMin = tctrl.getMinimumQty();
		
		IFisdSystem.println("MaxVolume [" + volMax + "] MinVolume[" + volMin +"]");

		// Both bounds are inclusive. With a minimum of 1000 and a maximum of 50000, both 1000 and
		// 50000 pass, while 999 gives VOLUME_OVER_MIN and 50001 gives VOLUME_OVER_MAX.
		if (vol < volMin) {
			setErrorCode(OrderErrorMsg.VOLUME_OVER_MIN);
			return getErrorCode();
		}

		if (vol > volMax) {
			setErrorCode(OrderErrorMsg.VOLUME_OVER_MAX);
			return getErrorCode();
		}

		// A passing volume returns the code left by checkSymbol, which is NO_ERR because
		// checkKeyOrder stops on any earlier failure.
		return getErrorCode();
	}

	/**
	 * Used twice per run: once in the check sequence and again just before messages are built, so
	 * both calls apply the same blank, trading time, floor/ceiling and spread rules.
	 */
	private int checkPrice() {
		if (StringUtils.blank(getPrice())) {
			setErrorCode(ST_PRICE_ERR);
			return getErrorCode();
		}

		Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());
		if (!isTradingTime(sec)) {
			setErrorCode(OrderErrorMsg.MARKET_NOT_FOR_TRADE);
			return getErrorCode();
		}

		double price = KnFormat.stringToDouble(getPrice());

		/** BlockTrade CF: Floor, Ceiling */
		setErrorCode(checkBlockTradeCF(price, getSymbol()));
		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
			return getErrorCode();
		}

		/** check BlockTrade Spread Limit% */
		setErrorCode(SecurityFunction.checkBlockTradeSpread(price, getSymbol(), 
				                                             getBlockTradeType()));
		// The spread limit depends on blockTradeType, which is set only by a successful
		// checkSymbol.
		if (getErrorCode() != OrderErrorMsg.NO_ERR) {
			return getErrorCode();
		}
     
		return getErrorCode();
	}

	/**
	 * Reads the limits from the security that TTF_TDR_ToNormalStock maps the symbol to. The bounds
	 * are inclusive: with a floor of 10 and a ceiling of 20, both 10 and 20 pass, 9.5 is below the
	 * floor and 20.5 is above the ceiling.
	 */
	private int checkBlockTradeCF(double price, String secSymbol ) {			
		String normalsec = SecurityFunction.TTF_TDR_ToNormalStock(secSymbol);
		Securities sc = SecuritiesTable.getSecBySymbol(normalsec);
		if (sc == null) {
			return OrderErrorMsg.STOCK_INVALID;
		}
		
		/** BlockTrade CF: Floor, Ceiling */
		if (price < sc.getBlockTradeFloor()) {
			return OrderErrorMsg.PRICE_LOWER_FLOOR;
		}		
		if (price > sc.getBlockTradeCeiling()) {
			return OrderErrorMsg.PRICE_ABOVE_CEILING;
		}
		return OrderErrorMsg.NO_ERR;
		
	}

	/**
	 * side selects the buyer or seller field, and the found account's type is stored for that side
	 * only. A blank account fails before any user lookup.
	 */
	private int checkAccount(String side) {
		String account = "";

		if (tBuy.equals(side)) {
			account = getBuyer();
		} else {
			account = getSeller();
		}
		
		Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());
		if (!isTradingTime(sec)) {
			setErrorCode(OrderErrorMsg.MARKET_NOT_FOR_TRADE);
			return getErrorCode();
		}

		if (account == null || account.trim().length() == 0) {
			setErrorCode(OrderErrorMsg.NO_ACCOUNT);
			return getErrorCode();
		}
		
		try {
			((TraderUser) baseScreen.getApplet().getMsgM()
					.getCurrentUser())
					.setNotShowInvalidAccDlg(true);
			
			// Check that account of current Trader
			boolean hasAcc = ((TraderUser) baseScreen.getApplet().getMsgM()
					.getCurrentUser()).getViewUser().getAccID().trim()
					.equalsIgnoreCase(account);
			
	
			// An account equal to the view user's account ID (that ID trimmed, case ignored) skips
			// checkValidAccount. Any other account must pass it, or the side's type is cleared to
			// ' ' and ACCOUNT_NOTEXIST is returned.
			if (!hasAcc	&& ! ((BaseOrderScreen) baseScreen).checkValidAccount(account)) {
				if (tBuy.equals(side)) {
					setBuyAccountType(' ');
				} else {
					setSellAccountType(' ');
				}
				setErrorCode(OrderErrorMsg.ACCOUNT_NOTEXIST);
				return getErrorCode();
			} 
			// save account type for using to create orders
			User view_user = ((TraderUser) baseScreen.getApplet().getMsgM().getCurrentUser()).getViewUser();
			if (tBuy.equals(side)) {
				setBuyAccountType(view_user.getAccType());
			} else {
				setSellAccountType(view_user.getAccType());
			}
			
		} catch (Exception e) {
			// A failure here is printed, and the account counts as not found.
			e.printStackTrace();
			setErrorCode(OrderErrorMsg.ACCOUNT_NOTEXIST);
		}

		return getErrorCode();
	}

	/**
	 * Both OT fields must be non-blank whichever side is checked, so a blank seller OT already
	 * fails the buy-side call.
	 */
	private int checkOT(String side) {
		if (StringUtils.blank(getBuyerOt()) || StringUtils.blank(getSellerOt())) {
			setErrorCode(ST_ORDER_TYPE_ERR);
			return getErrorCode();
		}

		Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());
		if (!isTradingTime(sec)) {
			setErrorCode(OrderErrorMsg.MARKET_NOT_FOR_TRADE);
			return getErrorCode();
		}

		char ot = ' ';

		
		if (tBuy.equals(side)) {
			// Only the first character after trimming counts, so an entry such as "C " is read as
			// 'C'.
			ot = getBuyerOt().trim().charAt(0);
		} else {
			ot = getSellerOt().trim().charAt(0);
		}

		// ' ' or 'O' maps to 'P'; only 'C' is kept as entered
		if ((ot == ' ') || (ot == 'O')) {
			if (tBuy.equals(side)) {
				setBuyOT('P');
			} else {
				setSellOT('P');
			}
		} else if (ot != 'C') {
			// Any other character, for example 'L', is rejected and leaves that side's stored OT
			// unchanged.
			setErrorCode(OrderErrorMsg.ORDERTYPE_INVALID);
			return getErrorCode();
		} else {		
			if (tBuy.equals(side)) {
				setBuyOT(ot);
			} else {
				setSellOT(ot);
			}
		}

		return getErrorCode();
	}
	
	/**
	 * Starts by writing 0 into errorCode. A blank set ID passes, while a non-blank one must be at
	 * least 5 characters after trimming: "1234" fails and "12345" passes.
	 */
	private int checkSetId() {

		setErrorCode(0);
		
		if (!StringUtils.blank(getSetId()) && ( getSetId().trim().length() <5 ) )
		{
			setErrorCode(ST_ERROR_CHECK_SETID);
		}
		
		return getErrorCode();
	}

	public ObjectOrderBlockTrade getObjectOrderBlockTrade() {
		return objectOrderBlockTrade;
	}

	public void setObjectOrderBlockTrade(
			ObjectOrderBlockTrade objectOrderBlockTrade) {
		this.objectOrderBlockTrade = objectOrderBlockTrade;
	}

	public String getSide() {
		return side;
	}

	public void setSide(String side) {
		this.side = side;
	}

	public String getCpm() {
		return cpm;
	}

	public void setCpm(String cpm) {
		this.cpm = cpm;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public String getVolume() {
		return volume;
	}

	public void setVolume(String volume) {
		this.volume = volume;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getBuyer() {
		return buyer;
	}

	public void setBuyer(String buyer) {
		this.buyer = buyer;
	}

	public String getBuyerOt() {
		return buyerOt;
	}

	public void setBuyerOt(String buyerOt) {
		this.buyerOt = buyerOt;
	}

	public String getSeller() {
		return seller;
	}

	public void setSeller(String seller) {
		this.seller = seller;
	}

	public String getSellerOt() {
		return sellerOt;
	}

	public void setSellerOt(String sellerOt) {
		this.sellerOt = sellerOt;
	}

	public String getSetId() {
		return setId;
	}

	public void setSetId(String setId) {
		this.setId = setId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public char getBuyOT() {
		return buyOT;
	}

	public void setBuyOT(char buyOT) {
		this.buyOT = buyOT;
	}

	public char getSellOT() {
		return sellOT;
	}

	public void setSellOT(char sellOT) {
		this.sellOT = sellOT;
	}

	public BaseScreen getBaseScreen() {
		return baseScreen;
	}

	public void setBaseScreen(BaseScreen baseScreen) {
		this.baseScreen = baseScreen;
	}

	public String getBlockTradeType() {
		return blockTradeType;
	}

	public void setBlockTradeType(String blockTradeType) {
		this.blockTradeType = blockTradeType;
	}
	
	/**
	 * Returns the sell message from the latest run. When there is none, it marks the order as
	 * sent, so the next checkKeyOrder on that order skips every check.
	 */
	public final MessageBase getMessage() {
		
		if (oft != null) {
			return oft;
		} else {
			// indicate that have no sending message
			objectOrderBlockTrade.setSendOrderMsg(true);
		}
		return null;
	}

}
