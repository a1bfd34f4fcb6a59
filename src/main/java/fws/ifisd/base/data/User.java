/*
 * Holds the state of one signed-in user: identity, account, permission codes for entering,
 * changing and approving orders, password, failure counters, session timer and return codes from
 * login, logout and password changes. Most members are plain get/set pairs on one mutable object.
 * clear() resets most fields so the object can be reused for another login. Two setters do more
 * than store a value: setUserType normalizes the letter, and setTimer picks a default that depends
 * on the user type already set. The password is kept in a PasswordString and can be read back
 * either encrypted or plain.
 */
package fws.ifisd.base.data;

import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.IFisdSystem;

public class User {
    // user type
    public static final char UT_ADMIN = 'A';
    public static final char UT_INVESTOR = 'I';
    public static final char UT_TRADER = 'T';
    // account type
    public static final char AT_CASH = 'C';
    /**
     * Several account letters reuse user-type letters, such as 'A' and 'I', so a char code is
     * meaningful only together with the field that holds it.
     */
    public static final char AT_CASH_MARGIN = 'A';
    public static final char AT_MAINTENANCE_MARGIN = 'M';
    public static final char AT_CREDIT_BALANCE = 'B';
    public static final char AT_CASH_BALANCE = 'H';
    public static final char AT_INTERNET = 'I';

    /**
     * setTimer falls back to TAL_INVESTOR or TAL_TRADER when given zero or less; TAL_ADMIN is not
     * read there.
     */
    public static final long TAL_ADMIN = 20;
    public static final long TAL_INVESTOR = 720;
    public static final long TAL_TRADER = 720;

    /**
     * Failures are negative and plain success is zero; LOGIN_SUCCESS and LOGOUT_SUCCESS share 0,
     * so a returnCode is read according to which operation set it.
     */
    public static final int LOGOUT_FAIL = -8;
    public static final int LOGOUT_USER_NOT_LOGIN = -7;
    public static final int LOGOUT_INVALID_CODE = -6;
    public static final int LOGIN_FAIL = -5;
    public static final int LOGIN_USER_LOCK = -4;
    public static final int LOGIN_INVALID_PASSWORD = -3;
    public static final int LOGIN_INVALID_USER = -2;
    public static final int LOGIN_DUPLICATE = -1;
    public static final int LOGIN_SUCCESS = 0;
    public static final int LOGOUT_SUCCESS = 0;
    /**
     * Positive codes mark a login that went through with a condition attached; authorizeCode
     * starts at LOGIN_SUCCESS_EXPIRE.
     */
    public static final int LOGIN_SUCCESS_EXPIRE = 1;
    public static final int LOGIN_NO_AUTHORIZE = 3;

    /**
     * Password-change results reuse the same small negative numbers as the login codes, e.g. -1 is
     * both CHG_USER_LOCK and LOGIN_DUPLICATE, so only context tells them apart.
     */
    public static final int CHG_PWD_SUCCESS = 0;
    public static final int CHG_USER_LOCK = -1;
    public static final int CHG_INVALID_OLD_PWD = -2;
    public static final int CHG_FAIL_REUSED_PASS = -3;
    public static final int CHG_FAIL_INVALID_PASS = -4;
    public static final int CHG_FAIL_ID_NOT_ACT = -5;
    public static final int CHG_FAIL_ID_NOT_FOUND = -6;
    public static final int CHG_FAIL_UNKNOWN = -7;

    /**
     * Values for keyOrderZone; clear() sets it to CAN_ENTRY_ALL, although its initializer is a
     * blank.
     */
    public static final char CAN_ENTRY_ALL = 'A'; // can entry all
    public static final char CAN_ENTRY_BRANCH = 'B'; // can entry branch
    public static final char CAN_ENTRY_GROUP = 'G'; // can entry group
    public static final char CAN_ENTRY_PORT = 'P'; // can entry port
    public static final char CANNOT_ENTRY = 'N'; // Cannot entry at all

    /**
     * Values for changeOrderZone, which both the initializer and clear() leave blank rather than
     * at one of these.
     */
    public static final char CAN_CHG_BRANCH = 'B'; // can change branch
    public static final char CAN_CHG_ALL = 'Y'; // can change all
    public static final char CANNOT_CHG = 'N'; // Cannot change at all

    /**
     * Values for canApprove, which also starts blank and is blanked again by clear().
     */
    public static final char APPROVE_CREDIT = 'A'; // can approve credit
    public static final char CANNOT_APPROVE = 'N'; // Cannot approve at all

    private String userID = "";
    private char userType = ' ';
    private String accID = "";
    private String accName = "";
    private String pKey = "";
    private String dKey = "";
    private long timer = 0;
    /**
     * getPwd returns the encrypted form of this password and getDePwd its plain form, each as a
     * new String.
     */
    private PasswordString pwd = new PasswordString();
    private boolean pwdInp = false;
    /**
     * Nothing in this class compares failCount with failCountMax or increments it; callers set
     * both values.
     */
    private int failCountMax = 0;
    private int failCount = 0;
    private boolean update = false;
    /**
     * Starts as LOGIN_FAIL and clear() puts it back there, so a user whose login never completed
     * reports failure.
     */
    private int returnCode = LOGIN_FAIL;
    private char custType = ' ';
    private char accType = ' ';
    private String aoName = ""; // NAME of AO
    private String aoID = ""; // ID of AO
    private boolean notShowUnauthorizedAccIDDlg = false;
    private boolean notShowInvalidAccDlg = false;
    private int authorizeCode = LOGIN_SUCCESS_EXPIRE;
    private int MarketID = 0;
    private int RiscID = 0;
    private char keyOrderZone = ' ';
    private int accessLevel = 0;
    private char changeOrderZone = ' ';
    private int groupID = 0;
    private char canApprove = ' ';
    private int branchID = 0;
    private String tmpPKey;
    /**
     * expireDate starts null, and tmpPKey and currentDate have no initializer, so their getters
     * can return null.
     */
    private String expireDate = null;
    private String currentDate;
    private boolean can2FA = true;
    private String sessionKey = "";

    /**
     * pKey, tmpPKey, expireDate, currentDate, authorizeCode and the two dialog flags are not
     * touched here and keep their values across a clear.
     */
    public void clear() {
        userID = "";
        userType = ' ';
        accID = "";
        accName = "";
        // Reset to CAN_ENTRY_ALL, not to the blank the field starts with.
        keyOrderZone = CAN_ENTRY_ALL;
        accessLevel = 0;
        groupID = 0;
        changeOrderZone = ' ';
        // Reset to 0x30 (48), unlike the 0 the field starts with.
        branchID = 0x30;
        canApprove = ' ';
        dKey = "";
        timer = 0;
        // Empties the stored password, passing the same 10 that setPwd passes.
        pwd.setPassword("", 10);
        pwdInp = false;
        failCountMax = 0;
        failCount = 0;
        update = false;
        returnCode = LOGIN_FAIL;
        custType = ' ';
        accType = ' ';
        aoID = "";
        aoName = "";
        RiscID = 0;
        MarketID = 0;
        sessionKey = "";
        can2FA = true;
    }

    public int getAccessLevel() {
        return accessLevel;
    }

    public String getAccID() {
        return accID;
    }

    public String getAccName() {
        return accName;
    }

    public char getAccType() {
        return accType;
    }

    public String getAoID() {
        return aoID;
    }

    public String getAoName() {
        return aoName;
    }

    public int getAuthorizeCode() {
        return authorizeCode;
    }

    public int getBranchID() {
        return branchID;
    }

    public char getCanApprove() {
        return canApprove;
    }

    public char getChangeOrderZone() {
        return changeOrderZone;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public char getCustType() {
        return custType;
    }

    public String getDKey() {
        return dKey;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public int getFailCount() {
        return failCount;
    }

    public int getFailCountMax() {
        return failCountMax;
    }

    public int getGroupID() {
        return groupID;
    }

    public char getKeyOrderZone() {
        return keyOrderZone;
    }

    public int getMarketID() {
        return MarketID;
    }

    public String getPKey() {
        return pKey;
    }

    public String getPwd() {
        return new String(pwd.getPasswordEncrypt());
    }

    public int getReturnCode() {
        return returnCode;
    }

    public int getRiscID() {
        return RiscID;
    }

    public long getTimer() {
        return timer;
    }

    public String getTmpPKey() {
        return tmpPKey;
    }

    public String getUserID() {
        return userID;
    }

    public char getUserType() {
        return userType;
    }

    public boolean isNotShowInvalidAccDlg() {
        return notShowInvalidAccDlg;
    }

    public boolean isNotShowUnauthorizedAccIDDlg() {
        return notShowUnauthorizedAccIDDlg;
    }

    public boolean isPwdInp() {
        return pwdInp;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setAccessLevel(int newAccessLevel){
        accessLevel = newAccessLevel;
    }

    public void setAccID(String newAccID) {
        accID = newAccID;
    }

    public void setAccName(String newAccName) {
        accName = newAccName;
    }

    public void setAccType(char newAccType) {
        accType = newAccType;
    }

    public void setAoID(String newAoID) {
        aoID = newAoID;
    }

    public void setAoName(String newAoName) {
        aoName = newAoName;
    }

    public void setAuthorizeCode(int newAuthorizeCode) {
        authorizeCode = newAuthorizeCode;
    }

    public void setBranchID(int newBranchID) {
        branchID = newBranchID;
    }

    public void setCanApprove(char newCanApprove) {
        canApprove = newCanApprove;
    }

    public void setChangeOrderZone(char newChangeOrderZone) {
        changeOrderZone = newChangeOrderZone;
    }

    public void setCurrentDate(String newCurrentDate) {
        currentDate = newCurrentDate;
    }

    public void setCustType(char newCustType) {
        custType = newCustType;
    }

    public void setDKey(String newDKey) {
        dKey = newDKey;
    }

    public void setExpireDate(String newExpireDate) {
        expireDate = newExpireDate;
    }

    public void setFailCount(int newFailCount) {
        failCount = newFailCount;
    }

    public void setFailCountMax(int newFailCountMax) {
        failCountMax = newFailCountMax;
    }

    public void setGroupID(int newGroupID) {
        groupID = newGroupID;
    }

    public void setKeyOrderZone(char newKeyOrderZone) {
        keyOrderZone = newKeyOrderZone;
    }

    public void setMarketID(int newMarketID) {
        MarketID = newMarketID;
    }

    public void setNotShowInvalidAccDlg(boolean newNotShowInvalidAccDlg) {
        notShowInvalidAccDlg = newNotShowInvalidAccDlg;
    }

    public void setNotShowUnauthorizedAccIDDlg(boolean newNotShowUnauthorizedAccIDDlg) {
        notShowUnauthorizedAccIDDlg = newNotShowUnauthorizedAccIDDlg;
    }

    public void setPKey(String newPKey) {
        pKey = newPKey;
    }

    public void setPwd(String newPwd) {
        pwd.setPassword(newPwd, 10);
    }

    public void setPwdInp(boolean newPwdInp) {
        pwdInp = newPwdInp;
    }

    public void setReturnCode(int newReturnCode) {
        returnCode = newReturnCode;
    }

    public void setRiscID(int newRiscID) {
        RiscID = newRiscID;
    }

    /**
     * A positive value is stored as given. Zero or less picks the default for the current
     * userType, e.g. setTimer(0) on a trader gives 720. For an admin or a blank type no case
     * matches and timer keeps its old value, so setUserType has to run first for the default to
     * apply.
     */
    public void setTimer(long newTimer) {
        if (newTimer > 0) {
            timer = newTimer;
        }
        else {
            switch (getUserType()) {
            case UT_INVESTOR:
                timer = TAL_INVESTOR;
                break;
            case UT_TRADER:
                timer = TAL_TRADER;
                break;
            }
        }
    }

    public void setTmpPKey(String newTmpPKey) {
        tmpPKey = newTmpPKey;
    }

    public synchronized void setUpdate(boolean newUpdate) {
        update = newUpdate;
    }

    public void setUserID(String newUserID) {
        userID = newUserID;
    }

    public void setUserType(char newUserType) {
        String userTmp = String.valueOf(newUserType);
        userTmp = userTmp.toUpperCase();
        switch (userTmp.charAt(0)) {
        case UT_ADMIN:
        case UT_INVESTOR:
        case UT_TRADER:
            userType = userTmp.charAt(0);
            break;
        default:
            userType = ' ';
            IFisdSystem.println("Invalid UserType [" + userTmp.charAt(0) + "]");
            return;
        }
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }
    
    /**
     * Returns the password as PasswordString holds it, unlike getPwd, which returns its encrypted
     * form.
     */
    public String getDePwd(){
    	return new String(pwd.getPassword());
    }

    public boolean isCan2FA() {
        return can2FA;
    }

    public void setCan2FA(boolean can2fa) {
        can2FA = can2fa;
    }

}
