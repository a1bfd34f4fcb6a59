/*
 * Encodes the "AP3" request as request ID, customer ID and instrument symbol, the last two passed
 * through KnFormat.toString with lengths 10 and 20. getMsgData builds an RP3 holding the customer
 * ID. equals accepts an RP3 whose customer ID matches through Compare.equals, so the customer ID
 * is the only field shared with the reply side.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

public class AP3 extends OrderMessageBase {

  /**
   * Written raw before the first comma, with no formatting.
   */
  private String requestId;
  private String custId;
  private String instSymbol;
  
  public AP3() {
    super();
    setAppID(31);
    setMsgType("AP3");
    setMsgFlow(1);
  }

  public AP3(String data) {
    super(data);
  }

  public AP3(BaseScreen requester) {
    this();
    setRequester(requester);
  }


  public boolean equals(MessageBase anotherMsg) {
	  if (anotherMsg != null && anotherMsg instanceof RP3) {
	      // Request ID and instrument symbol are not compared.
	      return Compare.equals(getCustId(), ((RP3)anotherMsg).getCustId());
	    }
	    else {
	      return false;
	    }
  }

  public byte[] getMsg() {
    StringBuffer msg = new StringBuffer();
    msg.append((char)getAsciiAppID());
    msg.append(getMsgType());

    msg.append(getRequestId());
    msg.append(',');

    msg.append(KnFormat.toString(getCustId(), 10));
    msg.append(',');

    // No trailing comma follows the symbol; it closes the message.
    msg.append(KnFormat.toString(getInstSymbol(), 20));
    return msg.toString().getBytes();
  }

  public MessageBase getMsgData() {
	  RP3 message = new RP3();
    message.setCustId(getCustId());
    return message;
  }

  public ObjectDataBase[] getObjectDatas() {
    return null;
  }

  public Object[] updateBroadCast() {
    return null;
  }

  public boolean updateObjectData(ObjectDataBase toObjectData) {
    return false;
  }

public String getRequestId() {
	return requestId;
}

public void setRequestId(String requestId) {
	this.requestId = requestId;
}

public String getCustId() {
	return custId;
}

public void setCustId(String custId) {
	this.custId = custId;
}

public String getInstSymbol() {
	return instSymbol;
}

public void setInstSymbol(String instSymbol) {
	this.instSymbol = instSymbol;
}

}
