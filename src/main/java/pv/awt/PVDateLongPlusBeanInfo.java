/*
 * Describes PVDateLongPlus as a bean: it names the component and customizer classes, each looked
 * up once by name and cached in a static field, and adds the Plus property names after those of
 * PVDateLong.
 */
package pv.awt;

public class PVDateLongPlusBeanInfo extends PVDateLongBeanInfo {
static Class customizerClass;
static Class plusClass;
public PVDateLongPlusBeanInfo() {
    m_i = 63;
    }
protected Class getCls(boolean customizer) {
    if (customizer) return (customizerClass != null ? customizerClass : (customizerClass = class$("pv.awt.PVDateLongPlusCustomizer")));  

    return (plusClass != null ? plusClass : (plusClass = class$("pv.awt.PVDateLongPlus")));  
    }
protected String getStr(int i) {    
    // Names below index 53 come from PVDateLongBeanInfo unchanged.
    if (i < 53) return super.getStr(i);
    switch (i) {
        case 53:            return "CalendarWidth"; 
        case 54:            return "CalendarHeight"; 
        case 55:            return "ButtonInFront"; 
        case 56:            return "ButtonWidth"; 
        case 57:            return "ButtonColor"; 
        case 58:            return "ButtonBorder";
        case 59:            return "WaitForCalendarDate";
        case 60:            return "CalendarMonths";
        case 61:            return "EditableByCalendar";
        // Any index from 62 upward also gives "Triangle".
        default:            return "Triangle"; 
        }
    }
protected String iconName() {
    return "DatLP"; 
    }
}
