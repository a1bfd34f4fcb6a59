package fws.ifisd.order.data;

/**
 * Supplies block trade message text for error and status codes on top of ControlOrderBlockTrade.
 */
public class ObjectKeyOrderBlockTrade extends ControlOrderBlockTrade {

	public ObjectKeyOrderBlockTrade() {
		super();
	}

	/**
	 * Builds the message text for the current error code; codes without their own text come from
	 * the shared message table.
	 */
	@Override
	public String getErrorString(ObjectOrderBlockTrade objOrd) {
		String msgtext = null;
		switch (getErrorCode()) {
			case (NOT_KEY_STOCK) : msgtext = "Not have STOCK entry"; break;
			case (NOT_KEY_VOLUME) : msgtext = "Not have VOLUME entry"; break;
			// NOT_KEY_PRICE and ST_PRICE_ERR share one text, so a price error reads as a missing
			// price.
			case (NOT_KEY_PRICE) :
			case (ST_PRICE_ERR) : msgtext = "Not have PRICE entry"; break;
			case (NOT_KEY_ACCOUNT) : msgtext = "Not have ACCOUNT entry"; break;
			case (ST_ORDER_TYPE_ERR) : msgtext = "Not have ORDER TYPE entry"; break;
			// ST_CONFIRM and SENDING_MSG are prompts, not errors, but they travel through the same
			// error code.
			case (ST_CONFIRM) : msgtext = "Press Enter to Confirm Send Order"; break;
			case (ST_ERROR_CHECK_SETID) : msgtext = "INVALID SET ID"; break;
			case (ST_ERROR_CHECK_BLOCKTRADE_TYPE) : msgtext = "INVALID BLOCK TRADE TYPE"; break;
			case (SENDING_MSG) : msgtext = "Sending order, waiting...."; break;
			// Every other code takes its text from OrderErrorMsg. objOrd is not read here.
			default : msgtext = OrderErrorMsg.getInstance().getMsg(getErrorCode()); break;
		}
		return msgtext;
	}
}
