/*
 * Works out where a pixel position falls on an ScsGrid: one area code (header, body, horizontal
 * scrollbar, border, or one of eight regions outside the grid), plus the column, column-gap side,
 * row and cell index when they can be resolved. The coordinate constructor does all the work once,
 * reading geometry from the grid, and the getters only return the stored results. The border inset
 * (getEffectSize), header height, bounds, scrollbar width, column widths and gaps, row height and
 * gap, and first displayed row all take part. A value of -1 for column, row or cell means it could
 * not be resolved.
 */
package fws.ifisd.scs.awt;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.Serializable;

public class PointerLocation implements Serializable {

    /**
     * Area codes use the 100 range, column-gap codes the 200 range and row-gap codes the 300
     * range, so no two groups share a value, and toString turns each code back into a name.
     */
    public static final int AREA_NONE						= 100;
    public static final int AREA_HEADER                     = 101;
    public static final int AREA_BODY                       = 102;
    public static final int AREA_OUT_BOTTOM                 = 103;
    public static final int AREA_OUT_TOP                    = 104;
    public static final int AREA_OUT_RIGHT                  = 105;
    public static final int AREA_OUT_LEFT                   = 106;
    public static final int AREA_OUT_TOP_RIGHT              = 107;
    public static final int AREA_OUT_TOP_LEFT               = 108;
    public static final int AREA_OUT_BOTTOM_RIGHT           = 109;
    public static final int AREA_OUT_BOTTOM_LEFT            = 110;
    public static final int AREA_BORDER 		            = 111;
    public static final int AREA_HORIZONTAL_SCROLLBAR       = 112;	
	
	
    public static final int COLUMN_GAP_NONE     = 200;
    public static final int COLUMN_GAP_LEFT     = 201;
    public static final int COLUMN_GAP_RIGHT    = 202;
	
    public static final int ROW_GAP_NONE        = 300;
    public static final int ROW_GAP_BOTTOM      = 301;
    public static final int ROW_GAP_TOP         = 302;


    /**
     * These stay -1 when the point lies outside every shown column, outside the row click area, or
     * on a row the grid reports as not displayed.
     */
    private int column = -1;
    private int cell = -1;
    private int row = -1;
	
    private int row_gap = ROW_GAP_NONE;
    private int col_gap = COLUMN_GAP_NONE;
	
    private int locx = -1; 
    private int locy = -1;

    /**
     * Kept after construction because isRowClickArea reads the grid geometry again on every call.
     */
    private ScsGrid scsgrid;

    private int area = AREA_NONE;	
	
    /**
     * Assigns locx and locy before anything else because isRowClickArea, called further down,
     * reads those fields rather than the x and y parameters.
     */
    public PointerLocation(ScsGrid scsgrid, int x, int y) {

        this.scsgrid = scsgrid;

        locx = x;
        locy = y;

        // efs is the border inset on every side, and the header starts just below the top inset.
        int hdr = scsgrid.getHeaderHeight();
        int width = scsgrid.getBounds().width;
        int height = scsgrid.getBounds().height;
        int efs = scsgrid.getEffectSize();
        // hsb is the height kept for the horizontal scrollbar at the bottom, and it is zero for
        // one particular getHorizontalBar value.
        int hsb = (scsgrid.getHorizontalBar() == 201) ? 0 : scsgrid.getScrollbarWidth();
		
        //Look for header area.
        //
        if (x >= 0 && x < width && y >= 0 && y <= height) {
			
            // Inside the grid the bands run from top to bottom: the header, then the body down to
            // the scrollbar, then the scrollbar band, and the top and bottom strips left over are
            // border. Example: efs 2, hdr 15, height 140, hsb 0 gives header for y 2 to 16, body
            // for y 17 to 137 and border for y 0, 1 and 138 to 140. With hsb 0 the scrollbar band
            // is empty.
            if (y >= efs && y < efs + hdr) {
                area = AREA_HEADER;
            } else if (y >= (efs + hdr) && y < (height - efs - hsb)) {
                area = AREA_BODY;
            } else if (y >= (height - efs - hsb) && y < (height - efs)) {
                area = AREA_HORIZONTAL_SCROLLBAR;
            } else {
                area = AREA_BORDER;
            }

		 //Look for out of grid area in y-axis and x-axis.
        } else if (y < 0 && x < 0) {
            // Corners are tested before the single-axis cases, so a point above and to the left
            // gives OUT_TOP_LEFT and not OUT_TOP.
            area = AREA_OUT_TOP_LEFT;
		 } else if (y > scsgrid.getBounds().height && x > scsgrid.getBounds().width) {
            area = AREA_OUT_BOTTOM_RIGHT;
        } else if (y < 0 && x > scsgrid.getBounds().width) {
            area = AREA_OUT_TOP_RIGHT;
        } else if (x < 0 && y > scsgrid.getBounds().height) {
            area = AREA_OUT_BOTTOM_LEFT;

        //Look for out of grid area in a single axis.
        } else if (y < 0) {
            area = AREA_OUT_TOP;
        } else if (x < 0) {
            area = AREA_OUT_LEFT;
        } else if (x > scsgrid.getBounds().width) {
            area = AREA_OUT_RIGHT;
        } else if (y > scsgrid.getBounds().height) {
            area = AREA_OUT_BOTTOM;

        //If we still have no area, set to none.
        } else {
            // Only x equal to the grid width, with y between 0 and the height, gets this far: the
            // inside test needs x < width and the outside tests need x > width.
            area = AREA_NONE;
        }
		
        //Get column settings from within the grid area.
        //
        if (y > -1 && y < scsgrid.getBounds().height) {
            // The column lookup uses only x, so it also runs for points left or right of the grid;
            // those points match no column and keep -1.
            setColumnSettings(x);
        }
		
        //Get row setting.
        //
        if (isRowClickArea()) {
            // The pixel offset below the header is divided by the row pitch (height plus gap), and
            // the first displayed row is added to account for scrolling. Example: efs 0, hdr 15,
            // row height 13, gap 1, y 45, first row 0 gives (45 - 15) / 14 = 2, so row 2. Integer
            // division counts the gap pixels under a row as part of that row.
            row = (y - scsgrid.getEffectSize() - scsgrid.getHeaderHeight()) / (scsgrid.getRowHeight() + scsgrid.getRowGap()) +
			   	   scsgrid.getDisplayFirstRow();
        }
		
        //Get cell number that belongs to column and row.
        //
        if (row > -1 && column > -1 && scsgrid.isRowDisplayed(row)) {
            // Cells are numbered row by row: with 7 columns, row 2 and column 3 give cell 17.
            cell = row * scsgrid.getNumberOfColumns() + column;
	    }
    }
	
    /**
     * Builds a location from a known row and cell. Area, column and coordinates keep their
     * defaults, so getArea gives AREA_NONE and getPoint gives (-1, -1).
     */
    public PointerLocation (ScsGrid scsgrid, int row, int cell, int col) {
	
        this.scsgrid = scsgrid;
        this.row = row;
        this.cell = cell;
    }
	
    public PointerLocation(ScsGrid scsgrid, MouseEvent evt) {

        this(scsgrid, evt.getX(), evt.getY());
    }
	
    public PointerLocation(ScsGrid scsgrid, Point p) {

        this(scsgrid, p.x, p.y);
    }


    public int getArea() {
        return area;
    }

    public int getCell() {
        return cell;
    }

    public int getColumn() {
        return column;
    }
	
    public int getColumnGap() {
        return col_gap;
    }
	
    public int getLocX() {
        return locx;
    }

    public int getLocY() {
        return locy;
    }
	
    /**
     * Returns a new Point on each call, so a caller can change it without touching this object.
     */
    public Point getPoint() {
        return (new Point(locx, locy));
    }

    public int getRow() {
        return row;
    }

    public int getRowGap() {
        return row_gap;
    }

    /**
     * A header hit counts as a column click only when x is not in a gap half, and as a resize
     * otherwise; both tests are false outside the header.
     */
    public boolean isColumnClickArea() {
	
        return (getArea() == AREA_HEADER && 
		getColumnGap() == COLUMN_GAP_NONE) ? true : false;
    }

    public boolean isColumnResizeArea() {
		
        return (getArea() == AREA_HEADER && 
		getColumnGap() != COLUMN_GAP_NONE) ? true : false;
    }
	
    /**
     * The strict limits leave out the inset lines themselves and the vertical scrollbar width on
     * the right. The method reads locx and locy, so it returns false for objects built from a row
     * and cell, whose coordinates are -1.
     */
    public boolean isRowClickArea() {

        return (locx > scsgrid.getEffectSize() &&
                locx < scsgrid.getBounds().width - scsgrid.getEffectSize() - 
	    	   		(scsgrid.getVerticalScrollbar() ? scsgrid.getScrollbarWidth() : 0) &&
                locy > scsgrid.getEffectSize() + scsgrid.getHeaderHeight() &&
                locy < scsgrid.getBounds().height - scsgrid.getEffectSize()) ? true : false;
    }

    /**
     * Walks the columns from left to right starting at the inset, giving each shown column its
     * width plus one column gap. Hidden columns take no space but still advance the index, so the
     * result is the column's grid index. A match needs leftx1 < x <= leftx2. Example: efs 0, width
     * 25, gap 2 gives column 0 the range x 1 to 27, and x 27 is past 0 + 25 + 1, so it reports
     * COLUMN_GAP_RIGHT.
     */
    private void setColumnSettings(int x) {
	
        int col = 0;
        int leftx1 = scsgrid.getEffectSize();
        int leftx2 = 0;
		
        for (col = 0; col != scsgrid.getNumberOfColumns(); col++) {
			
            if (scsgrid.getColumn(col).getShowing() == true) {
				
                leftx2 = leftx1 + scsgrid.getColumn(col).getWidth() + scsgrid.getColumnGap();
                
                if (x > leftx1 && x <= leftx2) {
						
                    if (x < (leftx1 + scsgrid.getColumnGap() / 2)) {
                        col_gap = COLUMN_GAP_LEFT;
	    			} else if (x > (leftx1 + scsgrid.getColumn(col).getWidth() + scsgrid.getColumnGap() / 2)) {
                        col_gap = COLUMN_GAP_RIGHT;
	    			}
					
                    break;
                }
				
                leftx1 = leftx2;
            }
        }
		
        // The loop reached the end without a break, which includes a grid with no columns, so no
        // column contains x.
        if (col == scsgrid.getNumberOfColumns()) {
            col = -1;
        }
		
        column = col;
    }
	
    /**
     * A code that is not listed appends nothing after its label.
     */
    public String toString() {
		
        String out = new String();
		
        out = "row: " + row + " col: " + column + " cell: " + cell + " row gap: ";
		
        switch(row_gap) {
			
            case ROW_GAP_NONE       : out += "NONE";
                                      break;
            case ROW_GAP_BOTTOM     : out += "BOTTOM";
                                      break;
            case ROW_GAP_TOP        : out += "TOP";
                                      break;
        }
		
        out += " col gap: ";
		
        switch(col_gap) {
			
            case COLUMN_GAP_NONE    : out += "NONE";
                                      break;
            case COLUMN_GAP_LEFT    : out += "LEFT";
                                      break;
            case COLUMN_GAP_RIGHT   : out += "RIGHT";
                                      break;
        }
		
        out += " area: ";
		
        switch (area) {
			
            case AREA_NONE          : out += "NONE";
                                      break;
            case AREA_HEADER        : out += "HEADER";
                                      break;
            case AREA_BODY          : out += "BODY";
                                      break;
            case AREA_OUT_BOTTOM    : out += "OUT_BOTTOM";
                                      break;
            case AREA_OUT_TOP       : out += "OUT_TOP";
                                      break;
            case AREA_OUT_RIGHT     : out += "OUT_RIGHT";
                                      break;
            case AREA_OUT_LEFT      : out += "OUT_LEFT";
                                      break;
            case AREA_OUT_TOP_RIGHT : out += "OUT_TOP_RIGHT";
                                      break;
            case AREA_OUT_TOP_LEFT  : out += "OUT_TOP_LEFT";
                                      break;
            case AREA_OUT_BOTTOM_RIGHT: out += "OUT_BOTTOM_RIGHT";
                                      break;
            case AREA_OUT_BOTTOM_LEFT: out += "OUT_BOTTOM_LEFT";
                                      break;
			case AREA_BORDER		 : out += "AREA_BORDER";
										break;
			case AREA_HORIZONTAL_SCROLLBAR : out += "AREA_HORIZONTAL_SCROLLBAR";
										break;
        }
		
        return out;
    }
}
