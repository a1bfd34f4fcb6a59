/*
 * Keeps a fixed set of screen class names in one static list and answers whether a given name is
 * in it. Building an instance fills the list by calling addOrderScreenList, and contains then
 * tests names against that list. getInstance builds one instance on its first call and returns
 * that same object afterward. The constructor is also public, so other code can build instances
 * directly.
 */
package fws.ifisd.order.data;

import java.util.Vector;

public class OrderScreen{
	/**
	 * Cached instance returned by getInstance; it stays null until the first call.
	 */
	private static OrderScreen orderScreen;
	/**
	 * Raw Vector of String names. It is static, so every instance appends to and reads this same
	 * list, and the list outlives any one instance.
	 */
	private static Vector screenList = new Vector();

	/**
	 * Each construction appends the full set of names again to the shared static list. Because
	 * contains only tests membership, the repeated entries never change its answers.
	 */
	public OrderScreen(){
		addOrderScreenList();
	}

    /**
     * Appends the names in a fixed order, but no code here depends on that order, since lookup is
     * by membership only. To make a new screen recognised, add its name here exactly as callers
     * will pass it, because matching is exact and case-sensitive.
     */
    public void addOrderScreenList(){
    	screenList.addElement("AActiveInvestorByTraderScreen");
    	screenList.addElement("AActiveOrderScreen");
    	screenList.addElement("ABrokerOrderSummaryScreen");
    	screenList.addElement("ACancelOrderScreen");
    	screenList.addElement("AccountConfirmSummaryScreen");
    	screenList.addElement("AccountMarginNewDetailScreen");
    	screenList.addElement("AccountMarginNewScreen");
    	screenList.addElement("AChangeAccountScreen");
    	screenList.addElement("AChangePasswordScreen");
    	screenList.addElement("AChangePriceScreen");
    	screenList.addElement("ACustomerConfirmationScreen");
	screenList.addElement("AExpandOrderScreen");
    	screenList.addElement("AExpirePasswordScreen");
    	screenList.addElement("AHotKeyScreen");
    	screenList.addElement("AlterOrderScreen");
    	screenList.addElement("AOrderConfirmScreen");
    	screenList.addElement("AOrderConfirmTScreen");
    	screenList.addElement("AOrderEntryBlockTradeScreen");
    	screenList.addElement("AOrderEntryBuyIFISDScreen");
    	screenList.addElement("AOrderEntryExeIFISDScreen");
    	screenList.addElement("AOrderEntrySellIFISDScreen");
    	screenList.addElement("ATopBrkBuySellStockByVolScreen");
    	screenList.addElement("AViewConfirmScreen");
    	screenList.addElement("AViewInvestorByTraderScreen");
    	screenList.addElement("AViewOrderConfirmTScreen");
    	screenList.addElement("BBrokerSummaryByBranchScreen");
    	screenList.addElement("BBrokerSummaryByGroupScreen");
    	screenList.addElement("BBrokerSummaryByTraderScreen");
    	screenList.addElement("BCustomerInformationScreen");
    	screenList.addElement("BFilterAccountScreen");
    	screenList.addElement("BInvestorMenuScreen");
    	screenList.addElement("BMarketByPriceAllTradeScreen");
    	screenList.addElement("BOrderVolumeByPriceTraderScreen");
    	screenList.addElement("BPrintReportMenuScreen");
    	screenList.addElement("BSimulationMenuScreen");
    	screenList.addElement("BSimulationPosLimitScreen");
    	screenList.addElement("BViewPortScreen");
    	screenList.addElement("ChangePinCustomerScreen");
    	screenList.addElement("ChoiceViewReportScreen");
    	screenList.addElement("GiveUpOrderScreen");
    	screenList.addElement("MarginCalculateDetailScreen");
    	screenList.addElement("MarginPerContractScreen");
    	screenList.addElement("MarginPerContractInterMonthScreen");
    	screenList.addElement("MarginPerContractInterCommodityScreen");
    	screenList.addElement("PortfolioStatusByProductScreen");
    	screenList.addElement("QuoteRequestScreen");
	screenList.addElement("SOrderVolumeByPriceScreen");
	screenList.addElement("SplitOrderScreen");
	screenList.addElement("TakeUpOrderScreen");
	screenList.addElement("ViewReportCallForceScreen");
	screenList.addElement("WizardScreen");
	screenList.addElement("AAdvertiseEntryScreen");
	screenList.addElement("HistoryOrderScreen");
	screenList.addElement("AViewTenderEnquiryScreen");
	screenList.addElement("AOrderEntryDEScreen");
	screenList.addElement("AOrderEntryTenderSellScreen");
	screenList.addElement("AOrderEntryTenderBuyScreen");
	screenList.addElement("AViewTenderConfirmScreen");
	screenList.addElement("ViewBlockTradeForDEScreen");
	screenList.addElement("AViewPortByAccountScreen");
	screenList.addElement("ACancelTenderScreen");
	screenList.addElement("ImportExcelScreen");
	screenList.addElement("AOrderEntryDEVIPScreen");
	screenList.addElement("AOrderEntryTenderSellVIPScreen");
	screenList.addElement("AOrderEntryTenderBuyVIPScreen");
	screenList.addElement("ViewBlockTradeForDEVIPScreen");
	screenList.addElement("ACancelTenderVIPScreen");
	screenList.addElement("AViewTenderEnquiryVIPScreen");
	screenList.addElement("AViewTenderConfirmVIPScreen");
	
	screenList.addElement("ImportExcelVIPScreen");
	screenList.addElement("PortfolioStatusCollateralScreen");
	screenList.addElement("AlterOrderInvestorScreen");
	
	screenList.addElement("ImportExcelBlockTradeScreen");
	screenList.addElement("MarginPerContractByAccountScreen");
	screenList.addElement("MarginPerContractByAccountInsertScreen");
	
	screenList.addElement("ACustomerConfirmCombinationScreen");
	
	screenList.addElement("BTwoFactorAuthenScreen");
	screenList.addElement("AOrderConfirmAfterCloseScreen");
	screenList.addElement("AOrderConfirmTAfterCloseScreen");
	screenList.addElement("AChangeOrderAfterCloseScreen");
	screenList.addElement("AChangeOrderAfterCloseInvestorScreen");
	
	// Like the entries above, this name is only ever matched whole; a name that merely starts with
	// or contains it is not a match.
	screenList.addElement("AViewOrderConfirmTAdminNasdaqScreen");
    }//addOrderScreenList

    /**
     * Vector.contains compares by equals, so the name must match an entry exactly, including case.
     * For example, "AHotKeyScreen" gives true, while "ahotkeyscreen" or "AHotKey" gives false. A
     * null name gives false, since the list holds no null entry.
     */
    public boolean contains(String screenName){
    	return screenList.contains(screenName);
    }

    /**
     * Creates the instance lazily on the first call, which also fills the shared list. Later calls
     * return the cached object without adding names again. The null check and the assignment are
     * not synchronized.
     */
    public static OrderScreen getInstance(){
	if( orderScreen == null ){
	    orderScreen = new OrderScreen();
	}
	return orderScreen;
    }
}
