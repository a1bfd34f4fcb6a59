package fws.ifisd.utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.util.Locale;

public class KNDecimal implements Serializable {
	// The decimal value, stored as a long, and the scale (number of digits to
	// right of decimal point)
	protected long ivValue;

	/**
	 * The value represented is ivValue / 10^ivScale. For example, ivValue 12345 with ivScale 2 is
	 * 123.45. Every ivScaleFactor lookup needs a scale from 0 to 18.
	 */
	protected byte ivScale; // byte should suffice, as scale ranges only from
							// -18..18

	// This array holds the factors for numbers, that when multiplied to the
	// ivValue field,
	// convert it to a representation having the specified ivScale (which ranges
	// from 0..18)
	// ivScale is the index into this array
	protected static long[] ivScaleFactor = { 1L, 10L, 100L, 1000L, 10000L, 100000L, 1000000L, 10000000L, 100000000L,
			1000000000L, 10000000000L, 100000000000L, 1000000000000L, 10000000000000L, 100000000000000L,
			1000000000000000L, 10000000000000000L, 100000000000000000L,
			1000000000000000000L
	};

	// minimum long
	private static final char[] charMinLong = { '-', '9', '2', '2', '3', '3', '7', '2', '0', '3', '6', '8', '5', '4',
			'7', '7', '5', '8', '0', '8' };

	/**
	 * This static value is shared by all instances. setMaximumScale changes it for all of them.
	 */
	protected static byte cachedMaximumScale = 10; // Maximum scale used in
													// rounding/formatting
													// operations.

	public KNDecimal() {
	}

	public KNDecimal(double value) throws Throwable {
		initialize(value);
	}

	public KNDecimal(double value, int scale) throws Throwable {
		initialize(value, scale);
	}

	public KNDecimal(long value) throws Throwable {
		initialize(value);
	}

	public KNDecimal(long value, int scale) throws Throwable {
		initialize(value, scale);
	}

	public KNDecimal(KNDecimal knDecimal) throws Throwable {
		setEqual(knDecimal);
	}

	public KNDecimal(String value) throws Throwable {
		initialize(value);
	}

	public KNDecimal(String value, int scale) throws Throwable {
		initialize(value, scale);
	}

	public KNDecimal(String value, int scale, Locale locale) throws Throwable {
		initialize(value, scale, locale);
	}

	public KNDecimal(String value, Locale locale) throws Throwable {
		initialize(value, locale);
	}

	public KNDecimal abs() throws Throwable {
		KNDecimal newKNDecimal = new KNDecimal(this);
		newKNDecimal.absOf(); // absolute value functionality invoked from this
								// duplicate
		return newKNDecimal;
	}

	public KNDecimal absOf() throws Throwable {
		resetInternalValue((ivValue >= 0) ? ivValue : (-ivValue), ivScale);
		return this;
	}

	public KNDecimal add(KNDecimal summand) throws Throwable {
		assertCase((summand != null), "Mandatory parameter summand not provided");
		KNDecimal sum = new KNDecimal(this);
		return adjustScaleAndAdd(summand, this, sum, true);
	}

	public KNDecimal add(String summand) throws Throwable {
		assertCase((summand != null), "Mandatory parameter summand not provided");
		assertCase((summand.length() != 0), "Mandatory parameter summand is empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(summand, other);
		KNDecimal sum = new KNDecimal(this);
		return adjustScaleAndAdd(other, this, sum, true);
	}

	// add another KNDecimal to this instance, returning this modified instance
	public KNDecimal addTo(KNDecimal summand) throws Throwable {
		assertCase((summand != null), "Mandatory parameter summand not provided");
		return adjustScaleAndAdd(summand, this, this, true);
	}

	// add a String to this instance, returning this modified instance
	public KNDecimal addTo(String summand) throws Throwable {
		assertCase((summand != null), "Mandatory parameter summand not provided");
		assertCase((summand.length() != 0), "Mandatory parameter summand is empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(summand, other);
		return adjustScaleAndAdd(other, this, this, true);
	}

	public KNDecimal addToAndRaise(KNDecimal summand) throws Throwable {
		assertCase((summand != null), "Mandatory parameter summand not provided");
		byte oldScale = ivScale;
		adjustScaleAndAdd(summand, this, this, false);
		raiseInPlace(this, oldScale);
		return this;
	}

	public KNDecimal addToAndRaise(String summand) throws Throwable {
		assertCase((summand != null), "Mandatory parameter summand not provided");
		assertCase((summand.length() != 0), "Mandatory parameter summand is empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(summand, other);
		byte oldScale = ivScale;
		adjustScaleAndAdd(other, this, this, false);
		raiseInPlace(this, oldScale);
		return this;
	}

	public KNDecimal addToAndRound(KNDecimal summand) throws Throwable {
		assertCase((summand != null), "Mandatory parameter summand not provided");
		byte oldScale = ivScale;
		adjustScaleAndAdd(summand, this, this, false);
		roundInPlace(this, oldScale);
		return this;
	}

	public KNDecimal addToAndRound(String summand) throws Throwable {
		assertCase((summand != null), "Mandatory parameter summand not provided");
		assertCase((summand.length() != 0), "Mandatory parameter summand is empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(summand, other);
		byte oldScale = ivScale;
		adjustScaleAndAdd(other, this, this, false);
		roundInPlace(this, oldScale);
		return this;
	}

	public KNDecimal addToAndTruncate(KNDecimal summand) throws Throwable {
		assertCase((summand != null), "Mandatory parameter summand not provided");
		byte oldScale = ivScale;
		adjustScaleAndAdd(summand, this, this, false);
		truncateInPlace(this, oldScale);
		return this;
	}

	public KNDecimal addToAndTruncate(String summand) throws Throwable {
		assertCase((summand != null), "Mandatory parameter summand not provided");
		assertCase((summand.length() != 0), "Mandatory parameter summand is empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(summand, other);
		byte oldScale = ivScale;
		adjustScaleAndAdd(other, this, this, false);
		truncateInPlace(this, oldScale);
		return this;
	}

	// adjust two KNDecimal scales so they can be added
	private KNDecimal adjustScaleAndAdd(KNDecimal summand, KNDecimal augend, KNDecimal result, boolean check18Digits)
			throws Throwable {
		byte as = (byte) summand.scaleFactor();
		byte bs = (byte) augend.scaleFactor();
		long av = summand.getDecimalValueForRestrictedUse();
		long bv = augend.getDecimalValueForRestrictedUse();

		long sum = 0;
		long scaled = 0;
		long scaleFact = 0;
		if (bs > as) {
			// The summand has fewer fractional digits, so its value is multiplied up to the
			// augend's scale. For example, 1.5 (15, scale 1) plus 2.25 (225, scale 2) becomes 150
			// + 225 = 375 at scale 2, which is 3.75.
			scaleFact = KNDecimal.ivScaleFactor[bs - as];
			// Check for overflow
			scaled = av * scaleFact;
			// Overflow test for the multiply: if av times scaleFact wrapped around, dividing back
			// by scaleFact no longer gives av. For example, with av = 5 and scaleFact = 1000 the
			// product is 5000, and 5000 / 1000 = 5 passes.
			if ((scaled / scaleFact) != av) {
				String errMsg = "result (1) of adding " + summand.toString() + " and " + augend.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
			sum = scaled + bv;
			// Check for overflow of the sum
			if ((sum - scaled) != bv) {
				String errMsg = "result (2) of adding " + summand.toString() + " and " + augend.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
			// Set to new scale
			as = bs;
		} else if (as > bs) {
			scaleFact = KNDecimal.ivScaleFactor[as - bs];
			// Check for overflow
			scaled = bv * scaleFact;
			if ((scaled / scaleFact) != bv) {
				String errMsg = "result (3) of adding " + summand.toString() + " and " + augend.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
			sum = av + scaled;
			// Check for overflow of the sum
			if ((sum - scaled) != av) {
				String errMsg = "result (4) of adding " + summand.toString() + " and " + augend.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
		} else {
			sum = av + bv;
			// Check for overflow
			if ((sum - bv) != av) {
				String errMsg = "result (5) of adding " + summand.toString() + " and " + augend.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
		}

		// Only the checked path enforces the 18-digit limit and caps the scale at the maximum
		// scale. The And* callers pass false and then raise, round or truncate the result to their
		// own saved scale.
		if (check18Digits) {
			if (totalDigits(sum) > 18) {
				String errMsg = "result (6) of adding " + summand.toString() + " and " + augend.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
			result.resetInternalValueAndCheckScale(sum, as);
		} else {
			result.resetInternalValue(sum, as);
		}
		return result;
	}

	/**
	 * Shared core of every divide. It removes trailing zeros, then tries a power-of-ten shortcut,
	 * then plain long division. If overflow is predicted and softFail is true, it falls back to
	 * BigDecimal. desiredScale is the number of fractional digits kept, and the callers ask for
	 * one more than the final scale so the later rounding has a digit to work with.
	 */
	private KNDecimal adjustScaleAndDivide(KNDecimal dividend, KNDecimal divisor, KNDecimal result, int desiredScale,
			boolean softFail) throws Throwable {
		long av = dividend.getDecimalValueForRestrictedUse();
		long bv = divisor.getDecimalValueForRestrictedUse();

		// A zero divisor always throws, even on the soft-failure path.
		if (bv == 0L) {
			throw new Exception("MSG_DEC_DIVIDE_BY_ZERO " + dividend.toString());
		}

		byte as = (byte) dividend.scaleFactor();
		byte bs = (byte) divisor.scaleFactor();

		// get rid of any trailing zeros from the longs.
		// Note that although trailing zeros would not affect the result, it may
		// cause the remainder
		// of the calculation to overflow
		boolean done = false; // loop indicator
		// Removing trailing zeros keeps the value and lowers the scale. For example, 1500 at scale
		// 2 (15.00) becomes 15 at scale 0. The scale can go negative here, for example 1000 at
		// scale 0 becomes 1 at scale -3.
		while (!done) {
			if ((av == 0L) || ((av % 10L) != 0L))
				done = true;
			else {
				av /= 10L;
				// got rid of a 0, change scale factor
				as--;
			}
		}

		boolean done1 = false; // loop indicator
		while (!done1) {
			if ((bv == 0L) || ((bv % 10L) != 0L))
				done1 = true;
			else {
				bv /= 10L;
				// got rid of a 0, change scale factor
				bs--;
			}
		}

		// rule w/ hard failure:
		// we want to maintain the same scale of the highest operand between the
		// two,
		// and at the same time we want to consume as little as possible.
		// not allowed to truncate any digit from a long (unlike a float or
		// double)
		boolean needSoftFail = false;
		// divResultOverflow throws outright if either operand has more than 18 digits. It returns
		// true only when lining up the scales would need more than 18 digits.
		if (divResultOverflow(av, as, bv, bs, desiredScale)) {
			// overflow would occur
			if (!softFail) {// check if soft failure allowed
				// nope, throw exception
				String errMsg = "result of " + dividend.toString() + " / " + divisor.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
			// soft failure allowed, divide with potential to lose some digits
			needSoftFail = true;
		}
		// On the non-soft path both long helpers are tried first. BigDecimal is reached only when
		// divideUsingLong returns false or when soft failure was needed.
		if (!needSoftFail) {
			if (divideByPowerOfTen(av, as, bv, bs, result)) {
				return result;
			} else { // do it through the long
				if (divideUsingLong(av, as, bv, bs, result, desiredScale)) {
					return result;
				}
			}
		}

		// soft failure on the least significant digit allowed: use BigDecimal
		// length of hex string representing largest possible long = 16, so
		// 2**64/2 = largest possible long representing 18 digits, a long with
		// any number of digits greater than this requires the use of BigDecimal
		// to represent the precise result

		BigDecimal aa = BigDecimal.valueOf(av).movePointLeft((int) as);

		// ROUND_DOWN discards digits beyond desiredScale without rounding. The caller then does
		// any rounding.
		aa = aa.divide(BigDecimal.valueOf(bv).movePointLeft((int) bs), desiredScale,
				BigDecimal.ROUND_DOWN);

		aa.scale();
		long current = aa.longValue();
		byte curDigits = totalDigits(current);
		// longValue() keeps only the integer part, so this counts the digits to the left of the
		// point. More than 18 of them cannot be stored in a long at any scale.
		if (curDigits > 18) {
			String errMsg = "result of " + dividend.toString() + " / " + divisor.toString() + " has " + curDigits
					+ " digits on Right-Hand-Side of decimal point";
			throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
		}

		// Uses whatever digits are left over for the fraction so the long holds as much precision
		// as it can. For example, an integer part of 3 digits allows a scale of 15. The extra
		// digits move in from the BigDecimal quotient, which already carries desiredScale digits.
		int numToMoveRight = 18 - curDigits;

		aa = aa.movePointRight(numToMoveRight);

		result.resetInternalValue(aa.longValue(), (byte) numToMoveRight);
		return result;
	}

	// adjust two KNDecimal scales so they can be subtracted
	private KNDecimal adjustScaleAndSubtract(KNDecimal minuend, KNDecimal subtrahend, KNDecimal result,
			boolean check18Digits) throws Throwable {
		byte as = (byte) minuend.scaleFactor();
		byte bs = (byte) subtrahend.scaleFactor();

		long av = minuend.getDecimalValueForRestrictedUse();
		long bv = subtrahend.getDecimalValueForRestrictedUse();

		long diff = 0;
		long scaled = 0;
		long scaleFact = 0;
		if (bs > as) {
			scaleFact = KNDecimal.ivScaleFactor[bs - as];
			scaled = av * scaleFact;
			// Check for overflow
			if ((scaled / scaleFact) != av) {
				String errMsg = "result (1) of subtracting " + subtrahend.toString() + " from " + minuend.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
			diff = scaled - bv;
			// Check for overflow of the difference
			if ((diff + bv) != scaled) {
				String errMsg = "result (2) of subtracting " + subtrahend.toString() + " from " + minuend.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
			as = bs;
		} else if (as > bs) {
			scaleFact = KNDecimal.ivScaleFactor[as - bs];
			// Check for overflow
			scaled = bv * scaleFact;
			if ((scaled / scaleFact) != bv) {
				String errMsg = "result (3) of subtracting " + subtrahend.toString() + " from " + minuend.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
			diff = av - scaled;
			// Check for overflow of the difference
			if ((diff + scaled) != av) {
				String errMsg = "result (4) of subtracting " + subtrahend.toString() + " from " + minuend.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
		} else {
			diff = av - bv;
			// Check for overflow
			if ((diff + bv) != av) {
				String errMsg = "result (5) of subtracting " + subtrahend.toString() + " from " + minuend.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
		}

		if (check18Digits) {
			if (totalDigits(diff) > 18) {
				String errMsg = "result (6) of subtracting " + subtrahend.toString() + " from " + minuend.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
			result.resetInternalValueAndCheckScale(diff, as);
		} else {
			result.resetInternalValue(diff, as);
		}
		return result;
	}

	public void assertCase(boolean predicate, String reason) throws Throwable {
		if (predicate != true)
			throw new Exception(reason);
	}

	// set the value using an integer - the scale is reset to 0
	public void assign(long aLong) throws Throwable {
		ivValue = aLong;
		ivScale = 0;
	}

	// set the value using a sourceObject - the value is rounded to the current
	// scale of this instance, which remains unchanged
	public void assign(KNDecimal newValue) throws Throwable {
		// The value is taken at its own scale and then rounded to this instance's original scale.
		assertCase((newValue != null), "Mandatory parameter newValue not provided");
		byte thisScale = ivScale; // Save source scale
		ivValue = newValue.getDecimalValueForRestrictedUse();
		ivScale = (byte) newValue.scaleFactor();
		ivValue = round(ivValue, ivScale, thisScale);
		ivScale = thisScale;
	}

	// set the value using a String - the value is rounded to the current scale
	// of this instance, which remains unchanged
	public void assign(String value) throws Throwable {
		assertCase((value != null), "Mandatory parameter value not provided");
		assertCase((value.length() != 0), "Mandatory patameter value is empty");
		byte thisScale = ivScale;
		string2KNDecimal(value, this);
		roundInPlace(this, thisScale);
	}

	public void assignAndRaise(KNDecimal newValue) throws Throwable {
		assertCase((newValue != null), "Mandatory parameter newValue not provided");
		byte thisScale = ivScale; // Save source scale
		ivValue = newValue.getDecimalValueForRestrictedUse();
		ivScale = (byte) newValue.scaleFactor();
		ivValue = raise(ivValue, ivScale, thisScale);
		ivScale = thisScale;
	}

	public void assignAndRaise(String value) throws Throwable {
		assertCase((value != null), "Mandatory parameter value not provided");
		assertCase((value.length() != 0), "Mandatory patameter value is empty");
		byte thisScale = ivScale;
		string2KNDecimal(value, this);
		raiseInPlace(this, thisScale);
	}

	public void assignAndTruncate(KNDecimal newValue) throws Throwable {
		assertCase((newValue != null), "Mandatory parameter newValue not provided");
		byte thisScale = ivScale; // Save source scale
		ivValue = newValue.getDecimalValueForRestrictedUse();
		ivScale = (byte) newValue.scaleFactor();
		ivValue = truncate(ivValue, ivScale, thisScale);
		ivScale = thisScale;
	}

	public void assignAndTruncate(String value) throws Throwable {
		assertCase((value != null), "Mandatory parameter value not provided");
		assertCase((value.length() != 0), "Mandatory patameter value is empty");
		byte thisScale = ivScale;
		string2KNDecimal(value, this);
		truncateInPlace(this, thisScale);
	}

	/**
	 * Picks a scale for a double so that the integer digits plus the scale stay within 18. The
	 * number of fractional digits comes from a US-locale format with up to 19 places after the
	 * point.
	 */
	private byte calcScaleFromDouble(double dbl) throws Throwable {
		byte count = 0, lhsCount = 0;
		long lhs = (long) dbl;
		byte totalLhs = totalDigits(lhs);
		// if 18 digits on LHS
		if (totalLhs == 18)
			return 0; // return 0 for scale, using total capacity for LHS

		else if (totalLhs > 18) {
			String errMsg = Double.toString(dbl);
			throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
		}

		DecimalFormat df = new DecimalFormat();
		df = (DecimalFormat) NumberFormat.getInstance(java.util.Locale.US);
		df.applyPattern("0.0##################");
		String doubleVal = df.format(dbl);
		// The US locale makes sure the separator is '.', and the pattern always prints at least
		// one fractional digit, so indexOf never returns -1.
		count = (byte) (doubleVal.substring(doubleVal.indexOf(".")).length() - 1);

		// Counts only digits of a positive integer part. A negative lhs leaves lhsCount at 0.
		while (lhs > 0L) {
			lhs /= 10L;
			lhsCount++;
		}

		byte sum = (byte) (count + lhsCount);
		if (sum <= 18)
			return count;
		// sum > 18, reduce the scale accordingly
		return (byte) (count - (sum - 18));
	}

	public KNDecimal changeSign() throws Throwable {
		KNDecimal newDecimal = new KNDecimal(this);
		newDecimal.resetInternalValue(-ivValue, ivScale);
		return newDecimal;
	}

	public void changeSignOf() throws Throwable {
		ivValue *= -1;
	}

	// divide this KNDecimal instance by another KNDecimal instance
	// returns a new KNDecimal instance, this instance is not in any way changed
	public KNDecimal divide(KNDecimal denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		byte max = getMaximumScale();

		KNDecimal result = new KNDecimal(this);
		adjustScaleAndDivide(this, denominator, result, max + 1, true);
		// By default, XFKNDecimal.divide always returns result at
		// Maximum Scale
		// Soft failure, since already set desired scale to maximum scale allowed
		// + 1
		roundInPlaceWithSoftFailure(result, max);
		return result;
	}

	public KNDecimal divide(String denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		assertCase((denominator.length() != 0), "Mandatory parameter denominator is empty");
		KNDecimal denom = new KNDecimal(this);
		string2KNDecimal(denominator, denom);
		byte max = getMaximumScale();
		KNDecimal result = new KNDecimal(this);
		adjustScaleAndDivide(this, denom, result, max + 1, true);
		// By default, XFKNDecimal.divide always returns result at
		// Maximum Scale
		roundInPlaceWithSoftFailure(result, max);
		return result;
	}

	public KNDecimal divideAndRaise(KNDecimal denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		byte other = (byte) denominator.scaleFactor();
		byte calcScale = (other <= ivScale) ? ivScale // desired scale of result
				: other;

		KNDecimal result = new KNDecimal(this);
		adjustScaleAndDivide(this, denominator, result, calcScale + 1, false);
		raiseInPlace(result, calcScale);
		return result;
	}

	public KNDecimal divideAndRaise(String denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		assertCase((denominator.length() != 0), "Mandatory parameter denominator is empty");
		KNDecimal denom = new KNDecimal(this);
		string2KNDecimal(denominator, denom);
		byte other = (byte) denom.scaleFactor();
		byte calcScale = (other <= ivScale) ? ivScale // desired scale of result
				: other;

		KNDecimal result = new KNDecimal(this);
		adjustScaleAndDivide(this, denom, result, calcScale + 1, false);
		raiseInPlace(result, calcScale);
		return result;
	}

	public KNDecimal divideAndRound(KNDecimal denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		byte other = (byte) denominator.scaleFactor();
		byte calcScale = (other <= ivScale) ? ivScale // desired scale of result
				: other;

		KNDecimal result = new KNDecimal(this);
		adjustScaleAndDivide(this, denominator, result, calcScale + 1, false);
		roundInPlace(result, calcScale);
		return result;
	}

	public KNDecimal divideAndRound(String denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		assertCase((denominator.length() != 0), "Mandatory parameter denominator is empty");
		KNDecimal denom = new KNDecimal(this);
		string2KNDecimal(denominator, denom);
		byte other = (byte) denom.scaleFactor();
		byte calcScale = (other <= ivScale) ? ivScale // desired scale of result
				: other;

		KNDecimal result = new KNDecimal(this);
		adjustScaleAndDivide(this, denom, result, calcScale + 1, false);
		roundInPlace(result, calcScale);
		return result;
	}

	public KNDecimal divideAndTruncate(KNDecimal denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		byte other = (byte) denominator.scaleFactor();
		byte calcScale = (other <= ivScale) ? ivScale // desired scale of result
				: other;

		KNDecimal result = new KNDecimal(this);
		adjustScaleAndDivide(this, denominator, result, calcScale, false);
		truncateInPlace(result, calcScale);
		return result;
	}

	public KNDecimal divideAndTruncate(String denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		assertCase((denominator.length() != 0), "Mandatory parameter denominator is empty");
		KNDecimal denom = new KNDecimal(this);
		string2KNDecimal(denominator, denom);
		byte other = (byte) denom.scaleFactor();
		byte calcScale = (other <= ivScale) ? ivScale // desired scale of result
				: other;

		KNDecimal result = new KNDecimal(this);
		adjustScaleAndDivide(this, denom, result, calcScale, false);
		truncateInPlace(result, calcScale);
		return result;
	}

	public KNDecimal divideBy(KNDecimal denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		byte max = getMaximumScale();
		adjustScaleAndDivide(this, denominator, this, max + 1, true);
		// By default, XFKNDecimal.divide always returns result at
		// Maximum Scale
		// Soft failure, since already set desired scale to maximum scale allowed
		// + 1
		roundInPlaceWithSoftFailure(this, max);
		return this;
	}

	public KNDecimal divideBy(String denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		assertCase((denominator.length() != 0), "Mandatory patameter denominator is empty");
		KNDecimal denom = new KNDecimal(this);
		string2KNDecimal(denominator, denom);
		byte max = getMaximumScale();
		adjustScaleAndDivide(this, denom, this, max + 1, true);
		// By default, XFKNDecimal.divide always returns result at
		// Maximum Scale
		roundInPlaceWithSoftFailure(this, max);
		return this;
	}

	public KNDecimal divideByAndRaise(KNDecimal denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		byte oldScale = ivScale;
		adjustScaleAndDivide(this, denominator, this, ivScale + 1, false);
		raiseInPlace(this, oldScale);
		return this;
	}

	public KNDecimal divideByAndRaise(String denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		assertCase((denominator.length() != 0), "Mandatory patameter denominator is empty");
		KNDecimal denom = new KNDecimal(this);
		string2KNDecimal(denominator, denom);
		byte oldScale = ivScale;
		adjustScaleAndDivide(this, denom, this, ivScale + 1, false);
		raiseInPlace(this, oldScale);
		return this;
	}

	public KNDecimal divideByAndRound(KNDecimal denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		byte oldScale = ivScale;
		adjustScaleAndDivide(this, denominator, this, ivScale + 1, false);
		roundInPlace(this, oldScale);
		return this;
	}

	public KNDecimal divideByAndRound(String denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		assertCase((denominator.length() != 0), "Mandatory patameter denominator is empty");
		KNDecimal denom = new KNDecimal(this);
		string2KNDecimal(denominator, denom);
		byte oldScale = ivScale;
		adjustScaleAndDivide(this, denom, this, ivScale + 1, false);
		roundInPlace(this, oldScale);
		return this;
	}

	public KNDecimal divideByAndTruncate(KNDecimal denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		byte oldScale = ivScale;
		adjustScaleAndDivide(this, denominator, this, ivScale, false);
		truncateInPlace(this, oldScale);
		return this;
	}

	public KNDecimal divideByAndTruncate(String denominator) throws Throwable {
		assertCase((denominator != null), "Mandatory parameter denominator not provided");
		assertCase((denominator.length() != 0), "Mandatory patameter denominator is empty");
		KNDecimal denom = new KNDecimal(this);
		string2KNDecimal(denominator, denom);
		byte oldScale = ivScale;
		adjustScaleAndDivide(this, denom, this, ivScale, false);
		truncateInPlace(this, oldScale);
		return this;
	}

	// if bv is a power of 10 (1, 10, 100, 1000, etc)
	// can use a optimized divide
	private boolean divideByPowerOfTen(long av, byte as, long bv, byte bs, KNDecimal result) throws Throwable {
		// Looks for bv in the powers-of-ten table. The table is ascending, so the search stops as
		// soon as an entry passes bv.
		byte i = -1;
		for (i = 0; i < 19; i++) {
			if (ivScaleFactor[i] == bv) // got it
				break;
			else if (ivScaleFactor[i] > bv)
				return false; // can't do better
		}

		if (i == 19) // not (yet) able to identify power of 10
			return false;

		// bs is the actual scale of bv - assume 1->10**i represents the
		// "scale factor" of 10 to the ith power
		byte diff = (byte) (i - bs);

		// so if bs = 3 and i = 2 (making the third power), diff = -1
		byte newas = (byte) (diff + as); // as = 2, newas should equal 1

		// make sure this is okay
		if (newas >= 0)
			result.resetInternalValue(av, newas);
		else {
			byte realas = (byte) Math.abs(newas);
			result.resetInternalValue(av * ivScaleFactor[realas], (byte) 0);
		}
		return true;
	}

	// do divide using longs, av / bv / ivScaleFactor[desiredScale]
	// affect result
	private boolean divideUsingLong(long av, byte as, long bv, byte bs, KNDecimal result, int desiredScale)
			throws Throwable {
		byte multFactor = (byte) desiredScale;

		// scale difference handling - reduce the digits required to do this at
		// the long level
		if (bs > as) {
			// av is raised to bv's scale so the two scales cancel in the quotient.
			av *= ivScaleFactor[bs - as];
			as = bs;
		} else if (as > bs) {
			// When av has the larger scale, the surplus already counts as fractional digits of the
			// quotient, so fewer multiplications by ten are needed. When the surplus exceeds
			// multFactor, the remaining difference is absorbed by raising bv instead.
			byte diff = (byte) (as - bs);
			if (multFactor - diff >= 0)
				multFactor -= diff;
			else {
				byte newdiff = (byte) (diff - multFactor);
				multFactor = 0;
				bv *= ivScaleFactor[newdiff];
				bs += newdiff; // not necessary, just here for sake
				// of documenting what is going on
			}

		}

		// see if adding desiredScale precision to av too many overflowing
		// digits
		byte digitsConsumedByA = (byte) (totalDigits(av) + multFactor);

		if (digitsConsumedByA > 18) {
			// remove trailing zeros from both a and b as scale begins
			// to approach 18 total digits on right hand side of number.

			// removing zeros doesn't affect underlying value, but just may
			// allows operation to succeed where it might fail without removing
			// zeros

			boolean done = false;
			// Removing a zero from both sides leaves the quotient unchanged. It is done only when
			// both are divisible by ten.
			while (!done && av != 0 && bv != 0) {
				if ((av % 10 == 0) && (bv % 10 == 0)) {
					av /= 10;
					bv /= 10;
					as--;
					bs--;
				} else
					done = true;
			}
			// took away all the zeros out of bv that we can.
			// If multFactor still > 0, then some of av's
			// digits are in danger of being chopped off. Try to mitigate this
			// problem by removing zeros from multFactor, and so reduce the
			// right hand side scale of result
			for (; multFactor > 0 && bv != 0 && bv % 10 == 0; multFactor--) {
				bv /= 10;
				bs--;
			}

			// see if we are safe now
			digitsConsumedByA = (byte) (totalDigits(av) + multFactor);
			if (digitsConsumedByA > 18)
				return false; // still risking chopping off av's digits
		}

		av *= ivScaleFactor[multFactor];

		// The long division truncates toward zero. The result is labeled with desiredScale.
		result.resetInternalValue(av / bv, (byte) desiredScale);
		return true;
	}

	// check if divide will cause a chop to occur on any digits
	private boolean divResultOverflow(long av, byte as, long bv, byte bs, int desiredScale) throws Throwable {
		byte digitsAv = totalDigits(av);
		byte digitsBv = totalDigits(bv);

		/*
		 * If either input long has more than 18 digits, it's a problem
		 */
		if (digitsAv > 18) {
			String errMsg = Long.toString(av) + " having scale = " + Byte.toString(as);
			throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
		} else if (digitsBv > 18) {
			String errMsg = Long.toString(bv) + " having scale = " + Byte.toString(bs);
			throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
		}

		if (bs > as) {
			digitsAv += (bs - as);
			// hit roof? Then overflow
			if (digitsAv > 18)
				return true;
		} else if (as > bs) {
			digitsBv += (as - bs);
			// hit roof? Then overflow
			if (digitsBv > 18)
				return true;
		}
		return false;
	}

	/**
	 * Converts a double and picks the scale with calcScaleFromDouble. The fractional part is
	 * rounded half away from zero at that scale.
	 */
	private void double2KNDecimal(double dbl, KNDecimal ad) throws Throwable {
		long left = (long) dbl;
		double rhsd = dbl - left;
		byte scale = calcScaleFromDouble(dbl);
		long fact = KNDecimal.ivScaleFactor[scale];
		double newrhsd = 0.0;

		// Adds or subtracts 0.5 of a unit in the last place so the following (long) cast, which
		// truncates toward zero, rounds to nearest. For example, 0.126 at scale 2 gives (12.6 +
		// 0.5) / 100, then times 100, which is 13.1, cast to 13.
		if (dbl >= 0)
			newrhsd = ((rhsd * fact) + 0.5) / fact;
		else
			newrhsd = ((rhsd * fact) - 0.5) / fact;

		long right = (long) (newrhsd * KNDecimal.ivScaleFactor[scale]);

		ad.resetInternalValue((left * KNDecimal.ivScaleFactor[scale]) + right, scale);
	}

	/**
	 * Same as the one-argument form but at an explicit scale. When the integer digits plus scale
	 * exceed 18, softFail falls back to an automatically chosen scale. Otherwise it throws.
	 */
	private void double2KNDecimal(double dbl, KNDecimal ad, byte scale, boolean softFail) throws Throwable {
		long left = (long) dbl;
		if ((totalDigits(left) + scale) > 18) {
			// If soft failure is allowed, then let double2KNDecimal guess
			// appropriate scale to use.
			// Otherwise, throw an exception
			if (softFail == true) {
				double2KNDecimal(dbl, ad);
				return;
			} else {
				String errMsg = Double.toString(dbl) + " with scale = " + Byte.toString(scale);
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
		}

		double rhsd = dbl - left;
		long fact = KNDecimal.ivScaleFactor[scale];
		double newrhsd = 0.0;

		if (dbl >= 0)
			newrhsd = ((rhsd * fact) + 0.5) / fact;
		else
			newrhsd = ((rhsd * fact) - 0.5) / fact;

		long right = (long) (newrhsd * KNDecimal.ivScaleFactor[scale]);

		ad.resetInternalValue((left * KNDecimal.ivScaleFactor[scale]) + right, scale);
	}

	/**
	 * Values at different scales are compared after raising the smaller scale, so 1.5 equals 1.50.
	 * A String operand is parsed with the environment locale. Any parse or overflow failure
	 * returns false instead of throwing.
	 */
	@Override
	public boolean equals(Object anObject) {
		if (anObject == null)
			return false;

		try {
			long myValue, otherValue;

			// comparing this with the object passed in
			byte otherScale = -1;
			otherValue = -1;

			if (anObject instanceof KNDecimal) {
				KNDecimal decimal = (KNDecimal) anObject;
				otherScale = (byte) decimal.scaleFactor();
				otherValue = decimal.getDecimalValueForRestrictedUse();
			} else if (anObject instanceof String) {
				KNDecimal temp = new KNDecimal(this);
				string2KNDecimal((String) anObject, temp);
				otherScale = (byte) temp.scaleFactor();
				otherValue = temp.getDecimalValueForRestrictedUse();
			} else
				return false;

			// truncation rules apply....(see greater or less operation)
			byte diff = (byte) Math.abs(otherScale - ivScale);

			// scale is identical, compare underlying value
			if (diff == 0)
				return (ivValue == otherValue) ? true : false;
			else {
				byte myScale = ivScale; // use temp scale to scale up the lesser
										// decimal

				myValue = ivValue;

				// The value with fewer fractional digits is raised to the larger scale. truncate
				// only multiplies in that direction, so nothing is lost.
				if (otherScale < myScale) {
					otherValue = truncate(otherValue, otherScale, myScale);
					otherScale = myScale;
				} else {
					myValue = truncate(myValue, myScale, otherScale);
					myScale = otherScale;
				}

				return (myValue == otherValue) ? true : false;
			}
		} catch (Throwable t) {
			return false;
		}
	}

	/**
	 * Formats with the default locale by splitting the value into integer and fractional parts.
	 * The fraction is formatted as a double in [0,1) and its leading '0' is cut off, leaving the
	 * separator.
	 */
	public String format() throws Throwable {
		// create number format object with correct locale
		Locale locale = Locale.getDefault();
		NumberFormat nf = NumberFormat.getInstance(locale);

		long scaleFactor = KNDecimal.ivScaleFactor[ivScale];

		// Split the XFKNDecimal number into integer and fractional parts
		long lhs = ivValue / scaleFactor;
		long rhs = ivValue - (lhs * scaleFactor);

		// The remainder takes the sign of ivValue. It is made positive only when the integer part
		// is also negative, so a value such as -0.5 keeps its sign through the fractional part.
		if (lhs < 0 && rhs < 0)
			rhs = -rhs;

		double rhsd = (double) rhs / (double) scaleFactor;

		// Format the portion left of the decimal point
		String lhsStr = "";
		// Left empty for a zero integer part, so the whole string then comes from formatting the
		// fraction, including its leading zero and sign.
		if (lhs != 0) {
			lhsStr = nf.format(lhs);
		}

		// Set the scale
		nf.setMaximumFractionDigits(ivScale);
		nf.setMinimumFractionDigits(ivScale);
		// Format the right hand side of the decimal point
		String rhsStr = nf.format(rhsd);

		// Cut the leading number (0) if the value on LHS non-zero
		if ((lhs != 0) && (rhsStr.charAt(0) == '0'))
			rhsStr = rhsStr.substring(1);
		return (lhsStr + rhsStr);
	}

	/**
	 * The localeStr argument is only checked for null and empty. The locale actually used is built
	 * from the user.language and user.region system properties.
	 */
	public String format(String localeStr) throws Throwable {
		assertCase((localeStr != null), "Mandatory parameter locale not provided");
		assertCase((localeStr.length() != 0), "Mandatory patameter localeStr is empty");

		// create number format object with correct locale
		Locale locale = new Locale(System.getProperty("user.language"), System.getProperty("user.region", ""));
		NumberFormat nf = NumberFormat.getInstance(locale);
		long scaleFactor = KNDecimal.ivScaleFactor[ivScale];

		// Split the XFKNDecimal number into integer and fractional parts
		long lhs = ivValue / scaleFactor;
		long rhs = ivValue - (lhs * scaleFactor);

		// The remainder is made positive only when the integer part is also negative, so a value
		// such as -0.5 keeps its sign through the fractional part.
		if (lhs < 0 && rhs < 0)
			rhs = -rhs;

		double rhsd = (double) rhs / (double) scaleFactor;

		// Format the portion left of the decimal point
		String lhsStr = (lhs == 0 && rhs < 0) ? "" : nf.format(lhs);

		// Set the scale
		nf.setMaximumFractionDigits(ivScale);
		nf.setMinimumFractionDigits(ivScale);
		// Format the right hand side of the decimal point
		String rhsStr = nf.format(rhsd);

		// Remove the leading 0, leaving the locale's decimal separator
		if (rhsStr.charAt(0) == '0')
			rhsStr = rhsStr.substring(1);
		return (lhsStr + rhsStr);
	}

	/**
	 * The caller's NumberFormat has its fraction digits changed to ivScale as a side effect.
	 */
	public String format(NumberFormat nf) throws Throwable {
		assertCase((nf != null), "Mandatory parameter nf not provided");

		// Note that parameter nf is assumed to be properly initialized

		long scaleFactor = KNDecimal.ivScaleFactor[ivScale];

		// Split the XFKNDecimal number into integer and fractional parts
		long lhs = ivValue / scaleFactor;
		long rhs = ivValue - (lhs * scaleFactor);

		if (lhs < 0 && rhs < 0)
			rhs = -rhs;

		double rhsd = (double) rhs / (double) scaleFactor;

		// Format the portion left of the decimal point
		String lhsStr = (lhs == 0 && rhs < 0) ? "" : nf.format(lhs);

		// Set the scale
		nf.setMaximumFractionDigits(ivScale);
		nf.setMinimumFractionDigits(ivScale);
		// Format the right hand side of the decimal point
		String rhsStr = nf.format(rhsd);

		// Remove the leading 0, leaving the locale's decimal separator
		if (rhsStr.charAt(0) == '0')
			rhsStr = rhsStr.substring(1);
		return (lhsStr + rhsStr);
	}

	/**
	 * The double conversion may lose precision beyond about 15 to 17 significant digits.
	 */
	public double getCompareValue() throws Throwable {
		long factor = KNDecimal.ivScaleFactor[ivScale];
		return (double) ivValue / (double) factor;
	}

	public long getDecimalValueForRestrictedUse() throws Throwable {
		return ivValue;
	}

	// Returns the maximum scale an instance of KNDecimal may have.
	// The maximum limit is 18, but this particular KNDcimal can limit this
	// further, though only programatically
	protected byte getMaximumScale() throws Throwable {
		return cachedMaximumScale;
	}

	// Compares after bringing the decimal with the smaller scale to the
	// larger scale
	public boolean greater(KNDecimal aDecimal) throws Throwable {
		assertCase((aDecimal != null), "Mandatory parameter aDecimal not provided");
		long otherValue = aDecimal.getDecimalValueForRestrictedUse();
		byte otherScale = (byte) aDecimal.scaleFactor();

		// bring the SMALLER scale decimal to the LARGER scale
		if (otherScale > ivScale) {
			long tempMyValue = truncate(ivValue, ivScale, otherScale);
			return (tempMyValue > otherValue) ? true : false;
		} else {
			if (ivScale > otherScale)
				otherValue = truncate(otherValue, otherScale, ivScale);
		}

		// now we can compare!
		return (ivValue > otherValue) ? true : false;
	}

	public boolean greater(String value) throws Throwable {
		assertCase((value != null), "Mandatory parameter value not provided");
		assertCase((value.length() != 0), "Mandatory patameter value is empty");
		KNDecimal newDecimal = new KNDecimal(this);
		string2KNDecimal(value, newDecimal);
		return greater(newDecimal);
	}

	public boolean greaterEqual(KNDecimal aDecimal) throws Throwable {
		assertCase((aDecimal != null), "Mandatory parameter aDecimal not provided");
		long otherValue = aDecimal.getDecimalValueForRestrictedUse();
		byte otherScale = (byte) aDecimal.scaleFactor();

		// bring the SMALLER scale decimal to the LARGER scale
		if (otherScale > ivScale) {
			long tempMyValue = truncate(ivValue, ivScale, otherScale);
			return (tempMyValue >= otherValue) ? true : false;
		} else {
			if (ivScale > otherScale)
				otherValue = truncate(otherValue, otherScale, ivScale);
		}

		// now we can compare!
		return (ivValue >= otherValue) ? true : false;
	}

	public boolean greaterEqual(String value) throws Throwable {
		assertCase((value != null), "Mandatory parameter value not provided");
		assertCase((value.length() != 0), "Mandatory patameter value is empty");
		KNDecimal newDecimal = new KNDecimal(this);
		string2KNDecimal(value, newDecimal);
		return greaterEqual(newDecimal);
	}

	public boolean greaterThanZero() throws Throwable {
		return (ivValue > 0L) ? true : false;
	}

	/**
	 * Hashes the long with trailing zeros removed, so 1.5 and 1.50 hash alike. The low word is
	 * masked to 31 bits.
	 */
	@Override
	public int hashCode() {
		int low;
		int high;

		long v = ivValue;
		while (v != 0L && (v % 10L) == 0L)
			v /= 10L;

		low = (int) (v & 0x7fffffff);
		high = (int) (v >>> 32);

		return low ^ high;
	}

	public void initialize(double value) throws Throwable {
		byte max = getMaximumScale();
		double2KNDecimal(value, this);
		if (ivScale > max) {
			ivValue = round(ivValue, ivScale, max);
			ivScale = max;
		}
	}

	public void initialize(double value, int scale) throws Throwable {
		if (scale < 0) {
			throw new Exception("MSG_DEC_INVALID_ARGUMENT " + String.valueOf(scale));
		}
		byte max = getMaximumScale();
		// The int scale is narrowed to a byte before it is compared with the maximum.
		if ((byte) scale > max) {
			scale = (int) max;
		}
		double2KNDecimal(value, this, (byte) scale, true);
		if (ivScale > max) {
			ivValue = round(ivValue, ivScale, max);
			ivScale = max;
		}
	}

	public void initialize(long value) throws Throwable {
		ivValue = value;
		ivScale = 0;
	}

	public void initialize(long value, int scale) throws Throwable {
		if (scale < 0) {
			throw new Exception("MSG_DEC_INVALID_ARGUMENT " + String.valueOf(scale));
		}
		byte max = getMaximumScale();
		if ((byte) scale > max) {
			scale = (int) max;
		}

		if (scale > 0) {
			// The integer is multiplied up to the scale with no overflow check. For example, 12 at
			// scale 2 is stored as 1200.
			ivValue = value * ivScaleFactor[scale];
			ivScale = (byte) scale;
		} else {
			ivValue = value;
			ivScale = 0;
		}
	}

	// initialize an instance from a String which contains a number. The scale
	// will be the scale of the number. Decimal separator used will be based
	// upon run-time environment locale
	public void initialize(String value) throws Throwable {
		assertCase((value != null), "Mandatory parameter value not provided");
		assertCase((value.length() != 0), "Mandatory patameter value is empty");
		byte max = getMaximumScale();
		string2KNDecimal(trim(value), this);
		if (ivScale > max) {
			ivValue = round(ivValue, ivScale, max);
			ivScale = max;
		}
	}

	// initialize an instance from a String which contains a number
	// the value is rounded to the supplied scale, limited to the maximum scale
	public void initialize(String value, int scaleFactor) throws Throwable {
		assertCase((value != null), "Mandatory parameter value not provided");
		assertCase((value.length() != 0), "Mandatory patameter value is empty");
		if (scaleFactor < 0) {
			throw new Exception("MSG_DEC_INVALID_ARGUMENT " + String.valueOf(scaleFactor));
		}

		byte max = getMaximumScale();

		// determine appropriate scale based on preference vs. maximum
		byte desired = (scaleFactor <= max) ? (byte) scaleFactor : max;

		string2KNDecimal(trim(value), this);

		// Unlike the one-argument form, this also scales up. For example, "1.5" with scale 3 is
		// stored as 1500.
		if (ivScale != desired) {
			ivValue = round(ivValue, ivScale, desired);
			ivScale = desired;
		}
	}

	// initialize an instance from a String which contains a number. Decimal
	// separator used will be based upon the Locale parameter supplied
	// the value is rounded to the supplied scale, limited to the maximum scale
	public void initialize(String value, int scaleFactor, Locale loc) throws Throwable {
		assertCase((value != null), "Mandatory parameter value not provided");
		assertCase((value.length() != 0), "Mandatory patameter value is empty");
		assertCase((loc != null), "Mandatory parameter loc is not provided");
		if (scaleFactor < 0) {
			throw new Exception("MSG_DEC_INVALID_ARGUMENT " + String.valueOf(scaleFactor));
		}

		byte max = getMaximumScale();

		// determine appropriate scale based on preference vs. maximum
		byte desired = (scaleFactor <= max) ? (byte) scaleFactor : max;

		string2KNDecimal(trim(value), this, loc);

		if (ivScale != desired) {
			ivValue = round(ivValue, ivScale, desired);
			ivScale = desired;
		}
	}

	// initialize an instance from a String which contains a number, using the
	// decimal separator of the supplied Locale
	protected void initialize(String value, Locale loc) throws Throwable {
		assertCase((value != null), "Mandatory parameter value not provided");
		assertCase((value.length() != 0), "Mandatory patameter value is empty");
		assertCase((loc != null), "Mandatory parameter loc is not provided");
		byte max = getMaximumScale();

		string2KNDecimal(trim(value), this, loc);
		if (ivScale > max) {
			ivValue = round(ivValue, ivScale, max);
			ivScale = max;
		}
	}

	/**
	 * True when the value equals 10^scale, so 1.000 at scale 3 counts as one.
	 */
	public boolean isOne() throws Throwable {
		return (KNDecimal.ivScaleFactor[ivScale] == ivValue) ? true : false;
	}

	public boolean isZero() throws Throwable {
		return (ivValue == 0L) ? true : false;
	}

	// Compares after bringing the decimal with the smaller scale to the
	// larger scale
	public boolean less(KNDecimal aDecimal) throws Throwable {
		assertCase((aDecimal != null), "Mandatory parameter aDecimal not provided");
		long otherValue = aDecimal.getDecimalValueForRestrictedUse();
		byte otherScale = (byte) aDecimal.scaleFactor();

		// bring the SMALLER scale decimal to the LARGER scale
		if (otherScale > ivScale) {
			long tempMyValue = truncate(ivValue, ivScale, otherScale);
			return (tempMyValue < otherValue) ? true : false;
		} else {
			if (ivScale > otherScale)
				otherValue = truncate(otherValue, otherScale, ivScale);
		}

		// now we can compare!
		return (ivValue < otherValue) ? true : false;
	}

	public boolean less(String value) throws Throwable {
		assertCase((value != null), "Mandatory parameter value not provided");
		assertCase((value.length() != 0), "Mandatory patameter value is empty");
		KNDecimal newDecimal = new KNDecimal(this);
		string2KNDecimal(value, newDecimal);
		return less(newDecimal);
	}

	// Compares after bringing the decimal with the smaller scale to the
	// larger scale
	public boolean lessEqual(KNDecimal aDecimal) throws Throwable {
		assertCase((aDecimal != null), "Mandatory parameter aDecimal not provided");
		long otherValue = aDecimal.getDecimalValueForRestrictedUse();
		byte otherScale = (byte) aDecimal.scaleFactor();

		// bring the SMALLER scale decimal to the LARGER scale
		if (otherScale > ivScale) {
			long tempMyValue = truncate(ivValue, ivScale, otherScale);
			return (tempMyValue <= otherValue) ? true : false;
		} else {
			if (ivScale > otherScale)
				otherValue = truncate(otherValue, otherScale, ivScale);
		}

		// now we can compare!
		return (ivValue <= otherValue) ? true : false;
	}

	public boolean lessEqual(String value) throws Throwable {
		assertCase((value != null), "Mandatory parameter value not provided");
		assertCase((value.length() != 0), "Mandatory patameter value is empty");
		KNDecimal newDecimal = new KNDecimal(this);
		string2KNDecimal(value, newDecimal);
		return lessEqual(newDecimal);
	}

	public boolean lessThanZero() throws Throwable {
		return (ivValue < 0L) ? true : false;
	}

	/**
	 * Writes the decimal digits right to left into a 20-character buffer. Long.MIN_VALUE is
	 * special-cased because negating it overflows.
	 */
	public String longToString(long val) {
		String result = null;
		char[] buf = new char[20];
		if (val == Long.MIN_VALUE) {
			result = "-9223372036854775808";
		} else {
			int pos = privLong(val, 19, buf);
			if (pos > -1) {
				// Returns null if privLong reports that the digits did not fit.
				result = new String(buf, pos, 20 - pos);
			}
		}
		return result;
	}

	// Multiply this XFKNDcimal by whatever is in parameter factor, and return
	// the result which is a new KNDecimal object
	// After the multiplication is done, rounding may occur to reduce the
	// precision of result
	public KNDecimal multiply(KNDecimal factor) throws Throwable {
		assertCase(factor != null, "Mandatory parameter factor not provided");

		// The natural product scale is the sum of both scales. It is capped at the maximum scale,
		// and the product is rounded to it.
		byte scale = (byte) (ivScale + factor.scaleFactor());
		KNDecimal result = new KNDecimal(this);
		multiply(this, factor, result, true);

		// ensure the scale used does not exceed the maximum
		// if it does exceed, then do rounding to get the scale back under the
		// maximum
		byte max = getMaximumScale();
		scale = (scale <= max) ? scale : max;

		roundInPlace(result, scale);
		return result;
	}

	/**
	 * Shared core of the multiply variants. The scales add up. For example, 1.5 × 0.25 is 15 × 25
	 * = 375 at scale 1 + 2 = 3, which is 0.375. Trailing zeros are removed first so the long
	 * product is less likely to overflow.
	 */
	private KNDecimal multiply(KNDecimal multiplicand, KNDecimal multiplier, KNDecimal result, boolean checkScale)
			throws Throwable {
		long av = multiplicand.getDecimalValueForRestrictedUse();
		long bv = multiplier.getDecimalValueForRestrictedUse();
		byte as = (byte) multiplicand.scaleFactor();
		byte bs = (byte) multiplier.scaleFactor();

		// get rid of any trailing zeros from the longs
		boolean done = false; // loop indicator
		while (!done) {
			if ((av == 0L) || ((av % 10L) != 0L))
				done = true;
			else {
				av /= 10L;
				// got rid of a 0, change scale factor
				as--;
			}
		}

		boolean done1 = false; // loop indicator
		while (!done1) {
			if ((bv == 0L) || ((bv % 10L) != 0L))
				done1 = true;
			else {
				bv /= 10L;
				// got rid of a 0, change scale factor
				bs--;
			}
		}

		long res = av * bv;
		byte newscale = (byte) (as + bs);

		// if there was overflow with this multiplication, get the
		// BigDecimal then
		// reduce the underlying scale to fit 18 digits (the most
		// a long can provide in a decimal representation)
		if ((av != 0L) && ((res / av) != bv)) {
			BigDecimal aa = BigDecimal.valueOf(av).movePointLeft((int) as);
			BigDecimal bb = BigDecimal.valueOf(bv).movePointLeft((int) bs);

			BigDecimal product = aa.multiply(bb);
			aa.scale();

			// longValue() gives the integer part, so more than 18 integer digits cannot be stored
			// at any scale.
			long current = product.longValue();
			byte curDigits = totalDigits(current);
			if (curDigits > 18) {
				String errMsg = "result (1) of multiplying " + multiplicand.toString() + " and " + multiplier.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}

			int numToMoveRight = 18 - curDigits;

			// movePointRight followed by longValue drops any fractional digits past the 18th.
			product = product.movePointRight(numToMoveRight);
			res = product.longValue();
			newscale = (byte) numToMoveRight;
		}

		// The checked path caps the scale at the maximum scale by rounding. The And* callers pass
		// false because they set the final scale themselves.
		if (checkScale) {
			result.resetInternalValueAndCheckScale(res, newscale);
			// Check that scale is valid
			if (totalDigits(result.getDecimalValueForRestrictedUse()) > 18) {
				String errMsg = "result (2) of multiplying " + multiplicand.toString() + " and "
						+ multiplier.toString();
				throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
			}
		} else {
			result.resetInternalValue(res, newscale);
		}
		return result;
	}

	// Multiply this XFKNDcimal by whatever is in parameter factor, and return
	// the result which is a new KNDecimal object
	// After the multiplication is done, rounding may occur to reduce the
	// precision of result
	public KNDecimal multiply(String factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");
		assertCase((factor.length() != 0), "Mandatory parameter factor is empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(factor, other);
		byte scale = (byte) (ivScale + other.scaleFactor());
		KNDecimal result = new KNDecimal(this);
		multiply(this, other, result, true);

		// ensure the scale used does not exceed the maximum
		// if it does exceed, then do rounding to get the scale back under the
		// maximum
		byte max = getMaximumScale();
		scale = (scale <= max) ? scale : max;

		roundInPlace(result, scale);
		return result;
	}

	// Multiply this XFKNDecimal by whatever is in parameter factor, and return
	// the result which is a new KNDecimal object
	// final scale of result is the higher scale of this XFKNDecimal and the
	// factor
	public KNDecimal multiplyAndRaise(KNDecimal factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");
		byte otherScale = (byte) factor.scaleFactor();
		byte scale = (ivScale <= otherScale) ? otherScale : ivScale;
		KNDecimal result = new KNDecimal(this);
		multiply(this, factor, result, false);
		raiseInPlace(result, scale);
		return result;
	}

	public KNDecimal multiplyAndRaise(String factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");
		assertCase((factor.length() != 0), "Mandatory parameter factor is empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(factor, other);
		byte otherScale = (byte) other.scaleFactor();
		byte scale = (ivScale <= otherScale) ? otherScale : ivScale;
		KNDecimal result = new KNDecimal(this);
		multiply(this, other, result, false);
		raiseInPlace(result, scale);
		return result;
	}

	// Multiply this XFKNDecimal by whatever is in parameter factor, and return
	// the result which is a new KNDecimal object
	// final scale of result is the higher scale of this XFKNDecimal and the
	// factor
	public KNDecimal multiplyAndRound(KNDecimal factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");
		byte otherScale = (byte) factor.scaleFactor();
		byte scale = (ivScale <= otherScale) ? otherScale : ivScale;
		KNDecimal result = new KNDecimal(this);
		multiply(this, factor, result, false);
		roundInPlace(result, scale);
		return result;
	}

	public KNDecimal multiplyAndRound(String factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");
		assertCase((factor.length() != 0), "Mandatory parameter factor is empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(factor, other);
		byte otherScale = (byte) other.scaleFactor();
		byte scale = (ivScale <= otherScale) ? otherScale : ivScale;
		KNDecimal result = new KNDecimal(this);
		multiply(this, other, result, false);
		roundInPlace(result, scale);
		return result;
	}

	// Multiply this XFKNDecimal by whatever is in parameter factor, and return
	// the result which is a new KNDecimal object
	// final scale of result is the higher scale of this XFKNDecimal and the
	// factor
	public KNDecimal multiplyAndTruncate(KNDecimal factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");
		byte otherScale = (byte) factor.scaleFactor();
		byte scale = (ivScale <= otherScale) ? otherScale : ivScale;
		KNDecimal result = new KNDecimal(this);
		multiply(this, factor, result, false);
		truncateInPlace(result, scale);
		return result;
	}

	public KNDecimal multiplyAndTruncate(String factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");
		assertCase((factor.length() != 0), "Mandatory parameter factor is  empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(factor, other);
		byte otherScale = (byte) other.scaleFactor();
		byte scale = (ivScale <= otherScale) ? otherScale : ivScale;
		KNDecimal result = new KNDecimal(this);
		multiply(this, other, result, false);
		truncateInPlace(result, scale);
		return result;
	}

	// Multiply this XFKNDcimal by whatever is in parameter factor, but
	// "internalize" the result
	// This does not return a new KNDecimal object. This object, this, has its
	// value and scale modified
	public KNDecimal multiplyBy(KNDecimal factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");
		byte scale = (byte) (ivScale + factor.scaleFactor());
		multiply(this, factor, this, true);

		// ensure the scale used does not exceed the maximum
		// if it does exceed, then do rounding to get the scale back under the
		// maximum
		byte max = getMaximumScale();
		scale = (scale <= max) ? scale : max;

		roundInPlace(this, scale);
		return this;
	}

	// Multiply this XFKNDcimal by whatever is in parameter factor, but
	// "internalize" the result
	// This does not return a new KNDecimal object. This object, this, has its
	// value and scale modified
	public KNDecimal multiplyBy(String factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");
		assertCase((factor.length() != 0), "Mandatory parameter factor is empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(factor, other);
		byte scale = (byte) (ivScale + other.scaleFactor());
		multiply(this, other, this, true);

		// ensure the scale used does not exceed the maximum
		// if it does exceed, then do rounding to get the scale back under the
		// maximum
		byte max = getMaximumScale();
		scale = (scale <= max) ? scale : max;

		roundInPlace(this, scale);
		return this;
	}

	// Multiply this XFKNDcimal by whatever is in parameter factor, but
	// "internalize" the result
	// This does not return a new KNDecimal object. This object, this, has its
	// value modified
	// final scale of result is the original scale of this XFKNDecimal
	public KNDecimal multiplyByAndRaise(KNDecimal factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");

		byte scale = ivScale;
		multiply(this, factor, this, false);
		raiseInPlace(this, scale);
		return this;
	}

	public KNDecimal multiplyByAndRaise(String factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");
		assertCase((factor.length() != 0), "Mandatory parameter factor is empty");

		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(factor, other);
		byte scale = ivScale;
		multiply(this, other, this, false);
		raiseInPlace(this, scale);
		return this;
	}

	// Multiply this XFKNDcimal by whatever is in parameter factor, but
	// "internalize" the result
	// This does not return a new KNDecimal object. This object, this, has its
	// value modified
	// final scale of result is the original scale of this XFKNDecimal
	public KNDecimal multiplyByAndRound(KNDecimal factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");

		byte scale = ivScale;
		multiply(this, factor, this, false);
		roundInPlace(this, scale);
		return this;
	}

	public KNDecimal multiplyByAndRound(String factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");
		assertCase((factor.length() != 0), "Mandatory parameter factor is empty");

		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(factor, other);
		byte scale = ivScale;
		multiply(this, other, this, false);
		roundInPlace(this, scale);
		return this;
	}

	// Multiply this XFKNDcimal by whatever is in parameter factor, but
	// "internalize" the result
	// This does not return a new KNDecimal object. This object, this, has its
	// value modified
	// final scale of result is the original scale of this XFKNDecimal
	public KNDecimal multiplyByAndTruncate(KNDecimal factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");

		byte scale = ivScale;
		multiply(this, factor, this, false);
		truncateInPlace(this, scale);
		return this;
	}

	public KNDecimal multiplyByAndTruncate(String factor) throws Throwable {
		assertCase((factor != null), "Mandatory parameter factor not provided");
		assertCase((factor.length() != 0), "Mandatory parameter factor is empty");

		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(factor, other);
		byte scale = ivScale;
		multiply(this, other, this, false);
		truncateInPlace(this, scale);
		return this;
	}

	// writes the decimal digits of val into buf, ending at pos; returns the
	// start index or -1 if the buffer is too small
	private int privLong(long val, int pos, char[] buf) {
		int i = pos;
		char sign = ' ';
		if (val < 0) {
			if (val == Long.MIN_VALUE) {
				i = pos - 19;
				if (i >= 0) {
					System.arraycopy(charMinLong, 0, buf, i, 20);
				}
				return i;
			}
			val = -val;
			sign = '-';
		}
		do {
			buf[i] = (char) ('0' + (val % 10));
			val /= 10;
		} while (--i >= 0 && val != 0);

		// After the loop, i points one place before the first digit. A negative number puts the
		// sign there. A positive number moves i forward to the first digit. If digits remain and
		// the buffer ran out, -1 is returned.
		if (sign == '-' && i >= 0) {
			buf[i] = sign;
		} else if (sign != '-' && val == 0) {
			i++;
		} else {
			i = -1;
		}

		return i;
	}

	// Raise a XFKNDecimal to a newScale - number of digits contained in this
	// XFKNDecimal must be able to be represented in underlying long
	public void raise(int newScale) throws Throwable {
		if (newScale < 0) {

			throw new Exception("MSG_DEC_INVALID_ARGUMENT " + String.valueOf(newScale));
		}

		byte max = getMaximumScale();
		byte desired = (byte) ((newScale <= max) ? newScale : max);

		raiseInPlace(this, desired);
	}

	/**
	 * Rescales v from scale cs to scale ds, with rounding away from zero when digits are dropped.
	 * For example, 1.21 at scale 2 raised to scale 1 gives 1.3, and -1.21 gives -1.3. Going up to
	 * a larger scale just multiplies.
	 */
	private long raise(long v, byte cs, byte ds) throws Throwable {
		if (cs == ds)
			return v;

		// The limit is integer digits plus the added scale. When digits are dropped, ds - cs is
		// negative, so this check only triggers when scaling up.
		if ((totalDigits(v) + (ds - cs)) > 18) {
			String errMsg = "result of raising value " + v + " with current scale=" + cs + " to new scale=" + ds;
			throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
		}

		if (ds < cs) {

			byte diff = (byte) (cs - ds);
			long factor = ivScaleFactor[diff];
			long vtemp = v / factor;
			// Any non-zero remainder bumps the magnitude, even a remainder as small as 1.
			long remain = Math.abs(v - (vtemp * factor));

			if (remain > 0) {
				if (v >= 0)
					return vtemp + 1;
				else
					return vtemp - 1;
			} else
				return vtemp;
		} else {
			return v * ivScaleFactor[ds - cs];
		}
	}

	/**
	 * Same rule as raise(long, byte, byte), but it writes the result and the new scale into
	 * source.
	 */
	private void raiseInPlace(KNDecimal source, byte ds) throws Throwable {
		// The scale stays at ds in every case. Rounding may not push the result past 18 digits
		// when moving up.
		byte cs = (byte) source.scaleFactor();

		if (cs == ds)
			return;

		long v = source.getDecimalValueForRestrictedUse();

		if ((totalDigits(v) + (ds - cs)) > 18) {
			String errMsg = "result of raising value " + source.format() + " with current scale=" + cs
					+ " to new scale=" + ds;
			throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
		}

		long resultv = 0;
		if (ds < cs) {

			byte diff = (byte) (cs - ds);
			long factor = ivScaleFactor[diff];
			long vtemp = v / factor;
			long remain = Math.abs(v - (vtemp * factor));

			if (remain > 0) {
				if (v >= 0)
					resultv = vtemp + 1;
				else
					resultv = vtemp - 1;
			} else
				resultv = vtemp;
			source.resetInternalValue(resultv, ds);
		} else {
			resultv = v * ivScaleFactor[ds - cs];
			source.resetInternalValue(resultv, ds);
		}
	}

	// change the scale to the new scale without changing the value; scales
	// above 18 are rejected and scales above the maximum are limited to it
	public void resetInternalScale(byte scale) throws Throwable {
		if (scale > 18) {
			String errMsg = "result setting scale of this KNDecimal (" + this.toString()
					+ ") or any KNDecimal to a scale greater than 18 (in this case, setting scale to "
					+ String.valueOf(scale) + ")";
			throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
		}

		// if the scale exceeds the current maximum scale allowed, then set at
		// maximum scale allowed
		byte max = getMaximumScale();
		ivScale = (scale <= max) ? scale : max;
	}

	// internal utilities to change the value and scale
	public void resetInternalValue(long value, byte scale) throws Throwable {
		ivValue = value;
		ivScale = scale;
	}

	// internal utilities to change the value and scale, but only if scale does
	// not exceed the current maximum scale
	public void resetInternalValueAndCheckScale(long value, byte scale) throws Throwable {
		// if the scale exceeds the current maximum scale allowed, then set at
		// maximum scale allowed, and round the value to
		// same new scale (truncating some precision)
		byte max = getMaximumScale();
		if (scale > max) {
			ivValue = round(value, scale, max);
			ivScale = max;
		} else {
			ivValue = value;
			ivScale = scale;
		}
	}

	public void round(int newScale) throws Throwable {
		if (newScale < 0) {

			throw new Exception("MSG_DEC_INVALID_ARGUMENT " + String.valueOf(newScale));
		}

		byte max = getMaximumScale();
		byte desired = (byte) ((newScale <= max) ? newScale : max);

		roundInPlace(this, desired);
	}

	/**
	 * Rescales to ds with round half away from zero. The digit just below the kept ones decides.
	 * For example, 1.25 at scale 2 rounded to scale 1: 125 / 1 gives 5 as the deciding digit, so
	 * 12 + 1 = 13, which is 1.3.
	 */
	private long round(long v, byte cs, byte ds) throws Throwable {
		if (cs == ds)
			return v;

		if ((totalDigits(v) + (ds - cs)) > 18) {
			String errMsg = "result of rounding value " + v + " with current scale=" + cs + " to new scale=" + ds;
			throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
		}

		if (ds < cs) {
			byte diff = (byte) (cs - ds);
			// ivScaleFactor[diff - 1] drops all but one of the discarded digits, so vtemp % 10 is
			// the first discarded digit.
			long vtemp = v / ivScaleFactor[diff - 1]; // number to the right
														// of the one in
														// quesiton
			int mod10 = (int) Math.abs(vtemp % 10);

			if (mod10 >= 5) {
				if (vtemp >= 0)
					return (v / ivScaleFactor[diff]) + 1;
				else
					return (v / ivScaleFactor[diff]) - 1;
			} else
				return (v / ivScaleFactor[diff]);
		} else {
			return v * ivScaleFactor[ds - cs];
		}
	}

	private void roundInPlace(KNDecimal source, byte ds) throws Throwable {
		byte cs = (byte) source.scaleFactor();
		if (cs == ds)
			return;

		long v = source.getDecimalValueForRestrictedUse();
		// Same 18-digit check as round(long, byte, byte). A negative current scale gets a message
		// without format(), since format would index ivScaleFactor with a negative scale.
		if ((totalDigits(v) + (ds - cs)) > 18) {
			String errMsg = null;
			if (cs < 0) {
				errMsg = "result of rounding a KNDecimal value " + " with current scale = " + cs + " to new scale= "
						+ ds;
			} else {
				errMsg = "result of rounding value " + source.format() + "with current scale= " + cs
						+ " to new scale = " + ds;
			}
			throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
		}

		long resultv = 0;
		if (ds < cs) {
			byte diff = (byte) (cs - ds);
			long vtemp = v / ivScaleFactor[diff - 1]; // number to the right
														// of the one in
														// quesiton
			int mod10 = (int) Math.abs(vtemp % 10);

			if (mod10 >= 5) {
				if (vtemp >= 0)
					resultv = (v / ivScaleFactor[diff]) + 1;
				else
					resultv = (v / ivScaleFactor[diff]) - 1;
			} else
				resultv = (v / ivScaleFactor[diff]);
			source.resetInternalValue(resultv, ds);
		} else {
			resultv = v * ivScaleFactor[ds - cs];
			source.resetInternalValue(resultv, ds);
		}
	}

	/**
	 * Like roundInPlace but without the 18-digit check. When scaling up would pass 18 digits, it
	 * raises only as far as fits, so the scale can end below ds. divide and divideBy depend on
	 * this after a BigDecimal result.
	 */
	private void roundInPlaceWithSoftFailure(KNDecimal source, byte ds) throws Throwable {
		byte cs = (byte) source.scaleFactor();
		if (cs == ds)
			return;

		long v = source.getDecimalValueForRestrictedUse();

		long resultv = 0;
		if (ds < cs) {
			byte diff = (byte) (cs - ds);
			long vtemp = v / ivScaleFactor[diff - 1]; // number to the right
														// of the one in
														// quesiton
			int mod10 = (int) Math.abs(vtemp % 10);

			if (mod10 >= 5) {
				if (vtemp >= 0)
					resultv = (v / ivScaleFactor[diff]) + 1;
				else
					resultv = (v / ivScaleFactor[diff]) - 1;
			} else
				resultv = (v / ivScaleFactor[diff]);
			source.resetInternalValue(resultv, ds);
		} else {
			byte numDigitsCur = totalDigits(v);
			byte numDigitsShouldAdd = (byte) (ds - cs);

			// ensure number of digits does not exceed 18
			if ((numDigitsCur + numDigitsShouldAdd) > 18) {
				// Keeps the total at 18. For example, 16 digits with 5 wanted adds only 2.
				numDigitsShouldAdd = (byte) (18 - numDigitsCur);
			}
			resultv = v * ivScaleFactor[numDigitsShouldAdd];
			source.resetInternalValue(resultv, (byte) (cs + numDigitsShouldAdd));
		}
	}

	// return the scale
	public int scaleFactor() throws Throwable {
		return ivScale;
	}

	// take on parameter dependentObject value of this object
	public void setEqual(Object object) throws Throwable {
		assertCase((object != null), "Mandatory parameter dependentObject not provided");
		KNDecimal decimal = null;

		try {
			decimal = (KNDecimal) object;
		} catch (ClassCastException cce) {
			throw new Exception("KNDecimal");
		}

		ivValue = decimal.getDecimalValueForRestrictedUse();
		ivScale = (byte) decimal.scaleFactor();
	}

	/**
	 * cachedMaximumScale is static, so this changes the maximum for every KNDecimal, not just this
	 * one.
	 */
	public void setMaximumScale(byte maximumScale) throws Throwable {
		cachedMaximumScale = maximumScale;
	}

	// make the value of this equal zero, scale is untouched
	public void setToZero() throws Throwable {
		ivValue = 0L;
	}

	private void string2KNDecimal(String s, KNDecimal ad) throws Throwable {
		string2KNDecimal(s, ad, new Locale(System.getProperty("user.language"), System.getProperty("user.region", "")));
	}

	/**
	 * Parses the integer part with the locale's NumberFormat, then takes every character after the
	 * first unparsed one, which is the separator, as fraction digits. The scale equals the number
	 * of those characters.
	 */
	private void string2KNDecimal(String s, KNDecimal ad, Locale locale) throws Throwable {
		// assure length of string is greater than 0
		if (s.length() == 0) {
			throw new Exception("MSG_DEC_INVALID_STRING_FORMAT " + s);
		}

		// get appropriate number format, setting decimal separator appropriate
		// to locale
		// parameter, if it has been supplied, otherwise the environment locale
		// is used as default
		NumberFormat nf = NumberFormat.getInstance(locale);

		Number number = null;
		byte scale = 0;
		ParsePosition pp = new ParsePosition(0);
		String dec = "";
		char first = s.charAt(0);

		// variable scale indicates how many a digit exists after the decimal
		// point.

		// Add preceding 0 if first character in string is
		// ** NOT a digit AND
		// ** NOT a negative sign AND
		// ** NOT a space

		if ((Character.isDigit(first) != true) && (first != '-') && (first != ' '))
			s = "0" + s;

		// Add preceding 0, otherwise cannot parse a number like (without a
		// preceding zero)
		// -.99 ---> -0.99
		// which is necessary in order to successfully parse it as a number
		// Also however, just ignore any non digit character that comes
		// immediately after the '-' sign, not just the '.'
		if (first == '-') {
			char second = s.charAt(1);
			if ((Character.isDigit(second) != true) && (second != ' ')) {
				s = "-0" + s.substring(1);
			}
		}

		// tell number format to only return long!
		nf.setParseIntegerOnly(true);
		number = nf.parse(s, pp);

		// get the index in the s supplied, as current index in pointer. Use it
		// to extract a substring after the decimal point
		int ind = pp.getIndex();

		// index returned is 0, there are no digits in string!! not a valid
		// format
		if (ind == 0) {
			throw new Exception("MSG_DEC_INVALID_STRING_FORMAT " + s);
		}

		long left = number.longValue();
		long right = 0;

		int len = s.length();
		// The fraction digits are everything after the separator. If the separator is the last
		// character, the scale stays 0.
		if (ind < (len - 1)) {
			scale = (byte) (len - ind - 1);
		}

		// Get the digits after the decimal separator
		if (ind < len - 1)
			right = Long.parseLong(s.substring(ind + 1));

		// Check for over the scale/range
		if ((totalDigits(left) + scale) > 18) {
			String errMsg = s + " which contains " + (totalDigits(left) + scale) + " digits";
			throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
		}

		// For "-0.5" the integer part parses as 0, so the sign has to be read from the string. A
		// negative value is built from its magnitude and then negated.
		boolean negative = (left < 0 || ((left == 0) && (right != 0) && (s.charAt(0) == '-')));

		if (negative) {
			ad.resetInternalValue(((-left * KNDecimal.ivScaleFactor[scale]) + right) * (-1L), scale);
		} else {
			ad.resetInternalValue((left * KNDecimal.ivScaleFactor[scale]) + right, scale);
		}
	}

	// subtract another XFKNDecimal from this XFKNDecimal, with no efect on this
	// XFKNDecimal
	public KNDecimal subtract(KNDecimal subtrahend) throws Throwable {
		assertCase((subtrahend != null), "Mandatory parameter subtrahend not provided");

		KNDecimal result = new KNDecimal(this);
		return adjustScaleAndSubtract(this, subtrahend, result, true);
	}

	// subtract a String representing a number from this XFKNDecimal
	// with no effect on this XFKNDecimal
	public KNDecimal subtract(String subtrahend) throws Throwable {
		assertCase((subtrahend != null), "Mandatory parameter subtrahend not provided");
		assertCase((subtrahend.length() != 0), "Mandatory parameter subtrahend is empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(subtrahend, other);
		KNDecimal result = new KNDecimal(this);
		return adjustScaleAndSubtract(this, other, result, true);
	}

	// subtract another XFKNDecimal from this XFKNDecimal, with effect on this
	// XFKNDecimal (it is 'internalized')
	public KNDecimal subtractBy(KNDecimal subtrahend) throws Throwable {
		assertCase((subtrahend != null), "Mandatory parameter subtrahend not provided");
		return adjustScaleAndSubtract(this, subtrahend, this, true);
	}

	// subtract a String representing a number from this XFKNDecimal
	// Note: this XFKNDecimal is changed, as this value is now presumably lower
	public KNDecimal subtractBy(String subtrahend) throws Throwable {
		assertCase((subtrahend != null), "Mandatory parameter subtrahend not provided");
		assertCase((subtrahend.length() != 0), "Mandatory parameter  subtrahend is empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(subtrahend, other);
		return adjustScaleAndSubtract(this, other, this, true);
	}

	// subtract another XFKNDecimal from this XFKNDecimal, with effect on this
	// XFKNDecimal (it is 'internalized')
	public KNDecimal subtractByAndRaise(KNDecimal subtrahend) throws Throwable {
		assertCase((subtrahend != null), "Mandatory parameter subtrahend not provided");
		byte oldScale = ivScale;
		adjustScaleAndSubtract(this, subtrahend, this, false);
		raiseInPlace(this, oldScale);
		return this;
	}

	// subtract a String representing a number from this XFKNDecimal
	// Note: this XFKNDecimal is changed, as this value is now presumably lower
	public KNDecimal subtractByAndRaise(String subtrahend) throws Throwable {

		assertCase((subtrahend != null), "Mandatory parameter subtrahend not provided");
		assertCase((subtrahend.length() != 0), "Mandatory parameter subtrahend is empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(subtrahend, other);
		byte oldScale = ivScale;
		adjustScaleAndSubtract(this, other, this, false);
		raiseInPlace(this, oldScale);
		return this;
	}

	// subtract another XFKNDecimal from this XFKNDecimal, with effect on this
	// XFKNDecimal (it is 'internalized')
	public KNDecimal subtractByAndRound(KNDecimal subtrahend) throws Throwable {
		assertCase((subtrahend != null), "Mandatory parameter subtrahend not provided");
		byte oldScale = ivScale;
		adjustScaleAndSubtract(this, subtrahend, this, false);
		roundInPlace(this, oldScale);
		return this;
	}

	// subtract a String representing a number from this XFKNDecimal
	// Note: this XFKNDecimal is changed, as this value is now presumably lower
	public KNDecimal subtractByAndRound(String subtrahend) throws Throwable {
		assertCase((subtrahend != null), "Mandatory parameter subtrahend not provided");
		assertCase((subtrahend.length() != 0), "Mandatory parameter subtrahend is empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(subtrahend, other);
		byte oldScale = ivScale;
		adjustScaleAndSubtract(this, other, this, false);
		roundInPlace(this, oldScale);
		return this;
	}

	// subtract another XFKNDecimal from this XFKNDecimal, with effect on this
	// XFKNDecimal (it is 'internalized')
	public KNDecimal subtractByAndTruncate(KNDecimal subtrahend) throws Throwable {
		assertCase((subtrahend != null), "Mandatory parameter subtrahend not provided");
		byte oldScale = ivScale;
		adjustScaleAndSubtract(this, subtrahend, this, false);
		truncateInPlace(this, oldScale);
		return this;
	}

	// subtract a String representing a number from this XFKNDecimal
	// Note: this XFKNDecimal is changed, as this value is now presumably lower
	public KNDecimal subtractByAndTruncate(String subtrahend) throws Throwable {
		assertCase((subtrahend != null), "Mandatory parameter subtrahend not provided");
		assertCase((subtrahend.length() != 0), "Mandatory parameter subtrahend is empty");
		KNDecimal other = new KNDecimal(this);
		string2KNDecimal(subtrahend, other);
		byte oldScale = ivScale;
		adjustScaleAndSubtract(this, other, this, false);
		truncateInPlace(this, oldScale);
		return this;
	}

	/**
	 * Gives the default-locale format, and gives a descriptive message instead of throwing.
	 */
	@Override
	public String toString() {
		try {
			return format();
		} catch (Throwable t) {
			return new String("toString() caught Throwable in call to format(), exception is " + t.toString());
		}
	}

	// toString does not Locale specific formatting
	protected String toStringNoLocale() {
		long factor = KNDecimal.ivScaleFactor[ivScale];
		long myValue = ivValue;
		byte myScale = ivScale;
		long left = myValue / factor;
		long right = myValue - (left * factor);

		StringBuffer leftString = new StringBuffer(21);

		if (left == 0 && right < 0)
			leftString.append("-0");
		else
			leftString.append(left);

		// The fraction is printed without a sign. The sign comes from the integer part, or from
		// the "-0" prefix above.
		if ((left > 0) || ((left <= 0) && (right >= 0))) {
			// do nothing
		} else
			right = -right;

		StringBuffer rightString = new StringBuffer(longToString(right));

		// make rightString match the scale required by prepending zeros
		if (rightString.length() < myScale) {
			byte diff = (byte) (myScale - rightString.length());

			String zeroStr = "0";

			// for example, myScale is 3 and rightString is "45": one zero is
			// added, making it "045"
			while (diff-- > 0) {
				rightString = rightString.insert(0, zeroStr);
			}
		}
		leftString.append(".");
		leftString.append(rightString);
		return new String(leftString);
	}

	/**
	 * Counts decimal digits. Zero gives 0. Math.abs(Long.MIN_VALUE) stays negative, so that value
	 * also gives 0.
	 */
	private byte totalDigits(long value) {
		byte count = 0;
		value = Math.abs(value);

		while (value > 0) {
			value /= 10L;
			count++;
		}
		return count;
	}

	/**
	 * Removes leading and trailing whitespace as Character.isWhitespace defines it, and returns
	 * the same instance when nothing was removed.
	 */
	public String trim(String inpString) {
		int leadSpace = 0; // Index of first non-whitespace character
		/* Get the length of the input string */
		int stringLen = inpString.length();
		// We will go through the string looking for spaces
		for (; (leadSpace < stringLen) && Character.isWhitespace(inpString.charAt(leadSpace)); leadSpace++) {
			// Empty loop
			;
		}
		// Now look for whitespaces after leadSpace.
		for (; (leadSpace < stringLen) && Character.isWhitespace(inpString.charAt(stringLen - 1)); stringLen--) {
			// Empty loop
			;
		}

		return ((leadSpace > 0) || (stringLen < inpString.length())) ? inpString.substring(leadSpace, stringLen)
				: inpString;
	}

	// Truncate a XFKNDecimal to a newScale
	public void truncate(int newScale) throws Throwable {
		if (newScale < 0) {
			throw new Exception("MSG_DEC_INVALID_ARGUMENT " + String.valueOf(newScale));
		}

		byte max = getMaximumScale();
		byte desired = (byte) ((newScale <= max) ? newScale : max);

		truncateInPlace(this, desired);
	}

	/**
	 * Rescales v from scale cs to scale ds and drops extra digits toward zero. For example, 1.29
	 * at scale 2 truncated to scale 1 gives 1.2, and -1.29 gives -1.2. Going up to a larger scale
	 * just multiplies.
	 */
	private long truncate(long v, byte cs, byte ds) throws Throwable {
		if (cs == ds)
			return v;

		if ((totalDigits(v) + (ds - cs)) > 18) {
			String errMsg = "result of truncating value " + v + " with current scale=" + cs + " to new scale=" + ds;
			throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
		}

		if (ds < cs) {
			return v / ivScaleFactor[(cs - ds)];
		} else {
			return v * ivScaleFactor[ds - cs];
		}
	}

	// truncate (or scale up) source to the scale ds, in place
	private void truncateInPlace(KNDecimal source, byte ds) throws Throwable {
		byte cs = (byte) source.scaleFactor();
		if (cs == ds)
			return;

		long v = source.getDecimalValueForRestrictedUse();

		if ((totalDigits(v) + (ds - cs)) > 18) {
			String errMsg = "result of truncating value " + source.format() + " with current scale=" + cs
					+ " to new scale=" + ds;
			throw new Exception("MSG_DEC_OVERFLOW_EXCEPTION " + errMsg);
		}

		long resultv = 0;
		if (ds < cs) {
			resultv = v / ivScaleFactor[(cs - ds)];
			source.resetInternalValue(resultv, ds);
		} else {
			resultv = v * ivScaleFactor[ds - cs];
			source.resetInternalValue(resultv, ds);
		}
	}

}
