/*
 * Decodes a comma- and '*'-delimited message into an account ID, an underlying index, and a list
 * of security symbols paired with position limits. The header comes from the first comma tokens.
 * Each following '*' block supplies one symbol and its limit, stored at the same array index.
 * Messages match on account ID; a received one is taken from a DataBox through parse, and the
 * encode and update methods return null or false.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RVk extends OrderMessageBase {
	private String AccID;
	private long underlyingIndex;
	private int count;
	/**
	 * SecSymbol[i] and PosLimit[i] describe the same entry. Both arrays stay null when the count
	 * is zero or negative.
	 */
	private String SecSymbol[];
	private long PosLimit[];

	/**
	 * RVk constructor
	 */
	public RVk() {
		super();
		setAppID(31);
		setMsgType("RVk");
		setMsgFlow(0);

	}

	/**
	 * RVk constructor
	 * 
	 * @param screen
	 */
	public RVk(BaseScreen screen) {
		// Only delegates to the parent; app ID, type and flow are not set here.
		super(screen);
	}

	public RVk(String msg) {
		this();
		try {
			String Fields[] = FieldsList.list(msg, ",".charAt(0));
			// A first token such as "1RVkX01" gives app ID 1, type "RVk" and account ID "X01". The
			// next two tokens are the underlying index and the count.
			this.setAppID(Fields[0].charAt(0) - 48);
			this.setMsgType(Fields[0].substring(1, 4));
			this.setAccID(Fields[0].substring(4));
			this.setUnderlyingIndex(StringUtils.strToLong(Fields[1]));
			this.setCount(StringUtils.strToInt(Fields[2]));
			// The arrays are allocated only for a positive count. With zero, the loop below does
			// not run and the getters return null.
			if (this.getCount() > 0) {
				SecSymbol = new String[this.getCount()];
				PosLimit = new long[this.getCount()];
			}

			int posB = 1;
			// Block[0] is the header. In each later block, token 0 is skipped, token 1 is the
			// symbol (taken untrimmed) and token 2 is the limit.
			String Block[] = FieldsList.list(msg, '*');
			for (int i = 0; i < this.getCount(); i++) {
				int pos = 1;
				Fields = FieldsList.list(Block[posB++], ",".charAt(0));
				SecSymbol[i] = Fields[pos++];
				PosLimit[i] = StringUtils.strToLong(Fields[pos++]);

			}
		} catch (Exception e) {
			// Parsing stops at the first failure. Entries not yet filled stay null or 0.
			IFisdSystem.println("Exception at RVk");
		}
	}

	@Override
	public boolean equals(MessageBase msg) {
		// Only the account IDs are compared; symbols and limits are ignored.
		if (msg != null && msg instanceof RVk)
			return Compare.equals(this.getAccID(), ((RVk) msg).getAccID());

		return false;
	}

	/**
	 * returns AccID
	 * 
	 * @return AccID
	 */
	public String getAccID() {
		return AccID;
	}

	/**
	 * returns count
	 * 
	 * @return count
	 */
	public int getCount() {
		return count;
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

	/**
	 * returns PosLimit
	 * 
	 * @return PosLimit
	 */
	public long[] getPosLimit() {
		return PosLimit;
	}

	/**
	 * returns SecSymbol
	 * 
	 * @return SecSymbol
	 */
	public String[] getSecSymbol() {
		return SecSymbol;
	}

	/**
	 * returns underlyingIndex
	 * 
	 * @return underlyingIndex
	 */
	public long getUnderlyingIndex() {
		return underlyingIndex;
	}

	/**
	 * Returns the RVk carried by a DataBox observable. It returns null for any other observable or
	 * payload type.
	 */
	public static RVk parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RVk))
			return null;
		return (RVk) ((DataBox) o).getData();
	}

	/**
	 * set AccID
	 */
	public void setAccID(String newAccID) {
		AccID = newAccID;
	}

	/**
	 * setCount
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * set PosLimit
	 */

	public void setPosLimit(long[] newPosLimit) {
		PosLimit = newPosLimit;
	}

	/**
	 * set SecSymbol
	 */
	public void setSecSymbol(String[] newSecSymbol) {
		SecSymbol = newSecSymbol;
	}

	/**
	 * set underlyingIndex
	 */
	public void setUnderlyingIndex(long newUnderlyingIndex) {
		underlyingIndex = newUnderlyingIndex;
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
