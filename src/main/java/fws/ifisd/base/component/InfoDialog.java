/*
 * A small AWT message dialog with a text label in the centre and a single OK button below it. Each
 * component is built lazily by its getter on first use. Every constructor ends in initialize,
 * which lays the panels out and registers one shared handler on the OK button. A click on OK, or
 * Enter pressed while OK has focus, reaches submitOK, which disposes the dialog. setTextInfo sizes
 * the dialog to the text and places it, and the static showInfoDialog helpers run the whole
 * sequence in a single call.
 */
package fws.ifisd.base.component;

import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.KeyEvent;

public class InfoDialog extends BaseDialog {
	private Panel ivjButtonPanel = null;
	private Button ivjOKButton = null;
	private SmoothLabel ivjTextLabel = null;
	/**
	 * One listener instance serves both action and key events; initConnections attaches it to the
	 * OK button only.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Only setTextInfo writes this, so it stays 0 until text has been set.
	 */
	private int textWidth = 0;
	private String textInfo = "";
	private Panel ivjTextPanel = null;

	/**
	 * Routes events by identity against the button that getOKButton returned; releases and typed
	 * keys are ignored.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.KeyListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == InfoDialog.this.getOKButton()) {
				connEtoM1(e);
			}
		};

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == InfoDialog.this.getOKButton()) {
				connEtoC1(e);
			}
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};
	}

	public InfoDialog(Frame parent) {
		super(parent);
		initialize();
	}

	public InfoDialog(Frame parent, String title) {
		super(parent, title);
		initialize();
	}

	public InfoDialog(Frame parent, String title, boolean modal) {
		super(parent, title, modal);
		initialize();
	}

	public InfoDialog(Frame parent, boolean modal) {
		super(parent, modal);
		initialize();
	}

	/**
	 * Like connEtoM1, this passes any Throwable to handleException, whose body is empty, so the
	 * error is dropped without a trace.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			this.oKButton_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoM1(java.awt.event.ActionEvent arg1) {
		try {
			this.submitOK();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private static void getBuilderData() {
	}

	/**
	 * The inner getButtonPanel() call just returns the field assigned two lines earlier, because
	 * the null check no longer passes.
	 */
	private Panel getButtonPanel() {
		if (ivjButtonPanel == null) {
			try {
				ivjButtonPanel = new Panel();
				ivjButtonPanel.setName("ButtonPanel");
				ivjButtonPanel.setLayout(new FlowLayout());
				getButtonPanel().add(getOKButton(), getOKButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjButtonPanel;
	}

	/**
	 * The same Button instance must be returned on every call, since the handler matches event
	 * sources with ==.
	 */
	private Button getOKButton() {
		if (ivjOKButton == null) {
			try {
				ivjOKButton = new java.awt.Button();
				ivjOKButton.setName("OKButton");
				ivjOKButton.setLabel("OK");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjOKButton;
	}

	private Panel getTextPanel() {
		if (ivjTextPanel == null) {
			try {
				ivjTextPanel = new java.awt.Panel();
				ivjTextPanel.setName("Panel1");
				ivjTextPanel.setLayout(new java.awt.BorderLayout());
				// As in getButtonPanel, the nested getter call returns the panel already stored in
				// the field.
				getTextPanel().add(getTextLabel(), "Center");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextPanel;
	}

	public String getTextInfo() {
		return textInfo;
	}

	private SmoothLabel getTextLabel() {
		if (ivjTextLabel == null) {
			try {
				ivjTextLabel = new SmoothLabel();
				ivjTextLabel.setName("TextLabel");
				ivjTextLabel.setHorizontalAlignment(0);
				ivjTextLabel.setText("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTextLabel;
	}

	private int getTextWidth() {
		return textWidth;
	}

	private void handleException(java.lang.Throwable exception) {
	}

	private void initConnections() throws java.lang.Exception {
		getOKButton().addActionListener(ivjEventHandler);
		getOKButton().addKeyListener(ivjEventHandler);
	}

	/**
	 * The 426 by 240 size set here holds only until setTextInfo replaces it with a size based on
	 * the text.
	 */
	private void initialize() {
		try {
			setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
			setName("InfoDialog1");
			setLayout(new java.awt.BorderLayout());
			setSize(426, 240);
			add(getTextPanel(), "Center");
			add(getButtonPanel(), "South");
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
	}

	/**
	 * Stand-alone demo: a modal dialog on a throwaway Frame, where closing the window ends the
	 * JVM.
	 */
	public static void main(String[] args) {
		try {
			InfoDialog aInfoDialog = new InfoDialog(new Frame());
			aInfoDialog.setModal(true);
			aInfoDialog.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aInfoDialog.show();
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.component.BaseDialog");
			exception.printStackTrace(System.out);
		}
	}

	public void oKButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		// Only Enter submits; every other key pressed on the button is ignored.
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			submitOK();
		}
	}

	/**
	 * Focus goes to OK so that Enter submits at once.
	 */
	public void requestFocus() {
		getOKButton().requestFocus();
	}

	/**
	 * Null becomes "". For a text 200 pixels wide in the dialog font, the size is 300 by 150 and
	 * the location is (400 - 150, 300 - 75) = (250, 225), which centres the dialog on the point
	 * (400, 300).
	 */
	public void setTextInfo(String newTextInfo) {
		textInfo = newTextInfo;
		if (textInfo == null) {
			textInfo = "";
		}
		getTextLabel().setText(textInfo);
		setTextWidth(this.getFontMetrics(getFont()).stringWidth(textInfo) + 100);
		this.setSize(getTextWidth(), 150);
		setLocation(400 - (this.getSize().width / 2), 300 - (this.getSize().height / 2));
		setResizable(false);
	}

	private void setTextWidth(int textWidth) {
		this.textWidth = textWidth;
	}

	/**
	 * Each call creates a new owner Frame. The text is set before show, so the size is already
	 * final when the dialog appears.
	 */
	public static void showInfoDialog(String title, String text) {
		InfoDialog infoDialog = new InfoDialog(new Frame(), title);
		infoDialog.setTextInfo(text);
		infoDialog.requestFocus();
		infoDialog.show();
	}

	/**
	 * Same as the two-argument form, but also passes the auto-close time to setTimeAutoClose. Any
	 * Exception while building or showing is logged and the dialog is disposed.
	 */
	public static void showInfoDialog(String title, String text, long newTimeAutoClose) {
		InfoDialog infoDialog = null; 
		try
		{
			infoDialog = new InfoDialog(new Frame(), title);
			infoDialog.setTextInfo(text);
			infoDialog.setTimeAutoClose(newTimeAutoClose);
			infoDialog.requestFocus();
			infoDialog.show();
		}
		catch (Exception e)
		{
			IFisdSystem.println("ERROR in Auto Closed InfoDialog ["+e+"]");
			infoDialog.dispose();
		}
	}

	/**
	 * Both the OK click and the Enter key end here.
	 */
	public void submitOK()
	{
		super.dispose();
	}

}
