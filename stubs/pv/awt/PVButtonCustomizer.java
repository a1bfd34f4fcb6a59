// Stand-in for pv.awt.PVButtonCustomizer of the third-party AWT component library (not available);
// only what the callers in src/main/java use.
package pv.awt;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Label;
import java.awt.TextField;

/**
 * Property page of a PVButton: text, pressed text, text alignment, toggle and face color.
 * Events come to doEvent(source, code) (codes as in PVCustomizer.doAll).
 */
public class PVButtonCustomizer extends PVCustomizer
{
    private TextField m_txt, m_txtP;
    private Choice m_align;
    private Checkbox m_toggle;
    private Button m_back;

    protected void init0()
    {
        if (m_name.length() == 0) m_name = "Button";
    }

    public void setObject(Object ob)
    {
        super.setObject(ob);
        PVButton b = (PVButton) m_targ;
        if (m_txt != null)
        {
            m_txt.setText(b.getText());
            return;
        }
        int y = m_top;
        Label[] lb = { label("Text"), label("Text Pressed"), label("Alignment") };
        m_txt = new TextField(b.getText());
        m_txtP = new TextField(b.getTextPressed() == null ? "" : b.getTextPressed());
        m_align = new Choice();
        m_align.addItem("Center");
        m_align.addItem("Left");
        m_align.addItem("Right");
        m_align.select(b.getTextAlignment());
        m_toggle = new Checkbox("Toggle", b.getToggle());
        m_back = new Button("Back Color");
        for (int i = 0; i < 3; i++)
        {
            add(lb[i]);
            lb[i].setBounds(10 + i * 95, y, 90, 12);
        }
        add(m_txt);
        add(m_txtP);
        add(m_align);
        add(m_toggle);
        add(m_back);
        m_txt.setBounds(10, y + 12, 90, 20);
        m_txtP.setBounds(105, y + 12, 90, 20);
        m_align.setBounds(200, y + 12, 80, 20);
        m_toggle.setBounds(10, y + 40, 90, 16);
        m_back.setBounds(105, y + 38, 90, 20);
        m_txt.addTextListener(m_tl);
        m_txtP.addTextListener(m_tl);
        m_align.addItemListener(m_cl);
        m_toggle.addItemListener(m_cl);
        m_back.addActionListener(m_bl);
    }

    public void doAll(Object source, int code)
    {
        doEvent(source, code);
    }

    /** Applies a change of one of this page's controls, then tells the listeners. */
    public void doEvent(Object cmd, int code)
    {
        PVButton b = (PVButton) m_targ;
        if (cmd == m_txt) b.setText(m_txt.getText());
        else if (cmd == m_txtP) b.setTextPressed(m_txtP.getText());
        else if (cmd == m_align) b.setTextAlignment(m_align.getSelectedIndex());
        else if (cmd == m_toggle) b.setToggle(m_toggle.getState());
        else if (cmd == m_back)
        {
            handleColor(b.getBackColor(), "Back Color");
            return;
        }
        super.doAll(cmd, 1000);
    }

    public void doColor(java.awt.Color c)
    {
        ((PVButton) m_targ).setBackColor(c);
        super.doColor(c);
    }
}
