package fws.ifisd.utils;

import fws.ifisd.scs.awt.ScsGrid;

import java.awt.Point;

/**
 * Holds a grid and a point within it, both null until they are set.
 */
public class PutthroughPoint {

	private ScsGrid SelectedGrid;
	private Point SelectedPoint;

	/**
	 * Gets the SelectedGrid property (fws.ifisd.scs.awt.ScsGrid) value.
	 * 
	 * @return The SelectedGrid property value.
	 * @see #setSelectedGrid
	 */
	public ScsGrid getSelectedGrid() {
		return SelectedGrid;
	}

	/**
	 * Gets the SelectedPoint property (java.awt.Point) value.
	 * 
	 * @return The SelectedPoint property value.
	 * @see #setSelectedPoint
	 */
	public Point getSelectedPoint() {
		return SelectedPoint;
	}

	/**
	 * Sets the SelectedGrid property (fws.ifisd.scs.awt.ScsGrid) value.
	 * 
	 * @param newSelectedGrid
	 *            The new value for the property.
	 * @see #getSelectedGrid
	 */
	public void setSelectedGrid(ScsGrid newSelectedGrid) {
		SelectedGrid = newSelectedGrid;
	}

	/**
	 * Sets the SelectedPoint property (java.awt.Point) value.
	 * 
	 * @param newSelectedPoint
	 *            The new value for the property.
	 * @see #getSelectedPoint
	 */
	public void setSelectedPoint(Point newSelectedPoint) {
		SelectedPoint = newSelectedPoint;
	}
}
