/*
 * Builds a market screen that shows tender-by-volume data in several ViewTenderByVolumePanel
 * tables under header grids. The table count comes from the screen properties during construction
 * and defaults to 4. setTablesCount discards any panels already in the list, creates tablesCount
 * new panels named "0", "1" and so on, and lays them out: the first two in a left column, the rest
 * in a second column under their own header grid. handleKeyPressed reads the focused panel's name
 * back into idx, moves focus between panels with the arrow and Enter keys, and passes the symbol
 * typed in the panel being left to the applet through sendSymbol. Exactly four tables turns on the
 * 2x2 full-panel layout, which changes both key navigation and resize.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseMarketScreen;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.component.KeyDescription;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.market.screen.component.ViewTenderByVolumePanel;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * View tender by volume screen.
 */

public class AViewTenderByVolumeScreen extends BaseMarketScreen {
	/**
	 * Header grid over the left column. When there are more than two tables, setTablesCount
	 * replaces this field with a second grid for the right column, so afterwards it refers to the
	 * right-hand grid.
	 */
	private ScsGrid headerGrid = null;
	/**
	 * Acts as the current panel for the lazy getter. setTablesCount nulls it before each call to
	 * getViewTenderByVolumePanel so that every loop pass creates a fresh panel, which leaves it
	 * pointing at the last panel created; resize measures that panel.
	 */
	private ViewTenderByVolumePanel viewTenderByVolumePanel = null;
	public AViewTenderByVolumeScreen aViewTenderByVolumeScreen = null;
	/**
	 * Indexed by panel position. Each panel's name is its index as a string, so handleKeyPressed
	 * can map a focused text field back to its slot.
	 */
	private ViewTenderByVolumePanel[] viewTenderByVolumePanelList = null;
	public AViewTenderByVolumeScreen bestPriceScreen = null;
	/**
	 * Panel whose symbol field last received a key press; set in handleKeyPressed and read by
	 * getSecSymbol.
	 */
	public ViewTenderByVolumePanel currentPanel = null;
	/**
	 * Default used when the screen properties have no TablesCount entry; it also sizes the panel
	 * array on its first allocation.
	 */
	private int tablesCount = 4;
	private int row = 0;
	/**
	 * Index of the panel that holds focus after the last navigation key.
	 */
	private int idx = 0;
	private static int PANEL_GAP = 0;
	/**
	 * One divider label shared by all panels; it is re-added on every loop pass and only
	 * positioned when there are more than two tables.
	 */
	private Label tableGab = null;
	private boolean textTravelDown = false;
	private int cur_row=0;
	/**
	 * Index of the panel that focus is leaving; sendSymbol publishes that panel's symbol after the
	 * move.
	 */
	private int cur_idx=0;
	/**
	 * True only when tablesCount is exactly 4. It selects the two-column key navigation in
	 * handleKeyPressed and doubles the width in resize.
	 */
	private boolean FullPanel=false;

    public AViewTenderByVolumeScreen() {
		super();
		initialize();
	}

    public AViewTenderByVolumeScreen(MainApplet owner) {
		super(owner);
		initialize();
	}

    /**
     * Skips initialize, so no header grid or panels are added and the panel list stays unallocated
     * until it is first requested.
     */
    public AViewTenderByVolumeScreen(LayoutManager ll) {
		super(ll);
	}

    /**
     * Order matters here: the single panel added here is recorded in slot 0, so manageParameter,
     * through setTablesCount, removes it again before laying out the configured number of panels.
     * Failures while building components go to handleException, which ignores them, so
     * construction continues.
     */
    private void initialize() {
	    try	{
			setName("AViewTenderByVolumeScreen");
            setSize(800, 100);
			add(getHeaderGrid(), getHeaderGrid().getName());
			add(getViewTenderByVolumePanel(), getViewTenderByVolumePanel().getName());
		} catch (Throwable e) {
			handleException(e);
		}
		getViewTenderByVolumePanelList()[0] = getViewTenderByVolumePanel();
		manageParameter();
		setForeground(getForeground("BASE1"));
	}

    private void handleException(Throwable e) {
	}

    /**
     * Returns true when any panel currently shows its symbol list; while one does,
     * handleKeyPressed leaves navigation keys to that panel. Every slot below getTablesCount()
     * must be filled.
     */
    public boolean isSecSymbolTextVisibleList() {
		for (int i = 0; i < getTablesCount(); i++)
            if (getViewTenderByVolumePanelList()[i].isSecSymbolTextVisibleList()) 
                return true;
		return false;
	}

    public boolean isTextTravelDown() {
		return textTravelDown;
	}

    public void setTextTravelDown(boolean newTextTravelDown) {
		textTravelDown = newTextTravelDown;
	}

    /**
     * Cancels outstanding messages for every panel in the list; every slot must be non-null.
     */
    public void clear() {
        for (int i = 0; i < getViewTenderByVolumePanelList().length; i++) {
            getViewTenderByVolumePanelList()[i].cancelMessage();
		}
	}

    /**
     * In fisstdx style, Escape is always reported as consumed. When the applet's previous function
     * key maps to a description with a focus request, focus first goes to that loaded screen.
     * Otherwise only key events from a TextAutoPanel are navigated. Events from any other source
     * return false once a panel has been focused, or the superclass result before that.
     */
    protected boolean handleKeyPressed(KeyEvent e) {
		boolean isConsume = false;
		
		String str=null;
		
		try {
            // Exceptions from the superclass handler are swallowed, which leaves isConsume false.
            isConsume = super.handleKeyPressed(e);
		} catch(Exception exce){
		}
		
        if(isFisstdxStyle() && e.getKeyCode()==KeyEvent.VK_ESCAPE){
            String activeFuncKey=getApplet().getOldActiveFuncKey().toString();
            KeyDescription keyDesc=getApplet().getMappingFuncKey().getKeyDescription(activeFuncKey);
            if(keyDesc == null){
                return true;
            }
			else if(keyDesc.getFocusRequest() != null){
				BaseScreen screen = getApplet().getLoadScreen(keyDesc.getFocusRequest());
				if(screen != null)
					screen.requestFocus();
			}
            return true;
        }
		// The TextAutoPanel sits directly inside a ViewTenderByVolumePanel, and that panel's name
		// is its slot index, so idx is recovered from the name.
		if(e.getSource() instanceof TextAutoPanel){
			currentPanel = (ViewTenderByVolumePanel)((TextAutoPanel)e.getSource()).getParent();
			idx = StringUtils.strToInt(currentPanel.getName());
		}
		
        if (currentPanel == null)
            return isConsume;
        if ((!(e.getSource() instanceof TextAutoPanel)))
            return false;

        // Tab passes this check but matches no case below, so its only effect is the consume at
        // the end.
        if (((e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT||e.getKeyCode() == KeyEvent.VK_ENTER||e.getKeyCode() == KeyEvent.VK_TAB) && !isSecSymbolTextVisibleList())) {
            // Down and Enter step forward through the slots and Up steps backward, wrapping at
            // both ends; Left and Right both jump to the other column in the same row. For
            // example, from slot 1 both Left and Right go to 3, and from slot 3 Down wraps to 0.
            if(isFullPanel()){
                // Panels are laid out in two columns: 0 and 1 on the left, 2 and 3 on the right
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ENTER:
                    case KeyEvent.VK_DOWN:
                        // cur_idx is saved before idx moves, so sendSymbol publishes the symbol
                        // from the panel being left, not the one gaining focus.
                        cur_idx=idx;					
                        if (idx == getTablesCount()-1) {
                            idx=0;
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().requestFocus();
                            // Each newly focused field is refilled with its panel's instrument,
                            // replacing whatever text it held.
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().setText(getViewTenderByVolumePanelList()[idx].getInstrument());
                            System.out.println("idx="+idx+" Name="+getViewTenderByVolumePanelList()[idx].getName());
                        }
                        else {
                            getViewTenderByVolumePanelList()[++idx].getSecSymbolText().requestFocus();
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().setText(getViewTenderByVolumePanelList()[idx].getInstrument());
                            System.out.println("idx="+idx+" Name="+getViewTenderByVolumePanelList()[idx].getName());
                        }
                        sendSymbol(cur_idx);
                        break;
                    case KeyEvent.VK_UP:
                        cur_idx=idx;
                        if (idx == 0) {
                                idx = getTablesCount()-1;
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().requestFocus();
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().setText(getViewTenderByVolumePanelList()[idx].getInstrument());
                        }
                        else {
                            getViewTenderByVolumePanelList()[--idx].getSecSymbolText().requestFocus();
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().setText(getViewTenderByVolumePanelList()[idx].getInstrument());
                        }

                        sendSymbol(cur_idx);
                        break;
                    case KeyEvent.VK_LEFT:
                        cur_idx=idx;
                        // With four tables getTablesCount()-1 is 3, so slots 2 and 3 move left by
                        // two and slots 0 and 1 move right by two.
                        if(idx==2 || idx==getTablesCount()-1){
                            idx-=2;
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().requestFocus();
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().setText(getViewTenderByVolumePanelList()[idx].getInstrument());
                            System.out.println("idx="+idx+" Name="+getViewTenderByVolumePanelList()[idx].getName());
                        }
                        else{
                            idx=idx+2;
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().requestFocus();
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().setText(getViewTenderByVolumePanelList()[idx].getInstrument());
                            System.out.println("idx="+idx+" Name="+getViewTenderByVolumePanelList()[idx].getName());
                        }
                        sendSymbol(cur_idx);
                        break;
                    case KeyEvent.VK_RIGHT:
                        cur_idx=idx;
                        if(idx == 0 || idx == 1){
                            idx=idx+2;
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().requestFocus();
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().setText(getViewTenderByVolumePanelList()[idx].getInstrument());
                            System.out.println("idx="+idx+" Name="+getViewTenderByVolumePanelList()[idx].getName());
                        }
                        else {
                            idx=idx-2;
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().requestFocus();
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().setText(getViewTenderByVolumePanelList()[idx].getInstrument());
                            System.out.println("idx="+idx+" Name="+getViewTenderByVolumePanelList()[idx].getName());
                        }
                        sendSymbol(cur_idx);
                        break;
                
                }
                
            }
            else{
                // Outside the 2x2 layout the panels form one ring. Enter, Down and Right step to
                // the next slot, and Up and Left step to the previous one, wrapping between 0 and
                // the last slot. For example, with three tables, Right from slot 2 goes to 0.
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_ENTER:
                    case KeyEvent.VK_DOWN:
                    case KeyEvent.VK_RIGHT:
                        cur_idx=idx;					
                        if (idx == getTablesCount()-1) {
                            idx=0;
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().requestFocus();
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().setText(getViewTenderByVolumePanelList()[idx].getInstrument());
                            System.out.println("idx="+idx+" Name="+getViewTenderByVolumePanelList()[idx].getName());
                        }
                        else {
                            getViewTenderByVolumePanelList()[++idx].getSecSymbolText().requestFocus();
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().setText(getViewTenderByVolumePanelList()[idx].getInstrument());
                            System.out.println("idx="+idx+" Name="+getViewTenderByVolumePanelList()[idx].getName());
                        }

                        sendSymbol(cur_idx);

                        break;
                    case KeyEvent.VK_UP:
                    case KeyEvent.VK_LEFT:
                        cur_idx=idx;
                        if (idx == 0) {
                            idx = getTablesCount()-1;
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().requestFocus();
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().setText(getViewTenderByVolumePanelList()[idx].getInstrument());
                            System.out.println("idx="+idx+" Name="+getViewTenderByVolumePanelList()[idx].getName());
                        }
                        else {
                            getViewTenderByVolumePanelList()[--idx].getSecSymbolText().requestFocus();
                            getViewTenderByVolumePanelList()[idx].getSecSymbolText().setText(getViewTenderByVolumePanelList()[idx].getInstrument());
                            System.out.println("idx="+idx+" Name="+getViewTenderByVolumePanelList()[idx].getName());
                        }

                        sendSymbol(cur_idx);
                        break;

                }
            }
        }
        // Tab is consumed so AWT does not move focus itself, but the returned flag still comes
        // from the superclass handler.
        if(e.getKeyCode()==KeyEvent.VK_TAB)
            e.consume();
			
		return isConsume;
				
	}

    /**
     * Standalone harness: shows the screen alone in a frame sized to it and exits the JVM when the
     * window closes.
     */
    public static void main(String args[]) {
		try	{
			Frame aFrame;
            AViewTenderByVolumeScreen aAViewTenderByVolumeScreen;
			aFrame = new Frame();
            aAViewTenderByVolumeScreen = new AViewTenderByVolumeScreen();
			aFrame.add("Center", aAViewTenderByVolumeScreen);
            aFrame.setSize(aAViewTenderByVolumeScreen.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.setVisible(true);

		}
		catch (Throwable exception) {
            System.err.println("Exception occurred in main() of fws.ifisd.base.BaseScreen");
			exception.printStackTrace(System.out);
		}
	}

    /**
     * Lazily builds a seven-column header grid with zero data rows, so only the header strip
     * shows. Once headerGrid is nulled, the next call builds a fresh grid instead of reusing the
     * old one.
     */
    private ScsGrid getHeaderGrid() {
		if (headerGrid == null) {
			try	{
				headerGrid = new ScsGrid();
				headerGrid.setName("HeaderGrid");
				headerGrid.setRowGap(2);
				headerGrid.setVerticalScrollbar(false);
				String columnsList[] = new String[7];
				// Each setting is a pipe-separated string whose first field is the column title;
				// the first and last columns have empty titles.
				columnsList[0] = "|LEFT|CENTER|5|false|true|false|VARIABLEWIDTH";
                columnsList[1] = "INSTRUMENT|LEFT|CENTER|130|false|true|false|VARIABLEWIDTH";
				columnsList[2] = "M_TQTY|CENTER|CENTER|58|false|true|false|VARIABLEWIDTH";
				columnsList[3] = "IMB_SIDE|CENTER|CENTER|62|false|true|false|VARIABLEWIDTH";
                columnsList[4] = "IMB_QTY|CENTER|CENTER|67|false|true|false|VARIABLEWIDTH";
				columnsList[5] = "FINAL M_TQTY|CENTER|CENTER|66|false|true|false|VARIABLEWIDTH";
                columnsList[6] = "|RIGHT|CENTER|2|false|true|false|VARIABLEWIDTH";
				headerGrid.setColumnSettings(columnsList);
				headerGrid.setNumberOfRows(0);
				headerGrid.setBorderEffect(-1);
				headerGrid.setVerticalLines(false);
				headerGrid.setColumnGap(2);
				headerGrid.setShowHeader(true);
				headerGrid.setHeaderEffect(3);
				headerGrid.setHeaderColor(Color.black);
				headerGrid.setHeaderBackground(java.awt.Color.cyan);
				headerGrid.setRowHeight(17);
			} catch (Throwable e) {
				handleException(e);
			};
		};
		return headerGrid;
	}

    /**
     * Lazily creates a 400x100 panel at y 19, just below the header grid. setTablesCount nulls the
     * field to get a new panel from each call.
     */
    private ViewTenderByVolumePanel getViewTenderByVolumePanel() {
		if (viewTenderByVolumePanel == null) {
			try	{
                viewTenderByVolumePanel = new ViewTenderByVolumePanel();
                viewTenderByVolumePanel.setName("ViewTenderByVolumePanel");
                viewTenderByVolumePanel.setBounds(0, 19, 400, 100);
                viewTenderByVolumePanel.setSize(400, 100);
			} catch (Throwable e) {
				handleException(e);
			};
		};
		return viewTenderByVolumePanel;
	}

    public String getAccount() {
		return null;
	}

    private void setViewTenderByVolumePanelList(ViewTenderByVolumePanel[] newViewTenderByVolumePanelList) {
		viewTenderByVolumePanelList = newViewTenderByVolumePanelList;
	}

    /**
     * Allocated on first use with the table count at that moment. setTablesCount assigns the new
     * count before nulling the array, so the next allocation gets the new size.
     */
    public ViewTenderByVolumePanel[] getViewTenderByVolumePanelList() {
        if (viewTenderByVolumePanelList == null) {
            viewTenderByVolumePanelList = new ViewTenderByVolumePanel[getTablesCount()];
        }
        return viewTenderByVolumePanelList;
    }

    /**
     * Searches by identity and wraps from the last slot to slot 0; returns null when the panel is
     * not in the list.
     */
    public ViewTenderByVolumePanel getNextTable(ViewTenderByVolumePanel currentPanel) {
		for (int i = 0; i < getViewTenderByVolumePanelList().length; i++) {
			if (getViewTenderByVolumePanelList()[i] == currentPanel) {
				if (i + 1 != getViewTenderByVolumePanelList().length)
					return getViewTenderByVolumePanelList()[i + 1];
				else
					return getViewTenderByVolumePanelList()[0];
			}
		}
		return null;
	}

    /**
     * Mirror of getNextTable: slot 0 wraps to the last slot, and the result is null if the panel
     * is not found.
     */
    public ViewTenderByVolumePanel getPrevTable(ViewTenderByVolumePanel currentPanel) {
		for (int i = 0; i < getViewTenderByVolumePanelList().length; i++) {
				if (getViewTenderByVolumePanelList()[i] == currentPanel) {
					if (i - 1 >= 0)
						return getViewTenderByVolumePanelList()[i - 1];
					else
						return getViewTenderByVolumePanelList()[getViewTenderByVolumePanelList().length - 1];
				}
		}
		return null;
	}

    /**
     * Returns null both when no panel has been focused and when the focused panel's instrument is
     * empty.
     */
    public String getSecSymbol() {
		if(currentPanel != null && !Compare.equals(currentPanel.getInstrument() , ""))
			return currentPanel.getInstrument();
		return null;
	}

    /**
     * Publishes the symbol text of panel i to the applet only when SecurityFunction accepts it as
     * a valid stock; any other text is dropped without notice.
     */
    public void sendSymbol(int i) {
		String symbol = getViewTenderByVolumePanelList()[i].getSecSymbolText().getText();
		if(SecurityFunction.isValidStock(symbol))
			getApplet().setSecSymbol(symbol);
	}

    public String getTrader() {
		return null;
	}

    public void setAccount(String acc) {

	}

    /**
     * Rebuilds the layout: old panels are removed from the container, the list is reset, and
     * tablesCount new panels are created and placed.
     */
    private void setTablesCount(int newTablesCount) {
		tablesCount = newTablesCount;
        if(tablesCount==4)
            setFullPanel(true);
        else 
            setFullPanel(false);
		// The list still has the size it had before the count changed, so every panel from the
		// earlier layout is removed.
		if (getViewTenderByVolumePanelList() != null && getViewTenderByVolumePanelList().length > 0)	{
			for (int i = 0; i < getViewTenderByVolumePanelList().length; i++) {
				if (getViewTenderByVolumePanelList()[i] != null)
					remove(getViewTenderByVolumePanelList()[i]);
			}
		}
		setViewTenderByVolumePanelList(null);
        
		tableGab = new Label();
		tableGab = new Label();
		tableGab.setName("gab");
		tableGab.setText(null);
		tableGab.setBackground(getBackground("TITLE5"));
		tableGab.setVisible(true);
		// The divider is 50 pixels taller than the screen's current height; during construction
		// the screen is 100 high, so the divider is 150.
		tableGab.setSize(1, getSize().height + 50);

		// Layout with four tables: slots 0 and 1 take x 0, with y 19 and then 118 (19 + 100 - 1).
		// At slot 2 a second header grid is placed, and slots 2 and 3 start just below it, the
		// second of them 97 lower (100 - 3).
		int inc1Y = -1;
		int inc1X = -1;
		for (int i = 0; i < tablesCount; i++) {

			viewTenderByVolumePanel = null;

			add(getViewTenderByVolumePanel(), getViewTenderByVolumePanel().getName());
			add(tableGab, tableGab.getName());

			if (i < 2) {
				inc1X = getViewTenderByVolumePanel().getLocation().x;
				if (inc1Y == -1)
					inc1Y = getViewTenderByVolumePanel().getLocation().y;
				else
					inc1Y += getViewTenderByVolumePanel().getSize().height - 1;
			}
			else {
				inc1X = -1;
				if (i == 2) {
					// Second column gets its own header grid next to the first one
					headerGrid = null;
					add(getHeaderGrid(), getHeaderGrid().getName());
					// Shifts the new grid right by its own width from where it starts, putting the
					// second column beside the first.
					getHeaderGrid().setLocation((getHeaderGrid().getLocation()).x + getHeaderGrid().getSize().width, (getHeaderGrid().getLocation()).y);
					getHeaderGrid().setName("HeaderGrid" + String.valueOf(i));
					inc1Y = getHeaderGrid().getLocation().y + getHeaderGrid().getSize().height;
				}
				else {
					inc1Y += getViewTenderByVolumePanel().getSize().height - 3;
				}

				// inc1X is reset to -1 at the top of this branch, so every panel from slot 2
				// onward takes the x of the second header grid.
				if (inc1X == -1)
					inc1X = getHeaderGrid().getLocation().x;
				else
					inc1X += getViewTenderByVolumePanel().getSize().width;
			}

			// Placed 2 pixels right of one panel width and 20 pixels above the panel's y, measured
			// before the panel is moved.
			if (tablesCount > 2)
				tableGab.setLocation(2 + getViewTenderByVolumePanel().getSize().width, (getViewTenderByVolumePanel().getLocation()).y - 20);

			getViewTenderByVolumePanel().setLocation(inc1X, inc1Y);

			// Back-reference so the panel can reach this screen.
			getViewTenderByVolumePanel().aViewTenderByVolumeScreen = this;
			// The name is the slot index that handleKeyPressed parses back into idx.
			getViewTenderByVolumePanel().setName(String.valueOf(i));

			getViewTenderByVolumePanelList()[i] = getViewTenderByVolumePanel();
			System.out.println(""+i);
			System.out.println(getViewTenderByVolumePanelList()[i].getName());

		}
		
		if (tablesCount > 0)
			inc1Y += getViewTenderByVolumePanel().getSize().height;
	}

    /**
     * Reads TablesCount from the screen properties, falling back to the current count, and
     * rebuilds the panels with it.
     */
    private void manageParameter() {
        setTablesCount(Parameter.getParameterInt(getPropertiesScreen(), "TablesCount", getTablesCount()));

	}

    public void setSymbol(String s) {
	}

    protected void setTrader(String t) {
	}

    public int getTablesCount() {
		return tablesCount;
	}
    /**
     * Uses the last created panel as the unit: the 2x2 layout is two panels wide and two high, and
     * any other count is one panel wide and two high. With 400x100 panels this gives 800x200 or
     * 400x200.
     */
    public void resize() {
        if(isFullPanel())
            setSize(getViewTenderByVolumePanel().getSize().width*2,getViewTenderByVolumePanel().getSize().height*2);
        else
            setSize(getViewTenderByVolumePanel().getSize().width, getViewTenderByVolumePanel().getSize().height*2);
	}

    public boolean isFullPanel() {
        return FullPanel;
    }

    public void setFullPanel(boolean fullPanel) {
        FullPanel = fullPanel;
    }

    /**
     * In the 2x2 layout, focus goes to the first panel's symbol field before the base class shows
     * the screen.
     */
    public void showScreen() {
        if(isFullPanel()){
            getViewTenderByVolumePanelList()[0].getSecSymbolText().requestFocus();
        }
        super.showScreen();
    }
}
