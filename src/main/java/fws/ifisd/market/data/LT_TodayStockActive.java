/*
 * Holds one security's five MarketPrice entries, each created in the constructor. Records match on
 * security number alone, and parse extracts an instance from a DataBox notification, returning
 * null for other senders or payloads.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;

public class LT_TodayStockActive extends ObjectDataBase {
	private long securNumber = 0;
	private MarketPrice[] marketPrice = new MarketPrice[5];

public LT_TodayStockActive() {
	for (int i = 0; i < marketPrice.length; i++)
		marketPrice[i] = new MarketPrice();
}

public boolean equals(ObjectDataBase data) {
	if (data instanceof LT_TodayStockActive)
		return (getSecurNumber() == ((LT_TodayStockActive) data).getSecurNumber());
	return false;
}

public MarketPrice[] getMarketPrice() { return marketPrice; }

/**
 * Returns null instead of throwing for an index outside the current array, for example 5 or -1.
 */
public MarketPrice getMarketPrice(int i) { return ((i >= 0) && (i < marketPrice.length) ? marketPrice[i] : null); }

public long getSecurNumber() { return securNumber; }

public static LT_TodayStockActive parse(Observable o) {
	if (!(o instanceof DataBox)) return null;
	Object obj = ((DataBox) o).getData();
	return ((obj instanceof LT_TodayStockActive) ? (LT_TodayStockActive) obj : null);
}

/**
 * Replacing the array moves the bounds used by both index methods to the new length.
 */
public void setMarketPrice(MarketPrice[] newMarketPrice) { marketPrice = newMarketPrice; }

public void setMarketPrice(int i, MarketPrice newMarketPrice) {
	if ((i < 0) || (i >= marketPrice.length)) return;
	marketPrice[i] = newMarketPrice;
}

public void setSecurNumber(long newSecurNumber) { securNumber = newSecurNumber; }
}
