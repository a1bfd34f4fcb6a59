/*
 * Parses a status message for one security and writes its session code, session number and flags
 * into that security's existing MarketStatus. updateBroadCast then maps the session code onto the
 * security's halt, suspend and circuit-break flags. It returns the status and the security only
 * when the status number matches MsgManager's current market status. The only state shared between
 * the two steps is the security number and the status object found at parse time.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class RSO extends MessageBase {

    /**
     * Status object of the referenced security, taken from SecuritiesTable; it stays null when the
     * number is unknown.
     */
    private MarketStatus mksec = null;
    private long secno = 0;
    private char system_code = ' ';
    private int session = 0;
    private String statusid = "";
    private String statusName = "";
    private MarketStatus mkgroup = null;
    private long groupno = 0;
    private char group_system_code = ' ';
    private int group_session = 0;
    private String group_statusid = "";
    private String group_statusName = "";

    public RSO() {
        super.setAppID(2);
        super.setMsgType("RSO");
        super.setMsgFlow(3);
    }

    public RSO(String msg) {
        this();

        String fields[] = FieldsList.list(msg, ",".charAt(0));
        try {
            appID = (fields[0].charAt(0)) - 0x30;
            msgType = fields[0].substring(1, 4).trim();
            // The security number follows the four header characters.
            this.secno = StringUtils.strToLong(fields[0].substring(4));
            Securities sec = SecuritiesTable.getSecByNumber(this.secno);
            if (sec != null) {
                mksec = sec.getMkstatus();
                // Fields 1 to 5 are written directly into the shared status object, so they take
                // effect at parse time.
                mksec.setScCode(fields[1].charAt(0));
                mksec.setSessionNumber(StringUtils.strToInt(fields[2]));
                // A blank code forces the session number to zero, whatever field 2 held.
                if (mksec.getScCode() == ' ') {
                    mksec.setSessionNumber(0L);
                }
                mksec.setDayNightFlag(fields[3].charAt(0));
                mksec.setShortMarketCode(fields[4].trim());
                mksec.setTfexdayNightFlag(fields[5].charAt(0));
            }
            
            // Longer messages carry tender status in fields 14 to 17; fields 6 to 13 are not read.
            if (fields.length > 13){
                if(mksec != null){
                    mksec.setTenderSystemCode(fields[14].charAt(0));
                    mksec.setTenderDNFlag(fields[15].charAt(0));
                    mksec.setTenderStatusId(fields[16]);                   
                    mksec.setTenderTfexDNFlag(fields[17].charAt(0));                                       
                }
                if(mkgroup != null){
                    mkgroup.setTenderSystemCode(fields[14].charAt(0));
                    mkgroup.setTenderDNFlag(fields[15].charAt(0));
                    mkgroup.setTenderStatusId(fields[16]);                   
                    mkgroup.setTenderTfexDNFlag(fields[17].charAt(0));                   
                }             
            }
            
        } catch (Exception ex) {
            IFisdSystem.println("RSO Exception");
            IFisdSystem.println(ex);
        }
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public byte[] getMsg() {
        return null;
    }

    /**
     * Returns {status, security} for broadcast, or null when the security was unknown or the
     * status number does not match the current market status.
     */
    public Object[] updateBroadCast() {
        Object updatedBcstList[] = new Object[2];

        if (mksec == null) {
            return null;
        }

        // Looked up again by number; the parse step already confirmed it exists.
        Securities sec = SecuritiesTable.getSecByNumber(secno);
        
        // Each of H/h, D and X first blanks all three flags, then stores the code in one of them,
        // e.g. 'D' leaves suspend = 'D' with halt and circuit break blank.
        switch (mksec.getScCode())
        {
	        case 'H':
	        case 'h':
	        	sec.setCircuitBreak(' ');
	        	sec.setHalt(' ');
	        	sec.setSuspend(' ');
	        	sec.setHalt(mksec.getScCode());
	        	break;
	        case 'D':
	        	sec.setCircuitBreak(' ');
	        	sec.setHalt(' ');
	        	sec.setSuspend(' ');
	        	sec.setSuspend(mksec.getScCode());
	        	break;
	        case 'X':
	        	sec.setCircuitBreak(' ');
	        	sec.setHalt(' ');
	        	sec.setSuspend(' ');
	        	sec.setCircuitBreak(mksec.getScCode());
	        	break;
	        default:
	        	// P clears all three flags; any other code leaves them as they were.
	        	if (mksec.getScCode() == 'P')
	        	{
	        		sec.setCircuitBreak(' ');
		        	sec.setHalt(' ');
		        	sec.setSuspend(' ');
	        	}
	        	break;
        }
        
        // The security takes slot 1 before the match check, so its flag changes are kept on the
        // shared object even when null is returned.
        updatedBcstList[1] = sec;
        MarketStatus mk = MsgManager.getInstance().getMktStatus();
        // Only a status whose number equals MsgManager's market status number is broadcast.
        if (mk.getNo() != mksec.getNo()) {
            return null;

        } else {

            updatedBcstList[0] = this.mksec;
        }
        return updatedBcstList;
    }

    public void setSecno(long i) {
        secno = i;
    }

    public long getSecno() {
        return secno;
    }

    public void setSystem_code(char c) {
        system_code = c;
    }

    public char getSystem_code() {
        return system_code;
    }

    public void setSession(int i) {
        session = i;
    }

    public int getSession() {
        return session;
    }

    public void setStatusid(String string) {
        statusid = string;
    }

    public String getStatusid() {
        return statusid;
    }

    public void setStatusName(String string) {
        statusName = string;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setGroupno(long i) {
        groupno = i;
    }

    public long getGroupno() {
        return groupno;
    }

    public void setGroup_system_code(char c) {
        group_system_code = c;
    }

    public char getGroup_system_code() {
        return group_system_code;
    }

    public void setGroup_session(int i) {
        group_session = i;
    }

    public int getGroup_session() {
        return group_session;
    }

    public void setGroup_statusid(String string) {
        group_statusid = string;
    }

    public String getGroup_statusid() {
        return group_statusid;
    }

    public void setGroup_statusName(String string) {
        group_statusName = string;
    }

    public String getGroup_statusName() {
        return group_statusName;
    }

}
