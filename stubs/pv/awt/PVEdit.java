// Stand-in for pv.awt.PVEdit of the third-party AWT component library (not available);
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
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import pv.util.PVBorder;
import pv.util.PVShadow;

/**
 * A one-line text edit field that paints itself: text, selection, blinking caret, 3D border,
 * shadow and 3D text.
 * <p>
 * Keys reach filterChar first (typed characters, '\b', '\n', tab, escape, 127 for Delete, and the
 * arrow keys up, right and down as (char)(0x1000 | key code)); what it does not consume is edited
 * here. m_flag1 bits: 0 editable, 2 keep the selection on a mouse press, 3-4 selection on focus
 * (0 keep, 1 select all, 2 caret to the end), 29 caret shown, 30 mouse button down, 31 has focus.
 * m_iUndo is the caret position saved with the undo text (Ctrl+Z), -1 when there is none.
 */
public class PVEdit extends Canvas
{
    /** Action codes passed to fireAction (the ActionEvent's command is the code). */
    public static final int ENTER = 1;
    public static final int CHANGED = 2;

    protected String m_text = "";
    protected int m_iCaret, m_iStartSel, m_iEndSel;
    protected int m_iUndo = -1;
    protected String m_sUndo;
    protected int m_flag1;
    protected Color m_clrB;
    protected Color m_clr3D;
    protected int m_iHor3D, m_iVer3D;
    protected int m_iBodr = 1409041;
    protected int m_iShadow, m_iShadowWidth = 2;
    protected Color m_clrShadow;
    protected int m_iCaretRate = 500;
    /** The text area of the last paint (inside border and shadow); null before it. */
    protected Rectangle m_r;
    private int m_iScroll;
    private transient java.util.Timer m_caret;
    private transient ActionListener m_al;

    public PVEdit(String text)
    {
        m_text = (text == null) ? "" : text;
        m_iCaret = m_iStartSel = m_iEndSel = m_text.length();
        setFont(new Font("SansSerif", Font.PLAIN, 12));
        init0();
    }

    public PVEdit()
    {
        this("");
    }

    /** Sets up editing and the events; subclasses replace or extend it. */
    protected void init0()
    {
        m_flag1 |= 1;
        enableEvents(AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK
                | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
    }

    public String getText() { return m_text; }

    public void setText(String s)
    {
        m_text = (s == null) ? "" : s;
        m_iCaret = m_iStartSel = m_iEndSel = m_text.length();
        m_iScroll = 0;
        repaint();
    }

    public boolean getEditable() { return (m_flag1 & 1) != 0; }
    public void setEditable(boolean b) { if (b) m_flag1 |= 1; else m_flag1 &= ~1; }

    /** Selects the characters from start to end (clipped to the text); the caret goes to end. */
    public void select(int start, int end)
    {
        int n = m_text.length();
        m_iStartSel = Math.max(0, Math.min(start, n));
        m_iEndSel = Math.max(m_iStartSel, Math.min(end, n));
        m_iCaret = m_iEndSel;
        repaint();
    }

    public String getSelectedText() { return m_text.substring(m_iStartSel, m_iEndSel); }

    /** If false, a mouse press keeps an existing selection. */
    public void setSelectionKillByMouse(boolean b) { if (b) m_flag1 &= ~4; else m_flag1 |= 4; }
    public boolean getSelectionKillByMouse() { return (m_flag1 & 4) == 0; }
    /** 0 keep the selection, 1 select all, 2 caret to the end when the focus comes. */
    public void setSelectionOnFocus(int how) { m_flag1 = (m_flag1 & ~0x18) | ((how & 3) << 3); }
    public int getSelectionOnFocus() { return (m_flag1 >> 3) & 3; }

    public Color getBackColor() { return (m_clrB != null) ? m_clrB : Color.white; }
    public void setBackColor(Color c) { m_clrB = c; repaint(); }
    public void setText3DColor(Color c) { m_clr3D = c; repaint(); }
    public Color getText3DColor() { return m_clr3D; }
    /** Offsets of the 3D text shadow in points. */
    public void setHorizontal3D(int h) { m_iHor3D = h; repaint(); }
    public int getHorizontal3D() { return m_iHor3D; }
    public void setVertical3D(int v) { m_iVer3D = v; repaint(); }
    public int getVertical3D() { return m_iVer3D; }
    /** Border code (see pv.util.PVBorder), 0 for none. */
    public void setBorderStyle(int code) { m_iBodr = code; repaint(); }
    public int getBorderStyle() { return m_iBodr; }
    /** Shadow location as in pv.util.PVShadow (0 none). */
    public int getShadow() { return m_iShadow; }
    public void setShadow(int s) { m_iShadow = s; repaint(); }
    public int getShadowWidth() { return m_iShadowWidth; }
    public void setShadowWidth(int w) { m_iShadowWidth = w; repaint(); }
    public Color getShadowColor() { return (m_clrShadow != null) ? m_clrShadow : Color.gray; }
    public void setShadowColor(Color c) { m_clrShadow = c; repaint(); }
    /** Caret blink interval in milliseconds, read each time the focus comes. */
    public int getCaretRate() { return m_iCaretRate; }
    public void setCaretRate(int ms) { m_iCaretRate = ms; }

    public synchronized void addActionListener(ActionListener l) { m_al = AWTEventMulticaster.add(m_al, l); }
    public synchronized void removeActionListener(ActionListener l) { m_al = AWTEventMulticaster.remove(m_al, l); }

    /** Tells the action listeners; the event's command is the action code. */
    public void fireAction(int id)
    {
        ActionListener l = m_al;
        if (l != null)
            l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(id)));
    }

    /** Tells the listeners that the value changed. */
    public void fireChange()
    {
        fireAction(CHANGED);
    }

    /** Handles a character first; returns true when it was consumed. */
    protected boolean filterChar(char c)
    {
        return false;
    }

    /** The area the field paints (background, shadow, border and text). */
    protected Rectangle myRect()
    {
        return new Rectangle(getSize());
    }

    /** Shrinks a rectangle of the component to its text area. */
    void doRect(Rectangle r)
    {
        if (getShadow() > 0) new PVShadow(null, r, null, getShadow(), getShadowWidth());
        if (m_iBodr != 0) new PVBorder(null, r, m_iBodr, null);
    }

    /** Edits with one key event (of any kind; the key char is used when it has one). */
    public void doKey(KeyEvent e)
    {
        char c = e.getKeyChar();
        int code = e.getKeyCode();
        boolean shift = e.isShiftDown();
        if (e.getID() != KeyEvent.KEY_TYPED && (e.isActionKey() || code == KeyEvent.VK_DELETE))
        {
            switch (code)
            {
            case KeyEvent.VK_LEFT:
                moveCaret(m_iCaret - 1, shift); return;
            case KeyEvent.VK_HOME:
                moveCaret(0, shift); return;
            case KeyEvent.VK_END:
                moveCaret(m_text.length(), shift); return;
            case KeyEvent.VK_DELETE:
                c = (char) 127; break;
            case KeyEvent.VK_UP:
            case KeyEvent.VK_DOWN:
            case KeyEvent.VK_RIGHT:
                c = (char) (0x1000 | code); break;
            default:
                return;
            }
        }
        else if (c == KeyEvent.CHAR_UNDEFINED)
            return;
        if (c == 26 && e.isControlDown())
        {
            undo();
            return;
        }
        String before = m_text;
        if (filterChar(c))
        {
            repaint();
            return;
        }
        if (c == (char) (0x1000 | KeyEvent.VK_RIGHT))
            moveCaret(m_iCaret + 1, shift);
        else if (c == '\n')
            fireAction(ENTER);
        else if (getEditable())
        {
            int s = m_iStartSel, t = m_iEndSel;
            if (c == '\b' || c == 127)
            {
                if (s == t)
                {
                    if (c == '\b' && s > 0) s--;
                    else if (c == 127 && t < m_text.length()) t++;
                }
                if (s != t) replace(s, t, "");
            }
            else if (c >= ' ' && c < 0x1000)
                replace(s, t, String.valueOf(c));
        }
        if (!before.equals(m_text)) fireChange();
        repaint();
    }

    private void replace(int s, int t, String with)
    {
        m_sUndo = m_text;
        m_iUndo = m_iCaret;
        m_text = m_text.substring(0, s) + with + m_text.substring(t);
        m_iCaret = m_iStartSel = m_iEndSel = s + with.length();
    }

    private void undo()
    {
        if (m_iUndo < 0 || m_sUndo == null) return;
        String t = m_text;
        m_text = m_sUndo;
        m_sUndo = t;
        m_iCaret = m_iStartSel = m_iEndSel = Math.min(m_iUndo, m_text.length());
        m_iUndo = -1;
        fireChange();
        repaint();
    }

    private void moveCaret(int pos, boolean extend)
    {
        pos = Math.max(0, Math.min(pos, m_text.length()));
        if (extend)
        {
            int anchor = (m_iCaret == m_iStartSel) ? m_iEndSel : m_iStartSel;
            m_iStartSel = Math.min(anchor, pos);
            m_iEndSel = Math.max(anchor, pos);
        }
        else
            m_iStartSel = m_iEndSel = pos;
        m_iCaret = pos;
        repaint();
    }

    protected void processKeyEvent(KeyEvent e)
    {
        if (isEnabled() && !e.isConsumed())
        {
            int code = e.getKeyCode();
            if (e.getID() == KeyEvent.KEY_TYPED
                    || (e.getID() == KeyEvent.KEY_PRESSED && (e.isActionKey() || code == KeyEvent.VK_DELETE)))
                doKey(e);
        }
        super.processKeyEvent(e);
    }

    protected void processFocusEvent(FocusEvent e)
    {
        if (e.getID() == FocusEvent.FOCUS_GAINED)
        {
            m_flag1 |= 0x80000000;
            switch (getSelectionOnFocus())
            {
            case 1: select(0, m_text.length()); break;
            case 2: select(m_text.length(), m_text.length()); break;
            }
            startCaret();
        }
        else
        {
            m_flag1 &= ~0x80000000;
            stopCaret();
        }
        repaint();
        super.processFocusEvent(e);
    }

    private void startCaret()
    {
        stopCaret();
        int rate = getCaretRate();
        m_flag1 |= 0x20000000;
        if (rate <= 0) return;
        m_caret = new java.util.Timer("PVEdit caret", true);
        m_caret.schedule(new java.util.TimerTask() {
            public void run() {
                m_flag1 ^= 0x20000000;
                repaint();
            }
        }, rate, rate);
    }

    /** Stops the caret blinking and hides it. */
    public void stopCaret()
    {
        if (m_caret != null) m_caret.cancel();
        m_caret = null;
        m_flag1 &= ~0x20000000;
        repaint();
    }

    public void removeNotify()
    {
        stopCaret();
        super.removeNotify();
    }

    protected void processMouseEvent(MouseEvent e)
    {
        if (isEnabled() && m_r != null)
            switch (e.getID())
            {
            case MouseEvent.MOUSE_PRESSED:
                if (!m_r.contains(e.getX(), e.getY())) break;
                if (getEditable()) requestFocus();
                m_flag1 |= 0x40000000;
                if ((m_flag1 & 4) != 0 && m_iStartSel != m_iEndSel) break;
                moveCaret(posAt(e.getX()), e.isShiftDown());
                break;
            case MouseEvent.MOUSE_RELEASED:
                m_flag1 &= ~0x40000000;
                break;
            }
        super.processMouseEvent(e);
    }

    protected void processMouseMotionEvent(MouseEvent e)
    {
        if (isEnabled() && e.getID() == MouseEvent.MOUSE_DRAGGED && (m_flag1 & 0x40000000) != 0)
            moveCaret(posAt(e.getX()), true);
        super.processMouseMotionEvent(e);
    }

    /** Text position nearest to x. */
    private int posAt(int x)
    {
        FontMetrics fm = getFontMetrics(getFont());
        int x0 = m_r.x + 2 - m_iScroll;
        for (int i = 0; i < m_text.length(); i++)
        {
            int w = fm.charWidth(m_text.charAt(i));
            if (x < x0 + w / 2) return i;
            x0 += w;
        }
        return m_text.length();
    }

    public Dimension getPreferredSize()
    {
        FontMetrics fm = getFontMetrics(getFont());
        Rectangle r = new Rectangle(0, 0, 200, 200);
        doRect(r);
        return new Dimension(fm.stringWidth(m_text) + 6 + 200 - r.width, fm.getHeight() + 4 + 200 - r.height);
    }

    public void update(Graphics g) { paint(g); }

    public void paint(Graphics g)
    {
        boolean own = (g == null);
        if (own)
        {
            g = getGraphics();
            if (g == null) return;
        }
        Rectangle box = myRect();
        Color bg = getBackColor();
        Color pbg = (getParent() != null) ? getParent().getBackground() : null;
        g.setColor(pbg != null ? pbg : bg);
        g.fillRect(box.x, box.y, box.width, box.height);
        if (getShadow() > 0) new PVShadow(g, box, getShadowColor(), getShadow(), getShadowWidth());
        if (m_iBodr != 0) new PVBorder(g, box, m_iBodr, bg);
        g.setColor(bg);
        g.fillRect(box.x, box.y, box.width, box.height);
        Rectangle r = new Rectangle(getSize());
        doRect(r);
        m_r = r;
        Graphics cg = g.create(r.x, r.y, r.width, r.height);
        cg.translate(-r.x, -r.y);
        cg.setFont(getFont());
        FontMetrics fm = cg.getFontMetrics();
        String s = m_text;
        int caretX = fm.stringWidth(s.substring(0, Math.min(m_iCaret, s.length())));
        // Keep the caret inside the visible area.
        if (caretX - m_iScroll > r.width - 5) m_iScroll = caretX - r.width + 5;
        if (caretX - m_iScroll < 0) m_iScroll = caretX;
        int x = r.x + 2 - m_iScroll;
        int y = r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent();
        boolean focus = (m_flag1 & 0x80000000) != 0;
        if (m_clr3D != null && (m_iHor3D != 0 || m_iVer3D != 0))
        {
            cg.setColor(m_clr3D);
            cg.drawString(s, x + m_iHor3D, y + m_iVer3D);
        }
        cg.setColor(isEnabled() ? (getForeground() != null ? getForeground() : Color.black) : Color.gray);
        cg.drawString(s, x, y);
        if (focus && m_iEndSel > m_iStartSel && m_iEndSel <= s.length())
        {
            int sx = x + fm.stringWidth(s.substring(0, m_iStartSel));
            int sw = fm.stringWidth(s.substring(m_iStartSel, m_iEndSel));
            cg.setColor(new Color(0, 0, 128));
            cg.fillRect(sx, y - fm.getAscent(), sw, fm.getHeight());
            cg.setColor(Color.white);
            cg.drawString(s.substring(m_iStartSel, m_iEndSel), sx, y);
        }
        if (focus && (m_flag1 & 0x20000000) != 0)
        {
            cg.setColor(Color.black);
            cg.drawLine(x + caretX, y - fm.getAscent(), x + caretX, y + fm.getDescent() - 1);
        }
        cg.dispose();
        if (own) g.dispose();
    }
}
