package fws.ifisd.order.screen.component;
import fs.ifisd.util.UtilString;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.ChkPublishDataObj;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrderStatusTable;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;

public class AOrderConfirmPanel extends BaseOrderPanel implements ColumnSelectable
{
	private String orderStatus = null;

	private char[] cross_serviceType;

	private boolean canChangeTTF = false;

	private String ttf_id = "  ";

	private String defaultConfirm = "N";

	private ChkPublishDataObj chkPublishObj;

	private OrderInfoObj ordInfoObj;

	private boolean isPressEnter = false;

	private boolean checkComplete = false;
	private boolean authorizeChgPrice = false;

	private boolean scrCanOperateChgTtf = true;
	
	public double tmpPrice = 0;
	public long tmpQty = 0;
	public long tmpPublish = 0;
	public boolean valueChange = false;
	public boolean priceChange = false;
	public boolean qtyChange = false;
	public boolean pubChange = false;
	private boolean canChangeOnlyPub = false;

	private long lastOrdNoTemp = 0;
	/**
	 * check ว่าให้แสดงปุ่ม Cancel Order และ Change TTF ได้รึป่าว
	 */
	private void checkCancelEnable()
	{
		boolean enable = false;
		String msgText = "";

		canChangeTTF = false;
		authorizeChgPrice = false;
		if (getSelectedRow() == -1)
		{
			getLabelMsgText().setText("");
			getLabelMsgText().setVisible(false);
			return;
		}

		// keepOrdInfo must run before ordInfoObj is read; the order's price, volume and publish
		// volume are saved in tmp fields so later edits can be compared against them.
		keepOrdInfo();
		valueChange = false;
		tmpPrice = KnFormat.stringToDouble(ordInfoObj.getOrderPrice());
		tmpQty = ordInfoObj.getVolume();
		tmpPublish = ordInfoObj.getPublishVolume();
		
		Securities sec = SecuritiesTable.getSecBySymbol(ordInfoObj.getSecSymbol());
		String flag = SecurityFunction.checkCircuit_Suspend_Halt(sec);
		// A circuit, suspend or halt flag on the instrument skips every other check, so only that
		// message is shown and Cancel stays disabled.
		if (!StringUtils.blank(flag)) msgText = "Instrument was "+flag+", cannot do operation";

		if (StringUtils.blank(msgText))
		{
			String st_text = OrderStatusTable.getOrderStatusTable().getOrderStatus(ordInfoObj.getStatusCode());
			// Key-order zone 'N' means the user may not operate on orders at all.
			if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() != 'N')
			{
				if (getSelectedRow() >= 0 && getSelectedRow() < getOrdersConfirm().length)
				{
					orderStatus = st_text;
					if (ordInfoObj.getUnMatchVolume() > 0 && !st_text.equalsIgnoreCase("REJECT") && !st_text.equalsIgnoreCase("MATCH"))
					{
						if (st_text.equalsIgnoreCase("CANCEL"))
						{
							msgText = "Order has Canceled";
						}
						else
						{
								MarketStatus mk = sec.getMkstatus();
								// Market status 'K' blocks cancel only when not after close; 'X',
								// 'D' and 'H' always block it.
								if ((mk.getScCode() == 'K' && !isAfterCloseFlag())|| mk.getScCode() == 'X' || mk.getScCode() == 'D'|| mk.getScCode() == 'H')
								{
									msgText = "Cannot Cancel Order";
								}
								else
								{
									enable = true;
									msgText = "'C' - Cancel Order";
								}
						}						
					}
					else if (ordInfoObj.getUnMatchVolume() == 0 || st_text.equalsIgnoreCase("MATCH"))
					{
						msgText = "Order was Matched";
					}
					else if (st_text.equalsIgnoreCase("REJECT"))
					{
						msgText = "Order was Rejected";
					}
					else
					{
						msgText = "";
					}
				}
				else
				{
					enable = false;
				}
				// A service type outside cross_serviceType replaces the whole message and disables
				// Cancel even if it was enabled above.
				if (!checkCancelOrder(ordInfoObj.getServiceType()))
				{
					msgText = OrderErrorMsg.getInstance().getMsg(OrderErrorMsg.NOT_MATCHED_SERVICE_TYPE) + ", Cannnot Take Operations.";
	                enable = false;
				}
				else
				{
					if (scrCanOperateChgTtf == true)
					{
						// TTF may change on open, changed or pending orders, and on matched orders
						// whose type is not 'P', but never after close.
						if ((st_text.equalsIgnoreCase("OPEN") || st_text.equalsIgnoreCase("CHANGE") || st_text.equalsIgnoreCase("PEND")) || (st_text.equalsIgnoreCase("MATCH") && ordInfoObj.getOrderType() != 'P'))
						{
							if (!isAfterCloseFlag())
							{
								msgText = !msgText.trim().equalsIgnoreCase("") ? msgText + ", 'H' - Change TTF" : "'H' - Change TTF";
								canChangeTTF = true;
							}
							else
							{
								msgText = !msgText.trim().equalsIgnoreCase("") ? msgText + ", Cannot Change TTF" : "Cannot Change TTF";
								canChangeTTF = false;
							}
						}
						else
						{
							msgText = !msgText.trim().equalsIgnoreCase("") ? msgText + ", Cannot Change TTF" : "Cannot Change TTF";
							canChangeTTF = false;
						}
					}

					// Price-change text is appended straight to msgText, so it may start with a
					// comma when nothing came before it.
					if (isCanOperateChgPrice())
					{
						if (verifyChangingPrice())
						{
							if (isShowSubAcc())
								msgText += "      'P' - Change Price.";
							else
								msgText += ", 'P' - Change Price.";
							authorizeChgPrice = true;
						}
						else
						{
							if (isShowSubAcc())
								msgText += " Cannot Chg Price.";
							else
								msgText += ",Cannot Change Price.";
						}												
					}
					else
					{
						if (!msgText.trim().equalsIgnoreCase("")) msgText += ".";
					}
				}
			}
			else
			{
				msgText = "Not have Authorize to Cancel Order !!!";
			}
		}

		getLabelMsgText().setText(msgText);
		getCancelButton().setEnabled(enable);
		if (isShowSubAcc())
		{
			getlabelSubAcc().setVisible(true);
			getsubAccField().setVisible(true);
		}
		hideChange();
	}

	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg)
	{
		return true;
	}

	private void checkChangeEnable()
	{
		boolean enable = false;
	}

	/**
	* Checks whether the given service type is one of cross_serviceType.
	*/
	public boolean checkCancelOrder(char param)
	{
		 // Throws if cross_serviceType is still null; any other service type makes every operation
		 // on the order unavailable.
		 for(int count=0;count<cross_serviceType.length;count++){
			 if(cross_serviceType[count]==param)return true;
		 }
		return false;
	}

	public boolean checkCompleteChange()
	{
		// Empty price or volume puts focus back on that field; checkComplete stays true while
		// checkPrice and checkVolume run so the percent-limit prompt is skipped.
		if (getchgPriceText().getText().trim().length() == 0)
		{
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
			getchgPriceText().requestFocus();
			return false;
		}
		else if (getchgVolumeText().getText().trim().length() == 0)
		{
			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();
			return false;
		}
		else
		{
			checkComplete = true;
			if (!checkPrice())
			{
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
				return false;
			}

			if (!checkVolume())
			{
				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();
				return false;
			}

			checkComplete = false;

			return true;
		}
	}

	public int checkPercentLimitSETRule()
	{
		int err= OrderErrorMsg.NO_ERR;
		String sPrice = UtilString.removeChar(getchgPriceText().getText().trim(), ',');
		// Condition prices such as ATO or MP have no numeric value, so the percent rule is skipped
		// and NO_ERR is returned.
		if (OrderControlFunction.isConditionPrice(sPrice)) return err;
		double dPrice = KnFormat.stringToDouble(sPrice);
		if (getSecdata() != null)
		{
			err = SecurityFunction.checkPercentLimitSETRule(ordInfoObj.getSecSymbol(), dPrice, getSecdata().getLastSale());
		}

		return err;
	}

	/**
	* ตรวจสอบราคาที่ใส่เพือ amend order
	*/
	public boolean checkPrice()
	{
		setPrice("");
		setShowPrice("");
		setIPO_ERROR(false);
		getchgConfirmYNText().setVisible(false);
		getchgErrorMsgLabel().setBackground(Color.red);
		getchgErrorMsgLabel().setForeground(getForeground("BASE5"));

		String sPrice = UtilString.removeChar(getchgPriceText().getText().trim(), ',');
		int error = 0;

		String symbolNormal = SecurityFunction.TTF_TDR_ToNormalStock(ordInfoObj.getSecSymbol());
		Securities sec = SecuritiesTable.getSecBySymbol(symbolNormal);
		MarketStatus mkStatus = sec.getMkstatus();
		boolean combination = (sec.getCombinationFlag() == 'Y') ? true : false;
		
		if(combination)
		{
			// Combination instruments reject a change from a limit price to ATO; if the current
			// price is already a condition price, the ATO case continues below.
			if (sPrice.equals("ATO") && !OrderControlFunction.isConditionPrice(ordInfoObj.getOrderPrice().trim()))//TFEX not allow ChgPrice order type Limit to ATO
			{
				setErrorMsg(OrderErrorMsg.TFEX_NOT_AllOW_TO_CHANGE_LIMIT_PRICE_TO_ATO);
				displayError();
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
				return false;
			}
			else if (OrderControlFunction.isConditionPrice(sPrice) || isAfterCloseFlag())
			{
				setErrorMsg(OrderErrorMsg.PRICE_CON_COMBINATION);
				displayError();
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();

				return false;
			}
		}
		else
		{
			if (UtilString.blank(sPrice) || sPrice.trim().equals("."))
			{
				setErrorMsg("Please input new price to change");
				displayError();
				
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
	
				return false;
			}

		}
		boolean investorNoConditionPrice = !isInvestorCanKey_ATO_ATC_MP() && getScreen().getApplet().getMsgM().getCurrentUser().getUserType() != 'T';
		
		if (sPrice.equals("ATO"))
		{
			// Cannot ATO on Time	
			if(!OrderControlFunction.isConditionPrice(ordInfoObj.getOrderPrice().trim()))//TFEX not allow CHGPrice order type Limit to ATO
			{
				error = OrderErrorMsg.TFEX_NOT_AllOW_TO_CHANGE_LIMIT_PRICE_TO_ATO;
				setErrorMsg(error);
				displayError();
				getchgPriceText().setSelectionStart(0);
				getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
				getchgPriceText().requestFocus();
				return false;
			}
			else if (!MarketStatusFunction.isATOTime(mkStatus.getScCode()))
				error = OrderErrorMsg.NOT_TIME_FOR_ATO;

			// An ATO price forces condition 'I' on the order before the price is stored as "0".
			if (ordInfoObj.getCondition() != 'I') ordInfoObj.setCondition('I');

			setPrice("0");
			setShowPrice(sPrice);
		}
		else
			if (sPrice.equals("MP") || sPrice.equals("MKT") || sPrice.equals("MTL"))
			{
				// A null MP_OK control, or a value other than "1" or "0", lets MP, MKT and MTL
				// pass with no check, and the price fields stay empty.
				String[] mp_ok = OrderControlTable.getOrderControl("MP_OK");
				if (mp_ok == null)
				{
					//ให้ผ่านไปได้
				}
				else
					if (mp_ok[0].equalsIgnoreCase("1"))
					{
						if (investorNoConditionPrice)
						{
							error = OrderErrorMsg.NOT_TRADE_MP_FOR_INVESTOR;
						}
						else if (!MarketStatusFunction.isMPTime(mkStatus.getScCode())) error = OrderErrorMsg.NOT_TIME_FOR_MP;

						setPrice("0");
						setShowPrice(sPrice);
					}
					else if (mp_ok[0].equalsIgnoreCase("0"))
					{
						error = OrderErrorMsg.PRICE_CANNOT_MP;
					}
					else
					{
						//ให้ผ่านไปได้
					}

			}
			else
			{
				// An order that currently has an ATO price cannot be changed to a limit price.
				if (ordInfoObj.getOrderPrice().trim().equalsIgnoreCase("ATO"))//TFEX not allow CHGPrice order type ATO to Limit
				{
					error = OrderErrorMsg.TFEX_NOT_AllOW_TO_CHANGE_ATO_TO_LIMIT_PRICE;
					setErrorMsg(error);
					displayError();
					getchgPriceText().setSelectionStart(0);
					getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
					getchgPriceText().requestFocus();
					return false;
				}
				else
				{
					double dPrice = KnFormat.stringToDouble(sPrice);
					// A zero price counts as missing only for non-combination instruments.
					if (dPrice == 0f && !combination) error = OrderErrorMsg.NO_PRICE;
					
						//Price In RNG
						int err = SecurityFunction.checkPriceInRank(dPrice, symbolNormal);
						if (err != OrderErrorMsg.NO_ERR) error = err;
	
						//Spread
						error = SecurityFunction.checkSpread(dPrice, symbolNormal);
					setPrice(sPrice);
					setShowPrice(sPrice);

					if (error != OrderErrorMsg.NO_ERR)
					{
						setErrorMsg(error);
						displayError();
						getchgPriceText().setSelectionStart(0);
						getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
						getchgPriceText().requestFocus();
						return false;
					}

					//check limit percent today
					if (checkComplete == true)
					{
						// Reset here as well as in checkCompleteChange, so a later direct call to
						// checkPrice runs the percent-limit check again.
						checkComplete = false;
						return true;
					}
					else
					{
						if (checkPriceLimit(dPrice, getSecdata().getLastSale(), ordInfoObj.getSecSymbol(), ordInfoObj.getSide()))
						{
							return true;
						}
						else
							return false;
					}
				}

			}

		if (error != OrderErrorMsg.NO_ERR)
		{
			setErrorMsg(error);
			displayError();
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(getchgPriceText().getText().trim().length());
			getchgPriceText().requestFocus();
			return false;
		}

		return true;
	}

	private boolean checkPriceLimit(double price, double last, String symbol, char side)
	{
		int err = 0;
		err = SecurityFunction.checkPriceLimit(price, last, symbol, side);

		// These warning codes do not reject the price; they show a Y/N prompt prefilled with
		// defaultConfirm and return false until the user answers.
		if(err == OrderErrorMsg.PRICE_WARN_SPREAD || err ==  OrderErrorMsg.PRICE_WARN_PERCENT || err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE
				|| err == OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION || err == OrderErrorMsg.PRICE_WARN_PERCENT_OPTION)
		{
			setIPO_ERROR(true);
			getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
			getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
			setErrorMsg(OrderErrorMsg.getInstance().getMsg(err, InstrumentClassTable.getClassNoByInstrument(symbol)));

			getchgConfirmYNText().setVisible(true);						
			// Non-'T' users get the prompt placed just right of the message text, which is sized
			// to its pixel width plus 10; 'T' users get a fixed x of 725 scaled by the screen
			// multiplier.
			if (MsgManager.getInstance().getCurrentUser().getUserType() != 'T')
			{
				getchgErrorMsgLabel().setSize(StringUtils.getWidthInPixel(getchgErrorMsgLabel(), getchgErrorMsgLabel().getFont(), getchgErrorMsgLabel().getText()) + 10, getchgErrorMsgLabel().getSize().height);
				getchgConfirmYNText().setLocation(getchgErrorMsgLabel().getLocation().x + getchgErrorMsgLabel().getSize().width, getchgConfirmYNText().getLocation().y);
			}
			else
			{
				getchgConfirmYNText().setLocation((int) (725*ScreenFunction.getMultiplierX()), getchgConfirmYNText().getLocation().y);
			}
			displayError();
			getchgPriceText().setSelectionStart(0);
			getchgPriceText().setSelectionEnd(0);

			getchgConfirmYNText().setText(defaultConfirm);
			getchgConfirmYNText().setSelectionStart(0);
			getchgConfirmYNText().setSelectionEnd(defaultConfirm.length());
			getchgConfirmYNText().requestFocus();

			return false;

		}
		else
		{
			return true;
		}
	}

	public boolean checkPublish()
	{
		int errcolumn = 0;
		boolean err = false;

		chkPublishObj = new ChkPublishDataObj();
		chkPublishObj.setCondition(ordInfoObj.getCondition());
		chkPublishObj.setPrice(getPrice());
		chkPublishObj.setPubVolume(StringUtils.strToLong(getchgPublishText().getText().trim()));
		chkPublishObj.setSymbol(ordInfoObj.getSecSymbol());
		chkPublishObj.setVolume(getVolume());
		
		// A publish-only change is refused before any other publish check unless canChangeOnlyPub
		// is set.
		if(!this.checkPublishChangeOnly())return false;

		// A publish volume of 0 together with Enter goes straight to the final confirm step and
		// skips the publish rule check.
		if (chkPublishObj.getPubVolume() == 0 && isPressEnter)
		{
			if (!checkCompleteChange())
			{
				return false;
			}
			else
			{
				getchgPriceText().setEnabled(false);
				getchgVolumeText().setEnabled(false);
				getchgPublishText().setEnabled(false);

				getchgErrorMsgLabel().setBackground(getBackground("BASE5"));
				getchgErrorMsgLabel().setForeground(getForeground("CONFIRM1"));
				// An investor user ('I') with no auto-send, no validated password and no saved PIN
				// is asked for a password before the confirm prompt.
				if (!isAutoSendPassword() && !isValidPwd() && getUserType() == 'I' && (!((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin() || StringUtils.blank(((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getPin())))
				{
					getpwdPanel().setLocation(getchgPublishText().getLocation().x + getchgPublishText().getSize().width + 5, getpwdPanel().getLocation().y);
					getMarketPriceBySidePanel1().setVisible(false);
					getpwdPanel().setVisible(true);
					getpwdText().setText("");
					getpwdText().requestFocus();
					return false;
				}
				else
				{
					setValidPwd(false);
					setErrorMsg("Please ENTER to Confirm the Change of Ord#: "+ordInfoObj.getOrderNo());
					displayError();

					if (isShowSubAcc())
					{
						getsubAccField().setVisible(true);
						getlabelSubAcc().setVisible(true);
					}

					getchgPriceButton().setEnabled(true);
					getchgPriceButton().requestFocus();
					// isPressEnter is cleared so the next Enter sends the change and does not
					// confirm it again.
					isPressEnter = false;
					return true;
				}
			}
		}

		errcolumn = OrderControlFunction.checkPublish(chkPublishObj);
		if (errcolumn != OrderErrorMsg.NO_ERR)
		{
			setErrorMsg(errcolumn);
			displayError();
			err = true;
			getchgPublishText().setSelectionStart(0);
			getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
			getchgPublishText().requestFocus();
			return false;
		}
		else
		{
			// The publish volume is stored only after the publish rule passes; a failed complete
			// check still returns true.
			setPublish(KnFormat.stringToLong(getchgPublishText().getText().trim()));

			if (checkCompleteChange())
				return sendToPWDText();
			else
				return true;
		}
	}
	
	public boolean checkPublishChangeOnly()
	{
		isValueChange(KnFormat.stringToDouble(getPrice()), KnFormat.stringToLong(getchgVolumeText().getText().trim()), KnFormat.stringToLong(getchgPublishText().getText().trim()));
		
		if(!canChangeOnlyPub && pubChange && !priceChange && !qtyChange)
		{
			setErrorMsg("Cannot change only Publish");
			displayError();
			getchgPublishText().setSelectionStart(0);
			getchgPublishText().setSelectionEnd(getchgPublishText().getText().trim().length());
			getchgPublishText().requestFocus();
			return false;
		}
		
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg)
	{
		return true;
	}

	/**
	* ตรวจสอบว่าแถวนี้มี Order จริง ไม่ใช่แถวสุดท้ายที่เป็น Order ชั่วคราว
	*/
	public boolean checkRowStatus(int row)
	{
		// Order number 0, or the last row holding lastOrdNoTemp, marks a temporary row that must
		// not be operated on.
		if (getOrderConfirm(row).getOrderNo() == 0 || (getOrderConfirm(row).getOrderNo() == lastOrdNoTemp && row == getNumberOfRow() - 1))
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	* ตรวจสอบเรื่อง spread
	*/
	public int checkSpread(String value)
	{
		int num = value.indexOf(".");
		try
		{
			// Only the second digit after the decimal point is checked; "10.5" has no such digit,
			// so charAt throws and the catch returns NO_ERR.
			if (num != -1 && !(value.charAt(num + 2) + "").equalsIgnoreCase("0"))
			{
				return OrderErrorMsg.PRICE_INVALID_SPD;
			}
			else
			{
				return OrderErrorMsg.NO_ERR;
			}
		}
		catch (Exception e)
		{
			IFisdSystem.println("Exception at checkSpread");
			return OrderErrorMsg.NO_ERR;
		}
	}

	/**
	* ตรวจสอบ TTF
	*/
	public void checkTTF(String param)
	{
		// The ids are two characters wide, padded with a space: "1 " for TTF, "2 " for NVDR, and
		// two spaces otherwise.
		if (param.equalsIgnoreCase("TTF"))
		{
			ttf_id = "1 ";
		}
		else if (param.equalsIgnoreCase("NVDR"))
		{
			ttf_id = "2 ";
		}
		else
		{
			ttf_id = "  ";
		}
	}

	/**
	* ตรวจสอบ volume ที่ใส่เพือ amend
	*/
	public boolean checkVolume()
	{
		String price_st = null;
		String volume = null;
		long volume_long = 0;

		int errcolumn = 0;
		int errmsg = 0;

		volume_long = KnFormat.stringToLong(getchgVolumeText().getText().trim());

		price_st = getchgPriceText().getText().trim();
		getchgConfirmYNText().setVisible(false);

		if (!getchgVolumeText().getText().trim().equalsIgnoreCase(""))
		{
			// The new volume is checked against the volume already matched, the symbol and the raw
			// price text.
			errmsg = OrderControlFunction.checkValidVolume(volume_long, ordInfoObj.getMatchVolume(), ordInfoObj.getSecSymbol(), price_st);
			if (errmsg == OrderErrorMsg.NO_ERR)
			{
				setVolume(volume_long);
				return true;
			}
			else
			{
				setErrorMsg(errmsg);
				displayError();

				getchgVolumeText().setSelectionStart(0);
				getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
				getchgVolumeText().requestFocus();

				return false;
			}
		}
		else
		{
			setErrorMsg("Please input new volume");
			displayError();

			getchgVolumeText().setSelectionStart(0);
			getchgVolumeText().setSelectionEnd(getchgVolumeText().getText().trim().length());
			getchgVolumeText().requestFocus();

			return false;
		}
	}

}
