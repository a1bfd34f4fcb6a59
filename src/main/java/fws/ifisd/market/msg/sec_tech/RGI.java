/*
 * Parses an inbound comma-separated graph message into one of three shapes, market index (type 1),
 * sector (type 2) or security (type 3), and applies it to a matching graph object. The string
 * constructor reads the header from field 0 and picks a per-type parser from the digits after the
 * three-letter message type. Each parser walks the fields with a running position and scales the
 * raw numbers into index values and prices. updateObjectData then copies the parsed totals onto a
 * SETGraph, SectorGraph or SecurityGraph and appends points only when the chunk continues what the
 * graph already holds. The outgoing encoding methods return null.
 */
package fws.ifisd.market.msg.sec_tech;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.IndexGraph;
import fws.ifisd.market.data.PriceGraph;
import fws.ifisd.market.data.SETGraph;
import fws.ifisd.market.data.SectorGraph;
import fws.ifisd.market.data.SectorsTable;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityGraph;
import fws.ifisd.market.screen.component.RealtimeGraphPriceSectionPanel;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.util.Vector;

public class RGI extends MessageBase {
	/**
	 * Selects the parser in the string constructor; it stays 0 when the message is RGN or field 0
	 * cannot be parsed.
	 */
	private int requestDataType = 0; //1, 2 or 3
	//MsgHeader
	private double maxIndex = 0;
	private double minIndex = 0;
	private int count = 0; //Number of graph points
	private char flag = ' '; //N or Y
	/**
	 * Sequence number of the first point in this chunk; updateObjectData compares it with the
	 * target graph's point count plus one.
	 */
	private int recNumber = 0; //first record of current graph points
	//MsgDetail
	private Vector indexGraph = null;
	private Vector priceGraph = null;
	//For Sector & Security
	private double cTotalValue = 0;
	private double cTotalVolume = 0;
	private long responseNumber = 0;
	//For Security
	private double high = 0;
	private double low = 0;
	private double currentBuyShares = 0;
	private double currentSellShares = 0;
	private double bidPrice0 = 0;
	private long bidShares0 = 0;
	private double offerPrice0 = 0;
	private long offerShares0 = 0;

	public RGI() {
		super();
		setAppID(15);
		setMsgType("RGI");
		setMsgFlow(0);
	}
	
	/**
	 * Field 0 holds a one-digit app ID, the three-letter message type and then the request type,
	 * so "3RGI2" gives appID 3, msgType "RGI" and requestDataType 2. Any exception, such as a
	 * short field list, is caught and logged, leaving whatever fields were already set.
	 */
	public RGI(String stringMsg) {
		this();
		String[] fields = FieldsList.list(stringMsg, ",".charAt(0));
		try {
			appID = fields[0].charAt(0) - 48;
			msgType = fields[0].substring(1, 4);
			// Returns before requestDataType and either graph vector are set.
			if (msgType.equals("RGN")) //No Graph Data
				return;
			requestDataType = StringUtils.strToInt(fields[0].substring(4));
			switch(requestDataType) {
				case 1 : //SET
					setSETFieldsData(fields);
					break;
				case 2 : //Sector
					setSectorFieldsData(fields);
					break;
				case 3 : //Security
					setSecurityFieldsData(fields);
					break;
				default : IFisdSystem.println("Invalid Request Data Type in RGI");
			}
		} catch (Exception e) {
			IFisdSystem.println("Exception at RGI msg");
			IFisdSystem.println(e);
		}
	}

	public double getBidPrice0() {
		return bidPrice0;
	}

	public long getBidShares0() {
		return bidShares0;
	}

	public int getCount() {
		return count;
	}

	public double getCTotalValue() {
		return cTotalValue;
	}

	public double getCTotalVolume() {
		return cTotalVolume;
	}

	public double getCurrentBuyShares() {
		return currentBuyShares;
	}

	public double getCurrentSellShares() {
		return currentSellShares;
	}

	public char getFlag() {
		return flag;
	}

	public double getHigh() {
		return high;
	}

	public Vector getIndexGraph() {
		return indexGraph;
	}

	public double getLow() {
		return low;
	}

	public double getMaxIndex() {
		return maxIndex;
	}

	public double getMinIndex() {
		return minIndex;
	}

	/**
	 * The message is only ever decoded from text here, so the encoding and broadcast hooks produce
	 * nothing.
	 */
	@Override
	public byte[] getMsg() {
		return null;
	}

	@Override
	public MessageBase getMsgData() {
		return null;
	}

	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public double getOfferPrice0() {
		return offerPrice0;
	}

	public long getOfferShares0() {
		return offerShares0;
	}

	public Vector getPriceGraph() {
		return priceGraph;
	}

	public int getRecNumber() {
		return recNumber;
	}

	public int getRequestDataType() {
		return requestDataType;
	}

	public long getResponseNumber() {
		return responseNumber;
	}

	public void setBidPrice0(double newBidPrice0) {
		bidPrice0 = newBidPrice0;
	}

	public void setBidShares0(long newBidShares0) {
		bidShares0 = newBidShares0;
	}

	public void setCount(int newCount) {
		count = newCount;
	}

	public void setCTotalValue(double newCTotalValue) {
		cTotalValue = newCTotalValue;
	}

	public void setCTotalVolume(double newCTotalVolume) {
		cTotalVolume = newCTotalVolume;
	}

	public void setCurrentBuyShares(double newCurrentBuyShares) {
		currentBuyShares = newCurrentBuyShares;
	}

	public void setCurrentSellShares(double newCurrentSellShares) {
		currentSellShares = newCurrentSellShares;
	}

	public void setFlag(char newFlag) {
		flag = newFlag;
	}

	public void setHigh(double newHigh) {
		high = newHigh;
	}

	public void setLow(double newLow) {
		low = newLow;
	}

	public void setMaxIndex(double newMaxIndex) {
		maxIndex = newMaxIndex;
	}

	public void setMinIndex(double newMinIndex) {
		minIndex = newMinIndex;
	}

	public void setOfferPrice0(double newOfferPrice0) {
		offerPrice0 = newOfferPrice0;
	}

	public void setOfferShares0(long newOfferShares0) {
		offerShares0 = newOfferShares0;
	}

	public void setRecNumber(int newRecNumber) {
		recNumber = newRecNumber;
	}

	public void setRequestDataType(int newRequestDataType) {
		requestDataType = newRequestDataType;
	}

	public void setResponseNumber(long newResponseNumber) {
		responseNumber = newResponseNumber;
	}
	
	/**
	 * Field 1 is the sector reference, followed by value (×10), volume (×1000), max and min index
	 * (÷100, so "123456" becomes 1234.56) and the point count. Flag and recNumber come after the
	 * count.
	 */
	private void setSectorFieldsData(String[] fields) {
		if (fields == null)
			return;
		if (indexGraph == null)
			indexGraph = new Vector();
		indexGraph.removeAllElements();
		int pos = 1;
		responseNumber = StringUtils.strToLong(fields[pos++]);
		// On an unknown sector the vector is left empty but not null, and the other fields keep
		// their prior values.
		if (SectorsTable.getSectorByNumber(responseNumber) == null) {
			IFisdSystem.println("Invalid SectorRefNumber in RGI ["+responseNumber+"]");
			return;
		}
		cTotalValue = StringUtils.strToDouble(fields[pos++])*10;
		cTotalVolume = StringUtils.strToDouble(fields[pos++])*1000;
		maxIndex = StringUtils.strToDouble(fields[pos++])/100.0;
		minIndex = StringUtils.strToDouble(fields[pos++])/100.0;
		count = StringUtils.strToInt(fields[pos++]);
		// With no points, flag and recNumber are not read and keep their previous values.
		if (count <= 0)
			return;
		flag = fields[pos++].charAt(0);
		recNumber = StringUtils.strToInt(fields[pos++]);
		double index = 0;
		double totalValue = 0;
		// Each point takes two consecutive fields, index and total value, both divided by 100.
		for (int i=0;i<count;i++) {
			index = StringUtils.strToDouble(fields[pos++])/100.0;
			totalValue = StringUtils.strToDouble(fields[pos++])/100.0;
			indexGraph.addElement(new IndexGraph(index, totalValue));
		}
	}
	
	/**
	 * Fields run: security number, high, low, buy shares, sell shares, best bid price and shares,
	 * best offer price and shares, count, flag, then recNumber only when count is positive, then
	 * price/volume pairs. Prices are divided by the per-security divisor; share and volume fields
	 * are used as they stand.
	 */
	private void setSecurityFieldsData(String[] fields) {
		if (fields == null)
			return;
		if (priceGraph == null)
			priceGraph = new Vector();
		priceGraph.removeAllElements();
		int pos = 1;
		responseNumber = StringUtils.strToLong(fields[pos++]);
		// Prices arrive as scaled integers; with a divisor of 100, the field "2550" becomes 25.5.
		double div = SecurityFunction.getDecInPriceValue(responseNumber);
		if (SecuritiesTable.getSecByNumber(responseNumber) == null) {
			IFisdSystem.println("Invalid Security Number in RGI ["+responseNumber+"]");
			return;
		}
		high = StringUtils.strToDouble(fields[pos++])/div;
		low = StringUtils.strToDouble(fields[pos++])/div;
		currentBuyShares = StringUtils.strToDouble(fields[pos++]);
		currentSellShares = StringUtils.strToDouble(fields[pos++]);
		bidPrice0 = StringUtils.strToDouble(fields[pos++])/div;
		bidShares0 = StringUtils.strToLong(fields[pos++]);
		offerPrice0 = StringUtils.strToDouble(fields[pos++])/div;
		offerShares0 = StringUtils.strToLong(fields[pos++]);
		count = StringUtils.strToInt(fields[pos++]);
		flag = fields[pos++].charAt(0);
		if (count > 0)
			recNumber = StringUtils.strToInt(fields[pos++]);
		double price = 0;
		long totalVolume = 0;
		// The position advances past both fields of a point before the filters below run, so
		// skipped points never shift the pairs that follow.
		for (int i=0;i<count;i++) {
			price = StringUtils.strToDouble(fields[pos++])/div;
			totalVolume = StringUtils.strToLong(fields[pos++]);
			// Styles 0 and 2 drop points by their index within the chunk, depending on recNumber;
			// for example, recNumber 4 with a count of 50 drops i = 0..39 and keeps 10. Style 0
			// also drops every point when recNumber is 7 or more and the security's status code is
			// 'K'. Any other style keeps all points.
			if (RealtimeGraphPriceSectionPanel.grapStyle == 0) {
				if ((recNumber == 3 && i >= 6) ||
					(recNumber == 4 && i < 40) ||
					(recNumber == 6 && i >= 30)||
					(recNumber == 7 && i <= 70) ||
					(recNumber >= 7 && SecuritiesTable.getSecByNumber(responseNumber).getMkstatus().getScCode() == 'K'))
					continue;
				priceGraph.addElement(new PriceGraph(price, totalVolume));
			} else if (RealtimeGraphPriceSectionPanel.grapStyle == 2) {
				if ((recNumber == 3 && i >= 6) ||
					(recNumber == 4 && i < 40) ||
					(recNumber == 6 && i >= 30)||
					(recNumber == 7 && i <= 70))
					continue;
				priceGraph.addElement(new PriceGraph(price, totalVolume));
			} else
				priceGraph.addElement(new PriceGraph(price, totalVolume));
		}
	}
	
	/**
	 * Has no reference number: fields 1 and 2 are max and min (÷100), 3 is the count, 4 the flag
	 * and 5 recNumber. Field 6 is skipped, so the point pairs start at field 7. Flag and recNumber
	 * are read even when the count is 0.
	 */
	private void setSETFieldsData(String[] fields) {
		if (fields == null)
			return;
		if (indexGraph == null)
			indexGraph = new Vector();
		indexGraph.removeAllElements();
		int pos = 1;
		maxIndex = StringUtils.strToDouble(fields[pos++])/100.0;
		minIndex = StringUtils.strToDouble(fields[pos++])/100.0;
		count = StringUtils.strToInt(fields[pos++]);
		flag = fields[pos++].charAt(0);
		recNumber = StringUtils.strToInt(fields[pos++]);
		pos++; //field 6 is not used
		double index = 0;
		double totalValue = 0;
		for (int i=0;i<count;i++) {
			index = StringUtils.strToDouble(fields[pos++])/100.0;
			totalValue = StringUtils.strToDouble(fields[pos++])/100.0;
			indexGraph.addElement(new IndexGraph(index, totalValue));
		}
	}

	@Override
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * Returns true only when a graph was updated; a type that does not match or a different
	 * reference number gives false and leaves the target untouched. oldRecNo is recorded before
	 * any clearing or appending, so it holds the point count from before this message.
	 */
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		SETGraph setG = null;
		SectorGraph sectorG = null;
		SecurityGraph securityG = null;
		PriceGraph beforePriceG = null;
		PriceGraph currPriceG = null;
		if (toObjectData instanceof SETGraph && indexGraph != null) {
			//Update SET Graph
			setG = (SETGraph) toObjectData;
			setG.setMaxIndex(getMaxIndex());
			setG.setMinIndex(getMinIndex());
			setG.setFlag(flag);
			setG.setOldRecNo(setG.getCount());
			// A chunk that starts at record 1 with flag N replaces the whole graph.
			if (recNumber == 1 && flag == 'N') //new graph request
				setG.clearPoints();
			// With flag Y, points are appended only if the graph holds exactly recNumber−1 points.
			// For example, 40 held and recNumber 41 appends; recNumber 81 or 21 appends nothing,
			// which avoids gaps and overlaps.
			if (flag == 'N' || (flag == 'Y' && setG.getCount() == recNumber - 1)) {
				for (int i=0;i<indexGraph.size();i++)
					setG.addPoint((IndexGraph)indexGraph.elementAt(i));
			}
		} else if (toObjectData instanceof SectorGraph && indexGraph != null) {
			//Update Sector Graph
			sectorG = (SectorGraph) toObjectData;
			// Updates meant for another sector are rejected before any field changes.
			if (sectorG.getSectorRefNumber() != getResponseNumber())
				return false;
			sectorG.setSumTotalValue(getCTotalValue());
			sectorG.setSumTotalVolume(getCTotalVolume());
			sectorG.setMaxIndex(getMaxIndex());
			sectorG.setMinIndex(getMinIndex());
			sectorG.setFlag(flag);
			sectorG.setOldRecNo(sectorG.getCount());
			if (recNumber == 1 && flag == 'N') //new graph request
				sectorG.clearPoints();
			if (flag == 'N' || (flag == 'Y' && sectorG.getCount() == recNumber - 1)) {
				for (int i=0;i<indexGraph.size();i++)
					sectorG.addPoint((IndexGraph)indexGraph.elementAt(i));
			}
		} else if (toObjectData instanceof SecurityGraph) {
			//Update Security Graph
			securityG = (SecurityGraph) toObjectData;
			if (securityG.getSecurNumber() != getResponseNumber())
				return false;
			securityG.setHigh(getHigh());
			securityG.setLow(getLow());
			securityG.setBuyShares(getCurrentBuyShares());
			securityG.setSellShares(getCurrentSellShares());
			securityG.setBidPrice0(getBidPrice0());
			securityG.setBidShares0(getBidShares0());
			securityG.setOfferPrice0(getOfferPrice0());
			securityG.setOfferShares0(getOfferShares0());
			securityG.setFlag(flag);
			securityG.setOldRecNo(securityG.getCount());
			// oldRecNo is reset as well, because the graph is emptied.
			if (recNumber == 1 && flag == 'N') {//new graph request
				securityG.setOldRecNo(0);
				securityG.clearPoints();
			}
			if (flag == 'N' || (flag == 'Y' && securityG.getCount() == recNumber - 1)) {
				for (int i=0;i<priceGraph.size();i++) {
					currPriceG = (PriceGraph)priceGraph.elementAt(i);
					beforePriceG = null;
					// A zero price is replaced with the graph's last point. That point may have
					// been added earlier in this same loop, so a run of zeros carries the last
					// non-zero price forward: last 25.5, incoming 0, stored 25.5. The PriceGraph
					// held in priceGraph is changed in place.
					if (currPriceG.getPrice() == 0) {
						//Reuse the previous point's values
						beforePriceG = securityG.getPoint((securityG.getPoints().length - 1));
						if (beforePriceG != null)
							currPriceG.setPrice(beforePriceG.getPrice());
					}
					if (currPriceG.getTotalVolume() == 0) {
						// Reuses the point fetched for the price when there is one, so the graph's
						// last point is looked up at most once per incoming point.
						if (beforePriceG == null)
							beforePriceG = securityG.getPoint((securityG.getPoints().length - 1));
						if (beforePriceG != null)
							currPriceG.setTotalVolume(beforePriceG.getTotalVolume());
					}
					securityG.addPoint(currPriceG);
				}
			}
		} else {
			return false;
		}
		// Records the message type only after a successful update.
		toObjectData.setLastUpdatedMsgType(getMsgType());
		return true;
	}

}
