/*
 * An AWT panel that hosts one lazily built TextHistory field for typing an account. Key presses
 * and releases on that field reach textHistory_KeyPressed and textHistory_KeyReleased through
 * EventHandler. On Enter or Right arrow, the typed text is replaced by its hotkey account or by
 * the padded form, stored in the field's history list, checked against the BaseOrderScreen, and
 * removed from the list again if it is invalid. Each event is then re-issued with this panel as
 * its source. Most setters both store a public field and push the value into the inner field.
 */
package fws.ifisd.base.screen.component;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.utils.OrderControlFunction;

public class TextAccount extends java.awt.Panel {
	/**
	 * Created on first use by getTextHistory; every access goes through that getter, so it is
	 * never read here while null.
	 */
	private fs.ifisd.awt.TextHistory textHistory = null;
	EventHandler eventHandler = new EventHandler();
	/**
	 * The default of 10 is only stored here; the inner field receives a length only when setLenght
	 * is called.
	 */
	public int lenght = 10;
	public java.awt.Font listFont;
	public java.awt.Color listColor;
	/**
	 * The -1 defaults are copied into the inner field by setParent as well as by the setters.
	 */
	public int listPosX = -1;
	public int listPosY = -1;
	public boolean listEnable;
	/**
	 * Holds the last result of checkValidAccount and is read by isValidAccount. It stays false
	 * until a check runs with a screen set.
	 */
	private boolean valid;
	/**
	 * Stays null until setBaseOrderScreen is called; while it is null every account check gives
	 * false.
	 */
	BaseOrderScreen baseOrdSc;
	/**
	 * Holds the last value passed to setText or setShowText. getText reads the live field instead,
	 * so after typing the two can differ.
	 */
	public String text;
	/**
	 * Both selection fields keep the last values set through the setters, not the field's live
	 * selection.
	 */
	public int selectionStart;
	public int selectionEnd;

	private boolean notShowInvalidAccDlg;

	/**
	 * Compares each event's source with the inner field, so it forwards only that field's presses
	 * and releases; typed events are dropped.
	 */
	class EventHandler implements java.awt.event.KeyListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == TextAccount.this.getTextHistory())
				handleTextHistoryKeyPressed(e);
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
			if (e.getSource() == TextAccount.this.getTextHistory())
				handleTextHistoryKeyReleased(e);
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};
	}

	/**
	 * Only this constructor builds the layout and registers the key listener.
	 */
	public TextAccount() {
		super();
		initialize();
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public TextAccount(java.awt.LayoutManager layout) {
		// Skips initialize, so the inner field is neither added to the panel nor listened to; it
		// is still created lazily when a getter needs it.
		super(layout);
	}

	/**
	 * Looks up the account assigned to the given hotkey.
	 * 
	 * @param hotKey
	 *            java.lang.String
	 */
	public String checkAccountHotkey(String hotKey) {
		// textHistory_KeyPressed treats a null result as "no hotkey matched".
		return OrderControlFunction.findInHotKey(hotKey, 2);
	}

	/**
	 * @param acc
	 *            java.lang.String
	 */
	private boolean checkValidAccount(String acc) {
		// With no screen this gives false without asking anything. Otherwise, when the panel flag
		// is set, the current user's flag is set to true before the screen decides. This method
		// only ever sets the user flag to true, never back to false.
		if (baseOrdSc == null)
			valid = false;
		else {
			if(isNotShowInvalidAccDlg())
			{
				((TraderUser)MsgManager.getInstance().getCurrentUser()).setNotShowInvalidAccDlg(true);
			}
			valid = baseOrdSc.checkValidAccount(acc);
		}
		return valid;
	}

	/**
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void handleTextHistoryKeyPressed(java.awt.event.KeyEvent arg1) {
		// Any throwable is passed to handleException, which does nothing. A failure therefore also
		// skips the re-dispatch at the end of textHistory_KeyPressed.
		try {
			textHistory_KeyPressed(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void handleTextHistoryKeyReleased(java.awt.event.KeyEvent arg1) {
		try {
			textHistory_KeyReleased(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Return the lenght property value.
	 * 
	 * @return int
	 */
	public int getLenght() {
		return lenght;
	}

	/**
	 * Return the listColor property value.
	 * 
	 * @return java.awt.Color
	 */
	public java.awt.Color getListColor() {
		return listColor;
	}

	/**
	 * Return the listFont property value.
	 * 
	 * @return java.awt.Font
	 */
	public java.awt.Font getListFont() {
		return listFont;
	}

	/**
	 * Return the listPosX property value.
	 * 
	 * @return int
	 */
	public int getListPosX() {
		return listPosX;
	}

	/**
	 * Return the listPosY property value.
	 * 
	 * @return int
	 */
	public int getListPosY() {
		return listPosY;
	}

	/**
	 * @return int
	 */
	public int getSelectionEnd() {
		return selectionEnd;
	}

	/**
	 * @return int
	 */
	public int getSelectionStart() {
		return selectionStart;
	}

	/**
	 * @return java.lang.String
	 */
	public java.lang.String getText() {
		// Returns the field's live text untrimmed, not the text field.
		return getTextHistory().getText();
	}

	/**
	 * Return the textHistory property value.
	 * 
	 * @return fs.ifisd.awt.TextHistory
	 */
	private fs.ifisd.awt.TextHistory getTextHistory() {
		// textHistory is assigned before it is configured. If a setter below throws, the partly
		// configured field is kept and is never rebuilt.
		if (textHistory == null) {
			try {
				textHistory = new fs.ifisd.awt.TextHistory();
				textHistory.setName("textHistory");
				textHistory.setLowerCase_key(true);
				textHistory.setSlash_text(true);
				textHistory.setListEnable(true);
				textHistory.setSharp_text(true);
				textHistory.setLeft_parenthesis_key(true);
				textHistory.setSemicolon_text(true);
				textHistory.setNumber_key(true);
				textHistory.setAdd_key(true);
				textHistory.setSlash_key(true);
				// These 90 by 20 bounds are only a start; resize later stretches the field to the
				// panel's size.
				textHistory.setBounds(0, 0, 90, 20);
				textHistory.setExclamation_text(true);
				textHistory.setQuestionMark_key(true);
				textHistory.setStar_text(true);
				textHistory.setQuestionMark_text(true);
				textHistory.setSpace_key(true);
				textHistory.setDollar_text(true);
				textHistory.setAt_sign_key(true);
				textHistory.setMultiply_key(true);
				textHistory.setDollar_key(true);
				textHistory.setAmpersand_text(true);
				textHistory.setUpperCase_text(true);
				textHistory.setRight_parenthesis_text(true);
				textHistory.setEquals_key(true);
				textHistory.setNumber_text(true);
				textHistory.setSpace_text(true);
				textHistory.setEquals_text(true);
				textHistory.setShowListWhenMouseClick(true);
				textHistory.setSharp_key(true);
				textHistory.setClose_bracker_key(true);
				textHistory.setMinus_text(true);
				textHistory.setUnderscore_text(true);
				textHistory.setOpen_bracker_key(true);
				textHistory.setUpperCase_key(true);
				textHistory.setOther_key(true);
				textHistory.setLess_than_text(true);
				textHistory.setDouble_quote_key(true);
				textHistory.setPercent_key(true);
				textHistory.setBrace_left_key(true);
				textHistory.setColon_key(true);
				textHistory.setPipe_text(true);
				textHistory.setAutoUpperCase(false);
				textHistory.setOpen_bracker_text(true);
				textHistory.setExclamation_key(true);
				textHistory.setLess_than_key(true);
				textHistory.setMultiply_text(true);
				textHistory.setDecimal_key(true);
				textHistory.setAdd_text(true);
				textHistory.setAmpersand_key(true);
				textHistory.setBack_slash_key(true);
				textHistory.setColon_text(true);
				textHistory.setSubtract_key(true);
				textHistory.setQuote_text(true);
				textHistory.setHat_text(true);
				textHistory.setRight_parenthesis_key(true);
				textHistory.setPipe_key(true);
				textHistory.setClose_bracker_text(true);
				textHistory.setBrace_right_key(true);
				textHistory.setMore_than_text(true);
				textHistory.setPlus_key(true);
				textHistory.setPopUpEnable(true);
				textHistory.setDivide_key(true);
				textHistory.setSubtract_text(true);
				textHistory.setFreeText(true);
				textHistory.setMore_than_key(true);
				textHistory.setPercent_text(true);
				textHistory.setStar_key(true);
				textHistory.setBrace_right_text(true);
				textHistory.setDivide_text(true);
				textHistory.setBrace_left_text(true);
				textHistory.setDot_key(true);
				textHistory.setMinus_key(true);
				textHistory.setDot_text(true);
				textHistory.setSemicolon_key(true);
				textHistory.setDouble_quote_text(true);
				textHistory.setLowerCase_text(true);
				textHistory.setDecimal_text(true);
				textHistory.setOther_text(true);
				textHistory.setLeft_parenthesis_text(true);
				textHistory.setPlus_text(true);
				textHistory.setQuote_key(true);
				textHistory.setBack_slash_text(true);
				textHistory.setUnderscore_key(true);
				textHistory.setAt_sign_text(true);
				textHistory.setHat_key(true);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return textHistory;
	}

	/**
	 * Exceptions are ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		// Must run after the field exists; initialize calls it after adding the field.
		getTextHistory().addKeyListener(eventHandler);
	}

	/**
	 * Initializes the class.
	 */
	private void initialize() {
		try {
			setName("TextAccount");
			// With a null layout the field keeps the size that resize gives it instead of being
			// laid out.
			setLayout(null);
			setSize(199, 112);
			add(getTextHistory(), getTextHistory().getName());
			initConnections();
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		// Runs outside the try, so the field still fills the 199 by 112 panel even if adding or
		// wiring failed.
		resize();
	}

	/**
	 * Return the listEnable property value.
	 * 
	 * @return boolean
	 */
	public boolean isListEnable() {
		return listEnable;
	}

	/**
	 * @return boolean
	 */
	public boolean isListVisible() {
		return getTextHistory().isListVisible();
	}

	public boolean isNotShowInvalidAccDlg() {
		return notShowInvalidAccDlg;
	}

	public boolean isValidAccount() {
		return valid;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a frame; closing the window exits the JVM.
		try {
			/* Create the frame. */
			java.awt.Frame frame = new java.awt.Frame();
			TextAccount aTextAccount;
			aTextAccount = new TextAccount();
			frame.add("Center", aTextAccount);
			frame.setSize(aTextAccount.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});

			// The frame is shown first so its insets are known. The frame is then grown by them so
			// the content area keeps the panel's size; for example, insets of 23 top and 4
			// elsewhere turn 199 by 112 into 207 by 139.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
			frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Sends focus to the inner field rather than to the panel.
	 */
	public void requestFocus() {
		getTextHistory().requestFocus();
	}

	/**
	 * Copies the panel's current size onto the field; call it again after resizing the panel, or
	 * the field keeps its old size.
	 */
	public void resize() {
		getTextHistory().setSize(getSize().width, getSize().height);
	}

	/**
	 * @param newBaseOrdSc
	 *            BaseOrderScreen
	 */
	public void setBaseOrderScreen(BaseOrderScreen newBaseOrdSc) {
		baseOrdSc = newBaseOrdSc;
	}

	/**
	 * Set the lenght to a new value.
	 * 
	 * @param newLenght
	 *            int
	 */
	public void setLenght(int newLenght) {
		lenght = newLenght;
		getTextHistory().setLength(lenght);
	}

	/**
	 * Set the listColor to a new value.
	 * 
	 * @param newListColor
	 *            java.awt.Color
	 */
	public void setListColor(java.awt.Color newListColor) {
		listColor = newListColor;
		getTextHistory().setListColor(listColor);
	}

	/**
	 * Set the listEnable to a new value.
	 * 
	 * @param newListEnable
	 *            boolean
	 */
	public void setListEnable(boolean newListEnable) {
		listEnable = newListEnable;
		getTextHistory().setListEnable(listEnable);
	}

	/**
	 * Set the listFont to a new value.
	 * 
	 * @param newListFont
	 *            java.awt.Font
	 */
	public void setListFont(java.awt.Font newListFont) {
		listFont = newListFont;
		getTextHistory().setListFont(listFont);
	}

	/**
	 * Set the listPosX to a new value.
	 * 
	 * @param newListPosX
	 *            int
	 */
	public void setListPosX(int newListPosX) {
		listPosX = newListPosX;
		getTextHistory().setListPosX(listPosX);
	}

	/**
	 * Set the listPosY to a new value.
	 * 
	 * @param newListPosY
	 *            int
	 */
	public void setListPosY(int newListPosY) {
		listPosY = newListPosY;
		getTextHistory().setListPosY(listPosY);
	}

	/**
	 * @param newListVisible
	 *            boolean
	 */
	public void setListVisible(boolean newListVisible) {
		getTextHistory().setListVisible(newListVisible);
	}

	/**
	 * @param newNotShowInvalidAccDlg
	 */
	public void setNotShowInvalidAccDlg(boolean newNotShowInvalidAccDlg) {
		notShowInvalidAccDlg = newNotShowInvalidAccDlg;
	}

	/**
	 * @param newParent
	 *            java.awt.Container
	 */
	public void setParent(java.awt.Container newParent) {
		// The parent is set first, then the list position and size, and setListLocation runs last
		// so it uses the values just pushed.
		getTextHistory().setParent(newParent);
		getTextHistory().setListPosX(getListPosX());
		getTextHistory().setListPosY(getListPosY());
		resize();
		getTextHistory().setListLocation();
	}

	/**
	 * @param newSelectionEnd
	 *            int
	 */
	public void setSelectionEnd(int newSelectionEnd) {
		selectionEnd = newSelectionEnd;
		getTextHistory().setSelectionEnd(selectionEnd);
	}

	/**
	 * @param newSelectionStart
	 *            int
	 */
	public void setSelectionStart(int newSelectionStart) {
		selectionStart = newSelectionStart;
		getTextHistory().setSelectionStart(selectionStart);
	}

	/**
	 * Sets the text without validating the account.
	 * 
	 * @param newText
	 *            java.lang.String
	 */
	public void setShowText(java.lang.String newText) {
		// Leaves valid unchanged, unlike setText.
		text = newText;
		getTextHistory().setText(newText);
	}

	/**
	 * @param newText
	 *            java.lang.String
	 */
	public void setText(java.lang.String newText) {
		// Checks the account before the text is shown, so isValidAccount matches newText right
		// after this call.
		text = newText;
		valid = checkValidAccount(newText);
		getTextHistory().setText(newText);
	}

	/**
	 * For example, if the user types " ab " and no hotkey matches, "ab" is dropped from the
	 * history, padded by accountPadding, shown, and added back. If a hotkey matches, the typed
	 * code is dropped from the history and the hotkey's account is added and set. In both cases
	 * the result is checked again below.
	 */
	public void textHistory_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// hotkey account
		switch (keyEvent.getKeyCode()) {
			case java.awt.event.KeyEvent.VK_ENTER :
			case java.awt.event.KeyEvent.VK_RIGHT :
				String hk =
				checkAccountHotkey(getTextHistory().getText().trim());
				if (hk != null) {
					// Removes the raw hotkey code so only the resolved account stays in the
					// history.
					getTextHistory().removeTextfromList(
					getTextHistory().getText().trim());
					getTextHistory().addNewTextToList(hk);
					setText(hk);
				} else {
					getTextHistory().removeTextfromList(
					getTextHistory().getText().trim());
					String text =
					OrderControlFunction.accountPadding(
					getTextHistory().getText().trim());
					getTextHistory().setText(text);
					getTextHistory().addNewTextToList(text);
				}
				// Checks the trimmed text, whichever branch produced it. An invalid account is
				// taken back out of the history list so it is not offered again.
				valid = checkValidAccount(getTextHistory().getText().trim());
				if(!isValidAccount())
					getTextHistory().removeTextfromList(
					getTextHistory().getText().trim());
				break;
			default :
				break;
		}
		// Runs for every key, not only Enter and Right. It re-issues the press with this panel as
		// source and the current time, so listeners on the panel see keys typed in the inner
		// field.
		java.awt.event.KeyEvent e = new java.awt.event.KeyEvent(this,
		java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
		keyEvent.getModifiers(), keyEvent.getKeyCode());
		processKeyEvent(e);
	}

	public void textHistory_KeyReleased(java.awt.event.KeyEvent keyEvent) {
		// Forwards every release the same way, with the original modifiers and key code.
		java.awt.event.KeyEvent e = new java.awt.event.KeyEvent(this,
		java.awt.event.KeyEvent.KEY_RELEASED, System.currentTimeMillis(),
		keyEvent.getModifiers(), keyEvent.getKeyCode());
		processKeyEvent(e);
	}

}
