/*
 * Represents an incoming R_3 message as a set of text fields read from one comma separated line.
 * The String constructor walks the line with two cursors: sPos marks the start of a field and pos
 * marks the comma that ends it. It assigns every field through its setter in a fixed wire order.
 * The other accessors are plain getters and setters over those fields. The static parse helper
 * pulls an R_3 out of a DataBox observable. The base class hooks for byte form, data objects and
 * broadcast updates return null or false here, and equality checks only the type.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.IFisdSystem;

import java.util.Observable;

/**
 * Service For Receive R_3 Message
 */
public class R_3 extends OrderMessageBase {
	/**
	 * Customer id, taken from index 4 of the raw line up to the first comma; like most fields here
	 * it keeps the field text exactly as received, with no numeric conversion or trimming.
	 */
	private String cust_id;
	private String can_pos_same_serie;
	private String cal_credit_line;

	/**
	 * Margin method and the two control settings are read in this order, right after
	 * cal_credit_line.
	 */
	private String cal_margin_method;
	private String ctrl_pos_limit;
	private String ctrl_margin_order;

	/**
	 * The three call margin inclusion settings follow ctrl_margin_order on the wire, in the order
	 * comm, profit, loss.
	 */
	private String is_comm_in_call_margin;
	private String is_profit_in_call_margin;
	private String is_loss_in_call_margin;

	/**
	 * Declaration order differs from wire order, which only the constructor fixes; for example
	 * canProd is read right after mtm_flag, and pre_MTM is read between pre_EE and preIM.
	 */
	private String mtm_flag;
	private String pre_equity;
	private String pre_EE;
	private String preIM;
	private String preMM;
	private String preFM;
	private String cur_equity;
	private String cur_EE;
	private String curIM;
	private String curMM;
	private String curFM;
	private String cash_balance;
	private String commvat;
	private String profitloss;
	private String premium;
	private String call_margin;
	private String call_force;
	private String canProd;
	private String pre_MTM;
	private String cur_MTM;
	private String Collateral;
	private String pre_super_IM;
	private String pre_super_MM;
	private String pre_super_FM;
	private String cur_super_IM;
	private String cur_super_MM;
	private String cur_super_FM;
	private String UseMinFutCharge;
	private String instituteflag;
	/**
	 * Only the first character of the net position field is stored; in the short format this is
	 * the last field of the line.
	 */
	private char netPosition;
	/**
	 * FC_Collateral through liquid_value are filled only when a comma follows the net position
	 * field; otherwise they stay null and sessionFlag keeps the default char value zero.
	 */
	private String FC_Collateral;
	private String Min_cash_call_margin;
	/**
	 * Holds only the first character of its field; setsessionFlag and setSessionFlag both write
	 * it, and both getters read it.
	 */
	private char sessionFlag;
	private String deliveryMargin;
	private String currDeliveryMargin;
	private String deferredCharg;
	private String previous_collateral;
	private String previous_fc_collateral;
	private String cash_excess;
	private String non_cash_excess;
	private String liquid_value;

	/**
	 * Gives a new R_3 its fixed identity: app id 31, message type "R_3" and message flow 0.
	 */
	public R_3() {
		super();
		setAppID(31);
		setMsgType("R_3");
		this.setMsgFlow(0);
	}
	/**
	 * Only hands the screen to the base class; app id, message type and flow are not set here,
	 * unlike in the no-argument constructor.
	 */
	public R_3(BaseScreen pBaseScreen) {
		super(pBaseScreen);
	}
	/**
	 * Parses a comma separated R_3 message. The fields after the net
	 * position are only present in the extended format.
	 *
	 * @param newMsg Message
	 */
	public R_3(String newMsg) {
		// Runs the no-argument constructor first, so the defaults are in place before the line
		// overrides the app id and the message type.
		this();
		try {
			// After each field, sPos = pos + 1 moves past the comma, and the next indexOf from
			// sPos finds the comma closing the next field.
			int pos =0;
			int sPos = 0;
			// The first character is a digit turned into the app id by subtracting '0', so '3'
			// gives 3; this replaces the 31 set by this().
			this.setAppID(newMsg.charAt(0) - '0');

			// With sPos still 0, characters 1 to 3 form the message type, so a line starting
			// "3R_3" yields type "R_3" and leaves index 4 as the start of the customer id.
			this.setMsgType(newMsg.substring(sPos + 1, sPos + 4));

			// The first comma in the line ends the customer id; for "3R_3C01,Y,..." the id is
			// "C01" and can_pos_same_serie is "Y".
			pos = newMsg.indexOf(",");
			this.setCust_id(newMsg.substring(4, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCan_pos_same_serie(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCal_credit_line(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCal_margin_method(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCtrl_pos_limit(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCtrl_margin_order(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setIs_comm_in_call_margin(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setIs_profit_in_call_margin(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setIs_loss_in_call_margin(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setMtm_flag(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			// canProd sits between mtm_flag and pre_equity on the wire; moving this step would
			// shift every later field by one position.
			this.setCanProd(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setPre_equity(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setPre_EE(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			// pre_MTM comes between pre_EE and preIM, matching the wire order rather than the
			// field declarations.
			this.setPre_MTM(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setPreIM(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setPreMM(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setPreFM(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCur_equity(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCur_EE(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			// cur_MTM likewise sits between cur_EE and curIM.
			this.setCur_MTM(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCurIM(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCurMM(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCurFM(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCash_balance(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCommvat(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setProfitloss(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setPremium(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCall_margin(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCall_force(newMsg.substring(sPos, pos));

			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			// Collateral and the six super margin values follow call_force; they, UseMinFutCharge
			// and instituteflag must each end with a comma in both formats, or substring gets -1
			// and parsing stops.
			this.setCollateral(newMsg.substring(sPos, pos));

			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setPre_super_IM(newMsg.substring(sPos, pos));

			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setPre_super_MM(newMsg.substring(sPos, pos));

			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setPre_super_FM(newMsg.substring(sPos, pos));

			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCur_super_IM(newMsg.substring(sPos, pos));

			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCur_super_MM(newMsg.substring(sPos, pos));

			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setCur_super_FM(newMsg.substring(sPos, pos));

			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setUseMinFutCharge(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			pos = newMsg.indexOf(",", sPos);
			this.setInstituteflag(newMsg.substring(sPos, pos));
			sPos = pos + 1;
			// This comma search after instituteflag picks the format: if no comma is left, the
			// rest of the line is the net position and nothing further is read.
			pos = newMsg.indexOf(",", sPos);
			if (pos == -1) {
				// short format: the net position is the last field
				this.setNetPosition(
					newMsg.substring(sPos, newMsg.length()).charAt(0));
			} else {
				// Extended format: keep the first character of the net position field and carry on
				// with the fields after it.
				this.setNetPosition(newMsg.substring(sPos, pos).charAt(0));
				sPos = pos + 1;
				pos = newMsg.indexOf(",", sPos);
				this.setFC_Collateral(newMsg.substring(sPos, pos));
				sPos = pos + 1;
				pos = newMsg.indexOf(",", sPos);
				this.setMin_cash_call_margin(newMsg.substring(sPos, pos));
				sPos = pos + 1;
				pos = newMsg.indexOf(",", sPos);
				// The session flag is the first character of the text from sPos to the line end,
				// which is the first character of this field; pos from the search above still
				// marks this field's closing comma, so the next step resumes after it.
				this.setsessionFlag(
					newMsg.substring(sPos, newMsg.length()).charAt(0));
				sPos = pos + 1;
				pos = newMsg.indexOf(",", sPos);
				// Delivery margin and current delivery margin follow the session flag and appear
				// only in the extended format.
				this.setDeliveryMargin(newMsg.substring(sPos, pos));
				sPos = pos + 1;
				pos = newMsg.indexOf(",", sPos);
				this.setCurrDeliveryMargin(newMsg.substring(sPos, pos));

				sPos = pos + 1;
				pos = newMsg.indexOf(",", sPos);
				// The deferred charge, then the previous collateral values, keep this order; each
				// needs a closing comma because the search result is used as the substring end.
				this.setDeferredCharg(newMsg.substring(sPos, pos));
				sPos = pos + 1;
				pos = newMsg.indexOf(",", sPos);
				this.setPrevious_collateral(newMsg.substring(sPos,pos));
				sPos = pos + 1;
				pos = newMsg.indexOf(",", sPos);
				this.setPrevious_fc_collateral(newMsg.substring(sPos,pos));

				sPos = pos + 1;
				pos = newMsg.indexOf(",", sPos);
				// Cash excess and non cash excess come just before the final field.
				this.setCash_excess(newMsg.substring(sPos, pos));
				
				sPos = pos + 1;
				pos = newMsg.indexOf(",", sPos);
				this.setNon_cash_excess(newMsg.substring(sPos, pos));
				
				sPos = pos + 1;
				pos = newMsg.indexOf(",", sPos);
				// The last field runs to the end of the line, so no trailing comma is expected
				// after liquid_value.
				this.setLiquid_value(newMsg.substring(sPos, newMsg.length()));
			}
		} catch(Exception ex) {
			IFisdSystem.println("Exception R_3");
		}
	}
/**
 * @return boolean
 * @param msg MessageBase
 */
@Override
public boolean equals(MessageBase msg) 
{
	// Compares by type alone: any R_3 equals any other R_3 whatever its field values, while null
	// or another message class gives false.
	if ( msg == null || !( msg instanceof R_3 ) )
	{
		return false;
	}
	else 
	{
		return true;
	}
}
	/**
	 * @return String
	 */
	public String getCal_credit_line() {
		return cal_credit_line;
	}
	/**
	 * @return String
	 */
	public String getCal_margin_method() {
		return cal_margin_method;
	}
	/**
	 * @return String
	 */
	public String getCall_force() {
		return call_force;
	}
	/**
	 * @return String
	 */
	public String getCall_margin() {
		return call_margin;
	}
	/**
	 * @return String
	 */
	public String getCan_pos_same_serie() {
		return can_pos_same_serie;
	}

/**
 * @return java.lang.String
 */
public java.lang.String getCanProd() {
	return canProd;
}
/**
 * @return java.lang.String
 */
public java.lang.String getCash_balance() {
	return cash_balance;
}
	/**
	 * @return String
	 */
	public String getCollateral() {
		return Collateral;
	}
	/**
	 * @return String
	 */
	public String getCommvat() {
		return commvat;
	}
	/**
	 * @return String
	 */
	public String getCtrl_margin_order() {
		return ctrl_margin_order;
	}
	/**
	 * @return String
	 */
	public String getCtrl_pos_limit() {
		return ctrl_pos_limit;
	}
	/**
	 * @return String
	 */
	public String getCur_EE() {
		return cur_EE;
	}
	/**
	 * @return String
	 */
	public String getCur_equity() {
		return cur_equity;
	}
	/**
	 * @return String
	 */
	public String getCur_MTM() {
		return cur_MTM;
	}
	/**
	 * @return String
	 */
	public String getCur_super_FM() {
		return cur_super_FM;
	}
	/**
	 * @return String
	 */
	public String getCur_super_IM() {
		return cur_super_IM;
	}
	/**
	 * @return String
	 */
	public String getCur_super_MM() {
		return cur_super_MM;
	}
	/**
	 * @return String
	 */
	public String getCurFM() {
		return curFM;
	}
	/**
	 * @return String
	 */
	public String getCurIM() {
		return curIM;
	}
	/**
	 * @return String
	 */
	public String getCurMM() {
		return curMM;
	}
	/**
	 * @return String
	 */
	public String getCust_id() {
		return cust_id;
	}
	/**
	 * @return String
	 */
	public String getFC_Collateral() {
		return FC_Collateral;
	}
	/**
	 * @return String
	 */
	public String getInstituteflag() {
		return instituteflag;
	}
	/**
	 * @return String
	 */
	public String getIs_comm_in_call_margin() {
		return is_comm_in_call_margin;
	}
	/**
	 * @return String
	 */
	public String getIs_loss_in_call_margin() {
		return is_loss_in_call_margin;
	}
	/**
	 * @return String
	 */
	public String getIs_profit_in_call_margin() {
		return is_profit_in_call_margin;
	}
	/**
	 * @return String
	 */
	public String getMin_cash_call_margin() {
		return Min_cash_call_margin;
	}
/**
 * @return byte[]
 */
@Override
public byte[] getMsg() {
	// Returns null whatever the field values; this class builds no byte form of its data.
	return null;
}
	/**
	 * @return MessageBase
	 */
	@Override
	public MessageBase getMsgData() {
		// Returns null regardless of state.
		return null;
	}
	/**
	 * @return String
	 */
	public String getMtm_flag() {
		return mtm_flag;
	}
	/**
	 * @return char
	 */
	public char getNetPosition() {
		// Returns the char default of zero when the constructor never reached the net position
		// field.
		return netPosition;
	}
/**
 * @return ObjectDataBase[]
 */
@Override
public ObjectDataBase[] getObjectDatas() {
	// Returns null; no object data array is built from these fields.
	return null;
}
	/**
	 * @return String
	 */
	public String getPre_EE() {
		return pre_EE;
	}
	/**
	 * @return String
	 */
	public String getPre_equity() {
		return pre_equity;
	}
	/**
	 * @return String
	 */
	public String getPre_MTM() {
		return pre_MTM;
	}
	/**
	 * @return String
	 */
	public String getPre_super_FM() {
		return pre_super_FM;
	}
	/**
	 * @return String
	 */
	public String getPre_super_IM() {
		return pre_super_IM;
	}
	/**
	 * @return String
	 */
	public String getPre_super_MM() {
		return pre_super_MM;
	}
	/**
	 * @return String
	 */
	public String getPreFM() {
		return preFM;
	}
	/**
	 * @return String
	 */
	public String getPreIM() {
		return preIM;
	}
	/**
	 * @return String
	 */
	public String getPremium() {
		return premium;
	}
	/**
	 * @return String
	 */
	public String getPreMM() {
		return preMM;
	}
	/**
	 * @return String
	 */
	public String getProfitloss() {
		return profitloss;
	}
	/**
	 * @return String
	 */
	public String getUseMinFutCharge() {
		return UseMinFutCharge;
	}
/**
 * @param o
 * @return R_3
 */
public static R_3 parse(Observable o)
{
	// Accepts only a DataBox; any other observable, including null, gives null.
	if ( !( o instanceof DataBox ) )
	{
		return null;
	}
	DataBox db = (DataBox) o;
	// The box may carry other payloads, so a non-R_3 payload also gives null rather than a cast
	// failure.
	if ( !( db.getData() instanceof R_3 ) )
	{
		return null;
	}
	// Reads the payload a second time through a fresh cast of o, returning the object checked
	// above.
	return (R_3) ((DataBox) o).getData();
}
	/**
	 * @param newCal_credit_line String
	 */
	public void setCal_credit_line(String newCal_credit_line) {
		cal_credit_line = newCal_credit_line;
	}
	/**
	 * @param newCal_margin_method String
	 */
	public void setCal_margin_method(String newCal_margin_method) {
		cal_margin_method = newCal_margin_method;
	}
	/**
	 * @param newCall_force String
	 */
	public void setCall_force(String newCall_force) {
		call_force = newCall_force;
	}
	/**
	 * @param newCall_margin String
	 */
	public void setCall_margin(String newCall_margin) {
		call_margin = newCall_margin;
	}
	/**
	 * @param newCan_pos_same_serie String
	 */
	public void setCan_pos_same_serie(String newCan_pos_same_serie) {
		can_pos_same_serie = newCan_pos_same_serie;
	}
/**
 * @param newCanProd java.lang.String
 */
public void setCanProd(java.lang.String newCanProd) {
	canProd = newCanProd;
}
/**
 * @param newCash_balance java.lang.String
 */
public void setCash_balance(java.lang.String newCash_balance) {
	cash_balance = newCash_balance;
}
	/**
	 * @param newCollateral String
	 */
	public void setCollateral(String newCollateral) {
		Collateral = newCollateral;
	}
	/**
	 * @param newCommvat String
	 */
	public void setCommvat(String newCommvat) {
		commvat = newCommvat;
	}
	/**
	 * @param newCtrl_margin_order String
	 */
	public void setCtrl_margin_order(String newCtrl_margin_order) {
		ctrl_margin_order = newCtrl_margin_order;
	}
	/**
	 * @param newCtrl_pos_limit String
	 */
	public void setCtrl_pos_limit(String newCtrl_pos_limit) {
		ctrl_pos_limit = newCtrl_pos_limit;
	}
	/**
	 * @param newCur_EE String
	 */
	public void setCur_EE(String newCur_EE) {
		cur_EE = newCur_EE;
	}

	/**
	 * @param newCur_equity String
	 */
	public void setCur_equity(String newCur_equity) {
		cur_equity = newCur_equity;
	}
	/**
	 * @param newCur_MTM String
	 */
	public void setCur_MTM(String newCur_MTM) {
		cur_MTM = newCur_MTM;
	}

	/**
	 * @param newCur_super_FM String
	 */
	public void setCur_super_FM(String newCur_super_FM) {
		cur_super_FM = newCur_super_FM;
	}
	/**
	 * @param newCur_super_IM String
	 */
	public void setCur_super_IM(String newCur_super_IM) {
		cur_super_IM = newCur_super_IM;
	}
	/**
	 * @param newCur_super_MM String
	 */
	public void setCur_super_MM(String newCur_super_MM) {
		cur_super_MM = newCur_super_MM;
	}
	/**
	 * @param newCurFM String
	 */
	public void setCurFM(String newCurFM) {
		curFM = newCurFM;
	}
	/**
	 * @param newCurIM String
	 */
	public void setCurIM(String newCurIM) {
		curIM = newCurIM;
	}
	/**
	 * @param newCurMM String
	 */
	public void setCurMM(String newCurMM) {
		curMM = newCurMM;
	}
	/**
	 * @param newCust_id String
	 */
	public void setCust_id(String newCust_id) {
		cust_id = newCust_id;
	}
	/**
	 * @param newFC_Collateral String
	 */
	public void setFC_Collateral(String newFC_Collateral) {
		FC_Collateral = newFC_Collateral;
	}
	/**
	 * @param newInstituteflag String
	 */
	public void setInstituteflag(String newInstituteflag) {
		instituteflag = newInstituteflag;
	}
	/**
	 * @param newIs_comm_in_call_margin String
	 */
	public void setIs_comm_in_call_margin(String newIs_comm_in_call_margin) {
		is_comm_in_call_margin = newIs_comm_in_call_margin;
	}

	/**
	 * @param newIs_loss_in_call_margin String
	 */
	public void setIs_loss_in_call_margin(String newIs_loss_in_call_margin) {
		is_loss_in_call_margin = newIs_loss_in_call_margin;
	}
	/**
	 * @param newIs_profit_in_call_margin String
	 */
	public void setIs_profit_in_call_margin(String newIs_profit_in_call_margin) {
		is_profit_in_call_margin = newIs_profit_in_call_margin;
	}
	/**
	 * @param newMin_cash_call_margin String
	 */
	public void setMin_cash_call_margin(String newMin_cash_call_margin) {
		Min_cash_call_margin = newMin_cash_call_margin;
	}
	/**
	 * @param newMtm_flag String
	 */
	public void setMtm_flag(String newMtm_flag) {
		mtm_flag = newMtm_flag;
	}

	/**
	 * @param newNetPosition char
	 */
	public void setNetPosition(char newNetPosition) {
		// Called by the parser with the first character of the net position field.
		netPosition = newNetPosition;
	}

	/**
	 * @param newPre_EE String
	 */
	public void setPre_EE(String newPre_EE) {
		pre_EE = newPre_EE;
	}

	/**
	 * @param newPre_equity String
	 */
	public void setPre_equity(String newPre_equity) {
		pre_equity = newPre_equity;
	}
	/**
	 * @param newPre_MTM String
	 */
	public void setPre_MTM(String newPre_MTM) {
		pre_MTM = newPre_MTM;
	}
	/**
	 * @param newPre_super_FM String
	 */
	public void setPre_super_FM(String newPre_super_FM) {
		pre_super_FM = newPre_super_FM;
	}
	/**
	 * @param newPre_super_IM String
	 */
	public void setPre_super_IM(String newPre_super_IM) {
		pre_super_IM = newPre_super_IM;
	}
	/**
	 * @param newPre_super_MM String
	 */
	public void setPre_super_MM(String newPre_super_MM) {
		pre_super_MM = newPre_super_MM;
	}
	/**
	 * @param newPreFM String
	 */
	public void setPreFM(String newPreFM) {
		preFM = newPreFM;
	}
	/**
	 * @param newPreIM String
	 */
	public void setPreIM(String newPreIM) {
		preIM = newPreIM;
	}
	/**
	 * @param newPremium String
	 */
	public void setPremium(String newPremium) {
		premium = newPremium;
	}
	/**
	 * @param newPreMM String
	 */
	public void setPreMM(String newPreMM) {
		preMM = newPreMM;
	}

	/**
	 * @param newProfitloss String
	 */
	public void setProfitloss(String newProfitloss) {
		profitloss = newProfitloss;
	}
	/**
	 * @param newUseMinFutCharge String
	 */
	public void setUseMinFutCharge(String newUseMinFutCharge) {
		UseMinFutCharge = newUseMinFutCharge;
	}

	/**
	 * @param newsessionFlag char
	 */
	public void setsessionFlag(char newsessionFlag) {
		// Writes the same field as setSessionFlag below; this lower-case spelling is the one the
		// parsing constructor calls.
		sessionFlag = newsessionFlag;
	}
	/**
	 * @return char
	 */
	public char getsessionFlag() {
		// Reads the same field as getSessionFlag.
		return sessionFlag;
	}
@Override
public Object[] updateBroadCast() {
	// Returns null; this message supplies no broadcast update objects.
	return null;
}
/**
 * @param toObjectData
 */
@Override
public boolean updateObjectData(ObjectDataBase toObjectData) {
	// Returns false without reading or changing toObjectData.
	return false;
}


/**
 * Holds the delivery margin text, filled only in the extended format and null otherwise.
 */
public String getDeliveryMargin() {
	return deliveryMargin;
}

public void setDeliveryMargin(String deliveryMargin) {
	this.deliveryMargin = deliveryMargin;
}
/**
 * Deferred charge text, filled only in the extended format.
 */
public String getDeferredCharg() {
    return deferredCharg;
}

public void setDeferredCharg(String deferredCharg) {
    this.deferredCharg = deferredCharg;
}
/**
 * Current delivery margin, read right after the delivery margin field in the extended format.
 */
public String getCurrDeliveryMargin() {
	return currDeliveryMargin;
}
public void setCurrDeliveryMargin(String currDeliveryMargin) {
	this.currDeliveryMargin = currDeliveryMargin;
}

/**
 * Get sessionFlag.
 * 
 * @return char
 */
public char getSessionFlag() {
	// Same value as getsessionFlag; both read the single sessionFlag field.
	return sessionFlag;
}
/**
 * Set sessionFlag.
 * 
 * @param sessionFlag sessionFlag to set
 */
public void setSessionFlag(char sessionFlag) {
	// Same effect as setsessionFlag.
	this.sessionFlag = sessionFlag;
}

/**
 * @return Returns the previous_collateral.
 */
public String getPrevious_collateral() {
    // Previous collateral text, null unless the line used the extended format.
    return previous_collateral;
}
/**
 * @param previous_collateral The previous_collateral to set.
 */
public void setPrevious_collateral(String previous_collateral) {
    this.previous_collateral = previous_collateral;
}
/**
 * @return Returns the previous_fc_collateral.
 */
public String getPrevious_fc_collateral() {
    // Previous FC collateral, read right after previous_collateral.
    return previous_fc_collateral;
}
/**
 * @param previous_fc_collateral The previous_fc_collateral to set.
 */
public void setPrevious_fc_collateral(String previous_fc_collateral) {
    this.previous_fc_collateral = previous_fc_collateral;
}
	/**
	 * Cash excess text, null unless the line used the extended format.
	 */
	public String getCash_excess() {
		return cash_excess;
	}
	public void setCash_excess(String cash_excess) {
		this.cash_excess = cash_excess;
	}
	/**
	 * Non cash excess text, read right after cash_excess.
	 */
	public String getNon_cash_excess() {
		return non_cash_excess;
	}
	public void setNon_cash_excess(String non_cash_excess) {
		this.non_cash_excess = non_cash_excess;
	}
	/**
	 * The final field of an extended line, holding everything after the last comma to the end of
	 * the line.
	 */
	public String getLiquid_value() {
		return liquid_value;
	}
	public void setLiquid_value(String liquid_value) {
		this.liquid_value = liquid_value;
	}
}
