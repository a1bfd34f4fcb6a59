// Stand-in for the BeanInfo base of the third-party AWT component library (not available);
// only what the BeanInfo classes in src/main/java/pv use.
package pv.awt;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ArrayList;

/**
 * BeanInfo built from three overridables: getCls (bean class, or customizer class), getStr
 * (property name by index, m_i names in all) and iconName (icon file name without size and
 * ".gif"). Indexes a page does not name (getStr null) are left out.
 */
public abstract class PVBeanInfo extends SimpleBeanInfo
{
    /** Number of property indexes. */
    protected int m_i;

    protected abstract Class getCls(boolean customizer);

    protected String getStr(int i)
    {
        return null;
    }

    protected String iconName()
    {
        return null;
    }

    /** Loads a class by name; a missing one is an error, as for compiled class literals. */
    static Class class$(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public PropertyDescriptor[] getPropertyDescriptors()
    {
        ArrayList list = new ArrayList();
        try
        {
            for (int i = 0; i < m_i; i++)
            {
                String s = getStr(i);
                if (s == null) continue;
                PropertyDescriptor p = new PropertyDescriptor(s, getCls(false));
                p.setBound(true);
                list.add(p);
            }
        }
        catch (IntrospectionException e)
        {
            throw new Error(e.toString());
        }
        return (PropertyDescriptor[]) list.toArray(new PropertyDescriptor[list.size()]);
    }

    public BeanDescriptor getBeanDescriptor()
    {
        return new BeanDescriptor(getCls(false), getCls(true));
    }

    public Image getIcon(int kind)
    {
        if (iconName() == null) return null;
        if (kind == BeanInfo.ICON_COLOR_16x16) return loadImage(iconName() + "16.gif");
        if (kind == BeanInfo.ICON_COLOR_32x32) return loadImage(iconName() + "32.gif");
        return null;
    }
}
