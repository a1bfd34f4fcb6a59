/*
 * Shows a vertical stack of InstrumentExecutePricePanel rows and pages through the instruments
 * they display. initScreenVariable reads TableCount and PageCount from the screen properties.
 * setTableCount builds one row per count, naming each row by its index, and the page array keeps
 * each page's instruments. nextPage, prevPage and cancelRequest save the rows' current
 * instruments, cancel the rows and send another page's instruments. Key handling moves focus
 * between rows using the index in each row's name, and update, refresh, clear and updateBsctByTime
 * are passed on to every row.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class InstrumentExecutePriceListPanel extends BasePanel {
	/**
	 * Number of rows; it stays 1 until setTableCount runs and sets the length of the lazily made
	 * row array.
	 */
	private int TableCount=1;
	/**
	 * Rows in display order; a row's slot equals the number stored in its name, which
	 * handleKeyPressed relies on.
	 */
	private InstrumentExecutePricePanel[] instrumentExecutePriceListPanel = null;
	private String instrument;
	/**
	 * Cached single row: initialize adds it, setTableCount reuses it as row 0 and then clears it
	 * so that each later call creates a new row.
	 */
	private InstrumentExecutePricePanel instrumentExecutePricePanel =null;
	private int pageCount;
	/**
	 * Instruments per page, indexed [page-1][row]; null until initScreenVariable runs, so the
	 * paging methods and cancelRequest need that call first.
	 */
	private String[][] page = null;
	private String symbol;
	/**
	 * One-based number of the page now shown.
	 */
	private int curPage;
	public InstrumentExecutePriceListPanel() {
		super();
		initialize();		
	}
	/**
	 * @param layout java.awt.LayoutManager
	 */
	public InstrumentExecutePriceListPanel(java.awt.LayoutManager layout) {
		// Unlike the no-argument constructor, this one skips initialize, so no row is added here.
		super(layout);
	}
    public void cancelRequest(){
    	super.cancelRequest();

		for(int i=0;i<getTableCount();i++){
			// Saves the rows' instruments into the current page's slot before cancelling, so
			// returning to this page can resend them; curPage must be at least 1.
			page[getCurPage()-1][i] = getInstrumentExecutePriceListPanel()[i].getInstrument();
			getInstrumentExecutePriceListPanel()[i].cancelRequest();
		}
	}	
	/**
	 * Accepts every message.
	 */
	protected boolean checkCancelMessage(int currTime, MessageBase message) {
		return true;
	}
	protected boolean checkRequestMessage(int currTime, MessageBase message) {
		return true;
	}
	public void clear() {
		// setRepaint does nothing in this class, so this wrap has no effect unless a subclass
		// overrides it.
		setRepaint(false);
		for(int i=0;i<getTableCount();i++){
			getInstrumentExecutePriceListPanel()[i].clear();
		}
		setRepaint(true);
	}
	public int getCurPage() {
		return curPage;
	}
	public String getFirstInstrument(){
		// Reads row 0, so the rows must already exist.
		return getInstrumentExecutePriceListPanel()[0].getInstrument();	
	}
	public String getInstrument() {
		return instrument;
	}
public InstrumentExecutePricePanel[] getInstrumentExecutePriceListPanel() {
	if(instrumentExecutePriceListPanel == null){
		// Sized from the row count at the first call; a later change to TableCount does not resize
		// an existing array.
		instrumentExecutePriceListPanel = new InstrumentExecutePricePanel[getTableCount()];
	}
	return instrumentExecutePriceListPanel;
}
private InstrumentExecutePricePanel getinstrumentExecutePricePanel() {
	if(instrumentExecutePricePanel == null){
		try{
			instrumentExecutePricePanel = new InstrumentExecutePricePanel();
			instrumentExecutePricePanel.setName("instrumentExecutePricePanel");
			instrumentExecutePricePanel.setLocation(0, 0);				
		}catch(java.lang.Throwable ivjExc){
			// handleException ignores the error, so a failed creation leaves the cached row null.
			handleException(ivjExc);
		}
	}
	return instrumentExecutePricePanel;
}
	public int getPageCount() {
		return pageCount;
	}
	public String getSymbol () {
		for(int i=0;i<getTableCount();i++){
			// Takes the instrument of the first row flagged as changed; if no row is flagged, the
			// last stored symbol is returned unchanged.
			if(getInstrumentExecutePriceListPanel()[i].isChange()){
				symbol = getInstrumentExecutePriceListPanel()[i].getInstrument();
				break;
			}	
		}
		return symbol;
	}
	public int getTableCount() {
		return TableCount;
	}
	/**
	 * The exception parameter is currently ignored.
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
	}
public boolean handleKeyPressed(KeyEvent e) {
	boolean isConsume = super.handleKeyPressed(e);
	// Only Up, Down and Enter are handled; any other key returns false even if the superclass
	// consumed it.
	if( (e.getKeyCode() == KeyEvent.VK_UP) ||  (e.getKeyCode() == KeyEvent.VK_DOWN) || (e.getKeyCode() == KeyEvent.VK_ENTER)){
	}else{
		return false;
	}	
	// Focus moves only when the superclass left the key unconsumed.
	if(!isConsume){
		if(e.getSource() instanceof TextField) {
			TextField currTF = (TextField)e.getSource();
			// The row is found by walking from TextField to TextAutoPanel to row; any other
			// nesting leaves the key alone.
			if(!(currTF.getParent() instanceof TextAutoPanel)){
					return isConsume;
			}
			TextAutoPanel currTAuto = (TextAutoPanel)currTF.getParent();
			if(!(currTAuto.getParent() instanceof InstrumentExecutePricePanel)){
					return isConsume;
			}
			InstrumentExecutePricePanel currPanel = (InstrumentExecutePricePanel)currTAuto.getParent();
			boolean continueSetting = true;
			// The row's name holds its index as set in setTableCount.
			int index = StringUtils.strToInt(currPanel.getName());
			try{
				switch (e.getKeyCode()) {
					case KeyEvent.VK_UP:		
						getInstrumentExecutePriceListPanel()[index].clearError();
						index = index - 1;
						// Focus wraps around: with four rows, Up from row 0 goes to row 3 and Down
						// from row 3 goes to row 0. Each move first clears the error on the row
						// being left.
						if(index < 0) index = getInstrumentExecutePriceListPanel().length - 1;
						break;
					case KeyEvent.VK_DOWN:
						getInstrumentExecutePriceListPanel()[index].clearError();
						index = index + 1;
						if(index >= getInstrumentExecutePriceListPanel().length) index = 0;
						break;
					default:
						// Enter pressed in a text field does not move focus here.
						continueSetting = false;
				}
				
				if (continueSetting)
					getInstrumentExecutePriceListPanel()[index].requestFocus();
			}catch(Exception ex){
				IFisdSystem.println(ex);
			}
		}else if(e.getSource() instanceof TextAutoPanel) {
			TextAutoPanel currTAuto = (TextAutoPanel)e.getSource();
			if(!(currTAuto.getParent() instanceof InstrumentExecutePricePanel)){
					return isConsume;
			}
			InstrumentExecutePricePanel currPanel = (InstrumentExecutePricePanel)currTAuto.getParent();
			boolean continueSetting = true;
			int index = StringUtils.strToInt(currPanel.getName());
			try{
				switch (e.getKeyCode()) {
					case KeyEvent.VK_ENTER:
						// Enter advances only when the TextAutoPanel reports isValid; otherwise
						// focus is requested on the same row.
						if(currTAuto.isValid())
							index	= index + 1;	
						if(index >= getInstrumentExecutePriceListPanel().length) index = 0;
						break;
					default:
						continueSetting = false;
				}
				if(!continueSetting)
					return isConsume;	

				getInstrumentExecutePriceListPanel()[index].requestFocus();
				
				// Enter is reported as not consumed even after focus moves.
				if(e.getKeyCode() == KeyEvent.VK_ENTER)
					return false;
			}catch(Exception ex){
				IFisdSystem.println(ex);
			}	
		}
	}
	return isConsume;
}
	private void initialize() {
		try {
			setName("InstrumentExecutePriceListPanel");
			// Placeholder size; resize replaces it once setTableCount has run.
			setSize(320, 200);
			add(getinstrumentExecutePricePanel(),getinstrumentExecutePricePanel().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	protected void initScreenVariable() {
		// Row and page counts must be known before the page array is sized; each property falls
		// back to the current count.
		manageParameters();
		page = new String[getPageCount()][getTableCount()];
	}
	/**
	 * Starts the application.
	 * @param args an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			/* Create the frame */
			java.awt.Frame frame = new java.awt.Frame();
			InstrumentExecutePriceListPanel aInstrumentExecutePriceListPanel = new InstrumentExecutePriceListPanel();
			frame.add("Center", aInstrumentExecutePriceListPanel);
			frame.setSize(aInstrumentExecutePriceListPanel.getSize());
			
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			// Grows the frame by its insets after show, when the insets are known, so the content
			// area keeps the panel's size.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);

			/* Make the frame visible */
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			/* Unable to create frame, write exception to standard error */
			System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	private void manageParameters() {
		setTableCount(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"TableCount",getTableCount()));
		setPageCount(Parameter.getParameterInt(getScreen().getPropertiesScreen(),"PageCount",getPageCount()));
	}
	public void nextPage(int pageNumber) {
		setCurPage(pageNumber);
		for(int i=0;i<getTableCount();i++){
			if(pageNumber != 1){
				// Assumes the move is from page pageNumber-1. For example, nextPage(3) saves the
				// rows into page[1] (page 2) and then sends page[2]. Page 1 has no page before it,
				// so nothing is saved for it.
				page[pageNumber-2][i] = getInstrumentExecutePriceListPanel()[i].getInstrument();
			}
			getInstrumentExecutePriceListPanel()[i].cancelRequest();
		}
		for(int i=0;i<getTableCount();i++){
			getInstrumentExecutePriceListPanel()[i].sendInstrument(page[pageNumber-1][i]);					
		}	
		// Focus returns to the first row.
		requestFocus();
	}
	public void prevPage(int pageNumber) {
		setCurPage(pageNumber);
		for(int i=0;i<getTableCount();i++){
			// Assumes the move is from page pageNumber+1. For example, prevPage(2) saves the rows
			// into page[2] (page 3) and sends page[1].
			page[pageNumber][i] = getInstrumentExecutePriceListPanel()[i].getInstrument();
			getInstrumentExecutePriceListPanel()[i].cancelRequest();
		}
		for(int i=0;i<getTableCount();i++){
			getInstrumentExecutePriceListPanel()[i].sendInstrument(page[pageNumber-1][i]);					
		}	
		requestFocus();
	}
	public void refresh() {
		boolean change = false;
		int i=0;
		// Finds the first row flagged as changed; i keeps that index after the break.
		for(;i<getTableCount();i++){
			if(getInstrumentExecutePriceListPanel()[i].isChange()){
				change = true;
				break;
			}	
		}
		if(change){	
			getInstrumentExecutePriceListPanel()[i].setChange(false);			
			boolean haveMore = false;
			for(int j=0;j<getTableCount();j++){
				if(j!=i){										
					getInstrumentExecutePriceListPanel()[j].refresh();
					// Checks whether another row still shows the changed row's previous symbol.
					if(getInstrumentExecutePriceListPanel()[i].getOldSymbol().equalsIgnoreCase(getInstrumentExecutePriceListPanel()[j].getInstrument())){
						haveMore = true;
					}
				}	
			}
			if(haveMore){		
				// In that case the changed row is refreshed with its cancel message switched off,
				// and the switch is set back on afterwards.
				getInstrumentExecutePriceListPanel()[i].setCancelMessage(false);			
				getInstrumentExecutePriceListPanel()[i].refresh();			
				getInstrumentExecutePriceListPanel()[i].setCancelMessage(true);
			}else{		
				getInstrumentExecutePriceListPanel()[i].refresh();			
			}	
			
		}else{
			// With no changed row, every row is refreshed.
			for(int j=0;j<getTableCount();j++){			
				getInstrumentExecutePriceListPanel()[j].refresh();	
			}
		}					
	}
	public void requestFocus() {
		getInstrumentExecutePriceListPanel()[0].requestFocus();		
	}
	public void resize() {
		// Height is one row's height times the count, so 4 rows of 50 pixels give 200. After
		// setTableCount the cached row is null, so the row measured here is a new one that is
		// never added.
		setSize(getinstrumentExecutePricePanel().getSize().width,getinstrumentExecutePricePanel().getSize().height*getTableCount());		
	}
	/**
	 * @param newCurPage int
	 */
	public void setCurPage(int newCurPage) {
		curPage = newCurPage;
	}
/**
 * @param newInstrument java.lang.String
 */
public void setInstrument(String newInstrument) {
	instrument = newInstrument;
}
/**
 * @param newInstrumentExecutePriceListPanel fws.ifisd.market.screen.component.InstrumentExecutePricePanel[]
 */
public void setInstrumentExecutePriceListPanel(InstrumentExecutePricePanel[] newInstrumentExecutePriceListPanel) {
	instrumentExecutePriceListPanel = newInstrumentExecutePriceListPanel;
}
	/**
	 * @param newPageCount int
	 */
	public void setPageCount(int newPageCount) {
		pageCount = newPageCount;
	}
	public void setRepaint(boolean r) {
		//Nothing
	}
	public void setSymbol(String newSymbol) {
		symbol = newSymbol;
	}
	/**
 	 * Set the TableCount table size and stack one panel per table vertically.
 	 */
	public void setTableCount(int newTableCount) {
		TableCount = newTableCount;
		int x=-1, y=0, width=0;
		for(int i=0;i<TableCount;i++){
			// Row 0 reuses the panel made in initialize; clearing the cache at the end of each
			// pass makes the next pass create a new row.
			getInstrumentExecutePriceListPanel()[i] = getinstrumentExecutePricePanel();
			getinstrumentExecutePricePanel().setName(""+i);
			add(getinstrumentExecutePricePanel());		
			if(x==-1) x = 0;
			getinstrumentExecutePricePanel().setLocation(x, y);
			// Rows stack downward, each placed below the previous row by that row's height.
			y += getinstrumentExecutePricePanel().getSize().height;
			width = getinstrumentExecutePricePanel().getSize().width;
			instrumentExecutePricePanel = null;
		}
		resize();
	}
	public void update(Observable msg) {
		for(int i=0;i<getTableCount();i++){
			getInstrumentExecutePriceListPanel()[i].update(msg);
		}
	}
	public void updateBsctByTime(Object[] updatedBsctObj) {
		for(int i=0;i<getTableCount();i++){
			getInstrumentExecutePriceListPanel()[i].updateBsctByTime(updatedBsctObj);
		}
	}
	/**
	 * Ignored here; only updateBsctByTime is passed on to the rows.
	 */
	public void updateBsctSometimes(Object[] updatedBsctObj) {

	}
}
