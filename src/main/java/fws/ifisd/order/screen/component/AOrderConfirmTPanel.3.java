package fws.ifisd.order.screen.component;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.utils.Compare;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Order-confirmation panel: handles the Y/N cancel prompt, routes key, focus and mouse events to
 * their handlers, and raises the disapprove action for the selected row.
 */
public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {

	private OrdersConfirmT orderConF = null;
	private OrdersConfirmT oldOrderConF = null;
	/**
	 * True only when every listed field of orderConF matches oldOrderConF; text fields compare
	 * ignoring case, the rest with ==. Both fields must be non-null before this is called.
	 */
	private boolean compareData(){
		boolean result = false;
	 
		if(Compare.equalsIgnoreCase(orderConF.getSecSymbol(),oldOrderConF.getSecSymbol())
				&&(orderConF.getSide()==oldOrderConF.getSide())
				&& Compare.equalsIgnoreCase(orderConF.getOrderPrice(),oldOrderConF.getOrderPrice())
				&& Compare.equalsIgnoreCase(orderConF.getAccID(),oldOrderConF.getAccID())
				&&(orderConF.getOrderNo()==oldOrderConF.getOrderNo())
				&& Compare.equalsIgnoreCase(orderConF.getMktOrder(),oldOrderConF.getMktOrder())
				&& Compare.equalsIgnoreCase(orderConF.getStatus(),oldOrderConF.getStatus())
				&&(orderConF.getQuote()==oldOrderConF.getQuote())
				&& Compare.equalsIgnoreCase(orderConF.getEnterID(),oldOrderConF.getEnterID())
				&&(orderConF.getPutTrough()==oldOrderConF.getPutTrough())){
			result = true;
		}
	 
		return result ;
	}
public void confirmCancleText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
    if(checkKeyLetter(keyEvent))
    {
        if(Character.isLetter(keyEvent.getKeyChar())) {
            // Only Y or N is accepted; any other letter beeps but is still consumed, so it never
            // reaches the field.
            if(( keyEvent.getKeyChar()=='Y')||( keyEvent.getKeyChar()=='y')||( keyEvent.getKeyChar()=='N')||( keyEvent.getKeyChar()=='n')) {
                // Lower case is stored upper case, so the field always holds "Y" or "N".
                getConfirmCancleText().setText((keyEvent.getKeyChar()+"").toUpperCase());
                getConfirmCancleText().setSelectionStart(0);
                // The end of 5 is past the one-character text, so the whole entry is selected and
                // the next key press replaces it.
                getConfirmCancleText().setSelectionEnd(5);
            }else {
                Toolkit.getDefaultToolkit().beep();
            }
            keyEvent.consume();
        }
        else if(keyEvent.getKeyCode()==KeyEvent.VK_ENTER) {
                if (Compare.equalsIgnoreCase(getConfirmCancleText().getText(),"Y")||Compare.equalsIgnoreCase(getConfirmCancleText().getText(),"y")) {
                    // For a user of type 'I' the cancel waits for a password: the confirm prompt
                    // is hidden and the method returns before any order is cancelled.
                    if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() =='I') {
                        setSelectedRow(-1);
                        hideConfirm();
                        showPasswordPanel();
                        return ;
                    }
                    // Cancels every order when the all-cancel mode is set, otherwise only the
                    // chosen rows.
                    if (isAllCancle()) {
                        cancleOrderAll();
                    }
                    else {
                        cancleOrderChoiceSelected();
                    }
                }
                else {
                    // Anything but "Y" (including an empty field) counts as No: the check boxes
                    // are cleared and focus goes to the filter.
                    clearStateCheckBox();
                    setSelectedRow(-1);

                    getFilter_requestFocus();
                }
                // Runs after both Yes and No, so the selection is always reset and the prompt
                // closed.
                setSelectedRow(-1);
                hideConfirm();

                requestFocus();
            }else if(keyEvent.getKeyCode()==KeyEvent.VK_UP  || keyEvent.getKeyCode()==KeyEvent.VK_DOWN   || keyEvent.getKeyCode()==KeyEvent.VK_LEFT
                    || keyEvent.getKeyCode()==KeyEvent.VK_RIGHT || keyEvent.getKeyCode()==KeyEvent.VK_TAB){
                setSelectedRow(-1);
                hideConfirm();

                requestFocus();
            }
        }
        else
        {
            // Reached only when checkKeyLetter rejects the key; the key is beeped and consumed.
            Toolkit.getDefaultToolkit().beep();
            keyEvent.consume();
        }
	
	 
}
/**
 * Forwards the event to its handler; any failure goes to handleException.
 * The other connEtoC methods below do the same for their handlers.
 * @param arg1 java.awt.event.KeyEvent
 */
private  void connEtoC1(java.awt.event.KeyEvent arg1) {
	try {
			symbolText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC10(java.awt.event.KeyEvent arg1) {
	try {
			serviceTypeText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC11(java.awt.event.KeyEvent arg1) {
	try {
			confirmCancleText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC12(java.awt.event.KeyEvent arg1) {
	try {
			cancelPageConfirmText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC13(java.awt.event.KeyEvent arg1) {
	try {
			orderConfirmGrid_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Same name as the key-event overload above; Java picks the one to call by the event type.
 */
private  void connEtoC13(java.awt.event.MouseEvent arg1) {
	try {
		orderConfirmGrid_MousePressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC14(java.awt.event.FocusEvent arg1) {
	try {
			cancelPageConfirmText_FocusGained(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC14(java.awt.event.MouseEvent arg1) {
	try {
			orderConfirmGrid_MousePressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC15(java.awt.event.FocusEvent arg1) {
	try {
			cancelPageConfirmText_FocusGained(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC16(java.awt.event.FocusEvent arg1) {
	try {
			cancelPageConfirmText_FocusLost(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC16(java.awt.event.KeyEvent arg1) {
	try {
			cancelPageConfirmText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC17(java.awt.event.KeyEvent arg1) {
	try {
			activeText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC18(java.awt.event.KeyEvent arg1) {
	try {
		passwordText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC19(java.awt.event.KeyEvent arg1) {
	try {
			aOText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC2(java.awt.event.KeyEvent arg1) {
	try {
			sideText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC3(java.awt.event.KeyEvent arg1) {
	try {
			priceText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC4(java.awt.event.KeyEvent arg1) {
	try {
			accountText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC5(java.awt.event.KeyEvent arg1) {
	try {
			orderNoText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC6(java.awt.event.KeyEvent arg1) {
	try {
			sTText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC7(java.awt.event.KeyEvent arg1) {
	try {
			qTText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC8(java.awt.event.KeyEvent arg1) {
	try {
			entryText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private  void connEtoC9(java.awt.event.KeyEvent arg1) {
	try {
			putTroughText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
public void createFillter() {

	// This call's effect is replaced at once by the next line.
	setBackground(getBackground("ATC1"));
	setBackground(getBackground("BACK1"));
	
	getLabelPanel().setVisible(true);
	
}
/**
 * Returns the rejection reason for a rejected order of the given side, or null.
 */
private String decodeReason(char side,String status) {
  // Only status "R" (any case) gives a reason; a side other than 'B' or 'S' returns null as well.
  if( side=='B' && Compare.equalsIgnoreCase(status,"R") ) {
    return "Over Credit";
  }
 else if( side=='S' && Compare.equalsIgnoreCase(status,"R") ) {
    return "Over Short";
  }
  else {
    return null;
  }  
}
private void disAppActionEvent()
{	
	// Without a valid selected row no event is sent, so getOrderData is never called for an
	// out-of-range row.
	if (getSelectedRow()<0 || getSelectedRow() >= getNumberOfRow()) return;
	
	// The order is stored on the applet before the event is sent, so the handler for the key event
	// can read it.
	getScreen().getApplet().setOrderObject(getOrderData());
	
	// A synthetic key press carrying the key code mapped to "DisapproveConfirm" lets the applet's
	// own key handling run the disapprove action; it has no modifiers and a time of 0.
	KeyEvent genEvent = new KeyEvent(this, 
			 					KeyEvent.KEY_PRESSED, 
			 					0,
								0, 
			 					getKeyCode("DisapproveConfirm"), 
			 					' ');
	getScreen().getApplet().dispatchEvent(genEvent);
}
}
