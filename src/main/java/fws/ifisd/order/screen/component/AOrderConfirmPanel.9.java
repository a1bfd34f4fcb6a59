package fws.ifisd.order.screen.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.TradeReportCtrlTable;
import fws.ifisd.order.data.OrderStatusTable;
import fws.ifisd.order.data.OrdersConfirm;
import fws.ifisd.order.msg.order_web.RCv;
import fws.ifisd.order.msg.order_web.RV1;
import fws.ifisd.order.msg.order_web.Rot;
import fws.ifisd.order.msg.order_web.rcp;
import fws.ifisd.security.PasswordString;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.util.Observable;
import java.util.Vector;

/**
 * Order-confirmation grid panel: rebuilds its rows from paged confirmation messages and handles
 * the replies to cancel and change-price requests for this panel's account.
 */
public class AOrderConfirmPanel extends BaseOrderPanel implements ColumnSelectable {


	private OrdersConfirm[] ordersConfirm = null;
	private Vector orderConfirmVector = new Vector();
	private DPCompare compare;
	private boolean isShowAll = true;
	private OrderInfoObj ordInfoObj;
	private boolean ShowTextStatus = true;
	private boolean ShowExeColorBySellColor;
	private SecurityData sd = null;
	private Rot rot = null;
	/**
	 * Order number taken from the last element of a page that arrived one short of the grid
	 * height; a grid row holding this number is treated as the tail of a combination order.
	 */
	private long lastOrdNoTemp = 0;
	
				
	@Override
	public void update(Observable msg){
		sd = SecurityData.parse(msg);
		if(sd != null){
			setSecdata(sd);
			// The price-by-side panel is refreshed only for R01 messages and for R02 messages with
			// subtype 1.
			if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R01") ||
			   (sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && sd.getLastUpdatedMsgSubType()==1)){
					getMarketPriceBySidePanel1().update(msg);
			}
		}
		rcp resp = rcp.parse(msg);
		// Leaving this labelled block skips the shared panel-hiding and message-label steps at its
		// end and goes straight on to the later parsers.
		respHandled: {
		// Replies meant for another account are ignored.
		if (resp !=null && resp.getAccID().equalsIgnoreCase(this.getAccID())) {

			boolean set = false;

			// Codes 10 to 13 and 31 fall through on purpose: each case sets the label background,
			// and the "set" flag keeps the first matching text, so a code 10 shows " Invalid
			// Account" and not the texts of the later cases.
			switch (resp.getReturnCode()) {
				case 0://normal

					// change price
					if (getTakeOperation() == 3) {

						this.getchgPriceButton().setEnabled(false);


						if(isAfterCloseFlag()){
							// After the close the message is built by generateOoe, otherwise by
							// generateOot, each with its own flag character.
							changeMessage(2, generateOoe('1'));
						}else{
							changeMessage(2, generateOot('0'));
						}
						getpwdText().setText("");
						setTakeOperation(-1);
						visibleChgPricePanel(false);
						getchgErrorMsgLabel2().setVisible(false);
						getchgErrorMsgLabel().setBackground(Color.red);
						getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
						getstockText().setEnabled(true);
						getstockText().requestFocus();
						// The grid shows only part of the orders after a successful price change.
						isShowAll = false;
						// Leaves the block early so that the panel-hiding and label steps below
						// are skipped for a change that succeeded.
						break respHandled;



					} else if (getTakeOperation() == 1) {
						// cancel

						String pw = "";
						// Users who saved their PIN use the stored one; the others must have typed
						// it in the PIN field.
						if (!((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).isSavePin()) {
				            pw = getpinText().getText().trim();
						}else {
				            pw = ((InvestorUser)getScreen().getApplet().getMsgM().getCurrentUser()).getPin();
						}


					    // The cancel request carries the PIN in encrypted form, never as plain
					    // text.
					    PasswordString ps = new PasswordString(pw, 10);
						// The operation is reset before the cancel request is sent.
						setTakeOperation(-1);
						sendCancelOrder(ordInfoObj.getOrderNo(), new String(ps.getPasswordEncrypt()));
						checkCancelEnable();
						showConfirmPanel(false);
						getOrderConfirmGrid().requestFocus();

					}
				// Code 0 with any other operation also leaves the block, so the shared steps below
				// run only for the error codes and the unknown ones.
				break respHandled;

				case 10://invalid account
					this.requestFocus();
					getLabelMsgText().setBackground(getBackground("BACK5"));
					if (!set) {
						getLabelMsgText().setText(" Invalid Account");
						set = true;
					}
					case 11://locked
					this.requestFocus();
					getLabelMsgText().setBackground(getBackground("BACK5"));
					if (!set) {
						getLabelMsgText().setText(" Locked");
						set = true;
					}
					case 12://invalid pin
					case 31://invalid pin

						this.requestFocus();
						getLabelMsgText().setBackground(getBackground("BACK5"));
						if (!set) {
							getLabelMsgText().setText(" Invalid Pin");
							set = true;
						}
						case 13://invalid pin and locked
							this.requestFocus();
							getLabelMsgText().setBackground(getBackground("BACK5"));
						if (!set) {
							getLabelMsgText().setText(" Invalid Pin and Locked");
							set = true;
						}

					break;

				default:

					break;
			}

			// For error codes only: hides the entry panels of the operation that failed so the
			// error label can be seen.
			if (getTakeOperation() == 3) {
				getchgPricePanel().setVisible(false);
				getpwdPanel().setVisible(false);
			} else if (getTakeOperation() == 1) {
				getconfirmCancelPanel().setVisible(false);
			}
			getLabelMsgText().setVisible(true);
		}
		}

		rot = Rot.parse(msg);
		if(rot != null){
			try{
				// '1' means the price change was accepted and '0' that it was rejected, the text
				// of rot.getErrMsg() then being shown under the price field.
				if(rot.getResponseCode()=='1'){
					changeMessage(2, generateOot('1'));
					getpwdText().setText("");
					setTakeOperation(-1);
					visibleChgPricePanel(false);
					getchgErrorMsgLabel2().setVisible(false);
					getchgErrorMsgLabel().setBackground(Color.red);
					getchgErrorMsgLabel().setForeground(getForeground("BASE5"));
					isShowAll = false;
	
				}
				else if(rot.getResponseCode()=='0'){
	
					getpwdPanel().setVisible(false);
					getLabelMsgText().setVisible(false);
					getchgErrorMsgLabel2().setVisible(true);
					getchgErrorMsgLabel2().setText(rot.getErrMsg());
					getchgPriceText().requestFocus();
				}
			}

					catch(Exception e){
				IFisdSystem.println("catch exception in AOrderConfirmPanel : update : receive ott");
				IFisdSystem.println(e);
			}
			
		}
		ColumnData cd = null;
		Securities sec = null;
		RV1 rv1 = null;



		// After the close the confirmation pages come in RCv messages, otherwise in RV1; both are
		// read into an RV1.
		if(isAfterCloseFlag()){
			rv1 = RCv.parse(msg);
		}else{
		    rv1 = RV1.parse(msg);
		}
		// The method ends here when the message holds no confirmation page.
		if (rv1 == null) {
			return;
		}

		setPageCount(rv1.getLastPage());


		// Pages add to orderConfirmVector until the page flagged 'E' arrives, then the grid is
		// redrawn from every page gathered.
		for(int i=0; i<rv1.getOrdersConfirm().length; i++){



			addOrderConfirmVector(rv1.getOrdersConfirm()[i]);
			// A page one row short of the grid height means its last order may go on past the
			// page, so its order number is kept for the check below. For example, with a grid of
			// 20 rows, a 19-element page records rv1.getLastOrdNo().
			if(i == rv1.getOrdersConfirm().length-1 && rv1.getOrdersConfirm().length == getNumberOfRow()-1){
				lastOrdNoTemp = rv1.getLastOrdNo();
			}

		}

		// The grid is redrawn only when the page holds data and is not a start page ('S'); after
		// the close every page redraws it. An empty page clears the panel.
		if(rv1.getCount()>0 && (rv1.getStartEndFlag() != 'S' || isAfterCloseFlag())){


			// Snapshot of the gathered rows at the time of this redraw.
			ordersConfirm = new OrdersConfirm[orderConfirmVector.size()];
			orderConfirmVector.copyInto(ordersConfirm);

			// Repainting stays off while the cells are written and is turned back on at the end.
			setRepaint(false);
			char oldSide = ' ';




			// row1 indexes orderConfirmVector and row indexes the grid; row moves on only after a
			// row is drawn in full, so a row that throws does not leave a gap.
			int row1 = 0;
			int row = 0;
			String tempSymbol = "";
			boolean isLastRowCombOrd = false;

			while (row1<orderConfirmVector.size()) {

				// Only the last grid row can hold the tail of a combination order, and only if its
				// order number is the one kept from the short page.
				if(row1==(getNumberOfRow()-1)&&getOrderConfirm(row1).getOrderNo()==lastOrdNoTemp){
					isLastRowCombOrd = true;
				}else{
					isLastRowCombOrd = false;
				}
				try {

					boolean checkException = false;

					// Three layouts follow: a normal order row, a continuation row (order number
					// 0) that shows only the match fields, and the combination tail on the last
					// grid row.
					if(!(getOrderConfirm(row1).getOrderNo()==0) && !(isLastRowCombOrd)){

						sec = SecuritiesTable.getSecBySymbol(getOrderConfirm(row1).getSecSymbol());
						MsgManager.getInstance().checkSendRequest(sec, getScreen());

						MarketStatus mkStatus = sec.getMkstatus();
						double cprice = 0;
						// Reference price for the deal-price colour: the close price in day
						// sessions and in night sessions with code 'T', otherwise the daily
						// settlement price. For example, flags 'N' with code 'X' give the daily
						// settlement price.
						if(mkStatus.getDayNightFlag() != 'D' && (mkStatus.getDayNightFlag() != 'N' || mkStatus.getScCode() != 'T')){
							cprice = sec.getDailySettlementPrice();
						}else{
							cprice = sec.getClosePrice();
						}

						// This check comes after sec has already been used, so a missing security
						// shows as a NullPointerException; the catch below skips the row either
						// way.
						if (sec==null) {
							throw new Exception();
						}
						// compare keeps the security so it can format and colour every cell of
						// this row.
						compare.setSec(sec);


						// The last side drawn is kept in oldSide.
						oldSide = getOrderConfirm(row1).getSide();

						// set cell
						for (int col = 0; col < getColumnList().size(); col++) {

							cd = getColumnList().getColumnData(col);
							if (cd==null) {
								throw new Exception();
							}

							if (cd.getType().equalsIgnoreCase("OrderNumber")) {
								String servDate = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();

								// Dates come as yyyyMMdd and are turned into ddMMyy here for the
								// colour check. For example, "20240315" becomes "150324".
								String cld = ""+getOrderConfirm(row1).getClearingDate().substring(6,8)+getOrderConfirm(row1).getClearingDate().substring(4,6)+getOrderConfirm(row1).getClearingDate().substring(2,4);
								String trd = ""+getOrderConfirm(row1).getTradingDate().substring(6,8)+getOrderConfirm(row1).getTradingDate().substring(4,6)+getOrderConfirm(row1).getTradingDate().substring(2,4);
								compare.compareM(KNDate.cmpTimeColorOrder(servDate,trd, cld, getOrderConfirm(row1).getOrderTime(), getOrderConfirm(row1).getColorFlag()));

								compare.setText(String.valueOf(getOrderConfirm(row1).getOrderNo()));

							} else if (cd.getType().equalsIgnoreCase("OrderFlag")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD('P');
								}

								String keyBT = "";
								// If one of the configured block-trade keys appears in the
								// description of the order's block-trade type, that key is shown
								// in place of the order flag; when several match, the last one in
								// the list wins.
								long btCode = StringUtils.strToLong(getOrderConfirm(row1).getBlockTradeType());
								String btTypeDesc = (String)TradeReportCtrlTable.gettReportTableKeyCode().get(btCode);
								if(getBlockTradeTypeKey().indexOf(',') != -1){
									String[] tmp = FieldsList.list(getBlockTradeTypeKey(),',');
									for(int i=0;i<tmp.length;i++){
										if(!StringUtils.blank(btTypeDesc)){
											if(btTypeDesc.indexOf(tmp[i]) >= 0)
											keyBT = tmp[i];
										}
									}
								}else{
									if(!StringUtils.blank(btTypeDesc)){
									if(btTypeDesc.indexOf(getBlockTradeTypeKey()) >= 0)
									keyBT = getBlockTradeTypeKey();
									}
								}
								if(!StringUtils.blank(keyBT)){
								compare.setText(keyBT);
								}
								else{
									compare.setText(String.valueOf(getOrderConfirm(row1).getOrdFlag()));
								}
								// A non-blank special order flag is always set last, so it
								// overrides both the block-trade key and the order flag.
								if(!StringUtils.blank(String.valueOf(getOrderConfirm(row1).getSpecialOrdFlag()))){
									compare.setText(getOrderConfirm(row1).getSpecialOrdFlag());
								}
							} else if (cd.getType().equalsIgnoreCase("Side")) {

								compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);

								// Side 'B' is shown as 'L'; every other side is shown as it comes.
								if(getOrderConfirm(row1).getSide() == 'B'){
									compare.setText('L');
								}
								else{
									compare.setText(getOrderConfirm(row1).getSide());
								}


							} else if (cd.getType().equalsIgnoreCase("Symbol")) {
								// The symbol of the last normal row is kept so the continuation
								// rows after it can look up that same security.
								tempSymbol = getOrderConfirm(row1).getSecSymbol();
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}

								compare.setText(getOrderConfirm(row1).getSecSymbol());

							} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {

								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(KnFormat.getDtoS(getOrderConfirm(row1).getVolume(), 7));
							} else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
								// This branch reads the order by grid index row, not by data index
								// row1, so the two refer to different orders once a row has been
								// skipped by an exception.
								if(KnFormat.stringToDouble(getOrderConfirm(row).getOrderPrice())==0 && sec.getCombinationFlag() != 'Y'){

									if(getOrderConfirm(row).getActive()=='1'){
										compare.notCompare();
									}else{
										compare.compareD('A');
									}

									compare.setText(getOrderConfirm(row).getOrderPrice().trim());

								}else{
									if(getOrderConfirm(row1).getActive()=='1'){
										compare.notCompare();
									}else{
										compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
									}
									// A blank SET order type and a condition price are both shown
									// as raw text; other prices are formatted with the decimal
									// places of the security, the block-trade decimals being used
									// for order flag 'P'.
									if(getOrderConfirm(row1).getSETOrderType() != ' '){
										if(!OrderControlFunction.isConditionPrice(getOrderConfirm(row1).getOrderPrice())){
											// Securities flagged by isNotShowDecimal show no
											// decimals unless the order flag is 'P'.
											if(SecurityFunction.isNotShowDecimal(sec.getSecSymbol())){
												if(getOrderConfirm(row1).getOrdFlag() == 'P'){
													compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm(row1).getOrderPrice()), sec.getBlockTradeDecInPrice()));
												}else{
													compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm(row1).getOrderPrice()), 0));
												}
											}else{
												if(getOrderConfirm(row1).getOrdFlag() == 'P'){
													compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm(row1).getOrderPrice()), sec.getBlockTradeDecInPrice()));
												}else 
												compare.setText(KnFormat.getDouble(KnFormat.stringToDouble(getOrderConfirm(row1).getOrderPrice()), sec.getDecInPrice()));
											}
										}else{
											if(getOrderConfirm(row).getActive()=='1'){
												compare.notCompare();
											}else{
												compare.compareD('A');
											}
											compare.setText(getOrderConfirm(row1).getOrderPrice().trim());
										}
									}else{
										compare.setText(getOrderConfirm(row1).getOrderPrice().trim());
									}

								}

							} else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(KnFormat.getDtoS(getOrderConfirm(row1).getSumDealVolume(), 7));
							} else if (cd.getType().equalsIgnoreCase("Unmatch")) {
								// An order with cancelled volume shows that volume in the Unmatch
								// column with the 'C' colour; otherwise the volume that has not
								// yet matched is shown.
								if(getOrderConfirm(row1).getCancelVolume()>0){
									if(getOrderConfirm(row1).getActive()=='1'){
										compare.notCompare();
									}else{
										compare.compareD('C');
									}
									compare.setText(KnFormat.getDtoS(getOrderConfirm(row1).getCancelVolume(), 7));
								}else{
									if(getOrderConfirm(row1).getActive()=='1'){
										compare.notCompare();
									}else{
										compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
									}
									compare.setText(KnFormat.getDtoS(getOrderConfirm(row1).getUnmatchVolume(), 7));
								}
							} else if (cd.getType().equalsIgnoreCase("MatchVolume")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(KnFormat.getDtoS(getOrderConfirm(row1).getMatchVolume(), 7));
							} else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareS(getOrderConfirm(row1).getDealPrice(), cprice);
								}
								if(getOrderConfirm(row1).getOrdFlag() == 'P'){
									compare.setText(KnFormat.getDouble(getOrderConfirm(row1).getDealPrice(), sec.getBlockTradeDecInPrice(), true));
								}else
								compare.setText(KnFormat.getDouble(getOrderConfirm(row1).getDealPrice(), sec.getDecInPrice(), true));
							} else if (cd.getType().equalsIgnoreCase("PublishVolume")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(KnFormat.getDtoS(getOrderConfirm(row1).getPublishVolume(), 7));
							} else if (cd.getType().equalsIgnoreCase("OrderStatus")) {
								// Users of type 'T' can have the raw status text when
								// ShowTextStatus is off; all other cases show the looked-up status
								// description with no colouring.
								if(!ShowTextStatus && getScreen().getApplet().getMsgM().getCurrentUser().getUserType() == 'T'){
									if(getOrderConfirm(row1).getActive()=='1'){
										compare.notCompare();
									}else{
										compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
									}
									compare.setText(getOrderConfirm(row1).getStatus());
								}else{
									compare.notCompare();
									compare.setText(OrderStatusTable.getOrderStatusTable().getOrderStatus(getOrderConfirm(row1).getStatusCode()));
								}
							} else if (cd.getType().equalsIgnoreCase("TTF")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getTrusteeID());
							} else if (cd.getType().equalsIgnoreCase("OrderType")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getSETOrderType());
							} else if (cd.getType().equalsIgnoreCase("ServiceType")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getServiceType());
							} else if (cd.getType().equalsIgnoreCase("Entry")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getEnterID());
							} else if (cd.getType().equalsIgnoreCase("OrderTime")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setTime(getOrderConfirm(row1).getOrderTime());

							} else if (cd.getType().equalsIgnoreCase("Status")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else if(getOrderConfirm(row1).getStatusCode()==4){
									compare.compareD('A');
								}else{

									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getStatus());

							}

							else if (cd.getType().equalsIgnoreCase("KEY")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getCtrlKey());
							} else if (cd.getType().equalsIgnoreCase("Quote")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getQuote());
							} else if (cd.getType().equalsIgnoreCase("BrokerID")) {
								compare.notCompare();
								compare.setText(KnFormat.getLong(getOrderConfirm(row1).getBrokerNo(), 0));
							} else if (cd.getType().equalsIgnoreCase("BrokerOrderNumber")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareM(KNDate.isMorning(getOrderConfirm(row1).getOrderTime()));
								}
								compare.setText(KnFormat.getLong(getOrderConfirm(row1).getBrokerOrderNo(), 0));
							} else if (cd.getType().equalsIgnoreCase("Board")) {
								compare.setText(getOrderConfirm(row1).getBoard());
							} else if (cd.getType().equalsIgnoreCase("Condition")) {
								compare.setText(getOrderConfirm(row1).getCondition());
							} else if (cd.getType().equalsIgnoreCase("SubAcc"))
							{
						    // The sub-account is shown only when it differs from the panel's own
						    // account, with blanks trimmed and case ignored.
						    if (!getAccID().equalsIgnoreCase(getOrderConfirm(row1).getSubAccout().trim())) {
								compare.setText(getOrderConfirm(row1).getSubAccout());
						    }
						    else
						    {
						    	compare.setText("");
						    }
							}
							else if (cd.getType().equalsIgnoreCase("CounterParty")) {

								compare.setText(getOrderConfirm(row1).getCounterParty());
								// This cell is drawn here and drawn once more after the chain,
								// with the same text each time.
								compare.displayField(getOrderConfirmGrid(), row, col);
							}else if (cd.getType().equalsIgnoreCase("MarketOrderNo")) {
								compare.setText(getOrderConfirm(row1).getMktOrder());
							}else if (cd.getType().equalsIgnoreCase("ClearingDate")) {
								// A blank date leaves the cell empty, since cutting it at 0 to 8
								// would throw.
								if(getOrderConfirm(row1).getClearingDate().trim().length()>0){
								String yy = getOrderConfirm(row1).getClearingDate().substring(0,4);
								String mm = getOrderConfirm(row1).getClearingDate().substring(4,6);
								String dd = getOrderConfirm(row1).getClearingDate().substring(6,8);
								compare.setText(""+KNDate.toDD_MM_YY(dd+mm+yy));
								}
								else{
									compare.setText("");
								}
							}else if (cd.getType().equalsIgnoreCase("TradingDate")) {
								if(getOrderConfirm(row1).getTradingDate().trim().length()>0){
								String yy = getOrderConfirm(row1).getTradingDate().substring(0,4);
								String mm = getOrderConfirm(row1).getTradingDate().substring(4,6);
								String dd = getOrderConfirm(row1).getTradingDate().substring(6,8);
								compare.setText(""+KNDate.toDD_MM_YY(dd+mm+yy));
								}
								else{
									compare.setText("");
								}
							}

							// Every cell type left without its own branch still gets drawn with
							// the text that compare last held.
							compare.displayField(getOrderConfirmGrid(), row, col);
						}// end - for

					} else if (!isLastRowCombOrd){
						// continuation row of a combination order (order number 0)
						boolean combination = false;
						// The continuation row uses the security of the last normal row, not the
						// symbol on its own row.
						Securities sc = SecuritiesTable.getSecBySymbol(tempSymbol);

						MarketStatus mkStatus = sc.getMkstatus();
						double cprice = 0;
						if(mkStatus.getDayNightFlag() != 'D' && (mkStatus.getDayNightFlag() != 'N' || mkStatus.getScCode() != 'T')){
							// The reference price comes from the last normal row's sec, while the
							// market status and the combination flag come from sc.
							cprice = sec.getDailySettlementPrice();
						}else{
							cprice = sec.getClosePrice();
						}

						// Side and Symbol are shown only when the security is a combination; the
						// other order-level columns are left empty.
						if(sc.getCombinationFlag() == 'Y'){
							combination = true;
						}

						for (int col = 0; col < getColumnList().size(); col++) {

							cd = getColumnList().getColumnData(col);

					        if (cd!=null) {


							if (cd.getType().equalsIgnoreCase("OrderNumber")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("PutThroughFlag")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("Side")) {
									if (combination){
										compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
										if(getOrderConfirm(row1).getSide() == 'B'){
											compare.setText('L');
										}
										else{
											compare.setText(getOrderConfirm(row1).getSide());
										}
										compare.displayField(getOrderConfirmGrid(), row, col);
									} else
										getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("Symbol")) {
								if (combination) {
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
									compare.setText(getOrderConfirm(row1).getSecSymbol());
									compare.displayField(getOrderConfirmGrid(), row, col);
								} else
									getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("Unmatch")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("PublishVolume")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("OrderStatus")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("TTF")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("OrderType")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("ServiceType")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("Status")) {
								getOrderConfirmGrid().setGridCell(row, col,null);
							}else if (cd.getType().equalsIgnoreCase("KEY")) {
								getOrderConfirmGrid().setGridCell(row, col,null);

							} else if (cd.getType().equalsIgnoreCase("MatchVolume")) {
								compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								compare.setText(KnFormat.getDouble( getOrderConfirm(row1).getMatchVolume(), 0));
								compare.displayField(getOrderConfirmGrid(), row, col);
							} else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
								compare.compareS(getOrderConfirm(row1).getDealPrice(), cprice);
								compare.setText(KnFormat.getDouble(getOrderConfirm(row1).getDealPrice(), sec.getDecInPrice(), true));

								compare.displayField(getOrderConfirmGrid(), row, col);
							}else if (cd.getType().equalsIgnoreCase("SubAcc"))
							{
						    if (!getAccID().equalsIgnoreCase(getOrderConfirm(row1).getSubAccout().trim())) {

								compare.setText(getOrderConfirm(row1).getSubAccout());
						    }
						    else
						    {
						    	compare.setText("");

						    }
							compare.displayField(getOrderConfirmGrid(), row, col);
							}
							else if (cd.getType().equalsIgnoreCase("CounterParty")) {

								compare.setText(getOrderConfirm(row1).getCounterParty());
								compare.displayField(getOrderConfirmGrid(), row, col);
							}else if (cd.getType().equalsIgnoreCase("MarketOrderNo")) {
								compare.setText(getOrderConfirm(row1).getMktOrder());
								compare.displayField(getOrderConfirmGrid(), row, col);
							}else if (cd.getType().equalsIgnoreCase("ClearingDate")) {
									// Unlike the normal row, these dates are not checked for being
									// blank, so a short date throws and the whole row is skipped.
									String yy = getOrderConfirm(row1).getClearingDate().substring(0,4);
								String mm = getOrderConfirm(row1).getClearingDate().substring(4,6);
								String dd = getOrderConfirm(row1).getClearingDate().substring(6,8);
								compare.setText(""+KNDate.toDD_MM_YY(dd+mm+yy));
								compare.displayField(getOrderConfirmGrid(), row, col);
							}else if (cd.getType().equalsIgnoreCase("TradingDate")) {
								String yy = getOrderConfirm(row1).getTradingDate().substring(0,4);
								String mm = getOrderConfirm(row1).getTradingDate().substring(4,6);
								String dd = getOrderConfirm(row1).getTradingDate().substring(6,8);
								compare.setText(""+KNDate.toDD_MM_YY(dd+mm+yy));
								compare.displayField(getOrderConfirmGrid(), row, col);
							}

						} //end if check
						} // end for
					}else if(isLastRowCombOrd){

						sec = SecuritiesTable.getSecBySymbol(getOrderConfirm(row1).getSecSymbol());
						MsgManager.getInstance().checkSendRequest(sec, getScreen());

						MarketStatus mkStatus = sec.getMkstatus();
						double cprice = 0;
						if(mkStatus.getDayNightFlag() != 'D' && (mkStatus.getDayNightFlag() != 'N' || mkStatus.getScCode() != 'T')){
							cprice = sec.getDailySettlementPrice();
						}else{
							cprice = sec.getClosePrice();
						}

						if (sec==null) {
							throw new Exception();
						}

						// Searches back from the second-to-last row for the head row of this
						// combination order, so the tail is formatted with the head's security and
						// reference price.
						for(int i=orderConfirmVector.size()-2;i>=0;i--){
							if(!(getOrderConfirm(i).getOrderNo()==0)&&getOrderConfirm(i).getOrderNo()==lastOrdNoTemp){
								sec = SecuritiesTable.getSecBySymbol(getOrderConfirm(i).getSecSymbol());
								MsgManager.getInstance().checkSendRequest(sec, getScreen());
								mkStatus = sec.getMkstatus();
								if(mkStatus.getDayNightFlag() != 'D' && (mkStatus.getDayNightFlag() != 'N' || mkStatus.getScCode() != 'T')){
									cprice = sec.getDailySettlementPrice();
								}else{
									cprice = sec.getClosePrice();
								}
								break;
							}
						}

						// Cells of this tail row are formatted with the head's security.
						compare.setSec(sec);
						oldSide = getOrderConfirm(row1).getSide();
						for (int col = 0; col < getColumnList().size(); col++) {

							cd = getColumnList().getColumnData(col);
							if (cd==null) {
								throw new Exception();
							}

							if (cd.getType().equalsIgnoreCase("OrderNumber")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("OrderFlag")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD('P');
								}
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD('P');
								}
								String keyBT = "";
								if(getBlockTradeTypeKey().indexOf(',') != -1){
									String tmp[] = FieldsList.list(getBlockTradeTypeKey(),',');
									for(int i=0;i<tmp.length;i++){
										if(getOrderConfirm(row1).getBlockTradeType().indexOf(tmp[i]) != -1){
											keyBT = tmp[i];
											break;
										}
									}
								}else{
									keyBT = getBlockTradeTypeKey();
								}
								// This needs an index greater than 0, so a key that stands at the
								// very start of the block-trade type is not shown.
								if(getOrderConfirm(row1).getBlockTradeType().indexOf(keyBT)>0){
									compare.setText(keyBT);
								}else{
									compare.setText(getOrderConfirm(row1).getOrdFlag());
								}
							} else if (cd.getType().equalsIgnoreCase("Side")) {
								compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								if(getOrderConfirm(row1).getSide() == 'B'){
									compare.setText('L');
								}
								else{
									compare.setText(getOrderConfirm(row1).getSide());
								}
								// Side and symbol are blanked when they repeat those of the row
								// above.
								if(row1>1){
									if(getOrderConfirm(row1).getSecSymbol().equals(getOrderConfirm(row1-1).getSecSymbol())){
										compare.setText(null);
									}
								}
							} else if (cd.getType().equalsIgnoreCase("Symbol")) {
								tempSymbol = getOrderConfirm(row1).getSecSymbol();
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(getOrderConfirm(row1).getSecSymbol());

								if(row1>1){
									if(getOrderConfirm(row1).getSecSymbol().equals(getOrderConfirm(row1-1).getSecSymbol())){
										compare.setText(null);
									}
								}
							} else if (cd.getType().equalsIgnoreCase("OrderVolume")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("OrderPrice")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("TotalMatch")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("Unmatch")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("MatchVolume")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareD2(getOrderConfirm(row1).getSide(), ShowExeColorBySellColor);
								}
								compare.setText(KnFormat.getDtoS(getOrderConfirm(row1).getMatchVolume(), 7));
							} else if (cd.getType().equalsIgnoreCase("MatchPrice")) {
								if(getOrderConfirm(row1).getActive()=='1'){
									compare.notCompare();
								}else{
									compare.compareS(getOrderConfirm(row1).getDealPrice(), cprice);
								}
								if(getOrderConfirm(row1).getOrdFlag() == 'P')
									compare.setText(KnFormat.getDouble(getOrderConfirm(row1).getDealPrice(), sec.getBlockTradeDecInPrice(), true));
								else
								compare.setText(KnFormat.getDouble(getOrderConfirm(row1).getDealPrice(), sec.getDecInPrice(), true));
							} else if (cd.getType().equalsIgnoreCase("PublishVolume")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("OrderStatus")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("TTF")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("OrderType")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("ServiceType")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("Entry")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("OrderTime")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("Status")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("KEY")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("Quote")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("BrokerID")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("BrokerOrderNumber")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("Board")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("Condition")) {
								compare.setText(null);
							} else if (cd.getType().equalsIgnoreCase("SubAcc"))
							{
						    if (!getAccID().equalsIgnoreCase(getOrderConfirm(row1).getSubAccout().trim())) {
						    // This check always passes in this branch, so a sub-account that
						    // differs from the panel's account is shown empty.
						    if(isLastRowCombOrd){
								compare.setText(null);
						    }else{
								compare.setText(getOrderConfirm(row1).getSubAccout());
						    }
						    }
						    else
						    {
						    	compare.setText("");
						    }
							}
							else if (cd.getType().equalsIgnoreCase("CounterParty")) {
								compare.setText(getOrderConfirm(row1).getCounterParty());
								compare.displayField(getOrderConfirmGrid(), row, col);
							}else if (cd.getType().equalsIgnoreCase("MarketOrderNo")) {
								compare.setText(null);
							}else if (cd.getType().equalsIgnoreCase("ClearingDate")) {
								if(getOrderConfirm(row1).getClearingDate().trim().length()>0){
								String yy = getOrderConfirm(row1).getClearingDate().substring(0,4);
								String mm = getOrderConfirm(row1).getClearingDate().substring(4,6);
								String dd = getOrderConfirm(row1).getClearingDate().substring(6,8);
								compare.setText(""+KNDate.toDD_MM_YY(dd+mm+yy));
								}
								else{
								compare.setText("");
								}
							}else if (cd.getType().equalsIgnoreCase("TradingDate")) {
								if(getOrderConfirm(row1).getTradingDate().trim().length()>0){
								String yy = getOrderConfirm(row1).getTradingDate().substring(0,4);
								String mm = getOrderConfirm(row1).getTradingDate().substring(4,6);
								String dd = getOrderConfirm(row1).getTradingDate().substring(6,8);
								compare.setText(""+KNDate.toDD_MM_YY(dd+mm+yy));
								}
								else{
								compare.setText("");
								}
							}
							compare.displayField(getOrderConfirmGrid(), row, col);
						}// end for col
					}// end last row
					// Row and data index move on together only when a row is drawn in full.
					row = row +1;
					row1 = row1 + 1;
				}catch(Exception e) {
					// A failed row moves on only the data index, so the next order is drawn into
					// the same grid row.
					row1 = row1 + 1;
					IFisdSystem.println("Catch Exception in AOrderConfirmPanel : update");
				}
			}// end while (row)
			// When fewer orders than grid rows came in, the leftover rows lose their text and
			// colours, so no rows from an earlier page stay in view.
			if (orderConfirmVector.size() < getOrderConfirmGrid().getNumberOfRows()) {
				for (int r = row; r< getOrderConfirmGrid().getNumberOfRows(); r++) {
					for(int col = 0; col<getOrderConfirmGrid().getNumberOfColumns(); col++) {
						getOrderConfirmGrid().setCellBackColor(r, col, null);
						getOrderConfirmGrid().setCellForeColor(r, col, null);
						getOrderConfirmGrid().setGridCell(r, col, null);
					}
				}

			}
			// The gathered rows are dropped after the end page, or after every page when the
			// market is closed, so the next request builds up from nothing.
			if(rv1.getStartEndFlag()=='E'||isAfterCloseFlag()){
				clearVectorOrdConf();
			}
			checkCancelEnable();
			setRepaint(true);
		} else {
			clearPanel();
			}

	}

}
