/*
 * Shows one AViewPortByAccountPanel placed 20 pixels below the top. Paging, clearing, focus and
 * clipboard copy are forwarded to it, and the screen's page label is copied from the panel's page
 * number after each page change. The order, account, symbol and trader accessors do nothing or
 * return null, so this screen ignores those inputs. The LayoutManager constructor skips
 * initialize, so no panel is added there.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AViewPortByAccountPanel;

import java.awt.LayoutManager;
import java.awt.event.KeyEvent;

public class AViewPortByAccountScreen extends BaseOrderScreen {

  private AViewPortByAccountPanel aViewPortByAccountPanel = null;
  
  public AViewPortByAccountScreen() {
          super();
    initialize();
  }
  public AViewPortByAccountScreen(MainApplet applet) {
    super(applet);
    initialize();
  }
  /**
   * Does not call initialize: no panel, size or title is set.
   */
  public AViewPortByAccountScreen(LayoutManager layout) {
    super(layout);
  }
  @Override
  public OrdersConfirmT getOrder() {
          return null;
  }
  @Override
  public void setOrder(Object ord) {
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
  @Override
  public void setAccount(String acc) {
  }
  @Override
  public void setSymbol(String s) {
  }
  @Override
  protected void setTrader(String t) {
  }
  private void handleException(java.lang.Throwable exception) {

    System.out.println("--------- UNCAUGHT EXCEPTION ---------");
    exception.printStackTrace(System.out);
  }
  /**
   * The colours, title and page label are applied after the try, so they are set even if adding
   * the panel failed.
   */
  private void initialize() {
    try {
      setName("AViewPortByAccountScreen");
      setShowPageControlBar(true);
  		setShowCopyClipboard(true);
      setSize(800, 450);
      setShowTitleBar(true);			
      setShowAllPage(false);			
      add(getAViewPortByAccountPanel(), getAViewPortByAccountPanel().getName());
    } catch (Exception ex) {
      handleException(ex);
    }
    setBackground(getApplet().getColorField("BASE1").getBackground());
    setForeground(getApplet().getColorField("BASE1").getForeground());
    setTitle("VIEW PORT BY ACCOUNT");
    setPageLabel();
    
  }
  /**
   * Built once; the 0,20 location matches the one resize sets again.
   */
  public AViewPortByAccountPanel getAViewPortByAccountPanel() {
    if (aViewPortByAccountPanel == null)	{
      try {
        aViewPortByAccountPanel = new AViewPortByAccountPanel();
        aViewPortByAccountPanel.setName("AViewPortByAccountPanel");
        aViewPortByAccountPanel.setLocation(0, 20);
      } catch (Exception ex) {
        handleException(ex);
      }
    }
    return aViewPortByAccountPanel;
  }

  @Override
  public void showScreen() {
    super.showScreen();
  }
  @Override
  public void nextPage() {
		getAViewPortByAccountPanel().nextPage();
   	setPageLabel();
  }
  @Override
  public void prevPage() {
		getAViewPortByAccountPanel().prevPage();
  	setPageLabel();  	
  }
  private void setPageLabel() {
		setPage(getAViewPortByAccountPanel().getPageNumber());
  }
  /**
   * The base class is cleared first, then the panel. The panel's page is reset to 1, but the
   * screen's page label is not refreshed here.
   */
  @Override
  public void removeMessages() {
    super.removeMessages();
    getAViewPortByAccountPanel().clear();
    getAViewPortByAccountPanel().setPageNumber(1);
  }
  @Override
  public void requestMessage() {
    super.requestMessage();
  }
  @Override
  public void resize() 	{
		getAViewPortByAccountPanel().setLocation(0, 20);
		// The height is the panel height plus its 20-pixel offset minus 10; for example, a
		// 430-high panel gives a 440-high screen.
		setSize(getAViewPortByAccountPanel().getSize().width, getAViewPortByAccountPanel().getSize().height + getAViewPortByAccountPanel().getLocation().y -10);
  }
  @Override
  public void requestFocus() 	{
  	getAViewPortByAccountPanel().requestFocus();
  }
  @Override
  public void copyToClipboard() 	{
		// One row more than the panel's data count, and as many columns as the grid. For example,
		// 5 records in a 7-column grid give a 6 by 7 table.
		int row =  getAViewPortByAccountPanel().getDataCount() + 1;
		int col = getAViewPortByAccountPanel().getViewPortGrid().getNumberOfColumns();
		ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(row, col);
		mapTable.addSubTable(getAViewPortByAccountPanel().getClipBoardString(), 0, 0, row, col);
		mapTable.copyToClipboard();
  }
  @Override
  protected boolean handleKeyPressed(KeyEvent event) {
    return super.handleKeyPressed(event); 
  }
}
