/*
 * Builds an outgoing AGI request for intraday graph data on the market index, one sector or one
 * security, and supplies the graph object that will hold the result. A caller sets the requester,
 * then the data type, then the number. setRequestDataType and setRequestNumber check each input,
 * the number against SectorsTable or SecuritiesTable, and set the corrected flag, which getMsg
 * reads before it builds anything. getObjectDatas maps the same type and number to a SETGraph,
 * SectorGraph or SecurityGraph, marked for deletion when the request type is 'C' or 'x'.
 */
package fws.ifisd.market.msg.sec_tech;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.SETGraph;
import fws.ifisd.market.data.SectorGraph;
import fws.ifisd.market.data.SectorsTable;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityGraph;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.MessageStatus;

/**
 * <b>Description</b>     AGI message - Request Index Graph .<br>
 * <b>Purpose</b>         To request for intraday Index Data for Plotting Graph.<br>
 *
 */

public class AGI extends MessageBase
{

    /**
     * Interval given to setRequestDynamic by the default constructor, and kept when the screen
     * constructor gets a zero or negative interval.
     */
    public static final int DEFAULT_INTERVAL = 60;
    /**
     * Codes for requestDataType; each picks the graph object built in getObjectDatas and the
     * lookup done in setRequestNumber.
     */
    public static final int REQUEST_SET_DATA = 1;
    public static final int REQUEST_SECTOR_DATA = 2;
    public static final int REQUEST_SECURITY_DATA = 3;
    public static final long SET_MARKET_NUMBER = 0L;
    /**
     * Starts at 0, which no switch here accepts, so until setRequestDataType gets 1, 2 or 3,
     * getObjectDatas yields a null element and setRequestNumber reports status 6.
     */
    private int requestDataType = 0;
    private long requestNumber = 0;
    /**
     * Set when a type of 1 or a number found in its table is accepted; a later failed lookup does
     * not clear it.
     */
    private boolean corrected = false;
    private MessageStatus msgS = new MessageStatus();
    /**
     * Sent as the last field of the request.
     */
    private char expandTImeScale = 'F';

    /**
     * Default constructor - Creates instance with appID and msgType and msgFlow<br>
     */
    public AGI()
    {
        setAppID(15);
        setMsgType("AGI");
        setMsgFlow(1);
        setRequestDynamic(DEFAULT_INTERVAL);
    }

    /**
     * Creates an AGI request for the given screen, using the interval if it is positive.
     */
    public AGI(BaseScreen screen, int newIntervalTime)
    {
        // the main constructor
        this();
        setRequester(screen);
        // A zero or negative interval keeps DEFAULT_INTERVAL, set by this().
        if (newIntervalTime > 0)
        {
            setRequestDynamic(newIntervalTime);
        }
    }

    /**
     * @return the expandTImeScale
     */
    public char getExpandTImeScale()
    {
        return expandTImeScale;
    }

    public byte[] getMsg()
    {
        StringBuffer msg = new StringBuffer();

        // Nothing is sent until the type or number is accepted; status 6 goes to the requester's
        // applet, so a requester must be set.
        if (!corrected)
        {
            getRequester().getApplet().setStatus(MessageStatus.getStatus(6));
            return null;
        }

        msg.append((char) getAsciiAppID());
        // For request types 'A', 'D' and 'F' the dynamic request is set again with the current
        // interval before the interval is written.
        switch (getRequestType())
        {
            case 'A':
            case 'D':
            case 'F':
                setRequestDynamic(getIntervalTime());
                break;
        }
        // Fields follow the appID character: msg type and interval, then type, number and expand
        // flag joined by commas; sector 15 with interval 60 gives AGI60,2,15,F.
        msg.append(getMsgType());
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
                obj = new SETGraph();
                break;
            case 2:     // sector
                obj = new SectorGraph(getRequestNumber());
                break;
            case 3:     // security
                obj = new SecurityGraph(getRequestNumber());
                break;
        }
        if (obj != null)
        {
            // Request types 'C' and 'x' mark the graph object for deletion.
            if (getRequestType() == 'C' || getRequestType() == 'x')
            {
                obj.setDeleteFlag(true);
            }
        }
        oblist[0] = obj;
        return oblist;

    }

    public int getRequestDataType()
    {
        return requestDataType;
    }

    public long getRequestNumber()
    {
        return requestNumber;
    }

    /**
     * @param newExpandTImeScale the expandTImeScale to set
     */
    public void setExpandTImeScale(char newExpandTImeScale)
    {
        expandTImeScale = newExpandTImeScale;
    }

    /**
     * Method setRequestDataType
     *
     * @param    newRequestDataType  an int
     *
     */
    public void setRequestDataType(int newRequestDataType)
    {
        // Type 1 marks the request corrected and zeroes the number, since the index needs none,
        // then falls through to the assignment; types 2 and 3 wait for setRequestNumber to accept
        // a number.
        switch (newRequestDataType)
        {
            case 1:
                corrected = true;
                requestNumber = 0;
            case 2:     // sector
            case 3:     // security
                this.requestDataType = newRequestDataType;
                break;
            // An invalid type keeps the previous type and reports status 6.
            default:
                getRequester().getApplet().setStatus(MessageStatus.getStatus(6));
                IFisdSystem.println("Invalid Request Data Type [" + newRequestDataType + "] in AGI");
        }
    }

    /**
     * Method setRequestNumber
     *
     * @param    newRequestNumber    a long
     *
     */
    public void setRequestNumber(long newRequestNumber)
    {
        // Reads the type already set, so setRequestDataType must come first; with the initial type
        // 0 the default branch reports status 6.
        switch (getRequestDataType())
        {
            case 1:     // index
            {
                requestNumber = newRequestNumber;
                corrected = true;
                break;
            }
            case 2:     // sector
            {
                // A sector number missing from SectorsTable leaves requestNumber and corrected
                // unchanged and reports status 1.
                if (SectorsTable.getSectorByNumber(newRequestNumber) != null)
                {
                    corrected = true;
                    requestNumber = newRequestNumber;
                } else
                {
                    getRequester().getApplet().setStatus(MessageStatus.getStatus(1));
                    IFisdSystem.println("Invalid SectorRefNumber [" + newRequestNumber + "]");
                }
                break;
            }
            case 3:     // security
            {
                // Same rule for securities, looked up in SecuritiesTable and reported as status 3.
                if (SecuritiesTable.getSecByNumber(newRequestNumber) != null)
                {
                    corrected = true;
                    requestNumber = newRequestNumber;
                } else
                {
                    getRequester().getApplet().setStatus(MessageStatus.getStatus(3));
                    IFisdSystem.println("Invalid SecurNumber [" + newRequestNumber + "]");
                }
                break;
            }
            default:
            {
                getRequester().getApplet().setStatus(MessageStatus.getStatus(6));
                IFisdSystem.println("Invalid Request Data Type [" + getRequestDataType() + "] in AGI");
            }
        }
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
}
