/*
 * Checked exception that each public Futures method declares.
 */
package statistic.lib.finance.futures;

public class FuturesDemoException extends Exception 
{
	public FuturesDemoException () 
	{
		super ();
	}
	
	public FuturesDemoException (Exception e)
	{
		// Only the text is kept; the exception is not chained as cause.
		super (e.toString());
	}
	
	public FuturesDemoException (String s)
	{
		super (s);
	}
}
