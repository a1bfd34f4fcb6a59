package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.order.data.LockStock;
import fws.ifisd.order.data.LockStockList;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

/**
 * rls model.
 * app ID (1 char) + msgType(3 chars) + no. of lock stocks <br>
 *  {<br>acc + stk + buy flag + sell flag <br><br>}         
 */
public class rls extends OrderMessageBase {

	private LockStock[] LsList = new LockStock[0];

	/**
	 * Constructor.
	 */
	public rls() {
		super();
		setAppID(31);
		setMsgType("rls");
		setMsgFlow(0);
	}

	/**
	 * Constructor.
	 * @param msg String from socket.
	 */
	public rls(String msg) {
		this();
		
		//only trader users handle lock stocks
		if(MsgManager.getInstance().getCurrentUser().getUserType() != 'T'){
			return;
		}
		
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		int pos = 0;

		// A first field shorter than the 4-char prefix cannot carry a count.
		if(fields == null || fields.length == 0 || fields[0].trim().length() < 4){return;}

		int count = StringUtils.strToInt(fields[pos++].substring(4,fields[0].trim().length()));

		// The count must be positive and fit within the remaining fields at four per record.
		if(count <= 0 || count > (fields.length - pos) / 4){return;}

		LockStock[] list = new LockStock[count];
		try {
			for(int i = 0; i < count; i++){
				list[i] = new LockStock();
				list[i].setAccount(fields[pos++]);
				list[i].setSecurity(fields[pos++]);
				list[i].setBuyFlag(fields[pos++].charAt(0));
				list[i].setSellFlag(fields[pos++].charAt(0));
			}
		} catch(Exception e) {
			// On a parse failure the old list is kept and no update is pushed.
			IFisdSystem.println("Exception at rls(msg)");
			return;
		}
		// The list is only published once every record has parsed.
		LsList = list;
		LockStockList.getInstance().receiveUpdate(LsList);
	}

	/**
	 * No use
	 */
	public boolean equals(MessageBase msg) {
		return false;
	}

	/**
	 * No use
	 */
	public byte[] getMsg() {
		return null;
	}

	/**
	 * No use
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * No use
	 */
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * No use
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * No use
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		return false;
	}
}
