package fws.ifisd.base.screen.component;

import fws.ifisd.utils.StringUtils;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

/**
 * The ChoicePanel class allows you to create a panel with a label and a group
 * of choice item.
 * @see java.awt.Panel
 */
public class ChoicePanel extends Panel implements ItemSelectable {
	/**
	 * Horizontal space in pixels between the label and the choice, used by resize().
	 */
	public static final int GAP = 20;
	private Label ivjdisplayText = null;
	private String[] choiceList = new String[0];
	private Vector listenerList = new Vector();
	private Choice ivjchoice = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Any value above zero turns on space rolling; how large the value is does not matter.
	 */
	protected int SpaceKeyRolling = 0;
	protected boolean EnableKeyArrow = false;
	protected boolean UpDownEnable = false;
	/**
	 * This is updated only by the up and down keys while UpDownEnable is set. Selections made any
	 * other way leave it unchanged.
	 */
	private int lastSelectedChoiceIDX = 0;
	private int choiceWidth = 0;
	class IvjEventHandler
		implements
			java.awt.event.ComponentListener,
			java.awt.event.FocusListener,
			java.awt.event.ItemListener,
			java.awt.event.KeyListener {
		public void componentHidden(java.awt.event.ComponentEvent e) {
			;
		};
		public void componentMoved(java.awt.event.ComponentEvent e) {
			;
		};
		public void componentResized(java.awt.event.ComponentEvent e) {
			if (e.getSource() == ChoicePanel.this)
				connEtoC4(e);
		};
		public void componentShown(java.awt.event.ComponentEvent e) {
			;
		};
		public void focusGained(java.awt.event.FocusEvent e) {
			if (e.getSource() == ChoicePanel.this)
				connEtoC3(e);
		};
		public void focusLost(java.awt.event.FocusEvent e) {
			;
		};

		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == ChoicePanel.this.getchoice())
				connEtoC1(e);
		};

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ChoicePanel.this.getchoice())
				connEtoC2(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {
			;
		};
		public void keyTyped(java.awt.event.KeyEvent e) {
			;
		};
	};
	private boolean visibleDisplayText = true;
	private boolean InsertDispatch = false;
/**
 * ChoicePanel constructor comment.
 */
public ChoicePanel() {
	super();
	initialize();
}
/**
 * ChoicePanel constructor comment.
 * @param layout java.awt.LayoutManager
 */
public ChoicePanel(LayoutManager layout) {
	// This constructor skips initialize(), so neither the label nor the choice is added and no
	// event wiring is set up.
	super(layout);
}
/**
 * Add a new listener to the listener list.
 */
public synchronized void addItemListener(ItemListener l) {
	// There is no duplicate check. A listener added twice is called twice per event, and each
	// removeItemListener call takes away one registration.
	getListenerList().addElement(l);
}
/**
 * Adds the key listener to the choice and to this panel.
 */
public void addKeyListener(KeyListener l) {
	// The listener is registered on both the choice and the panel.
	getchoice().addKeyListener(l);
	super.addKeyListener(l);
}
/**
 * Forwards the item event of the choice to the listeners.
 */
public void choice_ItemStateChanged(ItemEvent itemEvent) {
	processItemEvent(itemEvent);
}
/**
 * Handle a key pressed event.
 * @param keyEvent java.awt.event.KeyEvent
 */
public void choice_KeyPressed(KeyEvent keyEvent) {
	switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_SPACE:
			{
				// Space moves one item forward and wraps from the last item back to the first. The
				// key is forwarded to the panel only in this case.
				if (SpaceKeyRolling > 0) {
					int i = getchoice().getSelectedIndex() + 1;
					if (i < getchoice().getItemCount())
						getchoice().select(i);
					else
						getchoice().select(0);
					dispatchEvent(keyEvent);
				}
				break;
			}
		case KeyEvent.VK_UP :
			{
				if (UpDownEnable) {
					// The index before the move is stored even when the selection is already at
					// the top and does not change.
					lastSelectedChoiceIDX = getchoice().getSelectedIndex();
					int i = getchoice().getSelectedIndex() - 1;
					if (i >= 0)
						getchoice().select(i);
				}
				if (EnableKeyArrow)
					dispatchEvent(keyEvent);
				break;
			}
		case KeyEvent.VK_DOWN :
			{
				if (UpDownEnable) {
					lastSelectedChoiceIDX = getchoice().getSelectedIndex();
					int i = getchoice().getSelectedIndex() + 1;
					if (i < getchoice().getItemCount())
						getchoice().select(i);
				}
				if (EnableKeyArrow)
					dispatchEvent(keyEvent);
				break;
			}
		case KeyEvent.VK_PAGE_DOWN :
		case KeyEvent.VK_PAGE_UP :
			{
				// Page keys are consumed here and are never forwarded to the panel.
				keyEvent.consume();
				break;
			}
		case KeyEvent.VK_LEFT :
		case KeyEvent.VK_RIGHT :
			{
				if (EnableKeyArrow)
					dispatchEvent(keyEvent);
				break;
			}
		case KeyEvent.VK_ENTER :
			{
				// Enter reports the current selection as a new SELECTED event from this panel,
				// even when the selection has not changed. Only then is the key itself forwarded.
				ItemEvent itemEvent =
					new ItemEvent(
						this,
						ItemEvent.ITEM_STATE_CHANGED,
						getchoice().getSelectedItem(),
						ItemEvent.SELECTED);
				processItemEvent(itemEvent);
				dispatchEvent(keyEvent);
				break;
			}
		case KeyEvent.VK_INSERT :
			{
				if (InsertDispatch)
					dispatchEvent(keyEvent);
				break;
			}
		case KeyEvent.VK_TAB :
			{
				if (EnableKeyArrow)
					dispatchEvent(keyEvent);
				break;
			}
		default :
			// This jumps to the first item whose first character matches the typed key in either
			// case. The search always starts at index 0, so among items sharing a letter only the
			// first one can be reached this way.
			String key = keyEvent.getKeyChar() + "";
			for (int i = 0; i < getChoiceList().length; i++) {
				if (key.toUpperCase().charAt(0) == getchoice().getItem(i).charAt(0)
					|| key.toLowerCase().charAt(0) == getchoice().getItem(i).charAt(0)) {
					getchoice().select(i);
					break;
				}
			}
	}
}
/**
 * Lays out the components again when the panel is resized.
 */
public void choicePanel_ComponentResized(ComponentEvent componentEvent) {
	resize();
}
/**
 * Passes the focus on to the choice.
 */
public void choicePanel_FocusGained(FocusEvent focusEvent) {
	// The panel holds no input of its own, so focus is always passed on to the choice.
	getchoice().requestFocus();
}
/**
 * connEtoC1:  (choice.item.itemStateChanged(java.awt.event.ItemEvent) --> ChoicePanel.choice_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
 * @param arg1 java.awt.event.ItemEvent
 */
private void connEtoC1(ItemEvent arg1) {
	// handleException is empty, so any Throwable thrown by the handler is discarded here.
	try {
		this.choice_ItemStateChanged(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (choice.key.keyPressed(java.awt.event.KeyEvent) --> ChoicePanel.choice_KeyPressed(Ljava.awt.event.KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC2(KeyEvent arg1) {
	try {
		this.choice_KeyPressed(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (the.focus.focusGained(java.awt.event.FocusEvent) --> ChoicePanel.choicePanel_FocusGained(Ljava.awt.event.FocusEvent;)V)
 * @param arg1 java.awt.event.FocusEvent
 */
private void connEtoC3(FocusEvent arg1) {
	try {
		this.choicePanel_FocusGained(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (the.component.componentResized(java.awt.event.ComponentEvent) --> ChoicePanel.choicePanel_ComponentResized(Ljava.awt.event.ComponentEvent;)V)
 * @param arg1 java.awt.event.ComponentEvent
 */
private void connEtoC4(ComponentEvent arg1) {
	try {
		this.choicePanel_ComponentResized(arg1);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Method to support listener events.
 */
private static void getBuilderData() {
}
/**
 * Returns the value of the choice.
 * @return java.awt.Choice
 */
public Choice getchoice() {
	if (ivjchoice == null) {
		try {
			ivjchoice = new java.awt.Choice();
			ivjchoice.setName("choice");
			// Bold, the same style the label uses.
			ivjchoice.setFont(new Font("dialog", Font.BOLD, 12));
			ivjchoice.setBounds(100, 0, 26, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjchoice;
}
/**
 * Get the string representing the available choice..
 * @return java.lang.String[]
 */
public String[] getChoiceList() {
	return choiceList;
}
/**
 * Get the string representing the displayed text.
 * @return java.lang.String
 */
public String getDisplayedText() {
	return getdisplayText().getText();
}
/**
 * Returns the value of the label.
 * @return java.awt.Label
 */
private Label getdisplayText() {
	if (ivjdisplayText == null) {
		try {
			ivjdisplayText = new java.awt.Label();
			ivjdisplayText.setName("displayText");
			ivjdisplayText.setFont(new Font("Dialog", Font.BOLD, 12));
			ivjdisplayText.setText("Displayed Text");
			ivjdisplayText.setBounds(0, 0, 93, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjdisplayText;
}
/**
 * Returns the lastSelectedChoiceIDX property value.
 * @return int
 */
public int getLastSelectedChoiceIDX() {
	return lastSelectedChoiceIDX;
}
/**
 * Returns the vector that contains all the listener processed by this object.
 */
private Vector getListenerList() {
	return listenerList;
}
/**
 * Get the string representing the choice..
 * @return java.lang.String
 */
public String getSelectedChoice() {
	return getchoice().getSelectedItem();
}
/**
 * Get the index representing the choice..
 * @return int
 */
public int getSelectedChoiceIndex() {
	return getchoice().getSelectedIndex();
}
/**
 * Get the object representing the available choice..
 * @return java.lang.Object[]
 */
public Object[] getSelectedObjects() {
	return getchoice().getSelectedObjects();
}
/**
 * Returns the value of the SpaceKeyRolling.
 * @return int
 */
public int getSpaceKeyRolling() {
	return SpaceKeyRolling;
}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * Initializes connections
 * @exception java.lang.Exception The exception description.
 */
private void initConnections() throws java.lang.Exception {
	getchoice().addItemListener(ivjEventHandler);
	getchoice().addKeyListener(ivjEventHandler);
	addFocusListener(ivjEventHandler);
	addComponentListener(ivjEventHandler);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("ChoicePanel");
		// With a null layout, every child position and size is set by hand in the getters and in
		// resize().
		setLayout(null);
		setSize(138, 23);
		// Each child is added with its name as the constraint. With no layout manager, this does
		// not affect placement.
		add(getdisplayText(), getdisplayText().getName());
		add(getchoice(), getchoice().getName());
		initConnections();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Returns the value of the EnableKeyArrow.
 * @return boolean
 */
public boolean isEnableKeyArrow() {
	return EnableKeyArrow;
}
/**
 * Returns the value of the InsertDispatch.
 * @return boolean
 */
public boolean isInsertDispatch() {
	return InsertDispatch;
}
/**
 * Returns the value of the UpDownEnable.
 * @return boolean
 */
public boolean isUpDownEnable() {
	return UpDownEnable;
}
/**
 * Returns if the displayed text is visible or enable.
 * @return boolean
 */
public boolean isVisibleDisplayText() {
	return visibleDisplayText;
}
/**
 * Does nothing.
 */
public void itemStateChanged(ItemEvent e) {
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame;
		frame = new java.awt.Frame();
		ChoicePanel aChoicePanel;
		aChoicePanel = new ChoicePanel();
		frame.add("Center", aChoicePanel);
		frame.setSize(aChoicePanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Fire the item event to the listener.
 * @param e java.awt.event.ItemEvent
 */
protected void processItemEvent(ItemEvent e) {
	if ((this instanceof ItemSelectable)) {
		// Listeners see this panel as the source, not the inner choice. They run in registration
		// order on the calling thread. One that throws stops the rest, and when the call came from
		// the choice the exception is dropped in connEtoC1.
		ItemEvent genItemEvent = new ItemEvent(this, e.getID(), e.getItem(), e.getStateChange());
		for (int i = 0; i < getListenerList().size(); i++)
			((ItemListener) getListenerList().elementAt(i)).itemStateChanged(genItemEvent);
	}
}
/**
 * Process the key event to the listener.
 * @param e java.awt.event.KeyEvent
 */
protected void processKeyEvent(KeyEvent e) {
	// The copy carries this panel as its source, so panel key listeners do not see the inner
	// choice. The original event is consumed before the copy is passed on.
	KeyEvent genKeyEvent =
		new KeyEvent(
			this,
			e.getID(),
			e.getWhen(),
			e.getModifiers(),
			e.getKeyCode(),
			e.getKeyChar());
	e.consume();
	super.processKeyEvent(genKeyEvent);
}
/**
 * Remove a listener from the listener list.
 */
public synchronized void removeItemListener(ItemListener l) {
	listenerList.remove(l);
}
/* (non-Javadoc)
 * @see java.awt.Component#requestFocus()
 */
public void requestFocus() {
	getchoice().requestFocus();
}
/**
 * Resize the components.
 */
private void resize() {
	if (isVisibleDisplayText()) {
		getdisplayText().setLocation(0, 0);
		getchoice().setLocation(getdisplayText().getSize().width + GAP, 0);
		// With the default sizes, a 138 wide panel and a 93 wide label give 138 - 93 - 20 = 25.
		// The choice starts at x 113 and is made 27 wide, so it reaches 2 pixels past the panel
		// edge.
		int width = getSize().width - getdisplayText().getSize().width - GAP;
		getchoice().setSize(width+2, getchoice().getSize().height);
	} else {
		// With the label hidden, the choice starts at 0 and takes the full panel width.
		getdisplayText().setVisible(false);
		getchoice().setLocation(0, 0);
		getchoice().setSize(getSize().width, getchoice().getSize().height);
	}
}
/**
 * Set the background color for the choice and the label.
 * @param c java.awt.Color
 */
public void setBackground(Color c) {
	getdisplayText().setBackground(c);
	getchoice().setBackground(c);
	super.setBackground(c);
}
/**
 * Set the background color for the choice.
 * @param c java.awt.Color
 */
public void setChoiceBackground(Color c) {
	getchoice().setBackground(c);
}
/**
 * Set the foreground color for the choice.
 * @param c java.awt.Color
 */
public void setChoiceForeground(Color c) {
	getchoice().setForeground(c);
}
/**
 * Set the string representing the available choice.
 * @param newChoiceList java.lang.String[]
 */
public void setChoiceList(String[] newChoiceList) {
	choiceList = newChoiceList;
	// A null list leaves the current items in place but still lays out the panel again.
	if (choiceList != null) {
		// If the choice has no font yet, it takes the label's font so the width measurement has a
		// font to use.
		Font font = getchoice().getFont();
		if (font == null) {
			font = getdisplayText().getFont();
			getchoice().setFont(font);
		}
		int width = 0;
		int textWidth = 0;
		// Old items are cleared before refilling. Null entries are skipped, so once a null is
		// passed, choice indexes are lower than the matching choiceList indexes.
		getchoice().removeAll();
		for (int i = 0; i < choiceList.length; i++)
			if (choiceList[i] != null) {
				getchoice().addItem(choiceList[i]);
                textWidth =
                    StringUtils.getWidthInPixel(
                        getchoice(),
                        font,
                        choiceList[i]);
				if (textWidth > width)
					width = textWidth;
			}
		// The full panel width is set first; resize() below trims it when the label is shown.
		getchoice().setSize(getSize().width, getchoice().getSize().height);
	}
	resize();
}
/**
 * Set the string representing the displayed text.
 * @param newDisplayedText java.lang.String
 */
public void setDisplayedText(String newDisplayedText) {
	// Null leaves the label unchanged and skips the layout.
	if (newDisplayedText == null) {
		return;
	}
	if (getdisplayText().getFont() == null)
		getdisplayText().setFont(getchoice().getFont());
	// While the label is hidden, its text and width stay as they were and only the layout is
	// redone.
	if (isVisibleDisplayText()) {
		getdisplayText().setText(newDisplayedText);
        int width =
            StringUtils.getWidthInPixel(
                getdisplayText(),
                getdisplayText().getFont(),
                newDisplayedText);
		getdisplayText().setSize(width, getdisplayText().getSize().height);
	}
	resize();
}
/**
 * Sets the value of the EnableKeyArrow.
 * @param newEnableKeyArrow boolean
 */
public void setEnableKeyArrow(boolean newEnableKeyArrow) {
	EnableKeyArrow = newEnableKeyArrow;
}
/**
 * Set the font for the choice and the label.
 * @param f java.awt.Font
 */
public void setFont(Font f) {
	getdisplayText().setFont(f);
	getchoice().setFont(f);
	super.setFont(f);
}
/**
 * Set the foreground color for the choice and the label.
 */
public void setForeground(Color c) {
	getdisplayText().setForeground(c);
	getchoice().setForeground(c);
	super.setForeground(c);
}
/**
 * Sets the value of the InsertDispatch.
 * @param newInsertDispatch boolean
 */
public void setInsertDispatch(boolean newInsertDispatch) {
	InsertDispatch = newInsertDispatch;
}
/**
 * Set the background color for the label.
 * @param c java.awt.Color
 */
public void setLabelBackground(Color c) {
	getdisplayText().setBackground(c);
}
/**
 * Set the foreground color for the label.
 * @param c java.awt.Color
 */
public void setLabelForeground(Color c) {
	getdisplayText().setForeground(c);
}
/**
 * Sets the value of the ListenerList.
 */
private void setListenerList(Vector newListenerList) {
	listenerList = newListenerList;
}
/**
 * Set the string representing the choice.
 */
public synchronized void setSelectedChoice(String str) {
	getchoice().select(str);
}
/**
 * Set the index representing the choice.
 */
public synchronized void setSelectedChoiceIndex(int index) {
	getchoice().select(index);
}
/**
 * Sets the action the VK_SPACE key.
 * @param newSpaceKeyRolling int
 */
public void setSpaceKeyRolling(int newSpaceKeyRolling) {
	SpaceKeyRolling = newSpaceKeyRolling;
}
/**
 * Sets the value of the UpDownEnable.
 * @param newUpDownEnable boolean
 */
public void setUpDownEnable(boolean newUpDownEnable) {
	UpDownEnable = newUpDownEnable;
}
/**
 * Set if the displayed text is visible.
 * @param newVisibleDisplayText boolean
 */
public void setVisibleDisplayText(boolean newVisibleDisplayText) {
	visibleDisplayText = newVisibleDisplayText;
}


public int getChoiceWidth() {
	return choiceWidth;
}
public void setChoiceWidth(int choiceWidth) {
	this.choiceWidth = choiceWidth;
}

private boolean showDisplayText = true;

public boolean isShowDisplayText() {
	return showDisplayText;
}
public void setShowDisplayText(boolean showDisplayText) {
	this.showDisplayText = showDisplayText;
}
}
