/*
 * Shows two real-time price graphs, one above the other: the upper one for a security and the
 * lower one for that security's underlying. Enter in the symbol field validates the text against
 * SecuritiesTable and sends it to the upper graph and the applet. setSymbol also finds the
 * underlying through the security's underlying index and feeds the lower graph. Components are
 * built lazily by their getters and share one inner handler that routes key presses and clicks
 * through connEtoC wrappers. Screen properties set graph visibility, header gap and height, and a
 * changed value makes manageParameters call resize.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.screen.component.RealtimeGraphInformationSectorPanel;
import fws.ifisd.market.screen.component.RealtimeGraphPieSectionPanel;
import fws.ifisd.market.screen.component.RealtimeGraphPriceSection2Panel;
import fws.ifisd.market.screen.component.RealtimeGraphPriceSection3Panel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.utils.Parameter;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Each getter creates its component on first call, so any later call returns that same instance.
 */
public class TwiceGraphScreen extends BaseMarketScreen {
	/**
	 * The information panel is not added by initialize; its height is read only by setScreenHigh
	 * to work out the minimum screen height.
	 */
	private RealtimeGraphInformationSectorPanel ivjgraphInfoPanel = null;
	private RealtimeGraphPieSectionPanel ivjgraphPieSectionPanel = null;
	private RealtimeGraphPriceSection2Panel ivjstockGraphPricePanel = null;
	private RealtimeGraphPriceSection3Panel ivjunderlyGraphPricePanel = null;
	private fws.ifisd.market.screen.component.TextAutoPanel ivjtxtsymbol = null;
	private fws.ifisd.base.screen.component.TextFixLength ivjtxtunderly = null;

	/**
	 * One handler instance serves all four components; initConnections registers it as key
	 * listener on the text fields and mouse listener on the graphs.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	// Old security symbol
	// Old underlying symbol
	private String oldSec = "";
	/**
	 * oldSec holds the last symbol passed to sendSymbol, and Enter on invalid text restores it;
	 * oldUnd is set by sendUnderly.
	 */
	private String oldUnd = "";

	// Security symbol received by properties
	private String startSec;
	/**
	 * The start values come from properties; removeMessages resets localSecSymbol to startSec.
	 */
	private String startUnd;

	// Next available data for security and underlying
	private String localSecSymbol;

	private String localUnderly;

	/**
	 * The default height is 505 and the header gap is 40; forceNoGap becomes true when a requested
	 * height is below the minimum, and then the gap is pinned to 0.
	 */
	private int screenHigh = 505;
	private int headerGap = 40;
	private boolean forceNoGap = false;

	/**
	 * Set by either parameter setter when its value changes; manageParameters checks it to decide
	 * whether to call resize.
	 */
	private boolean resizeFlag = false;
	private int tempWidthStock = 720;
	private int tempHeightStock = 235;
	private int tempWidthUnderly = 720;
	private int tempHeightUnderly = 235;

	/**
	 * Events are routed by comparing the source with the component that the getters return, which
	 * is the single lazily created instance.
	 */
	class IvjEventHandler implements KeyListener, MouseListener {
		@Override
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == TwiceGraphScreen.this.gettxtsymbol())
				connEtoC1(e);
			if (e.getSource() == TwiceGraphScreen.this.gettxtunderly())
				connEtoC2(e);
		}

		@Override
		public void keyReleased(KeyEvent e) {
		}

		@Override
		public void keyTyped(KeyEvent e) {
		}

		@Override
		public void mouseClicked(MouseEvent e) {
			// Clicks on either graph decide which panel gets the focus flag.
			if (e.getSource() == TwiceGraphScreen.this.getstockGraphPricePanel())
				connEtoC3(e);
			if (e.getSource() == TwiceGraphScreen.this.getunderlyGraphPricePanel())
				connEtoC4(e);
		}

		@Override
		public void mouseEntered(MouseEvent e) {
		}

		@Override
		public void mouseExited(MouseEvent e) {
		}

		@Override
		public void mousePressed(MouseEvent e) {
		}

		@Override
		public void mouseReleased(MouseEvent e) {
		}
	}

	public TwiceGraphScreen() {
		super();
		initialize();
	}

	/**
	 * Both building constructors run initialize, which reads applet colors and screen properties.
	 */
	public TwiceGraphScreen(MainApplet anApplet) {
		super(anApplet);
		initialize();
	}

	/**
	 * Creates the screen with the given layout, without initializing its components.
	 *
	 * @param layout
	 *            java.awt.LayoutManager
	 */
	public TwiceGraphScreen(LayoutManager layout) {
		super(layout);
	}

	/**
	 * connEtoC1: (txtsymbol.key.keyPressed(java.awt.event.KeyEvent) -->
	 * TwiceGraphScreen.txtsymbol_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 *
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC1(KeyEvent arg1) {
		// Any Throwable from the handler goes to handleException, so a failing handler does not
		// reach the AWT event thread.
		try {
			this.txtsymbol_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (txtunderly.key.keyPressed(java.awt.event.KeyEvent) -->
	 * TwiceGraphScreen.txtunderly_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 *
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC2(KeyEvent arg1) {
		try {
			this.txtunderly_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (stockGraphPricePanel.mouse.mouseClicked(java.awt.event.MouseEvent)
	 * --> TwiceGraphScreen.stockGraphPricePanel_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 *
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC3(MouseEvent arg1) {
		try {
			this.stockGraphPricePanel_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (underlyGraphPricePanel.mouse.mouseClicked(java.awt.event.MouseEvent)
	 * --> TwiceGraphScreen.underlyGraphPricePanel_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 *
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC4(MouseEvent arg1) {
		try {
			this.underlyGraphPricePanel_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * This screen has no account, so null is returned.
	 */
	@Override
	public String getAccount() {
		return null;
	}

	/**
	 * Return the graphInfoPanel property value.
	 *
	 * @return fws.ifisd.market.screen.component.RealtimeGraphInformationSectorPanel
	 */
	private RealtimeGraphInformationSectorPanel getgraphInfoPanel() {
		// If construction throws, the field stays null and null is returned, so the next call
		// tries again.
		if (ivjgraphInfoPanel == null) {
			try {
				ivjgraphInfoPanel = new fws.ifisd.market.screen.component.RealtimeGraphInformationSectorPanel();
				ivjgraphInfoPanel.setName("graphInfoPanel");
				// The panel is 240 high, so with these bounds setScreenHigh computes a minimum
				// height of 240 + 240 = 480.
				ivjgraphInfoPanel.setBounds(489, 8, 308, 240);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjgraphInfoPanel;
	}

	/**
	 * Accessor for the localSecSymbol field
	 */
	public String getLocalSecSymbol() {
		return this.localSecSymbol;
	}

	/**
	 * Accessor for the localUnderly field
	 */
	public String getLocalUnderly() {
		return this.localUnderly;
	}

	@Override
	public String getSecSymbol() {
		return null;
	}

	public String getStartSec() {
		return this.startSec;
	}

	public String getStartUnd() {
		return this.startUnd;
	}

	/**
	 * Return the stockGraphPricePanel property value.
	 *
	 * @return fws.ifisd.market.screen.component.RealtimeGraphPriceSection2Panel
	 */
	private RealtimeGraphPriceSection2Panel getstockGraphPricePanel() {
		if (ivjstockGraphPricePanel == null) {
			try {
				ivjstockGraphPricePanel = new fws.ifisd.market.screen.component.RealtimeGraphPriceSection2Panel();
				ivjstockGraphPricePanel.setName("stockGraphPricePanel");
				// The upper graph starts at y 15 and is 235 high; the symbol field sits just below
				// it at y 255.
				this.ivjstockGraphPricePanel.setBounds(5, 15, 750, 235);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjstockGraphPricePanel;
	}

	@Override
	public String getTrader() {
		return null;
	}

	/**
	 * Return the txtsymbol property value.
	 *
	 * @return fws.ifisd.market.screen.component.TextAutoPanel
	 */
	private TextAutoPanel gettxtsymbol() {
		if (ivjtxtsymbol == null) {
			try {
				ivjtxtsymbol = new TextAutoPanel();
				ivjtxtsymbol.setName("txtsymbol");
				this.ivjtxtsymbol.setBounds(80, 255, 150, 24);
				this.ivjtxtsymbol.requestFocus();

				this.ivjtxtsymbol.setHotKeyType(1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtsymbol;
	}

	/**
	 * Return the txtunderly property value.
	 *
	 * @return fws.ifisd.base.screen.component.TextFixLength
	 */
	private TextFixLength gettxtunderly() {
		if (this.ivjtxtunderly == null) {
			try {
				this.ivjtxtunderly = new TextFixLength();
				this.ivjtxtunderly.setName("txtunderly");
				this.ivjtxtunderly.setFont(new Font("dialog", Font.BOLD, 12));
				// The underlying field sits at y 530, below the lower graph. Its text is
				// upper-cased and limited to 20 characters.
				this.ivjtxtunderly.setBounds(80, 530, 150, 25);
				this.ivjtxtunderly.setUpperCase(true);
				this.ivjtxtunderly.setMaxLength(20);
				this.ivjtxtunderly.setDot(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return this.ivjtxtunderly;
	}

	/**
	 * Return the underlyGraphPricePanel property value.
	 *
	 * @return fws.ifisd.market.screen.component.RealtimeGraphPriceSection3Panel
	 */
	private RealtimeGraphPriceSection3Panel getunderlyGraphPricePanel() {
		if (ivjunderlyGraphPricePanel == null) {
			try {
				ivjunderlyGraphPricePanel = new fws.ifisd.market.screen.component.RealtimeGraphPriceSection3Panel();
				ivjunderlyGraphPricePanel.setName("underlyGraphPricePanel");
				// The lower graph runs from y 290 to 525, between the symbol field and the
				// underlying field.
				this.ivjunderlyGraphPricePanel.setBounds(5, 290, 750, 235);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjunderlyGraphPricePanel;
	}

	/**
	 * Called whenever a component operation throws; exceptions are ignored.
	 *
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Registers the event handler on the components.
	 *
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws Exception {
		// Listeners are attached only after each getter has created its component, so all four
		// share the one handler.
		this.gettxtsymbol().addKeyListener(this.ivjEventHandler);
		this.getstockGraphPricePanel().addMouseListener(this.ivjEventHandler);
		this.getunderlyGraphPricePanel().addMouseListener(this.ivjEventHandler);
		this.gettxtunderly().addKeyListener(this.ivjEventHandler);
	}

	/**
	 * initialize
	 */
	private void initialize() {
		try {
			setName("TwiceGraphScreen");
			// The screen starts at 800 by 600. setScreenHigh later changes only the height.
			setSize(800, 600);
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

			// Each component's name is passed as its layout constraint.
			add(getstockGraphPricePanel(), getstockGraphPricePanel().getName());
			add(getunderlyGraphPricePanel(), getunderlyGraphPricePanel().getName());
			add(gettxtsymbol(), gettxtsymbol().getName());
			add(gettxtunderly(), gettxtunderly().getName());
			initConnections();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Colors are set after the try block, so they are still applied if component setup threw.
		setBackground(getApplet().getColorField("BASE1").getBackground());
		gettxtsymbol().setBackground(getBackground("BACK10"));
		gettxtsymbol().setForeground(getForeground("FORE1"));
		gettxtunderly().setBackground(getBackground("BACK10"));
		gettxtunderly().setForeground(getForeground("FORE1"));
		// The underlying field is disabled: the user cannot type an underlying, and it is filled
		// only through sendUnderly.
		gettxtunderly().setEnabled(false);
		requestFocus();
		// Parameters are read last, because they may hide or resize panels that must already
		// exist.
		manageParameters();
	}

	/**
	 * This check has a side effect: for a known symbol, it also asks MsgManager to check and send
	 * a request for that security.
	 */
	public boolean isValidStock(String symbol) {
		if (symbol == null) {
			return false;
		}
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		if (sec == null) {
			return false;
		}
		MsgManager.getInstance().checkSendRequest(sec, this);
		return true;
	}

	/**
	 * Unlike isValidStock, this only looks up the underlying and sends no request.
	 */
	public boolean isValidUnderly(String underly) {
		if (underly == null) {
			return false;
		}
		Underlying und = UnderlyingTable.getUnderlyingByIdentity(underly);
		if (und == null) {
			return false;
		}
		return true;
	}

	/**
	 * Starts the application.
	 *
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Runs the screen on its own inside a plain AWT frame, and the process exits when the
		// window closes.
		try {
			Frame frame = new Frame();
			fws.ifisd.market.screen.TwiceGraphScreen aTwiceGraphScreen;
			aTwiceGraphScreen = new fws.ifisd.market.screen.TwiceGraphScreen();
			frame.add("Center", aTwiceGraphScreen);
			frame.setSize(aTwiceGraphScreen.getSize());
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.show();
			// Insets are read after show, once the frame has its decorations, and then the frame
			// grows so the screen keeps its full size inside the borders.
			Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BaseMarketScreen");
			exception.printStackTrace(System.out);
		}
	}

	/*
	 * MANAGE PARAMETERS
	 */
	public void manageParameters() {
		// ShowInfo defaults to true; false hides both graphs.
		boolean showInfo = Parameter.getParameterBoolean(getPropertiesScreen(), "ShowInfo", true);
		this.getstockGraphPricePanel().setVisible(showInfo);
		this.getunderlyGraphPricePanel().setVisible(showInfo);

		// Each value defaults to the current one, so a missing property makes the setter return
		// early and leaves resizeFlag unchanged.
		setHeaderGap(Parameter.getParameterInt(getPropertiesScreen(), "headerGap", getHeaderGap()));
		setScreenHigh(Parameter.getParameterInt(getPropertiesScreen(), "high", getScreenHigh()));

		if (this.resizeFlag)
			resize();
	}

	/*
	 * Accessors for additional parameters
	 */
	private void setHeaderGap(int headerGap) {
		// The early return comes before the forceNoGap check, so asking again for the current gap
		// changes nothing. With forceNoGap set, any other request stores 0 and does not set
		// resizeFlag; for example, asking for 40 yields a gap of 0.
		if (this.headerGap == headerGap)
			return;
		if (this.forceNoGap) {
			this.headerGap = 0;
			return;
		}
		this.headerGap = headerGap;
		this.resizeFlag = true;
	}

	private int getHeaderGap() {
		return this.headerGap;
	}

	/**
	 * The minimum is twice the information panel height, 480 with the bounds set in
	 * getgraphInfoPanel. For example, high 400 sets the gap to 0, sets forceNoGap and stores 480,
	 * while high 505 clears forceNoGap and stores 505.
	 */
	private void setScreenHigh(int screenHigh) {
		if (this.screenHigh == screenHigh)
			return;
		int minHigh = this.getgraphInfoPanel().getSize().height + this.getgraphInfoPanel().getSize().height;
		if (screenHigh < minHigh) {
			// setHeaderGap(0) runs before forceNoGap is set, so a gap of 40 becomes 0 here and
			// resizeFlag is set.
			setHeaderGap(0);
			this.forceNoGap = true;
			this.screenHigh = minHigh;
		} else {
			this.forceNoGap = false;
			this.screenHigh = screenHigh;
		}
		// The new height is applied at once and the current width is kept.
		setSize(this.getSize().width, this.screenHigh);
		this.resizeFlag = true;
	}

	private int getScreenHigh() {
		return this.screenHigh;
	}

	@Override
	public void removeMessages() {
		// Clears the symbols in both graphs and puts localSecSymbol back to its start value;
		// localUnderly is left unchanged.
		super.removeMessages();

		this.getstockGraphPricePanel().setSecSymbol(null);
		this.getunderlyGraphPricePanel().setUndSymbol(null);

		this.localSecSymbol = this.startSec;
	}

	/**
	 * requestFocus
	 */
	@Override
	public void requestFocus() {
		// Focus on the screen always goes to the symbol field.
		this.gettxtsymbol().requestFocus();
		return;
	}

	/*
	 * RESIZE
	 */
	@Override
	public void resize() {
		// The graph sizes come from the display size, not from this screen's size. For example, on
		// a 1920 by 1080 display each graph becomes 1129 by 337 (1920 / 1.7 and 1080 / 3.2,
		// truncated).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		setSize(this.getSize().width, this.getSize().height);
		int test = this.getSize().width;
		int test2 = this.getSize().height;
		this.getstockGraphPricePanel().setSize((int) (screenSize.getSize().width / 1.7),
				(int) (screenSize.getSize().height / 3.2));
		this.getunderlyGraphPricePanel().setSize((int) (screenSize.getSize().width / 1.7),
				(int) (screenSize.getSize().height / 3.2));

	}

	public void sendSymbol(String symbol) {
		// Null, empty or all-blank symbols are ignored and nothing changes.
		if ((symbol == null) || (symbol.trim().length() == 0))
			return;

		this.getstockGraphPricePanel().setViewSeries(true);
		this.getstockGraphPricePanel().setViewUnderly(false);
		// Only the field shows the trimmed, upper-cased text; the graph, oldSec, localSecSymbol
		// and the applet get the argument as passed. For example, " abc " shows as "ABC" but " abc
		// " is sent.
		this.gettxtsymbol().setText(symbol.trim().toUpperCase());
		this.getstockGraphPricePanel().setSecSymbol(symbol);
		this.localSecSymbol = symbol;
		this.oldSec = symbol;
		super.getApplet().setSecSymbol(symbol);
	}

	public void sendUnderly(String und) {
		// Same blank check as sendSymbol. This path does not notify the applet.
		if ((und == null) || (und.trim().length() == 0))
			return;

		this.gettxtunderly().setText(und.trim().toUpperCase());
		this.getunderlyGraphPricePanel().setUndSymbol(und);
		this.localUnderly = und;
		this.oldUnd = und;
	}

	/**
	 * Accounts do not apply to this screen, so the value is ignored.
	 */
	@Override
	public void setAccount(String account) {
		return;
	}

	/**
	 * Accessor for the localSecSymbol field
	 */
	public void setLocalSecSymbol(String newLocalSecSymbol) {
		this.localSecSymbol = newLocalSecSymbol;
	}

	/**
	 * Accessor for the localUnderly field
	 */
	public void setLocalUnderly(String newLocalUnderly) {
		this.localUnderly = newLocalUnderly;
	}

	/*
	 * SET PROPERTIES VALUES
	 */
	public void setStartSec(String newStartSec) {
		// The field shows the start symbol even when it is blank; sendSymbol then returns without
		// updating the graph or the applet.
		this.startSec = newStartSec;

		this.localSecSymbol = newStartSec;
		this.gettxtsymbol().setText(this.localSecSymbol);

		sendSymbol(this.startSec);
	}

	public void setStartUnd(String newStartUnd) {
		// Only stores the value; the lower graph is not updated here.
		this.startUnd = newStartUnd;
	}

	@Override
	public void setSymbol(String symbol) {
		// Both the security and its underlying must be found; if either is missing, nothing
		// changes, not even the market status.
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		if (sec == null)
			return;
		Underlying underlying = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		if (underlying == null)
			return;

		changeMarketStatus(symbol);
		sendSymbol(symbol);

		// The lower panel switches to the underlying view before it receives the underlying's
		// identity.
		this.getunderlyGraphPricePanel().setViewSeries(false);
		this.getunderlyGraphPricePanel().setViewUnderly(true);

		sendUnderly(underlying.getIdentity());
	}

	@Override
	protected void setTrader(String trader) {
		return;
	}

	/**
	 * stockGraphPricePanel_MouseClicked
	 * <p>
	 *
	 * @param mouseEvent
	 *            java.awt.event.MouseEvent
	 */
	public void stockGraphPricePanel_MouseClicked(MouseEvent mouseEvent) {
		// Marks the upper graph as focused and clears the flag on the lower one.
		this.getstockGraphPricePanel().setOnFocus(true);
		this.getunderlyGraphPricePanel().setOnFocus(false);
		return;
	}

	/**
	 * txtsymbol_KeyPressed
	 * <p>
	 *
	 * @param keyEvent
	 *            java.awt.event.KeyEvent
	 */
	public void txtsymbol_KeyPressed(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// Enter takes this branch when the symbol text fails validation (null text included),
			// restoring the previous symbol. For a known symbol, isValidStock also triggers
			// MsgManager.checkSendRequest as a side effect.
			if (!isValidStock(this.gettxtsymbol().getText())) {
				this.gettxtsymbol().setText(this.oldSec);
				this.gettxtsymbol().requestFocus();
			} else {
				this.getstockGraphPricePanel().setViewSeries(true);
				this.getstockGraphPricePanel().setViewUnderly(false);

				sendSymbol(this.gettxtsymbol().getText());
			}
			// After either outcome, the upper graph is marked focused and the trimmed text is
			// selected, so the next typing replaces it.
			this.getstockGraphPricePanel().setOnFocus(true);
			this.getunderlyGraphPricePanel().setOnFocus(false);
			this.gettxtsymbol().requestFocus();
			this.gettxtsymbol().setSelectionStart(0);
			this.gettxtsymbol().setSelectionEnd(this.gettxtsymbol().getText().trim().length());
		} else if ((keyEvent.getKeyChar() == '[') || (keyEvent.getKeyChar() == ']')) {
			// Either bracket key clears the symbol field.
			this.gettxtsymbol().setText("");
		} else if ((keyEvent.getKeyCode() == KeyEvent.VK_LEFT) || (keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)
				|| (keyEvent.getKeyCode() == KeyEvent.VK_UP) || (keyEvent.getKeyCode() == KeyEvent.VK_DOWN)) {
			// Arrow keys select all of the text, and the event is consumed to mark it as handled.
			this.gettxtsymbol().setSelectionStart(0);
			this.gettxtsymbol().setSelectionEnd(this.gettxtsymbol().getText().length());
			keyEvent.consume();
		}
		return;
	}

	/**
	 * txtunderly_KeyPressed
	 * <p>
	 *
	 * @param keyEvent
	 *            java.awt.event.KeyEvent
	 */
	public void txtunderly_KeyPressed(KeyEvent keyEvent) {
		// Key presses in the underlying field have no effect.
		return;
	}

	/**
	 * underlyGraphPricePanel_MouseClicked
	 * <p>
	 *
	 * @param mouseEvent
	 *            java.awt.event.MouseEvent
	 */
	public void underlyGraphPricePanel_MouseClicked(MouseEvent mouseEvent) {
		// Mirrors stockGraphPricePanel_MouseClicked: the lower graph gets the focus flag and the
		// upper graph loses it.
		this.getstockGraphPricePanel().setOnFocus(false);
		this.getunderlyGraphPricePanel().setOnFocus(true);
		return;
	}
}
