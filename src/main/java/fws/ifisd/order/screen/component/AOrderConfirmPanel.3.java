package fws.ifisd.order.screen.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * Confirm panel for order changes and cancels. Keyboard handlers move focus through a fixed chain:
 * price, then volume, then publish, then the change-price button, with the Y/N field answering SET
 * price warnings in between.
 */
public class AOrderConfirmPanel extends BaseOrderPanel implements ColumnSelectable {
	private boolean isShowAll = true;
	private String defaultConfirm = "N";
	private String price = "";
	private OrderInfoObj ordInfoObj;
	private boolean isPressEnter = false;
	private boolean checkComplete = false;
	/**
	 * Method             : chgConfirmYNText_KeyPressed
	 * Description        : process Key Press Event
	 * Argument           : KeyEvent  keyEvent - Key Event
	 * Return Type        : None
	 */
	public void chgConfirmYNText_KeyPressed(KeyEvent keyEvent) {
		// The event is consumed first, so typed characters never reach the Y/N field directly. The
		// field's text changes only through setText in this handler, or in the price handler where
		// it is set to the default answer.
		keyEvent.consume();
		isShowAll = true;
		if (keyEvent.getKeyCode() == KeyEvent.VK_Y) {
			// A pending SET percent warning accepted with Y is cleared before the price is checked
			// again. Without this, the next Y would skip the price check and go straight to
			// volume.
			if (isWarningFromSET()) {
				setWarningFromSET(false);
				if (checkPrice()) {
					getchgErrorMsgLabel().setText("");
					getchgErrorMsgLabel().setVisible(false);
					getMarketPriceBySidePanel1().setVisible(true);
					getchgVolumeText().setSelectionStart(0);
					getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
					getchgVolumeText().requestFocus();
				}
				// Returns even when checkPrice fails, so the focus and label set-up below runs
				// only after the IPO limit step.
				return;
			}

			// The IPO flag works as a "limit already checked" marker. It is set to true before the
			// check, so a rejected price is reported once. The next Y then passes through, and the
			// price handler sets the flag back to false when it raises a warning.
			if (!isIPO_ERROR()) {
				setIPO_ERROR(true);
				int ret = OrderErrorMsg.NO_ERR;
					// An empty or unparsable price becomes whatever KnFormat.stringToDouble
					// returns for it. The limit check compares that value with the last sale of
					// the security in the current order.
					double price = KnFormat.stringToDouble(getchgPriceText().getText().trim());
					if (!checkPriceLimit(price, getSecdata().getLastSale(),
						ordInfoObj.getSecSymbol(), ordInfoObj.getSide())) {						
						return;
					}				
			}

			this.hideError();
			getchgErrorMsgLabel().setBackground(Color.red);
			getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
			getMarketPriceBySidePanel1().setVisible(true);

			gethideLabel().setVisible(true);
			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_N) {
			this.hideError();
			getchgErrorMsgLabel().setBackground(Color.red);
			getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
			getMarketPriceBySidePanel1().setVisible(true);

			gethideLabel().setVisible(true);

			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());			
			getchgPriceText().requestFocus();

		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			// Enter repeats the Y or N answer already in the field, case-insensitive. Any other
			// text leaves focus on the field and selects it for retyping.
			if (getchgConfirmYNText().getText().trim().equalsIgnoreCase("N")) {
				this.hideError();
				getchgErrorMsgLabel().setBackground(Color.red);
				getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
				getMarketPriceBySidePanel1().setVisible(true);

				gethideLabel().setVisible(true);
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());	
				getchgPriceText().requestFocus();
			} else if (getchgConfirmYNText().getText().trim().equalsIgnoreCase("Y")) {
				if (isWarningFromSET()) {
					setWarningFromSET(false);
					if (checkPrice()) {
						getchgErrorMsgLabel().setText("");
						getchgErrorMsgLabel().setVisible(false);
						getMarketPriceBySidePanel1().setVisible(true);
						getchgVolumeText().setSelectionStart(0);
						getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
						getchgVolumeText().requestFocus();
					}
					return;
				}
				if (!isIPO_ERROR()) {
					setIPO_ERROR(true);
					int ret = OrderErrorMsg.NO_ERR;
					double price = KnFormat.stringToDouble(getchgPriceText().getText().trim());
					if (!checkPriceLimit(price, getSecdata().getLastSale(),
						ordInfoObj.getSecSymbol(), ordInfoObj.getSide())) {						
						return;
					}										
				}
				getchgErrorMsgLabel().setBackground(Color.red);
				getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
				getMarketPriceBySidePanel1().setVisible(true);

				gethideLabel().setVisible(true);
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();
			} else {
				getchgConfirmYNText().setSelectionStart(0);
				getchgConfirmYNText().setSelectionEnd(getchgConfirmYNText().getText().trim().length());
				getchgConfirmYNText().requestFocus();
			}

		} else if (keyEvent.getKeyCode() == KeyEvent.VK_UP || keyEvent.getKeyCode() == KeyEvent.VK_DOWN) {
			this.getOrderConfirmGrid().requestFocus();
			// Sets the selected row to itself after the grid takes focus, so the grid redraws its
			// highlight for the current row.
			this.setSelectedRow(getSelectedRow());
			keyEvent.consume();
		} else {
			// Any other key clears the answer, so only a fresh Y, N or Enter can move on.
			getchgConfirmYNText().setText("");
			getchgConfirmYNText().setSelectionStart(0);
			getchgConfirmYNText().setSelectionEnd(getchgConfirmYNText().getText().trim().length());
			getchgConfirmYNText().requestFocus();
		}
	}

	/**
	 * Method : chgConfirmYNText_KeyReleased Description : process Key Released
	 * Event Argument : KeyEvent keyEvent - Key Event Return Type : None
	 */
	public void chgConfirmYNText_KeyReleased(KeyEvent keyEvent) {
		// Key release runs the full key-press logic again. Both events arrive for one keystroke,
		// so a single Y or Enter is handled twice. The warning and IPO flags are cleared on the
		// first pass, so the second pass does not repeat those checks.
		this.chgConfirmYNText_KeyPressed(keyEvent);
	}

	/**
	 * Method : chgPriceButton_KeyPressed Description : process Key Pressed
	 * Event Argument : KeyEvent keyEvent - Key Event Return Type : None
	 */
	public void chgPriceButton_KeyPressed(KeyEvent keyEvent) {
		// Focus goes to the grid and the edit fields are enabled again before the key is handled.
		// This happens for every key, including keys with no case below.
		this.getOrderConfirmGrid().requestFocus();
		getchgPriceText().setEnabled(true);
		getchgVolumeText().setEnabled(true);
		getchgPublishText().setEnabled(true);
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_ENTER :
				keyEvent.consume();

				// Disabled before sending, so a repeated Enter cannot send a second change
				// message.
				getchgPriceButton().setEnabled(false);

				// User type 'T' sends the change message only when the price may be changed. The
				// message type depends on the after-close flag. It then resets the password and
				// operation and closes the edit panel. Other users have their typed PIN stored
				// unless a saved PIN exists, and a different message is built.
				if (getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T') {

					if (isCanChangePrice()) {
						if (isAfterCloseFlag())
							changeMessage(2, generateOoe('1'));
						else {
							changeMessage(2, this.generateOot('0'));
						}
					}

					getpwdText().setText("");
					setTakeOperation(-1);
					visibleChgPricePanel(false);
					this.getchgErrorMsgLabel2().setVisible(false);
					getchgErrorMsgLabel().setBackground(Color.red);
					getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
					// Keeps the full view off after a 'T' submit. Every other handler sets it back
					// to true.
					isShowAll = false;
				} else {

					if (!((InvestorUser) (getScreen().getApplet().getMsgM().getCurrentUser())).isSavePin()) {
						((InvestorUser) (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).setPin(
								getpwdText().getText().trim());
					}
					changeMessage(1, generateUcp());
				}
				break;
			case KeyEvent.VK_UP :
				this.hideError();
				lastRow();
				break;
			case KeyEvent.VK_LEFT :
				this.hideError();
				keyEvent.consume();
				getchgErrorMsgLabel().setBackground(Color.red);
				getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
				getchgPriceButton().setEnabled(false);

				getchgPublishText().setSelectionStart(0);
				getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
				getchgPublishText().requestFocus();
				break;
			case KeyEvent.VK_DOWN :
				firstRow();
		}
	}

	/**
	 * Method : chgPriceText_KeyPressed Description : process Key Pressed Event
	 * Argument : KeyEvent keyEvent - Key Event Return Type : None
	 */
	public void chgPriceText_KeyPressed(KeyEvent keyEvent) {
	}

	/**
	 * Method : chgPriceText_KeyReleased Description : process Key Release Event
	 * Argument : KeyEvent keyEvent - Key Event Return Type : None
	 */
	public void chgPriceText_KeyReleased(KeyEvent keyEvent) {
		isShowAll = true;
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_TAB :
				if (!getchgPriceText().getText().trim().equalsIgnoreCase("")) {
					// A price equal to the order's current price skips the SET percent rule and
					// goes straight to volume. Only a changed price is checked.
					if (!getchgPriceText().getText().trim().equalsIgnoreCase(ordInfoObj.getOrderPrice() )) {
						keyEvent.consume();
						
						int err = checkPercentLimitSETRule();
						
						if (err == OrderErrorMsg.NO_ERR) {
							// A clean result clears any earlier warning, so a Y typed later cannot
							// act on a stale one.
							this.setWarningFromSET(false);
							if (checkPrice()) {
								getchgErrorMsgLabel().setText("");
								getchgErrorMsgLabel().setVisible(false);
								getMarketPriceBySidePanel1().setVisible(true);
								getchgVolumeText().setSelectionStart(0);
								getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
								getchgVolumeText().requestFocus();
							}
							
							return;
						}else if((err ==OrderErrorMsg.PRICE_WARN_PERCENT_SET)||(err ==OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET)
								 ||(err ==OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET)||(err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET)){
							this.setWarningFromSET(true);
							this.setIPO_ERROR(false);
							getchgErrorMsgLabel().setBackground(this.getBackground("BASE5"));
							getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
							this.setErrorMsg(OrderErrorMsg.getInstance().getMsg(err,
									InstrumentClassTable.getClassNoByInstrument(ordInfoObj.getSecSymbol())));
							getchgConfirmYNText().setVisible(true);

							// For users other than 'T', the label is sized to its text plus 10
							// pixels and the Y/N field is placed right after it. 'T' users get a
							// fixed x of 725 scaled by the screen multiplier.
							if (MsgManager.getInstance().getCurrentUser().getUserType() != 'T') {
								getchgErrorMsgLabel().setSize(StringUtils.getWidthInPixel(getchgErrorMsgLabel(),
										getchgErrorMsgLabel().getFont(), getchgErrorMsgLabel().getText()) + 10,
										getchgErrorMsgLabel().getSize().height);
								getchgConfirmYNText().setLocation(getchgErrorMsgLabel().getLocation().x
										+ getchgErrorMsgLabel().getSize().width,
										getchgConfirmYNText().getLocation().y);
							}else {
								getchgConfirmYNText().setLocation((int)(725.0*ScreenFunction.getMultiplierX()), getchgConfirmYNText().getLocation().y);
							}
							
							displayError();
							
							getchgPriceText().setSelectionStart(0);
							getchgPriceText().setSelectionEnd(0);
							// The answer is pre-filled with defaultConfirm, "N", so pressing Enter
							// alone returns to the price field.
							getchgConfirmYNText().setText(defaultConfirm);
							getchgConfirmYNText().requestFocus();
							
							return;
						}				
						// Any other error is a hard failure. No confirm prompt is shown, and the
						// price is reselected for editing.
						getchgErrorMsgLabel().setBackground(getBackground("BACK5"));
						getchgErrorMsgLabel().setForeground(getForeground("BACK5"));
						this.setErrorMsg(err);
						displayError();
						getchgConfirmYNText().setVisible(false);
						getchgPriceText().setSelectionStart(0);
						getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
						getchgPriceText().requestFocus();
						break;
					} else {
						// The result is ignored here because the price did not change. The call is
						// still made, likely for its side effects inside checkPrice.
						checkPrice();
						getchgErrorMsgLabel().setText("");
						getchgErrorMsgLabel().setVisible(false);
						getMarketPriceBySidePanel1().setVisible(true);
						getchgVolumeText().setSelectionStart(0);
						getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
						getchgVolumeText().requestFocus();
					}
				} else {
					// An empty price keeps focus on the price field.
					this.getchgPriceText().requestFocus();
				}
				break;
			case KeyEvent.VK_UP :
				lastRow();
				break;
			case KeyEvent.VK_LEFT :
				keyEvent.consume();
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
				break;
			case KeyEvent.VK_DOWN :
				firstRow();
		}
	}

	/**
	 * Method : chgPublishText_KeyPressed Description : process Key Pressed
	 * Event Argument : KeyEvent keyEvent - Key Event Return Type : None
	 */
	public void chgPublishText_KeyPressed(KeyEvent keyEvent) {
		isShowAll = true;
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_TAB :
				keyEvent.consume();
				// Tells checkPublish that Enter, Tab or Right triggered the check, not a focus
				// change.
				isPressEnter = true;
				checkPublish();
				break;
			case KeyEvent.VK_UP :
				lastRow();
				break;
			case KeyEvent.VK_LEFT :
				keyEvent.consume();
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();
				break;
			case KeyEvent.VK_DOWN :
				firstRow();
		}
	}

	/**
	 * Method : chgVolumeText_KeyPressed Description : process Key Pressed Event
	 * Argument : KeyEvent keyEvent - Key Event Return Type : None
	 */
	public void chgVolumeText_KeyPressed(KeyEvent keyEvent) {
		isShowAll = true;
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_RIGHT :
			case KeyEvent.VK_ENTER :
			case KeyEvent.VK_TAB :
				{
					if (!getchgVolumeText().getText().trim().equalsIgnoreCase("")) {
						keyEvent.consume();	
						// the price must pass its check before the volume is checked
						checkComplete = true;
						if(!checkPrice()) {
							getchgPriceText().setSelectionStart(0);
							getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
							getchgPriceText().requestFocus();
							checkComplete = false;
							return;
						}
						checkComplete = false;
						if (checkVolume()) {
							getchgErrorMsgLabel().setText("");
							this.getMarketPriceBySidePanel1().setVisible(true);
							getchgPublishText().setSelectionStart(0);
							getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
							getchgPublishText().requestFocus();
						}
					} else
						getchgVolumeText().requestFocus();
				}
				break;
			case KeyEvent.VK_UP :
				lastRow();
				break;
			case KeyEvent.VK_LEFT :
				{
					// Going back to price with Left still needs a valid, non-empty volume. A
					// failed check keeps focus on the volume field.
					if (!getchgVolumeText().getText().trim().equalsIgnoreCase("")) {
						keyEvent.consume();

						if (checkVolume()) {
							getchgErrorMsgLabel().setText("");
							this.getMarketPriceBySidePanel1().setVisible(true);
							getchgPriceText().setSelectionStart(0);
							getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
							getchgPriceText().requestFocus();
						}
					} else
						getchgVolumeText().requestFocus();
				}
				break;
			case KeyEvent.VK_DOWN :
				firstRow();
		}
	}

	/**
	 * Method : clear Description : clear Data Argument : None Return Type :
	 * None
	 */
	@Override
	public void clear() {
		clearPanel();
		// Repaint is suspended for the bulk reset and turned back on even if a step throws.
		// clearPanel does the same pair on its own, and the outer false is set again after it.
		setRepaint(false);
		try {

			// While the connection is lost, the symbol, page, price, sub-account and message text
			// are kept so the screen can be restored. The account and edit panel are always reset.
			if (!MsgManager.getInstance().isLoseConnect()) {
				getstockText().setText("");
				this.setSecSymbol("");
				this.setPage(1);

				getPriceText().setText("");
				getsubAccField().setText("");
				getLabelMsgText().setText("");
			}
			setAccID(null);

			visibleChgPricePanel(false);
			this.getchgErrorMsgLabel2().setVisible(false);
			this.getchgErrorMsgLabel().setVisible(false);
			getLabelMsgText().setVisible(false);
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in AOrderConfirmPanel : clear");
		}
		setRepaint(true);

		// Password validity is reset on every clear, so the next operation asks again.
		setValidPwd(false);
	}

	/**
	 * Method : clearPanel Description : clear Data Argument : None Return Type
	 * : None
	 */
	public void clearPanel() {
		setRepaint(false);
		try {
			// Row and column counts are read on every pass. Every cell's colors and contents are
			// set to null.
			for (int row = 0; row < getOrderConfirmGrid().getNumberOfRows(); row++) {
				for (int col = 0; col < getOrderConfirmGrid().getNumberOfColumns(); col++) {
					getOrderConfirmGrid().setCellBackColor(row, col, null);
					getOrderConfirmGrid().setCellForeColor(row, col, null);
					getOrderConfirmGrid().setGridCell(row, col, null);
				}
			}
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in AOrderConfirmPanel : clearPanel");
		}
		getLabelMsgText().setText("");
		getLabelMsgText().setVisible(false);
		setRepaint(true);
	}

	/**
	 * Method : confirmBtn_ActionPerformed Description : process
	 * Button_Action_Performed Argument : ActionEvent actionEvent - Action Event
	 * Return Type : None
	 */
	public void confirmBtn_ActionPerformed(ActionEvent actionEvent) {
		// Without auto-send, the PIN comes from the field unless the user saved it. A null saved
		// PIN becomes empty before encryption. With auto-send, the field is always used.
		if (!this.isAutoSendPassword()) {

			String pw = "";
			if (!((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
				pw = getPinText().getText().trim();
			} else {

				pw = ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
			}

			if (pw == null) {
				IFisdSystem.println("AOrderConfirmPanel.confirmBtn_ActionPerformed pin = " + pw);
				pw = "";
			}

			// Both branches wrap the PIN with a length argument of 10 before sending it with the
			// cancel request.
			PasswordString ps = new PasswordString(pw, 10);

			this.sendCancelOrder(ordInfoObj.getOrderNo(), new String(ps.getPasswordEncrypt()));

		} else {
			String pin = getPinText().getText().trim();
			PasswordString pinString = new PasswordString(pin, 10);
			this.sendCancelOrder(ordInfoObj.getOrderNo(), new String(pinString.getPasswordEncrypt()));
		}

		this.checkCancelEnable();
		// The confirm panel is hidden and focus returns to the grid after the cancel is sent.
		// Sub-account controls come back only when enabled.
		this.showConfirmPanel(false);
		getOrderConfirmGrid().requestFocus();

		this.setTakeOperation(-1);
		if (isShowSubAcc()) {
			getlabelSubAcc().setVisible(true);
			getsubAccField().setVisible(true);
		}
	}

	/**
	 * Method : confirmBtn_KeyPressed Description : process Key_Press_Event
	 * Argument : KeyEvent keyEvent - Key Event Return Type : None
	 */
	public void confirmBtn_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
			case KeyEvent.VK_SPACE :
				// Consumed so Space does not trigger the button; only Enter confirms.
				keyEvent.consume();
				break;
			case KeyEvent.VK_ENTER :
				this.confirmBtn_ActionPerformed(null);
				break;
			case KeyEvent.VK_LEFT :
				// Left goes back to PIN entry only when a PIN is actually typed. It does nothing
				// for investors with a saved PIN, or when the password is sent automatically.
				if (getUserType() == 'I'
						&& ((InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
					return;
				} else if (isAutoSendPassword()) {
					return;
				}
				getpinText().requestFocus();
				getconfirmBtn().setVisible(false);
				getcancelBtn().setVisible(false);
				getpinText().setVisible(true);
				getconfirmLabel1().setVisible(true);

				break;
			case KeyEvent.VK_RIGHT :
				getcancelBtn().setEnabled(true);
				getcancelBtn().requestFocus();
				keyEvent.consume();
				break;
			case KeyEvent.VK_UP :
				getOrderConfirmGrid().requestFocus();
		}
	}

	/**
	 * Method : connEtoC1 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC1(KeyEvent arg1) {
		// Generated bridge. Any Throwable from the handler goes to handleException, so one failing
		// handler never propagates into the AWT event thread. Every connEtoC method follows this
		// pattern.
		try {
			stockText_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC17 Description : Method for Control Comunication between
	 * Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC17(KeyEvent arg1) {
		try {
			chgPriceText_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC18 Description : Method for Control Communication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC18(KeyEvent arg1) {
		try {
			priceText_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC19 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC19(KeyEvent arg1) {
		try {
			subAccField_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC2 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC2(KeyEvent arg1) {
		try {
			sideText_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC20 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC20(KeyEvent arg1) {
		try {
			chgVolumeText_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC21 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC21(KeyEvent arg1) {
		try {
			chgPublishText_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC22 Description : Method for Control Communication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC22(KeyEvent arg1) {
		try {
			chgPriceButton_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC23 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC23(KeyEvent arg1) {
		try {
			pwdText_KeyPressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC24 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC24(java.awt.event.MouseEvent arg1) {
		try {
			orderConfirmGrid_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC25 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC25(java.awt.event.MouseEvent arg1) {
		try {
			stockText_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC26 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC26(java.awt.event.MouseEvent arg1) {
		try {
			labelSymbol_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC27 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC27(java.awt.event.MouseEvent arg1) {
		try {
			sideText_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC28 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC28(java.awt.event.MouseEvent arg1) {
		try {
			labelSide_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	private void connEtoC29(java.awt.event.MouseEvent arg1) {
		try {
			bgLabel_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC3 Description : Method for Control Correspondent Event
	 * Argument : None Return Type : None
	 */
	private void connEtoC3() {
		try {
			cancelButton_ActionEvents();
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC30 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC30(java.awt.event.MouseEvent arg1) {
		try {
			priceText_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC31 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC31(java.awt.event.KeyEvent arg1) {
		try {
			priceText_KeyReleased(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC32 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC32(java.awt.event.MouseEvent arg1) {
		try {
			labelPrice_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC33 Description : Method for Control Comunication between
	 * Object Argument : MouseEvent arg1 - Mouse Event Return Type : None
	 */
	private void connEtoC33(MouseEvent arg1) {
		try {
			labelMsgText_MousePressed(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}

	/**
	 * Method : connEtoC34 Description : Method for Control Comunication between
	 * Object Argument : KeyEvent arg1 - Key Event Return Type : None
	 */
	private void connEtoC34(KeyEvent arg1) {
		try {
			chgPriceText_KeyReleased(arg1);
		} catch (Throwable exception) {
			handleException(exception);
		}
	}
}
