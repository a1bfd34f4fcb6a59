// Stand-in for pv.awt.PVButton of the third-party AWT component library (not available);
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
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import pv.util.PVBorder;

/**
 * A push button that paints its own 3D border, text and pressed state and fires ActionEvents.
 * <p>
 * m_flag1 bits used here: 0 shown flat (no border), 1 pressed, 7 toggle (a click flips the
 * pressed state and it stays), 9 armed (mouse went down on the button), 12-13 text alignment
 * (0 center, 1 left, 2 right), 26 size changed since the last paint, 27 painted at least once.
 * Bits 15-24 belong to PVImageButton. m_size holds the height of the area inside the border in
 * bits 12-23 and its width in bits 0-11 (0 before the first paint); PVImageButton.drawTriangle
 * sizes a left/right arrow's height and an up/down arrow's width from them so that they fit.
 */
public class PVButton extends Canvas
{
    protected int m_flag1;
    protected int m_size;
    protected String m_text;
    protected String m_textPressed;
    protected Color m_clrB;
    protected Color m_clr3D = Color.white;
    protected int m_iBodr;
    protected int m_iHor3D, m_iVer3D;
    private transient ActionListener m_al;
    private transient Image m_im;

    /**
     * @param label text of the button
     * @param labelStyle point size of the label font
     * @param backPaintStyle border code (see pv.util.PVBorder); the halves swap while pressed
     */
    public PVButton(String label, int labelStyle, int backPaintStyle)
    {
        m_text = (label == null) ? "" : label;
        m_iBodr = backPaintStyle;
        setFont(new Font("SansSerif", Font.PLAIN, labelStyle));
        init0();
    }

    /** Sets up the event handling; subclasses extend it. */
    protected void init0()
    {
        enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public String getText() { return m_text; }
    public void setText(String s)
    {
        m_text = (s == null) ? "" : s;
        paint(null);
    }
    /** Text shown while pressed; null or empty shows the normal text. */
    public String getTextPressed() { return m_textPressed; }
    public void setTextPressed(String s)
    {
        m_textPressed = s;
        paint(null);
    }
    public int getTextAlignment() { return (m_flag1 >> 12) & 3; }
    public void setTextAlignment(int a)
    {
        if (a < 0 || a > 2) a = 0;
        m_flag1 = (m_flag1 & ~0x3000) | (a << 12);
        paint(null);
    }
    public int getBorderStyle() { return m_iBodr; }
    public void setBorderStyle(int code)
    {
        m_iBodr = code;
        paint(null);
    }
    /** The face color; without one the background (the parent's if none is set) is used. */
    public Color getBackColor()
    {
        Color c = (m_clrB != null) ? m_clrB : getBackground();
        return (c == null) ? Color.lightGray : c;
    }
    public void setBackColor(Color c)
    {
        m_clrB = c;
        paint(null);
    }
    /** Offset of the 3D text shadow, in points (negative: up/left). */
    public int getVertical3D() { return m_iVer3D; }
    public void setVertical3D(int v) { m_iVer3D = v; paint(null); }
    public int getHorizontal3D() { return m_iHor3D; }
    public void setHorizontal3D(int h) { m_iHor3D = h; paint(null); }
    public Color getText3DColor() { return m_clr3D; }
    public void setText3DColor(Color c) { m_clr3D = c; paint(null); }
    public boolean getToggle() { return (m_flag1 & 0x80) != 0; }
    public void setToggle(boolean b)
    {
        if (b) m_flag1 |= 0x80; else m_flag1 &= ~0x80;
    }
    public boolean getPressed() { return (m_flag1 & 2) != 0; }
    public void setPressed(boolean b)
    {
        if (b) m_flag1 |= 2; else m_flag1 &= ~2;
        paint(null);
    }
    public void setEnabled(boolean b)
    {
        super.setEnabled(b);
        if (!b) m_flag1 &= ~0x200;
        paint(null);
    }

    public synchronized void addActionListener(ActionListener l) { m_al = AWTEventMulticaster.add(m_al, l); }
    public synchronized void removeActionListener(ActionListener l) { m_al = AWTEventMulticaster.remove(m_al, l); }

    protected void fireAction()
    {
        ActionListener l = m_al;
        if (l != null)
            l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, m_text));
    }

    protected void processMouseEvent(MouseEvent e)
    {
        if (isEnabled())
            switch (e.getID())
            {
            case MouseEvent.MOUSE_PRESSED:
                if ((e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) == 0) break;
                m_flag1 |= 0x200;
                if (!getToggle()) m_flag1 |= 2;
                paint(null);
                break;
            case MouseEvent.MOUSE_RELEASED:
                if ((m_flag1 & 0x200) == 0) break;
                m_flag1 &= ~0x200;
                boolean in = contains(e.getX(), e.getY());
                if (getToggle()) { if (in) m_flag1 ^= 2; }
                else m_flag1 &= ~2;
                paint(null);
                if (in) fireAction();
                break;
            case MouseEvent.MOUSE_EXITED:
                if ((m_flag1 & 0x200) != 0 && !getToggle()) { m_flag1 &= ~2; paint(null);}
                break;
            case MouseEvent.MOUSE_ENTERED:
                if ((m_flag1 & 0x200) != 0 && !getToggle()) { m_flag1 |= 2; paint(null);}
                break;
            }
        super.processMouseEvent(e);
    }

    /** Size of the text in the current font. */
    protected Dimension getTextDimension()
    {
        FontMetrics fm = getFontMetrics(getFont() != null ? getFont() : new Font("SansSerif", Font.PLAIN, 12));
        String s = m_text;
        if (getPressed() && m_textPressed != null && m_textPressed.length() > 0) s = m_textPressed;
        return new Dimension(fm.stringWidth(s), fm.getHeight());
    }

    public Dimension getPreferredSize()
    {
        Dimension d = getTextDimension();
        Rectangle r = new Rectangle(0, 0, 100, 100);
        new PVBorder(null, r, m_iBodr, null);
        return new Dimension(d.width + 8 + (100 - r.width), d.height + 4 + (100 - r.height));
    }

    public void update(Graphics g) { paint(g); }

    /** Paints the button; with a null Graphics it paints through its own, once it is showing. */
    public void paint(Graphics g)
    {
        Dimension d = getSize();
        if (d.width <= 0 || d.height <= 0) return;
        boolean own = (g == null);
        if (own)
        {
            if (!isDisplayable() || (m_flag1 & 0x8000000) == 0) return;
            g = getGraphics();
            if (g == null) return;
        }
        if (m_im == null || m_im.getWidth(null) != d.width || m_im.getHeight(null) != d.height)
            m_im = createImage(d.width, d.height);
        Graphics ig = (m_im == null) ? g : m_im.getGraphics();
        Color bc = getBackColor();
        ig.setColor(bc);
        ig.fillRect(0, 0, d.width, d.height);
        ig.setFont(getFont());
        Rectangle r = new Rectangle(d);
        if ((m_flag1 & 1) == 0 && m_iBodr != 0)
        {
            int code = m_iBodr;
            if (getPressed())
            {
                int lo = code & 0x7fff, hi = (code >> 15) & 0x7fff;
                if (hi == 0) hi = lo;
                code = (lo << 15) | hi;
            }
            new PVBorder(ig, r, code, bc);
        }
        // m_size is the area inside the border, where text and images go.
        int size = ((r.height & 0xfff) << 12) | (r.width & 0xfff);
        if (size != m_size)
        {
            m_size = size;
            m_flag1 |= 0x4000000;
        }
        m_flag1 |= 0x8000000;
        ig.clipRect(r.x, r.y, r.width, r.height);
        drawTextAndImage(ig, r.x, r.y, r.width, r.height);
        if (ig != g)
        {
            ig.dispose();
            g.drawImage(m_im, 0, 0, null);
        }
        if (own) g.dispose();
    }

    /** Draws the text into the given area, moved by one point while pressed. */
    protected void drawTextAndImage(Graphics g, int x, int y, int w, int h)
    {
        String s = m_text;
        if (getPressed() && m_textPressed != null && m_textPressed.length() > 0) s = m_textPressed;
        if (s == null || s.length() == 0) return;
        FontMetrics fm = g.getFontMetrics();
        int tw = fm.stringWidth(s);
        int tx;
        switch (getTextAlignment())
        {
        case 1: tx = x + 2; break;
        case 2: tx = x + w - tw - 2; break;
        default: tx = x + (w - tw) / 2;
        }
        int ty = y + (h - fm.getHeight()) / 2 + fm.getAscent();
        if (getPressed() && (m_flag1 & 0x80) == 0) { tx++; ty++; }
        Graphics cg = g.create(x, y, w, h);
        cg.translate(-x, -y);
        if (!isEnabled())
        {
            cg.setColor(Color.white);
            cg.drawString(s, tx + 1, ty + 1);
            cg.setColor(Color.gray);
        }
        else
        {
            if ((m_iHor3D != 0 || m_iVer3D != 0) && m_clr3D != null)
            {
                cg.setColor(m_clr3D);
                cg.drawString(s, tx + m_iHor3D, ty + m_iVer3D);
            }
            cg.setColor(getForeground() != null ? getForeground() : Color.black);
        }
        cg.drawString(s, tx, ty);
        cg.dispose();
    }
}
