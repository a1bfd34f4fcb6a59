/*
 * Carries either a move from an old to a new row and column, or a value change at one cell with
 * its old and new text. Fields the chosen constructor does not set stay at -1 or null.
 */
package fws.ifisd.scs.awt;

public class CellEvent extends java.util.EventObject{
	private int	oldrow		=	-1;
	private int	oldcol		=	-1;
	private	int	newrow		=	-1;
	private int	newcol		=	-1;
	private String oldvalue	=	null;
	private String newvalue	=	null;
public CellEvent(Object src, int oldrow, int oldcol, int newrow, int newcol) {
	super(src);
	this.oldrow = oldrow;
	this.oldcol = oldcol;
	this.newrow = newrow;
	this.newcol = newcol;
}
/**
 * The changed cell's row and column are stored as the new position; the old position stays -1.
 */
public CellEvent(Object src, int row, int col, String oldvalue, String newvalue) {
	super(src);
	this.newrow = row;
	this.newcol = col;
	this.oldvalue = oldvalue;
	this.newvalue = newvalue;
}
public int	getNewColumn() {
	return newcol;
}
public int getNewRow() {
	return newrow;
}
public String getNewValue() {
	return newvalue;
}
public int getOldColumn() {
	return oldcol;
}
public int getOldRow() {
	return oldrow;
}
public String getOldValue() {
	return oldvalue;
}
}
