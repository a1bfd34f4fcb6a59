/*
 * Serialises the shared lock-stock list for the current user into an outbound "mls" request with
 * flow 1; there is no decoding side and equals never matches.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.order.data.LockStock;
import fws.ifisd.order.data.LockStockList;

public class mls extends OrderMessageBase {

	public mls() {
		super();
		setAppID(31);
		setMsgType("mls");
		setMsgFlow(1);
	}

	public boolean equals(MessageBase msg) {
		return false;
	}

	public byte[] getMsg() {
		// Only users of type 'T' get a message; any other user type returns null.
		if (MsgManager.getInstance().getCurrentUser().getUserType() == 'T') {
			StringBuffer msg = new StringBuffer();

			msg.append((char) getAsciiAppID());

			msg.append(getMsgType());

			// The user id follows the type with no separator.
			msg.append(MsgManager.getInstance().getCurrentUser().getUserID());

			// After the user id come ",count" and then ",account,security,buyFlag,sellFlag" for
			// each entry, so one entry gives ",1,acct,sec,buy,sell".
			LockStock[] ls = LockStockList.getInstance().get();
			int count = ls.length;
			msg.append(",");
			msg.append("" + count);

			for (int i=0;i<count;i++) {
				msg.append(",");
				msg.append(ls[i].getAccount());
				msg.append(",");
				msg.append(ls[i].getSecurity());
				msg.append(",");
				msg.append(ls[i].getBuyFlag());
				msg.append(",");
				msg.append(ls[i].getSellFlag());

			}
			return msg.toString().getBytes();

		}
		return null;
	}

	public MessageBase getMsgData() {
		return null;
	}

	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	public Object[] updateBroadCast() {
		return null;
	}

	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}

}
