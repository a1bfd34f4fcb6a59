/*
 * Holds one page of news headlines for a sub-type and a security symbol, along with the record
 * count, the current page and the page total. The headline array is allocated with empty entries
 * by the int constructor or built lazily from count on first access, and index lookups are bounded
 * by count. equals identifies a page by sub-type, symbol and page number, and parse pulls an
 * instance out of a DataBox.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

public class NewsHeadlineAll extends ObjectDataBase {

    private int count     =0;   // NO. OF RECORDS
    private int pageNumber=0;   // CURRENT PAGE NUMBER
    private int lastPage  =0;   // NO. OF PAGES

    private char  subType;
    private NewsHeadline[]  newsHeadline;
    private String secSymbol; //security symbol




    public NewsHeadlineAll() {

    }

    /**
     * A cnt of zero or less leaves count at 0 and the array null. Example: new NewsHeadlineAll(4)
     * creates four empty headlines.
     */
    public NewsHeadlineAll(int cnt) {
        if(cnt>0){
            setCount( cnt );
            newsHeadline = new NewsHeadline[cnt];
            for(int i=0; i<cnt;i++){
                newsHeadline[i] = new NewsHeadline();
            }
        }
    }

    /**
     * Matches on sub-type, on symbol ignoring case, and on page number. This object's symbol is
     * dereferenced, so it must be set before equals is called. A non-NewsHeadlineAll argument
     * gives false.
     */
    public boolean equals(ObjectDataBase data)
    {
        if(!(data instanceof NewsHeadlineAll))
            return false;
        else
        {
            NewsHeadlineAll obj;
            obj = (NewsHeadlineAll)data;
            return (this.getSubType()==obj.getSubType() && this.getSecSymbol().equalsIgnoreCase(obj.getSecSymbol()) && this.getPageNumber()==obj.getPageNumber());
        }
    }

    public int getCount() {
        return this.count;
    }

    public int getLastPage() {
        return this.lastPage;
    }

    /**
     * If no array has been stored and count is positive, creates count empty headlines once and
     * keeps them; otherwise returns the stored array, which may be null.
     */
    public NewsHeadline[] getNewsHeadline() {
        if(newsHeadline == null && count > 0){
            newsHeadline = new NewsHeadline[count];
            for(int i=0; i<count;i++){
                newsHeadline[i] = new NewsHeadline();
            }
        }
        return this.newsHeadline;

    }

    /**
     * The bound is count, not the array length, so count has to agree with any array passed to
     * setNewsHeadline. Example: with count 3, pos 3 gives null.
     */
    public NewsHeadline getNewsHeadline(int pos) {
        if(pos < 0 || pos >= count){
            return null;
        }else{
            return getNewsHeadline()!=null? this.newsHeadline[pos] : null;
        }

    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    public String getSecSymbol() {
        return this.secSymbol;
    }

    public char getSubType() {
        return this.subType;
    }

    public String getText(int pos) {
        return null;
    }


    /**
     * Returns null unless the observable is a DataBox whose data is a NewsHeadlineAll.
     */
    public static NewsHeadlineAll parse(java.util.Observable o) {
        NewsHeadlineAll tmpData;

        if(!(o instanceof fws.ifisd.base.component.DataBox)){
            return null;
        }

        Object obj = ((DataBox)o).getData();

        if(obj instanceof NewsHeadlineAll)
        {
            tmpData = (NewsHeadlineAll)obj;
            return  tmpData;
        }

        else{
            return null;
        }
    }

    /**
     * Does not resize an existing array.
     */
    public void setCount(int newCount) {
        this.count = newCount;
    }

    public void setLastPage(int newLastPage) {
        this.lastPage = newLastPage;
    }

    public void setNewsHeadline(NewsHeadline[] newNewsHeadline) {
        this.newsHeadline = newNewsHeadline;
    }

    public void setPageNumber(int newPageNumber) {
        this.pageNumber = newPageNumber;
    }

    public void setSecSymbol(String newSecSymbol) {
        this.secSymbol = newSecSymbol;
    }

    public void setSubType(char newSubType) {
        this.subType = newSubType;
    }

}
