/*
 * Holds two ints, sec_no and indexCounter, read and set through plain accessors that do no checks.
 */
package fws.ifisd.market.data;

public class SecListData {
	private int sec_no;
	private int indexCounter;
	
public int getIndexCounter() {
	return indexCounter;
}
public int getSec_no() {
	return sec_no;
}
public void setIndexCounter(int newIndexCounter) {
	indexCounter = newIndexCounter;
}
public void setSec_no(int newSec_no) {
	sec_no = newSec_no;
}
}
