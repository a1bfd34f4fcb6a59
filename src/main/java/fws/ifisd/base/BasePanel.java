/*
 * AWT panel with no layout manager that owns a fixed-size array of request messages and passes
 * them to its BaseScreen. Putting a message in a slot gives it the default request type. It is
 * then queued through screen.addRequest only when sending is on, a screen is attached and the
 * subclass's checkRequestMessage agrees. Emptying a slot marks the message cancelled and queues it
 * under checkCancelMessage. setScreen must run before anything can be queued, and it pushes the
 * screen down to nested BasePanel children. Key events also go to those children, and the first
 * one that consumes an event stops the search. A static table shared by every panel keeps one
 * variable per screen.
 */
package fws.ifisd.base;

import fws.ifisd.base.component.ColumnList;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.InputKey;

import java.awt.Color;
import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

public abstract class BasePanel extends Panel {
    public final static int SET_MARKET = 0;
    public final static int SME_MARKET = 1;

    private BaseScreen screen = null;
    private MessageBase[] messageList = null;
    private boolean sendRequestMessage = true;
    /**
     * Static, so all panels share it; keyed by BaseScreen. The first object stored for a screen
     * stays until resetScreenVariable removes it.
     */
    private static Hashtable screenVariable = new Hashtable();
    private ColumnList columnList = null;


public BasePanel() {
    super();

    setLayout(null);
    // With a null layout the panel needs explicit bounds, so it starts at the origin with a
    // 320x200 size.
    setBounds(0, 0, 320, 200);
    // The default constructor always starts with one message slot. The layout-manager constructor
    // leaves messageList null, so getMessageListSize would throw until a list is
    // set.
    setMessageListSize(1);

    // Tab and Shift-Tab then reach the panel as ordinary key events instead of moving focus.
    setFocusTraversalKeysEnabled(false);
}
public BasePanel(LayoutManager layout) {
	super(layout);
    setFocusTraversalKeysEnabled(false);
}
public void add(Component comp, Object con) {
    super.add(comp, con);
    try {
    	// Re-lays out after every add. Any exception from the subclass's resize is swallowed, so
    	// the component is still added.
    	resize();
    } catch (Exception e) {
    }
}
/**
 * Gathers the non-null messages, gives each the default request type (dynamic unless overridden),
 * then queues those the subclass approves.
 */
public void addRequest() {
    if (isSendRequestMessage())
        addRequest(setRequestDynamice(getMessage()));
}
public void addRequest(Vector msgs) {
    if (msgs == null || getScreen() == null) return;

    if (isSendRequestMessage()) {
        for (int i = 0; i < msgs.size(); i++) {
            // The subclass sees the message's slot in messageList, not its place in the compacted
            // vector. For example, with slots [null, m1, m2], m1 is at vector index 0 but is
            // checked as slot 1.
            if (checkRequestMessage(slotIndexOf((MessageBase)msgs.elementAt(i), i), (MessageBase)msgs.elementAt(i))) {
                getScreen().addRequest((MessageBase)msgs.elementAt(i));
            }
        }
    }
}
public void cancelRequest() {
    if (isSendRequestMessage()) {
        // Every message is marked cancelled before the screen check, so the type change stays even
        // when nothing is queued.
        Vector msgs = setRequestCancel(getMessage());
        if (msgs == null || getScreen() == null) return;
        for (int i = 0; i < msgs.size(); i++) {
            MessageBase msg = (MessageBase)msgs.elementAt(i);
            if (checkCancelMessage(slotIndexOf(msg, i), msg)) {
                getScreen().addRequest(msg);
            }
        }
    }
}
/**
 * Matches by reference, not equals, and returns the first matching slot. A message not found in
 * the array keeps the caller's vector index.
 */
private int slotIndexOf(MessageBase msg, int fallback) {
    if (messageList != null) {
        for (int j = 0; j < messageList.length; j++) {
            if (messageList[j] == msg) return j;
        }
    }
    return fallback;
}
/**
 * Cancels and queues whatever is in the slot, then stores and requests newMsg; passing null just
 * empties the slot. Only the upper bound of index is checked, so callers must pass a non-negative
 * index.
 */
protected void changeMessage(int index, MessageBase newMsg) {
    if (getMessageList() == null || index >=  getMessageListSize()) return;

    removeMessage(index);

    if (newMsg == null) return;

    setMessage(index, newMsg);
}
protected abstract boolean checkCancelMessage(int i, MessageBase msg);
protected abstract boolean checkRequestMessage(int i, MessageBase msg);
public abstract void clear();
public void destroy() {
	// Cancelling runs first, while the messages are still in the array and can still be found.
	cancelRequest();
	clear();
}
/**
 * Builds a synthetic key event from a key string parsed by InputKey, with timestamp 1, and
 * dispatches it to this panel. KeyType values other than pressed, released and typed are ignored.
 */
protected void generateKeyEvent(int KeyType, String KeyValue) {
	if (KeyValue == null) return;
	
	int modifier = InputKey.getKeyModifier(KeyValue);
	int keyCode = InputKey.getKeyCode(KeyValue);
	KeyEvent keyEvent = null;
	switch (KeyType) {
		case KeyEvent.KEY_PRESSED:
			keyEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, 1L, modifier, keyCode);
	    	dispatchEvent(keyEvent);
			break;
		case KeyEvent.KEY_RELEASED:
			keyEvent = new KeyEvent(this, KeyEvent.KEY_RELEASED, 1L, modifier, keyCode);		
			dispatchEvent(keyEvent);
			break;
		case KeyEvent.KEY_TYPED:
			// AWT requires KEY_TYPED events to carry VK_UNDEFINED, so the parsed key code becomes
			// the event's character instead.
			keyEvent = new KeyEvent(this, KeyEvent.KEY_TYPED, 1L, modifier, KeyEvent.VK_UNDEFINED, (char) keyCode);		
			dispatchEvent(keyEvent);
			break;
	}
}
/**
 * Colours come from the attached screen; these lookups need setScreen to have run first.
 */
protected Color getBackground(String colorFieldName) {
    return getScreen().getBackground(colorFieldName);
}
protected Color getBackgroundInverse(String colorFieldName) {
    return getScreen().getBackgroundInverse(colorFieldName);
}
public ColumnList getColumnList() {
	// Created on first use; setScreen relies on this to refresh columns.
	if (columnList == null) {
		columnList = new ColumnList(this);		
	}
	return columnList;
}
protected Color getForeground(String colorFieldName) {
    return getScreen().getForeground(colorFieldName);
}
protected Color getForegroundInverse(String colorFieldName) {
    return getScreen().getForegroundInverse(colorFieldName);
}
public ScsGrid[] getListGridToSetting() {

    // No grids by default; subclasses that have grids to configure return them.
    return null;
}
protected Vector getMessage() {
    Vector vtmp = new Vector();

    // Returns null when no array exists, otherwise a vector of the non-null slots in slot order.
    if (getMessageList() == null) return null;

    for (int i = 0; i < getMessageListSize(); i++) {
        if (getMessage(i) != null) {
            vtmp.addElement(getMessage(i));
        }
    }

    return vtmp;
}
protected MessageBase getMessage(int index) {
    if (getMessageList() == null || index >=  getMessageListSize()) return null;

    return messageList[index];
}
protected MessageBase[] getMessageList() {
    return messageList;
}
protected int getMessageListSize() {
    return messageList.length;
}
public int getSchema() {
    return getScreen().getSchema();
}
public BaseScreen getScreen() {
    return screen;
}
/**
 * Hashtable rejects null keys, so the methods that write or remove here first check that a screen
 * is attached.
 */
protected Object getScreenVariable() {
    return screenVariable.get(getScreen());
}
public boolean handleKeyPressed(KeyEvent e) {	
	boolean consume = false;
	// Children are tried in component order, and the loop stops at the first nested BasePanel that
	// returns true. Other component types are skipped, so a panel with no BasePanel children
	// returns false.
	for (int i = 0; (i < getComponentCount()) && (!consume); i++) {		
		Component c = getComponent(i);
		if (c instanceof BasePanel) {			
			consume = ((BasePanel)c).handleKeyPressed(e);
		}
	}
	
	return consume;
}
public boolean handleKeyReleased(KeyEvent e) {
	boolean consume = false;
	for (int i = 0; (i < getComponentCount()) && (!consume); i++) {		
		Component c = getComponent(i);
		if (c instanceof BasePanel) {			
			consume = ((BasePanel)c).handleKeyReleased(e);
		}
	}
	
	return consume;
}
protected abstract void initScreenVariable();
protected boolean isDynamicMsg(MessageBase msg) {
    if (msg == null ) return false;
    // Only the two dynamic request types, 'D' and 'F', count; a null message is never dynamic.
    if (msg.getRequestType() != 'D' && 
        msg.getRequestType() != 'F') return false;

    return true;
}
protected boolean isFisbrkStyle() {
    return getScreen().isFisbrkStyle();
}
protected boolean isFisstdxStyle() {
    return getScreen().isFisstdxStyle();
}
public boolean isSendRequestMessage() {
    return sendRequestMessage;
}
protected void removeMessage(int index) {
    if (getMessageList() == null || index >= getMessageListSize()) return;

    if (getMessage(index) != null) {
        // When sending is off, the slot is emptied without any cancel being sent.
        if (isSendRequestMessage()) {
            getMessage(index).setRequestCancel();
            if (checkCancelMessage(index, getMessage(index)) && getScreen() != null) {
                getScreen().addRequest(getMessage(index));
            }
            // Removing any one slot also cancels every ASO message held by the screen and sends it
            // straight through the applet's message manager, bypassing checkCancelMessage.
            if (getScreen() != null && getScreen().getMessageListASO().size() > 0) {
            	IFisdSystem.println(getScreen().getScreenName()+" getScreen().getMessageListASO().size() = "+getScreen().getMessageListASO().size());
                for(String keyAso : getScreen().getMessageListASO().keySet()) {
                    MessageBase tmpMsg = getScreen().getMessageListASO().get(keyAso);
                    tmpMsg.setRequestCancel();
                    getScreen().getApplet().getMsgM().send(tmpMsg.getMsg());
                }
                getScreen().getMessageListASO().clear();    // cancel 후 clear
            }
        }
        // The slot is cleared after the cancel has been queued, because the queued object is the
        // one stored here.
        setMessage(index, null);
    }    
}
public void resendMessage() {
	int size = getMessageListSize();
	for (int i = 0; i < size; i++) {
	    // The reference is read before changeMessage empties the slot, so each message is
	    // cancelled and then requested again in the same slot.
	    changeMessage(i, getMessageList()[i]);
	}
}
public void resetScreenVariable() {
	if (getScreen() == null) return;
	
    Object old = getScreenVariable();
    // Only removes the entry; the next setScreenVariable call for this screen then stores its own
    // object.
    if (old != null) screenVariable.remove(getScreen());
}
public abstract void resize();
public void setColumnList(ColumnList newColumnList) {
	columnList = newColumnList;
}
protected void setDefaultRequestType(MessageBase msg) {
    // Subclasses override this to choose another request type for every message this panel sends.
    msg.setRequestDynamic();
}
public void setDisableScrColumn(boolean newDisableScrColumn) {
	columnList.setDisableScrColumn(newDisableScrColumn);
}
protected void setMessage(int index, MessageBase msg) {
    if (getMessageList() == null || index >=  getMessageListSize()) return;

    // The message is stored even when sending is off; only the request step depends on the flag.
    messageList[index] = msg;

    if (msg == null ) return;

    if (isSendRequestMessage()) {
		setDefaultRequestType(messageList[index]);
        if (checkRequestMessage(index,  messageList[index]) &&
            getScreen() != null) {
            getScreen().addRequest(messageList[index]);
        }
    }
}
public void setMessageList(MessageBase[] newMessageList) {
    // Replaces the array as it is: old messages are not cancelled and new ones are not requested.
    messageList = newMessageList;
}
/**
 * Grows or shrinks while keeping the leading slots. For example, size 3 to 5 keeps slots 0 to 2
 * and adds two null slots; size 3 to 1 keeps only slot 0, and the dropped messages are not
 * cancelled.
 */
protected void setMessageListSize(int size) {
    if (messageList == null) {
        messageList = new MessageBase[size];
    } else {
        MessageBase[] tmp = new MessageBase[size];
        if (size > messageList.length) {
            System.arraycopy(messageList, 0, tmp, 0, messageList.length);
        } else {
            System.arraycopy(messageList, 0, tmp, 0, size);
        }
        messageList = tmp;
    }
}
public abstract void setRepaint(boolean isSameThread);
/**
 * Changes the messages in place and returns the same vector, so callers can chain the call.
 */
protected Vector setRequestCancel(Vector msgs) {
    if (msgs != null) {
        for (int i = 0; i < msgs.size(); i++) {
            ((MessageBase)msgs.elementAt(i)).setRequestCancel();
        }
    }

    return msgs;
}
protected Vector setRequestDynamice(Vector msgs) {
    if (msgs != null) {
        for (int i = 0; i < msgs.size(); i++) {
            setDefaultRequestType(((MessageBase)msgs.elementAt(i)));
        }
    }

    return msgs;
}
/**
 * Sets the screen on this panel, its messages and all child panels.
 */
public void setScreen(BaseScreen newScreen) {
    // The screen is assigned first so that the column refresh and initScreenVariable can read it
    // through getScreen.
    screen = newScreen;

    getColumnList().refreshColumnDataList();
    getColumnList().setColumnParameter();
    initScreenVariable();

    for (int i = 0; messageList != null && i < messageList.length; i++) {
        if (messageList[i] != null) {
            // Messages already in the array report to the new screen from now on.
            messageList[i].setRequester(newScreen);
        }
    }

    for (int i=0; i<getComponentCount(); i++) {
        Component c = getComponent(i);
        if (c instanceof BasePanel) {
            ((BasePanel)c).setScreen(screen);
        }
    }
}
/**
 * Stores the variable for the current screen unless one is already stored.
 * @return the stored variable
 */
protected Object setScreenVariable(Object o) {
	// With no screen nothing is stored. Otherwise the first panel to store for a screen wins, and
	// later callers get that object back, which lets panels on one screen share it.
	if (getScreen() == null) return null;

    Object old = getScreenVariable();
    if (old == null) {
        screenVariable.put(getScreen(), o);
        return o;
    } else {
        return old;
    }
}
public void setSendRequestMessage(boolean newSendRequestMessage) {
    // When false, set, change and remove only update the array and send nothing.
    sendRequestMessage = newSendRequestMessage;
}
public void setTrader(String trader) {
}
public void start() {
}
public abstract void update(Observable o);
public abstract void updateBsctByTime(Object[] data);
public abstract void updateBsctSometimes(Object[] data);
}
