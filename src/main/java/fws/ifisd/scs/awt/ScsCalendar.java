/*
 * Shows one month as a seven-column, six-row ScsGrid with one column per weekday starting on
 * Sunday. fillCalendar finds the weekday of the month's first day, fills the day numbers through
 * setDays, selects the given day's cell, and keeps the calendar object it was given as sdate.
 * getSelectedDate reads the selected cell's text and builds a date from it using sdate's year and
 * month. The caller's GregorianCalendar is stored and changed, not copied.
 */
package fws.ifisd.scs.awt;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class ScsCalendar extends ScsGrid implements Serializable {
	
    private GregorianCalendar sdate;
	
    private boolean showday = true;
	
    /**
     * The index equals Calendar.DAY_OF_WEEK minus one, since Sunday is 1 in that field, so column
     * 0 is Sunday.
     */
    private String[] days = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	
    /**
     * Defaults to today with the day selection shown and a fixed size of 104 by 140.
     */
    public ScsCalendar() {

        this(new GregorianCalendar(), true);

        this.setLayout(null);
       	setSize(104, 140);

        this.setLayout(null);
        this.setSize(104, 140);
    }
	
    public ScsCalendar(GregorianCalendar sdate, boolean showday) {
		
        super();
		
        Font gfontp = new Font("Times New Roman", Font.PLAIN, 10);
		
        this.sdate = sdate;
		
        setShowDay(showday);
		
        // Six rows of seven give 42 cells, enough for any month: a 31-day month starting on
        // Saturday needs 6 + 31 = 37.
        setNumberOfRows(6);		
        setRowHeight(13);
        setRowGap(1);
        setColumnGap(2);
        setRowSelectFont(gfontp);
        setGridTextFont(gfontp);
        setGridTextColor(Color.black);
        setRowSelectColor(Color.black);
        setRowSelectBorder(false);
        setBorderEffect(0);
        setVerticalScrollbar(false);
        
        setHeaderHeight(15);
        setHeaderVerticalAlign(1);
        setHeaderFont(gfontp);
        setHeaderColor(Color.blue);
        
        setCellSelectBorder(Color.black);
        setCellSelectBack(Color.white);

		
        // Seven columns 25 pixels wide, headed by the names in days.
        for (int col = 0; col < 7; col++) {
			
            Column column = new Column();
			
            column.setHeading(days[col]);
            column.setWidth(25);
            column.setHorizontalAlign(1);
            column.setVerticalAlign(1);
						
            this.setColumn(column, col);			
        }
		
        fillCalendar(sdate);

    }
    
    public void fillCalendar(GregorianCalendar cdate) {
		
        if (cdate == null) {
            return;
        }
		
        // Repainting is switched off while the cells change and switched back on at the end.
        setRepaint(false);
		
        // tmp keeps the day of the month so it can be restored after the calendar moves to the
        // first day.
        int tmp = cdate.get(Calendar.DATE);		
        int numberofdays = this.getNumberOfDays(cdate);	
		
        // Moves the caller's calendar to the 1st so its weekday can be read; the original day is
        // set back a few lines further down.
        cdate.set(Calendar.DATE, 1);	
			
        SimpleDateFormat df = new SimpleDateFormat("mmm dd, yyyy");
		
        df.setCalendar(cdate);
        df.format(cdate.getTime());//to adjust
		
        // Weekday of the 1st from 0 (Sunday) to 6 (Saturday), which is also the cell index of day
        // 1.
        int day = cdate.get(Calendar.DAY_OF_WEEK) - 1; 
		
        cdate.set(Calendar.DATE, tmp);
		
        df.setCalendar(cdate);
        df.format(cdate.getTime());//to adjust
		
        this.setDays(day, numberofdays);

        // Cell of the given day. Example: a month starting on Wednesday (day 3) and tmp 15 give
        // cell 17, which is row 2, column 3, a Wednesday.
        int cell = (day + tmp - 1);
		
        if(this.showday) {
            this.setSelectedCell(cell / 7, cell % 7);
        }

        // Stores the caller's object itself, so later changes to it change the year and month
        // getSelectedDate uses.
        sdate = cdate;
		
        setRepaint(true);
    }
	
    /**
     * Calendar.MONTH is zero-based, so case 1 is February and 3, 5, 8 and 10 are April, June,
     * September and November. Returns 0 for null or for a calendar whose year or month is not set.
     */
    public static int getNumberOfDays(GregorianCalendar cdate) {

        if (cdate == null || (cdate.isSet(Calendar.YEAR) == false || cdate.isSet(Calendar.MONTH) == false)) {
            return 0;
        }
		
        int month = cdate.get(Calendar.MONTH);
        int numberofdays = 0;
		
        switch(month) {
			
            case 1 : if (cdate.isLeapYear(cdate.get(Calendar.YEAR)) == true) {
                         numberofdays = 29;
                     } else {
                         numberofdays = 28;
                     }
                     break;
            case 3 : 
            case 5 : 
            case 8 :
            case 10 : numberofdays = 30;
                      break;
            default : numberofdays = 31;
        }
		
        return numberofdays;
    }

    public GregorianCalendar getSelectedDate() {

        // Cells outside the month hold null text from setDays, and in that case this method
        // returns null.
        String sday = this.getGridCell();

        if (sday == null) {
            return null;
        }

        Integer day = new Integer(sday);

        int year = sdate.get(Calendar.YEAR);
        int month = sdate.get(Calendar.MONTH);

        // The day comes from the selected cell, and the year and month from the calendar last
        // passed to fillCalendar.
        GregorianCalendar rdate = new GregorianCalendar(year, month, day.intValue());

        SimpleDateFormat df = new SimpleDateFormat("mmm dd, yyyy");
        df.setCalendar(rdate);
        df.format(rdate.getTime());//to adjust
        return rdate;
    }

    public boolean getShowDay() { 
        return showday;
    }
	
    /**
     * Cells before sday and after the last day are cleared and made unselectable. Example: sday 3
     * and 30 days put "1" to "30" in cells 3 to 32.
     */
    private void setDays(int sday, int numberofdays) {
		
        String day = null;
        int cday = 0;
		
        setRepaint(false);
		
        for (int cell = 0; cell < 42; cell++) {
			
            if (cell >= sday && cell < (sday + numberofdays)) {

                day = Integer.toString(++cday);

                setGridCell(cell / 7, cell % 7, day);
                setCellSelectable(cell / 7, cell % 7, true);
	    	} else {
                setGridCell(cell / 7, cell % 7, null);
                setCellSelectable(cell / 7, cell % 7, false);
            }
        }
		
        setRepaint(true);	
    }

    /**
     * Only affects later fillCalendar calls.
     */
    public void setShowDay(boolean sd) {

        showday = sd;
    }	
}
