/*
 * Shows a label followed by day, month and year AWT choices at fixed positions, since the layout
 * is null. Each getter builds its choice on first call and fills it with a blank entry at index 0
 * followed by the values. initialize adds the choices and label and attaches one shared handler.
 * That handler sends key presses on each choice through a wrapper to its own key method, and the
 * wrapper passes any throwable to handleException. The key methods move focus, cycle entries on
 * Space and jump to an entry starting with a typed character. getSelectDateText joins the three
 * selections into ddMMyy, and setDisplayedText resizes the label and lays the row out again
 * through resize.
 */
package fws.ifisd.base.screen.component;

import fws.ifisd.base.component.DPCompare;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;

import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Panel with a label followed by day, month and year choices.
 */
public class DateAutoPanel extends java.awt.Panel {
	/**
	 * Holds the number of year entries after the blank one. addYearList replaces the starting 40
	 * with the real count, and yearChoice_KeyPressed treats it as the last index before Space
	 * wraps back to 0.
	 */
	private int totalYear = 40;
	private DPCompare compare;

	/**
	 * One instance serves all three choices and the panel, and each callback picks its target by
	 * comparing the event source.
	 */
	class IvjEventHandler implements java.awt.event.ComponentListener, java.awt.event.KeyListener {
		public void componentHidden(java.awt.event.ComponentEvent e) {}
		public void componentMoved(java.awt.event.ComponentEvent e) {}
		public void componentResized(java.awt.event.ComponentEvent e) {
			// Only resize events of the panel itself get through, and they reach an empty handler.
			if (e.getSource() == DateAutoPanel.this)
				connEtoC5(e);
		}
		public void componentShown(java.awt.event.ComponentEvent e) {}
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == DateAutoPanel.this.getDayChoice())
				connEtoC2(e);
			if (e.getSource() == DateAutoPanel.this.getYearChoice())
				connEtoC4(e);
			if (e.getSource() == DateAutoPanel.this.getMonChoice())
				connEtoC3(e);
		}
		public void keyReleased(java.awt.event.KeyEvent e) {}
		public void keyTyped(java.awt.event.KeyEvent e) {}
	}

	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private java.awt.Choice ivjDayChoice = null;
	private java.awt.Choice ivjMonChoice = null;
	private java.awt.Choice ivjYearChoice = null;
	private SmoothLabel ivjdisplayText = null;

	/**
	 * With the blank entry in front, month i of this array sits at choice index i+1, so the
	 * selected index is the month number that getMonthNumber() returns.
	 */
	private String[] monthList =  { "Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec" };

public DateAutoPanel() {
	super();
	initialize();
}
/**
 * This constructor skips initialize, so nothing is added or wired up until a getter is called.
 */
public DateAutoPanel(java.awt.LayoutManager p1) {
	super(p1);
}
	private void addDayList(Choice dayChoice) {
		// The blank entry means no day. Days 1 to 31 then sit at their own index, which is why
		// Space wraps after index 31.
		dayChoice.add("  ");
		for (int i=1; i<=31; i++) {
			if(i<10) {
				// Days below 10 get a leading zero so getSelectDateText always yields two day
				// digits.
				dayChoice.add("0"+KnFormat.getLong(i));
			}else {
				dayChoice.add(KnFormat.getLong(i));
			}
		}
	}
/**
 * Registers the listener on the day choice as well as on the panel.
 * @param l KeyListener
 */
public void addKeyListener(java.awt.event.KeyListener l) {
		// Listeners also go on the day choice so they receive keys typed there, not only keys
		// typed on the panel.
		getDayChoice().addKeyListener(l);
		super.addKeyListener(l);
	}
/**
 * @param monChoice Choice
 */
private void addMonthList(Choice monChoice) {
		// The blank entry puts Jan at index 1 and Dec at 12.
		monChoice.add("  ");
		for (int i=0; i<monthList.length; i++) {
			monChoice.add(monthList[i]);
		}
	}
/**
 * Fills the choice with the years from the current one down to 1990.
 * @param yearChoice Choice
 */
private void addYearList(Choice yearChoice) {
		Calendar cld = Calendar.getInstance();
		// Four spaces trim to empty, which getSelectDateText reads as no year chosen.
		yearChoice.add("    ");
		// Years run downward, so index 1 is the current year and the last index is 1990.
		for (int StartYear = cld.get(cld.YEAR); StartYear>=1990; StartYear-- ) {
			yearChoice.add(String.valueOf(StartYear));
		}
		// For current year Y this gives Y-1990+1 entries after the blank, so the index of 1990
		// equals totalYear.
		totalYear = cld.get(cld.YEAR)-1990+1;
	}
/**
 * Index 0 is the blank entry of each choice, so afterwards getSelectDateText returns "".
 */
public void clearDate() {
		getDayChoice().select(0);
		getMonChoice().select(0);
		getYearChoice().select(0);
	}
private void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
		dayChoice_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(java.awt.event.KeyEvent arg1) {
	try {
		monChoice_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC4(java.awt.event.KeyEvent arg1) {
	try {
		yearChoice_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC5(java.awt.event.ComponentEvent arg1) {
	try {
		dateAutoPanel_ComponentResized(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Selects the next item if it starts with the typed key, otherwise the
 * first item starting with it.
 */
private void controlKey( Choice choice, String key ) {
	int index;
	// The candidate is the item after the selection, or the selection itself when it is last, so
	// repeating a key steps through items sharing a first character. The match is case-sensitive.
	if( choice.getSelectedIndex() + 1 < choice.getItemCount() ) {
		index = choice.getSelectedIndex() + 1;
	}else {
		index = choice.getSelectedIndex();
	}
	char nextItem = choice.getItem(index).charAt(0);
	if(nextItem == key.charAt(0)) {
		choice.select(index);
	}else {
		// If the next item does not match, the search restarts from the top. Example: on day "19",
		// typing '1' finds "20" does not match, so it scans and selects "10". Nothing changes when
		// no item matches.
		for(int i=0; i<choice.getItemCount(); i++) {
			if( key.charAt(0) == choice.getItem(i).charAt(0) ) {
				choice.select(i);
				return;
			}
		}
	}
}
/**
 * @param componentEvent
 */
public void dateAutoPanel_ComponentResized(ComponentEvent componentEvent) {
}
/**
 * @param focusEvent
 */
public void dateAutoPanel_FocusGained(FocusEvent focusEvent) {
}
/**
 * @param keyEvent
 */
public void dayChoice_KeyPressed(KeyEvent keyEvent) {
	// The index is saved before focus leaves and selected again afterwards. dispatchEvent then
	// runs the key through the panel's processKeyEvent, so panel listeners also receive Enter.
	if( keyEvent.getKeyCode() == keyEvent.VK_ENTER ) {
		int xx = getDayChoice().getSelectedIndex();
		getDayChoice().transferFocus();
		getDayChoice().select(xx);
		dispatchEvent(keyEvent);
		return;
	}else if( keyEvent.getKeyCode() == keyEvent.VK_RIGHT ) {
		getMonChoice().requestFocus();
		keyEvent.consume();
		return;
	}else if( keyEvent.getKeyCode() == keyEvent.VK_SPACE ) {
		// Index 31 ("31") wraps to 0, the blank entry.
		int next = getDayChoice().getSelectedIndex() + 1;
		if( next > 31 ) next = 0;
		getDayChoice().select( next );
		return;
	}else if( keyEvent.getKeyCode() == keyEvent.VK_LEFT ) {
		// Left on the first field does not move focus; it goes to the panel's listeners.
		dispatchEvent(keyEvent);
		return;
	}else if( keyEvent.getKeyCode() == keyEvent.VK_PAGE_DOWN || keyEvent.getKeyCode() == keyEvent.VK_PAGE_UP ) {
		// There is no return here. Page keys carry CHAR_UNDEFINED, so the check below ends the
		// call.
		keyEvent.consume();
	}
	
	// Keys without a character stop here, before the jump-to-item search.
	if( keyEvent.getKeyChar() == KeyEvent.CHAR_UNDEFINED )
		return;
		
	controlKey( getDayChoice(), keyEvent.getKeyChar()+"" );
}
private static void getBuilderData() {
}
/**
 * Gets the dayChoice property (java.awt.Choice) value.
 * @return The dayChoice property value.
 */
private java.awt.Choice getDayChoice() {
	// The choice is built once and reused afterwards, so its font, bounds and items are set only
	// on the first call.
	if (ivjDayChoice == null) {
		try {
			ivjDayChoice = new java.awt.Choice();
			ivjDayChoice.setName("DayChoice");
			ivjDayChoice.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			// These bounds are only initial, because resize moves each choice.
			ivjDayChoice.setBounds(99, 1, 41, 20);
			addDayList(ivjDayChoice);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjDayChoice;
}
/**
 * @return String
 */
public String getDisplayedText() {
	return getdisplayText().getText();
}
/**
 * Gets the displayText property (SmoothLabel) value.
 * @return The displayText property value.
 */
private SmoothLabel getdisplayText() {
	if (ivjdisplayText == null) {
		try {
			ivjdisplayText = new SmoothLabel();
			ivjdisplayText.setName("displayText");
			ivjdisplayText.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjdisplayText.setText("Displayed Text");
			ivjdisplayText.setBounds(4, 2, 89, 23);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjdisplayText;
}
/**
 * Gets the monChoice property (java.awt.Choice) value.
 * @return The monChoice property value.
 */
private java.awt.Choice getMonChoice() {
	if (ivjMonChoice == null) {
		try {
			ivjMonChoice = new java.awt.Choice();
			ivjMonChoice.setName("MonChoice");
			ivjMonChoice.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjMonChoice.setBounds(139, 2, 54, 20);
			addMonthList(ivjMonChoice);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjMonChoice;
}
/**
 * Returns the selected month as a two digit number, or "" if none is selected.
 * @return String
 */
public String getMonthNumber() {
		// The index is the month number. Example: index 3 ("Mar") gives "03", and index 11 goes
		// through KnFormat.getLong.
		int pos = getMonChoice().getSelectedIndex();
		if( pos == 0 ) return "";
		
		if( pos < 10 ) {
			return "0"+pos;
		}else {
			return KnFormat.getLong(pos);
		}
	}
/**
 * Returns the two digit number of the given short month name, or "" if unknown.
 * @param name String
 * @return String
 */
public String getMonthNumber(String name) {
		// Matches against the English short month names, the same abbreviations the month choice
		// holds, whatever the default locale.
		DateFormatSymbols mon = new DateFormatSymbols(Locale.ENGLISH);
		// i is raised inside the match to turn the zero-based array index into a month number.
		// Example: "mar" matches at 2 and returns "03". Comparison ignores case, and a null name
		// throws NullPointerException.
		for (int i=0; i<mon.getShortMonths().length; i++) {
			if(name.equalsIgnoreCase(mon.getShortMonths()[i])) {
				if( ++i < 10 ) {
					return "0"+i;
				}else {
					return KnFormat.getLong(i);
				}
			}
		}
		return "";
	}
/**
 * Returns the selected date as ddMMyy, or "" if a part is not selected.
 * @return String
 */
public String getSelectDateText() {
		String SelectDate = "";
		// All three selections must be non-blank after trimming, and only the index 0 entries are
		// whitespace.
		if (!getDayChoice().getSelectedItem().trim().equalsIgnoreCase("") && !getMonChoice().getSelectedItem().trim().equalsIgnoreCase("") && !getYearChoice().getSelectedItem().trim().equalsIgnoreCase("")) {
			// Example: "05", "Mar" and "1995" give "05" + "03" + "95" = "050395". The year's third
			// and fourth characters form the two-digit year.
			SelectDate = getDayChoice().getSelectedItem()+getMonthNumber(getMonChoice().getSelectedItem())+getYearChoice().getSelectedItem().substring(2,4);
		}
		return SelectDate;
	}
/**
 * @return int
 */
public int getTotalYear() {
		// The value is 40 until the year choice is first built.
		return totalYear;
	}
/**
 * Gets the yearChoice property (java.awt.Choice) value.
 * @return The yearChoice property value.
 */
private java.awt.Choice getYearChoice() {
	if (ivjYearChoice == null) {
		try {
			ivjYearChoice = new java.awt.Choice();
			ivjYearChoice.setName("YearChoice");
			ivjYearChoice.setFont(new java.awt.Font("Arial", java.awt.Font.BOLD, 12));
			ivjYearChoice.setBounds(195, 1, 55, 20);
			// Filling the list also updates totalYear.
			addYearList(ivjYearChoice);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjYearChoice;
}
/**
 * @param exception Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * @throws Exception
 */
private void initConnections() throws java.lang.Exception {
	// The same handler instance is attached to every source, and keyPressed tells them apart by
	// source.
	getDayChoice().addKeyListener(ivjEventHandler);
	getYearChoice().addKeyListener(ivjEventHandler);
	getMonChoice().addKeyListener(ivjEventHandler);
	addComponentListener(ivjEventHandler);
}
private void initialize() {
	try {
		setName("DateAutoPanel");
		// With a null layout each component keeps its set bounds; only resize moves them.
		setLayout(null);
		setSize(259, 24);
		add(getDayChoice(), getDayChoice().getName());
		add(getMonChoice(), getMonChoice().getName());
		add(getYearChoice(), getYearChoice().getName());
		// The label is added after the choices, although resize places it first, at x 0.
		add(getdisplayText(), getdisplayText().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Starts the application.
 * @param args java.lang.String[] An array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new Frame();
		DateAutoPanel aDateAutoPanel;
			aDateAutoPanel = new DateAutoPanel();
		frame.add("Center", aDateAutoPanel);
		frame.setSize(aDateAutoPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		Insets insets = frame.getInsets();
		// The frame is grown by its insets after show, so the panel keeps its full size inside the
		// borders.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
	}
}
/**
 * @param keyEvent KeyEvent
 */
public void monChoice_KeyPressed(KeyEvent keyEvent) {
	switch( keyEvent.getKeyCode() ) {
		case KeyEvent.VK_ENTER: {
			// Enter restores the selection after the focus move. Unlike the day choice, it does
			// not pass the key on to the panel.
			int keep = getMonChoice().getSelectedIndex();
			getMonChoice().transferFocus();
			getMonChoice().select(keep);
			return;
		}
		case KeyEvent.VK_SPACE: {
			int next = getMonChoice().getSelectedIndex() + 1;
			// Index 12 (Dec) wraps to the blank entry.
			if( next > 12 ) next = 0;
			getMonChoice().select( next );
			return;
		}
		case KeyEvent.VK_PAGE_DOWN: case KeyEvent.VK_PAGE_UP: {
			keyEvent.consume();
			return;
		}
		case KeyEvent.VK_RIGHT: {
			getYearChoice().requestFocus();
			keyEvent.consume();
			return;
		}
		case KeyEvent.VK_LEFT: {
			getDayChoice().requestFocus();
			keyEvent.consume();
			return;
		}
	}
	
	if( keyEvent.getKeyChar() == KeyEvent.CHAR_UNDEFINED )
		return;
		
	// The search ignores case. If the current month already starts with the key, the search begins
	// after it. Example with 'j': the blank goes to Jan, Jan to Jun, Jun to Jul, and Jul finds
	// nothing up to Dec, so the second loop returns to Jan.
	int start = 0;
	boolean found = false;
	String key = keyEvent.getKeyChar()+"";
	
	if( Character.toUpperCase(getMonChoice().getSelectedItem().charAt(0)) == Character.toUpperCase(key.charAt(0)) ) {
		start = getMonChoice().getSelectedIndex() + 1;
	}else {
		start = 0;
	}
	
	for( int i=start; i<getMonChoice().getItemCount(); i++ ) {
		if( Character.toUpperCase(key.charAt(0)) == Character.toUpperCase(getMonChoice().getItem(i).charAt(0)) ) {
			getMonChoice().select(i);
			found = true;
			break;
		}
	}
	// The wrap-around pass only covers items before start, because later items were already
	// checked.
	if( !found ) {
		for( int i=0; i<start; i++ ) {
			if( Character.toUpperCase(key.charAt(0)) == Character.toUpperCase(getMonChoice().getItem(i).charAt(0)) ) {
				getMonChoice().select(i);
				return;
			}
		}
	}
}
    /**
     * Process key events on the component, passing them on with this
     * panel as their source.
     * @param keyEvent KeyEvent the key event.
     */
    protected void processKeyEvent(KeyEvent keyEvent) {

      // A copy with this panel as source is handed to the panel's listeners and the original is
      // consumed, so keys passed on by the choices look as if the panel produced them.
      KeyEvent genKeyEvent = new KeyEvent(this, keyEvent.getID(), keyEvent.getWhen(), keyEvent.getModifiers(), keyEvent.getKeyCode(), keyEvent.getKeyChar());
      keyEvent.consume();
      super.processKeyEvent(genKeyEvent);
      
    }
/**
 * Gives the focus to the day choice.
 */
public void requestFocus() {
	// Focusing the panel means focusing its first field.
	getDayChoice().requestFocus();
}
/**
 * Lays out the label and the choices in a row and fits the panel width.
 */
public void resize() {
    // The day choice goes 20 pixels after the label and the later fields 2 pixels apart. Example:
    // widths 89, 41, 54 and 55 put the day at 109, the month at 152 and the year at 208, for a
    // panel width of 263.
    getdisplayText().setLocation( 0, 0 );
    int width = getdisplayText().getSize().width + 20;
    
    getDayChoice().setLocation( width, 0 )	;
    width += getDayChoice().getSize().width + 2;
    
    getMonChoice().setLocation( width, 0 );
    width += getMonChoice().getSize().width + 2;
    
    getYearChoice().setLocation( width, 0 );
    width += getYearChoice().getSize().width;

    // Only the width is fitted; the height stays.
    setSize( width, getSize().height );
    
}
/**
 * @param c Color
 */
public void setBackground(Color c) {
	super.setBackground(c);
}
/**
 * @param newDisplayedText String
 */
public void setDisplayedText(String newDisplayedText) {
    
	// A null text leaves the label and layout untouched.
	if( newDisplayedText == null ) return;
	
	// A label without a font takes the day choice's font, so its text can be measured.
	if( getdisplayText().getFont() == null )
		getdisplayText().setFont(getDayChoice().getFont());
		
	getdisplayText().setText(newDisplayedText);
	
    // The label is sized to the measured text width before resize re-lays the row with it.
    int width = StringUtils.getWidthInPixel(getdisplayText(),getdisplayText().getFont(),newDisplayedText);
    
    getdisplayText().setSize(width, getdisplayText().getSize().height);
    resize();
}
/**
 * @param c Color
 */
public void setLabelBackground(Color c) {
	getdisplayText().setBackground(c);
}
/**
 * @param c Color
 */
public void setLabelForeground(Color c) {
	getdisplayText().setForeground(c);
}
public void setYearRequestFocus() {
	// The call first goes through the override above to the day choice, then the year choice is
	// asked for focus.
	this.requestFocus();
	getYearChoice().requestFocus();
}
/**
 * @param keyEvent KeyEvent
 */
public void yearChoice_KeyPressed(KeyEvent keyEvent) {
	switch( keyEvent.getKeyCode() ) {
		case KeyEvent.VK_ENTER: {
			// Here transferFocus is called on the panel, not on the choice, so focus moves on from
			// the panel as a whole.
			int keep = getYearChoice().getSelectedIndex();
			transferFocus();
			getYearChoice().select(keep);
			return;
		}
		case KeyEvent.VK_SPACE: {
			int next = getYearChoice().getSelectedIndex() + 1;
			// The index past totalYear, the 1990 entry, wraps to the blank entry.
			if( next > getTotalYear() ) next = 0;
			getYearChoice().select( next );
			return;
		}
		case KeyEvent.VK_PAGE_DOWN: case KeyEvent.VK_PAGE_UP: {
			keyEvent.consume();
			return;
		}
		case KeyEvent.VK_LEFT: {
			getMonChoice().requestFocus();
			keyEvent.consume();
			return;
		}
		case KeyEvent.VK_RIGHT: {
			// Right on the last field goes to the panel's listeners, like Left on the day choice.
			dispatchEvent(keyEvent);
			return;
		}
	}

	if( keyEvent.getKeyChar() == KeyEvent.CHAR_UNDEFINED )
		return;
		
	// Repeating the same digit steps down through the years that start with it, because controlKey
	// tries the next item first.
	controlKey( getYearChoice(), keyEvent.getKeyChar()+"" );
}
}
