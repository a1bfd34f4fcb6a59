/*
 * Reads named configuration values from an Applet or a PropertiesScreen through getParameter, then
 * turns the raw string into a boolean, color, int, string or URL. When the value is missing or
 * can't be parsed, the caller's default is used. Any other source type makes getParameter return
 * null, so each reader then falls back to its default.
 */
package fws.ifisd.utils;

import fws.ifisd.applet.MainFrame;
import fws.ifisd.base.component.DefaultSchema;
import fws.ifisd.base.component.PropertiesScreen;

import java.applet.Applet;
import java.awt.Color;

public class Parameter {

	public static boolean getParameterBoolean(Object src, String name, boolean defaultValue) {
		String v = getParameter(src, name);

		boolean r = defaultValue;
		if (v == null) {
			return defaultValue;
		}

		// Only these yes and no spellings are recognised, ignoring case. Any other text, such as
		// "maybe", leaves r at defaultValue.
		if (v.equalsIgnoreCase("Y") || v.equalsIgnoreCase("YES") || v.equalsIgnoreCase("T")
				|| v.equalsIgnoreCase("TRUE")) {
			r = true;
		} else if (v.equalsIgnoreCase("N") || v.equalsIgnoreCase("NO") || v.equalsIgnoreCase("F")
				|| v.equalsIgnoreCase("FALSE")) {
			r = false;
		}

		return (r);
	}

	public static Color getParameterColorFG(Object src, String name, Color defaultValue) {
		String v = getParameter(src, name);

		try {
			// Named colors map to fixed schema colors. Any other value is read as "r,g,b", for
			// example "255,128,0". A null value, a non-numeric part or a component outside 0..255
			// throws inside the try, and defaultValue is returned.
			if (v.equalsIgnoreCase("red")) {
				return DefaultSchema.redAdjust_fisbrk;
			} else if (v.equalsIgnoreCase("green")) {
				return DefaultSchema.greenAdjust_fisbrk;
			} else if (v.equalsIgnoreCase("yellow")) {
				return DefaultSchema.yellowAdjust_fisbrk;
			} else if (v.equalsIgnoreCase("cyan")) {
				return DefaultSchema.lightCyan;
			} else if (v.equalsIgnoreCase("orange")) {
				return DefaultSchema.orangeAdjust;
			} else if (v.equalsIgnoreCase("purple")) {
				return DefaultSchema.brightMagenta;
			} else if (v.equalsIgnoreCase("white")) {
				return Color.white;
			} else if (v.equalsIgnoreCase("gray")) {
				return Color.lightGray;
			} else if (v.equalsIgnoreCase("pink")) {
				return Color.pink;
			}

			String[] fg = FieldsList.list(v, ',', 3);
			int fgRed = Integer.parseInt(fg[0]);
			int fgGreen = Integer.parseInt(fg[1]);
			int fgBlue = Integer.parseInt(fg[2]);

			return new Color(fgRed, fgGreen, fgBlue);

		}
		catch (Exception e) {
			return defaultValue;
		}

	}

	public static int getParameterInt(Object src, String name, int defaultValue) {
		String v = getParameter(src, name);

		int r;
		try {
			r = Integer.parseInt(v);
		}
		catch (Exception e) {
			r = defaultValue;
		}

		return (r);
	}

	public static String getParameterString(Object src, String name, String defaultValue) {
		String v = getParameter(src, name);

		return (v == null ? defaultValue : v);
	}

	public static String getParameterURL(Object src, String name, String defaultValue) {
		String v = getParameter(src, name);

		if (v == null || v.length() == 0) {
			return defaultValue;
		}

		// A value longer than 7 characters that contains MainFrame.PROTOCAL is taken as absolute.
		// A value starting with "/" is appended to defaultValue, which gets PROTOCAL put in front
		// unless it already passes the same test. Otherwise an Applet source resolves the value
		// against its code base, and any other source gets null.
		if (v.length() > 7 && v.indexOf(MainFrame.PROTOCAL) != -1) {
			return v;
		} else if (v.substring(0, 1).equals("/")) {
			return (defaultValue.length() > 7 && defaultValue.indexOf(MainFrame.PROTOCAL) != -1 ? ""
					: MainFrame.PROTOCAL)
					+ defaultValue + v;
		} else if (src instanceof Applet) {
			return ((Applet) src).getCodeBase().toString() + "/" + v;
		}

		return null;

	}

	private static String getParameter(Object src, String name) {
		String v = null;

		if (src instanceof Applet) {
			v = ((Applet) src).getParameter(name);
		} else if (src instanceof PropertiesScreen) {
			v = ((PropertiesScreen) src).getParameter(name);
		}

		return (v);
	}
}
