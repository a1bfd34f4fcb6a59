/*
 * Keeps one data value and a Vector of addresses. Addresses that implement Observer are also
 * registered as observers, so notifyObservers reaches them. clear empties the data, the list and
 * the observers together.
 */
package fws.ifisd.base.component;

import fws.ifisd.utils.IFisdSystem;

import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class DataBox extends Observable {
   
  private  Object data;

  private  Vector objList;

  public DataBox() {
    this(null,null);
  }

  public DataBox(Object data) {
    this(data,null);
  }

  public DataBox(Object data, Object addr) {
    this.data = data;
    addList(addr);
  }
  /**
   * Returns -1 for null, and 0 otherwise, even if addr was already listed; objList is created on
   * first use.
   */
  public int addList(Object addr) {
    if (addr == null)
      return -1;
    if (objList == null)
      objList = new Vector();
    
    if (!objList.contains(addr)) {
      objList.addElement(addr);
      if (addr instanceof Observer)
        addObserver((Observer) addr);
      else 
        IFisdSystem.println("This address ["+addr+"] is not Observer Class");
    }
    return 0;
  }

  public void clear() {
    data = null;
    clearLists();
  }
  private void clearLists()
  {
      if (objList != null)
      objList.removeAllElements();
    else
      IFisdSystem.println("Obj List is null");
      deleteObservers();
  }
  
  public boolean deleteList(Object addr) {
    if (addr instanceof Observer)
      deleteObserver((Observer)addr);
    else
       IFisdSystem.println("This address ["+addr+"] is not Observer Class");
    // False when objList was never created or did not hold addr.
    return objList != null && objList.removeElement(addr);
  }
  public Object getData() {
    return data;
  }

  public Vector getObjectList() {
    return objList;
  }

  public void list()
  {
    // Requires an earlier non-null addList call, since objList starts null.
    for (int i=0; i<objList.size(); i++) {
      IFisdSystem.println("Obj ["+i+"] "+objList.elementAt(i));
    }
  }


  public void notifyObservers() {
    // Observable only notifies after setChanged, so each call reaches every observer.
    super.setChanged();
    super.notifyObservers();
  }

  public void setData(Object newData) {
    data = newData;
  }
  
}// end DataBox Class
