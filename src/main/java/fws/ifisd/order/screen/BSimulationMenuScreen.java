/*
 * Shows the simulation menu in the same way as the other menu screens. initialize adds one lazily
 * built menu panel, and generateMenu fills it with the sub-key texts mapped to the applet's active
 * function key. When there are more than three entries, the line gap is removed first. resize then
 * moves the panel to the top and fits the screen to the panel's size. The data accessors return
 * null or do nothing.
 */
package fws.ifisd.order.screen;

import fws.ifisd.order.screen.component.AMenuPanel;
import fws.ifisd.utils.IFisdSystem;

public class BSimulationMenuScreen extends fws.ifisd.base.BaseOrderScreen {
	/**
	 * Built on the first getSimulationMenu call and shared by initialize, generateMenu, resize and
	 * requestFocus.
	 */
	private fws.ifisd.order.screen.component.AMenuPanel ivjSimulationMenu = null;

public BSimulationMenuScreen()
{
	super();
	initialize();
}

public BSimulationMenuScreen(fws.ifisd.applet.MainApplet owner)
{
	super(owner);
	initialize();
}

/**
 * Skips initialize, so a screen built this way has no menu panel and no menu entries.
 */
public BSimulationMenuScreen(java.awt.LayoutManager layout)
{
	super(layout);
}

	/**
	 * Builds the menu entries from the sub-key texts of the active function key.
	 */
private void generateMenu(){
		String fnKey = getApplet().getActiveFuncKey().toString();
		String[] subText = getApplet().getMappingFuncKey().getSubKeyTextMenu(fnKey);
		
		// No mapped texts means no entries and no resize; only the function key is logged.
		if(subText == null){
			IFisdSystem.println("No SubText in ["+fnKey+"]");
			return;
		}
		// Set before setMenuList so that the gap applies to the entries being added; for example,
		// four entries get a gap of 0, while three keep the panel's own default.
		if( subText.length >3 ){
			getSimulationMenu().setLineGap(0);
		}
		
		getSimulationMenu().setMenuList(subText);
		resize();
	}

public String getAccount() {
	return null;
}

public fws.ifisd.order.data.OrdersConfirmT getOrder() {
	return null;
}

public String getSecSymbol() {
	return null;
}
/**
 * Return the SimulationMenu property value.
 * @return fws.ifisd.order.screen.component.AMenuPanel
 */
private AMenuPanel getSimulationMenu() {
	if (ivjSimulationMenu == null) {
		try {
			ivjSimulationMenu = new fws.ifisd.order.screen.component.AMenuPanel();
			ivjSimulationMenu.setName("SimulationMenu");
			ivjSimulationMenu.setBounds(0, 0, 426, 202);
			// The field is already assigned at this point, so this nested getter call returns the
			// same panel instead of creating another one.
			getSimulationMenu().setHeaderMenu("Simulation Menu");
			// Replaces the bounds set two lines above, so the panel ends at (1,30) with size 800
			// by 200.
			getSimulationMenu().setBounds(1, 30, 800, 200);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSimulationMenu;
}

public String getTrader() {
	return null;
}

private void handleException( java.lang.Throwable exception ) {
}
/**
 * Initializes the screen and builds its menu.
 */
private void initialize()
{
	try
	{
		setName("BSimulationMenuScreen");
		setSize(426, 240);
		add(getSimulationMenu(), getSimulationMenu().getName());
	}
	catch (java.lang.Throwable ivjExc)
	{
		handleException(ivjExc);
	}

	// Called after the try block, so the menu is still built if adding the panel threw.
	generateMenu();
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try
	{
		java.awt.Frame frame = new java.awt.Frame();

		BSimulationMenuScreen aBSimulationMenuScreen;
		aBSimulationMenuScreen = new BSimulationMenuScreen();
		frame.add("Center", aBSimulationMenuScreen);
		frame.setSize(aBSimulationMenuScreen.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter()
		{
			public void windowClosing(java.awt.event.WindowEvent e)
			{
				System.exit(0);
			};
		});
		// Insets are available only after show, so the frame is then enlarged by them.
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception)
	{
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseOrderScreen");
		exception.printStackTrace(System.out);
	}
}

public void requestFocus() {
	getSimulationMenu().requestFocus();
}

public void resize() {
	// Keeps x and sets y to 0; with the getter's bounds the screen becomes 800 by 200 instead of
	// the 426 by 240 set in initialize.
	getSimulationMenu().setLocation(getSimulationMenu().getLocation().x,0);
	setSize(getSimulationMenu().getSize().width,getSimulationMenu().getSize().height);
}

public void setAccount(String acc) {
}

public void setOrder(Object ord) {
}

public void setSymbol(String s) {}

protected void setTrader(String t) {}
}
