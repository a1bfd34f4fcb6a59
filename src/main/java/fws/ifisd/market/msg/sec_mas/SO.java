/*
 * Parses a status message for one security and writes it straight into that security's
 * MarketStatus during construction. updateBroadCast then returns that status and, at level 2, also
 * the security, after mapping the state code onto its suspend, halt and circuit-break flags. Level
 * 3 messages set tender fields instead of session fields. When the security or its status is
 * missing, mk stays null and nothing is broadcast.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class SO extends MessageBase {
	/**
	 * Set only when both the security and its status are found; updateBroadCast returns null while
	 * it is null.
	 */
	private MarketStatus mk =null;
	private int level = 0;
	private long no = 0;
	
	public SO(String msg) {
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			appID = fields[0].charAt(0) - 48;
			msgType = fields[0].substring(1, 4).trim();
			// The level is everything after the four header characters, as in the other status
			// messages.
			level = StringUtils.strToInt(fields[0].substring(4));
			
			no = StringUtils.strToLong(fields[1]);
			Securities sec = SecuritiesTable.getSecByNumber( no );
			
			if (sec == null) return;
			mk = sec.getMkstatus();
			if ( mk == null ) return;
			
			if ( level == 3 ) {
				mk.setTenderSystemCode(fields[2].charAt(0));
				mk.setTenderStatusId(fields[6].trim());
				// Fields 5 and 7 are optional; an empty field leaves the previous flag in place.
				if (fields[7] != null && fields[7].length() > 0) {
					mk.setTenderDNFlag(fields[7].charAt(0));
				}
				if (fields[5] != null && fields[5].length() > 0) {
					mk.setTenderTfexDNFlag(fields[5].charAt(0));
				}				
				
			} else {
				mk.setScCode(fields[2].charAt(0));
				mk.setShortMarketCode(fields[6].trim());	
				
				mk.setTimestamp(fields[3].trim());
				mk.setSessionNumber(StringUtils.strToInt(fields[4]));
				if (fields[7] != null && fields[7].length() > 0) {
					mk.setDayNightFlag(fields[7].charAt(0));
				}	
				if (fields[5] != null && fields[5].length() > 0) {
					mk.setTfexdayNightFlag(fields[5].charAt(0));
				}	
			}
		}
		catch ( Exception e ) {
			IFisdSystem.println("SO Exception no : " +no );
			IFisdSystem.println(e);
		}
	}
	public SO() {
		super();
		setAppID(2);
		setMsgType("SO");
		setMsgFlow(3);
		
	}
	
	public byte[] getMsg() {
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public Object[] updateBroadCast() {

		if ( mk == null ) return null;
		Object[] updatedBcstList = new Object[ 2 ];
		try {
			// Only level 2 touches the security, so slot 1 stays null at other levels.
			if (getLevel()==2) {
				Securities sec = SecuritiesTable.getSecByNumber( mk.getNo() );
				
				//Update the security's suspend / halt / circuit break status from the state code
				switch (mk.getScCode() ) {
					case 'D' : {
								sec.setCircuitBreak(' ');
								sec.setHalt(' ');
								sec.setSuspend(' ');						
								sec.setSuspend( mk.getScCode() );
						}
						break;
					case 'H': case 'h': {
								sec.setCircuitBreak(' ');
								sec.setHalt(' ');
								sec.setSuspend(' ');						
								sec.setHalt( mk.getScCode() );
						}		
						break;
					case 'X' : {
								sec.setCircuitBreak(' ');
								sec.setHalt(' ');
								sec.setSuspend(' ');	
								sec.setCircuitBreak( mk.getScCode() );
						}		
						break;
					default : {
							// status P resets suspend, halt and circuit break
							if (mk.getScCode() == 'P'){
								sec.setCircuitBreak(' ');
								sec.setHalt(' ');
								sec.setSuspend(' ');
							}
						}				
					break;
				}
				updatedBcstList[1] = sec;
	
			}
			// This is set after the switch, so an exception above leaves slot 0 null while the
			// array is still returned.
			updatedBcstList[0] = mk;
		} catch (Exception e) {
			IFisdSystem.println("SO Exception : updateBroadCast");
		}
		return updatedBcstList;

	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {

		return false;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getLevel() {
		return level;
	}
	public void setNo ( long no ){
		this.no = no;
	}
	public long getNo( ){
		return no;
	}
}
