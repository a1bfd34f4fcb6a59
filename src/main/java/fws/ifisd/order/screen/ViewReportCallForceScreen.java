/*
 * Shows a report panel to trader users, with an error label under a title bar. initialize sets
 * black and white colours, adds the panel and the hidden label, then asks the panel to resize
 * itself. showScreen reads the current user from MsgManager. For a TraderUser it hides the label
 * and shows, enables and refreshes the panel; for any other user it hides the panel. Each key
 * press sets setLaterBackKey(true) before the base screen handles it. The order, account, symbol
 * and trader accessors return null or do nothing.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.SmoothLabel;

import java.awt.Color;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class ViewReportCallForceScreen extends fws.ifisd.base.BaseOrderScreen {
	private fws.ifisd.order.screen.component.ViewReportCallForcePanel viewReportCallForcePanel = null;
	/**
	 * Created hidden with empty text; showScreen hides it again for trader users.
	 */
	private SmoothLabel errorLabel = null;
	public ViewReportCallForceScreen() {
		super();
		initialize();
	}

	public ViewReportCallForceScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	public ViewReportCallForceScreen(LayoutManager layout) {
		// Skips initialize, so neither the panel nor the label is added.
		super(layout);
	}

	public java.lang.String getAccount() {
		return null;
	}

	/**
	 * Return the errorLabel property value.
	 * 
	 * @return fws.ifisd.base.screen.component.SmoothLabel
	 */
	private SmoothLabel geterrorLabel() {
		if (errorLabel == null) {
			try {
				errorLabel = new fws.ifisd.base.screen.component.SmoothLabel();
				errorLabel.setName("errorLabel");
				errorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				errorLabel.setText("");
				// resize later moves the label to x 0 and keeps its 404 by 23 size.
				errorLabel.setBounds(25, 131, 404, 23);
				errorLabel.setVisible(false);
				// The colour comes from the applet's D4 colour field, so getApplet is needed when
				// the label is first built.
				errorLabel.setForeground(getApplet().getColorField("D4")
						.getForeground());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return errorLabel;
	}

	public fws.ifisd.order.data.OrdersConfirmT getOrder() {
		return null;
	}

	public java.lang.String getSecSymbol() {
		return null;
	}

	public java.lang.String getTrader() {
		return null;
	}

	/**
	 * Return the viewReportCallForcePanel property value.
	 * 
	 * @return fws.ifisd.order.screen.component.ViewReportCallForcePanel
	 */
	private fws.ifisd.order.screen.component.ViewReportCallForcePanel getviewReportCallForcePanel() {
		if (viewReportCallForcePanel == null) {
			try {
				viewReportCallForcePanel = new fws.ifisd.order.screen.component.ViewReportCallForcePanel();
				viewReportCallForcePanel.setName("viewReportCallForcePanel");
				viewReportCallForcePanel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD,
						12));
				// The panel starts at the origin, 800 by 200. resize later moves it to y 20 and
				// makes it 20 shorter.
				viewReportCallForcePanel.setBounds(0, 0, 800, 200);
				viewReportCallForcePanel.setForeground(Color.red);

			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return viewReportCallForcePanel;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	protected boolean handleKeyPressed(KeyEvent e) {
		// This is set on every key press, before the base screen sees the key.
		setLaterBackKey(true);
		return super.handleKeyPressed(e);
	}

	/**
	 * Initializes the screen components.
	 */
	private void initialize() {
		try {
			setName("ViewReportForceScreen");
			setBackground(Color.black);
			setSize(800, 240);
			setShowTitleBar(true);
			setForeground(Color.white);
			setTitle("View Report Call Force");
			add(getviewReportCallForcePanel(),
					getviewReportCallForcePanel().getName());
			add(geterrorLabel(), geterrorLabel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Only the panel's resize runs here. The screen keeps 800 by 240 until its own resize is
		// called.
		getviewReportCallForcePanel().resize();
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			/* Create the frame */
			java.awt.Frame frame = new java.awt.Frame();
			ViewReportCallForceScreen aViewReportCallForceScreen;
			aViewReportCallForceScreen = new ViewReportCallForceScreen();
			frame.add("Center", aViewReportCallForceScreen);
			frame.setSize(aViewReportCallForceScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter() {
		return;
	}

	public void removeMessages() {
		// Only the panel is cleared; the error label's text and visibility are left as they are.
		getviewReportCallForcePanel().clearScreen();
	}

	public void requestFocus() {
		// Focus goes straight to the panel instead of the screen.
		getviewReportCallForcePanel().requestFocus();
	}

	public void resize() {
		// The screen first takes the panel's full size, then the panel shrinks by 20 and moves to
		// y 20. For example, a 200-high panel gives a 200-high screen and a 180-high panel. Each
		// call takes another 20 off the panel.
		setSize(getviewReportCallForcePanel().getSize());

		getviewReportCallForcePanel().setSize(
				getviewReportCallForcePanel().getSize().width,
				getviewReportCallForcePanel().getSize().height - 20);
		getviewReportCallForcePanel().setLocation(0, 20);
		// The label's y is the panel's new height minus the label's height. For example, 180 − 23
		// = 157.
		geterrorLabel().setLocation(
				0,
				getviewReportCallForcePanel().getSize().height
						- geterrorLabel().getSize().height);
	}

	public void setAccount(java.lang.String acc) {
		return;
	}

	public void setOrder(Object ord) {
	}

	public void setSymbol(String s) {
		return;
	}

	protected void setTrader(java.lang.String t) {
			return;
	}

    public void showScreen() {
//query the current user
	User obj;
	// Asks the shared MsgManager instance for the current user; the result can be any User or
	// null.
	obj=MsgManager.getInstance().getCurrentUser();
	
	// Only a TraderUser gets the panel shown and enabled; for any other user, or null, the panel
	// is hidden, and super.showScreen() is never called.
	if (obj instanceof TraderUser){
		// The label is hidden before the panel is shown, so the two are not visible together.
		geterrorLabel().setVisible(false);
		getviewReportCallForcePanel().setVisible(true);
		getviewReportCallForcePanel().setEnabled(true);
		// The panel's showScreen runs only after it is visible and enabled.
		getviewReportCallForcePanel().showScreen();
		
	}	
	else
		getviewReportCallForcePanel().setVisible(false);
		
	}
}
