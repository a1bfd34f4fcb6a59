/*
 * Runs as a thread that flashes grid cells between black and their blink colors, then puts back
 * their default colors. run takes the cells from the Integer-keyed table when it holds entries,
 * and otherwise takes the single highlightObj. It then enters one of the two setBlinkingColor
 * loops. Each loop rereads the market status code from the MsgManager singleton on every tick and
 * keeps going while that code matches the one stored on the cell. It also stops once another
 * thread calls setHighlight(false).
 */
package fws.ifisd.base.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.util.Hashtable;

public class BlinkHighlight extends java.lang.Thread {
	
	/**
	 * Both blink loops test this flag on every tick, so setHighlight(false) ends the flashing
	 * after the current sleep.
	 */
	private	boolean 	highlight = true;
	private GridHighlight highlightObj=null;
	private Hashtable		HashGridH;
	/**
	 * In the array loop these hold the last cell's blink colors after setup, and are then
	 * refreshed from the first cell on each tick.
	 */
	private Color blinkB;
	private Color blinkF;

public BlinkHighlight() {
	super();
}

public BlinkHighlight(Runnable target) {super(target);
}

public BlinkHighlight(Runnable target, String name) {
	super(target, name);
}

public BlinkHighlight(String name) {
	super(name);
	this.setName("BlinkHighlinght");
}

public BlinkHighlight(ThreadGroup group, Runnable target) {
	super(group, target);
}

public BlinkHighlight(ThreadGroup group, Runnable target, String name) {
	super(group, target, name);
}

public BlinkHighlight(ThreadGroup group, String name) {
	super(group, name);
}

public void destroy() {
    }

	public Hashtable getHashGridH() {
		// Creating the table on first access means run can call size() on it even when
		// setHashGridH was never called.
		if(HashGridH == null){
			return (HashGridH = new Hashtable());
		}
		return HashGridH;
	}

	public GridHighlight getHighlightObj() {
		return highlightObj;
	}

	public boolean isHighlight() {
		return highlight;
	}

	public void run() {
		try{
			if(getHashGridH().size()>0){
				GridHighlight highObj[] = new GridHighlight[getHashGridH().size()];
				// The keys must be Integer 0 to size-1; a table of size 3 is read at keys 0, 1 and
				// 2. A missing key leaves a null slot, and its exception is logged by the per-cell
				// catch below.
				for(int i=0;i<getHashGridH().size();i++){
					highObj[i] = (GridHighlight)getHashGridH().get(new Integer(i));
				} 
				setBlinkingColor(highObj);
			}else{
				setBlinkingColor(getHighlightObj());
			}
		} catch(Exception e){
			IFisdSystem.println("BlinkHighlight Exception : run");
			IFisdSystem.println(e);
		}
	}
	/**
	 * Blinks the given cells until highlighting stops or the market status changes,
	 * then restores their default colors.
	 */
	public void setBlinkingColor(GridHighlight[] hg){
		// swap alternates the phases: the first tick paints black on black, the second paints the
		// blink colors, and so on.
		boolean swap = false;
		if(hg==null) return;
		if(hg.length<1) return;
		// This first snapshot must equal the status stored on the first cell, or the loop never
		// runs and toDefaultColor restores the cells at once.
		char mk = MsgManager.getInstance().getMktStatus().getScCode();//load market status
		for(int i=0;i<hg.length;i++){
			try{
				int  row = hg[i].getRow();
				int  col = hg[i].getColoum();
				System.out.println(hg[i].getText());
				// Repaint is re-enabled after the three updates even when one of them throws,
				// because the inner catch only logs.
				hg[i].getGrid().setRepaint(false);
				try {
					hg[i].getGrid().setGridCell(row,col,hg[i].getText());
					hg[i].getGrid().setCellForeColor(row,col,hg[i].getBlinkFg());
					hg[i].getGrid().setCellBackColor(row,col,hg[i].getBlinkBg());	
				} catch (Exception e) {
					IFisdSystem.println("BlinkHighlight Exception : setBlinkingColor([]) : 1");
					IFisdSystem.println(e);
				}
				hg[i].getGrid().setRepaint(true);
			   
				blinkB = hg[i].getBlinkBg();
				blinkF = hg[i].getBlinkFg();
			}catch(Exception ex){
				IFisdSystem.println("BlinkHighlight Exception : setBlinkingColor([]) : 2");
				IFisdSystem.println(ex);
			}
		}
		try{
			if(hg==null) return;
			while(isHighlight() && hg[0].getGrid()!=null && mk == hg[0].getMkStatus()){
				// The reread value is tested at the next loop check, so a status change still
				// allows the current tick to paint before the loop exits.
				mk = MsgManager.getInstance().getMktStatus().getScCode();//load market status
				blinkB = hg[0].getBlinkBg();
				blinkF = hg[0].getBlinkFg();
				Color b;
				Color f;
				if(!swap){
					b = Color.black;
					f = Color.black;
					swap = true;
				}else{
					b = blinkB;
					f = blinkF;
					swap = false;
				}
				// The delay comes from the first cell and applies before each paint, so every
				// phase lasts that long.
				sleep(hg[0].getTime_delay());
				for(int i=0;i<hg.length;i++){
					// Only the first two cells blink. Any further cells keep their blink colors
					// until toDefaultColor restores them with the others.
					if(i>1) break;
					int  row = hg[i].getRow();
					int  col = hg[i].getColoum();
					// These returns skip toDefaultColor, so the cells keep whatever colors were
					// last painted.
					if(hg[i].getGrid()==null) return;
					if(StringUtils.blank(hg[i].getGrid().getGridCell(row,col))) return;
					hg[i].getGrid().setRepaint(false);
					try{
						hg[i].getGrid().setGridCell(row,col,hg[i].getText());
						hg[i].getGrid().setCellBackColor(row,col,b);	
						hg[i].getGrid().setCellForeColor(row,col,f);

					}catch(Exception ex){
						IFisdSystem.println("BlinkHighlight Exception : setBlinkingColor([]) : 3");
						IFisdSystem.println(ex);
					}
					hg[i].getGrid().setRepaint(true);
				}
			}
			// Reached when the loop condition fails. It restores every cell in the array,
			// including those past the first two.
			toDefaultColor(hg);
		} catch(Exception e){
			  IFisdSystem.println("BlinkHighlight Exception : setBlinkingColor([]) : 4");
			  IFisdSystem.println(e);
		}
	}
	/**
	 * Blinks a single cell until highlighting stops or the market status changes.
	 */
	public void setBlinkingColor(GridHighlight hg){
		boolean swap = false;
		char mk = MsgManager.getInstance().getMktStatus().getScCode();//load market status
		 int  row = hg.getRow();
		 int  col = hg.getColoum();
		 hg.getGrid().setGridCell(row,col,hg.getText());
		 hg.getGrid().setCellForeColor(row,col,hg.getBlinkFg());
		 hg.getGrid().setCellBackColor(row,col,hg.getBlinkBg());
		 Color b;
		 Color f;
		 // The blink colors and the delay below come from highlightObj rather than from the
		 // parameter; run passes getHighlightObj(), so the two are the same object there.
		 Color blinkB = highlightObj.getBlinkBg();
		 Color blinkF = highlightObj.getBlinkFg();
		
		try{
			if(hg==null) return;
			while(isHighlight() && hg.getGrid()!=null && mk == hg.getMkStatus()){
				mk = MsgManager.getInstance().getMktStatus().getScCode();//load market status
				if(!swap){
					b = Color.black;
					f = Color.black;
					swap = true;
				}else{
					b = blinkB;
					f = blinkF;
					swap = false;
				}
				sleep(highlightObj.getTime_delay());
				// A blank cell ends the method without restoring defaults.
				if(StringUtils.blank(hg.getGrid().getGridCell(row,col))) return;
				hg.getGrid().setRepaint(false);
				try{
					hg.getGrid().setCellBackColor(row, col,b);
					hg.getGrid().setCellForeColor(row, col,f);
				}catch(Exception ex){
				}
				hg.getGrid().setRepaint(true);
			}
			// Defaults are restored when setHighlight(false) stopped the loop or the market status
			// changed.
			if(!isHighlight() || mk != hg.getMkStatus()){ // stopped or market close case, use default color
				toDefaultColor();
			}	
		} catch(Exception e){
			 IFisdSystem.println("BlinkHighlight Exception : setBlinkingColor()");
			 IFisdSystem.println(e);
		}
	}

	public void setHashGridH(Hashtable newHashGridH) {
		HashGridH = newHashGridH;
	}

	public void setHighlight(boolean newHighlight) {
		highlight = newHighlight;
	}

	public void setHighlightObj(GridHighlight newHighlightObj) {
		highlightObj = newHighlightObj;
	}

	public void toDefaultColor() {
		// Restores the background and foreground stored on highlightObj. A failing setter is
		// ignored, and repaint is still turned back on afterwards.
		getHighlightObj().getGrid().setRepaint(false);
		try{
			 getHighlightObj().getGrid().setCellBackColor(getHighlightObj().getRow(), getHighlightObj().getColoum(),getHighlightObj().getBg());
			 getHighlightObj().getGrid().setCellForeColor(getHighlightObj().getRow(), getHighlightObj().getColoum(),getHighlightObj().getFg());
		}catch(Exception e){
		}
		getHighlightObj().getGrid().setRepaint(true);
	}

	/**
	 * Synchronized on this thread object. A failing color setter is logged and the loop moves on
	 * to the next cell.
	 */
	public synchronized void toDefaultColor(GridHighlight hg[]) {
		if(hg==null) return;
		try{
			if(hg.length<1) return;
			for(int i=0;i<hg.length;i++){
				hg[i].getGrid().setRepaint(false);
				try{
					hg[i].getGrid().setCellBackColor(hg[i].getRow(),hg[i].getColoum(),hg[i].getBg());	
					hg[i].getGrid().setCellForeColor(hg[i].getRow(),hg[i].getColoum(),hg[i].getFg());
	
				}catch(Exception ex){
					IFisdSystem.println("BlinkHighlight Exception : toDefaultColor([] for loop)");
					IFisdSystem.println(ex);
				}
				hg[i].getGrid().setRepaint(true);
			}
		}catch(Exception e){
			IFisdSystem.println("BlinkHighlight Exception : toDefaultColor([])");
			IFisdSystem.println(e);
		}
	}
}
