package fws.ifisd.order.screen.component;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.CheckBoxes;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.msg.order_web.Oat;
import fws.ifisd.order.msg.order_web.Oav;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.PlotterUtils;

import java.awt.Label;
import java.util.Hashtable;
import java.util.Vector;

import pv.awt.PVImageButton;

public class OrderTempletEntryPanel extends fws.ifisd.order.screen.component.BaseOrderPanel {
    private java.awt.Button ivjbtnLoad = null;
    private java.awt.Button ivjbtnSave = null;
    private java.awt.Panel ivjCreditPanel = null;
    private java.awt.Label ivjlbAccount = null;
    private java.awt.Label ivjlbName = null;
    private java.awt.Button ivjbtnDelete = null;
    private java.awt.Button ivjbtnSendOrder = null;
    private Label ivjlbError = null;
    private CheckBoxes ivjchkOrderlist = null;
    private Label ivjlbLine = null;
    private String AccountId;
    private ScsGrid ivjCreditAvaiGrid = null;
    private int maxRows;
    private pv.awt.PVImageButton ivjbtnNext = null;
    private pv.awt.PVImageButton ivjbtnPre = null;
    private double[] lastSale;
    private double[] avgPrice ;
    private char board = 'M';
    private char condition;
    private String expireDate;
    private char decreaseForeign;
    private String normSymbol = "";
    private int boardLotValue;
    private SecurityData sd = null;
    private int idxSend;
    private String[] editAbleList;
    public int errNo;
    private double closePrice = 0 ;
    private String maxValue;
    public String minValue;
    private java.awt.Label ivjlbWarning = null;

	
	public Oav generateOav( int idx){
			Oav oav = new Oav(getScreen()); 

			oav.setAccID(getScreen().getApplet().getMsgM().getCurrentUser().getAccID());
			MsgManager msg = MsgManager.getInstance() ;
			SecuritiesTable sTab = msg.getSecuritiesTable() ;

			oav.setStockSym(sTab.getSecBySymbol(getSecSymbol()).getInstruSymbol()) ;
			oav.setAccType(getScreen().getApplet().getMsgM().getCurrentUser().getAccType());
			// sec is looked up by the normal-stock form of the symbol, so its price decimals and
			// symbol apply to TTF and TDR entries too. The stock symbol above uses the entry's own
			// symbol instead.
			Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(getSecSymbol())); 
			
			oav.setSide(getSide());
			oav.setBoard(getBoard());
			// Placeholder prices. The full price fields set below are the ones filled from the
			// order.
			oav.setShowprice("0.0");
			oav.setPrice("0.0");
			oav.setTrusteeID("  ");
			oav.setOrdType(getOrderType());
			// Board 'O' forces condition 'O' whatever the template holds. Other boards keep the
			// template's condition.
			if(getBoard()=='O'){oav.setCondition('O');}
			else{oav.setCondition(getCondition());}
			
			oav.setVolume(getVolume());
			oav.setPublish(getPubVolume());
			oav.setServiceType(getServiceType());
			oav.setSendFlag('Y');
			oav.setClientIP(getScreen().getApplet().getClientIPAddress());
			((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).setPin(getPassword());
			// The password is encrypted with a length argument of 10 and sent as a String built
			// from the encrypted bytes.
			PasswordString ps = new PasswordString(getPassword(),10);
			oav.setPasswd(new String(ps.getPasswordEncrypt()));
			// An expire date is only sent with condition 'D'. Every other condition sends an empty
			// date.
			if (getCondition()=='D'){oav.setExpireDate(getExpireDate());}
			else{oav.setExpireDate("");}
			oav.setStopInstrument(getStopSecSymbol());
			// Takes only the first character of the stop condition. An empty stop condition would
			// throw here.
			oav.setStopCondition(getStopCondition().charAt(0));	
			// The stop price is formatted to the security's number of price decimals, then commas
			// are removed.
			oav.setStopPrice(cutComma(KnFormat.getDouble(getStopPrice(),sec.getDecInPrice())));	
			
			// ATO and MP orders carry no numeric limit. The full price is sent as a formatted 0.0,
			// and the show price keeps the literal keyword.
			if(getShowPrice().equalsIgnoreCase("ATO")||getShowPrice().equalsIgnoreCase("MP")){
				oav.setFullPrice(KnFormat.getPrice(0.0,'s'));
				oav.setFullShowPrice(getShowPrice());
			}
			else{
				// A numeric show price is parsed, rounded to the security's price decimals and
				// stripped of commas, so "1,234.5" is sent as a plain number.
				oav.setFullShowPrice(cutComma(KnFormat.getDouble(StringUtils.strToDouble(getShowPrice()) ,sec.getDecInPrice())));
				oav.setFullPrice(KnFormat.getPrice(getPrice(),'s'));
			}
			oav.setInstrumentSymbol(sec.getSecSymbol());
			oav.setSubAcount(getSubAccount());   
			oav.setRequest();
			return oav;
		}
	
	/**
	 * Loads the template order at the given index and sends it.
	 * @return boolean
	 */
	public boolean generateOrder(int idx) {
		// Copies the template row at idx into the panel's order fields, so generateOav and
		// generateOat build their message from this row rather than from what is on screen.
		getNewOrdFromLst(idx) ;
		// During the ATC period the after-close flag is set before the user-type branch. Investors
		// then silently skip building a message, and other users get the "After Close Not
		// Available" error.
		if( isATCPeriod() ){
				setAfterCloseFlag(true);
		}
		if(isINVESTOR()){
			if(!isAfterCloseFlag()){
				// A null message is treated as a cross-check failure, and nothing is passed to
				// changeMessage.
				Oav oav = generateOav(idx); 
				if( oav == null ){
					System.out.println ("Cross check error [generateOav()].") ;
					return false ;
				}
				changeMessage( 0 , oav);
			}
		}else{
			if((isAfterCloseFlag()) ){
				this.getlbError().setText("After Close Not Available");
				getlbError().setVisible(true);
				getlbError().requestFocus();
				return  false;
			}
			else{
				Oat oat = generateOat(idx); 
				if( oat == null ){
					System.out.println ("Cross check error [generateOat()].") ;
					return false ;
				}
				changeMessage( 0 , oat); 
			}
		}
		return true;
	}
    
	public String getAccountId() {
		return AccountId;
	}
	
	public double[] getAvgPrice() {
		return avgPrice;
	}
	/**
	 * Requests last sale and average price for the given symbols.
	 * @return double[]
	 * @param symbol java.lang.String[]
	 */
	public double[] getAvgPriceList(String[] symbol) {
		// A null or empty list returns null without a request. lastSale and avgPrice keep their
		// previous values.
		if(symbol == null || symbol.length == 0){
			return null;
		}
		
		Hashtable param = new Hashtable() ;
		param.put("session_check", getSessionCheck()) ;
		int cnt = 0 ;
		String tmp = "" ;
		// Builds a comma-separated list of security numbers in input order, e.g. three symbols
		// give "n1,n2,n3" with count 3. A symbol not in the table would fail on getSecNumber.
		for(int i = 0 ; i < symbol.length ; i++){
			cnt++ ;
			Securities s = SecuritiesTable.getSecBySymbol(symbol[i]) ;
			if(i == 0){
				tmp += s.getSecNumber() + "" ;
			}else{
				tmp += "," + s.getSecNumber() + "" ;
			}
		}
		param.put("count", cnt + "") ;
		param.put("instru_no", tmp) ;	
		Vector result = PlotterUtils.httpPostRequest(getRequestURL(), PlotterUtils.createContent(6, param)) ;
		Hashtable rh = PlotterUtils.parseData(6, result);
		Hashtable hm_head = (Hashtable)rh.get("res_header") ;
		Vector body = (Vector)rh.get("res_body") ;
		String status = (String)hm_head.get("status") ;
		// The arrays are sized from the reply body, not from the request, so a short reply gives
		// shorter arrays than the symbol list.
		double[] last = new double[body.size()];
		double[] avg = new double[body.size()];
		if(status.equals("ok")){
			for(int i = 0; i < body.size();i++){
				Hashtable h = (Hashtable)body.elementAt(i) ;
				last[i] = StringUtils.strToDouble((String)h.get("last_sale")) ;
				avg[i] = StringUtils.strToDouble((String)h.get("avg_price")) ;
		 	}
		 	// Both cached arrays are replaced only on an "ok" status. On failure they keep their
		 	// old contents.
		 	setLastSale(last) ;
		 	setAvgPrice(avg) ;
		 	return avg ;		
		}else{
			getlbError().setText((String)hm_head.get("reason")) ;
			getlbError().setVisible(true);
			getlbError().requestFocus();
			// A failed price request shows the server's reason and disables the panel's
			// components.
			disableComponent() ;
			return null;
		}
		
	}
	public char getBoard() {
		return board;
	}
	public int getBoardLotValue() {
		return boardLotValue;
	}
	/**
	 * Return the btnDelete property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnDelete() {
		if (ivjbtnDelete == null) {
			try {
				ivjbtnDelete = new java.awt.Button();
				ivjbtnDelete.setName("btnDelete");
				ivjbtnDelete.setBounds(580, 385, 100, 23);
				ivjbtnDelete.setLabel("Delete");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnDelete;
	}
	/**
	 * Return the btnLoad property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnLoad() {
		if (ivjbtnLoad == null) {
			try {
				ivjbtnLoad = new java.awt.Button();
				ivjbtnLoad.setName("btnLoad");
				ivjbtnLoad.setBounds(660, 25, 56, 23);
				ivjbtnLoad.setLabel("Load");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnLoad;
	}
	/**
	 * Return the btnNext property value.
	 * @return pv.awt.PVImageButton
	 */
	private PVImageButton getbtnNext() {
		if (ivjbtnNext == null) {
			try {	
				ivjbtnNext = new pv.awt.PVImageButton();
				ivjbtnNext.setName("btnNext");
				ivjbtnNext.setTriangle(4);
				ivjbtnNext.setBounds(86, 385, 25, 23);
				ivjbtnNext.setText("");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnNext;
	}
	/**
	 * Return the btnPre property value.
	 * @return pv.awt.PVImageButton
	 */
	private PVImageButton getbtnPre() {
		if (ivjbtnPre == null) {
			try {
				ivjbtnPre  = new pv.awt.PVImageButton();
				ivjbtnPre.setName("btnPre");
				ivjbtnPre.setTriangle(2);
				ivjbtnPre.setBounds(12, 385, 25, 23);
				ivjbtnPre.setText("");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnPre;
	}
	/**
	 * Return the btnSave property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnSave() {
		if (ivjbtnSave == null) {
			try {
				ivjbtnSave = new java.awt.Button();
				ivjbtnSave.setName("btnSave");
				ivjbtnSave.setBounds(725, 25, 56, 23);
				ivjbtnSave.setLabel("Save");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnSave;
	}
	/**
	 * Return the btnSendOrder property value.
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnSendOrder() {
		if (ivjbtnSendOrder == null) {
			try {
				ivjbtnSendOrder = new java.awt.Button();
				ivjbtnSendOrder.setName("btnSendOrder");
				ivjbtnSendOrder.setBounds(690, 385, 100, 23);
				ivjbtnSendOrder.setLabel("Send Order");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnSendOrder;
	}
	/**
	 * Return the chkOrderlist property value.
	 * @return fws.ifisd.base.screen.component.CheckBoxes
	 */
	private fws.ifisd.base.screen.component.CheckBoxes getchkOrderlist() {
		if (ivjchkOrderlist == null) {
			try {
				ivjchkOrderlist = new fws.ifisd.base.screen.component.CheckBoxes();
				ivjchkOrderlist.setName("chkOrderlist");
				// 18 rows over a 360-pixel height gives one 20-pixel checkbox per template row.
				ivjchkOrderlist.setRowCounts(18);
				ivjchkOrderlist.setBounds(0, 20, 15, 360);
				ivjchkOrderlist.setBackground(java.awt.Color.black);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkOrderlist;
	}
	public double getClosePrice() {
		return closePrice;
	}
	
	public char getCondition() {
		return condition;
	}
	/**
	 * Return the CreditAvaiGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getCreditAvaiGrid() {
		if (ivjCreditAvaiGrid == null) {
			try {
				ivjCreditAvaiGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjCreditAvaiGrid.setName("CreditAvaiGrid");
				// Each setting reads as title|alignment|alignment|width|flags|width mode. Titled
				// 70-wide columns alternate with untitled 120-wide value columns, giving four
				// label/value pairs.
				String[] ivjLocal44columnSettings = { 
				"Credir Avai|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH", 
				"|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH", 
				"Equity|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH", 
				"|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",  
				"EE|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH", 
				"|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH",  
				"Call Margin|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH", 
				"|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH" 
				};
				ivjCreditAvaiGrid.setColumnSettings(ivjLocal44columnSettings);
				ivjCreditAvaiGrid.setForeground(java.awt.Color.orange);
				ivjCreditAvaiGrid.setGridTextFont(new java.awt.Font("dialog", 1, 12));
				ivjCreditAvaiGrid.setNumberOfRows(2);
				ivjCreditAvaiGrid.setLocation(10, 65);
				ivjCreditAvaiGrid.setEnabled(false);
				ivjCreditAvaiGrid.setShowHeader(false);
				ivjCreditAvaiGrid.setRowHeight(25);
				ivjCreditAvaiGrid.setGridTextColor(java.awt.Color.orange);
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCreditAvaiGrid;
	}
	/**
	 * Return the CreditPanel property value.
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getCreditPanel() {
		if (ivjCreditPanel == null) {
			try {
				ivjCreditPanel = new java.awt.Panel();
				ivjCreditPanel.setName("CreditPanel");
				ivjCreditPanel.setLayout(null);
				ivjCreditPanel.setBackground(java.awt.Color.black);
                ivjCreditPanel.setBounds(0, 0, 800, 130);
                
				// Child components are created lazily by their getters on first add, so the panel
				// is only fully built the first time this runs.
				getCreditPanel().add(gettxtAccount(), gettxtAccount().getName());
				getCreditPanel().add(getlbAccount(), getlbAccount().getName());
				getCreditPanel().add(getlbName(), getlbName().getName());
				getCreditPanel().add(getbtnLoad(), getbtnLoad().getName());
				getCreditPanel().add(getbtnSave(), getbtnSave().getName());
				getCreditPanel().add(getCreditAvaiGrid(), getCreditAvaiGrid().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCreditPanel;
	}
	public char getDecreaseForeign() {
		return decreaseForeign;
	}
	public String[] getEditAbleList() {
		return editAbleList;
	}
	/**
	 * Returns "INVESTER" for admin and investor users, otherwise an empty string.
	 * @return java.lang.String
	 */
	public String getEntryType() {
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		// Admin ('A') and investor ('I') users both count as the investor entry type. All others
		// get an empty string.
		if( user.getUserType() == 'A' || user.getUserType() == 'I')
			return "INVESTER";
		else return "" ;
	}
	public int getErrNo() {
		return errNo;
	}
	public String getExpireDate() {
		return expireDate;
	}
	
	public int getIdxSend() {
		return idxSend;
	}
	/**
	 * Return the lastSale property value.
	 * @return double[]
	 */
	public double[] getLastSale() {
		return lastSale;
	}
	/**
	 * Requests the last sale price of one symbol.
	 * @return double
	 */
	public double getLastSale(String secSymbol) {
		// A null or empty symbol returns 0 with no request, which is the same value a failed
		// request returns.
		if(secSymbol == null || secSymbol.equals("")){
			return 0 ;
		}
		Hashtable param = new Hashtable() ;
		param.put("session_check", getSessionCheck()) ;
		Securities s = SecuritiesTable.getSecBySymbol(secSymbol) ;
		param.put("count", "1") ;
		param.put("instru_no", s.getSecNumber() + "") ;	
		Vector result = PlotterUtils.httpPostRequest(getRequestURL(), PlotterUtils.createContent(6, param)) ;
		Hashtable rh = PlotterUtils.parseData(6, result);
		Hashtable hm_head = (Hashtable)rh.get("res_header") ;
		Vector body = (Vector)rh.get("res_body") ;
		String status = (String)hm_head.get("status") ;
		double last = 0 ;
		if(status.equals("ok")){
			// Only the first body row is read, because exactly one security was requested.
			Hashtable h = (Hashtable)body.elementAt(0) ;
			last = StringUtils.strToDouble((String)h.get("last_sale")) ;
		 	return last ;
		}else{
			getlbError().setText((String)hm_head.get("reason")) ;
			getlbError().setVisible(true);
			getlbError().requestFocus();
			disableComponent() ;
			return 0 ;
		}
		
	}
	/**
	 * Return the lbAccount property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getlbAccount() {
		if (ivjlbAccount == null) {
			try {
				ivjlbAccount = new java.awt.Label();
				ivjlbAccount.setName("lbAccount");
				ivjlbAccount.setFont(new java.awt.Font("dialog", 1, 12));
				ivjlbAccount.setText("Account No : ");
				ivjlbAccount.setBounds(18, 25, 80, 23);
				ivjlbAccount.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbAccount;
	}
	/**
	 * Return the lbError property value.
	 * @return java.awt.Label
	 */
	private Label getlbError() {
		if (ivjlbError == null) {
			try {
				ivjlbError = new java.awt.Label();
				ivjlbError.setName("lbError");
				ivjlbError.setText("Error");
				ivjlbError.setBackground(java.awt.Color.red);
				ivjlbError.setForeground(java.awt.Color.white);
				ivjlbError.setAlignment(1);
				ivjlbError.setFont(new java.awt.Font("dialog", 1, 12));
				ivjlbError.setBounds(0, 412, 800, 25);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbError;
	}
	/**
	 * Return the lbLine property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getlbLine() {
		if (ivjlbLine == null) {
			try {
				ivjlbLine = new java.awt.Label();
				ivjlbLine.setName("lbLine");
				ivjlbLine.setText("");
				ivjlbLine.setBackground(java.awt.Color.lightGray);
				ivjlbLine.setBounds(0, 380, 794, 1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbLine;
	}
	/**
	 * Return the lbName property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getlbName() {
		if (ivjlbName == null) {
			try {
				ivjlbName = new java.awt.Label();
				ivjlbName.setName("lbName");
				ivjlbName.setFont(new java.awt.Font("dialog", 1, 12));
				ivjlbName.setText("Name : ");
				ivjlbName.setBounds(210, 25, 400, 23);
				ivjlbName.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbName;
	}
	/**
	 * Return the lbWarning property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getlbWarning() {
		if (ivjlbWarning == null) {
			try {
				ivjlbWarning = new java.awt.Label();
				ivjlbWarning.setName("lbWarning");
				ivjlbWarning.setText("Warning");
				ivjlbWarning.setBackground(java.awt.Color.yellow);
				ivjlbWarning.setForeground(java.awt.Color.blue);
				ivjlbWarning.setAlignment(2);
				ivjlbWarning.setFont(new java.awt.Font("dialog", 1, 12));
				ivjlbWarning.setBounds(120, 385, 350, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbWarning;
	}
	public int getMaxRows() {
		return maxRows;
	}
	public String getMaxValue() {
		return maxValue;
	}
	public String getMinValue() {
		return minValue;
	}
	
	public double getMPPrice() {
		double mpPrice = 0.0;
		normSymbol = this.getSecSymbol();
		Securities sec = 
			fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(normSymbol);
		
		MarketStatus mkStatus = sec.getMkstatus();
		
		// The MP_OK control decides whether market-price orders are allowed. "1" runs the checks
		// below, "0" rejects, any other first value passes with price 0.0, and a missing control
		// rejects.
		String[] mp_ok = OrderControlTable.getOrderControl("MP_OK");
		if (mp_ok != null)
		{
			if (mp_ok[0].equalsIgnoreCase("1"))
			{	
				if (isCanCondition() == false)
				{	
					setErrNo(OrderErrorMsg.PRICE_CON_NOT_ALLOW);
					return -1;
				}
			
				if ((MarketStatusFunction.isMPTime(mkStatus.getScCode()) == false))
				{
					setErrNo(OrderErrorMsg.NOT_TIME_FOR_MP);
					return -1;
				}
					
				// A published volume only blocks MP when it is positive and smaller or larger than
				// the full volume. A publish of 0, or one equal to the volume, passes.
				if ((getPubVolume() > 0) && (getPubVolume() != getVolume()))
				{
					setErrNo(OrderErrorMsg.PRICE_CON_PUBVOL);
					return -1;
				}

				// sd holds the quote data this price is read from. If it belongs to a different
				// security, the top bid or offer would price the wrong stock.
				if (sd.getSecNumber() != sec.getSecNumber())
				{
					setErrNo(OrderErrorMsg.NO_STOCK_INFO);
					return -1;
				}
				
				// A buy is priced at the best offer and a sell at the best bid. Both come from the
				// top level of sd, which must describe the same security as the entry (checked
				// just above).
				mpPrice = 
					(double)((this.getSide() == 'B') ? 
							sd.getTopPrice(0).getOfferPrice() : sd.getTopPrice(0).getBidPrice() );
				// A zero best price means that side of the book is empty. The error code names
				// whichever side was missing.
				if (mpPrice == 0.0)
				{
					setErrNo(
						(this.getSide() == 'B') ? 
							OrderErrorMsg.PRICE_CON_NO_OFFER : OrderErrorMsg.PRICE_CON_NO_BID);
					return -1;
				}	
			}
			else if (mp_ok[0].equalsIgnoreCase("0"))
			{
				setErrNo(OrderErrorMsg.PRICE_CANNOT_MP);
				return -1;
			}
			// Every successful path clears the error number. Callers tell failure by a return of
			// -1 together with errNo.
			setErrNo(OrderErrorMsg.NO_ERR);
			return mpPrice;
		}
		else
		{
			setErrNo(OrderErrorMsg.PRICE_CANNOT_MP);
			return -1;
		}
	}
	public void getNewOrdFromLst(int idx){
		this.setIdxSend(idx) ;
		Hashtable hm = (Hashtable)PlotterUtils.getOrderTempletList().elementAt(idx) ;
		String otype = (String)hm.get("ot_ordtype") ;
		String side = (String)hm.get("ot_side") ;
		String symbol = (String)hm.get("ot_instru") ;
		// The quantity is read under the key "ot qty", written with a space, unlike the other ot_
		// keys.
		int volume = StringUtils.strToInt((String)hm.get("ot qty")) ;
		String price = (String)hm.get("ot_price") ;
		int publish = StringUtils.strToInt((String)hm.get("ot_publish")) ;
		String con = (String)hm.get("ot_condition") ;
		// A missing condition or date becomes an empty string, so the condition is later set to '
		// ' and the date to "".
		if(con == null){
			con = "" ;
		}
		String date = (String)hm.get("ot_date") ;
		if(date == null){
			date = "" ;
		}
		char ot = otype.charAt(0) ;
		char orderT = ' ' ;
		// A blank or 'O' order type in the template is sent as type 'P'. Any other type is kept
		// unchanged.
		if(ot==' ' || ot=='O'){
			orderT = 'P' ;
		}else{
			orderT = ot ;
		}
		this.setOrderType(orderT);
		// Any side other than 'S', including a missing or unknown one, is treated as a buy.
		this.setSide( (side.charAt(0) == 'S')? 'S':'B' ) ;
		this.setSecSymbol(symbol);
		this.setVolume(volume) ;
		this.setPrice(price);
		this.setPubVolume(publish);
		this.setCondition( (con.length()==0)? ' ':con.charAt(0) );
		this.setExpireDate( date);

	}
	public String getNormSymbol() {
		return normSymbol;
	}
	
	
}
