/*
 * Keeps the client's outgoing request registrations and turns received byte frames into typed
 * message objects. add and addMsg register a requesting screen against the data a request refers
 * to: they first count the request in msgList through updateCounter, then attach the screen to a
 * matching DataBox or store the data through addObject. getMessageObject reads an application
 * number and a three-character type from a raw frame, decrypting application 31 frames with the
 * current user's key, and builds the matching message class. update applies parsed messages:
 * replies refresh stored boxes and notify their observers, while broadcasts go to every screen
 * MsgManager lists. add and update are synchronized on the Outbox instance, so they do not run at
 * the same time as each other.
 */
package fws.ifisd.base;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.base.component.Log;
import fws.ifisd.base.component.SharedBox;
import fws.ifisd.base.component.logData.MsgLog;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.msg.admin.R43;
import fws.ifisd.market.msg.admin.R45;
import fws.ifisd.market.msg.admin.RCD;
import fws.ifisd.market.msg.admin.RLA;
import fws.ifisd.market.msg.login.LEA;
import fws.ifisd.market.msg.sec_info.A02;
import fws.ifisd.market.msg.sec_info.AI;
import fws.ifisd.market.msg.sec_info.AS;
import fws.ifisd.market.msg.sec_info.MS;
import fws.ifisd.market.msg.sec_info.R00;
import fws.ifisd.market.msg.sec_info.R01;
import fws.ifisd.market.msg.sec_info.R02;
import fws.ifisd.market.msg.sec_info.R05;
import fws.ifisd.market.msg.sec_info.R06;
import fws.ifisd.market.msg.sec_info.R08;
import fws.ifisd.market.msg.sec_info.R14;
import fws.ifisd.market.msg.sec_info.R17;
import fws.ifisd.market.msg.sec_info.R18;
import fws.ifisd.market.msg.sec_info.R19;
import fws.ifisd.market.msg.sec_info.R1A;
import fws.ifisd.market.msg.sec_info.R1E;
import fws.ifisd.market.msg.sec_info.R1F;
import fws.ifisd.market.msg.sec_info.R28;
import fws.ifisd.market.msg.sec_info.R29;
import fws.ifisd.market.msg.sec_info.R34;
import fws.ifisd.market.msg.sec_info.R35;
import fws.ifisd.market.msg.sec_info.R40;
import fws.ifisd.market.msg.sec_info.R41;
import fws.ifisd.market.msg.sec_info.RMA;
import fws.ifisd.market.msg.sec_info.RMB;
import fws.ifisd.market.msg.sec_info.RPG;
import fws.ifisd.market.msg.sec_info.RPL;
import fws.ifisd.market.msg.sec_info.RQS;
import fws.ifisd.market.msg.sec_mas.CE;
import fws.ifisd.market.msg.sec_mas.IS;
import fws.ifisd.market.msg.sec_mas.MM;
import fws.ifisd.market.msg.sec_mas.NW;
import fws.ifisd.market.msg.sec_mas.RBK;
import fws.ifisd.market.msg.sec_mas.RCE;
import fws.ifisd.market.msg.sec_mas.RII;
import fws.ifisd.market.msg.sec_mas.RIP;
import fws.ifisd.market.msg.sec_mas.RIS;
import fws.ifisd.market.msg.sec_mas.RLD;
import fws.ifisd.market.msg.sec_mas.RLM;
import fws.ifisd.market.msg.sec_mas.RLS;
import fws.ifisd.market.msg.sec_mas.RPU;
import fws.ifisd.market.msg.sec_mas.RSO;
import fws.ifisd.market.msg.sec_mas.RTM;
import fws.ifisd.market.msg.sec_mas.RTZ;
import fws.ifisd.market.msg.sec_mas.SC;
import fws.ifisd.market.msg.sec_mas.SO;
import fws.ifisd.market.msg.sec_mas.SS;
import fws.ifisd.market.msg.sec_mas.TSR;
import fws.ifisd.market.msg.sec_mas.TZ;
import fws.ifisd.market.msg.sec_mas.UI;
import fws.ifisd.market.msg.sec_mas.UU;
import fws.ifisd.market.msg.sec_news.R30;
import fws.ifisd.market.msg.sec_news.R31;
import fws.ifisd.market.msg.sec_tech.RGI;
import fws.ifisd.market.msg.sec_tech.RGN;
import fws.ifisd.market.msg.system.HCR;
import fws.ifisd.market.msg.system.Tmc;
import fws.ifisd.order.msg.order_web.ERR;
import fws.ifisd.order.msg.order_web.Obc;
import fws.ifisd.order.msg.order_web.Obe;
import fws.ifisd.order.msg.order_web.Obt;
import fws.ifisd.order.msg.order_web.Obv;
import fws.ifisd.order.msg.order_web.R46;
import fws.ifisd.order.msg.order_web.R48;
import fws.ifisd.order.msg.order_web.R4T;
import fws.ifisd.order.msg.order_web.RAA;
import fws.ifisd.order.msg.order_web.RAC;
import fws.ifisd.order.msg.order_web.RCe;
import fws.ifisd.order.msg.order_web.RCt;
import fws.ifisd.order.msg.order_web.RCv;
import fws.ifisd.order.msg.order_web.RED;
import fws.ifisd.order.msg.order_web.RFA;
import fws.ifisd.order.msg.order_web.RFb;
import fws.ifisd.order.msg.order_web.RFt;
import fws.ifisd.order.msg.order_web.RHC;
import fws.ifisd.order.msg.order_web.RNC;
import fws.ifisd.order.msg.order_web.ROD;
import fws.ifisd.order.msg.order_web.RP3;
import fws.ifisd.order.msg.order_web.RSR;
import fws.ifisd.order.msg.order_web.RT0;
import fws.ifisd.order.msg.order_web.RT1;
import fws.ifisd.order.msg.order_web.RT2;
import fws.ifisd.order.msg.order_web.RT3;
import fws.ifisd.order.msg.order_web.RT4;
import fws.ifisd.order.msg.order_web.RT5;
import fws.ifisd.order.msg.order_web.RT6;
import fws.ifisd.order.msg.order_web.RT9;
import fws.ifisd.order.msg.order_web.RTa;
import fws.ifisd.order.msg.order_web.RTb;
import fws.ifisd.order.msg.order_web.RTc;
import fws.ifisd.order.msg.order_web.RTd;
import fws.ifisd.order.msg.order_web.RTe;
import fws.ifisd.order.msg.order_web.RTf;
import fws.ifisd.order.msg.order_web.RTh;
import fws.ifisd.order.msg.order_web.RTm;
import fws.ifisd.order.msg.order_web.RTn;
import fws.ifisd.order.msg.order_web.RTp;
import fws.ifisd.order.msg.order_web.RTr;
import fws.ifisd.order.msg.order_web.RTs;
import fws.ifisd.order.msg.order_web.RTu;
import fws.ifisd.order.msg.order_web.RTy;
import fws.ifisd.order.msg.order_web.RTz;
import fws.ifisd.order.msg.order_web.RV0;
import fws.ifisd.order.msg.order_web.RV1;
import fws.ifisd.order.msg.order_web.RV2;
import fws.ifisd.order.msg.order_web.RV3;
import fws.ifisd.order.msg.order_web.RV4;
import fws.ifisd.order.msg.order_web.RV5;
import fws.ifisd.order.msg.order_web.RV6;
import fws.ifisd.order.msg.order_web.RV7;
import fws.ifisd.order.msg.order_web.RV9;
import fws.ifisd.order.msg.order_web.RVJ;
import fws.ifisd.order.msg.order_web.RVa;
import fws.ifisd.order.msg.order_web.RVd;
import fws.ifisd.order.msg.order_web.RVe;
import fws.ifisd.order.msg.order_web.RVk;
import fws.ifisd.order.msg.order_web.R_0;
import fws.ifisd.order.msg.order_web.R_1;
import fws.ifisd.order.msg.order_web.R_2;
import fws.ifisd.order.msg.order_web.R_3;
import fws.ifisd.order.msg.order_web.R_4;
import fws.ifisd.order.msg.order_web.R_5;
import fws.ifisd.order.msg.order_web.R_6;
import fws.ifisd.order.msg.order_web.R_7;
import fws.ifisd.order.msg.order_web.R_8;
import fws.ifisd.order.msg.order_web.R_9;
import fws.ifisd.order.msg.order_web.R_B;
import fws.ifisd.order.msg.order_web.R_C;
import fws.ifisd.order.msg.order_web.Rdt;
import fws.ifisd.order.msg.order_web.Rit;
import fws.ifisd.order.msg.order_web.Riv;
import fws.ifisd.order.msg.order_web.Rjt;
import fws.ifisd.order.msg.order_web.Rjv;
import fws.ifisd.order.msg.order_web.Rot;
import fws.ifisd.order.msg.order_web.Rtt;
import fws.ifisd.order.msg.order_web.Ryt;
import fws.ifisd.order.msg.order_web.rba;
import fws.ifisd.order.msg.order_web.rcp;
import fws.ifisd.order.msg.order_web.rls;
import fws.ifisd.order.msg.order_web.rmp;
import fws.ifisd.order.msg.order_web.rmw;
import fws.ifisd.order.msg.order_web.rpv;
import fws.ifisd.order.msg.order_web.rtv;
import fws.ifisd.order.msg.system.Off;
import fws.ifisd.security.Twofish_Algorithm;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.MessageStatus;
import fws.ifisd.utils.StringUtils;

import java.lang.reflect.Constructor;
import java.util.Hashtable;
import java.util.Vector;

public class Outbox extends SharedBox {
    /**
     * Request counters: the key is the raw request text from its third character on, and the value
     * is an Integer. updateCounter raises it for request types 'A', 'D', 'F', 'O' and 'u', lowers
     * it for 'C' and 'x', and removes the key when it reaches zero. removeAll clears it together
     * with the stored boxes.
     */
    Hashtable msgList = new Hashtable();
    private static Constructor con = null;
    private static final Class param[] = new Class[1];
    private static final Object[] paramList = new Object[1];

    static {
        // Stores the String class in param[0] when the class loads; any exception is swallowed,
        // which would leave param[0] null.
        try {
            param[0] = Class.forName("java.lang.String");
        } catch (Exception e) {}
    }

    /**
     * Passes the fixed module name "Outbox Module" to the SharedBox base.
     */
    public Outbox() {
        this("Outbox Module");
    }

    public Outbox(String name) {
        super(name);
    }

    /**
     * Registers requester against every object data the request message carries. The checks run in
     * order: a non-null requester, message flow 1, and a successful updateCounter; any failure
     * returns false before a stored box is touched. The final result is false for request type 'x'
     * and true for any other type, so an 'x' request never returns true even when all its work is
     * done.
     */
    public synchronized boolean add(MessageBase msg, BaseScreen requester) {
        if (requester == null) {
            IFisdSystem.println("No applet requests this message!!");
            return false;
        }
        // Messages with any other flow value are refused here; update handles flows 0, 2, 3 and 4.
        if (msg.getMsgFlow() != 1) {
            return false;
        }
        // The counter is updated before any box changes, so a 'C' or 'x' request with no recorded
        // count ends here with false and leaves the boxes as they were.
        if (!updateCounter(msg, requester)) {
            return false;
        }
        // getObjectDatas returns a new Vector copy, which the matching loop below shrinks in
        // place.
        Vector objDataList = getObjectDatas(msg);
        if (objDataList == null) {
            return false;
        }
        // First pass: each SecurityData is looked up by its security number, and checkSendRequest
        // is called with the requester, unless the request type is 'x' or 'C' (the types
        // updateCounter decrements). Numbers that match no security are skipped.
        for (int i = 0; i < objDataList.size(); i++) {
            ObjectDataBase newod = (ObjectDataBase)objDataList.elementAt(i);
            if (newod instanceof SecurityData) {
                SecurityData sd = (SecurityData)newod;
                SecuritiesTable scTab = MsgManager.getInstance().
                    getSecuritiesTable();
                // scTab is only tested for null; the lookup itself goes through the static
                // getSecByNumber.
                if ((scTab != null) && (msg.getRequestType() != 'x') && (msg.getRequestType() != 'C')) {
                    Securities sc = SecuritiesTable.getSecByNumber(sd.
                        getSecNumber());
                    if (sc != null) {
                        MsgManager.getInstance().checkSendRequest(sc, requester);
                    }
                }

            }
        }
        // Second pass: each new object data is compared with the data in every stored DataBox. The
        // first equal box either gains the requester or, when the new data carries the delete
        // flag, has its stored data removed for this requester through the inherited remove.
        Vector dataList = getDataLists();
        for (int i = 0; i < objDataList.size(); ++i) {
            ObjectDataBase newod = (ObjectDataBase)objDataList.elementAt(i);
            for (int j = 0; j < dataList.size(); ++j) {
                DataBox db = (DataBox)dataList.elementAt(j);
                ObjectDataBase od = (ObjectDataBase)db.getData();
                // equals on the object data decides the match, so two different instances
                // describing the same item share one box.
                if (od.equals(newod)) {
                    if (!newod.isDeleteFlag()) {
                        db.addList(requester);
                    } else {
                        remove(od, requester);
                    }
                    // Removing the matched element shifts the rest left, so i is stepped back to
                    // examine the element that moved into slot i, and break ends the box scan for
                    // it. Example with three datas: a match at i=0 removes it, i becomes -1, and
                    // the loop increment brings i back to 0, which now holds the former second
                    // element.
                    objDataList.removeElementAt(i--);
                    break;
                }
            }
        }
        // Third pass: what is left matched no stored box. Entries without the delete flag are
        // added through addObject; entries with the flag are dropped.
        for (int j = 0; j < objDataList.size(); ++j) {
            ObjectDataBase newod = (ObjectDataBase)objDataList.elementAt(j);
            if (!newod.isDeleteFlag()) {
                addObject(newod, requester);
            }
        }
        // Empties the local copy once every entry has been placed.
        objDataList.removeAllElements();
        return (msg.getRequestType() != 'x');
    }

    /**
     * Order-message counterpart of add. It applies the same three checks, then works on the single
     * payload from getMsgData rather than a list of object datas. It returns false for request
     * type 'x' and true for other types in the same way.
     */
    public boolean addMsg(MessageBase msg, BaseScreen requester) {
        boolean found = false;
        if (requester == null) {
            IFisdSystem.println("No applet requests this message!!");
            return false;
        }
        if (msg.getMsgFlow() != 1) {
            return false;
        }
        if (!updateCounter(msg, requester)) {
            return false;
        }
        MessageBase msgData = msg.getMsgData();
        if (msgData == null) {
            return false;
        }
        // For an order payload with a non-empty stock symbol, the Securities found for that symbol
        // is passed to checkSendRequest together with the requester.
        if (msgData instanceof OrderMessageBase) {
            OrderMessageBase mb = (OrderMessageBase)msgData;
            if (!Compare.equalsIgnoreCase(mb.getStockSym(), "")) {
                SecuritiesTable scTab = MsgManager.getInstance().
                    getSecuritiesTable();
                if (scTab != null) {
                    Securities sc = SecuritiesTable.
                        getSecBySymbol(mb.getStockSym());
                    MsgManager.getInstance().checkSendRequest(sc, requester);
                }
            }
        }
        // Scans the stored boxes until the first one whose data equals the payload; setting found
        // stops the loop after that match.
        Vector dataList = getDataLists();
        for (int i = 0; !found && i < dataList.size(); i++) {
            DataBox db = (DataBox)dataList.elementAt(i);
            OrderMessageBase mb = (OrderMessageBase)db.getData();
            if (mb.equals(msgData)) {
                // The escaped characters are 'A', 'D', 'F', 'O' and 'u', for which the requester
                // joins the box, and 'C' and 'x', for which the inherited remove takes the
                // requester off; updateCounter uses the same two sets. Any other request type
                // still counts as found, so nothing new is added.
                switch (msg.getRequestType()) {
                    case '\u0041':
                    case '\u0044':
                    case '\u0046':
                    case '\u004F':
                    case '\u0075':
                        db.addList(requester);
                        break;

                    case '\u0043':
                    case '\u0078':
                        remove(mb, requester);
                        break;

                    default:
                }
                found = true;
            }
        }
        // A payload equal to no stored box gets a new entry through addObject.
        if (!found) {
            addObject(msgData, requester);
        }
        return (msg.getRequestType() != 'x');
    }

    /**
     * Files data under addr. If the inherited getDataBox finds a box for the same data under the
     * "OUTBOX" tag, only addr is added to that box's list; otherwise the pair goes to the
     * inherited add. Both add and addMsg store unmatched data through this method.
     */
    public void addObject(Object data, Object addr) {
        DataBox db = getDataBox(data, "OUTBOX");
        if (db != null) {
            db.addList(addr);
        } else {
            super.add(data, addr);
        }
    }

    /**
     * Builds a typed message from one raw received frame. Byte 0 selects the application by its
     * value minus '0' ('3' gives 3, 'O' gives 31), and bytes 1 to 3 form the type code, which is
     * matched one character at a time after upper-casing. Returns null for null or empty input, an
     * unknown code, a missing user or a failed decryption. Synchronized on the Outbox class.
     */
    public static synchronized MessageBase getMessageObject(byte[] msg) {
        if ((msg == null) || (msg.length <= 0)) {
            return null;
        }
        // For application 31, r_msg stays empty until decryption succeeds; every other application
        // passes the whole frame, first byte included, to the message constructor.
        String r_msg = "";
        String path = null;
        int appID = msg[0] - '0';
        String type = new String(msg);
        // Callers must pass at least four bytes; a shorter frame makes substring throw
        // StringIndexOutOfBoundsException, which nothing here catches.
        type = type.toString().substring(1, 4);
        // Plain frames are logged here with the type exactly as received. Application 31 is logged
        // only after decryption, because its type is taken from the decrypted text.
        if (appID != 31) {
            r_msg = new String(msg);
            try {
                // A logging failure is printed and does not stop parsing.
                Log.save(new MsgLog(type, MainApplet.getTimeCurrent(),
                                    MsgLog.RECEIVE));
            } catch (Exception e) {
                IFisdSystem.println(e);
            }
        }
        // Upper-casing happens after logging, so the log keeps the original case while dispatch
        // ignores it; under application 3, for example, "rmb" and "RMB" both give RMB.
        type = type.toUpperCase();
        switch (appID) {
            case 10:
                switch (type.charAt(0)) {
                    case 'R':
                        switch (type.charAt(1)) {
                            case '4':
                                switch (type.charAt(2)) {
                                    case '0':
                                        // Written in full because the simple name R40 is imported
                                        // from the sec_info package, and application 3 below uses
                                        // that class.
                                        return new fws.ifisd.market.msg.admin.
                                            R40(r_msg);

                                    case '3':
                                        return new R43(r_msg);

                                    case '5':
                                        return new R45(r_msg);
                                }
                                break;

                            case 'C':
                                // Under 'R' only the second character is checked here, so any
                                // "RC?" type gives RCD and any "RL?" type gives RLA.
                                return new RCD(r_msg);

                            case 'L':
                                return new RLA(r_msg);
                        }
                        break;
                }
                break;

            case 5:
                switch (type.charAt(0)) {
                    case 'L':
                        switch (type.charAt(1)) {
                            case 'E':
                                switch (type.charAt(2)) {
                                    case 'A':
                                        return new LEA(r_msg);
                                }
                                break;
                        }
                        break;
                }
                break;

            // For application 14, a type starting with 'A' whose second character is neither 'I'
            // nor 'S' reaches the 'T' branch. It becomes TZ when that second character is 'Z', so
            // "AZ1" gives TZ.
            case 14:
                switch (type.charAt(0)) {
                    case 'A':
                        switch (type.charAt(1)) {
                            case 'I':
                                return new AI(r_msg);

                            case 'S':
                                return new AS(r_msg);
                        }
                        // falls through to the 'Z' check

                    case 'T':
                        if (type.charAt(1) == 'Z') {
                            return new TZ(r_msg);
                        }
                        break;
                }
                break;

            // Only the third character decides: any type ending in '0', '1' or '5' gives R30, R31
            // or the news R35, whatever its first two characters are.
            case 4:
                switch (type.charAt(2)) {
                    case '0':
                        return new R30(r_msg);

                    case '1':
                        return new R31(r_msg);

                    case '5':
                        return new fws.ifisd.market.msg.sec_news.R35(r_msg);
                }
                break;

            // Again only the third character decides: 'I' gives RGI and 'N' gives RGN.
            case 15:
                switch (type.charAt(2)) {
                    case 'I':
                        return new RGI(r_msg);

                    case 'N':
                        return new RGN(r_msg);
                }
                break;

            // Under 'R' for application 3, the second character picks a group and the third picks
            // the class; a type with no matching group breaks out and returns null.
            case 3:
                switch (type.charAt(0)) {
                    case 'A':
                        switch (type.charAt(1)) {
                            case 'S':
                                return new AS(r_msg);
                        }
                        // falls through: any other 'A' message is treated as MS

                    case 'M':
                        return new MS(r_msg);

                    case 'R':
                        switch (type.charAt(1)) {
                            case 'M':
                                switch (type.charAt(2)) {
                                    case 'A':
                                        return new RMA(r_msg);

                                    case 'B':
                                        return new RMB(r_msg);
                                }
                                break;

                            case 'P':
                                switch (type.charAt(2)) {
                                    case 'G':
                                        return new RPG(r_msg);

                                    case 'L':
                                        return new RPL(r_msg);
                                }
                                break;

                            case 'Q':
                                // Any type starting with "RQ" gives RQS.
                                return new RQS(r_msg);

                            case '0':
                                switch (type.charAt(2)) {
                                    case '0':
                                        return new R00(r_msg);

                                    case '1':
                                        return new R01(r_msg);

                                    case '2':
                                        return new R02(r_msg);

                                    case '5':
                                        return new R05(r_msg);

                                    case '6':
                                        return new R06(r_msg);

                                    case '8':
                                        return new R08(r_msg);
                                }
                                break;

                            case '1':
                                switch (type.charAt(2)) {
                                    case '4':
                                        return new R14(r_msg);

                                    case '7':
                                        return new R17(r_msg);

                                    case '8':
                                        return new R18(r_msg);

                                    case '9':
                                        return new R19(r_msg);

                                    case 'A':
                                        return new R1A(r_msg);

                                    case 'E':
                                        return new R1E(r_msg);

                                    case 'F':
                                        return new R1F(r_msg);
                                }
                                break;

                            case '2':
                                switch (type.charAt(2)) {
                                    case '8':
                                        return new R28(r_msg);

                                    case '9':
                                        return new R29(r_msg);
                                }
                                break;

                            // A "R3?" type other than "R34" or "R35" continues into the "R4?"
                            // group, so "R30" gives R40 and "R31" gives R41.
                            case '3':
                                switch (type.charAt(2)) {
                                    case '4':
                                        return new R34(r_msg);

                                    case '5':
                                        return new R35(r_msg);
                                }
                                // falls through

                            case '4':
                                switch (type.charAt(2)) {
                                    case '0':
                                        return new R40(r_msg);

                                    case '1':
                                        return new R41(r_msg);
                                }
                                break;
                        }
                        break;
                }
                break;

            // Java tests every case label before default, so placing default here changes nothing;
            // unmatched applications reach the final return null.
            default:
                break;

            // For application 2, 'C' and 'I' types not caught by their own check continue into
            // 'M', so "CX1" and "IA1" both give MM.
            case 2:
                switch (type.charAt(0)) {
                    case 'C':
                        switch (type.charAt(1)) {
                        case 'E':
                            return new CE(r_msg);
                        }
                        // falls through

                    case 'I':
                        switch (type.charAt(1)) {
                        case 'S':
                            return new IS(r_msg);
                        }
                        // falls through

                    case 'M':
                        return new MM(r_msg);

                    case 'N':
                        return new NW(r_msg);

                    case 'R':
                        switch (type.charAt(1)) {
                        case 'S':
                            switch (type.charAt(2)) {
                            case 'O':
                                return new RSO(r_msg);
                            }
                            break;

                        // Within 'R', the unmatched "RB?", "RI?", "RL?" and "RP?" types continue
                        // into the next group down to 'T'. So "RBE" gives RCE and "RPZ" gives RTZ,
                        // while "RS?" and "RC?" break out.
                        case 'B':
                            switch (type.charAt(2)) {
                            case 'K':
                                return new RBK(r_msg);
                            }
                            // falls through

                        case 'C':
                            switch (type.charAt(2)) {
                            case 'E':
                                return new RCE(r_msg);
                            }
                            break;

                        case 'I':
                            switch (type.charAt(2)) {
                            case 'I':
                                return new RII(r_msg);

                            case 'P':
                                return new RIP(r_msg);

                            case 'S':
                                return new RIS(r_msg);
                            }
                            // falls through

                        case 'L':
                            switch (type.charAt(2)) {
                            case 'D':
                                return new RLD(r_msg);

                            case 'M':
                                return new RLM(r_msg);

                            case 'S':
                                return new RLS(r_msg);
                            }
                            // falls through

                        case 'P':
                            switch (type.charAt(2)) {
                            case 'U':
                                return new RPU(r_msg);
                            }
                            // falls through

                        case 'T':
                            switch (type.charAt(2)) {
                            case 'M':
                                return new RTM(r_msg);

                            case 'Z':
                                return new RTZ(r_msg);
                            }
                            break;
                        }
                        break;

                    case 'S':
                        switch (type.charAt(1)) {
                        case 'C':
                            return new SC(r_msg);

                        case 'O':
                            return new SO(r_msg);

                        case 'S':
                            return new SS(r_msg);
                        }
                        break;

                    // Any type starting with 'T' gives TSR.
                    case 'T':
                        return new TSR(r_msg);

                    case 'U':
                        switch (type.charAt(1)) {
                        case 'U':
                            return new UU(r_msg);

                        case 'I':
                            return new UI(r_msg);
                        }
                        break;
                    }
                    break;

            case 31:
                // Order messages arrive encrypted with the current user's key
                if (MsgManager.getInstance().getCurrentUser() != null) {
                    String tf_key;
                    // The getDKey value is used when the current user has a non-empty one;
                    // otherwise the getPKey value is the key.
                    if (!Compare.equals(MsgManager.getInstance().
                                        getCurrentUser().getDKey(), "")) {
                        tf_key = MsgManager.getInstance().getCurrentUser().
                            getDKey();
                    } else {
                        tf_key = MsgManager.getInstance().getCurrentUser().
                            getPKey();
                    }
                    // adj_len counts the bytes after the application byte. They are copied to the
                    // start of the buffer, which also has blockSize() + 1 extra zero bytes after
                    // them, while DecryptStream is given only adj_len. Example: a 33-byte frame
                    // gives adj_len 32 and copies frame bytes 1 to 32.
                    int adj_len = msg.length - 1;
                    byte decode_msg[] = new byte[adj_len +
                        Twofish_Algorithm.blockSize() + 1];
                    System.arraycopy(msg, 1, decode_msg, 0, msg.length - 1);
                    try {
                        // The plaintext gets "O" in front before UTF-8 decoding. r_msg therefore
                        // starts with the same character the frame began with, and its type sits
                        // at indexes 1 to 3, as in plain frames.
                        r_msg = StringUtils.decodeUTF8(new String("O" +
                            Twofish_Algorithm.DecryptStream(decode_msg, tf_key,
                            adj_len)));
                    } catch (Exception e) {
                        // Any decryption exception is printed with adj_len, and the frame is
                        // discarded by returning null.
                        IFisdSystem.println("DecryptStream error");
                        IFisdSystem.println("adj_len = " + adj_len);
                        IFisdSystem.println(e);
                        return null;
                    }
                    // The type is read again from the decrypted text; a plaintext shorter than
                    // three characters would make this substring throw.
                    type = r_msg.substring(1, 4);
                    try {
                        Log.save(new MsgLog(type, MainApplet.getTimeCurrent(),
                                            MsgLog.RECEIVE));
                    } catch (Exception e) {
                        IFisdSystem.println(e);
                    }
                    type = type.toUpperCase();
                    // Only 'O', 'R' and 'E' types are recognised for application 31; any other
                    // first character breaks out and ends at the final return null.
                    switch (type.charAt(0)) {
                        case 'O':
                            switch (type.charAt(1)) {
                                case 'B':
                                    switch (type.charAt(2)) {
                                        case 'C':
                                            return new Obc(r_msg);

                                        case 'E':
                                            return new Obe(r_msg);

                                        case 'T':
                                            return new Obt(r_msg);

                                        case 'V':
                                            return new Obv(r_msg);
                                    }
                                    break;
                            }
                            break;

                        // In several groups the second character decides alone: "RH?" gives RHC,
                        // "RL?" rls, "RE?" RED, "RY?" Ryt, "RD?" Rdt and "RS?" RSR.
                        case 'R':
                            switch (type.charAt(1)) {
                                case 'H':
                                    return new RHC(r_msg);

                                case 'L':
                                    return new rls(r_msg);

                                case 'C':
                                    switch (type.charAt(2)) {
                                        case 'T':
                                            return new RCt(r_msg);

                                        case 'V':
                                            return new RCv(r_msg);

                                        case 'E':
                                            return new RCe(r_msg);

                                        case 'P':
                                            return new rcp(r_msg);
                                    }
                                    break;

                                case 'A':
                                    switch (type.charAt(2)) {
                                        case 'A':
                                            return new RAA(r_msg);

                                        case 'C':
                                            return new RAC(r_msg);
                                    }
                                    break;

                                case 'M':
                                    switch (type.charAt(2)) {
                                        case 'A':
                                            // Written in full so the order_web RMA is used instead
                                            // of the RMA imported from sec_info.
                                            return new fws.ifisd.order.msg.
                                                order_web.RMA(r_msg);

                                        case 'W':
                                            return new rmw(r_msg);

                                        case 'P':
                                            return new rmp(r_msg);
                                    }
                                    break;

                                case 'E':
                                    return new RED(r_msg);

                                case 'I':
                                    switch (type.charAt(2)) {
                                        case 'T':
                                            return new Rit(r_msg);

                                        case 'V':
                                            return new Riv(r_msg);
                                    }
                                    break;

                                case 'J':
                                    switch (type.charAt(2)) {
                                        case 'T':
                                            return new Rjt(r_msg);

                                        case 'V':
                                            return new Rjv(r_msg);
                                    }
                                    break;

                                case 'B':
                                    switch (type.charAt(2)) {
                                        case 'A':
                                            return new rba(r_msg);
                                    }
                                    break;

                                case 'Y':
                                    return new Ryt(r_msg);

                                case 'D':
                                    return new Rdt(r_msg);

                                case 'N':
                                    switch (type.charAt(2)) {
                                        case 'C':
                                            return new RNC(r_msg);
                                    }
                                    break;

                                case 'O':
                                    switch (type.charAt(2)) {
                                        case 'D':
                                            return new ROD(r_msg);

                                        case 'T':
                                            return new Rot(r_msg);
                                    }
                                    break;

                                // Third characters with no entry in the "RT?" and "RV?" tables
                                // break out and return null; for example "RT7" and "RV8" produce
                                // no message.
                                case 'T':
                                    switch (type.charAt(2)) {
                                        case '0':
                                            return new RT0(r_msg);

                                        case '1':
                                            return new RT1(r_msg);

                                        case '2':
                                            return new RT2(r_msg);

                                        case '3':
                                            return new RT3(r_msg);

                                        case '4':
                                            return new RT4(r_msg);

                                        case '5':
                                            return new RT5(r_msg);

                                        case '6':
                                            return new RT6(r_msg);

                                        case '9':
                                            return new RT9(r_msg);

                                        case 'A':
                                            return new RTa(r_msg);

                                        case 'B':
                                            return new RTb(r_msg);

                                        case 'C':
                                            return new RTc(r_msg);

                                        case 'D':
                                            return new RTd(r_msg);

                                        case 'E':
                                            return new RTe(r_msg);

                                        case 'F':
                                            return new RTf(r_msg);

                                        case 'H':
                                            return new RTh(r_msg);

                                        case 'M':
                                            return new RTm(r_msg);

                                        case 'N':
                                            return new RTn(r_msg);

                                        case 'P':
                                            return new RTp(r_msg);

                                        case 'R':
                                            return new RTr(r_msg);

                                        case 'S':
                                            return new RTs(r_msg);

                                        case 'T':
                                            return new Rtt(r_msg);

                                        case 'U':
                                            return new RTu(r_msg);

                                        case 'V':
                                            return new rtv(r_msg);

                                        case 'Y':
                                            return new RTy(r_msg);

                                        case 'Z':
                                            return new RTz(r_msg);
                                    }
                                    break;

                                case 'V':
                                    switch (type.charAt(2)) {
                                        case '0':
                                            return new RV0(r_msg);

                                        case '1':
                                            return new RV1(r_msg);

                                        case '2':
                                            return new RV2(r_msg);

                                        case '3':
                                            return new RV3(r_msg);

                                        case '4':
                                            return new RV4(r_msg);

                                        case '5':
                                            return new RV5(r_msg);

                                        case '6':
                                            return new RV6(r_msg);

                                        case '7':
                                            return new RV7(r_msg);

                                        case '9':
                                            return new RV9(r_msg);

                                        case 'A':
                                            return new RVa(r_msg);

                                        case 'D':
                                            return new RVd(r_msg);

                                        case 'E':
                                            return new RVe(r_msg);

                                        case 'J':
                                            return new RVJ(r_msg);

                                        case 'K':
                                            return new RVk(r_msg);
                                    }
                                    break;

                                // An "RF?" type with an unmatched third character goes through the
                                // 'P' group and then reaches RSR, so both "RFX" and "RPX" give
                                // RSR.
                                case 'F':
                                    switch (type.charAt(2)) {
                                        case 'T':
                                            return new RFt(r_msg);

                                        case 'A':
                                            return new RFA(r_msg);

                                        case 'B':
                                            return new RFb(r_msg);
                                    }
                                    // falls through

                                case 'P':
                                    switch (type.charAt(2)) {
                                        case 'V':
                                            return new rpv(r_msg);

                                        case '3':
                                            return new RP3(r_msg);
                                    }
                                    // falls through

                                case 'S':
                                    return new RSR(r_msg);

                                // "R_?" covers digits 0 to 9 plus 'B' and 'C'; any other third
                                // character breaks out and returns null.
                                case '_':
                                    switch (type.charAt(2)) {
                                        case '0':
                                            return new R_0(r_msg);

                                        case '1':
                                            return new R_1(r_msg);

                                        case '2':
                                            return new R_2(r_msg);

                                        case '3':
                                            return new R_3(r_msg);

                                        case '4':
                                            return new R_4(r_msg);

                                        case '5':
                                            return new R_5(r_msg);

                                        case '6':
                                            return new R_6(r_msg);

                                        case '7':
                                            return new R_7(r_msg);

                                        case '8':
                                            return new R_8(r_msg);

                                        case '9':
                                            return new R_9(r_msg);

                                        case 'B':
                                            return new R_B(r_msg);

                                        case 'C':
                                            return new R_C(r_msg);
                                    }
                                    break;

                                // The order_web R40 and R45 are written in full because those
                                // simple names are imported from the admin and sec_info packages.
                                case '4':
                                    switch (type.charAt(2)) {
                                        case '0':
                                            return new fws.ifisd.order.msg.
                                                order_web.R40(r_msg);

                                        case '5':
                                            return new fws.ifisd.order.msg.
                                                order_web.R45(r_msg);

                                        case '6':
                                            return new R46(r_msg);

                                        case '8':
                                            return new R48(r_msg);

                                        case 'T':
                                            return new R4T(r_msg);
                                    }
                                    break;
                            }
                            break;

                        // Any decrypted type starting with 'E' gives ERR.
                        case 'E':
                            return new ERR(r_msg);
                    }
                    break;
                } else {
                    IFisdSystem.println("Invalid Operation!!! No User!!!");
                    return null;
                }

            // Application 67 ignores the type and always yields Off, built from the plain frame;
            // no user or key is involved.
            case 67:
                return new Off(r_msg);

            // Application 35 looks only at the first character: 'H' gives HCR and 'T' gives Tmc.
            case 35:
                switch (type.charAt(0)) {
                    case 'H':
                        return new HCR(r_msg);

                    case 'T':
                        return new Tmc(r_msg);
                }
                break;
        }
        return null;
    }

    /**
     * Copies the message's object-data array into a new Vector, in order, so add can remove
     * entries while matching. Returns null for a null message or a null array; an empty array
     * gives an empty Vector.
     */
    public static Vector getObjectDatas(MessageBase msg) {
        if (msg == null) {
            return null;
        }
        ObjectDataBase objDataList[] = msg.getObjectDatas();
        if (objDataList == null) {
            return null;
        }
        Vector v = new Vector();
        for (int i = 0; i < objDataList.length; ++i) {
            v.addElement(objDataList[i]);
        }
        return v;
    }

    /**
     * Clears the request counters as well, so after removeAll a 'C' or 'x' request finds no count
     * and updateCounter refuses it.
     */
    @Override
    public void removeAll() {
        super.removeAll();
        msgList.clear();
    }

    /**
     * Applies a parsed incoming message, branching on its flow value. Returns true for a handled
     * flow, and false for a null message, a null broadcast result or an unknown flow. After any
     * exception it also returns true; the exception is only printed.
     */
    public synchronized boolean update(MessageBase msg) {
        try {
            if (msg == null) {
                return false;
            }
            // Flow 0: applications 1 to 5, 10 and 15 refresh stored object data, and 7 and 31
            // refresh stored order messages. Other applications are ignored but still return true.
            // The cast expects application 7 and 31 messages to be OrderMessageBase; a
            // ClassCastException would reach the catch below.
            if (msg.getMsgFlow() == 0) {
                switch (msg.getAppID()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 10:
                    case 15:
                        updateObjectDatas(msg);
                        break;

                    case 7:
                    case 31:
                        updateMsgDatas( (OrderMessageBase)msg);
                        break;
                }
                return true;
            } else if ((msg.getMsgFlow() == 2) ||
                       (msg.getMsgFlow() == 3)) {
                // Flows 2 and 3: updateBroadCast returns the objects it changed, or null, which
                // ends with false before any screen is called.
                Object updatedBsctObj[] = msg.updateBroadCast();
                if (updatedBsctObj == null) {
                    return false;
                }
                // An MS broadcast for a known symbol also sends an A02 request for that security's
                // number through MsgManager; an unknown symbol sends nothing. The MS cast relies
                // on the type check just above.
                if (msg.getMsgType().equalsIgnoreCase("MS")) {
                    Securities sec = SecuritiesTable.getSecBySymbol( ( (MS)msg).
                        getSecSymbol());
                    if (sec != null) {
                        A02 a02 = new A02();
                        a02.setSecurNo(sec.getSecNumber());
                        a02.setRequest();
                        MsgManager.getInstance().send(a02.getMsg());
                    }
                }
                Vector screenList = MsgManager.getInstance().getScreenList();
                // Flow 2 calls updateBsctByTime and flow 3 calls updateBsctSometimes on every
                // screen from MsgManager, in list order, passing the same array.
                if (msg.getMsgFlow() == 2) {
                    for (int i = 0; i < screenList.size(); ++i) {
                        BaseScreen screen = (BaseScreen)screenList.elementAt(i);
                        screen.updateBsctByTime(updatedBsctObj);
                    }
                    return true;
                } else {
                    for (int i = 0; i < screenList.size(); ++i) {
                        BaseScreen screen = (BaseScreen)screenList.elementAt(i);
                        screen.updateBsctSometimes(updatedBsctObj);
                    }
                    return true;
                }

            } else if (msg.getMsgFlow() == 4) {
                // Flow 4: the message updates itself with null data, and no box or screen is
                // notified here.
                msg.updateObjectData(null);
                return true;
            }
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return true;
    }

    /**
     * Keeps msgList in step with requests. The key is the request text from its third character
     * on, so two requests whose bytes differ only in the first two characters share a counter.
     * Types 'A', 'D', 'F', 'O' and 'u' add one; 'C' and 'x' subtract one; other types leave the
     * table unchanged. A message whose getMsg returns null is not counted and passes.
     */
    private boolean updateCounter(MessageBase msg, BaseScreen requester) {
        String msgT = null;
        Integer count = null;
        byte requestMsg[] = msg.getMsg();
        if (requestMsg != null) {
            msgT = new String(requestMsg).substring(2);
            count = (Integer)msgList.get(msgT);
            switch (msg.getRequestType()) {
                case '\u0041':
                case '\u0044':
                case '\u0046':
                case '\u004F':
                case '\u0075':
                    if (count == null) {
                        count = new Integer(1);
                    } else {
                        count = new Integer(count.intValue() + 1);
                    }
                    msgList.put(msgT, count);
                    break;

                // Example: two 'A' requests leave count 2. One 'x' lowers it to 1 and keeps the
                // key, a second 'x' removes the key, and a third finds no count, broadcasts a new
                // MessageStatus with 0 and returns false.
                case '\u0043':
                case '\u0078':
                    if (count != null) {
                        count = new Integer(count.intValue() - 1);
                        if (count.intValue() > 0) {
                            msgList.put(msgT, count);
                        } else {
                            msgList.remove(msgT);
                        }
                        break;
                    } else {
                        MsgManager.getInstance().broadCastStatus(new
                            MessageStatus(), 0);
                        return false;
                    }
            }
        }
        return true;
    }

    /**
     * Replaces the data of each stored box equal to the reply with the reply itself and notifies
     * that box's observers. When the request type is 'O', the reply is then passed to the
     * inherited remove. Every box is scanned, not only the first match. Returns false only when
     * there is no data list.
     */
    private boolean updateMsgDatas(OrderMessageBase msgObj) {
        Vector dataList = getDataLists();
        if (dataList == null) {
            return false;
        }
        for (int i = 0; i < dataList.size(); ++i) {
            DataBox db = (DataBox)dataList.elementAt(i);
            MessageBase msg = (MessageBase)db.getData();
            if (msgObj.equals(msg)) {
                db.setData(msgObj);
                db.notifyObservers();
                if (msgObj.getRequestType() == 'O') {
                    remove(msgObj);
                }
            }
        }
        return true;
    }

    /**
     * Offers every stored object to msgObj.updateObjectData, which decides per object whether it
     * applies. Only boxes for which it returns true notify their observers. Returns false only
     * when there is no data list.
     */
    private boolean updateObjectDatas(MessageBase msgObj) {
        Vector dataList = getDataLists();
        if (dataList == null) {
            return false;
        }
        for (int i = 0; i < dataList.size(); ++i) {
            DataBox db = (DataBox)dataList.elementAt(i);
            ObjectDataBase od = (ObjectDataBase)db.getData();
            if (msgObj.updateObjectData(od)) {
                db.notifyObservers();
            }
        }
        return true;
    }

}
