/*
 * Offers report viewing only to trader users: showScreen checks the current user and shows either
 * the report panel or an error label. The panel and label are built lazily and added at
 * construction. resize then moves the panel below a 20-pixel strip and pins the label to the
 * panel's bottom edge. Key presses set the later-back-key flag before the base class handles them,
 * and the order, symbol and account setters do nothing.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.order.screen.component.ChoiceViewReportPanel;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Color;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class ChoiceViewReportScreen extends BaseOrderScreen {
	private ChoiceViewReportPanel ivjchoiceViewReportPanel = null;
	private Label ivjerrorLabel = null;
public ChoiceViewReportScreen() {
	super();
	initialize();
}
public ChoiceViewReportScreen(MainApplet applet) {
	super(applet);
	initialize();
}
public ChoiceViewReportScreen(LayoutManager layout) {
	super(layout);
}
public java.lang.String getAccount() {
	return null;
}
/**
 * Created once at 800 by 200 pixels; resize later changes both its size and its position.
 */
private ChoiceViewReportPanel getchoiceViewReportPanel() {
	if (ivjchoiceViewReportPanel == null) {
		try {
			ivjchoiceViewReportPanel = new fws.ifisd.order.screen.component.ChoiceViewReportPanel();
			ivjchoiceViewReportPanel.setName("choiceViewReportPanel");
			ivjchoiceViewReportPanel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjchoiceViewReportPanel.setBounds(0, 0, 800, 200);
			ivjchoiceViewReportPanel.setForeground(java.awt.Color.red);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjchoiceViewReportPanel;
}
private Label geterrorLabel() {
	if (ivjerrorLabel == null) {
		try {
			ivjerrorLabel = new java.awt.Label();
			ivjerrorLabel.setName("errorLabel");
			ivjerrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjerrorLabel.setText("");
			// These bounds hold only until resize moves the label.
			ivjerrorLabel.setBounds(25, 131, 404, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjerrorLabel;
}
public fws.ifisd.order.data.OrdersConfirmT getOrder() {
	return null;
}
public String getSecSymbol() {
	return null;
}
public String getTrader() {
	return null;
}
private void handleException(java.lang.Throwable exception) {
}
protected boolean handleKeyPressed(KeyEvent e) {
	// The flag is set before delegating, so the base handling already sees it.
	setLaterBackKey(true);
	return super.handleKeyPressed(e);
}

private void initialize() {
	
	try {
		setName("ChoiceViewReportScreen");		
		setBackground(Color.black);
		setSize(800, 240);
		setForeground(Color.white);
		setShowTitleBar(true);
		setTitle("View Report");
		add(getchoiceViewReportPanel(), getchoiceViewReportPanel().getName());
		add(geterrorLabel(), geterrorLabel().getName());
		
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	
	// Calls the panel's own resize, not this screen's resize.
	getchoiceViewReportPanel().resize();

}
public static void main(String[] args) {
	try {
		java.awt.Frame aFrame;
		aFrame = new java.awt.Frame();
		ChoiceViewReportScreen aChoiceViewReportScreen;
		aChoiceViewReportScreen = new ChoiceViewReportScreen();
		aFrame.add("Center", aChoiceViewReportScreen);
		aFrame.setSize(aChoiceViewReportScreen.getSize());
		aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		aFrame.show();
		java.awt.Insets insets = aFrame.getInsets();
		aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
		aFrame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}
public void requestFocus() {
	// Focus goes to whichever of the two children showScreen left visible.
	if	(getchoiceViewReportPanel().isVisible())
		getchoiceViewReportPanel().requestFocus();
	else
		geterrorLabel().requestFocus();
}

public void resize() {
	// Each call subtracts another 20 pixels from the panel's current height, so repeated calls
	// keep shrinking it. An 800 by 200 panel becomes 800 by 180 at y 20, a 23-pixel label lands at
	// y 157, and the screen becomes 800 by 180.
	int h = getchoiceViewReportPanel().getSize().height;
	getchoiceViewReportPanel().setSize(
		getchoiceViewReportPanel().getSize().width, h - 20);
	getchoiceViewReportPanel().setLocation(0, 20);
	geterrorLabel().setLocation(0, getchoiceViewReportPanel().getSize().height - geterrorLabel().getSize().height);
	setSize(getchoiceViewReportPanel().getSize().width, 
		getchoiceViewReportPanel().getSize().height);
}
public void setAccount(java.lang.String acc) {
}
public void setOrder(Object ord) {
}
public void setSymbol(String s) {
}
protected void setTrader(String t) {
}
/**
 * Shows the report panel to traders and an error message to other users.
 */
public void showScreen() {
	// The user comes from the shared MsgManager instance; a null user fails the instanceof test
	// and takes the error branch, as does any user that is not a TraderUser.
	User currentUser = MsgManager.getInstance().getCurrentUser();
	if	(currentUser instanceof TraderUser) {
		// The label is hidden and the panel is shown and enabled before the panel's own showScreen
		// runs.
		geterrorLabel().setVisible(false);
		getchoiceViewReportPanel().setVisible(true);
		getchoiceViewReportPanel().setEnabled(true);
		getchoiceViewReportPanel().showScreen();
	} else {
		// Focus moves to the label, and the panel is hidden and disabled so it takes no input.
		IFisdSystem.println("user not trader");
		geterrorLabel().setText("Not Authorize To View Report");
		geterrorLabel().setVisible(true);
		geterrorLabel().requestFocus();
		getchoiceViewReportPanel().setVisible(false);
		getchoiceViewReportPanel().setEnabled(false);

	}
}
}
