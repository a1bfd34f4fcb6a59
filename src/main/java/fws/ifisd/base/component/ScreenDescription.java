package fws.ifisd.base.component;

/**
 *  ScreenDescription. 
 */
public class ScreenDescription {
	private String screenName;
	private String screenPosition ;
	private String[] screenBound ;
	private String screenFile ;
	/**
	 * Defaults to false when a constructor without the ignore flag is used; PopUpScreen likewise
	 * defaults to false.
	 */
	private boolean screenIgnore = false;
	private boolean PopUpScreen ;
	
	// <Constructor>.
	
	/**
	 * Default Constructor.
	 */
	public ScreenDescription(){
		super() ;
	} // ScreenDescription.
	
	/**
	 * ScreenDescription constructor.
	 * @param screenName : <code>String</code>
	 * @param screenPosition : <code>String</code>
	 * @param screenBound : <code>String[]</code>
	 */
	public ScreenDescription(String screenName, String screenPosition,String[] screenBound)	{
		super();
		this.screenName		= screenName ;
		this.screenPosition	= screenPosition ;
		this.screenBound	= screenBound ;
	} // ScreenDescription.
	
	/**
	 * ScreenDescription constructor.
	 * @param screenName : <code>String</code>
	 * @param screenPosition : <code>String</code>
	 * @param screenBound : <code>String[]</code>
	 * @param screenFile : <code>String</code>
	 */
	public ScreenDescription(String screenName, String screenPosition,String[] screenBound,String screenFile) {
		super();
		this.screenName		= screenName ;
		this.screenPosition	= screenPosition ;
		this.screenBound	= screenBound ;
		this.screenFile		= screenFile ;
	} // ScreenDescription.
	
	
	/**
	 * ScreenDescription constructor.
	 * @param screenName : <code>String</code>
	 * @param screenPosition : <code>String</code>
	 * @param screenBound : <code>String[]</code>
	 * @param screenFile : <code>String</code>
	 * @param screenIgnore : <code>boolean</code>
	 */
	public ScreenDescription(String screenName, String screenPosition,String[] screenBound,String screenFile,boolean screenIgnore) {
		super();
		this.screenName		= screenName ;
		this.screenPosition	= screenPosition ;
		this.screenBound	= screenBound ;
		this.screenFile		= screenFile ;
		this.screenIgnore	= screenIgnore ;
	} // ScreenDescription.
	
	/**
	 * ScreenDescription constructor.
	 * @param screenName : <code>String</code>
	 * @param screenPosition : <code>String</code>
	 * @param screenBound : <code>String[]</code>
	 * @param screenFile : <code>String</code>
	 * @param screenIgnore : <code>boolean</code>
	 * @param popUpScreen : <code>boolean</code>
	 */
	public ScreenDescription(String screenName, String screenPosition,String[] screenBound,String screenFile,boolean screenIgnore, boolean popUpScreen) {
		super();
		this.screenName		= screenName ;
		this.screenPosition	= screenPosition ;
		this.screenBound	= screenBound ;
		this.screenFile		= screenFile ;
		this.screenIgnore	= screenIgnore ;
		this.PopUpScreen	= popUpScreen ;
	} // ScreenDescription.
	
	/**
     * <b> Get Method :</b> <code>screenBound</code>
     */
	public String[] getScreenBound() {
		return screenBound ;
	} // getScreenBound.
	
	/**
	 * Returns the screen name up to the first underscore.
	 */
	public String getScreenClassName() {
	    // For example "ORDER_EDIT" gives "ORDER", and a name without '_' is returned whole; throws
	    // when the screen name is null.
	    String screenClassName = screenName.indexOf("_") == -1 ? screenName : screenName.substring(0,screenName.indexOf("_"));
		return screenClassName ;
	} // getScreenClassName.
	
	/**
	 * <b> Get Method :</b> <code>screenFile</code>
     */
	public String getScreenFile(){
		return screenFile ;
	} // getScreenFile.
	
	/**
	 * <b> Get Method :</b> <code>screenName</code>
     */
	public String getScreenName() {
		return screenName ;
	} // getScreenName.
	
	/**
     * <b> Get Method :</b> <code>screenPosition</code>
     */

	public String getScreenPosition() {
	    return screenPosition ;
	} // getScreenPosition.
	
	/**
	 * <b> Get Method :</b> <code>screenIgnore</code>
     */
	public boolean isScreenIgnore(){
		return screenIgnore ;
	} // isScreenIgnore.
	
	/**
     * <b> Set Method :</b> <code>screenBound</code>
     */
	public void setScreenBound(String[] screenBound){
		this.screenBound = screenBound;
	} // setScreenBound.
	
	/**
	 * <b> Set Method :</b> <code>screenFile</code>
	 */
	public void setScreenFile(String newScreenFile) {
		screenFile = newScreenFile;
	}

    /**
     * <b> Set Method :</b> <code>screenIgnore</code>
     */
    public void setScreenIgnore(boolean newScreenIgnore) {
		screenIgnore = newScreenIgnore;
	}

    /**
     * <b> Set Method :</b> <code>screenName</code>
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * <b> Set Method :</b> <code>screenPosition</code>
     */
    public void setScreenPosition(String screenPosition) {
        this.screenPosition = screenPosition;
    }

	public boolean isPopUpScreen() {
		return PopUpScreen;
	}

	public void setPopUpScreen(boolean popUpScreen) {
		PopUpScreen = popUpScreen;
	}

} // ScreenDescription.
