/*
 * Shows advertisements through one lazily built AdvertisementPanel, with a small error label, page
 * controls and a toggle between a default and an expanded row count. doExpand and doBackExpand set
 * the rows and call expandOperation at once. expandOperation maps recNo, the first record of the
 * page shown when messages were last removed, onto a page for the new row count, or swaps back to
 * the page saved in zoomSavePage. requestMessage and setSymbol fill the panel's symbol field and
 * send a filter; they ask the panel for messages first only when no expand key is set.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.screen.component.AdvertisementPanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.Parameter;

import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * A screen for displaying advertisements
 */
public class AAdvertisementScreen extends BaseMarketScreen
{
	private AdvertisementPanel ivjAdvertisementPanel1 = null;

	private int requestFlag = -1;
	private int recNo = 0;
	private int zoomSavePage = 0;
	private SmoothLabel ivjErrTxt = null;
	/**
	 * Row counts for the normal and expanded views, read from the screen properties in
	 * manageParameter.
	 */
	private int defaultRow ;
	private int expandRow ;

	public AAdvertisementScreen()
	{
		super();
		initialize();
	}

	public AAdvertisementScreen(MainApplet owner)
	{
		super(owner);
		initialize();
	}

	/**
	 * Skips initialize, so neither the panel nor the label is added and both row counts stay 0.
	 */
	public AAdvertisementScreen(java.awt.LayoutManager layout)
	{
		super(layout);
	}

	public void doBackExpand()
	{
		requestFlag = 1;
		getAdvertisementPanel1().setNumberOfRow(defaultRow);
		expandOperation();
	}

	public void doExpand()
	{
		requestFlag = 0;
		getAdvertisementPanel1().setNumberOfRow(expandRow);
		expandOperation();
	}

	public void expandOperation()
	{
		// Only a direct call, made without doExpand or doBackExpand setting the flag first, sees
		// -1 here; it resets the panel to page 1.
		if (requestFlag == -1)
		{
			getAdvertisementPanel1().setPageNumber(1);
			zoomSavePage = 0;
		}
		else
		{
			int page = 0;
			int temp;
			// A second toggle with no paging in between returns to the saved page and saves the
			// one it leaves.
			if (zoomSavePage != 0)
			{
				temp = getAdvertisementPanel1().getPageNumber();
				getAdvertisementPanel1().setPageNumber(zoomSavePage);
				zoomSavePage = temp;
			}
			else
			{
				zoomSavePage = getAdvertisementPanel1().getPageNumber();
				switch (requestFlag)
				{
					case 0 : //Expand.
						 // Example: recNo 21 with 10 expanded rows gives ceil(21 / 10) = 3. A
						 // recNo of 0 gives 0, which becomes page 1.
						 page = (int) Math.ceil(MathUtils.divide(recNo,  expandRow));
						if (page <= 0)
						{
							page = 1;
						}
						getAdvertisementPanel1().setPageNumber(page);
						break;
					case 1 : //Back Expand.
						page = (int) Math.ceil(MathUtils.divide(recNo, defaultRow));
						if (page <= 0)
						{
							page = 1;
						}
						getAdvertisementPanel1().setPageNumber(page);
						break;
				}
			}
		}
		requestFlag = -1;
		resize();
	}

	public String getAccount()
	{
		return null;
	}

	/**
	 * Return the AdvertisementPanel1 property value.
	 * @return AdvertisementPanel
	 */
	private AdvertisementPanel getAdvertisementPanel1()
	{
		if (ivjAdvertisementPanel1 == null)
		{
			try
			{
				ivjAdvertisementPanel1 = new AdvertisementPanel();
				ivjAdvertisementPanel1.setName("AdvertisementPanel1");
				ivjAdvertisementPanel1.setBackground(java.awt.Color.white);
				ivjAdvertisementPanel1.setLocation(0, 48);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjAdvertisementPanel1;
	}

	private static void getBuilderData()
	{
	}

	/**
	 * Return the ErrTxt property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getErrTxt()
	{
		if (ivjErrTxt == null)
		{
			try
			{
				ivjErrTxt = new SmoothLabel();
				ivjErrTxt.setName("ErrTxt");
				ivjErrTxt.setText("");
				ivjErrTxt.setBounds(365, 23, 86, 23);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjErrTxt;
	}

	public String getSecSymbol()
	{
		return getAdvertisementPanel1().getSecSymbol();
	}

	public String getTrader()
	{
		return null;
	}

	/**
	 * Called whenever the part throws an exception.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception)
	{
	}

	protected boolean handleKeyPressed(KeyEvent e)
	{
		boolean isConsume = false;
		try
		{
			isConsume = super.handleKeyPressed(e);
		}
		catch (Exception e1)
		{
		}
		// While the panel can open a sub-menu the key is reported as not consumed, except for Tab
		// and digit keys below, which are still reported as consumed.
		if (getAdvertisementPanel1().canOpenSubMenu())
		{
			isConsume = false;
		}
		// Tab is consumed on the event itself as well as reported as consumed.
		if (e.getKeyCode() == KeyEvent.VK_TAB)
		{
			e.consume();
			isConsume = true;
		}
		else if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
		{
			isConsume = false;
		}
		else if (e.getKeyChar() >= '0' && e.getKeyChar() <= '9')
		{
			isConsume = true;
		}

		return isConsume;
	}

	private void initConnections() throws java.lang.Exception
	{
	}

	/**
	 * Initialize the class.
	 */
	private void initialize()
	{
		try
		{
			setName("AAdvertisementScreen");
			setShowPageControlBar(true);
			setAdjustPosition(false);
			setSize(800, 386);
			setShowTitleBar(true);
			add(getAdvertisementPanel1(), getAdvertisementPanel1().getName());
			add(getErrTxt(), getErrTxt().getName());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));
		try
		{
			// The function-key title is kept only for the "Fisstdx" mapping; otherwise the fixed
			// title below replaces it. Any failure in this block is ignored.
			setTitle(getApplet().getCurrentFuncKeyText());
      if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisstdx"))
      {
			  getControlBarPanel().setBackground(getApplet().getColorField("BASE6").getBackground());
	  		getControlBarPanel().setForeground(getApplet().getColorField("BASE6").getForeground());
      }
      else
      {
			setTitle("VIEW ADVERTISEMENT");        
      }
		}
	catch (Exception e)
		{
		}
		manageParameter();
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args)
	{
		try
		{
			java.awt.Frame frame = new java.awt.Frame();
			AAdvertisementScreen aAAdvertisementScreen;
			aAAdvertisementScreen = new AAdvertisementScreen();
			frame.add("Center", aAAdvertisementScreen);
			frame.setSize(aAAdvertisementScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter()
			{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				System.exit(0);
			};
			});
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameter()
	{
		getAdvertisementPanel1().setSecSymbol(Parameter.getParameterString(getPropertiesScreen(),"StartSec",null));
		// Both counts fall back to the panel's current row count when the property is missing, and
		// a missing StartSec passes null as the symbol.
		defaultRow = Parameter.getParameterInt(getPropertiesScreen(),"RowsCount",getAdvertisementPanel1().getNumberOfRow());
		expandRow = Parameter.getParameterInt(getPropertiesScreen(),"ExpandRowsCount",getAdvertisementPanel1().getNumberOfRow());
	}

	public void nextPage()
	{
		getAdvertisementPanel1().nextPage();
		setPageLabel();
		zoomSavePage = 0;
	}

	public void prevPage()
	{
		getAdvertisementPanel1().prevPage();
		setPageLabel();
		zoomSavePage = 0;
	}

	public void removeMessages()
	{
		// Recorded for expandOperation: with 15 rows on page 2 this is 15 * 1 + 1 = 16.
		recNo = getAdvertisementPanel1().getNumberOfRow() * (getPage() - 1) + 1;
		super.removeMessages();
		getAdvertisementPanel1().cancelRequest();
		getAdvertisementPanel1().clear();
		getAdvertisementPanel1().hideConfirmLine();
	}

	public void requestFocus()
	{
		getAdvertisementPanel1().requestFocus();
	}
	public void requestMessage()
	{
    // The panel is asked for messages only when no expand key is set; the filter is sent in either
    // case.
    if(getExpandKey() == null)
    {
      getAdvertisementPanel1().requestMessage();
    }      
    getAdvertisementPanel1().setSymbolToTF(getAdvertisementPanel1().getSecSymbol());
    getAdvertisementPanel1().sendFilter();
  }

	public void resetExpand()
	{
		requestFlag = -1;
		recNo = 0;
		zoomSavePage = 0;
		getAdvertisementPanel1().setNumberOfRow(defaultRow);
		getAdvertisementPanel1().setPageNumber(1);
	}

	public void resize()
	{
		// Moves the panel to y 20 (it was created at y 48) and makes the screen just tall enough
		// for it, keeping the current width.
		getAdvertisementPanel1().setLocation(0, 20);
		setSize(
			this.getSize().width,
			getAdvertisementPanel1().getSize().height + getAdvertisementPanel1().getLocation().y);
	}

	public void setAccount(String acc)
	{
	}

	public void setOrder(Object ord)
	{
	}

	private void setPageLabel()
	{
		// Only the current page number is set here, not the total page count.
		setPage(getAdvertisementPanel1().getPageNumber());
	}

	public void setSymbol(String s)
	{
    if(getExpandKey() == null)
    {
      getAdvertisementPanel1().requestMessage();
    }      
    // Same steps as requestMessage, but the symbol comes from the applet rather than the panel,
    // and the argument is not used.
    getAdvertisementPanel1().setSymbolToTF(getApplet().getSecSymbol());
    getAdvertisementPanel1().sendFilter();
  }

	protected void setTrader(String t)
	{
	}

	public void update(Observable o, Object obj)
	{
		super.update(o, obj);
		setPageLabel();
	}

	public void updateScreen()
	{
		setPageLabel();
	}
}
