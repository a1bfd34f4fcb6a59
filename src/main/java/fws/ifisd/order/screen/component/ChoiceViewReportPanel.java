/*
 * Shows a one-line choice menu built from the screen properties "inputText" and "inputFlag", which
 * are lists of choice labels and their matching report view types. When Enter is pressed in the
 * menu, the selected label is matched to the view type at the same index and stored on the applet.
 * A synthetic ACCOUNT_FUNCTION_KEY press is then sent to this panel. initScreenVariable fills the
 * label and flag arrays, and showScreen reads those arrays, so they must be set before showScreen
 * runs.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;

import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Panel offering a single menu of report views; the other labels only show fixed prompt and error
 * text.
 */
public class ChoiceViewReportPanel extends BaseOrderPanel {
	private SmoothLabel ivjerrorLabel = null;

	private SmoothLabel ivjtext1Label = null;
	private ChoicePanel ivjinputMenu = null;
	/**
	 * The only listener on inputMenu, registered in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Raw choice labels, split into arrInputText; arrInputText[i] pairs with arrInputFlag[i] by
	 * index.
	 */
	private String inputText;
	private String inputFlag;
	private String[] arrInputText;
	private String[] arrInputFlag;
	/**
	 * Copied into confirmLabel only by initScreenVariable, so changing this field later does not
	 * update a label already shown.
	 */
	public String CONFIRM_TEXT = "PRESS [ENTER] TO CONFIRM";

	private SmoothLabel ivjconfirmLabel = null;
public ChoiceViewReportPanel() {
	super();
	initialize();
}
protected boolean checkCancelMessage(int messageType, MessageBase message) {
	return false;
}
protected boolean checkRequestMessage(int messageType, MessageBase message) {
	return false;
}
public void clear() {
}
class IvjEventHandler implements java.awt.event.KeyListener {
		

	public void keyPressed(KeyEvent e) {
		// Key events from any other source are ignored.
		if( e.getSource() == ChoiceViewReportPanel.this.getinputMenu() )
				connEtoC1(e);
  }
	public void keyReleased(KeyEvent e) {
	}
	public void keyTyped(KeyEvent e) {
	}
}
/**
 * handleException has an empty body, so any Throwable from the Enter handling is discarded here.
 */
private void connEtoC1(KeyEvent arg1) {
	try {
		inputMenu_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

public String[] getArrInputFlag() {
	return arrInputFlag;
}
public String[] getArrInputText() {
	return arrInputText;
}
/**
 * Return the confirmLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private SmoothLabel getconfirmLabel() {
	// Built once on first access; later calls return the same label with its fixed bounds.
	if(ivjconfirmLabel == null) {
		try {
			ivjconfirmLabel = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjconfirmLabel.setName("confirmLabel");
			ivjconfirmLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjconfirmLabel.setText("");
			ivjconfirmLabel.setBounds(10, 86, 300, 20);
		} catch(java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjconfirmLabel;
}
/**
 * Return the errorLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private SmoothLabel geterrorLabel() {
	if(ivjerrorLabel == null) {
		try {
			ivjerrorLabel = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjerrorLabel.setName("errorLabel");
			ivjerrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjerrorLabel.setText("");
			ivjerrorLabel.setBounds(7, 112, 522, 23);
		} catch(java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjerrorLabel;
}
public String getInputFlag() {
	return inputFlag;
}
/**
 * Return the inputMenu property value.
 * @return fws.ifisd.base.screen.component.ChoicePanel
 */
private ChoicePanel getinputMenu() {
	if(ivjinputMenu == null) {
		try {
			ivjinputMenu = new fws.ifisd.base.screen.component.ChoicePanel();
			ivjinputMenu.setName("inputMenu");
			ivjinputMenu.setSpaceKeyRolling(1);
			ivjinputMenu.setEnableKeyArrow(true);
			ivjinputMenu.setBounds(62, 52, 300, 25);
			ivjinputMenu.setUpDownEnable(true);
			ivjinputMenu.setDisplayedText("Select choice :");
		} catch(java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjinputMenu;
}
public String getInputText() {
	return inputText;
}
/**
 * Return the text1Label property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private SmoothLabel gettext1Label() {
	if(ivjtext1Label == null) {
		try {
			ivjtext1Label = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjtext1Label.setName("text1Label");
			ivjtext1Label.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjtext1Label.setText("");
			ivjtext1Label.setBounds(59, 34, 120, 20);
			// Starts hidden and is only recoloured by initScreenVariable, never made visible.
			ivjtext1Label.setVisible(false);
		} catch(java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtext1Label;
}
/**
 * Empty body: every Throwable passed here is dropped, so a getter whose construction failed may
 * return null.
 */
private void handleException(Throwable exception) {
}
/**
 * Adds nothing to the base class handling.
 */
public boolean handleKeyPressed(KeyEvent keyEvent) {
	return super.handleKeyPressed(keyEvent);
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	getinputMenu().addKeyListener(ivjEventHandler);
}
/**
 * Components are added before initConnections so the listener attaches to the same inputMenu
 * instance that is shown.
 */
private void initialize() {
	try {
		setName("ChoiceViewReportPanel");
		setSize(320, 142);
		add(getconfirmLabel(), getconfirmLabel().getName());
		add(geterrorLabel(), geterrorLabel().getName());
		add(gettext1Label(), gettext1Label().getName());
		add(getinputMenu(), getinputMenu().getName());
		initConnections();
	} catch(java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Outside the try, so focus is still requested if setup throws.
	getinputMenu().requestFocus();
}
/**
 * manageParameter runs first so the lists are split from the property values, not from stale
 * fields.
 */
protected void initScreenVariable() {
	manageParameter();
	this.gettext1Label().setForeground(
			this.getScreen().getApplet().getColorField("FORE10").getForeground());
	this.gettext1Label().setBackground(
			this.getScreen().getApplet().getColorField("FORE10").getBackground());
	this.geterrorLabel().setForeground(
			this.getScreen().getApplet().getColorField("D7").getForeground());
	this.getconfirmLabel().setForeground(
					this.getScreen().getApplet().getColorField("D7").getForeground());
	this.getinputMenu().setForeground(this.getForeground("S9"));
	this.getconfirmLabel().setText(CONFIRM_TEXT);
	this.setArrInputText(FieldsList.list(this.getInputText(),','));// arrInputText	
	this.setArrInputFlag(FieldsList.list(this.getInputFlag(),','));// arrInputFlag
}
public void inputMenu_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
				try
				{
							// Map the selected choice text to its report view type
							String viewType = "";
							
							// x indexes both arrays and the loop runs to arrInputFlag's length, so
							// a shorter arrInputText throws; that is caught below. With labels
							// {"A","B"}, flags {"1","2"} and selection "b", index 1 matches
							// ignoring case, so viewType becomes "2".
							for(int x = 0; x < 	getArrInputFlag().length ; x++ )
							{
								if(getinputMenu().getSelectedChoice().equalsIgnoreCase(getArrInputText()[x]))
								{
									// With duplicate labels the last match wins; with no match
									// viewType stays empty and the empty string is stored.
									viewType = getArrInputFlag()[x];
								}
							}
							MsgManager.getInstance().getApplet().setViewTypeReport(viewType);

							// After the view type is stored, a synthetic KEY_PRESSED with key code
							// ACCOUNT_FUNCTION_KEY is sent to this panel, so whatever handles that code sees the
							// new view type. The order of these two steps matters.
							KeyEvent kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, keyEvent.getWhen(),
								0, BaseScreen.ACCOUNT_FUNCTION_KEY);
							this.dispatchEvent(kEvent);
				}
				catch (Throwable ex)
				{
						IFisdSystem.println(ex);
					
				} 
			 
			break;
		// Every key other than Enter is marked consumed.
		default:
			keyEvent.consume();
			break;
	}
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		ChoiceViewReportPanel aChoiceViewReportPanel;
		aChoiceViewReportPanel = new fws.ifisd.order.screen.component.ChoiceViewReportPanel();
		frame.add("Center", aChoiceViewReportPanel);
		frame.setSize(aChoiceViewReportPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right,
					  frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
 /**
  * Each field's current value is passed as the last argument, so it serves as the fallback for its
  * property key.
  */
 private void manageParameter()
	{
	this.setInputText(Parameter.getParameterString(this.getScreen().getPropertiesScreen(),"inputText", getInputText()));
	this.setInputFlag(Parameter.getParameterString(this.getScreen().getPropertiesScreen(),"inputFlag", getInputFlag()));	
	}
public void onLogin() {
}
public void onLogout() {
}
/**
 * The input focus is set
 */
public void requestFocus() {
	// To Input MenuList
	getinputMenu().requestFocus();
}
public void resetMessage() {
}
/**
 * Places the labels at the bottom of the panel and centers the input menu.
 */
public void resize() {
	// Both labels are pinned to the bottom edge; with the initial 320x142 size the errorLabel sits
	// at y 119 (142 minus 23).
	geterrorLabel().setLocation(0, getSize().height - geterrorLabel().getSize().height);
	// confirmLabel, 20 high, lands at y 122. The menu is then centered horizontally using its
	// current width, so from width 300 in a 320-wide panel x is 10, y is 71 minus 25, which is 46,
	// and its width is reset to 250.
	getconfirmLabel().setLocation(0, getSize().height - getconfirmLabel().getSize().height);
	// To Input MenuList
	getinputMenu().setBounds(getSize().width / 2 -
			getinputMenu().getSize().width / 2,
			getSize().height / 2 - 25, 250, 25); 
	// To Input MenuList
	getinputMenu().requestFocus();
}
public void setAccID(String newAccID) {
}
public void setArrInputFlag(String[] newArrInputFlag) {
	arrInputFlag = newArrInputFlag;
}
public void setArrInputText(String[] newArrInputText) {
	arrInputText = newArrInputText;
}
public void setInputFlag(String newInputFlag) {
	inputFlag = newInputFlag;
}
public void setInputText(String newInputText) {
	inputText = newInputText;
}
public void setRepaint(boolean flag) {
}
public void showScreen() {
	
	// Only a TraderUser changes the choice list; for any other user the menu keeps whatever list
	// it already had.
	User currentUser = MsgManager.getInstance().getCurrentUser();
	if (currentUser  instanceof TraderUser)
	{
		// Dropping the first label, for example {"A","B","C"} becomes {"B","C"}. The Enter handler
		// still searches the full arrays by label text, so the view types stay correct. An empty
		// arrInputText gives a negative array size here and throws.
		if(((TraderUser) currentUser).getViewReportCallForceFlag() == TraderUser.VIEW_REPORT_DISABLE)
		{
			// Leave out the first choice
			String choiceList[] = new String[getArrInputText().length - 1] ; 
			for(int i = 1 ; i < getArrInputText().length ; i++)
			{
				choiceList[i-1] = getArrInputText()[i];
			}
			getinputMenu().setChoiceList(choiceList);
		}
		else
		{
			// The stored array itself is passed, not a copy.
			String choiceList[] = getArrInputText() ; 
			getinputMenu().setChoiceList(choiceList);
			
		}
	}
	getinputMenu().requestFocus();
}
public void update(Observable message) {
}
public void updateBsctByTime(Object[] message) {
}
public void updateBsctSometimes(Object[] message) {
}
}
