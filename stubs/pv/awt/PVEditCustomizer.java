// Stand-in for pv.awt.PVEditCustomizer of the third-party AWT component library (not available);
// only what the callers in src/main/java use.
package pv.awt;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;

/**
 * Property page of a PVEdit: m_c[0] Enabled, m_c[1] Editable, m_b[0..2] back, fore and shadow
 * color (a subclass may give m_b a longer array before setObject; slots 0-2 are filled here).
 */
public class PVEditCustomizer extends PVCustomizer
{
    protected Button[] m_b;
    protected Checkbox[] m_c;

    protected void init0()
    {
        if (m_name.length() == 0) m_name = "Edit";
    }

    public void setObject(Object o)
    {
        super.setObject(o);
        PVEdit e = (PVEdit) m_targ;
        if (m_c != null) return;
        int y = m_top;
        if (m_b == null) m_b = new Button[3];
        String[] bs = { "Back Color", "Fore Color", "Shadow Color" };
        for (int i = 0; i < 3; i++)
        {
            m_b[i] = new Button(bs[i]);
            m_b[i].setFont(getFont());
            m_b[i].addActionListener(m_bl);
            add(m_b[i]);
            m_b[i].setBounds(10 + i * 95, y + 22, 90, 20);
        }
        m_c = new Checkbox[2];
        m_c[0] = new Checkbox("Enabled", e.isEnabled());
        m_c[1] = new Checkbox("Editable", e.getEditable());
        for (int i = 0; i < 2; i++)
        {
            m_c[i].setFont(getFont());
            m_c[i].addItemListener(m_cl);
            add(m_c[i]);
            m_c[i].setBounds(10 + i * 95, y, 90, 16);
        }
    }

    public void doAll(Object source, int code)
    {
        PVEdit e = (PVEdit) m_targ;
        if (code == 100 && m_c != null)
        {
            if (source == m_c[0]) { e.setEnabled(m_c[0].getState()); code = 1000; }
            else if (source == m_c[1]) { e.setEditable(m_c[1].getState()); code = 1000; }
        }
        else if (code == 0 && m_b != null)
        {
            for (int i = 0; i < 3; i++)
                if (source == m_b[i])
                {
                    m_id = i;
                    handleColor(i == 0 ? e.getBackColor() : i == 1 ? e.getForeground() : e.getShadowColor(),
                            m_b[i].getLabel());
                    return;
                }
        }
        super.doAll(source, code);
    }

    public void doColor(Color c)
    {
        PVEdit e = (PVEdit) m_targ;
        switch (m_id)
        {
        case 0: e.setBackColor(c); break;
        case 1: e.setForeground(c); break;
        case 2: e.setShadowColor(c); break;
        }
        super.doColor(c);
    }
}
