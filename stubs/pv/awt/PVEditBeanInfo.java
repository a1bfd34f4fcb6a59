// Stand-in for pv.awt.PVEditBeanInfo of the third-party AWT component library (not available);
// only what the callers in src/main/java use.
package pv.awt;

/** BeanInfo of PVEdit: property indexes 0-29 (those named below exist on PVEdit). */
public class PVEditBeanInfo extends PVBeanInfo
{
    private static final String[] NAMES = { "Text", "Editable", "BackColor", "BorderStyle", "Shadow",
        "ShadowWidth", "ShadowColor", "CaretRate", "Horizontal3D", "Vertical3D", "Text3DColor",
        "SelectionOnFocus", "SelectionKillByMouse", "Font", "Foreground", "Background", "Enabled",
        "Name", "Bounds" };
    static Class editClass, customizerClass;

    public PVEditBeanInfo()
    {
        m_i = 30;
    }

    protected Class getCls(boolean cust)
    {
        if (cust)
            return (customizerClass != null) ? customizerClass : (customizerClass = class$("pv.awt.PVEditCustomizer"));
        return (editClass != null) ? editClass : (editClass = class$("pv.awt.PVEdit"));
    }

    protected String getStr(int i)
    {
        return (i >= 0 && i < NAMES.length) ? NAMES[i] : null;
    }

    protected String iconName()
    {
        return "Edit";
    }
}
