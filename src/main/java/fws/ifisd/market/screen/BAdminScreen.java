/*
 * Admin market screen holding one AdminPanel sized to fill the screen. The RequestDealMessage
 * screen property is read once during construction and is false by default. It decides whether
 * requestMessage and removeMessages send an AVd request or its cancel through the applet's message
 * manager; when it is false, both do nothing. generateATx builds an ATx request for the current
 * user that carries the panel's row count.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.market.msg.admin.A44;
import fws.ifisd.market.screen.component.AdminPanel;
import fws.ifisd.order.msg.order_web.ATx;
import fws.ifisd.order.msg.order_web.AVd;
import fws.ifisd.utils.Parameter;

import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class BAdminScreen extends BaseMarketScreen {
	private boolean requestDealMessage = false;
	private AdminPanel adminPanel = null;

    public BAdminScreen() {
		super();
		initialize();
	}

    public BAdminScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

    /**
     * Skips initialize, so no panel is added and the RequestDealMessage property is never read.
     */
    public BAdminScreen(LayoutManager ll) {
		super(ll);
	}
    private A44 generateA44()	{
		A44 a44 = new A44();
		a44.setRequest();
		return a44;
	}
    public ATx generateATx()	{
		ATx atx = new ATx();
		atx.setTraderId(getApplet().getMsgM().getCurrentUser().getUserID());
		atx.setLine(getAdminPanel().getNumberOfRow());
		atx.setRequest();
		return atx;
	}
    private AVd generateAVd()	{
		AVd avd = new AVd();
		avd.setRequest();
		return avd;
	}
    public String getAccount() {
		return null;
	}
    private AdminPanel getAdminPanel() {
		if (adminPanel == null) {
			try {
				adminPanel = new AdminPanel();
				adminPanel.setName("AdminPanel");
				adminPanel.setBounds(0, 0, 800, 130);
				// Overrides the previous bounds and sizes the panel to the screen's current size.
				// initialize sets 800x170 before the first call, so the panel gets bounds 0, 0,
				// 800, 170.
				adminPanel.setBounds(0, 0, getSize().width, getSize().height);
			} catch (Throwable e) {
				handleException(e);
			}
		}
		return adminPanel;
	}
    public String getSecSymbol() {
		return null;
	}
    public String getTrader() {
		return null;
	}
    private void handleException(Throwable e) {
	}
    /**
     * The size must be set before getAdminPanel is first called, because the panel copies the
     * screen's size when it is created.
     */
    private void initialize() {
		try	{
			setName("BAdminScreen");
			setSize(800, 170);
			add(getAdminPanel(), getAdminPanel().getName());
		} catch (Throwable e) {
			handleException(e);
		}
		manageParameters();
	}
    public boolean isRequestDealMessage() {
		return requestDealMessage;
	}
    /**
     * Standalone harness: shows the screen alone in a frame sized to it and exits the JVM when the
     * window closes.
     */
    public static void main(String args[]) {
		try	{
			Frame aFrame;
            BAdminScreen aBAdminScreen;
			aFrame = new Frame();
            aBAdminScreen = new BAdminScreen();
			aFrame.add("Center", aBAdminScreen);
            aFrame.setSize(aBAdminScreen.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});

			aFrame.setVisible(true);

		}
		catch (Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}
    private void manageParameters() {
		// Falls back to the current field value, which is false unless it was set earlier.
		setRequestDealMessage(Parameter.getParameterBoolean(getPropertiesScreen(), "RequestDealMessage", isRequestDealMessage()));
	}
    public void removeMessages()	{
		if (isRequestDealMessage())
			getApplet().getMsgM().send(generateAVd().getCancelMsg());
	}
    public void requestMessage() {
		if (isRequestDealMessage())
			getApplet().getMsgM().send(generateAVd().getMsg());
	}
    /**
     * Matches the screen to the panel, undoing any size change made since the panel was built.
     */
    public void resize() {
		setSize(getAdminPanel().getSize().width, getAdminPanel().getSize().height);
	}
    public void setAccount(String acc) {

	}
    /**
     * Null selects the BASE1 color field. Other names are upper-cased before the lookup, so the
     * case of the given name does not matter.
     */
    public void setBaseColor(String newBaseColor) {
        if(newBaseColor==null){
            setBackground(getApplet().getColorField("BASE1").getBackground());
		}
		else{
			String baseColor=newBaseColor.toUpperCase();
			setBackground(getApplet().getColorField(baseColor).getBackground());
		}
	}
    public void setOrder(Object ord)	{

	}
    public void setRequestDealMessage(boolean newRequestDealMessage) {
		requestDealMessage = newRequestDealMessage;
	}
    public void setSymbol(String s) {
	}
    protected void setTrader(String t) {
	}
}
