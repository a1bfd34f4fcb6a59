/*
 * Gives bean metadata for the long-date component by adding three property names and an icon name
 * to the date BeanInfo, looking up the component and customizer classes by name once and caching
 * them in static fields.
 */
package pv.awt;

/** BeanInfo for date component extension for long dates */
public class PVDateLongBeanInfo extends PVDateBeanInfo
{
	// implement customizer
	static Class customizerClass;
	protected Class getCls(boolean customizer)
	{
		if (customizer)
		{
			if (customizerClass != null)
				return customizerClass;	
			return customizerClass = PVEditBeanInfo.class$("pv.awt.PVDateLongCustomizer");
		}
		if (dateLongClass != null)
			return dateLongClass;	
		return dateLongClass = PVEditBeanInfo.class$("pv.awt.PVDateLong");
	}
    
    static Class dateLongClass;
    
    public PVDateLongBeanInfo()
    {
    	super();
        // The three indices past 50 match the names getStr adds.
        m_i = 50+3;
    }
 	/** get string prop from index */
	protected String getStr(int ii)
	{
		if (ii < 50)
			return super.getStr(ii);
		switch (ii)
		{
		case 50:
			return "MonthFormat";
		case 51:
			return "ShowDOW";
		case 52:
		// Any index above 52 also yields FreeEntry.
		default:
			return "FreeEntry";
		}
	}
	protected String iconName()
	{
		return "DatL";
	}
}
