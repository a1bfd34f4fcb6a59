/*
 * Non-modal status window for the server connection. It shows a GIF picked by name, a centred
 * status line and a second thin label. blink starts a thread that cycles the status text colour
 * until the status character is set to 'E' or 'O' through setStatusServer. Closing the window
 * disposes it and then either calls closeDialog, which hides it and returns focus to the applet's
 * active screen, or just hides it. getTimeAutoClose reports 0, so a ThreadAutoClose built on this
 * dialog disposes it without waiting.
 */
package fws.ifisd.base.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.screen.component.ImageButton;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.utils.IFisdSystem;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.SwingConstants;

public class SwitchServerDialog extends BaseDialog implements AutoCloseInterface
{
	private Panel ivjContentsPane = null;
	private SmoothLabel ivjStatusLabel = null;
	/**
	 * Registered in initConnections; it reacts only to windowClosing.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private Color firstColor = Color.white;
	private Color secondColor = Color.black;
	private Color BackgroundColor = Color.lightGray;
	private Color ForegroundColor = Color.darkGray;

	private ImageButton ivjconnectStatus = null;
	/**
	 * Holds '\0' until set, which keeps blink running.
	 */
	private char statusServer;
	private SmoothLabel ivjStatusLabel2 = null;

	class IvjEventHandler implements WindowListener
	{
		public void windowActivated(WindowEvent e)
		{}

		public void windowClosed(WindowEvent e)
		{}

		public void windowClosing(WindowEvent e)
		{
			// Order matters: dispose runs first, then the status-based hide or closeDialog in
			// connEtoC2.
			if(e.getSource() == SwitchServerDialog.this)
				connEtoC1(e);
			if(e.getSource() == SwitchServerDialog.this)
				connEtoC2(e);
		}

		public void windowDeactivated(WindowEvent e)
		{}

		public void windowDeiconified(WindowEvent e)
		{}

		public void windowIconified(WindowEvent e)
		{}

		public void windowOpened(WindowEvent e)
		{}
	}

	public SwitchServerDialog(Frame parent)
	{
		super(parent);
		initialize();
	}

	public SwitchServerDialog(Frame owner, String title)
	{
		super(owner, title);
		initialize();
	}

	public SwitchServerDialog(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);
		initialize();
	}

	public SwitchServerDialog(Frame owner, boolean modal)
	{
		super(owner, modal);
		initialize();
	}

	/**
	 * Each call starts a separate thread that keeps running until the status is 'E' or 'O'.
	 */
	public void blink()
	{
		Thread t = new Thread()
		{
			int ind = 0;
			int red = 255;
			int green = 255;
			int blue = 0;

			public void run()
			{
				try
				{
					while(true)
					{
						if(getStatusServer() == 'E')
							break;
						if(getStatusServer() == 'O')
							break;
						// The text goes from (255,255,0) down to (150,150,0) in steps of 5, which
						// is 22 shades at 100 ms each, about 2.2 s per cycle.
						getStatusLabel().setForeground(new Color(red, green, blue));
						sleep(100);
						red -= 5;
						green -= 5;
						// At 150 the loop continues; the next step gives 145, which fails the test
						// and resets both channels to 255.
						if(red >= 150 && green >= 150)
							continue;
						red = 255;
						green = 255;
					}
				} catch(Exception e)
				{
					IFisdSystem.println(e);
				}
			}

		};
		t.start();
	}

	public void closeDialog()
	{
		setVisible(false);
		requestFocusToScreen();
	}

	private void connEtoC1(WindowEvent arg1)
	{
		try
		{
			dispose();
		} catch(java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private void connEtoC2(WindowEvent arg1)
	{
		try
		{
			switchServerDialog_WindowClosing(arg1);
		} catch(java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}

	private static void getBuilderData()
	{}

	/**
	 * Built once and cached; setImageStatus calls back in here, but the field is already set, so
	 * no second button is made.
	 */
	private ImageButton getconnectStatus()
	{
		if(ivjconnectStatus == null)
		{
			try
			{
				ivjconnectStatus = new ImageButton();
				ivjconnectStatus.setName("connectStatus");
				ivjconnectStatus.setImageStretch(false);
				// The pane has no layout manager, so these bounds place the image directly.
				ivjconnectStatus.setBounds(5, 5, 300, 90);
				ivjconnectStatus.setVisible(true);
				// Loads images/statusConnect.gif as the starting picture.
				setImageStatus("statusConnect");
				ivjconnectStatus.setShowHandCursor(false);
			} catch(java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjconnectStatus;
	}

	private Panel getContentsPane()
	{

		if(ivjContentsPane == null)
		{
			try
			{
				ivjContentsPane = new Panel();
				ivjContentsPane.setName("ContentsPane");
				ivjContentsPane.setLayout(null);
				ivjContentsPane.setBackground(Color.lightGray);
				// These inner getContentsPane calls return the panel just stored in the field
				// rather than building another.
				getContentsPane().add(getconnectStatus(), getconnectStatus().getName());
				getContentsPane().add(getStatusLabel(), getStatusLabel().getName());
				getContentsPane().add(getStatusLabel2(), getStatusLabel2().getName());
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}

		}

		return ivjContentsPane;
	}

	private SmoothLabel getStatusLabel()
	{
		if(ivjStatusLabel == null)
		{
			try
			{
				ivjStatusLabel = new SmoothLabel();
				ivjStatusLabel.setName("StatusLabel");
				ivjStatusLabel.setText("");
				// The black background is replaced a few lines below by BackgroundColor.
				// initialize has already set that colour before the pane is built.
				ivjStatusLabel.setBackground(Color.black);
				ivjStatusLabel.setVisible(true);
				ivjStatusLabel.setForeground(Color.cyan);
				ivjStatusLabel.setFont(new java.awt.Font("dialog", Font.BOLD, 12));
				ivjStatusLabel.setBounds(0, 92, 318, 27);
				getStatusLabel().setBackground(BackgroundColor);
				getStatusLabel().setVisible(true);
				getStatusLabel().setHorizontalAlignment(SwingConstants.CENTER);
			} catch(Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}

		return ivjStatusLabel;
	}

	private SmoothLabel getStatusLabel2()
	{
		if ( ivjStatusLabel2 == null )
		{
			try
			{
				ivjStatusLabel2 = new SmoothLabel();
				ivjStatusLabel2.setName( "StatusLabel2");
				ivjStatusLabel2.setText( "" );
				// Placed just below the main label, across the full 318-pixel width.
				ivjStatusLabel2.setBounds(0, 113, 318, 10);
				ivjStatusLabel2.setBackground(BackgroundColor);
			} catch ( Throwable ivjExc)
			{
				handleException( ivjExc);
			}

		}
		return ivjStatusLabel2;
	}

	public char getStatusServer()
	{
		return statusServer;
	}

	/**
	 * Zero tells ThreadAutoClose to skip its waiting loop and dispose at once.
	 */
	public long getTimeAutoClose()
	{
		return 0;
	}

	/**
	 * Every ivj builder and event bridge sends its Throwable here, where it is ignored.
	 */
	private void handleException(Throwable exception)
	{
	}

	private void initConnections() throws Exception
	{
		this.addWindowListener(ivjEventHandler);
	}

	private void initialize()
	{
		try
		{
			// Must be set before getContentsPane runs, because the labels copy this colour when
			// they are created.
			BackgroundColor = new Color(39,64,139);
			setName("SwitchServerDialog");
			setResizable(false);
			setLayout(new BorderLayout());
			setModal(false);
			setSize(318, 120);
			setTitle("iFIS Connection Status");
			add(getContentsPane(), "Center");
			// Adds the closing handler; until this runs, the window's close button has no effect
			// here.
			initConnections();
		} catch(Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		// Reached even when setup threw part way, so the pane still gets the background colour.
		getContentsPane().setBackground(BackgroundColor);
		// Centres using the 120-pixel height, before the extra 25 below is added. With an 800x600
		// applet it lands at (241, 240). It reads the applet from MsgManager, so an applet must be
		// registered first.
		setLocationDialog();
		setSize(this.getSize().width, this.getSize().height + 25);
	}

	/**
	 * Stand-alone launcher: shows the dialog modally, grows it by its insets and exits the JVM
	 * when it is closed.
	 */
	public static void main(String[] args)
	{
		try
		{
			SwitchServerDialog aSwitchServerDialog = new SwitchServerDialog(new Frame());
			aSwitchServerDialog.setModal(true);
			aSwitchServerDialog.addWindowListener(new java.awt.event.WindowAdapter()
				{
					public void windowClosing(java.awt.event.WindowEvent e)
					{
						System.exit(0);
					};
				});
			aSwitchServerDialog.show();
			java.awt.Insets insets = aSwitchServerDialog.getInsets();
			aSwitchServerDialog.setSize(aSwitchServerDialog.getWidth() + insets.left + insets.right, aSwitchServerDialog.getHeight() + insets.top + insets.bottom);
			aSwitchServerDialog.setVisible(true);
		} catch(Throwable exception)
		{
			System.err.println("Exception occurred in main() of java.awt.Dialog");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Returns quietly when there is no applet, while the login dialog is up, or when the active
	 * function key has no description.
	 */
	public void requestFocusToScreen()
	{
		try
		{
			MainApplet applet = MsgManager.getInstance().getApplet();
			if(applet == null)
				return;
			if(applet.getMsgM().getLoginThread().isLoginDialogShow())
				return;
			KeyDescription keyDesc = applet.getMappingFuncKey().getKeyDescription(applet.getActiveFuncKey().toString());
			if(keyDesc == null)
				return;
			ScreenDescription screenList[] = keyDesc.getScreenDescList();
			if(screenList != null)
			{
				BaseScreen screen = null;
				// A non-empty focus request names the screen; otherwise the first listed screen is
				// used. An empty list throws, and the catch below only prints a line.
				if(keyDesc.getFocusRequest() != null && !keyDesc.getFocusRequest().equalsIgnoreCase(""))
					screen = applet.getLoadScreen(keyDesc.getFocusRequest());
				else
					screen = applet.getLoadScreen(screenList[0].getScreenName());
				if (screen != null)
					screen.requestFocus();
				return;
			}
		} catch(Exception e)
		{
			IFisdSystem.println("Exception in request focus to screen");
		}
	}

	public void setCompletedConnectColor()
	{
		getStatusLabel().setForeground(new Color(255,255,255));
	}

	public void setImageStatus(String Image)
	{
		this.getconnectStatus().setImageFile("images/"+Image+".gif");
	}

	public void setLocationDialog()
	{
		// Uses the dialog's current size, so resizing afterwards moves it off centre.
		setLocation(MsgManager.getInstance().getApplet().getSize().width / 2 - this.getSize().width / 2, MsgManager.getInstance().getApplet().getSize().height / 2 - this.getSize().height / 2);
	}

	public void setStatusServer(char newStatusServer)
	{
		statusServer = newStatusServer;
	}

	public void setTextInfo(String text)
	{
		getStatusLabel().setText(text);
	}

	public void showInfoDialog(String title, String text)
	{
		setTextInfo(text);
	}

	public void switchServerDialog_WindowClosing(WindowEvent windowEvent)
	{
		// 'E' also returns focus to the screen; any other status only hides the window.
		if(getStatusServer() == 'E')
			closeDialog();
		else
			hide();
	}
}
