// Stand-in for pv.awt.PVButtonBeanInfo of the third-party AWT component library (not available);
// only what the callers in src/main/java use.
package pv.awt;

/** BeanInfo of PVButton: property indexes 0-36 (those named below exist on PVButton). */
public class PVButtonBeanInfo extends PVBeanInfo
{
    private static final String[] NAMES = { "Text", "TextPressed", "TextAlignment", "BorderStyle",
        "BackColor", "Vertical3D", "Horizontal3D", "Text3DColor", "Toggle", "Pressed", "Enabled",
        "Font", "Foreground", "Background", "Name", "Bounds" };
    static Class buttonClass, customizerClass;

    public PVButtonBeanInfo()
    {
        m_i = 37;
    }

    protected Class getCls(boolean cust)
    {
        if (cust)
            return (customizerClass != null) ? customizerClass : (customizerClass = class$("pv.awt.PVButtonCustomizer"));
        return (buttonClass != null) ? buttonClass : (buttonClass = class$("pv.awt.PVButton"));
    }

    protected String getStr(int i)
    {
        return (i >= 0 && i < NAMES.length) ? NAMES[i] : null;
    }

    protected String iconName()
    {
        return "Butt";
    }
}
