/*
 * Shows a login dialog that collects a login name, a password and a timer value and, when the
 * version string does not start with 'T', an optional PIN and a "Remember My PC" checkbox, then
 * copies them into the current user held by MsgManager. Every component is built lazily by a
 * getter that caches it in a field; initialize assembles the panel, wires listeners, centres the
 * dialog, reads the version, resets the fields and enlarges the layout when the extra rows are
 * enabled. Key presses reach three listener objects: IvjEventHandler moves focus between fields,
 * TextFieldEventHandler validates on Enter, and ButtonEventHandler handles the OK, Cancel and
 * config buttons. A verified OK ends in updateUser, which fills the user and hides the dialog.
 * Field versionfull must be set before clearFields or any handler runs, since they all call
 * charAt(0) on it.
 */
package fws.ifisd.base.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.MainFrame;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.screen.component.ImageButton;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;

/**
 * Modal AWT dialog whose controls sit at absolute positions on a null-layout panel; its behaviour
 * branches on the first character of the applet's version string and on flags from
 * IFisScreenParameter.
 */
public class LoginDialog extends BaseDialog {
  /*textfiled监听实现*/
  class TextFieldEventHandler implements java.awt.event.KeyListener {
    public void keyTyped(KeyEvent e) {}

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent e) {
      // Escape, Enter and Shift+Tab handling all live in doTextFieldKeyPressed, so this listener
      // does nothing on its own.
      doTextFieldKeyPressed(e);
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent e) {}
  };

  /*按钮监听事件实现*/
  class ButtonEventHandler implements java.awt.event.KeyListener, java.awt.event.ActionListener {
    public void keyTyped(KeyEvent e) {}

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent e) {
      doButtonKeyPressed(e);
    }

    /* (non-Javadoc)
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent e) {}

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
      // The action source is the button that fired, so the cast to Component holds for every
      // button this handler is registered on.
      doButtonEvent((java.awt.Component) e.getSource());
    }
  };
  /**
   * Shared by every field it is registered on; it keeps no state, so one instance is enough.
   */
  private TextFieldEventHandler textFieldEventHandler = new TextFieldEventHandler();
  private ButtonEventHandler buttonEventHandler = new ButtonEventHandler();
  private java.awt.Panel ivjContentsPane = null;
  /**
   * These component fields stay null until their getter is first called, so code in this class
   * reaches them through the getters rather than reading the fields directly.
   */
  private TextFixLength ivjloginField = null;
  private TextFixLength ivjpasswdField = null;
  private TextFixLength ivjtimerField = null;
  private java.awt.Button ivjokButton = null;
  private java.awt.Button ivjcancelButton = null;

  /**
   * Handles window closing, checkbox changes and per-field arrow and Tab navigation; it is
   * registered on the same fields as textFieldEventHandler, so one key press runs both.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  /**
   * Records the last button chosen by doButtonEvent or clearFields; the class only writes it, and
   * getActiveComponent returns it.
   */
  private java.awt.Component activeComponent = null;
  private java.lang.String loginName = "";
  private java.lang.String passwd = "";
  /**
   * Fallback for updateUser when the timer field is blank; it stays -1 unless doTextFieldEvent
   * parses a number from the timer field.
   */
  private long timer = -1;
  public static final int LOGIN_DIALOG_WELCOME = 1;
  public static final int LOGIN_DIALOG_STATUS = 2;
  private java.awt.Label ivjloginStatusLabel = null;
  private ImageButton ivjPicBackground = null;

  /**
   * Dispatches on the event source by identity; each match goes through a connEtoC wrapper so that
   * any Throwable from the handler goes to handleException.
   */
  class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.WindowListener, java.awt.event.ItemListener {
    public void keyPressed(java.awt.event.KeyEvent e) {
        // Each getter creates its component on first call, so these comparisons also build the PIN
        // field and token checkbox even in versions that never show them.
        if (e.getSource() == LoginDialog.this.getloginField())
            connEtoC1(e);
        if (e.getSource() == LoginDialog.this.getpasswdField())
            connEtoC3(e);
        if (e.getSource() == LoginDialog.this.gettimerField())
            connEtoC4(e);
        if (e.getSource() == LoginDialog.this.getPinText())
            connEtoC5(e);
        if (e.getSource() == LoginDialog.this.getSavePCTokenCheckBox())
          connEtoC8(e);
    }

    public void keyReleased(KeyEvent e) {}

    public void keyTyped(KeyEvent e) {}

    public void windowActivated(java.awt.event.WindowEvent e) {}

    public void windowClosed(java.awt.event.WindowEvent e) {}

    /**
     * Closing the window by its frame control clears the fields and hides the dialog instead of
     * disposing it.
     */
    public void windowClosing(java.awt.event.WindowEvent e) {
        if (e.getSource() == LoginDialog.this)
            connEtoC2(e);
    }

    public void windowDeactivated(java.awt.event.WindowEvent e) {}

    public void windowDeiconified(java.awt.event.WindowEvent e) {}

    public void windowIconified(java.awt.event.WindowEvent e) {}

    public void windowOpened(java.awt.event.WindowEvent e) {}

    /**
     * Only the save-PIN and save-token checkboxes have this item listener, and only when
     * initialize added them to the panel.
     */
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource() == LoginDialog.this.getsaveCheckBox()) {
            saveCheckBox_ItemStateChanged(e);
        }
        if (e.getSource() == LoginDialog.this.getSavePCTokenCheckBox()) {
          saveTokenCheckBox_ItemStateChanged(e);
      }
    }
  };

  /**
   * @param itemEvent
   */
  public void saveCheckBox_ItemStateChanged(ItemEvent itemEvent) {
    // For a version starting with 'T' the PIN row is not shown, so toggling is ignored; otherwise
    // unticking clears the PIN and ticking moves focus into it.
    if (versionfull.charAt(0) != 'T') {
      setPinEnable(getsaveCheckBox().getState());
      if (!getsaveCheckBox().getState()) {
        getPinText().setText("");
      }
      else {
        getPinText().requestFocus();
      }
    }
  }

  /**
   * @param itemEvent
   */
  public void saveTokenCheckBox_ItemStateChanged(ItemEvent itemEvent) {
  }

  /**
   * @param enable
   */
  private void setPinEnable(boolean enable) {
    // Disabled PIN field is greyed out so the user sees it will not be used; the colour is the
    // only visual change besides the enabled flag.
    getPinText().setEnabled(enable);
    if (enable)
      getPinText().setBackground(java.awt.Color.white);
    else
      getPinText().setBackground(java.awt.Color.gray);
  }

  /**
   * LoginDialog constructor comment.
   * @param parent java.awt.Frame
   */
  public LoginDialog(Frame parent) {
    // initialize reads the applet through getApplet(), which this constructor leaves unset; the
    // constructor that takes an applet assigns it before initialize runs.
    super(parent);
    initialize();
  }

  /**
   * LoginDialog constructor comment.
   * @param parent java.awt.Frame
   * @param title java.lang.String
   */
  public LoginDialog(java.awt.Frame parent, java.lang.String title) {
    // Delegates with modal set to true.
    this(parent, title, true);
  }

  /**
   * LoginDialog constructor comment.
   * @param parent java.awt.Frame
   * @param title java.lang.String
   * @param modal boolean
   */
  public LoginDialog(java.awt.Frame parent, java.lang.String title,
      boolean modal) {
    // Runs the same setup as every other constructor through initialize.
    super(parent, title, modal);
    initialize();
  }

  /**
   * web Start functionality
   * @param parent java.awt.Frame
   * @param title java.lang.String
   * @param modal boolean
   */
  public LoginDialog(java.awt.Frame parent, java.lang.String title,
      boolean modal, java.applet.Applet applet) {
    super(parent, title, modal);
    // Must be assigned before initialize, because initialize reads the version and clearFields
    // reads the timer through getApplet().
    this.applet = applet;
    initialize();
  }

  /**
   * LoginDialog constructor comment.
   * @param parent java.awt.Frame
   * @param modal boolean
   */
  public LoginDialog(java.awt.Frame parent, boolean modal) {
    // Uses the fixed title "Login Dialog", which initialize then replaces with its own title.
    this(parent, "Login Dialog", modal);
  }

  /**
   * Resets the dialog for a new attempt: empties login and password, resets the PIN row and the
   * saved-token state when the PIN row is in use, refills the timer, and puts focus on the login
   * field.
   */
  public void clearFields() {
    getloginField().setText("");
    getpasswdField().setText("");

    // The PIN and token state is only reset when the PIN row is shown and the version does not
    // start with 'T'; otherwise those controls keep their values.
    if (IFisScreenParameter.getSelf().isShowSavePinDialog() && versionfull.charAt(0) != 'T') {
      getPinText().setText("");
      // The save-PIN tick returns to the configured default each time, not to the user's last
      // choice.
      getsaveCheckBox().setState(IFisScreenParameter.getSelf().isDefaultSavePin());
      setPinEnable(getsaveCheckBox().getState());
      try {
        // A relative name, so the file is looked up in the process working directory; if it is
        // missing the message below is printed and savepctoken keeps its previous value.
        java.io.File fi = new java.io.File(STATE_CNF_FILE);
        if (fi.exists()) {
          String line = null;
          String name = null;
          String value = null;
          int pos = -1;
          java.io.FileInputStream fis = new java.io.FileInputStream(fi);
          java.io.InputStreamReader isr = new java.io.InputStreamReader(fis);
          java.io.BufferedReader br = new java.io.BufferedReader(isr);

          // Parses simple name=value lines; only the key savepctoken (any case) is used, and a
          // later line overrides an earlier one.
          while ( (line = br.readLine()) != null) {
            IFisdSystem.println("line = " + line);
            // Everything from the first '#' onward is a comment; e.g. "savepctoken = TRUE # x"
            // becomes "savepctoken = TRUE".
            pos = line.indexOf("#");
            if (pos >= 0) {
              line = line.substring(0, pos).trim();
            }
            if (line.equalsIgnoreCase("")) {
              continue;
            }

            // Lines without '=' are skipped, as are those whose name is blank after trimming.
            pos = line.indexOf("=");
            if (pos < 0) {
              continue;
            }

            name = line.substring(0, pos);
            // With the example above, name trims to "savepctoken" and value to "TRUE", which
            // equalsIgnoreCase matches, so savepctoken becomes true; any other non-blank value
            // sets it false.
            value = line.substring(pos + 1, line.length());
            if (name.trim().equalsIgnoreCase(""))
              continue;
            name = name.trim();

            if (value.trim().equalsIgnoreCase("")) {
              value = null;
            }
            else {
              value = value.trim();
            }

            if (name.equalsIgnoreCase("savepctoken")) {
              if (value.equalsIgnoreCase("true")) {
                savepctoken = true;
              }
              else {
                savepctoken = false;
              }
            }
          }
          // Closing the reader also closes the underlying stream and file.
          br.close();
        }
        else {
          System.out.println("Cann't File " + STATE_CNF_FILE);
        }
      }
      catch (Exception ex) {      
        // Any failure while opening or reading is printed and the remaining lines are skipped;
        // savepctoken keeps whatever was set before the failure.
        ex.printStackTrace();
      }
      // The token checkbox mirrors the file only when its row is enabled; savepctoken is static,
      // so the value is shared with any other dialog instance.
      if (IFisScreenParameter.getSelf().isShowSavePCTokenDialog())
        getSavePCTokenCheckBox().setState(savepctoken);
    }
    // A timer other than -1 from the applet's key mapping wins; otherwise both remaining branches
    // write "720", so the version check does not change the result.
    if (((MainApplet) getApplet()).getMappingFuncKey().getTimer() != -1)
      gettimerField().setText(String.valueOf(((MainApplet) getApplet()).
          getMappingFuncKey().getTimer()));
    else if (((MainApplet) getApplet()).getVersion().charAt(0) == 'I')
      gettimerField().setText(String.valueOf(720L));
    else
      gettimerField().setText(String.valueOf(720L));
    // Focus starts on the login field while the active button is recorded as Cancel.
    getloginField().requestFocus();
    setActiveComponent(getcancelButton());
  }

  /**
   * The re-login flag is consumed here: the message shows once and the flag resets, so the next
   * call hides the label.
   */
  public void clearLoginStatusLabel() {
      if(isMsgTrickReLog()){
          getloginStatusLabel().setText("Session close or Duplicate login");
          setMsgTrickReLog(false);
          getloginStatusLabel().setVisible(true);
      }else{
          getloginStatusLabel().setText("");
          getloginStatusLabel().setVisible(false);
      }
  }

  /**
   * Same effect as Cancel: fields are reset before hiding so the next display starts empty.
   */
  public void closeDialog() {
    clearFields();
    setVisible(false);
  }

  /**
   * Each connEtoC wrapper calls one key or window handler inside a catch of Throwable;
   * handleException has an empty body, so an exception there is dropped and the event loop
   * continues.
   */
  private void connEtoC1(KeyEvent keyEvent) {
    try {
      loginField_KeyPressed(keyEvent);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Window-closing wrapper; see the note on connEtoC1.
   */
  private void connEtoC2(java.awt.event.WindowEvent windowEvent) {
    try {
      loginDialog_WindowClosing(windowEvent);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Password-field wrapper; see the note on connEtoC1.
   */
  private void connEtoC3(KeyEvent keyEvent) {
    try {
      passwdField_KeyPressed(keyEvent);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Timer-field wrapper; see the note on connEtoC1.
   */
  private void connEtoC4(KeyEvent keyEvent) {
    try {
      timerField_KeyPressed(keyEvent);
    }
    catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * PIN-field wrapper; see the note on connEtoC1.
   */
  private void connEtoC5(KeyEvent keyEvent) {
    try {
      PinText_KeyPressed(keyEvent);
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * @param keyEvent
   */
  private void connEtoC8(KeyEvent keyEvent) {
    // SaveTokenCheckBox_KeyPressed has an empty body, so key presses on the token checkbox have no
    // effect here.
    try {
       SaveTokenCheckBox_KeyPressed(keyEvent);
    }
    catch (java.lang.Throwable ivjExc) {
       handleException(ivjExc);
    }
  }

  /**
   * Overrides dispose with an empty body, so calling dispose on this dialog does nothing; it is
   * only ever hidden with setVisible(false).
   */
  public void dispose() {
  }

  /**
   * Common action for buttons and for Enter; source is the component that fired, which for a
   * version starting with 'T' can also be the password field.
   */
  private void doButtonEvent(java.awt.Component source) {

    if (source == null) {
      return;
    }

    // OK is recorded as active before the checks, so Cancel leaves it as OK while config replaces
    // it.
    setActiveComponent(getokButton());

    // A verified source submits: updateUser copies the fields to the current user and hides the
    // dialog when the input is accepted.
    if (verifySource(source)) {
      setActiveComponent(getokButton());
      updateUser();
    }
    else if (source.getName() == getcancelButton().getName()) {
      clearFields();
      setVisible(false);
    }
    else if (source.getName() == getconfigButton().getName()) {
      // Hides the login dialog before asking the main frame to open its URL configuration dialog.
      setActiveComponent(getconfigButton());
      setVisible(false);
      ((fws.ifisd.applet.MainApplet)getApplet()).getMainFrame().openURLConfigDialog();

      }
  }

  /**
   * Button key handling: Enter acts like a click, Escape clears and hides, and Shift+Tab, Up or
   * Left move focus backwards; any other key sends focus to Cancel and is consumed.
   */
  private void doButtonKeyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      doButtonEvent(e.getComponent());
    }
    else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      clearFields();
      setVisible(false);
    }
    else if ( (e.getKeyCode() == KeyEvent.VK_TAB && e.getModifiers() ==
        InputEvent.SHIFT_MASK)
        || (e.getKeyCode() == KeyEvent.VK_UP)
        || (e.getKeyCode() == KeyEvent.VK_LEFT)) {
      if (e.getSource() == getokButton()) {
        // Going back from OK lands on the timer field, or on the PIN field when the PIN row is
        // shown and save PIN is ticked.
        if (versionfull.charAt(0) == 'T') {
          gettimerField().requestFocus();
        }
        else if (IFisScreenParameter.getSelf().isShowSavePinDialog()) {
	        if (getsaveCheckBox().getState())
	          getPinText().requestFocus();
	        else
	          gettimerField().requestFocus();
	      }
	      else
	        gettimerField().requestFocus();
      }
      else if (e.getSource() == getcancelButton()) {
        getokButton().requestFocus();
      }
      // Consumed so the default focus traversal does not move focus a second time.
      e.consume();
    }
    else {
      // Plain Tab, Down and Right all reach this branch; from Cancel they keep focus on Cancel,
      // and from config they move to Cancel.
      getcancelButton().requestFocus();
      e.consume();
    }
  }

  /**
   * Validation run when Enter is pressed in a text field; it updates the status label and chooses
   * where focus goes next.
   */
  private void doTextFieldEvent(ComponentEvent e) {
    java.awt.Component comp = e.getComponent();
    boolean flag = false;

    // The timer value is parsed from the trimmed text; e.g. "30" sets timer to 30 and moves focus
    // on.
    if (comp == gettimerField()) {
      String timeS = gettimerField().getText().trim();
      try {
        setTimer(Long.parseLong(timeS));
        gettimerField().transferFocus();
        getloginStatusLabel().setText("");
      }
      catch (NumberFormatException ex) {
        // e.g. "abc" shows "Invalid Time Value [abc]" and resets the field to "0", while timer
        // keeps its earlier value because setTimer was not reached.
        getloginStatusLabel().setText("   Invalid Time Value [" + timeS + "]");
        gettimerField().setText("0");
      }
      // Whatever the parse result, focus ends on OK.
      getokButton().requestFocus();
    }
    else {
      TextField tf = (TextField) e.getComponent();
      // An empty field sets flag, which skips truncation and focus transfer below so the user
      // stays on the empty field.
      if (Compare.equals(tf.getText(), "")) {
        flag = true;
        if (tf.equals(getloginField())) {
          getloginStatusLabel().setText("Please input Login Name !!!");
          tf.requestFocus();
        }
        else if (tf.equals(getpasswdField())) {
          getloginStatusLabel().setText("Please input Password !!!");
          tf.requestFocus();
        }
        else if (tf.equals(getPinText())) {
          // An empty PIN is only an error while save PIN is ticked; otherwise focus moves straight
          // to OK.
          if (getsaveCheckBox().getState()) {
            getloginStatusLabel().setText("Please input Pin !!!");
            tf.requestFocus();
          }
          else {
            getokButton().requestFocus();
          }
        }
      }
      else {
        getloginStatusLabel().setText("");
      }

      if (!flag) {
        String str = tf.getText();
        // Input over 10 characters is cut to its first 10, e.g. "ABCDEFGHIJKL" becomes
        // "ABCDEFGHIJ", and a message says so.
        if (str.length() > 10) {
          getloginStatusLabel().setText("Length of input is over 10.");
          tf.setText("");
          tf.setText(str.substring(0, 10));
        }
        else
          getloginStatusLabel().setText("");

        boolean forcefocus = false;

        // forcefocus marks that focus was moved explicitly, so the default transfer at the end is
        // skipped.
        if (e.getComponent().getName() == getpasswdField().getName()) {
          // For a version starting with 'T', Enter in the password field submits at once; the
          // label visibility is settled here because the return skips the final step.
          if (versionfull.charAt(0) == 'T') {
            if (getloginStatusLabel().getText().trim().equalsIgnoreCase(""))
              getloginStatusLabel().setVisible(false);
            else
              getloginStatusLabel().setVisible(true);
            doButtonEvent(e.getComponent());
            return;
          }
          // When the PIN row is shown and save PIN is ticked, focus jumps to the PIN field instead
          // of the next component.
          if (IFisScreenParameter.getSelf().isShowSavePinDialog()) {
	          if (getsaveCheckBox().getState()) {
	            getPinText().requestFocus();
	            forcefocus = true;
	          }
	        }
	      }
	      else if (e.getComponent().getName() == getloginField().getName()) {
	        if (versionfull.charAt(0) != 'T') {
	          // For versions not starting with 'T' the login text is replaced with the result of
	          // OrderControlFunction.accountPadding.
	          tf.setText(OrderControlFunction.accountPadding(tf.getText()));
	        }
        }
        // Enter in the PIN field always moves focus to OK.
        if (e.getComponent().getName() == getPinText().getName()) {
          getokButton().requestFocus();
          forcefocus = true;
        }

        // Falls back to AWT's focus order, which moves to the next focusable component.
        if (!forcefocus)
        comp.transferFocus();
      }
    }

    // The label is shown only when it holds non-blank text, so clearing the text also hides it.
    if (getloginStatusLabel().getText().trim().equalsIgnoreCase(""))
      getloginStatusLabel().setVisible(false);
    else
      getloginStatusLabel().setVisible(true);
  }

  /**
   * Shift+Tab or Up in any text field is consumed and sets the login-name prompt; Enter runs
   * validation; Escape clears and hides; other keys reach the field unchanged.
   */
  private void doTextFieldKeyPressed(KeyEvent e) {
    if ( (e.getKeyCode() == KeyEvent.VK_TAB && e.getModifiers() ==
        InputEvent.SHIFT_MASK) ||
        (e.getKeyCode() == KeyEvent.VK_UP)) { //shift-tab
      // Consuming stops AWT's backward traversal; the focus move itself comes from the
      // IvjEventHandler handler for that field.
      e.consume();
      getloginStatusLabel().setText("Please input Login Name !!!");
    }
    else if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      doTextFieldEvent(e);
      e.consume();
    }
    else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      clearFields();
      setVisible(false);
    }
  }

  /**
   * Returns the active component
   * @return java.awt.Component
   * Returns the active jbutton
   */
  public java.awt.Component getActiveComponent() {
    return activeComponent;
  }

  /**
   * Returns the applet
   * @return java.applet.Applet
   */
  public java.applet.Applet getApplet() {
    return applet;
  }

  /**
   * Return the autoLogoutLabel property value.
   * @return java.awt.Label
   */
  private java.awt.Label getautoLogoutLabel() {
    // Created on first call and cached; the bounds are absolute because the content panel uses a
    // null layout.
    if (ivjautoLogoutLabel == null) {
      try {
        ivjautoLogoutLabel = new java.awt.Label();
        ivjautoLogoutLabel.setName("autoLogoutLabel");
        ivjautoLogoutLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjautoLogoutLabel.setAlignment(java.awt.Label.RIGHT);
        ivjautoLogoutLabel.setText("Auto Logout in");
        ivjautoLogoutLabel.setBounds(72, 172, 99, 23);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjautoLogoutLabel;
  }

  /**
   * Placeholder for the builder data; does nothing.
   */
  private static void getBuilderData() {
    return;
  }

  /**
   * Return the cancelButton property value.
   * @return java.awt.Button
   */
  private java.awt.Button getcancelButton() {
    // Cancel sits at the right end of the bottom row; initialize moves it down when the PIN or
    // token rows are added.
    if (ivjcancelButton == null) {
      try {
        ivjcancelButton = new java.awt.Button();
        ivjcancelButton.setName("cancelButton");
        ivjcancelButton.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjcancelButton.setBounds(319, 213, 60, 23);
        ivjcancelButton.setLabel("Cancel");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjcancelButton;
  }

  /**
   * Return the configButton property value.
   * @return java.awt.Button
   */
  private java.awt.Button getconfigButton() {
       // Its name "chahgeURLButton" is what doButtonEvent compares against to open the URL
       // configuration dialog.
       if (ivjconfigButton == null) {
         try {
           ivjconfigButton = new java.awt.Button();
           ivjconfigButton.setName("chahgeURLButton");
           ivjconfigButton.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
           ivjconfigButton.setBounds(10, 213, 60, 23);
           ivjconfigButton.setLabel("config");
         }
         catch (java.lang.Throwable ivjExc) {
           handleException(ivjExc);
         }
       }
       return ivjconfigButton;
  }
  /**
   * Return the ContentsPane property value.
   * @return java.awt.Panel
   */
  private java.awt.Panel getContentsPane() {
    // Builds the null-layout panel holding every base control; the PIN panel and token checkbox
    // are added later by initialize.
    if (ivjContentsPane == null) {
      try {
        ivjContentsPane = new java.awt.Panel();
        ivjContentsPane.setName("ContentsPane");
        ivjContentsPane.setLayout(null);
        ivjContentsPane.setBackground(new java.awt.Color(234, 230, 212));
        // Calling getContentsPane() here returns the instance just assigned, so there is no
        // recursion.
        getContentsPane().add(getloginField(), getloginField().getName());
        getContentsPane().add(getpasswdField(), getpasswdField().getName());
        getContentsPane().add(getokButton(), getokButton().getName());
        getContentsPane().add(gettimerField(), gettimerField().getName());
        getContentsPane().add(getcancelButton(),
                              getcancelButton().getName());
        getContentsPane().add(getloginStatusLabel(),
                              getloginStatusLabel().getName());
        // In AWT, components added earlier lie above later ones, so the fields and buttons sit
        // above the background picture added after them.
        getContentsPane().add(getlogo(), getlogo().getName());
        getContentsPane().add(getPicBackground(),
                              getPicBackground().getName());
        getContentsPane().add(getuserImage(), getuserImage().getName());
        getContentsPane().add(getloginLabel(), getloginLabel().getName());
        getContentsPane().add(getpasswdLabel(), getpasswdLabel().getName());
        getContentsPane().add(getautoLogoutLabel(),
                              getautoLogoutLabel().getName());
        getContentsPane().add(getminuteLabel(), getminuteLabel().getName());
        getContentsPane().add(getseparatorLabel(), getseparatorLabel().getName());
        getContentsPane().add(getconfigButton(), getconfigButton().getName());

          // Taking the panel out of focus traversal keeps Tab moving between fields instead of
          // stopping on the container.
          ivjContentsPane.setFocusable(false);

    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjContentsPane;
  }

  /**
   * Return the separatorLabel property value.
   * @return java.awt.Label
   */
  private java.awt.Label getseparatorLabel() {
    // A one-pixel grey line above the button row; initialize moves it down when the extra rows are
    // shown.
    if (ivjseparatorLabel == null) {
      try {
        ivjseparatorLabel = new java.awt.Label();
        ivjseparatorLabel.setName("Label2");
        ivjseparatorLabel.setText("");
        ivjseparatorLabel.setBackground(java.awt.Color.gray);
        ivjseparatorLabel.setBounds(0, 203, 393, 1);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjseparatorLabel;
  }

  /**
   * Return the loginField property value.
   * @return TextFixLength
   */
  private TextFixLength getloginField() {
    // Holds at most 10 characters and upper-cases its input, matching the 10-character cut in
    // doTextFieldEvent.
    if (ivjloginField == null) {
      try {
        ivjloginField = new TextFixLength();
        ivjloginField.setName("loginField");
        ivjloginField.setBackground(new java.awt.Color(222, 236, 250));
        ivjloginField.setForeground(new java.awt.Color(0, 0, 108));
        ivjloginField.setColumns(10);
        ivjloginField.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        ivjloginField.setBounds(186, 109, 85, 23);
        ivjloginField.setIsFocusHighLight(false);
        ivjloginField.setMaxLength(10);
        ivjloginField.setUpperCase(true);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjloginField;
  }

  /**
   * Return the loginLabel property value.
   * @return java.awt.Label
   */
  private java.awt.Label getloginLabel() {
    if (ivjloginLabel == null) {
      try {
        ivjloginLabel = new java.awt.Label();
        ivjloginLabel.setName("loginLabel");
        ivjloginLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjloginLabel.setAlignment(java.awt.Label.RIGHT);
        ivjloginLabel.setText("Login Name");
        ivjloginLabel.setBounds(99, 113, 73, 23);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjloginLabel;
  }

  /**
   * Returns the Login Name
   * @return java.lang.String
   */
  public java.lang.String getLoginName() {
    return loginName;
  }

  /**
   * Return the loginStatusLabel property value.
   * @return java.awt.Label
   */
  private java.awt.Label getloginStatusLabel() {
    // Starts hidden with a welcome text; callers show it through setLoginStatusText and
    // clearLoginStatusLabel, and doTextFieldEvent shows or hides it by content.
    if (ivjloginStatusLabel == null) {
      try {
        ivjloginStatusLabel = new java.awt.Label();
        ivjloginStatusLabel.setName("loginStatusLabel");
        ivjloginStatusLabel.setText("Welcome to iFIS");
        ivjloginStatusLabel.setBackground(new java.awt.Color(1, 0, 128));
        ivjloginStatusLabel.setVisible(false);
        ivjloginStatusLabel.setForeground(java.awt.Color.white);
        ivjloginStatusLabel.setAlignment(java.awt.Label.CENTER);
        ivjloginStatusLabel.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        ivjloginStatusLabel.setBounds(7, 210, 233, 26);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjloginStatusLabel;
  }

  /**
   * @return user logo
   */
  private ImageButton getlogo() {
    // The logo is fetched from the server address the applet reports, using MainFrame.PROTOCAL as
    // the URL prefix.
    if (ivjlogo == null) {
      try {
        ivjlogo = new ImageButton();
        ivjlogo.setName("logo");
        ivjlogo.setImageStretch(false);
        ivjlogo.setInvisibleIfNoPic(true);
        ivjlogo.setBounds(295, 109, 70, 50);
        ivjlogo.setVisible(true);

        // If building the URL throws, the outer catch discards it and the logo is returned without
        // an image URL.
        String ipAddr = MsgManager.getInstance().getApplet().getIpAddress();

              // use the customer logo when the server has one, otherwise the default logo
              java.net.URL url = new java.net.URL(MainFrame.PROTOCAL+ ipAddr + "/" + "cabinet" + "/pic/cust_logo.jpg");
              try {
            	  // getContent fetches the customer logo over the network; if that throws, such as
            	  // when it is missing, the default fw_logo image is used instead.
            	  url.getContent();
            	  ivjlogo.setImageUrl(MainFrame.PROTOCAL+ ipAddr  + "/" + "cabinet" + "/pic/cust_logo.jpg");
              }
              catch (Exception e) {
            	  ivjlogo.setImageUrl(MainFrame.PROTOCAL+ ipAddr  + "/" + "cabinet" + "/pic/fw_logo.jpg");
              }
         
        ivjlogo.setBackColor(java.awt.Color.black);
        ivjlogo.setShowHandCursor(false);

          // Logo is decorative, so it is kept out of focus traversal.
          ivjlogo.setFocusable(false);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjlogo;
  }


  /**
   * Return the minuteLabel property value.
   * @return java.awt.Label
   */
  private java.awt.Label getminuteLabel() {
    // Text label beside the timer field; it is never moved by initialize.
    if (ivjminuteLabel == null) {
      try {
        ivjminuteLabel = new java.awt.Label();
        ivjminuteLabel.setName("minuteLabel");
        ivjminuteLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjminuteLabel.setAlignment(java.awt.Label.RIGHT);
        ivjminuteLabel.setText("minutes");
        ivjminuteLabel.setBounds(232, 172, 54, 23);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjminuteLabel;
  }

  /**
   * Return the okButton property value.
   * @return java.awt.Button
   */
  private java.awt.Button getokButton() {
    // OK sits next to Cancel; verifySource treats it as a submit source in every version.
    if (ivjokButton == null) {
      try {
        ivjokButton = new java.awt.Button();
        ivjokButton.setName("okButton");
        ivjokButton.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjokButton.setBounds(249, 213, 60, 23);
        ivjokButton.setLabel("OK");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjokButton;
  }

  /**
   * Return the PasswdString property value.
   * @return java.lang.String
   */
  public java.lang.String getPasswd() {
    // Returns the passwd field, which only setPasswd changes; updateUser reads the password from
    // the text field instead.
    return passwd;
  }

  /**
   * Return the PasswdField property value.
   * @return TextFixLength
   */
  private TextFixLength getpasswdField() {
    // Masks input with '*' and, like the login field, holds at most 10 characters.
    if (ivjpasswdField == null) {
      try {
        ivjpasswdField = new TextFixLength();
        ivjpasswdField.setName("passwdField");
        ivjpasswdField.setEchoChar('*');
        ivjpasswdField.setBackground(new java.awt.Color(222, 236, 250));
        ivjpasswdField.setForeground(new java.awt.Color(0, 0, 108));
        ivjpasswdField.setColumns(10);
        ivjpasswdField.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        ivjpasswdField.setBounds(186, 139, 85, 23);
        ivjpasswdField.setIsFocusHighLight(false);
        ivjpasswdField.setMaxLength(10);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjpasswdField;
  }

  /**
   * Return the passwdLabel property value.
   * @return java.awt.Label
   */
  private java.awt.Label getpasswdLabel() {
    if (ivjpasswdLabel == null) {
      try {
        ivjpasswdLabel = new java.awt.Label();
        ivjpasswdLabel.setName("passwdLabel");
        ivjpasswdLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjpasswdLabel.setAlignment(java.awt.Label.RIGHT);
        ivjpasswdLabel.setText("Password");
        ivjpasswdLabel.setBounds(99, 143, 73, 23);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjpasswdLabel;
  }

  /**
   * Return the PicBackground property value.
   * @return PicBackground
   * Returns the background picture component
   */
  private ImageButton getPicBackground() {
    // Banner image from the applet's login picture; disabled and non-focusable so it never takes
    // clicks or focus.
    if (ivjPicBackground == null) {
      try {
        ivjPicBackground = new ImageButton();
        ivjPicBackground.setName("PicBackground");
        ivjPicBackground.setImageStretch(false);
        ivjPicBackground.setBackground(java.awt.Color.black);
        ivjPicBackground.setBounds(-1, -3, 396, 99);
        ivjPicBackground.setEnabled(false);
        ivjPicBackground.setImageUrl(MsgManager.getInstance().
                                     getApplet().getLoginPicFile());
        ivjPicBackground.setShowHandCursor(false);

          ivjPicBackground.setFocusable(false);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPicBackground;
  }

  private String getShowVersion() {
      String ver = ((MainApplet) getApplet()).getUsesLibraryVersion();
      if (ver == null)
          return null;
      String[] fields = FieldsList.list(ver, ',');
      // With fewer than four fields, or no version, null is returned and the title shows "version
      // null".
      if (fields.length < 4)
          return null;
      System.out.println("iFISd version [" + fields[0] + '.' + fields[1] + '.' +
              fields[2] + '.' + fields[3] + "]");
      return fields[0] + '.' + fields[1] + '.' + fields[2] + '.' + fields[3];
  }

  /**
   * Returns the Time
   * @return long
   */
  public long getTimer() {
    // Returns -1 unless a timer value was parsed or set through setTimer.
    return timer;
  }

  /**
   * Return the TimerField property value.
   * @return TextFixLength
   */
  private TextFixLength gettimerField() {
    // The starting text "15" is overwritten by clearFields during initialize; the field holds at
    // most 4 characters.
    if (ivjtimerField == null) {
      try {
        ivjtimerField = new TextFixLength();
        ivjtimerField.setName("timerField");
        ivjtimerField.setText("15");
        ivjtimerField.setBackground(new java.awt.Color(222, 236, 250));
        ivjtimerField.setForeground(new java.awt.Color(0, 0, 108));
        ivjtimerField.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
        ivjtimerField.setBounds(186, 169, 35, 23);
        ivjtimerField.setIsFocusHighLight(false);
        ivjtimerField.setMaxLength(4);
        ivjtimerField.setTypeText(2);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjtimerField;
  }

  /**
   * @return user image
   */
  private ImageButton getuserImage() {
    // User picture loaded from the server's images path; hidden when it has no picture and kept
    // out of focus traversal.
    if (ivjuserImage == null) {
      try {
        ivjuserImage = new ImageButton();
        ivjuserImage.setName("userImage");
        ivjuserImage.setImageStretch(false);
        ivjuserImage.setBackground(new java.awt.Color(234, 230, 212));
        ivjuserImage.setBackColor(new java.awt.Color(234, 230, 212));
        ivjuserImage.setShowHandCursor(true);
        ivjuserImage.setInvisibleIfNoPic(true);
        ivjuserImage.setBounds(8, 112, 75, 58);
        ivjuserImage.setEnabled(false);

          ivjuserImage.setFocusable(false);

        ivjuserImage.setImageUrl(MainFrame.PROTOCAL+
                                 MsgManager.getInstance().getApplet().
                                 getIpAddress() + "/" + "cabinet" +
                                 "/images/user.jpg");
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjuserImage;
  }

  /**
   * Ignores exceptions raised while building the components.
   * @param ivjExc java.lang.Throwable
   */
  private void handleException(Throwable ivjExc) {
  }

  /**
   * Initiate listener connections
   */
  private void initConnections() throws java.lang.Exception {
    // The window listener makes the frame's close control behave like Cancel.
    addWindowListener(ivjEventHandler);
    getloginField().addKeyListener(ivjEventHandler);
    getpasswdField().addKeyListener(ivjEventHandler);
    // The timer field gets navigation from here and Enter validation from initEventConnections, so
    // one key press runs both handlers.
    gettimerField().addKeyListener(ivjEventHandler);
    //the save token checkbox
    getSavePCTokenCheckBox().addKeyListener(ivjEventHandler);
  }

  /**
   * Initiate event connection
   */
  private void initEventConnections() {
    // The PIN field gets its listeners in initialize, only when the PIN row is shown.
    getloginField().addKeyListener(textFieldEventHandler);
    getpasswdField().addKeyListener(textFieldEventHandler);
    gettimerField().addKeyListener(textFieldEventHandler);
    // Buttons get key and action listeners, so both Enter and a click reach doButtonEvent.
    getokButton().addKeyListener(buttonEventHandler);
    getokButton().addActionListener(buttonEventHandler);
    getcancelButton().addKeyListener(buttonEventHandler);
    getcancelButton().addActionListener(buttonEventHandler);
    getconfigButton().addKeyListener(buttonEventHandler);
    getconfigButton().addActionListener(buttonEventHandler);
  }

  /**
   * Initialize the class.
   */
  private void initialize() {
    // Layout and listener wiring come first; any exception is passed to handleException and setup
    // continues.
    try {
      setName("LoginDialog");
      setTitle("iFISd   ");
      setLayout(new BorderLayout());
      setBackground(new java.awt.Color(159, 199, 239));
      setSize(394, 287);
      setResizable(false);
      // initialize runs once per constructor, so getContentsPane is called only once here.
      add(getContentsPane(), BorderLayout.CENTER);
      initConnections();
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }

    MainApplet applet = MsgManager.getInstance().getApplet();

    // Centres on the main frame, e.g. a 1000x800 frame at (100,50) with this 394x287 dialog gives
    // x = 303 + 100 = 403 and y = 256 + 50 = 306 (integer division).
    int x = (applet.getMainFrame().getSize().width - this.getSize().width) / 2 +
        applet.getMainFrame().getLocation().x;
    int y = (applet.getMainFrame().getSize().height - this.getSize().height) /
        2 + applet.getMainFrame().getLocation().y;

    this.setLocation(x, y);
    initEventConnections();

    // Must be set before clearFields and before any key handler runs, since they read
    // versionfull.charAt(0).
    versionfull = ( (MainApplet) getApplet()).getVersion();
    clearFields();

    String ss = null;

    // A version starting with 'T' gets the "Trader" title and no extra rows; any other gets
    // "Investor" and possibly the PIN and token rows.
    if (versionfull.charAt(0) == 'T') {
    	ss = "Trader  ";
    } else{
	    ss = "Investor  ";
	    if (IFisScreenParameter.getSelf().isShowSavePinDialog()) {
	      	// Adding the PIN row grows the dialog to 330 pixels and moves the separator, buttons
	      	// and status label down to make room.
	      	getContentsPane().add(getPinPanel());
	      	setSize(394, 330);
	      	ivjseparatorLabel.setBounds(0, 230, 393, 1);
	      	ivjokButton.setBounds(249, 245, 60, 23);
	      	ivjcancelButton.setBounds(319, 245, 60, 23);
	      	ivjloginStatusLabel.setBounds(7, 243, 233, 26);
	      	ivjconfigButton.setBounds(5, 245, 60, 23);
	      	setPinEnable(getsaveCheckBox().getState());
	      	// The PIN field gets both handlers here, like the other text fields in
	      	// initEventConnections.
	      	getPinText().addKeyListener(textFieldEventHandler);
	     	getPinText().addKeyListener(ivjEventHandler);
	      	getsaveCheckBox().addItemListener(ivjEventHandler);
	    }
	     //the save Token checkbox
	     if (IFisScreenParameter.getSelf().isUse2FA() && 
  	        IFisScreenParameter.getSelf().isShowSavePCTokenDialog())  {
  	         // The token row needs both 2FA and its display flag; it grows the dialog to 373 and
  	         // resets the bounds again, so with both rows these values win over the PIN-row ones.
  	         getContentsPane().add(getSavePCTokenCheckBox());
  	         setSize(394, 373);
  	         getSavePCTokenCheckBox().setBounds(90, 230, 159, 21);
  	         ivjseparatorLabel.setBounds(0, 257, 393, 1);
  	         ivjokButton.setBounds(274, 277, 52, 23);
  	         ivjcancelButton.setBounds(331, 277, 52, 23);
  	         ivjloginStatusLabel.setBounds(56, 309, 215, 26);
  	         ivjconfigButton.setBounds(5, 277, 50, 23);
   	         getSavePCTokenCheckBox().addItemListener(ivjEventHandler);
           }
    }    
    // Appends the version label and the dotted version to the title set above.
    setTitle(this.getTitle() + ss + " [ version "
             + getShowVersion() + " ]");

      setFocusable(false);
    // With the timer field disabled, passwdField_KeyPressed skips it and goes to the PIN field or
    // OK.
    if (IFisScreenParameter.getSelf().isDisableTimerField())
		gettimerField().setEnabled(false);
  }

  /**
   * Same effect as Cancel: clear the fields, then hide.
   */
  public void loginDialog_WindowClosing(java.awt.event.WindowEvent windowEvent) {
    clearFields();
    setVisible(false);
  }

  /**
   * Backward keys keep focus on the login field with the caret at the end and show the status
   * label; Down, Tab and Enter move to the password field with its text selected.
   */
  public void loginField_KeyPressed(KeyEvent keyEvent) {
    if ( (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() ==
        InputEvent.SHIFT_MASK) ||
        (keyEvent.getKeyCode() == KeyEvent.VK_UP)) { //shift-tab
      getloginField().setSelectionStart(getloginField().getText().length());
      getloginField().setSelectionEnd(getloginField().getText().length());
      getloginField().requestFocus();
      getloginStatusLabel().setVisible(true);
    }
    else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN ||
             keyEvent.getKeyCode() == KeyEvent.VK_TAB ||
             keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
      // Enter is consumed here, but it also reaches doTextFieldKeyPressed through the other
      // listener, which validates the login field.
      keyEvent.consume();
      getpasswdField().setSelectionStart(0);
      getpasswdField().setSelectionEnd(getpasswdField().getText().length());
      getpasswdField().requestFocus();
    }
  }

  /**
   * Starts the application.
   * @param args java.lang.String[]
   */
  public static void main(java.lang.String[] args) {
    // Standalone launcher with a bare Frame parent; closing the window exits the JVM.
    try {
      LoginDialog aLoginDialog;
      aLoginDialog = new LoginDialog(new Frame());
      aLoginDialog.setModal(true);

      aLoginDialog.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          System.exit(0);
        }
      });
      aLoginDialog.setVisible(true);
    }
    catch (Throwable exception) {
      System.err.println(
          "Exception occurred in main() of com.fs.ivip.base.component.BaseDialog");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Shift+Tab or Up go back to the login field; Down or Tab go to the timer field, or past it when
   * it is disabled; Enter moves to OK.
   */
  public void passwdField_KeyPressed(KeyEvent keyEvent) {
    if ( (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() ==
        InputEvent.SHIFT_MASK) ||
        (keyEvent.getKeyCode() == KeyEvent.VK_UP)) { //shift-tab
      getloginField().setSelectionStart(getloginField().getText().length());
      getloginField().setSelectionEnd(getloginField().getText().length());
      getloginField().requestFocus();
    }
    else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN ||
             keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
      keyEvent.consume();
      // With the timer disabled, the PIN field is next when its row is shown, otherwise OK.
      if (IFisScreenParameter.getSelf().isDisableTimerField()) {
          if (IFisScreenParameter.getSelf().isShowSavePinDialog()) {
              getPinText().requestFocus();
          } else {
              getokButton().requestFocus();
          }
      } else {
          // Selecting the whole timer text lets typing replace it in one go.
          gettimerField().setSelectionStart(0);
          gettimerField().setSelectionEnd(gettimerField().getText().length());
          gettimerField().requestFocus();
      }
    }
    else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
      keyEvent.consume();
      getokButton().requestFocus();
    }
  }

  /**
   * Sets the active component
   * @param newActiveComponent java.awt.Component
   * Sets the active jbutton
   */
  private void setActiveComponent(java.awt.Component newActiveComponent) {
    // Only called from within this class; the value is read back through getActiveComponent.
    activeComponent = newActiveComponent;
  }

  /**
   * Sets the applet
   * @param newApplet java.applet.Applet
   */
  public void setApplet(java.applet.Applet newApplet) {
    applet = newApplet;
  }

  /**
   * Sets the login name
   * @param newLoginName java.lang.String
   */
  public void setLoginName(java.lang.String newLoginName) {
    loginName = newLoginName;
  }

  public void setLoginStatusText(String loginStatus) {
    // Shows any message at once, regardless of whether the text is empty.
    getloginStatusLabel().setText(loginStatus);
    getloginStatusLabel().setVisible(true);
  }

  /**
   * Sets the passwd
   * @param newPasswd java.lang.String
   */
  public void setPasswd(java.lang.String newPasswd) {
    passwd = newPasswd;
  }

  /**
   * Sets the time
   * @param newTimer long
   */
  public void setTimer(long newTimer) {
    timer = newTimer;
  }

  /**
   * Shift+Tab or Up go back to the password field with the caret at the end; Down, Tab and Enter
   * go to the PIN field when its row is shown, otherwise to OK.
   */
  public void timerField_KeyPressed(KeyEvent keyEvent) {
    if ( (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() ==
        InputEvent.SHIFT_MASK) ||
        (keyEvent.getKeyCode() == KeyEvent.VK_UP)) { //shift-tab
      getpasswdField().setSelectionStart(getpasswdField().getText().length());
      getpasswdField().setSelectionEnd(getpasswdField().getText().length());
      getpasswdField().requestFocus();
    }
    else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN ||
             keyEvent.getKeyCode() == KeyEvent.VK_TAB ||
             keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
      keyEvent.consume();
      if (IFisScreenParameter.getSelf().isShowSavePinDialog()) {
        getPinText().requestFocus();
      }
      else {
        getokButton().requestFocus();
      }
    }
  }

  /**
   * Shift+Tab or Up go back to the timer field; Down or Tab go to OK; Enter is left to the
   * validation in doTextFieldEvent.
   */
  public void PinText_KeyPressed(KeyEvent keyEvent) {
    if ( (keyEvent.getKeyCode() == KeyEvent.VK_TAB && keyEvent.getModifiers() ==
        InputEvent.SHIFT_MASK) ||
        (keyEvent.getKeyCode() == KeyEvent.VK_UP)) { //shift-tab
      gettimerField().setSelectionStart(gettimerField().getText().length());
      gettimerField().setSelectionEnd(gettimerField().getText().length());
      gettimerField().requestFocus();
    }
    else if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN ||
             keyEvent.getKeyCode() == KeyEvent.VK_TAB) {
      keyEvent.consume();
      getokButton().requestFocus();
    }
  }

  public void SaveTokenCheckBox_KeyPressed(KeyEvent keyEvent) {
  }

  /**
   * Submits the form into MsgManager's current user; on an empty login or no current user it
   * returns early and the dialog stays visible.
   */
  private void updateUser() {

    // This local shadows the loginName field, which stays unchanged; the same holds for passwd
    // below.
    String loginName = getloginField().getText().trim();
    String time = null;
      if (Compare.equals(loginName, "")) {
        getloginField().requestFocus();
        return;
      }

    String passwd = getpasswdField().getText().trim();
    if (MsgManager.getInstance().getCurrentUser() == null) {
    	IFisdSystem.println("No one registers to MsgManager");
      return;
    }

    // The user is cleared first so nothing from an earlier attempt survives before ID and password
    // are set.
    MsgManager.getInstance().getCurrentUser().clear();
    MsgManager.getInstance().getCurrentUser().setUserID(loginName);
    MsgManager.getInstance().getCurrentUser().setPwd(passwd);
    // Versions not starting with 'T' treat the current user as an InvestorUser to carry the PIN
    // and token choices.
    if (versionfull.charAt(0) != 'T') {
      InvestorUser IUser = (InvestorUser) MsgManager.getInstance().
          getCurrentUser();
      
      // Without the PIN row, only the save flag is set, from the configured default, and no PIN is
      // written.
      if (!IFisScreenParameter.getSelf().isShowSavePinDialog()) {
        IUser.setSavePin(IFisScreenParameter.getSelf().isDefaultSavePin());
      }
      else {
        if (IFisScreenParameter.getSelf().isShowSavePinDialog() &&
            getsaveCheckBox().getState()) {
          // The PIN is stored trimmed, and only when save PIN is ticked; otherwise it becomes "".
          IUser.setPin(getPinText().getText().trim());
          IUser.setSavePin(true);
        }
        else {
          IUser.setPin("");
          IUser.setSavePin(false);
        }
      }
      // Without the token row the configured default is used; with it, the checkbox state is
      // copied.
      if (!IFisScreenParameter.getSelf().isShowSavePCTokenDialog()) {
      	 IUser.setSavePCToken(IFisScreenParameter.getSelf().isDefaultSavePCToken());
	    }
	    else {
    	    if (getSavePCTokenCheckBox().getState()) {
        	     IUser.setSavePCToken(true);
            }	
            else {
             	 IUser.setSavePCToken(false);
            }
            IFisdSystem.println("SavePCToken : "+IUser.isSavePCToken());
      }
    }

    // A non-blank timer field wins and is converted by KnFormat.stringToLong; a blank one falls
    // back to getTimer(), which may be -1.
    time = gettimerField().getText();
    if (time != null && !time.trim().equalsIgnoreCase("")) {
      MsgManager.getInstance().getCurrentUser().setTimer(KnFormat.stringToLong(
          time));
    }
    else {
      MsgManager.getInstance().getCurrentUser().setTimer(getTimer());
    }

    // Hiding last means the dialog stays open whenever an early return above is taken.
    this.setVisible(false);
  }

  /**
   * Returns the if source is pwdField for Trader
   * return boolean true(if source is password or ok)
   */
      public boolean verifySource(java.awt.Component source) {
          // For a version starting with 'T', Enter in the password field (matched by name) counts
          // as submit as well as OK; for any other version only OK does.
          if (versionfull.charAt(0) == 'T') {
              if (source.getName() == getpasswdField().getName() ||
                  source == getokButton()) {
                  return true;
              }
          } else if (source == getokButton()) {
              return true;
          }
          return false;
      }

  /**
   * Return the PinPanel property value.
   * @return java.awt.Panel
   */
  private java.awt.Panel getPinPanel() {
    // Holds the save-PIN checkbox, the PIN field and a hidden label; initialize adds it to the
    // content panel only when the PIN row is shown.
    if (pinPanel == null) {
      try {
        pinPanel = new java.awt.Panel();
        pinPanel.setName("PinPanel");
        pinPanel.setLayout(null);
        pinPanel.setBackground(new java.awt.Color(234, 230, 212));
        pinPanel.setBounds(101, 96, 170, 21);
        pinPanel.setForeground(java.awt.Color.white);
        getPinPanel().add(getPinText(), getPinText().getName());
        getPinPanel().add(getsaveCheckBox(), getsaveCheckBox().getName());
        getPinPanel().add(getPinLabel(), getPinLabel().getName());
        // These bounds replace the ones set above, so the panel sits at (88,200).
        pinPanel.setBounds(88, 200, 159, 21);
        // Width becomes the PIN field's right edge plus 2: with the field at x 98 and 85 wide that
        // is 185, while the height stays 21.
        getPinPanel().setSize(getPinText().getLocation().x + 2 +
                              getPinText().getSize().width,
                              getPinPanel().getSize().height);

        // The label is hidden, so only the checkbox and the PIN field show.
        getPinLabel().setVisible(false);
        getPinText().setVisible(true);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return pinPanel;
  }

  /**
   * Return the Checkbox property value.
   * @return java.awt.CheckBox
   */
  private java.awt.Checkbox getsaveCheckBox() {
    if (ivjsaveCheckBox == null) {
      try {
        ivjsaveCheckBox = new java.awt.Checkbox();
        ivjsaveCheckBox.setName("saveCheckBox");
        ivjsaveCheckBox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjsaveCheckBox.setBackground(new java.awt.Color(234, 230, 212));
        ivjsaveCheckBox.setBounds(2, 0, 92, 20);
        ivjsaveCheckBox.setForeground(java.awt.Color.black);
        ivjsaveCheckBox.setLabel("SAVE PIN");
        // Starts ticked, but clearFields resets it to the configured default whenever the PIN row
        // is in use.
        ivjsaveCheckBox.setState(true);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjsaveCheckBox;
  }

  /**
   * Return the Checkbox property value.
   * @return java.awt.CheckBox
   */
  private java.awt.Checkbox getSavePCTokenCheckBox() {
    if (ivjSaveTokenChBox == null) {
      try {
        ivjSaveTokenChBox = new java.awt.Checkbox();
        ivjSaveTokenChBox.setName("savetoken");
        ivjSaveTokenChBox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
        ivjSaveTokenChBox.setBackground(new java.awt.Color(234, 230, 212));
        // initialize moves this checkbox to y 230 when the token row is shown.
        ivjSaveTokenChBox.setBounds(90, 225, 159, 21);
        ivjSaveTokenChBox.setForeground(java.awt.Color.black);
        ivjSaveTokenChBox.setLabel("Remember My PC");
        // With traversal keys disabled, Tab arrives as a key event instead of moving focus; the
        // key handler for this box is empty, so Tab does nothing while it has focus.
        ivjSaveTokenChBox.setFocusTraversalKeysEnabled(false);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjSaveTokenChBox;
  }

  /**
   * Return the PinLabel property value.
   * @return java.awt.Label
   */
  private java.awt.Label getPinLabel() {
    if (ivjPinLabel == null) {
      try {
        ivjPinLabel = new java.awt.Label();
        ivjPinLabel.setName("PinLabel");
        ivjPinLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
        ivjPinLabel.setText("PIN");
        ivjPinLabel.setBounds(50, 0, 33, 23);
        // Kept in the panel but hidden by getPinPanel.
        ivjPinLabel.setForeground(java.awt.Color.yellow);

      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPinLabel;
  }

  /**
   * Return the PinText property value.
   * @return TextFixLength
   */
  private TextFixLength getPinText() {
    if (ivjPinText == null) {
      try {
        ivjPinText = new TextFixLength();
        ivjPinText.setName("PinText");
        // The second setBounds below replaces this one, leaving the field at (98,1) with size
        // 85x20.
        ivjPinText.setBounds(92, 1, 78, 18);
        ivjPinText.setMaxLength(10);
        ivjPinText.setDot(true);
        ivjPinText.setBounds(98, 1, 85, 20);
        ivjPinText.setEchoChar('*');
        ivjPinText.setBackground(java.awt.Color.white);
        ivjPinText.setForeground(java.awt.Color.black);
        ivjPinText.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
        ivjPinText.setText("");
        ivjPinText.setEnabled(true);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjPinText;
  }

    /**
     * One-shot flag: set by callers and cleared by clearLoginStatusLabel after showing its message
     * once.
     */
    private boolean msgTrickReLog = false;

    public boolean isMsgTrickReLog() {
        return msgTrickReLog;
    }

    public void setMsgTrickReLog(boolean msgTrickReLog) {
        this.msgTrickReLog = msgTrickReLog;
    }
  /**
   * Relative name of the state file read by clearFields for the savepctoken setting.
   */
  private static final String STATE_CNF_FILE = "StateFisFile.ini";
  private java.applet.Applet applet;
  /**
   * Null until initialize copies the applet's version.
   */
  private String versionfull = null;
  private ImageButton ivjlogo = null;

   private final char traderVersion = 'T';

  private String newLine = "\r\n";

  /** save PC token or not */
  private static boolean savepctoken = false;

  private ImageButton ivjuserImage = null;
  private java.awt.Label ivjseparatorLabel = null;
  private java.awt.Label ivjautoLogoutLabel = null;
  private java.awt.Label ivjloginLabel = null;
  private java.awt.Label ivjminuteLabel = null;
  private java.awt.Label ivjpasswdLabel = null;
  private java.awt.Panel pinPanel = null;
  private java.awt.Label ivjPinLabel = null;
  private TextFixLength ivjPinText = null;
  private java.awt.Checkbox ivjsaveCheckBox = null;
  private java.awt.Checkbox ivjSaveTokenChBox = null;
  private java.awt.Button ivjconfigButton = null;


}
