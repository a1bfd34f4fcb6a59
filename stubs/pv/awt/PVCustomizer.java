// Stand-in for the customizer base of the third-party AWT component library (not available);
// only what the customizers in src/main/java/pv use.
package pv.awt;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of the property pages: a Panel with a title (m_name) above m_top; the subclasses build
 * their controls in setObject. Control events arrive in doAll(source, code) with code 0 for a
 * button, 100 for an item change and 200 for a text change; a handler that applied a property
 * passes 1000 on, and here 1000 tells the property listeners and repaints the target.
 */
public abstract class PVCustomizer extends Panel implements Customizer
{
    protected int m_top = 36;
    protected String m_name = "";
    protected Component m_targ;
    protected PropertyChangeSupport m_sup = new PropertyChangeSupport(this);
    protected ChkLs m_cl;
    protected ButLs m_bl;
    protected TxtLs m_tl;
    /** Which color the open color dialog edits; doColor reads it. */
    protected int m_id;
    protected ClrDlg m_clr;

    /** Passes item changes to doAll(source, 100). */
    protected class ChkLs implements ItemListener
    {
        public void itemStateChanged(ItemEvent e) { doAll(e.getSource(), 100); }
    }

    /** Passes button presses to doAll(source, 0). */
    protected class ButLs implements ActionListener
    {
        public void actionPerformed(ActionEvent e) { doAll(e.getSource(), 0); }
    }

    /** Passes text changes to doAll(source, 200). */
    protected class TxtLs implements TextListener
    {
        public void textValueChanged(TextEvent e) { doAll(e.getSource(), 200); }
    }

    /** A small color chooser; OK hands the color to doColor. */
    protected class ClrDlg extends Dialog
    {
        private final Choice m_choice = new Choice();
        private final Color[] m_colors = { Color.white, Color.lightGray, Color.gray, Color.darkGray,
            Color.black, Color.red, Color.pink, Color.orange, Color.yellow, Color.green,
            Color.magenta, Color.cyan, Color.blue };
        private final String[] m_names = { "white", "lightGray", "gray", "darkGray", "black", "red",
            "pink", "orange", "yellow", "green", "magenta", "cyan", "blue" };

        ClrDlg(Frame owner)
        {
            super(owner, "Color", true);
            setLayout(null);
            for (int i = 0; i < m_names.length; i++) m_choice.addItem(m_names[i]);
            Button ok = new Button("OK");
            add(m_choice);
            add(ok);
            m_choice.setBounds(20, 40, 120, 22);
            ok.setBounds(150, 40, 50, 22);
            setSize(220, 80);
            ok.addActionListener(e -> {
                setVisible(false);
                doColor(m_colors[m_choice.getSelectedIndex()]);
            });
            addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) { setVisible(false); }
            });
        }

        /** Shows the dialog for the named color, starting at the nearest listed color. */
        public void setColor(String title, Color c)
        {
            setTitle(title);
            int best = 0;
            long bestD = Long.MAX_VALUE;
            for (int i = 0; c != null && i < m_colors.length; i++)
            {
                long dr = c.getRed() - m_colors[i].getRed(), dg = c.getGreen() - m_colors[i].getGreen(),
                    db = c.getBlue() - m_colors[i].getBlue();
                long dd = dr * dr + dg * dg + db * db;
                if (dd < bestD) { bestD = dd; best = i; }
            }
            m_choice.select(best);
            setVisible(true);
        }
    }

    public PVCustomizer()
    {
        setLayout(null);
        setFont(new Font("SansSerif", Font.PLAIN, 11));
        setSize(300, 400);
        init0();
    }

    /** Sets the title and the layout start; subclasses extend it. */
    protected void init0()
    {
    }

    /** Binds the target and builds the controls. */
    public void setObject(Object o)
    {
        m_targ = (Component) o;
        if (m_cl == null) m_cl = new ChkLs();
        if (m_bl == null) m_bl = new ButLs();
        if (m_tl == null) m_tl = new TxtLs();
    }

    /** Opens the color dialog for a color of the target; the choice comes back in doColor. */
    protected void handleColor(Color c, String name)
    {
        if (m_clr == null)
        {
            Component p = this;
            while (p != null && !(p instanceof Frame)) p = p.getParent();
            m_clr = new ClrDlg(p != null ? (Frame) p : new Frame());
        }
        m_clr.setColor(name, c);
    }

    /** Applies a color chosen in the dialog; subclasses handle their m_id values. */
    public void doColor(Color c)
    {
        m_sup.firePropertyChange("", null, null);
        if (m_targ != null) m_targ.repaint();
    }

    /** Handles a control event; 1000 tells the listeners and repaints the target. */
    public void doAll(Object source, int code)
    {
        if (code != 1000) return;
        m_sup.firePropertyChange("", null, null);
        if (m_targ != null) m_targ.repaint();
    }

    public void addPropertyChangeListener(PropertyChangeListener l) { m_sup.addPropertyChangeListener(l); }
    public void removePropertyChangeListener(PropertyChangeListener l) { m_sup.removePropertyChangeListener(l); }

    public void paint(Graphics g)
    {
        g.setColor(Color.black);
        g.setFont(new Font("SansSerif", Font.BOLD, 14));
        g.drawString(m_name, 8, 20);
        super.paint(g);
    }

    /** A label in the customizer font. */
    Label label(String s)
    {
        Label l = new Label(s);
        l.setFont(getFont());
        return l;
    }
}
