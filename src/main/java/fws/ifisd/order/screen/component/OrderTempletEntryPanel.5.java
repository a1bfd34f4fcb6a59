package fws.ifisd.order.screen.component;
import fws.ifisd.base.MsgManager;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.wizard.utils.PlotterUtils;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

/**
 * Order template entry screen. It places one inline editor over the clicked grid cell and keeps
 * the template list in PlotterUtils in step with the grid through the page and row indices.
 */
public class OrderTempletEntryPanel extends BaseOrderPanel
{
	private String AccountId;
	private boolean newOrder;
	private double[] avgPrice;
	private boolean INVESTOR;
	private boolean afterCloseFlag;
	private char board = 'M'; // ระบุบอร์ด Default = M
	private boolean waittingOrderResponse;
	private boolean checkCombination;
	private int boardLotValue;
	private boolean IPO_ERROR;
	private boolean GT3million_error;
	private boolean CanCondition;
	private boolean warningValueGT3million = false;
	private boolean TestIFISD;
	private boolean chkPrice = false;

	public boolean isGT3million_error()
	{
		return GT3million_error;
	}

	public boolean isINVESTOR()
	{
		return INVESTOR;
	}

	public boolean isIPO_ERROR()
	{
		return IPO_ERROR;
	}

	public boolean isNewOrder()
	{
		return newOrder;
	}

	public boolean isTestIFISD()
	{
		return TestIFISD;
	}

	/**
	 * Trading status comes from the instrument class currently held by MsgManager, so the result
	 * changes with market status updates rather than being stored in the panel.
	 */
	public boolean isTradingTime()
	{
		InstrumentClass mkStatus = MsgManager.getInstance().getInstrumentClass();
		return MarketStatusFunction.isTradingTime(mkStatus.getScCode());
	}

	public boolean isWaittingOrderResponse()
	{
		return waittingOrderResponse;
	}

	public boolean isWarningValueGT3million()
	{
		return warningValueGT3million;
	}

	/**
	 * Dismissing the error label with a key returns focus to the account field so entry can resume
	 * there.
	 */
	public void lbError_KeyPressed(KeyEvent keyEvent)
	{
		this.getlbError().setVisible(false);
		this.gettxtAccount().requestFocus();
	}

	public static void main(String[] args)
	{
		try
		{
			Frame frame = new Frame();
			OrderTempletEntryPanel aOrderTempletPanel = new OrderTempletEntryPanel();
			frame.add("Center", aOrderTempletPanel);
			frame.setSize(aOrderTempletPanel.getSize());
			frame.addWindowListener(new WindowAdapter()
			{
				@Override
				public void windowClosing(WindowEvent e)
				{
					System.exit(0);
				}
			});
			// The frame is shown before the insets are read, because they are only available after
			// it is displayed.
			frame.show();
			// The insets are known only once the frame is shown. The frame is then enlarged by the
			// border sizes so the panel keeps its full size inside the decorations.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception)
		{
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void orderEntryListGrid_KeyPressed(KeyEvent keyEvent)
	{
		// Focus is never left on the header or row 0 from the keyboard; it moves to row 1.
		if (this.getRowIdx() < 1)
		{
			this.getOrderEntryListGrid().setRowFocus(1);
		}

		System.out.println("Row : " + this.getRowIdx());
	}

	public void orderEntryListGrid_MouseClicked(MouseEvent mouseEvent)
	{
		// Clears the inputs before the focused row is read, so the values from the previously
		// selected row do not carry over.
		this.clearText();
		this.setRowIdx(this.getOrderEntryListGrid().getRowFocus());

		// Converts the click from grid-relative coordinates to panel coordinates so it can be
		// compared with the editors' locations in the panel.
		int mouseY = mouseEvent.getY() + this.getOrderEntryListGrid().getLocation().y;
		int mouseX = mouseEvent.getX() + this.getOrderEntryListGrid().getLocation().x;

		if (PlotterUtils.getOrderTempletList() != null && !PlotterUtils.getOrderTempletList().isEmpty())
		{
			// Converts the clicked grid row into an index in the shared template list by adding
			// the rows of earlier pages. For example, with page 2, 18 rows per page and row 3
			// focused, the index is 18 + 3 = 21.
			int row = ((this.getPage() - 1) * this.getMaxRows()) + this.getRowIdx();
			// When a new order is being entered, the list index is one lower than the grid row.
			row = this.isNewOrder() ? row - 1 : row;
			// A click on row 0 always maps to the first template, whatever the page or new-order
			// state.
			if (this.getRowIdx() == 0)
			{
				row = 0;
			}
			// These defaults apply when the index falls past the end of the list. With "0" for
			// both, the edit branches below are skipped.
			String edit = "0";
			String send = "0";

			// Reads the flags only while the index is inside the list, so a click on a blank row
			// past the last template cannot overrun the list.
			if (PlotterUtils.getOrderTempletList().size() > 0 && row < PlotterUtils.getOrderTempletList().size())
			{
				Hashtable h = (Hashtable) PlotterUtils.getOrderTempletList().elementAt(row);
				edit = (String) h.get("ot_edit");
				send = (String) h.get("ot_send");
			}

			// mouseX and mouseY were shifted by the grid origin, so this test keeps only clicks
			// that land inside the grid's bounds.
			if (mouseY >= this.getOrderEntryListGrid().getLocation().y
					&& mouseY <= this.getOrderEntryListGrid().getLocation().y + this.getOrderEntryListGrid().getSize().height
					&& mouseX >= this.getOrderEntryListGrid().getLocation().x
					&& mouseX <= this.getOrderEntryListGrid().getLocation().x + this.getOrderEntryListGrid().getSize().width)
			{
				// Each branch below picks the editor whose horizontal span holds the click. The
				// branches are tested in order, so if spans overlap the earlier editor wins.
				if (mouseX >= this.gettxtOrderType().getLocation().x
						&& mouseX <= this.gettxtOrderType().getLocation().x + this.gettxtOrderType().getSize().width)
				{
					// On an editable ("0") row, this opens only the order-type editor and leaves
					// every other field hidden. It requires the row above to already hold an order
					// type and excludes the last row (maxRows - 1), so entry moves down one row at
					// a time. The return skips the editing logic that follows.
					if (this.getEditAbleList()[this.getRowIdx()].equals("0") && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 1) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 1).equals("") && this.getRowIdx() != this.getMaxRows() - 1)
					{
						// The editor is laid over the focused row; each row is 20 pixels high, so
						// row 2 sits at y = 60.
						this.gettxtOrderType().setLocation(this.getOrderEntryListGrid().getColPositionX(1), 20 * (this.getRowIdx() + 1));
						this.gettxtOrderType().setVisible(true);
						this.gettxtOrderType().requestFocus();
						this.setNewOrder(true);
						this.gettxtSideList().setVisible(false);
						this.gettxtInstrument().setVisible(false);
						this.gettxtQty().setVisible(false);
						this.gettxtPublish().setVisible(false);
						this.gettxtCondition().setVisible(false);
						this.gettxtPrice().setVisible(false);
						this.gettxtDate().setVisible(false);
						return;
					}
					this.gettxtOrderType().setLocation(this.getOrderEntryListGrid().getColPositionX(1), 20 * (this.getRowIdx() + 1));

					this.gettxtOrderType().setText(
							this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 1) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 1));
					// A template marked editable ("1") and not yet sent ("0") is opened for
					// editing. This also leaves new-order mode, so the edit applies to the
					// existing template.
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtOrderType().setVisible(true);
						this.setNewOrder(false);
						this.gettxtOrderType().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 1) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 1).equals(""))
					{
						this.gettxtOrderType().setVisible(true);
						this.gettxtOrderType().requestFocus();
					}
					else
					{
						this.gettxtOrderType().setVisible(false);
					}
					// Only one inline editor is visible at a time. Every branch hides the other
					// seven editors.
					this.gettxtSideList().setVisible(false);
					this.gettxtInstrument().setVisible(false);
					this.gettxtQty().setVisible(false);
					this.gettxtPublish().setVisible(false);
					this.gettxtCondition().setVisible(false);
					this.gettxtPrice().setVisible(false);
					this.gettxtDate().setVisible(false);
				}
				else if (mouseX >= this.gettxtSideList().getLocation().x && mouseX <= this.gettxtSideList().getLocation().x + this.gettxtSideList().getSize().width)
				{
					this.gettxtSideList().setLocation(this.getOrderEntryListGrid().getColPositionX(2), 20 * (this.getRowIdx() + 1));
					this.gettxtSideList().setText(
							this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 2) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 2));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtSideList().setVisible(true);
						this.setNewOrder(false);
						this.gettxtSideList().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 2) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 2).equals(""))
					{
						this.gettxtSideList().setVisible(true);
						this.gettxtSideList().requestFocus();
					}
					else
					{
						this.gettxtSideList().setVisible(false);
					}
					this.gettxtOrderType().setVisible(false);
					this.gettxtInstrument().setVisible(false);
					this.gettxtQty().setVisible(false);
					this.gettxtPublish().setVisible(false);
					this.gettxtCondition().setVisible(false);
					this.gettxtPrice().setVisible(false);
					this.gettxtDate().setVisible(false);
				}
				else if (mouseX >= this.gettxtInstrument().getLocation().x && mouseX <= this.gettxtInstrument().getLocation().x + this.gettxtInstrument().getSize().width)
				{
					// The instrument editor sits 130 pixels lower than the row's y position,
					// unlike the other editors.
					this.gettxtInstrument().setLocation(this.getOrderEntryListGrid().getColPositionX(3), 20 * (this.getRowIdx() + 1) + 130);
					this.gettxtInstrument().setText(
							this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 3) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 3));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtInstrument().setVisible(true);
						this.setNewOrder(false);
						this.gettxtInstrument().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 3) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 3).equals(""))
					{
						this.gettxtInstrument().setVisible(true);
						this.gettxtInstrument().requestFocus();
					}
					else
					{
						this.gettxtInstrument().setVisible(false);
					}
					this.gettxtOrderType().setVisible(false);
					this.gettxtSideList().setVisible(false);
					this.gettxtQty().setVisible(false);
					this.gettxtPublish().setVisible(false);
					this.gettxtCondition().setVisible(false);
					this.gettxtPrice().setVisible(false);
					this.gettxtDate().setVisible(false);
				}
				else if (mouseX >= this.gettxtQty().getLocation().x && mouseX <= this.gettxtQty().getLocation().x + this.gettxtQty().getSize().width)
				{
					this.gettxtQty().setLocation(this.getOrderEntryListGrid().getColPositionX(4), 20 * (this.getRowIdx() + 1));
					this.gettxtQty().setText(this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 4) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 4));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtQty().setVisible(true);
						this.setNewOrder(false);
						this.gettxtQty().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 4) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 4).equals(""))
					{
						this.gettxtQty().setVisible(true);
						this.gettxtQty().requestFocus();
					}
					else
					{
						this.gettxtQty().setVisible(false);
					}
					this.gettxtOrderType().setVisible(false);
					this.gettxtSideList().setVisible(false);
					this.gettxtInstrument().setVisible(false);
					this.gettxtPublish().setVisible(false);
					this.gettxtCondition().setVisible(false);
					this.gettxtPrice().setVisible(false);
					this.gettxtDate().setVisible(false);
				}
				else if (mouseX >= this.gettxtPublish().getLocation().x && mouseX <= this.gettxtPublish().getLocation().x + this.gettxtPublish().getSize().width)
				{
					// Publish reads grid column 6 and condition reads column 7, while price reads
					// column 5. The branch order here does not follow the column order.
					this.gettxtPublish().setLocation(this.getOrderEntryListGrid().getColPositionX(6), 20 * (this.getRowIdx() + 1));
					this.gettxtPublish().setText(this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 6) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 6));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtPublish().setVisible(true);
						this.setNewOrder(false);
						this.gettxtPublish().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 6) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 6).equals(""))
					{
						this.gettxtPublish().setVisible(true);
						this.gettxtPublish().requestFocus();
					}
					else
					{
						this.gettxtPublish().setVisible(false);
					}
					this.gettxtOrderType().setVisible(false);
					this.gettxtSideList().setVisible(false);
					this.gettxtInstrument().setVisible(false);
					this.gettxtQty().setVisible(false);
					this.gettxtCondition().setVisible(false);
					this.gettxtPrice().setVisible(false);
					this.gettxtDate().setVisible(false);
				}
				else if (mouseX >= this.gettxtCondition().getLocation().x && mouseX <= this.gettxtCondition().getLocation().x + this.gettxtCondition().getSize().width)
				{
					this.gettxtCondition().setLocation(this.getOrderEntryListGrid().getColPositionX(7), 20 * (this.getRowIdx() + 1));
					this.gettxtCondition().setText(this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 7) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 7));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtCondition().setVisible(true);
						this.setNewOrder(false);
						this.gettxtCondition().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 7) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 7).equals(""))
					{
						this.gettxtCondition().setVisible(true);
						this.gettxtCondition().requestFocus();
					}
					else
					{
						this.gettxtCondition().setVisible(false);
					}
					this.gettxtOrderType().setVisible(false);
					this.gettxtSideList().setVisible(false);
					this.gettxtInstrument().setVisible(false);
					this.gettxtQty().setVisible(false);
					this.gettxtPublish().setVisible(false);
					this.gettxtPrice().setVisible(false);
					this.gettxtDate().setVisible(false);
				}
				else if (mouseX >= this.gettxtPrice().getLocation().x && mouseX <= this.gettxtPrice().getLocation().x + this.gettxtPrice().getSize().width)
				{
					this.gettxtPrice().setLocation(this.getOrderEntryListGrid().getColPositionX(5), 20 * (this.getRowIdx() + 1));
					this.gettxtPrice().setText(this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 5) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 5));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtPrice().setVisible(true);
						this.setNewOrder(false);
						this.gettxtPrice().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 5) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 5).equals(""))
					{
						this.gettxtPrice().setVisible(true);
						this.gettxtPrice().requestFocus();
					}
					else
					{
						this.gettxtPrice().setVisible(false);
					}
					this.gettxtOrderType().setVisible(false);
					this.gettxtSideList().setVisible(false);
					this.gettxtInstrument().setVisible(false);
					this.gettxtQty().setVisible(false);
					this.gettxtPublish().setVisible(false);
					this.gettxtCondition().setVisible(false);
					this.gettxtDate().setVisible(false);
				}
				else if (mouseX >= this.gettxtDate().getLocation().x && mouseX <= this.gettxtDate().getLocation().x + this.gettxtDate().getSize().width)
				{
					this.gettxtDate().setLocation(this.getOrderEntryListGrid().getColPositionX(8), 20 * (this.getRowIdx() + 1));
					this.gettxtDate().setText(this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 8) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 8));
					if (edit.equals("1") && send.equals("0"))
					{
						this.gettxtDate().setVisible(true);
						this.setNewOrder(false);
						this.gettxtDate().requestFocus();
					}
					else if (this.isNewOrder() && this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 8) != null
							&& !this.getOrderEntryListGrid().getGridCell(this.getRowIdx() - 1, 8).equals(""))
					{
						this.gettxtDate().setVisible(true);
						this.gettxtDate().requestFocus();
					}
					else
					{
						this.gettxtDate().setVisible(false);
					}
					this.gettxtOrderType().setVisible(false);
					this.gettxtSideList().setVisible(false);
					this.gettxtInstrument().setVisible(false);
					this.gettxtQty().setVisible(false);
					this.gettxtPublish().setVisible(false);
					this.gettxtCondition().setVisible(false);
					this.gettxtPrice().setVisible(false);
				}
			}
			// Returning here keeps the empty-list handling below from running when templates
			// exist, even if the click was outside the grid.
			return;
		}

		// With no templates loaded, only row 0 accepts input, and only the order type, side,
		// instrument, quantity and price fields have editors. Clicks on publish, condition or date
		// do nothing here.
		if (mouseX >= this.gettxtOrderType().getLocation().x && mouseX <= this.gettxtOrderType().getLocation().x + this.gettxtOrderType().getSize().width && this.getRowIdx() == 0)
		{
			// Only the order-type field switches to new-order mode. Clicking the other row-0
			// fields leaves the flag as it was.
			this.setNewOrder(true);
			this.gettxtOrderType().setLocation(this.getOrderEntryListGrid().getColPositionX(1), 20 * (this.getRowIdx() + 1));
			this.gettxtOrderType().setText(
					this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 1) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 1));
			this.gettxtOrderType().setVisible(true);
			this.gettxtOrderType().requestFocus();
			this.gettxtSideList().setVisible(false);
			this.gettxtInstrument().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
		}
		else if (mouseX >= this.gettxtSideList().getLocation().x && mouseX <= this.gettxtSideList().getLocation().x + this.gettxtSideList().getSize().width
				&& this.getRowIdx() == 0)
		{
			this.gettxtSideList().setLocation(this.getOrderEntryListGrid().getColPositionX(2), 20 * (this.getRowIdx() + 1));
			this.gettxtSideList().setText(
					this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 2) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 2));
			this.gettxtSideList().setVisible(true);
			this.gettxtSideList().requestFocus();
			this.gettxtOrderType().setVisible(false);
			this.gettxtInstrument().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
		}
		else if (mouseX >= this.gettxtInstrument().getLocation().x && mouseX <= this.gettxtInstrument().getLocation().x + this.gettxtInstrument().getSize().width
				&& this.getRowIdx() == 0)
		{
			this.gettxtInstrument().setLocation(this.getOrderEntryListGrid().getColPositionX(3), 20 * (this.getRowIdx() + 1) + 130);
			this.gettxtInstrument().setText(
					this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 3) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 3));
			this.gettxtInstrument().setVisible(true);
			this.gettxtInstrument().requestFocus();
			this.gettxtOrderType().setVisible(false);
			this.gettxtSideList().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
		}
		else if (mouseX >= this.gettxtQty().getLocation().x && mouseX <= this.gettxtQty().getLocation().x + this.gettxtQty().getSize().width && this.getRowIdx() == 0)
		{
			this.gettxtQty().setLocation(this.getOrderEntryListGrid().getColPositionX(4), 20 * (this.getRowIdx() + 1));
			this.gettxtQty().setText(this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 4) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 4));
			this.gettxtQty().setVisible(true);
			this.gettxtQty().requestFocus();
			this.gettxtOrderType().setVisible(false);
			this.gettxtSideList().setVisible(false);
			this.gettxtInstrument().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
		}
		else if (mouseX >= this.gettxtPrice().getLocation().x && mouseX <= this.gettxtPrice().getLocation().x + this.gettxtPrice().getSize().width && this.getRowIdx() == 0)
		{
			this.gettxtPrice().setLocation(this.getOrderEntryListGrid().getColPositionX(5), 20 * (this.getRowIdx() + 1));
			this.gettxtPrice().setText(this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 5) == null ? "" : this.getOrderEntryListGrid().getGridCell(this.getRowIdx(), 5));
			this.gettxtPrice().setVisible(true);
			this.gettxtPrice().requestFocus();
			this.gettxtOrderType().setVisible(false);
			this.gettxtSideList().setVisible(false);
			this.gettxtInstrument().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtDate().setVisible(false);
		}
	}

	@Override
	public void onLogin()
	{

	}

	@Override
	public void onLogout()
	{

	}

	@Override
	public void resetMessage()
	{
		// Message code 0 with no content resets the message area.
		this.changeMessage(0, null);
	}

	@Override
	public void resize()
	{

	}

	/**
	 * Fills column 0 of the 18 grid rows in white text. Grid row index i - 1 holds the label for
	 * i.
	 */
	public void runNumber()
	{
		this.getOrderEntryListGrid().setGridTextColor(Color.white);
		for (int i = 1; i <= 18; i++)
		{
			this.getOrderEntryListGrid().setGridCell(i - 1, 0, "" + (i * this.getPage()));
		}
	}

	public void sendRequestCredit()
	{
		// Sends the credit request text built by generateAVa under the same message code 0 that
		// resetMessage uses.
		this.changeMessage(0, this.generateAVa());
	}

	@Override
	public void setAccID(String newAccID)
	{
		accID = newAccID;
	}

	public void setAccountId(String newAccountId)
	{
		AccountId = newAccountId;
		this.gettxtAccount().setText(newAccountId);
		// Passing the value through getAccountId keeps accID, the field and AccountId holding the
		// same value.
		this.setAccID(this.getAccountId());
	}

	public void setAfterCloseFlag(boolean newAfterCloseFlag)
	{
		afterCloseFlag = newAfterCloseFlag;
	}

	/**
	 * The array is stored as passed, so later changes by the caller show through here.
	 */
	public void setAvgPrice(double[] newAvgPrice)
	{
		avgPrice = newAvgPrice;
	}

	public void setBoard(char newBoard)
	{
		board = newBoard;
	}

	public void setBoardLotValue(int newBoardLotValue)
	{
		boardLotValue = newBoardLotValue;
	}

	public void setCanCondition(boolean newCanCondition)
	{
		CanCondition = newCanCondition;
	}

	public void setCheckCombination(boolean newCheckCombination)
	{
		checkCombination = newCheckCombination;
	}

	public void setChkPrice(boolean newChkPrice)
	{
		chkPrice = newChkPrice;
	}

}
