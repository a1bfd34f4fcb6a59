package fws.ifisd.base.screen.component;

import java.awt.Color;

/**
 * One row's operation letter beside the order confirm grid. It starts black, the colour a row
 * returns to when its selection moves away (the selected row is light gray), with white text.
 */
public class LabelFields extends SmoothLabel {

/**
 * The text starts empty, so only the black background shows until setText is called.
 */
public LabelFields() {
	super();
	setBackground(Color.black);
	setForeground(Color.white);
}
}
