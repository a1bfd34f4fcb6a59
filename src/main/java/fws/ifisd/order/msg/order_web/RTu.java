/*
 * Parses a paged block of text lines for a trader. The first field holds the application digit,
 * the type and the trader number; the next three fields give the page number, the last page and
 * the line count. All remaining comma-separated fields are joined and then split on newlines to
 * fill text.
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
import java.util.StringTokenizer;

public class RTu extends OrderMessageBase {

	/**
	 * The defaults describe a single empty page until a message overwrites them.
	 */
	private int pageNumber = 1;
	private int count = 0;
	private int lastPage = 1;
	private String[] text;
	private String traderNumber = "";


	public RTu() {
		super();
		setAppID(31);
		setMsgType("RTu");
		setMsgFlow(0);
	}


	public RTu(String msg) {
		this();

		String tmp_msg = "";
		String[] fields = FieldsList.list(msg, ",".charAt(0));

		//   Parsing         //
		try 
		{
			// These lines write the inherited appID and msgType fields directly instead of going
			// through the setters.
			appID = (int)(fields[0].charAt(0)) - 48;    
			msgType = fields[0].substring(1, 4);    
			traderNumber = fields[0].substring(4);
			pageNumber = StringUtils.strToInt(fields[1]);
			lastPage = StringUtils.strToInt(fields[2]);
			count = StringUtils.strToInt(fields[3]);

			// The fields are joined with no separator, so commas inside the text are dropped: a
			// tail of "a,b\nc" yields the lines "ab" and "c".
			for (int i = 4; i <  fields.length; i++)
			{
				tmp_msg += fields[i];
			}
			StringTokenizer strTok = new StringTokenizer(tmp_msg, "\n");
			// The array is sized to the smaller of the announced count and the number of lines
			// actually present.
			text = new String[Math.min(count, strTok.countTokens())];
			int pos = 4, len = 0; 
			int i = 0;
			
			while (strTok.hasMoreTokens()) {
				text[i] = strTok.nextToken();
				i++;
			}	
		}
		catch( Exception exc )
		{
			IFisdSystem.println("Exception at RTu(msg)");
		}
	}


	public RTu(BaseScreen screen) {
	  super(screen);
	}	


	/**
	 * Two RTu messages are equal when their page numbers match, whatever the trader or text.
	 */
	public boolean equals(MessageBase msg) {
		if (msg == null)
			return false;
		if (msg instanceof RTu) {
			return getPageNumber() == ((RTu)msg).getPageNumber();
		}
		else {
			return false;
		}
	}


	public int getCount () {
		return count;
	}


	public int getLastPage () {
		return lastPage;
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


	public int getPageNumber () {
		return pageNumber;
	}


	public String[] getText () {
		return text;
	}


	public String getTraderNumber () {
		return traderNumber;
	}


	public static RTu parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		DataBox db = (DataBox)o;
		if (!(db.getData() instanceof RTu))
			return null;
		return (RTu)((DataBox)o).getData();
	}


	public void setCount (int newCount) {
		count = newCount;
	}


	public void setLastPage (int newLastPage) {
		lastPage = newLastPage;
	}


	public void setPageNumber (int newPageNumber) {
		pageNumber = newPageNumber;
	}


	public void setText (String[] newText) {
		text = newText;
	}


	public void setTraderNumber (String newTraderNumber) {
		traderNumber = newTraderNumber;
	}


	public Object[] updateBroadCast () {
		return null;
	}


	public boolean updateObjectData (ObjectDataBase toObjectData) {
		return false;
	}



}
