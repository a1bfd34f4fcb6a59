/*
 * Static helpers used during order entry to normalise security symbols, classify securities and
 * validate order prices and values against the security and market-status tables. Methods that
 * take a symbol usually pass it through TTF_TDR_ToNormalStock, which strips the trustee markers
 * '+' and ':', and then fetch a Securities record from SecuritiesTable. Price checks build a band
 * from a reference price (last, close, daily settlement, IPO or fair price) and snap it onto the
 * tick grid through TickSizeTable and getAdjustPrice. They return OrderErrorMsg codes, with NO_ERR
 * meaning the order passes. No instance state is kept; the public static defaults and thresholds
 * are shared, and the non-final ones can be reassigned at run time.
 */
package fws.ifisd.utils;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.TickSizeTable;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.Market;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.Sector;
import fws.ifisd.market.data.SectorsTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.TradeReportCtrlTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.order.data.IPOPriceObj;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.data.OrderErrorMsg;
import fws.ifisd.order.data.OrdersConfirmT;

import java.util.Calendar;
import java.util.List;

public class SecurityFunction {

      /**
       * Stock-type codes that getOrderStockType turns into the one-character order stock type.
       * NONE_STOCK has no case there and falls to the default blank. LENDING_STOCK and SHORT_STOCK
       * both map to 'S', and IPO_STOCK and PO_STOCK both map to 'T'.
       */
      public static final int NONE_STOCK = 0;
      public static final int NORMAL_STOCK = 2;
      public static final int LENDING_STOCK = 20;
      public static final int PLEDGE_STOCK = 4;
      public static final int EXPECT_RIGHT_STOCK = 9;
      public static final int RIGHT_STOCK = 12;
      public static final int PLEDGE_NON_MARGIN_STOCK = 21;
      public static final int IPO_STOCK = 81;
      public static final int PO_STOCK = 82;
      public static final int LONG_STOCK = 31;
      public static final int SHORT_STOCK = 32;

      /**
       * Markers for trustee symbols. getTrusteeID and TTF_TDR_ToNormalStock search for '+' and
       * ':', and setSecSymbol writes them where the last '-' was. NORMAL_SYMBOL is empty, so
       * setSecSymbol leaves the stored symbol as it is.
       */
      public static final String NORMAL_SYMBOL = "";
      public static final String TTF_SYMBOL = "+";
      public static final String TDR_SYMBOL = ":";

      /**
       * Trustee IDs, matched case-insensitively in getSecSymbol. Each pairs with the marker of the
       * same prefix above, and NO_TRUSTEEID selects the unmarked form.
       */
      public static final String NO_TRUSTEEID = "";
      public static final String TTF_TRUSTEEID = "1";
      public static final String TDR_TRUSTEEID = "2";

      /**
       * Order-value thresholds read by the two-argument checkValueGT3Million on every call. They
       * are not final, so a reassignment changes every later check.
       */
      public static long TEN_MILLION = 10000000;
      public static long THREE_MILLION = 3000000;

      /**
       * Fallback percent bands for the SET-rule checks (checkPercentLimitSETRule and
       * getMaxInternetSETRule). They are used only when the security's instrument class has no
       * percent of its own, either because it is zero or because the class is missing.
       */
      public static int DEFAULT_ORD_PERCENT_LIMIT_SET = 5;
      public static int DEFAULT_ORD_PERCENT_LIMIT_OPTION_SET = 5;
      public static int DEFAULT_PERCENT_PRICE_REMOTE_SET = 5;
      public static int DEFAULT_PERCENT_PRICE_REMOTE_OPTION_SET = 5;

      /**
       * Fallback percent bands for checkPriceLimit and the Internet bound methods. They apply when
       * the instrument class percent is zero or the class is missing; the _OPTION variants apply
       * when isOption is true.
       */
      public static int DEFAULT_ORD_PERCENT_LIMIT = 5;
      public static int DEFAULT_ORD_PERCENT_LIMIT_OPTION = 5;
      public static int DEFAULT_PERCENT_PRICE_REMOTE = 5;
      public static int DEFAULT_PERCENT_PRICE_REMOTE_OPTION = 5;
      public static int DEFAULT_MAX_CONTRACT_REMOTE = 20;
      public static int DEFAULT_MAX_CONTRACT_REMOTE_OPTION = 100;
      public static int DEFAULT_MAX_CONTRACT = 100;
      public static int DEFAULT_MAX_CONTRACT_OPTION = 500;

      /**
       * Every member is static; the private constructor prevents instances.
       */
      private SecurityFunction() {
      }

      /**
       * Average price per unit is the value divided by volume times the security's multiplier.
       * Example: value 150000, volume 10 and multiplier 100 give 150. An unknown security number
       * or a zero volume returns 0.0 instead of dividing.
       */
      public static double calculateAvgPrice(long secNumber, double value, long volume) {
            Securities sec = SecuritiesTable.getSecByNumber(secNumber);
            if (sec != null && volume != 0) {
                  return (value / (volume * sec.multiplier));
            } else {
                  return 0.0;
            }
      }

      /**
       * Checks a confirmed order's clearing date against the session in force. It returns a
       * message, or a single space when the order may proceed, so callers must test for " " rather
       * than an empty string. Before checking, it asks the message manager to send any request
       * needed for the order's security. The cut-off comes from the first entry of the
       * CUT_OFF_TIME order control, which must exist.
       */
      public static String checkOrderSessionDayorNight(BaseScreen screen, OrdersConfirmT ord, long cur_time) {
            int day = 0;
            // refresh user after change market //
            screen.getApplet().getMsgM().checkSendRequest(SecuritiesTable.getSecBySymbol(ord.getSecSymbol()), screen);
            // Validate sessions clearing
            String cld = "" + ord.getClearingDate().substring(6, 8) + ord.getClearingDate().substring(4, 6) + ord.getClearingDate().substring(2, 4);
            // cld joins the clearing date's characters at positions 6-7, 4-5 and 2-3 into one
            // six-character string. It only matches when the server date uses that same layout,
            // and the clearing date must be at least eight characters long.
            String servDate = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
            Securities sec = SecuritiesTable.getSecBySymbol(ord.getSecSymbol());
            MarketStatus mkStatus = sec.getMkstatus();
            String[] cut_time = OrderControlTable.getOrderControl("CUT_OFF_TIME");
            // If the clearing date equals today, this is a day order. It is rejected once the
            // cut-off time is reached while a night session is in force.
            if (servDate.equalsIgnoreCase(cld)) { // day
                  // A day order is rejected after the cut-off in two cases. The first is a market
                  // status code other than 'N' together with a day/night flag other than 'D'; the
                  // second is a TFEX day/night flag of 'N'. Before the cut-off, both tests pass.
                  if (mkStatus.getScCode() != 'N' && mkStatus.getDayNightFlag() != 'D' && isCutOfTime(cut_time[0], cur_time)) {
                        return "Session night can't give up order day.";
                  }
                  if (mkStatus.getTfexdayNightFlag() == 'N' && isCutOfTime(cut_time[0], cur_time)) {
                        return "Session night can't give up order day.";
                  }
            } else if (mkStatus.getScCode() != 'N' && mkStatus.getTfexdayNightFlag() != 'N') { // night
                  // Reached when the clearing date differs from the server date. Such an order is
                  // rejected unless the status code or the TFEX day/night flag is 'N'.
                  return "Session day can't give up order night.";
            }
            return " ";
      }

      /**
       * Chooses the reference price for the OSS percent check from the global market status code
       * and stores it in ipoObj as the tested price, which is also returned. Each case prefers
       * live prices first (projected close, last sale, session opens). It falls back to ipo_price
       * only when the security has a positive IPO price. When no candidate applies, the tested
       * price keeps whatever ipoObj already held, and codes other than I, A, S and P leave it
       * unchanged.
       */
      public static double checkOSSPercent(double ipo_price, IPOPriceObj ipoObj, SecurityData sd, String normalsec) {
            switch (MsgManager.getInstance().getMktStatus().getScCode()) {
                  case 'I':
                        if (sd.getLastSale() > 0) {
                              ipoObj.setTestedPrice(sd.getLastSale());
                        } else if (isIPOPriceExist(normalsec.trim())) {
                              ipoObj.setTestedPrice(ipo_price);
                        }
                        break;
                  case 'A':
                        if (sd.getProjClose() > 0) {
                              ipoObj.setTestedPrice(sd.getProjClose());
                        } else if (sd.getLastSale() > 0) {
                              ipoObj.setTestedPrice(sd.getLastSale());
                        } else if (isIPOPriceExist(normalsec.trim())) {
                              ipoObj.setTestedPrice(ipo_price);
                        }
                        break;
                  case 'S':
                        if (isIPOPriceExist(normalsec.trim())) {
                              ipoObj.setTestedPrice(ipo_price);
                        }
                        break;
                  case 'P':
                        // During pre-open, the session number and the day/night flag choose the
                        // opening price. The first session uses the day or night open; the second
                        // session, day only, uses the second open and then the last sale. A second
                        // session with a night flag sets nothing.
                        if (MsgManager.getInstance().getMktStatus().getSessionNumber() == 1) {
                              if (MsgManager.getInstance().getMktStatus().getDayNightFlag() == 'D') {
                                    if (sd.getOpen1st() > 0) {
                                          ipoObj.setTestedPrice(sd.getOpen1st());
                                    } else if (isIPOPriceExist(normalsec.trim())) {
                                          ipoObj.setTestedPrice(ipo_price);
                                    }
                              } else if (MsgManager.getInstance().getMktStatus().getDayNightFlag() == 'N') {
                                    if (sd.getOpenNight() > 0) {
                                          ipoObj.setTestedPrice(sd.getOpenNight());
                                    } else if (isIPOPriceExist(normalsec.trim())) {
                                          ipoObj.setTestedPrice(ipo_price);
                                    }
                              }
                        } else if (MsgManager.getInstance().getMktStatus().getSessionNumber() == 2) {
                              if (MsgManager.getInstance().getMktStatus().getDayNightFlag() == 'D') {
                                    if (sd.getOpen2nd() > 0) {
                                          ipoObj.setTestedPrice(sd.getOpen2nd());
                                    } else if (sd.getLastSale() > 0) {
                                          ipoObj.setTestedPrice(sd.getLastSale());
                                    } else if (isIPOPriceExist(normalsec.trim())) {
                                          ipoObj.setTestedPrice(ipo_price);
                                    }
                              }
                        }
                        break;
                  default:
                        break;
            }
            return ipoObj.getTestedPrice();
      }

      /**
       * OSS program will verify price limit when user input the price. this method must be used in First Session ,
       * i.e. market status must be S,P,A,I . For other market stauts, need to modify this method
       */
      public static int checkOSSPriceLimit(double price, String symbol, SecurityData sd) {
            // The symbol is normalised first, and an unknown symbol returns STOCK_INVALID before
            // any price work.
            String normalsec = TTF_TDR_ToNormalStock(symbol);
            Securities sec = SecuritiesTable.getSecBySymbol(normalsec);
            if (sec == null) {
                  return OrderErrorMsg.STOCK_INVALID;
            }
            MarketStatus mkStatus = sec.getMkstatus();
            double cprice = 0.0;
            // The reference close is the close price during the day, or during the night when the
            // status code is 'T'; otherwise it is the daily settlement price. It is only used in
            // the spread branch below.
            if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T')) {
                  cprice = sec.getClosePrice();
            } else {
                  cprice = sec.getDailySettlementPrice();
            }

            double ipo_price = sec.getIPO_Price();
            char style = MsgManager.getInstance().getApplet().getMsgM().getCurrentUser().getUserType();
            int error = OrderErrorMsg.NO_ERR;
            IPOPriceObj ipoObj = new IPOPriceObj();
            ipoObj.setPrice(price);
            ipoObj.setVersion(style);
            // For user type 'T', only the percent check runs, and only when isVerifyOSSPriceLimit
            // finds no usable close or price band. Otherwise nothing is checked and NO_ERR is
            // returned. Exceptions are logged and also end in NO_ERR.
            if (style == 'T') {
                  try {
                        if (isVerifyOSSPriceLimit(normalsec.trim())) { // check price
                              ipoObj.setTestedPrice(checkOSSPercent(ipo_price, ipoObj, sd, normalsec));
                              if (ipoObj.getTestedPrice() > 0) {  // Percent limit is cal.
                                    // The allowed deviation is OSS_PERCENT_LIMIT percent of the
                                    // tested price, stored as the agent value. Example: limit 10
                                    // and tested price 50 give 10 / 100 * 50 = 5. A zero result
                                    // skips the comparison.
                                    ipoObj.setAgent(StringUtils.strToDouble(OrderControlTable.getOrderControl("OSS_PERCENT_LIMIT")[0]) / 100d * ipoObj.getTestedPrice());
                                    if (ipoObj.getAgent() > 0) {
                                          error = OrderControlFunction.checkOSSPercentLimit(ipoObj);
                                          if (error != OrderErrorMsg.NO_ERR) {
                                                return error;
                                          } else {
                                                return error;
                                          }
                                    } else {
                                          return error;
                                    }
                              } else {
                                    return error;
                              }
                        }
                  } catch (Exception e) {
                        IFisdSystem.println(e);
                  }
            } else {
                  // Other user types run the same percent check for securities that need
                  // verifying. Otherwise, when the reference close is positive, they run a spread
                  // check instead.
                  try {
                        if (isVerifyOSSPriceLimit(normalsec.trim())) { // check price
                              ipoObj.setTestedPrice(checkOSSPercent(ipo_price, ipoObj, sd, normalsec));
                              if (ipoObj.getTestedPrice() > 0) {  // Percent limit is cal.
                                    ipoObj.setAgent(StringUtils.strToDouble(OrderControlTable.getOrderControl("OSS_PERCENT_LIMIT")[0]) / 100d * ipoObj.getTestedPrice());
                                    if (ipoObj.getAgent() > 0) {
                                          error = OrderControlFunction.checkOSSPercentLimit(ipoObj);
                                    }
                              }
                        } else {
                              double close_price = cprice;
                              if (close_price > 0) {
                                    ipoObj.setTestedPrice(checkOSSSpread(close_price, ipoObj, sd));
                                    if (ipoObj.getTestedPrice() > 0) {
                                          // The up and down limits lie OSS_SPREAD_LIMIT tick steps
                                          // above and below the tested price. getNextSpreadPrice
                                          // walks them, so each step uses the tick size of the
                                          // band it is in.
                                          ipoObj.setUpPrice(SecurityFunction.getNextSpreadPrice(normalsec, ipoObj.getTestedPrice(), StringUtils.strToDouble(OrderControlTable.getOrderControl("OSS_SPREAD_LIMIT")[0]), true));
                                          ipoObj.setDownPrice(SecurityFunction.getNextSpreadPrice(normalsec, ipoObj.getTestedPrice(), StringUtils.strToDouble(OrderControlTable.getOrderControl("OSS_SPREAD_LIMIT")[0]), false));
                                          error = OrderControlFunction.checkOSSSpreadLimit(ipoObj);
                                    }
                              }
                        }
                  } catch (Exception e) {
                        IFisdSystem.println(e);
                  }
            }
            return error;
      }

      /**
       * Chooses the reference price for the OSS spread check and stores it in ipoObj as the tested
       * price, which is returned. The case is picked from the global instrument class's status
       * code. The pre-open branch, however, reads the session number and the day/night flag from
       * the global market status. Live prices win and close_price is the fallback; several paths
       * set 0 when nothing is positive, so the caller skips the check.
       */
      public static double checkOSSSpread(double close_price, IPOPriceObj ipoObj, SecurityData sd) {
            switch (MsgManager.getInstance().getInstrumentClass().getScCode()) {
                  case 'I':
                        if (sd.getLastSale() > 0) {
                              ipoObj.setTestedPrice(sd.getLastSale());
                        } else {
                              if (close_price > 0) {
                                    ipoObj.setTestedPrice(close_price);
                              } else {
                                    ipoObj.setTestedPrice(0);
                              }
                        }
                        break;
                  case 'A':
                        if (sd.getProjClose() > 0) {
                              ipoObj.setTestedPrice(sd.getProjClose());
                        } else if (sd.getLastSale() > 0) {
                              ipoObj.setTestedPrice(sd.getLastSale());
                        } else if (close_price > 0) {
                              ipoObj.setTestedPrice(close_price);
                        } else {
                              ipoObj.setTestedPrice(0);
                        }
                        break;
                  case 'P':
                        if (MsgManager.getInstance().getMktStatus().getSessionNumber() == 1) {
                              if (MsgManager.getInstance().getMktStatus().getDayNightFlag() == 'D') {
                                    if (sd.getOpen1st() > 0) {
                                          ipoObj.setTestedPrice(sd.getOpen1st());
                                    } else if (close_price > 0) {
                                          ipoObj.setTestedPrice(close_price);
                                    } else {
                                          ipoObj.setTestedPrice(0);
                                    }
                              } else if (MsgManager.getInstance().getMktStatus().getDayNightFlag() == 'N') {
                                    if (sd.getOpenNight() > 0) {
                                          ipoObj.setTestedPrice(sd.getOpenNight());
                                    } else if (close_price > 0) {
                                          ipoObj.setTestedPrice(close_price);
                                    } else {
                                          ipoObj.setTestedPrice(0);
                                    }
                              }
                        } else if (MsgManager.getInstance().getMktStatus().getSessionNumber() == 2) {
                              if (sd.getOpen2nd() > 0) {
                                    ipoObj.setTestedPrice(sd.getOpen2nd());
                              } else if (sd.getLastSale() > 0) {
                                    ipoObj.setTestedPrice(sd.getLastSale());
                              } else if (close_price > 0) {
                                    ipoObj.setTestedPrice(close_price);
                              } else {
                                    ipoObj.setTestedPrice(0);
                              }
                        }
                        break;
                  // In case 'S', a non-positive close leaves the previous tested price in place
                  // instead of setting 0.
                  case 'S':
                        if (close_price > 0) {
                              ipoObj.setTestedPrice(close_price);
                        }
                        break;
                  default:
                        ipoObj.setTestedPrice(0);
                        break;
            }
            return ipoObj.getTestedPrice();
      }

      /**
       * Percent-band check under SET rules. A zero price, a combination security or a zero
       * reference price passes, and an unknown symbol returns STOCK_INVALID. A price outside the
       * floor and ceiling returns that error first. Traders ('T') get a band from the instrument
       * class's SET trader percent or the SET defaults, while other users get the Internet SET
       * bounds. The bounds and the last price are printed to the system log.
       */
      public static int checkPercentLimitSETRule(String symbol, double price, double last) {
            String normalsec = TTF_TDR_ToNormalStock(symbol);
            Securities sc = SecuritiesTable.getSecBySymbol(normalsec);
            if (price == 0) {
                  return OrderErrorMsg.NO_ERR;
            }
            if (sc == null) {
                  return OrderErrorMsg.STOCK_INVALID;
            }
            if (sc.getCombinationFlag() == 'Y') {
                  return OrderErrorMsg.NO_ERR;
            }
            MarketStatus mkStatus = sc.getMkstatus();
            // A non-positive last price is replaced by the daily settlement price when the
            // day/night flag is 'N', and by the close price otherwise.
            if (mkStatus.getDayNightFlag() == 'N') {
                  last = (last <= 0) ? sc.getDailySettlementPrice() : last;
            } else {
                  last = (last <= 0) ? sc.getClosePrice() : last;
            }

            if (last == 0) {
                  return OrderErrorMsg.NO_ERR;
            }

            IFisdSystem.println("\nPercentLimitSETRule");
            IFisdSystem.println("last = " + last);

            double max = 0.0;
            double min = 0.0;
            double limit = 0.0;
            double percent = 0.0;
            if (price == 0) {
                  return OrderErrorMsg.NO_ERR;
            }
            int err = SecurityFunction.checkPriceInRank(price, symbol);
            if (err != OrderErrorMsg.NO_ERR) {
                  return err;
            }

            User trader_user = MsgManager.getInstance().getApplet().getMsgM().getCurrentUser();
            if (trader_user.getUserType() == 'T') {
                  double percentLimit = 0.0;
                  long classNo = InstrumentClassTable.getClassNoByInstrument(normalsec);
                  InstrumentClass instClass = InstrumentClassTable.getInstClassByNumber(classNo);
                  if (instClass != null) {
                        percentLimit = instClass.getPercentLimitSETTrader();
                  }
                  if (isOption(normalsec)) {
                        limit = DEFAULT_ORD_PERCENT_LIMIT_OPTION_SET;
                  } else {
                        limit = DEFAULT_ORD_PERCENT_LIMIT_SET;
                  }

                  // The class percent wins when it is non-zero. Example: a class percent of 0 for
                  // a non-option leaves DEFAULT_ORD_PERCENT_LIMIT_SET in force.
                  limit = (percentLimit != 0) ? percentLimit : limit;
                  if (isOption(symbol)) {
                        Underlying under = UnderlyingTable.getUnderlyingByIndex(sc.getUnderlyingIndex());
                        if (under != null) {
                              // For options the band is absolute and comes from the underlying's
                              // indicator value. Example: indicator 1000 and limit 5 give 1000 * 5
                              // / 100 = 50, so last 200 yields a band from 150 to 250. With no
                              // underlying, the band collapses to last itself.
                              percent = (under.getIndicatorValue() * limit) / 100;
                        }

                        max = last + percent;
                        min = last - percent;
                  } else {
                        // For other securities the band is a percent of last. Example: last 100
                        // and limit 5 give max 105 and min 95.
                        max = (last * (100 + limit) / 100);
                        min = (last * (100 - limit) / 100);
                  }
                  double ticksizeMax = TickSizeTable.getTicksize(max, sc.getTicksizeIndex());
                  double ticksizeMin = TickSizeTable.getTicksize(min, sc.getTicksizeIndex());
                  // The bounds are snapped inward onto the tick grid, max down and min up, each
                  // using the tick size at its own price. A price exactly at a snapped bound still
                  // passes.
                  max = SecurityFunction.getAdjustPrice(max, '-', ticksizeMax, sc.getDecInPrice());
                  min = SecurityFunction.getAdjustPrice(min, '+', ticksizeMin, sc.getDecInPrice());
                  IFisdSystem.println("  " + min + " <-> " + max);
                  if (price > max || price < min) {
                        if (isOption(normalsec)) {
                              return OrderErrorMsg.PRICE_WARN_PERCENT_OPTION_SET;
                        } else {
                              return OrderErrorMsg.PRICE_WARN_PERCENT_SET;
                        }
                  }
            } else { // check for Internet
                  // Investor bounds come from the Internet SET-rule helpers, which read the
                  // class's SET investor percent.
                  max = SecurityFunction.getMaxInternetSETRule(normalsec, last);
                  min = SecurityFunction.getMinInternetSETRule(normalsec, last);
                  IFisdSystem.println("  " + min + " <-> " + max);
                  if (price > max || price < min) {
                        if (isOption(normalsec)) {
                              return OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION_SET;
                        } else {
                              return OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_SET;
                        }
                  }
            }
            return OrderErrorMsg.NO_ERR;
      }

      /**
       * Floor/ceiling check, skipped for statuses that MarketStatusFunction treats as after-close.
       * The bounds are inclusive, so a price equal to the floor or the ceiling passes.
       */
      public static int checkPriceInRank(double price, String secSymbol) {
            String normalsec = TTF_TDR_ToNormalStock(secSymbol);
            Securities sc = SecuritiesTable.getSecBySymbol(normalsec);
            if (sc == null) {
                  return OrderErrorMsg.STOCK_INVALID;
            }
            MarketStatus mkStatus = sc.getMkstatus();
            if (MarketStatusFunction.isAfterClose(mkStatus.getScCode())) {
                  return OrderErrorMsg.NO_ERR;
            }
            if (price < sc.getFloor()) {
                  return OrderErrorMsg.PRICE_LOWER_FLOOR;
            }
            if (price > sc.getCeiling()) {
                  return OrderErrorMsg.PRICE_ABOVE_CEILING;
            }
            return OrderErrorMsg.NO_ERR;
      }

      /**
       * Order price check whose mode comes from the first character of the CHECK_TYPE order
       * control: 'S' for tick-spread steps, 'P' for percent bands, and 'N', blank or missing for
       * no check. A non-positive last is replaced by the daily settlement or the close price,
       * depending on the instrument class's day/night flag. A zero result skips every check.
       */
      public static int checkPriceLimit(double price, double last, String secSymbol, char side) {
            String normalsec = TTF_TDR_ToNormalStock(secSymbol);
            Securities sc = SecuritiesTable.getSecBySymbol(normalsec);
            if (sc == null) {
                  return OrderErrorMsg.STOCK_INVALID;
            }
            InstrumentClass mkStatus = InstrumentClassTable.getInstClassByNumber(sc.getInstClassNumber());
            if (mkStatus.getDayNightFlag() == 'N') {
                  last = (last <= 0) ? sc.getDailySettlementPrice() : last;
            } else {
                  last = (last <= 0) ? sc.getClosePrice() : last;
            }
            String[] checkType = OrderControlTable.getOrderControl("CHECK_TYPE");
            if (checkType == null) {
                  return OrderErrorMsg.NO_ERR;
            }
            if (checkType[0].trim().length() == 0) {
                  return OrderErrorMsg.NO_ERR;
            }
            if (checkType[0].charAt(0) == 'N') {
                  return OrderErrorMsg.NO_ERR;
            }
            if (last == 0) {
                  return OrderErrorMsg.NO_ERR;
            }
            if (checkType[0].charAt(0) == 'S') {
                  // Spread mode depends on the side: a buy may be at most ORD_SPREAD_LIMIT ticks
                  // above last, and a sell at least that many ticks below it. Example: limit 3,
                  // last 10.00 and ticks of 0.10 all the way give 10.30 for buys and 9.70 for
                  // sells. Any other side passes. ORD_SPREAD_LIMIT must parse as an integer.
                  int limit = new Integer(OrderControlTable.getOrderControl("ORD_SPREAD_LIMIT")[0]).intValue();
                  double max = 0.0;
                  if (side == 'B') {
                        max = SecurityFunction.getNextSpreadPrice(normalsec, last, limit, true);
                        if (price > max) {
                              return OrderErrorMsg.PRICE_WARN_SPREAD;
                        }
                  } else if (side == 'S') {
                        max = SecurityFunction.getNextSpreadPrice(normalsec, last, limit, false);
                        if (price < max) {
                              return OrderErrorMsg.PRICE_WARN_SPREAD;
                        }
                  }
            } else if (checkType[0].charAt(0) == 'P') {
                  double max = 0.0;
                  double min = 0.0;
                  double limit = 0.0;
                  User trader_user = MsgManager.getInstance().getApplet().getMsgM().getCurrentUser();
                  IFisdSystem.println("\nPercentLimit");
                  IFisdSystem.println("last = " + last);
                  if (trader_user.getUserType() == 'T') {
                        double percentLimit = 0.0;
                        long classNo = InstrumentClassTable.getClassNoByInstrument(normalsec);
                        InstrumentClass instClass = InstrumentClassTable.getInstClassByNumber(classNo);
                        if (instClass != null) {
                              percentLimit = instClass.getPercentLimtTrader();
                        }
                        if (isOption(normalsec)) {
                              limit = DEFAULT_ORD_PERCENT_LIMIT_OPTION;
                        }// Option
                        else {
                              limit = DEFAULT_ORD_PERCENT_LIMIT;
                        }// Stock

                        // In percent mode for traders, the band is last times (100 ± limit) / 100,
                        // snapped inward to ticks. Sides other than 'B' and 'S' are not checked.
                        limit = (percentLimit != 0) ? percentLimit : limit;
                        if (side == 'B' || side == 'S') {
                              max = (last * (100 + limit) / 100);
                              min = (last * (100 - limit) / 100);
                              double ticksizeMax = TickSizeTable.getTicksize(max, sc.getTicksizeIndex());
                              double ticksizeMin = TickSizeTable.getTicksize(min, sc.getTicksizeIndex());
                              max = SecurityFunction.getAdjustPrice(max, '-', ticksizeMax, sc.getDecInPrice());
                              min = SecurityFunction.getAdjustPrice(min, '+', ticksizeMin, sc.getDecInPrice());
                              IFisdSystem.println("  " + min + " <-> " + max);
                              if ((price > max || price < min) && trader_user.getUserType() == 'T') {
                                    if (isOption(normalsec)) {
                                          return OrderErrorMsg.PRICE_WARN_PERCENT_OPTION;
                                    } else {
                                          return OrderErrorMsg.PRICE_WARN_PERCENT;
                                    }
                              }
                        }
                  } else {// check for Internet
                        // Non-traders are held to the Internet bounds, which are built from the
                        // class's investor percent.
                        max = SecurityFunction.getMaxInternet(normalsec, last);
                        min = SecurityFunction.getMinInternet(normalsec, last);
                        IFisdSystem.println("  " + min + " <-> " + max);
                        if (price > max || price < min) {
                              if (isOption(normalsec)) {
                                    return OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE_OPTION;
                              } else {
                                    return OrderErrorMsg.PRICE_WARN_PERCENT_REMOTE;
                              }
                        }
                  }
            }
            return OrderErrorMsg.NO_ERR;
      }

      /**
       * Checks the price against a band of the given percent around fairPrice, snapped inward to
       * ticks. A zero price or a zero fair price passes, and an unknown symbol returns
       * STOCK_INVALID. Example: fair price 100 and percent 5 give 95 to 105 before snapping.
       */
      public static int checkFairPriceLimit(double price, double fairPrice, String secSymbol, double percent) {
            String normalsec = TTF_TDR_ToNormalStock(secSymbol);
            Securities sc = SecuritiesTable.getSecBySymbol(normalsec);
            if (price == 0) {
                  return OrderErrorMsg.NO_ERR;
            }
            if (sc == null) {
                  return OrderErrorMsg.STOCK_INVALID;
            }
            if (fairPrice == 0) {
                  return OrderErrorMsg.NO_ERR;
            }
            IFisdSystem.println("\nFairPricePercentLimit " + fairPrice);

            double max = 0.0;
            double min = 0.0;
            max = (fairPrice * (100 + percent) / 100);
            min = (fairPrice * (100 - percent) / 100);
            double ticksizeMax = TickSizeTable.getTicksize(max, sc.getTicksizeIndex());
            double ticksizeMin = TickSizeTable.getTicksize(min, sc.getTicksizeIndex());
            max = SecurityFunction.getAdjustPrice(max, '-', ticksizeMax, sc.getDecInPrice());
            min = SecurityFunction.getAdjustPrice(min, '+', ticksizeMin, sc.getDecInPrice());
            IFisdSystem.println("  " + min + " <-> " + max);
            if (price > max || price < min) {
                  return OrderErrorMsg.PRICE_WARN_PERCENT_FAIR_PRICE;
            } else {
                  return OrderErrorMsg.NO_ERR;
            }
      }

      /**
       * Checks that the price is a whole multiple of the tick size at that price. Blank or unknown
       * symbols give NO_STOCK, and a combination security with a zero price passes. Only tick
       * style "F0" is checked; any other style returns STOCK_INVALID.
       */
      public static int checkSpread(double price, String secSymbol) {
            if (secSymbol == null || secSymbol.length() == 0) {
                  return OrderErrorMsg.NO_STOCK;
            }

            String normalsec = TTF_TDR_ToNormalStock(secSymbol);
            Securities sc = SecuritiesTable.getSecBySymbol(normalsec);
            if (sc == null) {
                  return OrderErrorMsg.NO_STOCK;
            }
            if (sc.getCombinationFlag() == 'Y' && price == 0) {
                  return OrderErrorMsg.NO_ERR;
            }

            String tickStyle = sc.getTickSizeStyle();
            double ticksize = TickSizeTable.getTicksize(price, sc.getTicksizeIndex());

            if (tickStyle.equalsIgnoreCase("F0")) {
                  try {
                        // The test is done in integers, with the tick and the price both scaled by
                        // 10 to the security's price decimals. Example: 2 decimals, tick 0.05 and
                        // price 10.25 give sp 5 and pri 1025; 1025 % 5 is 0, so the price passes.
                        // A price of 10.27 gives 1027 % 5 = 2 and PRICE_INVALID_SPD.
                        long sp = (long) (ticksize * SecurityFunction.getDecInPriceValue(sc.getSecNumber()));
                        String sPrice = KnFormat.getDouble(price, sc.getDecInPrice());
                        int dot = sPrice.indexOf(".");
                        // The '.' is removed when present. With 0 decimals indexOf returns -1 and
                        // the formatted price is used as it is.
                        if (dot != -1) {
                              sPrice = sPrice.substring(0, dot) + sPrice.substring(dot + 1, (sPrice.length()));
                        }
                        long pri = KnFormat.stringToLong(sPrice);
                        // A scaled tick of 0 makes this modulo throw ArithmeticException, which
                        // the catch reports as PRICE_INVALID_SPD.
                        if (pri % sp == 0) {
                              return OrderErrorMsg.NO_ERR;
                        } else {
                              return OrderErrorMsg.PRICE_INVALID_SPD;
                        }
                  } catch (Exception e) {
                        IFisdSystem.println("Exception SecurityFunction : checkSpread");
                        IFisdSystem.println(e);
                        return OrderErrorMsg.PRICE_INVALID_SPD;
                  }
            } else {
                  return OrderErrorMsg.STOCK_INVALID;
            }
      }

      /**
       * Same integer multiple test as checkSpread, but the tick size comes from the trade-report
       * control entries for the block trade type. Scaling uses the block-trade price decimals. The
       * lookup key joins the market ID, the financial product and the underlying identity, and the
       * market, the underlying and a list for that key must all exist.
       */
      public static int checkBlockTradeSpread(double price, String secSymbol, String blockTradeType) {
            if (secSymbol == null || secSymbol.length() == 0) {
                  return OrderErrorMsg.NO_STOCK;
            }

            String normalsec = TTF_TDR_ToNormalStock(secSymbol);
            Securities sc = SecuritiesTable.getSecBySymbol(normalsec);
            if (sc == null) {
                  return OrderErrorMsg.NO_STOCK;
            }
            if (sc.getCombinationFlag() == 'Y' && price == 0) {
                  return OrderErrorMsg.NO_ERR;
            }

            String tickStyle = sc.getTickSizeStyle();
            double ticksize = 0;

            Underlying und = UnderlyingTable.getUnderlyingByIndex(sc.getUnderlyingIndex());
            Market mk = MarketTable.getMarketByMarketNo(sc.getMarketNumber());
            String object = mk.getMarketID() + sc.getFinancialProduct() + und.getIdentity();

            List<TradeReportCtrlTable.TradeReportCtrl> list = (List) TradeReportCtrlTable.getInstance().getTReportTable().get(object);

            // the last entry matching the block trade type supplies the tick size
            for (int i = 0; i < list.size(); i++) {
                  if (list.get(i).getBlockTradeType().equals(blockTradeType)) {
                        ticksize = list.get(i).getTicksize();
                  }
            }

            // If no entry matches blockTradeType, the tick stays 0, so the modulo throws and the
            // result is PRICE_INVALID_SPD.
            if (tickStyle.equalsIgnoreCase("F0")) {
                  try {
                        long sp = (long) (ticksize * SecurityFunction.getBlockTradeDecInPriceValue(sc.getSecNumber()));
                        String sPrice = KnFormat.getDouble(price, sc.getBlockTradeDecInPrice());
                        int dot = sPrice.indexOf(".");
                        if (dot != -1) {
                              sPrice = sPrice.substring(0, dot) + sPrice.substring(dot + 1, (sPrice.length()));
                        }
                        long pri = KnFormat.stringToLong(sPrice);
                        if (pri % sp == 0) {
                              return OrderErrorMsg.NO_ERR;
                        } else {
                              return OrderErrorMsg.PRICE_INVALID_SPD;
                        }
                  } catch (Exception e) {
                        IFisdSystem.println("Exception SecurityFunction : checkSpread");
                        IFisdSystem.println(e);
                        return OrderErrorMsg.PRICE_INVALID_SPD;
                  }
            } else {
                  return OrderErrorMsg.STOCK_INVALID;
            }
      }

      /**
       * Warns on large order values. Volume times price of at least TEN_MILLION returns the
       * 10-million warning, at least THREE_MILLION returns the 3-million warning, and anything
       * lower returns NO_ERR. Example: 1000 shares at 3500 make 3,500,000, which gives
       * VALUE_WARN_GT_3_MILLION.
       */
      public static int checkValueGT3Million(long volume, double price) {
            try {
                  double value = volume * price;
                  if (value >= TEN_MILLION) {
                        return OrderErrorMsg.VALUE_WARN_GT_10_MILLION;
                  } else if (value >= THREE_MILLION) {
                        return OrderErrorMsg.VALUE_WARN_GT_3_MILLION;
                  }
            } catch (Exception e) {
                  IFisdSystem.println("Exception at checkValueGT3Million");
                  return OrderErrorMsg.NO_ERR;
            }
            return OrderErrorMsg.NO_ERR;
      }

      /**
       * Same test, with the thresholds passed as text. Commas are removed before parsing, so
       * "5,000,000" reads as 5000000. The upper threshold is tested first, and any exception
       * yields NO_ERR.
       */
      public static int checkValueGT3Million(long volume, double price, String minValue, String maxValue) {
            try {
                  double max = KnFormat.stringToDouble(KnFormat.cutComma(maxValue));
                  double min = KnFormat.stringToDouble(KnFormat.cutComma(minValue));
                  double value = volume * price;
                  if (value >= max) {
                        return OrderErrorMsg.VALUE_WARN_GT_X_MILLION;
                  } else if (value >= min) {
                        return OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION;
                  }
            } catch (Exception e) {
                  IFisdSystem.println("Exception at checkValueGT3Million(long, double, String, String)");
                  return OrderErrorMsg.NO_ERR;
            }
            return OrderErrorMsg.NO_ERR;
      }

      /**
       * Snaps the price onto the tick grid, up for '+' and down for '-'; any other adjust
       * character returns 0. Price and tick are scaled by 10 to dec_in_price before the remainder
       * is taken. The result is then formatted to dec_in_price decimals and parsed back. Because
       * the method is static synchronized, calls to it run one at a time.
       */
      public synchronized static double getAdjustPrice(double price, char adjust, double tickSize, int dec_in_price) {
            double div = Math.pow(10, dec_in_price);
            double tPrice = price * div;
            double tTickSize = tickSize * div;
            double mod = tPrice % tTickSize;
            String temp = null;
            // Example for '+': price 10.25, tick 0.5 and 1 decimal give tPrice 102.5, tTickSize 5
            // and mod 2.5. The price becomes (102.5 - 2.5) / 10 = 10.0, plus 0.5 = 10.5. A price
            // already on the grid has mod 0 and is only reformatted.
            if (adjust == '+') { //round-up
                  if (Math.abs(mod) != 0) { //ต้อง Round-up
                        price = (tPrice - mod) / div;
                        if (mod > 0) {
                              price += tickSize;
                        }
                  }
                  temp = KnFormat.getDouble(price, dec_in_price);
                  price = KnFormat.stringToDouble(temp);
                  return price;
            } else if (adjust == '-') { //round-down
                  if (Math.abs(mod) != 0) { //ต้อง Round-Down
                        price = (tPrice - mod) / div;
                        if (mod < 0) {
                              price -= tickSize;
                        }
                  }
                  temp = KnFormat.getDouble(price, dec_in_price);
                  price = KnFormat.stringToDouble(temp);
                  return price;
            } else {
                  return 0;
            }
      }

      /**
       * A blank symbol gives a board lot of 100; otherwise the board lot of the normalised
       * security is returned.
       */
      public static int getBoardLot(String secSymbol) {
            if (secSymbol == null || secSymbol.trim().length() == 0) {
                  return 100;
            }
            String normalsec = TTF_TDR_ToNormalStock(secSymbol);
            Securities sc = SecuritiesTable.getSecBySymbol(normalsec);
            if (sc == null) {
                  return OrderErrorMsg.STOCK_INVALID;
            }
            return (sc == null) ? 100 : sc.getBoardLot();
      }

      /**
       * Scaling factor for average prices: 10 to the security's average-price decimals. An unknown
       * security counts as 0 decimals, which falls to the screen-parameter minimum.
       */
      public static double getAvgDecInPriceValue(long secNo) {
            Securities sec = SecuritiesTable.getSecByNumber(secNo);
            int count = 0;
            if (sec != null) {
                  count = sec.getAvgDecInPrice();
            }
            return getDecInPriceValue(count);
      }

      /**
       * Takes a security number. An int argument would bind to the decimal-count overload below
       * instead, so the number must be passed as a long. An unknown security scales by 10 to the
       * minimum decimals.
       */
      public static double getDecInPriceValue(long secNo) {
            Securities sec = SecuritiesTable.getSecByNumber(secNo);
            int count = 0;
            if (sec != null) {
                  count = sec.getDecInPrice();
            }
            return getDecInPriceValue(count);
      }

      /**
       * Same as getDecInPriceValue(long), but reads the block-trade price decimals.
       */
      public static double getBlockTradeDecInPriceValue(long secNo) {
            Securities sec = SecuritiesTable.getSecByNumber(secNo);
            int count = 0;
            if (sec != null) {
                  count = sec.getBlockTradeDecInPrice();
            }
            return getDecInPriceValue(count);
      }

      /**
       * Returns 10 to the power decInPrice, clamped to the screen parameters' minimum and maximum
       * decimal lengths. These default to 0 and 6 if they cannot be read. Zero or negative input
       * uses the minimum. Example: with 0 and 6, input 2 gives 100 and input 9 gives 1000000.
       */
      public static double getDecInPriceValue(int decInPrice) {
            double result;
            int count = 0;
            int max = 6;
            int min = 0;
            try {
                  max = IFisScreenParameter.getSelf().getMaxLengthDecimal();
                  min = IFisScreenParameter.getSelf().getMinLengthDecimal();
            } catch (Exception ex) {
                  max = 6;
                  min = 0;
            }
            if (decInPrice > 0) {
                  count = decInPrice;
            } else {
                  count = min;
            }

            if (count < min) {
                  count = min;
            } else if (count > max) {
                  count = max;
            }

            result = Math.pow(10.0, (double) count);
            return result;
      }

      /**
       * Scaling factor from an underlying's own decimals, clamped to 0..6 without reading the
       * screen parameters. An unknown underlying gives 1.
       */
      public static double getDecInPriceValueUnderlying(long secNo) {
            Underlying under = UnderlyingTable.getUnderlyingByIndex(secNo);
            int count = 0;
            int max = 6;
            int min = 0;
            try {
                  if (under != null) {
                        count = under.getDec_in_price();
                  } else {
                        count = min;
                  }

                  if (count < min) {
                        count = min;
                  } else if (count > max) {
                        count = max;
                  }
                  double result;

                  result = Math.pow(10, count);
                  return result;
            } catch (Exception e) {
                  System.out.println("Exception at getDecInPriceValue");
            }
            return 0;
      }

      /**
       * Rewrites a foreign symbol to its local form according to its security type. Type 'B' turns
       * the last '&' into '@', and 'E' turns the last '%' into '#'. Types 'K' and 'Q' replace the
       * character after the last '-' with 'J' or 'P'. The input is trimmed and uppercased, and
       * blank input returns "". For 'B' and 'E' the marker must be present, since setCharAt(-1)
       * throws.
       */
      private static String getForeignSecLocal(String secSym, char secType) {
            int pos;
            String secSymbol = secSym.trim().toUpperCase();
            if (Compare.equals(secSymbol, "")) {
                  return "";
            }
            StringBuffer normalSecSymbol = new StringBuffer(secSymbol);

            switch (secType) {
                  case 'B':
                        pos = secSymbol.lastIndexOf("&");
                        normalSecSymbol.setCharAt(pos, '@');
                        break;
                  case 'E':
                        pos = secSymbol.lastIndexOf("%");
                        normalSecSymbol.setCharAt(pos, '#');
                        break;
                  case 'K':
                        pos = secSymbol.lastIndexOf("-");
                        normalSecSymbol.setCharAt(pos + 1, 'J');
                        break;
                  case 'Q':
                        pos = secSymbol.lastIndexOf("-");
                        normalSecSymbol.setCharAt(pos + 1, 'P');
                        break;
                  default:
                        // blank out the suffix starting at the last '-'
                        pos = secSymbol.lastIndexOf("-");
                        int len = normalSecSymbol.length();
                        for (int i = pos + 1; pos < len; pos++) {
                              normalSecSymbol.setCharAt(pos, ' ');
                        }
                        break;
            }
            return normalSecSymbol.toString();
      }

      /**
       * Upper Internet bound: last raised by the class's investor percent, or by the default when
       * that percent is zero, then snapped down to a tick. Example: last 100 and 5 percent give
       * 105. The symbol must exist, since its tick index is read without a null check.
       */
      public static double getMaxInternet(String symbol, double last) {
            double max = 0;
            Securities sec = SecuritiesTable.getSecBySymbol(symbol);
            double limit = 0.0;
            double percentLimit = 0.0;
            long classNo = InstrumentClassTable.getClassNoByInstrument(symbol);
            InstrumentClass instClass = InstrumentClassTable.getInstClassByNumber(classNo);

            if (instClass != null) {
                  percentLimit = instClass.getPercentLimitInvestor();
            }
            if (isOption(symbol)) {
                  limit = DEFAULT_PERCENT_PRICE_REMOTE_OPTION;
            } else {
                  limit = DEFAULT_PERCENT_PRICE_REMOTE;
            }
            limit = (percentLimit != 0) ? percentLimit : limit;
            max = (last * (100 + limit) / 100);

            double ticksize = TickSizeTable.getTicksize(max, sec.getTicksizeIndex());
            max = getAdjustPrice(max, '-', ticksize, sec.getDecInPrice());
            return max;
      }

      /**
       * Upper Internet bound under SET rules. Options add an absolute amount, indicator value
       * times percent / 100, to last. Other securities scale last by (100 + limit) / 100. Both
       * results are snapped down to a tick, and the symbol must exist.
       */
      public static double getMaxInternetSETRule(String symbol, double last) {
            double max = 0;
            Securities sec = SecuritiesTable.getSecBySymbol(symbol);
            Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
            double percentLimit = 0.0;
            long classNo = InstrumentClassTable.getClassNoByInstrument(symbol);
            InstrumentClass instClass = InstrumentClassTable.getInstClassByNumber(classNo);
            if (instClass != null) {
                  percentLimit = instClass.getPercentLimitSETInvestor();
            }
            if (isOption(symbol)) {
                  double limit = 0.0;
                  double percent = DEFAULT_PERCENT_PRICE_REMOTE_OPTION_SET;
                  percent = (percentLimit != 0) ? percentLimit : percent;
                  if (under != null) {
                        limit = (under.getIndicatorValue() * percent) / 100;
                  }
                  max = last + limit;
                  double ticksize = TickSizeTable.getTicksize(max, sec.getTicksizeIndex());
                  max = getAdjustPrice(max, '-', ticksize, sec.getDecInPrice());
            } else {
                  double limit = DEFAULT_PERCENT_PRICE_REMOTE_SET;
                  limit = (percentLimit != 0) ? percentLimit : limit;
                  max = (last * (100 + limit) / 100);
                  double ticksize = TickSizeTable.getTicksize(max, sec.getTicksizeIndex());
                  max = getAdjustPrice(max, '-', ticksize, sec.getDecInPrice());
            }
            return max;
      }

      /**
       * Lower Internet bound: last reduced by the investor percent, then snapped up to a tick.
       * Example: last 100 and 5 percent give 95.
       */
      public static double getMinInternet(String symbol, double last) {
            double min = 0;

            Securities sec = SecuritiesTable.getSecBySymbol(symbol);
            long classNo = InstrumentClassTable.getClassNoByInstrument(symbol);
            InstrumentClass instClass = InstrumentClassTable.getInstClassByNumber(classNo);
            double percentLimit = 0;
            if (instClass != null) {
                  percentLimit = instClass.getPercentLimitInvestor();
            }
            double limit = 0.0;
            if (isOption(symbol)) {
                  limit = DEFAULT_PERCENT_PRICE_REMOTE_OPTION;
            } else {
                  limit = DEFAULT_PERCENT_PRICE_REMOTE;
            }
            limit = (percentLimit != 0) ? percentLimit : limit;

            min = (last * (100 - limit) / 100);
            double ticksize = TickSizeTable.getTicksize(min, sec.getTicksizeIndex());
            min = getAdjustPrice(min, '+', ticksize, sec.getDecInPrice());
            return min;
      }

      /**
       * Lower Internet bound under SET rules. Options subtract the underlying-based amount from
       * last, other securities scale last by (100 - limit) / 100, and both results snap up to a
       * tick. When the class's SET investor percent is zero, a default from the fields above is
       * used.
       */
      public static double getMinInternetSETRule(String symbol, double last) {
            double min = 0;
            Securities sec = SecuritiesTable.getSecBySymbol(symbol);
            Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
            double percentLimit = 0;
            long classNo = InstrumentClassTable.getClassNoByInstrument(symbol);
            InstrumentClass instClass = InstrumentClassTable.getInstClassByNumber(classNo);
            if (instClass != null) {
                  percentLimit = instClass.getPercentLimitSETInvestor();
            }

            if (isOption(symbol)) {
                  double limit = 0.0;
                  double percent = DEFAULT_PERCENT_PRICE_REMOTE_OPTION;
                  percent = (percentLimit != 0) ? percentLimit : percent;
                  if (under != null) {
                        limit = (under.getIndicatorValue() * percent) / 100;
                  }
                  min = last - limit;
                  double ticksize = TickSizeTable.getTicksize(min, sec.getTicksizeIndex());
                  min = getAdjustPrice(min, '+', ticksize, sec.getDecInPrice());
            } else {
                  double limit = DEFAULT_PERCENT_PRICE_REMOTE;
                  limit = (percentLimit != 0) ? percentLimit : limit;
                  min = (last * (100 - limit) / 100);
                  double ticksize = TickSizeTable.getTicksize(min, sec.getTicksizeIndex());
                  min = getAdjustPrice(min, '+', ticksize, sec.getDecInPrice());
            }

            return min;
      }

      /**
       * Walks limit tick steps from price, up when sign is true and down otherwise, and returns
       * where it lands. A blank symbol gives 0; a limit of 0 or below, or an unknown symbol,
       * returns price unchanged. Because i is compared with a double, a fractional limit such as
       * 2.5 takes 2 steps.
       */
      public static double getNextSpreadPrice(String secSymbol, double price, double limit, boolean sign) {
            if (secSymbol == null || secSymbol.length() == 0) {
                  return 0;
            }

            if (limit <= 0) {
                  return price;
            }

            String normalsec = TTF_TDR_ToNormalStock(secSymbol);
            Securities sc = SecuritiesTable.getSecBySymbol(normalsec);
            if (sc == null) {
                  return price;
            }
            double spread = 0.0;
            for (int i = 1; i <= limit; i++) {
                  // Going up, each step uses the tick at the current price, so crossing into a new
                  // tick band changes the step size for the steps that follow.
                  spread = TickSizeTable.getTicksize(price, sc.getTicksizeIndex());
                  if (sign) {
                        price += spread;
                  } else {
                        // Going down, the tick is taken at the price one step below, so the step
                        // that crosses into a smaller band uses the smaller tick. A step that
                        // would leave 0.01 or less is skipped.
                        if ((price - spread) > 0.01) {
                              spread = TickSizeTable.getTicksize(price - spread, sc.getTicksizeIndex());
                              price -= spread;
                        }
                  }
                  // Each step is rounded to two decimals by formatting and parsing, which keeps
                  // repeated additions from drifting.
                  price = KnFormat.stringToDouble(KnFormat.getDouble(price, 2));
            }
            return price;
      }

      /**
       * Maps the stock-type codes to the single character used on orders. Unknown codes,
       * NORMAL_STOCK and NONE_STOCK give a blank.
       */
      public static char getOrderStockType(int stockType) {
            char c;
            switch (stockType) {
                  case NORMAL_STOCK:
                        c = ' ';
                        break;
                  case LENDING_STOCK:
                        c = 'S';
                        break;
                  case PLEDGE_STOCK:
                        c = 'P';
                        break;
                  case PLEDGE_NON_MARGIN_STOCK:
                        c = 'p';
                        break;
                  case RIGHT_STOCK:
                        c = 'R';
                        break;
                  case EXPECT_RIGHT_STOCK:
                        c = 'E';
                        break;
                  case IPO_STOCK:
                  case PO_STOCK:
                        c = 'T';
                        break;
                  case LONG_STOCK:
                        c = 'L';
                        break;
                  case SHORT_STOCK:
                        c = 'S';
                        break;
                  default:
                        c = ' ';
                        break;

            }
            return c;
      }

      /**
       * Builds the product name from the underlying's name plus FUTURES for group 'F' or OPTIONS
       * for group 'O'. Other groups and an unknown underlying both give "".
       */
      public static String getProductName(long underlyIndex, char prodGroup) {
            Underlying underly = UnderlyingTable.getUnderlyingByIndex(underlyIndex);
            if (underly == null) {
                  return "";
            }
            String productName = "";
            String FUTURE = "FUTURES";
            String OPTION = "OPTIONS";
            if (prodGroup == 'F') {
                  productName = underly.getName() + " " + FUTURE;
            } else if (prodGroup == 'O') {
                  productName = underly.getName() + " " + OPTION;
            }
            return productName;
      }

      /**
       * Rebuilds a symbol with the marker for trusteeID. The input is normalised and looked up,
       * then passed to setSecSymbol with the matching marker. An unknown security gives "", and an
       * unrecognised trustee ID is logged and also gives "".
       */
      public static String getSecSymbol(String secSymbol, String trusteeID) {
            String newSecSymbol = "";
            String normalStock = TTF_TDR_ToNormalStock(secSymbol);
            if (Compare.equals(normalStock, "")) {
                  return newSecSymbol;
            }
            Securities sc = SecuritiesTable.getSecBySymbol(normalStock);
            if (sc != null) {
                  if (Compare.equalsIgnoreCase(trusteeID, NO_TRUSTEEID)) {
                        newSecSymbol = setSecSymbol(sc, NORMAL_SYMBOL);
                  } else if (Compare.equalsIgnoreCase(trusteeID, TTF_TRUSTEEID)) {
                        newSecSymbol = setSecSymbol(sc, TTF_SYMBOL);
                  } else if (Compare.equalsIgnoreCase(trusteeID, TDR_TRUSTEEID)) {
                        newSecSymbol = setSecSymbol(sc, TDR_SYMBOL);
                  } else {
                        IFisdSystem.println("Invalid TrusteeID [" + trusteeID + "]");
                  }
            }
            return newSecSymbol;
      }

      /**
       * Builds a comma-separated flag list from the halt, suspend, circuit break, designation,
       * broker designation, notice, news, benefit, meeting, split and delist fields, in that
       * order. Blank fields are skipped. With withDate, the dated flags get "-" and their date.
       * Example without dates: halt 'H' with split set gives "H,Sp". An unknown symbol returns
       * null, and a security with no flags returns "".
       */
      public static String getSecurityFlag(String secSymbol, boolean withDate) {
            String flag = "";
            Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
            if (sec == null) {
                  return null;
            }
            if (sec.getHalt() != ' ') {
                  if (withDate) {
                        flag += (sec.getHalt() + "-" + sec.getHaltDate()) + ",";
                  } else {
                        flag += sec.getHalt() + ",";
                  }
            }
            if (sec.getSuspend() != ' ') {
                  String dataFlag = getDisplaySuspendFlag(sec.getSuspend());
                  if (withDate) {
                        flag += (dataFlag + "-" + sec.getSuspendDate()) + ",";
                  } else {
                        flag += dataFlag + ",";
                  }
            }
            if (sec.getCurcuitBreak() != ' ') {
                  flag += sec.getCurcuitBreak() + ",";
            }
            if (sec.getDesignated() != ' ') {
                  switch (sec.getDesignated()) {
                        case 'D':
                              if (withDate) {
                                    flag += ("DS-" + sec.getDesignateDate()) + ",";
                              } else {
                                    flag += "DS" + ",";
                              }
                              break;
                        case 'Z':
                              if (withDate) {
                                    flag += ("ST-" + sec.getDesignateDate()) + ",";
                              } else {
                                    flag += "ST" + ",";
                              }
                              break;
                        default:
                              break;
                  }
            }
            if (sec.getBrokerDS() != ' ') {
                  flag += "ds,";
            }
            if (sec.getNotice() != ' ') {
                  if (withDate) {
                        flag += ("N" + sec.getNotice() + "-" + sec.getNoticeDate()) + ",";
                  } else {
                        flag += ("N" + sec.getNotice()) + ",";
                  }
            }
            if (sec.getNews() != ' ') {
                  flag += "N,";
            }
            if (sec.getBenefit() != ' ') {
                  if (withDate) {
                        flag += ("X" + sec.getBenefit() + "-" + sec.getBenefitDate()) + ",";
                  } else {
                        flag += ("X" + sec.getBenefit()) + ",";
                  }
            }
            if (sec.getMeeting() != ' ') {
                  if (withDate) {
                        flag += ("XM-" + sec.getMeetingDate()) + ",";
                  } else {
                        flag += "XM" + ",";
                  }
            }
            if (sec.getSplit() != ' ') {
                  if (withDate) {
                        flag += ("Sp-" + sec.getSplitDate()) + ",";
                  } else {
                        flag += "Sp" + ",";
                  }
            }
            if (sec.getDelist() != ' ') {
                  flag += sec.getDelist() + ",";
            }
            // Removes the trailing comma left by the last flag.
            if (flag != null && flag.length() > 0) {
                  flag = flag.substring(0, flag.length() - 1);
            }
            return flag;
      }

      /**
       * Returns the security type character, or a blank for an unknown symbol.
       */
      public static char getSecurityType(String secSymbol) {
            Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
            return (sc != null) ? sc.getSecType() : ' ';
      }

      /**
       * For options, cuts the symbol at the last occurrence of its instrument group character.
       * Non-options are returned as given, and blank input gives "". The group character must
       * occur in an option's symbol, otherwise substring(0, -1) throws.
       */
      public static String getSerie(String newSymbol) {
            int index = 0;
            if (StringUtils.blank(newSymbol)) {
                  return "";
            }
            if (isOption(newSymbol)) {
                  Securities sec = SecuritiesTable.getSecBySymbol(newSymbol);
                  index = newSymbol.lastIndexOf(sec.getInstrumentGroup());
                  return newSymbol.substring(0, index);
            } else {
                  return newSymbol;
            }
      }

      /**
       * Returns the stored tick size, or 0.0 for a blank or unknown symbol.
       */
      public static double getSpread(String symbol) {
            if (StringUtils.blank(symbol)) {
                  return 0.0;
            }
            Securities sec = SecuritiesTable.getSecBySymbol(symbol);
            if (sec == null) {
                  return 0.0;
            }
            return sec.getTickSize();
      }

      /**
       * The ':' marker is tested first, so a symbol holding both markers counts as TDR. The symbol
       * must not be null.
       */
      public static String getTrusteeID(String secSymbol) {
            if (secSymbol.lastIndexOf(SecurityFunction.TDR_SYMBOL) != -1) {
                  return TDR_TRUSTEEID;
            } else if (secSymbol.lastIndexOf(SecurityFunction.TTF_SYMBOL) != -1) {
                  return TTF_TRUSTEEID;
            } else {
                  return NO_TRUSTEEID;
            }
      }

      /**
       * After converting the symbol with toNormalStock, returns true when the security is not
       * found or when its security number is 4000 or more.
       */
      public static boolean isBSDC(String secSymbol) {
            String symbol = toNormalStock(secSymbol);
            Securities sec = SecuritiesTable.getSecBySymbol(symbol);
            if (sec != null && sec.getSecNumber() < 4000) {
                  return false;
            } else {
                  return true;
            }
      }

      /**
       * True only when the security's instrument group is 'C'; unknown symbols give false.
       */
      public static boolean isCallOption(String newSymbol) {
            String Symbol = newSymbol;
            String NewSymbol = "";
            Securities sec = SecuritiesTable.getSecBySymbol(Symbol);
            if (sec == null) {
                  return false;
            }
            if (sec.getInstrumentGroup() == 'C') {
                  return true;
            } else {
                  return false;
            }

      }

      /**
       * True only for an option whose expiration date equals the server date according to
       * KNDate.compareDate. Dates that KNDate cannot parse give false.
       */
      public static boolean isCanExeStock(String secSymbol) {
            if (StringUtils.blank(secSymbol)) {
                  return false;
            }
            if (!SecurityFunction.isOption(secSymbol)) {
                  return false;
            } else {
                  MarketIndicator mi = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator();
                  String curDate = mi.getServerDate();
                  Calendar CurCal = KNDate.getDate(curDate);
                  Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
                  String expDate = sec.getExpirationDate();
                  Calendar ExpCal = KNDate.getDate(expDate);

                  if (CurCal == null || ExpCal == null) {
                        return false;
                  }

                  int days = KNDate.compareDate(CurCal, ExpCal);
                  if (days == 0) {
                        return true;
                  } else {
                        return false;
                  }
            }

      }

      /**
       * Reports whether the reference close is positive, choosing the close price or the daily
       * settlement price by the same day/night rule as checkOSSPriceLimit. Blank or unknown
       * symbols give false.
       */
      public static boolean isClosePriceExist(String symbol) {
            if (symbol != null && symbol.length() > 0) {
                  Securities sec = SecuritiesTable.getSecBySymbol(symbol);
                  if (sec == null) {
                        return false;
                  }
                  MarketStatus mkStatus = sec.getMkstatus();
                  double close = 0.0;

                  if ((mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode() == 'T'))) {
                        close = sec.getClosePrice();
                  } else {
                        close = sec.getDailySettlementPrice();
                  }

                  if (close <= 0) {
                        return false;
                  } else {
                        return true;
                  }
            } else {
                  return false;
            }
      }

      /**
       * True only for a known security whose combination flag is 'Y'.
       */
      public static boolean isCombination(String symbol) {
            Securities sec = SecuritiesTable.getSecBySymbol(symbol);
            if (sec != null && sec.getCombinationFlag() == 'Y') {
                  return true;
            } else {
                  return false;
            }
      }

      /**
       * True for security types B, C, D, E, G, H, J and K after normalisation. Any exception,
       * including one from a lookup that finds nothing, is logged and gives false.
       */
      public static boolean isDebentureStock(String secSymbol) {
            try {
                  Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));
                  switch (sec.getSecType()) {
                        case 'B':
                        case 'C':
                        case 'D':
                        case 'E':
                        case 'G':
                        case 'H':
                        case 'J':
                        case 'K':
                              return true;
                  }
                  return false;
            } catch (Exception e) {
                  IFisdSystem.println("Exception at isDebentureStock : return false");
            }
            return false;
      }

      /**
       * A floor of 0.01 or less together with a ceiling of 99999.99 or more counts as no price
       * band. Blank or unknown symbols give false.
       */
      public static boolean isFloorCeilingExist(String symbol) {
            if (symbol != null && symbol.length() > 0) {
                  Securities sec = SecuritiesTable.getSecBySymbol(symbol);
                  if (sec == null) {
                        return false;
                  }
                  double floor = sec.getFloor();
                  double ceiling = sec.getCeiling();
                  if (floor <= 0.01 && ceiling >= 99999.99) {
                        return false;
                  } else {
                        return true;
                  }
            } else {
                  return false;
            }
      }

      /**
       * Types B, E, F, H, K, N, Q, T and Y are foreign. The listed local types return false, and
       * any other type is logged and returns false. Number 0 and unknown numbers give false.
       */
      public static boolean isForeign(long secNumber) {
            if (secNumber == 0) {
                  return false;
            }
            boolean foreign = false;
            Securities sc = SecuritiesTable.getSecByNumber(secNumber);
            if (sc != null) {
                  switch (sc.getSecType()) {
                        case 'B':
                        case 'E':
                        case 'F':
                        case 'H':
                        case 'K':
                        case 'N':
                        case 'Q':
                        case 'T':
                        case 'Y':
                              foreign = true;
                              break;
                        case 'C':
                        case 'D':
                        case 'G':
                        case 'I':
                        case 'J':
                        case 'M':
                        case 'O':
                        case 'P':
                        case 'R':
                        case 'S':
                        case 'U':
                        case 'V':
                        case 'W':
                        case 'X':
                              break;
                        default:
                              IFisdSystem.println("Invalid Security Type [" + sc.getSecType() + "]");
                  }
            }
            return foreign;
      }

      /**
       * Same classification as the number overload, but looked up by symbol without normalisation;
       * null gives false.
       */
      public static boolean isForeign(String secSymbol) {
            if (secSymbol == null) {
                  return false;
            }
            boolean foreign = false;
            Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
            if (sc != null) {
                  switch (sc.getSecType()) {
                        case 'B':
                        case 'E':
                        case 'F':
                        case 'H':
                        case 'K':
                        case 'N':
                        case 'Q':
                        case 'T':
                        case 'Y':
                              foreign = true;
                              break;
                        case 'C':
                        case 'D':
                        case 'G':
                        case 'I':
                        case 'J':
                        case 'M':
                        case 'O':
                        case 'P':
                        case 'R':
                        case 'S':
                        case 'U':
                        case 'V':
                        case 'W':
                        case 'X':
                              break;
                        default:
                              IFisdSystem.println("Invalid Security Type [" + sc.getSecType() + "]");
                  }
            }
            return foreign;
      }

      /**
       * True when the security's IPO price is positive; blank or unknown symbols give false.
       */
      public static boolean isIPOPriceExist(String symbol) {
            if (symbol != null && symbol.length() > 0) {
                  Securities sec = SecuritiesTable.getSecBySymbol(symbol);
                  if (sec == null) {
                        return false;
                  }
                  double ipo_price = sec.getIPO_Price();
                  if (ipo_price <= 0) {
                        return false;
                  } else {
                        return true;
                  }
            } else {
                  return false;
            }
      }

      /**
       * True for types F, M, N, O, P, Q, R, S, T, U, V, W, X and Y after normalisation; exceptions
       * are logged and give false.
       */
      public static boolean isNormalStock(String secSymbol) {
            try {
                  Securities sec = SecuritiesTable.getSecBySymbol(SecurityFunction.TTF_TDR_ToNormalStock(secSymbol));
                  switch (sec.getSecType()) {
                        case 'F':
                        case 'M':
                        case 'N':
                        case 'O':
                        case 'P':
                        case 'Q':
                        case 'R':
                        case 'S':
                        case 'T':
                        case 'U':
                        case 'V':
                        case 'W':
                        case 'X':
                        case 'Y':
                              return true;
                  }
                  return false;
            } catch (Exception e) {
                  IFisdSystem.println("Exception at isNormalStock : return false");
            }
            return false;
      }

      /**
       * Any known security whose instrument group is not 'F' counts as an option, including groups
       * other than 'C' and 'P'. Unknown symbols give false.
       */
      public static boolean isOption(String newSymbol) {
            String Symbol = newSymbol;
            String NewSymbol = "";
            Securities sec = SecuritiesTable.getSecBySymbol(Symbol);
            if (sec == null) {
                  return false;
            }
            if (sec.getInstrumentGroup() == 'F') {
                  return false;
            }
            return true;
      }

      /**
       * Inclusive floor/ceiling test without normalisation or status checks; the symbol must
       * exist.
       */
      public static boolean isPriceInRank(double price, String secSymbol) {
            Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
            if (price >= sc.getFloor() && price <= sc.getCeiling()) {
                  return true;
            } else {
                  return false;
            }
      }

      public static boolean isPutOption(String newSymbol) {
            String Symbol = newSymbol;
            String NewSymbol = "";
            Securities sec = SecuritiesTable.getSecBySymbol(Symbol);
            if (sec == null) {
                  return false;
            }
            if (sec.getInstrumentGroup() == 'P') {
                  return true;
            } else {
                  return false;
            }
      }

      /**
       * False only for a known security whose short-sale halt flag is blank; unknown symbols count
       * as halted.
       */
      public static boolean isShortSaleHalt(String secSymbol) {
            String symbol = toNormalStock(secSymbol);
            Securities sec = SecuritiesTable.getSecBySymbol(symbol);
            if (sec != null && sec.getShortSaleHalt() == ' ') {
                  return false;
            } else {
                  return true;
            }
      }

      /**
       * Types P, R, S and W can carry a trustee marker; the symbol is looked up as given.
       */
      public static boolean isTrusteeStock(String secSymbol) {
            if (secSymbol == null) {
                  return false;
            }
            Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
            if (sc != null) {
                  switch (sc.getSecType()) {
                        case 'P':
                        case 'R':
                        case 'S':
                        case 'W':
                              return true;
                  }
            }
            return false;
      }

      /**
       * True when the normalised symbol is non-empty and found in the table.
       */
      public static boolean isValidStock(String secSymbol) {
            String normalStock = TTF_TDR_ToNormalStock(secSymbol);
            if (Compare.equalsIgnoreCase(normalStock, "")) {
                  return false;
            }
            return (SecuritiesTable.getSecBySymbol(normalStock) != null);
      }

      /**
       * Accepts a security symbol or, failing that, a sector name.
       */
      public static boolean isValidStockOrSector(String symbol) {
            if (symbol == null) {
                  return false;
            }
            Securities sec = SecuritiesTable.getSecBySymbol(symbol);
            if (sec == null) {
                  Sector sect = SectorsTable.getSectorByName(symbol);
                  if (sect == null) {
                        return false;
                  }
            }
            return true;
      }

      /**
       * Accepts a security symbol or, failing that, an underlying looked up by its dot identity.
       */
      public static boolean isValidStockOrUnderlying(String symbol) {
            if (symbol == null) {
                  return false;
            }
            Securities sec = SecuritiesTable.getSecBySymbol(symbol);
            if (sec == null) {
                  Underlying underly = UnderlyingTable.getUnderlyByDotIdentity(symbol);
                  if (underly == null) {
                        return false;
                  }
            }
            return true;
      }

      /**
       * Requires the ':' marker and a trustee-capable security behind it; isValidTDRsymbol below
       * checks only the marker.
       */
      public static boolean isValidTDR(String secSymbol) {
            if (secSymbol.lastIndexOf(SecurityFunction.TDR_SYMBOL) == -1) {
                  return false;
            }
            return isValidTTF_TDR(secSymbol);
      }

      public static boolean isValidTDRsymbol(String secSymbol) {
            if (secSymbol.lastIndexOf(SecurityFunction.TDR_SYMBOL) == -1) {
                  return false;
            }
            return true;
      }

      /**
       * Requires the '+' marker and a trustee-capable security behind it; isValidTTFsymbol below
       * checks only the marker.
       */
      public static boolean isValidTTF(String secSymbol) {
            if (secSymbol.lastIndexOf(SecurityFunction.TTF_SYMBOL) == -1) {
                  return false;
            }
            return isValidTTF_TDR(secSymbol);
      }

      /**
       * Strips the marker by rebuilding the symbol with NO_TRUSTEEID, then requires security type
       * P, R, S or W.
       */
      private static boolean isValidTTF_TDR(String secSymbol) {
            String newSecSymbol = getSecSymbol(secSymbol, SecurityFunction.NO_TRUSTEEID);
            if (Compare.equalsIgnoreCase(newSecSymbol, "")) {
                  return false;
            }
            Securities sc = SecuritiesTable.getSecBySymbol(newSecSymbol);
            if (sc == null) {
                  return false;
            }
            switch (sc.getSecType()) {
                  case 'P':
                  case 'R':
                  case 'S':
                  case 'W':
                        return true;
                  default:
                        return false;
            }

      }

      public static boolean isValidTTFsymbol(String secSymbol) {
            if (secSymbol.lastIndexOf(SecurityFunction.TTF_SYMBOL) == -1) {
                  return false;
            }
            return true;
      }

      /**
       * Decides whether the OSS percent check applies. It returns false for foreign securities. It
       * returns true when there is no positive close, or when a close exists but no real
       * floor/ceiling band, and false otherwise. A non-blank symbol must exist in the table, since
       * its type is read without a null check.
       */
      public static boolean isVerifyOSSPriceLimit(String symbol) {
            if (symbol != null && symbol.length() > 0) {
                  symbol = symbol.trim();
                  Securities sec = SecuritiesTable.getSecBySymbol(symbol);
                  char secType = sec.getSecType();
                  boolean result = false;
                  if (SecurityFunction.isForeign(symbol)) {
                        return false; // foreign stock not need to verify against price limit for buy order
                  }
                  if (!isClosePriceExist(symbol)) { // not yet listed
                        result = true;
                  }
                  if (isClosePriceExist(symbol) && !isFloorCeilingExist(symbol)) { // waiting to be listed
                        result = true;
                  }
                  return result;
            } else {
                  return false;
            }
      }

      /**
       * Appends str to vol when both are non-blank, and returns vol unchanged otherwise. A null
       * argument fails on trim before its null test, and the catch then returns "".
       */
      public static String padShortcutVolume(String vol, String str) {
            try {
                  if (vol.trim().equalsIgnoreCase("") || vol == null) {
                        return vol;
                  }
                  if (str.trim().equalsIgnoreCase("") || str == null) {
                        return vol;
                  }
                  vol += str;
            } catch (Exception e) {
                  IFisdSystem.println(e);
                  return "";
            }
            return vol;
      }

      /**
       * For trustee-capable types P, R, S and W, builds the display symbol by putting
       * trusteeIDSymbol where the last '-' was; other types return the stored symbol. Example:
       * "ABC-R" of type R with "+" gives "ABC" + "+" + "R" = "ABC+R".
       */
      private static String setSecSymbol(Securities sc, String trusteeIDSymbol) {
            if (sc == null) {
                  return "";
            }
            String newSecSymbol = sc.getSecSymbol();
            switch (sc.getSecType()) {
                  case 'P':
                  case 'R':
                  case 'S':
                  case 'W':
                  {
                        int index = -1;
                        // Type 'S' and an empty marker skip the '-' search, so the marker is
                        // appended at the trimmed end. Example: "ABC-R" with NORMAL_SYMBOL keeps
                        // index 5 and returns "ABC-R".
                        if (sc.getSecType() != 'S' && !Compare.equalsIgnoreCase(trusteeIDSymbol, "")) {
                              index = sc.getSecSymbol().lastIndexOf("-");
                        }
                        if (index == -1) {
                              index = sc.getSecSymbol().trim().length();
                        }
                        newSecSymbol = sc.getSecSymbol().substring(0, index) + trusteeIDSymbol;
                        // Only the text after index is kept, so the '-' itself is dropped; when
                        // index is at the end, nothing follows.
                        if (index + 1 <= sc.getSecSymbol().length()) {
                              newSecSymbol += sc.getSecSymbol().substring(index + 1);
                        }
                        break;
                  }
                  default:
                        break;
            }
            return newSecSymbol;
      }

      /**
       * Converts a symbol to its foreign form by type. C and D replace the second-last character
       * with '&' or '%', and J and P replace the last character with 'K' or 'Q'. V and W have no
       * foreign form and return null, and other types get "-F" appended. Unknown symbols are
       * returned unchanged, and null stays null.
       */
      public static String toForeignStock(String secSymbol) {
            if (secSymbol == null) {
                  return null;
            }

            Securities sc = SecuritiesTable.getSecBySymbol(secSymbol);
            StringBuffer foreignSecSymbol = new StringBuffer(secSymbol);
            int length = secSymbol.length();
            if (sc != null) {
                  switch (sc.getSecType()) {
                        case 'C':
                              foreignSecSymbol.setCharAt(length - 2, '&'); //X&
                              break;
                        case 'D':
                              foreignSecSymbol.setCharAt(length - 2, '%'); //X%
                              break;
                        case 'J':
                              foreignSecSymbol.setCharAt(length - 1, 'K'); //-PK
                              break;
                        case 'P':
                              foreignSecSymbol.setCharAt(length - 1, 'Q'); //-PQ
                              break;
                        case 'V':
                        case 'W':
                              return null;
                        default:
                              foreignSecSymbol.append("-F");
                              break;
                  }
            }

            return foreignSecSymbol.toString();
      }

      /**
       * Normalises trustee markers, then turns foreign types back into local symbols through
       * getForeignSecLocal. Local and unrecognised types keep the stored symbol. Null input or an
       * unknown symbol gives "".
       */
      public static String toNormalStock(String secSymbol) {
            if (secSymbol == null) {
                  return "";
            }

            int i = 0;
            String newSecSymbol = TTF_TDR_ToNormalStock(secSymbol);
            Securities sc = SecuritiesTable.getSecBySymbol(newSecSymbol);
            String normalSecSymbol = "";
            if (sc != null) {
                  switch (sc.getSecType()) {
                        case 'B':
                        case 'E':
                        case 'F':
                        case 'H':
                        case 'K':
                        case 'N':
                        case 'Q':
                        case 'T':
                        case 'Y':
                              normalSecSymbol = SecurityFunction.getForeignSecLocal(sc.getSecSymbol(), sc.getSecType());
                              break;
                        case 'C':
                        case 'D':
                        case 'G':
                        case 'I':
                        case 'J':
                        case 'M':
                        case 'O':
                        case 'P':
                        case 'R':
                        case 'S':
                        case 'U':
                        case 'V':
                        case 'W':
                        case 'X':
                              normalSecSymbol = sc.getSecSymbol();
                              break;
                        default:
                              IFisdSystem.println("Invalid Security Type [" + sc.getSecType() + "]");
                              normalSecSymbol = sc.getSecSymbol();
                  }
            }

            return normalSecSymbol;
      }

      /**
       * Strips the trustee marker from a symbol. The input is trimmed and uppercased, and without
       * '+' or ':' it is returned as is. A marker at the end is dropped, so "ABC+" gives "ABC". A
       * marker inside is replaced by '-', so "ABC+R" gives "ABC-R" for a type other than 'S', and
       * that result must exist in the table. Returns null when a required lookup fails, so callers
       * must allow for null.
       */
      public static String TTF_TDR_ToNormalStock(String secSym) {
            String secSymbol = (secSym != null) ? secSym.trim().toUpperCase() : "";
            String normalSecSymbol = "";
            int ttfIndex = secSymbol.lastIndexOf(SecurityFunction.TTF_SYMBOL);
            int tdrIndex = secSymbol.lastIndexOf(SecurityFunction.TDR_SYMBOL);
            int subIndex = secSymbol.lastIndexOf("-");
            int endIndex = 0; // return index
            int foundIdx = 0;

            // When the symbol also contains '-', the part before the marker is looked up instead,
            // using the '+' marker when both are present. A type-'S' result returns that prefix,
            // and other types return the original input untrimmed.
            if (subIndex != -1 && (tdrIndex != -1 || ttfIndex != -1)) {
                  if (ttfIndex != -1) {
                        endIndex = ttfIndex; // '-' exists within symbol. Not normal stock format or trustee stock.
                  } else {
                        endIndex = tdrIndex;
                  }
                  /** เช็คกรณีตราสารจริง . ในสัญลักษณ์ เช่น W-BH**/

                  String tmpSecSymbol = secSymbol.substring(0, endIndex);
                  Securities sec = SecuritiesTable.getSecBySymbol(tmpSecSymbol);
                  if (sec == null) {
                        return null;
                  }
                  char secType = sec.getSecType();
                  if (secType != 'S') {
                        tmpSecSymbol = secSym;
                  }
                  return tmpSecSymbol;

            }

            if (!Compare.equals(secSymbol, "")) {
                  int lastIndex = secSymbol.length() - 1;
                  if ((ttfIndex == -1 && tdrIndex == -1)) { // return normalSymbol
                        normalSecSymbol = secSymbol;
                  } else {     // return index
                        normalSecSymbol = (ttfIndex != -1) ? secSymbol.substring(0, ttfIndex) : secSymbol.substring(0, tdrIndex);
                        if (ttfIndex != lastIndex && tdrIndex != lastIndex) {
                              normalSecSymbol += "-";
                              normalSecSymbol += (ttfIndex != -1) ? secSymbol.substring(ttfIndex + 1) : secSymbol.substring(tdrIndex + 1);
                              foundIdx = (ttfIndex != -1) ? ttfIndex : tdrIndex;

                              Securities sec = SecuritiesTable.getSecBySymbol(normalSecSymbol);
                              if (sec == null) {
                                    return null;
                              }
                              char secType = sec.getSecType();
                              // Type 'S' securities return the original input rather than the '-'
                              // form, unless the marker lies at or beyond the last index of the
                              // untrimmed input.
                              if ((secType == 'S') && ((secSym.length() - 1)) <= foundIdx) {
                                    return normalSecSymbol;
                              } else if ((secType == 'S')) {
                                    return secSym;
                              } else if (!SecurityFunction.isValidStock(normalSecSymbol)) {
                                    return normalSecSymbol;
                              }
                        }
                  }
            }
            return normalSecSymbol;
      }

      /**
       * True when the screen parameters enable hiding decimals and the security's underlying
       * identity matches the configured group. In a comma list, any entry found inside the
       * identity counts as a match; a single name must equal the trimmed identity exactly. An
       * unknown security or underlying gives false.
       */
      public static boolean isNotShowDecimal(String secSym) {
            Securities sec = SecuritiesTable.getSecBySymbol(secSym);
            if (sec == null) {
                  return false;
            }
            Underlying und = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
            if (und == null) {
                  return false;
            }

            if (IFisScreenParameter.getSelf().isNotShowDecimal()) {
                  String undName = IFisScreenParameter.getSelf().getNotShowDecimalUnderlyGroup();
                  if (undName.length() > 0) {
                        if (undName.indexOf(',') != -1) {
                              String nameArr[] = FieldsList.list(undName, ',');
                              for (int i = 0; i < nameArr.length; i++) {
                                    if (und.getIdentity().indexOf(nameArr[i]) != -1) {
                                          return true;
                                    }
                              }
                        } else if (und.getIdentity().trim().equals(undName)) {
                              return true;
                        }
                  }
            }

            return false;
      }

      /**
       * Same test for a given underlying, except that list entries are trimmed and compared for
       * equality rather than containment.
       */
      public static boolean isNotShowDecimalUnderlying(Underlying und) {
            if (und == null) {
                  return false;
            }

            if (IFisScreenParameter.getSelf().isNotShowDecimal()) {
                  String undName = IFisScreenParameter.getSelf().getNotShowDecimalUnderlyGroup();
                  if (undName.length() > 0) {
                        if (undName.indexOf(',') != -1) {
                              String nameArr[] = FieldsList.list(undName, ',');
                              for (int i = 0; i < nameArr.length; i++) {
                                    if (und.getIdentity().trim().equals(nameArr[i].trim())) {
                                          return true;
                                    }
                              }
                        } else if (und.getIdentity().trim().equals(undName)) {
                              return true;
                        }
                  }
            }

            return false;
      }

      /**
       * True when the last trading date differs from the expiration date and equals today's server
       * date. The symbol must not be null.
       */
      public static boolean cankeyAtLastTradingDate(String secSym) {
            if (secSym.length() == 0) {
                  return false;
            }
            Securities sec = SecuritiesTable.getSecBySymbol(secSym);
            if (sec == null) {
                  return false;
            }
            String ltd = sec.getLastTradingDate();
            String svdate = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
            if (!sec.getExpirationDate().equalsIgnoreCase(ltd) && ltd.equalsIgnoreCase(svdate)) {
                  return true;
            } else {
                  return false;
            }

      }

      /**
       * True when today's server date equals the expiration date and the expiration date differs
       * from the last trading date.
       */
      public static boolean isStockExpire(String secSym) {
            if (secSym.length() == 0) {
                  return false;
            }
            Securities sec = SecuritiesTable.getSecBySymbol(secSym);
            if (sec == null) {
                  return false;
            }
            String svdate = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
            String expiredate = sec.getExpirationDate();
            String lastTradingDate = sec.getLastTradingDate();
            if (svdate.equalsIgnoreCase(expiredate) && !expiredate.equalsIgnoreCase(lastTradingDate)) {
                  return true;
            } else {
                  return false;
            }
      }

      /**
       * Combines three expiry tests and returns true on the first that fires. The symbol must
       * exist, because its market status is read without a null check.
       */
      public static boolean isStatusExpire(String secSym) {
            if (secSym.length() == 0) {
                  return false;
            }
            // security expire
            Securities sc = SecuritiesTable.getSecBySymbol(secSym);
            MarketStatus mkStatus = sc.getMkstatus();
            // First test: status code K, E or N with today on or after the expiration date.
            if (mkStatus.getScCode() == 'K' || mkStatus.getScCode() == 'E' || mkStatus.getScCode() == 'N') {
                  String tmpExp = sc.getExpirationDate();
                  String tmpToday = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();

                  if (!KNDate.getDate(tmpToday).before(KNDate.getDate(tmpExp))) {
                        return true;
                  }
            }
            // Alter Status (ST,B2,B3,PN,E,ON)
            if (mkStatus.getDayNightFlag() == 'N' || mkStatus.getShortMarketCode().equalsIgnoreCase("ST") || mkStatus.getShortMarketCode().equalsIgnoreCase("B2") || mkStatus.getShortMarketCode().equalsIgnoreCase("B3") || mkStatus.getShortMarketCode().equalsIgnoreCase("PN") || mkStatus.getShortMarketCode().equalsIgnoreCase("E") || mkStatus.getShortMarketCode().equalsIgnoreCase("ON")) {
                  // Second test: a night flag or one of the listed short market codes, with today
                  // on or after expiration, unless trading is still allowed on the last trading
                  // date. Date errors are logged and skip this test.
                  String tmpToday;
                  String tmpExp;
                  try {
                        tmpToday = MsgManager.getInstance().getMarketIndicatorTable().getTodayMarketIndicator().getServerDate();
                        tmpExp = sc.getExpirationDate();
                        if (!KNDate.getDate(tmpToday).before(KNDate.getDate(tmpExp))) {
                              if (!cankeyAtLastTradingDate(sc.getSecSymbol())) {
                                    return true;
                              }
                        }
                  } catch (Exception e) {
                        IFisdSystem.println(e);
                  }

            }
            // security path expire
            if (isStockExpire(sc.getSecSymbol())) {
                  // The last test delegates to isStockExpire.
                  return true;
            } else {
                  return false;
            }

      }

      /**
       * Compares the hour and the minutes. For example, cut-off "17:30" is reached at 17:30, not at
       * 17:05. A blank cut-off becomes "00:00", which makes every time past the cut-off.
       */
      public static boolean isCutOfTime(String cutofTime, long currentTime) {

            String curtime;
            if (StringUtils.blank(cutofTime)) {
                  cutofTime = "00:00";
            }
            // The current time is formatted by KNDate.getTime and must start with HH:MM. The
            // cut-off must also be at least five characters long.
            curtime = KNDate.getTime(String.valueOf(currentTime), 'S');
            IFisdSystem.println("currentTime[" + curtime + "] cutofTime[" + cutofTime + "]");

            // Both times become HHMM integers, hour * 100 + minute, which keep their order because
            // minutes stay below 100. Example: "09:05" becomes 905.
            int cut_time = StringUtils.strToInt(cutofTime.substring(0, 2)) * 100 + StringUtils.strToInt(cutofTime.substring(3, 5));
            int cur_time = StringUtils.strToInt(curtime.substring(0, 2)) * 100 + StringUtils.strToInt(curtime.substring(3, 5));

            if (cur_time >= cut_time) {
                  return true;
            } else {
                  return false;
            }
      }

      /**
       * With checkForChg, only the 'H' flag or an 'H' market status code counts as halted; without
       * it, any non-blank halt flag does. A null security passes.
       */
      public static int checkHaltFlag(Securities sec, boolean checkForChg) {
            if (sec == null) {
                  return OrderErrorMsg.NO_ERR;
            }
            if (checkForChg) {
                  if (sec.getHalt() == 'H' || sec.getMkstatus().getScCode() == 'H') {
                        return OrderErrorMsg.STOCK_HALT;
                  }
            } else {
                  if (sec.getHalt() != ' ') {
                        return OrderErrorMsg.STOCK_HALT;
                  }
            }
            return OrderErrorMsg.NO_ERR;
      }

      /**
       * Suspension check: with checkForChg, only the 'D' flag or a 'D' status code counts; without
       * it, any non-blank suspend flag does. A null security passes.
       */
      public static int checkSuspendFlag(Securities sec, boolean checkForChg) {
            if (sec == null) {
                  return OrderErrorMsg.NO_ERR;
            }
            if (checkForChg) {
                  if (sec.getSuspend() == 'D' || sec.getMkstatus().getScCode() == 'D') {
                        return OrderErrorMsg.STOCK_SUSPEND;
                  }
            } else {
                  if (sec.getSuspend() != ' ') {
                        return OrderErrorMsg.STOCK_SUSPEND;
                  }
            }
            return OrderErrorMsg.NO_ERR;
      }

      /**
       * Display text for suspend flags: 'D' gives "SP", 'd' gives "sp", and anything else gives
       * "".
       */
      public static String getDisplaySuspendFlag(char flag) {
            if (flag != ' ') {
                  if (flag == 'D') {
                        return "SP";
                  } else if (flag == 'd') {
                        return "sp";
                  }
            }
            return "";

      }

      /**
       * Circuit break check: with checkForChg, only the 'X' flag or an 'X' status code counts;
       * without it, any non-blank flag does. A null security passes.
       */
      public static int checkCurcuitBreak(Securities sec, boolean checkForChg) {
            if (sec == null) {
                  return OrderErrorMsg.NO_ERR;
            }
            if (checkForChg) {
                  if (sec.getCurcuitBreak() == 'X' || sec.getMkstatus().getScCode() == 'X') {
                        return OrderErrorMsg.STOCK_CURCUIT_BREAK;
                  }
            } else {
                  if (sec.getCurcuitBreak() != ' ') {
                        return OrderErrorMsg.STOCK_CURCUIT_BREAK;
                  }
            }
            return OrderErrorMsg.NO_ERR;
      }

      /**
       * Runs the full check with checkforChg set to true; the alter-order variant below passes
       * false.
       */
      public static String checkCircuit_Suspend_Halt(Securities sec) {
            return checkCircuit_Suspend_Halt(sec, true);

      }

      public static String checkSuspend_Halt(Securities sec) {
            return checkSuspend_Halt(sec, true);
      }

      public static String checkCircuit_Suspend_Halt_AlterOrder(Securities sec) {
            return checkCircuit_Suspend_Halt(sec, false);
      }

      /**
       * Returns the first failing reason in the order circuit break, suspend, halt, or "" when all
       * pass. The halt step uses the lowercase 'h' test, so checkforChg does not affect it.
       */
      public static String checkCircuit_Suspend_Halt(Securities sec, boolean checkforChg) {
            if (checkCurcuitBreak(sec, checkforChg) != OrderErrorMsg.NO_ERR) {
                  return "circuit break(X)";
            }

            if (checkSuspendFlag(sec, checkforChg) != OrderErrorMsg.NO_ERR) {
                  return "suspend(SP)";
            }
            if (checkNoMatchingHaltFlag(sec) != OrderErrorMsg.NO_ERR) {
                  return "halt(h)";
            }
            return "";
      }

      /**
       * Checks in the same order as the string form, but the halt step uses checkHaltFlag, and the
       * first code other than NO_ERR is returned. The halt flag is printed first, so sec must not
       * be null here.
       */
      public static int checkCircuit_Suspend_Halt_Integer(Securities sec, boolean checkforChg) {
            int error = OrderErrorMsg.NO_ERR;
            System.out.println("Halt : " + sec.getHalt());
            error = checkCurcuitBreak(sec, checkforChg);
            if (error == OrderErrorMsg.NO_ERR) {
                  error = checkSuspendFlag(sec, checkforChg);
                  if (error == OrderErrorMsg.NO_ERR) {
                        error = checkHaltFlag(sec, checkforChg);
                  }
            }
            return error;
      }

      /**
       * Checks suspend and then halt, both under checkforChg; there is no circuit break check.
       */
      public static String checkSuspend_Halt(Securities sec, boolean checkforChg) {

            if (checkSuspendFlag(sec, checkforChg) != OrderErrorMsg.NO_ERR) {
                  return "suspend";
            }
            if (checkHaltFlag(sec, checkforChg) != OrderErrorMsg.NO_ERR) {
                  return "halt";
            }
            return "";
      }

      /**
       * A halt of 'h', a circuit break of 'X' or a suspend of 'D', on the security or as the
       * market status code, returns STOCK_HALT.
       */
      public static int checkNoMatchingHaltAndBreakFlag(Securities sec) {
            if (sec == null) {
                  return OrderErrorMsg.NO_ERR;
            }
            if (sec.getHalt() == 'h' || sec.getCurcuitBreak() == 'X' || sec.getSuspend() == 'D') {
                  return OrderErrorMsg.STOCK_HALT;
            }
            char mktCode = sec.getMkstatus().getScCode();
            if (mktCode == 'h' || mktCode == 'X' || mktCode == 'D') {
                  return OrderErrorMsg.STOCK_HALT;
            }

            return OrderErrorMsg.NO_ERR;

      }

      /**
       * Only the lowercase 'h' halt, on the security or as the status code, counts here.
       */
      public static int checkNoMatchingHaltFlag(Securities sec) {
            if (sec == null) {
                  return OrderErrorMsg.NO_ERR;
            }
            if (sec.getHalt() == 'h' || sec.getMkstatus().getScCode() == 'h') {
                  return OrderErrorMsg.STOCK_HALT;
            }
            return OrderErrorMsg.NO_ERR;
      }
}
// end Class
