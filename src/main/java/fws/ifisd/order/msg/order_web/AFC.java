/*
 * Builds the AFC request. A fixed header of account id, numeric trader id, four flag characters,
 * lines per page and product count is followed by one block per product, read from six parallel
 * arrays at the same index. Each array is set through its own setter, so the caller must supply
 * every one with at least productCount elements before getMsg runs. equals never matches,
 * getMsgData returns a new empty AFC, and the object-data and broadcast hooks do nothing.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;

public class AFC extends OrderMessageBase {
	private String AccountID;
	/**
	 * Held as a long, unlike the string trader ids of the other requests, so getMsg writes it as a
	 * plain decimal number.
	 */
	private long traderID;
	private char allocateMethodFlag;
	private char slippageFlag;
	private char productSortFlag;
	private char instSortFlag;
	private long lineperPage;
	private long productCount;
	/**
	 * These arrays are parallel, so entry i of each describes product i. They start null, and
	 * getMsg reads indexes 0 to productCount-1 of each, so a null array or one shorter than
	 * productCount throws while a product block is being built.
	 */
	private long[] underlyingIndex;
	private char[] productType;
	private double[] slippage;
	private double[] amount;
	private double[] percentSlippage;
	private double[] orderSlippage;

	@Override
	public boolean equals(MessageBase msg) {
		return false;
	}

	public AFC(){
		super();
		setAppID(31);
		setMsgType("AFC");
		setMsgFlow(1);
	}
	
	public AFC(BaseScreen requester) {
		this();
		setRequester(requester);
	}
	
	/**
	 * Passes the text straight to the base constructor; no field of this class is set here.
	 */
	public AFC(String msg) {
		super(msg);
	}
	

	public String getAccountID() {
		return AccountID;
	}

	public char getAllocateMethodFlag() {
		return allocateMethodFlag;
	}

	public double[] getAmount() {
		return amount;
	}

	public char getInstSortFlag() {
		return instSortFlag;
	}

	public long getLineperPage() {
		return lineperPage;
	}

	@Override
	public byte[] getMsg() {
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		// AccountID has no default, so an unset one is sent as "null"; no separator is placed
		// between it and the message type.
		msg.append(getAccountID());	
		msg.append(",");
		msg.append(getTraderID());							
		msg.append(",");
		msg.append(getAllocateMethodFlag());	
		msg.append(",");
		msg.append(getSlippageFlag());	
		msg.append(",");
		msg.append(getProductSortFlag());	
		msg.append(",");
		msg.append(getInstSortFlag());
		msg.append(",");
		msg.append(getLineperPage());	
		msg.append(",");
		msg.append(getProductCount());
			
		// Each product entry is introduced by a "*" marker
		for(int i=0;i<getProductCount();i++){
				msg.append(",");
				msg.append("*");
				msg.append(",");
				msg.append(getUnderlyingIndex()[i]);	
				msg.append(",");
				msg.append(getProductType()[i]);	
				msg.append(",");
				msg.append(getSlippage()[i]);	
				msg.append(",");
				msg.append(getAmount()[i]);	
				msg.append(",");
				msg.append(getPercentSlippage()[i]);	
				msg.append(",");
				msg.append(getOrderSlippage()[i]);				
		}
		
		
		return msg.toString().getBytes();
	}

	@Override
	public MessageBase getMsgData() {
		return new AFC();
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public double[] getOrderSlippage() {
		return orderSlippage;
	}

	public double[] getPercentSlippage() {
		return percentSlippage;
	}

	public long getProductCount() {
		return productCount;
	}

	public char getProductSortFlag() {
		return productSortFlag;
	}

	public char[] getProductType() {
		return productType;
	}

	public double[] getSlippage() {
		return slippage;
	}

	public char getSlippageFlag() {
		return slippageFlag;
	}

	public long getTraderID() {
		return traderID;
	}

	public long[] getUnderlyingIndex() {
		return underlyingIndex;
	}

	/**
	 * @param newAccountID
	 */
	public void setAccountID(String newAccountID) {
		AccountID = newAccountID;
	}

	/**
	 * @param newAllocateMethodFlag
	 */
	public void setAllocateMethodFlag(char newAllocateMethodFlag) {
		allocateMethodFlag = newAllocateMethodFlag;
	}

	/**
	 * @param newAmount
	 */
	public void setAmount(double[] newAmount) {
		amount = newAmount;
	}

	/**
	 * @param newInstSortFlag
	 */
	public void setInstSortFlag(char newInstSortFlag) {
		instSortFlag = newInstSortFlag;
	}

	/**
	 * @param newLineperPage
	 */
	public void setLineperPage(long newLineperPage) {
		lineperPage = newLineperPage;
	}

	/**
	 * @param newOrderSlippage
	 */
	public void setOrderSlippage(double[] newOrderSlippage) {
		orderSlippage = newOrderSlippage;
	}

	/**
	 * @param newPercentSlippage
	 */
	public void setPercentSlippage(double[] newPercentSlippage) {
		percentSlippage = newPercentSlippage;
	}

	/**
	 * @param newProductCount
	 */
	public void setProductCount(long newProductCount) {
		productCount = newProductCount;
	}

	/**
	 * @param newProductSortFlag
	 */
	public void setProductSortFlag(char newProductSortFlag) {
		productSortFlag = newProductSortFlag;
	}

	/**
	 * @param newProductType
	 */
	public void setProductType(char[] newProductType) {
		productType = newProductType;
	}

	/**
	 * @param newSlippage
	 */
	public void setSlippage(double[] newSlippage) {
		slippage = newSlippage;
	}

	/**
	 * @param newSlippageFlag
	 */
	public void setSlippageFlag(char newSlippageFlag) {
		slippageFlag = newSlippageFlag;
	}

	/**
	 * @param newTraderID
	 */
	public void setTraderID(long newTraderID) {
		traderID = newTraderID;
	}

	/**
	 * @param newUnderlyingIndex
	 */
	public void setUnderlyingIndex(long[] newUnderlyingIndex) {
		underlyingIndex = newUnderlyingIndex;
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
