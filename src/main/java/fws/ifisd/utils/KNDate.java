/*
 * Static date and time helpers over Calendar objects and compact digit strings. They count days
 * between dates by stepping one day at a time, parse ddMM strings followed by a year into
 * calendars, format dates as dd/MM/yy or with short month names, and turn HHmmss text or Date
 * values into clock text or numbers. Two methods also sort a time into one of the letter codes M,
 * E, N or O.
 */
package fws.ifisd.utils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class KNDate {

    private KNDate(){
    }

    /**
     * Adds one day to whichever calendar is earlier until it is no longer before the other, so
     * that argument is changed in place. The loop runs once per day of the gap. Time of day
     * counts: day 1 at 10:00 against day 2 at 09:00 takes one step to day 2 at 10:00, giving 1; an
     * earlier end gives a negative count, and equal calendars give 0.
     */
    public static int compareDate(Calendar startDate, Calendar endDate){
        int days = 0;

        if(startDate.before(endDate)){
            while(startDate.before(endDate)){
                days++;
                startDate.add(Calendar.DAY_OF_MONTH, 1);
            }
        }else{
            while(endDate.before(startDate)){
                days--;
                endDate.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return days;
    }

    public static int compareDateWithCurrentDate(Calendar endDate){
        Calendar cal = Calendar.getInstance();

        // Today at midnight is the starting point, so only endDate can be changed in place, and
        // only when it is earlier than today.
        GregorianCalendar startDate = new GregorianCalendar(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DATE));
        int days = 0;

        if(startDate.before(endDate)){
            while(startDate.before(endDate)){
                days++;
                startDate.add(Calendar.DAY_OF_MONTH, 1);
            }
        }else{
            while(endDate.before(startDate)){
                days--;
                endDate.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return days;
    }

    /**
     * Returns the text between the first "[" and the first "]", falling back to the string's start
     * or end when a bracket is missing; "log[0105]" gives "0105" and "abc" gives "abc". A "]"
     * before the "[" makes substring throw.
     */
    public static String getFileDate(String str){
        if(str==null) return "";
        int startPos = str.indexOf("[");
        startPos = (startPos >=0) ? startPos+1 :0;
        int endPos =str.indexOf("]");
        endPos = (endPos >=0)?endPos:str.length();
        return str.substring(startPos,endPos);
    }

    /**
     * The first two characters must be a zero-padded hour: "093005" gives hour 9 and 'M', but
     * "93005" reads 93 and gives 'E'. Hours 0 to 5 give 'N', above 12 give 'E', and an empty
     * string or "0" gives 'M'.
     */
    public static char isMorning(String time){
        time = time.trim();
        if(time.length() <= 0 || time.equals("0") ) return 'M';
        int hour = Integer.parseInt(time.substring(0,2));
        if( hour <= 5) return 'N';
        if(hour > 12) return 'E';
        return 'M';
    }

    /**
     * A colorFlag of '1' wins before any parsing, and a blank argument gives 'M'. After that,
     * business equal to clearing but not to trading with hour 16 or 17 gives 'O'. Clearing
     * different from business gives 'N'. The remaining cases all have clearing equal to business:
     * hours 17 to 23 or 0 to 5 give 'O', 6 to 12 give 'M', and 13 to 16 give 'E'. For example,
     * hour "16" gives 'O' when the trading date differs and 'E' when all three dates match.
     */
    public static char cmpTimeColorOrder(String businessDate,String tradingDate,String clearingDate,String time,char colorFlag){
        int hour;
        businessDate = businessDate.trim();
        tradingDate = tradingDate.trim();
        clearingDate = clearingDate.trim();
        time = time.trim();
        if(colorFlag=='1'){
            return 'O';
        }
        if (businessDate.length() <= 0 || tradingDate.length() <= 0
                || clearingDate.length() <= 0 || time.length() <=0 || time.equals("0")) return 'M';
        hour = Integer.parseInt(time.substring(0,2));

        if((businessDate.equals(clearingDate)) &&
                (!businessDate.equals(tradingDate)) && hour>=16 && hour<18){
            return 'O';
        }
        if(!clearingDate.equals(businessDate)){
            return 'N';
        }
        if(clearingDate.equals(businessDate)&&(hour >=17 ||( hour>=0 && hour  <= 5))){
            return 'O';
        }
        else if (clearingDate.equals(businessDate) && hour >= 6 && hour <= 12) {
            return 'M';
        }
        else if (clearingDate.equals(businessDate) && hour > 12 && hour <= 16) {
            return 'E';
        }
        return 'M';
    }

    /**
     * Inserts slashes after the day and month digits and keeps the rest whole, so ddMMyy becomes
     * dd/MM/yy and ddMMyyyy becomes dd/MM/yyyy; blank input gives null.
     */
    public static String toDD_MM_YY(String Date){
        if ( StringUtils.blank(Date)) return null;
        return Date.substring(0,2) +"/" + Date.substring(2,4) +"/"+ Date.substring(4);
    }

    public static final String DD_MM_YY = "dd/MM/yy";
    public static final String DD_MM_YYYY = "dd/MM/yyyy";

    public static String toDD_MM_YY(java.util.Date d){
        if(d==null) return "";
        SimpleDateFormat formatter = new SimpleDateFormat(DD_MM_YY);
        return formatter.format(d);
    }

    /**
     * Style 0 gives a two-digit year, and any other value gives four digits.
     */
    public static String toDD_MM_YY(java.util.Date d,int style){
        if(d==null) return "";
        SimpleDateFormat formatter;

        if (style == 0) formatter = new SimpleDateFormat(DD_MM_YY);
        else formatter = new SimpleDateFormat(DD_MM_YYYY);

        return formatter.format(d);
    }


    /**
     * Maps the month digits at positions 2 and 3 to the short month name of the default locale; a
     * month outside 1 to 12 gives "", and only the exact empty string gives null.
     */
    public static String toDD_MMM_YY(String Date){
        String mon[];
        if ( Date.equalsIgnoreCase("") ) return null;
        int month = StringUtils.strToInt(Date.substring(2,4));
        mon = new DateFormatSymbols().getShortMonths();
        if (month<=0 || month >12)
            return "";
        return Date.substring(0,2) +"/"+ mon[month-1] + "/" + Date.substring(4);
    }

    /**
     * Ignores any year in the input and puts the current year instead; empty input gives "" here,
     * where toDD_MMM_YY gives null.
     */
    public static String toDD_MMM_YYYY(String Date){
        String mon[];
        if ( Date.equalsIgnoreCase("") ) return "";
        int month = StringUtils.strToInt(Date.substring(2,4));
        mon = new DateFormatSymbols().getShortMonths();
        if (month<=0 || month >12)
            return "";
        Calendar cld = Calendar.getInstance();
        return Date.substring(0,2) +"/"+ mon[month-1] + "/" + cld.get(Calendar.YEAR);
    }

    /**
     * Rebuilds the clock time as one number, hours times 10000 plus minutes times 100 plus
     * seconds, so 14:05:09 becomes 140509.
     */
    public static long toLong_HHmmss(java.util.Date d){
        long lTime=0;
        if(d==null) return 0;
        SimpleDateFormat formatter = new SimpleDateFormat("HHmmss");
        String time = formatter.format(d);
        int x = StringUtils.strToInt(time.substring(0,2));
        lTime = (long) (x * 10000);
        x = StringUtils.strToInt(time.substring(2,4));
        lTime += (long)(x * 100);
        x = StringUtils.strToInt(time.substring(4));
        lTime += (long)x ;
        return lTime;
    }

    /**
     * The month digits are 1-based, hence month-1 for Calendar. The result is set to midnight, and
     * a null or blank input gives null.
     */
    public static Calendar getDate(String date){
        if(StringUtils.blank(date))
        {
            return null;
        }
        String yearDefault ="2000";
        String temp;
        int day = Integer.parseInt(date.substring(0,2));
        int month = Integer.parseInt(date.substring(2,4));
        temp = date.substring(4);
        // short years are completed with the leading digits of 2000
        if(temp.length() <4)
            temp = yearDefault.substring(0,yearDefault.length()-temp.length())+temp;
        int year = Integer.parseInt(temp);


        GregorianCalendar calendar = new GregorianCalendar(year,month-1,day,0,0,0);

        return calendar;
    }

    public static String getTime(String time,char format){
        String strTime="";
        time = time.trim();
        if(time.length() == 0 || time.equals("0")) return "";
        // A time read as a number lost its leading zeros, e.g. "93005" becomes "093005" and "5312"
        // (00:53:12) "005312".
        while (time.length() < 6) {
            time ="0"+time;
        }
        String hour= time.substring(0,2);
        String second = time.substring(2,4);
        String misec = time.substring(4);

        // 'S' or 's' gives "HH:mm" from the first four digits, 'T' gives the same with a trailing
        // colon, and any other character gives all three pairs.
        if(format=='S' || format=='s'){
            strTime = hour+":"+second;
        }
        else if(format=='T'){
            strTime = hour+":"+second+":";
        }
        else{
            strTime = hour+":"+second+":"+misec;
        }
        return strTime;
    }
}
