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

    /** A page of orders (the lists, and the lists after the close) whose second order is cut short: the first is kept and counted. */
    @Test
    void orderPageCountsOnlyTheOrdersItCouldRead() {
        String body = "TRD01,1,1,0,2," + record(1000) + "*,1002,1000001,B";
        for (RT1 r : new RT1[] { new RT1("1RT1" + body), new RCt("1RCt" + body), new RCe("1RCe" + body) })
            assertEquals("1|1|1001", r.getCount() + "|" + r.getOrdersConfirm().length + "|" + r.getOrdersConfirm(0).getOrderNo(), r.getMsgType());
        R_B b = new R_B("1R_B" + body.replace("*", ",*"));
        assertEquals("1|1|1001", b.getCount() + "|" + b.getOrdersConfirm().length + "|" + b.getOrdersConfirm(0).getOrderNo());
    }

    /** An after-close page of an investor's orders whose second order is cut short: the first is kept and counted. */
    @Test
    void afterClosePageCountsOnlyTheOrdersItCouldRead() {
        String rec = ",1001,B,3,ABC,300,47.25,0,0,0,0,0,INV01,100000,O,N,0,N,0,N,1,1,N,M,,0,,,1,20261216,20261216, ,, ";
        RCv page = new RCv("1RCv1000001,1,1,E,2,N" + rec + "*,1002,B,3,ABC");
        assertEquals("1|1|ABC", page.getCount() + "|" + page.getOrdersConfirm().length + "|" + page.getOrdersConfirm(0).getSecSymbol());
    }
}
