package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.ScrollData;
import fws.ifisd.market.data.ScrollMessages;
import fws.ifisd.utils.IFisdSystem;

/**
 * Incoming scroll text without a time stamp; the text starts right after the type.
 */
public class R48 extends MessageBase {
    private ScrollData scrollData = new ScrollData();

    /**
     * Construct a <code>R48</code> object.
     */
    public R48() {
        setAppID(31);
        setMsgType("R48");
        setMsgFlow(3);
    }

    /**
     * Construct and initialize a <code>R48</code> message object by
     * the specified <code>msg</code> string byte value.
     * @param msg The string byte value that represents message object
     */
    public R48(String msg) {
        this();
        try {
            this.appID = msg.charAt(0) - '0';
            this.msgType = msg.substring(1, 4);
            // There is no time in this layout, so it is set empty rather than left unset.
            this.scrollData.setTime("");
            
			// Text begins at index 4, directly after the three-character type. For "1R48 Hi" that
			// gives tmp " Hi", startPos 1, endPos clamped to 2, and the text is "Hi".
			String tmp = msg.substring(4);
			int startPos = tmp.startsWith(" ") ? 1 : 0;
			int endPos = startPos + (tmp.endsWith("\n") ? tmp.length() - 1 : tmp.length());
			endPos = endPos >= tmp.length() ? tmp.length() - 1 : endPos;			
			this.scrollData.setText(tmp.substring(startPos, endPos + 1).trim());
			// Source type 3 marks text from R48.
			this.scrollData.setSourceType(3);

        } catch (Exception e) {
            IFisdSystem.println("Exception at R48");
        }
    }

    /**
     * [Overrided]
     * [Remarks]The <code>R48</code> message cannot be sent, so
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
     * [Remarks]No used by <code>R48</code>.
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
        ScrollMessages sm = null;
        Object[] updatedBcstList = new Object[1];

        // One shared ScrollMessages is reused; a new one is added to the broadcast list only when
        // none exists.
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
