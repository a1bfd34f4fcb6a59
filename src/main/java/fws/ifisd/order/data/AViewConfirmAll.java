/*
 * Holds one page of AViewConfirm rows with the Page and nPage values and a row count, built the
 * same way as the other array containers here. Rows start as empty AViewConfirm objects to be
 * filled through setters, and equals matches instances by Page only.
 */
package fws.ifisd.order.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

public class AViewConfirmAll extends ObjectDataBase
{
  private int nPage;
  private int Page;
  private int count;
  private AViewConfirm[] viewConfirm;
  
  public AViewConfirmAll() {
    super();
  }

  /**
   * A count of zero or less leaves count at 0 and viewConfirm null.
   */
  public AViewConfirmAll(int count) {
    super();
    if (count > 0) {
      setCount(count);
      viewConfirm = new AViewConfirm[count];
      for (int i=0; i<count; i++) {
        viewConfirm[i] = new AViewConfirm();
      }
    }
  }

  public boolean equals(ObjectDataBase data) {
    if (!(data instanceof AViewConfirmAll)) {
      return false;
    }
    AViewConfirmAll obj = (AViewConfirmAll) data;
    
    if (
      this.getPage()       == obj.getPage()
    ) return true;
    else return false;
  }
  /**
   * @return long
   */
  public long getCount() {
    // These getters widen the int fields to long, so callers get long values though the setters
    // take int.
    return count;
  }
  /**
   * @return long
   */
  public long getNPage() {
    return nPage;
  }
  /**
   * @return long
   */
  public long getPage() {
    return Page;
  }
  /**
   * @return AViewConfirm[]
   */
  public AViewConfirm[] getViewConfirm() {
    // Allocates count empty rows on the first call when no array was set; count 2 yields two new
    // AViewConfirm objects, reused on later calls.
    if (viewConfirm == null && count > 0) {
      viewConfirm = new AViewConfirm[count];
      for (int i=0; i<count; i++) {
        viewConfirm[i] = new AViewConfirm();
      }
    }
    return viewConfirm;
  }
  /**
   * @return AViewConfirm
   */
  public AViewConfirm getViewConfirm(int pos) {
    // Checks pos against count, so with count 0 every pos returns null.
    if (pos < 0 || pos >= count) return null;
    return (getViewConfirm()!=null) ? viewConfirm[pos] : null;
  }
  /**
   * @param ob java.util.Observable
   */
  public static AViewConfirmAll parse(java.util.Observable ob) {
    //parse DataBox
    if (!(ob instanceof DataBox)) return null;
    // Null comes back when ob is not a DataBox or its data is another type.
    DataBox db = (DataBox) ob;
    Object data = db.getData();
    
    //check type of data
    if (!(data instanceof AViewConfirmAll)) return null;
    return (AViewConfirmAll) data;
  }
  /**
   * @param newCount int
   */
  public void setCount(int newCount) {
    count = newCount;
  }
  /**
   * @param newNPage int
   */
  public void setNPage(int newNPage) {
    nPage = newNPage;
  }
  /**
   * @param newPage int
   */
  public void setPage(int newPage) {
    Page = newPage;
  }
  /**
   * @param newViewConfirm AViewConfirm[]
   */
  public void setViewConfirm(AViewConfirm[] newViewConfirm) {
    viewConfirm = newViewConfirm;
  }
}
