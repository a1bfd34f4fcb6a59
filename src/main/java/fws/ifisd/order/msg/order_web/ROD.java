/*
 * Parses a single-order detail reply into tender number, trader, several user IDs, enter and
 * cancel times, and the account's equity, margin requirements, delivery deposit, credit limit,
 * available credit and remark. The string constructor reads comma tokens strictly in wire order.
 * If a token is missing, it returns at once, so the remaining fields keep their defaults. Equality
 * between two of these messages rests on the tender number alone. The parse helper recovers an
 * instance from an observed DataBox.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

public class ROD extends OrderMessageBase
{
	private int tenderNo;
	private String trader;
	/**
	 * Starts as an empty string, so a message that ends before the remark still yields "" rather
	 * than null.
	 */
	private String Remark = "";
	private String ao_ID;
	private String enterID;
	private String cancelID;
	private long enterTime;
	private long cancelTime;
	private double IMR;
	private double MMR;
	private double deliveryDeposit;
	private double equity;
	private double credit_limit;
	private double avail_credit;


	/**
	 * Fixes the message identity (application 31, type ROD, flow 0) before the string constructor
	 * overwrites the application ID and type from the header.
	 */
	public ROD()
	{
		super();
		setAppID(31);
		setMsgType("ROD");
		setMsgFlow(0);
	}

	/**
	 * This constructor does not set the application ID, type or flow.
	 */
	public ROD(BaseScreen screen)
	{
		super(screen);
	}
	
	public ROD(String msg)
	{
		this();
		
		Tokenizer strTok = new Tokenizer(msg,','); 
    	String tmp = null;
    	try      
    	{
	    	if(strTok.hasMoreTokens())
	        {
	    		// The first token holds the application ID digit at index 0, the type in
	    		// characters 1 to 3, and the trader after that.
	    		tmp = strTok.nextToken();
	    		this.setAppID(tmp.charAt(0)-'0');
	    		this.setMsgType(tmp.substring(1,4));
	    		this.setTrader(tmp.substring(4,tmp.length()));
			}
	    	else return;
	    	
	    	if(strTok.hasMoreTokens())
	        {
	    		// Token order on the wire is tender number, enter ID, cancel ID, ao_ID, enter
	    		// time, cancel time, equity, IMR, MMR, delivery deposit, credit limit, available
	    		// credit and remark, which differs from the field declaration order.
	    		this.setTenderNo(StringUtils.strToInt(strTok.nextToken().trim()));
	    	}
			else return;
	    	if(strTok.hasMoreTokens())
	        {
	    		this.setEnterID(strTok.nextToken().trim());
	    	}
			else return;
	    	
	    	if(strTok.hasMoreTokens())
	        {
	    		this.setCancelID(strTok.nextToken().trim());
	    	}
			else return;
	    	
	    	if(strTok.hasMoreTokens())
	        {
	    		this.setAo_ID(strTok.nextToken().trim());
	    	}
			else return;
	    	if(strTok.hasMoreTokens())
	        {
	    		// Unlike the string tokens and the tender number, the time and amount tokens are
	    		// passed on without trim.
	    		this.setEnterTime(StringUtils.strToLong(strTok.nextToken()));
	    	}
			else return;
	    	
	    	if(strTok.hasMoreTokens())
	        {
	    		this.setCancelTime(StringUtils.strToLong(strTok.nextToken()));
	    	}
			else return;
	    	
	    	if(strTok.hasMoreTokens())
	        {
	    		this.setEquity(StringUtils.strToDouble(strTok.nextToken()));
	    	}
			else return;
	    	
	    	if(strTok.hasMoreTokens())
	        {
	    		this.setIMR(StringUtils.strToDouble(strTok.nextToken()));
	    	}
			else return;
	    	
	    	if(strTok.hasMoreTokens())
	        {
	    		this.setMMR(StringUtils.strToDouble(strTok.nextToken()));
	    	}
			else return;
	    	
	    	if(strTok.hasMoreTokens())
	        {
	    		this.setDeliveryDeposit(StringUtils.strToDouble(strTok.nextToken()));
	    	}
			else return;
	    	
	    	if(strTok.hasMoreTokens())
	        {
	    		this.setCredit_limit(StringUtils.strToDouble(strTok.nextToken()));
	    	}
			else return;
	    	
	    	if(strTok.hasMoreTokens())
	        {
	    		this.setAvail_credit(StringUtils.strToDouble(strTok.nextToken()));
	    	}
			else return;
	    	
	    	if(strTok.hasMoreTokens())
	        {
	    		this.setRemark(strTok.nextToken().trim());
	    	}
			else return;
    	}
		catch(Exception e)
		{
			IFisdSystem.println("Exception at ROD(msg)");
		}

	}

	/** Compare if the message = the current message
	  * @param msg the Message 
	  * @return true if the message is like the current message
	  */
	@Override
	public boolean equals(MessageBase msg)
	{
		// Two ROD messages are equal when their tender numbers match; all other fields are
		// ignored.
		if(msg != null && msg instanceof ROD) return (this.getTenderNo() == ((ROD)msg).getTenderNo());
		else return false;
	}
	
	@Override
	public byte[] getMsg()
	{
		return null;
	}
	
	@Override
	public MessageBase getMsgData()
	{
		return null;
	}
	
	@Override
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}
	
	/**
	 * Returns the ROD held by a DataBox observable, or null for any other observable or content.
	 */
	public static ROD parse(Observable o)
	{
		if(!(o instanceof DataBox)) return null;
		DataBox db = (DataBox) o;
		
		if(!(db.getData() instanceof ROD)) return null;
		else
		{
			return (ROD) ((DataBox)o).getData();
		}
	}
	
	@Override
	public Object[] updateBroadCast()
	{
		return null;
	}
	
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		return false;
	}

	public int getTenderNo()
	{
		return tenderNo;
	}

	public void setTenderNo(int tenderNo)
	{
		this.tenderNo = tenderNo;
	}

	public String getTrader()
	{
		return trader;
	}

	public void setTrader(String trader)
	{
		this.trader = trader;
	}

	public String getRemark()
	{
		return Remark;
	}

	public void setRemark(String remark)
	{
		Remark = remark;
	}

	public String getAo_ID()
	{
		return ao_ID;
	}

	public void setAo_ID(String ao_ID)
	{
		this.ao_ID = ao_ID;
	}

	public String getEnterID()
	{
		return enterID;
	}

	public void setEnterID(String enterID)
	{
		this.enterID = enterID;
	}

	public String getCancelID()
	{
		return cancelID;
	}

	public void setCancelID(String cancelID)
	{
		this.cancelID = cancelID;
	}

	public long getEnterTime()
	{
		return enterTime;
	}

	public void setEnterTime(long enterTime)
	{
		this.enterTime = enterTime;
	}

	public long getCancelTime()
	{
		return cancelTime;
	}

	public void setCancelTime(long cancelTime)
	{
		this.cancelTime = cancelTime;
	}

	public double getIMR()
	{
		return IMR;
	}

	public void setIMR(double iMR)
	{
		IMR = iMR;
	}

	public double getMMR()
	{
		return MMR;
	}

	public void setMMR(double mMR)
	{
		MMR = mMR;
	}

	public double getDeliveryDeposit()
	{
		return deliveryDeposit;
	}

	public void setDeliveryDeposit(double deliveryDeposit)
	{
		this.deliveryDeposit = deliveryDeposit;
	}

	public double getEquity()
	{
		return equity;
	}

	public void setEquity(double equity)
	{
		this.equity = equity;
	}

	public double getCredit_limit()
	{
		return credit_limit;
	}

	public void setCredit_limit(double credit_limit)
	{
		this.credit_limit = credit_limit;
	}

	public double getAvail_credit()
	{
		return avail_credit;
	}

	public void setAvail_credit(double avail_credit)
	{
		this.avail_credit = avail_credit;
	}

}
