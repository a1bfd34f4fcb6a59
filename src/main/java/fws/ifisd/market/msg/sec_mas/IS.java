/*
 * Parses one comma-separated underlying update and writes it straight into the matching
 * UnderlyingTable entry while the message is being constructed, so the shared entry changes before
 * updateBroadCast runs. updateBroadCast only decides whether that underlying concerns the
 * manager's current product and, if so, returns it as a one-element broadcast list.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

public class IS extends MessageBase {
    private Underlying underlying = null;

    public IS() {
        setAppID(2);
        setMsgType("IS");
        setMsgFlow(2);
    }

    public IS(String msg) {
        this();

        String fields[] = FieldsList.list(msg, ',');
        int index = 0;

        try {
            // The first field packs a one-digit app id, a three-character type slot and the
            // underlying index, so "2IS 7" gives appID 2, msgType "IS" and index 7.
            appID = fields[index].charAt(0) - '0';
            msgType = fields[index].substring(1, 4).trim();

           Underlying underly = UnderlyingTable.getUnderlyingByIndex(
                StringUtils.strToLong(fields[index++].substring(4).trim()));
            if (underly != null) {
                // Indicator, high and low arrive scaled and are divided by this divisor; with a
                // divisor of 100, a raw 152345 becomes 1523.45. Volume, value and open interest
                // are stored unscaled.
                double div = SecurityFunction.getDecInPriceValueUnderlying(underly.getIndex());
                underly.setCurrentIndicatorValue(
                    StringUtils.strToDouble(fields[index++].trim()) / div);
                underly.setTotalVolume(
                    StringUtils.strToLong(fields[index++].trim()));
                underly.setTotalValue(
                    StringUtils.strToDouble(fields[index++].trim()));
                underly.setOpenInterest(
                    StringUtils.strToDouble(fields[index++].trim()));

                // High and low are read only when the message has more than the five fields used
                // above.
                if (fields.length > 5) {
                    underly.setHighUnderlyingIndexValue(
                        StringUtils.strToDouble(fields[index++].trim()) / div);
                    underly.setLowUnderlyingIndexValue(
                        StringUtils.strToDouble(fields[index++].trim()) / div);
                }

                // Set last, so a parse failure above leaves this null and nothing is broadcast,
                // though the table entry may already hold some of the new values.
                this.underlying = underly;
            }

        } catch (Exception e) {
            IFisdSystem.println("Exception at IS");
            IFisdSystem.println(e);
        }
    }

    public byte[] getMsg() {
        return null;
    }

    public MessageBase getMsgData() {
        return null;
    }

    public ObjectDataBase[] getObjectDatas() {
        return null;
    }

    public Object[] updateBroadCast() {
        Object updatedBcstList[] = new Object[1];

        if (underlying != null) {
            Product prod = MsgManager.getInstance().getProductObj();
            // A product with underlying index 0 is matched by market index against the current
            // market status; otherwise the underlying's own index must equal the product's.
            if (prod.getUnderlyingIndex() == 0) {
                long mktIndex = MsgManager.getInstance().getMktStatus().getMarketIndex();
                if (underlying.getMarketIndex() == mktIndex) {
                     updatedBcstList[0] = underlying;
                     return updatedBcstList;
                }
            } else {
                if (underlying.getIndex() == prod.getUnderlyingIndex()) {
                    updatedBcstList[0] = underlying;
                    return updatedBcstList;
                }
            }
        }
        return null;
    }

    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
}
