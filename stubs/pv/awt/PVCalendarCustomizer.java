// Stand-in for pv.awt.PVCalendarCustomizer of the third-party AWT component library (not available);
// only what the callers in src/main/java use.
package pv.awt;

import java.awt.Choice;
import java.awt.Label;

/** Property page of a PVCalendar: the number of months shown. */
public class PVCalendarCustomizer extends PVCustomizer
{
    private Choice m_months;

    protected void init0()
    {
        if (m_name.length() == 0) m_name = "Calendar";
    }

    public void setObject(Object o)
    {
        super.setObject(o);
        PVCalendar c = (PVCalendar) m_targ;
        if (m_months != null) return;
        Label l = label("Months");
        m_months = new Choice();
        for (int i = 1; i <= 4; i++) m_months.addItem(String.valueOf(i));
        m_months.select(Math.min(4, c.getNumberOfMonths()) - 1);
        m_months.addItemListener(m_cl);
        add(l);
        add(m_months);
        l.setBounds(10, m_top, 80, 12);
        m_months.setBounds(10, m_top + 12, 60, 20);
    }

    public void doAll(Object source, int code)
    {
        if (code == 100 && source == m_months)
        {
            ((PVCalendar) m_targ).setNumberOfMonths(m_months.getSelectedIndex() + 1);
            code = 1000;
        }
        super.doAll(source, code);
    }
}
