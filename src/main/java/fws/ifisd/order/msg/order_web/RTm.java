/*
 * Decodes one comma-separated reply into a page of per-stock broker buy or sell volume rows and
 * exposes them through accessors. The string constructor reads a header of side, page, page count,
 * instrument class and row count. It then reads each row from its own '*'-separated block,
 * resolving instrument symbols through SecuritiesTable. parse pulls an already built RTm out of a
 * DataBox observable, and equals matches replies by instrument class. The byte, message-data,
 * object-data and broadcast overrides return null or false.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.ATopBrkBuySellStockByVol;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RTm extends OrderMessageBase {
	private String traderID;
	private char side;
	private int curPage;
	/**
	 * Both page counts start at 1, and each parsed reply sets only the one for its side, so the
	 * other stays at 1.
	 */
	private int pageBuyCount = 1;
	private int pageSellCount = 1;
	private int count;
	private String instClassID;
	private ATopBrkBuySellStockByVol[] topBrkBuySellStockByVol = null;

	private int reasonCode = 0;
	public RTm() {
		setAppID(31);
		setMsgType("RTm");
		setMsgFlow(0);
	}

	public RTm(BaseScreen screen) {
		super(screen);
	}

	public RTm(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			// The first field packs app ID, type and side: for "3RTmB" the app ID is '3' - '0' =
			// 3, the type is "RTm" and the side is 'B'.
			setAppID(fields[0].charAt(0) - '0');
			setMsgType(fields[0].substring(1, 4));
			setSide(fields[0].substring(4).charAt(0));
			setCurPage(StringUtils.strToInt(fields[1]));
			// Only side 'B' writes the buy page count; any other side character writes the sell
			// page count.
			if (getSide() == 'B')
			    setPageBuyCount(StringUtils.strToInt(fields[2]));
			else
			    setPageSellCount(StringUtils.strToInt(fields[2]));
				
			setInstClassID(fields[3].trim());
			setCount(StringUtils.strToInt(fields[4]));

			// The whole message is split again on '*', so block 0 holds the header and each row
			// sits in its own block starting at block 1.
			String[] block = FieldsList.list(msg, '*');
			int Bpos = 1;
			topBrkBuySellStockByVol = new ATopBrkBuySellStockByVol[getCount()];
			for (int i = 0; i < getCount(); i++) {
				// Field 0 of each row block is skipped; reading starts at field 1 with the row ID.
				int pos = 1;
				String[] fields1 = FieldsList.list(block[Bpos++], ",".charAt(0));
				topBrkBuySellStockByVol[i] = new ATopBrkBuySellStockByVol();
				topBrkBuySellStockByVol[i].setID(StringUtils.strToLong(fields1[pos++]));
				// The instrument symbol is mapped to a stock symbol, then that symbol to its
				// security number, whose average-decimal value divides the raw market average; a
				// raw 1250 with a divisor of 100 gives 12.5.
				String symbol = SecuritiesTable.getSecByInstruSymbol(fields1[pos++]).getSecSymbol();
				double decAvg = SecurityFunction.getAvgDecInPriceValue(SecuritiesTable.getSecBySymbol(symbol).getSecNumber());
				topBrkBuySellStockByVol[i].setStockSym(symbol);
				topBrkBuySellStockByVol[i].setMktVol(StringUtils.strToDouble(fields1[pos++]));
				topBrkBuySellStockByVol[i].setMktAvg(StringUtils.strToDouble(fields1[pos++])/decAvg);
				topBrkBuySellStockByVol[i].setLast(StringUtils.strToDouble(fields1[pos++]));
				topBrkBuySellStockByVol[i].setBrkVol(StringUtils.strToDouble(fields1[pos++]));
				topBrkBuySellStockByVol[i].setBrkAvg(StringUtils.strToDouble(fields1[pos++]));
				topBrkBuySellStockByVol[i].setBrkVal(StringUtils.strToDouble(fields1[pos++]));
			}
		} catch (Exception e) {
			// Any exception stops parsing; rows built so far stay in the array and the later slots
			// remain null.
			IFisdSystem.println("Exception at RTm(msg)");
			e.printStackTrace();
		}

	}

	@Override
	public boolean equals(MessageBase msg) {
		if (msg == null || !(msg instanceof RTm)) {
			return false;
		}
		// Replies match when their instrument class IDs agree after trimming, ignoring case.
		return this.getInstClassID().trim().equalsIgnoreCase(((RTm) msg).getInstClassID().trim());
	}

	public int getCount() {
		return count;
	}

	public int getCurPage() {
		return curPage;
	}

	public String getInstClassID() {
		return instClassID;
	}

	@Override
	public byte[] getMsg() {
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

	public int getPageBuyCount() {
		return pageBuyCount;
	}

	public int getPageSellCount() {
		return pageSellCount;
	}

	public int getReasonCode() {
		return reasonCode;
	}

	public char getSide() {
		return side;
	}

	public ATopBrkBuySellStockByVol[] getTopBrkBuySellStockByVol() {
		return topBrkBuySellStockByVol;
	}
	
	public ATopBrkBuySellStockByVol getTopBrkBuySellStockByVol(int pos) {
		// A negative position or one past the last row returns null instead of throwing.
		if (pos>=0 && pos < topBrkBuySellStockByVol.length)
			return topBrkBuySellStockByVol[pos];
		return null;
	}

	/**
	 * @return Returns the traderID.
	 */
	public String getTraderID() {
		return traderID;
	}

	/**
	 * Returns the RTm carried by a DataBox observable, or null when the observable is not a
	 * DataBox or holds other data.
	 */
	public static RTm parse(Observable o) {
		if (!(o instanceof DataBox)) {
			return null;
		}
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RTm)) {
			return null;
		}
		return (RTm) ((DataBox) o).getData();
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setCurPage(int newCurPage) {
		curPage = newCurPage;
	}

	public void setInstClassID(String newInstClassID) {
		instClassID = newInstClassID;
	}

	public void setPageBuyCount(int newPageBuyCount) {
		pageBuyCount = newPageBuyCount;
	}

	public void setPageSellCount(int newPageSellCount) {
		pageSellCount = newPageSellCount;
	}

	public void setReasonCode(int newReasonCode) {
		reasonCode = newReasonCode;
	}

	public void setSide(char newSide) {
		side = newSide;
	}

	public void setTopBrkBuySellStockByVol(ATopBrkBuySellStockByVol[] newTopBrkBuySellStockByVol) {
		topBrkBuySellStockByVol = newTopBrkBuySellStockByVol;
	}

	/**
	 * @param newTraderID
	 *        The traderID to set.
	 */
	public void setTraderID(String newTraderID) {
		traderID = newTraderID;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
