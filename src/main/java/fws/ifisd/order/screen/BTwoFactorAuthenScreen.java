/*
 * Shows the two-factor authentication screen around an authentication panel. initialize copies
 * three screen properties into the panel, adds the panel and connects one shared listener to the
 * QRCODE, OTP and OTP image buttons. It then applies the BASE1 colours. Button actions go to
 * doButtonEvent, which switches the enabled buttons and sets the panel's 2FA mode: 1 for QRCODE
 * and 2 for either OTP control. showScreen marks the applet as being in 2FA state, forces mode 2
 * and stops the panel's countdown threads. handleKeyPressed swallows function, lock and modifier
 * keys unless the panel asks for one key to pass through.
 */
package fws.ifisd.order.screen;

import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.screen.component.ImageButton;
import fws.ifisd.order.screen.component.BTwoFactorAuthenPanel;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.imageio.ImageIO;

public class BTwoFactorAuthenScreen extends fws.ifisd.base.BaseOrderScreen {
	private fws.ifisd.order.screen.component.BTwoFactorAuthenPanel ivjAuthenPanel = null;
	/**
	 * One listener shared by all three buttons; only its action callback does anything.
	 */
	private ButtonEventHandler buttonEventHandler = new ButtonEventHandler();	
	private java.awt.Panel ivjLabelPanel = null;
	private java.awt.Label ivjAuthenLabel = null;
	private java.awt.Button ivjQRCODEButton = null;
	private java.awt.Button ivjOTPButton = null;
	/**
	 * The QRCODE images and their image button have no code that sets them; only the OTP images
	 * are loaded, in getOTPImageButton.
	 */
	private Image image_qrcode = null;
	private Image image_gray_qrcode = null;		
	private Image image_otp = null;
	private Image image_gray_otp = null;	
	private ImageButton ivjqrcodeImageButton = null;
	private ImageButton ivjOTPImageButton = null;
	/**
	 * Only stored and returned through its setter and getter; the value 1 matches the mode that
	 * the QRCODE button sets on the panel.
	 */
	private int defaultMode2FA = 1;
	/**
	 * Read only when the OTP image button is first built, which initialize already triggers
	 * through initEventConnections; changing it afterwards does not move the button.
	 */
	private boolean displayQRCODE = true;

/**
 * Forwards button actions to doButtonEvent.
 */
class ButtonEventHandler implements java.awt.event.KeyListener,
								  java.awt.event.ActionListener {
		/**
		 * Key events reaching the buttons are ignored; only action events are forwarded.
		 */
		public void keyTyped(java.awt.event.KeyEvent e) {
		}
		public void keyPressed(java.awt.event.KeyEvent e) {
		}
		public void keyReleased(java.awt.event.KeyEvent e) {
		}
		public void actionPerformed(java.awt.event.ActionEvent e) {
			doButtonEvent((Component) e.getSource());
		}
}
public BTwoFactorAuthenScreen() {
	super();
	initialize();
}

public BTwoFactorAuthenScreen(fws.ifisd.applet.MainApplet owner) {
	super(owner);
	initialize();
}

public BTwoFactorAuthenScreen(LayoutManager layout) {
	super(layout);
}

	/**
	 * Buttons are told apart by component name: Button1 for QRCODE, Button2 for OTP, and
	 * qrcodeImage for the OTP image button.
	 */
	private void doButtonEvent( Component source ) {
		
		// Action sources are assumed to be Components; a null source is ignored.
		if( source == null ) return;

		if( source.getName() == getQRCODEButton().getName() ){
			// The pressed button is disabled and the other one enabled, so only the mode not
			// currently chosen can be selected.
			getQRCODEButton().setEnabled( false );
			getOTPButton().setEnabled( true );
			getAuthenPanel().setMode2fa(1);
		}
		else if( source.getName() == getOTPButton().getName() ){
			getQRCODEButton().setEnabled( true );
			getOTPButton().setEnabled( false );
			getAuthenPanel().setMode2fa(2);
		}
		else if( source.getName() == getOTPImageButton().getName() ) {
			// The image button disables itself and shows the OTP image; nothing in the code here
			// enables it again.
			getOTPImageButton().setEnabled(false);
			getAuthenPanel().setMode2fa(2);
			getOTPImageButton().setImage(image_otp);
			getOTPImageButton().repaint();
		}		
	}
	/**
	 * Initializes the screen.
	 */
	private void initialize() {
		try {
			setName("BTwoFactorAuthenScreen");
			setSize(800, 560);			
			setShowTitleBar(true);
			// The letter V is given to the base screen as this screen's authorize type.
			setAuthorizeType('V');
			// Runs before the panel is added, and builds the panel itself through getAuthenPanel,
			// so the panel has its parameters from the start.
			manageParameters();
			add(getAuthenPanel(), getAuthenPanel().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

	    // Outside the try block, so the listeners are attached even if setup threw. This call also
	    // creates the buttons and reads the OTP image files.
	    initEventConnections();
		// Colours are looked up in the base screen under the key BASE1.
		setBackground(getBackground("BASE1"));
		setForeground(getForeground("BASE1"));

	}
	private void initEventConnections(){
		getQRCODEButton().addKeyListener( buttonEventHandler );
		getQRCODEButton().addActionListener( buttonEventHandler );
		getOTPButton().addKeyListener( buttonEventHandler );
		getOTPButton().addActionListener( buttonEventHandler );		 	

		getOTPImageButton().addKeyListener( buttonEventHandler );
		getOTPImageButton().addActionListener( buttonEventHandler );		 						
	}

private void handleException(java.lang.Throwable exception) {
}
/**
 * Key Handled.
 */
public void keyPressed(KeyEvent e) {
	long when = e.getWhen();
	// Events whose timestamp is 0 are dropped before the key name is printed.
	if( when == 0 ) return;
	System.out.println( "TWOFASCREEN key [" + KeyEvent.getKeyText(e.getKeyCode())+"]" );
}
/**
 * Handles the key pressed.
 * @param e java.awt.event.KeyEvent
 */
public boolean handleKeyPressed(KeyEvent e) {

	// The panel's focus thread is stopped on every key, before any filtering.
	getAuthenPanel().stopFocusThread();

	// One-shot pass: the panel's flag is cleared, and this key goes to base handling without the
	// filter below.
	if (getAuthenPanel().isDoAfterCom()){
		getAuthenPanel().setDoAfterCom(false);
		return super.handleKeyPressed(e) ;
	}

	// The listed keys return true and never reach base handling; for example F5 or Escape is
	// swallowed, while letters, digits and Enter go on to super.
	if ( e.getKeyCode() == KeyEvent.VK_NUM_LOCK ||
		 e.getKeyCode() == KeyEvent.VK_F1 ||
		 e.getKeyCode() == KeyEvent.VK_F2 ||
		 e.getKeyCode() == KeyEvent.VK_F3 ||
		 e.getKeyCode() == KeyEvent.VK_F4 ||
		 e.getKeyCode() == KeyEvent.VK_F5 ||
		 e.getKeyCode() == KeyEvent.VK_F6 ||
		 e.getKeyCode() == KeyEvent.VK_F7 ||
		 e.getKeyCode() == KeyEvent.VK_F8 ||
		 e.getKeyCode() == KeyEvent.VK_F9 ||
		 e.getKeyCode() == KeyEvent.VK_F10 ||
		 e.getKeyCode() == KeyEvent.VK_F11 ||
		 e.getKeyCode() == KeyEvent.VK_F12 ||
		 e.getKeyCode() == KeyEvent.VK_SHIFT ||
		 e.getKeyCode() == KeyEvent.VK_CONTROL ||
		 e.getKeyCode() == KeyEvent.VK_INSERT ||
		 e.getKeyCode() == KeyEvent.VK_SCROLL_LOCK ||
		 e.getKeyCode() == KeyEvent.VK_PAUSE ||
		 e.getKeyCode() == KeyEvent.VK_PRINTSCREEN ||
		 e.getKeyCode() == KeyEvent.VK_CAPS_LOCK ||
		 e.getKeyCode() == KeyEvent.VK_ESCAPE ) 
	return true;

	return super.handleKeyPressed(e) ;
}
/**
 * Return the AuthenPanel property value.
 * @return fws.ifisd.order.screen.component.BTwoFactorAuthenPanel
 */
private BTwoFactorAuthenPanel getAuthenPanel() {
	if (ivjAuthenPanel == null) {
		try {
			ivjAuthenPanel = new fws.ifisd.order.screen.component.BTwoFactorAuthenPanel();
			ivjAuthenPanel.setName("authenPanel");
			// Centred in the 800 by 560 screen: 170 + 460 + 170 = 800 across.
			ivjAuthenPanel.setBounds(170, 180, 460, 300);
			ivjAuthenPanel.setBackground(new java.awt.Color(255,255,255));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAuthenPanel;
}
/**
 * Return the LabelPanel property value.
 * @return java.awt.Panel
 */
private java.awt.Panel getLabelPanel() {
	if (ivjLabelPanel == null) {
		try {
			ivjLabelPanel = new java.awt.Panel();
			ivjLabelPanel.setName("LabelPanel");
			ivjLabelPanel.setBackground(new Color(200, 200, 200));
			ivjLabelPanel.setBounds(20, 40, 760, 470);

			// These add calls are made on the screen itself, so the label, image button and panel
			// are placed on the screen and not inside this grey panel.
			add(getAuthenLabel(), getAuthenLabel().getName());
			add(getOTPImageButton(), getOTPImageButton().getName());
			add(getAuthenPanel(), getAuthenPanel().getName());

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelPanel;
}
/**
 * Return the AuthenLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getAuthenLabel() {
	if (ivjAuthenLabel == null) {
		try {
			ivjAuthenLabel = new java.awt.Label();
			ivjAuthenLabel.setName("Label1");
			ivjAuthenLabel.setText("2 Factor Authentication");
			ivjAuthenLabel.setFont( IFisScreenParameter.getSelf().getFont( Font.BOLD, 18) );
			ivjAuthenLabel.setAlignment( Label.CENTER );
			ivjAuthenLabel.setBackground( Color.blue );
			ivjAuthenLabel.setBounds(20, 80, 760, 50);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjAuthenLabel;
}
/**
 * Return the QRCODE button.
 * @return java.awt.Button
 */
public java.awt.Button getQRCODEButton() {
	if (ivjQRCODEButton == null) {
		try {
			ivjQRCODEButton = new java.awt.Button();
			// The name Button1 is what doButtonEvent compares against to recognise this button.
			ivjQRCODEButton.setName("Button1");
			ivjQRCODEButton.setLabel("QRCODE");
			ivjQRCODEButton.setBackground( Color.gray );
			ivjQRCODEButton.setForeground( Color.black );
			ivjQRCODEButton.setBounds(240, 150, 150, 50);
			ivjQRCODEButton.setFont( IFisScreenParameter.getSelf().getFont( Font.BOLD, 18) );
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjQRCODEButton;
}
/**
 * Return the OTP button.
 * @return java.awt.Button
 */
public java.awt.Button getOTPButton() {
	if (ivjOTPButton == null) {
		try {
			ivjOTPButton = new java.awt.Button();
			ivjOTPButton.setName("Button2");
			ivjOTPButton.setLabel("OTP");
			ivjOTPButton.setBackground( Color.gray );
			ivjOTPButton.setForeground( Color.black );
			ivjOTPButton.setBounds(420, 150, 150, 50);
			ivjOTPButton.setFont( IFisScreenParameter.getSelf().getFont( Font.BOLD, 18) );
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOTPButton;
}
/**
 * Return the OTP image button, loading its images from ./images.
 * @return ImageButton
 */
private ImageButton getOTPImageButton() {
	if (ivjOTPImageButton == null) {
		try {
			ivjOTPImageButton = new ImageButton();
			// Despite the name qrcodeImage, this is the OTP image button, and doButtonEvent
			// matches it by that name.
			ivjOTPImageButton.setName("qrcodeImage");
			ivjOTPImageButton.setBackColor(new Color(104, 104, 104));
			ivjOTPImageButton.setBackground(new Color(104, 104, 104));
			// Placement depends on displayQRCODE at build time: x 420 shares the OTP button's spot
			// beside QRCODE, and x 320 is used when QRCODE is not displayed.
			if( getDisplayQRCODE() )
				ivjOTPImageButton.setBounds(420, 150, 150, 50);
			else
				ivjOTPImageButton.setBounds(320, 150, 150, 50);
			
											
			// Paths are resolved against the process's working directory. A read failure goes to
			// handleException, which has an empty body, so the button is still returned but its
			// images stay unset.
			File imageFile_otp = new File("./images/otp.png");				
			image_otp = ImageIO.read(imageFile_otp);							 
			
			File imageFile_gray_otp = new File("./images/gray_otp.png");
			image_gray_otp = ImageIO.read(imageFile_gray_otp);			
						
			// Keeps keyboard focus off the image button so that key input stays with the other
			// components.
			ivjOTPImageButton.setFocusable(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjOTPImageButton;
}

/**
 * Does nothing, so the screen keeps the 800 by 560 size set in initialize.
 */
public void resize() {

}
/**
 * This method is executed when the focus into this screen.
 */ 
public void requestFocus() {
	getAuthenPanel().requestFocus();
}
	
	public void showScreen() {
				
		super.showScreen();
	
		try {
		
			// Each time the screen is shown, the applet is marked as in 2FA state before the
			// controls are reset.
			getApplet().setState2FA( true );

					// The image button is hidden and disabled, and the panel is set to mode 2,
					// whatever mode the buttons chose earlier.
					getOTPImageButton().setVisible(false);
				getAuthenPanel().setMode2fa( 2 );
				getOTPImageButton().setImage(image_otp);
				getOTPImageButton().setEnabled( false );	
				getOTPImageButton().repaint();	
				// Both of the panel's countdown threads are stopped. An exception here is only
				// printed, and showScreen still returns normally.
				getAuthenPanel().stopCountdownOTPThread();
				getAuthenPanel().stopCountdownThread();		
		} 
		catch ( Exception e ) {
			e.printStackTrace();
		}
	}
	
	public void manageParameters() {
		// Defaults apply when a property is absent: an empty string for SFA011_2FA, 90 for
		// TimeReqOTP and 5*60 = 300 for TimeOutExpire.
		getAuthenPanel().setSFA011_2FA( Parameter.getParameterString(
			getPropertiesScreen(), "SFA011_2FA", "") );	
		getAuthenPanel().setTimeReqOTP( Parameter.getParameterInt(
			getPropertiesScreen(), "TimeReqOTP", 90) );
		getAuthenPanel().setTimeOutExpire( Parameter.getParameterInt(
			getPropertiesScreen(), "TimeOutExpire", (5*60)) );
	}
	
	public void setDefaultMode2FA( int n ) {
		defaultMode2FA = n;	
	}	
	
	public void setDisplayQRCODE( boolean p ) {
		displayQRCODE = p;
	}

	public void setOrder(Object ord) {
	}

	public int getDefaultMode2FA() {
		return defaultMode2FA;
	}
	
	public boolean getDisplayQRCODE() {
		return displayQRCODE;	
	}

	public fws.ifisd.order.data.OrdersConfirmT getOrder() {
		return null;
	}

	public String getAccount() {
		return null;
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTrader() {
		return null;
	}

	public void setRepaint() {
	}

	public void setAccount(String acc) {
	}

	public void setSymbol(String s) {
	}

	protected void setTrader(String t) {
	}
}
