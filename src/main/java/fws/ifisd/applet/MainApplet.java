package fws.ifisd.applet;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.BaseDialog;
import fws.ifisd.base.component.ChangeModeDialog;
import fws.ifisd.base.component.ClipboardMapTable;
import fws.ifisd.base.component.ColorField;
import fws.ifisd.base.component.ConnectionStatusDialog;
import fws.ifisd.base.component.ConnectionStatusObj;
import fws.ifisd.base.component.DPColor;
import fws.ifisd.base.component.DialogInterface;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.component.KeyDescription;
import fws.ifisd.base.component.LoginInterface;
import fws.ifisd.base.component.MappingFuncKey;
import fws.ifisd.base.component.PopupFrame;
import fws.ifisd.base.component.ScreenDescription;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.LoginThread;
import fws.ifisd.market.data.MarketScreen;
import fws.ifisd.market.data.StatisticData;
import fws.ifisd.market.screen.AStatusLineScreen;
import fws.ifisd.market.screen.component.InputLinePanel;
import fws.ifisd.order.data.OrderScreen;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.data.QuickDataEntryObj;
import fws.ifisd.order.data.ViewPortByAccount;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.InputKey;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.ServerStatus;
import fws.ifisd.utils.Status;
import fws.ifisd.utils.StringUtils;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.KeyEventPostProcessor;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The applet MainFrame starts: connects through MsgManager, loads the function-key map and the
 * colour schema, shows the static lines and the input line, and turns function keys into
 * screens.
 * <p>
 * Screen factory: the class is the ScreenName up to the first '_'; it is looked up in the
 * package whose name list holds it (MarketScreen: fws.ifisd.market.screen, OrderScreen:
 * fws.ifisd.order.screen) and built with its (MainApplet) constructor (WizardScreen gets the text
 * after the '_' as its tab). Built screens are kept by ScreenName.
 */
public class MainApplet extends Applet implements KeyListener, LoginInterface, DialogInterface {

	public static final int INSIDE_BUY_SELL_SCREEN = 1;

	private static final String MARKET_SCREEN_PACKAGE = "fws.ifisd.market.screen.";
	private static final String ORDER_SCREEN_PACKAGE = "fws.ifisd.order.screen.";
	private static final String WIZARD_SCREEN = "WizardScreen";
	private static final String LOCAL_DIR = "fisconfig";

	private static long timeCurrent = 0;

	public Hashtable SaveOThash = new Hashtable();
	public PopupFrame popFrame = null;

	private MainFrame mainFrame = null;
	private MsgManager msgM = null;
	private MappingFuncKey mappingFuncKey = null;
	private DPColor dpColor = null;
	private ConnectionStatusObj connectionObj = new ConnectionStatusObj();
	private ServerStatus serverStatus = null;
	private Status status = null;

	// function keys
	private StringBuffer activeFuncKey = new StringBuffer();
	private StringBuffer oldActiveFuncKey = new StringBuffer();
	/** sub-key lists in effect, one per menu level of the active key; the last one is valid now */
	private Vector validInputKey = new Vector();
	private ScreenDescription[] activeScreen = null;
	private Hashtable loadScreens = new Hashtable();
	private Vector staticScreens = new Vector();
	private BaseScreen inputScreen = null;
	private InputLinePanel tmpInputScr = null;
	private String screenName = null;
	private String loadingScreenName = null;
	private boolean backKey = false;
	private char keepStatus = ' ';
	private KeyEvent afterExpireEvent = null;

	// values the screens hand to each other
	private String secSymbol = "";
	/** null while nobody is logged in (the help menu reads that as "please login") */
	private String accID = null;
	private String traderID = null;
	private String otherType = "";
	private OrdersConfirmT orderObject = null;
	private ViewPortByAccount viewPortObject = null;
	private QuickDataEntryObj quickDataEntry = null;
	private boolean quickEntry = false;
	private String quickScreen = "";
	private String month = null;
	private String year = null;
	private String[] expandSymbol = null;
	private StatisticData statisticDataObj = new StatisticData();
	private String reportName = null;
	private String viewTypeReport = null;
	private String topPriceList = null;
	private int param1 = 0;
	private boolean backToExpand = false;
	private boolean backToTradeInfo = false;
	private boolean canOpenOrderEntrySubKey = false;
	private boolean enableWaterFall = false;
	private boolean custKeepPin = false;
	private boolean ordEntryBSActive = false;
	private int lastVisitedBuySell = 0;
	private String crossSVT_Cancel = null;
	private String crossSVT_Chg = null;

	// session
	private boolean login = false;
	private long loginTime = 0;
	private boolean hcrReply = false;
	private boolean trickTime = false;
	private boolean offMsg = false;
	private boolean state2FA = false;
	private boolean updateRLD = false;
	private boolean updateRLD_Option = false;
	private boolean loadedRLD = false;
	private Hashtable configHT = new Hashtable();
	private String serverName = null;
	private boolean destroyed = false;

	/**
	 * The text fields insert or refuse a character on KEY_PRESSED and consume the press; on the
	 * program's platform that also kept the native field from inserting it. Under X11 the field
	 * inserts on KEY_TYPED, so the KEY_TYPED of a consumed press is consumed as well.
	 */
	private static final KeyEventPostProcessor CONSUMED_PRESS_TYPED = new KeyEventPostProcessor() {
		private boolean pressConsumed = false;

		public boolean postProcessKeyEvent(KeyEvent e) {
			// Remembers whether the last KEY_PRESSED was consumed. Its KEY_TYPED arrives before
			// the next press.
			if (e.getID() == KeyEvent.KEY_PRESSED)
				pressConsumed = e.isConsumed();
			else if (e.getID() == KeyEvent.KEY_TYPED && pressConsumed && e.getComponent() instanceof TextComponent)
				e.consume();
			// false leaves the event to the other post-processors and to normal handling.
			return false;
		}
	};

	/**
	 * The applet runs without a browser: code base, document base and the applet context come
	 * from the host address of the main frame.
	 */
	class FrameStub implements AppletStub, AppletContext {
		public boolean isActive() {
			return true;
		}

		public URL getDocumentBase() {
			return getCodeBase();
		}

		public URL getCodeBase() {
			try {
				// A host address that makes no URL gives null, and getDocumentBase then gives null
				// too.
				return new URL(MainFrame.PROTOCAL + getIpAddress() + "/");
			} catch (Exception e) {
				IFisdSystem.println(e);
				return null;
			}
		}

		public String getParameter(String name) {
			// No page parameters exist, so every name gives null.
			return null;
		}

		public AppletContext getAppletContext() {
			return this;
		}

		public void appletResize(int width, int height) {
		}

		public AudioClip getAudioClip(URL url) {
			return null;
		}

		public Image getImage(URL url) {
			return Toolkit.getDefaultToolkit().getImage(url);
		}

		public Applet getApplet(String name) {
			return Compare.equals(name, MainApplet.this.getName()) ? MainApplet.this : null;
		}

		public Enumeration<Applet> getApplets() {
			Vector<Applet> v = new Vector<Applet>();
			v.addElement(MainApplet.this);
			return v.elements();
		}

		public void showDocument(URL url) {
			if (url != null && getMainFrame() != null)
				getMainFrame().openBrowserIE(url.toString());
		}

		public void showDocument(URL url, String target) {
			showDocument(url);
		}

		public void showStatus(String status) {
			IFisdSystem.println(status);
		}

		public void setStream(String key, InputStream stream) {
		}

		public InputStream getStream(String key) {
			return null;
		}

		public Iterator<String> getStreamKeys() {
			return new Vector<String>().iterator();
		}
	}

	public MainApplet() {
		super();
		// The stub is set here so that getCodeBase and getAppletContext work before init.
		setStub(new FrameStub());
	}

	/**
	 * Connects and logs the terminal in (MsgManager), loads the key map and colours, shows the
	 * static lines and the input line, then asks the user to log in.
	 */
	public void init() {
		setLayout(null);
		setBackground(Color.black);
		setFont(new Font("dialog", Font.PLAIN, 12));
		// With traversal keys off, Tab and Shift+Tab reach keyPressed instead of moving the focus.
		setFocusTraversalKeysEnabled(false);
		addKeyListener(this);
		// The processor is static and shared by every MainApplet. Removing it first keeps a second
		// init from registering it twice.
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventPostProcessor(CONSUMED_PRESS_TYPED);
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventPostProcessor(CONSUMED_PRESS_TYPED);

		connectionObj.setHostName(getServerName());
		msgM = MsgManager.getInstance(this);
		// Without a connection, init ends here. No key map is loaded, so keyPressed ignores every
		// key. A destroy that came first also ends it here.
		if (destroyed || !MsgManager.isMsgMExist() || !getMsgM().isConnected()) {
			IFisdSystem.println("MainApplet : not connected to server");
			return;
		}

		createLocalPath();
		// The map takes the first letter of the Version. An empty Version throws
		// StringIndexOutOfBoundsException here.
		mappingFuncKey = new MappingFuncKey(getMainFrame().getFuncConfig(), getVersion().charAt(0));
		getDPColor();
		setBackground(getColorField("BASE1").getBackground());
		ScreenFunction.setMultiplierScreen();

		showStaticScreens();
		requestFocus();

		if (getMainFrame().isAUserAutoLogin()) {
			// Auto-login details go to the login thread before login below starts doLogin.
			getMsgM().getLoginThread().setAutoLogin(true);
			getMsgM().getLoginThread().setLoginName(getMainFrame().getAUserID());
			getMsgM().getLoginThread().setPasswd(getMainFrame().getAUserKey());
		}
		// No key asked for this login, so a successful one makes the help menu's key active.
		login(null, null);
	}

	/**
	 * StaticLine screens stay for the whole session; the InputScreen is the input line that every
	 * key with an input type writes its prompt to.
	 */
	private void showStaticScreens() {
		ScreenDescription[] lines = getMappingFuncKey().getStaticLineScreens();
		if (lines != null) {
			for (int i = 0; i < lines.length; i++) {
				BaseScreen s = createScreen(lines[i]);
				if (s == null)
					continue;
				if (s instanceof AStatusLineScreen)
					getMsgM().setStatusScreen((AStatusLineScreen) s);
				staticScreens.addElement(s);
				add(s);
				startScreen(s);
				// Placed after it is started, because placeScreen may read the screen's own size.
				placeScreen(s, lines[i]);
				s.setVisible(true);
				s.showScreen();
			}
		}
		String[] input = getMappingFuncKey().getInputScreen();
		if (input != null && input.length > 0) {
			// The description is made from the input screen's name alone. setAppletSize builds the
			// same one again when resizing.
			ScreenDescription sd = new ScreenDescription(input[0], input[0], new String[] { input[0] });
			inputScreen = createScreen(sd);
			if (inputScreen != null) {
				add(inputScreen);
				startScreen(inputScreen);
				placeScreen(inputScreen, sd);
				// null: the input line starts with no key.
				inputScreen.setValue(null);
				inputScreen.setVisible(true);
				inputScreen.showScreen();
			}
		}
	}

	/**
	 * Builds the screen of a description through its class name.
	 */
	private BaseScreen createScreen(ScreenDescription sd) {
		String cls = sd.getScreenClassName();
		String pkg = null;
		// A class in both name lists is built from the market package.
		if (MarketScreen.getInstance().contains(cls))
			pkg = MARKET_SCREEN_PACKAGE;
		else if (OrderScreen.getInstance().contains(cls))
			pkg = ORDER_SCREEN_PACKAGE;
		if (pkg == null) {
			IFisdSystem.println("MainApplet : unknown screen " + sd.getScreenName());
			return null;
		}
		// Both names are set before the constructor runs, so a screen can read getScreenName and
		// getLoadingScreenName while it is built.
		screenName = sd.getScreenName();
		String file = sd.getScreenFile();
		// The screen file loses its extension: OrderEntry.scr gives OrderEntry. A blank file gives
		// the ScreenName, and a name starting with '.' stays whole.
		if (StringUtils.blank(file))
			file = sd.getScreenName();
		else if (file.indexOf(".") > 0)
			file = file.substring(0, file.indexOf("."));
		loadingScreenName = file;
		try {
			Class c = Class.forName(pkg + cls);
			String name = sd.getScreenName();
			// WizardScreen_Buy builds WizardScreen with the tab Buy. Everything after the first
			// '_' is the tab.
			if (cls.equals(WIZARD_SCREEN) && name.indexOf("_") >= 0)
				return (BaseScreen) c.getConstructor(MainApplet.class, String.class)
						.newInstance(this, name.substring(name.indexOf("_") + 1));
			return (BaseScreen) c.getConstructor(MainApplet.class).newInstance(this);
		} catch (InvocationTargetException e) {
			IFisdSystem.println("MainApplet : cannot build " + sd.getScreenName());
			e.getCause().printStackTrace();
		} catch (Throwable e) {
			IFisdSystem.println("MainApplet : cannot build " + sd.getScreenName());
			e.printStackTrace();
		}
		// null makes callers skip the screen, and nothing is cached for it, so the next load tries
		// again.
		return null;
	}

	private void startScreen(BaseScreen s) {
		s.start();
		s.setScreenMulX(ScreenFunction.getMultiplierX());
		s.setScreenMulY(ScreenFunction.getMultiplierY());
		s.setScreenMulF(ScreenFunction.getMultiplierF());
	}

	/**
	 * Places a screen at its Position (800x600 design, scaled to the applet); a WinBound of
	 * several positions gives the size of the box they span. An input screen without a Position
	 * of its own name sits on the bottom line.
	 */
	private void placeScreen(BaseScreen s, ScreenDescription sd) {
		Point p = (sd.getScreenPosition() == null) ? null : getMappingFuncKey().getPosition(sd.getScreenPosition());
		if (p == null) {
			// An input screen without a Position goes to the bottom line. Any other screen without
			// one stays where it is.
			if (s == inputScreen)
				s.setLocation(0, getSize().height - s.getSize().height);
			return;
		}
		// Positions are in design pixels. With multiplier 1.25, Position 100,200 is placed at
		// 125,250.
		int x = (int) (p.x * ScreenFunction.getMultiplierX());
		int y = (int) (p.y * ScreenFunction.getMultiplierY());
		String[] bound = sd.getScreenBound();
		if (bound != null && bound.length > 1) {
			// Bound points left of or above the Position do not shrink the box. A side that does
			// not grow keeps the screen's own size. For example, a bound at 500,400 from 100,200
			// with multiplier 1.25 gives 500 by 250.
			int maxX = p.x, maxY = p.y;
			for (int i = 0; i < bound.length; i++) {
				Point b = (bound[i] == null) ? null : getMappingFuncKey().getPosition(bound[i]);
				if (b == null)
					continue;
				if (b.x > maxX)
					maxX = b.x;
				if (b.y > maxY)
					maxY = b.y;
			}
			int w = (maxX > p.x) ? (int) ((maxX - p.x) * ScreenFunction.getMultiplierX()) : s.getSize().width;
			int h = (maxY > p.y) ? (int) ((maxY - p.y) * ScreenFunction.getMultiplierY()) : s.getSize().height;
			// resize is called only when the size changes. Otherwise the screen is only moved.
			if (w != s.getSize().width || h != s.getSize().height) {
				s.setBounds(x, y, w, h);
				s.resize();
			} else
				s.setLocation(x, y);
		} else {
			s.setLocation(x, y);
		}
	}

	// ------------------------------------------------------------------ function keys

	/**
	 * Key name as the XML writes it, upper case ("F3", "CTRL+B", "1"); the codes the panels send
	 * for an entered account, expired password, help menu and 2FA become "[type]".
	 */
	private String getKeyName(int keyCode, int modifiers) {
		// The panel codes are named before InputKey is asked. A key InputKey cannot name gives
		// null, and the press is ignored.
		switch (keyCode) {
		case BaseScreen.ACCOUNT_FUNCTION_KEY:
			return "[" + MappingFuncKey.INPUT_ACCOUNT + "]";
		case BaseScreen.EXPIREPASSWD_FUNCTION_KEY:
			return "[" + MappingFuncKey.INPUT_EXPIREPASSWD + "]";
		case BaseScreen.HELPMENU_FUNCTION_KEY:
			return "[" + MappingFuncKey.INPUT_HELPMENU + "]";
		case BaseScreen.TWOFA_FUNCTION_KEY:
			return "[" + MappingFuncKey.INPUT_TWOFA + "]";
		}
		String text;
		try {
			text = InputKey.getKeyText(keyCode);
		} catch (Exception e) {
			return null;
		}
		// Only a single modifier is named. CTRL+SHIFT+F3, like no modifier, gives the plain
		// upper-cased text. Prefixed names keep InputKey's case, and lookups ignore case.
		switch (modifiers & (InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK)) {
		case InputEvent.SHIFT_MASK:
			return "SHIFT+" + text;
		case InputEvent.CTRL_MASK:
			return "CTRL+" + text;
		case InputEvent.ALT_MASK:
			return "ALT+" + text;
		default:
			return text.toUpperCase();
		}
	}

	/** key code of a key name, the inverse of getKeyName */
	private int getKeyCode(String keyName) {
		if (keyName.startsWith("[")) {
			// "[n]" loses its brackets. A type without a panel code gives NONE.
			int type = StringUtils.strToInt(keyName.substring(1, keyName.length() - 1));
			switch (type) {
			case MappingFuncKey.INPUT_ACCOUNT:
				return BaseScreen.ACCOUNT_FUNCTION_KEY;
			case MappingFuncKey.INPUT_EXPIREPASSWD:
				return BaseScreen.EXPIREPASSWD_FUNCTION_KEY;
			case MappingFuncKey.INPUT_HELPMENU:
				return BaseScreen.HELPMENU_FUNCTION_KEY;
			case MappingFuncKey.INPUT_TWOFA:
				return BaseScreen.TWOFA_FUNCTION_KEY;
			}
			return BaseScreen.NONE;
		}
		return InputKey.getKeyCode(keyName);
	}

	private static String[] splitKey(String key) {
		return FieldsList.list(key, ':');
	}

	/** the first n parts of a key path */
	private static String keyPrefix(String key, int n) {
		String[] part = splitKey(key);
		StringBuffer sb = new StringBuffer();
		// An n past the number of parts gives the whole key, and n 0 gives an empty string. Parts
		// are split on ':' and joined with DEFAULT_KEY_DELIMETER.
		for (int i = 0; i < n && i < part.length; i++) {
			if (i > 0)
				sb.append(MappingFuncKey.DEFAULT_KEY_DELIMETER);
			sb.append(part[i]);
		}
		return sb.toString();
	}

	/**
	 * The full key a pressed key stands for: a sub key of the menu level in effect, else a top
	 * level key; null when the map has neither.
	 */
	private String resolveKey(String keyName) {
		if (keyName == null || getMappingFuncKey() == null)
			return null;
		// A sub key of the level in effect wins over a top-level key of the same name. The prefix
		// depth is the number of sub-key lists. With F3 active and a list for F3, pressing 2 gives
		// the parts F3, 2. With F3:2 active and no list of its own, pressing 1 gives its sibling
		// F3, 1.
		if (validInputKey.size() > 0) {
			String[] sub = (String[]) validInputKey.lastElement();
			for (int i = 0; i < sub.length; i++) {
				if (sub[i].equalsIgnoreCase(keyName))
					return (keyPrefix(activeFuncKey.toString(), validInputKey.size())
							+ MappingFuncKey.DEFAULT_KEY_DELIMETER + sub[i]).toUpperCase();
			}
		}
		if (getMappingFuncKey().getKeyDescription(keyName) != null)
			return keyName.toUpperCase();
		return null;
	}

	/** makes key the active key and rebuilds the sub-key lists of its menu levels */
	private void setActiveFuncKey(String key) {
		// The key before this one. loadFuncKey reads it after this call for the order-entry
		// hand-over.
		oldActiveFuncKey = new StringBuffer(activeFuncKey.toString());
		activeFuncKey.setLength(0);
		activeFuncKey.append(key);
		validInputKey.removeAllElements();
		int depth = splitKey(key).length;
		// Stops at the first level without sub keys. So the lists match the depth only when every
		// level, the active key included, is a menu.
		for (int i = 1; i <= depth; i++) {
			KeyDescription kd = getMappingFuncKey().getKeyDescription(keyPrefix(key, i));
			if (kd == null || kd.getSubKeyList() == null)
				break;
			validInputKey.addElement(kd.getSubKeyList());
		}
	}

	public void keyPressed(KeyEvent e) {
		if (getMappingFuncKey() == null)
			return;
		String keyName = getKeyName(e.getKeyCode(), e.getModifiers());
		if (keyName == null)
			return;
		// The exit key closes the frame even while the user types in a field.
		if (keyName.equalsIgnoreCase(getMappingFuncKey().getExitKey())) {
			e.consume();
			getMainFrame().dispose();
			return;
		}
		// A one-character key inside a field of a non-menu screen is typing, not a function key.
		if (keyName.length() == 1 && isTypedIntoField(e))
			return;
		final String key = resolveKey(keyName);
		// The logoff key acts only when no mapped key of that name is in effect.
		if (key == null) {
			if (keyName.equalsIgnoreCase(getMappingFuncKey().getLogoffKey())) {
				// the login thread's timer loop logs out and waits for the host
				e.consume();
				getMsgM().getLoginThread().setWantToDoLogout(true);
			}
			return;
		}
		// Consumed before the login check, so a key that waits for login never reaches the field.
		e.consume();
		KeyDescription kd = getMappingFuncKey().getKeyDescription(key);
		if (kd.isNeedLogin() && !isLogin()) {
			login(e, key);
			return;
		}
		loadFuncKey(key);
	}

	/**
	 * A letter or digit typed into a text field stays in the field; only on the input line and on
	 * the screen of a menu (the active key itself has sub keys) does it select an entry.
	 */
	private boolean isTypedIntoField(KeyEvent e) {
		if (!(e.getSource() instanceof TextComponent))
			return false;
		for (Component c = (Component) e.getSource(); c != null; c = c.getParent()) {
			if (c == inputScreen)
				return false;
		}
		return validInputKey.size() < splitKey(activeFuncKey.toString()).length;
	}

	/**
	 * Logs the user in on a thread of its own (doLogin shows the modal login dialog and waits for
	 * the host), then opens the key that asked for it. An expired password opens the
	 * ExpirePasswd key and an investor with 2FA the TwoFA key first; they replay the pressed key.
	 */
	private void login(final KeyEvent pressed, final String key) {
		// doLogin blocks with its modal dialog, so it runs off the event thread. The chosen key is
		// loaded back on the event thread.
		Thread t = new Thread("Login") {
			public void run() {
				int ret = getMsgM().getLoginThread().doLogin(1);
				String next = null;
				// Result 1 opens the ExpirePasswd key. Result 0 opens the 2FA key or the asked
				// key. Any other result opens nothing.
				if (ret == 1) {
					next = resolveKey(getKeyName(BaseScreen.EXPIREPASSWD_FUNCTION_KEY, 0));
				} else if (ret == 0) {
					// 2FA is an investor feature: only RV0 carries the flag and the 2FA panel
					// works on an InvestorUser
					if (getMsgM().getCurrentUser() instanceof InvestorUser && getMsgM().getCurrentUser().isCan2FA())
						next = resolveKey(getKeyName(BaseScreen.TWOFA_FUNCTION_KEY, 0));
					// When a 2FA key is found, the asked key is not loaded. The pressed event is
					// kept for the 2FA screen to replay.
					if (next == null)
						next = key;
					else
						afterExpireEvent = pressed;
				}
				if (ret == 1)
					afterExpireEvent = pressed;
				// The login at start (no key) sets the help key, also when 2FA opens a screen.
				if (ret == 0 && key == null)
					startHelpKey();
				if (next == null)
					return;
				final String load = next;
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						loadFuncKey(load);
					}
				});
			}
		};
		t.start();
	}

	/**
	 * The login at start was asked by no key: the help menu's key (MappingFuncKey) becomes the
	 * active key, which a reconnect (MsgManager) looks up, unless a key was pressed meanwhile.
	 */
	private void startHelpKey() {
		KeyDescription help = getMappingFuncKey().getHelpMenuScreenDes();
		// Uses the first screen of the help key and makes the first key that shows it active.
		final String[] keys = (help == null) ? null
				: getMappingFuncKey().getKeysFromScreen(help.getScreenDescList()[0].getScreenName());
		if (keys == null)
			return;
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				// A key pressed while the login ran wins over the help key.
				if (activeFuncKey.length() == 0)
					setActiveFuncKey(keys[0].toUpperCase());
			}
		});
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	/**
	 * Shows the screens of a key: the previous key's screens are taken away, the key's screens
	 * built (or taken from the cache), placed, shown, and the input line set to the key.
	 */
	private synchronized void loadFuncKey(String key) {
		KeyDescription kd = getMappingFuncKey().getKeyDescription(key);
		if (kd == null)
			return;
		// The modal dialog blocks here until it is closed, before any screen changes.
		if (kd.isPopupChangeMode() || kd.isAutoChangeMode())
			new ChangeModeDialog(new Frame(), "Change Mode", true).show();

		setActiveFuncKey(key.toUpperCase());
		kd.setActiveKey(getActiveFuncKey().toString());

		String[] part = splitKey(getActiveFuncKey().toString());
		int prevCode = BaseScreen.NONE;
		int prevMod = 0;
		// The code and modifiers of the part before last go to the screens. A one-part key hands
		// on NONE and 0.
		if (part.length > 1) {
			prevCode = getKeyCode(part[part.length - 2]);
			prevMod = InputKey.getKeyModifier(part[part.length - 2]);
		}

		ScreenDescription[] list = kd.getScreenDescList();
		if (list != null && list.length > 0) {
			// a list screen's removeMessages clears the hand-over (isCanOpenOrderEntrySubKey) its
			// key handler has just made for one of its own sub keys; the action screen reads it
			boolean handOver = canOpenOrderEntrySubKey
					&& key.toUpperCase().startsWith(getOldActiveFuncKey() + MappingFuncKey.DEFAULT_KEY_DELIMETER);
			// The flag is read before removeActiveScreens clears it. It is put back only when it
			// was set and the new key lies under the previous one.
			removeActiveScreens(list);
			if (handOver)
				canOpenOrderEntrySubKey = true;
			activeScreen = list;
			for (int i = 0; i < list.length; i++) {
				if (list[i].isScreenIgnore())
					continue;
				BaseScreen s = (BaseScreen) loadScreens.get(list[i].getScreenName());
				boolean built = false;
				// A screen that forces reload is destroyed and built anew on every load. Other
				// screens come from the cache.
				if (s == null || s.isForceLoadScreenEverytime()) {
					if (s != null) {
						remove(s);
						s.destroy();
					}
					s = createScreen(list[i]);
					if (s == null)
						continue;
					loadScreens.put(list[i].getScreenName(), s);
					built = true;
				}
				s.setPopUpScreen(list[i].isPopUpScreen());
				s.setPreviousKeyCode(prevCode);
				s.setPreviousModifiers(prevMod);
				if (list[i].isPopUpScreen()) {
					// Only a newly built screen is started. A cached one keeps running.
					if (built)
						startScreen(s);
					if (popFrame == null)
						popFrame = new PopupFrame();
					popFrame.showPopup(kd.getKeyText(), s, true);
					s.setVisible(true);
				} else {
					// A cached screen taken away by removeActiveScreens joins the applet again.
					if (s.getParent() != this)
						add(s);
					if (built)
						startScreen(s);
					placeScreen(s, list[i]);
					s.setVisible(true);
				}
				// The value and labels are set before showScreen draws them.
				s.setValue(kd);
				s.setScreenLabels(getMappingFuncKey().getHelpMenuScreenHt());
				s.showScreen();
				// an order screen's showScreen clears what the first replies filled in: ask once more
				if (built && s instanceof BaseOrderScreen)
					s.resendMessage();
			}
		}

		// A key without an input type clears the input line.
		if (inputScreen != null)
			inputScreen.setValue(kd.getInputType() == MappingFuncKey.INPUT_UNKNOWN ? null : kd);

		// Focus goes first to the key's FocusRequest screen, then to the input line when the key
		// takes input, then to the key's first screen.
		BaseScreen focus = null;
		if (!StringUtils.blank(kd.getFocusRequest()))
			focus = getLoadScreen(kd.getFocusRequest());
		if (focus == null && kd.getInputType() != MappingFuncKey.INPUT_UNKNOWN)
			focus = inputScreen;
		if (focus == null && activeScreen != null && activeScreen.length > 0)
			focus = getLoadScreen(activeScreen[0].getScreenName());
		if (focus != null)
			focus.requestFocus();
		validate();
		repaint();
		// Runs after the pending focus requests. A focus owner that is not shown hands the focus
		// back to the applet.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				keepFocus();
			}
		});
	}

	/** the keyboard stays with the applet when no shown component took it */
	private void keepFocus() {
		Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
		if (owner == null || !owner.isShowing())
			requestFocus();
	}

	private boolean holdsFocus(Container c) {
		for (Component k = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner(); k != null; k = k.getParent()) {
			if (k == c)
				return true;
		}
		return false;
	}

	/** takes away the shown screens that the next key does not show */
	private void removeActiveScreens(ScreenDescription[] next) {
		if (activeScreen == null)
			return;
		for (int i = 0; i < activeScreen.length; i++) {
			boolean keep = false;
			// Screens the next key also shows (same ScreenName) stay and keep their state.
			for (int j = 0; j < next.length; j++) {
				if (Compare.equals(activeScreen[i].getScreenName(), next[j].getScreenName()))
					keep = true;
			}
			if (keep)
				continue;
			BaseScreen s = (BaseScreen) loadScreens.get(activeScreen[i].getScreenName());
			if (s == null)
				continue;
			// The focus leaves a screen before it is hidden and removed, so the focus does not
			// vanish with it.
			if (holdsFocus(s))
				requestFocus();
			s.removeMessages();
			s.setVisible(false);
			// Pop-up screens share popFrame. Hiding the frame is enough, because they are not
			// children of the applet.
			if (s.isPopUpScreen()) {
				if (popFrame != null)
					popFrame.setVisible(false);
			} else {
				remove(s);
			}
		}
	}

	/** takes away every screen of the active key and clears the key */
	private void clearActiveKey() {
		// An empty list keeps nothing, so every screen of the key goes.
		removeActiveScreens(new ScreenDescription[0]);
		activeScreen = null;
		activeFuncKey.setLength(0);
		validInputKey.removeAllElements();
		if (inputScreen != null)
			inputScreen.setValue(null);
		repaint();
		requestFocus();
	}

	public void loadFuncKeyEx(String key) {
		String k = key.toUpperCase();
		if (getMappingFuncKey().getKeyDescription(k) != null)
			loadFuncKey(k);
	}

	/**
	 * Loads a key reached from a menu; lastKey (the last part of the key active before) is kept
	 * in the key's description.
	 */
	public void loadFuncKeyEx(String key, String lastKey) {
		KeyDescription kd = getMappingFuncKey().getKeyDescription(key);
		if (kd == null)
			return;
		kd.setLastKey(lastKey);
		loadFuncKey(key.toUpperCase());
	}

	public void generateFuncKey(String key) {
		loadFuncKeyEx(key);
	}

	public void loadFuncKeyLoseConnection(String key) {
		if (key == null || key.length() == 0)
			return;
		loadFuncKeyEx(key);
	}

	/** a key event built from a key text, handled as if typed on the applet */
	public void generateKeyEvent(int id, String keyText) {
		// CHAR_UNDEFINED: the event carries only a key code, as a KEY_PRESSED or KEY_RELEASED
		// does.
		KeyEvent k = new KeyEvent(this, id, System.currentTimeMillis(), InputKey.getKeyModifier(keyText),
				InputKey.getKeyCode(keyText), KeyEvent.CHAR_UNDEFINED);
		InputKey.callDispatchEventKey(this, k);
	}

	/** passes a key (page up/down of the input line) on to the screens of the active key */
	public void broadcastKeyEvent(KeyEvent e) {
		if (activeScreen == null)
			return;
		for (int i = 0; i < activeScreen.length; i++) {
			BaseScreen s = (BaseScreen) loadScreens.get(activeScreen[i].getScreenName());
			// The source screen and hidden screens are skipped, so a screen never gets its own key
			// back.
			if (s == null || s == e.getSource() || !s.isVisible())
				continue;
			// A fresh event with the screen as its source, so each screen sees itself as the
			// target.
			s.dispatchEvent(new KeyEvent(s, e.getID(), e.getWhen(), e.getModifiers(), e.getKeyCode(),
					e.getKeyChar()));
		}
	}

	/**
	 * Steps the active key one level back, before the back key replays the key of that level.
	 */
	public void decreaseActiveFuncKey() {
		String[] part = splitKey(activeFuncKey.toString());
		if (part.length == 0)
			return;
		// F3:1:2 becomes F3:1 and keeps at most one sub-key list. A one-part key becomes empty
		// with no lists.
		String key = keyPrefix(activeFuncKey.toString(), part.length - 1);
		activeFuncKey.setLength(0);
		activeFuncKey.append(key);
		while (validInputKey.size() > 0 && validInputKey.size() > part.length - 2)
			validInputKey.removeElementAt(validInputKey.size() - 1);
	}

	/** a copy: a menu screen appends the typed option to it to look that sub key up */
	public StringBuffer getActiveFuncKey() {
		return new StringBuffer(activeFuncKey.toString());
	}

	public StringBuffer getOldActiveFuncKey() {
		// Returns the field itself, not a copy.
		return oldActiveFuncKey;
	}

	public ScreenDescription[] getActiveScreen() {
		return activeScreen;
	}

	public String getCurrentFuncKeyText() {
		return getMappingFuncKey().getKeyText(getActiveFuncKey().toString());
	}

	public Vector getValidInputKey() {
		return validInputKey;
	}

	public boolean isValidSubKey(KeyEvent e) {
		if (validInputKey.size() == 0)
			return false;
		String keyName = getKeyName(e.getKeyCode(), e.getModifiers());
		if (keyName == null)
			return false;
		return isSubKeyOfViewOrd(keyName);
	}

	/** true when keyText is one of the sub keys in effect (the keys of the list screen shown) */
	public boolean isSubKeyOfViewOrd(String keyText) {
		if (validInputKey.size() == 0 || keyText == null)
			return false;
		String[] sub = (String[]) validInputKey.lastElement();
		for (int i = 0; i < sub.length; i++) {
			if (sub[i].equalsIgnoreCase(keyText))
				return true;
		}
		return false;
	}

	public MappingFuncKey getMappingFuncKey() {
		return mappingFuncKey;
	}

	public void setBackKey(boolean newBackKey) {
		backKey = newBackKey;
	}

	public void setKeepStatus(char newKeepStatus) {
		keepStatus = newKeepStatus;
	}

	public KeyEvent getAfterExpireEvent() {
		return afterExpireEvent;
	}

	/** a built screen by its ScreenName (case ignored); null when it was never built */
	public BaseScreen getLoadScreen(String name) {
		if (name == null)
			return null;
		// Tries the exact name first, then a scan that ignores case.
		BaseScreen s = (BaseScreen) loadScreens.get(name);
		if (s != null)
			return s;
		Enumeration en = loadScreens.keys();
		while (en.hasMoreElements()) {
			String k = (String) en.nextElement();
			if (k.equalsIgnoreCase(name))
				return (BaseScreen) loadScreens.get(k);
		}
		return null;
	}

	public String getScreenName() {
		return screenName;
	}

	public String getLoadingScreenName() {
		return loadingScreenName;
	}

	public void setTmpInputScr(InputLinePanel newTmpInputScr) {
		tmpInputScr = newTmpInputScr;
	}

	/**
	 * Resizes the applet; when the size changes the scale is computed again and the shown screens
	 * follow it.
	 */
	public void setAppletSize(int width, int height) {
		// An unchanged size does nothing. Before the key map exists, only the applet size changes.
		if (getSize().width == width && getSize().height == height)
			return;
		setSize(width, height);
		if (getMappingFuncKey() == null)
			return;
		ScreenFunction.setMultiplierScreen();
		for (int i = 0; i < staticScreens.size(); i++)
			resizeScreen((BaseScreen) staticScreens.elementAt(i), getStaticDescription((BaseScreen) staticScreens.elementAt(i)));
		if (inputScreen != null) {
			String[] input = getMappingFuncKey().getInputScreen();
			// inputScreen exists only when the map named an input screen, so input[0] is there.
			resizeScreen(inputScreen, new ScreenDescription(input[0], input[0], new String[] { input[0] }));
		}
		if (activeScreen != null) {
			for (int i = 0; i < activeScreen.length; i++) {
				BaseScreen s = (BaseScreen) loadScreens.get(activeScreen[i].getScreenName());
				// Pop-up screens keep their size and place.
				if (s != null && !s.isPopUpScreen())
					resizeScreen(s, activeScreen[i]);
			}
		}
		validate();
		repaint();
	}

	private ScreenDescription getStaticDescription(BaseScreen s) {
		ScreenDescription[] lines = getMappingFuncKey().getStaticLineScreens();
		for (int i = 0; lines != null && i < lines.length; i++) {
			if (Compare.equals(lines[i].getScreenName(), s.getScreenName()))
				return lines[i];
		}
		return null;
	}

	private void resizeScreen(BaseScreen s, ScreenDescription sd) {
		if (s == null)
			return;
		s.setScreenResize();
		if (sd != null)
			placeScreen(s, sd);
	}

	// ------------------------------------------------------------------ colours

	public DPColor getDPColor() {
		if (dpColor == null) {
			dpColor = new DPColor();
			dpColor.loadColor(getMainFrame().getSchemaFile());
		}
		return dpColor;
	}

	public ColorField getColorField(String fieldName) {
		return getColorField(getSchema(), fieldName);
	}

	public ColorField getColorField(int schema, String fieldName) {
		// Schemas count from 1, so schema 1 is element 0.
		Hashtable ht = (Hashtable) getDPColor().getVector().elementAt(schema - 1);
		return (ColorField) ht.get(fieldName);
	}

	public int getSchema() {
		return getMainFrame().getSchema();
	}

	// ------------------------------------------------------------------ configuration

	public MainFrame getMainFrame() {
		return mainFrame;
	}

	public void setMainFrame(MainFrame newMainFrame) {
		mainFrame = newMainFrame;
	}

	public MsgManager getMsgM() {
		return msgM;
	}

	public String getIpAddress() {
		return getMainFrame().getIpAddress();
	}

	/** the host the TCP connection goes to: the frame's server until MsgManager switches host */
	public String getServerName() {
		// null until setServerName gives another host.
		return (serverName == null) ? getMainFrame().getServerName() : serverName;
	}

	public void setServerName(String newServerName) {
		serverName = newServerName;
		connectionObj.setHostName(newServerName);
	}

	public int getTcpPort() {
		return getMainFrame().getTcpPort();
	}

	public String getDatPath() {
		return getMainFrame().getDatPath();
	}

	public String getModeConnection() {
		return getMainFrame().getModeConnection();
	}

	public String getPathConfigScreen() {
		return getMainFrame().getPathConfigScreen();
	}

	public String getRunVersion() {
		return getMainFrame().getRunVersion();
	}

	/** the config's Version: first letter I or V investor, T trader */
	public String getVersion() {
		// Gives the same value as getRunVersion.
		return getMainFrame().getRunVersion();
	}

	public String getUsesLibraryVersion() {
		return getMainFrame().getUsesLibraryVersion();
	}

	public String getClientIPAddress() {
		return getMainFrame().getClientIPAddress();
	}

	public String getCancelPicFile() {
		return getMainFrame().getCancelPicFile();
	}

	public String getChgAccPicFile() {
		return getMainFrame().getChgAccPicFile();
	}

	public String getChgPricePicFile() {
		return getMainFrame().getChgPricePicFile();
	}

	public String getCopyPicFile() {
		return getMainFrame().getCopyPicFile();
	}

	public String getLoginPicFile() {
		return getMainFrame().getLoginPicFile();
	}

	public String getNextPicFile() {
		return getMainFrame().getNextPicFile();
	}

	public String getPrevPicFile() {
		return getMainFrame().getPrevPicFile();
	}

	public String getDefaultPicPath() {
		return getMainFrame().getDefaultPicPath();
	}

	/** local folder for the downloaded FuncConfig.xml and .scr copies */
	public String getLocalPath() {
		return System.getProperty("user.dir") + File.separator + LOCAL_DIR + File.separator;
	}

	public boolean isDirExist() {
		return new File(getLocalPath()).isDirectory();
	}

	public void createLocalPath() {
		File f = new File(getLocalPath());
		if (!f.exists())
			f.mkdirs();
	}

	public String getValueFromConfigHT(String name) {
		return (String) configHT.get(name);
	}

	public void saveValue2ConfigHT(String name, String value) {
		// A null name is ignored, and a null value removes the name.
		if (name == null)
			return;
		if (value == null)
			configHT.remove(name);
		else
			configHT.put(name, value);
	}

	/** "x,y" of the applet on the screen, for placing the connection status dialog */
	public String getMainAppletLocation() {
		try {
			Point p = getLocationOnScreen();
			return p.x + "," + p.y;
		} catch (Exception e) {
			// getLocationOnScreen throws while the applet is not shown. The position within the
			// parent stands in.
			return getX() + "," + getY();
		}
	}

	public String getCrossServiceType_XML() {
		return getMappingFuncKey().getCrossServiceType();
	}

	// ------------------------------------------------------------------ shared values

	public String getSecSymbol() {
		return secSymbol;
	}

	/** stores the symbol and hands it to the shown screens that take a symbol */
	public void setSecSymbol(String newSecSymbol) {
		// An unchanged symbol is not handed on again.
		if (Compare.equals(secSymbol, newSecSymbol))
			return;
		secSymbol = newSecSymbol;
		publish(BaseScreen.IN_SECSYMBOL, newSecSymbol);
	}

	public String getAccID() {
		return accID;
	}

	public void setAccID(String newAccID) {
		if (Compare.equals(accID, newAccID))
			return;
		setAccIDNotCompareEqual(newAccID);
	}

	/**
	 * Stores the account, has the host check it (AV9) through the shown order screen that takes an
	 * account and checks viewers, so the user's authorize code holds the answer for the caller,
	 * marks an accepted account as passed for the screens that read the flag, and hands it to the
	 * shown screens, also when it is the same.
	 */
	public void setAccIDNotCompareEqual(String newAccID) {
		// Stored before the check, so screens that read getAccID during the check see the new
		// account.
		accID = newAccID;
		BaseOrderScreen checker = getViewerCheckScreen();
		// This only sets the flag. A refused account leaves it as it was.
		if (checker != null && checker.checkViewerAuthorizationNotBroadcastState(newAccID))
			getMsgM().getLoginThread().setPassAuthorize(true);
		publish(BaseScreen.IN_ACCOUNT, newAccID);
	}

	/** the shown order screen that takes an account and checks viewers with AV9 */
	private BaseOrderScreen getViewerCheckScreen() {
		for (int i = 0; activeScreen != null && i < activeScreen.length; i++) {
			Object s = loadScreens.get(activeScreen[i].getScreenName());
			if (!(s instanceof BaseOrderScreen) || !((BaseOrderScreen) s).isVisible()
					|| ((BaseOrderScreen) s).getAuthorizeType() != BaseOrderScreen.SEND_AV9_AUTHOR
					|| ((BaseOrderScreen) s).getInputType() == null)
				continue;
			int[] type = ((BaseOrderScreen) s).getInputType();
			for (int j = 0; j < type.length; j++) {
				if (type[j] == BaseScreen.IN_ACCOUNT)
					return (BaseOrderScreen) s;
			}
		}
		return null;
	}

	/** puts back an account a screen accepted, without handing it on again */
	public void restoreAccID(String newAccID) {
		accID = newAccID;
	}

	public String getViewAccount() {
		return getAccID();
	}

	public String getTraderID() {
		return traderID;
	}

	public void setTraderID(String newTraderID) {
		if (Compare.equals(traderID, newTraderID))
			return;
		traderID = newTraderID;
		publish(BaseScreen.IN_TRADER, newTraderID);
	}

	public String getOtherType() {
		return otherType;
	}

	public void setOtherType(String newOtherType) {
		if (Compare.equals(otherType, newOtherType))
			return;
		otherType = newOtherType;
		publish(BaseScreen.IN_OTHERTYPE, newOtherType);
	}

	/** a published value goes to every shown screen whose InputType takes it */
	private void publish(int inputType, Object value) {
		// null is never handed on. setLogin clears the account and trader without publishing.
		if (value == null)
			return;
		// Static lines come first, then each screen of the key once. Only visible screens with an
		// InputType receive the value.
		Vector shown = new Vector(staticScreens);
		if (activeScreen != null) {
			for (int i = 0; i < activeScreen.length; i++) {
				Object s = loadScreens.get(activeScreen[i].getScreenName());
				if (s != null && !shown.contains(s))
					shown.addElement(s);
			}
		}
		for (int i = 0; i < shown.size(); i++) {
			BaseScreen s = (BaseScreen) shown.elementAt(i);
			if (s.getInputType() != null && s.isVisible())
				s.setValue(inputType, value);
		}
	}

	public OrdersConfirmT getOrderObject() {
		return orderObject;
	}

	/**
	 * Stores the current order and hands it to the shown screens that take one (In_Order), on the
	 * event thread: an order screen may wait there for the host's answer to an account check.
	 */
	public void setOrderObject(final OrdersConfirmT newOrderObject) {
		orderObject = newOrderObject;
		// On the event thread the order goes out at once. Otherwise it goes out after the events
		// already queued.
		if (EventQueue.isDispatchThread())
			publish(BaseOrderScreen.IN_ORDER, newOrderObject);
		else
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					publish(BaseOrderScreen.IN_ORDER, newOrderObject);
				}
			});
	}

	public ViewPortByAccount getViewPortObject() {
		return viewPortObject;
	}

	public void setViewPortObject(ViewPortByAccount newViewPortObject) {
		viewPortObject = newViewPortObject;
	}

	public QuickDataEntryObj getQuickDataEntry() {
		return quickDataEntry;
	}

	public void setQuickDataEntry(QuickDataEntryObj newQuickDataEntry) {
		quickDataEntry = newQuickDataEntry;
	}

	public boolean isQuickEntry() {
		return quickEntry;
	}

	public void setQuickEntry(boolean newQuickEntry) {
		quickEntry = newQuickEntry;
	}

	public String getQuickScreen() {
		return quickScreen;
	}

	public void setQuickScreen(String newQuickScreen) {
		// null is kept as the empty string.
		quickScreen = (newQuickScreen == null) ? "" : newQuickScreen;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String newMonth) {
		month = newMonth;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String newYear) {
		year = newYear;
	}

	public String[] getExpandSymbol() {
		return expandSymbol;
	}

	public void setExpandSymbol(String[] newExpandSymbol) {
		expandSymbol = newExpandSymbol;
	}

	public StatisticData getStatisticDataObj() {
		return statisticDataObj;
	}

	public void setStatisticValue(double spotPrice, double remainDay, double histoPrice, double impPrice,
			double riskFreePrice, double yieldPrice, boolean selectHistory, boolean selectImplied) {
		statisticDataObj.setStatisticValue(spotPrice, remainDay, histoPrice, impPrice, riskFreePrice, yieldPrice,
				selectHistory, selectImplied);
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String newReportName) {
		reportName = newReportName;
	}

	public String getViewTypeReport() {
		return viewTypeReport;
	}

	public void setViewTypeReport(String newViewTypeReport) {
		viewTypeReport = newViewTypeReport;
	}

	public String getTopPriceList() {
		return topPriceList;
	}

	public void setTopPriceList(String newTopPriceList) {
		topPriceList = newTopPriceList;
	}

	public int getParam1() {
		return param1;
	}

	public void setParam1(int newParam1) {
		param1 = newParam1;
	}

	public boolean isBackToExpand() {
		return backToExpand;
	}

	public void setBackToExpand(boolean newBackToExpand) {
		backToExpand = newBackToExpand;
	}

	public boolean isBackToTradeInfo() {
		return backToTradeInfo;
	}

	public void setBackToTradeInfo(boolean newBackToTradeInfo) {
		backToTradeInfo = newBackToTradeInfo;
	}

	public boolean isCanOpenOrderEntrySubKey() {
		return canOpenOrderEntrySubKey;
	}

	public void setCanOpenOrderEntrySubKey(boolean newCanOpen) {
		canOpenOrderEntrySubKey = newCanOpen;
	}

	public boolean isEnableWaterFall() {
		return enableWaterFall;
	}

	public void setEnableWaterFall(boolean newEnableWaterFall) {
		enableWaterFall = newEnableWaterFall;
	}

	public void setCustKeepPin(boolean newCustKeepPin) {
		custKeepPin = newCustKeepPin;
	}

	public void setIsOrdEntryBSActive(boolean newActive) {
		ordEntryBSActive = newActive;
	}

	public void setLastVisitedBuySell(int newLastVisited) {
		lastVisitedBuySell = newLastVisited;
	}

	public String getCrossSVT_Cancel() {
		return crossSVT_Cancel;
	}

	public void setCrossSVT_Cancel(String newCrossSVT_Cancel) {
		crossSVT_Cancel = newCrossSVT_Cancel;
	}

	public String getCrossSVT_Chg() {
		return crossSVT_Chg;
	}

	public void setCrossSVT_Chg(String newCrossSVT_Chg) {
		crossSVT_Chg = newCrossSVT_Chg;
	}

	// ------------------------------------------------------------------ session

	/**
	 * Login state from the LoginThread: a login refreshes the static lines (user on the status
	 * line); a logout takes away the screens of a key that needs login.
	 */
	public void stateLoginChanged(int state) {
		switch (state) {
		case LoginThread.STATE_LOGIN:
			for (int i = 0; i < staticScreens.size(); i++)
				((BaseScreen) staticScreens.elementAt(i)).showScreen();
			break;
		case LoginThread.STATE_BEFORE_LOGOUT:
		case LoginThread.STATE_LOGOUT:
			setLogin(false);
			// This is called from the login thread, so the screens are taken away on the event
			// thread.
			KeyDescription kd = (getMappingFuncKey() == null || activeFuncKey.length() == 0) ? null
					: getMappingFuncKey().getKeyDescription(activeFuncKey.toString());
			if (kd != null && kd.isNeedLogin()) {
				EventQueue.invokeLater(new Runnable() {
					public void run() {
						clearActiveKey();
					}
				});
			}
			break;
		}
	}

	/** a dialog closed: the keyboard goes back to the applet's screens */
	public void stateDialogChanged(Dialog dlg) {
		// Applies only when no key is active. An active key's screens keep the focus.
		if (dlg instanceof BaseDialog && !((BaseDialog) dlg).isShown() && activeScreen == null) {
			EventQueue.invokeLater(new Runnable() {
				public void run() {
					requestFocus();
				}
			});
		}
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean newLogin) {
		login = newLogin;
		// Logged in, account and trader are empty strings. Logged out, they are null, which the
		// help menu reads as not logged in.
		accID = newLogin ? "" : null;
		traderID = accID;
	}

	public long getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(long newLoginTime) {
		loginTime = newLoginTime;
	}

	public ConnectionStatusObj getConnectionObj() {
		return connectionObj;
	}

	public ServerStatus getServerStatus() {
		return serverStatus;
	}

	/** connection state: kept for the screens and shown on the connection status */
	public void setStatus(ServerStatus newStatus) {
		serverStatus = newStatus;
		if (newStatus == null)
			return;
		// Any status code but CONNECTED shows as disconnected.
		connectionObj.setConnectedStatus(newStatus.getStatusCode() == ServerStatus.CONNECTED
				? ConnectionStatusDialog.getConnected() : ConnectionStatusDialog.getDisConnected());
		ConnectionStatusDialog.setStatusText();
		showStatus(newStatus.getStatusMesg());
	}

	public void setStatus(Status newStatus) {
		status = newStatus;
		if (newStatus != null)
			showStatus(newStatus.getStatusMesg());
	}

	public static long getTimeCurrent() {
		return timeCurrent;
	}

	public static void setTimeCurrent(long newTimeCurrent) {
		timeCurrent = newTimeCurrent;
	}

	public boolean isHCRReply() {
		return hcrReply;
	}

	public void setHCRReply(boolean newHCRReply) {
		hcrReply = newHCRReply;
	}

	public boolean isTrickTime() {
		return trickTime;
	}

	public void setTrickTime(boolean newTrickTime) {
		trickTime = newTrickTime;
	}

	public void setOffMsg(boolean newOffMsg) {
		offMsg = newOffMsg;
	}

	/**
	 * The 2FA screen keeps every key that reaches it: once the OTP has passed, the keys go back to
	 * the input line, also when no pending key opens another screen (the login at start).
	 */
	public void setState2FA(boolean newState2FA) {
		state2FA = newState2FA;
		if (!newState2FA && inputScreen != null)
			inputScreen.requestFocus();
	}

	public boolean isUpdateRLD() {
		return updateRLD;
	}

	public void setUpdateRLD(boolean newUpdateRLD) {
		updateRLD = newUpdateRLD;
	}

	public void setUpdateRLD_Option(boolean newUpdateRLD_Option) {
		updateRLD_Option = newUpdateRLD_Option;
	}

	public void setLoadedRLD(boolean newLoadedRLD) {
		loadedRLD = newLoadedRLD;
	}

	/** the host ended this terminal (Tmc): the user is told, without holding the receive thread */
	public void notifyTerminated() {
		IFisdSystem.println("Terminal was terminated by server");
		setLogin(false);
		// The info dialog waits for the user, so it gets a thread of its own.
		Thread t = new Thread("NotifyTerminated") {
			public void run() {
				InfoDialog.showInfoDialog("Information Dialog", "This terminal was terminated by the server");
			}
		};
		t.start();
	}

	/**
	 * Logs the user out (waiting for the host when asked) before the program closes.
	 */
	public void sendLogOut(boolean needServerResponse) {
		if (!MsgManager.isMsgMExist() || getMsgM() == null)
			return;
		// No logout is sent when nobody is logged in.
		if (isLogin())
			getMsgM().getLoginThread().doLogout(0, needServerResponse);
	}

	/**
	 * Takes the screens away; the last screen to unregister closes the connection (MsgManager).
	 */
	public void destroy() {
		// Set first, so an init that runs later stops at its connection check.
		destroyed = true;
		clearActiveKey();
		Enumeration en = loadScreens.elements();
		while (en.hasMoreElements()) {
			BaseScreen s = (BaseScreen) en.nextElement();
			// Screens are destroyed only while MsgManager exists. Otherwise they are only dropped.
			if (MsgManager.isMsgMExist())
				s.destroy();
		}
		loadScreens.clear();
		for (int i = 0; i < staticScreens.size(); i++) {
			if (MsgManager.isMsgMExist())
				((BaseScreen) staticScreens.elementAt(i)).destroy();
		}
		staticScreens.removeAllElements();
		if (inputScreen != null && MsgManager.isMsgMExist())
			inputScreen.destroy();
		inputScreen = null;
		removeAll();
		super.destroy();
	}

	// ------------------------------------------------------------------ tools

	/** copies the grid, headings first, to the system clipboard */
	public void performCopyCB(ScsGrid grid) {
		String[][] data = grid.getGridString(true);
		if (data == null || data.length == 0)
			return;
		// The column count comes from the first row.
		int col = data[0].length;
		ClipboardMapTable table = ClipboardMapTable.allocateTable(data.length, col);
		// End indexes are inclusive: 3 rows of 4 columns copy cells 0,0 to 2,3.
		table.addSubTable(data, 0, 0, data.length - 1, col - 1);
		table.copyToClipboard();
	}

	public void closeBrowser() {
		IFisdSystem.println("MainApplet : close browser");
	}

	public void minimizeBrowser() {
		if (getMainFrame() != null)
			getMainFrame().setExtendedState(Frame.ICONIFIED);
	}

	/** the key-configuration page of the host */
	public void openFuncConfAdmin_Browser() {
		getMainFrame().openBrowserIE(getMainFrame().getFuncConfig());
	}

	/** a report page on the host, for the given account, trader, type and view */
	public void openReport(String url, String account, String trader, String type, String viewType,
			String percent) {
		getMainFrame().openBrowserIE(reportURL(url, account, trader, type, viewType, percent));
	}

	public void openReportCallForce(String url, String account, String trader, String type, String viewType,
			String percent, String reportURL) {
		// A blank url uses reportURL. reportURL() falls back to the report name when that is blank
		// too.
		String base = StringUtils.blank(url) ? reportURL : url;
		getMainFrame().openBrowserIE(reportURL(base, account, trader, type, viewType, percent));
	}

	private String reportURL(String url, String account, String trader, String type, String viewType,
			String percent) {
		String base = StringUtils.blank(url) ? getReportName() : url;
		// A relative page goes to the host: rpt/a.jsp becomes PROTOCAL + host + "/rpt/a.jsp".
		if (base != null && base.indexOf("://") < 0)
			base = MainFrame.PROTOCAL + getIpAddress() + "/" + base;
		return base + "?acc=" + account + "&trd=" + trader + "&MenuType=" + type + "&ViewType=" + viewType
				+ "&xPercent=" + percent + "&session=" + randomSessionReport64();
	}

	/** random session id for report and 2FA requests */
	public String randomSessionReport64() {
		// 48 random bytes give exactly 64 URL-safe Base64 characters (48 / 3 * 4), so no padding
		// is left to drop.
		byte[] b = new byte[48];
		new SecureRandom().nextBytes(b);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
	}

	/** the token that identifies this PC to the 2FA service */
	public String getPCToken() {
		String id = System.getProperty("user.name") + "@" + getClientIPAddress();
		// The bytes come from the platform's default charset. The token is the same on every call
		// and decodes back to user@address.
		return Base64.getEncoder().encodeToString(id.getBytes());
	}
}
