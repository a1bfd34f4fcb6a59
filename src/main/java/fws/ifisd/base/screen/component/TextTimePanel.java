/*
 * A time-entry widget made of a caption label and three two-character text fields for hours,
 * minutes and seconds, with colon labels between the fields, all placed at fixed positions. The
 * getters build each component on first use. initialize adds the components to the panel and has
 * initConnections attach one shared handler to every field. That handler sends key, mouse and
 * focus events through the connEtoC wrappers into per-field methods, which range-check the value,
 * pad it to two digits and move focus between the fields. In some cases a copy of the key is
 * re-sent with the panel as its source. getTimeText and getTime read the fields as HHmmss and fall
 * back to the applet's current time, which comes through setCurTime.
 */
package fws.ifisd.base.screen.component;

import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.util.Calendar;

/**
 * Only the no-argument constructor runs initialize, so only that constructor gives a panel whose
 * fields are shown and react to keys.
 */
public class TextTimePanel extends java.awt.Panel {
	private SmoothLabel ivjDelimiter1 = null;
	private SmoothLabel ivjDelimiter2 = null;
	private fws.ifisd.base.screen.component.TextFixLength ivjHourFixLength = null;
	private fws.ifisd.base.screen.component.TextFixLength ivjMiniteFixLength = null;
	private fws.ifisd.base.screen.component.TextFixLength ivjSecondFixLength = null;
	/**
	 * A single listener instance serves all three fields; each callback compares the event source
	 * with the field getters to pick the matching per-field method.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private SmoothLabel ivjInputText = null;
	/**
	 * Holds the last HHmmss value built by setCurTime; every call to setCurTime overwrites it.
	 */
	private String currentTime;
	
	private boolean isValueTime = false;
	/**
	 * When true, an empty field keeps the focus: any key other than Left or Shift+Tab is consumed,
	 * and the user cannot leave forward until something is typed.
	 */
	private boolean valueTime = false;
	
	/**
	 * Focus-gained, key-released, key-typed and the other mouse callbacks are left empty, so only
	 * focus loss, key press and mouse click reach the per-field methods.
	 */
	class IvjEventHandler implements java.awt.event.FocusListener, java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void focusGained(java.awt.event.FocusEvent e) {}
		/**
		 * The source checks are independent ifs rather than an else-if chain; since the sources
		 * are distinct fields, at most one of them matches.
		 */
		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == fws.ifisd.base.screen.component.TextTimePanel.this.getHourFixLength()) 
				connEtoC7(e);
			if (e.getSource() == fws.ifisd.base.screen.component.TextTimePanel.this.getMiniteFixLength()) 
				connEtoC8(e);
			if (e.getSource() == fws.ifisd.base.screen.component.TextTimePanel.this.getSecondFixLength()) 
				connEtoC9(e);
		}
		/**
		 * Key presses on the panel itself do not come here, because the handler is registered only
		 * on the three fields.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == fws.ifisd.base.screen.component.TextTimePanel.this.getHourFixLength()) 
				connEtoC1(e);
			if (e.getSource() == fws.ifisd.base.screen.component.TextTimePanel.this.getMiniteFixLength()) 
				connEtoC2(e);
			if (e.getSource() == fws.ifisd.base.screen.component.TextTimePanel.this.getSecondFixLength()) 
				connEtoC3(e);
		}
		public void keyReleased(java.awt.event.KeyEvent e) {}
		public void keyTyped(java.awt.event.KeyEvent e) {}
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == fws.ifisd.base.screen.component.TextTimePanel.this.getHourFixLength()) 
				connEtoC4(e);
			if (e.getSource() == fws.ifisd.base.screen.component.TextTimePanel.this.getMiniteFixLength()) 
				connEtoC5(e);
			if (e.getSource() == fws.ifisd.base.screen.component.TextTimePanel.this.getSecondFixLength()) 
				connEtoC6(e);
		}
		public void mouseEntered(java.awt.event.MouseEvent e) {}
		public void mouseExited(java.awt.event.MouseEvent e) {}
		public void mousePressed(java.awt.event.MouseEvent e) {}
		public void mouseReleased(java.awt.event.MouseEvent e) {}
	}
	
	/**
	 * Each flag decides, for its field, whether Enter is re-sent to the panel's own key listeners
	 * (true) or consumed after focus moves (false).
	 */
	private boolean hourSubmit = false;
	private boolean miniteSubmit = false;
	private boolean secondSubmit = false;
	/**
	 * When true, setCurrentTime fills empty or "00" fields with the current time. getTimeText then
	 * skips its current-time fallback and returns the fields padded, so all-blank fields read
	 * "000000".
	 */
	private boolean defaultTime = false;
	private fws.ifisd.market.data.MarketIndicator mi;
	
	public TextTimePanel() {
		super();
		initialize();
	}
	/**
	 * Creates the panel with the given layout, without building its components.
	 * @param layout java.awt.LayoutManager
	 */
	public TextTimePanel(LayoutManager layout) {
		// The field getters still create components lazily if called, but nothing adds them to
		// this panel or registers the event handler.
		super(layout);
	}
	/**
	 * Left-pads the value with zeros to two characters.
	 */
	public String addZero(String s) {
		// Pads on the left only up to two characters: "9" becomes "0"+"9"="09", "" becomes "00",
		// and a value of two or more characters such as "123" is returned unchanged. A null
		// argument fails at s.length().
		String temp = "00";
		if (temp.length() - s.length() > 0) {
			s = temp.substring(s.length()) + s;
		}
		return s;
	}
	/**
	 * The fields are left blank rather than "00". A later getTimeText with defaultTime false
	 * therefore returns the current time, not midnight.
	 */
	public void clearTime() {
		getHourFixLength().setText("");
		getMiniteFixLength().setText("");
		getSecondFixLength().setText("");
	}
	/**
	 * connEtoC1:  (HourFixLength.key.keyPressed(java.awt.event.KeyEvent) --> TextTimePanel.hourFixLength_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		// A Throwable from the handler is passed to handleException instead of leaving the AWT
		// listener. One example is the NumberFormatException that Integer.parseInt throws for
		// non-digit field text. The other eight connEtoC wrappers follow the same pattern.
		try {
			this.hourFixLength_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC2:  (MiniteFixLength.key.keyPressed(java.awt.event.KeyEvent) --> TextTimePanel.miniteFixLength_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.miniteFixLength_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC3:  (SecondFixLength.key.keyPressed(java.awt.event.KeyEvent) --> TextTimePanel.secondFixLength_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * @param arg1 java.awt.event.KeyEvent
	 */
	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			this.secondFixLength_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC4:  (HourFixLength.mouse.mouseClicked(java.awt.event.MouseEvent) --> TextTimePanel.hourFixLength_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 * @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC4(java.awt.event.MouseEvent arg1) {
		try {
			this.hourFixLength_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC5:  (MiniteFixLength.mouse.mouseClicked(java.awt.event.MouseEvent) --> TextTimePanel.miniteFixLength_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 * @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC5(java.awt.event.MouseEvent arg1) {
		try {
			this.miniteFixLength_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC6:  (SecondFixLength.mouse.mouseClicked(java.awt.event.MouseEvent) --> TextTimePanel.secondFixLength_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 * @param arg1 java.awt.event.MouseEvent
	 */
	private void connEtoC6(java.awt.event.MouseEvent arg1) {
		try {
			this.secondFixLength_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC7:  (HourFixLength.focus.focusLost(java.awt.event.FocusEvent) --> TextTimePanel.hourFixLength_FocusLost(Ljava.awt.event.FocusEvent;)V)
	 * @param arg1 java.awt.event.FocusEvent
	 */
	private void connEtoC7(java.awt.event.FocusEvent arg1) {
		try {
			this.hourFixLength_FocusLost(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC8:  (MiniteFixLength.focus.focusLost(java.awt.event.FocusEvent) --> TextTimePanel.miniteFixLength_FocusLost(Ljava.awt.event.FocusEvent;)V)
	 * @param arg1 java.awt.event.FocusEvent
	 */
	private void connEtoC8(java.awt.event.FocusEvent arg1) {
		try {
			this.miniteFixLength_FocusLost(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC9:  (SecondFixLength.focus.focusLost(java.awt.event.FocusEvent) --> TextTimePanel.secondFixLength_FocusLost(Ljava.awt.event.FocusEvent;)V)
	 * @param arg1 java.awt.event.FocusEvent
	 */
	private void connEtoC9(java.awt.event.FocusEvent arg1) {
		try {
			this.secondFixLength_FocusLost(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private static void getBuilderData() {
		
	}
	/**
	 * Return the current time as HHmmss.
	 * @return String
	 */
	public String getCurrentTime() {
		// Also refreshes the currentTime field as a side effect, because the value comes from
		// setCurTime.
		return setCurTime();
	}
	/**
	 * Return the Delimiter1 property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getDelimiter1() {
		if (ivjDelimiter1 == null) {
			try {
				ivjDelimiter1 = new SmoothLabel();
				ivjDelimiter1.setName("Delimiter1");
				ivjDelimiter1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjDelimiter1.setText(":");
				// These initial x positions (67, 91, 95, 119, 123) hold until resize runs, which
				// moves the components using its own gaps.
				ivjDelimiter1.setBounds(91, 0, 3, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDelimiter1;
	}
	/**
	 * Return the Delimiter2 property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getDelimiter2() {
		if (ivjDelimiter2 == null) {
			try {
				ivjDelimiter2 = new SmoothLabel();
				ivjDelimiter2.setName("Delimiter2");
				ivjDelimiter2.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjDelimiter2.setText(":");
				ivjDelimiter2.setBounds(119, 0, 3, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDelimiter2;
	}
	public String getDisplayText() {
		return getInputText().getText();
	}
	/**
	 * Return the HourFixLength property value.
	 * @return TextFixLength
	 */
	private fws.ifisd.base.screen.component.TextFixLength getHourFixLength() {
		if (ivjHourFixLength == null) {
			try {
				ivjHourFixLength = new fws.ifisd.base.screen.component.TextFixLength();
				ivjHourFixLength.setName("HourFixLength");
				ivjHourFixLength.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjHourFixLength.setText("");
				// Only the first call builds and configures the field; later calls return the same
				// instance, so event sources can be compared with == against it.
				ivjHourFixLength.setBounds(67, 0, 23, 23);
				ivjHourFixLength.setTypeText(2);
				ivjHourFixLength.setMaxLength(2);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHourFixLength;
	}
	/**
	 * Return the InputText property value.
	 * @return SmoothLabel
	 */
	private SmoothLabel getInputText() {
		if (ivjInputText == null) {
			try {
				ivjInputText = new SmoothLabel();
				ivjInputText.setName("InputText");
				ivjInputText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjInputText.setText("Input text");
				ivjInputText.setBounds(0, 0, 66, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInputText;
	}
	/**
	 * Return the MiniteFixLength property value.
	 * @return TextFixLength
	 */
	private fws.ifisd.base.screen.component.TextFixLength getMiniteFixLength() {
		if (ivjMiniteFixLength == null) {
			try {
				ivjMiniteFixLength = new fws.ifisd.base.screen.component.TextFixLength();
				ivjMiniteFixLength.setName("MiniteFixLength");
				ivjMiniteFixLength.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjMiniteFixLength.setText("");
				ivjMiniteFixLength.setBounds(95, 0, 23, 23);
				ivjMiniteFixLength.setTypeText(2);
				ivjMiniteFixLength.setMaxLength(2);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMiniteFixLength;
	}
	/**
	 * Return the SecondFixLength property value.
	 * @return TextFixLength
	 */
	public fws.ifisd.base.screen.component.TextFixLength getSecondFixLength() {
		if (ivjSecondFixLength == null) {
			try {
				ivjSecondFixLength = new fws.ifisd.base.screen.component.TextFixLength();
				ivjSecondFixLength.setName("SecondFixLength");
				ivjSecondFixLength.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSecondFixLength.setText("");
				ivjSecondFixLength.setBounds(123, 0, 23, 23);
				ivjSecondFixLength.setTypeText(2);
				ivjSecondFixLength.setMaxLength(2);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSecondFixLength;
	}
	/**
	 * Get the entered time as a number (HHmmss).
	 */
	public long getTime() {
		// Uses the delimiter-free six-character form, for example "093015", and passes it to
		// KnFormat.stringToLong.
		return KnFormat.stringToLong(getTimeText(false));
	}
	/**
	 * Get the entered time as text; falls back to the current time when all fields
	 * are empty and no default time is set.
	 */
	public String getTimeText(boolean showDelimeter) {
		StringBuffer buffer = new StringBuffer();
		// The current-time fallback applies only when defaultTime is false and all three fields
		// are blank after trimming; if any one field has text, the blank fields become "00"
		// instead. Example with delimiters and only hour "9": "09:00:00", because each field is
		// padded here.
		if (!isDefaultTime() &&
		getHourFixLength().getText().trim().length() == 0 &&
			getMiniteFixLength().getText().trim().length() == 0 &&
				getSecondFixLength().getText().trim().length() == 0) {
					// setCurTime yields exactly six characters, either the applet time or
					// "000000", so the fixed substrings 0-2, 2-4 and 4-6 always fit. With
					// delimiters, "093015" comes out as "09:30:15".
					String cur = setCurTime();

					buffer.append(cur.substring(0, 2));
					if (showDelimeter)
						buffer.append(":");
						
					buffer.append(cur.substring(2, 4));
					if (showDelimeter)
						buffer.append(":");

					buffer.append(cur.substring(4, 6));
					return buffer.toString();
		}

		// Each field is trimmed, padded with addZero, and replaced by "00" when blank. A field
		// holding more than two characters is copied whole, so the result can be longer than six
		// characters.
		buffer.append(getHourFixLength().getText().trim().length() !=0 ?
			addZero(getHourFixLength().getText().trim()) : "00");
		if (showDelimeter)
			buffer.append(":");

		buffer.append(getMiniteFixLength().getText().trim().length() !=0 ?
			addZero(getMiniteFixLength().getText().trim()) : "00");
		if (showDelimeter)
			buffer.append(":");
			
		buffer.append(getSecondFixLength().getText().trim().length() !=0 ?
			addZero(getSecondFixLength().getText().trim()) : "00");
		
		return buffer.toString();
	}
	private void handleException(Throwable throwable) {
	}
	public void hourFixLength_FocusLost(java.awt.event.FocusEvent focusEvent) {
		// Collapses the selection to the start so that no highlighted text is left behind when
		// focus moves away; the minute and second fields do the same.
		getHourFixLength().setSelectionStart(0);
		getHourFixLength().setSelectionEnd(0);	
	}
	/**
	 * Validates the hour field and moves focus between the fields.
	 */
	public void hourFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// With no selection, the selection start is moved to the end of the trimmed text. This
		// leaves the caret after the digits already typed.
		if (getHourFixLength().getSelectionStart() == getHourFixLength().getSelectionEnd())
			getHourFixLength().setSelectionStart(
				getHourFixLength().getText().trim().length());
		
		// The check sees the text as it is when the key is pressed. For example, an hour of "25"
		// gives 25 >= 24, so the branch is taken. Non-digit text makes parseInt throw, and
		// connEtoC1 catches that.
		if (getHourFixLength().getText().trim().length() != 0 
				&& (Integer.parseInt(getHourFixLength().getText().trim()) < 0 
					|| Integer.parseInt(getHourFixLength().getText().trim()) >= 24)) {
						
			// Delete and Backspace are let through so the user can
			// erase an hour of 24 or more, while every other key is blocked and the whole text is
			// selected.
			if (keyEvent.getKeyCode() != KeyEvent.VK_DELETE && keyEvent.getKeyCode() != KeyEvent.VK_BACK_SPACE)
				keyEvent.consume();
								
			getHourFixLength().setSelectionStart(0);
			getHourFixLength().setSelectionEnd(getHourFixLength().getText().trim().length());			
			return;
		}
		
		// Runs after the range check, so an out-of-range hour is handled first even while
		// valueTime is set. The Shift+Tab test needs the modifiers to equal SHIFT_MASK exactly;
		// Ctrl+Shift+Tab therefore does not count as leaving backwards.
		if(valueTime) {			
			if (getHourFixLength().getText().trim().length() == 0 && 
				keyEvent.getKeyCode() != keyEvent.VK_LEFT && 
					!(keyEvent.getModifiers() == keyEvent.SHIFT_MASK && keyEvent.getKeyCode() == keyEvent.VK_TAB)) {
						getHourFixLength().setSelectionStart(0);
						getHourFixLength().setSelectionEnd(getHourFixLength().getText().length());
						getHourFixLength().requestFocus();
						keyEvent.consume();
						return;
			}	
		}
		
		// Any key not listed falls through to the two-digit check below, and digits take that
		// path.
		switch (keyEvent.getKeyCode()) {	
			case KeyEvent.VK_BACK_SPACE:
			// Returning without consuming lets the field apply the deletion normally.
			case KeyEvent.VK_DELETE: return;
			
			case KeyEvent.VK_TAB :
				// Shift+Tab leaves the panel backwards: the hour is padded, setCurrentTime fills
				// or clears all-empty fields, and a copy of the key goes to the panel's own
				// listeners.
				if (keyEvent.getModifiers() == keyEvent.SHIFT_MASK) {
					getHourFixLength().setText(addZero(getHourFixLength().getText().trim()));
					setCurrentTime();
					// The copy has the panel as its source and keeps the original modifiers, key
					// code and character. dispatchEvent delivers it to listeners registered on the
					// panel. The original is consumed so the field does not handle it too.
					KeyEvent oe =
					new KeyEvent(
						this,
						KeyEvent.KEY_PRESSED,
						0,
						keyEvent.getModifiers(),
						keyEvent.getKeyCode(),
						keyEvent.getKeyChar());
					dispatchEvent(oe);
					keyEvent.consume();	
					return;
				}
				
				// A plain Tab pads the hour, for example "7" to "07", then selects all minute text
				// and focuses the minute field so the next digits replace it.
				getHourFixLength().setText(addZero(getHourFixLength().getText().trim()));
				getMiniteFixLength().setSelectionStart(0);
				getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().length());
				getMiniteFixLength().requestFocus();
				keyEvent.consume();
				return;
						
			case KeyEvent.VK_ENTER:		
				getHourFixLength().setText(addZero(getHourFixLength().getText().trim()));
				getMiniteFixLength().setSelectionStart(0);
				getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().length());
				getMiniteFixLength().requestFocus();
				// The original Enter is consumed only when hourSubmit is false. When it is true,
				// the copy reaches panel listeners and the original is left unconsumed.
				if (hourSubmit) {
					KeyEvent oe =
					new KeyEvent(
						this,
						KeyEvent.KEY_PRESSED,
						0,
						keyEvent.getModifiers(),
						keyEvent.getKeyCode(),
						keyEvent.getKeyChar());
					dispatchEvent(oe);						
				} else
					keyEvent.consume();
				
				return;
				
			case KeyEvent.VK_LEFT :
				// Left keeps focus on the hour field and also passes a copy of Left to the panel
				// listeners. It calls setCurrentTime just as Shift+Tab does.
				getHourFixLength().setText(addZero(getHourFixLength().getText().trim()));
				setCurrentTime();
				getHourFixLength().setSelectionStart(0);
				getHourFixLength().requestFocus();
				KeyEvent oe =
					new KeyEvent(
						this,
						KeyEvent.KEY_PRESSED,
						0,
						keyEvent.getModifiers(),
						keyEvent.getKeyCode(),
						keyEvent.getKeyChar());
				dispatchEvent(oe);
				keyEvent.consume();	
				return;
		
			case KeyEvent.VK_RIGHT:
				getHourFixLength().setText(addZero(getHourFixLength().getText().trim()));
				getMiniteFixLength().setSelectionStart(0);
				getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().length());
				getMiniteFixLength().requestFocus();
				keyEvent.consume();
				return;		
				
		}
		
		// A key pressed while the hour already holds two characters moves focus to the minute
		// field and is consumed. Entry therefore advances without Tab after two digits.
		if (getHourFixLength().getText().trim().length() == 2) {
			getHourFixLength().setText(addZero(getHourFixLength().getText().trim()));
			getMiniteFixLength().setSelectionStart(0);
			getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().length());
			getMiniteFixLength().requestFocus();
			keyEvent.consume();
			return;
		}
			
	}
	public void hourFixLength_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		// Selecting all the text on click makes the next typed digits replace the old value.
		getHourFixLength().setSelectionStart(0);
		getHourFixLength().setSelectionEnd(getHourFixLength().getText().length());
		getHourFixLength().requestFocus();			
	}
	private void initConnections() throws java.lang.Exception {
		// Every field gets key, mouse and focus registrations on the same handler. If a field is
		// added without them, its keys skip validation and navigation.
		getHourFixLength().addKeyListener(ivjEventHandler);
		getMiniteFixLength().addKeyListener(ivjEventHandler);
		getSecondFixLength().addKeyListener(ivjEventHandler);
		getHourFixLength().addMouseListener(ivjEventHandler);
		getMiniteFixLength().addMouseListener(ivjEventHandler);
		getSecondFixLength().addMouseListener(ivjEventHandler);
		getHourFixLength().addFocusListener(ivjEventHandler);
		getMiniteFixLength().addFocusListener(ivjEventHandler);
		getSecondFixLength().addFocusListener(ivjEventHandler);
	}
	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("TextTimePanel");
			// A null layout makes the bounds set in the getters, and later by resize, decide where
			// every component appears.
			setLayout(null);
			setSize(148, 23);
			add(getInputText(), getInputText().getName());
			add(getHourFixLength(), getHourFixLength().getName());
			add(getDelimiter1(), getDelimiter1().getName());
			add(getMiniteFixLength(), getMiniteFixLength().getName());
			add(getDelimiter2(), getDelimiter2().getName());
			add(getSecondFixLength(), getSecondFixLength().getName());
			// Runs after the components are added, and each getter returns the same instance, so
			// the listeners are attached to the fields actually shown.
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Return the DefaultTime property value.
	 * @return boolean
	 */
	public boolean isDefaultTime() {
		return defaultTime;
	}
	/**
	 * Return the HourSubmit property value.
	 * @return boolean
	 */
	public boolean isHourSubmit() {
		return hourSubmit;
	}
	/**
	 * Return the MiniteSubmit property value.
	 * @return boolean
	 */
	public boolean isMiniteSubmit() {
		return miniteSubmit;
	}
	/**
	 * Return the SecondSubmit property value.
	 * @return boolean
	 */
	public boolean isSecondSubmit() {
		return secondSubmit;
	}
	/**
	 * Return the ValueTime property value.
	 * @return boolean
	 */
	public boolean isValueTime() {
		return valueTime;
	}
	/**
	 * Shows the panel in a standalone frame.
	 * @param args java.lang.String[]
	 */
	public static void main(String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			TextTimePanel aTextTimePanel;
			aTextTimePanel = new TextTimePanel();
			frame.add("Center", aTextTimePanel);
			frame.setSize(aTextTimePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// The insets are read after show; the frame is then grown by them so that the panel's
			// own 148x23 size fits inside the frame borders.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}
	public void miniteFixLength_FocusLost(java.awt.event.FocusEvent focusEvent) {
		getMiniteFixLength().setSelectionStart(0);
		getMiniteFixLength().setSelectionEnd(0);	
	}
	/**
	 * Validates the minute field and moves focus between the fields.
	 */
	public void miniteFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Same caret step as the hour field: with nothing selected, the selection start moves to
		// the end of the trimmed text.
		if (getMiniteFixLength().getSelectionStart() == getMiniteFixLength().getSelectionEnd())
			getMiniteFixLength().setSelectionStart(
				getMiniteFixLength().getText().trim().length());
		
		// Minutes accept 0 to 59. A value such as "75" blocks every key except Delete and
		// Backspace and selects the text so it can be erased.
		if (getMiniteFixLength().getText().trim().length() != 0 
				&& (Integer.parseInt(getMiniteFixLength().getText().trim()) < 0 
					|| Integer.parseInt(getMiniteFixLength().getText().trim()) >= 60)) {
						
			if (keyEvent.getKeyCode() != KeyEvent.VK_DELETE && keyEvent.getKeyCode() != KeyEvent.VK_BACK_SPACE)
				keyEvent.consume();
								
			getMiniteFixLength().setSelectionStart(0);
			getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().trim().length());			
			return;
		}
		
		// Same required-field rule as the hour field, applied to the minute field when valueTime
		// is set.
		if(valueTime) {			
			if (getMiniteFixLength().getText().trim().length() == 0 && 
				keyEvent.getKeyCode() != keyEvent.VK_LEFT && 
					!(keyEvent.getModifiers() == keyEvent.SHIFT_MASK && keyEvent.getKeyCode() == keyEvent.VK_TAB)) {
						getMiniteFixLength().setSelectionStart(0);
						getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().length());
						getMiniteFixLength().requestFocus();
						keyEvent.consume();
						return;
			}	
		}
		
		switch (keyEvent.getKeyCode()) {	
			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_DELETE: return;
						
			case KeyEvent.VK_TAB :
				// Shift+Tab and Left both return to the hour field with its text selected. Unlike
				// the hour field, nothing is re-sent to the panel from here.
				if (keyEvent.getModifiers() == keyEvent.SHIFT_MASK) {
					getMiniteFixLength().setText(addZero(getMiniteFixLength().getText().trim()));
					getHourFixLength().setSelectionStart(0);
					getHourFixLength().setSelectionEnd(getHourFixLength().getText().length());
					getHourFixLength().requestFocus();
					keyEvent.consume();
					return;
				}
				
				// Tab, Right and Enter all pad the minute and move to the second field with its
				// text selected.
				getMiniteFixLength().setText(addZero(getMiniteFixLength().getText().trim()));
				getSecondFixLength().setSelectionStart(0);
				getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
				getSecondFixLength().requestFocus();
				keyEvent.consume();
				return;
						
			case KeyEvent.VK_ENTER:		
				getMiniteFixLength().setText(addZero(getMiniteFixLength().getText().trim()));
				getSecondFixLength().setSelectionStart(0);
				getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
				getSecondFixLength().requestFocus();
				// With miniteSubmit true, Enter both moves focus to the seconds field and notifies
				// the panel listeners. The original is then left unconsumed.
				if (miniteSubmit) {
					KeyEvent oe =
					new KeyEvent(
						this,
						KeyEvent.KEY_PRESSED,
						0,
						keyEvent.getModifiers(),
						keyEvent.getKeyCode(),
						keyEvent.getKeyChar());
					dispatchEvent(oe);						
				} else
					keyEvent.consume();
				
				return;
				
			case KeyEvent.VK_LEFT :
				getMiniteFixLength().setText(addZero(getMiniteFixLength().getText().trim()));
				getHourFixLength().setSelectionStart(0);
				getHourFixLength().setSelectionEnd(getHourFixLength().getText().length());
				getHourFixLength().requestFocus();
				keyEvent.consume();
				return;		
		
			case KeyEvent.VK_RIGHT:
				getMiniteFixLength().setText(addZero(getMiniteFixLength().getText().trim()));
				getSecondFixLength().setSelectionStart(0);
				getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
				getSecondFixLength().requestFocus();
				keyEvent.consume();
				return;				
		}
		
		// As in the hour field, a key arriving when two characters are already present moves focus
		// on, here to the second field, and is consumed.
		if (getMiniteFixLength().getText().trim().length() == 2) {
			getMiniteFixLength().setText(addZero(getMiniteFixLength().getText().trim()));			
			getSecondFixLength().setSelectionStart(0);
			getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
			getSecondFixLength().requestFocus();
			keyEvent.consume();
			return;
		}			
	}
	public void miniteFixLength_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		getMiniteFixLength().setSelectionStart(0);
		getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().length());
		getMiniteFixLength().requestFocus();			
	}
	@Override
	public void requestFocus() {
		// Focus goes to the hour field with its text selected rather than to the panel itself, so
		// callers land ready to type.
		getHourFixLength().setSelectionStart(0);
		getHourFixLength().setSelectionEnd(getHourFixLength().getText().length());
		getHourFixLength().requestFocus();
	}
	public void requestFocusSec() {
		// Same as requestFocus but for the second field, for callers that need to reopen entry at
		// the seconds.
		getSecondFixLength().setSelectionStart(0);
		getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
		getSecondFixLength().requestFocus();
	}
	/**
	 * Lays the label and the fields out in a row and fits the panel width to them.
	 */
	public void resize() {		
		getInputText().setLocation(0, 0);

		// For example, with the label 66 wide and the default 23-wide fields and 3-wide
		// delimiters: hour at 86, first colon at 111, minute at 116, second colon at 141, second
		// field at 146, total width 169.
		int width = getInputText().getSize().width + 20;
		getHourFixLength().setLocation(width, 0);
		width = width + getHourFixLength().getSize().width + 2;
		
		getDelimiter1().setLocation(width, 0);
		width = width + getDelimiter1().getSize().width + 2;
		
		getMiniteFixLength().setLocation(width, 0);
		width = width + getMiniteFixLength().getSize().width + 2;
		
		getDelimiter2().setLocation(width, 0);
		width = width + getDelimiter2().getSize().width + 2;
		
		getSecondFixLength().setLocation(width, 0);
		width = width + getSecondFixLength().getSize().width;
		
		// Only the width changes; the height stays as it was, 23 after initialize.
		setSize(width, getSize().height);
		
	}
	public void secondFixLength_FocusLost(java.awt.event.FocusEvent focusEvent) {
		// Collapses the selection so no highlighted seconds remain after focus leaves.
		getSecondFixLength().setSelectionStart(0);
		getSecondFixLength().setSelectionEnd(0);	
	}
	/**
	 * Validates the second field and moves focus between the fields.
	 */
	public void secondFixLength_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Seconds use the same caret step, then the 0-59 range check below.
		if (getSecondFixLength().getSelectionStart() == getSecondFixLength().getSelectionEnd())
			getSecondFixLength().setSelectionStart(
				getSecondFixLength().getText().trim().length());
		
		// Like the minute field, "60" or more blocks every key except Delete and Backspace.
		// Non-digit text makes parseInt throw.
		if (getSecondFixLength().getText().trim().length() != 0 
				&& (Integer.parseInt(getSecondFixLength().getText().trim()) < 0 
					|| Integer.parseInt(getSecondFixLength().getText().trim()) >= 60)) {
						
			if (keyEvent.getKeyCode() != KeyEvent.VK_DELETE && keyEvent.getKeyCode() != KeyEvent.VK_BACK_SPACE)
				keyEvent.consume();
								
			getSecondFixLength().setSelectionStart(0);
			getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().trim().length());			
			return;
		}
			
		// With valueTime set, an empty second field keeps focus for every key except Left and
		// Shift+Tab.
		if(valueTime) {			
			if (getSecondFixLength().getText().trim().length() == 0 && 
				keyEvent.getKeyCode() != keyEvent.VK_LEFT && 
					!(keyEvent.getModifiers() == keyEvent.SHIFT_MASK && keyEvent.getKeyCode() == keyEvent.VK_TAB)) {
						getSecondFixLength().setSelectionStart(0);
						getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
						getSecondFixLength().requestFocus();
						keyEvent.consume();
						return;
			}	
		}
		
		switch (keyEvent.getKeyCode()) {	
			case KeyEvent.VK_BACK_SPACE:
			case KeyEvent.VK_DELETE: return;
						
			case KeyEvent.VK_TAB :
				// Shift+Tab pads the seconds and goes back to the minute field. This path does not
				// call setCurrentTime.
				if (keyEvent.getModifiers() == keyEvent.SHIFT_MASK) {
					getSecondFixLength().setText(addZero(getSecondFixLength().getText().trim()));
					getMiniteFixLength().setSelectionStart(0);
					getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().trim().length());
					getMiniteFixLength().requestFocus();
					keyEvent.consume();
					return;
				}
				
				// Tab leaves the panel forwards: the seconds are padded, setCurrentTime fills or
				// clears all-empty fields, and a copy of Tab goes to the panel listeners.
				getSecondFixLength().setText(addZero(getSecondFixLength().getText().trim()));
				setCurrentTime();
				keyEvent.consume();
				// Consuming the original earlier does not affect this copy, which is a separate
				// event object.
				KeyEvent oe =
				new KeyEvent(
					this,
					KeyEvent.KEY_PRESSED,
					0,
					keyEvent.getModifiers(),
					keyEvent.getKeyCode(),
					keyEvent.getKeyChar());
				dispatchEvent(oe);
				return;
						
			case KeyEvent.VK_ENTER:		
				getSecondFixLength().setText(addZero(getSecondFixLength().getText().trim()));
				// Enter and Right keep focus in the second field with the caret after the text, so
				// the whole time stays visible once entry is complete.
				setCurrentTime();
				getSecondFixLength().setSelectionStart(getSecondFixLength().getText().trim().length());
				getSecondFixLength().requestFocus();
				// The original Enter is consumed only when secondSubmit is false; otherwise panel
				// listeners get the copy and the original stays unconsumed.
				if (secondSubmit) {
					KeyEvent oex =
					new KeyEvent(
						this,
						KeyEvent.KEY_PRESSED,
						0,
						keyEvent.getModifiers(),
						keyEvent.getKeyCode(),
						keyEvent.getKeyChar());
					dispatchEvent(oex);						
				} else
					keyEvent.consume();
				
			
				return;
				
			case KeyEvent.VK_LEFT :
				getSecondFixLength().setText(addZero(getSecondFixLength().getText().trim()));
				getMiniteFixLength().setSelectionStart(0);
				getMiniteFixLength().setSelectionEnd(getMiniteFixLength().getText().trim().length());
				getMiniteFixLength().requestFocus();
				keyEvent.consume();
				return;		
		
			case KeyEvent.VK_RIGHT:
				getSecondFixLength().setText(addZero(getSecondFixLength().getText().trim()));
				// Right works like a final Tab, except that focus stays in the second field; the
				// copy tells panel listeners that entry moved past the last field.
				setCurrentTime();
				getSecondFixLength().setSelectionStart(getSecondFixLength().getText().trim().length());
				getSecondFixLength().requestFocus();
				KeyEvent oe1 =
				new KeyEvent(
					this,
					KeyEvent.KEY_PRESSED,
					0,
					keyEvent.getModifiers(),
					keyEvent.getKeyCode(),
					keyEvent.getKeyChar());
				dispatchEvent(oe1);
				keyEvent.consume();
				return;				
		}
	
		// Unlike the other fields, a key arriving with two characters already present keeps focus
		// here, selects the seconds and passes a copy of that key to the panel.
		if (getSecondFixLength().getText().trim().length() == 2) {
			getSecondFixLength().setText(addZero(getSecondFixLength().getText().trim()));			
			getSecondFixLength().setSelectionStart(0);
			getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
			getSecondFixLength().requestFocus();
			KeyEvent oe2 =
			new KeyEvent(
				this,
				KeyEvent.KEY_PRESSED,
				0,
				keyEvent.getModifiers(),
				keyEvent.getKeyCode(),
				keyEvent.getKeyChar());
			dispatchEvent(oe2);
			keyEvent.consume();
			return;
		}
	}
	public void secondFixLength_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		getSecondFixLength().setSelectionStart(0);
		getSecondFixLength().setSelectionEnd(getSecondFixLength().getText().length());
		getSecondFixLength().requestFocus();			
	}
	@Override
	public void setBackground(Color color) {
		// The colon delimiters are not recoloured here, so they keep their own background.
		super.setBackground(color);
		getInputText().setBackground(color);
		getHourFixLength().setBackground(color);
		getMiniteFixLength().setBackground(color);
		getSecondFixLength().setBackground(color);
	}
	/**
	 * When all fields are empty or zero, fills them with the current time if a default
	 * time is set, otherwise clears them.
	 */
	public void setCurrentTime() {		
		// Reads the time first, even when the fields are not empty and the value goes unused.
		String curtime = setCurTime();
			
		// The fields are compared untrimmed and must be exactly "" or "00", so " 0" or "0" counts
		// as a value and stops the fill. Any non-matching field leaves all three unchanged.
		if ((getHourFixLength().getText().equalsIgnoreCase("00") || getHourFixLength().getText().equalsIgnoreCase(""))
			&& (getMiniteFixLength().getText().equalsIgnoreCase("00") || getMiniteFixLength().getText().equalsIgnoreCase(""))
				&& (getSecondFixLength().getText().equalsIgnoreCase("00") || getSecondFixLength().getText().equalsIgnoreCase(""))) {
					
			// With defaultTime, "093015" sets the fields to "09", "30" and "15"; without it, a
			// 00:00:00 entry is blanked.
			if (isDefaultTime()) {
				getHourFixLength().setText(curtime.substring(0,2));
				getMiniteFixLength().setText(curtime.substring(2,4));	
				getSecondFixLength().setText(curtime.substring(4,6));
			} else {
				getHourFixLength().setText("");
				getMiniteFixLength().setText("");	
				getSecondFixLength().setText("");	
			}
		}
		
	}
	/**
	 * Reads the applet's current time and stores it as HHmmss, or "000000" when
	 * it is not six characters long.
	 * @return String
	 */
	private String setCurTime() {
		
		String curhour;
		String curmin;
		String cursec;
		String timeNow;
		String zero = "00";
		
		// Comes to 6, the length of an HHmmss string.
		int lengthZero = zero.length() + zero.length() + zero.length();
		
		Calendar cal = Calendar.getInstance();
		// The time comes from MainApplet.getTimeCurrent through KnFormat.getString; the Calendar
		// above plays no part in the result.
		timeNow = KnFormat.getString(fws.ifisd.applet.MainApplet.getTimeCurrent());
			
		// Only a six-character value is split. For example, "093015" gives "09", "30" and "15",
		// while a five-character "93015" gives "000000".
		if (timeNow.length() == lengthZero){

			curhour = timeNow.substring(0, 2);
			if (zero.length() - curhour.length() > 0)
				curhour = zero.substring(curhour.length()) + curhour;

			curmin = timeNow.substring(2, 4);
			if (zero.length() - curmin.length() > 0)
				curmin = zero.substring(curmin.length()) + curmin;

			cursec = timeNow.substring(4, 6);
			if (zero.length() - cursec.length() > 0)
				cursec = zero.substring(cursec.length()) + cursec;
			
			// Storing the result in currentTime is the only state this method changes.
			currentTime = curhour + curmin + cursec;
		} else 
			currentTime = zero + zero + zero;
		
		
		return currentTime;
	}
	/**
	 * Sets the DefaultTime property (boolean) value.
	 * @param newDefaultTime The new value for the property.
	 * @see #isDefaultTime
	 */
	public void setDefaultTime(boolean newDefaultTime) {
		defaultTime = newDefaultTime;
	}
	/**
	 * Sets the label text, sizes the label to fit it and re-lays out the fields.
	 */
	public void setDisplayText(String newDisplayText) {
		// A null label text is ignored and leaves both the label and the layout unchanged.
		if (newDisplayText == null) {
			return;
		}
		// A label without a font gets the hour field's font, so the width measured below uses the
		// font that will be drawn.
		if (getInputText().getFont() == null) 
			getInputText().setFont(getHourFixLength().getFont());
		
		getInputText().setText(newDisplayText);

		// The label is sized to the width StringUtils.getWidthInPixel returns for this text and
		// font. Its height is kept.
		int width = 
		StringUtils.getWidthInPixel(getInputText(), getInputText().getFont(), newDisplayText);
		getInputText().setSize(width, getInputText().getSize().height);
			
		// Needed because the fields are placed after the label; without it, a wider label would
		// overlap the hour field.
		resize();
	}
	@Override
	public void setForeground(Color color) {
		super.setForeground(color);
		getInputText().setForeground(color);
		getHourFixLength().setForeground(color);
		getMiniteFixLength().setForeground(color);
		getSecondFixLength().setForeground(color);
	}
	/**
	 * Sets the HourSubmit property (boolean) value.
	 * @param newHourSubmit The new value for the property.
	 * @see #isHourSubmit
	 */
	public void setHourSubmit(boolean newHourSubmit) {
		hourSubmit = newHourSubmit;
	}
	/**
	 * Recolours only the three fields. The caption uses setLabelBackground, and setBackground does
	 * both.
	 */
	public void setInputBackground(Color color) {
		getHourFixLength().setBackground(color);
		getMiniteFixLength().setBackground(color);
		getSecondFixLength().setBackground(color);
	}
	public void setInputForeground(Color color) {
		getHourFixLength().setForeground(color);
		getMiniteFixLength().setForeground(color);
		getSecondFixLength().setForeground(color);
	}
	public void setLabelBackground(Color color) {
		getInputText().setBackground(color);
	}
	public void setLabelForeground(Color color) {
		getInputText().setForeground(color);
	}
	/**
	 * Sets the MiniteSubmit property (boolean) value.
	 * @param newMiniteSubmit The new value for the property.
	 * @see #isMiniteSubmit
	 */
	public void setMiniteSubmit(boolean newMiniteSubmit) {
		miniteSubmit = newMiniteSubmit;
	}
	/**
	 * Sets the SecondSubmit property (boolean) value.
	 * @param newSecondSubmit The new value for the property.
	 * @see #isSecondSubmit
	 */
	public void setSecondSubmit(boolean newSecondSubmit) {
		secondSubmit = newSecondSubmit;
	}
	/**
	 * Sets the ValueTime property (boolean) value.
	 * @param newValueTime The new value for the property.
	 * @see #isValueTime
	 */
	public void setValueTime(boolean newValueTime) {
		// Takes effect on the next key press; fields that are already empty are not checked when
		// it is set.
		valueTime = newValueTime;
	}
}
