/*
 * Mutable holder for one component's geometry and font data: size and location, a sub-area, grid
 * row and column gaps, header height, column settings, three font sizes and three multipliers.
 * Every field is read and written only through its getter and setter pair, and no method computes
 * anything from them. The class does not scale values itself; callers store and fetch the results.
 */
package fws.ifisd.base.component;

import java.awt.Dimension;
import java.awt.Point;

public class ResizeDescription {
	
	/**
	 * The object fields stay null until set; setters store the given reference and getters return
	 * that same reference, so changing a returned Point or Dimension changes what this holder
	 * reports.
	 */
	private Dimension size;
	private Point location;
	/**
	 * The int fields start at 0 until a caller sets them.
	 */
	private int fontSize=0;
	private int subHeight=0;
	private int subWidth=0;
	private Point subLocation;
	private Dimension subSize;
	private int rowGap=0;
	private int colGap=0;
	private int headHeight=0;
	/**
	 * Both column-setting arrays are null until set; the array passed in is stored, not copied.
	 */
	private String[] columnSettings=null;
	private String[] tmpColSettings=null;
	private int gridTextFontSize = 0;
	private int headerFontSize = 0;
	private int rowSelectFontSize = 0;
	/**
	 * The multipliers start at 1, meaning no scaling until a caller sets another factor.
	 */
	private double tmpMulx = 1;
	private double tmpMuly = 1;
	private double tmpMulf = 1;

	
	public int getColGap() {
		return colGap;
	}
	public String[] getColumnSettings() {
		return columnSettings;
	}
	public int getFontSize() {
		return fontSize;
	}
	public int getGridTextFontSize() {
		return gridTextFontSize;
	}
	public int getHeaderFontSize() {
		return headerFontSize;
	}
	public int getHeadHeight() {
		return headHeight;
	}
	public Point getLocation() {
		return location;
	}
	public int getRowGap() {
		return rowGap;
	}
	public int getRowSelectFontSize() {
		return rowSelectFontSize;
	}
	public Dimension getSize() {
		return size;
	}
	public int getSubHeight() {
		return subHeight;
	}
	public Point getSubLocation() {
		return subLocation;
	}
	public Dimension getSubSize() {
		return subSize;
	}
	public int getSubWidth() {
		return subWidth;
	}
	public String[] getTmpColSettings() {
		return tmpColSettings;
	}
	public double getTmpMulf() {
		return tmpMulf;
	}
	public double getTmpMulx() {
		return tmpMulx;
	}
	public double getTmpMuly() {
		return tmpMuly;
	}
	public void setColGap(int newColGap) {
		colGap = newColGap;
	}
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
	}
	public void setFontSize(int newFontSize) {
		fontSize = newFontSize;
	}
	public void setGridTextFontSize(int newGridTextFontSize) {
		gridTextFontSize = newGridTextFontSize;
	}
	public void setHeaderFontSize(int newHeaderFontSize) {
		headerFontSize = newHeaderFontSize;
	}
	public void setHeadHeight(int newHeadHeight) {
		headHeight = newHeadHeight;
	}
	public void setLocation(Point newLocation) {
		location = newLocation;
	}
	public void setRowGap(int newRowGap) {
		rowGap = newRowGap;
	}
	public void setRowSelectFontSize(int newRowSelectFontSize) {
		rowSelectFontSize = newRowSelectFontSize;
	}
	public void setSize(Dimension newSize) {
		size = newSize;
	}
	public void setSubHeight(int newSubHeight) {
		subHeight = newSubHeight;
	}
	public void setSubLocation(Point newSubLocation) {
		subLocation = newSubLocation;
	}
	public void setSubSize(Dimension newSubSize) {
		subSize = newSubSize;
	}
	public void setSubWidth(int newSubWidth) {
		subWidth = newSubWidth;
	}
	public void setTmpColSettings(String[] newTmpColSettings) {
		tmpColSettings = newTmpColSettings;
	}
	public void setTmpMulf(double newTmpMulf) {
		tmpMulf = newTmpMulf;
	}
	public void setTmpMulx(double newTmpMulx) {
		tmpMulx = newTmpMulx;
	}
	/**
	 * Like every setter here it only stores the value; nothing is recomputed from it.
	 */
	public void setTmpMuly(double newTmpMuly) {
		tmpMuly = newTmpMuly;
	}
}
