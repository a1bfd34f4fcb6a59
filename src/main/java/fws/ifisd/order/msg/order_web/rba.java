/*
 * Parses an incoming comma-separated list of block trade accounts and hands it to
 * OrderControlTable. The string constructor reads the app ID, message type and account count from
 * the first field. It then consumes four fields per account, keeping the account, side and order
 * type. Any parsing exception is caught and logged, never thrown to the caller.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.order.data.BlockTradeAccount;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;

/**
 * This object models the incoming rba msg.
 * This message format :
 * app ID (1 char) + msgtype (3 chars) + no. of block trade accounts<br>
 *  {<br>block trade acct. + side + order type + one further field<br>}
 */
public class rba extends OrderMessageBase {
	
	private BlockTradeAccount[] btAcc;
	private int count;

	/**
	 * Constructor.
	 */
	public rba() {
		super();
		setAppID(31);
		setMsgType("rba");
		setMsgFlow(3);
	}

	/**
	 * Goes straight to the superclass constructor, so the app ID, message type and flow set by the
	 * no-argument constructor are not applied here.
	 */
	public rba(BaseScreen requester) {
		super(requester);
	}

	public rba(String msg) {
		this();

		String[] fields = FieldsList.list(msg, ",".charAt(0));
		
		
		try {
			setAppID(fields[0].charAt(0)-48);
			setMsgType(fields[0].substring(1,4));
			count = Integer.parseInt(fields[0].substring(4));
			int pos = 1;
			
			// A count of zero or less leaves btAcc null, and that null is still passed to
			// OrderControlTable below.
			if(count > 0){			
				if(count > (fields.length - pos + 1) / 4){
					// Throwing here skips the publish call; the catch below only logs it.
					throw new IllegalArgumentException("count");
				}
				btAcc = new BlockTradeAccount[count];
				for(int i=0;i<count;i++){
					btAcc[i] = new BlockTradeAccount();
					btAcc[i].setAccount(fields[pos++]);
					btAcc[i].setSide(fields[pos++].charAt(0));
					btAcc[i].setOrderType(fields[pos++].charAt(0));
					// skip the unused fourth field
					pos++;
				}
			}
			OrderControlTable.setBlocktradeAccount(btAcc);
		} catch(Exception e) {
			IFisdSystem.println("Exception at rba(msg)");
		}
	}
	public boolean equals(MessageBase msg) {
		return false;
	}
	public byte[] getMsg() {
		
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
	public BlockTradeAccount[] getBtAcc() {
		return btAcc;
	}
	public void setBtAcc(BlockTradeAccount[] btAcc) {
		this.btAcc = btAcc;
	}

}
