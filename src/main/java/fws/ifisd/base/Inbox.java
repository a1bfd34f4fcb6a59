package fws.ifisd.base;

import fws.ifisd.base.component.DataBox;
import fws.ifisd.base.component.SharedBox;
import fws.ifisd.utils.IFisdSystem;

import java.util.Observer;

/********************************************************************
 * Inbox
 * <br>
 * Main Window 모듈간 data 전달
 *******************************************************************/
public class Inbox  extends SharedBox {
	/**
	 * This observer is null unless it is given in the constructor. It is passed to every add.
	 */
	private Observer observ;

public Inbox() {
	super("Inbox Module");
}
/*
 * Inbox 생성자
 * @param aTitle String : Module Title
 */
public Inbox(String aTitle) {
	super(aTitle);
}
public Inbox(Observer aObserver) {
	this();
	observ=aObserver;
}

/*
 * Inbox에 Data를 넣는다. 
 * @param  data Object
 */

public void add(Object data) {
	super.add(data,observ);

	DataBox db = getDataBox(data, "INBOX");
	
	// Observers are notified only when the data has an "INBOX" DataBox.
	if(db != null) db.notifyObservers();
}


 /**
  * 메시지를 MsgManager로 직접 전송
  * @param msg fws.ifisd.base.MessageBase
  */
 public void sendDirect(MessageBase msg){
     //Cancel 메시지는 전송하지 않음
     if (msg.getRequestType() != MessageBase.CANCEL_LOCAL_MSG &&
         msg.getRequestType() != MessageBase.CANCEL_MSG       ) {
     	if (MsgManager.getInstance()==null) {
     		IFisdSystem.println("MsgManager in Inbox is null");
     	} else {
     		MsgManager.getInstance().send(msg.getMsg());
     } }
 }


}
