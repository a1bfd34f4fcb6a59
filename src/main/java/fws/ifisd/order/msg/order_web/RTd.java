/*
 * Decodes comma-separated text into page and market header values, buy, sell and volume totals,
 * and one BrokerTradeSummaryByTrader per entry. The string constructor walks the message with a
 * Tokenizer and checks for another token before each read. A short message therefore ends the
 * parse early, and the remaining fields keep their defaults. A FieldsList split of the same text
 * serves only to bound the entry count. parse recovers an instance from a DataBox observable, and
 * equals matches instances by page.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.BrokerTradeSummaryByTrader;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.util.Observable;

public class RTd extends OrderMessageBase {
    private char mktFlag;
    private int page, lastPage;
    private long totalBuy;
    private long totalSell;
    private int count;
    private double totalPercentBrk;
    private BrokerTradeSummaryByTrader[] brokerTradeSummaryByTrader;
    /**
     * Read from the header after the three-character type; 99 is the one value that skips the
     * default page of 1.
     */
    private byte returnCode = 0;
    private long UnderlyingIndex;
    private char ProductGroup;
    private long OpenLongVol;
    private long OpenShortVol;
    private long CloseLongVol;
    private long CloseShortVol;

    public RTd() {
        super();
        setAppID(31);
        setMsgType("RTd");
        setMsgFlow(0);
    }

    public RTd(BaseScreen screen){
    super(screen);
    }

    /**
     * Create RTd object from string message.<br>
     * The message must follow order.web message format.
     * @param msg String
     */
    public RTd(String msg){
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
            // example "3RTd0" gives 3, "RTd" and 0.
            tmp = strTok.nextToken();
            setAppID(tmp.charAt(0)-'0');
            setMsgType(tmp.substring(1,4));
            setReturnCode(StringUtils.strToByte(tmp.substring(4)));


            // Page defaults to 1 unless the return code is 99, where it stays 0. In either case a
            // page token, if present, overwrites it.
            if(getReturnCode()!=99)
              setPage(1);

            if(!strTok.hasMoreTokens())
              return;
            // Only the first character of the token is kept; an empty token would throw
            // StringIndexOutOfBoundsException, which the catch below handles.
            setMktFlag(strTok.nextToken().charAt(0));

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
            setProductGroup(strTok.nextToken().charAt(0));

            if(!strTok.hasMoreTokens())
              return;
            setTotalBuy(StringUtils.strToLong(strTok.nextToken()));

            if(!strTok.hasMoreTokens())
              return;
            setTotalSell(StringUtils.strToLong(strTok.nextToken()));

            if(!strTok.hasMoreTokens())
              return;
            // The percentage is scaled to a fraction; for example "12.5" becomes 0.125.
            setTotalPercentBrk(StringUtils.strToDouble(strTok.nextToken())/100d);

            if(!strTok.hasMoreTokens())
              return;
            setOpenLongVol(StringUtils.strToLong(strTok.nextToken()));

            if(!strTok.hasMoreTokens())
              return;
            setOpenShortVol(StringUtils.strToLong(strTok.nextToken()));

            if(!strTok.hasMoreTokens())
              return;
            setCloseLongVol(StringUtils.strToLong(strTok.nextToken()));

            if(!strTok.hasMoreTokens())
              return;
            setCloseShortVol(StringUtils.strToLong(strTok.nextToken()));

            if(!strTok.hasMoreTokens())
              return;
            setCount(StringUtils.strToInt(strTok.nextToken()));

            // A negative count, or one above the FieldsList total, throws into the catch, which
            // leaves the entry array null. A smaller count can still exceed the entries actually
            // present.
            if(getCount() < 0 || getCount() > fields.length)
              throw new IllegalArgumentException("count " + getCount() + " exceeds message fields");
            brokerTradeSummaryByTrader = new BrokerTradeSummaryByTrader[getCount()];
            // If an entry is cut short, the constructor returns with the current element only
            // partly filled and later elements null. count still holds the announced number, so it
            // need not match the filled entries.
            for(i=0;i<getCount();i++){
              brokerTradeSummaryByTrader[i] = new BrokerTradeSummaryByTrader();

              if(!strTok.hasMoreTokens())
                  return;
              // The first token of every entry is read and dropped.
              strTok.nextToken();

              if(!strTok.hasMoreTokens())
                  return;
              brokerTradeSummaryByTrader[i].setLevel(StringUtils.strToInt(strTok.nextToken()));

              if(!strTok.hasMoreTokens())
                  return;
              brokerTradeSummaryByTrader[i].setUserID(strTok.nextToken());

              // the name may contain commas, so it runs up to the line end
              if(!strTok.hasMoreTokens('\n'))
                  return;
              brokerTradeSummaryByTrader[i].setName(strTok.nextToken());

              // After ',' is passed again, one more token is read and dropped before the buy
              // value.
              if(!strTok.hasMoreTokens(','))
                  return;
              strTok.nextToken();

              if(!strTok.hasMoreTokens())
                  return;
              brokerTradeSummaryByTrader[i].setBuyValue(StringUtils.strToLong(strTok.nextToken()));

              if(!strTok.hasMoreTokens())
                  return;
              brokerTradeSummaryByTrader[i].setSellValue(StringUtils.strToLong(strTok.nextToken()));

              if(!strTok.hasMoreTokens())
                return;
              // Scaled the same way as the total, so "40" becomes 0.4.
              brokerTradeSummaryByTrader[i].setPercentBrk(StringUtils.strToDouble(strTok.nextToken())/100d);

              if(!strTok.hasMoreTokens())
                return;
              brokerTradeSummaryByTrader[i].setOpenLongVol(StringUtils.strToLong(strTok.nextToken()));

              if(!strTok.hasMoreTokens())
                return;
              brokerTradeSummaryByTrader[i].setOpenShortVol(StringUtils.strToLong(strTok.nextToken()));

              if(!strTok.hasMoreTokens())
                return;
              brokerTradeSummaryByTrader[i].setCloseLongVol(StringUtils.strToLong(strTok.nextToken()));

              if(!strTok.hasMoreTokens())
                return;
              brokerTradeSummaryByTrader[i].setCloseShortVol(StringUtils.strToLong(strTok.nextToken()));

            }
            return;
          }catch(Exception e){
            // Any parse error is logged with its stack trace, and construction ends with the
            // fields set so far.
            IFisdSystem.println("Exception at RTd(msg)");
            e.printStackTrace();
            return;
          }
    }
    /**
     * Matches on page number alone; market flag, totals and entries are ignored.
     */
    public boolean equals(MessageBase msg){
        if((msg != null) && (msg instanceof RTd)){
            return getPage() == ((RTd)msg).getPage();
        }
        return false;
    }
    public BrokerTradeSummaryByTrader[] getBrokerTradeSummaryByTrader() {
        return brokerTradeSummaryByTrader;
    }
    public long getCloseLongVol() {
        return CloseLongVol;
    }
    public long getCloseShortVol() {
        return CloseShortVol;
    }
    public int getCount() {
        return count;
    }
    public int getLastPage() {
        return lastPage;
    }
    public char getMktFlag() {
        return mktFlag;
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
    public long getOpenLongVol() {
        return OpenLongVol;
    }
    public long getOpenShortVol() {
        return OpenShortVol;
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
    public long getTotalBuy() {
        return totalBuy;
    }
    public double getTotalPercentBrk() {
        return totalPercentBrk;
    }
    public long getTotalSell() {
        return totalSell;
    }
    public long getUnderlyingIndex() {return UnderlyingIndex;}
    /**
     * Returns the RTd carried by a DataBox observable, or null if o is not a DataBox or holds
     * another type.
     */
    public static RTd parse(Observable o) {
        if(! (o instanceof DataBox))
            return null;
        if(! ( ((DataBox) o).getData() instanceof RTd) )
            return null;
        return (RTd) ((DataBox) o).getData();
    }
    /**
     * Count is left unchanged, so getCount may differ from the new array's length.
     */
    public void setBrokerTradeSummaryByTrader(BrokerTradeSummaryByTrader[] newBrokerTradeSummaryByTrader) {
        brokerTradeSummaryByTrader = newBrokerTradeSummaryByTrader;
    }
    public void setCloseLongVol(long newCloseLongVol) {
        CloseLongVol = newCloseLongVol;
    }
    public void setCloseShortVol(long newCloseShortVol) {
        CloseShortVol = newCloseShortVol;
    }
    public void setCount(int newCount) {
        count = newCount;
    }
    public void setLastPage(int newLastPage) {
        lastPage = newLastPage;
    }
    public void setMktFlag(char newMktFlag) {
        mktFlag = newMktFlag;
    }
    public void setOpenLongVol(long newOpenLongVol) {
        OpenLongVol = newOpenLongVol;
    }
    public void setOpenShortVol(long newOpenShortVol) {
        OpenShortVol = newOpenShortVol;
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
    public void setTotalBuy(long newTotalBuy) {
        totalBuy = newTotalBuy;
    }
    public void setTotalPercentBrk(double newTotalPercentBrk) {
        totalPercentBrk = newTotalPercentBrk;
    }
    public void setTotalSell(long newTotalSell) {
        totalSell = newTotalSell;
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
