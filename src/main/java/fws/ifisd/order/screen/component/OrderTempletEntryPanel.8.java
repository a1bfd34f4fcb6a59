package fws.ifisd.order.screen.component;

import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.utils.StringUtils;
import java.awt.event.KeyEvent;

public class OrderTempletEntryPanel extends BaseOrderPanel {
    
    /**
     * When true, the next key press in the price field is swallowed once and the flag is cleared;
     * nothing in this class sets it to true.
     */
    private boolean price_approve = false;

	public void txtPrice_KeyPressed(KeyEvent e) {
		getlbError().setVisible(false); // error msg off
		getlbWarning().setVisible(false); // warning msg off
		gettxtConfirm().setVisible(false); // 확인요망 버튼
		// Messages and the confirm button are hidden before this check, so a swallowed key still
		// clears any shown warning.
		if(price_approve){
		    price_approve = false;
		    return;
		}
		switch (e.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
			setSecSymbol(getOrderEntryListGrid().getGridCell(getRowIdx(), 3)); // 종목코드
			String value = cutComma(gettxtPrice().getText().trim());
			if (value == null || value.length() == 0) {
				gettxtPrice().requestFocus();
				return;
			} //주문단가에 값이 있으면
          	else{
          	    checkPriceLastDot(gettxtPrice().getText().trim());
          	    checkPriceFirstDot(gettxtPrice().getText().trim());
          	    // A false result here is not always an error: the percent-limit warning codes show
          	    // a warning and the confirm button instead of rejecting the price, while any other
          	    // non-zero code blocks like a failed checkPrice.
          	    if(setPercentLimitSETRule(gettxtPrice().getText().trim())){
          	        checkPrice(gettxtPrice().getText().trim()); // Limit Order 가격 Check
          	        if(getErrNo() != OrderErrorMsg.NO_ERR){
          	            getlbError().setText(OrderErrorMsg.getInstance().getMsg(getErrNo()));
          	            getlbError().setVisible(true);    	                
    					gettxtPrice().requestFocus();	
    					return;
          	        }
          	    }
          	    else{     
          	        if(getErrNo() != OrderErrorMsg.NO_ERR){
		          	    // These four warning codes leave the price in the field without writing it
		          	    // to the grid, so the cursor stays on the price until the user confirms.
		          	    if(getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_SET || 
		          	  	                getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET || 
		          	  	                getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET ||
		          	  	                getErrNo() == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET){
		          	  	    	getlbError().setVisible(false);    	    	        
		          	  	    	getlbWarning().setText(OrderErrorMsg.getInstance().getMsg(getErrNo()));
		          	  	    	getlbWarning().setVisible(true);    
		          	  	    	gettxtConfirm().setVisible(true); //확인요망 버튼
		          	  	    	return;
		          	        }
		          	        getlbError().setText(OrderErrorMsg.getInstance().getMsg(getErrNo()));
		          	        getlbError().setVisible(true);    	                
		    				gettxtPrice().requestFocus();	
		    				return;
		          	   }
          	    }
          	    // Column 5 of the grid holds the price; an existing row gets the raw text with
          	    // commas, while the stored template value later gets the comma-free form.
          	    if(!isNewOrder()) //정정시
        			 getOrderEntryListGrid().setGridCell(getRowIdx(), 5, gettxtPrice().getText());
		
          	    // A new row is appended to the list only once a valid price is entered, then the
          	    // new-order flag is cleared, so the isNewOrder check further down is always false
          	    // on this path.
          	    if(isNewOrder()){								//신규시			
        			getOrderEntryListGrid().setGridCell(getRowIdx(), 5, (gettxtPrice().getText()==null)?"":gettxtPrice().getText());
        			addNewOrdToList();
                    gettxtPrice().setVisible(false);
        	        setNewOrder(false);
        		}

		    	// The entry after the current row decides auto-new: "0" means the next row is
		    	// free, so a new order starts there instead of moving to the publish column; the
		    	// last row is excluded so the index never runs past the list.
		    	if (getEditAbleList()[getRowIdx() + 1].equals("0") && getRowIdx() != getMaxRows()-1) {	//자동신규사용시				
					addNewOrder();
					break;
				}  
		    	
		    	// 게재여부 편집
		    	gettxtPublish().setVisible(true);
		    	gettxtPublish().setEnabled(true);
		    	gettxtPublish().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 6));
		    	// Editors sit 20 pixels per row, starting one row down for the header; row 2
		    	// places the editor at y = 60.
		    	gettxtPublish().setLocation(getOrderEntryListGrid().getColPositionX(6), 20 * (getRowIdx() + 1));
		    	gettxtPublish().requestFocus();
		    	gettxtPrice().setVisible(false);
				
				// 다른 객체 숨김
		        gettxtQty().setVisible(false);
		        gettxtOrderType().setVisible(false);
		        gettxtSideList().setVisible(false);
		        gettxtInstrument().setVisible(false);
				gettxtCondition().setVisible(false);
				gettxtDate().setVisible(false);

		        
		    	getOrderEntryListGrid().setRowFocus(getRowIdx()); 
		    	
		    	// Template rows are paged: with 10 rows per page, row 3 on page 2 is stored at
		    	// index 13.
		    	if(!isNewOrder()) {
	    			int row = (getPage()-1) * getMaxRows() + getRowIdx();
	    			updateOrderTempletValue(row, 5, cutComma(gettxtPrice().getText().trim()));
	    		}
		        getOrderEntryListGrid().setRowFocus(getRowIdx());
          	}//end if.
			break;
		// Moving left saves the price to the grid without any price check, unlike Enter or Right.
		case KeyEvent.VK_LEFT:
			// 수량 편집으로 이동한다.
			value = cutComma(gettxtPrice().getText().trim());
			if (value == null || value.length() == 0) {
				gettxtPrice().requestFocus();
				return;
			} //주문단가에 값이 있으면
			
			gettxtQty().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 4));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 5, gettxtPrice().getText());
			gettxtQty().setVisible(true);
			gettxtQty().setEnabled(true);
			gettxtQty().setLocation(getOrderEntryListGrid().getColPositionX(4), 20 * (getRowIdx() + 1));
			gettxtQty().requestFocus();
			gettxtPrice().setVisible(false);
			
			// 다른 객체 숨김
	        gettxtOrderType().setVisible(false);
	        gettxtSideList().setVisible(false);
	        gettxtInstrument().setVisible(false);
			gettxtPublish().setVisible(false);
			gettxtCondition().setVisible(false);
			gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			break;
		case KeyEvent.VK_UP:
			// Leaving a half-filled new order upward drops it: the row below the cursor is blanked
			// from column 1 on and the new-order flag is cleared.
			if (isNewOrder()) {
				setNewOrder(false);
				for (int i = 1; i < getOrderEntryListGrid().getNumberOfColumns(); i++)
					getOrderEntryListGrid().setGridCell(getRowIdx() + 1, i, "");
			}
			value = cutComma(gettxtPrice().getText().trim());
			if (value == null || value.length() == 0) {
				gettxtPrice().requestFocus();
				return;
			} //주문단가에 값이 있으면
			// Up on the first row and Down on the last are ignored so the row index stays within 0
			// to getMaxRows()-1.
			if (getRowIdx() == 0)
				return;
			else{
                if(chkCanMoveUpDown()){
					setRowIdx(getRowIdx() - 1);
					getOrderEntryListGrid().setRowFocus(getRowIdx()); //그리드 Bar Rendering
					// 다른 객체 숨김
	                gettxtSideList().setVisible(false);
	                gettxtOrderType().setVisible(false);
	                gettxtInstrument().setVisible(false);
			        gettxtQty().setVisible(false);
					gettxtPublish().setVisible(false);
					gettxtCondition().setVisible(false);
					// 한 칸 위로 이동한다.
					gettxtPrice().setVisible(true);
					gettxtPrice().setEnabled(true);
					gettxtPrice().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 5));
					gettxtPrice().setLocation(getOrderEntryListGrid().getColPositionX(5), 20 * (getRowIdx() + 1));
					gettxtPrice().requestFocus();
					gettxtDate().setVisible(false);
			}
		}
			break;
		case KeyEvent.VK_DOWN:
			value = cutComma(gettxtPrice().getText().trim());
			if (value == null || value.length() == 0) {
				gettxtPrice().requestFocus();
				return;
			} //주문단가에 값이 있으면
			if (getRowIdx() == getMaxRows() - 1)
				return;
			else{
                // Moving down is allowed only onto a row marked "1" in the editable list, so the
                // cursor never enters an unused row.
                if(chkCanMoveUpDown() && getEditAbleList()[getRowIdx() + 1].equals("1")){
					setRowIdx(getRowIdx() + 1);
					getOrderEntryListGrid().setRowFocus(getRowIdx()); 
					// 다른 객체 숨김
					gettxtSideList().setVisible(false);
					gettxtOrderType().setVisible(false);
					gettxtInstrument().setVisible(false);
					gettxtQty().setVisible(false);
					gettxtPublish().setVisible(false);
					gettxtCondition().setVisible(false);
					// 한 칸 아래로 이동한다.
					gettxtPrice().setVisible(true);
					gettxtPrice().setEnabled(true);
				    gettxtPrice().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 5));
					gettxtPrice().setLocation(getOrderEntryListGrid().getColPositionX(5), 20 * (getRowIdx() + 1));
					gettxtPrice().requestFocus();
					gettxtDate().setVisible(false);
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Publish column handler: Enter or Right saves column 6 and moves to the condition editor in
	 * column 7; Left goes back to the price.
	 */
	public void txtPublish_KeyPressed(KeyEvent e) {
		getlbError().setVisible(false); // error msg off
		switch (e.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
			// 유효기간 편집
			String s = getOrderEntryListGrid().getGridCell(getRowIdx(), 7);
			// A null grid cell is shown as an empty string so the editor never gets null text.
			gettxtCondition().setText((s==null)?"":s); 

			getOrderEntryListGrid().setGridCell(getRowIdx(), 6, gettxtPublish().getText());
			gettxtCondition().setLocation(getOrderEntryListGrid().getColPositionX(7), 20 * (getRowIdx() + 1));
			gettxtCondition().setVisible(true);
			gettxtCondition().setEnabled(true);
			gettxtCondition().requestFocus();
			
			// 다른 객체 숨김
	        gettxtOrderType().setVisible(false);
	        gettxtSideList().setVisible(false);
	        gettxtInstrument().setVisible(false);
	        gettxtQty().setVisible(false);
			gettxtPublish().setVisible(false);
			gettxtDate().setVisible(false);
			gettxtPrice().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			// Only existing orders are written back to the stored template; new rows keep their
			// value in the grid alone.
			if (!isNewOrder()) {
				 int row = (getPage() - 1) * getMaxRows() + getRowIdx();
		        updateOrderTempletValue(row, 6, cutComma(gettxtPublish().getText().trim()));
			}
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			break;
		case KeyEvent.VK_LEFT:
			// 가격 편집으로 이동한다.
			gettxtPrice().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 5));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 6, gettxtPublish().getText());
			gettxtPrice().setVisible(true);
			gettxtPrice().setEnabled(true);
			gettxtPrice().setLocation(getOrderEntryListGrid().getColPositionX(5), 20 * (getRowIdx() + 1));
			gettxtPrice().requestFocus();
			gettxtQty().setVisible(false);
			// 다른 객체 숨김
	        gettxtOrderType().setVisible(false);
	        gettxtSideList().setVisible(false);
	        gettxtInstrument().setVisible(false);
			gettxtPublish().setVisible(false);
			gettxtCondition().setVisible(false);
			gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			break;
		// Up and Down here do not save the publish text before switching rows, unlike Left and
		// Enter.
		case KeyEvent.VK_UP:
			if (getRowIdx() == 0)
				return;
			else{
                if(chkCanMoveUpDown()){
					setRowIdx(getRowIdx() - 1);
					getOrderEntryListGrid().setRowFocus(getRowIdx()); //그리드 Bar Rendering
					// 다른 객체 숨김
	                gettxtSideList().setVisible(false);
	                gettxtOrderType().setVisible(false);
	                gettxtInstrument().setVisible(false);
			        gettxtQty().setVisible(false);
			        // 한 칸 위로 이동한다.
					gettxtPublish().setVisible(true);
					gettxtPublish().setEnabled(true);
					gettxtPublish().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 6));
					gettxtPublish().setLocation(getOrderEntryListGrid().getColPositionX(6), 20 * (getRowIdx() + 1));
					gettxtPublish().requestFocus();
					// 다른 객체 숨김
					gettxtCondition().setVisible(false);
					gettxtPrice().setVisible(false);
					gettxtDate().setVisible(false);
			}
		}
			break;
		case KeyEvent.VK_DOWN:
			if (getRowIdx() == getMaxRows() - 1)
				return;
			else{
                if(chkCanMoveUpDown() && getEditAbleList()[getRowIdx() + 1].equals("1")){
					setRowIdx(getRowIdx() + 1);
					getOrderEntryListGrid().setRowFocus(getRowIdx()); 
					// 다른 객체 숨김
					gettxtSideList().setVisible(false);
					gettxtOrderType().setVisible(false);
					gettxtInstrument().setVisible(false);
					gettxtQty().setVisible(false);
					// 한 칸 아래로 이동한다.
					gettxtPublish().setVisible(true);
					gettxtPublish().setEnabled(true);
					gettxtPublish().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 6));
					gettxtPublish().setLocation(getOrderEntryListGrid().getColPositionX(6), 20 * (getRowIdx() + 1));
					gettxtPublish().requestFocus();
					gettxtCondition().setVisible(false);
					gettxtPrice().setVisible(false);
					gettxtDate().setVisible(false);
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * Quantity column handler: every key except the default case refuses to leave the field unless
	 * the quantity parses to more than zero.
	 */
	public void txtQty_KeyPressed(KeyEvent e) {
		String s = ""; //edit text
		String q; 		  // new Text
		int qty; 		//qty
		getlbError().setVisible(false); // error msg off
		
		switch (e.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_ENTER:
			q = cutComma(gettxtQty().getText().trim());
			// An empty field counts as "0" so it fails the positive-quantity check instead of
			// reaching the parser empty.
			if (q == null || q.length() == 0) q = "0";
			qty = StringUtils.strToInt(q);
			if (qty <= 0) {
				gettxtQty().requestFocus();
				return;
			} //주문수량에 값이 있으면
			// 가격 편집으로 이동한다.
			s = getOrderEntryListGrid().getGridCell(getRowIdx(), 5);
			gettxtPrice().setText((s==null)?"":s);
			getOrderEntryListGrid().setGridCell(getRowIdx(), 4, gettxtQty().getText());
			gettxtPrice().setLocation(getOrderEntryListGrid().getColPositionX(5), 20 * (getRowIdx() + 1));
			gettxtPrice().setVisible(true);
			gettxtPrice().setEnabled(true);
			gettxtPrice().requestFocus();
			
			// 다른 객체 숨김
	        gettxtOrderType().setVisible(false);
	        gettxtSideList().setVisible(false);
	        gettxtInstrument().setVisible(false);
			gettxtQty().setVisible(false);
			gettxtCondition().setVisible(false); 
			gettxtPublish().setVisible(false);
			gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			if (!isNewOrder()) {
				int row = (getPage() - 1) * getMaxRows() + getRowIdx();
		        updateOrderTempletValue(row, 4, cutComma(gettxtQty().getText().trim()));
			}
			getOrderEntryListGrid().setRowFocus(getRowIdx()); 
			break;
		case KeyEvent.VK_LEFT:
			q = cutComma(gettxtQty().getText().trim());
			if (q == null || q.length() == 0) q = "0";
			qty = StringUtils.strToInt(q);
			if (qty <= 0) {
				gettxtQty().requestFocus();
				return;
			} //주문수량에 값이 있으면
			// left key (주문시장편집으로 이동)
			gettxtInstrument().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 3));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 4, gettxtQty().getText());
			gettxtInstrument().setVisible(true);
			gettxtInstrument().setEnabled(true);
			// The instrument editor is placed 130 pixels lower than the other editors in the same
			// row.
			gettxtInstrument().setLocation(getOrderEntryListGrid().getColPositionX(3), 20 * (getRowIdx() + 1)+130);
			gettxtInstrument().requestFocus();
			// 다른 객체 숨김
	        gettxtOrderType().setVisible(false);
	        gettxtSideList().setVisible(false);
	        gettxtQty().setVisible(false);
			gettxtPublish().setVisible(false);
			gettxtCondition().setVisible(false);
			gettxtPrice().setVisible(false);
			gettxtDate().setVisible(false);
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			break;
		case KeyEvent.VK_UP:
			// As in the price handler, Up discards an unfinished new row before the quantity is
			// checked, so the row is cleared even when the move is then refused.
			if (isNewOrder()) {
				setNewOrder(false);
				for (int i = 1; i < getOrderEntryListGrid().getNumberOfColumns(); i++)
					getOrderEntryListGrid().setGridCell(getRowIdx() + 1, i, "");
			}
				q = cutComma(gettxtQty().getText().trim());
			if (q == null || q.length() == 0) q = "0";
			qty = StringUtils.strToInt(q);
			if (qty <= 0) {
				gettxtQty().requestFocus(); 
				return;
			}//주문수량에 값이 있으면
			if (getRowIdx() == 0) return;
			else{
                if(chkCanMoveUpDown()){
					setRowIdx(getRowIdx() - 1);
					getOrderEntryListGrid().setRowFocus(getRowIdx()); //그리드 Bar Rendering
					// 다른 객체 숨김
	                gettxtSideList().setVisible(false);
	                gettxtOrderType().setVisible(false);
	                gettxtInstrument().setVisible(false);
					// 한 칸 위로 이동한다.
					gettxtQty().setVisible(true);
					gettxtQty().setEnabled(true);
					gettxtQty().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 4));
					gettxtQty().setLocation(getOrderEntryListGrid().getColPositionX(4), 20 * (getRowIdx() + 1));
					gettxtQty().requestFocus();
					gettxtPublish().setVisible(false);
					gettxtCondition().setVisible(false);
					gettxtPrice().setVisible(false);
					gettxtDate().setVisible(false);
			}
		}
			break;
		case KeyEvent.VK_DOWN:
			q = cutComma(gettxtQty().getText().trim());
			if (q == null || q.length() == 0) q = "0";
			qty = StringUtils.strToInt(q);
			if (qty <= 0) {
				gettxtQty().requestFocus();
				return;
			} //주문수량에 값이 있으면
			if (getRowIdx() == getMaxRows() - 1) return;
			else{
                if(chkCanMoveUpDown() && getEditAbleList()[getRowIdx() + 1].equals("1")){
					setRowIdx(getRowIdx() + 1);
					getOrderEntryListGrid().setRowFocus(getRowIdx()); 
					// 다른 객체 숨김
					gettxtSideList().setVisible(false);
					gettxtOrderType().setVisible(false);
					gettxtInstrument().setVisible(false);
					// 한 칸 아래로 이동한다.
					gettxtQty().setVisible(true);
					gettxtQty().setEnabled(true);
					gettxtQty().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 4));
					gettxtQty().setLocation(getOrderEntryListGrid().getColPositionX(4), 20 * (getRowIdx() + 1));
					gettxtQty().requestFocus();
					gettxtPublish().setVisible(false);
					gettxtCondition().setVisible(false);
					gettxtPrice().setVisible(false);
					gettxtDate().setVisible(false);
			}
		}
			break;
		default:
			break;
		}
	}
}
