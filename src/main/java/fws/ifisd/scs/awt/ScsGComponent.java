/*
 * Base panel for editors placed in grid cells: setParent stores the owning grid and then calls the
 * assignedParent hook, and subclasses override cellSelected and startEdit to react to selection
 * and editing. Three flags (visible, action, overlay) are only stored here and read through the
 * is-methods.
 */
package fws.ifisd.scs.awt;

import java.awt.Panel;
import java.io.Serializable;

/**
 * Presents Panel-based data for a ScsGrid component.
 * Can be assigned to ScsGridColumn objects to provide specialized data collection.
 *
 * @see ScsGridColumn
 */
public abstract class ScsGComponent extends Panel implements Serializable
  {
  private boolean isvisible = true;
  private boolean isaction = false;
  private boolean isoverlay = false;
  /**
   * Stays null until setParent runs, so setObject and setValue must not be called before
   * attachment.
   */
  protected ScsGrid grid = null;

  public ScsGComponent() {
    super();
    // Each editor starts hidden.
    setVisible(false);
    }

  //////////////////////////////////////////////////////////////////////////////////

  protected void assignedParent(ScsGrid grid) { }
  
  protected void cellSelected(int oldrow, int oldcol, int newrow, int newcol) { }
 
  public boolean isActionComponent() { return isaction; }

  public boolean isOverlayComponent() { return isoverlay; }
  
  public boolean isVisibleComponent() { return isvisible; }
  
  protected void setActionComponent(boolean act) { isaction = act; }
  
  protected void setObject(int row, int col, Object obj) {
    grid.setCellObject(row, col, obj, false);
    }
    
  protected void setOverlayComponent(boolean oc) { isoverlay = oc; }
  
  /**
   * Attaches this component to its grid and notifies the subclass.
   */
  void setParent(ScsGrid grid) { this.grid = grid; assignedParent(grid); }
  
  protected void setValue(int row, int col, String value) {
    grid.setGridCell(row, col, value, false);
    }
  
  protected void setVisibleComponent(boolean vc) { isvisible = vc; }
  
  /**
   * Does nothing while the component is not yet attached to a grid.
   */
  protected void showActionButton() { if (grid != null) grid.setShowActComp(); }
  
  protected void startEdit(int row, int col) { }
  }
