package fws.ifisd.order.screen.component;
import fs.ifisd.util.UtilString;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.data.ChkPriceDataObj;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

/**
 * Order-entry panel that validates a typed price (number or ATO/MP/ATC condition) against the
 * security's market state and drives keyboard navigation of the portfolio grid.
 */
public class InvestmentNavigatorPanel extends BaseOrderPanel {
	private String sessionCheck;
	private String requestURL;
	private WizardPanel wizardPanel;
	private int page;
	private double underlyingPrice;
	private int toCnt;
	public int rowIdx;
	private InvestmentNavigatorPanel tempNavigatorPanel;
	private double[] underlyList;
	public double[] underlyingValue;
	private char orderType;

	private String normSymbol = "";
	private SecurityData sd = null;
	private double closePrice = 0;

	private double price;

	private String secSymbol;
	private boolean warningValueGT3million;

	private long pubVolume;
	private char side;
	private long volume;
	private String showPrice;

	private boolean TestIFISD;

	public void setOrderType(char newOrderType) {
		orderType = newOrderType;
	}

	public void setPage(int newPage) {
		page = newPage;
	}

	/**
	 * Clears the error code first; each later check overwrites it, and callers read getErrNo()
	 * after a false return. "ATO" passes with no range check at all.
	 */
	public boolean setPercentLimitSETRule(String price) {
		setErrNo(OrderErrorMsg.NO_ERR);
		double dPrice = 0;
		price = UtilString.removeChar(price, ',');
		if (price.equalsIgnoreCase("ATO")) {
			return true;
		}
		if (price.equalsIgnoreCase("MP")) {
			dPrice = getMPPrice();
		} else {
			dPrice = KnFormat.stringToDouble(price);
		}
		// Only getMPPrice() is shown setting an error here; a parsed number leaves NO_ERR, so this
		// return is reached only when the MP lookup fails.
		if (getErrNo() != OrderErrorMsg.NO_ERR) {
			return false;
		}

		setErrNo(SecurityFunction.checkPriceInRank(dPrice, getSecSymbol()));
		if (getErrNo() == OrderErrorMsg.NO_ERR) {
			try {
				Thread.sleep(50);
			} catch (Exception ex) {
			}

			// With no SecurityData the percent-limit rule is skipped and the method still returns
			// true once the rank check passes.
			if (sd != null) {
				setErrNo(SecurityFunction.checkPercentLimitSETRule(getSecSymbol(), dPrice, sd.getLastSale()));
				if (getErrNo() != OrderErrorMsg.NO_ERR) {
					return false;
				}
			} else {
				System.out.println("sd == null");
			}
		} else {
			return false;
		}
		return true;
	}

	public void setPrice(double newPrice) {
		price = newPrice;
	}

	/**
	 * Returns true with NO_ERR on success, true with a warning code when only the value warning
	 * fires, and false with an error code otherwise. Clears the IPO and value-warning flags on
	 * every call.
	 */
	public boolean setPrice(String value) {

		setIPO_ERROR(false);
		setGT3million_error(false);
		int chk = OrderErrorMsg.NO_ERR;
		double aPrice = 0;
		normSymbol = this.getSecSymbol();

		Securities sec = SecuritiesTable.getSecBySymbol(normSymbol);
		// sec is dereferenced here, so the later null check on sec in the ATO branch can never see
		// null.
		MarketStatus mkStatus = sec.getMkstatus();
		double cprice = 0;
		// Day session, or night session with scCode 'T', uses the close price; any other state
		// uses the daily settlement price as the reference.
		if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T'))
			cprice = sec.getClosePrice();
		else
			cprice = sec.getDailySettlementPrice();
		// The non-short-circuit '|' still evaluates value.trim() after the null test, which is
		// fine because '||' has already returned on null.
		if (value == null || value.trim().length() == 0 | value.trim().equals(".")) {
			setErrNo(OrderErrorMsg.NO_PRICE);
			return false;
		} else if (getSecSymbol() == null) {
			setErrNo(OrderErrorMsg.NO_STOCK);
			return false;
		} else {
			double last = getLastSale(normSymbol);

			// The charAt index is the trimmed length, so with trailing spaces it points inside the
			// string, not at its last character.
			if (value.charAt(value.trim().length() - 1) == '.') {
				value = cutComma(value);
			}

			// Combination orders accept only numeric prices.
			if (isCombination() && (value.equals("ATO") || value.equals("MP") || value.equals("ATC"))) {
				setErrNo(OrderErrorMsg.PRICE_CON_COMBINATION);
				return false;
			}
			setShowPrice(value);



			if (value.equals("ATO")) {
				if (!isCanCondition()) {
					setErrNo(OrderErrorMsg.PRICE_CON_NOT_ALLOW);
					return false;
				}

				if (!MarketStatusFunction.isATOTime(mkStatus.getScCode()) && !isAfterCloseFlag()) {
					setErrNo(OrderErrorMsg.NOT_TIME_FOR_ATO);
					return false;
				}

				if (getBoard() == 'O') {
					setErrNo(OrderErrorMsg.PRICE_CON_ODD);
					return false;
				}

				// A published volume must equal the whole order volume for a condition price.
				if (getPubVolume() > 0 && getPubVolume() != getVolume()) {
					setErrNo(OrderErrorMsg.PRICE_CON_PUBVOL);
					return false;
				}


				if (sec == null) {
					setErrNo(OrderErrorMsg.STOCK_INVALID);
					return false;
				}


				ChkPriceDataObj chkPriceObj = new ChkPriceDataObj();
				chkPriceObj.setPrice(value);
				chkPriceObj.setSide(getSide());
				chkPriceObj.setOrdType(getOrderType());
				chkPriceObj.setVolume(getVolume() + "");
				chkPriceObj.setSymbol(getSecSymbol());
				// ATO and ATC read quote fields from sd; these paths assume sd was set for this
				// symbol.
				chkPriceObj.setOfferPrice(sd.getTopPrice(0).getOfferPrice());
				chkPriceObj.setBidPrice(sd.getTopPrice(0).getBidPrice());
				chkPriceObj.setOpen1(sd.getOpen1st());
				chkPriceObj.setOpen2(sd.getOpen2nd());
				chkPriceObj.setProjectClose(sd.getProjClose());
				chkPriceObj.setLast_Execute(sd.getLastSale());

				aPrice = OrderControlFunction.assignConditionPrice(chkPriceObj);


			} else if (value.equals("MP")) {
				double mpPrice = getMPPrice();
				if (getErrNo() != OrderErrorMsg.NO_ERR) {
					return false;
				}
				aPrice = mpPrice;
			} else if (value.equals("ATC")) {
				if (!MarketStatusFunction.isATCTime(mkStatus.getScCode())) {
					setErrNo(OrderErrorMsg.NOT_TIME_FOR_ATC);
					return false;
				}

				if (getBoard() == 'O') {
					setErrNo(OrderErrorMsg.PRICE_CON_ODD);
					return false;
				}

				if (getPubVolume() > 0 && getPubVolume() != getVolume()) {
					setErrNo(OrderErrorMsg.PRICE_CON_PUBVOL);
					return false;
				}

				// With no positive reference price, ATC uses the second opening price, but only if
				// sd holds the same security as sec.
				if (cprice <= 0) {

					if (sd.getSecNumber() != sec.getSecNumber()) {
						setErrNo(OrderErrorMsg.NO_STOCK_INFO);
						return false;
					}

					if (sd.getOpen2nd() <= 0) {
						setErrNo(OrderErrorMsg.PRICE_ATC_NO_OPEN2);
						return false;
					}
					aPrice = sd.getOpen2nd();

				} else if (SecurityFunction.isForeign(normSymbol)) {
					aPrice = cprice;
				} else {
					// Without floor/ceiling, the first positive of projected close, second open
					// and first open wins, falling back to the reference price; with floor/ceiling
					// the ceiling is used.
					if (!SecurityFunction.isFloorCeilingExist(getSecSymbol())) {
						if (sd.getProjClose() > 0) {
							aPrice = sd.getProjClose();
						} else if (sd.getOpen2nd() > 0) {
							aPrice = sd.getOpen2nd();
						} else if (sd.getOpen1st() > 0) {
							aPrice = sd.getOpen1st();
						} else {
							aPrice = cprice;
						}
					} else {
						aPrice = sec.getCeiling();
					}
				}

			} else {
				aPrice = KnFormat.stringToDouble(value);

				// The numeric price is stored before validation, so a rejected value still stays
				// in price.
				setPrice(aPrice);

				// Zero is allowed only for combination orders; negative prices are allowed only
				// when combination is set and the combination check is off.
				if (aPrice == 0 && !isCombination()) {
					setErrNo(OrderErrorMsg.NO_PRICE);
					return false;
				}

				chk = OrderErrorMsg.NO_ERR;
				if (aPrice < 0) {
					if (isCheckCombination()) {
						setErrNo(OrderErrorMsg.PRICE_LOWER_FLOOR);
						return false;
					} else if (!isCombination()) {
						setErrNo(OrderErrorMsg.PRICE_LOWER_FLOOR);
						return false;

					}
				}

				// After the close flag the price-rank check is skipped.
				if (!isAfterCloseFlag()) {
					chk = SecurityFunction.checkPriceInRank(aPrice, normSymbol);

					if (chk != OrderErrorMsg.NO_ERR) {
						setErrNo(chk);
						return false;
					}
				}

				// The spread result is held until the decimal-digit test below has run, so a bad
				// second decimal is reported before a spread error.
				chk = SecurityFunction.checkSpread(aPrice, getSecSymbol());
				// For "12.35" the digit after '5' is checked; for "12.3" charAt throws, the catch
				// resets the error code and the price passes this test.
				int num = value.indexOf(".");
				try {
					if (num != -1) {

						if (!("" + value.charAt(num + 2)).equalsIgnoreCase("0")) {
							setErrNo(OrderErrorMsg.PRICE_INVALID_SPD);
							return false;
						}
					}
				} catch (Exception e) {
					setErrNo(OrderErrorMsg.NO_ERR);
				}

				if (chk != OrderErrorMsg.NO_ERR) {
					setErrNo(chk);
					return false;
				}
				closePrice = cprice;
				// Securities of type 'O' skip the price-limit check; a limit failure also raises
				// the IPO error flag.
				if (sec.getSecType() != 'O') {
					chk = SecurityFunction.checkPriceLimit(aPrice, last, normSymbol, getSide());

					if (chk != OrderErrorMsg.NO_ERR) {
						setIPO_ERROR(true);
						setErrNo(chk);
						return false;
					}
				}
				if (isWarningValueGT3million()) {
					setGT3million_error(true);

					// The value warning uses configured min/max bounds when a max is configured,
					// otherwise the default threshold.
					if (isConfigMaxValue(getMaxValue())) {
						chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice, getMinValue(), getMaxValue());
					} else {
						chk = SecurityFunction.checkValueGT3Million(getVolume(), aPrice);
					}
					if (chk != OrderErrorMsg.NO_ERR) {
						setErrNo(chk);
						// These two codes are warnings: the method returns true but leaves the
						// warning in errNo and does not run the split check below or store the
						// price again.
						if (chk == OrderErrorMsg.VALUE_WARN_GT_3_MILLION || chk == OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION) {
							return true;
						} else {
							return false;
						}
					}
				}

			}

			// Outside test mode, a traded security with a benefit flag and split 'S' stores the
			// price but returns false with WARNNING for confirmation.
			if (!isTestIFISD() && last > 0 && sec.getBenefit() != ' ' && sec.getSplit() == 'S') {

				setPrice(aPrice);
				setErrNo(OrderErrorMsg.WARNNING);
				return false;
			}

			setPrice(aPrice);
			setErrNo(OrderErrorMsg.NO_ERR);
			return true;
		}
	}

	public void setPubVolume(long newPubVolume) {
		pubVolume = newPubVolume;
	}

	@Override
	public void setRepaint(boolean r) {

	}

	public void setRequestURL(String newRequestURL) {
		requestURL = newRequestURL;
	}

	public void setRowIdx(int newRowIdx) {
		rowIdx = newRowIdx;
	}

	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}

	public void setSessionCheck(String newSessionCheck) {
		sessionCheck = newSessionCheck;
	}

	public void setShowPrice(String newShowPrice) {
		showPrice = newShowPrice;
	}

	public void setSide(char newSide) {
		side = newSide;
	}

	public void setTempNavigatorPanel(InvestmentNavigatorPanel newTempNavigatorPanel) {
		tempNavigatorPanel = newTempNavigatorPanel;
	}

	public void setTestIFISD(boolean newTestIFISD) {
		TestIFISD = newTestIFISD;
	}

	public void setToCnt(int newToCnt) {
		toCnt = newToCnt;
	}

	public void setUnderlyingPrice(double newUnderlyingPrice) {
		underlyingPrice = newUnderlyingPrice;
	}

	public void setUnderlyingValue(double[] newUnderlyingValue) {
		underlyingValue = newUnderlyingValue;
	}

	public void setUnderlyList(double[] newUnderlyList) {
		underlyList = newUnderlyList;
	}

	public void setVolume(long newVolume) {
		volume = newVolume;
	}

	public void setWarningValueGT3million(boolean newWarningValueGT3million) {
		warningValueGT3million = newWarningValueGT3million;
	}

	public void setWizardPanel(WizardPanel newWizardPanel) {
		wizardPanel = newWizardPanel;
	}

	public void showTotalPort() {
		Hashtable hm = getTotalPort();

		if (hm == null)
			return;

		String d = (String) hm.get("total_delta");
		String g = (String) hm.get("total_gamma");
		String tcr = (String) hm.get("total_current_pl");
		String tpl = (String) hm.get("total_theory_pl");

		// Row 0 of the total grid holds the portfolio totals; column 6 is blanked.
		gettotalGrid().setGridCell(0, 2, "TOTAL");
		gettotalGrid().setGridCell(0, 6, "");
		gettotalGrid().setGridCell(0, 7, d);
		gettotalGrid().setGridCell(0, 8, g);
		gettotalGrid().setGridCell(0, 9, tcr);
		gettotalGrid().setGridCell(0, 10, tpl);
	}

	public void sideListText_KeyPressed(KeyEvent keyEvent) {


		switch (keyEvent.getKeyCode()) {

		case KeyEvent.VK_ENTER: {
			String s = this.getSideListText().getText().trim();
			// trim() never returns null, so only the empty check matters; an empty side keeps
			// focus on the side field.
			if (s == null || s.length() == 0) {
				this.getSideListText().requestFocus();
				return;
			}
			this.getportGrid().setGridCell(getRowIdx(), 1, this.getSideListText().getText());
			this.getSideListText().setVisible(false);
			// Editors sit at y = 100 + 20 * row, e.g. row 3 at y 160.
			this.getInstrumentText().setLocation(getportGrid().getColPositionX(2), 100 + 20 * getRowIdx());
			this.getInstrumentText().setVisible(true);
			this.getInstrumentText().requestFocus();
			this.getQtyText().setVisible(false);
			this.gettxtAvgPrice().setVisible(false);
			// Setting the flag only when it is already true changes nothing.
			if (isNewOrder()) {
				setNewOrder(true);
			}
			break;
		}
		case KeyEvent.VK_RIGHT: {
			String s = this.getSideListText().getText().trim();
			if (s == null || s.length() == 0) {
				this.getSideListText().requestFocus();
				return;
			}
			this.getInstrumentText().setText(this.getportGrid().getGridCell(getRowIdx(), 2));
			this.getSideListText().setVisible(false);
			this.getInstrumentText().setVisible(true);
			this.getInstrumentText().setLocation(getportGrid().getColPositionX(2), 100 + 20 * getRowIdx());
			this.getInstrumentText().requestFocus();
			this.getQtyText().setVisible(false);
			this.gettxtAvgPrice().setVisible(false);
			break;
		}
		case KeyEvent.VK_UP: {
			String s = this.getSideListText().getText().trim();
			if (s == null || s.length() == 0) {
				this.getSideListText().requestFocus();
				return;
			}
			// Row 1 is the top editable row; row 0 is never reached with the up key.
			if (getRowIdx() == 1) {
				return;
			}
			if (chkCanMoveUpDown('U')) {
				setRowIdx(getRowIdx() - 1);
				this.getportGrid().setRowFocus(getRowIdx());
				this.getInstrumentText().setVisible(false);
				this.getSideListText().setVisible(true);
				this.getSideListText().setText(this.getportGrid().getGridCell(getRowIdx(), 1));
				this.getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
				this.getSideListText().requestFocus();
				this.getQtyText().setVisible(false);
				this.gettxtAvgPrice().setVisible(false);
			}

			break;
		}
		case KeyEvent.VK_DOWN: {
			String s = this.getSideListText().getText().trim();
			if (s == null || s.length() == 0) {
				this.getSideListText().requestFocus();
				return;
			}
			// Moving down needs the current row marked "1" in the editable list; the row index
			// must be within that array.
			if (chkCanMoveUpDown('D') && getEditableList()[getRowIdx()].equals("1")) {
				setRowIdx(getRowIdx() + 1);
				this.getportGrid().setRowFocus(getRowIdx());
				this.getInstrumentText().setVisible(false);
				this.getSideListText().setVisible(true);
				this.getSideListText().setText(this.getportGrid().getGridCell(getRowIdx(), 1));
				this.getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
				this.getSideListText().requestFocus();
				this.getQtyText().setVisible(false);
				this.gettxtAvgPrice().setVisible(false);
			}

			break;
		}
		}

	}

	public void toText_KeyPressed(KeyEvent keyEvent) {
		// Key code 10 is the Enter key.
		if (keyEvent.getKeyCode() == 10) {
			String s = this.gettoText().getText();
			if (s != null && s.length() != 0) {
				int i = StringUtils.strToInt(s);
				// A count must lie strictly between 0 and the truncated underlying price;
				// otherwise it defaults to that price plus 30 percent, e.g. 100 gives 130.
				if (i > 0 && i < (int) this.getUnderlyingPrice()) {
					this.setToCnt(i);
				} else {
					this.setToCnt((int) this.getUnderlyingPrice() + (int) (((int) this.getUnderlyingPrice()) * 0.3f));
				}
			} else {
				this.setToCnt((int) this.getUnderlyingPrice() + (int) (((int) this.getUnderlyingPrice()) * 0.3f));
			}
			this.setKeyEnter(true);
			this.plotSimulate();
		}
	}
}
