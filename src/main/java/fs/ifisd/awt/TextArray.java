package fs.ifisd.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.List;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Text field with a drop list of entries. The list lives in the container given by setParent, on
 * top of its other children, at listPosX, listPosY of that container, or just below the field
 * while no position is set (-1). Up and Down walk the list and put the chosen entry into the
 * field; Enter or Escape close it.
 */
public class TextArray extends Text {
	/** Rows the list shows, 15 pixels each. */
	private static final int LIST_ROWS = 4;
	private List ivjList = null;
	private Container parent = null;
	private int listPosX = -1;
	private int listPosY = -1;
	private boolean listEnable = false;
	private boolean popUpEnable = false;
	private boolean showListWhenMouseClick = false;
	/** With free text off, Enter keeps only text that is an entry of the list. */
	private boolean freeText = false;

	/**
	 * A click on an entry puts it into the field, closes the list and gives the field the focus.
	 */
	class ListHandler implements ItemListener {
		public void itemStateChanged(ItemEvent e) {
			// Only a selection acts here. Deselecting an entry fires DESELECTED and leaves the
			// field as it is.
			if (e.getStateChange() == ItemEvent.SELECTED && getList().getSelectedItem() != null) {
				setText(getList().getSelectedItem());
				setListVisible(false);
				requestFocus();
			}
		}
	}

public TextArray() {
	super();
}

public TextArray(LayoutManager layout) {
	super(layout);
}

private List getList() {
	if (ivjList == null) {
		ivjList = new List(LIST_ROWS);
		ivjList.setName("List");
		ivjList.setVisible(false);
		ivjList.addItemListener(new ListHandler());
	}
	return ivjList;
}

public int getListPosX() {
	return listPosX;
}

public int getListPosY() {
	return listPosY;
}

/**
 * The list shows only while it is enabled and sits in a parent container.
 */
public boolean isListVisible() {
	// Without a parent the list counts as closed, whatever its own visible flag says.
	return parent != null && getList().isVisible();
}

private boolean isInList(String text) {
	// Case is ignored and entries are trimmed, and the caller trims the text. So " Apple" matches
	// the entry "apple ".
	for (int i = 0; i < getList().getItemCount(); i++)
		if (text.equalsIgnoreCase(getList().getItem(i).trim()))
			return true;
	return false;
}

public void setFreeText(boolean newFreeText) {
	freeText = newFreeText;
}

/**
 * The colour is the list's background.
 */
public void setListColor(Color newListColor) {
	getList().setBackground(newListColor);
}

/**
 * Turning the list off also closes it.
 */
public void setListEnable(boolean newListEnable) {
	listEnable = newListEnable;
	if (!listEnable)
		setListVisible(false);
}

public void setListFont(Font newListFont) {
	getList().setFont(newListFont);
}

/**
 * Places the list in the parent container: at listPosX, listPosY when both are set, otherwise
 * under the field, adding the offsets of the containers between the field and the parent. The
 * list is as wide as the field.
 */
public void setListLocation() {
	if (parent == null)
		return;
	int width = getSize().width;
	// 4 rows of 15 pixels make the list 60 pixels high, whatever its font.
	int height = LIST_ROWS * 15;
	if (listPosX >= 0 && listPosY >= 0) {
		getList().setBounds(listPosX, listPosY, width, height);
		return;
	}
	int x = 0;
	int y = getSize().height;
	Component c = this;
	// Offsets are summed up to the parent. A field 25 high at 10,20 in a panel at 100,50 of the
	// parent puts the list at 110,95. A parent that is not an ancestor lets the walk run to the
	// top, where c becomes null.
	while (c != null && c != parent) {
		x += c.getLocation().x;
		y += c.getLocation().y;
		c = c.getParent();
	}
	getList().setBounds(x, y, width, height);
}

public void setListPosX(int newListPosX) {
	listPosX = newListPosX;
}

public void setListPosY(int newListPosY) {
	listPosY = newListPosY;
}

/**
 * Replaces the entries of the list, keeping their order.
 */
public void setListString(String[] newListString) {
	getList().removeAll();
	for (int i = 0; i < newListString.length; i++)
		getList().add(newListString[i]);
}

/**
 * Opens the list only when it is enabled, has a parent container and holds entries; closing
 * always works.
 */
public void setListVisible(boolean newListVisible) {
	if (newListVisible && (!listEnable || parent == null || getList().getItemCount() == 0))
		return;
	if (newListVisible) {
		setListLocation();
		// Opening drops the old selection, so the first Down picks entry 0 (-1 + 1).
		getList().deselect(getList().getSelectedIndex());
	}
	getList().setVisible(newListVisible);
}

/**
 * Moves the list into the new container, in front of the container's other children.
 */
public void setParent(Container newParent) {
	// The list belongs to one container at a time and leaves the old one before joining the new.
	if (parent != null)
		parent.remove(getList());
	parent = newParent;
	// Index 0 makes the list the first child, which AWT paints above the others.
	if (parent != null)
		parent.add(getList(), 0);
}

/**
 * With pop-up on, Down opens the closed list.
 */
public void setPopUpEnable(boolean newPopUpEnable) {
	popUpEnable = newPopUpEnable;
}

public void setShowListWhenMouseClick(boolean newShowListWhenMouseClick) {
	showListWhenMouseClick = newShowListWhenMouseClick;
}

/**
 * The list closes when the focus goes anywhere but to the list itself.
 */
public void textField_FocusLost(FocusEvent focusEvent) {
	super.textField_FocusLost(focusEvent);
	// Focus moving into the list keeps it open, so a click on an entry still reaches ListHandler.
	if (focusEvent.getOppositeComponent() != getList())
		setListVisible(false);
}

/**
 * While the list is open, Up and Down select the previous or next entry and show it in the field,
 * and Escape closes the list; these keys stay with the list and are not passed on. Enter closes
 * the list and goes on to the listeners like any other key.
 */
public void textField_KeyPressed(KeyEvent keyEvent) {
	int code = keyEvent.getKeyCode();
	if (isListVisible()) {
		int index = getList().getSelectedIndex();
		switch (code) {
			case KeyEvent.VK_DOWN:
				// Down stops at the last entry. With no selection (-1) it goes to entry 0.
				index = index + 1 < getList().getItemCount() ? index + 1 : index;
				break;
			case KeyEvent.VK_UP:
				// Up stops at entry 0, also when nothing is selected.
				index = index > 0 ? index - 1 : 0;
				break;
			case KeyEvent.VK_ESCAPE:
				setListVisible(false);
				keyEvent.consume();
				return;
			case KeyEvent.VK_ENTER:
				// Enter is not consumed. It goes on to the free-text check and to super.
				setListVisible(false);
				break;
		}
		if (code == KeyEvent.VK_DOWN || code == KeyEvent.VK_UP) {
			getList().select(index);
			getList().makeVisible(index);
			setText(getList().getItem(index));
			keyEvent.consume();
			return;
		}
	} else if (code == KeyEvent.VK_DOWN && popUpEnable) {
		setListVisible(true);
		// The list may refuse to open (disabled, no parent, no entries). Then Down goes on to
		// super like any other key.
		if (isListVisible()) {
			keyEvent.consume();
			return;
		}
	}
	// This runs after Enter has closed the list, so text set by Up or Down is checked too. Without
	// free text, a non-entry is cleared before the listeners see Enter.
	if (code == KeyEvent.VK_ENTER && !freeText && !isInList(getText().trim()))
		setText("");
	super.textField_KeyPressed(keyEvent);
}

/**
 * With showListWhenMouseClick set, a click in the field opens or closes the list.
 */
public void textField_MouseClicked(MouseEvent mouseEvent) {
	super.textField_MouseClicked(mouseEvent);
	if (showListWhenMouseClick)
		setListVisible(!isListVisible());
}
}
