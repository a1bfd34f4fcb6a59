/*
 * Edits an integer grid cell with "+" and "-" buttons, or with the '+' and '-' keys pressed on the
 * grid. Each action reads the grid's selected cell, parses it as an int, adds or subtracts the
 * increment and writes the result back. The result is written only if it stays within the min..max
 * range, and when min equals max there is no range check at all.
 */
package fws.ifisd.scs.awt;

import java.awt.Button;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class ScsGSpinner extends ScsGComponent
		implements ActionListener, KeyListener {
	private Button addbutt = new Button("+");
	private Button subbutt = new Button("-");
	/**
	 * Defaults give steps of 1 within 0..10.
	 */
	private int inc = 1;
	private int min = 0;
	private int max = 10;

	public ScsGSpinner() {
		setLayout(null);
		setSize(40, 17);
		addbutt.setSize(20, 17);
		addbutt.setFont(new Font("Times New Roman", Font.PLAIN, 10));
		addbutt.setLocation(0, 0);
		addbutt.addActionListener(this);
		subbutt.setSize(20, 17);
		subbutt.setFont(new Font("Times New Roman", Font.PLAIN, 10));
		subbutt.setLocation(20, 0);
		subbutt.addActionListener(this);
		add(addbutt);
		add(subbutt);
	}

	public ScsGSpinner(final int min, final int max, final int inc) {
		this();
		setValues(min, max, inc);
	}

	public void actionPerformed(final ActionEvent e) {
		if (e.getSource() == addbutt) {
			doAction("+");
		} else {
			doAction("-");
		}
	}

	/**
	 * Listens on the owning grid so keyReleased sees keys typed while the grid, not a button, has
	 * focus.
	 */
	public void assignedParent(final ScsGrid grid) {
		grid.addKeyListener(this);
	}

	private void doAction(final String action) {
		final Point rowcol = grid.getSelectedCell();
		// The selected cell's x is used as the row and its y as the column.
		doAction(action, rowcol.x, rowcol.y);
	}

	private void doAction(final String action, final int row, final int col) {
		if (row < 0 || col < 0) {
			return;
		}
		String strval = null;
		int fval;

		if (action == null) {
			return;
		}
		strval = grid.getGridCell(row, col);
		if (strval == null) {
			return;
		}
		try {
			// Text that is not a plain integer, such as "abc" or " 5", aborts without changing the
			// cell.
			fval = new Integer(strval);
		} catch (final Exception e) {
			return;
		}
		if (action.equals("+")) {
			fval = fval + inc;
			// Example with min 0, max 10, inc 1: "10" plus one gives 11, which is over 10, so the
			// cell stays "10"; "0" minus one gives -1, which is under 0, so it is likewise kept.
			if (!(min == max)) {
				if (fval > max) {
					return;
				}
			}
			grid.setGridCell(row, col, Integer.toString(fval));
		} else if (action.equals("-")) {
			fval = fval - inc;
			if (!(min == max)) {
				if (fval < min) {
					return;
				}
			}
			grid.setGridCell(row, col, Integer.toString(fval));
		}
	}

	public int getIncrement() {
		return inc;
	}

	public int getMaximum() {
		return max;
	}

	public int getMinimum() {
		return min;
	}

	public boolean getVisibleComponent() {
		return super.isVisibleComponent();
	}

	public void keyPressed(final KeyEvent e) {
	}

	public void keyReleased(final KeyEvent e) {
		// A column index of -1 means no cell is selected. Otherwise the key acts only if this
		// spinner is the edit component of the selected column.
		final int y = grid.getSelectedCell().y;
		if (!(y == -1)) {
			if (grid.getColumn(y).getEditComponent() == this) {
				if (e.getKeyChar() == '+') {
					doAction("+");
				} else if (e.getKeyChar() == '-') {
					doAction("-");
				}
			}
		} else {
			return;
		}
	}

	public void keyTyped(final KeyEvent e) {
	}

	public void setBounds(final int x, final int y, final int width,
			final int height) {
		// The size is pinned at 40 by 17 to fit the two 20-pixel buttons, whatever size is
		// requested.
		super.setBounds(x, y, 40, 17);
	}

	public void setIncrement(final int inc) {
		this.inc = inc;
	}

	public void setMaximum(final int max) {
		this.max = max;
	}

	public void setMinimum(final int min) {
		this.min = min;
	}

	public void setValues(final int min, final int max, final int inc) {
		this.min = min;
		this.max = max;
		this.inc = inc;
	}

	public void setVisibleComponent(final boolean v) {
		super.setVisibleComponent(v);
	}
}
