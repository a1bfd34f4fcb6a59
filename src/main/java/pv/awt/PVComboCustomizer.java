/*
 * Builds the property editor for a PVCombo by layering combo-specific controls on top of the
 * inherited edit-field customizer, whose layout init0 pushes 100 pixels down. setObject binds the
 * combo once, creates the buttons, checkboxes and choices and loads them from the combo's current
 * values. Every button click and item change is routed through doAll, which writes the new value
 * into the combo and passes the event on to the superclass. A second customizer for the combo's
 * button shares the same parent container and is swapped in and out by visibility.
 */
package pv.awt;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.beans.PropertyChangeListener;

public class PVComboCustomizer extends PVEditCustomizer {
    protected PVCombo m_combo;
    protected Choice [] m_K;
    protected Checkbox [] m_C;
    /**
     * Created in init0; if its constructor throws it stays null, and the button-editing path is
     * skipped.
     */
    protected PVImageButtonCustomizer m_ButCust;
    /**
     * True until the button customizer has been added to the parent, so it is added only once.
     */
    protected boolean m_add = true;

    protected void init0() {
	super.init0();
	if ( m_ButCust == null)
	    try {
		m_ButCust = new PVImageButtonCustomizer();
	    } catch (Exception e) {}
	// Reserves 100 pixels above the inherited controls for the combo rows placed at y 35 to 121.
	m_top += 100;
	setSize(300, m_top + 322);
	m_name = "Combo";
    }
    public void setObject(Object obj) {
	// Only the first object is bound; later calls are ignored.
	if( m_combo != null) return;
	m_combo = (PVCombo) obj;
	if( m_bl == null) m_bl = new ButLs();
	// Slots 9 to 14 are filled here before super.setObject receives the combo's edit object.
	m_b = new Button[15];
	m_b[9] = new Button("List Backgr");
	m_b[10] = new Button("List Foregr");
	m_b[11] = new Button("List SelBack");
	m_b[12] = new Button("List SelFore");
	m_b[13] = new Button("Edit Button");
	m_b[14] = new Button("Return To Combo");

	super.setObject(m_combo.getEditObject());
	int i;
	Font font = new Font("SansSerif", Font.PLAIN, 11);
	add(m_b[13]);
	for( i = 9; i < 15; i++) {
	    m_b[i].setFont(font);
	    m_b[i].addActionListener(m_bl);
	    if( i < 13) {
		add(m_b[i]);
		// Four buttons in a row, 74 pixels apart: slot 9 at x 5, slot 12 at x 227.
		m_b[i].setBounds( 5 + (i - 9) * 74, 105, 72, 16);
	    } else {
		// Buttons 13 and 14 share one spot; 13 sits on this panel and 14 on the button customizer,
		// so only one shows at a time.
		m_b[i].setBounds(200, 17, 101, 16);
		m_b[i].setBackground(Color.orange);
	    }
	}
	if ( m_ButCust != null) {
	    m_ButCust.setObject(m_combo.getButtonObject());
	    m_ButCust.setVisible(false);
	    m_ButCust.add(m_b[14]);
	}

	m_C = new Checkbox[6];
	m_C[0] = new Checkbox("OpenByArrow", m_combo.getOpenByArrow());
	m_C[1] = new Checkbox("AutoRowCount", m_combo.getAutoRowCount());
	m_C[2] = new Checkbox("AutoAdd", m_combo.getAutoAdd());
	m_C[3] = new Checkbox("ScrollToButton", m_combo.getScrollLinedToButton());
	m_C[4] = new Checkbox("SelectByArrow", m_combo.getSelectByArrow());
	m_C[5] = new Checkbox("UniqueStrings", m_combo.getUniqueStrings());
	Label [] L = new Label[3];
	L[0] = new Label("Style");
	L[1] = new Label("Max Row Count");
	L[2] = new Label("List Border");
	m_K = new Choice[3];
	for ( i = 0; i < 6; i++) {
	    if( i < 3) {
		L[i].setFont(font);
		add(L[i]);
		m_K[i] = new Choice();
		m_K[i].setFont(font);
		add(m_K[i]);
		m_K[i].addItemListener(m_cl);
		L[i].setBounds( 7 + i * 102, 35, 92, 12);
		m_K[i].setBounds( 5 + i * 102, 47, 92, 20);
	    }
	    m_C[i].setFont(font);
	    add(m_C[i]);
	    m_C[i].addItemListener(m_cl);
	    // Checkboxes form a 3-by-2 grid, for example index 4 lands at x 107, y 87.
	    m_C[i].setBounds( 5 + (i % 3) * 102, 69 + (i / 3) * 18, 100, 16);
	}

	m_K[0].addItem("Edit & Drop-Down");
	m_K[0].addItem("Drop-Down");
	m_K[0].addItem("Edit & Opened");
	m_K[0].addItem("Opened");
	m_K[0].select( m_combo.getStyle());

	// Holds 70 entries for 1 to 70 rows, so the index is the count minus one (a count of 5 selects
	// index 4).
	for ( i = 1; i < 71; i++) m_K[1].addItem(String.valueOf(i) + " rows");
	m_K[1].select( m_combo.getMaxRowCount() - 1);

	// "None" is index 0, followed by six groups of ten, so for example index 11 is "Raised 0";
	// only the low byte of the border value is used as the index.
	m_K[2].addItem("None");
	for ( i = 0; i < 10; i++) m_K[2].addItem("Plane " + String.valueOf( i));
	for ( i = 0; i < 10; i++) m_K[2].addItem("Raised " + String.valueOf( i));
	for ( i = 0; i < 10; i++) m_K[2].addItem("Sunken " + String.valueOf( i));
	for ( i = 0; i < 10; i++) m_K[2].addItem("Outdent " + String.valueOf( i));
	for ( i = 0; i < 10; i++) m_K[2].addItem("Indent " + String.valueOf( i));
	for ( i = 0; i < 10; i++) m_K[2].addItem("Picture " + String.valueOf( i));

	m_K[2].select( m_combo.getListBorder() & 0xFF);
    }
    public void doColor( Color C) {
	// m_id was stored by doAll before handleColor was called, so it tells which list color is
	// being edited.
	switch (m_id) {
	  case 9:
	    m_combo.setListBackground( C);
	    break;
	  case 10:
	    m_combo.setListForeground(C);
	    break;
	  case 11:
	    m_combo.setListSelectionBackground(C);
	    break;
	  case 12:
	    m_combo.setListSelectionForeground(C);
	    break;
	  default:
	    super.doColor( C);
	}
    }
    // i: 0 = button action, 100 = item change; 1000 marks the event as handled here
    public void doAll( Object oo, int i) {
	if (i == 0) {
	    i = 9;
	    // Finds which of buttons 9 to 14 fired; when none matches, i ends at 15.
	    do
		if (oo == m_b[i])
		    break;
	    while (++i <= 14);
	    if (i < 13) {
		m_id = i;
		Color C = m_combo.getListBackground();
		switch (i) {
		  case 10:
		    C = m_combo.getListForeground();
		    break;
		  case 11:
		    C = m_combo.getListSelectionBackground();
		    break;
		  case 12:
		    C = m_combo.getListSelectionForeground();
		    break;
		  default:
		    break;
		}
		handleColor(C, m_b[m_id].getLabel());
		i = 1000;
	    } else if (i <= 14) {
		if( i == 13) {
		    if ( m_ButCust == null) return;
		    if ( m_add) {
			// The button customizer takes the same bounds and parent as this panel, so the two
			// replace each other on screen.
			m_ButCust.setBounds(getBounds());
			getParent().add( m_ButCust);
			m_add = false;
		    }
		    setVisible(false);
		    m_ButCust.setVisible(true);
		    m_b[14].requestFocus();
		} else {
		    m_ButCust.setVisible(false);
		    setVisible(true);
		    this.requestFocus();
		}
		i = 1000;
	    } else
		i = 0;
	}

	if( i == 100) {
	i = 0;
	do
	    if ( oo == m_C[i]) break;
	while( ++i <= 5);
	if ( i > 5) {
	    i = 0;
	    do
	        if ( oo == m_K[i]) break; 
	    while( ++i <= 2);
	    // Neither a checkbox nor a choice, so the event is left for the superclass as an item
	    // change.
	    if( i > 2) i = 100;
	} else {
	    boolean B = m_C[i].getState();
	    switch( i)
	    {
	    case 0:
		m_combo.setOpenByArrow(B);
		break;
	    case 1:
		m_combo.setAutoRowCount(B);
		break;
	    case 2:
		m_combo.setAutoAdd(B);
		break;
	    case 3:
		m_combo.setScrollLinedToButton(B);
		break;
	    case 4:
		m_combo.setSelectByArrow(B);
		break;
	    default:
		m_combo.setUniqueStrings(B);
	    }
	    i = 1000;
	}
	if( i < 3) {
	    int j = (i > 2? 0: m_K[i].getSelectedIndex());
	    switch( i)
	    {
	    case 0:
		m_combo.setStyle(j);
		// Odd styles (1 and 3) clear the superclass checkbox m_c[1], and even styles set it.
		m_c[1].setState((j & 1) == 1? false: true);
		break;
	    case 1:
		m_combo.setMaxRowCount(j + 1);
		break;
	    default:
		m_combo.setListBorder(j);
	    }
	    i = 1000;
	    }
	if ( i == 1000) m_combo.refresh( true);
	}
	super.doAll( oo, i);
    }
    public void addPropertyChangeListener(PropertyChangeListener L) {
	super.addPropertyChangeListener(L);
	// Registers on both customizers so a listener hears changes made on either panel.
	if ( m_ButCust != null) m_ButCust.addPropertyChangeListener(L);
    }
    public void removePropertyChangeListener(PropertyChangeListener L) {
	super.removePropertyChangeListener(L);
	if ( m_ButCust != null) m_ButCust.removePropertyChangeListener(L);
    }
}
