/*
 * Tests for Compare's string, symbol and number checks. Trailing spaces or NULs are ignored, case
 * counts only in equals, symbols compare ignoring both case and padding, and null matches only
 * null. The double overload returns -1, 0 or 1 in the manner of compareTo.
 */
package fws.ifisd.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CompareTest {

    @Test
    void paddedIdsMatch() {
        // request keeps "1234", the host echoes it at width 10 (spaces, or NULs left by Twofish padding)
        assertTrue(Compare.equals("1234", "1234      "));
        assertTrue(Compare.equals("1234", "1234\0\0"));
        // Only spaces or NULs count as padding, so an extra digit still makes the ids differ.
        assertFalse(Compare.equals("1234", "12345"));
        assertFalse(Compare.equals("abc", "ABC"));
        // The ignore-case variant drops padding on the first argument as well.
        assertTrue(Compare.equalsIgnoreCase("abc ", "ABC"));
    }

    @Test
    void nullOnlyEqualsNull() {
        assertTrue(Compare.equals(null, null));
        assertFalse(Compare.equals(null, ""));
        assertFalse(Compare.equals("", null));
        assertTrue(Compare.equalsIgnoreCase(null, null));
        assertFalse(Compare.equalsIgnoreCase("", null));
        // A null symbol never matches, even against a real one.
        assertFalse(Compare.symbolEquals(null, "PTT"));
    }

    @Test
    void symbolsIgnoreCaseAndPadding() {
        assertTrue(Compare.symbolEquals("ptt", "PTT     "));
        assertTrue(Compare.symbolEquals(".SET", ".set"));
        // A shorter symbol that is a prefix of a longer one is not a match.
        assertFalse(Compare.symbolEquals("PTT", "PTTEP"));
    }

    @Test
    void numbersCompareLikeCompareTo() {
        assertEquals(0, Compare.equals(0.0, 0D));
        assertEquals(1, Compare.equals(2.5, 0.0));
        assertEquals(-1, Compare.equals(-1.0, 0.0));
    }
}
