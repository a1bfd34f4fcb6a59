package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

/**
 * This class implements Mutual Message for RTb.
 */
public class RTb extends OrderMessageBase {

	/**
	 * account ID
	 */
	private String accID;
	/**
	 * account type
	 */
	private char accType;
	/**
	 * customer name
	 */
	private String custName;
	/**
	 * customer type
	 */
	private char custType;
	/**
	 * credit type
	 */
	private char creditType;
	/**
	 * common type
	 */
	private char commonType;
	/**
	 * credit line
	 */
	private char creditLine;
	/**
	 * can do buy
	 */
	private char canBuy;
	/**
	 * can do sell
	 */
	private char canSell;
	/**
	 * can do mount for received
	 */
	private char canMtm;
	/**
	 * can trade shorting stocks
	 */
	private char canShortVol;
	/**
	 * can short selling stocks
	 */
	private char canShortLend;
	/**
	 * can fund over front
	 */
	private char canOver;
	/**
	 * margin rate
	 */
	private double marginRate;
	/**
	 * branch number
	 */
	private int branch;
	/**
	 * AO number
	 */
	private long AONo;
	/**
	 * communication method
	 */
	private char comMethod;
	/**
	 * package type
	 */
	private String packageType;
	/**
	 * can trade product
	 */
	private char canTradeProduct = ' ';

	/**
	 * Constructs RTb message with default values
	 */
	public RTb() {
		setAppID(31);
		setMsgType("RTb");
		setMsgFlow(0);
	}

	public RTb(BaseScreen screen) {
		super(screen);
	}

	/**
	 * Constructor for RTb
	 *
	 * @param msg
	 *            RTb message to be parsed
	 */
	public RTb(String msg) {
		this();

		int count = 0;
		// Fields are comma separated. Each field is guarded by a token check, so a short message
		// leaves the remaining fields at their defaults.
		Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
		String tmp = null;

		try {
			if (!strTok.hasMoreTokens())
				return;
			tmp = strTok.nextToken();

			// The first token holds a one-digit app ID, a three-character message type, and the
			// account ID after them. For example, "3RTbX1" gives app 3, type "RTb" and account
			// "X1".
			setAppID(tmp.charAt(0) - '0');
			setMsgType(tmp.substring(1, 4));
			setAccID(tmp.substring(4));

			if (!strTok.hasMoreTokens())
				return;
			// The one-letter fields keep only the first character of their token. An empty token
			// throws at charAt, which stops parsing and leaves the later fields unset.
			setAccType(strTok.nextToken().charAt(0));

			// the name is read up to the line break, the rest up to the next comma is skipped
			if (!strTok.hasMoreTokens('\n'))
				return;
			setCustName(strTok.nextToken());

			if (!strTok.hasMoreTokens(",".charAt(0)))
				return;
			// This discards the text between the line break and the next comma, so the customer
			// type that follows starts at a field boundary.
			strTok.nextToken();

			if (!strTok.hasMoreTokens())
				return;
			setCustType(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens())
				return;
			setCreditType(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens())
				return;
			setCommonType(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens())
				return;
			setCreditLine(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens())
				return;
			setCanBuy(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens())
				return;
			setCanSell(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens())
				return;
			setCanMtm(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens())
				return;
			setCanShortVol(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens())
				return;
			setCanShortLend(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens())
				return;
			setCanOver(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens())
				return;
			// The margin rate, branch and AO number are converted with StringUtils, and any
			// failure there ends up in the catch below.
			setMarginRate(StringUtils.strToDouble(strTok.nextToken()));

			if (!strTok.hasMoreTokens())
				return;
			setBranch(StringUtils.strToInt(strTok.nextToken()));

			if (!strTok.hasMoreTokens())
				return;
			setAONo(StringUtils.strToLong(strTok.nextToken()));

			if (!strTok.hasMoreTokens())
				return;
			setComMethod(strTok.nextToken().charAt(0));

			if (!strTok.hasMoreTokens())
				return;
			// The package type is stored as the whole token, not just its first character.
			setPackageType(strTok.nextToken());

			if (!strTok.hasMoreTokens())
				return;
			// This is the last field. If it is absent, canTradeProduct keeps its blank default
			// instead of the null character the other char fields start with.
			setCanTradeProduct(strTok.nextToken().charAt(0));

		} catch (Exception e) {
			IFisdSystem.println("Exception in RTb");
		}
	}

	/**
	 * Determines if two messages are equal
	 *
	 * @param msg
	 *            MessageBase to compare with
	 * @return true if equal, otherwise return false
	 */
	public boolean equals(fws.ifisd.base.MessageBase msg) {
		// Two RTb messages are equal when their account IDs match. All other fields are ignored.
		if (msg != null && msg instanceof RTb) {
			return Compare.equals(getAccID(), ((RTb) msg).getAccID());
		} else {
			return false;
		}
	}

	/**
	 * Return the accID
	 *
	 * @return java.lang.String
	 */
	public java.lang.String getAccID() {
		return accID;
	}

	/**
	 * accType
	 * @return char
	 */
	public char getAccType() {
		return accType;
	}

	/**
	 * AONo
	 * @return long
	 */
	public long getAONo() {
		return AONo;
	}

	/**
	 * branch No.
	 * @return int
	 */
	public int getBranch() {
		return branch;
	}

	/**
	 * canBuy
	 * @return char
	 */
	public char getCanBuy() {
		return canBuy;
	}

	/**
	 * canMtm
	 * @return char
	 */
	public char getCanMtm() {
		return canMtm;
	}

	/**
	 * canOver
	 * @return char
	 */
	public char getCanOver() {
		return canOver;
	}

	/**
	 * canSell
	 * @return char
	 */
	public char getCanSell() {
		return canSell;
	}
	/**
	 * canShortLend
	 * @return char
	 */
	public char getCanShortLend() {
		return canShortLend;
	}

	/**
	 * canShortVol
	 * @return char
	 */
	public char getCanShortVol() {
		return canShortVol;
	}

	/**
	 * canTradeProduct
	 * @return char
	 */
	public char getCanTradeProduct() {
		return canTradeProduct;
	}

	/**
	 * comMethod
	 * @return char
	 */
	public char getComMethod() {
		return comMethod;
	}

	/**
	 * CommonType
	 * @return char
	 */
	public char getCommonType() {
		return commonType;
	}

	/**
	 * creditLine
	 * @return char
	 */
	public char getCreditLine() {
		return creditLine;
	}

	/**
	 * creditType
	 * @return char
	 */
	public char getCreditType() {
		return creditType;
	}

	/**
	 * Customer Name
	 * @return java.lang.String
	 */
	public java.lang.String getCustName() {
		return custName;
	}

	/**
	 * customerType
	 * @return char
	 */
	public char getCustType() {
		return custType;
	}

	/**
	 * marginRate
	 * @return double
	 */
	public double getMarginRate() {
		return marginRate;
	}

	/**
	 * Return the RTb message as bytes
	 *
	 * @return always null
	 */
	public byte[] getMsg() {
		return null;
	}

	/**
	 * Return this with MessageBase type...
	 *
	 * @return fws.ifisd.base.MessageBase
	 */
	public fws.ifisd.base.MessageBase getMsgData() {
		return null;
	}

	/**
	 * Get the ObjectDataBase to be updated
	 *
	 * @return fws.ifisd.base.ObjectDataBase[]
	 */
	public fws.ifisd.base.ObjectDataBase[] getObjectDatas() {
		return null;
	}

	/**
	 * packageType.
	 * @return Returns the packageType.
	 */
	public String getPackageType() {
		return packageType;
	}
	/**
	 * Extract the RTb held by a DataBox.
	 * @param o observable to read from
	 * @return the RTb, or null if there is none
	 */
	public static RTb parse(Observable o) {
		// This returns null unless the observable is a DataBox carrying an RTb, so callers can
		// check for null instead of casting.
		if(!(o instanceof DataBox)) return null;
		DataBox db = (DataBox)o;
		if(!(db.getData() instanceof RTb)) return null;
		return (RTb)((DataBox)o).getData();
	}
	/**
	 * Set the AccID
	 *
	 * @param newAccID
	 *            java.lang.String
	 */
	public void setAccID(java.lang.String newAccID) {
		accID = newAccID;
	}

	/**setAccType.
	 * @param newAccType
	 */
	public void setAccType(char newAccType) {
		accType = newAccType;
	}

	/**
	 * setAONo.
	 * @param newAONo
	 */
	public void setAONo(long newAONo) {
		AONo = newAONo;
	}

	/**
	 * setBranch.
	 * @param newBranch
	 */
	public void setBranch(int newBranch) {
		branch = newBranch;
	}

	/**
	 * setCanBuy.
	 * @param newCanBuy
	 */
	public void setCanBuy(char newCanBuy) {
		canBuy = newCanBuy;
	}

	/**
	 * setCanMtm.
	 * @param newCanMtm
	 */
	public void setCanMtm(char newCanMtm) {
		canMtm = newCanMtm;
	}

	/**
	 * setCanOver.
	 * @param newCanOver
	 */
	public void setCanOver(char newCanOver) {
		canOver = newCanOver;
	}

	/**
	 * setCanSell.
	 * @param newCanSell
	 */
	public void setCanSell(char newCanSell) {
		canSell = newCanSell;
	}

	/**
	 * setCanShortLend.
	 * @param newCanShortLend
	 */
	public void setCanShortLend(char newCanShortLend) {
		canShortLend = newCanShortLend;
	}

	/**
	 * setCanShortVol.
	 * @param newCanShortVol
	 */
	public void setCanShortVol(char newCanShortVol) {
		canShortVol = newCanShortVol;
	}

	/**
	 * setCanTradeProduct.
	 * @param newCanTradeProduct
	 */
	public void setCanTradeProduct(char newCanTradeProduct) {
		canTradeProduct = newCanTradeProduct;
	}

	/**
	 * setComMethod.
	 * @param newComMethod
	 */
	public void setComMethod(char newComMethod) {
		comMethod = newComMethod;
	}

	/**
	 * setCommonType.
	 * @param newCommonType
	 */
	public void setCommonType(char newCommonType) {
		commonType = newCommonType;
	}

	/**
	 * setCreditLine.
	 * @param newCreditLine
	 */
	public void setCreditLine(char newCreditLine) {
		creditLine = newCreditLine;
	}

	/**
	 * setCreditType.
	 * @param newCreditType
	 */
	public void setCreditType(char newCreditType) {
		creditType = newCreditType;
	}

	/**
	 * setCustName.
	 * @param newCustName
	 */
	public void setCustName(String newCustName) {
		custName = newCustName;
	}

	/**
	 * setCustType.
	 * @param newCustType
	 */
	public void setCustType(char newCustType) {
		custType = newCustType;
	}

	/**
	 * setMarginRate.
	 * @param newMarginRate
	 */
	public void setMarginRate(double newMarginRate) {
		marginRate = newMarginRate;
	}

	/**setPackageType.
	 * @param newPackageType
	 */
	public void setPackageType(String newPackageType) {
		packageType = newPackageType;
	}

	/**
	 * Send the message for broadcast with updated MessageData
	 *
	 * @return java.lang.Object[]
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * Update the ObjectData with a Message
	 *
	 * @param toObjectData
	 *            fws.ifisd.base.ObjectDataBase
	 * @return boolean
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		// This message never updates object data and always reports false.
		return false;
	}

}
