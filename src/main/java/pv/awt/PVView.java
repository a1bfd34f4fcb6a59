/*
 * Draws the cell grid of a table and handles its input. Rows, column headers and row labels are
 * painted into an offscreen image, which is then copied to the screen. The view works out which
 * rows and columns fit, and turns key, mouse and focus events into current-cell moves, selections,
 * row and column sizing, sorting and action events on the owning PVTable. The bit field m_iFlag
 * holds the state that methods share: which strips are already painted, whether screen updates are
 * suspended, and which gesture runs between press, drag and release. buildRows and buildColumns
 * must set the first and last visible row and column before paint, hit testing or the offset
 * methods run.
 */
package pv.awt;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import pv.util.PVBorder;
import pv.util.PVMultiLine;

/**
 * Every view field except m_table is transient. Field initializers do not run when an object is
 * deserialized, so after readObject these fields hold Java defaults (zero, null, false) rather
 * than the values written here.
 */
class PVView extends Panel implements Serializable
{
  /**
   * The hit codes share the high byte -1 << 24 with the negative codes that hitTest returns.
   * HIT_NONE evaluates to -16773120, and HIT_ROWSIZE and HIT_COLSIZE are one and two above it. All
   * three carry bit 0x1000, which the release handler uses to tell them apart from real areas.
   */
  static final int HIT_NONE     = -1 << 24 | 0x001000;
  static final int HIT_ROWSIZE  = -1 << 24 | 0x001001;
  static final int HIT_COLSIZE  = -1 << 24 | 0x001002;

  /**
   * The owning table supplies the model, the selection vectors, the current cell, the sizes and
   * the scroll bars. It is the only field restored by serialization.
   */
  PVTable         m_table;
  /**
   * buildRows sets these rows and they are null while the model has no rows. rowOffset, scrollUp,
   * pageDown and moveKey read them directly, so those run only after a row layout.
   */
  transient PVRow m_firstRow = null;      // first visible row
  transient PVRow m_lastRow  = null;      // last visible row
  /**
   * -1 means no column is laid out, and paint and cellRect test for this before drawing or
   * measuring.
   */
  transient int   m_iFirstCol = -1;       // first visible column
  transient int   m_iLastCol  = -1;       // last visible column
  transient int   m_iRowCount;            // row count
  transient int   m_iColCount;            // column count
  transient int   m_iVisRows;             // visible rows in client
  /**
   * -1 means no anchor. Unshifted key presses and endMouse reset both anchors.
   */
  transient int   m_iOldSelRow = -1;      // anchor row of a selection / sizing row
  transient int   m_iOldSelCol = -1;      // anchor col of a selection / sizing col
  transient int   m_iOldColWidth;         // column width while sizing
  transient int   m_iOldRowHeight;        // row height while sizing
  /**
   * A value above zero marks a column or row size drag in progress. endMouse resets both to zero.
   */
  transient int   m_iRowTop;              // mouse-y offset for sizing rows
  transient int   m_iColLeft;             // mouse-x offset for sizing columns
  transient int   m_iMyW;                 // view width
  transient int   m_iMyH;                 // view height
  /**
   * Holds the last cursor type applied, so setCursor is called only when the type changes.
   */
  transient int   m_iCursor;
  /**
   * m_iSortCol is the last sorted column, and m_bSortDir is the direction that the next click on
   * it will request.
   */
  transient int   m_iSortCol;
  transient boolean m_bSortDir = true;
  /**
   * The offscreen image. paint drops and recreates it when the view has grown beyond its size.
   */
  transient Image m_im;                   // offscreen image

  /**
   * Starts with 0x10000 and 0x20000 set, so paint(null) and startGr do nothing until a paint call
   * with a real Graphics clears those bits.
   */
  transient int   m_iFlag = 0x30000;      // view flag bits (below)
  /**
   * Written by paintColHeads and paintRowLabels. A right end of 700 and a bottom end of 400 are
   * stored as 700 | (400 << 12), so each end must stay below 4096.
   */
  transient int   m_iEnds;                // right end (bits 0-11) and bottom end (bits 12-23)
  /**
   * A border code for PVBorder, used for header and label boxes. paint recomputes it from the
   * table's 3D settings whenever the strips are due for a full redraw.
   */
  transient int   m_iBodr = 557108;       // header border

/*------------------------------------- view flag bits (m_iFlag) ...   -  -  - *
  0x0000000f current cell type
  0x00000100 mouse is on a row edge
  0x00000200 mouse is on a column edge
  0x00001000 row or column size changed by dragging
  0x00010000 offscreen image being copied to screen
  0x00020000 offscreen graphics active
  0x00040000 suspend layout and screen updates
  0x00100000 have focus
  0x01000000 column headers painted
  0x02000000 row labels painted
* -------------------------------------- **************************************/

PVView(PVTable tab)
{
  m_table = tab;
  // Both construction and deserialization go through init0, so the event mask is enabled either
  // way.
  init0();
} //***********************************************************************PVView

private void readObject(ObjectInputStream in) throws IOException
{
  // Restores m_table. A ClassNotFoundException is swallowed, which leaves m_table null.
  try { in.defaultReadObject(); }
  catch(ClassNotFoundException e) {}
  init0();
} //**********************************************************************readObject

private void init0()
{
  // The view registers no listeners, so the process*Event overrides below receive these events
  // only because they are enabled here.
  enableEvents(AWTEvent.FOCUS_EVENT_MASK | AWTEvent.KEY_EVENT_MASK
             | AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
  m_iCursor = Cursor.DEFAULT_CURSOR;
} //***********************************************************************init

/*-------------------------------------------------- ...             -  -  - **
  adjusts the current cell and the selection after a change of the model
* --------------------------------------------------- *************** update ***/
//
void update(int kind, int index1, int index2)
{

  // Counts are refreshed first because every case below clamps against the new counts.
  m_iRowCount = m_table.m_model.getRowCount();
  m_iColCount = m_table.m_model.getColumnCount();

  switch(kind)
  {
    // Keeps the current row on the same data. For example, with current row 5 and a row inserted
    // at 3, the current row becomes 6. It does not move when it would pass the last row.
    case 256: // row inserted
      if( m_table.m_iCurRow >= index1 &&
          m_table.m_iCurRow+1 < m_iRowCount ) m_table.m_iCurRow++;
    break;

    case 258: // row removed
    {
      // A row removed above the current one shifts the current index up by one. If the removed row
      // was the current one, the index stays and now names the following row, then is clamped to
      // the last row.
      if( m_table.m_iCurRow > index1 ) m_table.m_iCurRow--;
      if( m_table.m_iCurRow >= m_iRowCount ) m_table.m_iCurRow = m_iRowCount-1;

      // An empty model resets the visible rows and puts the current cell back at 0,0.
      if( m_iRowCount <= 0 ) { m_lastRow = m_firstRow = null;
          m_table.m_iCurRow = m_table.m_iCurCol = 0;
      break; }

      // Searches the selection vector from its end and drops at most one row, the first match
      // found whose m_index equals the removed index.
      int i = m_table.m_vSelRow.size();

      while( i-- > 0 ) { if( ((PVRow)m_table.m_vSelRow.elementAt(i)).
                                                        m_index == index1 )
      {m_table.m_vSelRow.removeElementAt(i); break;} }

    } break;

    // Column notices carry their index in index2, not index1. The first column inserted into an
    // empty view becomes the first visible column.
    case 259: // column inserted
      if( m_iFirstCol < 0 ) m_iFirstCol = 0;
      if( m_table.m_iCurCol >= index2 &&
          m_table.m_iCurCol+1 < m_iColCount ) m_table.m_iCurCol++;
    break;

    case 260: // column removed
    {
      // Same adjustment as for rows: a removal to the left shifts the current column, and the
      // result is clamped to the last column.
      if( m_table.m_iCurCol > index2 ) m_table.m_iCurCol--;
      if( m_table.m_iCurCol >= m_iColCount ) m_table.m_iCurCol = m_iColCount-1;

      // With no columns left, rows and columns are both reset to their empty sentinels.
      if( m_iColCount <= 0 ) { m_lastRow = m_firstRow = null;
      m_table.m_iCurRow = m_table.m_iCurCol = 0;
      m_iLastCol = m_iFirstCol = -1;
      break; }

      int i = m_table.m_vSelCol.size();

      while( i-- > 0 ) { if( ((PVColumn)m_table.m_vSelCol.elementAt(i)).
                                                    getIndex() == index2 )
      {m_table.m_vSelCol.removeElementAt(i); break;} }

    } break;

    default:
    break;
  } //**********************************************************************switch

  // 1073741823 is 2^30-1. Every row index is below it, so the range test in paintCell fails, and
  // moveKey and vertKey read this value as no range.
  m_table.m_iSCellsTop = 1073741823;     // no cell range selected

  // Layout runs only when updates are not suspended by bit 0x40000 and the table allows redraw.
  if( (m_iFlag & 0x40000) == 0 && m_table.getRedraw() )
                                                  m_table.doLayout();
} //*******************************************************************update

/*-------------------------------------------------- ...
  paints into the offscreen image and copies it to the screen;
  called with null to repaint from inside the view
* --------------------------------------------------- *********************************/
public void paint(Graphics gr)
{
  // A null argument means a repaint requested from inside the view. It is skipped while the image
  // is being copied, offscreen graphics are active, or updates are suspended (bits 0x10000,
  // 0x20000 and 0x40000).
  if( gr == null )
  {
    if( ( m_iFlag & 0x70000 ) != 0 ) return;
  }
  else if( m_im != null && ( m_iMyW > m_im.getWidth(null) ||
                             m_iMyH > m_im.getHeight(null) ) ) m_im = null;
  // createImage can fail before the component is displayed. In that case nothing is painted.
  if( m_im == null )
  {
    try { m_im = createImage( m_iMyW, m_iMyH ); } catch(Exception e) { return; }
  }

  m_iFlag &= ~0x10000;

  // An internal repaint fetches its own Graphics. A real paint instead clears the suspension and
  // offscreen bits, the key-repeat direction bits and both painted-strip bits, so the headers and
  // labels are redrawn in full.
  if( gr == null ) { gr = getGraphics(); if( gr == null ) return; }
  else         { m_iFlag &= 0xf038ffff; }

  // The header border is recomputed only when none of the bits in 0xfc00000 are set. These bits
  // cover the direction, painted-strip and key-repeat state.
  if( (m_iFlag & 0xfc00000) == 0 )
  { // header border from the 3D settings
    int shadWid = m_table.getWidthOf3D();

    // Without sharp buttons the code grows by a shift of three and an OR with 0x10005 once per
    // unit of 3D width. Width 1 gives (0x10005 << 3) | 0x10005 = 0x9002D, and width zero or less
    // keeps 0x10005.
    if( !m_table.getSharpButtons() )
    {
      m_iBodr = 0x10005;
      while( shadWid-- > 0 ) m_iBodr = (m_iBodr << 3) | 0x10005;
    }
    else switch(shadWid)
    {
      // With sharp buttons, widths 1 to 3 each select a fixed code, and any other width uses the
      // last code.
      case 1: m_iBodr = 557108; break;
      case 2: m_iBodr = 4489588; break;
      case 3: m_iBodr = 35949492; break;
      default: m_iBodr = 32774;
    }
  }

  m_table.m_flag &= ~0x80000;

  // Clears the blocking bits so that startGr will hand out the offscreen graphics.
  m_iFlag &= ~0x70000;

  Graphics offGr = startGr();

  if( offGr != null )
  {

    // Cells are drawn only once rows and columns are both laid out.
    if( m_firstRow != null && m_iFirstCol >= 0 )
    {
      int j;
      int r = m_firstRow.m_index;

      // Runs m_iVisRows+1 times, one more than the number of fully fitting rows, so a partly shown
      // row at the bottom is also drawn. Rows past the model end come back null and are skipped.
      for(int i = -1; ++i <= m_iVisRows;)
      {
        // during key-repeat movement only the rows next to the current row are repainted
        if( (m_iFlag & 0xc000000) == 0xc000000 )
        {
          // Both key-repeat bits set means only rows around the current row are repainted. For
          // example, after a down move (bit 0x400000) to row 20, curRow becomes 19 and only rows
          // 18 to 20 are drawn.
          int curRow = m_table.m_iCurRow;

          if( (m_iFlag & 0xc00000) != 0 )
          {
            curRow += ( (m_iFlag & 0x400000) == 0 ) ? 1 : -1;
          }

          if( r + i + 1 < curRow || r + i > curRow + 1 ) continue;
        }

        PVRow l_row;

        if( (l_row = m_table.m_model.getRow(r+i)) != null )
        {
          // The first visible column's text comes from one cell call, and each following column
          // takes the next value in column order, so the columns are drawn strictly left to right.
          j = m_iFirstCol;
          paintCell( offGr, l_row, r + i, j, l_row.m_bytes.cell(j) );

          while( ++j <= m_iLastCol )
          {
            paintCell( offGr, l_row, r+i, j, l_row.m_bytes.next() );
          } //*************************************************************j

        } //**************************************************************l_row
      }
    } //***************************************************************first != null

    // Row labels are redrawn when they are not marked painted or when the current row is the last
    // row. In the second case the label boxes are skipped and only the area below the rows is
    // filled.
    if( (m_iFlag & 0x2000000) == 0 ||
    m_table.m_iCurRow+1 == m_iRowCount
    ) paintRowLabels(offGr,true, (m_iFlag&0x2000000)==0);

    // Does nothing when bit 0x1000000 already marks the headers as painted.
    paintColHeads(offGr,true);
    // The focus border is drawn last so that it lies over the cells.
    if( m_firstRow != null ) drawFocus(offGr);

  }
  endGr(offGr, gr);

  // drawFocus extends one pixel left and up into the neighbouring strip. When the current cell
  // touches the first visible column, the row-label bit 0x2000000 is cleared; when it touches the
  // first visible row, the header bit 0x1000000 is cleared. The next paint then redraws those
  // strips.
  if( m_table.m_iCurCol == m_iFirstCol )  m_iFlag &= 0xfdffffff;
  if( m_firstRow != null && m_table.m_iCurRow == m_firstRow.m_index )
    m_iFlag &= 0xfeffffff;
} //*************************************************************************paint

/**
 * Both ranges are inclusive. Before any row layout the answer is false.
 */
boolean isCellVis(int i, int j)
{
  if( m_firstRow == null || m_lastRow == null ) return false;
  if( j >= m_iFirstCol && j <= m_iLastCol &&
    i >= m_firstRow.m_index && i <= m_lastRow.m_index ) return true;
  return false;
} /*********************************************************************isCellVis*/

/*-------------------------------------------------- ...             -  -  - *
* draws the focus border around the current cell
* --------------------------------------------------- **************************/
//
void drawFocus(Graphics g)
{
  if( g == null ) return;
  // Table flag bit 0x10000 suppresses the focus border. The same bit also stops typing from
  // starting the editor and stops release events from firing.
  if( (m_table.m_flag & 0x10000) != 0 ) return;

  int curBord3d = m_table.getCurrentCellBorder() ;
  if( curBord3d < 1 ) return;
  // paintCell stores the current cell's type in the low four bits, and only types 0 and 1 get a
  // focus border.
  if( (m_iFlag & 0xf) > 1 ) return;
  if( !isCellVis(m_table.m_iCurRow, m_table.m_iCurCol) ) return ;

  Rectangle rect = cellRect(m_table.m_iCurRow, m_table.m_iCurCol);

  // Moving the box one pixel up and left lets it cover the grid lines of the cells above and to
  // the left.
  rect.x--; rect.y--;

  if( m_table.getLargeCurrentCell() )
  {
    if( curBord3d >= 7 || curBord3d == 2 || curBord3d == 3 )
    {rect.x--; rect.y--; rect.width += 2; rect.height +=2;}
  }
  // Styles 1 to 3 draw that many nested rings. Each ring is a black rectangle followed by a white
  // PVBorder, and each one moves in by one pixel and shrinks by two. Style 3 therefore draws three
  // rings.
  if( curBord3d < 4 ) { while( curBord3d-- > 0 )
  { g.setColor(Color.black);
    g.drawRect( rect.x, rect.y, rect.width, rect.height );
    g.setColor(Color.white);
    new PVBorder(g, rect.x++, rect.y++, rect.width, rect.height);
    rect.width -= 2; rect.height -= 2;}

    return;
  }

  // Styles 4 to 12 become PVBorder codes drawn in red. Larger values are passed through unchanged.
  rect.width++;
  rect.height++;

  switch(curBord3d){
    case 4: curBord3d = 32769; break;
    case 5: curBord3d = 196614; break;
    case 6: curBord3d = 229383; break;
    case 7: curBord3d = 1605681; break;
    case 8: curBord3d = 1867833; break;
    case 9: curBord3d = 1802295; break;
    case 10: curBord3d = 3702897; break;
    case 11: curBord3d = 13042062; break;
    case 12: curBord3d = 16286193; break;
    default: break;
  }

  new PVBorder(g, rect, curBord3d, Color.red);
} //************************************************************************drawFocus

Graphics startGr()
{
  // Returns null while another offscreen draw, a copy or a suspension is active. Setting 0x20000
  // then makes paint(null) and further startGr calls return until endGr runs.
  if( m_im == null || (m_iFlag & 0x70000) != 0
  ) return null;

  Graphics gr = m_im.getGraphics();

  if( gr != null ) m_iFlag |= 0x20000;
  return gr;
} //********************************************************************** startGr

void endGr(Graphics oldGr, Graphics originalGraphics)
{
  // While updates are suspended the offscreen drawing is kept but not copied, and the graphics are
  // neither disposed nor released.
  if( m_im == null || ( ( m_iFlag & 0x40000 ) != 0 ) ) return;

  if( oldGr != null ) { oldGr.dispose(); }

  m_iFlag &= ~0x20000;
  if( originalGraphics == null )
  {
    // With no caller Graphics the view fetches its own. The Graphics given as the second argument
    // is disposed after the copy in both cases.
    originalGraphics = getGraphics();
    if( originalGraphics == null ) return;
  }

  // Bit 0x10000 stays set during the copy, so a paint(null) triggered meanwhile returns at once.
  m_iFlag |= 0x10000;
  originalGraphics.drawImage( m_im, 0, 0, this );
  originalGraphics.dispose() ;
  m_iFlag &= ~0x10000;
} //************************************************************************ endGr

/**
* fills a header box, draws its border and returns the inner area
***/
private Rectangle drawBodr(Graphics g, int x, int y, int width, int height, boolean invert)
{
  Color bg = m_table.getBackColor();

  g.setColor(bg);
  g.fillRect(x,y, width,height);

  Rectangle area = new Rectangle( x, y, width, height);
  int l_iBodr = m_iBodr;

  // For a selected header or label the code is rebuilt from its bits shifted 15 places in each
  // direction, so the two parts passed to PVBorder trade roles. The inner area is then moved one
  // pixel right and down.
  if( invert ) { l_iBodr = ( l_iBodr >> 15 ) | ( l_iBodr << 15 ); }

  new PVBorder(g, area, l_iBodr >> 15, l_iBodr, 0, bg);

  if( invert ) { area.x++; area.y++; }

  // The returned inner rectangle is one pixel smaller in each direction. drawIm and drawTxt draw
  // into it.
  area.width--;
  area.height--;

  return area;
} //********************************************************************drawBodr

/**
* draws img into rcl (scaled or vertically centered) and shrinks rcl by the
* image width; returns true if there is room left for text
***/
private boolean drawIm(Graphics g, Rectangle rcl,Image img,boolean bScale)
{
  // No image leaves the whole area for text. A scaled image fills the area and leaves no room for
  // text.
  if( img == null ) return true;
  if( bScale )
  {
    g.drawImage( img, rcl.x, rcl.y, rcl.width,rcl.height, this);
    return false;
  }

  // Centers the image vertically. If the image is taller than the area it is drawn one pixel above
  // the top.
  int yim = (rcl.height -img.getHeight(null))/2;

  if( yim < 0 ) yim = -1;
  g.drawImage( img, rcl.x, rcl.y+yim, this );

  int wim = img.getWidth(null);

  // There is room for text only if the image width plus 3 fits. A 16-wide image in a 60-wide area
  // leaves x moved by 16 and a width of 44, while an 18-wide image in a 20-wide area returns
  // false.
  if( wim+3 > rcl.width ) return false;
  rcl.x += wim;
  rcl.width -= wim;
  return true;
} //*********************************************************************** drawIm

private void drawTxt(Graphics g, Rectangle area, String ltxt, int justy, int textShad)
{
  if( textShad != 0 )
  { // white shadow offset by textShad
    // The shadow is drawn first, shifted by textShad in both directions. The area is restored
    // afterwards so that the text in the table's foreground color lands on top of it.
    area.y += textShad; area.x += textShad;
    g.setColor(Color.white);
    new PVMultiLine( g, ltxt, area, justy, true);
    area.x -= textShad; area.y -= textShad;
  }

  g.setColor(m_table.getForeground());
  new PVMultiLine( g, ltxt, area, justy, true);
} //*******************************************************************drawTxt

void paintColHeads(Graphics g,boolean bb)
{
  if( g == null ) return;

  // A header height of 0 or 1 turns off drawing of the header boxes. Column widths are still
  // summed for the fill at the right.
  boolean bHasHead = ( m_table.m_iColHeight <= 1 ) ? false : true;

  if( (m_iFlag & 0x1000000) != 0 ) return;

  // x runs from the right edge of the row-label column and ends at the right edge of the last
  // drawn column.
  int idt = m_table.m_iRowLabelW; // indent

  if( m_iFirstCol >= 0 )
  {

  try{

    PVColumn currcol;
    String colHeadTxt;
    int show3d = m_table.getText3D();

    if( bHasHead )
    {
      // The top-left corner box shows the table's own image and text in the row-label font. After
      // it, the font switches to the header font.
      Rectangle rcl = drawBodr( g, 0, 0, m_table.m_iRowLabelW, m_table.m_iColHeight, false );

      if( drawIm(g, rcl, m_table.m_img, (m_table.m_flag2 & 0x80000000) != 0) &&
            ( colHeadTxt = m_table.m_text )!= null)
      {
        g.setFont(m_table.getRowLabelFont());
        drawTxt(g,rcl,colHeadTxt,1,show3d);
      }

      g.setFont(m_table.getColumnHeaderFont());
    }

    // The loop stops at the first column the table cannot return.
    for(int i= m_iFirstCol; i <= m_iLastCol
    && (currcol = m_table.getColumn(i)) != null; i++)
    {

      int colwid;

      // A column of zero width gets no box and takes no horizontal space.
      if( (colwid = currcol.getWidth()) > 0 )
      {
        if( bHasHead )
        {
          Rectangle rcl = drawBodr( g, idt, 0, colwid, m_table.m_iColHeight, currcol.m_selected );

          if( drawIm(g, rcl, currcol.getImage(),currcol.m_bScale) )
          {
            if( (colHeadTxt = currcol.getHeaderText()) == null )
            { // default header: A..Z, then A1..Z1, A2..
              // Default names are a letter for the column index modulo 26 plus a number for the
              // index divided by 26, above 25. Column 3 is "D", 26 is "A1" and 27 is "B1".
              if( i < 26 )colHeadTxt = String.valueOf((char)(65+i%26));
              else colHeadTxt = String.valueOf((char)(65+i%26))+i/26;
            }
            drawTxt(g,rcl,colHeadTxt,currcol.m_headAlign, show3d);
          }
        }
        idt += colwid;
      }
    }

  } catch(Exception e) {}
  }
  // Any exception while drawing leaves the remaining headers undrawn, but the right end, the fill
  // and the painted bit are still set here.
  m_iEnds = (m_iEnds & ~0xfff) | idt;

  // A full paint (bb true) fills everything right of the last column down to the bottom. A sizing
  // drag fills only the header strip.
  if( idt < m_iMyW )
  {
    g.setColor(m_table.getTableColor());
    g.fillRect( idt, 0, m_iMyW - idt, bb ? m_iMyH : m_table.m_iColHeight);
  }
  m_iFlag |= 0x1000000;
} //**********************************************************************paintColHeads

void paintRowLabels(Graphics g,boolean bb,boolean bHasHead)
{
  if( g == null ) return;
  // A label width of 0 or 1 turns off the label boxes.
  if( m_table.m_iRowLabelW <= 1 ) bHasHead = false;

  int idt = m_table.m_iColHeight; // indent

  if( m_firstRow != null )
  {
  try{
    PVRow currrow;
    int show3d = m_table.getText3D();
    // The last labelled row is the first visible row plus m_iVisRows+1, clamped to the last model
    // row. With first row 10, 5 visible rows and 100 rows, rows 10 to 16 get labels.
    int l = m_firstRow.m_index + m_iVisRows + 1; // last row to label
    if( l >= m_iRowCount ) l = m_iRowCount -1;
    if( bHasHead )
    {
      g.setFont(m_table.getRowLabelFont());
      Rectangle rcl = drawBodr( g, 0, 0, m_table.m_iRowLabelW, m_table.m_iColHeight, false );
      String rowText;

      if( drawIm(g, rcl, m_table.m_img, (m_table.m_flag2 & 0x80000000) != 0) &&
        ( rowText = m_table.m_text )!= null)
        drawTxt(g,rcl,rowText,1,show3d);
    }

    for(int i= m_firstRow.m_index - 1; ++i <= l;)
    {
      currrow = m_table.getRow(i);

      int rowh;

      // A height of -1 means the row uses the table's default row height. rowOffset, rowFromY and
      // buildRows read heights the same way.
      if( (rowh = currrow.m_height) == -1 )
      rowh = m_table.m_iRowHeight;

      if( bHasHead )
      {
        Rectangle rcl = drawBodr( g, 0, idt, m_table.m_iRowLabelW, rowh, currrow.m_selected );
        if( drawIm(g, rcl,
          currrow.getImage(),currrow.m_bScale) )
        { String rowText;

          if( (rowText = currrow.getLabelText()) == null )
            rowText = String.valueOf(i+1);

          drawTxt(g,rcl,rowText,1, show3d);
        }
      }
      idt += rowh;
    }
  }catch(Exception e){}
  }
  // Stores the bottom end in bits 12 to 23. A bottom of 400 is stored as 400 << 12.
  m_iEnds = (m_iEnds & ~0xFFF000) | (idt << 12);
  if( idt < m_iMyH )
  {
    g.setColor(m_table.getTableColor());
    // Fills below the last label, across the full width on a full paint or only under the label
    // column during a row-size drag.
    g.fillRect( 0, idt, bb ? m_iMyW : m_table.m_iRowLabelW, m_iMyH - idt );
  }
  m_iFlag |= 0x2000000;
} //**********************************************************************paintRowLabels

/**
* paints one cell: background, border by cell type, image, text and grid lines
***/
void paintCell(Graphics gr, PVRow myrow, int rownum, int colnum, String ltxt)
{
  // A missing cell is replaced by a temporary PVCell, so the font, color and type lookups fall
  // through to the column, then the row, then the table.
  PVCell cell = myrow.getCell(colnum);

  if( cell == null ) { cell = new PVCell(null,rownum,colnum); }

  PVColumn l_column = m_table.getColumn(colnum);

  if( l_column == null ) return;

  int   w = l_column.getWidth();
  int   h;
  if( ( h = myrow.getHeight() ) < 0  ) h = m_table.m_iRowHeight;
  // A cell with zero width or height draws nothing.
  if( w<=0 || h<=0 ) return;

  try {

  // Both offsets are summed from the first visible row and column, so a single cell's position
  // costs a walk over the cells before it.
  int j = colOffset(colnum);

  int i = rowOffset(rownum);

  Font f;

  if((f = cell.getFont())== null && (f = l_column.getFont()) == null &&
      (f = myrow.getFont())== null) f = m_table.getFont();

  gr.setFont(f);

  int l_nCellType;

    // The type comes from the first non-negative value among cell, column and row, or is 0.
    if((l_nCellType= cell.getType()) < 0 &&
      (l_nCellType= l_column.m_type) < 0 &&
      (l_nCellType= myrow.m_type) < 0 ) l_nCellType = 0;

  boolean highlight = true;
  Color inkColor,paperColor;

  if( m_table.m_iCurRow == rownum && m_table.m_iCurCol == colnum )
  {
    inkColor = m_table.getCurrentCellForeground();
    paperColor = m_table.getCurrentCellColor();
    // The current cell's type goes into the low four bits of m_iFlag. drawFocus, the Space key and
    // mouse release and drag read it there.
    m_iFlag = (m_iFlag & ~0xf) | (l_nCellType & 0xf) ;
  }
  else
  {
    // A cell is highlighted when its column or row is selected or when it lies inside the selected
    // cell range.
    highlight = l_column.m_selected || myrow.m_selected;

    if( !highlight )

    highlight = ( rownum  >= m_table.m_iSCellsTop &&
                  colnum  >= m_table.m_iSCellsLeft &&
                  rownum  <= m_table.m_iSCellsBott &&
                  colnum  <= m_table.m_iSCellsRight );
    if( highlight )
           { inkColor = m_table.getSelectionForeground(); paperColor = m_table.getSelectionBackground(); }
    else
    {
      // Colors are resolved by precedence: cell, then column, then row, then table.
      if((paperColor= cell.getBackground())==null &&
         (paperColor= l_column.getBackground())==null &&
         (paperColor= myrow.getBackground())==null) paperColor = m_table.getBackground();

      if((inkColor= cell.getForeground()) == null &&
         (inkColor= l_column.getForeground())==null &&
         (inkColor= myrow.getForeground()) == null) inkColor = m_table.getForeground();

    }
  }
  gr.setColor(paperColor);
  gr.fillRect( j, i, w, h);

  boolean paintMain = true, paintGrid = true;
  Rectangle area = new Rectangle( j, i, w, h );

  switch( l_nCellType ){

    // Type 2 draws a border instead of grid lines.
    case 2:
      new PVBorder( gr, area, 41, paperColor);
      paintGrid = false;
    break;

    case 4: // check box
      // The check box is checked when the text is "True" in any case or exactly "1". The image is
      // placed 8 pixels up and left of the cell center, and no text is drawn.
      if(ltxt.equalsIgnoreCase("True") ||
         ltxt.compareTo("1")==0 ) gr.drawImage(m_table.m_imCheck1,
          j + w / 2 - 8, i + h / 2 - 8, this);
      else gr.drawImage(m_table.m_imCheck0,
            j + w / 2 - 8, i + h / 2 - 8, this);
      paintMain = false;
    break;

    case 8: // button, drawn pressed while held
    {
      int iBodr;

      // A button is drawn pressed only while it is the current cell and bit 0x10 is set. The Space
      // key and a mouse press on an editable cell set that bit.
      if( m_table.m_iCurRow == rownum && m_table.m_iCurCol == colnum
          && ( m_iFlag & 0x10 ) != 0 ) iBodr = 557099;
      else iBodr = 1409041;

      new PVBorder( gr, area, iBodr, paperColor);

      // The pressed button's content moves one pixel right and down, inside a rectangle one pixel
      // smaller.
      if( iBodr == 557099 ) {area.x++; area.y++;}
      area.width--; area.height--;
      paintGrid = false;

    } break;

    default:
    break;
  }

  // Cell flag bit 0x40 makes the image scale to the area. Text is drawn only if drawIm leaves
  // room, aligned by the column's alignment.
  if( paintMain && drawIm(gr, area, cell.getImage(), (cell.m_flag & 0x40) != 0 ) )
  {
    gr.setColor(inkColor);
    new PVMultiLine( gr, ltxt, area, l_column.m_alignment, true );
  }

  if( !paintGrid ) { return; }

  // The 3D grid style adds a second line one pixel inside the edge. Highlighted cells take their
  // line colors from the ink color and black.
  boolean bCustLines = m_table.getGridLine3DStyle();

  if( m_table.getVertGridLines() )
  {
    gr.setColor(highlight ? inkColor : m_table.getGridLineColor());

    if( bCustLines )
    {
      gr.drawLine(j+w-2, i, j+w-2, i + h -1 );
      gr.setColor(Color.lightGray);
      gr.setColor(highlight ? Color.black : Color.lightGray);
    }
    // The vertical line is the cell's last pixel column and the horizontal line is its last pixel
    // row, so lines fall inside each cell's width and height.
    gr.drawLine(j+w-1,i,j+w-1,i + h -1);
  }
  if( !m_table.getHorzGridLines() ) return;

  if( bCustLines )
  {
    gr.setColor(highlight ? inkColor : m_table.getGridLineColor());
    gr.drawLine(j,i+h-2, j+w-1 ,i + h -2 );
    gr.setColor(highlight ? Color.black : Color.lightGray);
  }
  gr.drawLine(j,i+h-1,j+w-1,i + h -1);
  }
  catch( Exception e ){ return; }
} //********************************************************************paintCell

/**
* repaints a single cell
***/
void paintCell(int i, int j)
{
  Graphics gr;
  // endGr runs even when no offscreen graphics was obtained, and in that case it only copies the
  // existing image.
  if((gr = startGr()) != null)
  {
    PVRow myrow = m_table.getRow(i);
    if(myrow != null) paintCell(gr,myrow,i,j,myrow.getCellText(j));
  }
  endGr(gr, null);
} //***********************************************************************paintCell

void checkRows( boolean bEOT )
{

  // When the last visible row is within 20 of the cached row count and the model count has
  // changed, a full table layout runs instead. For example, a cached count of 100 with last row 85
  // checks the model.
  if( m_lastRow.m_index + 20 > m_iRowCount &&
      m_iRowCount != m_table.m_model.getRowCount() )
  {
    m_table.doLayout();
  }
  else buildRows(bEOT);

} /*****************************************************************checkRows*/

void scrollUp()
{ if( m_firstRow.m_index < 1 ) return;
  m_firstRow = m_table.m_model.getPrevRow(m_firstRow);
  buildRows(true);
}

void scrollDown()
{ if( m_lastRow.m_index >= m_iRowCount - 1 ) return;
  m_firstRow = m_table.m_model.getNextRow(m_firstRow);
  checkRows(true);
}

void pageUp()
{

  if(m_firstRow == null) return;
  if(m_firstRow.m_index == 0 ) return;

  int i;

  // One row overlaps between pages. A first row of 30 with 10 visible rows moves to 21, and the
  // result never goes below 0.
  i = m_firstRow.m_index - m_iVisRows + 1;

  if( i < 0 ) i = 0;
  if( m_firstRow.m_index == i ) return;
  m_firstRow = m_table.m_model.getRow(i);
  buildRows(true);
}

void pageDown()
{
  if(m_lastRow == null) return;
  if(m_lastRow.m_index >= m_iRowCount - 1 ) return;

  int i;
  // Moves forward by visible rows minus one, but no further than the last full page. A first row
  // of 0 with 10 visible rows and 15 rows moves to 5.
  i = m_firstRow.m_index + m_iVisRows - 1;

  if( i > m_iRowCount - m_iVisRows ) i = m_iRowCount - m_iVisRows;

  if( m_firstRow.m_index == i ) return;
  m_firstRow = m_table.m_model.getRow(i);
  checkRows(true);
}

void scrollVert()
{
  // The scroll bar value becomes the first row, clamped so that the last page fills the view.
  int i = m_table.m_scrollV.getValue();

  if( i > ( m_iRowCount - m_iVisRows ) )
  {
    if( m_lastRow.m_index == m_iRowCount ) return;
    i = m_iRowCount - m_iVisRows;
  }

  if( m_firstRow.m_index == i ) return;
  m_firstRow = m_table.m_model.getRow(i);
  checkRows(true);
}

void pageLeft()
{

  if( m_iFirstCol <= 0 ) return;

  int j;

  // Moves left by the number of visible columns minus one, at least one. A first column of 10 with
  // a last of 14 moves to 6.
  if( (j= (m_iLastCol-m_iFirstCol)) <=0 ) j = 1;

  if( ( m_iFirstCol -= j ) < 0 ) m_iFirstCol = 0;
  buildColumns(true,false);
}

void pageRight()
{
  int j;

  // find how many columns to scroll
  for( j = 0; !isEnd( m_iFirstCol + ++j )
  && j < m_iLastCol - m_iFirstCol; ) ;

  if( j == 1 && isEnd(m_iFirstCol+1) ) return;

  if(( m_iLastCol+j)>=m_iColCount) j = m_iColCount-m_iLastCol;

  m_iFirstCol+=j;
  buildColumns(true,false);
}

void scrollLeft(boolean bScr)
{
  if( m_iFirstCol <= 0 ) return;

  // A button step moves by one and later sets the scroll bar. A scroll bar step takes the bar's
  // value and does not write it back.
  if( !bScr ) { --m_iFirstCol; }
  else
  {
    int l_iFirstCol = m_table.m_scrollH.getValue();
    if( isEnd(l_iFirstCol) ) return;
    m_iFirstCol = l_iFirstCol;
  }
  buildColumns(true,bScr);
}

void scrollRight(boolean bScr)
{
  if(isEnd(m_iFirstCol + 1)) return;

  // At the final column the step is forced to a single column so that the scroll bar is updated.
  if(m_iLastCol + 1 == m_iColCount) bScr = false;

  if( !bScr ) { ++m_iFirstCol; }
  else m_iFirstCol = m_table.m_scrollH.getValue();

  buildColumns(true,bScr);
}

protected void scrollHorz()
{
  int v = m_table.m_scrollH.getValue();
  if( isEnd( v ) ) return;
  m_iFirstCol = v;
  // Clamps the bar value to the last column.
  if( m_iFirstCol >= m_iColCount ) m_iFirstCol = m_iColCount - 1;
  buildColumns(true,true);
} /*****************************************************************scrollHorz*/

/**
 * True means that making column j the first one gains nothing. That is the case when j is already
 * first or when the final column is visible with its right edge inside the view. Values left of
 * the first column always return false.
 */
boolean isEnd(int j)
{
  if( j < m_iFirstCol ) return false;
  if( j ==  m_iFirstCol ) return true;
  if( m_iLastCol >= m_iColCount) return true;

  // colOffset of the column past the last visible one gives the right edge of the visible columns.
  // With a label width of 40 and two columns of 100 in a 300-wide view the edge is 240, which
  // fits.
  if( m_iLastCol+1==m_iColCount && colOffset(m_iLastCol+1) <= m_iMyW) return true;
  return false;
} /*********************************************************************isEnd*/

Rectangle cellRect(int i, int j)
{
  // Returns an empty rectangle before layout. Width comes from the column's m_width field.
  if(m_firstRow == null || m_iFirstCol < 0) return new Rectangle();

  Rectangle rcl = new Rectangle();

  rcl.y = rowOffset(i);
  rcl.x = colOffset(j);
  rcl.width = m_table.getColumn(j).m_width;
  rcl.height = m_table.getRow(i).m_height;

  if(rcl.height < 0) rcl.height = m_table.m_iRowHeight;

  return rcl;
} //***********************************************************************cellRect

int rowOffset(int rowTar)
{
  int offset = m_table.m_iColHeight;
  int j;
  // Sums heights from the first visible row, so a row above it returns only the header height.
  // With header 20, rows of 18, first row 10 and target 13, the result is 20+54=74.
  for(j=m_firstRow.m_index; j<rowTar ;j++)
  {
    PVRow myRow = m_table.getRow(j);
    offset += myRow.m_height == -1 ? m_table.m_iRowHeight :
                                        myRow.m_height;
  }
  return offset;
} /*******************************************************************rowOffset*/

int colOffset(int i)
{
  int offset = m_table.m_iRowLabelW;
  int j = m_iFirstCol;
  // Clamps m_iLastCol as a side effect. A column past the last visible one gets the right edge of
  // the visible columns.
  if(m_iLastCol >= m_iColCount) m_iLastCol = m_iColCount-1;
  for( ; j <= m_iLastCol; j++)
  {
    if(j >= i) break;
    offset += m_table.getColumn(j).getWidth();
  }
  return offset;
} /*******************************************************************colOffset*/

/**
* maps an x coordinate to a column; returns -16777204 for the row label area
* and HIT_NONE if no column is there; marks a hit on a column edge
***/
int colFromX(int paint_x)
{
  // The edge bit is cleared on every call, so it reflects only this position.
  m_iFlag &= ~0x200;

  if( m_iColCount <= 0 ) return HIT_NONE;

  // Positions up to and including the label width count as the row-label area.
  if( paint_x <= m_table.m_iRowLabelW ) return -16777204;

  int sfx = paint_x - m_table.m_iRowLabelW;

  int j = m_iFirstCol;

  try{
    for( ; j <= m_iLastCol; j++)
    {

    PVColumn l_column = m_table.getColumn(j);
    if( l_column == null ) return HIT_NONE;
    // A hit within 4 pixels either side of a column's right border counts as its edge when
    // resizing is allowed. With label width 40 and columns of 100, x=138 leaves -2 and hits the
    // first column's edge, while x=150 continues to the next column.
    if( ( sfx -= l_column.getWidth() ) > -5 && sfx  < 5
    && m_table.getColumnResizing() ) { m_iFlag |= 0x200; return j; }
    if( sfx < 0 ) return j;
    }
  } catch( Exception e ) {}

  return HIT_NONE ;

} //********************************************************************colFromX

/**
* maps a y coordinate to a row; returns -16777205 for the column header area
* and HIT_NONE if no row is there; marks a hit on a row edge
***/
int rowFromY(int y)
{
  m_iFlag &= ~0x100;
  if( m_iRowCount <= 0 ) return HIT_NONE;

  // y becomes relative to the header. Zero or less means the header strip.
  if( ( y -= m_table.m_iColHeight ) <= 0 ) return -16777205;

  if( m_firstRow == null ) return 0 ;

  // Covers one row past the fully visible ones, clamped to the row count.
  int l = m_firstRow.m_index + m_iVisRows + 1; // last row (exclusive)

  if( l >= m_iRowCount) l = m_iRowCount;

  try
  {
    for( int j = m_firstRow.m_index - 1 ; ++j < l;  )
    {
      PVRow rowAt = m_table.getRow(j);
      int rowh;
      if( ( rowh = rowAt.m_height ) == -1 ) rowh = m_table.m_iRowHeight;

      // The row edge zone is 2 pixels either side of a row's bottom. With header 20 and rows of
      // 18, y=37 leaves -1 and marks the first visible row's edge.
      if( ( y -= rowh ) > -3 && y  < 3
       && m_table.getRowResizing() ) { m_iFlag |= 0x100; return j; }
      if( y < 0 ) return j;
    }
  } catch(Exception e) {}

  return HIT_NONE;
} //*******************************************************************rowFromY

/**
* determines the last visible column from the first one
***/
void buildColumns(boolean bUpdate, boolean bScr)
{
  // Clears the header-painted bit so the headers redraw with the new columns.
  m_iFlag &= 0xfeffffff;

  if( m_iColCount < 1 ) return;

  // Commits any open edit before the columns move.
  m_table.endCellEdit(true);

  if( m_iFirstCol < 0 )          m_iFirstCol = 0;
  if( m_iFirstCol >= m_iColCount ) m_iFirstCol = m_iColCount-1;

  m_iLastCol = m_iFirstCol;
  PVColumn l_column = m_table.getColumn(m_iLastCol);

  // Adds columns while the summed width is still less than the view width, so the last column may
  // show only in part. With label 40, columns of 100 and width 300, the result is columns 0 to 2.
  for( int l_colWidth = m_table.m_iRowLabelW + l_column.getWidth();
    l_colWidth < m_iMyW; )
  {
    l_column = m_table.getColumn(m_iLastCol+1);

    if( l_column == null ) break;
    l_colWidth += l_column.getWidth();
    m_iLastCol++;
  }

  // The scroll bar is set only when the move did not come from it.
  if( !bScr ) m_table.m_scrollH.setValue(m_iFirstCol);

  if(bUpdate) paint(null);
} /*************************************************************buildColumns*/

/**
* determines the visible rows, keeping the current row in view
***/
void buildRows(boolean bEOT)
{
  // Clears the row-label bit so the labels redraw.
  m_iFlag &= 0xfdffffff;

  if( m_firstRow == null )
  {
    m_firstRow = m_table.getRow(0);
  }

  m_lastRow = m_firstRow;

  if( m_lastRow == null )
  {
    m_iVisRows = 0;
    m_iRowCount = 0;
    return;
  }

  // Commits any open edit before the rows change.
  m_table.endCellEdit(true);

  // The current row is kept in view unless table flag2 bit 0x20000000 is set or the vertical
  // scroll bar is hidden.
  if( (m_table.m_flag2 & 0x20000000) == 0 && m_table.m_scrollV.isVisible())
  {
    int ctop = -1;
    // When the current row lies above the first row, it becomes the new first row.
    if( m_firstRow.m_index > m_table.m_iCurRow ) ctop = m_table.m_iCurRow;
    else if( m_firstRow.m_index + (m_iVisRows==0?2:m_iVisRows) - 1 < m_table.m_iCurRow )
    {
      // This applies when the current row lies after the last row that the visible row count
      // covers. Current row 50 with 10 visible rows gives first row 41; a zero row
      // count uses 2.
      ctop = m_table.m_iCurRow+1-(m_iVisRows==0?2:m_iVisRows);

      if(ctop >= m_iRowCount) ctop = m_iRowCount-1;

      if(ctop < 0) ctop = 0;
    }

    if(ctop >= 0)
    {
      // A jump clears the direction, key-repeat and row-label bits, so paint draws all rows and
      // labels.
      m_iFlag &= 0xf13fffff;
      m_firstRow = m_table.getRow(ctop);
      m_lastRow  = m_firstRow;
    }
  }

  // The first row always counts as visible, even if taller than the view. Later rows count while
  // the total height stays within it. With header 20, rows of 18 and height 200, the result is 10
  // rows.
  int myHi = m_table.m_iColHeight
    + (m_firstRow.m_height != -1 ? m_firstRow.m_height : m_table.m_iRowHeight);
  m_iVisRows = 1;
  PVRow nextRow = m_firstRow;

  while( nextRow != null )
  {
    nextRow = m_table.getRow(nextRow.m_index + 1);
    if( nextRow == null ) break;
    myHi += ( nextRow.m_height == -1 ? m_table.m_iRowHeight : nextRow.m_height );
    if( myHi > m_iMyH ) break;
    m_lastRow = nextRow;
    m_iVisRows++;
  }

  // Keeps the scroll bar on the first visible row.
  m_table.m_scrollV.setValue(m_firstRow.m_index);

  if( bEOT ) paint(null);
} //   ************************** buildRows

protected void processKeyEvent(KeyEvent event)
{
  // The super call runs first, so key listeners get the event even when the table is disabled.
  super.processKeyEvent(event);

  if(!m_table.isEnabled()) return;
  int index = event.getKeyCode();
  // Skips modifier key codes from VK_SHIFT to VK_CAPS_LOCK, which include Control, Alt and Pause.
  if(index >= KeyEvent.VK_SHIFT && index <= KeyEvent.VK_CAPS_LOCK) return;

  // KEY_TYPED events carry VK_UNDEFINED, so only presses and releases go on.
  if(index == KeyEvent.VK_UNDEFINED) return;

  if( !event.isShiftDown() ) { m_iOldSelRow = m_iOldSelCol = -1; }

  if(m_firstRow == null)
  {
    // With no rows, Insert is the only key that does anything.
    if( event.getKeyCode() == KeyEvent.VK_INSERT && m_table.getEnableInsertKey() )
      m_table.m_model.insertRow(0);
    return;
  }

  int i = m_table.m_iCurRow, j = m_table.m_iCurCol ;

  if( event.getID() == KeyEvent.KEY_RELEASED )
  { // release of a pressed button cell
    // A released key on a pressed button cell (type bit 8 plus bit 0x10) fires the button event
    // and redraws it raised.
    if( ( m_iFlag & 0x18 ) == 0x18 )
    {
      m_table.fireEvent(new PVTableActionEvent(m_table,-16777216,i,j,null));
      m_iFlag &= ~0x10;
      paintCell(i,j);
    }

    // Release ends key-repeat tracking. It clears the pressed bit, the upper flag nibble, the
    // direction bits and the repeat bits.
    m_iFlag &= 0x0fffffef;
    m_iFlag &= 0xf33fffff;

    if( !event.isShiftDown() )
    {
      // A release without Shift also clears the mouse gesture state and selection anchors.
      endMouse();
    }
    return;
  } // RELEASED

  if( event.getID() != KeyEvent.KEY_PRESSED ) return;

  // on key repeat every second press is skipped on large views
  if((m_iFlag & 0x20000000) == 0)
  {
    m_iFlag |= 0x20000000;
    m_iFlag &= 0xf33fffff;
  }else{

    // Every press after the first while the key is held sets the repeat bit, and bit 0x10000000
    // alternates. On every second such press the event is dropped when there are more than 40 rows
    // and the visible column span times the row span is over 45 (8 by 8 gives 49), unless partial
    // row repainting is active.
    m_iFlag |= 0x4000000;
    if((m_iFlag & 0x10000000) == 0) m_iFlag |= 0x10000000;
    else
    {
      m_iFlag &= 0x2fffffff;
      if( (m_iFlag & 0xc000000) != 0xc000000 && m_iRowCount > 40 &&
          (m_iLastCol - m_iFirstCol) * (m_lastRow.m_index
          - m_firstRow.m_index) > 45 ) return;
    }
  }


    if( event.isControlDown() )
    {
      // Control+C copies and Control+V pastes. Every other Control key is ignored here.
      if(index == KeyEvent.VK_C) m_table.copy();
      else if(index == KeyEvent.VK_V) m_table.paste();
      return;
    }

  if( m_iRowCount <= 0 && index != KeyEvent.VK_INSERT ) return;

    switch(index)
    {
      case KeyEvent.VK_TAB:
      case KeyEvent.VK_SHIFT:
      case KeyEvent.VK_CONTROL: return;

      case KeyEvent.VK_ENTER:
        m_table.endCellEdit(true);
      return;

      case KeyEvent.VK_ESCAPE:
        m_table.endCellEdit(false);
      return;

      case KeyEvent.VK_SPACE:

      // What Space does depends on the current cell's type, taken from the low flag bits.
      switch(m_iFlag & 0xf) {

        case 4: // check box
          // A check box toggles only if the cell is editable and no listener cancels the -16777215
          // event.
          if(!m_table.canEditCell(i,j,m_iFlag))return;
          PVTableActionEvent eventb = new PVTableActionEvent(m_table,
              -16777215,i,j,null);
          m_table.fireEvent(eventb);
          if(eventb.getCancel()) return;
          checkCell(i,j);
        return;

        case 8: // button
          if(!m_table.canEditCell(i,j,m_iFlag))return;
          // A button is only drawn pressed here. Its action fires on key release.
          m_iFlag |= 0x10;
          paintCell(i,j);
        return;

        default: // toggle row selection
          if(m_table.m_iSelTypeRow != 2) return;
          if( m_table.m_iSelType == 256 &&
              !event.isControlDown() ) return;
          PVRow l_row = m_table.getRow(i);

          // Toggles the row. If the row was already in the vector, index is set to -1 so that no
          // event fires.
          if( !( l_row.m_selected = !l_row.m_selected ) )
          { m_table.m_vSelRow.removeElement(l_row); }
          else
          {
            if(m_table.m_vSelRow.indexOf(l_row) == -1)
               m_table.m_vSelRow.addElement(l_row);
            else index = -1; // no change, no event
          }
          if( index != -1)m_table.fireEvent(new PVTableActionEvent(
                                        m_table,-16777185,i,j,null));
          paint(null);
        return;

      }

      case KeyEvent.VK_DELETE:
           // Delete removes the selected rows if the table allows it.
           if(m_table.getEnableDeleteKey()) m_table.removeSelectedRows(true);
      return;

      case KeyEvent.VK_INSERT:
      if(!m_table.getEnableInsertKey()) return;
      // Insert adds a row at the current row index.
      m_table.m_model.insertRow(i);
      return;

      default:
        // Arrow and page keys go to moveKey. Other keys start the editor unless Alt is held or
        // table bit 0x10000 is set. Bit 0x200000 is set before the editor starts, and endMouse
        // clears it.
        if( event.isActionKey() ) { moveKey(event, i, j); return; }
        if( !event.isAltDown() && ( m_table.m_flag & 0x10000 )==0 )
        { // typing starts the cell editor
          m_iFlag |= 0x200000;
          m_table.startCellEdit(i,j);
        }
      return;
    }

} //************************************************************processKeyEvent

/**
* moves the current cell by arrow and page keys, extending the selection
* while shift is down
***/
private void moveKey(KeyEvent event, int i, int nCol)
{
  if( event.isControlDown() )  return;

  if(event.isShiftDown()) {
    // Shift starts the anchor at the current cell the first time only.
    if( m_iOldSelRow < 0 ) m_iOldSelRow = i;
    if( m_iOldSelCol < 0 ) m_iOldSelCol = nCol;
  }

  boolean forward = true;
  // If the current row has scrolled out of view, any move key first scrolls it back without moving
  // the cell.
  if( !(i <= m_lastRow.m_index && i >= m_firstRow.m_index) ) vertKey(i,nCol); else
  switch( event.getKeyCode()){
    // Page Up falls through to the shared code with forward false. Both move by visible rows minus
    // one, so row 5 with 10 visible rows and 100 rows goes to 14.
    case KeyEvent.VK_PAGE_UP : forward = false; case KeyEvent.VK_PAGE_DOWN:
    {
      if( i == (forward ? m_iRowCount - 1 : 0) ) return;
      if( forward ){ if( ( i += m_iVisRows - 1 ) >= m_iRowCount ) { i = m_iRowCount - 1; } }
      else { if( ( i -= m_iVisRows - 1 ) < 0 ) { i = 0; } }
      m_iFlag &= 0xf33fffff;
      vertKey(i,nCol);
    } break;

    case KeyEvent.VK_LEFT:  forward = false; case KeyEvent.VK_RIGHT:
    {
      if( nCol == (forward ? m_iColCount - 1 : 0) ) return;
      // Updates are suspended during the move. Reaching the edge of the visible columns turns off
      // partial row repainting, so that the whole view redraws after scrolling.
      m_iFlag |= 0x40000;
      if( m_table.m_iSelTypeCol != 1 ) m_iFlag |= 0x8000000;
      m_iFlag &= 0xfeffffff;
      if( forward ) { if( nCol + 1 >= m_iLastCol ) m_iFlag &= 0xf33fffff; }
      else if( m_iFirstCol == nCol ) m_iFlag &= 0xf33fffff;
      nCol += forward ? 1 : -1;
      // In single selection mode (256) any cell range is cleared. Shift with column selection
      // extends the columns from the anchor; otherwise all selected columns are cleared.
      if( m_table.m_iSelType == 256 )
      { if( m_table.m_iSCellsTop < 1073741823 )
          m_table.setSelectedCellRange(-1, 0, 0, 0 );
        if( m_iOldSelCol >= 0 && m_table.m_iSelTypeCol == 2 )
        { m_iFlag &= 0xf33fffff;
          m_table.setSelectedColumnRange(nCol, m_iOldSelCol); }
          else
          { int k = m_table.m_vSelCol.size(); if( k== 0 ) k = -2; while( k-- > 0 )
            { ((PVColumn)(m_table.m_vSelCol.elementAt(k))).m_selected = false; }
          m_table.m_vSelCol.removeAllElements();
          if(k>-2)m_table.fireEvent(new PVTableActionEvent(
                                    m_table,-16777185,i,nCol,null));
          }
      }
    } break;

    case KeyEvent.VK_UP:   forward = false; case KeyEvent.VK_DOWN:
    {
      if( i == ( forward ? m_iRowCount - 1 : 0 ) ) return;
      // The direction bit tells paint which neighbour rows to redraw: 0x400000 for down and
      // 0x800000 for up.
      m_iFlag |= 0x8000000 | ( forward ? 0x400000 : 0x800000 );
      i += forward ? 1 : -1;
      vertKey(i,nCol);
    } break;

    default: break;
  }

    // The cell is set while updates are suspended, then one paint shows the result.
    m_table.setCurrentCell( i, nCol );
    m_iFlag &= ~0x40000; paint(null);
} //*******************************************************************moveKey

void vertKey(int ip, int jp)
{
  // Suspends updates and clears the row-label bit. The caller repaints afterwards.
  m_iFlag |= 0x40000;
  m_iFlag &= 0xfdffffff;
  if( m_table.m_iSelType == 256 )
  { if( m_table.m_iSCellsTop < 1073741823 )
      m_table.setSelectedCellRange(-1, 0, 0, 0 );
    // Uses the same selection rules as the column case in moveKey, applied to rows.
    if( m_iOldSelRow >= 0 && m_table.m_iSelTypeRow == 2 )
      m_table.setSelectedRowRange(ip,m_iOldSelRow);
    else
    { int k = m_table.m_vSelRow.size(); if( k== 0 ) k = -2; while( k-- > 0 )
      { ((PVRow)(m_table.m_vSelRow.elementAt(k))).m_selected = false; }

      m_table.m_vSelRow.removeAllElements();

      if(k>-2)m_table.fireEvent(new PVTableActionEvent(m_table,
                        -16777185,ip,jp,null));
    }
  }
  // Lays out the rows without painting when the target row is out of view, which may run a full
  // table layout.
  if( ip < m_firstRow.m_index || ip > m_lastRow.m_index )
    checkRows(false);
} //********************************************************************vertKey

protected void processMouseEvent(MouseEvent event)
{
  // The super call runs first, so mouse listeners get the event even when the table is disabled.
  super.processMouseEvent(event);

  if(!m_table.isEnabled()) return;

  if(( event.getModifiers()&InputEvent.BUTTON3_MASK ) != 0
  && !m_table.getEnableRightMouse() ) return;

  int clickCount = event.getClickCount();
  // Clicks beyond a double click are ignored.
  if(clickCount > 2 ) return;
  int x = event.getX(), y = event.getY();

  if( event.getID() != MouseEvent.MOUSE_PRESSED
  &&  event.getID() != MouseEvent.MOUSE_RELEASED) return;

  Point pt = new Point(0,0);

  // hitTest returns the row in pt.x and the column in pt.y.
  int hit = hitTest( x, y, pt ); int i = pt.x; int j = pt.y;

  switch(event.getID())
  {

    case MouseEvent.MOUSE_PRESSED:

    if( (m_iFlag & 0x100000) == 0 ) requestFocus();

    if( hit == HIT_NONE ) return;

    // A double click on a data cell fires -16777206 and opens the editor. Double clicks anywhere
    // else do nothing.
    if( clickCount == 2 )
    { if( hit == -16777207 ) // data cell
      {
        m_table.fireEvent(new PVTableActionEvent(m_table,-16777206,i,j,null));
        m_table.startCellEdit(i,j);
      }
      return;
    }

  if(hit == HIT_COLSIZE)
  {
    if(m_iOldSelRow >= 0) return;

    // Stores the offset so that the dragged width is x minus m_iColLeft. A press at x=340 on a
    // 100-wide column gives 240, and a drag to 360 makes the column 120 wide.
    m_iOldSelCol = j;
    m_iOldColWidth = m_table.getColumn(m_iOldSelCol).m_width;
    m_iColLeft = x - m_iOldColWidth;
    return;
  }

  if(hit == HIT_ROWSIZE)
  {
    if(m_iOldSelRow >= 0) return;
    // Same as for columns, with the height and a y offset. A default height of -1 is replaced by
    // the table's row height first.
    m_iOldSelRow = i;
    m_iOldRowHeight = m_table.getRow(m_iOldSelRow).m_height;
    if(m_iOldRowHeight < 0) m_iOldRowHeight = m_table.m_iRowHeight;
    m_iRowTop = y - m_iOldRowHeight;
    return;
  }

  if( m_firstRow == null ) return;

  // Commits any open edit before the current cell or selection changes.
  m_table.endCellEdit(true);

  boolean much = false;

  switch( hit )
  {
  case -16777207: // data cell

  if(m_table.m_iSelTypeRow == 2
  && event.isShiftDown())
  {
    // Shift extends a row selection from the anchor, or from the current row when there is no
    // anchor.
    if( m_iOldSelRow < 0 ) m_iOldSelRow = m_table.m_iCurRow;
    m_iFlag |= 0x40000;
    m_table.setSelectedRowRange(m_iOldSelRow, i);
    m_iFlag &= 0xfdfbffff;
    m_table.setCurrentCell(i, j);
    return;
  }

  // Bit 0x800 records a press on an editable cell for the release handler. Bit 0x10 draws a button
  // cell pressed.
  if( m_table.canEditCell(i,j,12) ) m_iFlag |= 0x810;
  m_iFlag |= 0x40000;
  m_table.setCurrentCell(i,j);
  m_iFlag &= ~0x40000;
  paintCell(i,j);
  m_iFlag |= 0x40000;
  // Single selection mode clears the row and column selections. Clearing the painted bits first
  // makes the labels and headers redraw.
  if( m_table.m_iSelType == 256 )
  {
    if( m_table.m_vSelRow.size() != 0 ||
      m_table.m_iSelTypeRow == 1 )
      m_iFlag &= 0xfdffffff;
    if( m_table.m_vSelCol.size() != 0 ||
      m_table.m_iSelTypeCol == 1 )
      m_iFlag &= 0xfeffffff;
    m_table.clearSelection();
  }

  // Cell range dragging starts only on types below 4 (not check box or button), with the anchor at
  // the pressed cell.
  if( m_table.getCellRangeSelection()
  && (m_iFlag & 0xf) < 4
  ) { m_iFlag |= 0x80; m_iOldSelRow = i; m_iOldSelCol = j; }
  break;

  case -16777204: // row label
    // A label click keeps the current column.
    j = m_table.m_iCurCol;
    PVRow l_row;
    if( (l_row = m_table.getRow(i)) == null ) return;
    m_iFlag &= 0xfdffffff;

    m_iFlag |= 0x40000;

    if(m_table.m_iSelTypeRow==2)
    {
      if( event.isShiftDown() )
      {
        if( m_iOldSelRow < 0 ) m_iOldSelRow = m_table.m_iCurRow;
        m_table.setSelectedRowRange(m_iOldSelRow,i);
        break;
      }

      // Without Control, and outside selection mode 512, the other selected rows are cleared
      // before the clicked row toggles. much records whether anything changed, and only a change
      // fires the event.
      if( m_table.m_iSelType != 512
      && !event.isControlDown())
      {
        int k = m_table.m_vSelRow.size(); while( k-- > 0 )
        { ((PVRow)(m_table.m_vSelRow.elementAt(k))).m_selected = false;
          much = true;}
          m_table.m_vSelRow.removeAllElements();
      }

      if(!(l_row.m_selected = !l_row.m_selected)){
            much = true; m_table.m_vSelRow.removeElement(l_row); }
            else
            {
              if(m_table.m_vSelRow.indexOf(l_row) == -1)
              { m_table.m_vSelRow.addElement(l_row); much = true; }
            }

            if(much)m_table.fireEvent(new PVTableActionEvent(
                                        m_table,-16777185,i,j,null));
        // Starts a label drag (bit 0x20) anchored at the clicked row.
        if( m_table.m_iSelType != 512 && !event.isControlDown())
          {m_iOldSelRow = l_row.m_index; m_iFlag |= 0x20;}
    }
  break;

  case -16777205: // column header
    i = m_table.m_iCurRow;
    PVColumn mycol = m_table.getColumn(j);
    if( mycol == null ) return;
    m_iFlag &= 0xfeffffff;

    // A plain click sorts by the column when sort-on-click is enabled. Control or Shift selects
    // instead.
    if( m_table.getSortOnColumnClick() )
      { if( !event.isControlDown() && !event.isShiftDown() )
        { sortTable(j); paint(null); return; } }

      m_iFlag |= 0x40000;

      if( m_table.m_iSelTypeCol == 2 )
      {
        if( m_table.m_iSelType != 512
        && !event.isControlDown())
        {
          int k = m_table.m_vSelCol.size(); while( k-- > 0 )
          { ((PVColumn)(m_table.m_vSelCol.elementAt(k))).m_selected = false;
            much = true;}
          m_table.m_vSelCol.removeAllElements();
        }

        if( !(mycol.m_selected = !mycol.m_selected) )
        {
          m_table.m_vSelCol.removeElement(mycol);
          much = true;
        }
        else
          if( m_table.m_vSelCol.indexOf(mycol) == -1 )
          { m_table.m_vSelCol.addElement(mycol);
            much = true;
          }

        if(much)m_table.fireEvent(new PVTableActionEvent(
                                m_table,-16777185,i,j,null));
        // Starts a header drag (bit 0x40) anchored at the clicked column.
        if( m_table.m_iSelType != 512
        && !event.isControlDown())
          {m_iOldSelCol = mycol.getIndex();
           m_iFlag |= 0x40; }
      }
  break;

  default: break;
  }

  m_table.setCurrentCell(i,j);
  m_iFlag &= ~0x40000;
  paint(null);
  return;

  case MouseEvent.MOUSE_RELEASED:

  // Release does nothing while an editor component is open.
  if( m_table.m_editComp != null ) return;

  // A shifted release keeps the anchors so that the selection can be extended further.
  if( event.isShiftDown() ) return;

    // After a size drag a full layout applies the new sizes to the cells.
    if( (m_iFlag & 0x1000) != 0 )
      m_table.doLayout();   // a row or column was sized
    else if( m_iColLeft <= 1 && m_iRowTop <= 1 )
    {
      if( ( m_iFlag & 0xf ) >= 4 )
      { // check box or button cell
        // Acts only when the release lands on the current cell. A button whose pressed bit was
        // cleared by dragging off it does nothing.
        if( ( m_iFlag & 0x18 ) != 8
        && i == m_table.m_iCurRow
        && j == m_table.m_iCurCol
        ) {

        if( ( m_iFlag & 0x800 ) != 0 )
        {
          // A check box fires -16777215 and toggles unless the event is canceled. A button fires
          // -16777216.
          PVTableActionEvent event1 = new PVTableActionEvent(m_table,( m_iFlag & 4) != 0 ?
            -16777215 : -16777216,i,j,null);
          m_table.fireEvent( event1 );
          if(!event1.getCancel() && ( m_iFlag & 4) != 0)
          {
            checkCell(i,j);
          }
        }
        m_iFlag &= ~0x810;
        paintCell(i,j);
        endMouse();
        return; }
        endMouse();
        return;
      }

      // Masking with ~0xffefff keeps the high byte and bit 0x1000. A data cell (-16777207) gives
      // -16777216 and fires, while HIT_NONE and the sizing codes keep bit 0x1000 and do not fire.
      if( ( hit & ~0xffefff ) == -16777216
      && ( m_table.m_flag & 0x10000 )==0)
      {
        m_table.fireEvent(new PVTableActionEvent(m_table,hit,i,j,null));
      }
    }
    endMouse();
    return;

  default:
    return;
  }

} //************************************************************processMouseEvent

/**
 * Clears the edge, drag-mode, pressed, press-on-editable and sized bits and bit 0x200000 (mask
 * 0x201bf0), and resets the anchors and sizing offsets.
 */
void endMouse(){m_iFlag &= ~0x201bf0; m_iOldSelRow = m_iOldSelCol = -1;m_iColLeft = m_iRowTop = 0;}

void sortTable(int ic)
 {if( ic >= m_iColCount ) return;
  // A new column starts ascending. Each sort flips the direction for the next click, so clicking
  // one column twice sorts with true and then false.
  if( m_iSortCol != ic ) m_bSortDir = true;
  m_iSortCol = ic;

  m_table.sort( m_iSortCol, m_bSortDir, m_table.m_bSortCase);
  m_bSortDir = !m_bSortDir;

 }

/**
* sets the sizing cursor, sizes rows and columns, extends selections by
* dragging and tracks a pressed button cell
***/
protected void processMouseMotionEvent(MouseEvent event)
{
  super.processMouseMotionEvent(event);

  if(!m_table.isEnabled()) return;
  if( (event.getModifiers()&InputEvent.BUTTON3_MASK ) != 0
  && !m_table.getEnableRightMouse() ) return;

  int i, j, k;
  int x = event.getX();
  int y = event.getY();
  int id = event.getID();

  Point pt = new Point(0,0);
  int hit = hitTest( x, y, pt ); i = pt.x; j = pt.y;
  if( id == MouseEvent.MOUSE_MOVED )
  {
    // Plain moves only update the cursor, and it changes only when the hit type changes.
    k = Cursor.DEFAULT_CURSOR;
    if(hit == HIT_COLSIZE) k = Cursor.W_RESIZE_CURSOR;
    else if(hit == HIT_ROWSIZE) k = Cursor.N_RESIZE_CURSOR;
    if( k != m_iCursor ) setCursor(new Cursor(m_iCursor = k));
  }

  if( id != MouseEvent.MOUSE_DRAGGED) return;

  // column sizing
  if(m_iColLeft > 0)
  {
    // Dragging past the label strip or the right edge scrolls one column instead of sizing.
    if( x < m_table.m_iRowLabelW ) { scrollLeft(false); return; }
    if( x > m_iMyW ) {scrollRight(false); return; }
    k = x - m_iColLeft;
    // Widths under 8 are raised to 8, and an unchanged width skips the redraw.
    if( k < 8 ) k = 8;               // minimum column width
    if( m_iOldColWidth == k ) return;
    // Marks that a size changed, so the release runs a layout. During the drag only the headers
    // are redrawn.
    m_iFlag |= 0x1000;
    PVColumn mycol = m_table.getColumn(m_iOldSelCol);
    m_iOldColWidth = k;
    mycol.m_width = k;
    m_iFlag &= 0xfeffffff;
    Graphics g;
    paintColHeads( g = startGr(), false );
    endGr( g, null );
    return;
  }

  // row sizing
  if( m_iRowTop > 0 )
  { if( y < 0 ) { scrollUp(); return; }
    // Dragging above the view or below it scrolls one row instead of sizing.
    if( y > m_iMyH + m_table.m_iColHeight){scrollDown(); return;}

    if( m_iOldSelRow < 0 ) return;

    k = y - m_iRowTop;
    if( k < 8 ) k = 8;                // minimum row height
    if( m_iOldRowHeight == k ) return;
    m_iFlag |= 0x1000;
    PVRow myrow = m_table.getRow(m_iOldSelRow);
    m_iOldRowHeight = k;
    myrow.m_height = k;
    m_iFlag &= 0xfdffffff;
    Graphics g;
    // Only the row labels are redrawn during the drag, and the fill covers only the label column.
    paintRowLabels( g = startGr(), false, true );
    endGr( g, null );
    return;
  }

  // The press handler chose the drag mode: 0x20 for rows, 0x40 for columns, 0x80 for a cell range.
  switch( m_iFlag & 0xe0 )
  {
    case 0x20:       // row selection by row labels
    {
      if( m_firstRow == null || m_lastRow == null ) return;
      // Outside the view the selection scrolls and extends to the first or last visible row.
      // Inside the view it follows only over row labels.
      if( y < 0 ) { scrollUp(); i = m_firstRow.m_index; }
      else if( y > m_iMyH + m_table.m_iColHeight ) { scrollDown(); i = m_lastRow.m_index; }
      else if( hit != -16777204 ) return;
      if( m_iOldSelRow == i ) return;
      m_iFlag &= 0xfdffffff;
      if( m_iOldSelRow >= 0 )
      {
        int curRow = m_table.m_iCurRow;
        m_iOldSelRow = i;
        // Selects from the current row to the row under the pointer.
        m_table.setSelectedRowRange( curRow, i );
      }
      return;
    }

    case 0x40:       // column selection by column headers
    { if( x < m_table.m_iRowLabelW ){scrollLeft(false); j = m_iFirstCol;}
      else if( x > m_iMyW ){scrollRight(false); j = m_iLastCol;}
      else if( hit != -16777205 ) return;
      if( m_iOldSelCol >= 0 )
      {
        if( m_iOldSelCol == j ) return;
        m_iOldSelCol = j;
        m_iFlag &= 0xfeffffff;
        m_table.setSelectedColumnRange( m_iOldSelCol, m_table.m_iCurCol);
      }
      return;
    }

    case 0x80:       // cell range selection
    { if( x < m_table.m_iRowLabelW ){scrollLeft(false); j = m_iFirstCol; i = m_iOldSelRow;}
      else if( x > m_iMyW){scrollRight(false); j = m_iLastCol; i = m_iOldSelRow;}
      else if( y < 0 ){if( m_firstRow == null ) return;
      scrollUp(); i = m_firstRow.m_index; j = m_iOldSelCol;}
      else if( y > m_iMyH + m_table.m_iColHeight){
        scrollDown(); i = m_lastRow.m_index; j = m_iOldSelCol;}
      else if( hit != -16777207 ) return;
      // The anchor holds the last corner used, so an unchanged cell does not reselect. The range
      // always runs from the current cell.
      if( m_iOldSelRow == i && m_iOldSelCol == j ) return;
      m_table.setSelectedCellRange( m_table.m_iCurRow,
            m_table.m_iCurCol, i, j );
      m_iOldSelRow = i; m_iOldSelCol = j;
      return;
    }

    default:
    break;
  }

  // Check box cells ignore drags.
  if( ( m_iFlag & 0xf ) == 4 ) return;

  // pressed button cell: drawn pressed only while the mouse is over it
  if( ( m_iFlag & 0x808 ) == 0x808 )
  {
    if((m_iFlag & 0x10)==0)
    {
      if( i != m_table.m_iCurRow
      || j != m_table.m_iCurCol )
         return;
      m_iFlag |= 0x10;
    }
    else
    {
      if( i == m_table.m_iCurRow
      && j == m_table.m_iCurCol ) return;
      m_iFlag &= ~0x10;
    }
    paintCell(m_table.m_iCurRow,m_table.m_iCurCol);
  }

} //**********************************************processMouseMotionEvent

/**
* returns the hit code for a view position; icr receives row (x) and column (y)
***/
int hitTest(int ix, int iy, Point icr)
{
  // Both lookups run so that each sets its own edge bit. The row-label and header areas are then
  // tested before data cells.
  icr.y = colFromX(ix);
  icr.x = rowFromY(iy);

  // A row edge counts only inside the label column, and a column edge only inside the header
  // strip.
  if( (m_iFlag & 0x100) != 0 && icr.y == -16777204 )
    return HIT_ROWSIZE;
  if( (m_iFlag & 0x200) != 0 && icr.x == -16777205 )
    return HIT_COLSIZE;
  if( icr.x >= 0 && icr.y  >= 0 )
    return -16777207;                       // data cell
  if( icr.x == -16777205 && icr.y == -16777204 )
    return -16777203;                       // corner
  if( icr.x >= 0 && icr.y == -16777204 )
    return -16777204;                       // row label
  if( icr.x == -16777205 && icr.y >= 0 )
    return -16777205;                       // column header
  return HIT_NONE ;
} //********************************************************************hitTest

/**
* toggles a check box cell between "True" and "False"
***/
void checkCell(int i, int j)
{
  PVRow r = m_table.getRow(i);
  String ltxt = r.getCellText(j);
  // "True" in any case or "1" becomes "False". Any other text becomes "True".
  r.setCellText(
    j,(ltxt.equalsIgnoreCase("True") ||
      ltxt.compareTo("1") == 0) ? "False" : "True");
} //***********************************************************************checkCell

protected void processFocusEvent(FocusEvent event)
{
  super.processFocusEvent(event);
  m_iFlag &= ~0x100000;
  // The focus bit makes a mouse press skip requestFocus while the view already has focus.
  if(event.getID() == FocusEvent.FOCUS_GAINED) { m_iFlag |= 0x100000; }
} //**********************************************************processFocusEvent

}
