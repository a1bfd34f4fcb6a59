/*
 * Plain holder for one portfolio row: AO ID, customer ID, customer name and security symbol, plus
 * four volumes covering actual and available on both the long and short side. The accessors read
 * and write these fields without checks or conversion.
 */
package fws.ifisd.order.data;

public class ViewPortByAccount {
    /**
     * The volumes are longs that start at 0. Nothing here keeps available volume within actual
     * volume or rejects negative values.
     */
    private long longActualVol;
    private long longAvailVol;
    private long shortActualVol;
    private long shortAvailVol;
    /**
     * These string fields stay null until their setters are called.
     */
    private String ao_ID;
    private String cust_ID;
    private String cust_Name;
    private String secSymbol;

    public long getLongActualVol() {
        return longActualVol;
    }

    public void setLongActualVol(long longActualVol) {
        this.longActualVol = longActualVol;
    }

    public long getLongAvailVol() {
        return longAvailVol;
    }

    public void setLongAvailVol(long longAvailVol) {
        this.longAvailVol = longAvailVol;
    }

    public long getShortActualVol() {
        return shortActualVol;
    }

    public void setShortActualVol(long shortActualVol) {
        this.shortActualVol = shortActualVol;
    }

    public long getShortAvailVol() {
        return shortAvailVol;
    }

    public void setShortAvailVol(long shortAvailVol) {
        this.shortAvailVol = shortAvailVol;
    }

    public String getAo_ID() {
        return ao_ID;
    }

    public void setAo_ID(String ao_ID) {
        this.ao_ID = ao_ID;
    }

    public String getCust_ID() {
        return cust_ID;
    }

    public void setCust_ID(String cust_ID) {
        this.cust_ID = cust_ID;
    }

    public String getCust_Name() {
        return cust_Name;
    }

    public void setCust_Name(String cust_Name) {
        this.cust_Name = cust_Name;
    }

    public String getSecSymbol() {
        return secSymbol;
    }

    public void setSecSymbol(String secSymbol) {
        this.secSymbol = secSymbol;
    }
}
