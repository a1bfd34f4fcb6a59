package fws.ifisd.market.msg.sec_news;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.HistoricalSec;
import fws.ifisd.market.data.HistoricalSecAll;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

/**
 * <b>Description</b>     R35 message -  History Detail  .<br>
 * <b>Purpose</b>         To receive historical security data from the market data server.<br>
 *
 */

public class R35 extends MessageBase
{

    private int pageNumber = 0;
    private int lastPage = 0;
    private int count = 0;
    private HistoricalSec[] historySec;
    private String secSymbol = null;

    /**
     * Empty constructor - sets appID, msgType and msgFlow.<br>
     */
    public R35()
    {
        setAppID(4);
        setMsgType("R35");
        setMsgFlow(0);
    }

    /**
     * Decode incomming message, And stored it in HistoricalSec array.<br>
     * Price values are divided by the security's price decimal divisor, the instrument index
     * by the underlying's divisor, the percent change index by 100.0 and the average price
     * by the average price divisor.<br>
     */
    public R35(String msg)
    {
        this();

        String[] fields = FieldsList.list(msg, ',');

        try
        {
            // The first field packs the header: one digit app ID, then a three character type,
            // then the symbol. For "4R35ABC", appID is '4' - 48 = 4, msgType "R35", symbol "ABC".
            appID = fields[0].charAt(0) - 48;
            msgType = fields[0].substring(1, 4);
            this.secSymbol = fields[0].substring(4);
            this.pageNumber = StringUtils.strToInt(fields[1]);
            this.lastPage = StringUtils.strToInt(fields[2]);
            this.count = StringUtils.strToInt(fields[3]);

            Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
            // These defaults apply only if a lookup branch does not replace them. For example, a
            // raw price of 12345 / 100.0 gives 123.45.
            double div = 100.0;   // divisor for string to double price
            double divU = 100.0;
            double avgDiv = 100000.0;
            if (sec != null)
            {
                div = SecurityFunction.getDecInPriceValue(sec.getSecNumber());
                divU = SecurityFunction.getDecInPriceValueUnderlying(sec.getUnderlyingIndex());
                avgDiv = SecurityFunction.getAvgDecInPriceValue(sec.getSecNumber());
            } else
            {
                // When the symbol is not a security it is looked up as an underlying. If neither
                // is found, under is null and the exception is caught below, leaving historySec
                // null.
                Underlying under = UnderlyingTable.getUnderlyingByIdentity(secSymbol);
                div = SecurityFunction.getDecInPriceValueUnderlying(under.getIndex());
                // For an underlying, the instrument index uses the same divisor as prices, and
                // avgDiv keeps its default of 100000.0.
                divU = div;
            }

            // The record count comes from the message, so a count larger than the fields supplied
            // throws inside the loop and leaves a partly filled array.
            historySec = new HistoricalSec[count];

            // Fields 0 to 3 are the header; each record takes 14 fields starting at index 4, so
            // record i begins at 4 + 14 * i.
            int pos = 4;

            for (int i = 0; i < count; i++)
            {
                historySec[i] = new HistoricalSec();
                historySec[i].setDate(fields[pos++]);
                historySec[i].setHightPrice(StringUtils.strToDouble(fields[pos++]) / div);
                historySec[i].setLowPrice(StringUtils.strToDouble(fields[pos++]) / div);
                historySec[i].setOpenPrice(StringUtils.strToDouble(fields[pos++]) / div);
                historySec[i].setClosePrice(StringUtils.strToDouble(fields[pos++]) / div);
                historySec[i].setChgPrice(StringUtils.strToDouble(fields[pos++]) / div);

                // Volume and open interest are passed through unscaled, unlike the price and value
                // fields.
                historySec[i].setSecVolume(StringUtils.strToDouble(fields[pos++]));

                historySec[i].setSecValue(StringUtils.strToDouble(fields[pos++]) / div);
                historySec[i].setTotalBuyValue(StringUtils.strToDouble(fields[pos++]) / div);
                historySec[i].setTotalSellValue(StringUtils.strToDouble(fields[pos++]) / div);

                historySec[i].setOpen_Interest(StringUtils.strToDouble(fields[pos++]));
                historySec[i].setInstrumentIndex(StringUtils.strToDouble(fields[pos++]) / divU);
                // The percent change is always scaled by a fixed 100, whatever the security, so
                // 250 becomes 2.5.
                historySec[i].setPercentChgIndex(StringUtils.strToDouble(fields[pos++]) / 100);
                historySec[i].setAvgPrice(StringUtils.strToDouble(fields[pos++]) / avgDiv);
            }
        } catch (Exception e)
        {
            IFisdSystem.println("Exception at R35");
            IFisdSystem.println(e);
        }
    }

    /**
     * Get count of historical record item int this message.<br>
     *
     * @return count of historical record item int this message.
     */
    public int getCount()
    {
        return count;
    }

    /**
     * Get HistoricalSec array data, use record item in this message.<br>
     *
     * @return HistoricalSec array data, use record item in this message.
     * @see HistoricalSecAll#getHistorySec
     */
    public HistoricalSec[] getHistorySec()
    {
        return historySec;
    }

    /**
     * @return Last page of historical record item.
     */
    public int getLastPage()
    {
        return lastPage;
    }

    public byte[] getMsg()
    {
        return null;
    }

    public MessageBase getMsgData()
    {
        return null;
    }

    public ObjectDataBase[] getObjectDatas()
    {
        return null;
    }

    public int getPageNumber()
    {
        return pageNumber;
    }

    /**
     * Get security symbol.<br>
     *
     * @return security symbol.
     */
    public String getSecSymbol()
    {
        return secSymbol;
    }

    /**
     * Set count of historical record item int this message.<br>
     *
     * @param newCount of historical record item int this message.
     * @see HistoricalSecAll#setHistorySec
     */
    public void setCount(int newCount)
    {
        count = newCount;
    }

    /**
     * Set HistoricalSec array data.<br>
     *
     * @param newHistorySec HistoricalSec array data.
     */
    public void setHistorySec(HistoricalSec[] newHistorySec)
    {
        historySec = newHistorySec;
    }

    /**
     * Set last page of historical record item.<br>
     *
     * @param newLastPage of historical record item.
     */
    public void setLastPage(int newLastPage)
    {
        lastPage = newLastPage;
    }

    /**
     * Set page number of historical record item.<br>
     *
     * @param newPageNumber of historical record item.
     */
    public void setPageNumber(int newPageNumber)
    {
        pageNumber = newPageNumber;
    }

    /**
     * Set security symbol.<br>
     *
     * @param newSecSymbol security symbol.
     * @see HistoricalSecAll#setSecSymbol
     */
    public void setSecSymbol(String newSecSymbol)
    {
        secSymbol = newSecSymbol;
    }

    public Object[] updateBroadCast()
    {
        return null;
    }

    /**
     * Set all this message data to toObjectData, if toObjectData's page number
     * matches the page number of this message, Otherwise do not update it.<br>
     *
     * @param toObjectData HistoricalSecAll objectdata.
     */
    public boolean updateObjectData(ObjectDataBase toObjectData)
    {
        if (!(toObjectData instanceof HistoricalSecAll))
        {
            return false;
        }        // if page number does not match, not update.
        // Pages are matched so that a reply for one page does not overwrite data held for another
        // page.
        HistoricalSecAll hisSecAll = (HistoricalSecAll) toObjectData;
        if (hisSecAll.getPageNumber() != getPageNumber())
        {
            return false;
        }
        hisSecAll.setSecSymbol(getSecSymbol());
        hisSecAll.setPageNumber(getPageNumber());
        hisSecAll.setLastPage(getLastPage());
        hisSecAll.setCount(getCount());
        // The array is passed on by reference, so changes made through either object affect both.
        hisSecAll.setHistorySec(getHistorySec());
        hisSecAll.setLastUpdatedMsgType(getMsgType());
        return true;

    }
}
