/*
 * Declares eight void, no-argument callbacks with no state or default behaviour; implementers
 * supply every body.
 */
package fws.ifisd.order.screen.component;

public interface AOrderEntryInterface {
	public void askApprove();
	public void askCancel();
	public void askContinue();
	public void askCutForeign();
	public void confirmCancelOrder();
	public void confirmErrorMsg();
	public void confirmOrderSent();
	public void confirmOrderType();
}
