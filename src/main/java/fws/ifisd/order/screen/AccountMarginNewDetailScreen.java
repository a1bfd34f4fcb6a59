/*
 * Shows a portfolio status detail view for one account. A credit-available panel sits at the top
 * and a margin detail panel sits below it, with paging and clipboard copy. Private getters build
 * each panel lazily, and initialize adds both panels under their names. showScreen loads the
 * current user's account into both panels before the base class shows the screen. Paging goes to
 * the detail panel and copies its page number to the screen, and copyToClipboard stacks the credit
 * rows above the detail rows in one table.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ACreditAvailablePanel;
import fws.ifisd.order.screen.component.AccountMarginNewDetailPanel;

import java.awt.event.KeyEvent;

public class AccountMarginNewDetailScreen
	extends fws.ifisd.base.BaseOrderScreen
	{

	private AccountMarginNewDetailPanel accMarginNewDetailPanel = null;
	private ACreditAvailablePanel aCreditAvailablePanel = null;
	
public AccountMarginNewDetailScreen()
	{
	super();
	initialize();
	}
	
/**
 * @param owner fws.ifisd.applet.MainApplet
 */
public AccountMarginNewDetailScreen(MainApplet owner)
	{
	super(owner);
	initialize();
	}
	
/**
 * Builds the screen without initializing its panels.
 * @param layout java.awt.LayoutManager
 */
public AccountMarginNewDetailScreen(java.awt.LayoutManager layout)
	{
	super(layout);
	}

/**
 * Return the AccountMarginNewDetailPanel property value.
 * @return fws.ifisd.order.screen.component.AccountMarginNewDetailPanel
 */
private AccountMarginNewDetailPanel getAccMarginNewDetailPanel()
	{

	// Creates the detail panel once; if its constructor throws, the exception is discarded and
	// null is returned, so callers such as getAccount would then fail on null.
	if (accMarginNewDetailPanel == null)
		{
		try
			{
			accMarginNewDetailPanel = new AccountMarginNewDetailPanel();
			accMarginNewDetailPanel.setName("accMarginNewDetailPanel");
			accMarginNewDetailPanel.setLocation(0, 60);
			}
		catch(Throwable exc)
			{
			handleException(exc);
			}
		}

	return accMarginNewDetailPanel;

	}
/**
 * @return java.lang.String
 */
public String getAccount()
	{
	// The account is read back from the detail panel, the one that setAccount passes it to last.
	return getAccMarginNewDetailPanel().getAccID();
	}
/**
 * Return the ACreditAvailablePanel property value.
 * @return fws.ifisd.order.screen.component.ACreditAvailablePanel
 */
private ACreditAvailablePanel getACreditAvailablePanel()
	{

	// The credit panel gets fixed bounds of 800 by 40 at y 20, and resize uses that 40-pixel
	// height to place the detail panel.
	if (aCreditAvailablePanel == null)
		{
		try
			{
			aCreditAvailablePanel = new ACreditAvailablePanel();
			
			aCreditAvailablePanel.setName("aCreditAvailablePanel");
			aCreditAvailablePanel.setBounds(0, 20, 800, 40);
			}
		catch(Throwable exc)
			{
			handleException(exc);
			}
		}

	return aCreditAvailablePanel;

	}
/**
 * @return fws.ifisd.order.data.OrdersConfirmT
 */
public OrdersConfirmT getOrder()
	{
	return null;
	}

/**
 * @return java.lang.String
 */
public String getSecSymbol()
	{
	return null;
	}
/**
 * @return java.lang.String
 */
public java.lang.String getTrader()
	{
	return null;
	}
/**
 * Exceptions raised while building the panels are ignored.
 *
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception)
	{

	}
/**
 * @return boolean
 * @param e java.awt.event.KeyEvent
 */
public boolean handleKeyPressed(KeyEvent e)
	{


	// Sets the later-back-key flag on every key press before the base class handles the key.
	setLaterBackKey( true );
		
	switch (getApplet().getMsgM().getCurrentUser().getAuthorizeCode())
		{
		case 2:
		}

		return super.handleKeyPressed(e);
	}
private void initialize()
	{
	try
		{

		// The BASE1 background is later replaced by the black background set below, so only the
		// BASE1 foreground remains in effect.
		setBackground( getBackground( "BASE1" ) );
		setForeground( getForeground( "BASE1" ) );
		setName("AccountMarginNewDetailScreen");
		setPage( 1 );
		setBackground( java.awt.Color.black );
		setShowCopyClipboard( true );
		setShowTitleBar( true );
		setKeyFromBackKey( true );
		setShowPageControlBar( true );
		setSize( 800, 600 );
		setTitle( "PORTFOLIO STATUS" );
		// The detail panel is added before the credit panel.
		add(getAccMarginNewDetailPanel(), getAccMarginNewDetailPanel().getName());
		add(getACreditAvailablePanel(), getACreditAvailablePanel().getName());

		}
	catch(Throwable exc)
		{

		handleException(exc);
		}
	
	}
	
		
/**
 * Copies the credit panel followed by the detail panel to the clipboard.
 */
public void copyToClipboard()
	{

	
	// The credit block's width comes from its column settings, while the table is allocated as
	// wide as the detail panel.
	int rowCredit = getACreditAvailablePanel().getNumberOfRow();
	int colCredit = getACreditAvailablePanel().getColumnSettings().length;
	int rowMain = getAccMarginNewDetailPanel().getMaxRows();
	int colMain = getAccMarginNewDetailPanel().getNumberOfColumns();
				
	// Rows are stacked: with 2 credit rows and 20 detail rows the table has 22 rows, the credit
	// block filling rows 0 to 2 and the detail block rows 2 to 22.
	int row = rowCredit+rowMain;
	ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(
		row,
		colMain);
					
	mapTable.addSubTable(getACreditAvailablePanel().getClipBoardString(), 0, 0, rowCredit, colCredit);
	mapTable.addSubTable(getAccMarginNewDetailPanel().getClipboardString(), rowCredit, 0, row, colMain);
	mapTable.copyToClipboard();					

	
	}
	
/**
 * main entrypoint - starts the part when it is run as an application
 * @param args java.lang.String[]
 */
public static void main(java.lang.String[] args)
	{
	try
		{
		// Runs the screen alone in a frame, then grows the frame by its insets once it is shown
		// and they are known.
		java.awt.Frame frame = new java.awt.Frame();
		fws.ifisd.order.screen.AccountMarginNewDetailScreen aAccountMarginNewDetailScreen;
		aAccountMarginNewDetailScreen = new fws.ifisd.order.screen.AccountMarginNewDetailScreen();
		frame.add("Center", aAccountMarginNewDetailScreen);
		frame.setSize(aAccountMarginNewDetailScreen.getSize());
		frame.addWindowListener(
			new java.awt.event.WindowAdapter()
				{public void windowClosing(java.awt.event.WindowEvent e)
					{System.exit(0);
					}
				}
			);
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(
			frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
		}	
	catch(Throwable exception)
		{
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
		}
	}
public void nextPage()
	{
	
	// Paging moves the detail panel, and the screen then copies the panel's page number so the bar
	// matches.
	getAccMarginNewDetailPanel().nextPage();
	setPage(getAccMarginNewDetailPanel().getPage());
	}
public void prevPage()
	{
	getAccMarginNewDetailPanel().prevPage();
	setPage(getAccMarginNewDetailPanel().getPage());
	}
public void removeMessages()
	{
	
	// Only the two panels' messages are reset; the base class's removeMessages is not called here.
	getAccMarginNewDetailPanel().resetMessage();	
	getACreditAvailablePanel().resetMessage();
	
	}
public void requestFocus()
	{

	// Focus goes to the detail panel rather than to the screen itself.
	getAccMarginNewDetailPanel().requestFocus();

	}
	public void resize()
		{
		// The credit panel is moved to y 20 only when a bar is shown; otherwise it keeps its
		// current position.
		if (isShowPageControlBar() || isShowTitleBar())
			getACreditAvailablePanel().setLocation(0, 20);

		// The detail panel overlaps the bottom of the credit panel by 3 pixels
		getAccMarginNewDetailPanel().setLocation(0, getACreditAvailablePanel().getSize().height + 20 -3);

		}
	/**
	 * @param acc java.lang.String
	 */
	public void setAccount(String acc)
		{
		// The page shown is read from the detail panel before the new account reaches either
		// panel.
		setPage(getAccMarginNewDetailPanel().getPage());
		getACreditAvailablePanel().setAccID(acc);
		getAccMarginNewDetailPanel().setAccID(acc);
		}
	/**
	 * @param ord java.lang.Object
	 */
	public void setOrder(Object ord)
		{
			}
	/**
	 * @param s java.lang.String
	 */
	public void setSymbol(String s)
		{
		}
	/**
	 * @param t java.lang.String
	 */
	protected void setTrader(java.lang.String t)
		{
		}
	/**
	 * Loads the current user's account before showing the screen.
	 */
	public void showScreen()
		{

		// The account comes from the applet's current user, so the panels are loaded before the
		// base class displays the screen.
		setAccount(getApplet().getMsgM().getCurrentUser().
			getAccID());

		super.showScreen();

		}
	}
