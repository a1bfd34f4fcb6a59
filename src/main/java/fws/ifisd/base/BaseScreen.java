/*
 * Abstract base for the applet's AWT screens: a null-layout Panel that reads per-screen settings
 * (input types, back key, expand key) from a screen config, hosts BasePanel children and relays
 * key, Observable and message traffic between them and the MainApplet. Panels added through
 * add(BasePanel, …) are kept in panelList and then receive key events, updates, data requests,
 * resends and destroy in turn. A key press goes to back-key replay, then the panels, then the
 * applet. Enter in a text field pushes this screen's output values to the applet, and showScreen
 * pulls the shared values back in through the abstract setters. start() builds the optional
 * control bar, applies the scale multipliers and attaches this screen as key listener to every
 * component present at that moment.
 */
package fws.ifisd.base;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.component.ColumnList;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.KeyDescription;
import fws.ifisd.base.component.MappingScreen;
import fws.ifisd.base.component.PropertiesScreen;
import fws.ifisd.base.component.ResizeDescription;
import fws.ifisd.base.screen.component.ImageButton;
import fws.ifisd.base.screen.component.InstrumentClassChoice;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.ABestPriceScreen;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.InputKey;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Observer;

/**
 * Design interface for User Interface
 */
abstract public class BaseScreen extends Panel 
	implements KeyListener, Observer, ActionListener {
	
	/**
	 * Height in pixels of the optional control bar; createControlBar also shifts the existing
	 * components down by this amount when adjustPosition is set.
	 */
	protected static final int CONTROL_BAR_HEIGHT = 20;
	/**
	 * Sentinel shared by inputType entries with no recognised name and by the stored previous and
	 * active key codes and modifiers when no key has been recorded.
	 */
	public static final int NONE = -1;

	/**
	 * IN_* and OUT_* codes are what setInputType stores in the inputType array and what setValue
	 * and setGlobal switch on; they are a separate value space from the
	 * SECSYMBOL/ACCOUNT/TRADER/OTHERTYPE bits, so IN_ACCOUNT (1) equalling SECSYMBOL (1) causes no
	 * clash.
	 */
	public static final int IN_SECSYMBOL = 3;
	public static final int IN_ACCOUNT = 1;
	public static final int IN_TRADER = BaseScreen.TRADER;
	public static final int IN_OTHERTYPE = 11;
	public static final int OUT_SECSYMBOL = 7;
	public static final int OUT_ACCOUNT = 6;
	public static final int OUT_TRADER = 8;
	public static final int OUT_OTHERTYPE = 10;
	
	// special function keys
	public static final int ACCOUNT_FUNCTION_KEY = 9999;	
	public static final int EXPIREPASSWD_FUNCTION_KEY = 9998;
	public static final int HELPMENU_FUNCTION_KEY = 9997;
	public static final int TWOFA_FUNCTION_KEY = 9995 ;
	
	/**
	 * One code per comma-separated entry of the screen's InputType setting, in config order; null
	 * until setInputType runs.
	 */
	protected int[] inputType = null;
	/**
	 * Bitmask built from the SECSYMBOL, ACCOUNT, TRADER and OTHERTYPE flags; zero means the screen
	 * takes no shared values, and showScreen then just calls requestMessage.
	 */
	private int groupInputType = 0;

	/**
	 * Bit flags summed into groupInputType; each has its own bit, so a test such as
	 * (groupInputType & TRADER) == TRADER reads one flag.
	 */
	protected static final int SECSYMBOL = 1;
	protected static final int ACCOUNT = 2;
	protected static final int TRADER = 4;
	protected static final int OTHERTYPE = 16;

	protected String screenName = "";


	private MainApplet applet;
	private java.util.Vector panelList= new java.util.Vector();
	private PropertiesScreen propertiesScreen=null;
	/**
	 * Static, so the MappingScreen config path is set only by the first screen built with an
	 * applet, and every later screen reuses it.
	 */
	private static boolean loadConfigScreen = false;
	private ImageButton prevButton = null;
	private ImageButton nextButton = null;
	private ImageButton copyButton = null;
	/**
	 * Zero-sized button placed on the control bar and used by requestFocus as a focus sink while
	 * the page bar is shown.
	 */
	private java.awt.Button tmpButton = null;
	private java.awt.Panel controlBarPanel;
	private java.awt.Label pageLabel;
	private java.awt.Label titleLabel = null;
	/**
	 * Static and shared by all screens: createControlBar points it at the latest screen's page
	 * label, and setPageF5 writes through it.
	 */
	public static java.awt.Label pageLabelForF5;
	private boolean showAllPage = false;
	private boolean adjustPosition = false;
	private boolean showTitleBar = false;
	private boolean showPageControlBar = false;
	/**
	 * Total page count; zero means the total is unknown, which lets next-page requests through
	 * without an upper bound.
	 */
	private int allPage = 0;
	private int page = 0;

	/**
	 * Static page number set by setPageF5; while it is above 1, prev-page requests are allowed
	 * even when this screen's page is 1 or less.
	 */
	public static int initPageNumForChange = 0;
	private String title = null;
	private String backKey = null;

	/**
	 * Key code and modifiers that checkBackKey replays when the back key is pressed; NONE (-1)
	 * keeps the replay from firing.
	 */
	private int previousKeyCode = NONE;
	private int previousModifiers = NONE;
	private boolean firstShown = true;
	private String expandKey = null;
	
	//true = this screen is came from back key. == false = this screen is not came from back key.
	private boolean keyFromBackKey = false;
	
	public static final int EXNONE = -1;
	public static final int EXPAND = 0;
	public static final int BACKEXPAND = 1;
	
	private boolean showCopyClipboard = false;
	private boolean forceLoadScreenEverytime = false;
	
	//For handle Active function key when it show space row
	private int activesrcKeyCode = NONE;
	private int activescrModifiers = NONE;
	/**
	 * When false, the back key is tested before the panels see a key press; when true, only after
	 * no panel consumed it.
	 */
	private boolean LaterBackKey = false;
	
	
	private InstrumentClassChoice InstClassChoicePanel;
	private boolean ShowChoicePanel=false;
	private IvjChoiceUnderlyEventHandler ChoiceHandler = new IvjChoiceUnderlyEventHandler();
	/**
	 * Reruns showScreen whenever the instrument class choice on the control bar changes, so the
	 * shared symbol, account, trader and other values are pushed into the screen again.
	 */
	class IvjChoiceUnderlyEventHandler implements java.awt.event.ItemListener 
	{
		public void itemStateChanged(ItemEvent e) {
			if (e.getSource()== getInstClassChoicePanel()){
				showScreen();
				}
		}
	}

	private Hashtable<String, ResizeDescription> htResizeDes = new Hashtable<String, ResizeDescription>();
	/**
	 * Scale multipliers (X, Y and font) last applied to this screen; setScreenResize compares them
	 * with ScreenFunction's current ones to decide whether to rescale.
	 */
	private double screenMulX = 1;
	private double screenMulY = 1;
	private double screenMulF = 1;
	private long whenPgUpDn = 0;
	
	/**
	 * Only read and written through isPopupScreen/setPopupScreen; the key handlers and start() use
	 * the separate PopUpScreen field.
	 */
	private boolean popupScreen = false;
	
	/**
	 * When true, keyPressed and keyReleased stop before forwarding to the applet, and start()
	 * skips the rescale.
	 */
	private boolean PopUpScreen = false;
	
	/**
	 * Leaves the applet null, so code paths that call getApplet() cannot run on a screen built
	 * this way until setApplet is called.
	 */
	public BaseScreen() {
		super();
		setLayout(null);
		initialize();
		// Disables focus traversal keys so Tab and Shift+Tab arrive as ordinary key events at the
		// key listeners instead of moving focus.
		setFocusTraversalKeysEnabled(false);
	}

		
	public BaseScreen(MainApplet owner) {
	    super();
	    // The applet is stored first because every later step, including the config path and the
	    // screen name, reads it.
	    setApplet(owner);
	    setFirstShown(true);
	    initialize();
	    setFocusTraversalKeysEnabled(false);
	    
	    // Replaces the list created by the field initialiser, so the screen always starts this
	    // constructor with no registered panels.
	    panelList = new java.util.Vector();
	    setScreenName(getApplet().getScreenName());
	    
	    if (getApplet() != null) {
	    	// Registers with the message manager so incoming messages reach update(); destroy()
	    	// unregisters it again.
	    	getApplet().getMsgM().register(this);
	    }
	
		addKeyListener(this);
		
		// Runs once per JVM because loadConfigScreen is static; later screens skip straight to
		// loading their own properties.
		if (!isLoadConfigScreen()) {
			MappingScreen.setPathCfg(getApplet().getPathConfigScreen());
			setLoadConfigScreen(true);
		}
		
		try {
			IFisdSystem.println("Load Screen Config(.scr) = "+getApplet().getLoadingScreenName());
		    // Any exception while loading or parsing the config is only logged, leaving inputType,
		    // backKey and expandKey at their field defaults (null).
		    propertiesScreen = MappingScreen.getPropertiesScreen(getApplet().getLoadingScreenName());
			
		    setInputType(Parameter.getParameterString(getPropertiesScreen(), "InputType", ""));
			
			setBackKey(Parameter.getParameterString(getPropertiesScreen(), "BackKey", ""));
						
			// The current expand key (null at this point) is passed as the default, so a config
			// without ExpandKey leaves it null.
			setExpandKey(Parameter.getParameterString(getPropertiesScreen(), "ExpandKey", getExpandKey()));
		} catch (Exception e) {
		    IFisdSystem.println("Can't Load Properties Screen");
		}
	}

	/**
	 * Does not call initialize() or set an applet, so the name, default size and applet wiring of
	 * the other constructors are absent.
	 */
	public BaseScreen(java.awt.LayoutManager layout) {
		super(layout);
		setFocusTraversalKeysEnabled(false);
	}

	// Handles clicks on the page control and copy buttons
	public void actionPerformed(ActionEvent e) {
		// The guards match those of the Page Up/Down keys: e.g. page 1 with initPageNumForChange 3
		// still reaches prevPage, and page 5 of 5 blocks nextPage while an allPage of 0 never
		// does.
		if (e.getSource() == getPrevButton()) {
			if (getPage() <= 1 && BaseScreen.initPageNumForChange <=1) return;
			
			prevPage();
		} else if (e.getSource() == getNextButton()) {
			if (getAllPage() > 0 && getPage() >= getAllPage()) return;
			
			nextPage();
		} else if (e.getSource() == getCopyButton()) {
			copyToClipboard();
		}
	}

	/**
	 * Order matters: the panel is listed and given its screen before addRequest, so its data
	 * request can reach back to this screen; resize() then rearranges the abstract layout with the
	 * new panel included.
	 */
	public void add(BasePanel panel, java.lang.Object name) {
		super.add(panel, name);
		panelList.addElement(panel);
		panel.setScreen(this);
		panel.addRequest();
		
		resize();
	}
	

	/**
	 * Each component added by any path has focus traversal keys disabled, recursing into
	 * containers, but only for children present when it is added.
	 */
	protected void addImpl(Component comp, Object constraints, int index) 
	{	super.addImpl(comp, constraints, index);
		setDisableFocusTraversalKey(comp);	
	}

	/**
	 * Drops the message when there is no message, no manager, no inbox, or the server status is
	 * missing or has a code other than 1; the last case is also logged.
	 */
	public synchronized void addRequest(MessageBase msg) 
	{   
		if(msg == null) return;
		if(getApplet().getMsgM() == null) return;
		if(getApplet().getMsgM().getInbox() == null) return;
		if(getApplet().getServerStatus() == null || getApplet().getServerStatus().getStatusCode() != 1)
		{   IFisdSystem.println("Not Connect to Server");
			return;
		}
	
		// Messages with flow 5 bypass the inbox queue and are sent straight away; all others are
		// queued, and those with the listed prefixes are also written to the 2FA log when that
		// logging is switched on.
		if (msg.getMsgFlow() != 5) {
			String s_msg = new String(msg.getMsg());
			if (s_msg.startsWith("OAFA") || s_msg.startsWith("Oupv") || s_msg.startsWith("Oucp")) {
				IFisdSystem.println("[2FA][BaseScreen] : " + s_msg, IFisScreenParameter.getSelf().get2FAWriteLog());
			}
			getApplet().getMsgM().getInbox().add(msg);
		} else
			getApplet().getMsgM().getInbox().sendDirect(msg);

	}


	/**
	 * Updates both MarketStatusFunction and the singleton message manager with the same symbol;
	 * setValue uses this instead of setSymbol for best-price screens.
	 */
	public void changeMarketStatus(String symbol) {
		MarketStatusFunction.changeMarketStatus(symbol);
		MsgManager.getInstance().changeMarketStatus(symbol);
	}


	/**
	 * Returns true when it replays a key, which handleKeyPressed treats as consumed. When the back
	 * key matches and a previous or active key is stored, it builds a KeyEvent with the same
	 * source, id and time but the stored code and modifiers (e.g. a stored F1 with no modifiers
	 * becomes a synthetic F1 press), steps the applet's active function key back and dispatches
	 * it. A back key with nothing stored returns false and leaves the applet's back-key flag
	 * unchanged.
	 */
	protected final boolean checkBackKey(KeyEvent e) {
		int tmpKC = getPreviousKeyCode();
		int tmpMod = getPreviousModifiers();
		
		if (isBackKey(e)) {
			getApplet().setKeepStatus('Y');
			if (getPreviousKeyCode() > 0 || getActivescrKeyCode() > 0) { 
				String activeFK = getApplet().getActiveFuncKey().toString();
				KeyDescription keyDesc = getApplet().getMappingFuncKey().getKeyDescription(activeFK);
				// A description linking to another screen switches the replay to the active-screen
				// key instead of the previous key.
				if (keyDesc != null && keyDesc.hasLink2OtherSrc()) {
					tmpKC = getActivescrKeyCode();
					tmpMod = getActivescrModifiers();
				}
				KeyEvent k = new KeyEvent((Component)e.getSource(),e.getID(),e.getWhen(),tmpMod,tmpKC);
				getApplet().decreaseActiveFuncKey();
				this.setKeyFromBackKey(true);
				getApplet().setBackKey(true);
				InputKey.callDispatchEventKey(getApplet(),k);
				return true;
			}
		} else {
			// Any key other than the back key clears the applet's back-key flag.
			getApplet().setBackKey(false);
		}
		return false;
	}


	public void copyToClipboard() {
		// call at child...
	}


	/**
	 * Does nothing unless the title bar is enabled. Controls are placed right to left from the bar
	 * width: for a 426-pixel screen the 80-pixel page label goes at 346, next at 311 and prev at
	 * 276, each button taking its width plus a 5-pixel gap. The title label is given whatever
	 * width is left.
	 */
	private void createControlBar() {
		
		if (!isShowTitleBar()) return;
		
		// Shifts only components already present; the bar itself is added last, so it stays at the
		// top and is not moved.
		for (int i=0;i<getComponentCount();i++) {
			java.awt.Component c = getComponent(i);
			java.awt.Point pos = c.getLocation();
			if (isAdjustPosition()) {
				pos.y += CONTROL_BAR_HEIGHT;
			}
			c.setLocation(pos);
		}
		
		int x = getSize().width;
		
		// Keeps the bar from being wider than the applet.
		if ( x > getApplet().getSize().width) x = getApplet().getSize().width;
		getControlBarPanel().setSize(x, CONTROL_BAR_HEIGHT);
		if (isShowPageControlBar()) {
			getControlBarPanel().add(getPrevButton(), "PrevButton");
			getControlBarPanel().add(getNextButton(), "NextButton");
			getControlBarPanel().add(getPageLabel(), "PageLabel");
			getControlBarPanel().add(getTmpButton(), "TmpButton");
			
			// Makes the static F5 label the same object as this screen's page label, so setPageF5
			// updates the visible label.
			pageLabelForF5 = pageLabel;
			
			x -= getPageLabel().getSize().width;
			getPageLabel().setLocation(x, 0);
			
			x -= getNextButton().getSize().width+5;
			getNextButton().setLocation(x, 0);
			
			x -= getPrevButton().getSize().width+5;
			getPrevButton().setLocation(x, 0);
			
			getPrevButton().addActionListener(this);
			getNextButton().addActionListener(this);
			
			getPrevButton().setForeground(getApplet().getColorField("FORE1").getForeground());
        	getNextButton().setForeground(getApplet().getColorField("FORE1").getForeground());
		}
		
		// The choice sits at a fixed x of 260 and is not part of the right-to-left placement, so
		// it can overlap other controls on narrow bars.
		if (isShowChoicePanel() )
		{	try {
				getInstClassChoicePanel().setLocation(260,0);
				getInstClassChoicePanel().setForeground(java.awt.Color.gray);
				getInstClassChoicePanel().addItemListener(ChoiceHandler);
				getControlBarPanel().add(getInstClassChoicePanel(),"InstrumentChoice");
			}catch (Exception e){
				IFisdSystem.println("Base Screen Exception Create Choice Panel");
				}
		}
		
		if (isShowCopyClipboard()) {
			// Without page controls, x is still the full width, so a 5-pixel right margin is taken
			// before placing the copy button.
			if (x == getSize().width) {
				x -= 5;
			}
			
			getControlBarPanel().add(getCopyButton(), "CopyButton");
			x -= getCopyButton().getSize().width+5;
			getCopyButton().setLocation(x, 0);
			
			getCopyButton().addActionListener(this);
			
			getCopyButton().setForeground(getApplet().getColorField("FORE1").getForeground());
		}

		getControlBarPanel().add(getTitleLabel(), "TitleLabel");
		getTitleLabel().setSize(x, CONTROL_BAR_HEIGHT);
		
		add(getControlBarPanel(), "ControlBar");
	}


	/**
	 * Destroys each registered panel before unregistering from the message manager; it does not
	 * remove the panels from the container or the list.
	 */
	public void destroy() {
		for (int i=0;i<panelList.size();i++) {
			((BasePanel)panelList.elementAt(i)).destroy();
		}
		getApplet().getMsgM().unregister(this);
	}


	public void doBackExpand() {
		
	}


	public void doExpand() {
		
	}


	public abstract String getAccount();


	public int getActivescrKeyCode() {
		return activesrcKeyCode;
	}


	public int getActivescrModifiers() {
		return activescrModifiers;
	}


	private int getAllPage() {
		return allPage;
	}


	public MainApplet getApplet() {
		return applet;
	}


	/**
	 * Colours come from the applet's colour field for this screen's schema; the Inverse variants
	 * swap foreground and background.
	 */
	protected Color getBackground(String colorFieldName) {
		return getApplet().getColorField(getSchema(), colorFieldName).getBackground();
	}


	protected Color getBackgroundInverse(String colorFieldName) {
		return getApplet().getColorField(getSchema(), colorFieldName).getForeground();
	}


	public String getBackKey() {
		return backKey;
	}


	/**
	 * Created lazily with the screen width at first call; createControlBar later resizes it to the
	 * clamped width.
	 */
	protected java.awt.Panel getControlBarPanel() {
		if (controlBarPanel == null) {
			controlBarPanel = new java.awt.Panel();
			controlBarPanel.setLayout(null);
			controlBarPanel.setSize(getSize().width, CONTROL_BAR_HEIGHT);
			controlBarPanel.setLocation(0, 0);
		}
		
		return controlBarPanel;
	}


	protected ImageButton getCopyButton() {
		if (copyButton == null) {
			copyButton = new ImageButton(getApplet().getCopyPicFile());
			copyButton.setSize(30, 22);
			copyButton.setBackground(getBackground("TITLE3"));
		}
		
		return copyButton;
	}


	/**
	 * Returns the first panel's column list whose column 0 has data; if none has data it returns
	 * the last panel's list, and null when there are no panels.
	 */
	public ColumnList getCustomCol() {
		ColumnList xx = null;
		for (int i=0;i< panelList.size();i++){
			xx = ((BasePanel)panelList.elementAt(i)).getColumnList();
			if (xx.getColumnData(0) != null ) break; //Found Value
		}
		return xx;
	}


	/**
	 * Every registered panel is cast to ColumnSelectable; the first non-null default setting wins,
	 * otherwise null.
	 */
	public String[] getDefaultCol() {
		String[] xx = null;
		for (int i=0;i< panelList.size();i++){
			xx = ((ColumnSelectable)panelList.elementAt(i)).getDefaultColumnSetting();
			if (xx != null ) break; //Found Value
		}
		return xx;
	}


	public String getExpandKey() {
		return expandKey;
	}


	protected Color getForeground(String colorFieldName) {
		return getApplet().getColorField(getSchema(), colorFieldName).getForeground();
	}


	protected Color getForegroundInverse(String colorFieldName) {
		return getApplet().getColorField(getSchema(), colorFieldName).getBackground();
	}


	protected int getGroupInputType() {
		return groupInputType;
	}


	public int[] getInputType() {
		return inputType;
	}


	/**
	 * Built lazily; the showAllMarket flag in force at first call decides the choice list, and
	 * later calls to setShowAllMarket do not rebuild it.
	 */
	public InstrumentClassChoice getInstClassChoicePanel() {
		if (InstClassChoicePanel == null) {
			InstClassChoicePanel = new InstrumentClassChoice();
			InstClassChoicePanel.setLocation(0,0);
			InstClassChoicePanel.setFont(new java.awt.Font("Dialog",java.awt.Font.BOLD,12));
			InstClassChoicePanel.setForeground(Color.black);
            InstClassChoicePanel.setVisible(true);
            InstClassChoicePanel.removeChoiceList();
            InstClassChoicePanel.setShowAllMarket(isShowAllMarket());
            InstClassChoicePanel.setChoiceList();
            InstClassChoicePanel.setAlwayDispatch(true); //Base Screen Always Handle All Items	
			}
		return InstClassChoicePanel;
		}


	protected ImageButton getNextButton() {
		if (nextButton == null) {
			nextButton = new ImageButton(getApplet().getNextPicFile());
			nextButton.setSize(30, 22);
			nextButton.setBackground(getBackground("TITLE3"));
		}
		
		return nextButton;
	}


	//For Override
	protected String getOtherType() { return "OtherType"; }


	public int getPage() {
		return page;
	}


	/**
	 * Initial text follows showAllPage at first creation: "Page 0/0" in total-page mode, "Page 1"
	 * otherwise.
	 */
	public java.awt.Label getPageLabel() {
		if (pageLabel == null) {
			pageLabel = new java.awt.Label();
			pageLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			if (isShowAllPage()) {
				pageLabel.setText("Page 0/0");
			} else {
				pageLabel.setText("Page 1");
			}
			pageLabel.setSize(80, CONTROL_BAR_HEIGHT);
			pageLabel.setAlignment(Label.CENTER);
		}
		
		return pageLabel;
	}

	/**
	 * Returns the shared static label; once createControlBar has run it is some screen's visible
	 * page label, otherwise a new detached label is created here.
	 */
	public java.awt.Label getPageLabelF5() {
		if (pageLabelForF5 == null) {
			pageLabelForF5 = new java.awt.Label();
			pageLabelForF5.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
			if (isShowAllPage()) {
				pageLabelForF5.setText("Page 0/0");
			} else {
				pageLabelForF5.setText("Page 1");
			}
			pageLabelForF5.setSize(80, CONTROL_BAR_HEIGHT);
			pageLabelForF5.setAlignment(Label.CENTER);
		}
		
		return pageLabelForF5;
	}

	public java.util.Vector getPanelList() {
		return panelList;
	}


	protected ImageButton getPrevButton() {
		if (prevButton == null) {
			prevButton = new ImageButton(getApplet().getPrevPicFile());
			prevButton.setSize(30, 22);
			prevButton.setBackground(getBackground("TITLE3"));
		}
		
		return prevButton;
	}


	public int getPreviousKeyCode() {
		return previousKeyCode;
	}


	public int getPreviousModifiers() {
		return previousModifiers;
	}


	public PropertiesScreen getPropertiesScreen() {
		return propertiesScreen;
	}


	/**
	 * The screen config's "schema" value wins; the applet's schema is the default when the
	 * property is absent.
	 */
	public int getSchema() {
		return Parameter.getParameterInt(getPropertiesScreen(),"schema",getApplet().getSchema());
	}


	/**
	 * Takes the part before the first underscore, e.g. "OrderScreen_2" gives "OrderScreen"; a name
	 * without underscore is returned whole.
	 */
	public String getScreenClassName() {
		String screenClassName=
			(getScreenName().indexOf("_")==-1)?
			getScreenName():
			getScreenName().substring(0,getScreenName().indexOf("_"));
		return screenClassName;
	}


	public String getScreenName() {
		return screenName;
	}


	//For Override
	public abstract String getSecSymbol();

	
	public String getTitle() {
		return title;
	}


	private java.awt.Label getTitleLabel() {
		if (titleLabel == null) {
			titleLabel = new java.awt.Label(getTitle());
			titleLabel.setLocation(0, 0);
			titleLabel.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
		}
		
		return titleLabel;
	}


	protected java.awt.Button getTmpButton() {
		if (tmpButton == null) {
			tmpButton = new java.awt.Button();
			tmpButton.setSize(0, 0);
			tmpButton.setBackground(getBackground("BASE1"));
		}
		
		return tmpButton;
	}


	public abstract String getTrader();


	private void handleException(java.lang.Throwable exception) {
	}


	/**
	 * Every panel is offered the key even after one has consumed it. setGlobal runs afterwards
	 * whether or not a panel consumed the key, and is skipped only when a back-key replay returned
	 * early.
	 */
	protected boolean handleKeyPressed(KeyEvent e) {
		boolean isConsume = false;
		if (!LaterBackKey)
		{
			if (checkBackKey(e)) return true;
		}
		for (int i=0; i<panelList.size(); i++) {
			if (((BasePanel)panelList.elementAt(i)).handleKeyPressed(e)) isConsume = true;
		}
		
		if (LaterBackKey && !isConsume)
		{
			if (checkBackKey(e)) return true;
		}
		setGlobal(e);
		return isConsume;
	}


	protected boolean handleKeyReleased(KeyEvent e) {
		boolean isConsume = false;
		for (int i=0; i<panelList.size(); i++) {
			if (((BasePanel)panelList.elementAt(i)).handleKeyReleased(e)) isConsume = true;
		}
		return isConsume;
	}


	/**
	 * Removing before adding keeps exactly one registration of this listener per component, so
	 * calling it again after a rescale or new children does not make a key arrive twice.
	 */
	protected void initComponentEvent(java.awt.Container p) {
		for (int i=0;i<p.getComponentCount();i++) {
			Component c = p.getComponent(i);
			c.removeKeyListener(this);
			c.addKeyListener(this);
			if (c instanceof java.awt.Container) initComponentEvent((java.awt.Container)c);
		}
	}


	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// Sets the default name, null layout and a 426x240 size; any Throwable is passed to
		// handleException, which ignores it.
		try {
			setName("BaseScreen");
			setLayout(null);
			setSize(426, 240);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}


	public boolean isAdjustPosition() {
		return adjustPosition;
	}


	protected final boolean isBackKey(java.awt.event.KeyEvent keyEvent) {
		// The back key string is parsed by InputKey into a code and modifier; both must equal the
		// event's exactly, so a null or blank back key never matches.
		if (    getBackKey()!=null && 
				!getBackKey().trim().equalsIgnoreCase("") &&
				InputKey.getKeyCode(getBackKey()) == keyEvent.getKeyCode() &&
				InputKey.getKeyModifier(getBackKey())== keyEvent.getModifiers() ) {
			return true;
		}
		return false;
	}


	public boolean isFirstShown() {
		return firstShown;
	}


	/**
	 * The style tests compare the function-key mapping's version string, ignoring case.
	 */
	protected boolean isFisbrkStyle() {
		return Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisbrk");
	}


	protected boolean isFisstdxStyle() {
		return Compare.equalsIgnoreCase(getApplet().getMappingFuncKey().getVersion(), "Fisstdx");
	}


	public boolean isForceLoadScreenEverytime() {
		return forceLoadScreenEverytime;
	}


	public boolean isInputType(int inputType) {
		return ((groupInputType & ACCOUNT) == ACCOUNT);
	}


	public boolean isKeyFromBackKey() {
		return keyFromBackKey;
	}


	public boolean isLaterBackKey() {
		return LaterBackKey;
	}


	public boolean isLoadConfigScreen() {
		return loadConfigScreen;
	}


	public boolean isShowAllPage() {
		return showAllPage;
	}


	public boolean isShowChoicePanel() {
		return ShowChoicePanel;
	}


	public boolean isShowCopyClipboard() {
		return showCopyClipboard;
	}


	public boolean isShowPageControlBar() {
		return showPageControlBar;
	}


	public boolean isShowTitleBar() {
		return showTitleBar;
	}


	public void keyPressed(KeyEvent e) {
		// Events with a zero timestamp are ignored. A key handled by the back key or a panel stops
		// here; otherwise pop-up screens keep it and other screens forward it to the applet.
		if (e.getWhen() == 0) return;
		
		if (handleKeyPressed(e)) return;
		
		if (isPopUpScreen()) return;
		
		if (getApplet() == null) return;
		applet.keyPressed(e);
	}


	public void keyReleased(KeyEvent e) {
		// Events with a zero timestamp are ignored, as in keyPressed.
		if (e.isConsumed()) return;
		
		if (e.getWhen() == 0) return;
		
		// for page up/dn 
		if (isShowPageControlBar()) {
			// Page keys are handled before the panels. At a page boundary the return skips the
			// panels and applet entirely; otherwise the key still flows on after prevPage or
			// nextPage.
			switch (e.getKeyCode()) {
			case KeyEvent.VK_PAGE_UP:
				if (getPage() <= 1 && BaseScreen.initPageNumForChange <=1) return;
				
				prevPage();
				break;
			case KeyEvent.VK_PAGE_DOWN:
				if (getAllPage() > 0 && getPage() >= getAllPage()) return;
				
				nextPage();
				break;
			}
		}
		
		if (handleKeyReleased(e)) return;
		
		if (isPopUpScreen()) return;
		
		if (getApplet() == null) return;
		applet.keyReleased(e);
	}


	public void keyTyped(KeyEvent e) {}


	public boolean loadedBuySellScreen() {
		return false;
	}


	public void nextPage() {
		
	}


	public void prevPage() {
		
	}


	public void remove(BasePanel panel) {
		panel.destroy();
		getPanelList().removeElement(panel);
		super.remove(panel);
	}


	/**
	 * Skipped while the message manager reports a lost connection. Resets only the page number and
	 * its label; allPage is left as it is.
	 */
	public void removeMessages() {
		if (MsgManager.getInstance().isLoseConnect()) return;
		
		if (isShowPageControlBar()) {
			page = 0;
			if (isShowAllPage()) {
				getPageLabel().setText("Page 0/0");
			} else {
				getPageLabel().setText("Page 1");
			}
		}
	}


	/**
	 * Does not call the inherited requestFocus, so without the page bar the call does nothing;
	 * with it, focus goes to the zero-size button, keeping key events flowing through this
	 * screen's listeners.
	 */
	public void requestFocus() {
		if (isShowPageControlBar()) {
			getTmpButton().requestFocus();
		}
	}


	public void requestMessage() {
		//for override
	}

	public void resendMessage() {
		for (int i=0; i<this.panelList.size(); i++) {
			((BasePanel)this.panelList.elementAt(i)).resendMessage();
		}
	}


	//For Override
	public void resetExpand() {
		//For Override
	}


	//create for arrange but must do override if use
	public abstract void resize();


	/**
	 * Re-issues each panel's initial data request, e.g. after a reconnect, unlike resendMessage
	 * which asks each panel to resend its own messages.
	 */
	public void retransData() {
		for (int i=0;i<this.panelList.size();i++) {
			((BasePanel)panelList.elementAt(i)).addRequest();
		}
	}


	public void selfQryMessage() {
		//for override
	} 


	public abstract void setAccount(String account);
	
	
	public void setActivescrKeyCode(int newKeyCode) {
		activesrcKeyCode = newKeyCode;
	}


	public void setActivescrModifiers(int newMod) {
		activescrModifiers = newMod;
	}


	public void setAdjustPosition(boolean newAdjustPosition) {
		adjustPosition = newAdjustPosition;
	}


	public void setAllPage(int newAllPage) {
		// The label is refreshed only in total-page mode, e.g. page 2 with 7 pages shows "Page
		// 2/7".
		allPage = newAllPage;
		if (isShowAllPage()) {
			getPageLabel().setText("Page "+getPage()+"/"+allPage);
		}
	}


	/**
	 * Scales the screen size with the X and Y multipliers, then each direct child with X, Y and
	 * the font multiplier; the values used are those stored on this screen, not ScreenFunction's
	 * current ones.
	 */
	public void setAllPanelToNewBounds() {
		ScreenFunction.setNewSize(this, getSize(), getScreenMulX(), getScreenMulY());
		
		Component[] cpn = getComponents();
		
		if (cpn == null) return;
		
		for (int i=0;i<cpn.length;i++) {
			ScreenFunction.setNewBounds(cpn[i], getScreenMulX(), getScreenMulY(), getScreenMulF());
		}
	}


	public void setApplet(MainApplet newApplet) {
		applet = newApplet;
	}


	public void setBackKey(String newBackKey) {
		backKey = newBackKey;
	}


	public void setControlBarPanel(java.awt.Panel newControlBarPanel) {
		controlBarPanel = newControlBarPanel;
	}


	private void setDisableFocusTraversalKey(Component comp) 
	{
		comp.setFocusTraversalKeysEnabled(false);
		if (comp instanceof Container)
		{	Component[] c = ((Container)comp).getComponents();
			for (int i = 0; i < c.length; i++) 
			{	setDisableFocusTraversalKey(c[i]);
			}
		}
	}


	public void setExpandKey(String newExpandKey) {
		expandKey = newExpandKey;
	}


	private void setFirstShown(boolean newFirstShown) {
		firstShown = newFirstShown;
	}


	public void setForceLoadScreenEverytime(boolean newForceLoadScreenEverytime) {
		forceLoadScreenEverytime = newForceLoadScreenEverytime;
	}


	/**
	 * Runs only for Enter pressed in a TextField or TextAutoPanel. Each OUT_* entry copies this
	 * screen's value into the applet's shared state; IN_* and NONE entries are skipped here.
	 */
	protected void setGlobal(KeyEvent e) {
		
		if (getInputType() == null) return;
		if(e.getKeyCode() == KeyEvent.VK_ENTER && (e.getSource() instanceof TextField || e.getSource() instanceof TextAutoPanel)){
		for (int i=0;i<getInputType().length;i++) {
			switch (getInputType()[i]) {
			case OUT_SECSYMBOL:
				String secSymbol = getSecSymbol();
				// The symbol is looked up in its normal-stock form but the applet is given the
				// symbol as typed, and only when the lookup finds a security.
				if (secSymbol!=null && !Compare.equalsIgnoreCase(secSymbol, "")) {
					SecuritiesTable scTab = MsgManager.getInstance().getSecuritiesTable();
					if (scTab != null) {
						Securities sec = SecuritiesTable.getSecBySymbol(
								SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));
						if (sec != null) {
							getApplet().setSecSymbol(secSymbol);
						}
					}
				}
				break;
			case OUT_ACCOUNT:
				String accID = getAccount();
				if (accID==null) {
					break;
				}
				getApplet().setAccID(getAccount());
				break;
			case OUT_TRADER:
				String traderID = getTrader();
				if (traderID==null) {
					break;
				}
				getApplet().setTraderID(traderID);
				break;
			case OUT_OTHERTYPE:
				String otherType = getOtherType();
				if (otherType == null) break;
				// Other-type is published only when the event was not consumed, unlike the other
				// outputs.
				if (!e.isConsumed()) getApplet().setOtherType(otherType);
				break;
			}
		}
		}
	}


	protected void setGroupInputType(int newGroupInputType) {
		// Bits are only ever added, never cleared: a flag already present returns early, so
		// listing both In_Account and Out_Account adds ACCOUNT (2) once and the sum stays a clean
		// bitmask (e.g. SECSYMBOL 1 + ACCOUNT 2 = 3). OTHERTYPE (16) has its own bit, apart from
		// TRADER (4) and BaseOrderScreen's ORDER (8).
		if ((groupInputType & newGroupInputType) != 0) return;
		groupInputType += newGroupInputType;
	}


	// parses the InputType setting of the screen
	protected void setInputType(String newInputText) {
		// A null field list yields a one-entry array holding NONE, so getInputType() is never null
		// after the constructor loads the screen config; setValue indexes it without a null
		// check.
		String[] fields = FieldsList.list(newInputText, ',');
		
		if (fields == null) {
			inputType = new int[1];
			inputType[0] = NONE;
			return;
		}
		
		// groupInputType is not reset here, so a second call adds the new flags to those left from
		// the first; unknown names become NONE and add no flag.
		inputType = new int[fields.length];
		for (int i=0;i<fields.length;i++) {
			if (fields[i].equalsIgnoreCase("In_SecSymbol")) {
				inputType[i] = IN_SECSYMBOL;
				setGroupInputType(SECSYMBOL);
			} else if (fields[i].equalsIgnoreCase("In_Account")) {
				inputType[i] = IN_ACCOUNT;
				setGroupInputType(ACCOUNT);
			} else if (fields[i].equalsIgnoreCase("In_Trader")) {
				inputType[i] = IN_TRADER;
				setGroupInputType(TRADER);
			} else if (fields[i].equalsIgnoreCase("In_OtherType")) {
				inputType[i] = IN_OTHERTYPE;
				setGroupInputType(OTHERTYPE);
			} else if (fields[i].equalsIgnoreCase("Out_SecSymbol")) {
				inputType[i] = OUT_SECSYMBOL;
				setGroupInputType(SECSYMBOL);
			} else if (fields[i].equalsIgnoreCase("Out_Account")) {
				inputType[i] = OUT_ACCOUNT;
				setGroupInputType(ACCOUNT);
			} else if (fields[i].equalsIgnoreCase("Out_Trader")) {
				inputType[i] = OUT_TRADER;
				setGroupInputType(TRADER);
			} else if (fields[i].equalsIgnoreCase("Out_OtherType")) {
				inputType[i] = OUT_OTHERTYPE;
				setGroupInputType(OTHERTYPE);
			} else {
				inputType[i] = NONE;
			}
		}
	}


	public void setInstClassChoicePanel(InstrumentClassChoice newInstClassChoicePanel) {
		InstClassChoicePanel = newInstClassChoicePanel;
		}


	public void setKeyFromBackKey(boolean newKeyFromBackKey) {
		keyFromBackKey = newKeyFromBackKey;
	}


	public void setLaterBackKey(boolean newLaterBackKey) {
		LaterBackKey = newLaterBackKey;
	}


	private void setLoadConfigScreen(boolean newLoadConfigScreen) {
		loadConfigScreen = newLoadConfigScreen;
	}


	public void setLocationChoice(int x ,int y) {
		if (InstClassChoicePanel != null) InstClassChoicePanel.setLocation(x,y);
	}


	private void setNextButton(ImageButton newNextButton) {
		nextButton = newNextButton;
	}


	protected void setOtherType(String otherType) {
		//for override
	}


	public void setPage(int newPage) {
		page = newPage;
		if (isShowAllPage()) {
			getPageLabel().setText("Page "+page+"/"+getAllPage());
		} else {
			getPageLabel().setText("Page "+page);
		}
	}

	public void setPageF5(int newPage) {
		System.out.println("New page number is : "+ newPage);
		page = newPage;
		BaseScreen.initPageNumForChange = newPage;
		System.out.println("Page Number after set by newpage F5 : "+page);
		System.out.println("is null F5 : " + BaseScreen.pageLabelForF5);
		if (isShowAllPage()) {
			getPageLabelF5().setText("Page "+page+"/"+getAllPage());
		} else {
			getPageLabelF5().setText("Page "+page);
		}
	}

	public void setPageLabel(java.awt.Label newPageLabel) {
		pageLabel = newPageLabel;
	}


	public void setPanelList(java.util.Vector newPanelList) {
		panelList = newPanelList;
	}


	private void setPrevButton(ImageButton newPrevButton) {
		prevButton = newPrevButton;
	}


	public void setPreviousKeyCode(int newPreviousKeyCode) {
		previousKeyCode = newPreviousKeyCode;
	}


	public void setPreviousModifiers(int newPreviousModifiers) {
		previousModifiers = newPreviousModifiers;
	}


	public void setPropertiesScreen(PropertiesScreen newPropertiesScreen) {
		propertiesScreen = newPropertiesScreen;
	}


	public void setScreenLabels(Hashtable hashT) {
		// for override only
	}


	public void setScreenName(String newScreenName) {
		if (newScreenName == null) {
			return;
		}
		
		//Strip the package prefix from the screen name (ex. ifisd.REGPortfolioScreen => REGPortfolioScreen)
		int index = newScreenName.lastIndexOf(".");
		screenName = (index > -1) ? newScreenName.substring(index+1, newScreenName.length()) : newScreenName;
	}


	/**
	 * With a non-zero underlying index on the current product, the instrument group is normalised
	 * first: product group 'F' forces group 'F', otherwise group 'F' becomes 'C'. The class
	 * matching underlying, group and class number then becomes the filter and the selected choice;
	 * no match changes nothing.
	 */
	public void setSelectChoicIndex()
		{ 
		if (InstClassChoicePanel == null) return;
		if (!isShowChoicePanel()) return;
		try
		{
		Product prod = MsgManager.getInstance().getProductObj();
		if (prod.getUnderlyingIndex() != 0 )
			{
			if (prod.getProductGroup() == 'F') 
				prod.setInstGroup('F');
			else if (prod.getInstGroup() == 'F')
				prod.setInstGroup('C');

			InstrumentClass[] instClass = InstrumentClassTable.getInstmentClassTable();
			for (int i=0; i < instClass.length;i++)		
				{
				if ((instClass[i].getUnderlyingIndex() == prod.getUnderlyingIndex()) && 
				 (instClass[i].getInstrumentGroup() == prod.getInstGroup()) && 
				 (instClass[i].getInstClassNumber() == prod.getInstClassNumber()) ) 
				{	MsgManager.getInstance().setFilterClass(instClass[i].getInstClassNumber());						
					String name = instClass[i].getInstClassName();
					getInstClassChoicePanel().setSelectedChoice(name);		
					return;
				}
			}
		
			}
		else{
			String className = InstClassChoicePanel.getSelectedChoice();
			InstrumentClass instClass = InstrumentClassTable.getInstClassByName(className);
			if (instClass == null) 	MsgManager.getInstance().setFilterClass(0);
			else {
				prod.setInstClassNumber(instClass.getInstClassNumber()); //Set for Filter
				prod.setProductGroup(instClass.getProductGroup());
				prod.setInstGroup(instClass.getInstrumentGroup());
				prod.setUnderlyingIndex(instClass.getUnderlyingIndex());
				MsgManager.getInstance().setFilterClass(instClass.getInstClassNumber());
			}
		}
		}
		catch (Exception e)
		{ IFisdSystem.println("Exception at BaseScreen : setSelectChoicIndex");	}

	}


	//for resize screen when open screen first time
	public final void setScreenResize() {
		// Nothing happens until ScreenFunction's current multipliers differ from those stored on
		// this screen. On the first show, multipliers still at 1 are first replaced by
		// ScreenFunction's old ones before scaling. Storing the current values afterwards makes
		// the next call a no-op until the global multipliers change again.
		if (ScreenFunction.getMultiplierX() != getScreenMulX() || ScreenFunction.getMultiplierY() != getScreenMulY()) {
			if (isFirstShown()) {
				if (getScreenMulX() == 1) setScreenMulX(ScreenFunction.getOldMulx());
				if (getScreenMulY() == 1) setScreenMulY(ScreenFunction.getOldMuly());
				if (getScreenMulF() == 1) setScreenMulF(ScreenFunction.getOldMulf());
			}
			setAllPanelToNewBounds();
			// Key listeners are reattached after the rescale so that any components changed by it
			// still route keys to this screen.
			initComponentEvent(this);
			setScreenMulX(ScreenFunction.getMultiplierX());
			setScreenMulY(ScreenFunction.getMultiplierY());
			setScreenMulF(ScreenFunction.getMultiplierF());
		}
	}


	public void setShowAllPage(boolean newShowAllPage) {
		showAllPage = newShowAllPage;
	}


	public void setShowChoicePanel(boolean newShowChoicePanel) {
		ShowChoicePanel = newShowChoicePanel;
		}


	public void setShowCopyClipboard(boolean newShowCopyClipboard) {
		showCopyClipboard = newShowCopyClipboard;
	}


	public void setShowPageControlBar(boolean newShowPageControlBar) {
		showPageControlBar = newShowPageControlBar;
	}


	public void setShowTitleBar(boolean newShowTitleBar) {
		showTitleBar = newShowTitleBar;
	}


	public abstract void setSymbol(String symbol);


	public void setTitle(String newTitle) {
		title = newTitle;
		getTitleLabel().setText(title);
	}


	private void setTitleLabel(java.awt.Label newTitleLabel) {
		titleLabel = newTitleLabel;
	}


	protected abstract void setTrader(String trader); //set

	
	/**
	 * Uses the first inputType entry equal to newInputType; with no match, i ends at the array
	 * length and nothing happens. Only String values are applied: e.g. inputType {3, 6} and
	 * setValue(3, "ABC") reaches setSymbol, while setValue(6, …) falls to the default branch and
	 * logs "Invalid Type". Passing NONE when the array holds NONE calls requestMessage instead.
	 */
	public void setValue(int newInputType, Object o) {
		//if the screen has no input type -> request message again
		
		int i=-1;
		for (i=0;i<getInputType().length;i++) {
			if (getInputType()[i] == newInputType) break;
		}

		if (i < getInputType().length) {
			if (getInputType()[i] == NONE) {
				requestMessage();
				return;
			}
			if (o instanceof String) {
				switch (getInputType()[i]) {
				case IN_SECSYMBOL:
					String s = (String)o;
					// Order screens keep the symbol as given; other screens convert it to the
					// normal-stock form first, and best-price screens receive it through
					// changeMarketStatus rather than setSymbol.
					if (!(this instanceof BaseOrderScreen)) s = SecurityFunction.TTF_TDR_ToNormalStock(s);
					if (!(this instanceof ABestPriceScreen)) setSymbol(s);
					else changeMarketStatus(s);
					break;
				case IN_ACCOUNT:
					setAccount((String)o);
					break;
				case IN_TRADER:
					setTrader((String)o);
					break;
				case IN_OTHERTYPE:
					setOtherType((String)o);
					break;
				default :
					IFisdSystem.println("Invalid Type ");
					break;
				}
			}
		}
	}

	public void setValue(KeyDescription keyDesc) {
		// for override
	}


	public void showScreen() {
		if (getInputType() == null) return;
		
		// enforce a minimum applet size
		int w = MsgManager.getInstance().getApplet().getSize().width;
		int h = MsgManager.getInstance().getApplet().getSize().height;
		if (w < 950) w = 950;
		if (h < 700) h = 700;
		MsgManager.getInstance().getApplet().setAppletSize(w,h);
		
		// copy data from groupScreen
		if (groupInputType == 0) {
			// no input type -> request message
			requestMessage();
		} else {
			// The symbol is pulled on every later show but on the first show only when the applet
			// already holds a non-empty one, so a new screen does not receive a blank symbol.
			if ((groupInputType & SECSYMBOL) == SECSYMBOL && 
						(!isFirstShown() ||
						!Compare.equalsIgnoreCase(getApplet().getSecSymbol(), ""))) {
				String s = getApplet().getSecSymbol();
				if (!(this instanceof BaseOrderScreen)) s = SecurityFunction.TTF_TDR_ToNormalStock(s);			
				setSymbol(s);
			}
			if ((groupInputType & ACCOUNT) == ACCOUNT ) {
				setAccount(getApplet().getAccID());
			}
			if ((groupInputType & TRADER) == TRADER) {
				setTrader(getApplet().getTraderID());
			}
			if ((groupInputType & OTHERTYPE) == OTHERTYPE ) {
				setOtherType(getApplet().getOtherType());
			}
		}
		// Cleared only after the values are applied, because the symbol test above reads it and
		// setScreenResize uses it to pick first-show multipliers.
		if (isFirstShown()) {
			setFirstShown(false);
		}
	}


	/**
	 * Order matters: the control bar is added before scaling so it is scaled with everything else,
	 * and listeners are attached after both so the bar's controls and the scaled children all
	 * forward keys. Only BasePanel children in the container are started, found by type rather
	 * than from panelList.
	 */
	public void start() {
		createControlBar();
		if(!isPopUpScreen()){
			setAllPanelToNewBounds();
		}
		initComponentEvent(this);
		for (int i=0;i<getComponentCount();i++) {
			if (getComponent(i) instanceof BasePanel) ((BasePanel)getComponent(i)).start();
		}
	}


	public void update(java.util.Observable o, Object arg) {
		// Hidden screens drop observer updates instead of passing them to their panels.
		if (isVisible()) {
			for (int i=0;i<panelList.size();i++) {
				((BasePanel)panelList.elementAt(i)).update(o);
			}
		}
	}
	
	/**
	 * Unlike update(), both BSCT forwards reach every panel whether or not the screen is visible.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
		for (int i = 0; i < panelList.size(); i++) {
			((BasePanel)panelList.elementAt(i)).updateBsctByTime(updatedBsctObj);
		}
	}
	
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		for (int i = 0; i < panelList.size(); i++) {
			((BasePanel)panelList.elementAt(i)).updateBsctSometimes(updatedBsctObj);
		}
	}


	/**
	 * Only stored and read through its accessors here; nothing in this class acts on it.
	 */
	private boolean requestLoseConnect;


	public boolean isRequestLoseConnect() {
		return requestLoseConnect;
	}


	public void setRequestLoseConnect(boolean requestLoseConnect) {
		this.requestLoseConnect = requestLoseConnect;
	}


	public void requestMessageLoseConnect() {
		//for override
	}


	public boolean isPopUpScreen() {
		return PopUpScreen;
	}


	public void setPopUpScreen(boolean popUpScreen) {
		PopUpScreen = popUpScreen;
	}


	public double getScreenMulX() {
		return screenMulX;
	}


	public void setScreenMulX(double screenMulX) {
		this.screenMulX = screenMulX;
	}


	public double getScreenMulY() {
		return screenMulY;
	}


	public void setScreenMulY(double screenMulY) {
		this.screenMulY = screenMulY;
	}


	public double getScreenMulF() {
		return screenMulF;
	}


	public void setScreenMulF(double screenMulF) {
		this.screenMulF = screenMulF;
	}


	/**
	 * whenPgUpDn is only stored and returned here; keyReleased does not read or set it.
	 */
	public long getWhenPgUpDn() {
		return whenPgUpDn;
	}


	public void setWhenPgUpDn(long whenPgUpDn) {
		this.whenPgUpDn = whenPgUpDn;
	}


	public boolean isPopupScreen() {
		return popupScreen;
	}


	public void setPopupScreen(boolean popupScreen) {
		this.popupScreen = popupScreen;
	}


	public Hashtable<String, ResizeDescription> getHtResizeDes() {
		return htResizeDes;
	}


	public void setHtResizeDes(Hashtable<String, ResizeDescription> htResizeDes) {
		this.htResizeDes = htResizeDes;
	}

	
	private boolean ShowAllMarket = true;
	public boolean isShowAllMarket() {
		return ShowAllMarket;
	}


	public void setShowAllMarket(boolean showAllMarket) {
		ShowAllMarket = showAllMarket;
	}
	
	/**
	 * Public and keyed by string; this class only stores and returns the map, the entries are
	 * managed elsewhere.
	 */
	public HashMap<String, MessageBase> messageListASO = new HashMap<String, MessageBase>();
	
	public HashMap<String, MessageBase> getMessageListASO() {
		return messageListASO;
	}


	public void setMessageListASO(HashMap<String, MessageBase> messageListASO) {
		this.messageListASO = messageListASO;
	}



}
