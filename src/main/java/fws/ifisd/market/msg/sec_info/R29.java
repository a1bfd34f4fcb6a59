/*
 * Parses a paged transaction-by-time message into header totals and a list of trades, and copies
 * them into an LT_TransactionByTime view that shows the same page. The constructor divides prices
 * and values by a divisor tied to the security. It falls back to 100000 when no security number is
 * given, and sets parseFailed on any error. updateObjectData refuses to write once parseFailed is
 * set or when the page differs, so a message that failed to parse never reaches the view.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.LT_TransactionByTime;
import fws.ifisd.market.data.MarketTime;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

public class R29 extends MessageBase {

	private long secno=0L;
	private int page=0;
	private int pageAmount=0;
	private int preCon=0;
	private int nextCon=0;
	private double lastSale=0;
	private long totalVolume=0;
	private double totalValue=0;
	private long lastTradeAmount=0;
	private int count=0;
	private long instno=0L;
	private String tradeTime;
	private double tradePrice;
	private long tradeVolume;
	private char tradeSide;
	private MarketTime marketTime[];
	/**
	 * Set only in the constructor's catch block, and checked by updateObjectData.
	 */
	private boolean parseFailed = false;

	public R29() {
		setAppID(3);
    	setMsgType("R29");
    	setMsgFlow(0);
	}

    public R29(String msg) {
    	this();
    	String[]fields = FieldsList.list(msg,",".charAt(0));
		try {
			appID = fields[0].charAt(0) - 0x30;
			msgType = fields[0].substring(1, 4);
			// The security number is everything in field 0 after the application digit and the
			// three-letter message type.
			secno = StringUtils.strToLong(fields[0].substring(4));
			double div=0;
			if (secno>0L) {
				div = SecurityFunction.getBlockTradeDecInPriceValue(secno);
			} else {
				// Without a security number the divisor is 10^5, so a raw last sale of 1234500
				// becomes 12.345.
				div = Math.pow(10,5);
			}
			page=StringUtils.strToInt(fields[1]);
			pageAmount=StringUtils.strToInt(fields[2]);
			preCon=StringUtils.strToInt(fields[3]);
			nextCon=StringUtils.strToInt(fields[4]);
			lastSale=StringUtils.strToDouble(fields[5])/div;
			
			totalVolume=StringUtils.strToLong(fields[6]);
			totalValue=StringUtils.strToDouble(fields[7])/div;
			lastTradeAmount=StringUtils.strToLong(fields[8]);
			// Fields 1 to 9 are fixed header values, and trade entries begin at field 10.
			count=StringUtils.strToInt(fields[9]);
			int pos = 10;
			// Each trade takes five fields, so 20 fields leave room for (20 - 10) / 5 = 2 trades;
			// a larger count is rejected before any read past the end.
			if (count > (fields.length - pos) / 5) {
				count = 0;
				throw new IllegalArgumentException("R29 entry count exceeds message length");
			}
			marketTime = new MarketTime[count];
			for (int i=0;i<count;i++) {
				marketTime[i] = new MarketTime();
				marketTime[i].setSecNo(StringUtils.strToLong(fields[pos++]));
				// A trade uses the header divisor unless it carries its own nonzero security
				// number, in which case that security's block-trade divisor applies.
				double listdiv = div;
				if (marketTime[i].getSecNo()!=0L) {
					listdiv=SecurityFunction.getBlockTradeDecInPriceValue(marketTime[i].getSecNo());
				}
				marketTime[i].setTime(fields[pos++]);
				marketTime[i].setPrice(StringUtils.strToDouble(fields[pos++])/listdiv);
				marketTime[i].setVolume(StringUtils.strToLong(fields[pos++]));
				marketTime[i].setBoard(fields[pos++].charAt(0));
			}
    	} catch (Exception e) {
    		IFisdSystem.println("Exception in R29(msg)");
    		IFisdSystem.println(e);
    		// A negative count also ends here, because allocating the array throws; count keeps
    		// its parsed value, so only parseFailed marks the message as unusable.
    		parseFailed = true;
    	}
    }

    public byte[]getMsg() {
    	return null;
    }

  	public MessageBase getMsgData() {
  		return null;
  	}

  	public ObjectDataBase[]getObjectDatas() {
  		return null;
  	}

    
  	public Object[] updateBroadCast() {
  		return null;
  	}

    public boolean updateObjectData(ObjectDataBase toObjectData) {
    	if (!(toObjectData instanceof LT_TransactionByTime)) return false;
    	if (parseFailed) return false;
    	LT_TransactionByTime lt = (LT_TransactionByTime)toObjectData;
    	// Only the view already showing this page is updated; a message for another page returns
    	// false and leaves the view unchanged.
    	if (lt.getPageNumber()!=this.getPage()) return false;
    	lt.setPageNumber(this.getPage());
    	lt.setLastPage(this.getPageAmount());
    	lt.setPrevConNumber(this.getPreCon());
    	lt.setNextConNumber(this.getNextCon());
    	lt.setLastSale(this.getLastSale());
    	lt.setTotalVolume(this.getTotalVolume());
    	lt.setTotalValue(this.getTotalValue());
    	lt.setTotalTrade(this.getLastTradeAmount());
    	lt.setMarketTime(this.getMarketTime());
    	lt.setLastUpdatedMsgType(this.getMsgType());
        return true;
    }

	/**
	 * @return Returns the count.
	 */
	public int getCount() {
		// Reset to 0 only by the length check; other parse errors leave the parsed value in place.
		return count;
	}
	/**
	 * @param count The count to set.
	 */
	public void setCount(int count) {
		this.count = count;
	}
	/**
	 * @return Returns the instno.
	 */
	public long getInstno() {
		return instno;
	}
	/**
	 * @param instno The instno to set.
	 */
	public void setInstno(long instno) {
		this.instno = instno;
	}
	/**
	 * @return Returns the lastSale.
	 */
	public double getLastSale() {
		// Already divided by the price divisor chosen in the constructor.
		return lastSale;
	}
	/**
	 * @param lastSale The lastSale to set.
	 */
	public void setLastSale(double lastSale) {
		this.lastSale = lastSale;
	}

    public long getLastTradeAmount() {
		return lastTradeAmount;
	}
	public void setLastTradeAmount(long lastTradeAmount) {
		this.lastTradeAmount = lastTradeAmount;
	}
	public int getNextCon() {
		return nextCon;
	}
	public void setNextCon(int nextCon) {
		this.nextCon = nextCon;
	}
	/**
	 * @return Returns the page.
	 */
	public int getPage() {
		// Compared with the view's page number in updateObjectData.
		return page;
	}
	/**
	 * @param page The page to set.
	 */
	public void setPage(int page) {
		this.page = page;
	}
	/**
	 * @return Returns the pageAmount.
	 */
	public int getPageAmount() {
		return pageAmount;
	}
	/**
	 * @param pageAmount The pageAmount to set.
	 */
	public void setPageAmount(int pageAmount) {
		this.pageAmount = pageAmount;
	}
	public int getPreCon() {
		return preCon;
	}
	public void setPreCon(int preCon) {
		this.preCon = preCon;
	}
	public double getTotalValue() {
		// Already divided by the same divisor as the last sale.
		return totalValue;
	}
	public void setTotalValue(double totalValue) {
		this.totalValue = totalValue;
	}
	public long getTotalVolume() {
		return totalVolume;
	}
	public void setTotalVolume(long totalVolume) {
		this.totalVolume = totalVolume;
	}

	public long getSecno() {
		// Zero or negative when the message names no security, which selects the 10^5 divisor.
		return secno;
	}
	public void setSecno(long secno) {
		this.secno = secno;
	}
    /**
	 * @return Returns the marketTime.
	 */
	public MarketTime[] getMarketTime() {
		// Null until parsing reaches the allocation; if parsing stops partway, the later slots
		// stay null.
		return marketTime;
	}
	/**
	 * @param marketTime The marketTime to set.
	 */
	public void setMarketTime(MarketTime[] marketTime) {
		this.marketTime = marketTime;
	}
    public String getTradeTime() {
        // tradeTime, tradePrice, tradeVolume and tradeSide are never set by the message
        // constructor, and keep their defaults unless their setters are called.
        return tradeTime;
    }
    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }
    public double getTradePrice() {
        return tradePrice;
    }
    public void setTradePrice(double tradePrice) {
        this.tradePrice = tradePrice;
    }
    public long getTradeVolume() {
        return tradeVolume;
    }
    public void setTradeVolume(long tradeVolume) {
        this.tradeVolume = tradeVolume;
    }
    public char getTradeSide() {
        return tradeSide;
    }
    public void setTradeSide(char tradeSide) {
        this.tradeSide = tradeSide;
    }

}
