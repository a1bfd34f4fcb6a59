/*
 * Thrown when the model price minus the quoted value has one sign at both ends of the volatility
 * search range.
 */
package statistic.lib.finance.options;

public class OptionsException extends Exception {

    public OptionsException() {
        super();
    }

    public OptionsException(Exception ex) {
        super(ex.toString());
    }

    public OptionsException(String s) {
        super(s);
    }
}
