package pv.util;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Draws a text into a rectangle, wrapped to multiple lines as needed, using only a graphics context
 * and no applet or component knowledge.
 */
public class PVMultiLine
{
    // Renders the text; justify 1=center, 2=right, other=left; vCenter centers the lines vertically
    public PVMultiLine
     ( Graphics g, String text, Rectangle r, int justify, boolean vCenter)
    {
        int index, i, j;

        // Get the text, save the length
        String display = new String( text);
        int wrap = display.length();
        if ( wrap == 0) return;

        // Current position and last position where the line can be cut
        int p=0, saveSpace=0;
        Vector v = new Vector();

        // Needed for right and center justification
        FontMetrics fm = g.getFontMetrics();
        int y0, x0, vSpace;

        // The standard baseline drawing y
        vSpace = fm.getAscent()+fm.getDescent();
        y0 = r.y + fm.getAscent();

        // Is this a single line?
        boolean single = false;
        // Boxes narrower than half a line height are not drawn at all.
        if ( r.width < (vSpace>>1)) return;

        // Is this a single line?
        if ( r.height < (vSpace<<1))
        {
            // Mark it!
            single = true;

            // Word fill
            i = wrap++;
            while ( wrap-- > 0)
            {
                // Make the word
                display = display.substring( 0, wrap);

                // Fits into window? (Include a left and right margin)
                if ( fm.stringWidth( display) + 2 < r.width) break;
            }

            // Truncated? Add the trailing three dots
            if ( i != wrap && wrap > 3)
             display = display.substring( 0, wrap-3) + "...";

            // Use the top line
            v.addElement( display);

            // Shift the string into the middle (from baseline) when less space, than needed is provided
            if ( vSpace > (r.height+1)) y0 -= (vSpace-r.height-2)/2;
        }

        // Greedy formatter: Break the text into lines as needed
        else do
        {
            // Next character that fits into the line
            while ( ++p < wrap && fm.stringWidth( display.substring( 0, p)) + 2 < r.width)
            {
                // Opportunity to cut?
                if ( display.charAt( p) == ' ') saveSpace = p;

                // Control character?
                if ( display.charAt( p) < ' ')
                {
                    // Cut here, always
                    saveSpace = p;
                    break;
                }
            }

            // Now, cut character here:
            j = p;

            // Try to cut where we can:
            if ( saveSpace == 0 || p == wrap) saveSpace = (p < wrap ? p-1 : j);
            else p = saveSpace;

            // Cut where we are
            while ( p < wrap && display.charAt( p) > ' ') p++;

            // Skip the spaces again
            while ( p < wrap && display.charAt( p) <= ' ') p++;

            // Do not print more lines than the box offers
            if ( (y0+=vSpace) > r.y+r.height || p == wrap)
            {
                // Make a truncation now?
                if ( fm.stringWidth( display.substring( 0, j)) + 2 > r.width &&
                 r.width > (vSpace<<1))
                {
                    // Forget about the greedy cut!
                    if ( j < 4) j = 4;

                    // Truncate the line
                    display = display.substring( 0, j-3) + "...";
                    saveSpace = j;
                }

                // Cancel
                wrap = p;
            }

            // Add the line now
            v.addElement( display.substring( 0, saveSpace));

            // Anything left over?
            if ( p < wrap)
            {
                // Restart the logistics
                display = display.substring( p);
                saveSpace = p = 0;
                wrap = display.length();
            }

            // Ready?
        }
        while ( p < wrap);

        // The formatter moved the baseline; restart at the top
        if ( !single) y0 = r.y + fm.getAscent();

        // Middle adjust?
        if ( vCenter)
        {
            // More space than the lines need?
            i = r.height - vSpace*v.size();
            if ( i > 1) y0 += (i>>>1);
        }

        // Go through the buffer
        index = 0;
        // Drawing also stops when the next baseline would pass the bottom of the box.
        do
        {
            // All lines painted?
            if ( index >= v.size()) return;

            // Show the string left, center or right justified
            display = (String) v.elementAt( index++);
            p = fm.stringWidth( display);
            x0 = r.x;

            // Format
            switch( justify)
            {
                // Center
                case 1:
                    x0 += (r.width - p)>>1;
                    break;

                // Right
                case 2:
                    // Right aligned text keeps a three point margin; left aligned text keeps two.
                    x0 += (r.width - p - 3);
                    break;

                // Left
                default:
                    x0 += 2;
            }

            // Draw!
            g.drawString( display, x0, y0);
            y0 += vSpace;

            // More lines to paint?
        } while ( y0 <= r.y + r.height);
    }
}
