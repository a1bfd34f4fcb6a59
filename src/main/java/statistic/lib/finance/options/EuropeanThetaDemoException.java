/*
 * Checked exception declared by every public EuropeanTheta theta method.
 */
package statistic.lib.finance.options;

public class EuropeanThetaDemoException extends java.lang.Exception
  {
    public EuropeanThetaDemoException(){}
    public EuropeanThetaDemoException(Exception e)
    {
    // Keeps only the toString text of the wrapped exception, without chaining it.
    super(e.toString());
    }
    public EuropeanThetaDemoException(String s)
    {
    super(s);
    }
  }
