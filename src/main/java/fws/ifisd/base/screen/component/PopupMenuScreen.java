/*
 * Builds a context popup menu from IFIS screen properties and, when an entry is picked, passes the
 * selected account, symbol, order or view port to the main applet and to the target screen. The
 * menu tree is built on the first show for the current menu type by loadMenuItem, which reads
 * pipe-separated entries recursively. Callers may pin header values with setAccount, setSecSymbol,
 * setOrder or setVOrder before show; show fills the unpinned ones from the applet, labels the HEAD
 * items, clears the pins and displays the menu. actionPerformed parses the clicked item's action
 * command to update the applet, load scripts or dispatch a key event, and open the screen.
 */
package fws.ifisd.base.screen.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.BasePanel;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.MappingScreen;
import fws.ifisd.base.component.PropertiesScreen;
import fws.ifisd.base.component.ScreenDescription;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.order.data.ViewPortByAccount;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.InputKey;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Component;
import java.awt.Font;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

public class PopupMenuScreen extends PopupMenu implements ActionListener {
    private final static String _SCREEN_FILE_IFIS = "IFIS";
    
    /**
     * Property names of the root entry for each menu type; setMenuType stores one and show loads
     * the entry under that name.
     */
    public final static String _POPUPMENU_ITEM_ACCOUNT           = "MI_ACCOUNT";
    public final static String _POPUPMENU_ITEM_ORDER             = "MI_ORDER";
    public final static String _POPUPMENU_ITEM_SYMBOL            = "MI_SYMBOL";
    public final static String _POPUPMENU_ITEM_WATERFALL_STYLE   = "MI_WATERFALL";
    public final static String _POPUPMENU_ITEM_VIEWPORT          = "MI_VIEWPORT";
    public final static String _POPUPMENU_ITEM_TENDER            = "MI_TENDER";
    /**
     * Values of the first pipe-separated field, selecting how loadMenuItem builds an entry.
     */
    private final static String _POPUPMENU_ITEMTYPE_HEAD         = "HEAD";
    private final static String _POPUPMENU_ITEMTYPE_ITEM         = "ITEM";
    private final static String _POPUPMENU_ITEMTYPE_MENU         = "MENU";
    private final static String _POPUPMENU_ITEMTYPE_SEPARATOR    = "SEPARATOR";
    /**
     * Header kinds, found in field 1 of a HEAD entry and as comma-separated names in the in-value
     * field of an ITEM entry.
     */
    private final static String _POPUPMENU_HEADERTYPE_ACCOUNT    = "ACCOUNT";
    private final static String _POPUPMENU_HEADERTYPE_SYMBOL     = "STOCK";
    private final static String _POPUPMENU_HEADERTYPE_ORDER      = "ORDER";
    private final static String _POPUPMENU_HEADERTYPE_WATERFALL  = "Water Fall Style";
    private final static String _POPUPMENU_HEADERTYPE_VIEWPORT   = "VIEW PORT";
    private final static String _POPUPMENU_HEADERTYPE_TENDER     = "TENDER";
    /**
     * Minimum field counts per entry type; shorter entries fall through to the blank fallback
     * item.
     */
    private final static int    _POPUPMENU_ITEMTYPE_HEAD_DATACOUNT = 2;
    private final static int    _POPUPMENU_ITEMTYPE_ITEM_DATACOUNT = 5;
    private final static int    _POPUPMENU_ITEMTYPE_MENU_DATACOUNT = 4;
    private final static int    _POPUPMENU_ITEMTYPE_SEPARATOR_DATACOUNT = 1;
    /**
     * Indexes are shared across types: ITEM is TYPE|SHOWTEXT|KEYTEXT|SCREENNAME|INVALUE, MENU is
     * TYPE|SHOWTEXT|LISTMENUNAME|MENUCOUNT and HEAD is TYPE|HEADERTYPE.
     */
    private final static int    _POPUPMENU_ITEMDATAINDEX_TYPE       = 0;
    private final static int    _POPUPMENU_ITEMDATAINDEX_HEADERTYPE = 1;
    private final static int    _POPUPMENU_ITEMDATAINDEX_SHOWTEXT   = 1;
    private final static int    _POPUPMENU_ITEMDATAINDEX_KEYTEXT    = 2;
    private final static int    _POPUPMENU_ITEMDATAINDEX_LISTMENUNAME = 2;
    private final static int    _POPUPMENU_ITEMDATAINDEX_SCREENNAME   = 3;
    private final static int    _POPUPMENU_ITEMDATAINDEX_MENUCOUNT    = 3;
    private final static int    _POPUPMENU_ITEMDATAINDEX_INVALUE    = 4;
    /**
     * NOT_INIT makes the next show build the menu; ZEROITEM keeps show from displaying until
     * setMenuType selects a different type.
     */
    private final static int    _POPUPMENU_INITSTATE_NOT_INIT   = 0;
    private final static int    _POPUPMENU_INITSTATE_SUCCESS    = 1;
    private final static int    _POPUPMENU_INITSTATE_ZEROITEM     = 2;
    
    
    //ข้อมูลจาก Main Applet
    private static        MainApplet MAIN_APPLET = null;
    
    private        String aAccount = "";
    private        String aSecSymbol = "";
    private        OrdersConfirmT aOrder;
    /**
     * Starts empty so the constructors' setMenuType call always takes the new type.
     */
    private        String sMenuType = "";
    private        int    pInitState;             //สถานะการ initialize ระบบ > 0 คือ initialize แล้ว
    private        boolean pSetValueAccount;      //true จะไม่ Load ค่า Account จาก MainApplet แต่จะใช้ค่าที่ set ไว้
    private        boolean pSetValueSecSymbol;    //true จะไม่ Load ค่า SecSymbol จาก MainApplet แต่จะใช้ค่าที่ set ไว้
    private        boolean pSetValueOrder;        //true จะไม่ Load ค่า Order  จาก MainApplet แต่จะใช้ค่าที่ set ไว้
    private        String aHeaderShowText;
    private        String inputKeyText = "";
    private        String activeScreenName = "";
    /**
     * Like the other pSetValue flags, but it only stops setHeaderValueInit from reloading vOrder.
     */
    private        boolean pSetValueViewPort;
    private ViewPortByAccount vOrder;
    /**
     * Set when a TENDER header is labelled; then actionPerformed also pushes the order's symbol
     * and account to the applet.
     */
    private        boolean tenderMenu=false;

public PopupMenuScreen()
{
    super();

    setMenuType(PopupMenuScreen._POPUPMENU_ITEM_SYMBOL);
}

public PopupMenuScreen(String newMenuType)
{
    super(newMenuType);
    
    setMenuType(newMenuType);
}

public void actionPerformed(ActionEvent e)
{
    Object src = e.getSource();
    
    if (src instanceof MenuItem)
    {
        MenuItem mi = (MenuItem) src;
        
        // The action command is the raw ITEM entry, so at least five fields are needed because
        // index 4 is read next.
        String[] dt = FieldsList.list(mi.getActionCommand(), '|');
        //Set head Value to MainApplet
        String[] inVal = FieldsList.list( dt[_POPUPMENU_ITEMDATAINDEX_INVALUE] , ',');
        
        boolean inAccount = false;
        boolean inOrder   = false;
        boolean inSymbol  = false;
        // Names are walked from last to first, so an earlier name is applied later and wins. For
        // "STOCK,VIEW PORT" the view port's symbol is set first, then replaced by aSecSymbol.
        for (int i=inVal.length-1;i>=0;i--)
        {
            if (inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_SYMBOL))
            {
                if ((aSecSymbol != null) && !aSecSymbol.trim().equalsIgnoreCase(""))
                {
                    //Set SecSymbol from head
                    MAIN_APPLET.setSecSymbol(aSecSymbol);
                }
            } else if(inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_ACCOUNT))
            {
                if ((aAccount != null) && !aAccount.trim().equalsIgnoreCase(""))
                {
                    //Set Account from head
                    MAIN_APPLET.setAccID(aAccount);
                }
            } else if (inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_ORDER) || inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_TENDER))
            {
                if (aOrder != null)
                {
                    //Set order from head
                    MAIN_APPLET.setOrderObject(aOrder);
                    // For tender menus the applet's symbol and account follow the order itself
                    // rather than the header values.
                    if(this.isTenderMenu() ){
                        MAIN_APPLET.setSecSymbol(aOrder.getSecSymbol().trim());
                        MAIN_APPLET.setAccID(aOrder.getAccID().trim() );
                    }// if TenderMenu
                }// aOrder != null
            } else if(inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_VIEWPORT))
            {
                if ( vOrder != null){
                    MAIN_APPLET.setViewPortObject(vOrder);
                    MAIN_APPLET.setSecSymbol(vOrder.getSecSymbol().trim());
                    MAIN_APPLET.setAccID(vOrder.getCust_ID().trim() );
                }                
            }
        }
        
        BaseScreen screen = null;
        boolean loadFunction = true;
        boolean generateKey = false;
        String function = MAIN_APPLET.getActiveFuncKey().toString();
        String func = dt[_POPUPMENU_ITEMDATAINDEX_KEYTEXT].toUpperCase();
        String keyText = func;
        // Waterfall menus take the key from setInputKeyText, and an "Enable" item or any other
        // item sets the applet's waterfall flag on or off; a click that would not change the flag
        // returns early.
        if(sMenuType == _POPUPMENU_ITEM_WATERFALL_STYLE)
        {
            keyText = getInputKeyText();
            func = keyText;
            if(dt[_POPUPMENU_ITEMDATAINDEX_SHOWTEXT].equals("Enable"))
            {
                if(MsgManager.getInstance().getApplet().isEnableWaterFall()) return;
                else MsgManager.getInstance().getApplet().setEnableWaterFall(true);
            }
            else
            {
                if(MsgManager.getInstance().getApplet().isEnableWaterFall()==false) return;
                else MsgManager.getInstance().getApplet().setEnableWaterFall(false);
                        
            }
        }
        
        // Decides whether the key text is the active function key or a key inside it. With active
        // key "AB" and key text "AB" nothing is loaded or dispatched; with "AB.F2" the character
        // after the prefix is skipped, no ':' follows, so keyText becomes "F2" and a key event is
        // dispatched instead of a load.
        if ( func.indexOf(function.toUpperCase())==0 )
        {
            if(func.length() == function.length() ) {
                loadFunction = false;
                generateKey = false;
            }
            else if (func.length() > function.length())
            {
                if(func.indexOf(":", function.length()+1)<0){
                    loadFunction = false;
                    generateKey = true;
                    keyText = func.substring(function.length()+1);
                }
            }
        }

        // The cancel tender screens load the key text and its part before the first ':' directly,
        // bypassing the function key checks.
        String screenName = dt[_POPUPMENU_ITEMDATAINDEX_SCREENNAME];
        if(screenName.equals("ACancelTenderScreen")|| 
            screenName.equals("ACancelTenderVIPScreen"))
         {// cancel tender ไม่ต้องยิง script
            MAIN_APPLET.loadFuncKeyEx(dt[_POPUPMENU_ITEMDATAINDEX_KEYTEXT],
                dt[_POPUPMENU_ITEMDATAINDEX_KEYTEXT].substring(0, dt[
                _POPUPMENU_ITEMDATAINDEX_KEYTEXT].indexOf(":") ));
                
        }
        else if (loadFunction)
        {
            // Key text containing ':' is handed to loadFuncKeyEx unchanged.
            if (func.indexOf(":") >= 0)
            {//ถ้ามี : ไม่ใช่ function จะไปโหลด script
                MAIN_APPLET.loadFuncKeyEx(dt[_POPUPMENU_ITEMDATAINDEX_KEYTEXT]);
            }//end if ":"
        }
        
        //Always create key event for WaterFall
        if(sMenuType == _POPUPMENU_ITEM_WATERFALL_STYLE)
        {
            generateKey =true;
            loadFunction = true;
        }
        
        // Keys without ':' and keys found inside the active function become a KEY_PRESSED event on
        // the menu's parent; the key char is the text only when it is one character, otherwise a
        // space.
        if ((loadFunction && func.indexOf(":")<0) || generateKey)
        {//ถ้า function ไม่ใช่ function เก่า :getscript
            KeyEvent ke = new KeyEvent((Component) getParent(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), InputKey.getKeyModifier(keyText), InputKey.getKeyCode(keyText), (keyText.length() == 1) ? keyText.charAt(0) : ' ');
            ((Component) getParent()).dispatchEvent(ke);
        }
        
        // Waterfall reopens the screen set by setActiveScreenName and gives it the applet's
        // current symbol; other items open the screen named in field 3.
        if(sMenuType == _POPUPMENU_ITEM_WATERFALL_STYLE)
        {
            screen = MAIN_APPLET.getLoadScreen(getActiveScreenName());
            if(!StringUtils.blank(MsgManager.getInstance().getApplet().getSecSymbol()))
                screen.setSymbol(MsgManager.getInstance().getApplet().getSecSymbol());
        }
        else
        {
            screen = MAIN_APPLET.getLoadScreen(dt[_POPUPMENU_ITEMDATAINDEX_SCREENNAME]);
        }
        // Each header value goes to the opened screen unless it reports the matching input type;
        // orders and view ports go only to BaseOrderScreen instances, in the same reverse order as
        // above.
        if ((screen != null) && (sMenuType != _POPUPMENU_ITEM_WATERFALL_STYLE))
        {
            //check header inValue
            for (int i=inVal.length-1;i>=0;i--)
            {
                if (inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_SYMBOL))
                {
                    if ((aSecSymbol != null) && (!aSecSymbol.trim().equalsIgnoreCase("")))
                    {
                        if (!screen.isInputType(3))
                            screen.setSymbol(aSecSymbol);
                    }
                } else if (inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_ACCOUNT))
                {
                    if ((aAccount != null) && (!aAccount.trim().equalsIgnoreCase("")))
                    {
                        if (!screen.isInputType(1))
                            screen.setAccount(aAccount);
                    }
                } else if (inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_ORDER))
                {
                    if (aOrder != null)
                    {
                        if (screen instanceof BaseOrderScreen)
                        {
                            if (!screen.isInputType(5))
                                ((BaseOrderScreen) screen).setOrder(aOrder);
                        }
                    }// if aOrder != null
                    
                } else if (inVal[i].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_VIEWPORT))
                {
                    if ( vOrder != null && screen instanceof BaseOrderScreen)
                    {
                        if (!screen.isInputType(5))
                                ((BaseOrderScreen) screen).setOrder(vOrder);
                    }
                }                
            }
        }
    }
}

public String getAccount()
{
    return aAccount;
}
public String getHeaderShowText()
{
    return aHeaderShowText;
}

public OrdersConfirmT getOrder() {
    return aOrder;
}

public String getSecSymbol()
{
    return aSecSymbol;
}
/**
 * Reads the property named MenuName and builds an entry from it; a separator returns null, which
 * callers turn into addSeparator. Built items keep the raw entry as their action command, which
 * actionPerformed and setHeaderValueRecursive parse again.
 */
private MenuItem loadMenuItem(String MenuName)
{
    PropertiesScreen propertiesScreen = MappingScreen.getPropertiesScreen(_SCREEN_FILE_IFIS);
    
    if (propertiesScreen != null)
    {
        String data = Parameter.getParameterString(propertiesScreen, MenuName, "");
        
        if (data != null)
        {
            String[] dt = FieldsList.list(data, '|');
            if (dt[_POPUPMENU_ITEMDATAINDEX_TYPE].equalsIgnoreCase(_POPUPMENU_ITEMTYPE_ITEM))
            {//Item
                if (dt.length >= _POPUPMENU_ITEMTYPE_ITEM_DATACOUNT)
                {
                    MenuItem mi = new MenuItem(dt[_POPUPMENU_ITEMDATAINDEX_SHOWTEXT]);
                    mi.setFont(new Font("Dialog", Font.BOLD, 12));
                    mi.addActionListener(this);
                    mi.setActionCommand(data);
                    return mi;
                }
                
            } else if (dt[_POPUPMENU_ITEMDATAINDEX_TYPE].equalsIgnoreCase(_POPUPMENU_ITEMTYPE_SEPARATOR))
            {
                return null;
            } else if (dt[_POPUPMENU_ITEMDATAINDEX_TYPE].equalsIgnoreCase(_POPUPMENU_ITEMTYPE_MENU))
            {//Menu
                if (dt.length >= _POPUPMENU_ITEMTYPE_MENU_DATACOUNT)
                {
                    Menu m = new Menu(dt[_POPUPMENU_ITEMDATAINDEX_SHOWTEXT]);
                    m.setFont(new Font("Dialog", Font.BOLD, 12));
                    m.addActionListener(this);
                    m.setActionCommand(data);
                    
                    // Children are the properties LISTMENUNAME_1 up to LISTMENUNAME_count, so
                    // "MENU|Orders|MI_ORD|2" loads MI_ORD_1 and MI_ORD_2; a count of 0 gives an
                    // empty submenu.
                    int count = (int) StringUtils.strToLong(dt[_POPUPMENU_ITEMDATAINDEX_MENUCOUNT]);
                    for (int i=1;i<=count;i++)
                    {
                        MenuItem mi = loadMenuItem(dt[_POPUPMENU_ITEMDATAINDEX_LISTMENUNAME] + "_" + i);
                        if (mi == null)
                        {
                            m.addSeparator();
                        } else
                        {
                            m.add(mi);
                        }
                    }
                    return m;
                }
                
            } else if (dt[_POPUPMENU_ITEMDATAINDEX_TYPE].equalsIgnoreCase(_POPUPMENU_ITEMTYPE_HEAD))
            {//Head
                if (dt.length >= _POPUPMENU_ITEMTYPE_HEAD_DATACOUNT)
                {
                    // HEAD items start unlabelled and disabled; setHeaderValueRecursive sets their
                    // text at each show.
                    MenuItem mi = new MenuItem();
                    mi.setFont(new Font("Dialog", Font.BOLD, 12));
                    mi.addActionListener(this);
                    mi.setActionCommand(data);
                    mi.setEnabled(false);
                    return mi;
                }
            }
            
        }
    }
    
    // Missing properties, unknown types and too few fields give this item with an empty label,
    // which show treats as a menu with no items.
    return new MenuItem("", new MenuShortcut(KeyEvent.VK_CAPS_LOCK));
}
/**
 * Switches repaint off and back on for every nested BasePanel.
 * @param comp java.awt.Component[]
 */
public void repaintComponent(Component[] comp)
{
    
    // Each BasePanel has repaint switched off while its children are processed depth-first and
    // back on afterwards; an exception on one component is logged and the loop goes on.
    if (comp == null)
    {
        return;
    }
    for (int j=0;j<comp.length;j++)
    {
        try
        {
            if (comp[j] instanceof BasePanel)
            {
                BasePanel panel = (BasePanel) comp[j];
                panel.setRepaint(false);
                repaintComponent(panel.getComponents());
                panel.setRepaint(true);
            }
        } catch (Exception e)
        {
            IFisdSystem.println("Catch Exception in PopupMenuScreen : repaintComponent");
        }
        
    }
    
}

public void setAccount(String newAccount) {
    // Ignored while an order is pinned, since setOrder already fixed the account; otherwise the
    // trimmed value is pinned until the next show clears it.
    if (pSetValueOrder == true)
    {
        return;
    }
    pSetValueAccount = true;
    aAccount = newAccount.trim();
   
}
public void setHeaderShowText(String newHeaderShowText)
{
    aHeaderShowText = newHeaderShowText;
}
private void setHeaderValue(MenuItem m)
{
    
    // Values are loaded before labelling and pins are cleared after, so values set before a show
    // apply to that show only.
    setHeaderValueInit();
    setHeaderValueRecursive(m);
    setHeaderValueClear();
}
private void setHeaderValueClear()
{
    pSetValueAccount = false;
    pSetValueOrder = false;
    pSetValueSecSymbol = false;
    pSetValueViewPort = false;
}
private void setHeaderValueInit()
{
    // With an order pinned, order, account and symbol are all kept; otherwise the order always
    // reloads and account or symbol reload unless pinned.
    if (pSetValueOrder == false)
    {
        aOrder = MAIN_APPLET.getOrderObject();
        if (pSetValueAccount == false)
        {
            aAccount = MAIN_APPLET.getAccID();
        }
        if (pSetValueSecSymbol == false)
        {
            aSecSymbol = MAIN_APPLET.getSecSymbol();
        }
    }
    if ( pSetValueViewPort == false)
        vOrder = MAIN_APPLET.getViewPortObject();
}
/**
 * Walks submenus from last item to first and relabels every HEAD item; other items keep their
 * text, and unknown header kinds show aHeaderShowText.
 */
private void setHeaderValueRecursive(MenuItem m)
{
    //Set head value
    if (m instanceof Menu)
    {
        for (int i=((Menu) m).getItemCount()-1;i>=0;i--)
        {
            setHeaderValueRecursive(((Menu) m).getItem(i));
        }
    } else if (m instanceof MenuItem)
    {
        String[] dt = FieldsList.list(m.getActionCommand(), '|');
        if (dt[_POPUPMENU_ITEMDATAINDEX_TYPE].equalsIgnoreCase(_POPUPMENU_ITEMTYPE_HEAD))
        {
            if (dt[_POPUPMENU_ITEMDATAINDEX_HEADERTYPE].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_ACCOUNT))
            {
                m.setLabel("Account : " + aAccount);
                
            } else if (dt[_POPUPMENU_ITEMDATAINDEX_HEADERTYPE].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_ORDER))
            {
                String orderNo = "";
                if (aOrder != null)
                {
                    orderNo = orderNo + aOrder.getOrderNo();
                }
                m.setLabel("Order No : " + orderNo);
            } else if (dt[_POPUPMENU_ITEMDATAINDEX_HEADERTYPE].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_TENDER))
            {
                String tenderNo = "";
                if (aOrder != null)
                {
                    tenderNo = tenderNo + aOrder.getTenderNo();
                }
                m.setLabel("Tender No : " + tenderNo);
                this.setTenderMenu(true);
            } else if (dt[_POPUPMENU_ITEMDATAINDEX_HEADERTYPE].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_SYMBOL))
            {
                m.setLabel("Instrument : " + aSecSymbol);
            } else if (dt[_POPUPMENU_ITEMDATAINDEX_HEADERTYPE].equalsIgnoreCase(_POPUPMENU_HEADERTYPE_WATERFALL))
            {
                m.setLabel(_POPUPMENU_HEADERTYPE_WATERFALL);
            } else if ( dt[ _POPUPMENU_ITEMDATAINDEX_HEADERTYPE ].equalsIgnoreCase( _POPUPMENU_HEADERTYPE_VIEWPORT) ){
                m.setLabel( _POPUPMENU_HEADERTYPE_VIEWPORT );
            }// if viewport
            else
            {
                m.setLabel(aHeaderShowText);
            }
        }
        
    }
}
public void setMenuType(String newMenuType)
{
    // The same type, ignoring case, keeps the built menu; a new type empties it and resets the
    // state so the next show builds from the new root entry.
    if (sMenuType.equalsIgnoreCase(newMenuType))
    {//ถ้า type ใหม่ เหมือนของเดิม
        return;
    }
    this.removeAll();
    
    sMenuType = newMenuType;
    pInitState = _POPUPMENU_INITSTATE_NOT_INIT;
}

public void setOrder(OrdersConfirmT newOrder) {
    // Pins order, account and symbol together, taking the latter two from the order, so later
    // setAccount and setSecSymbol calls are ignored until show clears the pins.
    pSetValueAccount = true;
    pSetValueOrder = true;
    pSetValueSecSymbol = true;
    aOrder = newOrder;
    aAccount = newOrder.getAccID();
    aSecSymbol = newOrder.getSecSymbol();
}

public void setSecSymbol(String newSecSymbol)
{
    if (pSetValueOrder == true)
    {
        return;
    }
    pSetValueSecSymbol = true;
    aSecSymbol = newSecSymbol.trim();
}

/**
 * Builds on first use, refreshes the active screens' panels, labels headers and only then
 * displays; any exception is logged and the menu stays hidden.
 */
public void show(Component parent, int x, int y)
{
    try
    {
        //Load Menu
        if (pInitState == _POPUPMENU_INITSTATE_NOT_INIT)
        {
            // MAIN_APPLET is first assigned here, so actionPerformed and setHeaderValueInit depend
            // on show having run.
            MAIN_APPLET = MsgManager.getInstance().getApplet();
            MenuItem mi = loadMenuItem(sMenuType);
            
            if (mi instanceof Menu)
            {//ถ้าตัวแรกเป็น menu จะ add เอา sub_menu ขึ้นมาแทน ไม่เอา menu หลัก
                Menu m = (Menu) mi;
                MenuItem mitem = null;
                int count = m.getItemCount();
                
                for (int i=0;i<count;i++) {
                    // Adding an item to this popup removes it from the submenu, so index 0 always
                    // holds the next child and count fixes the number of moves.
                    mitem = m.getItem(0);
                    
                    if (mitem == null)
                    {
                        addSeparator();
                    } else
                    {
                        add(mitem);
                    }
                }
                pInitState = _POPUPMENU_INITSTATE_SUCCESS;
                
            } else if ((mi instanceof MenuItem) && (mi.getLabel().equals("")))
            {//ถ้าไม่เข้าเงื่อนไขแสดงว่ามี Exception
                // The state is never reset here, so this type stays hidden until setMenuType
                // changes it.
                pInitState = _POPUPMENU_INITSTATE_ZEROITEM;
                
            } else
            {
                // A root that is a plain item is added on its own.
                add(mi);
                pInitState = _POPUPMENU_INITSTATE_SUCCESS;
            }
            
        }
        
        if (pInitState == _POPUPMENU_INITSTATE_SUCCESS)
        {/*ถ้าโหลด menutype นี้สำเร็จแล้วต้อง Load Menu PopupMenu Header ด้วย*/
            // Every active screen gets a repaint off/on cycle over its BasePanels and a repaint
            // before the menu appears.
            ScreenDescription[] des = MsgManager.getInstance().getApplet().getActiveScreen();
            if (des != null)
            {
                for (int i=0;i<des.length;i++)
                {
                    if (des[i] != null)
                    {
                        BaseScreen screen = MsgManager.getInstance().getApplet().getLoadScreen(des[i].getScreenName());
                        if (screen != null)
                        {
                            Component[] comp = screen.getComponents();
                            repaintComponent(comp);
                            screen.repaint();
                        }
                    }                            

                }
            }
            setHeaderValue(this);
            super.show(parent, x, y);
            
        }
    } catch (Exception e)
    {
        IFisdSystem.println("Exception in PopupMenuScreen.Show()");
    }
    
}//show ends

public String getInputKeyText()
{
    return inputKeyText;
}

public void setInputKeyText(String inputKeyText)
{
    this.inputKeyText = inputKeyText;
}

public String getActiveScreenName()
{
    return activeScreenName;
}

public void setActiveScreenName(String activeScreenName)
{
    this.activeScreenName = activeScreenName;
}

public ViewPortByAccount getVOrder(){
    return vOrder;
}
public void setVOrder( ViewPortByAccount vor){
    // Only the view port is pinned; the account and symbol set here are replaced by the applet's
    // in setHeaderValueInit unless pinned by setAccount, setSecSymbol or an order.
    this.vOrder = vor;    
    pSetValueViewPort = true;
    this.aAccount = vor.getCust_ID();
    this.aSecSymbol = vor.getSecSymbol();
}

public boolean isTenderMenu()
{
    return tenderMenu;
}

public void setTenderMenu( boolean tenderMenu)
{
    this.tenderMenu = tenderMenu;
}

}
