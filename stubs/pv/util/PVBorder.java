// Stand-in for pv.util.PVBorder of the third-party AWT component library (not available);
// only what the callers in src/main/java use.
package pv.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draws a 3D border into a rectangle and removes the border's space from it (like PVShadow).
 * <p>
 * A border code holds two 15-bit halves: the low half describes the top and left edges, the high
 * half the bottom and right edges (exchanging the halves turns a raised border into a pressed one,
 * as the callers do). A half is a row of up to five 3-bit line codes, innermost line first,
 * ended by 0: 1 lightest, 2 light, 3 the given color itself, 4 slightly dark, 5 dark, 6 darker,
 * 7 darkest (shades of the given color). A code whose high half is 0 uses its low half on all
 * four sides.
 */
public class PVBorder
{
    /** Draws the border of the given code and shrinks r by it; with a null Graphics r only shrinks. */
    public PVBorder( Graphics g, Rectangle r, int code, Color c)
    {
        this( g, r, code, ((code >> 15) & 0x7fff) == 0 ? code : code >> 15, 0, c);
    }

    /**
     * Draws the top-left lines of tl and the bottom-right lines of br (low 15 bits of each), then
     * shrinks r by the lines and by gap more pixels on every side.
     */
    public PVBorder( Graphics g, Rectangle r, int tl, int br, int gap, Color c)
    {
        if ( r == null) return;
        if ( c == null) c = Color.lightGray;
        tl &= 0x7fff;
        br &= 0x7fff;
        int nt = lines( tl), nb = lines( br);
        // Outermost line first: the last group of each half.
        for ( int i = Math.max( nt, nb); i-- > 0; )
        {
            int a = (i < nt) ? (tl >> (i*3)) & 7 : 0, b = (i < nb) ? (br >> (i*3)) & 7 : 0;
            if ( r.width < 1 || r.height < 1) return;
            int x2 = r.x + r.width - 1, y2 = r.y + r.height - 1;
            if ( g != null && a != 0)
            {
                g.setColor( shade( c, a));
                g.drawLine( r.x, r.y, x2, r.y);
                g.drawLine( r.x, r.y, r.x, y2);
            }
            if ( g != null && b != 0)
            {
                g.setColor( shade( c, b));
                g.drawLine( r.x, y2, x2, y2);
                g.drawLine( x2, r.y, x2, y2);
            }
            if ( a != 0) { r.x++; r.y++; r.width--; r.height--;}
            if ( b != 0) { r.width--; r.height--;}
        }
        r.x += gap; r.y += gap;
        r.width -= gap*2; r.height -= gap*2;
    }

    /** Draws a dotted frame (every second point) in the current color, as a focus mark. */
    public PVBorder( Graphics g, int x, int y, int width, int height)
    {
        if ( g == null) return;
        for ( int i = 0; i <= width; i += 2)
        {
            g.drawLine( x+i, y, x+i, y);
            g.drawLine( x+i, y+height, x+i, y+height);
        }
        for ( int i = 0; i <= height; i += 2)
        {
            g.drawLine( x, y+i, x, y+i);
            g.drawLine( x+width, y+i, x+width, y+i);
        }
    }

    private static int lines( int half)
    {
        int n = 0;
        while ( n < 5 && ((half >> (n*3)) & 7) != 0) n++;
        return n;
    }

    private static Color shade( Color c, int code)
    {
        switch ( code)
        {
            case 1: return PVImage.shift( c, -6);
            case 2: return PVImage.shift( c, -3);
            case 4: return PVImage.shift( c, 0);
            case 5: return PVImage.shift( c, 1);
            case 6: return PVImage.shift( c, 2);
            case 7: return PVImage.shift( c, 6);
            default: return c;
        }
    }
}
