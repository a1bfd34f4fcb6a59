/*
 * Holds IPO price fields (price, tested price, version, agent, up price and down price), with each
 * number starting at 0 and the version blank.
 */
package fws.ifisd.order.data;

import fws.ifisd.utils.KnFormat;

public class IPOPriceObj {
    private double price = 0;
    private double testedPrice = 0;
    private char version = ' ';
    private double agent = 0;
    private double upPrice = 0;
    private double downPrice = 0;
    public double getAgent() {
        return agent;
    }
    
    public double getDownPrice() {
        return downPrice;
    }
    
    public double getPrice() {
        return price;
    }
    
    public double getTestedPrice() {
        return testedPrice;
    }
    
    public double getUpPrice() {
        return upPrice;
    }
    
    public char getVersion() {
        return version;
    }
    
    public void setAgent(double newAgent) {
        // Only agent is normalised. The value goes through KnFormat.getDouble with 2 and back
        // through KnFormat.stringToDouble, so what is stored is whatever that text round trip
        // yields; the other setters store their argument as given.
        newAgent =KnFormat.stringToDouble(KnFormat.getDouble(newAgent, 2));
        agent = newAgent;
    }
    
    public void setDownPrice(double newDownPrice) {
        downPrice = newDownPrice;
    }
    
    public void setPrice(double newPrice) {
        price = newPrice;
    }
    
    public void setTestedPrice(double newTestedPrice) {
        testedPrice = newTestedPrice;
    }
    
    public void setUpPrice(double newUpPrice) {
        upPrice = newUpPrice;
    }
    
    public void setVersion(char newVersion) {
        version = newVersion;
    }
    
}
