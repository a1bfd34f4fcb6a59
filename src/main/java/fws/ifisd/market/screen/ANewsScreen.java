/*
 * Shows a paged news grid with a stock-symbol entry row beneath it, and lets the grid be expanded
 * to more rows and back. The panel, label and symbol field are built lazily and added in
 * initialize, then manageParameters applies the screen properties. doExpand and doBackExpand
 * change the panel's row counts and set requestFlag. The next requestMessage uses that flag, with
 * the record position saved by removeMessages, to choose a page that still shows the same news,
 * and resize then places the input row under the panel and sets the screen height. Pressing Enter
 * in the symbol field checks the symbol against SecuritiesTable and passes it to the panel and the
 * applet.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.component.NewsPanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.Parameter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

public class ANewsScreen extends BaseMarketScreen {
	private NewsPanel newsPanel = null;
	private TextAutoPanel secSymbolText = null;
	/**
	 * Registered on the symbol field in initConnections and forwards its key presses to
	 * secSymbolText_KeyPressed through connEtoC1.
	 */
	EventHandler eventHandler = new EventHandler();
	private Label symbolLabel = null;
	private boolean showInput = true;
	/**
	 * Rows per page in normal and expanded mode; manageParameters replaces them with RowsCount and
	 * ExpandRowsCount when those are set.
	 */
	private int defaultRow = 11;
	private int expandRow = 20;

	private int MaxNewsStoryDefaultRow = 9;
	private int MaxNewsStoryExpandRow = 19;

	/**
	 * One-based index of the first record on the page shown when removeMessages last ran, used to
	 * find the matching page after the row count changes.
	 */
	private int recNo = 0;
	/**
	 * Page saved across an expand or collapse so the next toggle can swap back to it; 0 means no
	 * page is saved.
	 */
	private int zoomSavePage = 0;
	// -1: no pending resize, 0: expanded, 1: back from expanded
	private int requestFlag = -1;
	private boolean first = true;

	public ANewsScreen() {
		super();
		initialize();
	}

	/**
	 * Unlike the other constructors, this one does not call initialize, so no components are added
	 * and no parameters are read.
	 */
	public ANewsScreen(LayoutManager a) {
		super(a);
	}

	public ANewsScreen(MainApplet a) {
		super(a);
		initialize();
	}
	class EventHandler implements KeyListener {
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == getsecSymbolText())
				connEtoC1(e);
		}
		public void keyReleased(KeyEvent e) {
		}
		public void keyTyped(KeyEvent e) {
		}
	}
	/**
	 * Any Throwable from the key handler goes to handleException, which does nothing with it.
	 */
	private void connEtoC1(KeyEvent e) {
		try {
			this.secSymbolText_KeyPressed(e);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Flag 1 tells the next requestMessage to map recNo onto pages of defaultRow rows; the resize
	 * row count is always one more than the rows shown.
	 */
	public void doBackExpand() {
		requestFlag = 1;
		getNewsPanel().setOnlyNumOfRow(defaultRow);
		getNewsPanel().setHoldNumRow(defaultRow);
		getNewsPanel().setResizeNumRow(defaultRow + 1);
		getNewsPanel().setExpand(false);
		resize();
	}
	/**
	 * Flag 0 makes the next requestMessage map recNo onto pages of expandRow rows.
	 */
	public void doExpand() {
		requestFlag = 0;
		getNewsPanel().setNumberOfRow(expandRow);
		getNewsPanel().setHoldNumRow(expandRow);
		getNewsPanel().setResizeNumRow(expandRow + 1);
		getNewsPanel().setExpand(true);
		resize();
	}
	public String getAccount() {
		return null;
	}
	public int getMaxNewsStoryDefaultRow() {
		return MaxNewsStoryDefaultRow;
	}
	public int getMaxNewsStoryExpandRow() {
		return MaxNewsStoryExpandRow;
	}
	private NewsPanel getNewsPanel() {
		if (newsPanel == null) {
			try {
				newsPanel = new NewsPanel();
				newsPanel.setName("NewsPanel");
				newsPanel.setFont(new Font("monospaced", Font.PLAIN, 14));
				// Each entry is a comma-separated column description; the same array serves as
				// both the current and the default settings. The initial 24 rows are replaced
				// later by resetExpand or doExpand.
				String[] columnSettings = { "NewsDate,85,L,DATE", "NewsTime,55,L,TIME", "NewsSource,65,L,SOURCE", "Symbol,75,L,STOCK", "NewsTitle,510,L,TITLE" };
				newsPanel.setColumnSettings(columnSettings);
				newsPanel.setColumnSettingDefault(columnSettings);
				newsPanel.setNumberOfRow(24);
				newsPanel.setBounds(0, 0, 800, 493);
				newsPanel.setSecSymbol("");
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return newsPanel;
	}
	public int getPage() {
		return getNewsPanel().getPageNumber();
	}
	public String getSecSymbol() {
		return getsecSymbolText().getText();
	}
	private TextAutoPanel getsecSymbolText() {
		if (secSymbolText == null) {
			try {
				secSymbolText = new TextAutoPanel();
				secSymbolText.setName("secSymbolText");
				secSymbolText.setHotKeyType(1);
				secSymbolText.setText("");
				secSymbolText.setBackground(Color.black);
				secSymbolText.setForeground(Color.lightGray);
				secSymbolText.setBackToValidSec(true);
				secSymbolText.setFont(new Font("Arial", Font.BOLD, 14));
				secSymbolText.setBounds(199, 512, 97, 20);
				// The field accepts at most 8 characters; requestFocus selects up to position 10,
				// which covers the whole text.
				secSymbolText.setMaxLength(8);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return secSymbolText;
	}
	private Label getSymbolLabel() {
		if (symbolLabel == null) {
			try {
				symbolLabel = new Label();
				symbolLabel.setName("SymbolLabel");
				symbolLabel.setFont(new Font("Arial", Font.BOLD, 14));
				symbolLabel.setText("ENTER A STOCK  SYMBOL :");
				symbolLabel.setBackground(Color.black);
				symbolLabel.setBounds(6, 512, 193, 20);
				symbolLabel.setForeground(Color.yellow);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return symbolLabel;
	}
	public String getTrader() {
		return null;
	}
	private void handleException(Throwable exception) {
	}
	public boolean handleKeyPressed(KeyEvent e) {
		// Escape is consumed here and never reaches the base handler.
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			e.consume();
			return false;
		} else
			return super.handleKeyPressed(e);
	}
	private void initConnections() throws java.lang.Exception {
		getsecSymbolText().addKeyListener(eventHandler);
	}
	/**
	 * Components are added before listeners are connected, and manageParameters runs last because
	 * setShowInput may call resize and requestFocus, which need the components in place.
	 */
	private void initialize() {
		try {
			setName("ANewsScreen");
			setShowCopyClipboard(false);
			setShowTitleBar(true);
			setShowAllPage(false);
			setShowPageControlBar(true);
			setAdjustPosition(true);
			setSize(800, 600);
			add(getNewsPanel(), getNewsPanel().getName());
			add(getsecSymbolText(), getsecSymbolText().getName());
			add(getSymbolLabel(), getSymbolLabel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Theme colours are set outside the first try block, so they are applied even if building
		// a component failed.
		setForeground(getForeground("BASE1"));
		getSymbolLabel().setBackground(getBackground("BASE1"));
		getSymbolLabel().setForeground(getForeground("BASE1"));

		getsecSymbolText().setBackground(getBackground("BACK10"));
		getsecSymbolText().setForeground(getForeground("BACK10"));
		// Any exception while setting the title or linking the label and field to the panel is
		// discarded, and manageParameters still runs.
		try {
			if (isFisstdxStyle()) {
				setTitle(getApplet().getCurrentFuncKeyText());
				getControlBarPanel().setBackground(getBackground("BASE6"));
				getControlBarPanel().setForeground(getForeground("BASE6"));
			} else
				setTitle("VIEW NEWS");
			getNewsPanel().setTmpSecSymbolLabel(getSymbolLabel());
			getNewsPanel().setTmpSecSymbolTextAutoPanel(getsecSymbolText());
		} catch (Exception e) {
		}
		manageParameters();
	}
	private boolean isShowInput() {
		return showInput;
	}
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			ANewsScreen aANewsScreen;
			aANewsScreen = new ANewsScreen();
			frame.add("Center", aANewsScreen);
			frame.setSize(aANewsScreen.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Each setting falls back to the current field value when the property is absent, except
	 * StartSec, which falls back to null. The news-story row limits are read only when the mapping
	 * version is "Fisstdx", compared without regard to case.
	 */
	private void manageParameters() {
		getNewsPanel().setSecSymbol(Parameter.getParameterString(getPropertiesScreen(), "StartSec", null));
		setShowInput(Parameter.getParameterBoolean(getPropertiesScreen(), "Input", true));
		defaultRow = Parameter.getParameterInt(getPropertiesScreen(), "RowsCount", defaultRow);
		expandRow = Parameter.getParameterInt(getPropertiesScreen(), "ExpandRowsCount", expandRow);
		getNewsPanel().setTmpExpandRow(expandRow);
		if (getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisstdx")) {
			setMaxNewsStoryDefaultRow(Parameter.getParameterInt(getPropertiesScreen(), "NewsStory_MaxRowsCount", getMaxNewsStoryDefaultRow()));
			setMaxNewsStoryExpandRow(Parameter.getParameterInt(getPropertiesScreen(), "NewsStory_MaxExpandRowsCount", getMaxNewsStoryExpandRow()));

		}
	}
	public void nextPage() {
		getNewsPanel().nextPage();
		// Manual paging clears the saved page, so the next expand or collapse works the page out
		// from recNo instead of swapping back.
		zoomSavePage = 0;
		setPageLabel();
	}
	public void prevPage() {
		getNewsPanel().prevPage();
		zoomSavePage = 0;
		setPageLabel();
	}
	public void removeMessages() {
		// For example, with 11 rows per page on page 3, recNo is 11 * 2 + 1 = 23.
		recNo = getNewsPanel().getNumberOfRow() * (getPage() - 1) + 1;
		super.removeMessages();
		getsecSymbolText().setText(getNewsPanel().getSecSymbol());
		getNewsPanel().cancelRequest();
		getNewsPanel().clear();
		// Clearing the flag makes a later requestMessage start again at page 1 unless a toggle
		// sets the flag again.
		requestFlag = -1;
		if (isFisbrkStyle())
			getNewsPanel().setShowNews(false);
		getNewsPanel().showInput(true);
	}
	public void requestFocus() {
		if (isShowInput()) {
			getsecSymbolText().requestFocus();
			getsecSymbolText().setSelectionStart(0);
			getsecSymbolText().setSelectionEnd(10);
		} else
			getNewsPanel().requestFocus();
	}
	/**
	 * There are three cases. Flag -1 resets to page 1 and hides the detail area. A saved page
	 * swaps places with the current page, so toggling again returns to where the user was.
	 * Otherwise the current page is saved and the page is set to the one holding recNo under the
	 * new row count.
	 */
	public void requestMessage() {
		if (requestFlag == -1) {
			getNewsPanel().setPageNumber(1);
			getNewsPanel().resetAll();
			zoomSavePage = 0;
			getNewsPanel().setShowNewsDetailArea(false);
		} else {
			int page = 0;
			if (zoomSavePage != 0) {
				int temp = getNewsPanel().getPageNumber();
				getNewsPanel().setPageNumber(zoomSavePage);
				zoomSavePage = temp;
			} else {
				zoomSavePage = getNewsPanel().getPageNumber();
				switch (requestFlag) {
					case 0 :
						// With recNo 23 and expandRow 20, ceil(23 / 20) gives page 2; after
						// collapsing with defaultRow 11, ceil(23 / 11) gives page 3.
						page = (int)Math.ceil(MathUtils.divide(recNo, expandRow));
						// recNo is 0 after resetExpand, which would give page 0, so it is raised
						// to page 1.
						if (page <= 0)
							page = 1;
						getNewsPanel().setPageNumber(page);
						break;
					case 1 :
						page = (int)Math.ceil(MathUtils.divide(recNo, defaultRow));
						if (page <= 0)
							page = 1;
						getNewsPanel().setPageNumber(page);
						break;
				}
			}
		}
		requestFlag = -1;
		// The input row is shown only while no news detail is displayed.
		if (!getNewsPanel().isShowNewsDetail())
			getNewsPanel().showInput(true);
		else
			getNewsPanel().showInput(false);
		resize();
	}
	public void resetExpand() {
		requestFlag = -1;
		recNo = 0;
		zoomSavePage = 0;
		getNewsPanel().setNumberOfRow(defaultRow);
		getNewsPanel().setHoldNumRow(defaultRow);
		getNewsPanel().setResizeNumRow(defaultRow + 1);
		getNewsPanel().setPageNumber(1);
	}
	public void resize() {
		int height;
		try {
			// The gap between the panel and the input row is 5 pixels, or 1 pixel under "Fisstdx"
			// whenever the grid is not in expanded mode.
			int gab = 5;
			if (getApplet().getMappingFuncKey().getVersion().equalsIgnoreCase("Fisstdx"))
				if (requestFlag != 0)
					gab = 1;
			getSymbolLabel().setLocation(getSymbolLabel().getLocation().x, getNewsPanel().getSize().height + getNewsPanel().getLocation().y + gab);
			getsecSymbolText().setLocation(getsecSymbolText().getLocation().x, getNewsPanel().getSize().height + getNewsPanel().getLocation().y + gab);
			int height_input = isShowInput() ? getsecSymbolText().getSize().height : 0;
			// The height is the panel's bottom edge, plus the field's height when input is shown,
			// plus 5; for example, a panel at y 0 that is 493 high with a 20-pixel field gives
			// 518.
			height = getNewsPanel().getLocation().y + getNewsPanel().getSize().height + height_input + 5;
			
			if (isFisbrkStyle()){
				if(isShowInput() ){
					height = height+20;
				}
			}

			//fisstdx - if show detail news come not show panel input.
			if (isFisstdxStyle() && getNewsPanel().isShowNewsDetail()) {
				// When news detail is shown in Fisstdx style, the input row's height is left out
				// of the screen height.
				height = getNewsPanel().getLocation().y + getNewsPanel().getSize().height + 6;
			}
			setSize(getSize().width, height);

		} catch (Exception e) {
			// On any exception the message is only logged and the screen size stays as it was.
			IFisdSystem.println("Xception's heppened here");
		}
	}
	public void secSymbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		boolean validSec = false;
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// While the panel is showing a story, Enter only shows the input again. Otherwise an
			// unknown symbol is replaced by the panel's current symbol, and the field keeps its
			// focus in both cases.
			if (!getNewsPanel().isFromStory()) {
				Securities sec = SecuritiesTable.getSecBySymbol(getsecSymbolText().getText());
				if (sec != null)
					validSec = true;
				else if (getsecSymbolText().getText().trim().equalsIgnoreCase("") || getsecSymbolText().getText().trim().equalsIgnoreCase("SET"))
					// An empty symbol or "SET" is accepted too.
					validSec = true;
				else
					validSec = false;
				if (validSec) {
					getNewsPanel().setSecSymbol(getsecSymbolText().getText());
					getApplet().setSecSymbol(getsecSymbolText().getText());
				} else
					getsecSymbolText().setText(getNewsPanel().getSecSymbol());
				requestFocus();
			} else
				getNewsPanel().showInput(true);
		}
	}
	public void setAccount(String acc) {
	}
	public void setMaxNewsStoryDefaultRow(int newMaxNewsStoryDefaultRow) {
		MaxNewsStoryDefaultRow = newMaxNewsStoryDefaultRow;
	}
	public void setMaxNewsStoryExpandRow(int newMaxNewsStoryExpandRow) {
		MaxNewsStoryExpandRow = newMaxNewsStoryExpandRow;
	}
	public void setOrder(Object ord) {
	}
	private void setPageLabel() {
		// The page numbers come from the grid while it is visible, and from the story pages
		// otherwise.
		if (getNewsPanel().getNewsGrid().isVisible()) {
			setPage(getNewsPanel().getPageNumber());
			setAllPage(getNewsPanel().getPageCount());
		} else {
			setPage(getNewsPanel().getPageNumberStory());
			setAllPage(getNewsPanel().getPageCountStory());
		}
	}
	private void setShowInput(boolean newShowInput) {
		// Returns early when the value is unchanged, so resize and requestFocus run only when
		// visibility actually changes; the default is true.
		if (showInput == newShowInput)
			return;
		showInput = newShowInput;
		if (showInput) {
			getSymbolLabel().setVisible(true);
			getsecSymbolText().setVisible(true);
			getsecSymbolText().setEnabled(true);
		} else {
			getSymbolLabel().setVisible(false);
			getsecSymbolText().setVisible(false);
			getsecSymbolText().setEnabled(false);
		}
		resize();
		requestFocus();
	}
	public void setSymbol(java.lang.String s) {
		// A non-null symbol is first set on the panel without a request. In every case, including
		// null, the symbol is then written to the field and passed to setSecSymbol.
		if (s != null) {
			getsecSymbolText().setText(s);
			getNewsPanel().setSecSymbol_NoReqMsg(s);
		}
		getsecSymbolText().setText(s);
		requestFocus();
		getNewsPanel().setSecSymbol(s);
	}
	public void setTrader(String t) {
	}
	public void update(Observable o, Object obj) {
		super.update(o, obj);
		// The page label is refreshed after the base class handles each update.
		setPageLabel();
	}
}
