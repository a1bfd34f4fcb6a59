/*
 * Builds the outgoing A43 request for one page of admin messages and the AdminMessage object that
 * will hold the reply. getMsg writes the app ID character and the type, then an interval prefix
 * when the request type is 'F', then the page number and items per page. getObjectDatas creates
 * one AdminMessage keyed by the page number.
 */
package fws.ifisd.market.msg.admin;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.AdminMessage;

/**
 * 
 * <PRE>
 * ==================================
 * A43: Request Admin Message 
 */
public class A43 extends MessageBase
{
    private int pageNumber    = 1; // Page number as index of admin / system message array
    private int itemPerPage = 0;

public A43() {
    super();
    setAppID(10);
    setMsgType("A43");
    setMsgFlow(1);    
}


public A43(BaseScreen screen) {
    this();
    setRequester(screen);
}
public int getItemPerPage()
{
    return itemPerPage;
}
public byte[] getMsg()
{
    StringBuffer msg = new StringBuffer();
    msg.append((char) getAsciiAppID());
    msg.append(getMsgType());
    if (getRequestType() == 'F') {
      msg.append(getIntervalTime());
      msg.append(",");       
    }
    // Page 2 with 10 items per page and no 'F' ends the message with "2,10"; with 'F' the interval
    // and a comma come first.
    msg.append(getPageNumber());
    msg.append(",");
    msg.append(getItemPerPage());
    return msg.toString().getBytes();
}
public MessageBase getMsgData() {
return null;
}
/**
 * 
 * @return ObjectDataBase
 */
public ObjectDataBase[] getObjectDatas()
{
    ObjectDataBase[] odlist = new ObjectDataBase[1];
    AdminMessage admin = new AdminMessage();
    admin.setPageNumber(getPageNumber());   // Page number as index of admin / system messages array.
    // Request types 'C' and 'x' mark the page's object for deletion.
    if (getRequestType() == 'C' 
        || getRequestType() == 'x')
        admin.setDeleteFlag(true);
    odlist[0] = admin;    
    return odlist;
}
public int getPageNumber()
{
    return pageNumber;
}
public void setItemPerPage(int newItemPerPage)
{
    itemPerPage = newItemPerPage;
}
public void setPageNumber(int newPageNumber)
{
    pageNumber = newPageNumber;
}
public Object[] updateBroadCast()
{
    return null;
}
public boolean updateObjectData(ObjectDataBase toObjectData)
{
    return false;
}
}
