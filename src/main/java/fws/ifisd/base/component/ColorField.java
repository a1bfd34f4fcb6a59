/*
 * Holds a type name with foreground and background colors, defaulting to white on black. The
 * constructors either copy another field, take the colors directly, or parse them from a string
 * through DPColor.getColor.
 */
package fws.ifisd.base.component;

import java.awt.Color;

public class ColorField {

	private String typeName;
	public Color background = Color.black;
	private Color foreground = Color.white;

public ColorField() {
	super();
}

public ColorField(ColorField oldField) {
	super();
	// A null source gives type name BASE1 with the default colors.
	if(oldField!=null){
		typeName = oldField.getTypeName();
		foreground = oldField.getForeground();
		background = oldField.getBackground();
	}else{
		typeName = "BASE1";
	}
}
public ColorField(String key, Color fg, Color bg) {
	super();
	typeName = key;
	foreground = fg;
	background = bg;
}
public ColorField(String key, String str) {
	super();
	typeName = null;
	// An empty or null key leaves typeName null and the default colors in place.
	if(key==null || key.length()==0
	  ) return;
	Color fg = null;
	Color bg = null;
	if(
	   (str.indexOf("|")<str.length()) &&
	   (str.indexOf("|")!=-1)  
	  ){
			 	 // The text before the first "|" gives the foreground and the text after it gives
			 	 // the background.
			 	 fg = DPColor.getColor(str.substring(0,str.indexOf("|")));
				 bg = DPColor.getColor(str.substring(str.indexOf("|")+1));
		foreground = fg;
		background = bg;  
		typeName =  key;
	}
	else if(str.length()!=0 && 
			(str.indexOf("|")==-1) 
		   ){
		// Without "|", only the foreground is set and the background becomes null. If the color
		// cannot be resolved, nothing changes and typeName stays null.
		fg = DPColor.getColor(str);
		if(fg!=null){
			foreground = fg;
			background = null;
			typeName =   key;
		}
	}
}

public Color getBackground() {
	return background;
}

public Color getForeground() {
	return foreground;
}

public String getTypeName() {
	return typeName;
}

public void setBackground(Color bg) {
	background = bg;
}

public void setForeground(Color fg) {
	foreground = fg;
}
}
