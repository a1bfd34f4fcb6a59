/*
 * Shows a menu as a column grid of clickable labels under a centred title, with a two-character
 * option field below and an optional row of A/O and account details at the top, all placed by hand
 * on a null layout. setMenuList is the hub: it clears the old labels, builds one label per entry
 * through generateLabel, and then calls resize. Each layout setter stores its value and calls
 * setMenuList again, so a parameter change re-places every entry. generateLabel places labels with
 * getX and getY and records the lowest y in maxHeight, which resize then uses to place the option
 * field and set the panel height. A click on a label either opens a popup of sub-options or asks
 * the applet to load a function key built from the active key plus the entry's prefix.
 * initScreenVariable applies the colours, then reads the screen parameters, and hides the info row
 * when showCusInfo is false.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.data.User;
import fws.ifisd.order.msg.order_web.AV9;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Label;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Observable;

/**
 * Implements KeyListener so that it can watch the option field; initialize registers it on that
 * field.
 */
public class AMenuPanel extends BaseOrderPanel implements KeyListener {
    /**
     * Entries are expected as "prefix.text". An entry with no dot yields no label, because
     * generateLabel returns null and addLabel skips it. A null list means no labels at all.
     */
    private String[] menuList = null;
    /**
     * Holds only the menu entry labels, so removeLabel can take exactly those off the panel and
     * leave the title, the option field and the info components alone.
     */
    private java.util.Vector menuLabelVector = new java.util.Vector();
    private java.awt.Label headerLabel = null;
    private int verticalRightMargin = 20;
    private int verticalLeftMargin = 20;
    private int lineGap = 20;
    private static final int GAP = 20;
    /**
     * Y of the first menu row. initialize sets it to the header height plus twice headerGap, which
     * is 23 + 2 * 20 = 63 with the defaults.
     */
    private int startY = 0;
    /**
     * Kept at 1 or more by setNumberOfColumn; getX and getY divide by it.
     */
    private int numberOfColumn = 1;
    /**
     * Largest label y produced by generateLabel since the last setMenuList, which resets it to 0;
     * resize uses it to find the bottom of the list.
     */
    private int maxHeight = 0;
    private boolean showInputMenu = true;
    private fws.ifisd.base.screen.component.TextFieldPanel inputMenu = null;
    private int headerGap = 20;
    private java.awt.Label AONameLabel = null;
    private java.awt.Label cusNameLabel = null;
    private String accID = "";
    private boolean showCusInfo = false;
    private static final int LA_GAP = 20;
    private java.awt.Label AOLabel = null;
    private java.awt.Label AOIdLabel = null;
    private java.awt.Label cusLabel = null;
    private java.awt.Label cusIdLabel = null;
    /**
     * checkFnKey reads only the first num_choice slots, so fnKey must be non-null and hold at
     * least num_choice values whenever num_choice is above 0.
     */
    public int[] fnKey;
    public int num_choice = 0;
    /**
     * Value of the DefaultMenu screen parameter, or null when it is not set. requestFocus
     * pre-fills the option field with it, and while it is non-blank keyPressed keeps the field's
     * text after Enter.
     */
    private String scrDefaultMenu;
    private fws.ifisd.scs.awt.ScsGrid ivjAccNameGrid = null;
    private fws.ifisd.scs.awt.ScsGrid ivjAONameGrid = null;

    public AMenuPanel() {
        super();
        initialize();
    }

    /**
     * Null arrives for entries that generateLabel rejects; those are neither added to the panel
     * nor tracked for removal.
     */
    private void addLabel(Label newLabel) {
        if (newLabel == null)
            return;
        add(newLabel, newLabel.getName());
        menuLabelVector.addElement(newLabel);
    }

    /**
     * True only when the option field holds nothing but whitespace, so a back key is allowed only
     * before an option has been typed.
     */
    public boolean allowBackKey() {
        if (StringUtils.blank(getInputMenu().getInputText().trim()))
            return true;
        else
            return false;
    }

    protected boolean checkCancelMessage(int type, MessageBase message) {
        return true;
    }

    /**
     * Linear search of the first num_choice codes that returns true at the first match; when
     * num_choice is 0 it always returns false.
     */
    public boolean checkFnKey(int data) {
        for (int i = 0; i < num_choice; i++)
            if (fnKey[i] == data) {
                i = num_choice;
                return true;
            }
        return false;
    }

    protected boolean checkRequestMessage(int type, MessageBase message) {
        return true;
    }

    @Override
    public void clear() {
        removeLabel();
    }

    /**
     * Builds an AV9 whose account id and viewer id are both the given accID, and marks it as a
     * request before returning it.
     */
    public AV9 generateAV9(String accID) {
        AV9 av9 = new AV9();
        av9.setAccID(accID);
        av9.setViewerID(accID);
        av9.setRequest();
        return av9;
    }

    /**
     * The text before the first dot is the entry's key. For "3.Buy" under an active function key
     * "A:B", activefunc becomes "A:B:3", and that string is used to look up any sub-options. The
     * label is sized to the text width plus LA_GAP by 23, and it is placed by index through getX
     * and getY.
     */
    private Label generateLabel(String text, int index) {
        Label label = null;

        // Null text becomes empty; empty text has no dot, so the method then returns null.
        if (text == null)
            text = "";
        label = new Label(text);
        label.setFont(new Font("dialog", Font.BOLD, 12));
        label.setCursor(new Cursor(Cursor.HAND_CURSOR));
        label.setSize(fws.ifisd.utils.StringUtils.getWidthInPixel(label, label.getFont(), text) + LA_GAP, 23);

        // No dot means no label: the label built above is dropped and addLabel skips the null.
        if (text.indexOf(".") == -1)
            return null;
        final String key_ind = text.substring(0, text.indexOf("."));
        final String cur_activefunc = getScreen().getApplet().getActiveFuncKey().toString();
        final String activefunc = cur_activefunc + ":" + key_ind;
        // A null result means the entry has no sub-options, and a click loads activefunc directly
        // instead of opening the popup.
        final String[] subText = getScreen().getApplet().getMappingFuncKey().getSubKeyTextMenu(activefunc);
        final PopupMenu popupMenu = new PopupMenu();
        MenuItem[] menuItem = null;
        if (subText != null) {
            menuItem = new MenuItem[subText.length];

            // Text after the first dot, "Buy" in the example, is shown as a disabled bold title
            // above a separator.
            final String headtxt = text.substring(text.indexOf(".") + 1);

            MenuItem header = new MenuItem(headtxt);
            header.setFont(new Font("dialog", Font.BOLD, 14));
            header.setEnabled(false);
            popupMenu.add(header);
            popupMenu.addSeparator();

            for (int i = 0; i < subText.length; i++) {
                menuItem[i] = new MenuItem(subText[i]);
                menuItem[i].setFont(new Font("dialog", Font.BOLD, 12));
                // One sub-option without a dot discards the whole entry, including the sub-items
                // already built.
                if (subText[i].indexOf(".") == -1)
                    return null;
                final String sub_ind = subText[i].substring(0, subText[i].indexOf("."));

                // Named from both keys, giving "3_1" for sub-option "1.x" under entry "3".
                menuItem[i].setName(key_ind + "_" + sub_ind);
                menuItem[i].addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Continuing the example, sub-option "1" loads "A:B:3:1", and the second
                        // argument is the last ':' token of the active key, "B".
                        final String newFunckey = activefunc + ":" + sub_ind;
                        final String[] token = FieldsList.list(cur_activefunc, ':');
                        getScreen().getApplet().loadFuncKeyEx(newFunckey, token[token.length - 1]);
                    }
                });
                popupMenu.add(menuItem[i]);
            }
        }
        // The popup is attached even when it is empty, but it is only shown when sub-options
        // exist.
        label.add(popupMenu);

        label.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent e) {

                // Compares the whole modifier mask, so only a plain left-button release matches. A
                // left click with Shift or Ctrl held, or a right click, does nothing.
                switch (e.getModifiers()) {
                    case InputEvent.BUTTON1_MASK:

                        if (subText != null) {
                            popupMenu.show(e.getComponent(), e.getX(), e.getY());
                        } else {
                            final String[] token = FieldsList.list(cur_activefunc, ':');

                            getScreen().getApplet().loadFuncKeyEx(activefunc, token[token.length - 1]);
                        }

                }
            }
        });
        // Black on white is used as the fallback when there is no screen or applet to supply the
        // BASE1 colours.
        if (getScreen() == null || getScreen().getApplet() == null) {
            label.setBackground(Color.black);
            label.setForeground(Color.white);
        } else {
            label.setBackground(getScreen().getApplet().getColorField("BASE1").getBackground());
            label.setForeground(getScreen().getApplet().getColorField("BASE1").getForeground());
        }
        // maxHeight ends up holding the largest row y in any column, which resize uses to place
        // the option field below the list.
        int y = getY(index);

        label.setLocation(getX(index), y);
        if (y > getMaxHeight())
            setMaxHeight(y);
        return label;
    }

    /**
     * Created once with empty text, so its first width is 0; manageTitleSize re-sizes it after
     * setAccAOName fills in the id.
     */
    public java.awt.Label getAOIdLabel() {
        if (AOIdLabel == null) {
            AOIdLabel = new Label("");
            AOIdLabel.setFont(new Font("dialog", Font.BOLD, 12));
            AOIdLabel.setLocation(0, getHeaderGap());
            AOIdLabel.setForeground(Color.yellow);
            AOIdLabel.setBackground(Color.black);
            AOIdLabel.setSize(StringUtils.getWidthInPixel(AOIdLabel, AOIdLabel.getFont(), AOIdLabel.getText()), 23);
        }
        return AOIdLabel;
    }

    /**
     * Caption label for the A/O row; it is sized to its fixed text and positioned at x 0 by
     * manageTitleSize.
     */
    public java.awt.Label getAOLabel() {
        if (AOLabel == null) {
            AOLabel = new Label("A/O :");
            AOLabel.setFont(new Font("dialog", Font.BOLD, 12));
            AOLabel.setLocation(0, getHeaderGap());
            AOLabel.setForeground(Color.white);
            AOLabel.setBackground(Color.black);
            AOLabel.setSize(StringUtils.getWidthInPixel(AOLabel, AOLabel.getFont(), AOLabel.getText()), 23);
        }
        return AOLabel;
    }

    public java.awt.Label getAONameLabel() {
        if (AONameLabel == null) {
            AONameLabel = new Label("");
            AONameLabel.setFont(new Font("Dialog", Font.BOLD, 12));
            AONameLabel.setLocation(0, getHeaderGap());
            int width = StringUtils.getWidthInPixel(AONameLabel, AONameLabel.getFont(), AONameLabel.getText()) + LA_GAP;
            AONameLabel.setSize(width, 23);
            AONameLabel.setBackground(java.awt.Color.black);
            AONameLabel.setForeground(java.awt.Color.cyan);
        }
        return AONameLabel;
    }

    /**
     * Single-row grid without a header that shows the A/O name in place of a plain label, so a
     * long name can be cut to the width manageTitleSize gives it. Its first width comes from the
     * AONameLabel text plus LA_GAP. Any exception goes to handleException, so the grid may come
     * back only partly configured.
     */
    private fws.ifisd.scs.awt.ScsGrid getAONameGrid() {
        if (ivjAONameGrid == null) {
            try {
                ivjAONameGrid = new fws.ifisd.scs.awt.ScsGrid();
                ivjAONameGrid.setName("AONameGrid");
                String[] viewPortGridcolumnSettings = new String[]{"|LEFT|CENTER|274|false|true|false|VARIABLEWIDTH"};
                ivjAONameGrid.setColumnSettings(viewPortGridcolumnSettings);
                ivjAONameGrid.setSelectedBlankRow(false);
                ivjAONameGrid.setRowSelectColor(Color.white);
                ivjAONameGrid.setRowSelectBorder(false);
                ivjAONameGrid.setNumberOfRows(1);
                ivjAONameGrid.setShowHeader(false);
                ivjAONameGrid.setLocation(0, getHeaderGap());
                ivjAONameGrid.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
                ivjAONameGrid.setLocation(0, getHeaderGap());
                int width = StringUtils.getWidthInPixel(getAONameLabel(), getAONameLabel().getFont(), getAONameLabel().getText()) + LA_GAP;
                ivjAONameGrid.setSize(width, 23);

                ivjAONameGrid.setBackground(java.awt.Color.black);
                ivjAONameGrid.setGridTextColor(java.awt.Color.cyan);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAONameGrid;
    }

    /**
     * Created with empty text, like the A/O id label, and widened by manageTitleSize once the
     * account id is known.
     */
    public java.awt.Label getCusIdLabel() {
        if (cusIdLabel == null) {
            cusIdLabel = new Label("");
            cusIdLabel.setFont(new Font("dialog", Font.BOLD, 12));
            cusIdLabel.setLocation(0, getHeaderGap());
            cusIdLabel.setForeground(Color.yellow);
            cusIdLabel.setBackground(Color.black);
            cusIdLabel.setSize(StringUtils.getWidthInPixel(cusIdLabel, cusIdLabel.getFont(), cusIdLabel.getText()), 23);
        }
        return cusIdLabel;
    }

    /**
     * Caption label for the account row; manageTitleSize places it to the right of the title.
     */
    public java.awt.Label getCusLabel() {
        if (cusLabel == null) {
            cusLabel = new Label();
            cusLabel.setFont(new Font("dialog", Font.BOLD, 12));
            cusLabel.setLocation(0, getHeaderGap());
            cusLabel.setForeground(Color.white);
            cusLabel.setBackground(Color.black);
            cusLabel.setText("ACC :");
            cusLabel.setSize(StringUtils.getWidthInPixel(cusLabel, cusLabel.getFont(), cusLabel.getText()), 23);
        }
        return cusLabel;
    }

    /**
     * Its text is set by setAccAOName, and its width drives the first width of the account name
     * grid and the cusNameWidth used by manageTitleSize.
     */
    public java.awt.Label getCusNameLabel() {
        if (cusNameLabel == null) {
            cusNameLabel = new Label("");
            cusNameLabel.setFont(new Font("Dialog", Font.BOLD, 12));
            cusNameLabel.setLocation(0, getHeaderGap());
            int width = StringUtils.getWidthInPixel(cusNameLabel, cusNameLabel.getFont(), cusNameLabel.getText()) + LA_GAP;
            cusNameLabel.setSize(width, 23);
            cusNameLabel.setBackground(java.awt.Color.black);
            cusNameLabel.setForeground(java.awt.Color.cyan);
        }
        return cusNameLabel;
    }

    /**
     * Account counterpart of getAONameGrid, with the same one-row setup, sized from the
     * cusNameLabel text and showing the account name in cell 0,0.
     */
    private fws.ifisd.scs.awt.ScsGrid getAccNameGrid() {
        if (ivjAccNameGrid == null) {
            try {
                ivjAccNameGrid = new fws.ifisd.scs.awt.ScsGrid();
                ivjAccNameGrid.setName("AccNameGrid");
                String[] viewPortGridcolumnSettings = new String[]{"|LEFT|CENTER|274|false|true|false|VARIABLEWIDTH"};
                ivjAccNameGrid.setColumnSettings(viewPortGridcolumnSettings);
                ivjAccNameGrid.setSelectedBlankRow(false);
                ivjAccNameGrid.setRowSelectColor(Color.white);
                ivjAccNameGrid.setRowSelectBorder(false);
                ivjAccNameGrid.setNumberOfRows(1);
                ivjAccNameGrid.setShowHeader(false);
                ivjAccNameGrid.setLocation(0, getHeaderGap());
                ivjAccNameGrid.setFont(new java.awt.Font("Dialog", Font.BOLD, 10));
                ivjAccNameGrid.setLocation(0, getHeaderGap());
                int width = StringUtils.getWidthInPixel(getCusNameLabel(), getCusNameLabel().getFont(), getCusNameLabel().getText()) + LA_GAP;
                ivjAccNameGrid.setSize(width, 23);

                ivjAccNameGrid.setBackground(java.awt.Color.black);
                ivjAccNameGrid.setGridTextColor(java.awt.Color.cyan);

            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjAccNameGrid;
    }

    public int getHeaderGap() {
        return headerGap;
    }

    /**
     * Title label, "MENU" by default. Its height of 23 is also the row height that getY and
     * initialize use.
     */
    private Label getHeaderLabel() {
        if (headerLabel == null) {
            headerLabel = new Label("MENU");
            headerLabel.setFont(new Font("dialog", Font.BOLD, 12));
            headerLabel.setLocation(0, getHeaderGap());
            int width = StringUtils.getWidthInPixel(headerLabel, headerLabel.getFont(), headerLabel.getText()) + LA_GAP;
            headerLabel.setSize(width, 23);
            headerLabel.setBackground(Color.black);
            headerLabel.setForeground(Color.white);
            headerLabel.setAlignment(Label.CENTER);
        }
        return headerLabel;
    }

    public String getHeaderMenu() {
        return getHeaderLabel().getText();
    }

    /**
     * Option entry field, limited to two characters. It is placed at startY when first built;
     * resize later centres it below the list.
     */
    private fws.ifisd.base.screen.component.TextFieldPanel getInputMenu() {
        if (inputMenu == null) {
            inputMenu = new fws.ifisd.base.screen.component.TextFieldPanel();
            inputMenu.setFont(new Font("dialog", Font.BOLD, 12));
            inputMenu.setDisplayedText("ENTER OPTION : ");
            inputMenu.setLocation(0, startY);
            inputMenu.setBackground(Color.black);
            inputMenu.setForeground(Color.white);
            inputMenu.setMaxLength(2);
            inputMenu.setTypeText(2);
        }
        return inputMenu;
    }

    public int getLineGap() {
        return lineGap;
    }

    private int getMaxHeight() {
        return maxHeight;
    }

    private java.util.Vector getMenuLabelVector() {
        return menuLabelVector;
    }

    public String[] getMenuList() {
        return menuList;
    }

    public int getNumberOfColumn() {
        return this.numberOfColumn;
    }

    public int getStartY() {
        return startY;
    }

    public int getVerticalLeftMargin() {
        return this.verticalLeftMargin;
    }

    public int getVerticalRightMargin() {
        return this.verticalRightMargin;
    }

    /**
     * In one column every entry sits at the left margin. With several columns, entries fill column
     * by column, ceil(n / columns) per column. For example, 7 entries, 3 columns, width 320 and
     * margins 20 and 20 give 3 per column and a column width of (320 - 40) / 3 = 93. Index 4 then
     * falls in column 2 at x = 20 + 93 = 113. The width is read when the label is built, so later
     * width changes do not move labels until setMenuList runs again.
     */
    private int getX(int index) {
        if (getNumberOfColumn() > 1) {
            int col = 1; // start at column 1
            int itemPerCol = (int)Math.ceil((double)(getMenuList().length)/getNumberOfColumn());
            final int eachColWidth = (getSize().width-getVerticalRightMargin()-getVerticalLeftMargin())/getNumberOfColumn();

            while (index >= col * itemPerCol)
                col++;
            // Clamps the column to the last one, keeping x within the configured columns.
            if (col > getNumberOfColumn())
                col = getNumberOfColumn();
            return (getVerticalLeftMargin() + (col-1)*eachColWidth);
        } else
            return getVerticalLeftMargin(); // 1 column
    }

    /**
     * Uses the same column split as getX and turns the index into a row inside its column. Index 4
     * of 7 in 3 columns is row 1, so y = startY + 1 * (23 + lineGap), which is 63 + 43 = 106 with
     * the defaults.
     */
    private int getY(int index) {
        if (getNumberOfColumn() > 1) {
            int col = 1; // start at column 1
            int itemPerCol = (int)Math.ceil((double)(getMenuList().length)/getNumberOfColumn());

            while (index >= col * itemPerCol)
                col++;
            if (col > getNumberOfColumn())
                col = getNumberOfColumn();
            index -= (col-1)*itemPerCol;
        }
        return (getStartY() + index * (getHeaderLabel().getSize().height + getLineGap()));
    }

    /**
     * Empty body: exceptions routed here from initialize and the grid getters go no further.
     */
    private void handleException(java.lang.Throwable exception) {
    }

    /**
     * Builds the fixed components once. The gaps must be set before startY is derived from them,
     * and the option field gets this panel as its key listener before it is added.
     */
    private void initialize() {
        try {
            setName("AMenuPanel");
            setLayout(null);
            setSize(320, 200);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // The header gap starts equal to the line gap, 20 by default.
        headerGap = lineGap;
        // For example, 23 + 2 * 20 = 63. Later changes to headerGap do not recompute this.
        startY = getHeaderLabel().getSize().height + 2 * getHeaderGap();
        add(getHeaderLabel(), getHeaderLabel().getName());
        getInputMenu().addKeyListener(this);
        add(getInputMenu(), getInputMenu().getName());
        add(getAONameGrid(), getAONameGrid().getName());
        add(getAccNameGrid(), getAccNameGrid().getName());
        add(getAOLabel(), getAONameLabel().getName());
        add(getCusLabel(), getCusLabel().getName());
        add(getAOIdLabel(), getAOIdLabel().getName());
        add(getCusIdLabel(), getCusIdLabel().getName());
        // Focuses the option field; at this point scrDefaultMenu has not been read yet.
        requestFocus();
    }

    /**
     * Colours come from named keys through getBackground and getForeground. The parameters are
     * read after that, so any setter that rebuilds the labels gives them the BASE1 colours. The
     * info components are hidden here only; nothing in this class makes them visible again.
     */
    @Override
    protected void initScreenVariable() {
        java.awt.Color bgColor;
        bgColor = getBackground("BASE1");
        setBackground(getBackground("BASE1"));
        getHeaderLabel().setBackground(getBackground("BASE4"));
        getHeaderLabel().setForeground(getForeground("BASE4"));
        getInputMenu().setBackground(bgColor);
        getInputMenu().setForeground(getForeground("BASE1"));
        getInputMenu().setInputBackground(getBackground("BACK10"));
        getInputMenu().setInputForeground(getForeground("BACK10"));

        getAONameLabel().setBackground(bgColor);
        getAONameLabel().setForeground(getForeground("FORE4"));

        getCusNameLabel().setBackground(bgColor);
        getCusNameLabel().setForeground(getForeground("FORE4"));

        getAccNameGrid().setBackground(bgColor);
        getAccNameGrid().setGridTextColor(getForeground("FORE4"));

        getAONameGrid().setBackground(bgColor);
        getAONameGrid().setGridTextColor(getForeground("FORE4"));

        getAOLabel().setBackground(bgColor);
        getAOLabel().setForeground(getForeground("FORE10"));

        getCusLabel().setBackground(bgColor);
        getCusLabel().setForeground(getForeground("FORE10"));

        getAOIdLabel().setBackground(bgColor);
        getAOIdLabel().setForeground(getForeground("FORE9"));

        getCusIdLabel().setBackground(bgColor);
        getCusIdLabel().setForeground(getForeground("FORE9"));

        // Each parameter applied here can re-run setMenuList and resize.
        manageParameters();

        if (!isShowCusInfo()) {
            getAONameLabel().setVisible(false);
            getCusNameLabel().setVisible(false);
            getAOIdLabel().setVisible(false);
            getCusIdLabel().setVisible(false);
            getAOLabel().setVisible(false);
            getCusLabel().setVisible(false);
            getAccNameGrid().setVisible(false);
            getAONameGrid().setVisible(false);
        }
    }

    public boolean isShowCusInfo() {
        return showCusInfo;
    }

    public boolean isShowInputMenu() {
        return showInputMenu;
    }

    @Override
    public void keyPressed(KeyEvent keyEvent) {
        // The option field hands its keys to this listener twice: from its inner field and as the
        // field panel's own copy. Only the panel's copy is acted on.
        if (keyEvent.getSource() != getInputMenu())
            return;
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            String keyText = getInputMenu().getInputText().trim();

            if (!StringUtils.blank(keyText)) {
                // Turns the typed option into a key press on this panel itself, with the modifier
                // and key code mapped by InputKey from the text and the first character as
                // keyChar, so "12" carries '1'. The original Enter is then consumed.
                KeyEvent ke = new KeyEvent(this, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), fws.ifisd.utils.InputKey.getKeyModifier(keyText), fws.ifisd.utils.InputKey.getKeyCode(keyText), keyText.charAt(0));
                dispatchEvent(ke);
                keyEvent.consume();
            }
        }
        // On Enter, the field is cleared only when no DefaultMenu parameter is set. Otherwise its
        // content is kept.
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER && StringUtils.blank(scrDefaultMenu))
            getInputMenu().setText("");
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
    }

    @Override
    public void keyTyped(KeyEvent keyEvent) {
    }

    /**
     * Standalone harness that shows an empty panel in a frame and exits the program when the
     * window closes.
     */
    public static void main(String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            AMenuPanel aPanel = new AMenuPanel();
            frame.add("Center", aPanel);
            frame.setSize(aPanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Insets are only known once the frame is shown; growing the frame by them makes its
            // inner area match the panel size.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Reads layout settings from the screen's properties, falling back to the current values. It
     * does nothing when there is no screen. Each setter rebuilds the list in turn, and HeaderGap
     * does not move startY unless StartYMenuList is also given.
     */
    private void manageParameters() {
        if (getScreen() == null)
            return;
        setNumberOfColumn(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "NumberOfColumn", getNumberOfColumn()));
        setHeaderMenu(fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "MenuTitle", getHeaderMenu()));
        setVerticalLeftMargin(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "LeftMargin", getVerticalLeftMargin()));
        setVerticalRightMargin(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "RightMargin", getVerticalRightMargin()));
        setLineGap(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "LineGap", getLineGap()));
        setHeaderGap(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "HeaderGap", getHeaderGap()));
        setStartY(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "StartYMenuList", getStartY()));

        // Null when absent, which lets keyPressed clear the field after Enter.
        scrDefaultMenu = fws.ifisd.utils.Parameter.getParameterString(getScreen().getPropertiesScreen(), "DefaultMenu", null);
    }

    /**
     * Centres the title on its text width plus LA_GAP, then widens it by 50. For example, a text
     * of 40 px on a 320 px panel gives textWidth 60, x = 160 - 30 = 130 and a width of 110. When
     * the info row is shown, it lays out the A/O row from x 0 within a cap of 300 times the
     * screen's X multiplier, and puts the account row to the right of the title.
     */
    private void manageTitleSize() {

        int labelHeight = 23;
        int textWidth = StringUtils.getWidthInPixel(getHeaderLabel(), getHeaderLabel().getFont(), getHeaderMenu()) + LA_GAP;
        getHeaderLabel().setLocation((getSize().width / 2) - (textWidth / 2), getHeaderGap());
        getHeaderLabel().setSize(textWidth + 50, getHeaderLabel().getSize().height);

        if (isShowCusInfo()) {
            int maxWidth = (int) (300 * fws.ifisd.utils.ScreenFunction.getMultiplierX());
            int aoWidth = StringUtils.getWidthInPixel(getAOLabel(), getAOLabel().getFont(), getAOLabel().getText()) + LA_GAP;
            getAOLabel().setSize(aoWidth, labelHeight);
            getAOLabel().setLocation(0, getHeaderGap());

            int aoIDWidth = StringUtils.getWidthInPixel(getAOIdLabel(), getAOIdLabel().getFont(), getAOIdLabel().getText()) + LA_GAP;
            getAOIdLabel().setSize(aoIDWidth, labelHeight);
            getAOIdLabel().setLocation(aoWidth + LA_GAP, getHeaderGap());

            int aoNameWidth = StringUtils.getWidthInPixel(getAONameLabel(), getAONameLabel().getFont(), getAONameLabel().getText()) + LA_GAP;

            int aoTotalWidth = aoWidth + LA_GAP + aoIDWidth + LA_GAP + aoNameWidth;
            // If the A/O row is too wide, the name grid gets what is left. Widths of 50, 60 and
            // 250 give 50 + 20 + 60 + 20 + 250 = 400, which exceeds 300, so the name grid becomes
            // 300 - 150 = 150 wide and sits at x 150.
            if (aoTotalWidth > maxWidth) {
                aoNameWidth = maxWidth - (aoTotalWidth - aoNameWidth);
                getAONameGrid().setSize(aoNameWidth, labelHeight);
                getAONameGrid().setLocation(maxWidth - aoNameWidth, getHeaderGap());
            } else {
                getAONameGrid().setSize(aoNameWidth, labelHeight);
                getAONameGrid().setLocation(aoTotalWidth - aoNameWidth, getHeaderGap());
            }

            int cusWidth = StringUtils.getWidthInPixel(getCusLabel(), getCusLabel().getFont(), getCusLabel().getText()) + LA_GAP;
            int cusIDWidth = StringUtils.getWidthInPixel(getCusIdLabel(), getCusIdLabel().getFont(), getCusIdLabel().getText()) + LA_GAP;
            // The account name gets 120 px more than its text needs.
            int cusNameWidth = StringUtils.getWidthInPixel(getCusNameLabel(), getCusNameLabel().getFont(), getCusNameLabel().getText()) + LA_GAP + 120;

            int cusTotalWidth = cusWidth + LA_GAP + cusIDWidth + LA_GAP + cusNameWidth;

            getCusLabel().setSize(cusWidth, labelHeight);
            getCusLabel().setLocation(getHeaderLabel().getLocation().x + getHeaderLabel().getSize().width + 10, getHeaderGap());

            getCusIdLabel().setSize(cusIDWidth, labelHeight);
            getCusIdLabel().setLocation(getCusLabel().getLocation().x + getCusLabel().getSize().width + LA_GAP, getHeaderGap());

            getCusNameLabel().setSize(cusNameWidth, labelHeight);
            getCusNameLabel().setLocation(getCusIdLabel().getLocation().x + getCusIdLabel().getSize().width + LA_GAP, getHeaderGap());

            getAccNameGrid().setSize(cusNameWidth, labelHeight);
            // The grid starts right after the id label, without the LA_GAP used for the name
            // label, so the grid covers that gap as well.
            getAccNameGrid().setLocation(getCusIdLabel().getLocation().x + getCusIdLabel().getSize().width, getHeaderGap());
        }
    }

    @Override
    public void onLogin() {
    }

    @Override
    public void onLogout() {
    }

    /**
     * Removes only the tracked menu labels and empties the list, leaving the header and the other
     * components in place.
     */
    private void removeLabel() {
        for (int i = 0; i < menuLabelVector.size(); i++)
            remove((Label) menuLabelVector.elementAt(i));
        menuLabelVector.removeAllElements();
    }

    /**
     * Besides focusing the option field, it pre-fills the field with the DefaultMenu value.
     */
    @Override
    public void requestFocus() {
        getInputMenu().requestFocus();
        getInputMenu().setInputText(scrDefaultMenu);
    }

    @Override
    public void resetMessage() {
        changeMessage(0, null);
    }

    /**
     * Sets the panel height from the list. With the defaults, 7 entries and 3 columns, maxHeight
     * is 63 + 2 * 43 = 149, so the option field sits at 63 + 149 - 20 = 192 and the panel becomes
     * 192 + 23 + 20 = 235 tall. An empty or null list puts the field at startY.
     */
    @Override
    public void resize() {
        manageTitleSize();
        if (isShowInputMenu()) {
            int height = getStartY();
            if (menuList != null)
                if (menuList.length > 0)
                    height += getMaxHeight() - getHeaderGap();
            getInputMenu().setSize(135, 23);
            getInputMenu().setLocation((getSize().width / 2) - (getInputMenu().getSize().width / 2), height);
            getInputMenu().setVisible(true);
            height += getInputMenu().getSize().height + getHeaderGap();
            setSize(getSize().width, height);
        } else {
            // With no option field, the panel height is just startY plus maxHeight.
            getInputMenu().setVisible(false);
            setSize(getSize().width, getStartY() + getMaxHeight());
        }
    }

    /**
     * Needs a screen, an applet and a current user. It copies the ids and names into the labels
     * and into cell 0,0 of both grids, then lays the title row out again.
     */
    public void setAccAOName() {

        User user = getScreen().getApplet().getMsgM().getCurrentUser();

        getAOIdLabel().setText(user.getAoID());
        getAONameLabel().setText(user.getAoName());
        getCusIdLabel().setText(user.getAccID());
        getCusNameLabel().setText(user.getAccName());

        getAccNameGrid().setGridCell(0, 0, user.getAccName());
        getAONameGrid().setGridCell(0, 0, user.getAoName());

        manageTitleSize();
    }

    /**
     * The info row is refreshed only while showCusInfo is set; otherwise only the id is stored.
     */
    @Override
    public void setAccID(String newAccID) {

        accID = newAccID;
        if (isShowCusInfo()) {

            setAccAOName();
        }


    }

    /**
     * Swaps only the reference; the label added in initialize stays on the panel, while later
     * getter calls return the new one.
     */
    public void setAOIdLabel(java.awt.Label newAOIdLabel) {
        AOIdLabel = newAOIdLabel;
    }

    public void setAOLabel(java.awt.Label newAOLabel) {
        AOLabel = newAOLabel;
    }

    public void setAONameLabel(java.awt.Label newAONameLabel) {
        AONameLabel = newAONameLabel;
    }

    public void setCusIdLabel(java.awt.Label newCusIdLabel) {
        cusIdLabel = newCusIdLabel;
    }

    public void setCusLabel(java.awt.Label newCusLabel) {
        cusLabel = newCusLabel;
    }

    public void setCusNameLabel(java.awt.Label newCusNameLabel) {
        cusNameLabel = newCusNameLabel;
    }

    /**
     * Rebuilds the list, but startY is not derived from the new gap here.
     */
    public void setHeaderGap(int newHeaderGap) {
        headerGap = newHeaderGap;
        setMenuList(getMenuList());
    }

    /**
     * Null shows an empty title; the title is re-centred at once.
     */
    public void setHeaderMenu(String newHeaderMenu) {
        if (newHeaderMenu != null)
            getHeaderLabel().setText(newHeaderMenu);
        else
            getHeaderLabel().setText("");
        manageTitleSize();
    }

    public void setLineGap(int newLineGap) {
        lineGap = newLineGap;
        setMenuList(getMenuList());
    }

    private void setMaxHeight(int newMaxHeight) {
        maxHeight = newMaxHeight;
    }

    private void setMenuLabelVector(java.util.Vector newMenuLabelVector) {
        menuLabelVector = newMenuLabelVector;
    }

    /**
     * Resets maxHeight, removes the old labels, and builds one label per entry, using the entry's
     * position as its layout index. A null list stops after the removal and does not resize the
     * panel. Passing the current array again is how the layout setters re-place the entries.
     */
    public void setMenuList(String[] newMenuList) {
        maxHeight = 0;
        menuList = newMenuList;
        removeLabel();
        if (menuList == null)
            return;
        Label label = null;
        for (int i = 0; i < menuList.length; i++)
            addLabel(generateLabel(menuList[i], i));
        resize();
    }

    /**
     * Zero or negative counts fall back to one column.
     */
    public void setNumberOfColumn(int newNumberOfColumn) {
        if (newNumberOfColumn > 0)
            this.numberOfColumn = newNumberOfColumn;
        else
            this.numberOfColumn = 1;
        setMenuList(getMenuList());
    }

    @Override
    public void setRepaint(boolean repaint) {
    }

    /**
     * Only stores the flag; visibility and layout follow in initScreenVariable, setAccID and
     * manageTitleSize.
     */
    public void setShowCusInfo(boolean newShowCusInfo) {
        showCusInfo = newShowCusInfo;
    }

    /**
     * Re-runs resize, so the panel height changes at once.
     */
    public void setShowInputMenu(boolean newShowInputMenu) {
        showInputMenu = newShowInputMenu;
        if (isShowInputMenu())
            getInputMenu().requestFocus();
        resize();
    }

    /**
     * Negative values are ignored and leave the current layout.
     */
    public void setStartY(int newStartY) {
        if (newStartY < 0)
            return;
        startY = newStartY;
        setMenuList(getMenuList());
    }

    public void setVerticalLeftMargin(int newVerticalLeftMargin) {
        verticalLeftMargin = newVerticalLeftMargin;
        setMenuList(getMenuList());
    }

    public void setVerticalRightMargin(int newVerticalRightMargin) {
        verticalRightMargin = newVerticalRightMargin;
        setMenuList(getMenuList());
    }

    /**
     * This panel does not react to message observers or to basket updates; these overrides do
     * nothing.
     */
    @Override
    public void update(Observable messageMtder) {
    }

    @Override
    public void updateBsctByTime(Object[] updatedBsctObj) {
    }

    @Override
    public void updateBsctSometimes(Object[] updatedBsctObj) {
    }
}
