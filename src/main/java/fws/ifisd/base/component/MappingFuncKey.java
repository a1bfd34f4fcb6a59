/*
 * Reads a function-key configuration from a URL and shifts each byte down by the firm number from
 * MsgManager. It writes the shifted text to a local file under the applet's local path, then
 * parses that file as XML with nanoxml. parseElementToVector sorts the top-level elements into
 * vectors and single settings, and later passes turn the vectors into lookup tables: screen
 * positions, window bounds, static lines, a key map of KeyDescription objects and input screen
 * names. Callers query these tables by key path or screen name, and the two help-menu tables are
 * built from the key data on first request. serviceType and crossServiceType are static, so every
 * instance sees the values written by the most recent parse or setter.
 */
package fws.ifisd.base.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MsgManager;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import nanoxml.XMLElement;

/**
 * Parse and get the xml document from config file and
 * replace the information of xml document into the variable
 * in this file.
 *
 */
public class MappingFuncKey {

	// Default configuration file name
	private static final String DEFAULT_CONFIG_FILE_NAME = "FuncConfig.xml";

	/**
	 * Prepended to screen names when the version is "Fisbrk", so getHelpMenuScreenDes searches for
	 * "BHelpMenuScreen".
	 */
	public static final String FISBRK_SCREEN_PREFIX = "B";

	/**
	 * The "Fisstdx" counterpart of the prefix above, giving names such as "SHelpMenuScreen".
	 */
	public static final String FISSTDX_SCREEN_PREFIX = "S";


	// The delimiter for key name. e.g. F3:F4:Enter
	public static final String DEFAULT_KEY_DELIMETER = ":";

	// Investor Version
	public static final char INVESTOR_VERSION = 'I';
	// Trader Version
	public static final char TRADER_VERSION = 'T';

	// Default key of Exit function
	public static final String FISBRK_DEFAULT_EXITKEY = "Ctrl+Z";
	/**
	 * parseElementToVector applies this only when Version equals FisBrk, ignoring case, and the
	 * document has no LogoffKey element.
	 */
	public static final String FISBRK_DEFAULT_LOGOFFKEY = "Esc";
	/**
	 * The FisStdx defaults for exit and logoff, applied under the same conditions as the FisBrk
	 * pair.
	 */
	public static final String FISSTDX_DEFAULT_EXITKEY = "Alt+E";
	public static final String FISSTDX_DEFAULT_LOGOFFKEY = "Alt+F1";

	// Default keys for OrderEntry Buy, Sell
	public static final String DEFAULT_ORDERENTRYBUYKEY = "Ctrl+B";
	public static final String DEFAULT_ORDERENTRYSELLKEY = "Ctrl+S";

    // Type value for Access Level
    public static final int CAN_ACCESS_SCR = -1;

	// Type value for Input
	public static final int SCREEN = 0;
	/**
	 * getInputTypeValue returns these codes, and parseKeyName uses them to rewrite bracketed key
	 * names, so "[Account]" is stored as "[1]".
	 */
	public static final int INPUT_ACCOUNT = 1;
	public static final int INPUT_SUBMENU = 2;
	public static final int INPUT_SECSYMBOL = 3;
	public static final int INPUT_TRADER = 4;
	public static final int INPUT_ORDER = 5;
	public static final int INPUT_EXPIREPASSWD = 6;
	public static final int INPUT_HELPMENU = 7;
	/**
	 * TwoFA maps to 12 rather than the next free number, so the input codes do not form one
	 * unbroken run.
	 */
	public static final int INPUT_TWOFA = 12;
	public static final int INPUT_OTHERTYPE = 8;

	//New Type value for Output
    public static final int OUTPUT_ACCOUNT = 6;
    public static final int OUTPUT_SECSYMBOL = 7;
    public static final int OUTPUT_TRADER = 8;
	public static final int OUTPUT_ORDER = 9;
	public static final int OUTPUT_OTHERTYPE = 10;


	//new Type value when for undefined inputType
	public static final int INPUT_UNKNOWN = -1;

	/**
	 * Root of the parsed document, replaced on each parseConfigFile call; parseElementToVector
	 * enumerates its children.
	 */
	private XMLElement xml;

	// Store info for each element in each Vector
	private String version = null;
	/**
	 * Upper-cased position name to a PositionDescription holding the coordinates and the element's
	 * order in the document.
	 */
	private Hashtable screenPosHt = new Hashtable();
	/**
	 * Upper-cased WinBound name to a Vector of its PositionBound strings; parseKeyMap reads it for
	 * Screen bounds, so parseWinBound must run first.
	 */
	private Hashtable winBoundHt = new Hashtable();
	/**
	 * StaticLine screen name, as written, to its position string; a later element with the same
	 * name replaces the earlier one.
	 */
	private Hashtable staticLineHt = new Hashtable();
	/**
	 * Key path to KeyDescription; top-level keys are upper-cased and sub keys are stored as
	 * "PARENT:CHILD", so lookups upper-case their argument.
	 */
	private Hashtable keyMapHt = new Hashtable();
    /**
     * InputScreen contents in document order; stays null when the document has none.
     */
    private String[] inputScreen;

	/**
	 * Stays null unless an ExitKey element exists or a version default applies.
	 */
	private String exitKey = null;
	private String logoffKey = null;
	/**
	 * Stays -1 when LoginTimer is missing or empty.
	 */
	private int timer = -1;
	/**
	 * Raw elements grouped by tag name; parseElementToVector fills these and the parse passes read
	 * them.
	 */
	private Vector positionEle = new Vector();
	private Vector winBoundEle = new Vector();
	private Vector staticLineEle = new Vector();
	private Vector keyMapEle = new Vector();
	private Vector inputScreenEle = new Vector();

	// For Help Menu retrieve key and screen
	/** Top-level entries as "keyName|keyText" */
	private Vector keyXMLEle = new Vector();
	/**
	 * Built on the first getHelpMenuScreenHt call and then reused.
	 */
	private Hashtable helpMenuScreenHt = null;
	/** index : "keyName|keyText" */
	private Hashtable helpMenuScreenVxHt = null;
	// Max number of key depth
	private int maxKeyDepth = 0;

	// Default login handler
	private boolean needLoginDefault = true;
	/**
	 * Set from a non-empty GroupType element; otherwise stays 0.
	 */
	private int groupType = 0;
	/**
	 * Static, so a value set by one instance is seen by all; parseElementToVector always writes
	 * it.
	 */
	public static char serviceType;
	/**
	 * Sized in parseElementToVector with one spare slot, so serviceType can be appended when it is
	 * not already listed.
	 */
	public static char[] crossServiceType;
	/**
	 * The service types accepted by checkServiceType, and the list used when CrossServiceType is
	 * empty.
	 */
	private char[] Default_ServiceType = { 'I', 'D', 'V', 'X', 'E', 'A' };
	/**
	 * Mirrors crossServiceType while it is filled; findServiceType replaces it with a one-slot
	 * array when the service type is not found.
	 */
	private char[] tmpCrossServiceType;
	private char tmpServiceType;

	// Default screen resolution
	private int defaultScreenWidth = 800;
	/**
	 * Only stored and returned here; the setters are the only way to change the defaults.
	 */
	private int defaultScreenHeight = 600;

	/**
	 * Contruct MappingFuncKey
	 */
	public MappingFuncKey() {
		// The name is passed to new URL in parseConfigFile, so it is read as a URL string.
		parseConfigFile(DEFAULT_CONFIG_FILE_NAME);
	}

	/**
	 * Create MappingFuncKey Instance with specified XML configuration file
	 * @param configFileName
	 */
	public MappingFuncKey(String configFileName) {
		// Parses at once, with the login default left as true.
		parseConfigFile(configFileName);
	}

	/**
	 * Create MappingFuncKey Instance with specified XML configuration file
	 * and version type
	 * @param configFileName
	 * @param pVersion
	 */
	public MappingFuncKey(String configFileName, char pVersion) {
		// Must be set before parsing, because parseElementToVector and checkNeedLogin read it; any
		// other char keeps the default of true.
		if (pVersion == INVESTOR_VERSION) {
			needLoginDefault = false;
		} else if (pVersion == TRADER_VERSION) {
			needLoginDefault = true;
		}
		parseConfigFile(configFileName);
	}

	/**
	 * Add screen position and it's index to HashTable.
	 * @param screenPos	--- The screen position id
	 * @param x	--- x position of the screen
	 * @param y	--- y position of the screen
	 * @param index ---index of this screen
	 */
	private void addScreenPos(String screenPos, int x, int y, int index) {
		// contains tests the stored values, not the names, using PositionDescription equality; put
		// then replaces any earlier entry under the same name.
		Point point = new Point(x, y);
		PositionDescription posDes = new PositionDescription(point, index);
		if (!screenPosHt.contains(posDes)) {
			screenPosHt.put(screenPos, posDes);
		}
	}

	/**
	 * Check if need login or not.
	 * Falls back to the version default when the value is not recognised.
	 * @param s
	 * @return
	 */
	private boolean checkNeedLogin(String s) {

		// Case-insensitive: "Y" or "1" gives true and "no" gives false; null or text such as
		// "maybe" returns the version default, true unless built with INVESTOR_VERSION.
		if (s != null) {
			if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("t") || s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("y") || s.equalsIgnoreCase("1")) {
				return true;
			} else if (s.equalsIgnoreCase("false") || s.equalsIgnoreCase("f") || s.equalsIgnoreCase("no") || s.equalsIgnoreCase("n") || s.equalsIgnoreCase("0")) {
				return false;
			}
		}
		return needLoginDefault;
	}

	/**
	 * Check Service Type
	 * @param param
	 * @return
	 */

	public boolean checkServiceType(char param) {
		// Each mismatch sets status to false, and a match sets it to true and ends the loop by
		// pushing i past the end. For example, 'X' matches at index 3 and gives true, while 'Z'
		// ends with false.
		boolean status = true;
		for (int i = 0; i < Default_ServiceType.length; i++) {
			if (Default_ServiceType[i] != param) {
				status = false;
			} else if (Default_ServiceType[i] == param) {
				status = true;
				i = Default_ServiceType.length + 1;// Finish when found
			}
		}

		return status;
	}

	/**
	 * Cut Comma for Cross Service Type
	 * @param param
	 * @return
	 */


	public char[] cutComma(String param) {
		// Requires both arrays to be allocated first. Writes the upper-cased first character of
		// each comma-separated token from index 0 onward, so "i,d,v" fills I, D, V. A token past
		// the end of an array throws, and the empty catch drops it. StringTokenizer skips empty
		// tokens, so charAt(0) always has a character to read. Returns the static array itself.
		int i = 0;

		StringTokenizer tokens = new StringTokenizer(param, ",");
		String Token = "";
		i = 0;

		while (tokens.hasMoreTokens()) {
			Token = tokens.nextToken();
			try {
				crossServiceType[i] = Token.toUpperCase().charAt(0);
				tmpCrossServiceType[i] = Token.toUpperCase().charAt(0);
				i++;
			} catch (Exception e) {
			}
		}

		return crossServiceType;
	}

	/**
	 * Decode from read format
	 */
	public String decodeToReadFmt(byte[] unRead, int len) {
		// Subtracts the firm number from each signed byte value and narrows the result back to a
		// byte, so byte 80 with firm number 5 becomes 75. Only the first len bytes are used, and
		// the String is built with the platform default charset.
		byte[] readData = new byte[len];
		int firm_no = MsgManager.getInstance().getFirmNo();
		int ascii;

		for (int i = 0; i < len; i++) {
			ascii = unRead[i];
			ascii = ascii - firm_no;
			readData[i] = (byte) ascii;
		}

		return new String(readData);
	}

	/**
	 * Find Service Type
	 * @param param
	 * @param length
	 * @return
	 */

	public boolean findServiceType(char param, int length) {
		// Scans only the first length slots. On a miss with length 0 it allocates a one-slot
		// crossServiceType so parseElementToVector can store serviceType at index 0, and on every
		// miss it replaces tmpCrossServiceType with a one-slot array. For example, "I,D" gives
		// length 2 and three slots; a serviceType of 'V' is not found, so slot 2 receives it.
		for (int count = 0; count < length; count++) {
			if (crossServiceType[count] == param) {
				return true;
			}
		}

		if (length == 0) {
			crossServiceType = new char[1];
		}

		tmpCrossServiceType = new char[1];

		return false;
	}

	/**
	 * Get Cross Service Type as a String
	 * @return
	 */
	public String getCrossServiceType() {
		// Builds the String from every slot, spare ones included; [I, D, ' '] gives "ID " and [I,
		// D, V] gives "IDV".
		if (crossServiceType == null)
			return null;
		else {
			String tmpCrossSVType = new String(crossServiceType);

			return tmpCrossSVType;
		}

	}

	/**
	 * Get Exit Key
	 * @return
	 */
	public String getExitKey() {
		return exitKey;
	}

	/**
	 * Get Group Type
	 */
	public int getGroupType() {
		return groupType;
	}

	/**
	 * Get Help Menu Screen
	 */
	public KeyDescription getHelpMenuScreenDes() {
		// If version matches neither name, helpMenuScreen stays null, no screen name equals it and
		// null is returned. With several matching keys, the first one depends on Hashtable
		// enumeration order.
		String helpMenuScreen = null;
		if (Compare.equalsIgnoreCase(version, "Fisbrk")) { // FisBrk
			helpMenuScreen = FISBRK_SCREEN_PREFIX + "HelpMenuScreen";
		} else if (Compare.equalsIgnoreCase(version, "Fisstdx")) { // FisStdx
			helpMenuScreen = FISSTDX_SCREEN_PREFIX + "HelpMenuScreen";
		}

		String helpMenuKey[] = getKeysFromScreen(helpMenuScreen);
		if (helpMenuKey != null) {
			return getKeyDescription(helpMenuKey[0]);
		}
		return null;
	}

	/**
	 * Get Help Menu Screen HashTable, built on first use
	 */
	public Hashtable getHelpMenuScreenHt() {
		// Built once, so later reads return the same table object.
		if (helpMenuScreenHt == null) {
			makeHelpMenuScreenHt();
		}
		return helpMenuScreenHt;
	}

	/**
	 * Get Help Menu Screen Description for Vx
	 */
	public KeyDescription getHelpMenuScreenVxDes() {
		// Same lookup as getHelpMenuScreenDes, for the "HelpMenuVxScreen" name.
		String helpMenuScreen = null;
		if (Compare.equalsIgnoreCase(version, "Fisbrk")) { // FisBrk
			helpMenuScreen = FISBRK_SCREEN_PREFIX + "HelpMenuVxScreen";
		} else if (Compare.equalsIgnoreCase(version, "Fisstdx")) { // FisStdx
			helpMenuScreen = FISSTDX_SCREEN_PREFIX + "HelpMenuVxScreen";
		}

		String helpMenuKey[] = getKeysFromScreen(helpMenuScreen);
		if (helpMenuKey != null) {
			return getKeyDescription(helpMenuKey[0]);
		}
		return null;
	}

	/**
	 * Get Vx Help Menu Screen HashTable, built on first use
	 */
	public Hashtable getHelpMenuScreenVxHt() {
		// Built once from keyXMLEle, which parseKeyMap fills during construction.
		if (helpMenuScreenVxHt == null) {
			makeHelpMenuScreenVxHt();
		}
		return helpMenuScreenVxHt;
	}

	/**
	 * Get index from specified position name
	 * @param position
	 * @return
	 */
	public int getIndexOfPosition(String position) {
		// Upper-cases the name to match the keys stored by parsePosition, and returns -1 for an
		// unknown name.
		PositionDescription posDes =
			(PositionDescription) screenPosHt.get(position.toUpperCase());

		if (posDes != null) {
			return posDes.getIndex();
		} else {
			return -1;
		}
	}

    /**
     * Returns the internal array, or null when the document had no InputScreen element.
     */
    public String[] getInputScreen() {
		return inputScreen;
	}

	/**
	 * Get InputType value
	 * @param inputTypeTxt
	 * @return
	 */
	private int getInputTypeValue(String inputTypeTxt) {

		// Case-insensitive, so "menu" gives INPUT_SUBMENU (2); null or unrecognised text gives
		// INPUT_UNKNOWN (-1).
		if (inputTypeTxt != null) {
			if (inputTypeTxt.equalsIgnoreCase("Account")) {
				return INPUT_ACCOUNT;
			} else if (inputTypeTxt.equalsIgnoreCase("SecSymbol")) {
				return INPUT_SECSYMBOL;
			} else if (inputTypeTxt.equalsIgnoreCase("Menu")) {
				return INPUT_SUBMENU;
			} else if (inputTypeTxt.equalsIgnoreCase("Trader")) {
				return INPUT_TRADER;
			} else if (inputTypeTxt.equalsIgnoreCase("Order")) {
				return INPUT_ORDER;
			} else if (inputTypeTxt.equalsIgnoreCase("ExpirePasswd")) {
				return INPUT_EXPIREPASSWD;
			} else if (inputTypeTxt.equalsIgnoreCase("HelpMenu")) {
				return INPUT_HELPMENU;
			} else if (inputTypeTxt.equalsIgnoreCase("OtherType")) {
				return INPUT_OTHERTYPE;
			} else if (inputTypeTxt.equalsIgnoreCase("TwoFA")) {
				return INPUT_TWOFA;
			}
		}
		return INPUT_UNKNOWN;
	}

	/**
	 * Get Key Description from specified key name
	 * @param key
	 * @return
	 */
	public KeyDescription getKeyDescription(String key) {
		// Upper-cases the argument, so "f3:f4" finds the sub key stored as "F3:F4"; returns null
		// when the key is not mapped.
		return (KeyDescription) keyMapHt.get(key.toUpperCase());
	}

	/**
	 * Get function keys
	 * @param screen the function key of the screens
	 * @return
	 */
	public String[] getKeysFromScreen(String screen) {
		// Visits every key and each of its screens, comparing names without regard to case. A key
		// is added once per matching screen, so it can appear twice. Order follows Hashtable
		// enumeration, and null means no key uses the screen.
		String keyMap = null;
		KeyDescription keyDes = null;
		ScreenDescription screenDes = null;
		ScreenDescription[] screenDesArr = null;

		Vector keyVt = new Vector();

		Enumeration keyEnu = keyMapHt.keys();
		while (keyEnu.hasMoreElements()) {
			keyMap = (String) keyEnu.nextElement();
			keyDes = (KeyDescription) keyMapHt.get(keyMap);
			screenDesArr = keyDes.getScreenDescList();
			for (int i = 0; i < screenDesArr.length; i++) {
				screenDes = screenDesArr[i];
				if (screenDes.getScreenName().equalsIgnoreCase(screen)) {
					keyVt.addElement(keyMap);
				}
			}
		}

		if (!keyVt.isEmpty()) {
			String[] keyArr = new String[keyVt.size()];
			keyVt.copyInto(keyArr);
			return keyArr;
		}

		return null;
	}

	/**
	 * Method for Function Key text management
	 * @param fnKey
	 * @return keyText
	 */
	public String getKeyText(String fnKey) {

		KeyDescription keyDesc = getKeyDescription(fnKey);
		// An unmapped key gives "" rather than null, so callers can display the result directly.
		return (keyDesc != null) ? keyDesc.getKeyText() : "";
	}

	/**
	 * Get Logoff Key
	 * @return
	 */
	public String getLogoffKey() {
		return logoffKey;
	}

	/**
	 * Get Max Key Depth
	 * @return
	 */
	public int getMaxKeyDepth() {
		return maxKeyDepth;
	}

	/**
	 * Get number of position
	 * @return
	 */
	public int getNumberOfPosition() {
		// Counts distinct position names, because a repeated name replaces the earlier entry.
		return screenPosHt.size();
	}

	/**
	 * Get Point of specified position(corner of screen).
	 * @param screenPos
	 * @return
	 */
	public Point getPosition(String screenPos) {

		PositionDescription posDes =
			(PositionDescription) screenPosHt.get(screenPos.toUpperCase());

		if (posDes != null) {
			return posDes.getPoint();
		} else {
			return null;
		}
	}

	/**
	 * Get Service Type
	 * @return
	 */
	public char getServiceType() {
		return serviceType;
	}

	/**
	 * Get all static line.
	 * @return
	 */
	public ScreenDescription[] getStaticLineScreens() {
		// Each static line becomes a ScreenDescription whose bound array holds only its own
		// position. Entries follow Hashtable order, and null is returned when there are none.
		String screenName, screenPos;
		String[] screenBound;
		ScreenDescription tmpScreenDes;
		ScreenDescription[] screenDesArr;
		int index = 0;
		int size = staticLineHt.size();

		if (size == 0) {
			return null;
		}

		screenDesArr = new ScreenDescription[size];

		Enumeration fwenum = staticLineHt.keys();
		while (fwenum.hasMoreElements()) {
			screenName = (String) fwenum.nextElement();
			screenPos = (String) staticLineHt.get(screenName);
			screenBound = new String[1];
			screenBound[0] = screenPos;
			tmpScreenDes =
				new ScreenDescription(screenName, screenPos, screenBound);
			screenDesArr[index] = tmpScreenDes;
			index++;
		}
		return screenDesArr;
	}

	/**
	 * Method for getting the Text String of the Keys
	 * @param keyName
	 * @return
	 */
	public String[] getSubKeyTextMenu(String keyName) {
		// For each sub key, builds the path "keyName:SUB", looks up its text and formats "SUB.
		// text"; for example, F3 with sub key F4 mapped to "Buy" gives "F4. Buy". Returns null for
		// an unknown key or a key without sub keys.
		if (keyName == null) {
			return null;
		}

		KeyDescription keyDes =
			(KeyDescription) keyMapHt.get(keyName.toUpperCase());

		if (keyDes != null && keyDes.getSubKeyList() != null) {
			KeyDescription subKeyDes = null;
			String newFnKey = keyName;
			String[] subKeyText = new String[keyDes.getSubKeyList().length];

			for (int i = 0; i < keyDes.getSubKeyList().length; i++) {
				newFnKey = newFnKey + ":" +keyDes.getSubKeyList()[i];
				subKeyDes = (KeyDescription) keyMapHt.get(newFnKey.toUpperCase());
				subKeyText[i] = keyDes.getSubKeyList()[i] +
					". " + ((subKeyDes != null)? subKeyDes.getKeyText(): "");
				// Resets the prefix so that paths do not pile up across iterations, which would
				// give "F3:F4:F5".
				newFnKey = keyName;
			}

			return subKeyText;
		}
			return null;
		}

	/**
	 * Get Login Timer
	 * @return
	 */
	public int getTimer() {
		// -1 means no LoginTimer value was given.
		return timer;
	}

	/**
	 * Get Version
	 * @return
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Initial Cross Service Type
	 */

	public void initial_crossServiceType() {
		// Requires both arrays to be allocated, with tmpCrossServiceType at least as long. Filling
		// them with spaces makes unused slots show as spaces in getCrossServiceType.
		for (int j = 0; j < crossServiceType.length; j++) {
			crossServiceType[j] = ' ';
			tmpCrossServiceType[j] = ' ';
		}

	}

	/**
	 * @param name
	 * @return Flag for dummy key or not
	 */
	private boolean isDummyKeyName(String name) {
		// Null, "" and "dummy" in any case count as dummy; parseKeyMap neither stores such keys
		// nor lists them as sub keys.
		if (name != null) {
			if (name.equalsIgnoreCase("")|| name.equalsIgnoreCase("dummy")) {
				return true;
			}
			return false;
		}

		return true;
	}

	/**
	 * Check if it is Menu Key
	 * @param key
	 * @return
	 */
	public boolean isMenuKey(String key) {
		// True for any mapped key path, whether or not it has sub keys.
		return keyMapHt.get(key.toUpperCase()) != null;
	}

	/**
	 * Make Help Menu Screen HashTable
	 */
	private void makeHelpMenuScreenHt() {
		// Maps "F1" to "F12" to four texts: plain, Shift+, Ctrl+ and Alt+. An unmapped combination
		// gives "". Lookups are upper-cased because parseKeyMap stores "SHIFT+F3" rather than
		// "Shift+F3".
		helpMenuScreenHt = new Hashtable();
		KeyDescription keyDescription = null;
		/**
		 * Make F1-F12
		 */
		for (int i = 1; i <= 12; i++) {
			String fKey = "F" + i; // F1 - F12
			// F X, Shift+F X, Ctrl+F X, Alt+F X
			String fKeyArray[] = new String[4];
			// F
			keyDescription =
				(KeyDescription) keyMapHt.get(fKey.toUpperCase());
			if (keyDescription != null) {
				fKeyArray[0] = keyDescription.getKeyText();
			} else {
				fKeyArray[0] = "";
			}
			// Shift+F
			keyDescription =
				(KeyDescription) keyMapHt.get(("Shift+" + fKey).toUpperCase());
			if (keyDescription != null) {
				fKeyArray[1] = keyDescription.getKeyText();
			} else {
				fKeyArray[1] = "";
			}
			// Ctrl+F
			keyDescription =
				(KeyDescription) keyMapHt.get(("Ctrl+" + fKey).toUpperCase());
			if (keyDescription != null) {
				fKeyArray[2] = keyDescription.getKeyText();
			} else {
				fKeyArray[2] = "";
			}
			// Alt+F
			keyDescription =
				(KeyDescription) keyMapHt.get(("Alt+" + fKey).toUpperCase());
			if (keyDescription != null) {
				fKeyArray[3] = keyDescription.getKeyText();
			} else {
				fKeyArray[3] = "";
			}
			helpMenuScreenHt.put(fKey.toUpperCase(), fKeyArray);
		}
		/**
		 * Make PrintScreen,ScrollLock,Home,End,,,etc.
		 */
		String[] otherKeyMapArr =
			{
				"PrintScreen",
				"ScrollLock",
				"Home",
				"End",
				"NumLock",
				"-",
				"/",
				"*",
				"ALT+L" };
		String otherKeyMap = null;
		// Each of these keys gets a one-element text array under its upper-cased name, so "ALT+L"
		// also matches a KeyMap entry written "Alt+L".
		for (int i = 0; i < otherKeyMapArr.length; i++) {
			String fKeyArray[] = new String[1];
			otherKeyMap = otherKeyMapArr[i].toUpperCase();
			keyDescription = (KeyDescription) keyMapHt.get(otherKeyMap);
			if (keyDescription != null) {
				fKeyArray[0] = keyDescription.getKeyText();
			} else {
				fKeyArray[0] = "";
			}
			helpMenuScreenHt.put(otherKeyMap, fKeyArray);
		}
	}

	/**
	 * Make Help Menu Screen HashTable For Vx Help Menu
	 */
	private void makeHelpMenuScreenVxHt() {
		helpMenuScreenVxHt = new Hashtable();
		KeyDescription keyDescription = null;
		// Check if XML Vector exists
		if (this.keyXMLEle == null) {
			IFisdSystem.println("[makeHelpMenuScreenVxHt] XMLVector's null");
			return;
		}


		/**
		 * Index every top-level "keyName|keyText" entry
		 */
		String FnNScr = null;
		String key = null;
		String scrName = null;

		try {
			for (int i = 0; i < keyXMLEle.size(); i++) {
				FnNScr = (String) keyXMLEle.elementAt(i);

				if (FnNScr == null) {
					IFisdSystem.println(
						"[makeHelpMenuScrVxHT]: FK's null, No: " + i);

				} else {
					// The key is the list position as a string, so "0" maps to the first top-level
					// "KEYNAME|text" entry in parse order.
					helpMenuScreenVxHt.put(""+i, FnNScr);
				}
			}
		} catch (Exception e) {
			IFisdSystem.println(
				"[makeHelpMenuScrVxHT]: Out of idx "
					+ ", FK= "
					+ FnNScr
					
				);
		}
	}

	/**
	 * Parse XML configuration file
	 * @param configFileName
	 */
	private void parseConfigFile(String configFileName) {

		// Any exception in the steps below shows a dialog. Tables filled before the failure keep
		// their contents, and later steps are skipped.
		try {

			xml = new XMLElement();

			IFisdSystem.println("configFileName = " + configFileName);
			// The name must be a full URL, because the constructors pass it straight to new URL.
			URL url = new URL(configFileName);
			DataInputStream dis_fromHost = new DataInputStream(url.openStream());

			// Decode the config file into a local copy
			MainApplet applet = MsgManager.getInstance().getApplet();
			// The local copy always uses the default file name, whatever URL was read, so each
			// parse overwrites the previous copy.
			String writeFName = applet.getLocalPath()+DEFAULT_CONFIG_FILE_NAME;
			File localFiPtr = new File(writeFName);
			if ( localFiPtr.exists() )
				localFiPtr.delete();
			FileOutputStream fos_toLocal = new FileOutputStream(localFiPtr);
			DataOutputStream dos_toLocal = new DataOutputStream(fos_toLocal);
			BufferedWriter bw_toLocal = new BufferedWriter(new OutputStreamWriter(dos_toLocal));
			byte[] input = new byte[4096];
			int len;
			// Each block of up to 4096 bytes is shifted on its own; the shift works per byte, so
			// block size does not change the result.
			while ( (len = dis_fromHost.read(input)) != -1 ) {
				String output = decodeToReadFmt(input, len);
				bw_toLocal.write(output);
				// Flushing each block puts all the text on disk before the same file is reopened
				// for reading while the writer is still open.
				bw_toLocal.flush();
			}

			FileInputStream fis_fromLocal = new FileInputStream(writeFName);
			DataInputStream dis_fromLocal = new DataInputStream(fis_fromLocal);
			BufferedReader br_fromLocal = new BufferedReader(new InputStreamReader(dis_fromLocal));

			// The first line is read only for this check and is not given to the parser, so the
			// element to be parsed must begin on a later line.
			String firstline = br_fromLocal.readLine();
			if ( firstline == null || !firstline.startsWith("<") || !firstline.endsWith(">") ) {
				InfoDialog.showInfoDialog("Error", "Can not read config file");
				return ;
			} else {
				xml.parseFromReader(br_fromLocal);
			}

			dis_fromHost.close();
			fos_toLocal.close();
			dos_toLocal.close();
			bw_toLocal.close();
			fis_fromLocal.close();
			dis_fromLocal.close();
			br_fromLocal.close();

			// The order matters: the vectors must be filled first, and winBoundHt must exist
			// before parseKeyMap resolves Screen bounds. The key map starts at depth 1 with no
			// parent.
			parseElementToVector();
			parsePosition();
			parseWinBound();
			parseStaticLine();
			parseKeyMap(keyMapEle, null, 1);
			parseInputScreen();

		} catch (Exception e) {
			e.printStackTrace();
			InfoDialog.showInfoDialog("Error","XML Parse Exception during parsing of the XML definition");
		}
	}

	private void parseConfigFile_bak(String configFileName) {

		try {

			xml = new XMLElement();

			URL url = new URL(configFileName);
			DataInputStream di = new DataInputStream(url.openStream());

			BufferedReader br = new BufferedReader(new InputStreamReader(di));

			xml.parseFromReader(br);

			parseElementToVector();
			parsePosition();
			parseWinBound();
			parseStaticLine();
			parseKeyMap(keyMapEle, null, 1);
			parseInputScreen();

		} catch (Exception e) {
			IFisdSystem.println(e);
			printDebugInfo();
		}
	}

	/**
	 * Parse all child elements of the root element.
	 * Put required data to some kind of collections
	 * before pass to parse elements of each collection.
	 */
	private void parseElementToVector() {

		// Enumerate on main elements of the xml config file
		Enumeration fwenum = xml.enumerateChildren();
		XMLElement child ;
		String tagName ;

		int length = 0; // length of cross service type

		// Set before the loop so that a ServiceType element can override it: 'D' by default, 'V'
		// for the investor version.
		if (needLoginDefault) {
			serviceType = 'D';
		} else {
			serviceType = 'V';
		}

		while (fwenum.hasMoreElements()) {
			child = (XMLElement) fwenum.nextElement();
			tagName = child.getName();

			// For single-value tags such as Version, the last occurrence wins; every occurrence of
			// a container tag such as KeyMap is kept.
			if (tagName.equalsIgnoreCase("Version")) {
				version = child.getContent();
			} else if (tagName.equalsIgnoreCase("Position")) {
				positionEle.addElement(child);
			} else if (tagName.equalsIgnoreCase("WinBound")) {
				winBoundEle.addElement(child);
			} else if (tagName.equalsIgnoreCase("StaticLine")) {
				staticLineEle.addElement(child);
			} else if (tagName.equalsIgnoreCase("KeyMap")) {
				keyMapEle.addElement(child);
			} else if (tagName.equalsIgnoreCase("InputScreen")) {
                inputScreenEle.addElement(child);
			} else if (tagName.equalsIgnoreCase("ExitKey")) {
				exitKey = child.getContent();
			} else if (tagName.equalsIgnoreCase("LogoffKey")) {
				logoffKey = child.getContent();
			} else if (tagName.equalsIgnoreCase("LoginTimer")) {
				// Empty content keeps -1; text that is not a number throws, which aborts the rest
				// of parseConfigFile.
				if (child.getContent().length() > 0)
					timer = Integer.parseInt(child.getContent());
			} else if (tagName.equalsIgnoreCase("GroupType")) {
				if (child.getContent().length() > 0)
					groupType = Integer.parseInt(child.getContent());
			} else if (tagName.equalsIgnoreCase("ServiceType")) {
				// An empty element gives the same 'D' or 'V' default as above.
				if (child.getContent().length() == 0)
					serviceType = setDefaultSeviceType();
				else {
					// Only the first character is used, and its case is kept.
					serviceType = child.getContent().charAt(0);
				}

			} else if (tagName.equalsIgnoreCase("CrossServiceType")) {
				if (child.getContent().length() > 0) {
					// Estimates the count for single-letter tokens separated by single commas:
					// "I,D,V" has 5 characters, and 5 - 5/2 = 3.
					length =
						(child.getContent().length())
							- (child.getContent().length()) / 2;

					// The extra slot leaves room to append serviceType when findServiceType does
					// not find it.
					crossServiceType = new char[length + 1];
					tmpCrossServiceType = new char[length + 1];
					initial_crossServiceType();
					// cutComma returns the same static array, so this assignment keeps the
					// instance just filled.
					crossServiceType = cutComma(child.getContent());

				} else {
					// An empty element lists all six defaults and keeps one spare slot.
					length = Default_ServiceType.length;
					crossServiceType = new char[length + 1];
					tmpCrossServiceType = new char[length + 1];
					initial_crossServiceType();
					System.arraycopy(Default_ServiceType, 0, crossServiceType, 0, length);
					System.arraycopy(Default_ServiceType, 0, tmpCrossServiceType, 0, length);
				}

			}

		}

		// The else-if chain reports only the first missing group, even when several are absent.
		if (positionEle.size() == 0) {
			IFisdSystem.println("WARNING : No Position element !");
		} else if (winBoundEle.size() == 0) {
			IFisdSystem.println("WARNING : No WinBound element !");
		} else if (staticLineEle.size() == 0) {
			IFisdSystem.println("WARNING : No StaticLine element !");
		} else if (keyMapEle.size() == 0) {
			IFisdSystem.println("WARNING : No KeyMap element !");
		} else if (inputScreenEle.size() == 0) {
			IFisdSystem.println("WARNING : No InputScreen element !");
		}

		// Append the service type to the cross service types if missing
		if (!findServiceType(serviceType, length))
			crossServiceType[length] = serviceType;

		// Defaults apply only for a recognised version with the key absent; any other version
		// leaves the key null.
		if (version != null) {
			if (exitKey == null) {
				if (version.equalsIgnoreCase("FisBrk")) {
					exitKey = FISBRK_DEFAULT_EXITKEY;
				} else if (version.equalsIgnoreCase("FisStdx")) {
					exitKey = FISSTDX_DEFAULT_EXITKEY;
				}
			}
			if (logoffKey == null) {
				if (version.equalsIgnoreCase("FisBrk")) {
					logoffKey = FISBRK_DEFAULT_LOGOFFKEY;
				} else if (version.equalsIgnoreCase("FisStdx")) {
					logoffKey = FISSTDX_DEFAULT_LOGOFFKEY;
				}
			}
		}

		//set tmp Service Type

		setTmpServiceType(serviceType);
	}

	/**
	 * Copies each InputScreen element's text in document order.
	 */
	private void parseInputScreen() {
        if (inputScreenEle.size() > 0) {
            inputScreen = new String[inputScreenEle.size()];
            for (int i = 0; i < inputScreenEle.size(); i++) {
                XMLElement element = (XMLElement) inputScreenEle.elementAt(i);
                inputScreen[i] = element.getContent();
            }
        }
    }

	/**
	 * Parse all key from KeyMap element
	 * @param elementVt
	 * @param parentKey ---means that need to parse sub keys name with this parent key
	 */
	private void parseKeyMap(
		Vector elementVt,
		String parentKey,
		int depth) {

		// Handles each KeyMap or InputKey element in elementVt. It records the element's fields
		// and screens, stores a KeyDescription under the upper-cased path and recurses into
		// InputKey children with that path as parent.
		String tagName, keyName, keyText,accessLevel;
		String focusRequest,inputText, inputType, inputValue,needLoginTxt;
		String keepSubKeyTxt, autoSwitchTxt, Popupscreen;
		XMLElement element ;
		String[] otherSrcArr ;
		String otherSrc, inputEntry, defaultInput, popUpTxt ;
		boolean popscreen, screenPopUp;
		String FnNScr = null;

		for (int i = 0; i < elementVt.size(); i++) {
			tagName = null;
			keyName = null;
			keyText = null;
			// "-1" matches CAN_ACCESS_SCR and applies when no AccessLevel element is given.
			accessLevel = "-1"; // '-1' can gaining to full access control
			focusRequest = null;
			inputText = null;
			inputType = null;
			inputValue = null;
			needLoginTxt = null;
			keepSubKeyTxt = null;
			otherSrcArr = null;
			otherSrc = null;
			inputEntry = null;
			defaultInput = null;
			popUpTxt = null;
			autoSwitchTxt = null;
			FnNScr = null;
			screenPopUp = false;
			Popupscreen = null;
			popscreen = false;
			// A failure inside one key is logged, and the loop continues with the next element, so
			// one bad key does not stop the others.
			try {
				// maxKeyDepth ends as the deepest nesting level reached; for example, a KeyMap
				// holding an InputKey that holds another InputKey gives 3.
				if (depth > maxKeyDepth) {
					maxKeyDepth = depth;
				}
				XMLElement child ;
				Vector screenVt = new Vector();
				Vector subKeyVt = new Vector();
				Vector otherSrcVt = new Vector();

				element = (XMLElement) elementVt.elementAt(i);
				Enumeration childEnum = element.enumerateChildren();

				while (childEnum.hasMoreElements()) {
					child = (XMLElement) childEnum.nextElement();
					tagName = child.getName();

					if (tagName.equalsIgnoreCase("KeyName")) {
						// Bracketed names are turned into input-type codes, so "[Order]" becomes
						// "[5]".
						keyName = parseKeyName(child.getContent());
					} else if (tagName.equalsIgnoreCase("KeyText")) {
						keyText = child.getContent();
					} else if (tagName.equalsIgnoreCase("AccessLevel")) {
						accessLevel = child.getContent();
					} else if (tagName.equalsIgnoreCase("FocusRequest")) {
						focusRequest = child.getContent();
					} else if (tagName.equalsIgnoreCase("InputText")) {
						inputText = child.getContent();
					} else if (tagName.equalsIgnoreCase("InputType")) {
						inputType = child.getContent();
					} else if (tagName.equalsIgnoreCase("InputValue")) {
						inputValue = child.getContent();
					} else if (tagName.equalsIgnoreCase("NeedLogin")) {
						needLoginTxt = child.getContent();
					} else if (tagName.equalsIgnoreCase("KeepSubKey")) {
						keepSubKeyTxt = child.getContent();
					} else if (tagName.equalsIgnoreCase("PopUpChangeMode")) {
						popUpTxt = child.getContent();
					} else if (tagName.equalsIgnoreCase("AutoChangeMode")) {
						autoSwitchTxt = child.getContent();
					} else if (tagName.equalsIgnoreCase("PopUpScreen")) {
						Popupscreen = child.getContent();
					} else if (tagName.equalsIgnoreCase("InputKey")) { // recursive
						// InputKey children are collected here and parsed recursively after this
						// key is stored.
						subKeyVt.addElement(child);
					} else if (tagName.equalsIgnoreCase("ShowInputEntry")) {
						inputEntry = child.getContent();
					} else if (tagName.equalsIgnoreCase("DefaultInputEntry")) {
						defaultInput = child.getContent();
					} else if (tagName.equalsIgnoreCase("OtherSrc")) {
						otherSrc = child.getContent();
						// Brackets are stripped, and the array is rebuilt on each OtherSrc, so the
						// last copy holds them all in order.
						otherSrcVt.addElement(parseOtherSrc(otherSrc));
						otherSrcArr = new String[otherSrcVt.size()];
						otherSrcVt.copyInto(otherSrcArr);
					} else if (tagName.equalsIgnoreCase("Screen")) {
						Enumeration screenChildEnum =
							child.enumerateChildren();

                        String screenName = null;
						String screenPos = null;
						String screenBound = null;
						String screenFile = null;
                        boolean screenIgnore = false;
						XMLElement screenChild ;
						String screenChildTagName = null;
						// Uses the PopUpScreen text seen so far, so that element must come before
						// Screen for its value to apply to the screen.
						popscreen = checkBoolean(Popupscreen);

						while (screenChildEnum.hasMoreElements()) {
							screenChild =
								(XMLElement) screenChildEnum.nextElement();
							screenChildTagName = screenChild.getName();
							if (screenChildTagName
								.equalsIgnoreCase("ScreenName")) {
								screenName = screenChild.getContent();

							} else if (
								screenChildTagName.equalsIgnoreCase(
									"ScreenPosition")) {
								screenPos = screenChild.getContent();
							} else if (
								screenChildTagName.equalsIgnoreCase(
									"ScreenBound")) {
								screenBound = screenChild.getContent();

							} else if (
								screenChildTagName.equalsIgnoreCase(
									"ScreenFile")) {
								screenFile = screenChild.getContent();
							} else if (
								screenChildTagName.equalsIgnoreCase(
									"ScreenIgnore")) {
                                // Boolean.valueOf gives true only for "true" in any case, unlike
                                // checkBoolean.
                                screenIgnore = Boolean.valueOf(screenChild.getContent()).booleanValue();
                            }
							if ("BPrintReportMenuScreen_1"
								.equalsIgnoreCase(screenName)) {
								System.out.println("");
							}
						} //end while loop
						// The value is copied for this screen; the key's own pop-up flag is set
						// from popscreen later.
						screenPopUp = popscreen;
						Vector screenBoundVt = new Vector();
						// A named ScreenBound must be an existing WinBound entry, or the size call
						// below throws and the whole key is skipped. Without ScreenBound, the
						// bound is just the screen's own position.
						if (screenBound != null) {
							screenBoundVt =
								(Vector) winBoundHt.get(screenBound.toUpperCase());
						} else {
							screenBoundVt.addElement(screenPos);
						}
						String[] screenBoundArr =
							new String[screenBoundVt.size()];

						screenBoundVt.copyInto(screenBoundArr);
                        ScreenDescription screenDesc = new ScreenDescription(screenName, screenPos,screenBoundArr, screenFile, screenIgnore, screenPopUp);
                        screenVt.addElement(screenDesc);
					}//end if loop
				}

				// Gather sub keys
				Vector subKeyListVt = new Vector();
				XMLElement subKeyEle, subKeyChildEle;
				Enumeration subKeyEnum;
				String subKeyChildTagName, tmpKeyName;
				// Only the KeyName of each InputKey goes into the sub-key list, converted for
				// brackets but not upper-cased, and dummy names are left out.
				for (int j = 0; j < subKeyVt.size(); j++) {
					subKeyEle = (XMLElement) subKeyVt.elementAt(j);
					subKeyEnum = subKeyEle.enumerateChildren();
					while (subKeyEnum.hasMoreElements()) {
						subKeyChildEle =
							(XMLElement) subKeyEnum.nextElement();
						subKeyChildTagName = subKeyChildEle.getName();
						if (subKeyChildTagName
							.equalsIgnoreCase("KeyName")) {
							tmpKeyName = subKeyChildEle.getContent();
							if (!isDummyKeyName(tmpKeyName)) {
								subKeyListVt.addElement(
									parseKeyName(tmpKeyName));
							}
						}
					}
				}

				// Stays null when there are no sub keys; getSubKeyTextMenu checks for that null.
				String[] subKeyListArr = null;
				if (subKeyListVt.size() != 0) {
					subKeyListArr = new String[subKeyListVt.size()];
					subKeyListVt.copyInto(subKeyListArr);
				}

				ScreenDescription[] screenDesList =
					new ScreenDescription[screenVt.size()];
				screenVt.copyInto(screenDesList);

				// NeedLogin falls back to the version default, while the flags below fall back to
				// false through checkBoolean.
				boolean needLogin = checkNeedLogin(needLoginTxt);
				boolean keepSubKey, showInputEntry, popupChangeMode, autoChangeMode;

				keepSubKey = checkBoolean(keepSubKeyTxt);

				showInputEntry = checkBoolean(inputEntry);
				popupChangeMode = checkBoolean(popUpTxt);
				autoChangeMode = checkBoolean(autoSwitchTxt);

				// Defaults to 1; a non-numeric DefaultInputEntry throws and the key is skipped.
				int defaultInputEntry = 1;
				if (defaultInput != null
					&& !defaultInput.equalsIgnoreCase("")) {
					defaultInputEntry =
						Integer.parseInt(defaultInput.trim());
				}
				// A dummy key is not stored, and its InputKey children are not parsed.
				if (!isDummyKeyName(keyName)) {
					keyName = keyName.toUpperCase();

					if (parentKey != null) {
						// parentKey is already a full path, so a third level gives "F3:F4:ENTER".
						keyName = parentKey + ":" + keyName;

					}

					KeyDescription keyDescription =
						new KeyDescription(
							keyText,
							accessLevel,
							focusRequest,
							screenDesList,
							subKeyListArr,
							getInputTypeValue(inputType),
							inputText,
							inputValue,
							needLogin,
							keepSubKey,
							otherSrcArr,
							showInputEntry,
							defaultInputEntry,
							popupChangeMode,
							autoChangeMode,popscreen);

					// A later key with the same path replaces the earlier one.
					keyMapHt.put(keyName, keyDescription);

					// For HelpMenu Vx
					if (parentKey == null) { // Parent Key
						// A top-level key without KeyText is kept in keyMapHt but not in the Vx
						// list. Its sub keys are still parsed below.
						if (!keyName.equalsIgnoreCase("")
							&& keyText != null && !keyText.equalsIgnoreCase("")) {
							// Entries look like "F3|Buy" and only top-level keys with text are
							// listed; makeHelpMenuScreenVxHt indexes them in this order.
							FnNScr = keyName + "|" + keyText;
							this.keyXMLEle.addElement(FnNScr.trim());
						}
					}

					// If sub-keys exist, try to parse them as well
					if (subKeyVt.size() > 0) {
						// The depth passed down lets maxKeyDepth track how far the nesting goes.
						parseKeyMap(subKeyVt, keyName, depth + 1);
					}
				}
			} catch (Exception e) {
				IFisdSystem.println(
					"Error during parsing Key [" + keyName + "]");
			}
		} //end first for loop
	}

	/**
	 * Parse Key name to internal key name type.
	 * @param keyName e.g. [Account]
	 * @return
	 */
	private String parseKeyName(String keyName) {
		// "[Account]" becomes "[1]" and an unknown "[Foo]" becomes "[-1]"; names without both
		// brackets, and null, are returned unchanged.
		if (keyName != null) {
			if (keyName.startsWith("[") && keyName.endsWith("]")) {
				String sub =
					keyName.substring(1, keyName.length() - 1);
				String newKeyName = "["+getInputTypeValue(sub)+"]";
				return newKeyName;
			}
		}

		return keyName;
	}

	/**
	 * Parse other source type.
	 * @param otherSrc e.g. [Account]
	 * @return 
	 */
	public String parseOtherSrc(String otherSrc) {
		// Only strips the brackets, so "[Account]" gives "Account", with no numeric code as in
		// parseKeyName.
		if (otherSrc != null) {
			if (otherSrc.startsWith("[") && otherSrc.endsWith("]")) {
				String sub =
					otherSrc.substring(1, otherSrc.length() - 1);
				return sub;
			}
		}

		return otherSrc;
	}

	/**
	 * Parse Position element
	 */
	private void parsePosition() {
		// Each Position needs PositionName, cox and coy; a missing or non-numeric value throws and
		// stops the remaining passes in parseConfigFile.
		String posName,coX,coY,tagName;

		XMLElement element, child ;

		for (int i = 0; i < positionEle.size(); i++) {
			posName = null;
			coX = coY = tagName = null;
			element = (XMLElement) positionEle.elementAt(i);
			Enumeration childEnum = element.enumerateChildren();

			while (childEnum.hasMoreElements()) {
				child = (XMLElement) childEnum.nextElement();
				tagName = child.getName();

				if (tagName.equalsIgnoreCase("PositionName")) {
					posName = child.getContent();
				} else if (tagName.equalsIgnoreCase("cox")) {
					coX = child.getContent();
				} else if (tagName.equalsIgnoreCase("coy")) {
					coY = child.getContent();
				}
			}
			// i is the element's place among Position elements, which getIndexOfPosition returns
			// later.
			addScreenPos(posName.toUpperCase(), Integer.parseInt(coX), Integer.parseInt(coY),i);
		}
	}

	/**
	 * Parse all static line
	 */
	private void parseStaticLine() {
		// Names and positions are stored as written, with no case change, unlike positions and
		// bounds.
		String screenName, screenPos, tagName;
		XMLElement element, child;

		for (int i = 0; i < staticLineEle.size(); i++) {
			element = (XMLElement) staticLineEle.elementAt(i);
			Enumeration childEnum = element.enumerateChildren();
			screenName = null;
			screenPos = null;

			while (childEnum.hasMoreElements()) {
				child = (XMLElement) childEnum.nextElement();
				tagName = child.getName();

				if (tagName.equalsIgnoreCase("ScreenName")) {
					screenName = child.getContent();
				} else if (tagName.equalsIgnoreCase("ScreenPosition")) {
					screenPos = child.getContent();
				}
			}
			staticLineHt.put(screenName, screenPos);
		}
	}

	/**
	 * Parse all positionBound element.
	 * Put the value in Hashtable.
	 */
	private void parseWinBound() {
		// Every PositionBound is kept in document order, and the name is upper-cased to match the
		// lookup in parseKeyMap.
		String tagName, posName;
		XMLElement element, child ;
		Vector posBoundVt;

		for (int i = 0; i < winBoundEle.size(); i++) {
			tagName = null;
			posName = null;
			posBoundVt = new Vector();
			element = (XMLElement) winBoundEle.elementAt(i);
			Enumeration childEnum = element.enumerateChildren();

			while (childEnum.hasMoreElements()) {
				child = (XMLElement) childEnum.nextElement();
				tagName = child.getName();

				if (tagName.equalsIgnoreCase("PositionName")) {
					posName = child.getContent();
				} else if (tagName.equalsIgnoreCase("PositionBound")) {
					posBoundVt.addElement(child.getContent());
				}
			}
			winBoundHt.put(posName.toUpperCase(), posBoundVt);
		}
	}
	/**
	 * Print out debug information
	 */
	private void printDebugInfo() {
		// Writes each table to IFisdSystem output; the sub-key column prints the array reference,
		// not its contents.
		IFisdSystem.println("**************************************************************");
		IFisdSystem.println("xml.countChildren() : "+ xml.countChildren());
		IFisdSystem.println("xml.enumerateChildren() :");

		// Enumerate on main elements of the xml config file
		Enumeration fwenum = xml.enumerateChildren();
		XMLElement child;
		int index = 1;

		while (fwenum.hasMoreElements()) {
			child = (XMLElement) fwenum.nextElement();
			IFisdSystem.println(index + " :\t" + child.getName());
			index++;
		}

		IFisdSystem.println("<==== Create Vector of each main XMLElement ===>");
		IFisdSystem.println("positionEle.size() : " + positionEle.size());
		IFisdSystem.println("winBoundEle.size() : " + winBoundEle.size());
		IFisdSystem.println("keyMapEle.size() : " + keyMapEle.size());
		IFisdSystem.println("inputScreenEle.size() : " + inputScreenEle.size());

		// screenPosHt --> Position element

		IFisdSystem.println("<=========== Parse Position element ===========>");
		String posName;
		PositionDescription posDes;

		Enumeration posEnu = screenPosHt.keys();
		while (posEnu.hasMoreElements()) {
			posName = (String) posEnu.nextElement();
			posDes = (PositionDescription) screenPosHt.get(posName);
			IFisdSystem.print(posName + "\t" + posDes.getPoint().toString());
			IFisdSystem.println("\tgetIndexOfPosition() = " + getIndexOfPosition(posName));
		}
		IFisdSystem.println("Total element in screenPos : "+ screenPosHt.size());

		// winBoundHt -->  Bound Position element
		IFisdSystem.println("<=========== Parse WinBound element ===========>");
		String posBound;
		Vector screenPosVt;

		Enumeration enu = winBoundHt.keys();
		while (enu.hasMoreElements()) {
			posName = (String) enu.nextElement();
			screenPosVt = (Vector) winBoundHt.get(posName);
			IFisdSystem.print(posName);

			for (int i = 0; i < screenPosVt.size(); i++) {
				posBound = (String) screenPosVt.elementAt(i);
				IFisdSystem.print("\t" + posBound);
			}
			IFisdSystem.println("");
		}
		IFisdSystem.println("Total element in winBoundHt : "+ winBoundHt.size());

		// staticLineHt -->  StaticLine element
		IFisdSystem.println("<=========== Parse StaticLine element ===========>");
		String screenName, screenPos;

		Enumeration staticLineEnu = staticLineHt.keys();
		while (staticLineEnu.hasMoreElements()) {
			screenName = (String) staticLineEnu.nextElement();
			screenPos = (String) staticLineHt.get(screenName);
			IFisdSystem.println(screenName + "\t" + screenPos);
		}
		IFisdSystem.println("Total element in staticLineHt : "+ staticLineHt.size());

		// keyMapHt --> KeyMap element
		IFisdSystem.println("<============ Parse KeyMap element ============>");

		IFisdSystem.println(
			"KeyName | KeyText | #Screen | #SubKey | InputType | InputText : InputValue");
		IFisdSystem.println(
			"~~~~~~~   ~~~~~~~   ~~~~~~~   ~~~~~~~   ~~~~~~~~~   ~~~~~~~~~"+" : ~~~~~~~~~~");

		String keyName = null;
		KeyDescription key = null;
		enu = keyMapHt.keys();
		while (enu.hasMoreElements()) {
			keyName = (String) enu.nextElement();
			key = (KeyDescription) keyMapHt.get(keyName);
			IFisdSystem.println(
				keyName
					+ "\t"
					+ key.getKeyText()
					+ "\t"
					+ key.getScreenDescList().length
					+ "\t"
					+ key.getSubKeyList()
					+ "\t"
					+ key.getInputType()
					+ "\t"
					+ key.getInputText()
					+ "\t"
					+ key.getInputValue()
					+"\t"+key.isNeedLogin()
					);
		}
		IFisdSystem.println("Total element in keyMapHt : " + keyMapHt.size());

		// version
		IFisdSystem.println("<=========== Parse Version element ===========>");
		IFisdSystem.println("getVersion() : " + getVersion());

		// Get InputScreen
        IFisdSystem.println("<=========== Parse InputScreen element ===========>");
        IFisdSystem.println("getInputScreen() : " + getInputScreen());

		// Get MaxKeyDepth
		IFisdSystem.println("getMaxKeyDepth() : " + getMaxKeyDepth());

		// Other element
		IFisdSystem.println("<=========== Parse other elements ===========>");
		IFisdSystem.println("getExitKey() : " + getExitKey());
		IFisdSystem.println("getLogoffKey() : " + getLogoffKey());
	}

	/**
	 * Gives the same 'D' or 'V' default that parseElementToVector sets before reading elements.
	 */
	public char setDefaultSeviceType() {

		if (needLoginDefault) {
			return 'D';
		} else {
			return 'V';
		}
	}

	/**
	 * Set Exit Key
	 * @param newExitKey
	 */
	void setExitKey(String newExitKey) {
		// Package-private; replaces the parsed or default exit key.
		exitKey = newExitKey;
	}

	/**
	 * Set Group Type
	 */
	public void setGroupType(int newGroupType) {
		groupType = newGroupType;
	}

	/**
	 * Set Logoff Key
	 * @param newLogoffKey
	 */
	void setLogoffKey(String newLogoffKey) {
		logoffKey = newLogoffKey;
	}

	/**
	 * Set Service Type
	 * @param newServiceType
	 */
	public void setServiceType(char newServiceType) {
		// Writes the static field, so the change is seen by every instance.
		serviceType = newServiceType;
	}

	/**
	 * Check boolean value.
	 * @return true if "true","t", "yes", "y" or "1"
	 */
	private boolean checkBoolean(String s) {

		// Unlike checkNeedLogin, null or unrecognised text returns false rather than a version
		// default.
		if (s != null) {
			if (s.equalsIgnoreCase("true")
				|| s.equalsIgnoreCase("t")
				|| s.equalsIgnoreCase("yes")
				|| s.equalsIgnoreCase("y")
				|| s.equalsIgnoreCase("1")) {
				return true;
			} else if
				(	s.equalsIgnoreCase("false")
				|| s.equalsIgnoreCase("f")
				|| s.equalsIgnoreCase("no")
				|| s.equalsIgnoreCase("n")
				|| s.equalsIgnoreCase("0")) {
				return false;
			}
		}
		return false;
	}
	public int getDefaultScreenWidth() {
		return defaultScreenWidth;
	}

	public void setDefaultScreenWidth(int defaultScreenWidth) {
		this.defaultScreenWidth = defaultScreenWidth;
	}

	public int getDefaultScreenHeight() {
		return defaultScreenHeight;
	}

	public void setDefaultScreenHeight(int defaultScreenHeight) {
		this.defaultScreenHeight = defaultScreenHeight;
	}

	/**
	 * Returns the internal array; after a missed findServiceType it is a one-slot array.
	 */
	public char[] getTmpCrossServiceType() {
		return tmpCrossServiceType;
	}

	public void setTmpCrossServiceType(char[] tmpCrossServiceType) {
		this.tmpCrossServiceType = tmpCrossServiceType;
	}

	public char getTmpServiceType() {
		return tmpServiceType;
	}

	/**
	 * parseElementToVector calls this at its end with the final serviceType.
	 */
	public void setTmpServiceType(char tmpServiceType) {
		this.tmpServiceType = tmpServiceType;
	}
}
