/*
 * Holds one sector's figures: its number, current and old index, total volume, value, trade and a
 * percent value. Every field starts at zero, and the getters and setters store and return values
 * without checks. Nothing here derives one field from another, so percentValue is only what a
 * caller stores. SectorMarketIndicatorAll fills its row arrays with default instances of this
 * class.
 */
package fws.ifisd.market.data;

public class SectorMarketIndicator {
	private long  sectorNo = 0;
	private double oldSectorIndex = 0.0;
	private double sectorIndex = 0.0;
	private double totalVolume = 0.0;
	private double totalValue = 0.0;
	private double percentValue = 0.0;
	private double totalTrade = 0.0;

public double getOldSectorIndex() {
	return oldSectorIndex;
}
public double getPercentValue() {
	return percentValue;
}
public double getSectorIndex() {
	return sectorIndex;
}
public long getSectorNo() {
	return sectorNo;
}
public double getTotalTrade() {
	return totalTrade;
}
public double getTotalValue() {
	return totalValue;
}
public double getTotalVolume() {
	return totalVolume;
}
public void setOldSectorIndex(double newOldSectorIndex) {
	oldSectorIndex = newOldSectorIndex;
}
public void setPercentValue(double newPercentValue) {
	percentValue = newPercentValue;
}
public void setSectorIndex(double newSectorIndex) {
	sectorIndex = newSectorIndex;
}
public void setSectorNo(long newSectorNo) {
	sectorNo = newSectorNo;
}
public void setTotalTrade(double newTotalTrade) {
	totalTrade = newTotalTrade;
}
public void setTotalValue(double newTotalValue) {
	totalValue = newTotalValue;
}
public void setTotalVolume(double newTotalVolume) {
	totalVolume = newTotalVolume;
}
}
