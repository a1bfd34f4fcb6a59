package fws.ifisd.market.data;

/**
 * Market indicator table preset to market type 1.
 */
public class SMEMarketIndicatorTable
        extends MarketIndicatorTable {

  public SMEMarketIndicatorTable() {
    // market type 1 is the SME market
    this.setMarketType(1);
  }
}
