/*
 * Carries one row of a lookup table: an integer record number, a string index and an array of
 * string data cells. The public constants name table kinds and table ids that callers pass around;
 * nothing in this class reads them.
 */
package fws.ifisd.order.data;

public class QueryTable {
    public static final String TT_ERROR = "err";
    public static final String TT_INFO = "inf";
    public static final String TT_HOTKEY_STOCK = "stk";
    public static final String TT_HOTKEY_ACCOUNT = "acc";
    
    /**
     * TID_ERROR_CODE and TID_ORDER_STATUS share the value 1, so a comparison against one of them
     * also matches the other.
     */
    public static final int TID_ERROR_CODE = 1;
    public static final int TID_ORDER_STATUS = 1;
    public static final int TID_SPREAD = 2;
    public static final int TID_ORDER_CONTROL = 3;
        
    private int recNo = 0;
    private String recIdx = "";
    /**
     * Null until setRecDat is called; the getter returns the stored array itself, so editing it
     * changes this row.
     */
    private String[] recDat;

public QueryTable(){
}
public String[] getRecDat(){
    return recDat;
}
public String getRecIdx(){
    return recIdx;
}
public int getRecNo(){
    return recNo;
}
public void setRecDat(String[] newRecDat){
    recDat = newRecDat;
}
public void setRecIdx(String newRecIdx){
    recIdx = newRecIdx;
}
public void setRecNo(int newRecNo){
    recNo = newRecNo;
}

}
