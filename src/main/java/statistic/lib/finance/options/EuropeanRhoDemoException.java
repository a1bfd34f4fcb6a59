/*
 * Checked exception declared by every public EuropeanRho rho method.
 */
package statistic.lib.finance.options;

public class EuropeanRhoDemoException extends java.lang.Exception
  {
    public EuropeanRhoDemoException(){}
    public EuropeanRhoDemoException(Exception e)
    {
    // The message is the wrapped exception's toString text; no cause is attached.
    super(e.toString());
    }
    public EuropeanRhoDemoException(String s)
    {
    super(s);
    }
  }
