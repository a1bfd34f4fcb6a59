package fws.ifisd.market.data;

/**
 * Plain holder for one headline row; date and time stay as strings exactly as they were set.
 */
public class NewsHeadline {

    private String  date;
    private long    newsNo;
    private String  secSymbol;
    private String  source;
    private String  time;
    private String headline;

    public NewsHeadline() {

    }

    public String getDate() {
        return this.date;
    }

    public String getHeadline() {
        return this.headline;
    }

    public long getNewsNo() {
        return this.newsNo;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public String getSource() {
        return this.source;
    }

    public String getTime() {
        return this.time;
    }

    public void setDate(String newDate) {
        this.date = newDate;
    }

    public void setHeadline(String newHeadline) {
        this.headline = newHeadline;
    }

    public void setNewsNo(long newNewsNo) {
        this.newsNo = newNewsNo;
    }

    public void setSecSymbol(String newSecSymbol) {
        this.secSymbol = newSecSymbol;
    }

    public void setSource(String newSource) {
        this.source = newSource;
    }

    public void setTime(String newTime) {
        this.time = newTime;
    }

}
