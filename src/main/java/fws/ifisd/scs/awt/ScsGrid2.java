/*
 * Extends ScsGrid into a one-row entry grid whose columns each get an overlay text editor chosen
 * by the column's data type. Key presses on an overlay go to keyPressed, which first re-dispatches
 * most keys to the grid, then moves between selectable columns, cycles fixed value lists or arms a
 * volume shortcut. Each text change goes to textValueChanged, which caps the length, normalizes
 * the value for its data type and may move focus on. setColumnSettings must run before editing,
 * because it builds the overlays and the valueLength limits both handlers read. movePanel,
 * ignoreOrderKey, concatedVol and decimalPrice are static, so every ScsGrid2 instance shares them.
 */
package fws.ifisd.scs.awt;

import fws.ifisd.scs.util.ScsMisc;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

/**
 * The _BACK, _STAND and _NEXT values are added straight to a column index by moveField and to a
 * list index by getRotateString.
 */
public class ScsGrid2 extends ScsGrid implements KeyListener, TextListener, Serializable {
	/**
	 * Starts true, so the first text notification textValueChanged receives is passed over.
	 */
	private boolean changeText = true;
	private boolean changeFocus = false;
	private final static int _BACK = -1;
	private final static int _STAND = 0;
	private final static int _NEXT = 1;
	/** Constant Strings
	 */
	private final static String[] conditionString = { " ", "IOC", "FOK" };

	/** Constant Integers
	 *  mapping as conditionString
	 */
	private final static int NOCONDITION = 0;
	private final static int IOC = 1;
	private final static int FOK = 2;

	/**
	 * Index 0 is a blank meaning no value; TTF and NVDR are the matching indexes into this array.
	 */
	public final static String[] ttfString = { " ", "TTF", "NVDR" };
	private final static int NOTTF = 0;
	public final static int TTF = 1;
	public final static int NVDR = 2;
	/**
	 * Static, so the flag set by moveField on one grid is seen by every ScsGrid2.
	 */
	private static boolean movePanel = false;
	private static boolean ignoreOrderKey = false;
	/** Column Width
	 */
	private final static int SIDE_WIDTH = 38;
	private final static int STOCK_WIDTH = 88;
	private final static int VOLUME_WIDTH = 78;
	private final static int PRICE_WIDTH = 78;
	private final static int ACCOUNT_WIDTH = 88;
	private final static int TTF_WIDTH = 43;
	private final static int TXT_WIDTH = 33;
	private boolean doKeyPress = true;
	private String TextOverlay;
	/**
	 * Per-column maximum text length parsed by setColumnSettings; -1 means no limit is enforced.
	 */
	private int[] valueLength;
	private final static String[] orderType = { " ", "O", "N", "S", "Z" };
	private final static int O = 1;
	private final static int N = 2;
	private final static int S = 3;
	private final static int Z = 4;
	private final static int noOrderType = 0;
	private boolean pressShortcutVolume = false;
	private final static String HUNDRED = "00";
	private final static String THOUSAND = "000";
	/**
	 * Suffix chosen by the + or decimal key in keyPressed and consumed by the volume case of
	 * textValueChanged.
	 */
	private static String concatedVol = "";
	private boolean canKeyShortcutVolume = true;
	private static int decimalPrice = 2;
	
	public ScsGrid2() {
		super();
		initialize();
	} 
	/**
	 * Builds the editor for column x and registers this grid as its key listener, so every
	 * overlay's keys reach keyPressed.
	 */
	private void addOverlay(Column c, int x) {
		// data type 10 is a password column
		if (c.getDataType() == 10) {
			ScsGOverlayPasswd textOverlay =
				new ScsGOverlayPasswd();
			textOverlay.setName(c.getHeading());
			textOverlay.setDataType(c.getDataType());
			textOverlay.setKeyListener(this);
			textOverlay.setFont(getGridTextFont());
			textOverlay.getTextBox().setFont(getGridTextFont());
			textOverlay.getTextBox().setLocation(0, 0);
			textOverlay.getTextBox().setEchoChar('*');
			textOverlay.setForeground(Color.black);
			textOverlay.setBackground(Color.white);

			setColumnEditComponent(x, textOverlay);
		}
		else {
			// A STOCK heading gets the two-argument constructor; all other headings use the
			// default one.
			String col_name = c.getHeading().trim();
			ScsGOverlayText textOverlay;
			if (col_name.equalsIgnoreCase("STOCK"))
				textOverlay = new ScsGOverlayText(col_name, "STOCK");
			else
				textOverlay = new ScsGOverlayText();
			textOverlay.setName(c.getHeading());
			textOverlay.setDataType(c.getDataType());
			textOverlay.setKeyListener(this);
			textOverlay.setFont(getGridTextFont());
			textOverlay.getTextBox().setFont(getGridTextFont());
			textOverlay.getTextBox().setLocation(0, 0);
			textOverlay.setForeground(Color.black);
			textOverlay.setBackground(Color.white);
			// Data type 1 columns get no text listener, so textValueChanged never normalizes them.
			if (c.getDataType() != 1) {
				textOverlay.setTextListener(this);
			}
			setColumnEditComponent(x, textOverlay);
		}

	}
	private static void getBuilderData() {
	}

	/** 
	 * check if every element in column selectable.
	 * any element which is NOT selectable then all are NOT selectable. 
	 */
	public boolean getColumnSelectable(int col) {
		// A single unselectable cell makes the whole column unselectable; with zero rows the
		// column counts as selectable.
		boolean allow = true;
		for (int y = 0; y < getNumberOfRows(); y++) {
			if (! getCellSelectable(y, col))
				allow = false;
		}

		return allow;
	}
	public static int getDecimalPrice() {
		return decimalPrice;
	}

	public String getGridCell(int row, int col) {
		// The selected cell's y holds the column, so any row of the selected column is read from
		// the live overlay text rather than the stored cell.
		if (getSelectedCell().y == col) {
			ScsGOverlayText text =
				(ScsGOverlayText) getColumn(col).getEditComponent();
			if (text != null)
				return text.getTextBox().getText();
		}
		return super.getGridCell(row, col);
	}

	public String getGridCellSelected(int row, int col) {
		return super.getGridCell(row, col);
	}
	/**
	 * Returns the next (motion 1) or previous (motion -1) entry of the fixed list for the
	 * overlay's data type, wrapping at both ends. For a condition box holding "FOK", index 2 plus
	 * 1 is 3, which wraps to 0, giving " ". Empty text always starts at index 1. Text not in the
	 * list leaves x at the list length, so moving forward wraps to 0 and moving back lands on the
	 * last entry. Returns null for data types other than 6, 7 and 8.
	 */
	private String getRotateString(ScsGOverlayText text, int motion) {
		String[] str = new String[5];
		int x;
		String tmp = text.getTextBox().getText();

		// 6 = condition, 7 = TTF, 8 = order type
		switch (text.getDataType()) {
			case 6 :
				str = conditionString;
				break;
			case 7 :
				str = ttfString;
				break;
			case 8 :
				str = orderType;
				break;
			default :
				return null;
		}

		if ((tmp == null) || (tmp.length() == 0))
			return str[1];

		for (x = 0; (x < str.length) && !tmp.equals(str[x]); x++)
			;

		// x is now index in string, str[x]

		x += motion;
		if (x > (str.length - 1))
			x = 0;
		else if (x < 0)
			x = str.length - 1;

		return str[x];
	}
	public String getTextOverlay() {
		return TextOverlay;
	}
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Blanks every cell, then sets default widths and editors per column. Resizing is allowed only
	 * for the duration of the loop and then restored to its previous setting.
	 */
	private void initGridObj() {

		// clean old data out

		for (int y = 0; y < getNumberOfRows(); y++)
			for (int x = 0; x < getNumberOfColumns(); x++)
				setGridCell(y, x, " ");

		boolean allowResize = getColumnAllowResize();
		setColumnAllowResize(true);

		for (int x = 0; x < getNumberOfColumns(); x++) {
			Column col = getColumn(x);

			String col_name = col.getHeading().trim();
			col.getHorizontalAlign();

			getColumn(x);
			Column.setSelectable(true);

			// Defaults apply only to columns with width 0, so widths given in the settings strings
			// win; an unrecognized heading keeps width 0.
			if (col.getWidth() == 0) {
				if (col_name.equals("STOCK"))
					col.setWidth(STOCK_WIDTH);
				else if (col_name.equals("SIDE"))
					col.setWidth(SIDE_WIDTH);
				else if (col_name.equals("VOLUME") || col_name.equals("PUBLISH"))
					col.setWidth(VOLUME_WIDTH);
				else if (col_name.equals("PRICE"))
					col.setWidth(PRICE_WIDTH);
				else if (col_name.equals("ACCOUNT"))
					col.setWidth(ACCOUNT_WIDTH);
				else if (col_name.equals("TTF"))
					col.setWidth(TTF_WIDTH);
				else if (col_name.equals("CON")
					|| col_name.equals("OT")
					|| col_name.equals("BD")
					|| col_name.equals("BK_ID"))
					col.setWidth(TXT_WIDTH);
			}

			// Data type 0 columns get no editor and are made unselectable, which moveField then
			// skips over.
			if (col.getDataType() != 0)
				addOverlay(col, x);
			else
				setColumnSelectable(x, false);
		}
		setColumnAllowResize(allowResize);
	}


	/**
	 * Same setup as initGridObj, but existing cell text is kept; setColumnSettings picks between
	 * the two through its clearCell flag.
	 */
	private void initGridObjNoClearCells() {
		boolean allowResize = getColumnAllowResize();
		setColumnAllowResize(true);

		for (int x = 0; x < getNumberOfColumns(); x++) {
			Column col = getColumn(x);

			String col_name = col.getHeading().trim();
			col.getHorizontalAlign();

			getColumn(x);
			Column.setSelectable(true);

			if (col.getWidth() == 0) {
				if (col_name.equals("STOCK"))
					col.setWidth(STOCK_WIDTH);
				else if (col_name.equals("SIDE"))
					col.setWidth(SIDE_WIDTH);
				else if (col_name.equals("VOLUME") || col_name.equals("PUBLISH"))
					col.setWidth(VOLUME_WIDTH);
				else if (col_name.equals("PRICE"))
					col.setWidth(PRICE_WIDTH);
				else if (col_name.equals("ACCOUNT"))
					col.setWidth(ACCOUNT_WIDTH);
				else if (col_name.equals("TTF"))
					col.setWidth(TTF_WIDTH);
				else if (col_name.equals("CON")
					|| col_name.equals("OT")
					|| col_name.equals("BD")
					|| col_name.equals("BK_ID"))
					col.setWidth(TXT_WIDTH);
			}

			if (col.getDataType() != 0)
				addOverlay(col, x);
			else
				setColumnSelectable(x, false);
		}
		setColumnAllowResize(allowResize);
	}


	private void initialize() {
		try {
			setName("ScsGrid2");

			// Each entry is a pipe-separated column description whose first field is the heading,
			// trimmed before matching. None has a tenth field, so every valueLength entry here is
			// -1.
			String[] columnSettings =
				{ "SIDE|CENTER|CENTER|38|false|true|false|VARIABLEWIDTH|SIDE",
					"         STOCK|LEFT|CENTER|88|false|true|false|VARIABLEWIDTH|TEXT",
					"VOLUME        |RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH|VOLUME",
					"PRICE        |RIGHT|CENTER|78|false|true|false|VARIABLEWIDTH|PRICE",
					"ACCOUNT|CENTER|CENTER|88|false|true|false|VARIABLEWIDTH|TEXT",
					"PUBLISH|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH|VOLUME",
					"CON|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH|CONDITION",
					"TTF|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH|TTF",
					"OT|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH|ORDERTYPE",
					"BD|CENTER|CENTER|33|false|true|false|VARIABLEWIDTH|NONE" };

			setColumnSettings(columnSettings);

			// Starts with a single row, which the last-field test in moveField and the row-0 write
			// in textValueChanged are built around.
			setSize(37, 120);
			setNumberOfRows(1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	public boolean isCanKeyShortcutVolume() {
		return canKeyShortcutVolume;
	}
	public boolean isChangeFocus() {
		return changeFocus;
	}
	public boolean isChangeText() {
		return changeText;
	}
	public boolean isDoKeyPress() {
		return doKeyPress;
	}
	public boolean isIgnoreOrderKey() {
		return ignoreOrderKey;
	}
	public static boolean isMovePanel() {
		return movePanel;
	}
	public boolean isPressShortcutVolume() {
		return pressShortcutVolume;
	}
	/**
	 * Events this handler re-dispatches carry a timestamp of -1, so they are ignored on arrival.
	 */
	public void keyPressed(KeyEvent e) {
		if (e.getWhen() == -1)
			return;

		int move = 0;

		ScsGOverlayText text = null;
		ScsGrid2 grid = null;

		Component acomp = (Component) e.getSource();

		if ((acomp instanceof ScsGOverlayText)) {
			text = (ScsGOverlayText) acomp;
			if (text.getParent() instanceof ScsGrid2)
				grid = (ScsGrid2) text.getParent();
			else
				return;

			setDoKeyPress(true);

			// forward no-char keyPress to grid
			if (
				((e.getKeyCode() < KeyEvent.VK_F1)
					|| (e.getKeyCode() > KeyEvent.VK_F12))
					&& (e.getKeyCode() != KeyEvent.VK_ESCAPE)
					&& (e.getKeyCode() != KeyEvent.VK_SUBTRACT)
					&& (e.getKeyCode() != KeyEvent.VK_MULTIPLY)
					&& (e.getKeyCode() != KeyEvent.VK_DIVIDE)
					&& (e.getKeyCode() != KeyEvent.VK_NUM_LOCK))
			{
				KeyEvent ev =
					new KeyEvent(
						grid,
						e.getID(),
						-1,
						e.getModifiers(),
						e.getKeyCode(),
						e.getKeyChar());
				dispatchEvent(ev);
			}

			if (!isDoKeyPress()) {
				e.consume();
				return;
			}

			// data type 3 = volume, 6 = condition, 7 = TTF, 8 = order type
			switch (e.getKeyCode()) {

				// On a volume field, + or the keypad decimal key only arms a suffix here. The
				// typed character itself is stripped later in textValueChanged.
				case KeyEvent.VK_ADD :
					if ((text.getDataType() == 3)
						&& isCanKeyShortcutVolume()) {
						concatedVol = THOUSAND;
						setPressShortcutVolume(true);
					}
					break;
				case KeyEvent.VK_DECIMAL :
					if ((text.getDataType() == 3)
						&& isCanKeyShortcutVolume()) {
						concatedVol = HUNDRED;
						setPressShortcutVolume(true);
					}
					break;
				case KeyEvent.VK_RIGHT :
				case KeyEvent.VK_TAB :
				case KeyEvent.VK_ENTER :
					move = _NEXT;
					break;
				case KeyEvent.VK_LEFT :
					move = _BACK;
					break;
				// Up, Down and Space cycle the value list on condition, TTF and order-type fields.
				// The event is always consumed, so the text box never inserts the key itself.
				case KeyEvent.VK_UP :
					if ((text.getDataType() == 6)
						|| (text.getDataType() == 7)
						|| (text.getDataType() == 8))
						text.getTextBox().setText(getRotateString(text, _NEXT));
					e.consume();
					break;
				case KeyEvent.VK_DOWN :
					if ((text.getDataType() == 6)
						|| (text.getDataType() == 7)
						|| (text.getDataType() == 8))
						text.getTextBox().setText(getRotateString(text, _BACK));
					e.consume();
					break;
				case KeyEvent.VK_SPACE :
					if ((text.getDataType() == 6)
						|| (text.getDataType() == 7)
						|| (text.getDataType() == 8))
						text.getTextBox().setText(getRotateString(text, _NEXT));
					else if (text.getDataType() == 2)
						text.getTextBox().setText(
							text.getTextBox().getText()
								+ e.getKeyChar());
					e.consume();
					break;
				default :
					// Any other key marks the overlay's text as changed.
					text.setTextChange(true);

			}
			if (move != _STAND) {
				moveField(move);
				e.consume();
			}
		}
	} 
	public void keyReleased(KeyEvent e) {
		ScsGOverlayText text = null;
		ScsGrid2 grid = null;

		Component acomp = (Component) e.getSource();

		if ((acomp instanceof ScsGOverlayText)) {
			text = (ScsGOverlayText) acomp;
			if (text.getParent() instanceof ScsGrid2)
				grid = (ScsGrid2) text.getParent();
			else
				return;

		}
	}
	/**
	 * Demo launcher: after show the frame is widened and heightened by its insets, so the grid
	 * keeps its full size inside the borders.
	 */
	public static void main(String args[]) {
		try {
			Frame frame = new java.awt.Frame();
			ScsGrid2 aScsGrid2;
			aScsGrid2 = new ScsGrid2();
			frame.add("Center", aScsGrid2);
			frame.setSize(aScsGrid2.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of fws.ifisd.scs.awt.ScsGrid2");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Steps the selection by move columns, skipping unselectable ones. Leaving the grid is
	 * signalled by the cell (-1, -1). With 10 columns and one row, a forward move from column 9
	 * yields 10, which becomes -1; the row then becomes -1 as well. Because the start was the last
	 * cell, movePanel is set. A backward move from column 0 also gives (-1, -1) in one row, but
	 * movePanel stays false.
	 */
	public void moveField(int move) {
		int acol = getSelectedCell().y;
		int arow = getSelectedCell().x;

		setMovePanel(false);

		// YES we're at last move out position
		boolean endGrid =
			((acol == (getNumberOfColumns() - 1))
				&& ((arow) == (getNumberOfRows() - 1)));

		for (acol += move;
			(acol >= 0)
				&& (acol < getNumberOfColumns())
				&& (!getColumnSelectable(acol));
			acol += move)
			;
		// Only an overrun past the last column is mapped to -1; backing off column 0 already
		// yields -1.
		acol = (acol == getNumberOfColumns() ? -1 : acol);
		arow = (arow == (getNumberOfRows() - 1) && (acol == -1) ? -1 : arow);
		setSelectedCell(arow, acol);

		// we're really out from grid2
		if (endGrid && (arow == -1) && (acol == -1))
			setMovePanel(true);
	}

	/**
	 * removes a column by shifting the following column settings down
	 */
	public void removeColumn(int col) {
		if (col >= getNumberOfColumns())
			return;

		String[] colSetting = getColumnSettings();
		int x;
		// Each later setting moves down one slot and the last slot is nulled, so the array keeps
		// its length.
		for (x = col; x < (getNumberOfColumns() - 1); x++) {
			colSetting[x] = colSetting[x + 1];
		}
		// last element clear it.
		colSetting[x] = null;
		setColumnSettings(colSetting);
	}
	public void setCanKeyShortcutVolume(boolean newCanKeyShortcutVolume) {
		canKeyShortcutVolume = newCanKeyShortcutVolume;
	}
	public void setChangeFocus(boolean newChangeFocus) {
		changeFocus = newChangeFocus;
	}
	public void setChangeText(boolean newChangeText) {
		changeText = newChangeText;
	}
	public void setColumnSelectable(int col, boolean allow) {
		for (int y = 0; y < getNumberOfRows(); y++)
			setCellSelectable(y, col, allow);
	}
	public void setColumnSettings(String[] hs) {
		setColumnSettings(hs, true);
	}

	/**
	 * set valueLength when call setColumnSettings
	 */
	public void setColumnSettings(String[] hs, boolean clearCell) {
		// Rebuilds the length limits and removes all child components before the base class
		// reparses the settings. The overlays are recreated afterwards by initGridObj or
		// initGridObjNoClearCells.
		valueLength = new int[hs.length];
		removeAll();
		for (int i = 0; i < hs.length; i++) {
			// The piece at position 10 of a setting, when present, is that column's maximum text
			// length.
			if (!(ScsMisc.Piece(hs[i], "|", 10).equalsIgnoreCase("")))
				valueLength[i] =
					Integer.parseInt(ScsMisc.Piece(hs[i], "|", 10));
			else
				valueLength[i] = -1;
		}

		super.setColumnSettings(hs);
		if (clearCell)
			initGridObj();
		else
			initGridObjNoClearCells();
	}
	public static void setDecimalPrice(int newDecimalPrice) {
		decimalPrice = newDecimalPrice;
	}

	/**
	 * Keeps the text up to the first character that is not a digit, dot or comma, and returns " "
	 * when the first character already fails. When more than one dot remains, the text is cut at
	 * the last one: "12.5.3x" becomes "12.5.3", then "12.5". The result is then formatted by
	 * KnFormat with fragment decimals.
	 */
	private String setDecimalString(String value, int fragment) {
		int idx = 0;
		for (int x; idx < value.length(); idx++) {
			x = (int) value.charAt(idx);

			if (!((x >= 0x30 && x <= 0x39) // 0.. 9
				|| x == 0x2E // dot
				|| x == 0x2C)) // comma
				{
				value = value.substring(0, idx);
				if (idx == 0)
					return " ";
				break;
			}
		}

		if (value.indexOf('.') != value.lastIndexOf('.'))
			value = value.substring(0, value.lastIndexOf('.'));

		return KnFormat.stringToPriceForm(value, fragment, true);

	}
	public void setDoKeyPress(boolean newDoKeyPress) {
		doKeyPress = newDoKeyPress;
	}
	public void setIgnoreOrderKey(boolean newIgnoreOrderKey) {
		ignoreOrderKey = newIgnoreOrderKey;
	}
	public static void setMovePanel(boolean newMovePanel) {
		movePanel = newMovePanel;
	}
	public void setPressShortcutVolume(boolean newPressShortcutVolume) {
		pressShortcutVolume = newPressShortcutVolume;
	}
	public void setTextOverlay(String newTextOverlay) {
		TextOverlay = newTextOverlay;
	}
	
	/**
	 * changeText flips on every call, so the handler acts only on alternate notifications. The
	 * notification that follows its own setText below is the one passed over.
	 */
	public void textValueChanged(java.awt.event.TextEvent e) {
		setChangeFocus(false);

		if (isChangeText()) {
			setChangeText(false);
			return;
		}
		else
			setChangeText(true);

		Object src = e.getSource();
		boolean finish = false;

		ScsGrid2 grid = null;
		ScsGOverlayText text = null;

		if (src instanceof ScsGOverlayText) {
			text = (ScsGOverlayText) src;

			if (text.getParent() instanceof ScsGrid2)
				grid = (ScsGrid2) text.getParent();
			else
				return;

			int col = grid.getSelectedCell().y;
			String value1 = text.getTextBox().getText();

			// avoid body row
			if (getCell(0, col) != null)
				getCell(0, col).setCellText(value1);

			if ((value1 == null) || (value1.length() == 0))
				return;

			grid.getSelectedCell();

			// keep text within the column's maximum length
			if (col != -1 && valueLength[col] != -1 && text.getTextBox().getText().length() > valueLength[col])
				text.getTextBox().setText(value1.substring(0,text.getTextBox().getText().length()-1));
			
			int dataType = text.getDataType();
			String value = text.getTextBox().getText();
			if ((value == null) || (value.length() == 0))
				return;

			// 2 = data, 3 = volume, 4 = price, 6 = condition, 7 = TTF, 8 = order type
			switch (dataType) {
				case 2 :
					value = value.toUpperCase();
					break;
				case 3 :
					// An armed shortcut drops the trailing + or decimal character and pads the
					// remaining volume with the stored suffix. It is disarmed first, so the suffix
					// is used once only.
					if (isPressShortcutVolume()) {
						setPressShortcutVolume(false);
						value = value.substring(0, value.length() - 1);
						value = SecurityFunction.padShortcutVolume(value, concatedVol);
					}
					value = setDecimalString(value.trim(), 0);
					break;
				case 4 :
					// ATO, MP and ATC are kept exactly as typed. A lone "A" expands to ATO and
					// sets finish, so the cursor moves on to the next field; any other price is
					// formatted with the shared decimalPrice.
					finish = true;
					if (value.equals("ATO")
						|| value.equals("MP")
						|| value.equals("ATC"))
						return;
					else if (value.trim().equalsIgnoreCase("A"))
						value = "ATO";
					else {
						value = setDecimalString(value.trim(), getDecimalPrice());
						finish = false;
					}
					break;
				case 6 :
					if (value.equalsIgnoreCase(" "))
						value = conditionString[NOCONDITION];
					else if (value.equalsIgnoreCase("I"))
						value = conditionString[IOC];
					else if (value.equalsIgnoreCase("F"))
						value = conditionString[FOK];
					else if (value.equals(conditionString[IOC])
						|| value.equals(conditionString[FOK]))
						;
					else
						value = null;
					break;
				case 7 :
					if (value.equalsIgnoreCase(" ") // fill in by backspace 
						|| value.equalsIgnoreCase("0"))
						value = ttfString[NOTTF];
					else if (value.equalsIgnoreCase("1"))
						value = ttfString[TTF];
					else if (value.equalsIgnoreCase("2"))
						value = ttfString[NVDR];
					else if (value.equals(ttfString[TTF])
						|| value.equals(ttfString[NVDR]))
						;
					else
						value = null;
					break;
				case 8 :
					// Unknown letters clear the field to an empty string, while O, N, S and Z are
					// accepted in either case and shown in upper case.
					if (value.equalsIgnoreCase(" ")
						|| value.equalsIgnoreCase("0"))
						value = orderType[noOrderType];
					else if (value.equalsIgnoreCase("O"))
						value = orderType[O];
					else if (value.equalsIgnoreCase("N"))
						value = orderType[N];
					else if (value.equalsIgnoreCase("S"))
						value = orderType[S];
					else if (value.equalsIgnoreCase("Z"))
						value = orderType[Z];
					else
						value = "";
					if (!value.equalsIgnoreCase(""))
						value = value.toUpperCase();
					break;
				default:
			}

			text.getTextBox().setText(value);
			int len = text.getTextBox().getText().length();
			text.getTextBox().setSelectionEnd(len);

			// List fields get their whole text selected, so the next key replaces it; other fields
			// place the caret at the end.
			if ((dataType != 6)
				&& (dataType != 7)
				&& (dataType != 8))
				text.getTextBox().setSelectionStart(len);
			else
				text.getTextBox().setSelectionStart(0);

			if (finish)
				moveField(_NEXT);
		}
	}
}
