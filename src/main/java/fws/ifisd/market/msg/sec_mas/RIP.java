/*
 * Parses an RIP message of IPO prices, given as pairs of security number and raw price, and in
 * updateBroadCast sets the IPO price on matching securities in the securities table. The
 * constructor fills IPO_Price. A count of -1 leaves it null, and updateBroadCast then returns null
 * because it only acts on a positive count.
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

public class RIP extends MessageBase{
	
	private int count = -1;
	/**
	 * One row per security: column SecNumber (0) holds the number and column IPO (1) the undivided
	 * price.
	 */
	private long[][] IPO_Price = null;
	private int SecNumber = 0;
	private int IPO = 1;
	private int NO_IPO_PRICE = -1;
	
	public RIP(){
		super();
		setAppID(2);
		setMsgType("RIP");
		setMsgFlow(3);
	}
	
	public RIP(String msg){
		this();
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try{
			int pos = 0;
			
			appID = fields[pos].charAt(0) - '0';
			msgType = fields[pos].substring(1, 4);
			count = StringUtils.strToInt(fields[pos].substring(4));
			
			if(getCount() == NO_IPO_PRICE)
				return;
			
			// Pairs start at field 1, with two fields per security.
			pos = 1;
			
			IPO_Price = new long[getCount()][2];
			
			for(int i=0; i < getCount(); i++){
				IPO_Price[i][SecNumber] = StringUtils.strToLong(fields[pos++].trim());
				IPO_Price[i][IPO] = StringUtils.strToLong(fields[pos++]);
			}
			
		}catch(Exception e){
			IFisdSystem.println("Exception at RIP");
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
		if (getCount() > 0) 
		{
			updatedBcstList = new Object[getCount()];
			
			if (scTab != null) 
			{
				for(int i=0; i < count; i++)
				{
					sc = SecuritiesTable.getSecByNumber(IPO_Price[i][SecNumber]);
					if(sc != null)
					{
						// The raw price is scaled by the security's decimal divisor, so 1250 with
						// a divisor of 100 gives 12.5. Numbers not found in the table leave their
						// slot null.
						sc.setIPO_Price((double)IPO_Price[i][IPO]/SecurityFunction.getDecInPriceValue(sc.getSecNumber()));
						updatedBcstList[i] = sc;
					}
				}
			} 
			else 
			{
				IFisdSystem.println("Warning : SecuritiesTable is null");
			}
		}
		
		return updatedBcstList;
	}

}
