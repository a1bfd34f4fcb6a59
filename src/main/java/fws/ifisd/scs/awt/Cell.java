/*
 * Holds the state of one grid cell: its text, colours, edit permission, an image with a stretch
 * setting, an attached object and the point where it was last drawn. The copy constructor gives
 * the new cell its own text and colour objects but shares the image and attached object with the
 * source.
 */
package fws.ifisd.scs.awt;

import java.awt.Color;
import java.awt.Image;
import java.awt.Point;

class Cell {
	private	String		txt;
	/**
	 * Starts at 1; the copy constructor carries it over unchanged.
	 */
	private int			imgstreach = 1;
	private	Color		bcolor;
	private Color		fcolor;
	private	boolean		allowedit = true;
	private Point		xypoint = null;		// Cell location on draw
	private Image		img;
	private Object		obj;
Cell() {
	super();
}
Cell(Cell oCell) {
	this();
	
	// A null source leaves the defaults: no text, stretch 1, editing allowed.
	if ( oCell == null )
		return;
	
	if ( oCell.getCellText() != null )
		txt = new String ( oCell.getCellText() );
	else
		txt = null;

	imgstreach = oCell.getImageStreach();
	
	// Colours are rebuilt from red, green and blue only, so a translucent source colour becomes
	// fully opaque in the copy.
	if ( oCell.getBackColor() != null )
		bcolor = new java.awt.Color ( 	oCell.getBackColor().getRed(),
								oCell.getBackColor().getGreen(),
								oCell.getBackColor().getBlue() );
	else
		bcolor = null;
		
	if ( oCell.getForeColor() != null )
		fcolor = new java.awt.Color ( 	oCell.getForeColor().getRed(),
								oCell.getForeColor().getGreen(),
								oCell.getForeColor().getBlue() );
	else
		fcolor = null;
		
	allowedit = oCell.getAllowEdit();
	// The copy starts with no draw position, even when the source has one.
	xypoint = null;
	// The image and object references are shared with the source, not duplicated.
	img = oCell.getImage();
	obj = oCell.getObject();

}
Cell(String txt) {
	this();
	this.txt = txt;
}
boolean getAllowEdit() {
	return allowedit;
}
Color getBackColor() {
	return bcolor;
}
String getCellText() {
	return txt;
}
Color getForeColor() {
	return fcolor;
}
Image getImage() {
	return img;
}
int getImageStreach() {
	return imgstreach;
}
Object getObject() {
	return obj;
}
Point getXYPoint() {
	return xypoint;
}
void setAllowEdit ( boolean ae ) {
	allowedit = ae;
}
void setBackColor ( Color bcolor ) {
	this.bcolor = bcolor;
}
/**
 * @param txt java.lang.String
 */
void setCellText(String txt) {
	this.txt = txt;
}
/**
 * @param fcolor java.awt.Color
 */
void setForeColor ( Color fcolor ) {
	this.fcolor = fcolor;
}
void setImage(Image img) {
	this.img = img;
}
void setImageStreach(int imgstreach) {
	this.imgstreach = imgstreach;
}
void setObject(Object obj) {
	this.obj = obj;
}
void setXYPoint(int x, int y) {
	// Reuses the existing Point, so a Point returned earlier by getXYPoint sees the new
	// coordinates.
	if ( xypoint == null)
		xypoint = new Point(x,y);
	else {
		xypoint.x = x;
		xypoint.y = y;
	}
}
}
