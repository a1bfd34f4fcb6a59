/*
 * Draws a live intraday price and volume chart for either one security (series view) or one
 * underlying index (underlying view), with an optional night session overlaid. Setting a symbol
 * sends AGI and, if night trading is enabled, AGN requests through changeMessage. update() parses
 * the replies into static graph slots that every instance of this panel shares. paint() first
 * draws the empty frame and time axis with paintLine, then paintSecurityGraph or paintSetGraph
 * works out the price and volume ranges and hands them to paintGraph. Mouse presses and arrow keys
 * move a cursor position, posTime, which paintGraph draws as a crosshair with a time label.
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

import java.awt.Image;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The view flags viewSeries and viewUnderly decide which symbol, request type and stored graph are
 * used. Either a single 430-item axis (full-time markets) or a split axis is used, and the split
 * axis has three sections with gaps between them.
 */
public class RealtimeGraphPriceSection3Panel extends BasePanel
{

	/**
	 * Item counts of the three sections on the split axis; together they give GRAPH_ITEM_MAX = 166
	 * + 151 + 170 = 487.
	 */
	private static int GRAPH_FIRST_MAX = 166;
	public static int START_MARKET_INDEX = 5;

	private static int GRAPH_SECOND_MAX = 151;
	private static int GRAPH_NIGHT_MAX = 170;
	private static int GRAPH_ITEM_MAX  = GRAPH_FIRST_MAX + GRAPH_SECOND_MAX + GRAPH_NIGHT_MAX;
	/**
	 * Item count of the single axis used when isTradeFullTime() is true.
	 */
	private static int GRAPH_ITEM_MAX2 = 430;
	/**
	 * On the split axis, item 165 is the last of the first section, 166 starts the second, 316 is
	 * the last of the second and 317 starts the night section.
	 */
	private static int GRAPH_FIRST_BREAK     = GRAPH_FIRST_MAX - 1;
	public static int GRAPH_SECOND_START    = GRAPH_FIRST_MAX;
	/**
	 * Blank item columns inserted at each gap of the split axis by computeX.
	 */
	private static int GRAPH_BREAK_SPACE     = 5;

	public static int GRAPH_NIGHT_BREAK       = GRAPH_FIRST_MAX + GRAPH_SECOND_MAX -1;
	public static int GRAPH_NIGHT_START       = GRAPH_FIRST_MAX + GRAPH_SECOND_MAX;
	
	/**
	 * Upper bounds on plotted positions: the day loop stops once pos exceeds the bound, the night
	 * loop once posN reaches it; the first value is for the split axis, the second for the
	 * full-time axis.
	 */
	private static int TRADE_TIME = 501;
	private static int TRADE_TIME2 = 430;

	/**
	 * Tick labels for the split axis, paired by index with TIME_POSITION; a null entry draws a
	 * short unlabelled tick.
	 */
	private static String[] TIME_TEXT = {
		"09:45", null, "11:00",
		null, "12:00", "15:00",
		null, "16:00", null,
		null, "20:00", null,
		"21:00", null, "22:00",
		null
	};

	//Full Time Trade
	private static String[] TIME_TEXT2 = {
		"09:45", null, "11:00",
		null, "12:00", null,
		"13:00", null, "14:00",
		null, "15:00", null,
		"16:00", null, "17:00"
	};

	/**
	 * Item positions of the split-axis ticks, converted to pixels with computeX; 16 entries,
	 * matching TIME_TEXT.
	 */
	private static int[] TIME_POSITION = {
		0, 45, 75, 105,
		135, 201, 231, 261,
		291, 322, 352, 382,
		412, 442, 472, 502
	};

	/**
	 * Item positions of the full-time ticks, 30 items apart after 45; 15 entries, matching
	 * TIME_TEXT2.
	 */
	private static int[] TIME_POSITION2 = {
		0, 45, 75, 105,
		135, 165, 195, 225,
		255, 285, 315, 345,
		375,405,435
	};


	private String secSymbol = null;
	/**
	 * Static graph slots filled by update(): GD holds the day security graph, GDN the night
	 * security graph, IGD the day SET graph and IGDN the night SET graph. Being static, they are
	 * shared across all panels.
	 */
	private static ObjectDataBase GD = null;
	private static ObjectDataBase GDN = null;
	private static ObjectDataBase IGDN = null;
	private static ObjectDataBase IGD = null;

	// Zoom Y
	private int priceStep = 5;

	/**
	 * Off-screen image that the whole chart is drawn into before being copied to the screen in one
	 * step.
	 */
	private Image screenBuffer = null;

	private SectorData SD = null;

	// Index Time
	public int posTime = -1;

	/**
	 * Number of points in the current day graph; the arrow keys use it to wrap the cursor.
	 */
	private int graphPointCount = 0;

	/**
	 * Set while paintGraph runs so that a call made during a paint returns at once.
	 */
	private boolean painting = false;

		// Click Point
	private java.awt.Rectangle graphBound = null;

	/**
	 * Passes drag, move, press and release events to the connEtoC wrappers, but only when they
	 * come from this panel.
	 */
	class IvjEventHandler implements java.awt.event.MouseListener, java.awt.event.MouseMotionListener {

		@Override
		public void mouseClicked(java.awt.event.MouseEvent e) {};

		@Override
		public void mouseDragged(java.awt.event.MouseEvent e) {
			if (e.getSource() == RealtimeGraphPriceSection3Panel.this)
				connEtoC1(e);
		};

		@Override
		public void mouseEntered(java.awt.event.MouseEvent e) {};

		@Override
		public void mouseExited(java.awt.event.MouseEvent e) {};

		@Override
		public void mouseMoved(java.awt.event.MouseEvent e) {
			if (e.getSource() == RealtimeGraphPriceSection3Panel.this)
				connEtoC4(e);
		};

		@Override
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == RealtimeGraphPriceSection3Panel.this)
				connEtoC2(e);
		};

		@Override
		public void mouseReleased(java.awt.event.MouseEvent e) {
			if (e.getSource() == RealtimeGraphPriceSection3Panel.this)
				connEtoC3(e);
		};
	};
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	private boolean mouseClicked = false;

	private int marketType = 0;

	/**
	 * Sent with every AGI and AGN request.
	 */
	private char expandTImeScale = 'F';
	private final int expandScale = 15 ;

	// position of the last mouse click
	private int mountX ;
	private int mountY ;
	private boolean enableNight = false;

	/**
	 * Static time of the last automatic re-request made by paintGraph, so the 5 second throttle
	 * applies across all panels.
	 */
	private static long old_reflesh_time = System.currentTimeMillis() ;

	public RealtimeGraphPriceSection3Panel() {
		initialize();
	}

	@Override
	protected boolean checkCancelMessage(int index,MessageBase msg) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int index,MessageBase msg) {
		return true;
	}

	@Override
	public void clear()
	{
	}

	/**
	 * Maps a pixel offset inside the graph to an item index. On the split axis the count grows by
	 * 5, so item = x/width*492; with width 492 and x 319 the item is 319, which falls in 317..321
	 * and returns -1. Every other item is returned as is. On the full-time axis the item is
	 * x/width*430.
	 */
	private int computeTime(int x, int item_count, int width) {
		item_count += (isTradeFullTime() ? 0 : GRAPH_BREAK_SPACE);

		int item = (int)((double)x/width*item_count);

		int GRAPH_TEMP_FIRST_BREAK = GRAPH_FIRST_BREAK;

		if(isTradeFullTime())
			return item;

		if(item <= GRAPH_TEMP_FIRST_BREAK)
			return item;
		else if(item > GRAPH_TEMP_FIRST_BREAK && item <= GRAPH_NIGHT_BREAK){
			return item;
		}else if(item > GRAPH_NIGHT_BREAK + GRAPH_BREAK_SPACE){
			return item;
		}else{
			// position falls inside the gap before the night section
			return -1 ;
		}
	}

	/**
	 * Maps an item index to a pixel offset. On the split axis the divisor is 487 + 10 = 497, and
	 * later sections shift right by 5 or 10 items. With width 497, item 165 maps to 165, item 166
	 * to 171 and item 317 to 327, which leaves visible gaps.
	 */
	private int computeX(int item_pos, int item_count, int canvas_width) {
		if(isTradeFullTime()){
			return (int)((double)item_pos/item_count*canvas_width);
		}else{
			item_count += GRAPH_BREAK_SPACE*2;
		}

		int GRAPH_TEMP_FIRST_BREAK = GRAPH_FIRST_BREAK;

		if(item_pos <= GRAPH_TEMP_FIRST_BREAK)
		{

			return (int)((double)item_pos/item_count*canvas_width);
		}
		else if(item_pos <= GRAPH_NIGHT_BREAK)
		{
			item_pos += GRAPH_BREAK_SPACE;
		}
		else
		{
			item_pos += GRAPH_BREAK_SPACE*2;
		}

		return (int)((double)item_pos/item_count*canvas_width);
	}

	/**
	 * Each connEtoC wrapper calls one mouse handler and prints any Throwable it raises, so a
	 * failure in a handler never reaches the AWT event thread.
	 */
	private void connEtoC1(java.awt.event.MouseEvent arg1) {
		try {
			this.realtimeGraphPriceSectionPanel_MouseDragged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.MouseEvent arg1) {
		try {
			this.realtimeGraphPriceSectionPanel_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.MouseEvent arg1) {
		try {
			this.realtimeGraphPriceSectionPanel_MouseReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.MouseEvent arg1) {
		try {
			this.realtimeGraphPriceSectionPanel_MouseMoved(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Builds the graph request. In series view the request is keyed by the security number with
	 * data type 3. Otherwise it is keyed by the underlying index with data type 1. Returns null
	 * when the symbol is null or no security or underlying is found.
	 */
	private AGI generateAGI(String asecSymbol) {
		if (asecSymbol == null)
			return null;

		// ***************
		// Send Request
		// ***************

		if (isViewSeries()) {
			// In series view a symbol unknown to SecuritiesTable gives no request.
			Securities sec = SecuritiesTable.getSecBySymbol(asecSymbol);
			if (sec == null)
				return null;

			AGI agi = new AGI(getScreen(),60);
			agi.setRequestDataType(3);
			agi.setRequestNumber(sec.getSecNumber());
			agi.setExpandTImeScale(expandTImeScale);
			agi.setRequestDynamic();

			return agi;
		}
		else {
			Underlying und = UnderlyingTable.getUnderlyingByIdentity(asecSymbol);

			if (und != null) {
				AGI agi = new AGI(getScreen(),60);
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
	 * Same lookups as generateAGI, building an AGN request instead of an AGI. It ends with
	 * setRequest rather than setRequestDynamic, and it returns null under the same conditions.
	 */
	private AGN generateAGN(String asecSymbol) {
		if (asecSymbol == null)
			return null;

		// ***************
		// Send Request
		// ***************

		if (isViewSeries()) {
			Securities sec = SecuritiesTable.getSecBySymbol(asecSymbol);
			if (sec == null)
				return null;

			AGN agn = new AGN(getScreen(),60);
			agn.setRequestDataType(3);
			agn.setRequestNumber(sec.getSecNumber());
			agn.setExpandTImeScale(expandTImeScale);
			agn.setRequest();

			return agn;
		}
		else {
			Underlying und = UnderlyingTable.getUnderlyingByIdentity(asecSymbol);

			if (und != null) {
				AGN agn = new AGN(getScreen(),60);
				agn.setRequestDataType(1);
				agn.setRequestNumber(und.getIndex());
				agn.setExpandTImeScale(expandTImeScale);
				agn.setRequest();
				return agn;
			}
		}
		return null;

	}

	private static ObjectDataBase getGD() {
		return GD;
	}

	/**
	 * Created lazily as an empty rectangle at (-1,-1); paintLine overwrites it on every paint, and
	 * the mouse hit test reads it.
	 */
	private java.awt.Rectangle getGraphBound() {
		if (graphBound == null)
			graphBound = new java.awt.Rectangle(-1,-1,0,0);
		return graphBound;
	}

	private int getGraphPointCount() {
		return graphPointCount;
	}

	public int getMarketType() {
		return marketType;
	}

	public int getMountX()
	{
		return mountX;
	}


	public int getMountY()
	{
		return mountY;
	}


	private int getPosTime() {
		return posTime;
	}

	/**
	 * Price graphs take precedence over index graphs: an index graph contributes getIndex as the
	 * price, and 0 is returned when both arrays are null.
	 */
	private double getPrice(PriceGraph[] pgs, IndexGraph[] igs, int pos) {
		if (pgs != null)
			return pgs[pos].getPrice();
		else if (igs != null)
			return igs[pos].getIndex();
		else
			return 0;
	}

	private double getPriceN(PriceGraph[] pgsN, IndexGraph[] igsN, int posN) {
		if (pgsN != null)
			return pgsN[posN].getPrice();
		else if (igsN != null)
			return igsN[posN].getIndex();
		else
			return 0;
	}

	public int getPriceStep() {
		return priceStep;
	}

	/**
	 * Recreated through the applet whenever the panel size differs from the current buffer, so a
	 * resize never draws into an image of the wrong size.
	 */
	private Image getScreenBuffer() {
		if ( (screenBuffer == null)
			|| (getSize().width != screenBuffer.getWidth(null))
			|| (getSize().height != screenBuffer.getHeight(null)))
			screenBuffer = getScreen().getApplet().createImage(getSize().width,getSize().height);
		return screenBuffer;
	}

	private SectorData getSD() {
		return SD;
	}

	/**
	 * @return securityData object
	 */
	public SecurityData getSecData() {
		return secData;
	}

	public String getSecSymbol() {
		return secSymbol;
	}

	private SectorGraph getSectorGraphData() {
		return getGD() instanceof SectorGraph ? (SectorGraph)getGD() : null;
	}

	private SecurityGraph getSecurityGraphData() {
		return getGD() instanceof SecurityGraph ? (SecurityGraph)getGD() : null;
	}

	private SecurityGraphNight getSecurityGraphDataNight() {
		return getGDN() instanceof SecurityGraphNight ? (SecurityGraphNight)getGDN() : null;
	}

	private SETGraph getSetGraphData() {
		return getIGD() instanceof SETGraph ? (SETGraph)getIGD() : null;
	}

	private SETGraphNight getSetGraphDataNight() {
		return getIGDN() instanceof SETGraphNight ? (SETGraphNight)getIGDN() : null;
	}

	public String getUndSymbol() {
		return undSymbol;
	}

	/**
	 * For securities this is cumulative total volume; for index graphs it is cumulative total
	 * value, so per-point amounts come from differences between neighbours.
	 */
	private double getVolume(PriceGraph[] pgs, IndexGraph[] igs, int pos) {
		if (pgs != null)
			return pgs[pos].getTotalVolume();
		else if (igs != null)
			return igs[pos].getTotalValue();
		else
			return 0;
	}

	private double getVolumeN(PriceGraph[] pgsN, IndexGraph[] igsN, int posN) {
		if (pgsN != null)
			return pgsN[posN].getTotalVolume();
		else if (igsN != null)
			return igsN[posN].getTotalValue();
		else
			return 0;
	}

	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}

	@Override
	public boolean handleKeyPressed(java.awt.event.KeyEvent e) {
		if (isOnFocus()) {
			switch(e.getKeyChar()) {
				case '[' : {
					if (getPriceStep() < 7)
						setPriceStep(getPriceStep()+1);
					return true;
				}
				case ']' : {
					if (getPriceStep() > 1)
						setPriceStep(getPriceStep()-1);
					return true;
				}
			}
			switch(e.getKeyCode()) {
				case java.awt.event.KeyEvent.VK_RIGHT : {
					if (getPosTime() < getGraphPointCount()-1)
						setPosTime(getPosTime()+1);
					else
						setPosTime(0);
					e.consume();
					return true;
				}
				case java.awt.event.KeyEvent.VK_UP :
				case java.awt.event.KeyEvent.VK_DOWN : {
					e.consume();
					return true;
				}
				case java.awt.event.KeyEvent.VK_LEFT : {
					if (getPosTime() > 0)
						setPosTime(getPosTime()-1);
					else
						setPosTime(getGraphPointCount()-1);
					e.consume();
					return true;
				}
			}
		}
		return false;
	}

	private void initConnections() throws java.lang.Exception {
		addMouseMotionListener(ivjEventHandler);
		addMouseListener(ivjEventHandler);
	}

	/**
	 * Listeners are attached before the night setting is read. Night mode is on if the
	 * ENABLE_NIGHT_TRADE order control's first value starts with 'Y', or if the screen parameter
	 * enables it; otherwise it is off.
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

		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		Date current = new Date() ;

		String [] allowN = OrderControlTable.getOrderControl("ENABLE_NIGHT_TRADE") ;
		boolean showNigh = IFisScreenParameter.getSelf().isEnableNight();
		if(allowN != null && allowN[0].charAt(0) == 'Y'){
			this.setEnableNight(true);
		}
		else if(showNigh ){
			this.setEnableNight(true);
		}
		else{
			this.setEnableNight(false);
		}
	}

	@Override
	protected void initScreenVariable() {

	}

	private boolean isMouseClicked() {
		return mouseClicked;
	}

	public boolean isOnFocus() {
		return onFocus;
	}

	private boolean isPainting() {
		return painting;
	}

	public boolean isRequestMsg() {
		return requestMsg;
	}

	public boolean isViewSeries() {
		return viewSeries;
	}

	public boolean isViewUnderly() {
		return viewUnderly;
	}

	/**
	 * Opens a test frame holding a RealtimeGraphPriceSectionPanel and exits the JVM when that
	 * frame is closed.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			RealtimeGraphPriceSectionPanel aRealtimeGraphPriceSectionPanel;
			aRealtimeGraphPriceSectionPanel = new RealtimeGraphPriceSectionPanel();
			frame.add("Center", aRealtimeGraphPriceSectionPanel);
			frame.setSize(aRealtimeGraphPriceSectionPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {
		// Reads MarketType from the screen properties, falling back to the current value;
		// setMarketType resets anything other than 0 or 1 to 0.
		setMarketType(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"MarketType",getMarketType()));
	}

	@Override
	public void paint(java.awt.Graphics g) {
		try {
			java.awt.Graphics graphic = getScreenBuffer().getGraphics();
	
			paintLine(graphic);
	
			if (isViewSeries())
				paintSecurityGraph(graphic);
			else
				paintSetGraph(graphic);
	
			g.drawImage(getScreenBuffer(), 0, 0, null);

		} catch (Exception e) {
			System.out.println("Exception in paint") ;
			e.printStackTrace() ;
		}
	}

	/**
	 * Draws the price axis, the night line, the day line with volume bars, and the cursor. Its
	 * range arguments come from paintSecurityGraph or paintSetGraph, and exactly one of pgs or igs
	 * is non-null. Nothing is drawn when the day volume maximum is zero, even if the night session
	 * has volume.
	 */
	private void paintGraph(java.awt.Graphics g, double p_max, double p_min, double v_max,
								PriceGraph[] pgs, IndexGraph[] igs, int count, char flag , int oldRec,
								double pn_max, double pn_min, double vn_max,
								PriceGraph[] pgsn, IndexGraph[] igsn, int countN, char flagN , int oldRecN) {
		if (v_max == 0) return;

		if (isPainting()) return;
		setPainting(true);
		try{

			// When the graph flag is 'Y' and a stored record count is given, the point count is
			// compared with it. A difference of 0 or more than 1 triggers a new AGI request
			// instead of a draw, at most once per 5000 ms. For example, an old count of 100 with
			// 102 points re-requests, while 101 points draws.
			if (flag == 'Y'){
				try{
					if (igs != null){
						if(oldRec != 0 && igs.length != 0 && ( Math.abs(igs.length - oldRec) > 1 || Math.abs(igs.length - oldRec) == 0) && System.currentTimeMillis() - old_reflesh_time >5000){
							old_reflesh_time = System.currentTimeMillis() ;
							changeMessage(0,generateAGI(getUndSymbol()));
							setPainting(false) ;
							return ;
						}
					}
					else if (pgs != null){
						if(oldRec != 0 && pgs.length != 0 && ( Math.abs(pgs.length - oldRec) > 1 || Math.abs(pgs.length - oldRec) == 0) && System.currentTimeMillis() - old_reflesh_time >5000){
							old_reflesh_time = System.currentTimeMillis() ;
							changeMessage(0,generateAGI(getSecSymbol()));
							setPainting(false) ;
							return ;
						}
					}
				}catch(Exception ignored){}

			}

			java.awt.FontMetrics fm = g.getFontMetrics();
			NumberFormat nf = NumberFormat.getInstance();

			final java.awt.Color cBackground = getScreen().getApplet().getColorField("BASE1").getBackground();
			final java.awt.Color cGain = java.awt.Color.green;
			final java.awt.Color cLoss = java.awt.Color.red;
			final java.awt.Color cSame = java.awt.Color.yellow;
			final java.awt.Color cGrid = java.awt.Color.gray;
			final java.awt.Color cNightP = java.awt.Color.red;
			final java.awt.Color cDayP = java.awt.Color.blue;
			final java.awt.Color cBorder = getScreen().getApplet().getColorField("BASE1").getForeground();
			final java.awt.Color cVolumeText = java.awt.Color.cyan;
			final java.awt.Color cTimeText = getScreen().getApplet().getColorField("BASE1").getForeground();

			int text_height = fm.getHeight()-fm.getDescent();

			nf.setMinimumFractionDigits(0);
			nf.setMaximumFractionDigits(0);
			// Left margin fits a price label, top margin one text line, and the right margin fits
			// a volume label. The sizes are computed in unscaled units and then multiplied by the
			// screen multipliers.
			int g_x = 20+fm.stringWidth("XXX.XX");
			int g_y = 10+fm.getHeight();
			int g_width = (int)Math.ceil(getSize().width/ScreenFunction.getMultiplierX())-g_x-20-fm.stringWidth("XX,XXXM");
			int g_height = (int)Math.ceil(getSize().height/ScreenFunction.getMultiplierY())-g_y-5-fm.getHeight();

			g_x *= ScreenFunction.getMultiplierX();
			g_y *= ScreenFunction.getMultiplierY();
			g_width *= ScreenFunction.getMultiplierX();
			g_height *= ScreenFunction.getMultiplierY();

			// Integer division takes two sevenths of the height for volume; a g_height of 140
			// gives 40 for volume and 100 for price.
			int v_height = g_height/7*2;

			// Price Graph size
			int p_x = g_x;
			int p_y = g_y;
			int p_width = g_width;
			int p_height = g_height - v_height;

			// Volume Graph size
			int v_y = p_y+g_height-v_height;
			int t_count = isTradeFullTime() ? GRAPH_ITEM_MAX2 : GRAPH_ITEM_MAX;

			int ox = -1, oy = -1;
			int x = -1, y = -1;

			int ovy = v_y+v_height;
			int vy = 0;
			double ov = 0;

			g.setColor(cVolumeText);

			boolean showSectorValue = (igs != null);
			// Day and night volume share one scale, so the larger of the two maxima is used.
			v_max = v_max > vn_max ? v_max : vn_max;
			if (showSectorValue) {
				// Index amounts are divided by 10 and shown with an M suffix; security volume is
				// formatted by KnFormat.getDtoS.
				g.drawString(KnFormat.getDouble(v_max/10)+"M",10+p_x+p_width+10,p_y+p_height+5);
				g.setColor(cTimeText);
				g.drawString("Index",g_x-fm.stringWidth("Ind"),g_y-10);
				g.drawString("Amount",5+g_x+g_width-fm.stringWidth("Amo"),g_y-10);
			} else {
				g.drawString(KnFormat.getDtoS(v_max,6),10+p_x+p_width+10,p_y+p_height+5);
				g.setColor(cTimeText);
				g.drawString("Price",g_x-fm.stringWidth("Pri"),g_y-10);
				g.drawString("Volume",g_x+g_width-fm.stringWidth("Vol"),g_y-10);
			}

			// compare day and night range to find max and min of both
			p_max = p_max > pn_max ? p_max : pn_max ;
			p_min = p_min < pn_min ? p_min : pn_min ;

			// The axis has priceStep*2+1 labels from p_max down to p_min. With priceStep 5 there
			// are 11 labels, each (p_max-p_min)/10 apart.
			double p_step = (p_max-p_min)/(getPriceStep()*2.0);

			double c_price = p_max;
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			// A security with a fractional tick size gets two decimals and an integer tick size
			// gets none; index values always get two.
			if(sec != null && isViewSeries()){
				if(sec.getTickSize() % 1 != 0 ){
					nf.setMinimumFractionDigits(2);
					nf.setMaximumFractionDigits(2);
				}else{
					nf.setMinimumFractionDigits(0);
					nf.setMaximumFractionDigits(0);
				}
			}else{
				nf.setMinimumFractionDigits(2);
				nf.setMaximumFractionDigits(2);
			}


			for (int i=0;i<(getPriceStep()*2)+1;i++) {

				// Labels above the middle are green, below it red and the middle one yellow; only
				// the middle label gets a full-width grid line.
				if (i>getPriceStep())
					g.setColor(cLoss);
				else if (i<getPriceStep())
					g.setColor(cGain);
				else
					g.setColor(cSame);

				String text;
				if (pgs != null || i == 0 || i == getPriceStep() || i == getPriceStep()*2)
					text = nf.format(c_price);
				else {
					double diff = (c_price-(p_max+p_min)/2.0);
					if (diff > 0) {
						text = nf.format(c_price);
					} else {
						text = nf.format(c_price);
					}
				}

				x = p_x-10-fm.stringWidth(text);
				y = p_y+p_height-1-(int)((c_price-p_min)/(p_max-p_min)*p_height);

				g.drawString(text,x,y+text_height/2);

				g.setColor(cBorder);
				g.drawLine(g_x-5,y,g_x-1,y);
				if (i==getPriceStep()) {
					g.setColor(cGrid);
					g.drawLine(g_x,y,15+g_x+p_width-1,y);
				}


				c_price -= p_step;
			}

			// Night price & volume
			int oxn = -1, oyn = -1;
			int xn = -1, yn = -1;

			int ovyn = v_y+v_height;
			int vyn =0;
			double ovn =0;

			// The night line is drawn in blue before the day line. Night point posN uses the same
			// x as day point posN, so the two sessions overlay by index.
			if (v_max > 0 && isEnableNight()) {
				for (int posN=0;posN<countN;posN++) {
					double priceN = getPriceN(pgsn,igsn,posN);

					double totalVN = getVolumeN(pgsn,igsn,posN);
					if (posN >= (isTradeFullTime() ?  TRADE_TIME2 : TRADE_TIME)) break;

					xn= p_x+computeX(posN,t_count,p_width);

					// At the start of a section, the previous x is moved to the current x, so the
					// joining segment is drawn vertically and never spans the gap.
					if(posN == GRAPH_SECOND_START && !isTradeFullTime() ){
						oxn = xn ;
					}

					if(posN == GRAPH_NIGHT_START && !isTradeFullTime() ){
						oxn = xn ;
					}

					// A zero or negative price carries the previous y forward, so missing ticks
					// extend the line flat.
					if(priceN>0){
						yn = p_y+p_height-1-(int)((priceN-p_min)/(p_max-p_min)*p_height);
					}
					else{
						yn = oyn;
					}
					vyn = v_y+v_height-1-(int)((totalVN-ovn)/v_max*v_height);


					if (yn != -1) {

						g.setColor(cDayP);
						// Draw Trade Price
						if (oyn == -1) {
							g.drawLine(xn,yn,xn,yn);
						} else {

	 			 			g.drawLine(oxn,oyn,xn,yn);
						}

						oxn = xn;oyn = yn;
						ovyn = vyn;ovn = totalVN;

					}
				}
			}
			// Day line. It is coloured by direction, red when y moves down (price falls) and green
			// when it moves up, with a single yellow dot for the first point.
			y = -1;
			for (int pos=0;pos<count;pos++) {
				double price = getPrice(pgs,igs,pos);
				double totalV = getVolume(pgs,igs,pos);
				// limit trade time
				if (pos > (isTradeFullTime() ?  TRADE_TIME2 : TRADE_TIME)) break;

				x= p_x+computeX(pos,t_count,p_width);

				if(pos == GRAPH_SECOND_START && !isTradeFullTime() ){
					ox = x ;
				}

				if(pos == GRAPH_NIGHT_START && !isTradeFullTime() ){
					ox = x ;
				}

				if(price>0){
					y = p_y+p_height-1-(int)((price-p_min)/(p_max-p_min)*p_height);
				}
				else{
					y = oy;
				}
				// Bar height comes from the increase in cumulative volume since the last drawn
				// point, scaled to v_max.
				vy = v_y+v_height-1-(int)((totalV-ov)/v_max*v_height);

				if (y != -1) {
					// Draw Trade Price
					if (oy == -1) {
						g.setColor(cSame);
						g.drawLine(x,y,x,y);
					} else {
						if (y>oy)
							g.setColor(cLoss);
						else if (y < oy)
							g.setColor(cGain);
						else
							g.setColor(cSame);

 			 			g.drawLine(ox,oy,x,y);
					}

					// Draw Trade Volume
					if (totalV > ov) {
						if (vy > ovy)
							g.setColor(cLoss);
						else if (vy < ovy)
							g.setColor(cGain);
						else
							g.setColor(cSame);
						g.drawLine(x,vy,x,(v_y+v_height-1));
					}

					ox = x;oy = y;
					ovy = vy;ov = totalV;
				}

			}

			// Cursor crosshair. posTime is clamped to the last point first. When volume did not
			// change at that point, the horizontal arm sits at the top of the graph and no price
			// label is drawn.
			if (getPosTime() >= 0) {
				if (pgs != null && getPosTime() >= pgs.length) setPosTime(pgs.length-1);
				if (igs != null && getPosTime() >= igs.length) setPosTime(igs.length-1);

				double price = getPrice(pgs,igs,getPosTime());

				if(getPosTime() > 0){
					ov = getVolume(pgs,igs,getPosTime()-1);
				}
				else{
					ov = 0;
				}

				double totalV = getVolume(pgs,igs,getPosTime());

				int px = p_x+computeX(getPosTime(),t_count,p_width);
				// Draw Point Cross

				if(totalV != ov){
					y = p_y+p_height-1-(int)((price-p_min)/(p_max-p_min)*p_height);
				}else{
					y = g_y;
				}
				vy = v_y+v_height-1-(int)((totalV-ov)/v_max*v_height);

				g.setColor(cGrid);
				g.drawLine(px,vy,g_x + g_width+15,vy);
				g.drawLine(px,y,px,vy);
				// draw price point
				if(totalV != ov){
					g.drawLine(g_x,y,px,y);
	
					g.setColor(cBorder);
					String text = nf.format(price);
					x = p_x-10-fm.stringWidth(text);
	
					g.setColor(cBackground);
					g.fillRect(x,y-text_height/2,fm.stringWidth(text),text_height);
	
					g.setColor(cBorder);
					g.drawString(text,x,y+text_height/2);
				}

				nf.setMinimumFractionDigits(0);
				nf.setMaximumFractionDigits(0);

				String text;
				if (showSectorValue) {
					// The index amount at the cursor is shown in tenths with an M suffix, and left
					// blank when it parses to zero.
					text = KnFormat.getDouble((totalV-ov)/10);

					double tempText = 0.0;
					try{
						tempText = Double.valueOf(text);
					}catch(Exception ignored){}
					text = tempText == 0.0 ? "" : text+"M";
				} else
					text  = KnFormat.getDtoS(totalV-ov,6);
				g.setColor(cBackground);
				g.fillRect(10+p_x+p_width+10,vy-text_height/2,fm.stringWidth(text),text_height);

				g.setColor(cBorder);
				g.drawString(text,10+p_x+p_width+10,vy+text_height/2);


				// convert the position into a time of day
				int hour = 0;
				int min = 0;
				int pTime = 0 ;
				if(isTradeFullTime()){
					min = 45 +(getPosTime() % 60);
					min = min >= 60 ? min - 60 : min;


					if(getPosTime() >= 0 &&  getPosTime() < 15){
						hour = 9;
					}
					else{
						if(getPosTime() <= 15)
							pTime = getPosTime();
						else
							pTime = getPosTime() - 15;

						hour = 10+pTime / 60;
					}
				}
				else{
					if(getPosTime() <= GRAPH_FIRST_BREAK){

						min = 45 +(getPosTime() % 60);
						min = min >= 60 ? min - 60 : min;

						if(getPosTime() >= 0 &&  getPosTime() < 15){
							hour = 9;
						}
						else{
							if(getPosTime() <= 15)
								pTime = getPosTime();
							else
								pTime = getPosTime() - 15;

							hour = 10+pTime / 60;
						}
					}
					else if(getPosTime() >= GRAPH_SECOND_START && getPosTime() <= GRAPH_NIGHT_BREAK){
						min =  (25+getPosTime()-GRAPH_FIRST_BREAK-1)%60 ;
						hour =14+(25+getPosTime()-GRAPH_FIRST_BREAK-1)/60;

					}else if(getPosTime() >= GRAPH_NIGHT_START ){
						min = (25+getPosTime() - GRAPH_NIGHT_START) % 60;
						hour = 19+(25 + getPosTime() - GRAPH_NIGHT_START) / 60;
					}

				}

				// Forces two digits so that the hour and minute render as HH:mm.
				nf.setMinimumIntegerDigits(2);
				nf.setMaximumIntegerDigits(2);

				text = nf.format(hour)+":"+nf.format(min);

				g.setColor(cBackground);
				g.fillRect(px-fm.stringWidth(text)/2,g_y+g_height+5,fm.stringWidth(text),text_height);


				g.setColor(cVolumeText);
				g.drawString(text,px-fm.stringWidth(text)/2,g_y+g_height+5+text_height);

				//If Mouse Click : We show =  symbol , hour , minute , price, volume
				if(isMouseClicked() && isViewSeries() ){

					// Tooltip while the mouse is held in series view. It shifts 130 pixels left
					// when the press was within 50 pixels of the right edge of the graph.
					int xx = getMountX() >= getGraphBound().width-50 ? getMountX()-130 : getMountX() ;
					int yy = getMountY();

					if(xx  <= x){
						g.setColor(java.awt.Color.white);
						g.drawString(this.getSecSymbol() ,xx+10,yy);
						g.drawString(text,xx+10,yy+10);

						Securities sec1 = SecuritiesTable.getSecBySymbol(secSymbol);
						if (sec1 != null){
							double chg = 0 ;
							String ch = "0.00",pcChg = "0.00%";
							// Change is measured against oldprice, the price shown at the previous
							// tooltip paint and not the close. With oldprice 100 and price 102 it
							// shows 2 and 2.00%; when oldprice is 0 the percentage is blank.
							if(price != oldprice){
								chg =  price-oldprice;
							}

							ch  = ""+  KnFormat.getDouble(chg,2,true,true,'S');

							if (oldprice == 0.0)
								pcChg ="";
							else
								pcChg  = KnFormat.getDouble((chg*100)/oldprice,2,true,true,'S')+"%";

							if(price < oldprice){
								g.setColor(java.awt.Color.red);
							}else{
								if(price > oldprice && oldprice != 0.0){
									g.setColor(java.awt.Color.green);
								}else{
									g.setColor(java.awt.Color.yellow);
									pcChg = "0.00%";
								}
							}

							g.drawString(""+price+"   "+ch+"   "+pcChg  ,xx+45,yy+10);
							oldprice = price;

						}

						g.setColor(java.awt.Color.white);
						g.drawString(""+(long)totalV+"     "+sec1.getOpenInterest() ,xx+10,yy+20);
					}
				}

			}
		}catch(Exception e){
			System.out.println("Exception in paint graph") ;
			e.printStackTrace() ;
		}
		// Reached after the catch as well, so an exception while drawing does not leave painting
		// set and block later paints.
		setPainting(false);
	}

	/**
	 * paint Line on graph
	 * @param g
	 */
	public void paintLine(java.awt.Graphics g){
		try{
			g.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 10));

			java.awt.FontMetrics fm = g.getFontMetrics();
			NumberFormat nf = NumberFormat.getInstance();

			final java.awt.Color cBackground = getScreen().getApplet().getColorField("BASE1").getBackground();
			final java.awt.Color cGain = java.awt.Color.green;
			final java.awt.Color cLoss = java.awt.Color.red;
			final java.awt.Color cSame = java.awt.Color.yellow;
			final java.awt.Color cGrid = java.awt.Color.gray;
			final java.awt.Color cBorder = getScreen().getApplet().getColorField("BASE1").getForeground();
			final java.awt.Color cVolumeText = java.awt.Color.cyan;
			final java.awt.Color cTimeText = getScreen().getApplet().getColorField("BASE1").getForeground();

			int text_height = fm.getHeight()-fm.getDescent();

			nf.setMinimumFractionDigits(0);
			nf.setMaximumFractionDigits(0);
			int g_x = 20+fm.stringWidth("XXX.XX");
			int g_y = 10+fm.getHeight();
			int g_width = (int)Math.ceil(getSize().width/ScreenFunction.getMultiplierX())-g_x-20-fm.stringWidth("XX,XXXM");
			int g_height = (int)Math.ceil(getSize().height/ScreenFunction.getMultiplierY())-g_y-5-fm.getHeight();

			g_x *= ScreenFunction.getMultiplierX();
			g_y *= ScreenFunction.getMultiplierY();
			g_width *= ScreenFunction.getMultiplierX();
			g_height *= ScreenFunction.getMultiplierY();
			// graph bound
			getGraphBound().x = g_x;
			getGraphBound().y = g_y;
			getGraphBound().width = g_width;
			getGraphBound().height = g_height;

			int v_height = g_height/7*2;

			// Price Graph size
			int p_x = g_x;
			int p_y = g_y;
			int p_width = g_width;
			int p_height = g_height - v_height;
			int t_count = this.isTradeFullTime() ? GRAPH_ITEM_MAX2 : GRAPH_ITEM_MAX;

			int x = -1;

			g.setColor(cBackground);
			g.fillRect(0,0,getSize().width,getSize().height);

			g.setColor(cBorder);
			g.drawLine(g_x-1,g_y-1,g_x-1,g_y+g_height);


			g.drawLine(g_x-1,g_y+g_height,18+g_x+g_width,g_y+g_height);
			g.drawLine(18+g_x+g_width,g_y+g_height,18+g_x+g_width,g_y-1);

			// vertical line on break Minute
			if(!isTradeFullTime()){
				g.setColor(cGrid);
				x= p_x+computeX(GRAPH_FIRST_BREAK,t_count,p_width);
				g.drawLine(x,p_y,x,p_y+p_height+v_height-1);
				x= p_x+computeX(GRAPH_SECOND_START,t_count,p_width);
				g.drawLine(x,p_y,x,p_y+p_height+v_height-1);
				x= p_x+computeX(GRAPH_NIGHT_BREAK,t_count,p_width);
				g.drawLine(x,p_y,x,p_y+p_height+v_height-1);
				x= p_x+computeX(GRAPH_NIGHT_START,t_count,p_width);
				g.drawLine(x,p_y,x,p_y+p_height+v_height-1);
			}

			g.setColor(cBorder);
			g.drawLine(15+p_x+p_width+1,p_y+p_height,15+p_x+p_width+5,p_y+p_height);
			g.drawString("Time",15+g_x+g_width+10,g_y+g_height);

			if(isTradeFullTime()){
				for (int i=0;i<TIME_POSITION2.length;i++) {
					x= p_x+computeX(TIME_POSITION2[i],t_count,p_width);
					if (TIME_TEXT2[i] != null) {
						g.setColor(cBorder);
						g.drawLine(x,g_y+g_height+1,x,g_y+g_height+5);

						g.setColor(cTimeText);
						g.drawString(TIME_TEXT2[i],x-fm.stringWidth(TIME_TEXT2[i])/2,g_y+g_height+5+text_height);
					} else {
						g.setColor(cBorder);
						g.drawLine(x,g_y+g_height+1,x,g_y+g_height+3);
					}
				}
			}else{
				for (int i=0;i<TIME_POSITION.length;i++) {
					x= p_x+computeX(TIME_POSITION[i],t_count,p_width);
					if (TIME_TEXT[i] != null) {
						g.setColor(cBorder);
						g.drawLine(x,g_y+g_height+1,x,g_y+g_height+5);

						g.setColor(cTimeText);
						g.drawString(TIME_TEXT[i],x-fm.stringWidth(TIME_TEXT[i])/2,g_y+g_height+5+text_height);
					} else {
						g.setColor(cBorder);
						g.drawLine(x,g_y+g_height+1,x,g_y+g_height+3);
					}
				}
			}

		}catch(Exception e){
			System.out.println("paintLine") ;
			e.printStackTrace() ;
		}

	}

	private void paintSecurityGraph(java.awt.Graphics g) {
		// Draws nothing unless the stored day graph is non-empty and belongs to the security
		// currently selected.
		try{
			if (!isViewSeries()) return;

			SecurityGraph sg = getSecurityGraphData();
			SecurityGraphNight sgn = getSecurityGraphDataNight();
			if (sg == null) return;
			if (sg.getCount() == 0) return;

			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if (sec == null) return;
			if (sg.getSecurNumber() != sec.getSecNumber()) return;

			MarketStatus mkStatus =  sec.getMkstatus();
			double cprice = 0.0;

			// The close price is used in the day session, or at night when the status code is 'T';
			// otherwise the daily settlement price is used.
			if (mkStatus.getDayNightFlag() == 'D'  || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T') ) {
				cprice = sec.getClosePrice();
			} else {
				cprice = sec.getDailySettlementPrice();
			}

			// night max and min
			double pn_min = 0 , pn_max = 0;
			double p_max, p_min,spread =0, v_max,last_v;
			double vn_max,last_vn;

			int ticksizeIndex = sec.getTicksizeIndex();

//			determine price axis by using latest yesprice, if yesprice == 0, getting price from graph point
			if (cprice == 0) {
				int j;
				for (j = 0;j < sg.getPoints().length;j++) {
					if (sg.getPoint(j).getPrice() != 0) break;
				}
				if (j >= sg.getPoints().length) j = 0;
				double spread1 = TickSizeTable.getTicksize(sg.getPoint(j).getPrice(),ticksizeIndex);
				p_max = sg.getPoint(j).getPrice()+spread1*getPriceStep();
				p_min = sg.getPoint(j).getPrice()-spread1*getPriceStep();

				//Add for check night mode
				if(isEnableNight()){
					for (j = 0;j < sgn.getPoints().length;j++) {
						if (sgn.getPoint(j).getPrice() != 0) break;
					}
					if (j >= sgn.getPoints().length) j = 0;
					spread1 = TickSizeTable.getTicksize(sgn.getPoint(j).getPrice(),ticksizeIndex);
					pn_max = sgn.getPoint(j).getPrice()+spread1*getPriceStep();
					pn_min = sgn.getPoint(j).getPrice()-spread1*getPriceStep();
				}
			} else {
				double spread1 = TickSizeTable.getTicksize(cprice,ticksizeIndex);
				p_max = cprice+spread1*getPriceStep();
				p_min = cprice-spread1*getPriceStep();
				// With a reference price, the night range starts equal to the day range;
				// paintGraph later merges the two.
				pn_max = p_max;
				pn_min = p_min;
			}
			// check maximum volume in graph points
			v_max = 0;last_v = 0;
			for (int i=0;i<sg.getPoints().length;i++) {
				if(sg.getPoint(i).getPrice() != 0){
					while (sg.getPoint(i).getPrice() > p_max || sg.getPoint(i).getPrice() < p_min) {
						spread = TickSizeTable.getTicksize(sg.getPoint(i).getPrice(),ticksizeIndex);
						p_max += spread*getPriceStep();
						p_min -= spread*getPriceStep();
					}
				}
				if (sg.getPoint(i).getTotalVolume() - last_v > v_max)
					v_max = sg.getPoint(i).getTotalVolume() - last_v;

				last_v = sg.getPoint(i).getTotalVolume();
			}

			// check night price range and maximum night volume
			vn_max = 0f ;last_vn = 0f ;
			if(isEnableNight()){
				for (int in=0;in<sgn.getPoints().length;in++) {
					if(sgn.getPoint(in).getPrice() != 0){
						while (sgn.getPoint(in).getPrice() > pn_max || sgn.getPoint(in).getPrice() < pn_min) {
							spread = TickSizeTable.getTicksize(sgn.getPoint(in).getPrice(),ticksizeIndex);
							pn_max += spread*getPriceStep();
							pn_min -= spread*getPriceStep();
						}
					}
					if (sgn.getPoint(in).getTotalVolume() - last_vn > vn_max)
						vn_max = sgn.getPoint(in).getTotalVolume() - last_vn;
					last_vn = sgn.getPoint(in).getTotalVolume();
				}
			}

			setGraphPointCount(sg.getCount());
			// Main Function for Paint Graph
			paintGraph(g,p_max,p_min,v_max,sg.getPoints(),null,sg.getCount(),sg.getFlag() , sg.getOldRecNo(),
													pn_max,pn_min,vn_max,sgn != null  ? sgn.getPoints() : null,null,sgn != null ? sgn.getCount():0,
													sgn != null ? sgn.getFlag(): '\0' , sgn != null ? sgn.getOldRecNo():0);
		}catch(Exception e){
			System.out.println("Exception paintSecurityGraph") ;
			e.printStackTrace() ;
		}
	}

	public void paintSetGraph(java.awt.Graphics g) {
		// Mirrors paintSecurityGraph for an index, except that each widening step is a fixed 1% of
		// the reference index.
		if (!isViewUnderly()) return;

		SETGraph sg = getSetGraphData();
		SETGraphNight sgn = getSetGraphDataNight();
		if (sg == null) return;
		if (sg.getCount() == 0) return;
		if (sg.getPoints() == null) return;

		// night max and min
		double pn_min = 0 , pn_max = 0;

		Underlying underlying = UnderlyingTable.getUnderlyingByIdentity(this.getUndSymbol());

		// The underlying's indicator value is the reference; when it is zero, the first non-zero
		// day index is used, then the first non-zero night index.
		double oldIndex = underlying.getIndicatorValue();
		if (oldIndex == 0) {
			for (int j=0;j<sg.getPoints().length && oldIndex == 0;j++)
				oldIndex = sg.getPoint(j).getIndex();
			if (isEnableNight() && sgn != null)
				for (int j=0;j<sgn.getPoints().length && oldIndex == 0;j++)
					if (sgn.getPoint(j) != null) oldIndex = sgn.getPoint(j).getIndex();
		}
		// With an index of 1000 and priceStep 5, the spread is 10, the range starts at 950..1050,
		// and each widening adds 50 on both sides.
		double spread = oldIndex*0.01;

		double p_max = oldIndex+spread*getPriceStep();
		double p_min = oldIndex-spread*getPriceStep();
		pn_max = p_max;
		pn_min = p_min;

		// check maximum volume in graph points
		double v_max = 0,last_v = 0;
		for (int i=0;i<sg.getPoints().length;i++) {
			if(sg.getPoint(i).getIndex() != 0){
				while (sg.getPoint(i).getIndex() > p_max || sg.getPoint(i).getIndex() < p_min) {
					p_max += spread*getPriceStep();
					p_min -= spread*getPriceStep();
				}
			}
			if (sg.getPoint(i).getTotalValue() - last_v > v_max)
				v_max = sg.getPoint(i).getTotalValue() - last_v;

			last_v = sg.getPoint(i).getTotalValue();
		}

		// check night index range and maximum night value
		double vn_max = 0,last_vn = 0;
		if(isEnableNight() && sgn != null){
			for (int in=0;in<sgn.getPoints().length;in++) {
				if( sgn.getPoint(in) != null) {
					if(sgn.getPoint(in).getIndex() != 0){
						while (sgn.getPoint(in).getIndex() > pn_max || sgn.getPoint(in).getIndex() < pn_min) {
							pn_max += spread*getPriceStep();
							pn_min -= spread*getPriceStep();
						}
					}
				}
				if (sgn.getPoint(in).getTotalValue() - last_vn > vn_max)
					vn_max = sgn.getPoint(in).getTotalValue() - last_vn;
				last_vn = sgn.getPoint(in).getTotalValue();
			}
		}

		setGraphPointCount(sg.getCount());

		paintGraph(g,p_max,p_min,v_max,null,sg.getPoints(),sg.getCount(),sg.getFlag() ,sg.getOldRecNo(),
										pn_max,pn_min,vn_max,null,sgn != null ? sgn.getPoints(): null,sgn != null ? sgn.getCount():0,
										sgn != null ? sgn.getFlag(): '\0' , sgn != null ? sgn.getOldRecNo():0);
	}

	/**
	 * While the button is held, a drag repeats the press logic so the cursor follows the pointer.
	 */
	public void realtimeGraphPriceSectionPanel_MouseDragged(java.awt.event.MouseEvent mouseEvent) {
		if (isMouseClicked())
			realtimeGraphPriceSectionPanel_MousePressed(mouseEvent);
	}

	public void realtimeGraphPriceSectionPanel_MouseMoved(java.awt.event.MouseEvent mouseEvent) {
	}

	/**
	 * Inside the graph (right edge extended by 18 pixels, bottom edge excluded), the cursor moves
	 * to the item under the pointer. The press point is stored even when computeTime returns -1.
	 * mouseClicked becomes true even for presses outside the graph.
	 */
	public void realtimeGraphPriceSectionPanel_MousePressed(java.awt.event.MouseEvent mouseEvent) {

		if ((mouseEvent.getX() >= getGraphBound().x && mouseEvent.getY() >= getGraphBound().y) &&
			mouseEvent.getX() <= getGraphBound().x+getGraphBound().width+15+3 &&
			mouseEvent.getY() < getGraphBound().y+getGraphBound().height) {
			int item = computeTime(mouseEvent.getX()-getGraphBound().x,isTradeFullTime() ? GRAPH_ITEM_MAX2 : GRAPH_ITEM_MAX,getGraphBound().width);

			setMountX(mouseEvent.getX());
			setMountY(mouseEvent.getY());

			if(item != -1){
				setPosTime(item);
				repaint();
			}
		}
		setMouseClicked(true);
	}

	public void realtimeGraphPriceSectionPanel_MouseReleased(java.awt.event.MouseEvent mouseEvent) {
		setMouseClicked(false);
	}

	@Override
	public void resize() {
	}

	private static void setGD(ObjectDataBase newGD) {
		GD = newGD;
	}

	private void setGraphPointCount(int newGraphPointCount) {
		graphPointCount = newGraphPointCount;
	}

	public void setMarketType(int newMarketType) {
		// Only 0 and 1 are accepted; any other value falls back to 0 and is printed to the
		// console.
		switch (newMarketType) {
			case 0 :
			case 1 : {
				marketType = newMarketType;
				break;
			}
			default : {
				marketType = 0;
				System.out.println("Invalid Market Type ["+newMarketType+"]");
			}
		}
	}

	public void setMountX(int newMountX)
	{
		mountX = newMountX;
	}


	public void setMountY(int newMountY)
	{
		mountY = newMountY;
	}
	private void setMouseClicked(boolean newMouseClicked) {
		mouseClicked = newMouseClicked;
	}

	public void setOnFocus(boolean newOnFocus) {
		onFocus = newOnFocus;
	}

	private void setPainting(boolean newPainting) {
		painting = newPainting;
	}

	/**
	 * Every change to the cursor or the zoom step schedules a repaint.
	 */
	private void setPosTime(int newPosTime) {
		posTime = newPosTime;
		repaint();
	}

	public void setPriceStep(int newPriceStep) {
		priceStep = newPriceStep;
		repaint();
	}

	@Override
	public void setRepaint(boolean r) {

	}

	public void setRequestMsg(boolean newRequestMsg) {
		requestMsg = newRequestMsg;
	}

	private void setSD(SectorData newSD) {
		SD = newSD;
	}

	/**
	 * @param newSecData object to be assigned
	 */
	public void setSecData(SecurityData newSecData) {
		secData = newSecData;
	}

	/**
	 * Nothing happens when the same symbol is set again in series view. Otherwise the axis layout
	 * is chosen from the full-time market map using the security's market ID. The AGN request is
	 * sent before the AGI request, both at message index 0, and the cursor is then cleared.
	 */
	public void setSecSymbol(String newSecSymbol) {
		if((Compare.symbolEquals(secSymbol,newSecSymbol))&&(isViewSeries())){
			return;
		}
		clear();
		secSymbol = newSecSymbol;

		//select by secSymbol
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if(sec != null){
			//Add set full time trade
			Market mk = MarketTable.getMarketByMarketNo(sec.getMarketNumber());
			if(IFisScreenParameter.getSelf().getFullTimeTradeMarket().containsKey(mk.getMarketID())){
				setTradeFullTime(true);
			}else{
				setTradeFullTime(false);
			}
		}
		else{
			setTradeFullTime(false);
		}

		setSD(null);
		if (isEnableNight()){
			changeMessage(0,generateAGN(secSymbol));
		}

		changeMessage(0,generateAGI(secSymbol));
		setPosTime(-1);
	}

	public void setUndSymbol(String newUndSymbol) {
		// Returns early only for an unknown underlying outside underlying view; an unknown one in
		// underlying view still resets the panel and uses the split axis.
		Underlying und = UnderlyingTable.getUnderlyingByIdentity(newUndSymbol);
		if((und == null) &&(!isViewUnderly())){
			return;
		}

		clear();

		undSymbol = newUndSymbol;

		//select by undSymbol
		if(und != null){
			//Add set full time trade
			Market mk = MarketTable.getMarketByMarketNo(und.getMarketIndex());
			if(IFisScreenParameter.getSelf().getFullTimeTradeMarket().containsKey(mk.getMarketID())){
				setTradeFullTime(true);
			}else{
				setTradeFullTime(false);
			}
		}
		else{
			setTradeFullTime(false);
		}


		setSD(null);

		if (isEnableNight()){
			changeMessage(0,generateAGN(undSymbol));
		}

		changeMessage(0,generateAGI(undSymbol));
		setPosTime(-1);
	}

	public void setViewSeries(boolean newViewSeries) {
		viewSeries = newViewSeries;
	}

	public void setViewUnderly(boolean newViewUnderly) {
		viewUnderly = newViewUnderly;
	}

	@Override
	public void update(java.util.Observable msg) {
		SecurityGraph sg = null;
		// The SectorGraph result is discarded here. Security graphs are stored in series view and
		// SET graphs in underlying view, only when they are non-empty.
		SectorGraph.parse(msg);

		SETGraph setg = null;
		SectorData.parse(msg);
		// Variable for night AGN
		SecurityGraphNight sgn = null ;
		SETGraphNight setgn = null ;

		setg = SETGraph.parse(msg);
		setgn = SETGraphNight.parse(msg);
		sg = SecurityGraph.parse(msg);
		sgn = SecurityGraphNight.parse(msg);

		if (sg != null && isViewSeries() && sg.getCount() != 0)
			setGD(sg);

		if (sgn != null && isViewSeries() && sgn.getCount() != 0)
			setGDN(sgn);

		if (setg != null && isViewUnderly() && setg.getCount() != 0)
			setIGD(setg);

		// Graph Night (AGN)
		if (setgn != null && isViewUnderly() && setgn.getCount() != 0)
			setIGDN(setgn);

		if (getGraphics() == null)
			return;

		repaint();
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	public static ObjectDataBase getGDN() {
		return GDN;
	}

	public static void setGDN(ObjectDataBase gDN) {
		GDN = gDN;
	}

	public static ObjectDataBase getIGDN() {
		return IGDN;
	}

	public static void setIGDN(ObjectDataBase iGDN) {
		IGDN = iGDN;
	}

	public static ObjectDataBase getIGD() {
		return IGD;
	}

	public static void setIGD(ObjectDataBase iGD) {
		IGD = iGD;
	}

	public boolean isEnableNight() {
		return enableNight;
	}

	public void setEnableNight(boolean enableNight) {
		this.enableNight = enableNight;
	}
	/**
	 * Chooses between the 430-item full-time axis and the split three-section axis; it is set
	 * whenever a symbol is chosen.
	 */
	private boolean tradeFullTime ;

	public boolean isTradeFullTime() {
		return tradeFullTime;
	}

	public void setTradeFullTime(boolean tradeFullTime) {
		this.tradeFullTime = tradeFullTime;
	}

	private boolean onFocus = false;
	private boolean viewUnderly = false;
	private boolean viewSeries = false;
	/**
	 * Price from the previous tooltip paint, used as the base for the change shown in the tooltip.
	 */
	private double oldprice =0 ;
	private String undSymbol;
	private boolean requestMsg = false;
	private SecurityData secData;
}
