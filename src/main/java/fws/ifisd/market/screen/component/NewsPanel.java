/*
 * Shows one page of news headlines in a grid and, when a row is chosen, the pages of that story in
 * a text area, switching between the two views in the same panel. Incoming data arrives through
 * update, which parses each observed message as headlines or as a story, drops replies that do not
 * match the page, symbol, date or news number last requested, and fills the grid or the text area.
 * Requests go out through changeMessage: slot 0 carries the A30 built by generateA30 and slot 1
 * the A31 built by generateA31, both driven by the paging fields pageNumber and pageNumberStory.
 * The showNews flag and the grid's visibility together decide which view paging, clearing and key
 * handling act on. A print action fetches every page of the open story into NewsStoryHistory, one
 * reply at a time, then writes them to a text file and opens it.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPColor;
import fws.ifisd.base.screen.component.ImageButton;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.data.NewsHeadline;
import fws.ifisd.market.data.NewsHeadlineAll;
import fws.ifisd.market.data.NewsStory;
import fws.ifisd.market.msg.sec_news.A30;
import fws.ifisd.market.msg.sec_news.A31;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;

import java.awt.Color;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Panel state falls into three groups: headline paging (pageNumber, pageCount, count), story
 * paging (pageNumberStory, pageCountStory, countStory), and per-row lookups (newsNumberArr,
 * dateArr) that tie a grid row to the story it opens. The panel also registers itself with its
 * grid through setColumnSelectTable and supplies the column settings for it.
 */
public class NewsPanel extends BasePanel implements ColumnSelectable {
	private ScsGrid ivjNewsGrid = null;
	private String secSymbol;
	private String date;
	private long newsNumber;
	/**
	 * Story page shown or being requested, counted from 1; getPageNumber returns it instead of
	 * pageNumber while showNews is set.
	 */
	private int pageNumberStory = 1;
	private int pageCountStory = 1;
	// number of story per page
	private int countStory = 0;
	// defaut number of headline row per page
	private int numberOfRow = 20;
	// number of headline page.
	private int pageCount = 1;
	private int pageNumber = 1;
	/**
	 * Each entry begins with the column type that update matches (NewsDate, NewsTime, Symbol,
	 * NewsSource, NewsTitle) to choose a cell's color and value; initScreenVariable also makes
	 * this same array columnSettingDefault.
	 */
	private String[] columnSettings = { "NewsDate,60,L", "NewsTime,60,L",
			"Symbol,80,L", "NewsSource,80,L", "NewsTitle,500,L" };

	/**
	 * Indexed by grid row on the current headline page: update stores each row's news number and
	 * date here, and showNewsStory reads them to request that row's story. setNumberOfRow
	 * reallocates both arrays at numberOfRow entries.
	 */
	private long[] newsNumberArr;
	private String[] dateArr;
	/**
	 * Number of headlines on the current page as reported by the last accepted reply; the arrow
	 * keys wrap within it.
	 */
	private int count = 0;

	private Color newsHeadColor;
	private Color timeColor;
	private Color highLightColor;
	private Color bgColor;
	private Color dateColor;
	private Color stockColor;
	private Color sorceColor;
	private Color storyColor;
	private Color storyBgColor;
	/**
	 * One listener shared by the grid, the story area and the print button, wired in
	 * initConnections.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Routes print button actions and mouse clicks on the grid or story area to the connEtoC
	 * wrappers by comparing the event source; the other mouse callbacks do nothing.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener,
			java.awt.event.MouseListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == NewsPanel.this.getPrint())
				connEtoC2(e);
		};

		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == NewsPanel.this.getNewsGrid())
				connEtoC1(e);
			if (e.getSource() == NewsPanel.this.getNewsStoryTextArea())
				connEtoC3(e);
		};

		public void mouseEntered(java.awt.event.MouseEvent e) {
		};

		public void mouseExited(java.awt.event.MouseEvent e) {
		};

		public void mousePressed(java.awt.event.MouseEvent e) {
		};

		public void mouseReleased(java.awt.event.MouseEvent e) {
		};
	};

	private Color highLightFgColor;
	private Color storyHighLightFgColor;
	private Color storyHighLightBgColor;
	private TextArea ivjNewsStoryTextArea = null;
	private int maxNewsStoryRow = 100;
	private SmoothLabel ivjNewsStoryDateLabel = null;
	private SmoothLabel ivjNewsStorySourceLabel = null;
	private SmoothLabel ivjNewsStoryTimeLabel = null;
	private SmoothLabel ivjNewsStoryTitleLabel = null;
	private SmoothLabel ivjDateTextLabel = null;
	private SmoothLabel ivjSourceTextLabel = null;
	private SmoothLabel ivjTimeTextLabel = null;
	private SmoothLabel ivjTitleTextLabel = null;
	private int winStyle = -1;
	private boolean fromStory = false;
	/**
	 * True while a story is shown; setPageNumber and getPageNumber read it to act on the story
	 * side instead of the headline side.
	 */
	private boolean showNews = false;
	/**
	 * Pixel height per row used when sizing the panel and the story area, e.g. 20 rows give
	 * (int)(20 * 19.565) = 391 pixels.
	 */
	private double SizeOfRow = 19.565;
	private TextAutoPanel ivjTmpSecSymbolText = null;
	private Label ivjTmpSymbolLabel = null;
	/**
	 * resized_numRow is the row count used while the symbol input is hidden, set to RowsCount + 1
	 * in manageParameters; hold_numRow keeps RowsCount itself, and showInput swaps numberOfRow
	 * between the two.
	 */
	private int resized_numRow;
	private int hold_numRow;
	/**
	 * Both are overwritten by every update call with that message's parse results, so either may
	 * be null afterwards; the calls to setNewsHeader check news first.
	 */
	private NewsHeadlineAll news = null;
	private NewsStory news_story = null;
	/**
	 * isExpand and tmpExpandRow only matter in resize, when the row count works out to zero and
	 * isFisstdxStyle() is true.
	 */
	private boolean isExpand = false;
	private int tmpExpandRow = 10;
	/**
	 * Set by manageParameters when NewsStory_BgColor is configured; initScreenVariable then paints
	 * the story area with storyBgColor instead of a theme background.
	 */
	private boolean useBGColorFromScrFile = false;
	/**
	 * Row taken from the grid's first selection at the start of handleKeyPressed; setSecSymbol
	 * deselects this row before reloading.
	 */
	public int selected_ind;
	private ImageButton ivjPrint = null;
	/**
	 * StoryLoading is true while the print action is fetching story pages, and update then passes
	 * each reply to requestUnloadedNewsStoryPage instead of displaying it. NewsStoryHistory holds
	 * one slot per story page, and PageNumberStoryTmp holds the page to return to afterwards.
	 */
	private boolean StoryLoading;
	private NewsStory[] NewsStoryHistory;
	private int PageNumberStoryTmp;

	/**
	 * Builds and wires all child components through initialize.
	 */
	public NewsPanel() {
		super();
		initialize();
	}

	/**
	 * Passes the layout to the base class but does not call initialize, so no children are added
	 * and no listeners are wired.
	 */
	public NewsPanel(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Starts the print sequence: remembers the story page on screen, marks loading, and asks for
	 * the first page still missing from NewsStoryHistory; the remaining pages follow reply by
	 * reply from update.
	 */
	public void ActionPerformed_Print(ActionEvent actionEvent) {
		StoryLoading = true;
		PageNumberStoryTmp = pageNumberStory;
		requestUnloadedNewsStoryPage();
	}

	/**
	 * Every index is accepted for both the cancel check and the request check.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Acts on whichever view is visible: it blanks every grid cell, or it re-sends the story page
	 * number to the screen and empties the text area. Repaint is suspended around the work so the
	 * grid redraws once; an exception is printed and then swallowed.
	 */
	public void clear() {
		this.setRepaint(false);
		try {
			if (getNewsGrid().isVisible()) {
				for (int row = 0; row < getNewsGrid().getNumberOfRows(); row++) {
					for (int col = 0; col < getNewsGrid().getNumberOfColumns(); col++)
						getNewsGrid().setGridCell(row, col, null);
				}
			} else {
				if (getScreen() != null)
					getScreen().setPage(getPageNumberStory());
				getNewsStoryTextArea().setText("");
			}
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in NewsPanel : clear");
		}
		this.setRepaint(true);
	}

	/**
	 * Blanks the grid and the story text no matter which view is visible.
	 */
	public void clearAll() {
		this.setRepaint(false);
		try {
			for (int row = 0; row < getNewsGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getNewsGrid().getNumberOfColumns(); col++)
					getNewsGrid().setGridCell(row, col, null);
			}
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in NewsPanel : clearAll");
		}
		getNewsStoryTextArea().setText("");
		this.setRepaint(true);
	}

	public void clearNewsHeader() {
		getNewsStoryTitleLabel().setText("");
		getNewsStoryDateLabel().setText("");
		getNewsStoryTimeLabel().setText("");
		getNewsStorySourceLabel().setText("");
	}

	/**
	 * Each connEtoC wrapper calls its handler and passes any Throwable to handleException, whose
	 * body is empty, so a failure just ends that handler.
	 */
	private void connEtoC1(java.awt.event.MouseEvent arg1) {
		try {
			newsGrid_MouseClicked(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			ActionPerformed_Print(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC3(java.awt.event.MouseEvent arg1) {
		try {
			newsStoryTextArea_MouseClicked(arg1);
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Returns null when pageNumber is 0 or less. A non-empty symbol gives sub type 'S' with
	 * getSecSymbol(); otherwise the sub type is 'T' with an empty symbol. Example: symbol ABC on
	 * page 2 with 20 rows gives S, ABC, page 2, 20 items. update later accepts only replies for
	 * that page and, for 'S', for that symbol.
	 */
	private A30 generateA30(String secSymbol) {
		if (pageNumber > 0) {
			A30 a30 = new A30(getScreen());
			if (secSymbol != null && !secSymbol.equalsIgnoreCase("")) {
				a30.setSubType('S');
				a30.setSecSymbol(getSecSymbol());
			} else {
				a30.setSubType('T');
				a30.setSecSymbol("");
			}
			a30.setPageNumber(pageNumber);
			a30.setItemPerPage(numberOfRow);
			a30.setRequestDynamic();
			return a30;
		} else
			return null;
	}

	/**
	 * Asks for page pageNumberStory of the story identified by date and newsNumber. The guard uses
	 * getPageNumber(), which is the story page while showNews is set. Items per page is two less
	 * than the row count, e.g. 20 rows give 18 lines.
	 */
	private A31 generateA31() {
		if (getPageNumber() > 0) {
			A31 a31 = new A31(getScreen());
			a31.setDate(getDate());
			a31.setNewsNo(getNewsNumber());
			a31.setPageNumber(getPageNumberStory());
			a31.setItemPerPage(getNumberOfRow() - 2);
			a31.setRequestDynamic();
			return a31;
		} else
			return null;
	}

	public Color getBgColor() {
		return bgColor;
	}

	private static void getBuilderData() {
	}

	private String[] columnSettingAll;
	private String[] columnSettingDefault;

	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}

	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}

	public String[] getColumnSettings() {
		return columnSettings;
	}

	public int getCount() {
		return count;
	}

	public int getCountStory() {
		return countStory;
	}

	public String getDate() {
		return date;
	}

	/**
	 * Allocated lazily at numberOfRow entries when nothing has been set yet.
	 */
	public String[] getDateArr() {
		if (dateArr == null)
			dateArr = new String[this.getNumberOfRow()];
		return dateArr;
	}

	public Color getDateColor() {
		return dateColor;
	}

	/**
	 * The header strip lays out left to right: TITLE label at x 0 to 50, the title to 640, the
	 * print button to 670, the DATE label to 735 and the date to 799. The second 20-pixel row
	 * holds the SOURCE label, the source, and the TIME label and time at the same x positions.
	 */
	private SmoothLabel getDateTextLabel() {
		if (ivjDateTextLabel == null) {
			try {
				ivjDateTextLabel = new SmoothLabel();
				ivjDateTextLabel.setName("DateTextLabel");
				ivjDateTextLabel.setFont(new java.awt.Font("Arial",
						java.awt.Font.BOLD, 12));
				ivjDateTextLabel.setHorizontalAlignment(4);
				ivjDateTextLabel.setText("DATE :  ");
				ivjDateTextLabel.setBounds(670, 0, 65, 20);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}

		return ivjDateTextLabel;
	}

	public String[] getDefaultColumnSetting() {
		return this.getColumnSettings();
	}

	public ScsGrid getGridToSetting() {
		return getNewsGrid();
	}

	public Color getHighLightColor() {
		return highLightColor;
	}

	public Color getHighLightFgColor() {
		return highLightFgColor;
	}

	public int getMaxNewsStoryRow() {
		return maxNewsStoryRow;
	}

	/**
	 * Created once with 20 rows and five fixed columns; setNumberOfRow and update change the row
	 * count later.
	 */
	public fws.ifisd.scs.awt.ScsGrid getNewsGrid() {
		if (ivjNewsGrid == null) {
			try {
				ivjNewsGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjNewsGrid.setName("NewsGrid");
				String[] newsGridColumnSettings = {
						"DATE|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
						"TIME|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH",
						"STOCK|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"SOURCE|LEFT|CENTER|80|false|true|false|VARIABLEWIDTH",
						"NEWS HEADLINE|LEFT|CENTER|500|false|true|false|VARIABLEWIDTH" };
				ivjNewsGrid.setColumnSettings(newsGridColumnSettings);
				ivjNewsGrid.setCustomizeGrid(true);
				ivjNewsGrid.setNumberOfRows(20);
				ivjNewsGrid.setKeyMove(false);
				ivjNewsGrid.setBounds(0, 0, 800, 580);
				ivjNewsGrid.setGridTextFont(new java.awt.Font("Courier",
						java.awt.Font.BOLD, 16));
				ivjNewsGrid.setFont(new java.awt.Font("Courier",
						java.awt.Font.PLAIN, 14));
				ivjNewsGrid.setRowSelectFont(new java.awt.Font("Courier",
						java.awt.Font.BOLD, 16));
				ivjNewsGrid.setBackground(this.getBgColor());
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjNewsGrid;
	}

	public Color getNewsHeadColor() {
		return newsHeadColor;
	}

	public long getNewsNumber() {
		return newsNumber;
	}

	public long[] getNewsNumberArr() {
		if (newsNumberArr == null)
			newsNumberArr = new long[this.getNumberOfRow()];
		return newsNumberArr;
	}

	private SmoothLabel getNewsStoryDateLabel() {
		if (ivjNewsStoryDateLabel == null) {
			try {
				ivjNewsStoryDateLabel = new SmoothLabel();
				ivjNewsStoryDateLabel.setName("NewsStoryDateLabel");
				ivjNewsStoryDateLabel.setFont(new java.awt.Font("Arial",
						java.awt.Font.BOLD, 12));
				ivjNewsStoryDateLabel.setText("Label1");
				ivjNewsStoryDateLabel.setBounds(735, 0, 64, 20);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjNewsStoryDateLabel;
	}

	private SmoothLabel getNewsStorySourceLabel() {
		if (ivjNewsStorySourceLabel == null) {
			try {
				ivjNewsStorySourceLabel = new SmoothLabel();
				ivjNewsStorySourceLabel.setName("NewsStorySourceLabel");
				ivjNewsStorySourceLabel.setFont(new java.awt.Font("Arial",
						java.awt.Font.BOLD, 12));
				ivjNewsStorySourceLabel.setText("Label1");
				ivjNewsStorySourceLabel.setBounds(70, 20, 600, 20);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjNewsStorySourceLabel;
	}

	/**
	 * Read-only story view with only a horizontal scroll bar, hidden until a story is opened; its
	 * height is reset from SizeOfRow each time the view switches.
	 */
	private TextArea getNewsStoryTextArea() {
		if (ivjNewsStoryTextArea == null) {
			try {
				ivjNewsStoryTextArea = new TextArea("",0,0,TextArea.SCROLLBARS_HORIZONTAL_ONLY);
				ivjNewsStoryTextArea.setName("NewsStoryTextArea");
				// Starts at y 41, just below the two 20-pixel header rows.
				ivjNewsStoryTextArea.setBounds(0, 41, 798, 524);
				ivjNewsStoryTextArea.setEditable(false);
				ivjNewsStoryTextArea.setVisible(false);
				ivjNewsStoryTextArea.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
				ivjNewsStoryTextArea.setFont(new java.awt.Font("Courier",
						java.awt.Font.PLAIN, 15));
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjNewsStoryTextArea;
	}

	private SmoothLabel getNewsStoryTimeLabel() {
		if (ivjNewsStoryTimeLabel == null) {
			try {
				ivjNewsStoryTimeLabel = new SmoothLabel();
				ivjNewsStoryTimeLabel.setName("NewsStoryTimeLabel");
				ivjNewsStoryTimeLabel.setFont(new java.awt.Font("Arial",
						java.awt.Font.BOLD, 12));
				ivjNewsStoryTimeLabel.setText("Label1");
				ivjNewsStoryTimeLabel.setBounds(735, 20, 64, 20);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjNewsStoryTimeLabel;
	}

	private SmoothLabel getNewsStoryTitleLabel() {
		if (ivjNewsStoryTitleLabel == null) {
			try {
				ivjNewsStoryTitleLabel = new SmoothLabel();
				ivjNewsStoryTitleLabel.setName("NewsStoryTitleLabel");
				ivjNewsStoryTitleLabel.setFont(new java.awt.Font("Arial",
						java.awt.Font.BOLD, 12));
				ivjNewsStoryTitleLabel.setText("Label1");
				ivjNewsStoryTitleLabel.setBounds(50, 0, 590, 20);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjNewsStoryTitleLabel;
	}

	public int getNumberOfRow() {
		return numberOfRow;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageCountStory() {
		return pageCountStory;
	}

	/**
	 * Returns the page of the view that showNews selects, so paging, generateA31's guard and the
	 * screen's page display all follow the open view.
	 */
	public int getPageNumber() {
		if (showNews)
			return pageNumberStory;
		else
			return pageNumber;
	}

	public int getPageNumberStory() {
		return pageNumberStory;
	}

	private ImageButton getPrint() {
		if (ivjPrint == null) {
			try {
				ivjPrint = new ImageButton();
				ivjPrint.setName("Print");
				ivjPrint.setImageStretch(false);
				ivjPrint.setImageFile("images//print.gif");
				ivjPrint.setBounds(640, 0, 30, 20);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjPrint;
	}

	public int getResizedNumber() {
		return resized_numRow;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	public Color getSorceColor() {
		return sorceColor;
	}

	private SmoothLabel getSourceTextLabel() {
		if (ivjSourceTextLabel == null) {
			try {
				ivjSourceTextLabel = new SmoothLabel();
				ivjSourceTextLabel.setName("SourceTextLabel");
				ivjSourceTextLabel.setFont(new java.awt.Font("Arial",
						java.awt.Font.BOLD, 12));
				ivjSourceTextLabel.setText(" SOURCE :");
				ivjSourceTextLabel.setBounds(0, 20, 70, 20);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjSourceTextLabel;
	}

	public Color getStockColor() {
		return stockColor;
	}

	public Color getStoryBgColor() {
		return storyBgColor;
	}

	public Color getStoryColor() {
		return storyColor;
	}

	public Color getStoryHighLightBgColor() {
		return storyHighLightBgColor;
	}

	public Color getStoryHighLightFgColor() {
		return storyHighLightFgColor;
	}

	public Color getTimeColor() {
		return timeColor;
	}

	private SmoothLabel getTimeTextLabel() {
		if (ivjTimeTextLabel == null) {
			try {
				ivjTimeTextLabel = new SmoothLabel();
				ivjTimeTextLabel.setName("TimeTextLabel");
				ivjTimeTextLabel.setFont(new java.awt.Font("Arial",
						java.awt.Font.BOLD, 12));
				ivjTimeTextLabel.setHorizontalAlignment(4);
				ivjTimeTextLabel.setText("TIME :  ");
				ivjTimeTextLabel.setBounds(670, 20, 65, 20);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjTimeTextLabel;
	}

	private SmoothLabel getTitleTextLabel() {
		if (ivjTitleTextLabel == null) {
			try {
				ivjTitleTextLabel = new SmoothLabel();
				ivjTitleTextLabel.setName("TitleTextLabel");
				ivjTitleTextLabel.setFont(new java.awt.Font("Arial",
						java.awt.Font.BOLD, 12));
				ivjTitleTextLabel.setText(" TITLE :");
				ivjTitleTextLabel.setBounds(0, 0, 50, 20);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjTitleTextLabel;
	}

	private TextAutoPanel getTmpSecSymbolText() {
		if (ivjTmpSecSymbolText == null) {
			try {
				ivjTmpSecSymbolText = new TextAutoPanel();
				ivjTmpSecSymbolText.setName("TmpSecSymbolText");
				ivjTmpSecSymbolText.setLocation(199, 512);
				ivjTmpSecSymbolText.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjTmpSecSymbolText;
	}

	private Label getTmpSymbolLabel() {
		if (ivjTmpSymbolLabel == null) {
			try {
				ivjTmpSymbolLabel = new Label();
				ivjTmpSymbolLabel.setName("TmpSymbolLabel");
				ivjTmpSymbolLabel.setText("Label");
				ivjTmpSymbolLabel.setBounds(6, 512, 52, 23);
				ivjTmpSymbolLabel.setVisible(false);
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return ivjTmpSymbolLabel;
	}

	public int getWinStyle() {
		return winStyle;
	}

	/**
	 * Has an empty body, so every exception passed here is dropped.
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * With no selection, selects row 0 and consumes the key without acting on it. Returns true
	 * only for the arrow keys and for INSERT when a story opens; ENTER returns false in both of
	 * its branches.
	 */
	public boolean handleKeyPressed(java.awt.event.KeyEvent keyEvent) {
		if (this.getNewsGrid().getSelectedRows().length == 0) {
			this.getNewsGrid().setSelectedRow(0);
			keyEvent.consume();
			return false;
		}
		selected_ind = this.getNewsGrid().getSelectedRows()[0];
		this.setFromStory(false);
		switch (keyEvent.getKeyCode()) {
		// ENTER leaves the story view: it resets story paging, clears the text, shows the grid and
		// the input again, and re-requests the current headline page through setPageNumberForce.
		// showNews is cleared first so that getPageNumber returns pageNumber again.
		case KeyEvent.VK_ENTER:
			int tmpNumRow = this.getNumberOfRow();
			this.getNewsStoryTextArea().setBounds(0, 41, 798,
					(int) ((this.getResizedNumber() - 1) * SizeOfRow));
			// ENTER pressed on the list itself is left to the caller.
			if (this.getNewsGrid().isVisible()) {
				return false;
			} else {
				this.showNews = false;
				this.reset();
				this.clear();
				this.getScreen().setShowAllPage(false);
				this.getNewsGrid().setVisible(true);
				this.showInput(true);
				this.setPageNumberForce(this.getPageNumber());
				this.getNewsStoryTextArea().setVisible(false);
				this.getTmpSecSymbolText().setEnableListBox(true);
				this.getTmpSecSymbolText().setEnabled(true);
				this.setFromStory(true);

				this.resize_InputTF();
				if (this.getScreen() != null)
					this.getScreen().setPage(this.getPageNumber());
				this.getScreen().requestFocus();
			}
			break;
		// Moves up, wrapping from row 0 to the last filled row; e.g. with count 7, row 0 goes to
		// row 6.
		case KeyEvent.VK_UP:
			if (this.getNewsGrid().isVisible()) {
				keyEvent.consume();
				this.getNewsGrid().deselectAllRows();
				if (selected_ind <= 0)
					this.getNewsGrid().setSelectedRow(this.getCount() - 1, true);
				else
					this.getNewsGrid().setSelectedRow(selected_ind - 1, true);
			}
			return true;
		// Moves down while the row is below both numberOfRow - 1 and count - 1, otherwise wraps to
		// row 0; e.g. with count 7, row 6 goes to row 0.
		case KeyEvent.VK_DOWN:
			if (this.getNewsGrid().isVisible()) {
				keyEvent.consume();
				this.getNewsGrid().deselectAllRows();
				if ((selected_ind >= 0 && selected_ind < numberOfRow - 1)
						&& (selected_ind < this.getCount() - 1))
					this.getNewsGrid().setSelectedRow(selected_ind + 1, true);
				else
					this.getNewsGrid().setSelectedRow(0, true);
			}
			return true;
		// INSERT opens the selected row's story. The input is hidden first so the story area is
		// sized with resized_numRow, the page indicator is set to a single page, the header labels
		// are filled from the headline, and showNewsStory sends the story request.
		case KeyEvent.VK_INSERT:
			tmpNumRow = this.getNumberOfRow();
			this.showInput(false);

			if (!this.isShowInput())
				tmpNumRow = this.getResizedNumber();
			this.getNewsStoryTextArea().setBounds(0, 41, 798,
					(int) ((tmpNumRow - 1) * SizeOfRow));

			if (selected_ind >= 0 && this.getNewsGrid().isVisible()) {
				this.getNewsGrid().setVisible(false);
				this.getScreen().setShowAllPage(false);
				this.getScreen().setAllPage(1);
				this.getNewsStoryTextArea().setVisible(true);
				this.getTmpSecSymbolText().setEnableListBox(false);
				this.getTmpSecSymbolText().setEnabled(false);
				if (news != null)
					this.setNewsHeader(news.getNewsHeadline()[selected_ind]);
				this.showNewsStory(selected_ind);

				this.showNews = true;
				this.requestFocus();
				return true;
			} else
				return false;
		}
		return false;
	}

	/**
	 * Hooks the shared handler to the grid, the story area and the print button.
	 */
	private void initConnections() throws java.lang.Exception {
		getNewsGrid().addMouseListener(ivjEventHandler);
		getNewsStoryTextArea().addMouseListener(ivjEventHandler);
		getPrint().addActionListener(ivjEventHandler);
	}

	/**
	 * Adds every child under its name, wires the listeners, selects row 0 and reserves two message
	 * slots, matching the indexes 0 and 1 that changeMessage uses in this class.
	 */
	private void initialize() {
		try {
			setName("NewsPanel");
			setSize(800, 600);
			add(getNewsGrid(), getNewsGrid().getName());
			add(getNewsStoryTextArea(), getNewsStoryTextArea().getName());
			add(getNewsStoryTitleLabel(), getNewsStoryTitleLabel().getName());
			add(getNewsStoryDateLabel(), getNewsStoryDateLabel().getName());
			add(getNewsStoryTimeLabel(), getNewsStoryTimeLabel().getName());
			add(getNewsStorySourceLabel(), getNewsStorySourceLabel().getName());
			add(getTitleTextLabel(), getTitleTextLabel().getName());
			add(getTimeTextLabel(), getTimeTextLabel().getName());
			add(getDateTextLabel(), getDateTextLabel().getName());
			add(getSourceTextLabel(), getSourceTextLabel().getName());
			add(getTmpSymbolLabel(), getTmpSymbolLabel().getName());
			add(getTmpSecSymbolText(), getTmpSecSymbolText().getName());
			add(getPrint(), getPrint().getName());
			initConnections();
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
		getNewsGrid().setSelectedRow(0, true);
		setMessageListSize(2);
		this.getGridToSetting().setColumnSelectTable(this);
	}

	/**
	 * Theme colors are applied first and manageParameters runs next, so screen properties override
	 * them. For the story background a configured NewsStory_BgColor wins; otherwise it is TITLE1
	 * under the fisstdx version and BASE7 elsewhere.
	 */
	protected void initScreenVariable() {
		getNewsGrid().setHeaderBackground(this.getBackground("TITLE1"));
		getNewsGrid().setHeaderColor(this.getForeground("TITLE1"));
		this.setDateColor(this.getForeground("FORE3"));
		this.setTimeColor(this.getForeground("FORE7"));
		this.setSorceColor(this.getForeground("FORE12"));
		this.setStockColor(this.getForeground("FORE10"));
		this.setNewsHeadColor(this.getForeground("FORE4"));
		this.setHighLightFgColor(this.getForeground("FORE8"));
		this.setStoryHighLightFgColor(this.getForeground("FORE4"));
		this.setStockColor(this.getForeground("FORE4"));
		manageParameters();
		if (this.useBGColorFromScrFile)
			getNewsStoryTextArea().setBackground(getStoryBgColor());
		else {
			if (this.getScreen().getApplet().getMappingFuncKey().getVersion()
					.equalsIgnoreCase("fisstdx"))
				getNewsStoryTextArea().setBackground(
						this.getBackground("TITLE1"));
			else
				getNewsStoryTextArea().setBackground(this.getBackground("BASE7"));
		}
		getNewsStoryTextArea().setForeground(getStoryColor());

		getNewsStoryTitleLabel().setBackground(this.getBackground("BASE4"));
		getNewsStoryTitleLabel().setForeground(this.getForeground("FORE9"));
		getNewsStoryDateLabel().setBackground(this.getBackground("BASE4"));
		getNewsStoryDateLabel().setForeground(this.getForeground("FORE3"));
		getNewsStoryTimeLabel().setBackground(this.getBackground("BASE4"));
		getNewsStoryTimeLabel().setForeground(this.getForeground("FORE3"));
		getNewsStorySourceLabel().setBackground(this.getBackground("BASE4"));
		getNewsStorySourceLabel().setForeground(this.getForeground("FORE3"));
		getTitleTextLabel().setBackground(this.getBackground("BASE4"));
		getTitleTextLabel().setForeground(this.getForeground("TITLE1"));
		getTimeTextLabel().setBackground(this.getBackground("BASE4"));
		getTimeTextLabel().setForeground(this.getForeground("TITLE1"));
		getDateTextLabel().setBackground(this.getBackground("BASE4"));
		getDateTextLabel().setForeground(this.getForeground("TITLE1"));
		getSourceTextLabel().setBackground(this.getBackground("BASE4"));
		getSourceTextLabel().setForeground(this.getForeground("TITLE1"));

		if (getWinStyle() > 0) {
			getNewsGrid().setHeaderEffect(getWinStyle());
			getNewsGrid().refresh();
		}
		getNewsStoryTextArea().setBounds(0, 41, 798,
				(int) ((this.getResizedNumber() - 1) * SizeOfRow));
		// columnSettingDefault shares the current array, while columnSettingAll gets its own array
		// filled element by element, so reassigning columnSettings later leaves columnSettingAll
		// unchanged.
		this.columnSettingDefault = this.getColumnSettings();
		this.columnSettingAll = new String[this.getColumnSettings().length];
		for (int i = 0; i < this.columnSettingAll.length; i++) {
			columnSettingAll[i] = this.getColumnSettings()[i];
		}
	}

	/**
	 * True for a null story or for a header that is null or empty.
	 */
	public boolean isEmptyHeader(NewsStory chkNewsStory) {
		if (chkNewsStory == null)
			return true;
		if (chkNewsStory.getNewsHeader() == null
				|| chkNewsStory.getNewsHeader().equalsIgnoreCase(""))
			return true;
		return false;
	}

	public boolean isFromStory() {
		return fromStory;
	}

	public boolean isNewsDetailVisible() {
		return getNewsStoryTextArea().isVisible();
	}

	public boolean isShowInput() {
		return getTmpSecSymbolText().isVisible();
	}

	public boolean isShowNewsDetail() {
		return getNewsStoryTextArea().isVisible();
	}

	/**
	 * Shows the panel alone in a frame that exits the VM when it is closed.
	 */
	public static void main(String[] args) {
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();

			NewsPanel aNewsPanel;
			aNewsPanel = new NewsPanel();
			frame.add("Center", aNewsPanel);
			frame.setSize(aNewsPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads the screen properties. setNumberOfRow runs first, so the grid, the row arrays and the
	 * panel size follow RowsCount before resized_numRow (RowsCount + 1) and hold_numRow
	 * (RowsCount) are derived; e.g. RowsCount 15 gives 16 and 15.
	 */
	private void manageParameters() {
		String tmp_bg_color = "";
		setNumberOfRow(Parameter.getParameterInt(this.getScreen()
				.getPropertiesScreen(), "RowsCount", getNumberOfRow()));
		resized_numRow = getNumberOfRow() + 1;
		hold_numRow = this.getNumberOfRow();
		setMaxNewsStoryRow(Parameter.getParameterInt(this.getScreen()
				.getPropertiesScreen(), "NewsStory_MaxRowsCount",
				getMaxNewsStoryRow()));
		// A color with no property is looked up with a null name; the setters ignore a null Color,
		// so whenever DPColor.getColor yields null the value set in initScreenVariable stays.
		setDateColor(DPColor.getColor(Parameter.getParameterString(this
				.getScreen().getPropertiesScreen(), "Date_FgColor", null)));
		setTimeColor(DPColor.getColor(Parameter.getParameterString(this
				.getScreen().getPropertiesScreen(), "Time_FgColor", null)));
		setSorceColor(DPColor.getColor(Parameter.getParameterString(this
				.getScreen().getPropertiesScreen(), "Sorce_FgColor", null)));
		setStockColor(DPColor.getColor(Parameter.getParameterString(this
				.getScreen().getPropertiesScreen(), "Stock_FgColor", null)));
		setNewsHeadColor(DPColor.getColor(Parameter.getParameterString(this
				.getScreen().getPropertiesScreen(), "NewsHead_FgColor", null)));
		setHighLightFgColor(DPColor.getColor(Parameter.getParameterString(this
				.getScreen().getPropertiesScreen(), "HighLight_FgColor", null)));
		setStoryHighLightFgColor(DPColor.getColor(Parameter
				.getParameterString(this.getScreen().getPropertiesScreen(),
						"NewsStoryHighLight_FgColor", null)));

		// The literal DEFAULT selects a theme color, BASE1 here; any other value is parsed by
		// DPColor.
		tmp_bg_color = Parameter.getParameterString(this.getScreen()
				.getPropertiesScreen(), "HighLight_BgColor", "DEFAULT");
		if (Compare.equals(tmp_bg_color, "DEFAULT"))
			setHighLightColor(getBackground("BASE1"));
		else
			setHighLightColor(DPColor.getColor(tmp_bg_color));

		setStoryColor(DPColor.getColor(Parameter.getParameterString(this
				.getScreen().getPropertiesScreen(), "NewsStory_FgColor", null)));

		tmp_bg_color = Parameter.getParameterString(this.getScreen()
				.getPropertiesScreen(), "Bg_Color", "DEFAULT");
		if (Compare.equals(tmp_bg_color, "DEFAULT"))
			setBgColor(this.getScreen().getApplet().getColorField("BASE1")
					.getBackground());
		else
			setBgColor(DPColor.getColor(tmp_bg_color));

		tmp_bg_color = "";
		tmp_bg_color = Parameter.getParameterString(this.getScreen()
				.getPropertiesScreen(), "NewsStory_BgColor", "DEFAULT");
		// Also records whether the story background came from the properties, which
		// initScreenVariable reads right after this method returns.
		if (Compare.equals(tmp_bg_color, "DEFAULT")) {
			setStoryBgColor(this.getScreen().getApplet().getColorField("BASE1")
					.getBackground());
			useBGColorFromScrFile = false;
		} else {
			setStoryBgColor(DPColor.getColor(tmp_bg_color));
			useBGColorFromScrFile = true;
		}
		setWinStyle(Parameter.getParameterInt(this.getScreen()
				.getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}

	/**
	 * Opens the story of the first selected row. A row whose column 1 cell is empty has no
	 * headline and is ignored. If nothing is selected, indexing the empty selection array throws
	 * and connEtoC1 drops the exception.
	 */
	public void newsGrid_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		int selected_idx = this.getNewsGrid().getSelectedRows()[0];
		if (this.getNewsGrid().getGridCell(selected_idx, 1) == null)
			return;
		if (selected_idx >= 0 && this.getNewsGrid().isVisible()) {
			this.getNewsGrid().setVisible(false);
			this.getScreen().setShowAllPage(false);

			// Hiding the input first switches numberOfRow to resized_numRow and makes isShowInput
			// report false, so the story area height uses resized_numRow.
			this.showInput(false);
			int tmpNumRow = this.getNumberOfRow();

			if (!this.isShowInput())
				tmpNumRow = this.getResizedNumber();

			this.getNewsStoryTextArea().setBounds(0, 41, 798,
					(int) ((tmpNumRow - 1) * SizeOfRow));
			this.getNewsStoryTextArea().setVisible(true);
			this.getTmpSecSymbolText().setEnableListBox(false);
			if (news != null)
				this.setNewsHeader(news.getNewsHeadline()[selected_idx]);
			this.showNewsStory(selected_idx);
			this.showNews = true;
		}
	}

	/**
	 * Compares the pointer's y with a fixed 600. Above it the selection moves up, wrapping to
	 * count - 1; otherwise it moves down, wrapping to 0. The previously selected row is then
	 * deselected.
	 */
	public void newsGrid_MouseMoved(java.awt.event.MouseEvent mouseEvent) {
		int y_pos = 600;
		int cur_y_pos = 0;
		int selected_ind = this.getNewsGrid().getSelectedRows()[0];
		cur_y_pos = mouseEvent.getY();
		if (cur_y_pos < y_pos) {
			if (this.getNewsGrid().isVisible()) {
				if (selected_ind <= 0)
					this.getNewsGrid().setSelectedRow(this.getCount() - 1, true);
				else
					this.getNewsGrid()
							.setSelectedRow(selected_ind - 1, true);
				if (selected_ind >= 0)
					this.getNewsGrid().setSelectedRow(selected_ind, false);
			}
		} else {
			if (this.getNewsGrid().isVisible()) {
				if ((selected_ind >= 0 && selected_ind < numberOfRow - 1)
						&& (selected_ind < this.getCount() - 1))
					this.getNewsGrid().setSelectedRow(selected_ind + 1, true);
				else
					this.getNewsGrid().setSelectedRow(0, true);
				if (selected_ind >= 0)
					this.getNewsGrid().setSelectedRow(selected_ind, false);
			}
		}
		y_pos = cur_y_pos;
	}

	/**
	 * Clicks in the bottom 20 pixels of the story area are ignored. Otherwise, while the story is
	 * shown, this returns to the headline list: story paging is reset, the input is shown again,
	 * and the screen's page indicator gets the headline page and count.
	 */
	public void newsStoryTextArea_MouseClicked(
			java.awt.event.MouseEvent mouseEvent) {
		if (mouseEvent.getY() > this.getNewsStoryTextArea().getSize().height - 20)
			return;
		if (getNewsGrid().isVisible()) {
			return;
		} else {
			reset();
			clear();
			if (this.getScreen() == null)
				return;
			showInput(true);
			this.getScreen().setShowAllPage(false);
			this.getScreen().setPage(this.getPageNumber());
			this.getNewsStoryTextArea().setVisible(false);
			this.getNewsGrid().setVisible(true);
			this.getTmpSecSymbolText().setEnableListBox(true);
			showNews = false;
			this.getScreen().setPage(this.getPageNumber());
			this.getScreen().setAllPage(this.getPageCount());
			this.resize_InputTF();
		}
	}

	/**
	 * Pages whichever view is visible; the setters called here send the request for the new page.
	 */
	public void nextPage() {

		if (this.getNewsGrid().isVisible()) {
			// Stays on the last page, since the check is greater-or-equal.
			if (this.getPageNumber() >= this.getPageCount())
				return;
			this.setPageNumber(this.getPageNumber() + 1);
		} else {
			if (this.getPageNumberStory() >= this.getPageCountStory())
				return;
			this.setPageNumberStory(this.getPageNumberStory() + 1);
		}
	}

	/**
	 * Stops at page 1 in either view.
	 */
	public void prevPage() {

		if (this.getNewsGrid().isVisible()) {
			if (this.getPageNumber() <= 1)
				return;
			this.setPageNumber(this.getPageNumber() - 1);
		} else {
			if (this.getPageNumberStory() <= 1)
				return;
			this.setPageNumberStory(this.getPageNumberStory() - 1);
		}
	}

	public void requestFocus() {
		this.getNewsGrid().requestFocus();
	}

	/**
	 * Performs one step of the print loop: it finds the first empty slot in NewsStoryHistory and
	 * requests that page, and the reply reaches update, which fills the slot and calls back here.
	 * Example: a 3-page story opened at page 1 has slot 0 filled, so page 2 is requested, then
	 * page 3, and then the file is written. setPageNumberStory sends nothing when the missing page
	 * equals the current one.
	 */
	private void requestUnloadedNewsStoryPage() {
		if (NewsStoryHistory == null) {
			StoryLoading = false;
			return;
		}
		boolean requested = false;
		for (int i = 0; i < NewsStoryHistory.length; i++) {
			if (NewsStoryHistory[i] == null) {
				setPageNumberStory(i + 1);
				requested = true;
				break;
			}
		}

		// All pages are loaded, so loading ends before writing and later replies display normally.
		// The file name is built from slot 0's date and news number and must resolve directly
		// inside the C: root; otherwise the page is restored and nothing is written.
		if (requested == false) {
			String newline = java.lang.System.getProperty("line.separator");
			StoryLoading = false;
			String filename = "C:\\News_" + NewsStoryHistory[0].getDate()
					+ "_" + NewsStoryHistory[0].getNewsNumber() + ".txt";
			if (!isInFolder(new java.io.File(filename), "C:\\")) {
				IFisdSystem.println("Open file for writing failed.");
				setPageNumberStory(PageNumberStoryTmp);
				return;
			}
			// Open file for writing
			try {
				java.io.FileOutputStream fos = new java.io.FileOutputStream(
						filename);
				java.io.BufferedOutputStream bos = new java.io.BufferedOutputStream(
						fos);
				// Writes header lines taken from slot 0, then every line of every slot in slot
				// order, each followed by the platform line separator; getBytes uses the default
				// charset.
				bos.write("Title\t: ".getBytes());
				bos.write(NewsStoryHistory[0].getNewsHeader().getBytes());
				bos.write(newline.getBytes());
				bos.write("Date\t: ".getBytes());
				bos.write(NewsStoryHistory[0].getDate().getBytes());
				bos.write(newline.getBytes());
				bos.write("Time\t: ".getBytes());
				bos.write(NewsStoryHistory[0].getNewsTime().getBytes());
				bos.write(newline.getBytes());
				bos.write("Source\t: ".getBytes());
				bos.write(NewsStoryHistory[0].getNewsSource().getBytes());
				bos.write(newline.getBytes());
				bos.write("NewsNo\t: ".getBytes());
				bos.write(("" + NewsStoryHistory[0].getNewsNumber()).getBytes());
				bos.write(newline.getBytes());
				bos.write("Content\t:".getBytes());
				bos.write(newline.getBytes());
				int last_page = NewsStoryHistory.length;
				for (int i = 0; i < last_page; i++) {
					String[] story = NewsStoryHistory[i].getNewsStory();
					int len = story.length;
					for (int j = 0; j < len; j++) {
						bos.write(story[j].getBytes());
						bos.write(newline.getBytes());
					}
				}
				bos.close();
				fos.close();
			} catch (Exception e) {
				IFisdSystem.println("Open file for writing failed.");
			}

			// change font before open notepad
			try {
				// Asks the browser page hosting the applet to run its changeNotepadFont function;
				// any failure, including a missing browser bridge, is only logged.
				netscape.javascript.JSObject win = netscape.javascript.JSObject
						.getWindow(this.getScreen().getApplet());
				if (win != null) {
					win.eval("changeNotepadFont()");
				}
			} catch (Throwable ex) {
				IFisdSystem.println(ex);
			}

			try {
				// Opens the written file in notepad, then restores the page that was on screen
				// when printing started; setPageNumberStory sends a request only if that page
				// differs from the last one loaded.
				java.lang.Runtime.getRuntime().exec(
						new String[] { "notepad", filename });
			} catch (Exception e) {
				IFisdSystem.println("Running execute failed.");
			}
			setPageNumberStory(PageNumberStoryTmp);
		}

	}

	/**
	 * Compares canonical paths, so ".." parts and separators inside the name are resolved first;
	 * e.g. a date value containing a backslash places the parent in a subfolder and yields false.
	 * Also returns false when canonicalization fails or the file has no parent.
	 */
	private static boolean isInFolder(java.io.File file, String folder) {
		try {
			java.io.File parent = file.getCanonicalFile().getParentFile();
			return parent != null
					&& parent.equals(new java.io.File(folder).getCanonicalFile());
		} catch (java.io.IOException e) {
			return false;
		}
	}

	/**
	 * Resets paging only for the view that is visible.
	 */
	private void reset() {
		if (this.getNewsGrid().isVisible()) {
			this.pageCount = 1;
			this.pageNumber = 1;
		} else {
			this.pageCountStory = 1;
			this.pageNumberStory = 1;
		}
	}

	/**
	 * Resets paging in both views and shows the grid; the callers send the new request themselves.
	 */
	public void resetAll() {
		this.pageCount = 1;
		this.pageNumber = 1;
		this.pageCountStory = 1;
		this.pageNumberStory = 1;
		this.getNewsGrid().setVisible(true);
		this.setFromStory(true);
	}

	/**
	 * Sets the panel height to the grid header plus the row count times SizeOfRow, plus a gap of
	 * 20 pixels scaled by the screen multiplier (8 under Fisstdx). Example: a header of 20 and 21
	 * rows give 20 + (int)(21 * 19.565) = 430, plus the gap. A zero row count falls back to
	 * tmpExpandRow or to RowsCount. Nothing happens before a screen is attached.
	 */
	public void resize() {
		try {
			int gab = (int) (20 * ScreenFunction.getMultiplierY());
			int tmpNumRow = getNumberOfRow();
			if (getScreen() == null)
				return;
			if (!this.isShowInput())
				tmpNumRow = this.resized_numRow;

			if (tmpNumRow == 0) {
				if (this.isFisstdxStyle() && isExpand)
					tmpNumRow = this.tmpExpandRow;
				else
					tmpNumRow = Parameter.getParameterInt(this.getScreen()
							.getPropertiesScreen(), "RowsCount",
							getNumberOfRow());
			}

			int newsGrid_h = getNewsGrid().getHeaderHeight()
					+ (int) (tmpNumRow * SizeOfRow);
			if (this.getScreen().getApplet().getMappingFuncKey().getVersion()
					.equalsIgnoreCase("Fisstdx"))
				gab = 8;
			setSize(getNewsGrid().getSize().width, newsGrid_h + gab);
		} catch (Exception e) {
			IFisdSystem.println("Error while resizing screen");
		}
	}

	/**
	 * Places the symbol label and the input just below the panel, at its bottom edge in the parent
	 * plus a gap of 5 (2 under Fisstdx).
	 */
	public void resize_InputTF() {
		int gab = 5;
		if (this.getScreen().getApplet().getMappingFuncKey().getVersion()
				.equalsIgnoreCase("Fisstdx"))
			gab = 2;
		getTmpSymbolLabel().setLocation(
				getTmpSymbolLabel().getLocation().x,
				this.getSize().height + this.getLocation().y + gab);
		getTmpSecSymbolText().setLocation(
				getTmpSecSymbolText().getLocation().x,
				this.getSize().height + this.getLocation().y + gab);
	}

	/**
	 * This color setter, like the ones below it, ignores null and keeps the previous value.
	 */
	public void setBgColor(Color newBgColor) {
		if (newBgColor == null)
			return;
		bgColor = newBgColor;
	}

	/**
	 * Makes the given array both the default and the current column settings.
	 */
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		this.columnSettings = newColumnSetting;
	}

	/**
	 * Refreshes the column list after storing the new settings.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setCountStory(int newCountStory) {
		countStory = newCountStory;
	}

	public void setDate(String newDate) {
		date = newDate;
	}

	public void setDateArr(String[] newDateArr) {
		dateArr = newDateArr;
	}

	public void setDateColor(Color newDateColor) {
		if (newDateColor == null)
			return;
		dateColor = newDateColor;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting) {
		this.setColumnSettings(newColumnSetting);
	}

	protected void setDefaultRequestType(MessageBase msg) {
		msg.setRequest();
	}

	public void setExpand(boolean isNewExpand) {
		isExpand = isNewExpand;
	}

	public void setFromStory(boolean newFromStory) {
		fromStory = newFromStory;
	}

	public void setHighLightColor(Color newHighLightColor) {
		if (newHighLightColor == null)
			return;
		highLightColor = newHighLightColor;
	}

	public void setHighLightFgColor(Color newHighLightFgColor) {
		if (newHighLightFgColor == null)
			return;
		highLightFgColor = newHighLightFgColor;
	}

	public void setHoldNumRow(int newHoldNumRow) {
		hold_numRow = newHoldNumRow;
	}

	public void setMaxNewsStoryRow(int newMaxNewsStoryRow) {
		maxNewsStoryRow = newMaxNewsStoryRow;
	}

	public void setNewsHeadColor(Color newNewsHeadColor) {
		if (newNewsHeadColor == null)
			return;
		newsHeadColor = newNewsHeadColor;
	}

	/**
	 * A null headline blanks the four story header labels.
	 */
	public void setNewsHeader(NewsHeadline HLData) {
		if (HLData == null) {
			this.clearNewsHeader();
			return;
		}
		getNewsStoryTitleLabel().setText(HLData.getHeadline());
		getNewsStoryDateLabel().setText(
				KnFormat.getStringToDate(HLData.getDate()));
		getNewsStoryTimeLabel().setText(
				KnFormat.getStringToTime(HLData.getTime()));
		getNewsStorySourceLabel().setText(HLData.getSource());
	}

	public void setNewsNumber(long newNewsNumber) {
		newsNumber = newNewsNumber;
	}

	public void setNewsNumberArr(long[] newNewsNumberArr) {
		newsNumberArr = newNewsNumberArr;
	}

	/**
	 * Changes the rows per page and reallocates the row arrays, which drops their contents, then
	 * resizes the panel; setOnlyNumOfRow changes the grid's rows only.
	 */
	public void setNumberOfRow(int newNumberOfRow) {
		numberOfRow = newNumberOfRow;
		getNewsGrid().setNumberOfRows(numberOfRow);
		this.setNewsNumberArr(new long[numberOfRow]);
		this.setDateArr(new String[numberOfRow]);
		this.resize();
	}

	public void setOnlyNumOfRow(int newNumOfRow) {
		numberOfRow = newNumOfRow;
		getNewsGrid().setNumberOfRows(numberOfRow);
	}

	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}

	public void setPageCountStory(int newPageCountStory) {
		pageCountStory = newPageCountStory;
	}

	/**
	 * Stores the headline page, then, depending on showNews, either shows the grid and requests
	 * headlines in slot 0 or shows the story area and requests the story in slot 1. The grid is
	 * made visible first in both cases, so the story branch hides it again.
	 */
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
		getNewsGrid().setVisible(true);
		setFromStory(true);

		if (!showNews) {
			getNewsStoryTextArea().setVisible(false);
			getNewsGrid().setVisible(true);
			this.getTmpSecSymbolText().setEnableListBox(true);
			// request headline
			changeMessage(0, this.generateA30(this.getSecSymbol()));
		}
		// request story
		else {
			getNewsGrid().setVisible(false);
			getNewsStoryTextArea().setVisible(true);
			this.getTmpSecSymbolText().setEnableListBox(false);
			changeMessage(1, this.generateA31());
		}
		this.getNewsStoryTextArea().setBounds(0, 41, 798,
				(int) ((this.getResizedNumber() - 1) * SizeOfRow));
	}

	/**
	 * Requests the headline page without switching views; when the page equals pageCount, the grid
	 * is cleared first.
	 */
	public void setPageNumberForce(int newPageNumber) {
		pageNumber = newPageNumber;
		if (newPageNumber == this.getPageCount())
			this.clear();
		changeMessage(0, this.generateA30(this.getSecSymbol()));
	}

	/**
	 * Does nothing when the page is unchanged, so a repeated call does not resend the same
	 * request; otherwise sends the A31 in slot 1.
	 */
	public void setPageNumberStory(int newPageNumberStory) {
		if (this.pageNumberStory == newPageNumberStory)
			return;

		pageNumberStory = newPageNumberStory;
		changeMessage(1, this.generateA31());
	}

	/**
	 * Only the grid's repaint is paused; the story area is unaffected.
	 */
	public void setRepaint(boolean r) {
		if (getNewsGrid().isVisible())
			getNewsGrid().setRepaint(r);
	}

	public void setResizeNumRow(int newResizeNumRow) {
		resized_numRow = newResizeNumRow;
	}

	/**
	 * Null becomes empty and surrounding spaces are trimmed. Changing the symbol restarts paging
	 * at page 1 in both views, requests the first headline page with sub type 'S' (or 'T' when the
	 * symbol is empty) and selects row 0.
	 */
	public void setSecSymbol(String newSecSymbol) {
		if (newSecSymbol == null)
			newSecSymbol = "";

		this.getNewsGrid().setSelectedRow(selected_ind, false);

		this.secSymbol = newSecSymbol.trim();
		this.resetAll();
		changeMessage(0, this.generateA30(this.secSymbol));
		this.getNewsGrid().setSelectedRow(0, true);
	}

	/**
	 * Stores the trimmed symbol without resetting paging or sending a request.
	 */
	public void setSecSymbol_NoReqMsg(String newSecSymbol) {
		if (newSecSymbol == null)
			newSecSymbol = "";
		this.secSymbol = newSecSymbol.trim();
	}

	public void setShowNews(boolean newShowNews) {
		showNews = newShowNews;
	}

	public void setShowNewsDetailArea(boolean isShow) {
		this.getNewsStoryTextArea().setVisible(isShow);
	}

	public void setSorceColor(Color newSorceColor) {
		if (newSorceColor == null)
			return;
		sorceColor = newSorceColor;
	}

	public void setStockColor(Color newStockColor) {
		if (newStockColor == null)
			return;
		stockColor = newStockColor;
	}

	public void setStoryBgColor(Color newStoryBgColor) {
		if (newStoryBgColor == null)
			return;
		storyBgColor = newStoryBgColor;
	}

	public void setStoryColor(Color newStoryColor) {
		if (newStoryColor == null)
			return;
		storyColor = newStoryColor;
	}

	public void setStoryHighLightBgColor(Color newStoryHighLightBgColor) {
		if (newStoryHighLightBgColor == null)
			return;
		storyHighLightBgColor = newStoryHighLightBgColor;
	}

	public void setStoryHighLightFgColor(Color newStoryHighLightFgColor) {
		if (newStoryHighLightFgColor == null)
			return;
		storyHighLightFgColor = newStoryHighLightFgColor;
	}

	public void setTimeColor(Color newTimeColor) {
		if (newTimeColor == null)
			return;
		timeColor = newTimeColor;
	}

	public void setTmpExpandRow(int newExpandRow) {
		tmpExpandRow = newExpandRow;
	}

	public void setTmpSecSymbolLabel(Label label) {
		this.ivjTmpSymbolLabel = label;
	}

	public void setTmpSecSymbolTextAutoPanel(TextAutoPanel newTAutoPanel) {
		this.ivjTmpSecSymbolText = newTAutoPanel;
	}

	public void setWinStyle(int newWinStyle) {
		winStyle = newWinStyle;
	}

	/**
	 * Shows either the symbol input or the story area, never both, and switches numberOfRow
	 * between hold_numRow and resized_numRow before resizing, e.g. 20 with the input shown and 21
	 * without. The field is set directly, so the grid's row count and the row arrays stay as they
	 * were.
	 */
	public void showInput(boolean isShow) {
		getNewsStoryTextArea().setVisible(!isShow);
		getTmpSecSymbolText().setVisible(isShow);
		getTmpSymbolLabel().setVisible(isShow);
		getTmpSecSymbolText().setEnableListBox(isShow);
		if (!isShow)
			numberOfRow = resized_numRow;
		else
			numberOfRow = hold_numRow;
		resize();
	}

	/**
	 * Looks up the row's news number and date, resets story paging and asks for page 1. Because
	 * reset has already set pageNumberStory to 1, setPageNumberStory sends nothing, and the
	 * explicit changeMessage below makes the request.
	 */
	public void showNewsStory(int ind) {
		reset();
		clear();
		setNewsNumber(newsNumberArr[ind]);
		setDate(dateArr[ind]);
		setPageNumberStory(1);
		this.changeMessage(1, this.generateA31());
	}

	/**
	 * ENTER in the symbol input hides it.
	 */
	public void tmpSecSymbolText_KeyPressed(java.awt.event.KeyEvent e) {
		if (e.getKeyCode() == e.VK_ENTER) {
			this.showInput(false);
		}
	}

	/**
	 * Receives every observed message for this panel; each accepted reply rebuilds the visible
	 * view.
	 */
	public void update(Observable msg) {
		String olddate = "";
		String news_story_list = "";
		news = NewsHeadlineAll.parse(msg);
		news_story = NewsStory.parse(msg);
		// Drops the message when neither parse succeeds, or when it does not fit the view shown: a
		// story reply while the grid is visible, or a headline reply while the story area is.
		if ((news == null && news_story == null)
				|| (news == null && getNewsGrid().isVisible())
				|| (news_story == null && getNewsGrid().isVisible() == false))
			return;
		this.setRepaint(false);
		this.clear();
		if (news != null) {
			// Only R30 replies for the requested page, and for an 'S' request only those for the
			// current symbol, are shown.
			if (!news.getLastUpdatedMsgType().equalsIgnoreCase("R30"))
				return;
			if (news.getPageNumber() != this.getPageNumber()
					|| (news.getSubType() == 'S' && !news.getSecSymbol()
							.equalsIgnoreCase(this.getSecSymbol())))
				return;
			ColumnData cd = null;
			pageNumber = news.getPageNumber();
			this.setPageCount(news.getLastPage());
			this.setCount(news.getCount());

			// On the last page the grid shrinks to the received count so that no empty rows show;
			// e.g. 47 headlines at 20 per page leave 7 rows on page 3.
			if (getPageNumber() == getPageCount()) {
				getNewsGrid().setNumberOfRows(getCount());
				getNewsStoryTextArea().setVisible(false);
			} else {
				getNewsGrid().setNumberOfRows(getNumberOfRow());
			}

			getNewsGrid().setRowSelectBackgroundColor(getHighLightColor());
			getNewsGrid().setRowSelectColor(getHighLightFgColor());
			for (int i = 0; i < getNewsGrid().getNumberOfRows()
					&& i < news.getCount(); i++) {
				// Columns are walked in the column list's current order, so each cell's content
				// follows its configured type rather than a fixed position.
				for (int col = 0; col < getColumnList().size(); col++) {
					cd = getColumnList().getColumnData(col);
					if (cd != null) {
						if (news.getNewsHeadline(i) == null)
							break;

						// The date is written only when it differs from the last date written, so
						// a run of same-day headlines shows its date once; e.g. dates d1, d1, d2
						// appear on rows 0 and 2, and row 1 is blank.
						if (cd.getType().equalsIgnoreCase("NewsDate")) {
							getNewsGrid().setCellForeColor(i, col,
									this.getDateColor());
							getNewsGrid().setCellBackColor(i, col,
									this.getBgColor());
							if ((Compare.equals(olddate, news
									.getNewsHeadline(i).getDate()) == false)
									&& news.getNewsHeadline(i).getDate() != null) {
								getNewsGrid().setGridCell(
										i,
										col,
										KnFormat.getStringToDate(news
												.getNewsHeadline(i).getDate()));
								olddate = news.getNewsHeadline(i).getDate();
							} else {
								getNewsGrid().setGridCell(i, col, "");
							}
						} else if (cd.getType().equalsIgnoreCase("NewsTime")) {
							getNewsGrid().setCellForeColor(i, col,
									this.getTimeColor());
							getNewsGrid().setCellBackColor(i, col,
									this.getBgColor());
							if (news.getNewsHeadline(i).getTime() == null)
								getNewsGrid().setGridCell(i, col, "");
							else
								getNewsGrid().setGridCell(
										i,
										col,
										KnFormat.getStringToShortTime(news
												.getNewsHeadline(i).getTime()));
						} else if (cd.getType().equalsIgnoreCase("Symbol")) {
							getNewsGrid().setCellForeColor(i, col,
									this.getStockColor());
							getNewsGrid().setCellBackColor(i, col,
									this.getBgColor());
							getNewsGrid().setGridCell(i, col,
									news.getNewsHeadline(i).getSecSymbol());
						} else if (cd.getType()
								.equalsIgnoreCase("NewsSource")) {
							getNewsGrid().setCellForeColor(i, col,
									this.getSorceColor());
							getNewsGrid().setCellBackColor(i, col,
									this.getBgColor());
							getNewsGrid().setGridCell(i, col,
									news.getNewsHeadline(i).getSource());
						} else if (cd.getType().equalsIgnoreCase("NewsTitle")) {
							getNewsGrid().setCellForeColor(i, col,
									this.getNewsHeadColor());
							getNewsGrid().setCellBackColor(i, col,
									this.getBgColor());
							getNewsGrid().setGridCell(i, col,
									news.getNewsHeadline(i).getHeadline());
						}
					}
				}

				// Remembers the row's news number and date for showNewsStory.
				if (news.getNewsHeadline(i) != null) {
					this.getNewsNumberArr()[i] = news.getNewsHeadline(i)
							.getNewsNo();
					this.getDateArr()[i] = news.getNewsHeadline(i).getDate();
				}
			}
		} else {
			// Story replies must be R31 and must match the requested page, date and news number.
			if (!news_story.getLastUpdatedMsgType().equalsIgnoreCase("R31"))
				return;
			if (news_story.getPageNumber() != getPageNumberStory()
					|| !news_story.getDate().equalsIgnoreCase(getDate())
					|| news_story.getNewsNumber() != getNewsNumber())
				return;
			// keep this news in NewsStoryHistory array
			if (NewsStoryHistory != null
					&& NewsStoryHistory[0] != null
					&& NewsStoryHistory[0].getDate()
							.equals(news_story.getDate())
					&& NewsStoryHistory[0].getNewsNumber() == news_story
							.getNewsNumber()) {
				// When the reply belongs to the story already held, it fills its page's slot.
				// Otherwise a new history sized by the story's last page is started.
				NewsStoryHistory[news_story.getPageNumber() - 1] = news_story;
			} else {
				NewsStoryHistory = new NewsStory[news_story.getLastPage()];
				int pageTmp = news_story.getPageNumber() - 1;
				NewsStoryHistory[pageTmp] = news_story;
				// When the first reply is not page 1, it also goes into slot 0; e.g. page 3 of 5
				// fills slots 2 and 0, so the date and number check above still recognizes the
				// story.
				if (pageTmp != 0)
					NewsStoryHistory[0] = news_story;
			}
			// check whether Print button is clicked
			if (StoryLoading) {
				// While printing, replies only feed the loop and are not displayed.
				requestUnloadedNewsStoryPage();
			} else {
				setPageNumberStory(news_story.getPageNumber());
				setPageCountStory(news_story.getLastPage());
				this.setCountStory(news_story.getCount());
				this.getNewsStoryTitleLabel()
						.setText(news_story.getNewsHeader());
				this.getNewsStoryDateLabel().setText(
						KnFormat.getStringToDate(news_story.getDate()));
				this.getNewsStoryTimeLabel().setText(
						KnFormat.getStringToTime(news_story.getNewsTime()));
				this.getNewsStorySourceLabel().setText(
						news_story.getNewsSource());
				// Joins the page's first count lines with newline characters.
				for (int i = 0; i < news_story.getCount(); i++)
					news_story_list += news_story.getNewsStory()[i] + "\n";
				this.getNewsStoryTextArea().setText(news_story_list);
			}
		}
		this.setRepaint(true);
	}

	/**
	 * Both update hooks are empty for this panel.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
