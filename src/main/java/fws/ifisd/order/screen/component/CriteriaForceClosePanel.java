/*
 * Lets a user enter a trading account, loads that account's product slippage rows from a server,
 * lets each row's slippage be edited in place, and on Execute records the chosen options before
 * moving the wizard on to its next two tabs. Pressing Enter in the account field runs the order
 * screen's account checks. When the authorize code is 0, it enables the components and calls
 * sendRequest. sendRequest rebuilds the list held by PlotterUtils.getCtFcList(): element 0 is a
 * header hashtable built from the response, and each later element holds one product row, which is
 * shown in grid row (element index minus one). The overlay field txtSlippage sits over the grid's
 * second column, and its Enter key writes back through updateTableSlippage, which rebuilds that
 * list and the grid. Execute puts the mode and two sort flags into element 0, stores the list back
 * through setCtFcList and reconfigures the wizard tabs.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextPrice;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.PlotterUtils;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Most BaseOrderPanel hooks have empty bodies here. The panel's behaviour lives in the account
 * field, the slippage grid with its overlay editor, the three option groups and the Execute
 * button.
 */
public class CriteriaForceClosePanel extends BaseOrderPanel {

    /**
     * Two columns: product text in column 0 and slippage rate in column 1. Grid row i shows list
     * element i + 1 from PlotterUtils.getCtFcList().
     */
    private ScsGrid productSlipPageGrid = null;
    private Checkbox cbfc1 = null;
    private Checkbox cbfc2 = null;
    private Checkbox cbinst1 = null;
    private Checkbox cbinst2 = null;
    private Checkbox cbinst3 = null;
    private Checkbox cbinst4 = null;
    private Checkbox cbpd1 = null;
    private Checkbox cbpd2 = null;
    private Checkbox cbpd3 = null;
    private SmoothLabel lbInstrumentSort = null;
    private SmoothLabel lbFcOption = null;
    private SmoothLabel lbproduct = null;
    /**
     * One handler instance serves every component. initConnections registers it, and it routes
     * each event by its source.
     */
    EventHandler eventHandler = new EventHandler();
    private TextPrice txtSlippage = null;
    /**
     * Row the slippage editor is working on. A grid click sets it from the grid's row focus, and
     * the Up, Down and Enter keys move it, stepping only within 0 to datacnt - 1.
     */
    private int rowIndex = 0;
    /**
     * Sent as the session_check field of each request built in sendRequest.
     */
    private String sessionCheck;
    /**
     * Target of the HTTP post in sendRequest. initialize fills it once, so a later change to the
     * navigate URL needs setRequestURL.
     */
    private String requestURL;
    private Button btnexe = null;
    /**
     * Only the one-argument constructor sets this. btnexe_MouseClicked reads it once its list
     * check has passed.
     */
    private WizardPanel wizardPanel;
    private SmoothLabel lberr = null;
    /**
     * Row count from the last successful response. The key handlers use it as the upper bound for
     * rowIndex.
     */
    private int datacnt;
    /**
     * Page number parsed from the response header in sendRequest.
     */
    private int numPage;
    private Checkbox cbpd4 = null;
    private TextFixLength txtacc = null;

    /**
     * Matches each event source against the cached components returned by the lazy getters. Those
     * getters return the same instance after the first call, so reference comparison with == is
     * enough. Each match goes through a forward method that catches Throwable.
     */
    class EventHandler implements java.awt.event.ItemListener, java.awt.event.KeyListener, java.awt.event.MouseListener {

        /**
         * Plain if statements rather than else-if. A source equals at most one checkbox, so at
         * most one forward method runs per event.
         */
        public void itemStateChanged(java.awt.event.ItemEvent e) {
            if (e.getSource() == getcbfc1()) {
                forwardCbfc1ItemStateChanged(e);
            }
            if (e.getSource() == getcbfc2()) {
                forwardCbfc2ItemStateChanged(e);
            }
            if (e.getSource() == getcbpd1()) {
                forwardCbpd1ItemStateChanged(e);
            }
            if (e.getSource() == getcbpd2()) {
                forwardCbpd2ItemStateChanged(e);
            }
            if (e.getSource() == getcbpd3()) {
                forwardCbpd3ItemStateChanged(e);
            }
            if (e.getSource() == getcbinst1()) {
                forwardCbinst1ItemStateChanged(e);
            }
            if (e.getSource() == getcbinst2()) {
                forwardCbinst2ItemStateChanged(e);
            }
            if (e.getSource() == getcbinst3()) {
                forwardCbinst3ItemStateChanged(e);
            }
            if (e.getSource() == getcbinst4()) {
                forwardCbinst4ItemStateChanged(e);
            }
            if (e.getSource() == getcbpd4()) {
                forwardCbpd4ItemStateChanged(e);
            }
        };

        /**
         * Key events come from the grid, the slippage editor and the account field; the other key
         * callbacks are empty.
         */
        public void keyPressed(java.awt.event.KeyEvent e) {
            if (e.getSource() == getProductSlipPageGrid()) {
                forwardProductSlipPageGridKeyPressed(e);
            }
            if (e.getSource() == gettxtSlippage()) {
                forwardTxtSlippageKeyPressed(e);
            }
            if (e.getSource() == gettxtacc()) {
                forwardTxtaccKeyPressed(e);
            }
        };

        public void keyReleased(java.awt.event.KeyEvent e) {
        };

        public void keyTyped(java.awt.event.KeyEvent e) {
        };

        /**
         * Clicks on the grid may open the slippage editor, while clicks on the button run Execute
         * and clicks on the editor select its text.
         */
        public void mouseClicked(java.awt.event.MouseEvent e) {
            if (e.getSource() == getProductSlipPageGrid()) {
                forwardProductSlipPageGridMouseClicked(e);
            }
            if (e.getSource() == getbtnexe()) {
                forwardBtnexeMouseClicked(e);
            }
            if (e.getSource() == gettxtSlippage()) {
                forwardTxtSlippageMouseClicked(e);
            }
        };

        public void mouseEntered(java.awt.event.MouseEvent e) {
        };

        public void mouseExited(java.awt.event.MouseEvent e) {
        };

        public void mousePressed(java.awt.event.MouseEvent e) {
        };

        public void mouseReleased(java.awt.event.MouseEvent e) {
        };
    };

    /**
     * Leaves wizardPanel null. Any use of Execute therefore needs the one-argument constructor.
     * main uses this form for standalone display.
     */
    public CriteriaForceClosePanel() {
        super();
        initialize();
    }

    /**
     * wizardPanel is stored before initialize runs, although initialize itself never reads it.
     */
    public CriteriaForceClosePanel(WizardPanel p) {
        super();
        this.wizardPanel = p;
        initialize();
    }

    /**
     * Clears the error label, then reads the list built by sendRequest. It derives the three
     * option codes from the checkboxes and writes them into the header element. Next it reruns the
     * account checks and stores a rebuilt list. Finally it installs the application panel and the
     * template panel as wizard tabs 0 and 1.
     */
    public void btnexe_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
        getlberr().setText("");
        getlberr().setVisible(false);
        getProductSlipPageGrid().getNumberOfRows();

        // Element 0 is the header hashtable, which sendRequest appends only when the response
        // status is ok. Without it there is nothing to record the options in.
        if (PlotterUtils.getCtFcList().size() == 0) {
            return;
        }
        // Same object as list element 0, so the puts below change that header in place.
        Hashtable h = (Hashtable) PlotterUtils.getCtFcList().elementAt(0);
        String mode = "";
        String pd = "";
        String ins = "";

        // Call Margin gives mode "1", and anything else gives "2". This includes the case where
        // neither box is checked, because the user unticked the only checked one.
        if (getcbfc2().getState()) {
            mode = "1";
        } else {
            mode = "2";
        }

        // Tested from 4 down to 1, so the highest checked box wins. When none is checked, the flag
        // falls back to "1". For example, with cbpd3 checked and cbpd4 unchecked, pd is "3".
        if (getcbpd4().getState()) {
            pd = "4";
        } else {
            if (getcbpd3().getState()) {
                pd = "3";
            } else {
                if (getcbpd2().getState()) {
                    pd = "2";
                } else {
                    pd = "1";
                }
            }
        }

        // Same selection rule as the product flag: with only cbinst2 checked, ins is "2", and with
        // none checked it is "1".
        if (getcbinst4().getState()) {
            ins = "4";
        } else {
            if (getcbinst3().getState()) {
                ins = "3";
            } else {
                if (getcbinst2().getState()) {
                    ins = "2";
                } else {
                    ins = "1";
                }
            }
        }

        h.put("mode", mode);
        h.put("product_sort_flag", pd);
        h.put("inst_sort_flag", ins);
        // New vector in the same order: the updated header first, then elements 1 to size - 1 as
        // the same Hashtable objects. It replaces the shared list through setCtFcList further
        // down.
        Vector vt = new Vector();
        vt.addElement(h);
        for (int i = 1; i < PlotterUtils.getCtFcList().size(); i++) {
            vt.addElement((Hashtable) PlotterUtils.getCtFcList().elementAt(i));
        }
        // The account checks run again with the current accID before the list is stored and the
        // wizard changes.
        getOrderScreen().checkViewerAuthorization(getAccID());
        getOrderScreen().checkValidAccount(getAccID());

        PlotterUtils.setCtFcList(vt);

        // Tab 0 is replaced by the application panel. addPage runs before index 1 is assigned, so
        // each Execute click calls addPage again.
        wizardPanel.getwizardTab().setPanelAt(wizardPanel.getfcAppPanel(), 0);
        wizardPanel.getwizardTab().setLabelAt("Force Close Application", 0);
        wizardPanel.getwizardTab().addPage();
        wizardPanel.getwizardTab().setPanelAt(wizardPanel.getorderTempletPanel(), 1);
        wizardPanel.getwizardTab().setLabelAt("Order Template Entry", 1);

        // Both panels receive the account id before sendMsg and requestPort are invoked on the
        // application panel.
        wizardPanel.getfcAppPanel().setVisible(true);
        wizardPanel.getfcAppPanel().setAccID(getAccID());
        wizardPanel.getorderTempletPanel().setAccountId(getAccID());
        wizardPanel.getfcAppPanel().sendMsg();
        wizardPanel.getfcAppPanel().requestPort();
        wizardPanel.getfcAppPanel().setEnabled(true);
        wizardPanel.getorderTempletPanel().setEnabled(true);
    }

    /**
     * The two mode boxes act as a pair: checking one unchecks the other. AWT's Checkbox.setState
     * does not fire an ItemEvent, so the handler for the other box is not triggered. Unchecking a
     * box leaves both unchecked.
     */
    public void cbfc1_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        if (getcbfc1().getState()) {
            getcbfc2().setState(false);
        }
    }

    public void cbfc2_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        if (getcbfc2().getState()) {
            getcbfc1().setState(false);
        }
    }

    /**
     * The four instrument boxes behave like a radio group: checking any one unchecks the other
     * three. cbinst2 to cbinst4 follow the same rule.
     */
    public void cbinst1_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        if (getcbinst1().getState()) {
            getcbinst2().setState(false);
            getcbinst3().setState(false);
            getcbinst4().setState(false);

        }
    }

    public void cbinst2_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        if (getcbinst2().getState()) {
            getcbinst1().setState(false);
            getcbinst3().setState(false);
            getcbinst4().setState(false);

        }
    }

    public void cbinst3_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        if (getcbinst3().getState()) {
            getcbinst1().setState(false);
            getcbinst2().setState(false);
            getcbinst4().setState(false);

        }
    }

    public void cbinst4_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        if (getcbinst4().getState()) {
            getcbinst1().setState(false);
            getcbinst2().setState(false);
            getcbinst3().setState(false);
        }
    }

    /**
     * Product sort group, with the same one-of-four rule as the instrument boxes. Unchecking the
     * checked box leaves the group empty, and Execute then falls back to flag "1".
     */
    public void cbpd1_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        if (getcbpd1().getState()) {
            getcbpd2().setState(false);
            getcbpd3().setState(false);
            getcbpd4().setState(false);

        }
    }

    public void cbpd2_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        if (getcbpd2().getState()) {
            getcbpd1().setState(false);
            getcbpd3().setState(false);
            getcbpd4().setState(false);
        }
    }

    public void cbpd3_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        if (getcbpd3().getState()) {
            getcbpd1().setState(false);
            getcbpd2().setState(false);
            getcbpd4().setState(false);
        }
    }

    public void cbpd4_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        if (getcbpd4().getState()) {
            getcbpd1().setState(false);
            getcbpd2().setState(false);
            getcbpd3().setState(false);
        }
    }

    /**
     * Returns false for every code, so this panel acts on no cancel or request messages passed
     * through these hooks.
     */
    protected boolean checkCancelMessage(int code, MessageBase data) {
        return false;
    }

    protected boolean checkRequestMessage(int code, MessageBase data) {
        return false;
    }

    public void clear() {
    }

    /**
     * Disables only the button, the grid and the slippage field. The checkboxes keep whatever
     * enabled state they had. Focus returns to the account field so the next Enter can retry.
     * initialize calls this, and so does any exception in txtacc_KeyPressed.
     */
    public void disableComponent() {
        getbtnexe().setEnabled(false);
        getProductSlipPageGrid().setEnabled(false);
        gettxtSlippage().setEnabled(false);
        gettxtacc().requestFocus();
    }

    /**
     * Turns on every component after an authorized account. The slippage field becomes enabled but
     * stays hidden until a grid click or a key handler shows it.
     */
    public void enableComponent() {
        getbtnexe().setEnabled(true);

        getcbfc1().setEnabled(true);
        getcbfc2().setEnabled(true);

        getcbinst1().setEnabled(true);
        getcbinst2().setEnabled(true);
        getcbinst3().setEnabled(true);
        getcbinst4().setEnabled(true);

        getcbpd1().setEnabled(true);
        getcbpd2().setEnabled(true);
        getcbpd3().setEnabled(true);
        getcbpd4().setEnabled(true);

        getlbInstrumentSort().setEnabled(true);
        getlberr().setEnabled(true);
        getlbFcOption().setEnabled(true);
        getlbproduct().setEnabled(true);
        getProductSlipPageGrid().setEnabled(true);
        gettxtSlippage().setEnabled(true);
        gettxtacc().requestFocus();
    }

    /**
     * Every forward method wraps one handler in try/catch Throwable and passes failures to
     * handleException. An error in a handler is printed instead of propagating to the AWT event
     * thread, and any state changed before the failure stays as it was.
     */
    private void forwardCbfc1ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        try {
            cbfc1_ItemStateChanged(itemEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void forwardProductSlipPageGridKeyPressed(java.awt.event.KeyEvent keyEvent) {
        try {
            productSlipPageGrid_KeyPressed(keyEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void forwardProductSlipPageGridMouseClicked(java.awt.event.MouseEvent mouseEvent) {
        try {
            productSlipPageGrid_MouseClicked(mouseEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * Any exception in Execute, including one from the account checks, ends up here. The wizard
     * steps after the failing call are then skipped.
     */
    private void forwardBtnexeMouseClicked(java.awt.event.MouseEvent mouseEvent) {
        try {
            btnexe_MouseClicked(mouseEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void forwardTxtSlippageKeyPressed(java.awt.event.KeyEvent keyEvent) {
        try {
            txtSlippage_KeyPressed(keyEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void forwardTxtSlippageMouseClicked(java.awt.event.MouseEvent mouseEvent) {
        try {
            txtSlippage_MouseClicked(mouseEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void forwardCbpd4ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        try {
            cbpd4_ItemStateChanged(itemEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * Exceptions raised inside the handler's own try block are shown in the label. Only failures
     * before that block, such as from the account checks, reach this catch.
     */
    private void forwardTxtaccKeyPressed(java.awt.event.KeyEvent keyEvent) {
        try {
            txtacc_KeyPressed(keyEvent);

        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void forwardCbfc2ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        try {
            cbfc2_ItemStateChanged(itemEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void forwardCbpd1ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        try {
            cbpd1_ItemStateChanged(itemEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void forwardCbpd2ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        try {
            cbpd2_ItemStateChanged(itemEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void forwardCbpd3ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        try {
            cbpd3_ItemStateChanged(itemEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void forwardCbinst1ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        try {
            cbinst1_ItemStateChanged(itemEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void forwardCbinst2ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        try {
            cbinst2_ItemStateChanged(itemEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void forwardCbinst3ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        try {
            cbinst3_ItemStateChanged(itemEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    private void forwardCbinst4ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
        try {
            cbinst4_ItemStateChanged(itemEvent);
        } catch (Throwable exception) {
            handleException(exception);
        }
    }

    /**
     * Return the btnexe property value.
     *
     * @return java.awt.Button
     */
    private java.awt.Button getbtnexe() {
        // The lazy getters all follow one pattern: create the component on first call, configure
        // it and cache it in its field. If configuration throws, the exception is printed and the
        // partly configured component is still cached and returned.
        if (btnexe == null) {
            try {
                btnexe = new java.awt.Button();
                btnexe.setName("btnexe");
                btnexe.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                btnexe.setBounds(175, 21, 105, 23);
                btnexe.setActionCommand("btnexe");
                btnexe.setLabel("Execute");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return btnexe;
    }

    /**
     * Return the cbfc1 property value.
     *
     * @return java.awt.Checkbox
     */
    private java.awt.Checkbox getcbfc1() {
        // initialize checks this box, so the default mode is "2".
        if (cbfc1 == null) {
            try {
                cbfc1 = new java.awt.Checkbox();
                cbfc1.setName("cbfc1");
                cbfc1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                cbfc1.setBounds(45, 70, 240, 22);
                cbfc1.setForeground(java.awt.Color.white);
                cbfc1.setLabel("Intra Day Force Close");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return cbfc1;
    }

    /**
     * Return the cbfc2 property value.
     *
     * @return java.awt.Checkbox
     */
    private java.awt.Checkbox getcbfc2() {
        if (cbfc2 == null) {
            try {
                cbfc2 = new java.awt.Checkbox();
                cbfc2.setName("cbfc2");
                cbfc2.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                cbfc2.setBounds(45, 90, 140, 22);
                cbfc2.setForeground(java.awt.Color.white);
                cbfc2.setLabel("Call Margin");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return cbfc2;
    }

    /**
     * Return the cbinst1 property value.
     *
     * @return java.awt.Checkbox
     */
    private java.awt.Checkbox getcbinst1() {
        // Instrument boxes sit in 20-pixel steps from y 290 to 350, under their label at y 270.
        if (cbinst1 == null) {
            try {
                cbinst1 = new java.awt.Checkbox();
                cbinst1.setName("cbinst1");
                cbinst1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                cbinst1.setBounds(45, 290, 240, 22);
                cbinst1.setForeground(java.awt.Color.white);
                cbinst1.setLabel("Most Loss");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return cbinst1;
    }

    /**
     * Return the cbinst2 property value.
     *
     * @return java.awt.Checkbox
     */
    private java.awt.Checkbox getcbinst2() {
        if (cbinst2 == null) {
            try {
                cbinst2 = new java.awt.Checkbox();
                cbinst2.setName("cbinst2");
                cbinst2.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                cbinst2.setBounds(45, 310, 240, 22);
                cbinst2.setForeground(java.awt.Color.white);
                cbinst2.setLabel("Most Avail Port Qty / Mkt OI");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return cbinst2;
    }

    /**
     * Return the cbinst3 property value.
     *
     * @return java.awt.Checkbox
     */
    private java.awt.Checkbox getcbinst3() {
        if (cbinst3 == null) {
            try {
                cbinst3 = new java.awt.Checkbox();
                cbinst3.setName("cbinst3");
                cbinst3.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                cbinst3.setBounds(45, 330, 240, 22);
                cbinst3.setForeground(java.awt.Color.white);
                cbinst3.setLabel("Most Avail Port Qty / Mkt Qty");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return cbinst3;
    }

    /**
     * Return the cbinst4 property value.
     *
     * @return java.awt.Checkbox
     */
    private java.awt.Checkbox getcbinst4() {
        if (cbinst4 == null) {
            try {
                cbinst4 = new java.awt.Checkbox();
                cbinst4.setName("cbinst4");
                cbinst4.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                cbinst4.setBounds(45, 350, 240, 22);
                cbinst4.setForeground(java.awt.Color.white);
                cbinst4.setLabel("Expire Date");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return cbinst4;
    }

    /**
     * Return the cbpd1 property value.
     *
     * @return java.awt.Checkbox
     */
    private java.awt.Checkbox getcbpd1() {
        // Product boxes sit in 20-pixel steps from y 160 to 220, under their label at y 140. cbpd4
        // is created here but added to the panel last.
        if (cbpd1 == null) {
            try {
                cbpd1 = new java.awt.Checkbox();
                cbpd1.setName("cbpd1");
                cbpd1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                cbpd1.setBounds(45, 160, 240, 22);
                cbpd1.setForeground(java.awt.Color.white);
                cbpd1.setLabel("Most Loss");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return cbpd1;
    }

    /**
     * Return the cbpd2 property value.
     *
     * @return java.awt.Checkbox
     */
    private java.awt.Checkbox getcbpd2() {
        if (cbpd2 == null) {
            try {
                cbpd2 = new java.awt.Checkbox();
                cbpd2.setName("cbpd2");
                cbpd2.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                cbpd2.setBounds(45, 180, 240, 22);
                cbpd2.setForeground(java.awt.Color.white);
                cbpd2.setLabel("Most Avail Port QTY/ Mkt OI");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return cbpd2;
    }

    /**
     * Return the cbpd3 property value.
     *
     * @return java.awt.Checkbox
     */
    private java.awt.Checkbox getcbpd3() {
        if (cbpd3 == null) {
            try {
                cbpd3 = new java.awt.Checkbox();
                cbpd3.setName("cbpd3");
                cbpd3.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                cbpd3.setBounds(45, 200, 240, 22);
                cbpd3.setForeground(java.awt.Color.white);
                cbpd3.setLabel("Most Market QTY");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return cbpd3;
    }

    /**
     * Return the cbpd4 property value.
     *
     * @return java.awt.Checkbox
     */
    private java.awt.Checkbox getcbpd4() {
        if (cbpd4 == null) {
            try {
                cbpd4 = new java.awt.Checkbox();
                cbpd4.setName("cbpd4");
                cbpd4.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                cbpd4.setBounds(45, 220, 240, 22);
                cbpd4.setForeground(java.awt.Color.white);
                cbpd4.setLabel("Margin rate");
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return cbpd4;
    }

    /**
     * Getter for property datacnt.
     *
     * @return Value of property datacnt.
     */
    public int getDatacnt() {
        // Stays 0 until the first successful sendRequest. With 0, the bound datacnt - 1 is -1, so
        // Enter and Down never advance rowIndex.
        return datacnt;
    }

    /**
     * Return the lbInstrumentSort property value.
     *
     * @return SmoothLabel
     */
    private SmoothLabel getlbInstrumentSort() {
        // Its component name "Label2" is also the constraint passed to add in initialize.
        if (lbInstrumentSort == null) {
            try {
                lbInstrumentSort = new SmoothLabel();
                lbInstrumentSort.setName("Label2");
                lbInstrumentSort.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                lbInstrumentSort.setText(" Instrument Sort By");
                lbInstrumentSort.setBackground(java.awt.Color.blue);
                lbInstrumentSort.setBounds(40, 270, 240, 20);
                lbInstrumentSort.setForeground(java.awt.Color.white);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return lbInstrumentSort;
    }

    /**
     * Return the lberr property value.
     *
     * @return SmoothLabel
     */
    private SmoothLabel getlberr() {
        // Full-width strip at y 510, hidden by initialize. Error paths make it visible and put the
        // message in its text.
        if (lberr == null) {
            try {
                lberr = new SmoothLabel();
                lberr.setName("lberr");
                lberr.setText("");
                lberr.setBackground(Color.red);
                lberr.setForeground(Color.yellow);
                lberr.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                lberr.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
                lberr.setBounds(-1, 510, 800, 23);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return lberr;
    }

    /**
     * Return the lbFcOption property value.
     *
     * @return SmoothLabel
     */
    private SmoothLabel getlbFcOption() {
        if (lbFcOption == null) {
            try {
                lbFcOption = new SmoothLabel();
                lbFcOption.setName("lbFcOption");
                lbFcOption.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                lbFcOption.setText(" Force Close Application Options");
                lbFcOption.setBackground(java.awt.Color.blue);
                lbFcOption.setBounds(40, 50, 240, 20);
                lbFcOption.setForeground(java.awt.Color.white);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return lbFcOption;
    }

    /**
     * Return the lbproduct property value.
     *
     * @return SmoothLabel
     */
    private SmoothLabel getlbproduct() {
        if (lbproduct == null) {
            try {
                lbproduct = new SmoothLabel();
                lbproduct.setName("lbproduct");
                lbproduct.setText(" Product Sort By");
                lbproduct.setBackground(java.awt.Color.blue);
                lbproduct.setForeground(java.awt.Color.white);
                lbproduct.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                lbproduct.setBounds(40, 140, 240, 20);
                lbproduct.setEnabled(true);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return lbproduct;
    }

    /**
     * Getter for property numPage.
     *
     * @return Value of property numPage.
     */
    public int getNumPage() {
        return numPage;
    }

    /**
     * Return the ProductSlipPageGrid property value.
     *
     * @return ScsGrid
     */
    private ScsGrid getProductSlipPageGrid() {
        // Placed at (320, 50), the same x the slippage editor adds to the column offset. It starts
        // with one row, and sendRequest and updateTableSlippage resize it.
        if (productSlipPageGrid == null) {
            try {
                productSlipPageGrid = new ScsGrid();
                productSlipPageGrid.setName("ProductSlipPageGrid");
                productSlipPageGrid.setHorizontalLines(false);
                productSlipPageGrid.setLineColor(Color.lightGray);
                // Each setting string is passed to ScsGrid as is. The column widths here are 250
                // and 150 pixels.
                String[] columnSettings = {"Product|LEFT|CENTER|250|false|true|false|VARIABLEWIDTH",
                            "Remain Slippage|RIGHT|CENTER|150|false|true|false|VARIABLEWIDTH"};
                productSlipPageGrid.setColumnSettings(columnSettings);
                productSlipPageGrid.setSelectedBlankRow(true);
                productSlipPageGrid.setRowSelectColor(java.awt.Color.white);
                productSlipPageGrid.setHeaderColor(java.awt.Color.white);
                productSlipPageGrid.setVerticalLines(false);
                productSlipPageGrid.setRowSelectBorderColor(java.awt.Color.black);
                productSlipPageGrid.setBounds(320, 50, 404, 120);
                productSlipPageGrid.setHeaderBackground(java.awt.Color.blue);
                productSlipPageGrid.setSelectedRow(-1);
                productSlipPageGrid.setCellSelectBorder(java.awt.Color.black);
                productSlipPageGrid.setVerticalScrollbar(false);
                productSlipPageGrid.setForeground(java.awt.Color.white);
                productSlipPageGrid.setNumberOfRows(1);
                productSlipPageGrid.setRowSelectFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
                productSlipPageGrid.setGridTextColor(java.awt.Color.white);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return productSlipPageGrid;
    }

    /**
     * Getter for property requestURL.
     *
     * @return Value of property requestURL.
     */
    public String getRequestURL() {
        return requestURL;
    }

    /**
     * Getter for property rowIndex.
     *
     * @return Value of property rowIndex.
     */
    public int getRowIndex() {
        return rowIndex;
    }

    /**
     * Getter for property sessionCheck.
     *
     * @return Value of property sessionCheck.
     */
    public String getSessionCheck() {
        return sessionCheck;
    }

    /**
     * Return the txtacc property value.
     *
     * @return TextFixLength
     */
    public TextFixLength gettxtacc() {
        // The account field accepts at most 10 characters through setMaxLength. Its getter is
        // public, unlike the other component getters.
        if (txtacc == null) {
            try {
                txtacc = new TextFixLength();
                txtacc.setName("txtacc");
                txtacc.setBackground(java.awt.Color.white);
                txtacc.setBounds(40, 20, 125, 23);
                txtacc.setMaxLength(10);
                txtacc.requestFocus();
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return txtacc;
    }

    /**
     * Return the txtSlippage property value.
     *
     * @return fs.ifisd.awt.TextPrice
     */
    private fs.ifisd.awt.TextPrice gettxtSlippage() {
        // The initial position (570, 70) equals 320 plus the 250-pixel first column width, and 70
        // is the y used for row 0 by the editor placement formula.
        if (txtSlippage == null) {
            try {
                txtSlippage = new fs.ifisd.awt.TextPrice();
                txtSlippage.setName("txtSlippage");
                txtSlippage.setLenghtDecimal(6);
                String[] listString = new String[0];
                txtSlippage.setListString(listString);
                txtSlippage.setLenghtInteger(6);
                char[] listChar = new char[0];
                txtSlippage.setListChar(listChar);
                txtSlippage.setBounds(570, 70, 150, 20);
            } catch (Throwable exception) {
                handleException(exception);
            }
        }
        return txtSlippage;
    }

    /**
     * Handle the given exception.
     *
     * @param exception java.lang.Throwable
     */
    private void handleException(Throwable exception) {
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }

    /**
     * Returns true for every key event and does nothing else.
     */
    public boolean handleKeyPressed(KeyEvent e) {
        return true;
    }

    /**
     * Initializes connections
     */
    private void initConnections() throws java.lang.Exception {
        // Every listener registration passes the same eventHandler. cbpd4 and the account field
        // are registered last, but that order has no effect on dispatch.
        gettxtacc().requestFocus();
        getcbfc1().addItemListener(eventHandler);
        getcbfc2().addItemListener(eventHandler);
        getcbpd1().addItemListener(eventHandler);
        getcbpd2().addItemListener(eventHandler);
        getcbpd3().addItemListener(eventHandler);
        getcbinst1().addItemListener(eventHandler);
        getcbinst2().addItemListener(eventHandler);
        getcbinst3().addItemListener(eventHandler);
        getcbinst4().addItemListener(eventHandler);
        getProductSlipPageGrid().addKeyListener(eventHandler);
        getProductSlipPageGrid().addMouseListener(eventHandler);
        getbtnexe().addMouseListener(eventHandler);
        gettxtSlippage().addKeyListener(eventHandler);
        gettxtSlippage().addMouseListener(eventHandler);
        getcbpd4().addItemListener(eventHandler);
        gettxtacc().addKeyListener(eventHandler);
    }

    /**
     * Initializes the panel.
     */
    private void initialize() {
        // Components are added by name. If anything in this block throws, the remaining adds and
        // initConnections are skipped, but the default settings after the catch still run.
        try {
            setName("CriteriaForceClosePanel");
            setBackground(java.awt.Color.black);
            setSize(800, 600);
            setEnableFocus(false);
            add(gettxtacc(), gettxtacc().getName());
            add(gettxtSlippage(), gettxtSlippage().getName());
            add(getProductSlipPageGrid(), getProductSlipPageGrid().getName());
            add(getlbFcOption(), getlbFcOption().getName());
            add(getcbfc1(), getcbfc1().getName());
            add(getcbfc2(), getcbfc2().getName());
            add(getlbproduct(), getlbproduct().getName());
            add(getcbpd1(), getcbpd1().getName());
            add(getcbpd2(), getcbpd2().getName());
            add(getcbpd3(), getcbpd3().getName());
            add(getlbInstrumentSort(), getlbInstrumentSort().getName());
            add(getcbinst1(), getcbinst1().getName());
            add(getcbinst2(), getcbinst2().getName());
            add(getcbinst3(), getcbinst3().getName());
            add(getcbinst4(), getcbinst4().getName());
            add(getbtnexe(), getbtnexe().getName());
            add(getlberr(), getlberr().getName());
            add(getcbpd4(), getcbpd4().getName());
            initConnections();
        } catch (Throwable exception) {
            handleException(exception);
        }
        gettxtSlippage().setBackground(Color.white);
        // Defaults: the first option in each group is checked, giving mode "2", product flag "1"
        // and instrument flag "1" if nothing changes.
        getcbfc1().setState(true);
        getcbpd1().setState(true);
        getcbinst1().setState(true);
        getlberr().setVisible(false);
        setSessionCheck("iFISd-1234567890");
        // The request URL is taken once here from the shared screen parameter.
        setRequestURL(IFisScreenParameter.getSelf().getNavigateURL());
        // The slippage editor starts hidden and disabled, and the button starts disabled.
        // disableComponent repeats part of this and moves focus to the account field.
        gettxtSlippage().setVisible(false);
        gettxtSlippage().setEnabled(false);
        getbtnexe().setEnabled(false);
        requestFocus();
        disableComponent();
        System.out.println("3");
    }

    protected void initScreenVariable() {
    }

    /**
     * Standalone display in a frame built with the no-argument constructor, so Execute has no
     * wizard to work with there.
     */
    public static void main(java.lang.String[] args) {
        try {
            java.awt.Frame frame = new java.awt.Frame();
            CriteriaForceClosePanel aCriteriaForceClosePanel;
            aCriteriaForceClosePanel = new CriteriaForceClosePanel();
            frame.add("Center", aCriteriaForceClosePanel);
            frame.setSize(aCriteriaForceClosePanel.getSize());
            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                };
            });
            frame.show();
            java.awt.Insets insets = frame.getInsets();
            // Grows the frame by its insets so the panel keeps its 800 by 600 size. For example, a
            // top inset of 30 gives a frame height of 630.
            frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.fisweb.order.screen.component.BaseOrderPanel");
            exception.printStackTrace(System.out);
        }
    }

    public void onLogin() {
    }

    public void onLogout() {
    }

    public void productSlipPageGrid_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        // When rowIndex is 0 or below, a key press moves the grid's row focus to row 1. rowIndex
        // itself is left unchanged.
        if (getRowIndex() < 1) {
            getProductSlipPageGrid().setRowFocus(1);
        }
    }

    /**
     * Shows the slippage editor over the clicked row when the click falls in the slippage column.
     */
    public void productSlipPageGrid_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
        // rowIndex follows the grid's row focus before the bounds test. With 3 rows, a focus of 3
        // gives 3 + 1 > 3, so the method returns.
        setRowIndex(getProductSlipPageGrid().getRowFocus());
        int y, x;
        if (getRowIndex() + 1 > getProductSlipPageGrid().getNumberOfRows()) {
            return;
        }

        // Mouse coordinates are relative to the grid, so adding the grid's location turns them
        // into panel coordinates. This lets them be compared with the editor's position.
        y = mouseEvent.getY() + getProductSlipPageGrid().getLocation().y;
        x = mouseEvent.getX() + getProductSlipPageGrid().getLocation().x;

        if (y >= getProductSlipPageGrid().getLocation().y
                    && y <= getProductSlipPageGrid().getLocation().y + getProductSlipPageGrid().getSize().height) {
            if (x >= getProductSlipPageGrid().getLocation().x
                        && x <= getProductSlipPageGrid().getLocation().x + getProductSlipPageGrid().getSize().width) {
                // The editor opens only when the click's panel x falls in the editor's current
                // horizontal span. For example, at x 570 with width 150, that span is 570 to 720.
                if (x >= gettxtSlippage().getLocation().x && x <= gettxtSlippage().getLocation().x + gettxtSlippage().getSize().width) {
                    // Rows are 20 pixels apart from y 70: rowIndex 2 places the editor at y 110.
                    // The editor then takes the cell text, with all of it selected.
                    gettxtSlippage().setLocation(320 + getProductSlipPageGrid().getColPositionX(1),
                            70 + 20 * getRowIndex());
                    gettxtSlippage().setText(getProductSlipPageGrid().getGridCell(getRowIndex(), 1));
                    gettxtSlippage().setVisible(true);
                    gettxtSlippage().setSelectionStart(0);
                    gettxtSlippage().setSelectionEnd(gettxtSlippage().getText().length());
                    gettxtSlippage().requestFocus();
                }
            }
        }
    }

    /**
     * Method to be called when try to requestFocus
     */
    public void requestFocus() {
        gettxtacc().requestFocus();
    }

    public void resetMessage() {
    }

    public void resize() {
    }

    /**
     * Send request to server
     */
    public void sendRequest() {
        // Request fields: the session check, the service name, the account, the applet's trader
        // id, and a count of "30".
        Hashtable ht = new Hashtable();
        ht.put("session_check", getSessionCheck());
        ht.put("service_name", "criteria_force_close");
        ht.put("account_id", getAccID());
        ht.put("trader_id", MsgManager.getInstance().getApplet().getTraderID());
        ht.put("count", "30");
        // Both branches end with a fresh list from createCtFcList. The else branch clears the old
        // one through setCtFcList(null) first.
        if (PlotterUtils.getCtFcList() == null) {
            PlotterUtils.createCtFcList();
        } else {
            PlotterUtils.setCtFcList(null);
            PlotterUtils.createCtFcList();
        }
        // Blanks every existing row before the response is read. After a failed request the grid
        // stays blank at its old row count.
        for (int i = 0; i < getProductSlipPageGrid().getNumberOfRows(); i++) {
            getProductSlipPageGrid().setGridCell(i, 0, "");
            getProductSlipPageGrid().setGridCell(i, 1, "");
        }
        gettxtSlippage().setVisible(false);
        // The same code 7 is passed to createContent and parseData. The parsed result holds
        // res_header and res_body.
        String tmp = PlotterUtils.createContent(7, ht);
        java.util.Vector v = PlotterUtils.httpPostRequest(getRequestURL(), tmp);
        Hashtable rs = PlotterUtils.parseData(7, v);
        Hashtable h = (Hashtable) rs.get("res_header");
        String st = (String) h.get("status");
        if (st.equals("ok")) {
            Vector b = (Vector) rs.get("res_body");
            String acc = (String) h.get("account_id");
            String page = (String) h.get("page");
            String np = (String) h.get("next_page");
            String lc = (String) h.get("count");
            setDatacnt(StringUtils.strToInt(lc));
            // The header hashtable becomes list element 0. Execute later adds mode and the two
            // sort flags to it.
            Hashtable htm1 = new Hashtable();
            htm1.put("account_id", acc);
            htm1.put("page", page);
            htm1.put("next_page", np);
            htm1.put("count", lc);
            setNumPage(StringUtils.strToInt(page));
            PlotterUtils.getCtFcList().addElement(htm1);
            // Each body element i becomes list element i + 1 and grid row i. The server's count
            // decides how many body elements are read.
            int cnt = StringUtils.strToInt(lc);
            // With a count of 0 the grid keeps its earlier row count, with its cells cleared above.
            if (cnt > 0) {
                getProductSlipPageGrid().setNumberOfRows(cnt);
                Underlying[] u = UnderlyingTable.getUnderlyingTable();
                for (int i = 0; i < cnt; i++) {
                    Hashtable l = (Hashtable) b.elementAt(i);
                    Hashtable htm2 = new Hashtable();
                    int uidx = StringUtils.strToInt((String) l.get("underlying_index"));
                    // underlying_index is 1-based into the underlying table: index 1 reads u[0].
                    String uidn = u[uidx - 1].getIdentity();
                    String pd = (String) l.get("product");
                    String slip_r = (String) l.get("slippage_rate");
                    String slip_m = (String) l.get("slippage_amount");
                    String pcslip = (String) l.get("percent_slippage");
                    // The index is stored back as text built from the parsed int, so " 3" and "3"
                    // both become "3".
                    htm2.put("underlying_index", "" + uidx);
                    htm2.put("product", pd);
                    htm2.put("slippage_rate", slip_r);
                    htm2.put("slippage_amount", slip_m);
                    htm2.put("percent_slippage", pcslip);
                    PlotterUtils.getCtFcList().addElement(htm2);

                    // Column 0 shows the underlying identity plus OPTIONS when the product trims
                    // to "O", and FUTURES for any other value. For example, " O " gives OPTIONS
                    // and "F" gives FUTURES.
                    getProductSlipPageGrid().setGridCell(i, 0, uidn + " " + (pd.trim().equals("O") ? "OPTIONS" : "FUTURES"));
                    getProductSlipPageGrid().setGridCell(i, 1, slip_r);
                }

            }
        } else {
            // The label shows the status text. When the reason is err0, it shows "err0 : No
            // Data!!!" instead.
            getlberr().setVisible(true);
            String str = (String) h.get("reason");
            if (str.equals("err0")) {
                st = str + " : No Data!!!";
            }
            getlberr().setText(st);
        }
    }

    /**
     * Set the user trading account
     *
     * @param newAccID
     */
    public void setAccID(String newAccID) {
        // Writes the accID field inherited from BaseOrderPanel, which getAccID reads back.
        accID = newAccID;
    }

    /**
     * Setter for property datacnt.
     *
     * @param newDatacnt New value of property datacnt.
     */
    public void setDatacnt(int newDatacnt) {
        datacnt = newDatacnt;
    }

    /**
     * Setter for property numPage.
     *
     * @param newNumPage New value of property numPage.
     */
    public void setNumPage(int newNumPage) {
        numPage = newNumPage;
    }

    public void setRepaint(boolean r) {
    }

    /**
     * Setter for property requestURL.
     *
     * @param newRequestURL New value of property requestURL.
     */
    public void setRequestURL(String newRequestURL) {
        requestURL = newRequestURL;
    }

    /**
     * Setter for property rowIndex.
     *
     * @param newRowIndex New value of property rowIndex.
     */
    public void setRowIndex(int newRowIndex) {
        rowIndex = newRowIndex;
    }

    /**
     * Setter for property sessionCheck.
     *
     * @param newSessionCheck New value of property sessionCheck.
     */
    public void setSessionCheck(String newSessionCheck) {
        sessionCheck = newSessionCheck;
    }

    /**
     * Enter reads the account and runs the viewer and account checks, then acts on the current
     * user's authorize code. 0 enables the panel and loads the products, 1 reports no
     * authorization, 2 reports an invalid account, and other codes do nothing. Exceptions from
     * this step are shown in the error label and disable the panel.
     */
    public void txtacc_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        // Any key in the account field hides the error label, even before Enter is checked.
        getlberr().setVisible(false);
        if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            this.setAccID(gettxtacc().getText());
            // An empty account shows a prompt and returns before the account checks run.
            if (this.getAccID() == null || this.getAccID().length() == 0) {
                getlberr().setVisible(true);
                getlberr().setText("Please Enter Account.");
                gettxtacc().requestFocus();
                return;
            } else {
                // The authorize code read next comes from the current user obtained after these
                // two calls.
                getOrderScreen().checkViewerAuthorization(getAccID());
                getOrderScreen().checkValidAccount(getAccID());
            }
            try {
                User u = getOrderScreen().getApplet().getMsgM().getCurrentUser();
                switch (u.getAuthorizeCode()) {
                    case 0:
                        getlberr().setText("");
                        getlberr().setVisible(false);
                        enableComponent();
                        sendRequest();
                        break;
                    case 1:
                        getlberr().setVisible(true);
                        getlberr().setText("No Authorized to view " + u.getAccName() + " . AO is " + u.getAoID());
                        gettxtacc().requestFocus();
                        break;
                    case 2:
                        getlberr().setVisible(true);
                        getlberr().setText("Invalid Account ID.");
                        gettxtacc().requestFocus();
                        break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                getlberr().setVisible(true);
                getlberr().setText("Error: " + ex.toString());
                disableComponent();
            }
        }

    }

    /**
     * Enter saves the edit and moves down one row. Up and Down move the editor one row without
     * saving the text. Each branch rebuilds the editor at the new row with its text fully
     * selected.
     */
    public void txtSlippage_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
                getProductSlipPageGrid().setGridCell(getRowIndex(), 1,
                        gettxtSlippage().getText().length() == 0 ? "" : gettxtSlippage().getText());
                // The row stops at the last data row. For example, with datacnt 3 and rowIndex 2,
                // Enter saves row 2 and stays there.
                if (getRowIndex() < getDatacnt() - 1) {
                    setRowIndex(getRowIndex() + 1);
                }
                // updateTableSlippage reads the grid's row focus, which still points at the edited
                // row because setRowFocus runs after it. The editor text is also still the value
                // just entered.
                updateTableSlippage();
                getProductSlipPageGrid().setRowFocus(getRowIndex());

                // Refilled from the rebuilt grid, so after Enter it shows the next row's stored
                // rate.
                gettxtSlippage().setText(getProductSlipPageGrid().getGridCell(getRowIndex(), 1));
                gettxtSlippage().setLocation(320 + getProductSlipPageGrid().getColPositionX(1),
                        70 + 20 * getRowIndex());
                gettxtSlippage().setVisible(true);
                gettxtSlippage().setSelectionStart(0);
                gettxtSlippage().setSelectionEnd(gettxtSlippage().getText().length());
                gettxtSlippage().requestFocus();
                break;
            case KeyEvent.VK_UP:
                // Up stops at row 0. The text typed for the row being left is dropped unless Enter
                // was pressed first.
                if (getRowIndex() > 0) {
                    setRowIndex(getRowIndex() - 1);
                }
                getProductSlipPageGrid().setRowFocus(getRowIndex());

                gettxtSlippage().setVisible(true);
                gettxtSlippage().setText(getProductSlipPageGrid().getGridCell(getRowIndex(), 1));
                gettxtSlippage().setLocation(320 + getProductSlipPageGrid().getColPositionX(1),
                        70 + 20 * getRowIndex());
                gettxtSlippage().setSelectionStart(0);
                gettxtSlippage().setSelectionEnd(gettxtSlippage().getText().length());
                gettxtSlippage().requestFocus();
                break;
            case KeyEvent.VK_DOWN:
                // Down uses the same datacnt - 1 bound as Enter.
                if (getRowIndex() < getDatacnt() - 1) {
                    setRowIndex(getRowIndex() + 1);
                }
                getProductSlipPageGrid().setRowFocus(getRowIndex());

                gettxtSlippage().setVisible(true);

                gettxtSlippage().setText(getProductSlipPageGrid().getGridCell(getRowIndex(), 1));
                gettxtSlippage().setLocation(320 + getProductSlipPageGrid().getColPositionX(1),
                        70 + 20 * getRowIndex());
                gettxtSlippage().setSelectionStart(0);
                gettxtSlippage().setSelectionEnd(gettxtSlippage().getText().length());
                gettxtSlippage().requestFocus();
                break;
            default:
                break;
        }
    }

    public void txtSlippage_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
        // A click on the editor selects all its text, so typing replaces the value.
        gettxtSlippage().setSelectionStart(0);
        gettxtSlippage().setSelectionEnd(gettxtSlippage().getText().length());
        gettxtSlippage().requestFocus();
    }

    /**
     * The update hooks here have empty bodies. Grid cells change only in sendRequest,
     * updateTableSlippage and the Enter branch of txtSlippage_KeyPressed.
     */
    public void update(java.util.Observable msg) {
    }

    public void updateBsctByTime(java.lang.Object[] updatedBsctObj) {
    }

    public void updateBsctSometimes(java.lang.Object[] updatedBsctObj) {
    }

    /**
     * Rebuilds the force close list with the edited slippage rate of the focused row
     * and refills the grid from it.
     */
    public void updateTableSlippage() {
        // Grid row r matches list element r + 1, so a focus of 0 edits element 1.
        int r = getProductSlipPageGrid().getRowFocus();
        String slip = gettxtSlippage().getText().trim();
        Vector vSlip = PlotterUtils.getCtFcList();
        Vector v = new Vector();
        for (int i = 0; i < vSlip.size(); i++) {
            Hashtable th = (Hashtable) vSlip.get(i);

            // Element 0 is reused as the same header object, so its keys, including any added by
            // Execute, carry over.
            if (i == 0) {
                v.addElement(th);
            } else {
                String uidx = (String) th.get("underlying_index");
                String pd = (String) th.get("product");
                String slip_r = (String) th.get("slippage_rate");
                String slip_m = (String) th.get("slippage_amount");
                String pcslip = (String) th.get("percent_slippage");
                if (i == r + 1) {
                    slip_r = slip;
                }
                // Each product row is copied into a new hashtable holding only these five keys.
                // Only the focused row receives the edited rate.
                Hashtable hm = new Hashtable();
                hm.put("underlying_index", uidx);
                hm.put("product", pd);
                hm.put("slippage_rate", slip_r);
                hm.put("slippage_amount", slip_m);
                hm.put("percent_slippage", pcslip);
                v.addElement(hm);
            }

        }
        PlotterUtils.setCtFcList(v);
        // Cells are cleared over the old row count before the grid is resized.
        for (int i = 0; i < getProductSlipPageGrid().getNumberOfRows(); i++) {
            getProductSlipPageGrid().setGridCell(i, 0, "");
            getProductSlipPageGrid().setGridCell(i, 1, "");
        }
        // The list size includes the header element, so the grid ends up one row longer than the
        // product count. For example, 3 products give a list of size 4 and 4 rows, with the last
        // row blank.
        getProductSlipPageGrid().setNumberOfRows(PlotterUtils.getCtFcList().size());
        Underlying[] u = UnderlyingTable.getUnderlyingTable();
        for (int i = 1; i < PlotterUtils.getCtFcList().size(); i++) {
            Hashtable l = (Hashtable) PlotterUtils.getCtFcList().get(i);
            int uidx = StringUtils.strToInt((String) l.get("underlying_index"));
            // Column 0 is refilled with the identity alone, without the OPTIONS or FUTURES suffix
            // that sendRequest adds.
            String uidn = u[uidx - 1].getIdentity();

            String slip_r = (String) l.get("slippage_rate");
            getProductSlipPageGrid().setGridCell(i - 1, 0, uidn);
            getProductSlipPageGrid().setGridCell(i - 1, 1, slip_r);
        }

    }
}
