/*
 * Shows a one-row trade summary for one security symbol (last sale, change, percent change and
 * average) or, in sector view, the underlying index of that symbol's security, plus an optional
 * flag string. A new symbol clears the grids and sends a request: an A02 message in message slot 0
 * for a security, or an AIS request for a sector. Replies arrive through update for security data
 * and updateBsctByTime for underlying index data; each looks the symbol up again in
 * SecuritiesTable and drops data for any other security or index. The VaxStyle, showDataFlag and
 * hideAverage switches change the column layouts, so they must be set before initScreenVariable or
 * reOrganizeGrid runs. Both grids are built lazily and always exist; the sector view decides which
 * one sits at the top.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.market.data.LT_SumTransactionByTime;
import fws.ifisd.market.data.LT_TradePriceByTime;
import fws.ifisd.market.data.LT_TransactionByTime;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.msg.sec_info.A02;
import fws.ifisd.market.msg.sec_info.A14;
import fws.ifisd.market.msg.sec_mas.AIS;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;

import java.util.Observable;

/**
	A TransactionBarPanel displays current trade information.
	
 */
public class TransactionBarPanel extends BasePanel {
	/**
	 * Symbol now shown; it is looked up in SecuritiesTable on each request and update, so an
	 * unknown symbol makes those calls do nothing.
	 */
	private String secSymbol = null;
	/**
	 * When true the sector grid sits on top, index updates are drawn, and security updates in
	 * update are ignored.
	 */
	private boolean sectorView = false;
	private long sectorNumber = 0; // for AIS
	private DPCompare compare;
	/**
	 * Set from the reference price and the last sale in update; the drawing code there does not
	 * read these fields.
	 */
	private boolean hasClosed = true;
	private boolean hasTraded = true;										
	private double tmpAvgPrice;
	/**
	 * Read from the screen property "VaxStyle" in manageParameters; it drops the average columns
	 * and enables the flag columns.
	 */
	private boolean VaxStyle = false;
	/**
	 * With VaxStyle, adds the "FLAG : " label and flag text columns to the sector grid.
	 */
	private boolean showDataFlag = false;
	/**
	 * Comma-joined flag text built by setDataValue and painted into sector column 5 by update.
	 */
	private String prevFlag = "";
	/**
	 * Separator appended after each flag; setDataValue trims the final one.
	 */
	private static String DELIMETER = ",";
	/**
	 * Holds the suspend display flag, or the benefit flag when both are set, because the benefit
	 * branch runs later and overwrites it.
	 */
	private String dataFlag = "";
	/**
	 * When true, the security grid keeps five columns and the "AVG:" label and average value are
	 * not written.
	 */
	public boolean hideAverage = false;
	

  /**
   * Grids built on first access by their getters; callers always go through the getters, never
   * these fields.
   */
  private ScsGrid ivjSectorInfoGrid = null;
  private ScsGrid ivjSecurityInfoGrid = null;
	
	
	/**
	 * Optional outside text panel recolored by displayForegroundStock after each security update;
	 * null means no recoloring.
	 */
	private TextAutoPanel tmpStrockText = null;

  /**
	 * Constructor
	 */
	public TransactionBarPanel() {
		super();
		// Builds both grids and adds them to the panel; the layout that depends on parameters
		// waits for initScreenVariable.
		initialize();
	}

	/**
	 * @see fws.ifisd.base.BasePanel#checkCancelMessage(int, MessageBase)
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		// Accepts every cancel, so the base class never vetoes one.
		return true;
	}

	/**
	 * 
	 * @see fws.ifisd.base.BasePanel#checkRequestMessage(int, MessageBase)
	 */
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		// Accepts every request, so the base class never vetoes one.
		return true;
	}

/**
* 
* Clears grid info
* 
*/
	public void clear() {
		// Repainting is turned off while cells are cleared so each grid redraws once at the end;
		// the "LAST:" and "AVG:" labels in columns 0 and 4 are kept.
		setRepaint(false);
		try
		{
			getSecurityInfoGrid().setGridCell(0, 1, null);
			getSecurityInfoGrid().setGridCell(0, 2, null);
			getSecurityInfoGrid().setGridCell(0, 3, null);
			
			// In VaxStyle the security grid has only four columns, so column 5 exists only in the
			// other layout.
			if (!isVaxStyle())
				// Average column
				getSecurityInfoGrid().setGridCell(0, 5, null);
			
			// Clears every sector column, including the flag columns 4 and 5 when that layout is
			// active.
			for (int i = 0; i < getSectorInfoGrid().getNumberOfColumns(); i++)
				getSectorInfoGrid().setGridCell(0, i, null);		
		}
		catch (Exception e)
		{
			// Any failure is only logged, and repainting is still turned back on below.
			IFisdSystem.println("Catch Exception in TransactionBarPanel : clear");
		}
		setRepaint(true);
	}

/**
* 
* Generates and returns A14 message to request security dynamic information  
* 
* @return fws.ifisd.market.msg.sec_info.A14
*/
	private A14 generateA14(String secSymbol) {
			// Returns null for an unknown symbol; otherwise a dynamic-data request keyed by the
			// security number.
			Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
			if (sec != null) {
				long secNumber = sec.getSecNumber();
				A14 a14 = new A14(getScreen());
				a14.setSecurNo(secNumber);
				a14.setRequestDynamic();
				return a14;
			}
		return null;
	}

/**
* 
* Generates and returns A02 message to request security dynamic information  
* 
* @return fws.ifisd.market.msg.sec_info.A02
*/
	private A02 generateA02(String secSymbol) {
			// Same as generateA14 but builds an A02; setOtherType and setSecSymbol put this in
			// message slot 0.
			Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
			if (sec != null) {
				long secNumber = sec.getSecNumber();
				A02 a02 = new A02(getScreen());
				a02.setSecurNo(secNumber);
				a02.setRequestDynamic();
				return a02;
			}		
		return null;
	}


/**
* 
* Generates and returns AIS message for the underlying index of the current security
* 
* @return fws.ifisd.market.msg.sec_mas.AIS
*/

	private AIS generateAIS() {
		// Returns null outside sector view, without a screen, or for an unknown symbol; otherwise
		// it requests the security's underlying index.
		if (!isSectorView())
			return null;

		if (getScreen() == null)
			return null;
		AIS ais = new AIS();
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec != null) {	
				ais.setUnderlyingIndex(sec.getUnderlyingIndex());
				ais.setRequester(getScreen());
				return ais;				
			}
		return null;	
	}
//Returns a String Array of Grid
	
	public String[][] getClipboardString() {
		// Copies only the security grid, even in sector view.
		return getSecurityInfoGrid().getGridString(false); // Copy Data Only
	}

	/**
	 * Returns the numberOfColumns.
	 * 
	 * @return int
	 */
	public int getNumberOfColumns() {
		return getSecurityInfoGrid().getNumberOfColumns();
	}

	/**
	 * Returns the prevFlag.
	 * 
	 * @return String
	 */
	public String getPrevFlag() {
		return prevFlag;
	}
	
	/**
		 * Returns the secSymbol.
		 * 
		 * @return String
		 */
		public String getSecSymbol() {
			return secSymbol;
		}

/**
 * Return the SectorInfoGrid property value.
 * 
 * @return fws.ifisd.scs.awt.ScsGrid
 */
	private ScsGrid getSectorInfoGrid() {
		// Sector grid default layout: a wide left-aligned name column and three value columns,
		// placed 30 pixels down below the security grid.
		if (ivjSectorInfoGrid == null) {
			try {
				ivjSectorInfoGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjSectorInfoGrid.setName("SectorInfoGrid");
				ivjSectorInfoGrid.setHeaderHeight(0);
				String[] sectorColumnSettings = {"|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH"};				    
				ivjSectorInfoGrid.setColumnSettings(sectorColumnSettings);
				ivjSectorInfoGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSectorInfoGrid.setNumberOfRows(1);
				ivjSectorInfoGrid.setGridTextFontAutoResize(true);		
				ivjSectorInfoGrid.setLocation(0, 30);
				ivjSectorInfoGrid.setEnabled(false);
				ivjSectorInfoGrid.setShowHeader(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSectorInfoGrid;
	}
	/**
		 * Returns the sector number.
		 * 
		 * @return long
		 */
		private long getSectorNumber() {
			return sectorNumber;
		}

	/**
	 * Return the SecurityInfoGrid property value.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getSecurityInfoGrid() {
		// Security grid layout: label, last, change, percent, a narrow label and the average, at
		// the top of the panel.
		if (ivjSecurityInfoGrid == null) {
			try {
				ivjSecurityInfoGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjSecurityInfoGrid.setName("SecurityInfoGrid");
				ivjSecurityInfoGrid.setHeaderHeight(0);
				String[] securityColumnSettings = {"|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|53|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|53|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|53|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|28|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH"};				    
				ivjSecurityInfoGrid.setColumnSettings(securityColumnSettings);
				ivjSecurityInfoGrid.setNumberOfRows(1);
				ivjSecurityInfoGrid.setGridTextFontAutoResize(true);		
				ivjSecurityInfoGrid.setLocation(0, 0);
				ivjSecurityInfoGrid.setEnabled(false);
				ivjSecurityInfoGrid.setShowHeader(false);
				ivjSecurityInfoGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));				
				// The getter call is not recursive here because the field is already assigned, so
				// it returns the new grid.
				getSecurityInfoGrid().refresh();
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSecurityInfoGrid;
	}
	/**
	 * handleException
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
		exception.printStackTrace(System.out);
	}
	/**
	 * Initializes connections
	 */
	private void initialize() {
		try {
			setName("TransactionBarPanel");
			setSize(320, 200);
			// Adds the sector grid first; setSectorView later swaps the y positions of the two
			// grids instead of re-adding them.
			add(getSectorInfoGrid(), getSectorInfoGrid().getName());
			add(getSecurityInfoGrid(), getSecurityInfoGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * 
	 * @see fws.ifisd.base.BasePanel#initScreenVariable()
	 */
	protected void initScreenVariable() {
		// The order matters: compare must exist before any update, and manageParameters must read
		// VaxStyle before reOrganizeGrid picks the layout.
		compare = new DPCompare(getSchema());
		manageParameters();
		reOrganizeGrid();


		// Only the security grid gets the base colors; sector cells are colored per field by
		// compare.
		setBackground(getBackground("BASE1"));		
		getSecurityInfoGrid().setGridTextColor(getForeground("BASE1"));
		getSecurityInfoGrid().setBackground(getBackground("BASE1"));
		// Three message slots; only slot 0 is used here, for the A02 request.
		setMessageListSize(3);

		// Sector view swaps in four equal left-aligned columns, replacing any Vax flag layout set
		// by reOrganizeGrid just above.
		if (isSectorView()) {
			String[] columnSetting = {"|LEFT|CENTER|62|false|true|false|VARIABLEWIDTH", "|LEFT|CENTER|62|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|62|false|true|false|VARIABLEWIDTH","|LEFT|CENTER|62|false|true|false|VARIABLEWIDTH"};
			getSectorInfoGrid().setColumnSettings(columnSetting);
		}
		
		// For Hidding Average
		if (isHideAverage() ) {
			// Because this runs after reOrganizeGrid, hideAverage with VaxStyle ends with this
			// five-column layout, not the four-column Vax one.
			String[] securityColumnSettings2 = {"|CENTER|CENTER|56|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|53|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|53|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|53|false|true|false|VARIABLEWIDTH","|CENTER|CENTER|28|false|true|false|VARIABLEWIDTH"};			
			getSecurityInfoGrid().setColumnSettings(securityColumnSettings2);
		}
		
		// The panel takes the size of whichever grid is on top.
		resize();
	}
/**
* 
* Returns true if hiding average
* 
* @return boolean
*/

	public boolean isHideAverage() {
		return hideAverage;
	}
	/**
		 * Returns true if its a sector view
		 * 
		 * @return boolean
		 */
		public boolean isSectorView() {
			return sectorView;
		}

	/**
	 * Returns the showDataFlag.
	 * 
	 * @return boolean
	 */
	public boolean isShowDataFlag() {
		return showDataFlag;
	}

	/**
 * Returns the isVaxStyle.
 * 
 * @return boolean
 */
public boolean isVaxStyle() {
    return VaxStyle;
}

/**
 * Starts the application.
 * 
 * @param args
 *            an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
    // Standalone launcher that shows an empty panel in a frame and exits the JVM when the window
    // closes; initScreenVariable never runs here.
    try {
//		Instanciate a frame
        java.awt.Frame frame;
        frame = new java.awt.Frame();

//		Instaciate the panel
        TransactionBarPanel aTransactionBarPanel;
        aTransactionBarPanel = new TransactionBarPanel();
        frame.add("Center", aTransactionBarPanel);
        frame.setSize(aTransactionBarPanel.getSize());

        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            // Exits when the window is closing
            public void windowClosing(java.awt.event.WindowEvent e) {
                System.exit(0);
            }
        });

        frame.setVisible(true);
    } catch (Throwable exception) {
        System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
        exception.printStackTrace(System.out);
    }
}
/**
 * Reads the VaxStyle parameter from the screen properties
 */
private void manageParameters() {
	// Falls back to the current VaxStyle value when the property is absent, so a value set earlier
	// with setVaxStyle survives.
	setVaxStyle(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "VaxStyle", isVaxStyle()));	
	}

// Reorganizes the grids according to the parameter settings

	public void reOrganizeGrid() {
		// Without the flag display, only the security grid labels and layout change; with it, only
		// the sector grid changes.
		if (!isShowDataFlag()) { // change static info in grid
			if (isVaxStyle()) { // 		 VaxStyle
				// Four columns: label, last, change and percent, with no room for the average.
				String[] securityColumnSettings = {"|CENTER|CENTER|45|false|true|false|VARIABLEWIDTH",
				 							  "|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
				 							  "|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
				 							  "|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH"};
	 			getSecurityInfoGrid().setColumnSettings(securityColumnSettings);
	 			
				getSecurityInfoGrid().refresh();
			} else { // if isVaxStyle()
				// Non-Vax layout keeps six columns, so column 4 gets the average label unless it
				// is hidden.
				if (!isHideAverage()) // Displays Average
					getSecurityInfoGrid().setGridCell( 0, 4, "AVG:");
			}
			getSecurityInfoGrid().setGridCell(0, 0, "LAST:");
		} else { // if (!isShowDataFlag)
			if (isVaxStyle()) { // change static info in grid
				// Six sector columns: the four index columns plus a right-aligned flag label
				// (column 4) and a left-aligned flag text (column 5), filled by update.
				String[] sectorColumnSettings1 = {"|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH",
										 "|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
										 "|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
										 "|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH",
										 "|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
										 "|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH"};
				getSectorInfoGrid().setColumnSettings(sectorColumnSettings1);
				
				getSectorInfoGrid().refresh();
			} 
		}
	}



/**
* 
* Resizes screen
* 
*/
	public void resize() {
		// Takes the size of the top grid; the lower grid at y 30 can fall outside the panel.
		if (isSectorView())
			setSize(getSectorInfoGrid().getSize().width, getSectorInfoGrid().getSize().height);
		else
			setSize(getSecurityInfoGrid().getSize().width, getSecurityInfoGrid().getSize().height);
	}

	private void setDataValue() {
		
		// Builds prevFlag from the character status fields of the security, where a blank ' '
		// means "not set".
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null) 
			return;
		
		String flag = "";
		// Reset first, so a security with neither a suspend nor a benefit flag leaves dataFlag
		// empty.
		dataFlag = "";
		
		// Halt, circuit-break and delist codes are shown as their raw character; the other fields
		// are mapped to fixed text.
		if (sec.getHalt() != ' ') 
			flag = flag + sec.getHalt() + DELIMETER;

		if (sec.getSuspend() != ' ') 
		{	
			dataFlag = SecurityFunction.getDisplaySuspendFlag(sec.getSuspend());
			flag = flag + dataFlag + DELIMETER;		
		}	
		
		if (sec.getCurcuitBreak() != ' ') 
			flag = flag + sec.getCurcuitBreak() + DELIMETER;

		// Only 'D' and 'Z' give text; any other non-blank designation adds nothing.
		if (sec.getDesignated() != ' ') 
			switch (sec.getDesignated()) {
				case 'D' :
					flag = flag + "DS" + DELIMETER;;
					break;
				case 'Z' :
					flag = flag + "ST" + DELIMETER;;
					break;
						}
							
		// 'N' is treated like blank here.
		if ((sec.getBrokerDS() != ' ') && (sec.getBrokerDS() != 'N'))
			flag = flag + "ds" + DELIMETER;

		
		if (sec.getNotice() != ' ') 
			flag = flag + "N" + sec.getNotice() + DELIMETER;

		if (sec.getNews() != ' ') 
			flag = flag + "N" + DELIMETER; 
			
		// The benefit code is shown after "X" and also replaces dataFlag.
		if (sec.getBenefit() != ' ') {
			flag = flag + "X" + sec.getBenefit() + DELIMETER;;
			dataFlag = "X" + sec.getBenefit();
		}
		
		if (sec.getMeeting() != ' ') 
			flag = flag + "XM" + DELIMETER;
		
		if (sec.getSplit() != ' ') 
			flag = flag + "Sp" + DELIMETER;
		
		if (sec.getDelist() != ' ') {
			flag = flag + sec.getDelist() + DELIMETER;;			
		}
			
		if (sec.isHaltExercise()) 
			flag = flag + "E" + DELIMETER;
		
		if (sec.isCallMarket()) 
			flag = flag + "CM" + DELIMETER;

		// Drops the trailing delimiter, for example "N,Sp," becomes "N,Sp"; an empty string stays
		// empty.
		if (flag != null && flag.length() > 0) 
//		 Remove the last character 
			flag = flag.substring(0, (flag.length() -1));
		
		// Stored for update to paint; setPrevFlag can also overwrite it from outside.
		prevFlag = flag;
		
	}

/**
* 
* Sets to hide average
* 
* @param newHideAverage is true if hidding average, otherwise false. 
*/

	public void setHideAverage(boolean newHideAverage) {
		hideAverage = newHideAverage;
	}
	
/**
* 
* Marks the request messages to be sent
*/

	public void setMessage() {			
		setSendRequestMessage(true);	
	}
	/**
	 * Sets the security symbol from otherType and requests its dynamic information.
	 * 
	 * @param otherType
	 *            '|' separated fields, the first being the security symbol
	 */

	public void setOtherType(String otherType)
	{
		// Expects exactly three '|' fields and uses only the first as the symbol; any other count
		// leaves the grids cleared and the symbol unchanged.
		String[] msgFields = FieldsList.list(otherType, '|');
	
		clear();

		if (msgFields.length != 3)
			return;		
			// Sets the field directly, so unlike setSecSymbol there is no same-symbol check, no
			// flag rebuild and no sector request.
			secSymbol = msgFields[0];	
		if (!isSectorView()) {
			// Request Dynamic Information for Security		
			changeMessage(0,generateA02(getSecSymbol()));
		}
	}
	/**
	 * Sets the prevFlag.
	 * 
	 * @param newPrevFlag
	 *            The prevFlag to set
	 */
	public void setPrevFlag(String newPrevFlag) {
		prevFlag = newPrevFlag;
	}
/**
* 
* Enables or disables repainting of both grids
* @param r is a boolean value
* 
*/

	public void setRepaint(boolean r) {
		// Both grids are toggled together so paired calls give a single redraw.
		getSecurityInfoGrid().setRepaint(r);
		getSectorInfoGrid().setRepaint(r);
	}
/**
 * Sets the secSymbol.
 * 
 * @param newSecSymbol
 *            The secSymbol to set
 */
	public void setSecSymbol(String newSecSymbol) {
	
		// Skips everything, including the new request, when the symbol is unchanged by
		// Compare.symbolEquals.
		if (Compare.symbolEquals(secSymbol, newSecSymbol))
	        return;  

		secSymbol = newSecSymbol;

		clear();

		// Flags are rebuilt only when they will be shown, before the request, so the next update
		// paints fresh text.
		if (isVaxStyle() && isShowDataFlag())
				setDataValue();
			
		// Request Dynmaic Information
		if (isSectorView())
			getScreen().addRequest(generateAIS());
		else
			changeMessage(0, generateA02(getSecSymbol()));
	}

/**
 * Sets the isSectorView.
 * 
 * @param newSectorView
 *            The isSectorView to set
 */
	public void setSectorView(boolean newSectorView) {

		// A repeated value returns early, so grid positions and message slot 0 are left as they
		// are.
		if (sectorView == newSectorView)
				return;
		
			sectorView = newSectorView;

		// Switches sector / stock grid location
		if (sectorView)
		{
			// Puts the sector grid on top and drops the security request in slot 0, because update
			// ignores security data in this view.
			getSecurityInfoGrid().setLocation(0, 30);
			getSectorInfoGrid().setLocation(0, 0);
			changeMessage(0, null);
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if (sec == null)
				return;
		}
		else
		{
			// Restores the security grid to the top; no new A02 is sent until the symbol changes.
			getSecurityInfoGrid().setLocation(0, 0);
			getSectorInfoGrid().setLocation(0, 30);
		}
		
	}
/**
 * Sets the showDataFlag and reorganizes the grid.
 * 
 * @param newShowDataFlag
 *            The showDataFlag to set
 */
	public void setShowDataFlag(boolean newShowDataFlag) {
		// Relayout is immediate, unlike VaxStyle, which takes effect at the next reOrganizeGrid.
		showDataFlag = newShowDataFlag;
		reOrganizeGrid();
		resize();
	}

	/**
	 * Sets the isVaxStyle.
	 * 
	 * @param newVaxStyle
	 *            The isVaxStyle to set
	 */
	public void setVaxStyle(boolean newVaxStyle) {
		VaxStyle = newVaxStyle;
	}

/**
 * 
 * Updates
 * 
 * @see java.util.Observer#update(Observable)
 */
public void update(Observable msg) {
		// Zero defaults matter: a zero lastSale with no combination trade blanks the price cells,
		// and a zero cprice blanks the percent.
		double lastSale = 0;
        double change = 0;
		double pChange = 0;
		double avgPrice = 0;
		double cprice = 0;

		// For Display Data Flag in VaxStyle
		if (isVaxStyle() && isShowDataFlag()) {			
			// Flag columns are painted before the view and symbol checks, so they refresh on every
			// notification, even in sector view.
			String tmpFlag = prevFlag;        
		    compare.notCompare();
		    compare.setText("FLAG : ");
	  	    compare.displayField(getSectorInfoGrid(),0,4,getForeground("BACK1"),getBackground("BACK1"));
		    compare.notCompare();
		    compare.setText(tmpFlag);
			compare.displayField(getSectorInfoGrid(),0,5,getForeground("CONFIRM1"),getBackground("CONFIRM1")); 	
		}
		
		if (!isSectorView()) {	
				// A single notification is parsed as each candidate data type; the first branch
				// below whose last-updated message type matches supplies lastSale and avgPrice.
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
						if (sec == null)
						return;
				
				compare.setSec(sec);
				
				LT_TradePriceByTime ltp = (LT_TradePriceByTime) LT_TradePriceByTime.parse(msg);
				LT_TransactionByTime lt = LT_TransactionByTime.parse(msg);
				LT_SumTransactionByTime lts = LT_SumTransactionByTime.parse(msg);
				SecurityData sd = SecurityData.parse(msg);
				
				MarketStatus mkStatus = sec.getMkstatus();							

				// Each branch returns early when the data is for another security number; an
				// unmatched type returns with no repaint.
				if (lt != null && 
				    lt.getLastUpdatedMsgType().equalsIgnoreCase("R08")) {
						if (lt.getSecurNumber() != sec.getSecNumber())
							return;
						lastSale = lt.getLastSale();
						avgPrice = lt.getAverage();
				} else if (lt != null &&
						   lt.getLastUpdatedMsgType().equalsIgnoreCase("R1E")) {
						if (lt.getSecurNumber() != sec.getSecNumber())
							return;
						lastSale = lt.getLastSale();
						avgPrice = lt.getAverage();
				} else if (ltp != null &&
						   ltp.getLastUpdatedMsgType().equalsIgnoreCase("R1F")) {
						if (ltp.getSecurNumber() != sec.getSecNumber())
							return;
						lastSale = ltp.getLastSale();
						avgPrice = ltp.getMainAvgPrice();
				} else if (lts != null &&
					       lts.getLastUpdatedMsgType().equalsIgnoreCase("R1A")) {
						if (lts.getSecurNumber() != sec.getSecNumber())
							return;
						lastSale = lts.getLastSale();
						avgPrice = lts.getAverage();
				}
				
				else if (sd != null && 
						 sd.getLastUpdatedMsgType().equalsIgnoreCase("R14") && 
						 sd.getLastUpdatedMsgSubType() == 3)
					{
						if (sd.getSecNumber() != sec.getSecNumber())
							return;
						lastSale = sd.getLastSale();
						avgPrice = sd.getMainAvgPrice();
					} 			
					else if (sd != null && 
							 sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && 
							 sd.getLastUpdatedMsgSubType() == 3) 
					{
					if (sd.getSecNumber() != sec.getSecNumber())
						return;
						
									
					lastSale = sd.getLastSale();
								
					avgPrice = sd.getMainAvgPrice();
				} else 
					return;		

				// At night (flag 'N' with a status code other than 'T') the reference price falls
				// back in turn from prior night, to settlement from the data, to the security's
				// settlement, to the close price, skipping zeros; if sd is null cprice stays 0.
				if (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() != 'T')
				{				
					if (sd != null)
					{
						
						cprice = sd.getPriorNight();						
						if (cprice == 0)
							cprice = sd.getDailySettlementPrice();
						if (cprice == 0)
							cprice = sec.getDailySettlementPrice();
						if (cprice == 0)	
							cprice = sec.getClosePrice();
					}				
				}
				else 
					cprice = sec.getClosePrice();					

				// Example: last 10.5 against reference 10 gives change 0.5 and pChange 5.0.
				change = lastSale - cprice;	
				boolean zeroPrior = false;
				if (cprice != 0) {
					pChange = change / cprice * 100.0;
					
					// A negative reference flips the ratio's sign. Last -2 against reference -4
					// gives change 2 and pChange -50, which is flipped to 50 so pChange matches
					// the sign of change.
					if (change < 0 && pChange > 0) {	// case when cPrice < 0, pChange < 0
						pChange *= -1;
					} else if (change > 0 && pChange < 0) {
						pChange *= -1;
					} 
				}	
				else 
					zeroPrior = true;

				// These fields do not affect drawing; the local hasTraded declared in the try
				// below is what the blank test reads.
				hasClosed = (cprice > 0.0);

				if (sd != null)
					hasTraded = (sd.getLastSale() > 0);
					
				setRepaint(false);
				try {
					boolean hasTraded = false;
					// For a combination security, any combination trade total counts as traded,
					// read first from SecurityData, then from the trade price data, then from the
					// transaction data.
					if (sec.getCombinationFlag()=='Y') {
						if (sd != null) {
							hasTraded = ((sd.getTotalTradeCombination() != 0) || (sd.getPreTotalTradeCombination() != 0));
						} 
						else if (ltp!=null) {
							hasTraded = ltp.getLastTrdAmt()!=0;
						}
						else if (lt!=null) {
							hasTraded = ((lt.getTotalTradeCombination() != 0) || (lt.getPreTotalTradeCombination() != 0));
						}
					}
					// No sale and no combination trade blanks columns 1 to 3 instead of showing
					// zeros; the average cell is left as it was.
					if (lastSale == 0 && !hasTraded) {
				   		compare.setText("");        
						compare.displayField(getSecurityInfoGrid(),0,1);
						compare.displayField(getSecurityInfoGrid(),0,2);	
						compare.displayField(getSecurityInfoGrid(),0,3);													
					} else {							
						// Each cell repeats compareU before setText so every field gets the
						// up/down comparison of the last sale against the reference price.
						compare.compareU(lastSale, (cprice));

						// Some symbols are shown with no decimals; the change cell below always
						// uses the security's price decimals.
						if (SecurityFunction.isNotShowDecimal(sec.getSecSymbol()))
						{
							
							compare.setText(
								KnFormat.getDouble(lastSale, 0, false));																
						}
						else
						{
							compare.setText(
								KnFormat.getDouble(lastSale, sec.getDecInPrice(), false));						
						}
						compare.displayField(getSecurityInfoGrid(),0,1);
						
						compare.compareU(lastSale, (cprice));
						compare.setText(KnFormat.getDouble(change, sec.getDecInPrice(), false));
						
						compare.displayField(getSecurityInfoGrid(),0,2);
																		
						compare.compareU(lastSale, (cprice));
						if (zeroPrior)
							compare.setText("");
						else
							compare.setText(KnFormat.getIndex(pChange, true) + "%");
 						
						compare.displayField(getSecurityInfoGrid(),0,3);

						// The average gets its own comparison against the reference price and a
						// decimal count chosen from the value and the security number.
						if (!isVaxStyle() && !isHideAverage()) {
							compare.compareU(avgPrice, (cprice));
					
							compare.setText(KnFormat.getDouble(avgPrice, 
							KnFormat.getAvgDecInPriceShrink(avgPrice, sec.getSecNumber()),
							false, false, 'S'));
							
							compare.displayField(getSecurityInfoGrid(),0,5);
						}
				}
				// Colors the outside text against the close price, not the night reference cprice.
				displayForegroundStock(lastSale,sec.getClosePrice());
				}
				catch (Exception e)
				{
					IFisdSystem.println("Catch Exception in TransactionBarPanel : update");					
				}
				
				setRepaint(true);
		}
}

/**
* 
* Updates underlying data
* 
* @param updatedBsctObj is a Object array of underlying
*/
public void updateBsctByTime(Object[] updatedBsctObj) {
	double lastSale = 0;
	double change = 0;
	double pChange = 0;
	double avgPrice = 0;

	// Index data is only drawn in sector view.
	if (!isSectorView())
		return;

	if (updatedBsctObj == null)
		return;

	// Every element is tried; only underlying data whose index matches the current security's
	// underlying index is drawn, and later matches overwrite earlier ones.
	for (int i = 0; i < updatedBsctObj.length; i++) {
		Underlying underlying = Underlying.parse(updatedBsctObj[i]);
		if (underlying != null) {
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());										
			if (sec != null && sec.getUnderlyingIndex() == underlying.getIndex()) {					
				double index = underlying.getCurrentIndicatorValue();
				double prevValue = underlying.getIndicatorValue();
				setRepaint(false);
				try
				{
					compare.notCompare();
					compare.setText(underlying.getIdentity());
					compare.displayField(getSectorInfoGrid(), 0, 0);
					// Colors the index by comparing the current value with the previous indicator
					// value.
					compare.compareU(index, underlying.getIndicatorValue());
					compare.setText(index>0 ? KnFormat.getDouble(index, underlying.getDec_in_price()) : "");
					
					compare.displayField(getSectorInfoGrid(), 0, 1);
					change = (index - prevValue);
					// pChange stays 0 when the previous value is not positive. Example: 105
					// against 100 gives change 5 and pChange 5.0.
					if (prevValue > 0)
						pChange = (change / prevValue * 100.0);
					compare.setText((change == 0) ? "" : KnFormat.getIndex(change));
					compare.displayField(getSectorInfoGrid(), 0, 2);
					// Percent is blank when nothing changed or the previous value is not positive,
					// which avoids showing a meaningless 0.
					compare.setText((change == 0 || underlying.getIndicatorValue() <= 0) ? "" : KnFormat.getPercent(pChange, true) );
					
					compare.displayField(getSectorInfoGrid(), 0, 3);
				}
				catch (Exception e )
				{
					IFisdSystem.println("Catch Exception in TransactionBarPanel : updateBsctByTime");
				}
				
				setRepaint(true);
			}
		}
	}
}

/**
* 
* Does nothing
* 
*
* @param updatedBsctObj is a Object array of underlying
*/
public void updateBsctSometimes(Object[] updatedBsctObj) {
}
	/**
	 * Colors the stock text by comparing the last price with the close price.
	 * 
	 * @param lastPrice
	 * @param closePrice
	 */
	private void displayForegroundStock(double lastPrice, double closePrice) {
		// Last above close uses FORE3, below close uses FORE5, and equal or no sale uses FORE12; a
		// null panel is skipped.
		if(getTmpStrockText() != null ) {
				if (lastPrice != 0) {
					if (lastPrice > closePrice) {
						getTmpStrockText().setForeground(
							getScreen().getApplet().getColorField("FORE3").getForeground());
					} else if (lastPrice < closePrice) {
						getTmpStrockText().setForeground(
							getScreen().getApplet().getColorField("FORE5").getForeground());
					} else {
						getTmpStrockText().setForeground(
							getScreen().getApplet().getColorField("FORE12").getForeground());
					}
				} else {
						getTmpStrockText().setForeground(
							getScreen().getApplet().getColorField("FORE12").getForeground());
				}
		
			}
	}

	/**
	 * @return the stock text panel colored by the last price
	 */
	public TextAutoPanel getTmpStrockText() {
		return tmpStrockText;
	}

	/**
	 * @param text the stock text panel colored by the last price
	 */
	public void setTmpStrockText(TextAutoPanel text) {
		// The caller owns the panel; setting null stops the recoloring.
		tmpStrockText = text;
	}

}
