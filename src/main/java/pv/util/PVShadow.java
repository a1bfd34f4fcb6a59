package pv.util;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * Draws a shadow along two sides of the given rectangle and removes the shadow's space from the rectangle.
 */
public class PVShadow
{
    // Shadow locations
    public static final int NONE = 0,
     RIGHT_BOTTOM = 1,
     LEFT_BOTTOM = 2,
     LEFT_TOP = 3,
     RIGHT_TOP = 4;

    // Paints the shadow and shrinks the rectangle by its size
    public PVShadow( Graphics g, Rectangle r, Color c, int location, int size)
    {
        // Sanity checks
        if ( --location < 0 || r == null) return;

        // Make sure the size won't destroy everything
        if ( size > (r.width>>>1))
         size = r.width>>>1;

        // Make sure the size won't destroy everything
        if ( size > (r.height>>>1))
         size = r.height>>>1;

        // No zero sized things!
        if ( location > 3 || size <= 0) return;

        // Paint it!
        if ( g != null && c != null)
        {
            // The shadow color and the lengths of the two bars
            g.setColor( c);
            // Each bar is the side length minus the shadow size, so the two bars leave out one
            // corner and give an offset look.
            int x = r.width-size,
                y = r.height-size;
            if ( (location&1) == 1)
            {
                // Right top or left bottom?
                if ( location > 1)
                {
                    // Right top: top bar and right bar
                    g.fillRect( r.x+size, r.y, x, size);
                    g.fillRect( r.x+x, r.y, size, y);
                }
                else
                {
                    // Left bottom: left bar and bottom bar
                    g.fillRect( r.x, r.y+size, size, y);
                    g.fillRect( r.x, r.y+y, x, size);
                }
            }
            else
            {
                // Left top: top bar and left bar
                if ( location > 1)
                {
                    g.fillRect( r.x, r.y, x, size);
                    g.fillRect( r.x, r.y, size, y);
                }
                else
                {
                    // Right bottom: bottom bar and right bar
                    g.fillRect( r.x+size, r.y+y, x, size);
                    g.fillRect( r.x+x, r.y+size, size, y);
                }
            }
        }

        // Skip the shadow, it's consumed!
        r.width -= size;
        r.height -= size;

        // Top shadows move the content down, left shadows move it right
        if ( location > 1) r.y += size;
        if ( location == 1 || location == 2) r.x += size;
    }
}
