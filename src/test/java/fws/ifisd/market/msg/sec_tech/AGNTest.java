package fws.ifisd.market.msg.sec_tech;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AGNTest {

    /** The night-graph request carries the interval the screen asks for. */
    @Test
    void requestCarriesTheGivenInterval() {
        AGN agn = new AGN(null, 60);
        agn.setRequestDataType(AGN.REQUEST_SET_DATA);
        agn.setRequest();
        assertEquals("?AGN60,1,0,F", new String(agn.getMsg()));
    }
}
