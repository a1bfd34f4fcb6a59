/*
 * Shows one side of a security's best price in a single headerless grid row: the side label,
 * price, volume, and a limit label with its price. setSecSymbol stores the symbol and side and
 * sends an A02 request for that security through changeMessage slot 0. update parses incoming
 * data, keeps only certain message types for the same security number, picks a reference price
 * from the market status and writes each cell through compare, using the values already shown to
 * judge volume changes. updateBsctSometimes rewrites only the limit-price cell from Securities
 * snapshots.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.msg.sec_info.A02;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class MarketPriceBySidePanel extends Market3PricePanel
{
	/**
	 * Selects which half of the top price update shows: 'S' shows the bid with the ceiling, any
	 * other value the offer with the floor.
	 */
	private char side = 'B';

	public MarketPriceBySidePanel()
	{
		super();
		initialize();
	}

	/**
	 * Returns null when the symbol is not in SecuritiesTable; otherwise builds a dynamic A02
	 * request keyed by the security number.
	 */
	private A02 generateA02(String secSymbol)
	{
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);

		if (sec != null)
		{
			long secNumber = sec.getSecNumber();

			A02 a02 = new A02(getScreen());
			a02.setSecurNo(secNumber);
			a02.setRequestDynamic();

			return a02;
		}

		return null;
	}

	private static void getBuilderData()
	{
	}

	public char getSide()
	{
		return side;
	}

	private void handleException(Throwable exception)
	{
	}

	private void initialize()
	{
		try
		{
			// Runs first so the inherited grid is reshaped to the one-row layout as part of
			// construction.
			initScreenVariable();
		    setName("MarketPriceBySidePanel");
		    setSize(285, 80);
		}
		catch (Throwable exception)
		{
			handleException(exception);
		}
	}

	protected void initScreenVariable()
	{
		super.initScreenVariable();
		refreshMarketGrid();
	}

	public static void main(String[] args)
	{
		try
		{
			Frame aFrame;
			MarketPriceBySidePanel aMarketPriceBySidePanel;
			aFrame = new Frame();
			aMarketPriceBySidePanel = new MarketPriceBySidePanel();
			aFrame.add("Center", aMarketPriceBySidePanel);
			aFrame.setSize(aMarketPriceBySidePanel.getSize());
			aFrame.addWindowListener(new WindowAdapter()
			{
				public void windowClosing(WindowEvent e) {System.exit(0); };
			});
			aFrame.show();
			Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right, aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of fws.ifisd.market.screen.component.MarketPriceBySidePanel");
			exception.printStackTrace(System.out);
		}
	}

	private void refreshMarketGrid()
	{
		// Five columns replace the inherited layout: side label, price, volume, limit label and
		// limit price, which update and updateBsctSometimes address as columns 0 to 4.
		String[] MKbySidecolumnSettings = new String[]{"B/F|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
													   "PRICE|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
													   "VOLUME|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
													   "F/C|CENTER|CENTER|68|false|true|false|VARIABLEWIDTH",
													   "F/C Price|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH"};
		getMarket3PriceGrid().setColumnSettings(MKbySidecolumnSettings);
		getMarket3PriceGrid().setShowHeader(false);
		getMarket3PriceGrid().setNumberOfRows(1);
		getMarket3PriceGrid().refresh();
	}

	public void setCellBackColor(int row, int col, Color color)
	{
		getMarket3PriceGrid().setCellBackColor(row, col, color);
	}

	public void setCellForeColor(int row, int col, Color color)
	{
		getMarket3PriceGrid().setCellForeColor(row, col, color);
	}

	public void setSecSymbol(String secSymbol, char side)
	{
		// The symbol is stored before the request is built so update and updateBsctSometimes can
		// match later data against it.
		super.setSecSymbol(secSymbol);
		setSide(side);
		changeMessage(0, generateA02(secSymbol));
	}

	public void setSide(char newSide)
	{
		side = newSide;
	}

	public void update(Observable msg)
	{
		SecurityData sd = SecurityData.parse(msg);	// Update by Symbol
		
		if(sd == null)
		{
			return;
		}

		// Continues only when the last message type is R01, R02 with subtype 1, or the third type
		// string tested with subtype 1; anything else returns without touching the grid.
		if( !(sd.getLastUpdatedMsgType().equalsIgnoreCase("R01")) )
				{
					if(! (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType() == 1)  )
							{
								if(! (sd.getLastUpdatedMsgType().equalsIgnoreCase("RO1") && sd.getLastUpdatedMsgSubType() == 1) )
										{
										 return;
										}
							}
				}
		
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());

		// Data for a security other than the one looked up from the panel's symbol is ignored, as
		// is a symbol missing from the table.
		if (sec != null && sd.getSecNumber() == sec.getSecNumber())
		{
			MarketStatus mkStatus = sec.getMkstatus();
			double cprice = 0.0;
			
			// The reference price is the close price for day flag 'D', or night flag 'N' with code
			// 'T'; e.g. flag 'N' with code 'X' uses the daily settlement price.
			if ( (mkStatus.getDayNightFlag() == 'D') || ((mkStatus.getDayNightFlag() == 'N') && (mkStatus.getScCode() == 'T')) )
			{
				//Special Norma Condition => use Close Price
				cprice = sec.getClosePrice();
			}
			else
			{
				cprice = sec.getDailySettlementPrice();
			}

			compare.setSec(sec);

			// Repainting is held off while the row is rewritten and turned back on after the
			// catch, so a caught Exception still restores it.
			setRepaint(false);

			try
			{

			    // Earlier values are read back from the displayed cells; the single row holds the
			    // price in column 1 and the volume in column 2 for whichever side is shown.
			    double preBid  = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(0,1));
				double preOffer = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(0,1));
				double preVolBid   = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(0,2));
				double preVolOffer = KnFormat.stringToDouble(getMarket3PriceGrid().getGridCell(0,2));

				// A blank or zero shown price is replaced by 1, which the later checks treat as
				// having no earlier price.
				if (preBid == 0.0)
				{
					preBid = 1;
				}

				if (preOffer == 0.0)
				{
					preOffer = 1;
				}

				// When the new top price differs from the shown one, the old volume baseline is
				// reset to 1.
				if (preBid != sd.getTopPrice(0).getBidPrice())
				{
					preVolBid = 1;
				}

				if (preOffer != sd.getTopPrice(0).getOfferPrice())
				{
					preVolOffer = 1;
				}

				// A cancel at an unchanged price that lowered the volume sets the baseline to -1;
				// e.g. shown bid 5.00 with 1000 shares, new bid 5.00 with 800 shares and the
				// cancel flag set gives preVolBid -1.
				if((preBid != 1) && (sd.getTopPrice(0).getBidCancel()) && (preBid == sd.getTopPrice(0).getBidPrice()) && (preVolBid > sd.getTopPrice(0).getBidShares()))
				{
					preVolBid = -1;
				}

				if((preOffer != 1) && (sd.getTopPrice(0).getOfferCancel()) && (preOffer == sd.getTopPrice(0).getOfferPrice()) && (preVolOffer > sd.getTopPrice(0).getOfferShares()))
				{
					preVolOffer = -1;
				}

				if (getSide() == 'S')
				{
					getMarket3PriceGrid().setGridCell(0, 0, "BID");
					getMarket3PriceGrid().setGridCell(0, 3, "CEILING");

					//Bid Price
					compare.compareS(sd.getTopPrice(0).getBidPrice(), cprice);
					// A zero price is left blank; other prices are formatted with the security's
					// own number of decimals.
					compare.setText(sd.getTopPrice(0).getBidPrice() == 0 ? "" : KnFormat.getDouble(sd.getTopPrice(0).getBidPrice(), sec.getDecInPrice(), true, false, 'S'));
					compare.displayField(getMarket3PriceGrid(), 0, 1);

					//Bid Volume
					compare.compareT(sd.getTopPrice(0).getBidShares(), preVolBid);
					// The volume text uses KnFormat.getDtoS2 with width 8 and is written through
					// dpHighlight rather than directly by compare.
					compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getBidShares(), 8));
					dpHighlight.displayField(compare, 0, 2);

					// Ceiling Price
					compare.compareS(sec.getCeiling(), cprice);
					compare.setText(KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true, false, 'S'));
					compare.displayField(getMarket3PriceGrid(), 0, 4);
				}
				else
				{
					getMarket3PriceGrid().setGridCell(0, 0, "OFFER");
					getMarket3PriceGrid().setGridCell(0, 3, "FLOOR");

					//Offer Price
					compare.compareS(sd.getTopPrice(0).getOfferPrice(), cprice);
					compare.setText(sd.getTopPrice(0).getOfferPrice() == 0 ? "" : KnFormat.getDouble(sd.getTopPrice(0).getOfferPrice(), sec.getDecInPrice(), true, false, 'S'));
					compare.displayField(getMarket3PriceGrid(), 0, 1);

					//Offer Volume
					compare.compareT(sd.getTopPrice(0).getOfferShares(), preVolOffer);
					compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getOfferShares(), 8));
					dpHighlight.displayField(compare, 0, 2);

					//Floor Price
					compare.compareS(sec.getFloor(), cprice);
					compare.setText(KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true, false, 'S'));
					compare.displayField(getMarket3PriceGrid(), 0, 4);
				}
			}
			catch(Exception e)
			{
				// Failures in the cell reads or formatting only print a message, leaving the row
				// as far as it had been written.
				IFisdSystem.println("Catch Exception in MarketPriceBySidePanel : update");
			}

			setRepaint(true);
		}
	}

	public void updateBsctSometimes(Object[] updatedBsctObj)
	{
		// Update by Symbol
	  	for (int i = 0; i < updatedBsctObj.length ; i++)
		{
			// Entries that are not Securities are skipped, so the array may hold mixed object
			// types.
			if (!(updatedBsctObj[i] instanceof Securities))
			{
				continue;
			}

			Securities sec = (Securities)updatedBsctObj[i];

			// Securities objects for a different symbol are skipped.
			if (!sec.getSecSymbol().equalsIgnoreCase(getSecSymbol()))
			{
				continue;
			}

			MarketStatus mkStatus = sec.getMkstatus();
			double cprice = 0.0;
			
			// Same reference-price rule as update, recomputed for each matching entry.
			if ( (mkStatus.getDayNightFlag() == 'D') || ((mkStatus.getDayNightFlag() == 'N') && (mkStatus.getScCode() == 'T')) )
			{
				//Special Norma Condition => use Close Price
				cprice = sec.getClosePrice();
			}
			else
			{
				cprice = sec.getDailySettlementPrice();
			}


			// Only the limit-price cell changes here, formatted with 2 decimals rather than the
			// security's decimal count; each matching entry overwrites column 4, so the last one
			// in the array wins.
			if (getSide() == 'B')
			{
				compare.compareS(sec.getFloor(), cprice);
				compare.setText(KnFormat.getDouble(sec.getFloor(), 2, true, false, 'S'));
				compare.displayField(getMarket3PriceGrid(), 0, 4);
			}
			else
			{
				compare.compareS(sec.getCeiling(), cprice);
				compare.setText(KnFormat.getDouble(sec.getCeiling(), 2, true, false, 'S'));
				compare.displayField(getMarket3PriceGrid(), 0, 4);
			}
		}
	}
}
