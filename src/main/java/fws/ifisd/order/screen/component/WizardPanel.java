/*
 * Builds an 800 by 600 order wizard panel around a PVTab whose pages are child panels, each
 * created once by its own getter with this panel as owner. The constructors store the tab name and
 * screen, then call initialize. Initialize builds the tab, choosing its pages from the tab name on
 * that first build, then adds the tab and three companion panels and links each companion to its
 * matching page. A tab name of "NAV" shows the guideline, navigator and template pages, and
 * "FORCE" keeps one force-close criteria page. Any other value, including null, sets no pages or
 * labels here. update passes incoming messages on to the pages.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.utils.Parameter;
import fws.ifisd.wizard.utils.PlotterUtils;

import java.util.Observable;
import java.util.Vector;

import pv.awt.PVTab;

public class WizardPanel extends BaseOrderPanel {
	private pv.awt.PVTab wizardTab = null;
	private DelivativeGuideLinePanel guideLinePanel = null;
	private InvestmentNavigatorPanel navigatorPanel = null;
	private OrderTempletEntryPanel orderTempletPanel = null;
	private boolean updatePort;
	/**
	 * Records each BasePanel passed to add(BasePanel, Object), in the order added.
	 */
	private Vector panelList = new Vector();
	/**
	 * Second instances of the navigator, template and force-close application panels, added to
	 * this panel beside the tab rather than into it; initialize links each to its tab counterpart.
	 */
	private InvestmentNavigatorPanel tempNavigatorPanel = null;
	private OrderTempletEntryPanel tempOrderTempletPanel = null;
	private CriteriaForceClosePanel criteriaForceClosePanel = null;
	private ForceCloseApplicationPanel fcAppPanel = null;
	private ForceCloseApplicationPanel tempfcAppPacel = null;
	/**
	 * Chooses the tab layout, but is read only while getwizardTab builds the tab the first time.
	 */
	private String tabRef;
	/**
	 * Filled from the screen properties by manageParameters.
	 */
	private String  requestURL ;
/**
 * Sets no screen and no tab name, so the tab gets neither the NAV nor the FORCE layout.
 */
public WizardPanel() {
	super();
	initialize();
}
public WizardPanel(BaseScreen screen)
{
	super();
	// The screen is set before initialize, so it is already in place when the pages are built.
	setScreen(screen);
	initialize();
}
public WizardPanel(BaseScreen screen,String tabname)
{
	super();
	// The tab name must be stored before initialize, because the pages are chosen once, when
	// initialize first builds the tab; a later setTabRef does not rebuild it.
	setTabRef(tabname);
	setScreen(screen);
	initialize();
}
/**
 * @param bp fws.ifisd.base.BasePanel
 * @param con java.lang.Object
 */
public void add(BasePanel bp,Object con) {
	// Adds to the container first, then records the panel and calls resize; any exception from
	// resize is caught and ignored, so the add itself still stands.
	super.add(bp,con);
	panelList.addElement(bp);
	try{
		resize();	
	}catch(Exception ex)
	{
	}
}
/**
 * @return boolean
 * @param index int
 * @param msg fws.ifisd.base.MessageBase
 */
protected boolean checkCancelMessage(int index, fws.ifisd.base.MessageBase msg) {
	// Answers false for every index and message.
	return false;
}
/**
 * @return boolean
 * @param index int
 * @param msg fws.ifisd.base.MessageBase
 */
protected boolean checkRequestMessage(int index, fws.ifisd.base.MessageBase msg) {
	// Answers false for every index and message.
	return false;
}
public void clear() {
}
/**
 * @return fws.ifisd.order.screen.component.CriteriaForceClosePanel
 */
public CriteriaForceClosePanel getcriteriaForceClosePanel() {
	// Created on the first call only. If the constructor throws, the error is just printed and the
	// field stays null, so a later call tries again. If a later setter throws, the partly set up
	// page is kept.
	if (criteriaForceClosePanel == null) {
		try {
			criteriaForceClosePanel = new CriteriaForceClosePanel(this);
			criteriaForceClosePanel.setName("criteriaForceClosePanel");
			
			// Places the page at (20, 620), 10 by 10, below the 600-pixel height initialize gives
			// this panel.
			criteriaForceClosePanel.setBounds(20, 620, 10, 10);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return criteriaForceClosePanel;
}
/**
 * @return fws.ifisd.order.screen.component.ForceCloseApplicationPanel
 */
public ForceCloseApplicationPanel getfcAppPanel() {
	if (fcAppPanel == null) {
		try {
			fcAppPanel = new ForceCloseApplicationPanel(this);
			fcAppPanel.setName("fcAppPanel");
			fcAppPanel.setBounds(110, 620, 10, 10);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return fcAppPanel;
}
/**
 * @return fws.ifisd.order.screen.component.DelivativeGuideLinePanel
 */
public DelivativeGuideLinePanel getguideLinePanel() {
	if (guideLinePanel == null) {
		try {
			guideLinePanel = new DelivativeGuideLinePanel(this);
			guideLinePanel.setName("guideLinePanel");
			// Of all the pages, only the guideline page is given a full size, 800 by 570.
			guideLinePanel.setBounds(20, 650, 800, 570);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return guideLinePanel;
}
/**
 * @return fws.ifisd.order.screen.component.InvestmentNavigatorPanel
 */
public InvestmentNavigatorPanel getnavigatorPanel() {
	if (navigatorPanel == null) {
		try {
			navigatorPanel = new InvestmentNavigatorPanel(this);
			navigatorPanel.setName("navigatorPanel");
			
			navigatorPanel.setBounds(80, 620, 10, 10);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return navigatorPanel;
}
/**
 * @return fws.ifisd.order.screen.component.OrderTempletEntryPanel
 */
public OrderTempletEntryPanel getorderTempletPanel() {
	if (orderTempletPanel == null) {
		try {
			orderTempletPanel = new OrderTempletEntryPanel(this);
			orderTempletPanel.setName("orderTempletPanel");
			orderTempletPanel.setBounds(50, 620, 10, 10);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return orderTempletPanel;
}
/**
 * @return java.lang.String
 */
public String getRequestURL() {
	return requestURL;
}
/**
 * @return java.lang.String
 */
public String getTabRef() {
	return tabRef;
}
/**
 * @return fws.ifisd.order.screen.component.ForceCloseApplicationPanel
 */
private ForceCloseApplicationPanel gettempfcAppPacel() {
	if (tempfcAppPacel == null) {
		try {
			tempfcAppPacel = new ForceCloseApplicationPanel(this);
			tempfcAppPacel.setName("tempfcAppPacel");
			
						// The companion force-close panel sits inside the panel area, at (218,
						// 87), 20 by 20.
						tempfcAppPacel.setBounds(218, 87, 20, 20);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return tempfcAppPacel;
}
/**
 * @return fws.ifisd.order.screen.component.InvestmentNavigatorPanel
 */
private InvestmentNavigatorPanel gettempNavigatorPanel() {
	if (tempNavigatorPanel == null) {
		try {
			tempNavigatorPanel = new InvestmentNavigatorPanel(this);
			tempNavigatorPanel.setName("tempNavigatorPanel");
									tempNavigatorPanel.setBounds(110, 126, 68, 55);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return tempNavigatorPanel;
}
/**
 * @return fws.ifisd.order.screen.component.OrderTempletEntryPanel
 */
private OrderTempletEntryPanel gettempOrderTempletPanel() {
	if (tempOrderTempletPanel == null) {
		try {
			tempOrderTempletPanel = new OrderTempletEntryPanel(this);
			tempOrderTempletPanel.setName("tempOrderTempletPanel");
						// Only the location is set; the size is left as the panel's own.
						tempOrderTempletPanel.setLocation(142, 176);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}
	return tempOrderTempletPanel;
}
/**
 * @return pv.awt.PVTab
 */
public PVTab getwizardTab() {
	if (wizardTab == null) {
		try {
			wizardTab = new pv.awt.PVTab();
			wizardTab.setName("wizardTab");
			wizardTab.setTabShape(4);
			wizardTab.setParentColors(true);
			wizardTab.setBackground(java.awt.Color.white);
			wizardTab.setDarkInactiveTabs(true);
			wizardTab.setText3DInactiveTabs(true);
			// This second setName replaces "wizardTab", so initialize adds the tab under the name
			// "wizard".
			wizardTab.setName("wizard");
			wizardTab.setBounds(0, 0, 800, 600);
			wizardTab.setBorderStyle(15);
			
			// Every page gets the order screen in all layouts, so all five pages exist even when
			// the tab does not show them.
			getguideLinePanel().setScreen(this.getOrderScreen());
			getnavigatorPanel().setScreen(this.getOrderScreen());
			getorderTempletPanel().setScreen(this.getOrderScreen());
			getcriteriaForceClosePanel().setScreen(this.getOrderScreen());
			getfcAppPanel().setScreen(this.getOrderScreen());
			// Calling equals on the literal keeps a null tab name from throwing.
			if ("NAV".equals(this.getTabRef())){
				
				wizardTab.setPanelAt(getguideLinePanel(), 0);
				wizardTab.setPanelAt(getnavigatorPanel(), 1);
				wizardTab.setPanelAt(getorderTempletPanel(), 2);
				wizardTab.setLabelAt("Derivatives Guideline", 0);
				wizardTab.setLabelAt("Investment Navigator", 1);
				wizardTab.setLabelAt("Order Template Entry", 2);
	
			}else if("FORCE".equals(this.getTabRef())){
				// only the force close criteria page stays active
				getfcAppPanel().setVisible(false);
				// Every other page and companion panel is disabled and barred from focus. The
				// criteria page is enabled before its account field asks for focus.
				getfcAppPanel().setEnableFocus(false);
				getfcAppPanel().setEnabled(false);
				getorderTempletPanel().setEnabled(false);
				getorderTempletPanel().setEnableFocus(false);
				getguideLinePanel().setEnabled(false);
				getguideLinePanel().setEnableFocus(false);
				getnavigatorPanel().setEnabled(false);
				getnavigatorPanel().setEnableFocus(false);
				gettempfcAppPacel().setEnabled(false);
				gettempfcAppPacel().setEnableFocus(false);
				gettempNavigatorPanel().setEnabled(false);
				gettempNavigatorPanel().setEnableFocus(false);
				gettempOrderTempletPanel().setEnabled(false);
				gettempOrderTempletPanel().setEnableFocus(false);
				getcriteriaForceClosePanel().setEnabled(true);
				getcriteriaForceClosePanel().setEnableFocus(true);
				getcriteriaForceClosePanel().gettxtacc().requestFocus();
				
				// The criteria page takes index 0. Pages are then removed from the higher index
				// down, so the first removal cannot shift the page the second one targets.
				wizardTab.setPanelAt(getcriteriaForceClosePanel(), 0);
				wizardTab.setLabelAt("Force Close Application", 0);
				wizardTab.removePageAt(2);
				wizardTab.removePageAt(1);
				
			}
			
		} catch (java.lang.Throwable exc) {
			// A failure here is only printed; the tab object assigned above is still kept and
			// returned, even if only partly set up.
			handleException(exc);
		}
	}
	return wizardTab;
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {

	// Writes the banner and stack trace to standard output, not standard error.
	System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	exception.printStackTrace(System.out);
}
private void initialize() {
	try {
		setName("WizardPanel");
		setSize(800, 600);
		// getwizardTab is called twice here, but the second call returns the tab the first one
		// built.
		add(getwizardTab(), getwizardTab().getName());
		// The companion panels are added to this panel itself, outside the tab.
		add(gettempNavigatorPanel(), gettempNavigatorPanel().getName());
		add(gettempOrderTempletPanel(), gettempOrderTempletPanel().getName());
		add(gettempfcAppPacel(), gettempfcAppPacel().getName());
	} catch (java.lang.Throwable exc) {
		handleException(exc);
	}

	// These links run outside the try, so an exception here leaves the constructor instead of
	// being printed.
	this.gettempNavigatorPanel().setTempNavigatorPanel(getnavigatorPanel());
	this.gettempOrderTempletPanel().setTempOrderTempletEntryPanel(getorderTempletPanel());
	this.gettempfcAppPacel().setTempFcApp(getfcAppPanel());
	// Resets the port info and order template lists in PlotterUtils to null each time a wizard
	// panel is built.
	PlotterUtils.setPortInfoList(null);
	PlotterUtils.setOrderTempletList(null);
	MsgManager.getInstance().getCurrentUser();
	// In every layout, the first page is selected, focus moves on, and the criteria page's account
	// field asks for focus.
	this.getwizardTab().setCurrentIndex(0);
	this.getwizardTab().transferFocus();
	this.getcriteriaForceClosePanel().gettxtacc().requestFocus();
	
	System.out.println("2");
}
protected void initScreenVariable() {
	
	// Reads the request URL from the screen's properties.
	manageParameters();
	
}
/**
 * @return boolean
 */
public boolean isUpdatePort() {
	return updatePort;
}
/**
 * Starts the WizardPanel as an application
 * @param args java.lang.String[]
 */
public static void main(String[] args) {
	try {
		// Shows the panel alone in a frame using the no-argument constructor, so no screen and no
		// tab name are set.
		java.awt.Frame frame = new java.awt.Frame();
		WizardPanel aWizardPanel;
		aWizardPanel = new WizardPanel();
		frame.add("Center", aWizardPanel);
		frame.setSize(aWizardPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// The frame grows by its insets after show, because AWT reports real insets only once the
		// frame is displayed. For example, 800 by 600 content with 8-pixel side borders needs a
		// frame width of 816.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
private void manageParameters() {
	// getScreen() is dereferenced here, so a screen must already be set; the no-argument
	// constructor sets none.
	setRequestURL(Parameter.getParameterString(getScreen().getPropertiesScreen(), "RequestURL", ""));
}
public void onLogin(){
	
}
public void onLogout() {
}
public void resetMessage() {
	
}
public void resize() {
}
/**
 * @param newAccID java.lang.String
 */
public void setAccID(java.lang.String newAccID) {
}
/**
 * @param r boolean
 */
public void setRepaint(boolean r) {
}
/**
 * @param newRequestURL java.lang.String
 */
public void setRequestURL(String newRequestURL) {
	requestURL = newRequestURL;
}
/**
 * @param newTabRef java.lang.String
 */
public void setTabRef(String newTabRef) {
	tabRef = newTabRef;
}
/**
 * @param newUpdatePort boolean
 */
public void setUpdatePort(boolean newUpdatePort) {
	updatePort = newUpdatePort;
}
/**
 * @param msg java.util.Observable
 */
public void update(Observable msg) {
	

	// The same message goes to four pages in order: guideline, navigator, template and force-close
	// application. The criteria page is not among them.
	this.getguideLinePanel().update(msg);
	this.getnavigatorPanel().update(msg);
	this.getorderTempletPanel().update(msg);
	this.getfcAppPanel().update(msg);

}
/**
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctByTime(Object[] updatedBsctObj) {
}
/**
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
}
