/*
 * Hosts a single block-trade order-entry panel on an 800 by 240 screen. Most BaseOrderScreen hooks
 * here are empty or return null. Only removeMessages, requestFocus and showScreen pass through to
 * the panel.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AOrderEntryBlockTradePanel;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AOrderEntryBlockTradeScreen extends BaseOrderScreen {

	private AOrderEntryBlockTradePanel ivjAOrderEntryBlockTradePanel = null;

	public AOrderEntryBlockTradeScreen() {
		super();
		initialize();
	}
	public AOrderEntryBlockTradeScreen(MainApplet m) {
		super(m);
		initialize();
	}

	/**
	 * This constructor skips initialize, so the panel is never added.
	 */
	public AOrderEntryBlockTradeScreen(LayoutManager l) {
		super(l);
	}
	public String getAccount() {
		return null;
	}
	/**
	 * Created on first call at the origin. A Throwable during setup goes to handleException, whose
	 * body is empty.
	 */
	private AOrderEntryBlockTradePanel getAOrderEntryBlockTradePanel() {
		if (ivjAOrderEntryBlockTradePanel == null) {
			try {
				ivjAOrderEntryBlockTradePanel = new AOrderEntryBlockTradePanel();
				ivjAOrderEntryBlockTradePanel
						.setName("AOrderEntryBlockTradePanel");
				ivjAOrderEntryBlockTradePanel.setLocation(0, 0);
			} catch (java.lang.Throwable e) {
				handleException(e);
			}
		}
		return ivjAOrderEntryBlockTradePanel;
	}
	public OrdersConfirmT getOrder() {
		return null;
	}
	public String getSecSymbol() {
		return null;
	}
	public String  getTrader() {
		return null;
	}
	private void handleException(java.lang.Throwable exception) {
	}
	private void initialize() {
		try {
			setName("AOrderEntryBlockTradeScreen");

			setSize(800, 240);

			add(getAOrderEntryBlockTradePanel(), getAOrderEntryBlockTradePanel()
					.getName());
		} catch (java.lang.Throwable e) {
			handleException(e);
		}
	}
	public static void main(String[] args) {
		try {
			Frame aFrame;
			aFrame = new Frame();
			AOrderEntryBlockTradeScreen aAOrderEntryBlockTradeScreen = new AOrderEntryBlockTradeScreen();

			aFrame.add("Center", aAOrderEntryBlockTradeScreen);
			aFrame.setSize(aAOrderEntryBlockTradeScreen.getSize());

			aFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			// Insets are read only after the frame is shown. The frame is then enlarged by them so
			// that the content keeps its full size; for example, insets of 8 on each side, 30 at
			// the top and 8 at the bottom turn 800 by 240 into 816 by 278.
			aFrame.show();
			Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right,
					aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
			exception.printStackTrace(System.out);
		}
	}
	public void removeMessages() {
		getAOrderEntryBlockTradePanel().resetMessage();
	}
	public void requestFocus() {
		getAOrderEntryBlockTradePanel().requestFocus();
	}
	public void resize() {
	}
	public void setAccount(String acc) {
	}
	public void setOrder(Object ord) {
	}
	public void setSymbol(String s) {
	}
	protected void setTrader(String t) {
	}
    
	/**
	 * The base screen is shown first, then the panel's own showScreen runs.
	 */
	public void showScreen() {
		super.showScreen();
		getAOrderEntryBlockTradePanel().showScreen();
	}
}
