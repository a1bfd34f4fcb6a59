package fws.ifisd.order.screen.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.data.ErrorCodeTable;
import fws.ifisd.order.msg.order_web.Obc;
import fws.ifisd.order.msg.order_web.Obe;
import fws.ifisd.order.msg.order_web.Obt;
import fws.ifisd.order.msg.order_web.Obv;
import fws.ifisd.order.msg.order_web.RVa;
import fws.ifisd.order.msg.order_web.R_3;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.PlotterUtils;
import java.awt.Color;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

public class OrderTempletEntryPanel extends BaseOrderPanel 
{
	private boolean			newOrder;
	private char			side;
	private double			price;

	/**
	 * 銘柄データ
	 */
	private SecurityData	sd			= null;

	/**
	 * 売買区分入力欄のキー処理
	 */
	public void txtSideList_KeyPressed(KeyEvent e) {

		getlbError().setVisible(false);
		String		tmp	= "";
		switch (e.getKeyCode()) {
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				//----------------------------------------------------------------------
				//"S" Don't move if value is empty
				//"L" Don't move if value is empty
				//----------------------------------------------------------------------
				tmp	= gettxtSideList().getText().trim();
				// An empty side value keeps focus in the side box; the four arrow and enter
				// branches all check this first.
				if (null == tmp || 0 == tmp.length()) {
					gettxtSideList().requestFocus();
					return;
				}
				else {

					tmp	= getOrderEntryListGrid().getGridCell(getRowIdx(), 3);
					gettxtInstrument().setText(null == tmp ? "" : tmp);

					getOrderEntryListGrid().setGridCell(getRowIdx(), 2, gettxtSideList().getText());
					gettxtSideList().setVisible(false);

					// The instrument box sits 130 pixels lower than the side and order type boxes,
					// which sit at 20*(row+1).
					gettxtInstrument().setLocation(getOrderEntryListGrid().getColPositionX(3), 20*(getRowIdx()+1) + 130);
					gettxtInstrument().setVisible(true);
					gettxtInstrument().setEnabled(true);
					gettxtInstrument().requestFocus();

					gettxtOrderType().setVisible(false);
					gettxtQty().setVisible(false);
					gettxtPublish().setVisible(false);
					gettxtCondition().setVisible(false);
					gettxtDate().setVisible(false);

					getOrderEntryListGrid().setRowFocus(getRowIdx());

					if( isNewOrder() == false ) {
						//Update data
						int	updateIdx	= (getPage() - 1)*getMaxRows() + getRowIdx();
						// Grid rows are relative to the current page, so the template index adds
						// the rows of earlier pages. Example: page 3, 10 rows per page, row 4
						// gives (3-1)*10+4 = 24.
						updateOrderTempletValue(updateIdx, 2, gettxtSideList().getText().trim());
					}
					getOrderEntryListGrid().setRowFocus(getRowIdx());
				}
			break;

			case KeyEvent.VK_LEFT : 
				//----------------------------------------------------------------------
				//"S" Don't move if value is empty
				//"L" Don't move if value is empty
				//----------------------------------------------------------------------
				tmp	= gettxtSideList().getText().trim();
				if (null == tmp || 0 == tmp.length()) {
					gettxtSideList().requestFocus();
					return;
				}
				else {
					gettxtOrderType().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 1));
					getOrderEntryListGrid().setGridCell(getRowIdx(), 2, gettxtSideList().getText());
					gettxtSideList().setVisible( false );

					gettxtOrderType().setVisible(true);
					gettxtOrderType().setEnabled(true);
					gettxtOrderType().setLocation(getOrderEntryListGrid().getColPositionX(1), 20*(getRowIdx()+1));
					gettxtOrderType().requestFocus();

					gettxtInstrument().setVisible(false);
					gettxtQty().setVisible(false);
					gettxtPublish().setVisible(false);
					gettxtCondition().setVisible(false);
					gettxtDate().setVisible(false);

					getOrderEntryListGrid().setRowFocus(getRowIdx());
				}
			break;

			case KeyEvent.VK_UP : {
				if (isNewOrder() == true) {
					setNewOrder(false);
					// Leaving a new-order row upward wipes the row below the cursor, starting from
					// column 1, before the side check runs. This happens even if the move is then
					// refused.
					for (int col = 1; col < getOrderEntryListGrid().getNumberOfColumns(); col++) {
						getOrderEntryListGrid().setGridCell(  getRowIdx() + 1, col, "");
					}
				}
				//----------------------------------------------------------------------
				//"S" Don't move if value is empty
				//"L" Don't move if value is empty
				//----------------------------------------------------------------------
				tmp	= gettxtSideList().getText().trim();
				if (null == tmp || 0 == tmp.length()) {
					gettxtSideList().requestFocus();
					return;
				}
				// The top row cannot move up; it returns before the repaint at the end.
				if( getRowIdx() == 0 ) return;

				if (chkCanMoveUpDown() == false) break;
				setRowIdx(   getRowIdx() - 1);

				getOrderEntryListGrid().setRowFocus(getRowIdx());

				gettxtSideList().setVisible(true);
				gettxtSideList().setEnabled(true);
				if( isNewOrder() == false ) {
					gettxtSideList().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 2));
				}
				gettxtSideList().setLocation(getOrderEntryListGrid().getColPositionX(2), 20*(getRowIdx()+1) );
				gettxtSideList().requestFocus();

				gettxtOrderType().setVisible(false);
				gettxtInstrument().setVisible(false);
				gettxtQty().setVisible(false);
				gettxtPublish().setVisible(false);
				gettxtCondition().setVisible(false);
				gettxtPrice().setVisible(false);
				gettxtDate().setVisible(false);
			}
			break;

			case KeyEvent.VK_DOWN : {
				//----------------------------------------------------------------------
				//"S" Don't move if value is empty
				//"L" Don't move if value is empty
				//----------------------------------------------------------------------
				tmp	= gettxtSideList().getText().trim();
				if (null == tmp || 0 == tmp.length()) {
					gettxtSideList().requestFocus();
					return;
				}

				// The last visible row cannot move down, even if more rows exist on later pages.
				if( getRowIdx() == getMaxRows()-1 ) return;

				if (chkCanMoveUpDown() == false) break;

				// 次の行が編集可能な時だけ移動する
				if( getEditAbleList()[getRowIdx()+1].equals("1") ) {
					setRowIdx(   getRowIdx() + 1);

					getOrderEntryListGrid().setRowFocus(getRowIdx());

					gettxtSideList().setVisible(true);
					gettxtSideList().setEnabled(true);
				
					if( isNewOrder() == false ) {
						gettxtSideList().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 2));
					}
					gettxtSideList().setLocation(getOrderEntryListGrid().getColPositionX(2), 20*(getRowIdx()+1) );
					gettxtSideList().requestFocus();
					
					gettxtOrderType().setVisible(false);
					gettxtInstrument().setVisible(false);
					gettxtQty().setVisible(false);
					gettxtPublish().setVisible(false);
					gettxtCondition().setVisible(false);
					gettxtPrice().setVisible(false);
					gettxtDate().setVisible(false);
				}
			}
			break;

			default : {
				
			}
			break;
		}
		getOrderEntryListGrid().repaint();
	}

	/**
	 * メッセージの受信処理
	 * @param msg メッセージ
	 */
	@Override
	public void update(Observable msg) {

		// One message may carry account credit (RVa), margin figures (R_3), security data, or an
		// order reply; each parse is tried and handles only its own kind.
		RVa	rva	= RVa.parse(msg);
		R_3	r3=R_3.parse(msg);
		if (null != rva) {
			//アカウントの設定
			User	user	= MsgManager.getInstance().getCurrentUser();
			gettxtAccount().setText(user.getAccID());
			getlbName().setText("Name : " + user.getAccName());

			// Colour shows the sign: a positive buy credit gets FORE10, zero or below gets D5.
			getCreditAvaiGrid().setGridCell(0, 1, KnFormat.getDtoS_Value(rva.getBuy_credit(),13));

			if(rva.getBuy_credit()>0)
				getCreditAvaiGrid().setCellForeColor(0, 1, getForeground("FORE10"));
			else
				getCreditAvaiGrid().setCellForeColor(0, 1, getForeground("D5"));
				
			changeMessage(0, generateA_3());
		}
		 
		 if(null!= r3)
		{
			 // Zero values show as blank cells. Negative values get D5; the others get FORE3 in
			 // row 0 and FORE10 in row 1.
			 getCreditAvaiGrid().setGridCell(0, 3,KnFormat.stringToDouble(r3.getCur_equity())!=0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_equity()),13):"");
			 if(KnFormat.stringToDouble(r3.getCur_equity())<0)
	               getCreditAvaiGrid().setCellForeColor(0, 3, getForeground("D5"));
	           else
	               getCreditAvaiGrid().setCellForeColor(0, 3, getForeground("FORE3"));
			 
			 getCreditAvaiGrid().setGridCell(0, 5,KnFormat.stringToDouble(r3.getCur_EE())!=0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_EE()),13):"");
			 if(KnFormat.stringToDouble(r3.getCur_EE())<0)
	               getCreditAvaiGrid().setCellForeColor(0, 5, getForeground("D5"));
	           else
	               getCreditAvaiGrid().setCellForeColor(0, 5, getForeground("FORE3"));
			 
			 // Call margin and call force are shown only when above zero, and are always coloured
			 // D5.
			 getCreditAvaiGrid().setGridCell(0, 7,KnFormat.stringToDouble(r3.getCall_margin())>0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCall_margin()),13):"");
			 getCreditAvaiGrid().setCellForeColor(0, 7, getForeground("D5"));
			 
			 getCreditAvaiGrid().setGridCell(1, 1,KnFormat.stringToDouble(r3.getCurIM())!=0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurIM()),13):"");
			 if(KnFormat.stringToDouble(r3.getCurIM())<0)
	               getCreditAvaiGrid().setCellForeColor(1, 1, getForeground("D5"));
	           else
	               getCreditAvaiGrid().setCellForeColor(1, 1, getForeground("FORE10"));
			 
			 getCreditAvaiGrid().setGridCell(1, 3,KnFormat.stringToDouble(r3.getCurMM())!=0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurMM()),13):"");
			 if(KnFormat.stringToDouble(r3.getCurMM())<0)
	               getCreditAvaiGrid().setCellForeColor(1, 3, getForeground("D5"));
	           else
	               getCreditAvaiGrid().setCellForeColor(1, 3, getForeground("FORE10"));
			 
			 getCreditAvaiGrid().setGridCell(1, 5,KnFormat.stringToDouble(r3.getCurFM())!=0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCurFM()),13):"");
			 if(KnFormat.stringToDouble(r3.getCurFM())<0)
	               getCreditAvaiGrid().setCellForeColor(1, 5, getForeground("D5"));
	           else
	               getCreditAvaiGrid().setCellForeColor(1, 5, getForeground("FORE10"));
			 
			 getCreditAvaiGrid().setGridCell(1, 7,KnFormat.stringToDouble(r3.getCall_force())>0?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCall_force()),13):"");
			 getCreditAvaiGrid().setCellForeColor(1, 7, getForeground("D5"));
		}
		
		//銘柄データの受信処理
		SecurityData	sdtmp = SecurityData.parse(msg);
		if (null != sdtmp) {
			// The security data is kept only when its number matches the symbol on screen after it
			// is turned into a normal stock by TTF_TDR_ToNormalStock, so replies for other symbols
			// are dropped.
			Securities sec	= SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));				
			if (null != sec && sdtmp.getSecNumber() == sec.getSecNumber()) this.sd = SecurityData.parse(msg);
		}
		else {

			Obt	od	= null;
			// After the close flag is set, replies are read as Obe and Obc instead of Obt and Obv.
			if( this.isAfterCloseFlag() ) {
				od	= Obe.parse(msg);
			}
			else {
				od	= Obt.parse(msg);
			}
			Obv	ov	= null;
			if( this.isAfterCloseFlag() ) {
				ov	= Obc.parse(msg);
			}
			else {
				ov	= Obv.parse(msg);
			}

			String			strErr	= "";
			if( null != od ) {
				// "F0000" means the order was accepted: the row is marked sent and credit is
				// requested again. Any other code is looked up in the error table, and if the
				// lookup throws, the raw code is shown instead.
				if (od.getReasonCode().equals("F0000")) {
	                strErr	= "Order is Sent, OrdNo : " + od.getOrderNo();
	                sendRequestCredit();
					updateOrderTempletValue(getIdxSend(), 0, "1");
				}
				else {
					try {
						strErr	= "" + ErrorCodeTable.getErrorCode(od.getReasonCode());
					}
					catch(Exception ex) {
						strErr	= "Unknown Eorror" + od.getReasonCode();
					}
				}
				// Both paths write the result to the status column of the row that was sent, then
				// clear the waiting flag.
				updateOrderTempletValue(getIdxSend(), 9, strErr);
				setWaittingOrderResponse(false);
			}
			else if( null != ov ) {
				if (ov.getReasonCode().equals("F0000")) {
					strErr	= "Order is Sent, OrdNo : " + ov.getOrderNo();
					sendRequestCredit();
					updateOrderTempletValue(getIdxSend(), 0, "1");
				}
				else {
					try {
						strErr	= "" + ErrorCodeTable.getErrorCode(ov.getReasonCode());
					}
					catch(Exception ex) {
						strErr	= "Unknown Eorror" + ov.getReasonCode();
					}
				}
				updateOrderTempletValue(getIdxSend(), 9, strErr);
				setWaittingOrderResponse(false);
			}
			// Status text is painted white on every visible row, even for messages that were not
			// order replies.
			for(int idx= 0; idx < getMaxRows(); idx ++) {getOrderEntryListGrid().setCellForeColor(idx, 9, Color.white);}
			getOrderEntryListGrid().setRowFocus(this.getRowIdx());
		}
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
		;
	}
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		;
	}

	public void updateOrderTempletValue(final int idx, final int col, final String value) {
        // Rewrites one template row in place: only the field picked by col changes, the rest are
        // read back and written unchanged. Columns 1 to 8 match the grid columns; 9 is the status
        // text and 0 is the send flag.
        Hashtable	hm			= (Hashtable) PlotterUtils.getOrderTempletList().elementAt(idx);
    	String		select		= (String) hm.get("ot_select");
    	String		edit		= (String) hm.get("ot_edit");
    	String		newOrd		= (String) hm.get("ot_new");
    	String		load		= (String) hm.get("ot_load");
    	String		send		= (String) hm.get("ot_send");
    	String		ot			= (String) hm.get("ot_ordtype");
    	String		side		= (String) hm.get("ot_side"); 
    	String		instru		= (String) hm.get("ot_instru"); 
    	// The key here is "ot qty" with a space, not an underscore; the write below and
    	// updateTableOderTemplet use the same spelling, so all three must change together.
    	String		qty			= (String) hm.get("ot qty"); 
    	String		price		= (String) hm.get("ot_price");
    	String		publish		= (String) hm.get("ot_publish");
    	String		condition	= (String) hm.get("ot_condition");
    	String		date		= (String) hm.get("ot_date");
    		
        String		stateText	= (String) hm.get("status_text"); /* ステータス */
        switch(col) {
			case 9	: stateText		= value; break;	
			case 1	: ot			= value; break;
			case 2	: side			= value; break;
			case 3	: instru		= value; break;
			case 4	: qty			= value; break;
			case 5	: price			= value; break;
			case 6	: publish		= value; break;
			case 7	: condition		= value; break;
			case 8	: date			= value; break;
			case 0	: send			= value; break;
        }

    	hm.put("ot_select", select);
    	hm.put("ot_edit", edit);
    	hm.put("ot_new", newOrd);
    	hm.put("ot_load", load);
    	// Writing the status text (col 9) or the send flag (col 0) always sets ot_send to "1",
    	// whatever value was passed; any other column keeps the stored flag.
    	hm.put("ot_send", col != 9 && col != 0 ? send : "1");
    	hm.put("ot_ordtype", ot);
    	hm.put("ot_side", side);
    	hm.put("ot_instru", instru);
    	hm.put("ot qty", qty);
    	hm.put("ot_price", price);
    	hm.put("ot_publish", publish);
    	hm.put("ot_condition", condition);
    	hm.put("ot_date", date);
        hm.put("status_text", stateText); /* ステータス */

        // Builds a new Vector holding the same row tables, with hm in slot idx, and hands it to
        // setOrderTempletList before the grid is redrawn from the stored list.
        Vector	v	= new Vector();
        for(int i = 0; i < PlotterUtils.getOrderTempletList().size(); i ++) {
        	Hashtable h	= (Hashtable) PlotterUtils.getOrderTempletList().elementAt(i);
			if( i == idx ) v.addElement(hm);
			else		   v.addElement(h);
        }
        PlotterUtils.setOrderTempletList(v);
        updateTableOderTemplet();
	}
	public void updateTableOderTemplet() {
		int	row		= 0;
        int		a	= PlotterUtils.getOrderTempletList().size();
        int		b	= 0;
        // b is the number of rows on the last page; it is 0 when the list fills whole pages.
        if( a % getMaxRows() > 0 ) b	= a % getMaxRows();

        // 現在のページに表示する行数
        if( a < getMaxRows() ) {
        	row	= a;
        }
        else if( a >= getMaxRows() ){			
        	 if( getPage() < getTotalPage()) {
	            if( b == 0 && getPage() +1 <= getTotalPage()) row	= getMaxRows();
	            else if(getPage() +1 <= getTotalPage()) row	= getMaxRows();
	            else row	= b;
	        }
	        else if( getPage() == getTotalPage() ) {
	            if( b == 0 ) row	= getMaxRows();
	            else row	= b;
	        }
		}
		
		clearTableOrderTemplate();
		clearChkList();

        int a1 = row;		
        Vector port=PlotterUtils.getOrderTempletList();
        // With no data the grid is cleared and nothing more is drawn.
        if( port.isEmpty() ) {//データがない時
			clearChkList();
			return;
        }
        getOrderEntryListGrid().setRepaint(false);
        runNumber();

        String[] s = new String[getMaxRows()];
		for (int i = 0; i < getMaxRows(); i++) { s[i] = "0"; getchkOrderlist().setEnableCheckBox(i, false); }

        for(int i1 = 0; i1 < a1; i1 ++) {
        	// r is the index in the whole list; the code assumes the current page has a1 rows from
        	// r onward.
        	int			r			= (getPage() - 1)*getMaxRows() + i1;
        	String		select		= (String)((Hashtable) port.elementAt(r)).get("ot_select");
        	String		edit		= (String)((Hashtable) port.elementAt(r)).get("ot_edit");
        	String		newOrder	= (String)((Hashtable) port.elementAt(r)).get("ot_new");
        	String		load		= (String)((Hashtable) port.elementAt(r)).get("ot_load");
        	String		ot			= (String)((Hashtable) port.elementAt(r)).get("ot_ordtype");
        	String		send		= (String)((Hashtable) port.elementAt(r)).get("ot_send");
        	// The side must be at least one character long. 'S' means Short and is drawn magenta;
        	// anything else is shown as Long in cyan.
        	char		side		= ((String)((Hashtable) port.elementAt(r)).get("ot_side")).charAt(0); 
        	String		instru		= (String)((Hashtable) port.elementAt(r)).get("ot_instru"); 
        	String		qty			= cutComma((String)((Hashtable) port.elementAt(r)).get("ot qty")); 
        	String		price		= (String)((Hashtable) port.elementAt(r)).get("ot_price");
        	String		publish		= (String)((Hashtable) port.elementAt(r)).get("ot_publish");
        	String		conditon	= (String)((Hashtable) port.elementAt(r)).get("ot_condition");
        	String		date		= (String)((Hashtable) port.elementAt(r)).get("ot_date");
   
            String		stateText	= (String)((Hashtable) port.elementAt(r)).get("status_text"); /* ステータス */
            		
			if (select.equals("1")) getchkOrderlist().setState(i1, true);
			else                    getchkOrderlist().setState(i1, false);
	        if(side == 'S') {for(int col = 1; col <= 8; col++) getOrderEntryListGrid().setCellForeColor(i1, col, Color.magenta);}
	        else {for(int col = 1; col <= 8; col++) getOrderEntryListGrid().setCellForeColor(i1, col, Color.cyan);}

			getOrderEntryListGrid().setGridCell(i1, 1, ot);
			getOrderEntryListGrid().setGridCell(i1, 2, side == 'S' ? "Short" : "Long");
			getOrderEntryListGrid().setGridCell(i1, 3, instru);
			getOrderEntryListGrid().setGridCell(i1, 4, qty);
			getOrderEntryListGrid().setGridCell(i1, 5, KnFormat.getDouble(StringUtils.strToDouble(price), 2));
			getOrderEntryListGrid().setGridCell(i1, 6, publish.equals("0") ? "" : "" + publish);
			// The condition "I" shows as IOC, a blank one shows empty, and any other value shows
			// as FOK.
			getOrderEntryListGrid().setGridCell(i1, 7, conditon.equals("I") ? "IOC" : conditon.trim().equals("") ? "" : "FOK");
			getOrderEntryListGrid().setGridCell(i1, 8, date);
			getOrderEntryListGrid().setGridCell(i1, 9, stateText);
			// The selection set from edit is overwritten right after by the new-order flag, so
			// only ot_new decides the row's selected state.
			if (edit.equals("1"))       getOrderEntryListGrid().setSelectedRow(i1, false);
			else                        getOrderEntryListGrid().setSelectedRow(i1, true);
        	if (newOrder.equals("1")) 	getOrderEntryListGrid().setSelectedRow(i1, true);
        	else                        getOrderEntryListGrid().setSelectedRow(i1, false);
        	
        	s[i1] = edit;
        	getchkOrderlist().setEnableCheckBox(i1, true);
        }
		// Check boxes below the last data row stay disabled, and their editable flag stays "0".
		for (int i1 = a1; i1 < getMaxRows(); i1++) getchkOrderlist().setEnableCheckBox(i1, false);
        setEditAbleList(s);
		getOrderEntryListGrid().setRowFocus(-1);
        getOrderEntryListGrid().setRepaint(true);
    }
}
