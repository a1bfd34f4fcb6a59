/*
 * Holds one rule group's record as loaded by GroupStatusTable: its index key, a trading schedule
 * number, and two string lists read from the comma-separated third and fourth fields of a line.
 */
package fws.ifisd.market.data;

public class GroupStatus
{
	/**
	 * GroupStatusTable parses this key from a line's first field and stores the record under it.
	 */
	private long ordBookRuleGrpIdx	= 0; 
	private long tradingSchedule	= 0; 
	
	private String[] possibleMarketStatus		= null; 
	private String[] possibleMarketStatusFull	= null;
	
	public long getOrdBookRuleGrpIdx()
	{
		return ordBookRuleGrpIdx;
	}
	
	public void setOrdBookRuleGrpIdx(long ordBookRuleGrpIdx)
	{
		this.ordBookRuleGrpIdx = ordBookRuleGrpIdx;
	}
	
	public long getTradingSchedule()
	{
		return tradingSchedule;
	}
	
	public void setTradingSchedule(long tradingSchedule)
	{
		this.tradingSchedule = tradingSchedule;
	}
	
	public String[] getPossibleMarketStatus()
	{
		return possibleMarketStatus;
	}
	
	public void setPossibleMarketStatus(String[] possibleMarketStatus)
	{
		this.possibleMarketStatus = possibleMarketStatus;
	}
	
	public String[] getPossibleMarketStatusFull()
	{
		return possibleMarketStatusFull;
	}
	
	public void setPossibleMarketStatusFull(String[] possibleMarketStatusFull)
	{
		this.possibleMarketStatusFull = possibleMarketStatusFull;
	}
}
