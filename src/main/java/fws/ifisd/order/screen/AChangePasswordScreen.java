package fws.ifisd.order.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.screen.component.AChangePasswordPanel;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Order screen that wraps one change-password panel and forwards the trader and account to it;
 * order, symbol and account getters always return null here.
 */
public class AChangePasswordScreen extends BaseOrderScreen {
	
	
	private AChangePasswordPanel changePwdPanel = null;

	/** 	
	* Creates new AChangePasswordScreen. 
	* @param layout LayoutManager 
	*/	
	public AChangePasswordScreen(LayoutManager layout) {
		// Unlike the other constructors, this one does not call initialize(), so no panel is added
		// and no title is set.
		super(layout);
	}
	
	/** 	
	* Creates new AChangePasswordScreen. 
	* @param owner MainApplet 
	*/	
	public AChangePasswordScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

  public AChangePasswordScreen() {
    initialize();
  }

	public String getAccount() {
		return null;
	}

	private static  void getBuilderData() {
	}
	
	/** 	
	* Gets the changePwdPanel. 
	* @return AChangePasswordPanel 
	*/	

	private AChangePasswordPanel getChangePwdPanel() {
		// The panel is built lazily on first access and then reused, so every getter call below
		// refers to the same instance.
		if (changePwdPanel == null) {
			try {
				changePwdPanel = new AChangePasswordPanel();
				changePwdPanel.setName("changePwdPanel");
				changePwdPanel.setBounds(0, 0, 800, 174);
				changePwdPanel.setPasswordPolicy(1);
			}
			catch (Throwable exception) {
				handleException(exception);
			}
		}
		return changePwdPanel;
	}
	
	/** 	
	* Gets the order. 
	* @return OrdersConfirmT 
	*/	
	public fws.ifisd.order.data.OrdersConfirmT getOrder() {
		return null;
	}
	
	/** 	
	* Gets the secSymbol. 
	* @return String 
	*/	
	public java.lang.String getSecSymbol() {
		return null;
	}
	
	/** 	
	* Gets the trader. 
	* @return String 
	*/	
	public java.lang.String getTrader() {
		// The trader is read back from the panel rather than stored here, so it matches whatever
		// setTrader last pushed into the panel.
		return getChangePwdPanel().getChangePwdID();
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			setName("AChangePasswordScreen");
			setSize(800, 179);
			this.setShowTitleBar(true);
			this.setAuthorizeType('T');
			setTitle("CHANGE PASSWORD");
			
			add(getChangePwdPanel(), getChangePwdPanel().getName());
			
		}
		catch (Throwable exception) {
			handleException(exception);
		}

		// Colours are applied outside the first try block, so they are still set when adding the
		// panel fails.
		this.setBackground(this.getBackground("BASE1"));
		this.setForeground(this.getForeground("BASE1"));
		
		try {
			// In the Fisstdx style the title comes from the current function key text and replaces
			// the fixed title set above; any exception here leaves the earlier title in place.
			if ( isFisstdxStyle() ){
				setTitle(getApplet().getCurrentFuncKeyText());
				
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			
			} else {
				setTitle("CHANGE PASSWORD");
			}
		} catch (Exception ex) {
			//Don't care
		}
		// Resizing runs last so the panel lays out after the title and colours are final.
		this.getChangePwdPanel().resize();
		
	}

	/** 	
	* Starts the application. 
	* @param args an array of command-line arguments 
	*/	
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new java.awt.Frame();
			AChangePasswordScreen aAChangePasswordScreen;

			aAChangePasswordScreen = new AChangePasswordScreen();

			//Edit the Frame size to match the window size.

			frame.add("Center", aAChangePasswordScreen);
			frame.setSize(aAChangePasswordScreen.getSize());

			frame.addWindowListener(new WindowAdapter()

				{
					public void windowClosing(WindowEvent e) {
						System.exit(0);
					}
				}

				);

			// Insets are only known once the frame is shown, so the frame is grown afterwards to
			// keep the content area at the screen size.
			frame.show();
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);

			frame.setVisible(true);

		}
		catch (Throwable exception) {

			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");

			exception.printStackTrace(System.out);

		}
	}
	
	/** 	
	* Reset the message. 
	*/	
	public void removeMessages() {
		
		getChangePwdPanel().resetMessage();
		getChangePwdPanel().clear();
		getChangePwdPanel().clearStatusLine();
	}
	
	/** 	
	* Sets the focus. 
	*/	
	public void requestFocus() {
		getChangePwdPanel().requestFocus();
	}
	
	/** 	
	* Resize the screen. 
	*/	
	public void resize() {
		int gap = 0;
		// A visible title or page bar takes the top 20 pixels, so the panel moves down by that
		// much; with neither bar the gap stays 0.
		if (isShowPageControlBar() || isShowTitleBar()){
			gap = 20;
		}
		getChangePwdPanel().setLocation(0, gap);
		// The screen takes the panel's size but ignores the gap, so with a bar shown the bottom 20
		// pixels of the panel fall outside the screen.
		setSize(getChangePwdPanel().getSize().width, getChangePwdPanel().getSize().height);
		
	}
	
	/** 	
	* Sets the acc. 
	* @param acc String 
	*/	
	public void setAccount(String acc) {
		
		getChangePwdPanel().setAccID(acc);
		
	}
	
	/** 	
	* Sets the order. 
	* @param ord Object 
	*/	
	public void setOrder(Object ord) {
		
	}
	
	/** 	
	* Sets the secSymbol. 
	* @param anSecSymbol String 
	*/	
	public void setSymbol(java.lang.String anSecSymbol) {
	}
	
	/** 	
	* Sets the trader. 
	* @param anTrader String 
	*/	
	public void setTrader(java.lang.String anTrader) {
		getChangePwdPanel().setChangePwdID(anTrader);
	}


}
