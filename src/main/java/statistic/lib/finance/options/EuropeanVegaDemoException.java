/*
 * Checked exception declared by every public EuropeanVega vega method.
 */
package statistic.lib.finance.options;

public class EuropeanVegaDemoException extends java.lang.Exception
  {
    public EuropeanVegaDemoException(){}
    public EuropeanVegaDemoException(Exception e)
    {
    // Copies the wrapped exception's toString into the message and sets no cause.
    super(e.toString());
    }
    public EuropeanVegaDemoException(String s)
    {
    super(s);
    }
  }
