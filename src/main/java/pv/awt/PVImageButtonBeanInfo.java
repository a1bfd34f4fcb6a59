/*
 * Supplies bean metadata for the image button by extending the button's BeanInfo. It returns the
 * customizer or bean class, caching each lookup in a static field, and adds four image-button
 * property names after the parent's.
 */
package pv.awt;

/**
 * The JavaBeans compliant BeanInfo class for <a href=PVImageButton.html>PVImageButton</a>.
 * @see PVImageButton
 * @see PVBeanInfo
 */
public class PVImageButtonBeanInfo extends PVButtonBeanInfo {
    static Class customizerClass;
    static Class imageButtonClass;

    public PVImageButtonBeanInfo() {
        m_i = 41;
    }

    protected Class getCls(boolean cust) {
        if(cust) {
            if(customizerClass != null)
                return customizerClass;
            return customizerClass = class$("pv.awt.PVImageButtonCustomizer");
        }
        if(imageButtonClass!= null)
            return imageButtonClass;
        return imageButtonClass = class$("pv.awt.PVImageButton");
    }

    protected String getStr(int i) {
        // Indices below 37 go to the parent, 37 to 39 get named properties, and any other index,
        // such as 40, yields ImageEdge.
        if(i < 37) return super.getStr(i);
        switch(i) {
        case 37: return "ImageAlignment";
        case 38: return "Triangle";
        case 39: return "CheckBox";
        }
        return "ImageEdge";
    }

    protected String iconName() {
        return "ImButt";
    }
}
