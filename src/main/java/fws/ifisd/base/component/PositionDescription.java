package fws.ifisd.base.component;

import java.awt.Point;

/**
 * A screen position of the mapping file: its point and the order of its Position element.
 */
public class PositionDescription {
	private Point point;
	/**
	 * The order of the Position element in the mapping file, not a coordinate.
	 */
	private int index;

	public PositionDescription(Point point, int index) {
		this.point = point;
		this.index = index;
	}

	public Point getPoint() {
		return point;
	}

	public int getIndex() {
		return index;
	}
}
