/*
 * Holds one page of ATopBrkBuySellStockByVol rows together with the trader ID, side and paging
 * numbers that go with it. The constructor taking a count, or the array getter on first use, fills
 * the row array with empty objects that callers then fill through the row setters. parse pulls an
 * instance out of a DataBox passed as an Observable, and equals matches two instances by page
 * number alone.
 */
package fws.ifisd.order.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

public class ATopBrkBuySellStockByVolAll extends ObjectDataBase
{
  private long traderID;
  private char side;
  private int curPage;
  private int lastPage;
  /**
   * Starts at 0; it is the only field equals compares.
   */
  private int pageNumber = 0;
  private int count;
 
  private ATopBrkBuySellStockByVol[] topBrkBSByVol;
  
  public ATopBrkBuySellStockByVolAll() {
    super();
  }

  /**
   * A count of zero or less leaves count at 0 and the array null, the same state the no-argument
   * constructor gives.
   */
  public ATopBrkBuySellStockByVolAll(int count) {
    super();
    if (count > 0) {
      setCount(count);
      topBrkBSByVol = new ATopBrkBuySellStockByVol[count];
      for (int i=0; i<count; i++) {
        topBrkBSByVol[i] = new ATopBrkBuySellStockByVol();
      }
    }
  }

  public boolean equals(ObjectDataBase data) {
    if (!(data instanceof ATopBrkBuySellStockByVolAll)) {
      return false;
    }
    ATopBrkBuySellStockByVolAll obj = (ATopBrkBuySellStockByVolAll) data;
    
    // Trader, side and rows are ignored, so two pages with equal pageNumber compare equal.
    if (
      this.getPageNumber()       == obj.getPageNumber()
    ) return true;
    else return false;
  }
  /**
   * @return int
   */
  public int getCount() {
    return count;
  }

  /**
   * @return int
   */
  public int getCurPage() {
    return curPage;
  }
  /**
   * @return int
   */
  public int getLastPage() {
    return lastPage;
  }
  /**
   * @return int
   */
  public int getPageNumber() {
    return pageNumber;
  }
  /**
   * @return char
   */
  public char getSide() {
    return side;
  }
  /**
   * @return ATopBrkBuySellStockByVol[]
   */
  public ATopBrkBuySellStockByVol[] getTopBrkBSByVol() {
    // With count 3 and no array yet, the first call makes three empty rows and later calls return
    // that same array; with count 0 the result stays null.
    if (topBrkBSByVol == null && count > 0) {
      topBrkBSByVol = new ATopBrkBuySellStockByVol[count];
      for (int i=0; i<count; i++) {
        topBrkBSByVol[i] = new ATopBrkBuySellStockByVol();
      }
    }
    return topBrkBSByVol;
  }
  /**
   * @return ATopBrkBuySellStockByVol
   */
  public ATopBrkBuySellStockByVol getTopBrkBSByVol(int pos) {
    // Bounds come from count, not the array length: count 3 gives rows for pos 0 to 2 and null for
    // 3 or -1.
    if (pos < 0 || pos >= count) return null;
    return (getTopBrkBSByVol()!=null) ? topBrkBSByVol[pos] : null;
  }
  /**
   * @return long
   */
  public long getTraderID() {
    return traderID;
  }

  public static void parse() {
  }
  /**
   * @param ob java.util.Observable
   */
  public static ATopBrkBuySellStockByVolAll parse(java.util.Observable ob) {
    //parse DataBox
    if (!(ob instanceof DataBox)) return null;
    // Returns null rather than throwing when ob is not a DataBox or holds other data.
    DataBox db = (DataBox) ob;
    Object data = db.getData();
    
    //check type of data
    if (!(data instanceof ATopBrkBuySellStockByVolAll)) return null;
    return (ATopBrkBuySellStockByVolAll) data;
  }
  /**
   * @param newCount int
   */
  public void setCount(int newCount) {
    count = newCount;
  }
  /**
   * @param newCurPage int
   */
  public void setCurPage(int newCurPage) {
    curPage = newCurPage;
  }
  /**
   * @param newLastPage int
   */
  public void setLastPage(int newLastPage) {
    lastPage = newLastPage;
  }
  /**
   * @param newPageNumber int
   */
  public void setPageNumber(int newPageNumber) {
    pageNumber = newPageNumber;
  }
  /**
   * @param newSide char
   */
  public void setSide(char newSide) {
    side = newSide;
  }
  /**
   * @param newTopBrkBSByVol ATopBrkBuySellStockByVol[]
   */
  public void setTopBrkBSByVol(ATopBrkBuySellStockByVol[] newTopBrkBSByVol) {
    topBrkBSByVol = newTopBrkBSByVol;
  }
  /**
   * @param newTraderID long
   */
  public void setTraderID(long newTraderID) {
    traderID = newTraderID;
  }
}
