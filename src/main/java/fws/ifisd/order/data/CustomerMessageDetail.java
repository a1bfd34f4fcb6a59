package fws.ifisd.order.data;

/**
 * Head and detail of a customer message; both stay null until set.
 */
public class CustomerMessageDetail {
	private	String head;
	private	String detail;

/**
 * Returns the detail.
 * @return String
 */
public String getDetail() {
	return detail;
}

/**
 * Returns the head.
 * @return String
 */
public String getHead() {
	return head;
}

/**
 * Sets the detail.
 * @param newDetail The detail to set
 */
public void setDetail(String newDetail) {
	detail = newDetail;
}

/**
 * Sets the head.
 * @param newHead The head to set
 */
public void setHead(String newHead) {
	head = newHead;
}

}
