/*
 * Builds the AV5 request as the bytes of one line: the app id character and message type, then
 * underlying index, symbol, product, page and items per page, separated by commas. It has no
 * interval-time field and no comma between the message type and the underlying index. equals never
 * matches, and getMsgData returns an RV5 with no fields copied from the request.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

public class AV5 extends OrderMessageBase {
	private long UnderlyingIndex;
	private int Page = 0;
	private int ItemPerPage = 0;
	private char Product;
	private String Symbol;

public AV5() {
	super();

	setAppID(31);
	setMsgType("AV5");
	setMsgFlow(1);
	
}

public AV5(BaseScreen screen) {
	this();	
	setRequester(screen);
}

/**
 * Hands the text to the parent constructor only, so the app id and message type are not set on
 * this path.
 */
public AV5(String msg) {
    super(msg);
}

public boolean equals(fws.ifisd.base.MessageBase msg) { 
	return false;
}

public int getItemPerPage() {
	return ItemPerPage;
}

public byte[] getMsg()
{
	StringBuffer msg = new StringBuffer();	
	
	//เพิ่ม AppIDcode , MsgType  
	msg.append( (char)getAsciiAppID());
	msg.append( getMsgType());
	msg.append(KnFormat.getLong(getUnderlyingIndex()));
	msg.append(",");	
	msg.append(KnFormat.toString(getSymbol(),20));
	msg.append(",");
	msg.append(getProduct());
	msg.append(",");	
	msg.append(KnFormat.getString(getPage()));
	msg.append(",");	
	msg.append(KnFormat.getString(getItemPerPage()));	
	return msg.toString().getBytes();
}

public MessageBase getMsgData() {
	
	return new RV5();
	
}


public ObjectDataBase[] getObjectDatas()
{
	return null;
}

public int getPage() {
	return Page;
}

public char getProduct() {
	return Product;
}

public String getSymbol() {
	return Symbol;
}

public long getUnderlyingIndex() {
	return UnderlyingIndex;
}

public void setItemPerPage(int newItemPerPage) {
	ItemPerPage = newItemPerPage;
}

public void setPage(int newPage) {
	Page = newPage;
}

public void setProduct(char newProduct) {
	Product = newProduct;
}

public void setSymbol(String newSymbol) {
	Symbol = newSymbol;
}

public void setUnderlyingIndex(long newUnderlyingIndex) {
	UnderlyingIndex = newUnderlyingIndex;
}

public Object[] updateBroadCast() 
{
	return null;
}

public boolean updateObjectData(ObjectDataBase toObjectData) { 
	return false;
}
}
