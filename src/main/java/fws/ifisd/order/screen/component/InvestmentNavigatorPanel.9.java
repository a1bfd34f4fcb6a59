package fws.ifisd.order.screen.component;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.PlotterUtils;
import fws.ifisd.wizard.utils.TheoryPrice;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

/** 
 * This panel is used to show a portfolio of orders on each instrument.
 * Their aggregated values are shown on the total grid.
 */
public class InvestmentNavigatorPanel extends BaseOrderPanel  {
	

	private boolean newOrder;
	private char side;
	private double price;
	private boolean price_approve = false;
	
	
	/**
	 * Handles keys in the average-price editor. ENTER or RIGHT validates and commits the price,
	 * LEFT moves back to the quantity cell, and UP or DOWN move to the neighbouring row. Every
	 * branch first requires a positive price, so an empty or zero field keeps focus and stays put.
	 */
	public void txtAvgPrice_KeyPressed(KeyEvent e) {
		
		getlbError().setVisible(false);
		getlbWarning().setVisible(false);
		gettxtConfirm().setVisible(false);
		
		// a price already rejected in the confirm box: swallow this key once
		if (price_approve == true) {
			price_approve = false;
			return;
		}
				
		String pp = gettxtAvgPrice().getText();
		
		switch(e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			
			// Commas are stripped before parsing, so "1,250.50" reads as 1250.5. An empty field is
			// treated as "0" and therefore rejected by the positivity check below.
			String s = cutComma(pp.trim());
			if(s==null || s.length()==0)   s = "0";
			double p = StringUtils.strToDouble(s);
			
			if(p <= 0){
				gettxtAvgPrice().requestFocus();
				return; 
			}

			boolean b = false;
	
			// The dot checks run before the percent-limit rule. A true result means the price
			// passed the percent rule and still goes through checkPrice; a false result leaves the
			// reason in getErrNo().
			checkPriceLastDot(pp.trim());
			checkPriceFirstDot(pp.trim());
			b = setPercentLimitSETRule(pp.trim());
			
			if(b)
			{
				checkPrice(pp.trim());
				
				if ( getErrNo() !=  OrderErrorMsg.NO_ERR ) {
					getlbError().setText(OrderErrorMsg.getInstance().getMsg(getErrNo()));
					getlbError().setVisible(true);
					
					gettxtAvgPrice().requestFocus();
					
					return;
				}
			} else {	
				
				if(  getErrNo() !=  OrderErrorMsg.NO_ERR )
				{	
					// These four codes are soft warnings: the price is kept, and the confirm box
					// asks for Y or N instead of forcing focus back onto the price field.
					if ( getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_SET 
						|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET 
						|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
						|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET ){
						
						getlbError().setVisible(false);
						getlbWarning().setText(OrderErrorMsg.getInstance().getMsg(getErrNo()));
						getlbWarning().setVisible(true);
						gettxtConfirm().setVisible(true);
						
					} else {
						getlbError().setText(OrderErrorMsg.getInstance().getMsg(getErrNo()));
						getlbError().setVisible(true);
						
						gettxtAvgPrice().requestFocus();
					}
					
					// Returns on both the warning and the error path, so nothing is written to the
					// grid until the price is confirmed or passes.
					return;
				}
			}
			
			// Column 4 is the average-price column; the raw text is shown as typed and reformatted
			// when updatePortTable redraws.
			getportGrid().setGridCell(getRowIdx(), 4, pp);

			if(isNewOrder()) {
				addNewOrdToList();
			} else {
				// Converts the on-page row to a 1-based list position. For example, page 2 with 5
				// rows per page and row 3 gives r = 8, which updatePortValue reads as element 7.
				int r = (getPage()-1) * getMaxRows() + getRowIdx();
				
				String tmp = cutComma(gettxtAvgPrice().getText().trim());
				if(tmp == null || tmp.equals("")) tmp = "0";
				// The price is parsed as an int here, so any decimal part typed by the user is not
				// carried into updatePortValue.
				int price = StringUtils.strToInt(tmp);
				
				updatePortValue(r,"",0,price);
			}
			
			getSideListText().setVisible(false);
			getInstrumentText().setVisible(false);
			getQtyText().setVisible(false);
			gettxtAvgPrice().setVisible(false);
			
			
			getbtnNewOrd().requestFocus();
			
			setNewOrder(false);
			break;
			
		case KeyEvent.VK_LEFT:
			
			s = cutComma(pp.trim());
			if(s==null || s.length()==0)   s = "0";
			p = StringUtils.strToDouble(s);
			
			if(p <= 0){
				gettxtAvgPrice().requestFocus();
				return; 
			}
			
			// The quantity editor takes the text of the quantity cell, and then the current price
			// text is written into column 3.
			getQtyText().setText(getportGrid().getGridCell(getRowIdx(),3));
			
			getportGrid().setGridCell(getRowIdx(), 3, pp);
			
			getQtyText().setVisible(true);
			getQtyText().setLocation(getportGrid().getColPositionX(3), 100 + 20 * getRowIdx());
			getQtyText().requestFocus();
			
			getInstrumentText().setVisible(false);
			getSideListText().setVisible(false);
			gettxtAvgPrice().setVisible(false);
			
			setNewOrder(false);
			break;
					
		case KeyEvent.VK_UP: 
			
			s = cutComma(pp.trim());
			if(s==null || s.length()==0)   s = "0";
			p = StringUtils.strToDouble(s);
			
			if(p <= 0){
				gettxtAvgPrice().requestFocus();
				return; 
			}
			
			// Grid row 0 is the header, so row 1 is the top data row and UP does nothing there.
			if(getRowIdx()==1)    return;
			 
			boolean chk = chkCanMoveUpDown('U');
			if (chk) {
				setRowIdx(getRowIdx()-1);
				getportGrid().setRowFocus(getRowIdx());
				
				
				getInstrumentText().setVisible(false);
				
				gettxtAvgPrice().setText(getportGrid().getGridCell(getRowIdx(),4));
				
				gettxtAvgPrice().setVisible(true);
				// Editors sit at y = 100 + 20 per row; row 3 is placed at y = 160.
				gettxtAvgPrice().setLocation(getportGrid().getColPositionX(4), 100 + 20 * getRowIdx());
				gettxtAvgPrice().requestFocus();
				
				getQtyText().setVisible(false);
				getSideListText().setVisible(false);
			}	
			
			break;
			
		case KeyEvent.VK_DOWN: 
			s = cutComma(pp.trim());
			if(s==null || s.length()==0)   s = "0";
			p = StringUtils.strToDouble(s);
			
			if(p <= 0){
				gettxtAvgPrice().requestFocus();
				return; 
			}
						
			chk = chkCanMoveUpDown('D');
			if (chk ) {
				
				// DOWN goes no further than a row whose editable flag is not "1". getEditableList
				// is indexed 0-based by data row, so index getRowIdx() is the next row down.
				if (!getEditableList()[getRowIdx()].equals("1")) {
					 return;
				}
				
				setRowIdx(getRowIdx()+1);
				getportGrid().setRowFocus(getRowIdx());
				
				getInstrumentText().setVisible(false);
				
				gettxtAvgPrice().setVisible(true);
				gettxtAvgPrice().setText(getportGrid().getGridCell(getRowIdx(),4));
				gettxtAvgPrice().setLocation(getportGrid().getColPositionX(4), 100 + 20 * getRowIdx());
				gettxtAvgPrice().requestFocus();
				
				getQtyText().setVisible(false);
				getSideListText().setVisible(false);
			}
			
			break;
		
		default: break;
		}
	}
		

    /**
     * Answers a percent-price warning. "Y" accepts the price and runs checkPrice(); "N" returns
     * focus to the price field and arms price_approve. Any other key selects the whole text, so
     * the next key typed replaces it.
     */
    public void txtConfirm_KeyPressed(KeyEvent e) {
		
		String pp = gettxtConfirm().getText();
		
		switch(e.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			
			if (getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_SET
					|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET
					|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET
					|| getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET) {

				if (gettxtConfirm().getText().equalsIgnoreCase("Y")) {
					gettxtConfirm().setVisible(false);
					getlbWarning().setText("");
					getlbWarning().setVisible(false);

					checkPrice();
				} 
				
				else if (gettxtConfirm().getText().equalsIgnoreCase("N")) {
					gettxtAvgPrice().requestFocus();
					price_approve = true;
					getlbWarning().setVisible(false);
					getlbWarning().setText("");
					
				}
			}
			break;
			
		default:
			gettxtConfirm().setSelectionStart(0);
			gettxtConfirm().setSelectionEnd(gettxtConfirm().getText().length());

		}
	}
	
	
	public void underlyingChoice_ItemStateChanged(ItemEvent e) {
		
		int idx = getunderlyingChoice().getSelectedChoiceIndex();
		// The choice index is used directly as the array index, so the choice list and
		// getUnderlyList() must stay in the same order.
		double ud = getUnderlyList()[idx];
		
		gettxtUnderlyingPrice().setText(KnFormat.getDouble(ud,2));
	}
	
	
	@Override
	public void update(Observable msg) {}
	
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {}
	
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {}
	
	
	/**
	 * idx is 1-based. Only the "selected" flag is replaced; the other fields read here are not
	 * used. The list is rebuilt and set again so PlotterUtils holds the updated row before the
	 * table and plot are refreshed.
	 */
	public void updateChkState(int idx,String state){
		
		
		// Guards only the upper bound; idx 0 or below would fail on elementAt.
		if(idx > PlotterUtils.getPortInfoList().size()) return;
		
		Hashtable  h = (Hashtable) PlotterUtils.getPortInfoList().elementAt(idx - 1);
		
		String select = state;
		String edit = (String) h.get("edit_able");
		String newOrder = (String) h.get("new_order");
		String load = (String) h.get("load");
		String imprt = (String) h.get("import");
		String send = (String) h.get("send");
		char side = ((String) h.get("side")).charAt(0);
		String instru = (String) h.get("instrument");
		int qty = StringUtils.strToInt((String)h.get("qty"));
		double avg = StringUtils.strToDouble((String)h.get("avg_price"));
	    double last = StringUtils.strToDouble((String)h.get("last_exec"));
	    double delta = StringUtils.strToDouble((String)h.get("Delta"));
	    double gamma = StringUtils.strToDouble((String)h.get("Gamma"));
	    double theoryPr = StringUtils.strToDouble((String)h.get("theor_price"));
	    double currPl = StringUtils.strToDouble((String)h.get("current_pl"));
	    double theoryPl = StringUtils.strToDouble((String)h.get("theory_pl"));
		    
	    h.remove("selected");
		h.put("selected", select);
		
		Vector v = new Vector();
		
		for(int i = 0; i < PlotterUtils.getPortInfoList().size(); i++){
				 
			Hashtable hm = (Hashtable) PlotterUtils.getPortInfoList().elementAt(i);
			 	
			if ( i == idx - 1) {
				v.addElement(h);
			} else {
			 	
				v.addElement(hm);
			}
		 	
		}
		 	PlotterUtils.setPortInfoList(v);
		 	  	   
	    updatePortTable();
	    
	    plotSimulate();
		
	}
	
	
	/**
	 * Recomputes the page count by ceiling division, then resets to page 1 with Previous disabled.
	 * For example, 12 rows at 5 per page gives 3 pages. An empty list counts as 1 page.
	 */
	public void updatePort() {
		int totalPage = 0;
		
		int s = PlotterUtils.getPortInfoList().size();
		
		if(s <= getMaxRows()) {
			totalPage = 1;
		}
		else {
			int tmp = s/getMaxRows();
			totalPage = tmp;
			if(tmp*getMaxRows() < s)   totalPage = tmp + 1;
		}
		
		if(getPage() >= totalPage) {
			getbtnNext().setEnabled(false);
			setPage(totalPage);
			getpageCountField().setText(getPage()+"/"+totalPage);
		}
		else {
			getbtnNext().setEnabled(true);
			setPage(getPage()+1);
			getpageCountField().setText(getPage()+"/"+totalPage);
		}
		// Whatever the branch above set, the view always ends on page 1.
		setPage(1);
		getpageCountField().setText(getPage()+"/"+totalPage);
		
		if(totalPage ==1){
			getbtnNext().setEnabled(false);
		}
		
		getbtnPre().setEnabled(false);
		
		updatePortTable();
		
		plotSimulate();
		
	}
	
	
	
	/**
	 * Redraws the current page from the shared list and refreshes the totals. The row count for
	 * the page is the remainder on the last page, otherwise getMaxRows(); with 12 rows and 5 per
	 * page, page 3 shows 2 rows.
	 */
	private void updatePortTable() {
		int row = 0;
		
		// number of rows shown on the current page
		int a = PlotterUtils.getPortInfoList().size();
		int b = 0;
		
		if(a % getMaxRows() > 0)
			b = a % getMaxRows();
		
		if(a < getMaxRows())
			row = a;
		else
		if(a >= getMaxRows() ){
			
			if(getPage() < getTotalPage())
				if(b == 0 && (getPage()+1) <= getTotalPage())
					row = getMaxRows();
				else
					if((getPage()+1) <= getTotalPage())
						row = getMaxRows();
					else 
						row = b;
			else
			if(getPage() == getTotalPage())
				if(b == 0)
					row = getMaxRows();
				else row = b;
		}
		
		clearTableValue();
		
		clearChkBox();
		
		getportGrid().setRepaint(false);
		
		Vector  port = PlotterUtils.getPortInfoList();
		
		if(port .isEmpty()) {
			
			clearChkBox();
			
			gettotalGrid().setGridCell(0,2,"TOTAL");
			gettotalGrid().setGridCell(0,6,"");
			gettotalGrid().setGridCell(0,7,"");
			gettotalGrid().setGridCell(0,8,"");
 			gettotalGrid().setGridCell(0,9,"");
			gettotalGrid().setGridCell(0,10,"");

			return;
		}
		
		
		// Fixed at five entries, matching the five checkboxes. Rows with no data stay "0", so
		// their checkboxes and edits stay disabled.
		String[] editlst = new String[] {"0","0","0","0","0"};
		String[] chklist = new String[] {"0","0","0","0","0"};		
		
		for(int i=0; i<row; i++) {
			
			// Absolute list index of on-page row i; grid rows are offset by one for the header.
			int r = (getPage()-1)*getMaxRows() + i;
		 	
			String select = (String)((Hashtable)port.elementAt(r)).get("selected");
			String edit = (String)((Hashtable)port.elementAt(r)).get("edit_able");
			String newOrder = (String)((Hashtable)port.elementAt(r)).get("new_order");
			String load = (String)((Hashtable)port.elementAt(r)).get("load");
			String imprt = (String)((Hashtable)port.elementAt(r)).get("import");
			String send = (String)((Hashtable)port.elementAt(r)).get("send");
			char side = ((String) ((Hashtable) port.elementAt(r)).get("side")).charAt(0);
			String instru = (String) ((Hashtable) port.elementAt(r)).get("instrument");
			int qty = StringUtils.strToInt((String) ((Hashtable) port.elementAt(r)).get("qty"));
			double avg = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(r)).get("avg_price"));
		    double last = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(r)).get("last_exec"));
		    double delta = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(r)).get("Delta"));
		    double gamma = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(r)).get("Gamma"));
		    double theoryPr = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(r)).get("theor_price"));
		    double currPl = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(r)).get("current_pl"));
		    double theoryPl = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(r)).get("theory_pl"));
		    
		    editlst[i] = edit;
		    chklist[i] = "1";
		    
		    switch(i+1){
		    	 
		    	 case 1:
		    		 if(select.equals("1"))
		    				getCheckbox1().setState(true);
		    			else
		    				getCheckbox1().setState(false);
		    		 break;
		    	 case 2:
		    		 if(select.equals("1"))
		    				getCheckbox2().setState(true);
		    			else
		    				getCheckbox2().setState(false);
		    		 break;
		    	 case 3:
		    		 if(select.equals("1"))
		    				getCheckbox3().setState(true);
		    			else
		    				getCheckbox3().setState(false);
		    		 break;
		    	 case 4:
		    		 if(select.equals("1"))
		    				getCheckbox4().setState(true);
		    			else
		    				getCheckbox4().setState(false);
		    		 break;
		    	 case 5:
		    		 if(select.equals("1"))
		    				getCheckbox5().setState(true);
		    			else
		    				getCheckbox5().setState(false);
		    		 break;
		    	 default:
		    		 break;
		    }
		    
				
		    // Short rows are drawn in magenta and long rows in cyan across all ten columns.
		    if(side == 'S'){
				for (int col=1; col<=10; col++)
				getportGrid().setCellForeColor(i+1, col, Color.magenta);
			}
			else {
				for (int col=1; col<=10; col++)
				getportGrid().setCellForeColor(i+1, col, Color.cyan);
			}
				
			getportGrid().setGridCell(i+1, 1, side == 'S'? "Short": "Long");
			getportGrid().setGridCell(i+1, 2, instru);
			getportGrid().setGridCell(i+1, 3, qty+"");
			getportGrid().setGridCell(i+1, 4, KnFormat.getDouble(avg, 2));
			getportGrid().setGridCell(i+1, 5, KnFormat.getDouble(last, 2));
			getportGrid().setGridCell(i+1, 6, KnFormat.getDouble(theoryPr, 2));
			getportGrid().setGridCell(i+1, 7, KnFormat.getDouble(delta, 4));
			getportGrid().setGridCell(i+1, 8, KnFormat.getDouble(gamma, 4));
			getportGrid().setGridCell(i+1, 9, KnFormat.getDouble(currPl, 2));
			getportGrid().setGridCell(i+1, 10, KnFormat.getDouble(theoryPl, 2));
			
			if(edit.equals("1"))
				getportGrid().setSelectedRow(i, false);
			else 
				getportGrid().setSelectedRow(i, true);
				
			// The new-order flag sets the selected state after the edit flag, so it overrides the
			// value just set from edit_able.
			if(newOrder.equals("1"))
				getportGrid().setSelectedRow(i, true);
			else 
				getportGrid().setSelectedRow(i, false);
		}
		
		getportGrid().setRowFocus(-1);
		
		setEnableChklist( chklist );
		setEditableList(editlst);
				
		
		getportGrid().setRepaint(true);
		getportGrid().repaint();
		
		showTotalPort();
		
		disableChkbox();
		
	}
	
	/**
	 * Recomputes one 1-based row, changing the instrument only for a non-empty symbol and the
	 * quantity only for a nonzero volume. The prices come from getLastSale for the instrument. The
	 * underlying index is 1-based into getUnderlyList().
	 */
	public void updatePortValue(int idx,String symbol, int volume) {
				
		if(PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().isEmpty()) return ;
		
		if(idx > PlotterUtils.getPortInfoList().size()) return;
		
		Hashtable  h = (Hashtable) PlotterUtils.getPortInfoList().elementAt(idx - 1);
		
		String select = (String) h.get("selected");
		String edit = (String) h.get("edit_able");
		String newOrder = (String) h.get("new_order");
		String load = (String) h.get("load");
		String imprt = (String) h.get("import");
		String send = (String) h.get("send");
		String side = (String) h.get("side");
		String instru = (String) h.get("instrument");
		int qty = StringUtils.strToInt((String)h.get("qty"));
		
		if(symbol.length() > 0 )
		instru = symbol;		
		
		if(volume != 0)
		qty = volume;		
		
		String [] s = new String[1];
		
		s[0] = instru;
		
		getLastSale(s);
		double avg = getAvgPrice()[0];
		double last = getLastSale()[0];
		
		// A symbol not found in SecuritiesTable would fail on sec in the next line.
		Securities sec = SecuritiesTable.getSecBySymbol(instru);
		
		setUnderlyingPrice(getUnderlyList()[(int) sec.getUnderlyingIndex()-1]);
				
		double delta = PlotterUtils.calDelta(instru, getUnderlyingPrice(), side.charAt(0));
	    double gamma = PlotterUtils.calGamma(instru, getUnderlyingPrice(), side.charAt(0));	    
	    double currPl = PlotterUtils.calCurrentPL(sec.getProductGroup(),side.charAt(0), last, avg, sec.getMultiplier(), qty);	    
	    double theoryPr = TheoryPrice.calTheoryPrice(instru, getUnderlyingPrice());
	    double theoryPl = TheoryPrice.calTheoryPL(side.charAt(0), instru, avg, qty, theoryPr);
	 
			
		h.put("selected", select);
		h.put("edit_able", edit);
		h.put("new_order", newOrder);
		h.put("load", load);
		h.put("import", imprt);
		h.put("send", send);
		h.put("side", side);
		h.put("instrument", instru);
		h.put("qty", ""+qty);
		h.put("avg_price", ""+avg);
		h.put("last_exec", ""+last);
		h.put("Delta", ""+delta);
		h.put("Gamma", ""+gamma);
		h.put("current_pl", ""+currPl);
		h.put("theor_price", ""+theoryPr);
		h.put("theory_pl", ""+theoryPl);
	  
		Vector v = new Vector();
		
		for(int i = 0; i < PlotterUtils.getPortInfoList().size(); i++){
				 
			Hashtable hm = (Hashtable) PlotterUtils.getPortInfoList().elementAt(i);
			 	
			if ( i == idx - 1) 
				v.addElement(h);
			else 
				v.addElement(hm);
		 	
		}
		 	
		 PlotterUtils.setPortInfoList(v);
		 
	    updatePortTable();
	    
	    plotSimulate();
	}

	
	/**
	 * Same as the three-argument form; the price argument is assigned to p only when the stored
	 * average price is nonzero.
	 */
	public void updatePortValue(int idx,String symbol, int volume, double price){
		if(PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().isEmpty()) return ;

		if(idx > PlotterUtils.getPortInfoList().size()) return;
						
		Hashtable  h = (Hashtable) PlotterUtils.getPortInfoList().elementAt(idx - 1);
		
		String select = (String) h.get("selected");
		String edit = (String) h.get("edit_able");
		String newOrder = (String) h.get("new_order");
		String load = (String) h.get("load");
		String imprt = (String) h.get("import");
		String send = (String) h.get("send");
		String side = (String) h.get("side");
		String instru = (String) h.get("instrument");
		int qty = StringUtils.strToInt((String)h.get("qty"));
		
		if(symbol.length() > 0 )
		instru = symbol;		
		
		if(volume != 0)
		qty = volume;
		
		double p = StringUtils.strToDouble((String)h.get("avg_price"));
		
		if(p !=0)
			p = price;
			
		String [] s = new String[1];
		
		s[0] = instru;
		
		getLastSale(s);
		// The stored average price is taken from getAvgPrice() after getLastSale, not from p.
		double avg = getAvgPrice()[0];
		double last = getLastSale()[0];
		
		Securities sec = SecuritiesTable.getSecBySymbol(instru);
		
		setUnderlyingPrice(getUnderlyList()[(int) sec.getUnderlyingIndex()-1]);
				
		double delta = PlotterUtils.calDelta(instru, getUnderlyingPrice(), side.charAt(0));
	    double gamma = PlotterUtils.calGamma(instru, getUnderlyingPrice(), side.charAt(0));
	    double currPl = PlotterUtils.calCurrentPL(sec.getProductGroup(),side.charAt(0), last, avg, sec.getMultiplier(), qty);	    
	    double theoryPr = TheoryPrice.calTheoryPrice(instru, getUnderlyingPrice());
	    double theoryPl = TheoryPrice.calTheoryPL(side.charAt(0), instru, avg, qty, theoryPr);
		
			
		h.put("selected", select);
		h.put("edit_able", edit);
		h.put("new_order", newOrder);
		h.put("load", load);
		h.put("import", imprt);
		h.put("send", send);
		h.put("side", side);
		h.put("instrument", instru);
		h.put("qty", ""+qty);
		h.put("avg_price", ""+avg);
		h.put("last_exec", ""+last);
		h.put("Delta", ""+delta);
		h.put("Gamma", ""+gamma);
		h.put("current_pl", ""+currPl);
		h.put("theor_price", ""+theoryPr);
		h.put("theory_pl", ""+theoryPl);
	  
		Vector v = new Vector();
		
		for(int i = 0; i < PlotterUtils.getPortInfoList().size(); i++){
				 
			Hashtable hm = (Hashtable) PlotterUtils.getPortInfoList().elementAt(i);
			 	
			if ( i == idx - 1) 
				v.addElement(h);
			else 
				v.addElement(hm);
		 	
		}
		 	PlotterUtils.setPortInfoList(v);
		 	
	    updatePortTable();
	    
	    plotSimulate();
		
	}
	
}
