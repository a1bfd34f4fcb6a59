/*
 * Holds a second chart series for one security, with the same shape as SecurityGraph: a list of
 * PriceGraph points plus high, low, bid/offer and buy/sell share figures. addPoint appends points
 * and copies the list size into count, getPoint and getPoints read them back, and equals compares
 * securNumber only. Unlike SecurityGraph, the raw list can also be read and replaced directly
 * through getPriceGraph and setPriceGraph, which do not touch count. parse unwraps a typed record
 * from a DataBox given to an observer.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;
import java.util.Vector;

public class SecurityGraphNight extends ObjectDataBase {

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
    private Vector priceGraph = new Vector();
    private char flag = 'N';
    private int oldRecNo;

    public SecurityGraphNight() {
        super();
    }

    public SecurityGraphNight(long newSecurNumber) {
        setSecurNumber(newSecurNumber);
    }

    /**
     * Each add stores the new list size in count. For example, two points added after clearPoints
     * give count 2.
     */
    public void addPoint(double newPrice, long newTotalVolume) {
        priceGraph.addElement(new PriceGraph(newPrice, newTotalVolume));
        setCount(priceGraph.size());
    }

    /**
     * A null point is ignored, so neither the list nor count changes.
     */
    public void addPoint(PriceGraph newPriceGraph) {
        if (newPriceGraph == null) {
            return;
        }
        priceGraph.addElement(newPriceGraph);
        setCount(priceGraph.size());
    }

    /**
     * Removes every point but leaves count at its old value until the next addPoint or setCount.
     */
    public void clearPoints() {
        priceGraph.removeAllElements();
    }

    /**
     * Equality depends on securNumber only. Points and summary fields play no part.
     */
    @Override
    public boolean equals(ObjectDataBase data) {
        if (!(data instanceof SecurityGraphNight)) {
            return false;
        }
        return this.getSecurNumber() == ((SecurityGraphNight) data).getSecurNumber();
    }

    /**
     * Positions outside 0 to size-1 give null rather than an exception.
     */
    public PriceGraph getPoint(int pos) {
        if (pos < 0 || pos >= priceGraph.size()) {
            return null;
        }
        return (PriceGraph) priceGraph.elementAt(pos);
    }

    /**
     * Sizes a new array from the list at call time and copies the points in list order. The
     * PriceGraph objects inside are the same ones held by the list.
     */
    public PriceGraph[] getPoints() {
        PriceGraph[] priceG = new PriceGraph[priceGraph.size()];
        priceGraph.copyInto(priceG);
        return priceG;
    }

    /**
     * Gives null when o is not a DataBox, or when its data is not a SecurityGraphNight.
     */
    public static SecurityGraphNight parse(Observable o) {
        if (!(o instanceof DataBox)) {
            return null;
        }
        Object obj = ((DataBox) o).getData();
        return (obj instanceof SecurityGraphNight) ? (SecurityGraphNight) obj : null;
    }

    public long getSecurNumber() {
        return securNumber;
    }

    public void setSecurNumber(long securNumber) {
        this.securNumber = securNumber;
    }

    public double getHigh() {
        return high;
    }

    public void setHigh(double high) {
        this.high = high;
    }

    public double getLow() {
        return low;
    }

    public void setLow(double low) {
        this.low = low;
    }

    public double getBuyShares() {
        return buyShares;
    }

    public void setBuyShares(double buyShares) {
        this.buyShares = buyShares;
    }

    public double getSellShares() {
        return sellShares;
    }

    public void setSellShares(double sellShares) {
        this.sellShares = sellShares;
    }

    public double getBidPrice0() {
        return bidPrice0;
    }

    public void setBidPrice0(double bidPrice0) {
        this.bidPrice0 = bidPrice0;
    }

    public long getBidShares0() {
        return bidShares0;
    }

    public void setBidShares0(long bidShares0) {
        this.bidShares0 = bidShares0;
    }

    public double getOfferPrice0() {
        return offerPrice0;
    }

    public void setOfferPrice0(double offerPrice0) {
        this.offerPrice0 = offerPrice0;
    }

    public long getOfferShares0() {
        return offerShares0;
    }

    public void setOfferShares0(long offerShares0) {
        this.offerShares0 = offerShares0;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the live Vector itself. Elements added through it skip addPoint, so count does not
     * change.
     */
    public Vector getPriceGraph() {
        return priceGraph;
    }

    /**
     * Swaps in another list without recomputing count. count keeps its old value until set again
     * or until the next addPoint.
     */
    public void setPriceGraph(Vector priceGraph) {
        this.priceGraph = priceGraph;
    }

    public char getFlag() {
        return flag;
    }

    public void setFlag(char flag) {
        this.flag = flag;
    }

    public int getOldRecNo() {
        return oldRecNo;
    }

    public void setOldRecNo(int oldRecNo) {
        this.oldRecNo = oldRecNo;
    }


}
