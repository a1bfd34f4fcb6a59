package fws.ifisd.scs.awt;

import java.awt.Button;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.Serializable;

/**
 * Presents true/false data for a ScsGrid control.
 * Can be assigned to ScsGridColumn objects to provide true/false data
 * collection.
 */
public class ScsGBoolean extends ScsGComponent implements ActionListener, KeyListener, Serializable 
  {
  /** Toggle state is true. */
  public final static int TRUE = 1;
  /** Toggle state is false. */
  public final static int FALSE = 0;
  /** Initial toggle state is none. */
  public final static int NONE = -1;

  private Image timage = null;
  private Image fimage = null;
  private String ttext = "Yes";
  private String ftext = "No";

  private Button tbutton = new Button("Yes");
  private Button fbutton = new Button("No");

  private int def = -1;

  /** 
   * Creates a ScsGBoolean control initialized with two button labeled "Yes" and "No" and no associated shown or
   * hidden data.
   */
  public ScsGBoolean() { doInit(); }
  
  /** 
   * Creates a ScsGBoolean control initialized with two button labeled and with the specified images.
   * @param timage Image displayed when user activates the true button.
   * @param fimage Image displayed when user activates the false button.
   * @param ttext Text shown when the true button is activated.
   * @param ftext Text shown when the false button is activated.
   */
  public ScsGBoolean(Image timage, Image fimage, String ttext, String ftext) { 
    setTrueImage(timage);
    setFalseImage(fimage);
    setTrueText(ttext);
    setFalseText(ftext);
    setTrueLabel(ttext);
    setFalseLabel(ftext);
    doInit(); 
    }
  
  /** 
   * Creates a ScsGBoolean control initialized with two button labeled and with the specified images and labels.
   * @param timage Image displayed when user activates the true button.
   * @param fimage Image displayed when user activates the false button.
   * @param ttext Text shown when the true button is activated.
   * @param ftext Text shown when the false button is activated.
   * @param tblabel Label text of true button.
   * @param fblabel Label text of false button.
   */
  public ScsGBoolean(Image timage, Image fimage, String ttext, String ftext, String tblabel, String fblabel) { 
    setTrueImage(timage);
    setFalseImage(fimage);
    setTrueText(ttext);
    setFalseText(ftext);
    setTrueLabel(tblabel);
    setFalseLabel(fblabel);
    doInit(); 
    }
  
  /** 
   * Creates a ScsGBoolean control initialized with two button labeled and with the specified labels and text data.
   * @param ttext String data associated with true state.
   * @param ftext String data associated with false state.
   */
  public ScsGBoolean(String ttext, String ftext) { 
    setTrueText(ttext);
    setFalseText(ftext);
    setTrueLabel(ttext);
    setFalseLabel(ftext);
    doInit(); 
    }

  //////////////////////////////////////////////////////////////////////////////////

  public void actionPerformed(ActionEvent e) { 
    // Any source other than the true button counts as false.
    if (e.getSource() == tbutton)
      doAction(true);
    else
      doAction(false);
    }
  
  protected void assignedParent(ScsGrid grid) {
    // Listens to the grid's keys so the space bar can toggle the selected cell.
    grid.addKeyListener(this);
    }
  
  protected void cellSelected(int oldrow, int oldcol, int newrow, int newcol) {
    // A second selection of the same cell toggles it, but only when the buttons are hidden; with
    // visible buttons the user clicks them instead.
    if (oldrow == newrow && oldcol == newcol && !isVisibleComponent()) { cellToggle(); return; }
    }

  private void cellToggle() {
    Point cell = grid.getSelectedCell();
    String val = grid.getGridCell(cell.x, cell.y);
    
    // A null cell flips to the state whose text is null, since that state is what a null value
    // already stands for.
    if (val == null && ttext == null) {
      doAction(false);
      }
    else if (val == null && ftext == null) {
      doAction(true);
      }
    else if (val == null) {
      if (def == TRUE) doAction(true);
      else if (def == FALSE) doAction(false);
      }
    else if (ttext != null && val.equals(ttext)) {
      doAction(false);
      }
    else if (ftext != null && val.equals(ftext)) {
      doAction(true);
      }
    else if (val.equals(ttext)) {
      doAction(false);
      }
    else {
      doAction(true);
      }
    }

  private void doAction(boolean action) {
    Point cell = grid.getSelectedCell();
    
    if (cell != null)
      doAction(action, cell.x, cell.y);
    }

  private void doAction(boolean action, int row, int col) {
    String val = grid.getGridCell(row, col);
    
    if (action) {
      // Skips the write when the cell already holds the true text, keeping the cell image and
      // repaint untouched.
      if ((val == null && ttext == null) || (val == ttext && val.equals(ttext))) ;
      else {
        grid.setRepaint(false);
        grid.setGridCell(row, col, ttext, false);
        grid.setCellImage(row, col, timage, 0);
        grid.setRepaint(true);
        }
      }
    else {
      if (val != null && val != ftext && val.equals(ftext)) ;
      else {
        grid.setRepaint(false);
        grid.setGridCell(row, col, ftext, false);
        grid.setCellImage(row, col, fimage, 0);
        grid.setRepaint(true);
        }
      }
    }

  private void doInit() {
    setLayout(null);
  
    tbutton.setSize(40, 20);
    tbutton.setLocation(0, 0);
    tbutton.setFont(new Font("Times New Roman", Font.PLAIN, 10));
    tbutton.addActionListener(this);
    fbutton.setSize(40, 20);
    fbutton.setFont(new Font("Times New Roman", Font.PLAIN, 10));
    fbutton.setLocation(40, 0);
    fbutton.addActionListener(this);
    add(tbutton);
    add(fbutton);
    setSize(80, 20);
    }
    
  /**
   * Returns the state when no current value exists.
   */
  public int getDefault() { return def; }
  
  /** 
   * Returns the image associated with the false state.
   */
  public Image getFalseImage() { return fimage; }
   
  /**
   * Returns the label of the button associated with the false state.
   */
  public String getFalseLabel() { return fbutton.getLabel(); }
  
  /**
   * Returns the text associated with the false state.
   */
  public String getFalseText() { return ftext; }
  
  /** 
   * Returns the image associated with the true state, or null if no image is associated.
   */
  public Image getTrueImage() { return timage; }
  
  /**
   * Returns the label of the button associated with the true state.
   */
  public String getTrueLabel() { return tbutton.getLabel(); }
  
  /**
   * Returns the text associated with the true state.
   */
  public String getTrueText() { return ttext; }
  
  public boolean getVisibleComponent() { return isVisibleComponent(); }
  
  public void keyPressed(KeyEvent e) { }  

  public void keyReleased(KeyEvent e) { }  

  public void keyTyped(KeyEvent e) { 
    int y = grid.getSelectedCell().y;
    
    if (y == -1) return;
    // Reacts only while this component edits the selected column, because it listens to every key
    // typed in the grid.
    if (grid.getColumn(y).getEditComponent() != this) return;
    
    if (e.getKeyChar() == ' ') cellToggle(); 
    }

  /**
   * Sets the ScsGBoolean component size, which will be 80X20.
   */      
  public void setBounds(int x, int y, int width, int height) {
    // Size is fixed at 80x20, the two 40-pixel buttons side by side; requested width and height
    // are ignored.
    super.setBounds(x, y, 80, 20);
    }
  
  /**
   * Sets the state when no current value exists.
   * @param def Default state, TRUE, FALSE, NONE.
   */
  public void setDefault(int def) { this.def = def; }
  
  /** 
   * Sets the image associated with the false state.
   * @param fimage Button image.
   */
  public void setFalseImage(Image fimage) { this.fimage = fimage; }
   
  /**
   * Sets the label of the button associated with the false state.
   * @param flabel Button label.
   */
  public void setFalseLabel(String flabel) { fbutton.setLabel(flabel); }
  
  /**
   * Sets the text associated with the false state.
   * @param ftext State text data.
   */
  public void setFalseText(String ftext) { this.ftext = ftext; }
  
  /** 
   * Sets the image associated with the true state.
   * @param timage Button image.
   */
  public void setTrueImage(Image timage) { this.timage = timage; }

  /**
   * Sets the label of the button associated with the true state.
   * @param tlabel Button label.
   */
  public void setTrueLabel(String tlabel) { tbutton.setLabel(tlabel); }
  
  /**
   * Sets the text associated with the true state.
   * @param ttext State text data.
   */
  public void setTrueText(String ttext) { this.ttext = ttext; }
  
  public void setValue(int row, int col, String val) { 
    // A null value maps to the state whose text is null; otherwise the default picks the state,
    // and NONE stores a null cell.
    if (val == null && ttext == null) doAction(true, row, col);
    else if (val == null && ftext == null) doAction(false, row, col);
    else if (val == null) {
      if (def == TRUE) doAction(true, row, col);
      else if (def == FALSE) doAction(false, row, col);
      else { grid.setGridCell(row, col, null, false); }
      }
    else if (ttext != null && val.equals(ttext)) doAction(true, row, col);
    else if (ftext != null && val.equals(ftext)) doAction(false, row, col);
    else if (val.equals(ttext)) doAction(true, row, col);
    else doAction(false, row, col);
    }

 /**
  * Sets the visiblity of the components on the panel.
  * @param v Visibility flag.
  */
  public void setVisibleComponent(boolean v) { super.setVisibleComponent(v); }
  }
