/*
 * Holds a single chart point that pairs a price with the total volume traded at it.
 */
package fws.ifisd.market.data;

public class PriceGraph {

    private double  price;
    private long    totalVolume;

    public PriceGraph() {
        price = 0;
        totalVolume = 0;
    }

    /**
     * Goes through the setters, which simply assign, so the result matches calling them one by
     * one.
     */
    public PriceGraph(double newPrice,long newTotalVolume) {
        setPrice(newPrice);
        setTotalVolume(newTotalVolume);
    }

    public double getPrice() {
        return this.price;
    }

    public long getTotalVolume() {
        return this.totalVolume;
    }

    public void setPrice(double newPrice) {
        this.price = newPrice;
    }

    public void setTotalVolume(long newTotalVolume) {
        this.totalVolume = newTotalVolume;
    }

}
