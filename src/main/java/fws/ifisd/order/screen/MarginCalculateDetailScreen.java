/*
 * Shows a MarginCalculateDetailPanel in an order screen and forwards paging, clearing, focus and
 * clipboard export to that panel. Unlike the import screens, paging here updates the page display
 * itself. setAccount passes the account to the panel and is the only setter that has an effect. On
 * each key press the screen reloads its back key from the screen properties before the superclass
 * handles the key.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.MarginCalculateDetailPanel;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class MarginCalculateDetailScreen extends BaseOrderScreen {
  private MarginCalculateDetailPanel ivjMarginCalculateDetailPanel1 = null;

  public MarginCalculateDetailScreen() {
    super();
    initialize();
  }

  public MarginCalculateDetailScreen(MainApplet owner) {
    super(owner);
    initialize();
  }

  /**
   * Does not call initialize, so this screen gets no panel, title or size.
   */
  public MarginCalculateDetailScreen(LayoutManager arg1) {
    super(arg1);
  }

  public String getAccount() {
    return null;
  }

  /**
   * Creates the panel once and caches it. If construction throws, the field stays null for a
   * retry. The panel sits 20 pixels down with a height of 368, ending at 388, inside the 398
   * height that initialize sets.
   */
  private MarginCalculateDetailPanel getMarginCalculateDetailPanel1() {
    if (ivjMarginCalculateDetailPanel1 == null) {
      try {
        ivjMarginCalculateDetailPanel1 = new MarginCalculateDetailPanel();
        ivjMarginCalculateDetailPanel1.setName("MarginCalculateDetailPanel1");
        ivjMarginCalculateDetailPanel1.setBounds( 0, 20, 800, 368);
      }
      catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
      }
    }
    return ivjMarginCalculateDetailPanel1;
  }

  public OrdersConfirmT getOrder() {
    return null;
  }

  public String getSecSymbol() {
    return null;
  }

  public String getTrader() {
    return null;
  }

  // Exceptions are deliberately swallowed here.
  private void handleException(java.lang.Throwable exception) {
  }

  /**
   * Each press enables deferred back-key handling and reloads the back key from the screen
   * properties, passing "Enter" as the fallback. The switch has only a default branch, so for
   * every authorize code the superclass handler decides and its result is returned.
   */
  protected boolean handleKeyPressed(KeyEvent keyEvent) {
    setLaterBackKey(true);
    setBackKey(Parameter.getParameterString(getPropertiesScreen(), "BackKey", "Enter"));
    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
    }
    switch (getApplet().getMsgM().getCurrentUser().getAuthorizeCode()) {
      default:
        return super.handleKeyPressed(keyEvent);
    }
  }

  /**
   * Background and resize sit outside the try block, so they run even when a setup step fails.
   * resize then fits the screen's height to the panel.
   */
  private void initialize() {
    try {
      setSize(800, 398);
      setTitle("MARGIN CALCULATE DETAIL");
      setName("MarginCalculateDetailScreen");
      setShowTitleBar(true);
      setForeground(java.awt.Color.white);
      setKeyFromBackKey(true);
      setShowPageControlBar(true);
      setShowCopyClipboard(true);
      add(getMarginCalculateDetailPanel1(), getMarginCalculateDetailPanel1().getName());
    }
    catch (java.lang.Throwable ivjExc) {
      handleException(ivjExc);
    }
    setBackground(Color.black);
    resize();
  }

  /**
   * Table size comes from the panel's maximum row count and its column count, not from how many
   * rows are filled. The panel's clipboard string is placed at 0,0 across the whole table.
   */
  public void copyToClipboard() {
    int rowMain = getMarginCalculateDetailPanel1().getMaxRows();
    int colMain = getMarginCalculateDetailPanel1().getNumberOfColumns();

    ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(rowMain, colMain);
    mapTable.addSubTable(getMarginCalculateDetailPanel1().getClipboardString(), 0, 0, rowMain, colMain);
    mapTable.copyToClipboard();
  }

  /**
   * Shows the screen alone in a Frame that exits on close. The frame is shown first so that its
   * insets are known, then it is enlarged by them to keep the content area at the screen's size.
   */
  public static void main(java.lang.String[] args) {
    try {
      Frame aFrame = new Frame();
      MarginCalculateDetailScreen aMarginCalculateDetailScreen = new MarginCalculateDetailScreen();
      aFrame.add("Center", aMarginCalculateDetailScreen);
      aFrame.setSize(aMarginCalculateDetailScreen.getSize());
      aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
        public void windowClosing(java.awt.event.WindowEvent e) {
          System.exit(0);
        }

        ;
      });
      aFrame.show();
      Insets insets = aFrame.getInsets();
      aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
      aFrame.setVisible(true);
    }
    catch (Throwable exception) {
      System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * The panel moves first so that setPage shows the page it lands on, and prevPage follows the
   * same order.
   */
  public void nextPage() {
    getMarginCalculateDetailPanel1().nextPage();
    setPage(getMarginCalculateDetailPanel1().getPage());
  }

  public void prevPage() {
    getMarginCalculateDetailPanel1().prevPage();
    setPage(getMarginCalculateDetailPanel1().getPage());
  }

  public void removeMessages() {
    getMarginCalculateDetailPanel1().resetMessage();
  }

  public void requestFocus() {
    getMarginCalculateDetailPanel1().requestFocus();
  }

  /**
   * Pins the panel at y=20 and keeps the screen's current width. The height becomes the panel
   * height plus 20, so 368 gives 388.
   */
  public void resize() {
    getMarginCalculateDetailPanel1().setLocation(0, 20);
    setSize(getSize().width, getMarginCalculateDetailPanel1().getSize().height + 20);
  }

  /**
   * Page display is refreshed before setAccID, so it shows the panel's page as it was before the
   * new account is applied.
   */
  public void setAccount(String strAcc) {
    setPage(getMarginCalculateDetailPanel1().getPage());
    getMarginCalculateDetailPanel1().setAccID(strAcc);
  }

  public void setOrder(Object orderEntryData) {
  }

  public void setSymbol(String strSymbol) {
  }

  protected void setTrader(String strTrader) {
  }
}
