/*
 * Holds one non-cash collateral entry: name, type, quantity, settlement and average prices,
 * haircut and value, each read and written through its own getter and setter. Nothing here derives
 * collateral_value from quantity, price or haircut, so callers must set it themselves.
 */
package fws.ifisd.order.data;

public class NonCashCollateral {
	/**
	 * Defaults of empty strings and zero mean an entry that was never filled reads as blank rather
	 * than null; the setters store whatever they get, null included.
	 */
	private String collateral_name = "";
	private String collateral_type = "";
	private long collateral_qty = 0;
	private double settlement_price = 0;
	private double avg_price = 0;
	private double haircut = 0;
	private double collateral_value = 0;

	public NonCashCollateral(){
		
	}
	public String getCollateral_name() {
		return collateral_name;
	}

	public void setCollateral_name(String collateral_name) {
		this.collateral_name = collateral_name;
	}
	public String getCollateral_type() {
		return collateral_type;
	}

	public void setCollateral_type(String collateral_type) {
		this.collateral_type = collateral_type;
	}
	public long getCollateral_qty() {
		return collateral_qty;
	}

	public void setCollateral_qty(long collateral_qty) {
		this.collateral_qty = collateral_qty;
	}
	public double getSettlement_price(  ) {
		return settlement_price;
	}

	public void setSettlement_price(double settlement_price) {
		this.settlement_price = settlement_price;
	}
	public double getAvg_price(  ) {
		return avg_price;
	}

	public void setAvg_price(double avg_price) {
		this.avg_price = avg_price;
	}
	public double getHaircut(  ) {
		return haircut;
	}

	public void setHaircut(double haircut ) {
		this.haircut = haircut ;
	}
	public double getCollateral_value(  ) {
		return collateral_value;
	}

	public void setCollateral_value(double collateral_value) {
		this.collateral_value = collateral_value;
	}
}
