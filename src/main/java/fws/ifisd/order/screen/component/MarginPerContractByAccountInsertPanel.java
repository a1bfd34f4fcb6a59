/*
 * Shows per-contract margin figures (IM, MM, FM and RBMS MM) for one account in a Swing-free AWT
 * panel built from ScsGrid tables. Setting the account, symbol or underlying index calls
 * requestMessage, which builds an AMA request through generateAMA and hands it to changeMessage;
 * the RMA reply comes back through update, which empties the detail grid and writes one row per
 * Margin entry. MarginGrid3 is a one-row header drawn above the detail grid, whose row 0 holds a
 * fixed label, so data always starts at row 1. Page state moves through nextPage and prevPage,
 * which first store a copy of the current symbol array in hashSymbol under the page number.
 * initScreenVariable reads screen properties through getScreen, so it needs the screen to be
 * attached before it runs.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.data.Margin;
import fws.ifisd.order.msg.order_web.AMA;
import fws.ifisd.order.msg.order_web.RMA;
import fws.ifisd.order.screen.MarginPerContractByAccountInsertScreen;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Observable;

/**
 * ColumnSelectable is met with getters that return null and setters with empty bodies.
 */
public class MarginPerContractByAccountInsertPanel extends BaseOrderPanel implements ColumnSelectable
{
    private BaseScreen bs = null;
    private BaseOrderScreen bos = null;
    private MarginPerContractByAccountInsertScreen ivjMarginPerContractByAccountInsertScreen1 = null;

    /**
     * Created on first use by getMarginDetailGrid; every other method reaches it through that
     * getter so it is never used before it is configured.
     */
    private ScsGrid ivjMarginGrid = null;
    private ScsGrid ivjMarginDetailGrid = null;
 
    //Window Style
    private int WinStyle;
    //Rows Count
    private int RowsCount = 1;

    private ScsGrid ivjMarginGrid2 = null;
    private ScsGrid ivjMarginGrid3 = null;

    //Page
    private int Page = 1;
    //Max Page
    private int MaxPage = 10;
    //Total Page
    private int TotalPage;
    //Count
    private int Count;
    //Underlying Index
    private long UnderlyingIndex;
    //MarginObj
    private Margin[] MarginObj = new Margin[0];
    private ScsGrid ivjMarginOptionGrid = null;
    //Symbol
    private String Symbol;
    private TextAutoPanel ivjSymbolAutoText = null;
    
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private int SymbolCount = 1;
	
	/**
	 * True at construction and after resetMessage; cleared after the first request made with a
	 * blank symbol.
	 */
	private boolean CometoOtherPage = true;
	/**
	 * Per-page symbol strings; setPageSymbol and setNumberOfRowsFuture store copies of it in
	 * hashSymbol, and clearary blanks it in place.
	 */
	private String [] ary;
	/**
	 * Maps a page number (Integer) to a copy of ary, so each page keeps its own symbol list.
	 */
	private Hashtable hashSymbol = new Hashtable();
	private long tempUnderlyIndex = 0;
	private boolean firstTime = true;
	private boolean showUnderlyIndentity = false; //default value

	
	class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void keyPressed(java.awt.event.KeyEvent e) {
		}
		public void keyReleased(java.awt.event.KeyEvent e) {
		}
		public void keyTyped(java.awt.event.KeyEvent e) {
		}
		public void mouseClicked(java.awt.event.MouseEvent e) {
		}
		public void mouseEntered(java.awt.event.MouseEvent e) {
		}
		public void mouseExited(java.awt.event.MouseEvent e) {
		}
		public void mousePressed(java.awt.event.MouseEvent e) {
		}
		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	};
		
	/**
	 * The detail grid is built with 25 rows; it only takes this row count once
	 * setNumberOfRowsFuture is called.
	 */
	private int NumberOfRowsFuture = 17;


/**
 * Builds and adds the grids; colours and labels that depend on screen properties wait for
 * initScreenVariable.
 */
public MarginPerContractByAccountInsertPanel() 
	{
        super();
        initialize();
	}
	
	/**
	 * Accepts every cancel without checking the operation or message.
	 */
	@Override
	protected boolean checkCancelMessage(int Op, MessageBase mb) 
	{
	    return true;
	}

	/**
	 * Accepts every request without checking the operation or message.
	 */
	protected boolean checkRequestMessage(int Op, MessageBase mb) 
	{ 
	    return true;
	}

	/**
	 * Repaint is held off while the rows are blanked, so the grid redraws once; it is turned back
	 * on even when an exception is caught and logged.
	 */
	public void clear()
	{
        setRepaint(false);
	    int i = 1;
        try {
        	// Starts at row 1 so the "Inter Month Spread" label in row 0 survives every clear.
        	for(; i < getMarginDetailGrid().getNumberOfRows() ;i++)
    	    {
    	        getMarginDetailGrid().setGridCell(i, 0, null);
    	        getMarginDetailGrid().setGridCell(i, 1, null);
    	        getMarginDetailGrid().setGridCell(i, 2, null);
    	        getMarginDetailGrid().setGridCell(i, 3, null);
    			getMarginDetailGrid().setGridCell(i, 4, null);
                getMarginDetailGrid().setCellForeColor(i, 0, Color.white);
                getMarginDetailGrid().setCellForeColor(i, 1, getForeground("FORE8"));
                getMarginDetailGrid().setCellForeColor(i, 2, getForeground("FORE8"));
                getMarginDetailGrid().setCellForeColor(i, 3, getForeground("FORE8"));
                getMarginDetailGrid().setCellForeColor(i, 4, getBackground("BACK5"));
            }
        } catch (Exception e) {
            IFisdSystem.println("Catch Exception in MarginPerContractPanel : clear");
        }
        setRepaint(true);	    
	}
	
	//clear array
	public void clearary(){
		try {
			if(ary!=null){
				for (int i = 0; i<ary.length;i++)ary[i]="";
			}
		} catch (Exception e) {
			System.out.println("Catch Exception in MarginPerContractPanel : clearary");
		} 
	}
	
	
	/**
	 * Builds one margin request: the customer comes from getAccID, the page from getPage, and line
	 * sets items per page (requestMessage passes 23).
	 */
	public AMA generateAMA(String Symbol,int line,char product)
	{
		Securities sec = SecuritiesTable.getSecBySymbol(Symbol);
        //set AMA Request
        AMA ama = new AMA(this.getScreen());
		// A resolved security gives its own underlying index; otherwise the panel's
		// UnderlyingIndex is sent with a blank symbol and the grid is cleared, so old rows do not
		// stay on screen under a different request.
		if(sec != null)
		{
			ama.setUnderlyingIndex(sec.getUnderlyingIndex());
			ama.setSymbol(Symbol);
		}
		else
		{
			ama.setUnderlyingIndex(this.getUnderlyingIndex());
			ama.setSymbol("");
			clear();
		}
		
        ama.setCustId(this.getAccID());
        ama.setPage(this.getPage());
        ama.setItemPerPage(line);
        ama.setProductCode('M');	
        ama.setRequest(); 
        return ama;
	}
    
    public String[] getColumnSettingAll() 
    {
        return null;
    }
    
    public String[] getColumnSettingDefault() 
    {
        return null;
    }
    
    public int getCount()
    {
        return Count;
    }
    
    public String[] getDefaultColumnSetting() 
    {
        return null;
    }
    
    public ScsGrid getGridToSetting() 
    {
        return null;
    }
    
    /**
     * Builds the 25-row detail grid on first call. Each column setting is a pipe-separated string
     * of title, alignments, width and flags; the widths add up to 793 (210 + 3 x 135 + 178). The
     * getMarginDetailGrid calls inside the block are safe because the field is already set by
     * then.
     */
    private ScsGrid getMarginDetailGrid()
    {
        if(ivjMarginDetailGrid == null)
        {
            try
            {
                ivjMarginDetailGrid = new ScsGrid();
                ivjMarginDetailGrid.setName("MarginDetailGrid");
                ivjMarginDetailGrid.setLineColor(Color.lightGray);
                String[] columnSettings = new String[] {
                    "Product + Month|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
                    "IM|RIGHT|CENTER|135|false|true|false|VARIABLEWIDTH",
                    "MM|RIGHT|CENTER|135|false|true|false|VARIABLEWIDTH",
                    "FM|RIGHT|CENTER|135|false|true|false|VARIABLEWIDTH",
                    "RBMS MM|RIGHT|CENTER|178|false|true|false|VARIABLEWIDTH"};                    
                ivjMarginDetailGrid.setColumnSettings(columnSettings);                   
                ivjMarginDetailGrid.setNumberOfRows(25);
                ivjMarginDetailGrid.setVerticalLines(true);
                ivjMarginDetailGrid.setLocation(0,40);
                ivjMarginDetailGrid.setShowHeader(false);
                ivjMarginDetailGrid.setDisableMouse(true);
                ivjMarginDetailGrid.setBounds(0,40,780,450);
				ivjMarginDetailGrid.setRealBound(0,40,800,450);				
                // Row 0 is a yellow label row that clear, resize and update leave alone.
                getMarginDetailGrid().setCellForeColor(0, 0, Color.yellow);
                getMarginDetailGrid().setGridCell(0, 0, "Inter Month Spread"); 
            }
            catch(Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjMarginDetailGrid;
    }
    
    /**
     * A one-row, two-column grid positioned at x 215; it is built on demand but not added in
     * initialize.
     */
    private ScsGrid getMarginGrid()
    {
        if(ivjMarginGrid == null)
        {
            try
            {
                ivjMarginGrid = new ScsGrid();
                ivjMarginGrid.setName("MarginGrid");
                ivjMarginGrid.setHorizontalLines(false);
                ivjMarginGrid.setLineColor(Color.lightGray);
                String[] columnSettings = new String[] {
                    "|CENTER|CENTER|288|false|true|false|VARIABLEWIDTH", "RBMS|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH"};                    
                ivjMarginGrid.setColumnSettings(columnSettings);
                ivjMarginGrid.setNumberOfRows(1);
                ivjMarginGrid.setVerticalLines(true);
                ivjMarginGrid.setLocation(215,0);
                ivjMarginGrid.setRowHeight(20);
                ivjMarginGrid.setShowHeader(false);
                ivjMarginGrid.setDisableMouse(true);
            }
            catch(Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjMarginGrid;
    }        
    
    /**
     * A one-row, four-column grid at (214, 19), built on demand like getMarginGrid.
     */
    private ScsGrid getMarginGrid2()
    {
        if(ivjMarginGrid2 == null)
        {
            try
            {
                ivjMarginGrid2 = new ScsGrid();
                ivjMarginGrid2.setName("MarginGrid2");
                ivjMarginGrid2.setLineColor(Color.lightGray);
                String[] columnSettings = new String[] {
                    "IM|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
                    "MM|CENTER|CENTER|96|false|true|false|VARIABLEWIDTH",
                    "FM|CENTER|CENTER|96|false|true|false|VARIABLEWIDTH",
                    "MM|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH"};                    
                ivjMarginGrid2.setColumnSettings(columnSettings);
                ivjMarginGrid2.setNumberOfRows(1);
                ivjMarginGrid2.setVerticalLines(true);
                ivjMarginGrid2.setLocation(214,19);
                ivjMarginGrid2.setShowHeader(false);
                ivjMarginGrid2.setDisableMouse(true);
            }
            catch(Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjMarginGrid2;
    }        
    
    /**
     * The header row at (0, 0); its column widths follow the detail grid's so the titles sit above
     * their values, and its text and colours are filled in by initScreenVariable.
     */
    private ScsGrid getMarginGrid3()
    {
        if(ivjMarginGrid3 == null)
        {
            try
            {
                ivjMarginGrid3 = new ScsGrid();
                ivjMarginGrid3.setName("MarginGrid3");
                ivjMarginGrid3.setLineColor(Color.lightGray);
                String[] columnSettings = new String[] {
                    "Product + Month|CENTER|CENTER|210|false|true|false|VARIABLEWIDTH",
                    "IM|CENTER|CENTER|135|false|true|false|VARIABLEWIDTH",
                    "MM|CENTER|CENTER|135|false|true|false|VARIABLEWIDTH",
                    "FM|CENTER|CENTER|135|false|true|false|VARIABLEWIDTH",
                    "RBMS MM|CENTER|CENTER|180|false|true|false|VARIABLEWIDTH"};                    
                ivjMarginGrid3.setColumnSettings(columnSettings);
                ivjMarginGrid3.setHeaderFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
                ivjMarginGrid3.setNumberOfRows(1);
                ivjMarginGrid3.setVerticalLines(true);
                ivjMarginGrid3.setLocation(0,0);
                ivjMarginGrid3.setShowHeader(false);
                ivjMarginGrid3.setDisableMouse(true);
            }
            catch(Throwable ivjExc)
            {
                handleException(ivjExc);
            }
        }
        return ivjMarginGrid3;
    }  
    
    public Margin[] getMarginObj()
    {
        return MarginObj;
    } 
     
	public int getNumberOfRowsFuture()
	{
		return NumberOfRowsFuture;
	}
	
	public int getPage()
	{
		return Page;
	}
	
	public int getRowsCount()
	{
		return RowsCount;
	}
	
	public String getSymbol()
	{
	    return Symbol;
	}
	
	public int getTotalPage()
	{
		return TotalPage;
	}
	
	public long getUnderlyingIndex()
	{
	    return UnderlyingIndex;
	}
	
	public int getWinStyle()
	{
	    return WinStyle;
	}
	
	/**
	 * Prints the stack trace to standard output and returns, so callers carry on with whatever
	 * state the grid reached.
	 */
	private void handleException(Throwable exception)
	{
	    System.out.println("--------- UNCAUGHT EXCEPTION ---------");
	    exception.printStackTrace(System.out);
	}
	
	public boolean handleKeyPressed(KeyEvent keyEvent)
	{
	    return super.handleKeyPressed(keyEvent);
	}	
	
	private void initConnections() throws Exception
	{
	}
	
	/**
	 * Sets an 800 x 501 area, then adds the detail grid and the header grid, each under its own
	 * name.
	 */
	private void initialize() 
	{
		try 
		{
			setName("MarginPerContractPanel");
			setSize(800, 501);

		    add(getMarginDetailGrid(), getMarginDetailGrid().getName());            			
		    add(getMarginGrid3(), getMarginGrid3().getName());			

			initConnections();
		} 
		catch (Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	
	/**
	 * Reads screen properties first, because WinStyle, MaxPage and ShowUnderlyIndentity must be
	 * set before the layout is finished.
	 */
	protected void initScreenVariable()
	{
	    manageParameters();
	    
		getMarginGrid3().setCellBackColor(0, 0, Color.white);
		getMarginGrid3().setCellForeColor(0, 0, Color.black);
		getMarginGrid3().setCellBackColor(0, 1, getForeground("FORE8"));
		getMarginGrid3().setCellBackColor(0, 2, getForeground("FORE8"));
		getMarginGrid3().setCellBackColor(0, 3, getForeground("FORE8"));
		getMarginGrid3().setCellBackColor(0, 4, getBackground("BACK5"));
		
		// Column headers 1 to 4 use the TITLE2 background colour as their text colour.
		getMarginGrid3().setCellForeColor(0, 1, getBackground("TITLE2")); 
		getMarginGrid3().setCellForeColor(0, 2, getBackground("TITLE2")); 
		getMarginGrid3().setCellForeColor(0, 3, getBackground("TITLE2")); 
		getMarginGrid3().setCellForeColor(0, 4, getBackground("TITLE2")); 
		
		getMarginGrid3().setGridCell(0, 0, "Product+Month"); 
		getMarginGrid3().setGridCell(0, 1, "IM"); 
		getMarginGrid3().setGridCell(0, 2, "MM"); 
		getMarginGrid3().setGridCell(0, 3, "FM"); 
		getMarginGrid3().setGridCell(0, 4, "RBMS"); 
		
		
        for(int i = 1; i < getMarginDetailGrid().getNumberOfRows(); i++)
	    {
                getMarginDetailGrid().setCellForeColor(i, 0, Color.white);
                getMarginDetailGrid().setCellForeColor(i, 1, getForeground("FORE8"));
                getMarginDetailGrid().setCellForeColor(i, 2, getForeground("FORE8"));
                getMarginDetailGrid().setCellForeColor(i, 3, getForeground("FORE8"));
                getMarginDetailGrid().setCellForeColor(i, 4, getBackground("BACK5"));
        }
	    // Places the detail grid under the header and reapplies row colours.
	    resize();
	     
	}
	
	/**
	 * Shows the panel alone in a frame. The frame is enlarged by its insets after it appears, so
	 * the content area keeps the panel's own size.
	 */
	public static void main(java.lang.String[] args)
	{
	    try
	    {
	        Frame frame = new Frame();
	        MarginPerContractByAccountInsertPanel aMarginPerContractPanel = new MarginPerContractByAccountInsertPanel();
	        frame.add("Center", aMarginPerContractPanel);
	        frame.setSize(aMarginPerContractPanel.getSize());
	        frame.addWindowListener(new java.awt.event.WindowAdapter()
	            {
	                public void windowClosing(java.awt.event.WindowEvent e)
	                {
	                    System.exit(0);
	                };
	            });
	        frame.show();
	        java.awt.Insets insets = frame.getInsets();
	        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
	        frame.setVisible(true);
	    }
	    catch(Throwable exception)
	    {
	        System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
	        exception.printStackTrace(System.out);
	    }
	}
	
	/**
	 * Each property falls back to the field's current value when the screen has no entry for it.
	 */
	private void manageParameters()
	{
	    setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	    MaxPage = Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MaxPage", MaxPage);

		setShowUnderlyIndentity(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ShowUnderlyIndentity", isShowUnderlyIndentity()));
	    
	}
	
	/**
	 * Saves the current symbols first, then steps forward while below MaxPage; with MaxPage 10, a
	 * call on page 10 leaves Page at 10. No request is sent here.
	 */
	public void nextPage()
	{
		setPageSymbol();
		if(getPage() < MaxPage)
		{
		    setPage(Page + 1);
		}
	}
	
	public void onLogin()
	{
	}
	
	public void onLogout()
	{
	}
	
	/**
	 * Saves the current symbols, then steps back while above page 1; page 1 stays 1.
	 */
	public void prevPage()
	{
		setPageSymbol();
		if(getPage() > 1)
		{
		    setPage(Page - 1);
		}
	}	
		
	public void requestFocus()
	{
		this.getMarginDetailGrid().requestFocus();
	}
	
    /**
     * Nothing is sent without an account. A blank symbol asks for the whole underlying.
     */
    public void requestMessage()
    {
	    if(StringUtils.blank(getAccID()))
	    {
	        return;
	    }
	    if(StringUtils.blank(getSymbol()))
	    {
			changeMessage(0, generateAMA("",23,'F'));
			if(CometoOtherPage) CometoOtherPage=false;
	    }  
	    else
	    {
			Securities sec = SecuritiesTable.getSecBySymbol(getSymbol());
			// A futures-group security (instrument group 'F') is requested without its symbol,
			// like the blank case; any other symbol is sent as it stands.
			if(sec != null && sec.getInstrumentGroup() == 'F')
			{
				changeMessage(0, generateAMA("",23,'F'));
			}
			else if(!StringUtils.blank(getSymbol()))
			{
				changeMessage(0, generateAMA(getSymbol(),23,'O'));
			}
	    } 	    	    
    }

    /**
     * Passing null to changeMessage drops the request held in slot 0; the symbol and flags go back
     * to their starting values so the next setSymbol begins fresh.
     */
    public void resetMessage()
    {
	    //Reset message and clear Symbol
        changeMessage(0, null);
		Symbol="";
		CometoOtherPage=true;
		firstTime=true;
		tempUnderlyIndex=0L;
    }

    /**
     * Moves the detail grid under the header and gives rows 1 and onward their text colours, which
     * covers rows added by setNumberOfRowsFuture.
     */
    public void resize()
    {
        getMarginDetailGrid().setLocation(0,getMarginGrid3().getLocation().x+getMarginGrid3().getSize().height);

		for(int i = 1; i < getMarginDetailGrid().getNumberOfRows(); i++)
		{
			getMarginDetailGrid().setCellForeColor(i, 0, Color.white);
			getMarginDetailGrid().setCellForeColor(i, 1, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 2, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 3, getForeground("FORE8"));
			getMarginDetailGrid().setCellForeColor(i, 4, getBackground("BACK5"));
		}
	}
    
    /**
     * Every account change sends a new request at once; a blank account ID sends nothing.
     */
    public void setAccID(String newAccID)
    {
        accID = newAccID;
        requestMessage();
    } 
    
    public void setColumnSettingDefault(String[] newColumnSetting)
    {
    }
    
    public void setCount(int newCount)
    {
        Count = newCount;
    } 
    
    public void setDefaultColumnSetting(String[] columnSetting)
    {
    }
    
    public void setMarginObj(Margin[] newMarginObj)
    {
        MarginObj = newMarginObj;
    }
    
	/**
	 * Resizes the detail grid and recolours it, then stores a copy of ary under the current page
	 * and sets RowsCount back to 1.
	 */
	public void setNumberOfRowsFuture(int newNumberOfRowsFuture)
	{
		NumberOfRowsFuture = newNumberOfRowsFuture;
		getMarginDetailGrid().setNumberOfRows( NumberOfRowsFuture );
	    resize();
	    
	    String [] tmpary = null;
		try{
			if(ary!=null){
				// The copy lets later changes to ary leave the stored page untouched.
				tmpary = new String[ary.length];
				System.arraycopy(ary,0,tmpary,0,ary.length);
				hashSymbol.put(new Integer(getPage()),tmpary);
				RowsCount = 1;
				}
		  }catch(Exception ex){ex.printStackTrace();}		
	}
	
	public void setPage(int newPage)
	{
		Page = newPage;
	}
	
	/**
	 * Copies ary entry by entry under the current page key, replacing any earlier entry for that
	 * page, then blanks ary for the next page.
	 */
	public void setPageSymbol() 
	{
		int pos = 1;
		if(ary != null && !hashSymbol.contains(ary)){
			String [] temp = new String[ary.length]; 
						
			for (int i = 0; i <ary.length; i++){
				temp[i] = new String();
				temp[i] = ary[i];
			}
			hashSymbol.put(new Integer(getPage()),temp);
			clearary();
		}
	
	}	
	
	public void setRepaint(boolean r)
	{
        getMarginDetailGrid().setRepaint(r);	
	}

	public void setRowsCount(int newRowsCount)
	{
		RowsCount = newRowsCount;
	}
		
	/**
	 * Every call sends a request, so callers that only want to store a symbol cannot use this
	 * setter.
	 */
	public void setSymbol(String newSymbol)
	{
		Symbol = newSymbol;
		
		if(firstTime)
		{
			firstTime = false;
		}
		requestMessage();
	}

	public void setTotalPage(int newTotalPage)
	{
		TotalPage = newTotalPage;
	}
	
    /**
     * Stores the index, then clears the symbol through setSymbol, which sends a request with the
     * new index in place for generateAMA's fallback.
     */
    public void setUnderlyingIndex(long newUnderlyingIndex)
    {
        if(UnderlyingIndex != newUnderlyingIndex)
        {
        }
        UnderlyingIndex = newUnderlyingIndex;
		setSymbol("");
    }
    
	public void setWinStyle(int newWinStyle)
	{
	    WinStyle = newWinStyle;
	}

	/**
	 * Fills the detail grid from an RMA reply. Row 0 keeps the "Inter Month Spread" label, so
	 * contract i goes to row i + 1; e.g. Count 3 fills rows 1 to 3.
	 */
	public void update(Observable msg)
	{
	    // RMA.parse turns the observed message into a reply; with a null reply only repaint is
	    // switched back on.
	    RMA rma = RMA.parse(msg);
	    
		char ProGroup=' ';
		String Symbol ="";
	    try
	    {
if(rma != null)
	        {
	            UnderlyingTable.getUnderlyingByIndex(rma.getUnderlyingIndex());
	            setTotalPage(rma.getTotalPage());
	            setCount(rma.getCount());
	            // The grid is emptied first, so a shorter reply leaves no rows of a longer one and
	            // a zero or negative count returns with the grid empty.
	            clear();
	            // The early return skips the setRepaint call at the end, but clear has already
	            // turned repaint back on.
	            if(getCount() <= 0)
	            {
	                return;
	            }
	            // The loop reads MarginObj at indexes 0 to Count - 1; an array shorter than Count
	            // throws, the catch logs it, and the rows already written stay on screen.
	            setMarginObj(rma.getMarginObj());
	            setRepaint(false);
	            
		  int line = 1;
								
								for(int i = 0; i < getCount();i++)
								{
									getMarginDetailGrid().setGridCell(line, 0, getMarginObj()[i].getSymbol());
	                // Each margin value is turned into display text by KnFormat.getDtoS_Value
	                // before it goes into its column.
	                getMarginDetailGrid().setGridCell(line, 1, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_IM(),13));
	                getMarginDetailGrid().setGridCell(line, 2, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_MM(),13));
	               	getMarginDetailGrid().setGridCell(line, 3, KnFormat.getDtoS_Value(getMarginObj()[i].getRetail_FM(),13));
	                getMarginDetailGrid().setGridCell(line, 4, KnFormat.getDtoS_Value(getMarginObj()[i].getSpan_MM(),13));
	                line++;
								}
	        }
	    }
	    catch(Exception e)
	    {
	        IFisdSystem.println("Catch Exception in MarginPerContractPanel : update");
	    }
	    // Runs after both the normal path and a caught exception, so the grid is never left with
	    // repaint off.
	    setRepaint(true);
	}       
    
    /**
     * Empty hook: periodic updates do not change this panel.
     */
    public void updateBsctByTime(Object[] updatedBsctObj)
    {
        
    }//end updateBsctByTime
    
    /**
     * Empty hook, like updateBsctByTime.
     */
    public void updateBsctSometimes(Object[] updatedBsctObj)
    {
        
    }//end updateBsctSometimes

	/**
	 * Set from the "ShowUnderlyIndentity" screen property in manageParameters; false unless that
	 * property says otherwise.
	 */
	public boolean isShowUnderlyIndentity() {
		return showUnderlyIndentity;
	}

	public void setShowUnderlyIndentity(boolean showUnderlyIndentity) {
		this.showUnderlyIndentity = showUnderlyIndentity;
	}
}
