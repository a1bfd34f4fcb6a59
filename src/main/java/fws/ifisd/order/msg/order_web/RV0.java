/*
 * Turns a comma-separated login or logout reply into typed fields, then applies it to the
 * session's current User. The String constructor reads fields by position. It fills the profile
 * block only for return codes 0 and 1. It then calls setCrossSVType, which pushes the change and
 * cancel service types into the MainApplet or falls back to the applet's XML setting.
 * updateObjectData is the second step: it checks the reply against the current user, then copies
 * the parsed values across, clears the user or shows a dialog, depending on the I/O flag and
 * return code. The setters turn unknown flag characters into fixed values before they are stored.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.data.User;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

public class RV0 extends OrderMessageBase
{

	// 回傳代碼 , default 為 -5
	protected int returnCode=-5;
	// Login/Logout 旗標
	protected char flag=' ';
	// UserType
	// I 為 投資人 , T-A 為 營業員 or 系統管理員
	protected char userType=' ';

	// 是否為複核點 , 目前此欄位內定僅供 IFISD02 Login後 , 做委託使用
	protected boolean canEntry=false;

	// 是否須檢核密碼
	protected boolean checkPassword=true;

	// 登入所取得之通訊 Key , 利用此 Key 加密委託單內容 , 以防竊聽
	// 系統為求簡單方便 , 將會立即更新記憶體內的 User 物件 , 以便下單要用 , 而不是利用 getDatKey() 來取
	protected String datKey = "" ;

	// 密碼錯誤最大次數
	protected int failCountMax = 0;

	// UserID
	protected String userID = "";

	// 風險等級
	private int riscID = 0;

	// 市場代碼(2):上市,(3):上櫃,(5):創新版
	private int marketID = 0;

	// 委託申報商品別註記
	private char keyOrderZone = 'A';

	// 群組代碼
	private int groupID = 0;

	// 申報委託單可否異動註記
	private char changeOrderZone=' ';

	// 歸戶編號
	private int branchID=0;

	// 經理人註記 : Y 可複核 , N 不可複核
	private char canApprove=' ';

	// Acess level
	private int accessLevel=0;

	// 帳號類別
	private char acc_type = ' ';
	// 異動其他商品別
	private String crossSVT_Chg = "";
	//取消其他商品別
	private String crossSVT_Cancel = "";

	// 單一委託異動註記
	public static final char CANCEL='C';
	public static final char MODIFIED='M';

	// 業務員
	private String aoID ;
	
	//登入時間
	private long LoginTime;
	
	// 電子密碼到期日
	private String expireDate = null;
	// 系統目前日期
	private String currentDate;

	/**
	 * The no-argument constructor fixes app ID 31, type RV0 and flow 4; the parsing constructor
	 * starts from these and then overwrites app ID and type from the header field.
	 */
	public RV0() {
		super();
		setAppID(31);
		setMsgType("RV0");
		setMsgFlow(4);
	}

	/**
	 *
	 * @param msg 以逗號分隔的 RV0 電文
	 */
	public RV0(String msg){
		// Runs the default setup first, so a reply that cannot be read still carries these
		// defaults and return code -5.
		this();
		// 電文含通訊 Key , 不記錄原文
		IFisdSystem.println("[2FA][RV0][INCOMING] : length=" + (msg == null ? 0 : msg.length())
                ,IFisScreenParameter.getSelf().get2FAWriteLog());
		// Fields are read strictly by position, with each pos++ moving to the next comma-separated
		// value, so adding or removing a field in the reply shifts every later one.
		String[] fields=FieldsList.list(msg,',');
		try{
			int pos=0;
			// The header packs three values: for a header of 4RV00, charAt(0)-'0' gives app ID 4,
			// characters 1 to 3 give type RV0 and the rest gives return code 0.
			setAppID(fields[pos].charAt(0)-'0');
			setMsgType(fields[pos].substring(1,4));
			setReturnCode(StringUtils.strToInt(fields[pos].substring(4)));

			pos++;
			setUserID(fields[pos]);
			pos++;
			setFlag(fields[pos].charAt(0));

			// Only return codes 0 and 1 carry the profile block; for any other code the profile
			// fields keep their defaults, and the empty service types make setCrossSVType use the
			// XML setting.
			if(getReturnCode()==0 ||getReturnCode()==1){
				pos++;
				setUserType(fields[pos].charAt(0));
				pos++;
				setKeyOrderZone(fields[pos].charAt(0));
				pos++;
				setAccessLevel(StringUtils.strToInt(fields[pos]));
				pos++;
				setDatKey(fields[pos]);
				pos++;
				setFailCountMax(StringUtils.strToInt(fields[pos]));
				pos++;
				setRiscID(StringUtils.strToInt(fields[pos]));
				pos++;
				setGroupID(StringUtils.strToInt(fields[pos]));
				pos++;
				setChangeOrderZone(fields[pos].charAt(0));
				pos++;
				setBranchID(StringUtils.strToInt(fields[pos]));
				pos++;
				setCanApprove(fields[pos].charAt(0));
				pos++;
				setMarketID(StringUtils.strToInt(fields[pos]));

				pos++;
				// An empty account type field is stored as a blank instead of being read with
				// charAt(0), which would throw on an empty string.
				if(fields[pos].equalsIgnoreCase(""))
				    setAcc_type(' ');
				else
				    setAcc_type(fields[pos].charAt(0));
			    //Cross Service Type
				pos++;
				// Both service types are trimmed here, and setCrossSVType treats an empty result
				// as absent.
				crossSVT_Chg = fields[pos].trim();					
				pos++;				
				crossSVT_Cancel = fields[pos].trim();
				
				// The salesperson ID is present only when the type is RV0; for other types every
				// later position is one lower, so the date and time sit where aoID would be.
				if(getMsgType().equalsIgnoreCase("RV0"))//當MSG是RV0時
				{
					pos++;
					setAoID(fields[pos]);
				}
				
			//login datetime,格式YYYYMMDD HHMMSS
				pos++;
				// Expects YYYYMMDD HHMMSS: characters 0 to 7 become the current date and 9 to 14
				// the time, so a time of 093015 is stored in LoginTime as 93015, without the
				// leading zero.
				String  datetime=  fields[pos];
				setCurrentDate(datetime.substring(0, 8));
				LoginTime = new Long((datetime.substring(9, 15)));
				pos++;
				setExpireDate(fields[pos]); //電子密碼到期日
				pos++;
				// Skips the unused field so that pos lands on the optional 2FA flag.
				pos++;  // Unused Field "轉換明細"
				// 是否可使用雙因素驗證 , N 為不可
				if (fields.length>pos && (fields[pos]!=null)) {
				    String canLoginString = fields[pos].trim().toUpperCase();
				    if (canLoginString.length() > 0 && canLoginString.charAt(0) == 'N') {
				        setCan2Fa(false);
				    }
				}

			}
			// 取得 Cross Service Type , 並設定到 MainApplet
			setCrossSVType();
		}catch(Exception e){
		}

	}

	/**
	 * Overloads rather than overrides Object.equals because the parameter is MessageBase, and
	 * reports every pair as unequal.
	 */
	public boolean equals(MessageBase ort){
		return false;
	}

	/**
	 *
	 * @return char
	 */
	public char getAcc_type() {
		return acc_type;
	}

	/**
	 *
	 * @return int
	 */
	public int getAccessLevel() {
		return accessLevel;
	}

	public String getAoID() {
		return aoID;
	}

	/**
	 *
	 * @return int
	 */
	public int getBranchID() {
		return branchID;
	}

	/**
	 *
	 * @return char
	 */
	public char getCanApprove() {
		return canApprove;
	}

	/**
	 *
	 * @return char
	 */
	public char getChangeOrderZone() {

		return this.changeOrderZone;
	}

	/**
	 *
	 * @return java.lang.String
	 */
	public String getCurrentDate() {
		return currentDate;
	}

	/**
	 *
	 * @return java.lang.String
	 */
	public String getDatKey() {
		return datKey;
	}

	public String getExpireDate() {
		return expireDate;
	}

	/**
	 *
	 * @return int
	 */
	public int getFailCountMax() {
		return failCountMax;
	}

	/**
	 *
	 * @return char
	 */
	public char getFlag() {
		return this.flag;
	}

	/**
	 *
	 * @return int
	 */
	public int getGroupID() {
		return groupID;
	}

	/**
	 *
	 * @return char
	 */
	public char getKeyOrderZone() {
		return keyOrderZone;
	}

	/**
	 *
	 * @return int
	 */
	public int getMarketID() {
		return marketID;
	}

	/**
	 *
	 * @return byte[]
	 */
	public byte[] getMsg() {
		// Returns null, as do getMsgData, getObjectDatas and updateBroadCast; this class builds no
		// outgoing bytes or broadcast data.
		return null;
	}

	/**
	 *
	 * @return MessageBase
	 */

	public MessageBase getMsgData() {
		return null;
	}

	/**
	 *
	 * @return ObjectDataBase[]
	 */
	public ObjectDataBase[] getObjectDatas(){
		return null;
	}

	/**
	 *
	 * @return int
	 */
	public int getReturnCode() {
		return returnCode;
	}

	/**
	 * 取得風險等級
	 * @return int
	 */
	public int getRiscID() {
		return riscID;
	}

	/**
	 *
	 * @return java.lang.String
	 */
	public String getUserID() {
		return userID;
	}

	/**
	 *
	 * @return char
	 */
	public char getUserType() {
		return userType;
	}


	/**
	 *
	 * @return boolean
	 */
	public boolean isCanEntry() {
		return canEntry;
	}

	/**
	 *
	 * @return boolean
	 */
	public boolean isCheckPassword() {
		return checkPassword;
	}
	/**
	 *
	 * @param newAcc_type char
	 */
	public void setAcc_type(char newAcc_type) {
		this.acc_type = newAcc_type;
	}

	/**
	 *
	 * @param newAccessLevel int
	 */
	public void setAccessLevel(int newAccessLevel) {
		this.accessLevel = newAccessLevel;
	}

	public void setAoID(String newAoID) {
		aoID = newAoID;
	}

	/**
	 *
	 * @param newBranchID int
	 */
	public void setBranchID(int newBranchID) {
		this.branchID = newBranchID;
	}

	/**
	 *
	 * @param newCanApprove char
	 */
	public void setCanApprove(char newCanApprove) {
		this.canApprove = newCanApprove;
	}

	/**
	 *
	 * @param newCanEntry char
	 */
	public void setCanEntry(char newCanEntry) {
		// CanEntry , 增加 Flag 欄位 ,較明確
		switch(newCanEntry){
			// Only '1' grants entry; '0' and any unrecognised character both give false, and an
			// unrecognised one is also logged.
			case '0' :
				this.canEntry = false;
				break;
			case '1' :
				this.canEntry = true;
				break;
			default:
				this.canEntry = false;
				IFisdSystem.println("Invalid CanEntry Flag [" + newCanEntry + "]");
				break;
		}
	}

	/**
	 *
	 * @param newChangeOrderZone char
	 */
	public void setChangeOrderZone(char newChangeOrderZone) {
		this.changeOrderZone = newChangeOrderZone;
	}

	/**
	 *
	 * @param newCheckPassword char
	 */
	public void setCheckPassword(char newCheckPassword) {
		// CheckPassword , 增加 Flag 欄位 ,較明確
		switch(newCheckPassword){
			// Unlike canEntry, an unrecognised character falls back to true, so the password check
			// stays on unless '0' is sent.
			case '0' :
				this.checkPassword = false;
				break;
			case '1' :
				this.checkPassword = true;
				break;
			default:
				this.checkPassword = true;
				IFisdSystem.println("Invalid CheckPassword Flag [" + newCheckPassword + "]");
				break;
		}
	}
	/**
	 * Publishes the two service-type strings to the MainApplet; when MsgManager has no applet it
	 * logs and returns without setting anything.
	 */
	public void setCrossSVType(){
	    MainApplet applet = MsgManager.getInstance().getApplet();

	    if (applet == null) {
		    IFisdSystem.println("Error, MainApplet's null in msgRV0");
		    return ;
		}
		//處理cross service type , 空值時改用 XML 設定

        if ((crossSVT_Cancel == null)||
             (crossSVT_Chg==null)) {

            // Nulls can arrive through the public setters below, so they are turned into empty
            // strings before the emptiness tests.
            crossSVT_Cancel = (crossSVT_Cancel == null) ? "":crossSVT_Cancel;
            crossSVT_Chg = (crossSVT_Chg == null) ? "":crossSVT_Chg;
            IFisdSystem.println("ServiceTypes in RV0're null");
        }
        // With both values present they are used as sent; otherwise each empty one falls back to
        // the XML setting on its own, so a sent change type with an empty cancel type gives the
        // sent change type plus the XML cancel type.
        if (!crossSVT_Chg.equalsIgnoreCase("") &&
            !crossSVT_Cancel.equalsIgnoreCase("")) {
            applet.setCrossSVT_Chg(crossSVT_Chg);
            applet.setCrossSVT_Cancel(crossSVT_Cancel);
        }
        else {
            if (!crossSVT_Chg.equalsIgnoreCase(""))
                applet.setCrossSVT_Chg(crossSVT_Chg);
            else
                applet.setCrossSVT_Chg(applet.getCrossServiceType_XML());

            if (!crossSVT_Cancel.equalsIgnoreCase(""))
                applet.setCrossSVT_Cancel(crossSVT_Cancel);
            else
                applet.setCrossSVT_Cancel(applet.getCrossServiceType_XML());
        }
    }


	/**
	 *
	 * @param newCurrentDate java.lang.String
	 */
	public void setCurrentDate(String newCurrentDate) {
		currentDate = newCurrentDate;
	}
	/**
	 *
	 * @param newDatKey java.lang.String
	 */
	public void setDatKey(String newDatKey) {
		this.datKey = newDatKey;
	}

	public void setExpireDate(String newExpireDate) {
		expireDate = newExpireDate;
	}

	/**
	 *
	 * @param newFailCountMax int
	 */
	public void setFailCountMax(int newFailCountMax) {
		this.failCountMax = newFailCountMax;
	}

	/**
	 *
	 * @param newFlag char
	 */
	public void setFlag(char newFlag) {
		// Only I (login) and O (logout) are kept; anything else becomes a blank, which
		// updateObjectData reports as an invalid server flag.
		switch(newFlag){
			case 'I' :
			case 'O' :
				this.flag = newFlag;
				break;
			default:
				this.flag = ' ';
				IFisdSystem.println("Invalid Login/Logout Flag [" + newFlag + "]");
				break;
		}
	}

	/**
	 *
	 * @param newGroupID int
	 */
	public void setGroupID(int newGroupID) {
		this.groupID = newGroupID;
	}

	/**
	 *
	 * @param newKeyOrderZone char
	 */
	public void setKeyOrderZone(char newKeyOrderZone) {
		this.keyOrderZone = newKeyOrderZone;
	}

	/**
	 *
	 * @param newMarketID int
	 */
	public void setMarketID(int newMarketID) {
		this.marketID = newMarketID;
	}

	/**
	 *
	 * @param newReturnCode int
	 */
	public void setReturnCode(int newReturnCode) {
		this.returnCode = newReturnCode;
	}

	/**
	 *
	 * @param newRiscID int
	 */
	public void setRiscID(int newRiscID) {
		riscID = newRiscID;
	}

	/**
	 *
	 * @param newUserID java.lang.String
	 */
	public void setUserID(String newUserID) {
		this.userID = newUserID;
	}

	/**
	 *
	 * @param newUserType char
	 */
	public void setUserType(char newUserType) {
		switch(newUserType){
			case 'I' :
				this.userType = newUserType;
				break;
			case 'T' :
				this.userType = 'A';
				break;
			default:
				this.userType = ' ';
				IFisdSystem.println("Invalid UserType [" + newUserType + "]");
				break;
		}
	}

	/**
	 *
	 * @return java.lang.Object[]
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 *
	 * @return boolean
	 * @param toObjectData ObjectDataBase
	 */
	public boolean updateObjectData   (ObjectDataBase toObjectData) {
		// The login time is pushed to the applet before any check, so it changes even when the
		// method later returns false.
		MsgManager.getInstance().getApplet().setLoginTime(LoginTime);
        User currentUser = MsgManager.getInstance().getCurrentUser();
		if (currentUser==null) {
			IFisdSystem.println("Impossible operation " + this.getMsgType());
			return false;
		}

		// An empty current user ID makes the reply be ignored before the update flag is touched.
		if (Compare.equals(currentUser.getUserID(), ""))
			return false;

		// The update flag is lowered while fields change and raised again at the end; the user ID
		// mismatch path raises it itself after clearing the user.
		currentUser.setUpdate(false);
		String dialogTitle = "Login Status Information";

		// A reply for a different user ID wipes the current user instead of applying anything from
		// it.
		if (!Compare.equals(currentUser.getUserID(), this.getUserID())) {
			currentUser.clear();
			currentUser.setUpdate(true);
			InfoDialog.showInfoDialog(dialogTitle,"UserID not compatible");
			return false;
		}
		if (this.getFlag() == 'I') { // Login

			// Codes -5, -4, -3, -2 and 3 wipe the user before recording the code, while -1 keeps
			// the user's data and changes only the code.
			switch(this.getReturnCode()) {

				case -5 : // Default
					currentUser.clear();
					currentUser.setReturnCode(this.getReturnCode());
					break;

				case -4 : // Reset Password , Nothing can be used
					currentUser.clear();
					currentUser.setReturnCode(this.getReturnCode());
					break;

				case -3 : // Has Logined
					currentUser.clear();
					currentUser.setReturnCode(this.getReturnCode());
					break;

				case -2 : // Password error over max
					currentUser.clear();
					currentUser.setReturnCode(this.getReturnCode());
					break;

				case -1 : // Invalid UserID or Invalid Password
					currentUser.setReturnCode(this.getReturnCode());
					break;

				case 0 : // Pass
				case 1 : // 代理人登入

                      // Codes 0 and 1 are the only ones that mark the applet as logged in and copy
                      // the parsed profile into the user.
                      MsgManager.getInstance().getApplet().setLogin(true);
					currentUser.setUserType(this.getUserType());
					// Investors use their user ID as their account ID.
					if (currentUser.getUserType()=='I')
						currentUser.setAccID(this.getUserID());

					if(currentUser.getTimer() == 0){//Timer只在剛開始取一次
						switch(currentUser.getUserType()){
							case 'A' :
								currentUser.setTimer(20);
								break;
							case 'I' :
								currentUser.setTimer(720);
								break;
							case 'T' :
								currentUser.setTimer(720);
								break;
							default:
								break;
						}
					}

					currentUser.setKeyOrderZone(this.getKeyOrderZone());
					currentUser.setAccessLevel(this.getAccessLevel());
					// The same login key is stored as both the data key and the session key.
					currentUser.setDKey(this.getDatKey());
					currentUser.setSessionKey(this.getDatKey());
					currentUser.setFailCountMax(this.getFailCountMax());
					currentUser.setReturnCode(this.getReturnCode());
					currentUser.setGroupID(this.getGroupID());
					currentUser.setChangeOrderZone(this.getChangeOrderZone());
					currentUser.setBranchID(this.getBranchID());
					currentUser.setRiscID(this.getRiscID());
					currentUser.setCanApprove(this.getCanApprove());
					currentUser.setMarketID(this.getMarketID());
					currentUser.setAccType(this.getAcc_type());
					
					// aoID is copied only for type RV0, the one type whose reply contains it.
					if(getMsgType().equalsIgnoreCase("RV0"))   //為了區分網頁登入是否為業務員專用
					{
						currentUser.setAoID(getAoID());
					}
					
					// The risk level is also kept in MsgManager; a successful logout resets it to
					// 0.
					MsgManager.getInstance().setRiscID(this.getRiscID());

					if(this.getReturnCode() == 0) {}

					currentUser.setCurrentDate(getCurrentDate());
					
					currentUser.setExpireDate(getExpireDate());
			        currentUser.setCan2FA(isCan2Fa());
					break;

				case 3 :// 已登入
					currentUser.clear();
					currentUser.setReturnCode(this.getReturnCode());
					break;

				// Unknown login codes are recorded as -5, the same value as the field default.
				default: // Default , Impossible Operation
					currentUser.clear();
					currentUser.setReturnCode(-5);
					IFisdSystem.println("Invalid LOGIN Return Code. [" + this.getReturnCode() + "] Use default instead.");
					break;

			}
		}
		else if (this.getFlag() == 'O') { // Logout
			// Failed logout codes -8, -7 and -6 keep the user's data, record the code and show a
			// dialog.
			switch(this.getReturnCode()) {
				case -8 : //  Fails
					currentUser.setReturnCode(this.getReturnCode());
					InfoDialog.showInfoDialog(dialogTitle,"Logout Fails");
					break;

				case -7 :  // User Hasn't Login but Logout
					currentUser.setReturnCode(this.getReturnCode());
					InfoDialog.showInfoDialog(dialogTitle,"User hasn't logoned to System");
					break;

				case -6 :  // Error Logout Code
					currentUser.setReturnCode(this.getReturnCode());
					InfoDialog.showInfoDialog(dialogTitle,"Invalid Logout Code");
					break;

				case 0: // Pass

					// Only a successful logout clears the user, resets the MsgManager risk level
					// and marks the applet as logged out.
					currentUser.clear();
					currentUser.setReturnCode(this.getReturnCode());
                    MsgManager.getInstance().setRiscID(0);
					MsgManager.getInstance().getApplet().setLogin(false);
					break;

				// Unknown logout codes are recorded as -8, like a failed logout, but no dialog is
				// shown.
				default: // Default , Impossible Operation
				    currentUser.setReturnCode(-8);
					IFisdSystem.println("Invalid LOGOUT Return Code. [" + this.getReturnCode() + "] Use default instead.");
                              break;
			}
		}
		else {
			// An invalid flag returns false before the update flag is raised again, so the flag
			// stays false.
			InfoDialog.showInfoDialog(dialogTitle,"Invalid Server Response Flag of " + this.getMsgType() + " [" + this.getFlag() + "]");
			return false;
		}
		currentUser.setUpdate(true);
		return true;
	}  // end of updateObjectData

	/**
	 * @return crossSVT_Cancel
	 */
	public String getCrossSVTCancel() {
		return crossSVT_Cancel;
	}
	/**
	 * @return crossSVT_Chg
	 */
	public String getCrossSVTChg() {
		return crossSVT_Chg;
	}
	
	/**
	 * @return LoginTime
	 */
	public long getLoginTime() {
		return LoginTime;
	}
	/**
	 * @param newCrossSVTCancel 要設定的 crossSVT_Cancel
	 */
	public void setCrossSVTCancel(String newCrossSVTCancel) {
		crossSVT_Cancel = newCrossSVTCancel;
	}
	/**
	 * @param newCrossSVTChg 要設定的 crossSVT_Chg
	 */
	public void setCrossSVTChg(String newCrossSVTChg) {
		crossSVT_Chg = newCrossSVTChg;
	}
	
	/**
	 * @param newLoginTime 要設定的 LoginTime
	 */
	public void setLoginTime(long newLoginTime) {
		LoginTime = newLoginTime;
	}
	
	/**
	 * Defaults to true; the parsing constructor sets it to false when the optional 2FA field
	 * starts with N, and updateObjectData copies it to the user on codes 0 and 1.
	 */
	private boolean can2Fa = true;

    public boolean isCan2Fa() {
        return can2Fa;
    }

    public void setCan2Fa(boolean can2Fa) {
        this.can2Fa = can2Fa;
    }

}
