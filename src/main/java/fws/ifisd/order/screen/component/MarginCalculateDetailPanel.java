/*
 * Displays a margin calculation breakdown across a stack of ScsGrid tables inside an
 * 800-pixel-wide order panel. Every component is built lazily by its own getter and added once by
 * initialize. initScreenVariable then picks one of three layouts from the USE_ADJUST_MARGIN order
 * control; the chosen layout moves, hides or re-columns grids and writes formula captions into
 * each grid's row 0. setPage builds an AV2 from the account, combined commodity, trader and the
 * current/previous flag and passes it to changeMessage, and update fills row 1 of the grids from
 * an RV2 reply. Page Up/Down, nextPage and prevPage switch the flag and Page fields, and
 * getClipboardString flattens the grids into one string table.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.data.Product;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.order.msg.order_web.AV2;
import fws.ifisd.order.msg.order_web.RV2;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

/**
 * Order panel whose components are created on first access by private getters and cached in
 * fields, so each getter returns the same instance on every later call. The value grids use row 0
 * for formula captions and row 1 for numbers.
 */
public class MarginCalculateDetailPanel extends BaseOrderPanel {

  // UI Control
  private ScsGrid headerGrid = null;
  /**
   * Each two-row grid keeps formula captions such as "(1)" in row 0, written by the layout
   * methods, and the reply values in row 1, written by update and blanked by clear.
   */
  private ScsGrid marginDetailLine1 = null;
  private ScsGrid marginDetailLine12 = null;
  private ScsGrid marginDetailLine2 = null;
  private ScsGrid marginDetailLine3 = null;
  private ScsGrid marginDetailLine4 = null;
  /**
   * Header-only grid with zero rows. Its column widths of 400, 0, 200 and 200 sit over
   * marginDetailLine4's columns (200+200, then 200, then 192), so its captions group them.
   */
  private ScsGrid marginDetailLine4Header = null;
  private ScsGrid marginDetailLine5 = null;
  private ScsGrid marginDetailLine6 = null;

  // Parameters
  private int WinStyle;
  /**
   * Copied from the current Product whenever setAccID finds one.
   */
  private long UnderlyingIndex;
  /**
   * Sent as part of every AV2 by generateAV2. setLabel changes it together with the banner and
   * hint texts, so the label text and the requested period stay in step.
   */
  private char flag = 'C'; // flag = 'C' for current and 'P' for previous
  /**
   * Kept between 1 and 2 by nextPage and prevPage. setPage passes a new AV2 to changeMessage,
   * while resetMessage sets this back to 1 without doing so.
   */
  private int Page = 1; // 1 = current, 2 = previous

  /**
   * Banner across the top showing "CURRENT" or "PREVIOUS". setLabel and initScreenVariable set its
   * text, and getClipboardString copies it into row 0 of the clipboard table.
   */
  private Label current_PreviousLabel = null;
  /**
   * Bottom hint naming the page key that switches period; requestFocus directs focus to this
   * label.
   */
  private Label pageKeyHintLabel = null;
  /**
   * One-pixel horizontal rule that resize moves to the bottom edge of marginDetailLine6.
   */
  private SmoothLabel label2 = null;
  /**
   * Shows the combined commodity name from the latest RV2 beside the header grid's caption.
   */
  private SmoothLabel underlyNameLabel = null;
  /**
   * Percentage grid. Only the "Y" layout keeps it visible, renaming its headers and moving it
   * below the unmatch grid.
   */
  private ScsGrid marginDetailLine3Per = null;
  /**
   * label3 to label6 are thin separator lines drawn over the minimum futures margin block. The
   * layouts that keep that block move their y together with marginDetailLine4Header, and the "O"
   * layout hides them.
   */
  private SmoothLabel label3 = null;
  private SmoothLabel label4 = null;
  private SmoothLabel label5 = null;
  private SmoothLabel label6 = null;
  /**
   * Unmatch grid; it stays visible in all three layouts.
   */
  private ScsGrid marginDetailUnmatch = null;

  /**
   * Combined commodity code sent in the AV2 and set from the Product in setAccID; the name shown
   * on screen comes from the RV2 reply instead.
   */
  private String combineCommodity;

  /**
   * Only builds and adds the components; layout, captions and values come later from
   * initScreenVariable, setAccID and update.
   */
  public MarginCalculateDetailPanel() {
    initialize();
  }

  /**
   * Accepts every cancel message, whatever the state or content.
   */
  protected boolean checkCancelMessage(int StateMsg, MessageBase msg) {
    return true;
  }

  /**
   * Accepts every request message, whatever the state or content.
   */
  protected boolean checkRequestMessage(int StateMsg, MessageBase msg) {
    return true;
  }

  /**
   * Blanks the value row of each two-row grid and leaves the row 0 captions from the layout in
   * place. The header grid and marginDetailLine4Header have no rows and are not touched.
   */
  public void clear() {
    setRepaint(false);
    try {
      // Row 1 is the value row; row 0 holds captions that must survive a reset.
      for (int i = 0; i < getMarginDetailLine1().getNumberOfColumns(); i++) {
        getMarginDetailLine1().setGridCell(1,i,"");
      }
      for (int i = 0; i < getMarginDetailLine12().getNumberOfColumns(); i++) {
        getMarginDetailLine12().setGridCell(1,i,"");
      }
      for (int i = 0; i < getMarginDetailLine2().getNumberOfColumns(); i++) {
        getMarginDetailLine2().setGridCell(1,i,"");
      }
      // Cleared whether or not the current layout shows this grid.
      for (int i = 0; i < getMarginDetailLine3_Per().getNumberOfColumns(); i++) {
        getMarginDetailLine3_Per().setGridCell(1,i,"");
      }			
      for (int i = 0; i < getMarginDetailLine3().getNumberOfColumns(); i++) {
        getMarginDetailLine3().setGridCell(1,i,"");
      }
      for (int i = 0; i < getMarginDetailLine4().getNumberOfColumns(); i++) {
        getMarginDetailLine4().setGridCell(1,i,"");
      }
      // Column counts are read live, so after the "O" layout replaces marginDetailLine5's columns,
      // only its two current columns are cleared.
      for (int i = 0; i < getMarginDetailLine5().getNumberOfColumns(); i++) {
        getMarginDetailLine5().setGridCell(1,i,"");
      }
      for (int i = 0; i < getMarginDetailLine6().getNumberOfColumns(); i++) {
        getMarginDetailLine6().setGridCell(1,i,"");
      }
      for (int i = 0; i < getMarginDetailUnmatch().getNumberOfColumns(); i++) {
        getMarginDetailUnmatch().setGridCell(1,i,"");
      }		
    }
    catch(Exception e) {
      // The failure is only logged. setRepaint(true) below still runs, so repainting is turned
      // back on even when a cell write throws.
      IFisdSystem.println("Catch Exception in MarginCalculateDetailPanel : clear");
    }
    setRepaint(true);
  }

  /**
   * Builds the request from current state: combineCommodity from setAccID, the account id held by
   * the base panel, the applet's trader id and the C/P flag. The flag must therefore be set before
   * this is called, as nextPage and prevPage do through setLabel.
   */
  public AV2 generateAV2() {
    AV2 av2 = new AV2(getScreen());
    av2.setCombineCommodity(getCombineCommodity());
    av2.setAccID(getAccID());
    av2.setTraderID(getScreen().getApplet().getTraderID());
    av2.setFlag(getFlag());
    av2.setRequest();
    return av2;
  }

  public String getCombineCommodity() {
    return combineCommodity;
  }

  /**
   * Creates the banner on first call. Any exception while configuring it goes to handleException,
   * whose body is empty, so the exception is dropped and the field keeps whatever was assigned.
   */
  private Label getCurrent_PreviousLabel() {
    if (current_PreviousLabel == null) {
      try {
        current_PreviousLabel = new Label();
        current_PreviousLabel.setName("Current_PreviousLabel");
        current_PreviousLabel.setText("");
        current_PreviousLabel.setBackground(Color.gray);
        current_PreviousLabel.setForeground(Color.pink);
        current_PreviousLabel.setFont(new Font("dialog", Font.BOLD, 14));
        current_PreviousLabel.setAlignment(Label.CENTER);
        // Spans the full 800-pixel width at the top; the header grid starts at y 22, right under
        // this label's 22-pixel height.
        current_PreviousLabel.setBounds(0, 0, 800, 22);
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return current_PreviousLabel;
  }

  public char getFlag() {
    return flag;
  }

  /**
   * Single-column grid with zero rows, so its caption is all it shows. underlyNameLabel starts at
   * x 153, just past this column's 150-pixel width, to show the name next to it.
   */
  private ScsGrid getHeaderGrid() {
    if (headerGrid == null) {
      try {
        headerGrid = new ScsGrid();
        headerGrid.setName("HeaderGrid");
        // Column setting strings are pipe-separated: the caption comes first, then alignment and
        // flag fields. The number is the column width, which is how marginDetailLine12's 185 lines
        // up with marginDetailLine2 starting at x 185.
        String[] strColumnSettings = {"COMBINED COMMODITY : |RIGHT|RIGHT|150|false|true|false|VARIABLEWIDTH"};
        headerGrid.setColumnSettings(strColumnSettings);
        headerGrid.setNumberOfRows(0);
        headerGrid.setHeaderColor(Color.orange);
        headerGrid.setLocation(0, 22);
        headerGrid.setHeaderBackground(Color.black);
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return headerGrid;
  }

  /**
   * Starts with the CURRENT-period hint text, matching setLabel('C') and the initial flag 'C'.
   */
  private Label getPageKeyHintLabel() {
    if (pageKeyHintLabel == null) {
      try {
        pageKeyHintLabel = new Label();
        pageKeyHintLabel.setName("Label1");
        pageKeyHintLabel.setText("  Press [Page Down] to Previous ....");
        pageKeyHintLabel.setBackground(Color.black);
        pageKeyHintLabel.setForeground(Color.orange);
        pageKeyHintLabel.setFont(new Font("dialog", Font.BOLD, 12));
        pageKeyHintLabel.setAlignment(Label.RIGHT);
        // y 500 is only the construction position; resize adds this label's height into the panel
        // height.
        pageKeyHintLabel.setBounds(1, 500, 800, 22);
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return pageKeyHintLabel;
  }

  /**
   * One-pixel-high rule. resize replaces its y of 488 with the bottom of marginDetailLine6.
   */
  private SmoothLabel getLabel2() {
    if (label2 == null) {
      try {
        label2 = new SmoothLabel();
        label2.setName("Label2");
        label2.setText("");
        label2.setBackground(Color.lightGray);
        label2.setBounds(0, 488, 800, 1);
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return label2;
  }

  /**
   * Vertical one-pixel line at x 403, 40 pixels tall, near the edge of marginDetailLine4Header's
   * 400-pixel first caption. The layout methods reset its y to that header's new y.
   */
  private SmoothLabel getLabel3() {
    if (label3 == null) {
      try {
        label3 = new SmoothLabel();
        label3.setName("Label3");
        label3.setText("");
        label3.setBackground(Color.lightGray);
        label3.setBounds(403, 284, 1, 40);
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return label3;
  }

  /**
   * Vertical line at x 605, near the edge after marginDetailLine4Header's third column
   * (400+0+200). The layout methods move it with that header.
   */
  private SmoothLabel getLabel4() {
    if (label4 == null) {
      try {
        label4 = new SmoothLabel();
        label4.setName("Label4");
        label4.setText("");
        label4.setBackground(Color.lightGray);
        label4.setBounds(605, 284, 1, 40);
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return label4;
  }

  /**
   * Short vertical line at x 201, on the edge between the 200-pixel Outright and Spread columns of
   * marginDetailLine4. The layout methods place it at the top of that grid.
   */
  private SmoothLabel getLabel5() {
    if (label5 == null) {
      try {
        label5 = new SmoothLabel();
        label5.setName("Label5");
        label5.setText("");
        label5.setBackground(Color.lightGray);
        label5.setBounds(201, 303, 1, 20);
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return label5;
  }

  private SmoothLabel getLabel6() {
    if (label6 == null) {
      try {
        label6 = new SmoothLabel();
        label6.setName("Label6");
        label6.setText("");
        label6.setBackground(Color.lightGray);
        label6.setBounds(0, 301, 402, 1);
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return label6;
  }

  /**
   * First calculation row, placed at y 42 right under the 20-pixel header grid. It is disabled
   * with cell selection off, so it only displays. Its six columns, counting the trailing blank
   * one, set getNumberOfColumns and so the width of the clipboard table.
   */
  private ScsGrid getMarginDetailLine1() {
    if (marginDetailLine1 == null) {
      try {
        marginDetailLine1 = new ScsGrid();
        marginDetailLine1.setName("MarginDetailLine1");
        marginDetailLine1.setLineColor(Color.lightGray);
        marginDetailLine1.setHorizontalLines(true);
        // The widths add up to 794 pixels (130+160+160+185+155+4), filling most of the 800-pixel
        // panel; the blank 4-pixel last column pads the row.
        String[] strColumnSettings = {"ScanningRisk|CENTER|CENTER|130|false|true|false|VARIABLEWIDTH", "Inter-Month Spread Charge|CENTER|CENTER|160|false|true|false|VARIABLEWIDTH", "Spot Month Margin|CENTER|CENTER|160|false|true|false|VARIABLEWIDTH","Inter Commodity Spread Credit|CENTER|CENTER|185|false|true|false|VARIABLEWIDTH","Risk MM Requirement|CENTER|CENTER|155|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|4|false|true|false|VARIABLEWIDTH"};
        marginDetailLine1.setColumnSettings(strColumnSettings);
        marginDetailLine1.setHeaderHeight(20);
        marginDetailLine1.setNumberOfRows(2);
        marginDetailLine1.setVerticalLines(true);
        marginDetailLine1.setCellSelection(false);
        marginDetailLine1.setLocation(0, 42);
        marginDetailLine1.setEnabled(false);
        marginDetailLine1.setHeaderBackground(new java.awt.Color(170, 255, 255));
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return marginDetailLine1;
  }

  /**
   * Sits at x 0 in the same y 102 band as marginDetailLine2. Its single 185-pixel column ends
   * where that grid starts, and getClipboardString places the two side by side in the same way.
   */
  private ScsGrid getMarginDetailLine12() {
    if (marginDetailLine12 == null) {
      try {
        marginDetailLine12 = new ScsGrid();
        marginDetailLine12.setName("MarginDetailLine12");
        marginDetailLine12.setLineColor(Color.lightGray);
        marginDetailLine12.setHorizontalLines(true);
        String[] strColumnSettings = {"Short Options Minimum Charge|CENTER|CENTER|185|false|true|false|VARIABLEWIDTH"};
        marginDetailLine12.setColumnSettings(strColumnSettings);
        marginDetailLine12.setHeaderHeight(20);
        marginDetailLine12.setNumberOfRows(2);
        marginDetailLine12.setVerticalLines(true);
        marginDetailLine12.setCellSelection(false);
        marginDetailLine12.setLocation(0, 102);
        marginDetailLine12.setEnabled(false);
        marginDetailLine12.setHeaderBackground(new java.awt.Color(0, 255, 255));
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return marginDetailLine12;
  }

  /**
   * Shares the y 102 band with marginDetailLine12 and starts at x 185. Its widths total 616, so it
   * ends near x 801.
   */
  private ScsGrid getMarginDetailLine2() {
    if (marginDetailLine2 == null) {
      try {
        marginDetailLine2 = new ScsGrid();
        marginDetailLine2.setName("MarginDetailLine2");
        marginDetailLine2.setLineColor(Color.lightGray);
        marginDetailLine2.setHorizontalLines(true);
        String[] strColumnSettings = {"Risk Margin Requirement|CENTER|CENTER|165|false|true|false|VARIABLEWIDTH", "Top Up (%)|CENTER|CENTER|152|false|true|false|VARIABLEWIDTH", "Risk Margin After MarkUp|CENTER|CENTER|145|false|true|false|VARIABLEWIDTH","Net Options Value|CENTER|CENTER|150|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|4|false|true|false|VARIABLEWIDTH"};
        marginDetailLine2.setColumnSettings(strColumnSettings);
        marginDetailLine2.setHeaderHeight(20);
        marginDetailLine2.setNumberOfRows(2);
        marginDetailLine2.setVerticalLines(true);
        marginDetailLine2.setCellSelection(false);
        marginDetailLine2.setLocation(185, 102);
        marginDetailLine2.setEnabled(false);
        marginDetailLine2.setHeaderBackground(new java.awt.Color(0, 255, 255));
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return marginDetailLine2;
  }

  /**
   * IM, MM and FM grid, built at y 222, one 60-pixel step below marginDetailLine3Per. Each layout
   * method moves it up into that grid's slot.
   */
  private ScsGrid getMarginDetailLine3() {
    if (marginDetailLine3 == null) {
      try {
        marginDetailLine3 = new ScsGrid();
        marginDetailLine3.setName("MarginDetailLine3");
        marginDetailLine3.setLineColor(Color.lightGray);
        marginDetailLine3.setHorizontalLines(true);
        marginDetailLine3.setHeaderHeight(20);
        String[] strColumnSettings = {"IM|CENTER|CENTER|265|false|true|false|VARIABLEWIDTH", "MM|CENTER|CENTER|265|false|true|false|VARIABLEWIDTH", "FM|CENTER|CENTER|264|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|4|false|true|false|VARIABLEWIDTH"};
        marginDetailLine3.setColumnSettings(strColumnSettings);
        marginDetailLine3.setNumberOfRows(2);
        marginDetailLine3.setVerticalLines(true);
        marginDetailLine3.setCellSelection(false);
        marginDetailLine3.setLocation(0, 222);
        marginDetailLine3.setEnabled(false);
        marginDetailLine3.setHeaderBackground(new java.awt.Color(85, 200, 255));
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return marginDetailLine3;
  }
  
  /**
   * Built at y 162 with "% IM", "% MM" and "% FM" captions. Only setLocationGridNew keeps it
   * visible, after moving it below the unmatch grid and renaming its headers.
   */
  private ScsGrid getMarginDetailLine3_Per() {
    if (marginDetailLine3Per == null) {
      try {
        marginDetailLine3Per = new ScsGrid();
        marginDetailLine3Per.setName("MarginDetailLine3_Per");
        marginDetailLine3Per.setLineColor(Color.lightGray);
        marginDetailLine3Per.setHorizontalLines(true);
        marginDetailLine3Per.setHeaderHeight(20);
        String[] strColumnSettings = {"% IM|CENTER|CENTER|265|false|true|false|VARIABLEWIDTH", "% MM|CENTER|CENTER|265|false|true|false|VARIABLEWIDTH", "% FM|CENTER|CENTER|264|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|4|false|true|false|VARIABLEWIDTH"};
        marginDetailLine3Per.setColumnSettings(strColumnSettings);
        marginDetailLine3Per.setNumberOfRows(2);
        marginDetailLine3Per.setVerticalLines(true);
        marginDetailLine3Per.setCellSelection(false);
        marginDetailLine3Per.setLocation(0, 162);
        marginDetailLine3Per.setEnabled(false);
        marginDetailLine3Per.setHeaderBackground(new java.awt.Color(85, 220, 255));
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return marginDetailLine3Per;
  }

  /**
   * Minimum futures margin values, built at y 302 directly under its 20-pixel header grid at y
   * 282; hidden in the "O" layout.
   */
  private ScsGrid getMarginDetailLine4() {
    if (marginDetailLine4 == null) {
      try {
        marginDetailLine4 = new ScsGrid();
        marginDetailLine4.setName("MarginDetailLine4");
        marginDetailLine4.setLineColor(Color.lightGray);
        marginDetailLine4.setHorizontalLines(true);
        marginDetailLine4.setHeaderHeight(20);
        String[] strColumnSettings = {"Outright|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH", "Spread|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH", "Spread Credit (FuturesOnly)|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH", "Futures Minimum Charge|CENTER|CENTER|192|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH"};
        marginDetailLine4.setColumnSettings(strColumnSettings);
        marginDetailLine4.setNumberOfRows(2);
        marginDetailLine4.setVerticalLines(true);
        marginDetailLine4.setCellSelection(false);
        marginDetailLine4.setLocation(0, 302);
        marginDetailLine4.setEnabled(false);
        marginDetailLine4.setHeaderBackground(new java.awt.Color(85, 170, 220));
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return marginDetailLine4;
  }

  private ScsGrid getMarginDetailLine4Header() {
    if (marginDetailLine4Header == null) {
      try {
        marginDetailLine4Header = new ScsGrid();
        marginDetailLine4Header.setName("MarginDetailLine4Header");
        // The zero-width second column adds no pixels, so the 400-pixel first caption covers
        // Outright and Spread below. The last two 200-pixel captions sit over Spread Credit and
        // Futures Minimum Charge.
        String[] strColumnSettings = {"Minimum Futures Margin |CENTER|CENTER|400|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|0|false|true|false|VARIABLEWIDTH", "Inter Commodity|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH"};
        marginDetailLine4Header.setColumnSettings(strColumnSettings);
        marginDetailLine4Header.setLocation(0, 282);
        marginDetailLine4Header.setHeaderBackground(new java.awt.Color(85, 170, 220));
        marginDetailLine4Header.setNumberOfRows(0);
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return marginDetailLine4Header;
  }

  /**
   * Adjusted RBMS and percentage grid with six columns. setLocationGridNewMarginCalculation
   * replaces them with two 398-pixel percentage columns, and update writes only those two in that
   * layout.
   */
  private ScsGrid getMarginDetailLine5() {
    if (marginDetailLine5 == null) {
      try {
        marginDetailLine5 = new ScsGrid();
        marginDetailLine5.setName("MarginDetailLine5");
        marginDetailLine5.setLineColor(Color.lightGray);
        marginDetailLine5.setHorizontalLines(true);
        marginDetailLine5.setHeaderHeight(20);
        String[] strColumnSettings = {"Adjusted RBMS IM|CENTER|CENTER|155|false|true|false|VARIABLEWIDTH", "Adjusted RBMS MM|CENTER|CENTER|155|false|true|false|VARIABLEWIDTH", "Adjusted RBMS FM|CENTER|CENTER|155|false|true|false|VARIABLEWIDTH", "Top Up (%)|CENTER|CENTER|155|false|true|false|VARIABLEWIDTH", "Super Margin (%)|CENTER|CENTER|170|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|6|false|true|false|VARIABLEWIDTH"};
        marginDetailLine5.setColumnSettings(strColumnSettings);
        marginDetailLine5.setNumberOfRows(2);
        marginDetailLine5.setVerticalLines(true);
        marginDetailLine5.setCellSelection(false);
        marginDetailLine5.setLocation(0, 362);
        marginDetailLine5.setEnabled(false);
        marginDetailLine5.setHeaderBackground(new java.awt.Color(85, 135, 255));
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return marginDetailLine5;
  }

  /**
   * Final margin row in a bold font. update writes "0.00" instead of a blank for zero here, and
   * both the "Y" layout and some replies rewrite its caption row.
   */
  private ScsGrid getMarginDetailLine6() {
    if (marginDetailLine6 == null) {
      try {
        marginDetailLine6 = new ScsGrid();
        marginDetailLine6.setName("MarginDetailLine6");
        marginDetailLine6.setLineColor(Color.lightGray);
        marginDetailLine6.setHorizontalLines(true);
        marginDetailLine6.setHeaderHeight(20);
        String[] strColumnSettings = {"Final IM|CENTER|CENTER|265|false|true|false|VARIABLEWIDTH", "Final MM|CENTER|CENTER|265|false|true|false|VARIABLEWIDTH", "Final FM|CENTER|CENTER|264|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|4|false|true|false|VARIABLEWIDTH"};
        marginDetailLine6.setColumnSettings(strColumnSettings);
        marginDetailLine6.setGridTextFont(new Font("dialog", Font.BOLD, 12));
        marginDetailLine6.setNumberOfRows(2);
        marginDetailLine6.setVerticalLines(true);
        marginDetailLine6.setCellSelection(false);
        marginDetailLine6.setLocation(0, 482);
        marginDetailLine6.setEnabled(false);
        marginDetailLine6.setHeaderBackground(new java.awt.Color(85, 85, 255));
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return marginDetailLine6;
  }

  /**
   * Unmatch amounts; the grid is visible in every layout, so update always fills it.
   */
  private ScsGrid getMarginDetailUnmatch() {
    if (marginDetailUnmatch == null) {
      try {
        marginDetailUnmatch = new ScsGrid();
        marginDetailUnmatch.setName("MarginDetailUnmatch");
        marginDetailUnmatch.setHorizontalLines(true);
        marginDetailUnmatch.setLineColor(Color.lightGray);
        String[] strColumnSettings = {"UnmatchIM|CENTER|CENTER|199|false|true|false|VARIABLEWIDTH", "UnmatchMM|CENTER|CENTER|199|false|true|false|VARIABLEWIDTH", "UnmatchFM|CENTER|CENTER|197|false|true|false|VARIABLEWIDTH", "Unmatch Options Value|CENTER|CENTER|197|false|true|false|VARIABLEWIDTH", "|CENTER|CENTER|5|false|true|false|VARIABLEWIDTH"};
        marginDetailUnmatch.setColumnSettings(strColumnSettings);
        marginDetailUnmatch.setNumberOfRows(2);
        marginDetailUnmatch.setVerticalLines(true);
        marginDetailUnmatch.setLocation(0, 422);
        marginDetailUnmatch.setHeaderBackground(new java.awt.Color(85, 85, 255));
        marginDetailUnmatch.setEnabled(false);
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return marginDetailUnmatch;
  }

  public int getPage() {
    return Page;
  }

  public long getUnderlyingIndex() {
    return UnderlyingIndex;
  }

  /**
   * Width 246 starting at x 153 reaches x 399. When the screen is scaled vertically, resize
   * replaces this label's height and position with values taken from the header grid.
   */
  private SmoothLabel getUnderlyNameLabel() {
    if (underlyNameLabel == null) {
      try {
        underlyNameLabel = new SmoothLabel();
        underlyNameLabel.setName("UnderlyNameLabel");
        underlyNameLabel.setText("");
        underlyNameLabel.setBackground(Color.black);
        underlyNameLabel.setForeground(Color.orange);
        underlyNameLabel.setFont(new Font("dialog", Font.BOLD, 14));
        underlyNameLabel.setHorizontalTextPosition(2);
        underlyNameLabel.setBounds(153, 22, 246, 20);
      }
      catch (Throwable exc) {
        handleException(exc);
      }
    }
    return underlyNameLabel;
  }

  public int getWinStyle() {
    return WinStyle;
  }

  /**
   * Receives exceptions from every lazy getter and from initialize; the body is empty, so those
   * exceptions are discarded.
   */
  private void handleException(Throwable exception) {
  }

  /*
  * Navigation method for key listener
  */
  public boolean handleKeyPressed(KeyEvent keyEvent) {
    // Page Down and Page Up only switch the flag and label texts here. Unlike nextPage and
    // prevPage, Page is not changed and no AV2 is built. Any other key falls straight through, and
    // the base class's result is returned for every key.
    if (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
      // Current > Previous
      setLabel('P');
    } else if (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP) {
      // Previous > Current
      setLabel('C');
    }
    
    return super.handleKeyPressed(keyEvent);    
  }

  /**
   * Components are added labels first. In AWT the first-added child sits at the top of the
   * z-order, so the thin separator lines are painted over the grids they mark.
   */
  private void initialize() {
    try {
      setName("MarginCalculateDetailPanel");
      // 545 pixels is only the construction height; resize later sets the height from the summed
      // component heights.
      setSize(800, 545);
      add(getLabel3(), getLabel3().getName());
      add(getLabel4(), getLabel4().getName());
      add(getLabel5(), getLabel5().getName());
      add(getLabel6(), getLabel6().getName());
      add(getHeaderGrid(), getHeaderGrid().getName());
      add(getMarginDetailLine1(), getMarginDetailLine1().getName());
      add(getMarginDetailLine12(), getMarginDetailLine12().getName());
      add(getMarginDetailLine2(), getMarginDetailLine2().getName());
      add(getMarginDetailLine3(), getMarginDetailLine3().getName());
      add(getMarginDetailLine4(), getMarginDetailLine4().getName());
      add(getMarginDetailLine4Header(), getMarginDetailLine4Header().getName());
      add(getMarginDetailLine5(), getMarginDetailLine5().getName());
      add(getMarginDetailLine6(), getMarginDetailLine6().getName());
      add(getCurrent_PreviousLabel(), getCurrent_PreviousLabel().getName());
      add(getPageKeyHintLabel(), getPageKeyHintLabel().getName());
      add(getLabel2(), getLabel2().getName());
      add(getMarginDetailUnmatch(), getMarginDetailUnmatch().getName());
      add(getMarginDetailLine3_Per(), getMarginDetailLine3_Per().getName());
      add(getUnderlyNameLabel(), getUnderlyNameLabel().getName());
    }
    catch (Throwable exc) {
      handleException(exc);
    }
  }

  /**
   * Copies the panel, in screen order, into a table of getMaxRows()+1 rows by getNumberOfColumns()
   * columns. It writes the banner, then the header grid with the commodity name beside it, then
   * each grid's rows from getGridString(true); cells not written stay null. No copied grid may
   * have more columns than marginDetailLine1's six, and marginDetailLine2 needs one fewer because
   * it starts at column 1; otherwise System.arraycopy throws.
   */
  public String[][] getClipboardString() {
    String[][] maintenPanel = (new String[(getMaxRows() + 1)][getNumberOfColumns()]);
    String[][] MarginDetailLine1Str = getMarginDetailLine1().getGridString(true);
    String[][] MarginDetailLine12Str = getMarginDetailLine12().getGridString(true);
    String[][] MarginDetailLine2Str = getMarginDetailLine2().getGridString(true);
    String[][] MarginDetailLine3Str = getMarginDetailLine3().getGridString(true);
    String[][] MarginDetailLine4Str = getMarginDetailLine4().getGridString(true);
    String[][] MarginDetailLine4HeaderStr = getMarginDetailLine4Header().getGridString(true);
    String[][] MarginDetailLine5Str = getMarginDetailLine5().getGridString(true);
    String[][] MarginDetailLine6Str = getMarginDetailLine6().getGridString(true);
    String[][] MarginDetailUnmatchStr = getMarginDetailUnmatch().getGridString(true);
    getMarginDetailLine3_Per().getGridString(true);
    String[][] HeaderGridStr = getHeaderGrid().getGridString(true);
    int count = 0,nCol=0,tempCount=0;

    // Row 0, column 0 carries the CURRENT/PREVIOUS text.
    maintenPanel[count++][0] = getCurrent_PreviousLabel().getText();
    int i;
    for(i=0;i<HeaderGridStr.length;i++) {
      System.arraycopy(HeaderGridStr[i],0,maintenPanel[count++],0,getHeaderGrid().getNumberOfColumns());
    }
    // The name goes in column 1 of the last row written so far, next to the caption in column 0,
    // just as underlyNameLabel sits beside the header grid on screen. If no header rows were
    // copied, that row is row 0, next to the banner.
    maintenPanel[count-1][1] = getUnderlyNameLabel().getText();
    for(i=0;i<MarginDetailLine1Str.length;i++) {
      System.arraycopy(MarginDetailLine1Str[i],0,maintenPanel[count++],0,getMarginDetailLine1().getNumberOfColumns());
    }
    // Remembers where marginDetailLine12 starts so that marginDetailLine2 can be written into the
    // same rows.
    tempCount = count;
    for(i=0;i<MarginDetailLine12Str.length;i++) {
      System.arraycopy(MarginDetailLine12Str[i],0,maintenPanel[count++],0,getMarginDetailLine12().getNumberOfColumns());
    }
    // nCol is 1, the column count of marginDetailLine12. marginDetailLine2's five columns
    // therefore land in columns 1 to 5 of the same rows, as the two grids sit side by side on
    // screen.
    nCol = getMarginDetailLine12().getNumberOfColumns();
    count = tempCount;
    for(i=0;i<MarginDetailLine2Str.length;i++) {
      System.arraycopy(MarginDetailLine2Str[i],0,maintenPanel[count++],nCol,getMarginDetailLine2().getNumberOfColumns());
    }
    // Continues below the rows marginDetailLine2 used; since both grids have the same row count,
    // this is also below marginDetailLine12.
    for(i=0;i<MarginDetailLine3Str.length;i++) {
      System.arraycopy(MarginDetailLine3Str[i],0,maintenPanel[count++],0,getMarginDetailLine3().getNumberOfColumns());
    }
    // The minimum futures margin block is copied only when the control is missing or not "O", the
    // same test update uses; the "O" layout hides these grids.
    String[] flag = OrderControlTable.getOrderControl("USE_ADJUST_MARGIN");
    //Use margin old version
    if(flag==null || (flag!=null && !flag[0].equalsIgnoreCase("O"))) {
      for(i=0;i<MarginDetailLine4HeaderStr.length;i++) {
        System.arraycopy(MarginDetailLine4HeaderStr[i],0,maintenPanel[count++],0,getMarginDetailLine4Header().getNumberOfColumns());
      }
      for(i=0;i<MarginDetailLine4Str.length;i++) {
        System.arraycopy(MarginDetailLine4Str[i],0,maintenPanel[count++],0,getMarginDetailLine4().getNumberOfColumns());
      }
    }
    for(i=0;i<MarginDetailLine5Str.length;i++) {
      System.arraycopy(MarginDetailLine5Str[i],0,maintenPanel[count++],0,getMarginDetailLine5().getNumberOfColumns());
    }
    // The unmatch rows come before marginDetailLine6, matching their order on screen in every
    // layout.
    for(i=0;i<MarginDetailUnmatchStr.length;i++) {
      System.arraycopy(MarginDetailUnmatchStr[i],0,maintenPanel[count++],0,getMarginDetailUnmatch().getNumberOfColumns());
    }
    for(i=0;i<MarginDetailLine6Str.length;i++) {
      System.arraycopy(MarginDetailLine6Str[i],0,maintenPanel[count++],0,getMarginDetailLine6().getNumberOfColumns());
    }
    return maintenPanel;
  }

  /**
   * marginDetailLine1 has six columns, counting its blank padding column, so the clipboard table
   * is six cells wide.
   */
  public int getNumberOfColumns() {
    return getMarginDetailLine1().getColumnSettings().length;
  }

  /**
   * Adds every grid's row count plus 8 spare rows. With the construction values (two rows each for
   * nine grids, zero for the header grid and marginDetailLine4Header) that is 18 + 8 = 26, and
   * getClipboardString adds one more for the banner, giving 27.
   */
  public int getMaxRows() {
    return getHeaderGrid().getNumberOfRows() + getMarginDetailLine1().getNumberOfRows() + getMarginDetailLine12().getNumberOfRows() +
      getMarginDetailLine2().getNumberOfRows() + getMarginDetailLine3().getNumberOfRows() + getMarginDetailLine4().getNumberOfRows() +
      getMarginDetailLine4Header().getNumberOfRows() + getMarginDetailLine5().getNumberOfRows() + getMarginDetailLine6().getNumberOfRows() + 
      getMarginDetailUnmatch().getNumberOfRows() + getMarginDetailLine3_Per().getNumberOfRows() + 8;
  }

  /**
   * Reads parameters, styles the headers, picks one layout from USE_ADJUST_MARGIN and finally
   * resizes the panel. The layout methods move grids by offsets from their current positions, so
   * they expect the construction positions; a second call would shift the grids again.
   */
  protected void initScreenVariable() {
    // manageParameters must run first so that getWinStyle below returns the value from the screen
    // properties rather than the default 0.
    manageParameters();
    setRepaint(false);
    try {
      // Zero or a negative value leaves the header effect off; only the grids listed here receive
      // it.
      if (getWinStyle() > 0) {
        getMarginDetailLine1().setHeaderEffect(getWinStyle());
        getMarginDetailLine1().refresh();
        getMarginDetailLine12().setHeaderEffect(getWinStyle());
        getMarginDetailLine12().refresh();
        getMarginDetailLine2().setHeaderEffect(getWinStyle());
        getMarginDetailLine2().refresh();
        getMarginDetailLine3().setHeaderEffect(getWinStyle());
        getMarginDetailLine3().refresh();
        getMarginDetailLine3_Per().setHeaderEffect(getWinStyle());
        getMarginDetailLine3_Per().refresh();
        getMarginDetailLine5().setHeaderEffect(getWinStyle());
        getMarginDetailLine5().refresh();
        getMarginDetailLine6().setHeaderEffect(getWinStyle());
        getMarginDetailLine6().refresh();
        getMarginDetailUnmatch().setHeaderEffect(getWinStyle());
        getMarginDetailUnmatch().refresh();
      }
      setBackground(getBackground("BACK1"));
      String[] flag = OrderControlTable.getOrderControl("USE_ADJUST_MARGIN");
      // A missing control, "N" or blank selects the old layout, "Y" selects setLocationGridNew and
      // "O" selects setLocationGridNewMarginCalculation. Only the first element is compared,
      // ignoring case. Any other value matches none of these, so the grids stay at their
      // construction positions with no captions.
      if(flag!=null) {
        if(flag[0].equalsIgnoreCase("N") || StringUtils.blank(flag[0]))
          setLocationGridOld();
        else if(flag[0].equalsIgnoreCase("Y"))
          setLocationGridNew();
        else if(flag[0].equalsIgnoreCase("O"))
          setLocationGridNewMarginCalculation();
      } else {
        setLocationGridOld();
      }
    }
    catch(Exception e) {
      IFisdSystem.println("Catch Exception in MarginCalculateDetailPanel : initScreenVariable");
    }
    setRepaint(true);
    // Sets the banner to CURRENT without calling setLabel, so the flag field and the hint text are
    // left as they are.
    getCurrent_PreviousLabel().setText("CURRENT");
    // Runs after the layout so that label2 is placed under marginDetailLine6's new position and
    // the height reflects any re-columned grid.
    resize();
  }

  /**
   * Standalone harness that shows an empty panel in a Frame; closing the window exits the JVM.
   */
  public static void main(String[] args) {
    try {
      Frame frame = new Frame();

      MarginCalculateDetailPanel aMarginCalculateDetailPanel;
      frame.add("Center", aMarginCalculateDetailPanel = new MarginCalculateDetailPanel());
      frame.setSize(aMarginCalculateDetailPanel.getSize());
      frame.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          System.exit(0);
        };
      });
      frame.show();
      // Insets are only known once the frame is shown, so the frame is grown by them afterwards to
      // keep the panel's full size inside the window decorations.
      Insets insets = frame.getInsets();
      frame.setSize(frame.getWidth() + insets.left + insets.right, frame
        .getHeight()
        + insets.top + insets.bottom);
      frame.setVisible(true);
    }
    catch (Throwable exception) {
      System.err
        .println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
      exception.printStackTrace(System.out);
    }
  }

  /**
   * Reads the "WinStyle" integer from the screen properties, falling back to the current value (0
   * on first use).
   */
  private void manageParameters() {
    setWinStyle(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "WinStyle", getWinStyle()));
  }

  /**
   * setLabel runs before setPage because setPage builds its AV2 through generateAV2, which reads
   * the flag. From Page 1 this sets 'P', then moves to Page 2, and the AV2 carries 'P'. At Page 2
   * only the labels and flag are set and no new AV2 is made.
   */
  public void nextPage() {
    setLabel('P');
    if (getPage() < 2) {
      setPage(getPage() + 1);
    }
  }

  public void onLogin() {
  }

  public void onLogout() {
  }

  /**
   * Mirror of nextPage: from Page 2 the flag becomes 'C' before setPage(1) builds the AV2, and at
   * Page 1 nothing is requested.
   */
  public void prevPage() {
    setLabel('C');
    if (getPage() > 1) {
      setPage(getPage() - 1);
    }
  }

  /**
   * Focus goes to the hint label rather than to the panel itself.
   */
  public void requestFocus() {
    getPageKeyHintLabel().requestFocus();
  }

  /**
   * changeMessage is called with a null message first. The display is reset only while MsgManager
   * reports the connection as up; otherwise the last values, page and flag stay on screen.
   */
  public void resetMessage() {
    changeMessage(0, null);
    if (!MsgManager.getInstance().isLoseConnect()) {
      clear();
      // Page is assigned directly rather than through setPage, so no AV2 is built during the
      // reset.
      Page = 1;
      setLabel('C');
    }
  }

  /**
   * Recomputes the panel height as the sum of the listed component heights and moves the rule
   * under marginDetailLine6.
   */
  public void resize() {
    // Only when the vertical multiplier differs from 1.0 does the name label take the header
    // grid's height and move to the header grid's right edge, one pixel below its top.
    if (ScreenFunction.getMultiplierY() != 1.0D) {
      getUnderlyNameLabel().setSize(getUnderlyNameLabel().getSize().width,
        getHeaderGrid().getSize().height);
      getUnderlyNameLabel().setLocation(
        getHeaderGrid().getLocation().x + getHeaderGrid().getSize().width,
        getHeaderGrid().getLocation().y + 1);
    }
    // The sum counts every listed component, visible or hidden. It leaves out marginDetailLine12,
    // which shares its band with marginDetailLine2, and the one-pixel lines.
    int height = 
      getMarginDetailLine1().getSize().height +
      getMarginDetailLine2().getSize().height +
      getMarginDetailLine3().getSize().height +
      getMarginDetailLine4().getSize().height +
      getMarginDetailLine5().getSize().height +
      getMarginDetailLine6().getSize().height +
      getMarginDetailLine4Header().getSize().height +
      getHeaderGrid().getSize().height +
      getMarginDetailLine3_Per().getSize().height +
      getMarginDetailUnmatch().getSize().height +
      getCurrent_PreviousLabel().getSize().height +
      getPageKeyHintLabel().getSize().height;
      
    getLabel2().setLocation(0,getMarginDetailLine6().getLocation().y+
      getMarginDetailLine6().getSize().height);
    setSize(getSize().width, height);
  }

  /**
   * Stores the account id. Only if MsgManager has a current Product does it copy the product's
   * underlying index and combined commodity and call setPage with the unchanged page, which builds
   * a fresh AV2 for the new account and commodity. setCombineCommodity must come before setPage
   * because generateAV2 reads it. With no Product, nothing is requested.
   */
  public void setAccID(String newAccID) {
    accID = newAccID;
    Product product = MsgManager.getInstance().getProductObj();
    if (product != null) {
      setUnderlyingIndex(product.getUnderlyingIndex());
      setCombineCommodity(product.getCombineCommodity());
      setPage(getPage());
      // The screen is told the same page number afterwards.
      getScreen().setPage(getPage());
    }
  }

  public void setCombineCommodity(String newCombineCommodity) {
    combineCommodity = newCombineCommodity;
  }

  public void setFlag(char newFlag) {
    flag = newFlag;
  }

  /**
   * The parameter shadows the flag field. 'C' and 'P' each set the field, banner and hint
   * together; any other character changes nothing.
   */
  public void setLabel(char flag) {
    if (flag == 'C') {
      setFlag('C');
      getCurrent_PreviousLabel().setText("CURRENT");
      getPageKeyHintLabel().setText("  Press [Page Down] to Previous ....");
    } else if (flag == 'P') {
      setFlag('P');
      getCurrent_PreviousLabel().setText("PREVIOUS");
      getPageKeyHintLabel().setText("  Press [Page Up] to Current ....");
    }
  }

  /**
   * Lays out and labels the grids when USE_ADJUST_MARGIN is "Y".
   */
  public void setLocationGridNew() {
    // Row 0 of every grid takes the "D6" colours for the caption row and row 1 takes the "BACK1"
    // colours for values; the same pair of assignments repeats for each grid below.
    for(int i=0;i<getMarginDetailLine1().getNumberOfColumns();i++) {
      getMarginDetailLine1().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine1().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine1().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine1().setCellForeColor(1,i,getForeground("BACK1"));
    }
    // Captions number each displayed amount so that later formulas can refer to it; (5) combines
    // (1) to (4).
    getMarginDetailLine1().setGridCell(0,0,"(1)");
    getMarginDetailLine1().setGridCell(0,1,"(2)");
    getMarginDetailLine1().setGridCell(0,2,"(3)");
    getMarginDetailLine1().setGridCell(0,3,"(4)");
    getMarginDetailLine1().setGridCell(0,4,"(5)=(1)+(2)+(3)-(4)");
    for(int i=0;i<getMarginDetailLine12().getNumberOfColumns();i++) {
      getMarginDetailLine12().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine12().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine12().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine12().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailLine12().setGridCell(0,0,"(6)");
    for(int i=0;i<getMarginDetailLine2().getNumberOfColumns();i++) {
      getMarginDetailLine2().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine2().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine2().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine2().setCellForeColor(1,i,getForeground("BACK1"));
    }
    // (7) takes the larger of (5) and (6), and (9) applies the top-up percentage (8) to it.
    getMarginDetailLine2().setGridCell(0,0,"(7)=MAX((5),(6))");
    getMarginDetailLine2().setGridCell(0,1,"(8)");
    getMarginDetailLine2().setGridCell(0,2,"(9)=(7)*(100%+(8))");
    getMarginDetailLine2().setGridCell(0,3,"(10)");
    // Positions are worked out from the construction positions. With grids 60 pixels tall:
    // marginDetailLine3 moves to y 162, the minimum futures block to 222, marginDetailLine5 to
    // 302, the unmatch grid to 362 and marginDetailLine3Per to 422, leaving marginDetailLine6 at
    // 482 right below.
    int x,y,height;
    x = getMarginDetailLine3_Per().getLocation().x;
    y = getMarginDetailLine3_Per().getLocation().y;
    // height keeps marginDetailLine3's height, the amount the grids below move up now that it
    // takes marginDetailLine3Per's slot.
    height = getMarginDetailLine3().getSize().height;
    getMarginDetailLine3().setLocation(x,y);
    for(int i=0;i<getMarginDetailLine3().getNumberOfColumns();i++) {
      getMarginDetailLine3().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine3().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine3().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine3().setCellForeColor(1,i,getForeground("BACK1"));
    }
    // XXX is a placeholder; update replaces each of these captions with the percentage from the
    // reply.
    getMarginDetailLine3().setGridCell(0,0,"(11)=(9)*XXX%-(10)");
    getMarginDetailLine3().setGridCell(0,1,"(13)=(9)*XXX%-(10)");
    getMarginDetailLine3().setGridCell(0,2,"(15)=(9)*XXX%-(10)");
    x = getMarginDetailLine4Header().getLocation().x;
    // Moves the header up by marginDetailLine3's height, then reuses height for the header's own
    // height so that marginDetailLine4 and the lower lines sit just beneath it.
    y = getMarginDetailLine4Header().getLocation().y - height;
    height = getMarginDetailLine4Header().getSize().height;
    getMarginDetailLine4Header().setLocation(x,y);
    getMarginDetailLine4().setLocation(x,y+height);
    getLabel3().setLocation(getLabel3().getLocation().x,y);
    getLabel4().setLocation(getLabel4().getLocation().x,y);
    getLabel5().setLocation(getLabel5().getLocation().x,y+height);
    getLabel6().setLocation(getLabel6().getLocation().x,y+height);
    for(int i=0;i<getMarginDetailLine4().getNumberOfColumns();i++) {
      getMarginDetailLine4().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine4().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine4().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine4().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailLine4().setGridCell(0,0,"(16)");
    getMarginDetailLine4().setGridCell(0,1,"(17)");
    getMarginDetailLine4().setGridCell(0,2,"(18)");
    getMarginDetailLine4().setGridCell(0,3,"(19)=(16)+(17)+(3)-(18)");
    x = getMarginDetailLine5().getLocation().x;
    // marginDetailLine5 also moves up by marginDetailLine3's height.
    y = getMarginDetailLine5().getLocation().y-getMarginDetailLine3().getSize().height;
    height = getMarginDetailLine5().getSize().height;
    getMarginDetailLine5().setLocation(x,y);
    for(int i=0;i<getMarginDetailLine5().getNumberOfColumns();i++) {
      getMarginDetailLine5().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine5().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine5().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine5().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailLine5().setGridCell(0,0,"(20)=MAX((11),(19))");
    getMarginDetailLine5().setGridCell(0,1,"(21)=MAX((13),(19))");
    getMarginDetailLine5().setGridCell(0,2,"(22)=(15)");
    getMarginDetailLine5().setGridCell(0,3,"(23)");
    getMarginDetailLine5().setGridCell(0,4,"(24)");
    x = getMarginDetailUnmatch().getLocation().x;
    // height still holds marginDetailLine5's height here, so the unmatch grid rises by that much.
    y = getMarginDetailUnmatch().getLocation().y-height;
    height = getMarginDetailUnmatch().getSize().height;
    getMarginDetailUnmatch().setLocation(x,y);
    for(int i=0;i<getMarginDetailUnmatch().getNumberOfColumns();i++) {
      getMarginDetailUnmatch().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailUnmatch().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailUnmatch().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailUnmatch().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailUnmatch().setGridCell(0,0,"(25)");
    getMarginDetailUnmatch().setGridCell(0,1,"(26)");
    getMarginDetailUnmatch().setGridCell(0,2,"(27)");
    getMarginDetailUnmatch().setGridCell(0,3,"(28)");
    // marginDetailLine3Per goes directly under the unmatch grid at x 0 and takes its header
    // colour. Its three headers are renamed to match the long-option and IM values update writes
    // into it in this layout.
    x = 0;
    y = y + height;
    height = getMarginDetailLine3_Per().getSize().height;
    getMarginDetailLine3_Per().setLocation(x,y);
    getMarginDetailLine3_Per().setHeaderBackground(getMarginDetailUnmatch().getHeaderBackground());
    getMarginDetailLine3_Per().setHeaderName(0,"Adj RBMS IM W/O Long Options");
    getMarginDetailLine3_Per().setHeaderName(1,"% TFEX IM");
    getMarginDetailLine3_Per().setHeaderName(2,"TFEX IM");
    for(int i=0;i<getMarginDetailLine3_Per().getNumberOfColumns();i++) {
      getMarginDetailLine3_Per().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine3_Per().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine3_Per().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine3_Per().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailLine3_Per().setGridCell(0,0,"(29)");
    getMarginDetailLine3_Per().setGridCell(0,1,"(30)");
    getMarginDetailLine3_Per().setGridCell(0,2,"(31)");
    for(int i=0;i<getMarginDetailLine6().getNumberOfColumns();i++) {
      getMarginDetailLine6().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine6().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine6().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine6().setCellForeColor(1,i,getForeground("BACK1"));
    }
    // Font auto-resize is switched on before the long formula captions are written.
    getMarginDetailLine6().setGridTextFontAutoResize(true);
    // (32) to (34) build each final figure from the adjusted value, both percentages and the
    // unmatch amounts; update may rewrite the (32) caption for each reply.
    getMarginDetailLine6().setGridCell(0,0,"(32)=(20)*(100%+(23))*(100%+(24))+((25)+(28))");
    getMarginDetailLine6().setGridCell(0,1,"(33)=(21)*(100%+(23))*(100%+(24))+((26)+(28))");
    getMarginDetailLine6().setGridCell(0,2,"(34)=(22)*(100%+(23))*(100%+(24))+((27)+(28))");
  }

  /**
   * Lays out and labels the grids when USE_ADJUST_MARGIN is missing, blank or "N".
   */
  public void setLocationGridOld() {
    for(int i=0;i<getMarginDetailLine1().getNumberOfColumns();i++) {
      getMarginDetailLine1().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine1().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine1().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine1().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailLine1().setGridCell(0,0,"(1)");
    getMarginDetailLine1().setGridCell(0,1,"(2)");
    getMarginDetailLine1().setGridCell(0,2,"(3)");
    getMarginDetailLine1().setGridCell(0,3,"(4)");
    getMarginDetailLine1().setGridCell(0,4,"(5)=(1)+(2)+(3)-(4)");
    for(int i=0;i<getMarginDetailLine12().getNumberOfColumns();i++) {
      getMarginDetailLine12().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine12().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine12().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine12().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailLine12().setGridCell(0,0,"(6)");
    for(int i=0;i<getMarginDetailLine2().getNumberOfColumns();i++) {
      getMarginDetailLine2().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine2().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine2().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine2().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailLine2().setGridCell(0,0,"(7)=MAX((5),(6))");
    getMarginDetailLine2().setGridCell(0,1,"(8)");
    getMarginDetailLine2().setGridCell(0,2,"(9)=(7)*(100%+(8))");
    getMarginDetailLine2().setGridCell(0,3,"(10)");
    for(int i=0;i<getMarginDetailLine3().getNumberOfColumns();i++) {
      getMarginDetailLine3().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine3().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine3().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine3().setCellForeColor(1,i,getForeground("BACK1"));
    }
    // update overwrites these captions with the reply's percentages in place of the numbered
    // references.
    getMarginDetailLine3().setGridCell(0,0,"(11)=(9)*(11)-(10)");
    getMarginDetailLine3().setGridCell(0,1,"(13)=(9)*(12)-(10)");
    getMarginDetailLine3().setGridCell(0,2,"(15)=(9)*(14)-(10)");
    for(int i=0;i<getMarginDetailLine3_Per().getNumberOfColumns();i++) {
      getMarginDetailLine3_Per().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine3_Per().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine3_Per().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine3_Per().setCellForeColor(1,i,getForeground("BACK1"));
    }
    // marginDetailLine3Per is hidden, and marginDetailLine3 moves up by its height into the freed
    // slot; with 60-pixel grids, from y 222 to 162.
    getMarginDetailLine3_Per().setVisible(false);
    getMarginDetailLine3().setLocation(getMarginDetailLine3().getLocation().x,
                                       getMarginDetailLine3().getLocation().y-getMarginDetailLine3_Per().getSize().height);
    int x,y,height;
    x = getMarginDetailLine4Header().getLocation().x;
    // The header rises by marginDetailLine3's height, from 282 to 222 in the example.
    // marginDetailLine4 goes directly under it, and the separator lines follow.
    y = getMarginDetailLine4Header().getLocation().y-getMarginDetailLine3().getSize().height;
    height = getMarginDetailLine4Header().getSize().height;
    getMarginDetailLine4Header().setLocation(x,y);
    getMarginDetailLine4().setLocation(x,y+height);
    getLabel3().setLocation(getLabel3().getLocation().x,y);
    getLabel4().setLocation(getLabel4().getLocation().x,y);
    getLabel5().setLocation(getLabel5().getLocation().x,y+height);
    getLabel6().setLocation(getLabel6().getLocation().x,y+height);
    for(int i=0;i<getMarginDetailLine4().getNumberOfColumns();i++) {
      getMarginDetailLine4().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine4().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine4().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine4().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailLine4().setGridCell(0,0,"(16)");
    getMarginDetailLine4().setGridCell(0,1,"(17)");
    getMarginDetailLine4().setGridCell(0,2,"(18)");
    getMarginDetailLine4().setGridCell(0,3,"(19)=(16)+(17)+(3)-(18)");
    x = getMarginDetailLine5().getLocation().x;
    // marginDetailLine5 rises by marginDetailLine4's height, to 362-60 = 302 in the example.
    y = getMarginDetailLine5().getLocation().y-getMarginDetailLine4().getSize().height;
    height = getMarginDetailLine5().getSize().height;
    getMarginDetailLine5().setLocation(x,y);
    for(int i=0;i<getMarginDetailLine5().getNumberOfColumns();i++) {
      getMarginDetailLine5().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine5().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine5().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine5().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailLine5().setGridCell(0,0,"(20)=MAX((11),(19))");
    getMarginDetailLine5().setGridCell(0,1,"(21)=MAX((13),(19))");
    getMarginDetailLine5().setGridCell(0,2,"(22)=(15)");
    getMarginDetailLine5().setGridCell(0,3,"(23)");
    getMarginDetailLine5().setGridCell(0,4,"(24)");
    x = getMarginDetailUnmatch().getLocation().x;
    // The unmatch grid rises by marginDetailLine5's height to 362, and marginDetailLine6 is then
    // placed directly below it at 422.
    y = getMarginDetailUnmatch().getLocation().y-height;
    height = getMarginDetailUnmatch().getSize().height;
    getMarginDetailUnmatch().setLocation(x,y);      
    x = 0;
    y = y + height;
    height = getMarginDetailLine6().getSize().height;
    getMarginDetailLine6().setLocation(x,y);
    for(int i=0;i<getMarginDetailLine6().getNumberOfColumns();i++) {
      getMarginDetailLine6().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine6().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine6().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine6().setCellForeColor(1,i,getForeground("BACK1"));
    }
    // Final captions are numbered (29) to (31) here because no percentage grid is shown in this
    // layout.
    getMarginDetailLine6().setGridCell(0,0,"(29)=(20)*(100%+(23))*(100%+(24))+((25)+(28))");
    getMarginDetailLine6().setGridCell(0,1,"(30)=(21)*(100%+(23))*(100%+(24))+((26)+(28))");
    getMarginDetailLine6().setGridCell(0,2,"(31)=(22)*(100%+(23))*(100%+(24))+((27)+(28))");
    for(int i=0;i<getMarginDetailUnmatch().getNumberOfColumns();i++) {
      getMarginDetailUnmatch().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailUnmatch().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailUnmatch().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailUnmatch().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailUnmatch().setGridCell(0,0,"(25)");
    getMarginDetailUnmatch().setGridCell(0,1,"(26)");
    getMarginDetailUnmatch().setGridCell(0,2,"(27)");
    getMarginDetailUnmatch().setGridCell(0,3,"(28)");
  }
  
  /**
   * Lays out and labels the grids when USE_ADJUST_MARGIN is "O";
   * the minimum futures margin grids are hidden.
   */
  public void setLocationGridNewMarginCalculation() {
    for(int i=0;i<getMarginDetailLine1().getNumberOfColumns();i++) {
      getMarginDetailLine1().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine1().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine1().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine1().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailLine1().setGridCell(0,0,"(1)");
    getMarginDetailLine1().setGridCell(0,1,"(2)");
    getMarginDetailLine1().setGridCell(0,2,"(3)");
    getMarginDetailLine1().setGridCell(0,3,"(4)");
    getMarginDetailLine1().setGridCell(0,4,"(5)=(1)+(2)+(3)-(4)");
    for(int i=0;i<getMarginDetailLine12().getNumberOfColumns();i++) {
      getMarginDetailLine12().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine12().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine12().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine12().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailLine12().setGridCell(0,0,"(6)");
    for(int i=0;i<getMarginDetailLine2().getNumberOfColumns();i++) {
      getMarginDetailLine2().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine2().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine2().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine2().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailLine2().setGridCell(0,0,"(7)=MAX((5),(6))");
    getMarginDetailLine2().setGridCell(0,1,"(8)");
    getMarginDetailLine2().setGridCell(0,2,"(9)=(7)*(100%+(8))");
    getMarginDetailLine2().setGridCell(0,3,"(10)");
    // marginDetailLine3 takes marginDetailLine3Per's slot at y 162, and each following visible
    // grid is placed directly below the previous one by adding heights. With 60-pixel grids,
    // marginDetailLine5 lands at 222, the unmatch grid at 282 and marginDetailLine6 at 342.
    int x,y,height;
    x = getMarginDetailLine3_Per().getLocation().x;
    y = getMarginDetailLine3_Per().getLocation().y;
    height = getMarginDetailLine3().getSize().height;
    getMarginDetailLine3().setLocation(x,y);
    for(int i=0;i<getMarginDetailLine3().getNumberOfColumns();i++) {
      getMarginDetailLine3().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine3().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine3().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine3().setCellForeColor(1,i,getForeground("BACK1"));
    }
    // Captions are renumbered (11) to (13) here; update writes the same numbers for "O" replies.
    getMarginDetailLine3().setGridCell(0,0,"(11)=(9)*XXX%-(10)");
    getMarginDetailLine3().setGridCell(0,1,"(12)=(9)*XXX%-(10)");
    getMarginDetailLine3().setGridCell(0,2,"(13)=(9)*XXX%-(10)");
    // The minimum futures margin grids and their separator lines are hidden, and update and
    // getClipboardString likewise skip marginDetailLine4 in this layout.
    getMarginDetailLine4Header().setVisible(false);
    getMarginDetailLine4().setVisible(false);
    getLabel3().setVisible(false);
    getLabel4().setVisible(false);
    getLabel5().setVisible(false);
    getLabel6().setVisible(false);
    // The value columns are replaced by two percentage columns of 398 pixels each, and refresh
    // runs before the grid's height is read below.
    String[] strColumnSetting = {"Top Up (%)|CENTER|CENTER|398|false|true|false|VARIABLEWIDTH", "Super Margin (%)|CENTER|CENTER|398|false|true|false|VARIABLEWIDTH"};
    getMarginDetailLine5().setColumnSettings(strColumnSetting);
    getMarginDetailLine5().refresh();
    x = getMarginDetailLine5().getLocation().x;
    // y still holds marginDetailLine3's top and height its height, so marginDetailLine5 starts at
    // marginDetailLine3's bottom edge.
    y = y + height;
    height = getMarginDetailLine5().getSize().height;
    getMarginDetailLine5().setLocation(x,y);
    for(int i=0;i<getMarginDetailLine5().getNumberOfColumns();i++) {
      getMarginDetailLine5().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine5().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine5().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine5().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailLine5().setGridCell(0,0,"(14)");
    getMarginDetailLine5().setGridCell(0,1,"(15)");
    x = getMarginDetailUnmatch().getLocation().x;
    y = y + height;
    height = getMarginDetailUnmatch().getSize().height;
    getMarginDetailUnmatch().setLocation(x,y);
    for(int i=0;i<getMarginDetailUnmatch().getNumberOfColumns();i++) {
      getMarginDetailUnmatch().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailUnmatch().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailUnmatch().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailUnmatch().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailUnmatch().setGridCell(0,0,"(16)");
    getMarginDetailUnmatch().setGridCell(0,1,"(17)");
    getMarginDetailUnmatch().setGridCell(0,2,"(18)");
    getMarginDetailUnmatch().setGridCell(0,3,"(19)");      
    // marginDetailLine3Per is hidden once marginDetailLine3 has taken over its slot.
    getMarginDetailLine3_Per().setVisible(false);
    x = 0;
    y = y + height;
    getMarginDetailLine6().setLocation(x,y);
    for(int i=0;i<getMarginDetailLine6().getNumberOfColumns();i++) {
      getMarginDetailLine6().setCellBackColor(0,i,getBackground("D6"));
      getMarginDetailLine6().setCellForeColor(0,i,getForeground("D6"));
      getMarginDetailLine6().setCellBackColor(1,i,getBackground("BACK1"));
      getMarginDetailLine6().setCellForeColor(1,i,getForeground("BACK1"));
    }
    getMarginDetailLine6().setGridTextFontAutoResize(true);
    // Final captions (20) to (22) refer to the renumbered amounts of this layout.
    getMarginDetailLine6().setGridCell(0,0,"(20)=(11)*(100%+(14))*(100%+(15))+((16)+(19))");
    getMarginDetailLine6().setGridCell(0,1,"(21)=(12)*(100%+(14))*(100%+(15))+((17)+(19))");
    getMarginDetailLine6().setGridCell(0,2,"(22)=(13)*(100%+(14))*(100%+(15))+((18)+(19))");
  }

  /**
   * Every call, even one with the current page, builds a new AV2 from current state and passes it
   * to changeMessage.
   */
  public void setPage(int newPage) {
    Page = newPage;
    changeMessage(0, generateAV2());
  }

  /**
   * Turns repainting on or off for the value grids other than marginDetailLine3Per. clear and
   * update call this with false before a batch of cell writes and with true afterwards.
   */
  public void setRepaint(boolean r) {
    getMarginDetailLine1().setRepaint(r);
    getMarginDetailLine12().setRepaint(r);
    getMarginDetailLine2().setRepaint(r);
    getMarginDetailLine3().setRepaint(r);
    getMarginDetailLine4().setRepaint(r);
    getMarginDetailLine5().setRepaint(r);
    getMarginDetailLine6().setRepaint(r);
    getMarginDetailUnmatch().setRepaint(r);
  }

  public void setUnderlyingIndex(long newUnderlyingIndex) {
    UnderlyingIndex = newUnderlyingIndex;
  }

  public void setWinStyle(int newWinStyle) {
    WinStyle = newWinStyle;
  }

  /**
   * Handles incoming messages; anything RV2.parse does not turn into an RV2 leaves the display
   * untouched.
   */
  public void update(Observable msg) {
    RV2 rv2 = RV2.parse(msg);
    if (rv2 != null) {
      // Old values are blanked first, and the name label is set before repainting is paused for
      // the cell writes.
      clear();
      getUnderlyNameLabel().setText(rv2.getCombineCommodity());
      setRepaint(false);
      try {
        // For each amount, zero shows as a blank cell and any other value is formatted to 2
        // decimals.
        getMarginDetailLine1().setGridCell(1, 0, rv2.getScaning_risk() != 0 ? KnFormat.getDouble(rv2.getScaning_risk(), 2): "");
        getMarginDetailLine1().setGridCell(1, 1, rv2.getInter_month_spread_charge() != 0 ? KnFormat.getDouble(rv2.getInter_month_spread_charge(), 2): "");
        getMarginDetailLine1().setGridCell(1, 2, rv2.getSpotMargin() != 0 ? KnFormat.getDouble(rv2.getSpotMargin(), 2) : "");
        getMarginDetailLine1().setGridCell(1, 3, rv2.getInter_comm_spread_credit() != 0 ? KnFormat.getDouble(rv2.getInter_comm_spread_credit(), 2): "");
        getMarginDetailLine1().setGridCell(1, 4, rv2.getRisk_MMR() != 0 ? KnFormat.getDouble(rv2.getRisk_MMR(), 2): "");
        getMarginDetailLine12().setGridCell(1, 0, rv2.getShort_optin_min_charge() != 0 ? KnFormat.getDouble(rv2.getShort_optin_min_charge(), 2): "");
        getMarginDetailLine2().setGridCell(1, 0, rv2.getRisk_MR() != 0 ? KnFormat.getDouble(rv2.getRisk_MR(), 2): "");
        // Percentage columns get a "%" suffix after the 2-decimal number and are still blank for
        // zero.
        getMarginDetailLine2().setGridCell(1, 1, rv2.getPer_risk_MR_topup() != 0 ? KnFormat.getDouble(rv2.getPer_risk_MR_topup(), 2) + "%": "");
        getMarginDetailLine2().setGridCell(1, 2, rv2.getRisk_margin_after_markup() != 0 ? KnFormat.getDouble(rv2.getRisk_margin_after_markup(), 2): "");
        getMarginDetailLine2().setGridCell(1, 3, rv2.getNet_option_value() != 0 ? KnFormat.getDouble(rv2.getNet_option_value(), 2): "");
        getMarginDetailLine3().setGridCell(1, 0, rv2.getIM() != 0 ? KnFormat.getDouble(rv2.getIM(), 2): "");
        getMarginDetailLine3().setGridCell(1, 1, rv2.getMM() != 0 ? KnFormat.getDouble(rv2.getMM(), 2): "");
        getMarginDetailLine3().setGridCell(1, 2, rv2.getFM() != 0 ? KnFormat.getDouble(rv2.getFM(), 2): "");
        // The control is read again for every reply and tested the same way as in the layout
        // methods, so values go to the grids and columns that the layout shows.
        String[] flag = OrderControlTable.getOrderControl("USE_ADJUST_MARGIN");
        if(flag!=null) {
          if(flag[0].equalsIgnoreCase("Y")) {
        		// Filled only for "Y", the one layout that shows this grid; these cells use the
        		// one-argument KnFormat.getDouble.
        		getMarginDetailLine3_Per().setGridCell(1, 0, rv2.getLongOptionIM() != 0 ? KnFormat.getDouble(rv2.getLongOptionIM()): "");
        		getMarginDetailLine3_Per().setGridCell(1, 1, rv2.getPTfexIM() != 0 ? KnFormat.getDouble(rv2.getPTfexIM()): "");
        		getMarginDetailLine3_Per().setGridCell(1, 2, rv2.getTfexIM() != 0 ? KnFormat.getDouble(rv2.getTfexIM()): "");
        		// The IM formula caption depends on the reply. If the adjusted RBMS IM is above
        		// the long option IM, (32) is built from MAX((29),(31)); otherwise it is built
        		// from (20). For example, 500 against 300 picks the MAX form, while 300 against
        		// 300 picks the (20) form.
        		if(rv2.getAdjust_RBMS_IM()>rv2.getLongOptionIM()) {
                  getMarginDetailLine6().setGridCell(0,0,"(32)=MAX((29),(31))*(100%+(23))*(100%+(24))+((25)+(28))");
        		} else if(rv2.getAdjust_RBMS_IM()<=rv2.getLongOptionIM())
                  getMarginDetailLine6().setGridCell(0,0,"(32)=(20)*(100%+(23))*(100%+(24))+((25)+(28))");
                // These three lines run for every "Y" reply after the choice above, putting the
                // reply's percentages, formatted with no decimals, where setLocationGridNew wrote
                // XXX.
                getMarginDetailLine3().setGridCell(0,0,"(11)=(9)*"+KnFormat.getDouble(rv2.getPer_IM(),0)+"%-(10)");
                getMarginDetailLine3().setGridCell(0,1,"(13)=(9)*"+KnFormat.getDouble(rv2.getPer_MM(),0)+"%-(10)");
                getMarginDetailLine3().setGridCell(0,2,"(15)=(9)*"+KnFormat.getDouble(rv2.getPer_FM(),0)+"%-(10)");
      		} else if(flag[0].equalsIgnoreCase("O")) {
                getMarginDetailLine3().setGridCell(0,0,"(11)=(9)*"+KnFormat.getDouble(rv2.getPer_IM(),0)+"%-(10)");
                getMarginDetailLine3().setGridCell(0,1,"(12)=(9)*"+KnFormat.getDouble(rv2.getPer_MM(),0)+"%-(10)");
                getMarginDetailLine3().setGridCell(0,2,"(13)=(9)*"+KnFormat.getDouble(rv2.getPer_FM(),0)+"%-(10)");
              } else {
                getMarginDetailLine3().setGridCell(0,0,"(11)=(9)*"+KnFormat.getDouble(rv2.getPer_IM(),0)+"%-(10)");
                getMarginDetailLine3().setGridCell(0,1,"(13)=(9)*"+KnFormat.getDouble(rv2.getPer_MM(),0)+"%-(10)");
                getMarginDetailLine3().setGridCell(0,2,"(15)=(9)*"+KnFormat.getDouble(rv2.getPer_FM(),0)+"%-(10)");
			  }
        } else {
          getMarginDetailLine3().setGridCell(0,0,"(11)=(9)*"+KnFormat.getDouble(rv2.getPer_IM(),0)+"%-(10)");
          getMarginDetailLine3().setGridCell(0,1,"(13)=(9)*"+KnFormat.getDouble(rv2.getPer_MM(),0)+"%-(10)");
          getMarginDetailLine3().setGridCell(0,2,"(15)=(9)*"+KnFormat.getDouble(rv2.getPer_FM(),0)+"%-(10)");
        }
        //Use margin old version
        if(flag==null || (flag!=null && !flag[0].equalsIgnoreCase("O"))) {
          getMarginDetailLine4().setGridCell(1, 0, rv2.getMin_future_outright() != 0 ? KnFormat.getDouble(rv2.getMin_future_outright(), 2): "");
          getMarginDetailLine4().setGridCell(1, 1, rv2.getMin_future_spread() != 0 ? KnFormat.getDouble(rv2.getMin_future_spread(), 2): "");
          getMarginDetailLine4().setGridCell(1, 2, rv2.getFuture_inter_comm_spread_credit() != 0 ? KnFormat.getDouble(rv2.getFuture_inter_comm_spread_credit(), 2): "");
          getMarginDetailLine4().setGridCell(1, 3, rv2.getFuture_min_charge() != 0 ? KnFormat.getDouble(rv2.getFuture_min_charge(), 2): "");
        }
        if(flag!=null) {
          // After the "O" layout, marginDetailLine5 has only two columns, so only the top-up and
          // super margin percentages go into columns 0 and 1.
          if(flag[0].equalsIgnoreCase("O")) {
            getMarginDetailLine5().setGridCell(1, 0, rv2.getPer_all_MR_topup() != 0 ? KnFormat.getDouble(rv2.getPer_all_MR_topup(), 2) + "%": "");
            getMarginDetailLine5().setGridCell(1, 1, rv2.getPer_super_margin() != 0 ? KnFormat.getDouble(rv2.getPer_super_margin(), 2) + "%": "");
         } else {
            getMarginDetailLine5().setGridCell(1, 0, rv2.getAdjust_RBMS_IM() != 0 ? KnFormat.getDouble(rv2.getAdjust_RBMS_IM(), 2): "");
            getMarginDetailLine5().setGridCell(1, 1, rv2.getAdjust_RBMS_MM() != 0 ? KnFormat.getDouble(rv2.getAdjust_RBMS_MM(), 2): "");
            getMarginDetailLine5().setGridCell(1, 2, rv2.getAdjust_RBMS_FM() != 0 ? KnFormat.getDouble(rv2.getAdjust_RBMS_FM(), 2): "");
            getMarginDetailLine5().setGridCell(1, 3, rv2.getPer_all_MR_topup() != 0 ? KnFormat.getDouble(rv2.getPer_all_MR_topup(), 2) + "%": "");
            getMarginDetailLine5().setGridCell(1, 4, rv2.getPer_super_margin() != 0 ? KnFormat.getDouble(rv2.getPer_super_margin(), 2) + "%": "");
          }
        } else {
          getMarginDetailLine5().setGridCell(1, 0, rv2.getAdjust_RBMS_IM() != 0 ? KnFormat.getDouble(rv2.getAdjust_RBMS_IM(), 2): "");
          getMarginDetailLine5().setGridCell(1, 1, rv2.getAdjust_RBMS_MM() != 0 ? KnFormat.getDouble(rv2.getAdjust_RBMS_MM(), 2): "");
          getMarginDetailLine5().setGridCell(1, 2, rv2.getAdjust_RBMS_FM() != 0 ? KnFormat.getDouble(rv2.getAdjust_RBMS_FM(), 2): "");
          getMarginDetailLine5().setGridCell(1, 3, rv2.getPer_all_MR_topup() != 0 ? KnFormat.getDouble(rv2.getPer_all_MR_topup(), 2) + "%": "");
          getMarginDetailLine5().setGridCell(1, 4, rv2.getPer_super_margin() != 0 ? KnFormat.getDouble(rv2.getPer_super_margin(), 2) + "%": "");
        }
        // Final figures show "0.00" rather than a blank for zero, so the last row is never empty
        // after a reply.
        getMarginDetailLine6().setGridCell(1, 0, rv2.getFinal_IM() != 0 ? KnFormat.getDouble(rv2.getFinal_IM(), 2): "0.00");
        getMarginDetailLine6().setGridCell(1, 1, rv2.getFinal_MM() != 0 ? KnFormat.getDouble(rv2.getFinal_MM(), 2): "0.00");
        getMarginDetailLine6().setGridCell(1, 2, rv2.getFinal_FM() != 0 ? KnFormat.getDouble(rv2.getFinal_FM(), 2): "0.00");
        // The unmatch grid is shown in every layout, so its values are always filled.
        {
          getMarginDetailUnmatch().setGridCell(1, 0, rv2.getUnmatchIM() != 0 ? KnFormat.getDouble(rv2.getUnmatchIM(), 2) : "");
          getMarginDetailUnmatch().setGridCell(1, 1, rv2.getUnmatchMM() != 0 ? KnFormat.getDouble(rv2.getUnmatchMM(), 2) : "");
          getMarginDetailUnmatch().setGridCell(1, 2, rv2.getUnmatchFM() != 0 ? KnFormat.getDouble(rv2.getUnmatchFM(), 2) : "");
          getMarginDetailUnmatch().setGridCell(1, 3,	 rv2.getUnmatchOption() != 0 ? KnFormat.getDouble(rv2.getUnmatchOption(), 2) : "");
        }
      }
      catch (Exception e) {
        // The failure is only logged; repainting is re-enabled below even after a failure.
        IFisdSystem.println("Catch Exception in MarginCalculateDetailPanel : update");
      }
      setRepaint(true);
    }
  }

  /**
   * Ignores these updates.
   */
  public void updateBsctByTime(Object[] updatedBsctObj) {
  }

  /**
   * Ignores these updates as well.
   */
  public void updateBsctSometimes(Object[] updatedBsctObj) {
  }
}
