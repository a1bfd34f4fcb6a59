/*
 * Parses one currency rate record and applies it to the currency table. The first field packs the
 * app ID, the type and the currency code, and the second holds the rate as an integer scaled by
 * 10^8. updateBroadCast updates only currencies already in CurrencyTable and returns the whole
 * table.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Currency;
import fws.ifisd.market.data.CurrencyTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class CE extends MessageBase {

	private int count = 0;
	private Currency[] currencyList;

	public CE() {
		setAppID(2);
		setMsgType("CE");
		setMsgFlow (3);
	}

	public CE(String msg) {
		this();

		String[] fields = FieldsList.list(msg, ",".charAt(0));
		// (AppID)(MsgType)(Currency), (Rate),		
		try {
			this.appID = fields[0].charAt(0) - 48;
			this.msgType = fields[0].substring(1, 4).trim();
			// The count is fixed at 1, so the list always has one entry.
			setCount(1);
			currencyList = new Currency[getCount()];
			currencyList[0] = new Currency();
			currencyList[0].setCurrency(fields[0].substring(4).trim());
			// Dividing by 10^8 turns the scaled integer into the rate, so 3250000000 gives 32.5.
			currencyList[0].setCurrentRate(StringUtils.strToDouble(fields[1]) / 100000000);
		} catch (Exception e){
			IFisdSystem.println ("Exception at RCE");
			IFisdSystem.println (e);
		}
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

	public Object[] updateBroadCast(){

		CurrencyTable curTab = null;
		Currency cur = null;
		Object[] updatedBcstList = null;

		curTab = MsgManager.getInstance().getCurrencyTable();
		if (curTab != null) {

			updatedBcstList = new Object[1];
			for(int i=0;i<getCount();i++){
				// A currency code not found in the table is skipped, and no new entry is created
				// for it.
				cur = CurrencyTable.getCurrencyHash(getCurrencyList()[i].getCurrency());
				if(cur != null){
					cur.setCurrency(getCurrencyList()[i].getCurrency());
					cur.setCurrentRate(getCurrencyList()[i].getCurrentRate());
					cur.setUpdated(true);
					CurrencyTable.updateCurreny(cur);
				}
			}
			// The array holds the whole table rather than the changed currency, and it is returned
			// even when no entry matched.
			updatedBcstList[0] = curTab;
		
		} else {
					System.out.println("Impossible Operation CE");
		}
		return updatedBcstList;
	}
	
	public boolean updateObjectData(ObjectDataBase toObjectData){
		return false;
	}
	

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Currency[] getCurrencyList() {
		return currencyList;
	}

	public void setCurrencyList(Currency[] currencyList) {
		this.currencyList = currencyList;
	}
}
