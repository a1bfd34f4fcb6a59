/*
 * Decodes a comma- and '*'-delimited text message into a header (app ID, message type, sub-type,
 * underlying index and entry count) and an array of Margin entries, one for each '*' block.
 * Sub-type 2 fills each Margin with a name and six margin amounts. Sub-type 3 fills four legs,
 * each with a commodity, a delta ratio and a size, plus an optional credit rate. Callers read the
 * result through the getters, or take a received instance out of a DataBox with parse. The encode
 * and update methods return null or false, so the class only decodes.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.Margin;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RVJ extends OrderMessageBase {

	private long UnderlyingIndex;// Underlying INDEX
	/**
	 * Page and TotalPage are set only through their setters; the string constructor leaves both at
	 * 0.
	 */
	private int Page;
	private int TotalPage;
	private int Count;
	private int SubType;
	/**
	 * Filled by the string constructor with Count entries. Entries stay null when the sub-type is
	 * neither 2 nor 3, or when parsing stops before reaching them.
	 */
	private Margin[] MarginObj;

	/**
	 * RVJ constructor
	 */
	public RVJ() {

		super();
		setAppID(31);
		setMsgType("RVJ");
		setMsgFlow(0);

	}

	/**
	 * RVJ constructor
	 * 
	 * @param screen
	 */
	public RVJ(BaseScreen screen) {
		// Only hands the screen to the parent. App ID, message type and flow are not set here,
		// unlike in the no-arg constructor.
		super(screen);
	}

	/**
	 * Constructor
	 * 
	 * @param msg
	 */
	public RVJ(String msg) {
		// Runs the no-arg constructor first, so its defaults exist before the header overrides
		// them.
		this();
		try {
			// Splitting the whole message on commas puts the header in the first three tokens. A
			// first token such as "1RVJ2" gives app ID 1 ('1' is 49, minus 48), type "RVJ" and
			// sub-type 2; the next two tokens are the underlying index and the entry count.
			String fildes[] = FieldsList.list(msg, ",".charAt(0));
			this.setAppID(fildes[0].charAt(0) - 48);
			this.setMsgType(fildes[0].substring(1, 4));
			this.setSubType(StringUtils.strToInt(fildes[0].substring(4)));
			this.setUnderlyingIndex(KnFormat.stringToLong(fildes[1]));
			this.setCount(StringUtils.strToInt(fildes[2].trim()));
			// A negative count throws here; the exception is caught below and MarginObj stays
			// null.
			MarginObj = new Margin[getCount()];
			// index of the next '*'-separated block, one per margin entry
			int pos = 1;
			// block[0] is the header, so the margin entries start at block[1].
			String block[] = FieldsList.list(msg, '*');

			if (this.getSubType() == 2) {
				for (int i = 0; i < this.Count; i++) {
					// Token 0 of each block is skipped. Tokens 1 to 7 hold the name and the six
					// amounts, so each block needs at least 8 comma fields.
					int aPos = 1;
					fildes = FieldsList.list(block[pos++], ",".charAt(0));
					MarginObj[i] = new Margin();
					MarginObj[i].setCombineName(fildes[aPos++].trim());
					MarginObj[i].setRetail_IM(StringUtils.strToDouble(fildes[aPos++]));
					MarginObj[i].setRetail_MM(StringUtils.strToDouble(fildes[aPos++]));
					MarginObj[i].setRetail_FM(StringUtils.strToDouble(fildes[aPos++]));
					MarginObj[i].setInst_IM(StringUtils.strToDouble(fildes[aPos++]));
					MarginObj[i].setInst_MM(StringUtils.strToDouble(fildes[aPos++]));
					MarginObj[i].setSpan_MM(StringUtils.strToDouble(fildes[aPos++]));
				}
			} else if (this.getSubType() == 3) {
				for (int i = 0; i < this.Count; i++) {
					// Tokens 1 to 12 carry four legs, each a commodity, a delta ratio and a
					// one-character size. A 14th token, when present, is read as the credit rate.
					int aPos = 1;
					fildes = FieldsList.list(block[pos++], ",".charAt(0));

					MarginObj[i] = new Margin();
					MarginObj[i].setCombineCommodityL1(fildes[aPos++].trim());
					MarginObj[i].setDeltaRatioL1(StringUtils.strToDouble(fildes[aPos++]));
					// An empty size field makes charAt(0) throw, which ends the parse at this
					// entry.
					MarginObj[i].setSizeOfLegL1(fildes[aPos++].charAt(0));

					MarginObj[i].setCombineCommodityL2(fildes[aPos++].trim());
					MarginObj[i].setDeltaRatioL2(StringUtils.strToDouble(fildes[aPos++]));
					MarginObj[i].setSizeOfLegL2(fildes[aPos++].charAt(0));

					MarginObj[i].setCombineCommodityL3(fildes[aPos++].trim());
					MarginObj[i].setDeltaRatioL3(StringUtils.strToDouble(fildes[aPos++]));
					MarginObj[i].setSizeOfLegL3(fildes[aPos++].charAt(0));

					MarginObj[i].setCombineCommodityL4(fildes[aPos++].trim());
					MarginObj[i].setDeltaRatioL4(StringUtils.strToDouble(fildes[aPos++]));
					MarginObj[i].setSizeOfLegL4(fildes[aPos++].charAt(0));

					if (fildes.length > aPos) {
						MarginObj[i].setCreditRate(StringUtils.strToDouble(fildes[aPos]));
					}
				}
			}

		} catch (Exception e) {
			// Any failure stops parsing at that point. Fields and entries already set are kept,
			// the later ones keep their defaults, and only a console line is written.
			IFisdSystem.println("Exception at RVJ");
		}

	}

	/**
	 * equals
	 */
	public boolean equals(MessageBase msg) {
		// Any two RVJ messages count as equal, whatever their contents.
		if (msg != null && msg instanceof RVJ) {
			return true;
		}
		return false;
	}

	/**
	 * returns Count
	 * 
	 * @return Count
	 */
	public int getCount() {
		return Count;
	}

	/**
	 * returns MarginObj
	 * 
	 * @return MarginObj
	 */
	public Margin[] getMarginObj() {
		return MarginObj;
	}

	/**
	 * returns Msg
	 * 
	 * @return byte[]
	 */
	public byte[] getMsg() {
		return null;
	}

	/**
	 * returns MsgData
	 * 
	 * @return MessageBase
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * getObjectDatas
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * returns Page
	 * 
	 * @return Page
	 */
	public int getPage() {
		return Page;
	}

	/**
	 * returns TotalPage
	 * 
	 * @return TotalPage
	 */
	public int getTotalPage() {
		return TotalPage;
	}

	/**
	 * returns UnderlyingIndex
	 * 
	 * @return UnderlyingIndex
	 */
	public long getUnderlyingIndex() {
		return UnderlyingIndex;
	}

	/**
	 * Returns the RVJ carried by a DataBox observable. It returns null for any other observable or
	 * payload type.
	 */
	public static RVJ parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox) o;
		if (!(db.getData() instanceof RVJ))
			return null;
		return (RVJ) ((DataBox) o).getData();
	}

	/**
	 * set Count
	 */
	public void setCount(int newCount) {
		Count = newCount;
	}

	/**
	 * set MarginObj
	 */
	public void setMarginObj(Margin[] newMarginObj) {
		MarginObj = newMarginObj;
	}

	/**
	 * set Page
	 */
	public void setPage(int newPage) {
		Page = newPage;
	}

	/**
	 * set TotalPage
	 */
	public void setTotalPage(int newTotalPage) {
		TotalPage = newTotalPage;
	}

	/**
	 * set UnderlyingIndex
	 */
	public void setUnderlyingIndex(long newUnderlyingIndex) {
		UnderlyingIndex = newUnderlyingIndex;
	}

	/**
	 * updateBroadCast
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * updateObjectData
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

	/**
	 * returns SubType
	 * 
	 * @return SubType
	 */
	public int getSubType() {
		return SubType;
	}

	/**
	 * set SubType
	 */
	public void setSubType(int subType) {
		SubType = subType;
	}

}
