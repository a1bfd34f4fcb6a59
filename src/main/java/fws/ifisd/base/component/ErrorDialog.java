/*
 * An AWT dialog that shows one centered line of red error text above a Close button, with each
 * part built lazily by its getter on first use. Every constructor calls initialize, which sizes
 * the window, adds the contents panel (whose getter creates the label and the button) and then
 * attaches one shared event handler to the window and the button. The handler passes Enter on the
 * button, a plain left click on the button, or a window close request to methods that dispose the
 * dialog. The static showDialog methods build a modal dialog, set the message, focus Close and
 * show it.
 */
package fws.ifisd.base.component;

import fws.ifisd.applet.MainFrame;
import fws.ifisd.base.screen.component.SmoothLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Insets;

import javax.swing.SwingConstants;

public class ErrorDialog extends Dialog {
	private java.awt.Button ivjCloseButton = null;
	private java.awt.Panel ivjContentsPane = null;
	/**
	 * A single handler instance serves key and mouse events on the Close button and window events
	 * on the dialog; initConnections registers it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private SmoothLabel ivjErrLabel = null;

	/**
	 * Each active callback checks the event source, so only the Close button or this dialog can
	 * close it; all other callbacks do nothing.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener, java.awt.event.WindowListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == ErrorDialog.this.getCloseButton())
				connEtoC2(e);
		};
		public void keyReleased(java.awt.event.KeyEvent e) {};
		public void keyTyped(java.awt.event.KeyEvent e) {};
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == ErrorDialog.this.getCloseButton())
				connEtoC3(e);
		};
		public void mouseEntered(java.awt.event.MouseEvent e) {};
		public void mouseExited(java.awt.event.MouseEvent e) {};
		public void mousePressed(java.awt.event.MouseEvent e) {};
		public void mouseReleased(java.awt.event.MouseEvent e) {};
		public void windowActivated(java.awt.event.WindowEvent e) {};
		public void windowClosed(java.awt.event.WindowEvent e) {};
		public void windowClosing(java.awt.event.WindowEvent e) {
			if (e.getSource() == ErrorDialog.this)
				connEtoC1(e);
		};
		public void windowDeactivated(java.awt.event.WindowEvent e) {};
		public void windowDeiconified(java.awt.event.WindowEvent e) {};
		public void windowIconified(java.awt.event.WindowEvent e) {};
		public void windowOpened(java.awt.event.WindowEvent e) {};
	};

	public ErrorDialog(Dialog owner) {
		super(owner);
		initialize();
	}

	public ErrorDialog(Dialog owner, String title) {
		super(owner, title);
		initialize();
	}

	public ErrorDialog(Dialog owner, String title, boolean modal) {
		super(owner, title, modal);
		initialize();
	}

	public ErrorDialog(Frame owner) {
		super(owner);
		initialize();
	}

	public ErrorDialog(Frame owner, String title) {
		super(owner, title);
		initialize();
	}

	public ErrorDialog(Frame owner, String title, boolean modal) {
		super(owner, title, modal);
		initialize();
	}

	public ErrorDialog(Frame owner, boolean modal) {
		super(owner, modal);
		initialize();
	}

	/**
	 * Only the Enter key closes the dialog; any other key pressed on the focused button is
	 * ignored.
	 */
	public void closeButton_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) {
			setVisible(false);
			dispose();
		}	
	};

	public void closeButton_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		// The modifiers must equal BUTTON1_MASK exactly, so a left click with Shift or Ctrl held
		// does not close the dialog.
		if (mouseEvent.getModifiers() == mouseEvent.BUTTON1_MASK) {
			setVisible(false);
			dispose();
		}
	};

	/**
	 * Runs on a title-bar close request; dispose also hides the window, so no setVisible call is
	 * needed here.
	 */
	private void connEtoC1(java.awt.event.WindowEvent event) {
		try {
			this.dispose();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			this.closeButton_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.MouseEvent arg1) {
		try {
			this.closeButton_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private java.awt.Button getCloseButton() {
		if (ivjCloseButton == null) {
			try {
				ivjCloseButton = new java.awt.Button();
				ivjCloseButton.setName("CloseButton");
				// Bounds are absolute because the panel has a null layout: x 215 plus half of
				// width 60 puts the button's center at 245, under the center of the 490-wide
				// label.
				ivjCloseButton.setBounds(215, 26, 60, 23);
				ivjCloseButton.setLabel("Close");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCloseButton;
	}

	private java.awt.Panel getContentsPane() {
		if (ivjContentsPane == null) {
			try {
				ivjContentsPane = new java.awt.Panel();
				ivjContentsPane.setName("ContentsPane");
				ivjContentsPane.setLayout(null);
				// The nested getContentsPane calls return the panel already stored in the field
				// above, so no second panel is created.
				getContentsPane().add(getErrLabel(), getErrLabel().getName());
				getContentsPane().add(getCloseButton(), getCloseButton().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjContentsPane;
	};

	private SmoothLabel getErrLabel() {
		if (ivjErrLabel == null) {
			try {
				ivjErrLabel = new SmoothLabel();
				ivjErrLabel.setName("ErrLabel");
				ivjErrLabel.setHorizontalAlignment(SwingConstants.CENTER);
				ivjErrLabel.setText("");
				// The label spans 490 of the window's 500 pixels, and its text is centered within
				// that width.
				ivjErrLabel.setBounds(0, 0, 490, 23);
				ivjErrLabel.setForeground(new Color(230, 35, 35));
				ivjErrLabel.setFocusable(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrLabel;
	};

	private void handleException(Throwable exception) {
	}

	private void initConnections() throws java.lang.Exception {
		addWindowListener(ivjEventHandler);
		getCloseButton().addKeyListener(ivjEventHandler);
		getCloseButton().addMouseListener(ivjEventHandler);
	}

	private void initialize() {
		try {
			setName("UrlDialog");
			setLayout(new BorderLayout());
			// These 500 by 90 pixels include the window borders until a caller adds the insets, as
			// setSizeDlg and main do.
			setSize(500, 90);
			add(getContentsPane(), "Center");
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Standalone demo that shows an empty dialog and exits the JVM when its window is closed.
	 */
	public static void main(String[] args) {
		try {
			ErrorDialog aUrlDialog = new ErrorDialog(new Frame());
			aUrlDialog.setModal(true);
			aUrlDialog.addWindowListener(new java.awt.event.WindowAdapter() { 
				public void windowClosing(java.awt.event.WindowEvent e) { System.exit(0); }; 
			});
			aUrlDialog.show();
			Insets insets = aUrlDialog.getInsets();
			aUrlDialog.setSize(aUrlDialog.getWidth() + insets.left + insets.right, aUrlDialog.getHeight() + insets.top + insets.bottom);
			aUrlDialog.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Dialog");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * Clears any text and gives Close the keyboard focus, so Enter can close the dialog at once.
	 */
	private void setDlg() {
		getErrLabel().setText("");
		getCloseButton().requestFocus();
	}
	
	private void setSizeDlg() {
		Insets ins = getInsets();
		// Grows the size by the border insets, for example insets of 23 at the top and 4 elsewhere
		// turn 500 by 90 into 508 by 117.
		setSize(getSize().width + ins.left + ins.right, getSize().height + ins.top + ins.bottom);
		Container ctn = getParent();
		// Centers only over a MainFrame parent: a frame 800 wide at x 100 and a dialog 508 wide
		// give x = (800 - 508) / 2 + 100 = 246.
		if (ctn instanceof MainFrame ) {
			MainFrame mf = (MainFrame)ctn;
			int x = (mf.getSize().width - getSize().width) / 2 + mf.getLocation().x;
			int y = (mf.getSize().height - getSize().height) / 2 + mf.getLocation().y;
			setLocation(x, y);
		}
	}
	
	public static void showDialog(String errText) {
		// The owner is a new, never-shown Frame, so the size is not adjusted for insets and no
		// centering happens, unlike the three-argument version.
		ErrorDialog errDlg = new ErrorDialog(new Frame(), "Error", true);
		errDlg.setDlg();
		errDlg.getErrLabel().setText(errText);
		errDlg.getCloseButton().requestFocus();
		errDlg.show();
	}
	
	public static void showDialog(Frame frame, String title, String errText) {
		ErrorDialog errDlg = new ErrorDialog(frame, title, true);
		errDlg.setSizeDlg();
		errDlg.getErrLabel().setText(errText);
		errDlg.getCloseButton().requestFocus();
		// Because the dialog is modal, show blocks the caller until the handler disposes the
		// dialog.
		errDlg.show();
	}
}
