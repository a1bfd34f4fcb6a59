/*
 * Shows administration messages in one lazily built AdminMessagePanel and toggles between a normal
 * and an expanded row count while keeping the reading position. doExpand or doBackExpand records
 * the mode in requestFlag, sets the panel's rows and resizes. removeMessages stores the first
 * record of the current page in recNo and clears the panel. requestMessage turns recNo into a page
 * for the new row count when the flag is set, or on a repeated toggle swaps back to the page saved
 * in zoomSavePage. Paging clears zoomSavePage, so the next toggle does not undo a manual page
 * change.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.market.screen.component.AdminMessagePanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.Parameter;

import java.util.Observable;

/**
 * A screen for display Admin Message
 */

public class AAdminMessageScreen extends BaseMarketScreen
{
	private AdminMessagePanel ivjAdminMessagePanel1 = null;
	private int expandRowsCount;
	private int rowsCount;
	private int nextExpandType = 1;

	/**
	 * -1 means no pending toggle, 0 expand and 1 back expand; requestMessage and removeMessages
	 * both reset it to -1.
	 */
	private int requestFlag = -1;
	/**
	 * 1-based index of the first record on the page that was shown before the panel was cleared.
	 */
	private int recNo = 0;
	/**
	 * Page to return to on the next toggle, or 0 when none is saved.
	 */
	private int zoomSavePage = 0;

	public AAdminMessageScreen()
	{
		super();
		initialize();
	}

	public AAdminMessageScreen(MainApplet owner)
	{
		super(owner);
		initialize();
	}

	public AAdminMessageScreen(java.awt.LayoutManager layout)
	{
		// Skips initialize, so no panel is added and both row counts stay 0.
		super(layout);
	}

	public void doBackExpand()
	{
		requestFlag = 1;
		getAdminMessagePanel1().setNumberOfRow(getRowsCount());
		resize();
	}

	public void doExpand()
	{
		requestFlag = 0;
		getAdminMessagePanel1().setNumberOfRow(getExpandRowsCount());
		resize();
	}

	public String getAccount()
	{
		return null;
	}

	/**
	 * Return the AdminMessagePanel1 property value.
	 * @return AdminMessagePanel
	 */
	private AdminMessagePanel getAdminMessagePanel1()
	{
		if (ivjAdminMessagePanel1 == null)
		{
			// Failures are passed to handleException, which does nothing, so the field can stay
			// null and null is returned.
			try
			{
				ivjAdminMessagePanel1 = new AdminMessagePanel();
				ivjAdminMessagePanel1.setName("AdminMessagePanel1");
				ivjAdminMessagePanel1.setBounds(0, 0, 800, 600);
			}
			catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjAdminMessagePanel1;
	}

	public int getExpandRowsCount()
	{
		return expandRowsCount;
	}

	public int getRowsCount()
	{
		return rowsCount;
	}

	public String getSecSymbol()
	{
		return null;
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

	/**
	 * Initialize the class.
	 */
	private void initialize()
	{
		try
		{
			setName("AAdminMessageScreen");
			setAdjustPosition(true);
			setShowPageControlBar(true);
			setSize(800, 600);
			setShowTitleBar(true);
			add(getAdminMessagePanel1(), getAdminMessagePanel1().getName());
		}
		catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		setBackground(getApplet().getColorField("BASE1").getBackground());
		setForeground(getApplet().getColorField("BASE1").getForeground());
		try
		{
			setTitle("VIEW ADMIN MESSAGE");
			if (Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisstdx"))
			{
  			getControlBarPanel().setBackground(getApplet().getColorField("BASE6").getBackground());
	  		getControlBarPanel().setForeground(getApplet().getColorField("BASE6").getForeground());
		  }
		}
		catch (Exception e)
		{
		}
		manageParameters();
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
			AAdminMessageScreen aAAdminMessageScreen;
			aAAdminMessageScreen = new AAdminMessageScreen();
			frame.add("Center", aAAdminMessageScreen);
			frame.setSize(aAAdminMessageScreen.getSize());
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

	private void manageParameters()
	{
		// Both counts default to 20 when the screen properties lack them.
		setExpandRowsCount(Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", 20));
		setRowsCount(Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", 20));
	}

	public void nextPage()
	{
		getAdminMessagePanel1().nextPage();
		setPageLabel();
		zoomSavePage = 0;
	}

	public void prevPage()
	{
		getAdminMessagePanel1().prevPage();
		setPageLabel();
		zoomSavePage = 0;
	}

	public void removeMessages()
	{
		// With 20 rows on page 3 this gives 20 * 2 + 1 = 41, and it is computed before the panel
		// is cleared.
		recNo = getAdminMessagePanel1().getNumberOfRow() * (getPage() - 1) + 1;
		super.removeMessages();
		getAdminMessagePanel1().cancelRequest();
		getAdminMessagePanel1().clear();
		requestFlag = -1;
	}

	public void requestMessage()
	{
		if (requestFlag == -1)
		{
			getAdminMessagePanel1().setPageNumber(1);
			zoomSavePage = 0;
		}
		else
		{
			int page = 0;
			int temp;
			// A saved page means the previous request was itself a toggle. The panel goes back to
			// that page, and the page it leaves is saved for the next toggle.
			if (zoomSavePage != 0)
			{
				temp = getAdminMessagePanel1().getPageNumber();
				getAdminMessagePanel1().setPageNumber(zoomSavePage);
				zoomSavePage = temp;
			}
			else
			{
				zoomSavePage = getAdminMessagePanel1().getPageNumber();
				switch (requestFlag)
				{
					case 0 : //Expand.
						// Example: recNo 41 with 40 expanded rows gives ceil(41 / 40) = 2, the
						// page that still holds record 41. A recNo of 0 gives 0, which is raised
						// to page 1.
						page = (int) Math.ceil(MathUtils.divide(recNo, getExpandRowsCount()));
						if (page <= 0)
						{
							page = 1;
						}
						getAdminMessagePanel1().setPageNumber(page);
						break;
					case 1 : //Back Expand.
						page = (int) Math.ceil(MathUtils.divide(recNo, getRowsCount()));
						if (page <= 0)
						{
							page = 1;
						}
						getAdminMessagePanel1().setPageNumber(page);
						break;
				}
			}
		}
		requestFlag = -1;
	}

	public void resetExpand()
	{
		requestFlag = -1;
		recNo = 0;
		zoomSavePage = 0;
		getAdminMessagePanel1().setNumberOfRow(getRowsCount());
		getAdminMessagePanel1().setPageNumber(1);
	}

	public void resize()
	{
		// The height adds the control bar to the panel so that both fit.
		setSize(
			getAdminMessagePanel1().getSize().width,
			getAdminMessagePanel1().getSize().height + getControlBarPanel().getSize().height);
	}

	public void setAccount(String acc)
	{
	}

	public void setExpandRowsCount(int newExpandRowsCount)
	{
		expandRowsCount = newExpandRowsCount;
	}

	public void setOrder(Object ord)
	{
	}

	private void setPageLabel()
	{
		setPage(getAdminMessagePanel1().getPageNumber());
		setAllPage(getAdminMessagePanel1().getPageCount());
	}

	public void setRowsCount(int newRowsCount)
	{
		rowsCount = newRowsCount;
	}

	public void setSymbol(String s)
	{
	}

	public void setTrader(String t)
	{
	}

	public void update(Observable o, Object obj)
	{
		super.update(o, obj);
		setPageLabel();
	}
}
