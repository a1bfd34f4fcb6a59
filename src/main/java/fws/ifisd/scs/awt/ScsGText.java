/*
 * Edits one grid cell with a text field placed after two buttons: "X" reloads the cell's stored
 * value and ">" writes the text back. startEdit loads a cell and selects its text. doAction writes
 * to that same cell when Enter or ">" is used, or when cellSelected reports a move to another cell
 * after an edit has begun. Up and Down are passed to the grid except at the first and last rows,
 * and Tab is sent on to the grid.
 */
package fws.ifisd.scs.awt;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.Serializable;

public class ScsGText extends ScsGComponent
		implements ActionListener, KeyListener, Serializable {
	private Button clearbutt = new Button("X");
	private Button enterbutt = new Button(">");
	private TextField tf = new TextField();
	private String savetext = null;
	/**
	 * The cell being edited, or -1 before the first startEdit, which keeps cellSelected from
	 * writing back too early.
	 */
	private int row = -1;
	private int col = -1;

	public ScsGText() {
		setLayout(null);
		clearbutt.setSize(20, 20);
		clearbutt.setFont(new Font("Times New Roman", Font.PLAIN, 11));
		clearbutt.setLocation(0, 0);
		clearbutt.addActionListener(this);
		enterbutt.setSize(20, 20);
		enterbutt.setFont(new Font("Times New Roman", Font.PLAIN, 11));
		enterbutt.setLocation(20, 0);
		enterbutt.addActionListener(this);
		tf.setSize(60, 20);
		tf.setFont(new Font("Times New Roman", Font.PLAIN, 11));
		tf.addKeyListener(this);
		setSize(100, 20);
		add(enterbutt);
		add(clearbutt);
		add(tf);
	}

	public void actionPerformed(final ActionEvent e) {
		if (e.getSource() == clearbutt) {
			// The "X" button reloads the value held in the grid instead of emptying the field,
			// discarding unsaved typing.
			startEdit(row, col);
		} else {
			doAction();
		}
	}

	public void cellSelected(final int oldrow, final int oldcol,
			final int newrow, final int newcol) {
		// Writes back only when selection moves away from the edited cell, an edit has begun and
		// there was a previous selection.
		if ((newrow != row || newcol != col) && row >= 0 && oldrow != -1) { // if cells change
			doAction();
		} // end if cells change
	}

	private void doAction() {
		if (savetext != tf.getText()) {
			savetext = tf.getText();
			grid.setGridCell(row, col, savetext, false);
		}
	}

	public boolean getActionComponent() {
		return super.isActionComponent();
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

	public void keyPressed(final KeyEvent evt) {
		switch (evt.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			doAction();
			break;
		case KeyEvent.VK_TAB:
			grid.requestFocus();
			grid.dispatchEvent(evt);
			break;
		// Escape reloads the cell like the "X" button and is not consumed, so the field still
		// receives the key.
		case KeyEvent.VK_ESCAPE:
			startEdit(row, col);
			break;
		case KeyEvent.VK_UP:
			// Moving past the first or last row is blocked by consuming the key without handing it
			// to the grid.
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
		default:
		}
	}

	public void keyReleased(final KeyEvent evt) {
	}

	public void keyTyped(final KeyEvent evt) {
	}

	public void setActionComponent(final boolean a) {
		super.setActionComponent(a);
	}

	public void setBounds(final int x, final int y, final int width,
			final int height) {
		// The height is always 20 and the field takes what is left after the two 20-pixel buttons:
		// a width of 100 gives a 60-pixel field at x=40.
		super.setBounds(x, y, width, 20);
		clearbutt.setLocation(0, 0);
		enterbutt.setLocation(20, 0);
		tf.setSize(width - 40, 20);
		tf.setLocation(40, 0);
	}

	public void setTextBackColor(final Color c) {
		tf.setBackground(c);
	}

	public void setTextColor(final Color c) {
		tf.setForeground(c);
	}

	public void setTextFont(final Font f) {
		tf.setFont(f);
	}

	public void startEdit(final int row, final int col) {
		this.row = row;
		this.col = col;
		savetext = grid.getGridCell(row, col);
		// A null cell loads as an empty field.
		if (savetext != null) {
			tf.setText(savetext);
		} else {
			tf.setText(new String());
		}
		tf.requestFocus();
		tf.selectAll();
	}
}
