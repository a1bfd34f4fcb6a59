/*
 * Customizes a PVDateLongPlus by adding two extra panels to the inherited date customizer: a
 * calendar customizer and a panel of button settings. setObject builds the buttons and choices
 * once and fills them from the target's current values. doAll sends each event to one place: a
 * change in a choice or the checkbox (id 100) becomes a property setter on the target, and a
 * button press (id 0) either switches which panel is visible or opens the color picker. doAll then
 * passes id 1000 to the superclass for events it handled itself. The calendar panel must be closed
 * through closeCal, which reverses the steps that opened it.
 */
package pv.awt;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.beans.PropertyChangeListener;

/**
*
* PVDateLongPlusCustomizer is the companion class to PVDateLongPlus
*
*/
public class PVDateLongPlusCustomizer
		extends PVDateLongCustomizer {
	/**
	 * Stays null if its construction throws, and every calendar step checks for that and skips.
	 */
	private PVCalendarCustomizer m_CalCust;

	public PVDateLongPlusCustomizer() {
		if (m_CalCust == null) {
			try {
				m_CalCust = new PVCalendarCustomizer();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Panel for the button settings; it is added to this customizer's parent the first time it is
	 * shown.
	 */
	private Panel m_ButCust = new Panel();
	/**
	 * Index 0 opens the calendar panel, 1 opens the button panel, 2 and 3 return from those
	 * panels, and 4 picks the button color.
	 */
	private Button[] m_B;
	/**
	 * Border, width, in-front and triangle choices, in that order; doAll uses the index to choose
	 * the setter.
	 */
	private Choice[] m_X;
	private Checkbox m_ck;
	/**
	 * Bit 1 is set once the calendar panel is in the parent, and bit 2 once the button panel is.
	 */
	private int m_add;

	/**
	 * when the customizer is removed
	 * <ul>
	 * <li> close the calendar object
	 * <li> invalidate the target
	 * </ul>
	 *
	 */
	public void removeNotify() {
		// Runs before super.removeNotify so the calendar is still closed through the target.
		closeCal();
		m_targ.invalidate();
		super.removeNotify();
	}

	private void closeCal() {
		if (m_CalCust == null) return;
		// Does nothing unless the calendar panel is showing, so repeated returns or removal are
		// harmless.
		if (!m_CalCust.isVisible()) return;
		((PVDateLongPlus) m_targ).closeCalendar(false);

		// Undoes doAll's opening steps: action 102 pairs with 101, and the calendar object,
		// disabled there, is enabled again.
		m_CalCust.setVisible(false);
		((PVDateLongPlus) m_targ).fireAction(102);
		((PVDateLongPlus) m_targ).getCalendarObject().setEnabled(true);
}

	/**
	* sets the item to be customized
	* @param o the item to handle
	*/
	public void setObject(Object o) {
		// Only the first target is accepted; later calls return at once.
		if (m_targ != null) return;
		if (m_cl == null)
			m_cl = this.new ChkLs();
		if (m_bl == null)
			m_bl = this.new ButLs();
		// Only the two opening buttons go on this panel; 2 is placed on the calendar panel and 3
		// on the button panel.
		if (m_B == null) {
			m_name = "DatePlus";
			m_B = new Button[5];
			m_B[0] = new Button("Edit Calendar");
			m_B[1] = new Button("Edit Button");
			m_B[2] = new Button("Return To Date");
			m_B[3] = new Button("Return To Date");
			this.add(m_B[0]); this.add(m_B[1]);
		}
		int ib;
		Font F = new Font("SansSerif", Font.PLAIN, 11);
		for (ib = 0; ib < 4; ib++) {
			// Button 0 sits at y 0 and the rest at y 17, so each return button takes the place of
			// Edit Button.
			m_B[ib].setBounds(195, ib == 0 ? 0 : 17, 96, 16);
			m_B[ib].setFont(F);
			m_B[ib].setBackground(Color.orange);
			m_B[ib].addActionListener(m_bl);
		}
		PVDateLongPlus P = (PVDateLongPlus) o;
		super.setObject(P);
		if (m_CalCust != null) {
			m_CalCust.setObject(P.getCalendarObject());
			m_CalCust.setVisible(false);

			m_CalCust.add(m_B[2]);
		}
		m_ButCust.setVisible(false);
		m_ButCust.add(m_B[3]);
		// Created after the loop, so it gets its own font, listener and position here.
		m_B[4] = new Button("Color");
		m_B[4].setFont(F);
		m_B[4].addActionListener(m_bl);
		m_B[4].setBounds(90, 100, 120, 20);
		m_ButCust.add(m_B[4]);
		Label[] L = new Label[5];
		int ic, io;
		String S;
		m_X = new Choice[4];
		// Builds five labels; only the first four get a choice, and label 4 is the panel heading.
		for (io = 0; io < 5; io++) {
			switch (io) {
			case 0:
				S = "Border";
				break;
			case 1:
				S = " Width";
				break;
			case 2:
				S = "In Front";
				break;
			case 3:
				S = "Triangle Style";
				break;
			default:
				S = "PVDatePlus Button";
				break;
			}
			L[io] = new Label(S);
			m_ButCust.add(L[io]);
			if (io == 4)
				continue;
			L[io].setFont(F);
			m_X[io] = new Choice();
			m_X[io].setFont(F);
			m_X[io].addItemListener(m_cl);
			m_ButCust.add(m_X[io]);
			// Rows are 45 pixels apart, so for io 2 the label is at y 220 and its choice at y 232.
			L[io].setBounds(90, 130 + io * 45, 120, 12);
			m_X[io].setBounds(90, 142 + io * 45, 120, 20);
		}
		m_ck = new Checkbox("Enabled", P.getEditableByCalendar());
		m_ck.addItemListener(m_cl);
		m_ck.setFont(F);
		m_ck.setBounds(90, 320, 180, 16);
		m_ButCust.add(m_ck);
		L[4].setFont(new Font("SansSerif", Font.BOLD, 18));
		L[4].setBounds(5, 15, 180, 20);
		m_X[0].addItem("None");
		m_X[0].addItem("Simple1");
		m_X[0].addItem("Simple2");
		m_X[0].addItem("Simple3");
		m_X[0].addItem("Standard1");
		m_X[0].addItem("Standard2");
		m_X[0].addItem("Standard3");
		m_X[0].addItem("Standard4");
		m_X[0].addItem("Double1");
		m_X[0].addItem("Double2");
		m_X[0].addItem("Double3");
		// Stays -1 when the target's border value is not in the table, and then nothing is
		// selected.
		ic = -1;
		// map the border style to its index in the border choice
		switch (P.getButtonBorder()) {
		case 0:
			ic = 0;
			break;
		case 163842: // Simple1
			ic = 1;
			break;
		case 1474578: // Simple2
			ic = 2;
			break;
		case 11960466: // Simple3
			ic = 3;
			break;
		case 196609: // Standard1
			ic = 4;
			break;
		case 1245201: // Standard2
			ic = 5;
			break;
		case 9994377: // Standard3
			ic = 6;
			break;
		case 81036937: // Standard4
			ic = 7;
			break;
		case 12517561: // Double1
			ic = 8;
			break;
		case 132058745: // Double2
			ic = 9;
			break;
		case 117375993: // Double3
			ic = 10;
			break;
			}
		if (ic >= 0)
			m_X[0].select(ic);
		m_X[1].addItem("Auto");
		// Gives 62 entries, "Auto" at 0 and "0" to "60" at 1 to 61, so width 5 selects index 6;
		// doAll subtracts one, so Auto becomes -1.
		for (ic = 0; ic < 61; ic++)
			m_X[1].addItem(String.valueOf(ic));
		m_X[1].select(P.getButtonWidth() + 1);
		m_X[2].addItem("False");
		m_X[2].addItem("True");
		m_X[2].select(P.getButtonInFront() ? 1 : 0);
		m_X[3].addItem("None");
		m_X[3].addItem("3D Solid");
		m_X[3].addItem("3D InvertedOnPress");
		m_X[3].addItem("Flat");
		m_X[3].addItem("Flat InvertedOnPress");
		m_X[3].addItem("OutLined");
		// The triangle value is used directly as the list index.
		m_X[3].select(P.getTriangle());
	}

	/**
	 *  handles all customizer events
	 *
	 * @param o  the component that triggered the event
	 *
	 * @param id  the customizer event ID used
	 */
	public void doAll(Object o, int id) {
		int i;
		PVDateLongPlus P = (PVDateLongPlus) m_targ;
		int st;
		if (id == 100) { // state change
			// i ends at 4 when the source is not one of the choices.
			for (i = 0; i <= 3; i++)
				if (o == m_X[i])
					break;
			if (o == m_ck) {
				P.setEditableByCalendar(m_ck.getState());
				id = 1000;
			}
			if (i <= 3) {
				st = m_X[i].getSelectedIndex();
				switch (i) {
				case 0:
					// map the border choice index to its border style
					switch (st) {
					case 0:
						st = 0; break;
					case 1:
						st = 163842; break;
					case 2:
						st = 1474578; break;
					case 3:
						st = 11960466; break;
					case 4:
						st = 196609; break;
					case 5:
						st = 1245201; break;
					case 6:
						st = 9994377; break;
					case 7:
						st = 81036937; break;
					case 8:
						st = 12517561; break;
					case 9:
						st = 132058745; break;
					case 10:
						st = 117375993; break;
					}
					P.setButtonBorder(st);
					break;
				case 1:
					P.setButtonWidth(st - 1);
					break;
				case 2:
					P.setButtonInFront(st != 0);
					break;
				case 3:
					P.setTriangle(st);
					break;
				}
				id = 1000; // set property done at end
			}
		}
		if (id == 0) {
			// i ends at 5 when the source is none of the buttons.
			for (i = 0; i <= 4; i++)
				if (o == m_B[i])
					break;
			switch (i) {
			case 0:  // edit calendar
				if (m_CalCust == null) return;
				// Adds the calendar panel to the parent only once, sized to this panel, and
				// records this in bit 1.
				if (! ((m_add & 1) != 0)) {
					m_CalCust.setBounds(this.getBounds());
					this.getParent().add(m_CalCust);
					m_add |= 1;
				}
				// The calendar object is disabled and opened before its panel is shown; closeCal
				// later reverses these steps.
				P.fireAction(101);
				P.getCalendarObject().setEnabled(false);
				P.openCalendar();
				this.setVisible(false);
				m_CalCust.setVisible(true);
				m_B[2].requestFocus();
				break;
			case 1:  // edit button
				if (m_ButCust == null) return;
				if (! ((m_add & 2) != 0)) {
					m_ButCust.setBounds(this.getBounds());
					this.getParent().add(m_ButCust);
					m_add |= 2;
				}
				this.setVisible(false);
				m_ButCust.setVisible(true);
				m_B[3].requestFocus();
				break;
			case 2:
			case 3:  // return to date
				closeCal();
				m_ButCust.setVisible(false);
				this.setVisible(true);
				this.requestFocus();
				break;
			case 4:  // color picker
				// Marks the coming color as the button color, which doColor checks.
				m_id = 9;
				Color C = P.getButtonColor();
				// The first request creates the picker through handleColor; later requests reuse
				// it.
				if (m_clr == null)
					super.handleColor(C, "Button");
				else
					m_clr.setColor("Button", C);
				break;
			}
			if (i == 5)
				id = 0; // not one of these buttons
			else
				id = 1000; // we do property
		}
		// The superclass receives 1000 for handled events, 0 for unknown buttons, or the original
		// id.
		super.doAll(o, id);
		if (id == 100 || id == 1000) {
			m_targ.invalidate();
			m_targ.getParent().doLayout();
		}
	}

	/**
	* handles the color button
	*/
	public void doColor(Color C) {
		// m_id is 9 only after the color button is pressed; any other color goes to the
		// superclass.
		if (m_id == 9) {
			((PVDateLongPlus) m_targ).setButtonColor(C);
			m_sup.firePropertyChange("", null, null);
		}
		else
			super.doColor(C);
	}


/**
 * Also registers the listener on the calendar customizer, so its changes reach the same listeners.
 */
public void addPropertyChangeListener(PropertyChangeListener listener) {
	super.addPropertyChangeListener(listener);
	if (m_CalCust != null) {
		m_CalCust.addPropertyChangeListener(listener);
	}
}

/**
 * Removes the listener from the calendar customizer as well, matching addPropertyChangeListener.
 */
public void removePropertyChangeListener(PropertyChangeListener listener) {
	super.removePropertyChangeListener(listener);
	if (m_CalCust != null) {
		m_CalCust.removePropertyChangeListener(listener);
	}
}

}
