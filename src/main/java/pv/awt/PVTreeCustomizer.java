/*
 * Gives builder tools a panel for editing a PVTree directly. setObject binds the tree, then
 * creates checkboxes, choice lists and an indentation field preset from its current values. Each
 * user edit is written straight into the tree and announced to listeners as an unnamed property
 * change. All widgets use fixed coordinates inside the 220x250 panel.
 */
package pv.awt;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class PVTreeCustomizer extends Panel implements Customizer {
 	/**
 	 * With no layout manager, every child is positioned by the setBounds calls in setObject.
 	 */
 	public PVTreeCustomizer()
	{ setLayout(null); setSize(220, 250); setFont(new Font("SansSerif", Font.PLAIN, 11)); }
	
	/**
	 * Draws the heading twice, white and then black one pixel lower and to the right, to give it a
	 * shadow.
	 */
	public void paint(Graphics g)
	{
		String s = "Widgetco TreeViewJ";
		g.setFont(new Font("Ariel", Font.BOLD, 18));
		g.setColor(Color.white);
		g.drawString(s, 10, 14);
		g.setColor(Color.black);
		g.drawString(s, 11, 15);
		g.setFont(new Font("Courier", Font.BOLD, 13));
		g.drawString("www.widgetco.example", 12, 29);
	}
	
	/**
	 * Only the first call binds the panel; later calls return at once, so the target cannot be
	 * swapped.
	 */
	public void setObject(Object arg) { if(m_targ!=null) return; m_targ = (PVTree)arg;
						
		m_c = new Checkbox[9];
		m_c[0] = new Checkbox("Case Of Sorting",m_targ.getCaseSensitive());
		m_c[1] = new Checkbox("Node Editing",m_targ.getNodeEditing());
		
		m_c[2] = new Checkbox("Sorted",m_targ.getSorted());
		m_c[3] = new Checkbox("Lines At Root",m_targ.getLinesAtRoot());
		m_c[4] = new Checkbox("Show Lines",m_targ.getLines());
		m_c[5] = new Checkbox("Show Buttons",m_targ.getButtons());
		m_c[6] = new Checkbox("Show Images",m_targ.getImages());
		m_c[7] = new Checkbox("Default Images",m_targ.getDefaultImages());
		
		Label[] l = new Label[5]; l[0] = new Label("Border Style");
		l[1] = new Label("Border Width Factor"); l[2] = new Label("Shadow Style");
		l[3] = new Label("Shadow Width"); l[4] = new Label("Node Indentation");
		
		m_txt = new TextField(String.valueOf(m_targ.getIndentation()), 20);
		
		// One listener serves every checkbox and choice; doItem tells them apart by source
		// identity.
		java.awt.event.ItemListener t = new ItemListener() { public void itemStateChanged(ItemEvent e) { doItem(e.getSource()); } };
		
		m_k = new Choice[4];
		for (int i = 0; i < 4; i++) { m_k[i] = new Choice(); m_k[i].addItemListener(t);
		// Places choices in a two-by-two grid, e.g. i=0 at (10,170), i=1 at (10,210), i=2 at
		// (120,170), i=3 at (120,210); each label sits 13 pixels above.
		m_k[i].setBounds(10+(i/2)*110,170+(i%2)*40,100,20);
		l[i].setBounds(10+(i/2)*110,157+(i%2)*40,100,13);
		add(m_k[i]); add(l[i]); }


		// Item index is the style code: 0 is None, 1-10 Plane, 11-20 Raised, up to 51-60 Picture,
		// so there are 61 items in all.
		m_k[0].addItem("None");
		for(int i=1; i<11; i++) m_k[0].addItem("Plane "+String.valueOf(i));
		for(int i=1; i<11; i++) m_k[0].addItem("Raised "+String.valueOf(i));
		for(int i=1; i<11; i++) m_k[0].addItem("Sunken "+String.valueOf(i));
		for(int i=1; i<11; i++) m_k[0].addItem("Outdent "+String.valueOf(i));
		for(int i=1; i<11; i++) m_k[0].addItem("Indent "+String.valueOf(i));
		for(int i=1; i<11; i++) m_k[0].addItem("Picture "+String.valueOf(i));
		
		// The selected index, 0 to 6, is the width factor kept in bits 8-10 of the border style.
		m_k[1].addItem("Single"); m_k[1].addItem("Double"); m_k[1].addItem("Triple");
		m_k[1].addItem("4 Times"); m_k[1].addItem("5 Times"); m_k[1].addItem("6 Times"); m_k[1].addItem("7 Times");
		
		m_k[2].addItem("None"); m_k[2].addItem("Right Bottom"); m_k[2].addItem("Left Bottom");
		m_k[2].addItem("Left Top"); m_k[2].addItem("Right Top"); m_k[2].select(m_targ.getShadow());
		// Shadow width items are 0 to 15, so index equals value.
		for(int i=0; i<16; i++) m_k[3].addItem(String.valueOf(i));
		m_k[3].select(m_targ.getShadowWidth());
		
		// border style: low byte is the style, bits 8-10 the width factor
		int bs = m_targ.getBorderStyle();
		// Only styles with no bits above bit 10 are shown; e.g. 0x0203 selects Plane 3 and Triple.
		if((bs & 0xFFFFF800)==0) {
			if((bs & 0xFF)<61) m_k[0].select(bs & 0xFF);
			m_k[1].select((bs>>8) & 0x00000007);
		}
		
		// The first three checkboxes fill the left column at y 50, 70 and 90; the rest fill the
		// right column from y 50.
		for(int i=0; i<8; i++)  {
			m_c[i].addItemListener(t); add(m_c[i]);
			if(i<3) m_c[i].setBounds(10,50+i*20,100,20);
			else m_c[i].setBounds(120,50+(i-3)*20,90,20);
		}
		
		m_txt.addTextListener(new TextListener() { public void textValueChanged(TextEvent e) {
			String d = m_txt.getText(); int n = 0;
			// Empty text counts as 0; text that does not parse leaves the tree unchanged.
			if(d!=null && d.length()!=0) { try { n = (Integer.valueOf(d)).intValue(); } catch(Exception x) { return; } }
			// Only 0 to 499 is applied; the null old and new values still fire, since
			// PropertyChangeSupport skips only equal non-null values.
			if(n>=0 && n<500) { m_targ.setIndentation(n); support.firePropertyChange("", null, null); }
			}
		});
		add(m_txt); add(l[4]); l[4].setBounds(10,116,100,13);
		m_txt.setBounds(10,130,50,20);
	}
    
    private void doItem(Object arg) { 
    	if(arg==m_c[0]) m_targ.setCaseSensitive(m_c[0].getState());
    	else if(arg==m_c[1]) m_targ.setNodeEditing(m_c[1].getState());
    	else if(arg==m_c[2]) m_targ.setSorted(m_c[2].getState());
    	else if(arg==m_c[3]) m_targ.setLinesAtRoot(m_c[3].getState());
    	else if(arg==m_c[4]) m_targ.setLines(m_c[4].getState());
    	else if(arg==m_c[5]) m_targ.setButtons(m_c[5].getState());
    	else if(arg==m_c[6]) m_targ.setImages(m_c[6].getState());
    	else if(arg==m_c[7]) m_targ.setDefaultImages(m_c[7].getState());
    	else if(arg==m_k[0]) m_targ.setBorderStyle(m_k[0].getSelectedIndex() | (m_targ.getBorderStyle()&0x00000700));
    	else if(arg==m_k[1]) m_targ.setBorderStyle((m_k[1].getSelectedIndex()<<8) | (m_targ.getBorderStyle()&0x000000FF));
    	else if(arg==m_k[2]) m_targ.setShadow(m_k[2].getSelectedIndex());
    	else if(arg==m_k[3]) m_targ.setShadowWidth(m_k[3].getSelectedIndex());
    	else { return; } support.firePropertyChange("", null, null);
    }
	
	public void addPropertyChangeListener( PropertyChangeListener l ) { support.addPropertyChangeListener( l ); }
	public void removePropertyChangeListener( PropertyChangeListener l ) { support.removePropertyChangeListener( l ); }
    
    /**
     * m_targ stays null until setObject binds a tree.
     */
    PVTree m_targ; TextField m_txt; Checkbox[] m_c; Choice[] m_k;
    PropertyChangeSupport support = new PropertyChangeSupport( this );
}
