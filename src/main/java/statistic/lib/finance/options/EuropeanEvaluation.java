package statistic.lib.finance.options;

import java.io.Serializable;

/**
 * European option values on an underlying paying a continuous dividend yield (Black-Scholes-Merton).
 * The arguments follow EuropeanDelta: yield first, then price, strike, rate, volatility, time.
 */
public class EuropeanEvaluation implements Serializable
{
    public EuropeanEvaluation() {}

    /**
     * Returns the value of a European call on a stock paying a continuous dividend yield:
     * S e^(-yield * time) N(d1) - K e^(-r * time) N(d2).
     *
     * @param yield  the continuous dividend yield, annualized
     * @param assetPrice  the price of the underlying asset
     * @param strikePrice  the strike price
     * @param r  the risk free interest rate, annualized
     * @param volatility  volatility for the life of the option, annualized
     * @param time  the time until expiration, in years (can be a fraction of a year)
     */
    public double callWithYield(double yield, double assetPrice, double strikePrice, double r,
            double volatility, double time)
    {
        // With yield 0 the first factor is 1 and this is the plain Black-Scholes call. Each call
        // computes d1 and d2 afresh.
        return assetPrice * Math.exp(-yield * time) * PrivateMethods.cumulativeNormalDistribution(
                PrivateMethods.dc_1(yield, assetPrice, strikePrice, r, volatility, time)) -
                strikePrice * Math.exp(-r * time) * PrivateMethods.cumulativeNormalDistribution(
                PrivateMethods.dc_2(yield, assetPrice, strikePrice, r, volatility, time));
    }

    /**
     * Returns the value of a European put on a stock paying a continuous dividend yield:
     * K e^(-r * time) N(-d2) - S e^(-yield * time) N(-d1).
     * The parameters of this method are defined in callWithYield.
     */
    public double putWithYield(double yield, double assetPrice, double strikePrice, double r,
            double volatility, double time)
    {
        // Since N(x) + N(-x) = 1, call minus put must equal S e^(-yield time) - K e^(-r time)
        // (put-call parity), a quick check after changing either method.
        return strikePrice * Math.exp(-r * time) * PrivateMethods.cumulativeNormalDistribution(
                -PrivateMethods.dc_2(yield, assetPrice, strikePrice, r, volatility, time)) -
                assetPrice * Math.exp(-yield * time) * PrivateMethods.cumulativeNormalDistribution(
                -PrivateMethods.dc_1(yield, assetPrice, strikePrice, r, volatility, time));
    }
}
