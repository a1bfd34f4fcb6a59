/*
 * Draws a stacked bar chart of traded volume at each price for one security, using a trade-price
 * list (LT) and security data (SD) that arrive in separate messages. setSecSymbol drops both and
 * puts an A14 request into slot 0 and an A02 request into slot 1. update stores matching security
 * data silently, and on an accepted trade-price message it stores LT and calls setGraphValue,
 * which rebuilds the dataset and chart only once both are present. createDataset stacks offer, bid
 * and three opening volumes for each price and adds a marker bar at the last sale. createChart
 * styles series by index, so the order in which createDataset first adds each series key matters.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.SparselyLabeledCategoryAxis;
import fws.ifisd.market.data.LT_TradePrice;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.labels.CategoryItemLabelGenerator;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.labels.StandardCategoryItemLabelGenerator;
import org.jfree.chart.labels.StandardCategoryToolTipGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.StandardBarPainter;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.TextAnchor;

public class StackedBarChartPanel extends BasePanel {
    /**
     * At construction LT and SD are still null, so this starts as an empty dataset and the first
     * chart is blank.
     */
    private CategoryDataset dataset = createDataset();
    private JFreeChart chart = createChart(dataset);
    private ChartPanel chartPanel = new ChartPanel(chart);
	private double[][] arrExePrice;
	private int totalLen;
	private String secSymbol;
	private SecurityData SD = null;
	private LT_TradePrice LT = null;
	/**
	 * The item label shows the series key ({0}), and only the last-sale series gets a visible
	 * label paint, so Last_SERIES is the text drawn above the marker bar.
	 */
	private static final String Offer_SERIES = "S";
	private static final String Bid_SERIES = "B";	
	private static final String Open1_SERIES = "O1";
	private static final String Open2_SERIES = "O2";
	private static final String OpneN_SERIES = "ON";	
	private static final String Last_SERIES = "\u25BC";
	/**
	 * Series indexes follow the order keys are first added in createDataset: S, B, O1, O2, ON,
	 * then the last-sale key, so index 4 styles ON. If no price level is added, the last-sale key
	 * becomes index 0 and takes the offer style.
	 */
	private static final int Offer_SERIES_INDEX = 0;
	private static final int Bid_SERIES_INDEX = 1;
	private static final int Open1_SERIES_INDEX = 2;
	private static final int Open2_SERIES_INDEX = 3;	
	private static final int Close_SERIES_INDEX = 4;
	private static final int Last_SERIES_INDEX = 5;	
	/**
	 * Inner Swing panel that holds the ChartPanel; setSizeGraph sizes this panel, not the outer
	 * one.
	 */
	private javax.swing.JPanel panel = new javax.swing.JPanel();	

public StackedBarChartPanel() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public StackedBarChartPanel(java.awt.LayoutManager layout) {
	super(layout);
}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		panel.setBackground(java.awt.Color.cyan);

		
		panel.setSize(200,140);
		panel.setLayout(new java.awt.BorderLayout());
		panel.add(chartPanel,java.awt.BorderLayout.CENTER);
		panel.setVisible(true);
		add(panel);
		
	} catch (Throwable ivjExc) {
		ivjExc.printStackTrace();
	}
	// Two message slots are needed for the A14 request in slot 0 and the A02 request in slot 1
	// made in setSecSymbol.
	setMessageListSize(2);
}
	private CategoryDataset createDataset() {
		DefaultCategoryDataset result = new DefaultCategoryDataset();
		// Both inputs are required; with either one missing, an empty dataset is returned.
		if(LT != null && SD != null){
			double max_vol = 0.0;
			double total_vol = 0.0;
			double last_total_vol = 0.0;
			int count_idx=0;
			// A null trade list counts as zero price levels, so only the last-sale marker can be
			// added.
			int lt_len = (LT.getStockActive() != null)? LT.getStockActive().length:0;
			double price = 0.0;
			double bid_vol = 0.0;
			double offer_vol =0.0;
			for(count_idx=0;count_idx <lt_len;count_idx++){				
				//prepare_series_data
				price = LT.getStockActive(count_idx).getPrice();
				bid_vol = LT.getStockActive(count_idx).getBidExecute();
				offer_vol = LT.getStockActive(count_idx).getOfferExecute();
				// Example: bid 300, offer 200, and a price exactly equal to the first open with an
				// opening volume of 100 gives a total of 600. Prices are compared with exact
				// double equality.
				total_vol=bid_vol+offer_vol;
				if(price == SD.getOpen1st()) total_vol+=SD.getOpenVol1st();
				if(price == SD.getOpen2nd()) total_vol+=SD.getOpenVol2nd();
				if(price == SD.getOpenNight()) total_vol+=SD.getOpenVolNight();
				// Price levels with no volume get no category. Their zero total cannot raise
				// max_vol, but it can still set last_total_vol to 0.
				if(total_vol > 0){
					result.addValue(offer_vol,Offer_SERIES, String.valueOf(price));
					result.addValue(bid_vol,Bid_SERIES, String.valueOf(price));
					// Every added category gets all five series, with 0 where the open price does
					// not match, so each stack uses the same series order.
					if(price == SD.getOpen1st() || price == SD.getOpen2nd() || price == SD.getOpenNight()){
						if((SD.getOpenVol1st()>0) && (price == SD.getOpen1st()))
							result.addValue(SD.getOpenVol1st(),Open1_SERIES, String.valueOf(price));
						else result.addValue(0,Open1_SERIES,String.valueOf(price));
						if((SD.getOpenVol2nd()>0) && (price == SD.getOpen2nd()))
							result.addValue(SD.getOpenVol2nd(),Open2_SERIES, String.valueOf(price));
						else result.addValue(0,Open2_SERIES,String.valueOf(price));
						if((SD.getOpenVolNight()>0) && (price == SD.getOpenNight()))
							result.addValue(SD.getOpenVolNight(),OpneN_SERIES,String.valueOf(price));
						else result.addValue(0,OpneN_SERIES,String.valueOf(price));
					}else{
						result.addValue(0,Open1_SERIES,String.valueOf(price));
						result.addValue(0,Open2_SERIES,String.valueOf(price));
						result.addValue(0,OpneN_SERIES,String.valueOf(price));						
					}	
							
				}
					
				if(total_vol > max_vol ){
					max_vol = total_vol;
				}
				if(price == SD.getLastSale()){
					last_total_vol = total_vol;
				}
			}			
			// Example: max_vol 1000 gives 100; if the last price traded at least 900, the marker
			// is a fixed 10, otherwise 100. The marker's category string matches the price
			// category built for the same value, so it stacks on that bar; if no level matches, a
			// new category is appended at the end. The two branches are complements, so one marker
			// is always added when lastSale is above 0.
			if(SD.getLastSale() > 0){
				double ten_per_max_vol = (max_vol/10.0);
				if(last_total_vol >= (max_vol-ten_per_max_vol)){
					result.addValue(10.0,Last_SERIES,String.valueOf(SD.getLastSale()));
				}else if(last_total_vol < (max_vol-ten_per_max_vol)){
					result.addValue(ten_per_max_vol,Last_SERIES,String.valueOf(SD.getLastSale()));				
				}				
			}
	        return result;			
		}
		return result;
    }
    /**
     * Legend and URLs are off and tooltips are on; all series styling below is by index, as fixed
     * by createDataset.
     */
    private JFreeChart createChart(CategoryDataset dataset) {
        JFreeChart chart = ChartFactory.createStackedBarChart(
            "",              // chart title
            "",               // domain axis label
            "",                  // range axis label
            dataset,                  // data
            PlotOrientation.VERTICAL, // orientation
            false,                     // Show Legend
            true,                     // tooltips
            false                     // urls
        );
        chart.setBackgroundPaint(java.awt.Color.black);
        CategoryPlot plot = chart.getCategoryPlot();
        BarRenderer renderer = (BarRenderer) plot.getRenderer();
        renderer.setBarPainter(new StandardBarPainter());
        // A bar takes at most 15 percent of the axis width, which keeps bars narrow when there are
        // few price levels.
        renderer.setMaximumBarWidth(0.15);
        // Tooltip fields: {0} series key, {1} category (the price), {2} value; for example, "Price
        // = 12.5, Vol.B = 300".
        renderer.setBaseToolTipGenerator(new StandardCategoryToolTipGenerator("Price = {1}, Vol.{0} = {2}", java.text.NumberFormat.getInstance()));
        CategoryItemLabelGenerator generator=new StandardCategoryItemLabelGenerator("{0}",java.text.NumberFormat.getInstance());
        renderer.setBaseItemLabelGenerator(generator);
        ItemLabelPosition position=new ItemLabelPosition(ItemLabelAnchor.OUTSIDE12,TextAnchor.TOP_CENTER);
        renderer.setBasePositiveItemLabelPosition(position);
        renderer.setBaseItemLabelsVisible(true);
        plot.setDomainAxis(new SparselyLabeledCategoryAxis(3));
        plot.getDomainAxis().setMaximumCategoryLabelWidthRatio(50000);
        // Item labels are fully transparent for every series except the last-sale one, so the only
        // visible label is the marker key.
        renderer.setSeriesItemLabelPaint(Offer_SERIES_INDEX, new java.awt.Color(255,255,255,0));
        renderer.setSeriesItemLabelPaint(Bid_SERIES_INDEX, new java.awt.Color(255,255,255,0));
        renderer.setSeriesItemLabelPaint(Open1_SERIES_INDEX, new java.awt.Color(255,255,255,0));
        renderer.setSeriesItemLabelPaint(Open2_SERIES_INDEX, new java.awt.Color(255,255,255,0));
        renderer.setSeriesItemLabelPaint(Close_SERIES_INDEX, new java.awt.Color(255,255,255,0));
        renderer.setSeriesItemLabelPaint(Last_SERIES_INDEX, java.awt.Color.white);
        // Transparent plot background so the black chart background shows through.
        plot.setBackgroundPaint(new java.awt.Color(255,255,255,0));
        plot.getRenderer().setSeriesPaint(Offer_SERIES_INDEX, java.awt.Color.magenta);
        plot.getRenderer().setSeriesPaint(Bid_SERIES_INDEX, java.awt.Color.cyan);
        plot.getRenderer().setSeriesPaint(Open1_SERIES_INDEX, java.awt.Color.gray);
        plot.getRenderer().setSeriesPaint(Open2_SERIES_INDEX, java.awt.Color.gray);
        plot.getRenderer().setSeriesPaint(Close_SERIES_INDEX, java.awt.Color.gray);
        // The marker bar itself is transparent; its height only sets where the visible label sits
        // above the real stack.
        plot.getRenderer().setSeriesPaint(Last_SERIES_INDEX, new java.awt.Color(255,255,255,0));
        plot.getDomainAxis().setTickLabelPaint(java.awt.Color.white);
        plot.getRangeAxis().setTickLabelPaint(java.awt.Color.white);
        java.awt.Font axisfont=new java.awt.Font("Dialog", java.awt.Font.BOLD, 12); 
        plot.getDomainAxis().setTickLabelFont(axisfont);
        plot.getRangeAxis().setTickLabelFont(axisfont);
        
        
        return chart;
    }
    public static void main(String[] args) {
    }
protected boolean checkCancelMessage(int index, fws.ifisd.base.MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int index, fws.ifisd.base.MessageBase msg) {
	return true;
}
/**
 * Builds an A14 request for the given symbol, or null when the symbol is unknown.
 */
private fws.ifisd.market.msg.sec_info.A14 generateA14(String secSymbol) {
	fws.ifisd.market.data.Securities sec;
	sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber;
		secNumber = sec.getSecNumber();
		fws.ifisd.market.msg.sec_info.A14 a14 = new fws.ifisd.market.msg.sec_info.A14(getScreen());
		a14.setSecurNo(secNumber);
		a14.setRequestDynamic();
		return a14;
	} else {
		return null;
	}
}
/**
 * Builds an A02 request for the given symbol, or null when the symbol is unknown.
 */
private fws.ifisd.market.msg.sec_info.A02 generateA02(String secSymbol) {
	fws.ifisd.market.data.Securities sec;
	sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber;
		secNumber = sec.getSecNumber();
		fws.ifisd.market.msg.sec_info.A02 a02 = new fws.ifisd.market.msg.sec_info.A02(getScreen());
		a02.setSecurNo(secNumber);
		a02.setRequestDynamic();
		return a02;
	} else {
		return null;
	}
}
/**
 * @param newSecSymbol java.lang.String
 */
public void setSecSymbol(String newSecSymbol) {
	// The same symbol is ignored. For a new one, LT and SD are dropped so the chart waits for both
	// fresh replies; the old chart stays on screen until then.
	if (fws.ifisd.utils.Compare.symbolEquals(secSymbol, newSecSymbol)) {
		return;
	}
	secSymbol = newSecSymbol;
	LT = null;
	SD = null;
	changeMessage(0, generateA14(secSymbol));
	changeMessage(1, generateA02(secSymbol));
}
/**
 * Replaces the chart with one built on no dataset, and paints the panel right away when it has a
 * graphics context, which is null before it is displayed.
 */
public void clear() {
	dataset = null;	
	chart = createChart(dataset);
	chartPanel.setChart(chart);
	java.awt.Graphics g = panel.getGraphics();
	if (g != null) {
		panel.paint(g);
	}
}
protected void initScreenVariable() {}
public void resize() {}
/**
 * @param r boolean
 */
public void setRepaint(boolean r) {}
/**
 * @param msg java.util.Observable
 */
public void update(java.util.Observable msg) {
	fws.ifisd.market.data.Securities sec;
	// Replies are ignored while the current symbol is unknown, since the security number is needed
	// to match them.
	sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec == null) {
		return;
	}
	// Any exception while parsing or rebuilding is printed and swallowed, leaving the previous
	// chart in place.
	try{
	fws.ifisd.market.data.SecurityData sd;
	// A message is parsed both ways, but the security-data result is checked first, so the
	// trade-price branch runs only when that parse gives null.
	sd = fws.ifisd.market.data.SecurityData.parse(msg);	
	fws.ifisd.market.data.LT_TradePrice lt;
	lt = fws.ifisd.market.data.LT_TradePrice.parse(msg);
		
	if(sd != null){
		// SD is replaced silently, so the chart only redraws on the next accepted trade-price
		// update. Security data for another security is ignored.
		if((sd.getLastUpdatedMsgType().equalsIgnoreCase("R14")||sd.getLastUpdatedMsgType().equalsIgnoreCase("R02"))
				&& sd.getSecNumber() == sec.getSecNumber())
			SD = sd;
	}else if(lt != null){
		/**check R14 broadcast*/
		if(lt.getLastUpdatedMsgType().equalsIgnoreCase("R14")){
			/**check subtype of R14*/
			if((lt.getLastUpdatedMsgSubType()==2) || ((lt.getLastUpdatedMsgSubType() == 8) && (lt.isComplete()) ))
			{
					if( lt.getSecurNumber() == sec.getSecNumber()){
						LT = lt;
						setGraphValue();						
					}else return;
			}else return;			
		}else return;
	}else return;
		
	}catch(Exception e){
		e.printStackTrace();
	}
}
/**
 * Zoom is switched off again on every rebuild; a call before both LT and SD have arrived does
 * nothing.
 */
private void setGraphValue(){
	if(LT != null && SD != null){
		dataset = createDataset();
		chart = createChart(dataset);
		chartPanel.setChart(chart);
		chartPanel.setDomainZoomable(false);
		chartPanel.setRangeZoomable(false);
	}else{
		return;
	}		
}
/**
 * Only sets the inner panel's size; nothing here relays out or repaints.
 */
public void setSizeGraph(int width, int height){
	panel.setSize(width,height);
}
/**
 * Ties go to the first of i, j, k. If any argument is NaN, every comparison is false and the
 * result is 0.0.
 */
public double findMaxValue (double i, double j, double k){
    if (i >= j && i >= k) {
        return(i);
    }
    else if (j >= i && j >= k) {
        return(j);
    }
    else if (k >= i && k >= j) {
        return(k);
    }
    return (0.0);
}
public void updateBsctByTime(Object[] updatedBsctObj) {}
public void updateBsctSometimes(Object[] updatedBsctObj) {}
}
