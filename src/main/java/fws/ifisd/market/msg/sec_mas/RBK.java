/*
 * Applies a batch of state records to the market and instrument class tables entirely inside the
 * constructor. updateBroadCast then just returns the manager's current market status and
 * instrument class, whatever the message held. Each record sets scCode, session, day/night flag,
 * short status and circuit count. It applies them either to a market and all of its instrument
 * classes (level 1) or to one instrument class (level 3).
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.Market;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class RBK extends MessageBase {
    private int count;

    public RBK() {
        setAppID(2);
        setMsgType("RBK");
        setMsgFlow(3);
    }

    public RBK(String msg) {
        this();
        
        String fields[] = FieldsList.list(msg, ',');
        int index = 0;

        try {
            appID = fields[index].charAt(0) - '0';
            msgType = fields[index].substring(1, 4).trim();
            // The first field packs the app id digit, the type slot and the record count; each
            // record then takes eight fields.
            this.count = StringUtils.strToInt(fields[index++].substring(4).trim());
            
            if (count == 0) {
            	return;
            }

            for (int i = 0; i < count; i++) {

            	// All eight fields are read before the level switch, so records with an unhandled
            	// level are skipped without shifting the fields of later records. If a parse
            	// throws, records already applied stay applied and the rest are dropped.
            	int statelevel    = StringUtils.strToInt(fields[index++].trim());
            	long refIndex     = StringUtils.strToLong(fields[index++].trim());
            	char scCode       = fields[index++].charAt(0);
            	int countCircuit  = StringUtils.strToInt(fields[index++].trim());
            	long sessionNumber= StringUtils.strToLong(fields[index++].trim());
            	char dayNightFlag = fields[index++].charAt(0);
            	String shortMktStatus = fields[index++].trim();
            	String checkFlag = fields[index++].trim();
            	
            	checkFlag = (checkFlag.length() > 0) ? checkFlag : "";
            	
            	switch (statelevel) {
            	case 1: // Market Level
            		 Market market = MarketTable.getMarketByMarketNo(refIndex);
            		 
            		 if (market != null) {
            			 market.getMarketStatus().setMarketIndex(refIndex);
            			 market.getMarketStatus().setScCode(scCode);
            			 market.getMarketStatus().setSessionNumber(sessionNumber);
            			 market.getMarketStatus().setDayNightFlag(dayNightFlag);
            			 market.getMarketStatus().setShortMarketCode(shortMktStatus);
            		 
	            		 // Every instrument class of this market gets the market's new state, with
	            		 // a circuit count of 0 when the record's count is not positive.
	            		 InstrumentClass cls[] = InstrumentClassTable.getInstmentClassTable();
	            		
	            		 for (int idx = 0; idx < cls.length; idx++) {
	            			 if (cls[idx].getMarketIndex() == refIndex) {
	            				 // Update Circuit breaker
								if (countCircuit > 0) {
									// Update Instrumentclass Table
									InstrumentClassTable.updateInstrumentClass(
										cls[idx].getInstClassNumber(), countCircuit, 
										scCode, shortMktStatus, dayNightFlag, 
										sessionNumber, "", false);		            		 
		            			}
		            			else {
		            				// Update Instrumentclass Table
									InstrumentClassTable.updateInstrumentClass(
										cls[idx].getInstClassNumber(), 0, 
										scCode, shortMktStatus, dayNightFlag, 
										sessionNumber, "", false);
								}
	            			} 
            			 }
            		 }
		             break;
		             
                 case 3: // Instrument class level
					if (countCircuit > 0) {
						// With flag "P" only the circuit count changes: the class's own scCode,
						// short status, day/night flag and session are read back and passed on
						// unchanged. An unknown class number updates nothing.
						if (checkFlag.equals("P")) {
							// Take the current state from the matching instrument class
							InstrumentClass cls[] = InstrumentClassTable.getInstmentClassTable();
						
							for (int idx = 0; idx < cls.length; idx++) {
								if (cls[idx].getInstClassNumber() == refIndex) {
									 scCode = cls[idx].getScCode();
			            			 shortMktStatus = cls[idx].getShortMarketCode();
		            				 dayNightFlag = cls[idx].getDayNightFlag();
		            				 sessionNumber = cls[idx].getSessionNumber();	
		            				 InstrumentClassTable.updateInstrumentClass(refIndex, countCircuit, 
		            				 	scCode, shortMktStatus, dayNightFlag, 
										sessionNumber, "", false);
									 // Stops at the first class with this number.
									 break;		            				 	
		            			} 
							}
						}
						else {
							// Without flag "P", the record's own values replace the class's state.
							InstrumentClassTable.updateInstrumentClass(refIndex, countCircuit, 
								scCode, shortMktStatus, dayNightFlag, 
								sessionNumber, "", true);
						}
					} else {
						// A count of 0 or less is passed as 0, and the record's own state values
						// are applied.
						InstrumentClassTable.updateInstrumentClass(refIndex, 0, 
							scCode, shortMktStatus, dayNightFlag, 
							sessionNumber, "", true);
					}

	                 break;
                
                 default :
                	 break;
         		}
            }

        } catch (Exception e) {
            IFisdSystem.println("Exception in RBK(msg)");
            IFisdSystem.println(e);
        }
    }

    public int getCount() {
        return count;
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

    public void setCount(int newCount) {
        count = newCount;
    }

    public Object[] updateBroadCast()
    {
        MarketStatus ms = null;
        ms = MsgManager.getInstance().getMktStatus();
        
        // Slot 0 is the current market status and slot 1 the current instrument class from
        // MsgManager; neither depends on the records parsed by this message.
        Object updatedBcstList[] = new Object[2];
        updatedBcstList[0] = ms;
        
        InstrumentClass icls = MsgManager.getInstance().getInstrumentClass();
        updatedBcstList[1] = icls;
        
        return updatedBcstList;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
}
