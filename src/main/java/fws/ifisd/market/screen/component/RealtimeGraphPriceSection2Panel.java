/*
 * Draws an intraday price or index line, with a volume strip below it, for one security series or
 * one underlying, and lets the user pick a point in time with the mouse or the arrow keys to read
 * its price, volume and clock time. Setting a symbol sends an AGI request, plus an AGN request
 * when night trading is enabled. update parses incoming messages, keeps matching day and night
 * series graphs in static holders shared by every instance, then repaints. paint draws into an
 * off-screen image: paintLine lays out the background, axes and time ticks and records the graph
 * bounds, then paintSecurityGraph or paintSetGraph works out price and volume ranges and passes
 * the points to paintGraph. The layout is either a split-session axis with gaps or one continuous
 * full-time axis, chosen per market when a symbol is set.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.TickSizeTable;
import fws.ifisd.market.data.IndexGraph;
import fws.ifisd.market.data.Market;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.PriceGraph;
import fws.ifisd.market.data.SETGraph;
import fws.ifisd.market.data.SETGraphNight;
import fws.ifisd.market.data.SectorData;
import fws.ifisd.market.data.SectorGraph;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.SecurityGraph;
import fws.ifisd.market.data.SecurityGraphNight;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.msg.sec_tech.AGI;
import fws.ifisd.market.msg.sec_tech.AGN;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Observable;

public class RealtimeGraphPriceSection2Panel extends BasePanel {

	// Graph Data Member
	private static int GRAPH_FIRST_MAX = 166;
	public static int START_MARKET_INDEX = 5;

	/**
	 * Number of item slots in the second session of the split-session axis; together with the
	 * first and night counts it fixes where each break falls.
	 */
	private static int GRAPH_SECOND_MAX = 151;

	private static int GRAPH_NIGHT_MAX = 170;

	/**
	 * Total slots on the split-session axis, 166 + 151 + 170 = 487; computeX adds two break gaps
	 * of GRAPH_BREAK_SPACE to this when scaling.
	 */
	private static int GRAPH_ITEM_MAX = GRAPH_FIRST_MAX + GRAPH_SECOND_MAX
			+ GRAPH_NIGHT_MAX;

	/**
	 * Total slots on the continuous full-time axis, used instead of GRAPH_ITEM_MAX whenever
	 * isTradeFullTime() is true.
	 */
	private static int GRAPH_ITEM_MAX2 = 430;

	// small break day
	private static int GRAPH_FIRST_BREAK = GRAPH_FIRST_MAX - 1;
	/**
	 * First slot after the first gap (166); the draw loops restart their previous x here so that
	 * no line is drawn across the gap.
	 */
	public static int GRAPH_SECOND_START = GRAPH_FIRST_MAX;

	/**
	 * Width of each gap in item slots. computeX shifts second-session items right by one gap and
	 * night items by two gaps.
	 */
	private static int GRAPH_BREAK_SPACE = 5;

	// small break night
	public static int GRAPH_NIGHT_BREAK = GRAPH_FIRST_MAX + GRAPH_SECOND_MAX
			- 1;
	/**
	 * First night slot (317); GRAPH_NIGHT_BREAK is the slot just before it (316).
	 */
	public static int GRAPH_NIGHT_START = GRAPH_FIRST_MAX + GRAPH_SECOND_MAX;

	/**
	 * Upper bound on the point index drawn in split mode; the day loop stops once pos exceeds it,
	 * the night loop once posN reaches it.
	 */
	private static int TRADE_TIME = 501;
	/**
	 * The same bound for full-time mode, equal to GRAPH_ITEM_MAX2.
	 */
	private static int TRADE_TIME2 = 430;

	/**
	 * Labels for the split-session axis, read in parallel with TIME_POSITION (16 entries each). A
	 * null entry draws a short unlabelled tick.
	 */
	private static String[] TIME_TEXT = { "09:45", null, "11:00", null,
			"12:00", "15:00",
			null, "16:00", null, null, "20:00", null, "21:00",
			null, "22:00", null };

	/**
	 * Labels for the full-time axis, read in parallel with TIME_POSITION2 (15 entries each); null
	 * entries give unlabelled ticks.
	 */
	private static String[] TIME_TEXT2 = { "09:45", null, "11:00", null,
			"12:00", null, "13:00", null, "14:00", null, "15:00", null,
			"16:00", null, "17:00" };

	/**
	 * Item slots for the split-session ticks. They are run through computeX, so slots after a
	 * break are shifted by the gap width.
	 */
	private static int[] TIME_POSITION = { 0, 45, 75, 105, 135,
			201, 231, 261, 291, 322, 352, 382, 412, 442, 472, 502 };

	/**
	 * Item slots for the full-time ticks, evenly 30 slots apart after the first two.
	 */
	private static int[] TIME_POSITION2 = { 0, 45, 75, 105, 135,
			165, 195, 225, 255, 285, 315, 345, 375, 405, 435 };

	private String secSymbol = null;

	/**
	 * Static, so the day series graph stored by update is shared by every instance of this panel;
	 * paintSecurityGraph reads it through getSecurityGraphData.
	 */
	private static ObjectDataBase GD = null;// Security Graph Data
	private static ObjectDataBase GDN = null;// N Night

	/**
	 * Index graph holders read by paintSetGraph; in the shown code they are only set through the
	 * public static setters, never by update.
	 */
	private static ObjectDataBase IGDN = null;// Night
	private static ObjectDataBase IGD = null;// Index Graph Data
	/**
	 * Half the number of price-label intervals, and the multiplier applied to the tick size or 1%
	 * spread when sizing the price range; the keys keep it within 1..7.
	 */
	private int priceStep = 5;

	/**
	 * Off-screen image that paint draws into before copying it to the screen; getScreenBuffer
	 * recreates it whenever the panel size changes.
	 */
	private Image screenBuffer = null;

	private SectorData SD = null;
	/**
	 * Selected item slot for the position line, or -1 when nothing is selected, in which case
	 * paintGraph draws no position line or labels.
	 */
	public int posTime = -1;
	/**
	 * Point count of the last painted day graph; the arrow keys use it to wrap the selection from
	 * one end to the other.
	 */
	private int graphPointCount = 0;

	/**
	 * Guard set by paintGraph while it draws; a nested call returns at once instead of drawing
	 * into the same buffer twice.
	 */
	private boolean painting = false;

	/**
	 * Graph area in panel pixels, rewritten by each paintLine and read by the mouse handlers to
	 * map a click to an item slot.
	 */
	private Rectangle graphBound = null;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * True between a mouse press and release; while set, drags keep moving the selection and a
	 * series view draws the hover box.
	 */
	private boolean mouseClicked = false;
	private int marketType = 0;

	/**
	 * Time-scale flag copied into every AGI and AGN request this panel builds.
	 */
	private char expandTImeScale = 'F';
	private final int expandScale = 15;

	/**
	 * When false, no AGN requests are sent and paintGraph skips the night line; initialize fills
	 * it from the order control and screen parameters.
	 */
	private boolean enableNight = false;

	/**
	 * Static time of the last re-request, shared across instances, so paintGraph re-requests graph
	 * data at most once every 5 seconds.
	 */
	private static long old_reflesh_time = System.currentTimeMillis();

	/**
	 * Forwards mouse presses, releases, drags and moves that come from this panel to the handler
	 * methods through the connEtoC wrappers, which catch and print any exception.
	 */
	class IvjEventHandler implements MouseListener, MouseMotionListener {
		@Override
		public void mouseClicked(MouseEvent e) {
		};

		@Override
		public void mouseDragged(MouseEvent e) {
			if (e.getSource() == RealtimeGraphPriceSection2Panel.this)
				connEtoC1(e);
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		};

		@Override
		public void mouseExited(MouseEvent e) {
		};

		@Override
		public void mouseMoved(MouseEvent e) {
			if (e.getSource() == RealtimeGraphPriceSection2Panel.this)
				connEtoC4(e);
		}

		@Override
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == RealtimeGraphPriceSection2Panel.this)
				connEtoC2(e);
		}

		@Override
		public void mouseReleased(MouseEvent e) {
			if (e.getSource() == RealtimeGraphPriceSection2Panel.this)
				connEtoC3(e);
		}
	}

	private boolean onFocus = false;
	private boolean viewUnderly = false;
	private boolean viewSeries = false;

	/**
	 * Price shown in the previous hover box on this instance; the next hover box shows its change
	 * against this value rather than against a close price.
	 */
	private double oldprice = 0.0;

	/**
	 * @return Returns the undSymbol.
	 */
	public String getUndSymbol() {
		return undSymbol;
	}

	private String undSymbol;
	private boolean requestMsg = false;

	public RealtimeGraphPriceSection2Panel() {
		super();
		initialize();
	}

	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	@Override
	public void clear() {
	}

	/**
	 * Turns a pixel offset in the graph into an item slot. In split mode the count is widened by
	 * one gap, and slots 317..321 (just past the night break) return -1 so they are not selected.
	 * Example: width 492 and count 487+5=492 give item = pos, so pos 320 returns -1 and pos 330
	 * returns 330.
	 */
	private int computeTime(int pos, int item_count, int width) {
		int count = item_count + (isTradeFullTime() ? 0 : GRAPH_BREAK_SPACE);
		int item = (int) (((double) pos / width) * count);

		if (isTradeFullTime())
			return item;
		else {
			if (item <= GRAPH_FIRST_BREAK) { // First session
				return item;
			} else if (item > GRAPH_FIRST_BREAK
					&& item <= GRAPH_NIGHT_BREAK) { // Second session
				return item;
			} else if (item > GRAPH_NIGHT_BREAK + GRAPH_BREAK_SPACE) { // Night
				return item;
			} else { // Break: Not show time
				return -1;
			}
		}
	}

	/**
	 * Maps an item slot to a pixel offset. In split mode the count is 487+10=497, and items after
	 * each break are moved right by 5 or 10 slots to leave visible gaps. Example: width 497 puts
	 * item 165 at x 165 and item 166 at x 171.
	 */
	private int computeX(int item_pos, int item_count, int canvas_width) {
		if (isTradeFullTime()) { // Full Time
			int count = item_count;
			return (int) (((double) item_pos / count) * canvas_width);
		} else {
			int count = item_count + GRAPH_BREAK_SPACE * 2;
			if (item_pos <= GRAPH_FIRST_BREAK) { // First
				return (int) (((double) item_pos / count) * canvas_width);
			} else if (item_pos <= GRAPH_NIGHT_BREAK) { // Second
				return (int) (((double) (item_pos + GRAPH_BREAK_SPACE) / count) * canvas_width);
			} else { // Third
				return (int) (((double) (item_pos + GRAPH_BREAK_SPACE * 2) / count) * canvas_width);
			}
		}
	}

	/**
	 * While the button is held, a drag is treated as a new press, so the selection follows the
	 * pointer.
	 */
	public void realtimeGraphPriceSectionPanel_MouseDragged(
			java.awt.event.MouseEvent mouseEvent) {
		if (isMouseClicked()) {
			realtimeGraphPriceSectionPanel_MousePressed(mouseEvent);
		}

		return;
	}

	public void realtimeGraphPriceSectionPanel_MouseMoved(
			java.awt.event.MouseEvent mouseEvent) {
	}

	/**
	 * Selects the item slot under the pointer when the press falls inside the graph bounds, stores
	 * the pointer position for the hover box, and marks the button as held even when the press is
	 * outside the graph.
	 */
	public void realtimeGraphPriceSectionPanel_MousePressed(
			java.awt.event.MouseEvent mouseEvent) {
		// The right edge is widened by 18 pixels to match the border drawn at 18 + g_x + g_width
		// in paintLine.
		if (mouseEvent.getX() >= getGraphBound().x
				&& mouseEvent.getY() >= getGraphBound().y
				&& mouseEvent.getX() <= getGraphBound().x
						+ getGraphBound().width + 15 + 3
				&& mouseEvent.getY() < getGraphBound().y
						+ getGraphBound().height) {

			// The pointer offset relative to the graph origin is scaled against the count for the
			// current axis layout.
			int item = computeTime(mouseEvent.getX() - getGraphBound().x,
					isTradeFullTime() ? GRAPH_ITEM_MAX2 : GRAPH_ITEM_MAX,
					getGraphBound().width);

			setMountX(mouseEvent.getX());
			setMountY(mouseEvent.getY());

			// A -1 result (inside a break gap) leaves the previous selection in place.
			if (item != -1) {
				setPosTime(item);
				repaint();
			}
		}

		setMouseClicked(true);

		return;
	}

	public void realtimeGraphPriceSectionPanel_MouseReleased(
			java.awt.event.MouseEvent mouseEvent) {
		setMouseClicked(false);

		return;
	}

	/**
	 * Each connEtoC wrapper calls one handler and catches every Throwable, so an error in a
	 * handler is printed instead of reaching the AWT event thread.
	 */
	private void connEtoC1(
			java.awt.event.MouseEvent arg1) {
		try {
			realtimeGraphPriceSectionPanel_MouseDragged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(
			java.awt.event.MouseEvent arg1) {
		try {
			realtimeGraphPriceSectionPanel_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(
			java.awt.event.MouseEvent arg1) {
		try {
			realtimeGraphPriceSectionPanel_MouseReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(
			java.awt.event.MouseEvent arg1) {
		try {
			realtimeGraphPriceSectionPanel_MouseMoved(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Builds the intraday graph request for a symbol. Series view asks with data type 3 and the
	 * security number; otherwise the symbol is looked up as an underlying and the request uses
	 * data type 1 and the underlying index, returning null when no underlying matches.
	 */
	private AGI generateAGI(String asecSymbol) {
		if (asecSymbol == null) {
			return null;
		}
		if (isViewSeries()) {
			Securities sec = SecuritiesTable.getSecBySymbol(asecSymbol);
			AGI agi = new AGI(getScreen(), 60);
			agi.setRequestDataType(3);
			agi.setRequestNumber(sec.getSecNumber());
			agi.setExpandTImeScale(expandTImeScale);
			agi.setRequestDynamic();

			return agi;
		} else {
			Underlying und = UnderlyingTable.getUnderlyingByIdentity(asecSymbol);
			if (und != null) {
				AGI agi = new AGI(getScreen(), 60);
				agi.setRequestDataType(1);
				agi.setRequestNumber(und.getIndex());
				agi.setExpandTImeScale(expandTImeScale);
				agi.setRequestDynamic();

				return agi;
			}
		}
		return null;
	}

	/**
	 * Builds the night graph request with the same type and number rules as generateAGI, but
	 * marked with setRequest instead of setRequestDynamic.
	 */
	private AGN generateAGN(String asecSymbol) {
		if (asecSymbol == null) {
			return null;
		}
		if (isViewSeries()) {
			Securities sec = SecuritiesTable.getSecBySymbol(asecSymbol);
			AGN agn = new AGN(getScreen(), 60);
			agn.setRequestDataType(3);
			agn.setRequestNumber(sec.getSecNumber());
			agn.setExpandTImeScale(expandTImeScale);
			agn.setRequest();

			return agn;
		} else {
			Underlying und = UnderlyingTable.getUnderlyingByIdentity(asecSymbol);
			if (und != null) {
				AGN agn = new AGN(getScreen(), 60);
				agn.setRequestDataType(1);
				agn.setRequestNumber(und.getIndex());
				agn.setExpandTImeScale(expandTImeScale);
				agn.setRequest();

				return agn;
			}
		}
		return null;
	}

	/**
	 * @return Returns the gD.
	 */
	private static ObjectDataBase getGD() {
		return GD;
	}

	/**
	 * Created lazily at (-1, -1) with zero size, so a press before the first paint falls outside
	 * it.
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

	private int mountX;
	private int mountY;

	public int getMountX() {
		return mountX;
	}

	public int getMountY() {
		return mountY;
	}

	/**
	 * @return Returns the posTime.
	 */
	private int getPosTime() {
		return posTime;
	}

	/**
	 * Prefers the security points when both arrays are given; with neither it returns 0, which the
	 * draw loops treat as "no price" and carry the previous y forward.
	 */
	private double getPrice(PriceGraph[] pgs, IndexGraph[] igs, int pos) {
		if (pgs != null) {
			return pgs[pos].getPrice();
		} else if (igs != null) {
			return igs[pos].getIndex();
		}
		return 0;
	}

	private double getPriceN(PriceGraph[] pgsN, IndexGraph[] igsN,
			int posN) {
		if (pgsN != null) {
			return pgsN[posN].getPrice();
		} else if (igsN != null) {
			return igsN[posN].getIndex();
		}
		return 0;
	}

	/**
	 * @return Returns the priceStep.
	 */
	public int getPriceStep() {
		return priceStep;
	}

	/**
	 * @return Returns the screenBuffer.
	 */
	private Image getScreenBuffer() {
		// Rebuilt through the applet whenever the panel size no longer matches, so a resized panel
		// does not draw into a stale image.
		if (screenBuffer == null
				|| getSize().width != screenBuffer.getWidth(null)
				|| getSize().height != screenBuffer.getHeight(null)) {
			screenBuffer = getScreen().getApplet().createImage(
					getSize().width, getSize().height);
		}
		return screenBuffer;
	}

	private SectorData getSD() {
		return SD;
	}

	private SecurityData secData;

	public SecurityData getSecData() {
		return secData;
	}

	/**
	 * @return Returns the secSymbol.
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	private SectorGraph getSectorGraphData() {
		return getGD() instanceof SectorGraph ? ((SectorGraph) getGD())
				: null;
	}

	private SecurityGraph getSecurityGraphData() {
		return getGD() instanceof SecurityGraph ? ((SecurityGraph) getGD())
				: null;
	}

	private SecurityGraphNight getSecurityGraphDataNight() {
		return getGDN() instanceof SecurityGraphNight ? ((SecurityGraphNight) getGDN())
				: null;
	}

	private SETGraph getSetGraphData() {
		return getIGD() instanceof SETGraph ? ((SETGraph) getIGD())
				: null;
	}

	private SETGraphNight getSetGraphDataNight() {
		return getIGDN() instanceof SETGraphNight ? ((SETGraphNight) getIGDN())
				: null;
	}

	/**
	 * Returns a running total (security volume or index value); callers subtract the previous
	 * point to get per-interval amounts.
	 */
	private double getVolume(PriceGraph[] pgs, IndexGraph[] igs, int pos) {
		if (pgs != null) {
			return pgs[pos].getTotalVolume();
		} else if (igs != null) {
			return igs[pos].getTotalValue();
		}
		return 0;
	}

	private double getVolumeN(PriceGraph[] pgsN, IndexGraph[] igsN,
			int posN) {
		if (pgsN != null) {
			return pgsN[posN].getTotalVolume();
		} else if (igsN != null) {
			return igsN[posN].getTotalValue();
		}
		return 0;
	}

	/**
	 * Prints the stack trace of an exception to stdout.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}

	/**
	 * Only acts while the panel has focus. '[' raises priceStep up to 7 and ']' lowers it down to
	 * 1; up and down arrows are consumed with no effect. Left and right move the selection one
	 * slot and wrap between 0 and graphPointCount - 1; from -1, left goes to the last point.
	 */
	@Override
	public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
		if (isOnFocus()) switch (e.getKeyChar()) { // Character
			case '[':
				if (getPriceStep() < 7)
					setPriceStep(getPriceStep() + 1);
				return true;
			case ']':
				if (getPriceStep() > 1)
					setPriceStep(getPriceStep() - 1);
				return true;
			default: switch (e.getKeyCode()) { // Key
					case java.awt.event.KeyEvent.VK_UP:
						e.consume();
						return true;
					case java.awt.event.KeyEvent.VK_DOWN:
						e.consume();
						return true;
					case java.awt.event.KeyEvent.VK_LEFT:
						if (getPosTime() > 0)
							setPosTime(getPosTime() - 1);
						else
							setPosTime(getGraphPointCount() - 1);
						e.consume();
						return true;
					case java.awt.event.KeyEvent.VK_RIGHT:
						if (getPosTime() < getGraphPointCount() - 1)
							setPosTime(getPosTime() + 1);
						else
							setPosTime(0);
						e.consume();
						return true;
				}
		}
		return false;
	}

	private void initConnections() throws java.lang.Exception {
		addMouseMotionListener(ivjEventHandler);
		addMouseListener(ivjEventHandler);
	}

	/**
	 * Sets the default font and size, attaches the mouse handlers, then enables night mode when
	 * the ENABLE_NIGHT_TRADE order control starts with 'Y' or the screen parameter asks for night
	 * display.
	 */
	private void initialize() {
		try {
			setName("RealtimeGraphPriceSectionPanel");
			setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			setSize(320, 200);
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		java.text.SimpleDateFormat df = new java.text.SimpleDateFormat(
				"HH:mm:ss");

		java.util.Date timeNow = new java.util.Date();

		String[] allowN = OrderControlTable.getOrderControl("ENABLE_NIGHT_TRADE");
		boolean showNigh = IFisScreenParameter.getSelf().isEnableNight();
		// Only the first character of the first control value is checked.
		if (allowN != null && allowN[0].charAt(0) == 'Y') {
			setEnableNight(true);
		} else if (showNigh) {
			setEnableNight(true);
		} else {
			setEnableNight(false);
		}
	}

	@Override
	protected void initScreenVariable() {
	}

	/**
	 * @return Returns the mouseClicked.
	 */
	private boolean isMouseClicked() {
		return mouseClicked;
	}

	/**
	 * @return Returns the onFocus.
	 */
	public boolean isOnFocus() {
		return onFocus;
	}

	/**
	 * @return Returns the painting.
	 */
	private boolean isPainting() {
		return painting;
	}

	/**
	 * @return Returns the requestMsg.
	 */
	public boolean isRequestMsg() {
		return requestMsg;
	}

	/**
	 * @return Returns the viewSeries.
	 */
	public boolean isViewSeries() {
		return viewSeries;
	}

	public boolean isViewUnderly() {
		return viewUnderly;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;

			frame = new java.awt.Frame();
			RealtimeGraphPriceSectionPanel aRealtimeGraphPriceSectionPanel;
			aRealtimeGraphPriceSectionPanel = new RealtimeGraphPriceSectionPanel();

			frame.add("Center", aRealtimeGraphPriceSectionPanel);
			frame.setSize(aRealtimeGraphPriceSectionPanel.getSize());

			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});

			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Reads MarketType from the screen properties and keeps the current value as the default;
	 * setMarketType reduces unknown values to 0.
	 */
	private void manageParameters() {
		setMarketType(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MarketType", getMarketType()));
	}

	/**
	 * Double-buffered: paintLine clears the buffer and draws the frame first, because paintGraph
	 * draws on top of it and reuses the font and bounds it sets. The finished image is then copied
	 * to the screen in one call.
	 */
	@Override
	public void paint(java.awt.Graphics g) {
		try {
			Graphics graphic = getScreenBuffer().getGraphics();
			paintLine(graphic);

			if (isViewSeries()) {
				paintSecurityGraph(graphic);
			} else {
				paintSetGraph(graphic);
			}
			g.drawImage(getScreenBuffer(), 0, 0, null);

		} catch (Exception e) {
			System.out.println("Exception in paint");
			e.printStackTrace();
		}

	}

	/**
	 * Draws price labels, the night line, the day line with volume bars, and the selected position
	 * with its labels. Day and night ranges are merged first so both lines share one scale. A zero
	 * day volume maximum or a draw already in progress ends the call before anything is drawn.
	 */
	private void paintGraph(java.awt.Graphics g, double p_max, double p_min,
			double v_max, // Day
			PriceGraph[] pgs, IndexGraph[] igs, int count, char flag, int oldRec,
			double pn_max, double pn_min, double vn_max, // Night
			PriceGraph[] pgsn, IndexGraph[] igsn, int countN, char flagN, int oldRecN) {// Night

		if (v_max == 0)
			return;

		if (isPainting()) {
			return;
		}

		setPainting(true);

		try {

			// With the refresh flag 'Y', a point count that equals the previous record count or
			// differs from it by more than one triggers a new AGI request, at most every 5
			// seconds, and this paint is skipped. A change of exactly one point is drawn normally.
			if (flag == 'Y') { // is refresh condition.

				try {
					if (igs != null) {
						if (oldRec != 0
								&& igs.length != 0
								&& (Math.abs(igs.length - oldRec) > 1 || Math
										.abs(igs.length - oldRec) == 0)) {
							if ((System.currentTimeMillis() - old_reflesh_time) > 5000) {// 5 seconds
								old_reflesh_time = System.currentTimeMillis();

								// Both branches re-request with generateAGI, and painting is
								// cleared before returning so the next paint can run.
								changeMessage(0, generateAGI(getSecSymbol()));

								setPainting(false);
								return;
							}

						}
					} else if (pgs != null) {
						if (oldRec != 0
								&& pgs.length != 0
								&& (Math.abs(pgs.length - oldRec) > 1 || Math
										.abs(pgs.length - oldRec) == 0)) {
							if ((System.currentTimeMillis() - old_reflesh_time) > 5000) {// 5 seconds
								old_reflesh_time = System.currentTimeMillis();

								changeMessage(0, generateAGI(getSecSymbol()));

								setPainting(false);
								return;
							}
						}
					}

				} catch (Exception e) {
				}

			}

			FontMetrics fm;
			fm = g.getFontMetrics();
			java.text.NumberFormat nf = java.text.NumberFormat.getInstance();

			Color cBackground = getScreen().getApplet().getColorField("BASE1").getBackground();
			Color cGain = Color.green;
			Color cLoss = Color.red;
			Color cSame = Color.yellow;
			Color cGrid = Color.gray;
			Color cNightP = Color.red;
			Color cDayP = Color.blue;
			Color cBorder = getScreen().getApplet().getColorField("BASE1").getForeground();
			Color cVolumeText = Color.cyan;
			Color cTimeText = getScreen().getApplet().getColorField("BASE1").getForeground();

			int text_height = fm.getHeight() - fm.getDescent();

			/* Prepare number format */
			nf.setMinimumFractionDigits(0);
			nf.setMaximumFractionDigits(0);

			/* Caculate graph position & size */
			int g_x = 20 + fm.stringWidth("XXX.XX");
			int g_y = 10 + fm.getHeight();

			// Sizes are computed in unscaled units, leaving room on the left for a price label and
			// on the right for a volume label, then multiplied by the screen multipliers below.
			int g_width = (int) Math.ceil(getSize().width
					/ ScreenFunction.getMultiplierX())
					- g_x - 20 - fm.stringWidth("XX,XXXM");
			int g_height = (int) Math.ceil(getSize().height
					/ ScreenFunction.getMultiplierY())
					- g_y - 5 - fm.getHeight();

			g_x = (int) (g_x * ScreenFunction.getMultiplierX());
			g_y = (int) (g_y * ScreenFunction.getMultiplierY());
			g_width = (int) (g_width * ScreenFunction.getMultiplierX());
			g_height = (int) (g_height * ScreenFunction.getMultiplierY());

			// Two sevenths of the graph, rounded down to whole sevenths, go to the volume strip;
			// for example g_height 140 gives a 40-pixel strip and a 100-pixel price area.
			int v_height = (g_height / 7) * 2;

			int p_x = g_x;
			int p_y = g_y;
			int p_width = g_width;
			int p_height = g_height - v_height;
			int v_y = p_y + g_height - v_height;

			// Must match the count paintLine and the mouse handlers use, or lines, ticks and
			// selection would not line up.
			int t_count = isTradeFullTime() ? GRAPH_ITEM_MAX2 : GRAPH_ITEM_MAX;

			int ox = -1;
			int oy = -1;
			int x = -1;
			int y = -1;
			int ovy = v_y + v_height;
			int vy = 0;
			double ov = 0;

			/* draw  total  and price label  header */

			g.setColor(cVolumeText);
			// Index graphs arrive as igs, so a non-null igs switches the header and labels to
			// Index/Amount and divides amounts by 10 with an "M" suffix.
			boolean showSectorValue = igs != null;// sectorValue flag

			// show Max volume for texting
			v_max = v_max > vn_max ? v_max : vn_max;

			if (showSectorValue) {
				g.drawString(KnFormat.getDouble(v_max / 10.0) + "M",
						10 + p_x + p_width + 10, p_y + p_height + 5);

				g.setColor(cTimeText);
				g.drawString("Index", g_x - fm.stringWidth("Ind"), g_y - 10);
				g.drawString(
						"Amount",
						5 + g_x + g_width - fm.stringWidth("Amo"),
						g_y - 10);
			} else {
				g.drawString(KnFormat.getDtoS(v_max, 6), 10 + p_x + p_width
						+ 10, p_y + p_height + 5);

				g.setColor(cTimeText);
				g.drawString("Price", g_x - fm.stringWidth("Pri"), g_y - 10);
				g.drawString("Volume", g_x + g_width
						- fm.stringWidth("Vol"), g_y - 10);
			}

			{

				// Day and night ranges are merged so the night line is drawn against the same
				// scale as the day line.
				p_max = p_max > pn_max ? p_max : pn_max;
				p_min = p_min < pn_min ? p_min : pn_min;

				// Splits the range into priceStep*2 intervals. Example: 95..105 with step 5 gives
				// 11 labels, 1 apart, from 105 down to 95.
				double p_step = (p_max - p_min) / (getPriceStep() * 2);
				double c_price = p_max;

				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				if (sec != null && isViewSeries()) {// on security price
					// A fractional tick size shows two decimals and a whole tick size shows none;
					// indices always show two decimals.
					if ((sec.getTickSize() % 1) != 0) {
						nf.setMinimumFractionDigits(2);
						nf.setMaximumFractionDigits(2);
					} else {
						nf.setMinimumFractionDigits(0);
						nf.setMaximumFractionDigits(0);
					}
				} else { // index show in two digit
					nf.setMinimumFractionDigits(2);
					nf.setMaximumFractionDigits(2);
				}

				for (int i = 0; i < getPriceStep() * 2 + 1; i++) {
					// Labels above the middle are green, below it red, and the middle one, the
					// midpoint of the range, is yellow.
					if (i > getPriceStep()) { // Loss
						g.setColor(cLoss);
					} else if (i < getPriceStep()) { // Gain
						g.setColor(cGain);
					} else { // Same
						g.setColor(cSame);
					}

					// Index graphs take this branch for every label; security graphs only for the
					// top, middle and bottom. Both branches draw a label and tick, and only this
					// one draws the grid line at the middle.
					if (pgs == null || i == 0 || i == getPriceStep() || i == getPriceStep() * 2) {
						String text = nf.format(c_price);

						x = p_x - 10 - fm.stringWidth(text);
						// Maps a price linearly into the price area, p_max at the top and p_min at
						// the bottom row.
						y = p_y + p_height - 1 - (int) ((c_price - p_min) / (p_max - p_min) * p_height);

						g.drawString(text, x, y + text_height / 2);
						g.setColor(cBorder);
						g.drawLine(g_x - 5, y, g_x - 1, y);

						if (i == getPriceStep()) {
							g.setColor(cGrid);
							g.drawLine(g_x, y, 15 + g_x + p_width - 1, y);
						}
					} else { // draw prior close price remaining label & line
						String text = nf.format(c_price);
						double diff = c_price - ((p_max + p_min) / 2);

						if (diff > 0) {
							text = nf.format(c_price);
						} else {
							text = nf.format(c_price);
						}

						x = p_x - 10 - fm.stringWidth(text);
						y = p_y + p_height - 1 - (int) ((c_price - p_min) / (p_max - p_min) * p_height);

						g.drawString(text, x, y + text_height / 2);
						g.setColor(cBorder);
						g.drawLine(g_x - 5, y, g_x - 1, y);
					}

					c_price -= p_step;
				}

			}

			{ // Night Painter
				int oxn = -1;
				int oyn = -1;
				int xn = -1;
				int yn = -1;
				int ovyn = v_y + v_height;
				int vyn = 0;
				double ovn = 0;

				if (v_max > 0) {
					if (isEnableNight()) {
						// Night points use the same item-slot x mapping and price scale as the day
						// line and are drawn in one colour. A point without a price keeps the
						// previous y.
						for (int posN = 0; posN < countN; posN++) {
							double priceN = getPriceN(pgsn, igsn, posN);
							double totalVN = getVolumeN(pgsn, igsn, posN);

							if (posN >= (isTradeFullTime() ? TRADE_TIME2
									: TRADE_TIME))
								break;

							xn = p_x
									+ computeX(posN, t_count, p_width);

							// condition
							if (posN == GRAPH_SECOND_START
									&& !isTradeFullTime()) { // Day
								// Moving the previous x to the current x at a session start makes
								// the joining segment vertical, so nothing is drawn across the
								// gap.
								oxn = xn;
							}
							if (posN == GRAPH_NIGHT_START
									&& !isTradeFullTime()) {// Night
								oxn = xn;
							}

							if (priceN > 0) { // Draw Night line
								yn = p_y + p_height - 1
										- (int) ((priceN - p_min)
												/ (p_max - p_min) * p_height);
							} else {
								yn = oyn;
							}

							// The night volume position is computed and stored but no night volume
							// bars are drawn.
							vyn = v_y + v_height - 1 - (int) ((totalVN - ovn) / v_max * v_height);

							if (yn != -1) {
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
				}
			}

			{ // Day Painter
				// y is reset so that the position block further down works from the day data only.
				y = -1;
				for (int pos = 0; pos < count; pos++) {
					double price = getPrice(pgs, igs, pos);
					double totalV = getVolume(pgs, igs, pos);

					// Uses > here while the night loop uses >=, so the day line can include one
					// more point than the night line.
					if (pos > (isTradeFullTime() ? TRADE_TIME2 : TRADE_TIME)) {
						break;
					}

					x = p_x + computeX(pos, t_count, p_width);

					if (pos == GRAPH_SECOND_START && !isTradeFullTime()) { // Day
						ox = x;
					}
					if (pos == GRAPH_NIGHT_START && !isTradeFullTime()) { // Night
						ox = x;
					}

					// A zero price means no trade in that interval; the previous y is reused, so
					// the line stays flat and a leading run of zeros is not drawn.
					if (price > 0) { // Draw line
						y = p_y + p_height - 1 - (int) ((price - p_min) / (p_max - p_min) * p_height);
					} else {
						y = oy;
					}

					// Bar height is the increase of the running total since the last drawn point,
					// scaled by v_max, the largest such increase found by the caller.
					vy = v_y + v_height - 1 - (int) ((totalV - ov) / v_max * v_height);

					if (y != -1) {
						if (oy == -1) {
							g.setColor(cSame);
							g.drawLine(x, y, x, y);
						} else {
							// Screen y grows downward, so a larger y means a lower price and is
							// drawn red.
							if (y > oy) { // Loss
								g.setColor(cLoss);
							} else if (y < oy) { // Gain
								g.setColor(cGain);
							} else { // Same
								g.setColor(cSame);
							}

							g.drawLine(ox, oy, x, y);
						}

						// A bar is drawn only when the running total grew; its colour compares its
						// top with the previous bar's top.
						if (totalV > ov) { // Draw Volume
							if (vy > ovy) {
								g.setColor(cLoss);
							} else if (vy < ovy) {
								g.setColor(cGain);
							} else { // Same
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
			}

			{
				// The selection is first clamped to the last available point; setPosTime also
				// queues another repaint.
				if (getPosTime() >= 0) { // Draw full position line
					if (pgs != null) {
						if (getPosTime() >= pgs.length) {
							setPosTime(pgs.length - 1);
						}
					}
					if (igs != null) {
						if (getPosTime() >= igs.length) {
							setPosTime(igs.length - 1);
						}
					}

					double price = getPrice(pgs, igs, getPosTime());
					if (getPosTime() > 0) {
						ov = getVolume(pgs, igs, getPosTime() - 1);
					} else {
						ov = 0;
					}
					double totalV = getVolume(pgs, igs, getPosTime());

					int px = p_x + computeX(getPosTime(), t_count, p_width);

					// With no volume in the selected interval the vertical line starts at the top
					// of the graph and no price line or label is drawn.
					if (totalV == ov) {
						y = g_y;
					} else {
						y = p_y + p_height - 1 - (int) ((price - p_min) / (p_max - p_min) * p_height);
					}

					// The position's volume level is its own interval increment, measured from the
					// previous point, not from the last drawn point.
					vy = v_y + v_height - 1 - (int) ((totalV - ov) / v_max * v_height);

					g.setColor(cGrid);
					g.drawLine(px, vy, g_x + g_width + 15, vy);
					g.drawLine(px, y, px, vy);

					if (totalV != ov) {
						g.drawLine(g_x, y, px, y);

						g.setColor(cBorder);

						String text = nf.format(price);
						// The label has its own x, so x keeps the last drawn point for the hover
						// box check below.
						int lx = p_x - 10 - fm.stringWidth(text);

						g.setColor(cBackground);
						g.fillRect(lx, y - text_height / 2, fm.stringWidth(text), text_height);
						g.setColor(cBorder);

						g.drawString(text, lx, y + text_height / 2);
					}

					// Volume text uses no decimals; the formatter's earlier price settings are
					// overwritten here.
					nf.setMinimumFractionDigits(0);
					nf.setMaximumFractionDigits(0);

					String text;
					if (showSectorValue) {
						text = KnFormat.getDouble((totalV - ov) / 10.0);
						double tempText = 0;

						try {
							tempText = Double.valueOf(text);
						} catch (Exception ex) {

						}
						// An amount that formats to zero, or fails to parse, shows no label at all
						// rather than "0M".
						text = tempText != 0.0 ? text + "M" : "";
					} else {
						text = KnFormat.getDtoS(totalV - ov, 6);
					}

					g.setColor(cBackground);
					g.fillRect(10 + p_x + p_width + 10, vy - text_height / 2, fm.stringWidth(text), text_height);
					g.setColor(cBorder);

					g.drawString(text, 10 + p_x + p_width + 10, vy + text_height / 2);

					{
						int hour = 0;
						int min = 0;

						int pTime = 0;

						// Converts the selected slot into a clock time. Slots before 15 fall in
						// hour 9 starting at minute 45; later slots count from 10:00. Example:
						// slot 75 gives minute 45+15 wrapped to 0 and hour 10 + 60/60 = 11, so
						// "11:00", matching the tick label at 75.
						if (isTradeFullTime()) {
							min = 45 + (getPosTime() % 60);
							min = min >= 60 ? min - 60 : min;
							if (getPosTime() >= 0 && getPosTime() < 15) {
								hour = 9;
							} else {
								if (getPosTime() <= 15) {
									pTime = getPosTime();
								} else {
									pTime = getPosTime() - 15;
								}
								hour = 10 + pTime / 60;
							}
						} else {
							if (getPosTime() <= GRAPH_FIRST_BREAK) {// First
								min = 45 + (getPosTime() % 60);
								min = min >= 60 ? min - 60 : min;
								if (getPosTime() >= 0 && getPosTime() < 15) {
									hour = 9;
								} else {
									if (getPosTime() <= 15) {
										pTime = getPosTime();
									} else {
										pTime = getPosTime() - 15;
									}
									hour = 10 + pTime / 60;
								}
							} else if (getPosTime() >= GRAPH_SECOND_START
									&& getPosTime() <= GRAPH_NIGHT_BREAK) {// second

								// The second session starts at 14:25 at slot 166. Example: slot
								// 201 gives 25+35 = 60, so minute 0 and hour 15, matching the
								// "15:00" tick.
								min = (25 + getPosTime()
										- GRAPH_FIRST_BREAK - 1) % 60;
								hour = 14 + (25 + getPosTime()
										- GRAPH_FIRST_BREAK - 1) / 60;

							} else if (getPosTime() >= GRAPH_NIGHT_START) {// third

								// The night session starts at 19:25 at slot 317. Example: slot 352
								// gives 25+35 = 60, so "20:00", matching that tick.
								min = (25 + getPosTime()
										- GRAPH_NIGHT_START)
										% 60;
								hour = 16 + 3+ (25 + getPosTime()
												- GRAPH_NIGHT_START)
												/ 60;
							}
						}

						// Two integer digits pad the hour and minute, so 9 and 5 become "09:05".
						nf.setMinimumIntegerDigits(2);
						nf.setMaximumIntegerDigits(2);
						text = nf.format(hour) + ":" + nf.format(min);

						g.setColor(cBackground);
						g.fillRect(px - fm.stringWidth(text) / 2, g_y + g_height + 5, fm.stringWidth(text), text_height);

						g.setColor(cVolumeText);
						g.drawString(text, px - fm.stringWidth(text) / 2, g_y + g_height + 5 + text_height);

						// The hover box is shown only while the button is held on a series view.
						if (isMouseClicked() && isViewSeries()) {
							// Near the right edge the box is moved 130 pixels left. mountX is a
							// panel coordinate compared against the graph width.
							int xx = getMountX() >= getGraphBound().width - 50 ? getMountX() - 130 : getMountX();

							int yy = getMountY();

							// x still holds the last drawn day point, so the box appears only when
							// it starts at or left of the end of the line.
							if (xx <= x) {
								g.setColor(Color.white);
								g.drawString(getSecSymbol(), xx + 10, yy);
								g.drawString(text, xx + 10, yy + 10);

								Securities sec1 = SecuritiesTable.getSecBySymbol(secSymbol);
								if (sec1 != null) {
									double chg = 0;
									String pcChg = "0.00%";
									String ch = "0.00";
									// The change and percent are relative to the price in the
									// previous hover box. With no previous price the percent is
									// blank, and it becomes "0.00%" when the price has not risen.
									if (price != oldprice) {
										chg = price - oldprice;
									}
									ch = "" + KnFormat.getDouble(chg, 2, true, true, 'S');
									if (oldprice == 0) {
										pcChg = "";
									} else {
										pcChg = KnFormat.getDouble(chg * 100 / oldprice, 2, true, true, 'S') + "%";
									}

									if (price < oldprice) {
										g.setColor(Color.red);
									} else if (price > oldprice && oldprice != 0) {

										g.setColor(Color.green);
									} else {
										g.setColor(Color.yellow);
										pcChg = "0.00%";
									}
									g.drawString("" + price + "   " + ch + "   " + pcChg, xx + 45, yy + 10);

									// Stored after drawing, so each drag compares with the reading
									// just before it.
									oldprice = price;

								}

								g.setColor(Color.white);
								// Shows the selected point's running volume and the security's
								// open interest.
								g.drawString("" + (long) totalV + "     " + sec1.getOpenInterest(), xx + 10, yy + 20);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			System.out.println("Exception in paint graph");
			e.printStackTrace();
		}

		// Cleared after the try block, so an exception while drawing does not leave the guard set.
		setPainting(false);
	}

	/**
	 * Clears the buffer, draws the frame, break bars and time ticks, and records graphBound. Its
	 * layout arithmetic must stay the same as in paintGraph, or the frame and the plotted data
	 * would not line up.
	 */
	public void paintLine(java.awt.Graphics g) {
		try {
			// The font set here stays on the buffer graphics, so paintGraph measures text with the
			// same 10-point font.
			g.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 10));

			FontMetrics fm;
			fm = g.getFontMetrics();
			java.text.NumberFormat nf = java.text.NumberFormat.getInstance();

			Color cBackground = getScreen().getApplet().getColorField("BASE1").getBackground();
			Color cGain = Color.green;
			Color cLoss = Color.red;
			Color cSame = Color.yellow;
			Color cGrid = Color.gray;
			Color cBorder = getScreen().getApplet().getColorField("BASE1").getForeground();
			Color cVolumeText = Color.cyan;
			Color cTimeText = getScreen().getApplet().getColorField("BASE1").getForeground();

			int text_height = fm.getHeight() - fm.getDescent();

			nf.setMinimumFractionDigits(0);
			nf.setMaximumFractionDigits(0);

			int g_x = 20 + fm.stringWidth("XXX.XX");
			int g_y = 10 + fm.getHeight();

			int g_width = (int) Math.ceil(getSize().width / ScreenFunction.getMultiplierX()) - g_x - 20 - fm.stringWidth("XX,XXXM");
			int g_height = (int) Math.ceil(getSize().height / ScreenFunction.getMultiplierY()) - g_y - 5 - fm.getHeight();

			g_x = (int) (g_x * ScreenFunction.getMultiplierX());
			g_y = (int) (g_y * ScreenFunction.getMultiplierY());
			g_width = (int) (g_width * ScreenFunction.getMultiplierX());
			g_height = (int) (g_height * ScreenFunction.getMultiplierY());

			// Written on every paint so the mouse handlers always map pointer positions against
			// the current layout.
			getGraphBound().x = g_x;
			getGraphBound().y = g_y;
			getGraphBound().width = g_width;
			getGraphBound().height = g_height;

			int v_height = (g_height / 7) * 2;

			int p_x = g_x;
			int p_y = g_y;
			int p_width = g_width;
			int p_height = g_height - v_height;

			int t_count = isTradeFullTime() ? GRAPH_ITEM_MAX2 : GRAPH_ITEM_MAX;

			int x = -1;

			/* Fill Background */
			g.setColor(cBackground);
			g.fillRect(0, 0, getSize().width, getSize().height);

			/* Draw Bound */
			g.setColor(cBorder);
			g.drawLine(g_x - 1, g_y - 1, g_x - 1, g_y + g_height);
			g.drawLine(g_x - 1, g_y + g_height, 18 + g_x + g_width, g_y + g_height);
			g.drawLine(18 + g_x + g_width, g_y + g_height, 18 + g_x + g_width, g_y - 1);

			/* Draw Break Time Bar */
			if (!isTradeFullTime()) {
				// Four vertical bars mark both edges of each break gap, at the last slot before a
				// break and the first slot after it.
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

			/* Draw Character Label */
			g.setColor(cBorder);

			g.drawLine(15 + p_x + p_width + 1, p_y + p_height, 15 + p_x + p_width + 5, p_y + p_height);

			g.drawString("Time", 15 + g_x + g_width + 10, g_y + g_height);

			// Full-time markets use the evenly spaced ticks; split markets use the tick set that
			// carries the session gaps.
			if (isTradeFullTime()) {
				for (int i = 0; i < TIME_POSITION2.length; i++) { // TIME

					x = p_x + computeX(TIME_POSITION2[i], t_count, p_width);
					if (TIME_TEXT2[i] != null) {
						g.setColor(cBorder);
						g.drawLine(x, g_y + g_height + 1, x, g_y + g_height + 5);

						g.setColor(cTimeText);
						g.drawString(TIME_TEXT2[i], x - fm.stringWidth(TIME_TEXT2[i]) / 2, g_y + g_height + 5 + text_height);

					} else {
						g.setColor(cBorder);
						g.drawLine(x, g_y + g_height + 1, x, g_y + g_height + 3);
					}
				}
			} else {
				for (int i = 0; i < TIME_POSITION.length; i++) { // TIME

					x = p_x + computeX(TIME_POSITION[i], t_count, p_width);
					if (TIME_TEXT[i] != null) {

						g.setColor(cBorder);
						g.drawLine(x, g_y + g_height + 1, x, g_y + g_height + 5);

						g.setColor(cTimeText);
						g.drawString(TIME_TEXT[i], x - fm.stringWidth(TIME_TEXT[i]) / 2, g_y + g_height + 5 + text_height);
					} else {
						g.setColor(cBorder);
						g.drawLine(x, g_y + g_height + 1, x, g_y + g_height + 3);
					}
				}
			}
		} catch (Exception ex) {
			System.out.println("paintLine");
			ex.printStackTrace();
		}
	}

	/**
	 * Uses the day series graph only when its security number matches the current symbol. A night
	 * graph for a different security is dropped and the day line drawn alone. It derives the price
	 * and volume ranges and hands everything to paintGraph.
	 */
	private void paintSecurityGraph(java.awt.Graphics g) {
		try {
			if (!isViewSeries()) {
				return;
			}

			SecurityGraph sg = getSecurityGraphData();
			SecurityGraphNight sgn = getSecurityGraphDataNight();
			if (sg == null) {
				return;
			}
			if (sg.getCount() == 0) {
				return;
			}

			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if (sec == null || sg.getSecurNumber() != sec.getSecNumber()) {
				return;
			}
			if (sgn != null && sgn.getSecurNumber() != sec.getSecNumber()) {
				sgn = null;
			}

			MarketStatus mkStatus = sec.getMkstatus();

			double cprice = 0;
			// The close price is the anchor in the day phase or at night with status 'T';
			// otherwise the daily settlement price is used.
			if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')) {
				cprice = sec.getClosePrice();// DayClose //NightClose
			} else {
				cprice = sec.getDailySettlementPrice();// lastClose
			}

			double pn_min = 0;
			double pn_max = 0;

			double p_max;
			double p_min;

			int ticksizeIndex = sec.getTicksizeIndex();
			double spread = 0;
			// With no anchor price, the range is centred on the first point that has a price, or
			// on point 0 if none does, at priceStep ticks either side.
			if (cprice == 0) { // Monitor
				int j = 0;
				// first point that has a price
				while (j < sg.getPoints().length && sg.getPoint(j).getPrice() == 0) {
					j++;
				}
				if (j >= sg.getPoints().length) {
					j = 0;
				}
				double spread1 = TickSizeTable.getTicksize(
						sg.getPoint(j).getPrice(), ticksizeIndex);
				p_max = sg.getPoint(j).getPrice() + spread1 * getPriceStep();
				p_min = sg.getPoint(j).getPrice() - spread1 * getPriceStep();

				if (isEnableNight() && sgn != null) {
					int jn = 0;
					while (jn < sgn.getPoints().length && sgn.getPoint(jn).getPrice() == 0) {
						jn++;
					}
					if (jn >= sgn.getPoints().length) {
						jn = 0;
					}
					spread1 = TickSizeTable.getTicksize(sgn.getPoint(jn).getPrice(), ticksizeIndex);
					pn_max = sgn.getPoint(jn).getPrice() + spread1 * getPriceStep();
					pn_min = sgn.getPoint(jn).getPrice() - spread1 * getPriceStep();
				}
			} else {// Trade
				// Example: anchor 100, tick 0.5, step 5 gives a starting range of 97.5..102.5.
				spread = TickSizeTable.getTicksize(cprice, ticksizeIndex);
				p_max = cprice + spread * getPriceStep();
				p_min = cprice - spread * getPriceStep();

				// Night
				pn_max = p_max;
				// In trade mode the night range starts from the day range; the later widening can
				// only enlarge either one.
				pn_min = p_min;
			}

			double v_max = 0;

			double last_v=0;

			// Each out-of-range point widens both ends by priceStep ticks at that price until it
			// fits, keeping the anchor centred. Example: range 97.5..102.5 and a point at 104 with
			// tick 0.5 widen it once, to 95..105.
			for (int i = 0; i < sg.getPoints().length; i++) {

				if (sg.getPoint(i).getPrice() != 0) {
					while (sg.getPoint(i).getPrice() > p_max
							|| sg.getPoint(i).getPrice() < p_min) {
						spread = TickSizeTable.getTicksize(
								sg.getPoint(i).getPrice(), ticksizeIndex);

						p_max += spread * getPriceStep();
						p_min -= spread * getPriceStep();
					}
				}
				// v_max is the largest single increase between consecutive running totals,
				// matching how paintGraph draws its bars.
				if (sg.getPoint(i).getTotalVolume() - last_v > v_max){
					v_max = sg.getPoint(i).getTotalVolume() - last_v;
				}
				last_v = sg.getPoint(i).getTotalVolume();
			}

			double vn_max = 0;
			// Night ranges are scanned only when night mode is on and a matching night graph
			// exists; otherwise vn_max stays 0.
			if (isEnableNight() && sgn != null) {// Night Show
				double last_vn=0;
				for (int in = 0; in < sgn.getPoints().length; in++) {

					if (sgn.getPoint(in).getPrice() != 0) {
						while (sgn.getPoint(in).getPrice() > pn_max
								|| sgn.getPoint(in).getPrice() < pn_min) {

							spread = TickSizeTable.getTicksize(
									sgn.getPoint(in).getPrice(), ticksizeIndex);

							pn_max += spread * getPriceStep();
							pn_min -= spread * getPriceStep();

						}
					}
					if (sgn.getPoint(in).getTotalVolume() - last_vn> vn_max){
						vn_max = sgn.getPoint(in).getTotalVolume() - last_vn;
					}
					last_vn = sgn.getPoint(in).getTotalVolume();

				}
			}

			// Day
			setGraphPointCount(sg.getCount());
			paintGraph(g, p_max, p_min, v_max, sg.getPoints(), null, sg.getCount(), sg.getFlag(), sg.getOldRecNo(), pn_max, pn_min, vn_max, sgn != null ? sgn.getPoints() : null, null, sgn != null ? sgn.getCount() : 0, sgn != null ? sgn.getFlag() : '\0', sgn != null ? sgn.getOldRecNo() : 0);
		} catch (Exception e) {
			System.out.println("Exception paintSecurityGraph");
			e.printStackTrace();
		}

	}

	/**
	 * Index counterpart of paintSecurityGraph. It needs underlying view and a non-empty day graph,
	 * centres the range on the underlying's indicator value, and passes the points as index data
	 * so paintGraph shows index and amount labels.
	 */
	public void paintSetGraph(java.awt.Graphics g) {
		if (!isViewUnderly()) {
			return;
		}

		SETGraph sg = getSetGraphData();
		SETGraphNight sgn = getSetGraphDataNight();

		if (sg == null) {
			return;
		}
		if (sg.getCount() == 0) {
			return;
		}
		if (sg.getPoints() == null) {
			return;
		}

		double pn_min = 0;
		double pn_max = 0;

		Underlying underlying = UnderlyingTable.getUnderlyingByIdentity(getUndSymbol());
		double oldIndex = underlying.getIndicatorValue();

		// The step is 1% of the indicator. Example: indicator 1000 and step 5 give 950..1050, and
		// each widening adds or removes 50.
		double spread = oldIndex * 0.01;
		double p_max = oldIndex + (spread * getPriceStep());
		double p_min = oldIndex - (spread * getPriceStep());

		// Night
		pn_max = p_max;
		pn_min = p_min;

		double v_max = 0;
		double last_v = 0;
		for (int i = 0; i < sg.getPoints().length; i++) {

			if (sg.getPoint(i).getIndex() != 0) {
				// With a zero indicator the spread is taken from the first non-zero index seen,
				// and the range widens from there.
				if (spread == 0) {
					spread = Math.abs(sg.getPoint(i).getIndex()) * 0.01;
				}
				while (sg.getPoint(i).getIndex() > p_max
						|| sg.getPoint(i).getIndex() < p_min) {
					p_max += spread * getPriceStep();
					p_min -= spread * getPriceStep();
				}
			}

			// Amounts are running totals, so the largest increase between consecutive points
			// scales the volume strip.
			if (sg.getPoint(i).getTotalValue() - last_v > v_max){
				v_max = sg.getPoint(i).getTotalValue() - last_v;
			}
			last_v = sg.getPoint(i).getTotalValue();
		}

		double vn_max = 0;
		if (isEnableNight() && sgn != null) {
			double last_vn = 0;

			for (int in = 0; in < sgn.getPoints().length; in++) {

				if (sgn.getPoint(in) != null) {
					if (sgn.getPoint(in).getIndex() != 0) {
						if (spread == 0) {
							spread = Math.abs(sgn.getPoint(in).getIndex()) * 0.01;
						}
						while (sgn.getPoint(in).getIndex() > pn_max
								|| sgn.getPoint(in).getIndex() < pn_min) {
							pn_max += spread * getPriceStep();
							pn_min -= spread * getPriceStep();
						}
					}
				}

				if (sgn.getPoint(in).getTotalValue() - last_vn > vn_max){
					vn_max = sgn.getPoint(in).getTotalValue() - last_vn;
				}
				last_vn = sgn.getPoint(in).getTotalValue();
			}
		}

		// Sets the count used for arrow-key wrapping before drawing, so it follows the graph just
		// shown.
		setGraphPointCount(sg.getCount());
		paintGraph(g, p_max, p_min, v_max, null, sg.getPoints(), sg.getCount(), sg.getFlag(), sg.getOldRecNo(), pn_max, pn_min, vn_max, null, sgn != null ? sgn.getPoints() : null, sgn != null ? sgn.getCount() : 0, sgn != null ? sgn.getFlag() : '\0', sgn != null ? sgn.getOldRecNo() : 0);
	}

	@Override
	public void resize() {
	}

	/**
	 * @param newGD The gD to set.
	 */
	private static void setGD(ObjectDataBase newGD) {
		GD = newGD;
	}

	/**
	 * @param newGraphPointCount
	 *            The graphPointCount to set.
	 */
	private void setGraphPointCount(int newGraphPointCount) {
		graphPointCount = newGraphPointCount;
	}

	/**
	 * Only 0 and 1 are kept; any other value falls back to 0 and is printed.
	 */
	public void setMarketType(int newMarketType) {
		switch (newMarketType) {
			case 0: // Sec Panel
			case 1: // Series Panel
				marketType = newMarketType;
				break;
			default:
				marketType = 0;

				System.out.println("Invalid Market Type [" + newMarketType + "]");
		}
	}

	public void setMountX(int newMountX) {
		mountX = newMountX;
	}

	public void setMountY(int newMountY) {
		mountY = newMountY;
	}

	/**
	 * @param newMouseClicked The mouseClicked to set.
	 */
	private void setMouseClicked(boolean newMouseClicked) {
		mouseClicked = newMouseClicked;
	}

	/**
	 * @param newOnFocus The onFocus to set.
	 */
	public void setOnFocus(boolean newOnFocus) {
		onFocus = newOnFocus;
	}

	/**
	 * @param newPainting
	 *            The painting to set.
	 */
	private void setPainting(boolean newPainting) {
		painting = newPainting;
	}

	/**
	 * @param newPosTime The posTime to set.
	 */
	private void setPosTime(int newPosTime) {
		posTime = newPosTime;

		// Every selection change repaints, including the clamp inside paintGraph and the reset
		// when a symbol changes.
		repaint();
	}

	/**
	 * @param newPriceStep The priceStep to set.
	 */
	public void setPriceStep(int newPriceStep) {
		priceStep = newPriceStep;

		repaint();
	}

	@Override
	public void setRepaint(boolean r) {
	}

	/**
	 * @param newRequestMsg The requestMsg to set.
	 */
	public void setRequestMsg(boolean newRequestMsg) {
		requestMsg = newRequestMsg;
	}

	/**
	 * @param newSD The sD to set.
	 */
	private void setSD(SectorData newSD) {
		SD = newSD;
	}

	public void setSecData(SecurityData newSecData) {
		secData = newSecData;
	}

	/**
	 * @param newSecSymbol The secSymbol to set.
	 */
	public void setSecSymbol(String newSecSymbol) {
		// Setting the same series symbol again does nothing, so no duplicate requests are sent.
		if (Compare.symbolEquals(secSymbol, newSecSymbol) && isViewSeries()) {
			return;
		}

		clear();

		secSymbol = newSecSymbol;
		
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			Market mk = MarketTable.getMarketByMarketNo(sec.getMarketNumber());
			// The market of the security decides the axis layout: markets listed as full-time use
			// the continuous axis, all others and unknown symbols use the split one.
			if (IFisScreenParameter.getSelf().getFullTimeTradeMarket().containsKey(mk.getMarketID())) {
				setTradeFullTime(true);
			} else {
				setTradeFullTime(false);
			}
		} else {
			setTradeFullTime(false);
		}

		setSD(null);

		// The night request is sent before the day request when night mode is on.
		if (isEnableNight()) {// request night mode  
			changeMessage(0, generateAGN(secSymbol));
		}

		changeMessage(0, generateAGI(secSymbol));

		// The old selection is dropped because its slot belongs to the previous symbol's graph.
		setPosTime(-1);
	}

	/**
	 * @param newUndSymbol
	 *            The undSymbol to set.
	 */
	public void setUndSymbol(String newUndSymbol) {
		// An unknown symbol is ignored unless the panel is in underlying view; in underlying view
		// it is stored and the split layout is used.
		Underlying und = UnderlyingTable.getUnderlyingByIdentity(newUndSymbol);
		if (und == null && !isViewUnderly()) {
			return;
		}
		
		clear();

		undSymbol = newUndSymbol;
		
		if (und != null) {
			Market mk = MarketTable.getMarketByMarketNo(und.getMarketIndex());
			if (IFisScreenParameter.getSelf().getFullTimeTradeMarket().containsKey(mk.getMarketID())) {
				setTradeFullTime(true);
			} else {
				setTradeFullTime(false);
			}
		} else {
			setTradeFullTime(false);
		}

		setSD(null);

		if (isEnableNight()) { // request night mode 
			changeMessage(0, generateAGN(undSymbol));
		}

		changeMessage(0, generateAGI(undSymbol));

		setPosTime(-1);
	}

	/**
	 * @param newViewSeries The viewSeries to set.
	 */
	public void setViewSeries(boolean newViewSeries) {
		viewSeries = newViewSeries;
	}

	public void setViewUnderly(boolean newViewUnderly) {
		viewUnderly = newViewUnderly;
	}

	/**
	 * Parses the message as each graph type; sector results are discarded. Series graphs with
	 * points are kept only when they belong to the current security. A mismatch returns before the
	 * night graph is checked and before repainting.
	 */
	@Override
	public void update(Observable msg) {
		SecurityGraph sg = null;
		SectorGraph.parse(msg);
		SETGraph setg = null;
		SectorData.parse(msg);// Ignore Sector Data
		SecurityGraphNight sgn = null;
		SETGraphNight setgn = null;

		sg = SecurityGraph.parse(msg);

		sgn = SecurityGraphNight.parse(msg);// Night mode

		// Empty graphs and graphs arriving outside series view are ignored, and the stored graph
		// is kept.
		if (sg != null) {// Series in Day Mode 
			if (isViewSeries() && sg.getCount() != 0) {
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				if (sec == null || sg.getSecurNumber() != sec.getSecNumber()) {
					return;
				}
				setGD(sg); // Day Mode
			}
		}

		if (sgn != null) {// Series in Night Mode 
			if (isViewSeries() && sgn.getCount() != 0) {
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				if (sec == null || sgn.getSecurNumber() != sec.getSecNumber()) {
					return;
				}
				setGDN(sgn); // Night Mode (AGN)
			}
		}

		// No repaint is requested while the panel has no graphics context, for example before it
		// is shown.
		if (getGraphics() == null) {
			return;
		}

		repaint();
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	/**
	 * @return Returns the gDN.
	 */
	public static ObjectDataBase getGDN() {
		return GDN;
	}

	/**
	 * @param gDN
	 *            The gDN to set.
	 */
	public static void setGDN(ObjectDataBase gDN) {
		GDN = gDN;
	}

	/**
	 * @return Returns the iGDN.
	 */
	public static ObjectDataBase getIGDN() {
		return IGDN;
	}

	/**
	 * @param iGDN
	 *            The iGDN to set.
	 */
	public static void setIGDN(ObjectDataBase iGDN) {
		IGDN = iGDN;
	}

	/**
	 * @return Returns the iGD.
	 */
	public static ObjectDataBase getIGD() {
		return IGD;
	}

	/**
	 * @param iGD
	 *            The iGD to set.
	 */
	public static void setIGD(ObjectDataBase iGD) {
		IGD = iGD;
	}

	/**
	 * @return Returns the enableNight.
	 */
	public boolean isEnableNight() {
		return enableNight;
	}

	/**
	 * @param enableNight
	 *            The enableNight to set.
	 */
	public void setEnableNight(boolean enableNight) {
		this.enableNight = enableNight;
	}
	
	/**
	 * Chosen by setSecSymbol and setUndSymbol; it selects the axis count, tick set, time
	 * conversion and draw limits used throughout painting and mouse mapping.
	 */
	private boolean tradeFullTime;

	public boolean isTradeFullTime() {
		return tradeFullTime;
	}

	public void setTradeFullTime(boolean tradeFullTime) {
		this.tradeFullTime = tradeFullTime;
	}
}
