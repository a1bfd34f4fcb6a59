/*
 * Parses a message carrying aggregate sell and buy share counts with their average prices, then
 * writes them to a matching SecurityData. It also writes derived buy and sell values and
 * percentages, but only when the screen parameter does not select open volume. The String
 * constructor runs the no-arg constructor for header defaults, splits the text on commas and reads
 * the header followed by four detail fields. Only the two average prices are divided by the
 * security's price divisor. getMsg, getMsgData, updateBroadCast and getObjectDatas return null.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

/*
 * <P><pre>
 * 	<B>Header</B>
 * 		APID(1Byte) + MsgID(3Byte) + Sec. ID(12Byte) + SubType(1Byte)
 * 
 * 	<B>Detail</B>
 * 		Sell Shares + Sell Avg. Price + Buy Shares + Buy Avg. Price
 * 
 * 	<B>Example</B>
 * 		33500.0[34]23.2923100.0[34]23.29
 * 
 * 	<B>Demo String</B>
 * 		1	- Application
 * 		T	- Exchange ID (T=SET,A=TFEX)
 * 		H	- Sector
 * 		512345	- Company Code
 * 		323	- Share Type (XXXYY_XXX=Secur No., YY=Secur Type)
 * 		5	- Sub Type (Buy/Sell Volume)
 * </pre><P>
 */
public class R14_5 extends MessageBase {

	private long securNo;
	private char subType = '5';
	private double buyShares = 0D;
	private double buyAvgPrice = 0D;	
	private double sellShares = 0D;
	private double sellAvgPrice = 0D;
	


	public R14_5() {
		setAppID(3);
		setMsgType("R14");
		setSubType('5');
	}

	public R14_5(String msg) {
		this();
		// Field 0 holds the header and field 1 the subtype. Fields 2 to 5 are sell shares, sell
		// average price, buy shares and buy average price, so sell comes before buy.
		String[] fields = FieldsList.list(msg,",".charAt(0));
		try {
			appID = fields[0].charAt(0) - '0';
			msgType = fields[0].substring(1,4);
			securNo = StringUtils.strToLong(fields[0].substring(4));
			subType = fields[1].charAt(0);
			sellShares = StringUtils.strToDouble(fields[2]);
			// The divisor is looked up again for each price; share counts are stored unscaled.
			sellAvgPrice = StringUtils.strToDouble(fields[3]) / SecurityFunction.getDecInPriceValue(securNo);
			buyShares = StringUtils.strToDouble(fields[4]);
			buyAvgPrice = StringUtils.strToDouble(fields[5]) / SecurityFunction.getDecInPriceValue(securNo);
		} catch (Exception e) {
			IFisdSystem.println("Exception at R14_5");
			IFisdSystem.println(e);
		}
	}
	
	public double getBuyAvgPrice() {
		return buyAvgPrice;
	}	
	public double getBuyShares() {
		return buyShares;
	}	
	
	public long getSecurNo() {
		return securNo;
	}	
	public double getSellAvgPrice() {
		return sellAvgPrice;
	}	
	public double getSellShares() {
		return sellShares;
	}	
	public char getSubType() {
		return subType;
	}	
	public void setBuyAvgPrice(double newBuyAvgPrice) {
		buyAvgPrice = newBuyAvgPrice;
	}
	public void setBuyShares(double newBuyShares) {
		buyShares = newBuyShares;
	}	
	/**
	 * Only an int overload exists here, and the value is widened into the long field.
	 */
	public void setSecurNo(int newSecurNo) {
		securNo = newSecurNo;
	}
	public void setSellAvgPrice(double newSellAvgPrice) {
		sellAvgPrice = newSellAvgPrice;
	}
	public void setSellShares(double newSellShares) {
		sellShares = newSellShares;
	}
	public void setSubType(char newSubType) {
		subType = newSubType;
	}
		
	public byte[] getMsg() {
		return null;
	}
	
	public MessageBase getMsgData() {
		return null;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * Returns false on a type or security-number mismatch; otherwise it returns true, even when
	 * the open-volume setting means nothing is written.
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if(!(toObjectData instanceof SecurityData))
			return false;
		SecurityData sd = (SecurityData)toObjectData;
		if(sd.getSecNumber() != getSecurNo())
					return false;
		 // When the screen parameter enables open volume, none of the buy or sell fields on the
		 // target are changed.
		 if(!IFisScreenParameter.getSelf().isUseOpenVolume()){
		 	sd.setBuyShares(getBuyShares());
	 		sd.setBuyAvgPrice(getBuyAvgPrice());
	 		sd.setSellShares(getSellShares());
	 		sd.setSellAvgPrice(getSellAvgPrice());
	  
	 		// Each value is shares times average price; for example, 1000 shares at 23.29 give
	 		// 23290.
	 		sd.setBuyValue( MathUtils.multiply(getBuyShares() , getBuyAvgPrice()));
	 		sd.setSellValue( MathUtils.multiply(getSellShares() , getSellAvgPrice()));
		 	// Both percentages use the combined buy and sell share count as their base.
		 	double total = MathUtils.add(getBuyShares() , getSellShares());
	 		sd.setPercentBuy( MathUtils.percentage(getBuyShares() , total));
	 		sd.setPercentSell( MathUtils.percentage(getSellShares() , total));
		}
		return true;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

}
