package fws.ifisd.scs.awt;

import java.awt.Button;
import java.io.Serializable;

/**
 * Presents button data for a ScsGrid control.
 * Can be assigned to ScsGridColumn objects to provide button data entry.
 */

public class ScsGButton extends ScsGComponent implements Serializable 
  {
  private Button butt = null;

  /** 
   * Creates a ScsGButton control initialized with a button labeled "Button".
   * The control is initially 35X35 in size.
   */
  public ScsGButton() {
    super();
    setLayout(null);
    // Marked as an overlay component so the grid lays it over the cell.
    setOverlayComponent(true);
    setSize(35, 35);
    setButton(new Button("Button"));
    }

  /** 
   * Creates a ScsGButton control initialized with the specified button.
   * The control is initially 35X35 in size.
   * @param butt AWT button to be managed.
   */
  public ScsGButton(Button butt) {
    super();
    setLayout(null);
    setOverlayComponent(true);
    setSize(35, 35);    
    setButton(butt);
    }

  //////////////////////////////////////////////////////////////////////////////////

  /** 
   * Returns the current AWT button associated with the ScsGButton.
   */
  public Button getButton() {
    return butt;
    }

  /** 
   * Returns the current label of the AWT button associated with the ScsGButton.
   * @return Current button label, or null if no button.
   */
  public String getLabel() {
    if (butt != null) 
      return butt.getLabel();
    
    return null;
    }

  /** 
   * Sets the ScsGButton bounds and resizes the button to fill it.
   * @param x X coordinate of start point.
   * @param y Y coordinate of start point.
   * @param width Width in pixels.
   * @param height Height in pixels.
   */
  public void setBounds(int x, int y, int width, int height) {
    super.setBounds(x, y, width, height);
    
    // Keeps the button filling the whole panel at its origin after every resize.
    if (butt != null) {
      butt.setSize(width, height);
      butt.setLocation(0, 0);
      }
    }

  /** 
   * Sets the current AWT button associated with the ScsGButton.
   * The button is sized to fill the ScsGButton.
   * @param butt AWT button to be managed.
   */
  public void setButton(Button butt) {
    // Returns early on the same button so it is not removed and re-added.
    if (this.butt == butt) return;
    
    this.butt = butt;
    // Only one child is kept: the old button is dropped before the new one is added.
    removeAll();
    
    if (butt != null) {
      butt.setLocation(0, 0);
      butt.setSize(getSize().width, getSize().height);
      add(butt);
      }
    }

  /** 
   * Sets the label of the current AWT button, if any.
   * @param lbl New button label.
   */
  public void setLabel(String lbl) {
    if (butt != null) butt.setLabel(lbl);
    }
  }
