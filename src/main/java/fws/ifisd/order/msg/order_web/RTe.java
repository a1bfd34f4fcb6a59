/*
 * Decodes comma-separated text into page and product header values, broker volume and value
 * totals, and one BrokerTradeSummaryByGroup per entry. The string constructor reads the message
 * through a Tokenizer and checks for another token before each read. A short message therefore
 * ends the parse with the remaining fields at their defaults. A FieldsList split of the same text
 * only bounds the entry count. parse recovers an instance from a DataBox observable, and equals
 * matches instances by page.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.BrokerTradeSummaryByGroup;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

public class RTe  extends OrderMessageBase {
    private int page;
    private long brkVolume;
    private long brkValue;
    private long brkBuyValue;
    private long brkSellValue;
    private int count;
    private int lastPage;
    private BrokerTradeSummaryByGroup[] brokerTradeSummaryByGroup;
    /**
     * Read from the header after the three-character type; 99 is the one value that skips the
     * default page of 1.
     */
    private byte returnCode = 0;
    private long UnderlyingIndex;
    private char ProductGroup;
    private long BrkOpenVol;
    private long BrkCloseVol;

    public RTe() {
        super();
        setAppID(31);
        setMsgType("RTe");
        setMsgFlow(0);
    }

    public RTe(BaseScreen screen){
        super(screen);
    }

    /**
     * Create RTe object from string message.<br>
     * The message must follow order.web message format.
     * @param msg String
     */
    public RTe(String msg){
        this();
        Tokenizer strTok = new Tokenizer(msg, ',');
        String tmp = null;
        int i;
        int count = 0;
        String[] fields = FieldsList.list(msg,',');

        try{
            if(!strTok.hasMoreTokens())
              return;
            // The header token packs one application digit, the type and the return code; for
            // example "3RTe0" gives 3, "RTe" and 0.
            tmp = strTok.nextToken();
            setAppID(tmp.charAt(0)-'0');
            setMsgType(tmp.substring(1,4));
            setReturnCode(StringUtils.strToByte(tmp.substring(4)));


            // Page defaults to 1 unless the return code is 99, where it stays 0. A page token, if
            // present, overwrites it either way.
            if(getReturnCode()!=99)
              setPage(1);

            if(!strTok.hasMoreTokens())
              return;
            setPage(StringUtils.strToInt(strTok.nextToken()));

            if(!strTok.hasMoreTokens())
              return;
            setLastPage(StringUtils.strToInt(strTok.nextToken()));

            if(!strTok.hasMoreTokens())
              return;
            setUnderlyingIndex(StringUtils.strToLong(strTok.nextToken()));

            if (!strTok.hasMoreTokens())
              return;
            // Only the first character is kept; an empty token would throw
            // StringIndexOutOfBoundsException into the catch below.
            setProductGroup(strTok.nextToken().charAt(0));

            if(!strTok.hasMoreTokens())
              return;
            setBrkVolume(StringUtils.strToLong(strTok.nextToken()));

            if(!strTok.hasMoreTokens())
              return;
            setBrkValue(StringUtils.strToLong(strTok.nextToken()));

            if(!strTok.hasMoreTokens())
              return;
            setBrkOpenVol(StringUtils.strToLong(strTok.nextToken()));

            if(!strTok.hasMoreTokens())
              return;
            setBrkCloseVol(StringUtils.strToLong(strTok.nextToken()));

            if(!strTok.hasMoreTokens())
              return;
            setCount(StringUtils.strToInt(strTok.nextToken()));

            // A negative count, or one above the FieldsList total, throws into the catch, which
            // leaves the entry array null.
            if(getCount() < 0 || getCount() > fields.length)
              throw new IllegalArgumentException("count " + getCount() + " exceeds message fields");
            brokerTradeSummaryByGroup = new BrokerTradeSummaryByGroup[getCount()];
            // If an entry is cut short, the constructor returns with the current element partly
            // filled and later ones null, while count keeps the announced number.
            for(i=0;i<getCount();i++){
              brokerTradeSummaryByGroup[i] = new BrokerTradeSummaryByGroup();

              if(!strTok.hasMoreTokens())
                  return;
              // The first token of every entry is read and dropped.
              strTok.nextToken();

              if(!strTok.hasMoreTokens())
                  return;
              brokerTradeSummaryByGroup[i].setGroupNo(StringUtils.strToInt(strTok.nextToken()));

              if(!strTok.hasMoreTokens())
                  return;
              brokerTradeSummaryByGroup[i].setHeadID(strTok.nextToken());

              if(!strTok.hasMoreTokens())
                  return;
              // Read with the plain comma delimiter, unlike a line-end delimited name. A comma
              // inside the department name would shift every later value of this entry.
              brokerTradeSummaryByGroup[i].setDeptName(strTok.nextToken());

              if(!strTok.hasMoreTokens())
                  return;
              brokerTradeSummaryByGroup[i].setBuyValue(StringUtils.strToLong(strTok.nextToken()));

              if(!strTok.hasMoreTokens())
                  return;
              brokerTradeSummaryByGroup[i].setSellValue(StringUtils.strToLong(strTok.nextToken()));

              if(!strTok.hasMoreTokens())
                return;
              brokerTradeSummaryByGroup[i].setOpenLongVol(StringUtils.strToLong(strTok.nextToken()));

              if(!strTok.hasMoreTokens())
                return;
              brokerTradeSummaryByGroup[i].setOpenShortVol(StringUtils.strToLong(strTok.nextToken()));

              if(!strTok.hasMoreTokens())
                return;
              brokerTradeSummaryByGroup[i].setCloseLongVol(StringUtils.strToLong(strTok.nextToken()));

              if(!strTok.hasMoreTokens())
                return;
              brokerTradeSummaryByGroup[i].setCloseShortVol(StringUtils.strToLong(strTok.nextToken()));

            }
            return;
          }catch(Exception e){
            // Any parse error is logged with its stack trace, and construction ends with the
            // fields set so far.
            IFisdSystem.println("Exception at RTe(msg)");
            e.printStackTrace();
            return;
          }
    }

    /**
     * Matches on page number alone; totals and entries are ignored.
     */
    public boolean equals(MessageBase msg){
        if((msg != null) && (msg instanceof RTe)){
            return getPage() == ((RTe)msg).getPage();
        }
        return false;
    }
    /**
     * The string constructor never sets this, so it stays 0 unless setBrkBuyValue is called; the
     * same holds for brkSellValue.
     */
    public long getBrkBuyValue() {
        return brkBuyValue;
    }
    public long getBrkCloseVol() {
        return BrkCloseVol;
    }
    public long getBrkOpenVol() {
        return BrkOpenVol;
    }
    public long getBrkSellValue() {
        return brkSellValue;
    }
    public long getBrkValue() {
        return brkValue;
    }
    public long getBrkVolume() {
        return brkVolume;
    }
    public BrokerTradeSummaryByGroup[] getBrokerTradeSummaryByGroup() {
        return brokerTradeSummaryByGroup;
    }
    public int getCount() {
        return count;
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
    public int getPage() {
        return page;
    }
    public char getProductGroup() {
        return ProductGroup;
    }
    public byte getReturnCode() {
        return returnCode;
    }
    public long getUnderlyingIndex() {return UnderlyingIndex;}
    /**
     * Returns the RTe carried by a DataBox observable, or null if o is not a DataBox or holds
     * another type.
     */
    public static RTe parse(Observable o) {
        if(! (o instanceof DataBox))
            return null;
        if(! ( ((DataBox) o).getData() instanceof RTe) )
            return null;
        return (RTe) ((DataBox) o).getData();
    }
    public void setBrkBuyValue(long newBrkBuyValue) {
        brkBuyValue = newBrkBuyValue;
    }
    public void setBrkCloseVol(long newBrkCloseVol) {
        BrkCloseVol = newBrkCloseVol;
    }
    public void setBrkOpenVol(long newBrkOpenVol) {
        BrkOpenVol = newBrkOpenVol;
    }
    public void setBrkSellValue(long newBrkSellValue) {
        brkSellValue = newBrkSellValue;
    }
    public void setBrkValue(long newBrkValue) {
        brkValue = newBrkValue;
    }
    public void setBrkVolume(long newBrkVolume) {
        brkVolume = newBrkVolume;
    }
    /**
     * Count is left unchanged, so getCount may differ from the new array's length.
     */
    public void setBrokerTradeSummaryByGroup(BrokerTradeSummaryByGroup[] newBrokerTradeSummaryByGroup) {
        brokerTradeSummaryByGroup = newBrokerTradeSummaryByGroup;
    }
    public void setCount(int newCount) {
        count = newCount;
    }
    public void setLastPage(int newLastPage) {
        lastPage = newLastPage;
    }
    public void setPage(int newPage) {
        page = newPage;
    }
    public void setProductGroup(char newProductGroup) {
        ProductGroup = newProductGroup;
    }
    public void setReturnCode(byte newReturnCode) {
        returnCode = newReturnCode;
    }
    public void setUnderlyingIndex(long newUnderlyingIndex) {
        UnderlyingIndex = newUnderlyingIndex;
    }
    public Object[] updateBroadCast() {
        return null;
    }
    public boolean updateObjectData(ObjectDataBase toObjectData) {
        return false;
    }
}
