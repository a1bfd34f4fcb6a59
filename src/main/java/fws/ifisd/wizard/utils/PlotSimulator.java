/*
 * Builds an AWT demo window that draws four sample point sets on a PlotSimulate canvas and lets
 * the user change how they are shown. Each control is created once, on first request, by a private
 * getter that caches it in a field; the layout code and the event handler both go through these
 * getters, so each control has exactly one instance. A single inner handler receives every button,
 * checkbox and window event and routes it, through a try/catch wrapper, to a named handler method.
 * Those handlers read the text fields, then change scale, ranges, marked coordinate, or the active
 * or enabled state of a data set on the canvas, and repaint it. The counters current and previous
 * record which Activate checkbox was last chosen, so that an older one can be unchecked.
 */
package fws.ifisd.wizard.utils;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.WindowEvent;
import java.util.Vector;

public class PlotSimulator extends Frame{
	private Panel ivjContentsPane = null;
	/**
	 * One handler instance is registered with the frame and with every control in initConnections,
	 * and it tells sources apart by comparing references.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjXLabel = null;
	private Label ivjYLabel = null;
	private Label ivjScaleXLabel = null;
	private Label ivjScaleYLabel = null;
	private Panel ivjControlPanel = null;
	private PlotSimulate ivjPlotSimulate = null;
	private Button ivjRefreshButton = null;
	private TextField ivjScaleX = null;
	private TextField ivjScaleY = null;
	private TextField ivjXEdit = null;
	private TextField ivjYEdit = null;
	private Checkbox ivjBoxCyan = null;
	private Checkbox ivjBoxGreen = null;
	private Checkbox ivjBoxMargenta = null;
	private Checkbox ivjBoxOrange = null;
	private Label ivjActivateLabel = null;
	private Checkbox ivjEBoxCyan = null;
	private Checkbox ivjEBoxGreen = null;
	private Checkbox ivjEBoxMargenta = null;
	private Checkbox ivjEBoxOrange = null;
	private Label ivjEnableLabel = null;

	//---------------------------------------------------------
	private final int CYAN    = 0;
	/**
	 * ORANGE, GREEN and MARGENTA, with CYAN above at 0, are passed as positions into the canvas's
	 * data set list. sample adds the cyan, orange, green and magenta sets in that same order, 0 to
	 * 3. setActivateOption also switches on these values to pick the Activate checkbox it
	 * unchecks.
	 */
	private final int ORANGE  = 1;
	private final int GREEN   = 2;
	private final int MARGENTA = 3;
	//---------------------------------------------------------
	private Panel ivjZoomPanel = null;
	private FlowLayout ivjZoomPanelFlowLayout = null;
	private Panel ivjRefreshPanel = null;
	private FlowLayout ivjRefreshPanelFlowLayout = null;
	private Button ivjZoomIn = null;
	private Button ivjZoomOut = null;
	private Button ivjRestoreButton = null;
	private Label ivjXminLabel = null;
	private Label ivjXmaxLabel = null;
	private TextField ivjXmaxEdit = null;
	private TextField ivjXminEdit = null;
	private Label ivjYmaxLabel = null;
	private Label ivjYminLabel = null;
	private TextField ivjYmaxEdit = null;
	private TextField ivjYminEdit = null;
	//------------------------------------------------------------
	private int current      = 0;
	/**
	 * current holds the option most recently passed to setActivateOption, and previous the option
	 * whose Activate box is unchecked on the next change; both start at CYAN, matching the one
	 * Activate box that starts checked.
	 */
	private int previous     = 0;
	private boolean firstflag = true;
	//------------------------------------------------------------
	private boolean smallGraph;
	//------------------------------------------------------------
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener, java.awt.event.WindowListener {
		/**
		 * Each test compares the event source with the cached control returned by its getter. The
		 * test only matches because the getter returns the same instance that was registered, not
		 * a new one.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
				if (e.getSource() == PlotSimulator.this.getRefreshButton()) 
					connEtoC2(e);
				if (e.getSource() == PlotSimulator.this.getZoomIn()) 
					connEtoC11(e);
				if (e.getSource() == PlotSimulator.this.getZoomOut()) 
					connEtoC12(e);
				if (e.getSource() == PlotSimulator.this.getRestoreButton()) 
					connEtoC13(e);
		};
		/**
		 * AWT fires an item event both when a checkbox is checked and when it is unchecked. Each
		 * target method decides whether the new state matters: Activate handlers act only on
		 * checking, and Enable handlers toggle on every event.
		 */
		public void itemStateChanged(java.awt.event.ItemEvent e) {
				if (e.getSource() == PlotSimulator.this.getEBoxGreen()) 
					connEtoC3(e);
				if (e.getSource() == PlotSimulator.this.getEBoxOrange()) 
					connEtoC4(e);
				if (e.getSource() == PlotSimulator.this.getEBoxMargenta()) 
					connEtoC5(e);
				if (e.getSource() == PlotSimulator.this.getEBoxCyan()) 
					connEtoC6(e);
				if (e.getSource() == PlotSimulator.this.getBoxOrange()) 
					connEtoC7(e);
				if (e.getSource() == PlotSimulator.this.getBoxMargenta()) 
					connEtoC8(e);
				if (e.getSource() == PlotSimulator.this.getBoxCyan()) 
					connEtoC9(e);
				if (e.getSource() == PlotSimulator.this.getBoxGreen()) 
					connEtoC10(e);
		};
		public void windowActivated(java.awt.event.WindowEvent e) {};
		public void windowClosed(java.awt.event.WindowEvent e) {};
		/**
		 * The frame disposes itself here; main adds a second closing listener that also ends the
		 * process.
		 */
		public void windowClosing(java.awt.event.WindowEvent e) {
				if (e.getSource() == PlotSimulator.this) 
					connEtoC1(e);
		};
		public void windowDeactivated(java.awt.event.WindowEvent e) {};
		public void windowDeiconified(java.awt.event.WindowEvent e) {};
		public void windowIconified(java.awt.event.WindowEvent e) {};
		public void windowOpened(java.awt.event.WindowEvent e) {};
	};
/**
 * Only this constructor calls initialize, which builds the controls, wires the events and loads
 * the sample data.
 */
public PlotSimulator() {
	super();
	initialize();
}
public PlotSimulator(String title) {
	super(title);
}
/**
 * Unchecking the box does nothing here. Checking it makes the cyan set the only active one through
 * setActivateOption, which may also uncheck another Activate box.
 */
public void boxCyan_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	if(getBoxCyan().getState()) 
		setActivateOption(CYAN);
	return;
}
public void boxGreen_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	if(getBoxGreen().getState()) 
		setActivateOption(GREEN);
	return;
}
public void boxMargenta_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	if(getBoxMargenta().getState()) 
		setActivateOption(MARGENTA);
	return;
}
public void boxOrange_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	if(getBoxOrange().getState()) 
		setActivateOption(ORANGE);
	return;
}
/**
 * Each connEtoC method forwards one event to its handler inside a try block. Because
 * handleException discards what it catches, an exception thrown by a handler is lost, and the rest
 * of that handler is skipped.
 */
private void connEtoC1(java.awt.event.WindowEvent arg1) {
	try {
		this.dispose();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC10(java.awt.event.ItemEvent arg1) {
	try {
		this.boxGreen_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC11(java.awt.event.ActionEvent arg1) {
	try {
		this.zoomIn_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC12(java.awt.event.ActionEvent arg1) {
	try {
		this.zoomOut_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC13(java.awt.event.ActionEvent arg1) {
	try {
		this.restoreButton_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC2(java.awt.event.ActionEvent arg1) {
	try {
		this.refreshButton_ActionPerformed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC3(java.awt.event.ItemEvent arg1) {
	try {
		this.eBoxGreen_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC4(java.awt.event.ItemEvent arg1) {
	try {
		this.eBoxOrange_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC5(java.awt.event.ItemEvent arg1) {
	try {
		this.eBoxMargenta_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC6(java.awt.event.ItemEvent arg1) {
	try {
		this.eBoxCyan_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC7(java.awt.event.ItemEvent arg1) {
	try {
		this.boxOrange_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC8(java.awt.event.ItemEvent arg1) {
	try {
		this.boxMargenta_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoC9(java.awt.event.ItemEvent arg1) {
	try {
		this.boxCyan_ItemStateChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoW1(WindowEvent e) {}

/**
 * Toggles the cyan set's enabled flag whatever the box's new state is. The box and the flag stay
 * matched only while each click produces exactly one event.
 */
public void eBoxCyan_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	setEnableOption(CYAN);
	return;
}
public void eBoxGreen_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	setEnableOption(GREEN);
	return;
}
public void eBoxMargenta_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	setEnableOption(MARGENTA);
	return;
}
public void eBoxOrange_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
	setEnableOption(ORANGE);
	return;
}
/**
 * Of the four Activate boxes, only cyan starts checked, matching sample, where only the cyan set
 * is activated.
 */
private Checkbox getBoxCyan() {
	if (ivjBoxCyan == null) {
		try {
			ivjBoxCyan = new java.awt.Checkbox();
			ivjBoxCyan.setName("BoxCyan");
			ivjBoxCyan.setLabel("Cyan    ");
			ivjBoxCyan.setState(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBoxCyan;
}
private Checkbox getBoxGreen() {
	if (ivjBoxGreen == null) {
		try {
			ivjBoxGreen = new java.awt.Checkbox();
			ivjBoxGreen.setName("BoxGreen");
			ivjBoxGreen.setLabel("Green     ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBoxGreen;
}
private Checkbox getBoxMargenta() {
	if (ivjBoxMargenta == null) {
		try {
			ivjBoxMargenta = new java.awt.Checkbox();
			ivjBoxMargenta.setName("BoxMargenta");
			ivjBoxMargenta.setLabel("Margenta");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBoxMargenta;
}
private Checkbox getBoxOrange() {
	if (ivjBoxOrange == null) {
		try {
			ivjBoxOrange = new java.awt.Checkbox();
			ivjBoxOrange.setName("BoxOrange");
			ivjBoxOrange.setLabel("Orange");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjBoxOrange;
}
private static void getBuilderData() {}
/**
 * The field is assigned before getContentsPane is called again inside this block, so those inner
 * calls return the new panel instead of recursing. The control panel sits along the top, and the
 * plot canvas takes the rest of the frame.
 */
private java.awt.Panel getContentsPane() {
	if (ivjContentsPane == null) {
		try {
			ivjContentsPane = new java.awt.Panel();
			ivjContentsPane.setName("ContentsPane");
			ivjContentsPane.setLayout(new java.awt.BorderLayout());
			getContentsPane().add(getControlPanel(), "North");
			getContentsPane().add(getPlotSimulate(), "Center");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjContentsPane;
}
/**
 * All four Enable boxes start checked; each later click flips the matching set through
 * setEnableOption.
 */
private Checkbox getEBoxCyan() {
	if (ivjEBoxCyan == null) {
		try {
			ivjEBoxCyan = new java.awt.Checkbox();
			ivjEBoxCyan.setName("EBoxCyan");
			ivjEBoxCyan.setLabel("Cyan   ");
			ivjEBoxCyan.setState(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEBoxCyan;
}
private Checkbox getEBoxGreen() {
	if (ivjEBoxGreen == null) {
		try {
			ivjEBoxGreen = new java.awt.Checkbox();
			ivjEBoxGreen.setName("EBoxGreen");
			ivjEBoxGreen.setLabel("Green    ");
			ivjEBoxGreen.setState(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEBoxGreen;
}
private Checkbox getEBoxMargenta() {
	if (ivjEBoxMargenta == null) {
		try {
			ivjEBoxMargenta = new java.awt.Checkbox();
			ivjEBoxMargenta.setName("EBoxMargenta");
			ivjEBoxMargenta.setLabel("Margenta");
			ivjEBoxMargenta.setState(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEBoxMargenta;
}
private Checkbox getEBoxOrange() {
	if (ivjEBoxOrange == null) {
		try {
			ivjEBoxOrange = new java.awt.Checkbox();
			ivjEBoxOrange.setName("EBoxOrange");
			ivjEBoxOrange.setLabel("Orange");
			ivjEBoxOrange.setState(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEBoxOrange;
}
private java.awt.Label getXLabel() {
	if (ivjXLabel == null) {
		try {
			ivjXLabel = new java.awt.Label();
			ivjXLabel.setName("Label1");
			ivjXLabel.setText("X : ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjXLabel;
}
private java.awt.Label getYmaxLabel() {
	if (ivjYmaxLabel == null) {
		try {
			ivjYmaxLabel = new java.awt.Label();
			ivjYmaxLabel.setName("Label10");
			ivjYmaxLabel.setText("Y max");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjYmaxLabel;
}
private java.awt.Label getYLabel() {
	if (ivjYLabel == null) {
		try {
			ivjYLabel = new java.awt.Label();
			ivjYLabel.setName("Label2");
			ivjYLabel.setText("Y : ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjYLabel;
}
private java.awt.Label getScaleXLabel() {
	if (ivjScaleXLabel == null) {
		try {
			ivjScaleXLabel = new java.awt.Label();
			ivjScaleXLabel.setName("Label3");
			ivjScaleXLabel.setText("Scale X :");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScaleXLabel;
}
private java.awt.Label getScaleYLabel() {
	if (ivjScaleYLabel == null) {
		try {
			ivjScaleYLabel = new java.awt.Label();
			ivjScaleYLabel.setName("Label4");
			ivjScaleYLabel.setText("Scale Y :");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScaleYLabel;
}
private java.awt.Label getActivateLabel() {
	if (ivjActivateLabel == null) {
		try {
			ivjActivateLabel = new java.awt.Label();
			ivjActivateLabel.setName("Label5");
			ivjActivateLabel.setText("Activate");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjActivateLabel;
}
private java.awt.Label getEnableLabel() {
	if (ivjEnableLabel == null) {
		try {
			ivjEnableLabel = new java.awt.Label();
			ivjEnableLabel.setName("Label6");
			ivjEnableLabel.setText("Enable");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEnableLabel;
}
private java.awt.Label getXminLabel() {
	if (ivjXminLabel == null) {
		try {
			ivjXminLabel = new java.awt.Label();
			ivjXminLabel.setName("Label7");
			ivjXminLabel.setText("X min");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjXminLabel;
}
private java.awt.Label getXmaxLabel() {
	if (ivjXmaxLabel == null) {
		try {
			ivjXmaxLabel = new java.awt.Label();
			ivjXmaxLabel.setName("Label8");
			ivjXmaxLabel.setText("X max");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjXmaxLabel;
}
private java.awt.Label getYminLabel() {
	if (ivjYminLabel == null) {
		try {
			ivjYminLabel = new java.awt.Label();
			ivjYminLabel.setName("Label9");
			ivjYminLabel.setText("Y min");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjYminLabel;
}
/**
 * Lays out a grid of four rows. Rows 0 and 1 hold the X and Y coordinate fields, the scale fields,
 * the X range fields, the Y range fields and the button panels. Rows 2 and 3 hold the Activate and
 * Enable checkboxes. As in getContentsPane, the field is set before getControlPanel is called
 * again inside this block.
 */
private Panel getControlPanel() {
	if (ivjControlPanel == null) {
		try {
			ivjControlPanel = new java.awt.Panel();
			ivjControlPanel.setName("Panel1");
			ivjControlPanel.setLayout(new java.awt.GridBagLayout());
			GridBagConstraints constraintsXLabel = new java.awt.GridBagConstraints();
			constraintsXLabel.gridx = 0; constraintsXLabel.gridy = 0;
			constraintsXLabel.ipadx = 2;
			constraintsXLabel.insets = new java.awt.Insets(5, 10, 3, 1);
			getControlPanel().add(getXLabel(), constraintsXLabel);

			GridBagConstraints constraintsXEdit = new java.awt.GridBagConstraints();
			constraintsXEdit.gridx = 1; constraintsXEdit.gridy = 0;
			constraintsXEdit.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsXEdit.weightx = 1.0;
			constraintsXEdit.ipadx = 10;
			constraintsXEdit.insets = new java.awt.Insets(5, 2, 3, 7);
			getControlPanel().add(getXEdit(), constraintsXEdit);

			GridBagConstraints constraintsYLabel = new java.awt.GridBagConstraints();
			constraintsYLabel.gridx = 0; constraintsYLabel.gridy = 1;
			constraintsYLabel.insets = new java.awt.Insets(4, 10, 10, 3);
			getControlPanel().add(getYLabel(), constraintsYLabel);

			GridBagConstraints constraintsScaleXLabel = new java.awt.GridBagConstraints();
			constraintsScaleXLabel.gridx = 2; constraintsScaleXLabel.gridy = 0;
			constraintsScaleXLabel.ipadx = -9;
			constraintsScaleXLabel.insets = new java.awt.Insets(5, 8, 3, 6);
			getControlPanel().add(getScaleXLabel(), constraintsScaleXLabel);

			GridBagConstraints constraintsYEdit = new java.awt.GridBagConstraints();
			constraintsYEdit.gridx = 1; constraintsYEdit.gridy = 1;
			constraintsYEdit.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsYEdit.weightx = 1.0;
			constraintsYEdit.ipadx = 10;
			constraintsYEdit.insets = new java.awt.Insets(4, 1, 10, 8);
			getControlPanel().add(getYEdit(), constraintsYEdit);

			GridBagConstraints constraintsScaleYLabel = new java.awt.GridBagConstraints();
			constraintsScaleYLabel.gridx = 2; constraintsScaleYLabel.gridy = 1;
			constraintsScaleYLabel.ipadx = -9;
			constraintsScaleYLabel.insets = new java.awt.Insets(4, 8, 10, 6);
			getControlPanel().add(getScaleYLabel(), constraintsScaleYLabel);

			GridBagConstraints constraintsScaleX = new java.awt.GridBagConstraints();
			constraintsScaleX.gridx = 3; constraintsScaleX.gridy = 0;
			constraintsScaleX.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsScaleX.weightx = 1.0;
			constraintsScaleX.ipadx = 20;
			constraintsScaleX.insets = new java.awt.Insets(5, 7, 3, 26);
			getControlPanel().add(getScaleX(), constraintsScaleX);

			GridBagConstraints constraintsScaleY = new java.awt.GridBagConstraints();
			constraintsScaleY.gridx = 3; constraintsScaleY.gridy = 1;
			constraintsScaleY.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsScaleY.weightx = 1.0;
			constraintsScaleY.ipadx = 20;
			constraintsScaleY.insets = new java.awt.Insets(4, 7, 10, 30);
			getControlPanel().add(getScaleY(), constraintsScaleY);

			// Across rows 2 and 3 the boxes run Green, Cyan, Margenta, Orange from left to right,
			// which differs from the index order of the constants. Events are matched by source,
			// so their screen position does not affect which set they change.
			GridBagConstraints constraintsBoxGreen = new java.awt.GridBagConstraints();
			constraintsBoxGreen.gridx = 1; constraintsBoxGreen.gridy = 2;
			constraintsBoxGreen.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getBoxGreen(), constraintsBoxGreen);

			GridBagConstraints constraintsBoxCyan = new java.awt.GridBagConstraints();
			constraintsBoxCyan.gridx = 2; constraintsBoxCyan.gridy = 2;
			constraintsBoxCyan.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getBoxCyan(), constraintsBoxCyan);

			GridBagConstraints constraintsBoxMargenta = new java.awt.GridBagConstraints();
			constraintsBoxMargenta.gridx = 3; constraintsBoxMargenta.gridy = 2;
			constraintsBoxMargenta.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getBoxMargenta(), constraintsBoxMargenta);

			GridBagConstraints constraintsBoxOrange = new java.awt.GridBagConstraints();
			constraintsBoxOrange.gridx = 4; constraintsBoxOrange.gridy = 2;
			constraintsBoxOrange.anchor = java.awt.GridBagConstraints.WEST;
			constraintsBoxOrange.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getBoxOrange(), constraintsBoxOrange);

			GridBagConstraints constraintsActivateLabel = new java.awt.GridBagConstraints();
			constraintsActivateLabel.gridx = 0; constraintsActivateLabel.gridy = 2;
			constraintsActivateLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getActivateLabel(), constraintsActivateLabel);

			GridBagConstraints constraintsEBoxGreen = new java.awt.GridBagConstraints();
			constraintsEBoxGreen.gridx = 1; constraintsEBoxGreen.gridy = 3;
			constraintsEBoxGreen.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getEBoxGreen(), constraintsEBoxGreen);

			GridBagConstraints constraintsEnableLabel = new java.awt.GridBagConstraints();
			constraintsEnableLabel.gridx = 0; constraintsEnableLabel.gridy = 3;
			constraintsEnableLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getEnableLabel(), constraintsEnableLabel);

			GridBagConstraints constraintsEBoxCyan = new java.awt.GridBagConstraints();
			constraintsEBoxCyan.gridx = 2; constraintsEBoxCyan.gridy = 3;
			constraintsEBoxCyan.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getEBoxCyan(), constraintsEBoxCyan);

			GridBagConstraints constraintsEBoxMargenta = new java.awt.GridBagConstraints();
			constraintsEBoxMargenta.gridx = 3; constraintsEBoxMargenta.gridy = 3;
			constraintsEBoxMargenta.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getEBoxMargenta(), constraintsEBoxMargenta);

			GridBagConstraints constraintsEBoxOrange = new java.awt.GridBagConstraints();
			constraintsEBoxOrange.gridx = 4; constraintsEBoxOrange.gridy = 3;
			constraintsEBoxOrange.anchor = java.awt.GridBagConstraints.WEST;
			constraintsEBoxOrange.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getEBoxOrange(), constraintsEBoxOrange);

			GridBagConstraints constraintsXminLabel = new java.awt.GridBagConstraints();
			constraintsXminLabel.gridx = 4; constraintsXminLabel.gridy = 0;
			constraintsXminLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getXminLabel(), constraintsXminLabel);

			GridBagConstraints constraintsXminEdit = new java.awt.GridBagConstraints();
			constraintsXminEdit.gridx = 5; constraintsXminEdit.gridy = 0;
			constraintsXminEdit.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsXminEdit.weightx = 1.0;
			constraintsXminEdit.ipadx = 20;
			constraintsXminEdit.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getXminEdit(), constraintsXminEdit);

			GridBagConstraints constraintsXmaxLabel = new java.awt.GridBagConstraints();
			constraintsXmaxLabel.gridx = 4; constraintsXmaxLabel.gridy = 1;
			constraintsXmaxLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getXmaxLabel(), constraintsXmaxLabel);

			GridBagConstraints constraintsXmaxEdit = new java.awt.GridBagConstraints();
			constraintsXmaxEdit.gridx = 5; constraintsXmaxEdit.gridy = 1;
			constraintsXmaxEdit.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsXmaxEdit.weightx = 1.0;
			constraintsXmaxEdit.ipadx = 20;
			constraintsXmaxEdit.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getXmaxEdit(), constraintsXmaxEdit);

			// Columns 8 and 9 hold nothing, and GridBagLayout gives empty columns no width. Index
			// 10 therefore only places the Refresh and Zoom panels to the right of the Y range
			// fields.
			GridBagConstraints constraintsRefreshPanel = new java.awt.GridBagConstraints();
			constraintsRefreshPanel.gridx = 10; constraintsRefreshPanel.gridy = 0;
			constraintsRefreshPanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsRefreshPanel.weightx = 1.0;
			constraintsRefreshPanel.weighty = 1.0;
			constraintsRefreshPanel.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getRefreshPanel(), constraintsRefreshPanel);

			GridBagConstraints constraintsZoomPanel = new java.awt.GridBagConstraints();
			constraintsZoomPanel.gridx = 10; constraintsZoomPanel.gridy = 1;
			constraintsZoomPanel.fill = java.awt.GridBagConstraints.BOTH;
			constraintsZoomPanel.weightx = 1.0;
			constraintsZoomPanel.weighty = 1.0;
			constraintsZoomPanel.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getZoomPanel(), constraintsZoomPanel);

			GridBagConstraints constraintsYminLabel = new java.awt.GridBagConstraints();
			constraintsYminLabel.gridx = 6; constraintsYminLabel.gridy = 0;
			constraintsYminLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getYminLabel(), constraintsYminLabel);

			GridBagConstraints constraintsYminEdit = new java.awt.GridBagConstraints();
			constraintsYminEdit.gridx = 7; constraintsYminEdit.gridy = 0;
			constraintsYminEdit.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsYminEdit.weightx = 1.0;
			constraintsYminEdit.ipadx = 20;
			constraintsYminEdit.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getYminEdit(), constraintsYminEdit);

			GridBagConstraints constraintsYmaxLabel = new java.awt.GridBagConstraints();
			constraintsYmaxLabel.gridx = 6; constraintsYmaxLabel.gridy = 1;
			constraintsYmaxLabel.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getYmaxLabel(), constraintsYmaxLabel);

			GridBagConstraints constraintsYmaxEdit = new java.awt.GridBagConstraints();
			constraintsYmaxEdit.gridx = 7; constraintsYmaxEdit.gridy = 1;
			constraintsYmaxEdit.fill = java.awt.GridBagConstraints.HORIZONTAL;
			constraintsYmaxEdit.weightx = 1.0;
			constraintsYmaxEdit.ipadx = 20;
			constraintsYmaxEdit.insets = new java.awt.Insets(4, 4, 4, 4);
			getControlPanel().add(getYmaxEdit(), constraintsYmaxEdit);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjControlPanel;
}
/**
 * FlowLayout places the three buttons left to right in the order they are added. The name passed
 * with each one does not change where it goes.
 */
private java.awt.Panel getZoomPanel() {
	if (ivjZoomPanel == null) {
		try {
			ivjZoomPanel = new java.awt.Panel();
			ivjZoomPanel.setName("Panel2");
			ivjZoomPanel.setLayout(getZoomPanelFlowLayout());
			ivjZoomPanel.add(getZoomIn(), getZoomIn().getName());
			ivjZoomPanel.add(getZoomOut(), getZoomOut().getName());
			ivjZoomPanel.add(getRestoreButton(), getRestoreButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjZoomPanel;
}
/**
 * Builds a new left-aligned FlowLayout on each call. The local variable hides the field of the
 * same name, which this method leaves unset.
 */
private java.awt.FlowLayout getZoomPanelFlowLayout() {
	java.awt.FlowLayout ivjZoomPanelFlowLayout = null;
	try {
		/* Create part */
		ivjZoomPanelFlowLayout = new java.awt.FlowLayout();
		ivjZoomPanelFlowLayout.setAlignment(java.awt.FlowLayout.LEFT);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjZoomPanelFlowLayout;
}
private java.awt.Panel getRefreshPanel() {
	if (ivjRefreshPanel == null) {
		try {
			ivjRefreshPanel = new java.awt.Panel();
			ivjRefreshPanel.setName("Panel3");
			ivjRefreshPanel.setLayout(getRefreshPanelFlowLayout());
			ivjRefreshPanel.add(getRefreshButton(), getRefreshButton().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRefreshPanel;
}
private java.awt.FlowLayout getRefreshPanelFlowLayout() {
	java.awt.FlowLayout ivjRefreshPanelFlowLayout = null;
	try {
		/* Create part */
		ivjRefreshPanelFlowLayout = new java.awt.FlowLayout();
		ivjRefreshPanelFlowLayout.setAlignment(java.awt.FlowLayout.LEFT);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	};
	return ivjRefreshPanelFlowLayout;
}
private fws.ifisd.wizard.utils.PlotSimulate getPlotSimulate() {
	if (ivjPlotSimulate == null) {
		try {
			ivjPlotSimulate = new fws.ifisd.wizard.utils.PlotSimulate();
			ivjPlotSimulate.setName("PlotSimulate1");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjPlotSimulate;
}
private java.awt.Button getRefreshButton() {
	if (ivjRefreshButton == null) {
		try {
			ivjRefreshButton = new java.awt.Button();
			ivjRefreshButton.setName("RefreshButton");
			ivjRefreshButton.setLabel("  Refresh  ");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRefreshButton;
}
private java.awt.Button getRestoreButton() {
	if (ivjRestoreButton == null) {
		try {
			ivjRestoreButton = new java.awt.Button();
			ivjRestoreButton.setName("RestoreButton");
			ivjRestoreButton.setLabel("Restore");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjRestoreButton;
}
/**
 * Both scale fields start at 1.0, the same scale that sample and the Restore button apply, so the
 * text matches the canvas at start.
 */
private java.awt.TextField getScaleX() {
	if (ivjScaleX == null) {
		try {
			ivjScaleX = new java.awt.TextField();
			ivjScaleX.setName("ScaleX");
			ivjScaleX.setText("1.0");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScaleX;
}
private java.awt.TextField getScaleY() {
	if (ivjScaleY == null) {
		try {
			ivjScaleY = new java.awt.TextField();
			ivjScaleY.setName("ScaleY");
			ivjScaleY.setText("1.0");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjScaleY;
}
private java.awt.TextField getXEdit() {
	if (ivjXEdit == null) {
		try {
			ivjXEdit = new java.awt.TextField();
			ivjXEdit.setName("XEdit");
			ivjXEdit.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjXEdit;
}
/**
 * With both X range fields at 0, the refresh logic sets no X range.
 */
private java.awt.TextField getXmaxEdit() {
	if (ivjXmaxEdit == null) {
		try {
			ivjXmaxEdit = new java.awt.TextField();
			ivjXmaxEdit.setName("XmaxEdit");
			ivjXmaxEdit.setText("0");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjXmaxEdit;
}
private java.awt.TextField getXminEdit() {
	if (ivjXminEdit == null) {
		try {
			ivjXminEdit = new java.awt.TextField();
			ivjXminEdit.setName("XminEdit");
			ivjXminEdit.setText("0");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjXminEdit;
}
private java.awt.TextField getYEdit() {
	if (ivjYEdit == null) {
		try {
			ivjYEdit = new java.awt.TextField();
			ivjYEdit.setName("YEdit");
			ivjYEdit.setText("");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjYEdit;
}
/**
 * This field and the Y min field start with no text; refreshButton_ActionPerformed reads blank
 * range text as 0.
 */
private java.awt.TextField getYmaxEdit() {
	if (ivjYmaxEdit == null) {
		try {
			ivjYmaxEdit = new java.awt.TextField();
			ivjYmaxEdit.setName("YmaxEdit");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjYmaxEdit;
}
private java.awt.TextField getYminEdit() {
	if (ivjYminEdit == null) {
		try {
			ivjYminEdit = new java.awt.TextField();
			ivjYminEdit.setName("YminEdit");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjYminEdit;
}
private java.awt.Button getZoomIn() {
	if (ivjZoomIn == null) {
		try {
			ivjZoomIn = new java.awt.Button();
			ivjZoomIn.setName("ZoomIn");
			ivjZoomIn.setLabel("Zoom In");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjZoomIn;
}
private java.awt.Button getZoomOut() {
	if (ivjZoomOut == null) {
		try {
			ivjZoomOut = new java.awt.Button();
			ivjZoomOut.setName("ZoomOut");
			ivjZoomOut.setLabel("Zoom Out");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjZoomOut;
}
/**
 * Since nothing is rethrown, a getter whose setup failed still returns whatever its field holds,
 * possibly null or a partly configured control.
 */
private void handleException(Throwable exception) {
	/* Exceptions raised while building or driving the UI are ignored */
}
/**
 * Each call adds the handler again, and AWT keeps duplicate listeners. Calling this twice would
 * deliver every event twice, and each Enable toggle would then cancel itself.
 */
private void initConnections() throws java.lang.Exception {
	addWindowListener(ivjEventHandler);
	getRefreshButton().addActionListener(ivjEventHandler);
	getEBoxGreen().addItemListener(ivjEventHandler);
	getEBoxOrange().addItemListener(ivjEventHandler);
	getEBoxMargenta().addItemListener(ivjEventHandler);
	getEBoxCyan().addItemListener(ivjEventHandler);
	getBoxOrange().addItemListener(ivjEventHandler);
	getBoxMargenta().addItemListener(ivjEventHandler);
	getBoxCyan().addItemListener(ivjEventHandler);
	getBoxGreen().addItemListener(ivjEventHandler);
	getZoomIn().addActionListener(ivjEventHandler);
	getZoomOut().addActionListener(ivjEventHandler);
	getRestoreButton().addActionListener(ivjEventHandler);
}
/**
 * The layout and listener steps run inside the try, but sample runs after it. An exception from
 * sample therefore escapes the constructor instead of being discarded.
 */
private void initialize() {
	try {
		setName("PlotSimulator");
		setLayout(new java.awt.BorderLayout());
		// 769 by 575 is the starting size; main later grows it by the frame insets.
		setSize(769, 575);
		setTitle("Simulator Demo");
		add(getContentsPane(), "Center");
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	sample();
}
/**
 * smallGraph is only read and written through this getter and setter; nothing else in this class
 * uses it.
 */
public boolean isSmallGraph() {
	return smallGraph;
}
/**
 * Builds the frame, makes closing it end the process, and shows it. Any exception is printed
 * rather than rethrown.
 */
public static void main(java.lang.String[] args) {
  try {
	PlotSimulator aPlotSimulator;
		aPlotSimulator = new PlotSimulator();
		aPlotSimulator.addWindowListener(
			new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			}
		);
		aPlotSimulator.show();
		Insets insets = aPlotSimulator.getInsets();
		// Insets are only known once the frame is showing. Adding them after show grows the outer
		// size, so the area inside the borders gets the full size set in initialize. For example,
		// insets of 30 top, 8 left, 8 right and 8 bottom turn 769 by 575 into 785 by 613.
		aPlotSimulator.setSize(aPlotSimulator.getWidth() + insets.left + insets.right, aPlotSimulator.getHeight() + insets.top + insets.bottom);
		aPlotSimulator.setVisible(true);
   } catch (Throwable exception) {
	System.err.println("Exception occurred in main() of java.awt.Frame");
	exception.printStackTrace(System.out);
   }
}
/**
 * Rebuilds the view from the text fields in this order: marked coordinate, manual scale, then
 * optional X and Y ranges. Each range, when given, switches the canvas to automatic scaling. The
 * canvas is repainted at the end.
 */
public void refreshButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	// The coordinate is cleared first, so leaving both X and Y blank shows no marked point.
	getPlotSimulate().setCoordinate(null);
	if (!getXEdit().getText().trim().equals("") || !getYEdit().getText().trim().equals("")) {
		// A blank field counts as 0. With X "12" and Y blank, the point is set to (12, 0). This
		// parsing is outside the try below, so an exception here leaves the method through
		// connEtoC2, and the repaint is skipped.
		int x = getXEdit().getText().trim().equals("") == true ? 0 : fws.ifisd.utils.StringUtils.strToInt(getXEdit().getText());
		int y = getYEdit().getText().trim().equals("") == true ? 0 : fws.ifisd.utils.StringUtils.strToInt(getYEdit().getText());
		getPlotSimulate().setCoordinate(x, y);
	} // end if
	try {
		// Both ranges are cleared, and adjusting is switched on, before the fields are read. A
		// range left out on this pass therefore does not stay from an earlier refresh.
		getPlotSimulate().setAdjusting(true);
		getPlotSimulate().setXRange(null);
		getPlotSimulate().setYRange(null);
		double sx = fws.ifisd.utils.StringUtils.strToDouble(getScaleX().getText());
		double sy = fws.ifisd.utils.StringUtils.strToDouble(getScaleY().getText());
		// The scale typed in the fields is applied first, with automatic scaling off. It stays in
		// effect only if neither range test below passes.
		getPlotSimulate().setAutoScale(false);
		getPlotSimulate().setScale(sx, sy);
		double xmin = getXminEdit().getText().trim().equals("") == true ? 0 : fws.ifisd.utils.StringUtils.strToDouble(getXminEdit().getText());
		double xmax = getXmaxEdit().getText().trim().equals("") == true ? 0 : fws.ifisd.utils.StringUtils.strToDouble(getXmaxEdit().getText());
		// A range is applied only when at least one bound is nonzero. X min blank with X max "50"
		// gives the range 0 to 50. Both bounds 0 or blank give no range, so a range from 0 to 0
		// can never be set.
		if (xmin != 0 || xmax != 0) {
			getPlotSimulate().setAutoScale(true);
			getPlotSimulate().setAdjusting(false);
			getPlotSimulate().setXRange(new PlotDataRange(xmin, xmax));
		}
		double ymin = getYminEdit().getText().trim().equals("") == true ? 0 : fws.ifisd.utils.StringUtils.strToDouble(getYminEdit().getText());
		double ymax = getYmaxEdit().getText().trim().equals("") == true ? 0 : fws.ifisd.utils.StringUtils.strToDouble(getYmaxEdit().getText());
		// The Y range follows the same rule. Either range being set is enough to turn automatic
		// scaling on and adjusting off.
		if (ymin != 0 || ymax != 0) {
			getPlotSimulate().setAutoScale(true);
			getPlotSimulate().setAdjusting(false);
			getPlotSimulate().setYRange(new PlotDataRange(ymin, ymax));
		}
	} catch (Exception ex) {
		ex.printStackTrace();
	}
	// Reached even when the try block failed part way, so the canvas repaints with whatever
	// settings were applied before the failure.
	getPlotSimulate().repaint();
}
/**
 * Sets both scales back to 1.0 and rewrites the scale fields to match. It leaves the coordinate
 * and range fields as they are.
 */
public void restoreButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	zoom(1.0, 1.0);
	getScaleX().setText("1.0");
	getScaleY().setText("1.0");
	return;
}
/**
 * Sets up a 5 by 5 canvas with the point (0, 0) marked and a fixed scale of 1.0. It then adds four
 * five-point sets, one per quadrant. Only the first, cyan set is marked active, matching the one
 * Activate box that starts checked.
 */
public void sample() {
	getPlotSimulate().setRows(5);
	getPlotSimulate().setColumns(5);
	getPlotSimulate().setCoordinate(0, 0);
	getPlotSimulate().setAutoScale(false);
	getPlotSimulate().setScale(1.0, 1.0);
	getPlotSimulate().setAdjusting(false);
	// Cyan, at index CYAN, holds positive x and positive y values, from (35, 35) down to (5, 5).
	PlotDataSet ds = new PlotDataSet(java.awt.SystemColor.cyan);
	ds.setTextColor(java.awt.SystemColor.cyan);
	ds.setActivate(true);
	ds.addValue(35.0, 35.0);
	ds.addValue(20.0, 20.0);
	ds.addValue(20.0, 15.0);
	ds.addValue(15.0, 10.0);
	ds.addValue(5.0, 5.0);
	getPlotSimulate().addDataSet(ds);
	// Orange, at index ORANGE, mirrors cyan below the x axis; it is added second.
	PlotDataSet ds1 = new PlotDataSet(java.awt.SystemColor.orange);
	ds1.setTextColor(java.awt.SystemColor.orange);
	ds1.setActivate(false);
	ds1.addValue(35.0, -35.0);
	ds1.addValue(20.0, -20.0);
	ds1.addValue(20.0, -15.0);
	ds1.addValue(15.0, -10.0);
	ds1.addValue(5.0, -5.0);
	getPlotSimulate().addDataSet(ds1);
	// Green, at index GREEN, mirrors cyan to the left of the y axis.
	PlotDataSet ds2 = new PlotDataSet(java.awt.SystemColor.green);
	ds2.setTextColor(java.awt.SystemColor.green);
	ds2.setActivate(false);
	ds2.addValue(-35.0, 35.0);
	ds2.addValue(-20.0, 20.0);
	ds2.addValue(-20.0, 15.0);
	ds2.addValue(-15.0, 10.0);
	ds2.addValue(-5.0, 5.0);
	getPlotSimulate().addDataSet(ds2);
	// The magenta set sits at index MARGENTA and holds the negative x, negative y points.
	PlotDataSet ds3 = new PlotDataSet(java.awt.SystemColor.magenta);
	ds3.setTextColor(java.awt.SystemColor.magenta);
	ds3.setActivate(false);
	ds3.addValue(-35.0, -35.0);
	ds3.addValue(-20.0, -20.0);
	ds3.addValue(-20.0, -15.0);
	ds3.addValue(-15.0, -10.0);
	ds3.addValue(-5.0, -5.0);
	getPlotSimulate().addDataSet(ds3);
	return;
}
/**
 * Activates the set at index option and deactivates the others. Null entries are skipped.
 */
private void setActivateOption(int option) {
	// If the canvas has no set list, nothing changes: no box is unchecked, current and previous
	// stay as they are, and no repaint happens.
	Vector vec = getPlotSimulate().getDataSets().getDataSets();
	if (vec != null) {
		int isz = vec.size();
		for (int i = 0; i < isz; i++) {
			PlotDataSet ds = (PlotDataSet)vec.elementAt(i);
			if (ds != null) {
				// Every set is first switched off, and only the one at index option is switched on
				// again. If option matches no index, every set ends up inactive.
				ds.setActivate(false);
				if (i == option) 
					ds.setActivate(true);
			}
		}
		// The box cleared is the one for previous, and previous takes the old current only after
		// that. Starting from 0 and 0, choosing GREEN clears nothing and sets current to 2.
		// Choosing ORANGE next unchecks the Cyan box, sets previous to 2 and sets current to 1.
		if (current != previous) {
			switch (previous) {
				case CYAN   : {
					getBoxCyan().setState(false);
					break;
				}
				case ORANGE : {
					getBoxOrange().setState(false);
					break;
				}
				case GREEN  :{
					getBoxGreen().setState(false);
					break;
				}
				case MARGENTA : {
					getBoxMargenta().setState(false);
					break;
				}	
			}
			previous = current;
		}
		// current always ends equal to the option just chosen, whether or not a box was unchecked
		// above.
		current = option;
		firstflag = false;
		getPlotSimulate().repaint();
	} 
}
/**
 * Looks up the set at position option and flips its enabled flag. When there is no set there, only
 * the repaint happens.
 */
private void setEnableOption(int option) {
	PlotDataSet ds = getPlotSimulate().getDataSets().getDataSetAt(option);
	if (ds != null) 
		ds.setEnable(!ds.isEnable());
	getPlotSimulate().repaint();
	return;
}
public void setSmallGraph(boolean newSmallGraph) {
	smallGraph = newSmallGraph;
}
/**
 * Every zoom turns automatic scaling off, so a range applied by Refresh no longer controls the
 * scale after Zoom In, Zoom Out or Restore.
 */
private void zoom(double sx, double sy) {
	getPlotSimulate().setAutoScale(false);
	getPlotSimulate().setScale(sx, sy);
	getPlotSimulate().repaint();
	return;
}
/**
 * Reads both scales from their fields, lowers each by 0.2, and applies them only if neither result
 * is negative. The new values are written back to the fields.
 */
public void zoomIn_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	try {
		double sx = fws.ifisd.utils.StringUtils.strToDouble(getScaleX().getText());
		double sy = fws.ifisd.utils.StringUtils.strToDouble(getScaleY().getText());
		// The results are written back as "" plus a double, so values such as 0.6000000000000001
		// can appear after repeated clicks starting from 1.0.
		sx = sx - 0.2;
		sy = sy - 0.2;
		// Returning here happens before zoom and before the fields are rewritten, so neither the
		// canvas nor the text changes. A result of exactly zero passes both checks.
		if (sx < 0) return;
		if (sy < 0) return;
		zoom(sx, sy);
		getScaleX().setText(""+sx);
		getScaleY().setText(""+sy);
	} catch (Exception ex) {
		ex.printStackTrace();
	}
	return;
}
/**
 * Raises both scales by 0.2 with no upper bound, for example from 1.0 to 1.2. An exception from
 * parsing is printed, and the scale is left unchanged.
 */
public void zoomOut_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
	try {
		double sx = fws.ifisd.utils.StringUtils.strToDouble(getScaleX().getText());
		double sy = fws.ifisd.utils.StringUtils.strToDouble(getScaleY().getText());
		sx = sx + 0.2;
		sy = sy + 0.2;
		zoom(sx, sy);
		getScaleX().setText(""+sx);
		getScaleY().setText(""+sy);
	} catch (Exception ex) {
		ex.printStackTrace();
	}
	return;
}
}
