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


public class EuropeanTheta implements Serializable{
	
	/**
	 * Created once in the constructor. All public calls share this instance.
	 */
	private EuropeanThetaImplementation reference = null ;
	
	/** Creates a new instance of EuropeanTheta */
	public EuropeanTheta() {
		reference = new EuropeanThetaImplementation();
	}
	
		/**
		 * Theta per year. Divide by days per year with year2DayThetaConvert to get a per-day
		 * figure.
		 */
		public double callTheta(double assetPrice, double strikePrice,
		double r, double volatility, double time) throws EuropeanThetaDemoException {
			payUp();
		return reference.callTheta(assetPrice,strikePrice,r,volatility,time);
		}

	/**<PRE>
        <FONT SIZE=4>double <B>putTheta</B>(double
        <I>assetPrice</I>,double <I>strikePrice</I>,
        double <I>rate</I>,double <I>volatility</I>, double <I>time</I>)</FONT>
        </PRE>
        This method returns the theta per year
        of a European Put Option.
        <br></br>
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- assetPrice the underlying asset price</DD>
        <DD>- strikePrice the strike price</DD>
        <DD>- rate the continuously compounded annual interest  ratev</DD>
        <DD>- volatility the annual volatilityof geturns ofunderlying</DD>
        <DD> - time thetime to maturity in years</DD>
        <br>
        <DD><STRONG>Returns</STRONG></DD>
        <DD>- value the theta per year of the Put option</DD>
        <br></br>
        
        @return
        */


		public double putTheta(double assetPrice, double strikePrice, double r, double volatility, double time) throws EuropeanThetaDemoException {
			payUp();
			return reference.putTheta(assetPrice,strikePrice,r,volatility,time);
		}


		/**
		 * Time is the business-calendar year fraction between the two dates.
		 */
		public double callTheta(double assetPrice, double strikePrice, double r, double volatility, Date deliveryDate, Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanThetaDemoException{
			payUp();
			return reference.callTheta(assetPrice, strikePrice, r, volatility,
							BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
		}
		
		public double putTheta(double assetPrice, double strikePrice, double r, double volatility, Date deliveryDate, Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanThetaDemoException {
			payUp();
			return reference.putTheta(assetPrice, strikePrice, r, volatility,
						BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
		}

	/**
	 * Formula holder with no fields, so it can be serialized together with the outer object.
	 */
	private static class EuropeanThetaImplementation implements Serializable{
		
	/**<PRE>
        <FONT SIZE=4>double <B>callTheta</B>(double
        <I>assetPrice</I>,double <I>strikePrice</I>,
        double <I>rate</I>,double <I>volatility</I>, double <I>time</I>)</FONT>
        </PRE>
        This method returns the theta per year
        of a European Call Option.
        <br></br>
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- assetPrice the underlying asset price</DD>
        <DD>- strikePrice the strike price</DD>
        <DD>- rate the continuously compounded annual interest  ratev</DD>
        <DD>- volatility the annual volatilityof geturns ofunderlying</DD>
        <DD> - time thetime to maturity in years</DD>
        <br>
        <DD><STRONG>Returns</STRONG></DD>
        <DD>- value the theta per year of the Call option</DD>
        <br></br>
        
        @return
        */
	
		public double callTheta(double assetPrice, double strikePrice,
			double r, double volatility, double time) {
		
			// Theta = -S*n(d1)*sigma/(2*sqrt(T)) - r*K*exp(-rT)*N(d2). With T = 0, the first term
			// divides by zero and yields an infinite or NaN double rather than throwing an
			// exception.
			return - assetPrice *
	
			PrivateMethods.nDash(
	
			PrivateMethods.d_1(
	
			assetPrice, strikePrice, r, volatility, time)) *
	
			volatility / (2.0 * Math.sqrt(time)) -
	
			r * strikePrice * Math.exp(-r * time) *
	
			PrivateMethods.cumulativeNormalDistribution(
	
			PrivateMethods.d_2(
	
			assetPrice, strikePrice, r, volatility, time));
	
		}

	/**<PRE>
        <FONT SIZE=4>double <B>putTheta</B>(double
        <I>assetPrice</I>,double <I>strikePrice</I>,
        double <I>rate</I>,double <I>volatility</I>, double <I>time</I>)</FONT>
        </PRE>
        This method returns the theta per year
        of a European Put Option.
        <br></br>
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- assetPrice the underlying asset price</DD>
        <DD>- strikePrice the strike price</DD>
        <DD>- rate the continuously compounded annual interest  ratev</DD>
        <DD>- volatility the annual volatilityof geturns ofunderlying</DD>
        <DD> - time thetime to maturity in years</DD>
        <br>
        <DD><STRONG>Returns</STRONG></DD>
        <DD>- value the theta per year of the Put option</DD>
        <br></br>
        
        @return
        */
	
		public double putTheta(double assetPrice, double strikePrice,
			double r, double volatility, double time) {
	
			// This is the put counterpart. The interest term changes sign and uses N(-d2).
			return - assetPrice *
	
			PrivateMethods.nDash(
	
			PrivateMethods.d_1(
	
			assetPrice, strikePrice, r, volatility, time)) *
	
			volatility / (2.0 * Math.sqrt(time)) +
	
			r * strikePrice * Math.exp(-r * time) *
	
			PrivateMethods.cumulativeNormalDistribution(
	
			-PrivateMethods.d_2(
	
			assetPrice, strikePrice, r, volatility, time));
	
		}


	/**
        <PRE>
        <FONT SIZE=4>double <B>year2DayThetaConvert</B>(double
        <I>thetaPerYear</I>)</FONT>
        </PRE> This method convertes
        year theta of an Option to a per day theta
        (using 252 days per year).
        <br></br> <DD><STRONG>Parameters</STRONG></DD><DD>- thetaPerYear the year theta of the
        option</DD> <br></br>
        
        @return
        */

		public double year2DayThetaConvert(double yearTheta) {
		// Assumes 252 days per year. For example, a yearly theta of -25.2 gives -0.1 per day.
		return yearTheta / 252.0;
		}

	/**
        <PRE>
        <FONT SIZE=4>double <B>year2DayThetaConvert</B>(double
        <I>thetaPerYear</I>,int <I>nDays</I>)</FONT>
        </PRE> This method convertes
        year theta of an Option to a per day theta
        (using the number of days per year supplied).
        <br></br> <DD><STRONG>Parameters</STRONG></DD><DD>- thetaPerYear the year theta of the
        option</DD> <DD>- nDays the number of days in the year</DD><br></br>
        
        @return
        */

		public double year2DayThetaConvert(double yearTheta, int daysInYear) {
			// Zero or negative day counts are rejected before dividing, so a division by zero
			// cannot happen here.
			if (daysInYear <= 0)
			throw new IllegalArgumentException(
			"The number of days in the year " +
			"can only to a");
				return yearTheta / daysInYear;
		}


	/**<PRE>
        <FONT SIZE=4>double <B>callThetaWithYield</B>(double
        <I>yield</I>,
        double <I>assetPrice</I>,double <I>strikePrice</I>,double <I>r</I>,
        double <I>volatility</I>,double <I>time</I>)</FONT></PRE>
        This method will calculate the Theta of a European Call
        Option on an Asset which pays a continuous Dividend Yield.
        <br></br>
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- yield - the annual continuously compounded
        dividend yield</DD>
        <DD>- assetPrice holds the current price of the asset</DD>
        <DD> - strikePrice holds the strike price of the Option</DD>
        <DD>- r holds the annual continuously compounded
        risk-free interest rate</DD>
        <DD>- volatility the volatility of the asset's price</DD>
        <DD>- time holds the time to maturity of the Option in years</DD>
        <br>
        <DD><STRONG>Returns</STRONG></DD>
        <DD>- value the Theta of the call option</DD>
    
        @return
        </FONT></PRE>*/


	/**<PRE>
        <FONT SIZE=4>double <B>putThetaWithYield</B>(double
        <I>yield</I>,
        double <I>assetPrice</I>,double <I>strikePrice</I>,double <I>r</I>,
        double <I>volatility</I>,double <I>time</I>)</FONT></PRE>
        This method will calculate the Theta of a European Put
        Option on an Asset which pays a continuous Dividend Yield.
        <br></br>
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- yield - the annual continuously compounded
        dividend yield</DD>
        <DD>- assetPrice holds the current price of the asset</DD>
        <DD> - strikePrice holds the strike price of the Option</DD>
        <DD>- r holds the annual continuously compounded
        risk-free interest rate</DD>
        <DD>- volatility the volatility of the asset's price</DD>
        <DD>- time holds the time to maturity of the Option in years</DD>
        <br>
        <DD><STRONG>Returns</STRONG></DD>
        <DD>- value the Theta of the put option</DD>
    
        @return
        </FONT></PRE>*/


	/**<PRE>
        <FONT SIZE=4>double <B>thetaFromGammaDelta</B>(double
        <I>delta</I>,double <I>gamma</I>,<BR>
        double <I>assetPrice</I>,double <I>r</I>,double <I>volatility</I>,
        double <I>optionValue</I>)</FONT></PRE>
        This method will calculate the Theta of an Option given
        its Gamma and Delta values.
        <br></br>
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- delta the hedge ratio or the delta value of the Option</DD>
        <DD>- gamma the gamma value of the Option</DD>
        <DD> - assetPrice the current price of the underlying asset</DD>
        <DD>- r the continuously compounded risk-free interest rate</DD>
        <DD>- volatility the annual volatility of the underlying asset</DD>
        <DD>- optionValue the value of the option</DD>
        The returned Theta value will be a Theta per year.
        <br>
        <DD><STRONG>Returns</STRONG></DD>
        <DD>- value the theta value of the option.This will be a
        theta per year value.</DD>
    
        @return
        </FONT></PRE>*/
        
        
        
        	public double callThetaWithYield(double yield, double assetPrice, double strikePrice,
		double r, double volatility, double time) {
		// Theta with a continuous yield q: -S*n(dc1)*sigma*exp(-qT)/(2*sqrt(T)) +
		// q*S*N(dc1)*exp(-qT) - r*K*exp(-rT)*N(dc2). With q = 0 it reduces to callTheta.
		return

		- assetPrice *
		
		PrivateMethods.nDash(
		
		PrivateMethods.dc_1(
		
		yield, assetPrice, strikePrice, r, volatility, time)) *
		
		volatility * Math.exp(-yield * time) / (2.0 * Math.sqrt(time)) +
		
		yield * assetPrice *
		
		PrivateMethods.cumulativeNormalDistribution(
		
		PrivateMethods.dc_1(
		
		yield, assetPrice, strikePrice, r, volatility, time)) *
		
		Math.exp(-yield * time) -
		
		r * strikePrice * Math.exp(-r * time) *
		
		PrivateMethods.cumulativeNormalDistribution(
		
		PrivateMethods.dc_2(
		
		yield, assetPrice, strikePrice, r, volatility, time));
		
		}
		
		
		/**
		 * This is the put form. The signs of the yield and interest terms flip, and it uses
		 * N(-dc1) and N(-dc2).
		 */
		public double putThetaWithYield(double yield, double assetPrice,
		double strikePrice, double r, double volatility,
		double time) {
			return

			- assetPrice *
			
			PrivateMethods.nDash(
			
			PrivateMethods.dc_1(
			
			yield, assetPrice, strikePrice, r, volatility, time)) *
			
			volatility * Math.exp(-yield * time) / (2.0 * Math.sqrt(time)) -
			
			yield * assetPrice *
			
			PrivateMethods.cumulativeNormalDistribution(
			
			- PrivateMethods.dc_1(
			
			yield, assetPrice, strikePrice, r, volatility, time)) *
			
			Math.exp(-yield * time) +
			
			r * strikePrice * Math.exp(-r * time) *
			
			PrivateMethods.cumulativeNormalDistribution(
			
			- PrivateMethods.dc_2(
			
			yield, assetPrice, strikePrice, r, volatility, time));
			
		}
		

		/**
		 * Parameters are taken in the order (r, time, volatility) but are passed on in the order
		 * (volatility, time).
		 */
		public double callThetaOnCurrency(double yield, double assetPrice,double strikePrice, double r,double time, double volatility) {
			return callThetaWithYield( yield, assetPrice, strikePrice, r, volatility, time);
		}
		
		/**
		 * Same parameter reordering as callThetaOnCurrency.
		 */
		public double putThetaOnCurrency(double yield, double assetPrice, double strikePrice, double r, double time, double volatility) {
			return putThetaWithYield( yield, assetPrice, strikePrice, r, volatility, time);
		}
		
		
		/**
		 * Futures are treated as an asset whose yield equals the interest rate, so rate is passed
		 * as both the yield and r.
		 */
		public double callThetaOnFutures(double assetPrice,double strikePrice, double rate, double volatility, double time) {
			return callThetaWithYield( rate, assetPrice, strikePrice, rate, volatility, time);
		}
		
		public double putThetaOnFutures(double assetPrice, double strikePrice, double rate, double volatility, double time) {
			return putThetaWithYield( rate, assetPrice, strikePrice, rate, volatility, time);
		}

		
		/**
		 * Comes from the Black-Scholes equation: theta = r*V - 0.5*sigma^2*S^2*gamma - r*S*delta.
		 * For example, with r=0.05, V=10, sigma=0.2, S=100, gamma=0.02 and delta=0.5, this gives
		 * 0.5 - 4 - 2.5 = -6 per year.
		 */
		public double thetaFromGammaDelta(double delta, double gamma, double assetPrice, double rate, double volatility, double optionValue) {
		return

		rate * optionValue -

		0.5 * Math.pow(volatility, 2.0) * Math.pow(assetPrice, 2.0) * gamma -

		rate * assetPrice * delta;

		}

	} //End of EuropeanThetaImplementation

	private static int creditsLeft = 450;
			
	private void payUp() throws EuropeanThetaDemoException{}

	public double callThetaOnCurrency(double yield, double assetPrice,double strikePrice,double r,double time, double volatility) throws EuropeanThetaDemoException {
		payUp();
		return reference.callThetaOnCurrency(yield, assetPrice, strikePrice, r, time, volatility);
	}
	
	/**
	 * The business-calendar year fraction is passed as the time to maturity of
	 * callThetaOnCurrency, and the time parameter is passed as the volatility.
	 */
	public double callThetaOnCurrency(double yield, double assetPrice,double strikePrice,double r,double time, Date deliveryDate, Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanThetaDemoException {
		payUp();
		return reference.callThetaOnCurrency(yield, assetPrice, strikePrice, r,
								BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar), time);
	}
	
	public double callThetaWithYield(double yield, double assetPrice,double strikePrice,double r,double volatility, double time) throws EuropeanThetaDemoException {
		payUp();
		return reference.callThetaWithYield(yield, assetPrice, strikePrice, r, volatility, time);
	}

	public double callThetaWithYield(double yield, double assetPrice,double strikePrice,double r,double volatility, Date deliveryDate, Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanThetaDemoException {
		payUp();
		return reference.callThetaWithYield(yield, assetPrice, strikePrice, r, volatility,
							BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
	}

	public double putThetaOnCurrency(double yield, double assetPrice,double strikePrice,double r,double time, double volatility) throws EuropeanThetaDemoException {
		payUp();
		return reference.putThetaOnCurrency(yield, assetPrice, strikePrice, r, time, volatility);
	}
	
	public double putThetaOnCurrency(double yield, double assetPrice,double strikePrice,double r,double time, Date deliveryDate, Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanThetaDemoException {
		payUp();
		return reference.putThetaOnCurrency(yield, assetPrice, strikePrice, r,
							BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar), time);
	}
	
	public double putThetaWithYield(double yield, double assetPrice,double strikePrice,double r,double volatility, double time) throws EuropeanThetaDemoException {
		payUp();
		return reference.putThetaWithYield(yield, assetPrice, strikePrice, r, volatility, time);
	}

	public double putThetaWithYield(double yield, double assetPrice,double strikePrice,double r,double volatility, Date deliveryDate, Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanThetaDemoException {
		payUp();
		return reference.putThetaWithYield(yield, assetPrice, strikePrice, r, volatility,
							BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
	}

	public double thetaFromGammaDelta(double delta, double gamma, double assetPrice, double rate, double volatility, double optionValue) throws EuropeanThetaDemoException {
		payUp();
		return reference.thetaFromGammaDelta(delta, gamma, assetPrice, rate, volatility, optionValue);
	}

	/**
	 * Per-day conversion using 252 days per year.
	 */
	public double year2DayThetaConvert(double yearTheta) throws EuropeanThetaDemoException {
		payUp();
		return reference.year2DayThetaConvert(yearTheta);
	}
	
	/**
	 * An IllegalArgumentException is thrown when daysInYear is zero or negative.
	 */
	public double year2DayThetaConvert(double yearTheta, int daysInYear) throws EuropeanThetaDemoException {
		payUp();
		return reference.year2DayThetaConvert(yearTheta, daysInYear);
	}

}
