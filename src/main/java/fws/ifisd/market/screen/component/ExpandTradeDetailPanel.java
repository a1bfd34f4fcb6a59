/*
 * Shows one option series in detail: three levels of bids and offers with executed volumes, a row
 * of volume, open interest, last price and change, implied volatilities from the last, best bid
 * and best ask prices, and a theoretical price with Greeks, gearing, intrinsic value and time
 * value. setSecSymbol switches the series: it blanks the grids, drops cached messages, sends an
 * A14 request and loads pricing inputs through calculateValue. update() parses each incoming
 * message as SecurityData and LT_TradePrice; depth and trade messages feed setGridValue, summary
 * messages feed setDetailGridValue, and every SecurityData message triggers recomputation of all
 * derived figures. The cal* methods share the fields yield, strikePrice, riskFreeRate, hisVol and
 * timeToMaturity, which hold rates as fractions and time in years. initScreenVariable must run
 * before any update or setSecSymbol call, because it creates compare and dpHighlight.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.DPHighlight;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.data.LT_TradePrice;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.MonthCode;
import fws.ifisd.market.data.MonthCodeTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.StatisticData;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.msg.sec_info.A14;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MarketStatusFunction;
import fws.ifisd.utils.MathUtils;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.util.Observable;

import statistic.lib.finance.options.EuropeanDelta;
import statistic.lib.finance.options.EuropeanEvaluation;
import statistic.lib.finance.options.EuropeanGamma;
import statistic.lib.finance.options.EuropeanRho;
import statistic.lib.finance.options.EuropeanTheta;
import statistic.lib.finance.options.EuropeanVega;
import statistic.lib.finance.options.ImpliedVolatility;

public class ExpandTradeDetailPanel extends BasePanel implements ColumnSelectable {
	/**
	 * Each grid, panel and label field starts null and is built on first use by its getter, so
	 * code must go through the getters rather than read these fields directly.
	 */
	private ScsGrid ivjStrikePriceDetailGrid = null;
	private ScsGrid ivjDetail1Grid = null;
	private ScsGrid ivjDeltaGrid = null;
	private ScsGrid ivjHedgeGrid = null;
	private ScsGrid ivjImpliedVolatilitygrid = null;
	private ScsGrid ivjTheoryPriceGrid = null;
	private ScsGrid ivjTreoryDetailGrid = null;
	private Panel ivjImpliedHead = null;
	private Panel ivjInstrumentHead = null;
	private SmoothLabel ivjImpliedVolatilityLabel = null;
	/**
	 * Only 'C' selects the call formulas in the cal* methods; any other character takes the put
	 * branch. initScreenVariable also uses it to pick the header colour.
	 */
	private char type;
	/**
	 * Stays -1 until manageParameters reads the WindowStyle screen property, and header effects
	 * are applied only when the value is above zero.
	 */
	private int WinStyle = -1;
	private String secSymbol = null;
	/**
	 * A single formatter shared by every grid writer: the mode set by compareX or notCompare and
	 * the text set by setText stay in effect until the next call, so each writer sets both before
	 * displayField.
	 */
	private DPCompare compare = null;
	/**
	 * Created in initScreenVariable over the depth grid; setGridValue routes the quantity columns
	 * through it on live updates, and setSecSymbol clears it.
	 */
	protected DPHighlight dpHighlight;
	/**
	 * Latest depth message for the current series; setGridValue needs both this and LT before it
	 * draws anything, and reset() nulls both when the series changes.
	 */
	SecurityData SD = null;
	LT_TradePrice LT = null;

	/**
	 * Comma-separated column definitions whose first field is a type name; BidExecute and
	 * AskExecute are the names setGridValue compares against ColumnData.getType() to fill the
	 * execution columns.
	 */
	private String[] columnSettings = {
			"BidExecute,65,r,EXECUTE",
			"BidQTY,64,r,QTY",
			"BID,65,r,BID",
			"ASK,65,r,ASK",
			"AskQTY,64,r,QTY",
			"AskExecute,65,r,EXECUTE",
			",15,r"
		};
	private String[] columnSettingDefault;
	private String[] columnSettingAll;
	private SmoothLabel ivjInstrumentName = null;
	/**
	 * Set in setDetailGridValue from whether the reference price and the last sale are positive,
	 * and passed to KnFormat so change figures are formatted according to whether both prices
	 * exist.
	 */
	private boolean hasClosed = true;
	private boolean hasTraded = true;
	/**
	 * Model inputs as fractions and years, for example a 2.5 percent rate is stored as 0.025 and
	 * 73 days as 0.2.
	 */
	private double yield;
	private double strikePrice;
	private double riskFreeRate;
	private double hisVol;
	private double timeToMaturity;
	/**
	 * Only CALL is compared against type; the put branch is the else case.
	 */
	private final char CALL = 'C';
	private final char PUT = 'P';

	/**
	 * lastSale and closePrice are refreshed by setDetailGridValue and read by the gearing,
	 * time-value and theory-difference calculations.
	 */
	private double lastSale;
	private double closePrice;
	private SmoothLabel ivjPriceInfoLabel = null;
	private ScsGrid ivjIntrinsicGrid = null;
	private ScsGrid ivjTimeGrid = null;
	private ScsGrid ivjGammaGrid = null;
	private ScsGrid ivjThetaGrid = null;
	private ScsGrid ivjVegaGrid = null;
	private ScsGrid ivjElasticGrid = null;
	private ScsGrid ivjGearingGrid = null;

	private ScsGrid ivjRhoGrid = null;
	/**
	 * Flags and values copied in from StatisticData by setTextValue; the cal* methods read the
	 * spot price from StatisticDataObj, not from SpotPrice.
	 */
	private boolean CalculateByEntryValue = false;
	private boolean StateCheckboxHisFlag = false;
	private boolean StateCheckboxImpFlag = false;
	private double ImpliedValue = 0;
	private double SpotPrice = 0;
	/**
	 * A spot price above zero in this object overrides the underlying's current indicator value in
	 * every cal* method.
	 */
	private StatisticData StatisticDataObj = new StatisticData();

	/**
	 * Only this constructor runs initialize(), so only it adds the child grids and labels.
	 */
	public ExpandTradeDetailPanel() {
		super();
		initialize();
	}
	/**
	 * Skips initialize(), so the panel starts with no child components.
	 */
	public ExpandTradeDetailPanel(java.awt.LayoutManager layout) {
		super(layout);
	}
	/**
	 * Loads the model inputs for the current series from the applet's shared StatisticData and the
	 * series' MonthCode. For each input, the default case takes the month-code value and writes it
	 * back to the shared object (rates times 100, time in days), so the shared object shows what
	 * was used; otherwise the user value is converted, for example 30 days becomes 30 / 365 =
	 * 0.0822 years and a risk-free entry of 2.0 becomes 0.02. Any exception is logged and
	 * swallowed, so inputs set before the failure keep their new values and the rest keep the old
	 * ones.
	 */
	private void calculateValue() {
		try {
			StatisticData tempStatistic = MsgManager.getInstance().getApplet().getStatisticDataObj();
			// When no month code is found, all four inputs keep their previous values, but strike
			// and close price below are still read.
			MonthCode mc = MonthCodeTable.getMonthCode(SecurityFunction.getSerie(getSecSymbol()));
			if (mc != null) {
				if (tempStatistic.isDefaultRemain())
				{
					setTimeToMaturity(mc.getTimeToMaturity(getSecSymbol()) / 365.0);
					tempStatistic.setTimeToMaturity(mc.getTimeToMaturity(getSecSymbol()));
				}
				else
					setTimeToMaturity(tempStatistic.getTimeToMaturity()/365.0);
				
				// Three cases: the default writes the month-code volatility back as a percent, the
				// history choice uses the user's percent divided by 100, and any other state uses
				// the month-code value without writing it back.
				if (tempStatistic.isDefaultHistory())
				{
					setHisVol(mc.getOptionhisVol());
					tempStatistic.setHistoPrice(mc.getOptionhisVol() * 100);
				}
				else if (tempStatistic.isSelectHistoryChoice())
					setHisVol(tempStatistic.getHistoPrice() / 100.0);
				else
					setHisVol(mc.getOptionhisVol());
				
				if (tempStatistic.isDefaultRisk())
				{
					setRiskFreeRate(mc.getOptionrishFreeRate());
					tempStatistic.setRiskFreePrice(mc.getOptionrishFreeRate() * 100);
				}
				else
					setRiskFreeRate(tempStatistic.getRiskFreePrice() / 100.0);
				
				if (tempStatistic.isDefaultDividend())
				{
					setYield(mc.getOptiondividendYield());
					tempStatistic.setYiedPrice(mc.getOptiondividendYield() * 100);
				}
				else
					setYield(tempStatistic.getYiedPrice() / 100.0);
			}
			
			// A symbol that SecuritiesTable does not know makes sec null, and the
			// NullPointerException is caught below, leaving strike and close price unchanged.
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			MarketStatus mkStatus = sec.getMkstatus();
			
			// day session, or night session in state 'T', uses the close price; otherwise the daily settlement price
			if (mkStatus.getDayNightFlag()=='D' || (mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode()=='T')) 
				setClosePrice(sec.getClosePrice());
			else 
				setClosePrice(sec.getDailySettlementPrice());
			setStrikePrice(sec.getStrikePrice());

		}catch (Exception e) {
			IFisdSystem.println("************* Exception calculateValue *************");
		}

	}
	/**
	 * Returns the call or put delta with dividend yield from the current fields, 0.0 when the spot
	 * price is zero or the library throws. The security and underlying lookups sit outside the
	 * try, so a missing security throws to the caller.
	 */
	private double calDelta() {
		Securities sec = null;
		Underlying under = null;
		double assetPrice = 0;
		EuropeanDelta delta = new EuropeanDelta();

		sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		
		// A spot price entered above zero wins; otherwise the underlying's live indicator value is
		// used, and a zero there yields 0.0 below.
		if (this.getStatisticDataObj().getSpotPrice()>0)
			assetPrice = this.getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();

		try{
			if (assetPrice == 0)
				return 0.0;
			if (this.getType() == CALL)
				return delta.callDeltaWithYield(this.getYield(),assetPrice, this.getStrikePrice(),this.getRiskFreeRate(), this.getHisVol(), this.getTimeToMaturity());
			else
				return delta.putDeltaWithYield(this.getYield(),assetPrice, this.getStrikePrice(), this.getRiskFreeRate(), this.getHisVol(), this.getTimeToMaturity());
		}catch(Exception e){
			IFisdSystem.println("Exception in CalDelta");
			return 0.0;
		}
			
	}
	/**
	 * Both factors are rounded to four decimals by formatting and re-parsing before they are
	 * multiplied, so the result matches the displayed values: gearing 12.34567 becomes 12.3457,
	 * and with delta 0.5 the result is 6.17285.
	 */
	private double calElasticDelta() {
		double Gearing = StringUtils.strToDouble(KnFormat.getDouble(calGearingRatio(), 4));
		double Delta = StringUtils.strToDouble(KnFormat.getDouble(calDelta(), 4));
		return Gearing*Delta;
	}
	/**
	 * Returns NaN, shown as N/A, when spot, volatility or time to maturity is zero; otherwise the
	 * gamma with yield. An exception in the library gives 0.0 instead.
	 */
	private double calGammaPrice() {
		EuropeanGamma eval = new EuropeanGamma();
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		double assetPrice;
		
		if (this.getStatisticDataObj().getSpotPrice()>0)
			assetPrice = this.getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();

		try{
			if (assetPrice == 0 || this.getHisVol() == 0 || this.getTimeToMaturity() == 0)
				return Double.NaN;
			
			return eval.optionGammaWithYield(this.getYield(), assetPrice, this.getStrikePrice(), this.getRiskFreeRate(), this.getHisVol(), this.getTimeToMaturity());
		}catch(Exception e) {
			IFisdSystem.println("Exception in CalGammaPrice");	
			return 0.0;
		}
	}
	/**
	 * Gearing is spot price divided by option price. The option price is the stored last sale, or,
	 * when that is zero, the close or settlement price chosen by the same session rule as
	 * calculateValue. For example, spot 100 over option price 4 gives 25. NaN is returned when no
	 * option price is available, and a zero spot gives 0.
	 */
	private double calGearingRatio() {
		Securities sec = null;
		Underlying under = null;
		double assetPrice = 0.0;
		double lastsale = 0.0;
		
		sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		MarketStatus mkStatus = sec.getMkstatus();
		under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		lastsale = getLastSale();
		
		if(lastsale == 0)
		{
			if (mkStatus.getDayNightFlag()=='D' || (mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode()=='T')) 
				lastsale = sec.getClosePrice();
			else 
				lastsale = sec.getDailySettlementPrice();			
		}
		double gearing = 0.0;
		if (lastsale == 0)
			return Double.NaN;
			
		if (this.getStatisticDataObj().getSpotPrice()>0)
			assetPrice = this.getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();	

		gearing = assetPrice / lastsale;
		
		return gearing;		
	}
	/**
	 * Solves for the volatility that reproduces the given option price under the current yield,
	 * rate, strike and time, as a fraction, so callers multiply by 100 for display. A zero price
	 * or zero spot returns 0.0 without solving, and a library exception also returns 0.0.
	 */
	private double calImpliedVolatility(double price) {
		if (price == 0)
			return 0.0;
		Securities sec = null;
		Underlying under = null;
		ImpliedVolatility Imp = new ImpliedVolatility();
		sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());

		double assetPrice;
		
		if (this.getStatisticDataObj().getSpotPrice()>0)
			assetPrice = this.getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();	
		
		try{
			if (assetPrice == 0)
				return 0.0;
			if (type == CALL)
				return Imp.callWithYieldVolatility(this.getYield(), assetPrice, this.getStrikePrice(), this.getRiskFreeRate(), this.getTimeToMaturity(), price);
			else
				return Imp.putWithYieldVolatility(this.getYield(), assetPrice, this.getStrikePrice(), this.getRiskFreeRate(), this.getTimeToMaturity(), price);
		}catch(Exception e){
			IFisdSystem.println("****Exception in CalImpliedVol****");
			return 0.0;
		}
			
	}
	/**
	 * Call intrinsic is max(0, S - K) and put intrinsic is max(0, K - S); with spot 105 and strike
	 * 100, a call gives 5 and a put gives 0. A zero spot returns 0.0.
	 */
	private double calIntrinsic() {
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());

		double assetPrice;
		if (this.getStatisticDataObj().getSpotPrice()>0)
			assetPrice = this.getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();	
		
		try {
			if(assetPrice == 0)
				return 0.0;
			if (this.getType() == CALL)
				return Math.max(0, assetPrice - this.getStrikePrice());
			else
				return Math.max(0, this.getStrikePrice() - assetPrice);
		}catch(Exception e) {
			IFisdSystem.println("Exception in CalIntrinsic");	
			return 0.0;
		}
	}
	/**
	 * The rho functions take no yield argument, so the yield is folded in by passing riskFreeRate
	 * - yield as the single rate. The caller divides the result by 100.
	 */
	private double calRhoPrice() {
		EuropeanRho eval = new EuropeanRho();
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
			
		double assetPrice;
		if (this.getStatisticDataObj().getSpotPrice()>0)
			assetPrice = this.getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();	

		try{
			if (assetPrice == 0)
				return 0.0;
			if (this.getType() == CALL)
				return eval.callRho(assetPrice,this.getStrikePrice(),this.getRiskFreeRate() - this.getYield(),this.getHisVol(),this.getTimeToMaturity());
			else
				return eval.putRho(assetPrice, this.getStrikePrice(),this.getRiskFreeRate() - this.getYield(),  this.getHisVol(),this.getTimeToMaturity());
		}catch(Exception e){
			IFisdSystem.println("Exception in CalRhoPrice");
			return 0.0;
		}
			
	}

	/**
	 * The model price with dividend yield for the current type, using the historical or implied
	 * volatility held in hisVol; 0.0 for a zero spot or a library exception.
	 */
	private double calTheoryPrice() {
		Securities sec = null;
		Underlying under = null;
		EuropeanEvaluation eval = new EuropeanEvaluation();

		sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		
		double assetPrice;
		if (this.getStatisticDataObj().getSpotPrice() > 0)
			assetPrice = this.getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();	
			
		try {
			if (assetPrice == 0)
				return 0.0;
			if (getType() == CALL)
				return eval.callWithYield(getYield(), assetPrice, getStrikePrice(), getRiskFreeRate(), getHisVol(), getTimeToMaturity());
			else
				return eval.putWithYield(getYield(), assetPrice, getStrikePrice(), getRiskFreeRate(), getHisVol(), getTimeToMaturity());
	
		} catch (Exception e) {
			IFisdSystem.println("Exception in CalTheoryPrice");
			return 0.0;
		}

	}
	/**
	 * Returns the library's theta unchanged; setThetaGridValue divides it by 365 for display.
	 */
	private double calTheta() {
		Securities sec = null;
		Underlying under = null;
		double assetPrice = 0;
		EuropeanTheta theta = new EuropeanTheta();

		sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());

		if (this.getStatisticDataObj().getSpotPrice()>0)
			assetPrice = this.getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();	

		try{
			if (assetPrice == 0)
				return 0.0;
			if (this.getType() == CALL)
				return theta.callThetaWithYield(this.getYield(),assetPrice, this.getStrikePrice(),this.getRiskFreeRate(), this.getHisVol(), this.getTimeToMaturity());
			else
				return theta.putThetaWithYield(this.getYield(),assetPrice, this.getStrikePrice(), this.getRiskFreeRate(), this.getHisVol(), this.getTimeToMaturity());

		}catch(Exception e){
			IFisdSystem.println("Exception in CalTheta");	
			return 0.0;
		}

	}
	/**
	 * Time value is option price minus intrinsic value, using the same fallback from last sale to
	 * close or settlement as calGearingRatio. For example, price 7 and intrinsic 5 give 2. If both
	 * prices are zero, the result is minus the intrinsic value.
	 */
	private double calTimeValue() {
		double Intrinsic = calIntrinsic();
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		MarketStatus mkStatus = sec.getMkstatus();
		double lastsale = getLastSale();
		if(lastsale == 0)
		{
			if (mkStatus.getDayNightFlag()=='D' || (mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode()=='T')) 
				lastsale = sec.getClosePrice();
			else 
				lastsale = sec.getDailySettlementPrice();			
		}
		
		return lastsale - Intrinsic;
	}
	/**
	 * Returns the vega with yield; setVegaGridValue divides it by 100 before display.
	 */
	private double calVegaPrice() {
		EuropeanVega eval = new EuropeanVega();
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		Underlying under = UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
		double assetPrice;
		
		if (this.getStatisticDataObj().getSpotPrice()>0)
			assetPrice = this.getStatisticDataObj().getSpotPrice();
		else
			assetPrice = under.getCurrentIndicatorValue();	

		try{
			if (assetPrice == 0)
				return 0.0;
			return eval.optionVegaWithYield(this.getYield(), assetPrice, this.getStrikePrice(), this.getRiskFreeRate(), this.getHisVol(), this.getTimeToMaturity());
		}catch(Exception e) {
			IFisdSystem.println("Exception in CalVegaPrice");
			return 0.0;
		}
	}
	/**
	 * Accepts every cancel without inspection.
	 */
	@Override
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}
	/**
	 * Accepts every request without inspection.
	 */
	@Override
	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}
	/**
	 * Blanks every value cell. The depth grid also gets its colours reset to the grid defaults, so
	 * highlight colours from earlier updates do not carry over. Repaint is turned off around each
	 * multi-cell loop so each grid redraws once.
	 */
	@Override
	public void clear() {
		getDetail1Grid().setRepaint(false);
		for (int v=0; v<getDetail1Grid().getNumberOfColumns(); v++)
			getDetail1Grid().setGridCell(0, v, "");		
		getDetail1Grid().setRepaint(true);
			
		getStrikePriceDetailGrid().setRepaint(false);
		for (int y=0; y<getStrikePriceDetailGrid().getNumberOfRows(); y++) {
			for (int x=0; x<getStrikePriceDetailGrid().getNumberOfColumns(); x++) {
				getStrikePriceDetailGrid().setCellBackColor(y, x, getStrikePriceDetailGrid().getBackground());
				getStrikePriceDetailGrid().setCellForeColor(y, x, getStrikePriceDetailGrid().getForeground());
				getStrikePriceDetailGrid().setGridCell(y, x, "");
			}
		}
		getStrikePriceDetailGrid().setRepaint(true);

		getImpliedVolatilitygrid().setRepaint(false);
		for (int z=0; z<getImpliedVolatilitygrid().getNumberOfColumns(); z++)
			getImpliedVolatilitygrid().setGridCell(0, z, "");
		getImpliedVolatilitygrid().setRepaint(true);
	
		getTreoryDetailGrid().setRepaint(false);
		for (int w=0; w<getTreoryDetailGrid().getNumberOfColumns(); w++)
			getTreoryDetailGrid().setGridCell(0, w, "");
		getTreoryDetailGrid().setRepaint(true);		

		getDeltaGrid().setGridCell(0, 0, "");
		
		getGammaGrid().setGridCell(0, 0, "");
		getThetaGrid().setGridCell(0, 0, "");
		getVegaGrid().setGridCell(0, 0, "");
		getRhoGrid().setGridCell(0, 0, "");
		getElasticGrid().setGridCell(0, 0, "");
		getGearingGrid().setGridCell(0, 0, "");
		getIntrinsicGrid().setGridCell(0, 0, "");
		getTimeGrid().setGridCell(0, 0, "");

	}
	/**
	 * Zeroes the model inputs and cached prices held in this panel; StatisticDataObj itself is
	 * left unchanged, so its spot price still overrides the underlying afterwards.
	 */
	public void clearAll() {
		this.setYield(0);
		this.setHisVol(0);
		this.setStrikePrice(0);
		this.setLastSale(0);
		this.setRiskFreeRate(0);
		this.setTimeToMaturity(0);
		this.setClosePrice(0);
		this.setImpliedValue(0);
		this.setSpotPrice(0);
		
	}
	/**
	 * Builds the dynamic-data request for the given symbol's security number, or returns null when
	 * the symbol is not in SecuritiesTable. setSecSymbol passes the result to changeMessage either
	 * way.
	 */
	private A14 generateA14(String secSymbol) {
		Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
		if (sec != null) {
			long secNumber = sec.getSecNumber();
			A14 a14 = new A14(getScreen());

			a14.setSecurNo(secNumber);
			a14.setRequestDynamic();
			return a14;
		}
		return null;
	}
	private double getClosePrice() {
		return closePrice;
	}
	@Override
	public String[] getColumnSettingAll() {
		return columnSettingAll;
	}
	@Override
	public String[] getColumnSettingDefault() {
		return columnSettingDefault;
	}
	public String[] getColumnSettings() {
		return columnSettings;
	}
	@Override
	public String[] getDefaultColumnSetting() {
		return getColumnSettings();
	}
	/**
	 * Every getter below follows the same pattern: it builds the component once and returns the
	 * cached field after that. Construction errors go to handleException, which discards them, so
	 * a failure leaves the field null and the next call tries again.
	 */
	private ScsGrid getDeltaGrid() {
		if (ivjDeltaGrid == null) {
			try {
				ivjDeltaGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjDeltaGrid.setName("DeltaGrid");
				String[] columnSettingArray = {"Delta|CENTER|CENTER|77|false|true|false|VARIABLEWIDTH"};
				ivjDeltaGrid.setColumnSettings(columnSettingArray);
				ivjDeltaGrid.setRowSelectColor(java.awt.Color.white);
				ivjDeltaGrid.setNumberOfRows(1);
				ivjDeltaGrid.setLocation(0, 255);
				ivjDeltaGrid.setGridTextColor(java.awt.Color.white);
				ivjDeltaGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDeltaGrid;
	}
	/**
	 * Holds one row of five columns that setDetailGridValue fills by index: 0 volume, 1 open
	 * interest, 2 last, 3 change, 4 percent change.
	 */
	private ScsGrid getDetail1Grid() {
		if (ivjDetail1Grid == null) {
			try {
				ivjDetail1Grid = new fws.ifisd.scs.awt.ScsGrid();
				ivjDetail1Grid.setName("Detail1Grid");
				String[] columnSettingArray = {
				"QTY|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
				"OI|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
				"LAST|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
				"CHANGE|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
				"%CHANGE|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH"};
				ivjDetail1Grid.setColumnSettings(columnSettingArray);
				ivjDetail1Grid.setRowSelectColor(java.awt.Color.white);
				ivjDetail1Grid.setNumberOfRows(1);
				ivjDetail1Grid.setBounds(0, 24, 400, 60);
				ivjDetail1Grid.setGridTextColor(java.awt.Color.white);
				ivjDetail1Grid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDetail1Grid;
	}
	private ScsGrid getElasticGrid() {
		if (ivjElasticGrid == null) {
			try {
				ivjElasticGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjElasticGrid.setName("ElasticGrid");
				String[] columnSettingArray = {"E-Delta|CENTER|CENTER|77|false|true|false|VARIABLEWIDTH"};
				ivjElasticGrid.setColumnSettings(columnSettingArray);
				ivjElasticGrid.setLocation(158, 295);
				ivjElasticGrid.setDisableMouse(true);
				ivjElasticGrid.setNumberOfRows(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjElasticGrid;
	}
	private ScsGrid getGammaGrid() {
		if (ivjGammaGrid == null) {
			try {
				ivjGammaGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjGammaGrid.setName("GammaGrid");
				String[] columnSettingArray = {"Gamma|CENTER|CENTER|77|false|true|false|VARIABLEWIDTH"};
				ivjGammaGrid.setColumnSettings(columnSettingArray);
				ivjGammaGrid.setLocation(79, 255);
				ivjGammaGrid.setDisableMouse(true);
				ivjGammaGrid.setNumberOfRows(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjGammaGrid;
	}
	private ScsGrid getGearingGrid() {
		if (ivjGearingGrid == null) {
			try {
				ivjGearingGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjGearingGrid.setName("GearingGrid");
				String[] columnSettingArray = {"Gearing|CENTER|CENTER|77|false|true|false|VARIABLEWIDTH"};
				ivjGearingGrid.setColumnSettings(columnSettingArray);
				ivjGearingGrid.setLocation(0, 335);
				ivjGearingGrid.setDisableMouse(true);
				ivjGearingGrid.setNumberOfRows(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjGearingGrid;
	}
	@Override
	public ScsGrid getGridToSetting() {
		return getStrikePriceDetailGrid();
	}
	/**
	 * Has zero rows and zero width in its bounds, and no code here writes values into it.
	 */
	private ScsGrid getHedgeGrid() {
		if (ivjHedgeGrid == null) {
			try {
				ivjHedgeGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjHedgeGrid.setName("HedgeGrid");
				String[] columnSettingArray = {"HEDGE|CENTER|CENTER|239|false|true|false|VARIABLEWIDTH"};
				ivjHedgeGrid.setColumnSettings(columnSettingArray);
				ivjHedgeGrid.setBounds(0, 170, 0, 400);
				ivjHedgeGrid.setNumberOfRows(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHedgeGrid;
	}
	private double getHisVol() {
		return hisVol;
	}
	/**
	 * The inner getImpliedHead() call runs after the field is assigned, so it returns that field
	 * instead of building a second panel.
	 */
	private Panel getImpliedHead() {
		if (ivjImpliedHead == null) {
			try {
				ivjImpliedHead = new Panel();
				ivjImpliedHead.setName("ImpliedHead");
				ivjImpliedHead.setLayout(null);
				ivjImpliedHead.setBackground(java.awt.Color.black);
				ivjImpliedHead.setBounds(0, 194, 238, 20);
				getImpliedHead().add(getImpliedVolatilityLabel(), getImpliedVolatilityLabel().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImpliedHead;
	}
	public double getImpliedValue() {
		return ImpliedValue;
	}
	/**
	 * Column 0 holds the implied volatility from the last sale (setDetailGridValue); columns 1 and
	 * 2 hold it from the best bid and best ask (setGridValue).
	 */
	private ScsGrid getImpliedVolatilitygrid() {
		if (ivjImpliedVolatilitygrid == null) {
			try {
				ivjImpliedVolatilitygrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjImpliedVolatilitygrid.setName("ImpliedVolatilitygrid");
				String[] columnSettingArray = {
				"Last|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
				"Bid|CENTER|CENTER|77|false|true|false|VARIABLEWIDTH",
				"Ask|CENTER|CENTER|77|false|true|false|VARIABLEWIDTH"};
				ivjImpliedVolatilitygrid.setColumnSettings(columnSettingArray);
				ivjImpliedVolatilitygrid.setRowSelectColor(java.awt.Color.white);
				ivjImpliedVolatilitygrid.setNumberOfRows(1);
				ivjImpliedVolatilitygrid.setLocation(0, 215);
				ivjImpliedVolatilitygrid.setGridTextColor(java.awt.Color.white);
				ivjImpliedVolatilitygrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImpliedVolatilitygrid;
	}
	private SmoothLabel getInstrumentName() {
		if (ivjInstrumentName == null) {
			try {
				ivjInstrumentName = new SmoothLabel();
				ivjInstrumentName.setName("InstrumentName");
				ivjInstrumentName.setText("");
				ivjInstrumentName.setBounds(5, 0, 350, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInstrumentName;
	}
	private ScsGrid getIntrinsicGrid() {
		if (ivjIntrinsicGrid == null) {
			try {
				ivjIntrinsicGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjIntrinsicGrid.setName("IntrinsicGrid");
				String[] columnSettingArray = {"Instrinsic Value|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH"};
				ivjIntrinsicGrid.setColumnSettings(columnSettingArray);
				ivjIntrinsicGrid.setBounds(270, 255, 250, 40);
				ivjIntrinsicGrid.setDisableMouse(true);
				ivjIntrinsicGrid.setNumberOfRows(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjIntrinsicGrid;
	}
	private SmoothLabel getImpliedVolatilityLabel() {
		if (ivjImpliedVolatilityLabel == null) {
			try {
				ivjImpliedVolatilityLabel = new SmoothLabel();
				ivjImpliedVolatilityLabel.setName("Label1");
				ivjImpliedVolatilityLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjImpliedVolatilityLabel.setText("Implied Volatility");
				ivjImpliedVolatilityLabel.setBounds(73, 0, 150, 20);
				ivjImpliedVolatilityLabel.setForeground(java.awt.Color.white);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjImpliedVolatilityLabel;
	}
	private SmoothLabel getPriceInfoLabel() {
		if (ivjPriceInfoLabel == null) {
			try {
				ivjPriceInfoLabel = new SmoothLabel();
				ivjPriceInfoLabel.setName("Label2");
				ivjPriceInfoLabel.setText("Price Info");
				ivjPriceInfoLabel.setBackground(java.awt.Color.black);
				ivjPriceInfoLabel.setForeground(java.awt.Color.white);
				ivjPriceInfoLabel.setHorizontalAlignment(0);
				ivjPriceInfoLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjPriceInfoLabel.setBounds(240, 194, 160, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPriceInfoLabel;
	}
	private double getLastSale() {
		return lastSale;
	}
	/**
	 * Its background is set again by initScreenVariable according to the option type.
	 */
	private Panel getInstrumentHead() {
		if (ivjInstrumentHead == null) {
			try {
				ivjInstrumentHead = new Panel();
				ivjInstrumentHead.setName("Panel1");
				ivjInstrumentHead.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjInstrumentHead.setLayout(null);
				ivjInstrumentHead.setBackground(new Color(51, 119, 97));
				ivjInstrumentHead.setBounds(0, 0, 400, 20);
				ivjInstrumentHead.setForeground(java.awt.Color.white);
				getInstrumentHead().add(getInstrumentName(), getInstrumentName().getName());
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInstrumentHead;
	}
	private ScsGrid getRhoGrid() {
		if (ivjRhoGrid == null) {
			try {
				ivjRhoGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjRhoGrid.setName("RhoGrid");
				String[] columnSettingArray = {"Rho|CENTER|CENTER|77|false|true|false|VARIABLEWIDTH"};
				ivjRhoGrid.setColumnSettings(columnSettingArray);
				ivjRhoGrid.setLocation(79, 295);
				ivjRhoGrid.setDisableMouse(true);
				ivjRhoGrid.setNumberOfRows(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRhoGrid;
	}
	private double getRiskFreeRate() {
		return riskFreeRate;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	public double getSpotPrice() {
		return SpotPrice;
	}
	public StatisticData getStatisticDataObj() {
		return StatisticDataObj;
	}
	private double getStrikePrice() {
		return strikePrice;
	}
	/**
	 * Three price levels by six columns in the order execute, quantity, bid, ask, quantity,
	 * execute; setGridValue writes cells by these positions, 0 to 5.
	 */
	private ScsGrid getStrikePriceDetailGrid() {
		if (ivjStrikePriceDetailGrid == null) {
			try {
				ivjStrikePriceDetailGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjStrikePriceDetailGrid.setName("StrikePriceDetailGrid");
				String[] columnSettingArray = {
				"EXECUTE|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
				"QTY|RIGHT|CENTER|64|false|true|false|VARIABLEWIDTH",
				"BID|RIGHT|CENTER|64|false|true|false|VARIABLEWIDTH",
				"ASK|RIGHT|CENTER|64|false|true|false|VARIABLEWIDTH",
				"QTY|RIGHT|CENTER|64|false|true|false|VARIABLEWIDTH",
				"EXECUTE|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH"};
				ivjStrikePriceDetailGrid.setColumnSettings(columnSettingArray);
				ivjStrikePriceDetailGrid.setRowSelectColor(java.awt.Color.white);
				ivjStrikePriceDetailGrid.setNumberOfRows(3);
				ivjStrikePriceDetailGrid.setBounds(0, 85, 400, 100);
				ivjStrikePriceDetailGrid.setGridTextColor(java.awt.Color.white);
				ivjStrikePriceDetailGrid.setEnabled(true);
				ivjStrikePriceDetailGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStrikePriceDetailGrid;
	}
	/**
	 * Like the hedge grid, it has zero rows; the theory price itself is written into the grid from
	 * getTreoryDetailGrid.
	 */
	private ScsGrid getTheoryPriceGrid() {
		if (ivjTheoryPriceGrid == null) {
			try {
				ivjTheoryPriceGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjTheoryPriceGrid.setName("TheoryPriceGrid");
				String[] columnSettingArray = {"THEORY PRICE|CENTER|CENTER|164|false|true|false|VARIABLEWIDTH"};
				ivjTheoryPriceGrid.setColumnSettings(columnSettingArray);
				ivjTheoryPriceGrid.setLocation(239, 170);
				ivjTheoryPriceGrid.setNumberOfRows(0);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTheoryPriceGrid;
	}
	private ScsGrid getThetaGrid() {
		if (ivjThetaGrid == null) {
			try {
				ivjThetaGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjThetaGrid.setName("ThetaGrid");
				String[] columnSettingArray = {"Theta|CENTER|CENTER|77|false|true|false|VARIABLEWIDTH"};
				ivjThetaGrid.setColumnSettings(columnSettingArray);
				ivjThetaGrid.setLocation(158, 255);
				ivjThetaGrid.setDisableMouse(true);
				ivjThetaGrid.setNumberOfRows(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjThetaGrid;
	}
	private ScsGrid getTimeGrid() {
		if (ivjTimeGrid == null) {
			try {
				ivjTimeGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjTimeGrid.setName("TimeGrid");
				String[] columnSettingArray = {"Time Value|CENTER|CENTER|100|false|true|false|VARIABLEWIDTH"};
				ivjTimeGrid.setColumnSettings(columnSettingArray);
				ivjTimeGrid.setLocation(270, 297);
				ivjTimeGrid.setDisableMouse(true);
				ivjTimeGrid.setNumberOfRows(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTimeGrid;
	}
	private double getTimeToMaturity() {
		return timeToMaturity;
	}
	/**
	 * Column 0 is the model price and column 1 its percent difference from the market price, both
	 * written by setTheoryDetailGridValue.
	 */
	private ScsGrid getTreoryDetailGrid() {
		if (ivjTreoryDetailGrid == null) {
			try {
				ivjTreoryDetailGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjTreoryDetailGrid.setName("TreoryDetailGrid");
				String[] columnSettingArray = {
				"Price|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH",
				"%Diff|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH"};
				ivjTreoryDetailGrid.setColumnSettings(columnSettingArray);
				ivjTreoryDetailGrid.setRowSelectColor(java.awt.Color.white);
				ivjTreoryDetailGrid.setNumberOfRows(1);
				ivjTreoryDetailGrid.setLocation(240, 215);
				ivjTreoryDetailGrid.setHeaderBackground(Color.yellow);
				ivjTreoryDetailGrid.setGridTextColor(java.awt.Color.white);
				ivjTreoryDetailGrid.setDisableMouse(true);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjTreoryDetailGrid;
	}
	public char getType() {
		return type;
	}
	private ScsGrid getVegaGrid() {
		if (ivjVegaGrid == null) {
			try {
				ivjVegaGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjVegaGrid.setName("VegaGrid");
				String[] columnSettingArray = {"Vega|CENTER|CENTER|77|false|true|false|VARIABLEWIDTH"};
				ivjVegaGrid.setColumnSettings(columnSettingArray);
				ivjVegaGrid.setLocation(0, 295);
				ivjVegaGrid.setDisableMouse(true);
				ivjVegaGrid.setNumberOfRows(1);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjVegaGrid;
	}
	public int getWinStyle() {
		return WinStyle;
	}
	private double getYield() {
		return yield;
	}
	/**
	 * Swallows every component-construction error from the getters and initialize().
	 */
	private void handleException(Throwable exception) {
	}
	/**
	 * Fixes the panel at 400 by 375 and adds each child under its component name; the children are
	 * placed by the bounds and locations set in their getters.
	 */
	private void initialize() {
		try {
			setName("ExpandTradeDetailPanel");
			setSize(400, 375);
			add(getStrikePriceDetailGrid(), getStrikePriceDetailGrid().getName());
			add(getDetail1Grid(), getDetail1Grid().getName());
			add(getInstrumentHead(), getInstrumentHead().getName());
			add(getHedgeGrid(), getHedgeGrid().getName());
			add(getTheoryPriceGrid(), getTheoryPriceGrid().getName());
			add(getImpliedVolatilitygrid(), getImpliedVolatilitygrid().getName());
			add(getTreoryDetailGrid(), getTreoryDetailGrid().getName());
			add(getImpliedHead(), getImpliedHead().getName());
			add(getDeltaGrid(), getDeltaGrid().getName());
			add(getPriceInfoLabel(), getPriceInfoLabel().getName());
			add(getIntrinsicGrid(), getIntrinsicGrid().getName());
			add(getTimeGrid(), getTimeGrid().getName());
			add(getGammaGrid(), getGammaGrid().getName());
			add(getThetaGrid(), getThetaGrid().getName());
			add(getVegaGrid(), getVegaGrid().getName());
			add(getRhoGrid(), getRhoGrid().getName());
			add(getElasticGrid(), getElasticGrid().getName());
			add(getGearingGrid(), getGearingGrid().getName());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * manageParameters must run before the getWinStyle checks below, since WinStyle is -1 until
	 * the WindowStyle property is read. Colours come from the theme keys TITLE1, TITLE2, BASE1 and
	 * FORE10. The instrument header is green for calls and magenta for anything else.
	 */
	@Override
	protected void initScreenVariable() {
		compare = new DPCompare(getSchema());
		manageParameters();
		dpHighlight = new DPHighlight(getStrikePriceDetailGrid(), 1000);

		getDetail1Grid().setHeaderBackground(getBackground("TITLE2"));
		getDetail1Grid().setHeaderColor(getForeground("TITLE1"));
		if (getWinStyle() > 0)
			getStrikePriceDetailGrid().setHeaderEffect(getWinStyle());
		getStrikePriceDetailGrid().setHeaderBackground(getBackground("TITLE1"));
		getStrikePriceDetailGrid().setHeaderColor(getForeground("TITLE1"));
		if (getWinStyle() > 0)
			getHedgeGrid().setHeaderEffect(getWinStyle());
		getHedgeGrid().setHeaderBackground(Color.getHSBColor(13, 240, 150));
		getHedgeGrid().setHeaderColor(getForeground("BASE1"));
		if (getWinStyle() > 0)
			getTheoryPriceGrid().setHeaderEffect(getWinStyle());
		getTheoryPriceGrid().setHeaderBackground(Color.getHSBColor(13, 240, 150));
		getTheoryPriceGrid().setHeaderColor(getForeground("BASE1"));

		getImpliedVolatilitygrid().setHeaderBackground(getBackground("TITLE2"));
		getImpliedVolatilitygrid().setHeaderColor(getForeground("TITLE1"));
		getImpliedVolatilitygrid().setBackground(getBackground("BASE1"));

		getTreoryDetailGrid().setHeaderBackground(getBackground("TITLE2"));
		getTreoryDetailGrid().setHeaderColor(getForeground("TITLE1"));
		getTreoryDetailGrid().setBackground(getBackground("BASE1"));

		getDeltaGrid().setHeaderBackground(getBackground("TITLE2"));
		getDeltaGrid().setHeaderColor(getForeground("TITLE1"));
		getDeltaGrid().setBackground(getBackground("BASE1"));

		getGammaGrid().setHeaderBackground(getBackground("TITLE2"));
		getGammaGrid().setHeaderColor(getForeground("TITLE1"));
		getGammaGrid().setBackground(getBackground("BASE1"));

		getThetaGrid().setHeaderBackground(getBackground("TITLE2"));
		getThetaGrid().setHeaderColor(getForeground("TITLE1"));
		getThetaGrid().setBackground(getBackground("BASE1"));

		getVegaGrid().setHeaderBackground(getBackground("TITLE2"));
		getVegaGrid().setHeaderColor(getForeground("TITLE1"));
		getVegaGrid().setBackground(getBackground("BASE1"));

		getRhoGrid().setHeaderBackground(getBackground("TITLE2"));
		getRhoGrid().setHeaderColor(getForeground("TITLE1"));
		getRhoGrid().setBackground(getBackground("BASE1"));

		getElasticGrid().setHeaderBackground(getBackground("TITLE2"));
		getElasticGrid().setHeaderColor(getForeground("TITLE1"));
		getElasticGrid().setBackground(getBackground("BASE1"));

		getGearingGrid().setHeaderBackground(getBackground("TITLE2"));
		getGearingGrid().setHeaderColor(getForeground("TITLE1"));
		getGearingGrid().setBackground(getBackground("BASE1"));

		getIntrinsicGrid().setHeaderBackground(getBackground("TITLE2"));
		getIntrinsicGrid().setHeaderColor(getForeground("TITLE1"));
		getIntrinsicGrid().setBackground(getBackground("BASE1"));

		getTimeGrid().setHeaderBackground(getBackground("TITLE2"));
		getTimeGrid().setHeaderColor(getForeground("TITLE1"));
		getTimeGrid().setBackground(getBackground("BASE1"));

		getImpliedVolatilityLabel().setForeground(getForeground("FORE10"));
		if (type == 'C') {
			getInstrumentHead().setBackground(new Color(51, 119, 97));
		} else {
			getInstrumentHead().setBackground(new Color(174, 46, 161));
		}
	}
	public boolean isCalculateByEntryValue() {
		return CalculateByEntryValue;
	}
	public boolean isStateCheckboxHisFlag() {
		return StateCheckboxHisFlag;
	}
	public boolean isStateCheckboxImpFlag() {
		return StateCheckboxImpFlag;
	}
	/**
	 * A stand-alone harness that shows the panel in a frame. The frame is resized after show()
	 * because AWT reports real insets only once the frame is displayable, and the insets are added
	 * so the whole panel fits inside the borders.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ExpandTradeDetailPanel aExpandTradeDetailPanel;
			aExpandTradeDetailPanel = new ExpandTradeDetailPanel();
			frame.add("Center", aExpandTradeDetailPanel);
			frame.setSize(aExpandTradeDetailPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Falls back to the current WinStyle when the screen properties do not set WindowStyle.
	 */
	private void manageParameters() {
		setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
	}
	/**
	 * Draws a gray vertical divider at x 239 from y 170 to 475, scaled by the screen multipliers,
	 * between the implied-volatility block on the left and the price-info block on the right.
	 */
	@Override
	public void paint(Graphics g) {
		super.paint(g);
		g.setColor(Color.gray);
		g.drawLine(
			(int) (239 * ScreenFunction.getMultiplierX()),
			(int) (170 * ScreenFunction.getMultiplierY()),
			(int) (239 * ScreenFunction.getMultiplierX()),
			(int) (475 * ScreenFunction.getMultiplierY()));

	}
	public void instrumentHead_Background(Color background) {
	}
	/**
	 * Drops the cached depth and trade messages so setGridValue draws nothing until both arrive
	 * again for the new series.
	 */
	private void reset() {
		SD = null;
		LT = null;
	}
	@Override
	public void resize() {
	}
	public void setCalculateByEntryValue(boolean newCalculateByEntryValue) {
		CalculateByEntryValue = newCalculateByEntryValue;
	}
	private void setClosePrice(double newClosePrice) {
		closePrice = newClosePrice;
	}
	public void setColumnSettingAll(String[] newColumnSettingAll) {
		columnSettingAll = newColumnSettingAll;
	}
	/**
	 * Sets both the default and the active settings to the same array without refreshing the
	 * column list, unlike setColumnSettings.
	 */
	@Override
	public void setColumnSettingDefault(String[] newColumnSetting) {
		columnSettingDefault = newColumnSetting;
		columnSettings = newColumnSetting;
	}
	/**
	 * Replacing the settings rebuilds the column list and its parameters, so the type names
	 * setGridValue reads from getColumnList() follow the new array.
	 */
	public void setColumnSettings(String[] newColumnSettings) {
		columnSettings = newColumnSettings;
		getColumnList().refreshColumnDataList();
		getColumnList().setColumnParameter();
		resize();
	}
	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting) {
		setColumnSettings(newColumnSetting);
	}
	/**
	 * NaN is detected through the string form of the double, and a result of exactly zero is shown
	 * as "0.00" instead of the four-decimal format; the other single-value writers below use the
	 * same rules.
	 */
	private void setDeltaGridValue() {
		double delta = calDelta();
		compare.notCompare();
		if ((delta + "").equalsIgnoreCase("NaN"))
			compare.setText("N/A");
		else
			compare.setText((delta == 0.0) ? "0.00" : KnFormat.getDouble(delta, 4));
		compare.displayField(getDeltaGrid(), 0, 0);
	}
	/**
	 * Fills the summary row for a SecurityData message, ignoring messages for other securities.
	 * The reference price follows the same session rule as calculateValue. It stores the last sale
	 * and reference price for the other calculations, then shows the implied volatility of the
	 * last sale in column 0 of the implied grid. For example, reference 10 and last 11 give a
	 * change of 1, and the percent change comes from MathUtils.percentage(1, 10).
	 */
	public void setDetailGridValue(SecurityData sd) {
		String NaN = "NaN";
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null)
			return;
		if (sec.getSecNumber() != sd.getSecNumber())
			return;

		double cprice = 0;
		MarketStatus mkStatus = sec.getMkstatus();
		if (mkStatus.getDayNightFlag()=='D' || (mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode()=='T')) 
			cprice = sec.getClosePrice();
		else 
			cprice = sec.getDailySettlementPrice();
		
		hasClosed = cprice > 0;
		hasTraded = sd.getLastSale() > 0;
		double change = sd.getLastSale() - cprice;
		double pChange = 0;
		pChange = MathUtils.percentage(change, cprice);

		// Stored before the grid writes so the gearing, time-value and theory-difference
		// calculations that update() runs next use this message's prices.
		setLastSale(sd.getLastSale());
		setClosePrice(cprice);

		getDetail1Grid().setRepaint(false);
		try {
			compare.compareW('O');
			compare.setText(KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(), 7));
			compare.displayField(getDetail1Grid(), 0, 0);

			compare.compareW('O');
			compare.setText(KnFormat.getDtoS2(sec.getOpenInterest(), 7));
			compare.displayField(getDetail1Grid(), 0, 1);

			compare.compareU(sd.getLastSale(), cprice);
			compare.setText(KnFormat.getDtoS_Value(sd.getLastSale(), 6));
			compare.displayField(getDetail1Grid(), 0, 2);

			compare.compareU(sd.getLastSale(), cprice);
			// With no reference price, the change is formatted by getIndex instead of getDouble; a
			// zero last sale leaves the cell blank in both cases.
			if (cprice != 0)
				compare.setText((sd.getLastSale() == 0) ? "" : KnFormat.getDouble(change, hasTraded && hasClosed));
			else
				compare.setText((sd.getLastSale() == 0) ? "" : KnFormat.getIndex(change, hasTraded && hasClosed));
			compare.displayField(getDetail1Grid(), 0, 3);

			compare.compareU(sd.getLastSale(), cprice);
			// With no reference price, the formatter flag becomes hasTraded && !hasClosed, which
			// is true whenever there is a last sale.
			if (sd.getLastSale() == 0)
				compare.setText("");
			else if (cprice != 0)
				compare.setText(KnFormat.getPercent(pChange, hasTraded && hasClosed));
			else
				compare.setText(KnFormat.getPercent(pChange, hasTraded && (!hasClosed)));

			compare.displayField(getDetail1Grid(), 0, 4);
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in ExpandTradeDetailPanel : setDetailGridVale");
		}
		getDetail1Grid().setRepaint(true);
		// Values below 0.00005 would show as 0.00 at two decimals once multiplied by 100, so they
		// are written directly as "0.00%"; for example, 0.2345 is shown as 23.45%.
		double lastImp = calImpliedVolatility(this.getLastSale());
		compare.notCompare();
		if ((lastImp + "").equalsIgnoreCase(NaN))
			compare.setText("N/A");
		else
			compare.setText((lastImp < 0.00005) ? "0.00%" : setPercentValue(lastImp));
		compare.displayField(getImpliedVolatilitygrid(), 0, 0);

	}
	private void setElasticGridValue() {
		double Elast = calElasticDelta();
		
		compare.notCompare();
		if ((Elast + "").equalsIgnoreCase("NaN"))
			compare.setText("N/A");
		else
			compare.setText((Elast == 0.0) ? "0.00" : KnFormat.getDouble(Elast, 4));
		compare.displayField(getElasticGrid(), 0, 0);
	}
	private void setGearingGridValue() {
		double gearing = calGearingRatio();
		
		compare.notCompare();
		if ((gearing + "").equalsIgnoreCase("NaN"))
			compare.setText("N/A");
		else
			compare.setText((gearing == 0.0) ? "0.00" : KnFormat.getDouble(gearing, 4));
		compare.displayField(getGearingGrid(), 0, 0);
	}
	private void setGammaGridValue() {
		double Gamma = calGammaPrice();
		compare.notCompare();
		if ((Gamma + "").equalsIgnoreCase("NaN"))
			compare.setText("N/A");
		else
			compare.setText((Gamma == 0.0) ? "0.00" : KnFormat.getDouble(Gamma, 4));
		compare.displayField(getGammaGrid(), 0, 0);
	}
	/**
	 * Redraws the depth grid from the cached SD and LT, and returns unless both exist and match
	 * the current security. The first pass writes quantities and prices for up to three levels,
	 * using the previous cell text to decide highlighting. The second pass matches trade prices to
	 * level prices to fill the two execute columns. isUpdate routes the quantity cells through
	 * dpHighlight instead of writing them directly.
	 */
	private void setGridValue(boolean isUpdate) {
		Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
		if (sec == null)
			return;
		if (LT == null || SD == null)
			return;
		if (sec.getSecNumber() != SD.getSecNumber())
			return;
			
		if(LT.getSecurNumber() != SD.getSecNumber())
			return;

		MarketStatus mkStatus = MarketStatusFunction.getMarketStatus(getSecSymbol());
		compare.setSec(sec);
		// Per level: [0] executed volume shown on the bid side, [1] bid price, [2] offer price,
		// [3] executed volume shown on the ask side.
		double[][] arrTemp = new double[3][4];
		
			try {
				if (sec == null)
					return;
				if (SD != null) {
					for (int i = 0; i < 3 && i < getStrikePriceDetailGrid().getNumberOfRows(); i++) {
						// Previous values are parsed back from the grid's own cell text, so the
						// comparison uses the formatted values shown before this update.
						double preBid =
							KnFormat.stringToDouble(getStrikePriceDetailGrid().getGridCell(i, 2));
						double preOffer =
							KnFormat.stringToDouble(getStrikePriceDetailGrid().getGridCell(i, 3));

						double preVolBid =
							KnFormat.stringToDouble(getStrikePriceDetailGrid().getGridCell(i, 1));
						double preVolOffer =
							KnFormat.stringToDouble(getStrikePriceDetailGrid().getGridCell(i, 4));

						// When the price at a level has moved, the previous quantity is set to 1
						// as the comparison base for compareT instead of the old quantity at a
						// different price.
						if (preBid != SD.getTopPrice(i).getBidPrice())
							preVolBid = 1;
						if (preOffer != SD.getTopPrice(i).getOfferPrice())
							preVolOffer = 1;

						// A cancel at an unchanged price that lowers the quantity is marked with
						// -1 so compareT can show it differently from an ordinary change.
						if (SD.getTopPrice(i).getBidCancel()
							&& preBid == SD.getTopPrice(i).getBidPrice()
							&& preVolBid > SD.getTopPrice(i).getBidShares()) {
							preVolBid = -1;
						}
						if (preOffer != 1.00
							&& SD.getTopPrice(i).getOfferCancel()
							&& preOffer == SD.getTopPrice(i).getOfferPrice()
							&& preVolOffer > SD.getTopPrice(i).getOfferShares()) {
							preVolOffer = -1;
						}

						compare.compareT(SD.getTopPrice(i).getBidShares(), preVolBid);
						compare.setText(KnFormat.getDtoS2(SD.getTopPrice(i).getBidShares(), 8));
						if (isUpdate)
							this.dpHighlight.displayField(compare, i, 1);
						else
							compare.displayField(getStrikePriceDetailGrid(), i, 1);
							
						// Nonzero shares at a zero price means an order without a price, so the
						// cell shows the text MarketStatusFunction gives for the session code
						// instead of a number.
						if(SD.getTopPrice(i).getBidShares() != 0 && SD.getTopPrice(i).getBidPrice() == 0 )
						{
							compare.notCompare();
							char mktStatus = mkStatus.getScCode();
							compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
						}
						else
						{
							// Prices are compared against the close or settlement price by the
							// same session rule as calculateValue, and a zero price leaves the
							// cell blank.
							if (mkStatus.getDayNightFlag()=='D' || (mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode()=='T')) 
								compare.compareS(SD.getTopPrice(i).getBidPrice(), sec.getClosePrice());
							else 
								compare.compareS(SD.getTopPrice(i).getBidPrice(), sec.getDailySettlementPrice());
							compare.setText((SD.getTopPrice(i).getBidPrice() == 0) ? "" : KnFormat.getDtoS_Value(SD.getTopPrice(i).getBidPrice(), 6));
						}
						arrTemp[i][1] = SD.getTopPrice(i).getBidPrice();
						compare.displayField(getStrikePriceDetailGrid(), i, 2);

						if(SD.getTopPrice(i).getOfferShares() != 0 && SD.getTopPrice(i).getOfferPrice() == 0 )
						{
							compare.notCompare();
							char mktStatus = mkStatus.getScCode();
							compare.setText(MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
						}
						else
						{
							if (mkStatus.getDayNightFlag()=='D' || (mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode()=='T')) 
								compare.compareS(SD.getTopPrice(i).getOfferPrice(), sec.getClosePrice());
							else 
								compare.compareS(SD.getTopPrice(i).getOfferPrice(), sec.getDailySettlementPrice());
						
							compare.setText((SD.getTopPrice(i).getOfferPrice() == 0) ? ""  : KnFormat.getDtoS_Value(SD.getTopPrice(i).getOfferPrice(), 6));
								
						}
						
						arrTemp[i][2] = SD.getTopPrice(i).getOfferPrice();
						compare.displayField(getStrikePriceDetailGrid(), i, 3);

						compare.compareT(SD.getTopPrice(i).getOfferShares(), preVolOffer);
						compare.setText(KnFormat.getDtoS2(SD.getTopPrice(i).getOfferShares(), 8));
						if (isUpdate)
							this.dpHighlight.displayField(compare, i, 4);
						else
							compare.displayField(getStrikePriceDetailGrid(), i, 4);

						compare.notCompare();
						// Only the top level feeds the implied grid: best bid to column 1 and best
						// ask to column 2, with the same N/A and 0.00% rules as the last-sale
						// value.
						if (i == 0) {
							String NaN = "NaN";
							double bid = SD.getTopPrice(i).getBidPrice();
							double bidImp = this.calImpliedVolatility(bid);
							if ((bidImp + "").equalsIgnoreCase(NaN))
								compare.setText("N/A");
							else
								compare.setText((bidImp < 0.00005) ? "0.00%" : setPercentValue(bidImp));
							compare.displayField(getImpliedVolatilitygrid(), 0, 1);

							double ask = SD.getTopPrice(i).getOfferPrice();
							double askImp = this.calImpliedVolatility(ask);
							if ((askImp + "").equalsIgnoreCase(NaN))
								compare.setText("N/A");
							else
								compare.setText((askImp < 0.00005) ? "0.00%" : setPercentValue(askImp));
							compare.displayField(getImpliedVolatilitygrid(), 0, 2);
						}
					}
				}
			} catch (Exception e) {
				IFisdSystem.println("************* Exception SD *************");
			}
			
			if (LT != null) 
			{
				if(LT.getStockActive() != null)
				{
					// For each traded price, the first level whose bid equals it takes the
					// offer-side executed volume into [0], or the first level whose offer equals
					// it takes the bid-side volume into [3]; the break keeps one trade from
					// filling several levels. For example, with row 1 bid at 2.5 and a trade at
					// 2.5 with offer execute 30, column 0 of row 1 shows 30.
					for (int x = 0; x < LT.getStockActive().length; x++) {
						for (int y = 0; y < getStrikePriceDetailGrid().getNumberOfRows(); y++) {
							if (LT.getStockActive(x).getPrice() == arrTemp[y][1]) {
								arrTemp[y][0] = LT.getStockActive(x).getOfferExecute();
								break;
							}
							if (LT.getStockActive(x).getPrice() == arrTemp[y][2]) {
								arrTemp[y][3] = LT.getStockActive(x).getBidExecute();
								break;
							}
						}
					}
				}
				
				// Through the override below, this only pauses the depth grid; the highlight is
				// cleared so the execute columns start fresh.
				this.setRepaint(false);
				dpHighlight.clear();
				ColumnData cd = null;
				compare.setSec(sec);
				try {
					// Execute cells are written only for columns whose ColumnData type is
					// BidExecute or AskExecute, each always to its fixed column, 0 or 5. A zero
					// volume writes null text so the cell empties.
					for (int i = 0; i < getStrikePriceDetailGrid().getNumberOfRows(); i++) {
						for (int col = 0; col < getStrikePriceDetailGrid().getNumberOfColumns(); col++) {
							cd = getColumnList().getColumnData(col);
							if (cd != null) {
								if (cd.getType().equalsIgnoreCase("BidExecute")) {
									if (arrTemp[i][0] != 0) {
										compare.compareW('S');
										compare.setText(KnFormat.getDtoS2(arrTemp[i][0], 8));
									}
									else
										compare.setText(null);
									compare.displayField(getStrikePriceDetailGrid(), i, 0);
								}else if (cd.getType().equalsIgnoreCase("AskExecute")) {
									if (arrTemp[i][3] != 0) {
										compare.compareW('B');
										compare.setText(KnFormat.getDtoS2(arrTemp[i][3], 8));
									}else
										compare.setText(null);
									compare.displayField(getStrikePriceDetailGrid(), i, 5);
									compare.notCompare();
								}								
							}
						}
					}
				} catch (Exception e) {
					IFisdSystem.println("***Exception in for (EXECUTE)***");
				}
				this.setRepaint(true);
			}		
	}
	public void setHisVol(double newHisVol) {
		hisVol = newHisVol;
	}
	public void setImpliedValue(double newImpliedValue) {
		ImpliedValue = newImpliedValue;
	}
	private void setIntrinsicGridValue() {
		double Intrinsic = calIntrinsic();
		compare.notCompare();
		if ((Intrinsic + "").equalsIgnoreCase("NaN"))
			compare.setText("N/A");
		else
			compare.setText((Intrinsic == 0.0) ? "0.00" : KnFormat.getDouble(Intrinsic, 4));
		compare.displayField(getIntrinsicGrid(), 0, 0);

	}
	private void setLastSale(double newLastSale) {
		lastSale = newLastSale;
	}
	/**
	 * Turns a fraction into a two-decimal percent string, for example 0.1234 becomes "12.34%".
	 */
	public String setPercentValue(double newValue) {
		double tmpValue = newValue * 100.0;
		return KnFormat.getDouble(tmpValue, 2) + "%";
	}
	/**
	 * Only the depth grid's repaint is switched; the other grids repaint on their own.
	 */
	@Override
	public void setRepaint(boolean r) {
		getStrikePriceDetailGrid().setRepaint(r);
	}
	/**
	 * Divided by 100 so the figure is per one percentage point of rate.
	 */
	private void setRhoGridValue() {
		double rho = this.calRhoPrice() / 100;
		compare.notCompare();
		if ((rho + "").equalsIgnoreCase("NaN"))
				compare.setText("N/A");
		else
			compare.setText((rho == 0.0) ? "0.00" : KnFormat.getDouble(rho, 4));
		compare.displayField(getRhoGrid(), 0, 0);
	}
	public void setRiskFreeRate(double newRiskFreeRate) {
		riskFreeRate = newRiskFreeRate;
	}
	/**
	 * Order matters: highlights and grid text are cleared and the cached messages dropped before
	 * the new symbol is stored, so no data from the previous series is drawn under the new name.
	 * The A14 request is sent even for an unknown symbol (null message), while calculateValue runs
	 * only for a non-blank symbol.
	 */
	public void setSecSymbol(String newSecSymbol) {
		dpHighlight.clear();
		clear();
		reset();
		
		secSymbol = newSecSymbol;
		getInstrumentName().setText(secSymbol);

		changeMessage(0, generateA14(secSymbol));
		if (!StringUtils.blank(secSymbol))
			calculateValue();
			
	}
	public void setSpotPrice(double newSpotPrice) {
		SpotPrice = newSpotPrice;
	}
	public void setStateCheckboxHisFlag(boolean newStateCheckboxHisFlag) {
		StateCheckboxHisFlag = newStateCheckboxHisFlag;
	}
	public void setStateCheckboxImpFlag(boolean newStateCheckboxImpFlag) {
		StateCheckboxImpFlag = newStateCheckboxImpFlag;
	}
	/**
	 * Replacing the object also copies its values into this panel's pricing inputs; days are
	 * converted to years and percent rates to fractions.
	 */
	public void setStatisticDataObj(StatisticData newStatisticDataObj) {
		StatisticDataObj = newStatisticDataObj;
		setTextValue(
			StatisticDataObj.getSpotPrice(),
			StatisticDataObj.getTimeToMaturity(),
			StatisticDataObj.getHistoPrice(),
			StatisticDataObj.getImpPrice(),
			StatisticDataObj.getRiskFreePrice(),
			StatisticDataObj.getYiedPrice());
	}
	public void setStrikePrice(double newStrikePrice) {
		strikePrice = newStrikePrice;
	}
	/**
	 * Converts screen entries into model inputs: days over 365 (30 days becomes 0.0822) and
	 * percents over 100 (25 becomes 0.25). The implied price is stored unchanged, as an option
	 * price for update() to invert. The two checkbox flags are read from StatisticDataObj, not
	 * from the arguments.
	 */
	public void setTextValue(
		double spotPrice,
		double remainDay,
		double histoPrice,
		double impPrice,
		double riskPrice,
		double yieldPrice) {

		this.setSpotPrice(spotPrice);
		this.setTimeToMaturity(remainDay / 365.0);
		this.setHisVol(histoPrice / 100.0);
		this.setImpliedValue(impPrice);
		this.setRiskFreeRate(riskPrice / 100.0);
		this.setYield(yieldPrice / 100.0);
		this.setStateCheckboxHisFlag(this.getStatisticDataObj().isSelectHistoryChoice());
		this.setStateCheckboxImpFlag(this.getStatisticDataObj().isSelectImpliedChoice());


	}
	/**
	 * Writes the model price and its percent difference from the market price, which is the last
	 * sale or, when that is zero, the stored close price. For example, model 5.5 against last 5
	 * gives (0.5 / 5) * 100 = 10%. A zero difference shows blank. With no market price or a NaN
	 * model price, column 1 is not written and keeps its old text.
	 */
	private void setTheoryDetailGridValue() {
		String NaN = "NaN";
		double price = calTheoryPrice();
		compare.notCompare();
		if ((price + "").equalsIgnoreCase(NaN))
			compare.setText("N/A");
		else
			compare.setText((price == 0.0) ? "0.00" : KnFormat.getDouble(price, 4));
		compare.displayField(getTreoryDetailGrid(), 0, 0);

		double change = 0.0;
		double pChange = 0.0;
		double usePrice = 0.0;
		if (this.getLastSale() == 0.0)
			usePrice = this.getClosePrice();
		else
			usePrice = this.getLastSale();

		if (usePrice != 0.0 && !(price + "").equalsIgnoreCase(NaN)) {
			change = price - usePrice;
			pChange = change / usePrice * 100.0;
			compare.setText((pChange == 0.0) ? "" : KnFormat.getPercent(pChange));
			compare.displayField(getTreoryDetailGrid(), 0, 1);
		}
	}
	/**
	 * Divided by 365 to give decay per calendar day.
	 */
	private void setThetaGridValue() {
		double Theta = (this.calTheta() / 365.0);
		compare.notCompare();
		if ((Theta + "").equalsIgnoreCase("NaN"))
			compare.setText("N/A");
		else
			compare.setText((Theta == 0.0) ? "0.00" : KnFormat.getDouble(Theta, 4));
		compare.displayField(getThetaGrid(), 0, 0);
	}
	/**
	 * Can be negative when no market price is known, since calTimeValue then subtracts intrinsic
	 * value from zero.
	 */
	private void setTimeGridValue() {
		double TimeValue = calTimeValue();
		compare.notCompare();
		if ((TimeValue + "").equalsIgnoreCase("NaN"))
			compare.setText("N/A");
		else
			compare.setText((TimeValue == 0.0) ? "0.00" : KnFormat.getDouble(TimeValue, 4));
		compare.displayField(getTimeGrid(), 0, 0);
	}
	public void setTimeToMaturity(double newTimeToMaturity) {
		timeToMaturity = newTimeToMaturity;
	}
	public void setType(char newType) {
		type = newType;
	}
	private void setVegaGridValue() {
		double vega = this.calVegaPrice() / 100;
		compare.notCompare();
		if ((vega + "").equalsIgnoreCase("NaN"))
			compare.setText("N/A");
		else
			compare.setText((vega == 0.0) ? "0.00" : KnFormat.getDouble(vega, 4));
		compare.displayField(getVegaGrid(), 0, 0);
	}
	public void setWinStyle(int newWinStyle) {
		WinStyle = newWinStyle;
	}
	public void setYield(double newYield) {
		yield = newYield;
	}
	/**
	 * Routes each message by type and subtype: R14 subtype 4 caches depth and redraws it; subtype
	 * 3 refreshes the summary row and, when only the implied choice is selected, replaces hisVol
	 * with an implied volatility. Trade messages of subtype 2, or 8 once complete, are cached in
	 * LT and also redraw the depth. Any exception is logged and the message is dropped.
	 */
	@Override
	public void update(Observable msg) {
		try {
			SecurityData sd = SecurityData.parse(msg);
			LT_TradePrice lt = LT_TradePrice.parse(msg);
			Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
			if (sec == null)
				return;
			MarketStatus mkStatus = sec.getMkstatus();	
			if (sd != null) {
				if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R14") && sd.getLastUpdatedMsgSubType() == 4) 
				{
					if (sd.getSecNumber() == sec.getSecNumber()) 
					{
						SD = sd;
						setGridValue(true);
					}
				} 
				else if (sd.getLastUpdatedMsgSubType() == 3 && sd.getLastUpdatedMsgType().equalsIgnoreCase("R14")
					&& sd.getSecNumber() == sec.getSecNumber())
				{
						this.setDetailGridValue(sd);
						// The implied volatility comes from the last sale, else the close or
						// settlement price, when no implied price was entered, or from the entered
						// implied price when it is above zero. A negative entry leaves it at 0,
						// which then makes gamma show N/A.
						if (MsgManager.getInstance().getApplet().getStatisticDataObj().isSelectImpliedChoice()
							&& !MsgManager.getInstance().getApplet().getStatisticDataObj().isSelectHistoryChoice()) 
						{
							double Tempimplied = 0;
							if (this.getImpliedValue() == 0) {
								if (sd.getLastSale() != 0)
									Tempimplied = this.calImpliedVolatility(sd.getLastSale());
								else {
									if (mkStatus.getDayNightFlag()=='D' || (mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode()=='T')) 
										Tempimplied = this.calImpliedVolatility(sec.getClosePrice());
									else
										Tempimplied = this.calImpliedVolatility(sec.getDailySettlementPrice());
								}									
							} else if (this.getImpliedValue() > 0)
								Tempimplied = this.calImpliedVolatility(this.getImpliedValue());

							this.setHisVol(Tempimplied);
						}
					}
				// Runs for every SecurityData message, whatever its subtype or security, so the
				// derived figures refresh on each such message.
				setDeltaGridValue();
				setTheoryDetailGridValue();
				setGammaGridValue();
				setThetaGridValue();
				setVegaGridValue();
				setRhoGridValue();
				setElasticGridValue();
				this.setGearingGridValue();
				setIntrinsicGridValue();
				setTimeGridValue();
			}
			
			// The security-number check keeps trade data for other series out of the execute
			// columns.
			if(lt!=null && lt.getLastUpdatedMsgType().equalsIgnoreCase("R14") && (lt.getLastUpdatedMsgSubType()== 2
				|| (lt.getLastUpdatedMsgSubType()== 8 && lt.isComplete())) && lt.getSecurNumber()==sec.getSecNumber())
			{
				this.LT = lt;
				this.setGridValue(true);
			}
					
		} catch (Exception e) {
			IFisdSystem.println("************* Exception (Update)*************");
		}

	}
	/**
	 * No action for timed bulk updates.
	 */
	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {}

	/**
	 * No action for occasional bulk updates.
	 */
	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {}
}
