/*
 * Decodes one comma-separated margin summary reply for an account into a flat set of margin
 * figures, with a few text and flag fields. The String constructor reads the header characters,
 * then walks the comma list with a running index and assigns each position to one field in a fixed
 * order. Accessors then expose the values. A parse failure stops assignment at the failing
 * position, so later figures stay at zero and later strings stay null. parse takes an instance out
 * of a DataBox notification, and the encode-side overrides return null or false.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RV2 extends OrderMessageBase {

	/**
	 * Text fields start as null rather than empty, and stay null when the reply is too short to
	 * reach them.
	 */
	private String underlyingIndex;
	private String accID;
	/**
	 * First character of field 3; an empty field 3 throws and stops all later assignment.
	 */
	private char flag;
	private double scaning_risk;
	private double inter_month_spread_charge;
	private double inter_comm_spread_credit;
	private double risk_MMR;
	private double short_optin_min_charge;
	private double risk_MR;
	private double per_risk_MR_topup;
	private double risk_margin_after_markup;
	private double net_option_value;
	private double Per_IM;
	private double IM;
	private double Per_MM;
	private double MM;
	private double Per_FM;
	private double FM;
	private double min_future_outright;
	private double min_future_spread;
	private double future_inter_comm_spread_credit;
	private double future_min_charge;

	private double adjust_RBMS_IM;
	private double adjust_RBMS_MM;
	private double adjust_RBMS_FM;

	private double per_all_MR_topup;
	private double per_super_margin;

	private double final_IM;
	private double final_MM;
	private double final_FM;

//not match margin
	private double UnmatchIM;
	/**
	 * Together with UnmatchIM these come from fields 28 to 31, which are read before the three
	 * final values.
	 */
	private double UnmatchMM;
	private double UnmatchFM;
	private double UnmatchOption;

	/**
	 * Trimmed when parsed, unlike underlyingIndex, which is stored exactly as received.
	 */
	private String combineCommodity;

	/**
	 * These four are read last, from fields 35 to 38; a reply that stops earlier leaves them at 0.
	 */
	private double longOptionIM;//	Long Option IM
	private double pTfexIM;		//	P&L TFEX IM
	private double tfexIM;		//	TFEX IM
	private double spotMargin;	//	Spot Margin

public RV2() {
	super();
	setAppID(31);
	setMsgType("RV2");
	setMsgFlow(0);
}

	/**
	 * Passes the screen to the base class only; unlike the no-arg constructor, it sets no app id,
	 * type or flow here.
	 */
	public RV2(BaseScreen bs) {
		super(bs);
	}

public RV2(String message) {
	// Sets the defaults first, so app id 31, type RV2 and flow 0 exist even if the string is too
	// short to parse.
	this();

	try {
		// ข้อมูลตำแหน่ง 0  App ID
		setAppID(message.charAt(0) - 0x30);

		// ข้อมูลตั้งแต่ตำแหน่ง 1-3  message type
		setMsgType(message.substring(1, 4));

		// The whole message is split, header included, so field 0 holds the app id digit, the
		// three type characters and the account id together.
		String[] fields = FieldsList.list(message, ",".charAt(0));

		int pos = 0;

		// Skipping the four header characters of field 0 leaves only the account id.
		setAccID(fields[pos++].substring(4));
		setCombineCommodity(fields[pos++].trim());

		setUnderlyingIndex(fields[pos++]);
		setFlag(fields[pos++].charAt(0));
		// Meaning comes only from order: each call consumes the next index, so inserting or
		// removing one call shifts every later figure by one.
		setScaning_risk(StringUtils.strToDouble(fields[pos++]));

		setInter_month_spread_charge(StringUtils.strToDouble(fields[pos++]));
		setInter_comm_spread_credit(StringUtils.strToDouble(fields[pos++]));

		setRisk_MMR(StringUtils.strToDouble(fields[pos++]));

		setShort_optin_min_charge(StringUtils.strToDouble(fields[pos++]));
		setRisk_MR(StringUtils.strToDouble(fields[pos++]));
		setPer_risk_MR_topup(StringUtils.strToDouble(fields[pos++]));
		setRisk_margin_after_markup(StringUtils.strToDouble(fields[pos++]));

		setNet_option_value(StringUtils.strToDouble(fields[pos++]));
		// Each percentage comes right before its amount: Per_IM at 13 and IM at 14, Per_MM at 15
		// and MM at 16, Per_FM at 17 and FM at 18.
		setPer_IM(StringUtils.strToDouble(fields[pos++]));
		setIM(StringUtils.strToDouble(fields[pos++]));

		setPer_MM(StringUtils.strToDouble(fields[pos++]));
		setMM(StringUtils.strToDouble(fields[pos++]));

		setPer_FM(StringUtils.strToDouble(fields[pos++]));
		setFM(StringUtils.strToDouble(fields[pos++]));

		setMin_future_outright(StringUtils.strToDouble(fields[pos++]));
		setMin_future_spread(StringUtils.strToDouble(fields[pos++]));

		setFuture_inter_comm_spread_credit(StringUtils.strToDouble(fields[pos++]));
		setFuture_min_charge(StringUtils.strToDouble(fields[pos++]));

		setAdjust_RBMS_IM(StringUtils.strToDouble(fields[pos++]));
		setAdjust_RBMS_MM(StringUtils.strToDouble(fields[pos++]));
		setAdjust_RBMS_FM(StringUtils.strToDouble(fields[pos++]));

		setPer_all_MR_topup(StringUtils.strToDouble(fields[pos++]));
		setPer_super_margin(StringUtils.strToDouble(fields[pos++]));

		// The unmatched figures (28-31) are read before the final figures (32-34), which is a
		// different order from the field declarations.
		setUnmatchIM(StringUtils.strToDouble(fields[pos++]));
		setUnmatchMM(StringUtils.strToDouble(fields[pos++]));
		setUnmatchFM(StringUtils.strToDouble(fields[pos++]));
		setUnmatchOption(StringUtils.strToDouble(fields[pos++]));
		setFinal_IM(StringUtils.strToDouble(fields[pos++]));
		setFinal_MM(StringUtils.strToDouble(fields[pos++]));
		setFinal_FM(StringUtils.strToDouble(fields[pos++]));
		
		setLongOptionIM(StringUtils.strToDouble(fields[pos++]));
		setPTfexIM(StringUtils.strToDouble(fields[pos++]));
		setTfexIM(StringUtils.strToDouble(fields[pos++]));
		setSpotMargin(StringUtils.strToDouble(fields[pos++]));//	Spot Margin

	} catch (Exception ex) {
		// แสดง error
		IFisdSystem.println("Exception occur in RV2");
	}    
}

@Override
public boolean equals(MessageBase msg) {
	if(msg != null && msg instanceof RV2){
		return true;
	}
	return false;
}
	/**
	 * Null until a String constructor reaches field 0.
	 */
	public String getAccID() {
		return accID;
	}
	public double getAdjust_RBMS_FM() {
		return adjust_RBMS_FM;
	}
	public double getAdjust_RBMS_IM() {
		return adjust_RBMS_IM;
	}

	public double getAdjust_RBMS_MM() {
		return adjust_RBMS_MM;
	}
	public String getCombineCommodity() {
		return combineCommodity;
	}
	public double getFinal_FM() {
		return final_FM;
	}
	public double getFinal_IM() {
		return final_IM;
	}
	public double getFinal_MM() {
		return final_MM;
	}
	/**
	 * Holds the space-free default char until field 3 is parsed.
	 */
	public char getFlag() {
		return flag;
	}
	public double getFM() {
		return FM;
	}
	public double getFuture_inter_comm_spread_credit() {
		return future_inter_comm_spread_credit;
	}
	public double getFuture_min_charge() {
		return future_min_charge;
	}
	/**
	 * From field 14; it stays 0 if parsing failed at or before that index.
	 */
	public double getIM() {
		return IM;
	}
	public double getInter_comm_spread_credit() {
		return inter_comm_spread_credit;
	}

	public double getInter_month_spread_charge() {
		return inter_month_spread_charge;
	}
	public double getMin_future_outright() {
		return min_future_outright;
	}
	public double getMin_future_spread() {
		return min_future_spread;
	}
	public double getMM() {
		return MM;
	}
@Override
public byte[] getMsg() {
	return null;
}
@Override
public MessageBase getMsgData() {
	return null;
}
	public double getNet_option_value() {
		return net_option_value;
	}
@Override
public ObjectDataBase[] getObjectDatas() {
	return null;
}
	public double getPer_all_MR_topup() {
		return per_all_MR_topup;
	}

	public double getPer_FM() {
		return Per_FM;
	}
	public double getPer_IM() {
		return Per_IM;
	}

	public double getPer_MM() {
		return Per_MM;
	}

	public double getPer_risk_MR_topup() {
		return per_risk_MR_topup;
	}
	public double getPer_super_margin() {
		return per_super_margin;
	}

	public double getRisk_margin_after_markup() {
		return risk_margin_after_markup;
	}
	public double getRisk_MMR() {
		return risk_MMR;
	}
	public double getRisk_MR() {
		return risk_MR;
	}
	/**
	 * From field 4, the first numeric value in the list.
	 */
	public double getScaning_risk() {
		return scaning_risk;
	}
	public double getShort_optin_min_charge() {
		return short_optin_min_charge;
	}
	public String getUnderlyingIndex() {
		return underlyingIndex;
	}
	public double getUnmatchFM() {
		return UnmatchFM;
	}
	public double getUnmatchIM() {
		return UnmatchIM;
	}
	public double getUnmatchMM() {
		return UnmatchMM;
	}
	/**
	 * From field 31, the last of the unmatched group.
	 */
	public double getUnmatchOption() {
		return UnmatchOption;
	}
	/**
	 * Takes an RV2 out of an Observable notification, returning null if the source is not a
	 * DataBox or its payload is another type.
	 */
	public static RV2 parse(Observable o) {
		if (!(o instanceof DataBox))
			return null;
		
		DataBox db = (DataBox) o;
		if (! (db.getData() instanceof RV2) )
			return null;
		
		return (RV2)((DataBox)o).getData();
		
	}
	public void setAccID(String newAccID) {
		accID = newAccID;
	}
	public void setAdjust_RBMS_FM(double newAdjust_RBMS_FM) {
		adjust_RBMS_FM = newAdjust_RBMS_FM;
	}
	public void setAdjust_RBMS_IM(double newAdjust_RBMS_IM) {
		adjust_RBMS_IM = newAdjust_RBMS_IM;
	}
	public void setAdjust_RBMS_MM(double newAdjust_RBMS_MM) {
		adjust_RBMS_MM = newAdjust_RBMS_MM;
	}
	public void setCombineCommodity(String newCombineCommodity) {
		combineCommodity = newCombineCommodity;
	}
	public void setFinal_FM(double newFinal_FM) {
		final_FM = newFinal_FM;
	}
	public void setFinal_IM(double newFinal_IM) {
		final_IM = newFinal_IM;
	}
	public void setFinal_MM(double newFinal_MM) {
		final_MM = newFinal_MM;
	}
	public void setFlag(char newFlag) {
		flag = newFlag;
	}
	public void setFM(double newFM) {
		FM = newFM;
	}
	public void setFuture_inter_comm_spread_credit(double newFuture_inter_comm_spread_credit) {
		future_inter_comm_spread_credit = newFuture_inter_comm_spread_credit;
	}
	public void setFuture_min_charge(double newFuture_min_charge) {
		future_min_charge = newFuture_min_charge;
	}
	public void setIM(double newIM) {
		IM = newIM;
	}
	public void setInter_comm_spread_credit(double newInter_comm_spread_credit) {
		inter_comm_spread_credit = newInter_comm_spread_credit;
	}

	public void setInter_month_spread_charge(double newInter_month_spread_charge) {
		inter_month_spread_charge = newInter_month_spread_charge;
	}
	public void setMin_future_outright(double newMin_future_outright) {
		min_future_outright = newMin_future_outright;
	}
	public void setMin_future_spread(double newMin_future_spread) {
		min_future_spread = newMin_future_spread;
	}

	public void setMM(double newMM) {
		MM = newMM;
	}

	public void setNet_option_value(double newNet_option_value) {
		net_option_value = newNet_option_value;
	}

	public void setPer_all_MR_topup(double newPer_all_MR_topup) {
		per_all_MR_topup = newPer_all_MR_topup;
	}
	public void setPer_FM(double newPer_FM) {
		Per_FM = newPer_FM;
	}

	public void setPer_IM(double newPer_IM) {
		Per_IM = newPer_IM;
	}
	public void setPer_MM(double newPer_MM) {
		Per_MM = newPer_MM;
	}
	public void setPer_risk_MR_topup(double newPer_risk_MR_topup) {
		per_risk_MR_topup = newPer_risk_MR_topup;
	}
	public void setPer_super_margin(double newPer_super_margin) {
		per_super_margin = newPer_super_margin;
	}
	public void setRisk_margin_after_markup(double newRisk_margin_after_markup) {
		risk_margin_after_markup = newRisk_margin_after_markup;
	}

	public void setRisk_MMR(double newRisk_MMR) {
		risk_MMR = newRisk_MMR;
	}

	public void setRisk_MR(double newRisk_MR) {
		risk_MR = newRisk_MR;
	}

	public void setScaning_risk(double newScaning_risk) {
		scaning_risk = newScaning_risk;
	}

	public void setShort_optin_min_charge(double newShort_optin_min_charge) {
		short_optin_min_charge = newShort_optin_min_charge;
	}
	public void setUnderlyingIndex(String newUnderlyingIndex) {
		underlyingIndex = newUnderlyingIndex;
	}
	public void setUnmatchFM(double newUnmatchFM) {
		UnmatchFM = newUnmatchFM;
	}
	public void setUnmatchIM(double newUnmatchIM) {
		UnmatchIM = newUnmatchIM;
	}
	public void setUnmatchMM(double newUnmatchMM) {
		UnmatchMM = newUnmatchMM;
	}
	public void setUnmatchOption(double newUnmatchOption) {
		UnmatchOption = newUnmatchOption;
	}
@Override
public Object[] updateBroadCast() {
	return null;
}
@Override
public boolean updateObjectData(ObjectDataBase toObjectData) {
return false;
}
	public double getLongOptionIM() {
		return longOptionIM;
	}
	public void setLongOptionIM(double longOptionIM) {
		this.longOptionIM = longOptionIM;
	}
	public double getPTfexIM() {
		return pTfexIM;
	}
	public void setPTfexIM(double newPTfexIM) {
		pTfexIM = newPTfexIM;
	}
	public double getTfexIM() {
		return tfexIM;
	}
	public void setTfexIM(double newTfexIM) {
		tfexIM = newTfexIM;
	}
	/**
	 * From field 38, the highest index read, so a reply with fewer fields leaves it at 0.
	 */
	public double getSpotMargin() {
		return spotMargin;
	}
	public void setSpotMargin(double spotMargin) {
		this.spotMargin = spotMargin;
	}
}
