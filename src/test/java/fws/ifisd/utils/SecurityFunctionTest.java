package fws.ifisd.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SecurityFunctionTest {

    /** The give-up and take-up cut-off check, with the time as HCR leaves it (hhmmss read as a number). */
    @Test
    void cutOffTimeComparesTheHour() {
        assertFalse(SecurityFunction.isCutOfTime("24:00", 5312));        // 00:53:12
        assertTrue(SecurityFunction.isCutOfTime("17:00", 171500));
    }

    @Test
    void cutOffTimeComparesTheMinutes() {
        assertFalse(SecurityFunction.isCutOfTime("17:30", 170500));
        assertTrue(SecurityFunction.isCutOfTime("17:30", 173000));
    }
}
