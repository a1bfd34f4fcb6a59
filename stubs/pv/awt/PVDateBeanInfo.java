// Stand-in for pv.awt.PVDateBeanInfo of the third-party AWT component library (not available);
// only what the callers in src/main/java use.
package pv.awt;

/**
 * BeanInfo of PVDate: PVEdit's indexes 0-29, then 30-49 for the date (those named below exist on
 * PVDate). getCls stays with the subclasses, PVDate itself being abstract.
 */
public abstract class PVDateBeanInfo extends PVEditBeanInfo
{
    private static final String[] NAMES = { "Date", "Format", "ShowCentury", "LeadingZero",
        "AutoSelectNextField", "InsertEditMode", "EnableArrows" };

    public PVDateBeanInfo()
    {
        m_i = 50;
    }

    protected abstract Class getCls(boolean cust);

    protected String getStr(int i)
    {
        if (i < 30) return super.getStr(i);
        i -= 30;
        return (i < NAMES.length) ? NAMES[i] : null;
    }

    protected String iconName()
    {
        return "Date";
    }
}
