/*
 * Builds the comma-separated A_B query that asks for a page of orders, filtered by trader, entry
 * ID, order number, account, stock, price, side, status, quote, put-through flag and service type.
 * The screen constructor fills in the requester, the service type and the current user's trader
 * ID. The paging setters then set Page, RequestNo and RequestFlag before calling the inherited
 * setRequest. getMsg writes either the single Status or the StatusList, depending on whether
 * StatusList is null. getMsgData and equals both key the R_B reply to this request by trader ID.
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

public class A_B extends OrderMessageBase {
	private String AccID = "";
	private String Status = "";
	private String Price = "";
	private String TraderID = "";
	private String EnterID = "";
	/**
	 * Always sent as a plain decimal, so the default 0 goes out as "0", not as an empty field.
	 */
	private long OrderNo = 0;
	private int Page = 0;
	private int ItemPerPage = 0;
	private char Side = ' ';
	private char Quote = ' ';
	private String StockSym = "";
	private int Type = 1;
	public int OrderNo_chk = 0;
	private char PutTrough = ' ';
	private int RequestNo = 0;
	/**
	 * Starts at 1. Only setRequestPreviousPage (past page 2) or setRequestFlag sends 0.
	 */
	private int RequestFlag = 1;
	/**
	 * Stays "" until a setServiceType overload stores a 20-character padded or cut value.
	 */
	private String ServiceType = "";
	private char Reserved_char = ' ';

	/**
	 * Null means getMsg sends the 3-character Status. Otherwise the status slot holds two spaces
	 * and this list is appended after the service type.
	 */
	private String StatusList;
	// status group code -> '|'-separated list of the statuses it covers
	public final static String[][] _STATUS_TABLE = {
			{"M  ", "M  |"+
					        "MA |"+
					        "MAC|"+
					        "MC |" +
					        "MD |" +
					        "XB |" +
					        "XS "},
			{"CP ", "PX |" +
					        "PXA|" +
					        "PXC"},
			{"CX ", "C  |" +
					        "X  |" +
					        "XA |" +
					        "XAC|" +
					        "XC |" +
					        "UX |" +
					        "UXA|" +
					        "CD |" +
					        "SD "},
			{"HX ", "OAC|" +
					        "OC "},
			{"R  ", "R  |" +
					        "RC "},
			{"S  ", "A  |" +
					        "D  |" +
					        "O  |" +
					        "OA |" +
					        "PO |" +
					        "POA|" +
					        "POC|" +
					        "UO |" +
					        "DC |" +
					        "DS "},
			{"SX ", "A  |" +
					        "D  |" +
					        "O  |" +
					        "OA |" +
					        "PO |" +
					        "POA|" +
					        "POC|" +
					        "UO |" +
					        "DC |" +
					        "DS "}
	};

	private char ActiveFlag = ' ';
	private String marketOrderNo = "";
	private String AO;

	/**
	 * The app ID and message type set here become the first bytes getMsg writes.
	 */
	public A_B() {
		super();
		setAppID(31);
		setMsgType("A_B");
		setMsgFlow(1);

	}

	public A_B(BaseScreen screen) {
		this();
		setRequester(screen);
		// Goes through the setServiceType overloads, so the applet's value is stored padded or cut
		// to 20 characters.
		setServiceType(screen.getApplet().getCrossSVT_Cancel());
		setTraderID(screen.getApplet().getMsgM().getCurrentUser().getUserID());
	}

	/**
	 * Only an R_B with an equal trader ID matches. Null, or any other message class, gives false.
	 */
	public boolean equals(MessageBase msg) {
		if (msg != null && msg instanceof R_B) {
			return Compare.equals(this.getTraderID(), ((R_B) msg).getTraderID());
		}
		return false;
	}

	public String getAccID() {
		return AccID;
	}

	public char getActiveFlag() {
		return this.ActiveFlag;
	}

	public String getAO() {
		return AO;
	}

	public String getEnterID() {
		return EnterID;
	}

	public int getItemPerPage() {
		return ItemPerPage;
	}

	public String getMarketOrderNo() {
		return this.marketOrderNo;
	}

	/**
	 * Fields follow a fixed order, with a comma after each. Empty EnterID, AccID and Price fields,
	 * and a stock symbol unknown to SecuritiesTable, are sent as empty text between commas, so
	 * later fields keep their positions.
	 */
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// Only for request type 'F' does an interval-time field, with its comma, come before Type.
		if ((getRequestType() == 'F')) {
			msg.append(getIntervalTime());
			msg.append(",");
		}
		msg.append(getType());
		msg.append(",");
		msg.append(getOrderNo_chk());
		msg.append(",");
		msg.append(KnFormat.toString(getTraderID(), 10));
		msg.append(",");
		msg.append(getRequestNo());
		msg.append(",");
		msg.append(getRequestFlag());
		msg.append(",");
		msg.append(getPage());
		msg.append(",");
		msg.append(getItemPerPage());
		msg.append(",");
		if (Compare.equals(getEnterID(), "")) {
			msg.append("");
		} else {
			msg.append(KnFormat.toString(getEnterID(), 10));
		}
		msg.append(",");

		msg.append(String.valueOf(getOrderNo()));

		msg.append(",");
		if (Compare.equals(getAccID(), "")) {
			msg.append("");
		} else {
			msg.append(KnFormat.toString(getAccID(), 10));
		}
		msg.append(",");
		// send the instrument symbol of the stock, not the stock symbol itself
		Securities sec = SecuritiesTable.getSecBySymbol(this.getStockSym());
		if (sec != null) {
			msg.append(KnFormat.toString(sec.getInstruSymbol(), 8));
		} else {
			msg.append("");
		}
		msg.append(",");

		if (Compare.equals(getPrice(), "")) {
			msg.append("");
		} else {
			msg.append(KnFormat.toString(getPrice(), 6));
		}
		msg.append(",");
		msg.append(getSide());
		msg.append(",");
		// Exactly one of the two status forms is sent. A non-null StatusList, even an empty one,
		// blanks this slot and uses the list after the service type.
		if (this.getStatusList() == null) {
			msg.append(KnFormat.toString(getStatus(), 3));
		} else {
			msg.append("  ");
		}
		msg.append(",");
		msg.append(getQuote());
		msg.append(",");
		msg.append(getPutTrough());
		msg.append(",");
		msg.append(getServiceType());
		msg.append(",");
		if (this.getStatusList() != null) {
			// The list gets a trailing '|'. For example, the list "R  |RC " is sent as "R  |RC |".
			msg.append(this.getStatusList() + '|');
		}

		// After the newline, the fields are ActiveFlag, marketOrderNo, one empty field (two commas
		// in a row) and AO, with no comma at the end.
		msg.append("\n");
		msg.append(",");
		msg.append(this.getActiveFlag());
		msg.append(",");
		msg.append(this.getMarketOrderNo());
		msg.append(",");
		msg.append(",");
		msg.append(this.getAO());
		// String.getBytes with no argument encodes with the platform default charset.
		return msg.toString().getBytes();
	}

	/**
	 * The reply template carries only the trader ID, the same key equals uses.
	 */
	public MessageBase getMsgData() {
		R_B rt1 = new R_B();
		rt1.setTraderID(this.getTraderID());
		return rt1;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public long getOrderNo() {
		return OrderNo;
	}

	public int getOrderNo_chk() {
		return OrderNo_chk;
	}

	public int getPage() {
		return Page;
	}

	public String getPrice() {
		return Price;
	}

	public char getPutTrough() {
		return this.PutTrough;
	}

	public char getQuote() {
		return Quote;
	}

	public int getRequestFlag() {
		return RequestFlag;
	}

	public int getRequestNo() {
		return RequestNo;
	}

	public String getServiceType() {
		return ServiceType;
	}

	public char getSide() {
		return Side;
	}

	public String getStatus() {
		return Status;
	}

	public String getStatusList() {
		return this.StatusList;
	}

	public String getStockSym() {
		return StockSym;
	}

	public String getTraderID() {
		return TraderID;
	}

	public int getType() {
		return Type;
	}

	public void setAccID(String newAccID) {
		AccID = newAccID;
	}

	public void setActiveFlag(char newActiveFlag) {
		ActiveFlag = newActiveFlag;
	}

	public void setAO(String newAO) {
		AO = newAO;
	}

	public void setEnterID(String newEnterID) {
		EnterID = newEnterID;
	}

	public void setItemPerPage(int newItemPerPage) {
		ItemPerPage = newItemPerPage;
	}

	public void setMarketOrderNo(String newMarketOrderNo) {
		this.marketOrderNo = newMarketOrderNo;
	}

	public void setOrderNo(long newOrderNo) {
		OrderNo = newOrderNo;
	}

	public void setOrderNo_chk(int newOrderNo_chk) {
		OrderNo_chk = newOrderNo_chk;
	}

	public void setPage(int newPage) {
		Page = newPage;
	}

	public void setPrice(String newPrice) {
		Price = newPrice;
	}

	public void setPutTrough(char newPutTrough) {
		this.PutTrough = newPutTrough;
	}

	public void setQuote(char newQuote) {
		Quote = newQuote;
	}

	/**
	 * Keeps the given page and request number, resets the flag to 1, then calls setRequest.
	 */
	public void setRequestCurrentPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
		this.Page = currentPage;
		this.RequestNo = currentRequestNo;
		this.RequestFlag = 1;
		setRequest();
	}

	/**
	 * Page 1 with RequestNo 0 and flag 1. setRequestPreviousPage falls back to the same values.
	 */
	public void setRequestFirstPage() {
		this.Page = 1;
		this.RequestNo = 0;
		this.RequestFlag = 1;
		setRequest();
	}

	public void setRequestFlag(int newRequestFlag) {
		RequestFlag = newRequestFlag;
	}

	/**
	 * Moves forward using the server-supplied next request number. For example, page 3 with next
	 * number 150 gives Page 4, RequestNo 150, flag 1.
	 */
	public void setRequestNextPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
		this.Page = currentPage + 1;
		this.RequestNo = currentNextRequestNo;
		this.RequestFlag = 1;
		setRequest();
	}

	public void setRequestNo(int newRequestNo) {
		RequestNo = newRequestNo;
	}

	/**
	 * Pages 1 and 2 both go back to the first-page values. From page 5 with RequestNo 200, it
	 * sends Page 4, RequestNo 200 and flag 0.
	 */
	public void setRequestPreviousPage(int currentPage, int currentRequestNo, int currentNextRequestNo) {
		if (currentPage <= 2) {
			this.Page = 1;
			this.RequestNo = 0;
			this.RequestFlag = 1;
		} else {
			this.Page = currentPage - 1;
			this.RequestNo = currentRequestNo;
			this.RequestFlag = 0;
		}
		setRequest();
	}

	/**
	 * Copies the characters into a String and sends it through the String overload, so the
	 * 20-character rule applies. A null array throws at newServiceType.length.
	 */
	public void setServiceType(char[] newServiceType) {
		StringBuffer serviceTypeBuffer = new StringBuffer(newServiceType.length);
		for (int i = 0; i < newServiceType.length; i++) {
			serviceTypeBuffer.append(newServiceType[i]);
		}
		setServiceType(serviceTypeBuffer.toString());
	}

	/**
	 * Stores the service type cut or space-padded to 20 characters.
	 */
	public void setServiceType(String newServiceType) {
		StringBuffer serviceTypeBuffer = new StringBuffer(newServiceType);
		if (serviceTypeBuffer.length() > 20) {
			serviceTypeBuffer.setLength(20);
		}
		// The loop starts at the original length, so input of 20 or more characters gets no
		// padding. "AB" gets 18 spaces, giving 20 characters.
		for (int i = newServiceType.length(); i < 20; i++) {
			serviceTypeBuffer.append(' ');
		}
		ServiceType = serviceTypeBuffer.toString();
	}

	public void setSide(char newSide) {
		Side = newSide;
	}

	public void setStatus(String newStatus) {
		Status = newStatus;
	}

	public void setStatusList(String newStatusList) {
		this.StatusList = newStatusList;
	}

	/**
	 * The input is passed through KnFormat.toString with length 3 and compared case-insensitively
	 * with the 3-character group codes, scanning from the last row. An unmatched code leaves
	 * StatusList and Quote unchanged.
	 */
	public void setStatusStdx(String newStatus) {
		for (int i = _STATUS_TABLE.length - 1; i >= 0; i--) {
			if (_STATUS_TABLE[i][0].equalsIgnoreCase(KnFormat.toString(newStatus, 3))) {
				this.StatusList = _STATUS_TABLE[i][1];
				if (newStatus.trim().equalsIgnoreCase("SX")) {
					Quote = 'Y';
				}
				// Forcing i to -1 ends the loop at the first match, so at most one row is applied.
				i = -1;
			}
		}
	}

	public void setStockSym(String newStockSym) {
		StockSym = newStockSym;
	}

	public void setTraderID(String newTraderID) {
		TraderID = newTraderID;
	}

	private void setType(int newType) {
		Type = newType;
	}

	/**
	 * A null or empty list starts over with newStatus; otherwise a '|' joins them. Appending "R  "
	 * and then "RC " gives "R  |RC ".
	 */
	public void StatusList_Append(String newStatus) {
		if (this.StatusList != null && !this.StatusList.equals("")) {
			this.StatusList = this.StatusList + '|' + newStatus;
		} else {
			this.StatusList = newStatus;
		}
	}

	/**
	 * Null, not "", switches getMsg back to sending the single Status field.
	 */
	public void StatusList_Clear() {
		this.StatusList = null;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}


}
