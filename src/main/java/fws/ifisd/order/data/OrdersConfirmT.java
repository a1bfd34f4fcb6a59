/*
 * Holds one order-confirmation record: it adds trade, give-up, original-order, session,
 * block-trade, matching, request and ledger fields to whatever OrdersConfirm supplies. Each added
 * field is read and written through its own getter/setter pair, and no accessor reads another
 * field, validates input or converts a value, so a record returns exactly what the caller last
 * stored. TradeNo, OpenCloseFlag, Contrabrok, Confirm_No and subVconf are also public, so code can
 * read or write them directly; this reaches the same storage the accessors use. The record takes
 * its starting values only from the field initializers, because no constructor is declared.
 */
package fws.ifisd.order.data;

public class OrdersConfirmT extends OrdersConfirm {

/**
 * Both account strings start as "" rather than null, so callers can use them before any setter
 * runs.
 */
private String accID = "";
private String tchAccount = "";
/**
 * Public and also reachable through getTradeNo/setTradeNo; a direct assignment and a setter call
 * change the same value.
 */
public long TradeNo =0;
public char OpenCloseFlag;
/**
 * Contrabrok has no initializer and reads 0 until set; Confirm_No on the next line reads null
 * until set, so callers must handle a null confirm number.
 */
public long Contrabrok ;
public String Confirm_No;
private long GiveUpNo;
/**
 * A fresh record reports a blank ' ' state rather than any particular state letter.
 */
private char stateFlag = ' ';
private long OriginalOrderNo;
private long OriginalTradeNo;
/**
 * TFEXOrderNo is null and SplitFlag is false until their setters run.
 */
private String TFEXOrderNo;
private boolean SplitFlag;

private int page;
/**
 * Records that never call setDayNightFlag report 'D'.
 */
private char dayNightFlag = 'D';	//Day and night session
/**
 * Null until setSubVconf is called, so callers that read it directly or through getSubVconf must
 * check for null.
 */
public SubViewConfirm subVconf;
/**
 * Both start as a single space, not "", so a test for an empty string is false on a fresh record.
 */
private String fullExpireTime = " ";
private String sessionStatus = " ";
private String clearingMember = "";
private char activeStatus = ' ';
private long tenderNo = 0;
private char blockTradeQuote = ' ';
private String matchedNo = "";
private String matchedType = "";
private String matchedWithAccount = "";
private String requestDate = "";
private String requestSequence = "";
private String remark = "";
private char action = ' ';
/**
 * The O-prefixed ledger date and sequence are kept apart from ledgerDate and ledgerSeq with their
 * own accessors; nothing copies one pair into the other. Both sequences read 0 until set.
 */
private String OledgerDate = "";
private String ledgerDate = "";
private long OledgerSeq;
private long ledgerSeq;

public String getAccID(){
	return accID;
}
public String getConfirm_No(){
	return Confirm_No;
}
public long getContrabrok(){
	return Contrabrok;
}
public long getGiveUpNo(){
	return GiveUpNo;
}
public char getOpenCloseFlag(){
	return OpenCloseFlag;
}

public long getOriginalOrderNo(){
	return OriginalOrderNo;
}
public long getOriginalTradeNo(){
	return OriginalTradeNo;
}
public char getStateFlag(){
	return stateFlag;
}
public String getTchAccount(){
	return tchAccount;
}
public String getTFEXOrderNo(){
	return TFEXOrderNo;
}
public long getTradeNo(){
	return TradeNo;
}
public boolean isSplitFlag(){
	return SplitFlag;
}

public void setAccID(String newAccID){
	accID = newAccID;
}
public void setConfirm_No(String newConfirm_No){
	Confirm_No = newConfirm_No;
}
public void setContrabrok(long newContrabrok){
	Contrabrok = newContrabrok;
}
public void setGiveUpNo(long newGiveUpNo){
	GiveUpNo = newGiveUpNo;
}
public void setOpenCloseFlag(char newOpenCloseFlag){
	OpenCloseFlag = newOpenCloseFlag;
}

public void setOriginalOrderNo(long newOriginalOrderNo){
	OriginalOrderNo = newOriginalOrderNo;
}
public void setOriginalTradeNo(long newOriginalTradeNo){
	OriginalTradeNo = newOriginalTradeNo;
}
public void setSplitFlag(boolean newSplitFlag){
	SplitFlag = newSplitFlag;
}
public void setStateFlag(char newStateFlag){
	stateFlag = newStateFlag;
}
public void setTchAccount(String newTchAccount){
	tchAccount = newTchAccount;
}
public void setTFEXOrderNo(String newTFEXOrderNo){
	TFEXOrderNo = newTFEXOrderNo;
}
public void setTradeNo(long newTradeNo){
	TradeNo = newTradeNo;
}

public char getDayNightFlag() {
	return dayNightFlag;
}
public void setDayNightFlag(char dayNightFlag) {
	this.dayNightFlag = dayNightFlag;
}
public int getPage() {
	return page;
}
public void setPage(int page) {
	this.page = page;
}
/**
 * Returns the stored reference itself, so changes made through it are seen by every holder of this
 * record.
 */
public SubViewConfirm getSubVconf() {
	return subVconf;
}
public void setSubVconf(SubViewConfirm subVconf) {
	this.subVconf = subVconf;
}
public String getFullExpireTime() {
	return fullExpireTime;
}
public void setFullExpireTime(String fullExpireTime) {
	this.fullExpireTime = fullExpireTime;
}
public String getSessionStatus() {
	return sessionStatus;
}
public void setSessionStatus(String sessionStatus) {
	this.sessionStatus = sessionStatus;
}
public String getClearingMember() {
	return clearingMember;
}
public void setClearingMember(String clearingMember) {
	this.clearingMember = clearingMember;
}
public char getActiveStatus() {
	return activeStatus;
}
public void setActiveStatus(char activeStatus) {
	this.activeStatus = activeStatus;
}
public long getTenderNo() {
	return tenderNo;
}
public void setTenderNo(long tenderNo) {
	this.tenderNo = tenderNo;
}
public char getBlockTradeQuote() {
	return blockTradeQuote;
}
public void setBlockTradeQuote(char blockTradeQuote) {
	this.blockTradeQuote = blockTradeQuote;
}
public String getMatchedNo() {
	return matchedNo;
}
public void setMatchedNo(String matchedNo) {
	this.matchedNo = matchedNo;
}
public String getMatchedType() {
	return matchedType;
}
public void setMatchedType(String matchedType) {
	this.matchedType = matchedType;
}
public String getMatchedWithAccount() {
	return matchedWithAccount;
}
public void setMatchedWithAccount(String matchedWithAccount) {
	this.matchedWithAccount = matchedWithAccount;
}
public String getRequestDate() {
	return requestDate;
}
public void setRequestDate(String requestDate) {
	this.requestDate = requestDate;
}
public String getRequestSequence() {
	return requestSequence;
}
public void setRequestSequence(String requestSequence) {
	this.requestSequence = requestSequence;
}
public void setRemark(String remark) {
	this.remark = remark;
}
public String getRemark() {
	return remark;
}
public char getAction() {
	return action;
}
public void setAction(char action) {
	this.action = action;
}
public String getOledgerDate() {
	return OledgerDate;
}
public void setOledgerDate(String oledgerDate) {
	OledgerDate = oledgerDate;
}
public String getLedgerDate() {
	return ledgerDate;
}
public void setLedgerDate(String ledgerDate) {
	this.ledgerDate = ledgerDate;
}
public long getOledgerSeq() {
	return OledgerSeq;
}
public void setOledgerSeq(long oledgerSeq) {
	OledgerSeq = oledgerSeq;
}
public long getLedgerSeq() {
	return ledgerSeq;
}
public void setLedgerSeq(long ledgerSeq) {
	this.ledgerSeq = ledgerSeq;
}
/**
 * Declared after the other accessors but initialised like the rest; it reads "" until
 * setOrderToken stores a value.
 */
private String orderToken = "";
public String getOrderToken() {
	return orderToken;
}
public void setOrderToken(String orderToken) {
	this.orderToken = orderToken;
}


}
