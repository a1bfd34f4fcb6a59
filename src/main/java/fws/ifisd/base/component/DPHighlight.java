/*
 * Runs a background thread that restores grid cells to their normal colors after a timed
 * highlight. displayField draws a cell in its highlight colors, stores a cloned DPCompare and a
 * timestamp under the cell's Position in a Hashtable, and starts the thread on first use. run
 * polls the table every 10 ms, redraws each entry whose age reaches HIGHLIGHT_TIME with its normal
 * colors, and removes it. clearField and clear drop entries so those cells are not redrawn, and
 * destroy ends the loop through the running flag.
 */
package fws.ifisd.base.component;

import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Color;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Shows grid cells in their highlight colors and restores the normal
 * colors once HIGHLIGHT_TIME has passed.
 */

public class DPHighlight extends Thread {
	// highlight duration in milliseconds
	public long HIGHLIGHT_TIME = 4 * 1000;

class Position {
	public int x;
	public int y;

	public Position(int y, int x) {
		this.x = x;
		this.y = y;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Position) {
			Position temp = (Position) obj;
			if (temp.x == this.x && temp.y == this.y) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Example: y 2 and x 5 hash to 2005. equals compares both coordinates, so cells whose
		// hashes coincide still stay separate keys.
		return this.y * 1000 + this.x;
	}

}

class HighlightData {
	public DPCompare compare = new DPCompare();	
	public long lastDisplayTime;

	public HighlightData(DPCompare comp) {
		compare.clone(comp);
		// The entry keeps its own DPCompare, filled by clone from comp, together with the time in
		// milliseconds at which the highlight was drawn.
		lastDisplayTime = (new Date()).getTime();
	}
}

	private Hashtable highlightList = null;
  private ScsGrid scsGrid = null;
  private boolean running = true;

public DPHighlight(ScsGrid g) {
	super();
	this.scsGrid = g;
}

public DPHighlight(ScsGrid g, int tmpHTme) {
	super();
	this.scsGrid = g;
	this.HIGHLIGHT_TIME = tmpHTme;
}

public void clear() {
	getHighlightList().clear();
	
}

	public synchronized void clearField(int y, int x) {
	    
	    // Removes the pending entry without redrawing, so run will not restore that cell's normal
	    // colors.
	    Position position = new Position(y, x);
	    getHighlightList().remove(position);
         
	    
	}

public void destroy() {
	
    setRunning(false);
	if(highlightList != null){
        highlightList.clear();
        highlightList = null;	    
	}
    scsGrid = null;
	
}

public synchronized void displayField(DPCompare compare, int y, int x) {
  // Negative coordinates or a null compare are ignored.
  if(x < 0 || y < 0 || compare == null)
    return ;

  
 	Position position = new Position(y, x);

    // no highlight requested: draw the normal colors and drop any pending highlight
    if(compare.isShowHighlight() == false) {
       compare.displayField(scsGrid, y, x);
       getHighlightList().remove(position);
       return;
    }

      HighlightData hListData = new HighlightData(compare);

      // remember the highlight for this cell so run() can restore it later
      getHighlightList().put(position, hListData);

      Color fCol = compare.getHighlightForeground();
      Color bCol = compare.getHighlightBackground();
      compare.displayField(scsGrid, y, x, fCol, bCol);

      // start is called only while the thread is not alive. A thread that has already finished
      // cannot be started again, and the resulting IllegalThreadStateException is caught and
      // logged.
      try {
        if(!this.isAlive())
          this.start();
      } catch(IllegalThreadStateException exce) {
        IFisdSystem.println("DPHighlight Thread is already start!!!.");
      }

}

private Hashtable getHighlightList() {
    if (highlightList == null) {
		highlightList = new Hashtable();
    }
	return highlightList;
}

public ScsGrid getScsGrid() {
	return scsGrid;
}

/**
 * @return boolean
 */
public boolean isRunning() {
	// Requires both a live thread and the flag, so setRunning(false) ends the loop in run.
	return super.isAlive() && running;
}

@Override
public void run() {
  while(this.isRunning()) {
  	try {
  		Thread.sleep(10);
  	} catch(Exception e1) {
  		IFisdSystem.println(e1);
  	}
    long currentTime = (new Date()).getTime();
    
    Enumeration keys = getHighlightList().keys();
    Enumeration elements = getHighlightList().elements();
    while(keys.hasMoreElements() && elements.hasMoreElements()) {
	  	Position p = (Position) keys.nextElement(); 
	  	HighlightData data = (HighlightData) elements.nextElement();
    
      // Example: with HIGHLIGHT_TIME 4000, an entry drawn at time 10000 is restored on the first
      // poll at 14000 or later.
      if(currentTime - data.lastDisplayTime >= HIGHLIGHT_TIME) {

		data.compare.displayField(getScsGrid(), p.y, p.x);

		getHighlightList().remove(p);
          // Both enumerations restart from the beginning after each removal, because the table has
          // changed.
          keys = getHighlightList().keys();
          elements = getHighlightList().elements();
      }
    }
  }
}

/**
 * @param newRunning boolean
 */
public void setRunning(boolean newRunning) {
	running = newRunning;
}

}
