/*
 * Holds one page of a news story: its date, number, header, time, source, and the page's body as
 * an array of text lines, plus the line count and the page position. The line array is created
 * lazily from count but its entries start null until filled, unlike the row holders that prefill
 * objects. equals identifies a page by date, story number and page number, and parse pulls an
 * instance out of a DataBox.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

public class NewsStory extends ObjectDataBase {

    private String  date;
    private long    newsNumber;
    private int     pageNumber  = 0;
    private int     lastPage    = 0;
    private int count =0;
    /**
     * Each element is one line of the story body for this page; count gives how many lines there
     * are.
     */
    private String[] newsStory;
    private String newsHeader;
    private String newsTime;
    private String newsSource;


    public NewsStory() {
    }

    /**
     * The date must be non-null on this object for a match, and it is compared ignoring case;
     * number and page must also be equal. If this date is null the result is false, whatever the
     * argument.
     */
    public boolean equals(ObjectDataBase data)
    {
        if(!(data instanceof NewsStory))
            return false;
        else
        {
            NewsStory obj;
            obj = (NewsStory)data;
            return (this.getDate() !=null && this.getDate().equalsIgnoreCase(obj.getDate()) && this.getNewsNumber()==obj.getNewsNumber()
                    && this.getPageNumber()==obj.getPageNumber());
        }
    }

    public int getCount() {
        return this.count;
    }

    public String getDate() {
        return this.date;
    }

    public int getLastPage() {
        return this.lastPage;
    }

    public String getNewsHeader() {
        return this.newsHeader;
    }

    public long getNewsNumber() {
        return this.newsNumber;
    }

    public String getNewsSource() {
        return this.newsSource;
    }

    /**
     * When no array was stored and count is positive, allocates count slots once, all null, so
     * callers must fill lines before reading text.
     */
    public String[] getNewsStory() {
        if( newsStory == null && count >0){
            newsStory = new String[count];
        }
        return this.newsStory;
    }

    /**
     * Bounded by count rather than the array length. Example: count 2 with nothing stored gives
     * null for pos 0 and 1, because the lazily made slots are empty, and null for pos 2 because it
     * is out of range.
     */
    public String getNewsStory(int pos) {
        if(pos < 0 || pos >= count){
            return null;
        }else{
            return getNewsStory()!=null? this.newsStory[pos] : null;
        }

    }

    public String getNewsTime() {
        return this.newsTime;
    }

    public int getPageNumber() {
        return this.pageNumber;
    }

    /**
     * Yields the DataBox payload only when it is a NewsStory, and null for any other input.
     */
    public static NewsStory parse(java.util.Observable o) {
        NewsStory tmpData;

        if(!(o instanceof fws.ifisd.base.component.DataBox)){
            return null;
        }

        Object obj = ((DataBox)o).getData();

        if(obj instanceof NewsStory)
        {
            tmpData = (NewsStory)obj;
            return  tmpData;
        }

        else{
            return null;
        }
    }

    /**
     * Changes only the number; an existing array keeps its length.
     */
    public void setCount(int newCount) {
        this.count = newCount;
    }

    public void setDate(String newDate) {
        this.date = newDate;
    }

    public void setLastPage(int newLastPage) {
        this.lastPage = newLastPage;
    }

    public void setNewsHeader(String newNewsHeader) {
        this.newsHeader = newNewsHeader;
    }

    public void setNewsNumber(long newNewsNumber) {
        this.newsNumber = newNewsNumber;
    }

    public void setNewsSource(String newNewsSource) {
        this.newsSource = newNewsSource;
    }

    public void setNewsStory(String[] newNewsStory) {
        this.newsStory = newNewsStory;
    }

    public void setNewsTime(String newNewsTime) {
        this.newsTime = newNewsTime;
    }

    public void setPageNumber(int newPageNumber) {
        this.pageNumber = newPageNumber;
    }

}
