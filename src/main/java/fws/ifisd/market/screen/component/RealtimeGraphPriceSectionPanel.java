/*
 * Draws a realtime intraday price-and-volume chart for one security into an off-screen image and
 * lets the user move a time cursor across it. setSecSymbol picks a layout style and sends chart
 * requests, and update parses incoming messages and stores matching graph data in static fields
 * that every panel instance shares. paint then calls paintLine for the frame and time axis, and
 * paintSecurityGraph, which sizes the price and volume ranges and hands them to paintGraph to plot
 * lines, bars and the cursor. Mouse presses and arrow keys move posTime. computeX and computeTime
 * convert between item positions and pixels, leaving blank gaps between sessions except in the
 * RSS3D style.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.TickSizeTable;
import fws.ifisd.market.data.IndexGraph;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.PriceGraph;
import fws.ifisd.market.data.SETGraph;
import fws.ifisd.market.data.Sector;
import fws.ifisd.market.data.SectorData;
import fws.ifisd.market.data.SectorGraph;
import fws.ifisd.market.data.SectorsTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityGraph;
import fws.ifisd.market.data.SecurityGraphNight;
import fws.ifisd.market.msg.sec_tech.AGI;
import fws.ifisd.market.msg.sec_tech.AGN;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.Hashtable;
import java.util.Observable;

/**
 * The graph data and the layout style live in static fields, so all instances share one chart
 * state; the symbol, price step, cursor and paint guard belong to each instance.
 */
public class RealtimeGraphPriceSectionPanel extends BasePanel {

	/**
	 * Session sizes in chart items, where the time-label code advances one minute per item: 166
	 * for the first session, 151 for the second and 475 for the night session, summing to
	 * GRAPH_ITEM_MAX = 792.
	 */
	private static int GRAPH_FIRST_MAX = 166;

	public static int START_MARKET_INDEX = 5;
	private static int GRAPH_SECOND_MAX = 151;
	private static int GRAPH_NIGHT_MAX = 475;
	private static int GRAPH_NIGHT_MAX2 = 120;
	private static int GRAPH_ITEM_MAX = GRAPH_FIRST_MAX + GRAPH_SECOND_MAX
			+ GRAPH_NIGHT_MAX;
	private static int GRAPH_ITEM_MAX2 = 430;
	private static int GRAPH_ITEM_MAX3 = 905;
	/**
	 * Break/start pairs mark the last item of one session and the first of the next, 165/166 and
	 * 316/317; computeX inserts GRAPH_BREAK_SPACE empty items at each pair.
	 */
	private static int GRAPH_FIRST_BREAK = GRAPH_FIRST_MAX - 1;
	public static int GRAPH_SECOND_START = GRAPH_FIRST_MAX;
	private static int GRAPH_BREAK_SPACE = 5;
	public static int GRAPH_NIGHT_BREAK = GRAPH_FIRST_MAX + GRAPH_SECOND_MAX
			- 1;
	public static int GRAPH_NIGHT_START = GRAPH_FIRST_MAX + GRAPH_SECOND_MAX;

	/**
	 * Upper limits on the item positions walked by the day and night loops in paintGraph, chosen
	 * by style.
	 */
	private static int TRADE_TIME = 806;
	private static int TRADE_TIME2 = 430;
	/**
	 * In non-RSS3D styles paintGraph restarts the line at item 430, as it does at the other
	 * session starts.
	 */
	public static int GRAPH_GD_BREAK = GRAPH_ITEM_MAX2 - 1;
	public static int GRAPH_GD_START = GRAPH_ITEM_MAX2;
	private static int TRADE_TIME3 = 900;

	/**
	 * Axis labels paired by index with TIME_POSITION; a null entry draws a short unlabeled tick,
	 * and paintLine indexes this array using TIME_POSITION's length.
	 */
	private static String[] TIME_TEXT = { "09:45", null, "11:00", null,
			"12:00", "15:00", null, "16:00", null, "19.00", null, "20:00",
			null, "21:00", null, "22:00", null, "23.00", null, "24.00", null,
			"01.00", null, "02.00", null, "03.00" };

	private static String[] TIME_TEXT2 = { "09:45", null, "11:00", null,
			"12:00", null, "13:00", null, "14:00", null, "15:00", null,
			"16:00", null, "17:00" };

	private static String[] TIME_TEXT3 = { "09:45", null, "11:00", null,
			"12:00", null, "13.00", null, "14.00", null, "15:00", null,
			"16:00", null, "19.00", null, "20:00", null, "21:00", null,
			"22:00", null, "23.00", null, "24.00", null, "01.00", null,
			"02.00", null, "03.00" };

	/**
	 * Item positions of the labels, turned into pixels by computeX; for example 201 falls in the
	 * second session, so on an 802-pixel plot it sits at x = (201 + 5) / 802 * 802 = 206.
	 */
	private static int[] TIME_POSITION = { 0, 45, 75, 105, 135, 201, 231, 261,
			291, 321, 351, 381, 411, 441, 471, 501, 531, 561, 591, 621, 651,
			681, 711, 741, 771, 801 };
	/**
	 * Label positions for the RSS3D style, plotted on 430 items with no session gaps.
	 */
	private static int[] TIME_POSITION2 = { 0, 45, 75, 105, 135, 165, 195, 225,
			255, 285, 315, 345, 375, 405, 435 };
	private static int[] TIME_POSITION3 = { 0, 45, 75, 105, 135, 165, 195, 225,
			255, 285, 315, 345, 375, 405, 435, 465, 495, 525, 555, 585, 615,
			645, 675, 705, 735, 765, 795, 825, 855, 885, 915 };
	private String secSymbol = null;
	/**
	 * Latest accepted day and night graph data, written by update and read during paint; being
	 * static, they are shared by every panel.
	 */
	private static ObjectDataBase GD = null;
	private static ObjectDataBase GDN = null;

	/**
	 * Half the number of price-axis intervals, and the number of ticks added each side of the
	 * reference price; the bracket keys keep it between 1 and 7.
	 */
	private int priceStep = 5;
	private Image screenBuffer = null;
	private SectorData SD = null;
	/**
	 * Item index of the time cursor, where -1 hides it; setSecSymbol resets it and paintGraph
	 * clamps it to the point array.
	 */
	public int posTime = -1;
	/**
	 * Point count of the last drawn SecurityGraph, used by the arrow keys to wrap the cursor.
	 */
	private int graphPointCount = 0;
	/**
	 * Set while paintGraph runs, so a nested call returns at once.
	 */
	private boolean painting = false;
	/**
	 * Plot rectangle written by paintLine on each paint and read by the mouse handlers to map the
	 * pointer to items.
	 */
	private Rectangle graphBound = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	
	/**
	 * True between press and release, so drags keep moving the cursor.
	 */
	private boolean mouseClicked = false;
	private int marketType = 0;
	/**
	 * Passed into every chart request that generateAGI and generateAGN build.
	 */
	private char expandTImeScale = 'F';
	private final int expandScale = 15;

	/**
	 * Decided once in initialize; when true, setSecSymbol also requests night data and paintGraph
	 * draws the night series.
	 */
	private boolean enableNight = false;

	/**
	 * Time of the last automatic re-request; being static, the 5-second throttle in paintGraph is
	 * shared across all panels.
	 */
	private static long old_reflesh_time = System.currentTimeMillis();

	private boolean tradeFullTime;

	/**
	 * Current layout style, static and so shared by all panels; setSecSymbol sets it from the
	 * security's attributes.
	 */
	public static int grapStyle = 0;
	public static int GRAPH_DEFAULT_STYLE = 0;
	public static int GRAPH_RSS3D_STYLE = 1;
	public static int GRAPH_GOLD_D_STYLE = 2;

	public boolean drawPostime = false ;
	
	private Hashtable deliveryUnderly = new Hashtable ();

	/**
	 * Forwards mouse press, drag and release on this panel to the connEtoC wrappers; other mouse
	 * events are ignored.
	 */
	class IvjEventHandler implements java.awt.event.MouseListener,
			java.awt.event.MouseMotionListener {
		public void mouseClicked(java.awt.event.MouseEvent e) {
		};

		public void mouseDragged(java.awt.event.MouseEvent e) {
			if (e.getSource() == RealtimeGraphPriceSectionPanel.this)
				connEtoC1(e);
		};

		public void mouseEntered(java.awt.event.MouseEvent e) {
		};

		public void mouseExited(java.awt.event.MouseEvent e) {
		};

		public void mouseMoved(java.awt.event.MouseEvent e) {
		};

		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == RealtimeGraphPriceSectionPanel.this)
				connEtoC2(e);
		};

		public void mouseReleased(java.awt.event.MouseEvent e) {
			if (e.getSource() == RealtimeGraphPriceSectionPanel.this)
				connEtoC3(e);
		};
	}

	/**
	 * initialize runs here, so the night flag is fixed at construction time.
	 */
	public RealtimeGraphPriceSectionPanel() {
		super();
		initialize();
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Called by setSecSymbol before a symbol switch; it does nothing in this class.
	 */
	public void clear() {

	}

	/**
	 * Inverse of computeX for mouse input, turning a pixel offset inside the plot into an item
	 * index. Outside RSS3D it scales by item_count + 5 and returns -1 for items 317 to 321, which
	 * fall in a break. With 797 pixels and t_count 792, x = 100 gives item 100, while x = 319
	 * gives -1.
	 */
	private int computeTime(int x, int item_count, int width) {
		item_count += getGrapStyle() == GRAPH_RSS3D_STYLE ? 0
				: GRAPH_BREAK_SPACE;
		int item = (int) (((double) x / width) * item_count);

		if (getGrapStyle() == GRAPH_RSS3D_STYLE) {
			return item;
		} else {
			if (item <= GRAPH_FIRST_BREAK) {
				return item;
			} else if (item > GRAPH_FIRST_BREAK
					&& item <= GRAPH_NIGHT_BREAK) {
				return item;
			} else if (item > GRAPH_NIGHT_BREAK + GRAPH_BREAK_SPACE) {
				return item;
			}
			return -1;
		}
	}

	/**
	 * Maps an item index to a pixel offset. Outside RSS3D the scale gains ten items, and each
	 * later session is shifted five items per preceding break, leaving blank gaps. With t_count
	 * 792 and width 802, item 165 maps to 165, item 166 to 171 and item 317 to 327.
	 */
	private int computeX(int item_pos, int item_count, int canvas_width) {
		if (getGrapStyle() == GRAPH_RSS3D_STYLE) {
			return (int) (((double) item_pos / item_count) * canvas_width);
		} else {
			item_count += GRAPH_BREAK_SPACE * 2;
			if (item_pos <= GRAPH_FIRST_BREAK) {
				return (int) (((double) item_pos / item_count) * canvas_width);
			} else if (item_pos <= GRAPH_NIGHT_BREAK) {
				return (int) (((double) (item_pos + GRAPH_BREAK_SPACE) / item_count) * canvas_width);
			} else {
				return (int) (((double) (item_pos + GRAPH_BREAK_SPACE * 2) / item_count) * canvas_width);
			}
		}
	}

	/**
	 * Each wrapper routes a listener event to its handler and logs any Throwable, so it does not
	 * reach the AWT event thread.
	 */
	private void connEtoC1(java.awt.event.MouseEvent arg1) {
		try {
			realtimeGraphPriceSectionPanel_MouseDragged(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.MouseEvent arg1) {
		try {
			realtimeGraphPriceSectionPanel_MousePressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.MouseEvent arg1) {
		try {
			realtimeGraphPriceSectionPanel_MouseReleased(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Builds a chart request from the symbol. A plain symbol uses data type 3 with the security
	 * number, .SET uses type 1 with number 0, and any other dot-prefixed name uses type 2 with the
	 * sector reference number. Returns null for a null symbol, an unknown security or sector, or
	 * when the sectors table is not loaded; an empty or all-blank symbol makes substring throw.
	 */
	private AGI generateAGI(String secSymbol) {
		if (secSymbol == null)
			return null;

		if (!secSymbol.trim().substring(0, 1).equals(".")) {
			Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
			if (sec != null) {
				AGI agi = new AGI(getScreen(), 60);
				agi.setRequestDataType(3);
				agi.setRequestNumber(sec.getSecNumber());
				agi.setExpandTImeScale(expandTImeScale);
				agi.setRequestDynamic();
				return agi;
			}
		} else {
			if (Compare.symbolEquals(secSymbol, ".SET")) {
				AGI agi = new AGI(getScreen(), 60);
				agi.setRequestDataType(1);
				agi.setRequestNumber(0L);
				agi.setExpandTImeScale(expandTImeScale);
				agi.setRequestDynamic();
				return agi;
			} else {
				// Sector lookups need the sectors table to be present; without it no request is
				// built.
				if (getScreen().getApplet().getMsgM().getSectorsTable() == null)
					return null;
				Sector sector = SectorsTable.getSectorByName(secSymbol);
				if (sector != null) {
					AGI agi = new AGI(getScreen(), 60);
					agi.setRequestDataType(2);
					agi.setRequestNumber(sector.getSectorRefNumber());
					agi.setExpandTImeScale(expandTImeScale);
					agi.setRequestDynamic();
					return agi;
				}
			}
		}
		return null;

	}

	/**
	 * Same symbol-to-request mapping as generateAGI, but builds an AGN and calls setRequest
	 * instead of setRequestDynamic.
	 */
	private AGN generateAGN(String secSymbol) {
		if (secSymbol == null)
			return null;

		if (!secSymbol.trim().substring(0, 1).equals(".")) {
			Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
			if (sec != null) {
				AGN agn = new AGN(getScreen(), 60);
				agn.setRequestDataType(3);
				agn.setRequestNumber(sec.getSecNumber());
				agn.setExpandTImeScale(expandTImeScale);
				agn.setRequest();
				return agn;
			}
		} else {
			if (Compare.symbolEquals(secSymbol, ".SET")) {
				AGN agn = new AGN(getScreen(), 60);
				agn.setRequestDataType(1);
				agn.setRequestNumber(0L);
				agn.setExpandTImeScale(expandTImeScale);
				agn.setRequest();
				return agn;
			} else {
				if (getScreen().getApplet().getMsgM().getSectorsTable() == null)
					return null;
				Sector sector = SectorsTable.getSectorByName(secSymbol);
				if (sector != null) {
					AGN agn = new AGN(getScreen(), 60);
					agn.setRequestDataType(2);
					agn.setRequestNumber(sector.getSectorRefNumber());
					agn.setExpandTImeScale(expandTImeScale);
					agn.setRequest();
					return agn;
				}
			}
		}
		return null;

	}

	private static ObjectDataBase getGD() {
		return GD;
	}

	/**
	 * Lazily creates a placeholder of (-1, -1, 0, 0) that paintLine overwrites; until then, mouse
	 * presses are tested against the placeholder.
	 */
	private Rectangle getGraphBound() {
		if (graphBound == null) {
			graphBound = new Rectangle(-1, -1, 0, 0);
		}
		return graphBound;
	}

	private int getGraphPointCount() {
		return graphPointCount;
	}

	public int getMarketType() {
		return marketType;
	}

	private int getPosTime() {
		return posTime;
	}

	/**
	 * Reads a security point's price or an index point's index, with pgs taking precedence; pos
	 * must lie within whichever array is used.
	 */
	private double getPrice(PriceGraph[] pgs, IndexGraph[] igs, int pos) {
		if (pgs != null) {
			return pgs[pos].getPrice();
		} else if (igs != null) {
			return igs[pos].getIndex();
		}
		return 0;
	}

	/**
	 * Night-series counterpart of getPrice, with the same precedence and bounds rule.
	 */
	private double getPriceN(PriceGraph[] pgsN, IndexGraph[] igsN, int posN) {
		if (pgsN != null) {
			return pgsN[posN].getPrice();
		} else if (igsN != null) {
			return igsN[posN].getIndex();
		}
		return 0;
	}

	public int getPriceStep() {
		return priceStep;
	}

	/**
	 * Recreates the off-screen image whenever its size no longer matches the panel, so paint
	 * always draws into a buffer of the current size.
	 */
	private Image getScreenBuffer() {
		if (screenBuffer == null
				|| getSize().width != screenBuffer.getWidth(null)
				|| getSize().height != screenBuffer.getHeight(null))
			screenBuffer = getScreen().getApplet().createImage(getSize().width,
					getSize().height);

		return screenBuffer;
	}

	private SectorData getSD() {
		return SD;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Each typed getter returns the shared data only when it has the requested type and null
	 * otherwise; paintSecurityGraph relies on this to skip non-security data.
	 */
	private SectorGraph getSectorGraphData() {
		return getGD() instanceof SectorGraph ? (SectorGraph) getGD() : null;
	}

	private SecurityGraph getSecurityGraphData() {
		return getGD() instanceof SecurityGraph ? (SecurityGraph) getGD()
				: null;
	}

	private SETGraph getSetGraphData() {
		return getGD() instanceof SETGraph ? (SETGraph) getGD() : null;
	}

	private SecurityGraphNight getSecurityGraphDataNight() {
		return getGDN() instanceof SecurityGraphNight ? (SecurityGraphNight) getGDN()
				: null;
	}

	private SETGraph getSetGraphDataNight() {
		return getGDN() instanceof SETGraph ? (SETGraph) getGDN() : null;
	}

	/**
	 * Volume for securities, value for indexes; callers subtract the previous point's figure to
	 * get the amount for a single item.
	 */
	private double getVolume(PriceGraph[] pgs, IndexGraph[] igs, int pos) {
		if (pgs != null) {
			return pgs[pos].getTotalVolume();
		} else if (igs != null) {
			return igs[pos].getTotalValue();
		}
		return 0;
	}

	private double getVolumeN(PriceGraph[] pgsN, IndexGraph[] igsN, int posN) {
		if (pgsN != null) {
			return pgsN[posN].getTotalVolume();
		} else if (igsN != null) {
			return igsN[posN].getTotalValue();
		}
		return 0;
	}

	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * '[' raises the price step up to 7 and ']' lowers it down to 1. The arrow keys move the
	 * cursor one item and wrap: right from the last point goes to 0, and left from 0 or -1 goes to
	 * the last point. Up and down are consumed with no effect. Returns true when the key was
	 * handled.
	 */
	public boolean handleKeyPressed(KeyEvent e) {

		switch (e.getKeyChar()) {
		case '[':
			if (getPriceStep() < 7) {
				setPriceStep(getPriceStep() + 1);
			}
			return true;
		case ']':
			if (getPriceStep() > 1) {
				setPriceStep(getPriceStep() - 1);
			}
			return true;
		}

		switch (e.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
			if (getPosTime() < getGraphPointCount() - 1)
				setPosTime(getPosTime() + 1);
			else
				setPosTime(0);
			e.consume();
			return true;
		case KeyEvent.VK_LEFT:
			if (getPosTime() > 0)
				setPosTime(getPosTime() - 1);
			else
				setPosTime(getGraphPointCount() - 1);
			e.consume();
			return true;
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
			e.consume();
			return true;
		}

		return false;
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		this.addMouseListener(ivjEventHandler);
		this.addMouseMotionListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("RealtimeGraphPriceSectionPanel");
			setFont(new Font("dialog", Font.BOLD, 14));
			setSize(320, 200);
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		
		// Night display is on when the ENABLE_NIGHT_TRADE order-control entry starts with 'Y' or
		// the screen parameters enable it, and off otherwise.
		String [] allowN = OrderControlTable.getOrderControl("ENABLE_NIGHT_TRADE"); 
		boolean showNigh = IFisScreenParameter.getSelf().isEnableNight();
		
		if(allowN != null && allowN[0].charAt(0) == 'Y')
		{
			setEnableNight (true);
		}
		else if(showNigh)
		{
			setEnableNight (true);			
		}
		else
		{
			setEnableNight (false);
		}
	}

	protected void initScreenVariable() {
		manageParameters();
	}

	private boolean isMouseClicked() {
		return mouseClicked;
	}

	private boolean isPainting() {
		return painting;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			RealtimeGraphPriceSectionPanel aRealtimeGraphPriceSectionPanel;
			aRealtimeGraphPriceSectionPanel = new RealtimeGraphPriceSectionPanel();
			frame.add("Center", aRealtimeGraphPriceSectionPanel);
			frame.setSize(aRealtimeGraphPriceSectionPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads MarketType from the screen properties, using the current value as the default;
	 * setMarketType falls back to 0 for anything other than 0 or 1.
	 */
	private void manageParameters() {
		setMarketType(Parameter.getParameterInt(getScreen()
				.getPropertiesScreen(), "MarketType", getMarketType()));
	}

	/**
	 * Double buffering: paintLine clears the buffer and draws the frame, the series are added only
	 * when graph data exists, and one drawImage then copies the buffer to screen. An exception is
	 * logged and that frame is not copied.
	 */
	public void paint(Graphics g) {

		try {
			Graphics graphic = getScreenBuffer().getGraphics();

			paintLine(graphic);

			if (getGD() != null) {
				paintSecurityGraph(graphic);
			}

			g.drawImage(getScreenBuffer(), 0, 0, null);
		} catch (Exception e) {
			IFisdSystem.println ("Exception in paint") ;
		}
	}

	/**
	 * Plots price lines, volume bars and the cursor inside the given ranges. Returns without
	 * drawing when both volume maxima are 0 or a paint is already running. Day arrays are read
	 * through getPrice and getVolume and night arrays through the N variants, with count and
	 * countN bounding the loops.
	 */
	private void paintGraph(Graphics g, double p_max, double p_min,
			double v_max, PriceGraph[] pgs, IndexGraph[] igs, int count,
			char flag, int oldRec, double pn_max, double pn_min, double vn_max,
			PriceGraph[] pgsn, IndexGraph[] igsn, int countN, char flagN,
			int oldRecN) {
		if ((v_max == 0) && (vn_max == 0))
			return;

		if (isPainting())
			return;

		setPainting(true);

		try {
			if(flag == 'Y') {
				// re-request the graph when the point count does not follow the last record number
				try {
					if(igs != null) {
						// Fires when oldRec and the length are both nonzero, the length equals
						// oldRec or differs from it by more than one, and over 5000 ms have passed
						// since the last re-request. For example, oldRec 100 with 100 or 103
						// points re-requests, while 101 points draws normally. A re-request leaves
						// this frame without series.
						if(oldRec != 0 && igs.length != 0
								&& (Math.abs(igs.length - oldRec) > 1 || Math.abs(igs.length - oldRec) == 0)
								&& System.currentTimeMillis() - old_reflesh_time >5000) {
							old_reflesh_time = System.currentTimeMillis() ;
							changeMessage(0, generateAGI(getSecSymbol()));
							setPainting(false);
							return;
						}
					}
					else if(pgs != null) {
						if(oldRec != 0 && pgs.length != 0
								&& (Math.abs(pgs.length - oldRec) > 1 || Math.abs(pgs.length - oldRec) == 0)
								&& System.currentTimeMillis() - old_reflesh_time >5000) {
							old_reflesh_time = System.currentTimeMillis() ;				
							changeMessage(0, generateAGI(getSecSymbol()));
							setPainting(false);
							return;
						}
					}
				} catch (Exception e) {
					IFisdSystem.println(e) ;
				}
			}

			// Layout is computed in unscaled units, with the size divided by the multiplier, and
			// then scaled; pop-up screens use a multiplier of 1.
			double mulx = 1.0, muly = 1.0;

			if (!getScreen().isPopUpScreen()) {
				mulx = ScreenFunction.getMultiplierX();
				muly = ScreenFunction.getMultiplierY();
			}

			FontMetrics fm = g.getFontMetrics();
			NumberFormat nf = NumberFormat.getInstance();
			Color cBackground = getScreen().getApplet()
					.getColorField("BASE1").getBackground();
			Color cGain = Color.green;
			Color cLoss = Color.red;
			Color cSame = Color.yellow;
			Color cGrid = Color.gray;
			Color cNightP = Color.red;
			Color cDayP = Color.blue;
			Color cBorder = getScreen().getApplet().getColorField("BASE1")
					.getForeground();
			Color cVolumeText = Color.cyan;
			Color cTimeText = getScreen().getApplet().getColorField("BASE1")
					.getForeground();
			int text_height = fm.getHeight() - fm.getDescent();

			nf.setMinimumFractionDigits(0);
			nf.setMaximumFractionDigits(0);

			// The left margin leaves room for price labels as wide as XXX.XX and the right margin
			// for volume labels as wide as XX,XXXM; paintLine uses the same arithmetic, so both
			// draw on one plot area.
			int g_x = 20 + fm.stringWidth("XXX.XX");
			int g_y = 10 + fm.getHeight();
			
			int g_width = (int) Math.ceil(getSize().width / mulx
					- g_x - 20 - fm.stringWidth("XX,XXXM"));
			int g_height = (int) Math.ceil(getSize().height / muly
					- g_y - 5 - fm.getHeight());

			g_x *= mulx;
			g_y *= muly;
			g_width *= mulx;
			g_height *= muly;

			// The volume pane takes 2/7 of the plot height, with the division done first: g_height
			// 140 gives v_height 40 and p_height 100.
			int v_height = g_height / 7 * 2;
			int p_x = g_x;
			int p_y = g_y;
			int p_width = g_width;
			int p_height = g_height - v_height;

			int v_y = p_y + g_height - v_height;
			int t_count =0 ;
			// Item count handed to computeX: 430 for RSS3D, 792 otherwise. It must match paintLine
			// and the mouse handler so that points, ticks and clicks line up.
			if (getGrapStyle() == GRAPH_RSS3D_STYLE) {
				t_count = GRAPH_ITEM_MAX2;

			} 
			else if (getGrapStyle() == GRAPH_GOLD_D_STYLE) {
				t_count = GRAPH_ITEM_MAX;
			}
			else {
				t_count = GRAPH_ITEM_MAX ;															
			}

			int ox = -1;
			int oy = -1;
			int x = -1;
			int y = -1;
			int ovy = v_y + v_height, vy = 0;
			double ov = 0;

			int oxn = -1;
			int oyn = -1;
			int xn = -1;
			int yn = -1;
			int ovyn = v_y + v_height, vyn = 0;
			double ovn = 0;
			int posN = 0;

			g.setColor(cVolumeText);
			

			boolean showSectorValue = (igs != null);

			// One volume scale serves both series by taking the larger maximum. Index data labels
			// its top with the maximum divided by 10 plus an M suffix, and securities use
			// KnFormat.getDtoS.
			v_max = (v_max > vn_max) ? v_max : vn_max;
			if (showSectorValue) {
				g.drawString((KnFormat.getDouble(v_max / 10)) + "M", p_x
						+ p_width + 10 + 10, p_y + p_height + 5);
				g.setColor(cTimeText);
				g
						.drawString("Index", g_x
								- fm.stringWidth("Ind"), g_y
								- 10);
				g.drawString("Amount", g_x + g_width + 5
						- fm.stringWidth("Amo"), g_y - 10);
			} else {
				g.drawString(KnFormat.getDtoS(v_max, 6), p_x + p_width
						+ 10 + 10, p_y + p_height + 5);
				g.setColor(cTimeText);
				g
						.drawString("Price", g_x
								- fm.stringWidth("Pri"), g_y - 10);
				g.drawString("Volume", g_x + g_width
						- fm.stringWidth("Vol"), g_y - 10);
			}
			
			// With night data present, the price range covers both series so they share one axis.
			if (isEnableNight() && pgsn != null) {
				p_max = (p_max > pn_max) ? p_max : pn_max;
				p_min = (p_min < pn_min) ? p_min : pn_min;
			}


			// p_step splits the range into 2 * priceStep intervals; a range of 90 to 110 with step
			// 5 gives 11 labels spaced 2 apart.
			double p_step = (p_max - p_min) / (getPriceStep() * 2);
			double c_price = p_max;
			
			// Label decimals follow the security: its price decimals when the tick size is
			// fractional, none when it is whole, and 2 for indexes and unknown symbols.
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if (sec != null) {
								
				if (sec.getTickSize() %1 != 0) {
					nf.setMinimumFractionDigits(sec.getDecInPrice());
					nf.setMaximumFractionDigits(sec.getDecInPrice());
				}
				else {
					nf.setMinimumFractionDigits(0);
					nf.setMaximumFractionDigits(0);
				}
				
				
			} else {
				nf.setMinimumFractionDigits(2);
				nf.setMaximumFractionDigits(2);
			}

			String text;

			// Labels run downward from p_max: green above the middle, red below, and yellow at the
			// middle, which also gets a gray grid line across the plot. For index data the
			// in-between labels show the offset from the midpoint, so 108 on a 90–110 axis reads
			// +8.
			for (int i = 0; i < getPriceStep() * 2 + 1; i++) {
				if (i > getPriceStep())
					g.setColor(cLoss);
				else if (i < getPriceStep())
					g.setColor(cGain);
				else
					g.setColor(cSame);

				if ((pgs != null)
						|| (i == 0 || i == getPriceStep() || i == getPriceStep() * 2))
					text = nf.format(c_price);
				else {
					double diff = c_price - (p_max + p_min) / 2;
					if (diff > 0)
						text = "+" + nf.format(diff);
					else
						text = nf.format(diff);
				}

				x = (p_x - 5 - fm.stringWidth(text));
				// Price-to-pixel mapping used throughout: p_min lands on the bottom row p_y +
				// p_height - 1, and p_max one pixel above p_y.
				y = p_y + p_height - 1
						- (int) ((c_price - p_min) / (p_max - p_min) * p_height);
				g.drawString(text, x, y + text_height / 2);

				g.setColor(cBorder);
				g.drawLine((g_x - 5), y, g_x - 1, y);
				if (i == getPriceStep()) {
					g.setColor(cGrid);
					g.drawLine(g_x, y, g_x + p_width - 1 + 15, y);
				}

				c_price -= p_step;
			}

			// ======= Night ========
			if (v_max > 0 && isEnableNight()) {
				// The night series is drawn only when some volume exists and night display is on.
				// It is a single blue line with no volume bars, and it stops at item 806, or 430
				// in RSS3D.
				for (posN = 0; posN < countN; posN++) {
					double priceN = getPriceN(pgsn, igsn, posN);
					double totalVN = getVolumeN(pgsn, igsn, posN);

					int trade_time = 0;
					if (getGrapStyle() == GRAPH_RSS3D_STYLE) {
						trade_time = TRADE_TIME2;
					} else if (getGrapStyle() == GRAPH_GOLD_D_STYLE) {
						trade_time = TRADE_TIME;
					} else {
						trade_time = TRADE_TIME;
					}

					if (posN >= trade_time)
						break;

					xn = p_x + computeX(posN, t_count, p_width);
					// At each session start the previous x is moved to the current x, so the
					// joining segment is vertical instead of spanning the gap.
					if (posN == GRAPH_SECOND_START
							&& (getGrapStyle() != GRAPH_RSS3D_STYLE))
						oxn = xn;

					if (posN == GRAPH_NIGHT_START
							&& (getGrapStyle() != GRAPH_RSS3D_STYLE))
						oxn = xn;

					if (posN == GRAPH_GD_START
							&& (getGrapStyle() != GRAPH_RSS3D_STYLE))
						oxn = xn;

					// A zero price repeats the last plotted y; leading zero points leave y at -1
					// and are not drawn.
					if (priceN > 0) {

						yn = p_y + p_height - 1
								- (int) ((priceN - p_min) / (p_max - p_min)
										* p_height);
					} else
						yn = oyn;

					vyn = v_y + v_height - 1
							- (int) (((totalVN - ovn) / v_max) * v_height);

					if (yn != -1) { // this condition to removed zero value
									// point.
						g.setColor(cDayP);
						if (oyn == -1) {
							g.drawLine(xn, yn, xn, yn);
						} else {
							g.drawLine(oxn, oyn, xn, yn);
						}

						oxn = xn;
						oyn = yn;
						ovyn = vyn;
						ovn = totalVN;
					}

				}

			}
			// ======= Night ========

			// ======= Day ========
			y = -1;
			// Day loop: the line is colored by direction against the previous point, green rising,
			// red falling and yellow flat. A volume bar appears wherever cumulative volume grew,
			// colored by whether it is taller or shorter than the previous bar. The loop stops
			// after item 806, after 430 for RSS3D, or after 900 for the gold style.
			for (int pos = 0; pos < count; pos++) {

				double price = getPrice(pgs, igs, pos);
				double totalV = getVolume(pgs, igs, pos);

				int trade_time = 0;
				if (getGrapStyle() == GRAPH_RSS3D_STYLE) {
					trade_time = TRADE_TIME2;
				} else if (getGrapStyle() == GRAPH_GOLD_D_STYLE) {
					trade_time = TRADE_TIME3;
				} else {
					trade_time = TRADE_TIME;
				}

				if (pos > trade_time)
					break;

				x = p_x + computeX(pos, t_count, p_width);
				// Same session-start handling as the night loop.
				if (pos == GRAPH_SECOND_START
						&& (getGrapStyle() != GRAPH_RSS3D_STYLE))
					ox = x;

				if (pos == GRAPH_NIGHT_START
						&& (getGrapStyle() != GRAPH_RSS3D_STYLE))
					ox = x;

				if (pos == GRAPH_GD_START
						&& (getGrapStyle() != GRAPH_RSS3D_STYLE))
					ox = x;

				if (price > 0)
					y = p_y + p_height - 1
							- (int) ((price - p_min) / (p_max - p_min)
									* p_height);
				else
					y = oy;

				// Bar height is the rise since the previous drawn point relative to v_max; with
				// v_max 1000, v_height 40 and a rise of 500, the bar top sits 20 pixels above the
				// bottom.
				vy = v_y + v_height - 1
						- (int) (((totalV - ov) / v_max) * v_height);
				if (y != -1) {
					if (oy == -1) {
						g.setColor(cSame);
						g.drawLine(x, y, x, y);
					} else {
						if (y > oy) {
							g.setColor(cLoss);
						} else if (y < oy) {
							g.setColor(cGain);
						} else {
							g.setColor(cSame);
						}

						g.drawLine(ox, oy, x, y);

					}

					if (totalV > ov) {
						if (vy > ovy) {
							g.setColor(cLoss);
						} else if (vy < ovy) {
							g.setColor(cGain);
						} else {
							g.setColor(cSame);
						}

						g.drawLine(x, vy, x, v_y + v_height - 1);
					}
					ox = x;
					oy = y;
					ovy = vy;
					ov = totalV;

				}
			}
			// ======= Day ========
			if (getPosTime() >= 0) {
				

				// Clamps the cursor to the last point so a shorter series cannot index past the
				// array; the clamp goes through setPosTime, which queues another repaint.
				if (pgs != null)
					if (getPosTime() >= pgs.length)
						setPosTime(pgs.length - 1);

				if (igs != null)
					if (getPosTime() >= igs.length)
						setPosTime(igs.length - 1);

				// ov becomes the previous point's figure, so the cursor reports that item's own
				// amount. When nothing changed (totalV == ov), the price line and label are left
				// out and the vertical line runs to the top of the plot.
				double price = getPrice(pgs, igs, getPosTime());
				if (getPosTime() > 0)
					ov = getVolume(pgs, igs, getPosTime() - 1);
				else
					ov = 0;
				double totalV = getVolume(pgs, igs, getPosTime());
				int px = p_x + computeX(getPosTime() , t_count, p_width);
			
				if (totalV != ov) {
					y = p_y + p_height - 1
							- (int) ((price - p_min) / (p_max - p_min)
									* p_height);
				} else {
					y = g_y;
				}

				vy = v_y + v_height - 1
						- (int) (((totalV - ov) / v_max) * v_height);

				g.setColor(cGrid);
				g.drawLine(px, vy, g_x + g_width + 15, vy);
				g.drawLine(px, y, px, vy);

				if (totalV != ov) {
					g.drawLine(g_x, y, px, y);
					g.setColor(cBorder);
					text = nf.format(price);
					x = (p_x - 5 - fm.stringWidth(text));
					g.setColor(cBackground);
					g.fillRect(x, y - text_height / 2, fm.stringWidth(text),
							text_height);
					g.setColor(cBorder);
					g.drawString(text, x, y + text_height / 2);
				}

				// Decimals are reset after the price label because nf formats the time fields
				// below as whole numbers.
				nf.setMinimumFractionDigits(0);
				nf.setMaximumFractionDigits(0);

				// Index amounts are divided by 10 and get an M suffix; they are blanked when the
				// text parses to zero or fails to parse.
				if (showSectorValue) {
					text = KnFormat.getDouble((totalV - ov) / 10);
					double tempText = 0d;
					try {
						tempText = Double.valueOf(text).doubleValue();
					} catch (Exception e) {

					}
					text = (tempText == 0 ? "" : (text + "M"));
				} else {
					text = KnFormat.getDtoS(totalV - ov, 6);
				}

				g.setColor(cBackground);
				g.fillRect(p_x + p_width + 10 + 10, vy - text_height / 2,
						fm.stringWidth(text), text_height);
				g.setColor(cBorder);
				g.drawString(text, p_x + p_width + 10 + 10, vy
						+ text_height / 2);

				// draw time

				
				int hour = 0;
				int min = 0;
				// The first session starts at 09:45 with one minute per item, so item 20 gives
				// 10:05 and item 75 gives 11:00. RSS3D uses this formula for every item.
				if (getGrapStyle() == GRAPH_RSS3D_STYLE) {
					min = 45 + getPosTime() % 60;
					min = (min >= 60) ? (min - 60) : min;

					if ((getPosTime() >= 0) && getPosTime() < 15) {
						hour = 9;
					} else {
						int pTime = (getPosTime() <= 15) ? getPosTime()
								: (getPosTime() - 15);
						hour = 10 + pTime / 60;
					}
				} else {

					if (getPosTime() <= GRAPH_FIRST_BREAK) {
						min = 45 + getPosTime() % 60;
						min = (min >= 60) ? (min - 60) : min;

						if ((getPosTime() >= 0) && getPosTime() < 15) {
							hour = 9;
						} else {
							int pTime = (getPosTime() <= 15) ? getPosTime()
									: (getPosTime() - 15);
							hour = 10 + pTime / 60;
						}
					}

					else if ((getPosTime() >= GRAPH_SECOND_START)
							&& (getPosTime() <= GRAPH_NIGHT_BREAK)) {
						// In the second session, item 166 gives 14:25 and item 201 gives 15:00,
						// matching the 15:00 axis label.
						min = ((25 +  getPosTime() - GRAPH_FIRST_BREAK - 1) % 60);						
						hour = 14 +  ((25 +  getPosTime() - GRAPH_FIRST_BREAK - 1) / 60);
					}

					else if (getPosTime() >= GRAPH_NIGHT_START) {
						
						// In the night session, item 320 gives 19:00 and item 380 gives 20:00;
						// hours past 23 wrap, so item 620 shows 00:00.
						min = ((getPosTime() - 3 - GRAPH_NIGHT_START) % 60);
						hour = 19 +  ((getPosTime() - 3 - GRAPH_NIGHT_START) / 60);
						
						if (hour >= 24) {
							hour -= 24;
						}
					}

				}

				// Two-digit fields produce the HH:MM form.
				nf.setMinimumIntegerDigits(2);
				nf.setMaximumIntegerDigits(2);

				text = nf.format(hour) + ":" + nf.format(min);
				g.setColor(cBackground);
				g.fillRect(px - (fm.stringWidth(text) / 2), (g_y + g_height)
						+ 5, fm.stringWidth(text), text_height);
				g.setColor(cVolumeText);
				g.drawString(text, px - (fm.stringWidth(text) / 2),
						(g_y + g_height) + 5 + text_height);
			}
		} catch (Exception e) {
			IFisdSystem.println("Exception in paint graph");
			e.printStackTrace();
		}

		setPainting(false);
		
	}

	/**
	 * Clears the buffer and draws the static parts: border, session divider lines, the Time
	 * caption and the axis ticks. It also stores the plot rectangle in graphBound, so the mouse
	 * handlers work from the geometry of the last paint. The 10-point font set here stays on the
	 * shared Graphics, so paintGraph measures its text with it.
	 */
	public void paintLine(Graphics g) {
		try {

			g.setFont(new Font("dialog", Font.BOLD, 10));
			double mulx = 1.0, muly = 1.0;

			if (!getScreen().isPopUpScreen()) {
				mulx = ScreenFunction.getMultiplierX();
				muly = ScreenFunction.getMultiplierY();
			}

			FontMetrics fm = g.getFontMetrics();
			NumberFormat nf = NumberFormat.getInstance();
			Color cBackground = getScreen().getApplet()
					.getColorField("BASE1").getBackground();
			Color cGain = Color.green;
			Color cLoss = Color.red;
			Color cSame = Color.yellow;
			Color cGrid = Color.gray;
			Color cBorder = getScreen().getApplet().getColorField("BASE1")
					.getForeground();
			Color cVolumeText = Color.cyan;
			Color cTimeText = getScreen().getApplet().getColorField("BASE1")
					.getForeground();
			int text_height = fm.getHeight() - fm.getDescent();

			nf.setMinimumFractionDigits(0);
			nf.setMaximumFractionDigits(0);

			int g_x = 20 + fm.stringWidth("XXX.XX");
			int g_y = 10 + fm.getHeight();

			int g_width = (int) Math.ceil(getSize().width / mulx
					- g_x - 20 - fm.stringWidth("XX,XXXM"));
			int g_height = (int) Math.ceil(getSize().height / muly
					- g_y - 5 - fm.getHeight());

			g_x *= mulx;
			g_y *= muly;
			g_width *= mulx;
			g_height *= muly;

			// graph_bound
			getGraphBound().x = g_x;
			getGraphBound().y = g_y;
			getGraphBound().width = g_width;
			getGraphBound().height = g_height;

			int v_height = g_height / 7 * 2;
			int p_x = g_x;
			int p_y = g_y;
			int p_width = g_width;
			int p_height = g_height - v_height;

			int t_count = 0;
			if (getGrapStyle() == GRAPH_RSS3D_STYLE) {
				t_count = GRAPH_ITEM_MAX2;

			} else if (getGrapStyle() == GRAPH_GOLD_D_STYLE) {
				t_count = GRAPH_ITEM_MAX;
			} else {

				t_count = GRAPH_ITEM_MAX;
			}

			int x = -1;

			// draw background
			g.setColor(cBackground);
			g.fillRect(0, 0, getSize().width, getSize().height);

			// draw border
			g.setColor(cBorder);
			g.drawLine(g_x - 1, g_y - 1, g_x - 1, g_y + g_height);
			g.drawLine(g_x - 1, g_y + g_height, g_x + g_width + 15 + 3, g_y
					+ g_height);
			g.drawLine(g_x + g_width + 15 + 3, g_y + g_height, g_x + g_width
					+ 15 + 3, g_y - 1);

			// Outside RSS3D, four gray verticals mark both edges of each session gap, at items
			// 165/166 and 316/317.
			if (getGrapStyle() != GRAPH_RSS3D_STYLE) {// draw line
				g.setColor(cGrid);
				x = p_x + computeX(GRAPH_FIRST_BREAK, t_count, p_width);
				g.drawLine(x, p_y, x, p_y + p_height + v_height - 1);
				x = p_x + computeX(GRAPH_SECOND_START, t_count, p_width);
				g.drawLine(x, p_y, x, p_y + p_height + v_height - 1);
				x = p_x + computeX(GRAPH_NIGHT_BREAK, t_count, p_width);
				g.drawLine(x, p_y, x, p_y + p_height + v_height - 1);
				x = p_x + computeX(GRAPH_NIGHT_START, t_count, p_width);
				g.drawLine(x, p_y, x, p_y + p_height + v_height - 1);
			}

			g.setColor(cBorder);
			g.drawLine(p_x + p_width + 15 + 1, p_y + p_height, p_x + p_width
					+ 15 + 5, p_y + p_height);
			g.drawString("Time", g_x + g_width + 15 + 10, g_y + g_height);

			// Labeled entries get a 5-pixel tick and centered text, and null entries a 3-pixel
			// tick; the gold and default styles use the same label set.
			if (getGrapStyle() == GRAPH_RSS3D_STYLE) {
				for (int i = 0; i < TIME_POSITION2.length; i++) {
					x = (p_x + computeX(TIME_POSITION2[i], t_count, p_width));
					if (TIME_TEXT2[i] != null) {
						g.setColor(cBorder);
						g.drawLine(x, g_y + g_height + 1, x, g_y + g_height
								+ 5);

						g.setColor(cTimeText);
						g.drawString(TIME_TEXT2[i], x - fm.stringWidth(TIME_TEXT2[i]) / 2,
										((g_y + g_height) + 5 + text_height));
					} else {
						g.setColor(cBorder);
						g.drawLine(x, g_y + g_height + 1, x, g_y + g_height
								+ 3);
					}
				}
			} else if (getGrapStyle() == GRAPH_GOLD_D_STYLE) { // GD
				for (int i = 0; i < TIME_POSITION.length; i++) {
					x = (p_x + computeX(TIME_POSITION[i], t_count, p_width));
					if (TIME_TEXT[i] != null) {
						g.setColor(cBorder);
						g.drawLine(x, g_y + g_height + 1, x, g_y + g_height
								+ 5);

						g.setColor(cTimeText);
						g.drawString(TIME_TEXT[i], x - fm.stringWidth(TIME_TEXT[i]) / 2,
									((g_y + g_height) + 5 + text_height));
					} else {
						g.setColor(cBorder);
						g.drawLine(x, g_y + g_height + 1, x, g_y + g_height
								+ 3);
					}
				}
			} 
			else {
				for (int i = 0; i < TIME_POSITION.length; i++) {
					x = (p_x + computeX(TIME_POSITION[i], t_count, p_width));
					if (TIME_TEXT[i] != null) {
						g.setColor(cBorder);
						g.drawLine(x, g_y + g_height + 1, x, g_y + g_height
								+ 5);

						g.setColor(cTimeText);
						g.drawString(TIME_TEXT[i], x - fm.stringWidth(TIME_TEXT[i]) / 2,
										((g_y + g_height) + 5 + text_height));
					} else {
						g.setColor(cBorder);
						g.drawLine(x, g_y + g_height + 1, x, g_y + g_height
								+ 3);
					}
				}
			}

		} catch (Exception e) {
			IFisdSystem.println("paintLine");
			e.printStackTrace();
		}

	}

	/**
	 * Prepares ranges for a SecurityGraph and passes them to paintGraph. It returns early unless
	 * the shared data is a SecurityGraph that has points and matches the selected security. Price
	 * ranges start around a reference price and widen in tick steps until every nonzero point
	 * fits. Volume maxima are the largest rise between successive points.
	 */
	private void paintSecurityGraph(Graphics g) {
		try {
			SecurityGraph sg = getSecurityGraphData();
			SecurityGraphNight sgn = getSecurityGraphDataNight();

			if (sg == null) {
				return;
			}

			if (sg.getPoints() == null) {
				return;
			}

			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if ((sec == null) || (sg.getSecurNumber() != sec.getSecNumber()))
				return;

			MarketStatus mkStatus = sec.getMkstatus();
			double cprice = 0;
			// The reference is the close price for day status or for night status with ScCode 'T'.
			// Otherwise it is the daily settlement price, falling back to the close when that is
			// 0.
			if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')) {
				cprice = sec.getClosePrice();
			} else {
				cprice = sec.getDailySettlementPrice();
				if (cprice == 0)
					cprice = sec.getClosePrice();
			}

			double p_max, p_min;
			double pn_max = 0, pn_min = 0;
			double spread;

			int ticksizeIndex = sec.getTicksizeIndex();
			// Without a reference price, the range is centered on the first nonzero point, or on
			// point 0 if all are zero, with priceStep ticks each way. The night range is centered
			// the same way on the night series.
			if (cprice == 0) {

				int j;

				for (j = 0; (j < sg.getPoints().length)
						&& (sg.getPoint(j).getPrice() == 0); j++) {
				}
				if (j >= sg.getPoints().length)
					j = 0;

				double spread1 = TickSizeTable.getTicksize(sg.getPoint(j)
						.getPrice(), ticksizeIndex);

				p_max = sg.getPoint(j).getPrice() + spread1 * getPriceStep();
				p_min = sg.getPoint(j).getPrice() - spread1 * getPriceStep();

				if (isEnableNight() && sgn != null) {

					int jn;
					for (jn = 0; (jn < sgn.getPoints().length)
							&& (sgn.getPoint(jn).getPrice() == 0); jn++) {
					}

					if (jn >= sgn.getPoints().length)
						jn = 0;

					spread1 = TickSizeTable.getTicksize(
							sgn.getPoint(jn).getPrice(), ticksizeIndex);

					pn_max = sgn.getPoint(jn).getPrice() + spread1
							* getPriceStep();
					pn_min = sgn.getPoint(jn).getPrice() - spread1
							* getPriceStep();
				}

			} else {

				// For example, cprice 10 with a tick of 0.1 and priceStep 5 gives 9.5 to 10.5,
				// which also seeds the night range.
				spread = TickSizeTable.getTicksize(cprice, ticksizeIndex);

				p_max = cprice + spread * getPriceStep();
				p_min = cprice - spread * getPriceStep();
				pn_max = p_max;
				pn_min = p_min;
			}

			double v_max = 0, last_v = 0;
			int i;

			// The range widens on both sides by priceStep ticks taken at the point's own price
			// until the point fits; a 9.5–10.5 range and a point at 10.7 with tick 0.1 become
			// 9.0–11.0. v_max keeps the largest rise in cumulative volume between successive
			// points.
			for (i = 0; i < sg.getPoints().length; i++) {

				if (sg.getPoint(i).getPrice() != 0) {
					while ((sg.getPoint(i).getPrice() > p_max)
							|| (sg.getPoint(i).getPrice() < p_min)) {
						spread = TickSizeTable.getTicksize(sg.getPoint(i)
								.getPrice(), ticksizeIndex);
						p_max += spread * getPriceStep();
						p_min -= spread * getPriceStep();
					}
				}

				if (sg.getPoint(i).getTotalVolume() - last_v > v_max) {
					v_max = sg.getPoint(i).getTotalVolume() - last_v;
				}
				last_v = sg.getPoint(i).getTotalVolume();
			}

			double vn_max = 0;

			if (isEnableNight() && sgn != null) {

				double last_vn = 0;
				int in;
				// Same widening and volume maximum for the night series, skipping null entries.
				for (in = 0; in < sgn.getPoints().length; in++) {

					if (sgn.getPoint(in) != null) {
						if (sgn.getPoint(in).getPrice() != 0) {
							while ((sgn.getPoint(in).getPrice() > pn_max)
									|| (sgn.getPoint(in).getPrice() < pn_min)) {
								spread = TickSizeTable.getTicksize(sgn
										.getPoint(in).getPrice(), ticksizeIndex);
								pn_max += spread * getPriceStep();
								pn_min -= spread * getPriceStep();
							}
						}

						if (sgn.getPoint(in).getTotalVolume() - last_vn > vn_max) {
							vn_max = sgn.getPoint(in).getTotalVolume() - last_vn;
						}
						last_vn = sgn.getPoint(in).getTotalVolume();
					}
				}
			}

			// Stored for the arrow keys. paintGraph gets no index arrays here, so the day series
			// is always security prices.
			setGraphPointCount(sg.getCount());
			try {
				// Night arguments fall back to null, 0 and (char) 0 when no night data is stored.
				paintGraph(g, p_max, p_min, v_max, sg.getPoints(), null, sg
						.getCount(), sg.getFlag(), sg.getOldRecNo(), pn_max,
						pn_min, vn_max, (sgn != null) ? sgn.getPoints() : null,
						null, (sgn != null) ? sgn.getCount() : 0, (sgn != null) ? sgn
								.getFlag()
								: (char) 0, (sgn != null) ? sgn.getOldRecNo()
								: 0);
			} catch (Exception ex) {
				IFisdSystem.println("exception on paint sec");
				ex.printStackTrace();
			}

		} catch (Exception e) {
			System.out.println("Exception paintSecurityGraph");
		}
	}

	/**
	 * A drag repeats the press logic only while the button is held, so the cursor follows the
	 * pointer.
	 */
	public void realtimeGraphPriceSectionPanel_MouseDragged(
			java.awt.event.MouseEvent mouseEvent) {
		if (isMouseClicked())
			realtimeGraphPriceSectionPanel_MousePressed(mouseEvent);

	}

	/**
	 * A press inside the plot, including the 18 pixels right of it, moves the cursor to the item
	 * under the pointer. A press in a session gap, where computeTime returns -1, leaves the cursor
	 * alone. The pressed flag is set even when the press falls outside the plot.
	 */
	public void realtimeGraphPriceSectionPanel_MousePressed(
			java.awt.event.MouseEvent mouseEvent) {
		if (mouseEvent.getX() >= getGraphBound().x
				&& mouseEvent.getY() >= getGraphBound().y
				&& mouseEvent.getX() <= getGraphBound().x
						+ getGraphBound().width + 15 + 3
				&& mouseEvent.getY() < getGraphBound().y
						+ getGraphBound().height) {
			int t_count = 0;
			if (getGrapStyle() == GRAPH_RSS3D_STYLE) {
				t_count = GRAPH_ITEM_MAX2;

			} else if (getGrapStyle() == GRAPH_GOLD_D_STYLE) {
				// The gold style maps clicks against the same 792 items that paintGraph draws.
				t_count = GRAPH_ITEM_MAX;
			}else {
				t_count = GRAPH_ITEM_MAX;
			}
			int item = computeTime(mouseEvent.getX() - getGraphBound().x, t_count,
					getGraphBound().width);
			if (item != -1) {
				setPosTime(item);
				repaint();
			}
		}
		setMouseClicked(true);
	}

	public void realtimeGraphPriceSectionPanel_MouseReleased(
			java.awt.event.MouseEvent mouseEvent) {
		setMouseClicked(false);
	}

	public void resize() {
	}

	private static void setGD(ObjectDataBase newGD) {
		GD = newGD;
	}

	private void setGraphPointCount(int newGraphPointCount) {
		graphPointCount = newGraphPointCount;
	}

	public void setMarketType(int newMarketType) {
		switch (newMarketType) {
		case 0:
		case 1:
			marketType = newMarketType;
			break;
		default:
			marketType = 0;
			IFisdSystem.println("Invalid Market Type [" + newMarketType + "]");
			break;
		}
	}

	private void setMouseClicked(boolean newMouseClicked) {
		mouseClicked = newMouseClicked;
	}

	private void setPainting(boolean newPainting) {

		painting = newPainting;
	}

	/**
	 * Every cursor change repaints; paintGraph itself may call this while clamping.
	 */
	private void setPosTime(int newPosTime) {
		posTime = newPosTime;
		repaint();
	}

	/**
	 * Any value is accepted here, and only the key handler enforces 1 to 7; the repaint redraws
	 * the axis.
	 */
	public void setPriceStep(int newPriceStep) {
		priceStep = newPriceStep;
		repaint();
	}

	public void setRepaint(boolean r) {

	}

	private void setSD(SectorData newSD) {
		SD = newSD;
	}

	/**
	 * Does nothing when the symbol is unchanged. Otherwise it picks the style (gold for night
	 * instruments, RSS3D for non-intermission ones, default otherwise) and clears the sector data.
	 * It passes a night request to changeMessage first when night display is on, then the day
	 * request, and hides the cursor. The shared graph data is kept, and update and
	 * paintSecurityGraph check the security number before using it.
	 */
	public void setSecSymbol(java.lang.String newSecSymbol) {
		if (Compare.symbolEquals(secSymbol, newSecSymbol))
			return;

		clear();
		secSymbol = newSecSymbol;

		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {

			if (sec.IsNightInstrument()) 
			{
				setGrapStyle(GRAPH_GOLD_D_STYLE);
					
			} 
			else if (sec.isNonIntermission()) 
			{
				setGrapStyle(GRAPH_RSS3D_STYLE);
			} 
			else 
			{
				setGrapStyle(GRAPH_DEFAULT_STYLE);
			}
		} 
		else {
			setGrapStyle(GRAPH_DEFAULT_STYLE);
		}

		setSD(null);

		if ((secSymbol != null && secSymbol.length() > 1)
				&& secSymbol.trim().substring(0, 1).equals(".")
				&& !Compare.symbolEquals(secSymbol, ".SET")) {

			if (isEnableNight()) {
				changeMessage(0, generateAGN(secSymbol));
			}
			changeMessage(0, generateAGI(secSymbol));
		} else {

			if (isEnableNight()) {
				changeMessage(0, generateAGN(secSymbol));
			}
			changeMessage(0, generateAGI(secSymbol));
		}

		setPosTime(-1);
	}

	/**
	 * Tries every parser on the message. The first non-null of security graph, sector graph, SET
	 * graph or sector data is stored only if it matches the current symbol, and a mismatch returns
	 * without touching night data. Night data is then stored under the same check. A SET graph
	 * parses as both setg and setgN, so for .SET it lands in both shared fields. Repaints only
	 * once the panel has a Graphics.
	 */
	public void update(Observable msg) {
		SecurityGraph sg = SecurityGraph.parse(msg);
		SectorGraph stg = SectorGraph.parse(msg);
		SETGraph setg = SETGraph.parse(msg);
		SectorData std = SectorData.parse(msg);
		SecurityGraphNight sgN = null;
		SETGraph setgN = null;

		try {
			sgN = SecurityGraphNight.parse(msg);
			setgN = SETGraph.parse(msg);
		} catch (Exception ex) {
			System.out.println("exception at parse data sgN, setgN");
			ex.printStackTrace();
		}

		if (sg != null) {

			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if ((sec == null) || (sg.getSecurNumber() != sec.getSecNumber()))
				return;

			setGD(sg);
		} else if (stg != null) {
			Sector sector = SectorsTable.getSectorByName(getSecSymbol());
			if ((sector == null)
					|| (stg.getSectorRefNumber() != sector.getSectorRefNumber()))
				return;

			setGD(stg);
		} else if (setg != null) {
			if (!Compare.symbolEquals(getSecSymbol(), ".SET"))
				return;

			setGD(setg);
		} else if (std != null) {
			Sector sector = SectorsTable.getSectorByName(getSecSymbol());
			if ((sector == null)
					|| (std.getSectorRefNumber() != sector.getSectorRefNumber()))
				return;

			setSD(std);

		}

		if (sgN != null) {

			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if ((sec == null) || (sgN.getSecurNumber() != sec.getSecNumber()))
				return;

			setGDN(sgN);
		} else if (setgN != null) {
			if (!Compare.symbolEquals(getSecSymbol(), ".SET"))
				return;

			setGDN(setgN);
		}

		if (getGraphics() == null)
			return;
		repaint();
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {

	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}

	public static ObjectDataBase getGDN() {
		return GDN;
	}

	public static void setGDN(ObjectDataBase gDN) {
		GDN = gDN;
	}

	public boolean isEnableNight() {
		return enableNight;
	}

	public void setEnableNight(boolean enableNight) {
		this.enableNight = enableNight;
	}

	public boolean isTradeFullTime() {
		return tradeFullTime;
	}

	public void setTradeFullTime(boolean tradeFullTime) {
		this.tradeFullTime = tradeFullTime;
	}

	public Hashtable getDeliveryUnderly() {
		return deliveryUnderly;
	}

	public void setDeliveryUnderly(Hashtable deliveryUnderly) {
		this.deliveryUnderly = deliveryUnderly;
	}

	public int getGrapStyle() {
		return grapStyle;
	}

	/**
	 * Writes the static style, so a symbol change in one panel changes the layout of every panel.
	 */
	public void setGrapStyle(int grapStyle) {
		System.out.println("grapStyle = " + grapStyle);
		RealtimeGraphPriceSectionPanel.grapStyle = grapStyle;
	}

}
