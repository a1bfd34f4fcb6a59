package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.market.screen.component.AdminPanel;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Administration screen holding one AdminPanel set to two rows; account, symbol and trader getters
 * return null and their setters ignore input.
 */
public class BAdminScreen2 extends BaseMarketScreen {

	private AdminPanel ivjAdminPanel1 = null;

	/**
	 * BAdminScreen2 constructor comment.
	 */
	public BAdminScreen2() {
		super();
		initialize();
	}

	/**
	 * BAdminScreen2 constructor comment.
	 * @param a fws.ifisd.applet.MainApplet
	 */
	public BAdminScreen2(MainApplet a) {
		super(a);
		initialize();
	}

	/**
	 * BAdminScreen2 constructor comment.
	 * @param layout java.awt.LayoutManager
	 */
	public BAdminScreen2(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Это метод получения данных, которые могут быть переданы от другого окна.
	 * 
	 */
	public String getAccount() {
		return null;
	}

	/**
	 * Return the AdminPanel1 property value.
	 * @returns fws.ifisd.market.screen.component.AdminPanel
	 */
	private AdminPanel getAdminPanel1() {
		// Built lazily once; if construction throws, the field stays null and handleException
		// drops the error, so callers get null.
		if (ivjAdminPanel1 == null) {
			try {
				ivjAdminPanel1 = new AdminPanel();
				ivjAdminPanel1.setName("AdminPanel1");
				ivjAdminPanel1.setNumberOfRow(2);	
				ivjAdminPanel1.setBounds(0, 0, 800, 120);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAdminPanel1;
	}

	/**
	 * Это метод получения данных, которые могут быть переданы от другого окна.
	 * 
	 */
	public String getSecSymbol() {
		return null;   
	}

	/**
	 * Это метод получения данных, которые могут быть переданы от другого окна.
	 * 
	 */
	public String getTrader() {
		return null;
	}

	/**
	 * Method handleException.
	 */
	private void handleException(Throwable e) {
	}

	/**
	 * Initializes connections
	 */
	private void initialize() {
		try {
			setName("BAdminScreen2");
			// Screen height 76 is smaller than the panel's 120 bounds; resize() later sizes the
			// screen to the panel instead.
			setSize(800, 76);
			add(getAdminPanel1(), getAdminPanel1().getName());
		}
		catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Runs outside the try block, so a missing applet or color entry throws out of the
		// constructor.
		setBackground(getApplet().getColorField("BASE1").getBackground());
	}
	public static void main(String[] args) {
		try {
			Frame frame = new Frame();
			BAdminScreen2 aBAdminScreen2;
			aBAdminScreen2 = new BAdminScreen2();
			frame.add("Center", aBAdminScreen2);
			frame.setSize(aBAdminScreen2.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			Insets insets = frame.getInsets();
			// Insets are only known once the frame is shown, so the frame grows by them to keep
			// the full client area visible.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		}
		catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * This metod to keep neat screen when screen size had been changed
	 */
	public void resize() {
		setSize(getAdminPanel1().getSize().width, getAdminPanel1().getSize().height);
	} 

	/**
	 * Установка отображаемого аккаунта.
	 * 
	 */
	public void setAccount(String acc) {
	}

	/**
	 * This method cometbe called when user have changed color for this prticular document
	 */
	public void setBaseColor(String newBaseColor) {
		// A null color falls back to BASE1; any other name is upper-cased before lookup.
		if (newBaseColor == null) {
			setBackground(getApplet().getColorField("BASE1").getBackground());
			return;
		}
		String baseColor = newBaseColor.toUpperCase();
		setBackground(getApplet().getColorField(baseColor).getBackground());
	}
/**
 * Установка заданного символа.
 * 
 */
public void setSymbol(String s) {
}

/**
 * Установка заданного ТП.
 * 
 */
public void setTrader(String t) {
}
}
