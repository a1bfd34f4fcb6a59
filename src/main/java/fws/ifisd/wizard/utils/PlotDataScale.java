/*
 * Splits a pixel area into a grid of equal cells, recording each cell's height and width and the
 * number of cells in each direction.
 */
package fws.ifisd.wizard.utils;

import java.awt.Dimension;
import java.io.Serializable;

public class PlotDataScale implements Serializable
{
	private int oneUnitH = 0;
	private int oneUnitW = 0;
	private int numOfUnitH = 0;
	private int numOfUnitW = 0;
	
	public PlotDataScale() {}
	public PlotDataScale(int oneUnitH, int oneUnitW, int numOfUnitH, int numOfUnitW)
	{
		this.oneUnitH = oneUnitH;
		this.oneUnitW = oneUnitW;
		this.numOfUnitH = numOfUnitH;
		this.numOfUnitW = numOfUnitW;
	}

	/**
	 * Uses integer division, so the cell counts are floored. For example, a height of 300 with 4
	 * rows gives 37 units of 300/37 = 8 pixels each. Returns null when the area is null or either
	 * count comes out as 0.
	 */
	public static PlotDataScale getDataScale( Dimension pDim, int rows, int columns )
	{
		if ( pDim == null )
		{
			return null;
		}
		
		int     hSize = pDim.height;
		int   hNum    = Math.round( hSize/(2*rows) );
		if (hNum <= 0)
		{
			return null;
		}
		int   hUnit   = hSize/hNum;
		
		int   wSize   = pDim.width;
		int   wNum    = Math.round( wSize/(2*columns) );
		if (wNum <= 0)
		{
			return null;
		}
		int   wUnit   = wSize/wNum;
		
		return new PlotDataScale( hUnit, wUnit, hNum, wNum );
	}
	
	public int getHeightUnits()
	{
		return numOfUnitH;
	}

	public int getOneUnitHeight() 
	{
		return oneUnitH;
	}

	public int getOneUnitWidth() 
	{
		return oneUnitW;
	}
	
	public int getWidthUnits()
	{
		return numOfUnitW;
	}
}
