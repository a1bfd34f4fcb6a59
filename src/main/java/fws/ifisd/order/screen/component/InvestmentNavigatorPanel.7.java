package fws.ifisd.order.screen.component;

import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.PlotDataRange;
import fws.ifisd.wizard.utils.PlotDataSet;
import fws.ifisd.wizard.utils.PlotterUtils;
import java.awt.Color;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Vector;

public class InvestmentNavigatorPanel extends BaseOrderPanel {
    private String accountId;
    private int gRangFrom;
    private int gRangTo;
    private int fromCnt;
    private boolean newOrder;
    private String[] editableList;
    private int maxRows;
    private boolean newOrderStatus;
    private double[] avgPrice;
    private double[] lastSale;
    private String[] enableChklist;
    private boolean keyEnter;
    private int errNo;
    private boolean CanCondition = false;
    private char side;
    private boolean IPO_ERROR = false;
    private boolean GT3million_error = false;
    private boolean combination;
    private boolean afterCloseFlag;
    private char board;
    private boolean checkCombination;
    private String maxValue;
    private String minValue;
    private boolean chkPrice;
    private boolean INVESTOR;

    /**
     * Rebuilds the payoff simulation. It reads the range fields, sums the payoff of every selected
     * portfolio line into a maturity curve and a theoretical curve, plots both curves, and fills
     * the summary grid. Both curves must come back with at least three points, or the edge and
     * centre lookups below go out of range.
     */
    private void plotSimulate() {
        Vector payofflist = new Vector();
        // The price starts as the last entry of the underlying list. Each selected line then sets
        // it again from its own underlying, so after the loop it holds the price of the last
        // selected line's underlying. That price is used for the theoretical curve and for the x
        // marker.
        setUnderlyingPrice(getUnderlyList()[getUnderlyList().length - 1]);

        // Default plot range is the underlying price +/- 30%.
        int min_underly = (int) getUnderlyingPrice() - (int) ((int) getUnderlyingPrice() * 0.3f);
        int max_underly = (int) getUnderlyingPrice() + (int) ((int) getUnderlyingPrice() * 0.3f);

        String s = getfromText().getText();
        // An empty field becomes "0". Zero fails the "> 0" test, so the default bound is kept.
        if (s == null || s.length() == 0) s = "0";
        // A typed bound replaces the default only when it is positive and differs from it. Text
        // that is not a number makes Integer.parseInt throw.
        if (
                Integer.parseInt(s) != min_underly
                        && Integer.parseInt(s) > 0
        ) {
            min_underly = Integer.parseInt(s);
        }

        s = gettoText().getText();
        if (s == null || s.length() == 0) s = "0";
        if (
                Integer.parseInt(s) != max_underly
                        && Integer.parseInt(s) > 0
        ) {
            max_underly = Integer.parseInt(s);
        }

        // Repaint is turned off while both summary rows are blanked, so the grid redraws once
        // rather than once per cell.
        gettbGraphSim().setRepaint(false);
        for (int i = 0; i < 2; i++) {
            for (int j = 1; j <= gettbGraphSim().getNumberOfColumns(); j++) {
                gettbGraphSim().setGridCell(i, j, "");
            }
        }
        gettbGraphSim().setRepaint(true);

        for (int i = 0; i < PlotterUtils.getPortInfoList().size(); i++) {
            String select = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("selected");
            // A "selected" value of "0" leaves the line out. Any other value includes it. A line
            // without this key would fail on equals.
            if (!select.equals("0")) {
                String instru = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("instrument");
                char side = ((String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("side")).charAt(0);
                int qty = StringUtils.strToInt((String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("qty"));
                double last = StringUtils.strToDouble((String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("last_exec"));
                double avg = StringUtils.strToDouble((String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("avg_price"));
                Securities sec = SecuritiesTable.getSecBySymbol(instru);
                // The underlying index is 1-based, so 1 maps to element 0 of the underlying list.
                int idx = (int) sec.getUnderlyingIndex();
                setUnderlyingPrice(getUnderlyList()[idx - 1]);
                // Only futures ('F') and options ('O') add a payoff. Other product groups, sides
                // or instrument groups add nothing.
                switch (sec.getProductGroup()) {
                    case 'F': {
                        switch (side) {
                            case 'L': {
                                // Futures payoffs use the last executed price. Option payoffs
                                // below use the average price together with the strike.
                                Vector payoff = PlotterUtils.calXYLongFutures(getUnderlyingPrice(), last, sec.getMultiplier(), qty, min_underly, max_underly);
                                payofflist.addElement(payoff);
                                break;
                            }
                            case 'S': {
                                Vector payoff = PlotterUtils.calXYShortFutures(getUnderlyingPrice(), last, sec.getMultiplier(), qty, min_underly, max_underly);
                                payofflist.addElement(payoff);
                                break;
                            }
                        }
                        break;
                    }
                    case 'O': {
                        switch (side) {
                            case 'L': {
                                switch (sec.getInstrumentGroup()) {
                                    case 'P': {
                                        Vector payoff = PlotterUtils.calXYLongPut(getUnderlyingPrice(), sec.getStrikePrice(), avg, sec.getMultiplier(), qty, min_underly, max_underly);
                                        payofflist.addElement(payoff);
                                        break;
                                    }
                                    case 'C': {
                                        Vector payoff = PlotterUtils.calXYLongCall(getUnderlyingPrice(), sec.getStrikePrice(), avg, sec.getMultiplier(), qty, min_underly, max_underly);
                                        payofflist.addElement(payoff);
                                        break;
                                    }
                                }
                                break;
                            }
                            case 'S': {
                                switch (sec.getInstrumentGroup()) {
                                    case 'P': {
                                        Vector payoff = PlotterUtils.calXYShortPut(getUnderlyingPrice(), sec.getStrikePrice(), avg, sec.getMultiplier(), qty, min_underly, max_underly);
                                        payofflist.addElement(payoff);
                                        break;
                                    }
                                    case 'C': {
                                        Vector payoff = PlotterUtils.calXYShortCall(getUnderlyingPrice(), sec.getStrikePrice(), avg, sec.getMultiplier(), qty, min_underly, max_underly);
                                        payofflist.addElement(payoff);
                                        break;
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    }
                }
            }
        }
        // The bounds actually used are written back to the fields, so a blank or zero entry then
        // shows the default.
        setFromCnt(min_underly);
        setToCnt(max_underly);
        getfromText().setText("" + getFromCnt());
        gettoText().setText("" + getToCnt());

        Vector xyMaturity = PlotterUtils.calSummaryXYMaturityPL(payofflist);
        Vector summaryXYTheoryPL = PlotterUtils.calSummaryXYTheoryPL(getUnderlyingPrice(), PlotterUtils.getPortInfoList(), min_underly, max_underly);
        getSimmulateGraphPanel().setXCoordinate((int) Math.round(getUnderlyingPrice()));
        getSimmulateGraphPanel().setXRange(new PlotDataRange(min_underly, max_underly));

        // The maturity curve is cyan and is added with the true flag. The theoretical curve is
        // green and is added afterwards with the false flag.
        PlotDataSet ds = new PlotDataSet(SystemColor.cyan);
        ds.setTextColor(SystemColor.cyan);
        for (int i = 0; i < xyMaturity.size(); i++) {
            double xy[] = (double[]) xyMaturity.elementAt(i);
            ds.addValue(xy[0], xy[1]);
        }
        getSimmulateGraphPanel().addDataSet(ds, true);

        PlotDataSet ds1 = new PlotDataSet(SystemColor.green);
        ds1.setTextColor(SystemColor.green);
        for (int i = 0; i < summaryXYTheoryPL.size(); i++) {
            double xy[] = (double[]) summaryXYTheoryPL.elementAt(i);
            ds1.addValue(xy[0], xy[1]);
        }
        getSimmulateGraphPanel().addDataSet(ds1, false);
        getSimmulateGraphPanel().repaint();

        // The first and last points give the profit or loss at the low and high ends of the range.
        double ml = (((double[]) xyMaturity.elementAt(0))[1]);
        double mh = (((double[]) xyMaturity.elementAt(xyMaturity.size() - 1))[1]);
        double tl = (((double[]) summaryXYTheoryPL.elementAt(0))[1]);
        double th = (((double[]) summaryXYTheoryPL.elementAt(summaryXYTheoryPL.size() - 1))[1]);
        // The centre falls back to index size/2 + 1. For example, 11 points give index 6. This
        // index is valid only when there are at least three points.
        double mc = (((double[]) xyMaturity.elementAt(xyMaturity.size() / 2 + 1))[1]);
        double tc = (((double[]) summaryXYTheoryPL.elementAt(summaryXYTheoryPL.size() / 2 + 1))[1]);

        // A point whose x equals the whole-number part of the price replaces the fallback centre
        // value. The exact comparison can only match on whole-number x values.
        for (int i = 0; i < xyMaturity.size(); i++) {
             double tmp[] = (double[]) xyMaturity.elementAt(i);
           if (tmp[0] == (int) getUnderlyingPrice()) {
               mc = (((double[]) xyMaturity.elementAt(i))[1]);
               break;
           }
         }

        for (int i = 0; i < summaryXYTheoryPL.size(); i++) {
             double tmp[] = (double[]) summaryXYTheoryPL.elementAt(i);
           if (tmp[0] == (int) getUnderlyingPrice()) {
               tc = (((double[]) summaryXYTheoryPL.elementAt(i))[1]);
               break;
           }
         }

        // Row 0 holds the maturity values and row 1 the theoretical values. Columns 1, 2 and 3 are
        // the centre, low end and high end. Negative values are shown red, and zero or above
        // green.
        gettbGraphSim().setGridCell(0, 1, KnFormat.getDouble(mc, 2));
        if (mc < 0) gettbGraphSim().setCellForeColor(0, 1, Color.red);
        else gettbGraphSim().setCellForeColor(0, 1, Color.green);
        gettbGraphSim().setGridCell(0, 2, KnFormat.getDouble(ml, 2));
        if (ml < 0) gettbGraphSim().setCellForeColor(0, 2, Color.red);
        else gettbGraphSim().setCellForeColor(0, 2, Color.green);
        gettbGraphSim().setGridCell(0, 3, KnFormat.getDouble(mh, 2));
        if (mh < 0) gettbGraphSim().setCellForeColor(0, 3, Color.red);
        else gettbGraphSim().setCellForeColor(0, 3, Color.green);

        gettbGraphSim().setGridCell(1, 1, KnFormat.getDouble(tc, 2));
        if (tc < 0) gettbGraphSim().setCellForeColor(1, 1, Color.red);
        else gettbGraphSim().setCellForeColor(1, 1, Color.green);
        gettbGraphSim().setGridCell(1, 2, KnFormat.getDouble(tl, 2));
        if (tl < 0) gettbGraphSim().setCellForeColor(1, 2, Color.red);
        else gettbGraphSim().setCellForeColor(1, 2, Color.green);
        gettbGraphSim().setGridCell(1, 3, KnFormat.getDouble(th, 2));
        if (th < 0) gettbGraphSim().setCellForeColor(1, 3, Color.red);
        else gettbGraphSim().setCellForeColor(1, 3, Color.green);
        getSimmulateGraphPanel().repaint();
    }

    /**
     * Called when user presses keys while in the <code>portGrid</code> component.
     */
    public void portGrid_KeyPressed(KeyEvent keyEvent) {
        // Keeps focus off rows before 1 while keys are pressed in the grid.
        if (getRowIdx() < 1) {
            getportGrid().setRowFocus(1);
        }
    }

    /**
     * Called when user clicked on the portfolio grid.
     * This method will show the corresponding text box component such as
     * side, instrument, volume or average price when user clicked on the row.
     * The text box is shown only if the row is editable or it is a new order.
     */
    public void portGrid_MouseClicked(MouseEvent mouseEvent) {
        // The clicked row is stored first, because every branch below positions the editors by it.
        setRowIdx(getportGrid().getRowFocus());
        System.out.println("Row : " + getRowIdx());

        if (
                PlotterUtils.getPortInfoList() != null
                        && !PlotterUtils.getPortInfoList().isEmpty()
        ) {
            // Converts the grid row to a portfolio list index. For example, page 2 with 10 rows
            // per page and row 3 gives 13, then 12, or 11 when a new order is open.
            int row = (getPage() - 1) * getMaxRows() + getRowIdx();
            row = isNewOrder() ? row - 2 : row - 1;

            // When the index is out of range, both flags stay "0". The editors then appear only
            // for a new order.
            String send = "0";
            String edit = "0";
            if (
                    PlotterUtils.getPortInfoList().size() > 0
                            && row >= 0
                            && row < PlotterUtils.getPortInfoList().size()
            ) {
                Hashtable h = (Hashtable) PlotterUtils.getPortInfoList().elementAt(row);
                send = (String) h.get("send");
                edit = (String) h.get("edit_able");
            }

            // The click point is moved into the parent's coordinates so it can be compared with
            // the editor locations.
            int mouseY = mouseEvent.getY() + getportGrid().getLocation().y;
            int mouseX = mouseEvent.getX() + getportGrid().getLocation().x;
            // Clicks outside the grid bounds change nothing.
            if (
                    mouseY >= getportGrid().getLocation().y
                            && mouseY <= getportGrid().getLocation().y + getportGrid().getSize().height
                            && mouseX >= getportGrid().getLocation().x
                            && mouseX <= getportGrid().getLocation().x + getportGrid().getSize().width
            ) {
                // The column is picked by which editor's horizontal span holds the click. Only one
                // editor is left visible, and a click on no span hides them all.
                if (
                        mouseX >= getSideListText().getLocation().x
                                && mouseX <= getSideListText().getLocation().x + getSideListText().getSize().width
                ) {
                    // Editors sit at y = 100 + 20 * row. For example, row 3 gives y = 160.
                    getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
                    getSideListText().setText(getportGrid().getGridCell(getRowIdx(), 1));
                    // The editor is shown when the line's "edit_able" flag is "1" or a new order
                    // is open. Otherwise it stays hidden.
                    if (edit.equals("1")) {
                        getSideListText().setVisible(true);
                        getSideListText().requestFocus();
                    } else if (isNewOrder()) {
                        getSideListText().setVisible(true);
                        getSideListText().requestFocus();
                    } else {
                        getSideListText().setVisible(false);
                    }
                    getInstrumentText().setVisible(false);
                    getQtyText().setVisible(false);
                    gettxtAvgPrice().setVisible(false);
                } else if (
                        mouseX >= getInstrumentText().getLocation().x
                                && mouseX <= getInstrumentText().getLocation().x + getInstrumentText().getSize().width
                ) {
                    getInstrumentText().setLocation(getportGrid().getColPositionX(2), 100 + 20 * getRowIdx());
                    getInstrumentText().setText(getportGrid().getGridCell(getRowIdx(), 2));
                    if (edit.equals("1")) {
                        getInstrumentText().setVisible(true);
                        getInstrumentText().requestFocus();
                    } else if (isNewOrder()) {
                        getInstrumentText().setVisible(true);
                        getInstrumentText().requestFocus();
                    } else {
                        getInstrumentText().setVisible(false);
                    }
                    getSideListText().setVisible(false);
                    getQtyText().setVisible(false);
                    gettxtAvgPrice().setVisible(false);
                } else if (
                        mouseX >= getQtyText().getLocation().x
                                && mouseX <= getQtyText().getLocation().x + getQtyText().getSize().width
                ) {
                    getQtyText().setLocation(getportGrid().getColPositionX(3), 100 + 20 * getRowIdx());
                    getQtyText().setText(getportGrid().getGridCell(getRowIdx(), 3));
                    if (edit.equals("1")) {
                        getQtyText().setVisible(true);
                        getQtyText().requestFocus();
                    } else if (isNewOrder()) {
                        getQtyText().setVisible(true);
                        getQtyText().requestFocus();
                    } else {
                        getQtyText().setVisible(false);
                    }
                    getSideListText().setVisible(false);
                    getInstrumentText().setVisible(false);
                    gettxtAvgPrice().setVisible(false);
                } else if (
                        mouseX >= gettxtAvgPrice().getLocation().x
                                && mouseX <= gettxtAvgPrice().getLocation().x + gettxtAvgPrice().getSize().width
                ) {
                    gettxtAvgPrice().setLocation(getportGrid().getColPositionX(4), 100 + 20 * getRowIdx());
                    gettxtAvgPrice().setText(getportGrid().getGridCell(getRowIdx(), 4));
                    if (edit.equals("1")) {
                        gettxtAvgPrice().setVisible(true);
                        gettxtAvgPrice().requestFocus();
                    } else if (isNewOrder()) {
                        gettxtAvgPrice().setVisible(true);
                        gettxtAvgPrice().requestFocus();
                    } else {
                        gettxtAvgPrice().setVisible(false);
                    }
                    getSideListText().setVisible(false);
                    getInstrumentText().setVisible(false);
                    getQtyText().setVisible(false);
                } else {
                    getSideListText().setVisible(false);
                    getInstrumentText().setVisible(false);
                    getQtyText().setVisible(false);
                    gettxtAvgPrice().setVisible(false);
                }
            }
        }
    }

   /**
    * Called when user enter a value and then press enter key or arrow
    * keys while focus on <code>qtyText</code> component.
    * @param keyEvent a key event object.
    */
   public void qtyText_KeyPressed(KeyEvent keyEvent) {
      // Right and Enter both commit the quantity and move to the average price. Only Enter writes
      // the value through updatePortValue.
      switch (keyEvent.getKeyCode()) {
         case KeyEvent.VK_RIGHT :
         case KeyEvent.VK_ENTER :
         {
               String s = cutComma(getQtyText().getText().trim());
               if (s == null || s.length() == 0) s = "0";
               int q = StringUtils.strToInt(s);
               // A blank, zero or negative quantity keeps focus in the field and moves nowhere.
               // The same check guards every arrow key below.
               if (q <= 0) {
                  getQtyText().requestFocus();
                  return;
               }
               getportGrid().setGridCell(getRowIdx(), 3, getQtyText().getText());
               // The index is built from the page and the grid row alone.
               int r = (getPage() - 1) * getMaxRows() + getRowIdx();
               String tmp = cutComma(getQtyText().getText().trim());
               if (tmp == null || tmp.equals("")) tmp = "0";
               int qty = StringUtils.strToInt(tmp);
               // Here only the quantity is passed. An empty string and 0.0 fill the other
               // arguments.
               if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER)
                  updatePortValue(r, "", qty, 0.0);
               getSideListText().setVisible(false);
               getInstrumentText().setVisible(false);
               getQtyText().setVisible(false);
               // The average price editor is loaded from column 4 of the same row before it is
               // shown, so it opens on the current grid value.
               gettxtAvgPrice().setText(getportGrid().getGridCell(getRowIdx(), 4));
               gettxtAvgPrice().setLocation(getportGrid().getColPositionX(4), 100 + 20 * getRowIdx());
               gettxtAvgPrice().setVisible(true);
               gettxtAvgPrice().requestFocus();
               break;
         }
         case KeyEvent.VK_LEFT :
         {
               String s = cutComma(getQtyText().getText().trim());
               if (s == null || s.length() == 0) s = "0";
               int q = StringUtils.strToInt(s);
               if (q <= 0) {
                  getQtyText().requestFocus();
                  return;
               }
               // Left returns to the instrument column. The quantity is stored in the grid before
               // its editor is hidden.
               getInstrumentText().setText(getportGrid().getGridCell(getRowIdx(), 2));
               getportGrid().setGridCell(getRowIdx(), 3, getQtyText().getText());
               getQtyText().setVisible(false);
               getInstrumentText().setVisible(true);
               getInstrumentText().setLocation(getportGrid().getColPositionX(2), 100 + 20 * getRowIdx());
               getInstrumentText().requestFocus();
               getSideListText().setVisible(false);
               gettxtAvgPrice().setVisible(false);
               // Going back to the instrument clears the new order flag.
               setNewOrder(false);
               break;
         }
         case KeyEvent.VK_UP :
         {
               String s = cutComma(getQtyText().getText().trim());
               if (s == null || s.length() == 0) s = "0";
               int q = StringUtils.strToInt(s);
               if (q <= 0) {
                  getQtyText().requestFocus();
                  return;
               }
               // Row 1 is treated as the top row, so Up does nothing there.
               if (getRowIdx() == 1) {
                  return;
               }
               // The row changes only when chkCanMoveUpDown allows it. The quantity editor is then
               // reloaded from the new row's column 3.
               if (chkCanMoveUpDown('U')) {
                  setRowIdx(getRowIdx() - 1);
                  getportGrid().setRowFocus(getRowIdx());
                  getInstrumentText().setVisible(false);
                  getQtyText().setText(getportGrid().getGridCell(getRowIdx(), 3));
                  getQtyText().setVisible(true);
                  getQtyText().setLocation(getportGrid().getColPositionX(3), 100 + 20 * getRowIdx());
                  getQtyText().requestFocus();
                  getSideListText().setVisible(false);
                  gettxtAvgPrice().setVisible(false);
               }
               break;
         }
         case KeyEvent.VK_DOWN :
         {
               String s = cutComma(getQtyText().getText().trim());
               if (s == null || s.length() == 0) s = "0";
               int q = StringUtils.strToInt(s);
               if (q <= 0) {
                  getQtyText().requestFocus();
                  return;
               }
               if (!chkCanMoveUpDown('D')) return;
               // Down moves only when the current grid row's editable flag is "1". The flag list
               // is indexed by grid row, not by portfolio index.
               if (getEditableList()[getRowIdx()].equals("1")) {
                  setRowIdx(getRowIdx() + 1);
                  getportGrid().setRowFocus(getRowIdx());
                  getInstrumentText().setVisible(false);
                  getQtyText().setVisible(true);
                  getQtyText().setText(getportGrid().getGridCell(getRowIdx(), 3));
                  getQtyText().setLocation(getportGrid().getColPositionX(3), 100 + 20 * getRowIdx());
                  getQtyText().requestFocus();
                  getSideListText().setVisible(false);
                  gettxtAvgPrice().setVisible(false);
               }
               break;
         }
      }
   }

   /**
    * Call changeMessage(0,null) method to reset the messages.
    */
   @Override
   public void resetMessage() {
      // A code of 0 with no text resets the message.
      changeMessage(0, null);
   }

   /**
    * Nothing needs resizing in this panel.
    */
   @Override
   public void resize() {
   }

   /**
    * Set account id.
    * @param newAccID a new account id.
    */
   @Override
   public void setAccID(String newAccID) {
      // This writes the inherited accID, which is a separate field from accountId.
      accID = newAccID;
   }

   /**
    * Set account id.
    * @param newAccountId a new account id.
    */
   public void setAccountId(String newAccountId) {
      accountId = newAccountId;
   }

   /**
    * Set boolean flag to <code>true</code> when it is after
    * the market trading.
    * @param newAfterCloseFlag true if it is not the trading time.
    */
   public void setAfterCloseFlag(boolean newAfterCloseFlag) {
      afterCloseFlag = newAfterCloseFlag;
   }

   /**
    * Set the average price.
    * @param newAvgPrice a new average price
    */
   public void setAvgPrice(double[] newAvgPrice) {
      avgPrice = newAvgPrice;
   }

   /**
    * Set current board.
    * @param newBoard a new board.
    */
   public void setBoard(char newBoard) {
      board = newBoard;
   }

   /**
    * Set boolean condition <code>true</code> if we can have
    * conditional order.
    * @param newCanCondition true if we can have condition order.
    */
   public void setCanCondition(boolean newCanCondition) {
      CanCondition = newCanCondition;
   }

   /**
    * Set value to check the combination order.
    * @param newCheckCombination true if this will have to check the combination order.
    */
   public void setCheckCombination(boolean newCheckCombination) {
      checkCombination = newCheckCombination;
   }

   /**
    * Set boolean value to <code>true</code> if you need to
    * check the price.
    * @param newChkPrice true if you need to check the price.
    */
   public void setChkPrice(boolean newChkPrice) {
      chkPrice = newChkPrice;
   }

   /**
    * Set combination order.
    * @param newCombination true if it is a combination order.
    */
   public void setCombination(boolean newCombination) {
      combination = newCombination;
   }

   /**
    * Set the list of editable flags. "1" means the row is editable.
    * @param newEditableList a new editable list.
    */
   public void setEditableList(String[] newEditableList) {
      // Entries are compared with "1" when moving down the grid.
      editableList = newEditableList;
   }

   /**
    * Set enabled list.
    * @param newEnableChklist a new list which set to enable.
    */
   public void setEnableChklist(String[] newEnableChklist) {
      enableChklist = newEnableChklist;
   }

   /**
    * Set the error number.
    * @param newErrNo a new error number.
    */
   public void setErrNo(int newErrNo) {
      errNo = newErrNo;
   }

   /**
    * Set the lower bound of the simulation range.
    * @param newFromCnt a new lower bound.
    */
   public void setFromCnt(int newFromCnt) {
      // The lower bound of the plot range is stored here, after any user value has been applied.
      fromCnt = newFromCnt;
   }

   /**
    * Set number of range from.
    * @param newGRangFrom a new range start.
    */
   public void setGRangFrom(int newGRangFrom) {
      gRangFrom = newGRangFrom;
   }

   /**
    * Set number of range to.
    * @param newGRangTo a new range end.
    */
   public void setGRangTo(int newGRangTo) {
      gRangTo = newGRangTo;
   }

   /**
    * Set if it is greater than 3 million.
    * @param newGT3million_error true if it is greater than 3 million.
    */
   public void setGT3million_error(boolean newGT3million_error) {
      GT3million_error = newGT3million_error;
   }

   /**
    * Set the investor flag.
    * @param newINVESTOR true for investor side.
    */
   public void setINVESTOR(boolean newINVESTOR) {
      INVESTOR = newINVESTOR;
   }

   /**
    * Set boolean value if the error is IPO.
    * @param newIPO_ERROR true if the error is IPO.
    */
   public void setIPO_ERROR(boolean newIPO_ERROR) {
      IPO_ERROR = newIPO_ERROR;
   }

   /**
    * Set value of key enter.
    * @param newKeyEnter boolean value for key enter.
    */
   public void setKeyEnter(boolean newKeyEnter) {
      keyEnter = newKeyEnter;
   }

   /**
    * Set the last sale price.
    * @param newLastSale a new last sale price.
    */
   public void setLastSale(double[] newLastSale) {
      lastSale = newLastSale;
   }

   /**
    * Set maximum number of rows.
    * @param newMaxRows a new maximum number of rows.
    */
   public void setMaxRows(int newMaxRows) {
      // Rows per page, used when turning a grid row into a portfolio index.
      maxRows = newMaxRows;
   }

   /**
    * Set new maximum value.
    * @param newMaxValue a new maximum value.
    */
   public void setMaxValue(String newMaxValue) {
      maxValue = newMaxValue;
   }

   /**
    * Set the minimum value.
    * @param newMinValue a new minimum value.
    */
   public void setMinValue(String newMinValue) {
      minValue = newMinValue;
   }

   /**
    * Set boolean value true if it is a new order.
    * @param newNewOrder true if it is a new order.
    */
   public void setNewOrder(boolean newNewOrder) {
      // While this is true, grid rows are offset by one more, and editors open even on rows that
      // are not editable.
      newOrder = newNewOrder;
   }

   /**
    * Set for the new order status.
    * @param newNewOrderStatus a new order status.
    */
   public void setNewOrderStatus(boolean newNewOrderStatus) {
      newOrderStatus = newNewOrderStatus;
   }
}
