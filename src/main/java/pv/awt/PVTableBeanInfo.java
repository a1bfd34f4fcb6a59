/*
 * Describes the table bean to builder tools through two color icons, a fixed list of 41 bound
 * properties on pv.awt.PVTable, and a bean descriptor that pairs PVTable with PVTableCustomizer.
 * Both descriptor methods share the lazily filled pvTableClass cache and resolve classes by name
 * through loadClass. After the first successful lookup, later calls reuse the cached class.
 */
package pv.awt;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class PVTableBeanInfo extends SimpleBeanInfo
{
	/**
	 * Only the 16x16 and 32x32 color kinds get an image, loaded by SimpleBeanInfo.loadImage as
	 * resources next to this class; every other kind, monochrome included, yields null.
	 */
	public Image getIcon (int iconKind)
	{
		if (iconKind == BeanInfo.ICON_COLOR_16x16)
			return loadImage ("Tbl16.gif");
		if (iconKind == BeanInfo.ICON_COLOR_32x32)
			return loadImage ("Tbl32.gif");
		return null;
	}

    /**
     * Cached PVTable class shared with getBeanDescriptor; it stays null until one of them first
     * needs it.
     */
    static Class pvTableClass;
    public PropertyDescriptor[] getPropertyDescriptors ()
	{
		try
		{
			// The array size and the loop bound must both stay 41 to match the switch. Indices 0
			// to 39 are named explicitly and index 40 falls to default, giving "Bounds", so a new
			// property needs both numbers raised and a case added before default.
			PropertyDescriptor[] result = new PropertyDescriptor[41];

			String name = null;
			for(int i = 0; i < 41; i++) 
			{
				switch (i) 
				{
					case 0:
						name = "Background";
						break;
					case 1:
						name = "Foreground";
						break;
					case 2:
						name = "BorderColor";
						break;
					case 3:
						name = "Font";
						break;
					case 4:
						name = "ColumnResizing";
						break;
					case 5:
						name = "RowResizing";
						break;
					case 6:
						name = "ColumnSelection";
						break;
					case 7:
						name = "HorzGridLines";
						break;
					case 8:
						name = "RowSelection";
						break;
					case 9:
						name = "SelectionMode";
						break;
					case 10:
						name = "VertGridLines";
						break;
					case 11:
						name = "GridLine3DStyle";
						break;
					case 12:
						name = "RowLabelWidth";
						break;
					case 13:
						name = "ColumnHeaderHeight";
						break;
					case 14:
						name = "RowLabelFont";
						break;
					case 15:
						name = "ColumnHeaderFont";
						break;
					case 16:
						name = "Editable";
						break;
					case 17:
						name = "BorderStyle";
						break;
					case 18:
						name = "Shadow";
						break;
					case 19:
						name = "ShadowWidth";
						break;
					case 20:
						name = "ShadowColor";
						break;
					case 21:
						name = "SelectionForeground";
						break;
					case 22:
						name = "SelectionBackground";
						break;
					case 23:
						name = "CurrentCellColor";
						break;
					case 24:
						name = "BackColor";
						break;
					case 25:
						name = "WidthOf3D";
						break;
					case 26:
						name = "Text3D";
						break;
					case 27:
						name = "CellRangeSelection";
						break;
					case 28:
						name = "CurrentCellBorder";
						break;
					case 29:
						name = "RowsHeight";
						break;
					case 30:
						name = "CellIncrement";
						break;
					case 31:
						name = "LargeCurrentCell";
						break;
					case 32:
						name = "EnableInsertKey";
						break;
					case 33:
						name = "EnableDeleteKey";
						break;
					case 34:
						name = "EnableRightMouse";
						break;
					case 35:
						name = "ClipboardStyle";
						break;
					case 36:
						name = "TableColor";
						break;
					case 37:
						name = "Label";
						break;
					case 38:
						name = "SharpButtons";
						break;
					case 39:
						name = "CurrentCellForeground";
						break;
					default:
						name = "Bounds";
						break;
				}
				// PropertyDescriptor derives accessor names from the property name, so "Font"
				// needs getFont and setFont on PVTable. If a pair is absent, it throws
				// IntrospectionException.
				result[i] = new PropertyDescriptor (name, 
						(pvTableClass != null) ? pvTableClass : (pvTableClass = loadClass("pv.awt.PVTable")));
				// Every property is declared bound, so PVTable's setters are expected to fire
				// property change events.
				result[i].setBound (true);
			}
			return result;
		}
		catch (IntrospectionException e)
		{
			// Rethrown as an unchecked Error because the overridden method cannot declare the
			// checked exception; one bad name fails the whole list.
			throw new Error (e.toString ());
		}
	}
    
    /**
     * Cached customizer class, filled on the first getBeanDescriptor call.
     */
    static Class pvTableCustomizerClass;
    public BeanDescriptor getBeanDescriptor ()
	{
		return new BeanDescriptor (
				(pvTableClass != null) 
					? pvTableClass : (pvTableClass = loadClass("pv.awt.PVTable")), 
				(pvTableCustomizerClass != null) 
					? pvTableCustomizerClass 
					: (pvTableCustomizerClass = loadClass("pv.awt.PVTableCustomizer")));
	}
	
    /**
     * Converts a missing class into the unchecked NoClassDefFoundError, so the ternary caching
     * expressions need no try blocks.
     */
    static Class loadClass(String name)
    {
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException ex)
		{
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
