package fws.ifisd.scs.awt;

import java.awt.Color;
import java.awt.Font;

/**
 * A component that displays a scrollable list box.
 * The list box displays a one column, five row, scrollable list box.
 */

public class ScsDropList extends ScsGrid
  {
  /**
   * List type codes accepted by setListType; any other value clears the grid and leaves it empty.
   */
  public final static int CUSTOM = 0;
  public final static int MONTH_LONG = 1;
  public final static int DAYOFWEEK_LONG = 2;

  private int listtype;

  /**
   * Default constructor.
   */
  public ScsDropList() {
    super();

    setNumberOfRows(5);
    setShowHeader(false);
    setRowHeight(14);
    setRowGap(1);
    setColumnGap(10);
    setRowSelectFont(new Font("Times New Roman", Font.BOLD, 12));
    setGridTextFont(new Font("Times New Roman", Font.PLAIN, 12));
    setGridTextColor(Color.black);
    setRowSelectColor(Color.black);
    setRowSelectBorder(false);
    setBorderEffect(0);
    setHorizontalLines(false);
    setCellSelection(false);
    setMouseMove(true);
    setBackground(Color.lightGray);
    getColumn(0).setHorizontalAlign(0);
    setWidth(65);
    }

  /**
   * Constructor that allows specifying the list type.
   * @param ltype Type of list, predefined.
   */
  public ScsDropList(int ltype) {
    this();
    setListType(ltype);
    }
  
  //////////////////////////////////////////////////////////////////////////////

  private void fillList(String[] list) {
    // Repaint is held off while rows are written and turned back on once at the end, giving one
    // redraw instead of one per row.
    setRepaint(false);
    
    for(int r = 0; r < list.length; r++) {
      setGridCell(r, 0, list[r]);
      }
    
    setRepaint(true);
    }
  
  /**
   * Returns the current list in a String[] array.
   * @return Current list.
   */
  public String[] getList() {
    // The array length follows the grid's total rows, so for MONTH_LONG it holds 12 entries, not
    // the 5 visible rows.
    String[] list = new String[getTotalRows()];
    
    for(int r = 0; r < list.length; r++) {
      list[r] = getGridCell(r, 0);
      }
    
    return list;
    }
  
  /**
   * Returns the type of list.
   * @return Current type.
   */
  public int getListType() {
    return listtype;
    }
  
  /**
   * Returns the width of the ScsDropList.
   * @return Width as integer.
   */
  public int getWidth() {
    return getColumn(0).getWidth();
    }

  //////////////////////////////////////////////////////////////////////////////

  /**
   * Displays a list in the ScsDropList display.
   * @param list String list
   */
  public void setList(String[] list) {
    // Only CUSTOM lists accept caller data; for MONTH_LONG or DAYOFWEEK_LONG the call is silently
    // ignored.
    if (listtype == CUSTOM) fillList(list);
    }
  
  /**
   * Displays a predefined list in the ScsDropList display.
   * @param ltype List type.
   */
  public void setListType(int ltype) {
    // Returns early when the type is unchanged, so the grid is not cleared and refilled for
    // nothing. Since listtype starts at CUSTOM, setListType(CUSTOM) on a new list does nothing.
    if (listtype == ltype) return;
    
    setRepaint(false);
    initGrid();
    
    switch (ltype) {
      case CUSTOM:
        setWidth(65);
        break;
      case MONTH_LONG:
        String[] months = { "January", "February", "March", "April",
          "May", "June", "July", "August", "September",
          "October", "November", "December" };
          
        setWidth(65);
        fillList(months);
        break;
      case DAYOFWEEK_LONG:
        String[] dow = { "Sunday", "Monday", "Tuesday", "Wednesday",
          "Thursday", "Friday", "Saturday" };

        setWidth(65);
        fillList(dow);
        break;
      }
    
    setRepaint(true);
    // The type is recorded only after filling, so the fill happens before setList starts rejecting
    // lists for predefined types.
    listtype = ltype;
    }

  /**
   * Sets the width of the ScsDropList.
   * @param w Width in pixels.
   */
  public void setWidth(int w) {
    getColumn(0).setWidth(w);
    }

  }
