/*
 * Carries one account's position figures for a stock type: whole-unit actual and available
 * quantities plus cost, amount, current value and unrealized figures as doubles. Every setter
 * stores its argument unchanged and no value is derived from another, so unrealize, for example,
 * is whatever the caller computed.
 */
package fws.ifisd.order.data;

public class PortPositionBySymbol {
	private String accID;
	private char custType;
	private String stockType;
	private long actPos;
	private long availPos;
	private double cost;
	private double amount;
	private double curValue;
	private double unrealize;

public String getAccID(){
    return accID;
}
public long getActPos(){
    return actPos;
}
public double getAmount(){
    return amount;
}
public long getAvailPos(){
    return availPos;
}
public double getCost(){
    return cost;
}
public double getCurValue(){
    return curValue;
}
public char getCustType(){
    return custType;
}
public String getStockType(){
    return stockType;
}
public double getUnrealize(){
    return unrealize;
}
public void setAccID(String newAccID){
    accID = newAccID;
}
public void setActPos(long newActPos){
    actPos = newActPos;
}
public void setAmount(double newAmount){
    amount = newAmount;
}
public void setAvailPos(long newAvailPos){
    availPos = newAvailPos;
}
public void setCost(double newCost){
    cost = newCost;
}
public void setCurValue(double newCurValue){
    curValue = newCurValue;
}
public void setCustType(char newCustType){
    custType = newCustType;
}
public void setStockType(String newStockType){
    stockType = newStockType;
}
public void setUnrealize(double newUnrealize){
    unrealize = newUnrealize;
}
}
