// Stand-in for pv.awt.PVCalendar of the third-party AWT component library (not available);
// only what the callers in src/main/java use.
package pv.awt;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import pv.util.PVImage;

/**
 * Month calendar: one or more months side by side, a date picked by mouse or keys.
 * Every user action calls fireAction with the kind in the top 5 bits (kind << 27):
 * 1 date clicked, 2 Enter, 4 Escape, 8 focus gained, 16 focus lost; the base tells the action
 * listeners (command = the code). This stand-in selects single dates only (range and multi
 * selection are what the callers switch off).
 */
public class PVCalendar extends Canvas
{
    public static final int PICKED = 1, ENTER = 2, ESCAPE = 4, FOCUS_GAINED = 8, FOCUS_LOST = 16;
    private static final int MONTH_W = 154, MONTH_H = 136, HEAD = 20, CELL_W = 22, CELL_H = 16;

    private int m_months = 1;
    private boolean m_range, m_multi;
    private final GregorianCalendar m_sel = new GregorianCalendar();
    /** First shown month. */
    private final GregorianCalendar m_first = new GregorianCalendar();
    private transient ActionListener m_al;

    public PVCalendar()
    {
        setFont(new Font("SansSerif", Font.PLAIN, 11));
        setBackground(Color.white);
        setSize(MONTH_W, MONTH_H);
        setSelDate(new Date());
        enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
    }

    public int getNumberOfMonths() { return m_months; }
    /** Months shown side by side (at least 1); the size follows. */
    public void setNumberOfMonths(int n)
    {
        m_months = Math.max(1, n);
        setSize(MONTH_W * m_months, MONTH_H);
        repaint();
    }
    public boolean getRangeSelection() { return m_range; }
    public void setRangeSelection(boolean b) { m_range = b; }
    public boolean getMultiSelection() { return m_multi; }
    public void setMultiSelection(boolean b) { m_multi = b; }

    public Date getSelDate() { return m_sel.getTime(); }
    /** Selects the date (null: today) and shows its month first. */
    public void setSelDate(Date d)
    {
        m_sel.setTime(d == null ? new Date() : d);
        m_sel.set(Calendar.HOUR_OF_DAY, 0);
        m_sel.set(Calendar.MINUTE, 0);
        m_sel.set(Calendar.SECOND, 0);
        m_sel.set(Calendar.MILLISECOND, 0);
        m_first.setTime(m_sel.getTime());
        m_first.set(Calendar.DAY_OF_MONTH, 1);
        repaint();
    }

    public Dimension getPreferredSize() { return new Dimension(MONTH_W * m_months, MONTH_H); }

    public synchronized void addActionListener(ActionListener l) { m_al = AWTEventMulticaster.add(m_al, l); }
    public synchronized void removeActionListener(ActionListener l) { m_al = AWTEventMulticaster.remove(m_al, l); }

    /** Reports a user action; the kind is in the top 5 bits. */
    public void fireAction(int code)
    {
        ActionListener l = m_al;
        if (l != null)
            l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(code)));
    }

    private void step(int field, int amount)
    {
        m_sel.add(field, amount);
        GregorianCalendar last = (GregorianCalendar) m_first.clone();
        last.add(Calendar.MONTH, m_months);
        if (m_sel.before(m_first) || !m_sel.before(last))
        {
            m_first.setTime(m_sel.getTime());
            m_first.set(Calendar.DAY_OF_MONTH, 1);
            if (amount > 0) m_first.add(Calendar.MONTH, 1 - m_months);
        }
        repaint();
    }

    protected void processKeyEvent(KeyEvent e)
    {
        if (e.getID() == KeyEvent.KEY_PRESSED && isEnabled())
            switch (e.getKeyCode())
            {
            case KeyEvent.VK_LEFT: step(Calendar.DAY_OF_MONTH, -1); break;
            case KeyEvent.VK_RIGHT: step(Calendar.DAY_OF_MONTH, 1); break;
            case KeyEvent.VK_UP: step(Calendar.DAY_OF_MONTH, -7); break;
            case KeyEvent.VK_DOWN: step(Calendar.DAY_OF_MONTH, 7); break;
            case KeyEvent.VK_PAGE_UP: step(Calendar.MONTH, -1); break;
            case KeyEvent.VK_PAGE_DOWN: step(Calendar.MONTH, 1); break;
            case KeyEvent.VK_ENTER: fireAction(ENTER << 27); break;
            case KeyEvent.VK_ESCAPE: fireAction(ESCAPE << 27); break;
            }
        super.processKeyEvent(e);
    }

    protected void processFocusEvent(FocusEvent e)
    {
        fireAction((e.getID() == FocusEvent.FOCUS_GAINED ? FOCUS_GAINED : FOCUS_LOST) << 27);
        super.processFocusEvent(e);
    }

    protected void processMouseEvent(MouseEvent e)
    {
        if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled())
        {
            int m = e.getX() / MONTH_W, x = e.getX() % MONTH_W, y = e.getY();
            GregorianCalendar month = (GregorianCalendar) m_first.clone();
            month.add(Calendar.MONTH, m);
            if (y < HEAD)
            {
                // The arrows in the first and last month header page the months.
                if (m == 0 && x < 20) { m_first.add(Calendar.MONTH, -1); repaint(); }
                else if (m == m_months - 1 && x > MONTH_W - 20) { m_first.add(Calendar.MONTH, 1); repaint(); }
            }
            else if (y >= HEAD + CELL_H)
            {
                int col = (x - 0) / CELL_W, row = (y - HEAD - CELL_H) / CELL_H;
                int offset = month.get(Calendar.DAY_OF_WEEK) - 1;
                int day = row * 7 + col - offset + 1;
                if (col < 7 && day >= 1 && day <= month.getActualMaximum(Calendar.DAY_OF_MONTH))
                {
                    m_sel.setTime(month.getTime());
                    m_sel.set(Calendar.DAY_OF_MONTH, day);
                    repaint();
                    fireAction(PICKED << 27);
                }
            }
        }
        super.processMouseEvent(e);
    }

    public void paint(Graphics g)
    {
        Dimension d = getSize();
        Color bg = getBackground() != null ? getBackground() : Color.white;
        g.setColor(bg);
        g.fillRect(0, 0, d.width, d.height);
        g.setFont(getFont());
        FontMetrics fm = g.getFontMetrics();
        DateFormatSymbols sym = new DateFormatSymbols();
        String[] wd = sym.getShortWeekdays();
        for (int m = 0; m < m_months; m++)
        {
            int x0 = m * MONTH_W;
            GregorianCalendar month = (GregorianCalendar) m_first.clone();
            month.add(Calendar.MONTH, m);
            g.setColor(PVImage.shift(Color.lightGray, -3));
            g.fillRect(x0, 0, MONTH_W, HEAD);
            g.setColor(Color.black);
            String title = sym.getMonths()[month.get(Calendar.MONTH)] + " " + month.get(Calendar.YEAR);
            g.drawString(title, x0 + (MONTH_W - fm.stringWidth(title)) / 2, 14);
            if (m == 0) PVImage.triangle(g, Color.gray, null, x0 + 4, 4, 12, 2);
            if (m == m_months - 1) PVImage.triangle(g, Color.gray, null, x0 + MONTH_W - 12, 4, 12, 4);
            g.setColor(Color.darkGray);
            for (int c = 0; c < 7; c++)
            {
                String s = wd[c + 1].substring(0, Math.min(2, wd[c + 1].length()));
                g.drawString(s, x0 + c * CELL_W + (CELL_W - fm.stringWidth(s)) / 2, HEAD + 12);
            }
            int offset = month.get(Calendar.DAY_OF_WEEK) - 1;
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            boolean selMonth = month.get(Calendar.YEAR) == m_sel.get(Calendar.YEAR)
                    && month.get(Calendar.MONTH) == m_sel.get(Calendar.MONTH);
            for (int day = 1; day <= days; day++)
            {
                int cell = offset + day - 1;
                int x = x0 + (cell % 7) * CELL_W, y = HEAD + CELL_H + (cell / 7) * CELL_H;
                String s = String.valueOf(day);
                if (selMonth && day == m_sel.get(Calendar.DAY_OF_MONTH))
                {
                    g.setColor(new Color(0, 0, 128));
                    g.fillRect(x + 1, y + 1, CELL_W - 2, CELL_H - 1);
                    g.setColor(Color.white);
                }
                else
                    g.setColor(isEnabled() ? Color.black : Color.gray);
                g.drawString(s, x + (CELL_W - fm.stringWidth(s)) / 2, y + 12);
            }
        }
        g.setColor(Color.gray);
        g.drawRect(0, 0, d.width - 1, d.height - 1);
    }
}
