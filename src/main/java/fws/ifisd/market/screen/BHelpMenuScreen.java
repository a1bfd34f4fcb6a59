/*
 * Builds an 800x554 help panel that lists function-key assignments in a 12-row grid and a few
 * other keys (Print Screen, Scroll Lock, Home, End, Num Lock, keypad minus, slash and star,
 * Alt+L), and turns clicks on those entries into synthetic key presses dispatched to the panel
 * itself. initialize lays out the components through lazy getters, writes F1 to F12 into the
 * grid's first column and wires one shared IvjEventHandler. That handler routes each event by
 * source identity to a connEtoC wrapper, which calls the matching handler and passes any Throwable
 * to handleException, which discards it. setScreenLabels later fills the descriptive texts from a
 * Hashtable keyed by key names, so those cells stay empty until it is called. The title-bar
 * buttons log out and close or minimise the browser through the owning applet, and the icon
 * buttons swap images on hover, launch an external program, or open a configuration view after a
 * login check.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.screen.component.ImageButton;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class BHelpMenuScreen extends BaseMarketScreen {
	/**
	 * A single listener instance serves every wired component. It is created at field
	 * initialisation, so it already exists when initialize reaches initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private ImageButton ivjcloseButton = null;
	private ImageButton ivjcolorLineLabel = null;

	private SmoothLabel ivjendLabel = null;
	private SmoothLabel ivjendTextScreen = null;
	private ScsGrid ivjfunctionGrid = null;
	private ImageButton ivjfunctionKeyLabel = null;
	private ImageButton ivjheaderLineLabel = null;
	private ScsGrid ivjheaderLineGrid = null;
	private ScsGrid ivjcolorLineGrid = null;
	private SmoothLabel ivjhomeLabel = null;
	private SmoothLabel ivjhomeTextScreen = null;
	/**
	 * ivjifismanagericon and ivjifismanagericon1 share the same 27x27 bounds at the top left, and
	 * the hover handlers keep exactly one of them visible at a time.
	 */
	private ImageButton ivjifismanagericon = null;
	private ImageButton ivjifismanagericon1 = null;
	private ImageButton ivjifismanagericon2 = null; // Set Default Lay Out
	private ImageButton ivjminimizeButton = null;

	private SmoothLabel ivjminusLabel = null;
	private SmoothLabel ivjminusTextScreen = null;

	private SmoothLabel ivjnumLockLabel = null;
	private SmoothLabel ivjnumLockTextScreen = null;

	private SmoothLabel ivjprintScrLabel = null;
	private SmoothLabel ivjprintScrTextScreen = null;

	private SmoothLabel ivjscrollLockLabel = null;
	private SmoothLabel ivjscrollLockTextScreen = null;

	private SmoothLabel ivjslashLabel = null;
	private SmoothLabel ivjslashTextScreen = null;

	private SmoothLabel ivjstarLabel = null;
	private SmoothLabel ivjstarTextScreen = null;

	/**
	 * Holds the "Enter Function Key :" prompt below the key list rather than a key entry, and it
	 * gets no listener.
	 */
	private SmoothLabel ivjendLabel1 = null;

	private SmoothLabel ivjalterLabel = null;
	private SmoothLabel ivjalterTextScreen = null;

	/**
	 * Compares e.getSource() by reference against the cached components that the getters return.
	 * Every component is a distinct object, so at most one branch runs per event even though the
	 * checks are plain ifs rather than else-ifs. Action events come only from the close and
	 * minimise buttons, and mouse events come from everything else that initConnections wires.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener, MouseListener {
		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == BHelpMenuScreen.this.getcloseButton())
				connEtoC1(e);
			if (e.getSource() == BHelpMenuScreen.this.getminimizeButton())
				connEtoC2(e);
		};

		/**
		 * The connEtoC numbers do not follow the order of these checks; for example, the slash
		 * label is tested near the end and goes to connEtoC16.
		 */
		@Override
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == BHelpMenuScreen.this.getifismanagericon2())
				connEtoC4(e);
			if (e.getSource() == BHelpMenuScreen.this.getfunctionGrid())
				connEtoC5(e);
			if (e.getSource() == BHelpMenuScreen.this.getprintScrLabel())
				connEtoC6(e);
			if (e.getSource() == BHelpMenuScreen.this.getscrollLockLabel())
				connEtoC7(e);
			if (e.getSource() == BHelpMenuScreen.this.gethomeLabel())
				connEtoC8(e);
			if (e.getSource() == BHelpMenuScreen.this.getendLabel())
				connEtoC9(e);
			if (e.getSource() == BHelpMenuScreen.this.getprintScrTextScreen())
				connEtoC10(e);
			if (e.getSource() == BHelpMenuScreen.this.getscrollLockTextScreen())
				connEtoC11(e);
			if (e.getSource() == BHelpMenuScreen.this.gethomeTextScreen())
				connEtoC12(e);
			if (e.getSource() == BHelpMenuScreen.this.getendTextScreen())
				connEtoC13(e);
			if (e.getSource() == BHelpMenuScreen.this.getnumLockLabel())
				connEtoC14(e);
			if (e.getSource() == BHelpMenuScreen.this.getminusLabel())
				connEtoC15(e);
			if (e.getSource() == BHelpMenuScreen.this.getstarLabel())
				connEtoC17(e);
			if (e.getSource() == BHelpMenuScreen.this.getnumLockTextScreen())
				connEtoC18(e);
			if (e.getSource() == BHelpMenuScreen.this.getminusTextScreen())
				connEtoC19(e);
			if (e.getSource() == BHelpMenuScreen.this.getslashTextScreen())
				connEtoC20(e);
			if (e.getSource() == BHelpMenuScreen.this.getstarTextScreen())
				connEtoC21(e);
			if (e.getSource() == BHelpMenuScreen.this.getifismanagericon())
				connEtoC22(e);
			if (e.getSource() == BHelpMenuScreen.this.getifismanagericon1())
				connEtoC24(e);
			if (e.getSource() == BHelpMenuScreen.this.getslashLabel())
				connEtoC16(e);
			if (e.getSource() == BHelpMenuScreen.this.getalterLabel())
				connEtoC25(e);
			if (e.getSource() == BHelpMenuScreen.this.getalterTextScreen())
				connEtoC26(e);
		};

		/**
		 * Only the normal icon is watched here. Its handler hides that icon and shows the click
		 * image in the same place, so the matching exit is reported by ifismanagericon1, which is
		 * why mouseExited checks that one instead.
		 */
		@Override
		public void mouseEntered(java.awt.event.MouseEvent e) {
			if (e.getSource() == BHelpMenuScreen.this.getifismanagericon())
				connEtoC23(e);
		};

		@Override
		public void mouseExited(java.awt.event.MouseEvent e) {
			if (e.getSource() == BHelpMenuScreen.this.getifismanagericon1())
				connEtoC3(e);
		}

		/**
		 * Press and release are ignored, so every action on this screen fires on a completed
		 * click.
		 */
		@Override
		public void mousePressed(java.awt.event.MouseEvent e) {
		}

		@Override
		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	};

	/**
	 * Constructor
	 */
	public BHelpMenuScreen() {
		// The default constructor builds the whole screen: components, listeners and the F-key
		// column.
		super();
		initialize();
	}

	/**
	 * Constructor with the owning applet.
	 */
	public BHelpMenuScreen(MainApplet owner) {
		// Passes the owning applet to the base class and then builds the screen. Several getters
		// and handlers call getApplet() for picture paths, logout and browser control.
		super(owner);
		initialize();
	}

	/**
	 * Constructor with a layout; does not build the screen.
	 */
	public BHelpMenuScreen(LayoutManager layout) {
		// This constructor never calls initialize, so no components are added, no listeners are
		// wired and the F-key column stays empty. A component comes into being only when its
		// getter is first called.
		super(layout);
	}

	/**
	 * Builds a KEY_PRESSED event with ALT_MASK and VK_L, matching the "ALT + L" caption, and
	 * dispatches it to this panel so its key handling reacts as if Alt+L had been typed.
	 */
	public void alterLabel_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				java.awt.event.KeyEvent.ALT_MASK, java.awt.event.KeyEvent.VK_L, ' '));
	}

	/**
	 * The value cell beside the caption sends the same Alt+L press, so the whole row is clickable.
	 */
	public void alterTextScreen_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				java.awt.event.KeyEvent.ALT_MASK, java.awt.event.KeyEvent.VK_L, ' '));
	}

	/**
	 * closeButton action handler
	 */
	public void closeButton_ActionPerformed(java.awt.event.ActionEvent e) {
		// Logs out first and only then closes the browser. If doLogout throws, connEtoC1 discards
		// the error and closeBrowser is never reached.
		MsgManager.getInstance().getLoginThread().doLogout(0, false);
		getApplet().closeBrowser();
	}

	/**
	 * Each connEtoC wrapper keeps any Throwable from escaping onto the AWT event thread by handing
	 * it to handleException, which drops it. A failing handler therefore does nothing visible.
	 */
	private void connEtoC1(ActionEvent arg1) {
		try {
			closeButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Reached for clicks on the Print Screen value cell and sends the same VK_PRINTSCREEN press as
	 * the label.
	 */
	private void connEtoC10(MouseEvent arg1) {
		try {
			MouseClicked_PrintScrTextScreen(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11(MouseEvent arg1) {
		try {
			MouseClicked_ScrollLockTextScreen(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC12(MouseEvent arg1) {
		try {
			MouseClicked_HomeTextScreen(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC13(MouseEvent arg1) {
		try {
			MouseClicked_EndTextScreen(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Reached for clicks on the Num Lock caption.
	 */
	private void connEtoC14(MouseEvent arg1) {
		try {
			MouseClicked_NumLockLabel(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC15(MouseEvent arg1) {
		try {
			MouseClicked_MinusLabel(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC16(MouseEvent arg1) {
		try {
			MouseClicked_SlashLabel(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC17(MouseEvent arg1) {
		try {
			MouseClicked_StarLabel(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC18(MouseEvent arg1) {
		try {
			MouseClicked_NumLockTextScreen(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC19(MouseEvent arg1) {
		try {
			MouseClicked_MinusTextScreen(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Reached only from actionPerformed for the minimise button.
	 */
	private void connEtoC2(ActionEvent arg1) {
		try {
			minimizeButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC20(MouseEvent arg1) {
		try {
			MouseClicked_SlashTextScreen(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC21(MouseEvent arg1) {
		try {
			MouseClicked_StarTextScreen(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC22(MouseEvent arg1) {
		try {
			ifismanagericon_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Reached only from mouseEntered. It performs the hover swap from the normal icon to the click
	 * image.
	 */
	private void connEtoC23(MouseEvent arg1) {
		try {
			ifismanagericon_MouseEntered1(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Reached for clicks on the click-image icon, which is the one visible while the pointer is
	 * over the icon area.
	 */
	private void connEtoC24(MouseEvent arg1) {
		try {
			ifismanagericon1_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC25(MouseEvent arg1) {
		try {
			alterLabel_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC26(MouseEvent arg1) {
		try {
			alterTextScreen_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Reached only from mouseExited. It swaps the click image back to the normal icon.
	 */
	private void connEtoC3(MouseEvent arg1) {
		try {
			ifismanagericon1_MouseExited(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Reached for clicks on the ifismanagericon2 button, which opens the configuration view after
	 * the login check.
	 */
	private void connEtoC4(MouseEvent arg1) {
		try {
			ifismanagericon2_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Reached for any click inside the function grid. The target key and modifier are worked out
	 * from the click position.
	 */
	private void connEtoC5(MouseEvent arg1) {
		try {
			MouseClicked_FunctionGrid(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(MouseEvent arg1) {
		try {
			MouseClicked_PrintScrLabel(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(MouseEvent arg1) {
		try {
			MouseClicked_ScrollLockLabel(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC8(MouseEvent arg1) {
		try {
			MouseClicked_HomeLabel(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC9(MouseEvent arg1) {
		try {
			MouseClicked_EndLabel(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * This is unimplemented code.
	 */
	@Override
	public String getAccount() {
		// This screen carries no account, so callers always receive null.
		return null;
	}

	/**
	 * Return the alterLabel property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getalterLabel() {
		// Each getter follows the same lazy pattern: it builds the component on first call, caches
		// it in its field and returns the cached instance afterwards, which the event handler's
		// identity checks rely on. If a setter throws partway through, the field keeps a partly
		// configured component and the error is discarded.
		if (ivjalterLabel == null) {
			try {
				ivjalterLabel = new SmoothLabel();
				ivjalterLabel.setName("alterLabel");
				ivjalterLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				// The left-column captions ("ALT + L      :", "End          :", "Print Screen :"
				// and so on) are all 14 characters long. In the monospaced Courier font applied at
				// the end, their colons line up.
				ivjalterLabel.setText("ALT + L      :");
				ivjalterLabel.setBackground(java.awt.Color.black);
				// Left-column captions sit at x=30 (150 wide), with their value cells at x=182
				// (230 wide). The rows run 29 px apart, from Print Screen at y=372 through 401,
				// 430 and 459 down to Alt+L at y=488.
				ivjalterLabel.setBounds(30, 488, 150, 23);
				ivjalterLabel.setForeground(Color.red);
				// The later calls win: the theme colour FORE5 replaces red, and Courier bold 16
				// replaces the dialog font set earlier.
				ivjalterLabel.setForeground(getForeground("FORE5"));
				ivjalterLabel.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjalterLabel;
	}

	/**
	 * Return the alterTextScreen property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getalterTextScreen() {
		if (ivjalterTextScreen == null) {
			try {
				ivjalterTextScreen = new SmoothLabel();
				ivjalterTextScreen.setName("alterTextScreen");
				ivjalterTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjalterTextScreen.setText("");
				ivjalterTextScreen.setBounds(182, 488, 230, 23);
				ivjalterTextScreen.setForeground(Color.red);
				ivjalterTextScreen.setForeground(getForeground("FORE5"));
				ivjalterTextScreen.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		// The value cell starts empty, and setScreenLabels fills it from the "ALT+L" entry.
		return ivjalterTextScreen;
	}

	/**
	 * Return the closeButton property value.
	 * 
	 * @return ImageButton
	 */
	private ImageButton getcloseButton() {
		if (ivjcloseButton == null) {
			try {
				ivjcloseButton = new ImageButton();
				ivjcloseButton.setName("closeButton");
				ivjcloseButton.setImageStretch(false);
				ivjcloseButton.setBackground(java.awt.Color.black);
				// The close button sits at x=779 and minimise at x=759, both 16x16, 20 px apart at
				// the top right of the 800-wide panel.
				ivjcloseButton.setBounds(779, 1, 16, 16);

				ivjcloseButton.setImageFile("images/close.gif");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcloseButton;
	}

	/**
	 * Return the colorLineLabel property value.
	 * 
	 * @return ImageButton
	 */
	private ImageButton getcolorLineLabel() {
		if (ivjcolorLineLabel == null) {
			try {
				ivjcolorLineLabel = new ImageButton();
				ivjcolorLineLabel.setName("colorLineLabel");
				ivjcolorLineLabel.setImageFile("colorline.gif");
				ivjcolorLineLabel.setBackground(java.awt.Color.black);
				// A width of 802 starting at x=-1 runs one pixel past each edge of the 800-wide
				// panel.
				ivjcolorLineLabel.setBounds(-1, 330, 802, 25);
				ivjcolorLineLabel.setBackColor(java.awt.Color.black);
				ivjcolorLineLabel.setEnabled(false);
				ivjcolorLineLabel.setBackground(getBackground("BASE1"));
				// This replaces the bare file name set earlier with one under the applet's default
				// picture path. If that call fails, the label keeps the earlier settings because
				// the error is discarded.
				ivjcolorLineLabel.setImageFile(getApplet().getDefaultPicPath() + "colorline.gif");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcolorLineLabel;
	}

	/**
	 * Return the colorLineGrid property value.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getcolorLineGrid() {
		if (ivjcolorLineGrid == null) {
			try {
				ivjcolorLineGrid = new ScsGrid();
				ivjcolorLineGrid.setName("ivjcolorLineGrid");
				ivjcolorLineGrid.setBounds(-1, 331, 802, 25);
				// A single 802-wide column, zero rows and a visible header mean only a header
				// strip is drawn, in the TITLE5 theme colours, which serves as a coloured bar.
				String[] columnSettings = { "|CENTER|CENTER|802|false|true|false|VARIABLEWIDTH" };
				ivjcolorLineGrid.setColumnSettings(columnSettings);
				ivjcolorLineGrid.setEnabled(false);
				ivjcolorLineGrid.setShowHeader(true);
				ivjcolorLineGrid.setNumberOfRows(0);
				ivjcolorLineGrid.setHeaderBackground(getBackground("TITLE5"));
				ivjcolorLineGrid.setHeaderColor(getForeground("TITLE5"));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjcolorLineGrid;
	}

	/**
	 * Return the endLabel property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getendLabel() {
		if (ivjendLabel == null) {
			try {
				ivjendLabel = new SmoothLabel();
				ivjendLabel.setName("endLabel");
				ivjendLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				// The caption is padded to the same 14 characters as the other left-column
				// captions.
				ivjendLabel.setText("End          :");
				ivjendLabel.setBackground(java.awt.Color.black);
				ivjendLabel.setBounds(30, 459, 150, 23);
				ivjendLabel.setForeground(Color.red);
				ivjendLabel.setForeground(getForeground("FORE5"));
				ivjendLabel.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjendLabel;
	}

	/**
	 * Return the endLabel1 property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getendLabel1() {
		if (ivjendLabel1 == null) {
			try {
				ivjendLabel1 = new SmoothLabel();
				ivjendLabel1.setName("endLabel1");
				ivjendLabel1.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjendLabel1.setText("Enter Function Key :");
				ivjendLabel1.setBackground(java.awt.Color.black);
				// The prompt sits at y=518, below the last key row at y=488. It keeps a fixed
				// orange colour instead of a theme colour.
				ivjendLabel1.setBounds(20, 518, 200, 23);
				ivjendLabel1.setForeground(Color.orange);
				ivjendLabel1.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjendLabel1;
	}

	/**
	 * Return the endTextScreen property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getendTextScreen() {
		if (ivjendTextScreen == null) {
			try {
				ivjendTextScreen = new SmoothLabel();
				ivjendTextScreen.setName("endTextScreen");
				ivjendTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjendTextScreen.setText("");
				ivjendTextScreen.setBackground(java.awt.Color.black);
				// The value cells share their caption's row. An empty text is shown until
				// setScreenLabels supplies the END entry.
				ivjendTextScreen.setBounds(182, 459, 230, 23);
				ivjendTextScreen.setForeground(Color.red);
				ivjendTextScreen.setForeground(getForeground("FORE5"));
				ivjendTextScreen.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjendTextScreen;
	}

	/**
	 * Return the functionGrid property value.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getfunctionGrid() {
		if (ivjfunctionGrid == null) {
			try {
				ivjfunctionGrid = new ScsGrid();
				ivjfunctionGrid.setName("functionGrid");
				ivjfunctionGrid.setLineColor(java.awt.Color.cyan);
				// The five columns hold, in order, the key name, the unmodified action, then the
				// Shift, Ctrl and Alt actions. setScreenLabels writes array elements 0 to 3 into
				// columns 1 to 4, and MouseClicked_FunctionGrid uses the column edges to choose
				// the modifier.
				String[] sa = { "|LEFT|LEFT|40|false|true|false|VARIABLEWIDTH",
						"FUNCTION|LEFT|CENTER|160|false|true|false|VARIABLEWIDTH",
						"SHIFT|LEFT|CENTER|196|false|true|false|VARIABLEWIDTH",
						"CTRL|LEFT|CENTER|196|false|true|false|VARIABLEWIDTH",
						"ALT|LEFT|CENTER|196|false|true|false|VARIABLEWIDTH" };
				ivjfunctionGrid.setColumnSettings(sa);
				ivjfunctionGrid.setHeaderColor(java.awt.Color.magenta);
				ivjfunctionGrid.setVerticalLines(true);
				// The grid spans y=94 to 354. Its header is hidden (height 0), so row 0 starts at
				// the grid's top edge and posY / rowHeight gives the row index directly.
				ivjfunctionGrid.setBounds(0, 94, 800, 260);
				ivjfunctionGrid.setHeaderBackground(java.awt.Color.cyan);
				ivjfunctionGrid.setCellSelectBorder(java.awt.Color.cyan);
				ivjfunctionGrid.setHeaderHeight(0);
				ivjfunctionGrid.setBackground(java.awt.Color.darkGray);
				ivjfunctionGrid.setRowSelectBorder(false);
				ivjfunctionGrid.setForeground(java.awt.Color.white);
				// One row per function key. initialize and setScreenLabels both loop up to
				// getNumberOfRows, and the click mapping sends row 11 and beyond to F12.
				ivjfunctionGrid.setNumberOfRows(12);
				ivjfunctionGrid.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				// Cell selection is off and focus starts on row 0, so clicks are treated purely as
				// key triggers.
				ivjfunctionGrid.setCellSelection(false);
				ivjfunctionGrid.setGridTextColor(java.awt.Color.white);
				ivjfunctionGrid.setRowFocus(0);
				ivjfunctionGrid.setShowHeader(false);
				ivjfunctionGrid.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjfunctionGrid;
	}

	/**
	 * Return the functionKeyLabel property value.
	 * 
	 * @return ImageButton
	 */
	private ImageButton getfunctionKeyLabel() {
		if (ivjfunctionKeyLabel == null) {
			try {
				ivjfunctionKeyLabel = new ImageButton();
				ivjfunctionKeyLabel.setName("functionKeyLabel");
				ivjfunctionKeyLabel.setImageFile("functionkey.gif");
				ivjfunctionKeyLabel.setBackground(new java.awt.Color(104, 104, 104));
				ivjfunctionKeyLabel.setBounds(323, 19, 160, 38);
				ivjfunctionKeyLabel.setEnabled(false);
				ivjfunctionKeyLabel.setImageFile(getApplet().getDefaultPicPath() + "functionkey.gif");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjfunctionKeyLabel;
	}

	/**
	 * Return the headerLineLabel property value.
	 * 
	 * @return ImageButton
	 */
	private ImageButton getheaderLineLabel() {
		if (ivjheaderLineLabel == null) {
			try {
				ivjheaderLineLabel = new ImageButton();
				ivjheaderLineLabel.setName("headerLineLabel");
				ivjheaderLineLabel.setImageFile("headerline.gif");
				ivjheaderLineLabel.setBackground(java.awt.Color.black);
				ivjheaderLineLabel.setBounds(-1, 70, 802, 25);
				ivjheaderLineLabel.setBackColor(java.awt.Color.black);
				ivjheaderLineLabel.setEnabled(false);
				ivjheaderLineLabel.setBackColor(getBackground("BASE1"));
				ivjheaderLineLabel.setImageFile(getApplet().getDefaultPicPath() + "headerline.gif");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjheaderLineLabel;
	}

	/**
	 * Return the headerLineGrid property value.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getheaderLineGrid() {
		if (ivjheaderLineGrid == null) {
			try {
				ivjheaderLineGrid = new ScsGrid();
				ivjheaderLineGrid.setName("ivjheaderLineGrid");
				// These four titles stand in for the function grid's hidden header. Each is 200
				// wide, for 800 in all, and the first spans the grid's number and function columns
				// (40+160=200).
				String[] columnSettings = {
						"      Function|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH",
						"Shift|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH",
						"Ctrl|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH",
						"Alt|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH" };
				ivjheaderLineGrid.setColumnSettings(columnSettings);
				ivjheaderLineGrid.setBounds(-1, 73, 802, 25);
				ivjheaderLineGrid.setEnabled(false);
				ivjheaderLineGrid.setShowHeader(true);
				// Zero rows with the header shown means only the title strip is drawn.
				ivjheaderLineGrid.setNumberOfRows(0);
				ivjheaderLineGrid.setHeaderBackground(getBackground("TITLE5"));
				ivjheaderLineGrid.setHeaderColor(getForeground("TITLE5"));
				ivjheaderLineGrid.setHeaderFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjheaderLineGrid;
	}

	/**
	 * Return the homeLabel property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel gethomeLabel() {
		if (ivjhomeLabel == null) {
			try {
				ivjhomeLabel = new SmoothLabel();
				ivjhomeLabel.setName("homeLabel");
				ivjhomeLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjhomeLabel.setText("Home         :");
				ivjhomeLabel.setBackground(java.awt.Color.black);
				ivjhomeLabel.setBounds(30, 430, 150, 23);
				ivjhomeLabel.setForeground(Color.red);
				ivjhomeLabel.setForeground(getForeground("FORE5"));
				ivjhomeLabel.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjhomeLabel;
	}

	/**
	 * Return the homeTextScreen property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel gethomeTextScreen() {
		if (ivjhomeTextScreen == null) {
			try {
				ivjhomeTextScreen = new SmoothLabel();
				ivjhomeTextScreen.setName("homeTextScreen");
				ivjhomeTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjhomeTextScreen.setText("");
				ivjhomeTextScreen.setBackground(java.awt.Color.black);
				ivjhomeTextScreen.setBounds(182, 430, 230, 23);
				ivjhomeTextScreen.setForeground(Color.red);
				ivjhomeTextScreen.setForeground(getForeground("FORE5"));
				ivjhomeTextScreen.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjhomeTextScreen;
	}

	/**
	 * Return the ifismanagericon property value.
	 * 
	 * @return ImageButton
	 */
	private ImageButton getifismanagericon() {
		if (ivjifismanagericon == null) {
			try {
				ivjifismanagericon = new ImageButton();
				ivjifismanagericon.setName("ifismanagericon");
				ivjifismanagericon.setImageStretch(false);
				ivjifismanagericon.setBackground(java.awt.Color.black);
				ivjifismanagericon.setBounds(3, 0, 27, 27);

				// This normal image is visible at start, and its clickable twin below starts
				// hidden.
				ivjifismanagericon.setImageFile("images/ifismanager_icon.gif");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjifismanagericon;
	}

	/**
	 * Return the ifismanagericon1 property value.
	 * 
	 * @return ImageButton
	 */
	private ImageButton getifismanagericon1() {
		if (ivjifismanagericon1 == null) {
			try {
				ivjifismanagericon1 = new ImageButton();
				ivjifismanagericon1.setName("ifismanagericon1");
				ivjifismanagericon1.setImageStretch(false);
				ivjifismanagericon1.setBackground(java.awt.Color.black);
				ivjifismanagericon1.setBounds(3, 0, 27, 27);
				// Starts hidden and becomes visible only while the pointer is over the icon area,
				// via the mouseEntered and mouseExited handlers.
				ivjifismanagericon1.setVisible(false);

				ivjifismanagericon1.setImageFile("images/ifismanager_icon_click.gif");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjifismanagericon1;
	}

	/**
	 * Return the ifismanagericon2 property value.
	 * 
	 * @return ImageButton
	 */
	private ImageButton getifismanagericon2() {
		if (ivjifismanagericon2 == null) {
			try {
				ivjifismanagericon2 = new ImageButton();
				ivjifismanagericon2.setName("ifismanagericon2");
				ivjifismanagericon2.setImageStretch(false);
				ivjifismanagericon2.setBackground(java.awt.Color.black);
				// Placed just right of the 27-wide icon pair, at x=30.
				ivjifismanagericon2.setBounds(30, 4, 21, 20);

				ivjifismanagericon2.setImageFile("images/setdefaultLayout.gif");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjifismanagericon2;
	}

	/**
	 * Return the minimizeButton property value.
	 * 
	 * @return ImageButton
	 */
	private ImageButton getminimizeButton() {
		if (ivjminimizeButton == null) {
			try {
				ivjminimizeButton = new ImageButton();
				ivjminimizeButton.setName("minimizeButton");
				ivjminimizeButton.setImageStretch(false);
				ivjminimizeButton.setImageFile("minimize.gif");
				ivjminimizeButton.setBackground(java.awt.Color.black);
				ivjminimizeButton.setBounds(759, 1, 16, 16);

				// This replaces the bare "minimize.gif" set a few lines earlier with the path
				// under images/.
				ivjminimizeButton.setImageFile("images/minimize.gif");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjminimizeButton;
	}

	/**
	 * Return the minusLabel property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getminusLabel() {
		if (ivjminusLabel == null) {
			try {
				ivjminusLabel = new SmoothLabel();
				ivjminusLabel.setName("minusLabel");
				ivjminusLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjminusLabel.setText("Minus (-) :");
				ivjminusLabel.setBackground(java.awt.Color.black);
				// Right-column captions sit at x=450 (120 wide), with value cells at x=570 (190
				// wide). They share the left column's rows: Num Lock at 372, minus at 401, slash
				// at 430 and star at 459.
				ivjminusLabel.setBounds(450, 401, 120, 23);
				ivjminusLabel.setForeground(Color.magenta);
				ivjminusLabel.setForeground(getForeground("FORE6"));
				ivjminusLabel.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjminusLabel;
	}

	/**
	 * Return the minusTextScreen property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getminusTextScreen() {
		if (ivjminusTextScreen == null) {
			try {
				ivjminusTextScreen = new SmoothLabel();
				ivjminusTextScreen.setName("minusTextScreen");
				ivjminusTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjminusTextScreen.setText("");
				ivjminusTextScreen.setBackground(java.awt.Color.black);
				ivjminusTextScreen.setBounds(570, 401, 190, 23);
				ivjminusTextScreen.setForeground(Color.magenta);
				ivjminusTextScreen.setForeground(getForeground("FORE6"));
				ivjminusTextScreen.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjminusTextScreen;
	}

	/**
	 * Return the numLockLabel property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getnumLockLabel() {
		if (ivjnumLockLabel == null) {
			try {
				ivjnumLockLabel = new SmoothLabel();
				ivjnumLockLabel.setName("numLockLabel");
				ivjnumLockLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjnumLockLabel.setText("Num Lock  :");
				ivjnumLockLabel.setBackground(java.awt.Color.black);
				ivjnumLockLabel.setBounds(450, 372, 120, 23);
				ivjnumLockLabel.setForeground(Color.magenta);
				ivjnumLockLabel.setForeground(getForeground("FORE6"));
				ivjnumLockLabel.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjnumLockLabel;
	}

	/**
	 * Return the numLockTextScreen property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getnumLockTextScreen() {
		if (ivjnumLockTextScreen == null) {
			try {
				ivjnumLockTextScreen = new SmoothLabel();
				ivjnumLockTextScreen.setName("numLockTextScreen");
				ivjnumLockTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjnumLockTextScreen.setText("");
				ivjnumLockTextScreen.setBackground(java.awt.Color.black);
				ivjnumLockTextScreen.setBounds(570, 372, 190, 23);
				ivjnumLockTextScreen.setForeground(Color.magenta);
				ivjnumLockTextScreen.setForeground(getForeground("FORE6"));
				ivjnumLockTextScreen.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjnumLockTextScreen;
	}

	/**
	 * Return the printScrLabel property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getprintScrLabel() {
		if (ivjprintScrLabel == null) {
			try {
				ivjprintScrLabel = new SmoothLabel();
				ivjprintScrLabel.setName("printScrLabel");
				ivjprintScrLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjprintScrLabel.setText("Print Screen :");
				ivjprintScrLabel.setBackground(java.awt.Color.black);
				ivjprintScrLabel.setBounds(30, 372, 150, 23);
				ivjprintScrLabel.setForeground(Color.red);
				ivjprintScrLabel.setForeground(getForeground("FORE5"));
				ivjprintScrLabel.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjprintScrLabel;
	}

	/**
	 * Return the printScrTextScreen property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getprintScrTextScreen() {
		if (ivjprintScrTextScreen == null) {
			try {
				ivjprintScrTextScreen = new SmoothLabel();
				ivjprintScrTextScreen.setName("printScrTextScreen");
				ivjprintScrTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjprintScrTextScreen.setText("");
				ivjprintScrTextScreen.setBackground(java.awt.Color.black);
				ivjprintScrTextScreen.setBounds(182, 372, 230, 23);
				ivjprintScrTextScreen.setForeground(Color.red);
				ivjprintScrTextScreen.setForeground(getForeground("FORE5"));
				ivjprintScrTextScreen.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjprintScrTextScreen;
	}

	/**
	 * Return the scrollLockLabel property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getscrollLockLabel() {
		if (ivjscrollLockLabel == null) {
			try {
				ivjscrollLockLabel = new SmoothLabel();
				ivjscrollLockLabel.setName("scrollLockLabel");
				ivjscrollLockLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjscrollLockLabel.setText("Scroll Lock  :");
				ivjscrollLockLabel.setBackground(java.awt.Color.black);
				ivjscrollLockLabel.setBounds(30, 401, 150, 23);
				ivjscrollLockLabel.setForeground(Color.red);
				ivjscrollLockLabel.setForeground(getForeground("FORE5"));
				ivjscrollLockLabel.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjscrollLockLabel;
	}

	/**
	 * Return the scrollLockTextScreen property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getscrollLockTextScreen() {
		if (ivjscrollLockTextScreen == null) {
			try {
				ivjscrollLockTextScreen = new SmoothLabel();
				ivjscrollLockTextScreen.setName("scrollLockTextScreen");
				ivjscrollLockTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjscrollLockTextScreen.setText("");
				ivjscrollLockTextScreen.setBackground(java.awt.Color.black);
				ivjscrollLockTextScreen.setBounds(182, 401, 230, 23);
				ivjscrollLockTextScreen.setForeground(Color.red);
				ivjscrollLockTextScreen.setForeground(getForeground("FORE5"));
				ivjscrollLockTextScreen.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjscrollLockTextScreen;
	}

	/**
	 * This is unimplemented code.
	 */
	@Override
	public String getSecSymbol() {
		// This screen carries no security symbol, so callers always receive null.
		return null;
	}

	/**
	 * Return the slashLabel property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getslashLabel() {
		if (ivjslashLabel == null) {
			try {
				ivjslashLabel = new SmoothLabel();
				ivjslashLabel.setName("slashLabel");
				ivjslashLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjslashLabel.setText("Slash (/) :");
				ivjslashLabel.setBackground(java.awt.Color.black);
				ivjslashLabel.setBounds(450, 430, 120, 23);
				ivjslashLabel.setForeground(Color.magenta);
				ivjslashLabel.setForeground(getForeground("FORE6"));
				ivjslashLabel.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjslashLabel;
	}

	/**
	 * Return the slashTextScreen property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getslashTextScreen() {
		if (ivjslashTextScreen == null) {
			try {
				ivjslashTextScreen = new SmoothLabel();
				ivjslashTextScreen.setName("slashTextScreen");
				ivjslashTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjslashTextScreen.setText("");
				ivjslashTextScreen.setBackground(java.awt.Color.black);
				ivjslashTextScreen.setBounds(570, 430, 190, 23);
				ivjslashTextScreen.setForeground(Color.magenta);
				ivjslashTextScreen.setForeground(getForeground("FORE6"));
				ivjslashTextScreen.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjslashTextScreen;
	}

	/**
	 * Return the starLabel property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getstarLabel() {
		if (ivjstarLabel == null) {
			try {
				ivjstarLabel = new SmoothLabel();
				ivjstarLabel.setName("starLabel");
				ivjstarLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjstarLabel.setText("Star (*) :");
				ivjstarLabel.setBackground(java.awt.Color.black);
				ivjstarLabel.setBounds(450, 459, 120, 23);
				ivjstarLabel.setForeground(Color.magenta);
				ivjstarLabel.setForeground(getForeground("FORE6"));
				ivjstarLabel.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstarLabel;
	}

	/**
	 * Return the starTextScreen property value.
	 * 
	 * @return SmoothLabel
	 */
	private SmoothLabel getstarTextScreen() {
		if (ivjstarTextScreen == null) {
			try {
				ivjstarTextScreen = new SmoothLabel();
				ivjstarTextScreen.setName("starTextScreen");
				ivjstarTextScreen.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
				ivjstarTextScreen.setText("");
				ivjstarTextScreen.setBackground(java.awt.Color.black);
				ivjstarTextScreen.setBounds(570, 459, 190, 23);
				ivjstarTextScreen.setForeground(Color.magenta);
				ivjstarTextScreen.setForeground(getForeground("FORE6"));
				ivjstarTextScreen.setFont(new java.awt.Font("Courier", java.awt.Font.BOLD, 16));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstarTextScreen;
	}

	/**
	 * This is unimplemented code.
	 */
	@Override
	public String getTrader() {
		// This screen carries no trader, so callers always receive null.
		return null;
	}

	/**
	 * Exceptions are ignored.
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * A click on the normal icon does nothing. Launching happens in ifismanagericon1_MouseClicked
	 * on the hover image that replaces it.
	 */
	public void ifismanagericon_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
	}

	/**
	 * Hides the normal icon and shows the click image at the same bounds, so the pointer now rests
	 * over ifismanagericon1.
	 */
	public void ifismanagericon_MouseEntered1(java.awt.event.MouseEvent mouseEvent) {
		getifismanagericon().setVisible(false);
		getifismanagericon1().setVisible(true);
	}

	public void ifismanagericon1_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		// Warns and stops only when both the trader ID and the account ID are null. Either one
		// being set lets the launch proceed.
		if (getApplet().getTraderID() == null && getApplet().getAccID() == null) {
			InfoDialog.showInfoDialog("Warning", "Please login before entering iFISXT");
			return;
		}
		try {
			// Picks a one-character user type from the run version, ignoring case: "TRADER" gives
			// 'T', "INVESTOR_VIP" gives 'V', and any other value gives 'I'. A null run version
			// throws here and is caught below.
			char usertype = ' ';
			if (getApplet().getRunVersion().equalsIgnoreCase("TRADER"))
				usertype = 'T';
			else if (getApplet().getRunVersion().equalsIgnoreCase("INVESTOR_VIP"))
				usertype = 'V';
			else
				usertype = 'I';
			// The user type is appended directly to the user ID with no space, followed by a space
			// and the firm number. For user ID "abc", run version "TRADER" and firm "123", the
			// arguments are "abcT 123".
			String str = "c:\\iFISXT\\IFISXT "
					+ getApplet().getMsgM().getCurrentUser().getUserID()
					+ usertype
					+ " "
					+ MsgManager.getInstance().getFirmNo();
			// Runtime.exec(String) splits the command on whitespace and returns without waiting
			// for the process or reading its output.
			Runtime.getRuntime().exec(str);

		} catch (Exception e) {
			// A failure, such as a missing executable or a null user, is only logged and printed.
			// The user sees no dialog.
			IFisdSystem.println(e);
			e.printStackTrace();
		}
	}

	/**
	 * Reverses the hover swap and restores the normal icon once the pointer leaves the click
	 * image.
	 */
	public void ifismanagericon1_MouseExited(java.awt.event.MouseEvent mouseEvent) {
		getifismanagericon1().setVisible(false);
		getifismanagericon().setVisible(true);
	}

	public void ifismanagericon2_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		// Uses the same login rule as the launcher: it refuses only when both the trader ID and
		// the account ID are null.
		if (getApplet().getTraderID() == null && getApplet().getAccID() == null) {
			InfoDialog.showInfoDialog("Warning", "Please login before entering iFIS Config");
			return;
		}
		getApplet().openFuncConfAdmin_Browser();
	}

	/**
	 * Initialize connections
	 * 
	 * @exception java.lang.Exception
	 */
	private void initConnections() throws java.lang.Exception {
		// Only the close and minimise buttons get ActionListeners, and every other clickable piece
		// gets the shared MouseListener. The function-key image, the header and colour grids and
		// the prompt label get no listener. The getters build components on demand, so the
		// registration order does not matter.
		this.getcloseButton().addActionListener(ivjEventHandler);
		this.getminimizeButton().addActionListener(ivjEventHandler);
		this.getifismanagericon1().addMouseListener(ivjEventHandler);
		this.getifismanagericon2().addMouseListener(ivjEventHandler);
		this.getfunctionGrid().addMouseListener(ivjEventHandler);
		this.getprintScrLabel().addMouseListener(ivjEventHandler);
		this.getscrollLockLabel().addMouseListener(ivjEventHandler);
		this.gethomeLabel().addMouseListener(ivjEventHandler);
		this.getendLabel().addMouseListener(ivjEventHandler);
		this.getprintScrTextScreen().addMouseListener(ivjEventHandler);
		this.getscrollLockTextScreen().addMouseListener(ivjEventHandler);
		this.gethomeTextScreen().addMouseListener(ivjEventHandler);
		this.getendTextScreen().addMouseListener(ivjEventHandler);
		this.getnumLockLabel().addMouseListener(ivjEventHandler);
		this.getminusLabel().addMouseListener(ivjEventHandler);
		this.getstarLabel().addMouseListener(ivjEventHandler);
		this.getnumLockTextScreen().addMouseListener(ivjEventHandler);
		this.getminusTextScreen().addMouseListener(ivjEventHandler);
		this.getslashTextScreen().addMouseListener(ivjEventHandler);
		this.getstarTextScreen().addMouseListener(ivjEventHandler);
		this.getifismanagericon().addMouseListener(ivjEventHandler);
		this.getslashLabel().addMouseListener(ivjEventHandler);
		this.getalterLabel().addMouseListener(ivjEventHandler);
		this.getalterTextScreen().addMouseListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// A Throwable anywhere in this block skips the rest of it, including initConnections, and
		// is discarded. The statements after the block still run.
		try {
			setName("BHelpMenuScreen");
			setBackground(java.awt.Color.black);
			// 800x554 is also the size that main gives its frame.
			setSize(800, 554);
			// Each component is added with its own name as the constraint. Positions come from the
			// explicit bounds set in the getters.
			this.add(getfunctionGrid(), getfunctionGrid().getName());
			this.add(getprintScrLabel(), getprintScrLabel().getName());
			this.add(getscrollLockLabel(), getscrollLockLabel().getName());
			this.add(gethomeLabel(), gethomeLabel().getName());
			this.add(getendLabel(), getendLabel().getName());
			this.add(getprintScrTextScreen(), getprintScrTextScreen().getName());
			this.add(getscrollLockTextScreen(), getscrollLockTextScreen().getName());
			this.add(gethomeTextScreen(), gethomeTextScreen().getName());
			this.add(getendTextScreen(), getendTextScreen().getName());
			this.add(getnumLockLabel(), getnumLockLabel().getName());
			this.add(getminusLabel(), getminusLabel().getName());
			this.add(getslashLabel(), getslashLabel().getName());
			this.add(getstarLabel(), getstarLabel().getName());
			this.add(getnumLockTextScreen(), getnumLockTextScreen().getName());
			this.add(getminusTextScreen(), getminusTextScreen().getName());
			this.add(getslashTextScreen(), getslashTextScreen().getName());
			this.add(getstarTextScreen(), getstarTextScreen().getName());

			this.add(getfunctionKeyLabel(), getfunctionKeyLabel().getName());
			this.add(getheaderLineGrid(), getheaderLineGrid().getName());
			this.add(getcolorLineGrid(), getcolorLineGrid().getName());
			this.add(getendLabel1(), getendLabel1().getName());

			this.add(getcloseButton(), getcloseButton().getName());
			this.add(getminimizeButton(), getminimizeButton().getName());
			// The two icons overlap at the same bounds, but only one is visible at a time.
			this.add(getifismanagericon1(), getifismanagericon1().getName());
			this.add(getifismanagericon(), getifismanagericon().getName());
			this.add(getifismanagericon2(), getifismanagericon2().getName());

			this.add(getalterLabel(), getalterLabel().getName());
			this.add(getalterTextScreen(), getalterTextScreen().getName());

			// Listeners are attached last, after every component has been created and added.
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Replaces the black set at the start with the BASE1 theme colour. This runs outside the
		// try, so it applies even if building failed.
		this.setBackground(getBackground("BASE1"));
		// Calling these getters also creates the header and colour line labels if they do not
		// exist yet.
		getfunctionKeyLabel().setShowHandCursor(false);
		getheaderLineLabel().setShowHandCursor(false);
		getcolorLineLabel().setShowHandCursor(false);

		//
		// initialize the grid cells
		//

		getfunctionGrid().setRepaint(false);
		// Writes "F1" to "F12" in cyan into column 0 (i=0 gives "F1", i=11 gives "F12") while
		// repaint is suspended, so the grid redraws once when setRepaint(true) runs.
		for (int i = 0; i < getfunctionGrid().getNumberOfRows(); i++) {
			getfunctionGrid().setCellForeColor(i, 0, java.awt.Color.cyan);
			getfunctionGrid().setGridCell(i, 0, "F" + (i + 1));
		}
		getfunctionGrid().setRepaint(true);

		// Hand cursors mark the cells that initConnections wired for clicks: the function grid and
		// each caption and value pair.
		this.getfunctionGrid().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getendLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getendTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.gethomeLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.gethomeTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getminusLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getminusTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getnumLockLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getnumLockTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getprintScrLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getprintScrTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getscrollLockLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getscrollLockTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getslashLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getslashTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getstarLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getstarTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getalterLabel().setCursor(new Cursor(Cursor.HAND_CURSOR));
		this.getalterTextScreen().setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows the screen in a bare frame outside the applet for standalone viewing.
		try {
			java.awt.Frame frame = new java.awt.Frame();
			BHelpMenuScreen aBHelpMenuScreen;
			aBHelpMenuScreen = new BHelpMenuScreen();
			frame.add("Center", aBHelpMenuScreen);
			// Takes the frame size from the panel's 800x554 set in initialize.
			frame.setSize(aBHelpMenuScreen.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					// Closing the window ends the whole JVM.
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * minimizeButton action handler
	 */
	public void minimizeButton_ActionPerformed(java.awt.event.ActionEvent e) {
		// Minimising is handed entirely to the owning applet.
		getApplet().minimizeBrowser();
	}

	public void MouseClicked_EndLabel(java.awt.event.MouseEvent mouseEvent) {
		// Sends an End press with no modifiers to this panel, the same as clicking its value cell.
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_END, ' '));
	}

	public void MouseClicked_EndTextScreen(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_END, ' '));
	}

	public void MouseClicked_FunctionGrid(java.awt.event.MouseEvent mouseEvent) {
		// The coordinates are relative to the grid, because the grid is the source of the mouse
		// event.
		int posX = mouseEvent.getPoint().x;
		int posY = mouseEvent.getPoint().y;

		int kMod;
		int kCode;
		// Each threshold is the right edge of a column plus the gap. pnamef ends column 0, pnomal
		// ends the unmodified column 1, pshift ends the Shift column 2, and pctrl ends the Ctrl
		// column 3.
		int pnamef = getfunctionGrid().getColumn(0).getWidth() + getfunctionGrid().getColumnGap();
		int pnomal = pnamef + getfunctionGrid().getColumn(1).getWidth() + getfunctionGrid().getColumnGap();
		int pshift = pnomal + getfunctionGrid().getColumn(2).getWidth() + getfunctionGrid().getColumnGap();
		int pctrl = pshift + getfunctionGrid().getColumn(3).getWidth() + getfunctionGrid().getColumnGap();
		// Anything left of pnamef is also left of pnomal, so clicks in either of the first two
		// columns send the key without a modifier. For example, with columns 0 to 3 at 40, 160,
		// 196 and 196 px and a gap of 0, the edges are 40, 200, 396 and 592, and a click at x=450
		// gives CTRL_MASK.
		if (posX < pnamef || posX < pnomal)
			kMod = 0;
		else if (posX < pshift)
			kMod = KeyEvent.SHIFT_MASK;
		else if (posX < pctrl)
			kMod = KeyEvent.CTRL_MASK;
		else
			kMod = KeyEvent.ALT_MASK;

		// The row index picks the key. For example, with a row height of 21, y=100 gives row 4 and
		// so VK_F5. Row 11, rows below the grid and negative results all fall to the default F12.
		// A row height of 0 would throw ArithmeticException, which connEtoC5 discards.
		switch (posY / getfunctionGrid().getRowHeight()) {
		case 0:
			kCode = java.awt.event.KeyEvent.VK_F1;
			break;
		case 1:
			kCode = java.awt.event.KeyEvent.VK_F2;
			break;
		case 2:
			kCode = java.awt.event.KeyEvent.VK_F3;
			break;
		case 3:
			kCode = java.awt.event.KeyEvent.VK_F4;
			break;
		case 4:
			kCode = java.awt.event.KeyEvent.VK_F5;
			break;
		case 5:
			kCode = java.awt.event.KeyEvent.VK_F6;
			break;
		case 6:
			kCode = java.awt.event.KeyEvent.VK_F7;
			break;
		case 7:
			kCode = java.awt.event.KeyEvent.VK_F8;
			break;
		case 8:
			kCode = java.awt.event.KeyEvent.VK_F9;
			break;
		case 9:
			kCode = java.awt.event.KeyEvent.VK_F10;
			break;
		case 10:
			kCode = java.awt.event.KeyEvent.VK_F11;
			break;
		default:
			kCode = java.awt.event.KeyEvent.VK_F12;
			break;
		}

		// Delivers the synthetic press to this panel, so its key handling behaves as if the user
		// had typed the key with the chosen modifier.
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				kMod, kCode, ' '));
	}

	/**
	 * Sends a Home press with no modifiers.
	 */
	public void MouseClicked_HomeLabel(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_HOME, ' '));
	}

	public void MouseClicked_HomeTextScreen(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_HOME, ' '));
	}

	/**
	 * VK_SUBTRACT is the keypad minus key, not the main-keyboard hyphen.
	 */
	public void MouseClicked_MinusLabel(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_SUBTRACT, ' '));
	}

	public void MouseClicked_MinusTextScreen(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_SUBTRACT, ' '));
	}

	/**
	 * Sends a Num Lock press with no modifiers.
	 */
	public void MouseClicked_NumLockLabel(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_NUM_LOCK, ' '));
	}

	public void MouseClicked_NumLockTextScreen(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_NUM_LOCK, ' '));
	}

	/**
	 * Sends a Print Screen press with no modifiers.
	 */
	public void MouseClicked_PrintScrLabel(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_PRINTSCREEN, ' '));
	}

	public void MouseClicked_PrintScrTextScreen(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_PRINTSCREEN, ' '));
	}

	/**
	 * Sends a Scroll Lock press with no modifiers.
	 */
	public void MouseClicked_ScrollLockLabel(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_SCROLL_LOCK, ' '));
	}

	public void MouseClicked_ScrollLockTextScreen(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_SCROLL_LOCK, ' '));
	}

	/**
	 * VK_DIVIDE is the keypad slash key.
	 */
	public void MouseClicked_SlashLabel(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_DIVIDE, ' '));
	}

	public void MouseClicked_SlashTextScreen(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_DIVIDE, ' '));
	}

	/**
	 * VK_MULTIPLY is the keypad star key.
	 */
	public void MouseClicked_StarLabel(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_MULTIPLY, ' '));
	}

	public void MouseClicked_StarTextScreen(java.awt.event.MouseEvent mouseEvent) {
		dispatchEvent(new java.awt.event.KeyEvent(this, java.awt.event.KeyEvent.KEY_PRESSED, System.currentTimeMillis(),
				0, java.awt.event.KeyEvent.VK_MULTIPLY, ' '));
	}

	/**
	 * This is unimplemented code.
	 */
	@Override
	public void removeMessages() {
	}

	/**
	 * Give focus to the function grid
	 */
	@Override
	public void requestFocus() {
		// Focus goes to the function grid instead of the panel.
		getfunctionGrid().requestFocus();
	}

	/**
	 * This is unimplemented code.
	 */
	@Override
	public void resize() {
	}

	/**
	 * This is unimplemented code.
	 */
	@Override
	public void setAccount(String acc) {
	}

	/**
	 * This is unimplemented code.
	 */
	public void setOrder(Object ord) {
	}

	/**
	 * Hiding and then showing the grid forces it to be laid out and painted again.
	 */
	public void setRepaint() {
		getfunctionGrid().setVisible(false);
		getfunctionGrid().setVisible(true);
	}

	/**
	 * Fills the function grid and key texts from the label table.
	 * 
	 * @param hashT
	 *            java.util.Hashtable
	 */
	@Override
	public void setScreenLabels(java.util.Hashtable hashT) {
		// A null table leaves the current texts unchanged.
		if (hashT == null)
			return;

		// Repaint is suspended during the bulk update so the grid redraws once at the end.
		getfunctionGrid().setRepaint(false);
		for (int i = 0; i < getfunctionGrid().getNumberOfRows(); i++) {
			// Theme colours by column: FORE10 for the plain action, FORE9 for Shift, FORE3 for
			// Ctrl and FORE8 for Alt.
			getfunctionGrid().setCellForeColor(i, 1, getForeground("FORE10"));
			getfunctionGrid().setCellForeColor(i, 2, getForeground("FORE9"));
			getfunctionGrid().setCellForeColor(i, 3, getForeground("FORE3"));
			getfunctionGrid().setCellForeColor(i, 4, getForeground("FORE8"));
			// Each key "F1" to "F12" must map to a String[] of at least four elements, with
			// element 0 for the plain action and elements 1 to 3 for Shift, Ctrl and Alt; for
			// example, "F5" fills row 4. A missing key or a shorter array throws out of this
			// method to the caller before setRepaint(true) runs.
			getfunctionGrid().setGridCell(i, 1, ((String[]) hashT.get("F" + (i + 1)))[0]);
			getfunctionGrid().setGridCell(i, 2, ((String[]) hashT.get("F" + (i + 1)))[1]);
			getfunctionGrid().setGridCell(i, 3, ((String[]) hashT.get("F" + (i + 1)))[2]);
			getfunctionGrid().setGridCell(i, 4, ((String[]) hashT.get("F" + (i + 1)))[3]);
		}
		// The remaining keys are END, HOME, "-", NUMLOCK, PRINTSCREEN, SCROLLLOCK, "/", "*" and
		// "ALT+L". Only element 0 of each array is read, and each key must be present.
		getendTextScreen().setText(((String[]) hashT.get("END"))[0]);
		gethomeTextScreen().setText(((String[]) hashT.get("HOME"))[0]);
		getminusTextScreen().setText(((String[]) hashT.get("-"))[0]);
		getnumLockTextScreen().setText(((String[]) hashT.get("NUMLOCK"))[0]);
		getprintScrTextScreen().setText(((String[]) hashT.get("PRINTSCREEN"))[0]);
		getscrollLockTextScreen().setText(((String[]) hashT.get("SCROLLLOCK"))[0]);
		getslashTextScreen().setText(((String[]) hashT.get("/"))[0]);
		getstarTextScreen().setText(((String[]) hashT.get("*"))[0]);
		getendTextScreen().setText(((String[]) hashT.get("END"))[0]);
		getalterTextScreen().setText(((String[]) hashT.get("ALT+L"))[0]);

		// Ends the suspension begun before the loop so the grid redraws with the new texts.
		getfunctionGrid().setRepaint(true);
	}

	/**
	 * This is unimplemented code.
	 */
	@Override
	public void setSymbol(String s) {
	}

	/**
	 * This is unimplemented code.
	 */
	@Override
	public void setTrader(String t) {
	}
}
