/*
 * Shows a forced password change: an expired-password message and a change password panel inside a
 * frame of four pink bars. The panel's old-password and id fields are hidden. The panel holds the
 * id whose password is changed; setTrader sets it and moves focus there, and getAccount and
 * getTrader both read it back. setAccount passes an account id to the same panel. removeMessages
 * clears the panel and its status line, while resize, requestMessage, setOrder and setSymbol do
 * nothing, so the layout stays at the fixed pixel positions set in initialize.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.screen.component.AChangePasswordPanel;

import java.awt.Label;
import java.awt.LayoutManager;

public class AExpirePasswordScreen extends BaseOrderScreen {
	private AChangePasswordPanel aChangePasswordPanel1 = null;
	private Label topBarLabel = null;
	private Label bottomBarLabel = null;
	private Label expiredMessageLabel = null;
	private Label leftBarLabel = null;
	private Label rightBarLabel = null;

public AExpirePasswordScreen() {
	super();
	initialize();
}

public AExpirePasswordScreen(MainApplet owner) {
	super(owner);
	initialize();
}

/**
 * Skips initialize, so no labels or panel are added and no colours are applied.
 */
public AExpirePasswordScreen(LayoutManager layout) {
	super(layout);
}

public String getAccount() {
	// Reads the change-password id set through setTrader, not the account id passed to setAccount.
	return getAChangePasswordPanel1().getChangePwdID();
}
/**
 * Return the AChangePasswordPanel1 property value.
 * @return fws.ifisd.order.screen.component.AChangePasswordPanel
 */
private AChangePasswordPanel getAChangePasswordPanel1() {
	if (aChangePasswordPanel1 == null) {
		try {
			aChangePasswordPanel1 = new fws.ifisd.order.screen.component.AChangePasswordPanel();
			aChangePasswordPanel1.setName("AChangePasswordPanel1");
			aChangePasswordPanel1.setOldPasswdVisible(false);
			aChangePasswordPanel1.setIdTextVisible(false);
			// The panel sits at y = 142, inside the pink frame formed by TopBarLabel above, BottomBarLabel
			// below and LeftBarLabel and RightBarLabel at the sides.
			aChangePasswordPanel1.setLocation(0, 142);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return aChangePasswordPanel1;
}

private static void getBuilderData() {
}
/**
 * Return the TopBarLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getTopBarLabel() {
	if (topBarLabel == null) {
		try {
			topBarLabel = new java.awt.Label();
			topBarLabel.setName("Label1");
			topBarLabel.setText("");
			topBarLabel.setBackground(java.awt.Color.pink);
			// The top bar spans y 132 to 142 and ends where the panel starts.
			topBarLabel.setBounds(1, 132, 798, 10);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return topBarLabel;
}
/**
 * Return the BottomBarLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getBottomBarLabel() {
	if (bottomBarLabel == null) {
		try {
			bottomBarLabel = new java.awt.Label();
			bottomBarLabel.setName("Label11");
			bottomBarLabel.setText("");
			bottomBarLabel.setBackground(java.awt.Color.pink);
			// The bottom bar spans y 305 to 315; the side bars end at 142 + 163 = 305 and meet it.
			bottomBarLabel.setBounds(1, 305, 798, 10);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return bottomBarLabel;
}
/**
 * Return the ExpiredMessageLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getExpiredMessageLabel() {
	if (expiredMessageLabel == null) {
		try {
			expiredMessageLabel = new java.awt.Label();
			expiredMessageLabel.setName("Label2");
			expiredMessageLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			expiredMessageLabel.setText("Your Password has Expired , Please Enter New Password.");
			expiredMessageLabel.setBackground(java.awt.Color.black);
			// Sits at y 168 to 191, inside the frame and over the panel area.
			expiredMessageLabel.setBounds(181, 168, 446, 23);
			expiredMessageLabel.setForeground(java.awt.Color.yellow);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return expiredMessageLabel;
}
/**
 * Return the LeftBarLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getLeftBarLabel() {
	if (leftBarLabel == null) {
		try {
			leftBarLabel = new java.awt.Label();
			leftBarLabel.setName("Label3");
			leftBarLabel.setText("");
			leftBarLabel.setBackground(java.awt.Color.pink);
			// The left bar covers x 1 to 11, y 142 to 305.
			leftBarLabel.setBounds(1, 142, 10, 163);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return leftBarLabel;
}
/**
 * Return the RightBarLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getRightBarLabel() {
	if (rightBarLabel == null) {
		try {
			rightBarLabel = new java.awt.Label();
			rightBarLabel.setName("Label31");
			rightBarLabel.setText("");
			rightBarLabel.setBackground(java.awt.Color.pink);
			// The right bar covers x 789 to 799, so the frame spans x 1 to 799, matching the
			// 798-wide top and bottom bars.
			rightBarLabel.setBounds(789, 142, 10, 163);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return rightBarLabel;
}

public fws.ifisd.order.data.OrdersConfirmT getOrder() {
	return null;
}

public String getSecSymbol() {
	return null;
}

public String getTrader() {
	// Returns the same id as getAccount.
	return getAChangePasswordPanel1().getChangePwdID();
}

private void handleException(java.lang.Throwable exception) {
}

private void initialize() {
	try {
		setName("AExpirePasswordScreen");
		setSize(800, 480);
		setShowTitleBar(true);
		setAuthorizeType('V');
		setTitle("Expired Password, Change Password");
		// AWT paints components added earlier on top, so the side bars and the message label,
		// added before the panel, stay visible where they overlap it.
		add(getRightBarLabel(), getRightBarLabel().getName());
		add(getLeftBarLabel(), getLeftBarLabel().getName());
		add(getExpiredMessageLabel(), getExpiredMessageLabel().getName());
		add(getAChangePasswordPanel1(), getAChangePasswordPanel1().getName());
		add(getTopBarLabel(), getTopBarLabel().getName());
		add(getBottomBarLabel(), getBottomBarLabel().getName());
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}
	
	// Colours are applied outside the try, so a failure reading BASE1 from the applet is not
	// swallowed.
	setBackground(getApplet().getColorField("BASE1").getBackground());
	setForeground(getApplet().getColorField("BASE1").getForeground());
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		AExpirePasswordScreen aExpirePasswordScreen;
		aExpirePasswordScreen = new AExpirePasswordScreen();
		frame.add("Center", aExpirePasswordScreen);
		frame.setSize(aExpirePasswordScreen.getSize());
		frame.addWindowListener(
			new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}

public void removeMessages() {
	// Clears only the password panel: its message, its fields and its status line.
	getAChangePasswordPanel1().resetMessage();
	getAChangePasswordPanel1().clear();
	getAChangePasswordPanel1().clearStatusLine();
}

public void requestFocus() {
	getAChangePasswordPanel1().requestFocus();
}

public void requestMessage() {
}

/**
 * Does nothing, so sizes and positions stay as initialize set them.
 */
public void resize() {
}

public void setAccount(String acc) {
	// This account id goes to the panel separately from the change-password id that setTrader
	// sets.
	getAChangePasswordPanel1().setAccID(acc);
}

public void setOrder(Object ord) {
}

public void setSymbol(String s) {

}
/**
 * Sets the id whose password is changed and focuses the password panel.
 * @param t java.lang.String
 */
protected void setTrader(String t) {
	// The id is set before focus moves, so the panel already holds it when the user starts typing.
	getAChangePasswordPanel1().setChangePwdID(t);
	getAChangePasswordPanel1().requestFocus();
}
}
