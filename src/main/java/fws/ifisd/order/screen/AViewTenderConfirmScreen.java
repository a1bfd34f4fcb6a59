/*
 * Shows the tender confirmation for a single OrdersConfirmT handed in through setOrder, using a
 * lazily built AViewTenderConfirmPanel. Key presses reach the panel before the base screen. After
 * a lost connection, the order the panel already holds is set on it again. removeMessages leaves
 * the panel's data alone while MsgManager reports the connection as lost. handleException discards
 * every error, so a failure while building the screen is silent. Paging goes through the panel,
 * and the screen's page label is synced from it.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AViewTenderConfirmPanel;

import java.awt.event.KeyEvent;
import java.util.Observable;

public class AViewTenderConfirmScreen extends BaseOrderScreen {

	private AViewTenderConfirmPanel aViewTenderConfirmPanel = null;
	public AViewTenderConfirmScreen() {
		super();
		initialize();
	}
	public AViewTenderConfirmScreen(MainApplet applet) {
		super(applet);
		initialize();
	}
	/**
	 * Does not call initialize, so the panel is never added in this case.
	 */
	public AViewTenderConfirmScreen(java.awt.LayoutManager layout) {
		super(layout);
	}
	private AViewTenderConfirmPanel getAViewTenderConfirmPanel() {
		if (aViewTenderConfirmPanel == null) {
			try {
				aViewTenderConfirmPanel = new AViewTenderConfirmPanel();
				aViewTenderConfirmPanel.setName("AViewTenderConfirmPanel");
				// The 24-pixel offset leaves room for the title bar.
				aViewTenderConfirmPanel.setLocation(0, 24);
				aViewTenderConfirmPanel.setEnableFocus(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return aViewTenderConfirmPanel;
	}
  /**
   * Passes the key event to the panel, then to the base screen.
   */
  @Override
  public boolean handleKeyPressed(KeyEvent event) {
    // The panel's result is ignored; the base screen's result decides whether the key counts as
    // handled.
    getAViewTenderConfirmPanel().handleKeyPressed(event);
    return super.handleKeyPressed(event);
  }
  /**
   * Starts the application.
   * @param args an array of command-line arguments
   */
  public static void main(java.lang.String[] args) {
  	try {
  		/* Create the frame */
  		java.awt.Frame frame = new java.awt.Frame();
  		AViewTenderConfirmScreen aAViewTenderConfirmScreen;
  		aAViewTenderConfirmScreen = new AViewTenderConfirmScreen();
  		frame.add("Center", aAViewTenderConfirmScreen);
  		frame.setSize(aAViewTenderConfirmScreen.getSize());
  		frame.addWindowListener(new java.awt.event.WindowAdapter() {
  			@Override
  			public void windowClosing(java.awt.event.WindowEvent e) {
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
  /**
   * Re-sends the current order to the panel to refresh it.
   */
  @Override
  public void requestMessageLoseConnect() {
  	// Unlike setOrder, this does not refresh the page label.
  	getAViewTenderConfirmPanel().setOrderObj(getAViewTenderConfirmPanel().getOrderObj());
  }
  @Override
  public OrdersConfirmT getOrder() {
  	return null;
  }
  @Override
  public void setOrder(Object ord) {
  	// Any other object, including null, leaves the panel unchanged, but the page label is still
  	// synced.
  	if (ord instanceof OrdersConfirmT){
  		getAViewTenderConfirmPanel().setOrderObj((OrdersConfirmT)ord);
  	}
  	setPageLabel();
  }
  @Override
  public String getAccount() {
  	return null;
  }
  @Override
  public String getSecSymbol() {
  	return null;
  }
  @Override
  public String getTrader() {
  	return null;
  }
  /**
   * Because the exception is discarded, a failed getter can return a null panel, which its callers
   * then dereference.
   */
  private void handleException(java.lang.Throwable exception) {
  	// exceptions are ignored
  }
  /**
   * Every step is inside the try, so any initialization failure is silent. The colours are fixed
   * here instead of being taken from the applet.
   */
  private void initialize() {
  	try {
  		setName("AViewTenderConfirmScreen");
  		setBackground(java.awt.Color.black);
  		setShowTitleBar(true);
  		setForeground(java.awt.Color.white);
  		setShowPageControlBar(true);
			setRequestLoseConnect(true);
  		setSize(800, 500);				
  		setTitle("VIEW TENDER CONFIRM");
  		add(getAViewTenderConfirmPanel(), getAViewTenderConfirmPanel().getName());
  	} catch (java.lang.Throwable exception) {
  		handleException(exception);
  	}
  }
  @Override
  public void setAccount(String acc) {
  }
  @Override
  public void setSymbol(String s) {
  }
  @Override
  protected void setTrader(String t) {
  }
  @Override
  public void nextPage() {
  	getAViewTenderConfirmPanel().nextPage();
  	setPageLabel();
  }
  @Override
  public void prevPage() {
  	getAViewTenderConfirmPanel().prevPage();
  	setPageLabel();
  }
  public void setPageLabel() {
  	setPage(getAViewTenderConfirmPanel().getPage());
  }
  @Override
  public void removeMessages() {
  	// While the connection is lost, the panel keeps its messages and data, so
  	// requestMessageLoseConnect still has the order to set again.
  	if(!MsgManager.getInstance().isLoseConnect()){
  		getAViewTenderConfirmPanel().resetMessage();
  		getAViewTenderConfirmPanel().clear();
  	}
  }
  @Override
  public void update(Observable obs, Object obj) {
  	super.update(obs, obj);
  }
  @Override
  public void resize() {
  	// Keeps the current width and takes the height from the panel.
  	setSize(getSize().width, getAViewTenderConfirmPanel().getSize().height);
  }
}
