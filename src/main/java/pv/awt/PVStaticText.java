/*
 * Gives a bold, borderless label with white 3D text. Its background falls back from its own colour
 * to the parent's colour, and then to light gray.
 */
package pv.awt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Font;

public class PVStaticText extends PVEdit
{
    @Override
    public Color getBackColor() {
        // Example: with no colour of its own and no parent, the result is Color.lightGray.
        Color clr = this.m_clrB;
        if (clr == null && this.getParent() != null) {
            clr = this.getParent().getBackground();
        }
        if (clr == null) {
            return Color.lightGray;
        }
        return clr;
    }
    
    public PVStaticText(final String name, final int fontSize, final int horizontal3D, final int vertical3D) {
        super(name);
        this.setFont(new Font("SansSerif", Font.BOLD, fontSize));
        this.setText3DColor(Color.white);
        this.setBorderStyle(0);
        this.setHorizontal3D(horizontal3D);
        this.setVertical3D(vertical3D);
    }
    
    public PVStaticText(final String s) {
        // Defaults to a 12-point font with a 3D offset of 1 horizontally and 1 vertically.
        this(s, 12, 1, 1);
    }
    
    public PVStaticText() {
        this("pvStatic");
    }
    
    @Override
    protected void init0() {
        // Mouse events are delivered here.
        this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
        // Clears one set of bits in the inherited flag word, then sets another, and resets the
        // undo index to -1.
        this.m_flag1 &= 0x7FFFFFC;
        this.m_flag1 |= 0xB0080;
        this.m_iUndo = -1;
    }
}
