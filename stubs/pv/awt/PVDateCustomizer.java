// Stand-in for pv.awt.PVDateCustomizer of the third-party AWT component library (not available);
// only what the callers in src/main/java use.
package pv.awt;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Label;

/**
 * Property page of a PVDate above the PVEdit page: m_K[0] field order with label m_L[0];
 * m_C[0..4] show century, leading zero, auto select next field, insert edit mode, arrows, under
 * label m_L[1]. m_K[1], m_K[2], m_L[2], m_L[3] ("Month", "Day Name") and m_C[5] ("FreeEntry")
 * are made here for a subclass to place and fill.
 */
public class PVDateCustomizer extends PVEditCustomizer
{
    protected Choice[] m_K;
    protected Label[] m_L;
    protected Checkbox[] m_C;

    protected void init0()
    {
        // Room for the date controls above the edit page.
        m_top += 92;
        if (m_name.length() == 0) m_name = "Date";
    }

    public void setObject(Object o)
    {
        super.setObject(o);
        if (m_K != null) return;
        PVDate d = (PVDate) m_targ;
        m_L = new Label[] { label("Order"), label("Options"), label("Month"), label("Day Name") };
        m_K = new Choice[3];
        for (int i = 0; i < 3; i++)
        {
            m_K[i] = new Choice();
            m_K[i].setFont(getFont());
            m_K[i].addItemListener(m_cl);
        }
        m_K[0].addItem("M D Y");
        m_K[0].addItem("D M Y");
        m_K[0].addItem("Y M D");
        m_K[0].addItem("Y D M");
        m_K[0].select(d.getFormat());
        add(m_L[0]);
        m_L[0].setBounds(5, 39, 60, 12);
        add(m_K[0]);
        m_K[0].setBounds(5, 51, 60, 20);
        String[] cs = { "Century", "LeadingZero", "AutoNext", "InsertMode", "Arrows", "FreeEntry" };
        boolean[] st = { d.getShowCentury(), d.getLeadingZero(), d.getAutoSelectNextField(),
            d.getInsertEditMode(), d.getEnableArrows(), false };
        m_C = new Checkbox[6];
        for (int i = 0; i < 6; i++)
        {
            m_C[i] = new Checkbox(cs[i], st[i]);
            m_C[i].setFont(getFont());
            m_C[i].addItemListener(m_cl);
            if (i == 5) break;
            add(m_C[i]);
            m_C[i].setBounds(215, 39 + i * 17, 85, 16);
        }
        add(m_L[1]);
        m_L[1].setBounds(215, 27, 80, 12);
    }

    public void doAll(Object a, int b)
    {
        PVDate d = (PVDate) m_targ;
        if (b == 100 && m_K != null)
        {
            b = 1000;
            if (a == m_K[0]) d.setFormat(m_K[0].getSelectedIndex());
            else if (a == m_C[0]) d.setShowCentury(m_C[0].getState());
            else if (a == m_C[1]) d.setLeadingZero(m_C[1].getState());
            else if (a == m_C[2]) d.setAutoSelectNextField(m_C[2].getState());
            else if (a == m_C[3]) d.setInsertEditMode(m_C[3].getState());
            else if (a == m_C[4]) d.setEnableArrows(m_C[4].getState());
            else b = 100;
        }
        super.doAll(a, b);
    }
}
