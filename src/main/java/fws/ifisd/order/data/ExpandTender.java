package fws.ifisd.order.data;

/**
 * Tender detail; side stays blank until set.
 */
public class ExpandTender {
	private char side= ' ';//S or B
	private int orderNo;
	private String mktNo;
	private String tradeNo;
/**
 * @return Returns the mktNo.
 */
public String getMktNo() {
	return mktNo;
}
/**
 * @param mktNo The mktNo to set.
 */
public void setMktNo(String mktNo) {
	this.mktNo = mktNo;
}
/**
 * @return Returns the orderNo.
 */
public int getOrderNo() {
	return orderNo;
}
/**
 * @param orderNo The orderNo to set.
 */
public void setOrderNo(int orderNo) {
	this.orderNo = orderNo;
}
/**
 * @return Returns the side.
 */
public char getSide() {
	return side;
}
/**
 * @param side The side to set.
 */
public void setSide(char side) {
	this.side = side;
}
/**
 * @return Returns the tradeNo.
 */
public String getTradeNo() {
	return tradeNo;
}
/**
 * @param tradeNo The tradeNo to set.
 */
public void setTradeNo(String tradeNo) {
	this.tradeNo = tradeNo;
}
}
