package fws.ifisd.order.msg.order_web;

/**
 * Message "RVe" reuses RT1's layout under its own type code.
 */
public class RVe extends RT1 {

	/**
	 * RVe constructor
	 */
	public RVe() {
		super();
		// The type is set after RT1's constructor, so it replaces whatever type RT1 sets.
		setMsgType("RVe");
	}

	/**
	 * Constructor
	 * 
	 * @param msg
	 */
	public RVe(String msg) {
		super(msg);
	}

}
