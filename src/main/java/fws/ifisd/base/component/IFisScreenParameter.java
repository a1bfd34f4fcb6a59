/*
 * Loads the settings of the "IFIS" properties screen once and serves them to the rest of the
 * client through getters and setters, with a single shared instance built lazily by getSelf. The
 * constructor reads every key from one PropertiesScreen, passing the current field value (or a
 * literal) as the fallback, and stores it through the matching setter. Some setters change the
 * value on the way in: the default underlying is upper-cased and the tree height is scaled to the
 * screen. Fonts are built from the same name, style and size keys, and the default underlying is
 * looked up lazily and cached. When the applet version starts with 'I', construction also writes
 * two timing values to a flag file.
 */
package fws.ifisd.base.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;

import java.awt.Font;
import java.io.BufferedWriter;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.Hashtable;

public class IFisScreenParameter
{

    /**
     * Shared instance, created on the first getSelf call and never replaced afterwards.
     */
    private static IFisScreenParameter gSelf = null;
    public static final String _SCREENFILENAME = "IFIS";
    public static final String _SCR_GRIDTEXTFONTDEFAULT = "GridTextFontDefault";
    public static final String _SCR_VXMODE = "VxMode";
    public static final String _SCR_FONT_NAME = "DefaultFontName";
    public static final String _SCR_FONT_STYLE = "DefaultFontStyle";
    public static final String _SCR_FONT_SIZE = "DefaultFontSize";
    public static final String _SCR_KEEPCUSTPIN = "KeepCustomerPin";
    private static final String _SCR_FAVOURITE_FILENAME = "FavouriteFileName";
    private static final String _SCR_FAVOURITE_ROWSMAX = "FavouriteMaxPage";
    private boolean scrVxMode;
    private boolean scrGridTextFontDefault;
    private String scrGridTextFont;
    private int scrGridTextFontStyle;
    private int scrGridTextFontSize;
    private Font gGridTextFont;
    private boolean scrKeepCustPin;
    /**
     * Default kept when the screen has no FavouriteFileName key.
     */
    private String scrFavouriteFileName = "mkwatchd.mw";
    private int scrFavouriteRowsMax = 10;
    private boolean canKeyShortcutVolume = true;
    /**
     * Public field that is also written by setAllowLowerCasePwd, so direct writes and the setter
     * change the same value.
     */
    public boolean AllowLowerCasePwd;
    private boolean useOption;
    private boolean useTCON;
    private String defaultUnderlying = "SET50";
    private Underlying underlying;
    private boolean disableTimerField = false;
    private String xdocBrowserMode = "IE";
	private int scrPasswordRule = 2;

    /**
     * Holds the screen-scaled height, because setTreeHeight multiplies its input before storing
     * it; the 130 here is only the unscaled starting value.
     */
    public int treeHeight = 130;

    // pin
    private long PinFlagTimeIdleD = 300000;
    private long FlagTimestampD = 300000;
    /**
     * No screen key is read for this path or for flagFileTimestampD; only the setters can change
     * them.
     */
    private String pinFlagFileIFisd = "C:/iFISTmp/save_pinD.flag";

    private static final String _SCR_PIN_FLAG_TIME_IDLE = "PinFlagTimeIdleD";
    private static final String _SCR_FLAG_TIMESTAMP = "FlagTimestampD";

    private String flagFileTimestampD = "C:/iFISTmp/timestampD.flag";
    /**
     * Account and customer padding settings; each one is overridden by a PAD_* key in the
     * constructor.
     */
    private int pad_acc_style = 0;
    private char pad_cust_type_value = '6';
    private int pad_cust_length = 10;
    private char pad_cust_value = '0';
    private int pad_location = 0;

    private boolean BestPriceSaveLoad;

    /**
     * Decimal length bounds have no screen key and change only through their setters.
     */
    private int MaxLengthDecimal = 6;
    private int MinLengthDecimal = 0;

    private String navigateURL;
    private boolean UseOpenVolume = false;
    private int pad_position = 1;

    private String pad_symbol = "-";

    private boolean enableNight = false;

    private boolean notShowDecimal = false;
    
    /**
     * Stays the empty string unless NOT_SHOW_DECIMAL_UNDERLY_GROUP is present.
     */
    private String notShowDecimalUnderlyGroup = "";
    
    private boolean quickEntry = false;
    
    private boolean showPopupWaterFall = false;
    private boolean showSavePinDialog = false;
    private boolean defaultSavePin = false;
    private boolean useIfisSp;
    
    /**
     * Reconnect limits read from MaxReconnectCount and ReconnectTimeDelay; 5 is used for each when
     * the key is absent.
     */
    private int maxReconnectCount = 5;
    private int reConnectTimeDelay = 5;
    
    private int scrHighlightTime = 4000;
    /**
     * Used as a set: each market name from FullTimeTradeMarket is stored as both key and value.
     */
    private Hashtable fullTimeTradeMarket = new Hashtable();
    
    private boolean useClientTime = false;
    
    private String showCurrencyTime = "";

    private boolean notAutoFullScreen;
    
    private boolean useAutoPadZero = false;
    
    /**
     * General font, built once at the end of construction from the font fields below.
     */
    private Font aFont;
    private boolean scrFontUseDefault;
    private String scrFontName;
    private int scrFontStyle;
    private int scrFontSize;
    private static final String _DEFAULT_FONT_NAME = "dialog";
    private static final int _DEFAULT_FONT_STYLE = Font.BOLD;
    private static final int _DEFAULT_FONT_SIZE = 14;
    /**
     * Holds the same key text as _SCR_GRIDTEXTFONTDEFAULT, so the grid font flag and the general
     * font flag always read the same screen entry.
     */
    public static final String _SCR_FONT_USEDEFAULT = "GridTextFontDefault";
    
    private String omsReadQName = "iFISFirstClassQ11";
    private String omsSendQName = "neo";
    private boolean enableMSQ = false;
    
    // 2FA for IFIS Variables
    private boolean use2FA = false;
    private boolean showSavePCTokenDialog = false;
    private boolean defaultSavePCToken = false;
	/**
	 * Filled from the 2FA_WebUrlSendPcToken key.
	 */
	private String sfa012 = "";
	private boolean log_2fa = false;
	
	/**
	 * Comma-separated session stage codes; the constructor replaces this one from the
	 * SessionStageDay key.
	 */
	private String SessionStageNormal = "P1,O1,P2,O2";
	private String SessionStageNonInter = "P,O";
	private String SessionStageNight = "P1,O1,P2,O2,PN,ON";

    /**
     * initialize parameters from screen file
     */
    public IFisScreenParameter()
    {
        // Every read below uses this one screen, so a key missing from it falls back to the
        // default given in that read.
        PropertiesScreen pScr = MappingScreen.getPropertiesScreen(_SCREENFILENAME);
        
        this.scrVxMode = Parameter.getParameterBoolean(pScr,_SCR_VXMODE, this.scrVxMode);
        // The grid font and the general font below read the same name, size and style keys, so
        // they always start from the same configured values.
        this.scrGridTextFont = Parameter.getParameterString(pScr, _SCR_FONT_NAME, "Dialog");
        this.scrGridTextFontSize = Parameter.getParameterInt(pScr, _SCR_FONT_SIZE, 14);
        this.scrGridTextFontStyle = Parameter.getParameterInt(pScr, _SCR_FONT_STYLE, Font.BOLD);
        this.scrGridTextFontDefault = Parameter.getParameterBoolean(pScr, _SCR_GRIDTEXTFONTDEFAULT, this.scrGridTextFontDefault);
        // Set to true without reading _SCR_KEEPCUSTPIN, so the writeConfigForIfisSP condition
        // below depends only on the applet version.
        this.scrKeepCustPin = true;
        this.scrFavouriteFileName = Parameter.getParameterString(pScr,_SCR_FAVOURITE_FILENAME,this.scrFavouriteFileName);
        this.scrFavouriteRowsMax = Parameter.getParameterInt(pScr,_SCR_FAVOURITE_ROWSMAX,this.scrFavouriteRowsMax);

        this.setCanKeyShortcutVolume(Parameter.getParameterBoolean(pScr,"CanKeyShortcutVolume",this.isCanKeyShortcutVolume()));
        this.setAllowLowerCasePwd(Parameter.getParameterBoolean(pScr, "AllowLowerCasePwd", this.isAllowLowerCasePwd()));
        
        this.scrFontName =Parameter.getParameterString(pScr,_SCR_FONT_NAME,"Dialog");
        this.scrFontSize = Parameter.getParameterInt(pScr,_SCR_FONT_SIZE,14);
        this.scrFontStyle = Parameter.getParameterInt(pScr,_SCR_FONT_STYLE,Font.BOLD);
        this.scrFontUseDefault = Parameter.getParameterBoolean(pScr,_SCR_FONT_USEDEFAULT,this.scrFontUseDefault);
        
        // Can only switch local log saving on; a false value leaves Log.SAVE_LOG_LOCAL unchanged.
        boolean saveLogLocal = Parameter.getParameterBoolean(pScr,"SaveLogLocal",false);
        if(saveLogLocal == true)
        	Log.SAVE_LOG_LOCAL = true;
        
        this.setUseOption(Parameter.getParameterBoolean(pScr, "UseOption", this.isUseOption()));

        this.setUseTCON(Parameter.getParameterBoolean(pScr, "UseTCON", this.isUseTCON()));
        this.setDefaultUnderlying(Parameter.getParameterString(pScr, "DefaultUnderlying", defaultUnderlying));
        this.setScrPasswordRule(Parameter.getParameterInt(pScr, "PasswordRule", this.getScrPasswordRule()));
        // The fallback is the unscaled 130, and setTreeHeight scales whatever it receives exactly
        // once here.
        this.setTreeHeight(Parameter.getParameterInt(pScr, "TreeHeight", this.getTreeHeight()));
        this.setUseIfisSp(Parameter.getParameterBoolean(pScr, "UseIFISSP", this.isUseIfisSp()));
        // Narrowed to int for the read and widened back to long by the setter.
        this.setPinFlagTimeIdleD(Parameter.getParameterInt(pScr, _SCR_PIN_FLAG_TIME_IDLE, (int)this.getPinFlagTimeIdleD()));
        this.setFlagTimestampD(Parameter.getParameterInt(pScr, _SCR_FLAG_TIMESTAMP, (int)this.getFlagTimestampD()));
        // Must follow the two reads above, because writeConfigForIfisSP writes those values. It
        // needs the applet to exist already, and an empty version string would make charAt(0)
        // throw.
        if (MsgManager.getInstance().getApplet().getVersion().charAt(0) == 'I' && this.isKeepCustPin())
            writeConfigForIfisSP();

        this.setPad_acc_style(Parameter.getParameterInt(pScr, "PAD_ACCT_STYLE", this.getPad_acc_style()));
        // Characters are stored as one-character strings and read back through charAt(0), so a
        // configured "7" gives '7' and any extra characters are ignored; an empty returned string
        // would throw here.
        this.setPad_cust_type_value(Parameter.getParameterString(pScr, "PAD_CUST_TYPE_VALUE", this.getPad_cust_type_value() + "").charAt(0));
        this.setPad_cust_length(Parameter.getParameterInt(pScr, "PAD_CUST_LENGTH", this.getPad_cust_length()));
        this.setPad_cust_value(Parameter.getParameterString(pScr, "PAD_CUST_VALUE", this.getPad_cust_value() + "").charAt(0));
        this.setPad_location(Parameter.getParameterInt(pScr, "PAD_LOCATION", this.getPad_location()));
        this.setPad_position(Parameter.getParameterInt(pScr, "PAD_ACCT_POSITION", this.getPad_position()));
        this.setPad_symbol(Parameter.getParameterString(pScr, "PAD_ACCT_SYMBOL", this.getPad_symbol()));
        this.setBestPriceSaveLoad(Parameter.getParameterBoolean(pScr, "BestPriceSaveLoad",this.isBestPriceSaveLoad()));
        this.setMaxReconnectCount(Parameter.getParameterInt(pScr, "MaxReconnectCount",this.getMaxReconnectCount()));
        this.setReConnectTimeDelay(Parameter.getParameterInt(pScr, "ReconnectTimeDelay",this.getReConnectTimeDelay()));
        // Falls back to "" rather than to the current field, so navigateURL is never left null
        // after construction.
        this.setNavigateURL(Parameter.getParameterString(pScr, "NavURL", ""));
        this.setUseOpenVolume(Parameter.getParameterBoolean(pScr, "UseOpenVolume",this.isUseOpenVolume()));
        this.setEnableNight(Parameter.getParameterBoolean(pScr, "ENABLE_NIGHT_TRADE",this.isEnableNight()));
        this.setNotShowDecimal(Parameter.getParameterBoolean(pScr, "NOT_SHOW_DECIMAL",this.isNotShowDecimal()));
        this.setNotShowDecimalUnderlyGroup(Parameter.getParameterString(pScr, "NOT_SHOW_DECIMAL_UNDERLY_GROUP", this.getNotShowDecimalUnderlyGroup()));
        this.setQuickEntry(Parameter.getParameterBoolean(pScr, "canQuickEntry",this.isQuickEntry()));
        this.setShowPopupWaterFall(Parameter.getParameterBoolean(pScr, "showPopupWaterfall",this.isShowPopupWaterFall()));
        this.setShowSavePinDialog(Parameter.getParameterBoolean(pScr, "ShowSavePinDialog",this.isShowSavePinDialog()));
        this.setDefaultSavePin(Parameter.getParameterBoolean(pScr, "DefaultSavePin",this.isDefaultSavePin()));
        
        // Written to the field directly because no setter exists for it.
        this.scrHighlightTime = Parameter.getParameterInt(pScr, "HighlightTime", scrHighlightTime);
        
        String tmpTimeTrade = Parameter.getParameterString(pScr, "FullTimeTradeMarket", "");
    	
        // Example: "SET,TFEX" yields two entries, each mapped to itself, and a repeated name just
        // overwrites the same entry.
        String[] strTimeTrade = FieldsList.list(tmpTimeTrade,',');
        for (int i=0;i<strTimeTrade.length;i++)
        {
            this.getFullTimeTradeMarket().put(strTimeTrade[i], strTimeTrade[i]);
        }
        
        this.setDisableTimerField(Parameter.getParameterBoolean(pScr, "DisableTimerField",this.isDisableTimerField()));
        this.setUseClientTime(Parameter.getParameterBoolean(pScr, "UseClientTime",this.isUseClientTime()));
        this.setShowCurrencyTime(Parameter.getParameterString(pScr, "ShowCurrencyTime",this.getShowCurrencyTime()));

        this.setNotAutoFullScreen(Parameter.getParameterBoolean(pScr, "NotAutoFullScreen",this.isNotAutoFullScreen()));

        // The configured name, style and size are used only when the use-default flag is true;
        // otherwise the font is dialog, bold, 14.
        if(scrFontUseDefault)
        {
        	aFont = new Font(scrFontName,scrFontStyle,scrFontSize);
        }
        else
        {
        	aFont = new Font(_DEFAULT_FONT_NAME,_DEFAULT_FONT_STYLE,_DEFAULT_FONT_SIZE);
        }

        this.setUseAutoPadZero(Parameter.getParameterBoolean(pScr, "useAutoPadZero",this.isUseAutoPadZero()));
        this.setOmsReadQName(Parameter.getParameterString(pScr, "OMS_READ_QNAME",this.getOmsReadQName()));
        this.setOmsSendQName(Parameter.getParameterString(pScr, "OMS_SEND_QNAME",this.getOmsSendQName()));
        this.setEnableMSQ(Parameter.getParameterBoolean(pScr, "OMS_ENABLE_MSQ",this.isEnableMSQ()));
        
        this.setUse2FA(Parameter.getParameterBoolean(pScr, "Use2Factor", this.isUse2FA()));
        this.setShowSavePCTokenDialog(Parameter.getParameterBoolean(pScr, "2FA_ShowSavePCTokenDialog", this.isShowSavePCTokenDialog()));
        this.setDefaultSavePCToken(Parameter.getParameterBoolean(pScr, "2FA_DefaultSavePCToken", this.isDefaultSavePCToken()));
        this.setTWOFA_SFA012(Parameter.getParameterString(pScr, "2FA_WebUrlSendPcToken", this.getTWOFA_SFA012()));
        this.set2FAWriteLog(Parameter.getParameterBoolean(pScr, "2FA_WriteLog", this.get2FAWriteLog()));
        
        // The key SessionStageDay feeds the field named SessionStageNormal.
        this.setSessionStageNormal(Parameter.getParameterString(pScr, "SessionStageDay", this.getSessionStageNormal()));
        this.setSessionStageNonInter(Parameter.getParameterString(pScr, "SessionStageNonInter", this.getSessionStageNonInter()));
        this.setSessionStageNight(Parameter.getParameterString(pScr, "SessionStageNight", this.getSessionStageNight()));
        this.setXdocBrowserMode(Parameter.getParameterString(pScr, "xdocBrowser", this.getXdocBrowserMode()));
    }

    /**
     * @return default underlying
     */
    public Underlying getDefaultUnderlying()
    {
        // Returns the cached result on later calls, so changing defaultUnderlying after the first
        // successful lookup has no effect here.
        if (underlying != null)
            return underlying;
        
        // Looks up by the upper-cased name stored by setDefaultUnderlying.
        Underlying underly = UnderlyingTable.getUnderlyingByIdentity(defaultUnderlying);
        // if underlying not found, use the underlying of the first securities
        if (underly == null)
        {
            // Fallback takes the first securities entry; an empty securities array would throw
            // here.
            Securities sec = SecuritiesTable.getSecuritiesTable()[0];

            // Returns null without caching, so the lookup runs again on the next call.
            if (sec == null)
                return null;

            underly = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
        }
        
        // A null from the index lookup is also stored as null, so the lookup is retried on the
        // next call as well.
        underlying = underly;
        return underly;
    }

    /**
     * @return scrFavouriteFileName.
     */
    public String getFavouriteFileName()
    {
        return this.scrFavouriteFileName;
    }

    /**
     * @return scrFavouriteRowsMax set to Max record for save favourite.
     */
    public int getFavouriteRowsMax()
    {
        return this.scrFavouriteRowsMax;
    }

    /**
     * get Flag Timestamp file.
     *
     * @return  Flag Timestamp file.
     */
    public String getFlagFileTimestampD()
    {
        return flagFileTimestampD;
    }

    // pin
    public long getFlagTimestampD()
    {
        // Returns the screen value read under FlagTimestampD, or 300000 when the key is absent.
        return FlagTimestampD;
    }

    /**
     * @return Font
     */
    public Font getGridTextFont()
    {
        // Built only on the first call and cached, so later changes to the grid font fields are
        // not seen.
        if(gGridTextFont == null)
        {
            if(scrGridTextFontDefault)
            {
                gGridTextFont = new Font(scrGridTextFont,scrGridTextFontStyle,scrGridTextFontSize);
                // A font whose family string equals "sansserif" is replaced by the fixed default
                // dialog, bold, 14.
                if(gGridTextFont.getFamily().equals("sansserif"))
                    gGridTextFont = new Font(_DEFAULT_FONT_NAME,_DEFAULT_FONT_STYLE,_DEFAULT_FONT_SIZE);
            }
            else
            {
                gGridTextFont = new Font(_DEFAULT_FONT_NAME,_DEFAULT_FONT_STYLE,_DEFAULT_FONT_SIZE);
            }
        }
        return gGridTextFont;
    }

    /**
     * @return Font built from the forced parts of newGridTextFont and the rest of the grid text font
     */
    public Font getGridTextFont(Font newGridTextFont, boolean forceNameChange, boolean forceStyleChange, boolean forceSizeChange)
    {
        //use default font[base os]
        if(scrGridTextFontDefault)
        {
            // Only when the grid default flag is on are the parts of the cached grid font kept;
            // otherwise newGridTextFont is returned as given, whatever the flags say.
            if(forceNameChange==false && forceSizeChange==false && forceStyleChange==false)
            {
               return getGridTextFont();
            }
            //force set font
            else if((forceNameChange==true && forceSizeChange==true && forceStyleChange==true))
            {
               return newGridTextFont;
            }
            //new font options
            else
            {
                // Mixed case takes each forced part from newGridTextFont and the rest from the
                // cached grid font. Example: grid Dialog bold 14 with only the size forced and new
                // size 18 gives Dialog bold 18.
                String fontName;
                if(forceNameChange==true) { fontName=newGridTextFont.getName(); } else { fontName=getGridTextFont().getName(); }

                int fontStyle;
                if(forceStyleChange==true) { fontStyle=newGridTextFont.getStyle(); } else { fontStyle=getGridTextFont().getStyle(); }

                int fontSize;
                if(forceSizeChange==true) { fontSize=newGridTextFont.getSize(); } else { fontSize=getGridTextFont().getSize(); }

                return new Font(fontName,fontStyle,fontSize);
            }
        }

        //general setting
        return newGridTextFont;
    }

    /**
     * Zero means keep the current value; with both zero the prebuilt aFont is returned.
     */
    public Font getFont(int newStyle,int newSize)
    {
        if(newStyle==0 && newSize==0)
        {
        	return this.getFont();
        }
        
        // In this branch a style of 0 cannot request Font.PLAIN, because 0 is replaced by the
        // configured style.
        if(scrFontUseDefault)
        {
        	if(newStyle==0) newStyle = scrFontStyle;
        	// Size is scaled against a base of 14 using integer arithmetic, multiplying before
        	// dividing. Example: configured 12 and request 16 give 12*16/14 = 192/14 = 13.
        	if(newSize==0)
        		newSize = scrFontSize;
        	else
        		newSize = scrFontSize * newSize/14;	// scale the requested size relative to a base size of 14
        	
        	return new Font(scrFontName,newStyle,newSize);
        }
        else
        {
        	// Without the flag the arguments pass through unchanged, so a zero style is Font.PLAIN
        	// and a zero size stays 0.
        	return new Font(_DEFAULT_FONT_NAME,newStyle,newSize);
        }
    }
    public Font getFont()
    {
    	return aFont;
    }
    public Font getFont(Font f)
    {
    	// The prebuilt font overrides the caller's font only when the use-default flag is on.
    	if(scrFontUseDefault)
    		return aFont;
    	else
    		return f;
    }	
    
    public int getMaxLengthDecimal()
    {
        // Defaults are 6 and 0, and no screen key sets them.
        return MaxLengthDecimal;
    }

    public int getMinLengthDecimal()
    {
        return MinLengthDecimal;
    }

    public String getNavigateURL()
    {
        return navigateURL;
    }

    public int getPad_acc_style()
    {
        return pad_acc_style;
    }

    public int getPad_cust_length()
    {
        return pad_cust_length;
    }

    public char getPad_cust_type_value()
    {
        return pad_cust_type_value;
    }

    public char getPad_cust_value()
    {
        return pad_cust_value;
    }

    public int getPad_location()
    {
        return pad_location;
    }

    public String getPinFlagFileIFisd()
    {
        // Path default used by other parts of the client; writeConfigForIfisSP writes under
        // user.dir instead.
        return pinFlagFileIFisd;
    }

    public long getPinFlagTimeIdleD()
    {
        return PinFlagTimeIdleD;
    }

    public int getScrPasswordRule()
    {
        return scrPasswordRule;
    }

    /**
     * Synchronized so that concurrent first callers build only one instance. The first call runs
     * the full constructor, including the screen reads and the possible file write.
     */
    public static synchronized IFisScreenParameter getSelf()
    {

        if (gSelf == null)
            gSelf = new IFisScreenParameter();
        return gSelf;
    }    

    public int getTreeHeight()
    {
        // Already scaled by the screen Y multiplier.
        return treeHeight;
    }

    public boolean isAllowLowerCasePwd()
    {
        return AllowLowerCasePwd;
    }

    public boolean isBestPriceSaveLoad()
    {
        return BestPriceSaveLoad;
    }

    public boolean isCanKeyShortcutVolume()
    {
        return this.canKeyShortcutVolume;
    }

    public boolean isKeepCustPin()
    {
        // Always true after construction, because the constructor forces it.
        return this.scrKeepCustPin;
    }

    public boolean isUseOpenVolume()
    {
        return UseOpenVolume;
    }


    public boolean isUseOption()
    {
        return useOption;
    }

    public boolean isUseTCON()
    {
        return useTCON;
    }

    /**
     * @return virtual providers
     */
    public boolean isVxMode()
    {
        // Read from the VxMode key, false when the key is absent.
        return this.scrVxMode;
    }

    public void setAllowLowerCasePwd(boolean newAllowLowerCasePwd)
    {
        AllowLowerCasePwd = newAllowLowerCasePwd;
    }

    public void setBestPriceSaveLoad(boolean newBestPriceSaveLoad)
    {
        BestPriceSaveLoad = newBestPriceSaveLoad;
    }

    public void setCanKeyShortcutVolume(boolean newCanKeyShortcutVolume)
    {
        this.canKeyShortcutVolume = newCanKeyShortcutVolume;
    }
    
    public void setDefaultUnderlying(String newDefaultUnderlying)
    {
        // Upper-cased so that lookups ignore case, for example "set50" becomes "SET50"; a null
        // argument throws. It does not clear a cached underlying.
        defaultUnderlying = newDefaultUnderlying.toUpperCase();
    }

    /**
     * set Flag Timestamp file.
     *
     * @param  newFlagFileTimestampD file.
     */
    public void setFlagFileTimestampD(String newFlagFileTimestampD)
    {
        // Replaces the path only in memory; nothing is written to disk.
        flagFileTimestampD = newFlagFileTimestampD;
    }

    public void setFlagTimestampD(long newFlagTimestampD)
    {
        FlagTimestampD = newFlagTimestampD;
    }

    public void setMaxLengthDecimal(int newMaxLengthDecimal)
    {
        MaxLengthDecimal = newMaxLengthDecimal;
    }

    public void setMinLengthDecimal(int newMinLengthDecimal)
    {
        MinLengthDecimal = newMinLengthDecimal;
    }

    public void setNavigateURL(String newNavigateURL)
    {
        navigateURL = newNavigateURL;
    }

    public void setPad_acc_style(int newPad_acc_style)
    {
        pad_acc_style = newPad_acc_style;
    }

    public void setPad_cust_length(int newPad_cust_length)
    {
        pad_cust_length = newPad_cust_length;
    }

    public void setPad_cust_type_value(char newPad_cust_type_value)
    {
        pad_cust_type_value = newPad_cust_type_value;
    }

    public void setPad_cust_value(char newPad_cust_value)
    {
        pad_cust_value = newPad_cust_value;
    }

    public void setPad_location(int newPad_location)
    {
        pad_location = newPad_location;
    }

    public void setPinFlagFileIFisd(String newPinFlagFileIFisd)
    {
        pinFlagFileIFisd = newPinFlagFileIFisd;
    }

    public void setPinFlagTimeIdleD(long newPinFlagTimeIdleD)
    {
        PinFlagTimeIdleD = newPinFlagTimeIdleD;
    }

    public void setScrPasswordRule(int newScrPasswordRule)
    {
        scrPasswordRule = newScrPasswordRule;
    }

    public void setTreeHeight(int newTreeHeight)
    {
       // Scales by the screen Y multiplier and truncates the result, for example 130 at 1.5 gives
       // 195. Passing getTreeHeight() back in would scale the value a second time.
       treeHeight = (int)(newTreeHeight * ScreenFunction.getMultiplierY());
    }

    public void setUseOpenVolume(boolean newUseOpenVolume)
    {
        UseOpenVolume = newUseOpenVolume;
    }

    public void setUseOption(boolean newUseOption)
    {
        useOption = newUseOption;
    }

    public void setUseTCON(boolean newUseTCON)
    {
        useTCON = newUseTCON;
    }

    private void writeConfigForIfisSP()
    {
        // Writes under the working directory, not under the pinFlagFileIFisd path.
        String path = System.getProperty("user.dir") + "/iFISTmp";
        File f = new File(path);
        // Creates only this one directory level, and the result of mkdir is not checked; a failure
        // shows up as an exception when the file is opened.
        if (!f.exists())
            f.mkdir();

        path = path  + "/updateD.flag";
        try
        {
            // Opening the stream truncates any earlier updateD.flag.
            FileOutputStream fos = new FileOutputStream(path);
            DataOutputStream dos = new DataOutputStream(fos);
            BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(dos));
            // Produces lines such as "PinFlagTimeIdleD=300000" and "FlagTimestampD=300000", keyed
            // by the same names as the screen keys, with no newline after the last line.
            String pinFlagTime = _SCR_PIN_FLAG_TIME_IDLE + "=" + this.getPinFlagTimeIdleD();
            String flagTimestamp = _SCR_FLAG_TIMESTAMP + "=" + this.getFlagTimestampD();
            bw.write(pinFlagTime);
            bw.newLine();
            bw.write(flagTimestamp);
            bw.flush();
            bw.close();
            dos.close();
            fos.close();
        }
        catch (Exception ex)
        {
            // Any failure is printed and swallowed, so construction continues without the file.
            IFisdSystem.println("exception in writePinFlagTimeIdle");
            ex.printStackTrace();
        }

    }

    public int getPad_position()
    {
        return pad_position;
    }

    public void setPad_position(int pad_position)
    {
        // Read from PAD_ACCT_POSITION, default 1.
        this.pad_position = pad_position;
    }

    public String getPad_symbol()
    {
        return pad_symbol;
    }

    public void setPad_symbol(String pad_symbol)
    {
        // Read from PAD_ACCT_SYMBOL, default "-".
        this.pad_symbol = pad_symbol;
    }

    public boolean isEnableNight()
    {
        return enableNight;
    }

    public void setEnableNight(boolean enableNight)
    {
        // Read from ENABLE_NIGHT_TRADE.
        this.enableNight = enableNight;
    }

    public boolean isNotShowDecimal()
    {
        return notShowDecimal;
    }

    public void setNotShowDecimal(boolean notShowDecimal)
    {
        // Read from NOT_SHOW_DECIMAL, false by default.
        this.notShowDecimal = notShowDecimal;
    }
    
    public String getNotShowDecimalUnderlyGroup() 
    {
        return notShowDecimalUnderlyGroup;
    }

    public void setNotShowDecimalUnderlyGroup(String notShowDecimalUnderlyGroup) 
    {
        this.notShowDecimalUnderlyGroup = notShowDecimalUnderlyGroup;
    }

    public boolean isQuickEntry()
    {
        // Read from the canQuickEntry key.
        return quickEntry;
    }

    public void setQuickEntry(boolean quickEntry)
    {
        this.quickEntry = quickEntry;
    }

    
    public boolean isShowPopupWaterFall() 
    {
        // Read from the showPopupWaterfall key.
        return showPopupWaterFall;
    }

    public void setShowPopupWaterFall(boolean showPopupWaterFall) 
    {
        this.showPopupWaterFall = showPopupWaterFall;
    }

   public boolean isShowSavePinDialog() 
   {
       // Read from ShowSavePinDialog; defaultSavePin comes from DefaultSavePin.
       return showSavePinDialog;
   }

   public void setShowSavePinDialog(boolean showSavePinDialog) 
   {
       this.showSavePinDialog = showSavePinDialog;
   }

   public int getMaxReconnectCount() {
    // Read from MaxReconnectCount.
    return maxReconnectCount;
}

public void setMaxReconnectCount(int maxReconnectCount) {
    this.maxReconnectCount = maxReconnectCount;
}

public int getReConnectTimeDelay() {
    // Read from ReconnectTimeDelay.
    return reConnectTimeDelay;
}

public void setReConnectTimeDelay(int reConnectTimeDelay) {
    this.reConnectTimeDelay = reConnectTimeDelay;
}

    public boolean isUseIfisSp()
    {
        // Read from UseIFISSP; no other code in this class reads it.
        return useIfisSp;
    }

    public void setUseIfisSp(boolean useIfisSp)
    {
        this.useIfisSp = useIfisSp;
    }

   public boolean isDefaultSavePin() {
       return defaultSavePin;
   }

   public void setDefaultSavePin(boolean defaultSavePin) {
       this.defaultSavePin = defaultSavePin;
   }

   public int getHighlightTime()
   {
   	// Read from HighlightTime, default 4000; there is no setter.
   	return scrHighlightTime;
   }

	public Hashtable getFullTimeTradeMarket()
	{
		// Returns the live table itself, so changes made by callers are seen by every other
		// caller.
		return fullTimeTradeMarket;
	}

	public void setFullTimeTradeMarket(Hashtable fullTimeTradeMarket)
	{
		// Replaces the table wholesale, and later getFullTimeTradeMarket calls return the new one.
		this.fullTimeTradeMarket = fullTimeTradeMarket;
	}

	public boolean isDisableTimerField()
	{
		// Read from DisableTimerField, false by default.
		return disableTimerField;
	}

	public void setDisableTimerField(boolean disableTimerField)
	{
		this.disableTimerField = disableTimerField;
	}
	
	public boolean isUseClientTime()
	{
		// Read from UseClientTime, false by default.
		return useClientTime;
	}
	
	public void setUseClientTime(boolean useClientTime)
	{
		this.useClientTime = useClientTime;
	}
	
	public String getShowCurrencyTime() 
	{
	    // Empty string unless ShowCurrencyTime is configured.
	    return showCurrencyTime;
	}
	
	public void setShowCurrencyTime(String showCurrencyTime) 
	{
		this.showCurrencyTime = showCurrencyTime;
	}	
	
	public boolean isNotAutoFullScreen() 
	{
	    // Read from NotAutoFullScreen.
	    return notAutoFullScreen;
	}
	
	public void setNotAutoFullScreen(boolean notAutoFullScreen) 
	{
		this.notAutoFullScreen = notAutoFullScreen;
	}
	
	public boolean isUseAutoPadZero()
	{
		// Read from useAutoPadZero, false by default.
		return useAutoPadZero;
	}
	
	public void setUseAutoPadZero(boolean useAutoPadZero)
	{
		this.useAutoPadZero = useAutoPadZero;
	}
	
	public String getOmsReadQName() {
		// Read from OMS_READ_QNAME, falling back to the field initializer.
		return omsReadQName;
	}
	
	public void setOmsReadQName(String omsReadQName) {
		this.omsReadQName = omsReadQName;
	}
	public boolean isEnableMSQ() {
		// Read from OMS_ENABLE_MSQ, false by default.
		return enableMSQ;
	}

	public void setEnableMSQ(boolean enableMSQ) {
		this.enableMSQ = enableMSQ;
	}
	public String getOmsSendQName() {
		// Read from OMS_SEND_QNAME.
		return omsSendQName;
	}

	public void setOmsSendQName(String omsSendQName) {
		this.omsSendQName = omsSendQName;
	}

	// 2FA for IFIS Methods
    public void setUse2FA(boolean use2fa) {
 	   use2FA = use2fa;
    }
    
    public boolean isUse2FA() {
 	   // Read from Use2Factor, false by default.
 	   return use2FA;
    }

    public void setShowSavePCTokenDialog(boolean newShowSavePCTokenDialog)
    {
    	showSavePCTokenDialog = newShowSavePCTokenDialog;
    }
    
    public boolean isShowSavePCTokenDialog()
    {
    	// Read from 2FA_ShowSavePCTokenDialog.
    	return showSavePCTokenDialog;
    }
    
    public void setDefaultSavePCToken(boolean newDefaultSavePCToken)
    {
    	defaultSavePCToken = newDefaultSavePCToken;
    }
    
    public boolean isDefaultSavePCToken()
    {
    	// Read from 2FA_DefaultSavePCToken.
    	return defaultSavePCToken;
    }    
    public void setTWOFA_SFA012(String newsfa012)
    {
    	sfa012 = newsfa012;
    }
    public String getTWOFA_SFA012()
    {
    	// Holds the 2FA_WebUrlSendPcToken value, empty by default.
    	return sfa012;
    }
    public void set2FAWriteLog(boolean newlog_2fa)
    {
    	log_2fa = newlog_2fa;
    }
    public boolean get2FAWriteLog()
    {
    	// Read from 2FA_WriteLog, false by default.
    	return log_2fa;
    }
    
	public String getSessionStageNormal() {
		// Comma-separated codes, default "P1,O1,P2,O2".
		return SessionStageNormal;
	}
	
	public void setSessionStageNormal(String sessionStageNormal) {
		SessionStageNormal = sessionStageNormal;
	}
	
	public String getSessionStageNonInter() {
		// Comma-separated codes from SessionStageNonInter, default "P,O".
		return SessionStageNonInter;
	}
	
	public void setSessionStageNonInter(String sessionStageNonInter) {
		SessionStageNonInter = sessionStageNonInter;
	}
	
	public String getSessionStageNight() {
		// Comma-separated codes from SessionStageNight, default "P1,O1,P2,O2,PN,ON".
		return SessionStageNight;
	}
	
	public void setSessionStageNight(String sessionStageNight) {
		SessionStageNight = sessionStageNight;
	}
	
	public String getXdocBrowserMode() {
		// Read from the xdocBrowser key, default "IE".
		return xdocBrowserMode;
	}

	public void setXdocBrowserMode(String newXdocBrowserMode) {
		this.xdocBrowserMode = newXdocBrowserMode;
	}
}
