package fws.ifisd.order.screen.component;
import fs.ifisd.awt.TextPrice;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Order entry panel that walks an order through confirmation prompts. The status field holds the
 * current prompt step, and errorCode holds the warning being answered.
 */
public class AOrderEntryIFISDPanel extends BaseOrderPanel	implements AOrderEntryInterface, Runnable {
	private int status = 0;
	private int errorCode = 0;
	private boolean ready_to_send = false;
	private boolean price_approve = false;
	private int overrideFlag = 9;
	boolean isCheckWarn = false;
	boolean isCheckGT = false;
	private char answerOverride = ' ';
	private boolean flPrice = false;
	private int col_price, col_ot;
	/**
	 * Prompt texts, picked by index. Index 0 is the send confirmation shown before status 20.
	 */
	private String[] entryStatus = { "Press Enter to Confirm Send Order", "Sending order, waiting....", "Enter # duplicate order", "Press Enter to Send Order", "Enter to Confirm Next" };

	private DPCompare compare;

	/**
	 * AOrderEntryControlPanel property.
	 */
	private AOrderEntryControlPanel ivjAOrderEntryControlPanel1 = null;
	private Color colorForeCLOSE, colorBackCLOSE;

	/**
	 * TextPrice property.
	 */
	private TextPrice ivjpriceText = null;

	private boolean done_r5 = false;

	private double fairPrice = 0;

	private boolean SaveOTflag = false;

	@Override
	public void confirmOrderType() {
		IFisdSystem.println("confirmOrderType ...");
		int flag = getAOrderEntryControlPanel1().getStatusFlag();
		int countSub = getAOrderEntryControlPanel1().getCountSubCombination();

		String s = "";
		if (getSide().equalsIgnoreCase("B"))
			s = "Long(buy)";
		else
			s = "Short(sell)";

		IFisdSystem.println("confirmOrderType ... action flag = " + flag);
		// The control panel status flag decides the result. 20 allows sending, 1 blocks the open
		// with volume still to close, 4 switches the order to CLOSE, and 0 blocks with no position
		// to close.
		if (flag == 20) {
			done_r5 = true;
			ready_to_send = true;
			if (isINVESTOR()) {
				String pin =  ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getPin();

				// A saved PIN is refilled only when the PIN field already has text. Otherwise the
				// field is cleared, and the same test then chooses status 20 (confirm) or 100 (PIN
				// entry).
				if (((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getpinText().getText())) {
					getpinText().setText(pin);
				} else {
					getpinText().setText("");

				}
				if (((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() && !StringUtils.blank(getpinText().getText()))
					status = 20;
				else
					status = 100;
			} else {
				IFisdSystem.println("confirmOrderType ... SaveOTflag = " + SaveOTflag);
				// When SaveOTflag is set, status stays unchanged here and the confirmation prompt
				// is not shown.
				if (!SaveOTflag) {
					setWarning(true);
					showMessage(0, entryStatus[0], 0);
					status = 20;
					IFisdSystem.println("confirmOrderType ... show Confirm Send Order");
				}
			}

			IFisdSystem.println("confirmOrderType ... status = " + status);
			requestFocus();

		} else if (flag == 1) {
			setWarning(false);
			// countSub indexes both getSubCombination() and getAvail_vol(), so both arrays must
			// have an entry at that index or this message throws.
			showMessage(0, "Cannot open " + s + " order with instrument " + getAOrderEntryControlPanel1().getSubCombination()[countSub] + ", Need to close " + getAOrderEntryControlPanel1().getAvail_vol()[countSub] + " contracts", 0);
			status = 1;
			IFisdSystem.println("confirmOrderType ...f1 status = " + status);
			requestFocus();
			getcustomerGrid().setVisible(false); 
			
		} else if (flag == 4) {
			setWarning(false);

			// A combination with more than one leg cannot be switched to close automatically. Only
			// the single instrument case is told to change to a close order.
			if (getAOrderEntryControlPanel1().getSubCombination().length > 1)
				showMessage(0, "Cannot open " + s + " order with this Combination , Need to close " + getAOrderEntryControlPanel1().getAvail_vol()[countSub] + " contracts", 0);
			else
				showMessage(0, "Cannot open " + s + " order with instrument " + getAOrderEntryControlPanel1().getSubCombination()[countSub] + ", Change to Close Order", 0);

			status = 4;

			// Index 1 of the order type field is taken as CLOSE here. The cell is recoloured and
			// the control panel order type is set to match.
			getotText().setIndex(1);
			IFisdSystem.println("confirmOrderType set OT = " + getotText().getText());
			getentryGrid().setCellForeColor(0, col_ot, colorForeCLOSE);
			getentryGrid().setCellBackColor(0, col_ot, colorBackCLOSE);

			getotText().setSelectionStart(0);
			getotText().setSelectionEnd(getotText().getText().length());

			getAOrderEntryControlPanel1().setOrderType("CLOSE");
			IFisdSystem.println("confirmOrderType set OT EntryControl = " + getAOrderEntryControlPanel1().getOrderType());
			setNeedChangeOT(true);
			IFisdSystem.println("confirmOrderType ...f4 status = " + status);
			requestFocus();
			getcustomerGrid().setVisible(false); 
			

		} else if (flag == 0) {
			setWarning(false);
			showMessage(0, "Cannot open " + s + " order with instrument " + getAOrderEntryControlPanel1().getSubCombination()[countSub] + " & No Position to Close ", 0);
			status = 0;
			IFisdSystem.println("confirmOrderType ...f0 status = " + status);
			requestFocus();
			getcustomerGrid().setVisible(false); 
			
		}
		IFisdSystem.println("confirmOrderType ... End");
	}

	public void confirmText_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER : {
				writeErrorFromClient(getapproveLabel().getText() + " " + getconfirmText().getText());
				// The fair price check applies only when it is enabled, a fair price above zero is
				// known and the pending warning is the fair price percent warning. Any other error
				// code drops to the next branches.
				if (isCheckLimitFairPrice() && fairPrice > 0 && errorCode == OrderErrorMsg.PRICE_WARN_PERCENT_FAIR_PRICE) { 
					if (getconfirmText().getText().equalsIgnoreCase("Y")) {
						setWarning(false);
						getconfirmText().setVisible(false);

						showMessage(0, "", 0);
						// After the fair price warning is accepted, the percent limit rule is
						// checked next. A failure either shows the percent warning again with the
						// price highlighted, or returns status to 2 for price re-entry.
						if (!getAOrderEntryControlPanel1().setPercentLimitSETRule(getpriceText().getText().trim())) {
							int err = getAOrderEntryControlPanel1().getErrorMsg();

							if (err == OrderErrorMsg.PRICE_WARN_PERCENT_SET || err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET || err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET || err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET) {
								getentryGrid().setGridCell(0, col_price, getpriceText().getText());
								getpriceText().setSelectionStart(0);
								getpriceText().setSelectionEnd(getpriceText().getText().length());

								setWarning(false);

								showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);
								Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
								compare.setSec(sec);
								getentryGrid().setGridCell(0, col_price, getpriceText().getText());
								compare.compareS(getAOrderEntryControlPanel1().getPrice(), getAOrderEntryControlPanel1().getClosePrice());
								compare.setText(getentryGrid().getGridCell(0, col_price));
								compare.displayField(getentryGrid(), 0, col_price);

								return;
							} else {
								getentryGrid().setGridCell(0, col_price, getpriceText().getText());
								getpriceText().setSelectionStart(0);
								getpriceText().setSelectionEnd(getpriceText().getText().length());

								showMessage(getAOrderEntryControlPanel1().getErrorMsg(), "", 0);

								status = 2;
								requestFocus();
								return;
							}
						} else {
							checkPrice();
						}

					} else if (getconfirmText().getText().equalsIgnoreCase("N")) {
						status = 2;
						price_approve = true;

						requestFocus();
						setWarning(false);
						showMessage(0, "", 0);
					}

				} else if (errorCode == OrderErrorMsg.VALUE_WARN_GT_10_MILLION || errorCode == OrderErrorMsg.VALUE_WARN_GT_X_MILLION || errorCode == OrderErrorMsg.PRICE_WARN_PERCENT_SET || errorCode == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET || errorCode == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET || errorCode == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET || errorCode == OrderErrorMsg.PRICE_WARN_SPREAD || errorCode == OrderErrorMsg.OSS_SPREAD_LIMIT) {
					if (isINVESTOR() && !isAfterCloseFlag()) {
						getlastSaleGrid().setVisible(true);
					}
					if (getconfirmText().getText().equalsIgnoreCase("Y")) {

						// The parsed value is discarded. The call is kept only for whatever
						// KnFormat.stringToDouble does to the text before the price is stored.
						KnFormat.stringToDouble(ivjpriceText.getText());
						flPrice = true;

						getAOrderEntryControlPanel1().setPrice(getpriceText().getText());
						Securities sec = SecuritiesTable.getSecBySymbol(getAOrderEntryControlPanel1().getNormSymbol());
						compare.setSec(sec);
						getentryGrid().setGridCell(0, col_price, getpriceText().getText());
						compare.compareS(getAOrderEntryControlPanel1().getPrice(), getAOrderEntryControlPanel1().getClosePrice());
						compare.setText(getentryGrid().getGridCell(0, col_price));
						compare.displayField(getentryGrid(), 0, col_price);

						// isCheckWarn and isCheckGT make each follow-up check run at most once per
						// order, so accepting one warning cannot bring back the same prompt. The
						// value check below runs only while isCheckGT is still false.
						if (!isCheckWarn && !isCheckGT) {
							if (errorCode != OrderErrorMsg.PRICE_WARN_PERCENT_SET && errorCode != OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET && errorCode != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET && errorCode != OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET && errorCode != OrderErrorMsg.PRICE_WARN_SPREAD) {
								isCheckWarn = true;
								int chk = OrderErrorMsg.NO_ERR;
								if (sec.getSecType() != 'O') {
									KnFormat.stringToDouble(getpriceText().getText());
								}

							}
						}

						if (!isCheckGT) {
							// The value check is skipped when the warning being answered is
							// already a value warning. Otherwise a "Y" to the value prompt would
							// raise it again.
							if (errorCode != OrderErrorMsg.VALUE_WARN_GT_10_MILLION && errorCode != OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {
								isCheckGT = true;
								if (isWarningValueGT3million()) {
									double price = KnFormat.stringToDouble(getpriceText().getText());
									int chk;
									// A configured max value selects the min/max overload of the
									// value check. Without it, the fixed threshold overload is
									// used.
									if (getAOrderEntryControlPanel1().isConfigMaxValue(getAOrderEntryControlPanel1().getMaxValue())) {
										chk = SecurityFunction.checkValueGT3Million(getAOrderEntryControlPanel1().getVolume(), price, getAOrderEntryControlPanel1().getMinValue(), getAOrderEntryControlPanel1().getMaxValue());

									} else {
										chk = SecurityFunction.checkValueGT3Million(getAOrderEntryControlPanel1().getVolume(), price);
									}
									if (chk != OrderErrorMsg.NO_ERR) {

										if (chk == OrderErrorMsg.VALUE_WARN_GT_X_MILLION) {
											String maxValue;
											String[] a;
											// Any failure while formatting the configured max
											// value aborts the key press after showing the generic
											// value warning, so no status change happens on this
											// path.
											try {
												maxValue = KnFormat.cutComma(getAOrderEntryControlPanel1().getMaxValue());

												// keep the value in millions
												maxValue = maxValue.substring(0, maxValue.trim().length() - 6);
											} catch (Exception e) {
												IFisdSystem.println("Exception at confirmText_KeyPress : AOrderEntryIFISDPanel");
												showMessage(OrderErrorMsg.VALUE_WARN_GT_10_MILLION, "", 0);
												return;
											}
											a = new String[] { maxValue };

											showArrayMessage(chk, a, 2);
										} else
											showMessage(chk, "", 0);
										// Only the 3 million warning moves the screen to a new
										// state: 3 for non-investors, 5 for investors outside
										// quick entry. Other value warnings just show the message
										// and return.
										if (chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION) {
											if (!isINVESTOR()) 
												status = 3;
											else if (!isQuickEntryOrder())
												status = 5;
											requestFocus();
										}
										return;

									}
								}
							}
						}

						if (!isINVESTOR()) {
							if(isShowEE()){
								// With the EE display on, a close order or side "E" goes straight
								// to the send confirmation (status 20). Any other order type is
								// handed back for an order type check before confirming.
								if (getAOrderEntryControlPanel1().getOrderType()=='C'||getSide().equalsIgnoreCase("E")) 
								{
									done_r5 = true;
									status = 20; //Assume it is r5
									setWarning(true);
									showMessage(0, entryStatus[0], 0);
									requestFocus(); 
									// break leaves the switch here, so the shared showMessage(0,
									// "", 0) after this branch is skipped and the confirmation
									// text stays visible.
									break;
								}
								else
								{
									getAOrderEntryControlPanel1().checkOTBeforeConfirm();
									return;
								} 
							}else
								status = 3;
					}
					else
					status =5;
					}
 					
					else if (getconfirmText().getText().equalsIgnoreCase("N")) {
						// Declining clears the price cell and returns to price entry (status 2).
						// price_approve records that the warning was answered.
						getentryGrid().setGridCell(0, col_price, "");
						getentryGrid().setCellBackColor(0,col_price,Color.black);
				
						flPrice = false;

						status = 2;
						price_approve = true;
					}

					showMessage(0, "", 0);

				} else {

					long oNum = getAOrderEntryControlPanel1().getOrderNumber();
					// overrideFlag chooses what the answer means: 1 approves or disapproves the
					// order, 0 cancels or keeps a duplicate, and 9 (the starting value) sets
					// foreign decrease before generating the order.
					if (overrideFlag == 1) {

						if (getconfirmText().getText().equalsIgnoreCase("Y")) {
							String[] a = new String[] { KnFormat.padSpaceBeforeString(StringUtils.longToStr(oNum), 8), getScreen().getApplet().getMsgM().getCurrentUser().getUserID() };
							answerOverride = 'Y';
							char action = Character.toUpperCase('a');
							// The approve or disapprove message is shown only when getTimes() is
							// below one, so repeated duplicate rounds do not show it again.
							if (getAOrderEntryControlPanel1().getTimes() < 1) {
								showArrayMessage(OrderErrorMsg.ORDER_IS_APPROVED, a, 0);
							}
							getAOrderEntryControlPanel1().generateApproveOrderOkt(action);

						} else if (getconfirmText().getText().equalsIgnoreCase("N")) {
							String[] a = new String[] { KnFormat.padSpaceBeforeString(StringUtils.longToStr(oNum), 8) };
							answerOverride = 'N';
							char action = Character.toUpperCase('d');
							if (getAOrderEntryControlPanel1().getTimes() < 1) {
								showArrayMessage(OrderErrorMsg.ORDER_IS_DISAPPROVED, a, 0);
							}
							getAOrderEntryControlPanel1().generateApproveOrderOkt(action);

						} else if (getconfirmText().getText().equalsIgnoreCase("I")) {
							String[] a = new String[] { KnFormat.padSpaceBeforeString(StringUtils.longToStr(oNum), 8) };
							answerOverride = 'I';
							if (getAOrderEntryControlPanel1().getTimes() < 1) {
								showArrayMessage(OrderErrorMsg.ORDER_HAS_NOT_APPROVED, a, 0);
							}
						}
					} else if (overrideFlag == 0) {

						if (getconfirmText().getText().equalsIgnoreCase("Y")) {
							answerOverride = 'Y';
							ivjAOrderEntryControlPanel1.generateCancelOrder(oNum);

						}

						if (getconfirmText().getText().equalsIgnoreCase("N")) {
							answerOverride = 'N';
							// Declining the cancel while duplicates remain shows the running
							// duplicate count and summed volume, then waits at status 20 for the
							// send confirmation.
							if (getAOrderEntryControlPanel1().getTimes() > 0) {
								setWarning(true);
								showMessage(0, "DUP " + getAOrderEntryControlPanel1().getTimes() + "  ,Sum Vol. " + getAOrderEntryControlPanel1().getStringSumVolume() + ", " + entryStatus[0], 0);
							}
							status = 20;
						}
					} else if (overrideFlag == 9) {

						if (getconfirmText().getText().equalsIgnoreCase("Y")) {
							getAOrderEntryControlPanel1().setDecreaseForeign(getAOrderEntryControlPanel1().getLocalCutForeignStyle());
						} else if (getconfirmText().getText().equalsIgnoreCase("N")) {
							getAOrderEntryControlPanel1().setDecreaseForeign('N');
						}
						getAOrderEntryControlPanel1().generateOatOrder();

					}

					// The entry is cleared and reset only once no duplicate rounds remain. While
					// getTimes() is positive the panel keeps its current data for the next round.
					if (getAOrderEntryControlPanel1().getTimes() <= 0) {

						status = 0;
						clearEntry();
						resetData();

						getapproveLabel().setVisible(false);
						getmessageLabel().setVisible(true);
					}
				}

				requestFocus();
				break;

			}
			default : {
				// Any key other than Enter reselects the whole confirm text, so the next keystroke
				// replaces the answer rather than appending to it.
				getconfirmText().setSelectionStart(0);
				getconfirmText().setSelectionEnd(getconfirmText().getText().length());
				break;
			}
		}
	}

	/**
	 * The connEtoC methods pass each AWT event to its handler and route any Throwable to
	 * handleException, so a failing handler never leaves the event thread.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			this.stockText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC10(KeyEvent arg1) {
		try {
			this.messageLabel_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC11(KeyEvent arg1) {
		try {
			this.confirmButton_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC12(KeyEvent arg1) {
		try {
			this.sPriceText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC13(KeyEvent arg1) {
		try {
			this.dupOrderText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC14(KeyEvent arg1) {
		try {
			this.sCaseChioce_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC15(KeyEvent arg1) {
		try {
			this.sInstrumentText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC16(ItemEvent arg1) {
		try {
			this.sCaseChioce_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC17(KeyEvent arg1) {
		try {
			this.sCaseChioce_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC18(MouseEvent arg1) {
		try {
			this.entryGrid_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC19(MouseEvent arg1) {
		try {
			this.stopConditionGrid_MousePressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(KeyEvent arg1) {
		try {
			this.qtyText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC20(KeyEvent arg1) {
		try {
			this.subAccountText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC21(KeyEvent arg1) {
		try {
			this.textDate_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC22(KeyEvent arg1) {
		try {
			this.qtyText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC23(KeyEvent arg1) {
		try {
			this.accountText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC24(KeyEvent arg1) {
		try {
			this.priceText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC25(KeyEvent arg1) {
		try {
			this.sPriceText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC26(KeyEvent arg1) {
		try {
			this.conditionText1_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC27(KeyEvent arg1) {
		try {
			this.conditionText1_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC28(KeyEvent arg1) {
		try {
			this.pinText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC29(MouseEvent arg1) {
		try {
			this.pinPanel_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(KeyEvent arg1) {
		try {
			this.priceText_KeyPressed1(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC30(KeyEvent arg1) {
		try {
			this.textDate_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC31(KeyEvent arg1) {
		try {
			this.publicText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC32(KeyEvent arg1) {
		try {
			this.otText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC33(ItemEvent arg1) {
		try {
			this.saveOTCheckbox_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(KeyEvent arg1) {
		try {
			this.accountText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(KeyEvent arg1) {
		try {
			this.publicText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(KeyEvent arg1) {
		try {
			this.conditionText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC7(KeyEvent arg1) {
		try {
			this.otText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
}
