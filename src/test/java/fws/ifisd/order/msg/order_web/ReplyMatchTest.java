/*
 * Checks that an account request equals a reply whose ten-character account column is
 * space-padded, and not one holding a longer account.
 */
package fws.ifisd.order.msg.order_web;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ReplyMatchTest {

    @Test
    void replyWithPaddedAccountReachesItsRequest() {
        Oav request = new Oav();
        request.setAccID("1234");
        // Obv keeps the 10-char account column untrimmed
        assertTrue(request.equals(new Obv("1Obv1234      00000123000000")));
        // A fifth digit in the column must break the match, so equality is not a prefix test.
        assertFalse(request.equals(new Obv("1Obv12345     00000123000000")));
    }
}
