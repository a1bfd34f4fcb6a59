/*
 * Parses per-price bid and offer activity for one security, plus its session opening prices, and
 * applies them to one of three kinds of target. SecurityData receives the opening prices,
 * LT_TradePrice receives the StockActive array, and a per-security GraphPie receives a pie of
 * traded volume by price built by updatePieData. The string constructor runs the no-arg
 * constructor, then overwrites app ID and type from the first field; the third field is not read.
 * Parse errors are logged, and fields read so far stay in place.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.GraphPie;
import fws.ifisd.market.data.LT_TradePrice;
import fws.ifisd.market.data.PieData;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.StockActive;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.util.Vector;

public class R14_2 extends MessageBase {
	private long securNo;
	private char subType='2';
	private int count=0;
	private StockActive[] stockActive=null;
	private double open1st=0;
	private double open2nd=0;
	
	public R14_2(){
		super();
		setAppID(3);
		setMsgType("R02");
		setSubType('2');
	}
	
	public R14_2(String msg){
		this();

		String[] fields=FieldsList.list(msg,',');
		try {
			appID=fields[0].charAt(0)-'0';
			msgType=fields[0].substring(1,4);
			securNo=StringUtils.strToLong(fields[0].substring(4));
			subType=fields[1].charAt(0);
			// The entry count sits in the fourth field, and entries start right after it, five
			// fields each.
			count=StringUtils.strToInt(fields[3]);
			
			double div=SecurityFunction.getDecInPriceValue(securNo);
			int pos=4;
			// With 19 fields, (19-4)/5 = 3, so at most three entries fit. A larger or negative
			// count throws into the catch and leaves stockActive null.
			if(count<0||count>(fields.length-pos)/5)
				throw new IllegalArgumentException("Invalid stock active count: "+count);
			stockActive=new StockActive[count];
			for(int i=0;i<count;i++){
				stockActive[i]=new StockActive();
				stockActive[i].setPrice(StringUtils.strToDouble(fields[pos++])/div);
				stockActive[i].setBidExecute(StringUtils.strToLong(fields[pos++]));
				stockActive[i].setBidDeal(StringUtils.strToLong(fields[pos++]));
				stockActive[i].setOfferExecute(StringUtils.strToLong(fields[pos++]));
				stockActive[i].setOfferDeal(StringUtils.strToLong(fields[pos++]));
			}
			// The two opening prices follow the last entry directly. A third price, for the night
			// session, is optional and is read only when a field remains.
			open1st=StringUtils.strToDouble(fields[pos++])/div;
			open2nd=StringUtils.strToDouble(fields[pos++])/div;
			if(fields.length>pos)
				openNight=StringUtils.strToDouble(fields[pos])/div;
		} catch (Exception e) {
			IFisdSystem.println("Exception in R14_2");
			IFisdSystem.println(e);
		}
	}
	
	public int getCount() {
		return count;
	}
	public byte[] getMsg(){
		return null;
	}
	public MessageBase getMsgData(){
		return null;
	}
	public ObjectDataBase[] getObjectDatas(){
		return null;
	}
	public double getOpen1st() {
		return open1st;
	}
	public double getOpen2nd() {
		return open2nd;
	}
	public long getSecurNo() {
		return securNo;
	}
	public StockActive[] getStockActive() {
		return stockActive;
	}
	public StockActive getStockActive(int pos) {
		StockActive[] sa=getStockActive();
		if(sa==null)
			return null;
		// Returns null both when no array has been parsed and when pos is out of range.
		return (pos>=0&&pos<sa.length)?sa[pos]:null;
	}
	public char getSubType() {
		return subType;
	}
	public void setCount(int newCount) {
		count = newCount;
	}
	public void setOpen1st(double newOpen1st) {
		open1st = newOpen1st;
	}
	public void setOpen2nd(double newOpen2nd) {
		open2nd = newOpen2nd;
	}
	public void setSecurNo(int newSecurNo) {
		securNo = newSecurNo;
	}
	public void setStockActive(StockActive[] newStockActive) {
		// Keeps count equal to the array length so that getCount matches the data.
		count=(newStockActive!=null)?newStockActive.length:0;
		stockActive = newStockActive;
	}
	public void setSubType(char newSubType) {
		subType = newSubType;
	}
	public Object[] updateBroadCast(){
		return null;
	}
	public boolean updateObjectData(ObjectDataBase toObjectData){
		boolean updated=false;
		SecurityData sd=null;
		LT_TradePrice lt=null;
		GraphPie gp=null;
		if(toObjectData instanceof SecurityData){
			sd = (SecurityData)toObjectData;
			if (sd.getSecNumber()==getSecurNo()){
				sd.setOpen1st(getOpen1st());
				sd.setOpen2nd(getOpen2nd());
				sd.setOpenNight(getOpenNight());
				updated = true;
			}
		}else if(toObjectData instanceof LT_TradePrice){
			// An empty message counts as handled for a trade-price target without changing it.
			if(getCount()==0)
				return true;
			
			lt=(LT_TradePrice)toObjectData;
			if(lt.getSecurNumber()==getSecurNo()){
				// A target holding fewer entries than this message is cleared before the new array
				// is set.
				if(lt.getCount()<getCount())
					lt.clearStockActive();			
				lt.setStockActive(getStockActive());
				updated=true;
			}
		}else if(toObjectData instanceof GraphPie) {
			gp=(GraphPie)toObjectData;
			// Only pies of group type 2 keyed by this security are rebuilt.
			if(gp.getGroupType()==2&&gp.getNumber()==getSecurNo())
			{
				updated=updatePieData(gp);
			}
		}
		return updated;
	}
	// Builds pie slices for the five largest volumes by price, remaining volume goes to "Other"
	private boolean updatePieData(GraphPie graphPie){
		if(graphPie==null)
			return false;
		StockActive[] sa=getStockActive();
		if(sa==null)
			return false;
		try {
			Vector v=new Vector();
			double[][] priceVolume=null;
			int size=0;
			PieData[] pieD=null;
			double otherVol=0;
			double sumVolume=0;
			// The volume at each price is bid executions plus offer executions. Prices and volumes
			// are stored as alternating pairs, then unpacked into priceVolume rows.
			for(int i=0;i<sa.length;i++){
				double sumBidOffer=MathUtils.add((double)sa[i].getBidExecute(),(double)sa[i].getOfferExecute());
				v.addElement(new Double(sa[i].getPrice()));
				v.addElement(new Double(sumBidOffer));
			}
			size=(v.size()/2);
			priceVolume=new double[size][2];
			for(int i=0;i<size;i++){
				priceVolume[i][0]=((Double)v.elementAt(2*i)).doubleValue();
				priceVolume[i][1]=((Double)v.elementAt(2*i+1)).doubleValue();
			}
			// More than five price levels get six slots, the last of which becomes Other. For
			// example, seven levels give five named slices plus Other, while three levels give
			// exactly three slices and no Other.
			if(size>5){
				pieD=new PieData[6];
			}else{
				pieD=new PieData[size];
			}
			for(int i=0;i<pieD.length;i++){
				pieD[i]=new PieData();
			}
			for(int i=0;i<size;i++){
				boolean found=false;
				for(int j=0;j<pieD.length&&!found;j++){
					// Slots are kept in descending volume order. When the comparison yields 1, the
					// level takes slot j: the last slot's value is added to otherVol and the
					// filled slots from j onward shift down one place. On equal volumes the level
					// does not take the slot and the scan moves on.
					int compareV=Compare.equals(priceVolume[i][1],pieD[j].getValue());
					switch(compareV){
						case 0:
							String name=KnFormat.cutComma(pieD[j].getName());
							if(!StringUtils.blank(name)){
								double tempValue=new Double(name).doubleValue();
								if(Compare.equals(priceVolume[i][0],tempValue)<0)
									continue;
							}
							break;
						case 1:
							found=true;
							otherVol+=pieD[pieD.length-1].getValue();
							for(int k=pieD.length-2;k>=j;k--){
								if(Compare.equals(pieD[k].getValue(),0D)!=0){
								pieD[k+1].setName(pieD[k].getName());
								pieD[k+1].setValue(pieD[k].getValue());
								}
							}
					}
					if(found){
						// The slice name is the price formatted to two decimals, which the tie
						// check above parses back after removing commas.
						pieD[j].setName(KnFormat.getDouble(priceVolume[i][0],2));
						pieD[j].setValue(priceVolume[i][1]);
					}
				}
				// A level that never outranks a slot adds its whole volume to otherVol.
				if(!found){
					otherVol+=priceVolume[i][1];
				}
				sumVolume+=priceVolume[i][1];
			}
			int pos=pieD.length-1;
			// The sixth slot still holds the sixth-ranked level at this point, so its volume is
			// merged with otherVol into the Other slice.
			if(pieD.length==6){
				pieD[pos].setName("Other");
				pieD[pos].setValue(MathUtils.add(otherVol,pieD[pos].getValue()));
			}
			// Each slice's percentage is its volume relative to the total over all levels, so the
			// slices together cover the whole volume.
			for(int i=0;i<pieD.length;i++)
				pieD[i].setPercentage(MathUtils.percentage(pieD[i].getValue(),sumVolume));
			graphPie.setGraphPie(pieD);
			graphPie.setSumValue(sumVolume);
			
		} catch (Exception ex) {
			IFisdSystem.println("Exception in R14_2 updatePieData");
			ex.printStackTrace();
		}
		// Returns true even when an exception was caught, so the target counts as updated whatever
		// the pie ended up containing.
		return true;		
	}
	private double openNight = 0;

	public void setOpenNight(double openNight) {
		this.openNight = openNight;
	}

	public double getOpenNight() {
		return openNight;
	}
	
}
