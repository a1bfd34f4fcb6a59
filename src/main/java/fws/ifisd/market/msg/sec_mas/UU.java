/*
 * Parses current and reference indicator values for one underlying, scales them by the
 * underlying's price divisor, and broadcasts that underlying only when it matches what is on
 * display. The constructor updates the shared Underlying object directly, while updateBroadCast
 * only decides whether to pass it on.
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

public class UU extends MessageBase {
    
    /**
     * SET INDICATOR VALUE
     */
    private Underlying underlying = null;
    
    
    public UU(){
        this.setAppID(2);
        this.setMsgType("UU");
        this.setMsgFlow(2);
    }
    
    public UU(String msg){
        this();
        long commodity = 0;
        String fields[] = FieldsList.list(msg, (",").charAt(0));
        try{
            appID = fields[0].charAt(0) - 48;
            msgType = fields[0].substring(1,4).trim();
            underlying = UnderlyingTable.getUnderlyingByIndex(StringUtils.strToLong(fields[0].substring(4).trim()));
            if (underlying != null){
                // Both raw values are divided by the same divisor; with a divisor of 100, "12345"
                // is stored as 123.45.
                double div = SecurityFunction.getDecInPriceValueUnderlying(underlying.getIndex());
                underlying.setCurrentIndicatorValue (StringUtils.strToDouble(fields[1].trim())/div);
                underlying.setIndicatorValue (StringUtils.strToDouble(fields[2].trim())/div);
            }
        }
        catch (Exception e) {
            IFisdSystem.println("Exception in UU(sec mas)");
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
        Object[] updatedBcstList = new Object[1];
        if( underlying != null ){
            Product prod = MsgManager.getInstance().getProductObj();
            // An underlying index of 0 on the product means matching by market: the underlying is
            // sent only if it belongs to the market in the current market status; otherwise its
            // index must equal the product's.
            if(prod.getUnderlyingIndex() == 0){
                long mktIndex = MsgManager.getInstance().getMktStatus().getMarketIndex();
                if( underlying.getMarketIndex() == mktIndex ) {
                    updatedBcstList[0] = underlying;
                    return updatedBcstList;
                }
            }else {
                if( underlying.getIndex() == prod.getUnderlyingIndex() ){
                    updatedBcstList[0] = underlying;
                    return updatedBcstList;
                }
            }
        }
        // Null, not an empty array, is returned for an unknown underlying or any non-matching one.
        return null;
    }
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
}
