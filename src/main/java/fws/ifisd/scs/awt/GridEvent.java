/*
 * Describes a grid row, or one cell with its text; the row-only constructor leaves the column at 0
 * and the content null.
 */
package fws.ifisd.scs.awt;

public class GridEvent extends java.util.EventObject
{
	private int row;
	private int col;
	private String content;

public GridEvent(Object src, int row)
{
	super(src);
	this.row = row;
}

public GridEvent(Object src, int row, int col, String content) {
	super(src);
	this.row = row;
	this.col = col;
	this.content = content;
}
public int getColumn()
{
	return col;
}
public String getContent()
{
	return content;
}
public int getRow()
{
	return row;
}
}
