/*
 * Parses a comma-separated message that announces new securities, one fixed-layout record per
 * security. The constructor reads each record into a Securities object, rescales the prices by the
 * record's decimal count and registers any new order-book group. updateBroadCast then copies the
 * records into fresh Securities objects and hands them to SecuritiesTable.addNewSeries. This
 * happens only when the MsgManager securities table exists and none of the numbers are already
 * known. The parsed array and count are the only state shared between the two steps, so the
 * parsing constructor must run first.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.OrderBookRuleGroupTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

public class RLS extends MessageBase {
    /**
     * Record count from the message header; it sizes the parsed array and bounds the loop in
     * updateBroadCast.
     */
    private int count;
    public static int nextSkip = 0;

    /**
     * Parsed records in message order; left null when the header announces zero records.
     */
    private Securities sec[] = null;

    /**
     * Header defaults: app id 2, type RLS, flow 3; the parsing constructor starts from these and
     * then overwrites app id and type from the message.
     */
    public RLS() {
        super.setAppID(2);
        super.setMsgType("RLS");
        super.setMsgFlow(3);
    }

    public RLS(String msg) {
        this();

        // Split on every comma, so a security name that itself holds a comma arrives as two fields
        // and is rejoined further down.
        String[] fields = FieldsList.list(msg, ",".charAt(0));
        try {
            // The first character is an ASCII digit; subtracting 0x30 turns '2' into the number 2.
            appID = (fields[0].charAt(0)) - 0x30;

            msgType = fields[0].substring(1, 4).trim();
            // Everything after the four header characters is the count, e.g. "2RLS3" gives app id
            // 2, type RLS and three records.
            this.count = StringUtils.strToInt(fields[0].substring(4));
            
            // With a zero count the array stays null, and updateBroadCast's loop never touches it.
            if (this.count == 0) {
                return;
            }
            // Record data begins at fields[2], so fields[1] is never read; pos runs on across
            // records, so each record must consume exactly its own fields.
            int pos = 2;
            sec = new Securities[count];
            double div = 0;
            for (int i = 0; i < this.count; i++) {
                sec[i] = new Securities();

                sec[i].setSecNumber(StringUtils.strToLong(fields[pos++]));

                sec[i].setInstruSymbol(fields[pos++]);
                sec[i].setSecType(fields[pos++].charAt(0));
                // Par value, close, ceiling and floor are stored raw here and rescaled below, once
                // the decimal count of this record has been read.
                sec[i].setParValue(StringUtils.strToDouble(fields[pos++]));
                sec[i].setClosePrice(StringUtils.strToDouble(fields[pos++]));
                sec[i].setCeiling(StringUtils.strToDouble(fields[pos++]));
                sec[i].setFloor(StringUtils.strToDouble(fields[pos++]));
                sec[i].setSuspend(fields[pos++].charAt(0));
                sec[i].setDelist(fields[pos++].charAt(0));
                sec[i].setHalt(fields[pos++].charAt(0));
                sec[i].setClientID(fields[pos++].charAt(0));
                
                sec[i].setShortSaleHalt(fields[pos++].charAt(0));
                sec[i].setExpirationDate(fields[pos++]);
                sec[i].setContractSize(StringUtils.strToInt(fields[pos++]));
                // a name shorter than 20 chars contained a comma and was split into two fields
                String tempSecName=fields[pos++];
                // Any length other than 20 consumes one more field, which shifts pos by one for
                // the rest of this record.
                if(tempSecName.length()!=20)
                {
                	tempSecName+=",";
                	tempSecName+=fields[pos++];
                }
                sec[i].setSecName(tempSecName);
                sec[i].setUnderlyingIndex(StringUtils.strToLong(fields[pos++]));
                sec[i].setDecInPrice(StringUtils.strToInt(fields[pos++]));
                // Divisor derived from the record's decimal count; it is applied to the strike,
                // close, ceiling and floor.
                div = SecurityFunction.getDecInPriceValue(sec[i].getDecInPrice());
                sec[i].setMultiplier(StringUtils.strToInt(fields[pos++]));
                
                sec[i].setTickSizeStyle(fields[pos++]);
                sec[i].setTickSize(StringUtils.strToDouble(fields[pos++]));
                sec[i].setFirstTradingDate(fields[pos++]);
                
                sec[i].setLastTradingDate(fields[pos++]);
                sec[i].setSeriesStatus(fields[pos++].charAt(0));
                sec[i].setCurrency(fields[pos++]);
                
                sec[i].setOpenInterest(StringUtils.strToLong(fields[pos++]));
                sec[i].setCombinationFlag(fields[pos++].charAt(0));
                sec[i].setInstrumentGroup(fields[pos++].charAt(0));
                // The strike is read after the decimal count, so it can be scaled straight away.
                sec[i].setStrikePrice(StringUtils.strToDouble(fields[pos++])/div);
                sec[i].setMarketNumber(StringUtils.strToLong(fields[pos++]));
                
                sec[i].setInstClassNumber(StringUtils.strToLong(fields[pos++]));
                sec[i].setProductGroup(fields[pos++].charAt(0));
                // Par value is scaled by ten to the decimal count rather than by div, e.g. a raw
                // 1000 with 2 decimals becomes 10.0.
                sec[i].setParValue(sec[i].getParValue() / Math.pow(10, sec[i].getDecInPrice()));
                sec[i].setClosePrice(sec[i].getClosePrice() / div);
                sec[i].setCeiling(sec[i].getCeiling() / div);
                sec[i].setFloor(sec[i].getFloor() / div);
                
                sec[i].setCircuitBreak(fields[pos++].charAt(0));
                String btceil=fields[pos++];//Block Trade อ่าน DecInPrice เสร็จค่อย set เข้า
                String btfloor=fields[pos++];//Block Trade อ่าน DecInPrice เสร็จค่อย set เข้า
                long groupno = StringUtils.strToLong(fields[pos++]);
                sec[i].setGroupno(groupno);
                // The first record to name a group creates a MarketStatus(1) for it, keyed by the
                // group number as a decimal string; later records with that group reuse the entry.
                if (!OrderBookRuleGroupTable.getSelf().containsKey(groupno + "")) {
                    MarketStatus mk = new MarketStatus(1);
                    mk.setNo(groupno);
                    OrderBookRuleGroupTable.getSelf().put(groupno + "", mk);
                }

                sec[i].setTicksizeIndex(StringUtils.strToInt(fields[pos++]));
                sec[i].setCanTradeReport(fields[pos++].charAt(0) == 'Y');
                sec[i].setTradereport_index(StringUtils.strToInt(fields[pos++]));
                // Each security gets its own level-2 status numbered with the security number; the
                // stored security's status is what RSO messages later update.
                sec[i].setMkstatus(new MarketStatus());
                sec[i].getMkstatus().setLevel(2);
                sec[i].getMkstatus().setNo(sec[i].getSecNumber());
                sec[i].setBlockTradeDecInPrice(StringUtils.strToInt(fields[pos++]));
                sec[i].setBlockTradeTickSizeIndex(StringUtils.strToInt(fields[pos++]));
                // Block-trade limits use their own decimal count, separate from div, which is why
                // their raw strings were held until now.
                double bdiv = SecurityFunction.getDecInPriceValue(sec[i].getBlockTradeDecInPrice());
                sec[i].setBlockTradeCeiling(StringUtils.strToDouble(btceil)/bdiv);
                sec[i].setBlockTradeFloor(StringUtils.strToDouble(btfloor)/bdiv);
                pos++;// skip the unused trailing field of the record
            }
            
        } catch (Exception ex) {            
            // Parsing stops at the first field that fails; the error is logged, not rethrown, so
            // the object is still built from what was read.
            IFisdSystem.println("Exception in RLS(msg)");
            IFisdSystem.println(ex);
            IFisdSystem.println("end exception RLS");
        }
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public byte[] getMsg() {
        return null;
    }

    /**
     * Turns the parsed records into new Securities entries and returns them for broadcast, or
     * returns null when nothing may be added.
     */
    public Object[] updateBroadCast() {
        SecuritiesTable scTab = null;
        Securities sc = null;

        Object[] updatedBcstList = null;
        // Without a securities table the method only logs and returns null.
        scTab = MsgManager.getInstance().getSecuritiesTable();
        if (scTab != null) {
            updatedBcstList = new Object[count];
            int checkCount = 0;
            for (int i = 0; i < count; i++) {
                // Only security numbers not yet in the table are copied; a known number leaves its
                // slot empty.
                sc = SecuritiesTable.getSecByNumber(sec[i].getSecNumber());
                if (sc == null) {
                    try {
                        sc = new Securities();
                        sc.setSecNumber(sec[i].getSecNumber());
                        sc.setInstruSymbol(sec[i].getInstruSymbol());
                        sc.setSecType(sec[i].getSecType());
                        sc.setParValue(sec[i].getParValue());
                        sc.setClosePrice(sec[i].getClosePrice());
                        sc.setCeiling(sec[i].getCeiling());
                        sc.setFloor(sec[i].getFloor());
                        sc.setSuspend(sec[i].getSuspend());
                        sc.setDelist(sec[i].getDelist());
                        sc.setHalt(sec[i].getHalt());
                        sc.setClientID(sec[i].getClientID());
                        sc.setShortSaleHalt(sec[i].getShortSaleHalt());
                        sc.setExpirationDate(sec[i].getExpirationDate());
                        sc.setContractSize(sec[i].getContractSize());
                        sc.setSecName(sec[i].getSecName());
                        // The symbol is derived from the name with surrounding spaces trimmed.
                        sc.setSecSymbol(sec[i].getSecName().trim());
                        sc.setUnderlyingIndex(sec[i].getUnderlyingIndex());
                        sc.setDecInPrice(sec[i].getDecInPrice());
                        sc.setMultiplier(sec[i].getMultiplier());
                        sc.setTickSizeStyle(sec[i].getTickSizeStyle());
                        sc.setTickSize(sec[i].getTickSize());
                        sc.setFirstTradingDate(sec[i].getFirstTradingDate());
                        sc.setLastTradingDate(sec[i].getLastTradingDate());
                        sc.setSeriesStatus(sec[i].getSeriesStatus());
                        sc.setCurrency(sec[i].getCurrency());
                        sc.setOpenInterest(sec[i].getOpenInterest());
                        sc.setCombinationFlag(sec[i].getCombinationFlag());
                        sc.setInstrumentGroup(sec[i].getInstrumentGroup());
                        sc.setStrikePrice(sec[i].getStrikePrice());
                        sc.setMarketNumber(sec[i].getMarketNumber());
                        sc.setInstClassNumber(sec[i].getInstClassNumber());
                        sc.setProductGroup(sec[i].getProductGroup());
                        sc.setCircuitBreak(sec[i].getCurcuitBreak());
                        sc.setBlockTradeCeiling(sec[i].getBlockTradeCeiling());
                        sc.setBlockTradeFloor(sec[i].getBlockTradeFloor());
                        sc.setBlockTradeDecInPrice(sec[i].getBlockTradeDecInPrice());
                        sc.setGroupno(sec[i].getGroupno());
                        long tickSizeID = sec[i].getTicksizeIndex();
                        if (tickSizeID >= Integer.MIN_VALUE && tickSizeID <= Integer.MAX_VALUE) {
                            sc.setTicksizeIndex((int)tickSizeID);
                        }
                        long bttickSizeID = sec[i].getBlockTradeTickSizeIndex();
                        if (bttickSizeID >= Integer.MIN_VALUE && bttickSizeID <= Integer.MAX_VALUE) {
                            sc.setBlockTradeTickSizeIndex((int)bttickSizeID);
                        }
                        sc.setCanTradeReport(sec[i].isCanTradeReport());
                        int tradeReportCtrl_idx = sec[i].getTradereport_index();
                        if (tradeReportCtrl_idx >= Integer.MIN_VALUE && tradeReportCtrl_idx <= Integer.MAX_VALUE) {
                            sc.setTradereport_index(tradeReportCtrl_idx);
                        }
                        sc.setMkstatus(sec[i].getMkstatus());
                        // A slot is filled and counted only when every copy step succeeded.
                        updatedBcstList[i] = sc;
                        checkCount++;
                    } catch (Exception ex) {
                        System.out.println("error RLS updateBroadCast");
                        ex.printStackTrace();
                    }
                }
            }
            // All or nothing: with three records of which one is already known, checkCount is 2,
            // so the list becomes null and no series is added.
            if (checkCount != count) {
                updatedBcstList = null;
            }
        } else {
            System.out.println("Impossible Operation RLS");
        }
        if (updatedBcstList != null) {
            // addNewSeries takes a typed array, so the Object slots are cast one by one into a
            // Securities array.
            Securities[] sectmp = new Securities[updatedBcstList.length];
            for (int i = 0; i < updatedBcstList.length; i++) {
                sectmp[i] = (Securities) updatedBcstList[i];
            }
            SecuritiesTable.addNewSeries(sectmp);
        }
        return updatedBcstList;
    }
}
