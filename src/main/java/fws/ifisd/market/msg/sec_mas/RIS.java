/*
 * Parses an RIS message that updates an underlying's indicator values and, in updateBroadCast,
 * copies the current value into today's market indicator. The constructor looks up the underlying
 * by the index in the header and writes the parsed values straight onto the object returned by
 * that lookup. updateBroadCast then returns that underlying and today's indicator for broadcast.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketIndicatorTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

public class RIS extends MessageBase{
	
	private Underlying underlying = null;

	public RIS(){
		super();
		setAppID(2);
		setMsgType("RIS");
		setMsgFlow(2);
	}
	
	public RIS(String msg){
		this();
		
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		Underlying underly = null;
		int index = 0;
		try{
			appID = fields[index].charAt(0) - '0';
			msgType = fields[index].substring(1,4).trim();
			
			// The header after its first four characters holds the underlying index. If no
			// underlying matches, nothing is kept and updateBroadCast returns an array of two
			// nulls.
			underly = UnderlyingTable.getUnderlyingByIndex(
											StringUtils.strToLong(fields[index].substring(4).trim()));
			if(underly != null){
				// Indicator values are divided by the underlying's decimal divisor, while volume,
				// value and open interest are stored as sent.
				double div = SecurityFunction.getDecInPriceValueUnderlying(underly.getIndex());
				underly.setCurrentIndicatorValue(StringUtils.strToDouble(fields[1].trim())/div);
				underly.setTotalVolume(StringUtils.strToLong(fields[2].trim()));
				underly.setTotalValue(StringUtils.strToDouble(fields[3].trim()));
				underly.setOpenInterest(StringUtils.strToDouble(fields[4].trim()));
				// High and low values are present only in messages with more than five fields.
				if(fields.length > 5){
					underly.setHighUnderlyingIndexValue(StringUtils.strToDouble(fields[5].trim())/div);
					underly.setLowUnderlyingIndexValue(StringUtils.strToDouble(fields[6].trim())/div);
				}
				this.underlying = underly;
			}
		}catch(Exception e){
			IFisdSystem.println("Exception at RIS");
			IFisdSystem.println(e);
		}
		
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

	public Object[] updateBroadCast() {
		MarketIndicatorTable miTab = null;
		MarketIndicator prevMi = null;
		
		Object[] updatedBcstList = new Object[2];

		miTab = MsgManager.getInstance().getMarketIndicatorTable();
		// A missing table or missing today's indicator is created and registered here, so later
		// messages reuse them.
		if(miTab == null){
			miTab = new MarketIndicatorTable();
			MsgManager.getInstance().addToBcstList(miTab);
		}
		
		MarketIndicator todayMi = miTab.getTodayMarketIndicator();
		if(todayMi == null){
			todayMi = new MarketIndicator(1);
			miTab.setTodayMarketIndicator(todayMi);
		}
		
		if(underlying != null){
			updatedBcstList[0] = underlying;
			
			todayMi.setSET50IndexValue(underlying.getCurrentIndicatorValue());
			updatedBcstList[1] = todayMi;
		}
		
		return updatedBcstList;
	}

}
