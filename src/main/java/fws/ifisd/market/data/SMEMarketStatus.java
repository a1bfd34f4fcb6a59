package fws.ifisd.market.data;

/**
 * Market status preset to market type 1.
 */
public class SMEMarketStatus extends MarketStatus {
  public SMEMarketStatus() {
    // market type 1 is the SME market
    this.setMarketType(1);
  }
}
