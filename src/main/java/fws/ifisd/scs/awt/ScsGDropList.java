package fws.ifisd.scs.awt;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * Presents a list box for data selection.
 * Can be assigned to ScsGridColumn objects to provide additional data collection.
 * 
 * <p>The ScsGDropList within a ScsGrid presents similar to a Windows combo box.</p>
 * 
 * @see ScsGridColumn
 */
public class ScsGDropList extends ScsGComponent implements RowListener, ComponentListener 
  {
  private ScsDropList drop;
  private int linkcol = 0;

  /**
   * Creates a drop list component.
   */
  public ScsGDropList() {
    setLayout(null);

    setDropList(new ScsDropList());
    getDropList().addComponentListener(this);

    setActionComponent(true);
    }

  //////////////////////////////////////////////////////////////////////////////////

  /**
   * Required to allow the component listener to implement.
   */
  public void componentHidden(ComponentEvent evt) { }
  
  /**
   * Required to allow the component listener to implement.
   */
  public void componentMoved(ComponentEvent evt) { }
  
  /**
   * Called when the ScsDropList size changes.
   */
  public void componentResized(ComponentEvent evt) {
    // Keeps this panel the same size as the drop list whenever that list is resized.
    if (evt.getSource() == getDropList()) 
      setSize(drop.getBounds().width, drop.getBounds().height); 
    }
  
  /**
   * Required to allow the component listener to implement.
   */
  public void componentShown(ComponentEvent evt) { }

  public ScsDropList getDropList() { return drop; }

  public int getLinkColumn() { return linkcol; }
  
  public String[] getList() { return drop.getList(); }
  
  public int getListType() { return drop.getListType(); }
  
  public boolean getVerticalScrollbar() { return drop.getVerticalScrollbar(); }
  
  /**
   * Returns the width of the ScsDropList.
   * @return Width as integer.
   */
  public int getWidth() { return drop.getWidth(); }
  
  /**
   * Called when the selected row of the ScsDropList changes, but is used to
   * change the grid cell associated with this control.
   */
  public void rowGotFocus(RowEvent evt) {
    // linkcol of -1 or below turns off copying into the grid.
    if (evt.getSource() == drop && grid != null && linkcol > -1) {
      // Copies the linked column of the picked drop row into the grid's selected cell.
      grid.setGridCell(grid.getSelectedCell().x, grid.getSelectedCell().y, drop.getGridCell(evt.getNewRow(), linkcol));
      showActionButton();
      // Scrolls the drop list back to the top for the next time it opens.
      drop.moveDisplay(0);
      }
    }
  
  public void setBounds(int x, int y, int width, int height) {
    // Size always follows the drop list; requested width and height are ignored.
    super.setBounds(x, y, drop.getBounds().width, drop.getBounds().height);
    }
  
  /**
   * Replaces the managed drop list, moving the row listener to the new one.
   */
  public void setDropList(ScsDropList drop) {
    if (this.drop == drop) return;
    
    // Detaches the old list from both the panel and the row events so it no longer writes into the
    // grid.
    if (this.drop != null) {
      remove(this.drop);
      this.drop.removeRowListener(this);
      }
      
    this.drop = drop;
    
    if (drop != null) {
      setSize(drop.getBounds().width, drop.getBounds().height);
      drop.setLocation(0, 0);

      add(drop);
      drop.addRowListener(this);
      }
    }
    
  /**
   * Sets the drop list column whose value is copied into the grid cell.
   */
  public void setLinkColumn(int col) { linkcol = col; }
    
  public void setList(String[] l) { drop.setList(l); }
  
  public void setListType(int t) { drop.setListType(t); }

  public void setVerticalScrollbar(boolean sb) { drop.setVerticalScrollbar(sb); }

  /**
   * Sets the width of the ScsDropList.
   * @param w Width in pixels.
   */
  public void setWidth(int w) { drop.setWidth(w); }
  
  /**
   * Required to allow the row listener to implement.
   */
  public void totalRows(RowEvent evt) { }
  }
