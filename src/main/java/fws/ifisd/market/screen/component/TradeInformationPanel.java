/*
 * Shows a grid of option rows for one series and one price type, with one row per strike price,
 * live quote columns and columns computed from a pricing model. setRowCount sizes the grid.
 * setType must come before setSecSymbol, which builds the row symbols from a strike list and hands
 * one dynamic A02 request per row to changeMessage. initScreenVariable must run before the first
 * message, because update uses the comparison and highlight helpers it creates. Each market
 * message given to update fills the matching row's quote cells against a stored previous snapshot
 * and recomputes its model cells from inputs loaded by assignValue. updateBsctByTime recomputes
 * only the model cells when an underlying moves, and StrikePrice, arrSymbol and the Old arrays all
 * share the same row index.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.DPHighlight;
import fws.ifisd.base.screen.component.PopupMenuScreen;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MonthCode;
import fws.ifisd.market.data.MonthCodeTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.StatisticData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.msg.sec_info.A02;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

import statistic.lib.finance.options.EuropeanDelta;
import statistic.lib.finance.options.EuropeanEvaluation;
import statistic.lib.finance.options.EuropeanGamma;
import statistic.lib.finance.options.EuropeanRho;
import statistic.lib.finance.options.EuropeanTheta;
import statistic.lib.finance.options.EuropeanVega;
import statistic.lib.finance.options.ImpliedVolatility;

/**
 * Serves ColumnSelectable through the column-setting methods, so the visible layout switches among
 * four fixed arrays chosen by the full-page and Greek flags.
 */
public class TradeInformationPanel extends BasePanel implements ColumnSelectable
{
	/**
	 * Created lazily by getTradeInformationGrid; every access goes through that getter so the grid
	 * exists before it is used.
	 */
	private ScsGrid	ivjTradeInformationGrid = null;

   /**
    * Half-page plain layout; the leading name of each entry is the column type that update and
    * setGridValue test with equalsIgnoreCase.
    */
   private String[] columnSettings =
   {
      "BidVolume,47,R,QTY",
      "BidPrice,47,R,BID",
      "OfferPrice,47,R,ASK",
      "OfferVolume,47,R,QTY",
      "Last,47,R,LAST",
      "Change,47,R,CHANGE",
      "TQty,60,R,T_QTY",
      "Bank,16,c" };

	/**
	 * Full-page plain layout; Last comes before Theory, Diff, Delta and Elastic, so setGridValue
	 * has already read the Last cell into lastSale when it computes those columns.
	 */
	private String[] columnSettingFull =
   {
      "BidVolume,40,R,QTY",
      "BidPrice,45,R,BID",
      "OfferPrice,45,R,ASK",
      "OfferVolume,40,R,QTY",
      "Last,55,R,LAST",
      "Change,55,R,CHANGE",
      "TQty,40,R,T_QTY",
      "OpenInterest,42,R,OI",
      "Open,42,R,OPEN",
      "Intrinsic,65,R,INTRINSIC",
      "Theory,55,R,THEO.",
      "Diff,55,R,DIFF",
      "Delta,55,R,DELTA",
      "Elastic,62,R,E-DELTA",
      "Bank,3,c" };

   /**
    * Half-page Greek layout, returned when ColumnGreek is set and FullorHaftpage is not.
    */
   private String[] columnGreekSetting =
   {
      "Last,57,R,LAST",
      "Theory,57,R,THEO.",
      "Diff,57,R,DIFF",
      "Implied,57,R,IMPLIED",
      "Delta,57,R,DELTA",
      "Gamma,57,R,GAMMA",
      "Bank,18,c" };

   /**
    * Full-page Greek layout; Theory precedes Implied, Delta, Gamma, Theta, Vega and Rho, so in
    * update the implied-volatility override done at the first Theory column is already in HisVol
    * when those columns are computed.
    */
   private String[] columnGreekFull =
   {
      "BidVolume,40,R,QTY",
      "BidPrice,45,R,BID",
      "OfferPrice,45,R,ASK",
      "OfferVolume,40,R,QTY",
      "Last,50,R,LAST",
      "Change,50,R,CHANGE",
      "TQty,40,R,T_QTY",
      "Theory,50,R,THEO.",
      "Diff,38,R,DIFF",
      "Implied,48,R,IMPLIED",
      "Delta,50,R,DELTA",
      "Gamma,47,R,GAMMA",
      "Theta,54,R,THETA",
      "Vega,47,R,VEGA",
      "Rho,50,R,RHO",
      "Bank,2,c" };

   /**
    * -1 means no header effect; initScreenVariable applies the style only when the loaded
    * WindowStyle is above zero.
    */
   private int   winStyle = -1;
   private String[] columnSettingDefault;
   private String secSymbol = null;
   protected DPHighlight dpHighlight;
   protected DPCompare compare;
   /**
    * Per-row snapshot of the previous quote, allocated in setSecSymbol with one slot per row and
    * rewritten by setSetValue after each update, so the next update can compare against it.
    */
   private double[] OldBidVolumn;
   private double[] OldBidprice;
   private double[] OldOfferprice;
   private double[] OldOfferVolumn;
   private double[] OldLast;
   private double[] OldChange;
   private String[] OldSymbol;
   /**
    * Number of grid rows; clear and cancleMessageOfRow loop up to this count, which is set apart
    * from arrSymbol's length.
    */
   private int RowCount;
   private String[] symBolList = null;
   
   /**
    * Instrument-group letter of this panel's rows: update drops securities of any other group, the
    * model methods use the call formula for 'C' and the put formula for anything else, and
    * setSecSymbol puts it into every row symbol.
    */
   private char Type;
   public String[] arrSymbol;  //Keep the symbol for calculate on grid
   public boolean  UpdateFlag = true;   // Check if update the data , it will update when the contract is in trading table grid
   /**
    * Set by setSelectRow; the right-click popup uses it to pick the row symbol.
    */
   public int RowDataSelect;	//keep the selected row
   IvjEventHandler ivjEventHandler = new IvjEventHandler();
   private PopupMenuScreen pPopupMenuScreen = new PopupMenuScreen();
   /**
    * Chooses between the full-page and half-page column sets; change it through setFullorHaftpage,
    * which also resizes the grid.
    */
   public boolean FullorHaftpage = false;
   private double IndexValue =0;		//contain index value
   /**
    * True until setFullorHaftpage has run once; the first call ends in resize() and later calls
    * rescale the grid columns instead.
    */
   public boolean firsttime = true;
   /**
    * Model inputs shared by every cal method: Yield, RiskFreeRate and HisVol as fractions and
    * TimeToMaturity in years, filled by assignValue or setTextValue.
    */
   private double Yield;
   private double RiskFreeRate;
   private double HisVol;
   private double TimeToMaturity;
   /**
    * Strike per row, at the same index as arrSymbol; setSecSymbol keeps the passed array itself,
    * not a copy.
    */
   private double[] StrikePrice;
   private boolean CalculateByEntryValue = false; //this keep the flag if we want to calculate by user entry value or not if no we will calculate by market info
   /**
    * Set by setTextValue; the cal methods take the spot from StatisticDataObj, not from this
    * field.
    */
   private double SpotPrice;
   private double ImpliedValue;
	private boolean StateCheckboxHisFlag = false; //this keep the Flag for checkbox of history 
   private boolean StateCheckboxImpFlag= false; //keep the flag for checkbox of ImplieVol
	private boolean ColumnGreek;
	/**
	 * Panel-local statistic entries; the cal methods read the spot price from here, while
	 * assignValue and the implied override in update read the applet's object through MsgManager.
	 */
	private StatisticData StatisticDataObj = new StatisticData();
   /**
    * PaintAll, chkStock and AryChkPaint hold grid repaint off while a newly loaded series is first
    * filled: setSecSymbol turns repaint off and sets both flags, update records each filled row in
    * AryChkPaint, and the check at the end of update turns repaint back on.
    */
   private boolean PaintAll = false;
   private boolean chkStock = true;
   private String[] AryChkPaint;

	/**
	 * Forwards key and mouse presses that come from the grid to the tradeInformationGrid handlers
	 * through connEtoC1 and connEtoC2; all other events are ignored.
	 */
	class IvjEventHandler implements KeyListener, MouseListener 
	{
		public void keyPressed(KeyEvent e)
		{
			if (e.getSource() == TradeInformationPanel.this.getTradeInformationGrid())
				connEtoC1(e);
		}
		public void keyReleased(KeyEvent e) {;}
		public void keyTyped(KeyEvent e) {;}
		public void mouseClicked(MouseEvent e) {
		}
		public void mouseEntered(MouseEvent e) {
		}
		public void mouseExited(MouseEvent e) {
		}
		public void mousePressed(MouseEvent e) {
			if (e.getSource() == TradeInformationPanel.this.getTradeInformationGrid()) 
				connEtoC2(e);
		}
		public void mouseReleased(MouseEvent e) {
		}
	}

/**
 * Builds the grid, attaches the listeners and adds the popup menu through initialize.
 */
public TradeInformationPanel()
{
	initialize();
}
	/**
	 * Skips initialize, so no listeners are attached and the popup menu is not added; the grid is
	 * still created on the first call to its getter.
	 */
	public TradeInformationPanel(LayoutManager layout)
	{
		super(layout);
	}	
   /**
    * Loads the pricing inputs from the applet-wide StatisticData and the series' MonthCode. For
    * each input, a default flag takes the month-code value and writes it back to the statistic
    * object, otherwise the stored entry is used. Maturity is held in days there and in years here,
    * so 73 days gives 73/365 = 0.2. Rates and volatility are held as percentages there and as
    * fractions here, so a month-code rate of 0.02 is written back as 2.0. When no MonthCode is
    * found or any step throws, the earlier inputs stay as they were.
    */
   public void assignValue(String SecSymbol)
   {
      try
      {
         StatisticData tempStatistic = MsgManager.getInstance().getApplet().getStatisticDataObj();   	  
         // The month code comes from the series of getSecSymbol(), which setSecSymbol leaves at
         // the last row's symbol, while maturity below uses the row symbol passed in.
         MonthCode mc = MonthCodeTable.getMonthCode(SecurityFunction.getSerie(getSecSymbol()));


         if (mc!= null)
         {
            if (tempStatistic.isDefaultRemain())
            {
               setTimeToMaturity(mc.getTimeToMaturity(SecSymbol)/365.0);
               tempStatistic.setTimeToMaturity(mc.getTimeToMaturity(SecSymbol));
            }
            else
            {
               setTimeToMaturity(tempStatistic.getTimeToMaturity()/365.0);
            }


            // Volatility has three cases: the default takes the month-code value and writes it
            // back, a selected history choice uses the user's percentage, and any other state
            // takes the month-code value without writing it back.
            if (tempStatistic.isDefaultHistory())
            {
               setHisVol(mc.getOptionhisVol());
               tempStatistic.setHistoPrice(mc.getOptionhisVol()*100);
            }
            else if(tempStatistic.isSelectHistoryChoice())
            {
               // A user-selected history choice uses the stored percentage, divided by 100 here.
               setHisVol(tempStatistic.getHistoPrice()/100);
            }
            else
            {
               setHisVol(mc.getOptionhisVol());
            }

            if (tempStatistic.isDefaultRisk())
            {
               setRiskFreeRate(mc.getOptionrishFreeRate());
               tempStatistic.setRiskFreePrice(mc.getOptionrishFreeRate()*100);
            }
            else
            {
               setRiskFreeRate(tempStatistic.getRiskFreePrice()/100);
            }

            if (tempStatistic.isDefaultDividend())
            {
               setYield(mc.getOptiondividendYield());
               tempStatistic.setYiedPrice(mc.getOptiondividendYield()*100);
            }
            else
            {
               setYield(tempStatistic.getYiedPrice()/100);
            }
         }
      }
      catch (Exception e)
      {
         IFisdSystem.println("************* Exception assignValue *************");
      }
   }
	/**
	 * Delta for one strike. The spot is the panel's StatisticDataObj spot when it is positive,
	 * otherwise the underlying's current indicator value, which is the rule every cal method uses.
	 * A zero spot or an exception gives 0.
	 */
	private double calDelta(double newStrikePrice,Securities sec)
	{
	 	Underlying under = null;
		double StrikePrice = newStrikePrice;
		double assetPrice = 0;		//asset price
		EuropeanDelta delta = new EuropeanDelta();
		under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		if (getStatisticDataObj().getSpotPrice() > 0 )
   			assetPrice = getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();
		try
		{
			if (assetPrice == 0)	//if spot price is 0 then do not calculate
				return 0;
			if (getType() == 'C')
			{
			   	return delta.callDeltaWithYield(getYield(),assetPrice,StrikePrice,getRiskFreeRate(),getHisVol(),getTimeToMaturity());
			}
			else
			{	   
			   return delta.putDeltaWithYield(getYield(),assetPrice,StrikePrice,getRiskFreeRate(),getHisVol(),getTimeToMaturity());			   
			}
		}
	  	catch(Exception e)
		{
			IFisdSystem.println("Exception in CalDelta");
			return 0;
		}			
	}
	//Gamma
	private double calGammaPrice(double newStrikePrice,Securities sec)
	{
		EuropeanGamma eval = new EuropeanGamma();
		double StrikePrice = newStrikePrice;
		double assetPrice;
		Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		if (getStatisticDataObj().getSpotPrice() > 0 )
   			assetPrice = getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();
					
		try
		{
			// Unlike the other model methods, gamma returns NaN when spot, volatility or maturity
			// is zero, and the grid shows that as N/A; an exception still gives 0.
			if ((assetPrice == 0 )|| (getHisVol() == 0) || (getTimeToMaturity() == 0))
				return Double.NaN;
			else
			 	return eval.optionGammaWithYield(getYield(),assetPrice,StrikePrice,getRiskFreeRate(),getHisVol(),getTimeToMaturity());
		}
		catch(Exception e)
		{
			IFisdSystem.println("Exception in CalGammaPrice");
			return 0;
		}
	}
	//Gearing ratio
	private double calGearingRatio(double lastsale,Securities sec)
	{
		// Gearing is the spot divided by the option price, so spot 1000 and price 50 give 20; a
		// zero price returns NaN. Only the Elastic column uses it.
		double gearing = 0;
		Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		double assetPrice =0;

		if (lastsale == 0)
			return Double.NaN;

		if (getStatisticDataObj().getSpotPrice() > 0 )
			assetPrice = getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();

		gearing = assetPrice/lastsale;
		return gearing;
	}
	//Implied Vol
	private double calImpliedVolatility(double price,double newStrikePrice, Securities sec)
	{
		// A zero option price returns 0 before any lookup. Otherwise it solves for the volatility
		// that reproduces the price from spot, strike, rate, yield and maturity, so the current
		// HisVol is not an input. A zero spot or an exception gives 0.
		if (price == 0)
			return 0;
			
	 	Underlying under = null;
		ImpliedVolatility Imp = new ImpliedVolatility();
		
		under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
	    double assetPrice;
		
	    if (getStatisticDataObj().getSpotPrice() > 0 )
	    	assetPrice = getStatisticDataObj().getSpotPrice();
	    else
	    	assetPrice = under.getCurrentIndicatorValue();	
	    try
		{
	    	if (assetPrice == 0) //if spot price is 0 then do not calculate
	    		return 0;
	        
	    	if (getType() == 'C')
	    		return	Imp.callWithYieldVolatility(getYield(),assetPrice,newStrikePrice,getRiskFreeRate(),getTimeToMaturity(),price);
	        else
	    	    return	Imp.putWithYieldVolatility(getYield(),assetPrice,newStrikePrice,getRiskFreeRate(),getTimeToMaturity(),price);
		}
		catch(Exception e)
		{
			IFisdSystem.println("****Exception in CalImpliedVol****");
			return 0;
	 	}
	}
	//Intrinsic value
	private double calIntrinsic(double newStrikePrice,Securities sec)
	{
		// The in-the-money amount: with spot 950 and strike 900 a call gives 50 and a put gives 0;
		// a zero spot gives 0.
		double StrikePrice = newStrikePrice;
		double assetPrice;
		Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
				
		if (getStatisticDataObj().getSpotPrice() > 0 )
			assetPrice = getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();
		try 
		{
			if (assetPrice == 0)
	   			return 0;
	   	
			if (getType() == 'C')
				return Math.max(0,assetPrice - StrikePrice);
	   	
	   		return Math.max(0,StrikePrice - assetPrice);	   
	   	}
	 	catch(Exception e) 
		{
	 		IFisdSystem.println("Exception in CalIntrinsic");
	  	}
	  	return 0;
	}
	//Rho
	private double calRhoPrice(double newStrikePrice,Securities sec)
	{
		// Rho gets the rate net of yield as a single rate, with no separate yield argument; a rate
		// of 0.03 and a yield of 0.01 pass 0.02.
		EuropeanRho eval = new EuropeanRho();
		double StrikePrice = newStrikePrice;
		double assetPrice;
		
		Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		
		if (getStatisticDataObj().getSpotPrice() > 0 )
			assetPrice = getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();

		try 
		{
			if (assetPrice == 0)
	      		return 0;
            
	     	if (getType() == 'C')
	     		return eval.callRho(assetPrice,StrikePrice,getRiskFreeRate()-getYield(),getHisVol(),getTimeToMaturity());
	     	
	     	return eval.putRho(assetPrice,StrikePrice,getRiskFreeRate()-getYield(),getHisVol(),getTimeToMaturity());
	  	}
	  	catch(Exception e) 
	  	{
	 		IFisdSystem.println("Exception in CalRhoPrice");
	  	}
	  	return 0;
	}
	//Calculating Theory
	private double calTheoryPrice(double newStrikePrice,Securities sec)
	{
	 	// Model option price for one strike from the shared inputs; a zero spot or an exception
	 	// gives 0.
	 	EuropeanEvaluation eval = new EuropeanEvaluation();
		double StrikePrice = newStrikePrice;
		double assetPrice;
			
		Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		
		if (getStatisticDataObj().getSpotPrice() > 0 )
          assetPrice = getStatisticDataObj().getSpotPrice();
         else
          assetPrice = under.getCurrentIndicatorValue();

	   
	     try 
	   	 {
	   	 	if (assetPrice == 0)
	     		return 0;
	     	else    	
	    		if (getType() == 'C')
	    		{
	           		return eval.callWithYield(getYield(),assetPrice,StrikePrice,getRiskFreeRate(),getHisVol(),getTimeToMaturity());
	    		}
	        	else
	    		{	    
	           		return eval.putWithYield(getYield(),assetPrice,StrikePrice,getRiskFreeRate(),getHisVol(),getTimeToMaturity());
				}
	      }
	      catch(Exception e) 
		  {
	         IFisdSystem.println("Exception in CalTheoryPrice");
	      }
	      return 0;
	}
	//Theta
   private double calTheta(double newStrikePrice,Securities sec)
   {
      // Theta comes out per year here; the grid divides it by 365 for display.
      Underlying under = null;
      double StrikePrice = newStrikePrice;
      double assetPrice = 0;     //asset price

      EuropeanTheta theta = new EuropeanTheta();
      under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
      if (getStatisticDataObj().getSpotPrice() > 0 )
         assetPrice = getStatisticDataObj().getSpotPrice();
      else
         assetPrice = under.getCurrentIndicatorValue();
      try
      {
         if (assetPrice == 0) //if spot price is 0 then do not calculate
            return 0;
         
         if (getType() == 'C')
         {
            return theta.callThetaWithYield(getYield(),assetPrice,StrikePrice,getRiskFreeRate(),getHisVol(),getTimeToMaturity());
         }
         else
         {
            return theta.putThetaWithYield(getYield(),assetPrice,StrikePrice,getRiskFreeRate(),getHisVol(),getTimeToMaturity());
         }
      }
      catch(Exception e)
      {
         IFisdSystem.println("Exception in CalTheta");
         return 0;
      }        
   }
   //Vega, using the security of the current symbol
	private double calVegaPrice(double newStrikePrice)
	{
		// Looks up the security from getSecSymbol(), the last row symbol set by setSecSymbol,
		// instead of taking it as an argument. This is the overload the grid calls for the Vega
		// column, so the underlying comes from that symbol.
		EuropeanVega eval = new EuropeanVega();
		double StrikePrice = newStrikePrice;
		
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		double assetPrice;
		
		if (getStatisticDataObj().getSpotPrice() > 0 )
			assetPrice = getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();
		try 
		{
			if (assetPrice == 0)
				return 0;
			else 
			{	
				return eval.optionVegaWithYield(getYield(),assetPrice,StrikePrice,getRiskFreeRate(),getHisVol(),getTimeToMaturity());
			}
		} 
		catch(Exception e) 
		{
			IFisdSystem.println("Exception in CalVegaPrice");
		}
		return 0;
	}
	
   /**
    * Same result as the one-argument overload, but it takes the underlying from the security
    * passed in.
    */
   private double calVegaPrice(double newStrikePrice,Securities sec)
   {
      EuropeanVega eval = new EuropeanVega();
      double StrikePrice = newStrikePrice;
      double assetPrice;
      Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
      if (getStatisticDataObj().getSpotPrice() > 0 )
         assetPrice = getStatisticDataObj().getSpotPrice();
      else
         assetPrice = under.getCurrentIndicatorValue();
      try
      {
         if (assetPrice == 0) //if spot price is 0 then do not calculate
            return 0;
         else
         {
            return eval.optionVegaWithYield(getYield(),assetPrice,StrikePrice,getRiskFreeRate(),getHisVol(),getTimeToMaturity());
         }
      }
      catch(Exception e)
      {
         System.out.println("Exception in CalVegaPrice");
      }
      return 0;
   }
/**
 * Passes null to changeMessage for every row index below RowCount; it does nothing when no row
 * symbols have been built yet.
 */
public void cancleMessageOfRow()
{
   try
   {
      if (arrSymbol == null)
         return;
      for (int i=0 ; i<RowCount ; i++)
      {
         changeMessage(i,null);
      }
   }
   catch(Exception e)
   {
      System.out.println("Exceptios at CancleMessageOfRow");
   }
}
/**
 * Both checks accept every message for every row index.
 */
protected boolean checkCancelMessage(int index, MessageBase msg) 
{
	return true;
}
protected boolean checkRequestMessage(int index, MessageBase msg) 
{
	return true;
}
/**
 * Blanks every cell in the first RowCount rows and sets both text and background to the BASE1
 * background colour, with repaint off during the loop. The old highlight helper is destroyed
 * before a new one for the same grid replaces it.
 */
public void clear()
{
	setRepaint(false);
	try
	{
			for (int row=0; row<RowCount; row++)
			{
				for (int col=0; col<getTradeInformationGrid().getNumberOfColumns(); col++)
				{
					getTradeInformationGrid().setCellForeColor(row, col, getBackground("BASE1"));
					getTradeInformationGrid().setCellBackColor(row, col, getBackground("BASE1"));
					getTradeInformationGrid().setGridCell(row,col, "");
				}
			}	
	}
	catch(Exception e)
	{
		IFisdSystem.println("Catch Exception in TradeInformationPanel : clear");
	}
	setRepaint(true);
	if (dpHighlight != null)
		dpHighlight.destroy();
	dpHighlight = new DPHighlight(getTradeInformationGrid(), 1000);
}
//Clear the value
public void clearValue()
{
    // Resets the panel's model inputs to zero; until assignValue or setTextValue sets them again,
    // gamma shows N/A because volatility and maturity are zero.
    setSpotPrice(0);
    setTimeToMaturity(0);
    setHisVol(0);
    setRiskFreeRate(0);
    setYield(0);
    setImpliedValue(0);
}
	/**
	 * connEtoC1:  (KeyListener.keyPressed(java.awt.event.KeyEvent) --> TradeInformationPanel.tradeInformationGrid_KeyPressed(java.awt.event.KeyEvent)V)
	 * @param keyEvent java.awt.event.KeyEvent
	 */
	private void connEtoC1(KeyEvent keyEvent) {
		try {
			tradeInformationGrid_KeyPressed(keyEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC2:  (MouseListener.mousePressed(java.awt.event.MouseEvent) --> TradeInformationPanel.tradeInformationGrid_MousePressed(java.awt.event.MouseEvent)V)
	 * @param mouseEvent java.awt.event.MouseEvent
	 */
	private void connEtoC2(MouseEvent mouseEvent) {
		try {
			tradeInformationGrid_MousePressed(mouseEvent);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
/**
 * Builds a dynamic A02 request keyed by the security number of the row symbol. An unknown symbol
 * or an exception returns null, and setSecSymbol passes that null on to changeMessage unchanged.
 */
private A02 generateA02(String secSymbol)
{
	try
	{
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if(sec == null)
			return null;
		long secNumber = sec.getSecNumber();
		
		A02 a02 = new A02(getScreen());
		a02.setSecurNo(secNumber);
		a02.setRequestDynamic();
		return a02;
	}
	catch(Exception e)
	{
		IFisdSystem.println("Can not generate msg D00" + secSymbol);
		return null;
	}
}
   /**
    * No extra column set beyond those returned by getColumnSettings.
    */
   public String[] getColumnSettingAll()
   {
      return null;
   }
   public String[] getColumnSettingDefault()
   {
      return columnSettingDefault;
   }
	/**
	 * Picks one of four fixed arrays by page size and Greek mode; for example, full page with
	 * ColumnGreek set returns columnGreekFull.
	 */
	public String[] getColumnSettings()
	{
		if(isFullorHaftpage()){
			if (isColumnGreek())
				return columnGreekFull;
			else
				return columnSettingFull;
		}else{
			if (isColumnGreek())
				return columnGreekSetting;
			else
				return columnSettings;
		}	
	}
   public String[] getDefaultColumnSetting()
   {
      return getColumnSettings();
   }
   public ScsGrid getGridToSetting()
   {
      return getTradeInformationGrid();
   }
   public double getHisVol()
   {
	   return HisVol;
   }
	public double getImpliedValue()
	{
		return ImpliedValue;
	}
/**
 * Rebuilds the row symbols from the given list prices.
 */
public String getListPrice(double[] newPricelist)
{
   // Rewrites the first RowCount row symbols as the part of secSymbol before its first
   // instrument-group character, then that character, then the price with no decimals; for
   // example, prefix X, group C and price 900 give XC900. secSymbol must name a known security and
   // arrSymbol must hold at least RowCount slots.
   Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
   int index = secSymbol.indexOf(sec.getInstrumentGroup());
   String NewsecSymbol = secSymbol.substring(0,index);
   for(int j = 0 ; j < RowCount ; j++)
   {
   arrSymbol[j] = NewsecSymbol + sec.getInstrumentGroup() +
	KnFormat.getDouble(newPricelist[j],0);
	// The first "0" means, we don't need "." and decimal point.
   }
   return null ;
}
/**
 * Snapshot accessors; the index must be below the row count built by setSecSymbol.
 */
private double getOldBidprice(int i)
{
	return OldBidprice[i];
}
private double getOldBidVolumn(int i)
{
	return OldBidVolumn[i];
}
private double getOldChange(int i)
{
	return OldChange[i];
}
private double getOldLast(int i)
{
	return OldLast[i];
}
private double getOldOfferprice(int i)
{
	return OldOfferprice[i];
}
private double getOldOfferVolumn(int i)
{
	return OldOfferVolumn[i];
}
private String getOldSymbol(int i)
{
	return OldSymbol[i];
}
	public double getRiskFreeRate()
	{
		return RiskFreeRate;
	}
public int getRowCount()
{
	return RowCount;
}

public String getSecSymbol()
{
	return secSymbol;
}
	public double getSpotPrice()
	{
		return SpotPrice;
	}
	public StatisticData getStatisticDataObj()
	{
		return StatisticDataObj;
	}
   public double[] getStrikePrice()  
   {
      return StrikePrice;
   }

   public String[] getSymBolList()
   {
	  return symBolList;
   }
	public double getTimeToMaturity()
	{
		return TimeToMaturity;
	}
/**
 * Return the TradeInformationGrid property value.
 * @return fws.ifisd.scs.awt.ScsGrid
 */
private ScsGrid getTradeInformationGrid() {
	// Starts with eight columns, one for each entry of columnSettings, and 23 rows until
	// setRowCount changes the count. The grid starts disabled, and the mouse handler checks
	// isEnabled before it re-dispatches a press or shows the popup.
	if (ivjTradeInformationGrid == null) {
		try {
			ivjTradeInformationGrid = new ScsGrid();
			ivjTradeInformationGrid.setName("TradeInformationGrid");
			String[] gridColumnSettings ={
					"QTY|RIGHT|RIGHT|48|false|true|false|VARIABLEWIDTH",
					"BID|RIGHT|RIGHT|48|false|true|false|VARIABLEWIDTH",
					"ASK|RIGHT|RIGHT|48|false|true|false|VARIABLEWIDTH",
					"QTY|RIGHT|RIGHT|48|false|true|false|VARIABLEWIDTH",
					"LAST|RIGHT|RIGHT|48|false|true|false|VARIABLEWIDTH",
					"CHANGE|RIGHT|RIGHT|48|false|true|false|VARIABLEWIDTH",
					"MVOLUME|RIGHT|RIGHT|60|false|true|false|VARIABLEWIDTH",
					"|RIGHT|RIGHT|1|false|true|false|VARIABLEWIDTH" };
			ivjTradeInformationGrid.setColumnSettings(gridColumnSettings);
			ivjTradeInformationGrid.setRowSelectBorder(false);

			ivjTradeInformationGrid.setRowSelectColor(Color.white);
			ivjTradeInformationGrid.setNumberOfRows(23);
			ivjTradeInformationGrid.setRowSelectFont(new Font("dialog", Font.BOLD, 14));
			ivjTradeInformationGrid.setGridTextFontAutoResize(true);
			ivjTradeInformationGrid.setBounds(0, 0, 235, 289);
			ivjTradeInformationGrid.setEnabled(false);
			ivjTradeInformationGrid.setDisableMouse(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTradeInformationGrid;
}
public char getType()
{
	return Type;
}
public int getWinStyle()
{
	return winStyle;
}
public double getYield()
{
	return Yield;
}
/**
 * Exceptions from the generated handlers are ignored.
 */
private void handleException(
java.lang.Throwable exception )
{
	return;
}
/**
 * Registers the shared handler as both key and mouse listener on the grid; initialize calls this
 * once.
 */
private void initConnections() throws Exception {
	getTradeInformationGrid().addKeyListener(ivjEventHandler);
	getTradeInformationGrid().addMouseListener(ivjEventHandler);
	
}
/**
 * Initialize the class.
 */
private void initialize() {
	// handleException swallows any throw here, but the popup menu is still added after the try
	// block.
	try {
		setName("TradeInformationPanel");
		setSize(364, 480);
		add(getTradeInformationGrid(), getTradeInformationGrid().getName());
		initConnections();

	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	add(pPopupMenuScreen);
}
   /**
    * manageParameters runs first, so WindowStyle and ColumnGreek come from the screen properties
    * before the colours and header effect are applied. compare and dpHighlight are created here,
    * and update needs both.
    */
   protected void initScreenVariable()
   {
      manageParameters();
      compare = new DPCompare(getSchema());
      dpHighlight = new DPHighlight(getTradeInformationGrid(), 1000);

		
      Color bgTitle1 = getBackground("TITLE1");
      Color fgTitle1 = getForeground("TITLE1");

      // base setting
      setBackground(getBackground("BASE1"));
		getTradeInformationGrid().setGridTextColor(getForeground("BASE1"));
      getTradeInformationGrid().setBackground(getBackground("BASE1"));
		getTradeInformationGrid().setForeground(fgTitle1);
		if(getWinStyle() > 0)
		{
			getTradeInformationGrid().setHeaderEffect(getWinStyle());
			getTradeInformationGrid().refresh();
		}
		getTradeInformationGrid().setHeaderBackground(bgTitle1);
		getTradeInformationGrid().setHeaderColor(fgTitle1);	
      getTradeInformationGrid().setRowSelectBackgroundColor(getBackground("HL1"));
   }
public boolean isCalculateByEntryValue()
{
	return CalculateByEntryValue; 
}
	public boolean isColumnGreek()
	{
		return ColumnGreek;
	}
public boolean isFullorHaftpage()
{
	return FullorHaftpage;
}
public boolean isStateCheckboxHisFlag()
{
	return StateCheckboxHisFlag;
}
public boolean isStateCheckboxImpFlag()
{
	return StateCheckboxImpFlag;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	// Standalone launcher that shows the panel alone in a frame and exits the JVM when the window
	// closes.
	try {
		Frame frame = new Frame();
		TradeInformationPanel aTradeInformationPanel = new TradeInformationPanel();
      		frame.add("Center", aTradeInformationPanel);
			frame.setSize(aTradeInformationPanel.getSize());
      		frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e){
					System.exit(0);
				}
			});
      		frame.show();
      		Insets insets = frame.getInsets();
			// After show, the frame grows by its insets so that the panel's full size fits inside
			// the borders.
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
      		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
/**
 * Reads WindowStyle and ColumnGreek from the screen properties and keeps the current values as
 * defaults when a key is absent.
 */
private void manageParameters()
{
	setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	setColumnGreek(Parameter.getParameterBoolean(getScreen().getPropertiesScreen(), "ColumnGreek", isColumnGreek()));
}
   /**
    * Resets the panel for reuse: passes null to changeMessage for each row symbol, clears the
    * grid, drops the row symbols, returns to half-page mode and restores the starting paint-batch
    * flags. arrSymbol must be non-null when this is called.
    */
   public void removeMessages()
   {
      for (int i=0 ; i<arrSymbol.length ; i++)
      {
         changeMessage(i,null);
      }
      getTradeInformationGrid().deselectAllRows();
      clear();
      arrSymbol = null;
      setFullorHaftpage(false);
      chkStock = true;
      PaintAll = false;
      AryChkPaint = null;
   }
   /**
    * The panel width is the grid's width minus 4, and the height matches the grid's.
    */
   public void resize()
   {
      setSize(getTradeInformationGrid().getSize().width - 4, getTradeInformationGrid().getSize().height);
   }
public void setCalculateByEntryValue(boolean newCalculateByEntryValue)
{
	CalculateByEntryValue = newCalculateByEntryValue;
}
	public void setColumnGreek(boolean newColumnGreek)
	{
		ColumnGreek = newColumnGreek;
	}
   /**
    * Stores the default column set and, in Greek mode, points the field for the current page size
    * at the matching Greek array.
    */
   public void setColumnSettingDefault(String[] newColumnSetting)
   {
      columnSettingDefault = newColumnSetting;
		
		if(isFullorHaftpage()){
			if (isColumnGreek())
				columnSettingFull = columnGreekFull;
			else
				columnSettingFull = columnSettingFull;
		}else{
			if (isColumnGreek())
				columnSettings = columnGreekSetting;
			else
				columnSettings = columnSettings;
		}	
   }
	/**
	 * Makes the same field reassignment as setColumnSettingDefault, then refreshes the column list
	 * and its parameters so the grid takes its columns from getColumnSettings again.
	 */
	public void setColumnSettings(String[] newColumnSettings)
	{
		if(isFullorHaftpage()){
			if (isColumnGreek())
				columnSettingFull = columnGreekFull;
			else
				columnSettingFull = columnSettingFull;
		}else{
			if (isColumnGreek())
				columnSettings = columnGreekSetting;
			else
				columnSettings = columnSettings;
		}
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
	}
   public void setDefaultColumnSetting(String[] columnSetting)
   {
   }
	//Set Full page or Haftpage
	public void setFullorHaftpage(boolean newFullorHaftpage) 
	{
		// Records the page mode, sizes the grid to the panel and reapplies the columns. After the
		// first call, each call rescales the grid's column settings by a factor of 1.0 and sizes
		// the panel to the grid. Only the first call ends with resize(), which leaves the panel 4
		// pixels narrower than the grid.
		FullorHaftpage = newFullorHaftpage;
		
		getTradeInformationGrid().setSize(getSize());
		setColumnSettings(columnSettingFull);
		if(!firsttime){
			getTradeInformationGrid().setColumnSettings(ScreenFunction.getNewColumnStringGrid(getTradeInformationGrid().getColumnSettings(),1.0));
			setSize(getTradeInformationGrid().getSize().width,getTradeInformationGrid().getSize().height);
			return;
		}else{
			firsttime = false;
			
		}
		resize();
	}
/**
 * Recomputes only the model columns of the row that matches sec, for use when the underlying moves
 * and the option quote does not. Quote cells are not written, and the last sale is read back from
 * the Last cell's text with its commas removed.
 */
public void setGridValue(Securities sec) //update data to table 
{
	ColumnData cd = null;
	double lastSale = 0;
	setRepaint(false);
	MarketStatus mkStatus = sec.getMkstatus();
	double cprice = 0;
	// Reference price: the close price in the day session, or in the night session with status
	// code 'T', otherwise the daily settlement price. update and setSetValue use the same rule.
	if (	mkStatus.getDayNightFlag()=='D' ||
										(mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode() == 'T'))
	{
		cprice = sec.getClosePrice();
	}
	else
	{
		cprice = sec.getDailySettlementPrice();
	}
	
	try{
		for(int i=0;i<arrSymbol.length;i++)
		{
			if ((sec.getSecSymbol().equalsIgnoreCase(arrSymbol[i])))
			{
				// Rows before the match set UpdateFlag to false and the match sets it to true, so
				// after the loop it is true only when some row matched.
				UpdateFlag = true;	// change if it same row that want to update
				int row = i;
				// Reloads the model inputs for this row before any column is computed.
				assignValue(arrSymbol[i]);
				for (int col=0; col<getTradeInformationGrid().getNumberOfColumns(); col++)
				{
					cd = getColumnList().getColumnData(col);
					if (cd != null )
					{
						double Delta = 0;
						double Gearing =0;
						if (cd.getType().equalsIgnoreCase("Last")){
							// lastSale stays 0 until the Last column is reached; every layout puts
							// Last before the model columns, so those columns see the displayed
							// price.
							lastSale = StringUtils.strToDouble(KnFormat.cutComma(getTradeInformationGrid().getGridCell(row,col)));	
						}
						// Gearing uses the last sale when it is positive, otherwise the reference
						// price.
						if (lastSale > 0) {
							Gearing = calGearingRatio(lastSale,sec);
						}else{
							Gearing = calGearingRatio(cprice,sec);
						}
						if (cd.getType().equalsIgnoreCase("Theory"))
						{
								compare.notCompare();
								compare.setText(KnFormat.getDouble(calTheoryPrice(StrikePrice[row],sec),4));
								compare.displayField(getTradeInformationGrid(), row, col);

						}								
						else if(cd.getType().equalsIgnoreCase("Diff"))
						{
							compare.notCompare();
							double price = calTheoryPrice(StrikePrice[row],sec);
							double change = 0;
							double pChange = 0;
							double usePrice = 0;
							if ( lastSale == 0){
								usePrice = cprice;
							}else{
								usePrice = lastSale;
							}
						
							// The relative difference is written only for a non-zero base price
							// and a theory value that is not NaN; theory 11 and last 10 give (11 -
							// 10) / 10 = 0.1, and exactly 0 is shown blank. Otherwise the cell
							// keeps its earlier text.
							if ((usePrice != 0) && (!(price+"").equalsIgnoreCase("NaN"))){
								change = price - usePrice;
								pChange = change/usePrice;
								compare.setText(pChange == 0 ? "" : KnFormat.getDouble(pChange));
								compare.displayField(getTradeInformationGrid(), i, col);
							}


						} else if(cd.getType().equalsIgnoreCase("Delta")){

							compare.notCompare();
							Delta = calDelta(StrikePrice[row],sec);
							compare.setText(KnFormat.getDouble(Delta,4));
							compare.displayField(getTradeInformationGrid(), row, col);
						} else if(cd.getType().equalsIgnoreCase("Elastic")){
							compare.notCompare();
							// Both factors are rounded to 4 decimals by formatting and parsing
							// before they are multiplied; gearing 20 and delta 0.5 give 10. A NaN
							// result shows as N/A.
							Gearing = StringUtils.strToDouble(KnFormat.getDouble(Gearing,4));
							double deltatmp = StringUtils.strToDouble(KnFormat.getDouble(calDelta(StrikePrice[row],sec),4));
							double Elastic = Gearing * deltatmp;
							if ((Elastic+"").equalsIgnoreCase("NaN")){
								compare.setText("N/A");
							}else{
								compare.setText(Elastic == 0 ? "0.00" :  KnFormat.getDouble(Elastic,4));
							}
							compare.displayField(getTradeInformationGrid(), row, col);
						} else if(cd.getType().equalsIgnoreCase("Implied")){
							compare.notCompare();

							double tempImp = 0;
							// Price fed to the implied-volatility solver: the entered implied
							// price when only the implied checkbox flag is set, the entered
							// history price when only the history flag is set, otherwise the last
							// sale.
							if (!isStateCheckboxHisFlag() && isStateCheckboxImpFlag())
								tempImp = getStatisticDataObj().getImpPrice();		//Entry
							else if(isStateCheckboxHisFlag() && !isStateCheckboxImpFlag())
								tempImp = getStatisticDataObj().getHistoPrice();		//Entry
							else
								tempImp = lastSale;		

							//Implied Vol
							compare.setText(KnFormat.getDouble(calImpliedVolatility(tempImp,StrikePrice[row],sec),4));						
							compare.displayField(getTradeInformationGrid(), row, col);

						}else if(cd.getType().equalsIgnoreCase("Gamma")){
							//Gamma
								compare.notCompare();
								double gamma = calGammaPrice(StrikePrice[row],sec);
								if ((gamma+"").equalsIgnoreCase("NaN")){
									compare.setText("N/A");
								}else
									compare.setText(gamma == 0 ? "0.00" :KnFormat.getDouble(gamma,4));
								compare.displayField(getTradeInformationGrid(), row, col);						
						}else if(cd.getType().equalsIgnoreCase("Theta")){
							//Theta
								compare.notCompare();
								double theta = calTheta(StrikePrice[row],sec);
								if ((theta+"").equalsIgnoreCase("NaN")){
									compare.setText("N/A");
								}else
									compare.setText(theta == 0 ? "0.00" : KnFormat.getDouble(theta/365,4));
								compare.displayField(getTradeInformationGrid(), row, col);						
						}else if (cd.getType().equalsIgnoreCase("Vega")){
							//Vega
								compare.notCompare();
								double Vega = calVegaPrice(StrikePrice[row]);
								if ((Vega+"").equalsIgnoreCase("NaN")){
									compare.setText("N/A");
								}else
									compare.setText(Vega == 0 ? "0.00" : KnFormat.getDouble(Vega/100,4));
								compare.displayField(getTradeInformationGrid(), row, col);	
						}else if (cd.getType().equalsIgnoreCase("Rho")){
							//Rho	
							compare.notCompare();	
								double rho = calRhoPrice(StrikePrice[row],sec);
								if ((rho+"").equalsIgnoreCase("NaN")){
									compare.setText("N/A");
								}else
									compare.setText(rho == 0 ? "0.00" : KnFormat.getDouble(rho/100,4));
								compare.displayField(getTradeInformationGrid(), row, col);	
						}else if (cd.getType().equalsIgnoreCase("Intrinsic")){
							//Intrinsic
							compare.notCompare();	
								double Intrinsic = calIntrinsic(StrikePrice[row],sec);
								if ((Intrinsic+"").equalsIgnoreCase("NaN")){
									compare.setText("N/A");
								}else
									compare.setText(Intrinsic == 0 ? "0.00" : KnFormat.getDouble(Intrinsic,4));
							
								compare.displayField(getTradeInformationGrid(), row, col);	
						}
					}
				}
				// Only the first matching row is updated.
				break;
			}
			else if (!(sec.getSecSymbol().equalsIgnoreCase(arrSymbol[i])))
			{
				UpdateFlag = false;
		    }
		}
	}
	catch(Exception e){
		System.out.println("Exception at TradeInfomationPanel at setGridValue");
		e.printStackTrace();
	}
	setRepaint(true);
}
	public void setHisVol(double newHisVol)
	{
		HisVol = newHisVol;
	}
public void setImpliedValue(double newImpliedValue)
{
	ImpliedValue = newImpliedValue;
}
private void setOldBidprice(int i,double newOldBidprice)
{
	OldBidprice[i] = newOldBidprice;
}
private void setOldBidVolumn(int i,double newOldBidVolumn)
{
	OldBidVolumn[i] = newOldBidVolumn;
}
private void setOldChange(int i,double newOldChange)
{
	OldChange[i] = newOldChange;
}
private void setOldLast(int i,double newOldLast)
{
	OldLast[i] = newOldLast;
}
private void setOldOfferprice(int i,double newOldOfferprice)
{
	OldOfferprice[i] = newOldOfferprice;
}
private void setOldOfferVolumn(int i,double newOldOfferVolumn)
{
	OldOfferVolumn[i] = newOldOfferVolumn;
}
private void setOldSymbol(int i,String newOldSymbol)
{
	OldSymbol[i] = newOldSymbol;
}
public void setRepaint(boolean r)
{
	getTradeInformationGrid().setRepaint(r);
}
	public void setRiskFreeRate(double newRiskFreeRate)
	{
		RiskFreeRate = newRiskFreeRate;
	}
/**
 * Does nothing when the count is unchanged. clear runs before RowCount changes, so it blanks the
 * rows that existed under the old count.
 */
public void setRowCount(int newRowCount)
{
	if (RowCount == newRowCount) 
		return; 

	clear();
	RowCount = newRowCount;
	getTradeInformationGrid().setNumberOfRows(RowCount);
	resize();
	
}

	public void setSecSymbol(String newSecSymbol,double[] AryListPrice)
	{
		// The message list is resized to RowCount even when the arguments are blank or null and
		// the method returns early.
		setMessageListSize(RowCount);
		if (StringUtils.blank(newSecSymbol) || AryListPrice == null)
			return;

		try
		{
			StrikePrice = AryListPrice;
			// trailing zero prices are not shown
			int size = AryListPrice.length;
			// Trailing zero strikes are trimmed from the row count, so strikes 900, 950, 0, 0 give
			// 2 rows; a zero before the last non-zero strike still counts as a row.
			for(int i = AryListPrice.length-1;i>=0 && AryListPrice[i] == 0;i--)
			{
				size--;
			}
			arrSymbol = new String[size];
			// Every snapshot array is reallocated at the new size, which drops the earlier
			// comparison state.
			OldSymbol	= new String[arrSymbol.length];
			OldBidVolumn= new double[arrSymbol.length];
			OldBidprice	= new double[arrSymbol.length];
			OldOfferprice	= new double[arrSymbol.length];
			OldOfferVolumn= new double[arrSymbol.length];
			OldLast= new double[arrSymbol.length];
			OldChange = new double[arrSymbol.length];
			
			
			// The old rows get null messages and the grid is blanked before the new symbols are
			// set.
			cancleMessageOfRow();
			clear();
		    // Starts a paint batch unless one is already running; repaint then stays off until
		    // update has filled the rows.
		    if(!PaintAll){
				setRepaint(false);
		    	PaintAll = true;
		    	chkStock = true;
		    }    
			AryChkPaint = new String[arrSymbol.length];
			for(int j=0;j < AryListPrice.length;j++)
			{
				if(AryListPrice[j] != 0 && j <= arrSymbol.length)
				{
					// Each row symbol is the series name, the Type letter and the strike truncated
					// to an integer, so series X, type C and strike 900.5 give XC900. secSymbol
					// ends as the last row's symbol, which assignValue and the one-argument
					// calVegaPrice read.
					arrSymbol[j] = newSecSymbol + getType() +(int)AryListPrice[j];
					secSymbol = arrSymbol[j];
					changeMessage(j,generateA02(arrSymbol[j]));
				}
			}
		}
		catch (Exception e)
		{
			IFisdSystem.println(e);
			e.printStackTrace();
			return;
		}
	}
/**
 * Leaves only the given row selected and records it for the popup.
 */
public void setSelectRow(int NumRow)
{
	RowDataSelect = NumRow;
	getTradeInformationGrid().deselectAllRows();	// Select the Row
	getTradeInformationGrid().setSelectedRow(RowDataSelect, true);	
}
	/**
	 * Saves the message's best bid and offer, its last sale and its change as the row's snapshot.
	 * The change uses the same reference-price rule as update, so a last sale of 12.5 and a close
	 * of 12.0 store 0.5.
	 */
	private void setSetValue(SecurityData o ,int aryrow)
	{
		SecurityData sd = o;
		Securities sec = SecuritiesTable.getSecByNumber(sd.getSecNumber());
		
		MarketStatus mkStatus = sec.getMkstatus();
		
        setOldSymbol(aryrow, sec.getSecSymbol());
		setOldBidprice(aryrow,sd.getTopPrice(0).getBidPrice());
		setOldBidVolumn(aryrow,sd.getTopPrice(0).getBidShares());
		if (	mkStatus.getDayNightFlag()=='D' ||
				(mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode() == 'T'))
		{
			setOldChange(aryrow,sd.getLastSale()- sec.getClosePrice());
		}
		else
		{
			setOldChange(aryrow,sd.getLastSale()- sec.getDailySettlementPrice());
		}
				
		setOldLast(aryrow,sd.getLastSale());
		setOldOfferprice(aryrow,sd.getTopPrice(0).getOfferPrice());
		setOldOfferVolumn(aryrow,sd.getTopPrice(0).getOfferShares());
	}
//Set Spot price
	public void setSpotPrice(double newSpotPrice)
	{
		SpotPrice = newSpotPrice;
	}
public void setStateCheckboxHisFlag(boolean newStateCheckboxHisFlag)
{
	StateCheckboxHisFlag = newStateCheckboxHisFlag;
}
public void setStateCheckboxImpFlag(boolean newStateCheckboxImpFlag)
{
	StateCheckboxImpFlag = newStateCheckboxImpFlag;
}
/**
 * Replaces the panel's statistic entries and turns them into model inputs through setTextValue.
 */
public void setStatisticDataObj(StatisticData newStatisticData)
{
	StatisticDataObj = newStatisticData;
	setTextValue(StatisticDataObj.getSpotPrice(),StatisticDataObj.getTimeToMaturity(),StatisticDataObj.getHistoPrice(),
	StatisticDataObj.getImpPrice(),StatisticDataObj.getRiskFreePrice(),StatisticDataObj.getYiedPrice());		
}
public void setStrikePrice(double[] newStrikePrice)
{
	StrikePrice = newStrikePrice;
}
   public void setSymBolList(String[] newSymBolList)
   {
      symBolList = newSymBolList;
   }
/**
 * Converts the entries: remaining days become years and percentages become fractions, so a history
 * entry of 25 becomes 0.25 volatility and a risk entry of 3 becomes 0.03. The implied price is
 * kept as given. The checkbox flags are read from getStatisticDataObj(), so the statistic object
 * must be set first.
 */
public void setTextValue(double spotPrice,double remainDay,
					   double histoPrice,double impPrice,
					   double riskPrice,double yieldPrice)
{
	setSpotPrice(spotPrice);
	setTimeToMaturity(remainDay/365.0);
	setHisVol(histoPrice/100);
	setImpliedValue(impPrice);
	setRiskFreeRate(riskPrice/100);
	setYield(yieldPrice/100);
	
	//Flag for check box
	setStateCheckboxHisFlag(getStatisticDataObj().isSelectHistoryChoice());
	setStateCheckboxImpFlag(getStatisticDataObj().isSelectImpliedChoice());
	
}
public void setTimeToMaturity(double newTimeToMaturity)
{
	TimeToMaturity = newTimeToMaturity;
}
public void setType(char newType)
{
	Type = newType;
}
public void setWinStyle(int newWinStyle)
{
	winStyle = newWinStyle;
}
public void setYield(double newYield)
{
	Yield = newYield;
}
public void tradeInformationGrid_KeyPressed(java.awt.event.KeyEvent keyEvent) {
}
public void tradeInformationGrid_MousePressed(java.awt.event.MouseEvent mouseEvent) {
   // Presses on the header, or presses when no row symbols exist, are consumed and go no further.
   if (mouseEvent.getY() <= getTradeInformationGrid().getHeaderHeight())
   {
      mouseEvent.consume();
	  return;
   }
   
   if (arrSymbol == null || arrSymbol.length <= 0)
   {
      mouseEvent.consume();
	  return;
   }
	
	if (getTradeInformationGrid().isEnabled())
	{
      // The press is re-dispatched as a new event with the panel as its source.
      MouseEvent me = new MouseEvent
      (
         this, 	// Source
         mouseEvent.getID(),
         MouseEvent.MOUSE_PRESSED, 
         mouseEvent.getModifiers(), 
         mouseEvent.getX(), 
         mouseEvent.getY(), 
         mouseEvent.getClickCount(), 
         mouseEvent.isPopupTrigger()
      );

		// Only a plain right-button press, with no other modifier bits, opens the symbol popup for
		// RowDataSelect at the click point; any other combination is only re-dispatched.
		switch(mouseEvent.getModifiers())
		{
			// mouse.getModifiers() is INPUT_MASK, it is not the button number from mouse.getButton()
			case MouseEvent.BUTTON3_MASK:
				processMouseEvent(me);
				pPopupMenuScreen.setMenuType("MI_SYMBOL");
				pPopupMenuScreen.setSecSymbol(arrSymbol[RowDataSelect]);
				pPopupMenuScreen.show(this, mouseEvent.getX(), mouseEvent.getY());
				break;
			default:
				processMouseEvent(me);
		}
	}
}
   /**
    * Handles one market message for this panel's rows, using only R02 messages of subtype 1 or 3.
    * The matching row's quote cells are compared with the stored snapshot, its model cells are
    * recomputed, and then the snapshot is replaced with the new values. Repaint stays off during
    * the work unless a paint batch is already running.
    */
   public void update(Observable msg)
   {
      SecurityData sd = null;
      Securities sec = null;
      ColumnData cd = null;      
      sd = SecurityData.parse(msg);
      if(sd == null)
	  {
         return;
	  }

	  if (sd != null) 
	  {
          if (!(sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") && ((sd.getLastUpdatedMsgSubType() == 1) || (sd.getLastUpdatedMsgSubType() == 3))))
			return;
	  }
		
      sec = SecuritiesTable.getSecByNumber(sd.getSecNumber());
      // The security must be found in SecuritiesTable; a group that differs from Type drops the
      // message, which keeps calls and puts apart.
      if(sec.getInstrumentGroup() != getType())
      	return;
      MarketStatus mkStatus = sec.getMkstatus();
      boolean chkImp = false;
		compare.setSec(sec);
    		
		double cprice =0;
		if (	mkStatus.getDayNightFlag()=='D' ||
										(mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode() == 'T'))
		{
			cprice = sec.getClosePrice();
		}
		else
		{
			cprice = sec.getDailySettlementPrice();
		}
		// Outside a paint batch, repaint is turned off here and back on at the end; chkStock set
		// to false marks this case.
		if (!PaintAll)
		{
			setRepaint(false);
			chkStock = false;
		}
		try
		{
			for(int i=0;i<arrSymbol.length;i++)
			{
				if ((sec.getSecSymbol().equalsIgnoreCase(arrSymbol[i])))
				{
					UpdateFlag = true;	// changeif it same row that want to update
					// Inputs are reloaded for every message, so an earlier implied override of
					// HisVol is replaced before this row's columns are computed.
					assignValue(arrSymbol[i]);
					
					// Marks this row as filled for the paint-batch check at the end.
					AryChkPaint[i] = arrSymbol[i];
					int row = i;
					// get the old value
					double preBid = getOldBidprice(i);
					double preOffer = getOldOfferprice(i);
					double preVolBid = getOldBidVolumn(i);
					double preVolOffer = getOldOfferVolumn(i);
					double preLast = getOldLast(i);
					double preChange = getOldChange(i);
					boolean changeFlag = false;
					boolean hasClosed = cprice > 0;
					boolean hasTraded = sd.getLastSale() > 0;
					// A previous price of 0 becomes 1; with the next two tests, a side whose price
					// level moved, including from empty, gets 1 as its previous volume.
					if (preBid == 0){
						preBid = 1;
					} 
					if (preOffer == 0){
						preOffer = 1;
					}
					
					if (preBid != sd.getTopPrice(0).getBidPrice()){
						preVolBid = 1;
					}
					
					if (preOffer != sd.getTopPrice(0).getOfferPrice()){
						preVolOffer = 1;
					}
					
						
					
					// With a cancel flag, an unchanged price and a smaller volume than before, the
					// previous volume becomes -1; this value, or the 1 set above, is what compareT
					// receives as the previous volume.
					if ((	preBid != 1) && (sd.getTopPrice(0).getBidCancel()) && (preBid == sd.getTopPrice(0).getBidPrice()) &&(preVolBid > sd.getTopPrice(0).getBidShares())){
						preVolBid = -1;
					}
					
					if ((preOffer != 1) && (sd.getTopPrice(0).getOfferCancel()) && (preOffer == sd.getTopPrice(0).getOfferPrice()) && (preVolOffer > sd.getTopPrice(0).getOfferShares())){
						preVolOffer = -1;
					}
					
					if ((preBid != 0) && (preOffer != 0) && (preVolBid != 0) && (preVolOffer != 0) && ((sd.getTopPrice(0).getBidShares() != preVolBid)||
					(sd.getTopPrice(0).getBidPrice() != preBid) || (sd.getTopPrice(0).getOfferPrice() != preOffer) ||(sd.getTopPrice(0).getOfferShares() != preVolOffer)))
					{
						changeFlag = true;
					}
					
					
				for (int col=0; col<getTradeInformationGrid().getNumberOfColumns(); col++)
				{
					cd = getColumnList().getColumnData(col);
					if (cd != null )
					{       
						double Delta = 0;
						double Gearing =0;
						if (sd.getLastSale() > 0){
							Gearing = calGearingRatio(sd.getLastSale(),sec);
						}else{
							Gearing = calGearingRatio(cprice,sec);
						}
						
						try{
								// Runs once per message, at the first Theory or Intrinsic column.
								// When the applet's settings select implied and not history
								// volatility, HisVol is replaced by an implied volatility solved
								// from the last sale, or from the reference price when there is no
								// trade, or from ImpliedValue when an implied entry above zero
								// exists. Every later model column in this message then uses that
								// value; earlier columns use the value from assignValue.
								if ((!chkImp)&&((cd.getType().equalsIgnoreCase("Theory")) || (cd.getType().equalsIgnoreCase("Intrinsic")))){
									// with only the implied choice selected, the volatility is derived from the price
                                    if (MsgManager.getInstance().getApplet().getStatisticDataObj().isSelectImpliedChoice() && !MsgManager.getInstance().getApplet().getStatisticDataObj().isSelectHistoryChoice()){
										double Tempimplied = 0;
										if (getStatisticDataObj().getImpPrice() == 0){ //entry is null
											if (sd.getLastSale() != 0){
												Tempimplied = calImpliedVolatility(sd.getLastSale(),StrikePrice[row],sec);
											}else{
												Tempimplied = calImpliedVolatility(cprice,StrikePrice[row],sec);
											}
										}else if(getStatisticDataObj().getImpPrice() > 0){
											Tempimplied = calImpliedVolatility(getImpliedValue(),StrikePrice[row],sec);
										}
										setHisVol(Tempimplied);	
                                  	}
									
									chkImp = true;
								}
							}catch(Exception e)
							{
								System.out.println("Exception at Update CalImplied");
							}
                            
                       		if (cd.getType().equalsIgnoreCase("BidVolume"))
							{
									compare.compareT(sd.getTopPrice(0).getBidShares(),preVolBid);
								
								compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getBidShares(),8));
								dpHighlight.displayField(compare, row, col);	
							}
							else if (cd.getType().equalsIgnoreCase("BidPrice"))
							{
								// A quantity with a zero price shows the session's
								// market-condition text from MarketStatusFunction instead of a
								// number.
								if (sd.getTopPrice(0).getBidShares() != 0 && sd.getTopPrice(0).getBidPrice() == 0)
								{
									compare.notCompare();
									char mktStatus = mkStatus.getScCode();
									compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
								}
								else
								{
									compare.compareS(sd.getTopPrice(0).getBidPrice(),cprice);
									compare.setText(KnFormat.getDouble(sd.getTopPrice(0).getBidPrice(),sec.getDecInPrice(),true));
								}
									compare.displayField(getTradeInformationGrid(), row, col);
							}
							else if (cd.getType().equalsIgnoreCase("OfferPrice"))
							{
								if (sd.getTopPrice(0).getOfferShares() != 0 && (sd.getTopPrice(0).getOfferPrice() == 0))
								{
									compare.notCompare();
									char mktStatus = mkStatus.getScCode();
									compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
								}								
								else
								{		
									compare.compareS(sd.getTopPrice(0).getOfferPrice(),cprice);
									compare.setText(KnFormat.getDouble(sd.getTopPrice(0).getOfferPrice() ,sec.getDecInPrice(),true));
								}
									compare.displayField(getTradeInformationGrid(), row, col);
							}
							else if (cd.getType().equalsIgnoreCase("OfferVolume"))
							{ 
								compare.compareT(sd.getTopPrice(0).getOfferShares(),preVolOffer);
								compare.setText(KnFormat.getDtoS2(sd.getTopPrice(0).getOfferShares(),8));
								dpHighlight.displayField(compare, row, col);	
							}
							else if (cd.getType().equalsIgnoreCase("Last"))
							{ 
									compare.compareU(sd.getLastSale(),cprice);
				
								compare.setText(KnFormat.getDouble(sd.getLastSale(),sec.getDecInPrice(),true));
							    compare.displayField(getTradeInformationGrid(), row, col);
							}
							else if (cd.getType().equalsIgnoreCase("Change"))
							{
								 // Change is the last sale minus the reference price or 0, chosen
								 // by Compare.equals on the last sale and 0; a positive value gets
								 // a plus sign, so a last sale of 12.5 against 12.0 shows +0.5 at
								 // the security's price decimals.
								 double change= Compare.equals(sd.getLastSale(),0)!=0? sd.getLastSale() - cprice : 0;
								 compare.compareU(sd.getLastSale(),cprice);
								 compare.setText((change > 0 ? "+" : "") + KnFormat.getDouble(change,sec.getDecInPrice(),true));
								 compare.displayField(getTradeInformationGrid(), row, col);
							}
							else if (cd.getType().equalsIgnoreCase("TQty"))
							{
                                compare.compareW('O');
        						compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(),10));
						        compare.displayField(getTradeInformationGrid(), row, col);
							}
							else if (cd.getType().equalsIgnoreCase("OpenInterest"))
                     {
							compare.notCompare();
							// an open interest of 0 is shown as blank
                            if (sec.getOpenInterest()==0)
								compare.setText("");
							else
								compare.setText(sec.getOpenInterest()+"");
							compare.displayField(getTradeInformationGrid(), row ,col);
                     }
							else if (cd.getType().equalsIgnoreCase("Open"))
                     {
								boolean hasOpened = sd.getOpen1st() > 0;
								// In the first day session with status code P, the open is
								// compared with 0; otherwise it is compared with the reference
								// price.
								if((mkStatus.getScCode()=='P')&&(mkStatus.getSessionNumber()==1)&&(mkStatus.getDayNightFlag()=='D')){
									compare.compareT(sd.getOpen1st(),0);
								}else{
									compare.compareU(sd.getOpen1st(),cprice);
								}
								compare.setText(KnFormat.getDouble(sd.getOpen1st(),sec.getDecInPrice(),true));
							    compare.displayField(getTradeInformationGrid(), row, col);
					}
						else if (cd.getType().equalsIgnoreCase("Low"))
						{ 
							compare.compareU(sd.getLow(),cprice);
							compare.setText(KnFormat.getDouble(sd.getLow(),sec.getDecInPrice(),true));
							compare.displayField(getTradeInformationGrid(), row ,col);
						}
						else if (cd.getType().equalsIgnoreCase("High"))
						{ 
							compare.compareU(sd.getHigh(),cprice);
							compare.setText(KnFormat.getDouble(sd.getHigh(),sec.getDecInPrice(),true));
							compare.displayField(getTradeInformationGrid(), row, col);
						}

						else if(cd.getType().equalsIgnoreCase("Theory")){
								compare.notCompare();
								compare.setText(KnFormat.getDouble(calTheoryPrice(StrikePrice[row],sec),4));
								compare.displayField(getTradeInformationGrid(), row, col);

							}								
							else if(cd.getType().equalsIgnoreCase("Diff"))
							{
								compare.notCompare();
								double price = calTheoryPrice(StrikePrice[row],sec);
								double change = 0;
								double pChange = 0;
								double usePrice = 0;
								if ( sd.getLastSale() == 0){
									usePrice = cprice;
								}else{
									usePrice = sd.getLastSale();
								}
									
								if ((usePrice != 0) && (!(price+"").equalsIgnoreCase("NaN"))){
									change = price - usePrice;
									pChange = change/usePrice;
									compare.setText(pChange == 0 ? "" : KnFormat.getDouble(pChange));
									compare.displayField(getTradeInformationGrid(), row, col);
								}
								

							} else if(cd.getType().equalsIgnoreCase("Delta")){
								compare.notCompare();
								Delta = calDelta(StrikePrice[row],sec);
								compare.setText(KnFormat.getDouble(Delta,4));
								compare.displayField(getTradeInformationGrid(), row, col);
								
							} else if(cd.getType().equalsIgnoreCase("Elastic")){
							compare.notCompare();	 
								Gearing = StringUtils.strToDouble(KnFormat.getDouble(Gearing,4));
								double deltatmp = StringUtils.strToDouble(KnFormat.getDouble(calDelta(StrikePrice[row],sec),4));
								
								double Elastic = Gearing * deltatmp; //	Delta X Gearing
								if ((Elastic+"").equalsIgnoreCase("NaN")){
									compare.setText("N/A");
								}else{
									compare.setText(Elastic == 0 ? "0.00" :  KnFormat.getDouble(Elastic,4));
								}
								compare.displayField(getTradeInformationGrid(), row, col);
							} else if(cd.getType().equalsIgnoreCase("Implied")){
								compare.notCompare();
								double tempImp = 0;
									
									if (!isStateCheckboxHisFlag() && isStateCheckboxImpFlag())
										tempImp = getStatisticDataObj().getImpPrice();		//Entry
									else if(isStateCheckboxHisFlag() && !isStateCheckboxImpFlag())
										tempImp = getStatisticDataObj().getHistoPrice();		//Entry
									else
										tempImp = sd.getLastSale();		

									//Implied Vol
								compare.setText(KnFormat.getDouble(calImpliedVolatility(tempImp,StrikePrice[row],sec),4));
								compare.displayField(getTradeInformationGrid(), row, col);
								
							}else if(cd.getType().equalsIgnoreCase("Gamma")){
								//Gamma
								compare.notCompare();
								double gamma = calGammaPrice(StrikePrice[row],sec);
								if ((gamma+"").equalsIgnoreCase("NaN")){
									compare.setText("N/A");
								}else{
									compare.setText(gamma == 0 ? "0.00" : KnFormat.getDouble(gamma,4));
								}
								compare.displayField(getTradeInformationGrid(), row, col);	
								
							}else if(cd.getType().equalsIgnoreCase("Theta")){
								//Theta
								compare.notCompare();
								double theta = calTheta(StrikePrice[row],sec);
								if ((theta+"").equalsIgnoreCase("NaN")){
									compare.setText("N/A");
								}else{
									compare.setText(theta == 0 ? "0.00" :KnFormat.getDouble(theta/365,4));
								}
								compare.displayField(getTradeInformationGrid(), row, col);	
								
							} else if (cd.getType().equalsIgnoreCase("Vega")){
								//Vega
								compare.notCompare();
								double Vega = calVegaPrice(StrikePrice[row]);
								if ((Vega+"").equalsIgnoreCase("NaN")){
									compare.setText("N/A");
								}else{
									compare.setText(Vega == 0 ? "0.00" :KnFormat.getDouble(Vega/100,4));
								}
								compare.displayField(getTradeInformationGrid(), row, col);	
							}else if (cd.getType().equalsIgnoreCase("Rho")){
								//Rho		
								compare.notCompare();		
								double rho = calRhoPrice(StrikePrice[row],sec);
								if ((rho+"").equalsIgnoreCase("NaN")){
									compare.setText("N/A");
								}else{
									compare.setText(rho == 0 ? "0.00" :KnFormat.getDouble(rho/100,4));
								}
								compare.displayField(getTradeInformationGrid(), row, col);	
							}
							else if (cd.getType().equalsIgnoreCase("Intrinsic")){
								//Intrinsic
								compare.notCompare();		
								double Intrinsic = calIntrinsic(StrikePrice[row],sec);
								if ((Intrinsic+"").equalsIgnoreCase("NaN")){
									compare.setText("N/A");
								}else{
									compare.setText(Intrinsic == 0 ? "0.00" :KnFormat.getDouble(Intrinsic,4));
								}
								compare.displayField(getTradeInformationGrid(), row, col);	
							}
					}	//Cd
				}	//Loop for of each widget
				
				// The snapshot is saved after all the columns, so the comparisons above use the
				// previous message's values.
				setSetValue(sd,i);
				break;
			}
			else if (!(sec.getSecSymbol().equalsIgnoreCase(arrSymbol[i])))
			{
				UpdateFlag = false;
			}
		}	//ForBlock
		}	//Try
		catch(Exception e)
		{
			IFisdSystem.println("Catch Exception in TradeInformationPanel : update");
		}
		
		// Within a batch, each pass of the loop resets chk, so chk ends true only when the last
		// slot of AryChkPaint is non-blank; then repaint comes back on and the batch ends.
		boolean chk = false;
		if (chkStock){
		 	for(int i=0;i<AryChkPaint.length;i++){
				 chk = true;
				 if (StringUtils.blank(AryChkPaint[i])){
					chk = false;
				 }
			}	
		}else if (!PaintAll){
			// Outside a batch, this turns back on the repaint that was turned off at the start of
			// the message.
			setRepaint(true);
		}
		
		if (chk){
			setRepaint(true);
			PaintAll = false;
			chkStock = false;
		}

	}
	/**
	 * For each object that parses as an Underlying, refreshes the model columns of every row whose
	 * security has that underlying index. Objects that do not parse are skipped, and nothing
	 * happens until row symbols exist.
	 */
	public void updateBsctByTime(Object[] updatedBsctObj)
	{
		if(updatedBsctObj == null)
			return;

		try
		{	
			for(int i = 0;i < updatedBsctObj.length ;i++)
			{		
			   Underlying underly = Underlying.parse(updatedBsctObj[i]);
				if (underly != null)
				{
					if(arrSymbol == null)
						return;
					for (int x=0;x < arrSymbol.length;x++)
					{
						Securities sec = SecuritiesTable.getSecBySymbol(arrSymbol[x]);
						if((sec != null) && (sec.getUnderlyingIndex() == underly.getIndex()) )
						{
							IndexValue = underly.getCurrentIndicatorValue();
							setGridValue(sec); 
						}
					}
				}
			}
		}
		catch (Exception e)
		{
         System.out.println("Exception at TradeInformationPanel : updateBsctByTime");
		}
	}

	public void updateBsctSometimes(Object[] updatedObj)
	{
	}
}
