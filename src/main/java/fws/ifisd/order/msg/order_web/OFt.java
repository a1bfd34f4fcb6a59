/*
 * Builds the OFt order request as one fixed-layout string. After the app ID character and message
 * type come trader (10), account (10), account type, block-trade type and side (1 each), and
 * instrument symbol (20). Then come price (17), volume (8), counterparty (15), order type (1),
 * client IP (15), the setTraderID value (10), force-send flag (1), BtType (5) and control key (2).
 * There are no separators, so fields are placed by position. The price's decimal places come from
 * the instrument's entry in SecuritiesTable. getMsgData and equals pair the request with an RFt
 * reply by trimmed trader.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

public class OFt extends OrderMessageBase {
	private String Trader;
	private String Account;
	private char AccountType;
	private char BlockTradeType;
	private char Side;
	private String SecSymbol;
	private String InstrumentSymbol;
	/**
	 * Defaults to 0, which getMsg still formats to the instrument's decimal places.
	 */
	private double Price = 0;
	private long Volume;
	private String CounterParty;
	private char OrderType;
	private String ClientIP;
	private char ForceSend;

	/**
	 * Sent in the 10-character slot after the client IP. It defaults to "", unlike most string
	 * fields here, which start null.
	 */
	private String setTraderID = "";
	private String BtType;
	/**
	 * Defaults to "" and fills the final 2-character slot of getMsg.
	 */
	private String controlKey = "";

	public OFt() {
		super();
		setAppID(31);
		setMsgType("OFt");
		setMsgFlow(1);

	}

	public OFt(BaseScreen screen) {
		this();
		setRequester(screen);
	}

	/**
	 * Passes the raw message to the superclass and skips the app ID, type and flow defaults of the
	 * no-argument constructor.
	 */
	public OFt(String msg) {
		super(msg);
	}

	/**
	 * Trims both traders before comparing. Null, or any message other than RFt, gives false.
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof RFt) {
			return Compare.equals(this.getTrader().trim(), ((RFt) msg).getTrader().trim());
		}
		return false;
	}

	public String getAccount() {
		return Account;
	}

	public char getAccountType() {
		return AccountType;
	}

	public char getBlockTradeType() {
		return BlockTradeType;
	}

	public String getClientIP() {
		return ClientIP;
	}

	public String getCounterParty() {
		return CounterParty;
	}

	public char getForceSend() {
		return ForceSend;
	}

	public String getInstrumentSymbol() {
		return InstrumentSymbol;
	}

	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(KnFormat.toString(getTrader(), 10));
		msg.append(KnFormat.toString(getAccount(), 10));
		// Single characters are turned into one-character Strings so they go through the same
		// KnFormat.toString formatting as the string fields.
		msg.append(KnFormat.toString(getAccountType() + "", 1));
		msg.append(KnFormat.toString(getBlockTradeType() + "", 1));
		msg.append(KnFormat.toString(getSide() + "", 1));
		msg.append(KnFormat.toString(getInstrumentSymbol(), 20));

		// price decimals follow the instrument's block-trade setting, 5 if the instrument is unknown
		Securities sec = SecuritiesTable.getSecBySymbol(this.getInstrumentSymbol());
		if (sec != null) {
			// The price is formatted by KnFormat.getDouble with the instrument's decimal count,
			// passed through KnFormat.cutComma, then fitted to 17 characters.
			msg.append(KnFormat.toString(KnFormat.cutComma(KnFormat.getDouble(getPrice(), sec.getBlockTradeDecInPrice())), 17));
		} else {
			// An instrument not found in SecuritiesTable falls back to 5 decimal places.
			msg.append(KnFormat.toString(KnFormat.cutComma(KnFormat.getDouble(getPrice(), 5)), 17));
		}

		// The volume is written as a plain decimal string, then fitted to 8 characters.
		msg.append(KnFormat.toString(getVolume() + "", 8));
		msg.append(KnFormat.toString(getCounterParty(), 15));

		msg.append(KnFormat.toString(getOrderType() + "", 1));
		msg.append(KnFormat.toString(getClientIP(), 15));

		msg.append(KnFormat.toString(getSetTraderID(), 10));
		msg.append(KnFormat.toString(getForceSend() + "", 1));

		msg.append(KnFormat.toString(getBtType(), 5));
		msg.append(KnFormat.toString(getControlKey(), 2));

		return msg.toString().getBytes();
	}

	/**
	 * Only the trader is copied, because that is the only field equals compares.
	 */
	public MessageBase getMsgData() {
		RFt rft = new RFt();
		rft.setTrader(getTrader());
		return rft;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public char getOrderType() {
		return OrderType;
	}

	public double getPrice() {
		return Price;
	}

	public String getSecSymbol() {
		return SecSymbol;
	}

	public char getSide() {
		return Side;
	}

	public String getTrader() {
		return Trader;
	}

	public long getVolume() {
		return Volume;
	}

	public void setAccount(String newAccount) {
		Account = newAccount;
	}

	public void setAccountType(char newAccountType) {
		AccountType = newAccountType;
	}

	public void setBlockTradeType(char newBlockTradeType) {
		BlockTradeType = newBlockTradeType;
	}

	public void setClientIP(String newClientIP) {
		ClientIP = newClientIP;
	}

	public void setCounterParty(String newCounterParty) {
		CounterParty = newCounterParty;
	}

	public void setForceSend(char newForceSend) {
		ForceSend = newForceSend;
	}

	public void setInstrumentSymbol(String newInstrumentSymbol) {
		InstrumentSymbol = newInstrumentSymbol;
	}

	public void setOrderType(char newOrderType) {
		OrderType = newOrderType;
	}

	public void setPrice(double newPrice) {
		Price = newPrice;
	}

	public void setSecSymbol(String newSecSymbol) {
		SecSymbol = newSecSymbol;
	}

	public void setSide(char newSide) {
		Side = newSide;
	}

	public void setTrader(String newTrader) {
		Trader = newTrader;
	}

	public void setVolume(long newVolume) {
		Volume = newVolume;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	public String getSetTraderID() {
		return setTraderID;
	}

	public void setSetTraderID(String setTraderID) {
		this.setTraderID = setTraderID;
	}

	public String getBtType() {
		return BtType;
	}

	public void setBtType(String btType) {
		BtType = btType;
	}

	public String getControlKey() {
		return controlKey;
	}

	public void setControlKey(String controlKey) {
		this.controlKey = controlKey;
	}

}
