/*
 * Builds an outgoing AGN request for graph data on the market index, one sector or one security,
 * and supplies the graph object for the result: SETGraphNight, SectorGraph or SecurityGraphNight.
 * The data type must be set before the number, because setRequestNumber checks the number against
 * SectorsTable or SecuritiesTable only for the type already set. Accepted inputs set the corrected
 * flag. getMsg does not read that flag; callers can read it through isCorrected or overwrite it
 * through setCorrected.
 */
package fws.ifisd.market.msg.sec_tech;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.SETGraphNight;
import fws.ifisd.market.data.SectorGraph;
import fws.ifisd.market.data.SectorsTable;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityGraphNight;
import fws.ifisd.utils.MessageStatus;

/**
 * <b>Description</b>     AGN message - Request Night Index Graph .<br>
 *
 */

public class AGN extends MessageBase
{

    public static final int DEFAULT_INTERVAL = 60;
    public static final int REQUEST_SET_DATA = 1;
    public static final int REQUEST_SECTOR_DATA = 2;
    public static final int REQUEST_SECURITY_DATA = 3;
    public static final long SET_MARKET_NUMBER = 0;
    /**
     * Starts at 0, which no switch here accepts: getObjectDatas then yields a null element and
     * setRequestNumber reports status 6.
     */
    private int requestDataType = 0;
    private long requestNumber = 0;
    /**
     * Set by an accepted type 1 or a number found in its table; a failed lookup does not clear it.
     */
    private boolean corrected = false;
    private MessageStatus msgS = new MessageStatus();
    private char expandTImeScale = 'F';

    /**
     * Default constructor - Creates instance with appID and msgType and msgFlow<br>
     */
    public AGN()
    {
        setAppID(15);
        setMsgType("AGN");
        setMsgFlow(1);
    }

    /**
     * Creates an AGN request for the given screen with the given interval.
     */
    public AGN(BaseScreen screen, int newIntervalTime)
    {
        // the main constructor
        this();
        setRequester(screen);
        // The interval is stored as given, with no default and no sign check.
        setIntervalTime(newIntervalTime);
    }

    public byte[] getMsg()
    {
        StringBuffer msg = new StringBuffer();
        // Fields follow the appID character: the literal AGN and interval, then type, number and
        // expand flag joined by commas, whatever corrected holds; an index request with interval
        // 30 gives AGN30,1,0,F.
        msg.append((char) getAsciiAppID());
        msg.append("AGN");
        msg.append(getIntervalTime());
        msg.append(",");
        msg.append(getRequestDataType());
        msg.append(",");
        msg.append(getRequestNumber());
        msg.append(",");
        msg.append(getExpandTImeScale());
        
        return msg.toString().getBytes();
    }

    public MessageBase getMsgData()
    {
        return null;
    }

    public ObjectDataBase[] getObjectDatas()
    {
        ObjectDataBase[] oblist = new ObjectDataBase[1];
        ObjectDataBase obj = null;
        
        // Any type other than 1, 2 or 3 leaves obj null, so the array holds one null element.
        switch (getRequestDataType())
        {
            case 1:     // index
                obj = new SETGraphNight();
                break;
            case 2:     // sector
                obj = new SectorGraph(getRequestNumber());
                break;
            case 3:     // security
                obj = new SecurityGraphNight(getRequestNumber());
                break;
        }
        if (obj != null)
        {
            // Request types 'C' and 'x' set the graph object's delete flag to false.
            if (getRequestType() == 'C' || getRequestType() == 'x')
            {
                obj.setDeleteFlag(false);
            }
        }
        oblist[0] = obj;
        return oblist;
    }
    
    public Object[] updateBroadCast()
    {
        return null;
    }

    /**
     * Always false, so this message updates no object data.
     */
    public boolean updateObjectData(ObjectDataBase toObjectData)
    {
        return false;
    }

    /**
     * @return the requestDataType
     */
    public int getRequestDataType()
    {
        return requestDataType;
    }

    /**
     * @param requestDataType the requestDataType to set
     */
    public void setRequestDataType(int requestDataType)
    {
        // Type 1 marks the request corrected and zeroes the number, then falls through to the
        // assignment; types 2 and 3 wait for setRequestNumber.
        switch (requestDataType)
        {
            case 1:
                corrected = true;
                this.requestNumber = 0;
            case 2:     // sector
            case 3:     // security
                this.requestDataType = requestDataType;
                break;
            // An invalid type keeps the previous type and reports status 6 on the requester's
            // applet, so a requester must be set.
            default:
                getRequester().getApplet().setStatus(MessageStatus.getStatus(6));
                System.out.println("Invalid Request Data Type [" + requestDataType + "] in AGN");
        }
    }

    /**
     * @return the requestNumber
     */
    public long getRequestNumber()
    {
        return requestNumber;
    }

    /**
     * @param requestNumber the requestNumber to set
     */
    public void setRequestNumber(long requestNumber)
    {
        // Reads the type already set; with the initial type 0 the default branch reports status 6.
        switch (getRequestDataType())
        {
            case 1:     // index
            {
                this.requestNumber = requestNumber;
                corrected = true;
                break;
            }
            case 2:     // sector
            {
                // A sector number missing from SectorsTable leaves the number and corrected
                // unchanged and reports status 1.
                if (SectorsTable.getSectorByNumber(requestNumber) != null)
                {
                    corrected = true;
                    this.requestNumber = requestNumber;
                } else
                {
                    getRequester().getApplet().setStatus(MessageStatus.getStatus(1));
                    System.out.println("Invalid SectorRefNumber [" + requestNumber + "]");
                }
                break;
            }
            case 3:     // security
            {
                // Same rule for securities, looked up in SecuritiesTable and reported as status 3.
                if (SecuritiesTable.getSecByNumber(requestNumber) != null)
                {
                    corrected = true;
                    this.requestNumber = requestNumber;
                } else
                {
                    getRequester().getApplet().setStatus(MessageStatus.getStatus(3));
                    System.out.println("Invalid SecurNumber [" + requestNumber + "]");
                }
                break;
            }
            default:
            {
                getRequester().getApplet().setStatus(MessageStatus.getStatus(6));
                System.out.println("Invalid Request Data Type [" + getRequestDataType() + "] in AGN");
            }
        }
    }

    /**
     * @return the corrected
     */
    public boolean isCorrected()
    {
        return corrected;
    }

    /**
     * @param corrected the corrected to set
     */
    public void setCorrected(boolean corrected)
    {
        // Sets the flag directly, whatever setRequestNumber last decided.
        this.corrected = corrected;
    }

    /**
     * @return the expandTImeScale
     */
    public char getExpandTImeScale()
    {
        return expandTImeScale;
    }

    /**
     * @param expandTImeScale the expandTImeScale to set
     */
    public void setExpandTImeScale(char expandTImeScale)
    {
        this.expandTImeScale = expandTImeScale;
    }

    
}
