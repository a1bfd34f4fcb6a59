package fws.ifisd.order.screen.component;
import fs.ifisd.util.UtilString;
import fws.ifisd.base.MsgManager;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.data.ChkPriceDataObj;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.SecurityFunction;
import java.awt.event.KeyEvent;

public class OrderTempletEntryPanel extends BaseOrderPanel {
    // row cursor
	private int rowIdx;
	private int page;
	private boolean newOrder;
	// page navigation
	private int maxRows;
	private double[] lastSale;
	private String sessionCheck;
	private String requestURL;
	private OrderTempletEntryPanel tempOrderTempletEntryPanel;
	private WizardPanel wizardPanel;

	private boolean INVESTOR;

	// input
	private String entryType;
	private char startATC;
	private String secSymbol;
	private char side;
	private char orderType;
	private char condition;
	private long volume;
	private long pubVolume;
	private char serviceType;
	private String password;
	private String expireDate;
	private String stopSecSymbol;
	private String stopCondition;
	private double stopPrice;
	
	private String showPrice;
	
	private double price;
	
	private String subAccount;
	private char decreaseForeign;
	
	private boolean waittingOrderResponse;
	
	private boolean combination;
	
	private String trustee="";
	private String normSymbol="";
	private SecurityData sd=null;
	private int idxSend;
	private String[] editAbleList;
	public int errNo;
	
	private boolean IPO_ERROR;
	private boolean GT3million_error;
	private String spread;
    private double closePrice = 0;
    private boolean warningValueGT3million = false;
	private String maxValue;
	public String minValue;
	private boolean TestIFISD;
	private String StopStock;
	private boolean confirm = false;
	public void setClosePrice(double newClosePrice) {
		closePrice = newClosePrice;
	}
	public void setCombination(boolean newCombination) {
		combination = newCombination;
	}
	public void setCondition(char newCondition) {
		condition = newCondition;
	}
	public void setConfirm(boolean newConfirm) {
		confirm = newConfirm;
	}
	public void setDecreaseForeign(char newDecreaseForeign) {
		decreaseForeign = newDecreaseForeign;
	}
	public void setEditAbleList(String[] newEditAbleList) {
		editAbleList = newEditAbleList;
	}
	public void setEntryType(String newEntryType) {
		entryType = newEntryType;
	}
	public void setErrNo(int newErrNo) {
		errNo = newErrNo;
	}
	public void setExpireDate(String newExpireDate) {
		expireDate = newExpireDate;
	}
	public void setGT3million_error(boolean newGT3million_error) {
		GT3million_error = newGT3million_error;
	}
	public void setIdxSend(int newIdxSend) {
		idxSend = newIdxSend;
	}
	public void setINVESTOR(boolean newINVESTOR) {
		INVESTOR = newINVESTOR;
	}
	public void setIPO_ERROR(boolean newIPO_ERROR) {
		IPO_ERROR = newIPO_ERROR;
	}
	public void setLastSale(double[] newLastSale) {
		lastSale = newLastSale;
	}
	public void setMaxRows(int newMaxRows) {
		maxRows = newMaxRows;
	}
	public void setMaxValue(String newMaxValue) {
		maxValue = newMaxValue;
	}
	public void setMinValue(String newMinValue) {
		minValue = newMinValue;
	}
	public void setNewOrder(boolean newNewOrder) {
		newOrder = newNewOrder;
	}
	public void setNormSymbol(String newNormSymbol) {
		normSymbol = newNormSymbol;
	}
	public void setOrderType(char newOrderType) {
		orderType = newOrderType;
	}
	public void setPage(int newPage) {
		page = newPage;
	}
	public void setPassword(String newPassword) {
		password = newPassword;
	}
	/**
	 * Check percent limit rule
	 */
	
	public boolean setPercentLimitSETRule(String price) {
		// errNo is cleared first so the check below reflects only what getMPPrice or the parsing
		// in this call reported.
		setErrNo(OrderErrorMsg.NO_ERR);
		double dPrice = 0;
		// Thousands separators are removed before the keyword and numeric checks, so "1,250" is
		// read as 1250.
		String sPrice = UtilString.removeChar(price,',');
		if (sPrice.equalsIgnoreCase("ATO")) {
			return true;
		} else 	if (sPrice.equalsIgnoreCase("MP")) {
			dPrice = getMPPrice();
		} else {
		    dPrice = KnFormat.stringToDouble(sPrice);
		}
		if (getErrNo() != OrderErrorMsg.NO_ERR) {
			return false;
		}
		setErrNo(SecurityFunction.checkPriceInRank(dPrice,getSecSymbol()));
		if (getErrNo() != OrderErrorMsg.NO_ERR) {
			return false;
		}
		
		// The 50 ms pause runs before sd is read, and any interruption is ignored.
		try {			
			Thread.sleep(50);
		} catch (Exception e) {
			
		}
		
		// With no SecurityData loaded, the percent-limit rule is skipped and the method still
		// returns true.
		if (sd != null) {
		    setErrNo(SecurityFunction.checkPercentLimitSETRule(getSecSymbol(),dPrice,sd.getLastSale()));
			
		    if (getErrNo() != OrderErrorMsg.NO_ERR)
		    	return false;
		} else {
		    System.out.println("sd == null");
		}
		
		return true;
	}
	
	public void setPrice(double newPrice) {
		price = newPrice;
	}
    
	/**
	 * Validates the given price text and sets the order price
	 */
	
	public boolean setPrice(String value) {		
		// Both flags are reset so a result left over from an earlier call cannot leak into this
		// one.
		setIPO_ERROR(false);
		setGT3million_error(false);
		double aPrice=0;
		normSymbol = getSecSymbol();
		Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
		MarketStatus mkStatus = sec.getMkstatus();

		
		double cprice = 0;
	    // The reference price is the close price in the day session, or in the night session with
	    // scCode 'T'. Otherwise it is the daily settlement price.
	    if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag()=='N'&&mkStatus.getScCode()=='T'))
	    	cprice = sec.getClosePrice();
	    else
	    	cprice = sec.getDailySettlementPrice();
	    
    	
		// Blank input, or a lone ".", counts as no price at all.
		if (value == null || value.trim().length() == 0 | value.trim().equals(".")) {
			setErrNo(OrderErrorMsg.NO_PRICE);
			return false;
		}

		if (getSecSymbol() == null) {
			setErrNo(OrderErrorMsg.NO_STOCK);
			return false;
		}

		double last = getLastSale(normSymbol);
		
		// A trailing '.' is passed to cutComma before any keyword comparison.
		if (value.charAt(value.trim().length() - 1) == '.') {
			value = cutComma(value);			
		} 
		
		
		// Combination symbols accept only a numeric price, never a market keyword.
		if (isCombination() && (value.equals("ATO") || value.equals("MP") || value.equals("ATC"))) {
			setErrNo(OrderErrorMsg.PRICE_CON_COMBINATION);				
			return false;
		}

		// The shown text is stored before validation, so it keeps the raw input even when the
		// price is rejected.
		setShowPrice(value);
		
		// ATO needs a condition that allows it, the ATO session (or the after-close flag), a
		// non-odd board, and no partial published volume.
		if (value.equals("ATO")) {			
			if (!isCanCondition()) {
				setErrNo(OrderErrorMsg.PRICE_CON_NOT_ALLOW);
				return false;
			} else if (!MarketStatusFunction.isATOTime(mkStatus.getScCode()) && !isAfterCloseFlag()) {				
				setErrNo(OrderErrorMsg.NOT_TIME_FOR_ATO);
				return false;
			} else if (getBoard() == 'O') {
				setErrNo(OrderErrorMsg.PRICE_CON_ODD);
				return false;
			} else if (getPubVolume() > 0 && getPubVolume() != getVolume()) {
				setErrNo(OrderErrorMsg.PRICE_CON_PUBVOL);
				return false;
			}
			
			if (sec == null) {
				setErrNo(OrderErrorMsg.STOCK_INVALID);
				return false;
			}
			
			// The ATO price is derived from the best bid and offer, the opening prices, the
			// projected close and the last sale of sd.
			ChkPriceDataObj chkPriceObj = new ChkPriceDataObj();

			chkPriceObj.setPrice(value);
			chkPriceObj.setSide(getSide());
			chkPriceObj.setOrdType(getOrderType());
			chkPriceObj.setVolume("" + getVolume());
			chkPriceObj.setSymbol(getSecSymbol());
			chkPriceObj.setOfferPrice(sd.getTopPrice(0).getOfferPrice());
			chkPriceObj.setBidPrice(sd.getTopPrice(0).getBidPrice());
			chkPriceObj.setOpen1(sd.getOpen1st());
			chkPriceObj.setOpen2(sd.getOpen2nd());
			chkPriceObj.setProjectClose(sd.getProjClose());
			chkPriceObj.setLast_Execute(sd.getLastSale());
			
			aPrice = OrderControlFunction.assignConditionPrice(chkPriceObj);	
							
		} else if (value.equals("MP")) {			
			double mpPrice = getMPPrice();
			if (getErrNo() != OrderErrorMsg.NO_ERR) {
				return false;
			} else {
			    aPrice = mpPrice;
			}			
		} else if (value.equals("ATC")) {
			
			if (!MarketStatusFunction.isATCTime(mkStatus.getScCode())) {				
				setErrNo(OrderErrorMsg.NOT_TIME_FOR_ATC);
				return false;
			} else if (getBoard() == 'O') {
				setErrNo(OrderErrorMsg.PRICE_CON_ODD);
				return false;
			} else if (getPubVolume() > 0 && getPubVolume() != getVolume()) {
				setErrNo(OrderErrorMsg.PRICE_CON_PUBVOL);
				return false;
			} 

			// With no reference price, sd must describe the same security, and its second open
			// becomes the ATC price.
			if (cprice <= 0) {				
				if (sd.getSecNumber() != sec.getSecNumber()) {
					setErrNo(OrderErrorMsg.NO_STOCK_INFO);
					return false;
				}								
				
				if (sd.getOpen2nd() <= 0) {
					setErrNo(OrderErrorMsg.PRICE_ATC_NO_OPEN2);
					return false;
				}
				
			    aPrice = sd.getOpen2nd();
			} else { 				
				// Foreign symbols use the reference price. Without floor and ceiling, the first
				// positive of projected close, second open and first open is used, falling back to
				// the reference price. Otherwise the ceiling is used.
				if (SecurityFunction.isForeign(normSymbol)) {
				    aPrice = cprice;
				} else if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
					if (sd.getProjClose() > 0) {
					    aPrice = sd.getProjClose();
					} else if (sd.getOpen2nd() > 0) {
					    aPrice = sd.getOpen2nd();
					} else if (sd.getOpen1st() > 0) {
					    aPrice = sd.getOpen1st();
					} else {
					    aPrice = cprice;
					}
				} else {
				    aPrice = sec.getCeiling();
				}
			}			
		} else {			
			aPrice = KnFormat.stringToDouble(value);
			// price is stored before the checks, so a rejected numeric value still remains in
			// price.
			setPrice(aPrice);			
			// Zero is accepted only for combination symbols.
			if (aPrice == 0 && !isCombination()) {
				setErrNo(OrderErrorMsg.NO_PRICE);
				return false;
			}

			int chk = OrderErrorMsg.NO_ERR;	
			
			// A negative price passes only for a combination symbol when isCheckCombination is
			// false.
			if (aPrice < 0){
				if (isCheckCombination()) {
					setErrNo(OrderErrorMsg.PRICE_LOWER_FLOOR);
					return false;
				} else if(!isCombination()){
					setErrNo(OrderErrorMsg.PRICE_LOWER_FLOOR);
					return false;
				}
			} 
			
			// The tick-range check is skipped after close.
			if (!isAfterCloseFlag()) {		
				chk = SecurityFunction.checkPriceInRank(aPrice,normSymbol);		
				if (chk != OrderErrorMsg.NO_ERR) {
					setErrNo(chk);
					return false;
				}
			}

			chk = SecurityFunction.checkSpread(aPrice, getSecSymbol());
			// The second digit after the decimal point must be '0'. For example, "12.35" is
			// rejected and "12.30" passes. With fewer than two decimals, as in "12.3", charAt
			// throws, and the catch resets errNo so the check passes.
			int num = value.indexOf(".");
			try{
				if(num != -1 && !(""+ value.charAt(num +2)).equalsIgnoreCase("0")){
				    setErrNo(OrderErrorMsg.PRICE_INVALID_SPD);
				    return false;
				}
			}catch(Exception e){				
				setErrNo(OrderErrorMsg.NO_ERR);
			}
			// The spread result from above is only applied after the decimal-digit rule.
			if (chk != OrderErrorMsg.NO_ERR) {
				setErrNo(chk);
				return false;
			}
			closePrice = cprice;
			// The price-limit check does not run for security type 'O'. A failure there is flagged
			// through IPO_ERROR.
			if (sec.getSecType() != 'O') {				
				chk = SecurityFunction.checkPriceLimit(aPrice, last, normSymbol, getSide());							
				if (chk != OrderErrorMsg.NO_ERR) {
					setIPO_ERROR(true);							
					setErrNo(chk);
					return false;
				}
			}
			
			// A value warning returns true so the caller can show the message and still accept the
			// price. Any other value error rejects it.
			if(isWarningValueGT3million())
			{
				setGT3million_error(true);
				if(isConfigMaxValue(getMaxValue())){
				chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, getMinValue(), getMaxValue());
				}else{
				chk=SecurityFunction.checkValueGT3Million(getVolume(),aPrice);
				}
				if (chk != OrderErrorMsg.NO_ERR) {
					setErrNo(chk);
					if(chk==OrderErrorMsg.VALUE_WARN_GT_3_MILLION ||chk==OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION)
					{
						return true;//It set for with showing Message
					}
					else
					{
						return false;
					}
				}
			}
		}
		
		// A split security with a non-blank benefit and a positive last sale keeps the price but
		// returns false with WARNNING, unless in test mode.
		if (!isTestIFISD()){
				if (last > 0) {
				if (sec.getBenefit() != ' ') {
					if (sec.getSplit() == 'S') {				
						setPrice(aPrice);
						setErrNo(OrderErrorMsg.WARNNING);
						return false;
					}	
				}
			}
		}
						

		
		// This is reached on success for every branch, including ATO, MP and ATC.
		setPrice(aPrice);
		setErrNo(OrderErrorMsg.NO_ERR);
		return true;
	}
	public void setPubVolume(long newPubVolume) {
		pubVolume = newPubVolume;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.order.screen.component.BaseOrderPanel#setRepaint(boolean)
	 */
	@Override
	public void setRepaint(boolean r) 
	{

	}
	public void setRequestURL(String newRequestURL) {
		requestURL = newRequestURL;
	}
	
	public void setRowIdx(int newRowIdx) {
		rowIdx = newRowIdx;
	}
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;		
	}
	public void setServiceType(char newServiceType) {
		serviceType = newServiceType;
	}
	public void setSessionCheck(String newSessionCheck) {
		sessionCheck = newSessionCheck;
	}
	public void setShowPrice(String newShowPrice) {
		showPrice = newShowPrice;
	}
	public void setSide(char newSide) {
		side = newSide;
	}
	public void setSpread(String newSpread) {
		spread = newSpread;
	}
	public void setStartATC(char newStartATC) {
		startATC = newStartATC;
	}

	/**
	 * Maps the session text to its code: "RUNOFF" becomes 'C', "CLOSE" becomes 'K', and anything
	 * else becomes a blank.
	 */
	public void setStartATC(String newStartATC) {
		if (newStartATC.equalsIgnoreCase("RUNOFF"))  
			startATC = 'C';
		else if (newStartATC.equalsIgnoreCase("CLOSE"))  			
			startATC = 'K';
		else
			startATC = ' ';
	}
			
	/**
	 * Selects a symbol for the row if it is tradable now. Returns false, leaving board and board
	 * lot unchanged, for blank, invalid, expired, suspended (unless side is 'E'), delisted, halted
	 * or circuit-broken symbols. It also returns false for combination symbols that are blocked
	 * for the investor or the session.
	 */
	public boolean setStock(String symbol) {
		trustee = "";
		// The current secSymbol is resolved through the hot keys and trimmed before the new symbol
		// is validated, so secSymbol must be non-null on entry.
		String hk = OrderControlFunction.findInHotKey(secSymbol, 1);		
		secSymbol = (hk != null) ? hk.trim() : secSymbol.trim();				

		if (symbol == null || symbol.trim().length() == 0)
			return false;
		if (!SecurityFunction.isValidStock(symbol))
			return false;
		
		normSymbol = symbol;
		Securities sc = SecuritiesTable.getSecBySymbol(symbol);		    
        MarketStatus mkStatus = sc.getMkstatus();
                  
        if (isINVESTOR() && sc.getCombinationFlag() == 'Y') {
            return false;
        }

        if (sc.getCombinationFlag() == 'Y') {                
        	if (mkStatus.getScCode() == 'P' || mkStatus.getScCode() == 'I') {
                return false;
            }
            setCombination(true);
            if (isCheckCombination()) {
                return false;
            }
        }
        else {
            setCombination(false);
        }
                       
        
        // In the night session and on the ST or B2 markets, the symbol is accepted only before its
        // expiration date or when keying is allowed on its last trading date. A date parse error
        // skips this check.
        if (mkStatus.getDayNightFlag() == 'N' || 
	            mkStatus.getShortMarketCode().equalsIgnoreCase("ST") || 
	            mkStatus.getShortMarketCode().equalsIgnoreCase("B2")) {
        	try {
                String tmpToday =MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
                String tmpExp = sc.getExpirationDate();
                if (KNDate.getDate(tmpToday).before(KNDate.getDate(tmpExp)) ||
                        SecurityFunction.cankeyAtLastTradingDate(sc.getSecSymbol())) {
                } else {
                    return false;
                }
        	} catch (Exception e){}
        }
        
        if(SecurityFunction.isStockExpire(sc.getSecSymbol())) {
			return false;	
        }            
                       
        int intErrorMsg = SecurityFunction.checkSuspendFlag(sc,false);
        if(intErrorMsg != OrderErrorMsg.NO_ERR && getSide()!='E'){
			return false;						
		}
                        
        if (sc.getDelist()=='D' || sc.getDelist()=='A') {			        
			return false;			
        }
                        
        intErrorMsg = SecurityFunction.checkHaltFlag(sc,false);
        if(intErrorMsg != OrderErrorMsg.NO_ERR){
			return false;  
        }
                        
        intErrorMsg =SecurityFunction.checkCurcuitBreak(sc,false);
        if(intErrorMsg != OrderErrorMsg.NO_ERR){
			return false;  
        }
                        
        if(SecurityFunction.isForeign(symbol)){			
			setBoard('F');			
		} else {									
			setBoard(' ');
		}
        
        secSymbol = symbol;      
       
        // The board lot is taken from the underlying normal stock of a TTF or TDR symbol.
        Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol()));
        setBoardLotValue(sec.getBoardLot());
        return true;		
	}
	
	public void setStopCondition(String newStopCondition) {
		stopCondition = newStopCondition;
	}
	public void setStopPrice(double newStopPrice) {
		stopPrice = newStopPrice;
	}
	public void setStopSecSymbol(String newStopSecSymbol) {
		stopSecSymbol = newStopSecSymbol;
	}
	public void setStopStock(String newStopStock) {
		StopStock = newStopStock;
	}

	public void setSubAccount(String newSubAccount) {
		subAccount = newSubAccount;
	}
	
	public void setTempOrderTempletEntryPanel(
			OrderTempletEntryPanel newTempOrderTempletEntryPanel) {
		tempOrderTempletEntryPanel = newTempOrderTempletEntryPanel;
	}
	public void setTestIFISD(boolean newTestIFISD) {
		TestIFISD = newTestIFISD;
	}
	public void setTrustee(String newTrustee) {
		trustee = newTrustee;
	}
	public void setVolume(long newVolume) {
		volume = newVolume;
	}
	public void setWaittingOrderResponse(boolean newWaittingOrderResponse) {
		waittingOrderResponse = newWaittingOrderResponse;
	}
	public void setWarningValueGT3million(boolean newWarningValueGT3million) {
		warningValueGT3million = newWarningValueGT3million;
	}
	public void setWizardPanel(WizardPanel newWizardPanel) {
		wizardPanel = newWizardPanel;
	}

	public void txtAccount_KeyPressed(java.awt.event.KeyEvent keyEvent) {
	}
	
	/**
	 * Key handling for the condition cell, which is column 7. Enter and Right move to the date
	 * cell (column 8), and Left moves to the publish cell (column 6). Up and Down move rows within
	 * the page.
	 */
	public void txtCondition_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		getlbError().setVisible(false);
		int r;
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
			String s = getOrderEntryListGrid().getGridCell(getRowIdx(), 8);
			gettxtDate().setText(s == null ? "" : s);
			getOrderEntryListGrid().setGridCell(getRowIdx(), 7, gettxtCondition().getText());
			gettxtDate().setVisible(true);
			gettxtDate().setEnabled(true);
			// Editors are placed 20 px per row below a 20 px header. For example, row 2 has y =
			// 60.
			gettxtDate().setLocation(getOrderEntryListGrid().getColPositionX(8), 20 * (getRowIdx() + 1));
			gettxtDate().requestFocus();
			
			
			gettxtOrderType().setVisible(false);
			gettxtSideList().setVisible(false);
			gettxtInstrument().setVisible(false);
			gettxtQty().setVisible(false);
			gettxtPublish().setVisible(false);
			gettxtPrice().setVisible(false);
			gettxtCondition().setVisible(false);
						
			if (!isNewOrder()) {
				// The template index across pages. For example, page 2 with maxRows 10 and row 3
				// gives 13.
				r = (getPage() - 1) * getMaxRows() + getRowIdx();
				updateOrderTempletValue(r, 7, gettxtCondition().getText().trim());
			}
			
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			break;
		case KeyEvent.VK_LEFT:
			gettxtPublish().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 6));
			getOrderEntryListGrid().setGridCell(getRowIdx(), 7, gettxtCondition().getText());
						
			gettxtPublish().setVisible(true);
			gettxtPublish().setEnabled(true);
			gettxtPublish().setLocation(getOrderEntryListGrid().getColPositionX(6), 20 * (getRowIdx() + 1));
			gettxtPublish().requestFocus();
										
			gettxtOrderType().setVisible(false);
			gettxtSideList().setVisible(false);
			gettxtInstrument().setVisible(false);
			gettxtQty().setVisible(false);
			gettxtCondition().setVisible(false);
			gettxtPrice().setVisible(false);
			gettxtDate().setVisible(false);
					
			getOrderEntryListGrid().setRowFocus(getRowIdx());
			
			break;
			
		case KeyEvent.VK_UP:
			if (getRowIdx() == 0)
				return;
			
			if (chkCanMoveUpDown()) {
			     setRowIdx(getRowIdx() - 1);
			     getOrderEntryListGrid().setRowFocus(getRowIdx());
			     
			     gettxtSideList().setVisible(false);
					gettxtOrderType().setVisible(false);
					gettxtInstrument().setVisible(false);
					gettxtQty().setVisible(false);
					gettxtPublish().setVisible(false);
			     
			     gettxtCondition().setVisible(true);
			     gettxtCondition().setEnabled(true);
			     gettxtCondition().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 7));
			     gettxtCondition().setLocation(getOrderEntryListGrid().getColPositionX(7), 20 * (getRowIdx() + 1));
			     gettxtCondition().requestFocus();
		         gettxtPrice().setVisible(false);
		         gettxtDate().setVisible(false);									
			}				
			break;
		case KeyEvent.VK_DOWN:			
			// Movement stops at the last visible row of the page. getEditAbleList must cover every
			// row index up to maxRows - 1.
			if (getRowIdx() == getMaxRows() -1)
				return;
			
			if (chkCanMoveUpDown()) {
				// only move onto an editable row
				if (getEditAbleList()[getRowIdx() + 1].equals("1")) {
				    setRowIdx(getRowIdx() + 1);
				    getOrderEntryListGrid().setRowFocus(getRowIdx());
				    
				    gettxtSideList().setEnabled(false);
					gettxtOrderType().setEnabled(false);
					gettxtInstrument().setEnabled(false);
					gettxtQty().setEnabled(false);
					gettxtPublish().setEnabled(false);
				    
					gettxtCondition().setVisible(true);
				    gettxtCondition().setEnabled(true);
				    gettxtCondition().setText(getOrderEntryListGrid().getGridCell(getRowIdx(), 7));
				    gettxtCondition().setLocation(getOrderEntryListGrid().getColPositionX(7), 20 * (getRowIdx() + 1));
				    gettxtCondition().requestFocus();
				    gettxtPrice().setEnabled(false);
				    gettxtDate().setEnabled(false);
				}
			}
				
			break;			
		}
	}
	
}
