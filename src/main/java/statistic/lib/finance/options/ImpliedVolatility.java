package statistic.lib.finance.options;

import java.io.Serializable;
import java.util.Date;

import statistic.lib.calendar.BusinessCalendar;
import statistic.lib.calendar.cities.BusinessCalendarTimeConversions;

/**
 * A class which implements a series of European option implied volatility
 * calculations for different types of stock, index, currency and futures
 * contracts. The volatility is calculated using an iterative root finding
 * technique (Ridders Method).
 */

public class ImpliedVolatility implements Serializable {

    private ImpliedVolatilityImplementation reference = null;

    /**
     * Holds the numerical work. It is Serializable so that a serialized ImpliedVolatility can
     * carry its reference field with it.
     */
    private static class ImpliedVolatilityImplementation implements Serializable {

        /**
         * The stopping tolerance is on volatility, not on price. 1e-05 as a decimal is 0.001
         * percentage points of volatility.
         */
        private static final double EPS = 1e-05;  // required precision

        /**
         * Returns the implied volatility of a European call option on a stock
         * (no continuous dividend yield).
         */
        public double callVolatility(double assetPrice, double strikePrice,
                double r, double time, double callValue) throws OptionsException {
            // The stock call is the yield call with the yield fixed at 0.0, so both share the same
            // pricing function and solver.
            final double tolerance = EPS;  // target volatility difference
            return riddersCall(tolerance, 100, 0.0d, assetPrice, strikePrice, r,
                    time, callValue);
        }

        /**
         * Returns the implied volatility of a European put option on a stock
         * (no continuous dividend yield).
         */
        public double putVolatility(double assetPrice, double strikePrice,
                double r, double time, double putValue) throws OptionsException {
            final double tolerance = EPS;  // target volatility difference
            // The stock put is the yield put with the yield fixed at 0.0. The iteration cap of 100
            // is the same for every entry point.
            return riddersPut(tolerance, 100, 0.0d, assetPrice, strikePrice, r,
                    time, putValue);
        }

        /**
         * Returns the implied volatility of a European option on a stock with
         * a continuous dividend yield.
         */
        public double callWithYieldVolatility(double yield, double assetPrice,
                double strikePrice, double r, double time, double callValue)
                throws OptionsException {
            final double tolerance = EPS;  // target volatility difference
            // Same solver as callVolatility. The only difference is that the caller's continuous
            // dividend yield discounts the asset price.
            return riddersCall(tolerance, 100, yield, assetPrice, strikePrice, r,
                    time, callValue);
        }

        /**
         * Returns the implied volatility of a European put option on a stock
         * with a continuous dividend yield.
         */
        public double putWithYieldVolatility(double yield, double assetPrice,
                double strikePrice, double r, double time, double putValue)
                throws OptionsException {
            final double tolerance = EPS;  // target volatility difference
            return riddersPut(tolerance, 100, yield, assetPrice, strikePrice,
                    r, time, putValue);
        }

        /**
         * Returns the implied volatility of a European call option on an index.
         */
        public double callOnIndexVolatility(double yield, double assetPrice,
                double strikePrice, double r, double time, double callValue)
                throws OptionsException {
            final double tolerance = EPS;  // target volatility difference
            // An index call is priced the same way as a stock paying a continuous yield, so this
            // shares the yield call solver.
            return riddersCall(tolerance, 100, yield, assetPrice, strikePrice, r,
                    time, callValue);
        }

        /**
         * Returns the implied volatility of a European put option on an index.
         */
        public double putOnIndexVolatility(double yield, double assetPrice,
                double strikePrice, double r, double time, double putValue)
                throws OptionsException {
            final double tolerance = EPS;  // target volatility difference
            return riddersPut(tolerance, 100, yield, assetPrice, strikePrice, r,
                    time, putValue);
        }

        /**
         * Returns the implied volatility of a European call option on a currency.
         * Continuous rate of interest on foreign-currency is the yield paid.
         */
        public double callOnCurrencyVolatility(double yield, double assetPrice,
                double strikePrice, double r, double time, double callValue)
                throws OptionsException {
            final double tolerance = EPS;  // target volatility difference
            // For a currency, the foreign rate plays the role of the yield, so the same
            // generalized call formula applies.
            return riddersCall(tolerance, 100, yield, assetPrice, strikePrice, r,
                    time, callValue);
        }

        /**
         * Returns the implied volatility of a European put option on a currency.
         * Continuous rate of interest on foreign-currency is the yield paid.
         */
        public double putOnCurrencyVolatility(double yield, double assetPrice,
                double strikePrice, double r, double time, double putValue)
                throws OptionsException {
            final double tolerance = EPS;  // target volatility difference
            // For a currency, the foreign rate plays the role of the yield in the generalized put
            // formula.
            return riddersPut(tolerance, 100, yield, assetPrice, strikePrice,
                    r, time, putValue);
        }

        /**
         * Returns the implied volatility of a European call option on a futures
         * contract. The rate of dividend yield paid on the underlying contract
         * is zero.
         */
        public double callOnFuturesVolatility(double futurePrice,
                double strikePrice, double r, double time, double callValue)
                throws OptionsException {
            final double tolerance = EPS;  // target volatility difference
            // Futures use their own pricing function and solver, whose lower bracket starts just
            // above zero rather than at zero.
            return riddersFuturesCall(tolerance, 100, futurePrice, strikePrice, r,
                    time, callValue);
        }

        /**
         * Returns the implied volatility of a European put option on a futures
         * contract. The rate of dividend yield paid on the underlying contract
         * is zero.
         */
        public double putOnFuturesVolatility(double futurePrice,
                double strikePrice, double r, double time, double putValue)
                throws OptionsException {
            final double tolerance = EPS;  // target volatility difference
            return riddersFuturesPut(tolerance, 100, futurePrice, strikePrice,
                    r, time, putValue);
        }

        /* private methods */
        private double riddersCall(double tolerance, long maxIterations,
                double yield, double assetPrice, double strikePrice, double r,
                double time, double callValue) throws OptionsException {
            // implementation of Ridders Method to determine the implied volatility
            // initial bounding of the root
            double volLow = 0.0f;  // lower bound for volatility
            // The search interval is 0 to 5 in decimal volatility, which is the 0 to 500 percent
            // quoted in the exception. A market price implying more than 5.0 cannot be bracketed.
            double volHigh = 5.0f;  // upper bound for volatility
            // The objective is model price minus market price, so the implied volatility is the
            // root where it equals zero. At volatility 0, dc_1 and dc_2 both return 3.00, so this
            // end is evaluated at N(3), about 0.99865, rather than at the zero-volatility limit.
            double cLow = callWithYield(yield, assetPrice, strikePrice,
                    r, volLow, time, callValue);
            double cHigh = callWithYield(yield, assetPrice, strikePrice,
                    r, volHigh, time, callValue);

            // additional variables required for iteration to find volatility
            long high = maxIterations;
            long j = 0L;   // iteration count
            // This is the current root estimate. If the loop never runs or stops early, the last
            // value stored here is what the method returns.
            double x1 = volLow;  // volatility when callWithYield = 0

            // Both ends have the same sign, so the interval holds no sign change and the solver
            // cannot proceed.
            if (cLow > 0.0f && cHigh > 0.0f || cLow < 0.0f && cHigh < 0.0f) {
                throw new OptionsException("The implied volatility of the option must "
                        + "lie in the range from 0 to 500 percent. If you require a "
                        + "range outside these values then please contact us "
                        + "and we will be happy to provide a custom build with your "
                        + "required range of possible implied volatilities.");
            } else if (cLow > 0.0f && cHigh < 0.0f || cLow < 0.0f && cHigh > 0.0f) {
                // root is bracketed within the initial bounds so iterate to
                // find the implied volatility
                double x2 = 0.0f, s = 0.0f, vx = 0.0f;
                double x1N = volLow;
                double x2N = volHigh;
                double cN = 0.0f;
                double nom = 0.0f;  // numerator in update equation
                // Each pass evaluates the objective twice: once at the midpoint and once at the
                // new estimate. If all passes run out, the method returns the last estimate
                // without raising an error.
                while (j++ < high) {
                    // The midpoint of the current bracket. 0.5f is exactly 0.5, so the float
                    // literal does not change the result.
                    x2 = 0.5f * (x1N + x2N);
                    cN = callWithYield(yield, assetPrice, strikePrice,
                            r, x2, time, callValue);
                    // While the bracket holds, cLow * cHigh is negative, so s is at least |cN| and
                    // the division below is defined. s is zero only if both ends and the midpoint
                    // evaluate to zero.
                    s = Math.sqrt(cN * cN - cLow * cHigh);  // compute denominator
                    if (s == 0) return x1;
                    // update equation
                    nom = cLow < cHigh ? -1.0 : 1.0;
                    // The Ridders step: midpoint plus (midpoint - lower) * sign * cN / s. For
                    // example, with x1N=0, x2=2.5, cN=2, s=4 and sign -1, the step gives 2.5 - 2.5
                    // * 0.5 = 1.25.
                    vx = x2 + (x2 - x1N) * (nom * cN / s);
                    // When two successive estimates agree within tolerance, the previous estimate
                    // is returned, not the one just computed.
                    if (Math.abs(vx - x1) <= tolerance) return x1;
                    x1 = vx;

                    // evaluate the call value for the new volatility
                    double cX = callWithYield(yield, assetPrice, strikePrice,
                            r, x1, time, callValue);
                    // An exact zero means the market price is reproduced exactly, so no further
                    // narrowing is needed.
                    if (cX == 0.0f) return x1;

                    // Prefer the tightest bracket. When the midpoint and the new estimate straddle
                    // the root, both ends move and the interval shrinks the most.
                    if (cN * cX <= 0.0f) {
                        // root lies between the midpoint and the new estimate
                        x1N = x2;
                        cLow = cN;
                        x2N = x1;
                        cHigh = cX;
                    } else if (cLow * cX <= 0.0f) {
                        // root is between x1N and the new estimate, adjust x2N
                        x2N = x1;
                        cHigh = cX;
                    } else if (cHigh * cX <= 0.0f) {
                        // root is between the new estimate and x2N, adjust x1N
                        x1N = x1;
                        cLow = cX;
                    }
                    // A second exit: the bracket itself has become narrower than the tolerance.
                    if (Math.abs(x2N - x1N) <= tolerance) return x1; // converged
                }
            } else {
                // This branch is reached when an end value is exactly zero, so that end is itself
                // the root. If an end value is NaN, none of the sign tests hold and volLow is
                // returned.
                if (cLow == 0.0f) {
                    x1 = volLow;
                } else if (cHigh == 0.0f) {
                    x1 = volHigh;
                }
            }
            return x1;
        }

        /**
         * The put counterpart of riddersCall, with the same bracket, update and exits, applied to
         * putWithYield. Because put prices also rise with volatility, pLow is normally negative
         * and pHigh positive.
         */
        private double riddersPut(double tolerance, long maxIterations,
                double yield, double assetPrice, double strikePrice, double r,
                double time, double putValue) throws OptionsException {
            // implementation of Ridders Method to determine the implied volatility
            // initial bounding of the root
            double volLow = 0.0f;  // lower bound for volatility
            double volHigh = 5.0f;  // upper bound for volatility
            double pLow = putWithYield(yield, assetPrice, strikePrice,
                    r, volLow, time, putValue);
            // At volatility 5.0 the put model price is near its upper limit. A market put above
            // that value makes both ends negative and raises the exception.
            double pHigh = putWithYield(yield, assetPrice, strikePrice,
                    r, volHigh, time, putValue);

            // additional variables required for iteration to find volatility
            long high = maxIterations;
            long j = 0L;   // iteration count
            // This is the current root estimate and the value returned if the loop ends without an
            // early exit.
            double x1 = volLow;  // volatility when putWithYield = 0

            if (pLow > 0.0f && pHigh > 0.0f || pLow < 0.0f && pHigh < 0.0f) {
                throw new OptionsException("The implied volatility of the option must "
                        + "lie in the range from 0 to 500 percent. If you require a "
                        + "range outside these values then please contact us "
                        + "and we will be happy to provide a custom build with your "
                        + "required range of possible implied volatilities.");
            } else if (pLow > 0.0f && pHigh < 0.0f || pLow < 0.0f && pHigh > 0.0f) {
                // root is bracketed within the initial bounds so iterate to
                // find the implied volatility
                double x2 = 0.0f, s = 0.0f, vx = 0.0f;
                double x1N = volLow;
                double x2N = volHigh;
                double cN = 0.0f;
                double nom = 0.0f;  // numerator in update equation
                while (j++ < high) {
                    x2 = 0.5f * (x1N + x2N);
                    cN = putWithYield(yield, assetPrice, strikePrice,
                            r, x2, time, putValue);
                    s = Math.sqrt(cN * cN - pLow * pHigh);  // compute denominator
                    // The bracket guarantees s >= |cN|, so s is zero only when all three values
                    // are zero. The earlier estimate is returned in that case.
                    if (s == 0) return x1;
                    // update equation
                    nom = pLow < pHigh ? -1.0 : 1.0;
                    vx = x2 + (x2 - x1N) * (nom * cN / s);
                    // On convergence, the previous estimate is returned, not vx.
                    if (Math.abs(vx - x1) <= tolerance) return x1;
                    x1 = vx;

                    // evaluate the put value for the new volatility
                    double pX = putWithYield(yield, assetPrice, strikePrice,
                            r, x1, time, putValue);
                    if (pX == 0.0f) return x1;

                    // cN holds the put objective at the midpoint. The name is shared with the call
                    // version.
                    if (cN * pX <= 0.0f) {
                        // root lies between the midpoint and the new estimate
                        x1N = x2;
                        pLow = cN;
                        x2N = x1;
                        pHigh = pX;
                    } else if (pLow * pX <= 0.0f) {
                        // root is between x1N and the new estimate, adjust x2N
                        x2N = x1;
                        pHigh = pX;
                    } else if (pHigh * pX <= 0.0f) {
                        // root is between the new estimate and x2N, adjust x1N
                        x1N = x1;
                        pLow = pX;
                    }
                    // The solver has also converged when the bracket width falls to the tolerance.
                    if (Math.abs(x2N - x1N) <= tolerance) return x1; // converged
                }
            } else {
                // Reached only when an end value is exactly zero or is NaN. For NaN the result is
                // volLow.
                if (pLow == 0.0f) {
                    x1 = volLow;
                } else if (pHigh == 0.0f) {
                    x1 = volHigh;
                }
            }
            return x1;
        }

        /**
         * Returns the generalized Black-Scholes call price minus callValue, which is the root
         * function for the solver. u is the spot discounted by the yield over the time to expiry.
         */
        private double callWithYield(double yield, double assetPrice,
                double strikePrice, double r, double volatility, double time,
                double callValue) {
            // European generalized call price for a stock paying a known
            // continuous dividend yield
            final double u = assetPrice * Math.exp(-yield * time);
            return u * PrivateMethods.cumulativeNormalDistribution(
                    PrivateMethods.dc_1(yield, assetPrice, strikePrice, r, volatility, time)) -
                    strikePrice * Math.exp(-r * time) * PrivateMethods.cumulativeNormalDistribution(
                            PrivateMethods.dc_2(yield, assetPrice, strikePrice, r, volatility, time)) - callValue;
        }

        /**
         * Returns the generalized put price minus putValue. It uses N(-d1) and N(-d2), so the put
         * and call objectives differ by the forward parity terms only.
         */
        private double putWithYield(double yield, double assetPrice,
                double strikePrice, double r, double volatility, double time,
                double putValue) {
            // generalized European put price for a stock paying a known
            // continuous dividend yield
            final double u = assetPrice * Math.exp(-yield * time);
            return -u * PrivateMethods.cumulativeNormalDistribution(
                    -PrivateMethods.dc_1(yield, assetPrice, strikePrice, r, volatility, time)) +
                    strikePrice * Math.exp(-r * time) * PrivateMethods.cumulativeNormalDistribution(
                    -PrivateMethods.dc_2(yield, assetPrice, strikePrice, r, volatility, time)) - putValue;
        }

        /**
         * Returns the Black futures call price minus callValue. d_1 divides by volatility and by
         * sqrt(time), with no zero guard, so volatility and time must both be positive.
         */
        private double callOnFutures(double futurePrice, double strikePrice,
                double r, double volatility, double time, double callValue) {
            // European call option on a futures contract
            final double d_1 = (Math.log(futurePrice / strikePrice) +
                    (Math.pow(volatility, 2.0) * time * 0.5)) /
                    (volatility * Math.pow(time, 0.5));
            // d_2 = d_1 - sigma * sqrt(T). For example, F=K, sigma=0.2 and T=1 give d_1=0.1 and
            // d_2=-0.1.
            final double d_2 = d_1 - volatility * Math.pow(time, 0.5);
            // The whole futures payoff is discounted at r. Neither the futures price nor the
            // strike carries its own yield term.
            return Math.exp(-r * time) * (futurePrice *
                    PrivateMethods.cumulativeNormalDistribution(d_1) -
                    strikePrice * PrivateMethods.cumulativeNormalDistribution(
                            d_2)) - callValue;
        }

        /**
         * Returns the Black futures put price minus putValue. The same positive-volatility and
         * positive-time requirement as for the call applies.
         */
        private double putOnFutures(double futurePrice, double strikePrice,
                double r, double volatility, double time, double putValue) {
            // European put option on a futures contract
            final double d_1 = (Math.log(futurePrice / strikePrice) +
                    (Math.pow(volatility, 2.0) * time * 0.5)) /
                    (volatility * Math.pow(time, 0.5));
            final double d_2 = d_1 - volatility * Math.pow(time, 0.5);
            // This is the put form of the call formula with N(-d) in place of N(d).
            return Math.exp(-r * time) * (-futurePrice *
                     PrivateMethods.cumulativeNormalDistribution(-d_1) +
                     strikePrice * PrivateMethods.cumulativeNormalDistribution(
                            -d_2)) - putValue;
        }

        /**
         * The Ridders solver for futures calls. maxIterations is an int here but is widened to
         * long for the loop counter.
         */
        private double riddersFuturesCall(double tolerance, int maxIterations,
                double futurePrice, double strikePrice, double r, double time,
                double callValue) throws OptionsException {
            // implementation of Ridders Method to determine the implied volatility
            // initial bounding of the root
            double volLow = 0.0000001;  // lower bound for volatility
            double volHigh = 5.0f;  // upper bound for volatility
            double cLow = callOnFutures(futurePrice, strikePrice, r,
                    volLow, time, callValue);
            // At volatility 5.0 the futures call approaches its discounted futures price. Market
            // values above that cannot be bracketed.
            double cHigh = callOnFutures(futurePrice, strikePrice, r,
                    volHigh, time, callValue);

            // additional variables required for iteration to find volatility
            long high = maxIterations;
            long j = 0L;   // iteration count
            // Despite its name, this variable holds the current volatility estimate and is the
            // value returned.
            double tol2 = volLow;  // volatility when callOnFutures = 0

            // Both ends on the same side of zero means no root in the interval, so the exception
            // is raised.
            if (cLow > 0.0f && cHigh > 0.0f || cLow < 0.0f && cHigh < 0.0f) {
                throw new OptionsException("The implied volatility of the option must "
                        + "lie in the range from 0 to 500 percent. If you require a "
                        + "range outside these values then please contact us "
                        + "and we will be happy to provide a custom build with your "
                        + "required range of possible implied volatilities.");
            } else if (cLow > 0.0f && cHigh < 0.0f || cLow < 0.0f && cHigh > 0.0f) {
                // root is bracketed within the initial bounds so iterate to
                // find the implied volatility
                double x1N = volLow;
                double x2N = volHigh;
                double x2 = 0.0f, s = 0.0f, vx = 0.0f;
                double nom, cN = 0.0f;
                // Each pass costs two pricing calls. When the cap is exhausted, the last estimate
                // is returned.
                while (j++ < high) {
                    x2 = 0.5f * (x1N + x2N);
                    cN = callOnFutures(futurePrice, strikePrice, r, x2, time,
                            callValue);
                    // The bracket keeps cLow * cHigh negative, so the square root's argument is
                    // non-negative.
                    s = Math.sqrt(cN * cN - cLow * cHigh);  // compute denominator
                    if (s == 0) return tol2;
                    // update equation
                    nom = cLow < cHigh ? -1.0 : 1.0;
                    vx = x2 + (x2 - x1N) * (nom * cN / s);
                    // On convergence, the earlier estimate is returned.
                    if (Math.abs(vx - tol2) <= tolerance) return tol2;
                    tol2 = vx;

                    // evaluate the call value for the new volatility
                    double cX = callOnFutures(futurePrice, strikePrice, r, tol2, time,
                            callValue);
                    if (cX == 0.0f) return tol2;

                    // Keep the smallest sub-interval that still has a sign change. Both ends move
                    // when the midpoint and the estimate straddle the root.
                    if (cN * cX <= 0.0f) {
                        // root lies between the midpoint and the new estimate
                        x1N = x2;
                        cLow = cN;
                        x2N = tol2;
                        cHigh = cX;
                    } else if (cLow * cX <= 0.0f) {
                        // root is between x1N and the new estimate, adjust x2N
                        x2N = tol2;
                        cHigh = cX;
                    } else if (cHigh * cX <= 0.0f) {
                        // root is between the new estimate and x2N, adjust x1N
                        x1N = tol2;
                        cLow = cX;
                    }
                    // The solver stops once the bracket is no wider than the tolerance.
                    if (Math.abs(x2N - x1N) <= tolerance) return tol2; // converged
                }
            } else {
                // Reached when an end evaluates exactly to zero, or when an end is NaN. In the NaN
                // case volLow is returned.
                if (cLow == 0.0f) {
                    tol2 = volLow;
                } else if (cHigh == 0.0f) {
                    tol2 = volHigh;
                }
            }
            return tol2;
        }

        /**
         * The futures put solver. It mirrors riddersFuturesCall but uses putOnFutures. cLow and
         * cHigh hold put objective values.
         */
        private double riddersFuturesPut(double tolerance, int maxIterations,
                double futurePrice, double strikePrice, double r, double time,
                double putValue) throws OptionsException {
            // implementation of Ridders Method to determine the implied volatility
            // initial bounding of the root
            double volLow = 0.000000001;  // lower bound for volatility
            double volHigh = 5.0f;  // upper bound for volatility
            double cLow = putOnFutures(futurePrice, strikePrice, r,
                    volLow, time, putValue);
            double cHigh = putOnFutures(futurePrice, strikePrice, r,
                    volHigh, time, putValue);

            // additional variables required for iteration to find volatility
            long high = maxIterations;
            long j = 0L;   // iteration count
            // This is the current estimate and the returned value.
            double tol2 = volLow;  // volatility when putOnFutures = 0

            // No sign change across 0 to 5 raises the exception.
            if (cLow > 0.0f && cHigh > 0.0f || cLow < 0.0f && cHigh < 0.0f) {
                throw new OptionsException("The implied volatility of the option must "
                        + "lie in the range from 0 to 500 percent. If you require a "
                        + "range outside these values then please contact us "
                        + "and we will be happy to provide a custom build with your "
                        + "required range of possible implied volatilities.");
            } else if (cLow > 0.0f && cHigh < 0.0f || cLow < 0.0f && cHigh > 0.0f) {
                // root is bracketed within the initial bounds so iterate to
                // find the implied volatility
                double x1N = volLow;
                double x2N = volHigh;
                double x2 = 0.0f, s = 0.0f, vx = 0.0f;
                double nom, cN = 0.0f;
                while (j++ < high) {
                    x2 = 0.5f * (x1N + x2N);
                    cN = putOnFutures(futurePrice, strikePrice, r, x2, time,
                            putValue);
                    // s is at least |cN| while the bracket holds.
                    s = Math.sqrt(cN * cN - cLow * cHigh);  // compute denominator
                    if (s == 0) return tol2;
                    // update equation
                    nom = cLow < cHigh ? -1.0 : 1.0;
                    vx = x2 + (x2 - x1N) * (nom * cN / s);
                    // On convergence, the previous estimate is returned.
                    if (Math.abs(vx - tol2) <= tolerance) return tol2;
                    tol2 = vx;

                    // evaluate the put value for the new volatility
                    double cX = putOnFutures(futurePrice, strikePrice, r, tol2, time,
                            putValue);
                    if (cX == 0.0f) return tol2;

                    // Both ends move when the root lies between the midpoint and the new estimate.
                    if (cN * cX <= 0.0f) {
                        // root lies between the midpoint and the new estimate
                        x1N = x2;
                        cLow = cN;
                        x2N = tol2;
                        cHigh = cX;
                    } else if (cLow * cX <= 0.0f) {
                        // root is between x1N and the new estimate, adjust x2N
                        x2N = tol2;
                        cHigh = cX;
                    } else if (cHigh * cX <= 0.0f) {
                        // root is between the new estimate and x2N, adjust x1N
                        x1N = tol2;
                        cLow = cX;
                    }
                    // The solver has converged when the bracket width is within the tolerance.
                    if (Math.abs(x2N - x1N) <= tolerance) return tol2; // converged
                }
            } else {
                // Reached only on an exact zero at an end or on NaN. NaN leads to volLow.
                if (cLow == 0.0f) {
                    tol2 = volLow;
                } else if (cHigh == 0.0f) {
                    tol2 = volHigh;
                }
            }
            return tol2;
        }
    }

    /**
     * The instance always delegates to a single implementation object that is created here.
     */
    public ImpliedVolatility() {
        reference = new ImpliedVolatilityImplementation();
    }

    /**
     * Returns the implied volatility for a European call option on currency.
     * Implied Volatility is calculated using Ridders Method.
     *
     * @param yield risk-free rate of interest in foreign-currency.
     * Continuous compounding with the interval expressed in
     * fractional years.
     * @param assetPrice price of the underlying currency.
     * @param strikePrice strike price or exercise price of the option.
     * @param r risk-free rate of interest in domestic currency.
     * Continuous compounding with the interval expressed in
     * fractional years.
     * @param time time to maturity of the contract expressed in
     * fractional years.
     * @param callValue actual value of the call option being priced using
     * the supplied pricing model.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double callOnCurrencyVolatility(double yield,
            double assetPrice, double strikePrice, double r, double time,
            double callValue) throws OptionsException,
            ImpliedVolatilityDemoException {
        payUp();
        return reference.callOnCurrencyVolatility(yield, assetPrice, strikePrice, r,
                time, callValue);
    }

    /**
     * Returns the implied volatility for a European call option on currency.
     * Implied Volatility is calculated using Ridders Method.
     *
     * @param yield risk-free rate of interest in foreign-currency.
     * Continuous compounding with the interval expressed in
     * fractional years.
     * @param assetPrice price of the underlying currency.
     * @param strikePrice strike price or exercise price of the option.
     * @param r risk-free rate of interest in domestic currency.
     * Continuous compounding with the interval expressed in
     * fractional years.
     * @param fromDate initial date for time to maturity of the contract.
     * @param toDate expiry date for the contract.
     * @param callValue actual value of the call option being priced using
     * the supplied pricing model.
     * @param businessCalendar business calendar to use when calculating the
     *        time to expiry of the option.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double callOnCurrencyVolatility(double yield,
            double assetPrice, double strikePrice, double r, Date fromDate,
            Date toDate, double callValue, BusinessCalendar businessCalendar)
            throws OptionsException, ImpliedVolatilityDemoException {
        payUp();
        // The date overloads convert the interval to fractional years using the business calendar,
        // then use the same path as the time-based overload.
        return reference.callOnCurrencyVolatility(yield, assetPrice, strikePrice, r,
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(fromDate,
                toDate, businessCalendar), callValue);
    }

    /**
     * Returns the implied volatility for a European call option on a futures
     * contract. Implied Volatility is calculated using Ridders Method.
     *
     * @param futurePrice price of the futures contract expiring in the same
     * month as the option and with yield adjustment already applied.
     * @param strikePrice strike price or exercise price of the option.
     * @param r risk-free rate of interest in domestic currency.
     * Continuous compounding with the interval expressed in
     * fractional years.
     * @param time time to maturity of the contract expressed in
     * fractional years.
     * @param callValue actual value of the call option being priced using
     * the supplied pricing model.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double callOnFuturesVolatility(double futurePrice,
            double strikePrice, double r, double time, double callValue)
            throws OptionsException, ImpliedVolatilityDemoException {
        // Delegates to the futures solver, which requires positive time because the Black formula
        // divides by sqrt(time).
        payUp();
        return reference.callOnFuturesVolatility(futurePrice, strikePrice, r, time,
                callValue);
    }

    /**
     * Returns the implied volatility for a European call option on a futures
     * contract. Implied Volatility is calculated using Ridders Method.
     *
     * @param futurePrice price of the futures contract expiring in the same
     * month as the option and with yield adjustment already applied.
     * @param strikePrice strike price or exercise price of the option.
     * @param r risk-free rate of interest in domestic currency.
     * Continuous compounding with the interval expressed in
     * fractional years.
     * @param fromDate initial date for time to maturity of the contract.
     * @param toDate expiry date for the contract.
     * @param callValue actual value of the call option being priced using
     * the supplied pricing model.
     * @param businessCalendar business calendar to use when calculating the
     *        time to expiry of the option.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double callOnFuturesVolatility(double futurePrice,
            double strikePrice, double r, Date fromDate, Date toDate,
            double callValue, BusinessCalendar businessCalendar)
            throws OptionsException, ImpliedVolatilityDemoException {
        payUp();
        // The calendar-derived year fraction becomes time. A zero-length interval gives time 0,
        // which the futures pricing divides by.
        return reference.callOnFuturesVolatility(futurePrice, strikePrice, r,
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(fromDate,
                toDate, businessCalendar), callValue);
    }

    /**
     * Returns the implied volatility for a European call option on an index.
     * Implied Volatility is calculated using Ridders Method.
     *
     * @param yield annual rate of yield on the index expressed as a decimal.
     * @param assetPrice current price of the index.
     * @param strikePrice strike price or exercise price of the option.
     * @param r annual risk-free rate expressed as a decimal.
     * @param time time to maturity of the contract expressed as
     * fractional years.
     * @param callValue actual value of the call option being priced using
     * the supplied pricing model.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double callOnIndexVolatility(double yield,
            double assetPrice, double strikePrice, double r, double time,
            double callValue) throws OptionsException,
            ImpliedVolatilityDemoException {
        payUp();
        // Delegates to the yield call solver. The index yield discounts the index level.
        return reference.callOnIndexVolatility(yield, assetPrice, strikePrice, r,
                time, callValue);
    }

    /**
     * Returns the implied volatility for a European call option on an index.
     * Implied Volatility is calculated using Ridders Method.
     *
     * @param yield annual rate of yield on the index expressed as a decimal.
     * @param assetPrice current price of the index.
     * @param strikePrice strike price or exercise price of the option.
     * @param r annual risk-free rate expressed as a decimal.
     * @param fromDate initial date for time to maturity of the contract.
     * @param toDate expiry date for the contract.
     * @param callValue actual value of the call option being priced using
     * the supplied pricing model.
     * @param businessCalendar business calendar to use when calculating the
     *        time to expiry of the option.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double callOnIndexVolatility(double yield,
            double assetPrice, double strikePrice, double r, Date fromDate,
            Date toDate, double callValue, BusinessCalendar businessCalendar)
            throws OptionsException, ImpliedVolatilityDemoException {
        payUp();
        return reference.callOnIndexVolatility(yield, assetPrice, strikePrice, r,
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(fromDate,
                toDate, businessCalendar), callValue);
    }

    /**
     * Returns the implied volatility for a European call option on a stock.
     * Implied Volatility is calculated using Ridders Method.
     *
     * @param assetPrice current price of the underlying stock.
     * @param strikePrice strike price or exercise price of the option.
     * @param r annual risk-free rate expressed as a decimal.
     * @param time time to maturity of the contract expressed as
     * fractional years.
     * @param callValue actual value of the call option being priced using
     * the supplied pricing model.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double callVolatility(double assetPrice, double strikePrice,
            double r, double time, double callValue) throws OptionsException,
            ImpliedVolatilityDemoException {
        payUp();
        // The yield is fixed at zero inside the delegate.
        return reference.callVolatility(assetPrice, strikePrice, r, time, callValue);
    }

    /**
     * Returns the implied volatility for a European call option on a stock.
     * Implied Volatility is calculated using Ridders Method.
     *
     * @param assetPrice current price of the underlying stock.
     * @param strikePrice strike price or exercise price of the option.
     * @param r annual risk-free rate expressed as a decimal.
     * @param fromDate initial date for time to maturity of the contract.
     * @param toDate expiry date for the contract.
     * @param callValue actual value of the call option being priced using
     * the supplied pricing model.
     * @param businessCalendar business calendar to use when calculating the
     *        time to expiry of the option.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double callVolatility(double assetPrice, double strikePrice,
            double r, Date fromDate, Date toDate, double callValue,
            BusinessCalendar businessCalendar) throws OptionsException,
            ImpliedVolatilityDemoException {
        payUp();
        return reference.callVolatility(assetPrice, strikePrice, r,
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(fromDate,
                toDate, businessCalendar), callValue);
    }

    /**
     * Returns the implied volatility for a European call option on a stock
     * with a continuous dividend yield. Implied Volatility is
     * calculated using Ridders Method.
     *
     * @param yield annual dividend yield expressed as a decimal.
     * @param assetPrice current price of the underlying stock.
     * @param strikePrice strike price or exercise price of the option.
     * @param r annual risk-free rate expressed as a decimal.
     * @param time time to maturity of the contract expressed as
     * fractional years.
     * @param callValue actual value of the call option being priced using
     * the supplied pricing model.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double callWithYieldVolatility(double yield, double assetPrice,
            double strikePrice, double r, double time, double callValue)
            throws OptionsException,
            ImpliedVolatilityDemoException {
        payUp();
        // Delegates to the same solver as the index and currency calls.
        return reference.callWithYieldVolatility(yield, assetPrice, strikePrice, r,
                time, callValue);
    }

    /**
     * Returns the implied volatility for a European call option on a stock
     * with a continuous dividend yield. Implied Volatility is calculated
     * using Ridders Method.
     *
     * @param yield annual dividend yield expressed as a decimal.
     * @param assetPrice current price of the underlying stock.
     * @param strikePrice strike price or exercise price of the option.
     * @param r annual risk-free rate expressed as a decimal.
     * @param fromDate initial date for time to maturity of the contract.
     * @param toDate expiry date for the contract.
     * @param callValue actual value of the call option being priced using
     * the supplied pricing model.
     * @param businessCalendar business calendar to use when calculating the
     *        time to expiry of the option.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double callWithYieldVolatility(double yield, double assetPrice,
            double strikePrice, double r, Date fromDate, Date toDate,
            double callValue, BusinessCalendar businessCalendar)
            throws OptionsException,
            ImpliedVolatilityDemoException {
        payUp();
        return reference.callWithYieldVolatility(yield, assetPrice, strikePrice, r,
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(fromDate,
                toDate, businessCalendar), callValue);
    }

    private void payUp() throws ImpliedVolatilityDemoException {
    }

    /**
     * Returns the implied volatility for a European put option on currency.
     * Implied Volatility is calculated using Ridders Method.
     *
     * @param yield risk-free rate of interest in foreign-currency.
     * Continuous compounding with the interval expressed in
     * fractional years.
     * @param assetPrice price of the underlying currency.
     * @param strikePrice strike price or exercise price of the option.
     * @param r risk-free rate of interest in domestic currency.
     * Continuous compounding with the interval expressed in
     * fractional years.
     * @param time time to maturity of the contract expressed in
     * fractional years.
     * @param putValue actual value of the put option being priced using
     * the supplied pricing model.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double putOnCurrencyVolatility(double yield, double assetPrice,
            double strikePrice, double r, double time, double putValue)
            throws OptionsException, ImpliedVolatilityDemoException {
        payUp();
        return reference.putOnCurrencyVolatility(yield, assetPrice, strikePrice, r,
                time, putValue);
    }

    /**
     * Returns the implied volatility for a European put option on currency.
     * Implied Volatility is calculated using Ridders Method.
     *
     * @param yield risk-free rate of interest in foreign-currency.
     * Continuous compounding with the interval expressed in
     * fractional years.
     * @param assetPrice price of the underlying currency.
     * @param strikePrice strike price or exercise price of the option.
     * @param r risk-free rate of interest in domestic currency.
     * Continuous compounding with the interval expressed in
     * fractional years.
     * @param fromDate initial date for time to maturity of the contract.
     * @param toDate expiry date for the contract.
     * @param putValue actual value of the put option being priced using
     * the supplied pricing model.
     * @param businessCalendar business calendar to use when calculating the
     *        time to expiry of the option.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double putOnCurrencyVolatility(double yield, double assetPrice,
            double strikePrice, double r, Date fromDate, Date toDate,
            double putValue, BusinessCalendar businessCalendar)
            throws OptionsException, ImpliedVolatilityDemoException {
        payUp();
        return reference.putOnCurrencyVolatility(yield, assetPrice, strikePrice, r,
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(fromDate,
                toDate, businessCalendar), putValue);
    }

    /**
     * Returns the implied volatility for a European put option on a futures
     * contract. Implied Volatility is calculated using Ridders Method.
     *
     * @param futurePrice price of the futures contract expiring in the same
     * month as the option and with yield adjustment already applied.
     * @param strikePrice strike price or exercise price of the option.
     * @param r risk-free rate of interest in domestic currency.
     * Continuous compounding with the interval expressed in
     * fractional years.
     * @param time time to maturity of the contract expressed in
     * fractional years.
     * @param putValue actual value of the put option being priced using
     * the supplied pricing model.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double putOnFuturesVolatility(double futurePrice, double strikePrice,
            double r, double time, double putValue) throws OptionsException,
            ImpliedVolatilityDemoException {
        payUp();
        // Delegates to the futures put solver.
        return reference.putOnFuturesVolatility(futurePrice, strikePrice, r, time,
                putValue);
    }

    /**
     * Returns the implied volatility for a European put option on a futures
     * contract. Implied Volatility is calculated using Ridders Method.
     *
     * @param futurePrice price of the futures contract expiring in the same
     * month as the option and with yield adjustment already applied.
     * @param strikePrice strike price or exercise price of the option.
     * @param r risk-free rate of interest in domestic currency.
     * Continuous compounding with the interval expressed in
     * fractional years.
     * @param fromDate initial date for time to maturity of the contract.
     * @param toDate expiry date for the contract.
     * @param putValue actual value of the put option being priced using
     * the supplied pricing model.
     * @param businessCalendar business calendar to use when calculating the
     *        time to expiry of the option.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double putOnFuturesVolatility(double futurePrice, double strikePrice,
            double r, Date fromDate, Date toDate, double putValue,
            BusinessCalendar businessCalendar)
            throws OptionsException, ImpliedVolatilityDemoException {
        payUp();
        return reference.putOnFuturesVolatility(futurePrice, strikePrice, r,
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(fromDate,
                toDate, businessCalendar), putValue);
    }

    /**
     * Returns the implied volatility for a European put option on an index.
     * Implied Volatility is calculated using Ridders Method.
     *
     * @param yield annual rate of yield on the index expressed as a decimal.
     * @param assetPrice current price of the index.
     * @param strikePrice strike price or exercise price of the option.
     * @param r annual risk-free rate expressed as a decimal.
     * @param time time to maturity of the contract expressed as
     * fractional years.
     * @param putValue actual value of the put option being priced using
     * the supplied pricing model.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double putOnIndexVolatility(double yield, double assetPrice,
            double strikePrice, double r, double time, double putValue)
            throws OptionsException, ImpliedVolatilityDemoException {
        payUp();
        // Delegates to the yield put solver.
        return reference.putOnIndexVolatility(yield, assetPrice, strikePrice, r,
                time, putValue);
    }

    /**
     * Returns the implied volatility for a European put option on an index.
     * Implied Volatility is calculated using Ridders Method.
     *
     * @param yield annual rate of yield on the index expressed as a decimal.
     * @param assetPrice current price of the index.
     * @param strikePrice strike price or exercise price of the option.
     * @param r annual risk-free rate expressed as a decimal.
     * @param fromDate initial date for time to maturity of the contract.
     * @param toDate expiry date for the contract.
     * @param putValue actual value of the put option being priced using
     * the supplied pricing model.
     * @param businessCalendar business calendar to use when calculating the
     *        time to expiry of the option.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double putOnIndexVolatility(double yield, double assetPrice,
            double strikePrice, double r, Date fromDate, Date toDate,
            double putValue, BusinessCalendar businessCalendar)
            throws OptionsException, ImpliedVolatilityDemoException {
        payUp();
        return reference.putOnIndexVolatility(yield, assetPrice, strikePrice, r,
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(fromDate,
                toDate, businessCalendar), putValue);
    }

    /**
     * Returns the implied volatility for a European put option on a stock.
     * Implied Volatility is calculated using Ridders Method.
     *
     * @param assetPrice current price of the underlying stock.
     * @param strikePrice strike price or exercise price of the option.
     * @param r annual risk-free rate expressed as a decimal.
     * @param time time to maturity of the contract expressed as
     * fractional years.
     * @param putValue actual value of the put option being priced using
     * the supplied pricing model.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double putVolatility(double assetPrice, double strikePrice,
            double r, double time, double putValue) throws OptionsException,
            ImpliedVolatilityDemoException {
        payUp();
        // Delegates to the yield put solver with the yield fixed at zero.
        return reference.putVolatility(assetPrice, strikePrice, r, time, putValue);
    }

    /**
     * Returns the implied volatility for a European put option on a stock.
     * Implied Volatility is calculated using Ridders Method.
     *
     * @param assetPrice current price of the underlying stock.
     * @param strikePrice strike price or exercise price of the option.
     * @param r annual risk-free rate expressed as a decimal.
     * @param fromDate initial date for time to maturity of the contract.
     * @param toDate expiry date for the contract.
     * @param putValue actual value of the put option being priced using
     * the supplied pricing model.
     * @param businessCalendar business calendar to use when calculating the
     *        time to expiry of the option.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double putVolatility(double assetPrice, double strikePrice,
            double r, Date fromDate, Date toDate, double putValue,
            BusinessCalendar businessCalendar) throws OptionsException,
            ImpliedVolatilityDemoException {
        payUp();
        return reference.putVolatility(assetPrice, strikePrice, r,
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(fromDate,
                toDate, businessCalendar), putValue);
    }

    /**
     * Returns the implied volatility for a European put option on a stock
     * with a continuous dividend yield. Implied Volatility is calculated using
     * Ridders Method.
     *
     * @param yield annual dividend yield expressed as a decimal.
     * @param assetPrice current price of the underlying stock.
     * @param strikePrice strike price or exercise price of the option.
     * @param r annual risk-free rate expressed as a decimal.
     * @param time time to maturity of the contract expressed as
     * fractional years.
     * @param putValue actual value of the put option being priced using
     * the supplied pricing model.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double putWithYieldVolatility(double yield, double assetPrice,
            double strikePrice, double r, double time, double putValue)
            throws OptionsException, ImpliedVolatilityDemoException {
        payUp();
        // Delegates to the yield put solver with the caller's dividend yield.
        return reference.putWithYieldVolatility(yield, assetPrice, strikePrice, r,
                time, putValue);
    }

    /**
     * Returns the implied volatility for a European put option on a stock
     * with a continuous dividend yield. Implied Volatility is calculated
     * using Ridders Method.
     *
     * @param yield annual dividend yield expressed as a decimal.
     * @param assetPrice current price of the underlying stock.
     * @param strikePrice strike price or exercise price of the option.
     * @param r annual risk-free rate expressed as a decimal.
     * @param fromDate initial date for time to maturity of the contract.
     * @param toDate expiry date for the contract.
     * @param putValue actual value of the put option being priced using
     * the supplied pricing model.
     * @param businessCalendar business calendar to use when calculating the
     *        time to expiry of the option.
     * @return implied volatility as a percentage expressed as a decimal.
     */
    public double putWithYieldVolatility(double yield, double assetPrice,
            double strikePrice, double r, Date fromDate, Date toDate,
            double putValue, BusinessCalendar businessCalendar)
            throws OptionsException, ImpliedVolatilityDemoException {
        payUp();
        return reference.putWithYieldVolatility(yield, assetPrice, strikePrice, r,
                BusinessCalendarTimeConversions.yearsBetweenAsDouble(fromDate,
                toDate, businessCalendar), putValue);
    }

}
