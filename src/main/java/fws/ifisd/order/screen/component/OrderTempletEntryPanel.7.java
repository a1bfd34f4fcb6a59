package fws.ifisd.order.screen.component;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.utils.KNDate;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.StringTokenizer;

public class OrderTempletEntryPanel extends BaseOrderPanel {
	private String expireDate;

	private boolean price_approve = false;

	/**
	 * Handles the Y/N answer to a price-limit warning shown in the confirmation field.
	 */
	public void txtConfirm_KeyPressed(KeyEvent keyEvent) {
		int keyType = keyEvent.getKeyCode();
		switch (keyType) {
		case KeyEvent.VK_ENTER:

			// Enter only acts while one of the four price-warning errors is pending. "Y" hides the
			// prompt and reruns checkPrice; "N" returns focus to the price field and sets
			// price_approve. Any other answer leaves the warning showing.
			if (getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_SET
					|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
					|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
					|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET) {
				if (gettxtConfirm().getText().equalsIgnoreCase("Y")) {
					this.gettxtConfirm().setVisible(false);
					this.getlbWarning().setText("");
					this.getlbWarning().setVisible(false);
					checkPrice();
				} else {
					if (gettxtConfirm().getText().equalsIgnoreCase("N")) {
						gettxtPrice().requestFocus();
						price_approve = true;
						this.getlbWarning().setVisible(false);
						this.getlbWarning().setText("");
					}
				}
			}

			break;
		// Any other key selects the whole confirmation text so the next keystroke replaces the
		// previous answer.
		default:
			gettxtConfirm().setSelectionStart(0);
			gettxtConfirm().setSelectionEnd(gettxtConfirm().getText().length());
		}
	}

	/**
	 * Moves between the expiry-date editor (column 8) and its neighbours: Enter or Right validates
	 * and commits the date, Left goes back to the condition column 7, Up and Down move the date
	 * editor to another row.
	 */
	public void txtDate_KeyPressed(KeyEvent keyEvent) {
		this.getlbError().setVisible(false);
		int keyType = keyEvent.getKeyCode();
		switch (keyType) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			String ss = this.gettxtDate().getText().trim();
			// When column 7 holds "DATE" an empty date keeps focus here; every arrow and Enter key
			// repeats this check before leaving the field.
			if (getOrderEntryListGrid().getGridCell(getRowIdx(), 7).equals("DATE")) {
				if (ss == null || ss.length() == 0) {
					gettxtDate().requestFocus();
					return;
				}
			}
			if (!isNewOrder()) {
				// For an existing order the date editor is repositioned over column 8 of the
				// current row; each grid row is 20 pixels tall, so row 0 sits at y=20 and row 3 at
				// y=80.
				this.gettxtDate().setLocation(getOrderEntryListGrid().getColPositionX(8), 20 * (getRowIdx() + 1));
			}
			if (gettxtDate().isValidDate()) {
				String expireDate = "";

				// Slashes become spaces and the tokenizer then drops every space, so "2024/05/31"
				// is passed on as "20240531".
				expireDate = gettxtDate().getText().trim().replace('/', ' ');
				expireDate = expireDate.trim();
				StringTokenizer s = new StringTokenizer(expireDate);

				expireDate = "";
				while (s.hasMoreTokens()) {
					expireDate += s.nextToken();
				}
				Calendar date = KNDate.getDate(expireDate);
				Securities sec = SecuritiesTable
						.getSecBySymbol(getOrderEntryListGrid().getGridCell(getRowIdx(), 3).trim());
				// When the symbol in column 3 has no entry in SecuritiesTable, the expiry check is
				// skipped and column 8 is not written, yet the row still moves on as if the date
				// were accepted.
				if (sec != null) {
					Calendar expire = KNDate.getDate(sec.getExpirationDate());
					// A negative result rejects the entered date and keeps the editor open; the
					// cell and the stored template stay unchanged until a date is accepted.
					int day = KNDate.compareDate(date, expire);
					if (day < 0) {
						this.getlbError().setText("Date is Over Expire Date");
						this.getlbError().setVisible(true);
						gettxtDate().setVisible(true);
						gettxtDate().requestFocus();
						return;
					}
					getOrderEntryListGrid().setGridCell(getRowIdx(), 8, gettxtDate().getText());
					gettxtDate().setVisible(false);
				}
				getOrderEntryListGrid().setRowFocus(getRowIdx());
				this.gettxtOrderType().setVisible(false);
				this.gettxtSideList().setVisible(false);
				this.gettxtInstrument().setVisible(false);
				this.gettxtQty().setVisible(false);
				this.gettxtPublish().setVisible(false);
				this.gettxtPrice().setVisible(false);
				this.gettxtCondition().setVisible(false);
				getOrderEntryListGrid().setRowFocus(getRowIdx());
				if (!isNewOrder()) {
					// The grid shows one page of getMaxRows() rows, so the template index is the
					// row's position across all pages: page 2 with 10 rows per page and row 3
					// gives index 13.
					int r = (getPage() - 1) * getMaxRows() + getRowIdx();
					this.updateOrderTempletValue(r, 8, gettxtDate().getText().trim());
				}
			} else {
				this.getlbError().setText("Invalid Date");
				this.getlbError().setVisible(true);
				// An invalid date clears column 8 in the grid so a rejected value is never shown
				// as the row's date.
				getOrderEntryListGrid().setGridCell(getRowIdx(), 8, "");

				gettxtDate().setVisible(true);
				gettxtDate().setEnabled(true);
				gettxtDate().requestFocus();
				return;
			}
		}
			break;
		case KeyEvent.VK_LEFT: {
			String ss = this.gettxtDate().getText().trim();
			if (getOrderEntryListGrid().getGridCell(getRowIdx(), 7).equals("DATE")) {
				if (ss == null || ss.length() == 0) {
					gettxtDate().requestFocus();
					return;
				}
			}
			gettxtCondition().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 7));
			// Left stores the date text in column 8 without validating it.
			getOrderEntryListGrid().setGridCell(getRowIdx(), 8, gettxtDate().getText());
			gettxtCondition().setVisible(true);
			gettxtCondition().setEnabled(true);
			gettxtCondition().setLocation(getOrderEntryListGrid().getColPositionX(7), 20 * (getRowIdx() + 1));
			gettxtCondition().requestFocus();
			gettxtOrderType().setVisible(false);
			gettxtSideList().setVisible(false);
			gettxtInstrument().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtDate().setVisible(false);
			this.gettxtPrice().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
		}
			break;
		case KeyEvent.VK_DOWN: {
			String ss = this.gettxtDate().getText().trim();
			if (getOrderEntryListGrid().getGridCell(getRowIdx(), 7).equals("DATE")) {
				if (ss == null || ss.length() == 0) {
					gettxtDate().requestFocus();
					return;
				}
			}
			// Down on the last visible row does nothing; moving down also needs the next row to be
			// marked "1" in the editable list.
			if (getRowIdx() == getMaxRows() - 1) {
				return;
			}
			if (chkCanMoveUpDown() && getEditAbleList()[getRowIdx() + 1].equals("1")) {
				setRowIdx(getRowIdx() + 1);
				getOrderEntryListGrid().setRowFocus(getRowIdx());
				this.gettxtSideList().setVisible(false);
				this.gettxtOrderType().setVisible(false);
				this.gettxtInstrument().setVisible(false);
				this.gettxtQty().setVisible(false);
				this.gettxtPublish().setVisible(false);
				this.gettxtCondition().setVisible(false);
				this.gettxtPrice().setVisible(false);

				gettxtDate().setVisible(true);
				gettxtDate().setEnabled(true);
				gettxtDate().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 8));
				gettxtDate().setLocation(getOrderEntryListGrid().getColPositionX(8), 20 * (getRowIdx() + 1));
				gettxtDate().requestFocus();
			}
		}
			break;
		case KeyEvent.VK_UP: {
			String ss = this.gettxtDate().getText().trim();
			if (getOrderEntryListGrid().getGridCell(getRowIdx(), 7).equals("DATE")) {
				if (ss == null || ss.length() == 0) {
					gettxtDate().requestFocus();
					return;
				}
			}
			// Up on the first row does nothing; unlike moving down, moving up does not consult the
			// editable list.
			if (getRowIdx() == 0) {
				return;
			}
			if (chkCanMoveUpDown()) {
				setRowIdx(getRowIdx() - 1);
				getOrderEntryListGrid().setRowFocus(getRowIdx());
				this.gettxtSideList().setVisible(false);
				this.gettxtOrderType().setVisible(false);
				this.gettxtInstrument().setVisible(false);
				this.gettxtQty().setVisible(false);
				this.gettxtPublish().setVisible(false);
				this.gettxtCondition().setVisible(false);
				this.gettxtPrice().setVisible(false);

				gettxtDate().setVisible(true);
				gettxtDate().setEnabled(true);
				gettxtDate().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 8));
				gettxtDate().setLocation(getOrderEntryListGrid().getColPositionX(8), 20 * (getRowIdx() + 1));
				gettxtDate().requestFocus();
			}
		}
			break;
		}

	}

	/**
	 * Edits the symbol in column 3; every key first requires a symbol known to SecuritiesTable,
	 * then Enter or Right moves on to quantity (column 4), Left to side (column 2), and Up and
	 * Down to another row.
	 */
	public void txtInstrument_KeyPressed(KeyEvent keyEvent) {
		this.getlbError().setVisible(false);
		int keyType = keyEvent.getKeyCode();
		switch (keyType) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			String s = gettxtInstrument().getText().trim();
			Securities sec = SecuritiesTable.getSecBySymbol(s);
			if (sec == null) {
				this.getlbError().setText("Invalid Secsymbol");
				this.getlbError().setVisible(true);
				gettxtInstrument().requestFocus();
				return;
			}
			s = getOrderEntryListGrid().getGridCell(getRowIdx(), 4);
			gettxtQty().setText((s == null ? "" : s));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 3, gettxtInstrument().getText());
			gettxtQty().setLocation(getOrderEntryListGrid().getColPositionX(4), 20 * (getRowIdx() + 1));
			gettxtQty().setVisible(true);
			gettxtQty().setEnabled(true);
			gettxtQty().requestFocus();
			gettxtOrderType().setVisible(false);
			gettxtSideList().setVisible(false);
			gettxtInstrument().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			if (!isNewOrder()) {
				int r = (getPage() - 1) * getMaxRows() + getRowIdx();
				this.updateOrderTempletValue(r, 3, gettxtInstrument().getText().trim());
			}
			// The row's symbol is kept as the panel's current symbol after the grid and, for an
			// existing order, the stored template are updated.
			this.setSecSymbol(gettxtInstrument().getText().trim());
			getOrderEntryListGrid().setRowFocus(getRowIdx());
		}
			break;
		case KeyEvent.VK_LEFT: {
			String s = gettxtInstrument().getText().trim();

			Securities sec = SecuritiesTable.getSecBySymbol(s);
			if (sec == null) {
				this.getlbError().setText("Invalid Secsymbol");
				this.getlbError().setVisible(true);
				gettxtInstrument().requestFocus();
				return;
			}
			gettxtSideList().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 2));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 3, gettxtInstrument().getText());
			gettxtInstrument().setVisible(false);
			gettxtSideList().setVisible(true);
			gettxtSideList().setEnabled(true);
			gettxtSideList().setLocation(getOrderEntryListGrid().getColPositionX(2), 20 * (getRowIdx() + 1));
			gettxtSideList().requestFocus();
			gettxtOrderType().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
		}
			break;
		case KeyEvent.VK_UP: {
			// Leaving a new order row upward drops new-order mode and blanks every column after 0
			// of the row below the current index before the symbol is checked.
			if (isNewOrder()) {
				setNewOrder(false);
				for (int i = 1; i < getOrderEntryListGrid().getNumberOfColumns(); i++) {
					getOrderEntryListGrid().setGridCell(getRowIdx() + 1, i, "");
				}
			}
			String s = gettxtInstrument().getText().trim();
			Securities sec = SecuritiesTable.getSecBySymbol(s);
			if (sec == null) {
				this.getlbError().setText("Invalid Secsymbol");
				this.getlbError().setVisible(true);
				gettxtInstrument().requestFocus();
				return;
			}
			if (getRowIdx() == 0) {
				return;
			}
			if (chkCanMoveUpDown()) {
				setRowIdx(getRowIdx() - 1);
				getOrderEntryListGrid().setRowFocus(getRowIdx());
				this.gettxtSideList().setVisible(false);
				this.gettxtOrderType().setVisible(false);

				gettxtInstrument().setVisible(true);
				gettxtInstrument().setEnabled(true);
				gettxtInstrument().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 3));
				// The instrument editor sits 130 pixels lower than the other editors for the same
				// row.
				gettxtInstrument().setLocation(getOrderEntryListGrid().getColPositionX(3),
						20 * (getRowIdx() + 1) + 130);
				gettxtInstrument().requestFocus();

				this.gettxtQty().setVisible(false);
				this.gettxtPublish().setVisible(false);
				this.gettxtCondition().setVisible(false);
				this.gettxtPrice().setVisible(false);
				this.gettxtDate().setVisible(false);
			}
		}
			break;
		case KeyEvent.VK_DOWN: {
			String s = gettxtInstrument().getText().trim();
			Securities sec = SecuritiesTable.getSecBySymbol(s);
			if (sec == null) {
				this.getlbError().setText("Invalid Secsymbol");
				this.getlbError().setVisible(true);
				gettxtInstrument().requestFocus();
				return;
			}
			if (getRowIdx() == getMaxRows() - 1) {
				return;
			}
			if (chkCanMoveUpDown() && getEditAbleList()[getRowIdx() + 1].equals("1")) {
				setRowIdx(getRowIdx() + 1);
				getOrderEntryListGrid().setRowFocus(getRowIdx());
				this.gettxtSideList().setVisible(false);
				this.gettxtOrderType().setVisible(false);

				gettxtInstrument().setVisible(true);
				gettxtInstrument().setEnabled(true);
				gettxtInstrument().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 3));
				gettxtInstrument().setLocation(getOrderEntryListGrid().getColPositionX(3),
						20 * (getRowIdx() + 1) + 130);
				gettxtInstrument().requestFocus();

				this.gettxtQty().setVisible(false);
				this.gettxtPublish().setVisible(false);
				this.gettxtCondition().setVisible(false);
				this.gettxtPrice().setVisible(false);
				this.gettxtDate().setVisible(false);
			}
		}
			break;
		}
	}

	/**
	 * Edits the order type in column 1; every key requires non-empty text. Enter or Right moves on
	 * to side (column 2). Left re-shows the type editor on the same row. Up and Down move to
	 * another row.
	 */
	public void txtOrderType_KeyPressed(KeyEvent keyEvent) {
		this.getlbError().setVisible(false);
		int keyType = keyEvent.getKeyCode();
		switch (keyType) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT: {
			String s = gettxtOrderType().getText().trim();
			if (s == null || s.length() == 0) {
				gettxtOrderType().requestFocus();
				return;
			}
			s = getOrderEntryListGrid().getGridCell(getRowIdx(), 2);
			gettxtSideList().setText((s == null ? "" : s));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 1, gettxtOrderType().getText());
			gettxtOrderType().setVisible(false);
			gettxtSideList().setLocation(getOrderEntryListGrid().getColPositionX(2), 20 * (getRowIdx() + 1));
			gettxtSideList().setVisible(true);
			gettxtSideList().setEnabled(true);
			gettxtSideList().requestFocus();
			gettxtInstrument().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			if (!isNewOrder()) {
				int r = (getPage() - 1) * getMaxRows() + getRowIdx();
				this.updateOrderTempletValue(r, 1, gettxtOrderType().getText().trim());
			}
			getOrderEntryListGrid().setRowFocus(getRowIdx());
		}
			break;
		case KeyEvent.VK_LEFT: {
			String s = gettxtOrderType().getText().trim();
			if (s == null || s.length() == 0) {
				gettxtOrderType().requestFocus();
				return;
			}
			getOrderEntryListGrid().setGridCell(getRowIdx(), 1, gettxtOrderType().getText());
			gettxtOrderType().setLocation(getOrderEntryListGrid().getColPositionX(1), 20 * (getRowIdx() + 1));
			gettxtOrderType().setVisible(true);
			gettxtOrderType().setEnabled(true);
			gettxtSideList().setVisible(false);
			gettxtOrderType().requestFocus();
			gettxtInstrument().setVisible(false);
			this.gettxtQty().setVisible(false);
			this.gettxtPublish().setVisible(false);
			this.gettxtCondition().setVisible(false);
			this.gettxtPrice().setVisible(false);
			this.gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
		}
			break;
		case KeyEvent.VK_UP: {
			if (isNewOrder()) {
				setNewOrder(false);
				for (int i = 1; i < getOrderEntryListGrid().getNumberOfColumns(); i++) {
					getOrderEntryListGrid().setGridCell(getRowIdx() + 1, i, "");
				}
			}
			String s = gettxtOrderType().getText().trim();
			if (s == null || s.length() == 0) {
				gettxtOrderType().requestFocus();
				return;
			}
			if (getRowIdx() == 0) {
				return;
			}
			if (chkCanMoveUpDown()) {
				setRowIdx(getRowIdx() - 1);
				getOrderEntryListGrid().setRowFocus(getRowIdx());

				this.gettxtSideList().setVisible(false);
				this.gettxtOrderType().setVisible(true);
				this.gettxtOrderType().setEnabled(true);
				// Only an existing order loads the new row's order type into the editor; for a new
				// order the typed text is carried to the neighbouring row.
				if (!isNewOrder()) {
					this.gettxtOrderType().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 1));
				}
				this.gettxtOrderType().setLocation(getOrderEntryListGrid().getColPositionX(1), 20 * (getRowIdx() + 1));
				this.gettxtOrderType().requestFocus();
				this.gettxtInstrument().setVisible(false);
				this.gettxtQty().setVisible(false);
				this.gettxtPublish().setVisible(false);
				this.gettxtCondition().setVisible(false);
				this.gettxtPrice().setVisible(false);
				this.gettxtDate().setVisible(false);
			}
		}
			break;
		case KeyEvent.VK_DOWN: {
			String s = gettxtOrderType().getText().trim();
			if (s == null || s.length() == 0) {
				gettxtOrderType().requestFocus();
				return;
			}
			if (getRowIdx() == getMaxRows() - 1) {
				return;
			}
			if (chkCanMoveUpDown() && getEditAbleList()[getRowIdx() + 1].equals("1")) {
				setRowIdx(getRowIdx() + 1);
				getOrderEntryListGrid().setRowFocus(getRowIdx());

				this.gettxtSideList().setVisible(false);
				this.gettxtOrderType().setVisible(true);
				this.gettxtOrderType().setEnabled(true);
				if (!isNewOrder()) {
					this.gettxtOrderType().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 1));
				}
				this.gettxtOrderType().setLocation(getOrderEntryListGrid().getColPositionX(1), 20 * (getRowIdx() + 1));
				this.gettxtOrderType().requestFocus();
				this.gettxtInstrument().setVisible(false);
				this.gettxtQty().setVisible(false);
				this.gettxtPublish().setVisible(false);
				this.gettxtCondition().setVisible(false);
				this.gettxtPrice().setVisible(false);
				this.gettxtDate().setVisible(false);
			}
		}
			break;
		}
		// Repaints once after any key so the grid shows the cell changes made above.
		getOrderEntryListGrid().repaint();
	}

}
