/*
 * Provides an AWT input panel for a security symbol, sector, underlying or account, with prefix
 * completion from a drop-down list or an instrument tree. textField1_KeyPressed rebuilds the field
 * text by hand on each printable key. It then fills the list from the shared first-character index
 * built by generateSecurityHash, or from sectors, underlyings and fixed dot names, depending on
 * dataType. handleKeyPressed, for Enter, Tab and allowed arrows, checks the text as a hotkey,
 * security or account and records lastValid and Valid. addList and addTree move the list and tree
 * onto an ancestor container; addList sets that container, so it must run before addTree.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.BasePanel;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.ScreenDescription;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.screen.component.PopupMenuScreen;
import fws.ifisd.market.data.Sector;
import fws.ifisd.market.data.SectorsTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.order.data.DotBranchData;
import fws.ifisd.order.data.DotBranchTable;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A label and a text field share the same bounds. The field was added first, so AWT draws it over
 * the label, and moving the field to (width, height) leaves only the label showing the last
 * accepted text.
 */
public class TextAutoPanel extends BasePanel {

    /**
     * Values for dataType. They choose which candidates textField1_KeyPressed lists and which
     * lookups checkValidSec accepts.
     */
    public static final int SECTOR_TYPE = 1;
    public static final int SECURITY_TYPE = 2;
    public static final int SECUR_UNDERLY_TYPE = 3;
    public static final int OTHER_TYPE = 4;
    /**
     * Stored as oldSymbol on Backspace in handleKeyPressed and just before a single-match
     * completion in textField1_KeyPressed.
     */
    public static final String INIT_TEXT = "-init-";
    /**
     * Values for HotKeyType. HOTKEY_SEC_ACC makes findHotkeyValue try the symbol hotkeys first,
     * then the account hotkeys. In handleKeyPressed it matches neither validation case, so only a
     * hotkey match sets Valid.
     */
    public final static int HOTKEY_NONE = 0;
    public final static int HOTKEY_SECSYMBOL = 1;
    public final static int HOTKEY_ACCOUNT = 2;
    public final static int HOTKEY_SEC_ACC = 3;
    private int HotKeyType = HOTKEY_SEC_ACC;
    /**
     * When enableKeyTTF_TDR is set, checkValidSec converts text containing either sign with
     * SecurityFunction.TTF_TDR_ToNormalStock before the security lookup.
     */
    public static final String TTF_SIGN = "+";
    public static final String TDR_SIGN = ":";
    /**
     * Filled by addList. CheckSecur, showSecur and generateSecurityHash return early while it is
     * null.
     */
    private Securities[] sec;
    /**
     * Holds Sector elements. It is null when the message manager has no sectors table, and
     * showSector and showOther then add nothing.
     */
    private Vector sect;
    private Underlying[] underly;
    private String oldSymbol = null;
    /**
     * addTree sets this and updateBsctSometimes clears it. While it is false, setListVisible and
     * setTreeVisible re-add the popups, and setLocation does not reposition them.
     */
    private boolean alreadyAdd = false;
    private int dataType = OTHER_TYPE;
    private Vector ignoredKeyCode = null;
    /**
     * Static, so one index is shared by every instance. It maps the first character of each
     * symbol, as stored, to a Vector of symbol strings in table order.
     */
    private static Hashtable SecurityHash = null;
    /**
     * enableListBox turns the whole list refresh in textField1_KeyPressed on or off.
     * enableKeyArrow lets Left and Right reach validation in handleKeyPressed.
     */
    private boolean enableListBox = true;
    private boolean enableKeyArrow = false;
    private boolean enableKeyTTF_TDR = false;
    /**
     * Number of list rows. setListLocation gives each row 15 pixels, so the default of 4 gives a
     * 60-pixel list.
     */
    private int listCount = 4;
    private MsgManager msgMgr = null;
    /**
     * When true, the field stays at 0,0 on focus loss and on disable instead of being moved out of
     * view.
     */
    private boolean textNotInvisible;
    /**
     * A value of -1 means no length limit. Otherwise, typing at this length only replaces a
     * selection.
     */
    private int maxLength = -1;
    /**
     * Text before and after the selection, used when a key replaces a selection at maxLength.
     */
    public String word1;
    public String word2;
    public int entryType = SECTOR_TYPE;
    /**
     * Adds branch symbols to showOther's list, and only does so when the applet version string
     * starts with "T".
     */
    private boolean BrkValFlag = false;
    /**
     * When a security check fails in handleKeyPressed, the field and label go back to lastValid
     * instead of keeping the rejected text.
     */
    private boolean backToValidSec = false;
    /**
     * Last accepted text. Focus loss writes it back into the field and label, so unaccepted typing
     * is discarded.
     */
    private String lastValid = "";
    /**
     * Blank input, or an account that fails its check, restores lastValid instead of leaving the
     * field empty.
     */
    private boolean textNotBlank = false;
    private boolean backToValidAcc = false;
    /**
     * Lets handleKeyPressed accept the exact text "ALL" as a security.
     */
    private boolean AllSecValid;
    private PopupMenuScreen pPopupMenu = null;
    /**
     * Chooses where setListLocation and setTreeLocation place the popup. DEFAULT goes below when
     * there is room and above otherwise, UP always goes above, and DOWN always goes below.
     */
    public int PopupDirection = 0;
    private final int DEFAULT = 0;
    private final int UP = 1;
    private final int DOWN = 2;
    /**
     * Ancestor that receives the list and tree. setListLocation and setTreeLocation set it to the
     * applet when checkParent is true, otherwise to the direct parent.
     */
    private java.awt.Container container;
    /**
     * When true, handleKeyPressed does not re-dispatch its synthetic key event to the panel's
     * listeners.
     */
    private boolean disableDisPatchKeyEvent = false;
    /**
     * Reset to false at the start of each handleKeyPressed call and by setText. Only an accepted
     * entry, a hotkey match or a list pick sets it to true.
     */
    private boolean Valid;
    private java.awt.Label ivjLabel1 = null;
    private java.awt.List ivjList1 = null;
    private java.awt.TextField ivjTextField1;
    /**
     * One listener object routes field, label and list events to the connEtoC wrappers.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();

    /**
     * Dispatches only by event source. keyTyped and the mouse enter, exit and release events are
     * ignored.
     */
    class IvjEventHandler implements java.awt.event.FocusListener, java.awt.event.KeyListener, java.awt.event.MouseListener {

        public void focusGained(java.awt.event.FocusEvent e) {
            if (e.getSource() == TextAutoPanel.this.getTextField1()) {
                connEtoC3(e);
            }
        };

        public void focusLost(java.awt.event.FocusEvent e) {
            if (e.getSource() == TextAutoPanel.this.getTextField1()) {
                connEtoC4(e);
            }
        };

        public void keyPressed(java.awt.event.KeyEvent keyEvent) {
            if (keyEvent.getSource() == TextAutoPanel.this.getTextField1()) {
                connEtoC1(keyEvent);
            }
        };

        public void keyReleased(java.awt.event.KeyEvent keyEvent) {
            if (keyEvent.getSource() == TextAutoPanel.this.getTextField1()) {
                connEtoC8(keyEvent);
            }
        };

        public void keyTyped(java.awt.event.KeyEvent e) {
        };

        public void mouseClicked(java.awt.event.MouseEvent e) {
            if (e.getSource() == TextAutoPanel.this.getLabel1()) {
                connEtoC5(e);
            }
            if (e.getSource() == TextAutoPanel.this.getList1()) {
                connEtoC7(e);
            }

        };

        public void mouseEntered(java.awt.event.MouseEvent e) {
        };

        public void mouseExited(java.awt.event.MouseEvent e) {
        };

        public void mousePressed(java.awt.event.MouseEvent e) {
            if (e.getSource() == TextAutoPanel.this.getTextField1()) {
                connEtoC2(e);
            }
            if (e.getSource() == TextAutoPanel.this.getLabel1()) {
                connEtoC6(e);
            }

        };

        public void mouseReleased(java.awt.event.MouseEvent e) {
        };

    };
    /**
     * When true, a nonblank setText moves the field away so the label shows the text.
     */
    private boolean nextFocus = false;
    /**
     * 'A' lists futures then other instruments, 'F' lists futures only, and 'O' lists the others
     * only, if options are in use.
     */
    private char ShowType = 'A';
    private fws.ifisd.base.screen.component.TreeInstrumentPanel ivjtreeInstrumentPanel = null;
    /**
     * When true, several matches open the list. When false, the tree is shown instead.
     */
    private boolean showList = false;
    /**
     * When true, popup coordinates are summed up to the applet so the list and tree can be placed
     * on it.
     */
    private boolean checkParent = true;

    public TextAutoPanel() {
        super();
        initialize();
    }

    /**
     * Key codes registered here are consumed in textField1_KeyPressed, so the native text field
     * does not act on them.
     */
    public void addIgnoredKeyCode(int keyCode) {
        getIgnoredKeyCode().addElement(new Integer(keyCode));
    }

    /**
     * Reloads the securities, underlyings and sectors, builds the prefix index and moves the list
     * from this panel onto the parent container at index 0, so it is drawn above the other children.
     * setListLocation must run before the add, because it sets container.
     */
    public void addList() {
        try {
            msgMgr.getInstance().getSecuritiesTable();
            sec = SecuritiesTable.getSecuritiesTable();
            msgMgr.getInstance().getUnderlyingsTable();
            underly = UnderlyingTable.getUnderlyingTable();
            // Leaves sect null when the manager has no sectors table, instead of failing on the
            // second call.
            sect = (msgMgr.getInstance().getSectorsTable() != null) ? msgMgr.getInstance().getSectorsTable().getSectorsTable() : null;

        } catch (Exception e) {
            IFisdSystem.println(e);
        }
        // Does nothing once the shared index exists, so a reload here does not rebuild it unless
        // SecurityHash was reset.
        generateSecurityHash();
        remove(getList1());
        getList1().setBackground(java.awt.Color.white);
        getList1().setForeground(java.awt.Color.black);
        // Must precede the add, because it sets container and places the list in that container's
        // coordinates.
        setListLocation();
        container.add(getList1(), 0);
    }

    /**
     * Adds the tree to container as last set by setListLocation, so addList has to have run first.
     * It then sets alreadyAdd, which stops setListVisible calling addList again.
     */
    public void addTree() {
        remove(gettreeInstrumentPanel());
        gettreeInstrumentPanel().setBackground(java.awt.Color.white);
        gettreeInstrumentPanel().setForeground(java.awt.Color.black);
        container.add(gettreeInstrumentPanel(), 0);
        gettreeInstrumentPanel().init();
        setTreeLocation();
        gettreeInstrumentPanel().setTextAuto(this);
        gettreeInstrumentPanel().setTextField(getTextField());
        setAlreadyAdd(true);
    }

    protected boolean checkCancelMessage(int index, MessageBase msg) {
        return false;
    }

    /**
     * Case-insensitive exact match of the trimmed text against every list item. Empty text returns
     * false.
     */
    public boolean checkInList() {
        String text = getTextField1().getText().trim();
        if (text.length() == 0) {
            return false;
        }
        for (int i = 0; i < getList1().getItemCount(); i++) {
            if (getList1().getItem(i).trim().toUpperCase().compareTo(text.toUpperCase()) == 0) {
                return true;
            }
        }
        return false;
    }

    protected boolean checkRequestMessage(int index, MessageBase msg) {
        return false;
    }

    /**
     * Looks up the bucket for the upper-cased first character and compares the upper-cased trimmed
     * text with each trimmed symbol for equality. For example, "ptt" looks in bucket 'P' and
     * matches a stored "PTT". A symbol stored in lower case can never match.
     */
    public boolean CheckSecur(String text) {
        if (sec == null || text == null || text.length() < 1) {
            return false;
        }

        char prefix = text.trim().toUpperCase().charAt(0);
        Vector currentSecur = (Vector) getSecurityHash().get(new Character(prefix));
        if (currentSecur == null) {
            return false;
        }
        String textNoSpace = text.trim();
        for (int i = 0; i < currentSecur.size(); i++) {
            if (i == 103) {
                IFisdSystem.println("text =|" + textNoSpace + "| [" + ((String) currentSecur.elementAt(i)).trim() + "]");;
                IFisdSystem.println("text =|" + textNoSpace.length() + "| [" + ((String) currentSecur.elementAt(i)).trim().length() + "]");;
            }

            // Symbols shorter than the text are skipped before the comparison.
            if (((String) currentSecur.elementAt(i)).length() >= textNoSpace.length()) {
                if (!(textNoSpace.toUpperCase().compareTo(((String) currentSecur.elementAt(i)).trim()) == 0)) {
                } else {

                    return true;

                }
            }

        }
        return false;

    }

    /**
     * The viewing user's own account passes without a lookup; any other account goes to the screen
     * check with the invalid-account dialog turned off. The input line is no order screen: there
     * the shown order screen the line serves checks the account, with the dialog on, as the line
     * shows no message of its own.
     */
    private boolean checkValidAcc(String acc) {
        BaseScreen s = getScreen();
        ScreenDescription[] shown = s.getApplet().getActiveScreen();
        // Starts from the panel's own screen and stops at the first loaded active screen that is
        // an order screen. If none is an order screen, s ends at the last one loaded.
        for (int i = 0; !(s instanceof BaseOrderScreen) && i < shown.length; i++)
            s = getScreen().getApplet().getLoadScreen(shown[i].getScreenName());
        // The dialog is suppressed only when no other order screen was found, that is, when s is
        // still the panel's own screen.
        MsgManager.getInstance().getCurrentUser().setNotShowInvalidAccDlg(s == getScreen());
        if (!((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser()).getViewUser().getAccID().trim().equalsIgnoreCase(acc)) {
            // An account other than the viewing user's passes only if an order screen was found
            // and accepts it. With no order screen, the result is false.
            return s instanceof BaseOrderScreen && ((BaseOrderScreen) s).checkValidAccount(acc);
        }

        return true;
    }

    /**
     * Looks the text up as a security, a sector and an underlying all at once. It normalizes the
     * field and label text, then lets dataType decide which hit counts and what becomes lastValid.
     * For example, under OTHER_TYPE a text that names a sector but no symbol stores the sector's
     * short name. The local sec shadows the field of the same name.
     */
    private boolean checkValidSec(String text) {
        boolean validSymbol = true;
        Securities sec = SecuritiesTable.getSecBySymbol(text);
        Sector sector = SectorsTable.getSectorByName(text);
        Underlying underlying = UnderlyingTable.getUnderlyByDotIdentity(text);

        if (this.enableKeyTTF_TDR) {
            String tmpText = text;
            if (text.lastIndexOf(TTF_SIGN) != -1 || text.lastIndexOf(TDR_SIGN) != -1) {
                // Replaces the security hit with the lookup of the converted symbol, while the
                // sector and underlying hits still use the raw text.
                tmpText = SecurityFunction.TTF_TDR_ToNormalStock(tmpText);
                sec = SecuritiesTable.getSecBySymbol(tmpText);
            }
            // Checks against the prefix index. When there is no hit, the field reverts to the
            // label's text, the last shown value, or to empty for blank input.
            if (CheckSecur(tmpText)) {
                getLabel1().setText(getTextField1().getText().toUpperCase());
                getTextField1().setText(getTextField1().getText().toUpperCase());
                getTextField1().requestFocus();
            } else {
                getTextField1().setText((text.trim().length() == 0) ? "" : getLabel1().getText().toUpperCase());
            }
        } else {
            // Text that exactly matches a list item, or a list with a selection, is copied
            // up-cased into the label as well. Otherwise only the field is up-cased.
            if (getList1().getItemCount() != 0 && (this.checkInList() || this.getList1().getSelectedIndex() >= 0)) {
                getTextField1().setText(getTextField1().getText().toUpperCase());
                getLabel1().setText(getTextField1().getText().toUpperCase());
            } else {
                getTextField1().setText((text.trim().length() == 0) ? "" : text.toUpperCase());
            }
        }
        switch (dataType) {
            case SECTOR_TYPE:
                if (sector != null) {
                    lastValid = sector.getSectorShort();
                } else {
                    validSymbol = false;
                };
                break;
            case SECURITY_TYPE:
                if (sec != null) {
                    // SECURITY_TYPE stores the text as given rather than the table's symbol.
                    lastValid = text;
                } else {
                    validSymbol = false;
                };
                break;
            case SECUR_UNDERLY_TYPE:
                if (sec != null) {
                    lastValid = sec.getSecSymbol();
                } else if (underlying != null) {
                    lastValid = underlying.getDotIdentity();
                } else {
                    validSymbol = false;
                };
                break;
            case OTHER_TYPE:
                if (sec != null) {
                    lastValid = sec.getSecSymbol();
                } else if (sector != null) {
                    lastValid = sector.getSectorShort();
                } else {
                    validSymbol = false;
                };
                break;
            default:
                validSymbol = false;
                break;
        }



        // send the request for a valid security
        if (validSymbol) {
            // A request is sent only for a found security while checkAllState is set. Sector and
            // underlying hits never send one.
            if (sec != null) {
                if (this.isCheckAllState()) {
                    MsgManager.getInstance().checkSendRequest(sec, getScreen());
                    MarketStatusFunction.changeMarketStatus(text);
                    MsgManager.getInstance().changeMarketStatus(text);
                }
            }
        }

        return validSymbol;
    }

    public void clear() {
    }

    /**
     * Each connEtoC wrapper calls one handler and prints any Throwable through handleException, so
     * a failing handler does not propagate into the AWT event dispatch.
     */
    private void connEtoC1(java.awt.event.KeyEvent arg1) {
        try {
            this.textField1_KeyPressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(java.awt.event.MouseEvent arg1) {
        try {
            this.textField1_MousePressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(java.awt.event.FocusEvent arg1) {
        try {
            this.textField1_FocusGained(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC4(java.awt.event.FocusEvent arg1) {
        try {
            this.textField1_FocusLost(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC5(java.awt.event.MouseEvent arg1) {
        try {
            this.label1_MouseClicked(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC6(java.awt.event.MouseEvent arg1) {
        try {
            this.label1_MousePressed(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC7(java.awt.event.MouseEvent arg1) {
        try {
            this.list1_MouseClicked(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC8(java.awt.event.KeyEvent arg1) {
        try {
            this.textField1_KeyReleased(arg1);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    /**
     * A match replaces the field text and sets Valid and lastValid. Under HOTKEY_SEC_ACC, a symbol
     * hotkey wins over an account hotkey with the same key.
     */
    public boolean findHotkeyValue() {
        switch (HotKeyType) {
            case HOTKEY_NONE:
                return false;
            case HOTKEY_SECSYMBOL:
                return getHotkeyValue(HOTKEY_SECSYMBOL);
            case HOTKEY_ACCOUNT:
                return getHotkeyValue(HOTKEY_ACCOUNT);
            case HOTKEY_SEC_ACC:
                boolean found = getHotkeyValue(HOTKEY_SECSYMBOL);
                return found ? found : getHotkeyValue(HOTKEY_ACCOUNT);
            default:
                return false;
        }
    }

    /**
     * Builds the shared index once and skips null or empty symbols. For example, symbols ABC, AXY
     * and BCD give 'A' mapped to [ABC, AXY] and 'B' mapped to [BCD]. Bucket order follows the sec
     * array, which is the order showSecur lists matches in.
     */
    public void generateSecurityHash() {
        if (sec == null || getSecurityHash() != null) {
            return;
        }
        SecurityHash = new Hashtable();
        for (int i = 0; i < sec.length; i++) {
            if (sec[i] == null || sec[i].getSecSymbol() == null || !(sec[i].getSecSymbol().length() > 0)) {
                continue;
            }
            Character prefix = new Character(sec[i].getSecSymbol().charAt(0));
            if (getSecurityHash().containsKey(prefix)) {
                Vector listSec = (Vector) getSecurityHash().get(prefix);
                listSec.addElement(sec[i].getSecSymbol());
            } else {
                Vector listSecurity = new Vector();
                listSecurity.addElement(sec[i].getSecSymbol());
                getSecurityHash().put(prefix, listSecurity);
            }
        }
    }

    private static void getBuilderData() {
    }

    public int getDataType() {
        return dataType;
    }

    public int getEntryType() {
        return entryType;
    }

    public int getHotKeyType() {
        return HotKeyType;
    }

    /**
     * Compares each hotkey key case-insensitively with the untrimmed field text. The first match
     * in the Hashtable's enumeration order replaces the text and marks it valid.
     */
    public boolean getHotkeyValue(int type) {
        Hashtable hash = HotKey.getInstance().getHotKeys(type);
        Enumeration fwenum = null;
        fwenum = hash.keys();
        String v;
        while (fwenum.hasMoreElements()) {
            v = (String) fwenum.nextElement();
            if (v.equalsIgnoreCase(this.getTextField1().getText())) {
                getTextField1().setText((String) hash.get(v));
                Valid = true;
                lastValid = getTextField1().getText();
                return true;
            }
        }
        return false;
    }

    /**
     * Created on first use, so callers never receive null.
     */
    public Vector getIgnoredKeyCode() {
        if (ignoredKeyCode == null) {
            ignoredKeyCode = new Vector();
        }
        return ignoredKeyCode;
    }

    /**
     * Return the Label1 property value.
     * @return java.awt.Label
     */
    private java.awt.Label getLabel1() {
        if (ivjLabel1 == null) {
            try {
                ivjLabel1 = new java.awt.Label();
                ivjLabel1.setName("Label1");
                ivjLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
                ivjLabel1.setText("");
                // These are the same bounds the field gets, so the field covers the label until it
                // is moved.
                ivjLabel1.setBounds(0, 0, 80, 20);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjLabel1;
    }

    /**
     * Return the List1 property value.
     * @return java.awt.List
     */
    private java.awt.List getList1() {
        if (ivjList1 == null) {
            try {
                ivjList1 = new java.awt.List(3);
                ivjList1.setName("List1");
                ivjList1.setBounds(1, 20, 220, 60);
                // Hidden until setListVisible. setListLocation replaces these bounds once the list
                // moves to the ancestor container.
                ivjList1.setVisible(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjList1;
    }

    public int getListCount() {
        return listCount;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * setName copies the panel's name onto the field, so this normally returns the panel's name,
     * trimmed.
     */
    public String getNameTF() {
        if (getTextField1() == null || getTextField1().getName() == null) {
            IFisdSystem.println("Error! txtF's null, chk in getNameTF[TxtAutoP]");
            return null;
        }
        return getTextField1().getName().trim();
    }

    private String getOldSymbol() {
        return oldSymbol;
    }

    public int getPopupDirection() {
        return this.PopupDirection;
    }

    public static Hashtable getSecurityHash() {
        return SecurityHash;
    }

    public int getSelecttionEnd() {
        return this.getTextField1().getSelectionEnd();
    }

    public int getSelecttionStart() {
        return this.getTextField1().getSelectionStart();
    }

    public char getShowType() {
        return ShowType;
    }

    /**
     * Return the text of the field in upper case.
     * @return java.lang.String
     */
    public String getText() {
        return this.getTextField1().getText().toUpperCase();
    }

    public TextField getTextField() {
        return getTextField1();
    }

    /**
     * Return the TextField1 property value.
     * @return java.awt.TextField
     */
    private java.awt.TextField getTextField1() {
        if (ivjTextField1 == null) {
            try {
                ivjTextField1 = new java.awt.TextField();
                ivjTextField1.setName("TextField1");
                ivjTextField1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
                ivjTextField1.setBounds(0, 0, 80, 20);
                java.awt.Dimension insets = new java.awt.Dimension(2, 2);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTextField1;
    }

    /**
     * Created hidden, just below the 20-pixel field. setTreeLocation later sets its size and
     * position on the ancestor container.
     */
    private fws.ifisd.base.screen.component.TreeInstrumentPanel gettreeInstrumentPanel() {
        if (ivjtreeInstrumentPanel == null) {
            try {
                ivjtreeInstrumentPanel = new fws.ifisd.base.screen.component.TreeInstrumentPanel();
                ivjtreeInstrumentPanel.setName("treeInstrumentPanel");
                ivjtreeInstrumentPanel.setBackground(Color.white);
                ivjtreeInstrumentPanel.setLocation(0, 20);
                ivjtreeInstrumentPanel.setForeground(Color.black);
                ivjtreeInstrumentPanel.setVisible(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtreeInstrumentPanel;
    }

    private void handleException(java.lang.Throwable exception) {
        exception.printStackTrace(System.out);
    }

    /**
     * Returns true when the key was taken as an entry or is a digit. Returns false for keys left
     * to others, and for all events not sourced from the field, list or tree.
     */
    public boolean handleKeyPressed(java.awt.event.KeyEvent e) {

        // only keys from this panel's own components are handled here
        if (e.getComponent() != this.getList1()
                && e.getComponent() != this.getTextField1()
                && e.getComponent() != this.gettreeInstrumentPanel()) {
            return false;
        }

        java.awt.event.KeyEvent oe = null;
        int moveListIndex = 0;
        // Cleared on every call, so Valid is true afterwards only if this call accepted the text.
        this.Valid = false;
        switch (e.getKeyCode()) {
            case KeyEvent.VK_BACK_SPACE:
                this.setOldSymbol(INIT_TEXT);
                return false;
            case KeyEvent.VK_ESCAPE:
                // Escape throws away the typing by showing the label's text again, hides both
                // popups and selects all.
                getTextField1().setText(getLabel1().getText().toUpperCase());
                setListVisible(false);
                setTreeVisible(false);
                getTextField1().setSelectionStart(0);
                getTextField1().setSelectionEnd(getText().length());
                getTextField1().requestFocus();
                return false;
            case KeyEvent.VK_UP:
                // Up falls through to Down: Up gives -2 + 1 = -1 and Down gives 0 + 1 = 1.
                // selectList only looks at the sign.
                moveListIndex = moveListIndex - 2;
            case KeyEvent.VK_DOWN:
                moveListIndex = moveListIndex + 1;
                // With the list open, arrows move its selection. With the tree open, the tree
                // handles them. Otherwise Up and Down fall on into the Left/Right case.
                if (getList1().isVisible()) {
                    selectList(moveListIndex);
                    return false;
                }
                if (gettreeInstrumentPanel().isVisible()) {
                    return false;
                }
            case KeyEvent.VK_LEFT:
            case KeyEvent.VK_RIGHT:
                if (gettreeInstrumentPanel().isVisible()) {
                    return false;
                }
                // Without enableKeyArrow, arrows return true without validating. With it, they
                // validate like Enter.
                if (!isEnableKeyArrow()) {
                    return true;
                }
                break;
            case KeyEvent.VK_ENTER:
                break;
            case KeyEvent.VK_TAB:
                break;
            case KeyEvent.VK_0:
            case KeyEvent.VK_1:
            case KeyEvent.VK_2:
            case KeyEvent.VK_3:
            case KeyEvent.VK_4:
            case KeyEvent.VK_5:
            case KeyEvent.VK_6:
            case KeyEvent.VK_7:
            case KeyEvent.VK_8:
            case KeyEvent.VK_9:
            case KeyEvent.VK_NUMPAD0:
            case KeyEvent.VK_NUMPAD1:
            case KeyEvent.VK_NUMPAD2:
            case KeyEvent.VK_NUMPAD3:
            case KeyEvent.VK_NUMPAD4:
            case KeyEvent.VK_NUMPAD5:
            case KeyEvent.VK_NUMPAD6:
            case KeyEvent.VK_NUMPAD7:
            case KeyEvent.VK_NUMPAD8:
            case KeyEvent.VK_NUMPAD9:
                // Digit keys return true without validating or re-dispatching.
                return true;

            default:

                return false;
        }

        // A selected list item is taken as if clicked. Enter then returns at once, since
        // list1_MouseClicked already sent a synthetic Enter, while Tab and arrows go on to the
        // common tail.
        if (getList1().getSelectedItem() != null) {
            list1_MouseClicked(null);
            if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                return true;
            }
        } else {
            String text = getTextField1().getText().trim();
            // Blank input with textNotBlank restores lastValid and is valid only if that is
            // nonblank. Without it, clearing counts as a valid entry and resets lastValid to "".
            if (text.equals("")) {
                if (this.textNotBlank) {
                    this.getLabel1().setText(this.lastValid.toUpperCase());
                    this.getTextField1().setText(this.lastValid.toUpperCase());
                    if (!StringUtils.blank(lastValid)) {
                        this.Valid = true;
                    }
                } else {
                    this.getLabel1().setText("");
                    this.getTextField1().setText("");
                    lastValid = "";
                    Valid = true;
                }
            } else {
                // A hotkey is tried first. On a match, getHotkeyValue has already set the text,
                // Valid and lastValid.
                if (!findHotkeyValue()) {
                    text = getTextField1().getText().trim();
                    switch (this.HotKeyType) {
                        case HOTKEY_NONE:
                            break;
                        case HOTKEY_SECSYMBOL:
                            // "ALL" is compared case-sensitively with the trimmed field text.
                            if (this.AllSecValid && text.equals("ALL")) {
                                this.lastValid = getText();
                                Valid = true;
                            } else if (this.checkValidSec(text)) {
                                // lastValid takes the up-cased field text as checkValidSec left
                                // it, overriding what checkValidSec stored.
                                this.lastValid = getText();
                                Valid = true;
                            } else if (this.backToValidSec) {
                                this.getLabel1().setText(this.lastValid.toUpperCase());
                                this.getTextField1().setText(this.lastValid.toUpperCase());
                            }
                            break;
                        case HOTKEY_ACCOUNT:

                            String s = OrderControlFunction.accountPadding(text);
                            if (this.checkValidAcc(s)) {
                                this.lastValid = s.toUpperCase();
                                // When padding changed the text, the field and label show the
                                // padded form.
                                if (!s.equalsIgnoreCase(text)) {
                                    this.getLabel1().setText(this.lastValid);
                                    this.getTextField1().setText(this.lastValid);
                                }
                                this.Valid = true;
                            } else if (this.backToValidAcc) {
                                this.getLabel1().setText(this.lastValid.toUpperCase());
                                this.getTextField1().setText(this.lastValid.toUpperCase());
                            } else if (this.textNotBlank) {
                                this.getLabel1().setText(this.lastValid.toUpperCase());
                                this.getTextField1().setText(this.lastValid.toUpperCase());
                                this.Valid = true;
                            } else {
                                this.getLabel1().setText("");
                                this.getTextField1().setText("");
                            }
                            break;
                        default:
                            break;
                    }
                }

            }
        }

        // Every key that reaches validation hides the list and selects the whole text.
        this.getList1().setVisible(false);
        getTextField1().setSelectionEnd(getText().length());
        getTextField1().setSelectionStart(0);

        // Re-sends the key from this panel with the same code and a space character, so the
        // panel's own key listeners see the accepted entry.
        oe = new java.awt.event.KeyEvent(this, KeyEvent.KEY_PRESSED, e.getWhen(), e.getModifiers(), e.getKeyCode(), (char) KeyEvent.VK_SPACE);
        if (!this.disableDisPatchKeyEvent) {
            processKeyEvent(oe);
        }
        return true;
    }

    protected void initAppletVariable() {

    }

    /**
     * initConnections
     * @exception java.lang.Exception The exception description.
     */
    private void initConnections() throws java.lang.Exception {
        getTextField1().addKeyListener(ivjEventHandler);
        getTextField1().addMouseListener(ivjEventHandler);
        getTextField1().addFocusListener(ivjEventHandler);
        getLabel1().addMouseListener(ivjEventHandler);
        getList1().addMouseListener(ivjEventHandler);
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            setName("TextAutoPanel");
            // Initial size only. resize and setBounds later fit the panel and children to the
            // field.
            setSize(320, 200);
            // Added first so it sits above the label at the same bounds.
            add(getTextField1(), getTextField1().getName());
            add(gettreeInstrumentPanel(), gettreeInstrumentPanel().getName());
            add(getList1(), getList1().getName());
            add(getLabel1(), getLabel1().getName());
            add(gettreeInstrumentPanel(), gettreeInstrumentPanel().getName());
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Hidden here again, after any setup exception, so the popups never show before they are
        // placed.
        getList1().setVisible(false);
        gettreeInstrumentPanel().setVisible(false);
    }

    /**
     * Creates the popup menu.
     */
    public void initScreenVariable() {
        // showPopupMenu uses pPopupMenu, so this must have run before any right-click.
        pPopupMenu = new PopupMenuScreen();
        this.add(pPopupMenu);
    }

    public boolean isAllSecValid() {
        return AllSecValid;
    }

    private boolean isAlreadyAdd() {
        return alreadyAdd;
    }

    public boolean isBackToValidAcc() {
        return backToValidAcc;
    }

    public boolean isBackToValidSec() {
        return backToValidSec;
    }

    public boolean isBrkValFlag() {
        return BrkValFlag;
    }

    public boolean isCheckParent() {
        return this.checkParent;
    }

    public boolean isDisableDisPatchKeyEvent() {
        return disableDisPatchKeyEvent;
    }

    public boolean isEnableKeyArrow() {
        return enableKeyArrow;
    }

    public boolean isEnableKeyTTF_TDR() {
        return enableKeyTTF_TDR;
    }

    public boolean isEnableListBox() {
        return enableListBox;
    }

    public boolean isListVisible() {
        return getList1().isVisible();
    }

    public boolean isNextFocus() {
        return nextFocus;
    }

    public boolean isShowList() {
        return showList;
    }

    public boolean isTextNotBlank() {
        return textNotBlank;
    }

    public boolean isTextNotInvisible() {
        return textNotInvisible;
    }

    public boolean isTreeVisible() {
        return gettreeInstrumentPanel().isVisible();
    }

    public boolean isValid() {
        return Valid;
    }

    /**
     * A click on the label brings the field back to 0,0 over it with all text selected. A disabled
     * field ignores the click.
     */
    public void label1_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
        if (getTextField1().isEnabled()) {
            getTextField1().requestFocus();
            getTextField1().setLocation(0, 0);
            getTextField1().setSelectionStart(0);
            getTextField1().setSelectionEnd(getText().length());
            getTextField1().setVisible(true);

        } else {
            return;
        }
    }

    public void label1_MousePressed(java.awt.event.MouseEvent mouseEvent) {
        // Only a modifier mask of exactly the right button opens the menu. With a modifier key
        // held, the mask differs and nothing happens.
        switch (mouseEvent.getModifiers()) {
            case InputEvent.BUTTON3_MASK:

                this.showPopupMenu(mouseEvent.getX(), mouseEvent.getY());
                break;
            default:
                break;
        }
    }

    /**
     * Needs a selected list item, since getSelectedItem is trimmed without a null check.
     * handleKeyPressed calls it with a null event.
     */
    public void list1_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
        setListVisible(false);
        getTextField1().setText(getList1().getSelectedItem().trim());
        // The result is not used. Valid is set true further down whatever the check returned.
        checkValidSec(getList1().getSelectedItem().trim());
        getTextField1().setSelectionStart(0);
        getTextField1().setSelectionEnd(getText().length());
        getList1().deselect(getList1().getSelectedIndex());
        getTextField1().requestFocus();
        // act as if Enter was pressed
        KeyEvent e = new KeyEvent(this, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, ' ');
        // The synthetic Enter is dispatched while lastValid still holds the previous value, and
        // lastValid is updated only afterwards.
        Valid = true;
        processKeyEvent(e);
        this.lastValid = getText();


    }

    /**
     * Starts the application.
     * @param args java.lang.String[] an array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            TextAutoPanel aTextAutoPanel;
            aTextAutoPanel = new TextAutoPanel();
            frame.add("Center", aTextAutoPanel);
            frame.setSize(aTextAutoPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
            exception.printStackTrace(System.out);
        }
    }

    public void requestFocus() {
        getTextField1().requestFocus();
        // Brings back a field that was moved away to (width, height), where both coordinates are
        // normally non-zero.
        if (getTextField1().getLocation().x != 0 && getTextField1().getLocation().y != 0) {
            getTextField1().setLocation(0, 0);
        }
        getTextField1().setSelectionStart(0);
        getTextField1().setSelectionEnd(getTextField1().getText().length());


    }

    public void resize() {
        // Shrinks the panel to the field's size, hiding the area the field is moved into.
        setSize(getTextField1().getSize().width, getTextField1().getSize().height);
    }

    /**
     * Only the sign of index matters. With nothing selected, Down selects -1 + 1 = 0. With the
     * first item selected, Up keeps item 0.
     */
    public void selectList(int index) {

        if (getList1().getItemCount() == 0) {
            return;
        }
        if (index < 0) {
            if (getList1().getSelectedIndex() == 0) {
                getList1().select(0);
            } else {
                getList1().select(getList1().getSelectedIndex() - 1);
            }
        } else if (index > 0) {
            if (getList1().getSelectedIndex() == getList1().getItemCount()) {
            } else {
                getList1().select(getList1().getSelectedIndex() + 1);
            }
        }
    }

    public void setAllSecValid(boolean newAllSecValid) {
        AllSecValid = newAllSecValid;
    }

    private void setAlreadyAdd(boolean newAlreadyAdd) {
        alreadyAdd = newAlreadyAdd;
    }

    /**
     * Colours only the label and the field. The panel's own background is left unchanged.
     */
    public void setBackground(java.awt.Color c) {
        this.getLabel1().setBackground(c);
        this.getTextField1().setBackground(c);
    }

    public void setBackToValidAcc(boolean newBackToValidAcc) {
        backToValidAcc = newBackToValidAcc;
    }

    public void setBackToValidSec(boolean newBackToValidSec) {
        backToValidSec = newBackToValidSec;
    }

    /**
     * Children are resized only when the width changes and both already exist. A height-only
     * change leaves them as they are.
     */
    public void setBounds(int x, int y, int w, int h) {
        int oldWidth = this.getSize().width;
        super.setBounds(x, y, w, h);
        if (oldWidth != w && ivjTextField1 != null && ivjLabel1 != null) {
            getTextField1().setSize(w, h);
            getLabel1().setSize(w, h);
        }
    }

    public void setBrkValFlag(boolean newBrkValFlag) {
        BrkValFlag = newBrkValFlag;
    }

    public void setCaretPositionOfTF(String value) {
        if (value == null) {
            return;
        }

        int position = 0;

        // Every branch gives value.length(). For example, "ABC" puts the caret at 3 and "ABCDEF"
        // puts it at 6.
        switch (value.length()) {
            case 3:
                position = 3;
                break;
            case 5:
                position = 5;
                break;
            default:
                position = value.length();
        }


        this.getTextField1().setCaretPosition(position);
    }

    public void setCheckParent(boolean newCheckParent) {
        checkParent = newCheckParent;
    }

    public void setDataType(int newDataType) {
        dataType = newDataType;
    }

    public void setDisableDisPatchKeyEvent(boolean newDisableDisPatchKeyEvent) {
        disableDisPatchKeyEvent = newDisableDisPatchKeyEvent;
    }

    public void setEnabled(boolean e) {
        if (!e) {
            if (!isTextNotInvisible()) {
                // Disabling hides the field unless textNotInvisible is set, and copies its text to
                // the label so the label shows it.
                getTextField1().setLocation(getSize().width, getSize().height);
            }
            this.getLabel1().setText(this.getTextField1().getText());
        } else {
            getTextField1().setLocation(0, 0);
        }
        getTextField1().setEnabled(e);
        super.setEnabled(e);
    }

    public void setEnableKeyArrow(boolean newEnableKeyArrow) {
        enableKeyArrow = newEnableKeyArrow;
    }

    public void setEnableKeyTTF_TDR(boolean newEnableKeyTTF_TDR) {
        enableKeyTTF_TDR = newEnableKeyTTF_TDR;
    }

    public void setEnableListBox(boolean newEnableListBox) {
        enableListBox = newEnableListBox;
    }

    public void setEntryType(int newEntryType) {
        entryType = newEntryType;
    }

    public void setForeground(java.awt.Color c) {
        this.getLabel1().setForeground(c);
        this.getTextField1().setForeground(c);
    }

    public void setHotKeyType(int newHotKeyType) {
        HotKeyType = newHotKeyType;
    }

    public void setListCount(int newListCount) {
        listCount = newListCount;
    }

    /**
     * Adds parent offsets up to the applet, then places the list. For example, with listCount 4
     * the list is 60 pixels tall. A panel at y 100 with a 20-pixel field in a parent 200 high fits
     * below, since 100 + 20 + 60 = 180; in a parent 150 high it goes 60 pixels above. The room
     * test uses the panel's own y and parent height, while the placement uses the summed
     * coordinates.
     */
    public void setListLocation() {
        container = getParent();
        int x = getLocation().x;
        int y = getLocation().y;
        // add up the offsets of the parents up to the applet
        if (isCheckParent()) {
            while (!container.equals(msgMgr.getInstance().getApplet())) {
                x += container.getLocation().x;
                y += container.getLocation().y;
                container = container.getParent();
            }
        }
        if (getPopupDirection() == DEFAULT) {
            if (getLocation().y + getTextField1().getBounds().height + listCount * 15 <= getParent().getBounds().height) {
                getList1().setBounds(x, y + getTextField1().getBounds().height, getTextField1().getBounds().width, listCount * 15);
            } else {
                getList1().setBounds(x, y - listCount * 15, getTextField1().getBounds().width, listCount * 15);
            }
        } else if (getPopupDirection() == UP) {
            getList1().setBounds(x, y - listCount * 15, getTextField1().getBounds().width, listCount * 15);
        } else if (getPopupDirection() == DOWN) {
            getList1().setBounds(x, y + getTextField1().getBounds().height, getTextField1().getBounds().width, listCount * 15);
        }
    }

    /**
     * addList does not set alreadyAdd, so the list is reloaded and re-added on every call until
     * addTree has run.
     */
    public void setListVisible(boolean v) {
        if (!isAlreadyAdd()) {
            addList();
        }

        getList1().setVisible(v);
    }

    /**
     * Keeps open popups attached to the panel's new position, but only after they have been added.
     */
    public void setLocation(int x, int y) {
        super.setLocation(x, y);
        if (isAlreadyAdd()) {
            setListLocation();
            setTreeLocation();
        }
    }

    public void setMaxLength(int newMaxLength) {
        maxLength = newMaxLength;
    }

    public void setName(java.lang.String name) {
        super.setName(name);
        // Names the field too, which getNameTF reads back.
        getTextField1().setName(name);
    }

    public void setNextFocus(boolean newNextFocus) {
        nextFocus = newNextFocus;
    }

    private void setOldSymbol(String newOldSymbol) {
        oldSymbol = newOldSymbol;
    }

    public void setPopupDirection(int newPopupDirection) {
        PopupDirection = newPopupDirection;
    }

    public void setRepaint(boolean r) {
    }

    public static void setSecurityHash(Hashtable newSecurityHash) {
        SecurityHash = newSecurityHash;
    }

    public void setSelectionEnd(int newSelecttionEnd) {
        this.getTextField1().setSelectionEnd(newSelecttionEnd);
    }

    public void setSelectionStart(int newSelecttionStart) {
        this.getTextField1().setSelectionStart(newSelecttionStart);
    }

    public void setShowList(boolean newShowList) {
        showList = newShowList;
    }

    public void setShowType(char newShowType) {
        ShowType = newShowType;
    }

    public void setText(String s) {
        if (s == null) {
            this.getTextField1().setText("");
            this.getLabel1().setText("");
        } else {

            // Stores trimmed upper case. Nonblank text is shown by the label alone when nextFocus
            // is set or the field is disabled.
            s = s.trim().toUpperCase();

            if (s != null && !s.equals("")) {
                if (this.isNextFocus() || !this.getTextField1().isEnabled()) {
                    getTextField1().setLocation(getSize().width, getSize().height);
                }
            }
            this.getTextField1().setText(s);
            this.getLabel1().setText(s);
            // Programmatic text becomes the fallback for focus loss, even when it is empty, but
            // Valid is cleared because no user entry was accepted.
            this.lastValid = s;
        }
        this.Valid = false;
    }

    public void setTextNotBlank(boolean newTextNotBlank) {
        textNotBlank = newTextNotBlank;
    }

    public void setTextNotInvisible(boolean newTextNotInvisible) {
        textNotInvisible = newTextNotInvisible;
    }

    public void setTreeLocation() {
        container = getParent();
        int x = getLocation().x;
        int y = getLocation().y;
        // add up the offsets of the parents up to the applet
        if (isCheckParent()) {
            while (!container.equals(msgMgr.getInstance().getApplet())) {
                x += container.getLocation().x;
                y += container.getLocation().y;
                container = container.getParent();
            }
        }
        int TreeHeight = gettreeInstrumentPanel().getSize().height;
        // The tree is made one and a half times the panel's width. For example, an 80-pixel panel
        // gives a 120-pixel tree, and the tree keeps its current height.
        gettreeInstrumentPanel().setSize(this.getSize().width + this.getSize().width / 2, TreeHeight);
        // DEFAULT goes below when the tree fits in the parent, but above when the field's bottom
        // passes the applet's height. Otherwise it goes above, unless that would start above 0. UP
        // and DOWN apply the same bounds checks in their own direction.
        if (getPopupDirection() == DEFAULT) {
            if (getLocation().y + getTextField1().getBounds().height + TreeHeight <= getParent().getBounds().height) {
                if (y + getTextField1().getBounds().height > MsgManager.getInstance().getApplet().getSize().height) {
                    gettreeInstrumentPanel().setLocation(x, y - TreeHeight);
                } else {
                    gettreeInstrumentPanel().setLocation(x, y + getTextField1().getBounds().height);
                }
            } else {
                if (y - TreeHeight < 0) {
                    gettreeInstrumentPanel().setLocation(x, y + getTextField1().getBounds().height);
                } else {
                    gettreeInstrumentPanel().setLocation(x, y - TreeHeight);
                }
            }
        } else if (getPopupDirection() == UP) {
            if (y - TreeHeight < 0) {
                gettreeInstrumentPanel().setLocation(x, y + getTextField1().getBounds().height);
            } else {
                gettreeInstrumentPanel().setLocation(x, y - TreeHeight);
            }
        } else if (getPopupDirection() == DOWN) {
            if (y + getTextField1().getBounds().height > MsgManager.getInstance().getApplet().getSize().height) {
                gettreeInstrumentPanel().setLocation(x, y - TreeHeight);
            } else {
                gettreeInstrumentPanel().setLocation(x, y + getTextField1().getBounds().height);
            }
        }
    }

    private void setTreeVisible(boolean v) {
        if (!isAlreadyAdd()) {
            addTree();
        }
        gettreeInstrumentPanel().setVisible(v);


    }

    /**
     * Adds matching sectors, then each fixed dot name whose prefix equals the up-cased text. The
     * length checks keep substring in range. For example, ".S" adds ".SET", ".SET50" and
     * ".SHARES". Text starting with '#' can only match sectors or branches, as every fixed name
     * starts with a dot.
     */
    public void showOther() {
        // With no sectors loaded, nothing is listed at all, including the fixed names and
        // branches.
        if (sect == null || sect.size() == 0) {
            return;
        }
        showSector();
        if (getTextField1().getText().length() <= 3) {
            if (getTextField1().getText().toUpperCase().compareTo(".UP".substring(0, getTextField1().getText().length())) == 0) {
                getList1().add(".UP");
            }
        }
        if (getTextField1().getText().length() <= 4) {
            if (getTextField1().getText().toUpperCase().compareTo(".SET".substring(0, getTextField1().getText().length())) == 0) {
                getList1().add(".SET");
            }
        }
        if (getTextField1().getText().length() <= 5) {
            if (getTextField1().getText().toUpperCase().compareTo(".DOWN".substring(0, getTextField1().getText().length())) == 0) {
                getList1().add(".DOWN");
            }

            if (getTextField1().getText().toUpperCase().compareTo(".UVOL".substring(0, getTextField1().getText().length())) == 0) {
                getList1().add(".UVOL");
            }

            if (getTextField1().getText().toUpperCase().compareTo(".DVOL".substring(0, getTextField1().getText().length())) == 0) {
                getList1().add(".DVOL");
            }

            if (getTextField1().getText().toUpperCase().compareTo(".NVOL".substring(0, getTextField1().getText().length())) == 0) {
                getList1().add(".NVOL");
            }
        }
        if (getTextField1().getText().length() <= 6) {
            if (getTextField1().getText().toUpperCase().compareTo(".SET50".substring(0, getTextField1().getText().length())) == 0) {
                getList1().add(".SET50");
            }

            if (getTextField1().getText().toUpperCase().compareTo(".VALUE".substring(0, getTextField1().getText().length())) == 0) {
                getList1().add(".VALUE");
            }

            if (getTextField1().getText().toUpperCase().compareTo(".NOCHG".substring(0, getTextField1().getText().length())) == 0) {
                getList1().add(".NOCHG");
            }
            // branch symbols
            if (getScreen().getApplet().getVersion().substring(0, 1).equalsIgnoreCase("T")) {
                if (this.BrkValFlag) {
                    DotBranchData[] dbArr = DotBranchTable.getDotBranchTable();
                    if (dbArr == null) {
                        // A missing branch table returns here, so ".SHARES" and ".TRADES" are not
                        // checked either.
                        return;
                    }
                    for (int i = 0; i < dbArr.length; i++) {
                        if (dbArr[i] == null) {
                            // The table is read up to its first null entry.
                            break;
                        }
                        String brName = dbArr[i].getBranchSym();
                        if (brName == null) {
                            continue;
                        }
                        // As for the sectors, a branch symbol shorter than the text is passed over.
                        if (brName.length() >= getTextField1().getText().length() && this.getTextField1().getText().toUpperCase().compareTo(brName.substring(0, getTextField1().getText().length())) == 0) {
                            this.getList1().add(brName);
                        }
                    }
                }
            }
        }
        if (getTextField1().getText().length() <= 7) {

            if (getTextField1().getText().toUpperCase().compareTo(".SHARES".substring(0, getTextField1().getText().length())) == 0) {
                getList1().add(".SHARES");
            }

            if (getTextField1().getText().toUpperCase().compareTo(".TRADES".substring(0, getTextField1().getText().length())) == 0) {
                getList1().add(".TRADES");
            }
        }
    }

    public void showPopupMenu(int x, int y) {
        // Only security and account types get a menu. A symbol must also resolve to a security,
        // and HOTKEY_SEC_ACC and HOTKEY_NONE never show one.
        switch (this.HotKeyType) {
            case HOTKEY_SECSYMBOL:
                if (getTextField1().getText() == null
                        || getTextField1().getText().trim().equalsIgnoreCase("")) {
                    return;
                }
                try {
                    Securities sec = SecuritiesTable.getSecBySymbol(getTextField1().getText().trim());
                    if (sec == null) {
                        return;
                    }
                    pPopupMenu.setMenuType("MI_SYMBOL");
                    pPopupMenu.setSecSymbol(sec.getSecSymbol());
                    getTextField1().setSelectionStart(0);
                    getTextField1().setSelectionEnd(getText().length());
                    pPopupMenu.show(this, x, y);
                } catch (Exception ev) {
                    IFisdSystem.println("PopupMenu Exception ");
                    return;
                }
                break;
            case HOTKEY_ACCOUNT:
                if (getTextField1().getText() == null
                        || getTextField1().getText().trim().equalsIgnoreCase("")) {
                    return;
                }
                try {
                    pPopupMenu.setMenuType("MI_ACCOUNT");
                    pPopupMenu.setAccount(getTextField1().getText().trim());
                    getTextField1().setSelectionStart(0);
                    getTextField1().setSelectionEnd(getText().length());
                    pPopupMenu.show(this, x, y);
                } catch (Exception ev) {
                    IFisdSystem.println("PopupMenu Exception ");
                    return;
                }
                break;
        }



    }

    /**
     * Adds sectors whose short name starts with the text, reading at most the first 40 entries.
     */
    public void showSector() {
        if (sect == null || sect.size() == 0) {
            return;
        }
        // search sector

        for (int i = 0; i < 40 && i < sect.size(); i++) {

            if (sect.elementAt(i) != null && ((Sector) sect.elementAt(i)).getSectorShort() != null) {
                // Skips names shorter than the text, so the prefix substring stays in range.
                if (((Sector) sect.elementAt(i)).getSectorShort().length() >= this.getTextField1().getText().length()) {
                    if (this.getTextField1().getText().toUpperCase().compareTo(((Sector) sect.elementAt(i)).getSectorShort().substring(0, this.getTextField1().getText().length())) == 0) {

                        getList1().add(((Sector) sect.elementAt(i)).getSectorShort());
                    }
                }
            }

        }
    }

    public void showSecur() {
        if (this.sec == null) {
            return;
        }
        if (getText() == null || getText().length() <= 0) {
            return;
        }
        // The bucket key is the up-cased first character, while the prefix test below compares the
        // up-cased text with the symbol exactly as stored.
        char prefix = getTextField1().getText().trim().toUpperCase().charAt(0);
        Vector currentSecur = (Vector) getSecurityHash().get(new Character(prefix));

        if (currentSecur == null) {
            return;
        }

        String instrument;
        Vector option = new Vector(50);
        Vector future = new Vector(50);
        Securities sec;

        for (int i = 0; i < currentSecur.size(); i++) {
            if (((String) currentSecur.elementAt(i)).length() >= this.getTextField1().getText().length()) {
                instrument = (String) currentSecur.elementAt(i);

                if (this.getTextField1().getText().toUpperCase().compareTo(instrument.substring(0, this.getTextField1().getText().length())) == 0) {
                    sec = SecuritiesTable.getSecBySymbol(instrument);
                    // Instrument group 'F' counts as a future. Any other match is kept only when
                    // options are in use.
                    if (sec != null && sec.getInstrumentGroup() == 'F') {
                        future.addElement(instrument);
                    } else if (IFisScreenParameter.getSelf().isUseOption()) {
                        option.addElement(instrument);
                    }
                }
            }
        }

        // For example, text "AB" with future ABC and other ABD, options on and ShowType 'A', lists
        // ABC then ABD.
        if (this.getShowType() == 'A') {
            // futures first, then the others
            for (int i = 0; i < future.size(); i++) {
                getList1().add((String) future.elementAt(i));
            }
            for (int i = 0; i < option.size(); i++) {
                getList1().add((String) option.elementAt(i));
            }



        } else if (this.getShowType() == 'F') {
            for (int i = 0; i < future.size(); i++) {
                getList1().add((String) future.elementAt(i));
            }

        } else if (this.getShowType() == 'O' && IFisScreenParameter.getSelf().isUseOption()) {
            for (int i = 0; i < option.size(); i++) {
                getList1().add((String) option.elementAt(i));
            }
        }
    }

    public void showUnderly() {
        if (underly == null || underly.length == 0) {
            return;
        }
        for (int i = 0; i < underly.length; i++) {
            // Skips identities shorter than the text so the prefix substring stays in range.
            if (underly[i].getDotIdentity().length() >= this.getTextField1().getText().length()) {
                String dotUnderly = underly[i].getDotIdentity();
                if ((this.getTextField1().getText().toUpperCase().compareTo((dotUnderly).substring(0, this.getTextField1().getText().length())) == 0)) {
                    getList1().add(underly[i].getDotIdentity());
                }
            }
        }
    }

    public void textField1_FocusGained(java.awt.event.FocusEvent focusEvent) {
        // Drops any list selection, so handleKeyPressed's selected-item path starts clean.
        getList1().deselect(getList1().getSelectedIndex());

        if (this.getTextField1().isEnabled()) {
            getTextField1().setLocation(0, 0);
            this.getTextField1().setSelectionStart(0);
            this.getTextField1().setSelectionEnd(this.getTextField1().getText().length());
        }

        // Re-sent with this panel as source, so focus listeners on the panel see the field's focus
        // changes.
        processFocusEvent(new FocusEvent(this, focusEvent.getID()));
    }

    public void textField1_FocusLost(java.awt.event.FocusEvent focusEvent) {
        // A non-empty field is moved away so the label shows. Both are then reset to lastValid,
        // discarding unaccepted typing.
        if (getTextField1().getText().length() != 0) {
            if (!isTextNotInvisible()) {
                getTextField1().setLocation(getSize().width, getSize().height);
            }
        }
        getLabel1().setText(lastValid);
        getTextField1().setText(lastValid);
        setListVisible(false);
        setTreeVisible(false);
        getTextField1().setSelectionStart(0);
        getTextField1().setSelectionEnd(0);
        getTextField1().repaint();


        processFocusEvent(new FocusEvent(this, focusEvent.getID()));
    }

    public void textField1_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        // Caret before the edit. Every selection update below is derived from it.
        int caretPosition = getTextField1().getCaretPosition();
        boolean notEqual = false;

        // Adds the popups on first use. The list goes first, as addList sets the container addTree
        // uses.
        if (!this.isAlreadyAdd()) {
            setListVisible(false);
            setTreeVisible(false);
        }
        // Numpad '*' or '-' is swallowed while the whole text is selected.
        if ((keyEvent.getKeyCode() == KeyEvent.VK_MULTIPLY || keyEvent.getKeyCode() == KeyEvent.VK_SUBTRACT)
                && (getTextField1().getSelectionStart() == 0 && getTextField1().getSelectionEnd() == this.getText().length())) {
            keyEvent.consume();
            return;
        }
        // A hotkey match on Enter has already replaced the text, so the key is not forwarded.
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && findHotkeyValue()) {
            gettreeInstrumentPanel().setVisible(false);
            return;
        }
        if (gettreeInstrumentPanel().isVisible()) {
            gettreeInstrumentPanel().keyPressed(keyEvent);
        }
        for (int i = 0; i < getIgnoredKeyCode().size(); i++) {
            if (keyEvent.getKeyCode() == ((Integer) getIgnoredKeyCode().elementAt(i)).intValue()) {
                keyEvent.consume();
                break;
            }
        }

        // Space with the whole text selected clears the field.
        if (keyEvent.getKeyChar() == ' ' && getTextField1().getSelectionStart() == 0 && getTextField1().getSelectionEnd() == getTextField1().getText().length()) {
            getTextField1().setText("");
            keyEvent.consume();
            return;
        }
        if (keyEvent.getKeyChar() == ' ' && getTextField1().getText().length() == maxLength) {
            keyEvent.consume();
            return;
        }
        // Backspace is applied by hand. Text of one character or less is cleared and the method
        // returns. A selection is removed with the caret kept at its old position. Otherwise the
        // character before the caret is deleted.
        if (keyEvent.getKeyChar() == KeyEvent.VK_BACK_SPACE) {
            if (getTextField1().getText().length() <= 1) {
                getTextField1().setText("");
                gettreeInstrumentPanel().setText(getTextField1().getText());
                return;
            }
            if (getTextField1().getSelectionStart() != getTextField1().getSelectionEnd()) {
                notEqual = true;
                getTextField1().setText(getTextField1().getText().substring(0, getTextField1().getSelectionStart())
                        + getTextField1().getText().substring(getTextField1().getSelectionEnd(), getTextField1().getText().length()));
                getTextField1().setText(getTextField1().getText());
                getTextField1().setSelectionStart(caretPosition);
                getTextField1().setSelectionEnd(caretPosition);
                setOldSymbol(getTextField1().getText());
            } else {
                getTextField1().setText(getTextField1().getText().substring(0, getTextField1().getCaretPosition() - 1)
                        + getTextField1().getText().substring(getTextField1().getCaretPosition(), getTextField1().getText().length()));
                getTextField1().setSelectionStart(caretPosition - 1);
                getTextField1().setSelectionEnd(caretPosition - 1);
                setOldSymbol(getTextField1().getText());
            }
        } else if (keyEvent.getKeyChar() < '!' || keyEvent.getKeyChar() > '~') {
            return;
        }
        // From here the field text is rebuilt by hand, so the native insertion is blocked.
        keyEvent.consume();
        String key_char = keyEvent.getKeyChar() + "";
        key_char = key_char.toUpperCase();
        // At maxLength with no selection the key is dropped. With a selection, the selection is
        // replaced and the method returns without refreshing the list. For example, maxLength 4,
        // "ABCD" with "BC" selected and 'x' typed gives "AXD" with the caret at 2.
        if (maxLength != -1) {
            if (maxLength == getTextField1().getText().length()) {
                if (getTextField1().getSelectionStart() == getTextField1().getSelectionEnd()) {
                    keyEvent.consume();
                    return;
                } else {
                    int selectEnd = getTextField1().getSelectionEnd();
                    int positioncursor = getTextField1().getSelectionStart();

                    // replace the selection with the typed character
                    word1 = getTextField1().getText().substring(0, getTextField1().getSelectionStart());
                    word2 = getTextField1().getText().substring(getTextField1().getSelectionEnd(), getTextField1().getText().length());
                    getTextField1().setText("");
                    getTextField1().setText(word1 + key_char + word2);

                    getTextField1().setSelectionStart(positioncursor + 1);
                    return;
                }
            }
        }
        // Inserts the up-cased character over the selection or at the caret. For example, "AB"
        // with the caret at 2 and 'c' typed becomes "ABC" with the caret at 3. A comma is dropped
        // for the three hotkey types.
        if (keyEvent.getKeyChar() >= '!' && keyEvent.getKeyChar() <= '~'
                && (!(HotKeyType == HOTKEY_ACCOUNT || HotKeyType == HOTKEY_SECSYMBOL || HotKeyType == HOTKEY_SEC_ACC)
                || keyEvent.getKeyChar() != ',')) {
            if (getTextField1().getSelectionStart() < getTextField1().getSelectionEnd()) {
                getTextField1().setText(getTextField1().getText().substring(0, getTextField1().getSelectionStart())
                        + key_char + getTextField1().getText().substring(getTextField1().getSelectionEnd(), getTextField1().getText().length()));
            } else if (getTextField1().getSelectionStart() > getTextField1().getSelectionEnd()) {
                getTextField1().setText(getTextField1().getText().substring(0, getTextField1().getSelectionEnd())
                        + key_char + getTextField1().getText().substring(getSelecttionStart(), getTextField1().getText().length()));
            } else {
                getTextField1().setText(getTextField1().getText().substring(0, caretPosition) + key_char + getTextField1().getText().substring(caretPosition, getTextField1().getText().length()));
            }
            getTextField1().setSelectionStart(caretPosition + 1);
            getTextField1().setSelectionEnd(caretPosition + 1);
        }
        // showlist when add one more letter is match with symbol
        if (isEnableListBox()) {
            getList1().removeAll();
            switch (dataType) {
                case SECTOR_TYPE:
                    showSector();
                    break;
                case SECURITY_TYPE:
                    showSecur();
                    break;
                case SECUR_UNDERLY_TYPE:
                    // After Backspace the list holds just the current text, so no completion runs.
                    if (keyEvent.getKeyChar() != KeyEvent.VK_BACK_SPACE) {
                        if (getTextField1().getText().substring(0, 1).equals(".")) {
                            showUnderly();
                        } else {
                            showSecur();
                        }
                    } else {
                        getList1().add(getTextField1().getText());
                    }
                    break;
                case OTHER_TYPE:
                    if (keyEvent.getKeyChar() != KeyEvent.VK_BACK_SPACE) {
                        if (getTextField1().getText().substring(0, 1).equals(".") || getTextField1().getText().substring(0, 1).equals("#")) {
                            showOther();
                        } else {
                            showSecur();
                        }
                    } else {
                        getList1().add(getTextField1().getText());
                    }
                    break;
            }
            // Restores the caret after the list refresh, one back for a plain Backspace and one
            // forward for an insert.
            if (keyEvent.getKeyChar() == KeyEvent.VK_BACK_SPACE) {
                if (notEqual == true) {
                    getTextField1().setSelectionStart(caretPosition);
                    getTextField1().setSelectionEnd(caretPosition);
                } else {
                    getTextField1().setSelectionStart(caretPosition - 1);
                    getTextField1().setSelectionEnd(caretPosition - 1);
                }
            } else {
                getTextField1().setSelectionStart(caretPosition + 1);
                getTextField1().setSelectionEnd(caretPosition + 1);
            }

            if (getList1().getItemCount() == 0) {
                setListVisible(false);
                setTreeVisible(false);
            } else if (getList1().getItemCount() == 1) {
                if (keyEvent.getKeyChar() != KeyEvent.VK_BACK_SPACE) {
                    // complete the text with the only match
                    String tmp = getText();
                    setOldSymbol(INIT_TEXT);
                    setListVisible(false);
                    setTreeVisible(false);
                    getTextField1().setText(getList1().getItem(0));
                    getTextField1().setSelectionStart(tmp.length());
                    getTextField1().setSelectionEnd(getTextField1().getText().length());
                    setOldSymbol(getTextField1().getText());
                    gettreeInstrumentPanel().setVisible(false);

                    KeyEvent e = new KeyEvent((java.awt.Component) this,
                            keyEvent.getID(),
                            0L,
                            keyEvent.getModifiers(),
                            keyEvent.getKeyCode(),
                            keyEvent.getKeyChar());

                    processKeyEvent(e);
                    return;
                }
            } else if (isShowList()) {
                setListVisible(true);
            }


            // Without showList, the tree is highlighted with the text and shown only when its
            // setText reports a match.
            if (!isShowList()) {
                gettreeInstrumentPanel().setHiLight(true);
                if (!gettreeInstrumentPanel().setText(this.getTextField().getText())) {
                    gettreeInstrumentPanel().setVisible(false);
                } else {
                    gettreeInstrumentPanel().setVisible(true);
                }
            }
        }

        // Every path that reaches here forwards the key as this panel's event with the rebuilt
        // text in place.
        this.setOldSymbol(getTextField1().getText());
        // forward the key as an event of this panel
        KeyEvent e = new KeyEvent(this,
                keyEvent.getID(),
                0L,
                keyEvent.getModifiers(),
                keyEvent.getKeyCode(),
                keyEvent.getKeyChar());

        processKeyEvent(e);
    }

    public void textField1_KeyReleased(java.awt.event.KeyEvent keyEvent) {

        // Page Up and Page Down go to an open tree and are consumed. Any other release is
        // forwarded as this panel's event.
        if (!(gettreeInstrumentPanel().isVisible() && (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN
                || keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP))) {
            KeyEvent e = new KeyEvent(this,
                    keyEvent.getID(),
                    0L,
                    keyEvent.getModifiers(),
                    keyEvent.getKeyCode(),
                    keyEvent.getKeyChar());

            processKeyEvent(e);
        } else {
            gettreeInstrumentPanel().keyPressed(keyEvent);
            keyEvent.consume();
        }

    }

    public void textField1_MousePressed(java.awt.event.MouseEvent mouseEvent) {
        // Only a modifier mask of exactly the right button opens the menu.
        switch (mouseEvent.getModifiers()) {
            case InputEvent.BUTTON3_MASK:

                this.showPopupMenu(mouseEvent.getX(), mouseEvent.getY());
                break;
            default:
                break;
        }
    }

    public void update(java.util.Observable msg) {
    }

    public void updateBsctByTime(Object updatedObj[]) {
    }

    public void updateBsctSometimes(Object updatedBsctObj[]) {

        if (updatedBsctObj == null) {
            return;
        }
        // Runs addList and addTree once per Securities element in the update. The index is only
        // rebuilt if SecurityHash was reset, and clearing alreadyAdd makes the next setListVisible
        // add the list again.
        for (int i = 0; i < updatedBsctObj.length; i++) {
            if (updatedBsctObj[i] instanceof Securities) {
                addList();
                addTree();
                if (this.isAlreadyAdd()) {
                    generateSecurityHash();
                    setAlreadyAdd(false);
                }
            }
        }
    }

    /**
     * Gates the request and market-status calls that checkValidSec makes for a found security.
     */
    public boolean isCheckAllState() {
        return ( checkAllState );
    }

    public void setCheckAllState( boolean checkAllState ) {
        this.checkAllState = checkAllState;
    }
    /**
     * Starts true, so checkValidSec sends requests unless a caller turns this off.
     */
    private boolean checkAllState = true;
}
