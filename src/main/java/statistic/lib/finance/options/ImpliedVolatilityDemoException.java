/*
 * Checked exception declared by each public ImpliedVolatility method through its call to payUp.
 */
package statistic.lib.finance.options;

public class ImpliedVolatilityDemoException extends Exception {

    public ImpliedVolatilityDemoException() {
        super();
    }

    /**
     * Keeps only the wrapped exception's text as the message, not as the cause.
     */
    public ImpliedVolatilityDemoException(Exception ex) {
        super(ex.toString());
    }

    public ImpliedVolatilityDemoException(String s) {
        super(s);
    }
}
