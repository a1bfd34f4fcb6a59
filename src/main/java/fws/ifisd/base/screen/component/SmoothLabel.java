package fws.ifisd.base.screen.component;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import javax.swing.SwingConstants;

/**
 * Label that draws its text anti-aliased on its background, in place of java.awt.Label.
 * Alignment takes the SwingConstants values LEFT (2), CENTER (0) and RIGHT (4); the text is
 * centred vertically.
 */
public class SmoothLabel extends java.awt.Canvas {
	private String text = "";
	/**
	 * Any value other than CENTER or RIGHT draws the text at the left edge.
	 */
	private int horizontalAlignment = SwingConstants.LEFT;

public SmoothLabel() {
	super();
}

public String getText() {
	return text;
}

/**
 * A null text is kept and draws nothing.
 */
public void setText(String newText) {
	text = newText;
	repaint();
}

public void setHorizontalAlignment(int alignment) {
	horizontalAlignment = alignment;
	repaint();
}

/**
 * The label has no icon, so the text position is where the text sits in the label, the same
 * setting as the horizontal alignment.
 */
public void setHorizontalTextPosition(int textPosition) {
	setHorizontalAlignment(textPosition);
}

public void paint(Graphics g) {
	int width = getSize().width;
	int height = getSize().height;
	// The background is filled before the empty-text return, so clearing the text also erases the
	// old text.
	g.setColor(getBackground());
	g.fillRect(0, 0, width, height);
	if (text == null || text.length() == 0)
		return;
	if (g instanceof Graphics2D)
		((Graphics2D) g).setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
	g.setFont(getFont());
	g.setColor(getForeground());
	FontMetrics fm = g.getFontMetrics();
	int x = 0;
	// Text wider than the label gets a negative x. It is clipped on both sides when centred and on
	// the left when right-aligned.
	if (horizontalAlignment == SwingConstants.CENTER)
		x = (width - fm.stringWidth(text)) / 2;
	else if (horizontalAlignment == SwingConstants.RIGHT)
		x = width - fm.stringWidth(text);
	// Centres the line box, then moves down to the baseline: height 20, line height 14 and ascent
	// 11 give y = 3 + 11 = 14.
	int y = (height - fm.getHeight()) / 2 + fm.getAscent();
	g.drawString(text, x, y);
}

/**
 * Paints over the old text without clearing first, so a new text does not flicker.
 */
public void update(Graphics g) {
	paint(g);
}
}
