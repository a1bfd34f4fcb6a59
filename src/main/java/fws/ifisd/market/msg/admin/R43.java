package fws.ifisd.market.msg.admin;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.AdminMessage;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.StringTokenizer;

/**
 * 
 * <PRE>
 * =================================
 * R43: Answer Admin Message 
 */
public class R43 extends MessageBase
{
    private int       pageNumber    = 1; // Page number as index of admin / system message array
    private int       count         = 0; // Total number of msg line(s)
    private int       lastPage      = 1; // Last bookmark of admin / system message array
    private String[]  text; // Message text lines 

public R43()
{
    super();
    setAppID(10);
    setMsgType("R43");

    setMsgFlow(0);
}
/** 
 *  Parses an admin / system message: header with page number, then last page,
 *  line count and the message lines, separated by commas.
 * 
 * @param msg the raw message
 */

public R43(String msg)
{
    this();
    String tmp_msg = "";
    // Splitting on commas also cuts the message text at its commas; the text fields are joined
    // back with them.
    String[] fields = FieldsList.list(msg, ",".charAt(0));
    try
    {
        appID = fields[0].charAt(0) - 48; // Remove ascii 0 value
        msgType = fields[0].substring(1, 4);
        // The page number is in the first field right after the three-letter type.
        pageNumber = StringUtils.strToInt(fields[0].substring(4));
        lastPage = StringUtils.strToInt(fields[1]);
        count = StringUtils.strToInt(fields[2]);

        for (int i = 3; i < fields.length; i++)
        {
            tmp_msg += (i > 3 ? "," : "") + fields[i];
        }

        // Rejects a negative count, or one larger than the number of characters plus one, before
        // allocating the array.
        if (count < 0 || count > tmp_msg.length() + 1)
        {
            throw new IllegalArgumentException("Invalid line count: " + count);
        }

        text = new String[count];
        StringTokenizer strTok = new StringTokenizer(tmp_msg, "\n");
        int i=0;
        // Fills up to count lines; if fewer lines arrive, the remaining slots stay null.
        while (strTok.hasMoreTokens() && i < text.length)
        {
            text[i] = strTok.nextToken();
            i++;
        }

    }
    catch (Exception e)
    {
        IFisdSystem.println("Exception at R43 msg");
        IFisdSystem.println(e);
    }
}
public int getCount()
{
    return count;
}
public int getLastPage()
{
    return lastPage;
}
public byte[] getMsg()
{
    return null;
}
public MessageBase getMsgData()
{
    return null;
}
public ObjectDataBase[] getObjectDatas()
{
    ObjectDataBase[] odlist = new ObjectDataBase[1];
    AdminMessage admin = new AdminMessage();
    admin.setPageNumber(getPageNumber());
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
public String[] getText()
{
    return text;
}
public void setCount(int newCount)
{
    count = newCount;
}
public void setLastPage(int newLastPage)
{
    lastPage = newLastPage;
}
public void setPageNumber(int newPageNumber)
{
    pageNumber = newPageNumber;
}
public void setText(String[] newText)
{
    text = newText;
}
public Object[] updateBroadCast()
{
    return null;
}
public boolean updateObjectData(ObjectDataBase toObjectData)
{
    if (!(toObjectData instanceof AdminMessage))
    return false;

    AdminMessage admin = (AdminMessage)toObjectData;
    // Updates only the admin message whose page number matches this reply; the others are left
    // alone.
    if (admin.getPageNumber() != getPageNumber())
    return false;

    admin.setPageNumber(getPageNumber());
    admin.setLastPage(getLastPage());
    admin.setCount(getCount());
    admin.setText(getText());
    admin.setLastUpdatedMsgType(getMsgType());
    return true;
}
}
