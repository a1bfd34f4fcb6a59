/*
 * Shows a portfolio status screen made of three stacked panels: credit availability at the top, an
 * account margin panel, and a paged profit/loss grid of positions with an instrument input field.
 * Private getters build the panels lazily. initialize adds the panels, links the profit/loss panel
 * into the margin panel, reads the ShowForeignCurrent screen parameter and lays out the panels
 * through resize. setAccount passes the account to all three panels, while paging, focus and the
 * account and symbol getters use the profit/loss panel. Key presses that carry a known instrument
 * symbol are handled by the base class and then re-link the margin panel. copyToClipboard stacks
 * all three panels into one table.
 */
package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.ACreditAvailablePanel;
import fws.ifisd.order.screen.component.AProfitLossPanel;
import fws.ifisd.order.screen.component.AccountMarginNewPanel;
import fws.ifisd.utils.Parameter;

import java.awt.event.KeyEvent;

public class AccountMarginNewScreen
	extends fws.ifisd.base.BaseOrderScreen
	{

	private AccountMarginNewPanel accMarginNewpanel = null;
	private ACreditAvailablePanel aCreditAvailablePanel = null;
	private AProfitLossPanel aProfitLossPanel = null;

	/**
	 * Makes setAccount trim one row from the profit/loss grid only on the first call.
	 */
	private boolean firsttime = true;
	/**
	 * Defaults to false until manageParameters reads the screen property.
	 */
	private boolean ShowForeignCurrent = false;
	
public AccountMarginNewScreen()
	{
	super();
	initialize();
	}
	
/**
 * @param owner fws.ifisd.applet.MainApplet
 */
public AccountMarginNewScreen(MainApplet owner)
	{
	super(owner);
	initialize();
	}
	
/**
 * Builds the screen without initializing its panels.
 * @param layout java.awt.LayoutManager
 */
public AccountMarginNewScreen(java.awt.LayoutManager layout)
	{
	super(layout);
	}

/**
 * Return the AccountMarginNewpanel property value.
 * @return fws.ifisd.order.screen.component.AccountMarginNewPanel
 */
private AccountMarginNewPanel getAccMarginNewpanel()
	{
	// Built once with fixed bounds of 800 by 285 at y 60; if its constructor throws, the exception
	// is discarded and null is returned.
	if (accMarginNewpanel == null)
		{
		try
			{
			accMarginNewpanel = new AccountMarginNewPanel();
			accMarginNewpanel.setName("accMarginNewpanel");
			accMarginNewpanel.setBounds(0, 60, 800, 285);
			}
		catch(Throwable exc)
			{
			handleException(exc);
			}
		}

	return accMarginNewpanel;

	}
/**
 * @return java.lang.String
 */
public String getAccount()
	{
	// The account is read from the profit/loss panel, which setAccount updates last.
	return getAProfitLossPanel().getAccID();
	}
/**
 * Return the ACreditAvailablePanel property value.
 * @return fws.ifisd.order.screen.component.ACreditAvailablePanel
 */
private ACreditAvailablePanel getACreditAvailablePanel()
	{

	if (aCreditAvailablePanel == null)
		{
		try
			{
			aCreditAvailablePanel = new ACreditAvailablePanel();
			
			aCreditAvailablePanel.setName("aCreditAvailablePanel");
			// The fixed 40-pixel height and y 20 place the margin panel at 20 + 40 = 60.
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
 * Return the AProfitLossPanel property value.
 * @return fws.ifisd.order.screen.component.AProfitLossPanel
 */
private AProfitLossPanel getAProfitLossPanel()
	{

	if (aProfitLossPanel == null)	
		{
		try
			{
			aProfitLossPanel = new AProfitLossPanel();
			aProfitLossPanel.setName("aProfitLossPanel");
			// Starts with total position 2; setAccount later switches it to 1.
			aProfitLossPanel.setTotalPosition(2);
			// Initial y is 285 + 40 = 325; resize later moves it to 345 because it also counts the
			// 20-pixel top offset.
			aProfitLossPanel.setLocation(0, 285+40);
			aProfitLossPanel.setShowInputSec(true);
						
				
			// The order of entries sets the grid's columns; each entry has comma-separated values,
			// and the last one has an empty first value and only three parts.
			String[] columnSettings =
				{
				"Symbol,170,l,INSTRUMENT",
				"Expstate,10,c, ",
				"Status,30,c,TYPE",
				"ActualPosition,70,r,ACT-QTY",
				"AvailPosition,70,r,AVAI-QTY",
				"UnmatchQTY,60,r,UN-QTY",
				"AveragePrice,103,r,COST",
				"MarketPrice,70,r,MKT",
				"UnRealized,100,r,UNREALIZED",
				"Realized,100,r,REALIZED",
				"CostTHB,150,r,COST-THB",
				"MarketTHB,150,r,MKT-THB",
				"ExchangeRateTH,100,r,EX-THB",
				"Currency,100,r,CURRENCY",
				",15,r"
				};
			// The field is already assigned at this point, so this getter call returns the same
			// panel instead of building another.
			getAProfitLossPanel().setColumnSettings(columnSettings);						
				
			}
		catch(Throwable exc)
			{
			handleException(exc);
			}
		}

	return aProfitLossPanel;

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
	return getAProfitLossPanel().getSecSymbol();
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
	  protected boolean handleKeyPressed(KeyEvent e)
	  {
	
	
	// Sets the later-back-key flag on every key press before the symbol check.
	setLaterBackKey( true );
		
	if (e.getKeyCode()==e.VK_ENTER)
		{
	
		}
	
		
	// Every authorize code reaches the default branch, so the symbol check runs for every user.
	switch (getApplet().getMsgM().getCurrentUser().getAuthorizeCode())
		{
		default:
			
			// A known instrument symbol also refreshes the margin panel's underlying
			if(!getAProfitLossPanel().getInstrument_Text().getText().equals("") && getAProfitLossPanel().getInstrument_Text().getText() != null || !getAProfitLossPanel().tmpSymbol.equals(""))
	     		{
			   Securities sec ;
			   // Because && binds tighter than ||, the branch is entered when the instrument text
			   // is non-empty or when tmpSymbol is non-empty, but the lookup always uses the text
			   // field; with empty text and a non-empty tmpSymbol, the lookup is by the empty
			   // string.
			   sec = SecuritiesTable.getSecBySymbol(getAProfitLossPanel().getInstrument_Text().getText());
		     		if (sec!=null)
		     		{
		     			// For a known symbol the base class handles the key first, the margin
		     			// panel is then re-linked to the profit/loss panel, and false is returned
		     			// in place of the base result.
		     			super.handleKeyPressed(e);
		     			getAccMarginNewpanel().setForChangUnderlying(getAProfitLossPanel());
						return false; 

		     		}

	     		}
	     		
		break;   		
		}

		// Unknown or missing symbols fall through to plain base handling, whose result is
		// returned.
		return super.handleKeyPressed(e);
	  }
private void initialize()
	{
	try
		{
    setTitle("PORTFOLIO STATUS");

		setBackground( getBackground( "BASE1" ) );
		setForeground( getForeground( "BASE1" ) );
		setName("AccountMarginNewScreen");
		setShowCopyClipboard(true);
		setLaterBackKey( true );
		setPage( 1 );
		setBackground( java.awt.Color.black );
		setShowTitleBar(true);
		// Unlike the detail screen, this screen does not take its key from the back key, and its
		// back key is bound to Enter.
		setKeyFromBackKey(false);
		setShowAllPage(false);
		setShowPageControlBar(true);

		setBackKey("Enter");

		setSize(800, 600);
		
		add(getAccMarginNewpanel(), getAccMarginNewpanel().getName());
		add(getACreditAvailablePanel(), getACreditAvailablePanel().getName());
		// The margin, credit and profit/loss panels are added in that order, each under the name
		// set by its getter.
		add(getAProfitLossPanel(), getAProfitLossPanel().getName());

		}
	catch(Throwable exc)
		{

		handleException(exc);
		}
			// Runs outside the try block, so the margin panel is linked to the profit/loss panel
			// even if an add failed.
			getAccMarginNewpanel().setForChangUnderlying(getAProfitLossPanel());

		// Reads the parameter after the panels are built and before resize lays them out.
		manageParameters();
		getAccMarginNewpanel().setSize(getAccMarginNewpanel().getSize().width, (int) getAccMarginNewpanel().getSize().getHeight());

							
		resize();

		}
	public boolean isShowForeignCurrent()  {
		return ShowForeignCurrent;
	}	
/**
 * Copies the credit, margin and profit/loss panels to the clipboard.
 */
public void copyToClipboard()
	{

	
	int rowCredit = getACreditAvailablePanel().getNumberOfRow();
	int colCredit = getACreditAvailablePanel().getColumnSettings().length;
	// Rows are stacked in screen order: with 2 credit, 10 margin and 15 position rows the table
	// has 27 rows, and the blocks fill 0 to 2, 2 to 12 and 12 to 27.
	int rowMain = getAccMarginNewpanel().getMaxRows();
	int colMain = getAccMarginNewpanel().getNumberOfColumns();
	int rowProfit = getAProfitLossPanel().getMaxRows();
	int colProfit = getAProfitLossPanel().getProfitLossGrid().getNumberOfColumns();
				
	int row = rowCredit+rowMain+rowProfit;
	// The table width comes from the margin panel's column count, while each block copies its own
	// column count.
	ClipboardMapTable mapTable = ClipboardMapTable.allocateTable(
		row,
		colMain);
					
	mapTable.addSubTable(getACreditAvailablePanel().getClipBoardString(), 0, 0, rowCredit, colCredit);
	// The fourth value is the last row of each block, so the margin block ends at
	// rowCredit+rowMain and the last block at the total row count.
	mapTable.addSubTable(getAccMarginNewpanel().getClipboardString(), rowCredit, 0, rowCredit+rowMain, colMain);
	mapTable.addSubTable(getAProfitLossPanel().getClipBoardString(), rowCredit+rowMain, 0, row, colProfit);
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
		fws.ifisd.order.screen.AccountMarginNewScreen aAccountMarginNewScreen;
		aAccountMarginNewScreen = new fws.ifisd.order.screen.AccountMarginNewScreen();
		frame.add("Center", aAccountMarginNewScreen);
		frame.setSize(aAccountMarginNewScreen.getSize());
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
	private void manageParameters() {
		
		// The current field value is the default, so the flag stays false unless the screen
		// properties give ShowForeignCurrent.
		setShowForeignCurrent(Parameter.getParameterBoolean(getPropertiesScreen(), "ShowForeignCurrent", isShowForeignCurrent()));
	}
public void nextPage()
	{
	// Paging moves the profit/loss grid, and the screen then copies its page number to the bar.
	getAProfitLossPanel().nextPage();
	setPage(getAProfitLossPanel().getPage());
	}
public void prevPage()
	{
	getAProfitLossPanel().prevPage();
	setPage(getAProfitLossPanel().getPage());
	}
	public void removeMessages()
		{
	
		// remove message
		getAccMarginNewpanel().resetMessage();		
		getACreditAvailablePanel().resetMessage();
		
		getAProfitLossPanel().resetMessage();
		}
	public void requestFocus()
		{

		// Focus goes to the profit/loss panel, which holds the instrument input.
		getAProfitLossPanel().requestFocus();
		
		}
	public void resize()
		{
		if (isShowPageControlBar() || isShowTitleBar())
			getACreditAvailablePanel().setLocation(0, 20);

		// Places the margin panel right under the credit panel: 40 + 20 = 60.
		getAccMarginNewpanel().setLocation(0, getACreditAvailablePanel().getSize().height + 20);
		
		// Places the profit/loss panel under both panels: 285 + 40 + 20 = 345 with the built-in
		// sizes.
		getAProfitLossPanel().setLocation(0, getAccMarginNewpanel().getSize().height +
		getACreditAvailablePanel().getSize().height +  20 );

		}
	/**
	 * @param acc java.lang.String
	 */
	public void setAccount(String acc)
		{

		// The margin and credit panels get the account before the profit/loss grid is adjusted and
		// loaded.
		getAccMarginNewpanel().setAccID(acc);
		getACreditAvailablePanel().setAccID(acc);
		
			// The profit/loss grid loses one row the first time an account is set
			if (firsttime)
				{	getAProfitLossPanel()
					.setNumberOfRow(getAProfitLossPanel().getNumberOfRow() - 1);
				firsttime = false;
	     		}	
			// Total position is set to 1 on every call, replacing the 2 set when the panel was
			// built.
			getAProfitLossPanel().setTotalPosition(1);
			getAProfitLossPanel().setAccID(acc);
		
		}
	/**
	 * @param ord java.lang.Object
	 */
	public void setOrder(Object ord)
		{
			}
	public void setShowForeignCurrent(boolean newShowForeignCurrent)  {
		ShowForeignCurrent = newShowForeignCurrent;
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
	 * Resets the profit/loss panel to its first page before showing the screen.
	 */
	public void showScreen()
		{

 
		// Returns both the profit/loss panel and its inner screen to page 1 so the page is set
		// before the base class shows the screen.
		getAProfitLossPanel().setPage(1);
		getAProfitLossPanel().getScreen().setPage(1);
			super.showScreen();
		 
	}
}
