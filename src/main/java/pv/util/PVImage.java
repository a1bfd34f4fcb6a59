package pv.util;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Polygon;

/**
 * Methods for the graphic generation of nodes.
 */
public class PVImage
{
    /**
     * Draws the skin of a nodal flowchart component into an image.
     * @param target The image to draw into
     * @param colorShade The color of the node or <i>null</i> for light gray
     * @param colorBack The background color of the image or <i>null</i> for white
     * @param width Image width in display points
     * @param height Image height in display points
     * @param nodeType 0 (or less)=Folder; 1=Folder with a back sheet; 2=Circle; 3=Shaded ball; 4=Square;
     * 5=Diamond; 6=Target; 7=Page; 8=Page with lines; 9=Stacked rectangles; other=Background only.
     */
    public static final void node
     ( Image target, Color colorShade, Color colorBack, int width, int height, int nodeType)
    {
        if ( target == null) return;
        Graphics g=target.getGraphics();
        if ( g == null) return;

        // Default node color (light gray) and background (white)
        if ( colorShade == null) colorShade = Color.lightGray;
        if ( colorBack == null) colorBack = Color.white;

        // Paint the background
        g.setColor( colorBack);
        // The fill uses the full size; the post-decrement then turns width and height into the
        // last pixel index, so the shapes below fit inside the image.
        g.fillRect( 0, 0, width--, height--);

        // The plain folder is one point narrower
        if ( nodeType == 0) width--;

        // Polygon coordinates
        int p0[] = new int[ 8];
        int p1[] = new int[ 8];
        int step = 0, left = 0;
        g.setColor( colorShade);

        // Types 2 to 9 are square symbols. Any larger type also passes this branch and leaves only
        // the background painted.
        if ( nodeType >= 2)
        {
            // Square symbols: the size is limited to the height and centered vertically
            if ( width > height) width = height;
            // Top offset that centers the square vertically. With width 20 and height 30 the
            // offset is (30-20+1)/2 = 5; with width 40 and height 30, width becomes 30 and the
            // offset is 0.
            p1[7] = (height-width+1)/2;

            switch( nodeType)
            {
                // Circular node type
                case 2:
                {
                    // The ring drawn one point right and one point down must still fit, so the
                    // diameter loses two points.
                    width -= 2;
                    // A dark outline at the top left and a light one at the bottom right give a
                    // raised look before the body is filled on top.
                    int y = p1[7];
                    g.setColor( shift( colorShade, -4));
                    g.drawOval( 0, y, width, width);
                    g.drawOval( 1, y, width, width);
                    y++;
                    g.drawOval( 0, y, width, width);
                    g.setColor( shift( colorShade, 2));
                    g.drawOval( 2, y, width, width);
                    g.drawOval( 2, y+1, width, width);
                    g.drawOval( 1, y, width, width);
                    g.setColor( colorShade);
                    g.fillOval( 1, y, width, width);
                    g.drawOval( 1, y, width, width);
                    break;
                }

                // Shaded ball made of shrinking ovals
                case 3:
                {
                    int size = width;
                    // The ball is divided into 24 units. Each pass shrinks the diameter by 3 units
                    // and moves the offset by 1 unit. For size 24 the diameters are 24, 21, 18, 15
                    // and 12 at offsets 1 to 5.
                    double unit = size/24.0;
                    while ( step < 5)
                    {
                        // The shading runs from 6 (darkest) down to -6 (lightest), so the smaller
                        // inner ovals get brighter.
                        g.setColor( shift( colorShade, 6-step*3));
                        int diameter = (int) (size-unit*3.0*step);
                        step++;
                        int offset = (int) (unit*step);
                        g.fillOval( offset, offset+p1[7], diameter, diameter);
                        if ( step == 0) g.drawOval( offset, offset+p1[7], diameter, diameter);
                    }
                    break;
                }

                // Square node
                case 4:
                {
                    // Room for the shadow line on the right and at the bottom.
                    width -= 2;
                    int y = p1[7]+1;

                    // Paint the shadow
                    g.setColor( shift( colorShade, -4));
                    g.drawRect( 0, y, width, width);
                    g.setColor( shift( colorShade, 2));
                    g.drawLine( 0, y+width, width, y+width);
                    g.drawLine( width, y+1, width, y+width);

                    // The square itself
                    g.setColor( colorShade);
                    // The front square shrinks by two more points so the lighter shadow edges stay
                    // visible.
                    width -= 2;
                    y++;
                    g.fillRect( 1, y, width, width);
                    g.drawRect( 1, y, width, width);
                    break;
                }

                // Diamond
                case 5:
                {
                    // Diamond corners in drawing order: left middle, top, right middle, bottom,
                    // and left again. The fifth point closes the outline.
                    int half = width>>>1;
                    p0[4] = 0;
                    p0[0] = 0;
                    p1[1] = p1[7];
                    p0[3] = half;
                    p0[1] = half;
                    int mid = half+p1[7];
                    p1[2] = mid;
                    p1[4] = mid;
                    p1[0] = mid;
                    p0[2] = half<<1;
                    // The bottom point lies one full diagonal (2*half) below the top offset.
                    p1[3] = p0[2]+p1[7];
                    g.fillPolygon( p0, p1, 5);
                    g.setColor( shift( colorShade, 2));
                    g.drawPolygon( p0, p1, 5);
                    g.setColor( shift( colorShade, -4));
                    // p0[1] is decremented here, so the dark edge ends one point left of the top
                    // corner.
                    g.drawLine( p0[0], p1[0], --p0[1], p1[1]+1);
                    g.drawLine( p0[0], p1[0], p0[1], p1[3]-1);
                    break;
                }

                // Target
                case 6:
                {
                    // A odd number of pixels width makes the target center well
                    if ( (width & 1) == 0) width--;
                    // With an odd width, half is the exact center pixel, so the cross lines meet
                    // in the middle.
                    int half = width>>1;
                    int y = p1[7];
                    g.setColor( shift( colorShade, 2));
                    g.drawLine( 1, y+1, width-1, y+width-1);
                    g.drawLine( 1, y+width-1, width-1, y+1);
                    g.drawLine( 0, y+half, width, y+half);
                    g.drawLine( half, y, half, y+width);
                    g.setColor( colorShade);
                    // The filled disc is inset by one point so the tips of the cross lines stay
                    // visible around it.
                    width -= 2;
                    y++;
                    g.fillOval( 1, y, width, width);
                    g.setColor( shift( colorShade, 2));
                    g.drawOval( 1, y, width, width);
                    break;
                }

                // Page with a folded corner
                case 7:
                case 8:
                {
                    // Calculate the polygon
                    int corner = p1[1] = (width+1)/3;
                    p1[0] = 0;
                    p1[5] = 0;
                    p1[4] = 0;
                    p0[3] = 0;
                    p0[4] = 0;
                    p0[2] = width;
                    p0[1] = width;
                    // Six points: the start of the fold at the top, the fold end on the right
                    // edge, bottom right, bottom left, top left, and back to the fold start.
                    // Height is already the last row index here.
                    p0[0] = p0[5] = width-corner;
                    p1[3] = height;
                    p1[2] = height;

                    // The shade
                    g.setColor( shift( colorShade, -3));
                    g.fillPolygon( p0, p1, 6);
                    g.setColor( Color.black);
                    g.drawPolygon( p0, p1, 6);
                    // These two lines draw the inner crease of the folded corner.
                    g.drawLine( p0[0], 0, p0[0], corner);
                    g.drawLine( p0[0], corner, width, corner);

                    // Draw the text lines
                    int y = corner+2;
                    // The text lines keep a three point margin from the right edge.
                    width -= 3;
                    if ( nodeType == 8)
                    {
                        g.drawLine( 3, y, width, y);
                        y += 2;
                        g.drawLine( 3, y, width, y);
                        y += 2;
                        g.drawLine( 3, y, width, y);
                    }
                    break;
                }

                // Stacked rectangles
                case 9:
                {
                    // Offset between the rectangles, at most two points
                    int border = ( width-6)/2;
                    if ( border > 2) border = 2;

                    // Size of each rectangle
                    int w = width - (border<<1);
                    // All rectangles share one size, so border*2 is left for the offsets.
                    int h = height - (border<<1);

                    // Create the rectangles
                    p0[0] = border;
                    // This draws border+1 rectangles, each two points further down and to the
                    // right. Width 20 gives border 2, size 16, and offsets 0, 2 and 4.
                    while ( step <= p0[0])
                    {
                        int offset = step++<<1;
                        g.setColor( shift( colorShade, -3));
                        g.fillRect( offset, offset, w, h);
                        g.setColor( shift( colorShade, 3));
                        g.drawRect( offset, offset, w, h);
                    }
                    break;
                }

                default:
                    break;
            }
        }
        else
        {
            // Folder outline with the tab at the top
            int tab = height/10+1;
            // The folder with a back sheet moves its lower left corner in by one tab, so the sheet
            // can lean out to the left.
            p0[4] = p0[3] = nodeType == 1 ? tab : 0;
            p0[5] = p0[4]+tab;
            // The tab top spans a quarter of the remaining width, with a one tab slope on each
            // side.
            p0[6] = p0[5]+tab+(width-5)/4;
            p0[0] = p0[7] = p0[6]+tab;
            p0[1] = p0[2] = width-1;
            p1[6] = 0;
            p1[5] = 0;
            p1[1] = tab;
            p1[7] = tab;
            p1[0] = tab;
            p1[4] = tab;
            p1[2] = p1[3] = height-1;
            g.fillPolygon( p0, p1, 8);
            g.setColor( shift( colorShade, 3));
            g.drawPolygon( p0, p1, 8);
            g.setColor( Color.black);
            // Black shadow along the bottom and the right side, outside the filled outline.
            g.drawLine( p0[3]+1, height, width, height);
            g.drawLine( width, p1[1]+1, width, height);

            // The front sheet
            if ( nodeType == 1)
            {
                g.setColor( shift( colorShade, -6));
                g.drawLine( p0[5], 1, p0[6]-1, 1);
                g.drawLine( p0[4]+1, p1[4], p0[4]+1, p1[3]-2);
                g.drawLine( p0[0], p1[0]+1, p0[1]-2, p1[0]+1);
                g.setColor( colorShade);
                // The front sheet reuses the first six points. Its left edge is moved to column 0
                // and its top is moved down by one tab more, so it covers the lower part of the
                // folder.
                p0[5] = left;
                p0[4] = left;
                p0[0] = left;
                p0[1] -= tab;
                int top = p1[4]+(tab+1);
                p1[4] = top;
                p1[5] = top;
                p1[1] = top;
                p1[0] = top;
                p1[4]++;
                g.fillPolygon( p0, p1, 6);
            }

            // The highlight
            g.setColor( shift( colorShade, -6));
            // The highlight starts one point inside the left edge.
            left++;
            int y = p1[1]+1;
            g.drawLine( left, y, left+(nodeType == 1 ? tab : 0), p1[3]-1);
            g.drawLine( left, y, p0[1]-1, y);
            if ( nodeType == 1)
            {
                g.setColor( shift( colorShade, 3));
                g.drawPolygon( p0, p1, 6);
            }
        }

        // Ready!
        g.dispose();
    }

    /**
     * Shifts a color by the given shading; zero and positive values darken, negative values lighten
     */
    public static final Color shift( Color c, int shade)
    {
        // No color?
        if ( c == null) return Color.gray;

        // Get current colors
        int i, k[] = new int[]{ 0, 0, c.getRGB()};
        // The packed RGB is read before k[2] is overwritten in the loop. The alpha byte is dropped
        // from the result.
        int color = k[2];

        // The red, green and blue computation
        for ( i=-1 ; i++ < 2 ; )
        {
            // Mask out the color
            k[i] = (color >> (i*8)) & 255;

            // Slightly darker?
            if ( shade == 0) k[i] = (k[i]<<2)/5;

            // Darker?
            else if ( shade > 0) k[i] = (k[i]<<1)/(shade+2);

            // Lighter?
            else k[i] = k[i]+(((k[i]-255)*shade)>>3);
        }

        // Return to caller
        return new Color( (k[2] << 16)|(k[1] << 8)|(k[0]));
    }

    /**
     * Paints an arrow or a framed symbol with its left top corner at <i>x,y</i>.
     * @param g Graphics context where the symbol is painted
     * @param borderColor Main color of the symbol; nothing is painted when <i>null</i>
     * @param fillColor Color of the edge lines or <i>null</i> to derive both colors from the main color
     * @param x X-Position of the left side
     * @param y Y-Position of the top side
     * @param size Symbol size
     * @param flags Bits 0-2: 2=Left, 3=Up, 4=Right, 5=Down arrow, other values a framed symbol;
     * bits 4-7 select the default shading
     */
    public static final void triangle
     ( Graphics g, Color borderColor, Color fillColor, int x, int y, int size, int flags)
    {
        // Sanity checks
        if ( g == null || size < 2 || borderColor == null) return;

        Image img = null;

        // Retrieve the direction and the shading style
        int i, state = (flags&7)-1;
        flags = (flags>>4)&0xf;

        // Fail safe
        if ( state < 1 || state > 4) state = 0;

        // No fill color? Derive both colors from the border color
        if ( fillColor == null)
        {
            // Bit 2 of the shading keeps the fill color unchanged. Otherwise bits 0 and 1 choose
            // lighter or darker variants for the fill and the border.
            int index = ((flags&4)>0)?0:((state==0)?(((flags&1)==0)?-6:4):
             (((flags&2)==0)?-(6+(flags&1)*2):((flags&1)*9-7)));
            fillColor = shift( borderColor, index);
            borderColor = shift( borderColor,
             (state==0)?(((flags&1)==0)?4:-6):3-(flags&1)*(2+(flags&2)*4));
        }

        // Create a simple arrow flow triangle
        if ( state != 0)
        {
            // The simple triangle, size to even numbers
            size = (size+1)&0xfe;

            // Create the polygon
            Polygon p = new Polygon( new int[ 4], new int[ 4], 4);
            p.xpoints[ 0] = p.ypoints[ 0] = p.xpoints[ 1] = p.ypoints[ 1] = 0;
            p.xpoints[ 2] = p.ypoints[ 2] = size;

            // The tip lies in the middle of the back edge
            if ( (state&1) == 1)
            {
                // For left and right arrows the back edge is shortened by two points and the tip
                // moves to its middle. For size 8 the tip is at y=3.
                p.ypoints[ 2] -= 2;
                p.ypoints[ 0] = p.ypoints[ 2]>>>1;
                p.xpoints[ 1] = p.xpoints[ 2] = p.ypoints[ 0];
            }
            else
            {
                p.xpoints[ 2] -= 2;
                p.xpoints[ 0] = p.xpoints[ 2]>>>1;
                p.ypoints[ 1] = p.ypoints[ 2] = p.xpoints[ 0];
            }
            p.xpoints[ 3] = p.xpoints[ 0];
            p.ypoints[ 3] = p.ypoints[ 0];

            // Mirror the triangle for the opposite directions
            if ( state == 3)
            {
                p.xpoints[ 3] = p.xpoints[ 2] + 1;
                p.xpoints[ 1] = p.xpoints[ 2] = p.xpoints[ 0] + 1;
                p.xpoints[ 0] = p.xpoints[ 3];
            }
            else if ( state == 4)
            {
                p.ypoints[ 3] = p.ypoints[ 2] + 1;
                p.ypoints[ 1] = p.ypoints[ 2] = p.ypoints[ 0] + 1;
                p.ypoints[ 0] = p.ypoints[ 3];
            }

            // Shift the polygon to xy
            for ( i=0 ; i < 4 ; i++) { p.xpoints[ i] += x; p.ypoints[ i] += y;}

            // Draw the 'solid' flow by first drawing the outline, then filling it
            g.setColor( borderColor);
            g.drawPolygon( p);
            g.fillPolygon( p);

            // Large enough?
            if ( size < 6) return;

            // Paint the border now, we're done
            g.setColor( fillColor);
            if ( state < 3)
            {
                // Highlight the two edges towards the tip
                g.drawLine( p.xpoints[1], p.ypoints[1], p.xpoints[0], p.ypoints[0]);
                g.drawLine( p.xpoints[2], p.ypoints[2], p.xpoints[0], p.ypoints[0]);
            }
            else
            {
                // Highlight the back edge
                g.drawLine( p.xpoints[1], p.ypoints[1], p.xpoints[2], p.ypoints[2]);
            }
            return;
        }
        else
        {
            // The frame lines
            g.setColor( fillColor);

            // The border lines
            g.drawLine( x, y, x+size-2, y);
            g.drawLine( x, y, x, y+size-2);
            // The inner arrow is sized from the symbol. Size 12 gives len 4 and mid (12-4-1)/2 =
            // 3.
            int len = (size-4)>>>1;
            int mid = (size-len-1)/2;
            g.drawLine( x+2, y+mid, x+1+len+len, y+mid);
            mid++;
            g.drawLine( x+2, y+mid, x+2+len, y+mid+len);

            // The shade offsets and the shadow
            g.setColor( borderColor);
            g.drawLine( x+1, y+size-1, x+size-1, y+size-1);
            g.drawLine( x+size-1, y+1, x+size-1, y+size-1);
            i = x+(2+len);
            y += mid;
            g.drawLine( i, y+len, i+len, y);
            g.drawLine( i+1, y+len, i+len, y+1);
            return;
        }
    }

    /**
     * Draws a checkbox in the given graphics
     * @param g Graphics where to draw the image
     * @param border Fill color or <i>null</i> for white
     * @param checked Whether the check mark is drawn
     */
    public static final void checkbox( Graphics g, Color border, boolean checked)
    {
        // Needed
        if ( g == null) return;

        // Needed
        if ( border == null) border = Color.white;

        // Paint the 3D checkbox here
        g.setColor( Color.gray);
        // The checkbox has a fixed size of 13x13 points at the origin, with a two point gray frame
        // around a 9x9 face.
        g.fillRect( 0, 0, 13, 13);
        g.setColor( border);
        g.fillRect( 2, 2, 9, 9);
        g.setColor( Color.white);
        g.drawLine( 12, 1, 12, 12);
        g.drawLine( 1, 12, 12, 12);
        g.setColor( Color.darkGray);
        g.drawLine( 1, 1, 11, 1);
        g.drawLine( 1, 1, 1, 11);
        // The inner lower and right edges use a slightly darker version of the face color (shift
        // 0, four fifths).
        g.setColor( shift( border, 0));
        g.drawLine( 11, 2, 11, 11);
        g.drawLine( 2, 11, 11, 11);

        // Not checked?
        if ( !checked) return;

        // The check mark
        g.setColor( Color.black);
        g.drawLine( 3, 5, 5, 7);
        g.drawLine( 3, 6, 5, 8);
        g.drawLine( 3, 7, 5, 9);
        g.drawLine( 5, 7, 9, 3);
        g.drawLine( 5, 8, 9, 4);
        g.drawLine( 5, 9, 9, 5);
    }

    // Reads a picture relative to the applet's document base or from the local file system and waits until it is loaded
    public static final Image file( Component parent, String imageFile)
    {
        // Image to be generated?
        if ( parent == null) return null;
        if ( imageFile == null) return null;

        // The image to be returned
        Image img = null;

        // Find the parent
        Component p = parent;
        // Walks up the component tree. An applet ancestor loads the image relative to its document
        // base; with no applet, the toolkit loads the path directly.
        while ( true)
        {
            // An applet can load the image
            if ( p instanceof Applet) break;

            // No any more parents?
            if ( p == null)
            {
                // Get the image locally
                try { img = parent.getToolkit().getImage( imageFile);}
                catch ( Exception e) {}
                break;
            }

            // Ask parents parent now
            p = p.getParent();
        }

        // An applet was found: load the image relative to its document base
        if ( p != null)
        {
            // Get the image to be painted
            try { img = ((Applet) p).getImage( ((Applet) p).getDocumentBase(), imageFile);}
            catch ( Exception e) {}
        }

        // Loaded?
        if ( img != null)
        {
            // Loading is asynchronous, so this blocks until the image has loaded or failed. After
            // an interrupt, the image is returned possibly incomplete.
            try
            {
                MediaTracker mt = new MediaTracker( parent);
                mt.addImage( img, 0);
                mt.waitForAll();
            }

            // Sorry
            catch ( InterruptedException ie) {}
        }

        // Return the image or the null pointer
        return img;
    }
}
