/*
 * Holds the settings for one key: its text, access level, focus target, screens, sub-keys, input
 * prompt and a set of boolean mode flags. Overloaded constructors of 8, 11, 13, 15 and 16
 * arguments each set the same fields as the next shorter form plus a few more. Anything a
 * constructor leaves out keeps its field default. Arrays are stored by reference, so later changes
 * made by the caller show through the getters. lastKey, activeKey and link2OtherSrc are never set
 * by a constructor; only their setters change them.
 */
package fws.ifisd.base.component;

public class KeyDescription {
	private java.lang.String keyText;

	/**
	 * Explicitly null, though every argument-taking constructor overwrites it.
	 */
	private java.lang.String focusRequest = null;

	private ScreenDescription[] screenDescList;

	private java.lang.String[] subKeyList;

	private int inputType;

	private java.lang.String inputText;

	private java.lang.String inputValue;

	private boolean needLogin;

	private String accessLevel;

	private boolean keepSubKey;

	private java.lang.String lastKey;

	private java.lang.String[] otherSrc;

	/**
	 * Stays false even when a constructor receives othersrc; only setLink2OtherSrc changes it.
	 */
	private boolean link2OtherSrc = false;

    private java.lang.String activeKey;
    
    private boolean showInputEntry = false;
    
    /**
     * Raw value as given; getDefaultInputEntry applies the bound check when reading.
     */
    private int defaultInputEntry;
    
    private boolean popupChangeMode = false;
    
    private boolean autoChangeMode = false;
    
    /**
     * Set only by the 16-argument constructor or setPopUpScreen.
     */
    private boolean PopUpScreen = false;

	public KeyDescription() {
		super();
	}

	/**
	 * Leaves accessLevel and otherSrc null and keepSubKey false, along with all the later flags.
	 */
	public KeyDescription(String keyText, String focusRequest, ScreenDescription[] screenDescList, String[] subKeyList, int inputType, String inputText, String inputValue, boolean needLogin) {
		this.keyText = keyText;
		this.focusRequest = focusRequest;
		this.screenDescList = screenDescList;
		this.subKeyList = subKeyList;
		this.inputText = inputText;
		this.inputType = inputType;
		this.inputValue = inputValue;
		this.needLogin = needLogin;
	}

	/**
	 * Adds accessLevel, keepSubKey and otherSrc. showInputEntry stays false and defaultInputEntry
	 * stays 0.
	 */
	public KeyDescription(String keyText, String accessLevel, String focusRequest, ScreenDescription[] screenDescList, String[] subKeyList, int inputType, String inputText, String inputValue, boolean needLogin, boolean keepSubKey, String[] othersrc) {
		this.keyText = keyText;
		this.accessLevel = accessLevel;
		this.focusRequest = focusRequest;
		this.screenDescList = screenDescList;
		this.subKeyList = subKeyList;
		this.inputText = inputText;
		this.inputType = inputType;
		this.inputValue = inputValue;
		this.needLogin = needLogin;
		this.keepSubKey = keepSubKey;
		this.otherSrc = othersrc;
	}

	/**
	 * Adds the input-entry pair to the 11-argument form.
	 */
	public KeyDescription(String keyText, String accessLevel, String focusRequest, ScreenDescription[] screenDescList, String[] subKeyList, int inputType, String inputText, String inputValue, boolean needLogin, boolean keepSubKey, String[] othersrc, boolean showInputEntry, int defaultInputEntry) {
		this.keyText = keyText;
		this.accessLevel = accessLevel;
		this.focusRequest = focusRequest;
		this.screenDescList = screenDescList;
		this.subKeyList = subKeyList;
		this.inputText = inputText;
		this.inputType = inputType;
		this.inputValue = inputValue;
		this.needLogin = needLogin;
		this.keepSubKey = keepSubKey;
		this.otherSrc = othersrc;
		this.showInputEntry = showInputEntry;
		this.defaultInputEntry = defaultInputEntry;
	}

	/**
	 * Adds the popup and auto change-mode flags. PopUpScreen stays false.
	 */
	public KeyDescription(String keyText, String accessLevel, String focusRequest, ScreenDescription[] screenDescList, String[] subKeyList, int inputType, String inputText, String inputValue, boolean needLogin, boolean keepSubKey, String[] othersrc, boolean showInputEntry, int defaultInputEntry, boolean popupChangeMode, boolean autoChangeMode) {
		this.keyText = keyText;
		this.accessLevel = accessLevel;
		this.focusRequest = focusRequest;
		this.screenDescList = screenDescList;
		this.subKeyList = subKeyList;
		this.inputText = inputText;
		this.inputType = inputType;
		this.inputValue = inputValue;
		this.needLogin = needLogin;
		this.keepSubKey = keepSubKey;
		this.otherSrc = othersrc;
		this.showInputEntry = showInputEntry;
		this.defaultInputEntry = defaultInputEntry;
		this.popupChangeMode = popupChangeMode;
		this.autoChangeMode = autoChangeMode;
	}
	
	/**
	 * The full form; popscreen goes to PopUpScreen.
	 */
	public KeyDescription(String keyText, String accessLevel, String focusRequest, ScreenDescription[] screenDescList, String[] subKeyList, int inputType, String inputText, String inputValue, boolean needLogin, boolean keepSubKey, String[] othersrc, boolean showInputEntry, int defaultInputEntry, boolean popupChangeMode, boolean autoChangeMode, boolean popscreen) {
		this.keyText = keyText;
		this.accessLevel = accessLevel;
		this.focusRequest = focusRequest;
		this.screenDescList = screenDescList;
		this.subKeyList = subKeyList;
		this.inputText = inputText;
		this.inputType = inputType;
		this.inputValue = inputValue;
		this.needLogin = needLogin;
		this.keepSubKey = keepSubKey;
		this.otherSrc = othersrc;
		this.showInputEntry = showInputEntry;
		this.defaultInputEntry = defaultInputEntry;
		this.popupChangeMode = popupChangeMode;
		this.autoChangeMode = autoChangeMode;
		this.PopUpScreen = popscreen;
	}

	
	public java.lang.String getAccessLevel() {
		return accessLevel;
	}

	public java.lang.String getActiveKey() {
		return activeKey;
	}

	public int getDefaultInputEntry() {
		// The stored value is kept only when a sub-key list exists and the value is no greater
		// than its length. Otherwise the result is 1. With 3 sub-keys, a stored value of 2 gives 2
		// and 5 gives 1, and a null list gives 1. Only the upper bound is tested, so a stored
		// value of 0 is returned as 0.
		if ((this.getSubKeyList()!=null)&&(this.defaultInputEntry<=this.getSubKeyList().length)) return defaultInputEntry;
		return 1;
	}

	public java.lang.String getFocusRequest() {
		return focusRequest;
	}

	public java.lang.String getInputText() {
		return inputText;
	}

	public int getInputType() {
		return inputType;
	}

	public java.lang.String getInputValue() {
		return inputValue;
	}

	public java.lang.String getKeyText() {
		return keyText;
	}

	public java.lang.String getLastKey() {
		return lastKey;
	}

	public java.lang.String[] getOtherSrc() {
		return otherSrc;
	}

	public ScreenDescription[] getScreenDescList() {
		return screenDescList;
	}

	public java.lang.String[] getSubKeyList() {
		return subKeyList;
	}

	public boolean hasLink2OtherSrc() {
		return link2OtherSrc;
	}

	public boolean hasScreen() {
		// Expects a non-null screenDescList; reading length on null throws NullPointerException.
		return screenDescList.length != 0;
	}

	public boolean hasSubKey() {
		// Expects a non-null subKeyList, in the same way as hasScreen.
		return subKeyList.length != 0;
	}

	public boolean isAutoChangeMode() {
		return autoChangeMode;
	}

	public boolean isKeepSubKey() {
		return keepSubKey;
	}

	public boolean isNeedLogin() {
		return needLogin;
	}

	public boolean isPopupChangeMode() {
		return popupChangeMode;
	}

	public boolean isPopUpScreen() {
		return PopUpScreen;
	}

	public boolean isShowInputEntry() {
		return showInputEntry;
	}

	public void setAccessLevel(java.lang.String newAccessLevel) {
		accessLevel = newAccessLevel;
	}

	public void setActiveKey(java.lang.String newActiveKey) {
		activeKey = newActiveKey;
	}

	public void setAutoChangeMode(boolean newAutoChangeMode) {
		autoChangeMode = newAutoChangeMode;
	}

	public void setDefaultInputEntry(int newDefaultInputEntry) {
		defaultInputEntry = newDefaultInputEntry;
	}

	public void setFocusRequest(java.lang.String newFocusRequest) {
		focusRequest = newFocusRequest;
	}

	public void setKeepSubKey(boolean newKeepSubKey) {
		keepSubKey = newKeepSubKey;
	}

	public void setLastKey(java.lang.String newLastKey) {
		lastKey = newLastKey;
	}

	public void setLink2OtherSrc(boolean newLinkScr) {
		link2OtherSrc = newLinkScr;
	}

	public void setPopupChangeMode(boolean newPopupChangeMode) {
		popupChangeMode = newPopupChangeMode;
	}

	public void setPopUpScreen(boolean newPopUpScreen) {
		PopUpScreen = newPopUpScreen;
	}

	public void setShowInputEntry(boolean newShowInputEntry) {
		showInputEntry = newShowInputEntry;
	}

}
