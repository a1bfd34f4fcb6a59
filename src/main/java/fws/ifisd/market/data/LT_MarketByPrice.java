/*
 * Holds one security's price ladder as a fixed array of nine MarketPrice entries, each created in
 * the constructor. Records match on the security number alone. The static parse pulls an instance
 * back out of a DataBox notification and returns null for any other sender or payload.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;

public class LT_MarketByPrice extends ObjectDataBase {
	private long secNumber = 0;
	private MarketPrice[] marketPrice = new MarketPrice[9];
public LT_MarketByPrice() {
	for (int i = 0; i < marketPrice.length; i++)
		marketPrice[i] = new MarketPrice();
}
public boolean equals(ObjectDataBase data) {
	if (data instanceof LT_MarketByPrice)
		return (getSecNumber() == ((LT_MarketByPrice) data).getSecNumber());
	return false;
}
public MarketPrice[] getMarketPrice() { return marketPrice; }
/**
 * Returns null instead of throwing for an index outside the current array, for example 9 or -1.
 */
public MarketPrice getMarketPrice(int i) { return ((i >= 0) && (i < marketPrice.length) ? marketPrice[i] : null); }
public long getSecNumber() { return secNumber; }
public static LT_MarketByPrice parse(Observable o) {
	if (!(o instanceof DataBox)) return null;
	DataBox db = (DataBox) o;
	if (!(db.getData() instanceof LT_MarketByPrice)) return null;
	return (LT_MarketByPrice) ((DataBox) o).getData();
}
public void setMarketPrice(MarketPrice[] newMarketPrice) { marketPrice = newMarketPrice; }
public void setMarketPrice(int i, MarketPrice newMarketPrice) {
	// An out-of-range index is ignored without notice.
	if ((i < 0) || (i >= marketPrice.length)) return;
	marketPrice[i] = newMarketPrice;
}
public void setSecNumber(long newSecNumber) { secNumber = newSecNumber; }
}
