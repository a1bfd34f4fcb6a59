package fws.ifisd.order.screen.component;

import fws.ifisd.base.screen.component.SmoothLabel;

import java.awt.Checkbox;
import java.awt.Panel;

/**
 * Checkbox with a red "X" label stacked at the same bounds; setState shows exactly one of them at
 * a time.
 */
public class CheckBoxPanel extends Panel implements java.awt.event.MouseListener {
	private Checkbox ivjCheck = null;
	private SmoothLabel ivjLabel = null;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

class IvjEventHandler implements java.awt.event.MouseListener, java.awt.event.ItemListener {
	/**
	 * invoked when mouse clicked
	 * @param e a MouseEvent describing the mouse event
	 */
	public void mouseClicked(java.awt.event.MouseEvent e) {
		// A click on the box sets it checked; a press on the box sets it unchecked. Both consume
		// the event.
		if (e.getSource() == CheckBoxPanel.this.getCheck()) {
			check_MousePressed(e, true);
		}
			else if (e.getSource() == CheckBoxPanel.this.getLabel()) {
					connEtoC2(e);
					}
	}

	/**
	 * invoked when mouse entered
	 * @param e a MouseEvent describing the mouse event
	 */
	public void mouseEntered(java.awt.event.MouseEvent e) {
	}

	/**
	 * invoked when mouse exited
	 * @param e a MouseEvent describing the mouse event
	 */
	public void mouseExited(java.awt.event.MouseEvent e) {
	}

	/**
	 * invoked when mouse pressed
	 * @param e a MouseEvent describing the mouse event
	 */
	public void mousePressed(java.awt.event.MouseEvent e) {
		if (e.getSource() == CheckBoxPanel.this.getCheck()) {
			check_MousePressed(e, false);
		}
			else if (e.getSource() == CheckBoxPanel.this.getLabel()) {
					connEtoC2(e);
					}
	}

	/**
	 * invoked when mouse released
	 * @param e a MouseEvent describing the mouse event
	 */
	public void mouseReleased(java.awt.event.MouseEvent e) {
	}

	/**
	 * Method invoked on check state change
	 * @param e an ItemEvent instance
	 */
	public void itemStateChanged(java.awt.event.ItemEvent e) {
		if (e.getSource() == CheckBoxPanel.this.getCheck())
			checkStateChange(e);
	}
}
public CheckBoxPanel() {
	super();
	initialize();
}
public CheckBoxPanel(java.awt.LayoutManager layout) {
	// This constructor skips initialize, so the children and listeners exist only once the getters
	// build them lazily.
	super(layout);
}
/**
 * Kept alongside the two-argument overload; connEtoC1 is the only caller shown.
 */
public void check_MousePressed(java.awt.event.MouseEvent mouseEvent) {
	setState(true);
        		mouseEvent.consume();
}
public void check_MousePressed(java.awt.event.MouseEvent mouseEvent, boolean mouseClick) {
	setState(mouseClick);
        		mouseEvent.consume();
}
private void connEtoC1(java.awt.event.MouseEvent arg1) {
	try {
		this.check_MousePressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(java.awt.event.MouseEvent arg1) {
	try {
		this.label_MousePressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private static void getBuilderData() {
}
/**
 * Return the Check property value.
 * @return java.awt.Checkbox
 */
private Checkbox getCheck() {
	if (ivjCheck == null) {
		try {
			ivjCheck = new java.awt.Checkbox();
			ivjCheck.setName("Check");
			// Both child components share the origin and the 15 by 25 size so that they overlap
			// exactly.
			ivjCheck.setBounds(0, 0, 15, 25);
			ivjCheck.setLabel("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCheck;
}
/**
 * Return the Label property value.
 * @return SmoothLabel
 */
private SmoothLabel getLabel() {
	if (ivjLabel == null) {
		try {
			ivjLabel = new SmoothLabel();
			ivjLabel.setName("Label");
			ivjLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			ivjLabel.setText("X");
			ivjLabel.setBounds(0, 0, 15, 25);
			ivjLabel.setForeground(java.awt.Color.red);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabel;
}
public boolean getState() {
	return getCheck().getState();

}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
}
private void initConnections() throws java.lang.Exception {
	(getCheck()).addMouseListener(ivjEventHandler);
	(getCheck()).addItemListener(ivjEventHandler);
	(getLabel()).addMouseListener(ivjEventHandler);
}
private void initialize() {
	try {
		this.setName("CheckBoxPanel");
		this.setLayout(null);
		// The 426 by 240 size is replaced right away by resize(), which shrinks the panel to the
		// checkbox size.
		this.setSize(426, 240);
		add(getCheck(), getCheck().getName());
		add(getLabel(), getLabel().getName());

		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	resize();
	// The panel registers itself as its own mouse listener, and every one of its own mouse methods
	// is empty.
	this.addMouseListener(this);
}
public void label_MousePressed(java.awt.event.MouseEvent mouseEvent) {
		setState(false);
        		mouseEvent.consume();
}
public static void main(String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();

		fws.ifisd.order.screen.component.CheckBoxPanel aCheckBoxPanel;
aCheckBoxPanel = new fws.ifisd.order.screen.component.CheckBoxPanel();
frame.add("Center", aCheckBoxPanel);
frame.setSize(aCheckBoxPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				System.exit(0);
			}
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
	}
}
/**
 * invoked when mouse clicked
 * @param e a MouseEvent describing the mouse event
 */
public void mouseClicked(java.awt.event.MouseEvent e) {
}
/**
 * invoked when mouse entered
 * @param e a MouseEvent describing the mouse event
 */
public void mouseEntered(java.awt.event.MouseEvent e) {
}
/**
 * invoked when mouse exited
 * @param e a MouseEvent describing the mouse event
 */
public void mouseExited(java.awt.event.MouseEvent e) {
}
/**
 * invoked when mouse pressed
 * @param e a MouseEvent describing the mouse event
 */
public void mousePressed(java.awt.event.MouseEvent e) {
}
/**
 * invoked when mouse released
 * @param e a MouseEvent describing the mouse event
 */
public void mouseReleased(java.awt.event.MouseEvent e) {
}
public void resize() {
	// Matches the panel to the checkbox bounds, 15 by 25.
	setSize(getCheck().getSize().width, getCheck().getSize().height);
}
public void setSelectedBackGroundColor(java.awt.Color color) {
	getLabel().setBackground(color);
}
public void setSelectedForeGroundColor(java.awt.Color color) {
	getLabel().setForeground(color);
}
/**
 * Both branches do the same thing; the visibility and the checkbox state follow the argument.
 */
public void setState(boolean state) {
	// checked state shows the label, unchecked state shows the checkbox
	if (state){
		getLabel().setVisible(state);
		getCheck().setVisible(!state);
		getCheck().setState(state);
	} else {
		getLabel().setVisible(state);
		getCheck().setVisible(!state);
		getCheck().setState(state);
	}
}
/**
 * ItemListener comment.
 */
public void checkStateChange(java.awt.event.ItemEvent itemEvent) {
	// Only a change to checked is acted on, which swaps to the label; an unchecked event is
	// ignored.
	if (getCheck().getState()) setState(getCheck().getState());
        		
}
}
