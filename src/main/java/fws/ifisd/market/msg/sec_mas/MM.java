/*
 * Carries a list of code/data pairs that describe a market or security state change. The
 * constructor only parses the pairs, and updateBroadCast does the work. When the first pair is a
 * STATE_LEVEL code, it collects the other pairs and writes them into the MarketStatus of an order
 * book rule group (level 1) or of a security. Below market and tender level, it also updates that
 * security's halt, suspend and circuit breaker flags. It then returns the changed objects only
 * when they match the manager's current market status.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.MaintenanceData;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.OrderBookRuleGroupTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class MM extends MessageBase {
    /**
     * Filled in message order; pair 0 must be the STATE_LEVEL pair for updateBroadCast to act.
     */
    private MaintenanceData maintenance[];
    public int               count = 0;
    private MarketIndicator  todayMarketIndicator = new MarketIndicator();

    public MM() {
        setAppID(2);
        setMsgType("MM");
        setMsgFlow(3);
    }

    public MM(String msg) {
        this();

        String fields[] = FieldsList.list(msg, ',');
        int index = 0;

        try {
            // The first field holds the app id digit, the type slot and the pair count; each pair
            // then takes two fields, code then data, so n pairs need 1 + 2n fields.
            appID = fields[index].charAt(0) - '0';
            msgType = fields[index].substring(1, 4).trim();
            this.count = StringUtils.strToInt(fields[index++].substring(4));

            maintenance = new MaintenanceData[getCount()];

            for (int i = 0; i < getCount(); i++) {
                maintenance[i] = new MaintenanceData();
                maintenance[i].setCode(StringUtils.strToInt(fields[index++]));
                maintenance[i].setData(fields[index++]);
            }
        } catch (Exception e) {
            IFisdSystem.println("Exception at MM");
            IFisdSystem.println(e);
        }
    }

    public int getCount() {
        return count;
    }

    public MaintenanceData[] getMaintenance() {
        return maintenance;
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

    public MarketIndicator getTodayMarketIndicator() {
        return todayMarketIndicator;
    }

    public void setCount(int newCount) {
        count = newCount;
    }

    public void setMaintenance(MaintenanceData[] newMaintenance) {
        maintenance = newMaintenance;
    }

    public void setTodayMarketIndicator(MarketIndicator newTodayMarketIndicator) {
        todayMarketIndicator = newTodayMarketIndicator;
    }

    /**
     * Codes that can appear in a maintenance pair; STATE_LEVEL must be the first pair, and the
     * rest may come in any order.
     */
    public final int MARKETSTATUS = 2,
                     MARKETNO = 99,
                     MKT_SESSION = 5,
                     MKT_DN_FLAG = 6,
                     TFEX_DN_FLAG = 7,
                     STATE_LEVEL = 90,
                     MKT_SHORT_STATUS = 8,
					 MKT_LONG_STATUS = 9;
    

    public Object[] updateBroadCast() {

        // Slot 0 receives the market status and slot 1 the affected security. Either may stay
        // null, and an array of two nulls is returned when the count is 0 or the first code is not
        // STATE_LEVEL.
        Object updatedBcstList[] = new Object[2];

        MarketStatus ms = null;
        int mk;

        if (getCount() > 0) {
            mk = maintenance[0].getCode();
            switch (mk) {
                case STATE_LEVEL:
                	int level = StringUtils.strToInt(maintenance[0].getData());

                    char sccode = ' ';
                    char dnFlag = ' ';
                    char tfxDnFlag = ' ';
                    long no = 0;
                    int session = 0;
                    String shortMktCode = "";
                    String longMktCode = "";
                	
                	// Pairs with codes not listed here are ignored, and a repeated code overwrites
                	// the earlier value. Only the first character of status and flag data is kept.
                	for (int i = 1; i < getCount(); i++) {
                		int mkcode = maintenance[i].getCode();
                		String data = maintenance[i].getData();
                		
                		switch (mkcode) {
                    		case MARKETNO:
                    			no = StringUtils.strToLong(data);
                    			break;
                				
                    		case MARKETSTATUS:
                    			sccode = data.charAt(0);
                    			break;
                    		
                    		case MKT_SHORT_STATUS:                    		
                    		    shortMktCode = data;
                    			break;
		
                    		case MKT_LONG_STATUS:                    		
                    		    longMktCode = data;
                    			break;
                    			
                    		case MKT_SESSION:
                    			session = StringUtils.strToInt(data);
                    			break;
                				
                    		case MKT_DN_FLAG:
                    		    dnFlag = data.charAt(0);
                    			break;      			
                    		case TFEX_DN_FLAG:
                    		    tfxDnFlag = data.charAt(0);
                    			break;
                		}
                	}
                	
                	// Level 1 looks the status up by market number in OrderBookRuleGroupTable,
                	// while every other level takes it from the security with that number. No
                	// match in either table leaves ms null, and nothing is updated.
                	if (level == 1) {  // market
                			if (OrderBookRuleGroupTable.getSelf().containsKey((no + "")) == true) {                
                				ms = (MarketStatus) OrderBookRuleGroupTable.getSelf().get((no + ""));
                				
                				// Clear the current short market code when it matches this market's previous code
                				if (ms.getShortMarketCode().equals(
                					MsgManager.getInstance().getMktStatus().getShortMarketCode()) ) {
                					
                					MsgManager.getInstance().getMktStatus().
                						setShortMarketCode("");
                					
                				}
                			}
                	} else {
                			Securities sec = SecuritiesTable.getSecByNumber(no);
                			if (sec != null) {
                				ms = sec.getMkstatus();
                			}
                	}

	                if (ms != null) {                		                	                	
	                	// Level 3 only touches the tender fields, so session number and long
	                	// market code are ignored for it.
	                	if (level == 3) { // tender
	                		ms.setTenderSystemCode(sccode);                	
	                		ms.setTenderDNFlag(dnFlag);
	                		ms.setTenderTfexDNFlag(tfxDnFlag);
	                		ms.setTenderStatusId(shortMktCode);
	                	} else {             	                	
	                		ms.setScCode(sccode);
		                	ms.setSessionNumber(session);
		                	ms.setDayNightFlag(dnFlag);
		                	ms.setTfexdayNightFlag(tfxDnFlag);
		                	ms.setShortMarketCode(shortMktCode);
		                	ms.setLongMarketCode(longMktCode);
	               
		                	// No security applies at market level; when sec is null the
		                	// security flags below are skipped.
		                	Securities sec = (level != 1) ? SecuritiesTable.getSecByNumber(no) : null;
		                	
		                	// Store new Halt,Suspend,Circuit Breaker Status
							if (sec != null) switch(ms.getScCode()) {
								
								// Each status first clears all three flags so a security carries
								// at most one of them; for example, scCode 'H' leaves halt 'H'
								// with circuit break and suspend blank.
								case 'X': // Circuit Breaker
								
										sec.setCircuitBreak(' ');
										sec.setHalt(' ');
										sec.setSuspend(' ');									
										sec.setCircuitBreak(ms.getScCode());	
										break;
								case 'H': // Halt
								case 'h':
									 	sec.setCircuitBreak(' ');
									 	sec.setHalt(' ');
										sec.setSuspend(' ');									
										sec.setHalt(ms.getScCode());					
									 	break;
								case 'D': // Suspend
									 	sec.setCircuitBreak(' ');
									 	sec.setHalt(' ');
										sec.setSuspend(' ');
										sec.setSuspend(ms.getScCode());
										break;
								default :

									 // Any other code leaves the flags as they were, except 'P',
									 // which clears all three.
									 if (ms.getScCode() == 'P') {
										sec.setCircuitBreak(' ');
									 	sec.setHalt(' ');
										sec.setSuspend(' ');									
									 }
					
							}
							// Set even when sec is null, so at level 1 slot 1 stays empty.
							updatedBcstList[1] = sec;
		                }
		                
		                MarketStatus mktemp = MsgManager
		                                        .getInstance().getMktStatus();
	                                 
                        // The updates above are already stored in the tables at this point. The
                        // checks below only decide whether anything is broadcast, and a failed
                        // check returns null instead of the array.
                        if (mktemp.getLevel() == 0)   // Level not set 
                        	return null;
                        
                        // For example, a level 2 message for number 1234 is returned only if the
                        // current market status also has number 1234.
                        if (level == 2 || level == 3) { // Compare the numbers directly
	                         if (ms.getNo() != mktemp.getNo())
	                         	return null;	                       
	                    } else { // Otherwise check the group number
	          	            // For level 1 and any level other than 2 or 3, the current status
	          	            // number is taken as a security number. That security's group number
	          	            // must equal ms's number, and an unknown security also suppresses the
	          	            // broadcast.
	          	            long secno = mktemp.getNo();
	                       Securities sec = SecuritiesTable.getSecByNumber(secno);
	                        if (sec != null) {
	    	                   	if (ms.getNo() != sec.getGroupno()) {                  
	                    	    	return null;
	                    	    }
	                        } else 
	                        	return null;                      	
	                    }                			
	                }
	                
	                updatedBcstList[0] = ms;
	                break;
                default:
                	break;
            }

        }
        
        return updatedBcstList;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
}
