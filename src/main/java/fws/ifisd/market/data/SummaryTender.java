/*
 * Holds one set of tender summary figures in plain mutable fields, each read and written through
 * its own getter and setter with no checks or conversions, so any value, including a negative
 * quantity, is stored exactly as given.
 */
package fws.ifisd.market.data;

public class SummaryTender {

	private long openInterest;
	private char imbalanceSide;
	private long imbalanceQty;
	private long longTenderQty;
	private long shortTenderQty;
	private long finMatch;
	private long mQty;
	public long getOpenInterest() {
		return openInterest;
	}
	public void setOpenInterest(long openInterest) {
		this.openInterest = openInterest;
	}
	public char getImbalanceSide() {
		return imbalanceSide;
	}
	public void setImbalanceSide(char imbalanceSide) {
		this.imbalanceSide = imbalanceSide;
	}
	public long getImbalanceQty() {
		return imbalanceQty;
	}
	public void setImbalanceQty(long imbalanceQty) {
		this.imbalanceQty = imbalanceQty;
	}
	public long getLongTenderQty() {
		return longTenderQty;
	}
	public void setLongTenderQty(long longTenderQty) {
		this.longTenderQty = longTenderQty;
	}
	public long getShortTenderQty() {
		return shortTenderQty;
	}
	public void setShortTenderQty(long shortTenderQty) {
		this.shortTenderQty = shortTenderQty;
	}
	public long getFinMatch(){
		return finMatch;
	}
	public void setFinMatch(long finMatch){
		this.finMatch = finMatch;		
	}
	public long getmQty() {
		return mQty;
	}
	public void setmQty(long mQty) {
		this.mQty = mQty;
	}	
	
}
