/*
 * Builds a six-column, ten-row indicator grid (today, previous, change, percent change) inside an
 * 800x221 panel and styles it from the screen's colours and properties. The no-argument
 * constructor sizes the panel and adds the grid, which getMarketIndicatorGrid creates once and
 * then reuses. initScreenVariable then sets colours, reads the WindowStyle parameter and, because
 * isScreenDisable starts true and is not changed here, hides the grid. The message, update and
 * clear hooks are empty or return false.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.Parameter;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Market indicator screen
 */

public class MarketIndicator3Panel extends BasePanel
{
	private ScsGrid marketIndicatorGrid = null;
	private int marketType = 0;
	private DPCompare compare;
	private int winStyle = -1;
	/**
	 * Starts true and no code here sets it, so initScreenVariable always hides the grid.
	 */
	private boolean isScreenDisable = true;

	public MarketIndicator3Panel()
	{
		super();
		initialize();
	}

	/**
	 * Unlike the no-argument constructor this does not call initialize, so the panel gets no name
	 * or size and the grid is only built when first requested.
	 */
	public MarketIndicator3Panel(LayoutManager layout)
	{
	 	super(layout);
	}

	protected boolean checkCancelMessage(int reqId, MessageBase msg)
	{
		return false;
	}

	protected boolean checkRequestMessage(int reqId, MessageBase msg)
	{
		return false;
	}

	public void clear()
	{
	}

	/**
	 * Builds the grid on the first call and returns the same instance afterwards; if construction
	 * throws, handleException discards the error and the field may stay null or partly configured.
	 */
	private ScsGrid getMarketIndicatorGrid()
	{
		if (marketIndicatorGrid == null)
		{
			try
			{
				marketIndicatorGrid = new ScsGrid();
				marketIndicatorGrid.setName("MarketIndicatorGrid");
				
				// Each entry is a pipe-separated column spec beginning with the header text; the
				// widths 140+160+160+160+110+60 add up to 790, the grid width set below.
				String[] columnSettings = new String[]{"|LEFT|CENTER|140|false|true|false|VARIABLEWIDTH",
													   "TODAY|RIGHT|CENTER|160|false|true|false|VARIABLEWIDTH",
													   "PREV|RIGHT|CENTER|160|false|true|false|VARIABLEWIDTH",
													   "CHANGE|RIGHT|CENTER|160|false|true|false|VARIABLEWIDTH",
													   "%CHANGE|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
													   " |RIGHT|CENTER|60|false|true|false|VARIABLEWIDTH"};

				marketIndicatorGrid.setColumnSettings(columnSettings);
				marketIndicatorGrid.setBounds(0, 0, 790, 200);
				marketIndicatorGrid.setEnabled(false);
				marketIndicatorGrid.setNumberOfRows(10);		
			}
			catch (Throwable exception)
			{
				handleException(exception);
			}
		}

		return marketIndicatorGrid;
	}

	public int getMarketType()
	{
		return marketType;
	}

	/**
	 * Passes the difference and the base to MathUtils.percentage, e.g. v1=110 and v2=100 give
	 * percentage(10, 100).
	 */
	private double getPercentChange(double v1, double v2)
	{
		return MathUtils.percentage(v1 - v2, v2);
	}

	public int getWinStyle()
	{
		return winStyle;
	}

	private void handleException(Throwable exception)
	{
	}

	private void initialize()
	{
		try
		{
		    setName("MarketIndicator3Panel");
		    setSize(800, 221);
		    // The getter is called twice but returns the same cached grid, so it is added once
		    // under its own name.
		    add(getMarketIndicatorGrid(), getMarketIndicatorGrid().getName());
		    
		}
		catch (Throwable exception)
		{
			handleException(exception);
		}
	}

	protected void initScreenVariable()
	{
		compare = new DPCompare(getSchema());
		setBackground(getBackground("BASE1"));
		
		getMarketIndicatorGrid().setHeaderBackground(getBackground("TITLE1"));
		getMarketIndicatorGrid().setHeaderColor(getForeground("TITLE1"));
		
		// Must run before the WindowStyle check below, because winStyle stays -1 until this reads
		// the screen property.
		manageParameters();
		
		// Only positive styles are applied; the default -1 leaves the header effect untouched.
		if (getWinStyle() > 0)
		{
			getMarketIndicatorGrid().setHeaderEffect(getWinStyle());
			getMarketIndicatorGrid().refresh();
		}
		
		if (isScreenDisable)
		{
			getMarketIndicatorGrid().setVisible(false);
		}
	}

	public static void main(java.lang.String[] args)
	{
		try
		{
			Frame aFrame;
			MarketIndicator3Panel aMarketIndicator3Panel;
			aFrame = new Frame();
			aMarketIndicator3Panel = new MarketIndicator3Panel();
			aFrame.add("Center", aMarketIndicator3Panel);
			aFrame.setSize(aMarketIndicator3Panel.getSize());
			aFrame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e) {System.exit(0); };
			});
			// The frame is shown first so its insets are known, then grown by them so the panel's
			// full 800x221 fits inside the borders.
			aFrame.show();
			Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters()
	{
		// Falls back to the current winStyle when the property is absent, so an unset WindowStyle
		// keeps -1.
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}

	public void resize()
	{
		// Keeps the current width and takes the height from the grid, 200 after its initial
		// bounds.
		setSize(getSize().width, getMarketIndicatorGrid().getSize().height);
	}

	private void setGridValue()
	{
	}

	public void setMarketType(int newMarketType)
	{
		marketType = newMarketType;
	}

	public void setRepaint(boolean r)
	{
	}

	public void setWinStyle(int newWinStyle)
	{
		winStyle = newWinStyle;
	}

	public void update(Observable msg)
	{
	}

	public void updateBsctByTime(Object[] updatedBsctObj)
	{
	}

	public void updateBsctSometimes(Object[] updatedBsctObj)
	{
	}
    
}
