package fws.ifisd.utils;

import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.TickSizeTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;

import java.text.NumberFormat;
import java.util.StringTokenizer;

/**
 * KnFormat is class for formatting data.
 */
public class KnFormat {

    static private NumberFormat ivLongNF;
    static private NumberFormat ivLongNGNF;
    static private NumberFormat ivDoubleNF;
    static private KNDecimal ivKNDecimal;
    private static final long THOUSAND = 1000;
    private static char DELIMETER = ':';

    /**
     * adjust number with decimal's separator (6 digit for example)<br>
     * @param double price, int dec, int maxdigit
     * @return String ex. 1.23456
     */
    public static String adjustDecimal6digit(double price, int dec, int maxdigit) {
        if (price == 0) {
            return "";
        } else {
            // Formats with grouping separators, so the trailing-zero trim below works on a string
            // like "1,234.500000" and only the fraction part is changed.
            String temp = getDouble(price, maxdigit);
            // Fraction digits up to the point plus dec are kept even when zero; only zeros after
            // that position are dropped.
            int index = temp.indexOf(".") + dec;
            int i = temp.length() - 1;
            // Each pass drops one trailing '0' and moves i back, so the loop stops at the first
            // non-zero digit or at the kept part.
            for(;i > index && temp.charAt(i) == '0' ; i--){
                temp = temp.substring(0, i);
            }
           
            index =  temp.indexOf(".") + dec;
            // Pads one zero when the kept fraction length is not a multiple of dec. With dec 2,
            // "1.234" has 3 fraction digits and becomes "1.2340".
            if (((temp.length() - index) - 1) % dec != 0){
            	temp = temp + "0";
            }
            return temp;
        }

    }
    
    /**
     * cut comma to vol_s (for string with comma)<br>
     * @param String vol_s ex. 1,00,1,45
     * @return String vol_i ex. 100145
     */
    public static String cutComma(String vol_s) {
        String vol_i = "";
        // A blank input gives an empty string, not null.
        if (!StringUtils.blank(vol_s)) {
            for (int i = 0; i < vol_s.length(); i++) {
                char a = vol_s.charAt(i);
                if (a != ',') {
                    // Builds a new string per kept character, so the cost grows with the square of
                    // the input length.
                    vol_i = vol_i + String.valueOf(a);
                }
            }
        }
        return vol_i;
    }

    /**
     * get char to string
     * @param ex. 6
     * @return String vol_i ex. "6"
     */
    public static String getCharToString(char ch) {
        return String.valueOf(ch);
    }

    /**
     * get value from digits parameter for check is correct limit for number of digits show.<br>
     * the limits are the minimum and maximum decimal length of IFisScreenParameter
     * @param digits (show XX XX.0 XX.00 XX.000 numbers) (ex. 5)
     * @return digits value ok
     */
    public static int getCheckLengthDecimal(int digits) {
        try {
            // Both limits come from the screen parameter singleton; if reading them throws, the
            // catch below returns digits unchanged.
            int max = IFisScreenParameter.getSelf().getMaxLengthDecimal();
            int min = IFisScreenParameter.getSelf().getMinLengthDecimal();

            // The min check runs first, so if min is above max the value is clamped to min only.
            if (digits < min) {
                digits = min;
            } else if (digits > max) {
                digits = max;
            }
            return digits;
        } catch (Exception e) {
            return digits;
        }
    }

    /**
     * get double 2 decimal and add , symbol
     * @param d (ex. 1234321.4321)
     * @return String ex. 1,234,321.43
     */
    public static synchronized String getDouble(double d) {
        return getDouble(d, 2);
    }

    /**
     * get double value is number.<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {123.456}<br>
     * <br>
     * {getDouble(dValue, 2);} -> {123.46}<br>
     * {getDouble(dValue, 1);} -> {123.5}<br>
     * {getDouble(dValue, 0);} -> {123}<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * digits is limited by getCheckLengthDecimal.<br>
     */
    public static synchronized String getDouble(double d, int digits) {
        // Created lazily with the default locale, so grouping and decimal symbols follow the JVM
        // locale.
        if (ivDoubleNF == null) {
            ivDoubleNF = NumberFormat.getInstance();
        }

        // The requested digits may be raised or lowered to the screen limits, so the output can
        // have more or fewer decimals than asked.
        digits = getCheckLengthDecimal(digits);
        ivDoubleNF.setMinimumFractionDigits(digits);
        ivDoubleNF.setMaximumFractionDigits(digits);
        return ivDoubleNF.format(d);
    }

    /**
     * get double value is number.<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {123.456}<br>
     * <br>
     * {getDouble(dValue, 2, true);} -> {123.46}, {0} show blank<br>
     * {getDouble(dValue, 1, false);} -> {123.5}, {0} show 0.0<br>
     * {getDouble(dValue, 0, false);} -> {123}, , {0} show 0<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * digits is limited by getCheckLengthDecimal.<br>
     */
    public static synchronized String getDouble(double value, int digits, boolean notshowzero) {
        if (ivDoubleNF == null) {
            ivDoubleNF = NumberFormat.getInstance();
        }
        digits = getCheckLengthDecimal(digits); // check max digits
        ivDoubleNF.setMinimumFractionDigits(digits);
        ivDoubleNF.setMaximumFractionDigits(digits);

        // The formatter is set up before the zero check; a blank result still leaves the shared
        // formatter at the new digit count.
        if (notshowzero && value == 0) {
            return "";
        }

        return ivDoubleNF.format(value);
    }

    /**
     * get double with dec decimal point
     * @param value (ex. 1234321.4321)
     * @return String ex. 1,234,321.43
     */
    public static synchronized String getDouble(double value, boolean NotShowZero, int dec) {
        if (NotShowZero && value == 0) {
            return "";
        }
        return getDouble(value, dec);

    }

    /**
     * get double value is number.(equal "Number.NumberFormat[2]"). <br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {123.456}<br>
     * <br>
     * {getDouble(dValue, 2, true, true);} -> {+123.46}, {0} show blank<br>
     * {-}<br>
     * {getDouble(dValue, 1, false, false);} -> {123.5}, {0} show 0.0 {-} <br>
     * {getDouble(dValue, 0, false, true);} -> {+123}, , {0} show 0<br>
     * {-}<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * digits is limited by getCheckLengthDecimal.<br>
     */
    public static synchronized String getDouble(double value, int digits, boolean notshowzero, boolean isShowSign) {
        if (ivDoubleNF == null) {
            ivDoubleNF = NumberFormat.getInstance();
        }
        digits = getCheckLengthDecimal(digits); // check max digits
        ivDoubleNF.setMinimumFractionDigits(digits);
        ivDoubleNF.setMaximumFractionDigits(digits);

        if (notshowzero && value == 0) {
            return "";
        }
        // Only strictly positive values get "+"; negatives keep the formatter's "-" and zero gets
        // no sign.
        if (isShowSign && (value > 0)) {
            return ("+" + ivDoubleNF.format(value));
        } else {
            return ivDoubleNF.format(value);
        }
    }
    
    /**
     * get double value is number.(equal "Number.NumberFormat[2]"). <br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {123.456}<br>
     * <br>
     * {getDouble(dValue, 2, true, true);} -> {+123.46}, {0} show blank<br>
     * {-}<br>
     * {getDouble(dValue, 1, false, false);} -> {123.5}, {0} show 0.0 {-} <br>
     * {getDouble(dValue, 0, false, true);} -> {+123}, , {0} show 0<br>
     * {-}<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * digits is limited by getCheckLengthDecimal.<br>
     * with format 's' a zero fraction is removed
     */
    public static synchronized String getDouble(double value, int digits, boolean notshowzero, boolean isShowSign, char format) {
        if (ivDoubleNF == null) {
            ivDoubleNF = NumberFormat.getInstance();
        }
        digits = getCheckLengthDecimal(digits); // check max digits
        ivDoubleNF.setMinimumFractionDigits(digits);
        ivDoubleNF.setMaximumFractionDigits(digits);

        if (notshowzero && value == 0) {
            return "";
        }
        
        
        if ((format == 'S' || format == 's') && digits > 0) {
	      	String s = ivDoubleNF.format(value);
			// Parses the fraction digits after the point to test whether they are all zero. The
			// branch runs only with decimals, so the text has a point.
			double tmp = Double.valueOf(s.substring(s.indexOf("." )+ 1)).doubleValue();
			if (tmp != 0) {
		     	// A one-digit fraction is padded to two. With digits 1, 12.5 gives "12.5" and then
		     	// "12.50".
		     	if ((s.trim().length() != 0) && (s.indexOf("." ) != -1) && (s.substring(s.indexOf("." )+ 1).length() < 2)) {
		        	s = s + "0";
		        	
		     	}
			} else {
	      		// An all-zero fraction is cut off with the point. With digits 2, 12.00 gives "12".
	      		s = s.substring(0, s.indexOf("."));
			}
			if (isShowSign && (value > 0)) {
				return ("+" + s);
			} else {
				return (s);
			}

        } else {
	        if (isShowSign && (value > 0)) {
				return ("+" + ivDoubleNF.format(value));
			} else {
				return ivDoubleNF.format(value);
			}
        }
    }

    /**
     * get double and show with 2 digits<br>
     * ...<br>
     * <b>[Format]</b><br>
     * {getDouble(dNumber, true)} +-> blank value<br>
     * <br>
     * ...<br>
     * <b>[Remark]</b><br>
     * {false -> show '0' when value '0'}<br>
     * {true -> show blank value when '0'}<br>
     */
    public static synchronized String getDouble(double value, boolean NotShowZero) {
        if (NotShowZero && value == 0) {
            return "";
        }
        return getDouble(value, 2);

    }

    /**
     * get double and show decimal only when decimal is not 00.<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * getDouble(double value, boolean NotShowZero, boolean NotShowDecInt);<br>
     * <br>
     * ...<br>
     * <b>[Remark]</b><br>
     * {notShowZero} = {true} -> show blank value if = {0}<br>
     * {notShowZero} = {false} -> show value if = {0}<br>
     * {notShowDecInt} = {true} -> not show decimal if decimal is {00}<br>
     * {notShowDecInt} = {false} -> show decimal if decimal is {00}<br>
     */
    public static synchronized String getDouble(double value, boolean NotShowZero, boolean NotShowDecInt) {
        if (NotShowZero && value == 0) {
            return "";
        }
        if (NotShowDecInt) {
            // Uses the remainder of value times 100 to see whether the first two decimals are
            // zero. For 8.00 the remainder is 0 and the value shows as "8"; for 8.25 it is 25 and
            // the value shows as "8.25". Floating-point error in the product can make the
            // remainder slightly off zero.
            double a = (value * 100) % 100; // find last decimal (8.00)
            if (a == 0) {
                return getDouble(value, 0);
            } else {
                return getDouble(value, 2);
            }
        }
        return getDouble(value, 2);
    }

    /**
     * format value to thousands (T) or millions (M)
     * @param newValue (ex. 1234321321564651)
     * @param position max value in digits when format value
     * @return String value (ex. 1,234T)
     */
    public static String getDtoS(double newValue, int position) {
        // The cast cuts off the fraction before digits are counted. Values beyond the long range
        // clamp to Long.MAX_VALUE or Long.MIN_VALUE.
        long value = (long)newValue;
        String data = String.valueOf(value);

        if (newValue == 0) {
            return "";
        } else if (position >= 4) {
            // The digit count includes a leading '-' for negatives, so a negative value uses one
            // more position than its digits.
            if (data.length() <= position) {
                data = getDouble(newValue, 0);                   // fits in position digits
            } else {
                // Integer division truncates. With position 4, 1234567 becomes 1234; that has 4
                // digits, which is not fewer than 4, so it is divided again and shows as "1M".
                value = value / THOUSAND;
                data = String.valueOf(value);
                // This is a strict less-than, unlike getDtoS2, so a thousands value must be
                // shorter than position to get the T suffix.
                if (data.length() < position) {
                    data = getDouble(value, 0);
                    data = data + "T";                   // thousands -> T
                } else {
                    // There is no width check after the millions step, so very large values can
                    // still be wider than position.
                    value = value / THOUSAND;
                    data = String.valueOf(value);
                    data = getDouble(value, 0);
                    data = data + "M";                   // millions -> M
                }
            }

        } else {
            IFisdSystem.println(newValue + " number of position is must more than 4.");
        }
        return data;
    }
    
    /**
     * format total volume with suffix T, M (per thousand) or B (per million)
     */
    public static String getDtoS_TotalVol(double newValue, int length) {
        long value = (long)newValue;
        String data = String.valueOf(value);

        if (newValue == 0) {
            return "";
        } else if (data.length() <= length - 1) {
           data = getDouble(newValue, 0) + "T";
        } else {
            value = value / THOUSAND;
            data = String.valueOf(value);
            // Each larger unit allows one fewer digit, which leaves room for its suffix. With
            // length 6, 12345678 becomes 12345 after one division, which has 5 digits (not more
            // than 4), so it is divided again and shows as "12M".
            if (data.length() <= length - 2) {
                data = getDouble(value, 0);
                data = data + "M";
            } else {
                value = value / THOUSAND;
                data = String.valueOf(value);
                data = getDouble(value, 0);
                data = data + "B";
            }
        }
        return data;
    }
    
    /**
     * format value with 2 decimal when it fits in length, else with getDtoS2
     */
    public static String getDtoS_Value(double newValue, int length) {
		if (newValue == 0) {
            return "";
        }
		long value = (long)newValue;
		String data = String.valueOf(value);
		// Two extra positions are reserved for the decimals. With length 8, 123456.7 has 6 integer
		// digits and fits, so it shows with 2 decimals; 1234567.8 goes to getDtoS2.
		if (data.length() + 2 <= length) {
			// The notshowzero flag is true here, but zero has already returned empty above.
			return getDouble(newValue, 2, true);
		} else {
			return getDtoS2(newValue, length);
		}
    }
    
    /**
     * format value to thousands (T), millions (M) or billions (B)
     */
    public static String getDtoS2(double newValue, int length) {
        long value = (long)newValue;
        String data = String.valueOf(value);

        if (newValue == 0) {
            return "";
        } else if (length >= 4) {
            // The undivided value may use the full length; each later unit allows one fewer digit
            // than the one before for its suffix.
            if (data.length() <= length) {
                data = getDouble(newValue, 0);                   // fits in length digits
            } else {
                value = value / THOUSAND;
                data = String.valueOf(value);
                if (data.length() <= length - 1) {
                    data = getDouble(value, 0);
                    data = data + "T";                   // thousands -> T
                } else {
                    value = value / THOUSAND;
                    data = String.valueOf(value);
                    if (data.length() <= length - 2) {
		                    data = getDouble(value, 0);
		                    data = data + "M";                   // millions -> M
		                } else {
                    // After billions there is no width check, so the result can still be wider
                    // than length.
                    value = value / THOUSAND;
                    data = String.valueOf(value);
		                    data = getDouble(value, 0);
		                    data = data + "B";                   // billions -> B
		                }
                }
            }

        } else {
            IFisdSystem.println(newValue + " number of position is must more than 4.");
        }
        return data;
    }


    /**
     * get double with 2 decimal and '+' sign when value is positive
     * @param d
     * @return +x.xx
     */
    public static String getIndex(double d) {
        return getIndex(d, 2);
    }

    public static String getIndex(double d, int digits) {
        // Adds "+" only for strictly positive values; digits are clamped through getDouble.
        if (d > 0)
            return "+" + getDouble(d, digits);
        else
            return getDouble(d, digits);
    }

    /**
     * get double with 2 decimal and '+' sign when value is positive<br>
     * ...<br>
     * <b>[Format]</b><br>
     * {getIndex(dValue, true)} --> show sign ("+/-")<br>
     * {isShow} = {true} --> show<br>
     * {isShow} = {false} --> not show<br>
     */
    public static String getIndex(double d, boolean isShow) {
        if (!isShow) {
            return "";
        }
        return getIndex(d);
    }

    public static String getIndex(double d, int digits, boolean notShowFragment) {
        return getIndex(d, digits, notShowFragment, true);
    }

    public static String getIndex(double d, int digits, boolean notShowFragment, boolean isShowSign) {
        String sign = "";
        if (isShowSign && (d > 0)) {
            sign = "+";
        }
        if (notShowFragment) {
        	// Passes d through its own string form and back before testing for a fraction.
        	double temp = StringUtils.strToDouble(new Double(d).toString());
            // A zero remainder of temp times 100 divided by 100 means the first two decimals are
            // zero, so the value shows with no decimals. For 5.00 it shows "5"; for 5.10 it uses
            // digits.
            if (MathUtils.mod(temp*100,100.0)/100 != 0) { // Had decimal
                return sign + getDouble(d, digits);
            } else {
                return sign + getDouble(d, 0);
            }
        } else {
            return getIndex(d, digits);
        }
    }

    /**
     * get value double and decimal with {.00} format.<br>
     * <br>
     * ...<br>
     * <b>[Remark]</b><br>
     * use only 2 decimal show {.00}<br>
     */
    public static String getKNDecimal(double newValue) {
        return getKNDecimal(newValue, 2);
    }

    public static String getKNDecimal(double newValue, int i) {
        try {
            // One KNDecimal is kept and reinitialised on each call. This method is not
            // synchronized, so calls from different threads can overwrite each other's value
            // before toString.
            if (ivKNDecimal == null) {
                ivKNDecimal = new KNDecimal(newValue, i);
            }else{
                ivKNDecimal.initialize(newValue, i);
            }

        } catch (Throwable t) {
        	// Errors are only printed; if construction failed on the first call, ivKNDecimal is
        	// still null and the toString below throws NullPointerException.
        	t.printStackTrace();
        }
        return ivKNDecimal.toString();

    }

    /**
     * get value long type to show as long type value.<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {getLong(125522)} -> {125,522}<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * use 0 decima<br>
     */
    public static String getLong(long l) {
        // Lazy setup here is not synchronized, so two threads can each create a formatter on first
        // use.
        if (ivLongNF == null) {
            ivLongNF = NumberFormat.getInstance();
            ivLongNF.setMaximumFractionDigits(0);
        }
        return ivLongNF.format(l);
    }

    /**
     * get value long type to show as long type value with fill by 0.<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {getLong(125522, 9)} -> {000125522}<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * use 0 decimal, fill 0.<br>
     * use when show big number field in system but not format by ,<br>
     * case this function can show fill value 0.<br>
     */
    public static String getLong(long l, int len) {
        if (ivLongNGNF == null) {
            ivLongNGNF = NumberFormat.getInstance();// NF = NumberFormat
            ivLongNGNF.setMaximumFractionDigits(0);
            ivLongNGNF.setGroupingUsed(false);
        }
        // The minimum integer digits is changed on the shared formatter for each call, and this
        // method is not synchronized.
        ivLongNGNF.setMinimumIntegerDigits(len);
        return ivLongNGNF.format(l);
    }

    /**
     * get value long to show or not show with 0 <br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {getLong(123456, true)} -> {123,456}<br>
     * {getLong(0, false)} -> {0}<br>
     * {getLong(0, true)} -> {''}<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * show with no decimal always.<br>
     */
    public static String getLong(long value, boolean NotShowZero) {
        if (ivLongNF == null) {
            ivLongNF = NumberFormat.getInstance();
            ivLongNF.setMaximumFractionDigits(0);
        }
        if (value == 0 && NotShowZero) {
            return "";
        }
        return ivLongNF.format(value);
    }

    /**
     * get long to time format<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {getLongToTime(0)} -> {00:00:00}<br>
     * {getLongToTime(2)} -> {00:00:02}<br>
     * {getLongToTime(000002)} -> {00:00:02}<br>
     * {getLongToTime(100803)} -> {10:08:03}<br>
     * {getLongToTime(120000)} -> {12:00:00}<br>
     * ...<br>
     */
    public static String getLongToTime(long value) {
        String out_st = "";
        String tmp_st = "";
        boolean chkChar = false;
        // Zero and negative values give midnight. Values with more than 6 digits give a longer
        // padded string, and only its first six characters are used.
        if (value <= 0) {
            return "00:00:00";
        }

        // Pads to six digits. 93005 becomes "093005", which shows as "09:30:05".
        tmp_st = getLong(value, 6);
        out_st = tmp_st.substring(0, 2) + ":" + tmp_st.substring
                (2, 4) + ":" + tmp_st.substring(4, 6);

        return out_st;
    }

    /**
     * get Percent sign, 0 is shown as 0%
     * @param value
     * @return xx.xx%
     */
    public static String getPercent(double value) {
        return getPercent(value, false);
    }

    /**
     * get Percent sign<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {123.45687} -> {123.46%}<br>
     * ...<br>
     */
    public static String getPercent(double value, boolean notShowZero) {
        return getPercent(value, notShowZero, false);
    }

    /**
     * get Percent sign<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {123.45687} -> {123.46%}<br>
     * ...<br>
     */
    public static String getPercent(double value, boolean notShowZero, boolean isShowSign) {
        String text;

        // Exactly 0 and 100 show with no decimals, such as "100%". Any other value, including 50,
        // gets two decimals, such as "50.00%".
        if (value == 100 || value == 0) {
            text = getDouble(value, 0, notShowZero, isShowSign);
        } else {
            text = getDouble(value, 2, notShowZero, isShowSign);
        }
        // An empty text, which zero with notShowZero gives, stays empty and gets no "%" sign.
        return text.equalsIgnoreCase("") ? "" : "" + text + "%";
    }
    /**
     * get Percent sign<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {123.45687} -> {123.46%}<br>
     * ...<br>
     */
    public static synchronized String getPercent(double value, boolean notShowZero, boolean isShowSign, int dec) {
        String text;

        if (value == 100 || value == 0) {
            text = getDouble(value, 0, notShowZero, isShowSign);
        } else {
            text = getDouble(value, dec, notShowZero, isShowSign);
        }
        return text.equalsIgnoreCase("") ? "" : "" + text + "%";
    }

    /**
     * get Price with decimal.<br>
     * <br>
     * rule if price >= 100 => didit show .00
     * <br>
     * if stock price less than 100.
     * rule is this price use equal 2 decimal. (2 decimal point)<br>
     * 
     */
    public static String getPrice(double price) {
        try {
            // Zero shows as blank here, while the char-format overloads return "0".
            if(price==0)
            {
            	return "";
            }
            // Values of 100 or more are rounded to whole numbers and drop their fraction; smaller
            // values show two decimals.
            if (price >= 100)
                    return getKNDecimal(price, 0).toString();
            else
                    return getKNDecimal(price, 2).toString();

        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * get Price with decimal.<br>
     * <br>
     * rule if price = ex. 100 => number show...0 (didit show .00)<br>
     * if price <> ex. 10 rule is show 2 decimal(point).<br>
     * <br>
     */
    public static String getPrice(double price, char format) {
        try {
            if(price==0)
            {
            	return "0";
            }
            if (format == 'S' || format == 's'){
				// Works from Double.toString, so very large or very small prices come out in E
				// notation, and that text has no grouping separators.
				String s = Double.toString(price);
				String tmp = s.substring(s.indexOf(".") + 1);
				// Double.toString always writes at least one fraction digit, so a fraction of
				// exactly "0" means a whole number. For 12.0 the result is "12"; for 12.5 it is
				// "12.50".
				if (!tmp.equals("0")) {
					   if ((s.trim().length() != 0) && (s.indexOf(".") != -1) && (s.substring(s.indexOf(".") + 1).length() < 2)) {
					       s = s + "0";
					   }
					   return s;
				} else {
					return s.substring(0, s.indexOf("."));
				}
            } else {
            	return getPrice(price);
            }
        } catch (Throwable t) {
        }
        return "";
    }

	/**
	 * get Price with dec decimal, format 's' removes a zero fraction
	 */
	public static String getPrice(double price, char format, int dec) {
        try {
            if(price==0)
            {
            	return "0";
            }
            // This uses the shared formatter without synchronization and leaves it set to dec
            // fraction digits, which can affect a concurrent getDouble call.
            if (ivDoubleNF == null) {
                ivDoubleNF = NumberFormat.getInstance();
            }
            ivDoubleNF.setMinimumFractionDigits(dec);
            ivDoubleNF.setMaximumFractionDigits(dec);
			if (format == 'S' || format == 's'){
                        // Commas are removed so the result has no grouping. Under a locale whose
                        // decimal separator is not '.', the point lookups below do not match.
                        String s = cutComma(ivDoubleNF.format(price));
				// With dec 0 the text has no point, so the whole integer is parsed; any non-zero
				// value is then returned unchanged.
				double tmp = Double.valueOf(s.substring(s.indexOf("." )+ 1)).doubleValue();
				if (tmp != 0) {
			     	// Pads only one zero even when the fraction is more than one digit short of
			     	// dec.
			     	if ((s.trim().length() != 0) && (s.indexOf("." ) != -1) && (s.substring(s.indexOf("." )+ 1).length() < dec)) {
			        	s = s + "0";
			     	}
			     	return s;
				} else {
		      		return s.substring(0, s.indexOf("."));
				}
            } else {
            	// Non-'s' formats go to the tick-table rule in getPrice(double, int).
            	return getPrice(price, dec);
            }
        } catch (Throwable t) {
        }
        return "";  
	}

    /**
     * get Price with decimal.<br>
     * <br>
     * format 's' shows 2 decimal (point).<br>
     * other formats use getPrice(price).<br>
     * <br>
     */
    public static String getPrice(double price, char format, int digit, boolean isShow) {

        try {
            String result = "";

            if (price == 0) {
                return "";
            }
    	if (format == 'S' || format == 's'){
    			String s = Double.toString(price);
    			String tmp = s.substring(s.indexOf(".") + 1);
    		   // The padding here changes only the string; the value is parsed back and always
    		   // shown with two decimals through KNDecimal. The tmp value is never read.
    		   if ((s.trim().length() != 0) && (s.indexOf(".") != -1) && (s.substring(s.indexOf(".") + 1).length() < 2)) {
    		       s = s + "0";
    		   }
    			result = getKNDecimal(Double.valueOf(s).doubleValue(), 2).toString();
        } else {
        	result = getPrice(price);
        }

            if (isShow)
            {
            	return result;
            }
            else
            {
            	return "";
            }
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * get Price with decimal.<br>
     * <br>
     * rule if price = ex. 100 => number show...0 (didit show .00)<br>
     * if price <> ex. 10 rule is show 2 decimal(point).<br>
     * <br>
     */
    public static String getPrice(double price, char format, boolean isShow) {

        try {
            String result = "";

            if (price == 0) {
                return "";
            }

            if (format == 'S' || format == 's'){
                String s = Double.toString(price);
				String tmp = s.substring(s.indexOf(".") + 1);
				if (!tmp.equals("0")) {
				    if ((s.trim().length() != 0) && (s.indexOf(".") != -1) && (s.substring(s.indexOf(".") + 1).length() < 2)) {
				        s = s + "0";
				    }
					result = s;
				} else {
					result = s.substring(0, s.indexOf("."));
				}
            } else {
            	result = getPrice(price);
            }

            // The value is formatted even when isShow is false and then thrown away.
            if (isShow)
            {
            	return result;
            }
            else
            {
            	return "";
            }
        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * get Price with decimal.<br>
     * <br>
     * rule if price = ex. 100 => number show...0 (didit show .00)<br>
     * if price <> ex. 10 rule is show 2 decimal(point).<br>
     * <br>
     */
    public static String getPrice(double price, boolean isShow) {
        if (!isShow) {
            return "";
        }
        return getPrice(price);
    }

    /**
     * get Price with decimal.<br>
     * <br>
     * rule if price >= TickSizeTable.BoundFromForTickOne and price is whole number => didit show .00
     * <br>
     * otherwise this price use dec decimal.<br>
     */
    public static synchronized String getPrice(double price, int dec) {

        try {
            if (price == 0) {
                return "";
            }
            // Whole prices at or above the table's tick-one lower bound show with no decimals.
            // Prices below that bound, or with a fraction, keep dec decimals.
            TickSizeTable spreadtab = TickSizeTable.getTicksizeTable();
            if (price >= spreadtab.BoundFromForTickOne) {
                // The % 1 test is exact, so a price stored as 150.0000001 counts as having a
                // fraction.
                if ((price % 1) != 0) {
                    return getKNDecimal(price, dec).toString();
                } else {
                    return getKNDecimal(price, 0).toString();
                }
            } else {
                 return getKNDecimal(price, dec).toString();
            }

        } catch (Throwable t) {
        }
        return "";
    }

    /**
     * get value datatype to show as 'String' data.<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {getString(112.25)} -> {'112.25'}<br>
     * ...<br>
     */
    public static String getString(double newValue) {

        return Double.toString(newValue);
    }

    /**
     * get String without space in this string<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {getString(12300)} -> {'12300'}<br>
     * ...<br>
     */
    public static String getString(long newValue) {

        return Long.toString(newValue);
    }

    /**
     * get String Date format as "DD/MM/YY"
     * (char index 1-2 / index 3-4 / index 5-6)<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {getStringToDate(030797)} -> {03/07/97}<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * if "" in value return value "00/00/00"<br>
     */
    public static String getStringToDate(String value) {

        String out_st = "";
        String tmp_st = "";

        // Only the empty string is checked; null, or input shorter than six characters, makes
        // substring throw.
        if ("".equals(value)) {
            return "00/00/00";
        }

        tmp_st = value;

        // Expects exactly six digits with leading zeros; "030797" gives "03/07/97".
        out_st = tmp_st.substring(0, 2) + "/" + tmp_st.substring
                (2, 4) + "/" + tmp_st.substring(4, 6);

        return out_st;
    }

    /**
     * get String Date format as "hh:mm"
     * (index 1-2:  3-4 (char))
     * ...<br>
     * <b>[Format]</b><br>
     * {getStringToShortTime(0930)} -> {09:30}<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * if "" in value return value "00:00"<br>
     */
    public static String getStringToShortTime(String value) {

        String out_st = "";
        String tmp_st = "";

        // Input needs at least four characters; a shorter non-empty value throws
        // StringIndexOutOfBoundsException.
        if ("".equals(value)) {
            return "00:00";
        }

        tmp_st = value;
        out_st = tmp_st.substring(0, 2) + ":" + tmp_st.substring
                (2, 4);
        return out_st;
    }

	/**
	 * get String Date format as "hh:mm:ss"
	 * (index 1-2:  3-4:5-6 (char))<br>
	 * <br>
	 * ...<br>
	 * <b>[Format]</b><br>
	 * {getStringToTime(93000)} -> {09:30:00}<br>
	 * ...<br>
	 * <b>[Remark]</b><br>
	 * if value <= 0 return value "00:00:00"<br>
	 */
    public static String getStringToTime(long value) {

        String out_st = "";
        String tmp_st = "";

        if (value <= 0) {
            return "00:00:00";
        }

        tmp_st = getLong(value, 6);

        out_st = tmp_st.substring(0, 2) + ":" + tmp_st.substring
                (2, 4) + ":" + tmp_st.substring(4, 6);

        return out_st;
    }

    /**
     * get String Date format as "hh:mm:ss"
     * (index 1-2:  3-4:5-6 (char))<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {getStringToTime(093000)} -> {09:30:00}<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * if "" in value return value "00:00:00"<br>
     */
    public static String getStringToTime(String value) {

        String out_st = "";
        String tmp_st = "";

        // Input must already be six characters; "93000" without its leading zero throws, unlike
        // the long overload, which pads.
        if ("".equals(value)) {
            return "00:00:00";
        }

        tmp_st = value;
        out_st = tmp_st.substring(0, 2) + ":" + tmp_st.substring
                (2, 4) + ":" + tmp_st.substring(4, 6);

        return out_st;
    }

    /**
     * get String with add space in front of this string<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {padSpaceBeforeString(sValue, 10)} -> {'----condition'}<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * {condition} is input value<br>
     * {-} <is space> <br>
     * {10} <is length of left>
     */
    public static String padSpaceBeforeString(String str, int length) {

        StringBuffer strBuf = new StringBuffer("");
        // If str is already at or beyond length, it is returned unchanged and is never cut.
        int extent = length - str.length();
        if (extent > 0) {
            for (int i = 0; i < extent; i++) {
                strBuf.append(' ');
            }
        }
        strBuf.append(str);
        return strBuf.toString();
    }

    /**
     * get double data from string with format "XX,XX ... N.SS" (N=number, SS=2digits number)<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {stringToDouble(10,000,123,456.78)} -> {10000123456.78}<br>
     * {stringToDouble('')} -> {0}<br>
     * {stringToDouble(10,456$11)} -> {0}<br>
     * {stringToDouble(10T)} -> {10000}<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * {case str = "" or null return value 0}<br>
     * {if "T" is in value, the value before "T" is multiplied by 1000}<br>
     * {symbol char in string ex. $ % # £ return value 0} <br>
     */
    public static double stringToDouble(String str) {
        double d = 0;
        String s = "";
        boolean chkChar = false;
        if (str == null || str.trim().length() < 1)
            return d;

        // A "T" at index 0 is not treated as a suffix, so the value stays as it is and fails to
        // parse, returning 0. Any text after the first T is thrown away.
        if (str.indexOf("T") > 0) {
            str = str.substring(0, str.indexOf("T"));
            chkChar = true;
        }

        // Removes every comma, wherever it is. "1,2,3" parses as 123.
        StringTokenizer newStr = new StringTokenizer(str, ",");
        while (newStr.hasMoreElements()) {
            s += newStr.nextElement();
        }
        try {
            // Double parsing also accepts forms like "1e3" or "NaN", so those do not return 0.
            d = new Double(s).doubleValue();
        } catch (Exception e) {
            return 0;
        }
        if (chkChar) {
            // Applied after parsing. "1.5T" gives 1500.
            d = d * THOUSAND;
        }
        return d;

    }

    /**
     * get long data from string with format "XX,XX ... N" (N=number)<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {stringToLong(10,000,123,456)} -> {10000123456}<br>
     * {stringToLong('')} -> {0}<br>
     * {stringToLong(10,456$11)} -> {0}<br>
     * {stringToLong(10T)} -> {10000}<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * {case str = "" or null return value 0}<br>
     * {if "T" is in value, the value before "T" is multiplied by 1000}<br>
     * {symbol char in string ex. $ % # £ return value 0} <br>
     */
    public static long stringToLong(String str) {

        long d = 0;
        String s = "";
        boolean chkChar = false;
        if (str == null || str.trim().length() < 1)
            return d;

        if (str.indexOf("T") > 0) {
            str = str.substring(0, str.indexOf("T"));
            chkChar = true;
        }

        StringTokenizer newStr = new StringTokenizer(str, ",");
        while (newStr.hasMoreElements()) {
            s += newStr.nextElement();
        }
        try {
            // A decimal point makes Long parsing fail, so "1.5T" returns 0 here, unlike
            // stringToDouble.
            d = new Long(s).longValue();
        } catch (Exception e) {
            return 0;
        }
        if (chkChar) {
            // The multiply is not checked for overflow, so very large values wrap around.
            d = d * THOUSAND;
        }
        return d;

    }

    /**
     * get Price Form to show decimal<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {stringToPriceForm('1234.1', 2, true)} -> {'1,234.1'}<br>
     * {stringToPriceForm('1234.16', 1, true)} -> {'1,234.1'}<br>
     * {stringToPriceForm('1234.', 1, true)} -> {'1,234.'}<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * if have point * and point was last* return this: value + ".". <br>
     */
    public static String stringToPriceForm(String str, int decimal, boolean showZero) {

        if (str == null || str.length() == 0 || str.equals("."))
            return str;

        // This first result is always replaced by the next assignment.
        double tmp = stringToDouble(str);
        // 46 is the character code of '.'.
        int idx = str.indexOf(46); //index of "."
        // A trailing point is kept only when decimals are allowed, so a user typing "1234." still
        // sees the point.
        String point = (decimal > 0 && idx == str.length() - 1 ? "." : "");

        // Extra decimals are cut off, not rounded. "1234.16" with decimal 1 uses "1234.1".
        tmp = (idx != -1 && str.length() - idx - 1 > decimal ? stringToDouble(str.substring(0, idx + decimal + 1)) : stringToDouble(str));
        // If fewer decimals are typed than allowed, only the typed count is shown. "1234.1" with
        // decimal 2 shows 1 decimal, and "1234." shows 0 decimals plus the point.
        decimal = str.length() - idx <= decimal ? str.length() - idx - 1 : decimal;
        decimal = idx == -1 ? 0 : decimal;

        // The digits still pass through getCheckLengthDecimal, so the screen minimum can add zeros
        // beyond what was typed.
        return getDouble(tmp, decimal, !showZero) + point;

    }

    /**
     * get Volume as double after removing commas
     * ...<br>
     * <b>[Format]</b><br>
     * {stringToVolumeForm('1,234')} -> {1234.0}<br>
     * ...<br>
     */
    public static double stringToVolumeForm(String vol_s) {

        String vol_i = "";
        for (int i = 0; i < vol_s.length(); i++) {
            char a = vol_s.charAt(i);
            if (a != ',') {
                vol_i = vol_i + String.valueOf(a);
            }
        }
        // A null, empty or non-numeric input throws instead of returning 0.
        return Double.valueOf(vol_i).doubleValue();
    }

    /**
     * change time string from hh:mm:ss to hhmmss<br>
     * ...<br>
     * <b>[Format]</b><br>
     * {toNormalTime('04:02:00')} -> {'040200'}<br>
     * <br>
     */
    public static String toNormalTime(String time) {
        try {
            if (time != null && time.length() > 0) {
                // The fields are joined with no padding. "4:2:0" becomes "420", not "040200".
                String[] fields = FieldsList.list(time, DELIMETER);
                int count = fields.length;
                if (count > 0) {
                    int ind = 0;
                    String str2 = "";
                    for (; ind < count; ind++) {
                        str2 += fields[ind];
                    }
                    return str2;
                }
                return time;
            }
        } catch (Exception e) {
            // Any exception here gives "000000"; null or empty input also gives "000000" without
            // the message.
            IFisdSystem.println("Exception at toNormalTime return 000000");
        }

        return "000000";
    }

    /**
     * get String with add insert string in length<br>
     * <br>
     * ...<br>
     * <b>[Format]</b><br>
     * {toString('banana', char, 20} -> {banana*****************}<br>
     * ...<br>
     * <b>[Remark]</b><br>
     * * = add char <br>
     * char = add character
     * <b>[Input parameter]</b><br>
     * {'string number'}            : input String data<br>
     * {int}                        : insert length<br>
     */
    public static String toString(String str, char append, int length) {

        StringBuffer strBuf = null;
        if (str != null) {
            strBuf = new StringBuffer(str);
        } else {
            strBuf = new StringBuffer("");
        }
        int extent = length - strBuf.length();
        if (extent > 0) {
            for (int i = 0; i < extent; i++) {
                strBuf.append(append);
            }
        }
        return strBuf.toString();
    }

    public static synchronized String toString(String str, int length) {
        StringBuffer strBuf = null;
        if (str != null) {
            strBuf = new StringBuffer(str);
        } else {
            strBuf = new StringBuffer("");
        }
        int extent = length - strBuf.length();
        if (extent > 0) {
            for (int i = 0; i < extent; i++) {
                strBuf.append(' ');
            }
        }
        return strBuf.toString();
    }

    public static synchronized int getAvgDecInPriceShrink(double price, long secNo) {
        int dec = 0;
        int avgDec = 0;
        int decimalShow = 0;

        try {

            // If the security is not found, dec and avgDec stay 0, so the result is 0.
            Securities sec = SecuritiesTable.getSecByNumber(secNo);
            if (sec != null) {
                dec = sec.getDecInPrice();
                avgDec = sec.getAvgDecInPrice();
            }
            String s = Double.toString(price);

            // Counts decimals from Double.toString, where a whole price shows as "x.0" and so
            // counts as 0 decimals. E-notation output makes this count wrong.
            String decimalText = s.substring(s.indexOf(".") + 1);
            int indexDecimal = decimalText.length();

            if (decimalText.equals("0")) {
                indexDecimal = 0;
            }

            // A price with more decimals than the security's normal price decimals uses the
            // average-price decimal count. With dec 2, 10.125 has 3 decimals and uses avgDec.
            if (indexDecimal > dec) {
                decimalShow = avgDec;
            } else {
                decimalShow = dec;
            }
            return decimalShow;


        } catch (Exception ex) {
            IFisdSystem.println("getAvgDecInPriceShrink() Exception : ");
            IFisdSystem.println(ex);
            return decimalShow;
        }

    }
    
    /**
     * Removes all trailing zeros from number String.
     *
     * @param number      Number to format
     * @param minPrecise  Minimum number of digits in fraction part.
     * @param divider     The character that is used to separate
     *                    the whole-number part of a number from its fractional
     *                    part.
     * @return Number with remmoved trailing zeros.
     */
    public static String removeTrailingZero(String number, int minPrecise, char divider) {

        int dividerIndex = number.indexOf(divider);
        if (dividerIndex == -1) {
            // no fraction part 
            return number;
        }

        int removeCount = 0;
        // removeCount ends as the length of the last run of zeros, since any non-zero digit resets
        // it. "1.2030" gives 1.
        for (int i = dividerIndex + 1; i < number.length(); i++) {
            if (number.charAt(i) == '0') {
                removeCount++;
            } else {
                // reset count
                removeCount = 0;
            }
        }

        // handle minPrecise
        int fracLen = number.length() - dividerIndex - 1;
        // Limits removal so at least minPrecise fraction digits stay. "1.5000" with minPrecise 2
        // becomes "1.50".
        if (fracLen - removeCount < minPrecise) {
            removeCount = fracLen - minPrecise;
        }

        // Negative when the fraction was already shorter than minPrecise; the number is returned
        // as it is, with no padding.
        if (removeCount < 0) {
            // fraction part is already shorter than minPrecise
            return number;
        } else {
            // strip trailing zeros
            String result = number.substring(0, number.length() - removeCount);
            // if there are no fraction digits, remove decimal separator
            if (result.endsWith(String.valueOf(divider))) {
                // When every fraction digit is removed, the separator goes too. "12.00" with
                // minPrecise 0 becomes "12".
                return result.substring(0, result.length() - 1);
            }
            return result;
        }
    }
}
