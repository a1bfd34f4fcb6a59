package statistic.lib.finance.futures;

import java.io.Serializable;
import java.util.Date;

import statistic.lib.calendar.BusinessCalendar;
import statistic.lib.calendar.cities.BusinessCalendarTimeConversions;

/**
 * 
 * Provides methods for finding the forward price, and related quantities, for futures and forward contracts.
 *
 */
public class Futures implements Serializable 
{
    /**
     * Holds the formulas. The outer class delegates to it after calling payUp, so the arithmetic
     * stays separate from the public overloads.
     */
    private static class FuturesImplementation implements Serializable 
    {
        public FuturesImplementation() {}

        /**
         * Returns the aggregate position.
         *
         * @param startPosition  the date on which the option is initiated
         * @param endPosition  the date on which the position is closed
         */
        public int aggregatePosition(int startPosition, int endPosition) {
            // Plain integer difference, with no calendar or day-count logic. It is negative when
            // endPosition precedes startPosition, and it can overflow int for extreme inputs.
            return endPosition - startPosition;
        }

        /**
         * Returns the delivery price of the underlying asset.
         *
         * @param spotPrice	 the current spot price of the underlying asset
         * @param riskFreeRate	 the (continuously compounded annual) risk rate of interest.
         * @param time	 the compounding time period, in years (can be a fraction of a year).
         */
        public double futuresPriceNoIncome(double spotPrice, double riskFreeRate, double time) {
            // Cost-of-carry forward price with continuous compounding. For example, spot 100, rate
            // 0.05 and time 1 give 100 * e^0.05, about 105.13. A time of zero returns the spot
            // price unchanged.
            return spotPrice * Math.exp(riskFreeRate * time);
        }

        /**
         * Returns the delivery price of the underlying asset.
         *
         * @param spotPrice  the spot price of the underlying asset
         * @param income  the present value of the income from the underlying asset 
         * (such as dividends or coupons)
         * @param riskFreeRate  the (continuously compounded annual) risk rate of interest.
         * @param time  the compounding time period, in years (can be a fraction of a year).
         */
        public double futuresPriceWithIncome(double spotPrice, double income, double riskFreeRate, double time) {
            // The income is taken off the spot price before growing it at the risk-free rate, so
            // income must already be a present value. For example, spot 100, income 5, rate 0.05
            // and time 1 give 95 * e^0.05, about 99.87. If income exceeds spot, the result is
            // negative.
            return (spotPrice - income) * Math.exp(riskFreeRate * time);
        }

        /**
         * Returns the futures price (for dividend-bearing stocks).
         *
         * @param assetPrice  the current price of the "underlying" asset, such as a stock
         * @param yield  the dividend yield, that is, (dividend rate/stock price)
         * @param r  the risk free rate of interest (annualized)
         * @param time  the time (in years) when the contract matures
         */
        public double futuresPriceWithDividend(double assetPrice, double yield, double r, double time) {
            // The yield is a continuous rate subtracted from r, not an amount subtracted from the
            // price. For example, price 100, r 0.05, yield 0.02 and time 1 give 100 * e^0.03,
            // about 103.05. When yield exceeds r, the result is below the asset price.
            return assetPrice * Math.exp((r - yield) * time);
        }

        /**
         * Returns the futures price for futures on an index.
         *
         * @param spotPrice  the current value of the index 
         * @param dividendYield  the dividend yield of the index (annualized)
         * @param riskFreeRate  the risk free rate of interest (annualized)
         * @param time  the time (in years) when the contract matures
         */
        public double futuresPriceOnIndex(double spotPrice, double dividendYield, double riskFreeRate, double time) {
            // This is the same formula as futuresPriceWithDividend, but with the arguments in a
            // different order: the yield comes second and the risk-free rate third. Swapping the
            // two flips the sign of the exponent.
            return spotPrice * Math.exp((riskFreeRate - dividendYield) * time);
        }

        /**
         * Returns the forward price for options on currencies.
         *
         * @param spotPrice  the current value of the index 
         * @param foreignRate  the foreign risk free rate of interest (annualized)
         * @param domesticRate  the domestic risk free rate of interest (annualized)
         * @param time  the time (in years) when the contract matures
         */
        public double futuresPriceOnCurrencies(double spotPrice, double foreignRate, double domesticRate, double time) {
            // The foreign rate plays the role of a dividend yield. For example, spot 1.20,
            // domestic 0.05, foreign 0.03 and time 1 give 1.20 * e^0.02, about 1.224. Swapping the
            // two rates inverts the adjustment, so argument order matters here.
            return spotPrice * Math.exp((domesticRate - foreignRate) * time);
        }

        /**
         * Returns the futures gearing.
         *
         * @param discountFactor  the discount factor (present value of $1)
         */
        public double gearing(double discountFactor) {
            // Reciprocal of the discount factor. For example, 0.95 gives about 1.0526. A zero
            // discount factor yields positive infinity rather than an exception, because this is
            // double division.
            return 1.0 / discountFactor;
        }
    }

    /**
     * Constructs a <code>Futures</code> object.
     */
    public Futures() 
    {
        // Every public method delegates through this reference. It is set only here, so it is
        // non-null for any object built with this constructor.
        reference = new FuturesImplementation();
    }

    /**
     * Returns the aggregate position.
     *
     * @param startPosition	 the date on which the option is initiated
     * @param endPosition	 the date on which the position is closed
     * @exception FuturesDemoException
     */
    public int aggregatePosition(int startPosition, int endPosition) throws FuturesDemoException 
    {
    	// payUp is called first in every public method, so anything it throws is raised before any
    	// computation.
    	payUp();
        return reference.aggregatePosition(startPosition, endPosition);
    }

    /**
     * Returns the delivery price of the underlying asset.
     *
     * @param spotPrice	 the spot price of the underlying asset
     * @param riskFreeRate	 the risk free rate(annualized)
     * @param startDate   start date for the compounding period
     * @param endDate  end date for the compounding period
     * @param calendar  the business calendar that defines holidays and business days
     * @exception FuturesDemoException 
     */
    public double Date(double spotPrice, double riskFreeRate, Date startDate, Date endDate, 
            BusinessCalendar calendar) throws FuturesDemoException 
    {
    	// The Date arguments are converted to a year fraction on the business calendar, then
    	// priced with the no-income formula. This gives the same result as the Date-based
    	// futuresPriceNoIncome overload.
    	payUp();
        // The time argument comes from the business calendar rather than calendar days. As a
        // result, the year fraction and the resulting price depend on the holidays that calendar
        // defines.
        return reference.futuresPriceNoIncome(spotPrice, riskFreeRate, 
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate, endDate, calendar));
    }

    /**
     * Returns the delivery price of the underlying asset.
     * @param spotPrice	 the current spot price of the underlying asset
     * @param riskFreeRate	 the (continuously compounded annual) risk rate of interest.
     * @param time	 the compounding time period, in years (can be a fraction of a year).
     * @exception FuturesDemoException 
     */
    public double futuresPriceNoIncome(double spotPrice, double riskFreeRate, double time) throws FuturesDemoException 
    {
    	payUp();
        return reference.futuresPriceNoIncome(spotPrice, riskFreeRate, time);
    }

    /**
     * Returns the delivery price of the underlying asset.
     * @param spotPrice	 the current spot price of the underlying asset
     * @param riskFreeRate	 the risk free rate(annualized)
     * @param startDate   start date for the compounding period
     * @param endDate  end date for the compounding period
     * @param calendar  the business calendar that defines holidays and business days
     * @exception FuturesDemoException 
     */
    public double futuresPriceNoIncome(double spotPrice, double riskFreeRate, Date startDate, Date endDate,
            BusinessCalendar calendar) throws FuturesDemoException 
    {
    	payUp();
        // The year fraction between startDate and endDate is computed by
        // BusinessCalendarTimeConversions using the given calendar, then passed as time to the
        // same formula as the numeric overload.
        return reference.futuresPriceNoIncome(spotPrice, riskFreeRate, 
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate, endDate, calendar));
    }

    /**
     * Returns the forward price for options on currencies.
     *
     * @param spotPrice	 the current value of the index 
     * @param foreignRate	 the foreign risk free rate of interest (annualized)
     * @param domesticRate	 the domestic risk free rate of interest (annualized)
     * @param time	 the time (in years) when the contract matures
     * @exception FuturesDemoException 
     */
    public double futuresPriceOnCurrencies(double spotPrice, double foreignRate, double domesticRate, 
            double time) throws FuturesDemoException 
    {
    	payUp();
        // Argument order is foreignRate then domesticRate, matching the inner method, so the
        // forward rises when the domestic rate is higher.
        return reference.futuresPriceOnCurrencies(spotPrice, foreignRate, domesticRate, time);
    }

    /**
     * Returns the forward price of currencies.
     *
     * @param spotPrice	 the current value of the index 
     * @param foreignRate	 the foreign risk free rate of interest (annualized)
     * @param domesticRate	 the domestic risk free rate of interest (annualized)
     * @param startDate   start date for the compounding period
     * @param endDate  end date for the compounding period
     * @param calendar  the business calendar that defines holidays and business days
     * @exception FuturesDemoException 
     */
    public double futuresPriceOnCurrencies(double spotPrice, double foreignRate, double domesticRate, 
            Date startDate, Date endDate, BusinessCalendar calendar) throws FuturesDemoException 
    {
    	payUp();
        // The calendar-derived year fraction replaces the explicit time. The rate ordering is
        // unchanged from the numeric overload.
        return reference.futuresPriceOnCurrencies(spotPrice, foreignRate, domesticRate, 
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate, endDate, calendar));
    }

    /**
     * Returns the futures price for futures on an index.
     *
     * @param spotPrice	 the current value of the index 
     * @param dividendYield	 the dividend yield of the index (annualized)
     * @param riskFreeRate	 the risk free rate of interest (annualized)
     * @param time	 the time (in years) when the contract matures
     * @exception FuturesDemoException 
     */
    public double futuresPriceOnIndex(double spotPrice, double dividendYield, double riskFreeRate, 
            double time) throws FuturesDemoException 
    {
    	payUp();
        // Here dividendYield comes before riskFreeRate, whereas futuresPriceWithDividend takes
        // yield before r. Callers switching between the two must keep each value in its own slot.
        return reference.futuresPriceOnIndex(spotPrice, dividendYield, riskFreeRate, time);
    }

    /**
     * Returns the forward price for options on indices.
     *
     * @param spotPrice	 the current value of the index 
     * @param dividendYield	 the dividend yield of the index (annualized)
     * @param riskFreeRate	 the risk free rate of interest (annualized)
     * @param startDate   start date for the compounding period
     * @param endDate  end date for the compounding period
     * @param calendar  the business calendar that defines holidays and business days
     * @exception FuturesDemoException 
     */
    public double futuresPriceOnIndex(double spotPrice, double dividendYield, double riskFreeRate, 
            Date startDate, Date endDate, BusinessCalendar calendar) throws FuturesDemoException 
    {
    	payUp();
        // The business-calendar year fraction between the two dates becomes the time to maturity
        // in the index formula.
        return reference.futuresPriceOnIndex(spotPrice, dividendYield, riskFreeRate, 
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate, endDate, calendar));
    }

    /**
     * Returns the futures price (for dividend-bearing stocks).
     *
     * @param assetPrice	 the current price of the "underlying" asset, such as a stock
     * @param yield	 the dividend yield, that is, (dividend rate/stock price)
     * @param r	 the risk free rate of interest (annualized)
     * @param time	 the time (in years) when the contract matures
     * @exception FuturesDemoException 
     */
    public double futuresPriceWithDividend(double assetPrice, double yield, double r, double time) throws FuturesDemoException 
    {
    	payUp();
        // Delegates unchanged. The yield is a continuous annual rate, and the result equals
        // futuresPriceOnIndex for the same numbers.
        return reference.futuresPriceWithDividend(assetPrice, yield, r, time);
    }

    /**
     * Returns the futures price (for dividend-bearing stocks).
     *
     * @param assetPrice	 the current price of the "underlying" asset, such as a stock
     * @param yield	 the dividend yield, that is, (dividend rate/stock price)
     * @param r	 the risk free rate of interest (annualized)
     * @param startDate   start date for the compounding period
     * @param endDate  end date for the compounding period
     * @param calendar  the business calendar that defines holidays and business days
     * @exception FuturesDemoException 
     */
    public double futuresPriceWithDividend(double assetPrice, double yield, double r, Date startDate, 
            Date endDate, BusinessCalendar calendar) throws FuturesDemoException 
    {
    	payUp();
        // The dates are converted to years on the given calendar before applying the
        // continuous-yield formula.
        return reference.futuresPriceWithDividend(assetPrice, yield, r, 
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate, endDate, calendar));
    }

    /**
     * Returns the delivery price of the underlying asset.
     *
     * @param spotPrice  the spot price of the underlying asset
     * @param income  the present value of the income from the underlying asset (such as dividends or coupons)
     * @param riskFreeRate	 the risk free rate(annualized)
     * @param time	 the compounding time period, in years (can be a fraction of a year).
     * @exception FuturesDemoException 
     */
    public double futuresPriceWithIncome(double spotPrice, double income, double riskFreeRate, 
            double time) throws FuturesDemoException 
    {
    	payUp();
        // Income is a present-value amount in the same units as spotPrice. It is not a rate.
        return reference.futuresPriceWithIncome(spotPrice, income, riskFreeRate, time);
    }

    /**
     * Returns the delivery price of the underlying asset.
     *
     * @param spotPrice  the spot price of the underlying asset
     * @param income  the present value of the income from the underlying asset (such as dividends or coupons)
     * @param riskFreeRate	 the risk free rate(annualized)
     * @param startDate  start date for the compounding period
     * @param endDate  end date for the compounding period
     * @param calendar  the business calendar that defines holidays and business days
     * @exception FuturesDemoException 
     */
    public double futuresPriceWithIncome(double spotPrice, double income, double riskFreeRate, 
            Date startDate, Date endDate, BusinessCalendar calendar) throws FuturesDemoException 
    {
    	payUp();
        // Only the compounding time comes from the calendar. The income amount is used as given
        // and is not discounted over the date range.
        return reference.futuresPriceWithIncome(spotPrice, income, riskFreeRate, 
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(startDate, endDate, calendar));
    }

    /**
     * Returns the futures gearing.
     *
     * @param discountFactor 	the discount factor (present value of $1)
     * @exception FuturesDemoException 
     */
    public double gearing(double discountFactor) throws FuturesDemoException {
    	payUp();
        // The result is the reciprocal of the argument, so values near zero produce very large
        // gearing.
        return reference.gearing(discountFactor);
    }

    /**
     * Declared to throw FuturesDemoException, which is why every public method here lists that
     * exception. As shown, its body does nothing.
     */
    private void payUp() throws FuturesDemoException 
    {
    }
    
    /**
     * Assigned once in the constructor and never reassigned. It is serialized with the outer
     * object because FuturesImplementation is Serializable.
     */
    private FuturesImplementation reference = null;
}
