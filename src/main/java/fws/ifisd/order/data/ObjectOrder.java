/*
 * Holds the editable state of one order as text fields, plus the approval answers, flags and
 * messages gathered while the order is checked and sent. Most members are plain accessors, but
 * several setters keep related state consistent. A numeric change of price or volume, or a new
 * order type, clears the approval answers that depended on the old value, so those checks must be
 * answered again. The order number comes from setOrderNo, setOrdConfirmT or setUpdateMsg and stays
 * -1 until one of them runs. Reading the outgoing message through getMessageOrder also raises the
 * send flags as a side effect.
 */
package fws.ifisd.order.data;

import fws.ifisd.base.MessageBase;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.msg.order_web.A_1;
import fws.ifisd.order.msg.order_web.Oae;
import fws.ifisd.order.msg.order_web.Oat;
import fws.ifisd.order.msg.order_web.Oav;
import fws.ifisd.order.msg.order_web.Obe;
import fws.ifisd.order.msg.order_web.Obt;
import fws.ifisd.order.msg.order_web.Odt;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;

public class ObjectOrder
{
	private String side;
	private String symbol;
	private String volume;
	private String price;
	private String account;
	private String condition;
	private String date;
	private String time;
	private String orderType;
	private String instCon;
	private String caseCon;
	private String priceCon;
	private String detail;
	private String publish;
	private String trusteeFlag;
	private String sellLocalCutLending;
	private boolean confirm;
	/**
	 * Last update message; setUpdateMsg may also copy an order number out of it into ordNo.
	 */
	private MessageBase updateMsg;
	private SecurityData securityData;
	private boolean approveDecreaseForeign;
	private char ansDecreaseForeign;
	private boolean approveByYou;
	private char ansApproveByYou;
	private boolean approveByOther;
	private char ansApproveByOther;
	private boolean sendOrderMsg;
	private	boolean approveValueBetweenXY;
	private char ansApproveValueGTX;
	private char ansApprovePriceLimit;
	/**
	 * Confirmation whose own order number getMessageOrder checks before flagging a change-account
	 * send.
	 */
	private OrdersConfirmT ordConfirmT;
	/**
	 * Sentinel meaning no order number yet; getMessageOrder does not read this field and checks
	 * the confirmation's number instead.
	 */
	private	long ordNo = -1;
	private	boolean orderIsCanceled = false;
	private boolean canChangePrice;
	private int state;
	private String errorString;
	private MessageBase messageOrder;
	private boolean error = false;
	private boolean approveShortSale;
	private boolean sendChgAccMsg;
	/**
	 * Starts at 'N', while the ans* char fields start as the char value 0 until a setter runs.
	 */
	private char decreaseForeign = 'N';
	private boolean alreadyChkChangeAcc;
	private boolean OrderTimeOut;
	private char ansApproveOSS;
	private boolean isOrdBasket = false;
	private String errorPreTradeRisk = null;
	private String session;

	/**
	 * Only side and symbol get non-null defaults; volume, price, account and the other strings
	 * stay null, and that null is what the first setPrice or setVolume call compares against.
	 */
	public ObjectOrder()
	{
		super();
		side = " ";
		symbol = "";
	}
	
	public void clearUpdateMessage()
	{
		// Drops only the message; ordNo keeps any number that setUpdateMsg took from it.
		updateMsg = null;
	}
	public String getAccount()
	{
		return account;
	}
	public char getAnsApproveByOther()
	{
		return ansApproveByOther;
	}
	public char getAnsApproveByYou()
	{
		return ansApproveByYou;
	}
	public char getAnsApproveOSS()
	{
		return ansApproveOSS;
	}
	public char getAnsApprovePriceLimit() {
		return ansApprovePriceLimit;
	}

	public char getAnsApproveValueGTX() {
		return ansApproveValueGTX;
	}
	public char getAnsDecreaseForeign() 
	{
		return ansDecreaseForeign;
	}
	public String getCondition()
	{
		return condition;
	}
	public char getDecreaseForeign()
	{
		return decreaseForeign;
	}
	/**
	 * @return Returns the errorString.
	 */
	public String getErrorString()
	{
		return errorString;
	}
	/**
	 * @return Returns the messageOrder.
	 */
	public MessageBase getMessageOrder() 
	{
		// A change-account send is flagged only when a confirmation exists and its order number is
		// positive; no confirmation, or a number of 0 or less, leaves the flag as it was.
		if(messageOrder instanceof Odt || messageOrder instanceof A_1)
		{		
		    if(getOrdConfirmT() != null && getOrdConfirmT().getOrderNo()>0)
			        setSendChgAccMsg(true);
		}
		// A_1 passes this test and the one above, so a single call can raise both flags; neither
		// flag is ever cleared here, so repeated reads keep them true.
		if((messageOrder instanceof Oat || messageOrder instanceof Oae || messageOrder instanceof Oav || messageOrder instanceof A_1))
		{
		        setSendOrderMsg(true);
		}
		return messageOrder;
	}
	public OrdersConfirmT getOrdConfirmT() {
		return ordConfirmT;
	}
	
	public long getOrderNo()
	{
		return ordNo;
	}
	
	public String getOrderType() {
		return orderType;
	}
	public String getPrice()
	{
		return price;
	}
	public String getPublish()
	{
		return publish;
	}
	public SecurityData getSecurityData()
	{
		return securityData;
	}
	public String getSide()
	{
		return side;
	}
	public int getState()
	{
		return state;
	}
	/**
	 * Gets the symbol.
	 * @return Returns a String
	 */
	public String getSymbol()
	{
		return symbol;
	}
	/**
	 * @return Returns the trusteeFlag.
	 */
	public String getTrusteeFlag()
	{ 
	// Normalizes and stores the flag back on every read: null or blank becomes "", "TTF" or "1"
	// becomes "1", "NVDR" or "2" becomes "2" (case-insensitive, so "nvdr" gives "2"), and any
	// other non-blank text is kept trimmed, so " X " gives "X".
	if(trusteeFlag==null)
	    trusteeFlag = ""; 
	    if(trusteeFlag.equalsIgnoreCase("TTF") || trusteeFlag.equalsIgnoreCase("1"))
	        trusteeFlag = "1"; 
	    else if(trusteeFlag.equalsIgnoreCase("NVDR") || trusteeFlag.equalsIgnoreCase("2"))
	        trusteeFlag = "2"; 
        else if(trusteeFlag.trim().length() > 0)
            trusteeFlag = trusteeFlag.trim();
	    else 
	        trusteeFlag =""; 
		return trusteeFlag;
	}
	public MessageBase getUpdateMsg()
	{
		return updateMsg;
	}
	/**
	 * Gets the volume.
	 * @return Returns a String
	 */
	public String getVolume()
	{
		return volume;
	}
	public boolean isAlreadyChkChangeAcc() {
		return alreadyChkChangeAcc;
	}
	public boolean isApproveByOther() {
		return approveByOther;
	}
	public boolean isApproveByYou() {
		return approveByYou;
	}
	public boolean isApproveDecreaseForeign() {
		return approveDecreaseForeign;
	}
	public boolean isApproveShortSale() {
		return approveShortSale;
	}
	public boolean isApproveValueBetweenXY() {
		return approveValueBetweenXY;
	}
	public boolean isCanChangePrice() 
	{
		return canChangePrice;
	}
	public boolean isConfirm() 
	{
		return confirm;
	}
	public boolean isError() {
		return error;
	}
	public boolean isOrderIsCanceled() {
		return orderIsCanceled;
	}
	public boolean isOrderTimeOut() {
		return OrderTimeOut;
	}
	public boolean isSendChgAccMsg() {
		return sendChgAccMsg;
	}
	public boolean isSendOrderMsg() {
		return sendOrderMsg;
	}
	public void setAccount(String newAccount)
	{
		account = newAccount;
	}
	public void setAlreadyChkChangeAcc(boolean newAlreadyChkChangeAcc)
	{
		alreadyChkChangeAcc = newAlreadyChkChangeAcc;
	}
	public void setAnsApproveByOther(char newAnsApproveByOther)
	{
		ansApproveByOther = newAnsApproveByOther;
	}
	public void setAnsApproveByYou(char newAnsApproveByYou)
	{
		ansApproveByYou = newAnsApproveByYou;
	}
	public void setAnsApproveOSS(char newAnsApproveOSS)
	{
		ansApproveOSS = newAnsApproveOSS;
	}
	public void setAnsApprovePriceLimit(char newAnsApprovePriceLimit) 
	{
		ansApprovePriceLimit = newAnsApprovePriceLimit;
	}
	public void setAnsApproveValueGTX(char newAnsApproveValueGTX)
	{
		ansApproveValueGTX = newAnsApproveValueGTX;
	}
	public void setAnsDecreaseForeign(char newAnsDecreaseForeign)
	{
		ansDecreaseForeign = newAnsDecreaseForeign;
	}
	public void setApproveByOther(boolean newApproveByOther)
	{
		approveByOther = newApproveByOther;
	}
	public void setApproveByYou(boolean newApproveByYou)
	{
		approveByYou = newApproveByYou;
	}
	public void setApproveDecreaseForeign(boolean newApproveDecreaseForeign) 
	{
		approveDecreaseForeign = newApproveDecreaseForeign;
	}
	public void setApproveShortSale(boolean newApproveShortSale)
	{
		approveShortSale = newApproveShortSale;
	}
	public void setApproveValueBetweenXY(boolean newApproveValueBetweenXY)
	{
		approveValueBetweenXY = newApproveValueBetweenXY;
	}
	public void setCanChangePrice(boolean newCanChangePrice) {
		canChangePrice = newCanChangePrice;
	}
	public void setCondition(String newCondition) 
	{
		// A null condition is stored as a single space, so getCondition returns non-null after any
		// call here.
		if (newCondition == null) newCondition = " ";
		condition = newCondition;
	}
	public void setConfirm(boolean newConfirm) 
	{
		confirm = newConfirm;
	}
	public void setDecreaseForeign(char newDecreaseForeign)
	{
		decreaseForeign = newDecreaseForeign;
	}
	public void setError(boolean newError)
	{
		error = newError;
	}
	public void setErrorString(String newErrorString)
	{
		errorString = newErrorString;
	}
	/**
	 * @param newMessageOrder The messageOrder to set.
	 */
	public void setMessageOrder(MessageBase newMessageOrder) 
	{
		messageOrder = newMessageOrder;
	}
	public void setOrdConfirmT(OrdersConfirmT newOrdConfirmT) 
	{
		// The argument must not be null: the field is assigned first, then getOrderNo is called on
		// it to copy the confirmation's number into ordNo.
		ordConfirmT = newOrdConfirmT;
		ordNo = ordConfirmT.getOrderNo();
	}
	public void setOrderIsCanceled(boolean newOrderIsCanceled)
	{
		orderIsCanceled = newOrderIsCanceled;
	}
	
	public void setOrderNo(long newOrderNo)
	{
		// Overwrites any number that setOrdConfirmT or setUpdateMsg stored, and leaves ordConfirmT
		// untouched.
		ordNo = newOrderNo;
	}
	public void setOrderTimeOut(boolean newOrderTimeOut) {
		OrderTimeOut = newOrderTimeOut;
	}
	public void setOrderType(String newOrderType) {
		String newOT = newOrderType;
		String oldOT = "";
		// The new value is compared as given, while the old one is trimmed; both are matched
		// case-insensitively, and a null newOrderType fails at equalsIgnoreCase. For example,
		// stored " AB " and new "ab" count as equal, so orderType keeps " AB " and the short-sale
		// approval survives, while new "CD" replaces it and clears that approval.
		if(StringUtils.blank(orderType))
			oldOT = "";
		else
			oldOT = orderType.trim();
		if(!newOT.equalsIgnoreCase(oldOT))
		{
			orderType = newOrderType;
			setApproveShortSale(false);
		}
	}
	public void setPrice(String newPrice) 
	{
		// Prices are compared as the doubles that KnFormat.stringToDouble returns, not as text;
		// the new string is stored either way.
		double nPrice = KnFormat.stringToDouble(newPrice);
		double oPrice = KnFormat.stringToDouble(price);
		price = newPrice;
		// Only a real numeric change clears the range approval, resets both price answers to ' '
		// and clears the short-sale approval, so the checks that produced them must be asked
		// again.
		if(oPrice == nPrice)
			return;
			setApproveValueBetweenXY(false);
			setAnsApproveValueGTX(' ');
			setAnsApprovePriceLimit(' ');
			setApproveShortSale(false);
			
	}
	public void setPublish(String newPublish)
	{
		publish = newPublish;
	}
	public void setSecurityData(SecurityData newSecurityData)
	{
		securityData = newSecurityData;
	}
	public void setSendChgAccMsg(boolean newSendChgAccMsg)
	{
		sendChgAccMsg = newSendChgAccMsg;
	}
	public void setSendOrderMsg(boolean newSendOrderMsg)
	{
		sendOrderMsg = newSendOrderMsg;
	}
	public void setSide(String newSide)
	{
		side = newSide;
	}
	
	public void setState(int newState)
	{
		state = newState;
	}
	/**
	 * Sets the symbol.
	 * @param newSymbol The symbol to set
	 */
	public void setSymbol(String newSymbol)
	{
		symbol = newSymbol;
	}
	/**
	 * @param newTrusteeFlag The trusteeFlag to set.
	 */
	public void setTrusteeFlag(String newTrusteeFlag)
	{ 
		// Applies the same mapping as getTrusteeFlag at write time, so the stored value is already
		// in the "1", "2" or trimmed form; for example, setTrusteeFlag("TTF") stores "1".
		trusteeFlag = newTrusteeFlag;
	    if(trusteeFlag==null)
		    trusteeFlag = ""; 
		    if(trusteeFlag.equalsIgnoreCase("TTF") || trusteeFlag.equalsIgnoreCase("1"))
		        trusteeFlag = "1"; 
		    else if(trusteeFlag.equalsIgnoreCase("NVDR") || trusteeFlag.equalsIgnoreCase("2"))
		        trusteeFlag = "2"; 
            else if(trusteeFlag.trim().length() > 0)
                trusteeFlag = trusteeFlag.trim();
	        else 
		        trusteeFlag =""; 
	      
	        
		
	}
	public void setUpdateMsg(MessageBase newUpdateMsg)
	{
		updateMsg = newUpdateMsg;
		
		Obt od = null;
		// Obe is assigned to the Obt variable, so one getOrderNo call serves both types; any other
		// message, or null, is still stored but leaves ordNo unchanged.
		if(updateMsg instanceof Obt)
			od = (Obt) updateMsg;
		else if(updateMsg instanceof Obe)
			od =  (Obe) updateMsg;
		
		if(od != null)
			ordNo = od.getOrderNo();
	}
	/**
	 * Sets the volume.
	 * @param newVolume The volume to set
	 */
	public void setVolume(String newVolume)
	{
		// Volumes are compared as the longs that KnFormat.stringToLong returns; unlike setPrice, a
		// match returns early and keeps the old string, so differently written but equal text is
		// not stored.
		long nVol = KnFormat.stringToLong(newVolume);
		long oVol = KnFormat.stringToLong(volume);
		if(oVol == nVol)
			return;
			volume = newVolume;
			// A numeric change clears only the range approval and its answer; the price-limit
			// answer and the short-sale approval are left as they were.
			setApproveValueBetweenXY(false);
			setAnsApproveValueGTX(' ');
	}

	/**
	 * @return the isOrdBasket
	 */
	public boolean isOrdBasket()
	{
		return isOrdBasket;
	}

	/**
	 * @param isOrdBasket the isOrdBasket to set
	 */
	public void setOrdBasket(boolean isOrdBasket)
	{
		this.isOrdBasket = isOrdBasket;
	}

	/**
	 * @return the errorPreTradeRisk
	 */
	public String getErrorPreTradeRisk()
	{
		return errorPreTradeRisk;
	}

	/**
	 * @param errorPreTradeRisk the errorPreTradeRisk to set
	 */
	public void setErrorPreTradeRisk(String errorPreTradeRisk)
	{
		this.errorPreTradeRisk = errorPreTradeRisk;
	}
	public String getSellLocalCutLending() {
		return sellLocalCutLending;
	}
	public void setSellLocalCutLending(String sellLocalCutLending) {
		this.sellLocalCutLending = sellLocalCutLending;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getInstCon() {
		return instCon;
	}
	public void setInstCon(String instCon) {
		this.instCon = instCon;
	}
	public String getCaseCon() {
		return caseCon;
	}
	public void setCaseCon(String caseCon) {
		this.caseCon = caseCon;
	}
	public String getPriceCon() {
		return priceCon;
	}
	public void setPriceCon(String priceCon) {
		this.priceCon = priceCon;
	}
	public String getDetail() {
		return detail;
	}
	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	
	
	
}
