/*
 * Parses an RHC reply holding a header and a page of order-confirmation rows into an array of
 * OrdersConfirmT. The whole string is split twice. A comma split reads the header: trader ID,
 * order number, page, next page and count. A '*' split yields one chunk per row. Each row is
 * parsed inside its own try block, so one bad row does not stop the others. Change time, change
 * ID, volume, published volume, price and clearing member have accessors, but the parser does not
 * fill them.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RHC extends OrderMessageBase {
	private long traderId, orderNo;
	private int page, nextPage, count;
	private String changeTime;
	private int changeId;
	private long volume;
	private long pubVolume;
	private double price;
	private String clearingMember;
	
	/**
	 * Public, and also exposed through getOrdersconfirm and setOrdersconfirm. It stays null if the
	 * header fails before the count is read.
	 */
	public OrdersConfirmT[]  ordersconfirm;
	
	public RHC() {
		super();
		setAppID(31);
		setMsgType("RHC");
		setMsgFlow(0);
	}
	public RHC(String msg) {
		this();
		int pos = 0;
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		String[] block = FieldsList.list(msg, '*');
		try {
			setAppID(fields[0].charAt(0) - 48);
			setMsgType(fields[pos].substring(1, 4));
			// The trader ID is the rest of the first field after the app digit and the
			// three-letter type code.
			setTraderId(StringUtils.strToLong(fields[pos++].substring(4).trim()));
			setOrderNo(StringUtils.strToLong(fields[pos++]));
			setPage(StringUtils.strToInt(fields[pos++]));
			setNextPage(StringUtils.strToInt(fields[pos++]));
			setCount(StringUtils.strToInt(fields[pos++]));
			// A negative count throws NegativeArraySizeException, which the outer catch handles,
			// and the array stays null.
			ordersconfirm = new OrdersConfirmT[getCount()];
			for (int i = 0; i < getCount(); i++) {
				try {
					// block 0 is the header, records start at block 1
					String[] data = FieldsList.list(block[i+1], ",".charAt(0));
					ordersconfirm[i] = new OrdersConfirmT();
					// Starting at 1 skips the first comma field of the row chunk.
					pos = 1;
					ordersconfirm[i].setOrderTime(data[pos++].trim());
					ordersconfirm[i].setEnterID(data[pos++].trim());
					ordersconfirm[i].setVolume(StringUtils.strToLong(data[pos++]));
					ordersconfirm[i].setPublishVolume(StringUtils.strToLong(data[pos++]));
					ordersconfirm[i].setOrderPrice(data[pos++].trim());
					ordersconfirm[i].setClearingMember(data[pos++]);
					ordersconfirm[i].setAction(data[pos++].charAt(0));
					ordersconfirm[i].setSETOrderType(data[pos++].charAt(0));
					ordersconfirm[i].setAccID(data[pos++]);
					ordersconfirm[i].setOledgerDate(data[pos++]);
					ordersconfirm[i].setOledgerSeq(StringUtils.strToLong(data[pos++]));
					ordersconfirm[i].setOrderNo(StringUtils.strToLong(data[pos++]));
					ordersconfirm[i].setLedgerDate(data[pos++]);
					ordersconfirm[i].setLedgerSeq(StringUtils.strToLong(data[pos++]));
					// The order token is optional and is read only when the row has a sixteenth
					// field, at index 15.
					if (data.length > pos) {
						ordersconfirm[i].setOrderToken(data[pos++].trim());
					}
				} catch ( Exception e) {
					// If the row's chunk is missing, its slot stays null. A failure after the
					// OrdersConfirmT is created leaves a partly filled object in the slot.
					IFisdSystem.println("Exception at RHC : for loop "+i);
					IFisdSystem.println(e);
				}
			}
		} catch ( Exception e) {
			IFisdSystem.println("Exception RFC");
			IFisdSystem.println(e);
		}
	}
    /**
     * Any non-null RHC counts as equal.
     */
    public boolean equals (MessageBase msg) {
        if (msg != null && msg instanceof RHC) {
            return true;
        } else return false;
    }
	@Override
	public byte[] getMsg() { return null;}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
    /**
     * Returns the RHC inside a DataBox, or null for any other Observable or payload.
     */
    public static RHC parse (Observable o) {
        if(!(o instanceof DataBox)) return null;
        DataBox db = (DataBox) o; 
        if(!(db.getData() instanceof RHC)) return null;
        return (RHC) ((DataBox) o).getData();
    } 
	@Override
	public Object[] updateBroadCast() {
		return null;
	}
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
	public long getTraderId() {
		return traderId;
	}
	public void setTraderId(long traderId) {
		this.traderId = traderId;
	}
	public long getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(long orderNo) {
		this.orderNo = orderNo;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getNextPage() {
		return nextPage;
	}
	public void setNextPage(int nextPage) {
		this.nextPage = nextPage;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public String getChangeTime() {
		return changeTime;
	}
	public void setChangeTime(String changeTime) {
		this.changeTime = changeTime;
	}
	public int getChangeId() {
		return changeId;
	}
	public void setChangeId(int changeId) {
		this.changeId = changeId;
	}
	public long getVolume() {
		return volume;
	}
	public void setVolume(long volume) {
		this.volume = volume;
	}
	public long getPubVolume() {
		return pubVolume;
	}
	public void setPubVolume(long pubVolume) {
		this.pubVolume = pubVolume;
	}
	public double getPrice() {
		return price;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public String getClearingMember() {
		return clearingMember;
	}
	public void setClearingMember(String clearingMember) {
		this.clearingMember = clearingMember;
	}
	public OrdersConfirmT[] getOrdersconfirm() {
		return ordersconfirm;
	}
	public void setOrdersconfirm(OrdersConfirmT[] ordersconfirm) {
		this.ordersconfirm = ordersconfirm;
	}
}
