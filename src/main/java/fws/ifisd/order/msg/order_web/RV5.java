/*
 * Holds one page of margin data for an underlying, decoded from a text reply. The String
 * constructor reads a comma-separated header, then splits the same text on '*' and builds one
 * Margin per block, choosing between two sets of margin setters by the block's outright/spread
 * code. It finally sets notShowSpread from the count and the spot-month values it saw. Callers
 * reach a received instance through parse, which unwraps it from a DataBox observable, then read
 * the page numbers and the Margin array through the getters.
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

/**
 * Margin information message.
 */

public class RV5 extends OrderMessageBase {
	/**
	 * Taken from the first header field after its first four characters.
	 */
	private long UnderlyingIndex;
	private int Page;
	private int TotalPage;
	private int Count;
	/**
	 * Sized to Count by the String constructor, and entry i comes from the (i+1)th '*' block;
	 * entries after a parse failure stay null.
	 */
	private Margin[] MarginObj;
	/**
	 * Set true by the parser only when fewer than four margins arrived and at least one had a
	 * positive spot-month MM; otherwise it stays false.
	 */
	private boolean notShowSpread;
	/**
	 * The parser stores scaling factors on each Margin, not here; this field changes only through
	 * its setter.
	 */
	private double scaling_factor;
	/**
	 * RV5 constructor comment.
	 */
	public RV5() {
		super();
		// These defaults hold for an instance built without a message; the String constructor
		// overwrites app id and type from the text.
		setAppID(31);
		setMsgType("RV5");
		setMsgFlow(0);
	}
	/**
	 * RV5 constructor comment.
	 * @param screen BaseScreen
	 */
	public RV5(BaseScreen screen) {
		super(screen);
	}
	/**
	 * Parses a comma separated header followed by '*' separated margin blocks.
	 * @param msg java.lang.String
	 */
	public RV5(String msg) {
                
		this();
                
		// Any failure, such as a missing field or fewer '*' blocks than Count, ends parsing: it is
		// logged, the fields set so far keep their values, and MarginObj can hold trailing nulls.
		try {
			String[] fields = FieldsList.list(msg, ",".charAt(0));
			// first field: app id digit, 3-char message type, underlying index
			setAppID(fields[0].charAt(0)-48);
			// For a first field of "3RV5120", the app id is '3'-48 = 3, the type "RV5" and the
			// underlying index 120.
			setMsgType(fields[0].substring(1,4));
			setUnderlyingIndex(KnFormat.stringToLong(fields[0].substring(4)));
			setPage(StringUtils.strToInt(fields[1].trim()));
			setTotalPage(StringUtils.strToInt(fields[2].trim()));
			setCount(StringUtils.strToInt(fields[3].trim()));
                        boolean foundSpotMonthMM = false;
			MarginObj = new Margin[getCount()];
			// Block 0 is the header text before the first '*', so margins start at block 1.
			int pos = 1;
			String[] block = FieldsList.list(msg, '*');
			int aPos;
			for (int i = 0; i < Count; i++) {
                                // Field 0 of each block is skipped and aPos advances once per
                                // read, so the order of the reads below must match the order of
                                // the fields in the text.
                                aPos = 1;
				fields = FieldsList.list(block[pos++], ",".charAt(0));
                                MarginObj[i] = new Margin();
                                MarginObj[i].setProductGroup(fields[aPos++].charAt(0));
                                MarginObj[i].setOutright_Spread(fields[aPos++].charAt(0));
                                MarginObj[i].setSpread_priority(StringUtils.strToLong(fields[aPos++]));
				MarginObj[i].setSymbol(fields[aPos++]);
                                // Code 'M' fills the Somc setters, and any other code fills the
                                // retail, institutional, SPAN and spot-month setters; both
                                // branches read eight values, so the scaling factor is always at
                                // index 13.
                                if(MarginObj[i].getOutright_Spread() == 'M'){
                                    MarginObj[i].setSomcRetailIM(StringUtils.strToDouble(fields[aPos++]));
                                    MarginObj[i].setSomcRetailMM(StringUtils.strToDouble(fields[aPos++]));
                                    MarginObj[i].setSomcRetailFM(StringUtils.strToDouble(fields[aPos++]));
                                    MarginObj[i].setSomcInstIM(StringUtils.strToDouble(fields[aPos++]));
                                    MarginObj[i].setSomcInstMM(StringUtils.strToDouble(fields[aPos++]));
                                    MarginObj[i].setSomcInstFM(StringUtils.strToDouble(fields[aPos++]));
                                    MarginObj[i].setSomcSpanMM(StringUtils.strToDouble(fields[aPos++]));
                                    MarginObj[i].setSomcSpotMM(StringUtils.strToDouble(fields[aPos++]));

                                    // Any block with a positive spot-month MM marks the page for
                                    // the notShowSpread check after the loop.
                                    if(MarginObj[i].getSpotMonthMM()> 0){
                                        foundSpotMonthMM = true;
                                    }

                                }else{
                                    MarginObj[i].setRetail_IM(StringUtils.strToDouble(fields[aPos++]));
                                    MarginObj[i].setRetail_MM(StringUtils.strToDouble(fields[aPos++]));
                                    MarginObj[i].setRetail_FM(StringUtils.strToDouble(fields[aPos++]));
                                    MarginObj[i].setInst_IM(StringUtils.strToDouble(fields[aPos++]));
                                    MarginObj[i].setInst_MM(StringUtils.strToDouble(fields[aPos++]));
                                    MarginObj[i].setInst_FM(StringUtils.strToDouble(fields[aPos++]));
                                    MarginObj[i].setSpan_MM(StringUtils.strToDouble(fields[aPos++]));
                                    MarginObj[i].setSpotMonthMM(StringUtils.strToDouble(fields[aPos++]));
                                    
                                    if(MarginObj[i].getSpotMonthMM()> 0){
                                        foundSpotMonthMM = true;
                                    }
                                }
                                MarginObj[i].setScaling_factor(StringUtils.strToDouble(fields[aPos++]));
			}
                        // Example: Count 3 with one block whose spot-month MM is 25.0 sets
                        // notShowSpread; Count 4, or every spot-month MM at 0, leaves it false.
                        if(Count < 4 && foundSpotMonthMM == true){
                            setNotShowSpread(true);
                        }
		} catch (Exception e) {
			IFisdSystem.println("Exception at RV5");
		}
	}
	/**
	 * @return boolean
	 * @param msg fws.ifisd.base.MessageBase
	 */
	public boolean equals(MessageBase msg) {
		// Matches any other RV5 regardless of page, underlying or margins, so two RV5 instances
		// always compare equal.
		if (msg!=null && msg instanceof RV5) 
                    return true;
		else
		    return false;
	}
	/**
	 * @return int
	 */
	public int getCount() {
		return Count;
	}
	/**
	 * @return fws.ifisd.order.data.Margin[]
	 */
	public Margin[] getMarginObj() {
		return MarginObj;
	}
	/**
	 * @return byte[]
	 */
	public byte[] getMsg() {
		return null;
	}
	/**
	 * @return fws.ifisd.base.MessageBase
	 */
	public MessageBase getMsgData() {
		return null;
	}
	/**
	 * @return fws.ifisd.base.ObjectDataBase[]
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}
	/**
	 * @return int
	 */
	public int getPage() {
		return Page;
	}
	/**
	 * @return int
	 */
	public int getTotalPage() {
		return TotalPage;
	}
	/**
	 * @return long
	 */
	public long getUnderlyingIndex() {
		return UnderlyingIndex;
	}
	/**
	 * @return fws.ifisd.order.msg.order_web.RV5
	 * @param o java.util.Observable
	 */
	public static RV5 parse(Observable o) {
		// Returns null unless o is a DataBox whose data is an RV5.
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof RV5))
			return null;
		return (RV5)(((DataBox)o).getData());
	}
	/**
	 * @param newCount int
	 */
	public void setCount(int newCount) {
		Count = newCount;
	}
	/**
	 * @param newMarginObj fws.ifisd.order.data.Margin[]
	 */
	public void setMarginObj(Margin[] newMarginObj) {
		MarginObj = newMarginObj;
	}
	/**
	 * @param newPage int
	 */
	public void setPage(int newPage) {
		Page = newPage;
	}
	/**
	 * @param newTotalPage int
	 */
	public void setTotalPage(int newTotalPage) {
		TotalPage = newTotalPage;
	}
	/**
	 * @param newUnderlyingIndex long
	 */
	public void setUnderlyingIndex(long newUnderlyingIndex) {
		UnderlyingIndex = newUnderlyingIndex;
	}
	/**
	 * @return java.lang.Object[]
	 */
	public Object[] updateBroadCast() {
		return null;
	}
	/**
	 * @return boolean
	 * @param toObjectData fws.ifisd.base.ObjectDataBase
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

    public boolean isNotShowSpread() {
        return notShowSpread;
    }

    public void setNotShowSpread(boolean notShowSpread) {
        this.notShowSpread = notShowSpread;
    }

    /**
     * @return the scaling_factor
     */
    public double getScaling_factor() {
        return scaling_factor;
    }

    /**
     * @param scaling_factor the scaling_factor to set
     */
    public void setScaling_factor(double scaling_factor) {
        this.scaling_factor = scaling_factor;
    }
}
