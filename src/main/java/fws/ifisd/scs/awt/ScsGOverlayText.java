/*
 * Edits one grid cell in place through an AWT text field that fills this component, and can show a
 * security popup menu on right-click. The grid calls startEdit to load a cell into the field.
 * Enter, or a cellSelected call for another cell, runs doAction to write the text back to that
 * same cell. Key, focus and text events from the field are passed on to the optional listeners as
 * copies whose source is this component. If a listener consumes a key event, the original is
 * consumed too and the local handling is skipped.
 */
package fws.ifisd.scs.awt;

import fws.ifisd.base.screen.component.PopupMenuScreen;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Color;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.Serializable;

public class ScsGOverlayText extends ScsGComponent
		implements KeyListener, FocusListener, TextListener, Serializable, MouseListener {
	/**
	 * Optional outside listeners set through the setters. Each is null until set, and while null
	 * its event is simply not forwarded.
	 */
	private KeyListener keyListener = null;
	private FocusListener focusListener = null;
	private TextListener textListener = null;
	protected TextField tf = new TextField();
	/**
	 * The cell value at the last startEdit or write-back, used by doAction to tell whether the
	 * field holds new text.
	 */
	protected String savetext = null;
	/**
	 * Cell being edited; -1 until the first startEdit, which keeps cellSelected from writing back
	 * before any cell is loaded.
	 */
	protected int row = -1;
	protected int col = -1;
	protected int dataType = 0;
	private int position = 0;
	/**
	 * One-shot flag read by requestFocus: when set, the next focus request leaves the selection
	 * alone and then clears the flag.
	 */
	private boolean textChange = false;
	private final PopupMenuScreen popupMenu = new PopupMenuScreen();

	public ScsGOverlayText() {
		setLayout(null);
		setOverlayComponent(true);
		tf.setSize(100, 20);
		tf.setFont(new Font("Times New Roman", Font.PLAIN, 11));
		tf.addKeyListener(this);
		tf.addFocusListener(this);
		tf.addTextListener(this);
		tf.addMouseListener(this);
		setSize(100, 20);
		add(tf);
	}

	public ScsGOverlayText(final String col_name, final String def_col) {
		setLayout(null);
		setOverlayComponent(true);
		tf.setSize(100, 20);
		tf.setFont(new Font("Times New Roman", Font.PLAIN, 11));
		tf.addKeyListener(this);
		tf.addFocusListener(this);
		tf.addTextListener(this);
		tf.addMouseListener(this);
		// The popup is attached only when both names are non-blank and match ignoring case, so
		// other columns get a plain field.
		if ((col_name != null && col_name.trim().length() > 0) && (def_col != null && def_col.trim().length() > 0) && col_name.toUpperCase().equalsIgnoreCase(def_col)) {
		tf.add(popupMenu);
		}		
		setSize(100, 20);
		add(tf);
	}

	public void cellSelected(final int oldrow, final int oldcol,
			final int newrow, final int newcol) {
		// Writes back only when selection moves away from the edited cell, an edit has started
		// (row >= 0) and there was a previous selection.
		if (((newrow != row) || (newcol != col)) && row >= 0 && oldrow != -1) { // if cells change
			doAction();
		} // end if cells change
	}

	/**
	 * Backspace handling: with no selection and more than one character, drops the last one and
	 * puts the caret at the end ("ABC" becomes "AB"). Otherwise (a selection, or 0 or 1
	 * characters) it sets a single space and selects it.
	 */
	private void clearTextInput() {
		if (tf.getSelectionStart() == tf.getSelectionEnd()
				&& tf.getText().length() != 1 && tf.getText().length() != 0) {
			tf.setText(tf.getText()
					.substring(0, tf.getText().length() - 1));
			tf.setSelectionStart(tf.getText().length());
			tf.setSelectionEnd(tf.getText().length());
		} else {
			tf.setText(" ");
			tf.setSelectionStart(0);
			tf.setSelectionEnd(tf.getText().length());
		}
		tf.requestFocus();
	}

	/**
	 * True only while some text is selected in the field.
	 */
	public boolean displayFocus() {
		if (getTextBox().getSelectionStart() != getTextBox()
				.getSelectionEnd()) {
			return true;
		}
		return false;
	}

	protected void doAction() {
		if (savetext != tf.getText()) {
			savetext = tf.getText();
			grid.setGridCell(row, col, savetext, false);
		}
	}

	public void focusGained(final FocusEvent evt) {
		if (focusListener != null) {
			final FocusEvent e = new FocusEvent(this, evt.getID());
			focusListener.focusGained(e);
		}
	}

	public void focusLost(final FocusEvent evt) {
		if (focusListener != null) {
			final FocusEvent e = new FocusEvent(this, evt.getID());
			focusListener.focusLost(e);
		}
	}

	public boolean getActionComponent() {
		return super.isActionComponent();
	}

	public int getDataType() {
		return dataType;
	}

	public Color getTextBackColor() {
		return tf.getBackground();
	}

	public TextField getTextBox() {
		return tf;
	}

	public Color getTextColor() {
		return tf.getForeground();
	}

	public Font getTextFont() {
		return tf.getFont();
	}

	public boolean isTextChange() {
		return textChange;
	}

	public void keyPressed(final KeyEvent evt) {
		if (keyListener != null) {
			// The copy carries this component as source so that listeners see the overlay, not the
			// inner field.
			final KeyEvent e = new KeyEvent(this, evt.getID(), evt.getWhen(),
					evt.getModifiers(), evt.getKeyCode(), evt.getKeyChar());
			keyListener.keyPressed(e);
			if (e.isConsumed()) {
				evt.consume();
				return;
			}
		}
		switch (evt.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			doAction();
			break;
		case KeyEvent.VK_TAB:
			grid.requestFocus();
			grid.dispatchEvent(evt);
			break;
		// Escape reloads the stored cell value, discarding what was typed, and returns early so
		// the selection made by startEdit survives the clearing step below.
		case KeyEvent.VK_ESCAPE:
			startEdit(row, col);
			evt.consume();
			return;
		case KeyEvent.VK_UP:
			// Up is handed to the grid only when not on the first row, and Down only when not on
			// the last row. The event is consumed either way so the field never moves its own
			// caret.
			if (row != 0) {
				grid.requestFocus();
				grid.keyPressed(evt);
				evt.consume();
				tf.selectAll();
			} else {
				evt.consume();
			}
			break;
		case KeyEvent.VK_DOWN:
			if (row != grid.getTotalRows() - 1) {
				grid.requestFocus();
				grid.keyPressed(evt);
				evt.consume();
				tf.selectAll();
			} else {
				evt.consume();
			}
			break;
		case KeyEvent.VK_BACK_SPACE:
			clearTextInput();
			// Consumed so the field does not delete a second character after clearTextInput has
			// already edited the text.
			evt.consume();
			break;
		default:
		}
		// Runs after every key except Escape. If the field is empty or has any selection, it is
		// emptied, so the typed character replaces the selected value rather than being inserted
		// into it.
		if (tf.getText().equalsIgnoreCase("")
				|| tf.getSelectionStart() != tf.getSelectionEnd()) {
			tf.setText("");
			tf.setSelectionStart(0);
		}
	}

	public void keyReleased(final KeyEvent evt) {
		if (keyListener != null) {
			final KeyEvent e = new KeyEvent(this, evt.getID(), evt.getWhen(),
					evt.getModifiers(), evt.getKeyCode(), evt.getKeyChar());
			keyListener.keyReleased(e);
			if (e.isConsumed()) {
				evt.consume();
				return;
			}
		}
	}

	public void keyTyped(final KeyEvent evt) {
		if (keyListener != null) {
			final KeyEvent e = new KeyEvent(this, evt.getID(), evt.getWhen(),
					evt.getModifiers(), evt.getKeyCode(), evt.getKeyChar());
			keyListener.keyTyped(e);
			if (e.isConsumed()) {
				evt.consume();
				return;
			}
		}
		// A '-' or '*' typed while the whole text is selected is dropped. This also applies to an
		// empty field, where start 0 equals end 0 equals length 0.
		if ((evt.getKeyChar() == '-' || evt.getKeyChar() == '*')
				&& getTextBox().getSelectionStart() == 0
				&& getTextBox().getSelectionEnd() == getTextBox().getText()
						.length()) {
			evt.consume();
		}
	}

	public void mouseClicked(final MouseEvent e) {
		getTextBox().setSelectionStart(0);
		getTextBox().setSelectionEnd(getTextBox().getText().length());
		getTextBox().requestFocus();
	}

	public void mouseEntered(final MouseEvent e) {
	}

	public void mouseExited(final MouseEvent e) {
	}

	/**
	 * A right-click on non-blank text looks up a security by the trimmed text. If one is found,
	 * the popup shows at the click point. With no match it returns without touching the selection.
	 * If the lookup throws, the message is logged and control falls through to select all and
	 * focus.
	 */
	public void mousePressed(final MouseEvent e) {
		switch (e.getModifiers()) {
		case InputEvent.BUTTON3_MASK:
			if (getTextBox().getText() != null
					&& !getTextBox().getText().trim().equalsIgnoreCase("")) {
				try {
					Securities sec = SecuritiesTable.getSecBySymbol(getTextBox()
						.getText().trim());
					if (sec != null) {
						popupMenu.setSecSymbol(sec.getSecSymbol());
						getTextBox().setSelectionStart(0);
						getTextBox().setSelectionEnd(getTextBox().getText().length());
						popupMenu.show(e.getComponent(), e.getX(), e.getY());
						return;
					} else {
						return;
					}
				} catch (Exception ev) {
					IFisdSystem.println("PopupMenu Exception ");
				}	
			}
		default:
			break;
		}
		getTextBox().setSelectionStart(0);
		getTextBox().setSelectionEnd(getTextBox().getText().length());
		getTextBox().requestFocus();
	}

	public void mouseReleased(final MouseEvent e) {
	}

	public void requestFocus() {
		tf.requestFocus();

		// Selects the whole text unless a text change was flagged, in which case only the flag is
		// reset.
		if (tf.getText() != null && !isTextChange()) {
			tf.setSelectionStart(0);
			tf.setSelectionEnd(tf.getText().length());
		} else {
			setTextChange(false);
		}
	}

	public void setActionComponent(final boolean a) {
		super.setActionComponent(a);
	}

	public void setBounds(final int x, final int y, final int width,
			final int height) {
		// Keeps the inner field filling the whole component at its origin.
		super.setBounds(x, y, width, height);
		tf.setSize(width, height);
		tf.setLocation(0, 0);
	}

	public void setDataType(final int newDataType) {
		dataType = newDataType;
	}

	public void setFocusListener(final FocusListener fl) {
		focusListener = fl;
	}

	public void setKeyListener(final KeyListener kl) {
		keyListener = kl;
	}

	public void setText(final String t) {
		tf.setText(t);
	}

	public void setTextBackColor(final Color c) {
		tf.setBackground(c);
	}

	public void setTextChange(final boolean newTextChange) {
		textChange = newTextChange;
	}

	public void setTextColor(final Color c) {
		tf.setForeground(c);
	}

	public void setTextFont(final Font f) {
		tf.setFont(f);
	}

	public void setTextListener(final TextListener tl) {
		textListener = tl;
	}

	protected void setValue(final int row, final int col, final String value) {
		super.setValue(row, col, value);
		setText(value);
	}

	public void startEdit(final int row, final int col) {
		this.row = row;
		this.col = col;
		savetext = grid.getGridCell(row, col);
		// An empty or null cell shows a single space, so the field always has something to select.
		if (savetext != null && savetext.length() != 0) {
			tf.setText(savetext);
		} else {
			tf.setText(new String(" "));
		}
		tf.requestFocus();
		tf.selectAll();
	}

	public void textValueChanged(final TextEvent evt) {
		if (textListener != null) {
			final TextEvent e = new TextEvent(this, evt.getID());
			textListener.textValueChanged(e);
		}
	}
}
