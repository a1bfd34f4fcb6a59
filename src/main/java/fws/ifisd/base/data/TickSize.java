/*
 * One tick size band: prices from the from value up to, but below, the to value move in steps of
 * the tick value.
 */
package fws.ifisd.base.data;

public class TickSize {

	private double fromT=0;
	private double toT=0;
	private double tick=0;

	double getFromTicksize(){
		return fromT;
	}
	public void setFromTicksize(double fromT){
		this.fromT=fromT;
	}
	double getToTicksize(){
		return toT;
	}
	public void setToTicksize(double toT){
		this.toT=toT;
	}
	double getTicksize(){
		return tick;
	}
	public void setTicksize(double tick){
		this.tick=tick;
	}
}
