/*
 * Shows one security in a one-row grid with no header: the name in column 0, "TYPE :" and the type
 * in columns 1 and 2, and "FLAG :" and a comma-joined flag string in columns 3 and 4. setSecSymbol
 * looks the security up in SecuritiesTable and rebuilds the row through setDataValue. setDataValue
 * also keeps the flag string in prevFlag, which paintResearchFlag later extends with a research
 * flag. updateBsctSometimes rebuilds the row when an incoming record matches the current symbol.
 * Batches of cell writes are wrapped in setRepaint(false) and setRepaint(true).
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;

import java.util.Observable;

/**
 * Single-row bar showing the name, type and flags of the current security.
 */
public class MarketPriceInputBarPanel extends BasePanel {
	/**
	 * Null until setSecSymbol is first called; always compared through Compare.symbolEquals rather
	 * than equals.
	 */
	private String secSymbol = null;
    /**
     * Same five settings that getSecurityInfoGrid installs when it creates the grid.
     */
    private String columnSettings_noMgRate[] = {
          "|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH"
        , "|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH"
        , "|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH"
        , "|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH"
        , "|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH"
    };
    /**
     * Same first four settings as the five-column layout, then three narrower trailing columns.
     */
    private String columnSettings_withMgRate[] = {
          "|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH"
        , "|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH"
        , "|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH"
        , "|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH"
        , "|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH"
        , "|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH"
        , "|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH"
    };

    /**
     * Scratch value for paintResearchFlag; it is rebuilt from prevFlag on every call.
     */
    private String tmpFlag = "";
    /**
     * Flag string last written by setDataValue, starting empty. A security lookup that returns
     * null leaves the previous value in place.
     */
    private String prevFlag = "";
    /**
     * Separates the security flags from the research flag, whereas setDataValue joins its own
     * flags with a bare ",".
     */
    private String DELIMETER = ", ";

    /**
     * When true, initScreenVariable and setDataValue skip writing the type label and type value.
     */
    public boolean hideField = false;
	private ScsGrid securityInfoGrid = null;

	/**
	 * MarketPriceInputBarPanel constructor comment.
	 */
	public MarketPriceInputBarPanel() {
		super();
		initialize();
	}
	/**
	 * checkCancelMessage method comment.
	 */
	protected boolean checkCancelMessage(int messageID, MessageBase msg) {
		return false;
	}
	/**
	 * checkRequestMessage method comment.
	 */
	protected boolean checkRequestMessage(int messageID, MessageBase msg) {
		return false;
	}
	/**
	 * Clears this component.
	 */
	public void clear() {
		setRepaint(false);

		// Only the data cells are blanked; the label cells 1 and 3 keep their text.
		getSecurityInfoGrid().setGridCell(0, 0, null);
		getSecurityInfoGrid().setGridCell(0, 2, null);
		getSecurityInfoGrid().setGridCell(0, 4, null);

		setRepaint(true);
	}
	/**
	 * @return java.lang.String
	 */
	public java.lang.String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * Gets the SecurityInfoGrid property (fws.ifisd.scs.awt.ScsGrid).
	 * @return The SecurityInfoGrid property value.
	 */
	private ScsGrid getSecurityInfoGrid() {
		// Built once on first access. If the ScsGrid constructor throws, the field stays null and
		// null is returned; a later setter failure returns a partly configured grid.
		if (securityInfoGrid == null) {
			try {
				securityInfoGrid = new ScsGrid();
				securityInfoGrid.setName("SecurityInfoGrid");
						
				String[] columnSettings = {
                        "|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH"
                      , "|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH"
                      , "|CENTER|CENTER|10|false|true|false|VARIABLEWIDTH"
                      , "|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH"
                      , "|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH"
                };
                
				securityInfoGrid.setColumnSettings(columnSettings);
				// One row: the whole panel is a single line of cells.
				securityInfoGrid.setNumberOfRows(1);
				securityInfoGrid.setCellSelection(false);
				securityInfoGrid.setGridTextFontAutoResize(true);
				securityInfoGrid.setLocation(0, 0);
				// Disabled, without selection or mouse handling, so the grid only displays data.
				securityInfoGrid.setEnabled(false);

				securityInfoGrid.setShowHeader(false);
				securityInfoGrid.setDisableMouse(true);		
			} catch (java.lang.Throwable exc) {
				handleException(exc);
			}
		}
		return securityInfoGrid;
	}
	/**
	 * Prints the given exception's stack trace.
	 */
	private void handleException(Throwable exception) {
		exception.printStackTrace(System.out);
	}
	/**
	 * Initializes connections.
	 */
	private void initialize() {
		try {
			setName("MarketPriceInputBarPanel");
			setSize(320, 200);

			// The grid's name is passed as the layout constraint.
			add(getSecurityInfoGrid(), getSecurityInfoGrid().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}	
	}
	/**
	 * initScreenVariable method comment.
	 */
	protected void initScreenVariable() {
	  manageParameters();
	  
	  // Colours come from the "BASE1" theme key.
	  getSecurityInfoGrid().setGridTextColor(getForeground("BASE1"));
	  getSecurityInfoGrid().setBackground(getBackground("BASE1"));

	  if(!isHideField()){
	        getSecurityInfoGrid().setGridCell(0, 1, "TYPE :");
	  }

	  // Uses the field directly, which relies on the grid already existing; the constructor
	  // creates it through initialize.
	  securityInfoGrid.setGridCell(0, 3, "FLAG :");
	}
	/**
	 * @return boolean
	 */
	public boolean isHideField() {
		return hideField;
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Opens the bare panel in a standalone frame sized to the panel, with no security set.
		try {
			java.awt.Frame frame;
	        frame = new java.awt.Frame();
			MarketPriceInputBarPanel panel = new MarketPriceInputBarPanel();
            frame.add("Center", panel);
			frame.setSize(panel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
            System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
	        exception.printStackTrace(System.out);
		}
	}
	/**
	 * Reads the screen parameters; currently nothing to do.
	 */
	private void manageParameters() {
	}
	/**
	 * paintResearchFlag method comment.
	 */
	public void paintResearchFlag(String researchFlag) {
		setRepaint(false);
		String cellText = "";
		
	    // Blanks the cell first so the new text replaces the old text instead of adding to it.
	    getSecurityInfoGrid().setGridCell(0, 4, "");
		// The cell shows the security flags followed by the researchFlag argument.
		tmpFlag = prevFlag;
		// Starting from prevFlag keeps repeated calls from piling up research flags. With prevFlag
		// "H,DS" and "R" the result is "H,DS, R"; with a blank or whitespace-only argument it is
		// "H,DS".
		if (researchFlag != null && researchFlag.trim().length() > 0) {
			tmpFlag = (tmpFlag.length() > 0) ? tmpFlag + DELIMETER + researchFlag : researchFlag;
		}
		cellText = tmpFlag.trim();
		getSecurityInfoGrid().setGridCell(0, 4, cellText);
		setRepaint(true);
	}
	/**
	 * Resizes this panel to the size of the grid.
	 */
	public void resize() {
		setSize(getSecurityInfoGrid().getSize().width, getSecurityInfoGrid().getSize().height);
	}
	/**
	 * setBounds method comment.
	 */
	public void setBounds(int x, int y, int width, int height) {
		int prevWidth = getSize().width;
		super.setBounds(x, y, width, height);
		// A height-only change keeps the current column widths.
		if (prevWidth == width) { // Height Re-adjusting
			return;
		}
		//re-adjusting column width to full ScsPanel-width
		width = width - getSecurityInfoGrid().getColumnGap();
		for (int i = 1; i < getSecurityInfoGrid().getNumberOfColumns(); i++) {
			width = width - (getSecurityInfoGrid().getColumn(i).getWidth() + getSecurityInfoGrid().getColumnGap());
		}
		getSecurityInfoGrid().getColumn(0).setWidth(width);
	}
	/**
	 * @param columnSetting java.lang.String[]
	 */
	public void setColumnSetting(String[] columnSetting) {
		getSecurityInfoGrid().setColumnSettings(columnSetting);
		// Resizes the panel to the grid's size once the new columns are in place.
		resize();
	}
	/**
	 * Fills the grid with the name, type and flags of the current security.
	 */
	private void setDataValue() {
		// The lookup runs before clear, so an unknown symbol leaves an empty row and does not
		// touch prevFlag.
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		clear();
		if (sec == null) {
			return;
		}
		setRepaint(false);
		try {
			//column 0
			getSecurityInfoGrid().setGridCell(0, 0, sec.getSecName());

			if(!isHideField()){
				//column 2
				getSecurityInfoGrid().setGridCell(0, 2, "" + sec.getSecType());
			}

			String flag = "";
			// A space in these char fields means the attribute is absent; the halt code itself is
			// shown.
			if (sec.getHalt() != ' ') {
				flag = flag + sec.getHalt() + ",";
			}
            // An empty string from getDisplaySuspendFlag means no suspend flag is shown.
            String spflag = SecurityFunction.getDisplaySuspendFlag(sec.getSuspend());
            if(!spflag.equalsIgnoreCase("")){
                flag = flag + spflag + ",";
            }

			if (sec.getCurcuitBreak() != ' ') {
				flag = flag + sec.getCurcuitBreak() + ",";
			}
			if (sec.getDesignated() != ' ') {
				// Only 'D' and 'Z' produce text; any other designation adds nothing.
				switch (sec.getDesignated()) {
					case 'D' :
						flag = flag + "DS,";
						break;
					case 'Z' :
						flag = flag + "ST,";
						break;
				}
			}
			// Both ' ' and 'N' count as no broker designation.
			if (sec.getBrokerDS() != ' ' && sec.getBrokerDS() != 'N') {
				flag = flag + "ds,";
			}
			if (sec.getNotice() != ' ') {
				// The notice code is prefixed with "N", so notice 'X' gives "NX,".
				flag = flag + "N" + sec.getNotice() + ",";
			}
			if (sec.getNews() != ' ') {
				flag = flag + "N,";
			}
			if (sec.getBenefit() != ' ') {
				flag = flag + "X" + sec.getBenefit() + ",";
			}
			if (sec.getMeeting() != ' ') {
				flag = flag + "XM,";
			}
			if (sec.getSplit() != ' ') {
				flag = flag + "Sp,";
			}
			if (sec.getDelist() != ' ') {
				flag = flag + sec.getDelist() + ",";
			}
			// added for haltExercise
			if (sec.isHaltExercise()) {
				flag = flag + "E,";
			}
			// added for call market
			if (sec.isCallMarket()) {
				flag = flag + "CM,";
			}

			// drop the trailing comma
			if (flag != null && flag.length() > 0) {
				// Each flag ends with a comma, so one trailing comma is dropped: halt 'H' plus
				// designation 'D' gives "H,DS," and then "H,DS".
				flag = flag.substring(0,flag.length()-1);
			}
            // An expired status replaces the whole flag string with "E".
            if (SecurityFunction.isStatusExpire(sec.getSecSymbol())) {
                flag = "E";
            }
			getSecurityInfoGrid().setGridCell(0, 4, flag);
			getSecurityInfoGrid().setCellForeColor(0, 4, getForeground("FORE9"));
			// Saved so paintResearchFlag can append to these flags later.
			prevFlag = flag;
		} catch (Exception e) {
        	// An exception can leave some cells written and prevFlag unchanged; repainting is
        	// still switched back on afterward.
        	IFisdSystem.println("Catch Exception in MarketPriceInputBarPanel : setDataValue");
		}
		setRepaint(true);
	}
	/**
	 * @param newHideField boolean
	 */
	public void setHideField(boolean newHideField) {
		hideField = newHideField;
	}
	/**
	 * javadoc: setMessage method comment.
	 */
	public void setMessage() {
		setSendRequestMessage(true);
	}
	/**
	 * setRepaint method comment.
	 */
	public void setRepaint(boolean repaint) {
		getSecurityInfoGrid().setRepaint(repaint);
	}
	/**
	 * @param newSecSymbol java.lang.String
	 */
	public void setSecSymbol(java.lang.String newSecSymbol) {
	    // Setting the same symbol again does not refresh the row; changes to the same security
	    // arrive through updateBsctSometimes.
	    if (Compare.symbolEquals(secSymbol, newSecSymbol)) {
			return;
		}
		secSymbol = newSecSymbol;

		setDataValue();
	}
	/**
	 * update method comment.
	 */
	public void update(Observable msg) {
	}
	/**
	 * updateBsctByTime method comment.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	/**
	 * updateBsctSometimes method comment.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {	
		if (updatedBsctObj == null) {
			return;
		}
		for (int objIndex = 0; objIndex < updatedBsctObj.length; objIndex++) {
			// Records that fail to parse, or that belong to another symbol, are ignored; each
			// matching record triggers a full rebuild.
			Securities sec = Securities.parse(updatedBsctObj[objIndex]);
			if (sec != null) {
			    if (Compare.symbolEquals(sec.getSecSymbol(), getSecSymbol())) {
					setDataValue(); // Set Security's attributes
				}
			}
		}		
	}
}
