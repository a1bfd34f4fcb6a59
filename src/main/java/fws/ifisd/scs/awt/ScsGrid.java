package fws.ifisd.scs.awt;

import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.screen.component.PopupGridMenu;
import fws.ifisd.scs.util.ScsGraphics;
import fws.ifisd.scs.util.ScsMisc;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Panel-based grid that paints rows, header, lines and border into an off-screen image and floats
 * the column edit components over it. Cells live in one flat, row-major Vector, so any change to
 * the column count must also move every cell.
 */
public class ScsGrid extends Panel
    implements
    AdjustmentListener,
    KeyListener,
    MouseListener,
    MouseMotionListener,
    Serializable,
    Runnable {

  public static final int BOTTOM = 2;

  public static final int CENTER = 1;

  public static final int FILL = 1;

  public static final int INSET = 2;

  public static final int AMBIENT = 3;

  public static final int ROUND_TOP3D = 4;

  public static final int ROUND_ALL2D = 5;

  public static final int ROUND_RIGHT3D = 6;

  public static final int INSET_AMBIENT = 7;

  public static final int LEFT = 0;

  public static final int NONE = -1;

  public static final int NORMAL = 1;

  public static final int ORIGINAL = 0;

  public static final int RAISED = 0;

  public static final int RIGHT = 2;

  public static final int TOP = 0;

  public static final int FIXEDWIDTH = 0;

  public static final int ADJUSTGRIDWIDTH = 1;

  public static final int ADJUSTCOLUMNWIDTHS = 2;

  public static final int ADJUSTNUMBEROFROWS = 0;

  public static final int ADJUSTGRIDHEIGHT = 1;

  public static final int ROW_SELECT_SINGLE = 100;

  public static final int ROW_SELECT_MULTIPLE = 101;

  public static final int HORIZONTAL_BAR_ON = 200;

  public static final int HORIZONTAL_BAR_OFF = 201;

  public static final int HORIZONTAL_BAR_OPT = 202;

  private static final int DRAG_UP = 100;

  private static final int DRAG_DOWN = 101;

  private static final int DRAG_NONE = 102;

  private int oldrowclicked;

  private int newrowclicked;

  private int oldcellclicked;

  private int newcellclicked;

  private int numberofentries;

  /**
   * Keyboard selection state: frow is the row that had focus when the key sequence began and trow
   * is the row being moved to. Keeping frow lets shift+arrow extend a range from a fixed anchor.
   */
  class KeyPressed {
    int frow = -1;
    int trow = -1;
    KeyEvent event = null;
    int lastmultrowselect = -1;

    public KeyPressed(int f, int t) {
      frow = f;
      trow = t;
    }
  }

  /**
   * Mouse press state. It captures the column under the pointer, that column's width and the
   * widest it may be dragged to, so a resize drag measures against the values at the moment of the
   * press.
   */
  class MousePressed {
    final int MOUSE_MOTION_DRAG = 100;

    final int MOUSE_MOTION_PRESSED = 101;

    int column = -1;

    int columnwidth = -1;

    PointerLocation pl = null;

    int maxwidth = -1;

    MouseEvent event = null;

    int mmotion = -1;

    int lastmultrowselect = -1;

    public MousePressed(PointerLocation p) {

      pl = p;

      int showing = 0;
      int reserved_width = 0;
      // get the column from the PointerLocation
      if (pl.getArea() == PointerLocation.AREA_BODY
          || (pl.getArea() == PointerLocation.AREA_HEADER && pl.getColumnGap() == HORIZONTAL_BAR_ON)) {
        column = pl.getColumn();
        if (column != -1) {
          columnwidth = getColumn(column).getWidth();
        }
      } else {
        column = pl.getColumnGap() == HORIZONTAL_BAR_OFF ? getLastFullColumn(pl.getColumn()) : pl.getColumn();
        if (column != -1)
          columnwidth = getColumn(column).getWidth();
      }

      // visiblecols starts at 1 to count the pressed column's own gap together with the gaps of
      // the showing columns before it.
      int colwidth = 0, visiblecols = 1;
      for (int x = 0; x < column; x++) {
        Column c = getColumn(x);
        if (c.getShowing()) {
          visiblecols++;
          colwidth += c.getWidth();
        }
      }
      // The widest the column may grow is whatever is left after the columns before it, both
      // borders, one gap per counted column and the vertical scrollbar. For example, a width of
      // 400, 150 of columns before it in 2 visible columns (3 counted), gap 2, border 2 and no
      // scrollbar gives 400-150-4-6 = 240.
      maxwidth = getSize().width - colwidth - getEffectSize() * 2 - (visiblecols * getColumnGap())
          - (scrollbar ? scrollwidth : 0);
    }
  }

  private int rowheight = 20;

  private int numberofrows = 5;

  private int hdrheight = 20;

  private int hdrvalign = CENTER;

  private int hdreffect = NONE;

  private int rowgap = 0;

  private int columngap = 2;

  private int displayfrom = 0;

  private int effect = NONE;

  private int scrollwidth = 27;

  private int compcell = -1;

  private int repaint = 0;

  private int widthadjustment = ADJUSTGRIDWIDTH;

  private int heightadjustment = ADJUSTGRIDHEIGHT;

  private int mincolwidth = 5;

  private int rowselecttype = ROW_SELECT_SINGLE;

  private int horizontalbar = HORIZONTAL_BAR_OFF;

  private Font fbold = new Font("dialog", Font.BOLD, 12);

  private Font fplain = new Font("dialog", Font.BOLD, 14);

  private Font fheader = new Font("dialog", Font.BOLD, 12);

  private Color selectcolor = Color.blue;

  private Color hdrtext = Color.black;

  private Color hdrbackground = Color.yellow;

  private Color gridtextcolor = Color.black;

  private Color selectborder = Color.black;

  private Color selcellbackcolor = null;

  private Color selcellbordercolor = Color.black;

  private Color linecolor = Color.black;

  private Color rowselectbackcolor = null;

  private Image myImage;

  private Image backimage;

  /**
   * Column definitions. Its size is the column count used for every cell index calculation.
   */
  private Vector cols = new Vector();

  /**
   * Row objects currently selected; getSelectedRows and isRowSelected read from here.
   */
  Vector selectedrows = new Vector();

  private Vector rows = new Vector();

  /**
   * Flat row-major cell store: index = row * cols.size() + col. Entries may be null for cells that
   * were never set.
   */
  private Vector cells;

  private Vector celllisteners = new Vector();

  private Vector rowlisteners = new Vector();

  private Vector columnlisteners = new Vector();

  private FontMetrics myMetrics;

  private Graphics myGraphics;

  private Scrollbar sb = new Scrollbar(Scrollbar.VERTICAL);

  private Scrollbar hsb = new Scrollbar(Scrollbar.HORIZONTAL);

  private boolean scrollbar = false;

  private boolean hlines = false;

  private boolean vlines = false;

  private boolean allowcellselect = true;

  private boolean showheader = true;

  private boolean lines = false;

  private boolean selectenabled = true;

  private boolean mousemove = false;

  private boolean allowcolumnresize = false;

  private boolean hbarshowing = false;

  private Cursor width_cursor = new Cursor(Cursor.W_RESIZE_CURSOR);

  private Cursor default_cursor = new Cursor(Cursor.DEFAULT_CURSOR);

  /**
   * Holds the count of setRepaint(false) calls that are still open; see setRepaint.
   */
  private Object proc = new Object();

  private ScsGComponent prevcomp = null;

  private Point prevcompxy = new Point(-1, -1);

  private Point myPoint = new Point(0, 0);

  private Action actcomp = null;

  private GridListener gridlistener = null;

  private transient MousePressed mpressed = null;

  /**
   * Only one of mpressed and kpressed drives updateSelectedRows at a time; each handler clears the
   * other.
   */
  private transient KeyPressed kpressed = null;

  private int drag = DRAG_NONE;

  /**
   * Background thread that keeps extending a drag selection; it exists only while drag is not
   * DRAG_NONE.
   */
  private Thread thread = null;

  /**
   * Header column currently drawn pressed (inset), or -1.
   */
  private int mousedown = -1;

  // when true a trial notice is painted over the grid.
  private boolean demo = false;

  // allow the grid to respond to key events.
  private boolean keyMove = true;

  public boolean hdColumnEffect = false;

  public int hdArcHeight = 18;

  public int hdArcWidth = 18;

  private boolean disableMouse = false;

  // whether a blank row can be selected.
  private boolean selectedBlankRow = true;

  // row remembered through setSelectedRow.
  private int selectedRow = -1;

  // the grid has been enabled.
  private boolean enable = true;

  // this is the popup menu for the grid.
  private PopupGridMenu popupMenu = null;

  // when this is true you can customize the grid.
  private boolean customizeGrid = false;

  private Thread tmpAdjustThread = null;

  // forcing these to true will tell the grid to change the fonts even if they
  // already exist.
  private boolean aForceChangeFontName;

  private boolean aForceChangeFontStyle;

  private boolean aForceChangeFontSize;

  private boolean pInitializedDefaultFont;

  private boolean aForceChangeFont;

  public ColumnSelectable columnSelectTable;

  private int pMouseX, pMouseY;

  private int pRealX, pRealY, pRealW, pRealH;

  private int pPosX, pPosY;

  public boolean allowGridMove = false;

  private boolean gridTextFontAutoResize;

  /**
   * initGrid must run before setColumn, because setColumn rebuilds the cells Vector that initGrid
   * creates.
   */
  public ScsGrid() {
    setLayout(null);
    initGrid();
    actcomp = new Action(this);
    actcomp.setVisible(false);
    // The action component is a child from the start, so paint can swap it in for an edit
    // component without adding it later.
    add(actcomp);

    Column col = new Column();
    col.setHeading("Col1");
    setColumn(col, 0);
    // The grid always starts with one column, so cols.size() is never 0 in the index arithmetic of
    // calRow and calCol.
    setGridHeight();
    sb.setUnitIncrement(1);
    sb.addAdjustmentListener(this);
    hsb.setUnitIncrement(1);
    hsb.addAdjustmentListener(this);
    addMouseListener(this);
    addMouseMotionListener(this);
    addKeyListener(this);
  }

  /**
   * The addCellListener method used to catch Cell Events. The user must
   * implement the CellListener interface.
   * 
   * @param ce
   *            CellListener interface to handle Cell Events.
   */
  public void addCellListener(CellListener ce) {
    // Each listener is registered at most once; adding the same one again has no effect.
    if (celllisteners.indexOf(ce) == -1) {
      celllisteners.addElement(ce);
    }
  }

  /**
   * The addColumnListener method used to catch Column Events. The user must
   * implement the ColumnListener interface.
   * 
   * @param cl
   *            ColumnListener interface to handle Column Events.
   */
  public void addColumnListener(ColumnListener cl) {
    if (columnlisteners.indexOf(cl) == -1) {
      columnlisteners.addElement(cl);
    }
  }

  /**
   * The addGridListener method used to catch the Event before the default has
   * been done. Useful if you want to override the default behavior. Only the
   * first listener added is kept.
   */
  public void addGridListener(GridListener gl) {
    // A second GridListener is ignored until the first is removed.
    if (gridlistener == null) {
      gridlistener = gl;
    }
  }

  /**
   * Method used to register a row object with the grid.
   * 
   * @param row
   *            Row row to add to the grid.
   */
  void addRow(Row row) {

    rows.addElement(row);
  }

  /**
   * The addRowListener method used to catch Row Events. The user must implement
   * the RowListener interface.
   * 
   * @param re
   *            RowListener interface to handle Row Events.
   */
  public void addRowListener(RowListener re) {
    if (rowlisteners.indexOf(re) == -1) {
      rowlisteners.addElement(re);
    }
  }

  /**
   * Method used to trap the AdjustmentEvent and scroll the grid when a
   * scrollbar is moved.
   */
  public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
    // Only events whose value still matches the scrollbar are handled, which drops stale ones
    // queued before a later programmatic setValue.
    if (e.getSource() == sb && e.getValue() == sb.getValue()) {
      moveDisplay(sb.getValue(), true, false);
    } else if (e.getSource() == hsb && e.getValue() == hsb.getValue()) {
      if (e.getAdjustmentType() == AdjustmentEvent.BLOCK_INCREMENT) {
        // Page right: the last showing column becomes the first displayed one.
        displayColumn(getLastShowingColumn(-1));
      } else if (e.getAdjustmentType() == AdjustmentEvent.BLOCK_DECREMENT) {
        setRepaint(false);
        try {
          // Page left: scroll left one column at a time until the column that was first would no
          // longer be showing, then step back one so that it stays in view.
          int firstcol = getFirstDisplayColumn();
          for (int col = 0; col < cols.size(); col++) {
            scrollLeft();
            updateShowing();
            if (!getColumn(firstcol).getShowing()) {
              scrollRight();
              break;
            }
          }
        } catch (Exception ex) {
          IFisdSystem.println("Catch Exception in ScsGrid : adjustMentValueChanged");
        }

        setRepaint(true);
      } else {
        // Thumb drag or unit step: the scrollbar value counts visible, unfrozen columns, so walk
        // to the column with that ordinal and make it first.
        int count = 0;
        int col;
        for (col = 0; col < cols.size(); col++) {
          if (!getColumn(col).getVisible()) {
            continue;
          }
          if (getColumn(col).getFreeze()) {
            continue;
          }
          if (count++ == hsb.getValue()) {
            break;
          }
        }
        if (col < cols.size()) {
          displayColumn(col);
        }
      }
    }
  }

  /**
   * Method to check with developer if the row focus is allowed, if the
   * developer has not implement the Listener then the program assumes that any
   * row can gain focus.
   * 
   * @param row
   *            int row to determine if the focus is allowed.
   * @return true focus is allowed on the row. false focus is not allowed.
   */
  private boolean allowRowFocus(int row) {
    // Row -1 means no row, and clearing the focus is always allowed.
    if (row == -1) {
      return true;
    }
    if (gridlistener != null) {
      GridEvent evt = new GridEvent(this, row);
      return gridlistener.allowRowFocus(evt);
    }
    return true;
  }

  /**
   * Calculate the column from the index.
   * 
   * @return int column of the cell or -1 if no cell selected
   */
  private int calCol(int index) {
    if (index == -1) {
      return -1;
    }
    // Example: with 3 columns, index 7 is column 7 % 3 = 1.
    return index % cols.size();
  }

  /**
   * Calculate the grids height.
   */
  private int calGridHeight() {

    // Example: 5 rows of 20, no border, header 20, gap 0 and no horizontal bar gives 120. With
    // HORIZONTAL_BAR_OPT the bar height is reserved even while the bar is hidden.
    int gridheight = (numberofrows * rowheight) + (getEffectSize() * 2) + getHeaderHeight() + (numberofrows * rowgap)
        + ((hbarshowing || horizontalbar == HORIZONTAL_BAR_OPT) ? scrollwidth : 0);
    return gridheight;
  }

  /**
   * Calculate the grids width.
   */
  private int calGridWidth() {
    int gridwidth = 0, visiblecount = 0;
    for (int col = 0; col < cols.size(); col++) {
      Column column = getColumn(col);
      // Hidden columns (scrolled off) and invisible columns take no width.
      if (column != null && !column.getHidden() && column.getVisible()) {
        gridwidth += column.getWidth();
        visiblecount++;
      }
    }
    gridwidth = gridwidth + (getEffectSize() * 2) + (visiblecount * columngap);
    if (scrollbar) {
      gridwidth += scrollwidth;
    }
    return gridwidth;
  }

  /**
   * Calculate the row from the index.
   * 
   * @return int row of the cell or -1 if no cell selected
   */
  private int calRow(int index) {
    if (index == -1) {
      return -1;
    }
    // Example: with 3 columns, index 7 is row 7 / 3 = 2.
    return index / cols.size();
  }

  /**
   * Method used to notify any CellListener of the change and the old value and
   * the new value of the cell.
   * 
   * @param row
   *            row of the cell
   * @param col
   *            column of the cell
   * @param oldvalue
   *            String of the old value.
   * @param newvalue
   *            String of the new value.
   */
  private void cellChanged(int row, int col, String oldvalue, String newvalue) {
    CellEvent ce = new CellEvent(this, row, col, oldvalue, newvalue);
    for (int x = 0; x < celllisteners.size(); x++) {
      CellListener el = (CellListener)celllisteners.elementAt(x);
      el.cellChanged(ce);
    }
  }

  /**
   * Calculate the index in the cells Vector from the row and column.
   * 
   * @return int cells index of the cell.
   * @param row
   *            row of the cell
   * @param col
   *            int column of the cell
   */
  private int cellIndex(int row, int col) {
    // Inverse of calRow and calCol: row 2, column 1 with 3 columns gives 7.
    return row * cols.size() + col;
  }

  /**
   * Method used to notify any CellListener that the selected cell moved.
   * 
   * @param oldrow
   *            row of the old cell
   * @param oldcol
   *            column of the old cell
   * @param newrow
   *            row of the new cell
   * @param newcol
   *            column of the new cell
   */
  private void cellSelected(int oldrow, int oldcol, int newrow, int newcol) {
    CellEvent ce = new CellEvent(this, oldrow, oldcol, newrow, newcol);
    for (int x = 0; x < celllisteners.size(); x++) {
      CellListener el = (CellListener)celllisteners.elementAt(x);
      el.cellSelected(ce);
    }
  }

  /**
   * Method used to move the row focus and optionally notify the RowListeners.
   * 
   * @param rown
   *            int index of the new row with focus.
   * @param sel
   *            boolean notify the RowListeners.
   */
  private void changeRow(int rown, boolean sel) {
    // The previous focus row is kept so listeners receive both the old and the new row.
    oldrowclicked = newrowclicked;
    newrowclicked = rown;
    if (sel) {
      rowGotFocus(oldrowclicked, newrowclicked);
    }
  }

  /**
   * Method used to determine whether an Component's location is available on the
   * Grid. When choosing the best location a Component next to the current cell
   * is the best location.
   * 
   * @return boolean whether the Component location is ok or not.
   * @param x
   *            int x co-ordinate of the Component.
   * @param y
   *            int y co-ordinate of the Component.
   * @param w
   *            int width of the Component.
   * @param h
   *            int height of the Component.
   */
  private boolean checkXY(int x, int y, int w, int h) {
    // The component must lie strictly inside the body area, that is inside the borders, left of
    // the vertical scrollbar, above the horizontal bar and below the header.
    if ((x + w) < getBounds().width - getEffectSize() - (scrollbar ? scrollwidth : 0) && x > getEffectSize()
        && (y + h) < getBounds().height - getEffectSize() - (hbarshowing ? scrollwidth : 0)
        && y > getEffectSize() + getHeaderHeight()) {
      return true;
    }
    return false;
  }

  /**
   * Method used to remove a grid row, including all cells.
   * 
   * @param row
   *            int row to remove from the grid.
   */
  public void deleteGridRow(int row) {
    // Index of the first cell of the row. A row at or past the end of the store is ignored.
    int frm = (row * cols.size());
    if (frm >= cells.size() || row < 0)
      return;
    synchronized (cells) {
      for (int x = 0; x < cols.size(); x++) {
        // A trailing row may be shorter than cols.size() because the Vector only grows as far as
        // the last cell that was set.
        if (frm >= cells.size())
          break;
        cells.removeElementAt(frm);
      }
    }
    numberofentries--;
    updateScrollbarMaximum();
    totalRows(numberofentries);
    // A focus on the deleted row is cleared. Focus below it shifts up one row, and its cell index
    // moves back by one row of cells.
    if (oldrowclicked == row) {
      oldrowclicked = -1;
      oldcellclicked = -1;
    }
    if (newrowclicked == row) {
      newrowclicked = -1;
      newcellclicked = -1;
    }
    if (oldrowclicked > row) {
      oldrowclicked--;
      oldcellclicked -= cols.size();
    }
    if (newrowclicked > row) {
      newrowclicked--;
      newcellclicked -= cols.size();
    }
    refresh();
  }

  /**
   * De-selects all the rows on the Grid.
   */
  public void deselectAllRows() {
    // Repainting is suspended so that clearing many rows causes one repaint at the end.
    setRepaint(false);
    try {
      int srows[] = getSelectedRows();
      for (int x = 0; x < srows.length; x++) {
        getRow(srows[x]).setSelected(false);
      }
    } catch (Exception e) {
      IFisdSystem.println("Catch Exception in ScsGrid : deselectAllRows");
    }
    setRepaint(true);
  }

  /**
   * Method used to display a column on the grid. Scroll the columns until the
   * column is the first displayed one.
   * 
   * @param dcol
   *            int column to display.
   */
  private void displayColumn(int dcol) {
    setRepaint(false);
    try {
      boolean right = false;
      int fcol = getFirstDisplayColumn();
      if (fcol < dcol) {
        right = true;
      }
      // Bounded by the column count so the loop ends even if dcol can never become the first
      // displayed column.
      for (int col = 0; col < cols.size(); col++) {
        if (getFirstDisplayColumn() == dcol) {
          break;
        }
        if (right) {
          scrollRight();
        } else {
          scrollLeft();
        }
      }
    } catch (Exception e) {
      IFisdSystem.println("Catch Exception in ScsGrid : displayColumn");
    }
    setRepaint(true);
  }

  /**
   * Method used to draw and align an Image in a cell of the Grid.
   * 
   * @param row
   *            int row of the cell
   * @param col
   *            int column of the cell
   * @param img
   *            Image to draw in the cell
   * @param x
   *            int x co-ordinate of the Image
   * @param y
   *            int y co-ordinate of the Image
   * @param width
   *            int width of the Image
   * @param height
   *            int height of the Image
   * @param colhalign
   *            int horizontal alignment of the Image within the cell
   * @param colvalign
   *            int vertical alignment of the Image within the cell
   */
  private void drawCellImage(int row, int col, Image img, int x, int y, int width, int height, int colhalign,
      int colvalign) {
    int locx = x, locy = y;
    // A stretch value of 1 (the default, also used for a missing cell) scales the image to the
    // cell. Any other value draws it at natural size with the column alignment.
    int streach = getCellImageStreach(row, col);

    int ih = img.getHeight(this), iw = img.getWidth(this);
    // Width or height below 1 means the image has not loaded far enough to be sized; nothing is
    // drawn.
    if (iw < 1 || ih < 1) {
      return;
    }
    if (streach == 1) {
      myGraphics.drawImage(img, locx, locy, width, height, this);
    } else {
      switch (colhalign) {
      case LEFT:
        break;
      case CENTER:
        locx = locx + width / 2 - iw / 2;
        break;
      case RIGHT:
        locx = locx + width - iw;
        break;
      default:
        break;
      }
      switch (colvalign) {
      case TOP:
        break;
      case CENTER:
        locy = locy + height / 2 - ih / 2;
        break;
      case BOTTOM:
        locy = locy + height - ih;
        break;
      default:
        break;
      }
      // Clamped so an image larger than the cell starts at the cell edge rather than at a negative
      // offset.
      locx = locx < 0 ? 0 : locx;
      locy = locy < 0 ? 0 : locy;
      myGraphics.drawImage(img, locx + 1, locy + 1, this);
    }
  }

  /**
   * Method used to draw and align text in a cell of the Grid.
   * 
   * @param rownumber
   *            int row of the cell
   * @param col
   *            int column of the cell
   * @param colwidth
   *            int width of the column containing the cell
   * @param leftxy
   *            int x co-ordinate of the cell
   * @param rowTop
   *            int y co-ordinate of the cell
   * @param colhalign
   *            int horizontal alignment of the text within the cell
   * @param colvalign
   *            int vertical alignment of the text within the cell
   * @param wrap
   *            boolean whether the cell text can wrap or not
   * @param fclr
   *            Color of the text or null for the grid text color
   */
  private void drawCellText(int rownumber, int col, int colwidth, int leftxy, int rowTop, int colhalign, int colvalign,
      boolean wrap, Color fclr) {
    String celltext;
    // password columns are masked
    if (getColumn(col).getDataType() == 10) {
      String temp = "";
      if (getGridCell(rownumber, col) != null) {
        for (int i = 0; i < getGridCell(rownumber, col).length(); i++) {
          temp += "*";
        }
      }
      celltext = temp;
    } else {
      celltext = getGridCell(rownumber, col);
    }

    // The GridListener may rewrite the displayed text; a null result leaves the cell blank.
    String out = paintCell(rownumber, col, celltext);
    if (out == null) {
      return;
    }
    // Selected rows are drawn in the select font and color only while the row border is enabled.
    if (isRowSelected(rownumber) && selectenabled) {
      myMetrics = myGraphics.getFontMetrics(fbold);
      myGraphics.setColor(selectcolor);
      myGraphics.setFont(fbold);
    } else {
      myMetrics = myGraphics.getFontMetrics(fplain);
      myGraphics.setColor(fclr == null ? gridtextcolor : fclr);
      myGraphics.setFont(fplain);
    }
    boolean split = false;
    if (isGridTextFontAutoResize()) {
      int textwidth = myMetrics.stringWidth(celltext);
      if (textwidth > colwidth && celltext.length() > 1) {
        Font f = myMetrics.getFont();
        int j = myMetrics.getFont().getSize() - 1;
        // Steps the font down one point at a time until the text fits, but never below 10 points.
        // Example: 14-point text that fits at 11 stops at 11.
        for (; textwidth > (colwidth) && j > 9; j--) {
          myMetrics = myGraphics.getFontMetrics(new Font(f.getName(), f.getStyle(), j));
          textwidth = myMetrics.stringWidth(celltext);
        }
        myGraphics.setFont(myMetrics.getFont());
        // Text still too wide at the smallest size is marked by swapping its last character for a
        // » sign.
        if (textwidth > colwidth) {
          split = true;
        }
      }
    }
    try {
      if (!wrap) {
        if (!split) {
          out = ScsGraphics.textalign(out, colwidth, rowheight, colvalign, colhalign, myMetrics, 0, 0, 0, 0, myPoint);
          myGraphics.drawString(out, (myPoint.x + leftxy), myPoint.y + rowTop);
        } else {
          out = ScsGraphics.textalign(out, colwidth, rowheight, colvalign, colhalign, myMetrics, 0, 0, 0, 0, myPoint);
          out = out.substring(0, out.length() - 1) + '\u00BB';
          myGraphics.drawString(out, (myPoint.x + leftxy), myPoint.y + rowTop);
        }
      } else {

        myPoint.x = leftxy;
        myPoint.y = rowTop;
        ScsGraphics.paintText(myGraphics, out, colwidth, rowheight, colvalign, colhalign, myMetrics, 0, 0, 0, 0, myPoint);
      }
    } catch (Exception t) {
      // Drawing failures are reported with the font in use and the cell is skipped, so one bad
      // cell does not abort the row.
      IFisdSystem.println(myGraphics.getFont());
    }
  }

  /**
   * Method used to draw the header background and the column captions.
   * 
   * @param rowleft
   *            int left co-ordinate of the header.
   * @param rowright
   *            int total width of the showing columns.
   */
  private void drawHeader(int rowleft, int rowright) {
    // Captions start half a gap in, matching the cell text offset in paintRow.
    int leftxy = getEffectSize() + columngap / 2;
    int topxy = getEffectSize();
    int height = getHeaderHeight(), width = 0, locxy = 0;
    int arc_width = getHeaderArcWidth();
    int arc_height = getHeaderArcHeight();
    myMetrics = myGraphics.getFontMetrics(fheader);
    myGraphics.setFont(fheader);
    myGraphics.setColor(hdrbackground);

    int he = getHeaderEffect();

    // The background is drawn first as one piece for the whole header; the per-column effects
    // below are drawn over it.
    switch (he) {
    case ROUND_TOP3D:
      myGraphics.fillRoundRect(rowleft, getEffectSize(), getBounds().width - getEffectSize(), hdrheight, arc_width,
          arc_height);
      myGraphics.fillRect(rowleft, getEffectSize() + arc_height / 2 + 2, getBounds().width - getEffectSize(), arc_height
          / 2);
      ScsGraphics.Round(myGraphics, getBounds().width, hdrheight, 0, 0, arc_width, arc_height);
      break;
    case ROUND_RIGHT3D:
      myGraphics.fillRoundRect(rowleft, getEffectSize(), getBounds().width - getEffectSize(), hdrheight, arc_width,
          arc_height);
      myGraphics.fillRect(rowleft, getEffectSize(), getBounds().width - arc_width, hdrheight);

      ScsGraphics.RoundRight(myGraphics, getBounds().width, hdrheight, 0, 0, arc_width, arc_height);
      break;
    case ROUND_ALL2D:
      myGraphics.fillRoundRect(rowleft, getEffectSize(), getBounds().width - getEffectSize(), hdrheight, arc_width,
          arc_height);
      break;
    case INSET_AMBIENT:
      myGraphics.fillRect(rowleft, getEffectSize(), getBounds().width - getEffectSize(), hdrheight);
      ScsGraphics.InsetAmbient(myGraphics, getBounds().width, hdrheight, 0, 0);
      break;
    case AMBIENT:
      myGraphics.fillRect(rowleft, getEffectSize(), getBounds().width - getEffectSize(), hdrheight);
      ScsGraphics.Ambient(myGraphics, getBounds().width, hdrheight, 0, 0);
      break;
    default:
      myGraphics.fillRect(rowleft, getEffectSize(), getBounds().width - getEffectSize(), hdrheight);
      break;
    }
    myGraphics.setColor(hdrtext);

    // Runs past the last column so the header strip to the right of the columns also gets its
    // effect; it stops after that strip or once leftxy passes the right edge.
    for (int x = 0; x <= cols.size() && leftxy <= getBounds().width; x++) {
      if (x < cols.size()) {
        if (!getColumn(x).getShowing()) {
          continue;
        }
        Column column = getColumn(x);
        myPoint.x = leftxy;
        myPoint.y = topxy;
        if (column.getHeading() != null) {
          if (!column.getWrap()) {
            String out = ScsGraphics.textalign(column.getHeading(), column.getWidth(), getHeaderHeight(), hdrvalign,
                column.getHorizontalAlign(), myMetrics, 0, 0, 0, 0, myPoint);
            myGraphics.drawString(out, myPoint.x + leftxy, myPoint.y);
          } else {
            ScsGraphics.paintText(myGraphics, column.getHeading(), column.getWidth(), getHeaderHeight(), hdrvalign, column
                .getHorizontalAlign(), myMetrics, 0, 0, 0, 0, myPoint);
          }
        }
        width = (column.getWidth() + columngap);
        locxy = leftxy - columngap / 2;
        // Only the pressed column is drawn inset, and only while the header acts as a button.
        he = (isHeaderButtonEffect() && x == mousedown) ? INSET : getHeaderEffect();
      } else { // the header area right of the last column
        locxy = leftxy - columngap / 2;
        width = getBounds().width - locxy - getEffectSize();
        he = getHeaderEffect();
      }

      switch (he) {
      case RAISED:
        ScsGraphics.Raised(myGraphics, width, height, locxy, topxy);
        break;
      case INSET:
        ScsGraphics.Inset(myGraphics, width, height, locxy, topxy);
        break;
      case NORMAL:
        ScsGraphics.Normal(myGraphics, width, height, Color.black, locxy, topxy);
        break;
      case ROUND_TOP3D:
        if (getHeaderColumnEffect()) {
          myGraphics.setColor(hdrbackground);
          ScsGraphics.Round(myGraphics, width, height, locxy, topxy, arc_width, arc_height);
          myGraphics.setColor(hdrtext);
        }
        break;
      case ROUND_RIGHT3D:
        if (getHeaderColumnEffect()) {
          myGraphics.setColor(hdrbackground);
          ScsGraphics.RoundRight(myGraphics, width, height, locxy, topxy, arc_width, arc_height);
          myGraphics.setColor(hdrtext);
        }
        break;
      case AMBIENT:
        if (getHeaderColumnEffect()) {
          myGraphics.setColor(hdrbackground);
          ScsGraphics.Ambient(myGraphics, width, height, locxy, topxy);
          myGraphics.setColor(hdrtext);
        }
        break;
      case INSET_AMBIENT:
        if (getHeaderColumnEffect()) {
          myGraphics.setColor(hdrbackground);
          ScsGraphics.InsetAmbient(myGraphics, width, height, locxy, topxy);
          myGraphics.setColor(hdrtext);
        }
        break;
      default:
        break;
      }
      leftxy += width;
    }
  }

  /**
   * Method to get the Image image displayed on the grid.
   * 
   * @return Image image displayed on the grid.
   */
  public Image getBackImage() {
    return backimage;
  }

  /**
   * Gets the visual effect around the grid borders.
   * 
   * @return get the visual effect around the grid borders.
   */
  public int getBorderEffect() {
    return effect;
  }

  /**
   * Get the cell at an index of the cells Vector.
   * 
   * @return Cell from the Grid or null.
   * @param index
   *            int index of the cell.
   */
  private Cell getCell(int index) {
    int row = calRow(index), col = calCol(index);
    return getCell(row, col);
  }

  /**
   * Get the cell at a row and column.
   * 
   * @return Cell from the Grid or null if it does not exist.
   * @param row
   *            int row of the cell.
   * @param col
   *            int col of the cell.
   */
  public Cell getCell(int row, int col) {
    int cellindex = cellIndex(row, col);
    synchronized (cells) {
      // Null for an index outside the store or a slot that was never filled.
      if (cellindex < cells.size() && cellindex >= 0 && cells.elementAt(cellindex) != null) {
        return (Cell)cells.elementAt(cellindex);
      }
      return null;
    }
  }

  /**
   * Get the background color of the cell in the grid.
   * 
   * @return Color the color of the background or null if the color has not been
   *         set.
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   */
  public Color getCellBackColor(int row, int col) {
    Cell cell = getCell(row, col);
    if (cell == null) {
      return null;
    }
    return cell.getBackColor();
  }

  /**
   * Get the foreground color of the cell in the grid.
   * 
   * @return Color the color of the foreground or null if the color has not been
   *         set.
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   */
  public Color getCellForeColor(int row, int col) {
    Cell cell = getCell(row, col);
    if (cell == null) {
      return null;
    }
    return cell.getForeColor();
  }

  /**
   * Method to get the Image on the cell of the grid.
   * 
   * @return Image image displayed in the cell.
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   */
  public Image getCellImage(int row, int col) {
    Cell cell = getCell(row, col);
    if (cell != null) {
      return cell.getImage();
    }
    return null;
  }

  /**
   * Get the value that was set as the stretch setting for the image of the
   * cell.
   * 
   * @return int stretch setting of the image.
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   */
  private int getCellImageStreach(int row, int col) {
    Cell cell = getCell(row, col);
    if (cell == null) {
      // A missing cell is treated as stretched.
      return 1;
    }
    return cell.getImageStreach();
  }

  /**
   * Get the Object related to the cell.
   * 
   * @return Object Object related to the cell.
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   */
  public Object getCellObject(int row, int col) {
    Cell cell = getCell(row, col);
    if (cell != null) {
      return cell.getObject();
    }
    return null;
  }

  /**
   * Method to determine if the cell is selectable, if it is not selectable then
   * it will act as an display.
   * 
   * @return boolean is the cell selectable.
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   */
  public boolean getCellSelectable(int row, int col) {
    Cell cell = getCell(row, col);
    if (cell != null) {
      return cell.getAllowEdit();
    }
    return false;
  }

  /**
   * Method used to get the background color of a cell that is selected. The
   * default color is null.
   * 
   * @return Color the color of the background of a cell when its selected.
   */
  public Color getCellSelectBack() {
    return this.selcellbackcolor;
  }

  /**
   * Method used to get the border color of a cell that is selected. The
   * selected cell will have a border around it. The default color is black.
   * 
   * @return Color the color of the border of a cell when its selected.
   */
  public Color getCellSelectBorder() {
    return this.selcellbordercolor;
  }

  /**
   * Method used to determine whether single cells can be selected.
   * 
   * @return boolean whether single cells can be selected.
   */
  public boolean getCellSelection() {
    return allowcellselect;
  }

  public int getColPositionX(int index) {
    // An index equal to the column count is accepted and gives the x position just past the last
    // column.
    if (index > cols.size()) {
      return -1;
    }
    int pos = 0;
    for (int i = 0; i < index; i++) {
      // Counts every column, whether showing or not, and one gap per column.
      pos = pos + ((Column)cols.elementAt(i)).getWidth() + getColumnGap();
    }
    return pos;
  }

  /**
   * Get the column used to configure the Grid.
   * 
   * @return Column which contains the configuration of that column on the Grid.
   * @param col
   *            int column number.
   */
  public Column getColumn(int col) {
    synchronized (cols) {
      if (col < cols.size() && col >= 0 && cols.elementAt(col) != null) {
        return (Column)cols.elementAt(col);
      }
      return null;
    }
  }

  /**
   * Method used to determine if column size can be adjusted by user. Default is
   * false.
   * 
   * @return boolean whether columns size can be adjusted.
   */
  public boolean getColumnAllowResize() {
    return allowcolumnresize;
  }

  /**
   * Method used to get the space between columns specified in pixels. Default
   * is 2 pixels. The column gap is not part of the width of a column.
   * 
   * @return int the size in pixels of the space between columns.
   */
  public int getColumnGap() {
    return columngap;
  }

  /**
   * Get the column which the click was in.
   * 
   * @return int column that was clicked or -1 if not found.
   * @param x
   *            x co-ordinate of the click.
   */
  int getColumnSelected(int x) {
    // Probes the last pixel row of the header, so only the x co-ordinate decides the column.
    return new PointerLocation(this, x, getEffectSize() + getHeaderHeight() - 1).getColumn();
  }

  /**
   * Get the Table that allow to choose a column.
   * 
   * @return ColumnSelectable Table display to allow a user to select a column.
   */
  public ColumnSelectable getColumnSelectTable() {
    return columnSelectTable;
  }

  /**
   * Load all the settings of the columns to a string.
   * 
   * @return String[] all the settings of the columns in the grid.
   */
  public String[] getColumnSettings() {
    // Each entry reads heading|halign|valign|width|wrap|visible|freeze|widthtype, the same layout
    // setColumnSettings parses. Unknown alignments are written as empty fields.
    String[] columns = new String[cols.size()];
    String temps = null;
    for (int col = 0; col < cols.size(); col++) {
      Column column = getColumn(col);
      columns[col] = column.getHeading();
      int tempi = column.getHorizontalAlign();
      if (tempi == LEFT) {
        temps = "LEFT";
      } else if (tempi == CENTER) {
        temps = "CENTER";
      } else if (tempi == RIGHT) {
        temps = "RIGHT";
      } else {
        temps = "";
      }

      columns[col] += "|" + temps;
      // get the vertical align
      tempi = column.getVerticalAlign();
      if (tempi == TOP) {
        temps = "TOP";
      } else if (tempi == CENTER) {
        temps = "CENTER";
      } else if (tempi == BOTTOM) {
        temps = "BOTTOM";
      } else {
        temps = "";
      }

      columns[col] += "|" + temps;
      columns[col] += "|" + column.getWidth();
      if (column.getWrap()) {
        temps = "true";
      } else {
        temps = "false";
      }
      columns[col] += "|" + temps;
      // get visible status
      if (column.getVisible()) {
        temps = "true";
      } else {
        temps = "false";
      }
      columns[col] += "|" + temps;
      // get freeze status
      if (column.getFreeze()) {
        temps = "true";
      } else {
        temps = "false";
      }
      columns[col] += "|" + temps;

      if (column.getWidthType() == FIXEDWIDTH) {
        temps = "FIXEDWIDTH";
      } else {
        temps = "VARIABLEWIDTH";
      }

      columns[col] += "|" + temps;
    }
    return columns;
  }

  /**
   * Get the location for the ScsGComponent editing the cell at the row and the
   * column.
   * 
   * @param row
   *            int row.
   * @param col
   *            int column.
   * @param comp
   *            ScsGComponent to have the x and y figured out for.
   */
  private Point getCompXY(int row, int col, ScsGComponent comp) {
    Cell cell = getCell(row, col);
    // Mutates the cell's own point; the caller receives that same Point.
    Point newpt = cell.getXYPoint();
    int x = newpt.x, y = newpt.y;
    // Overlay components sit exactly over the cell and are sized to the column width and the row
    // height less 2.
    if (comp.isOverlayComponent()) {
      newpt.x += columngap / 2;
      newpt.y += ((rowgap / 2) + 2);
      if (comp.getBounds().width != getColumn(col).getWidth()
          || comp.getBounds().height != rowheight - 2)
        comp.setSize(getColumn(col).getWidth(), rowheight - 2);
      return newpt;
    }
    int colw = getColumn(col).getWidth();
    int compw = comp.getBounds().width;
    int comph = comp.getBounds().height;

    // right bottom
    newpt.x = x + colw + columngap - compw - 1;
    newpt.y = y + rowheight + rowgap + 1;
    if (checkXY(newpt.x, newpt.y, compw, comph)) {
      return newpt;
    }
    // left bottom
    newpt.x = x + 1;
    newpt.y = y + rowheight + rowgap + 1;
    if (checkXY(newpt.x, newpt.y, compw, comph)) {
      return newpt;
    }
    // right top
    newpt.x = x + colw + columngap - compw - 1;
    newpt.y = y - comph - 1;
    if (checkXY(newpt.x, newpt.y, compw, comph)) {
      return newpt;
    }
    // left top
    newpt.x = x + 1;
    newpt.y = y - comph - 1;
    if (checkXY(newpt.x, newpt.y, compw, comph)) {
      return newpt;
    }
    // top left
    newpt.x = x - compw - 1;
    newpt.y = y - 1;
    if (checkXY(newpt.x, newpt.y, compw, comph)) {
      return newpt;
    }
    // bottom left
    newpt.x = x - compw - 1;
    newpt.y = y - comph + rowheight + rowgap - 1;
    if (checkXY(newpt.x, newpt.y, compw, comph)) {
      return newpt;
    }
    // top right
    newpt.x = x + colw + columngap + 1;
    newpt.y = y + 1;
    if (checkXY(newpt.x, newpt.y, compw, comph)) {
      return newpt;
    }
    // bottom right
    newpt.x = x + colw + columngap + 1;
    newpt.y = y - comph + rowheight + rowgap - 1;
    if (checkXY(newpt.x, newpt.y, compw, comph)) {
      return newpt;
    }
    // top left
    newpt.x = x - compw - 1;
    newpt.y = getEffectSize() + getHeaderHeight() + 1;
    if (checkXY(newpt.x, newpt.y, compw, comph)) {
      return newpt;
    }
    // top right
    newpt.x = x + colw + columngap + 1;
    newpt.y = getEffectSize() + getHeaderHeight() + 1;
    if (checkXY(newpt.x, newpt.y, compw, comph)) {
      return newpt;
    }
    // bottom left
    newpt.x = getEffectSize() + 1;
    newpt.y = y + rowheight + rowgap + 1;
    if (checkXY(newpt.x, newpt.y, compw, comph)) {
      return newpt;
    }
    // top left of the grid
    newpt.x = getEffectSize() + 1;
    newpt.y = getEffectSize() + getHeaderHeight() + 1;
    return newpt;

  }

  /**
   * Get whether the grid can be customized.
   * 
   * @return boolean can you customize grid.
   */
  public boolean getCustomizeGrid() {
    return customizeGrid;
  }

  /**
   * Get the first visable row.
   * 
   * @return int row that is first visable.
   */
  public int getDisplayFirstRow() {
    return displayfrom;
  }

  /**
   * Get the last visable row.
   * 
   * @return int row that is last visable.
   */
  public int getDisplayLastRow() {
    int row = displayfrom + numberofrows - 1;

    // clamp to the last entry
    if (row >= numberofentries)
      row = numberofentries - 1;

    return row;
  }

  /**
   * Method which return the size of the Border Effect.
   */
  int getEffectSize() {
    // Border thickness in pixels: NONE 0, NORMAL 1, every other effect 2.
    switch (effect) {
    case NONE:
      return 0;
    case NORMAL:
      return 1;
    default:
      return 2;
    }
  }

  /**
   * Get the first showing column that is not frozen.
   * 
   * @return int column that is first displayed
   */
  private int getFirstDisplayColumn() {
    for (int col = 0; col < cols.size(); col++) {
      // Frozen columns are always shown, so the scrolling position is measured from the first
      // unfrozen showing column.
      if (getColumn(col).getShowing() && !getColumn(col).getFreeze()) {
        return col;
      }
    }
    return -1;
  }

  /**
   * Get the first visible column.
   * 
   * @return int column that is first visible or -1.
   */
  private int getFirstVisibleColumn() {
    for (int col = 0; col < cols.size(); col++) {
      if (getColumn(col).getVisible()) {
        return col;
      }
    }
    return -1;
  }

  /**
   * Method used to get the content of the selected cell. There is only ever one
   * selected cell so this method will return the the content of that cell.
   * 
   * @return String of the content of the selected cell.
   */
  public String getGridCell() {
    Point scell = getSelectedCell();
    // The row goes in x and the column in y, as getSelectedCell returns them.
    return getGridCell(scell.x, scell.y);
  }

  /**
   * Method used to get the content of a cell.
   * 
   * @return String of the content of the cell.
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   */
  public String getGridCell(int row, int col) {
    Cell cell = getCell(row, col);
    if (cell == null) {
      return null;
    }
    return cell.getCellText();
  }

  /**
   * Returns a 2 dimensional String array containing the values of as many rows
   * as the grid displays. When includeHeader is true and the header is shown,
   * the column headings are the first row.
   */
  public String[][] getGridString(boolean includeHeader) {
    String strGrid[][] = null;

    int idx = 0;

    // Sized by the displayed row count rather than the entry count and read from row 0, so later
    // entries are not included.
    if (includeHeader && showheader) {
      int maxrow = getNumberOfRows() + 1;
      strGrid = new String[maxrow][getNumberOfColumns()];

      Column col;
      for (int i = 0; i < getNumberOfColumns(); i++) {
        col = getColumn(i);
        // trim is applied to each heading, so every column needs a non-null heading here.
        strGrid[0][i] = col.getHeading().trim();
      }

      idx++;
    } else {
      int maxrow = getNumberOfRows();
      strGrid = new String[maxrow][getNumberOfColumns()];
    }

    for (int i = 0; i < getNumberOfRows(); i++) {
      for (int j = 0; j < getNumberOfColumns(); j++) {
        Cell cell = getCell(i, j);
        if (cell != null && cell.getCellText() != null) {
          strGrid[idx][j] = cell.getCellText();
        } else {
          strGrid[idx][j] = "";
        }
      }
      idx++;
    }

    return strGrid;
  }

  /**
   * Returns a 2 dimensional String array containing the Grid values. This is
   * different from getGridString(boolean) because it returns the given number of
   * rows.
   * 
   * @param includeHeader
   *            boolean which in set to true, the header will be added as the
   *            first row.
   * @param row
   *            total row to return
   */
  public String[][] getGridString(boolean includeHeader, int row) {
    String strGrid[][] = null;

    int idx = 0;

    if (includeHeader && showheader) {
      int maxrow = row + 1;
      strGrid = new String[maxrow][getNumberOfColumns()];

      Column col;
      for (int i = 0; i < getNumberOfColumns(); i++) {
        col = getColumn(i);
        strGrid[0][i] = col.getHeading().trim();
      }

      idx++;
    } else {
      int maxrow = row;
      strGrid = new String[maxrow][getNumberOfColumns()];
    }

    for (int i = 0; i < row; i++) {
      for (int j = 0; j < getNumberOfColumns(); j++) {
        Cell cell = getCell(i, j);
        if (cell != null && cell.getCellText() != null) {
          strGrid[idx][j] = cell.getCellText();
        } else {
          strGrid[idx][j] = "";
        }
      }
      idx++;
    }

    return strGrid;
  }

  /**
   * Method to get the color of the text that appears within the cells of the
   * grid.
   * 
   * @return Color
   */
  public Color getGridTextColor() {
    return gridtextcolor;
  }

  /**
   * Method to get the Font of the text that appears within the cells of the
   * grid.
   * 
   * @return Font
   */
  public Font getGridTextFont() {
    return fplain;
  }

  /**
   * Method to get the arc height used by the rounded header effects.
   * 
   * @return int arc height of the header.
   */
  public int getHeaderArcHeight() {
    return hdArcHeight;
  }

  /**
   * Method to get the arc width used by the rounded header effects.
   * 
   * @return int arc width of the header.
   */
  public int getHeaderArcWidth() {
    return hdArcWidth;
  }

  /**
   * Method to get the Color of the background for the header of the grid.
   * 
   * @return Color the color of the background of the header of the grid.
   */
  public Color getHeaderBackground() {
    return hdrbackground;
  }

  /**
   * Method to get the Color of the text that appears on the header of the grid.
   * 
   * @return Color the color of the caption of the header.
   */
  public Color getHeaderColor() {
    return hdrtext;
  }

  /**
   * Method used to indicate if Header Effects apply to each column header or the
   * whole thing as one.
   * 
   * @return boolean whether each column header gets the effect.
   */
  public boolean getHeaderColumnEffect() {
    return hdColumnEffect;
  }

  /**
   * Method to get the graphical effect of the header.
   * 
   * @return int the visual effect of the header button.
   */
  public int getHeaderEffect() {
    return hdreffect;
  }

  /**
   * Method to get the Font used to draw the caption of the header.
   * 
   * @return Font used to draw the caption of the header.
   */
  public Font getHeaderFont() {
    return fheader;
  }

  /**
   * Method to get the height of the header.
   * 
   * @return int the height of the header or 0 if the header is not shown.
   */
  public int getHeaderHeight() {
    if (getShowHeader()) {
      return hdrheight;
    } else {
      return 0;
    }
  }

  /**
   * Method used to get the vertical alignment of the caption of the header.
   * 
   * @see CENTER
   * @see TOP
   * @see BOTTOM
   * @return int the vertical alignment of the caption of the header.
   */
  public int getHeaderVerticalAlign() {
    return hdrvalign;
  }

  /**
   * Method used to get the way the height of the Grid will be resized.
   * 
   * @see ADJUSTGRIDHEIGHT
   * @see ADJUSTNUMBEROFROWS
   * @return int the way the height of the Grid will be resized.
   */
  public int getHeightAdjustment() {
    return heightadjustment;
  }

  /**
   * Get the setting that determines if the horizontal bar will show.
   * 
   * @see HORIZONTAL_BAR_ON
   * @see HORIZONTAL_BAR_OFF
   * @see HORIZONTAL_BAR_OPT
   */
  public int getHorizontalBar() {
    return horizontalbar;
  }

  /**
   * Method used to determine whether each row is separated by horizontal lines.
   * Default is false.
   * 
   * @return boolean whether the rows are separated by horizontal lines.
   */
  public boolean getHorizontalLines() {
    return hlines;
  }

  /**
   * Get the last showing column that is fully displayed before a column.
   * 
   * @return int last fully displayed column or -1.
   * @param column
   *            int column to stop at.
   */
  private int getLastFullColumn(int column) {
    int lastcol = -1;
    int col;
    for (col = 0; col < cols.size() && col != column; col++) {
      if (getColumn(col).getShowing() && !getColumn(col).getPartial()) {
        lastcol = col;
      }
    }

    return lastcol;
  }

  /**
   * Get the last showing column before a column.
   * 
   * @return int last showing column or -1.
   * @param column
   *            int column to stop at.
   */
  private int getLastShowingColumn(int column) {
    int lastcol = -1;
    int col;
    for (col = 0; col < cols.size() && col != column; col++) {
      if (getColumn(col).getShowing()) {
        lastcol = col;
      }
    }

    return lastcol;
  }

  /**
   * Get the last visable column.
   * 
   * @return int column that is last visable
   */
  private int getLastVisibleColumn() {
    int lv = -1;
    for (int col = 0; col < cols.size(); col++) {
      if (getColumn(col).getVisible()) {
        lv = col;
      }
    }
    return lv;
  }

  /**
   * Method used to get the Line Color that is drawn if Vertical Lines or
   * Horizontal Lines is set to true.
   * 
   * @return Color the line color that is drawn between the vertical and
   *         horizontal lines.
   */
  public Color getLineColor() {
    return linecolor;
  }

  /**
   * The minimum column width allowed for a column to be resized.
   * 
   * @return int minimum pixel amount of width for column.
   */
  private int getMinimumColWidth() {
    return mincolwidth;
  }

  /*
   * Method used to determine if the row focus follows the mouse movement.
   * 
   * @return boolean whether to respond to mouse movement over a row.
   */
  public boolean getMouseMove() {
    return mousemove;
  }

  /**
   * Get the cell at a row and column, creating it and growing the cells Vector
   * if needed.
   * 
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   */
  private Cell getNewCell(int row, int col) {
    int cellnumber = cellIndex(row, col);
    // Writing past the last entry grows the entry count first, so the scrollbar and the row
    // listeners see the new total.
    if (row + 1 > numberofentries) {
      numberofentries = row + 1;
      updateScrollbarMaximum();
      totalRows(numberofentries);
    }
    synchronized (cells) {
      Cell cell;
      int currSize = cells.size();
      int newSize = cellnumber + 1;
      if (currSize < newSize) {
        // setSize pads with nulls; other slots between the old end and the new cell stay null
        // until used.
        cells.setSize(newSize);
      }
      if (cells.elementAt(cellnumber) == null) {
        cell = new Cell();
        cells.setElementAt(cell, cellnumber);
      } else {
        cell = (Cell)cells.elementAt(cellnumber);
      }
      return cell;
    }
  }

  /**
   * Method used to determine the number of columns in the Grid.
   * 
   * @return int number of columns in the grid.
   */
  public int getNumberOfColumns() {
    return cols.size();
  }

  /**
   * Method used to get the total number of entries in the Grid.
   * 
   * @return int number of entries or rows in the Grid.
   */
  public int getNumberOfEntries() {
    return numberofentries;
  }

  /**
   * Method used to determine the number of rows displayed in the Grid.
   * 
   * @return int number of rows displayed in the Grid.
   */
  public int getNumberOfRows() {
    return numberofrows;
  }

  /**
   * Get the PopupGridMenu on the Grid, creating it on first use.
   * 
   * @return PopupGridMenu used on the grid.
   */
  public PopupGridMenu getPopupMenu() {
    // Created lazily and added as a child, because a popup menu must have a parent component
    // before it can be shown.
    if (popupMenu == null) {
      popupMenu = new PopupGridMenu();
      add(popupMenu);
      popupMenu.setGrid(this);
    }

    return popupMenu;
  }

  /**
   * Get the real location set with setRealBound.
   * 
   * @return Point real location of the grid.
   */
  public Point getRealLocation() {
    return new Point(pRealX, pRealY);
  }

  /**
   * Get the real size set with setRealBound.
   * 
   * @return Dimension real size of the grid.
   */
  public Dimension getRealSize() {
    return new Dimension(pRealW, pRealH);
  }

  /**
   * Method used to get how many times repainting has been suspended.
   * 
   * @return int repaint suspend count.
   */
  public int getRepaint() {
    return repaint;
  }

  /**
   * Method used to get a Row, so you can change the Row.
   * 
   * @return Row - current row in the grid.
   * @param rown
   *            int row number.
   */
  public Row getRow(int rown) {
    Row row = getRowIfExist(rown);
    if (row == null) {
      // A row with no registered object gets a new Row for that number.
      return new Row(rown, this);
    }
    return row;
  }

  /**
   * Get the row that has focus.
   */
  public int getRowFocus() {
    return newrowclicked;
  }

  /**
   * Method used to get the distance in pixels between two row. Specify the gap
   * in pixels between the top and bottom of each row. The row gap does not apply
   * to the height of a row so a row height of 17 and a row gap of 2 will use up
   * 19 pixels per row but the row itself will be 17 pixels tall.
   * 
   * @return int row the amount of pixels between rows.
   */
  public int getRowGap() {
    return rowgap;
  }

  /**
   * Method to get the height of each row of the grid.
   * 
   * @return int the height of each row on the grid.
   */
  public int getRowHeight() {
    return rowheight;
  }

  /**
   * Method used to get a Row, so you can change the Row, only if it exist.
   * 
   * @return Row - current row in the grid or null if not found.
   * @param rown
   *            int row number.
   */
  public Row getRowIfExist(int rown) {

    // Rows beyond the total are rejected without searching the list.
    if (rown > getTotalRows())
      return null;

    Enumeration e = rows.elements();
    while (e.hasMoreElements()) {
      Row row = (Row)e.nextElement();
      if (row.getRowNumber() == rown) {
        return row;
      }
    }
    return null;
  }

  /**
   * Method used to get the background color of the entire row when its selected.
   * 
   * @return Color the color of the background of a row when its selected.
   */
  public Color getRowSelectBackgroundColor() {
    return rowselectbackcolor;
  }

  /**
   * Method used to get whether the row that is selected has a border.
   * 
   * @return boolean whether selected rows will have a border.
   */
  public boolean getRowSelectBorder() {
    return selectenabled;
  }

  /**
   * Method used to get the border color of a row that is selected. The selected
   * row will have a border around it. The default color is black.
   * 
   * @return Color the color of the border of a row when its selected.
   */
  public Color getRowSelectBorderColor() {
    return selectborder;
  }

  /**
   * Method used to get the color of the text in a row that is selected. The
   * default color is blue.
   * 
   * @see ScsGComponent
   * @return Color color of the text in a row that is selected.
   */
  public Color getRowSelectColor() {
    return selectcolor;
  }

  /**
   * Method used to get the Font of the text in a row that is selected. The
   * default Font has a bold weight.
   * 
   * @see ScsGComponent
   * @return Font Font of the text in a row that is selected.
   */
  public Font getRowSelectFont() {
    return fbold;
  }

  /**
   * Determines how many rows can be selected.
   * 
   * @see ROW_SELECT_SINGLE
   * @see ROW_SELECT_MULTIPLE default is ROW_SELECT_SINGLE
   */
  public int getRowSelectType() {
    return rowselecttype;
  }

  /**
   * Method used to get the width of the scrollbar when its showing.
   * 
   * @return int width of the vertical scrollbar if showing in pixels.
   */
  public int getScrollbarWidth() {
    return scrollwidth;
  }

  /**
   * Get the selected cell.
   * 
   * @return Point with the row as x and the column as y.
   */
  public Point getSelectedCell() {
    Point pt = new Point(0, 0);
    pt.x = calRow(newcellclicked);
    pt.y = calCol(newcellclicked);
    return pt;
  }

  /**
   * Get the selected row.
   */
  public int getSelectedRow() {
    return selectedRow;
  }

  /**
   * Method used to get the selected rows on the Grid.
   * 
   * @return int[] selected rows on the Grid.
   */
  public int[] getSelectedRows() {
    // The row numbers come out in the order the rows were selected, not sorted.
    int size = selectedrows.size(), rows[] = new int[size], count = 0;
    for (Enumeration e = selectedrows.elements(); e.hasMoreElements();) {
      rows[count++] = ((Row)e.nextElement()).getRowNumber();
    }
    return rows;
  }

  /**
   * Method used to get whether the header is shown. Default is true.
   * 
   * @return boolean whether the header is shown.
   */
  public boolean getShowHeader() {
    return showheader;
  }

  /**
   * Get the number of rows.
   * 
   * @return int number of rows.
   */
  public int getTotalRows() {
    return numberofentries;
  }

  /**
   * Calculate a valid next cell for the selected cell.
   * 
   * @param from
   *            int cell index you are moving from.
   * @param to
   *            int to move the cell over by
   */
  private int getValidCell(int from, int to) {
    // Steps through cell indices by 'to' (±1 for columns, ±cols.size() for rows) until a
    // selectable cell is found. 'from' is returned when none is found.
    for (int x = from + to;; x += to) {
      if (x < 0) {
        return from;
      }
      // Moving left from column 0 would wrap to the last column of the previous row, so the move
      // stops.
      if ((to == -1) && (calCol(x) == cols.size() - 1)) {
        return from;
      }
      // Moving right never wraps to the next row.
      if (to == 1 && (calRow(from) != calRow(x))) {
        return from;
      }
      Cell cell = getCell(x);
      if (cell == null) {
        // A null slot inside the stored rows is filled with an empty cell and accepted. Past the
        // last stored row the move is refused.
        if (calRow(x) <= calRow(cells.size() - 1)) {
          setGridCell(calRow(x), calCol(x), null);
          return x;
        } else {
          return from;
        }
      } else {
        if (cell.getAllowEdit() && allowRowFocus(calRow(x))) {
          return x;
        }
      }
    }
  }

  /**
   * Method used to get whether vertical lines disect each column. Default is
   * false.
   * 
   * @return boolean whether vertical lines disect each column.
   */
  public boolean getVerticalLines() {
    return vlines;
  }

  /**
   * Method used to determine whether the Grid is displayed with a scrollbar on
   * the right hand side.
   * 
   * @return boolean whether the Grid is displayed with a scrollbar on the right
   *         hand side.
   */
  public boolean getVerticalScrollbar() {
    return scrollbar;
  }

  /**
   * Method used to get the way the width of the Grid will be adjusted.
   * 
   * @see ADJUSTGRIDWIDTH
   * @see ADJUSTCOLUMNWIDTHS
   * @return int the way the width of the Grid will be adjusted.
   */
  public int getWidthAdjustment() {
    return widthadjustment;
  }

  /**
   * Method used to determine whether the width of the Grid is auto adjusted.
   * 
   * @see ADJUSTGRIDWIDTH
   * @return boolean is the width adjustable.
   */
  public boolean getWidthAutoResize() {
    if (getWidthAdjustment() == ADJUSTGRIDWIDTH) {
      return true;
    }
    return false;
  }

  private void handleException(Throwable exception) {

  }

  /**
   * Repaint the grid once an image has finished loading or failed.
   * 
   * @return boolean always true.
   * @param img
   *            Image image that is being updated.
   * @param infoflags
   *            int information flag.
   * @param x
   *            int x co-ordinate of the image.
   * @param y
   *            int y co-ordinate of the image.
   * @param width
   *            int width of the image.
   * @param height
   *            int height of the image.
   */
  public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
    // Each flag is compared for exact equality, so a repaint happens only when infoflags holds
    // just one of these bits.
    if ((infoflags == ALLBITS) | (infoflags == ERROR) | (infoflags == ABORT)) {
      repaint();
    }
    return true;
  }

  /**
   * Initialize the grid variables.
   */
  public void initGrid() {
    numberofentries = 0;
    cells = new Vector();
    // Both scrollbars are reset to value 0, visible 1, range 0 to 0.
    sb.setValues(0, 1, 0, 0);
    hsb.setValues(0, 1, 0, 0);
    displayfrom = 0;
    oldrowclicked = -1;
    newrowclicked = -1;
    oldcellclicked = -1;
    newcellclicked = -1;
    compcell = -1;
    prevcomp = null;
    prevcompxy.setLocation(-1, -1);
  }

  /**
   * Initialize the name, layout and size of the grid.
   */
  private void initialize() {
    try {
      setName("ScsGrid");
      setLayout((java.awt.LayoutManager)null);
      setSize(426, 240);
    } catch (Throwable ivjExc) {
      handleException(ivjExc);
    }
  }

  /**
   * Method used to insert a new grid row.
   * 
   * @param row
   *            int row to insert a new row into the grid.
   */
  public void insertGridRow(int row) {
    int frm = row * cols.size();
    if (frm > cells.size() || row < 0)
      return;
    synchronized (cells) {
      for (int x = 0; x < cols.size(); x++) {
        if (frm >= cells.size())
          break;
        cells.insertElementAt(new Cell(), frm);
      }
    }

    numberofentries++;
    updateScrollbarMaximum();
    totalRows(numberofentries);
    // Rows after the insertion point move down one row because whole rows of cells are inserted in
    // front of them.
    refresh();
  }

  /**
   * Method used to insert a new grid row with the values provided.
   * 
   * @param rown
   *            int row to insert a new row into the grid.
   * @param row
   *            Row object containing the information of the row.
   */
  public void insertGridRow(int rown, Row row) {
    int frm = rown * cols.size();
    if (frm > cells.size() || rown < 0)
      return;
    if (row == null) {
      insertGridRow(rown);
      return;
    }
    synchronized (cells) {
      Vector c = row.getObjectCells();
      for (int x = 0; x < cols.size(); x++) {
        // The row's cells are copied, so later changes to the Row object do not reach the grid; it
        // must supply at least cols.size() cells.
        cells.insertElementAt(new Cell((Cell)c.elementAt(x)), frm + x);
      }
    }

    numberofentries++;
    updateScrollbarMaximum();
    totalRows(numberofentries);
    refresh();
  }

  /**
   * Method get if grid can move.
   * 
   * @return the allowGridMove
   */
  public boolean isAllowGridMove() {
    return allowGridMove;
  }

  /**
   * Find if the row is a blank row.
   * 
   * @return boolean
   * @param r
   *            int row.
   */
  private boolean isBlankRow(int r) {
    // A negative row counts as blank.
    if (r < 0)
      return true;
    for (int i = 0; i < getNumberOfColumns(); i++) {
      // A row is blank when every cell is null or empty.
      if (getGridCell(r, i) != null && !getGridCell(r, i).equals(""))
        return false;
    }
    return true;
  }

  /**
   * Method to see if Mouse pressed is disabled.
   * 
   * @return boolean
   */
  public boolean isDisableMouse() {
    return disableMouse;
  }

  /**
   * Method used to find out if change the name.
   * 
   * @return the aForceChangeFontName
   */
  public boolean isForceChangeFontName() {
    return aForceChangeFontName;
  }

  /**
   * Method used to find out if change the size.
   * 
   * @return the aForceChangeFontSize
   */
  public boolean isForceChangeFontSize() {
    return aForceChangeFontSize;
  }

  /**
   * Method used to find out if change the style.
   * 
   * @return the aForceChangeFontStyle
   */
  public boolean isForceChangeFontStyle() {
    return aForceChangeFontStyle;
  }

  /**
   * Find out if grid text font will auto resize if it is to large to display.
   * 
   * @return the gridTextFontAutoResize
   */
  public boolean isGridTextFontAutoResize() {
    return gridTextFontAutoResize;
  }

  /**
   * Method used to indicate if Header Effects apply to each column header or the
   * whole thing as one.
   * 
   * @return boolean whether each column header gets the effect or whole thing.
   */
  public boolean isHdColumnEffect() {
    return hdColumnEffect;
  }

  /**
   * Method used to determine if the column header, when clicked, will be in an
   * inset state until the mouse is released or the mouse is dragged.
   * 
   * @return boolean whether header will be in an inset state.
   */
  public boolean isHeaderButtonEffect() {
    // The header acts as a button only with the RAISED effect and at least one column listener to
    // notify.
    if (getHeaderEffect() == RAISED && columnlisteners.size() > 0) {
      return true;
    }
    return false;
  }

  /**
   * Determine if grid movement by key is allowed.
   * 
   * @return the keyMove
   */
  public boolean isKeyMove() {
    return keyMove;
  }

  /**
   * Method used to determine if the row is displayed in the Grids current
   * display.
   * 
   * @return boolean whether the row is shown or not.
   * @param row
   *            int row being determined.
   */
  public boolean isRowDisplayed(int row) {
    // The row is also tested against the displayed row count, not only against the display window.
    if (row == -1 || row > getNumberOfRows() - 1) {
      return false;
    }
    return row >= getDisplayFirstRow() && row <= getDisplayLastRow();
  }

  /**
   * Method used to determine if row selected.
   * 
   * @return boolean if row selected or not.
   * @param rown
   *            int row to check.
   */
  public boolean isRowSelected(int rown) {
    int srows[] = getSelectedRows();
    for (int x = 0; x < srows.length; x++) {
      if (srows[x] == rown) {
        return true;
      }
    }
    return false;
  }

  /**
   * Method used to determine whether the Grid is displayed with a scrollbar on
   * the right hand side.
   * 
   * @return boolean whether the Grid is displayed with a scrollbar on the right
   *         hand side.
   */
  public boolean isScrollbarShowing() {
    return scrollbar;
  }

  /**
   * Whether a blank row can be selected.
   * 
   * @return boolean
   */
  public boolean isSelectedBlankRow() {
    return selectedBlankRow;
  }

  /**
   * Method used to move the selected cell with the keyboard.
   * 
   * @param evt
   *            KeyEvent from the keyPressed method.
   */
  private void keyCell(java.awt.event.KeyEvent evt) {
    int validcell = newcellclicked;
    int key = evt.getKeyCode();
    if (((key == KeyEvent.VK_LEFT) || (key == KeyEvent.VK_TAB && (evt.isShiftDown())))) {
      validcell = getValidCell(newcellclicked, -1);
      showColumn(calCol(validcell), false);
      evt.consume();
    } else if (((key == KeyEvent.VK_RIGHT) || (key == KeyEvent.VK_TAB))) {
      validcell = getValidCell(newcellclicked, 1);
      showColumn(calCol(validcell), false);
      evt.consume();
    } else if ((key == KeyEvent.VK_DOWN)) {
      int movecell;

      // With the row border off and no edit component, Down pages: it jumps to one row past the
      // last displayed row. Example: a cell in row 3 with rows 0 to 4 shown moves 2 rows, to row
      // 5.
      if (!selectenabled && getColumn(calCol(validcell)).getEditComponent() == null) {
        int diffrow = getDisplayLastRow() - calRow(validcell) + 1;
        movecell = (cols.size() * diffrow);
      } else {
        movecell = cols.size();
      }

      validcell = getValidCell(newcellclicked, movecell);
    } else if ((key == KeyEvent.VK_UP)) {
      int movecell;

      if (!selectenabled && getColumn(calCol(validcell)).getEditComponent() == null) {
        // Up pages the same way to one row above the first displayed row.
        int diffrow = calRow(validcell) - displayfrom + 1;
        movecell = -(cols.size() * diffrow);
      } else {
        movecell = -cols.size();
      }
      validcell = getValidCell(newcellclicked, movecell);
    }

    // No valid target means the key has no effect.
    if (validcell == newcellclicked) {
      return;
    }
    int moverow = calRow(validcell);
    if (kpressed == null) {
      kpressed = new KeyPressed(getRowFocus(), moverow);
    } else {
      kpressed.trow = moverow;
    }
    kpressed.event = evt;
    mpressed = null;
    if (moverow != getRowFocus()) {
      // The display scrolls only as far as needed to bring the target row into view, at the top or
      // at the bottom.
      if (moverow < displayfrom) {
        moveDisplay(moverow, false, true);
      } else if (moverow > getDisplayLastRow()) {
        moveDisplay(moverow - numberofrows + 1, false, true);
      }
      changeRow(moverow, true);
      // Shift keeps the existing selection only in multiple-select mode.
      if (!evt.isShiftDown() || getRowSelectType() == ROW_SELECT_SINGLE) {
        deselectAllRows();
      }
      getRow(moverow).setSelected(true);
    }
    moveCell(newcellclicked, validcell);
    updateSelectedRows();
  }

  /**
   * Move the selected cell or the row focus with the keyboard.
   */
  public void keyPressed(java.awt.event.KeyEvent e) {

    if (!isKeyMove())
      return;

    // All changes made by one key press show up in a single repaint.
    setRepaint(false);
    if (newcellclicked != -1) {
      keyCell(e);
    } else if (newrowclicked != -1) {
      keyRow(e);
    }
    setRepaint(true);
  }

  /**
   * KeyReleased.
   */
  public void keyReleased(KeyEvent e) {}

  /**
   * Method used to move the row focus with the keyboard.
   * 
   * @param evt
   *            KeyEvent from the keyPressed method.
   */
  private void keyRow(java.awt.event.KeyEvent evt) {
    int moverow, newrow = getRowFocus();
    if (evt.getKeyCode() == KeyEvent.VK_DOWN) {
      moverow = 1;
    } else if ((evt.getKeyCode() == KeyEvent.VK_UP)) {
      moverow = -1;
    } else {
      return;
    }
    // Skips rows the GridListener refuses; if all of them are refused the focus stays where it is.
    for (int x = newrow + moverow; x >= 0 && x < numberofentries; x += moverow) {
      if (allowRowFocus(x)) {
        newrow = x;
        break;
      }
    }
    if (kpressed == null) {
      kpressed = new KeyPressed(getRowFocus(), newrow);
    } else {
      kpressed.trow = newrow;
    }
    kpressed.event = evt;
    mpressed = null;
    if (selectenabled) {
      if (newrow != getRowFocus()) {
        if (newrow < displayfrom) {
          moveDisplay(newrow, false, true);
        } else if (newrow > getDisplayLastRow()) {
          moveDisplay(newrow - numberofrows + 1, false, true);
        }
        changeRow(newrow, true);
      }
    } else {
      // With the row border off the keys scroll the view by one row and the focus follows the top
      // row. The view does not scroll past the point where the last page is full.
      newrow = displayfrom + moverow;
      if ((moverow < 0 && newrow >= 0)) {
        moveDisplay(newrow, false, true);
      } else {
        if ((moverow > 0 && newrow + numberofrows <= numberofentries)) {
          moveDisplay(newrow, false, true);
        } else {
          newrow = displayfrom;
        }
      }
      changeRow(newrow, true);
    }
    updateSelectedRows();
  }

  /**
   * KeyTyped.
   */
  public void keyTyped(java.awt.event.KeyEvent e) {}

  /**
   * MouseClicked.
   */
  public void mouseClicked(MouseEvent e) {}

  /**
   * The MouseMotionListener interface, used to trap Mouse Events. If the user is
   * moving the mouse in the column resize area then resize the column if it is
   * greater than the mincolwidth property.
   * 
   * @see mincolwidth
   */
  public void mouseDragged(MouseEvent e) {
    // try to move the grid if is can be done.
    if (isAllowGridMove() && ((e.getModifiers() & e.BUTTON1_MASK) > 0)) // left
    // button
    {
      // The grid is moved only when the drag is not a column resize.
      if (!(getColumnAllowResize() && mpressed != null && mpressed.pl.isColumnResizeArea() && mpressed.column != -1)) {
        // A negative pMouseX (set on release) means no drag anchor yet; the first drag event
        // records it.
        if (pMouseX < 0) {
          pMouseX = e.getX();
          pMouseY = e.getY();
        } else {
          if (pMouseX != e.getX()) {
            int delta = (e.getX() - pMouseX);
            MoveXBy(delta);
          }
        }
      }
    }

    PointerLocation pls = new PointerLocation(this, e);
    // When blank rows cannot be selected, drags over them are ignored.
    if (!isSelectedBlankRow() && pls.getRow() >= 0 && isBlankRow(pls.getRow()))
      return;
    if (mpressed == null)
      return;
    mpressed.mmotion = mpressed.MOUSE_MOTION_DRAG;
    mpressed.event = e;
    if (getColumnAllowResize() && mpressed.pl.isColumnResizeArea() && mpressed.column != -1) {
      PointerLocation pl = new PointerLocation(this, e);
      // New width = width at press + horizontal distance dragged, kept between mincolwidth and the
      // room measured at press time.
      int columnwidth = mpressed.columnwidth - ((mpressed.pl.getPoint().x - pl.getPoint().x));
      if (columnwidth < getMinimumColWidth()) {
        columnwidth = getMinimumColWidth();
      } else if (columnwidth > mpressed.maxwidth) {
        columnwidth = mpressed.maxwidth;
      }
      getColumn(mpressed.column).setWidth(columnwidth);
    } else {
      if (isHeaderButtonEffect() && mousedown != -1) {
        PointerLocation pl = new PointerLocation(this, e);
        // The pressed header is released once the pointer leaves its column or leaves its click
        // area.
        if (pl.getColumn() != mousedown
            || (getColumnAllowResize() && !pl.isColumnClickArea())
            || (!getColumnAllowResize() && !pl.isColumnClickArea() && !pl.isColumnResizeArea())) {
          mousedown = -1;
          refresh();
        }
      } else {
        if (mpressed.pl.isRowClickArea()) {
          updateSelectedRows();
        } else {
          int width = pls.getPoint().x - getColPositionX(mpressed.column);
          if (width < 0 || width > mpressed.columnwidth) {
          }
        }
      }
    }
  }

  /**
   * The MouseListener interface, used to trap Mouse Events.
   */
  public void mouseEntered(java.awt.event.MouseEvent e) {}

  /**
   * The MouseListener interface, used to trap Mouse Events.
   */
  public void mouseExited(java.awt.event.MouseEvent e) {}

  /**
   * The MouseMotionListener interface, used to trap Mouse Events. The method
   * sets the cursor when the pointer is on the column resize area and moves the
   * row focus with the mouse if mouse move is enabled.
   */
  public void mouseMoved(java.awt.event.MouseEvent e) {
    // we need to see which area the mouse pressed was in.
    if (getColumnAllowResize() || getMouseMove()) {
      PointerLocation pl = new PointerLocation(this, e);
      if (!isSelectedBlankRow() && pl.getRow() >= 0 && isBlankRow(pl.getRow()))
        return;

      // Like MousePressed, the gap side of a divider belongs to the last fully shown column.
      int column = pl.getColumnGap() == HORIZONTAL_BAR_OFF ? getLastFullColumn(pl.getColumn()) : pl.getColumn();
      // A partially shown column cannot be resized, so it gives no resize cursor.
      if (column > -1 && getColumn(column).getPartial()) {
        column = -1;
      }
      if (getColumnAllowResize()) {
        if (pl.isColumnResizeArea()) {
          if (column != -1) {
            setCursor(width_cursor);
          }
        } else {
          setCursor(default_cursor);
        }
      } // getColumnAllowResize
      if (!allowcellselect && getMouseMove()) {
        int calculaterow, x = e.getX(), y = e.getY();
        calculaterow = -1;
        if (y < getEffectSize() + getHeaderHeight() || y > getBounds().height - getEffectSize() || x <= getEffectSize()
            || x > getBounds().width - getEffectSize() - (scrollbar ? scrollwidth : 0)) {
          return;
        }
        // Row under the pointer = offset below the header / (row height + gap) + first displayed
        // row. Example: y 65, border 0, header 20, rows 20+0 and displayfrom 4 gives 45/20 + 4 =
        // 6.
        calculaterow = (y - getEffectSize() - getHeaderHeight()) / (rowheight + rowgap) + displayfrom;
        if (calculaterow != getRowFocus() && calculaterow >= displayfrom && calculaterow != -1
            && calculaterow <= getDisplayLastRow() && allowRowFocus(calculaterow)) {
          // Hover focus clears the cell selection, and the row listeners are not notified.
          if (newcellclicked >= 0) {
            moveCell(newcellclicked, -1);
          }
          changeRow(calculaterow, false);
          refresh();
        }
      } //allowcellselect
    }
  }

  /**
   * If the mouse is pressed on the column resize area then set the mpressed
   * variable. If it is a column header then pass the column clicked to all the
   * columnListeners. Determine if the row is visible and then change focus to a
   * row.
   */
  public void mousePressed(java.awt.event.MouseEvent e) {

    if (isDisableMouse())
      return;

    if (isAllowGridMove() && (e.getModifiers() & e.BUTTON1_MASK) > 0) // left
    // button
    {
      pMouseX = e.getX();
      pMouseY = e.getY();
      pPosX = getLocation().x;
      pPosY = getLocation().y;
    }

    // show the popup menu when the header is right clicked.
    if (e.getModifiers() == e.BUTTON3_MASK) {
      if (showheader && e.getY() < getHeaderHeight()) {
        try {
          if (getCustomizeGrid()) {
            getPopupMenu().setColumnSelectTable(getColumnSelectTable());
          }
          getPopupMenu().show(e.getComponent(), e.getX(), e.getY());
        } catch (Exception ev) {
          IFisdSystem.println("PopupMenu Exception");
        }
      }
    }

    // dont do anything below the header if the grid has been disabled
    if (!enable && e.getY() > getHeaderHeight()) {
      // A disabled grid still reacts to presses in the header.
      e.consume();
      return;
    }

    // if there are no rows then dont worry about it.
    if (getDisplayLastRow() == -1)
      return;

    // go get the row that was pressed
    if (mpressed == null && getRowFocus() != -1) {
      // With shift held and no press recorded yet, the current focus row becomes the anchor of the
      // range.
      PointerLocation pls = new PointerLocation(this, getRowFocus(), -1, -1);
      mpressed = new MousePressed(pls);
    }

    // Shift+click keeps the earlier press as the anchor; any other press starts a new one.
    if (!e.isShiftDown() || mpressed == null) {
      PointerLocation pls = new PointerLocation(this, e);

      mpressed = new MousePressed(pls);

    }
    kpressed = null;
    mpressed.event = e;
    mpressed.mmotion = mpressed.MOUSE_MOTION_PRESSED;

    if (!isSelectedBlankRow() && mpressed.pl.getRow() >= 0 && isBlankRow(mpressed.pl.getRow()))
      return;

    requestFocus();
    setRepaint(false);
    try {
      if (mpressed.column != -1) {
        if (mpressed.pl.isColumnResizeArea() && getColumnAllowResize()) {
          // Set the preferred column width . This is used when resizing grid.
          if (getColumnAllowResize()) {
            Column c;
            // The current widths of the showing columns are stored as preferred widths before a
            // resize, so ADJUSTCOLUMNWIDTHS scales from what the user sees.
            for (int x = 0; x < getNumberOfColumns(); x++) {
              c = getColumn(x);

              // widths of columns are only save if it is visible
              if (c.getShowing()) {
                c.setPreferredWidth(c.getWidth());
              }
            }
          }

        } else if (mpressed.pl.isColumnClickArea() || mpressed.pl.isColumnResizeArea()) {
          if (isHeaderButtonEffect()) {
            mousedown = mpressed.pl.getColumn();
          }
          ColumnEvent ce = new ColumnEvent(this, mpressed.pl.getColumn());
          for (int i = 0; i < columnlisteners.size(); i++) {
            ColumnListener el = (ColumnListener)columnlisteners.elementAt(i);
            el.columnSelected(ce);
          }
        } else if (mpressed.pl.isRowClickArea()) {
          // Listeners are told about focus changes only; clicking the focused row again does not
          // notify them unless mouse move is on.
          if (((mpressed.pl.getRow() != getRowFocus()) || mousemove) && mpressed.pl.getRow() >= getDisplayFirstRow()
              && mpressed.pl.getRow() != -1 && mpressed.pl.getRow() <= getDisplayLastRow()
              && allowRowFocus(mpressed.pl.getRow())) {
            changeRow(mpressed.pl.getRow(), true);
          }

          if (mpressed.pl.getRow() >= getDisplayFirstRow() && mpressed.pl.getRow() <= getDisplayLastRow()
              && allowRowFocus(mpressed.pl.getRow())) {
            setSelectedCell(mpressed.pl.getRow(), mpressed.pl.getColumn(), false);
          }
        }
      } // mpressed.column != -1
      updateSelectedRows();
    } catch (Exception ex) {
      IFisdSystem.println("Catch Exception in ScsGrid : mousePressed");
    }
    setRepaint(true);
  }

  /**
   * Stop the drag selection and release the pressed header button.
   */
  public void mouseReleased(java.awt.event.MouseEvent e) {

    if (isDisableMouse())
      return;

    pMouseX = -1;
    pMouseY = -1;

    // On a disabled grid a release over the header is still processed, matching mousePressed.
    if (!enable && (!showheader || e.getY() >= getHeaderHeight())) {
      e.consume();
      return;
    }

    PointerLocation pls = new PointerLocation(this, e);
    if (!isSelectedBlankRow() && pls.getRow() >= 0 && isBlankRow(pls.getRow()))
      return;

    // Ending the drag lets the selection thread leave its loop.
    setDrag(DRAG_NONE);
    if (isHeaderButtonEffect()) {
      mousedown = -1;
      refresh();
    }

  }

  /**
   * Method used to move the selected cell.
   * 
   * @param oc
   *            int index of the old cell.
   * @param nc
   *            int index of the new cell.
   */
  private void moveCell(int oc, int nc) {
    oldcellclicked = oc;
    newcellclicked = nc;
    ScsGComponent ec = null;
    actcomp.setStatus(true);
    // The old column's edit component is told about the move only when the column changes, because
    // the new column's component is told below.
    if (calCol(oc) != calCol(nc) && oc != -1) {
      if (getColumn(calCol(oc)).getEditComponent() != null) {
        getColumn(calCol(oc)).getEditComponent().cellSelected(calRow(oc), calCol(oc), calRow(nc), calCol(nc));
      }
    }
    if (nc != -1) {
      ec = getColumn(calCol(nc)).getEditComponent();
    }
    if (ec != null) {
      ec.cellSelected(calRow(oc), calCol(oc), calRow(nc), calCol(nc));
    }
    if (nc >= 0) {
      // Selecting a cell in a frozen column brings back every visible column that was scrolled
      // off.
      if (getColumn(calCol(nc)).getFreeze()) {
        resetCell();
      }
    }
    cellSelected(calRow(oc), calCol(oc), calRow(nc), calCol(nc));
  }

  /**
   * Method used to set the first displayed row on the Grid.
   * 
   * @param row
   *            int row to be displayed
   */

  public void moveDisplay(int row) {
    moveDisplay(row, true, true);
  }

  /**
   * Method used to set the first displayed row on the Grid.
   * 
   * @param row
   *            int row to be displayed
   * @param repaint
   *            boolean should repaint occur
   * @param setsb
   *            should the scrollbar be moved
   */
  private void moveDisplay(int row, boolean repaint, boolean setsb) {
    // The first displayed row is kept within 0 and numberofentries - 1.
    if (row < 0) {
      displayfrom = 0;
    } else if (row >= numberofentries) {
      displayfrom = numberofentries - 1;
    } else {
      displayfrom = row;
    }
    // Setting the scrollbar fires an adjustment event; setsb is false when the call already comes
    // from the scrollbar.
    if (setsb && sb.getValue() != displayfrom) {
      sb.setValue(displayfrom);
    }
    refresh();
  }

  /**
   * Move the grid an amount of pixels on the x axis and keep it within limits.
   * 
   * @param x
   *            int number of pixels to move the grid on the screen.
   * 
   * @return boolean did the move occur.
   */
  private boolean MoveXBy(int x) {
    // Moving only applies when the grid is wider than its real bounds.
    if (getSize().width <= pRealW)
      return false;

    int posX = getLocation().x + x;

    // The left edge is kept between pRealX and pRealX + pRealW - grid width. Example: pRealX 0,
    // pRealW 300 and a 500 wide grid allow x from -200 to 0.
    int minX = pRealX - calGridWidth() + pRealW;

    if (posX > pRealX)
      posX = pRealX;

    if (posX < minX)
      posX = minX;

    if (pPosX != posX) {
      setRepaint(false);

      setLocation(posX, getLocation().y);
      pPosX = posX;

      setRepaint(true);

      return true;
    }

    return false;
  }

  static void activateAntiAliasing(Graphics g) {
    // Rendering hints need Graphics2D; a plain Graphics is left as is.
    try {
      Graphics2D g2d = (Graphics2D)g;
      g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      g2d.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    } catch (ClassCastException cce) {}
  }

  /**
   * Method used to paint the grid. This paints the Grid to an off-screen Image
   * and then draws the Image on the Grid.
   */
  public synchronized void paint(Graphics g) {
    int height = getBounds().height;
    int width = getBounds().width;
    ScsGComponent newcomp = null;
    Point newxy = null;
    int row, col;

    if (g == null || width < 1 || height < 1) {
      return;
    }

    try {

      // The off-screen buffer is rebuilt only when the component size changes, and the old
      // Graphics is disposed first.
      if (myImage == null || width != myImage.getWidth(this) || height != myImage.getHeight(this)) {
        if (myImage != null) {
          myGraphics.dispose();
        }
        myImage = createImage(width, height);
        myGraphics = myImage.getGraphics();
        activateAntiAliasing(myGraphics);
      }

      myGraphics.clearRect(0, 0, getBounds().width, getBounds().height);
      if (backimage != null) {
        prepareImage(backimage, getBounds().width - (getEffectSize() * 2) - (scrollbar ? scrollwidth : 0), getBounds().height
            - (getEffectSize() * 2) - getHeaderHeight(), this);
        int status = checkImage(backimage,
            getBounds().width - (getEffectSize() * 2) - (scrollbar ? scrollwidth : 0),
            getBounds().height - (getEffectSize() * 2) - getHeaderHeight(), this);
        // Below 64 means neither the ERROR bit (64) nor any higher flag is set.
        if (status >= 47 && status < 64) {
          myGraphics.drawImage(backimage, getEffectSize(), getEffectSize() + getHeaderHeight(), getBounds().width
              - (getEffectSize() * 2) - (scrollbar ? scrollwidth : 0), getBounds().height - (getEffectSize() * 2)
              - getHeaderHeight() - 1, this);
        }
      }

      if (demo) {
        myGraphics.setFont(new Font("dialog", Font.PLAIN, 10));
        for (int x = 40; x < getBounds().height; x += 40) {
          Color color;

          switch (x) {
          case 40:
            color = Color.white;
            break;
          case 80:
            color = Color.black;
            break;
          case 120:
            color = Color.blue;
            break;
          default:
            color = Color.gray;
            break;
          }

          myGraphics.setColor(color);
          myGraphics.drawString("Trial Version (c) http://www.gridvendor.example", (x), (x));
        }
      }
      // get the current Colums showing status. determine which columns are
      // partial, showing.
      updateShowing();

      int rowleft = getEffectSize(), rowright = 0;
      for (col = 0; col < cols.size(); col++) {
        if (getColumn(col).getShowing()) {
          rowright += (getColumn(col).getWidth()) + getColumnGap();
        }
      }

      // paint the displayed rows.
      int cEntry;
      // Paints at most numberofrows rows, starting at displayfrom.
      for (cEntry = displayfrom; (cEntry < numberofentries) && cEntry < displayfrom + numberofrows;) {
        paintRow(cEntry, rowleft, rowright);
        cEntry++;
      }

      // draw the header
      if (showheader) {
        // Drawn after the rows so row fills cannot cover the header.
        drawHeader(rowleft, rowright);
      }

      paintLines();

      switch (effect) {
      case RAISED:
        ScsGraphics.Raised(this, myGraphics);
        break;
      case INSET:
        ScsGraphics.Inset(this, myGraphics);
        break;
      case AMBIENT:
        ScsGraphics.Ambient(this, myGraphics);
        break;
      case NONE:
        break;
      default:
        ScsGraphics.Normal(this, myGraphics, Color.black);
        break;
      }

      row = calRow(newcellclicked);
      col = calCol(newcellclicked);
      if (newcellclicked != -1 && getColumn(col).getShowing()) {
        newcomp = getColumn(col).getEditComponent();
        // An action component stands in for the edit component until its status is cleared.
        if (newcomp != null && newcomp.isActionComponent() && actcomp.getStatus()) {
          newcomp = actcomp;
        }
        if (newcomp != null && getCell(newcellclicked).getAllowEdit()) {
          newxy = getCompXY(row, col, newcomp);
          if (prevcomp != null && prevcomp.isVisible()) {
            // The old component is hidden when a different component takes over or the position
            // changes, which avoids flicker when nothing moved.
            if (prevcomp != newcomp || (newxy.x != prevcompxy.x) || (newxy.y != prevcompxy.y)) {
              prevcomp.setVisible(false);
            }
          }
        } else if (prevcomp != null) {
          prevcomp.setVisible(false);
        }
      } else {
        if (prevcomp != null)
          prevcomp.setVisible(false);
      }

      // do the paint now
      g.drawImage(myImage, 0, 0, null);

      // show the editing component last so it is on top of the grid image
      if (newcomp != null && getCell(row, col).getAllowEdit() && row >= displayfrom && row <= getDisplayLastRow()
          && newcomp.isVisibleComponent()) {
        newcomp.setLocation(newxy.x, newxy.y);
        newcomp.setVisible(true);
        newcomp.requestFocus();
      }
      prevcomp = newcomp;
      // startEdit runs once per cell; compcell remembers the cell it last ran for.
      if (newcomp != null && newcomp != actcomp && compcell != newcellclicked && newcellclicked != -1) {
        compcell = newcellclicked;
        newcomp.startEdit(calRow(newcellclicked), calCol(newcellclicked));
      }
      if (newxy != null) {
        prevcompxy.x = newxy.x;
        prevcompxy.y = newxy.y;
      }
    }

    catch (Exception e) {
      IFisdSystem.println("Catch Exception in ScsGrid : paint");
    }
  }

  /**
   * Method used to let the GridListener change the content painted in a cell.
   * 
   * @param row
   *            int row being displayed.
   * @param col
   *            int column being displayed.
   * @param content
   *            String the content to display in the cell.
   * @return String the content to actually display in the cell.
   */
  private String paintCell(int row, int col, String content) {
    if (gridlistener != null) {
      GridEvent evt = new GridEvent(this, row, col, content);
      return gridlistener.paintCell(evt);
    }
    return content;
  }

  /**
   * Method used to paint the lines if they are enabled.
   */
  private void paintLines() {
    try {
      myGraphics.setColor(linecolor);
      if (hlines) {

        int rowTop = getEffectSize() + getHeaderHeight();
        int width = getBounds().width - getEffectSize() - (scrollbar ? scrollwidth : 0);
        if (!getShowHeader()) {
          myGraphics.drawLine(getEffectSize(), rowTop, width, rowTop);
        }
        // Lines are drawn for every display slot, including empty ones below the last entry.
        for (int cEntry = 0; cEntry < numberofrows;) {
          rowTop = rowTop + rowheight + rowgap;
          myGraphics.drawLine(getEffectSize(), (rowTop - 1), width, (rowTop - 1));
          cEntry++;
        }
      }
      if (vlines) {
        int leftxy = getEffectSize() - 1;
        for (int col = 0; col < cols.size(); col++) {
          if (getColumn(col).getShowing()) {
            leftxy = leftxy + (getColumn(col).getWidth()) + columngap;
            myGraphics.drawLine(leftxy, getEffectSize() + getHeaderHeight() + 1, leftxy, getBounds().height - 1
                - getEffectSize() - (hbarshowing ? scrollwidth : 0));
          }
        }
      }
    } catch (Exception e) {
      IFisdSystem.println("Catch Exception in ScsGrid : paintLines");
    }
  }

  /**
   * method used to paint a row within the grid. This does not include the
   * lines, which are drawn by paintLines.
   * 
   * @param rownumber
   *            int row to draw
   * @param rowleft
   *            int left co-ordinate of the row.
   * @param rowright
   *            int width of the showing columns.
   */
  private void paintRow(int rownumber, int rowleft, int rowright) {
    try {
      int row = rownumber - displayfrom;
      int rowTop;
      // Top of the row = border + header + slot * (row height + gap). Example: slot 2 with rows 20
      // and gap 2 under a 20 header is 64.
      rowTop = getEffectSize() + getHeaderHeight() + (row * rowheight) + (row * rowgap);
      int leftxy = rowleft;
      Point xypoint = new Point(0, 0);
      Cell cell;

      // change the color of the row if its selected.
      if (isRowSelected(rownumber) && getRowSelectBackgroundColor() != null) {
        myGraphics.setColor(getRowSelectBackgroundColor());
        myGraphics.fillRect(rowleft, rowTop, rowright, getRowHeight() + getRowGap());
      } else {
        // The row's own background applies only when the selection background is not in effect.
        if (getRowIfExist(rownumber) != null && getRow(rownumber).getBackgroundColor() != null) {
          myGraphics.setColor(getRow(rownumber).getBackgroundColor());
          myGraphics.fillRect(rowleft, rowTop, rowright, getRowHeight() + getRowGap());
        }
      }

      for (int col = 0; col < cols.size();) {
        Color bclr = null;
        Column column = getColumn(col);
        if (!column.getShowing()) {
          col++;
          continue;
        }

        cell = getCell(rownumber, col);
        if (cell == null) {
          leftxy = leftxy + (column.getWidth()) + columngap;
          col++;
          continue;
        }

        xypoint.setLocation(leftxy, rowTop);
        // The position is stored on the cell, and getCompXY reads it to place the edit component.
        cell.setXYPoint(xypoint.x, xypoint.y);
        if (getCellBackColor(rownumber, col) != null) {
          bclr = getCellBackColor(rownumber, col);
        }

        // The selected cell's background overrides its own color, even when that is null.
        if (cellIndex(rownumber, col) == newcellclicked) {
          bclr = selcellbackcolor;
        }
        // A selection background on the row takes priority over the cell colors.
        if (bclr != null && (!isRowSelected(rownumber) || getRowSelectBackgroundColor() == null)) {
          myGraphics.setColor(bclr);
          myGraphics.fillRect(xypoint.x, xypoint.y, column.getWidth() + columngap, rowheight + rowgap);
        }

        Image img = cell.getImage();
        if (img != null) {
          prepareImage(img, column.getWidth(), rowheight - 1, this);
          int status = checkImage(img, column.getWidth(), rowheight - 1, this);
          // Until the image is ready the cell shows its text instead.
          if (status >= 47 && status < 64) {
            drawCellImage(rownumber, col, img, leftxy + (columngap / 2), rowTop + (rowgap / 2), column.getWidth(), rowheight
                - 1, column.getHorizontalAlign(), column.getVerticalAlign());
          } else {
            Color fclr = getCellForeColor(rownumber, col);
            drawCellText(rownumber, col, column.getWidth(), leftxy + (columngap / 2), rowTop + (rowgap / 2), column
                .getHorizontalAlign(), column.getVerticalAlign(), column.getWrap(), fclr);
          }
        } else {
          Color fclr = getCellForeColor(rownumber, col);
          drawCellText(rownumber, col, column.getWidth(), leftxy + (columngap / 2), rowTop + (rowgap / 2), column
              .getHorizontalAlign(), column.getVerticalAlign(), column.getWrap(), fclr);
        }

        // put a border around the grid cell if its selected.
        if (cellIndex(rownumber, col) == newcellclicked && selcellbordercolor != null) {
          if (selectenabled) {
            myGraphics.setColor(selcellbordercolor);
            myGraphics.drawRect(xypoint.x + ((xypoint.x == rowleft) ? (selectenabled ? 1 : 0) : 1), xypoint.y
                + (selectenabled ? 2 : 1), column.getWidth() + columngap - ((xypoint.x == rowleft) ? (selectenabled ? 2 : 1) : 2)
                - ((rowright == (xypoint.x + column.getWidth() + columngap - 1) ? (selectenabled ? 1 : 0) : 0)),
                rowheight + rowgap - (selectenabled ? 4 : 2));
          }
        }
        leftxy = leftxy + (column.getWidth()) + columngap;
        col++;

      }

      // draw a box around the row that has focus.
      if (newrowclicked == rownumber && selectenabled) {
        myGraphics.setColor(selectborder);
        myGraphics.drawRect(rowleft, (rowTop) + 1, rowright - 1, getRowHeight() + getRowGap() - 2);
      }
    } catch (Exception e) {
      IFisdSystem.println("Catch Exception in ScsGrid : paintRow");
    }

  }

  /**
   * Pause the thread.
   */
  private void pause(int time) {
    try {
      Thread.sleep(time);
    } catch (InterruptedException e) {}
  }

  private int processRowSelects(int lrowselect, int frow, int trow) {
    // Extends a range selection from frow to trow. Rows left over from the previous range on the
    // far side of frow are deselected first, then every row from frow to trow inclusive is
    // selected. The return value becomes the new last row of the range.
    int mod = frow > trow ? -1 : 1;
    if (lrowselect != -1) {
      if (lrowselect > frow && trow < lrowselect) {
        for (int x = lrowselect; x > frow; x--) {
          if (x == trow)
            break;
          getRow(x).setSelected(false);
        }
      } else if (lrowselect < frow && trow > lrowselect) {
        for (int x = lrowselect; x < frow; x++) {
          if (x == trow)
            break;
          getRow(x).setSelected(false);
        }
      }
    }
    // Example: frow 5, trow 2 steps 5, 4, 3, 2.
    for (int crow = frow; crow != trow + mod; crow += mod) {
      if (allowRowFocus(crow)) {
        getRow(crow).setSelected(true);
      }
    }
    return trow;
  }

  /**
   * Repaint the grid unless repainting has been suspended.
   */
  public void refresh() {
    // Skipped while any setRepaint(false) is open; the final setRepaint(true) repaints.
    if (repaint == 0) {
      repaint();
    }
  }

  /**
   * The removeCellListener method used to remove the CellListener. This is so
   * the CellListener will not listen to any CellEvents.
   * 
   * @param ce
   *            CellListener interface to handle Cell Events to remove.
   */
  public void removeCellListener(CellListener ce) {
    int index = celllisteners.indexOf(ce);
    if (index > -1) {
      celllisteners.removeElementAt(index);
    }
  }

  /**
   * The removeColumnListener method used to remove the ColumnListener. This is
   * so the ColumnListener will not listen to any ColumnEvents.
   * 
   * @param cl
   *            ColumnListener interface to handle Column Events to remove.
   */
  public void removeColumnListener(ColumnListener cl) {
    int index = columnlisteners.indexOf(cl);
    if (index > -1) {
      columnlisteners.removeElementAt(index);
    }
  }

  /**
   * Call to remove the GridListener.
   */
  public void removeGridListener(GridListener gl) {
    if (gl == gridlistener) {
      gridlistener = null;
    }
  }

  /**
   * The removeRowListener method used to remove the RowListener. This is so the
   * RowListener will not listen to any RowEvents.
   * 
   * @param re
   *            RowListener interface to handle Row Events to remove.
   */
  public void removeRowListener(RowListener re) {
    int index = rowlisteners.indexOf(re);
    if (index > -1) {
      rowlisteners.removeElementAt(index);
    }
  }

  /**
   * Call the paint method directly with the graphics of the grid.
   */
  public void repaint() {
    // Paints synchronously on the calling thread instead of going through the AWT event queue.
    paint(getGraphics());
  }

  /**
   * Method used to show all the columns that are visible but hidden.
   */
  private void resetCell() {
    for (int x = 0; x < cols.size(); x++) {
      if (getColumn(x).getVisible()) {
        getColumn(x).setHidden(false);
      }
    }
  }

  /**
   * Method used to notify the RowListeners that the row focus changed.
   * 
   * @param oldrowclicked
   *            int the row that had focus.
   * @param newrowclicked
   *            int the row that has focus now.
   */
  private void rowGotFocus(int oldrowclicked, int newrowclicked) {
    RowEvent re = new RowEvent(this, oldrowclicked, newrowclicked);
    for (int x = 0; x < rowlisteners.size(); x++) {
      RowListener el = (RowListener)rowlisteners.elementAt(x);
      el.rowGotFocus(re);
    }
  }

  /**
   * Keep updating the selected rows while a drag outside the rows is in
   * progress.
   */
  public void run() {
    // Runs at least once, then every 500 ms while the drag continues.
    do {
      try {
        EventQueue.invokeAndWait(new Runnable() {
          public void run() {
            if (drag != DRAG_NONE) {
              updateSelectedRows();
            }
          }
        });
      } catch (Exception e) {}
      try {
        Thread.sleep(500);
      } catch (InterruptedException e) {}
    } while (drag != DRAG_NONE);
    thread = null;
  }

  /**
   * Method used to scroll the columns to the left by showing the last hidden
   * visible column before the first showing column.
   */
  public void scrollLeft() {
    int newcol = -1;
    for (int x = 0; x < cols.size(); x++) {
      // Picks the last hidden column before the first showing column, which is the column just
      // left of the view.
      if (getColumn(x).getVisible() && !getColumn(x).getShowing()) {
        newcol = x;
      }
      if (newcol > -1 && getColumn(x).getShowing()) {
        break;
      }
    }

    if (newcol != -1) {
      getColumn(newcol).setHidden(false);
      refresh();
    }
  }

  /**
   * Method used to scroll the columns to the right by hiding the first showing
   * column that is not frozen.
   */
  public void scrollRight() {
    boolean lastshowing = false;
    for (int x = 0; x < cols.size(); x++) {
      // Frozen columns are never scrolled off.
      if (getColumn(x).getVisible() && !getColumn(x).getFreeze() && getColumn(x).getShowing()) {
        getColumn(x).setHidden(true);
        getColumn(x).setShowing(false);
        refresh();
        break;
      }
    }
  }

  /**
   * Set if grid can move.
   * 
   * @param newAllowGridMove
   *            the allowGridMove to set
   */
  public void setAllowGridMove(boolean newAllowGridMove) {
    allowGridMove = newAllowGridMove;
  }

  /**
   * Method used to set the Image you want to be displayed on a grid.
   * 
   * @param backimage
   *            Image to be displayed on the grid.
   */
  public void setBackImage(Image backimage) {
    this.backimage = backimage;
    if (backimage != null) {
      prepareImage(backimage, getBounds().width - (getEffectSize() * 2), getBounds().height - (getEffectSize() * 2)
          - getHeaderHeight() - (hbarshowing ? scrollwidth : 0), this);
    }
    refresh();
  }

  /**
   * Method used to set the visual effect around the grid borders.
   * 
   * @param effect
   *            int visual effect around the grid borders.
   */
  public void setBorderEffect(int effect) {
    this.effect = effect;
    setGridWidth();
    setGridHeight();
  }

  /**
   * Method used to set the bounds of a grid. The width and height may be
   * replaced according to the width and height adjustment.
   * 
   * @param x
   *            int x co-ordinate of the Component.
   * @param y
   *            int y co-ordinate of the Component.
   * @param width
   *            int width of the Component.
   * @param height
   *            int height of the Component.
   */
  public void setBounds(int x, int y, int width, int height) {
    // The requested size may be overridden: with auto sizing the grid takes its calculated size,
    // otherwise the columns or the row count follow the given size.
    if (getWidthAdjustment() == ADJUSTGRIDWIDTH) {
      width = calGridWidth();
    } else if (getWidthAdjustment() == ADJUSTCOLUMNWIDTHS) {
      updateColumnWidths(width, true);
    }

    if (getHeightAdjustment() == ADJUSTGRIDHEIGHT) {
      height = calGridHeight();
    } else if (getHeightAdjustment() == ADJUSTNUMBEROFROWS) {
      updateNumberOfRows(height);
    }

    super.setBounds(x, y, width, height);

    // Scrollbars are laid out after the bounds change because their positions depend on the new
    // size.
    updateScrollBar();
  }

  /**
   * Method used to set the background color of the cell in the grid.
   * 
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   * @param bclr
   *            Color the color of the background.
   */
  public void setCellBackColor(int row, int col, Color bclr) {
    Cell cell = getNewCell(row, col);
    if (cell != null) {
      cell.setBackColor(bclr);
    }
  }

  /**
   * Method used to set the foreground color of the cell in the grid.
   * 
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   * @param fclr
   *            Color the color of the foreground.
   */
  public void setCellForeColor(int row, int col, Color fclr) {
    // A negative column would give a cell index inside the previous row.
    if (col < 0)
      return;
    Cell cell = getNewCell(row, col);
    if (cell != null) {
      cell.setForeColor(fclr);
    }
  }

  /**
   * Method used to set the content of the cell to an Image, stretched to fit
   * the cell.
   * 
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   * @param img
   *            Image displayed on the grid.
   */
  public void setCellImage(int row, int col, Image img) {
    setCellImage(row, col, img, 1);
  }

  /**
   * Method used to set the content of the cell to an Image.
   * 
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   * @param img
   *            Image displayed on the grid.
   * @param imgstreach
   *            the image will be stretched to fit the cell or not.
   */
  public void setCellImage(int row, int col, Image img, int imgstreach) {
    // Only creates the cell when it is missing.
    Cell cell = getCell(row, col);

    if (cell == null) {
      cell = getNewCell(row, col);
    }
    if (cell != null) {
      cell.setImageStreach(imgstreach);
      cell.setImage(img);
    }
  }

  /**
   * Set the Object related to the cell.
   * 
   * @param obj
   *            Object object related to the cell.
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   */
  public void setCellObject(int row, int col, Object obj) {
    setCellObject(row, col, obj, true);
  }

  /**
   * Set the Object related to the cell, through the ScsGComponent of the column
   * if notify is true.
   * 
   * @param obj
   *            Object object related to the cell.
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   * @param notify
   *            boolean do you want the ScsGComponent to know the value was
   *            updated.
   */
  public void setCellObject(int row, int col, Object obj, boolean notify) {
    // With notify, the column's edit component is responsible for storing the object.
    if (notify && col < cols.size() && getColumn(col).getEditComponent() != null) {
      getColumn(col).getEditComponent().setObject(row, col, obj);
    } else {
      Cell cell = getNewCell(row, col);
      if (cell != null) {
        cell.setObject(obj);
      }
    }
  }

  /**
   * Method used to set whether the cell is selectable.
   * 
   * @param allow
   *            boolean is the cell selectable.
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   */
  public void setCellSelectable(int row, int col, boolean allow) {
    Cell cell = getCell(row, col);
    int index = cellIndex(row, col);
    // A missing cell is not created; it simply stays unselectable.
    if (cell != null && cell.getAllowEdit() != allow) {
      cell.setAllowEdit(allow);
      if (index == newcellclicked) {
        refresh();
      }
    }
  }

  /**
   * Method used to set the background color of a cell that is selected. The
   * default color is null.
   * 
   * @param back
   *            Color the color of the background of a cell when its selected.
   */
  public void setCellSelectBack(Color back) {
    this.selcellbackcolor = back;
  }

  /**
   * Method used to set the border color of a cell that is selected. The selected
   * cell will have a border around it. The default color is black.
   * 
   * @param border
   *            Color the color of the border of a cell when its selected.
   */
  public void setCellSelectBorder(Color border) {
    this.selcellbordercolor = border;
  }

  /**
   * Method used to set whether single cells can be selected.
   * 
   * @param c
   *            boolean whether single cells can be selected.
   */
  public void setCellSelection(boolean c) {
    allowcellselect = c;
    // Turning cell selection off drops the current selected cell.
    if (!c && newcellclicked != -1) {
      moveCell(newcellclicked, -1);
      refresh();
    }
  }

  /**
   * Set the column used to configure the Grid.
   * 
   * @param col
   *            Column which contains the configuration of that column on the
   *            Grid.
   * @param num
   *            int column number.
   */
  public void setColumn(Column col, int num) {
    // Grows the column list (moving the cells) before the slot is replaced, so num may be past the
    // end.
    setNumberOfColumns(num + 1);

    cols.setElementAt(col, num);
    col.setParent(this);
    // A column frozen behind an unfrozen one is unfrozen here.
    updateFreeze();
    if (col.getEditComponent() != null) {
      setColumnEditComponent(col.getEditComponent());
    }
    setGridWidth();
    refresh();
  }

  /**
   * Method used to determine if column size can be adjusted by user. Default is
   * false.
   * 
   * @param resize
   *            boolean whether columns size can be adjusted.
   */
  public void setColumnAllowResize(boolean resize) {
    allowcolumnresize = resize;
  }

  /**
   * Method used to set the ScsGComponent inside of a Column.
   * 
   * @param col
   *            int column which contain a ScsGComponent.
   * @param edt
   *            ScsGComponent which resides in the column.
   */
  public void setColumnEditComponent(int col, ScsGComponent edt) {
    Column column = getColumn(col);
    if (column != null) {
      column.setEditComponent(edt);
    }
  }

  /**
   * Method to add the ScsGComponent which resides in the column to the grid.
   * 
   * @param ec
   *            ScsGComponent which resides in the column.
   */
  void setColumnEditComponent(ScsGComponent ec) {
    if (ec != null) {
      ec.setParent(this);
      ec.setVisible(false);
      add((java.awt.Component)ec);
    }
  }

  /**
   * Method used to set the space between columns specified in pixels. Default
   * is 2 pixels. The column gap is not part of the width of a column.
   * 
   * @param columngap
   *            int the size in pixels of the space between columns.
   */
  public void setColumnGap(int columngap) {
    this.columngap = columngap;
    setGridWidth();
  }

  /**
   * Set the Table that allow to choose a column.
   * 
   * @param newColumnSelectTable
   *            ColumnSelectable Table display to allow a user to select a
   *            column.
   */
  public void setColumnSelectTable(ColumnSelectable newColumnSelectTable) {
    columnSelectTable = newColumnSelectTable;
  }

  /**
   * Set an array of strings which contains the column settings. The column
   * settings are separated by "|" and contain the following information.
   * 
   * <p>
   * Column Caption
   * 
   * <p>
   * Horiztonal Alignment e.g Left "LEFT", Center "CENTER", Right "RIGHT"
   * 
   * <p>
   * Vertical Alignment e.g Top "TOP", Center "CENTER", Bottom "BOTTOM"
   * 
   * <p>
   * Column Width
   * 
   * <p>
   * Column Wrap
   * 
   * <p>
   * Column visible
   * 
   * <p>
   * Column freeze
   * 
   * <p>
   * Fixed width, set to FIXEDWIDTH or VARIABLEWIDTH
   * 
   * <p>
   * Data type
   */
  public void setColumnSettings(String[] hs) {
    // get the font default if you are suppose to
    if (pInitializedDefaultFont) {
      // Runs only when pInitializedDefaultFont is already true.
      fplain = IFisScreenParameter.getSelf().getGridTextFont();
      pInitializedDefaultFont = true;
    }

    String val = null;
    setRepaint(false);
    try {
      if (hs.length != getNumberOfColumns()) {
        setNumberOfColumns(hs.length);
        setGridWidth();
      }

      // load the heading information.
      for (int col = 0; col < hs.length; col++) {
        Column column = getColumn(col);
        // Fields 1 to 8 of each "|"-separated entry; missing fields leave the column unchanged.
        for (int param = 1; param < 9; param++) {
          val = ScsMisc.Piece(hs[col], "|", param);
          if (val != null) {
            switch (param) {
            case 1:
              column.setHeading(val);
              break;
            case 2:
              if (val.equals("LEFT")) {
                column.setHorizontalAlign(LEFT);
              } else if (val.equals("CENTER")) {
                column.setHorizontalAlign(CENTER);
              } else if (val.equals("RIGHT")) {
                column.setHorizontalAlign(RIGHT);
              }
              break;
            case 3:
              if (val.equals("TOP")) {
                column.setVerticalAlign(TOP);
              } else if (val.equals("CENTER")) {
                column.setVerticalAlign(CENTER);
              } else if (val.equals("BOTTOM")) {
                column.setVerticalAlign(BOTTOM);
              }
              break;
            case 4:
              try {
                int cwidth = Integer.parseInt(val);
                column.setWidth(cwidth);
              } catch (NumberFormatException e) {
                // A width that is not a number is skipped.
                continue;
              }
              break;
            case 5:
              if (val.equals("true")) {
                column.setWrap(true);
              } else if (val.equals("false")) {
                column.setWrap(false);
              }
              break;
            case 6:
              if (val.equals("true")) {
                column.setVisible(true);
              } else if (val.equals("false")) {
                column.setVisible(false);
              }
              break;
            case 7:
              if (val.equals("true")) {
                column.setFreeze(true);
              } else if (val.equals("false")) {
                column.setFreeze(false);
              }
              break;
            case 8:
              if (val.equals("FIXEDWIDTH")) {
                column.setWidthType(FIXEDWIDTH);
              } else if (val.equals("VARIABLEWIDTH")) {
                // VARIABLEWIDTH is stored as ADJUSTGRIDWIDTH, the value updateColumnWidths treats
                // as variable.
                column.setWidthType(ADJUSTGRIDWIDTH);
              }
              break;
            default:
              break;
            }

            // Field 9 is read again for every field present, so the data type ends up set even
            // when only some fields exist. A missing or unknown type is 0.
            val = ScsMisc.Piece(hs[col], "|", 9);
            if (val != null) {

              if (val.equals("VOLUME"))
                column.setDataType(3);
              else if (val.equals("PRICE"))
                column.setDataType(4);
              else if (val.equals("SIDE"))
                column.setDataType(5);
              else if (val.equals("TEXT"))
                column.setDataType(1);
              else if (val.equals("TEXT_U"))
                column.setDataType(2);
              else if (val.equals("CONDITION"))
                column.setDataType(6);
              else if (val.equals("TTF"))
                column.setDataType(7);
              else if (val.equals("ORDERTYPE"))
                column.setDataType(8);
              else if (val.equals("SUBBRK"))
                column.setDataType(9);
              else if (val.equals("PASSWD"))
                column.setDataType(10);
              else if (val.equals("BROKER"))
                column.setDataType(1);
              else if (val.equals("BUYER"))
                column.setDataType(1);
              else if (val.equals("SELLER"))
                column.setDataType(1);
              else
                column.setDataType(0);
            } else
              column.setDataType(0);
          } // end val != null
        } // for param
      } // for col
      // Pulls the grid back within its real bounds after the widths change.
      MoveXBy(0);
    } catch (Exception e) {
      IFisdSystem.println("Catch Exception in ScsGrid : setColumnSettings");
    }
    setRepaint(true);
  }

  /**
   * Set if you can customize the grid.
   * 
   * @param customize
   *            boolean can you customize grid.
   */
  public void setCustomizeGrid(boolean customize) {
    customizeGrid = customize;
  }

  /**
   * Method to set if the mouse actions are disabled.
   * 
   * @param newDisableMouse
   *            boolean
   */
  public void setDisableMouse(boolean newDisableMouse) {
    disableMouse = newDisableMouse;
  }

  /**
   * Method used to set the drag state and start the thread which keeps
   * updating the selected rows while dragging.
   * 
   * @param drag
   *            int type of drag to determine scroll direction.
   */
  private synchronized void setDrag(int drag) {
    // At most one drag thread runs; it clears thread when it exits.
    if (thread == null && drag != DRAG_NONE) {
      thread = new Thread(this);
      thread.start();
    }
    this.drag = drag;
  }

  /**
   * Disable the grid from being user selected.
   * 
   * @param enable
   *            boolean disable the grid from being selected.
   */
  public void setEnabled(boolean enable) {
    this.enable = enable;
    if (this instanceof ScsGrid2) {
      super.setEnabled(enable);
    }
  }

  /**
   * Method used to set if you wish to change the name.
   * 
   * @param newForceChangeFontName
   *            the aForceChangeFontName to set
   */
  public void setForceChangeFontName(boolean newForceChangeFontName) {
    aForceChangeFontName = newForceChangeFontName;
  }

  /**
   * Method used to set if you wish to change the size.
   * 
   * @param newForceChangeFontSize
   *            the aForceChangeFontSize to set
   */
  public void setForceChangeFontSize(boolean newForceChangeFontSize) {
    aForceChangeFontSize = newForceChangeFontSize;
  }

  /**
   * Method used to set if you wish to change the style.
   * 
   * @param newForceChangeFontStyle
   *            the aForceChangeFontStyle to set
   */
  public void setForceChangeFontStyle(boolean newForceChangeFontStyle) {
    aForceChangeFontStyle = newForceChangeFontStyle;
  }

  /**
   * Method used to set the content of a cell.
   * 
   * @param value
   *            String of the content of the cell.
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   */
  public void setGridCell(int row, int col, String value) {
    setGridCell(row, col, value, true);
  }

  /**
   * Method used to set the content of a cell. If the Column has an
   * ScsGComponent and tedit is true then the ScsGComponent's content will change
   * instead of the Cells but the ScsGComponent is responsible for updating the
   * Cell.
   * 
   * @param value
   *            String of the content of the cell.
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   * @param tedit
   *            boolean to change the data through the editable component.
   */
  public void setGridCell(int row, int col, String value, boolean tedit) {
    if (col < 0)
      return;
    if (getColumn(col) == null)
      return;
    // With tedit, the edit component stores the value and the cell is not touched here.
    if (tedit && getColumn(col).getEditComponent() != null) {
      getColumn(col).getEditComponent().setValue(row, col, value);
    } else {
      Cell cell = getNewCell(row, col);
      String oldvalue = cell.getCellText();
      // Listeners get the old and the new text, so they fire even if the text is unchanged.
      cell.setCellText(value);
      cellChanged(row, col, oldvalue, value);
      refresh();
    }
  }

  /**
   * Method used to set the grids height to the calculated height.
   * 
   * @see ADJUSTNUMBEROFROWS
   * @see ADJUSTGRIDHEIGHT
   */
  void setGridHeight() {
    setSize(getBounds().width, calGridHeight());
  }

  /**
   * Method to set the color of the text that appears within the cells of the
   * grid.
   * 
   * @param gridtextcolor
   *            Color
   */
  public void setGridTextColor(Color gridtextcolor) {
    this.gridtextcolor = gridtextcolor;
    refresh();
  }

  /**
   * Method to set the Font of the text that appears within the cells of the grid.
   * The name, style and size are only changed if the setForce... methods have
   * designated it.
   * 
   * @param fPlain
   *            Font
   * @see #setForceChangeFontName
   * @see #setForceChangeFontSize
   * @see #setForceChangeFontStyle
   * @see IFisScreenParameter
   */
  public void setGridTextFont(Font fPlain) {
    fplain = IFisScreenParameter.getSelf().getGridTextFont(fPlain, aForceChangeFontName, aForceChangeFontStyle,
        aForceChangeFontSize);
    refresh();
  }

  /**
   * Set if grid text font can be auto resized if the text of cell is to large to
   * display in cell.
   * 
   * @param newGridTextFontAutoResize
   *            the newGridTextFontAutoResize to set
   */
  public void setGridTextFontAutoResize(boolean newGridTextFontAutoResize) {
    gridTextFontAutoResize = newGridTextFontAutoResize;
  }

  /**
   * Method used to update the width of the grid. With FIXEDWIDTH the grid is
   * only repainted.
   * 
   * @see ADJUSTGRIDWIDTH
   * @see ADJUSTCOLUMNWIDTHS
   * @see FIXEDWIDTH
   */
  void setGridWidth() {
    int wa = getWidthAdjustment();
    if (wa == FIXEDWIDTH) {
      refresh();
    } else {
      if (wa == ADJUSTGRIDWIDTH) {
        setSize(calGridWidth(), getBounds().height);
      } else if (wa == ADJUSTCOLUMNWIDTHS) {
        updateColumnWidths(getBounds().width, false);
      }
    }
  }

  /**
   * Method to set the arc height used by the rounded header effects.
   * 
   * @param newHdArcHeight
   *            int arc height of the header.
   */
  public void setHeaderArcHeight(int newHdArcHeight) {
    hdArcHeight = newHdArcHeight;
  }

  /**
   * Method to set the arc width used by the rounded header effects.
   * 
   * @param newHdArcWidth
   *            int arc width of the header.
   */
  public void setHeaderArcWidth(int newHdArcWidth) {
    hdArcWidth = newHdArcWidth;
  }

  /**
   * Method to set the Color of the background for the header of the grid.
   * 
   * @param hdrbackground
   *            Color the color of the background of the header of the grid.
   */
  public void setHeaderBackground(Color hdrbackground) {
    this.hdrbackground = hdrbackground;
    refresh();
  }

  /**
   * Method to set the Color of the text that appears on the header of the grid.
   * 
   * @param hdrtext
   *            Color the color of the caption of the header.
   */
  public void setHeaderColor(Color hdrtext) {
    this.hdrtext = hdrtext;
    refresh();
  }

  /**
   * Method used to indicate if Header Effects apply to each column header or the
   * whole thing as one.
   * 
   * @param newHdColumnEffect
   *            boolean whether each column header gets the effect or whole thing.
   */
  public void setHeaderColumnEffect(boolean newHdColumnEffect) {
    hdColumnEffect = newHdColumnEffect;
  }

  /**
   * Method to set the graphical effect of the header. The given value is
   * ignored and the effect is always set to NONE.
   * 
   * @param hdreffect
   *            int the visual effect of the header button.
   */
  public void setHeaderEffect(int hdreffect) {
    // The argument is overwritten, so the header effect always ends up NONE.
    hdreffect = NONE;
    this.hdreffect = hdreffect;
    refresh();
  }

  /**
   * Method to set the Font used to draw the caption of the header.
   * 
   * @param fheader
   *            Font used to draw the caption of the header.
   */
  public void setHeaderFont(Font fheader) {
    this.fheader = fheader;
    refresh();
  }

  /**
   * Method to set the height of the header.
   * 
   * @param hdrheight
   *            int the height of the header.
   */
  public void setHeaderHeight(int hdrheight) {
    this.hdrheight = hdrheight;
    setGridHeight();
  }

  /**
   * Method used to set the header name.
   * 
   * @param col
   *            int column number to set the name of
   * @param name
   *            String name of the column that is used on the screen.
   */
  public void setHeaderName(int col, String name) {
    Column column = getColumn(col);
    column.setHeading(name);
  }

  /**
   * Method used to set the vertical alignment of the caption of the header.
   * 
   * @see CENTER
   * @see TOP
   * @see BOTTOM
   * @param hdrvalign
   *            int the vertical alignment of the caption of the header.
   */
  public void setHeaderVerticalAlign(int hdrvalign) {
    this.hdrvalign = hdrvalign;
    refresh();
  }

  /**
   * Method used to set the way the height of the Grid will be resized.
   * 
   * @see ADJUSTGRIDHEIGHT
   * @see ADJUSTNUMBEROFROWS
   * @param ha
   *            int the way the height of the Grid will be resized.
   */
  public void setHeightAdjustment(int ha) {
    if (ha == getHeightAdjustment()) {
      return;
    }
    this.heightadjustment = ha;
    if (ha == ADJUSTGRIDHEIGHT) {
      setGridHeight();
    } else if (ha == ADJUSTNUMBEROFROWS) {
      updateNumberOfRows(getBounds().height);
    }
  }

  /**
   * Set the setting that determines if the horizontal bar will show.
   * 
   * @see HORIZONTAL_BAR_ON
   * @see HORIZONTAL_BAR_OFF
   * @see HORIZONTAL_BAR_OPT
   */
  public void setHorizontalBar(int horizontalbar) {
    this.horizontalbar = horizontalbar;

    // ON adds the bar, OFF removes it, and OPT lets updateShowing add or remove it as columns
    // overflow.
    if (horizontalbar == HORIZONTAL_BAR_ON) {
      hbarshowing = true;
      add(hsb);
    } else if (horizontalbar == HORIZONTAL_BAR_OPT) {
      // determine the horizontal column.
      updateShowing();
    } else {
      hbarshowing = false;
      remove(hsb);
    }

    setGridHeight();
  }

  /**
   * Method used to determine whether each row is separated by horizontal lines.
   * Default is false.
   * 
   * @param hlines
   *            boolean whether the rows are separated by horizontal lines.
   */
  public void setHorizontalLines(boolean hlines) {
    if ((this.hlines == hlines)) {
      return;
    }
    this.hlines = hlines;
    refresh();
  }

  /**
   * Enable and disable key movement on the grid.
   * 
   * @param newKeyMove
   *            the keyMove to set
   */
  public void setKeyMove(boolean newKeyMove) {
    keyMove = newKeyMove;
  }

  /**
   * Method used to set the Line Color that is drawn if Vertical Lines or
   * Horizontal Lines is set to true.
   * 
   * @param linecolor
   *            Color the line color that is drawn between the vertical and
   *            horizontal lines.
   */
  public void setLineColor(Color linecolor) {
    this.linecolor = linecolor;

    if (hlines | vlines) {
      refresh();
    }
  }

  /**
   * Method used to determine if the row focus follows the mouse movement.
   * 
   * @param mv
   *            boolean whether to respond to mouse movement over a row.
   */
  public void setMouseMove(boolean mv) {
    mousemove = mv;
  }

  /**
   * Method used to set the number of columns contained in the Grid. The
   * information contained in the new Columns is not initialized.
   * 
   * @param nc
   *            int new number of columns the Grid contain.
   */
  private void setNumberOfColumns(int nc) {
    int oc = cols.size();
    if (nc == oc) {
      return;
    }
    Vector newcells = new Vector();
    if (nc > oc) {
      // we need to re-calculate the new position of the cells.
      // make the vector big enough to hold all the cells.
      int diff = nc - oc;
      if (cells.size() > 0) {
        // Example: growing from 2 to 3 columns, cell 3 (row 1, column 1) moves to 3 + 1*1 = 4 =
        // 1*3 + 1. The new size holds one row more than calRow(size).
        newcells.setSize((calRow(cells.size()) + 1) * nc);
      }
      for (int c = 0; c < cells.size(); c++) {
        int row = calRow(c);
        newcells.setElementAt(cells.elementAt(c), diff * row + c);
      }
      for (int x = oc; x < nc; x++) {
        Column column = new Column();
        column.setParent(this);
        cols.addElement(column);
      }
      cells = newcells;
    } else {
      // Loop all the cells removing the Column if it doesn't exist.
      for (int c = 0; c < cells.size(); c++) {
        // Shrinking keeps the cells of the remaining columns in their order, which packs them to
        // the new row length.
        int col = calCol(c);
        if (col < nc) {
          newcells.addElement(cells.elementAt(c));
        }
      }
      cells = newcells;
      // shrink the column list.
      cols.setSize(nc);
    }
  }

  /**
   * Method used to set the number of rows displayed in the Grid.
   * 
   * @param numberofrows
   *            int numberofrows to be displayed.
   */
  public void setNumberOfRows(int numberofrows) {
    this.numberofrows = numberofrows;

    // Page scrolling moves by one screen of rows.
    sb.setBlockIncrement(numberofrows);

    if (getHeightAdjustment() == ADJUSTGRIDHEIGHT) {
      setGridHeight();
    }

    // Re-applies the text font through the screen parameters after the row count changes.
    setGridTextFont(fplain);
  }

  /**
   * Set the real boundary of the grid. The grid may be smaller than needed to
   * show all columns, and the real boundary limits the grid movement.
   * 
   * @param x
   *            int
   * @param y
   *            int
   * @param width
   *            int
   * @param height
   *            int
   */
  public void setRealBound(int x, int y, int width, int height) {
    pRealX = x;
    pRealW = width;
    pRealY = y;
    pRealH = height;
  }

  /**
   * Method used to suspend and resume repainting. False suspends repainting,
   * true resumes it; the grid is repainted once every suspension has been
   * resumed.
   * 
   * @param r
   *            boolean false to suspend, true to resume repainting.
   */
  public void setRepaint(boolean r) {
    // Nested suspensions are counted; the grid repaints only when the last one is resumed. Extra
    // resumes never drive the count below 0.
    if (!r) {
      repaint++;
    } else {
      if (repaint > 0) {
        repaint--;
      }
      if (repaint == 0) {
        repaint();
      }
    }
  }

  /**
   * Method used to set the focus to a row. The rownumber selected becomes the
   * focus..
   * 
   * @param rown
   *            int the new row selected.
   */
  public void setRowFocus(int rown) {
    // -1 is accepted here to clear the focus, but only when the grid has entries.
    if (numberofentries > 0 && (rown >= -1 && rown < numberofentries) && (allowRowFocus(rown))) {
      setRepaint(false);
      try {
        moveCell(newcellclicked, -1);
        changeRow(rown, true);
        deselectAllRows();
        getRow(rown).setSelected(true);
      } catch (Exception e) {
        IFisdSystem.println("Catch Exception in ScsGrid in setRowFocus");
      }
      setRepaint(true);
    }
  }

  /**
   * Method used to set the distance in pixels between two row. The row gap does
   * not apply to the height of a row so a row height of 17 and a row gap of 2
   * will use up 19 pixels per row but the row itself will be 17 pixels tall.
   * 
   * @param rowgap
   *            int row the amount of pixels between rows.
   */
  public void setRowGap(int rowgap) {
    this.rowgap = rowgap;

    setGridHeight();
  }

  /**
   * Method used to set the height of each row of the grid.
   * 
   * @param rowheight
   *            int the height of each row on the grid.
   */
  public void setRowHeight(int rowheight) {
    this.rowheight = rowheight;

    setGridHeight();
  }

  /**
   * Method used to set the background color of the entire row when its selected.
   * The default color is null.
   * 
   * @param color
   *            Color the color of the background of a row when its selected.
   */
  public void setRowSelectBackgroundColor(Color color) {
    this.rowselectbackcolor = color;
    refresh();
  }

  /**
   * Method used to set whether the row that is selected has a border.
   * 
   * @param selectenabled
   *            boolean whether selected rows will have a border.
   */
  public void setRowSelectBorder(boolean selectenabled) {
    this.selectenabled = selectenabled;
    refresh();
  }

  /**
   * Method used to set the border color of a row that is selected. The selected
   * row will have a border around it. The default color is black.
   * 
   * @param selectborder
   *            Color the color of the border of a row when its selected.
   */
  public void setRowSelectBorderColor(Color selectborder) {
    this.selectborder = selectborder;
    refresh();
  }

  /**
   * Method used to set the color of the text in a row that is selected. The
   * default color is blue.
   * 
   * @see ScsGComponent
   * @param selectcolor
   *            Color color of the text in a row that is selected.
   */
  public void setRowSelectColor(Color selectcolor) {
    this.selectcolor = selectcolor;
    refresh();
  }

  /**
   * Method used to set the Font of the text in a row that is selected. The
   * default Font has a bold weight.
   * 
   * @see ScsGComponent
   * @param fBold
   *            Font of the text in a row that is selected.
   */
  public void setRowSelectFont(Font fBold) {
    fbold = fBold;
    refresh();
  }

  /**
   * Set the type of row select.
   * 
   * @param type
   *            int.
   * 
   * @see ROW_SELECT_SINGLE
   * @see ROW_SELECT_MULTIPLE
   */
  public void setRowSelectType(int type) {
    if (rowselecttype != type) {
      rowselecttype = type;
      // Switching to single select collapses the selection to the focus row.
      if (type == ROW_SELECT_SINGLE && newrowclicked > -1) {
        setRowFocus(getRowFocus());
      }
    }
  }

  /**
   * Can a blank row be selected.
   * 
   * @param newSelectedBlankRow
   *            boolean
   */
  public void setSelectedBlankRow(boolean newSelectedBlankRow) {
    selectedBlankRow = newSelectedBlankRow;
  }

  /**
   * Method used to set the selected cell.
   * 
   * @param row
   *            int row number.
   * @param col
   *            int column number.
   */
  public void setSelectedCell(int row, int col) {
    setSelectedCell(row, col, true);
  }

  /**
   * Selected a cell on the grid.
   * 
   * @param row
   *            int row of the cell.
   * @param col
   *            int column of the cell.
   * @param repaint
   *            boolean do you need to repaint.
   */
  private void setSelectedCell(int row, int col, boolean repaint) {
    if (!allowcellselect) {
      return;
    }
    if (row >= 0 && col >= 0) {
      int cellnumber = cellIndex(row, col);
      Cell cell = getCell(cellnumber);
      if (cell == null) {
        // A missing cell inside the stored rows is created empty so it can be selected.
        if (calRow(cellnumber) <= calRow(cells.size() - 1)) {
          setGridCell(calRow(cellnumber), calCol(cellnumber), null);
        }
      }
      if (cell != null && !cell.getAllowEdit()) {
        return;
      } else {
        // Selecting a cell in another row moves the focus there and makes that row the only
        // selected row.
        if (calRow(cellnumber) != newrowclicked) {
          changeRow(calRow(cellnumber), true);
          deselectAllRows();
          getRow(calRow(cellnumber)).setSelected(true);
        }
        moveCell(newcellclicked, cellnumber);
        if (repaint) {
          refresh();
        }
        return;
      }
    } else {
      // A negative row or column clears the row focus.
      setRowFocus(-1);
    }
  }

  /**
   * Set the selected row.
   * 
   * @param newSelectedRow
   *            int
   */
  public void setSelectedRow(int newSelectedRow) {
    selectedRow = newSelectedRow;
  }

  /**
   * Method used to select or deselect a row.
   * 
   * @param row
   *            int the row to select or deselect.
   * @param selected
   *            boolean whether the row is selected.
   */
  public void setSelectedRow(int row, boolean selected) {
    Row rw = getRow(row);
    if (rw != null) {
      rw.setSelected(selected);
    }
  }

  /**
   * Hide the previous edit component and enable the Action Component.
   */
  void setShowActComp() {
    if (prevcomp != null) {
      prevcomp.setVisible(false);
    }
    if (actcomp != null) {
      actcomp.setStatus(true);
    }
    refresh();
  }

  /**
   * Method used to set whether the header is shown. Default is true.
   * 
   * @param showheader
   *            boolean set whether the header is shown.
   */
  public void setShowHeader(boolean showheader) {
    if (this.showheader != showheader) {
      this.showheader = showheader;
      setGridHeight();
    }
  }

  /**
   * Method used to set whether vertical lines disect each column. Default is
   * false.
   * 
   * @param vlines
   *            boolean whether vertical lines disect each column.
   */
  public void setVerticalLines(boolean vlines) {
    if ((this.vlines == vlines)) {
      return;
    }
    this.vlines = vlines;
    refresh();
  }

  /**
   * Method used to set whether the grid will be displayed with a Scrollbar on the
   * right hand side.
   * 
   * @param scrollbar
   *            boolean whether the Grid is displayed with a Scrollbar on the
   *            right hand side.
   */
  public void setVerticalScrollbar(boolean scrollbar) {
    this.scrollbar = scrollbar;

    if (scrollbar) {
      add(sb);
    } else {
      remove(sb);
    }

    setGridWidth();
  }

  /**
   * Method used to set the way the width of the Grid will be adjusted.
   * 
   * @see ADJUSTGRIDWIDTH
   * @see ADJUSTCOLUMNWIDTHS
   * @param wa
   *            int the way the width of the Grid will be adjusted.
   */
  public void setWidthAdjustment(int wa) {
    if (wa == widthadjustment) {
      return;
    }

    widthadjustment = wa;

    // Any auto mode brings back the columns that were scrolled off before recalculating.
    if (widthadjustment != FIXEDWIDTH) {
      resetCell();
      setGridWidth();
    }
  }

  /**
   * Method used to set the adjustment of the grid to being the size of the
   * columns or being fixed. Setting the width adjustable to true will cause the
   * hidden visible columns to be shown again.
   * 
   * @see ADJUSTGRIDWIDTH
   * @see FIXEDWIDTH
   * @param autowidth
   *            boolean is the width adjustable.
   */
  public void setWidthAutoResize(boolean autowidth) {
    if (getWidthAutoResize() == autowidth) {
      return;
    }

    if (autowidth) {
      widthadjustment = ADJUSTGRIDWIDTH;
    } else {
      widthadjustment = FIXEDWIDTH;
    }

    if (widthadjustment != FIXEDWIDTH) {
      resetCell();
      setGridWidth();
    }
  }

  /**
   * Method used to show a column that is hidden. If the column cannot be fully
   * displayed then it will straddle.
   * 
   * @param scol
   *            int column that is displayed.
   */
  public void showColumn(int scol) {
    showColumn(scol, true);
  }

  /**
   * Method used to show a column that is hidden. If the column cannot be fully
   * displayed then it will straddle.
   * 
   * @param scol
   *            int column that is displayed.
   * @param repaint
   *            boolean to repaint.
   */
  private void showColumn(int scol, boolean repaint) {
    if (getColumn(scol).getShowing()) {
      return;
    }

    int pwidth = 0, lastcol = -1;
    // Room for columns inside the borders and left of the vertical scrollbar.
    int mwidth = getBounds().width - (getEffectSize() * 2) - (scrollbar ? scrollwidth : 0);

    int col;
    // get the frozen columns
    for (col = 0; col < cols.size(); col++) {
      // Leading frozen columns are always shown; if they alone fill the width nothing more is
      // done.
      if (!getColumn(col).getFreeze() && getColumn(col).getVisible()) {
        break;
      }
      lastcol = col;
      pwidth = pwidth + (getColumn(col).getWidth()) + columngap;
      getColumn(col).setHidden(false);
    }
    if (pwidth > mwidth) {
      return;
    }

    // show the column and the columns before it that still fit
    for (col = scol; col > -1 && col > lastcol; col--) {

      if (!getColumn(col).getVisible()) {
        continue;
      }

      pwidth = pwidth + (getColumn(col).getWidth()) + columngap;
      if (pwidth < mwidth) {

        getColumn(col).setHidden(false);
      } else {

        getColumn(col).setHidden(true);
      }
    }

    // Any width left over is filled with the columns after scol.
    for (col = scol + 1; col < cols.size() && pwidth < mwidth; col++) {

      if (!getColumn(col).getVisible()) {
        continue;
      }
      pwidth = pwidth + (getColumn(col).getWidth()) + columngap;
      getColumn(col).setHidden(false);
    }
    if (repaint) {
      refresh();
    }
  }

  /**
   * Method to notify the listeners that a range of rows have been added or
   * removed. The new total number of rows is notified.
   * 
   * @param numberofentries
   *            int the new total number of rows in the Grid.
   */
  private void totalRows(int numberofentries) {
    RowEvent re = new RowEvent(this, numberofentries);
    for (int x = 0; x < rowlisteners.size(); x++) {
      RowListener el = (RowListener)rowlisteners.elementAt(x);
      el.totalRows(re);
    }
  }

  /**
   * Method used to calculate the width of each column based on the preferred
   * width.
   * 
   * @param width
   *            int width of the grid.
   * @param resize
   *            when false, the columns up to the pressed column keep their
   *            width.
   */
  private void updateColumnWidths(int width, boolean resize) {
    // When not a resize, the columns up to the pressed one keep their preferred widths, so a
    // divider drag only redistributes the columns to its right.
    int ffixed = (!resize) && (mpressed != null) ? mpressed.column : -1;

    int totalcols = getNumberOfColumns();
    int tvarcols = 0;
    float tvarwidth = 0;
    int tfixedwidth = 0;
    int avlwidth = width - (getEffectSize() * 2) - (scrollbar ? scrollwidth : 0);

    for (int col = 0; col < totalcols; col++) {
      Column c = getColumn(col);
      // ignore the columns that are hidden.
      if (!c.getVisible()) {
        continue;
      }

      if (c.getWidthType() == FIXEDWIDTH || (ffixed != -1 && col <= ffixed)) {
        tfixedwidth = tfixedwidth + (c.getPreferredWidth()) + getColumnGap();
      } else {
        if (c.getWidthType() == ADJUSTGRIDWIDTH) {
          tvarcols++;
          tvarwidth += c.getPreferredWidth();
        }
      }
    }
    // Space left for the variable columns after fixed columns and every gap. Example: avl 400,
    // fixed 102 and 2 variable columns with gap 2 leave 294.
    int varwidth = (avlwidth - tfixedwidth - tvarcols * getColumnGap());
    int varwidthc = varwidth;
    int tvarcolsc = tvarcols;
    // If the variable columns cannot each have the minimum width, they are hidden.
    boolean showvar = (((varwidth) - (tvarcols * getMinimumColWidth())) > -1);
    for (int col = 0; col < totalcols; col++) {
      Column c = getColumn(col);
      // ignore the columns that are hidden.
      if (!c.getVisible()) {
        continue;
      }
      if (!(c.getWidthType() == FIXEDWIDTH || (ffixed != -1 && col <= ffixed))) {
        // hide variable width columns when there is no room for them
        if (c.getWidthType() == ADJUSTGRIDWIDTH && !showvar) {
          c.setHidden(true);
          continue;
        }

        float cwidth;
        if (tvarcolsc == 1) {
          cwidth = varwidthc;
        } else {
          // Share proportional to preferred width. Example: preferred 100 and 200 of 294 gives 98;
          // the last column takes the remainder, 196, so truncation never leaves a gap.
          cwidth = (float)(c.getPreferredWidth()) / tvarwidth * (float)varwidth;
          if (cwidth < getMinimumColWidth()) {
            cwidth = getMinimumColWidth();
          }
        }
        int cw = (int)cwidth;
        varwidthc = varwidthc - cw;
        tvarcolsc--;
        c.setWidth(cw, false);
        c.setHidden(false);
      } else {
        c.setHidden(false);
      }
    }
  }

  /**
   * Unfreeze every frozen column whose previous column is not frozen, so only
   * a leading run of columns can be frozen.
   */
  void updateFreeze() {
    // Only a leading run of columns can stay frozen.
    for (int col = 1; col < cols.size(); col++) {
      if (getColumn(col).getFreeze() && !getColumn(col - 1).getFreeze()) {
        getColumn(col).setFreeze(false);
      }
    }
  }

  /**
   * Update the number of Rows shown on the screen.
   * 
   * @param ht
   *            int height of the grid.
   */
  void updateNumberOfRows(int ht) {
    ht = ht - (getEffectSize() * 2) - getHeaderHeight() - (hbarshowing ? scrollwidth : 0);
    // Rows that fit = usable height / (row height + gap), rounded down. Example: 130 usable with
    // rows of 20+2 gives 5.
    setNumberOfRows(ht / (getRowHeight() + getRowGap()));
  }

  /**
   * Method used to resize and place the scrollbars because the grid has been
   * resized.
   */
  private void updateScrollBar() {
    sb.setSize(scrollwidth, getBounds().height - getHeaderHeight() - (getEffectSize() * 2) - (hbarshowing ? scrollwidth : 0));
    sb.setLocation(getBounds().width - getEffectSize() - sb.getBounds().width + 1, getEffectSize() + getHeaderHeight() + 1);
    hsb.setSize(getBounds().width - (getEffectSize() * 2) - (scrollbar ? scrollwidth : 0), scrollwidth);
    hsb.setLocation(getEffectSize(), getBounds().height - scrollwidth - 1);
  }

  /**
   * Method used to update the Scrollbar maximum based on the number of entries
   * and the number of rows displayed.
   */
  private void updateScrollbarMaximum() {
    // Example: 12 entries and 5 rows displayed give a maximum of 8.
    int maxSB = numberofentries - numberofrows + 1;
    if (maxSB > 0) {
      sb.setMaximum(maxSB);
    } else {
      sb.setMaximum(0);
    }
  }

  /**
   * Method used to update the selected rows from the information provided by the
   * mouse and key events. The drag thread also has it run on the event thread.
   */
  private void updateSelectedRows() {
    setRepaint(false);
    try {
      PointerLocation pl = null;

      if (mpressed != null) {
        pl = new PointerLocation(this, mpressed.event);
        Row row = getRow(mpressed.pl.getRow());
        if (getRowSelectType() == ROW_SELECT_MULTIPLE) {
          // A press selects: ctrl toggles the row, shift extends from the anchor, and a plain
          // press makes the row the only selection.
          if (mpressed.mmotion == mpressed.MOUSE_MOTION_PRESSED && pl.getRow() >= getDisplayFirstRow()
              && pl.getRow() <= getDisplayLastRow()) {
            if (mpressed.event.isControlDown()) {
              if (allowRowFocus(row.getRowNumber())) {
                row.setSelected(!row.isSelected());
              }
            } else if (mpressed.event.isShiftDown() && mpressed.pl.getRow() != -1) {
              mpressed.lastmultrowselect = processRowSelects(mpressed.lastmultrowselect, mpressed.pl.getRow(), pl.getRow());
            } else if (mpressed.pl.getArea() == PointerLocation.AREA_BODY && allowRowFocus(row.getRowNumber())) {
              deselectAllRows();
              row.setSelected(true);
            }
          } else if (mpressed.mmotion == mpressed.MOUSE_MOTION_DRAG) {
            // While dragging past the top or bottom of the rows, the view scrolls one row per call
            // and the drag thread keeps calling.
            int frow = mpressed.pl.getRow();
            int trow = pl.getRow();
            if (frow != trow) {
              switch (pl.getArea()) {
              case PointerLocation.AREA_HEADER:
              case PointerLocation.AREA_OUT_TOP:
                setDrag(DRAG_UP);
                trow = getDisplayFirstRow() - 1;
                if (!isRowDisplayed(trow)) {
                  moveDisplay(trow);
                }
                break;
              case PointerLocation.AREA_OUT_BOTTOM:
              case PointerLocation.AREA_HORIZONTAL_SCROLLBAR:
                setDrag(DRAG_DOWN);
                trow = getDisplayLastRow() + 1;
                if ((trow <= getTotalRows() - 1) && !isRowDisplayed(trow)) {
                  moveDisplay(trow - getNumberOfRows() + 1, false, true);
                }
                break;
              default:
                break;
              }
              if (trow != -1 && pl.getArea() != PointerLocation.AREA_OUT_LEFT && pl.getArea() != PointerLocation.AREA_OUT_RIGHT) {
                mpressed.lastmultrowselect = processRowSelects(mpressed.lastmultrowselect, frow, trow);
              }
            } else {
              // Back on the anchor row, the rest of the range is deselected.
              if (mpressed.lastmultrowselect != -1) {
                int mod = mpressed.lastmultrowselect > frow ? -1 : 1;
                for (int x = mpressed.lastmultrowselect; x != frow; x += mod) {
                  getRow(x).setSelected(false);
                }
              }
            }
          }
        } else {
          if (getRowSelectType() == ROW_SELECT_SINGLE && allowRowFocus(row.getRowNumber())) {
            deselectAllRows();
            row.setSelected(true);
          }
        }
      } else if (kpressed != null) {
        Row row = getRow(kpressed.trow);
        if (getRowSelectType() == ROW_SELECT_SINGLE || (kpressed.event.isShiftDown()) == false) {
          if (allowRowFocus(row.getRowNumber())) {
            deselectAllRows();
            row.setSelected(true);
            // The key state is cleared once a single selection is made, so a later shift+arrow
            // starts from the new row.
            kpressed = null;
          }
        } else {
          if (getRowSelectType() == ROW_SELECT_MULTIPLE) {
            kpressed.lastmultrowselect = processRowSelects(kpressed.lastmultrowselect, kpressed.frow, kpressed.trow);
          }
        }
      }
    } catch (Exception e) {
      IFisdSystem.println("Catch Exception in ScsGrid");
    }
    setRepaint(true);
  }

  /**
   * Method used to determine which of the columns are showing and which one is
   * partially showing, and to update the horizontal scrollbar.
   */
  private void updateShowing() {
    try {
      int leftxy = getEffectSize();
      int col;
      for (col = 0; col < cols.size(); col++) {
        if (getColumn(col).getHidden() || !getColumn(col).getVisible()) {
          getColumn(col).setShowing(false);
          continue;
        }
        // the column does not fit fully: show it partially and hide the rest.
        if ((leftxy + (getColumn(col).getWidth()) + (scrollbar ? scrollwidth : 0) + getEffectSize() + columngap) > getBounds().width) {
          getColumn(col).setShowing(true);
          getColumn(col).setPartial(true);
          ++col;
          for (int x = col; x < cols.size(); x++) {
            getColumn(x).setShowing(false);
          }
          break;
        } else {
          // this is a normal showing column.
          getColumn(col).setShowing(true);
          getColumn(col).setPartial(false);
          leftxy = leftxy + (getColumn(col).getWidth()) + columngap;
        }
      }

      int farleft = -1;
      int value = 0;
      int count = 0;
      // The scrollbar counts visible unfrozen columns plus the visible ones scrolled off; its
      // value is the ordinal of the first unfrozen showing column.
      for (col = 0; col < cols.size(); col++) {
        if (getColumn(col).getVisible()) {
          if (getColumn(col).getShowing()) {
            if (!getColumn(col).getFreeze()) {
              farleft = farleft == -1 ? count : farleft;
              value++;
              count++;
            }
          } else {
            value++;
            count++;
          }
        }
      }

      hsb.setEnabled(value != 0);
      // The listener is detached while the values are set so that this does not trigger a scroll.
      hsb.removeAdjustmentListener(this);
      hsb.setMaximum(value);
      hsb.setValue(farleft);
      hsb.addAdjustmentListener(this);

      // do we need to remove or add the horizontalbar.
      if (getHorizontalBar() == HORIZONTAL_BAR_OPT) {
        // Adding or removing the bar changes the free height, so the row count and the scrollbar
        // layout are recalculated.
        if (value == 0 && hbarshowing) {
          remove(hsb);
          hbarshowing = false;
          updateNumberOfRows(getBounds().height);
          updateScrollBar();
        } else if (value > 0 && !hbarshowing) {
          add(hsb);
          hbarshowing = true;
          updateNumberOfRows(getBounds().height);
          updateScrollBar();
        }
      }

    } catch (Exception e) {
      IFisdSystem.println("Catch Exception in ScsGrid : updateShowing");
    }
  }

  /**
   * Method used to know if you should force font back to current default.
   * 
   * @return the aForceChangeFont
   */
  public boolean isForceChangeFont() {
    return aForceChangeFont;
  }

  /**
   * Method used to set if you should force font back to current default.
   */
  public void setForceChangeFont(boolean aForceChangeFont) {
    this.aForceChangeFont = aForceChangeFont;
  }

  // row height kept so it can be restored later
  private int oldRowHeight = 20;

  /**
   * Method to get old row height.
   * 
   * @return int
   */
  public int getOldRowHeight() {
    return oldRowHeight;
  }

  /**
   * Method to set old row height.
   * 
   * @param oldRowHeight
   *            int
   */
  public void setOldRowHeight(int oldRowHeight) {
    this.oldRowHeight = oldRowHeight;
  }
}
