/*
 * Holds one grid column's display settings and notifies the parent grid, once attached, when a
 * public setter changes one. Width, width type and visibility changes make the grid recompute its
 * width and then refresh. Heading, alignment and wrap changes only refresh, and freeze and edit
 * component changes go to their own grid calls. Package-private setters for hidden, partial,
 * showing and preferred width change state without telling the grid.
 */
package fws.ifisd.scs.awt;

public class Column implements java.io.Serializable {
	/**
	 * Alignment codes; TOP and BOTTOM reuse the LEFT and RIGHT values, so vertical alignment uses
	 * the same 0 to 2 range.
	 */
	public static final int LEFT  = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;
	public static final int BOTTOM = RIGHT;
	public static final int TOP = LEFT;
	/**
	 * Data type codes for setDataType. Their numbers overlap the alignment and width type codes,
	 * so a value means only what the setter it is passed to reads.
	 */
	public static final int NONE = 0;
	public static final int TEXT = 1;
	public static final int TEXT_U = 2;
	public static final int VOLUME = 3;
	public static final int PRICE = 4;
	public static final int SIDE = 5;
	public static final int CONDITION = 6;
	public static final int TTF = 7;
	public static final int ORDERTYPE = 8;
	public static final int SUBBRK = 9;
	public static final int PASSWD = 10;
	/**
	 * Width type codes; a new column starts as VARIABLEWIDTH.
	 */
	public static final int FIXEDWIDTH = 0;
	public static final int VARIABLEWIDTH = 1;

	private	int 			width = 35;
	private int				preferredwidth = 35;
	private int				widthtype = VARIABLEWIDTH;
	private String			hdrtext = "";
	private	boolean			visible = true;
	/**
	 * Both alignments start at 1, which is CENTER.
	 */
	private	int				halign = 1;
	private	int				valign = 1;
	private boolean			wrap = false;
	private ScsGComponent	editc;
	private boolean			showing = false;
	private boolean			freeze = false;
	private boolean			hidden = false;
	private boolean			partial = false;
	private	ScsGrid			parent = null;
	private int				dataType = Column.NONE;
	/**
	 * Static, so one setting covers every column.
	 */
	private static boolean	selectable = false;
public int getDataType() {
	return dataType;
}
public ScsGComponent getEditComponent() {
	return editc;
}
public boolean getFreeze() {
	return freeze;
}
public String getHeading() {		
	return hdrtext;
}
boolean getHidden() {
	return hidden;
}
public int getHorizontalAlign() {		
	return halign;
}
ScsGrid getParent() {
	return parent;
}
boolean getPartial() {
	return partial;
}
public int getPreferredWidth() {
	return preferredwidth;
}
boolean getShowing() {
	return showing;
}
public int getVerticalAlign() {		
	return valign;
}
public boolean getVisible() {		
	return visible;
}
public int getWidth() {		
	return width;
}
public int getWidthType() {
	return widthtype;
}
public boolean getWrap() {
	return wrap;
}
public static boolean isSelectable() {
	return selectable;
}
public void setDataType(int newDataType) {
	dataType = newDataType;
}
public void setEditComponent(ScsGComponent ec) {
	// Only a different component is stored and passed to the grid; setting the same one again does
	// nothing.
	if ( editc != ec) {
		editc = ec;
		if ( parent != null )
			parent.setColumnEditComponent(ec);
	}
}
public void setFreeze(boolean f) {
	if ( freeze != f) {
		freeze = f;
		if ( parent != null )
			parent.updateFreeze();
	}
}
public void setHeading(String hdr) {
	// Compares references, so a different String with equal text still counts as a change and
	// refreshes the grid.
	if ( hdrtext != hdr) {
		hdrtext = hdr;
		if ( parent != null)
			parent.refresh();
	}
}
void setHidden(boolean hidden) {
	this.hidden = hidden;
}
public void setHorizontalAlign(int ha) {
	if ( halign != ha) {
		halign = ha;
		if ( parent != null)
			parent.refresh();
	}
}
void setParent(ScsGrid grid) {
	parent = grid;
}
void setPartial(boolean partial) {
	this.partial = partial;
}
void setPreferredWidth(int pf) {
	preferredwidth = pf;
}
public static void setSelectable(boolean newSelectable) {
	selectable = newSelectable;
}
void setShowing(boolean showing) 
{
	this.showing = showing;
	// Marking the column as not showing also clears its partial flag.
	if ( showing == false )
		setPartial(false);
}
public void setVerticalAlign(int va) {
	if ( valign != va) {
		valign = va;
		if ( parent != null)
			parent.refresh();
	}
}
/**
 * The grid width is recomputed before the refresh.
 */
public void setVisible(boolean v) {
	if ( visible != v) {
		visible = v;
		if ( parent != null) {
			parent.setGridWidth();
			parent.refresh();
		}
	}
}
public void setWidth(int width) {
	setWidth(width,true);
}
/**
 * With spw false only the current width changes. Starting from 35, setWidth(50, false) leaves the
 * preferred width at 35 and does not tell the grid. setWidth(50) sets both to 50 and makes the
 * grid recompute its width and refresh.
 */
void setWidth(int w,boolean spw) {
	if ( width != w ) {
		width = w;
		if ( spw ) {
			preferredwidth = w;
			if ( parent != null) {
				parent.setGridWidth();
				parent.refresh();
			}
		}
	}
}
public void setWidthType(int wt) {
	// An unchanged type returns early, with no grid work.
	if ( wt == widthtype ) 
		return;
	
	widthtype = wt;
	if ( parent != null) {
		parent.setGridWidth();
		parent.refresh();
	}
}
public void setWrap(boolean w) {
	if ( wrap != w )
	{
		wrap = w;
		if ( parent != null)
			parent.refresh();
	}
}
}
