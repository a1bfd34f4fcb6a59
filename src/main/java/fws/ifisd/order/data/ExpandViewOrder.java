/*
 * Holds one executed trade for display: deal number, traded volume, price, counterparty number,
 * time, security code, B or S instruction type and a match ID, each with a plain getter and setter
 * that does no checks.
 */
package fws.ifisd.order.data;

public class ExpandViewOrder {
	private int dealNo; //成交号
	private int volume; //成交股数
	private double price; //成交价格
	private int contraFirm; // 对手号
	/**
	 * Starts as an empty string, as stockSymbol does, so their getters return "" rather than null
	 * before any setter runs; matchID has no default and stays null.
	 */
	private String time=""; //成交时间
	private String stockSymbol=""; //证券代码
	private char instruType; //指令状态 B or S
	private String matchID;

public int getContraFirm() {
	return contraFirm;
}

public int getDealNo() {
	return dealNo;
}

public char getInstruType() {
	return instruType;
}

public double getPrice() {
	return price;
}

public String getStockSymbol() {
	return stockSymbol;
}

public String getTime() {
	return time;
}

public int getVolume() {
	return volume;
}

public void setContraFirm(int newContraFirm) {
	contraFirm = newContraFirm;
}

public void setDealNo(int newDealNo) {
	dealNo = newDealNo;
}

public void setInstruType(char newInstruType) {
	instruType = newInstruType;
}

public void setPrice(double newPrice) {
	price = newPrice;
}

public void setStockSymbol(String newStockSymbol) {
	stockSymbol = newStockSymbol;
}

public void setTime(String newTime) {
	time = newTime;
}

public void setVolume(int newVolume) {
	volume = newVolume;
}

public String getMatchID() {
  return this.matchID;
}

public void setMatchID(String matchID) {
  this.matchID = matchID;
}


}
