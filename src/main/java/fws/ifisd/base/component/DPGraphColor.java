/*
 * Holds fixed java.awt colors for chart drawing: gain, loss and unchanged colors, grid and text
 * colors, and three indexed palettes. The static getters return a single color or a whole palette
 * array, while the instance getters return one palette entry by index.
 */
package fws.ifisd.base.component;

import java.awt.Color;

public class DPGraphColor {
	private final static Color TAColor[]={Color.cyan,Color.pink,Color.green};
	private final static Color TASubColor[]={new Color(125,180,180),Color.black,new Color(70,160,70)};
	private final static Color InfoColor[]={
		Color.white,Color.yellow,Color.red,Color.green,
		Color.yellow,Color.yellow,Color.yellow,Color.white,
		Color.cyan,Color.orange,Color.magenta,Color.white,
		Color.pink,Color.cyan
		
	};
	private final static Color cGain = Color.green;
	private final static Color cLoss = Color.red;
	private final static Color cSame = Color.yellow;
	
	private final static Color cGrid = Color.gray;
	private final static Color cPriceText = Color.yellow;
	private final static Color cText = Color.yellow;
	private final static Color cVolumeText = Color.yellow;
	private final static Color cMonthText = Color.white;
  
	public final static Color getCGain(){
		return cGain;
	}

	public final  static Color getCGrid(){
		return cGrid;
	}

	public final static Color getCLoss(){
		return cLoss;
	}


	public final static Color getCMonthText(){
		return cMonthText;
	}

	public final static Color getCPriceText() {
		return cPriceText;
	}
	
	public final static Color getCSame(){
		return cSame;
	}
	
	public final static Color getCText() {
		return cText;
	}


	public final static Color getCVolumeText() {
		return cVolumeText;
	}

	/**
	 * Returns the static array itself, so writes by a caller change the palette for every user.
	 */
	public final	static Color[] getInfoColor(){
		return InfoColor;		
	}
	
	public  Color getInfoColor(int cIndex){		
		// An index at or past the end gives null, while a negative index makes the array access
		// throw ArrayIndexOutOfBoundsException.
		if(cIndex<InfoColor.length){
			return InfoColor[cIndex];					
		}else{
			return null;
		}	
	}


	
	public final  static Color[] getTAColor() {
		return TAColor;
	}
	
	public  Color  getTAColor(int cIndex) {
		if(cIndex<TAColor.length){
			return TAColor[cIndex];					
		}else{
			return null;
		}	
		
	}



	public final static Color[] getTASubColor(){
		return TASubColor;		
	}

	public  Color getTASubColor(int cIndex){		
		if(cIndex<TASubColor.length){
			return TASubColor[cIndex];					
		}else{
			return null;
		}	
	}
		
	
	
}
