/*
 * Holds one security's chart series: a list of PriceGraph points, each built from a price and a
 * total volume, plus summary fields such as high, low and the level-0 bid and offer. addPoint
 * appends points in arrival order and copies the list size into count. getPoint and getPoints read
 * the points back by position, and equals compares securNumber only. parse pulls a typed record
 * out of a DataBox handed to an observer.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;
import java.util.Vector;

public class SecurityGraph extends ObjectDataBase {

    private long securNumber = 0;
    private double high = 0.0;
    private double low = 0.0;
    private double buyShares = 0.0;
    private double sellShares = 0.0;
    private double bidPrice0 = 0.0;
    private long bidShares0 = 0;
    private double offerPrice0 = 0.0;
    private long offerShares0 = 0;
    private int count = 0;
    /**
     * Kept in insertion order. The Vector is raw, so elements are cast to PriceGraph when they are
     * read.
     */
    private Vector priceGraph = new Vector();
    private char flag = 'N';
    private int oldRecNo;

    public SecurityGraph() {
        super();
    }

    public SecurityGraph(long newSecurNumber) {
        setSecurNumber(newSecurNumber);
    }

    /**
     * Each add stores the new list size in count, so after three calls on an empty record count is
     * 3.
     */
    public void addPoint(double newPrice, long newTotalVolume) {
        priceGraph.addElement(new PriceGraph(newPrice, newTotalVolume));
        setCount(priceGraph.size());
    }

    /**
     * A null argument is dropped before it reaches the list, so count is unchanged too.
     */
    public void addPoint(PriceGraph newPriceGraph) {
        if (newPriceGraph == null) {
            return;
        }
        priceGraph.addElement(newPriceGraph);
        setCount(priceGraph.size());
    }

    /**
     * Empties the list but does not write count. count matches the list size again only after the
     * next addPoint or a setCount call.
     */
    public void clearPoints() {
        priceGraph.removeAllElements();
    }

    /**
     * Two graphs are equal when their securNumber values match. Other fields and the points are
     * ignored.
     */
    @Override
    public boolean equals(ObjectDataBase data) {
        if (!(data instanceof SecurityGraph)) {
            return false;
        }
        return this.getSecurNumber() == ((SecurityGraph) data).getSecurNumber();
    }

    public double getBidPrice0() {
        return bidPrice0;
    }

    public long getBidShares0() {
        return bidShares0;
    }

    public double getBuyShares() {
        return buyShares;
    }

    public int getCount() {
        return count;
    }

    public char getFlag() {
        return flag;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getOfferPrice0() {
        return offerPrice0;
    }

    public long getOfferShares0() {
        return offerShares0;
    }

    public int getOldRecNo() {
        return oldRecNo;
    }

    /**
     * Returns null for a position outside 0 to size-1, for example pos 3 on a three-point list.
     */
    public PriceGraph getPoint(int pos) {
        if (pos < 0 || pos >= priceGraph.size()) {
            return null;
        }
        return (PriceGraph) priceGraph.elementAt(pos);
    }

    /**
     * Copies the points into a new array in list order, so callers can change that array without
     * touching this record. The PriceGraph elements themselves are shared, not copied.
     */
    public PriceGraph[] getPoints() {
        if (priceGraph == null) {
            return null;
        }
        PriceGraph[] priceG = new PriceGraph[priceGraph.size()];
        priceGraph.copyInto(priceG);
        return priceG;
    }

    public long getSecurNumber() {
        return securNumber;
    }

    public double getSellShares() {
        return sellShares;
    }

    /**
     * Returns null unless o is a DataBox whose data is a SecurityGraph.
     */
    public static SecurityGraph parse(Observable o) {
        if (!(o instanceof DataBox)) {
            return null;
        }
        Object obj = ((DataBox) o).getData();
        return (obj instanceof SecurityGraph) ? (SecurityGraph) obj : null;
    }

    public void setBidPrice0(double newBidPrice0) {
        bidPrice0 = newBidPrice0;
    }

    public void setBidShares0(long newBidShares0) {
        bidShares0 = newBidShares0;
    }

    public void setBuyShares(double newBuyShares) {
        buyShares = newBuyShares;
    }

    public void setCount(int newCount) {
        count = newCount;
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

    public void setOfferPrice0(double newOfferPrice0) {
        offerPrice0 = newOfferPrice0;
    }

    public void setOfferShares0(long newOfferShares0) {
        offerShares0 = newOfferShares0;
    }

    public void setOldRecNo(int newOldRecNo) {
        oldRecNo = newOldRecNo;
    }

    public void setSecurNumber(long newSecurNumber) {
        securNumber = newSecurNumber;
    }

    public void setSellShares(double newSellShares) {
        sellShares = newSellShares;
    }
}
