// Stand-in for pv.awt.PVTree of the third-party AWT component library (not available);
// only what the callers in src/main/java use (its customizer's properties; no caller adds nodes,
// so it holds no node model and paints its frame only).
package pv.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import pv.util.PVBorder;
import pv.util.PVShadow;

/**
 * Tree view settings. Border style: low byte 0 none, then groups of ten (plane, raised, sunken,
 * outdent, indent, picture), bits 8-10 the number of extra lines.
 */
public class PVTree extends Canvas
{
    private int m_iBodr, m_iShadow, m_iShadowWidth = 2, m_iIndent = 16;
    private boolean m_case, m_nodeEditing, m_sorted, m_linesAtRoot, m_lines = true, m_buttons = true,
        m_images = true, m_defaultImages = true;

    public int getBorderStyle() { return m_iBodr; }
    public void setBorderStyle(int s) { m_iBodr = s; repaint(); }
    public int getShadow() { return m_iShadow; }
    public void setShadow(int s) { m_iShadow = s; repaint(); }
    public int getShadowWidth() { return m_iShadowWidth; }
    public void setShadowWidth(int w) { m_iShadowWidth = w; repaint(); }
    public int getIndentation() { return m_iIndent; }
    public void setIndentation(int n) { m_iIndent = n; repaint(); }
    public boolean getCaseSensitive() { return m_case; }
    public void setCaseSensitive(boolean b) { m_case = b; }
    public boolean getNodeEditing() { return m_nodeEditing; }
    public void setNodeEditing(boolean b) { m_nodeEditing = b; }
    public boolean getSorted() { return m_sorted; }
    public void setSorted(boolean b) { m_sorted = b; repaint(); }
    public boolean getLinesAtRoot() { return m_linesAtRoot; }
    public void setLinesAtRoot(boolean b) { m_linesAtRoot = b; repaint(); }
    public boolean getLines() { return m_lines; }
    public void setLines(boolean b) { m_lines = b; repaint(); }
    public boolean getButtons() { return m_buttons; }
    public void setButtons(boolean b) { m_buttons = b; repaint(); }
    public boolean getImages() { return m_images; }
    public void setImages(boolean b) { m_images = b; repaint(); }
    public boolean getDefaultImages() { return m_defaultImages; }
    public void setDefaultImages(boolean b) { m_defaultImages = b; repaint(); }

    /** PVBorder code of the border style. */
    private int borderCode()
    {
        int style = m_iBodr & 0xff, n = ((m_iBodr >> 8) & 7) + 1;
        if (style == 0 || style > 60) return 0;
        int[][] kinds = { {3, 3}, {1, 7}, {7, 1}, {1, 6}, {6, 1}, {6, 1} };
        int[] k = kinds[(style - 1) / 10];
        int tl = 0, br = 0;
        for (int i = 0; i < n && i < 5; i++)
        {
            // The picture frame alternates its two shades line by line.
            boolean swap = (style > 50) && (i & 1) == 1;
            tl |= (swap ? k[1] : k[0]) << (i * 3);
            br |= (swap ? k[0] : k[1]) << (i * 3);
        }
        return tl | (br << 15);
    }

    public Dimension getPreferredSize() { return new Dimension(150, 200); }

    public void paint(Graphics g)
    {
        Rectangle r = new Rectangle(getSize());
        Color bg = getBackground() != null ? getBackground() : Color.white;
        if (m_iShadow > 0)
        {
            g.setColor(getParent() != null ? getParent().getBackground() : bg);
            g.fillRect(0, 0, r.width, r.height);
            new PVShadow(g, r, Color.gray, m_iShadow, m_iShadowWidth);
        }
        int code = borderCode();
        if (code != 0) new PVBorder(g, r, code & 0x7fff, code >> 15, 0, bg);
        g.setColor(bg);
        g.fillRect(r.x, r.y, r.width, r.height);
    }
}
