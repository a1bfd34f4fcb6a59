package fws.ifisd.order.screen.component;

import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.market.data.GroupStatus;
import fws.ifisd.market.data.GroupStatusTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.msg.order_web.Oot;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Choice;
import java.awt.TextField;
import java.awt.event.KeyEvent;

/**
 * Panel for changing an order after market close.
 */
public class AChangeOrderAfterClosePanel extends BaseOrderPanel {

    public int state = 0;
	private boolean ready_to_send = false;

    private Choice sessionChioce = null;
	private TextAutoPanel stockText = null;
    private ChoiceText sideText = null;
    private String[] sideList = {"BUY", "SELL"};
	private String secSymbol = "";
	private String side = "";
	
	/**
	 * Writes an Oot order to the error log. Any other message type is ignored. The instrument
	 * comes from the entry control, not from the message.
	 */
	public void logMsg(OrderMessageBase msg) {
		if (msg instanceof Oot) {
			Oot oot = (Oot) msg;
			IFisdSystem.printerr(getScreen().getScreenClassName(), "\t\t");
			IFisdSystem.printerr("", "******************************* CHANGE AFTER CLOSE ORDER TRADER ************************" + "\t\t");
			IFisdSystem.printerr("", "CustID:  " + oot.getAccountID() + "  A/O:  " + oot.getTraderID() + "\t\t");
			IFisdSystem.printerr("", "ORDER NO#:  " + oot.getOrderNo() + "  " + 
					(oot.getOrderType() == 'P' ? "OPEN  ":"CLOSE  ") + 
					 "  INSTRUMENT:  " + getaOrderEntryControl().getSecSymbol() + "  VOLUME:  " + oot.getVolume() + "  PRICE:  " + oot.getPrice() + "  SHOW PRICE:  " + oot.getShowPrice() + "\t\t");
			IFisdSystem.printerr("", "CONDITION:  " + oot.getCondition() + "  PUBLISH:  " + oot.getPublish());
			IFisdSystem.printerr("", "SERVICE TYPE:  " + oot.getServiceType() + "\t\t");
			IFisdSystem.printerr("", "STOP CONDITION:  " + ((oot.getStopInstrument().length() > 0) ? oot.getStopInstrument() : "No Stop Confition") + "  "
									+ "PRICE STOP CONDITION:  " + ((oot.getStopPrice().length() > 0) ? oot.getStopPrice() : "\t\t 0.00"));
		    IFisdSystem.printerr("", "****************************************************************************************");		
		}
	}


	private void connEtoC22(java.awt.event.KeyEvent arg1) {
		try {
			this.sessionChoice_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void connEtoC24(java.awt.event.KeyEvent arg1) {
		try {
			this.sessionChoice_KeyReleased(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	private void sessionChoice_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_ENTER :
				// A blank session keeps focus on the session choice (state 13). A chosen session
				// is copied into the order control and into column 3 of the stop-condition grid
				// before moving on to state 100.
				if (!StringUtils.blank(getsessionChioce().getSelectedItem())) {
					getaOrderEntryControl().setCondSession(getsessionChioce().getSelectedItem());
					getEntryStopConditionGrid().setGridCell(0, 3, getsessionChioce().getSelectedItem().trim());
					state = 100;
				} else {
					state = 13;
				}
				// Any confirm or move forward from the session choice clears ready_to_send, so a
				// send needs a new confirmation after this step.
				ready_to_send = false;
				setStateComponent();
				break;
			case KeyEvent.VK_LEFT :
				if (!StringUtils.blank(getsessionChioce().getSelectedItem())) {
					getaOrderEntryControl().setCondSession(getsessionChioce().getSelectedItem());
					getEntryStopConditionGrid().setGridCell(0, 3, getsessionChioce().getSelectedItem().trim());
				}
				// LEFT still saves a non-blank session before stepping back to state 13.
				state = 13;
				setStateComponent();
				break;
		}
	}

	private void sessionChoice_KeyReleased(java.awt.event.KeyEvent keyEvent) {
	}

	/**
	 * Logs the account and instrument together with msg. A null or empty msg logs nothing.
	 */
	private void writeErrorFromClient(String msg) {
		if (msg != null && msg.length() != 0) {
			String acc = getAccountText().getText();
			String symbol = "Symbol: ";
			symbol += getsInstrumentText().getText();
			IFisdSystem.printerr(getScreen().getScreenClassName(), acc + " " + symbol + " " + msg);
		}
	}

	private void textTime_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		hideErrorMsgLabel();
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT :
				state = 8;
				setStateComponent();
				break;
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_RIGHT :
				// Time is taken only as a full HH:MM:SS value. A blank or invalid entry keeps
				// focus on the time field (state 10). A valid one is stored and focus moves to
				// state 9.
				if (!StringUtils.blank(getTextTime().getText()) ) {
					if(!chkValidForTime(getTextTime().getText()) ) {
						showErrorMessage("Invalid Time", false);
						this.state = 10;
					} else {
						getaOrderEntryControl().setCondTime(getTextTime().getText());
						this.state = 9;
					}
				} else {
					this.state = 10;
				}
				setStateComponent();
				break;
		}
	}
	
	private void textTime_KeyReleased(java.awt.event.KeyEvent arg1) {
	}
	
	/**
	 * Adds a ':' after the hour or minute part as the user types: "09" becomes "09:" and "09:30"
	 * becomes "09:30:". Only the last part is range-checked, and a full eight-character value is
	 * left as it is. Other lengths are ignored.
	 */
	public void setFormatForTime(TextField setTF) {
		if (setTF == null) {
			IFisdSystem.println("Can't set format correctly for time");
			return;
		}

		boolean HH;
		String tmpTime = setTF.getText().trim();
		// Only the lengths 2, 5 and 8 are handled, meaning HH, HH:MM and HH:MM:SS.
		if (tmpTime.length() == 2 || tmpTime.length() == 5 || tmpTime.length() == 8) {
			HH = (tmpTime.length() == 2);
			if (isValidHHMM(HH, tmpTime)) {
				if (tmpTime.length() != 8) {
					tmpTime += ":";
				}
				setTF.setText(tmpTime);
				setFocusAtTF(setTF);
                setCaretPositionOfTF(setTF, setTF.getText().trim());
			} else {
				showErrorMessage("Invalid Time", false);
				setFocusAtTF(setTF);
			}
		}
	}
	
	/**
	 * Checks only the last part of the value, as an hour (0-23) when isHH is set, otherwise as
	 * minutes or seconds (0-59). For "12:75" it reads 75 and returns false. Text that is not a
	 * number throws NumberFormatException.
	 */
	public boolean isValidHHMM(boolean isHH, String chkTime) {
		int time;
		if (chkTime.length() == 8 && chkTime.charAt(2) == ':' && chkTime.charAt(5) == ':') {
			time = Integer.parseInt(chkTime.substring(6));
		} else if (chkTime.length() == 5 && chkTime.charAt(2) == ':') {
			time = Integer.parseInt(chkTime.substring(3));
		} else {
			time = Integer.parseInt(chkTime);
		}
		if (isHH) {
			return (time >= 0 && time < 24) ? true : false;
		} else {
			return (time >= 0 && time < 60) ? true : false;
		}
	}
	
	public void setFocusAtTF(TextField setTF) {
		if (setTF == null) {
			IFisdSystem.println("Error! can't request focus at component");
			return;
		}
		setTF.setSelectionStart(0);
		setTF.setSelectionEnd(setTF.getText().length());
		setTF.requestFocus();
		
	}
	
	/**
	 * Accepts only the exact form HH:MM:SS with each part in range. "23:59:59" passes and
	 * "24:00:00" or "9:30:00" fail. null returns false. Non-numeric digits throw
	 * NumberFormatException.
	 */
	public boolean chkValidForTime(String chkTime) {
		boolean valid = false;
		if (chkTime == null)
			return false;

		if (chkTime.length() == 8 && chkTime.charAt(2) == ':' && chkTime.charAt(5) == ':') {
			int HH = Integer.parseInt(chkTime.substring(0, 2));
			int MM = Integer.parseInt(chkTime.substring(3, 5));
			int SS = Integer.parseInt(chkTime.substring(6));
			if (HH >= 0 && MM >= 0 && SS >= 0 && HH < 24 && MM < 60 && SS < 60)
				valid = true;
		}
		return valid;
	}	

	/**
	 * Puts the caret at the end of the value. The cases for lengths 3 and 5 give the same position
	 * as the default.
	 */
	public void setCaretPositionOfTF(TextField setTF, String value) {
		if (value == null)
			return;
		int position = 0;
		switch (value.length()) {
			case 3 :
				position = 3;
				break;
			case 5 :
				position = 5;
				break;
			default :
				position = value.length();
				break;
		}
		setTF.setCaretPosition(position);
	}
	
	/**
	 * The session choice is created once, hidden, and filled later from the group's possible
	 * market statuses.
	 */
	private Choice getsessionChioce() {
		if (sessionChioce == null) {
			try {
				sessionChioce = new java.awt.Choice();
				sessionChioce.setName("sessionChioce");
				sessionChioce.setBackground(java.awt.Color.white);
				sessionChioce.setBounds(378, 3, 80, 20);
				sessionChioce.setVisible(false);
				sessionChioce.setForeground(java.awt.Color.black);
				sessionChioce.setFont(new java.awt.Font("Arial", 1, 12));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return sessionChioce;
	}
	
	public TextAutoPanel getStockText() {
		if (stockText == null) {
			try {
				stockText = new TextAutoPanel();
				stockText.setName("stockText");
				stockText.setFont(new java.awt.Font("Arial", 1, 14));
				stockText.setEnableKeyArrow(true);
				stockText.setVisible(false);
				stockText.setHotKeyType(1);
				stockText.setBackground(java.awt.Color.white);
				stockText.setForeground(java.awt.Color.black);
				// A symbol is limited to 20 characters.
				stockText.setMaxLength(20);
            } catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return stockText;
	}

    public void stockText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER:
			case KeyEvent.VK_RIGHT:
                // ENTER and RIGHT do nothing unless the symbol typed in the stock field is in its
                // after-close period. LEFT below applies the symbol without this check.
                if (!isATCPeriod()) {
                	break;
                } 
				// Saved before setStock so that a change of instrument can be detected and the old
				// price cleared below.
				String oldStock = getaOrderEntryControl().getSecSymbol();
                if (getaOrderEntryControl().setStock(getStockText().getText()))	{
					getMarket3PricePanel1().setSecSymbol(getStockText().getText().trim());
					getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().trim());
                    Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
    				if(sec != null) {
    				    // The price field always allows at least two decimals. A security quoted
    				    // with 0 or 1 decimals still gets 2.
    				    if (sec.getDecInPrice() < 2)
    				    	getPriceText().setLenghtDecimal(2);
    				    else
    				    	getPriceText().setLenghtDecimal(sec.getDecInPrice());
    				}
					// sec can be null here even though the decimal setup above checks for it.
					// Floor and ceiling are shown with the security's own number of decimals.
					getStockInfoGrid().setGridCell(0,1,KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true)); 
					getStockInfoGrid().setGridCell(0,3,KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));

					// The price is cleared only when the symbol really changed, ignoring case and
					// surrounding spaces. Re-entering the same symbol keeps the typed price.
					if (!getaOrderEntryControl().getSecSymbol().trim().equalsIgnoreCase(oldStock.trim())) {	
						getaOrderEntryControl().setPrice(0.0);
						getEntryAlterOrderGrid().setGridCell(0, 3, "");
						getPriceText().setText("");
					}
					
					GroupStatus gs = GroupStatusTable.getGroupStatus(sec.getGroupno());
					if (gs != null) {
                        String[] arrGs = gs.getPossibleMarketStatus();
                        getsessionChioce().removeAll();
						
						String mkstate = sec.getMkstatus().getShortMarketCode();
						int idxstate = 0;
                        // Finds the position of the security's current short market code in the
                        // group's status list. Only the first match counts.
                        for (int idx = 0; idx < arrGs.length; idx++) {
                            if (arrGs[idx].equals(mkstate)) {
							    idxstate = idx;
							    break;
							}
                        }
						
						if (isATCPeriod()) {
                            // In the after-close period every session except the first is offered,
                            // whatever the current status is.
                            for (int idx = 1; idx < arrGs.length; idx++) {
                        	    getsessionChioce().addItem(arrGs[idx]);
                            }
						} else {
                            // Outside the after-close period only sessions listed after the
                            // security's current status are offered. If the list is A, B, C, D and
                            // the current status is B, the choice gets C and D. If the current
                            // status is not in the list, idxstate stays 0 and everything from the
                            // second entry on is offered.
                            for (int idx = idxstate + 1; idx < arrGs.length; idx++) {
                        	    getsessionChioce().addItem(arrGs[idx]);
                            }
						}
                    } else {
						// no status for this group: fall back to the nearest lower group that has an "ON" session
						boolean found = false;
						// Walks down from three below this security's group number to group 1 and
						// keeps the first group that lists any status containing "ON". For group 7
						// it tries 4, 3, 2, 1. A group number of 3 or less tries no group and
						// leaves the choice as it was.
						for (int i = (int) sec.getGroupno() -3; i> 0 ; i--) {
						    GroupStatus gsArr = GroupStatusTable.getGroupStatus(i);
						    String[] arrGrp = gsArr.getPossibleMarketStatus();
						    for(int j=0; j< arrGrp.length; j++) {
						        if (arrGrp[j].indexOf("ON") != -1) {
						        	found = true;
						        	break;
						        }    
						    }
						    if (found) {
						    	getsessionChioce().removeAll();
						    	String mkstate = sec.getMkstatus().getShortMarketCode();
								int idxstate = 0;
                                for (int idx = 0; idx < arrGrp.length; idx++) {
                                    if (arrGrp[idx].equals(mkstate)) {
									    idxstate = idx;
									    break;
									}
                                }
								if (isATCPeriod()) {
                                    for (int idx = 1; idx < arrGrp.length; idx++) {
                                	    getsessionChioce().addItem(arrGrp[idx]);
                                    }
								} else {
                                    for (int idx = idxstate + 1; idx < arrGrp.length; idx++) {
                                	    getsessionChioce().addItem(arrGrp[idx]);
                                    }
								}
						        found = false;
						        break;
						   }
						}
                    }
					// A good symbol moves focus on to state 3. A rejected one stays in state 2,
					// and the rejected text is still written into the grid so it shows next to the
					// error message.
					state = 3;
                } else {
					getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().trim());
                    showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
                    state = 2;
				}
				setStateComponent();
				break;
			case KeyEvent.VK_LEFT:
                String oldStock1 = getaOrderEntryControl().getSecSymbol();

                if (getaOrderEntryControl().setStock(getStockText().getText()))	{
					getMarket3PricePanel1().setSecSymbol(getStockText().getText().trim());
					getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().trim());
                    Securities sec = SecuritiesTable.getSecBySymbol(getaOrderEntryControl().getNormSymbol());
    				if(sec != null) {
    				    if (sec.getDecInPrice() < 2)
    				    	getPriceText().setLenghtDecimal(2);
    				    else
    				    	getPriceText().setLenghtDecimal(sec.getDecInPrice());
    				}
					getStockInfoGrid().setGridCell(0,1,KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true)); 
					getStockInfoGrid().setGridCell(0,3,KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));

					if (!getaOrderEntryControl().getSecSymbol().trim().equalsIgnoreCase(oldStock1.trim())) {	
						getaOrderEntryControl().setPrice(0.0);
						getEntryAlterOrderGrid().setGridCell(0, 3, "");
						getPriceText().setText("");
					}
					
					GroupStatus gs = GroupStatusTable.getGroupStatus(sec.getGroupno());
					if (gs != null) { 
                        String[] arrGs = gs.getPossibleMarketStatus();
                        getsessionChioce().removeAll();
						
						String mkstate = sec.getMkstatus().getShortMarketCode();
						int idxstate = 0;
                        for (int idx = 0; idx < arrGs.length; idx++) {
                            if (arrGs[idx].equals(mkstate)) {
							    idxstate = idx;
							    break;
							}
                        }
						
						if (isATCPeriod()) {
                            for (int idx = 1; idx < arrGs.length; idx++) {
                        	    getsessionChioce().addItem(arrGs[idx]);
                            }
						} else {
                            for (int idx = idxstate + 1; idx < arrGs.length; idx++) {
                        	    getsessionChioce().addItem(arrGs[idx]);
                            }
						}
                    } else {
						// no status for this group: fall back to the nearest lower group that has an "ON" session
						boolean found = false;
						for (int i = (int) sec.getGroupno() -3; i> 0 ; i--) {
						    GroupStatus gsArr = GroupStatusTable.getGroupStatus(i);
						    String[] arrGrp = gsArr.getPossibleMarketStatus();
						    for(int j=0; j< arrGrp.length; j++) {
						        if (arrGrp[j].indexOf("ON") != -1) {
						        	found = true;
						        	break;
						        }    
						    }
						    if (found) {
						    	getsessionChioce().removeAll();
						    	String mkstate = sec.getMkstatus().getShortMarketCode();
								int idxstate = 0;
                                for (int idx = 0; idx < arrGrp.length; idx++) {
                                    if (arrGrp[idx].equals(mkstate)) {
									    idxstate = idx;
									    break;
									}
                                }
								if (isATCPeriod()) {
                                    for (int idx = 1; idx < arrGrp.length; idx++) {
                                	    getsessionChioce().addItem(arrGrp[idx]);
                                    }
								} else {
                                    for (int idx = idxstate + 1; idx < arrGrp.length; idx++) {
                                	    getsessionChioce().addItem(arrGrp[idx]);
                                    }
								}
						        found = false;
						        break;
						   }
						}
                    }

					// Same as ENTER/RIGHT, except the after-close check is skipped and a good
					// symbol steps back to state 1.
					state = 1;

                } else {
					getEntryAlterOrderGrid().setGridCell(0, 1, getStockText().getText().trim());
                    showErrorMessage(getaOrderEntryControl().getErrorMsg(), false);
                    state = 2;
				}

				setStateComponent();
                break;
		}
	}
	public void stockText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT :
                setStateComponent();
				break;
        }
	}

	public ChoiceText getSideText() {
        if (sideText == null) {
			try {
				sideText = new ChoiceText();
				sideText.setName("sideText");
				sideText.setFont(new java.awt.Font("Arial", 1, 14));
				sideText.setVisible(false);
				sideText.setBackground(java.awt.Color.white);
				sideText.setForeground(java.awt.Color.black);
                sideText.setChoiceList(sideList);
				// BUY is selected first when the side field is created.
				sideText.setIndex(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return sideText;
	}
	
	/**
	 * The side text must match BUY or SELL, ignoring case, and is stored as "B" or "S". Other text
	 * leaves the previous side as it was but still moves on. A blank side goes back to state 1.
	 */
	public void sideText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_ENTER:
            case KeyEvent.VK_RIGHT:
                String side = getSideText().getText().trim();
				if (StringUtils.blank(side)) {
            	    state = 1;
                    setStateComponent();
					return;
                }
				if (sideList[0].equalsIgnoreCase(side)) {
					setSide("B");
					getEntryAlterOrderGrid().setGridCell(0, 0, sideList[0]);
				} else if (sideList[1].equalsIgnoreCase(side)) {
					setSide("S");
					getEntryAlterOrderGrid().setGridCell(0, 0, sideList[1]);
				}
				getaOrderEntryControl().setSide(getSide()+ "");
				// The stock field is refilled from grid column 1 so the symbol entered earlier is
				// shown again in state 2.
				getStockText().setText(getEntryAlterOrderGrid().getGridCell(0, 1));
				state = 2;
                setStateComponent();
                break;
			case KeyEvent.VK_LEFT:
                state = 1;
                setStateComponent();
                break;
		}
	}

	public void sideText_KeyReleased(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_LEFT:
				state = 1;
				setStateComponent();
				break;
		}	
	}

	/**
	 * @return java.lang.String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}
	
	
	/**
	 * @param newSecSymbol java.lang.String
	 */
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}
	/**
	 * @return java.lang.String
	 */
	public String getSide() {
		return side;
	}
	/**
	 * @param newSide java.lang.String
	 */
	public void setSide(String newSide) {
		side = newSide;
	}
	
	/**
	 * True only when the symbol in the stock field is a known security whose market status is
	 * after close. An unknown symbol gives false.
	 */
	private boolean isATCPeriod() {
		MarketStatus mkStatus = null;
		Securities sec = SecuritiesTable.getSecBySymbol(getStockText().getText().trim());
		if(sec == null) return false;
		mkStatus = sec.getMkstatus();
        if (mkStatus != null && MarketStatusFunction.isAfterClose(mkStatus.getScCode())) {
       		return true;
        }
        return false;
	}
    
    /**
     * Same check as isATCPeriod, but on the stop-condition instrument field.
     */
    private boolean isATCPeriodStop() {
		MarketStatus mkStatus = null;
		Securities sec = SecuritiesTable.getSecBySymbol(getsInstrumentText().getText().trim());
		if(sec == null) return false;
		mkStatus = sec.getMkstatus();
        if (mkStatus != null && MarketStatusFunction.isAfterClose(mkStatus.getScCode())) {
       		return true;
        }
        return false;
	}

	/**
	 * Returns the trimmed entries of arr1 that also appear in arr2, in arr1's order. An entry is
	 * repeated once for each match in arr2. If nothing matches, an empty array is returned.
	 * Entries are joined with ',' and split again, so an entry that itself contains a comma comes
	 * back split into parts.
	 */
	private String[] intersectForeach(String[] arr1, String[] arr2) {
		StringBuffer session = new StringBuffer();
		for (int i = 0; i< arr1.length; i++) {
		    for (int r=0; r<arr2.length; r++) {
	           if (arr1[i].trim().equals(arr2[r].trim())) {
	           	    session.append(arr1[i].trim()+",");  
	           }
	        }    
		}
		if (session.toString().equals("")) return new String[0];
		return session.toString().substring(0,session.toString().length()-1).split(",");   
	}
}
