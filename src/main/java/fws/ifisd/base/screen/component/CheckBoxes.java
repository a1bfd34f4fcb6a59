/*
 * Lays out a vertical column of AWT checkboxes, one per row at a fixed row height, inside a panel
 * with no layout manager. setRowCounts builds the checkboxes and sizes the panel, so it has to run
 * before rows can be read, set or enabled. Each checkbox has its own listener that knows its row.
 * A mouse release on a checkbox is re-fired as the panel's own event, with y shifted into panel
 * coordinates. main shows an empty instance in a frame.
 */
package fws.ifisd.base.screen.component;

import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class CheckBoxes extends Panel {
	/**
	 * Length of checkboxArray once setRowCounts has run; every index check reads this count.
	 */
	private int rowCounts;
	private Checkbox[] checkboxArray;
	public final static int WIDTH = 15;
	private int rowHeight = 20;

	/**
	 * Each checkbox gets its own instance, carrying that checkbox's row so a release can be mapped
	 * back to panel coordinates.
	 */
	class IvjEventHandler implements MouseListener {
		private int index;

		public int getIndex() {
			return index;
		}

		public void setIndex(int newIndex) {
			index = newIndex;
		}

		public void mouseClicked(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		/**
		 * Only the release is forwarded; the other mouse callbacks are empty.
		 */
		public void mouseReleased(MouseEvent e) {
			sendMouseEvent(e, getIndex());
		}
	}

	IvjEventHandler ivjEventHandler;

	public CheckBoxes() {
		initialize();
	}

	/**
	 * Skips initialize(), so the panel keeps the given layout and its default name and size.
	 */
	public CheckBoxes(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Moves row i to y = i * rowHeight + 3 and sets the panel height to match, keeping its width;
	 * 5 rows of 20 sit at 3, 23, 43, 63, 83 with height 103.
	 */
	private void adjustLocationCheckBoxes() {
		for (int i = 0; i < getRowCounts(); i++) {
			checkboxArray[i].setLocation(0, i * getRowHeight() + 3);
		}
		setSize(getSize().width, getRowCounts() * getRowHeight() + 3);
	}

	public void clearCheckboxState() {
		for (int i = 0; i < getRowCounts(); i++)
			checkboxArray[i].setState(false);
	}

	private static void getBuilderData() {
	}

	public int getRowCounts() {
		return rowCounts;
	}

	public int getRowHeight() {
		return rowHeight;
	}

	/**
	 * Indexes outside 0..rowCounts-1 read as unchecked instead of throwing.
	 */
	public boolean getState(int index) {
		if (index >= 0 && index < getRowCounts())
			return checkboxArray[index].getState();
		else
			return false;
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Discards all previous children and builds a fresh array, so earlier check states and enable
	 * flags are lost.
	 */
	private void initCheckboxPanel() {
		removeAll();
		checkboxArray = new Checkbox[getRowCounts()];
		for (int i = 0; i < getRowCounts(); i++) {
			checkboxArray[i] = new Checkbox();
			checkboxArray[i].setName("" + i);

			checkboxArray[i].setLocation(0, i * getRowHeight() + 3);
			checkboxArray[i].setSize(WIDTH, WIDTH);
			checkboxArray[i].setEnabled(true);
			// The field ends up holding only the last row's handler.
			ivjEventHandler = new IvjEventHandler();
			ivjEventHandler.setIndex(i);
			checkboxArray[i].addMouseListener(ivjEventHandler);
			add(checkboxArray[i], checkboxArray[i].getName());
		}
	}

	private void initialize() {
		try {
			setName("CheckBox");
			// Null layout so the positions given by setLocation stay in force.
			setLayout(null);
			setSize(426, 240);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			CheckBoxes aCheckBox;
			aCheckBox = new CheckBoxes();
			frame.add("Center", aCheckBox);
			frame.setSize(aCheckBox.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are read after show() and added to the frame size, so the content area keeps
			// the panel's size.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Width becomes WIDTH and height rowCounts * rowHeight, without the 3-pixel offset; 5 rows of
	 * 20 give 15 by 100.
	 */
	public void resize() {
		setSize(WIDTH, getRowCounts() * getRowHeight());
	}

	/**
	 * Only y is shifted by the row offset, e.g. row 2 of height 20 with a release at y 5 gives 48;
	 * x is kept because every checkbox sits at x 0.
	 */
	public void sendMouseEvent(MouseEvent e, int index) {
		int y = index * getRowHeight() + 3 + e.getY();
		MouseEvent me = new MouseEvent(this, MouseEvent.MOUSE_RELEASED,
				System.currentTimeMillis(), e.getModifiers(), e.getX(), y,
				e.getClickCount(), e.isPopupTrigger());
		processMouseEvent(me);

	}

	public void setEnableCheckBox(int idx, boolean enable) {
		if (idx >= 0 && idx < getRowCounts())
			checkboxArray[idx].setEnabled(enable);
		else
			return;
	}

	/**
	 * Rebuilds every checkbox and then calls resize().
	 */
	public void setRowCounts(int newRowCounts) {
		rowCounts = newRowCounts;
		initCheckboxPanel();
		resize();
	}

	/**
	 * Moves existing rows only; with no rows built, the loop does nothing.
	 */
	public void setRowHeight(int newRowHeight) {
		rowHeight = newRowHeight;
		adjustLocationCheckBoxes();
	}

	public void setState(int index, boolean state) {
		if (index >= 0 && index < getRowCounts())
			checkboxArray[index].setState(state);
		else
			return;
	}
}
