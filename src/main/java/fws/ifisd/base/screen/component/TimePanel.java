/*
 * Lets a user pick a time from three drop-down lists, shown after a caption and separated by
 * colons, and reads the choice back as text or as a number. The getters build each component
 * lazily and place it at fixed pixel bounds under a null layout. setDisplayedText later calls
 * resize to lay the row out again from the caption's width. Key presses on each list go through
 * the shared IvjEventHandler to a per-list handler that moves focus between lists, selects an item
 * by typed character, or re-dispatches the event to this panel. processKeyEvent then re-issues
 * those events with the panel as source, so listeners added to the panel receive them.
 */
package fws.ifisd.base.screen.component;

import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

public class TimePanel extends Panel {
	private SmoothLabel ivjdisplayText = null;
	private Choice ivjHourChoice = null;
	private Choice ivjMilliSecChoice = null;
	private Choice ivjMinuteChoice = null;
	/**
	 * One listener instance serves all three lists, and keyPressed tells them apart by event
	 * source, so each list must be registered with this same object in initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private SmoothLabel ivjDelimiter1 = null;
	private SmoothLabel ivjDelimiter2 = null;

	class IvjEventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			// The three tests are not chained with else, but by the time events arrive the getters
			// return the lists already built, so at most one test matches a given event.
			if (e.getSource() == TimePanel.this.getHourChoice())
				connEtoC1(e);
			if (e.getSource() == TimePanel.this.getMinuteChoice())
				connEtoC2(e);
			if (e.getSource() == TimePanel.this.getMilliSecChoice())
				connEtoC3(e);
		}

		public void keyReleased(java.awt.event.KeyEvent e) {
		}

		public void keyTyped(java.awt.event.KeyEvent e) {
		}
	}

	/**
	 * Only this constructor runs initialize; the layout-taking one below leaves the panel without
	 * child components.
	 */
	public TimePanel() {
		super();
		initialize();
	}

	public TimePanel(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Puts a blank entry at index 0, then 25 entries for 0 through 24, so an hour's item index is
	 * its value plus one. Values below 10 get a "0" prepended to whatever KnFormat.getLong
	 * returns. The blank is what clearTimeSelection selects and what getTimeText reads as "00".
	 */
	private void addHourList() {
		getHourChoice().add("  ");
		for (int i = 0; i <= 24; i++) {
			if (i < 10) {
				getHourChoice().add("0" + KnFormat.getLong(i));
			} else
				getHourChoice().add(KnFormat.getLong(i));
		}
	}

	/**
	 * Registers the listener in two places. On the MilliSec list it hears that list's own key
	 * events directly. On the panel it receives the events re-issued by processKeyEvent.
	 * removeKeyListener undoes both.
	 */
	public void addKeyListener(KeyListener l) {
		getMilliSecChoice().addKeyListener(l);
		super.addKeyListener(l);
	}

	/**
	 * Same shape as the minute list: a blank at index 0, then 60 entries for 0 through 59,
	 * formatted by KnFormat.getLong with a width argument of 2.
	 */
	private void addMilliSecList() {
		getMilliSecChoice().add("  ");
		for (int i = 0; i < 60; i++) {
			getMilliSecChoice().add(KnFormat.getLong(i, 2));
		}
	}

	/**
	 * The blank at index 0 shifts every value up by one, so minute n sits at index n + 1.
	 */
	private void addMinuteList() {
		getMinuteChoice().add("  ");
		for (int i = 0; i < 60; i++) {
			getMinuteChoice().add(KnFormat.getLong(i, 2));
		}
	}

	/**
	 * Selects the two-space blank item in each list by its text; getTimeText then reads every part
	 * as "00".
	 */
	public void clearTimeSelection() {
		getHourChoice().select("  ");
		getMinuteChoice().select("  ");
		getMilliSecChoice().select("  ");
	}

	/**
	 * The three connEtoC wrappers pass any Throwable from a per-list handler to handleException
	 * instead of letting it propagate out of event dispatch.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			hourChoice_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent arg1) {
		try {
			minuteChoice_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent arg1) {
		try {
			milliSecChoice_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Type-ahead selection keyed on the first character of each item. If the item after the
	 * current one starts with the typed character, that item is selected, so repeated presses of
	 * one key step through consecutive matching entries. Otherwise the search restarts at index 0
	 * and selects the first match. With the last item selected, the "next" candidate is the
	 * current item itself. If nothing matches, the selection stays as it was.
	 */
	private void controlKey(Choice choice, String key) {
		int index;
		if (choice.getSelectedIndex() + 1 < choice.getItemCount()) {
			index = choice.getSelectedIndex() + 1;
		} else
			index = choice.getSelectedIndex();
		// Each item must be non-empty because charAt(0) is read from it; the blank entries here
		// are two spaces, so typing a space selects the blank.
		char nextItem = choice.getItem(index).charAt(0);
		if (nextItem == key.charAt(0)) {
			choice.select(index);
		} else {
			for (int i = 0; i < choice.getItemCount(); i++) {
				if (key.charAt(0) == choice.getItem(i).charAt(0)) {
					choice.select(i);
					return;
				}
			}
		}

	}

	private static void getBuilderData() {
	}

	/**
	 * Colon between the hour and minute lists; its bounds hold only until resize moves it.
	 */
	private SmoothLabel getDelimiter1() {
		if (ivjDelimiter1 == null) {
			try {
				ivjDelimiter1 = new SmoothLabel();
				ivjDelimiter1.setName("Delimiter1");
				ivjDelimiter1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjDelimiter1.setText(":");
				ivjDelimiter1.setBounds(150, 0, 4, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDelimiter1;
	}

	private SmoothLabel getDelimiter2() {
		if (ivjDelimiter2 == null) {
			try {
				ivjDelimiter2 = new SmoothLabel();
				ivjDelimiter2.setName("Delimiter2");
				ivjDelimiter2.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjDelimiter2.setText(":");
				ivjDelimiter2.setBounds(205, 0, 4, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDelimiter2;
	}

	public String getDisplayedText() {
		return getdisplayText().getText();
	}

	/**
	 * Caption left of the lists; setDisplayedText replaces the placeholder text and resizes the
	 * label to fit the new text.
	 */
	private SmoothLabel getdisplayText() {
		if (ivjdisplayText == null) {
			try {
				ivjdisplayText = new SmoothLabel();
				ivjdisplayText.setName("displayText");
				ivjdisplayText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjdisplayText.setText("Displayed Text");
				ivjdisplayText.setBounds(4, 2, 89, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjdisplayText;
	}

	/**
	 * The field is assigned before addHourList runs because addHourList calls back into this
	 * getter; in the other order the getter would recurse and keep building new lists. The minute
	 * and MilliSec getters rely on the same order.
	 */
	private Choice getHourChoice() {
		if (ivjHourChoice == null) {
			try {
				ivjHourChoice = new Choice();
				ivjHourChoice.setName("HourChoice");
				ivjHourChoice.setBounds(102, 0, 45, 20);
				addHourList();
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHourChoice;
	}

	private Choice getMilliSecChoice() {
		if (ivjMilliSecChoice == null) {
			try {
				ivjMilliSecChoice = new Choice();
				ivjMilliSecChoice.setName("MilliSecChoice");
				ivjMilliSecChoice.setBounds(212, 1, 45, 20);
				addMilliSecList();
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMilliSecChoice;
	}

	private Choice getMinuteChoice() {
		if (ivjMinuteChoice == null) {
			try {
				ivjMinuteChoice = new Choice();
				ivjMinuteChoice.setName("MinuteChoice");
				ivjMinuteChoice.setBounds(157, 1, 45, 20);
				addMinuteList();
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMinuteChoice;
	}

	/**
	 * Feeds the undelimited text to KnFormat.stringToLong. For example, all three lists blank give
	 * "000000".
	 */
	public long getTime() {
		return KnFormat.stringToLong(getTimeText(false));
	}

	public String getTimeText() {
		return getTimeText(true);
	}

	/**
	 * Appends hours, minutes and the last list in that order, each from its selected item, except
	 * that the blank at index 0 is written as "00". Colons appear only when showDelimeter is true.
	 * With all lists cleared this gives "00:00:00", or "000000" without delimiters.
	 */
	public String getTimeText(boolean showDelimeter) {
		StringBuffer buffer = new StringBuffer();
		String showTime = "";
		buffer.append(getHourChoice().getSelectedIndex() == 0 ? "00"
				: getHourChoice().getSelectedItem());
		if (showDelimeter)
			buffer.append(":");
		buffer.append(getMinuteChoice().getSelectedIndex() == 0 ? "00"
				: getMinuteChoice().getSelectedItem());
		if (showDelimeter)
			buffer.append(":");
		buffer
				.append(getMilliSecChoice().getSelectedIndex() == 0 ? "00"
						: getMilliSecChoice().getSelectedItem());
		int d = buffer.toString().length();
		return buffer.toString();
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Enter and Right move focus to the minute list. Left is re-dispatched to this panel, where
	 * processKeyEvent passes it to the panel's listeners. Page Up and Page Down are consumed, and
	 * keys that carry a character go to controlKey.
	 */
	public void hourChoice_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			getMinuteChoice().requestFocus();
			break;
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_PAGE_DOWN:
			keyEvent.consume();
			break;
		case KeyEvent.VK_LEFT:
			dispatchEvent(keyEvent);
			break;
		case KeyEvent.VK_RIGHT:
			getMinuteChoice().requestFocus();
			keyEvent.consume();
			break;
		default:
			char c = keyEvent.getKeyChar();
			// Keys without a character, such as arrows or function keys, report
			// KeyEvent.CHAR_UNDEFINED, which is this value, and are ignored.
			if (c == '\uFFFF')
				return;
			controlKey(getHourChoice(), keyEvent.getKeyChar() + "");
		}
	}

	/**
	 * Needs the lists to exist already; initialize calls it after adding them.
	 */
	private void initConnections() throws java.lang.Exception {
		getHourChoice().addKeyListener(ivjEventHandler);
		getMinuteChoice().addKeyListener(ivjEventHandler);
		getMilliSecChoice().addKeyListener(ivjEventHandler);
	}

	/**
	 * With a null layout, the setBounds values in the getters decide placement until resize is
	 * called.
	 */
	private void initialize() {
		try {
			setName("TimePanel");
			setLayout(null);
			setSize(260, 24);
			add(getdisplayText(), getdisplayText().getName());
			add(getHourChoice(), getHourChoice().getName());
			add(getMinuteChoice(), getMinuteChoice().getName());
			add(getMilliSecChoice(), getMilliSecChoice().getName());
			add(getDelimiter1(), getDelimiter1().getName());
			add(getDelimiter2(), getDelimiter2().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Demo entry point. The insets are read after show(), once the frame is displayed, and the
	 * frame is then enlarged by them so the panel keeps its full size inside the border.
	 */
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			TimePanel aTimePanel = new TimePanel();
			frame.add("Center", aTimePanel);
			frame.setSize(aTimePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Counterpart of hourChoice_KeyPressed for the last list. Left moves focus back to the minute
	 * list, while Enter and Right are re-dispatched to the panel so its listeners get the keys
	 * that lead onward out of it.
	 */
	public void milliSecChoice_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			dispatchEvent(keyEvent);
			break;
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_PAGE_DOWN:
			keyEvent.consume();
			break;
		case KeyEvent.VK_LEFT:
			getMinuteChoice().requestFocus();
			keyEvent.consume();
			break;
		case KeyEvent.VK_RIGHT:
			dispatchEvent(keyEvent);
			keyEvent.consume();
			break;
		default:
			char c = keyEvent.getKeyChar();
			if (c == '\uFFFF')
				return;
			controlKey(getMilliSecChoice(), keyEvent.getKeyChar() + "");
		}
	}

	/**
	 * Middle list: Enter and Right move to the MilliSec list, Left moves back to the hour list,
	 * and no key is re-dispatched from here.
	 */
	public void minuteChoice_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			getMilliSecChoice().requestFocus();
			break;
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_PAGE_DOWN:
			keyEvent.consume();
			break;
		case KeyEvent.VK_LEFT:
			getHourChoice().requestFocus();
			keyEvent.consume();
			break;
		case KeyEvent.VK_RIGHT:
			getMilliSecChoice().requestFocus();
			keyEvent.consume();
			break;
		default:
			char c = keyEvent.getKeyChar();
			if (c == '\uFFFF')
				return;
			controlKey(getMinuteChoice(), keyEvent.getKeyChar() + "");
		}
	}

	protected void processKeyEvent(KeyEvent e) {
		// Re-issue the event with this panel as its source.
		KeyEvent genKeyEvent = new KeyEvent(this, e.getID(), e.getWhen(), e
				.getModifiers(), e.getKeyCode(), e.getKeyChar());
		// Only the copy reaches the panel's listeners; the incoming event is marked consumed.
		e.consume();
		super.processKeyEvent(genKeyEvent);
	}

	/**
	 * Undoes both registrations made by addKeyListener.
	 */
	public void removeKeyListener(KeyListener l) {
		getMilliSecChoice().removeKeyListener(l);
		super.removeKeyListener(l);
	}

	/**
	 * Focus given to the panel lands on the hour list, where the Enter/Right chain through the
	 * lists begins.
	 */
	public void requestFocus() {
		getHourChoice().requestFocus();
	}

	/**
	 * Lays the children out left to right from x = 0, all at y = 0. There is a 20-pixel gap after
	 * the caption, 2 pixels between the later parts, and the panel width ends at the last list's
	 * right edge. With the initial sizes (caption 89, lists 45, colons 4), the hour list lands at
	 * 109, the colons at 156 and 209, the minute list at 162 and the MilliSec list at 215, giving
	 * a width of 260.
	 */
	public void resize() {
		getdisplayText().setLocation(0, 0);
		int width = getdisplayText().getSize().width + 20;
		getHourChoice().setLocation(width, 0);
		width += getHourChoice().getSize().width + 2;
		getDelimiter1().setLocation(width, 0);
		width += getDelimiter1().getSize().width + 2;
		getMinuteChoice().setLocation(width, 0);
		width += getMinuteChoice().getSize().width + 2;
		getDelimiter2().setLocation(width, 0);
		width += getDelimiter2().getSize().width + 2;
		getMilliSecChoice().setLocation(width, 0);
		width += getMilliSecChoice().getSize().width;
		setSize(width, getSize().height);
	}

	/**
	 * The colon labels are not recoloured here and keep their own background.
	 */
	public void setBackground(Color c) {
		super.setBackground(c);
		getdisplayText().setBackground(c);
		getHourChoice().setBackground(c);
		getMinuteChoice().setBackground(c);
		getMilliSecChoice().setBackground(c);
	}

	/**
	 * Null text is ignored. Otherwise the caption is sized to the pixel width StringUtils reports
	 * for the text, and resize shifts the rest of the row to match.
	 */
	public void setDisplayedText(String newDisplayedText) {
		if (newDisplayedText == null)
			return;
		// Borrows the hour list's font when the caption has none, so the text is measured with a
		// font.
		if (getdisplayText().getFont() == null)
			getdisplayText().setFont(getHourChoice().getFont());
		getdisplayText().setText(newDisplayedText);
		int width = StringUtils.getWidthInPixel(getdisplayText(),
				getdisplayText().getFont(), newDisplayedText);
		getdisplayText().setSize(width, getdisplayText().getSize().height);
		resize();
	}

	public void setForeground(Color c) {
		getdisplayText().setForeground(c);
		getHourChoice().setForeground(c);
		getMinuteChoice().setForeground(c);
		getMilliSecChoice().setForeground(c);
		super.setForeground(c);
	}

	/**
	 * Affects only the caption and leaves the lists alone.
	 */
	public void setLabelBackground(Color c) {
		getdisplayText().setBackground(c);
	}

	public void setLabelForeground(Color c) {
		getdisplayText().setForeground(c);
	}
}
