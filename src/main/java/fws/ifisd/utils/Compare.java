package fws.ifisd.utils;

/**
 * Null-safe comparisons of the fields that requests and host replies carry.
 * <p>
 * Strings are compared after trim(): the host sends IDs and symbols at a fixed width
 * (KnFormat.toString pads with spaces, the Twofish channel pads with NULs), while the stored
 * request keeps them as typed, so "1234" matches "1234      ". Two nulls are equal; null never
 * equals a string, not even "".
 */
public class Compare
{

  private Compare()
  {
  }

  /**
   * Case-sensitive comparison of the trimmed strings.
   */
  public static boolean equals(String s1, String s2)
  {
    if (s1 == null || s2 == null)
      return s1 == s2;
    // trim() strips every char up to U+0020, NUL included, so space padding and NUL padding both
    // compare equal to the bare value.
    return s1.trim().equals(s2.trim());
  }

  /**
   * Compares two numbers: 0 when equal, -1 when d1 is smaller, 1 when larger.
   */
  public static int equals(double d1, double d2)
  {
    // NaN equals nothing, so equals(NaN, x) returns 1 even for x = NaN; -0.0 and 0.0 return 0.
    if (d1 == d2)
      return 0;
    return d1 < d2 ? -1 : 1;
  }

  /**
   * Comparison of the trimmed strings, ignoring case.
   */
  public static boolean equalsIgnoreCase(String s1, String s2)
  {
    if (s1 == null || s2 == null)
      return s1 == s2;
    return s1.trim().equalsIgnoreCase(s2.trim());
  }

  /**
   * Compares two security symbols the way SecuritiesTable looks them up: trimmed, ignoring case.
   */
  public static boolean symbolEquals(String sym1, String sym2)
  {
    return equalsIgnoreCase(sym1, sym2);
  }
}
