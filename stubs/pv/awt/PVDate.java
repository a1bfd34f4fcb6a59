// Stand-in for pv.awt.PVDate of the third-party AWT component library (not available);
// only what the callers in src/main/java use.
package pv.awt;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Edit field for a date held as year, month and day fields; a subclass turns the fields into text
 * (buildText) and back (buildFields) and edits them key by key (filterChar).
 * <p>
 * m_format holds six 3-bit slots, lowest first: 0 end, 1 year, 2 month, 3 day, 4 separator, 6/7
 * day name; higher bits belong to the subclass. m_acts holds the day in bits 8-12, the month in
 * bits 13-16 and the year in bits 17-30 (0 = empty field) and bit 31 "changed since the last
 * refresh". m_flag2 bits: 0 show century, 1 leading zero, 2 select the next field when one is
 * full, 3 insert edit mode, 4 arrow keys step the field; bits 30-31 belong to the subclass.
 * Action codes: 64 and 128 step the field at the caret up and down.
 */
public abstract class PVDate extends PVEdit
{
    public static final int INCREMENT = 64;
    public static final int DECREMENT = 128;

    protected int m_format;
    protected int m_acts;
    protected int m_flag2 = 0x13;
    protected int m_field;
    protected char m_chSep = '-';

    protected PVDate(Date date)
    {
        super("");
        putDate(date);
    }

    /** Text of the fields in the current format. */
    abstract String buildText();

    /** Reads the fields from a text (set true) or finds the field under the caret (set false). */
    abstract int buildFields(String str, boolean set);

    /** The separator between the fields. */
    protected char sep()
    {
        return m_chSep;
    }

    /**
     * Class of a character: 0-9 for digits, -5 the separator, -1 space or Delete, -2 right arrow,
     * -3 backspace, -6 letter, -7 other punctuation, -4 anything else.
     */
    protected int checkCh(char c)
    {
        if (c >= '0' && c <= '9') return c - '0';
        if (c == sep()) return -5;
        if (c == ' ' || c == 127) return -1;
        if (c == (char) (0x1000 | KeyEvent.VK_RIGHT)) return -2;
        if (c == '\b') return -3;
        if (c < 0x1000 && Character.isLetter(c)) return -6;
        if (c > ' ' && c < 0x1000) return -7;
        return -4;
    }

    /** Field value (1 year, 2 month, 3 day), -1 when empty. */
    public int getField(int field)
    {
        int v;
        switch (field)
        {
        case 1: v = (m_acts >> 17) & 0x3fff; break;
        case 2: v = (m_acts >> 13) & 0xf; break;
        case 3: v = (m_acts >> 8) & 0x1f; break;
        default: return -1;
        }
        return (v == 0) ? -1 : v;
    }

    /** Stores a field value (-1 empties it) and marks the date changed. */
    public void setField(int value, int field)
    {
        if (value < 0) value = 0;
        switch (field)
        {
        case 1: m_acts = (m_acts & ~(0x3fff << 17)) | ((value & 0x3fff) << 17); break;
        case 2: m_acts = (m_acts & ~(0xf << 13)) | ((Math.min(value, 12) & 0xf) << 13); break;
        case 3: m_acts = (m_acts & ~(0x1f << 8)) | ((Math.min(value, 31) & 0x1f) << 8); break;
        default: return;
        }
        m_acts |= 0x80000000;
    }

    /** Field order: 0 month-day-year, 1 day-month-year, 2 year-month-day, 3 year-day-month. */
    public int getFormat()
    {
        int a = m_format & 7, b = (m_format >> 6) & 7;
        if (a == 2) return 0;
        if (a == 3) return 1;
        return (b == 3) ? 3 : 2;
    }

    public void setFormat(int order)
    {
        int[] f;
        switch (order)
        {
        case 1: f = new int[] {3, 2, 1}; break;
        case 2: f = new int[] {1, 2, 3}; break;
        case 3: f = new int[] {1, 3, 2}; break;
        default: f = new int[] {2, 3, 1};
        }
        m_format = (m_format & ~0x7fff) | f[0] | (4 << 3) | (f[1] << 6) | (4 << 9) | (f[2] << 12);
        setText(buildText());
    }

    private boolean flag(int bit) { return (m_flag2 & bit) != 0; }
    private void flag(int bit, boolean on)
    {
        if (on) m_flag2 |= bit; else m_flag2 &= ~bit;
        m_text = buildText();
        repaint();
    }
    public boolean getShowCentury() { return flag(1); }
    public void setShowCentury(boolean b) { flag(1, b); }
    public boolean getLeadingZero() { return flag(2); }
    public void setLeadingZero(boolean b) { flag(2, b); }
    public boolean getAutoSelectNextField() { return flag(4); }
    public void setAutoSelectNextField(boolean b) { flag(4, b); }
    public boolean getInsertEditMode() { return flag(8); }
    public void setInsertEditMode(boolean b) { flag(8, b); }
    public boolean getEnableArrows() { return flag(16); }
    public void setEnableArrows(boolean b) { flag(16, b); }

    /** The date, or null while a field is empty; years below 100 count from 2000. */
    public Date getDate()
    {
        int y = getField(1), m = getField(2), d = getField(3);
        if (y < 0 || m < 0 || d < 0) return null;
        if (y < 100) y += 2000;
        GregorianCalendar c = new GregorianCalendar(y, m - 1, d);
        return c.getTime();
    }

    public void setDate(Date date)
    {
        putDate(date);
        m_text = buildText();
        m_iCaret = m_iStartSel = m_iEndSel = 0;
        repaint();
    }

    private void putDate(Date date)
    {
        m_acts &= 0x800000FF;
        if (date != null)
        {
            GregorianCalendar c = new GregorianCalendar();
            c.setTime(date);
            setField(c.get(Calendar.YEAR), 1);
            setField(c.get(Calendar.MONTH) + 1, 2);
            setField(c.get(Calendar.DAY_OF_MONTH), 3);
        }
        m_acts |= 0x80000000;
    }

    /** Sets the text and reads the fields from it. */
    public void setText(String s)
    {
        buildFields(s, true);
        super.setText(buildText());
    }

    /** Rebuilds the text from the fields and tells the listeners if the date changed. */
    public void refresh()
    {
        m_text = buildText();
        if (m_iCaret > m_text.length()) m_iCaret = m_text.length();
        m_iStartSel = m_iEndSel = m_iCaret;
        if ((m_acts & 0x80000000) != 0)
        {
            m_acts &= ~0x80000000;
            fireChange();
        }
        repaint();
    }

    /** 64 and 128 step the field at the caret (m_field) up or down, then tell the listeners. */
    public void fireAction(int id)
    {
        if ((id == INCREMENT || id == DECREMENT) && m_field >= 1 && m_field <= 3)
        {
            int max = (m_field == 1) ? (getShowCentury() ? 9999 : 99) : (m_field == 2) ? 12 : 31;
            int v = getField(m_field);
            if (v < 0) v = (id == INCREMENT) ? 0 : max + 1;
            v += (id == INCREMENT) ? 1 : -1;
            if (v > max) v = 1;
            if (v < 1) v = max;
            int field = m_field;
            setField(v, field);
            m_text = buildText();
            // Select the stepped field again.
            m_iCaret = 0;
            for (int i = 0; i < 6; i++)
            {
                buildFields(m_text, false);
                if (m_field == field || m_iEndSel >= m_text.length()) break;
                m_iCaret = m_iEndSel + 1;
            }
            repaint();
        }
        super.fireAction(id);
    }

    public void doKey(KeyEvent e)
    {
        super.doKey(e);
        char c = e.getKeyChar();
        if (!getAutoSelectNextField() || c < '0' || c > '9' || m_iCaret >= m_text.length()
                || m_text.charAt(m_iCaret) != sep())
            return;
        // A full field moves the caret over the separator to the next field.
        int start = m_iCaret;
        while (start > 0 && checkCh(m_text.charAt(start - 1)) >= 0) start--;
        int need = (m_field == 1 && getShowCentury()) ? 4 : 2;
        if (m_iCaret - start >= need)
        {
            m_iCaret++;
            m_iStartSel = m_iEndSel = m_iCaret;
            repaint();
        }
    }

    protected void processFocusEvent(FocusEvent e)
    {
        super.processFocusEvent(e);
        if (e.getID() == FocusEvent.FOCUS_GAINED)
        {
            // The separators show while the field has the focus.
            m_text = buildText();
            m_iCaret = 0;
            buildFields(m_text, false);
        }
        else
        {
            m_flag2 &= ~0x80000000;
            refresh();
        }
        repaint();
    }
}
