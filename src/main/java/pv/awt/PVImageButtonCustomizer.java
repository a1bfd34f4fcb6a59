/*
 * Builds the editing panel for an image button and pushes each edit back to it. setObject binds
 * the target and, on its first call only, adds a file-name field and three choice lists for
 * alignment, button state and triangle, preset from the button's current values. doEvent applies
 * the edits, and the state choice picks which of the four image slots the text field reads and
 * writes.
 */
package pv.awt;

import java.awt.Choice;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;

import pv.util.PVBorder;

/**
 * Customizer for <a href=PVImageButton.html>PVImageButton</a>.
 * @see PVImageButton
 * @see PVImageButtonBeanInfo
 * @see PVButtonCustomizer
 */
public class PVImageButtonCustomizer extends PVButtonCustomizer {
    protected TextField m_T;
    protected Choice[] m_K;

    protected void init0() {
        // Changed before super.init0() so the parent's setup sees the larger offset.
        m_top += 49;
        m_name = "ImageButton";
        super.init0();
    }

    public void setObject(Object ob) {
        m_targ = (PVImageButton)ob;

        if(m_cl == null)
                m_cl = new ChkLs();
        if(m_tl == null)
            m_tl = new TxtLs();
        // Later calls only rebind the target; the controls keep the values they showed, and
        // super.setObject is not reached again.
        if(m_K != null) return;
        PVImageButton targ = (PVImageButton)m_targ;
        Label[] lb = new Label[3];
        lb[0] = new Label("Image Alignment");
        lb[1] = new Label("File-Image for Button State");
        lb[2] = new Label("Triangle");
        Font font = new Font("SansSerif", Font.PLAIN, 11);
        // Shows slot 0 because the state choice starts at Main, index 0; an unset slot shows as an
        // empty string.
        m_T = new TextField( ( (targ.getFileImageAt(0) == null) ? "" : targ.getFileImageAt(0) ) );
        m_T.addTextListener(m_tl);        
        m_T.setFont(font);
        add(m_T);

        m_K = new Choice[3];
        for(int i=0; i<3; i++) {
            add(lb[i]);
            lb[i].setFont(font);
            m_K[i] = new Choice();
            m_K[i].setFont(font);
            m_K[i].addItemListener(m_cl);
            add(m_K[i]);
        }
        m_K[0].addItem("Right");
        m_K[0].addItem("Left");
        m_K[0].addItem("Bottom");
        m_K[0].addItem("Top");
        m_K[0].addItem("Center");
        // Item order matches the RIGHT to CENTER constants 0 to 4, so the stored value selects its
        // item directly.
        m_K[0].select(targ.getImageAlignment());
        m_K[1].addItem("Main");
        m_K[1].addItem("Pressed");
        m_K[1].addItem("Flat");
        m_K[1].addItem("Disabled");
        m_K[1].select(0);
        m_K[2].addItem("None");
        m_K[2].addItem("Lined");
        m_K[2].addItem("Left");
        m_K[2].addItem("Up");
        m_K[2].addItem("Right");
        m_K[2].addItem("Down");
        // Items None to Down match triangle values 0 to 5; a check box reports 0 and shows None.
        m_K[2].select(targ.getTriangle());
        lb[0].setBounds(10, 40, 78, 12);
        m_K[0].setBounds(12, 52, 76, 20);
        lb[1].setBounds(95, 40, 128, 12);
        m_T.setBounds(95, 52, 77, 20);
        m_K[1].setBounds(173, 52, 49, 20);
        lb[2].setBounds(226, 40, 37, 12);
        m_K[2].setBounds(226, 52, 40, 20);

        super.setObject(ob);
    }
    public void paint(Graphics g) {
        new PVBorder(g, new Rectangle(5, 36, 268, 43), 12386493, getBackground());
        super.paint(g);
    }
    public void doEvent(Object cmd, int cl) {
            PVImageButton targ = (PVImageButton)m_targ;
            // A text edit stores the name in the slot of the selected state, where names under 5
            // characters clear that slot; picking another state reloads the field from that slot.
            if(cmd == m_T)
                targ.setFileImageAt(m_T.getText(), m_K[1].getSelectedIndex());
            else if(cmd == m_K[0])
                targ.setImageAlignment(m_K[0].getSelectedIndex());
            else if(cmd == m_K[1])
                m_T.setText(targ.getFileImageAt(m_K[1].getSelectedIndex()));
            else if(cmd == m_K[2])
                targ.setTriangle(m_K[2].getSelectedIndex());
        // The event also reaches the parent after the image-button controls are handled.
        super.doEvent(cmd, cl);
    }
}
