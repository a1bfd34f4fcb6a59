package statistic.lib.finance.options;

import java.io.Serializable;
import java.util.Date;

import statistic.lib.calendar.BusinessCalendar;
import statistic.lib.calendar.cities.BusinessCalendarTimeConversions;

/**
<PRE>
** Description: Options Pricing
</PRE>
*/


public class EuropeanVega implements Serializable{

	/**
	 * Created once in the constructor and shared by all calls.
	 */
	private EuropeanVegaImplementation reference = null ;
	public EuropeanVega() {
		reference = new EuropeanVegaImplementation();
	}

		/**
		 * Plain vega, per unit of volatility, with no 0.01 scaling.
		 */
		public double optionVega(double assetPrice, double strike, double r, double volatility, double time) throws EuropeanVegaDemoException {
		payUp();
		return reference.optionVega(assetPrice,strike,r,volatility,time);
		}

		/**
		 * The result is scaled by 0.01, i.e. per one percentage point of volatility, unlike
		 * optionVega.
		 */
		public double optionVegaOnCurrency(double yield, double assetPrice, double strike, double r, double volatility, double time) throws EuropeanVegaDemoException{
			payUp();
			return reference.optionVegaOnCurrency(yield, assetPrice, strike, r, volatility, time);
		}
		
		public double optionVegaOnCurrency(double yield, double assetPrice, double strike, double r, double volatility, Date deliveryDate, Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanVegaDemoException{
			payUp();
			return reference.optionVegaOnCurrency(yield, assetPrice, strike, r, volatility,
						BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
		}
		
		/**
		 * This is also scaled by 0.01.
		 */
		public double optionVegaOnIndex(double yield, double assetPrice, double strike, double r, double volatility, double time) throws EuropeanVegaDemoException{
			payUp();
			return reference.optionVegaOnIndex(yield, assetPrice, strike, r, volatility, time);
		}
		
		public double optionVegaOnIndex(double yield, double assetPrice, double strike, double r, double volatility, Date deliveryDate, Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanVegaDemoException{
			payUp();
			return reference.optionVegaOnIndex(yield, assetPrice, strike, r, volatility,
						BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
		}
		
		
		/**
		 * This variant is not scaled by 0.01, matching optionVega.
		 */
		public double optionVegaWithYield(double yield, double assetPrice, double strike, double r, double volatility, double time) throws EuropeanVegaDemoException{
			payUp();
			return reference.optionVegaWithYield(yield, assetPrice, strike, r, volatility, time);
		}
		
		public double optionVegaWithYield(double yield, double assetPrice, double strike, double r, double volatility, Date deliveryDate, Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanVegaDemoException{
			payUp();
			return reference.optionVegaWithYield(yield, assetPrice, strike, r, volatility,
					BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
		}

		public double optionVega(double assetPrice, double strike, double r, double volatility, Date deliveryDate, Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanVegaDemoException{
			payUp();
			return reference.optionVega(assetPrice, strike, r, volatility,
					BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
		}

	private void payUp() throws EuropeanVegaDemoException{
		
	}

	/**
	 * Stateless formula holder.
	 */
	private static class EuropeanVegaImplementation implements Serializable{
	/**<PRE>
        <FONT SIZE=4>double <B>optionVega</B>(double
        <I>assetPrice</I>,double <I>strike</I>,double <I>r</I>,double
        <I>volatility</I>,<BR>double <I>time</I>)</FONT></PRE>
        This method will calculate the Vega of an <B>Option</B>.
        <br></br>
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- assetPrice the current price of the underlying asset</DD>
        <DD>- strike the strike price of the Option</DD>
        <DD> - r the continuously compounded risk-free interest rate</DD>
        <DD>- volatility the annual volatility of the underlying asset</DD>
        <DD>- time the time to maturity of the Option in years</DD>
        <br>
        <DD><STRONG>Returns</STRONG></DD>
        <DD>- value the Vega of the Option</DD>
    
        @return
        </FONT></PRE>*/
        
        
        		public double optionVega(double assetPrice, double strike, double r,
			double volatility, double time) {
				// Vega = S * sqrt(T) * n(d1). It is the same for calls and puts, and it is 0 when
				// T = 0.
				return assetPrice * Math.sqrt(time) *
				PrivateMethods.nDash(
				PrivateMethods.d_1(
				assetPrice, strike, r, volatility, time));
			}
        
		/**
		 * With a yield q, the vega is discounted by exp(-qT). With q = 0 it equals optionVega.
		 */
		public double optionVegaWithYield(double yield, double assetPrice, double strike, double r, double volatility, double time) {
		return assetPrice * Math.sqrt(time) *

		PrivateMethods.nDash(

		PrivateMethods.dc_1(

		yield, assetPrice, strike, r, volatility, time)) *

		Math.exp(-yield * time);

		}

	/**
	 * Same as optionVegaWithYield times 0.01. For example, a yield vega of 37.5 becomes 0.375.
	 */
	public double optionVegaOnIndex(double yield, double assetPrice, double strike, double r, double volatility, double time) {
		return assetPrice * Math.sqrt(time) *
		PrivateMethods.nDash(
		PrivateMethods.dc_1(
		yield, assetPrice, strike, r, volatility, time)) *
		Math.exp(-yield * time) * 0.01;
	}

	/**<PRE>
        <FONT SIZE=4>double <B>optionVegaOnCurrency</B>(double
        <I>yield</I>,double
        <I>assetPrice</I>,double <I>strike</I>,double <I>r</I>,double
        <I>volatility</I>,double
        <I>time</I>)</FONT></PRE>
        This method will calculate the Vega of an <B>Option on a foreign Currency</B>.
        <br></br>
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- yield the foreign currency rate - <B>The rate
        will be taken if the local currency price at which
        1 unit of foeign currency can be bought is the assetPrice param.</B></DD>
        <DD>- assetPrice the current price of the underlying asset</DD>
        <DD>- strike the strike price of the Option</DD>
        <DD> - r the continuously compounded risk-free interest rate</DD>
        <DD>- volatility the annual volatility of the underlying asset</DD>
        <DD>- time the time to maturity of the Option in years</DD>
        <br>
        <DD><STRONG>Returns</STRONG></DD>
        <DD>- value the Vega of the Option</DD>
    
        @return
        </FONT></PRE>*/
	
	public double optionVegaOnCurrency(double yield, double assetPrice, double strike, double r, double volatility, double time) {
		// Same formula as optionVegaOnIndex, with the foreign rate used as the yield.
		return assetPrice * Math.sqrt(time) *

		PrivateMethods.nDash(

		PrivateMethods.dc_1(

		yield, assetPrice, strike, r, volatility, time)) *

		Math.exp(-yield * time) * 0.01;

		}

	/**<PRE>
        <FONT SIZE=4>double <B>optionVegaOnFutures</B>(double
        <I>assetPrice</I>,double <I>strike</I>,double <I>rate</I>,double
        <I>volatility</I>,<BR>double <I>time</I>)</FONT></PRE>
        This method will calculate the Vega of an <B>Option on Futures</B>.
        <br></br>
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- assetPrice the current price of the forward or futures contract</DD>
        <DD>- strike the strike price of the Option</DD>
        <DD> - rate the continuously compounded risk-free interest rate</DD>
        <DD>- volatility the annual volatility of the underlying asset</DD>
        <DD>- time the time to maturity of the Option in years</DD>
        <br>
        <DD><STRONG>Returns</STRONG></DD>
        <DD>- value the Vega of the Option</DD>
    
        @return
        </FONT></PRE>*/

	public double optionVegaOnFutures(double assetPrice, double strike, double rate, double volatility, double time) {
	// The yield is set equal to the rate for futures. The result is scaled by 0.01 like the index
	// and currency variants.
	return assetPrice * Math.sqrt(time) *
	PrivateMethods.nDash(
	PrivateMethods.dc_1(
	rate, assetPrice, strike, rate, volatility, time)) *
	Math.exp(-rate * time) * 0.01;
}


	}   //End of Implementation
	
	
	private static int creditsLeft = 200;

}
