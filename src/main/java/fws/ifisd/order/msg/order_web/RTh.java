package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderSummaryByStock;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RTh extends OrderMessageBase {    
    private String accID;
    private String stockSym;    
    private long open1BuyExe;
    private double open1BuyAvg;
    private long open1SellExe;
    private double open1SellAvg;
    private long open2BuyExe;
    private double open2BuyAvg;
    private double open2SellAvg;

    private long totalBuyActVol;
    private double totalBuyActAvg;
    private long totalBuyExeVol;
    private double totalBuyExeAvg;
    private long totalBuyUnExeVol;
    private double totalBuyUnExeAvg;
    private long totalSellActVol;
    private double totalSellActAvg;
    private long totalSellExeVol;
    private double totalSellExeAvg;
    private long totalSellUnExeVol;
    private double totalSellUnExeAvg;
    private double lastDeal;
    
    private int count;
    private double open1st;
    private double open2nd;
    private long open2SellExe;
    private long page;
    private long nextpage;
    private OrderSummaryByStock[] orderSummaryByStock = null;

    public RTh() {
    	setAppID(31); 
    	setMsgType("RTh"); 
    	setMsgFlow(0);
    }

    public RTh(BaseScreen screen) {
        super(screen);
    }

    /**
     * Parses one comma-separated record. The first field packs three values: a one-digit app ID, a
     * three-letter message type and the account ID, so "31RThX" yields app 31? No: only the first
     * character is taken, so "3" gives app 3, type "RTh", account "X".
     */
    public RTh(String msg) {
        this();
        // This local count shadows the field and is never read; the field is set through setCount.
        int count = 0;
        int pos = 0;
        String[] fields = FieldsList.list(msg, ",".charAt(0));

        // Any failure from here on (too few fields, a bad number, a missing security) is caught
        // below and printed only, so the object keeps whatever was set before the failure and the
        // rest stays at defaults.
        try {
            setAppID(fields[pos].charAt(0) - '0');
            setMsgType(fields[pos].substring(1, 4));
            // pos advances only here, so fields[0] is read three times before moving to the stock
            // field.
            setAccID(fields[pos++].substring(4));
            setStockSym(fields[pos++]);
            // The lookup result is discarded; only its side effect or exception matters, and an
            // exception aborts the rest of the parse.
            SecuritiesTable.getSecByNumber(StringUtils.strToLong(getStockSym()));
            setOpen1st(StringUtils.strToDouble(fields[pos++]));
            setOpen2nd(StringUtils.strToDouble(fields[pos++]));
            setOpen1BuyExe(StringUtils.strToLong(fields[pos++]));
            setOpen1BuyAvg(StringUtils.strToDouble(fields[pos++]));
            setOpen1SellExe(StringUtils.strToLong(fields[pos++]));
            setOpen1SellAvg(StringUtils.strToDouble(fields[pos++]));
            setOpen2BuyExe(StringUtils.strToLong(fields[pos++]));
            setOpen2BuyAvg(StringUtils.strToDouble(fields[pos++]));
            setOpen2SellExe(StringUtils.strToLong(fields[pos++]));
            setOpen2SellAvg(StringUtils.strToDouble(fields[pos++]));

            // The field order below is fixed by the wire format: each volume is followed by its
            // average, buy side before sell side, active, executed, then unexecuted.
            setTotalBuyActVol(StringUtils.strToLong(fields[pos++]));
            setTotalBuyActAvg(StringUtils.strToDouble(fields[pos++]));
            setTotalBuyExeVol(StringUtils.strToLong(fields[pos++]));
            setTotalBuyExeAvg(StringUtils.strToDouble(fields[pos++]));
            setTotalBuyUnExeVol(StringUtils.strToLong(fields[pos++]));
            setTotalBuyUnExeAvg(StringUtils.strToDouble(fields[pos++]));
            setTotalSellActVol(StringUtils.strToLong(fields[pos++]));
            setTotalSellActAvg(StringUtils.strToDouble(fields[pos++]));
            setTotalSellExeVol(StringUtils.strToLong(fields[pos++]));
            setTotalSellExeAvg(StringUtils.strToDouble(fields[pos++]));
            setTotalSellUnExeVol(StringUtils.strToLong(fields[pos++]));
            setTotalSellUnExeAvg(StringUtils.strToDouble(fields[pos++]));
            setLastDeal(StringUtils.strToDouble(fields[pos++]));
            
            setPage(StringUtils.strToLong(fields[pos++]));
            setNextpage(StringUtils.strToLong(fields[pos++]));
            
            // The row count comes from the message itself, and each row consumes seven fields, so
            // count 2 needs fourteen fields after this one; too few throws and leaves later rows
            // null.
            setCount(StringUtils.strToInt(fields[pos++]));
            // A negative count throws here, leaving orderSummaryByStock null.
            orderSummaryByStock = new OrderSummaryByStock[getCount()];
            for (int i = 0; i < getCount(); i++) {
                orderSummaryByStock[i] = new OrderSummaryByStock();
                orderSummaryByStock[i].setPrice(StringUtils.strToDouble(fields[pos++]));
                orderSummaryByStock[i].setBuyOrderVolume(StringUtils.strToLong(fields[pos++]));
                orderSummaryByStock[i].setBuyExecuteVolume(StringUtils.strToLong(fields[pos++]));
                orderSummaryByStock[i].setBuyUnExecuteVolume(StringUtils.strToLong(fields[pos++]));
                orderSummaryByStock[i].setSellOrderVolume(StringUtils.strToLong(fields[pos++]));
                orderSummaryByStock[i].setSellExecuteVolume(StringUtils.strToLong(fields[pos++]));
                orderSummaryByStock[i].setSellUnExecuteVolume(StringUtils.strToLong(fields[pos++]));
            }
        } catch (Exception e) {
            IFisdSystem.println("Exception at RTh(msg)");
        }
    }

    /**
     * Two RTh messages are equal when their account IDs match; stock and figures are ignored.
     */
    @Override
    public boolean equals(MessageBase msg) {
        if (msg == null || !(msg instanceof RTh)) {
            return false;
        }

        return Compare.equals(this.getAccID(), ((RTh) msg).getAccID());
    }
    
	/**
	 * @return Returns the accID.
	 */
	public String getAccID() {
		return accID;
	}
	/**
	 * @return Returns the count.
	 */
	public int getCount() {
		return count;
	}
	/**
	 * @return Returns the lastDeal.
	 */
	public double getLastDeal() {
		return lastDeal;
	}

    /**
     * This message is inbound only, so it has no outgoing bytes, data copy or object list.
     */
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
	/**
	 * @return Returns the open1BuyAvg.
	 */
	public double getOpen1BuyAvg() {
		return open1BuyAvg;
	}
	/**
	 * @return Returns the open1BuyExe.
	 */
	public long getOpen1BuyExe() {
		return open1BuyExe;
	}
	/**
	 * @return Returns the open1SellAvg.
	 */
	public double getOpen1SellAvg() {
		return open1SellAvg;
	}
	/**
	 * @return Returns the open1SellExe.
	 */
	public long getOpen1SellExe() {
		return open1SellExe;
	}
	/**
	 * @return Returns the open1st.
	 */
	public double getOpen1st() {
		return open1st;
	}
	/**
	 * @return Returns the open2BuyAvg.
	 */
	public double getOpen2BuyAvg() {
		return open2BuyAvg;
	}
	/**
	 * @return Returns the open2BuyExe.
	 */
	public long getOpen2BuyExe() {
		return open2BuyExe;
	}
	/**
	 * @return Returns the open2nd.
	 */
	public double getOpen2nd() {
		return open2nd;
	}
	/**
	 * @return Returns the open2SellAvg.
	 */
	public double getOpen2SellAvg() {
		return open2SellAvg;
	}
	/**
	 * @return Returns the open2SellExe.
	 */
	public long getOpen2SellExe() {
		return open2SellExe;
	}
	/**
	 * @return Returns the orderSummaryByStock.
	 */
	public OrderSummaryByStock[] getOrderSummaryByStock() {
		return orderSummaryByStock;
	}
	/**
	 * @return Returns the stockSym.
	 */
	@Override
	public String getStockSym() {
		return stockSym;
	}
	/**
	 * @return Returns the totalBuyActAvg.
	 */
	public double getTotalBuyActAvg() {
		return totalBuyActAvg;
	}
	/**
	 * @return Returns the totalBuyActVol.
	 */
	public long getTotalBuyActVol() {
		return totalBuyActVol;
	}
	/**
	 * @return Returns the totalBuyExeAvg.
	 */
	public double getTotalBuyExeAvg() {
		return totalBuyExeAvg;
	}
	/**
	 * @return Returns the totalBuyExeVol.
	 */
	public long getTotalBuyExeVol() {
		return totalBuyExeVol;
	}
	/**
	 * @return Returns the totalBuyUnExeAvg.
	 */
	public double getTotalBuyUnExeAvg() {
		return totalBuyUnExeAvg;
	}
	/**
	 * @return Returns the totalBuyUnExeVol.
	 */
	public long getTotalBuyUnExeVol() {
		return totalBuyUnExeVol;
	}
	/**
	 * @return Returns the totalSellActAvg.
	 */
	public double getTotalSellActAvg() {
		return totalSellActAvg;
	}
	/**
	 * @return Returns the totalSellActVol.
	 */
	public long getTotalSellActVol() {
		return totalSellActVol;
	}
	/**
	 * @return Returns the totalSellExeAvg.
	 */
	public double getTotalSellExeAvg() {
		return totalSellExeAvg;
	}
	/**
	 * @return Returns the totalSellExeVol.
	 */
	public long getTotalSellExeVol() {
		return totalSellExeVol;
	}
	/**
	 * @return Returns the totalSellUnExeAvg.
	 */
	public double getTotalSellUnExeAvg() {
		return totalSellUnExeAvg;
	}
	/**
	 * @return Returns the totalSellUnExeVol.
	 */
	public long getTotalSellUnExeVol() {
		return totalSellUnExeVol;
	}

    /**
     * Returns the RTh carried by a DataBox, or null when the observable is not a DataBox or holds
     * another message.
     */
    public static RTh parse(Observable o) {
        if (!(o instanceof DataBox)) {
            return null;
        }
        DataBox db = (DataBox) o;
        if (!(db.getData() instanceof RTh)) {
            return null;
        }
        return (RTh) ((DataBox) o).getData();
    }
	/**
	 * @param newAccID The accID to set.
	 */
	public void setAccID(String newAccID) {
		accID = newAccID;
	}
	/**
	 * @param newCount The count to set.
	 */
	public void setCount(int newCount) {
		count = newCount;
	}
	/**
	 * @param newLastDeal The lastDeal to set.
	 */
	public void setLastDeal(double newLastDeal) {
		lastDeal = newLastDeal;
	}
    /**
     * A long overload beside the double one; the long value is widened to double.
     */
    public void setLastDeal(long newLastDeal) {
    	lastDeal = newLastDeal;
    }
	/**
	 * @param newOpen1BuyAvg The open1BuyAvg to set.
	 */
	public void setOpen1BuyAvg(double newOpen1BuyAvg) {
		open1BuyAvg = newOpen1BuyAvg;
	}
	/**
	 * @param newOpen1BuyExe The open1BuyExe to set.
	 */
	public void setOpen1BuyExe(long newOpen1BuyExe) {
		open1BuyExe = newOpen1BuyExe;
	}
	/**
	 * @param newOpen1SellAvg The open1SellAvg to set.
	 */
	public void setOpen1SellAvg(double newOpen1SellAvg) {
		open1SellAvg = newOpen1SellAvg;
	}
	/**
	 * @param newOpen1SellExe The open1SellExe to set.
	 */
	public void setOpen1SellExe(long newOpen1SellExe) {
		open1SellExe = newOpen1SellExe;
	}
	/**
	 * @param newOpen1st The open1st to set.
	 */
	public void setOpen1st(double newOpen1st) {
		open1st = newOpen1st;
	}
	/**
	 * @param newOpen2BuyAvg The open2BuyAvg to set.
	 */
	public void setOpen2BuyAvg(double newOpen2BuyAvg) {
		open2BuyAvg = newOpen2BuyAvg;
	}
    /**
     * A long overload beside the double one; the long value is widened to double.
     */
    public void setOpen2BuyAvg(long newOpen2BuyAvg) {
    	open2BuyAvg = newOpen2BuyAvg;
    }
	/**
	 * @param newOpen2BuyExe The open2BuyExe to set.
	 */
	public void setOpen2BuyExe(long newOpen2BuyExe) {
		open2BuyExe = newOpen2BuyExe;
	}
	/**
	 * @param newOpen2nd The open2nd to set.
	 */
	public void setOpen2nd(double newOpen2nd) {
		open2nd = newOpen2nd;
	}
	/**
	 * @param newOpen2SellAvg The open2SellAvg to set.
	 */
	public void setOpen2SellAvg(double newOpen2SellAvg) {
		open2SellAvg = newOpen2SellAvg;
	}
	/**
	 * @param newOpen2SellExe The open2SellExe to set.
	 */
	public void setOpen2SellExe(long newOpen2SellExe) {
		open2SellExe = newOpen2SellExe;
	}
	/**
	 * @param newOrderSummaryByStock The orderSummaryByStock to set.
	 */
	public void setOrderSummaryByStock(
			OrderSummaryByStock[] newOrderSummaryByStock) {
		orderSummaryByStock = newOrderSummaryByStock;
	}
	/**
	 * @param newStockSym The stockSym to set.
	 */
	public void setStockSym(String newStockSym) {
		stockSym = newStockSym;
	}
	/**
	 * @param newTotalBuyActAvg The totalBuyActAvg to set.
	 */
	public void setTotalBuyActAvg(double newTotalBuyActAvg) {
		totalBuyActAvg = newTotalBuyActAvg;
	}
	/**
	 * @param newTotalBuyActVol The totalBuyActVol to set.
	 */
	public void setTotalBuyActVol(long newTotalBuyActVol) {
		totalBuyActVol = newTotalBuyActVol;
	}
	/**
	 * @param newTotalBuyExeAvg The totalBuyExeAvg to set.
	 */
	public void setTotalBuyExeAvg(double newTotalBuyExeAvg) {
		totalBuyExeAvg = newTotalBuyExeAvg;
	}
	/**
	 * @param newTotalBuyExeVol The totalBuyExeVol to set.
	 */
	public void setTotalBuyExeVol(long newTotalBuyExeVol) {
		totalBuyExeVol = newTotalBuyExeVol;
	}
	/**
	 * @param newTotalBuyUnExeAvg The totalBuyUnExeAvg to set.
	 */
	public void setTotalBuyUnExeAvg(double newTotalBuyUnExeAvg) {
		totalBuyUnExeAvg = newTotalBuyUnExeAvg;
	}
	/**
	 * @param newTotalBuyUnExeVol The totalBuyUnExeVol to set.
	 */
	public void setTotalBuyUnExeVol(long newTotalBuyUnExeVol) {
		totalBuyUnExeVol = newTotalBuyUnExeVol;
	}
	/**
	 * @param newTotalSellActAvg The totalSellActAvg to set.
	 */
	public void setTotalSellActAvg(double newTotalSellActAvg) {
		totalSellActAvg = newTotalSellActAvg;
	}
	/**
	 * @param newTotalSellActVol The totalSellActVol to set.
	 */
	public void setTotalSellActVol(long newTotalSellActVol) {
		totalSellActVol = newTotalSellActVol;
	}
	/**
	 * @param newTotalSellExeAvg The totalSellExeAvg to set.
	 */
	public void setTotalSellExeAvg(double newTotalSellExeAvg) {
		totalSellExeAvg = newTotalSellExeAvg;
	}
	/**
	 * @param newTotalSellExeVol The totalSellExeVol to set.
	 */
	public void setTotalSellExeVol(long newTotalSellExeVol) {
		totalSellExeVol = newTotalSellExeVol;
	}
	/**
	 * @param newTotalSellUnExeAvg The totalSellUnExeAvg to set.
	 */
	public void setTotalSellUnExeAvg(double newTotalSellUnExeAvg) {
		totalSellUnExeAvg = newTotalSellUnExeAvg;
	}
	/**
	 * @param newTotalSellUnExeVol The totalSellUnExeVol to set.
	 */
	public void setTotalSellUnExeVol(long newTotalSellUnExeVol) {
		totalSellUnExeVol = newTotalSellUnExeVol;
	}

    /**
     * Nothing to broadcast or merge for this message.
     */
    @Override
    public Object[] updateBroadCast() {
        return null;
    }

    @Override
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
    
	/**
	 * @return Returns the page.
	 */
	public long getPage() {
		return page;
	}
	/**
	 * @param page The page to set.
	 */
	public void setPage(long page) {
		this.page = page;
	}
	/**
	 * @return Returns the nextpage.
	 */
	public long getNextpage() {
		return nextpage;
	}
	/**
	 * @param nextpage The nextpage to set.
	 */
	public void setNextpage(long nextpage) {
		this.nextpage = nextpage;
	}
    
}
