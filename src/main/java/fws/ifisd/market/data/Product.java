/*
 * Describes a tradable product: its groups, a global flag, a combined commodity, an instrument
 * class number, a symbol and an underlying index. setUnderlyingIndex also pushes a non-zero index
 * to the shared MsgManager, but only for global products, so setGlobal(true) must be called before
 * setUnderlyingIndex for that push to happen.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.MsgManager;

public class Product {


    private long underlyingIndex = 0;
    /**
     * Both group characters start as a space instead of the char 0 default.
     */
    private char    productGroup = ' ';
    private char instGroup =' ';
    private boolean global;
    private String combineCommodity;
    private long   instClassNumber ;
    /**
     * Starts as "" so getSymbol returns non-null until a null is set.
     */
    private String symbol ="";//security symbol
    public Product() {
    }
    public String getCombineCommodity() {
        return combineCommodity;
    }
    public char getInstGroup() {
        return instGroup;
    }
    public char getProductGroup() {
        return productGroup;
    }
    public long getUnderlyingIndex() {
        return underlyingIndex;
    }
    public boolean isGlobal() {
        return global;
    }
    public void setCombineCommodity(String newCombineCommodity) {
        this.combineCommodity = newCombineCommodity;
    }
    public void setGlobal(boolean newGlobal) {
        this.global = newGlobal;
    }
    public void setInstGroup(char newInstGroup) {
        this.instGroup = newInstGroup;
    }
    public void setProductGroup(char newProductGroup) {
        this.productGroup = newProductGroup;
    }
    /**
     * The index is always stored first; it is forwarded only when the product is global and the
     * index is non-zero. Example: global with index 25 forwards 25, global with 0 stores 0 and
     * stops, and a non-global product never forwards.
     */
    public void setUnderlyingIndex(long newUnderlyingIndex) {
        this.underlyingIndex = newUnderlyingIndex;

        if(!isGlobal())
          return;

          if(underlyingIndex==0)
              return;

        MsgManager.getInstance().setUnderlyingValue(underlyingIndex);
    }
    public long getInstClassNumber() {
        return instClassNumber;
    }
    public void setInstClassNumber(long instClassNumber) {
        this.instClassNumber = instClassNumber;
    }
    public String getSymbol() {
        return symbol;
    }
    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
