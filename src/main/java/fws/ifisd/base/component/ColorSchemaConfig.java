/*
 * Builds one shared table of named foreground colors for trade price sides and order sessions,
 * looking each one up in the screen properties mapped under the IFISDCOLOR name and passing a
 * built-in default color. getSelf creates the single instance lazily; the constructor fills
 * hashColor once, and callers then read or replace that table through the getter and setter.
 */
package fws.ifisd.base.component;

import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.util.Hashtable;

public class ColorSchemaConfig {
	private static ColorSchemaConfig gSelf;
	public static final	String		_COLORFILENAME							= "IFISDCOLOR";
	
	public final static String PRICE_NONSIDE_COLOR = "PRICE_NONSIDE_COLOR";
	public final static String PRICE_BUY_COLOR = "PRICE_BUY_COLOR";
	public final static String PRICE_SELL_COLOR = "PRICE_SELL_COLOR";
	public final static String PRICE_BLOCKTRADE_COLOR = "PRICE_BLOCKTRADE_COLOR";
	public final static String PRICE_PRIOR_COLOR = "PRICE_PRIOR_COLOR";
	
	public final static String ORD_MORNING_COLOR = "ORD_MORNING_COLOR";
	public final static String ORD_AFTERNOON_COLOR = "ORD_AFTERNOON_COLOR";
	public final static String ORD_NIGHT_COLOR = "ORD_NIGHT_COLOR";
	public final static String ORD_LASTNIGHT_COLOR = "ORD_LASTNIGHT_COLOR";
	
	private Hashtable hashColor = new Hashtable();

	public ColorSchemaConfig() {
		super();
		// This one properties object feeds all nine lookups below; each entry is keyed by the same
		// constant it passes as the ColorField name and the property name, with null as the
		// ColorField's last argument.
		PropertiesScreen pScr = MappingScreen.getPropertiesScreen(_COLORFILENAME);
		hashColor.put(PRICE_NONSIDE_COLOR, new ColorField(PRICE_NONSIDE_COLOR,Parameter.getParameterColorFG(pScr, PRICE_NONSIDE_COLOR, DefaultSchema.orangeAdjust),null));
		hashColor.put(PRICE_BUY_COLOR, new ColorField(PRICE_BUY_COLOR,Parameter.getParameterColorFG(pScr, PRICE_BUY_COLOR, DefaultSchema.lightCyan),null));
		hashColor.put(PRICE_SELL_COLOR, new ColorField(PRICE_SELL_COLOR,Parameter.getParameterColorFG(pScr, PRICE_SELL_COLOR, DefaultSchema.brightMagenta),null));
		hashColor.put(PRICE_BLOCKTRADE_COLOR, new ColorField(PRICE_BLOCKTRADE_COLOR,Parameter.getParameterColorFG(pScr, PRICE_BLOCKTRADE_COLOR, DefaultSchema.yellowAdjust_fisbrk),null));
		hashColor.put(PRICE_PRIOR_COLOR, new ColorField(PRICE_PRIOR_COLOR,Parameter.getParameterColorFG(pScr, PRICE_PRIOR_COLOR, Color.lightGray),null));
		
		hashColor.put(ORD_MORNING_COLOR, new ColorField(ORD_MORNING_COLOR,Parameter.getParameterColorFG(pScr, ORD_MORNING_COLOR, Color.white),null));
		hashColor.put(ORD_AFTERNOON_COLOR, new ColorField(ORD_AFTERNOON_COLOR,Parameter.getParameterColorFG(pScr, ORD_AFTERNOON_COLOR, DefaultSchema.yellowAdjust_fisbrk),null));
		hashColor.put(ORD_NIGHT_COLOR, new ColorField(ORD_NIGHT_COLOR,Parameter.getParameterColorFG(pScr, ORD_NIGHT_COLOR, DefaultSchema.lightPurple),null));
		hashColor.put(ORD_LASTNIGHT_COLOR, new ColorField(ORD_LASTNIGHT_COLOR,Parameter.getParameterColorFG(pScr, ORD_LASTNIGHT_COLOR, Color.orange),null));
		
		
	}
	
	/**
	 * Synchronized so two threads making the first call cannot both build an instance; every later
	 * call returns the same object.
	 */
	public static synchronized ColorSchemaConfig getSelf() {
		if (gSelf == null) {
			gSelf = new ColorSchemaConfig();
		}
		return gSelf;
	}
	/**
	 * @return the hashColor
	 */
	public Hashtable getHashColor() {
		// Returns the live table rather than a copy, so a caller's changes are seen by every other
		// user of the singleton.
		return hashColor;
	}
	/**
	 * @param hashColor the hashColor to set
	 */
	public void setHashColor(Hashtable hashColor) {
		// Replaces the whole table, so entries built in the constructor are gone unless the new
		// table holds them.
		this.hashColor = hashColor;
	}
	
	

	

}
