package pv.awt;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * PVDate extension for dates in long format
 */
public class PVDateLong extends PVDate
{
	/** long format for month display */
    public static final int MM  	= 0;
    public static final int MMM 	= 1;
    public static final int MMMM	= 2;
    public static final int MMMM_COMA	= 3;
	
	/** the month strings, localized, in order JAN, FEB, etc. */
	private transient String[] m_mon;
	/** the DOW strings, localized, starting with Sunday */
	private transient String[] m_dow;
	
	/** create with a date value */
	public PVDateLong(Date dat)
	{
		super(dat);
		m_format = 268514;
		m_chSep = '-';
		m_text = buildText();
	}

	/** create without a date value */
	public PVDateLong()
	{
		this(null);
	}
	
	/** set the separator: letters and digits are ignored */
	public void setSeparator(String str)
	{
		// Null or empty resets to '-'; a letter or digit leaves everything unchanged.
		char ch = '-';
		if (str != null && str.length() > 0)
		{
			ch = str.charAt(0);
			if (Character.isLetterOrDigit(ch))
				return;
		}
		m_chSep = ch;
		if ((getShowDOW() > 0) || ch == ' ')
			m_flag2 |= 0x40000000;
		else
			m_flag2 &= ~0x40000000;
		super.setText(buildText());
	}
	
	/** get the month format -- MM, MMM, or MMMM */
	public int getMonthFormat()
	{
		// Month format lives in bits 18-19 of m_format; values 0-3 match MM to MMMM_COMA.
		return (m_format >> 18) & 0x3;
	}
	
	/** set the month format -- MM, MMM, or MMMM */
	public void setMonthFormat(int mm)
	{
		m_format &= ~(0x3 << 18);
		// Only two bits are kept, so e.g. 5 is stored as MMM.
		int mmm = mm & 0x3;
		m_format |= (mmm << 18);
		// The comma format forces a space separator and sets the same m_flag2 bit that
		// setSeparator sets for a space.
		if (mmm == MMMM_COMA)
		{
			m_chSep = ' ';
			m_flag2 |= 0x40000000;
		}
		// Drop the cached names so initMon reloads them with the new pattern length.
		m_mon = null; 
		initMon();
		super.setText(buildText());
	}
	
	/** set whether/how to show the DOW */
	public void setShowDOW(int how)
	{
		// Clear the DOW code (bits 15-17) and the long-name bit 20.
		m_format = m_format & ~(0x7 << 15) & ~(0x1 << 20);
		if (how == 0 && m_chSep != ' ')
			m_flag2 &= (~0x40000000);
		else
			m_flag2 |= 0x40000000;
		if (how > 0)
		{
			// Even values give code 7 (name after the date), odd give code 6 (name before). Values
			// above 2 add bit 20 for full names, e.g. 3 gives code 6 plus bit 20, which getShowDOW
			// reads back as 3.
			boolean unit = ((how & 1) == 0);
			m_format |= ((unit ? 7 : 6) << 15);
			if (how > 2)
				m_format |= (1 << 20);
		}
		m_dow = null; 
		initDOW();
		super.setText(buildText());
	}
	
	/** return the value over which the DOW is shown */
	public int getShowDOW()
	{
		// Inverse of setShowDOW: code 6 gives 1 or 3, code 7 gives 2 or 4.
		int megad = (m_format >> 15) & 0x7;
		int mode = 0;
		switch (megad)
		{
		case 6:
			mode = 1 + (((m_format >> 20) & 0x1) << 1);
			break;
		case 7:
			mode = 2 + (((m_format >> 20) & 0x1) << 1);
			break;
		default:
			mode = 0;
			break;
		}
		return mode;
	}
	
	/** set whether date can be entered in free format */
	public void setFreeEntry(boolean free)
	{
		if (free)
			m_format |= (1 << 21);
		else
			m_format &= ~(1 << 21);
	}
	/** indicate whether free entry is allowed */
	public boolean getFreeEntry()
	{
		if ((m_format & (1 << 21)) == 0)
			return false;
		return true;
	}
	/** return what day of week PVDateLong is set to, 0 = Sunday */
	public int getDOW()
	{
		try
		{
			// getField(2) is 1-based while Calendar months are 0-based.
			GregorianCalendar cal = new GregorianCalendar(getField(1), getField(2)-1, getField(3));
			cal.setTime(cal.getTime()); // recompute the fields
			// DAY_OF_WEEK is 1 for Sunday, so this gives the 0-6 index used by getDOWStringAt.
			return cal.get(Calendar.DAY_OF_WEEK) - 1;
		}
		catch (Exception ex) {}
		return -1; // invalid date
	}
	
	/**
	 * assemble a date string in accordance with the internal format codes
	 */
	String buildText()
	{
		String sField = "";
		if (m_text == null)
		{
			m_format = 268514;
			m_chSep = '-';
			m_text = "";
		}
		int formt = m_format;
		if ((m_acts & 0x7FFFFF00) == 0)
		{
			if ((m_flag1 & 0x80000000) == 0 || getFreeEntry())
				return sField; // nothing entered yet--leave the field blank
			// Keeping 15 bits keeps five slots and drops the day-name slot.
			formt &= 0x7FFF;	// must be that they tabbed in and out without doing anything
		}
		if ((m_flag2 & 0xC0000000) == 0xC0000000) // busy with a free separator: no DOW
			formt &= 0x7FFF;
		int field;
		for (int i = 0; i < 6; i++)
		{
			// m_format holds six 3-bit codes, lowest slot first: 0 ends, 1-3 are date fields, 4 a
			// separator, 6 and 7 a day name.
			field = (formt >> (i * 3)) & 0x7;
			switch (field)
			{
			case 0:
				break;
			case 2:
			{
				// With numeric months (MM) this case falls through to the number code below.
				int mf = getMonthFormat();
				if (mf > 0)
				{
					String mon = getMonthStringAt(getField(2) - 1);
					if (mon.length() == 0)	// can be overridden
						mon = " ";	// the null
					else if (mf == MMMM_COMA && getFormat() == 1 && sep() == ' ')
						mon += ",";	// the comma still must be conditional
					sField += mon;
					break;
				}
			}
			// numeric month: treated like the other number fields
			default:
			{
				int num = getField(field);
				if (num <= 0)
				{
					sField += " ";  // the null
					break;
				}
				// E.g. 2024 without century is shown as 24.
				if (num > 99 && !getShowCentury()) // safety mechanism
					num = num % 100;
				String tmp = String.valueOf(num);
				if (getLeadingZero())
				{
					if (num < 10)	// make sure 2 digits
						tmp = "0" + tmp;
					// The year is padded to four digits, e.g. 5 becomes "0005".
					if (field == 1 && getShowCentury())
						while (tmp.length() < 4)
							tmp = "0"+tmp;
				}
				sField += tmp;

				// the comma still must be conditional
				boolean sep = (getMonthFormat() == MMMM_COMA && sep() == ' ');
				if (sep)
				{
					// Which field takes the comma depends on getFormat(): field 3 for 0, field 1
					// for 2 or 3.
					switch (getFormat())
					{
					case 0:
					{
						if (field == 3)
							sField += ",";
						break;
					}
					case 2:
					case 3:
					{
						if (field == 1)
							sField += ",";
						break;
					}
					}
				}
				break;
			}
			case 4:
				sField += String.valueOf(sep());
				break;
			case 6:
			case 7:
			{
				String dow = getDOWStringAt(getDOW());
				// Also skips the "" returned for an invalid date.
				if (dow.length() < 2) // can be overridden
					break;
				if (field == 6)
					sField = dow + ", " + sField;
				else
					sField += ", " + dow;
				break;
			}
			}
		}
		return sField;
	}

	/** Parse the string to see if we have a valid date. If set is true,
	 * store the fields; otherwise find the field under the caret.
	 * 
	 * @return the value of the field at the caret when not setting, otherwise -1
	 */
	int buildFields(String str, boolean set)
	{
		int size = 0;
		if (str != null)
			size = str.length();
		// Fewer than two characters is no date; the date action bits are cleared, keeping bit 31
		// and the low byte.
		if (size < 2)
		{
			m_acts &= 0x800000FF; // remove any date actions
			return -1;
		}
		if (size > 30)
		{	// have seen this as a consequence of an alternate UI
			size = 30;
			str = str.substring(0, size);
		}

		int i = 0, last, number;
		char ch = str.charAt(0);
		// Keep only the six slots, dropping month format and flag bits.
		int formt = m_format & 0x03FFFF;
		if ((m_flag2 & 0xC0000000) == 0xC0000000) // busy with a free separator: no DOW
			formt &= 0x7FFF;
		else if ((formt >> 15) == 6)
			formt = (formt << 3) | 6;	// the DOW comes first in the text

		for (int f = 0; f < 6; f++)
		{
			m_field = (formt >> (f * 3)) & 0x7;
			if (i >= size)
				return -1;
			switch (m_field)
			{
			case 0:
			case 7:
				if (!set)
				{
					m_iCaret = i;
					m_iEndSel = i;
					m_iStartSel = i;
				}
				return -1; // preclude any action
			case 4:
				if (++i < size)
					ch = str.charAt(i);
				break;
			case 6:
				// skip the day name
				while (checkCh((ch = str.charAt(i))) <= -6)
				{
					if (++i >= size)
						return -1;
				}
				if (ch == ' ')
				{
					i++;
					if (i >= size)
						return -1;
					ch = str.charAt(i);
				}
				if (!set && i > m_iCaret)
				{
					m_iCaret = i;
					m_iEndSel = i;
					m_iStartSel = i;
					return -1;
				}
				break;
			default: // month, day or year
			{
				number = -1;
				int startpos = i;
				if (m_field == 2 && checkCh(ch) == -6)
				{
					while (checkCh(ch = str.charAt(i)) == -6)
					{
						i++;
						if (i >= size)
						{
							// Setting f past 5 ends the outer loop after this field.
							f = 7; // end of text
							break;
						}
					}
					// findMonth keeps the index in the low four bits; adding 1 gives a 1-based
					// month, e.g. "Mar" gives 2|(3<<4), month 3.
					number = findMonth(str.substring(startpos, i));
					if (number != -1)
						number = (number & 0x0F) + 1;	// as if a 2-digit month were entered
					else if (ch == ' ')	// defensive
						i++;
				}
				else
				{
					while ((last = checkCh(ch)) >= 0)
					{
						if (number < 0)
							number = 0;
						number = (number * 10) + last;
						i++;
						if (i >= size)
						{
							f = 7; // end of text
							break;
						}
						ch = str.charAt(i);
					}
					if (number == -1 && last == -1)
						i++;
				}
				// A comma after a field is skipped only when text follows it.
				if (ch == ',' && i+1 < size)
				{
					i++;
					ch = str.charAt(i);
				}
				if (set)
				{
					// An empty field aborts and clears the date actions, unless busy, when -1 is
					// stored as the null.
					if (number < 0 && (m_flag2 & 0x80000000) == 0)
					{
						f = 7;
						m_acts &= 0x800000FF;
						break;
					}
					setField(number, m_field);	// this flags it as modified
				}
				else
				{
					// When not setting, the first field reaching the caret is selected and its
					// value returned.
					if (i >= m_iCaret)
					{
						m_iStartSel = startpos;
						m_iEndSel = i;
						return number;  // caret within field
					}
				}
				break;
			}
			}
		}
		return -1;
	}

	/** attempt to resolve the string as a (partial) month name;
	 * returns the month index | (matched length << 4), or -1 */
	private int findMonth(String str)
	{
		// Longest prefix first, at most 14 characters, ignoring case. For equal lengths the
		// earlier month wins, so "Ma" resolves to March, not May.
		int len = str.length() + 1;
		if (len > 15)
			len = 15;
		while (--len > 0)
		{
			for (int idx = -1; ++idx < 12; )
			{
				String m = getMonthStringAt(idx);
				if (m.length() < len)
					continue;
				if (str.substring(0, len).equalsIgnoreCase(m.substring(0, len)))
					return (idx | (len << 4));
			}
		}
		return -1; // no partial matches
	}

	/**
	 * return true if character is suitable for the field
	 * that is, digit if the caret is over a number part,
	 * letter if over a month name, otherwise ignore
	 */
	protected boolean filterChar(char c)
	{
		if ((c == '\t') || (c == (char)27))	// tab, escape
			return true;
		
		if (c == (char)10) // return
		{
			m_flag2 &= ~0x80000000; // unbusy regardless
			if (getFreeEntry())
				buildFields(m_text, true);
			refresh(); // update
			return true;
		}
		
		int size = m_text.length();

		boolean inc = (c == (char)0x1026), dec = (c == (char)0x1028);
		// -100 means locate the field under the caret again before editing.
		int exp = -100;

		int i = checkCh(c);
		if (!inc && !dec)
		{
			if (getFreeEntry())
				return false;

			if (getMonthFormat() < 1 && i == -6)	// if no month name...
				return true;					// block out the letters

			m_field = 0;
			// The first key in a free-separator date only rebuilds the text, marks it busy and
			// selects the field at the caret; the key itself is dropped.
			if ((m_flag2 & 0xC0000000) == 0x40000000) 
			{
				m_flag2 |= 0x80000000; // busy
				m_text = buildText();
				if ((getShowDOW()&1) == 1 || m_iStartSel <= 1)
					m_iCaret = 0;
				else if (m_iCaret > size)
					m_iCaret = size;
				buildFields(m_text, false);
				m_iCaret = m_iStartSel;
				return true;
			}
			m_flag2 |= 0x80000000;
			if (m_iEndSel != m_iStartSel)
			{
				if (!cutSel(i))
					return true;
				size = m_text.length();
			}
			else if (!getAutoSelectNextField())
			{
				if (m_iStartSel < size)
				{
					if (m_text.charAt(m_iStartSel) == sep())
					{
						// Decide whether the field before this separator is already full. If so,
						// the caret steps past the separator and typing goes to the next field.
						if (i >= 0 || i == -6)
						{
							exp = buildFields(m_text, false); // destroy selection
							if (i == -6) // alpha separator precludes this rule
							{
								if (m_field != 2)
									exp = -100;
							}
							else if (m_field == 1)
							{
								if (m_iStartSel+4 == m_iEndSel)
									exp = -100;
								else if (m_iStartSel+2 == m_iEndSel && !getShowCentury())
									exp = -100;
							}
							else if (m_iStartSel+2 == m_iEndSel)
								exp = -100;
							else if (m_field == 3)
							{
								// A day above 3 takes no second digit, and 3 takes only 0 or 1 (31
								// at most).
								if (exp > 3)
									exp = -100;
								else if (exp == 3 && i > 1)
									exp = -100;
							}
							else if (m_field == 2)
							{
								// A month above 1 takes no second digit, and 1 takes only 0 to 2
								// (12 at most). Month names are always complete here.
								if (getMonthFormat() > 0)
									exp = -100;
								else if (exp > 1)
									exp = -100;
								else if (exp == 1 && i > 2)
									exp = -100;
							}
							if (exp == -100)	// field is complete: step over the separator
							{
								m_iEndSel += 1;
								m_iStartSel = m_iEndSel;
								m_iCaret = m_iEndSel;
							}
						}
					}
				}
			}
		}
		else if (!getEnableArrows())
			return true;

		if (exp == -100)
			exp = buildFields(m_text, false);
		// Only day, month and year (codes 1-3) are editable.
		if (m_field < 1 || m_field > 3)
			return true;

		if (inc || dec)
		{
			m_flag1 &= ~0x10000000;
			fireAction(inc ? 64 : 128);
			return true;
		}

		String str = m_text.substring(m_iStartSel, m_iEndSel);
		if (str.length() == 0)
			str = " ";	// the null
		boolean ovrwt = (getInsertEditMode() || m_iCaret == size);

		switch (i)
		{
		case -3:	// backspace
		{
			if (m_iCaret == m_iStartSel)
			{
				if (m_iCaret > 0)
				{
					m_iCaret--;
					m_iStartSel = m_iCaret;
					m_iEndSel = m_iCaret;
				}
				return true;
			}
			m_iCaret--;
			if (exp < 0)
			{
				m_iStartSel = m_iCaret;
				m_iEndSel = m_iCaret;
				return true;
			}
			c = '\0';
			break;
		}
		case -2:    // right
		{
			if (m_iCaret == m_iEndSel)
			{
				if (m_iCaret < size)
				{
					m_iCaret++;
					m_iStartSel = m_iCaret;
					m_iEndSel = m_iCaret;
				}
				return true;
			}
			else if (exp < 0)
			{
				m_iCaret++;
				m_iStartSel = m_iCaret;
				m_iEndSel = m_iCaret;
				return true;
			}
			c = '\0';
			break;
		}
		case -1:
		{
			if (exp >= 0)
				m_text = m_text.substring(0, m_iStartSel) + " " + m_text.substring(m_iEndSel);
			m_iCaret = m_iStartSel;
			m_iEndSel = m_iStartSel;
			setField(-1, m_field);	// null field--this flags it as modified
			return true;
		}
		case -5:
		case -7:
		{
			// At a field start or in the last field the selection collapses; inside a field the
			// text after the caret is cut; at its end the caret steps over.
			if (m_iCaret <= m_iStartSel || m_iEndSel >= size)
			{
				m_iCaret = m_iStartSel;
				m_iEndSel = m_iStartSel;
				return true;	// dissuade free typing
			}
			if (m_iCaret < m_iEndSel)
			{
				m_text = m_text.substring(0, m_iStartSel) +
									str.substring(0, m_iCaret-m_iStartSel) + m_text.substring(m_iEndSel);
				m_iCaret++;
				m_iStartSel = m_iCaret;
				m_iEndSel = m_iCaret;
				return true;
			}
			m_iEndSel += 1;
			m_iStartSel = m_iEndSel;
			m_iCaret = m_iEndSel;
			return true;	// dissuade free typing
		}
		case -6:
		{
			if (m_field == 2 && getMonthFormat() >=  1)
			{
				if (str.charAt(0) != ' ')
					break;
				// an empty month: start at its beginning
				ovrwt = false;
				m_iCaret = m_iStartSel;
				break;
			}
			m_iCaret = m_iEndSel;
			m_iStartSel = m_iEndSel;
			buildFields(m_text, false); // leave the field
			return true;
		}
		default: // digit, month letter
		{
			if (m_field == 2 && getMonthFormat() > 0)
			{
				if (checkCh(str.charAt(0)) == -6)
				{
					if (m_iCaret == m_iEndSel)
					{
						if (m_iEndSel < size)
							m_iEndSel += 1;
						m_iStartSel = m_iEndSel;
					}
				}
				m_iCaret = m_iEndSel;
				buildFields(m_text, false);
				return true;
			}
			if (exp < 0)	// if there is no date to speak of
			{
				ovrwt = false;
				m_iCaret = m_iStartSel;	// move over the empty slate
			}
		}
		}	// switch (i)
		// just select the character under the caret and overwrite/insert a new one

		if (c == '\0')
		{
			ovrwt = false;
			if (m_iEndSel - m_iStartSel == 1)
				c = ' ';			// clear the selection if only one character
		}

		if (!ovrwt)	// replace the character under the caret
			i = m_iCaret - m_iStartSel + 1;
		else
			i = m_iCaret - m_iStartSel;
		if (i > str.length())
			i--;


		str = 	str.substring(0, m_iCaret - m_iStartSel) +
                ((c == '\0') ? "" : String.valueOf(c)) + str.substring(i);

		int val;
		if (m_field == 2 && getMonthFormat() > 0)
		{
			// An unknown prefix becomes the null " "; otherwise the text becomes that prefix of
			// the stored name. val++ makes the month 1-based, or 0 when unmatched.
			val = findMonth(str);
			if (val == -1)
				str = " ";
			else
			{
				i = val >> 4;
				val &= 0x0F;
				str = getMonthStringAt(val).substring(0, i);
			}
			i = str.length();
			if (c != '\0' && i < 3 && (m_iCaret - m_iStartSel) >= i)
				m_iCaret--;
			val++;
		}
		else
		{
			i = str.length();
			// Upper bounds: day 31, month 12, year 99 or 9999. Days per month are not checked
			// here.
			int oclock = 31;
			int digits = 2;
			if (m_field == 1 && getShowCentury())
				digits = 4;
			if (m_field == 2)
				oclock = 12;
			if (m_field == 1)
				oclock = (getShowCentury() ? 9999 : 99);
			if (i > digits)
			{
				if (m_iCaret == m_iEndSel)
				{
					if (m_iCaret < m_text.length())
					{
						m_iCaret++;				// right
						buildFields(m_text, false);
					}
					else			// unselect chars on right
					{
						m_iStartSel = m_iCaret;
						m_iEndSel = m_iCaret;
					}
					return true;	// overflow--ignore all
				}
				// if overflow from m_iStartSel, just throw away least sig digit at right
				--i;
				str = str.substring(0,i);
			}
			if (c != '\0')
			{
				val = 0;
				for (i = -1; ++i < str.length(); val = (val * 10) + checkCh(str.charAt(i)));
				// On overflow the typed digit starts over, e.g. month "1" then '4' gives "04". At
				// the start of the field, '1' in a month or '3' in a day gives "10" or "30".
				if (val > oclock)// overflow
				{
					str = String.valueOf(c);
					if (m_iCaret == m_iStartSel &&
						((c == '1' && m_field == 2) || (c == '3' && m_field == 3)))
						str += "0";
					else
					{
						str = "0" + str;
						m_iCaret = m_iEndSel;		// right
					}
				}
			}
			val = -1;
			try
			{
				// A blank field fails to parse and is stored as -1.
				val = new Integer(str).intValue();
			}
			catch (Exception e)
			{
				val = -1;
			}
		}
		m_text = m_text.substring(0, m_iStartSel) + str + m_text.substring(m_iEndSel);
		setField(val, m_field);		// this flags it as modified
		if (c != '\0')
			m_iCaret++;
		m_iEndSel = m_iCaret;		// right
		m_iStartSel = m_iCaret;
		return true;
	}

	/** remove the selection, return true if continue editing */
	private boolean cutSel(int chSpecial)
	{
		int idx = 0;
		while (idx <= m_iStartSel)
		{
			if (m_text.charAt(idx++) == sep())
				m_field++;
		}
		// Fields and separators alternate in the slots, so the field after n separators sits in
		// slot 2n, at bit 6n. m_field must be 0 on entry.
		m_field = (m_format >> (m_field * 6)) & 0x7;
		boolean letter = (m_field == 2 && getMonthFormat() > 0);
		if (chSpecial >= 0 && letter)
			return false;
		if (chSpecial < -5 && !letter)
			return false;
		String str;
		// Each cut separator is kept, and a field left empty between separators gets a space as
		// its null.
		boolean sep = (m_iStartSel == 0);
		idx = m_iStartSel;
		if (!sep)
			sep = (m_text.charAt(idx-1) == sep());
		str = m_text.substring(0, idx);
		while (idx < m_iEndSel)
		{
			if (m_text.charAt(idx++) == sep())
			{
				if (sep)
					str += " ";
				str += String.valueOf(sep());
				sep = true;
			}
		}
		if (sep)
		{
			if (m_iEndSel == m_text.length())
				str += " ";
			else if (m_text.charAt(idx) == sep())
				str += " ";
		}
		m_text = str + m_text.substring(m_iEndSel);
		buildFields(m_text, true);
		m_iCaret = m_iStartSel;
		m_iEndSel = m_iStartSel;
		// Negative codes other than -6 stop editing after the cut.
		if (chSpecial < 0 && chSpecial != -6)
			return false;
		return true;
	}

	/** initialize month strings */
	private void initMon()
	{
		// Numeric months need no names; getMonthStringAt then returns the index digits.
		if (getMonthFormat() == MM)
		{
			m_mon = null;
			return;
		}
		if (m_mon == null)
		{
			try
			{
				m_mon = new String[12];
                String sMon = "MMM";
                if (getMonthFormat() > MMM)
                    sMon += "M";
				SimpleDateFormat mDf;
				mDf = new SimpleDateFormat(sMon);
				mDf.setTimeZone(TimeZone.getDefault());
				String sD;
				Calendar cal;
				for (int i = 0; i < 12; i++)
				{
					// Any day inside each month of a fixed year yields its name in the default
					// locale.
					cal = new GregorianCalendar(1997, i, 2);
					sD = mDf.format(cal.getTime());
					m_mon[i] = sD;
				}
			}
			catch (Exception e)
			{
				m_mon = null;
			}
		}
	}

	/** initialize DOW strings */
	private void initDOW()
	{
		if (getShowDOW() == 0)
		{
			m_dow = null;
			return;
		}
		if (m_dow == null)
		{
			m_dow = new String[7];
			try
			{
                // Show values 3 and 4 use full day names.
                String sDOW = "EEE";
                if (getShowDOW() > 2)
                	sDOW += "E";
				SimpleDateFormat mDf;
				mDf = new SimpleDateFormat(sDOW);
				mDf.setTimeZone(TimeZone.getDefault());
				String sD;
				GregorianCalendar cal;
				for (int i = 0; i < 7; i++)
				{
					// get the days of the week
				    // Feb. 1 1998 was a Sunday
				    cal = new GregorianCalendar(1998, Calendar.FEBRUARY, 1+i);
					sD = mDf.format(cal.getTime());
					m_dow[i] = sD;
				}
			}
			catch (Exception e)
			{
				m_dow = null;
			}
		}
	}
	
	/** get custom month name or blank
		for any month >= 0 and <= 11 */
	public String getMonthStringAt(int indx)
	{
		if (indx < 0 || indx > 11)
			return "";
		if (m_mon == null)
			initMon(); // only if needed
		// E.g. January comes back as "0".
		if (m_mon == null)
			return String.valueOf(indx); // just in case
		return m_mon[indx];
	}
	
	/** set custom month name string */
	public void setMonthStringAt(String str, int indx)
	{
		if (indx < 0 || indx > 11)
			return;
		// Names shorter than two characters are ignored.
		int len = str.length();
		if (len < 2)
			return; // assume sensible string of at least two characters
		if (m_mon == null)
			initMon(); // only if needed
		if (m_mon == null)
			return;
		if (len > 15)
			str = str.substring(0, 15); // 15 characters maximum
		m_mon[indx] = str;
		return;
	}
	
	/** get custom DOW name or blank
		for any dow >= 0 and <= 6 */
	public String getDOWStringAt(int indx)
	{
		if (indx < 0 || indx > 6)
			return "";
		if (m_dow == null)
			initDOW(); // only if needed
		if (m_dow == null)
			return "";
		return m_dow[indx];
	}
	
	/** set custom DOW name string */
	public void setDOWStringAt(String str, int indx)
	{
		// Ignored while no day name is shown.
		if (indx < 0 || indx > 6 || getShowDOW() == 0)
			return;
		if (m_dow == null)
			initDOW(); // only if needed
		if (m_dow == null)
			return;
		m_dow[indx] = str;
		return;
	}
}
