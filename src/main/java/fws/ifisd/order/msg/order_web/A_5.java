package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;

/**
 * Request type "A_5". It sends customer, stock symbol and side.
 */
public class A_5 extends OrderMessageBase 
{
	/**
	 * These fields are public, so assigning them directly skips the symbol normalisation done in
	 * setStock_symbol.
	 */
	public String stock_symbol;
	public char side;
	public String cust_id;

	public A_5()
	{
		setAppID(31);
		setMsgType("A_5");
		setMsgFlow(1);
	}
	
	public A_5(BaseScreen requester) 
	{
		this();
		setRequester(requester);
	}


	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#equals(fws.ifisd.base.MessageBase)
	 */
	public boolean equals(MessageBase msg){
		return false;
	}
	/**
	 * Returns the cust_id.
	 * 
	 * @return String
	 */
	public String getCust_id()
	{
		return cust_id;
	}
	public byte[] getMsg() 
	{
		StringBuffer msg = new StringBuffer();
		msg.append((char) getAsciiAppID());
		msg.append(getMsgType());
		msg.append(KnFormat.toString(getCust_id(), 10));
		msg.append(",");
		msg.append(KnFormat.toString(getStock_symbol(), 8));
		msg.append(",");
		msg.append(getSide());
		return msg.toString().getBytes();
	}
	
	public MessageBase getMsgData() 
	{
		return new R_5();
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Returns the side.
	 * 
	 * @return char
	 */
	public char getSide()
	{
		return side;
	}

	/**
	 * Returns the stock_symbol.
	 * 
	 * @return String
	 */
	public String getStock_symbol()
	{
		return stock_symbol;
	}

	/**
	 * Sets the cust_id.
	 * 
	 * @param newCust_id The cust_id to set
	 */
	public void setCust_id(String newCust_id)
	{
		cust_id = newCust_id;
	}


	/**
	 * Sets the side.
	 * 
	 * @param newSide The side to set
	 */
	public void setSide(char newSide)
	{
		side = newSide;
	}

	/**
	 * Sets the stock_symbol.
	 * 
	 * @param newStock_symbol The stock_symbol to set
	 */
	public void setStock_symbol(String newStock_symbol)
	{
		// 代號可能帶有 TTF_ 或 TDR_，先去除再取商品的 InstruSymbol
		Securities sec=SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(newStock_symbol));
		if (sec != null) {
			newStock_symbol = sec.getInstruSymbol();
		}

		stock_symbol = newStock_symbol;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/* (non-Javadoc)
	 * @see fws.ifisd.base.MessageBase#updateObjectData(fws.ifisd.base.ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
