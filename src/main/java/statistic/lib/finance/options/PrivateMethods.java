package statistic.lib.finance.options;

class  PrivateMethods {
	/**
	 * Valid for x >= 0 only. cumulativeNormalDistribution handles negative inputs by symmetry.
	 */
	private static double cumulative(double x) {
		// Abramowitz & Stegun Approximation of the Cumulative
		// Normal Distribution
		double a1 = 0.319381530;
		double a2 = -0.356563782;
		double a3 = 1.781477937;
		double a4 = -1.821255978;
		double a5 = 1.330274429;
		double cnd = 0.0;
		double l = 0.0;
		l = Math.abs(x);
		// k lies in (0, 1] and shrinks toward 0 as |x| grows, so the polynomial terms vanish in
		// the tails.
		double k = 1 / (1 + 0.2316419 * l);
		// N(x) = 1 - density(x) * polynomial(k). The density factor is the same as nDash.
		cnd = 1.0 - (1 / Math.sqrt(2 * Math.PI)) * Math.exp((-l * l / 2))
		* (a1 * k + a2 * k * k + a3 * Math.pow(k, 3.0)
		+ a4 * Math.pow(k, 4.0) + a5 * Math.pow(k, 5.0));
		return cnd;
	}
	/**
	 * Uses N(-x) = 1 - N(x), so the approximation is only ever evaluated at non-negative
	 * arguments.
	 */
	protected static double cumulativeNormalDistribution(double x) {
		// The cumulative normal distribution function
		if (x >= 0.0)
			return cumulative(x);
		else
			return 1.0 - cumulative(-x);
	}
	/**
	 * For example, spot=100, strike=100, rate=0.05, vol=0.2 and time=1 give (0 + 0.07) / 0.2 =
	 * 0.35. Time and volatility must both be positive.
	 */
	protected static double d_1(double spot, double strike, double rate,
			double volatility, double time) {
		// Calculate the first standard normal variable of the Black Scholes
		// formula
		return (Math.log(spot / strike) + (rate + Math.pow(volatility, 2.0) / 2.0)
				* time) / (volatility * (Math.sqrt(time)));
	}
	/**
	 * Continuing the example above, 0.35 - 0.2 = 0.15.
	 */
	protected static double d_2(double spot, double strike, double rate,
			double volatility, double time) {
		// Calculate the second standard normal variable of the Black Scholes
		// formula
		return d_1(spot, strike, rate, volatility, time) - volatility
		* Math.sqrt(time);
	}
	/**
	 * This is the futures form with no rate term. For example, F=K, vol=0.2 and time=1 give 0.02 /
	 * 0.2 = 0.1.
	 */
	protected static double df_1(double futurePrice, double strike,
			double volatility, double time) {
		// Calculate the first standard normal variable for an option on a futures contract
		return (Math.log(futurePrice / strike) + (Math.pow(volatility, 2.0)
				* time) / 2) / (volatility * Math.sqrt(time));
	}
	/**
	 * Algebraically equal to df_1 minus volatility * sqrt(time). For the example above it gives
	 * -0.1.
	 */
	protected static double df_2(double futurePrice, double strike,
			double volatility, double time) {
		// Calculate the second standard normal variable for an option on a futures contract
		return (Math.log(futurePrice / strike) - (Math.pow(volatility, 2.0)
				* time) / 2) / (volatility * Math.sqrt(time));
	}
	/**
	 * The standard normal density. At x=0 it is 1 / sqrt(2 * pi), about 0.3989.
	 */
	protected static double nDash(double x) {
		// The normal distribution
		return (1 / Math.sqrt(2 * Math.PI)) * Math.exp(-Math.pow(x, 2.0) / 2);
	}
	/**
	 * Like d_1, but the drift is r - yield. For example, spot=100, strike=100, r=0.05, yield=0.02,
	 * vol=0.2 and time=1 give 0.05 / 0.2 = 0.25.
	 */
	protected static double dc_1(double yield, double assetPrice, double strikePrice,
			double r, double volatility, double time) {
		// Calculate the first standard normal variable for the
		// Black Scholes formula with continuous dividend yield.
		double dv, x1, x2, x3, x4;
		// Zero volatility or zero time would divide by zero, so a fixed 3.00 is returned instead.
		// N(3.00) is about 0.99865. The solvers hit this at their volLow of 0.
		if (volatility == 0.0f || time == 0.0f)
			// Divide by zero error present
			return 3.00;
		else {
			dv = volatility * (Math.sqrt(time));
			x1 = Math.log(assetPrice / strikePrice);
			x2 = r - yield + Math.pow(volatility, 2.0) / 2.0;
			x3 = x2 * time;
			x4 = (x1 + x3) / dv;
			return (x4);
		}
	}
	/**
	 * Equal to dc_1 minus volatility * sqrt(time). For the dc_1 example it gives 0.25 - 0.2 =
	 * 0.05.
	 */
	protected static double dc_2(double yield, double assetPrice, double strikePrice,
			double r, double volatility, double time) {
		// Calculate the second standard normal variable for the
		// Black Scholes formula with continuous dividend yield.
		double dv, x1, x2, x3, x4;
		// Returns the same 3.00 as dc_1 at zero volatility or time, so N(d1) and N(d2) coincide
		// there.
		if (volatility == 0.0f || time == 0.0f)
			// Divide by zero error present
			return 3.00;
		else {
			dv = volatility * (Math.sqrt(time));
			x1 = Math.log(assetPrice / strikePrice);
			x2 = r - yield - Math.pow(volatility, 2.0) / 2.0;
			x3 = x2 * time;
			x4 = (x1 + x3) / dv;
			return (x4);
		}
	}
}
