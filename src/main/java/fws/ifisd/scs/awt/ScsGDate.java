package fws.ifisd.scs.awt;

import java.awt.Point;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

/**
 * Presents date data for a ScsGrid control.
 * Can be assigned to ScsGridColumn objects to provide date data entry.
 *
 * @see ScsGridColumn
 */
public class ScsGDate extends ScsGComponent implements DateListener, Serializable
  {
  private ScsDate gdate;
  private String dateformat = "MMM dd, yyyy";

  /**
   * Creates a date component using the "MMM dd, yyyy" date format.
   */
  public ScsGDate() {
    setLayout(null);

    gdate = new ScsDate();

    setSize(gdate.getBounds().width, gdate.getBounds().height);
    gdate.setLocation(0, 0);

    add(gdate);

    gdate.addDateListener(this);
    setActionComponent(true);
    }

  /**
   * Stores the picked date in the selected grid cell.
   */
  public void dateSelected(DateEvent evt) {
    if (grid != null) {
      GregorianCalendar sdate = evt.getDate(); 
      
      // A null date leaves the cell unchanged, but the action button is still shown again.
      if (sdate != null) {
        Point scell = grid.getSelectedCell();
        setObject(scell.x, scell.y, sdate);
        }
      
      showActionButton();
      }
    }

  public String getDateFormat() { return dateformat; }

  public void setBounds(int x, int y, int width, int height) {
    // The panel always takes the date picker's own size; requested width and height are ignored.
    super.setBounds(x, y, gdate.getBounds().width, gdate.getBounds().height);
    }
 
  public void setDateFormat(String df) { dateformat = df; }
  
  /**
   * Stores the date object in the cell and shows it as formatted text.
   */
  public void setObject(int row, int col, Object obj) {
    if (obj == null) {
      grid.setCellObject(row, col, null, false);
      grid.setGridCell(row, col, null, false);
      return;
      }
    
    GregorianCalendar sdate = (GregorianCalendar) obj;
    SimpleDateFormat df = new SimpleDateFormat(dateformat);
    df.setCalendar(sdate);
    grid.setCellObject(row, col, sdate, false);
    // The calendar is kept as the cell object and its formatted text is shown, so later edits
    // start from the real date.
    grid.setGridCell(row, col, df.format(sdate.getTime()));
    }
  
  public void startEdit(int row, int col) {
    Object obj = grid.getCellObject(row, col);
    GregorianCalendar cdate;
    
    // Anything other than a calendar in the cell opens the picker at the current date.
    if (obj != null && obj instanceof java.util.GregorianCalendar)
      cdate = (GregorianCalendar) grid.getCellObject(row, col);
    else
      cdate = new GregorianCalendar();
      
    gdate.setDate(cdate);
    }
  }
