/*
 * Decodes a fixed-width result message for one order into a trader ID, an order number, a
 * one-character result and trailing detail text. Every field sits at a fixed character index
 * rather than between delimiters, and receivers get the message from a DataBox through parse.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class Rdt extends OrderMessageBase {
	private char result;
	private String traderID;
	private long orderNo;
	private String textDetail;
public Rdt() {
	super();
	setAppID(31);
	setMsgType("Rdt");
	setMsgFlow(0);
}
public Rdt(String msg){
	this();
	try{
		int sPos;
		sPos = 0;
		setAppID(msg.charAt(sPos++)-'0');
		setMsgType(msg.substring(sPos, sPos+3));
	    // The trader ID takes exactly ten characters, 4 to 13, and the order number takes eight,
	    // 14 to 21, so shorter values must arrive padded to those widths.
	    setTraderID(msg.substring(4, 14));
	    // The order number is parsed as an int and then widened to long.
	    setOrderNo(StringUtils.strToInt(msg.substring(14, 22)));
	    // The result is the single character at index 22, and all text after it is the detail.
	    setResult(msg.substring(22).charAt(0));
		setTextDetail(msg.substring(23));
	} catch (Exception e) {
		// On failure, fields set before it are kept and later fields keep their defaults.
		IFisdSystem.println("Exception at Rdt");
	}
}
/**
 * Two Rdt messages are equal when their order numbers match.
 */
public boolean equals(MessageBase msg) {
	if ((msg == null) || (!(msg instanceof Rdt))) {
		return false;
	}
	// Only order numbers are compared; the trader ID, result and detail text play no part.
	if(getOrderNo() == ((Rdt) msg).getOrderNo())
		return true;
	else 
		return false;
}
public byte[] getMsg() {
	return null;
}
public MessageBase getMsgData() {
	return (null);
}
public ObjectDataBase[] getObjectDatas() {
	return null;
}
public long getOrderNo() {
	return orderNo;
}
public char getResult() {
	return result;
}
public String getTextDetail() {
	return textDetail;
}
public String getTraderID() {
	return traderID;
}
public static Rdt parse(Observable o) {
	if (!(o instanceof DataBox)) {
		return null;
	}
	DataBox db = (DataBox) o;
	if (!(db.getData() instanceof Rdt)) {
		return null;
	}
	return (Rdt) ((DataBox) o).getData();	
}
public void setOrderNo(long newOrderNo) {
	orderNo = newOrderNo;
}
public void setResult(char newResult) {
	result = newResult;
}
public void setTextDetail(String newTextDetail) {
	textDetail = newTextDetail;
}
public void setTraderID(String newTraderID) {
	traderID = newTraderID;
}
public Object[] updateBroadCast() {
	return null;
}
public boolean updateObjectData(ObjectDataBase toObjectData) {
	return false;
}
}
