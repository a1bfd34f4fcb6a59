/*
 * Shows one security's tender figures: its volumes in a one-row grid and its long, short and
 * imbalance quantities as proportional bars. The user types a symbol; on Enter or an arrow key the
 * symbol is checked against the securities table and an allowed set of underlyings, and an A35
 * request is sent through changeMessage. Matching market data arrives through update, which copies
 * the first summary tender into fields, fills the grid and calls resize to size the bars. clear
 * and update write through compare, which exists only after initScreenVariable has run. The labels
 * and borders are built lazily by their getters.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.SummaryTender;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.msg.sec_info.A35;
import fws.ifisd.market.screen.AViewTenderByVolumeAndBestPriceScreen;
import fws.ifisd.market.screen.AViewTenderByVolumeScreen;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.Observable;

public class ViewTenderByVolumePanel extends BasePanel {
	private TextAutoPanel secSymbolText = null;

	private ViewTenderByVolumePanel viewTenderByVolumePanel = null;

	private Panel graphPanel = null;

	private ScsGrid viewTenderByVolumeGrid = null;
	
	public AViewTenderByVolumeScreen aViewTenderByVolumeScreen = null;
	public AViewTenderByVolumeAndBestPriceScreen	aViewTenderByVolumeScreen2	= null;


	private Label graphLong = null;
	private Label graphShort = null;
	private Label imbalanceVol = null;
	private Label textShort = null;
	private Label textLong = null;
	/**
	 * Status passed to changeMessage. The only value assigned here is ST_INSTRUMENT, and the
	 * field's default of 0 already equals it.
	 */
	private int actionStatus;
	private String instrument;
	private static final int ST_INSTRUMENT = 0;
	/**
	 * Last SecurityData whose security number matched the current instrument.
	 */
	private SecurityData sd = null;

	/**
	 * Snapshot of the latest summary tender, written by update and read by resize. With the zero
	 * defaults, resize hides every bar.
	 */
	private char imbalanceSide = ' ';
	private long imbalanceQty = 0;
	private long longTenderQty = 0;
	private long shortTenderQty = 0;
	private long finMatch = 0;
	private long mQty = 0;

	private Label gab1 = null;
	private Label gab2 = null;
	private Label gab3 = null;
	private Label gab4 = null;

	/**
	 * Identities of the underlyings whose symbols may be requested, each stored as both key and
	 * value. manageParameters fills it, the setter can replace it, and checkInstrument and
	 * generateA35 look up the trimmed identity.
	 */
	private Hashtable<String, String> deliveryUnderly = new Hashtable<String, String>();

	/**
	 * One listener for the symbol field, where only keyPressed does anything.
	 */
	class EventHandler implements KeyListener, MouseListener, ItemListener {
		public void mouseClicked(MouseEvent e) {}

		public void mouseEntered(MouseEvent e) {}

		public void mouseExited(MouseEvent e) {}

		public void mousePressed(MouseEvent e) {}

		public void mouseReleased(MouseEvent e) {}

		public void keyTyped(KeyEvent e) {}

		/**
		 * Only key events from the symbol field are forwarded; events from any other source are
		 * ignored.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == getSecSymbolText())
				connEtoC1(e);
		}

		public void keyReleased(KeyEvent e) {}

		public void itemStateChanged(ItemEvent e) {}
	};

	/**
	 * connEtoC1: (SecSymbolText.key.keyPressed(java.awt.event.KeyEvent) -->
	 * ViewTenderByVolumePanel.secSymbolText_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 */
	private void connEtoC1(KeyEvent arg1) {
		// Any throwable from the key handling is printed by handleException, so it does not reach
		// the AWT event thread.
		try {
			secSymbolText_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public ViewTenderByVolumePanel() {
		super();
		// Builds the components and adds them to the panel.
		initialize();
	}

	public ViewTenderByVolumePanel(LayoutManager layout) {
		// This constructor does not call initialize, so nothing is added or wired until a caller
		// does it.
		super(layout);
	}

	/**
	 * Field initializers run before a constructor body, so this handler already exists when
	 * initialize reaches initConnections.
	 */
	EventHandler eventHandler = new EventHandler();

	private void handleException(Throwable exception) {
		// Prints and swallows the error, so a failing getter still returns its field, which may be
		// null or only partly set up.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes the panel and its components.
	 */
	private void initialize() {
		try {
			setName("ViewTenderByVolumePanel");
			setSize(400, 100);
			// The graph panel's getter also adds the border and bar labels to this panel.
			add(getGraphPanel(), getGraphPanel().getName());
			add(getViewTenderByVolumeGrid(), getViewTenderByVolumeGrid()
					.getName());
			add(getSecSymbolText(), getSecSymbolText().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws Exception {
		getSecSymbolText().addKeyListener(eventHandler);
	}

	public TextAutoPanel getSecSymbolText() {
		if (secSymbolText == null) {
			try {
				secSymbolText = new TextAutoPanel();
				secSymbolText.setName("SecSymbolText");
				secSymbolText.setLocation(new Point(0, 3));
				secSymbolText.setHotKeyType(1);
				secSymbolText.setNextFocus(true);
				secSymbolText.setEnableKeyArrow(true);

                secSymbolText.setBounds(new Rectangle(10, 3, 80, 20));
                secSymbolText.setFont(new Font("dialog", Font.PLAIN, 14));
                // This second setBounds replaces the first, so the field ends up at (5,3) and is
                // 130 by 20.
                secSymbolText.setBounds(5, 3, 130, 20);
                secSymbolText.setEnabled(true);
                secSymbolText.setMaxLength(20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return secSymbolText;
	}

	public void secSymbolText_KeyPressed(KeyEvent keyEvent) {
		String strInstrument = getSecSymbolText().getText();
		String hk;

		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_ENTER:

			// A hot key that matches the typed text replaces it. Otherwise the typed text is used,
			// trimmed.
			hk = OrderControlFunction
					.findInHotKey(strInstrument, 1);
			strInstrument = (hk != null ? hk.trim() : strInstrument.trim());
			// check instrument
			int err = checkInstrument(strInstrument);

			// A symbol whose underlying is not in the DeliveryUnderly list is ignored. It is still
			// stored as the instrument and the display is cleared, but no request is sent.
			if (err != OrderErrorMsg.STOCK_NOT_TENDER) {
				// A valid symbol, or a blank field (NO_STOCK, instrument ""), stores the
				// instrument and sends the request that generateA35 builds, which may be null.
				if (err == OrderErrorMsg.NO_ERR || err == OrderErrorMsg.NO_STOCK) {
					if (err != OrderErrorMsg.STOCK_NOT_TENDER) {
						setInstrument(strInstrument);
						this.changeMessage(actionStatus, generateA35());
						requestFocus();
					}
					break;
				} else {
					// Any other code, such as STOCK_INVALID, clears the display, resets the status
					// and returns without sending anything.
					clear();
					actionStatus = ST_INSTRUMENT;
					requestFocus();
					return;
				}
			} else {
				clear();
			}
			break;
		default:
			break;
		}
	}

	public int checkInstrument(String strInstrument) {
		// check instrument
		if (StringUtils.blank(strInstrument)) {
			clear();
			getSecSymbolText().setText(" ");
			setInstrument("");
			return OrderErrorMsg.NO_STOCK;
		}

		// An unknown symbol is handled like a blank one but returns STOCK_INVALID.
		Securities sec = SecuritiesTable.getSecBySymbol(strInstrument);
		if (sec == null) {
			clear();
			getSecSymbolText().setText(" ");
			setInstrument("");
			return OrderErrorMsg.STOCK_INVALID;
		}
		Underlying underly = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		// A symbol is rejected only when its underlying is found and its trimmed identity is not
		// in the set. A missing underlying passes. Either way the symbol is stored as the
		// instrument.
		if (underly != null && !getDeliveryUnderly().containsKey(underly.getIdentity().trim())) {
			setInstrument(strInstrument);
			return OrderErrorMsg.STOCK_NOT_TENDER;
		}
		setInstrument(strInstrument);
		return OrderErrorMsg.NO_ERR;
	}

	public ScsGrid getViewTenderByVolumeGrid() {
		if (viewTenderByVolumeGrid == null) {
			try {
				viewTenderByVolumeGrid = new ScsGrid();
				viewTenderByVolumeGrid.setName("ViewTenderByVolumeGrid");

				// Four columns, matching the cell indices 0 to 3 that clear and update write.
				String[] columnSettings = new String[4];
				columnSettings[0] = "|LEFT|CENTER|68|false|true|false|VARIABLEWIDTH";
				columnSettings[1] = "|LEFT|CENTER|62|false|true|false|VARIABLEWIDTH";
				columnSettings[2] = "|LEFT|CENTER|67|false|true|false|VARIABLEWIDTH";
				columnSettings[3] = "|LEFT|CENTER|66|false|true|false|VARIABLEWIDTH";
				viewTenderByVolumeGrid.setColumnSettings(columnSettings);
				viewTenderByVolumeGrid.setCustomizeGrid(false);
				viewTenderByVolumeGrid.setNumberOfRows(1);
				viewTenderByVolumeGrid.setLocation(new Point(150, 3));
				viewTenderByVolumeGrid.setShowHeader(false);
				viewTenderByVolumeGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return viewTenderByVolumeGrid;
	}

	/**
	 * Return the Panel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private Panel getGraphPanel() {
		if (graphPanel == null) {
			try {
				// The field is assigned and sized before the gab getters run. They call
				// getGraphPanel for its geometry and get this object back instead of recursing.
				// Their borders are drawn from location (19,35) and size 350x50.
				graphPanel = new java.awt.Panel();
				graphPanel.setName("GraphPanel");
				graphPanel.setLocation(19, 35);
				graphPanel.setSize(350, 50);

				// The unqualified add puts these labels on this panel, not on graphPanel, so their
				// bounds use this panel's coordinates.
				add(getgab1(), getgab1().getName());
				add(getgab2(), getgab2().getName());
				add(getgab3(), getgab3().getName());
				add(getgab4(), getgab4().getName());

				add(getImbalanceVolLabel(), getImbalanceVolLabel().getName());
				add(getTextLongLabel(), getTextLongLabel().getName());
				add(getTextShortLabel(), getTextShortLabel().getName());
				add(getGraphLongLabel(), getGraphLongLabel().getName());
				add(getGraphShortLabel(), getGraphShortLabel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return graphPanel;
	}

	/**
	 * Return the Label property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getGraphLongLabel() {
		if (graphLong == null) {
			try {
				graphLong = new Label();
				graphLong.setName("GraphLongLabel");
				graphLong.setText("");

				// The 300 px width is the full bar length that resize reads.
				graphLong.setBounds(70, 35, 300, 20);
				graphLong.setAlignment(Label.CENTER);
				graphLong.setFont(new Font("dialog", Font.BOLD, 12));

				graphLong.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return graphLong;
	}

	/**
	 * Return the Label property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getGraphShortLabel() {
		if (graphShort == null) {
			try {
				graphShort = new Label();
				graphShort.setName("GraphShortLabel");
				graphShort.setText("");

				graphShort.setBounds(70, 55, 300, 20);
				graphShort.setAlignment(Label.CENTER);
				graphShort.setFont(new Font("dialog", Font.BOLD, 12));

				// Puts the short bar directly under the long bar: y = 35 + 20 = 55 at x = 70.
				graphShort.setLocation(getGraphLongLabel().getLocation().x,
						getGraphLongLabel().getLocation().y
								+ getGraphLongLabel().getSize().height);

				graphShort.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return graphShort;
	}

	/**
	 * Return the Label property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getImbalanceVolLabel() {
		if (imbalanceVol == null) {
			try {
				imbalanceVol = new Label();
				imbalanceVol.setName("ImbalanceVolLabel");
				imbalanceVol.setText("");

				// Placeholder bounds. resize moves this label and sets its width.
				imbalanceVol.setBounds(70, 55, 100, 20);
				imbalanceVol.setAlignment(Label.CENTER);
				imbalanceVol.setFont(new Font("dialog", Font.BOLD, 12));

				imbalanceVol.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return imbalanceVol;
	}

	/**
	 * Return the Label property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getTextShortLabel() {
		if (textShort == null) {
			try {
				textShort = new Label();
				textShort.setName("TextShortLabel");
				textShort.setText("Short");

				textShort.setFont(new Font("dialog", Font.BOLD, 12));

				textShort.setBounds(19, 55, 50, 20);
				textShort.setAlignment(Label.LEFT);
				// The white captions "Long" and "Short" sit left of the bars at x = 19.
				textShort.setForeground(Color.white);

				textShort.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return textShort;
	}

	/**
	 * Return the Label property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getTextLongLabel() {
		if (textLong == null) {
			try {
				textLong = new Label();
				textLong.setName("TextLongLabel");
				textLong.setText("Long");
				textLong.setFont(new Font("dialog", Font.BOLD, 12));

				textLong.setBounds(19, 35, 50, 20);
				textLong.setAlignment(Label.LEFT);
				textLong.setForeground(Color.white);

				textLong.setVisible(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return textLong;
	}

	/**
	 * Return the Label property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getgab1() {
		if (gab1 == null) {
			try {
				gab1 = new Label();
				gab1.setName("gab1");
				gab1.setText("");
				gab1.setBackground(Color.white);
				// Left border: a 1 px vertical line at x = 13 from y = 30, as tall as the graph
				// panel (50).
				gab1.setBounds(13, 30, 1, getGraphPanel().getSize().height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return gab1;
	}

	/**
	 * Return the Label property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getgab2() {
		if (gab2 == null) {
			try {
				gab2 = new Label();
				gab2.setName("gab2");
				gab2.setText("");
				gab2.setBackground(Color.white);
				// Top border: a horizontal line at y = 30, 19 + 350 = 369 px wide.
				gab2.setBounds(13, 30, getGraphPanel().getLocation().x
						+ getGraphPanel().getSize().width, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return gab2;
	}

	/**
	 * Return the Label property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getgab3() {
		if (gab3 == null) {
			try {
				gab3 = new Label();
				gab3.setName("gab3");
				gab3.setText("");
				gab3.setBackground(Color.white);
				// Right border at x = 19 + 350 + 12 = 381, 50 px tall.
				gab3.setBounds(
						getGraphPanel().getLocation().x
								+ getGraphPanel().getSize().width + 12, 30, 1,
						getGraphPanel().getSize().height);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return gab3;
	}

	/**
	 * Return the Label property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getgab4() {
		if (gab4 == null) {
			try {
				gab4 = new Label();
				gab4.setName("gab4");
				gab4.setText("");
				gab4.setBackground(Color.white);
				// Bottom border at y = 30 + 50 = 80, below gab1, and as wide as the top border.
				gab4.setBounds(
						13,
						getgab1().getLocation().y + getgab1().getSize().height,
						getGraphPanel().getLocation().x
								+ getGraphPanel().getSize().width, 1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return gab4;
	}

	private A35 generateA35() {
		
		// Builds the request for the current instrument, or returns null when no request should go
		// out.
		Securities sec = SecuritiesTable.getSecBySymbol(getInstrument());

		if (sec == null)
			return null;
	
		Underlying underly = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		// Applies the same underlying filter as checkInstrument. A rejected symbol is still passed
		// to the applet, but no request is built.
		if (underly != null && !getDeliveryUnderly().containsKey(underly.getIdentity().trim())) {
			getScreen().getApplet().setSecSymbol(getInstrument());
			return null;
		}
		if (sec != null) {
			// The request carries the security number, not the symbol, and the applet is told the
			// current symbol.
			A35 a35 = new A35(getScreen());
			a35.setSecNumber(sec.getSecNumber());
			a35.setRequestDynamic();
			getScreen().getApplet().setSecSymbol(getInstrument());
			return a35;
		}

		return null;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Shows the panel alone in a frame; closing the window exits the JVM.
		try {
			Frame frame = new Frame();
			ViewTenderByVolumePanel aViewTenderByVolumePanel;
			aViewTenderByVolumePanel = new ViewTenderByVolumePanel();
			frame.add("Center", aViewTenderByVolumePanel);
			frame.setSize(aViewTenderByVolumePanel.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	@Override
	protected boolean checkCancelMessage(int status, MessageBase cancelMsg) {
		// Every cancel is accepted, with no checks on status or message.
		return true;
	}
	
	public void cancelMessage() {
		// Calls changeMessage with a null message under the current status.
		changeMessage(actionStatus, null);	
	}


	@Override
	protected boolean checkRequestMessage(int status, MessageBase requestMsg) {
		// Every request is accepted, with no checks on status or message.
		return true;
	}


	@Override
	public void clear() {

		// Blanks all four grid cells and hides the three bars. The next update or resize shows
		// them again.
		compare.setText("");
		compare.displayField(getViewTenderByVolumeGrid(), 0, 0);

		compare.setText("");
		compare.displayField(getViewTenderByVolumeGrid(), 0, 1);

		compare.setText("");
		compare.displayField(getViewTenderByVolumeGrid(), 0, 2);

		compare.setText("");
		compare.displayField(getViewTenderByVolumeGrid(), 0, 3);

		getGraphShortLabel().setVisible(false);
		getGraphLongLabel().setVisible(false);
		getImbalanceVolLabel().setVisible(false);

	}

	private DPCompare compare;

	@Override
	protected void initScreenVariable() {

		// Reads the allowed underlyings before any symbol can be checked. compare is created from
		// the schema, and clear and update need it.
		manageParameters();

		compare = new DPCompare(getSchema());

		getSecSymbolText().setBackground(getBackground("BASE1"));
		getSecSymbolText().setForeground(getForeground("BASE1"));

		this.setBackground(getBackground("BASE1"));

		getViewTenderByVolumeGrid().setForeground(getForeground("BASE1"));
		getViewTenderByVolumeGrid().setGridTextColor(getForeground("BASE1"));


		// The bar labels use the panel's background colour as their text colour, and each bar gets
		// its own background below.
		getGraphLongLabel().setForeground(getBackground("BASE1"));
		getGraphShortLabel().setForeground(getBackground("BASE1"));
		getImbalanceVolLabel().setForeground(getBackground("BASE1"));

		getGraphLongLabel().setBackground(getBackground("TITLE5"));
		getGraphShortLabel().setBackground(getForeground("D3"));
		getImbalanceVolLabel().setBackground(getBackground("M4"));

		// The imbalance bar stays hidden until resize sizes and shows it.
		this.getImbalanceVolLabel().setVisible(false);

	}

	private void manageParameters() {
		// Reads the "DeliveryUnderly" screen property, a comma-separated list. An empty value adds
		// nothing, so every lookup in the empty set misses.
		String underlyList = Parameter.getParameterString(
				getScreen().getPropertiesScreen(), "DeliveryUnderly", "");
		
		if (underlyList.length() > 0) {
			String[] tmp = FieldsList.list(underlyList, ((Character)',').charValue());
			for (String und: tmp) {
				// Duplicate names collapse into one key. Calling this again adds to the table and
				// never removes entries.
				getDeliveryUnderly().put(und, und);
			}
		}
	}

	@Override
	public void setRepaint(boolean repaint) {

	}

	// implement Observer
	@Override
	public void update(Observable msg) {
		// A message is used only if it parses, an instrument is selected and the security numbers
		// match. Data for other securities is ignored.
		SecurityData sdtmp = SecurityData.parse(msg);
		if (sdtmp!=null) {
			Securities sec = SecuritiesTable.getSecBySymbol(getInstrument());
			if (sec!=null && sdtmp.getSecNumber() == sec.getSecNumber()) {
				sd = SecurityData.parse(msg);
				
				// Only messages whose last type is "R35" (any case) redraw the panel. Other
				// updates change sd and nothing else.
				if (sd!=null && sd.getLastUpdatedMsgType().equalsIgnoreCase("R35")){
	
					clear();
	
					// Only the first summary tender is read.
					SummaryTender st = sd.getSummaryTender()[0];
	
					// resize reads these copies, not st.
					setImbalanceSide(st.getImbalanceSide());
					setImbalanceQty(st.getImbalanceQty());
					setLongTenderQty(st.getLongTenderQty());
					setShortTenderQty(st.getShortTenderQty());
					setFinMatch(st.getFinMatch());
					setmQty(st.getmQty());
	
					// With no long and no short tender volume the grid stays blank, and the bars
					// stay hidden because clear hid them.
					if (st.getLongTenderQty() == 0 && st.getShortTenderQty() == 0) {
	
						compare.setText("");
						compare.displayField(getViewTenderByVolumeGrid(), 0, 0);
	
						compare.setText("");
						compare.displayField(getViewTenderByVolumeGrid(), 0, 1);
	
						compare.setText("");
						compare.displayField(getViewTenderByVolumeGrid(), 0, 2);
	
						compare.setText("");
						compare.displayField(getViewTenderByVolumeGrid(), 0, 3);
	
					} else {
	
						// Shows the long and short bars. Grid cells 0 to 3 get M.Qty, imbalance
						// side, imbalance quantity and finish match.
						getGraphShortLabel().setVisible(true);
						getGraphLongLabel().setVisible(true);
	
						// M.Qty
						compare.setText(KnFormat.getLong(st.getmQty()));
						compare.displayField(getViewTenderByVolumeGrid(), 0, 0);
	
						// IMB Side
						compare.setText(KnFormat.getCharToString(st.getImbalanceSide()));
						compare.displayField(getViewTenderByVolumeGrid(), 0, 1);
	
						// IMB Quantity
						compare.setText(KnFormat.getLong(st.getImbalanceQty()));
						compare.displayField(getViewTenderByVolumeGrid(), 0, 2);
	
						// Finish match
						compare.setText(KnFormat.getLong(st.getFinMatch()));
						compare.displayField(getViewTenderByVolumeGrid(), 0, 3);
	
						// A blank side hides every bar. 'E', 'L' and 'S' set the text of the
						// full-length bar and then call resize.
						switch (st.getImbalanceSide()) {
						case ' ':
							getGraphShortLabel().setVisible(false);
							getGraphLongLabel().setVisible(false);
							getImbalanceVolLabel().setVisible(false);
	
							break;
	
						case 'E':
	
							// For 'E' both bars first show a sum, but resize takes its first
							// branch for 'E' and replaces the short bar's text.
							getGraphLongLabel().setText(KnFormat.getLong(st.getImbalanceQty()+ st.getShortTenderQty()));
							getGraphShortLabel().setText(KnFormat.getLong(st.getImbalanceQty()+ st.getLongTenderQty()));
	
							resize();
	
							break;
	
						case 'L':
							// For 'L' the short bar shows imbalance plus long tender, and resize
							// then shrinks the long bar.
							getGraphShortLabel().setText(KnFormat.getLong(st.getImbalanceQty()+ st.getLongTenderQty()));
	
							resize();
	
							break;
	
						case 'S': {
	
							// For 'S' the long bar shows imbalance plus short tender. With
							// imbalance 100 and short 300 the long bar shows 400, and resize
							// splits the short row into 300 and 100.
							getGraphLongLabel().setText(KnFormat.getLong(st.getImbalanceQty()+ st.getShortTenderQty()));
	
							resize();
						}
							break;
						}
					}
				}
			}
		}
	}
	
	
	// Resizing
	@Override
	public void resize() {
		int sizeLong;
		int sizeShort;
		int shortlabel;
		int longlabel;

		// If neither tender quantity is set, every bar is hidden and no size changes.
		if (shortTenderQty==0  && longTenderQty==0){
			getGraphShortLabel().setVisible(false);
			getGraphLongLabel().setVisible(false);
			getImbalanceVolLabel().setVisible(false);
		}
						
		else {
			// 'S' or 'E': the long bar is the full length, and the short row is split between the
			// short tender and the imbalance.
			if (getImbalanceSide() == 'S' || getImbalanceSide() == 'E') {
				// The full length is the wider of the two bars, so a bar shrunk by an earlier call
				// does not shorten the next one.
				sizeLong = getGraphLongLabel().getSize().width;

				if (sizeLong < getGraphShortLabel().getSize().width)
					sizeLong = getGraphShortLabel().getSize().width;

				// The short share is a whole percent, truncated, times the full length. With short
				// 300, imbalance 100 and width 300: 30000 / 400 = 75 %, and 75 * 300 / 100 = 225
				// px.
				shortlabel = (int) ((((shortTenderQty * 100) / (imbalanceQty+ shortTenderQty)) * sizeLong) / 100);
				
				getGraphShortLabel().setSize(shortlabel,getGraphShortLabel().getSize().height);

				getGraphShortLabel().setText(KnFormat.getLong(shortTenderQty));
								
				// The short bar goes 1 px below the long bar. The imbalance bar starts where the
				// short bar ends, e.g. at x = 70 + 225.
				getGraphShortLabel().setLocation(getGraphLongLabel().getLocation().x,	getGraphLongLabel().getLocation().y+ getGraphLongLabel().getSize().height + 1);
				getImbalanceVolLabel().setLocation(getGraphShortLabel().getLocation().x + getGraphShortLabel().getSize().width,	getGraphShortLabel().getLocation().y);
					

				getGraphLongLabel().setSize(sizeLong,getGraphLongLabel().getSize().height);

				// The imbalance bar fills the rest of the row: 300 - 225 = 75 px, labelled with
				// imbalanceQty.
				getImbalanceVolLabel().setSize(sizeLong - shortlabel,	getGraphShortLabel().getSize().height);
				getImbalanceVolLabel().setText(KnFormat.getLong(imbalanceQty));

				getImbalanceVolLabel().setVisible(true);
				
				System.out.println("Size Long = "+sizeLong);
			}

			else if (getImbalanceSide() == 'L' || getImbalanceSide() == 'E') {

				// Here the short bar is the full length, and the long row is split between the
				// long tender and the imbalance.
				sizeShort = getGraphShortLabel().getSize().width;
				if (sizeShort < getGraphLongLabel().getSize().width)
					sizeShort = getGraphLongLabel().getSize().width;

				// With long 100, imbalance 300 and width 300: 10000 / 400 = 25 %, which gives 75
				// px for the long bar.
				longlabel = (int) ((((longTenderQty * 100) / (imbalanceQty+ longTenderQty)) * sizeShort) / 100);

				getGraphLongLabel().setSize(longlabel,getGraphLongLabel().getSize().height);

				getGraphLongLabel().setText(KnFormat.getLong(longTenderQty));
				getGraphLongLabel().setLocation(getGraphLongLabel().getLocation().x,getGraphLongLabel().getLocation().y);

				getGraphShortLabel().setLocation(getGraphLongLabel().getLocation().x,getGraphLongLabel().getLocation().y+ getGraphLongLabel().getSize().height + 1);
				
				getGraphShortLabel().setSize(sizeShort,getGraphShortLabel().getSize().height);

				getImbalanceVolLabel().setLocation(getGraphLongLabel().getLocation().x + getGraphLongLabel().getSize().width,	getGraphLongLabel().getLocation().y);
				// The imbalance bar takes the rest of the long row (225 px in that example), right
				// after the long bar.
				getImbalanceVolLabel().setSize(sizeShort - longlabel,getImbalanceVolLabel().getSize().height);
				getImbalanceVolLabel().setText(KnFormat.getLong(imbalanceQty));

				getImbalanceVolLabel().setVisible(true);
				
				System.out.println("Size Sort = "+sizeShort);
			}
		}
		
		
	}

	// BSCT
	@Override
	public void updateBsctByTime(Object[] updateBSCTObj) {
	}

	@Override
	public void updateBsctSometimes(Object[] updateBSCTObj) {
	}

	public char getImbalanceSide() {
		return imbalanceSide;
	}

	public void setImbalanceSide(char imbalanceSide) {
		this.imbalanceSide = imbalanceSide;
	}

	public long getImbalanceQty() {
		return imbalanceQty;
	}

	public void setImbalanceQty(long imbalanceQty) {
		this.imbalanceQty = imbalanceQty;
	}

	public long getLongTenderQty() {
		return longTenderQty;
	}

	public void setLongTenderQty(long longTenderQty) {
		this.longTenderQty = longTenderQty;
	}

	public long getShortTenderQty() {
		return shortTenderQty;
	}

	public void setShortTenderQty(long shortTenderQty) {
		this.shortTenderQty = shortTenderQty;
	}

	public long getFinMatch() {
		return finMatch;
	}

	public void setFinMatch(long finMatch) {
		this.finMatch = finMatch;
	}

	public long getmQty() {
		return mQty;
	}

	public void setmQty(long mQty) {
		this.mQty = mQty;
	}

	/**
	 * Reports whether the symbol field's drop-down list is showing.
	 */
	public boolean isSecSymbolTextVisibleList() {
		return getSecSymbolText().isListVisible();
	}

	public void setDeliveryUnderly(Hashtable<String, String> deliveryUnderly) {
		// Replaces the whole set. Entries that manageParameters adds later go into this table.
		this.deliveryUnderly = deliveryUnderly;
	}

	public Hashtable<String, String> getDeliveryUnderly() {
		return deliveryUnderly;
	}


}
