package pv.awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * @see pv.awt.PVImageButtonCustomizer
 * @see pv.awt.PVImageButtonBeanInfo
 * @see PVButton
 */
public class PVImageButton extends PVButton {
    /** Image alignment values. */
    public static final int RIGHT = 0;
    public static final int LEFT = 1;
    public static final int BOTTOM = 2;
    public static final int TOP = 3;
    public static final int CENTER = 4;
    protected String m_imFiles[];
    private transient Image m_ims[];

    /**
     * Constructs a PVImageButton with a specified label.
     * @param label - label of the PVImageButton
     * @param labelStyle - style of label font
     * @param backPaintStyle - paint style of the PVImageButton background
     */
    public PVImageButton(String label, int labelStyle, int backPaintStyle) {
        // Sets image alignment LEFT (1 in bits 16-19) and image edge 2 (bit 24, read as (m_flag1
        // >> 23) & 3); the LEFT constant and this mask must stay in step.
        super(label, labelStyle, backPaintStyle);
        // left image alignment and image edge 2
        m_flag1 |= 0x1010000;
    }
    
    /**
     * Constructs a PVImageButton with a specified label.
     * @param label - label of the PVImageButton
     */
    public PVImageButton(String label) {
        this(label, 12, 2031633);
    }
    /**
     * Constructs a PVImageButton with the label "ImButton"
     */
    public PVImageButton() {
        this("ImButton");
    }
    /**
     * Initializes the PVImageButton.
     */
    protected void init0() {
        super.init0();
        // Reloads all four stored file names; when m_imFiles is non-null it always has length 4,
        // so the loop cannot overrun.
        if(m_imFiles != null)
            for(int i=0; i < 4 ; i++)
                setFileImageAt(m_imFiles[i], i);
    }
    /**
     * @param fileName name of background image for the PVImageButton in
     * ButtonState=index
     * @param index index ranges from 0 to 3
     */
    public boolean setFileImageAt(String fileName, int index) {
        // index is not range-checked here, so a value outside 0..3 throws once the array exists.
        if(m_imFiles == null)
            m_imFiles = new String[4];
        // Names shorter than 5 characters are treated as no file, which clears both the name and
        // the image for that state.
        if(fileName == null)
            m_imFiles[index] = null;
        else if(fileName.length() < 5)
            m_imFiles[index] = null;
        else m_imFiles[index] = fileName;
        if(m_imFiles[index] == null) {
            setImageAt(null, index);
            return false;
        }
        // A failed load returns false but keeps the file name, so drawTextAndImage retries it
        // while m_ims[0] is still null.
        Image im = pv.util.PVImage.file(this, fileName);
        if(im == null) return false;
        setImageAt(im, index);
        return true;
    }
    /**
     * @param index index ranges from 0 to 3
     * @return name of background image for the PVImageButton in
     * ButtonState=index
     * @see #m_imFiles
     * @see #setFileImageAt
     */
    public String getFileImageAt(int index) {
        if( (index > 3) || (index < 0)) return null;
        if(m_imFiles == null) return null;
        return m_imFiles[index];
    }
    /** @return alignment of PVImage in the PVImageButton
     * @see #setImageAlignment
     */
    public int getImageAlignment() {
        return (m_flag1 >> 16) & 0x0f;
    }
    /**
     * @param align alignment of PVImage in the PVImageButton
     */
    public void setImageAlignment(int align) {
        // Out-of-range alignments fall back to LEFT instead of being rejected.
        if((align > CENTER) || (align < 0)) align = LEFT;
        // Clears only bits 16-19 before adding the new value, so other flags survive; align is at
        // most 4, so it fits.
        m_flag1 = (m_flag1 & 0xfff0ffff) + (align << 16);
        paint(null);
    }
    /**
     * @return distance of the PVImage in the PVImageButton from the edge
     * @see #setImageEdge
     */
    public int getImageEdge() {
        return (m_flag1 >> 23) & 3;
    }
    /**
     * @param dist distance of the PVImage in the PVImageButton from the edge
     */
    public void setImageEdge(int dist) {
        // Only two bits are kept, so a dist of 5 is stored as 1.
        m_flag1 = (m_flag1 & 0xfe7fffff) + ((dist&3) << 23);
        paint(null);
    }
    /**
     * @param im a PVImage
     * @param index index ranges from 0 to 3
     */
    public void setImageAt(Image im, int index) {
        if( (index < 0) || (index > 3)) return;
        if(m_ims == null)
            m_ims = new Image[4];
        m_ims[index] = im;
        // Only the main state image repaints immediately; other states show up on the next paint.
        if(index != 0) return;
        paint(null);
    }
    /**
     * @return PVImage in ButtonState=index
     * @param index index ranges from 0 to 3
     */
    public Image getImageAt(int index) {
        if( (index < 0) || (index > 3)) return null;
        if(m_ims == null) return null;
        return m_ims[index];
    }
        /**
     * @return 0 for none or check box, 1 for a line and 2-5 for arrows
     * drawn on the PVImageButton
     */
    public int getTriangle() {
        if(isCheckBox()) return 0;
        // Bits 20-22 hold the arrow kind; the value 7 in those bits means check box, which is why
        // check boxes report 0.
        return (m_flag1 >> 20) & 0x07;
    }
    /**
     * @param arrow 0 for none, 1 for a line and 2-5 for arrows drawn on the
     * PVImageButton
     */
    public void setTriangle(int arrow) {
        if(arrow < 0 || arrow> 5)
            arrow = 0;
        // Clears the arrow bits and 0x8000, which marks that generated images need redrawing.
        m_flag1 &= ~0x708000;
        if(arrow == 0) {
            // Slots 0 and 1 hold generated arrow images, so removing the arrow discards them; with
            // no images nothing changes and there is no repaint.
            if(m_ims == null) return;
            m_ims[0] = null;
            m_ims[1] = null;
        } else m_flag1 |= (arrow << 20) | 0x8000;
        paint(null);
    }
    /**
     * @return whether the PVImageButton is a check box or not
     * @see pv.awt.PVCheckBox
     */
    public boolean isCheckBox() {
        if((m_flag1 & 0x700000) == 0x700000)
            return true;
        return false;
    }
    /**
     * @param yesNo if true makes the PVImageButton a PVCheckBox; otherwise
     * makes the PVImageButton a normal push button
     * @see pv.awt.PVCheckBox
     */
    public void setCheckBox(boolean yesNo) {
        // Images generated for an earlier arrow or check box are dropped so drawTriangle rebuilds
        // them at the right size.
        if( (m_ims != null) && (m_flag1 & 0x700000) != 0)
            for(int i=0; i < 4; i++)
                m_ims[i] = null;
        m_flag1 &= ~0x7f8000;
        if(yesNo) {
            // 0x700000 marks the check box, 0x8000 asks for the 13x13 box images to be
            // regenerated.
            m_flag1 |= 0x718480;
            setImageEdge(0);
            setTextAlignment(1);
            setBackColor(null);
            setBorderStyle(0);
        }
        paint(null);
    }

    protected void drawTextAndImage(Graphics g, int x, int y, int w, int h) {
        Dimension dim;
        Image im = null;
        int rst;
        if((m_flag1 & 0x4008000) != 0) drawTriangle();

        
        int i=-1;
        // Image files load lazily on first draw, because m_ims is transient and empty after
        // deserialization.
        if( (m_imFiles != null) && (m_imFiles[0] != null)) {
            if(m_ims == null)
                m_ims = new Image[4];
            if(m_ims[0] == null)
                while(++i<4)
                    if(m_imFiles[i] != null)
                        setFileImageAt(m_imFiles[i], i);
        }

        if(m_ims != null) {
            // State index: 3 disabled, 2 when flag bit 0 is set, 1 pressed, 0 otherwise; a missing
            // state image falls back to m_ims[0].
            if(!isEnabled()) rst = 3;
            else if((m_flag1 & 1) != 0) rst = 2;
            else rst = getPressed() ? 1 : 0;
            // For check boxes the pressed state selects the checked image: 0/1 when enabled, 2/3
            // for the disabled unchecked/checked variants.
            if(isCheckBox()) {
                if(!isEnabled())
                    rst = getPressed() ? 3 : 2;
                else if(rst == 2) rst = 0;
            }
            im = m_ims[rst];
            if(im == null) im = m_ims[0];
        }
        
        if(im == null)
            { super.drawTextAndImage(g, x, y, w, h); return; }
        dim = new Dimension(im.getWidth(null), im.getHeight(null));
        Dimension textDim = super.getTextDimension();

        int d = getImageEdge();
        int dx, dy;
        dx = x + (w - dim.width)/2;
        dy = y + (h - dim.height)/2;
        // Without text the image stays centred; with text the area handed to the text drawing
        // shrinks by image size plus edge distance.
        if(getText().length() != 0)
            switch(getImageAlignment()) {
            case RIGHT:
                dx = x + w - dim.width - d;
                w -= (dim.width + d); break;
            case LEFT:
                dx = x + d;
                x += dim.width + d;
                w -= (dim.width+d); break;
            case BOTTOM:
                dy = y + h - dim.height - d; 
                // When the image and text do not both fit, the text keeps its own height and may
                // overlap the image.
                if(h > textDim.height + dim.height + d)
                    h -= (dim.height+ d);
                else h = textDim.height;
                break;
            case TOP:dy = y + d;
                       // Moves y to the bottom and back up by the new h, so the text area ends at
                       // the bottom edge below a top image.
                       y += h;
                       if(h > textDim.height + dim.height + d)
                           h -= (dim.height + d);
                       else
                           h = textDim.height;
                       y -= h;
                       break;
            }

        if(isCheckBox()) y--;
        else {
            // Shifts by the low two flag bits minus 1, from -1 to +2; plus one more when bits 0, 1
            // and 6 are all clear, so the image follows the pressed offset.
            dx += (m_flag1 & 3) - 1;
            dy += (m_flag1 & 3) - 1;
            if( (m_flag1 & 0x43) == 0)
                {dx++; dy++;}
        }
        g.drawImage(im, dx, dy, null);

        super.drawTextAndImage(g, x, y, w, h);
    }

    public void paint(Graphics g) {
        // Redraws generated images only when bit 27 and another of the bits tested here are set.
        if((m_flag1 & 0xc008000) > (1<<27))
            drawTriangle();
        super.paint(g);
    }
    protected Dimension getTextDimension() {
        Dimension textDim, dim = null;
        textDim = super.getTextDimension();
        if((m_flag1 & 0x8000) != 0) {
            drawTriangle();
            // An arrow without an image uses a square one pixel taller than the text height for
            // sizing.
            if((m_flag1 & 0x8010) == 0x8010)
                dim = new Dimension(textDim.height +1, textDim.height + 1);
        }
        if(dim == null) {
            if(m_ims == null) return textDim;
            if(m_ims[0] == null) return textDim;
            dim = new Dimension(m_ims[0].getWidth(null), m_ims[0].getHeight(null));
        }
        // RIGHT and LEFT add width, BOTTOM and TOP add height, CENTER only enlarges to fit.
        if(getImageAlignment() < 2) {
            textDim.width += dim.width;
        } else if(getImageAlignment() < 4)
            textDim.height += dim.height;
        if(textDim.width < dim.width) textDim.width = dim.width;
        if(textDim.height < dim.height) textDim.height = dim.height;
        return textDim;
    }
    protected void drawTriangle() {
        // Nothing can be generated before the component has a size.
        if(m_size == 0) return;
        if(m_ims == null)
            m_ims = new Image[4];
        int wid, hor, k, i;
        Graphics g;
        if(isCheckBox()) {
            if(m_ims[0] != null) return;
            try {
                for(k=0; k<4; k++) {
                    if(m_ims[k] == null)
                        m_ims[k] = createImage(13, 13);
                    else if((m_ims[k].getHeight(null) != 13)
                            || (m_ims[k].getWidth(null) != 13))
                        m_ims[k] = createImage(13, 13);
                    if(m_ims[k] == null) return;
                    g = m_ims[k].getGraphics();
                    if(g == null) return;
                    // Slots 2 and 3 use the background colour for the disabled look, and odd slots
                    // are drawn checked.
                    pv.util.PVImage.checkbox(g, (k > 1) ? getBackColor() : null, (k&1)==1);
                    g.dispose();
                }
                // Clears bit 26 and the regenerate bit only after all four images are drawn; an
                // early return leaves them set for a retry.
                m_flag1 &= 0xfbff7fff;
            } catch(Exception e) {;}
            return;
        }
        k = getTriangle() - 1;
        if( k < 0)
            { m_flag1 &= 0xfbffffff; return; }
        // m_size packs the width in bits 12-23 and the height in bits 0-11; each is capped at 35
        // pixels.
        wid = ((m_size >> 12) & 0xfff) - 1;
        hor = (m_size & 0xfff) - 1;
        if(hor > 35) hor = 35;
        if(wid > 35) wid = 35;
        if(m_text.length() > 0)
            hor = wid = (hor > wid) ? wid : hor;
        if(k == 0) {
            int min = (hor > wid) ? wid : hor;
            // Line size shrinks with the size and is forced odd, e.g. min 20 gives 20 - 4 = 16,
            // then 17.
            hor = wid = (min - ((min + 14) >>> 3)) | 1;
        } else if( (k&1) == 1) { //left-right
            if(hor > 13)
                hor -= ((hor - 12) >> 1);
            hor--; wid--;
            if(wid > (hor << 1)) wid = (hor << 1);
            // A left or right arrow is half as wide as it is tall: hor 20, wid 20 gives hor 20,
            // wid 11.
            hor = wid & 0x000000fe;
            wid = 1 + (hor >>> 1);
        } else { //up-down
            if(wid > 13)
                wid -= ((wid - 12) >> 1);
            hor--; wid--;
            if(hor > (wid << 1)) hor = (wid << 1);
            wid = hor & 0x000000fe;
            hor = 1 + (wid >>> 1);
        }
        // Too small to draw, so the arrow images are dropped and only the text shows.
        if((wid < 2) || (hor < 2))
            { m_ims[0] = null; m_ims[1] = null; return; }
        try {
            for(i=0; i<2; i++) {
                if(m_ims[i] == null)
                    m_ims[i] = this.createImage(wid, hor);
                else if((m_ims[i].getHeight(null) != hor)
                        || (m_ims[i].getWidth(null) != wid))
                    m_ims[i] = createImage(wid, hor);
                if(m_ims[i] == null) return;
                g = m_ims[i].getGraphics();
                if(g != null) {
                    g.setColor(getBackColor());
                    g.fillRect(0, 0, wid, hor);
                    // Bit 4 (i<<4) picks the pressed variant in slot 1.
                    pv.util.PVImage.triangle(g, getBackColor(), null, 0, 0, (wid > hor) ? wid : hor, k+1+(i<<4));
                    g.dispose();
                }
            }
            m_flag1 &= 0xfbff7fff;
        } catch(Exception e) {;}
    }
}
