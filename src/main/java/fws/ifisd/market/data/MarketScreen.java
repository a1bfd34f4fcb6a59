/*
 * Registers a fixed list of screen names in a static vector and answers whether a given name is
 * among them. getInstance lazily creates one shared instance, and its constructor fills the list.
 * The list is static and the constructor public, so each extra construction appends the same names
 * again. This leaves the answers from contains unchanged.
 */
package fws.ifisd.market.data;

import java.util.Vector;

/**
 * MarketScreen
 * This class for keep ScreenName
 */
public class MarketScreen
{
  private static MarketScreen marketScreen = null;
  /**
   * Shared by all instances; only addMarketScreenList fills it.
   */
  private static Vector screenList = new Vector();

public MarketScreen()
{
   addMarketScreenList();
}

/**
 * Appends without checking for existing entries, so calling it again grows the vector with
 * duplicates.
 */
public void addMarketScreenList()
{
   screenList.addElement("AAdminMessageScreen");
   screenList.addElement("ABestPriceScreen");
   screenList.addElement("ABestPriceSaveLoadScreen");
   screenList.addElement("AFullMarket3PriceScreen");
   screenList.addElement("AHistoricalMarketScreen");
   screenList.addElement("AMostStocksActiveScreen");
   screenList.addElement("AMostStocksActiveSwingScreen");
   screenList.addElement("AMostStocksActiveVolumeScreen");
   screenList.addElement("ANewsScreen");
   screenList.addElement("AStatusLineScreen");
   screenList.addElement("ATopGainLossPreOpenScreen");
   screenList.addElement("ATopGainLossScreen");

   screenList.addElement("BAdminScreen");
   screenList.addElement("BAdminScreen2");
   screenList.addElement("BGraphRealtimeScreen");
   screenList.addElement("BHelpMenuScreen");
   screenList.addElement("BInputScreen");
   screenList.addElement("BInputScreen2");
   screenList.addElement("BMarketAllTradeScreen");
   screenList.addElement("BMarketAllTradeTwinScreen");
   screenList.addElement("BMarketByPriceScreen2");
   screenList.addElement("BMarketByPriceScreen3");
   screenList.addElement("BMarketByPriceScreen4");
   screenList.addElement("BSummaryTransactionByTimeScreen");
   screenList.addElement("BTransactionByPriceScreen");
   screenList.addElement("BTransactionByTimeScreen");
   screenList.addElement("BTransactionByTimeBlockTradeScreen");
   screenList.addElement("ExpandFutureInformationScreen");
   screenList.addElement("ExpandTradeInformationScreen");
   screenList.addElement("InstrumentInfoScreen");
   screenList.addElement("TodayInstrumentActiveScreen");
   screenList.addElement("TradeInformationScreen");
   screenList.addElement("TwiceGraphScreen");

   screenList.addElement("AAdvertisementScreen");
   screenList.addElement("AMostStocksActiveBigLotScreen");
   screenList.addElement("AViewTenderByVolumeScreen");
   screenList.addElement("AViewTenderByVolumeAndBestPriceScreen");
   screenList.addElement("BMarketByPriceNasdaqScreen");
   screenList.addElement("BMarketByPriceNasdaqTickerScreen");

}

/**
 * Matches whole names with String.equals, so case and exact spelling matter. For example,
 * "ANewsScreen" matches but "anewsscreen" does not, and null returns false.
 */
public boolean contains(String screenName)
{
   return screenList.contains(screenName);
}

/**
 * The first call constructs the instance and fills the list; later calls return that same object.
 */
public static MarketScreen getInstance()
{
   if (marketScreen == null)
      marketScreen = new MarketScreen();
   return marketScreen;
}
}
