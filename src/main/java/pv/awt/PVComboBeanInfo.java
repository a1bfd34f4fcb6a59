/*
 * Describes the PVCombo bean to JavaBeans tools: 31 bound properties, color icons at two sizes,
 * and a descriptor that pairs the bean with its customizer class. Both classes are loaded by name
 * on first use and kept in static fields for later calls.
 */
package pv.awt;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class PVComboBeanInfo extends SimpleBeanInfo
{
	/**
	 * Filled on first use by getPropertyDescriptors or getBeanDescriptor; a class that cannot be
	 * found surfaces as NoClassDefFoundError from loadClass.
	 */
	static Class pvComboClass, pvComboCustomizerClass;
	
	public PropertyDescriptor[] getPropertyDescriptors()
	{
	   PropertyDescriptor[] result = null;
	   String methodName, propName;
	   try {
			result = new PropertyDescriptor[31];
			// Indexes 0 through 29 get names from the switch and index 30 falls to the default,
			// giving 31 descriptors.
			for(int i = -1; ++i < 31; )
			{
	            switch(i)
	            {
	                case 0:  methodName = "Background"; break;
	                case 1:  methodName = "Foreground"; break;
	                case 2:  methodName = "Style"; break;
	                case 3:  methodName = "ListBackground"; break;
	                case 4:  methodName = "ListForeground"; break;
	                case 5:  methodName = "ListSelectionBackground"; break;
	                case 6:  methodName = "ListSelectionForeground"; break;
	                case 7:  methodName = "ListFont"; break;
	                case 8:  methodName = "ListBorder"; break;
	                case 9:  methodName = "Case"; break;
	                case 10: methodName = "Sorted"; break;
	                case 11: methodName = "EditType"; break;
	                case 12: methodName = "ScrollbarWidth"; break;
	                case 13: methodName = "HighlightedIndex"; break;
	                case 14: methodName = "SelectedIndex"; break;
	                case 15: methodName = "ColumnCount"; break;
	                case 16: methodName = "MaxRowCount"; break;
	                case 17: methodName = "AutoRowCount"; break;
	                case 18: methodName = "AutoAdd"; break;
	                case 19: methodName = "UniqueStrings"; break;
	                case 20: methodName = "Text"; break;
	                case 21: methodName = "Font"; break;
	                case 22: methodName = "Name"; break;
	                case 23: methodName = "TopIndex"; break;
	                case 24: methodName = "ShowList"; break;
	                case 25: methodName = "Enabled"; break;
	                case 26: methodName = "OpenByArrow"; break;
	                case 27: methodName = "SelectByArrow"; break;
	                case 28: methodName = "ScrollLinedToButton"; break;
	                case 29: methodName = "EventMask"; break;
	                default: methodName = "Bounds"; break;
	            }
	            propName = methodName;
	            // The two-argument PropertyDescriptor looks for getX or isX and setX accessors on
	            // PVCombo; a missing accessor throws IntrospectionException, which is rethrown
	            // below as an Error carrying its message.
	            result[i] = new PropertyDescriptor(propName, pvComboClass!=null?pvComboClass:(pvComboClass=loadClass("pv.awt.PVCombo")));
	            // Marking each property bound tells builder tools to expect property change events
	            // for it.
	            result[i].setBound(true);
	        }
	    } catch(IntrospectionException ex) {
	        throw new Error(ex.toString());
	    }
    return result;
	}
	public Image getIcon(int iconKind)
	{
		// Monochrome icon kinds get null.
		if(iconKind != BeanInfo.ICON_COLOR_16x16 && iconKind != BeanInfo.ICON_COLOR_32x32)
	    	  return null;
		String iconName = "Combo16.gif";
		if(iconKind == BeanInfo.ICON_COLOR_32x32) iconName = "Combo32.gif";
		// SimpleBeanInfo.loadImage resolves the name as a resource next to this class and yields
		// null when it is absent.
		return loadImage(iconName);
	}
	public BeanDescriptor getBeanDescriptor()
	{
		return new BeanDescriptor(pvComboClass!=null?pvComboClass:(pvComboClass=loadClass("pv.awt.PVCombo")),pvComboCustomizerClass!=null?pvComboCustomizerClass:(pvComboCustomizerClass=loadClass("pv.awt.PVComboCustomizer")));
	}
	static Class loadClass (String s)
	{
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
