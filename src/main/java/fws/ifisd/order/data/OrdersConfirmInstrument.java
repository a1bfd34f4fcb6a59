/*
 * Extends OrdersConfirmT with instrument-level values: match price, multiplier, line type,
 * underlying index, product group and an order-type mark. Each is a plain stored value with no
 * checks.
 */
package fws.ifisd.order.data;

public class OrdersConfirmInstrument extends OrdersConfirmT {
	
	private char InstrumentOrderType = ' ';
	private double matchPrice;
	private double multiplyer;
	private int lineType;
	private long underlyingIndex;
	private char productGroup;
	
	private char serviceType;
	
	public char getInstrumentOrderType() {
		return InstrumentOrderType;
	}
	public int getLineType() {
		return lineType;
	}
	public double getMatchPrice() {
		return matchPrice;
	}
	public double getMultiplyer() {
		return multiplyer;
	}
	public char getProductGroup() {
		return productGroup;
	}
	public long getUnderlyingIndex() {
		return underlyingIndex;
	}
	public void setInstrumentOrderType(char newInstrumentOrderType) {
		InstrumentOrderType = newInstrumentOrderType;
	}
	public void setLineType(int newLineType) {
		lineType = newLineType;
	}
	public void setMatchPrice(double newMatchPrice) {
		matchPrice = newMatchPrice;
	}
	public void setMultiplyer(double newMultiplyer) {
		multiplyer = newMultiplyer;
	}
	public void setProductGroup(char newProductGroup) {
		productGroup = newProductGroup;
	}
	public void setUnderlyingIndex(long newUnderlyingIndex) {
		underlyingIndex = newUnderlyingIndex;
	}
	public char getServiceType() {
		return serviceType;
	}
	public void setServiceType(char serviceType) {
		this.serviceType = serviceType;
	}
	
	

}
