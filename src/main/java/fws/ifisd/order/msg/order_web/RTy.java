/*
 * Reads a symbol, a summed value and a percentage from a comma-separated message. When the message
 * runs out of fields, parsing stops quietly and the remaining values keep their defaults.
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

public class RTy extends OrderMessageBase {

	private String symbol;
	private double sumValue, percentValue;


	public RTy() {
		super();
		setAppID(31);
		setMsgType("RTy");
		setMsgFlow(0);
	}


	public RTy(BaseScreen screen) {
	  super(screen);
	}	


	public RTy(String msg) {
		this();
		Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
		String tmp = null;
		try {
			// An empty message returns before anything is set, so symbol stays null and both
			// values stay 0.0.
			if (!strTok.hasMoreTokens()) return;
			tmp = strTok.nextToken();
			setAppID (tmp.charAt(0) - 48);
			setMsgType (tmp.substring(1,4));
			// After the digit and the three-letter type, the rest of the first token is the
			// symbol.
			setSymbol( tmp.substring(4) );
			if (!strTok.hasMoreTokens()) return;
			setSumValue( StringUtils.strToDouble( strTok.nextToken() ) );
			if (!strTok.hasMoreTokens()) return;
			// The percentage is stored as a fraction, so "12.5" becomes 0.125.
			setPercentValue( StringUtils.strToDouble( strTok.nextToken() )/100 );
		}
		catch( Exception exc )
		{
			IFisdSystem.println("Exception at RTy(msg)");
		}
	}


	/**
	 * Any two RTy messages are equal; the symbol and values are not compared.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null)
			return false;
		if (msg instanceof RTy) {
			return true;
		}
		else {
			return false;
		}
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


	public double getPercentValue () {
		return percentValue;
	}



	public double getSumValue () {
		return sumValue;
	}

	public String getSymbol () {
		return symbol;
	}


	/**
	 * Null unless the observable is a DataBox that holds an RTy.
	 */
	public static RTy parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof RTy))
			return null;
		return (RTy)((DataBox)o).getData();
	}	


	public void setPercentValue (double newPercentValue) {
		percentValue = newPercentValue;
	}



	public void setSumValue (double aSumValue) {
		sumValue = aSumValue;
	}	


	public void setSymbol (String newSymbol) {
		symbol = newSymbol;
	}	


	public Object[] updateBroadCast () {
		return null;
	}	


	public boolean updateObjectData (ObjectDataBase toObjectData) {
		return false;
	}



}
