package statistic.lib.finance.options;

import java.io.Serializable;
import java.util.Date;

import statistic.lib.calendar.BusinessCalendar;
import statistic.lib.calendar.cities.BusinessCalendarTimeConversions;

/**
 * Public wrapper for European option deltas. Each method calls payUp, then forwards to the inner
 * implementation. The Date overloads first convert the dates to a business-calendar year fraction.
 */
public class EuropeanDelta implements Serializable 
{
    /**
     * Holds the delta formulas. They rely on PrivateMethods for d1, its variants and the
     * cumulative normal distribution.
     */
    private static class EuropeanDeltaImplementation implements Serializable 
    {
        public EuropeanDeltaImplementation() {}

        /**
         * Returns the delta for a European call.
         *
         * @param assetPrice  the price of the underlying asset on expiration day
         * @param strikePrice  the strike price
         * @param r  the risk free interest rate, annualized
         * @param volatility  volatility for the life of the option, annualized
         * @param time	the time until expiration, in years
         */
        public double callDelta(double assetPrice, double strikePrice, double r, double volatility, double time) {
            // Call delta is N(d1), so it lies between 0 and 1 whenever the cumulative normal
            // distribution returns values in that range. With no yield term, it assumes the
            // underlying pays no income.
            return PrivateMethods.cumulativeNormalDistribution(
                    PrivateMethods.d_1(assetPrice, strikePrice, r, volatility, time));
        }

        /**
         * Returns the delta for a European put.
         *
         * @param assetPrice  the price of the underlying asset on expiration day
         * @param strikePrice  the strike price
         * @param r  the risk free interest rate, annualized
         * @param volatility  volatility for the life of the option, annualized
         * @param time	the time until expiration, in years
         */
        public double putDelta(double assetPrice, double strikePrice, double r, double volatility, double time) {
            // Put delta is N(d1) - 1, so for the same inputs it is always exactly one less than
            // callDelta. It therefore lies between -1 and 0.
            return PrivateMethods.cumulativeNormalDistribution(
                    PrivateMethods.d_1(assetPrice, strikePrice, r, volatility, time)) - 1.0;
        }

        /**
         * Returns the delta of a European call on a dividend-bearing stock.
         *
         * @param yield  the present value of the dividends over the life of the option
         * @param assetPrice  the price of the underlying stock on expiration day
         * @param strikePrice  the strike price
         * @param r  the risk free interest rate, annualized
         * @param volatility  the volatility for the life of the option, annualized
         * @param time  the time until expiration, in years (can be a fraction of a year)
         */
        public double callDeltaWithYield(double yield, double assetPrice, double strikePrice, double r, 
                double volatility, double time) {
            // Scales N(d1) by e^(-yield * time), which treats yield as a continuous annual rate in
            // the exponent. For example, yield 0.03 and time 1 scale the delta by about 0.9704.
            // dc_1 receives the same yield, so both parts must use consistent units.
            return Math.exp(-yield * time) * PrivateMethods.cumulativeNormalDistribution(
                    PrivateMethods.dc_1(yield, assetPrice, strikePrice, r, volatility, time));
        }

        /**
         * Returns the delta of a European put on a dividend-bearing stock.
         * The parameters of this method are defined in callDeltaWithYield.
         */
        public double putDeltaWithYield(double yield, double assetPrice, double strikePrice, double r, 
                double volatility, double time) {
            // The same e^(-yield * time) factor multiplies N(d1) - 1. The call and put deltas
            // therefore differ by exactly e^(-yield * time), not by 1.
            return Math.exp(-yield * time) * 
                    (PrivateMethods.cumulativeNormalDistribution(
                            PrivateMethods.dc_1(yield, assetPrice, strikePrice, r, volatility, time)) - 1.0);
        }

        /**
         * Returns the delta of a portfolio.
         *
         * @param numberOfOptions  an array where the ith element represents the number
         * of options on asset i.
         * @param deltaOfOptions	 an array of the deltas for the corresponding options.
         * @exception OptionsException		this exception is thrown if the arrays are not the same length.
         */
        public double deltaOfPortfolio(double[] numberOfOptions, double[] deltaOfOptions) throws OptionsException {
            // The lengths must match, because the loop indexes both arrays with the same index.
            // Without this check, a shorter deltaOfOptions would cause an
            // ArrayIndexOutOfBoundsException partway through.
            if (numberOfOptions.length != deltaOfOptions.length) {
                throw new OptionsException("The number of options is not equal to the number of deltas. " +
                        "That is, the length of the numberOfOptions array must be equal to the length of the " +
                        "array deltaOfOptions.");
            }
            // Two empty arrays pass the check and return 0.0. A null array throws
            // NullPointerException on the length access.
            double delta = 0.0;
            for (int i = 0; i < numberOfOptions.length; i++) {
                // Sum of position size times delta. For example, counts {10, -5} and deltas {0.6,
                // -0.4} give 6 + 2 = 8. Negative counts represent short positions and reduce the
                // total.
                delta = delta + (numberOfOptions[i] * deltaOfOptions[i]);
            }
            return delta;
        }

        /**
         * Returns the delta of a European call on a market index.
         *
         * @param yield  the dividend yield of the index, annualized
         * @param assetPrice  the value of the index on expiration day
         * @param strikePrice  the strike price
         * @param r  the risk free interest rate, annualized
         * @param volatility  volatility for the life of the option, annualized
         * @param time  the time until expiration, in years (can be a fraction of a year)
         */
        public double callDeltaOnIndex(double yield, double assetPrice, double strikePrice, double r, 
                double volatility, double time) {
            // An index option uses the continuous-yield formula directly, with the index dividend
            // yield as yield.
            return callDeltaWithYield(yield, assetPrice, strikePrice, r, volatility, time);
        }

        /**
         * Returns the delta of a European put on a market index.
         *
         * @param yield  the dividend yield of the index, annualized
         * @param assetPrice  the value of the index on expiration day
         * @param strikePrice  the strike price
         * @param r  the risk free interest rate, annualized
         * @param volatility  volatility for the life of the option, annualized
         * @param time  the time until expiration, in years (can be a fraction of a year)
         */
        public double putDeltaOnIndex(double yield, double assetPrice, double strikePrice, double r, 
                double volatility, double time) {
            // Same as putDeltaWithYield, so it inherits the e^(-yield * time) scaling.
            return putDeltaWithYield(yield, assetPrice, strikePrice, r, volatility, time);
        }

        /**
         * Returns the delta of a European call on a currency.
         *
         * @param yield  the dividend yield of the index, annualized
         * @param assetPrice  the value of the currency on expiration day
         * @param strikePrice  the strike price
         * @param r  the risk free interest rate, annualized
         * @param volatility  volatility for the life of the option, annualized
         * @param time  the time until expiration, in years (can be a fraction of a year)
         */
        public double callDeltaOnCurrency(double yield, double assetPrice, double strikePrice, double r, 
                double volatility, double time) {
            // For a currency, the yield argument carries the foreign interest rate in the same
            // slot, and the continuous-yield formula applies unchanged.
            return callDeltaWithYield(yield, assetPrice, strikePrice, r, volatility, time);
        }

        /**
         * Returns the delta of a European put on a currency.
         *
         * @param yield  the dividend yield of the index, annualized
         * @param assetPrice  the value of the currency on expiration day
         * @param strikePrice  the strike price
         * @param r  the risk free interest rate, annualized
         * @param volatility  volatility for the life of the option, annualized
         * @param time  the time until expiration, in years (can be a fraction of a year)
         */
        public double putDeltaOnCurrency(double yield, double assetPrice, double strikePrice, double r, 
                double volatility, double time) {
            // Delegates to putDeltaWithYield with the same argument order as the call version.
            return putDeltaWithYield(yield, assetPrice, strikePrice, r, volatility, time);
        }

        /**
         * Returns the delta of a European call on a futures contract.
         *
         * @param futuresPrice  the price of the futures contract on expiration day.
         * @param strikePrice  the strike price
         * @param r  the risk free interest rate, annualized
         * @param volatility  volatility for the life of the option, annualized
         * @param time  the time until expiration, in years (can be a fraction of a year)
         */
        public double callDeltaOnFutures(double futuresPrice, double strikePrice, double r, double volatility, 
                double time) {
            // Discounts by the risk-free rate r rather than by a yield, because df_1 is built from
            // the futures price and takes no rate. For example, r 0.05 and time 1 scale N(d1) by
            // about 0.9512.
            return Math.exp(-r * time) * 
                    PrivateMethods.cumulativeNormalDistribution(
                            PrivateMethods.df_1(futuresPrice, strikePrice, volatility, time));
        }

        /**
         * Returns the delta of a European put on a futures contract.
         *
         * @param futuresPrice  the price of the futures contract on expiration day.
         * @param strikePrice  the strike price
         * @param r  the risk free interest rate, annualized
         * @param volatility  volatility for the life of the option, annualized
         * @param time  the time until expiration, in years (can be a fraction of a year)
         */
        public double putDeltaOnFutures(double futuresPrice, double strikePrice, double r, double volatility, 
                double time) {
            // The put on futures is N(d1) - 1 discounted by e^(-r * time), so it is always the
            // call-on-futures delta minus e^(-r * time).
            return Math.exp(-r * time) * (
                    PrivateMethods.cumulativeNormalDistribution(
                            PrivateMethods.df_1(futuresPrice, strikePrice, volatility, time)) - 1.0);
        }
    }

    /**
     * Constructs an object of class EuropeanDelta
     */
    public EuropeanDelta() {
        // Sets the only reference used by every delegating method. It is not reassigned
        // afterwards.
        reference = new EuropeanDeltaImplementation();
    }

    /**
     * Returns the delta for a European call.
     *
     * @param assetPrice	 the price of the underlying asset on expiration day
     * @param strikePrice  	 the strike price
     * @param r	 the risk free interest rate, annualized
     * @param volatility	 volatility for the life of the option, annualized
     * @param time	the time until expiration, in years
     * @exception EuropeanDeltaDemoException 
     */
    public double callDelta(double assetPrice, double strikePrice, double r, double volatility, 
            double time) throws EuropeanDeltaDemoException 
    {
    	// payUp runs before the formula, so an exception from it means no delta is computed.
    	payUp();
        return reference.callDelta(assetPrice, strikePrice, r, volatility, time);
    }

    /**
     * Returns the delta for a European call.
     *
     * @param assetPrice  the price of the underlying asset on expiration day
     * @param strikePrice  the strike price
     * @param r  the risk free interest rate, annualized
     * @param volatility  volatility for the life of the option, annualized
     * @param startDate start date (vesting date) for the contract. This is the date when the 
     * option vests or could start being exercised. 
     * @param endDate end date for the contract. This is the date when the 
     * option expires.
     * @param calendar  the business calendar that defines holidays and business days
     * @exception EuropeanDeltaDemoException 
     */
    public double callDelta(double assetPrice, double strikePrice, double r, double volatility, 
            Date startDate, Date endDate, BusinessCalendar calendar) throws EuropeanDeltaDemoException 
    {
    	payUp();
        // The option life passed as time is the business-calendar year fraction from startDate to
        // endDate, so holidays in the calendar shorten it.
        return reference.callDelta(assetPrice, strikePrice, r, volatility, 
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate, endDate, calendar));
    }

    /**
     * Returns the delta of a European call on a currency.
     *
     * @param yield	 the dividend yield of the currency, annualized
     * @param assetPrice  the value of the currency on expiration day
     * @param strikePrice  the strike price
     * @param r	 the risk free interest rate, annualized
     * @param volatility	 volatility for the life of the option, annualized
     * @param time	 the time until expiration, in years (can be a fraction of a year)
     * @exception EuropeanDeltaDemoException 
     */
    public double callDeltaOnCurrency(double yield, double assetPrice, double strikePrice, double r, 
            double volatility, double time) throws EuropeanDeltaDemoException 
    {
    	payUp();
        // The yield argument here is the first parameter. Passing the price first would silently
        // produce a wrong delta, since all the parameters are doubles.
        return reference.callDeltaOnCurrency(yield, assetPrice, strikePrice, r, volatility, time);
    }

    /**
     * Returns the delta of a European call on a currency.
     *
     * @param yield  the dividend yield of the currency, annualized
     * @param assetPrice  the value of the currency on expiration day
     * @param strikePrice  the strike price
     * @param r  the risk free interest rate, annualized
     * @param volatility  volatility for the life of the option, annualized
     * @param startDate start date (vesting date) for the contract. This is the date when the 
     * option vests or could start being exercised. 
     * @param endDate end date for the contract. This is the date when the 
     * option expires.
     * @param calendar  the business calendar that defines holidays and business days
     * @exception EuropeanDeltaDemoException 
     */
    public double callDeltaOnCurrency(double yield, double assetPrice, double strikePrice, double r, 
            double volatility, Date startDate, Date endDate, BusinessCalendar calendar) 
                    throws EuropeanDeltaDemoException 
    {
        payUp();
        // Dates are converted to years on the given calendar before the continuous-yield call
        // formula.
        return reference.callDeltaOnCurrency(yield, assetPrice, strikePrice, r, volatility, 
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate, endDate, calendar));
    }

    /**
     * Returns the delta of a European call on a market index.
     *
     * @param yield	 the dividend yield of the index, annualized
     * @param assetPrice	 the value of the index on expiration day
     * @param strikePrice	 the strike price
     * @param r	 the risk free interest rate, annualized
     * @param volatility	 volatility for the life of the option, annualized
     * @param time	 the time until expiration, in years (can be a fraction of a year)
     * @exception EuropeanDeltaDemoException 
     */
    public double callDeltaOnIndex(double yield, double assetPrice, double strikePrice, double r, 
            double volatility, double time) throws EuropeanDeltaDemoException 
    {
    	payUp();
        return reference.callDeltaOnIndex(yield, assetPrice, strikePrice, r, volatility, time);
    }
    
    /**
     * Returns the delta of a European call on a market index.
     *
     * @param yield  the dividend yield of the index, annualized
     * @param assetPrice  the value of the index on expiration day
     * @param strikePrice  the strike price
     * @param r  the risk free interest rate, annualized
     * @param volatility  volatility for the life of the option, annualized
     * @param startDate start date (vesting date) for the contract. This is the date when the 
     * option vests or could start being exercised. 
     * @param endDate end date for the contract. This is the date when the 
     * option expires.
     * @param calendar  the business calendar that defines holidays and business days
     * @exception EuropeanDeltaDemoException 
     */
    public double callDeltaOnIndex(double yield, double assetPrice, double strikePrice, double r, 
            double volatility, Date startDate, Date endDate, BusinessCalendar calendar) 
                    throws EuropeanDeltaDemoException 
    {
    	payUp();
        // Converts the dates to years, then uses the same formula as callDeltaWithYield.
        return reference.callDeltaOnIndex(yield, assetPrice, strikePrice, r, volatility, 
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate, endDate, calendar));
    }

    /**
     * Returns the delta of a European call on a dividend-bearing stock.
     *
     * @param yield	 the present value of the dividends over the life of the option
     * @param assetPrice	 the price of the underlying stock on expiration day
     * @param strikePrice	 the strike price
     * @param r	 the risk free interest rate, annualized
     * @param volatility	 the volatility for the life of the option, annualized
     * @param time	 the time until expiration, in years (can be a fraction of a year)
     * @exception EuropeanDeltaDemoException 
     */
    public double callDeltaWithYield(double yield, double assetPrice, double strikePrice, double r, 
            double volatility, double time) throws EuropeanDeltaDemoException 
    {
    	payUp();
        return reference.callDeltaWithYield(yield, assetPrice, strikePrice, r, volatility, time);
    }

    /**
     * Returns the delta of a European call on a dividend-bearing stock.
     *
     * @param yield  the present value of the dividends over the life of the option
     * @param assetPrice  the price of the underlying stock on expiration day
     * @param strikePrice  the strike price
     * @param r  the risk free interest rate, annualized
     * @param volatility  the volatility for the life of the option, annualized
     * @param startDate start date (vesting date) for the contract. This is the date when the 
     * option vests or could start being exercised. 
     * @param endDate end date for the contract. This is the date when the 
     * option expires.
     * @param calendar  the business calendar that defines holidays and business days
     * @exception EuropeanDeltaDemoException 
     */
    public double callDeltaWithYield(double yield, double assetPrice, double strikePrice, double r, 
            double volatility, Date startDate, Date endDate, BusinessCalendar calendar) 
                    throws EuropeanDeltaDemoException 
    {
    	payUp();
        // The yield is used as a rate inside the exponent together with the calendar-derived time.
        // Both must be annual for the scaling factor to be right.
        return reference.callDeltaWithYield(yield, assetPrice, strikePrice, r, volatility, 
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate, endDate, calendar));
    }

    /**
     * Returns the delta of a portfolio.
     *
     * @param numberOfOptions	 an array where the ith element represents the number of options on asset i
     * @param deltaOfOptions	 an array of the deltas for the corresponding options.
     * @exception OptionsException		this exception is thrown if the arrays are not the same length.
     * @exception EuropeanDeltaDemoException 
     */
    public double deltaOfPortfolio(double[] numberOfOptions, double[] deltaOfOptions) 
            throws OptionsException, EuropeanDeltaDemoException 
    {
    	payUp();
        // payUp runs first, so it can throw before the array-length check, and the
        // OptionsException for mismatched lengths surfaces only after it.
        return reference.deltaOfPortfolio(numberOfOptions, deltaOfOptions);
    }

    /**
     * Declared to throw EuropeanDeltaDemoException, which every public method therefore lists. As
     * shown, its body does nothing.
     */
    private void payUp() throws EuropeanDeltaDemoException 
    {
    }

    /**
     * Returns the delta for a European put.
     *
     * @param assetPrice  the price of the underlying asset on expiration day
     * @param strikePrice  the strike price
     * @param r	 the risk free interest rate, annualized
     * @param volatility  volatility for the life of the option, annualized
     * @param time	the time until expiration, in years
     * @exception EuropeanDeltaDemoException 
     */
    public double putDelta(double assetPrice, double strikePrice, double r, double volatility, 
            double time) throws EuropeanDeltaDemoException 
    {
    	payUp();
        // The result is always callDelta for the same inputs minus 1.
        return reference.putDelta(assetPrice, strikePrice, r, volatility, time);
    }

    /**
     * Returns the delta of a European put.
     *
     * @param assetPrice	 the price of the underlying asset on expiration day
     * @param strikePrice  	 the strike price
     * @param r	 the risk free interest rate, annualized
     * @param volatility	 volatility for the life of the option, annualized
     * @param startDate start date (vesting date) for the contract. This is the date when the 
     * option vests or could start being exercised. 
     * @param endDate end date for the contract. This is the date when the 
     * option expires.
     * @param calendar  the business calendar that defines holidays and business days
     * @exception EuropeanDeltaDemoException 
     */
    public double putDelta(double assetPrice, double strikePrice, double r, double volatility, 
            Date startDate, Date endDate, BusinessCalendar calendar) throws EuropeanDeltaDemoException 
    {
    	payUp();
        // Uses the calendar-derived year fraction as the option life. The put and call Date
        // overloads agree when given the same dates and calendar.
        return reference.putDelta(assetPrice, strikePrice, r, volatility, 
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate, endDate, calendar));
    }

    /**
     * Returns the delta of a European put on a currency.
     *
     * @param yield	 the dividend yield of the index, annualized
     * @param assetPrice	 the value of the currency on expiration day
     * @param strikePrice	 the strike price
     * @param r	 the risk free interest rate, annualized
     * @param volatility	 volatility for the life of the option, annualized
     * @param time	 the time until expiration, in years (can be a fraction of a year)
     * @exception EuropeanDeltaDemoException 
     */
    public double putDeltaOnCurrency(double yield, double assetPrice, double strikePrice, double r, 
            double volatility, double time) throws EuropeanDeltaDemoException 
    {
    	payUp();
        // Forwards through putDeltaOnCurrency to putDeltaWithYield, so the foreign rate goes in
        // the yield slot.
        return reference.putDeltaOnCurrency(yield, assetPrice, strikePrice, r, volatility, time);
    }

    /**
     * Returns the delta of a European put on a currency.
     *
     * @param yield  the dividend yield of the currency, annualized
     * @param assetPrice  the value of the currency on expiration day
     * @param strikePrice  the strike price
     * @param r  the risk free interest rate, annualized
     * @param volatility  volatility for the life of the option, annualized
     * @param startDate start date (vesting date) for the contract. This is the date when the 
     * option vests or could start being exercised. 
     * @param endDate end date for the contract. This is the date when the 
     * option expires.
     * @param calendar  the business calendar that defines holidays and business days
     * @exception EuropeanDeltaDemoException 
     */
    public double putDeltaOnCurrency(double yield, double assetPrice, double strikePrice, double r, 
            double volatility, Date startDate, Date endDate, BusinessCalendar calendar) 
                    throws EuropeanDeltaDemoException 
    {
    	payUp();
        // Dates become a business-calendar year fraction before the yield-scaled put formula is
        // applied.
        return reference.putDeltaOnCurrency(yield, assetPrice, strikePrice, r, volatility, 
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate, endDate, calendar));
    }

    /**
     * Returns the delta of a European put on a market index.
     *
     * @param yield	 the dividend yield of the index, annualized
     * @param assetPrice	 the value of the index on expiration day
     * @param strikePrice	 the strike price
     * @param r	 the risk free interest rate, annualized
     * @param volatility	 volatility for the life of the option, annualized
     * @param time	 the time until expiration, in years (can be a fraction of a year)
     * @exception EuropeanDeltaDemoException 
     */
    public double putDeltaOnIndex(double yield, double assetPrice, double strikePrice, double r, 
            double volatility, double time) throws EuropeanDeltaDemoException 
    {
    	payUp();
        // Identical to putDeltaWithYield for the same arguments.
        return reference.putDeltaOnIndex(yield, assetPrice, strikePrice, r, volatility, time);
    }

    /**
     * Returns the delta of a European put on a market index.
     *
     * @param yield  the dividend yield of the index, annualized
     * @param assetPrice  the value of the index on expiration day
     * @param strikePrice  the strike price
     * @param r  the risk free interest rate, annualized
     * @param volatility  volatility for the life of the option, annualized
     * @param startDate start date (vesting date) for the contract. This is the date when the 
     * option vests or could start being exercised. 
     * @param endDate end date for the contract. This is the date when the 
     * option expires.
     * @param calendar  the business calendar that defines holidays and business days
     * @exception EuropeanDeltaDemoException 
     */
    public double putDeltaOnIndex(double yield, double assetPrice, double strikePrice, double r, 
            double volatility, Date startDate, Date endDate, BusinessCalendar calendar) 
                    throws EuropeanDeltaDemoException 
    {
    	payUp();
        // The year fraction comes from the calendar, and the rest matches the numeric overload.
        return reference.putDeltaOnIndex(yield, assetPrice, strikePrice, r, volatility, 
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate, endDate, calendar));
    }

    /**
     * Returns the delta of a European put on a dividend-bearing stock.
     * The parameters of this method are defined in callDeltaWithYield.
     * @exception EuropeanDeltaDemoException 
     */
    public double putDeltaWithYield(double yield, double assetPrice, double strikePrice, double r, 
            double volatility, double time) throws EuropeanDeltaDemoException 
    {
    	payUp();
        // The result is always callDeltaWithYield minus e^(-yield * time) for the same arguments.
        return reference.putDeltaWithYield(yield, assetPrice, strikePrice, r, volatility, time);
    }

    /**
     * Returns the delta of a European put on a dividend-bearing stock.
     * The parameters of this method are defined in callDeltaWithYield.
     * @exception EuropeanDeltaDemoException 
     */
    public double putDeltaWithYield(double yield, double assetPrice, double strikePrice, double r, 
            double volatility, Date startDate, Date endDate, BusinessCalendar calendar) 
                    throws EuropeanDeltaDemoException 
    {
    	payUp();
        // The business-calendar year fraction feeds both the e^(-yield * time) factor and dc_1.
        return reference.putDeltaWithYield(yield, assetPrice, strikePrice, r, volatility, 
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate, endDate, calendar));
    }
    
    /**
     * Assigned once in the constructor. It is serialized with the outer object because the inner
     * class is Serializable.
     */
    private EuropeanDeltaImplementation reference = null;
}
