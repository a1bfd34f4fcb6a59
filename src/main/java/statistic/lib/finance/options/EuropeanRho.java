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


public class EuropeanRho implements Serializable{
	
	/**
	 * Created once in the constructor and never reassigned, so every public method delegates to
	 * the same stateless calculator.
	 */
	private EuropeanRhoImplementation reference = null ;
	
	/** Creates a new instance of EuropeanRho */
	public EuropeanRho() {
		reference  = new EuropeanRhoImplementation();
	}
	
	/**
	 * Call rho for a time already expressed in years. The rate is continuously compounded and the
	 * result is per unit change in the rate.
	 */
	public double callRho(double assetPrice,
			double strikePrice,double r
			,double volatility,double time)throws EuropeanRhoDemoException {
							
			payUp();
			return reference.callRho(assetPrice,strikePrice,r,volatility,time);			
	}
	
	
	/**
	 * Same as the year-based overload, but time to maturity is the business-calendar year fraction
	 * from todaysDate to deliveryDate, as computed by BusinessCalendarTimeConversions.
	 */
	public double callRho(double assetPrice,
			double strikePrice,double r
			,double volatility, Date deliveryDate, 
			Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanRhoDemoException {
		payUp();					
		return reference.callRho(assetPrice,strikePrice,r,volatility,
					BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
	}

	/**
	 * The base-currency variant returns exactly the plain call rho with r1 as the rate.
	 */
	public double callRhoOnBaseCurrency(double assetPrice,
			double strikePrice,double r1
			,double volatility,double time) throws EuropeanRhoDemoException {			
			payUp();
			return reference.callRhoOnBaseCurrency(assetPrice,strikePrice,r1,volatility,time);
	}
	
	public double callRhoOnBaseCurrency(double assetPrice,
			double strikePrice,double r1
			,double volatility,Date deliveryDate, Date todaysDate,
			BusinessCalendar businessCalendar) throws EuropeanRhoDemoException {			
			payUp();					
			return reference.callRhoOnBaseCurrency(assetPrice,strikePrice,r1,volatility,
					BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
	}
	
	
	/**
	 * Argument order differs from the other overloads: r2 comes first, before the spot rate
	 * assetPrice.
	 */
	public double callRhoOnForeignCurrency(double r2,double assetPrice,
			double strikePrice
			,double volatility,double time)throws EuropeanRhoDemoException {
							
			payUp();
			return reference.callRhoOnForeignCurrency(r2,assetPrice,strikePrice,volatility,time);			
	}
	
	
	public double callRhoOnForeignCurrency(double r2,double assetPrice,
			double strikePrice
			,double volatility,Date deliveryDate, Date todaysDate,
			BusinessCalendar businessCalendar) throws EuropeanRhoDemoException {
		payUp();					
		return reference.callRhoOnForeignCurrency(r2,assetPrice,strikePrice,volatility,
					BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
	}

	/**
	 * The index variant uses the same formula as the plain stock call rho.
	 */
	public double callRhoOnIndex(double assetPrice,
			double strikePrice,double r
			,double volatility,double time)throws EuropeanRhoDemoException {
							
			payUp();
			return reference.callRhoOnIndex(assetPrice,strikePrice,r,volatility,time);			
	}
	
		
	public double callRhoOnIndex(double assetPrice,
			double strikePrice,double r
			,double volatility, Date deliveryDate, 
			Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanRhoDemoException {
		payUp();					
		return reference.callRhoOnIndex(assetPrice,strikePrice,r,volatility,
					BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
	}

	private void payUp() throws EuropeanRhoDemoException{
	
	}
				
	/**
	 * Put rho is never positive for positive strike and time, since the formula starts with a
	 * minus sign.
	 */
	public double putRho(double assetPrice,
			double strikePrice,double r
			,double volatility,double time) throws EuropeanRhoDemoException {
							
			payUp();
			return reference.putRho(assetPrice,strikePrice,r,volatility,time);			
	}
	
	public double putRho(double assetPrice,
			double strikePrice,double r
			,double volatility, Date deliveryDate, 
			Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanRhoDemoException {
		payUp();					
		return reference.putRho(assetPrice,strikePrice,r,volatility,
					BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
	}
	
	public double putRhoOnBaseCurrency(double assetPrice,
			double strikePrice,double r
			,double volatility,double time) throws EuropeanRhoDemoException {
							
			payUp();
			return reference.putRhoOnBaseCurrency(assetPrice,strikePrice,r,volatility,time);			
	}
	
	public double putRhoOnBaseCurrency(double assetPrice,
			double strikePrice,double r
			,double volatility,Date deliveryDate, 
			Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanRhoDemoException {
		payUp();					
		return reference.putRhoOnBaseCurrency(assetPrice,strikePrice,r,volatility,
					BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
	}
	
	
	public double putRhoOnForeignCurrency(double r2,double assetPrice,
			double strikePrice
			,double volatility,double time)throws EuropeanRhoDemoException {
							
			payUp();
			return reference.putRhoOnForeignCurrency(r2,assetPrice,strikePrice,volatility,time);			
	}
	
	public double putRhoOnForeignCurrency(double r2,double assetPrice,
			double strikePrice
			,double volatility,Date deliveryDate, 
			Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanRhoDemoException {
		payUp();					
		return reference.putRhoOnForeignCurrency(r2,assetPrice,strikePrice,volatility,
					BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
	}
	
	public double putRhoOnIndex(double assetPrice,
			double strikePrice,double r
			,double volatility,double time)throws EuropeanRhoDemoException {
							
			payUp();
			return reference.putRhoOnIndex(assetPrice,strikePrice,r,volatility,time);			
	}
	
	
	public double putRhoOnIndex(double assetPrice,
			double strikePrice,double r
			,double volatility, Date deliveryDate, 
			Date todaysDate, BusinessCalendar businessCalendar) throws EuropeanRhoDemoException {
		payUp();					
		return reference.putRhoOnIndex(assetPrice,strikePrice,r,volatility,
					BusinessCalendarTimeConversions.yearsBetweenAsDouble(deliveryDate, todaysDate, businessCalendar));
	}
	
	
	
	/**
	 * Holds the formulas only. It keeps no state, so the outer wrappers can share one instance.
	 */
	private static class EuropeanRhoImplementation implements Serializable{
	/**<PRE>
        <FONT SIZE=4>double <B>callRho</B>(double
        <I>assetPrice</I>,double <I>strikePrice</I>,
        double <I>rate</I>,double <I>volatility</I>, double <I>time</I>)</FONT>
        </PRE>
        This method returns the rho value of a European Call Option 
        price.
        <br></br>
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- assetPrice the underlying asset price</DD>
        <DD>- strikePrice the strike price</DD>
        <DD>- rate the continuously compounded annual interest  ratev</DD>
        <DD>- volatility the annual volatilityof geturns ofunderlying</DD>
        <DD> - time thetime to maturity in years</DD>
        <br>
        <DD><STRONG>Returns</STRONG></DD>
        <DD>- value the rho value of the CallOption</DD>
        <br></br>
        
        @return
        */
	
		public double callRho(double assetPrice, double strikePrice, double rate,
		double volatility, double time) {	
			// Rho = K * T * exp(-rT) * N(d2). For example, with K=100, T=1, r=0.05 and N(d2)=0.5,
			// this gives 100*1*0.9512*0.5 ≈ 47.56. A time of zero gives 0 because of the T factor.
			return strikePrice * time * Math.exp(-rate * time) *
				
			PrivateMethods.cumulativeNormalDistribution(

			PrivateMethods.d_2(
			assetPrice, strikePrice, rate, volatility, time));
		}


	/**<PRE>
        <FONT SIZE=4>double <B>putRho</B>(double
        <I>assetPrice</I>,double <I>strikePrice</I>,
        double <I>rate</I>,double <I>volatility</I>, double <I>time</I>)</FONT>
        </PRE>
        This method returns the rho value of a European Put Option 
        price.
        <br></br>
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- assetPrice the underlying asset price</DD>
        <DD>- strikePrice the strike price</DD>
        <DD>- rate the continuously compounded annual interest  ratev</DD>
        <DD>- volatility the annual volatilityof geturns ofunderlying</DD>
        <DD> - time thetime to maturity in years</DD>
        <br>
        <DD><STRONG>Returns</STRONG></DD>
        <DD>- value the rho value of the PutOption</DD>
        <br></br>
        
        @return
        */
	
		public double putRho(double assetPrice, double strikePrice, double rate,
			double volatility, double time) {	
	
			// Rho = -K * T * exp(-rT) * N(-d2). Since N(d2)+N(-d2)=1, callRho - putRho always
			// equals K*T*exp(-rT) for the same inputs.
			return -strikePrice * time * Math.exp(-rate * time) *
	
			PrivateMethods.cumulativeNormalDistribution(
	
			-PrivateMethods.d_2(
	
			assetPrice, strikePrice, rate, volatility, time));
	
		}


	/**<PRE>
        <FONT SIZE=4>double <B>callRhoOnIndex</B>(double
        <I>assetPrice</I>,double
        <I>strikePrice</I>,double <I>rate</I>,
        double <I>volatility</I>, <BR>
        double <I>time</I>)</FONT>
        </PRE>
        This method returns the rho of a European Call Option.
        The underlying on which the option is written is a stock index.This is same as a call Rho on stock.
        <br></br>
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- assetPrice the underlying stock index value</DD>
        <DD>- strikePrice the strike price of the option</DD>
        <DD>- rate the annual continuously compounded
        risk-free interest rate</DD>
        <DD>- volatility the annual volatility of the
        returns on the index</DD>
        <DD> - time the time to maturity of the option in years</DD>
        <br>
        <DD><STRONG>Returns</STRONG></DD>
        <DD>- value the rho of the option on the index</DD>
        <br></br>
        
        @return
        */
	
		public double callRhoOnIndex(double assetPrice, double strikePrice,
			double rate, double volatility, double time) {
	
			// The formula is identical to callRho. Any change to one must be mirrored here to keep
			// them the same.
			return strikePrice * time * Math.exp(-rate * time) *
	
			PrivateMethods.cumulativeNormalDistribution(
	
			PrivateMethods.d_2(
	
			assetPrice, strikePrice, rate, volatility, time));
	
		}


	/**<PRE>
        <FONT SIZE=4>double <B>putRhoOnIndex</B>(double
        <I>assetPrice</I>,double
        <I>strikePrice</I>,double <I>rate</I>,
        double <I>volatility</I>, <BR>
        double <I>time</I>)</FONT>
        </PRE>
        This method returns the rho of a European Put Option.
        The underlying on which the option is written is a stock index.This is same as a put Rho on stock.
        <br></br>
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- assetPrice the underlying stock index value</DD>
        <DD>- strikePrice the strike price of the option</DD>
        <DD>- rate the annual continuously compounded
        risk-free interest rate</DD>
        <DD>- volatility the annual volatility of the
        returns on the index</DD>
        <DD> - time the time to maturity of the option in years</DD>
        <br>
        <DD><STRONG>Returns</STRONG></DD>
        <DD>- value the rho of the option on the index</DD>
        <br></br>
        
        @return
        */
	
		public double putRhoOnIndex(double assetPrice, double strikePrice,
			double rate, double volatility, double time) {
	
			// The formula is identical to putRho.
			return -strikePrice * time * Math.exp(-rate * time) *
	
			PrivateMethods.cumulativeNormalDistribution(
	
			-PrivateMethods.d_2(
	
			assetPrice, strikePrice, rate, volatility, time));
	
		}


		/**
		 * Only delegates. r1 plays the role of the domestic rate in the plain call rho.
		 */
		public double callRhoOnBaseCurrency(double assetPrice, double strikePrice, double r1, double volatility, double time) {
		return callRho(assetPrice, strikePrice, r1, volatility, time);
		}


	/**<PRE>
        <FONT SIZE=4>double <B>callRhoOnForeignCurrency</B>(double
        <I>r2</I>,double <I>assetPrice</I>,double
        <I>strikePrice</I>,
        double <I>volatility</I>,double
        <I>time</I>)</FONT>
        </PRE>
        This method returns the rho of a European Call Option on a foreign exchange 
        <br></br> 
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- r2 the foreign currency rate </DD>
        <DD>- assetPrice the spot exchange rate</DD>
        <DD> - strikePrice the strike price of the option</DD>
        <DD>- volatility the annual volatility of the returns of the exchange rate</DD>
        <DD>- time the time to maturity of the option in years</DD>
        <DD>All the rates supplied are assumed to be continuously compounded interest rates.</DD>
	    <br>
	    <DD><STRONG>Returns</STRONG></DD>
	    <DD>- value the rho of the option</DD>
	    <br></br>
	    
        @return
        */

		public double callRhoOnForeignCurrency(double r2,double assetPrice, double strikePrice, double volatility, double time) {
		// Sensitivity to the foreign rate r2: -T * exp(-r2*T) * S * N(d1), with d1 built using r2
		// in the rate position. The sign is negative for a call.
		return -time * Math.exp(-r2 * time) * assetPrice *
		PrivateMethods.cumulativeNormalDistribution(
		PrivateMethods.d_1(assetPrice, strikePrice, r2, volatility, time));
		}


		/**
		 * Only delegates to putRho with r1 as the rate.
		 */
		public double putRhoOnBaseCurrency(double assetPrice, double strikePrice, double r1, double volatility, double time) {
		return putRho(assetPrice, strikePrice, r1, volatility, time);
		}


	/**<PRE>
        <FONT SIZE=4>double <B>putRhoOnForeignCurrency</B>(double
        <I>r2</I>,double <I>assetPrice</I>,double
        <I>strikePrice</I>,
        double <I>volatility</I>,double
        <I>time</I>)</FONT>
        </PRE>
        This method returns the rho of a European Put Option on a foreign exchange 
        <br></br> 
        <DD><STRONG>Parameters</STRONG></DD>
        <DD>- r2 the foreign currency rate </DD>
        <DD>- assetPrice the spot exchange rate</DD>
        <DD> - strikePrice the strike price of the option</DD>
        <DD>- volatility the annual volatility of the returns of the exchange rate</DD>
        <DD>- time the time to maturity of the option in years</DD>
        <DD>All the rates supplied are assumed to be continuously compounded interest rates.</DD>
	    <br>
	    <DD><STRONG>Returns</STRONG></DD>
	    <DD>- value the rho of the option</DD>
	    <br></br>
	    
        @return
        */

		public double putRhoOnForeignCurrency(double r2,double assetPrice, double strikePrice, double volatility, double time) {
		// This is the mirror of the call version: positive sign and N(-d1).
		return time * Math.exp(-r2 * time) * assetPrice *
		PrivateMethods.cumulativeNormalDistribution(
		-PrivateMethods.d_1(assetPrice, strikePrice, r2, volatility, time));
		}

} //End of EuropeanRhoImplementation
	
	private static int creditsLeft = 400;

}
