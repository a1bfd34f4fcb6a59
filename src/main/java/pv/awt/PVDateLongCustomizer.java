package pv.awt;

/**
 * Customizer Panel for editing {@link PVDateLong}
 * @see PVDateLong
 * @see PVEdit
 */
public class PVDateLongCustomizer extends PVDateCustomizer {
protected void init0() {
    super.init0();
    m_name = "DateLong";
    }
public void setObject(Object e) {
    super.setObject(e);
    PVDateLong x = (PVDateLong) e;
    int j;
    // For i = 1 and 2, j = i / 2 is 0 and 1, so m_K[1] goes at y 51 and m_K[2] at y 84, each with
    // its label 12 pixels above.
    for (int i = 1; i < 3; i++) {
        j = i / 2;
        add(m_K[i]);    
        m_K[i].setBounds(67,51+j*33,60,20);
        add(m_L[i+1]);    
        m_L[i+1].setBounds(67,39+j*33,66,12);
        };
    m_C[5].setState(x.getFreeEntry());
    add(m_C[5]);    
    m_C[5].setBounds(135,106,73,16);

    // Items go in index order, because the select calls below and doAll use the list index as the
    // stored value.
    m_K[1].addItem("MM");
    m_K[1].addItem("MMM");
    m_K[1].addItem("MMMM");
    m_K[1].addItem("MMMM,");
    m_K[1].select(x.getMonthFormat());
    m_K[2].addItem("None");
    m_K[2].addItem("Short Front");
    m_K[2].addItem("Short End");
    m_K[2].addItem("Long Front");
    m_K[2].addItem("Long End");
    m_K[2].select(x.getShowDOW());
    }
/**
 * Callback method, given an event will take appropriate action
 * @see PVCustomizer
 * @param a      Object that'll trigger the action
 * @param b      event code; 100 is handled here and passed on as 1000
 */
public void doAll(Object a, int b) {
    PVDateLong x = (PVDateLong) m_targ;
    // Code 100 is passed on as 1000 only when one of these controls handled it; otherwise it
    // reaches the superclass unchanged.
    if (b == 100) {
        b = 1000;
        if      (a == m_C[5]) x.setFreeEntry(m_C[5].getState());
        else if (a == m_K[1]) x.setMonthFormat(m_K[1].getSelectedIndex());
        else if (a == m_K[2]) x.setShowDOW(m_K[2].getSelectedIndex());
        else    b = 100;
        }
    super.doAll(a,b);
    }
}
