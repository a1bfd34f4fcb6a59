package fws.ifisd.utils;

import java.math.BigDecimal;

/**
 * A central location for helpful math functions! Methods added here must be thread-safe. If possible, it should be
 * stateless.
 */
public class MathUtils {

	private MathUtils() {
		super();
	}

	/**
	 * Add two double numbers using BigDecimal.
	 */
	public static double add(double a, double b) {
		BigDecimal num1 = convertToBigDecimal(a);
		BigDecimal num2 = convertToBigDecimal(b);
		return num1.add(num2).doubleValue();
	}

	/**
	 * Going through Double.toString keeps the shortest decimal form, e.g. 0.1 becomes exactly 0.1
	 * rather than its binary expansion.
	 */
	private static BigDecimal convertToBigDecimal(double d) {
		String dS = Double.toString(d);
		BigDecimal dNum = null;
		try {
			dNum = new BigDecimal(dS);
		} catch (NumberFormatException e) {
			// Fallback for values whose string form BigDecimal rejects; NaN and infinities still
			// throw here.
			dNum = new BigDecimal(d);
		}
		return dNum;
	}

	/**
	 * Divide two double numbers using BigDecimal. The rounding mode is ROUND_HALF_UP. Returns 0 when dividing by zero.
	 */
	public static double divide(double a, double b) {
		BigDecimal num1 = convertToBigDecimal(a);
		BigDecimal num2 = convertToBigDecimal(b);
		// compareTo is used so that zero at any scale (0.0, 0.00) counts as zero.
		if (num2.compareTo(new BigDecimal("0")) == 0) {
			return 0.0;
		}
		// Quotients are rounded half-up to six decimals, e.g. 1/3 gives 0.333333.
		num1 = num1.divide(num2, MAX_SCALE, BigDecimal.ROUND_HALF_UP);
		return num1.doubleValue();
	}

	/** max number of scale, which is decimal number after the dot . */
	public static final int MAX_SCALE = 6;

	/** result of mod when the divisor is zero */
	public static final long NA = -999999L;

	/**
	 * Mod of two numbers Both two number are convert to Long(100 times bigger(two scale decimal place))
	 */
	public static long mod(double a, double b) {
		// Operands are scaled to hundredths and truncated toward zero, so only two decimals count:
		// mod(1.25, 0.5) gives 125 % 50 = 25.
		long aL = new Double(multiply(a, 100)).longValue();
		long bL = new Double(multiply(b, 100)).longValue();

		return (bL != 0 ? (aL % bL) : NA);
	}

	public static double multiply(double a, double b) {
		BigDecimal num1 = convertToBigDecimal(a);
		BigDecimal num2 = convertToBigDecimal(b);
		return num1.multiply(num2).doubleValue();
	}

	/**
	 * percentage of two double numbers using BigDecimal. The rounding mode is ROUND_HALF_UP. Returns 0 when dividing
	 * by zero.
	 */
	public static double percentage(double a, double b) {
		BigDecimal num1 = convertToBigDecimal(a);
		BigDecimal num2 = convertToBigDecimal(b);
		if (num2.compareTo(new BigDecimal("0")) == 0) {
			return 0.0;
		}
		// Rounding happens before the multiply by 100, so results carry at most four decimals,
		// e.g. 1/3 gives 33.3333.
		num1 = num1.divide(num2, MAX_SCALE, BigDecimal.ROUND_HALF_UP);
		num1 = num1.multiply(new BigDecimal("100"));
		return num1.doubleValue();
	}

	/**
	 * round of a double numbers using BigDecimal. The default rounding mode is ROUND_HALF_UP
	 */
	public static double round(double d, int scale) {
		BigDecimal num1 = convertToBigDecimal(d);
		BigDecimal num2 = new BigDecimal("100");
		// Multiplying and dividing by 100 leaves the value unchanged; only the half-up rounding to
		// scale matters, e.g. round(2.345, 2) gives 2.35.
		num1 = num1.multiply(num2).divide(num2, scale, BigDecimal.ROUND_HALF_UP);
		return num1.doubleValue();
	}

	public static double subtract(double a, double b) {
		BigDecimal num1 = convertToBigDecimal(a);
		BigDecimal num2 = convertToBigDecimal(b);
		return num1.subtract(num2).doubleValue();
	}
}
