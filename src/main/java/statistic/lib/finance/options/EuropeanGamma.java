package statistic.lib.finance.options;

import java.io.Serializable;

/**
 * Gamma of a European option on an underlying paying a continuous dividend yield
 * (Black-Scholes-Merton); the same for a call and a put.
 */
public class EuropeanGamma implements Serializable
{
    public EuropeanGamma() {}

    /**
     * Returns e^(-yield * time) n(d1) / (S volatility sqrt(time)).
     *
     * @param yield  the continuous dividend yield, annualized
     * @param assetPrice  the price of the underlying asset
     * @param strikePrice  the strike price
     * @param r  the risk free interest rate, annualized
     * @param volatility  volatility for the life of the option, annualized
     * @param time  the time until expiration, in years (can be a fraction of a year)
     */
    public double optionGammaWithYield(double yield, double assetPrice, double strikePrice, double r,
            double volatility, double time)
    {
        // At time 0 or volatility 0 the denominator is 0, so the result is not finite. The rate
        // and strike enter only through d1, and the value is the same for calls and puts.
        return Math.exp(-yield * time) * PrivateMethods.nDash(
                PrivateMethods.dc_1(yield, assetPrice, strikePrice, r, volatility, time)) /
                (assetPrice * volatility * Math.sqrt(time));
    }
}
