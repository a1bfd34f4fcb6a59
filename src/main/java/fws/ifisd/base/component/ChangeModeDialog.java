/*
 * Shows a modal chooser for the market filter mode held by the MsgManager singleton. Every
 * constructor calls initialize, which lays out lazily created components on a panel with no layout
 * manager and wires one event handler to the window and the OK button. show preselects the
 * checkbox that matches the current mode. The OK click maps the selected checkbox's component name
 * to a mode character, stores it, and disposes the dialog. Closing the window disposes the dialog
 * without changing the mode.
 */
package fws.ifisd.base.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class ChangeModeDialog extends BaseDialog {
	/**
	 * A single handler instance serves both the window listener and the OK button's mouse
	 * listener, and ignores events from any other source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Panel ivjContentPanel = null;
	private Button ivjOKButton = null;
	private Checkbox ivjFutureCheckBox = null;
	private Checkbox ivjOptionCheckBox = null;
	private CheckboxGroup ivjCheckboxGroup = null;


	
	/**
	 * These characters are passed to setFilterMode by the OK handler and matched against
	 * getFilterMode in show.
	 */
	public static final char FUTURE = 'F';
	public static final char OPTION = 'O';
	public static final char CALL_OPTION = 'C';
	public static final char PUT_OPTION = 'P';
	private Checkbox ivjCallCheckBox = null;
	private Checkbox ivjPutCheckBox = null;

class IvjEventHandler implements MouseListener, WindowListener {

	public void mouseClicked(MouseEvent e) {
		if (e.getSource() == ChangeModeDialog.this.getOKButton())
			connEtoC2(e);
	};

	public void mouseEntered(MouseEvent mouseEvent) {};

	public void mouseExited(MouseEvent mouseEvent) {};

	public void mousePressed(MouseEvent mouseEvent) {};

	public void mouseReleased(MouseEvent mouseEvent) {};

	public void windowActivated(WindowEvent e) {};

	public void windowClosed(WindowEvent e) {};

	/**
	 * Closing through the window frame routes to dispose, so the stored filter mode stays
	 * unchanged.
	 */
	public void windowClosing(WindowEvent e) {
		if (e.getSource() == ChangeModeDialog.this)
			connEtoC1(e);
	};

	public void windowDeactivated(WindowEvent e) {};

	public void windowDeiconified(WindowEvent e) {};

	public void windowIconified(WindowEvent e) {};

	public void windowOpened(WindowEvent e) {};

}

/**
 * @param parent java.awt.Frame
 */
public ChangeModeDialog(Frame parent) {
	super(parent);

	initialize();


}
/**
 * @param parent java.awt.Frame
 * @param title java.lang.String
 */
public ChangeModeDialog(Frame parent, String title) {
	super(parent, title);
	initialize();
}
/**
 * @param parent java.awt.Frame
 * @param title java.lang.String
 * @param modal boolean
 */
public ChangeModeDialog(Frame parent, String title, boolean modal) {
	super(parent, title, modal);
	initialize();
}
/**
 * @param parent java.awt.Frame
 * @param modal boolean
 */
public ChangeModeDialog(Frame parent, boolean modal) {
	super(parent, modal);
	initialize();
}

/**
 * Disposes the dialog without touching the filter mode.
 */
public void cancelButton_MouseClicked(MouseEvent mouseEvent) {
			dispose();
	return;
}
/**
 * connEtoC1:  (ChangeModeDialog.window.windowClosing(java.awt.event.WindowEvent) --> ChangeModeDialog.dispose()V)
 * @param arg1 java.awt.event.WindowEvent
 */
private void connEtoC1(WindowEvent arg1) {
	// Any Throwable from dispose is handed to handleException rather than propagated to the AWT
	// event thread.
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (OKButton.mouse.mouseClicked(java.awt.event.MouseEvent) --> ChangeModeDialog.oKButton_MouseClicked(Ljava.awt.event.MouseEvent;)V)
 * @param arg1 java.awt.event.MouseEvent
 */
private void connEtoC2(MouseEvent arg1) {
	try {
		this.oKButton_MouseClicked(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Puts the FutureCheckBox into the CheckboxGroup.
 */
private void connPtoP1SetTarget() {

	try {
		// Joining the shared group makes these checkboxes behave as radio buttons: selecting one
		// clears the other.
		this.getFutureCheckBox().setCheckboxGroup(this.getCheckboxGroup());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Puts the OptionCheckBox into the CheckboxGroup.
 */
private void connPtoP2SetTarget() {

	try {
		this.getOptionCheckBox().setCheckboxGroup(this.getCheckboxGroup());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Return the CallCheckBox property value.
 * @return java.awt.Checkbox
 */
private Checkbox getCallCheckBox() {
	// Hidden, and never added to the CheckboxGroup, so getSelectedCheckbox cannot return it even
	// when show sets its state.
	if (ivjCallCheckBox == null) {
		try {
			ivjCallCheckBox = new Checkbox();
			ivjCallCheckBox.setName("CallCheckBox");
			ivjCallCheckBox.setBounds(50, 80, 200, 20);
			ivjCallCheckBox.setVisible(false);
			ivjCallCheckBox.setLabel("SET50 " + " Index " + " Call " + " Option");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCallCheckBox;
}
/**
 * Return the CheckboxGroup property value.
 * @return java.awt.CheckboxGroup
 */

private CheckboxGroup getCheckboxGroup() {

	// Created once and shared by both grouped checkboxes; getSelectedCheckbox in the OK handler
	// reads from it.
	if (ivjCheckboxGroup == null) {
		try {
			ivjCheckboxGroup = new CheckboxGroup();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCheckboxGroup;
}
/**
 * Return the FutureCheckBox property value.
 * @return java.awt.Checkbox
 */
private Checkbox getFutureCheckBox() {
	// The component name set here is the string the OK handler compares to choose FUTURE.
	if (ivjFutureCheckBox == null) {
		try {
			ivjFutureCheckBox = new Checkbox();
			ivjFutureCheckBox.setName("FutureCheckBox");
			ivjFutureCheckBox.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjFutureCheckBox.setBounds(50, 25, 200, 20);
			ivjFutureCheckBox.setLabel("SET50 " + " Index " + " Futures");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjFutureCheckBox;
}
/**
 * Return the OKButton property value.
 * @return java.awt.Button
 */
private Button getOKButton() {
	// Bounds are absolute pixel positions, because the content panel has no layout manager.
	if (ivjOKButton == null) {
		try {
			ivjOKButton = new Button();
			ivjOKButton.setName("OKButton");
			ivjOKButton.setBounds(135, 100, 40, 23);
			ivjOKButton.setLabel("OK");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOKButton;
}
/**
 * Return the OptionCheckBox property value.
 * @return java.awt.Checkbox
 */
private Checkbox getOptionCheckBox() {
	if (ivjOptionCheckBox == null) {
		try {
			ivjOptionCheckBox = new Checkbox();
			ivjOptionCheckBox.setName("OptionCheckBox");
			ivjOptionCheckBox.setFont(new java.awt.Font("dialog", java.awt.Font.PLAIN, 12));
			ivjOptionCheckBox.setBounds(50, 55, 200, 20);
			ivjOptionCheckBox.setLabel("SET50 " + " Index " + " Option");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOptionCheckBox;
}
/**
 * Return the ContentPanel property value.
 * @return java.awt.Panel
 */
private Panel getContentPanel() {
	// The field is assigned before the nested getContentPanel() calls below, so those calls return
	// this same panel instead of recursing.
	if (ivjContentPanel == null) {
		try {
			ivjContentPanel = new Panel();
			ivjContentPanel.setName("Panel1");

			// A null layout makes the setBounds values in each getter decide where the components
			// sit.
			ivjContentPanel.setLayout(null);
			
			// Each child is added with its component name as the constraint.
			getContentPanel().add(getOKButton(), getOKButton().getName());
			getContentPanel().add(getFutureCheckBox(), getFutureCheckBox().getName());
			getContentPanel().add(getOptionCheckBox(), getOptionCheckBox().getName());
			getContentPanel().add(getCallCheckBox(), getCallCheckBox().getName());
			getContentPanel().add(getPutCheckBox(), getPutCheckBox().getName());
			
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContentPanel;
}
/**
 * Return the PutCheckBox property value.
 * @return java.awt.Checkbox
 */
private Checkbox getPutCheckBox() {
	if (ivjPutCheckBox == null) {
		try {
			ivjPutCheckBox = new Checkbox();
			ivjPutCheckBox.setName("PutCheckBox");
			ivjPutCheckBox.setBounds(50, 110, 200, 20);
			ivjPutCheckBox.setVisible(false);
			ivjPutCheckBox.setLabel("SET50 " + " Index " + " Put " + " Option");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPutCheckBox;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	// initialize calls getContentPanel before this method, so the components already exist when
	// the listeners and group memberships are attached.
	this.addWindowListener(ivjEventHandler);
	getOKButton().addMouseListener(ivjEventHandler);
	connPtoP1SetTarget();
	connPtoP2SetTarget();
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("ChangeModeDialog");
		setSize(310, 170);
		setResizable(false);
		// Adds the panel as the centre region of the dialog.
		add(getContentPanel(), "Center");
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Centres the dialog on the point (400, 300); for the 310 by 170 size this gives a location of
	// (245, 215).
	this.setLocation(400 - (getSize().width / 2), 300 - (getSize().height / 2));
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {

	// Runs the dialog on its own with a fresh parent frame. Closing the window exits the JVM, and
	// show still needs the MsgManager singleton to read the current mode.
	try {
		/* Create the frame */
		ChangeModeDialog aChangeModeDialog;
		aChangeModeDialog = new ChangeModeDialog(new Frame());
		aChangeModeDialog.setModal(true);
		aChangeModeDialog.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		// The dialog is modal, so show() blocks until it is hidden or disposed; the inset resize
		// and setVisible run after that.
		aChangeModeDialog.show();
		java.awt.Insets insets = aChangeModeDialog.getInsets();
		aChangeModeDialog.setSize(aChangeModeDialog.getWidth() + insets.left + insets.right, aChangeModeDialog.getHeight() + insets.top + insets.bottom);
		aChangeModeDialog.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.component.BaseDialog");
		exception.printStackTrace(System.out);
	}
}

public void oKButton_MouseClicked(MouseEvent mouseEvent) {
		// The mode is chosen by comparing the selected checkbox's component name, ignoring case.
		// For example, selecting the Option box stores 'O'.
		Checkbox checkbox = getCheckboxGroup().getSelectedCheckbox();
		if(checkbox.getName().equalsIgnoreCase("FutureCheckBox")){
			MsgManager.getInstance().setFilterMode(FUTURE);
		}else if(checkbox.getName().equalsIgnoreCase("OptionCheckBox")){
			MsgManager.getInstance().setFilterMode(OPTION);
		}else if(checkbox.getName().equalsIgnoreCase("CallCheckBox")){
			MsgManager.getInstance().setFilterMode(CALL_OPTION);
		}else if(checkbox.getName().equalsIgnoreCase("PutCheckBox")){
			MsgManager.getInstance().setFilterMode(PUT_OPTION);
		}
		// The dialog is disposed after the mode is stored, and requestFocusToScreen then runs.
		super.dispose();
		requestFocusToScreen();
	
	return;
}
private void setState(char mode) {
	
}

public void show() {
	// A mode that matches none of the four cases leaves every checkbox state as it was.
	char mode = MsgManager.getInstance().getFilterMode();
	switch (mode) {
		case FUTURE: 	
				getFutureCheckBox().setState(true);
				break;
		case OPTION: 	
				getOptionCheckBox().setState(true);
				break;	
		case CALL_OPTION:
				getCallCheckBox().setState(true);
				break;
		case PUT_OPTION:
				getPutCheckBox().setState(true);
				break;
	}
	try{
			double s = 25;
			double x = 22;
			double r = .08;
			double q = .03;
			double t = .25;
			double[] p = new double[20];
			
			p[0]= 50.5;
			p[1]= 49.5;
			p[2]= 50.75;
			p[3]= 52;
			p[4]= 51.25;
			p[5]= 52;
			p[6]= 51.5;
			p[7]= 51.00;
			p[8]= 51.25;
			p[9]= 52.0;
			p[10]= 52.0;
			p[11]= 51.75;
			p[12]= 51.5;
			p[13]= 51.25;
			p[14]= 52;
			p[15]= 51.25;
			p[16]= 51;
			p[17]= 51.5;
			p[18]= 51.5;
			p[19]= 51.00;
			
	}catch(Exception e){
			IFisdSystem.println("exception in implied");
	}
	// Shows the dialog only after the preselection above, so the matching checkbox is already
	// checked when it appears.
	super.show();
}
}
