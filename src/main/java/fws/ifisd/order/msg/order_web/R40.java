package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.ScrollData;
import fws.ifisd.market.data.ScrollMessages;
import fws.ifisd.utils.IFisdSystem;

/**
 * Broadcast of scrolling text.
 */
public class R40 extends MessageBase {
    /**
     * Incoming-only message: the text is parsed in the constructor and getMsg returns null.
     */
    private ScrollData scrollData = new ScrollData();

    /**
     * Construct a <code>R40</code> object.
     */
    public R40() {
        setAppID(10);
        setMsgType("R40");
        setMsgFlow(3);
    }

    /**
     * Construct and initialize a <code>R40</code> message object by
     * the specified <code>msg</code> string byte value.
     * @param msg The string byte value that represents message object
     */
    public R40(String msg) {
        // Sets the defaults first, which the parsed values then overwrite.
        this();

        // A malformed message is only logged; the object keeps whatever fields were set before the
        // failure. For example, input shorter than 8 characters leaves the text unset.
        try {
            // Reads a single digit, so '1' gives 1; a non-digit gives an unrelated number.
            this.appID = msg.charAt(0) - '0';
            this.msgType = msg.substring(1, 4);
            // Characters 4–7 hold HHMM, for example "1230" becomes "12:30".
            this.scrollData.setTime(msg.substring(4, 6) + ':'
                    + msg.substring(6, 8));
            
            String tmp = msg.substring(8);
            // Drops one leading space and a trailing newline. For " Hello\n" (length 7): startPos
            // 1, endPos 1+6=7, clamped to 6, so substring(1,7) gives "Hello\n", which trims to
            // "Hello".
            int startPos = tmp.startsWith(" ") ? 1 : 0;
            int endPos = startPos + (tmp.endsWith("\n") ? tmp.length() - 1 : tmp.length());
            // The clamp keeps substring in range, since startPos was added onto a length-based
            // end.
            endPos = endPos >= tmp.length() ? tmp.length() - 1 : endPos;
            this.scrollData.setText(tmp.substring(startPos, endPos + 1).trim());            
        } catch (Exception e) {
            IFisdSystem.println("Exception at R40");
        }
    }

    /**
     * [Overrided]
     * [Remarks]The <code>R40</code> message cannot be sent, so
     * this method always return <code>null</code>.
     * @return Always <code>null</code>.
     */
    public byte[] getMsg() {
        return null;
    }

    /**
     * [Overrided]
     * @return Always <code>null</code>.
     */
    public MessageBase getMsgData() {
        return null;
    }

    /**
     * [Overrided]
     * [Remarks]No used by <code>R40</code>.
     * @return Always <code>null</code>.
     */
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

	/**
	 * @return the scrollData
	 */
	public ScrollData getScrollData() {
		return scrollData;
	}

	/**
	 * @param newScrollData the scrollData to set
	 */
	public void setScrollData(ScrollData newScrollData) {
		this.scrollData = newScrollData;
	}

	/**
	 * [Overrided]
     * Update the <code>ScrollMessages</code> in the broadcast list with this scroll data.
     * @return Object[] contains a <code>ScrollMessages</code> object;
     */	
    public Object[] updateBroadCast() {
        // There is one shared ScrollMessages. It is created and registered only the first time,
        // and later messages update it in place.
        ScrollMessages sm = null;
        Object[] updatedBcstList = new Object[1];
        sm = MsgManager.getInstance().getScrollMessages();
        if (sm == null) {
            sm = new ScrollMessages();
            MsgManager.getInstance().addToBcstList(sm);
        }

        sm.setScrollData(getScrollData());
        updatedBcstList[0] = sm;
        return updatedBcstList;

    }

    /**
     * [Overrided]
     * Empty handling.
     * @return Always <code>false</code>.
     */	
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
