/*
 * Holds one page of customer messages for an account, decoded from comma-separated text. The
 * string constructor fills the account and page fields, then builds one CustomerMessageDetail per
 * counted entry. Each entry takes a head field and a detail that may span several fields. parse
 * recovers an instance from a DataBox observable. equals matches two instances by account ID.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.CustomerMessageDetail;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RTc extends OrderMessageBase {
    private String accID;
    private int curPage;
    private int lastPage;
    private int count;
    private CustomerMessageDetail[] customerMessageDetail	= null;
    public RTc() {
        super();
        setAppID(31);
        setMsgType("RTc");
        setMsgFlow(0);
    }

    /**
     * The first field packs one application digit, a three-character type and then the account ID;
     * for example "3RTcA17" gives 3, "RTc" and "A17", replacing the 31 set by this(). Current
     * page, last page and entry count follow in fields 1 to 3. Any exception, such as an index
     * past the end of fields, is caught and only logged, so the values set before it remain.
     */
    public RTc(String msg) {
        this();
        int i;
        int count = 0;
        String[] fields = FieldsList.list(msg,',');
        try {
            setAppID(fields[0].charAt(0) - '0');
            setMsgType(fields[0].substring(1,4));
            setAccID(fields[0].substring(4));
            setCurPage(StringUtils.strToInt(fields[1]));
            setLastPage(StringUtils.strToInt(fields[2]));
            setCount(StringUtils.strToInt(fields[3]));
            int pos = 4;
            // A negative count, or one above the total number of fields, throws into the catch
            // below, and the detail array stays null. A count under this bound can still run past
            // the fields, since each entry uses at least two.
            if(getCount() < 0 || getCount() > fields.length)
                throw new IllegalArgumentException("count " + getCount() + " exceeds message fields");
            customerMessageDetail = new CustomerMessageDetail[getCount()];
            for(i = 0 ; i < getCount() ; i++){
                customerMessageDetail[i] = new CustomerMessageDetail();
                customerMessageDetail[i].setHead(fields[pos++]);
                customerMessageDetail[i].setDetail(fields[pos++]);
                // a detail containing commas was split; rejoin until the line end
                while(pos<fields.length && !fields[pos-1].endsWith("\n")){
                    // Example: with fields [..., "H1", "foo", "bar\n", "H2", ...], the detail
                    // "foo" has no line end, so "bar\n" is appended to give "foo,bar\n", and the
                    // next entry starts at "H2". A detail already ending in "\n" takes just one
                    // field.
                    customerMessageDetail[i].setDetail(customerMessageDetail[i].getDetail()+","+fields[pos++]);
                }
            }
        }catch(Exception e){
            IFisdSystem.println("Exception at RTc(msg)");
        }
    }
    public RTc(BaseScreen screen){
        super(screen);
    }
    /**
     * Matches on account ID alone through Compare.equals; pages and entries are not compared.
     */
    public boolean equals(MessageBase msg){
        if((msg != null) && (msg instanceof RTc)){
            boolean temp = getAccID()==((RTc)msg).getAccID();
            return Compare.equals(this.getAccID(), ((RTc)msg).getAccID());
        }else
            return false;
    }
    public String getAccID() {
        return accID;
    }
    public int getCount() {
        return count;
    }
    public int getCurPage() {
        return curPage;
    }
    public CustomerMessageDetail[] getCustomerMessageDetail() {
        return customerMessageDetail;
    }
    public int getLastPage() {
        return lastPage;
    }
    public byte[] getMsg() {
        return null;
    }
    public MessageBase getMsgData() {
        return null ;
    }
    public ObjectDataBase[] getObjectDatas() {
        return null;
    }
    /**
     * Returns the RTc carried by a DataBox observable, or null if o is not a DataBox or holds
     * another type.
     */
    public static RTc parse(Observable o) {
        if(! (o instanceof DataBox))
            return null;
        if(! ( ((DataBox) o).getData() instanceof RTc) )
            return null;
        return (RTc) ((DataBox) o).getData();
    }
    public void setAccID(String newAccID) {
        accID = newAccID;
    }
    public void setCount(int newCount) {
        count = newCount;
    }
    public void setCurPage(int newCurPage) {
        curPage = newCurPage;
    }
    /**
     * Also sets count to the array length, so a null array throws NullPointerException after the
     * field is assigned.
     */
    public void setCutomerMessageDetail(CustomerMessageDetail[] newCustomerMessageDetail) {
        customerMessageDetail = newCustomerMessageDetail;
        setCount(customerMessageDetail.length);
    }
    public void setLastPage(int newLastPage) {
        lastPage = newLastPage;
    }
    public Object[] updateBroadCast() {
        return null;
    }
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
}
