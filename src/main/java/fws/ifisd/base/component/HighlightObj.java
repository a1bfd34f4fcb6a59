/*
 * Plain holder for one highlighted cell: foreground, background and blink colour pairs, a column
 * and row, a status character and a delay, each with an unchecked getter and setter.
 */
package fws.ifisd.base.component;

import java.awt.Color;

public class HighlightObj
{
	private Color fg;
	private Color bg;
	private Color blinkFg;
	private Color blinkBg;
	private int coloum;
	private int row;
	private char mkStatus;
	/**
	 * Starts at 1000, while the other fields keep Java defaults: null colours, zero row and
	 * column, and the zero char for mkStatus.
	 */
	private long time_delay = 1000L;
	public Color getBg() {
		return bg;
	}

	public Color getBlinkBg() {
		return blinkBg;
	}

	public Color getBlinkFg() {
		return blinkFg;
	}

	public int getColoum() {
		return coloum;
	}

	public Color getFg() {
		return fg;
	}

	public char getMkStatus() {
		return mkStatus;
	}

	public int getRow() {
		return row;
	}

	public long getTime_delay() {
		return time_delay;
	}

	public void setBg(Color bg) {
		this.bg = bg;
	}

	public void setBlinkBg(Color blinkBg) {
		this.blinkBg = blinkBg;
	}

	public void setBlinkFg(Color blinkFg) {
		this.blinkFg = blinkFg;
	}

	public void setColoum(int coloum) {
		this.coloum = coloum;
	}

	public void setFg(Color fg) {
		this.fg = fg;
	}

	public void setMkStatus(char mkStatus) {
		this.mkStatus = mkStatus;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public void setTime_delay(long time_delay) {
		this.time_delay = time_delay;
	}

}
