/*
 * Builds a form of AWT checkboxes, choice lists and text fields bound to one PVTable, so a builder
 * tool can edit the table's look and behavior. setObject reads each current property into its
 * control, places every control at fixed pixel positions, and hooks shared item and text
 * listeners. Those listeners route by event source to doItem or doTxt, which write the new value
 * straight into the table. Each applied edit then fires an anonymous property change through
 * m_supp. The constructor only styles the empty panel, and no control exists until setObject runs.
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

// The PVTable's Customizer.
public class PVTableCustomizer 
	extends Panel
	implements Customizer 
{
	/**
	 * Holds the listeners registered through add/removePropertyChangeListener; doItem and doTxt
	 * fire through it after each applied edit.
	 */
	PropertyChangeSupport	m_supp = new PropertyChangeSupport (this);
	/**
	 * Table being edited; setObject assigns it once and every handler reads and writes it.
	 */
	PVTable					m_targ;
	// Various controls:
	Checkbox[]	m_c;	// Simple Checkbox controls.
	/**
	 * Index map: 0 border style, 1 border width factor, 2 shadow, 3 row selection, 4 selection
	 * mode, 5 column selection, 6 current cell border, 7 text 3D.
	 */
	Choice[]	m_k;	// Choice controls;
	/**
	 * The three numeric fields below are parsed by doTxt, which tells them apart by identity.
	 */
	TextField	m_shadowWidth;	// Shadow width
	TextField	rowLabelWidth;
	TextField	colHeaderHeight;

	public PVTableCustomizer ()
	{
		// Null layout because setObject gives every control explicit bounds; the 280x350 size fits
		// the lowest controls at y=320 with height 20.
		setLayout (null);
		setSize (280, 350);
		setBackground (Color.lightGray);
		setFont (new Font ("SansSerif", Font.PLAIN, 11));
	}

	public void paint (Graphics g)
	{
		// Children paint first, then a title is drawn twice one pixel apart, white then black, for
		// a shadowed look, with a second line below it.
		super.paint (g);
		String cc = "Example GridTable";
		g.setFont (new Font ("Ariel", Font.BOLD, 18));
		g.setColor (Color.white);
		g.drawString (cc, 10, 14);
		g.setColor (Color.black);
		g.drawString (cc, 11, 15);
		g.setFont (new Font ("Courier", Font.BOLD, 13));
		g.drawString ("www.gridvendor.example", 12, 29);
		g.dispose ();
	}

	public void setObject (Object obj)
	{
		// Only the first target is taken, and later calls return at once, so controls are built
		// and bound a single time.
		if(m_targ != null)
			return;
		m_targ = (PVTable)obj;

		// Checkbox order 0 to 6 must match the m_c identity tests in doItem.
		m_c = new Checkbox[7];
		m_c [0] = new Checkbox ("Column Resizing", m_targ.getColumnResizing ());
		m_c [1] = new Checkbox ("Row Resizing", m_targ.getRowResizing ());
		m_c [2] = new Checkbox ("Horizontal Grid Lines", m_targ.getHorzGridLines ());
		m_c [3] = new Checkbox ("Vertical Grid Lines", m_targ.getVertGridLines ());
		m_c [4] = new Checkbox ("GridLine 3D Style", m_targ.getGridLine3DStyle ());
		m_c [5] = new Checkbox ("Cell Editing", m_targ.getEditable ());
		m_c [6] = new Checkbox ("Cell Range Selection", m_targ.getCellRangeSelection ());
		Label bL = new Label ("Border Width Factor");
		Label s3L = new Label ("Border Style");
		Label shL = new Label ("Shadow Style");
		Label cL = new Label ("Column Selection");
		Label rL = new Label ("Row Selection");

		m_k = new Choice[8];
		m_k[5] = new Choice ();
		m_k[5].addItem ("None");
		m_k[5].addItem ("Single Column");
		m_k[5].addItem ("Multiple Column");
		// The choice index equals the table's selection code directly: 0 None, 1 single, 2
		// multiple. The same holds for rows in m_k[3].
		m_k[5].select (m_targ.getColumnSelection ());
		m_k[3] = new Choice ();
		m_k[3].addItem ("None");
		m_k[3].addItem ("Single Row");
		m_k[3].addItem ("Multiple Row");
		m_k[3].select (m_targ.getRowSelection ());

		// Gives 61 entries: index 0 is None, then six groups of ten, so index = 1 + group*10 +
		// (n-1). For example, "Sunken 3" is 1+20+2 = 23.
		m_k[0] = new Choice ();
		m_k[0].addItem ("None");
		for(int i = 1; i < 11; i++) 
			m_k[0].addItem ("Plane " + String.valueOf (i));
		for(int i = 1; i < 11; i++) 
			m_k[0].addItem ("Raised " + String.valueOf (i));
		for(int i = 1; i < 11; i++) 
			m_k[0].addItem ("Sunken " + String.valueOf (i));
		for(int i = 1; i < 11; i++) 
			m_k[0].addItem ("Outdent " + String.valueOf (i));
		for(int i = 1; i < 11; i++) 
			m_k[0].addItem ("Indent " + String.valueOf (i));
		for(int i = 1; i < 11; i++) 
			m_k[0].addItem ("Picture " + String.valueOf (i));

		m_k[1] = new Choice ();
		m_k[1].addItem ("Single");
		m_k[1].addItem ("Double");
		m_k[1].addItem ("Triple");
		m_k[1].addItem ("4 Times");
		m_k[1].addItem ("5 Times");
		m_k[1].addItem ("6 Times");
		m_k[1].addItem ("7 Times");
		// The border style packs the m_k[0] index in the low byte and the m_k[1] width factor in
		// bits 8 to 10. Values with any higher bit set leave both choices on their first item.
		// Example: 0x0217 has low byte 0x17 = 23, Sunken 3, and (0x0217>>8)&7 = 2, Triple.
		int s = m_targ.getBorderStyle ();
		if((s & ~0x07FF) == 0) 
		{
			// Style indexes past 60 have no entry, so then only the width choice is synced.
			if((s & 0x00FF) < 61)
				m_k[0].select (s & 0x00FF);
			m_k[1].select (s >> 8 & 0x0007);
		}

		m_k[2] = new Choice ();
		m_k[2].addItem ("None");
		m_k[2].addItem ("Right-Bottom");
		m_k[2].addItem ("Left-Bottom");
		m_k[2].addItem ("Left-Top");
		m_k[2].addItem ("Right-Top");
		m_k[2].select (m_targ.getShadow ());

		Label sl = new Label ("Selection Mode");
		m_k[4] = new Choice ();
		m_k[4].addItem ("Standard");
		m_k[4].addItem ("Persistent");
		// Table code 256 shows Standard and any other code shows Persistent; doItem writes 512
		// back for Persistent.
		m_k[4].select (m_targ.getSelectionMode ()== 256 ? 0 : 1);

		Label swL = new Label ("Shadow Width");
		m_shadowWidth = new TextField (String.valueOf (m_targ.getShadowWidth ()), 20);

		Label rlL = new Label ("Row Label Width");
		Label chL = new Label ("Column Header Height");
		rowLabelWidth = new TextField (String.valueOf (m_targ.getRowLabelWidth ()), 20);
		colHeaderHeight = new TextField (String.valueOf (m_targ.getColumnHeaderHeight ()), 20);
		
		Label ccb = new Label ("Current Cell Border");
		m_k[6] = new Choice ();
		m_k[6].addItem ("None");
		m_k[6].addItem ("Dots");
		m_k[6].addItem ("Double Dots");
		m_k[6].addItem ("Triple Dots");
		m_k[6].addItem ("Black Line");
		m_k[6].addItem ("White Line");
		m_k[6].addItem ("Red Line");
		m_k[6].addItem ("Black-White Lines");
		m_k[6].addItem ("Black-Red Lines");
		m_k[6].addItem ("Red-White Lines");
		m_k[6].addItem ("Black-White-Black");
		m_k[6].addItem ("White-Black-White");
		m_k[6].addItem ("Black-White-Red");
		m_k[6].addItem ("Outdent Red 1");
		m_k[6].addItem ("Outdent Red 2");
		m_k[6].addItem ("Outdent Red 3");
		m_k[6].select (m_targ.getCurrentCellBorder ());

		Label t3dL = new Label ("Text 3D");
		m_k[7] = new Choice ();
		m_k[7].addItem ("Outdent");
		m_k[7].addItem ("None");
		m_k[7].addItem ("Indent");
		// Offset by one, so table values -1, 0 and 1 map to Outdent, None and Indent.
		m_k[7].select (m_targ.getText3D () + 1);
		
		// One listener serves all checkboxes and choices; doItem tells them apart by object
		// identity.
		ItemListener iL = new ItemListener () 
		{
			public void itemStateChanged (ItemEvent e)
			{
				doItem (e.getSource ());
			}
		};
		m_k[0].addItemListener (iL);
		m_k[1].addItemListener (iL);
		m_k[2].addItemListener (iL);
		m_k[4].addItemListener (iL);
		m_k[5].addItemListener (iL);
		m_k[3].addItemListener (iL);
		m_k[6].addItemListener (iL);
		m_k[7].addItemListener (iL);

		for (int i = 0; i < 7; i++)
		{
			m_c [i].addItemListener (iL);
			add (m_c [i]);
			// Checkboxes stack 18 pixels apart from y=50, so the last ends at y=175, above the
			// lower controls at 186.
			m_c [i].setBounds (10, 50 + (i * 18), 145, 17);
		}
		for (int i = 0; i < 8; i++)
		{
			m_k [i].addItemListener (iL);
			add (m_k [i]);
		}

		// Each edit in any text field calls doTxt, so partial input that does not parse changes
		// nothing.
		TextListener tL = new TextListener () 
		{
			public void textValueChanged (TextEvent e)
			{
				doTxt (e.getSource ());
			}
		};

		m_shadowWidth.addTextListener (tL);
		rowLabelWidth.addTextListener (tL);
		colHeaderHeight.addTextListener (tL);
		add (s3L);
		add (bL);
		add (shL);
		add (sl);
		add (cL);
		add (rL);
		add (swL);
		add (m_shadowWidth);
		add (rowLabelWidth);
		add (colHeaderHeight);
		add (rlL);
		add (chL);
		add (ccb);
		add (t3dL);
		s3L.setBounds (160, 50, 100, 14);
		m_k[0].setBounds (160, 64, 100, 20);		
		bL.setBounds (160, 90, 100, 14);
		m_k[1].setBounds (160, 104, 100, 20);		
		shL.setBounds (160, 130, 100, 14);
		m_k[2].setBounds (160, 144, 100, 20);		

		sl.setBounds (10, 186, 120, 14);
		m_k[4].setBounds (10, 200, 120, 20);
		cL.setBounds (10, 226, 120, 14);
		m_k[5].setBounds (10, 240, 120, 20);
		rL.setBounds (10, 266, 120, 14);
		m_k[3].setBounds (10, 280, 120, 20);
		
		swL.setBounds (160, 186, 100, 14);
		m_shadowWidth.setBounds (160, 200, 100, 20);
		rlL.setBounds (160, 226, 100, 14);
		rowLabelWidth.setBounds (160, 240, 100, 20);
		chL.setBounds (160, 266, 140, 14);
		colHeaderHeight.setBounds (160, 280, 100, 20);
		
		ccb.setBounds (10, 306, 120, 14);
		m_k[6].setBounds (10, 320, 120, 20);
		t3dL.setBounds (160, 306, 100, 14);
		m_k[7].setBounds (160, 320, 100, 20);
		
	}

	/**
	 * Maps the event source to its setter by an identity chain. An unknown source returns before
	 * the event fires, so only applied edits notify listeners.
	 */
	private void doItem (Object target)
	{
		if(target == m_k[5]) 
		{
			m_targ.setColumnSelection (m_k[5].getSelectedIndex ());
		}
		else
		{
			if(target == m_k[3]) 
			{
				m_targ.setRowSelection (m_k[3].getSelectedIndex ());
			}
			else
			{
				if(target == m_c[4]) 
				{
					m_targ.setGridLine3DStyle (m_c[4].getState ());
				}
				else
				{
					if(target == m_c[3]) 
					{
						m_targ.setVertGridLines (m_c[3].getState ());
					}
					else
					{
						if(target == m_c[0]) 
						{
							m_targ.setColumnResizing (m_c[0].getState ());
						}
						else
						{
							if(target == m_c[1]) 
							{
								m_targ.setRowResizing (m_c[1].getState ());
							}
							else
							{
								if(target == m_c[2]) 
								{
									m_targ.setHorzGridLines (m_c[2].getState ());
								}
								else
								{
									if(target == m_c[5]) 
									{
										m_targ.setEditable (m_c[5].getState ());
									}
									else
									{
										if(target == m_c[6]) 
										{
											m_targ.setCellRangeSelection (m_c[6].getState ());
										}
										else
										{
											if(target == m_k[0]) 
											{
												// Replaces the style index in the low byte, keeps
												// the width bits 8 to 10, and clears anything
												// higher. Example: old 0x0217 with Plane 1 (index 1)
												// chosen becomes 0x0201.
												m_targ.setBorderStyle (m_k[0].getSelectedIndex () 
													| (m_targ.getBorderStyle () & 0x0700));
											}
											else
											{
												if(target == m_k[1]) 
												{
													// Replaces the width factor and keeps the low byte.
													// Example: old 0x0217 with Double (index 1) chosen
													// becomes 0x0117.
													m_targ.setBorderStyle 
														((m_k[1].getSelectedIndex () << 8) 
														| (m_targ.getBorderStyle () 
														& 0x00FF));
												}
												else
												{
													if(target == m_k[2]) 
													{
														m_targ.setShadow 
															(m_k[2].getSelectedIndex ());
													}
													else
													{
														if(target == m_k[6]) 
														{
															m_targ.setCurrentCellBorder 
																(m_k[6].getSelectedIndex ());
														}
														else
														{
															if(target == m_k[7]) 
															{
																// Undoes the +1 offset applied in setObject.
																m_targ.setText3D 
																(m_k[7].getSelectedIndex () - 1);
															}
															else
															{
																if(target == m_k[4]) 
																{
																	// Maps Standard to 256 and Persistent to 512, the
																	// reverse of the test in setObject.
																	m_targ.setSelectionMode 
																	(m_k[4].getSelectedIndex () == 0? 256 : 512);
																}
																else
																{
																	return;
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// An empty name with null old and new values still reaches every listener, because
		// PropertyChangeSupport suppresses an event only when both values are non-null and equal.
		// It signals that the table changed without naming the property.
		m_supp.firePropertyChange ("", null, null);
	}

	private void doTxt (Object target)
	{
		// The cast holds because only the three text fields register this handler.
		String s = ((TextField)target).getText ();
		int d;

		try
		{
			// Non-numeric text, including an empty field or surrounding spaces, throws here. The
			// edit is then dropped, leaving the table unchanged and firing nothing.
			d = Integer.valueOf (s).intValue ();
		}
		catch(Exception oh_boy)
		{
			return;
		}

		// Accepts 0 to 499 only; for example, "500" or "-1" is ignored silently.
		if((d < 0) || (d >= 500))
			return;

		if(target == m_shadowWidth) 
			m_targ.setShadowWidth (d);
		else
			if(target == rowLabelWidth) 
				m_targ.setRowLabelWidth (d);
			else
				if(target == colHeaderHeight) 
					m_targ.setColumnHeaderHeight (d);

		// Same anonymous change notice as doItem, sent after the matching setter ran.
		m_supp.firePropertyChange ("", null, null);
		return;
	}

	/**
	 * A builder tool registers here to learn of every edit applied by doItem or doTxt.
	 */
	public void addPropertyChangeListener (PropertyChangeListener p)
	{
		m_supp.addPropertyChangeListener (p);
	}

	public void removePropertyChangeListener (PropertyChangeListener p)
	{
		m_supp.removePropertyChangeListener (p);
	}
}
