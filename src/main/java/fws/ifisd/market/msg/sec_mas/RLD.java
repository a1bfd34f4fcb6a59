/*
 * Parses an RLD load message of full security records and, in updateBroadCast, copies them onto
 * the matching entries of the securities table. The constructor reads the header and stores the
 * skip value in the static nextSkip, which every instance shares. It then builds one Securities
 * object per record and raises the applet's RLD or option-RLD update flag. updateBroadCast must
 * follow the constructor, since it reads count and sec. Records whose security number is not in
 * the table are dropped.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

public class RLD extends MessageBase {

	/*
	 *  updateBroadCast updates all Securities in SecuritiesTable 
	 *  when new load comes from message flow.
	 */
	
	private int count;
	/**
	 * Overwritten by each parsed RLD message; because it is static, every instance and caller sees
	 * the latest value.
	 */
	public static int nextSkip;
	private Securities[] sec = null;
	
	public RLD(){
		super();
		setAppID(2);
		setMsgType("RLD");
		setMsgFlow(3);
	}
	
	public RLD(String msg){
		this();
		
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try{
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1, 4);
			count = StringUtils.strToInt(fields[0].substring(4));
			nextSkip = StringUtils.strToInt(fields[1]);
			
			// Records are read only when fields follow the header and skip fields; otherwise sec
			// stays null.
			if(fields.length>2)
			{
				int pos = 2;
				// Records vary in width (40 fields, or 41 when the name was split), so pos carries
				// on from one record to the next instead of being computed from i.
				sec = new Securities[count];
				for(int i=0; i<count; i++){
					sec[i] = new Securities();
					sec[i].setSecNumber(StringUtils.strToLong(fields[pos++]));
					sec[i].setInstruSymbol(fields[pos++]);
					String tempSecName = fields[pos++];
					// a name shorter than 25 chars was split at a comma
					if(tempSecName.length()!=25)
						tempSecName += ","+fields[pos++];
					sec[i].setSecName(tempSecName);
					
					// The divisor depends on the security number, so it is fetched after
					// setSecNumber. It scales par, close, ceiling and floor, but not margin rate.
					double div = SecurityFunction.getDecInPriceValue(sec[i].getSecNumber());
					
					sec[i].setSecType(fields[pos++].charAt(0));
					sec[i].setIndustryNumber(StringUtils.strToLong(fields[pos++]));
					sec[i].setSectorNumber(StringUtils.strToLong(fields[pos++]));
					sec[i].setSubSectorNumber(StringUtils.strToLong(fields[pos++]));
					sec[i].setSectorRefNumber(StringUtils.strToLong(fields[pos++]));
					sec[i].setParValue(StringUtils.strToDouble(fields[pos++])/div);
					
					sec[i].setBoardLot(StringUtils.strToInt(fields[pos++]));
					sec[i].setBigLot(StringUtils.strToInt(fields[pos++]));
							
					sec[i].setClosePrice(StringUtils.strToDouble(fields[pos++])/div);
					
					// Fields skipped here and below are present in the message but are not stored.
					pos++;
					
					sec[i].setCeiling(StringUtils.strToDouble(fields[pos++])/div);
					sec[i].setFloor(StringUtils.strToDouble(fields[pos++])/div);
					pos++;
					pos++;
					
					sec[i].setCloseDate(fields[pos++]);
					sec[i].setSplit(fields[pos++].charAt(0));
					sec[i].setSplitDate(fields[pos++]);
					sec[i].setBenefit(fields[pos++].charAt(0));
					sec[i].setBenefitDate(fields[pos++]);					
					sec[i].setMeeting(fields[pos++].charAt(0));
					sec[i].setMeetingDate(fields[pos++]);
					sec[i].setSuspend(fields[pos++].charAt(0));
					sec[i].setSuspendDate(fields[pos++]);
					sec[i].setDesignated(fields[pos++].charAt(0));
					sec[i].setDesignateDate(fields[pos++]);
					sec[i].setBrokerDS(fields[pos++].charAt(0));
					sec[i].setNotice(fields[pos++].charAt(0));
					sec[i].setNoticeDate(fields[pos++]);
					sec[i].setClientID(fields[pos++].charAt(0));
					pos++;
					
					sec[i].setDelist(fields[pos++].charAt(0));
					sec[i].setHalt(fields[pos++].charAt(0));
					sec[i].setHaltDate(fields[pos++]);
					sec[i].setOpenStatus(fields[pos++].charAt(0));
					sec[i].setNews(fields[pos++].charAt(0));
					sec[i].setSDC(fields[pos++].charAt(0));
					
					sec[i].setMarginRate(StringUtils.strToDouble(fields[pos++]));
					
				}
				
				// An app ID of 2 marks the equity load; any other value is treated as the option
				// load.
				if(appID == 2 ){
					MsgManager.getInstance().getApplet().setUpdateRLD(true);
				}else{//option
					MsgManager.getInstance().getApplet().setUpdateRLD_Option(true);
				}
			}
		}catch(Exception e){
			IFisdSystem.println("Exception at RLD");
			IFisdSystem.println(e);
		}
		
	}

	public int getCount() {
		
		return count;
	}
	public byte[] getMsg() {
		
		return null;
	}

	public MessageBase getMsgData() 
	{
		
		return null;
	}

	public ObjectDataBase[] getObjectDatas() 
	{
		
		return null;
	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData) 
	{
		
		return false;
	}
	public void setCount(int newCount) {
		count = newCount;
	}
	public Object[] updateBroadCast() {
		SecuritiesTable scTab = null;
		Securities sc = null;
		Object[] updatedBcstList = null;
		 
		scTab = MsgManager.getInstance().getSecuritiesTable();
		
		if(scTab != null){
			for(int i=0; i<count; i++){
				// Only securities already in the table are updated, and this method never adds the
				// parsed objects themselves.
				sc = SecuritiesTable.getSecByNumber(sec[i].getSecNumber());
				if(sc != null)
				{
					sc.setInstruSymbol(sec[i].getInstruSymbol());
					sc.setSecName(sec[i].getSecName());
					sc.setSecType(sec[i].getSecType());
					sc.setIndustryNumber(sec[i].getIndustryNumber());
					sc.setSectorNumber(sec[i].getSectorNumber());
					sc.setSubSectorNumber(sec[i].getSubSectorNumber());
					sc.setSectorRefNumber(sec[i].getSectorRefNumber());
					sc.setParValue(sec[i].getParValue());
					
					sc.setBoardLot(sec[i].getBoardLot());
					sc.setBigLot(sec[i].getBigLot());
							
					sc.setClosePrice(sec[i].getClosePrice());
					sc.setCeiling(sec[i].getCeiling());
					sc.setFloor(sec[i].getFloor());
					sc.setCloseDate(sec[i].getCloseDate());
					sc.setSplit(sec[i].getSplit());
					sc.setSplitDate(sec[i].getSplitDate());
					sc.setBenefit(sec[i].getBenefit());
					sc.setBenefitDate(sec[i].getBenefitDate());					
					sc.setMeeting(sec[i].getMeeting());
					sc.setMeetingDate(sec[i].getMeetingDate());
					sc.setSuspend(sec[i].getSuspend());
					sc.setSuspendDate(sec[i].getSuspendDate());
					sc.setDesignated(sec[i].getDesignated());
					sc.setDesignateDate(sec[i].getDesignateDate());
					sc.setBrokerDS(sec[i].getBrokerDS());
					sc.setNotice(sec[i].getNotice());
					sc.setNoticeDate(sec[i].getNoticeDate());
					sc.setClientID(sec[i].getClientID());
					
					sc.setDelist(sec[i].getDelist());
					sc.setHalt(sec[i].getHalt());
					sc.setHaltDate(sec[i].getHaltDate());
					sc.setOpenStatus(sec[i].getOpenStatus());
					sc.setNews(sec[i].getNews());
					sc.setSDC(sec[i].getSDC());
					
					sc.setMarginRate(sec[i].getMarginRate());
					
					// Marks the table entry as refreshed by this load.
					sc.setUpdatedRLD(true);
				}
				
			}
			
			// The single slot holds whatever the last lookup in the loop returned, which is null
			// if the last record was unknown or count was 0.
			updatedBcstList = new Object[1];
			updatedBcstList[0] = sc;
		}else{
			// With no securities table, the load is not applied and null is returned.
			IFisdSystem.println("Impossible Operation RLD");
		}
		
		return updatedBcstList;
		
	}

}
