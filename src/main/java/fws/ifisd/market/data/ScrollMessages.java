/*
 * Keeps the most recent scrolling messages in a fixed table of MAX_MSG slots, filled from index 0
 * upward. getMessageCount finds the first free slot, and setScrollData appends there; when the
 * table is full it shifts every entry down one place, dropping the oldest, and writes the new one
 * into the last slot. The table starts with ten empty ScrollData entries so the count starts at 0.
 */
package fws.ifisd.market.data;

public class ScrollMessages {

 public static final int ST_MARKET   = 0;
 public static final int ST_ORDER    = 1;
 public static final int ST_TRADER   = 2;
 public static final int ST_DEAL     = 3;
 public static final int ST_TRADER_2 = 4;

 public static final int MAX_MSG     = 10;

 /**
  * Public and settable, so its length may differ from MAX_MSG; the methods below use the array's
  * length.
  */
 public ScrollData[] scrollDataTab ;


    public ScrollMessages() {
         scrollDataTab = new ScrollData[MAX_MSG];
        for (int i=0;i<scrollDataTab.length;i++)
            scrollDataTab[i] = new ScrollData();
    }

    /**
     * Counts leading slots until one is null or has both time and text empty. A free slot stops
     * the count even if later slots are filled. Example: slots 0 and 1 filled and slot 2 empty
     * gives 2.
     */
    public int getMessageCount(){
        int cnt = 0;
        for(cnt=0;cnt<scrollDataTab.length;cnt++){
            if(scrollDataTab[cnt] == null){
                break;
            }
            else{
                if (  (scrollDataTab[cnt].getTime().compareTo("")!=0)
                    || (scrollDataTab[cnt].getText().compareTo("")!=0) ) {
                }
                else {
                    break;
                }
            }
        }
        return cnt;
    }

    public ScrollData[] getScrollDataTab() {
        return this.scrollDataTab;
    }

    public ScrollData getScrollDataTab(int pos) {
        if(pos < 0 || pos > scrollDataTab.length -1)
            return null;
        else
            return this.scrollDataTab[pos];
    }

    /**
     * Casts and returns the argument only when it is a ScrollMessages; otherwise gives null.
     */
    public static  ScrollMessages parse(Object msg){
        if( !(msg instanceof ScrollMessages))
            return null;

        return (ScrollMessages)msg;
    }

    /**
     * Appends at the first free slot. Example: with all 10 slots filled, entries 1 to 9 move to 0
     * to 8, cnt drops to 9 and the new entry goes into slot 9, so the oldest message is lost.
     */
    public void setScrollData(ScrollData newScrollData) {
        int cnt = getMessageCount();
        if(cnt == scrollDataTab.length){
            for(int i=1;i<scrollDataTab.length;i++){
                scrollDataTab[i-1] = scrollDataTab[i];
            }
            cnt-=1;
        }
        setScrollData(newScrollData,cnt);
    }

    /**
     * Positions outside the table are ignored silently; otherwise the slot is overwritten with no
     * shifting.
     */
    public void setScrollData(ScrollData newScrollData, int pos) {
        if(pos < 0 || pos > scrollDataTab.length -1 )
            return;

      this.scrollDataTab[pos] = newScrollData;
    }

    public void setScrollDataTab(ScrollData[] newScrollDataTab) {
        this.scrollDataTab = newScrollDataTab;
    }

}
