/*
 * Holds a security's list of StockActive rows and can assemble that list from pages that arrive
 * separately. createTempLT_TradePrice sizes a holder for the pages, and addLT_TradePrice stores
 * each page in its 1-based slot. When the page numbered as the last slot arrives, all slots are
 * joined in order into this object's own array and complete is set. setStockActive sets count from
 * the array length.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.IFisdSystem;

import java.util.Observable;

public class LT_TradePrice extends ObjectDataBase {
	private long securNumber = 0;
	private int count = 0;
	private StockActive[] stockActive = null;
	private long groupID;
	private LT_TradePrice[] tempLT_TradePrice;
	private boolean complete;

public LT_TradePrice() {}

public LT_TradePrice(long newSecNumber, int newCount) {
	setSecurNumber(newSecNumber);
	if (newCount > 0) {
		setCount(newCount);
		stockActive = new StockActive[newCount];
		for (int i = 0; i < newCount; i++)
			stockActive[i] = new StockActive();
	}
}

/**
 * Requires createTempLT_TradePrice to have been called with the page total; page runs from 1 to
 * that total. Joining happens only when the last page comes in: pages of 3 and 2 rows give a 5-row
 * array, page 1 filling positions 0 to 2 and page 2 positions 3 and 4. If an earlier slot is still
 * empty, that null slot throws, the catch prints a message and complete is left as it was.
 */
public void addLT_TradePrice(StockActive[] stockActive, int page) {
    if (tempLT_TradePrice[page-1] == null) {
        tempLT_TradePrice[page-1] = new LT_TradePrice();
    }
    // A slot reused for a resent page has its old rows nulled first.
    if (tempLT_TradePrice[page-1].getCount() != 0) {
        tempLT_TradePrice[page-1].clearStockActive();
    }

    tempLT_TradePrice[page-1].setStockActive(stockActive);
    try {
		if (tempLT_TradePrice.length == page) {
		    int size = 0;
			for (int i=0; i<tempLT_TradePrice.length; i++) {
				size += tempLT_TradePrice[i].getCount();
			}
			StockActive[] stActive = new StockActive[size];
			size = 0;
			for (int i=0;i<tempLT_TradePrice.length; i++ ) {
				System.arraycopy(tempLT_TradePrice[i].getStockActive(),0,stActive,size,tempLT_TradePrice[i].getCount());
				size += tempLT_TradePrice[i].getCount();
			}
			clearStockActive(); // remove old data
			setStockActive(stActive);
			setComplete(true);
		}
    } catch (Exception e) {
    	IFisdSystem.println("Exception in addLT_TradePrice");
    }
}

/**
 * count is left unchanged, so a later getStockActive() builds count fresh empty entries unless
 * setStockActive is called first.
 */
public void clearStockActive() {
	for (int i = 0; i < getCount(); i++)
		stockActive[i] = null;
	stockActive = null;
}

public void createTempLT_TradePrice(int size) {
    tempLT_TradePrice = new LT_TradePrice[size];
}

public boolean equals(ObjectDataBase data) {
	if (!(data instanceof LT_TradePrice)) return false;
	return (getSecurNumber() == ((LT_TradePrice) data).getSecurNumber());
}
public int getCount() { return count; }
public long getGroupID() {
    return groupID;
}
public long getSecurNumber() { return securNumber; }
public StockActive[] getStockActive() {
	if ((stockActive == null) && (count > 0)) {
		stockActive = new StockActive[count];
		for (int i = 0; i < count; i++)
			stockActive[i] = new StockActive();
	}
	return stockActive;
}
public StockActive getStockActive(int pos) {
	if ((pos < 0) || (pos > count)) return null;
	return (getStockActive() != null ? stockActive[pos] : null);
}
public boolean isComplete() {
    return complete;
}
public static LT_TradePrice parse(Observable o) {
	if (!(o instanceof DataBox)) return null;
	Object obj = ((DataBox) o).getData();
	return ((obj instanceof LT_TradePrice) ? (LT_TradePrice) obj : null);
}
public void setComplete(boolean newComplete) {
    complete = newComplete;
}
public void setCount(int newCount) { count = newCount; }
public void setGroupID(long newGroupID) {
    groupID = newGroupID;
}
public void setSecurNumber(long newSecurNumber) { securNumber = newSecurNumber; }
public void setStockActive(StockActive[] newStockActive) {
	count = (newStockActive != null ? newStockActive.length : 0);
	stockActive = newStockActive;
}
public void setStockActive(StockActive newStockActive, int pos) {
	if ((pos < 0) || (pos > count)) return;
	stockActive[pos] = newStockActive;
}
}
