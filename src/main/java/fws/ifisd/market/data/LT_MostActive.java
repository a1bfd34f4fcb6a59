/*
 * Holds a ranked list of MostActive entries sized by count, and matches records by an index value.
 * The array is either built by the sized constructor or created lazily from count on first access,
 * so count must be set before slots are read or written. getDataCount reports how many leading
 * entries hold data, treating a zero security number as the end. parse extracts an instance from a
 * DataBox notification.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Observable;

public class LT_MostActive extends ObjectDataBase {
	private int count = 0;
	private MostActive[] mostActive = null;
	private int lastUpdatedRecCount = 0;
    private int index;
    private String instClassID;

public LT_MostActive() {}

public LT_MostActive(int cnt) {
	if (cnt > 0) {
		setCount(cnt);
		mostActive = new MostActive[cnt];
		for (int i = 0; i < cnt; i++)
			mostActive[i] = new MostActive();
	}
}
public boolean equals(ObjectDataBase data) {
	if (data instanceof LT_MostActive)
		return (getIndex() == ((LT_MostActive) data).getIndex());
	return false;
}
public int getCount() { return count; }
/**
 * Stops at the first non-null entry whose security number is 0; null entries are passed over.
 * Example: count 5 with entries 0 to 2 filled and entry 3 zero gives 3; with no zero entry it
 * gives 5.
 */
public int getDataCount() {
	int cnt = 0;
	MostActive ma = null;
	for (cnt = 0; cnt < getCount(); cnt++) {
		ma = getMostActive(cnt);
		if ((ma != null) && (ma.getSecurNumber() == 0)) break;
    }
    return cnt;
}
public int getIndex() {
    return index;
}
public String getInstClassID() {
    return instClassID;
}
public int getLastUpdatedRecCount() {
	return lastUpdatedRecCount;
}
public MostActive[] getMostActive() {
	if ((mostActive == null) && (count > 0)) {
		mostActive = new MostActive[count];
		for (int i = 0; i < count; i++)
			mostActive[i] = new MostActive();
	}
	return mostActive;
}
public MostActive getMostActive(int pos) {
	// The check rejects pos == count, which is one past the array end.
	if ((pos < 0) || (pos >= count)) return null;
	return (getMostActive() != null ? mostActive[pos] : null);
}
public static LT_MostActive parse(Observable o) {
	if (!(o instanceof DataBox)) return null;
	DataBox db = (DataBox) o;
	if (!(db.getData() instanceof LT_MostActive)) return null;
	return (LT_MostActive) ((DataBox) o).getData();
}
public void setCount(int newCount) { count = newCount; }
public void setIndex(int newIndex) {
    index = newIndex;
}
public void setInstClassID(String newInstClassID) {
    instClassID = newInstClassID;
}
public void setLastUpdatedRecCount(int newLastUpdatedRecCount) {
	lastUpdatedRecCount = newLastUpdatedRecCount;
}
/**
 * Replacing the array does not change count, so the bounds checks in both index methods still use
 * the old count.
 */
public void setMostActive(MostActive[] newMostActive) { mostActive = newMostActive; }
public void setMostActive(MostActive newMostActive, int pos) {
	// Same bound as the getter; a null array is built first.
	if ((pos < 0) || (pos >= count)) return;
	getMostActive()[pos] = newMostActive;
}
}
