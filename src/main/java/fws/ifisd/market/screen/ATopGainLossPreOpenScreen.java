/*
 * Shows a pre-open top gain/loss list by placing one TopGainLossPanel, set to gain/loss type 'P'
 * with a fixed column layout, inside a BaseMarketScreen that has a title bar, page control bar and
 * choice panel. initialize builds the panel, sets a default title and then reads screen properties
 * that can change the bar and clipboard visibility and the title text before applying them and
 * calling resize. Next and previous paging is passed to the panel, and the panel's page number is
 * then copied back to the screen through setPageLabel. removeMessages cancels and clears the
 * panel, and requestMessage always restarts it at page 1.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.market.screen.component.TopGainLossPanel;
import fws.ifisd.utils.Parameter;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class ATopGainLossPreOpenScreen extends BaseMarketScreen {
	/**
	 * Created on first use by getTopGainLossPanel1; every method reaches the panel through that
	 * getter rather than the field.
	 */
	private TopGainLossPanel topGainLossPanel1 = null;
	/**
	 * These three flags default to true and may be replaced by manageParameters before initialize
	 * applies them to the screen.
	 */
	private boolean showControlBar = true;
	private boolean showTitle = true;
	private boolean showCopy = true;
	private String TitleText = null;

	public ATopGainLossPreOpenScreen() {
		super();
		initialize();
	}

	/**
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public ATopGainLossPreOpenScreen(LayoutManager layout) {
		// Unlike the other constructors, this one does not call initialize, so no panel is added
		// and no properties are read.
		super(layout);
	}

	public ATopGainLossPreOpenScreen(MainApplet applet) {
		super(applet);
		initialize();
	}

	public String getAccount() {
		return null;
	}

	public Dimension getScreenSize() {
		return this.getSize();
	}

	public String getSecSymbol() {
		return null;
	}

	public String getTitleText() {
		return TitleText;
	}

	/*
	 * @return fws.ifisd.market.screen.component.TopGainLossPanel
	 */
	private TopGainLossPanel getTopGainLossPanel1() {
		// Any error while building or configuring the panel goes to handleException, which does
		// nothing, so the field keeps whatever state it reached.
		if (topGainLossPanel1 == null) {
			try {
				topGainLossPanel1 = new TopGainLossPanel();
				topGainLossPanel1.setName("TopGainLossPanel1");
				topGainLossPanel1.setGainLossType('P');
				topGainLossPanel1.setLocation(0, 25);
				// Each entry is a comma-separated field name, a number, the letter L or R, and
				// sometimes a fourth label; the last entry has an empty name.
				String[] columnSettings = {"Symbol,185,L,INSTRUMENT",
										   "Volume,80,R,QTY",
										   "Average,65,R,AVG.",
										   "HighPrice,65,R",
										   "LowPrice,65,R",
										   "BidPrice,65,R",
										   "OfferPrice,65,R,ASK",
										   "OpenPrice,65,R",
										   "Change,65,R,CHANGE",
										   "PercentChange,65,R,%CHANGE",
										   ",8,R"
				};

				topGainLossPanel1.setColumnSettings(columnSettings);
				// The same array serves as both the current and the default column settings.
				topGainLossPanel1.setColumnSettingDefault(columnSettings);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return topGainLossPanel1;
	}

	public String getTrader() {
		return null;
	}

	private void handleException(Throwable exception) {
	}

	private void initialize() {
		try {
			setName("ATopGainLossPreOpenScreen");
			setShowPageControlBar(true);
			setShowChoicePanel(true);
			setSize(780, 450);
			setShowTitleBar(true);
			add(getTopGainLossPanel1(), getTopGainLossPanel1().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// The fixed title is set first, so a TitleText property replaces it only when it is
		// non-null.
		setTitle("TOP GAIN/LOSS PREOPEN INSTRUMENT");

		// Must run before the visibility calls below, because those calls read the flags that this
		// method may have changed.
		this.manageParameters();

		if (this.getTitleText() != null) {
			setTitle(getTitleText());
		}
		this.setBackground(this.getBackground("BASE1"));
		this.setForeground(this.getForeground("BASE1"));
		setShowPageControlBar(this.isShowControlBar());
		setShowTitleBar(this.isShowTitle());
		setShowCopyClipboard(this.isShowCopy());
		// Runs last so that the panel is placed according to the final visibility flags.
		resize();
	}

	public boolean isShowControlBar() {

		return showControlBar;
	}

	public boolean isShowCopy() {
		
		return showCopy;
	}

	public boolean isShowTitle() {

		return showTitle;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame aFrame;
			final ATopGainLossPreOpenScreen aATopGainLossPreOpenScreen;

			aFrame = new Frame();
			aATopGainLossPreOpenScreen = new ATopGainLossPreOpenScreen();
			aFrame.add("Center", aATopGainLossPreOpenScreen);

			aFrame.setSize(aATopGainLossPreOpenScreen.getSize());
			aFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});

			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Each property falls back to the current field value, so a missing key keeps the default.
	 * Note that the key "ShowClipboard" sets showCopy.
	 */
	private void manageParameters() {
		this.setShowControlBar(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowControlBar", this.isShowControlBar()));
		this.setShowTitle(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowTitle", this.isShowTitle()));
		this.setShowCopy(Parameter.getParameterBoolean(this.getPropertiesScreen(), "ShowClipboard", this.isShowCopy()));
		this.setTitleText(Parameter.getParameterString(this.getPropertiesScreen(), "TitleText", this.getTitleText()));
	}

	public void nextPage() {
		getTopGainLossPanel1().nextPage();
		setPageLabel();
	}

	public void prevPage() {
		getTopGainLossPanel1().prevPage();
		setPageLabel();
	}

	public void removeMessages() {
		super.removeMessages();
		// The screen's current page is pushed into the panel before its request is cancelled and
		// its rows are cleared.
		this.getTopGainLossPanel1().setPageNumber(this.getPage());
		getTopGainLossPanel1().cancelRequest();
		getTopGainLossPanel1().clear();
	}

	public void requestMessage() {
		setSelectChoicIndex();
		// Every new request restarts the list at page 1, whatever page was shown before.
		this.getTopGainLossPanel1().setPageNumber(1);

	}

	public void resize() {
		getTopGainLossPanel1().resize();
		// The panel moves to the top edge only when the control bar, title and copy button are all
		// hidden; otherwise it sits 20 pixels down.
		if (!isShowControlBar() && !isShowTitle() && !isShowCopy()) {
			this.getTopGainLossPanel1().setLocation(0, 0);
		} else {
			this.getTopGainLossPanel1().setLocation(0, 20);
		}
		// Each call adds 20 to the current width. The height is the panel height plus its y offset
		// minus 14, e.g. 400 + 20 - 14 = 406.
		this.setSize(this.getSize().width + 20, this.getTopGainLossPanel1().getSize().height + this.getTopGainLossPanel1().getLocation().y - 14);
	}

	public void setAccount(String acc) {
	}

	public void setOrder(Object ord) {
	}

	private void setPageLabel() {
		this.setPage(getTopGainLossPanel1().getPageNumber());
	
	}

	public void setShowControlBar(boolean newShowControlBar) {
		this.showControlBar = newShowControlBar;
	}

	public void setShowCopy(boolean newShowCopy) {
		this.showCopy = newShowCopy;
	}

	public void setShowTitle(boolean newShowTitle) {
		this.showTitle = newShowTitle;
	}

	public void setSymbol(String s) {
	}

	public void setTitleText(String newTitleText) {
		TitleText = newTitleText;
	}

	protected void setTrader(String t) {
	}

	public void update(Observable o, Object obj) {
		super.update(o, obj);
		// After the base class handles the update, the page label is refreshed from the panel.
		this.setPageLabel();
	}

	public void updateScreen() {
		this.setPageLabel();
	}
}
