/*
 * Describes one slice of a pie chart by name, value and percentage, stored exactly as set; no code
 * here derives the percentage from the value.
 */
package fws.ifisd.market.data;

public class PieData {

    private String  name    ="";
    private double  value   =0;
    private double  percentage =0;

    public PieData() {
    }

    public String getName() {
        return this.name;
    }

    public double getPercentage() {
        return this.percentage;
    }

    public double getValue() {
        return this.value;
    }

    public void setName(String newName) {
        // A null name is stored as "" so getName never returns null.
        this.name = (newName != null)? newName : "";
    }

    public void setPercentage(double newPercentage) {
        this.percentage = newPercentage;
    }

    public void setValue(double newValue) {
        this.value = newValue;
    }

}
