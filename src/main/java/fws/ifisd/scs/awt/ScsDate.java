/*
 * Builds a date picker panel from an ScsCalendar, a month label with a "..." button that opens an
 * ScsDropList over the calendar, a year label with "<" and ">" buttons, and OK and Cancel buttons.
 * setYear and setMonth read the date currently selected in the calendar, clamp its day to the
 * length of the new month and refill the calendar. OK sends the selected date to every registered
 * DateListener, and Cancel sends null. While the month list is open, the year and OK buttons are
 * disabled; picking a month or losing focus closes it.
 */
package fws.ifisd.scs.awt;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

public class ScsDate extends Panel
     implements ActionListener, FocusListener, RowListener, Serializable {

    private GregorianCalendar sdate = null;
    private Label yearlbl = new Label();
    private Button okbutt = new Button("OK");
    private Button cancelbutt = new Button("Cancel");
    /**
     * Row mn, column 0 of this list gives the month label text (see setMonthLabel), and a row
     * change sent to rowGotFocus selects that month.
     */
    private ScsDropList dmonth = new ScsDropList(1);
    private ScsCalendar cal;
    private Button yplusbutt = new Button(">");
    private Button yminusbutt = new Button("<");
    private Button mdropbutt = new Button("...");

    /**
     * Copies of the values shown in the year and month labels; the year buttons step year.
     */
    private int year;
    private int month;

    private Label monthlbl = new Label();
    private Rectangle cbounds = new Rectangle();
    /**
     * Registered DateListeners, kept without duplicates.
     */
    private Vector dl = new Vector();
    private int butth = 17;
    private int buttw = 50;
    private int labelh = 20;

    
    public ScsDate() {

        this(null);
    }
    
    /**
     * A null date is replaced by a new GregorianCalendar, which holds the current date and time.
     */
    public ScsDate(GregorianCalendar sdate) {
		
        this.setLayout(null);
		
		
        if (sdate == null) {
            sdate = new GregorianCalendar();
        }
		
        this.sdate = sdate; 
		 
		
	 //Setup the Calendar Class
	 //
        Font buttfont = new Font("Times New Roman", Font.PLAIN, 11);
		
        // The calendar gets the same object, and fillCalendar changes and keeps it.
        cal = new ScsCalendar(sdate, true);
        cal.setLocation(1, 1);
        cal.setBackground(Color.lightGray);
        cal.setBorderEffect(0);
		
        // The panel is the calendar plus 2 pixels wide, and taller by the label row, the button
        // row and margins: 20 + 17 + 17.
        this.setSize(cal.getBounds().width + 2, 
            cal.getBounds().height + labelh + butth + 17);
		
        this.setBackground(Color.lightGray);
		
	 //Setup the plus year button and the year label.
	 //
        yplusbutt.setFont(buttfont);
        yplusbutt.setSize(labelh, labelh);		
        // The year controls are placed right to left: the ">" button 5 pixels from the right edge,
        // then the label to its left, then the "<" button. Each one reads the bounds of the one
        // placed before it, so this order matters.
        yplusbutt.setLocation(this.getBounds().width - yplusbutt.getBounds().width - 5, cal.getBounds().height + 5);
        yplusbutt.addActionListener(this);
		
        yearlbl.setSize(40, labelh);
        yearlbl.setFont(buttfont);
        yearlbl.setAlignment(Label.CENTER);
        yearlbl.setLocation(yplusbutt.getBounds().x - yearlbl.getBounds().width, yplusbutt.getBounds().y);
		
	 //Setup the month label and the drop list button next to it.
	 //
        monthlbl.setSize(65, labelh);
        monthlbl.setFont(buttfont);
        monthlbl.setAlignment(Label.CENTER);
        monthlbl.setLocation(5, cal.getBounds().height + 5);
		
        mdropbutt.setFont(buttfont);
        mdropbutt.setSize(labelh, labelh);
        mdropbutt.setLocation(monthlbl.getBounds().x + monthlbl.getBounds().width, monthlbl.getBounds().y);
        mdropbutt.addActionListener(this);
		
	 //Setup the minus year button.
	 //
	yminusbutt.setFont(buttfont);
        yminusbutt.setSize(labelh, labelh);
        yminusbutt.setLocation(yearlbl.getBounds().x - yminusbutt.getBounds().width, yearlbl.getBounds().y);
        yminusbutt.addActionListener(this);
		
	 //Setup the ok and cancel buttons.
	 //
        okbutt.setFont(buttfont);
        okbutt.setSize(buttw, butth);
        // Centers the OK and Cancel pair, whose total width is 2 * 50 + 5.
        okbutt.setLocation(getBounds().width / 2 - (buttw * 2 + 5) / 2, yearlbl.getBounds().y + yearlbl.getBounds().height + 5);
        okbutt.addActionListener(this);
		
        cancelbutt.setFont(buttfont);
        cancelbutt.setSize(buttw, butth);
        cancelbutt.setLocation(okbutt.getBounds().x + okbutt.getBounds().width + 5, okbutt.getBounds().y);
        cancelbutt.addActionListener(this);
		
	 //Setup the month drop list.
	 //
        dmonth.setVisible(false);
        // The list is a child of the calendar, sits over it, and stays hidden until the "..."
        // button opens it.
        dmonth.setLocation(5,10);
        dmonth.addRowListener(this);

			
	 //Add all widgets to the panel.
	 //
        cal.add(dmonth);

        // Must follow the drop-list setup, because setDate fills the month label from dmonth.
        setDate(sdate);
		
        this.add(cal);
        this.add(okbutt);
        this.add(cancelbutt);
        this.add(yearlbl);
        this.add(yplusbutt);
        this.add(yminusbutt);
        this.add(monthlbl);
        this.add(mdropbutt);
    }

    public void actionPerformed(ActionEvent e) {
		
        if (e.getSource() == okbutt) {
			
            dateSelected(cal.getSelectedDate());
			
        } else if (e.getSource() == cancelbutt) {
                
            // Closes the month list first so the year and OK buttons are enabled again.
            setMonthSelect(false);
            dateSelected(null);
		
        } else if (e.getSource() == yplusbutt) {
			
            // Increments the field, and setYear then stores the same value again through
            // setYearLabel.
            setYear(++year);
		
        } else if (e.getSource() == yminusbutt) {
			
            setYear(--year);
	    	
        } else if (e.getSource() == mdropbutt) {
			
            if (dmonth.isVisible() == true) {
                setMonthSelect(false);
            } else {
                setMonthSelect(true);
            }
        }
    }
	
	
    public void addDateListener(DateListener ds) {
		
        // indexOf uses equals, so adding a listener equal to one already present is ignored.
        if (dl.indexOf(ds) == -1) {
            dl.addElement(ds);
        }
    }

    /**
     * Calls the listeners one after another, in the order they were added. The date is null on
     * Cancel, and can also be null on OK when no day cell is selected.
     */
    private void dateSelected(GregorianCalendar sdate) {
		
        DateEvent evt = new DateEvent(this, sdate);
		
        for (int li = 0; li < dl.size(); li++) {
			
            DateListener el = (DateListener)dl.elementAt(li);
			
            el.dateSelected(evt);
        }
    }
	
    public void focusGained(FocusEvent e) {}
	
    /**
     * This listener is attached to the month list only while the list is open, so losing focus
     * there closes it.
     */
    public void focusLost(FocusEvent e) {
        setMonthSelect(false);
    }

    public ScsCalendar getCalendar() {
        return cal;
    }

    public GregorianCalendar getDate() {
        return cal.getSelectedDate();
    }

    void monthSelected(int mn) {

        setMonthSelect(false);		
        setMonth(mn);
    }	
	
    public void paint(Graphics g) {
		
        super.paint(g);

        if (g == null) {
            return;
        }
		
        // Draws a raised 3D frame around the whole panel after the children are painted.
        g.draw3DRect(0, 0, this.getBounds().width - 1, this.getBounds().height - 1, true);
    }
	
    public void rowGotFocus(RowEvent evt) {
		
        // Reacts only to the month list. The new row is the zero-based month, and a negative value
        // closes the list without changing the month.
        if (evt.getSource() == dmonth) {
            setMonthSelect(false);
            if (evt.getNewRow() > -1) {
                setMonth(evt.getNewRow());
            }
        }
    }
	
    /**
     * Keeps the requested position but replaces the requested width and height with the size taken
     * from the calendar.
     */
    public void setBounds(int x, int y, int width, int height) {

        super.setBounds(x, y, cal.getBounds().width + 2,
                    cal.getBounds().height + labelh + butth + 17);
    }
	
    /**
     * Updates both labels, then refills the calendar from the given object, which the calendar
     * changes and keeps.
     */
    public void setDate(GregorianCalendar sdate) {
	
        setYearLabel(sdate.get(Calendar.YEAR));
        setMonthLabel(sdate.get(Calendar.MONTH));
		
        cal.fillCalendar(sdate);
    }
	
    /**
     * Needs a selected day, because it starts from the calendar's selected date. The day is set to
     * 1 before the month changes so that lenient field handling cannot roll into the next month.
     * Example: January 31 moved to February in a non-leap year gives 28 days, so the date is
     * clamped to February 28.
     */
    public void setMonth(int mn) {
		
        GregorianCalendar cdate = cal.getSelectedDate();
        int cday = cdate.get(Calendar.DATE);

        setMonthLabel(mn);
		
        cdate.set(Calendar.DATE, 1);
        cdate.set(Calendar.MONTH, mn);
		
        int numberofdays = ScsCalendar.getNumberOfDays(cdate);
		
        if(cday > numberofdays) {
            cdate.set(Calendar.DATE, numberofdays);
        } else {
            cdate.set(Calendar.DATE, cday);
        }

        cal.fillCalendar(cdate);
    }

    private void setMonthLabel(int mn) {
		
        monthlbl.setText(dmonth.getGridCell(mn, 0));
		
        month = mn;
    }
	
    /**
     * Opening the list adds this panel as its focus listener and gives it focus, so focusLost can
     * close it; closing removes the listener so the hidden list no longer reports focus changes.
     * Only the year and OK buttons are disabled while the list is open.
     */
    private void setMonthSelect(boolean sel) {
		
        if (sel == true) {
			
            dmonth.setVisible(true);
			
            dmonth.addFocusListener(this);
            dmonth.requestFocus();
	    	
        } else {
			
            dmonth.removeFocusListener(this);
            dmonth.setVisible(false);
	    }
		
    	yminusbutt.setEnabled(!sel);
        yplusbutt.setEnabled(!sel);
        okbutt.setEnabled(!sel);
    }
	
    /**
     * Clamps the day in the same way as setMonth. Example: February 29, 2024 moved to 2025 has 28
     * days, so the date becomes February 28.
     */
    public void setYear(int yr) {
		
        GregorianCalendar cdate = cal.getSelectedDate();
        int cday = cdate.get(Calendar.DATE);
		
        setYearLabel(yr);
		
        cdate.set(Calendar.DATE, 1);
        cdate.set(Calendar.YEAR, yr);
		
        int numberofdays = ScsCalendar.getNumberOfDays(cdate);
		
        if (cday > numberofdays) {
            cdate.set(Calendar.DATE, numberofdays);
	    } else {
            cdate.set(Calendar.DATE, cday);
	    }

	    cal.fillCalendar(cdate);
    }

    private void setYearLabel(int yr) {
		
        yearlbl.setText(Integer.toString(yr));
		
        year = yr;
    }

    /**
     * Row-count events from the month list are ignored.
     */
    public void totalRows(RowEvent evt) {}
}
