/*
 * Shows a warning window that counts down the seconds left before automatic logout and lets the
 * user choose how the session is extended: by the default time or by a typed number of minutes.
 * show() starts a background thread whose run() loop ticks once a second, lowering leftTime and
 * redrawing it as minutes and seconds. The loop hides the window when the count reaches zero, when
 * 30 visible seconds pass, when a button is pressed or when the window is hidden. Button, key,
 * focus, checkbox and window listeners write the outcome into shared fields (activeComponent,
 * extendBy, extendTime, actionOccurred), which the caller reads through the public getters once
 * the window closes. setLeftTime has to be called before show(), because the countdown starts from
 * its value.
 */
package fws.ifisd.base.component;

import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

/**
 * IFisd automatic logoff notification
 */
public class ExtendTimerDialog extends BaseDialog implements Runnable
{
  /**
   * Length of one countdown tick in milliseconds; run() sleeps this long and adds it to the
   * visible time on each visible tick.
   */
  protected static final long MILLI_SEC = 1000;
  /**
   * Seconds per minute, used by setLeftTime to split leftTime into minutes and seconds.
   */
  protected static final long SECOND = 60;
  /**
   * Upper bound in milliseconds on how long run() keeps the window up, which is 30 ticks of
   * MILLI_SEC whatever leftTime still holds.
   */
  protected static final long MAX_SHOW_TIME = 30000;

  /**
   * Values held in extendBy and returned by getExtendBy: the default logout time, or the minutes
   * typed in the text field.
   */
  public static final int EXTEND_BY_DEFAULT = 0;
  public static final int EXTEND_BY_MANUAL = 1;

  /**
   * Sends Enter key presses and focus loss from the minutes field to the same parse step, so
   * leaving the field commits the value just as Enter does.
   */
  class TextFieldEventHandler implements KeyListener, FocusListener
   {
    public void keyTyped( KeyEvent e )
    {}

    public void keyPressed( KeyEvent e )
    {
      doTextFieldKeyPressed(e);
    }

    public void keyReleased( KeyEvent e )
    {}

    public void focusGained(FocusEvent e)
    {}

    public void focusLost(FocusEvent e)
    {
      doTextFieldEvent(e);
    }
   }

  /**
   * Makes Enter on a focused OK or Cancel button act like a click; both paths end in doButtonEvent
   * with the button as source.
   */
  class ButtonEventHandler implements KeyListener, ActionListener
   {
    public void keyTyped( KeyEvent e )
    {}

    public void keyPressed( KeyEvent e )
    {
      doButtonKeyPressed(e);
    }

    public void keyReleased( KeyEvent e )
    {}

    public void actionPerformed( ActionEvent e )
    {
      doButtonEvent((Component) e.getSource());
    }
   }

  /**
   * Single handler instances shared by the text field and by both buttons; attached in
   * initEventConnections.
   */
  private TextFieldEventHandler textFieldEventHandler = new TextFieldEventHandler();
  private ButtonEventHandler buttonEventHandler = new ButtonEventHandler();

  /**
   * Routes the checkbox item events and window events registered in initConnections.
   */
  IvjEventHandler ivjEventHandler = new IvjEventHandler();
  private java.awt.Panel ivjinfoPanel = null;
  private SmoothLabel ivjyouHaveOnlyLabel = null;
  private SmoothLabel ivjleftBeforeLogoutLabel = null;
  private SmoothLabel ivjsecUnitLabel = null;
  private SmoothLabel ivjminutesUnitLabel = null;
  private SmoothLabel ivjminUnitLabel = null;
  private SmoothLabel ivjminLifeTimeLabel = null;
  private SmoothLabel ivjsecLifeTimeLabel = null;
  private java.awt.Panel ivjextendPanel = null;
  private java.awt.CheckboxGroup ivjtimerCheckboxGroup = null;
  private java.awt.Checkbox ivjdefaultTimerCheckBox = null;
  private java.awt.Checkbox ivjmanualTimerCheckbox = null;
  private java.awt.TextField ivjmanualTimeTextField = null;
  private java.awt.Panel ivjactionPanel = null;
  private java.awt.Button ivjokButton = null;
  private java.awt.Button ivjcancelButton = null;
  /**
   * Set when a button closes the window; run() ends its loop on it and clears it again on exit, so
   * the next show() starts fresh.
   */
  private boolean actionOccurred = false;
  /**
   * Countdown thread; run() nulls it at the end so that getExtendThread builds a new one, since a
   * finished Thread cannot be started again.
   */
  private Thread extendThread = null;
  /**
   * Button that last closed the window. clearFields sets it to Cancel, so a timeout or a window
   * close reads as Cancel.
   */
  private Component activeComponent = null;

  /**
   * Remaining seconds before logout, as shown in the two orange labels.
   */
  private long leftTime = 0;
  /**
   * Minutes last accepted from the text field; only doTextFieldEvent sets it.
   */
  private long extendTime = 0;
  /**
   * One of EXTEND_BY_DEFAULT or EXTEND_BY_MANUAL, changed by the checkbox handlers and by
   * clearFields.
   */
  private int extendBy = EXTEND_BY_DEFAULT;
  private java.awt.Panel ivjcontentPanel = null;
  private SmoothLabel ivjextendTimePromptLabel = null;

/**
 * Dispatches by event source: each checkbox goes to its own handler, and only this dialog's
 * closing reaches connEtoC1.
 */
class IvjEventHandler implements java.awt.event.ItemListener, java.awt.event.WindowListener {
	public void itemStateChanged(java.awt.event.ItemEvent e) {
		if (e.getSource() == ExtendTimerDialog.this.getdefaultTimerCheckBox())
			connEtoC2(e);
		if (e.getSource() == ExtendTimerDialog.this.getmanualTimerCheckbox())
			connEtoC3(e);
	};
	public void windowActivated(java.awt.event.WindowEvent e) {};
	public void windowClosed(java.awt.event.WindowEvent e) {};
	public void windowClosing(java.awt.event.WindowEvent e){
		if (e.getSource() == ExtendTimerDialog.this)
			connEtoC1(e);
	};
	public void windowDeactivated(java.awt.event.WindowEvent e) {};
	public void windowDeiconified(java.awt.event.WindowEvent e) {};
	public void windowIconified(java.awt.event.WindowEvent e) {};
	public void windowOpened(java.awt.event.WindowEvent e) {};
}

/**
 * Each constructor passes its arguments to BaseDialog and then builds and wires the window through
 * initialize.
 */
public ExtendTimerDialog(java.awt.Frame parent) {
	super(parent);
	initialize();
}

public ExtendTimerDialog(java.awt.Frame parent, String title) {
	super(parent, title);
	initialize();
}

public ExtendTimerDialog(java.awt.Frame parent, String title, boolean modal) {
	super(parent, title, modal);
	initialize();
}

public ExtendTimerDialog(java.awt.Frame parent, boolean modal) {
	super(parent, modal);
	initialize();
}

/**
 * Resets the choice to the default timer: the manual field shows 0 and is disabled, the default
 * box is selected and Cancel is recorded as the outcome. extendTime keeps its previous value.
 */
public void clearFields()
{
  setExtendBy(EXTEND_BY_DEFAULT);
  getmanualTimeTextField().setText("0");
  getmanualTimeTextField().setEnabled(false);
  gettimerCheckboxGroup().setSelectedCheckbox(getdefaultTimerCheckBox());
  setActiveComponent(getcancelButton());
}

/**
 * Each connEtoC wrapper passes any failure to handleException, whose body is empty, so an error
 * inside a handler goes no further.
 */
private void connEtoC1(WindowEvent event) {
	try {
		extendTimerDialog_WindowClosing(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC2(ItemEvent event) {
	try {
		defaultTimerCheckBox_ItemStateChanged(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connEtoC3(ItemEvent event) {
	try {
		manualTimerCheckbox_ItemStateChanged1(event);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Puts the default box into the shared group, so that it and the manual box behave as a radio pair
 * where selecting one clears the other.
 */
private void connPtoP1SetTarget() {
	try {
		getdefaultTimerCheckBox().setCheckboxGroup(gettimerCheckboxGroup());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

private void connPtoP2SetTarget() {
	try {
		getmanualTimerCheckbox().setCheckboxGroup(gettimerCheckboxGroup());
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Acts only when the default box becomes selected; the deselect event is left to the manual box
 * handler, which covers the other side.
 */
private void defaultTimerCheckBox_ItemStateChanged(ItemEvent itemEvent)
{
  if(getdefaultTimerCheckBox().getState())
  {
    setExtendBy(EXTEND_BY_DEFAULT);
    getmanualTimeTextField().setText("0");
    getmanualTimeTextField().setEnabled(false);
    getokButton().requestFocus();
  }
}

/**
 * Empty body, so dispose() on this dialog releases nothing, and the instance and its lazily built
 * components can be shown again.
 */
public void dispose() {
}

/**
 * Records the pressed button and sets actionOccurred, which ends run()'s loop at its next check. A
 * button other than OK resets the choice through clearFields, which also records Cancel as the
 * active component. The window is then hidden.
 */
private void doButtonEvent(Component source)
{
  // With no source component there is nothing to record.
  if(source == null)
    return;
  setActiveComponent(source);
  setActionOccurred(true);
  if(source != getokButton())
    clearFields();
  setVisible(false);
}

private void doButtonKeyPressed(KeyEvent e)
{
  // Only Enter is handled; other keys are ignored here.
  if(e.getKeyCode() == KeyEvent.VK_ENTER)
  {
    doButtonEvent(e.getComponent());
  }
}

/**
 * Parses the trimmed field text as a whole number of minutes. Example: " 15 " gives 15, which is
 * stored as extendTime, and focus moves to OK. "-3" or "abc" logs a message, resets the text to
 * "0" and puts focus back in the field, leaving extendTime unchanged.
 */
private void doTextFieldEvent(ComponentEvent e)
{
  long timeL = 0;
  String timeS = getmanualTimeTextField().getText().trim();
  try
  {
    timeL = Long.parseLong(timeS);
    if(timeL >= 0)
    {
      setExtendTime(timeL);
      getokButton().requestFocus();
      // Returning here skips the reset below, which runs only for negative or unparsable input.
      return;
    }
    else
      IFisdSystem.println("Extend Time cannot be set less than 0");
  }
  catch(NumberFormatException ex)
  {
    IFisdSystem.println("Invalid Extend Time ["+timeS+"]");
  }
  getmanualTimeTextField().setText("0");
  getmanualTimeTextField().requestFocus();
}

private void doTextFieldKeyPressed(KeyEvent e)
{
  if(e.getKeyCode() == KeyEvent.VK_ENTER)
  {
    doTextFieldEvent(e);
  }
}

/**
 * Closing only hides the window. run() then sees that the window is not visible and ends the
 * countdown, while actionOccurred stays false and activeComponent keeps its last value.
 */
private void extendTimerDialog_WindowClosing(WindowEvent windowEvent) {
	setVisible(false);
}

/**
 * Lazily builds the bottom strip holding OK and Cancel at fixed positions under a null layout. The
 * inner getactionPanel() calls return the field already assigned above, so they do not recurse;
 * the other panel builders follow the same pattern.
 */
private java.awt.Panel getactionPanel() {
	if (ivjactionPanel == null) {
		try {
			ivjactionPanel = new java.awt.Panel();
			ivjactionPanel.setName("actionPanel");
			ivjactionPanel.setLayout(null);
			ivjactionPanel.setBackground(java.awt.Color.gray);
			ivjactionPanel.setBounds(4, 144, 284, 38);
			getactionPanel().add(getokButton(), getokButton().getName());
			getactionPanel().add(getcancelButton(), getcancelButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjactionPanel;
}

public Component getActiveComponent()
{
  return activeComponent;
}

private static void getBuilderData() 
{
}

private java.awt.Button getcancelButton() {
	if (ivjcancelButton == null) {
		try {
			ivjcancelButton = new java.awt.Button();
			ivjcancelButton.setName("cancelButton");
			ivjcancelButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjcancelButton.setBounds(156, 11, 60, 22);
			ivjcancelButton.setLabel("Cancel");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcancelButton;
}

/**
 * Shared group that makes the two timer checkboxes mutually exclusive; it is built once and reused
 * by both connPtoP setters.
 */
private java.awt.CheckboxGroup gettimerCheckboxGroup() {
	if (ivjtimerCheckboxGroup == null) {
		try {
			ivjtimerCheckboxGroup = new java.awt.CheckboxGroup();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtimerCheckboxGroup;
}

private java.awt.Checkbox getdefaultTimerCheckBox() {
	if (ivjdefaultTimerCheckBox == null) {
		try {
			ivjdefaultTimerCheckBox = new java.awt.Checkbox();
			ivjdefaultTimerCheckBox.setName("defaultTimerCheckBox");
			ivjdefaultTimerCheckBox.setBounds(42, 30, 221, 22);
			ivjdefaultTimerCheckBox.setForeground(java.awt.Color.white);
			ivjdefaultTimerCheckBox.setLabel("Extend using default LogOut-Time");
			ivjdefaultTimerCheckBox.setState(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjdefaultTimerCheckBox;
}

public int getExtendBy()
{
  return extendBy;
}

private java.awt.Panel getextendPanel() {
	if (ivjextendPanel == null) {
		try {
			ivjextendPanel = new java.awt.Panel();
			ivjextendPanel.setName("extendPanel");
			ivjextendPanel.setLayout(null);
			ivjextendPanel.setBackground(java.awt.Color.gray);
			ivjextendPanel.setBounds(4, 60, 284, 84);
			getextendPanel().add(getdefaultTimerCheckBox(), getdefaultTimerCheckBox().getName());
			getextendPanel().add(getmanualTimerCheckbox(), getmanualTimerCheckbox().getName());
			getextendPanel().add(getmanualTimeTextField(), getmanualTimeTextField().getName());
			getextendPanel().add(getminutesUnitLabel(), getminutesUnitLabel().getName());
			getextendPanel().add(getextendTimePromptLabel(), getextendTimePromptLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjextendPanel;
}

/**
 * Returns the current countdown thread, creating a new one on first use or after run() has nulled
 * the field.
 */
private Thread getExtendThread()
{
  if(extendThread == null)
    extendThread = new Thread(this,"ExtendDialogThread");
  return extendThread;
}

public long getExtendTime()
{
  return extendTime;
}

/**
 * Top strip that reads left to right as "You have only <min> mins <sec> secs", with the logout
 * line below; setLeftTime updates the two orange number labels.
 */
private java.awt.Panel getinfoPanel() {
	if (ivjinfoPanel == null) {
		try {
			ivjinfoPanel = new java.awt.Panel();
			ivjinfoPanel.setName("infoPanel");
			ivjinfoPanel.setLayout(null);
			ivjinfoPanel.setBackground(java.awt.Color.darkGray);
			ivjinfoPanel.setBounds(4, 3, 284, 53);
			getinfoPanel().add(getyouHaveOnlyLabel(), getyouHaveOnlyLabel().getName());
			getinfoPanel().add(getsecUnitLabel(), getsecUnitLabel().getName());
			getinfoPanel().add(getleftBeforeLogoutLabel(), getleftBeforeLogoutLabel().getName());
			getinfoPanel().add(getsecLifeTimeLabel(), getsecLifeTimeLabel().getName());
			getinfoPanel().add(getminUnitLabel(), getminUnitLabel().getName());
			getinfoPanel().add(getminLifeTimeLabel(), getminLifeTimeLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjinfoPanel;
}

private SmoothLabel getyouHaveOnlyLabel() {
	if (ivjyouHaveOnlyLabel == null) {
		try {
			ivjyouHaveOnlyLabel = new SmoothLabel();
			ivjyouHaveOnlyLabel.setName("Label1");
			ivjyouHaveOnlyLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjyouHaveOnlyLabel.setText("You have only");
			ivjyouHaveOnlyLabel.setBounds(35, 5, 83, 22);
			ivjyouHaveOnlyLabel.setForeground(java.awt.Color.green);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjyouHaveOnlyLabel;
}

private SmoothLabel getleftBeforeLogoutLabel() {
	if (ivjleftBeforeLogoutLabel == null) {
		try {
			ivjleftBeforeLogoutLabel = new SmoothLabel();
			ivjleftBeforeLogoutLabel.setName("Label2");
			ivjleftBeforeLogoutLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjleftBeforeLogoutLabel.setText("Left in System before Automatic LogOut");
			ivjleftBeforeLogoutLabel.setBounds(35, 30, 239, 19);
			ivjleftBeforeLogoutLabel.setForeground(java.awt.Color.green);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjleftBeforeLogoutLabel;
}

private SmoothLabel getsecUnitLabel() {
	if (ivjsecUnitLabel == null) {
		try {
			ivjsecUnitLabel = new SmoothLabel();
			ivjsecUnitLabel.setName("Label3");
			ivjsecUnitLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjsecUnitLabel.setText("secs");
			ivjsecUnitLabel.setBounds(244, 5, 36, 22);
			ivjsecUnitLabel.setForeground(java.awt.Color.cyan);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsecUnitLabel;
}

private SmoothLabel getminutesUnitLabel() {
	if (ivjminutesUnitLabel == null) {
		try {
			ivjminutesUnitLabel = new SmoothLabel();
			ivjminutesUnitLabel.setName("Label4");
			ivjminutesUnitLabel.setText("minutes");
			ivjminutesUnitLabel.setBounds(208, 60, 49, 22);
			ivjminutesUnitLabel.setForeground(java.awt.Color.white);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjminutesUnitLabel;
}

private SmoothLabel getminUnitLabel() {
	if (ivjminUnitLabel == null) {
		try {
			ivjminUnitLabel = new SmoothLabel();
			ivjminUnitLabel.setName("Label5");
			ivjminUnitLabel.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjminUnitLabel.setText("mins");
			ivjminUnitLabel.setBounds(174, 5, 35, 23);
			ivjminUnitLabel.setForeground(java.awt.Color.cyan);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjminUnitLabel;
}

private SmoothLabel getextendTimePromptLabel() {
	if (ivjextendTimePromptLabel == null) {
		try {
			ivjextendTimePromptLabel = new SmoothLabel();
			ivjextendTimePromptLabel.setName("Label6");
			ivjextendTimePromptLabel.setText("Please specific your Extend Time");
			ivjextendTimePromptLabel.setBounds(21, 4, 190, 23);
			ivjextendTimePromptLabel.setForeground(java.awt.Color.yellow);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjextendTimePromptLabel;
}

public long getLeftTime()
{
  return leftTime;
}

private java.awt.Checkbox getmanualTimerCheckbox() {
	if (ivjmanualTimerCheckbox == null) {
		try {
			ivjmanualTimerCheckbox = new java.awt.Checkbox();
			ivjmanualTimerCheckbox.setName("manualTimerCheckbox");
			ivjmanualTimerCheckbox.setBounds(42, 60, 69, 22);
			ivjmanualTimerCheckbox.setForeground(java.awt.Color.white);
			ivjmanualTimerCheckbox.setLabel("Extend ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmanualTimerCheckbox;
}

private java.awt.TextField getmanualTimeTextField() {
	if (ivjmanualTimeTextField == null) {
		try {
			ivjmanualTimeTextField = new java.awt.TextField();
			ivjmanualTimeTextField.setName("manualTimeTextField");
			ivjmanualTimeTextField.setText("");
			ivjmanualTimeTextField.setBackground(java.awt.Color.black);
			ivjmanualTimeTextField.setForeground(java.awt.Color.orange);
			ivjmanualTimeTextField.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjmanualTimeTextField.setBounds(130, 60, 54, 22);
			ivjmanualTimeTextField.setEditable(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjmanualTimeTextField;
}

private SmoothLabel getminLifeTimeLabel() {
	if (ivjminLifeTimeLabel == null) {
		try {
			ivjminLifeTimeLabel = new SmoothLabel();
			ivjminLifeTimeLabel.setName("minLifeTimeLabel");
			ivjminLifeTimeLabel.setHorizontalAlignment(4);
			ivjminLifeTimeLabel.setText("0");
			ivjminLifeTimeLabel.setBackground(java.awt.Color.black);
			ivjminLifeTimeLabel.setBounds(124, 5, 46, 23);
			ivjminLifeTimeLabel.setForeground(java.awt.Color.orange);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjminLifeTimeLabel;
}

private java.awt.Button getokButton() {
	if (ivjokButton == null) {
		try {
			ivjokButton = new java.awt.Button();
			ivjokButton.setName("okButton");
			ivjokButton.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjokButton.setBounds(71, 11, 60, 22);
			ivjokButton.setLabel("OK");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjokButton;
}

private java.awt.Panel getcontentPanel() {
	if (ivjcontentPanel == null) {
		try {
			ivjcontentPanel = new java.awt.Panel();
			ivjcontentPanel.setName("Panel1");
			ivjcontentPanel.setLayout(null);
			getcontentPanel().add(getinfoPanel(), getinfoPanel().getName());
			getcontentPanel().add(getextendPanel(), getextendPanel().getName());
			getcontentPanel().add(getactionPanel(), getactionPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjcontentPanel;
}

private SmoothLabel getsecLifeTimeLabel() {
	if (ivjsecLifeTimeLabel == null) {
		try {
			ivjsecLifeTimeLabel = new SmoothLabel();
			ivjsecLifeTimeLabel.setName("secLifeTimeLabel");
			ivjsecLifeTimeLabel.setHorizontalAlignment(4);
			ivjsecLifeTimeLabel.setText("0");
			ivjsecLifeTimeLabel.setBackground(java.awt.Color.black);
			ivjsecLifeTimeLabel.setBounds(212, 5, 26, 22);
			ivjsecLifeTimeLabel.setForeground(java.awt.Color.orange);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsecLifeTimeLabel;
}

/**
 * Empty body, so any failure routed here is dropped without a message.
 */
private void handleException(java.lang.Throwable exception) {
}

/**
 * Registers the window and checkbox listeners and puts both checkboxes into the shared group;
 * initialize calls it inside its try.
 */
private void initConnections() throws java.lang.Exception {
	addWindowListener(ivjEventHandler);
	getdefaultTimerCheckBox().addItemListener(ivjEventHandler);
	getmanualTimerCheckbox().addItemListener(ivjEventHandler);
	connPtoP1SetTarget();
	connPtoP2SetTarget();
}

/**
 * Attaches the key, focus and action handlers for the field and both buttons. initialize calls it
 * after its try block, so a failure here escapes the constructor.
 */
private void initEventConnections()
{
  getmanualTimeTextField().addKeyListener(textFieldEventHandler);
  getmanualTimeTextField().addFocusListener(textFieldEventHandler);

  getokButton().addKeyListener(buttonEventHandler);
  getokButton().addActionListener(buttonEventHandler);

  getcancelButton().addKeyListener(buttonEventHandler);
  getcancelButton().addActionListener(buttonEventHandler);

}

/**
 * Builds and wires the layout, then centres the 301 by 236 window on (400, 300): x = 400 - 150 =
 * 250 and y = 300 - 118 = 182. The countdown labels start at 0, the fields reset to the default
 * choice and actionOccurred starts false.
 */
private void initialize() {
	try {
		setName("ExtendTimerDialog");
		setResizable(true);
		setLayout(new java.awt.BorderLayout());
		setSize(301, 236);
		setTitle("System TimeOut Warning");
		add(getcontentPanel(), "Center");
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	setLocation(400-getSize().width/2,300-getSize().height/2);
	setLeftTime(0);
	clearFields();
	initEventConnections();
	setActionOccurred(false);
}

private boolean isActionOccurred()
{
  return actionOccurred;
}

/**
 * Standalone demo: shows the dialog modally on a new frame and exits the process when the window
 * is closed.
 */
public static void main(java.lang.String[] args) {
	try {
		ExtendTimerDialog aExtendTimerDialog;
		aExtendTimerDialog = new ExtendTimerDialog(new java.awt.Frame());
		aExtendTimerDialog.setModal(true);
		aExtendTimerDialog.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aExtendTimerDialog.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.ivip.base.component.BaseDialog");
		exception.printStackTrace(System.out);
	}
}

/**
 * When the manual box becomes selected, enables the minutes field and gives it focus. The typed
 * value counts only once doTextFieldEvent accepts it.
 */
private void manualTimerCheckbox_ItemStateChanged1(ItemEvent itemEvent)
{
  if(getmanualTimerCheckbox().getState())
  {
    setExtendBy(EXTEND_BY_MANUAL);
    getmanualTimeTextField().setEnabled(true);
    getmanualTimeTextField().requestFocus();
  }
}

/**
 * Countdown loop, one pass per second. It stops when a button sets actionOccurred, when 30 seconds
 * of visible time have passed, when the window is hidden, or when leftTime falls to 0 or below.
 * Example: leftTime 120 stops after 30 ticks at 90, and leftTime 3 stops on the third tick at 0.
 * An exception inside a pass, such as an interrupted sleep, is logged and the loop goes on.
 */
public void run()
{
  long showTime = 0;
  boolean showOk = false;
  while(!isActionOccurred())
  {
    try
    {
      // Checked before sleeping, so the 30th visible tick is the last one.
      if(showTime >= MAX_SHOW_TIME)
        break;
      Thread.sleep(MILLI_SEC);
      // A hidden window means the dialog was closed or dismissed, so counting stops.
      if(isVisible())
      {
        showTime += MILLI_SEC;
        setLeftTime(getLeftTime()-1);
        if(getLeftTime() > 0)
        {
          // OK gets focus once, on the first visible tick with time left, so that Enter accepts
          // the extension.
          if(!showOk){
            getokButton().requestFocus();
            showOk = true;
          }
        }
        else
          break;
      }
      else
        break;
    }
    catch(Exception e)
    {
      IFisdSystem.println(e);
    }
  }
  // Reached on each way out of the loop: clears the flag for the next show(), hides the window and
  // drops the thread so show() can start a new one.
  setActionOccurred(false);
  setVisible(false);
  extendThread = null;
}

private void setActionOccurred(boolean newActionOccurred)
{
  actionOccurred = newActionOccurred;
}

private void setActiveComponent(Component newActiveComponent)
{
  activeComponent = newActiveComponent;
}

private void setExtendBy(int newExtendBy)
{
  extendBy = newExtendBy;
}

private void setExtendTime(long newExtendTime)
{
  extendTime = newExtendTime;
}

/**
 * Stores the remaining seconds and shows them as minutes and seconds, using integer division by
 * SECOND. Example: 125 gives 2 and 5, and 59 gives 0 and 59. A negative value such as -1 gives 0
 * and -1. If updating the labels throws, both the value and the labels are reset to 0.
 */
public void setLeftTime(long newLeftTime)
{
  leftTime = newLeftTime;
  try
  {
    long minTime = leftTime / SECOND;
    long secTime = leftTime - (minTime * SECOND);

    getminLifeTimeLabel().setText(String.valueOf(minTime));
    getsecLifeTimeLabel().setText(String.valueOf(secTime));
  }
  catch(Exception e)
  {
    leftTime = 0;
    getminLifeTimeLabel().setText("0");
    getsecLifeTimeLabel().setText("0");
  }
}

/**
 * Starts the countdown thread before super.show(), because for a modal dialog super.show() blocks
 * until the window is hidden. The isAlive check keeps a second show() during a countdown from
 * starting another thread.
 */
public void show()
{
  if(!getExtendThread().isAlive())
    getExtendThread().start();
  super.show();
}
}
