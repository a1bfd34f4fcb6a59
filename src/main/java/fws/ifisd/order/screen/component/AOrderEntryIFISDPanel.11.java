package fws.ifisd.order.screen.component;

import fs.ifisd.awt.Text;

import fws.ifisd.base.BaseOrderScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.market.screen.component.Market3PricePanel;
import fws.ifisd.market.screen.component.SpotMarketPanel;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.Label;

public class AOrderEntryIFISDPanel extends BaseOrderPanel implements AOrderEntryInterface, Runnable {

	private Label ivjapproveLabel = null;
	private ChoiceText ivjconfirmText = null;
	private boolean ready_to_send = false;

	private String[] caseField = null;

	private int status = 0;
	private int sizeCaseChoice = 0;
	public boolean defaultWarningValueGT3million = false;

	private String isDefaultApprove = "Y";
	public boolean checkCombination = false;

	private boolean afterCloseFlag = false;
	public boolean disableExpDate = false;

	private int col_acc;
	private String acc2 = "";
	private Text ivjdupOrderText = null;

	private ScsGrid ivjstockInfoGrid = null;
	private Market3PricePanel ivjmarket3PricePanel1 = null;
	private ScsGrid ivjcustomerGrid = null;
	private ScsGrid ivjspotMarketGrid = null;
	private SpotMarketPanel ivjSpotMarketPanel = null;

	@Override
	public void resize() {
		ivjapproveLabel.setBounds(298, 164, 123, 20);
		ivjconfirmText.setBounds(474, 161, 35, 30);
		ivjcustomerGrid.setLocation(580, 40);
		ivjdupOrderText.setBounds(258, 174, 45, 20);
		ivjsubAccountText.setLocation(295, 40);
		ivjmarket3PricePanel1.setLocation(180, 40);
		ivjspotMarketGrid.setLocation(485, 40);
		ivjSpotMarketPanel.setLocation(485, 40);
		ivjstockInfoGrid.setLocation(0, 40);

		setLocationText();

		// The stock info grid is placed just below the entry grid with a 5 pixel gap; every later
		// row position is taken from this y, so it must come before location_h is read.
		getstockInfoGrid().setLocation(0, getentryGrid().getSize().height + 5);

		// location_h is the shared top edge for the second row of controls; location_w is the
		// right edge of the stock info grid, used as the left edge of the panels beside it.
		int location_h = getstockInfoGrid().getLocation().y;
		int location_w = getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width;

		getlabelATC2().setSize(370, 20);
		if (isINVESTOR()) {
			getlabelATC2().setLocation(
					getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width,
					getmarket3PricePanel1().getLocation().y);
		} else
			getlabelATC2().setLocation(
					getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width + 5,
					getstockInfoGrid().getLocation().y);
		// Setting the size again after the location is a no-op on the value already set to 370 by
		// 20.
		getlabelATC2().setSize(getlabelATC2().getSize());

		getstopConditionPanel().setSize(getstopConditionGrid().getSize().width,
				getstopConditionGrid().getSize().height);
		getstopConditionPanel().setLocation(0, location_h + 2);
		getstopConditionGrid().setLocation(0, 0);

		getsInstrumentText().setLocation(111, location_h);
		getsCaseChioce().setLocation(getsInstrumentText().getLocation().x + getsInstrumentText().getSize().width + 5, 0);
		getsPriceText().setLocation(getsCaseChioce().getLocation().x + getsCaseChioce().getSize().width + 20, 0);
		getsPriceLabel().setLocation(getsCaseChioce().getLocation().x + getsCaseChioce().getSize().width + 20, 0);
		getmessage2Label().setLocation(getstopConditionPanel().getLocation().x + getstopConditionPanel().getSize().width,
				location_h);

		// Stop-condition editors are laid over the grid cells whose headings are Col2, Col4 and
		// Col5, taking each cell's x offset and width so they line up with the grid columns.
		for (int i = 0; i < getstopConditionGrid().getNumberOfColumns(); i++) {
			String scol_head = getstopConditionGrid().getColumn(i).getHeading().trim();
			int swidth = getstopConditionGrid().getColumn(i).getWidth();
			int shight = getstopConditionGrid().getRowHeight();
			int sx = getstopConditionGrid().getLocation().x;
			if (scol_head.equals("Col2")) {
				sx += getstopConditionGrid().getColPositionX(i);
				getsInstrumentText().setBounds(sx, location_h, swidth, location_h);
			} else if (scol_head.equals("Col4")) {
				sx += getstopConditionGrid().getColPositionX(i);
				getsCaseChioce().setBounds(sx, 0, swidth, shight);

			} else if (scol_head.equals("Col5")) {
				sx += getstopConditionGrid().getColPositionX(i);
				getsPriceText().setBounds(sx, 0, swidth, shight);
				getsPriceLabel().setBounds(sx, 0, swidth, shight);
				// The session choice shares the Col5 cell with the price text and price label;
				// which one shows is decided elsewhere.
				getsessionChioce().setBounds(sx, 0, swidth, shight);

			}

		}

		getmarket3PricePanel1().setLocation(location_w + 5, location_h);
		getmessageLabel().setBounds(location_w + 5, location_h, getSize().width - getstockInfoGrid().getSize().width,
				getstockInfoGrid().getSize().height);
		getapproveLabel().setBounds(location_w + 5, location_h, 550, getstockInfoGrid().getSize().height);
		getconfirmText().setLocation(getapproveLabel().getSize().width + location_w + 5, location_h);
		// The duplicate-order text is offset 50 pixels, scaled by the vertical screen multiplier,
		// to the right of the message label.
		getdupOrderText().setLocation(
				getmessageLabel().getLocation().x + (int) (50.0D * ScreenFunction.getMultiplierY()), location_h);
		// Width shrinks by 15 before scaling, so each resize shrinks it again; at multiplier 1.0 a
		// width of 45 becomes 30, then 15.
		getdupOrderText().setSize(
				(int) ((getdupOrderText().getSize().width - 15) * ScreenFunction.getMultiplierY()),
				getmessageLabel().getSize().height);

		int cusg_pos = getentryGrid().getSize().width / 2 + location_w;
		getcustomerGrid().setLocation(cusg_pos, location_h);

		if (isShowTheoryPrice()) {
			getEELabel().setVisible(false);
			getTheoLabel().setLocation(
					getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width + 5, location_h);

			getcustomerGrid().setLocation(getTheoLabel().getLocation().x + getTheoLabel().getSize().width + 10,
					location_h);
		}

		// Investor layout repeats and overrides the positions set above for the pin panel, spot
		// market, customer grid, message label and duplicate-order text.
		if (isINVESTOR()) {
			int width = getentryGrid().getSize().width;
			getpinPanel().setLocation(getstockInfoGrid().getLocation().x + getstockInfoGrid().getSize().width + 20,
					location_h);
			getSpotMarketPanel().setLocation(getpinPanel().getLocation().x + getpinPanel().getSize().width + 25,
					location_h);

			getlastSaleGrid().setLocation(
					getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width + 10,
					location_h);
			setLocationText();

			if (isAfterCloseFlag()) {
				getlabelATC2().setLocation(
						getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width + 5,
						getmarket3PricePanel1().getLocation().y);
			}

			getcustomerGrid().setLocation(width + 10, location_h);
			getmessageLabel().setBounds(getpinPanel().getLocation().x + getpinPanel().getSize().width, location_h,
					getSize().width - getpinPanel().getLocation().x, getstockInfoGrid().getSize().height);

			getdupOrderText().setLocation(
					getpinPanel().getLocation().x + getpinPanel().getSize().width
							+ (int) (50.0D * ScreenFunction.getMultiplierY()), location_h);
			getdupOrderText().setSize(
					(int) ((getdupOrderText().getSize().width - 15) * ScreenFunction.getMultiplierY()),
					getmessageLabel().getSize().height);

			if (isShowTheoryPrice()) {
				getEELabel().setVisible(false);
				getTheoLabel().setLocation(
						getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width + 5,
						location_h);
				getcustomerGrid().setLocation(getTheoLabel().getLocation().x + getTheoLabel().getSize().width + 10,
						location_h);
			}
		}

		// Panel height is trimmed to end at the bottom of the stock info grid, the lowest row laid
		// out here.
		setSize(getSize().width, getstockInfoGrid().getLocation().y + getstockInfoGrid().getSize().height);
	}

	@Override
	public void run() {
		while (true) {

			try {
				// Polls once per second; the countdown below therefore runs in seconds, so a
				// waiting counter of 5 allows about six seconds before the no-response path fires.
				Thread.sleep(1000L);
			} catch (Exception e) {
				IFisdSystem.println(e);
			}
			// Nothing to count down unless the control panel is waiting for an order response; the
			// loop never exits, so this thread lives as long as the panel.
			if (!getAOrderEntryControlPanel1().isWaittingOrderResponse()) {
				continue;
			}
			// The counter is checked before it is decremented, so the timeout fires only once it
			// has gone below zero, one tick after it reaches zero.
			if (getAOrderEntryControlPanel1().getWaittingCounter() < 0) {
				clearEntry();
				resetData();
				status = 0;
				requestFocus();
				// Clearing the waiting flag stops the countdown, so the no-response message is
				// shown once per timed-out order.
				getAOrderEntryControlPanel1().setWaittingOrderResponse(false);
				setWarning(false);
				showMessage(OrderErrorMsg.ORDER_NORESP, "", 0);
				continue;
			}
			// Counter drops by one per second while waiting; the timeout branch above handles it
			// once it goes negative.
			getAOrderEntryControlPanel1().setWaittingCounter(getAOrderEntryControlPanel1().getWaittingCounter() - 1);
		}
	}

	private String SaveOT = "";

	public void saveOTCheckbox_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		if (getSaveOTCheckbox().getState()) {
			// Only the first character of the trimmed OT text is kept; an empty OT field makes
			// charAt(0) throw.
			SaveOT = getotText().getText().trim().charAt(0) + "";
			// The saved OT is stored per side in the applet-wide table, so buy and sell keep
			// separate values; unchecking stores an empty string rather than removing the entry.
			MsgManager.getInstance().getApplet().SaveOThash.put(getSide(), SaveOT);
		} else {
			SaveOT = "";
			MsgManager.getInstance().getApplet().SaveOThash.put(getSide(), SaveOT);
		}
		IFisdSystem.println("Save OT = " + SaveOT);
		requestFocus();
	}

	public void sCaseChioce_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {

	}

	public void sCaseChioce_KeyPressed(java.awt.event.KeyEvent event) {
		int index = 0;
		getmessage2Label().setVisible(false);
		getcustomerGrid().setVisible(true);
		switch (event.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_ENTER:
		case java.awt.event.KeyEvent.VK_RIGHT:
			// "-CON-" is the placeholder added as item 0 by setCaseChoice and means no stop
			// condition is chosen.
			if (!getsCaseChioce().getSelectedItem().equalsIgnoreCase("-CON-")) {

				getAOrderEntryControlPanel1().setStopCondition(
						getIndexStopCon(getsCaseChioce().getSelectedIndex(), getSide().charAt(0)) + "");

				getstopConditionGrid().setGridCell(0, 3, getsCaseChioce().getSelectedItem());

				// Stop condition index 7 takes the session path: stop price is zeroed and the
				// session choice is preset to the last condition session, or to its first item
				// when none is set.
				if (getIndexStopCon(getsCaseChioce().getSelectedIndex(), getSide().charAt(0)) == 7) {

					// Status records which entry step follows: 22 for the session step, 11 for the
					// price step, 10 when no condition is chosen, 18 after moving left out of the
					// field.
					status = 22;
					getAOrderEntryControlPanel1().setStopPrice(0.0D);
					if (!StringUtils.blank(getAOrderEntryControlPanel1().getCondSession())) {
						getsessionChioce().select(getAOrderEntryControlPanel1().getCondSession());
					} else {
						getsessionChioce().select(0);
					}
				} else {
					status = 11;
				}
			} else {
				getstopConditionGrid().setGridCell(0, 3, "");
				status = 10;
			}
			break;

		case java.awt.event.KeyEvent.VK_LEFT:
			if (!getsCaseChioce().getSelectedItem().equalsIgnoreCase("-CON-")) {

				getAOrderEntryControlPanel1().setStopCondition(
						getIndexStopCon(getsCaseChioce().getSelectedIndex(), getSide().charAt(0)) + "");

				getstopConditionGrid().setGridCell(0, 3, getsCaseChioce().getSelectedItem());
				status = 18;
				getsCaseChioce().setVisible(false);
			} else {
				getstopConditionGrid().setGridCell(0, 3, "");
				getsCaseChioce().setEnabled(false);
				status = 18;
			}
			requestFocus();
			break;
		case java.awt.event.KeyEvent.VK_SPACE:
			index = getsCaseChioce().getSelectedIndex();
			// Space cycles through the items and wraps from the last back to the first;
			// sizeCaseChoice must match the item count set in setCaseChoice.
			if (index == sizeCaseChoice - 1) {
				getsCaseChioce().select(0);
			} else {
				getsCaseChioce().select(index + 1);
			}
			break;
		}
	}

	public void sCaseChioce_KeyReleased(java.awt.event.KeyEvent event) {
		switch (event.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_ENTER:
		case java.awt.event.KeyEvent.VK_RIGHT:
			requestFocus();
			break;
		}
	}

	@Override
	public void setAccID(String newAccID) {

		// A null account is ignored and leaves the current account unchanged.
		if (newAccID != null) {

		} else {
			return;
		}
		if (isShowEE()) {
			if (!isINVESTOR()) {
				// In the EE layout a trader must enter an account; a blank one stops with
				// NO_ACCOUNT and status 3.
				if (StringUtils.blank(newAccID)) {
					status = 3;
					setWarning(false);
					showMessage(OrderErrorMsg.NO_ACCOUNT, "", 0);
					return;
				}
				try {

					((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
							.setNotShowInvalidAccDlg(true);
					((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
							.setNotShowUnauthorizedAccIDDlg(true);
					// An account other than the current view user's is accepted only when the
					// order screen confirms it is valid; otherwise the account fields are cleared
					// and reset to acc2.
					if ((!((TraderUser) getScreen().getApplet().getMsgM().getCurrentUser())
							.getViewUser().getAccID().trim().equalsIgnoreCase(newAccID))
							&& (!((BaseOrderScreen) getScreen()).checkValidAccount(newAccID))) {
						getAOrderEntryControlPanel1().setAccountType(' ');
						ready_to_send = false;
						getentryGrid().setGridCell(0, col_acc, "");
						getaccountText().setText(acc2);
						status = 3;
						setWarning(false);
						showMessage(OrderErrorMsg.ACCOUNT_NOTEXIST, "", 0);
						requestFocus();
						return;
					} else {
						User trader_user = getScreen().getApplet().getMsgM().getCurrentUser();
						User view_user = ((TraderUser) getScreen().getApplet().getMsgM()
								.getCurrentUser()).getViewUser();
						getAOrderEntryControlPanel1().setAccountName(view_user.getAccName());
						getAOrderEntryControlPanel1().setAccountType(view_user.getAccType());
						view_user.getAoName();
						view_user.getAoID();
						getAOrderEntryControlPanel1().setAccount(newAccID);
						this.accID = newAccID;
						changeMessage(0, generateA_3());
						if (view_user != null) {
							// Key order zone limits which accounts the trader may use: 'B'
							// requires the same branch unless the trader's branch ID is 0, 'G'
							// requires the same group, 'P' requires a customer type of 'P'. Other
							// zones pass without a check.
							switch (trader_user.getKeyOrderZone()) {
							case 'B':
								if ((trader_user.getBranchID() != view_user.getBranchID())
										&& (trader_user.getBranchID() != 0)) {
									setWarning(false);
									showMessage(OrderErrorMsg.INVALID_BRANCH, "", 0);
									status = 3;
									requestFocus();
									return;
								}
								break;
							case 'G':
								if (trader_user.getGroupID() != view_user.getGroupID()) {
									setWarning(false);
									showMessage(OrderErrorMsg.INVALID_GROUP, "", 0);
									status = 3;
									requestFocus();
									return;
								}
								break;
							case 'P':
								if (view_user.getCustType() != 'P') {
									setWarning(false);
									showMessage(OrderErrorMsg.INVALID_PORT, "", 0);
									status = 3;
									requestFocus();
									return;
								}
								break;
							}
						}
						// Grid cell, text field and customer name are filled only after all zone
						// checks pass.
						getentryGrid().setGridCell(0, col_acc, newAccID);
						getaccountText().setText(newAccID);
						getEELabel().setVisible(true);
						getEELabel().setLocation(
								getmarket3PricePanel1().getLocation().x + getmarket3PricePanel1().getSize().width + 5,
								getentryGrid().getLocation().y + getentryGrid().getSize().height + 5);
						getcustomerGrid().setLocation(getEELabel().getLocation().x + getEELabel().getSize().width + 20,
								getEELabel().getLocation().y);
						getcustomerGrid().setCellForeColor(0, 0, Color.yellow);
						getcustomerGrid().setGridCell(0, 0, getAOrderEntryControlPanel1().getAccountName());

						return;
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
					return;
				}
			}
		} else
			// Not "EE" case
			if (getAOrderEntryControlPanel1().setAccount(newAccID) == true) {
				getentryGrid().setGridCell(0, col_acc, newAccID);
				getaccountText().setText(newAccID);
				getcustomerGrid().setCellForeColor(0, 0, Color.yellow);
				getcustomerGrid().setGridCell(0, 0, getAOrderEntryControlPanel1().getAccountName());
			}

	}

	public void setAfterCloseFlag(boolean newAfterCloseFlag) {
		afterCloseFlag = newAfterCloseFlag;
	}

	public String caseChoice = null;

	public void setCaseChoice(String newCaseChoice) {
		caseChoice = newCaseChoice;
		OrderControlFunction oc = new OrderControlFunction();
		// A blank case list falls back to the built-in buy or sell stop conditions, chosen by
		// side.
		if (StringUtils.blank(caseChoice)) {
			if (getSide().equalsIgnoreCase("B")) {
				caseField = oc.getStopCondition_buy();
			} else {
				caseField = oc.getStopCondition_sell();
			}
		} else {
			caseField = FieldsList.list(caseChoice, ',');
		}

		sizeCaseChoice = caseField.length;
		// Item 0 is always shown as "-CON-" whatever caseField[0] holds, so the list's first entry
		// acts as the no-condition slot. Items are appended, so a second call adds duplicates.
		for (int i = 0; i < sizeCaseChoice; i++) {
			if (i == 0) {
				getsCaseChioce().addItem("-CON-");
			} else {
				getsCaseChioce().addItem(caseField[i]);
			}
		}

	}

	public void setCheckCombination(boolean newCheckCombination) {
		checkCombination = newCheckCombination;
	}

	private void setColumrEntryGrid() {

		// Width is reset to 0 before the new column settings so the grid takes its width from the
		// columns.
		getentryGrid().setSize(0, getentryGrid().getSize().height);
		if (isSaveOTflag()) {
			if (isINVESTOR()) {
				getentryGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(InvCol_SaveOT, 1.0D));
			} else {
				if (isEntryOTFirst()) {
					// When OT is entered first, the trader column order puts OT second, right
					// after SIDE; this replaces traderCol for later calls as well.
					traderCol = new String[] { "SIDE|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH",
							"OT|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
							"SA|RIGHT|RIGHT|10|false|true|false|VARIABLEWIDTH",
							"INSTRUMENT|LEFT|CENTER|210|false|true|false|VARIABLEWIDTH",
							"QTY|RIGHT|CENTER|70|false|true|false|VARIABLEWIDTH",
							"PRICE|RIGHT|CENTER|82|false|true|false|VARIABLEWIDTH",
							"ACCOUNT|CENTER|CENTER|85|false|true|false|VARIABLEWIDTH",
							"PUBLISH|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
							"CON.|CENTER|CENTER|55|false|true|false|VARIABLEWIDTH",
							"DATE|CENTER|CENTER|95|false|true|false|VARIABLEWIDTH",
							"|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH" };

					getentryGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(traderCol, 1.0D));
				} else {
					getentryGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(traderCol_SaveOT, 1.0D));
				}
			}
		} else {
			if (isINVESTOR()) {
				getentryGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(InvCol, 1.0D));
			} else {
				getentryGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(traderCol, 1.0D));
			}
		}
		getentryGrid().refresh();
	}

	public String currentDate = "";
	public String nextBussinessDate = "";

	public void setCurrentDate(String cDate) {
		currentDate = cDate;
	}

	public void setNextBussinessDate(String bussinessDate) {
		nextBussinessDate = bussinessDate;
	}

	private void setDefaultApproveText(int msg) {
		// ORDER_CONFIRM_APPROVE also matches the approve block below, which replaces the Y/N list
		// with Y/N/I and sets the index again.
		if ((msg == OrderErrorMsg.VALUE_WARN_GT_10_MILLION)
				|| (msg == OrderErrorMsg.VALUE_WARN_GT_X_MILLION)
				|| (msg == OrderErrorMsg.ORDER_CONFIRM_APPROVE)) {
			getconfirmText().setChoiceList(ynList);
			if (isDefaultWarningValueGT3million()) {
				this.ivjconfirmText.setIndex(0);
			} else {
				this.ivjconfirmText.setIndex(1);
			}
		}

		if (msg == OrderErrorMsg.PRICE_WARN_PERCENT_FAIR_PRICE) {
			getconfirmText().setChoiceList(ynList);
			if (isDefaultConfirmFairPrice()) {
				this.ivjconfirmText.setIndex(0);
			} else {
				this.ivjconfirmText.setIndex(1);
			}
		}

		if ((msg == OrderErrorMsg.PRICE_WARN_SPREAD)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_SET)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_SET)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET)
				|| (msg == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET)
				|| (msg == OrderErrorMsg.OSS_SPREAD_LIMIT)) {
			getconfirmText().setChoiceList(ynList);
			if (isDefaultConfirmPrice()) {
				this.ivjconfirmText.setIndex(0);
			} else {
				this.ivjconfirmText.setIndex(1);
			}
		}

		// Index follows yniList: 0 for "Y", 1 for "N", 2 for "I"; any other isDefaultApprove value
		// leaves the index unchanged.
		if ((msg == OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE) || (msg == OrderErrorMsg.ORDER_CONFIRM_APPROVE)) {
			this.ivjconfirmText.setChoiceList(yniList);
			if (isDefaultApprove.equals("Y")) {
				this.ivjconfirmText.setIndex(0);
			} else if (isDefaultApprove.equals("I")) {
				this.ivjconfirmText.setIndex(2);
			} else if (isDefaultApprove.equals("N")) {
				this.ivjconfirmText.setIndex(1);
			}
		}
	}

	private boolean defaultConfirmPrice = false;

	public void setDefaultConfirmPrice(boolean newDefaultConfirmPrice) {
		this.defaultConfirmPrice = newDefaultConfirmPrice;
	}

	public void setDefaultWarningValueGT3million(boolean newDefaultWarningValueGT3million) {
		defaultWarningValueGT3million = newDefaultWarningValueGT3million;
	}

	public void setDisableExpDate(boolean newDisableExpDate) {
		disableExpDate = newDisableExpDate;
	}

	private Text ivjsubAccountText = null;

	private String[] ynList = { "Y", "N" };

	private String[] yniList = { "Y", "N", "I" };

}
