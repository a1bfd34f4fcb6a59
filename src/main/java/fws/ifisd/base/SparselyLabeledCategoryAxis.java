package fws.ifisd.base;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryTick;
import org.jfree.text.TextBlock;
import org.jfree.ui.RectangleEdge;

/**
 * Category axis that labels only every labelInterval-th category, starting with the first; the
 * other categories keep their place on the axis with an empty label.
 */
public class SparselyLabeledCategoryAxis extends CategoryAxis {
	/**
	 * Must be at least 1. Zero makes refreshTicks throw ArithmeticException, and 1 labels every
	 * category.
	 */
	private int labelInterval;

	public SparselyLabeledCategoryAxis(int labelInterval) {
		super();
		this.labelInterval = labelInterval;
	}

	/**
	 * Keeps one tick per category, because the axis places the labels by tick index.
	 */
	public List refreshTicks(Graphics2D g2, AxisState state, Rectangle2D dataArea, RectangleEdge edge) {
		List ticks = super.refreshTicks(g2, state, dataArea, edge);
		List sparse = new ArrayList(ticks.size());
		for (int i = 0; i < ticks.size(); i++) {
			CategoryTick tick = (CategoryTick) ticks.get(i);
			// With an interval of 3, categories 0, 3 and 6 keep their labels. The rest get an
			// empty TextBlock with the same anchors and angle.
			if (i % labelInterval == 0)
				sparse.add(tick);
			else
				sparse.add(new CategoryTick(tick.getCategory(), new TextBlock(), tick.getLabelAnchor(),
						tick.getRotationAnchor(), tick.getAngle()));
		}
		return sparse;
	}
}
