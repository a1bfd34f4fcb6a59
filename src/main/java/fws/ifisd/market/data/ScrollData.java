/*
 * Holds one scrolling ticker entry: a time, a text and a source type. Time and text start as empty
 * strings, and ScrollMessages treats an entry whose time and text are both empty as an unused
 * slot.
 */
package fws.ifisd.market.data;

public class ScrollData {


    public ScrollData() {
    }
    private String time   ="";
    private String text   ="";
    /**
     * Starts at 0, the same value as ScrollMessages.ST_MARKET.
     */
    private int sourceType =0;

    public int getSourceType() {
        return this.sourceType;
    }

    public String getText() {
        return this.text;
    }

    public String getTime() {
        return this.time;
    }

    public void setSourceType(int newSourceType) {
        this.sourceType = newSourceType;
    }

    public void setText(String newText) {
        this.text = newText;
    }

    public void setTime(String newTime) {
        this.time = newTime;
    }

}
