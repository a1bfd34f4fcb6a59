/*
 * Shows a single ten-character date text field inside a panel and keeps its text in day/month/year
 * form with slashes while the user types, tracking whether the text is a valid date. Key presses
 * and releases on the inner field reach an inner listener, which routes them through connEtoC1 and
 * connEtoC2 to textPanel_KeyPressed and textPanel_KeyReleased. Each of those handlers then
 * re-sends the key code as a new event whose source is this panel, so listeners on the panel see
 * it. The release handler reinserts slashes after the second and fourth digits and keeps the caret
 * after the same digit. Enter and arrow presses expand a two-digit year, validate the date and,
 * unless old dates are allowed, reject dates before currentDate, using static helpers that also
 * work without a panel.
 */
package fs.ifisd.awt;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;

public class TextDate extends Panel {
	private static final int DATE_LENGTH = 10;
	/**
	 * Written by both key handlers: on release it reflects only the dd/MM/yyyy check, while on
	 * Enter or arrow presses it also covers year expansion and the old-date check.
	 */
	private boolean validDate;

	public boolean isValidDate() {
		return validDate;
	}

	public void setValidDate(boolean newValidDate) {
		validDate = newValidDate;
	}

	/**
	 * Created lazily by gettextPanel, and every access goes through that getter.
	 */
	private Text ivjtextPanel = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private String text = "";
	/**
	 * Last text written back by the release handler; an unchanged text skips reformatting and
	 * caret adjustment.
	 */
	private String old_text = "";
	private boolean disablePgUpPgDn;

	/**
	 * Forwards only events whose source is the inner text field; typed events are ignored.
	 */
	class IvjEventHandler implements KeyListener {

		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == TextDate.this.gettextPanel())
				connEtoC1(e);
		}

		@Override
		public void keyReleased(KeyEvent e) {
			if (e.getSource() == TextDate.this.gettextPanel())
				connEtoC2(e);
		}

		@Override
		public void keyTyped(KeyEvent e) {
		}
	}

	private Font font;
	/**
	 * Zero leaves two-digit years as they are; otherwise its decimal digits are prefixed to a
	 * two-digit year, so 20 turns "24" into "2024".
	 */
	private int twoDecimalStandardFullYear = 0;
	/**
	 * Stored after passing through convertToDateFormat with the prefix in effect when it was set.
	 */
	private String currentDate;
	private boolean canKeyOldDate;

	public TextDate() {
		super();
		initialize();
	}

	/**
	 * Unlike the no-argument constructor, this one does not call initialize, so no text field is
	 * added and no key listener is registered.
	 */
	public TextDate(LayoutManager arg1) {
		super(arg1);
	}

	/*
	 * Returns false if date lies before cur_date.
	 */
	public static boolean checkNotOldDate(String date, String cur_date) {

		// Strips every slash, then reinserts one after the second and fourth characters, so
		// "011224" and "01/12/24" both become "01/12/24".
		StringTokenizer tok = new StringTokenizer(date, "/");
		String temp = "";
		String text_date = "";
		while (tok.hasMoreTokens()) {
			temp = temp + tok.nextToken();
		}
		text_date = "";
		for (int i = 0; i < temp.length(); i++) {
			if (i == 1 || i == 3) {
				text_date = text_date + temp.charAt(i) + "/";
			} else {
				text_date = text_date + temp.charAt(i);
			}
		}
		date = "";
		String day = "";
		String month = "";
		String year = "";
		int i_Day, i_Month, i_Year;
		date = text_date;
		// The century prefix is fixed at 20 here, independent of any instance's
		// twoDecimalStandardFullYear.
		date = TextDate.convertToDateFormat(date, 20);
		tok = new StringTokenizer(date, "/");
		int count = 0;

		while (tok.hasMoreTokens()) {
			temp = tok.nextToken();
			if (count == 0) {
				day = temp;
			} else if (count == 1) {
				month = temp;
			} else {
				year = temp;
			}
			count += 1;
		}
		date = day + "/" + month + "/" + year;

		Integer temp3;
		// new Integer throws NumberFormatException on a non-numeric part; within this class the
		// method is only reached after checkValidDate has accepted the date.
		temp3 = new Integer(day);
		i_Day = temp3.intValue();
		temp3 = new Integer(month);
		i_Month = temp3.intValue();
		temp3 = new Integer(year);
		i_Year = temp3.intValue();

		int i_cur_Day, i_cur_Month, i_cur_Year;
		// If cur_date is null or blank, conversion yields "", no token is read, and day, month and
		// year keep the values parsed from date, so the method returns true.
		cur_date = TextDate.convertToDateFormat(cur_date, 20);
		tok = new StringTokenizer(cur_date, "/");
		count = 0;

		while (tok.hasMoreTokens()) {
			temp = tok.nextToken();
			if (count == 0) {
				day = temp;
			} else if (count == 1) {
				month = temp;
			} else {
				year = temp;
			}
			count += 1;
		}
		cur_date = day + "/" + month + "/" + year;

		temp3 = new Integer(day);
		i_cur_Day = temp3.intValue();
		temp3 = new Integer(month);
		i_cur_Month = temp3.intValue();
		temp3 = new Integer(year);
		i_cur_Year = temp3.intValue();

		// Compares year, then month, then day; equal dates fall through to true, while 01/12/2024
		// against a current date of 02/12/2024 returns false at the day step.
		if (i_cur_Year > i_Year) {
			return false;
		} else if (i_cur_Year == i_Year) {
			if (i_cur_Month > i_Month) {
				return false;
			} else if (i_cur_Month == i_Month) {
				if (i_cur_Day > i_Day)
					return false;
			}
		}
		return true;
	}

	/*
	 * Checks that checkDate is a real date in dd/MM/yyyy form.
	 */
	public static boolean checkValidDate(String checkDate) {

		StringTokenizer tok;
		Date date;

		int day = 0;
		int month = 0;
		int year = 0;
		String formatDate;

		// Only exactly ten characters pass, so a two-digit year fails before any parsing.
		if (checkDate.length() != DATE_LENGTH) {
			return false;
		} else {
			tok = new StringTokenizer(checkDate, "/");

			if (tok.hasMoreTokens())
				// day
				day = Integer.parseInt(tok.nextToken());

			if (tok.hasMoreTokens())
				// month
				month = Integer.parseInt(tok.nextToken());

			if (tok.hasMoreTokens())
				// year
				year = Integer.parseInt(tok.nextToken());

			// GregorianCalendar is lenient by default, so an impossible date rolls over, and
			// formatting it back exposes that: 31/02/2024 becomes 02/03/2024 and fails, while
			// 29/02/2024 round-trips and passes. Integer.parseInt above throws on a non-numeric
			// part.
			GregorianCalendar g = new GregorianCalendar(year, month - 1, day);

			date = g.getTime();

			SimpleDateFormat sp =
				new SimpleDateFormat("dd/MM/yyyy", Locale.US);
			formatDate = sp.format(date);

			if (formatDate.equalsIgnoreCase(checkDate))
				return true;
			else
				return false;
		}

	}

	/**
	 * connEtoC1: (textPanel.key.keyPressed(java.awt.event.KeyEvent) -->
	 * TextDate.textPanel_KeyPressed()V)
	 *  
	 */
	private void connEtoC1(KeyEvent arg1) {
		// Any Throwable from the handler goes to handleException, which does nothing, so the rest
		// of that handler, including the re-sent event, is skipped.
		try {
			this.textPanel_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (textPanel.key.keyReleased(java.awt.event.KeyEvent) -->
	 * TextDate.textPanel_KeyReleased()V)
	 *  
	 */
	private void connEtoC2(KeyEvent arg1) {
		try {
			this.textPanel_KeyReleased(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public static String convertToDateFormat(
		String unDate,
		int twoDecimalFullYear) {

		StringTokenizer tok;
		String date = "", temp = "", text_date = "";

		if (unDate == null)
			return "";
		if (unDate.trim().equalsIgnoreCase(""))
			return "";

		text_date = unDate;

		// Assumes a two-digit day and month, since slashes are placed purely by character
		// position.
		tok = new StringTokenizer(text_date, "/");
		temp = "";
		while (tok.hasMoreTokens()) {
			temp = temp + tok.nextToken();
		}
		text_date = "";
		for (int i = 0; i < temp.length(); i++) {
			if (i == 1 || i == 3) {
				text_date = text_date + temp.charAt(i) + "/";
			} else {
				text_date = text_date + temp.charAt(i);
			}
		}
		if (twoDecimalFullYear != 0) {
			String day = "", month = "", year = "";

			tok = new StringTokenizer(text_date, "/");
			int count = 0;
			while (tok.hasMoreTokens()) {
				temp = tok.nextToken();
				if (count == 0) {
					day = temp;
				} else if (count == 1) {
					month = temp;
				} else {
					year = temp;
				}
				count += 1;
			}
			// With 20 as the prefix, "01/12/24" becomes "01/12/2024"; the prefix is joined to
			// temp, the last token read, which is the year when there are three parts.
			if (year.trim().length() == 2) {
				year = String.valueOf(twoDecimalFullYear) + temp;
			}
			text_date = day + "/" + month + "/" + year;
		}
		date = text_date;
		return date;
	}

	private static void getBuilderData() {
	}

	/**
	 * Getter for currentDate property
	 *  
	 */
	public String getCurrentDate() {
		return this.currentDate;
	}

	public Font getFont() {
		return this.font;
	}

	/**
	 * getter for text property
	 *  
	 */
	public String getText() {
		return this.gettextPanel().getText();
	}

	/**
	 * Return the textPanel property value.
	 *  
	 */
	private Text gettextPanel() {
		// Built on the first call with a length of 10, matching DATE_LENGTH; if setup throws,
		// handleException swallows it.
		if (ivjtextPanel == null) {
			try {
				ivjtextPanel = new Text();
				ivjtextPanel.setName("textPanel");
				ivjtextPanel.setNumber_key(true);
				ivjtextPanel.setLength(10);
				ivjtextPanel.setLocation(0, 0);
				ivjtextPanel.setNumber_text(true);
				ivjtextPanel.setSlash_text(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtextPanel;
	}

	/**
	 * Getter for twoDecimalStandardFullYear property
	 *  
	 */
	public int getTwoDecimalStandardFullYear() {
		return this.twoDecimalStandardFullYear;
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Initializes connections
	 *  
	 */
	private void initConnections() throws java.lang.Exception {
		// Must run after the text field exists; initialize calls it after adding the field.
		this.gettextPanel().addKeyListener(ivjEventHandler);
	}

	public boolean isCanKeyOldDate() {
		return canKeyOldDate;
	}

	public boolean isDisablePgUpPgDn() {
		return disablePgUpPgDn;
	}

	/**
	 * Initialize the class.
	 *  
	 */
	private void initialize() {
		try {
			this.setName("TextDate");
			// With a null layout, sizes are set by hand; the initial 426 by 240 size is replaced
			// by the text field's size when resize runs at the end.
			this.setLayout(null);
			this.setSize(426, 240);
			this.add(gettextPanel(), gettextPanel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		this.resize();
	}

	public static void main(String[] args) {
		try {
			/* Create the frame */
			Frame frame = new Frame();
			TextDate aTextDate = new TextDate();
			frame.add("Center", aTextDate);
			frame.setSize(aTextDate.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// Insets are known only once the frame is shown, so the frame then grows by them to
			// give the panel its full size.
			Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}

	public void requestFocus() {
		this.gettextPanel().requestFocus();
	}

	/**
	 * Sizes the panel to its text field.
	 */
	public void resize() {
		this.setSize(
			gettextPanel().getSize().width,
			gettextPanel().getSize().height);
	}

	public void setBackground(Color color) {
		super.setBackground(color);
		gettextPanel().setBackground(color);
	}

	public void setBounds(int x, int y, int width, int height) {
		// Sizes the text field to the new bounds first, so the field always fills the panel.
		gettextPanel().setSize(width, height);
		super.setBounds(x, y, width, height);
	}

	public void setCanKeyOldDate(boolean newCanKeyOldDate) {
		canKeyOldDate = newCanKeyOldDate;
	}

	/**
	 * Setter for currentDate property
	 *  
	 */
	public void setCurrentDate(String newCurrentDate) {
		// Expansion uses the prefix in effect now, so setTwoDecimalStandardFullYear must be called
		// first; with 20, "011224" is stored as "01/12/2024".
		newCurrentDate = TextDate.convertToDateFormat(
			newCurrentDate,
			this.getTwoDecimalStandardFullYear());
		this.currentDate = newCurrentDate;
	}

	public void setDisablePgUpPgDn(boolean newDisablePgUpPgDn) {
		disablePgUpPgDn = newDisablePgUpPgDn;
		// While this is set, both key handlers return on Page Up or Page Down without re-sending
		// the event.
		gettextPanel().setDisablePgUpPgDn(newDisablePgUpPgDn);
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public void setForeground(Color color) {
		super.setForeground(color);
		gettextPanel().setForeground(color);
	}

	/**
	 * Setter for text property
	 *  
	 */
	public void setText(String newText) {
		this.text = newText;
		// getText reads from the text field, not from the text field of this class.
		this.gettextPanel().setText(newText);
	}

	/**
	 * Setter for twoDecimalStandardFullYear property
	 *  
	 */
	public void setTwoDecimalStandardFullYear(
		int newTwoDecimalStandardFullYear) {
		this.twoDecimalStandardFullYear = newTwoDecimalStandardFullYear;
	}

	/**
	 * Validates the date on navigation keys and delegates the key event.
	 *  
	 */
	public void textPanel_KeyPressed(KeyEvent keyEvent) {

		if (this.isDisablePgUpPgDn()
			&& (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN
				|| keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP)) {
			return;
		}

		// Only Enter and arrow keys trigger validation and the written-back, expanded form.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER
			|| keyEvent.getKeyCode() == KeyEvent.VK_UP
			|| keyEvent.getKeyCode() == KeyEvent.VK_DOWN
			|| keyEvent.getKeyCode() == KeyEvent.VK_LEFT
			|| keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
			boolean valid = false;
			String text_date = gettextPanel().getText().trim();
			text_date =
				TextDate.convertToDateFormat(
					text_date,
					this.getTwoDecimalStandardFullYear());
			valid = TextDate.checkValidDate(text_date);
			// Runs only when old dates are refused and the date already passed checkValidDate, so
			// checkNotOldDate never parses an invalid date.
			if (this.isCanKeyOldDate() == false && valid == true) {
				valid =
					TextDate.checkNotOldDate(text_date, this.getCurrentDate());
			}
			this.setValidDate(valid);
			if (this.isValidDate()) {
				// The expanded form is written back only when valid; an invalid entry keeps what
				// the user typed.
				gettextPanel().setText(text_date);
			}
		}

		// Re-sent with this panel as source, carrying the modifiers and key code but no key
		// character.
		KeyEvent e =
			new KeyEvent(
				this,
				KeyEvent.KEY_PRESSED,
				System.currentTimeMillis(),
				keyEvent.getModifiers(),
				keyEvent.getKeyCode());
		this.processKeyEvent(e);
	}

	/**
	 * delegate key event from textPanel to world
	 */
	synchronized public void textPanel_KeyReleased(KeyEvent keyEvent) {

		if (this.isDisablePgUpPgDn()
			&& (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN
				|| keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP)) {
			return;
		}
		// TEXT_CHANGE and Backspace return without reformatting or re-sending the event.
		if (keyEvent.getKeyCode() == Text.TEXT_CHANGE)
			return;

		if (keyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE)
			return;

		String temp = "";
		String text_date = "";
		int start = 0;
		int end = 0;

		start = gettextPanel().getSelectionStart();
		end = gettextPanel().getSelectionEnd();
		text_date = gettextPanel().getText();
		// A fully selected text is left untouched so the selection survives, and no event is
		// re-sent.
		if (start == 0 && end == gettextPanel().getText().length()) {
			return;
		}

		if (text_date.equalsIgnoreCase(this.old_text) == false) {
			StringTokenizer tok = new StringTokenizer(text_date, "/");
			temp = "";
			while (tok.hasMoreTokens()) {
				temp = temp + tok.nextToken();
			}
			// out counts the slashes before the caret in the old text, all of which are removed
			// with the rest.
			int out = 0;
			for (int i = 0; i < start; i++)
				if (text_date.charAt(i) == '/')
					out += 1;
			text_date = "";
			for (int i = 0; i < temp.length(); i++) {
				if (i == 1 || i == 3) {
					text_date = text_date + temp.charAt(i) + "/";
				} else {
					text_date = text_date + temp.charAt(i);
				}
			}
			// start grows inside the loop, so a slash just past the old caret is counted too:
			// "0112" with the caret at 4 becomes "01/12/", start rises to 6, out is 0, and the
			// caret lands after the trailing slash.
			for (int i = 0; i <= start && i < text_date.length(); i++)
				if (text_date.charAt(i) == '/')
					start += 1;
			gettextPanel().setText(text_date);
			// Subtracting out cancels the slashes that were already before the caret, so it stays
			// after the same digit.
			start = start - out;
			end = start;
			gettextPanel().setSelectionStart(start);
			gettextPanel().setSelectionEnd(end);
			this.old_text = text_date;
			// Here validity is only the dd/MM/yyyy check, without year expansion or the old-date
			// check.
			if (TextDate.checkValidDate(this.getText())) {
				this.setValidDate(true);
			}
			else {
				this.setValidDate(false);
			}
		}

		KeyEvent e =
			new KeyEvent(
				this,
				KeyEvent.KEY_RELEASED,
				System.currentTimeMillis(),
				keyEvent.getModifiers(),
				keyEvent.getKeyCode());
		this.processKeyEvent(e);
	}

	/**
	 * Normalizes like convertToDateFormat, but with a non-zero prefix returns year first, so
	 * "01/12/24" with 20 gives "2024/12/01"; with zero the result stays day first.
	 */
	public static String convertToDateFormat2(
		String unDate,
		int twoDecimalFullYear) {
		StringTokenizer tok;
		String date = "", temp = "", text_date = "";

		if (unDate == null) {
			return "";
		}
		if (unDate.trim().equalsIgnoreCase("")) {
			return "";
		}

		text_date = unDate;
		tok = new StringTokenizer(text_date, "/");
		temp = "";
		while (tok.hasMoreTokens())
			temp = temp + tok.nextToken();
		text_date = "";
		for (int i = 0; i < temp.length(); i++)
			if (i == 1 || i == 3)
				text_date = text_date + temp.charAt(i) + "/";
			else
				text_date = text_date + temp.charAt(i);

		if (twoDecimalFullYear != 0) {
			String day = "", month = "", year = "";
			tok = new StringTokenizer(text_date, "/");
			int count = 0;
			while (tok.hasMoreTokens()) {
				temp = tok.nextToken();
				if (count == 0)
					day = temp;
				else
					if (count == 1)
						month = temp;
					else
						year = temp;
				count += 1;
			}
			if (year.trim().length() == 2)
				year = String.valueOf(twoDecimalFullYear) + temp;
			text_date = year + "/" + month + "/" + day;
		}
		date = text_date;
		return date;
	}
}
