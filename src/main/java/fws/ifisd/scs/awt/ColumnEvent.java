/*
 * Names one selected column by index; the field starts at -1, but the constructor always sets it.
 */
package fws.ifisd.scs.awt;

public class ColumnEvent extends java.util.EventObject{
	private int col = -1;
public ColumnEvent(Object src, int column) {
	super(src);
	col = column;
}
public int getColumn() {
	return col;
}
}
