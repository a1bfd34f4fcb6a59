package fws.ifisd.order.screen.component;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirm;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Order-confirmation panel: lists confirmed orders a page at a time, filtered by symbol and side,
 * and drives cancel and change-price flows for the selected row. Most setters reset page,
 * selection and cached rows and then request fresh data through changeMessage( 0, generateAV1(...)
 * ).
 */
public class AOrderConfirmPanel extends BaseOrderPanel
        implements ColumnSelectable
{
    /**
     * Rows per page; setNumberOfRow keeps it within 1..30.
     */
    private int numberOfRow = 8;
    private String secSymbol = "";
    /**
     * ' ' means all sides; 'B' and 'S' filter to buy or sell.
     */
    private char side = ' ';
    private int page = 0;
    private int pageCount = 0;
    /**
     * -1 means no row selected; setSelectedRow compares against it to toggle the filter fields and
     * the cancel button.
     */
    private int selectedRow = -1;
    /**
     * Null until a page of data arrives; setSelectedRow returns at once while it is null.
     */
    private OrdersConfirm[] ordersConfirm = null;
    private String[] columnSettingDefault;
    private int winStyle = -1;
    private boolean afterCloseFlag = false;

    private boolean showSymbol = false;
    private String orderStatus = null;
    private boolean autoSendPassword = false;
    private char userType = 'I';
    private boolean isShowAll = true;
    /**
     * Used as the fallback symbol when setSecSymbol gets a symbol that SecuritiesTable does not
     * know.
     */
    private String oldSec = "";
    private boolean canOperateChgPrice = false;
    private SecurityData secdata;
    private String price = "";
    private long volume;
    private long publish;
    private OrderInfoObj ordInfoObj;
    private boolean validPwd = false;
    private InfoDialog infoDialog;
    private int takeOperation = -1;
    private boolean IPO_ERROR = false;
    private boolean investorCanKey_ATO_ATC_MP = false;
    private int maxLengthPWD = 0;
    private boolean disableKeySlash = false;
    private boolean verifyPWDItself = true;
    private boolean canChangeOnlyPub = false;
    private boolean warningFromSET;
    private String showPrice;
    private boolean showSubAcc = false;
    private String subAccout;

    /**
     * Type 'T' users send an OCT message signed with their own login password and ignore the
     * password argument; every other type sends OCV with the supplied password.
     */
    public void sendCancelOrder( long orderNumber, String password )
    {
        if ( getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T' )
        {
            changeMessage( 1, generateOcv( orderNumber, password ) );
        }
        else if ( getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T' )
        {
            changeMessage( 1, generateOct( orderNumber,
                    getScreen().getApplet().getMsgM().getCurrentUser().getPwd() ) );
        }
        // The first call only shows the notice and records "CANCEL". A call made while orderStatus
        // is already "CANCEL" marks the selected order and the kept order info with status code 5
        // and re-checks the cancel button. orderStatus must not be null here, or equalsIgnoreCase
        // throws.
        if ( !orderStatus.equalsIgnoreCase( "CANCEL" ) )
        {
            getLabelMsgText().setText( "Cancel Operation has been performed" );
            orderStatus = "CANCEL";
        }
        else
        {
            getOrderConfirm( getSelectedRow() ).setStatusCode( 5 );
            ordInfoObj.setStatusCode( 5 );
            checkCancelEnable();
        }
    }

    /**
     * "ALL" in any case clears the symbol filter, so every symbol is listed.
     */
    public void sendSymbol( String newSecSymbol )
    {
        if( newSecSymbol.equalsIgnoreCase( "ALL" ))
        {
            setSecSymbol( "" );
            getstockText().setText( "" );
        }
        else
        {
            setSecSymbol( newSecSymbol );
            getstockText().setText( newSecSymbol );                
        }
    }

    /**
     * Returns true when the change can go straight to confirmation, and false when the PIN panel
     * has been shown and the user must key a password first.
     */
    public boolean sendToPWDText()
    {
        // An investor with a saved non-blank PIN skips the password panel. The input fields are
        // left enabled in that case.
        if ( getUserType() == 'I' )
        {
            InvestorUser user = (InvestorUser) getScreen()
                    .getApplet().getMsgM().getCurrentUser();
            String pin = user.getPin();
            if ( user.isSavePin() && !StringUtils.blank( pin ) )
            {
                setErrorMsg( "Please ENTER to Confirm the Change of Ord#: " + ordInfoObj.getOrderNo() );
                displayError();

                getchgPriceButton().setEnabled( true );
                getchgPriceButton().requestFocus();
                return true;
            }
        }
        // Locks the change fields so the values being confirmed cannot be edited while the
        // password or confirmation step is pending.
        getchgPriceText().setEnabled( false );
        getchgVolumeText().setEnabled( false );
        getchgPublishText().setEnabled( false );
        getchgErrorMsgLabel().setBackground( getBackground( "BASE5" ) );
        getchgErrorMsgLabel().setForeground( getForeground( "CONFIRM1" ) );
        // The PIN panel appears only for an investor who has no auto-send, no password already
        // validated this round and no saved PIN. Under that condition the isSavePin branch below
        // is never taken, so the field is always cleared.
        if ( ( !isAutoSendPassword() && !isValidPwd() && getUserType() == 'I'
                && !( ( (InvestorUser) getScreen().getApplet().getMsgM()
                .getCurrentUser() ).isSavePin() ) ) )
        {
            // Places the PIN panel just right of the publish field, 5 px away, and keeps its
            // current y.
            getpwdPanel().setLocation( getchgPublishText().getLocation().x + getchgPublishText().getSize().width + 5, getpwdPanel().getLocation().y );
            getMarketPriceBySidePanel1().setVisible( false );
            getpwdPanel().setVisible( true );            
            if ( ( (InvestorUser) getScreen().getApplet().getMsgM()
                    .getCurrentUser() ).isSavePin() )
            {
                String pin = ( (InvestorUser) getScreen().getApplet().getMsgM()
                        .getCurrentUser() ).getPin();
                getpwdText().setText( pin );

            }
            else
            {
                getpwdText().setText( "" );
            }
            getpwdText().requestFocus();
            return false;
        }
        // Stores the typed PIN on the investor user so later steps can read it from there.
        if ( getUserType() == 'I' )
        {
            ( (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser() )
                    .setPin( getpwdText().getText().trim() );
        }
        // Clears the flag so every further change needs its own password check.
        setValidPwd( false );
        setErrorMsg( "Please ENTER to Confirm the Change of Ord#: " + ordInfoObj.getOrderNo() );
        displayError();
        getchgPriceButton().setEnabled( true );
        getchgPriceButton().requestFocus();
        return true;
    }

    @Override
    public void setAccID( String newAccID )
    {
        // A repeated account ID, compared without case, sends no new request.
        if ( Compare.equalsIgnoreCase( accID, newAccID ) )
        {
            return;
        }
        accID = newAccID;
        changeMessage( 0, generateAV1( getSecSymbol(), getSide(), getPage(),
                getNumberOfRow() ) );
    }

    public void setAfterCloseFlag( boolean newAfterCloseFlag )
    {
        afterCloseFlag = newAfterCloseFlag;
    }

    public void setAutoSendPassword( boolean newAutoSendPassword )
    {
        autoSendPassword = newAutoSendPassword;
    }

    public void setCanChangeOnlyPub( boolean newCanChangeOnlyPub )
    {
        this.canChangeOnlyPub = newCanChangeOnlyPub;
    }

    public void setCanOperateChgPrice( boolean newCanOperateChgPrice )
    {
        canOperateChgPrice = newCanOperateChgPrice;
    }

    @Override
    public void setColumnSettingDefault( String[] newColumnSetting )
    {
        columnSettingDefault = newColumnSetting;
        columnSettings = newColumnSetting;
    }

    public void setColumnSettings( String[] newColumnSettings )
    {
        columnSettings = newColumnSettings;
        getColumnList().refreshColumnDataList();
        getColumnList().setColumnParameter();
    }

    @Override
    public void setDefaultColumnSetting( String[] newColumnSetting )
    {
        setColumnSettings( newColumnSetting );
    }

    public void setDisableKeySlash( boolean newDisableKeySlash )
    {
        disableKeySlash = newDisableKeySlash;
    }

    /**
     * Looks up the message for code ind, chosen by the instrument class of the kept order's
     * symbol, so ordInfoObj must be set before this is called.
     */
    public void setErrorMsg( int ind )
    {
        setErrorMsg( OrderErrorMsg.getInstance().getMsg( ind,
                InstrumentClassTable.getClassNoByInstrument( ordInfoObj.getSecSymbol() ) ) );
    }

    public void setErrorMsg( String msg )
    {
        // The leading space pads the text off the label's left edge.
        getchgErrorMsgLabel().setText( " " + msg );
        getchgErrorMsgLabel().setVisible( true );
    }

    public void setInfoDialog( InfoDialog newInfoDialog )
    {
        infoDialog = newInfoDialog;
    }

    public void setInvestorCanKey_ATO_ATC_MP( boolean newInvestorCanKey_ATO_ATC_MP )
    {
        investorCanKey_ATO_ATC_MP = newInvestorCanKey_ATO_ATC_MP;
    }

    public void setIPO_ERROR( boolean newIPO_ERROR )
    {
        IPO_ERROR = newIPO_ERROR;
    }

    public void setMaxLengthPWD( int newMaxLengthPWD )
    {
        maxLengthPWD = newMaxLengthPWD;
    }

    /**
     * Clamps the row count: 0 or negative becomes 1, and anything over 30 becomes 30, e.g. 45 ->
     * 30. An unchanged value skips the grid resize.
     */
    public void setNumberOfRow( int newNumberOfRow )
    {
        if ( numberOfRow == newNumberOfRow )
        {
            return;
        }
        if ( newNumberOfRow <= 0 )
        {
            numberOfRow = 1;
        }
        else
        {
            numberOfRow = newNumberOfRow > 30 ? 30 : newNumberOfRow;
        }
        getOrderConfirmGrid().setNumberOfRows( numberOfRow );
        resize();
    }

    private void setOrdersConfirm( OrdersConfirm[] newOrdersConfirm )
    {
        ordersConfirm = newOrdersConfirm;
    }

    /**
     * Values below 1 become page 1. An unchanged page sends no request. Otherwise the selection
     * and the cached rows are dropped before the new page is requested.
     */
    public void setPage( int newPage )
    {
        if ( page == newPage )
        {
            return;
        }
        if ( newPage < 1 )
        {
            page = 1;
        }
        else
        {
            page = newPage;
        }
        setSelectedRow( -1 );
        setOrdersConfirm( null );
        changeMessage( 0, generateAV1( getSecSymbol(), getSide(), page, getNumberOfRow() ) );
    }

    /**
     * Also pushes the count to the screen so its page indicator matches.
     */
    private void setPageCount( int newPageCount )
    {
        pageCount = newPageCount;
        getScreen().setAllPage( newPageCount );
    }

    public void setPrice( String newPrice )
    {
        price = newPrice;
    }

    public void setPublish( long newPublish )
    {
        publish = newPublish;
    }

    @Override
    public void setRepaint( boolean r )
    {
        getOrderConfirmGrid().setRepaint( r );
        if( r )
        {
            getOrderConfirmGrid().repaint();            
        }
    }

    public void setSecdata( SecurityData newSecdata )
    {
        secdata = newSecdata;
    }

    /**
     * The symbol is normalised before lookup. An unknown symbol falls back to oldSec and switches
     * on show-all. An empty or blank symbol skips the lookup and is stored as given. An unchanged
     * symbol returns early and keeps the page.
     */
    public void setSecSymbol( String newSecSymbol )
    {
        Securities sec = null;
        if ( Compare.symbolEquals( secSymbol, newSecSymbol ) )
        {
            return;
        }
        if ( newSecSymbol.trim().length() != 0 )
        {
            String normal_stock = SecurityFunction.toNormalStock( newSecSymbol ); // sec name
            sec = SecuritiesTable.getSecBySymbol( normal_stock ); // if security exist?
            if ( sec == null )
            {
                newSecSymbol = oldSec;
                isShowAll = true;
            }
            else
            {
                isShowAll = false;
            }
        }
        secSymbol = newSecSymbol;
        // Runs before the rows are nulled. With rows still cached, setSelectedRow( -1 ) inside
        // setPage can re-enable the filter fields; once ordersConfirm is null it returns at once.
        setPage( 1 );
        setSelectedRow( -1 );
        setOrdersConfirm( null );
        getstockText().setText( secSymbol );

    }

    /**
     * Entering a selection (from <0 to >=0) locks the symbol and side fields and enables cancel.
     * Leaving it does the reverse and moves focus back to the symbol field.
     */
    public void setSelectedRow( int newSelectedRow )
    {
        if ( getOrdersConfirm() == null )
        {
            return;
        }
        // Reselecting the same row is ignored only when more than one row is loaded. With a single
        // row the panel state is rebuilt every time.
        if ( selectedRow == newSelectedRow && getOrdersConfirm().length - 1 > 0 )
        {
            return;
        }
        if ( newSelectedRow < 0 && selectedRow >= 0 )
        {
            getstockText().setEnabled( true );
            getSideText().setEnabled( true );
            getCancelButton().setEnabled( false );
            getstockText().requestFocus();
            getstockText().repaint();
        }
        else if ( newSelectedRow >= 0 && selectedRow < 0 )
        {
            getstockText().setEnabled( false );
            getSideText().setEnabled( false );
            getCancelButton().setEnabled( true );
            getCancelButton().setForeground( Color.black );
            getOrderConfirmGrid().requestFocus();
        }
        selectedRow = newSelectedRow;
        getOrderConfirmGrid().deselectAllRows();
        // getRow is called with selectedRow even when it is -1; the grid has to accept that index.
        getOrderConfirmGrid().getRow( selectedRow ).setSelected( true );
        // Caches the selected order's details in ordInfoObj for the cancel, change and
        // error-message paths.
        if ( newSelectedRow >= 0 )
        {
            keepOrdInfo();
        }
        checkCancelEnable();
        // Any selection change abandons a pending change or cancel: panels are hidden, inputs
        // re-enabled, the password flag cleared and takeOperation reset to -1.
        visibleChgPricePanel( false );
        getchgErrorMsgLabel2().setVisible( false );
        getchgConfirmYNText().setVisible( false );
        getchgPriceText().setEnabled( true );
        getchgVolumeText().setEnabled( true );
        getchgPublishText().setEnabled( true );
        checkChangeEnable();
        getControlPanel().setVisible( true );
        getLabelMsgText().setVisible( true );
        getconfirmCancelPanel().setVisible( false );
        if ( selectedRow >= 0 )
        {
            getOrderConfirmGrid().requestFocus();
        }
        getpwdPanel().setVisible( false );
        setValidPwd( false );
        setTakeOperation( -1 );
    }

    public void setShowPrice( String newShowPrice )
    {
         showPrice = newShowPrice;
    }

    public void setShowSubAcc( boolean newShowSubAcc )
    {
        showSubAcc = newShowSubAcc;
    }

    public void setShowSymbol( boolean newShowSymbol )
    {
        showSymbol = newShowSymbol;
        getstockText().setVisible( showSymbol );
        getSideText().setVisible( showSymbol );
        getLabelSide().setVisible( showSymbol );
        getLabelSymbol().setVisible( showSymbol );
        if ( !showSymbol )
        {
            getControlPanel().setBackground( getBackground( "FORE1" ) );
        }
    }

    /**
     * Any character other than 'B' or 'S' means all sides. Always resets to page 1 and sends a
     * fresh request, even when the side is unchanged.
     */
    public void setSide( char newSide )
    {
        switch ( newSide )
        {
            case 'B':
                getSideText().setText( "Buy" );
                side = 'B';
                break;
            case 'S':
                getSideText().setText( "Sell" );
                side = 'S';
                break;
            default:
                getSideText().setText( "All" );
                side = ' ';
                break;
        }
        setPage( 1 );
        setSelectedRow( -1 );
        setOrdersConfirm( null );
        changeMessage( 0, generateAV1( getSecSymbol(), side, getPage(), getNumberOfRow() ) );
    }

    public void setSubAccout( String newSubAccout )
    {
        subAccout = newSubAccout;
    }

    public void setTakeOperation( int newTakeOperation )
    {
        takeOperation = newTakeOperation;
    }

    public void setUserType( char newUserType )
    {
        userType = newUserType;
    }

    public void setValidPwd( boolean newValidPwd )
    {
        validPwd = newValidPwd;
    }

    public void setVerifyPWDItself( boolean newVerifyPWDItself )
    {
        verifyPWDItself = newVerifyPWDItself;
    }

    public void setVolume( long v )
    {
        volume = v;
    }

    private void setWarningFromSET( boolean newWarningFromSET )
    {
        warningFromSET = newWarningFromSET;
    }

    public void setWinStyle( int newWinStyle )
    {
        winStyle = newWinStyle;
    }

    public void showConfirmPanel( boolean flag )
    {
        // The confirm panel and the control and message panels are mutually exclusive.
        getLabelMsgText().setVisible( !flag );
        getControlPanel().setVisible( !flag );
        getconfirmCancelPanel().setVisible( flag );
        if ( getUserType() == 'I' )
        {
            InvestorUser user = (InvestorUser) getScreen()
                    .getApplet().getMsgM().getCurrentUser();
            String pin = user.getPin();

            // An investor with a saved non-blank PIN gets only the confirm and cancel buttons and
            // no PIN entry.
            if ( user.isSavePin() && !StringUtils.blank( pin ) )
            {
                getconfirmLabel1().setVisible( false );
                getsavepinCheckbox().setVisible( false );
                getsavepinCheckbox1().setVisible( false );
                getpwdPanel().setVisible( false );
                getconfirmBtn().setVisible( true );
                getcancelBtn().setVisible( true );
                getcancelBtn().setEnabled( true );
                getConfirmBtn().setEnabled( true );
                getConfirmBtn().requestFocus();
                return;
            }
        }

        // Without auto-send, the PIN field is shown and the buttons are placed right of the
        // confirm label, then hidden until a PIN is entered.
        if ( !isAutoSendPassword() )
        {
            getconfirmLabel1().setVisible( true );
            getpinText().setVisible( true );
            getconfirmBtn()
                    .setLocation( getconfirmLabel().getLocation().x
                    + getconfirmLabel().getSize().width,
                    getconfirmLabel().getLocation().y );
            getcancelBtn()
                    .setLocation( getconfirmBtn().getLocation().x
                    + getconfirmBtn().getSize().width,
                    getconfirmBtn().getLocation().y );
            getconfirmBtn().setVisible( false );
            getcancelBtn().setVisible( false );
        }
        if ( flag && getUserType() == 'I' )
        {
    	   // Clears the PIN field only for an investor who has not saved a PIN.
    	   if(getUserType() == 'I' &&
    			   !( ( (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser() ).isSavePin()) )
    	   {
    	    	getpinText().setText( "" );
    	   }
           getpinText().requestFocus();
        }
        else
        {
            getpinText().setText( "" );
            getstockText().requestFocus();
        }
        // Type 'T' users confirm without a PIN, because sendCancelOrder signs with their login
        // password.
        if ( getUserType() == 'T' )
        {
            getconfirmLabel1().setVisible( false );
            getsavepinCheckbox().setVisible( false );
            getsavepinCheckbox1().setVisible( false );
            getpinText().setVisible( false );
            getconfirmBtn().setEnabled( true );
            getconfirmBtn().setVisible( true );
            getConfirmBtn().requestFocus();
        }
    }

    public void sideText_KeyPressed( KeyEvent keyEvent )
    {

    }

    /**
     * B, S and Space/Up/Down only edit the side text. Enter applies the symbol and side, and any
     * other key resets the side to "All".
     */
    public void sideText_KeyReleased( KeyEvent keyEvent )
    {
        String text = getSideText().getText();
        switch ( keyEvent.getKeyCode() )
        {
            case KeyEvent.VK_ENTER: // 10
                setSecSymbol( getstockText().getText().toUpperCase() );
                if ( text != null )
                {
                    if ( text.length() > 0 )
                    {
                        // The first letter of "Buy", "Sell" or "All" becomes the side code. 'A'
                        // falls to the all-sides default in setSide.
                        side = text.charAt( 0 );
                    }
                }
                setSide( side );
                break;
            case KeyEvent.VK_B:
                getSideText().setText( "Buy" );
                keyEvent.consume();
                break;
            case KeyEvent.VK_S:
                getSideText().setText( "Sell" );
                keyEvent.consume();
                break;
            // Cycles Buy -> Sell -> All -> Buy.
            case KeyEvent.VK_SPACE:
            case KeyEvent.VK_UP:
            case KeyEvent.VK_DOWN:
                text = getSideText().getText();
                if ( text.equalsIgnoreCase( "Buy" ) )
                {
                    getSideText().setText( "Sell" );
                }
                else if ( text.equalsIgnoreCase( "Sell" ) )
                {
                    getSideText().setText( "All" );
                }
                else if ( text.equalsIgnoreCase( "All" ) )
                {
                    getSideText().setText( "Buy" );
                }
                keyEvent.consume();
                break;
            // Falls through to the Left case when price changes are not allowed.
            case KeyEvent.VK_TAB:
                if(keyEvent.getKeyCode()==KeyEvent.VK_TAB && isCanOperateChgPrice())
                {
                    getPriceText().setSelectionStart( 0 );
                    getPriceText().setSelectionEnd( getPriceText().getText().trim().length() );
                    getPriceText().requestFocus();
                    break;
                }
                // otherwise Tab moves back to the symbol field like Left
            case KeyEvent.VK_LEFT:
                 getstockText().requestFocus();
                 break;
            case KeyEvent.VK_RIGHT:
                keyEvent.consume();
                getSideText().setSelectionStart( 0 );
                getSideText().setSelectionEnd( 0 );
                getPriceText().requestFocus();
                break;
           default:
               getSideText().setText( "All" );
               keyEvent.consume();
               break;
        }
    }

    public void sideText_MousePressed( MouseEvent mouseEvent )
    {
        if ( getSelectedRow() != -1 )
        {
            moveToInstrumentField();
        }
    }

    public void stockText_KeyPressed( KeyEvent keyEvent )
    {
    }

    public void stockText_KeyReleased( KeyEvent keyEvent )
    {
        switch ( keyEvent.getKeyCode() )
        {
            case KeyEvent.VK_TAB: // 9
            case KeyEvent.VK_RIGHT: // 39
                // While the symbol tree is open, Tab and Right stay with it.
                if ( getstockText().isTreeVisible() )
                {
                    keyEvent.consume();
                }
                else
                {
                    getSideText().setSelectionStart( 0 );
                    getSideText().setSelectionEnd( getSideText().getText().trim().length() );
                    getSideText().requestFocus();
                }
                break;
            case KeyEvent.VK_ENTER: // 10

                // Enter with the same price, symbol and side as the current filter is ignored, so
                // no duplicate request goes out. A current side of ' ' matches side text beginning
                // with 'A'.
                if ( ( getSecSymbol() != null && oldSec != null ) )
                {
                    if ( getstockText().getText().equalsIgnoreCase( "" )
                            && oldSec.equalsIgnoreCase( getstockText().getText() ) )
                    {
                        isShowAll = false;
                    }
                    // getSideText().getText().charAt( 0 ) throws if the side text is empty; the
                    // emptiness check comes only after this comparison.
                    if ( getPrice().equalsIgnoreCase( getPriceText().getText().trim() )
                            && getSecSymbol().equalsIgnoreCase( getstockText().getText() )
                            && ( getSide() == ' '
                            && getSideText().getText().charAt( 0 ) == 'A'
                            || getSide() == getSideText().getText().charAt( 0 ) ) )
                    {
                        return;
                    }
                }
                if ( getSideText().getText() != null && getSideText().getText().length() > 0 )
                {
                    side = getSideText().getText().charAt( 0 );
                }
                setSecSymbol( getstockText().getText().toUpperCase() );
                setSide( side );
                getstockText().requestFocus();
                break;
            // Up and Down jump into the grid (last or first row) only when no symbol list or tree
            // is open.
            case KeyEvent.VK_UP:
                if ( !getstockText().isListVisible() && !getstockText().isTreeVisible() )
                {
                    lastRow();
                }
                break;
            case KeyEvent.VK_DOWN:
                if ( !getstockText().isListVisible() && !getstockText().isTreeVisible() )
                {
                    firstRow();
                }
                break;
        }
    }

    public void stockText_MousePressed( MouseEvent mouseEvent )
    {
        if ( getSelectedRow() != -1 )
        {
            moveToInstrumentField();
        }
    }

    public void subAccField_KeyPressed( KeyEvent keyEvent )
    {
    }

    public void subAccField_KeyReleased( KeyEvent keyEvent )
    {
        switch ( keyEvent.getKeyCode() )
        {
            case KeyEvent.VK_DOWN:
                firstRow();
                break;
            case KeyEvent.VK_UP:
                lastRow();
                break;
            case KeyEvent.VK_LEFT:
                getPriceText().setSelectionStart( 0 );
                getPriceText().setSelectionEnd( getPriceText().getText().trim().length() );
                getPriceText().requestFocus();
                break;
            case KeyEvent.VK_RIGHT: // 39
                getstockText().requestFocus();
                break;
            // Applies the symbol, sub-account and price, then re-requests data through setSide and
            // keeps focus on the sub-account field with its text selected.
            case KeyEvent.VK_ENTER: // 10
                setSecSymbol( getstockText().getText().toUpperCase() );
                setSubAccout( getsubAccField().getText().trim() );
                setPrice( getPriceText().getText().trim() );
                setSide( getSide() );
                getsubAccField().setSelectionStart( 0 );
                getsubAccField().setSelectionEnd( getsubAccField().getText().trim().length() );
                getsubAccField().requestFocus();
                break;
        }

    }

    public void subAccField_MousePressed( MouseEvent mouseEvent )
    {
        if ( getSelectedRow() != -1 )
        {
            moveToInstrumentField();
        }
    }
}
