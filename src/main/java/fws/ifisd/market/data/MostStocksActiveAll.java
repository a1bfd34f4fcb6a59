/*
 * Carries one page of most-active security rows together with paging data (page number, last page,
 * record count), an instrument class id and a summed big-lot figure. The row array is either
 * allocated with default rows by the int constructor, built lazily from count on the first array
 * access, or replaced wholesale through setMostStocksActive. Positional lookups are bounded by
 * count, so count and the array must be kept in step. Instances travel inside a DataBox and are
 * pulled back out with parse.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

public class MostStocksActiveAll extends ObjectDataBase {

    private int     count       =0;
   private int     pageNumber  =0;
   private int     lastPage    =0;
   private MostStocksActive[]  mostStocksActive=null;
   private double sumTotalBigLot ;
    /**
     * Starts as the string "0" rather than null, so getInstClassID returns a non-null value until
     * it is set.
     */
    private String instClassID = "0";
   public MostStocksActiveAll() {
    }

    /**
     * With cnt of zero or less nothing happens: count stays 0 and the array stays null. Example:
     * new MostStocksActiveAll(3) sets count to 3 and holds three default rows.
     */
    public MostStocksActiveAll(int cnt) {
        if(cnt>0){
            setCount( cnt );
            mostStocksActive =  new MostStocksActive [cnt];
            for(int i=0; i<cnt;i++){
                mostStocksActive[i] = new MostStocksActive() ;
            }
        }
    }

    /**
     * Two pages match when their page numbers are equal; rows, count and instClassID are not
     * compared. Any argument that is not a MostStocksActiveAll, null included, gives false.
     */
    public boolean equals(ObjectDataBase data)
      {
          if(!(data instanceof MostStocksActiveAll))
              return false;
          else
          {
              MostStocksActiveAll obj;
              obj = (MostStocksActiveAll)data;
              return (this.getPageNumber()==obj.getPageNumber());
          }
      }

    public int getCount() {
        return this.count;
    }

    public String getInstClassID() {
        return this.instClassID;
    }

    public int getLastPage() {
        return this.lastPage;
    }

    /**
     * If no array was ever stored and count is positive, builds count default rows on first call
     * and keeps them for later calls. With count 0 and no stored array it returns null.
     */
    public fws.ifisd.market.data.MostStocksActive[] getMostStocksActive() {
        if(mostStocksActive==null && count>0){
            mostStocksActive =  new MostStocksActive [count];
            for(int i=0; i<count;i++){
                mostStocksActive[i] = new MostStocksActive() ;
            }
        }
        return this.mostStocksActive;
    }

    /**
     * The bound is count rather than the array's length, so count must match any array given to
     * setMostStocksActive. Example: with count 5, pos 5 or -1 gives null and pos 2 gives the third
     * row, creating the rows first if needed.
     */
    public fws.ifisd.market.data.MostStocksActive getMostStocksActive(int pos) {
        if(pos < 0 || pos >= count){
            return null;
        }else{
            return getMostStocksActive()!=null ? this.mostStocksActive[pos] : null;
        }
    }

    public int getPageNumber() {
        return this.pageNumber;
    }
    public double getSumTotalBigLot(){
        return this.sumTotalBigLot;
    }
    public static void parse() {
    }

    /**
     * Returns the payload only when the observable is a DataBox and its data is a
     * MostStocksActiveAll; any other observable or payload gives null.
     */
    public static MostStocksActiveAll parse(java.util.Observable o) {
        MostStocksActiveAll tmpData;

        if(!(o instanceof fws.ifisd.base.component.DataBox)){
            return null;
        }
        Object obj = ((DataBox)o).getData();
        if(obj instanceof MostStocksActiveAll)
        {
            tmpData = (MostStocksActiveAll)obj;
            return  tmpData;
        }
        else{
            return null;
        }
    }

    /**
     * Only records the number; it neither resizes nor rebuilds an array that already exists.
     */
    public void setCount(int newCount) {
        this.count = newCount;
    }

    public void setInstClassID(String newInstClassID) {
        this.instClassID = newInstClassID;
    }

    public void setLastPage(int newLastPage) {
        this.lastPage = newLastPage;
    }

    public void setMostStocksActive(MostStocksActive[] mt) {
        this.mostStocksActive = mt;
    }

    public void setPageNumber(int newPageNumber) {
        this.pageNumber = newPageNumber;
    }
   public void setSumTotalBigLot(double newSumTotalBigLot){
        this.sumTotalBigLot = newSumTotalBigLot;
   }
}
