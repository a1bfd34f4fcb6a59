/*
 * Holds one grid row's number, selection flag and background color, and adds itself to the owning
 * ScsGrid when it is constructed. Changes to selection and color refresh the grid, and selection
 * also updates the grid's selectedrows vector. getCells and getObjectCells collect one value per
 * grid column through the grid, using the current row number, which setRowNumber can change.
 */
package fws.ifisd.scs.awt;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

public class Row implements Serializable {

    private boolean selected = false;
	
    private int number;
	
    private ScsGrid scsgrid;
	
    private Color backgroundcolor = null;
	
    public Row(int n, ScsGrid scsgrid){
		
        this.number = n;	
        this.scsgrid = scsgrid;
		
        scsgrid.addRow(this);
    }
	
    /**
     * Only removes the row from the grid's selection vector and leaves the selected flag
     * unchanged.
     */
    void delete(){
            scsgrid.selectedrows.removeElement(this);
    }
    
    public Color getBackgroundColor(){
	    return backgroundcolor;
    }
    
    /**
     * One element per grid column, in column order, taken from getGridCell; getObjectCells below
     * does the same with getCell.
     */
    Vector getCells() {
            Vector cells = new Vector();
            for(int i = 0; i < scsgrid.getNumberOfColumns(); i++) {
                    cells.addElement(scsgrid.getGridCell(getRowNumber(), i));
            
            }
            return cells;
    }
    
    Vector getObjectCells() {
            Vector cells = new Vector();
            for(int i = 0; i < scsgrid.getNumberOfColumns(); i++) {
                cells.addElement(scsgrid.getCell(getRowNumber(), i));
            }
            return cells;
    }

    int getRowNumber() {
       	return number; 
    }
	
    public boolean isSelected() { 
        return selected; 
    }
    
    public void setBackgroundColor(Color c){
	    // Compares references, so passing the same Color object again does not refresh the grid.
	    if(backgroundcolor != c) {
	       backgroundcolor = c;
	       scsgrid.refresh();
	    }
    }
    
    void setRowNumber(int rn) {
        number = rn;
    }
    
    public void setSelected(boolean s) {
	
        // Does nothing when the state is unchanged, so calling setSelected(true) again does not
        // add the row to selectedrows a second time.
        if(selected != s) {
            selected = s;
	   		
            if(s == false) {
                scsgrid.selectedrows.removeElement(this);
            } else {
                scsgrid.selectedrows.addElement(this);
            }
	   		
            scsgrid.refresh();
        }
    }
	
}
