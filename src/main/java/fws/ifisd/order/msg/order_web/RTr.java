/*
 * Reads a short reply whose only content is an integer code placed after the application digit and
 * three-letter type in the first comma-separated field; later fields are not read.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RTr extends OrderMessageBase {

	private int code;


	public RTr() {
		super();
		setAppID(31);
		setMsgType("RTr");
		setMsgFlow(0);		
	}


	public RTr(String msg) {
		this();
		// Variable Length Message

		String[] fields = FieldsList.list(msg, ",".charAt(0));
		//   Parsing         //
		try 
		{
			setAppID( (int)(fields[0].charAt(0)) - 48 );    
			setMsgType( fields[0].substring(1, 4) );    
			// Everything after the fourth character is the code; if parsing throws, the exception
			// is only logged and code keeps its default of 0.
			setCode(StringUtils.strToInt(fields[0].substring(4)));
		}
		catch( Exception exc ) 
		{
			IFisdSystem.println("Exception at RTr(msg)");
		}
	}


	public RTr(BaseScreen screen) {
	  super(screen);
	}	


	/**
	 * Any two RTr messages count as equal, because only the class is compared.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null)
			return false;
		if (msg instanceof RTr) {
			return true;
		}
		else {
			return false;
		}
	}


	public int getCode () {
		return code;
	}


	public byte[] getMsg () {
		return null;
	}


	public MessageBase getMsgData () {
		return null;
	}


	public ObjectDataBase[] getObjectDatas () {
		return null;
	}


	/**
	 * Null unless the observable is a DataBox that holds an RTr.
	 */
	public static RTr parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof RTr))
			return null;
		return (RTr)((DataBox)o).getData();
	}


	public void setCode(int newCode) {
		code = newCode;	
	}


	public Object[] updateBroadCast () {
		return null;
	}


	public boolean updateObjectData (ObjectDataBase toObjectData) {
		return false;
	}



}
