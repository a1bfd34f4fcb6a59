package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.MaintenanceData;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

/**
 * Message MS
 */
public class MS extends MessageBase {

	/** Count Index */
	public int count = 0;
	/**
	 * One entry per code/data pair in the message, sized by count.
	 */
	private MaintenanceData[] maintenance;
	/**
	 * Taken from the character right after the three-character message code in field 0.
	 */
	private char operationFlag;
	public String secSymbol = null;
	public double blocktradeCeiling = 0;
	public double blocktradeFloor = 0;
	/**
	 * Counter used only to number the constants below in order; each ++ gives the next code, so
	 * CEILING is 17, FLOOR 18 and so on up to CLOSEDATE 33. Inserting or moving a line renumbers
	 * every later code.
	 */
	public int fwenum = 17;
	/**
	 * Codes outside this run are fixed numbers.
	 */
	public final int CLOSEPRICE = 9;
	public final int CEILING = fwenum;
	public final int FLOOR = ++fwenum;
	public final int OPEN1ST = ++fwenum;
	public final int OPEN2ND = ++fwenum;
	public final int SPLIT = ++fwenum;
	public final int BENEFIT = ++fwenum;
	public final int MEETING = ++fwenum;
	public final int SUSPEND = ++fwenum;
	public final int DESIGNATED = ++fwenum;
	public final int NOTICE = ++fwenum;
	public final int CLIENTID = ++fwenum;
	public final int DELIST = ++fwenum;
	public final int HALT = ++fwenum;
	/**
	 * Occupies code 30, the open status (RQS field 30, between halt and news), so that NEWS stays
	 * at 31; no handler matches it.
	 */
	public final int temp = ++fwenum;
	public final int NEWS = ++fwenum;
	public final int SDC = ++fwenum;	
	public final int CLOSEDATE = ++fwenum;	
	public final int OPENNIGHT = 44;	
	public final int CIRCUITBREAK = 57;
	public final int BLOCKTCELING = 58;
	public final int BLOCKTFLOOR = 59;

	public MS() {
		// Super
		super();
		// Application ID 3 and flow 3, as for the other security info messages.
		setAppID(3);
		// Set Message Type
		setMsgType("MS");
		// Set Info. Flow
		setMsgFlow(3);
	}

	/**
	 * Parses "<appID><code><flag><symbol>,<count>,<code>,<data>,...". Field 0 holds the app digit,
	 * code, operation flag at index 4 and symbol from index 5 on.
	 */
	public MS(String msg) {
		// Create Object
		this();
		// Explode
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			// Set Application ID
			appID = (fields[0].charAt(0) - '0');
			// Set Message Code
			msgType = fields[0].substring(1, 4).trim();

			// Set Operation Flag
			operationFlag = fields[0].charAt(4);
			// Get Security Symbol
			secSymbol = fields[0].substring(5);
			// Set Count (for data)
			count = StringUtils.strToInt(fields[1]);
			// Pairs start after the header and count fields; each pair uses two fields.
			int pos = 2;
			// Get MaintenanceData
			maintenance = new MaintenanceData[this.getCount()];
			// A count larger than the number of pairs throws while reading; the exception is
			// logged and count is cut back to the entries that were read completely.
			for (int i = 0; i < getCount(); i++) {
				MaintenanceData md = new MaintenanceData();
				md.setCode(StringUtils.strToInt(fields[pos++]));
				md.setData(fields[pos++]);
				maintenance[i] = md;
			}
		} catch (Exception e) {
			IFisdSystem.println("Exception at MS");
			IFisdSystem.println(e);
			if (maintenance != null) {
				int read = 0;
				while (read < maintenance.length && maintenance[read] != null)
					read++;
				count = read;
			}
		}
	}

	/**
	 * Get the count value
	 * 
	 * @return int
	 */
	public int getCount() {
		return count;
	}

	/**
	 * Return byte[]
	 * 
	 * @return byte[]
	 */
	@Override
	public byte[] getMsg() {
		return null;
	}

	/**
	 * Return MessageBase
	 * 
	 * @return MessageBase
	 */
	@Override
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * Return ObjectDataBase Objects
	 * 
	 * @return ObjectDataBase[]
	 */
	@Override
	public ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * Get operation flag
	 * 
	 * @return char
	 */
	public char getOperationFlag() {
		return operationFlag;
	}

	/**
	 * Get Security Symbol
	 * 
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * Set the value to count
	 * 
	 * @param newCount
	 *            int
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * Set the value to operation flag
	 * 
	 * @param newOperationFlag
	 *            char
	 */
	public void setOperationFlag(char newOperationFlag) {
		operationFlag = newOperationFlag;
	}

	/**
	 * Set the value to security symbol
	 * 
	 * @param newSecSymbol
	 *            java.lang.String
	 */
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}

	/**
	 * Applies the maintenance codes to the security found by symbol and marks it updated. Prices
	 * are divided by the security's decimal factor, and block trade limits by the block trade
	 * factor.
	 */
	@Override
	public Object[] updateBroadCast() {
		// Broadcast datas
		SecuritiesTable scTab = null;
		Securities sc = null;
		Object[] updatedBcstList = null;
		// Always one slot; it stays null when the table or the security is missing.
		updatedBcstList = new Object[1];
		double db = 0;
		char ch = ' ';
		String str = new String();
		// Get Securities Table
		scTab = MsgManager.getInstance().getSecuritiesTable();
		if (scTab != null) {
			// Get Secuirty from list
			sc = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if (sc != null) {
				// Get Decimal In Price
				double div = SecurityFunction.getDecInPriceValue(sc.getSecNumber());

				// Codes are checked independently, so a repeated code applies in order and the
				// last value wins.
				for (int i = 0; i < getCount(); i++) {
					// Close Price
					if (maintenance[i].getCode() == CLOSEPRICE) {
						db = StringUtils.strToDouble(maintenance[i].getData());
						db = db / div;
						sc.setClosePrice(db);
					}
					// Ceiling
					if (maintenance[i].getCode() == CEILING) {
						db = StringUtils.strToDouble(maintenance[i].getData());
						db = db / div;
						sc.setCeiling(db);
					}
					// Floor
					if (maintenance[i].getCode() == FLOOR) {
						db = StringUtils.strToDouble(maintenance[i].getData());
						db = db / div;
						sc.setFloor(db);
					}
					// Split
					if (maintenance[i].getCode() == SPLIT) {
						ch = maintenance[i].getData().charAt(0);
						sc.setSplit(ch);
					}
					// Benefit
					if (maintenance[i].getCode() == BENEFIT) {
						ch = maintenance[i].getData().charAt(0);
						sc.setBenefit(ch);
					}
					// Meeting
					if (maintenance[i].getCode() == MEETING) {
						ch = maintenance[i].getData().charAt(0);
						sc.setMeeting(ch);
					}
					// Suspend
					if (maintenance[i].getCode() == SUSPEND) {
						ch = maintenance[i].getData().charAt(0);
						sc.setSuspend(ch);
					}
					// Designated
					if (maintenance[i].getCode() == DESIGNATED) {
						ch = maintenance[i].getData().charAt(0);
						sc.setDesignated(ch);
					}
					// Notice
					if (maintenance[i].getCode() == NOTICE) {
						ch = maintenance[i].getData().charAt(0);
						sc.setNotice(ch);
					}
					// ClientID
					if (maintenance[i].getCode() == CLIENTID) {
						ch = maintenance[i].getData().charAt(0);
						sc.setClientID(ch);
					}
					// Delist
					if (maintenance[i].getCode() == DELIST) {
						ch = maintenance[i].getData().charAt(0);
						sc.setDelist(ch);
					}
					// Halt
					if (maintenance[i].getCode() == HALT) {
						ch = maintenance[i].getData().charAt(0);
						sc.setHalt(ch);
					}
					// News
					if (maintenance[i].getCode() == NEWS) {
						ch = maintenance[i].getData().charAt(0);
						sc.setNews(ch);
					}
					// SDC
					if (maintenance[i].getCode() == SDC) {
						ch = maintenance[i].getData().charAt(0);
						sc.setSDC(ch);
					}
					// Close Date
					if (maintenance[i].getCode() == CLOSEDATE) {
						str = maintenance[i].getData();
						sc.setCloseDate(str);
					}
					
					if (maintenance[i].getCode() == CIRCUITBREAK) {
						ch = maintenance[i].getData().charAt(0);
						sc.setCircuitBreak(ch);
					}
					
					// Looked up again for every entry, although it only depends on the security.
					double bdiv = SecurityFunction.getBlockTradeDecInPriceValue(sc.getSecNumber());
					// block celing
					if (maintenance[i].getCode() == BLOCKTCELING) {
						db = StringUtils.strToDouble(maintenance[i].getData());
						db = db / bdiv;
						sc.setBlockTradeCeiling(db);
					}
					if (maintenance[i].getCode() == BLOCKTFLOOR) {
						db = StringUtils.strToDouble(maintenance[i].getData());
						db = db / bdiv;
						sc.setBlockTradeFloor(db);
					}
				}
			}
			if (sc != null)
				sc.setUpdated(true);
			updatedBcstList[0] = (Object) sc;
		}
		return updatedBcstList;
	}

	/**
	 * Copies the opening prices in the maintenance entries into the given SecurityData, but only
	 * when it belongs to this message's security; otherwise returns false without changes.
	 */
	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (!(toObjectData instanceof SecurityData))
			return false;
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null)
			return false;
		SecurityData sd = (SecurityData) toObjectData;
		if (sd.getSecNumber() != sec.getSecNumber())
			return false;
		double div = SecurityFunction.getDecInPriceValue(sec.getSecNumber());
		for (int i = 0; i < this.getCount(); i++) {
			// Open1st
			if (maintenance[i].getCode() == OPEN1ST) {
				// The integer division result is widened to double before dividing by div, so
				// decimals in the data string are not allowed here, unlike OPENNIGHT.
				sd.setOpen1st(StringUtils.strToInt(maintenance[i].getData()) / div);
			}
			// Open2nd
			if (maintenance[i].getCode() == OPEN2ND) {
				sd.setOpen2nd(StringUtils.strToInt(maintenance[i].getData()) / div);
			}
			// OpenNight
			if (maintenance[i].getCode() == OPENNIGHT) {
				sd.setOpenNight(StringUtils.strToDouble(maintenance[i].getData()) / div);
			}
		}
		return true;
	}

	public double getBlocktradeCeiling() {
		return blocktradeCeiling;
	}

	public void setBlocktradeCeiling(double blocktradeCeiling) {
		this.blocktradeCeiling = blocktradeCeiling;
	}

	public double getBlocktradeFloor() {
		return blocktradeFloor;
	}

	public void setBlocktradeFloor(double blocktradeFloor) {
		this.blocktradeFloor = blocktradeFloor;
	}
}
