/*
 * Passes an LT_SumTransactionByTime the array it already holds and checks that the count stays at
 * two and that the first row is still the same object.
 */
package fws.ifisd.market.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class LT_SumTransactionByTimeTest {

    @Test
    void settingTheSameRowsAgainKeepsThem() {
        LT_SumTransactionByTime lt = new LT_SumTransactionByTime();
        MarketSumTime row = new MarketSumTime();
        lt.setMarketSumTime(new MarketSumTime[] { row, new MarketSumTime() });
        lt.setMarketSumTime(lt.getMarketSumTime());
        assertEquals(2, lt.getCount());
        assertSame(row, lt.getMarketSumTime()[0]);
    }
}
