/*
 * Wraps a single StatusLinePanel that shows the trader's user ID, a channel suffix built from the
 * current user's market, market status and a signal for an underlying. The screen passes the
 * current user's data to the panel when messages are requested or removed, and resize sizes the
 * screen to the panel.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.screen.component.StatusLinePanel;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AStatusLineScreen extends BaseMarketScreen {
	private StatusLinePanel statusLinePanel1 = null;

	public AStatusLineScreen() {
		super();
		initialize();
	}

	public AStatusLineScreen(MainApplet a) {
		super(a);
		initialize();
	}

	/**
	 * This constructor does not call initialize, so the panel is not added.
	 */
	public AStatusLineScreen(LayoutManager a) {
		super(a);
	}
	public String getAccount() {
		return null;
	}
	private static void getBuilderData() {
	}
	public String getSecSymbol() {
		return null;
	}
	private StatusLinePanel getStatusLinePanel1() {
		if (statusLinePanel1 == null) {
			try {
				statusLinePanel1 = new StatusLinePanel();
				statusLinePanel1.setName("StatusLinePanel1");
				statusLinePanel1.setBounds(0, 0, 258, 22);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return statusLinePanel1;
	}
	public String getTrader() {
		return getStatusLinePanel1().getUserID();
	}
	/**
	 * Discards whatever the builder methods catch.
	 */
	private void handleException(Throwable exception) {
	}
	private void initialize() {
		try {
			setName("AStatusLineScreen");
			// The panel starts at 258 by 22 inside this 800 by 63 area; resize later shrinks the
			// screen to the panel's size.
			setSize(800, 63);
			add(getStatusLinePanel1(), getStatusLinePanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			AStatusLineScreen aAStatusLineScreen;
			aAStatusLineScreen = new AStatusLineScreen();
			frame.add("Center", aAStatusLineScreen);
			frame.setSize(aAStatusLineScreen.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}
	public void removeMessages() {
		// Resets the user ID, clears the channel suffix and calls RequestAIS with no underlying.
		getStatusLinePanel1().setUserID(getApplet().getMsgM().getCurrentUser().getUserID());
		getStatusLinePanel1().setChID_suffix("");
		getStatusLinePanel1().RequestAIS(null);
	}
	public void requestMessage() {
		getStatusLinePanel1().setScreenLocation(getLocation().x, getLocation().y);
		getStatusLinePanel1().setUserID(getApplet().getMsgM().getCurrentUser().getUserID());
		// The suffix is empty when the market ID is 0, otherwise ".marketID.riscID"; for example,
		// market 2 and RISC 5 give ".2.5".
		String ChID_suffix = getApplet().getMsgM().getCurrentUser().getMarketID() == 0 ? "" : "." + getApplet().getMsgM().getCurrentUser().getMarketID() + "." + getApplet().getMsgM().getCurrentUser().getRiscID();
		getStatusLinePanel1().setChID_suffix(ChID_suffix);
		// Re-request the signal for the default underlying while signals are shown
		Underlying underly = IFisScreenParameter.getSelf().getDefaultUnderlying();
		// The request is made only when the signal is showing; the signal is hidden around the
		// request and shown again afterwards.
		if (getStatusLinePanel1().isShowSignal()) {
			getStatusLinePanel1().setShowSignal(false);
			getStatusLinePanel1().RequestAIS(underly);
			getStatusLinePanel1().setShowSignal(true);
		}
	}
	public void resize() {
		setSize(getStatusLinePanel1().getSize().width, getStatusLinePanel1().getSize().height);
	}
	public void setAccount(String acc) {
	}
	public void setMktStatus() {
		// When the signal is showing, it is hidden and the market status is set a second time; in
		// every case the signal ends up shown.
		getStatusLinePanel1().setMarketStatus();
		if (getStatusLinePanel1().isShowSignal()) {
			getStatusLinePanel1().setShowSignal(false);
			getStatusLinePanel1().setMarketStatus();
		}
		getStatusLinePanel1().setShowSignal(true);
	}
	public void setOrder(Object ord) {
	}
	public void setSymbol(String s) {
	}
	public void setTrader(String t) {
		getStatusLinePanel1().setUserID(t);
		// Builds the suffix with the same rule as requestMessage.
		String ChID_suffix = getApplet().getMsgM().getCurrentUser().getMarketID() == 0 ? "" : "." + getApplet().getMsgM().getCurrentUser().getMarketID() + "." + getApplet().getMsgM().getCurrentUser().getRiscID();
		getStatusLinePanel1().setChID_suffix(ChID_suffix);
	}
	public void setUnderlyingValue(long underlyingIndex) {
		// The panel receives whatever UnderlyingTable returns for the index.
		Underlying underly = UnderlyingTable.getUnderlyingByIndex(underlyingIndex);
		getStatusLinePanel1().setUnderlyingValue(underly);
	}
	public void clearMarketStatus() {
		getStatusLinePanel1().clearMarketStatus();
	}
}
