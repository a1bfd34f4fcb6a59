// Stand-in for pv.awt.PVTab of the third-party AWT component library (not available);
// only what the callers in src/main/java use.
package pv.awt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.Vector;

import pv.util.PVBorder;
import pv.util.PVImage;

/**
 * Tabbed pages: a row of labelled tabs above a bordered page area; each page shows one component,
 * and clicking a tab shows its page. A new PVTab has three empty pages.
 */
public class PVTab extends Panel
{
    private final Vector m_labels = new Vector();
    private final Vector m_panels = new Vector();
    private int m_cur;
    private int m_shape;
    private int m_iBodr = 15;
    private boolean m_parentColors, m_darkInactive, m_text3DInactive;

    public PVTab()
    {
        setLayout(null);
        for (int i = 0; i < 3; i++)
            addPage();
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /** Appends an empty page labelled "Page n". */
    public void addPage()
    {
        m_labels.addElement("Page " + (m_labels.size() + 1));
        m_panels.addElement(null);
        repaint();
    }

    /** Removes a page and its component; out-of-range indexes are ignored. */
    public void removePageAt(int index)
    {
        if (index < 0 || index >= m_labels.size()) return;
        Component c = (Component) m_panels.elementAt(index);
        if (c != null) remove(c);
        m_labels.removeElementAt(index);
        m_panels.removeElementAt(index);
        if (index < m_cur || m_cur >= m_labels.size()) m_cur--;
        if (m_cur < 0) m_cur = 0;
        showCurrent();
    }

    public int getPageCount() { return m_labels.size(); }

    public void setLabelAt(String label, int index)
    {
        if (index < 0 || index >= m_labels.size()) return;
        m_labels.setElementAt(label == null ? "" : label, index);
        repaint();
    }

    public String getLabelAt(int index)
    {
        if (index < 0 || index >= m_labels.size()) return null;
        return (String) m_labels.elementAt(index);
    }

    /** Puts the component on the page, replacing the one there; out-of-range indexes are ignored. */
    public void setPanelAt(Component c, int index)
    {
        if (index < 0 || index >= m_panels.size()) return;
        Component old = (Component) m_panels.elementAt(index);
        m_panels.setElementAt(c, index);
        if (old != null && old != c && !m_panels.contains(old)) remove(old);
        if (c != null && c.getParent() != this) add(c);
        showCurrent();
    }

    public Component getPanelAt(int index)
    {
        if (index < 0 || index >= m_panels.size()) return null;
        return (Component) m_panels.elementAt(index);
    }

    public int getCurrentIndex() { return m_cur; }

    /** Shows the page; out-of-range indexes are ignored. */
    public void setCurrentIndex(int index)
    {
        if (index < 0 || index >= m_labels.size()) return;
        m_cur = index;
        showCurrent();
    }

    /** Tab shape: 0 rectangular, n slants the tab sides by 2n points. */
    public int getTabShape() { return m_shape; }
    public void setTabShape(int shape) { m_shape = (shape < 0) ? 0 : shape; repaint(); }
    /** Border code of the page area (see pv.util.PVBorder). */
    public int getBorderStyle() { return m_iBodr; }
    public void setBorderStyle(int code) { m_iBodr = code; doLayout(); repaint(); }
    /** Paints the strip behind the tabs in the parent's background. */
    public boolean getParentColors() { return m_parentColors; }
    public void setParentColors(boolean b) { m_parentColors = b; repaint(); }
    public boolean getDarkInactiveTabs() { return m_darkInactive; }
    public void setDarkInactiveTabs(boolean b) { m_darkInactive = b; repaint(); }
    public boolean getText3DInactiveTabs() { return m_text3DInactive; }
    public void setText3DInactiveTabs(boolean b) { m_text3DInactive = b; repaint(); }

    private void showCurrent()
    {
        doLayout();
        for (int i = 0; i < m_panels.size(); i++)
        {
            Component c = (Component) m_panels.elementAt(i);
            if (c != null && i != m_cur && !isOnPage(c, m_cur)) c.setVisible(false);
        }
        Component c = getPanelAt(m_cur);
        if (c != null) c.setVisible(true);
        repaint();
    }

    private boolean isOnPage(Component c, int index)
    {
        return index >= 0 && index < m_panels.size() && m_panels.elementAt(index) == c;
    }

    private FontMetrics metrics()
    {
        Font f = getFont();
        if (f == null) f = new Font("Dialog", Font.PLAIN, 12);
        return getFontMetrics(f);
    }

    private int tabHeight() { return metrics().getHeight() + 8; }

    private int slant() { return 2 * m_shape; }

    /** Area of tab i in the strip. */
    private Rectangle tabRect(int i)
    {
        FontMetrics fm = metrics();
        int x = 2, h = tabHeight();
        for (int k = 0; ; k++)
        {
            int w = fm.stringWidth(getLabelAt(k)) + 16 + 2 * slant();
            if (k == i) return new Rectangle(x, 2, w, h - 2);
            x += w - slant();
        }
    }

    /** The area given to the page components. */
    private Rectangle pageRect()
    {
        Dimension d = getSize();
        int th = tabHeight();
        Rectangle r = new Rectangle(0, th, d.width, d.height - th);
        if (m_iBodr != 0) new PVBorder(null, r, m_iBodr, null);
        return r;
    }

    public void doLayout()
    {
        Rectangle r = pageRect();
        for (int i = 0; i < m_panels.size(); i++)
        {
            Component c = (Component) m_panels.elementAt(i);
            if (c != null) c.setBounds(r);
        }
    }

    protected void processMouseEvent(MouseEvent e)
    {
        if (e.getID() == MouseEvent.MOUSE_PRESSED && isEnabled() && e.getY() < tabHeight())
        {
            // The current tab is drawn on top, so it is tested first.
            int hit = -1;
            if (m_cur < m_labels.size() && tabRect(m_cur).contains(e.getX(), e.getY())) hit = m_cur;
            for (int i = 0; hit < 0 && i < m_labels.size(); i++)
                if (tabRect(i).contains(e.getX(), e.getY())) hit = i;
            if (hit >= 0 && hit != m_cur) setCurrentIndex(hit);
        }
        super.processMouseEvent(e);
    }

    public void paint(Graphics g)
    {
        Dimension d = getSize();
        Color bg = getBackground() != null ? getBackground() : Color.lightGray;
        Color strip = bg;
        if (m_parentColors && getParent() != null && getParent().getBackground() != null)
            strip = getParent().getBackground();
        int th = tabHeight();
        g.setColor(strip);
        g.fillRect(0, 0, d.width, th);
        g.setColor(bg);
        g.fillRect(0, th, d.width, d.height - th);
        if (m_iBodr != 0)
            new PVBorder(g, new Rectangle(0, th, d.width, d.height - th), m_iBodr, bg);
        g.setFont(getFont());
        for (int i = m_labels.size(); i-- > 0; )
            if (i != m_cur) drawTab(g, i, false, bg);
        if (m_cur < m_labels.size()) drawTab(g, m_cur, true, bg);
        super.paint(g);
    }

    private void drawTab(Graphics g, int i, boolean current, Color bg)
    {
        Rectangle r = tabRect(i);
        int s = slant();
        int bottom = r.y + r.height + (current ? 1 : 0);
        Polygon p = new Polygon();
        p.addPoint(r.x, bottom);
        p.addPoint(r.x + s, r.y);
        p.addPoint(r.x + r.width - s - 1, r.y);
        p.addPoint(r.x + r.width - 1, bottom);
        Color face = (!current && m_darkInactive) ? PVImage.shift(bg, 0) : bg;
        g.setColor(face);
        g.fillPolygon(p);
        g.setColor(PVImage.shift(bg, -6));
        g.drawLine(r.x, bottom, r.x + s, r.y);
        g.drawLine(r.x + s, r.y, r.x + r.width - s - 1, r.y);
        g.setColor(PVImage.shift(bg, 6));
        g.drawLine(r.x + r.width - s - 1, r.y, r.x + r.width - 1, bottom);
        if (!current)
        {
            g.setColor(PVImage.shift(bg, -6));
            g.drawLine(r.x, r.y + r.height, r.x + r.width - 1, r.y + r.height);
        }
        FontMetrics fm = g.getFontMetrics();
        String label = getLabelAt(i);
        int tx = r.x + (r.width - fm.stringWidth(label)) / 2;
        int ty = r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent();
        if (!current && m_text3DInactive)
        {
            g.setColor(Color.white);
            g.drawString(label, tx + 1, ty + 1);
        }
        g.setColor(getForeground() != null ? getForeground() : Color.black);
        g.drawString(label, tx, ty);
    }
}
