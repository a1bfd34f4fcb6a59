/*
 * Parses an RII message of instrument class records into InstrumentClass objects and, in
 * updateBroadCast, merges them into the instrument class table. The constructor splits the
 * comma-separated text, reads the app ID, message type and record count from the first field, and
 * fills instCls. updateBroadCast then reuses or creates a class for each record and adds each one
 * to the table. The constructor must run first, because updateBroadCast reads count and instCls.
 * The remaining MessageBase methods return null or false.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class RII extends MessageBase{
	/**
	 * Number of class records announced in the header; when the header gives 0, instCls stays
	 * null.
	 */
	private int count;
	private InstrumentClass[] instCls = null;
	
	/**
	 * Default Constructor
	 * 
	 */
	public RII(){
		super();
		setAppID(2);
		setMsgType("RII");
		setMsgFlow(3);
	}
	
	/**
	 * RII Constructor
	 * @param msg
	 */
	public RII(String msg){
		this();
		
		// The header in field 0 packs a one-digit app ID, a three-character type and the count, so
		// "2RII3" gives appID 2, msgType RII and count 3.
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try{
			int pos = 0;
			
			appID = fields[pos].charAt(0) - '0';
			msgType = fields[pos].substring(1,4).trim();
			count = StringUtils.strToInt(fields[pos].substring(4));
			
			// Records start at field 2 and each takes 15 fields (seven read, one skipped, six
			// read, one skipped), so record i begins at field 2 + 15*i.
			pos = 2;
			
			if(count == 0)
				return;
			
			instCls = new InstrumentClass[count];
			for(int i=0; i<count; i++){
				instCls[i] = new InstrumentClass();
				instCls[i].setInstClassNumber(StringUtils.strToLong(fields[pos++]));
				instCls[i].setInstClassName(fields[pos++]);
				instCls[i].setInstrumentGroup(fields[pos++].charAt(0));
				instCls[i].setProductGroup(fields[pos++].charAt(0));
				instCls[i].setMarketIndex(StringUtils.strToInt(fields[pos++]));
				instCls[i].setUnderlyingIndex(StringUtils.strToInt(fields[pos++]));
				instCls[i].setAuthorizeTrade(fields[pos++].charAt(0));
				
				pos++;
				
				instCls[i].setPercentLimitSETTrader(StringUtils.strToDouble(fields[pos++]));
				
				instCls[i].setPercentLimitSETInvestor(StringUtils.strToDouble(fields[pos++]));
				instCls[i].setPercentLimtTrader(StringUtils.strToDouble(fields[pos++]));
				instCls[i].setPercentLimitInvestor(StringUtils.strToDouble(fields[pos++]));
				instCls[i].setMaxContract(StringUtils.strToInt(fields[pos++]));
				instCls[i].setQuoteReguest(fields[pos++].charAt(0));
				
				pos++;
			}
		}catch(Exception ex){
			IFisdSystem.println("Exception in RII(msg)");
			IFisdSystem.println(ex);
			IFisdSystem.println("end exception RII");
		}
	}
	
	/**
	 * return null
	 */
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
	
	/**
	 * return false
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) 
	{
		return false;
	}
	
	/**
	 * Update Instrument class table.
	 */
	public Object[] updateBroadCast() {
		InstrumentClassTable clsTab = null;
		InstrumentClass cls = null;

		Object[] updatedBcstList = null;
		clsTab = MsgManager.getInstance().getClassTable();
		
		if(clsTab != null){
			updatedBcstList = new Object[count];
			int checkCount = 0;
			
			for(int i =0; i<count;i++){
				// An existing class is reused as it is, without the parsed values. Only an unknown
				// class number gets a new object copied from the parsed record.
				cls = InstrumentClassTable.getInstClassByNumber(instCls[i].getInstClassNumber());
				if(cls == null){
					try 
					{
						cls  = new InstrumentClass();
						cls.setInstClassNumber(instCls[i].getInstClassNumber());
						cls.setInstClassName(instCls[i].getInstClassName());
						cls.setInstrumentGroup(instCls[i].getInstrumentGroup());
						cls.setProductGroup(instCls[i].getProductGroup());
						cls.setMarketIndex(instCls[i].getMarketIndex());
						cls.setUnderlyingIndex(instCls[i].getUnderlyingIndex());
						cls.setAuthorizeTrade(instCls[i].getAuthorizeTrade());
						cls.setPercentLimitSETTrader(instCls[i].getPercentLimitSETTrader());
						cls.setPercentLimitSETInvestor(instCls[i].getPercentLimitSETInvestor());
						cls.setPercentLimtTrader(instCls[i].getPercentLimtTrader());
						cls.setPercentLimitInvestor(instCls[i].getPercentLimitInvestor());
						cls.setMaxContract(instCls[i].getMaxContract());
						cls.setQuoteReguest(instCls[i].getQuoteReguest());
					} 
					catch (Exception ex) 
					{
						System.out.println("error RII updateBroadCast");
						ex.printStackTrace();
					}
				}
				
				updatedBcstList[i] = cls;
				checkCount++;
			}
			
			if(checkCount != count)
				updatedBcstList = null;
		}else{
			System.out.println("Impossible Operation AII");
		}
		
		if(updatedBcstList != null){
			for(int i=0; i < updatedBcstList.length; i++)
			{
				// Every entry, new or existing, is handed to the table, so the returned array
				// lists exactly what was added.
				InstrumentClassTable.addNewInstrumentClass((InstrumentClass)updatedBcstList[i]);
			}
		}
		
		return updatedBcstList;
	}

}
