/*
 * Hosts one tender-confirmation panel in a titled, paged screen and routes every action to it. Key
 * presses, paging, order updates and message clearing all go to the panel. After paging or a new
 * order, setPageLabel copies the panel's page number into the screen's page control.
 * removeMessages does nothing while MsgManager reports a lost connection.
 * requestMessageLoseConnect hands the panel its current order again.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AViewTenderConfirmVIPPanel;

import java.awt.Color;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class AViewTenderConfirmVIPScreen extends BaseOrderScreen {

	/**
	 * Stays null until getAViewTenderConfirmVIPPanel first runs, so every method reaches the panel
	 * through that getter rather than this field.
	 */
	private AViewTenderConfirmVIPPanel ivjAViewTenderConfirmVIPPanel = null;
	

	public AViewTenderConfirmVIPScreen() {
		super();
		initialize();
	}

	public AViewTenderConfirmVIPScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

	public AViewTenderConfirmVIPScreen(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Return the AViewTenderConfirmVIPPanel property value.
	 * @return fws.ifisd.order.screen.component.AViewTenderConfirmVIPPanel
	 */
	private AViewTenderConfirmVIPPanel getAViewTenderConfirmVIPPanel() {
		// If the panel constructor throws, handleException swallows it and the field stays null.
		// If a later setter throws, the field keeps a partly configured panel that is never
		// rebuilt.
		if (ivjAViewTenderConfirmVIPPanel == null) {
			try {
				ivjAViewTenderConfirmVIPPanel =
					new AViewTenderConfirmVIPPanel();
				ivjAViewTenderConfirmVIPPanel.setName("AViewTenderConfirmVIPPanel");
				ivjAViewTenderConfirmVIPPanel.setLocation(0, 24);
				ivjAViewTenderConfirmVIPPanel.setEnableFocus(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAViewTenderConfirmVIPPanel;
	}

	public boolean handleKeyPressed(KeyEvent keyEvent) {
		// The panel sees the key first. Only the base class result is returned, so the panel's own
		// handling cannot change it.
		getAViewTenderConfirmVIPPanel().handleKeyPressed(keyEvent);
		return super.handleKeyPressed(keyEvent);
	}

	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			AViewTenderConfirmVIPScreen aAViewTenderConfirmScreen =
				new AViewTenderConfirmVIPScreen();
			frame.add("Center", aAViewTenderConfirmScreen);

			frame.setSize(aAViewTenderConfirmScreen.getSize());

			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println(
				"Exception occurred in main() of com.fs.fisweb.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}

	public void requestMessageLoseConnect() {
		// Passes the panel's own current order back through setOrderObj, so whatever setOrderObj
		// does with an order runs again on the same data.
		getAViewTenderConfirmVIPPanel().setOrderObj(getAViewTenderConfirmVIPPanel().getOrderObj());
	}

	public OrdersConfirmT getOrder() {
		return null;
	}

	public void setOrder(Object ord) {
		// Any value that is not an OrdersConfirmT, including null, leaves the panel's order
		// unchanged, but the page label is refreshed anyway.
		if (ord instanceof OrdersConfirmT)
			getAViewTenderConfirmVIPPanel().setOrderObj((OrdersConfirmT) ord);
		setPageLabel();
	}

	public String getAccount() {
		return null;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(java.lang.Throwable exception) {
	};

	private void initialize() {
		try {
			setName("AViewTenderConfirmScreen");
			setBackground(Color.black);
			setShowTitleBar(true);
			setForeground(Color.white);
			setShowPageControlBar(true);
			setRequestLoseConnect(true);
			setSize(800, 500);
			setTitle("VIEW TENDER CONFIRM");
			// The panel's name doubles as the add constraint. The LayoutManager constructor skips
			// initialize, so the panel is only created later, when a method first asks for it.
			add(getAViewTenderConfirmVIPPanel(), getAViewTenderConfirmVIPPanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void setAccount(String acc) {
	}

	public void setSymbol(String s) {
	}

	protected void setTrader(String t) {
	}

	public void nextPage() {
		getAViewTenderConfirmVIPPanel().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		getAViewTenderConfirmVIPPanel().prevPage();
		setPageLabel();
	}
	
	public void setPageLabel() {
		// Keeps the screen's page indicator equal to the panel's page; call it after anything that
		// moves the panel's page.
		setPage(getAViewTenderConfirmVIPPanel().getPage());	
	}
	
	public void removeMessages() {
		// While the connection is lost, the panel keeps its messages and data untouched.
		if (MsgManager.getInstance().isLoseConnect()) {
			return;
		}
		getAViewTenderConfirmVIPPanel().resetMessage();
		getAViewTenderConfirmVIPPanel().clear();
	}
	
	public void update(Observable o, Object obj) {
		super.update(o, obj);
	}

	public void resize() {
		// Width stays as it is; only the height follows the panel.
		setSize(getSize().width, getAViewTenderConfirmVIPPanel().getSize().height);
	}
}
