/*
 * Holds one message with a time of day and a direction flag, and getText renders them as a single
 * line: the padded time, four spaces, a send/receive label, then the text.
 */
package fws.ifisd.base.component.logData;

import fws.ifisd.base.component.LogObject;

import java.util.Date;

public class MsgLog implements LogObject{
	private String msg="";
	private long time=0;
	private char flag=' ';

	public static char SEND='S';
	public static char RECEIVE='R';

	public MsgLog(){
	}

	public MsgLog(String newMsg){
		msg=newMsg;
		// Current time of day as HHMMSS, the form getText renders.
		time=fws.ifisd.utils.KNDate.toLong_HHmmss(new Date());
	}

	public MsgLog(String newMsg,long newTime){
		msg=newMsg;
		time=newTime;
	}
	public MsgLog(String newMsg,long newTime,char newflag){
		msg=newMsg;
		time=newTime;
		flag=newflag;
	}
	public char getFlag(){
		return flag;
	}

	public synchronized String getText(){
		StringBuffer sb=new StringBuffer();

		String sTime=String.valueOf(time);
		// Left-pads to six digits, so 93015 becomes 093015 and prints as 09:30:15.
		sTime="000000".substring(sTime.length())+sTime;//HHMMSS
		sb.append(sTime.substring(0,2)+":"+sTime.substring(2,4)+":"+sTime.substring(4));
		sb.append("    ");
		// Any other flag, including the default blank, gets seven spaces so the text column stays
		// aligned with "Send : " and "Recv : ".
		if(flag==SEND)
			sb.append("Send : ");
		else if(flag==RECEIVE)
			sb.append("Recv : ");
		else
			sb.append("       ");
		sb.append(msg);
		return sb.toString();
	}


	public void setFlag(char newFlag){
		flag=newFlag;
	}
}
