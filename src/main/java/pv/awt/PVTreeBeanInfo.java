/*
 * Describes pv.awt.PVTree to JavaBeans introspection: which properties a builder tool may edit,
 * which icons to show and which customizer panel to open. The descriptor methods resolve the
 * PVTree and PVTreeCustomizer classes by name on first use and keep them in two static fields, so
 * later calls reuse the same Class objects.
 */
package pv.awt;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class PVTreeBeanInfo extends SimpleBeanInfo {
	
    /**
     * Builds 36 descriptors by mapping each loop index to a property name, with index 35 falling
     * to the default case as Bounds. Any name that PVTree lacks matching getter and setter methods
     * for makes the constructor throw IntrospectionException, which is rethrown as an Error so
     * that introspection fails loudly.
     */
    public PropertyDescriptor[] getPropertyDescriptors() 
	{
		try {
			PropertyDescriptor r[] = new PropertyDescriptor[36];
			String s;
	
			for(int i=0; i<36; i++) {
				switch(i) {
					case 0: s = "Background" ;break;
					case 1: s = "Foreground" ;break;
					case 2: s = "LineColor" ;break;
					case 3: s = "SelectedTextColor" ;break;
					case 4: s = "SelectedBackColor" ;break;
					case 5: s = "BorderColor" ;break;
					case 6: s = "Font" ;break;
					case 7: s = "BorderStyle" ;break;
					case 8: s = "DefaultImages" ;break;
					case 9: s = "Lines" ;break;
					case 10: s = "Images" ;break;
					case 11: s = "Buttons" ;break;
					case 12: s = "Indentation" ;break;
					case 13: s = "Sorted" ;break;
					case 14: s = "LinesAtRoot" ;break;
					case 15: s = "NodeEditing" ;break;
					case 16: s = "CaseSensitive" ;break;
					case 17: s = "HeightOfNodes" ;break;
					case 18: s = "BranchFont" ;break;
					case 19: s = "ImageWidth" ;break;
					case 20: s = "ImageHeight" ;break;
					case 21: s = "ImageColor" ;break;
					case 22: s = "LeafStyle" ;break;
					case 23: s = "SelectedBackNoFocusColor" ;break;
					case 24: s = "Shadow" ;break;
					case 25: s = "ShadowWidth" ;break;
					case 26: s = "ShadowColor" ;break;
					case 27: s = "HideSelection" ;break;
					case 28: s = "EnableInsertKey" ;break;
					case 29: s = "EnableDeleteKey" ;break;
					case 30: s = "EnableEnterKey" ;break;
					case 31: s = "EnableSpaceKey" ;break;
					case 32: s = "EnableAutoEdit" ;break;
					case 33: s = "EnableUnselect" ;break;
					case 34: s = "EnableRightMouse" ;break;
					default: s = "Bounds" ;break;
				}
				
				// The conditional reuses the cached class after the first lookup, so Class.forName
				// runs at most once per cache fill.
				r[i] = new PropertyDescriptor(s, (pvTreeClass!=null ? pvTreeClass : (pvTreeClass=classForName("pv.awt.PVTree"))));
				// Marks each property as bound, telling tools that changing it fires a
				// PropertyChangeEvent.
				r[i].setBound(true);
			}
		return r;
		} catch (IntrospectionException e) { throw new Error(e.toString()); }
	}
    
    
    /**
     * Only the 16x16 and 32x32 colour kinds get an image, loaded from a resource beside this
     * class; mono kinds get null.
     */
    public Image getIcon(int kind)
	{
        if (kind == BeanInfo.ICON_COLOR_16x16) {
            return loadImage("Tree16.gif");
        }
        else if (kind == BeanInfo.ICON_COLOR_32x32) {
            return loadImage("Tree32.gif");
        }
		else
			return null;
	}
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked error so the lookup can sit
     * inside the conditional expressions above.
     */
    static Class classForName(String name)	{
		try { return Class.forName(name); }
			catch(ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); }
	};
	
	public BeanDescriptor getBeanDescriptor()
	{
		// Pairs the bean class with its customizer, so tools open PVTreeCustomizer instead of a
		// generic property sheet.
		return new BeanDescriptor(pvTreeClass!=null ? pvTreeClass :(pvTreeClass=classForName("pv.awt.PVTree")),pvTreeCustomizerClass!=null ? pvTreeCustomizerClass : (pvTreeCustomizerClass=classForName("pv.awt.PVTreeCustomizer")));	};
	
	/**
	 * Both caches start null and are filled lazily by the methods above.
	 */
	static Class pvTreeClass;
	static Class pvTreeCustomizerClass;
}
