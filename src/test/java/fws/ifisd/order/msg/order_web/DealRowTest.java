package fws.ifisd.order.msg.order_web;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DealRowTest {

    /** One trader order record (the host's layout) of order 1001 for 1000, with the given matched volume. */
    private static String record(long matched) {
        return "1001,1000001,B,3,ABC,1000,40.00," + matched + ",0,1000,TRD01,100000,M ,N,0,N,0,1,1,1001,0,M,C,I,40.00,,,0,1001, ,0,0,,,"
                + ",,,ABC,20261216,20261216, ,,,A,, , ";
    }

    @Test
    void dealRowsOfAFilledOrderHaveNoNegativeUnmatchedVolume() {
        // the order (1000, 1000 matched) and its two deals of 400 and 600, as for a list of orders
        String body = "TRD01,1,1,0,3," + record(1000) + "*," + record(400) + "*," + record(600);
        RT1[] lists = { new RT1("1RT1" + body), new RCt("1RCt" + body), new RCe("1RCe" + body) };
        for (RT1 r : lists) {
            assertEquals(1000, r.getOrdersConfirm(0).getVolume(), r.getMsgType());
            assertEquals(0, r.getOrdersConfirm(0).getUnmatchVolume(), r.getMsgType());
            assertEquals("400|0|600|0", r.getOrdersConfirm(1).getMatchVolume() + "|" + r.getOrdersConfirm(1).getUnmatchVolume()
                    + "|" + r.getOrdersConfirm(2).getMatchVolume() + "|" + r.getOrdersConfirm(2).getUnmatchVolume(), r.getMsgType());
        }
        R_B b = new R_B("1R_B" + body.replace("*", ",*") + ",");
        assertEquals(1000, b.getOrdersConfirm(0).getVolume());
        assertEquals("400|0|600|0", b.getOrdersConfirm(1).getMatchVolume() + "|" + b.getOrdersConfirm(1).getUnmatchVolume()
                + "|" + b.getOrdersConfirm(2).getMatchVolume() + "|" + b.getOrdersConfirm(2).getUnmatchVolume());
    }
}
