/*
 * Plain holder for one row pairing an account ID and a name with an AO number, each set and read
 * through an unchecked accessor.
 */
package fws.ifisd.order.data;

public class ViewInvestorByTrader {
    private String accID;
    private String name;
    private String AONo;

    public String getAccID() {
        return accID;
    }

    public String getAONo() {
        return AONo;
    }

    public String getName() {
        return name;
    }

    public void setAccID(String newAccID) {
        accID = newAccID;
    }

    public void setAONo(String newAONo) {
        AONo = newAONo;
    }

    public void setName(String newName) {
        name = newName;
    }
}
