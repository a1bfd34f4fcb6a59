/*
 * Shows the non-combination futures contracts on one chosen underlying, with live quotes and a
 * theoretical price for each contract. setSecSymbol runs a load: it clears the grids, fills the
 * underlying row, collects the matching symbols into vecSym, sizes the per-row arrays and grids,
 * registers one A02 request per row and sends an AIS request. update repaints the quote cells of
 * the matching row, stores that quote in the Old* arrays and recomputes theory prices, while
 * updateBsctByTime refreshes the underlying row. Each of the Remaining Day, Int. Rate and Div.
 * Yield columns has a checkbox that restores MonthCode values and a Default checkbox that enables
 * row-by-row editing through one movable text field. initScreenVariable must run before any load,
 * because the compare helper it creates is used by every value display.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.component.DPHighlight;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.market.msg.sec_info.A02;
import fws.ifisd.market.msg.sec_mas.AIS;

import java.awt.Label;
import java.awt.event.KeyEvent;

/**
 * The panel relies on BasePanel for getScreen, changeMessage, setMessageListSize, getSchema and
 * the colour lookups. The no-argument constructor builds the whole layout. Row i of every row
 * grid, of the detail grid and of every per-row array belongs to the symbol at vecSym index i.
 */
public class ExpandFutureInformationPanel extends fws.ifisd.base.BasePanel
{
    private Label ivjContractSpecLabel = null;
    private Label ivjUnderlyingInfoLabel = null;
    private fws.ifisd.scs.awt.ScsGrid ivjContractGrid = null;
    private fws.ifisd.scs.awt.ScsGrid ivjUnderlyingInfoGrid = null;
    /**
     * Read from the screen's WindowStyle parameter in manageParameters; header effects are applied
     * only when it is greater than zero.
     */
    private int WinStyle;
    /**
     * Created in initScreenVariable and null before it, so setUnderlyGridValue, setTheoryPriceGrid
     * and update must not run earlier.
     */
    private fws.ifisd.base.component.DPCompare compare;
    /**
     * Bound to the detail grid; update routes only the bid and ask quantity cells through it, and
     * every other cell is written through compare directly.
     */
    protected fws.ifisd.base.component.DPHighlight dpHighlight;
    /**
     * Set by setSecSymbol and written to column 0 of the contract grid.
     */
    private String SecSymbol;
    private java.awt.Checkbox ivjUnderlyinCheckbox = null;
    private java.awt.Checkbox ivjSpotCheckbox = null;
    private fws.ifisd.base.screen.component.TextFixLength ivjCalculateText = null;
    private Label ivjCalculateLabel = null;
    private Label ivjLabel3 = null;
    private java.awt.Checkbox ivjRemainCheckbox = null;
    private java.awt.Checkbox ivjRemainDefaultCheckbox = null;
    private java.awt.Checkbox ivjDivYieldCheckbox = null;
    private java.awt.Checkbox ivjDivYieldDefaultCheckbox = null;
    private java.awt.Checkbox ivjIntRateCheckbox = null;
    private java.awt.Checkbox ivjIntRateDefaultCheckbox = null;
    private java.awt.Checkbox ivjUCheckbox = null;
    private java.awt.Checkbox ivjUDefaultCheckbox = null;
    private java.awt.Checkbox ivjConvYieldCheckbox = null;
    private java.awt.Checkbox ivjConvYieldDefaultCheckbox = null;
    /**
     * Each of these five groups pairs a value checkbox with its Default checkbox, so AWT keeps at
     * most one of the pair checked; connPtoP1 to connPtoP10 do the pairing.
     */
    private java.awt.CheckboxGroup ivjConvYieldCheckboxGroup = null;
    private java.awt.CheckboxGroup ivjDivYieldCheckboxGroup = null;
    private java.awt.CheckboxGroup ivjIntRateCheckboxGroup = null;
    private java.awt.CheckboxGroup ivjRemainCheckboxGroup = null;
    private java.awt.CheckboxGroup ivjUCheckboxGroup = null;
    private fws.ifisd.scs.awt.ScsGrid ivjConvYieldGrid = null;
    private fws.ifisd.scs.awt.ScsGrid ivjDivYieldGrid = null;
    private fws.ifisd.scs.awt.ScsGrid ivjIntRateGrid = null;
    private fws.ifisd.scs.awt.ScsGrid ivjRemainDayGrid = null;
    private fws.ifisd.scs.awt.ScsGrid ivjSymbolGrid = null;
    private fws.ifisd.scs.awt.ScsGrid ivjUGrid = null;
    /**
     * Holds the Spot Price and Underlying checkboxes, which choose where calTheoryPrice takes its
     * asset price from.
     */
    private java.awt.CheckboxGroup ivjCalcultateCheckboxGroup = null;
    private String[] SymbolList;
    /**
     * Symbols of the loaded contracts in row order. clear sets it to null, which makes the
     * checkbox handlers and setTheoryPriceGrid return early until setSecSymbol builds a new one.
     */
    private java.util.Vector vecSym;
    /**
     * Underlying index chosen by the caller through setUnderlyingIndexFromChoie; it must be set
     * before setSecSymbol, which uses it to pick the underlying and filter contracts.
     */
    private long UnderlyingIndexFromChoie;
    private fws.ifisd.base.screen.component.TextFixLength ivjRemainText = null;
    private fws.ifisd.base.screen.component.TextFixLength ivjDivYieldText = null;
    private fws.ifisd.base.screen.component.TextFixLength ivjIntRateText = null;
    private fws.ifisd.base.screen.component.TextFixLength ivjUText = null;
    private fws.ifisd.base.screen.component.TextFixLength ivjConvYieldText = null;
    /**
     * One handler instance serves every interactive control; initConnections registers it as a
     * mouse or key listener on each.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private fws.ifisd.scs.awt.ScsGrid ivjDetailGrid = null;
    /**
     * Last quote seen per row, allocated by assignValue to vecSym's size. update compares each new
     * quote against these before setSetValue overwrites them, and OldLast also serves as the
     * reference price for the theory difference.
     */
    private double[] OldBidVolumn;
    private double[] OldBidprice;
    private double[] OldOfferprice;
    private double[] OldOfferVolumn;
    private double[] OldLast;
    private double[] OldChange;
    // Column indexes of the detail grid
    private static final int COL_SYMBOL = 0;
    private static final int COL_PRICE = 1;
    private static final int COL_DIFF = 2;
    private static final int COL_BASIC = 3;
    private static final int COL_TQTY = 4;
    private static final int COL_OI = 5;
    private static final int COL_BIDQTY = 6;
    private static final int COL_BIDPRICE = 7;
    private static final int COL_ASKPRICE = 8;
    private static final int COL_ASKQTY = 9;

    /**
     * Row being edited, shared by all three editors. moveTextAuto sets it and the key handlers
     * move it, so switching editors carries the row over.
     */
    private int CurrentRow = 0;
    /**
     * Per-row inputs to calTheoryPrice, seeded from MonthCode in assignValue and overwritten by
     * the editors. TimeToMaturity is kept in days; Historycal is stored but no shown calculation
     * reads it.
     */
    private double[] DivYield;
    private double[] TimeToMaturity;
    private double[] RishFreeRate;
    private double[] Historycal;
    /**
     * One-pixel white separators drawn between the checkbox pairs on the options strip.
     */
    private Label ivjLabel4 = null;
    private Label ivjLabel41 = null;
    private Label ivjLabel42 = null;
    private Label ivjLabel43 = null;
    /**
     * All row grids share these metrics, which is what lets moveTextAuto compute a row's y
     * position from SymbolGrid's metrics for any of them.
     */
    private int rowGap = 1;
    private int rowHeight = 16;

/**
 * Dispatches AWT events by comparing the event source with each lazily created control; a source
 * that matches nothing is ignored.
 */
class IvjEventHandler implements java.awt.event.KeyListener, java.awt.event.MouseListener 
{
    /**
     * Only the Remain, IntRate, DivYield and Calculate fields are handled; the U and ConvYield
     * fields have no key listener.
     */
    public void keyPressed(java.awt.event.KeyEvent e) 
	{
        if (e.getSource() == ExpandFutureInformationPanel.this.getRemainText()) 
			connEtoC7(e);
        if (e.getSource() == ExpandFutureInformationPanel.this.getIntRateText()) 
			connEtoC8(e);
        if (e.getSource() == ExpandFutureInformationPanel.this.getDivYieldText()) 
			connEtoC9(e);
        if (e.getSource() == ExpandFutureInformationPanel.this.getCalculateText()) 
			connEtoC12(e);
    }
    public void keyReleased(java.awt.event.KeyEvent e) {};
    public void keyTyped(java.awt.event.KeyEvent e) {};
    /**
     * Covers the six value checkboxes, the Spot and Underlying checkboxes and clicks on the three
     * editable grids.
     */
    public void mouseClicked(java.awt.event.MouseEvent e) 
	{
        if (e.getSource() == ExpandFutureInformationPanel.this.getRemainDefaultCheckbox()) 
			connEtoC1(e);
        if (e.getSource() == ExpandFutureInformationPanel.this.getIntRateDefaultCheckbox()) 
			connEtoC2(e);
        if (e.getSource() == ExpandFutureInformationPanel.this.getDivYieldDefaultCheckbox()) 
			connEtoC3(e);
        if (e.getSource() == ExpandFutureInformationPanel.this.getRemainCheckbox()) 
			connEtoC4(e);
        if (e.getSource() == ExpandFutureInformationPanel.this.getIntRateCheckbox()) 
			connEtoC5(e);
        if (e.getSource() == ExpandFutureInformationPanel.this.getDivYieldCheckbox()) 
			connEtoC6(e);
        if (e.getSource() == ExpandFutureInformationPanel.this.getSpotCheckbox()) 
			connEtoC10(e);
        if (e.getSource() == ExpandFutureInformationPanel.this.getUnderlyinCheckbox()) 
			connEtoC11(e);
        if (e.getSource() == ExpandFutureInformationPanel.this.getRemainDayGrid()) 
			connEtoC13(e);
        if (e.getSource() == ExpandFutureInformationPanel.this.getIntRateGrid()) 
			connEtoC14(e);
        if (e.getSource() == ExpandFutureInformationPanel.this.getDivYieldGrid()) 
			connEtoC15(e);
    }
    public void mouseEntered(java.awt.event.MouseEvent e) {};
    public void mouseExited(java.awt.event.MouseEvent e) {};
    public void mousePressed(java.awt.event.MouseEvent e) {};
    public void mouseReleased(java.awt.event.MouseEvent e) {};
}
/**
 * Builds the children and wires the listeners; initScreenVariable still has to be called before
 * data arrives.
 */
public ExpandFutureInformationPanel()
{
    super();
    initialize();
}
/**
 * This constructor skips initialize, so the panel it returns has no child components and no
 * listeners.
 */
public ExpandFutureInformationPanel(java.awt.LayoutManager layout) {
    super(layout);
}
/**
 * Allocates every per-row array to Sec's size and seeds the four theory inputs and the three
 * editable grid columns from each symbol's MonthCode. It must run before any Old* or theory getter
 * or setter, since they index these arrays directly.
 */
public void assignValue(java.util.Vector Sec)
{
    this.OldBidVolumn = new double[Sec.size()];
    this.OldBidprice = new double[Sec.size()];
    this.OldOfferprice = new double[Sec.size()];
    this.OldOfferVolumn = new double[Sec.size()];
    this.OldLast = new double[Sec.size()];
    this.OldChange = new double[Sec.size()];
    this.DivYield = new double[Sec.size()];
    this.TimeToMaturity = new double[Sec.size()];
    this.RishFreeRate = new double[Sec.size()];
    this.Historycal = new double[Sec.size()];
    // Repaint is switched off around the bulk update and back on afterwards; setRepaint affects
    // only the symbol and detail grids.
    setRepaint(false);
    try {
        for(int i =0;i<Sec.size();i++)
        {
            // The symbol comes from vecSym while the maturity lookup uses Sec; setSymbolFuture
            // passes vecSym itself, so both name the same contract.
            String Symbol = (String)vecSym.elementAt(i);
            fws.ifisd.market.data.MonthCode mc = fws.ifisd.market.data.MonthCodeTable.getMonthCode(Symbol);
            // With no MonthCode the row keeps zeros in the arrays and its grid cells are left as
            // they were.
            if(mc!=null)
            {
                setTimeToMaturity(i,mc.getTimeToMaturity((String)Sec.elementAt(i)));
                setRishFreeRate(i,mc.getFutureRishFreeRate());
                setDivYield(i,mc.getFutureDividendYield());
                setHistorycal(i,mc.getFutureHisVol());

                // Remaining days are shown with 0 decimals, the rate and yield with 4.
                getRemainDayGrid().setGridCell(i,0,fws.ifisd.utils.KnFormat.getDouble(mc.getTimeToMaturity((String)Sec.elementAt(i)),0));
                getIntRateGrid().setGridCell(i,0,fws.ifisd.utils.KnFormat.getDouble(mc.getFutureRishFreeRate(),4));
                getDivYieldGrid().setGridCell(i,0,fws.ifisd.utils.KnFormat.getDouble(mc.getFutureDividendYield(),4));
                // The u and Conv Yield cells are blanked because nothing here computes them.
                getUGrid().setGridCell(i,0,"");
                getConvYieldGrid().setGridCell(i,0,"");
            }
        }
    } catch(Exception e) {
        // Any exception ends the loop early; rows after the failing one keep their zeroed values.
        fws.ifisd.utils.IFisdSystem.println("Catch Exception in ExpandFutureInformationPanel : assignValue");
    }
    setRepaint(true);
}
public void calculateText_KeyPressed(java.awt.event.KeyEvent keyEvent)
{
    // Enter recalculates with the typed asset price and selects the text for
    // the next entry.
    if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
    {
        setTheoryPriceGrid();
        getCalculateText().setSelectionStart(0);
        getCalculateText().setSelectionEnd(getCalculateText().getText().length());
    }
}
/**
 * Returns the theoretical futures price for row i, using the symbol's underlying and the row's
 * stored inputs. Spot mode uses the underlying's current indicator value and calculator mode
 * parses the Calculate field. An asset price of 0, for instance an empty field, returns 0 without
 * calling the library.
 */
private double calTheoryPrice(String SecSym,int i)
{
    fws.ifisd.market.data.Securities sec;
    fws.ifisd.market.data.Underlying under;
    statistic.lib.finance.futures.Futures fut = new statistic.lib.finance.futures.Futures();
    sec = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol(SecSym);
    under = fws.ifisd.market.data.UnderlyingTable.getUnderlyingByIndex(sec.getUnderlyingIndex());
    double assetPrice = 0;
    // The Spot checkbox starts checked and setvisibleText(false) checks it again, so the live
    // underlying value is the default source.
    if(getSpotCheckbox().getState())
        assetPrice = under.getCurrentIndicatorValue();
    else
        assetPrice = fws.ifisd.utils.StringUtils.strToDouble(getCalculateText().getText());
    try
    {
        // time to maturity is kept in days and converted to years here
        if(assetPrice==0)
            return 0;
        else
            if(getDivYield(i)>0)
                return fut.futuresPriceWithDividend(assetPrice,getDivYield(i),getRishFreeRate(i),getTimeToMaturity(i)/365);
            else
                return fut.futuresPriceNoIncome(assetPrice,getRishFreeRate(i),getTimeToMaturity(i)/365);
    }
    catch (Exception e)
    {
        fws.ifisd.utils.IFisdSystem.println("Exception at calTheoryPrice Method");
    }
    // Reached only after an exception inside the try, so a failed calculation shows as 0.
    return 0;
}
/**
 * Accepts every cancel and request; BasePanel calls these for each message slot.
 */
protected boolean checkCancelMessage(int index, fws.ifisd.base.MessageBase msg)
{
    return true;
}
protected boolean checkRequestMessage(int index, fws.ifisd.base.MessageBase msg)
{
    return true;
}
/**
 * Empties the contract, underlying and all row grids and drops vecSym, leaving the per-row arrays
 * and message registrations in place; setSecSymbol calls resetMessage first for the latter.
 */
public void clear()
{
    vecSym = null;
    setRepaint(false);
    try
    {
        // Column 0 of the contract grid, which holds the symbol, is left for setSecSymbol to
        // overwrite.
        getContractGrid().setGridCell(0,1,"");
        getContractGrid().setGridCell(0,2,"");
        getContractGrid().setGridCell(0,3,"");
        // Columns 0 to 4 of the underlying grid are the five value columns that
        // setUnderlyGridValue fills.
        for (int i = 0; i < 5; i++)
            getUnderlyingInfoGrid().setGridCell(0,i,"");
        // The loop bounds come from the detail grid, so every row grid is cleared over the detail
        // grid's row count.
        for (int row= 0; row < getDetailGrid().getNumberOfRows(); row++) 
        {
            for (int col = 0; col < getDetailGrid().getNumberOfColumns(); col++) 
            {
                getDetailGrid().setGridCell(row, col, "");
                getSymbolGrid().setGridCell(row,col,"");
                getRemainDayGrid().setGridCell(row,col,"");
                getIntRateGrid().setGridCell(row,col,"");
                getDivYieldGrid().setGridCell(row,col,"");
                getUGrid().setGridCell(row,col,"");
                getConvYieldGrid().setGridCell(row,col,"");
            }
        }
    } catch(Exception e) {
        fws.ifisd.utils.IFisdSystem.println("Catch Exception in ExpandFutureInformationPanel : clear");
    }
    setRepaint(true);
}
/**
 * Each connEtoC method forwards one event to its named handler and passes any Throwable to
 * handleException, so a failing handler does not propagate into the AWT event thread.
 */
private void connEtoC1(java.awt.event.MouseEvent arg1)
{
    try
    {
        remainDefaultCheckbox_MouseClicked(arg1);
    }
    catch (java.lang.Throwable ivjExc)
    {
        handleException(ivjExc);
    }
}
private void connEtoC10(java.awt.event.MouseEvent arg1)
{
    try
    {
        spotCheckbox_MouseClicked(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connEtoC11(java.awt.event.MouseEvent arg1)
{
    try
    {
        underlyinCheckbox_MouseClicked(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connEtoC12(java.awt.event.KeyEvent arg1)
{
    try
    {
        calculateText_KeyPressed(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connEtoC13(java.awt.event.MouseEvent arg1)
{
    try
    {
        remainDayGrid_MouseClicked(arg1);
    }
    catch (java.lang.Throwable ivjExc)
    {
        handleException(ivjExc);
    }
}
private void connEtoC14(java.awt.event.MouseEvent arg1)
{
    try
    {
        intRateGrid_MouseClicked(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connEtoC15(java.awt.event.MouseEvent arg1)
{
    try
    {
        divYieldGrid_MouseClicked(arg1);
    }
    catch (java.lang.Throwable ivjExc)
    {
        handleException(ivjExc);
    }
}
private void connEtoC2(java.awt.event.MouseEvent arg1)
{
    try
    {
        intRateDefaultCheckbox_MouseClicked(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connEtoC3(java.awt.event.MouseEvent arg1)
{
    try
    {
        divYieldDefaultCheckbox_MouseClicked(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connEtoC4(java.awt.event.MouseEvent arg1)
{
    try
    {
        remainCheckbox_MouseClicked(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connEtoC5(java.awt.event.MouseEvent arg1)
{
    try
    {
        intRateCheckbox_MouseClicked(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connEtoC6(java.awt.event.MouseEvent arg1)
{
    try
    {
        divYieldCheckbox_MouseClicked(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connEtoC7(java.awt.event.KeyEvent arg1)
{
    try
    {
        remainText_KeyPressed(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connEtoC8(java.awt.event.KeyEvent arg1)
{
    try
    {
        intRateText_KeyPressed(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connEtoC9(java.awt.event.KeyEvent arg1)
{
    try
    {
        divYieldText_KeyPressed(arg1);
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * Each connPtoP method puts one checkbox into its CheckboxGroup; initConnections calls all twelve
 * once, after the checkboxes exist.
 */
private void connPtoP10SetTarget()
{
    try
    {
        getConvYieldDefaultCheckbox().setCheckboxGroup(getConvYieldCheckboxGroup());
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connPtoP11SetTarget()
{
    try
    {
        getSpotCheckbox().setCheckboxGroup(getCalcultateCheckboxGroup());
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connPtoP12SetTarget()
{
    try
    {
        getUnderlyinCheckbox().setCheckboxGroup(getCalcultateCheckboxGroup());
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connPtoP1SetTarget()
{
    try
    {
        getRemainCheckbox().setCheckboxGroup(getRemainCheckboxGroup());
    }
    catch (java.lang.Throwable ivjExc)
    {
        handleException(ivjExc);
    }
}
private void connPtoP2SetTarget()
{
    try
    {
        getRemainDefaultCheckbox().setCheckboxGroup(getRemainCheckboxGroup());
    }
    catch (java.lang.Throwable ivjExc)
    {
        handleException(ivjExc);
    }
}
private void connPtoP3SetTarget()
{
    try
    {
        getIntRateCheckbox().setCheckboxGroup(getIntRateCheckboxGroup());
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connPtoP4SetTarget()
{
    try
    {
        getIntRateDefaultCheckbox().setCheckboxGroup(getIntRateCheckboxGroup());
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connPtoP5SetTarget()
{
    try
    {
        getDivYieldCheckbox().setCheckboxGroup(getDivYieldCheckboxGroup());
    }
    catch (java.lang.Throwable ivjExc)
    {
        handleException(ivjExc);
    }
}
private void connPtoP6SetTarget()
{
    try
    {
        getDivYieldDefaultCheckbox().setCheckboxGroup(getDivYieldCheckboxGroup());
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connPtoP7SetTarget()
{
    try
    {
        getUCheckbox().setCheckboxGroup(getUCheckboxGroup());
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connPtoP8SetTarget()
{
    try
    {
        getUDefaultCheckbox().setCheckboxGroup(getUCheckboxGroup());
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
private void connPtoP9SetTarget()
{
    try
    {
        getConvYieldCheckbox().setCheckboxGroup(getConvYieldCheckboxGroup());
    } catch (java.lang.Throwable ivjExc) {
        handleException(ivjExc);
    }
}
/**
 * Restores the dividend yields from MonthCode: it unchecks Default, hides the editor, rewrites
 * each row's cell and array value, then recomputes every theory price. Rows without a MonthCode
 * are left blank in the grid but keep their old array value.
 */
public void divYieldCheckbox_MouseClicked(java.awt.event.MouseEvent mouseEvent)
{
    getDivYieldDefaultCheckbox().setState(false);
    getDivYieldText().setVisible(false);
    // With no contracts loaded only the checkbox state and editor visibility change.
    if(vecSym==null)
        return;
    for(int i=0;i<vecSym.size();i++)
    {
        String Symbol = (String)vecSym.elementAt(i);
        fws.ifisd.market.data.MonthCode mc = fws.ifisd.market.data.MonthCodeTable.getMonthCode(Symbol);
        getDivYieldGrid().setGridCell(i,0,"");
        if(mc!=null)
        {
            getDivYieldGrid().setGridCell(i,0,fws.ifisd.utils.KnFormat.getDouble(mc.getFutureDividendYield(),4));
            setDivYield(i,mc.getFutureDividendYield());
        }
    }
    setTheoryPriceGrid();
}
/**
 * Switches the dividend column into editing: hides the other two editors, so only one is shown at
 * a time, and opens the editor on row 0.
 */
public void divYieldDefaultCheckbox_MouseClicked(java.awt.event.MouseEvent mouseEvent)
{
    getDivYieldCheckbox().setState(false);
    getDivYieldText().setVisible(true);
    getRemainText().setVisible(false);
    getIntRateText().setVisible(false);
    moveTextAuto(getDivYieldGrid(),getDivYieldText(),0);
}
public void divYieldGrid_MouseClicked(java.awt.event.MouseEvent mouseEvent)
{
    // The clicked row comes from the grid's PointerLocation. The field only moves while the
    // Default checkbox for this column is checked, and it stays hidden if the cell is blank.
    int row = new fws.ifisd.scs.awt.PointerLocation(getDivYieldGrid(), mouseEvent).getRow() ;
    if(getDivYieldDefaultCheckbox().getState())
    {
    	// moveTextAuto also sets CurrentRow, so the next Enter writes to the clicked row.
    	moveTextAuto(getDivYieldGrid(),getDivYieldText(),row);
    	if(!fws.ifisd.utils.StringUtils.blank(getDivYieldText().getText().trim()))
    	{
    		getRemainText().setVisible(false);
    		getIntRateText().setVisible(false);
    		getDivYieldText().setVisible(true);
    	}
    	else
    		getDivYieldText().setVisible(false);
    }
}
/**
 * Enter commits the field into the grid cell and DivYield for CurrentRow, recomputes only that row
 * and moves down; Up and Down move without committing. Movement wraps at both ends, and other keys
 * are left to the field.
 */
public void divYieldText_KeyPressed(java.awt.event.KeyEvent keyEvent)
{
    switch( keyEvent.getKeyCode())
    {
    case KeyEvent.VK_ENTER:
        // The grid shows the typed text unformatted while the array gets its parsed double.
        getDivYieldGrid().setGridCell(CurrentRow,0,getDivYieldText().getText());
       	setDivYield(CurrentRow,fws.ifisd.utils.StringUtils.strToDouble(getDivYieldText().getText()));
       	setTheoryPriceGridPerRow(CurrentRow);
       	// Example with 3 contracts: Enter on row 1 goes to row 2, and Enter on row 2 wraps to row
       	// 0.
       	if(CurrentRow<vecSym.size()-1)
       	{
		    CurrentRow++;
            moveTextAuto(getDivYieldGrid(),getDivYieldText(),CurrentRow);
       	}
       	else if(CurrentRow==vecSym.size()-1)
       	{
       		CurrentRow=0;
            moveTextAuto(getDivYieldGrid(),getDivYieldText(),CurrentRow);
       	}
    	// The whole text is selected so typing replaces the value of the row just reached.
    	getDivYieldText().setSelectionStart(0);
    	getDivYieldText().setSelectionEnd(getDivYieldText().getText().length());
       	break;
    // Up from row 0 wraps to the last row, vecSym.size() - 1.
    case KeyEvent.VK_UP:
       	if(CurrentRow!=0)
       	{
		    CurrentRow--;
            moveTextAuto(getDivYieldGrid(),getDivYieldText(),CurrentRow);
       	}
       	else
       	{
       		CurrentRow=vecSym.size()-1;
            moveTextAuto(getDivYieldGrid(),getDivYieldText(),CurrentRow);
       	}
    	getDivYieldText().setSelectionStart(0);
    	getDivYieldText().setSelectionEnd(getDivYieldText().getText().length());
       	break;
    case KeyEvent.VK_DOWN:
       	if(CurrentRow<vecSym.size()-1)
       	{
		    CurrentRow++;
            moveTextAuto(getDivYieldGrid(),getDivYieldText(),CurrentRow);
       	}
       	else if(CurrentRow==vecSym.size()-1)
       	{
       		CurrentRow=0;
            moveTextAuto(getDivYieldGrid(),getDivYieldText(),CurrentRow);
       	}
    	getDivYieldText().setSelectionStart(0);
    	getDivYieldText().setSelectionEnd(getDivYieldText().getText().length());
       	break;
    }
}
/**
 * Builds the dynamic A02 request for one symbol from its security number, or returns null if the
 * symbol is not in SecuritiesTable or building fails; setSymbolGrid registers the result for its
 * row.
 */
private A02 generateA02(String secSymbol)
{
    try
    {
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        if(sec==null)
            return null;
        long secNumber = sec.getSecNumber();
        A02 a02 = new A02(getScreen());
        a02.setSecurNo(secNumber);
        a02.setRequestDynamic();
        return a02;
    } catch (Exception e) {
        fws.ifisd.utils.IFisdSystem.println("Can not generate msg D00" + secSymbol );
        return null;

    }
}
/**
 * Builds the AIS request for the chosen underlying index, or returns null when the panel has no
 * screen yet.
 */
private AIS generateAIS()
{
    if(getScreen()==null)
        return null;
    AIS ais = new AIS();
    ais.setUnderlyingIndex(getUnderlyingIndexFromChoie());
    ais.setRequester(getScreen());
    return ais;
}
/**
 * Like every get* component method below, this creates its widget on the first call and returns
 * that same instance afterwards; initialize makes the first calls.
 */
private Label getCalculateLabel()
{
    if (ivjCalculateLabel == null)
    {
        try
        {
            ivjCalculateLabel = new Label();
            ivjCalculateLabel.setName("CalculateLabel");
            ivjCalculateLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjCalculateLabel.setText(" CALCULATOR : ");
            ivjCalculateLabel.setBackground(java.awt.Color.gray);
            ivjCalculateLabel.setBounds(0, 61, 800, 22);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjCalculateLabel;
}
private fws.ifisd.base.screen.component.TextFixLength getCalculateText()
{
    if (ivjCalculateText == null)
    {
        try
        {
            ivjCalculateText = new fws.ifisd.base.screen.component.TextFixLength();
            ivjCalculateText.setName("CalculateText");
            ivjCalculateText.setBackground(java.awt.Color.white);
            ivjCalculateText.setForeground(java.awt.Color.black);
            ivjCalculateText.setOnlyOneDot(true);
            ivjCalculateText.setDot(true);
            ivjCalculateText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjCalculateText.setBounds(320, 62, 61, 20);
            ivjCalculateText.setTypeText(2);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjCalculateText;
}
private java.awt.CheckboxGroup getCalcultateCheckboxGroup()
{
    if (ivjCalcultateCheckboxGroup == null)
    {
        try {
            ivjCalcultateCheckboxGroup = new java.awt.CheckboxGroup();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjCalcultateCheckboxGroup;
}
/**
 * Three columns; column 0 gets the security symbol and column 1 the first contract's multiplier.
 * Mouse input is disabled.
 */
private fws.ifisd.scs.awt.ScsGrid getContractGrid()
{
    if (ivjContractGrid == null)
    {
        try
        {
            ivjContractGrid = new fws.ifisd.scs.awt.ScsGrid();
            ivjContractGrid.setName("ContractGrid");
            String[] ivjLocal42columnSettings = {"UNDERLYING|CENTER|CENTER|150|false|true|false|VARIABLEWIDTH", "MULTIPLIER|CENTER|CENTER|150|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|98|false|true|false|VARIABLEWIDTH"};
            ivjContractGrid.setColumnSettings(ivjLocal42columnSettings);
            ivjContractGrid.setRowSelectColor(java.awt.Color.white);
            ivjContractGrid.setNumberOfRows(1);
            ivjContractGrid.setBounds(0, 21, 400, 40);
            ivjContractGrid.setGridTextColor(java.awt.Color.white);
            ivjContractGrid.setDisableMouse(true);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjContractGrid;
}
private java.awt.Checkbox getConvYieldCheckbox()
{
    if (ivjConvYieldCheckbox == null)
    {
        try {
            ivjConvYieldCheckbox = new java.awt.Checkbox();
            ivjConvYieldCheckbox.setName("ConvYieldCheckbox");
            ivjConvYieldCheckbox.setBackground(java.awt.Color.lightGray);
            ivjConvYieldCheckbox.setForeground(java.awt.Color.darkGray);
            ivjConvYieldCheckbox.setLabel("Conv Yield ");
            ivjConvYieldCheckbox.setState(true);
            ivjConvYieldCheckbox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjConvYieldCheckbox.setBounds(636, 84, 90, 22);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjConvYieldCheckbox;
}
private java.awt.CheckboxGroup getConvYieldCheckboxGroup()
{
    if (ivjConvYieldCheckboxGroup == null)
    {
        try {
            ivjConvYieldCheckboxGroup = new java.awt.CheckboxGroup();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjConvYieldCheckboxGroup;
}
private java.awt.Checkbox getConvYieldDefaultCheckbox()
{
    if (ivjConvYieldDefaultCheckbox == null)
    {
        try {
            ivjConvYieldDefaultCheckbox = new java.awt.Checkbox();
            ivjConvYieldDefaultCheckbox.setName("ConvYieldDefaultCheckbox");
            ivjConvYieldDefaultCheckbox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjConvYieldDefaultCheckbox.setBackground(java.awt.Color.lightGray);
            ivjConvYieldDefaultCheckbox.setBounds(728, 84, 71, 22);
            ivjConvYieldDefaultCheckbox.setForeground(java.awt.Color.darkGray);
            ivjConvYieldDefaultCheckbox.setLabel("Default ");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjConvYieldDefaultCheckbox;
}
private fws.ifisd.scs.awt.ScsGrid getConvYieldGrid()
{
    if (ivjConvYieldGrid == null)
    {
        try
        {
            ivjConvYieldGrid = new fws.ifisd.scs.awt.ScsGrid();
            ivjConvYieldGrid.setName("ConvYieldGrid");
            ivjConvYieldGrid.setLineColor(java.awt.Color.lightGray);
            String[] ivjLocal43columnSettings = {"Col1|RIGHT|RIGHT|160|false|true|false|VARIABLEWIDTH"};
            ivjConvYieldGrid.setColumnSettings(ivjLocal43columnSettings);
            ivjConvYieldGrid.setBackground(java.awt.Color.black);
            ivjConvYieldGrid.setForeground(java.awt.Color.white);
            ivjConvYieldGrid.setVerticalLines(true);
            ivjConvYieldGrid.setLocation(635, 107);
            ivjConvYieldGrid.setGridTextColor(java.awt.Color.white);
            ivjConvYieldGrid.setShowHeader(false);
            ivjConvYieldGrid.setEnabled(false);
            ivjConvYieldGrid.setRowGap(rowGap);
            ivjConvYieldGrid.setRowHeight(rowHeight);
        } catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjConvYieldGrid;
}
private fws.ifisd.base.screen.component.TextFixLength getConvYieldText()
{
    if (ivjConvYieldText == null)
    {
        try
        {
            ivjConvYieldText = new fws.ifisd.base.screen.component.TextFixLength();
            ivjConvYieldText.setName("ConvYieldText");
            ivjConvYieldText.setBackground(java.awt.Color.white);
            ivjConvYieldText.setForeground(java.awt.Color.black);
            ivjConvYieldText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjConvYieldText.setBounds(636, 110, 160, 20);
            ivjConvYieldText.setTypeText(2);
            ivjConvYieldText.setMaxLength(10);
        } catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjConvYieldText;
}
/**
 * Eleven columns, ten addressed by the COL_* constants plus a narrow trailing spacer. Its row
 * count is set by setNewLocation, and its location is moved there so it sits under the row grids.
 */
private fws.ifisd.scs.awt.ScsGrid getDetailGrid()
{
    if (ivjDetailGrid == null)
    {
        try
        {
            ivjDetailGrid = new fws.ifisd.scs.awt.ScsGrid();
            ivjDetailGrid.setName("DetailGrid");
            String[] ivjLocal40columnSettings = {"INSTRUMENT|LEFT|LEFT|100|false|true|false|VARIABLEWIDTH", "PRICE|RIGHT|RIGHT|80|false|true|false|VARIABLEWIDTH", "THORI.DIFF|RIGHT|RIGHT|70|false|true|false|VARIABLEWIDTH", "THORI.BASICS|RIGHT|RIGHT|80|false|true|false|VARIABLEWIDTH", "T_QTY|RIGHT|RIGHT|80|false|true|false|VARIABLEWIDTH", "OI|RIGHT|RIGHT|80|false|true|false|VARIABLEWIDTH", "QTY|RIGHT|RIGHT|70|false|true|false|VARIABLEWIDTH", "BID|RIGHT|RIGHT|75|false|true|false|VARIABLEWIDTH", "ASK|RIGHT|RIGHT|75|false|true|false|VARIABLEWIDTH", "QTY|RIGHT|RIGHT|70|false|true|false|VARIABLEWIDTH", "|RIGHT|RIGHT|15|false|true|false|VARIABLEWIDTH"};
            ivjDetailGrid.setColumnSettings(ivjLocal40columnSettings);
            ivjDetailGrid.setGridTextFontAutoResize(true);
            ivjDetailGrid.setLocation(0, 208);
            ivjDetailGrid.setGridTextColor(java.awt.Color.white);
            ivjDetailGrid.setEnabled(false);
            ivjDetailGrid.setRowGap(rowGap);
            ivjDetailGrid.setRowHeight(rowHeight);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjDetailGrid;
}
/**
 * Like the other per-row getters and setters, this indexes the array directly, so it throws until
 * assignValue has allocated it and for any row outside vecSym.
 */
public double getDivYield(int i)
{
    return DivYield[i];
}
private java.awt.Checkbox getDivYieldCheckbox()
{
    if (ivjDivYieldCheckbox == null)
    {
        try {
            ivjDivYieldCheckbox = new java.awt.Checkbox();
            ivjDivYieldCheckbox.setName("DivYieldCheckbox");
            ivjDivYieldCheckbox.setBackground(java.awt.Color.lightGray);
            ivjDivYieldCheckbox.setForeground(java.awt.Color.darkGray);
            ivjDivYieldCheckbox.setLabel("Div. Yield");
            ivjDivYieldCheckbox.setState(true);
            ivjDivYieldCheckbox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjDivYieldCheckbox.setBounds(363, 84, 82, 22);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjDivYieldCheckbox;
}
private java.awt.CheckboxGroup getDivYieldCheckboxGroup()
{
    if (ivjDivYieldCheckboxGroup == null)
    {
        try {
            ivjDivYieldCheckboxGroup = new java.awt.CheckboxGroup();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjDivYieldCheckboxGroup;
}
private java.awt.Checkbox getDivYieldDefaultCheckbox()
{
    if (ivjDivYieldDefaultCheckbox == null)
    {
        try {
            ivjDivYieldDefaultCheckbox = new java.awt.Checkbox();
            ivjDivYieldDefaultCheckbox.setName("DivYieldDefaultCheckbox");
            ivjDivYieldDefaultCheckbox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjDivYieldDefaultCheckbox.setBackground(java.awt.Color.lightGray);
            ivjDivYieldDefaultCheckbox.setBounds(448, 84, 69, 22);
            ivjDivYieldDefaultCheckbox.setForeground(java.awt.Color.darkGray);
            ivjDivYieldDefaultCheckbox.setLabel("Default ");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjDivYieldDefaultCheckbox;
}
private fws.ifisd.scs.awt.ScsGrid getDivYieldGrid()
{
    if (ivjDivYieldGrid == null)
    {
        try
        {
            ivjDivYieldGrid = new fws.ifisd.scs.awt.ScsGrid();
            ivjDivYieldGrid.setName("DivYieldGrid");
            ivjDivYieldGrid.setLineColor(java.awt.Color.lightGray);
            String[] ivjLocal42columnSettings = {"Col1|RIGHT|RIGHT|155|false|true|false|VARIABLEWIDTH"};
            ivjDivYieldGrid.setColumnSettings(ivjLocal42columnSettings);
            ivjDivYieldGrid.setBackground(java.awt.Color.black);
            ivjDivYieldGrid.setForeground(java.awt.Color.white);
            ivjDivYieldGrid.setVerticalLines(true);
            ivjDivYieldGrid.setLocation(362, 107);
            ivjDivYieldGrid.setGridTextColor(java.awt.Color.white);
            ivjDivYieldGrid.setShowHeader(false);
            ivjDivYieldGrid.setEnabled(false);
            ivjDivYieldGrid.setRowGap(rowGap);
            ivjDivYieldGrid.setRowHeight(rowHeight);
        } catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjDivYieldGrid;
}
private fws.ifisd.base.screen.component.TextFixLength getDivYieldText()
{
    if (ivjDivYieldText == null)
    {
        try
        {
            ivjDivYieldText = new fws.ifisd.base.screen.component.TextFixLength();
            ivjDivYieldText.setName("DivYieldText");
            ivjDivYieldText.setBackground(java.awt.Color.white);
            ivjDivYieldText.setForeground(java.awt.Color.black);
            ivjDivYieldText.setOnlyOneDot(true);
            ivjDivYieldText.setDot(true);
            ivjDivYieldText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjDivYieldText.setBounds(364, 110, 155, 20);
            ivjDivYieldText.setTypeText(2);
            ivjDivYieldText.setMaxLength(13);
        } catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjDivYieldText;
}
public double getHistorycal(int i)
{
    return Historycal[i];
}
private java.awt.Checkbox getIntRateCheckbox()
{
    if (ivjIntRateCheckbox == null)
    {
        try {
            ivjIntRateCheckbox = new java.awt.Checkbox();
            ivjIntRateCheckbox.setName("IntRateCheckbox");
            ivjIntRateCheckbox.setBackground(java.awt.Color.lightGray);
            ivjIntRateCheckbox.setForeground(java.awt.Color.darkGray);
            ivjIntRateCheckbox.setLabel("Int. Rate ");
            ivjIntRateCheckbox.setState(true);
            ivjIntRateCheckbox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjIntRateCheckbox.setBounds(202, 84, 83, 22);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjIntRateCheckbox;
}
private java.awt.CheckboxGroup getIntRateCheckboxGroup()
{
    if (ivjIntRateCheckboxGroup == null)
    {
        try {
            ivjIntRateCheckboxGroup = new java.awt.CheckboxGroup();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjIntRateCheckboxGroup;
}
private java.awt.Checkbox getIntRateDefaultCheckbox()
{
    if (ivjIntRateDefaultCheckbox == null)
    {
        try {
            ivjIntRateDefaultCheckbox = new java.awt.Checkbox();
            ivjIntRateDefaultCheckbox.setName("IntRateDefaultCheckbox");
            ivjIntRateDefaultCheckbox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjIntRateDefaultCheckbox.setBackground(java.awt.Color.lightGray);
            ivjIntRateDefaultCheckbox.setBounds(289, 84, 69, 22);
            ivjIntRateDefaultCheckbox.setForeground(java.awt.Color.darkGray);
            ivjIntRateDefaultCheckbox.setLabel("Default");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjIntRateDefaultCheckbox;
}
private fws.ifisd.scs.awt.ScsGrid getIntRateGrid()
{
    if (ivjIntRateGrid == null)
    {
        try
        {
            ivjIntRateGrid = new fws.ifisd.scs.awt.ScsGrid();
            ivjIntRateGrid.setName("IntRateGrid");
            ivjIntRateGrid.setLineColor(java.awt.Color.lightGray);
            String[] ivjLocal41columnSettings = {"Col1|RIGHT|RIGHT|158|false|true|false|VARIABLEWIDTH"};
            ivjIntRateGrid.setColumnSettings(ivjLocal41columnSettings);
            ivjIntRateGrid.setBackground(java.awt.Color.black);
            ivjIntRateGrid.setForeground(java.awt.Color.white);
            ivjIntRateGrid.setVerticalLines(true);
            ivjIntRateGrid.setLocation(201, 107);
            ivjIntRateGrid.setGridTextColor(java.awt.Color.white);
            ivjIntRateGrid.setShowHeader(false);
            ivjIntRateGrid.setEnabled(false);
            ivjIntRateGrid.setRowGap(rowGap);
            ivjIntRateGrid.setRowHeight(rowHeight);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjIntRateGrid;
}
private fws.ifisd.base.screen.component.TextFixLength getIntRateText()
{
    if (ivjIntRateText == null)
    {
        try
        {
            ivjIntRateText = new fws.ifisd.base.screen.component.TextFixLength();
            ivjIntRateText.setName("IntRateText");
            ivjIntRateText.setBackground(java.awt.Color.white);
            ivjIntRateText.setForeground(java.awt.Color.black);
            ivjIntRateText.setOnlyOneDot(true);
            ivjIntRateText.setDot(true);
            ivjIntRateText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjIntRateText.setBounds(205, 110, 155, 20);
            ivjIntRateText.setTypeText(2);
            ivjIntRateText.setMaxLength(10);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjIntRateText;
}
private Label getContractSpecLabel()
{
    if (ivjContractSpecLabel == null)
    {
        try
        {
            ivjContractSpecLabel = new Label();
            ivjContractSpecLabel.setName("Label1");
            ivjContractSpecLabel.setText("CONTRACT SPECIFICATION");
            ivjContractSpecLabel.setBackground(new java.awt.Color(51,119,97));
            ivjContractSpecLabel.setForeground(java.awt.Color.white);
            ivjContractSpecLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjContractSpecLabel.setAlignment(Label.CENTER);
            ivjContractSpecLabel.setBounds(0, 0, 402, 22);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjContractSpecLabel;
}
private Label getUnderlyingInfoLabel()
{
    if (ivjUnderlyingInfoLabel == null)
    {
        try
        {
            ivjUnderlyingInfoLabel = new Label();
            ivjUnderlyingInfoLabel.setName("Label2");
            ivjUnderlyingInfoLabel.setText("UNDERLYING INFORMATION ");
            ivjUnderlyingInfoLabel.setBackground(new java.awt.Color(174,46,161));
            ivjUnderlyingInfoLabel.setForeground(java.awt.Color.white);
            ivjUnderlyingInfoLabel.setAlignment(Label.CENTER);
            ivjUnderlyingInfoLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjUnderlyingInfoLabel.setBounds(400, 0, 400, 22);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjUnderlyingInfoLabel;
}
/**
 * Full-width grey strip behind the option checkboxes. It is added after them in initialize, and
 * AWT paints earlier-added children on top, so the checkboxes stay visible.
 */
private Label getLabel3()
{
    if (ivjLabel3 == null)
    {
        try
        {
            ivjLabel3 = new Label();
            ivjLabel3.setName("Label3");
            ivjLabel3.setText("");
            ivjLabel3.setBackground(java.awt.Color.lightGray);
            ivjLabel3.setBounds(0, 84, 800, 22);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjLabel3;
}
/**
 * Thin separators at x 199, 360, 518 and 632, which fall between the checkbox pairs of the strip.
 */
private Label getLabel4()
{
    if (ivjLabel4 == null)
    {
        try
        {
            ivjLabel4 = new Label();
            ivjLabel4.setName("Label4");
            ivjLabel4.setText("");
            ivjLabel4.setBackground(java.awt.Color.white);
            ivjLabel4.setBounds(199, 84, 1, 22);
            ivjLabel4.setForeground(java.awt.Color.white);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjLabel4;
}
private Label getLabel41()
{
    if (ivjLabel41 == null)
    {
        try
        {
            ivjLabel41 = new Label();
            ivjLabel41.setName("Label41");
            ivjLabel41.setText("");
            ivjLabel41.setBackground(java.awt.Color.white);
            ivjLabel41.setBounds(360, 84, 1, 22);
            ivjLabel41.setForeground(java.awt.Color.white);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjLabel41;
}
private Label getLabel42()
{
    if (ivjLabel42 == null)
    {
        try
        {
            ivjLabel42 = new Label();
            ivjLabel42.setName("Label42");
            ivjLabel42.setText("");
            ivjLabel42.setBackground(java.awt.Color.white);
            ivjLabel42.setBounds(518, 84, 1, 22);
            ivjLabel42.setForeground(java.awt.Color.white);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjLabel42;
}
private Label getLabel43()
{
    if (ivjLabel43 == null)
    {
        try
        {
            ivjLabel43 = new Label();
            ivjLabel43.setName("Label43");
            ivjLabel43.setText("");
            ivjLabel43.setBackground(java.awt.Color.white);
            ivjLabel43.setBounds(632, 84, 1, 22);
            ivjLabel43.setForeground(java.awt.Color.white);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjLabel43;
}
public double getOldBidprice(int i)
{
    return OldBidprice[i];
}
public double getOldBidVolumn(int i)
{
    return OldBidVolumn[i];
}
public double getOldChange(int i)
{
    return OldChange[i];
}
public double getOldLast(int i)
{
    return OldLast[i];
}
public double getOldOfferprice(int i)
{
    return OldOfferprice[i];
}
public double getOldOfferVolumn(int i)
{
    return OldOfferVolumn[i];
}
private java.awt.Checkbox getRemainCheckbox()
{
    if (ivjRemainCheckbox == null)
    {
        try {
            ivjRemainCheckbox = new java.awt.Checkbox();
            ivjRemainCheckbox.setName("RemainCheckbox");
            ivjRemainCheckbox.setBackground(java.awt.Color.lightGray);
            ivjRemainCheckbox.setForeground(java.awt.Color.darkGray);
            ivjRemainCheckbox.setLabel("Remaining Day ");
            ivjRemainCheckbox.setState(true);
            ivjRemainCheckbox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjRemainCheckbox.setBounds(7, 84, 117, 22);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjRemainCheckbox;
}
private java.awt.CheckboxGroup getRemainCheckboxGroup()
{
    if (ivjRemainCheckboxGroup == null)
    {
        try {
            ivjRemainCheckboxGroup = new java.awt.CheckboxGroup();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjRemainCheckboxGroup;
}
private fws.ifisd.scs.awt.ScsGrid getRemainDayGrid()
{
    if (ivjRemainDayGrid == null)
    {
        try
        {
            ivjRemainDayGrid = new fws.ifisd.scs.awt.ScsGrid();
            ivjRemainDayGrid.setName("RemainDayGrid");
            ivjRemainDayGrid.setLineColor(java.awt.Color.lightGray);
            String[] ivjLocal43columnSettings = {"Col1|RIGHT|RIGHT|95|false|true|false|VARIABLEWIDTH"};
            ivjRemainDayGrid.setColumnSettings(ivjLocal43columnSettings);
            ivjRemainDayGrid.setBackground(java.awt.Color.black);
            ivjRemainDayGrid.setForeground(java.awt.Color.white);
            ivjRemainDayGrid.setVerticalLines(true);
            ivjRemainDayGrid.setLocation(103, 107);
            ivjRemainDayGrid.setGridTextColor(java.awt.Color.white);
            ivjRemainDayGrid.setShowHeader(false);
            ivjRemainDayGrid.setEnabled(false);
            ivjRemainDayGrid.setRowGap(rowGap);
            ivjRemainDayGrid.setRowHeight(rowHeight);
        } catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjRemainDayGrid;
}
private java.awt.Checkbox getRemainDefaultCheckbox()
{
    if (ivjRemainDefaultCheckbox == null)
    {
        try {
            ivjRemainDefaultCheckbox = new java.awt.Checkbox();
            ivjRemainDefaultCheckbox.setName("RemainDefaultCheckbox");
            ivjRemainDefaultCheckbox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjRemainDefaultCheckbox.setBackground(java.awt.Color.lightGray);
            ivjRemainDefaultCheckbox.setBounds(128, 84, 69, 22);
            ivjRemainDefaultCheckbox.setForeground(java.awt.Color.darkGray);
            ivjRemainDefaultCheckbox.setLabel("Default ");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjRemainDefaultCheckbox;
}
private fws.ifisd.base.screen.component.TextFixLength getRemainText()
{
    if (ivjRemainText == null)
    {
        try
        {
            ivjRemainText = new fws.ifisd.base.screen.component.TextFixLength();
            ivjRemainText.setName("RemainText");
            ivjRemainText.setBackground(java.awt.Color.white);
            ivjRemainText.setForeground(java.awt.Color.black);
            ivjRemainText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjRemainText.setBounds(105, 110, 93, 20);
            ivjRemainText.setTypeText(2);
            ivjRemainText.setMaxLength(3);
        } catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjRemainText;
}
public double getRishFreeRate(int i)
{
    return RishFreeRate[i];
}
public String getSecSymbol()
{
    return SecSymbol;
}
/**
 * Starts checked, so theory prices use the live underlying value until Underlying is chosen.
 */
private java.awt.Checkbox getSpotCheckbox()
{
    if (ivjSpotCheckbox == null)
    {
        try {
            ivjSpotCheckbox = new java.awt.Checkbox();
            ivjSpotCheckbox.setName("SpotCheckbox");
            ivjSpotCheckbox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjSpotCheckbox.setBackground(java.awt.Color.gray);
            ivjSpotCheckbox.setBounds(105, 61, 90, 22);
            ivjSpotCheckbox.setLabel("Spot Price");
            ivjSpotCheckbox.setState(true);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjSpotCheckbox;
}
/**
 * Besides showing the symbols, its row metrics place the editors in moveTextAuto and its bottom
 * edge anchors the detail grid in setNewLocation.
 */
private fws.ifisd.scs.awt.ScsGrid getSymbolGrid()
{
    if (ivjSymbolGrid == null)
    {
        try
        {
            ivjSymbolGrid = new fws.ifisd.scs.awt.ScsGrid();
            ivjSymbolGrid.setName("SymbolGrid");
            ivjSymbolGrid.setLineColor(java.awt.Color.lightGray);
            String[] ivjLocal40columnSettings = {"Col1|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH"};
            ivjSymbolGrid.setColumnSettings(ivjLocal40columnSettings);
            ivjSymbolGrid.setBackground(java.awt.Color.black);
            ivjSymbolGrid.setForeground(java.awt.Color.white);
            ivjSymbolGrid.setVerticalLines(true);
            ivjSymbolGrid.setLocation(0, 107);
            ivjSymbolGrid.setGridTextColor(java.awt.Color.white);
            ivjSymbolGrid.setShowHeader(false);
            ivjSymbolGrid.setEnabled(false);
            ivjSymbolGrid.setRowGap(rowGap);
            ivjSymbolGrid.setRowHeight(rowHeight);
        } catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjSymbolGrid;
}
public double getTimeToMaturity(int i)
{
    return TimeToMaturity[i];
}
private java.awt.Checkbox getUCheckbox()
{
    if (ivjUCheckbox == null)
    {
        try {
            ivjUCheckbox = new java.awt.Checkbox();
            ivjUCheckbox.setName("UCheckbox");
            ivjUCheckbox.setBackground(java.awt.Color.lightGray);
            ivjUCheckbox.setForeground(java.awt.Color.darkGray);
            ivjUCheckbox.setLabel("u ");
            ivjUCheckbox.setState(true);
            ivjUCheckbox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjUCheckbox.setBounds(522, 84, 39, 22);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjUCheckbox;
}
private java.awt.CheckboxGroup getUCheckboxGroup()
{
    if (ivjUCheckboxGroup == null)
    {
        try {
            ivjUCheckboxGroup = new java.awt.CheckboxGroup();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjUCheckboxGroup;
}
private java.awt.Checkbox getUDefaultCheckbox()
{
    if (ivjUDefaultCheckbox == null)
    {
        try {
            ivjUDefaultCheckbox = new java.awt.Checkbox();
            ivjUDefaultCheckbox.setName("UDefaultCheckbox");
            ivjUDefaultCheckbox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjUDefaultCheckbox.setBackground(java.awt.Color.lightGray);
            ivjUDefaultCheckbox.setBounds(563, 84, 68, 22);
            ivjUDefaultCheckbox.setForeground(java.awt.Color.darkGray);
            ivjUDefaultCheckbox.setLabel("Default ");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjUDefaultCheckbox;
}
private fws.ifisd.scs.awt.ScsGrid getUGrid()
{
    if (ivjUGrid == null) {
        try {
            ivjUGrid = new fws.ifisd.scs.awt.ScsGrid();
            ivjUGrid.setName("UGrid");
            ivjUGrid.setLineColor(java.awt.Color.lightGray);
            String[] ivjLocal35columnSettings = {"Col1|RIGHT|RIGHT|110|false|true|false|VARIABLEWIDTH"};
            ivjUGrid.setColumnSettings(ivjLocal35columnSettings);
            ivjUGrid.setBackground(java.awt.Color.black);
            ivjUGrid.setForeground(java.awt.Color.white);
            ivjUGrid.setVerticalLines(true);
            ivjUGrid.setLocation(521, 107);
            ivjUGrid.setGridTextColor(java.awt.Color.white);
            ivjUGrid.setShowHeader(false);
            ivjUGrid.setEnabled(false);
            ivjUGrid.setRowGap(rowGap);
            ivjUGrid.setRowHeight(rowHeight);
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjUGrid;
}
private java.awt.Checkbox getUnderlyinCheckbox()
{
    if (ivjUnderlyinCheckbox == null)
    {
        try {
            ivjUnderlyinCheckbox = new java.awt.Checkbox();
            ivjUnderlyinCheckbox.setName("UnderlyinCheckbox");
            ivjUnderlyinCheckbox.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjUnderlyinCheckbox.setBackground(java.awt.Color.gray);
            ivjUnderlyinCheckbox.setBounds(216, 61, 90, 22);
            ivjUnderlyinCheckbox.setLabel("Underlying");
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
    }
    return ivjUnderlyinCheckbox;
}
public long getUnderlyingIndexFromChoie()
{
    return UnderlyingIndexFromChoie;
}
/**
 * Columns 0 to 4 are LAST, HIGH, LOW, CHANGE and %CHANGE, all in row 0 and written by
 * setUnderlyGridValue.
 */
private fws.ifisd.scs.awt.ScsGrid getUnderlyingInfoGrid()
{
    if (ivjUnderlyingInfoGrid == null)
    {
        try
        {
            ivjUnderlyingInfoGrid = new fws.ifisd.scs.awt.ScsGrid();
            ivjUnderlyingInfoGrid.setName("UnderlyingInfoGrid");
            String[] ivjLocal48columnSettings = {"LAST|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH", "HIGH|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH", "LOW|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH", "CHANGE|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH", "%CHANGE|CENTER|CENTER|78|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH"};
            ivjUnderlyingInfoGrid.setColumnSettings(ivjLocal48columnSettings);
            ivjUnderlyingInfoGrid.setRowSelectColor(java.awt.Color.white);
            ivjUnderlyingInfoGrid.setNumberOfRows(1);
            ivjUnderlyingInfoGrid.setGridTextFontAutoResize(true);
            ivjUnderlyingInfoGrid.setLocation(401, 21);
            ivjUnderlyingInfoGrid.setGridTextColor(java.awt.Color.white);
            ivjUnderlyingInfoGrid.setDisableMouse(true);
        }
        catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjUnderlyingInfoGrid;
}
private fws.ifisd.base.screen.component.TextFixLength getUText()
{
    if (ivjUText == null)
    {
        try
        {
            ivjUText = new fws.ifisd.base.screen.component.TextFixLength();
            ivjUText.setName("UText");
            ivjUText.setBackground(java.awt.Color.white);
            ivjUText.setForeground(java.awt.Color.black);
            ivjUText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            ivjUText.setBounds(525, 110, 105, 20);
            ivjUText.setTypeText(2);
            ivjUText.setMaxLength(8);
        } catch (java.lang.Throwable ivjExc)
        {
            handleException(ivjExc);
        }
    }
    return ivjUText;
}
public int getWinStyle()
{
    return WinStyle;
}
private void handleException(java.lang.Throwable exception)
{
}
/**
 * Registers the shared handler first and then builds the checkbox groups; the getters create any
 * control not yet made.
 */
private void initConnections() throws java.lang.Exception
{
    getRemainDefaultCheckbox().addMouseListener(ivjEventHandler);
    getIntRateDefaultCheckbox().addMouseListener(ivjEventHandler);
    getDivYieldDefaultCheckbox().addMouseListener(ivjEventHandler);
    getRemainCheckbox().addMouseListener(ivjEventHandler);
    getIntRateCheckbox().addMouseListener(ivjEventHandler);
    getDivYieldCheckbox().addMouseListener(ivjEventHandler);
    getRemainText().addKeyListener(ivjEventHandler);
    getIntRateText().addKeyListener(ivjEventHandler);
    getDivYieldText().addKeyListener(ivjEventHandler);
    getSpotCheckbox().addMouseListener(ivjEventHandler);
    getUnderlyinCheckbox().addMouseListener(ivjEventHandler);
    getCalculateText().addKeyListener(ivjEventHandler);
    getRemainDayGrid().addMouseListener(ivjEventHandler);
    getIntRateGrid().addMouseListener(ivjEventHandler);
    getDivYieldGrid().addMouseListener(ivjEventHandler);
    // Group wiring comes after the value checkboxes exist, since each connPtoP call fetches them
    // through their getters.
    connPtoP1SetTarget();
    connPtoP2SetTarget();
    connPtoP3SetTarget();
    connPtoP4SetTarget();
    connPtoP5SetTarget();
    connPtoP6SetTarget();
    connPtoP7SetTarget();
    connPtoP8SetTarget();
    connPtoP9SetTarget();
    connPtoP10SetTarget();
    connPtoP11SetTarget();
    connPtoP12SetTarget();
}
/**
 * Sizes the panel to 800 by 380 and adds every child under its own name. The add order decides
 * what paints on top: the detail grid first, and the grey strip after its checkboxes.
 */
private void initialize()
{
    try
    {
        setName("ExpandFutureInformationPanel");
        setSize(800, 380);
        setForeground(java.awt.Color.white);
        add(getDetailGrid(), getDetailGrid().getName());
        add(getContractSpecLabel(), getContractSpecLabel().getName());
        add(getUnderlyingInfoLabel(), getUnderlyingInfoLabel().getName());
        add(getContractGrid(), getContractGrid().getName());
        add(getUnderlyingInfoGrid(), getUnderlyingInfoGrid().getName());
        add(getSpotCheckbox(), getSpotCheckbox().getName());
        add(getUnderlyinCheckbox(), getUnderlyinCheckbox().getName());
        add(getCalculateText(), getCalculateText().getName());
        add(getCalculateLabel(), getCalculateLabel().getName());
        add(getLabel4(), getLabel4().getName());
        add(getLabel41(), getLabel41().getName());
        add(getLabel42(), getLabel42().getName());
        add(getLabel43(), getLabel43().getName());
        add(getRemainCheckbox(), getRemainCheckbox().getName());
        add(getRemainDefaultCheckbox(), getRemainDefaultCheckbox().getName());
        add(getIntRateCheckbox(), getIntRateCheckbox().getName());
        add(getIntRateDefaultCheckbox(), getIntRateDefaultCheckbox().getName());
        add(getDivYieldCheckbox(), getDivYieldCheckbox().getName());
        add(getDivYieldDefaultCheckbox(), getDivYieldDefaultCheckbox().getName());
        add(getUCheckbox(), getUCheckbox().getName());
        add(getUDefaultCheckbox(), getUDefaultCheckbox().getName());
        add(getConvYieldCheckbox(), getConvYieldCheckbox().getName());
        add(getConvYieldDefaultCheckbox(), getConvYieldDefaultCheckbox().getName());
        add(getLabel3(), getLabel3().getName());
        add(getRemainText(), getRemainText().getName());
        add(getIntRateText(), getIntRateText().getName());
        add(getConvYieldText(), getConvYieldText().getName());
        add(getUText(), getUText().getName());
        add(getDivYieldText(), getDivYieldText().getName());
        add(getSymbolGrid(), getSymbolGrid().getName());
        add(getRemainDayGrid(), getRemainDayGrid().getName());
        add(getIntRateGrid(), getIntRateGrid().getName());
        add(getDivYieldGrid(), getDivYieldGrid().getName());
        add(getUGrid(), getUGrid().getName());
        add(getConvYieldGrid(), getConvYieldGrid().getName());
        // Listeners are attached last, after every control has been created and added.
        initConnections();
    }
    catch (java.lang.Throwable ivjExc)
    {
        handleException(ivjExc);
    }
}
/**
 * Called once the panel has a screen: builds compare from the schema and the highlighter, reads
 * WindowStyle, applies header colours, resets the editors and sizes the message list to the detail
 * grid's rows.
 */
protected void initScreenVariable()
{
    compare = new DPCompare(getSchema());
    dpHighlight = new DPHighlight(getDetailGrid(), 1000);
    manageParameters();
    
    // Header effects are applied only for positive styles, so style 0 leaves the grid default.
    if (getWinStyle()>0) 
    {
    	getContractGrid().setHeaderEffect(getWinStyle());
    	getDetailGrid().setHeaderEffect(getWinStyle());        
    }
    
    getContractGrid().setHeaderBackground(getBackground("TITLE1"));
    getContractGrid().setHeaderColor(getForeground("TITLE1"));
    getContractGrid().setBackground(getBackground("BASE1"));
    
    getDetailGrid().setHeaderBackground(getBackground("TITLE1"));
    getDetailGrid().setHeaderColor(getForeground("TITLE1"));
    getDetailGrid().setBackground(getBackground("BACK1"));
    
    if (getWinStyle()>0) 
    {
        getUnderlyingInfoGrid().setHeaderEffect(getWinStyle());
    }
    getUnderlyingInfoGrid().setHeaderBackground(getBackground("TITLE1"));
    getUnderlyingInfoGrid().setHeaderColor(getForeground("TITLE1"));
    getUnderlyingInfoGrid().setBackground(getBackground("BASE1"));
    // Hides every editor, checks the value and Spot checkboxes and disables the calculator field.
    setvisibleText(false);
    // The u and Conv Yield controls are disabled because no calculation here uses them.
    getUCheckbox().setEnabled(false);
    getUDefaultCheckbox().setEnabled(false);
    getConvYieldCheckbox().setEnabled(false);
    getConvYieldDefaultCheckbox().setEnabled(false);
    setMessageListSize(getDetailGrid().getNumberOfRows());
}
/**
 * Restores the rates from MonthCode row by row, as divYieldCheckbox_MouseClicked does for yields,
 * then recomputes all theory prices.
 */
public void intRateCheckbox_MouseClicked(java.awt.event.MouseEvent mouseEvent)
{
    getIntRateDefaultCheckbox().setState(false);
    getIntRateText().setVisible(false);
    if(vecSym==null)
        return;
    for(int i=0;i<vecSym.size();i++)
    {
        String Symbol = (String)vecSym.elementAt(i);
        fws.ifisd.market.data.MonthCode mc = fws.ifisd.market.data.MonthCodeTable.getMonthCode(Symbol);
        getIntRateGrid().setGridCell(i,0,"");
        if(mc!=null)
        {
            getIntRateGrid().setGridCell(i,0,fws.ifisd.utils.KnFormat.getDouble(mc.getFutureRishFreeRate(),4));
            setRishFreeRate(i,mc.getFutureRishFreeRate());
        }
    }
    setTheoryPriceGrid();
}
/**
 * Puts the interest-rate column into editing and hides the other two editors so only one is shown.
 */
public void intRateDefaultCheckbox_MouseClicked(java.awt.event.MouseEvent mouseEvent)
{
    getIntRateCheckbox().setState(false);
    getIntRateText().setVisible(true);
    getRemainText().setVisible(false);
    getDivYieldText().setVisible(false);
    moveTextAuto(getIntRateGrid(),getIntRateText(),0);
}
/**
 * Opens the rate editor on the clicked row only while Default is checked; a blank cell leaves the
 * editor hidden.
 */
public void intRateGrid_MouseClicked(java.awt.event.MouseEvent mouseEvent)
{
    int row = new fws.ifisd.scs.awt.PointerLocation(getIntRateGrid(), mouseEvent).getRow() ;
    if(getIntRateDefaultCheckbox().getState())
    {
    	moveTextAuto(getIntRateGrid(),getIntRateText(),row);
    	if(!fws.ifisd.utils.StringUtils.blank(getIntRateText().getText().trim()))
    	{
    		getRemainText().setVisible(false);
    		getIntRateText().setVisible(true);
    		getDivYieldText().setVisible(false);
    	}
    	else
    		getIntRateText().setVisible(false);
    }
}
/**
 * Same keys as divYieldText_KeyPressed, applied to the rate grid and RishFreeRate: Enter commits
 * and moves down, Up and Down move, and both ends wrap.
 */
public void intRateText_KeyPressed(java.awt.event.KeyEvent keyEvent)
{
    switch( keyEvent.getKeyCode())
    {
    case KeyEvent.VK_ENTER:
        getIntRateGrid().setGridCell(CurrentRow,0,getIntRateText().getText());
       	setRishFreeRate(CurrentRow,fws.ifisd.utils.StringUtils.strToDouble(getIntRateText().getText()));
       	setTheoryPriceGridPerRow(CurrentRow);
       	if(CurrentRow<vecSym.size()-1)
       	{
		    CurrentRow++;
		    moveTextAuto(getIntRateGrid(),getIntRateText(),CurrentRow);
       	}
       	else if(CurrentRow==vecSym.size()-1)
       	{
       		CurrentRow=0;
            moveTextAuto(getIntRateGrid(),getIntRateText(),CurrentRow);
       	}
    	getIntRateText().setSelectionStart(0);
    	getIntRateText().setSelectionEnd(getIntRateText().getText().length());
       	break;
    case KeyEvent.VK_UP:
       	if(CurrentRow!=0)
       	{
		    CurrentRow--;
		    moveTextAuto(getIntRateGrid(),getIntRateText(),CurrentRow);
       	}
       	else
       	{
       		CurrentRow=vecSym.size()-1;
            moveTextAuto(getIntRateGrid(),getIntRateText(),CurrentRow);
       	}
    	getIntRateText().setSelectionStart(0);
    	getIntRateText().setSelectionEnd(getIntRateText().getText().length());
       	break;
    case KeyEvent.VK_DOWN:
       	if(CurrentRow<vecSym.size()-1)
       	{
		    CurrentRow++;
		    moveTextAuto(getIntRateGrid(),getIntRateText(),CurrentRow);
       	}
       	else if(CurrentRow==vecSym.size()-1)
       	{
       		CurrentRow=0;
            moveTextAuto(getIntRateGrid(),getIntRateText(),CurrentRow);
       	}
    	getIntRateText().setSelectionStart(0);
    	getIntRateText().setSelectionEnd(getIntRateText().getText().length());
       	break;
    }
}
/**
 * Runs the panel alone in a frame for viewing its layout; no screen is attached, so no data or
 * requests flow.
 */
public static void main(String[] args)
{
    try
    {
        java.awt.Frame frame = new java.awt.Frame();
        ExpandFutureInformationPanel aExpandFutureInformationPanel = new ExpandFutureInformationPanel();
        frame.add("Center", aExpandFutureInformationPanel);
        frame.setSize(aExpandFutureInformationPanel.getSize());
        frame.addWindowListener
        (new java.awt.event.WindowAdapter()
        {
            public void windowClosing(java.awt.event.WindowEvent e)
            {
                System.exit(0);
            };
        });
        frame.show();
        // The frame is enlarged by its insets after showing, because insets are known only then,
        // so the panel keeps its full 800 by 380.
        java.awt.Insets insets = frame.getInsets();
        frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
        frame.setVisible(true);
    }
    catch (java.lang.Throwable exception)
    {
        System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
        exception.printStackTrace(System.out);
    }
}
/**
 * Falls back to the current WinStyle when the parameter is missing; needs a non-null screen.
 */
private void manageParameters()
{
    setWinStyle(fws.ifisd.utils.Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WindowStyle", getWinStyle()));
}
// Places the edit field over the given grid row and loads that row's value into it
public void moveTextAuto(fws.ifisd.scs.awt.ScsGrid grid ,fws.ifisd.base.screen.component.TextFixLength x,int row)
{
    fws.ifisd.base.screen.component.TextFixLength tmpText = x;
    if(row>=0)
    {
        tmpText.setVisible(true);
        // Example: row 2 on the RemainDayGrid at y 107 with height 16 and gap 1 gives 2 * 17 + 107
        // = 141.
        int y=row*(getSymbolGrid().getRowHeight()+getSymbolGrid().getRowGap())+grid.getLocation().y;
        tmpText.setLocation(tmpText.getLocation().x,y);
        tmpText.setText(grid.getGridCell(row,0));
        tmpText.requestFocus();
        // Recording the row here is what ties the later Enter, Up and Down handling to the row now
        // shown.
        CurrentRow=row;
    }
    else
        tmpText.setVisible(false);
}
/**
 * Restores each row's remaining days from MonthCode, rewrites the day grid and TimeToMaturity,
 * hides the editor and recomputes all theory prices.
 */
public void remainCheckbox_MouseClicked(java.awt.event.MouseEvent mouseEvent)
{
    getRemainCheckbox().setState(false);
    getRemainText().setVisible(false);
    if(vecSym==null)
        return;
    for(int i=0;i<vecSym.size();i++)
    {
        String Symbol = (String)vecSym.elementAt(i);
        fws.ifisd.market.data.MonthCode mc = fws.ifisd.market.data.MonthCodeTable.getMonthCode(Symbol);
        getRemainDayGrid().setGridCell(i,0,"");
        if(mc!=null)
        {
            getRemainDayGrid().setGridCell(i,0,fws.ifisd.utils.KnFormat.getDouble(mc.getTimeToMaturity((String)vecSym.elementAt(i)),0));
            setTimeToMaturity(i,mc.getTimeToMaturity((String)vecSym.elementAt(i)));
        }
    }
    setTheoryPriceGrid();
}
/**
 * Opens the days editor on the clicked row only while Default is checked; a blank cell keeps it
 * hidden.
 */
public void remainDayGrid_MouseClicked(java.awt.event.MouseEvent mouseEvent)
{
    int row = new fws.ifisd.scs.awt.PointerLocation(getRemainDayGrid(), mouseEvent).getRow() ;
    if(getRemainDefaultCheckbox().getState())
    {
    	moveTextAuto(getRemainDayGrid(),getRemainText(),row);
    	if(!fws.ifisd.utils.StringUtils.blank(getRemainText().getText().trim()))
    	{
    		getRemainText().setVisible(true);
    		getIntRateText().setVisible(false);
    		getDivYieldText().setVisible(false);
    	}
		else
			getRemainText().setVisible(false);
    }
}
/**
 * Puts the remaining-days column into editing, hides the other editors and starts on row 0.
 */
public void remainDefaultCheckbox_MouseClicked(java.awt.event.MouseEvent mouseEvent)
{
    getRemainCheckbox().setState(false);
    getRemainText().setVisible(true);
    getIntRateText().setVisible(false);
    getDivYieldText().setVisible(false);
    moveTextAuto(getRemainDayGrid(),getRemainText(),0);
}
/**
 * Same key rules as the rate and yield editors, writing to the day grid and TimeToMaturity.
 */
public void remainText_KeyPressed(java.awt.event.KeyEvent keyEvent)
{
    switch( keyEvent.getKeyCode())
    {
    case KeyEvent.VK_ENTER:
        getRemainDayGrid().setGridCell(CurrentRow,0,getRemainText().getText());
       	// The value is taken as days; calTheoryPrice divides it by 365, so typing 30 gives about
       	// 0.082 years.
       	setTimeToMaturity(CurrentRow,fws.ifisd.utils.StringUtils.strToDouble(getRemainText().getText()));
       	setTheoryPriceGridPerRow(CurrentRow);
       	if(CurrentRow<vecSym.size()-1)
       	{
		    CurrentRow++;
		    moveTextAuto(getRemainDayGrid(),getRemainText(),CurrentRow);
       	}
       	else if(CurrentRow==vecSym.size()-1)
       	{
       		CurrentRow=0;
		    moveTextAuto(getRemainDayGrid(),getRemainText(),CurrentRow);
       	}
    	getRemainText().setSelectionStart(0);
    	getRemainText().setSelectionEnd(getRemainText().getText().length());
       	break;
    case KeyEvent.VK_UP:
       	if(CurrentRow!=0)
       	{
		    CurrentRow--;
		    moveTextAuto(getRemainDayGrid(),getRemainText(),CurrentRow);
       	}
       	else
       	{
       		CurrentRow=vecSym.size()-1;
		    moveTextAuto(getRemainDayGrid(),getRemainText(),CurrentRow);
       	}
    	getRemainText().setSelectionStart(0);
    	getRemainText().setSelectionEnd(getRemainText().getText().length());
       	break;
    case KeyEvent.VK_DOWN:
       	if(CurrentRow<vecSym.size()-1)
       	{
		    CurrentRow++;
		    moveTextAuto(getRemainDayGrid(),getRemainText(),CurrentRow);
       	}
       	else if(CurrentRow==vecSym.size()-1)
       	{
       		CurrentRow=0;
		    moveTextAuto(getRemainDayGrid(),getRemainText(),CurrentRow);
       	}
    	getRemainText().setSelectionStart(0);
    	getRemainText().setSelectionEnd(getRemainText().getText().length());
       	break;
    }
}
/**
 * Empty override, so focus requests on the panel itself do nothing; editors request focus
 * directly.
 */
public void requestFocus()
{
}
/**
 * Unregisters the message in every detail row by passing null, over the current row count.
 */
public void resetMessage()
{
    for(int x=0;x < getDetailGrid().getNumberOfRows();x++)
    {
        changeMessage(x,null);
    }
}
public void resize()
{
}
/**
 * Queues the AIS request with the screen; generateAIS returns null when there is no screen.
 */
public void sendMsgAIS()
{
    getScreen().addRequest(generateAIS());
}
public void setDivYield(int i,double newDivYield)
{
    DivYield[i] = newDivYield;
}
public void setHistorycal(int i, double newHistorycal)
{
    Historycal[i] = newHistorycal;
}
// Resizes the row grids to the number of contracts (at most 7) and moves the detail grid below them
private void setNewLocation(int row) 
{
    // Example: 9 matching contracts give 7 rows, so only the first 7 symbols get rows.
    if (row > 7)
        row = 7;
    getSymbolGrid().setNumberOfRows(row);
    getRemainDayGrid().setNumberOfRows(row);
    getIntRateGrid().setNumberOfRows(row);
    getDivYieldGrid().setNumberOfRows(row);
    getUGrid().setNumberOfRows(row);
    getConvYieldGrid().setNumberOfRows(row);
    getDetailGrid().setNumberOfRows(row);
    // The message list is resized to the detail grid's actual row count, which can be below
    // vecSym's size after the cap.
    setMessageListSize(getDetailGrid().getNumberOfRows());
    // Places the detail grid directly under the symbol grid, whose height now follows the new row
    // count.
    getDetailGrid().setLocation(0, getSymbolGrid().getLocation().y + getSymbolGrid().getSize().height);
}
public void setOldBidprice(int i, double newOldBidprice)
{
    OldBidprice[i] = newOldBidprice;
}
public void setOldBidVolumn(int i, double newOldBidVolumn)
{
    OldBidVolumn[i] = newOldBidVolumn;
}
public void setOldChange(int i, double newOldChange)
{
    OldChange[i] = newOldChange;
}
public void setOldLast(int i, double newOldLast)
{
    OldLast[i] = newOldLast;
}
public void setOldOfferprice(int i, double newOldOfferprice)
{
    OldOfferprice[i] = newOldOfferprice;
}
public void setOldOfferVolumn(int i, double newOldOfferVolumn)
{
    OldOfferVolumn[i] = newOldOfferVolumn;
}
/**
 * Only the symbol and detail grids honour this; the other row grids redraw on each cell write.
 */
public void setRepaint(boolean r)
{
    getSymbolGrid().setRepaint(r);
    getDetailGrid().setRepaint(r);
}
public void setRishFreeRate(int i, double newRishFreeRate)
{
    RishFreeRate[i] = newRishFreeRate;
}
/**
 * Full reload for a new contract series. Order matters: old messages are dropped and grids cleared
 * before vecSym is rebuilt, the underlying row is filled, then setSymbolFuture sizes and fills the
 * rows and the AIS request goes out.
 */
public void setSecSymbol(String newSecSymbol)
{
    SecSymbol = newSecSymbol;
    resetMessage();
    clear();
    setvisibleText(false);
    vecSym = new java.util.Vector();
    getContractGrid().setGridCell(0,0,SecSymbol);
    fws.ifisd.market.data.Underlying under = fws.ifisd.market.data.UnderlyingTable.getUnderlyingByIndex(getUnderlyingIndexFromChoie());
    setUnderlyGridValue(under);
    setSymbolFuture();
    sendMsgAIS();
}
/**
 * Saves the quote just displayed for row aryrow as the baseline for the next update. Change is
 * last sale minus close price on a 'D' flag, or on 'N' with sc code 'T', and minus the daily
 * settlement price otherwise.
 */
private void setSetValue(fws.ifisd.market.data.SecurityData o,int aryrow)
{
    fws.ifisd.market.data.SecurityData sd = o;
    fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable.getSecByNumber(sd.getSecNumber());
    fws.ifisd.market.data.MarketStatus mkStatus = sec.getMkstatus();
    setOldBidprice(aryrow,sd.getTopPrice(0).getBidPrice());
    setOldBidVolumn(aryrow, sd.getTopPrice(0).getBidShares());
    if(mkStatus.getDayNightFlag()=='D' || (mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode()=='T'))
        setOldChange(aryrow,sd.getLastSale() - sec.getClosePrice());
    else
        setOldChange(aryrow,sd.getLastSale() - sec.getDailySettlementPrice());
    setOldLast(aryrow,sd.getLastSale());
    setOldOfferprice(aryrow, sd.getTopPrice(0).getOfferPrice());
    setOldOfferVolumn(aryrow, sd.getTopPrice(0).getOfferShares());
}
/**
 * Scans the whole securities table for contracts with instrument group 'F', not flagged 'Y' for
 * combination, whose underlying matches the chosen index. It then shows the first match's
 * multiplier, sizes the grids, seeds the per-row arrays and fills symbols and requests.
 */
public void setSymbolFuture()
{
    Securities [] sec = SecuritiesTable.getSecuritiesTable();
    for(int i=0;i<sec.length;i++)
    {
        // Contracts whose underlying is not in UnderlyingTable are skipped.
        if(sec[i].getInstrumentGroup()=='F' && sec[i].getCombinationFlag()!='Y')
        {
            Underlying underly = UnderlyingTable.getUnderlyingByIndex(sec[i].getUnderlyingIndex());
            if(underly !=null)
            {
                if(getUnderlyingIndexFromChoie() == underly.getIndex())
                {
                    vecSym.addElement(sec[i].getSecSymbol());
                }
            }
            else
            {
                continue;
            }
        }
    }
    Securities sec1 = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol((String)vecSym.elementAt(0));
    getContractGrid().setGridCell(0,1,(sec1.getMultiplier()+""));
    // Sizing comes before assignValue and setSymbolGrid so the cells they write exist.
    setNewLocation(vecSym.size());
    assignValue(vecSym);
    setSymbolGrid(vecSym);
}
/**
 * Writes each symbol to the symbol grid and column 0 of the detail grid and registers its A02
 * request, so incoming data for row i belongs to vecSym index i.
 */
public void setSymbolGrid(java.util.Vector sym)
{
    if(sym==null)
        return;
    setRepaint(false);
    try {
        for(int i=0;i<sym.size();i++)
        {
            getSymbolGrid().setGridCell(i,0,(String)sym.elementAt(i));
            getDetailGrid().setGridCell(i,0,(String)sym.elementAt(i));
            // A null from generateA02 is registered as well, leaving that row without a request.
            changeMessage(i,generateA02((String)sym.elementAt(i)));
        }
    } catch (Exception e) {
        fws.ifisd.utils.IFisdSystem.println("Catch Exception in ExpandFutureInformationPanel : setSymbolGrid");
    }
    setRepaint(true);
}
/**
 * Recomputes the theory price and its difference for every row. The difference is measured against
 * the last traded price, or when none has been seen, against the close or settlement price chosen
 * by the same market-status rule as setSetValue.
 */
private void setTheoryPriceGrid()
{
    double price = 0;
    double change = 0;
    double pChange = 0;
    double usePrice = 0;
    if(vecSym==null)
        return;
    setRepaint(false);
    try {
        for(int i=0;i<vecSym.size();i++)
        {
            price = calTheoryPrice((String)vecSym.elementAt(i),i);
            fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol((String)vecSym.elementAt(i));
            usePrice=0;
            fws.ifisd.market.data.MarketStatus mkStatus = sec.getMkstatus();
            // OldLast is zero until update has stored a trade for the row.
            if(getOldLast(i) == 0.0)
            {
                if(!(mkStatus.getDayNightFlag()=='D' || (mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode()=='T')))
                    usePrice = sec.getDailySettlementPrice();
                else
                    usePrice = sec.getClosePrice();
            }
            else
                usePrice = getOldLast(i);
            // Rows are skipped, keeping their old cells, when no reference price exists or the
            // price is NaN; a NaN double prints as "NaN", which the string test catches.
            if(usePrice==0.0 || ((price+"").equalsIgnoreCase("NaN")))
            {
                continue;
            }
            else
            {
                change = price - usePrice;
                // Example: theory 1010 against 1000 gives change 10 and pChange 10/1000*100 = 1.0.
                pChange = change/usePrice*100.0;
                compare.notCompare();
                compare.setText(fws.ifisd.utils.KnFormat.getDouble(price,2));
                compare.displayField(getDetailGrid(),i,COL_BASIC);
                // A difference of exactly zero shows as blank rather than a zero percentage.
                compare.setText(pChange==0.0?"":  fws.ifisd.utils.KnFormat.getPercent(pChange));
                compare.displayField(getDetailGrid(),i,COL_DIFF);
            }
        }
    } catch (Exception e) {
        fws.ifisd.utils.IFisdSystem.println("Catch Exception in ExpandFutureInformationPanel : setTheoryPriceGrid");
    }
    setRepaint(true);
}
/**
 * Same calculation as setTheoryPriceGrid for one row, used after an editor commits a value so the
 * other rows are not recomputed.
 */
private void setTheoryPriceGridPerRow(int row)
{
    double price = 0;
    double change = 0;
    double pChange = 0;
    double usePrice = 0;
    if(vecSym==null)
        return;
    setRepaint(false);
    try {
        price = calTheoryPrice((String)vecSym.elementAt(row),row);
        fws.ifisd.market.data.Securities sec = fws.ifisd.market.data.SecuritiesTable.getSecBySymbol((String)vecSym.elementAt(row));
        usePrice=0;
        fws.ifisd.market.data.MarketStatus mkStatus = sec.getMkstatus();
        if(getOldLast(row) == 0.0)
        {
            if(!(mkStatus.getDayNightFlag()=='D' || (mkStatus.getDayNightFlag()=='N' && mkStatus.getScCode()=='T')))
                usePrice = sec.getDailySettlementPrice();
            else
                usePrice = sec.getClosePrice();
        }
        else
            usePrice = getOldLast(row);
        if(usePrice==0.0 || ((price+"").equalsIgnoreCase("NaN")))
        {
            ;
        }
        else
        {
            change = price - usePrice;
            pChange = change/usePrice*100.0;
            compare.notCompare();
            compare.setText(fws.ifisd.utils.KnFormat.getDouble(price,2));
            compare.displayField(getDetailGrid(),row,COL_BASIC);
            compare.setText(pChange==0.0?"":  fws.ifisd.utils.KnFormat.getPercent(pChange));
            compare.displayField(getDetailGrid(),row,COL_DIFF);
        }
    }
    catch (Exception e)
    {
        fws.ifisd.utils.IFisdSystem.println("Catch Exception in ExpandFutureInformationPanel : setTheoryPriceGridPerRow");
    }
    setRepaint(true);
}
public void setTimeToMaturity(int i, double newTimeToMaturity)
{
    TimeToMaturity[i] = newTimeToMaturity;
}
/**
 * Fills row 0 of the underlying grid with current value, change, percent change, high and low.
 * Change is the current indicator value minus the stored indicator value; example: 1012.5 against
 * 1000 gives 12.5 and 1.25%.
 */
public void setUnderlyGridValue(fws.ifisd.market.data.Underlying under)
{
    double index = under.getCurrentIndicatorValue();
    double prevValue = under.getIndicatorValue();
    double high = under.getHighUnderlyingIndexValue();
    double low = under.getLowUnderlyingIndexValue();
    double change = 0.0;
    double pChange = 0.0;
    
    change = index - prevValue;
    
    // Percent change stays 0 unless the previous value is positive, which avoids dividing by zero.
    if (prevValue > 0) 
    	pChange = change / prevValue *100.0;
    	
    // Each value is compared with the indicator value before display, for current, high and low
    // alike.
    compare.compareU(index,under.getIndicatorValue());
    compare.setText((index > 0.0) ? fws.ifisd.utils.KnFormat.getDouble(index): "");
    compare.displayField(getUnderlyingInfoGrid(),0,0);
    compare.setText((change ==0.0?"":  fws.ifisd.utils.KnFormat.getIndex(change)));
    compare.displayField(getUnderlyingInfoGrid(),0,3);
    // Percent is blank when there is no change or no positive previous value.
    compare.setText(((change ==0.0 || prevValue<=0.0)?"": fws.ifisd.utils.KnFormat.getPercent(pChange, true)));
    compare.displayField(getUnderlyingInfoGrid(),0,4);
    
    compare.compareU(high,under.getIndicatorValue());
    compare.setText(high==0.0?"":fws.ifisd.utils.KnFormat.getDouble(high));
    compare.displayField(getUnderlyingInfoGrid(),0,1);
    
    compare.compareU(low,under.getIndicatorValue());
    compare.setText(low==0.0?"" :fws.ifisd.utils.KnFormat.getDouble(low));
    compare.displayField(getUnderlyingInfoGrid(),0,2);
}
public void setUnderlyingIndexFromChoie(long newUnderlyingIndexFromChoie)
{
    UnderlyingIndexFromChoie = newUnderlyingIndexFromChoie;
}
/**
 * Shows or hides every editor, sets the value and Spot checkboxes to the opposite state, enables
 * the calculator field to match and empties it. Called with false on load, it leaves market
 * defaults and spot pricing selected.
 */
public void setvisibleText(boolean x)
{
    getRemainText().setVisible(x);
    getIntRateText().setVisible(x);
    getDivYieldText().setVisible(x);
    getUText().setVisible(x);
    getConvYieldText().setVisible(x);
    getRemainCheckbox().setState(!x);
    getDivYieldCheckbox().setState(!x);
    getIntRateCheckbox().setState(!x);
    getSpotCheckbox().setState(!x);
    getCalculateText().setEnabled(x);
    getCalculateText().setText("");
}
public void setWinStyle(int newWinStyle)
{
    WinStyle = newWinStyle;
}
/**
 * Switches pricing back to the live underlying value and recomputes all rows.
 */
public void spotCheckbox_MouseClicked(java.awt.event.MouseEvent mouseEvent)
{
    getUnderlyinCheckbox().setState(false);
    getCalculateText().setEnabled(false);
    setTheoryPriceGrid();
}
/**
 * Switches pricing to the typed asset price; recomputation waits for a non-blank field, or for
 * Enter in calculateText_KeyPressed.
 */
public void underlyinCheckbox_MouseClicked(java.awt.event.MouseEvent mouseEvent)
{
    getSpotCheckbox().setState(false);
    getCalculateText().setEnabled(true);
    getCalculateText().requestFocus();
    if(!fws.ifisd.utils.StringUtils.blank(getCalculateText().getText()))
        setTheoryPriceGrid();
}
/**
 * Handles one market message: it parses it, keeps only R02 updates of sub type 1 or 3, finds the
 * row whose symbol matches the security, writes quote cells against the stored previous quote,
 * saves the new quote and recomputes all theory prices.
 */
public void update(java.util.Observable msg)
{
    fws.ifisd.base.component.ColumnData cd = null;
    fws.ifisd.market.data.MarketStatus mkStatus;
    fws.ifisd.market.data.Securities sec = null;
    fws.ifisd.market.data.SecurityData sd = fws.ifisd.market.data.SecurityData.parse(msg);
    if (sd == null) 
    {
        return;
    }
        
    // only R02 updates of sub type 1 or 3 are shown
    if (sd != null && (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R02") || (sd.getLastUpdatedMsgSubType() != 1 && sd.getLastUpdatedMsgSubType() != 3)))
        return;
    
    // The colour reference cprice is the close price on a 'D' flag, or on 'N' with sc code 'T',
    // and the daily settlement price otherwise.
    sec = fws.ifisd.market.data.SecuritiesTable.getSecByNumber(sd.getSecNumber());
    compare.setSec(sec);
    setRepaint(false);
    mkStatus = sec.getMkstatus();
    double cprice = 0;
    if((mkStatus.getDayNightFlag()=='D') || ((mkStatus.getDayNightFlag()=='N') && (mkStatus.getScCode()=='T')))
        cprice = sec.getClosePrice();
    else
        cprice = sec.getDailySettlementPrice();
    try {
        // Only the first matching row is updated; messages for symbols not in vecSym still trigger
        // the recompute after the loop.
        for(int i=0;i<vecSym.size();i++)
        {
            if(sec.getSecSymbol().equalsIgnoreCase((String)vecSym.elementAt(i)) || sec.getSecSymbol().equalsIgnoreCase((String)vecSym.elementAt(i)))
            {
                int row =i;
                double preBid = getOldBidprice(i);
                double preOffer = getOldOfferprice(i);
                double preVolBid = getOldBidVolumn(i);
                double preVolOffer = getOldOfferVolumn(i);
                double preLast = getOldLast(i);
                double preChange = getOldChange(i);
                boolean changeFlag = false;
                boolean hasClosed = cprice >0;
                boolean hasTraded = sd.getLastSale()>0;
                // A zero previous bid or offer is replaced by 1, which later tests use to tell a
                // first quote from a real previous price.
                if (preBid==0.0)
                    preBid = 1;
                if (preOffer==0.0)
                    preOffer = 1;
                // When the price level moved, the previous size is set to 1, so the size
                // comparison is not against the size at the old price.
                if (preBid != sd.getTopPrice(0).getBidPrice())
                    preVolBid = 1;
                if (preOffer != sd.getTopPrice(0).getOfferPrice())
                    preVolOffer = 1;
                // A cancel at an unchanged bid price that lowered the size marks the previous size
                // as -1 before compareT sees it; the offer side below follows the same rule.
                if ((preBid!=1) && (sd.getTopPrice(0).getBidCancel()) && (preBid==sd.getTopPrice(0).getBidPrice()) && (preVolBid > sd.getTopPrice(0).getBidShares()))
                {
                    preVolBid =-1;
                }
                if ((preOffer!=1) && (sd.getTopPrice(0).getOfferCancel()) && (preOffer==sd.getTopPrice(0).getOfferPrice()) && (preVolOffer > sd.getTopPrice(0).getOfferShares()))
                {
                    preVolOffer =-1;
                }
                if ((preBid!=0) && (preOffer!=0) && (preVolBid!=0) && (preVolOffer!=0) && (sd.getTopPrice(0).getBidShares()!=preVolBid || sd.getTopPrice(0).getBidPrice()!=preBid || sd.getTopPrice(0).getOfferPrice()!=preOffer || sd.getTopPrice(0).getOfferShares()!=preVolOffer))
                    changeFlag = true;
                // The column loop bound comes from the detail grid; the body writes the bid, ask,
                // price, total quantity and open interest cells of this row.
                for (int col=0;col < getDetailGrid().getNumberOfColumns();col++)
                {
                    compare.compareT(sd.getTopPrice(0).getBidShares(),preVolBid);
                    compare.setText(fws.ifisd.utils.KnFormat.getDtoS2(sd.getTopPrice(0).getBidShares(),8));
                    dpHighlight.displayField(compare,row,COL_BIDQTY);
                    // A bid with shares but a zero price shows the market-condition text for the
                    // current sc code in place of a price.
                    if(sd.getTopPrice(0).getBidShares()!=0 && sd.getTopPrice(0).getBidPrice()==0.0)
                    {
                        compare.notCompare();
                        char mktStatus = mkStatus.getScCode();
                        compare.setText(fws.ifisd.utils.MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
                    }
                    else 
                    {
                        compare.compareS(sd.getTopPrice(0).getBidPrice(),cprice);
                        compare.setText(fws.ifisd.utils.KnFormat.getDouble(sd.getTopPrice(0).getBidPrice(),sec.getDecInPrice(),true));
                    }
                    compare.displayField(getDetailGrid(),row,COL_BIDPRICE);
                    if(sd.getTopPrice(0).getOfferShares()!=0 && sd.getTopPrice(0).getOfferPrice()==0.0)
                    {
                        compare.notCompare();
                        char mktStatus = mkStatus.getScCode();
                        compare.setText(fws.ifisd.utils.MarketStatusFunction.getMktConditionPriceATOorATc(mktStatus));
                    }
                    else 
                    {
                        compare.compareS(sd.getTopPrice(0).getOfferPrice(),cprice);
                        compare.setText(fws.ifisd.utils.KnFormat.getDouble(sd.getTopPrice(0).getOfferPrice(),sec.getDecInPrice(),true));
                    }
                    compare.displayField(getDetailGrid(),row,COL_ASKPRICE);
                    compare.compareT(sd.getTopPrice(0).getOfferShares(),preVolOffer);
                    compare.setText(fws.ifisd.utils.KnFormat.getDtoS2(sd.getTopPrice(0).getOfferShares(),8));
                    dpHighlight.displayField(compare,row,COL_ASKQTY);
                    // Last sale is compared with the close or settlement reference, and formatted
                    // with the security's decimal places.
                    compare.compareU(sd.getLastSale() ,cprice);
                    compare.setText(fws.ifisd.utils.KnFormat.getDouble(sd.getLastSale(),sec.getDecInPrice(), true));
                    compare.displayField(getDetailGrid(),row,COL_PRICE);
                    compare.compareW('O');
                    compare.setText(fws.ifisd.utils.KnFormat.getDtoS2(sd.getTotalShares().getMainBoard(),10));
                    compare.displayField(getDetailGrid(),row,COL_TQTY);
                    compare.notCompare();
                    // Zero open interest is shown as blank.
                    if (sec.getOpenInterest() ==0)
                        compare.setText("");
                    else
                        compare.setText(sec.getOpenInterest()+"");
                    compare.displayField(getDetailGrid(),row,COL_OI);
                }
                // The quote is stored only after display, so this update's comparisons used the
                // previous values.
                setSetValue(sd,i);
                break;
            }
        }
        // Every row is recomputed, since a new last price changes this row's reference and the
        // underlying may have moved.
        setTheoryPriceGrid();
    } catch (Exception e) {
        fws.ifisd.utils.IFisdSystem.println("Catch Exception in ExpandFutureInformationPanel : update");
    }
    setRepaint(true);
}
/**
 * Each object that parses as an Underlying refreshes the underlying row and all theory prices;
 * objects that do not parse are skipped, and a null array does nothing.
 */
public void updateBsctByTime(Object[] updatedBsctObj)
{
    double change = 0;
    double pChange = 0;
    if(updatedBsctObj==null)
        return;
    for(int i=0;i<updatedBsctObj.length;i++)
    {
        fws.ifisd.market.data.Underlying underlying = fws.ifisd.market.data.Underlying.parse(updatedBsctObj[i]);
        if(underlying !=null)
        {
            setUnderlyGridValue(underlying);
            setTheoryPriceGrid();
        }
    }
}
public void updateBsctSometimes(Object[] updatedBsctObj)
{
    
}
}
