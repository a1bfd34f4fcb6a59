/*
 * Checked exception that each public EuropeanDelta method declares.
 */
package statistic.lib.finance.options;

public class EuropeanDeltaDemoException extends Exception 
{
	public EuropeanDeltaDemoException () 
	{
		super ();
	}
	
	public EuropeanDeltaDemoException (Exception e)
	{
		// The message is the wrapped exception's toString; no cause is attached.
		super (e.toString());
	}
	
	public EuropeanDeltaDemoException (String s)
	{
		super (s);
	}
}
