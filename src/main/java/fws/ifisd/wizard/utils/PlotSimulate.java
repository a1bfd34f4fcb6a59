/*
 * Draws line plots, a grid with scale labels, and a payoff diagram of option strategies on an AWT
 * panel, with trail texts that follow the mouse. A MouseHandler stores the pointer in xx and yy
 * and calls repaint, and paint passes through render to render1; render2, render3 and render4 are
 * alternative painters built from the same steps. Each painter derives a center, a grid spacing
 * and a value-per-unit rate from the panel size, draws the grid, maps data points to pixels, and
 * records the pixel y of one or two chosen lines for every x column in arrays. The trail texts are
 * then read from those arrays at column xx, so the mouse position must be set before a repaint for
 * them to appear. Painters store their rates in currentXScale and currentYScale for the getters,
 * readFromFile and sample fill the data sets, and main shows the panel in a frame.
 */
package fws.ifisd.wizard.utils;

import fws.ifisd.utils.KnFormat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Vector;

/**
 * The Simulate plotter with crossation, paint for all charts, payoff diagram<br>
 * that can calculate the expirary coordinate depending on its parameters
 */
public class PlotSimulate extends PlotPanel {
    /**
     * Last mouse x in pixels; 0 means no position, which mouseExited sets and which drawText and
     * the vertical cursor in render1 and render4 treat as hidden. It also indexes the per-column
     * pixel arrays, so every trail value is read at this column.
     */
    private int xx = 0;
    /**
     * Last mouse y in pixels; drawText only draws when both xx and yy are above 0.
     */
    private int yy = 0;

    /**
     * Slope passed to getYAxis for the outer legs of the preset strategies in render3 while
     * isUsingSlope is true; some legs negate it, such as the right leg of Long Call Spread, and
     * others use it as is, such as the right leg of Short Straddle.
     */
    private double dataSlope = 1.0;
    /**
     * Slope for the strike legs drawn in render3 when isShowLayoutLine is true, used only while
     * isUsingSlope is true; each leg fixes the sign it passes.
     */
    private double layoutSlope = 1.0;

    /**
     * Screen y where the outer legs end when no slope is used: long legs run to this y and short
     * legs to the panel height minus it, so 40 on a 400-pixel panel puts them at 40 and 360.
     */
    private int yPixel = 40;

    /**
     * Value per grid unit on the Y axis from the last render1, render2 or render4 pass that got
     * past its early returns; it stays 0.0 until then, and render3 never updates it.
     */
    private double currentYScale = 0.0;
    /**
     * Same as currentYScale, for the X axis.
     */
    private double currentXScale = 0.0;

    private static BigDecimal two = new BigDecimal(2);
    private static BigDecimal negative = new BigDecimal(-1);

    /**
     * A mouse adapter to handle the mouse move event
     */
    class MouseHandler extends MouseAdapter implements MouseMotionListener {
        /**
         * Drags are ignored: while a button is held AWT reports drags instead of moves, so the
         * trail stays where the pointer was when the button went down.
         */
        public void mouseDragged(MouseEvent evt) {
        }

        /**
         * Forwards to the outer class, which stores the position only when isMouseMoved is true.
         */
        public void mouseMoved(MouseEvent evt) {
            PlotSimulate.this.mouseMoved(evt);
        }

        /**
         * Forwards to the outer class, which clears the position whatever isMouseMoved says.
         */
        public void mouseExited(MouseEvent evt) {
            PlotSimulate.this.mouseExited(evt);
        }
    };

    // A mouse handler
    MouseHandler mouseHandler = new MouseHandler();

    /**
     * Construct a simulate plot
     */
    public PlotSimulate() {
        // Defaults to following the mouse.
        this(true);
    }

    public PlotSimulate(boolean moved) {
        // The flag is stored before initialize registers the listeners; with false, mouseMoved
        // returns at once and only mouseExited ever changes xx and yy.
        setMouseMoved(moved);
        initialize();
    }

    /**
     * Draw the trail texts next to the mouse position, or in one line at the
     * top left corner when the static trail is shown
     * 
     * @param g
     *            the graphics
     * @param dim
     *            the size of the drawing area
     * @param str1
     *            the first text line
     * @param str2
     *            the second text line
     * @param str3
     *            the third text line
     * @param str4
     *            the fourth text line
     * @param str5
     *            the fifth text line
     * @param color1
     *            the color of the fourth text line
     * @param color2
     *            the color of the fifth text line
     */
    protected void drawText(Graphics g, Dimension dim, String str1, String str2, String str3, String str4, String str5,
            Color color1, Color color2) {
        // Nothing is drawn until the pointer has a position inside the panel (both coordinates
        // above 0) and one of the first four texts is set; a fifth text alone is not enough to
        // draw anything.
        if (xx > 0 && yy > 0 && (str1 != null || str2 != null || str3 != null || str4 != null)) {
            g.setColor(getTextColor());
            // Static trail mode joins all five texts, nulls as empty strings, with single spaces
            // into one line at (5, 10); the two colors and the border are not used. Texts A, null,
            // C, null, null give "A  C  ".
            if (isShowStaticTrail()) {
                g.drawString((str1 == null ? "" : str1) + " " + (str2 == null ? "" : str2) + " "
                        + (str3 == null ? "" : str3) + " " + (str4 == null ? "" : str4) + " "
                        + (str5 == null ? "" : str5), 5, 10);
            }
            else {
                int xLimit = dim.width;
                int yLimit = dim.height;
                FontMetrics fontmetrics = g.getFontMetrics();
                g.getFont();
                // cw is the width of one character, used as the gap when the block flips left; ch
                // is the line height and the baseline step between lines.
                int cw = fontmetrics.charWidth('A');
                int ch = fontmetrics.getHeight();
                int sw = 0; // widest text line
                int sh = 0; // total height of the text lines
                // Text starts 5 pixels right of and below the pointer; by is the top of the border
                // box, one line above the first baseline, because drawString takes a baseline y.
                int sx = xx + 5;
                int sy = yy + 5;
                int by = sy - ch;
                // Each non-null line widens sw to its own width when larger and adds one line
                // height to sh, so the block measures only the lines that will be drawn.
                if (str1 != null) {
                    int w = fontmetrics.stringWidth(str1);
                    if (sw < w) {
                        sw = w;
                    }
                    sh += ch;
                }
                if (str2 != null) {
                    int w = fontmetrics.stringWidth(str2);
                    if (sw < w) {
                        sw = w;
                    }
                    sh += ch;
                }
                if (str3 != null) {
                    int w = fontmetrics.stringWidth(str3);
                    if (sw < w) {
                        sw = w;
                    }
                    sh += ch;
                }
                if (str4 != null) {
                    int w = fontmetrics.stringWidth(str4);
                    if (sw < w) {
                        sw = w;
                    }
                    sh += ch;
                }
                if (str5 != null) {
                    int w = fontmetrics.stringWidth(str5);
                    if (sw < w) {
                        sw = w;
                    }
                    sh += ch;
                }
                // keep the text inside the drawing area
                if (xLimit - xx < sw) {
                    // When the block would cross the right edge it moves to the left of the
                    // pointer with one character of gap. On a 720-pixel panel with xx = 700 and sw
                    // = 80, 720 - 700 = 20 is less than 80, so sx = 700 - 80 - cw.
                    sx = xx - (sw + cw);
                }
                // When the block would cross the bottom edge it moves up by its own height, so it
                // ends near the pointer, and the box top moves with it.
                if (yLimit - yy < sh) {
                    sy = yy - sh;
                    by = yy - sh - ch;
                }
                // Lines are drawn in order, each one line height below the previous; null texts
                // leave no gap.
                if (str1 != null) {
                    g.drawString(str1, sx, sy);
                    sy += ch;
                }
                if (str2 != null) {
                    g.drawString(str2, sx, sy);
                    sy += ch;
                }
                if (str3 != null) {
                    g.drawString(str3, sx, sy);
                    sy += ch;
                }
                if (str4 != null) {
                    // The fourth line takes color1, or the text color when color1 is null; render1
                    // and render4 pass the text color of the first active data set here.
                    g.setColor(color1 == null ? getTextColor() : color1);
                    g.drawString(str4, sx, sy);
                    sy += ch;
                }
                if (str5 != null) {
                    // The fifth line sets its own color, so it never keeps color1 even when the
                    // fourth line is missing; render1 and render4 pass the second active data
                    // set's text color.
                    g.setColor(color2 == null ? getTextColor() : color2);
                    g.drawString(str5, sx, sy);
                    sy += ch;
                }
                if (isShowTextBorder()) {
                    g.setColor(getBorderColor());
                    // The box starts 2 pixels left of the text and is sw + 2 wide; its height is
                    // the text height plus one line, less 10 pixels.
                    g.drawRect(sx - 2, by, sw + 2, sh + ch - 10);
                }
            }
        }
    }

    /**
     * Get a color by its name, or by the index when the name is unknown
     * 
     * @param index
     *            the index of the color
     * @param color
     *            the name of the color, may be null
     * @return Color
     */
    public static Color getColor(int index, String color) {
        // The name test ignores case and runs first; a null or unlisted name falls through to the
        // index table, which lists the same fifteen colors in the same order. getColor(3, "Navy")
        // gives green and getColor(3, "RED") gives red.
        if (color != null) {
            if (color.equalsIgnoreCase("red")) {
                // SystemColor inherits the constant colors from Color, so these are plain Color
                // constants; only control and info are system colors.
                return SystemColor.red;
            }
            if (color.equalsIgnoreCase("blue")) {
                return SystemColor.blue;
            }
            if (color.equalsIgnoreCase("cyan")) {
                return SystemColor.cyan;
            }
            if (color.equalsIgnoreCase("green")) {
                return SystemColor.green;
            }
            if (color.equalsIgnoreCase("magenta")) {
                return SystemColor.magenta;
            }
            if (color.equalsIgnoreCase("orange")) {
                return SystemColor.orange;
            }
            if (color.equalsIgnoreCase("pink")) {
                return SystemColor.pink;
            }
            if (color.equalsIgnoreCase("white")) {
                return SystemColor.white;
            }
            if (color.equalsIgnoreCase("yellow")) {
                return SystemColor.yellow;
            }
            if (color.equalsIgnoreCase("black")) {
                return SystemColor.black;
            }
            if (color.equalsIgnoreCase("control")) {
                return SystemColor.control;
            }
            if (color.equalsIgnoreCase("darkgray")) {
                return SystemColor.darkGray;
            }
            if (color.equalsIgnoreCase("gray")) {
                return SystemColor.gray;
            }
            if (color.equalsIgnoreCase("info")) {
                return SystemColor.info;
            }
            if (color.equalsIgnoreCase("lightgray")) {
                return SystemColor.lightGray;
            }
        }
        // readFromFile passes the count of sets already loaded as the index, so the first file is
        // drawn red and the second blue.
        switch (index) {
            case 0:
                return SystemColor.red;
            case 1:
                return SystemColor.blue;
            case 2:
                return SystemColor.cyan;
            case 3:
                return SystemColor.green;
            case 4:
                return SystemColor.magenta;
            case 5:
                return SystemColor.orange;
            case 6:
                return SystemColor.pink;
            case 7:
                return SystemColor.white;
            case 8:
                return SystemColor.yellow;
            case 9:
                return SystemColor.black;
            case 10:
                return SystemColor.control;
            case 11:
                return SystemColor.darkGray;
            case 12:
                return SystemColor.gray;
            case 13:
                return SystemColor.info;
            case 14:
                return SystemColor.lightGray;
            // Any index below 0 or above 14 gives white.
            default:
                return SystemColor.white;
        }
    }

    /**
     * Get the slope of the data
     * 
     * @return double, the slope of data
     */
    public double getDataSlope() {
        return dataSlope;
    }

    /**
     * Get the slope of the payoff diagram
     * 
     * @return double, the slope of payoff diagram
     */
    public double getLayoutSlope() {
        return layoutSlope;
    }

    /**
     * Get the X scale rate after calculation for portial rendering
     * 
     * @return double
     */
    public double getXScaleRate() {
        // Holds 0.0 until a painter has computed a scale, so a caller dividing by it must check
        // for zero first.
        return currentXScale;
    }

    /**
     * Get the Y pixel
     * 
     * @return int
     */
    public int getYPixel() {
        return yPixel;
    }

    /**
     * Get the Y scale rate after calculation for portial rendering
     * 
     * @return double
     */
    public double getYScaleRate() {
        return currentYScale;
    }

    /**
     * Initialize parameters with default values
     */
    private void initialize() {
        // 720 by 400 pixels is also the size main gives the frame before adding its insets.
        setSize(720, 400);
        setBackground(new java.awt.Color(0, 0, 0));
        // The same handler is registered twice because exit events come through the MouseListener
        // and move events through the MouseMotionListener.
        addMouseListener(mouseHandler);
        addMouseMotionListener(mouseHandler);
    }

    /**
     * The main entry point for the application.
     * 
     * @param args
     *            An array of string arguments
     */
    public static void main(java.lang.String[] args) {
        // Any exception while loading files or building the window is printed and main returns,
        // with no frame shown if it happened before setVisible.
        try {
            java.awt.Frame frame = new java.awt.Frame("Simulate Plotter");
            PlotSimulate aPlotSimulate = new PlotSimulate();
            // check if input data file
            if (args.length > 0) {
                int isz = args.length;
                for (int i = 0; i < isz; i++) {
                    String para = args[i];
                    // Each "-ds" followed by a path loads one more data set, so several files can
                    // be given; a trailing "-ds" without a path is skipped.
                    if (para.equalsIgnoreCase("-ds")) {
                        if (args.length > i + 1) {
                            aPlotSimulate.readFromFile(args[i + 1]);
                        }
                    }
                }
            }// end if args.length
            // The built-in sample is used only when the arguments loaded no data set, including
            // files with no comma lines; a file that cannot be opened throws to the catch below
            // instead.
            if (aPlotSimulate.getDataSets().size() <= 0) {
                aPlotSimulate.sample();
            }

            // A Frame lays out with BorderLayout by default, so "Center" makes the panel fill the
            // frame.
            frame.add("Center", aPlotSimulate);
            frame.setSize(aPlotSimulate.getSize());

            frame.addWindowListener(new java.awt.event.WindowAdapter() {
                public void windowClosing(java.awt.event.WindowEvent e) {
                    System.exit(0);
                }
            });
            frame.show();
            // Insets are read after show, once the frame has its native window, and added to the
            // size so the area inside the borders keeps the 720 by 400 set in initialize.
            java.awt.Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Mouse exited, clear the mouse position.
     * 
     * @param evt
     *            the mouse event
     *  
     */
    private void mouseExited(java.awt.event.MouseEvent evt) {
        // Resetting to 0 hides the trail text and the vertical cursor in render1 and render4, and
        // makes the per-column arrays be read at column 0, which the data fill loops skip.
        xx = 0;
        yy = 0;
        repaint();
    }

    /**
     * Mouse moved, keep the mouse position.
     * 
     * @param evt
     *            the mouse event
     *  
     */
    private void mouseMoved(java.awt.event.MouseEvent evt) {
        // With mouse following off the position is never updated here, so it stays at 0 and no
        // trail follows the pointer.
        if (!isMouseMoved()) {
            return;
        }
        xx = evt.getX();
        yy = evt.getY();
        // repaint schedules paint, which reads the new xx and yy.
        repaint();
    }

    /**
     * Redraw the plotter
     * 
     * @param g
     *            the graphics
     */
    public void paint(Graphics g) {
        // All drawing goes through render, so overriding render in a subclass changes what paint
        // shows.
        render(g);
    }

    /**
     * Read a data set from a file with one "x,y" pair per line
     * 
     * @param file
     *            the data file
     */
    public void readFromFile(File file) throws Exception {
        // A null file is ignored. Each line needs a comma after at least one character; the text
        // before the first comma is x and the rest is y, both trimmed and parsed by
        // KnFormat.stringToDouble. Lines without a comma or starting with one are skipped.
        if (file == null) {
            return;
        }
        // The new set's color index is the number of sets already present, so files loaded one
        // after another get red, blue and cyan in getColor order.
        int indexColor = 0;
        if (getDataSets() != null) {
            indexColor = getDataSets().size();
        }
        PlotDataSet ds = new PlotDataSet(getColor(indexColor, null)); // default
                                                                      // color

        FileInputStream fis = new FileInputStream(file);
        // InputStreamReader without a charset decodes with the platform default.
        BufferedReader br = new BufferedReader(new InputStreamReader(fis));
        String line = br.readLine();
        while (line != null) {
            // if has "," then do..
            int idx = line.indexOf(",");
            if (idx > 0) {
                String xs = line.substring(0, idx);
                String ys = line.substring(idx + 1);

                // Only the first comma splits, so the line "1,2,3" passes "2,3" as the y text.
                ds.addValue(KnFormat.stringToDouble(xs.trim()), KnFormat.stringToDouble(ys.trim()));
            }
            line = br.readLine();
        }
        // Closing the BufferedReader also closes the InputStreamReader and the FileInputStream
        // under it.
        br.close();
        // A file with no usable lines adds no data set, so the set count and the next color stay
        // unchanged.
        if (!ds.isEmpty()) {
            addDataSet(ds);
        }
    }

    /**
     * Read a data set from a file with one "x,y" pair per line
     * 
     * @param file
     *            the path of the data file
     */
    public void readFromFile(String file) throws Exception {
        // A relative path is resolved by File against the working directory.
        readFromFile(new File(file));
    }

    /*
     * (non-Java-doc)
     * 
     * @see fws.ifisd.wizard.utils.PlotPanel#render(Graphics)
     */
    public void render(Graphics g) {
        // render delegates to render1, so paint draws the multi-set plot; the other painters are
        // not called from here.
        render1(g);
    }

    /**
     * Handle a multiple Y time series graph and XY plot graph
     * 
     * @param g
     *            the graphics
     */
    protected void render1(Graphics g) {
        try {
            Dimension dim = getSize();
            int xLimit = dim.width;
            int yLimit = dim.height;
            int xCenter = xLimit / 2;
            int yCenter = yLimit / 2;

            // Both arrays hold one screen y per x column; 0 means no value, since they start
            // zeroed and the fill loops skip column 0. The first active data set fills yAry and
            // the second fills yArr.
            int[] yAry = new int[xLimit]; // store the first Y data set position
                                          // for each X pixel
            int[] yArr = new int[xLimit]; // store the second Y data set
                                          // position for each X pixel
            Color yAryColor = getTextColor();
            Color yArrColor = getTextColor();

            int cols = getColumns(); // column number
            int rows = getRows();

            // yLimit equals dim.height, so these are 15 and 10 pixels for any non-zero height; a
            // zero height makes the integer division throw, and the catch below reports it.
            int adj1 = 15 * yLimit / dim.height; // dash interval
            int adj2 = 10 * yLimit / dim.height; // dash period

            // The scale pictures are DecimalFormat patterns; a pattern DecimalFormat rejects
            // throws here, the catch reports it and nothing is drawn.
            DecimalFormat xform = new DecimalFormat(getXScalePicture());
            DecimalFormat yform = new DecimalFormat(getYScalePicture());

            double r1 = 0.0; // store data record data
            double r2 = 0.0;
            String text1 = null; // put text when draw
            String text2 = null;
            String text3 = null;
            String text4 = null;
            String text5 = null;

            // The plot part runs only when the plot line is on and at least one data set exists;
            // otherwise only the cross line and drawText run, with all texts null, so no text
            // appears.
            if (isShowPlotLine() & (getDataSets() != null) && (getDataSets().size() > 0)) { // has data

                // A null bound or scaler returns at once, which also skips the vertical cursor and
                // the trail texts at the end.
                PlotDataBound bound = getDataSets().getDataBound(isAdjusting());
                if (bound == null) {
                    return;
                }
                double maxX = bound.getMaxX();
                double maxY = bound.getMaxY();

                // calculate the range of X & Y : plotter or dataRange //
                PlotDataScale scaler = PlotDataScale.getDataScale(dim, rows, cols);
                if (scaler == null) {
                    return;
                }

                // scaleH is the pixel height of one unit and numOfUnitH the number of units, both
                // chosen by PlotDataScale for this size, rows and cols.
                int scaleH = scaler.getOneUnitHeight();
                int numOfUnitH = scaler.getHeightUnits();

                // for Y axis, adjust the data range setting
                if (getYRange() != null) {
                    // With a Y range set, its absolute max less its mean replaces the data
                    // maximum, so the scale follows the range instead of the data.
                    maxY = getYRange().getAbsoluteMax() - getYRange().getMean();
                }
                // how many scale between each segment
                double scaleRateH = maxY / numOfUnitH;
                // A positive fixed Y scale wins when auto scaling is off; otherwise the rate is
                // maxY spread over the units, so maxY = 40 over 20 units makes each unit worth
                // 2.0.
                if (!isAutoScaleY()) {
                    if (getScaleY() > 0.0) {
                        scaleRateH = getScaleY();
                    }
                } // end if ! autoScaleY
                // A zero rate, as when all Y values are 0, would divide by zero in every mapping
                // below, so 1.0 is used; the X fallback is 10.0.
                if (scaleRateH == 0.0) {
                    scaleRateH = 1.0;
                } // check for accident happen

                int scaleW = scaler.getOneUnitWidth();
                int numOfUnitW = scaler.getWidthUnits();
                // for X axis, adjust the data range setting
                if (getXRange() != null) {
                    maxX = getXRange().getAbsoluteMax() - getXRange().getMean();
                }
                // how many scale between each segment
                double scaleRateW = maxX / numOfUnitW;
                if (!isAutoScaleX()) { // user define scale
                    if (getScaleX() > 0.0) {
                        scaleRateW = getScaleX();
                    }
                }// end if ! autoScaleX
                if (scaleRateW == 0.0) {
                    scaleRateW = 10.0;
                } // check for accident happen

                // Stored for getXScaleRate and getYScaleRate so callers can convert pixels the
                // same way this pass did.
                currentXScale = scaleRateW;
                currentYScale = scaleRateH;

                // for original point
                int shiftX = 0;
                // The value placed at the panel center is picked in order: range means, then the
                // coordinate, then a positive underlying for X and a positive quantity for Y; each
                // later source overrides the earlier.
                int shiftY = 0;

                if (getXRange() != null) {
                    shiftX = getXRange().getMean();
                }
                if (getYRange() != null) {
                    shiftY = getYRange().getMean();
                }

                // if using data coordinate value
                if (getCoordinate() != null) {
                    shiftX = getCoordinate().x;
                    shiftY = getCoordinate().y;
                }

                // for expirary diagram value
                if (getUnderlying() > 0) {
                    shiftX = getUnderlying();
                }
                // for expirary diagram value
                if (getQuantity() > 0) {
                    shiftY = getQuantity();
                }

                // and also if cross zero point
                int xp = (int) Math.round(xCenter - -1 * (shiftX / 2 * scaleW) / scaleRateW);
                // shiftX / 2 and shiftY / 2 are integer divisions, so an odd shift loses its half
                // and a shift of 5 counts as 2. xp and yp are where the shift value would land if
                // the center stood for data 0.
                int yp = (int) Math.round(yCenter - shiftY / 2 * scaleH / scaleRateH);
                // set toleration value between X Y coordinate for output
                int xdif = (xCenter - xp) * -1; // move value between Y = 0
                // xdif and ydif are subtracted from every mapped pixel, which moves the shift
                // value onto the center lines. With scaleW = 36, scaleRateW = 10 and shiftX = 20:
                // xp = 360 + 360 / 10 = 396, xdif = 36, and data x 20 maps to 360 + 36 - 36 = 360.
                int ydif = (yCenter - yp) * -1; // move value between X = 0

                // +y region
                for (int i = yCenter; i > 0; i -= numOfUnitH) {
                    // Rows above the center, stepping up by numOfUnitH pixels, with the center row
                    // dashed as the X axis; numOfUnitH must be above zero for this loop to end.
                    g.setColor(getSegmentColor()); // set segment color
                    if (i == yCenter) {
                        // Dashes of adj2 pixels every adj1 pixels: with 15 and 10 they cover 0-10,
                        // 15-25, 30-40 and so on.
                        for (int j = 0; j < xLimit; j += adj1)
                            g.drawLine(j, i, j + adj2, i);
                    }
                    else {
                        g.drawLine(0, i, xLimit, i);
                    }
                    // measurements for new vy
                    if (isMeasurement()) {
                        // The label inverts the Y mapping, value = 2 * (yCenter - ydif - i) *
                        // rateH / scaleH, so the center row shows the shifted origin and each row
                        // up adds 2 * numOfUnitH * rateH / scaleH.
                        double scale = 2.0 * ((yCenter - (i + ydif)) * scaleRateH / scaleH); // scale
                                                                                             // for
                                                                                             // measurement
                        g.setColor(getScaleColor()); // set scale color
                        // Labels sit at x = 5 with their baseline on the grid row.
                        g.drawString(yform.format(scale), 5, i);
                    }
                }// end for yCenter

                // -y region
                for (int i = (yCenter + numOfUnitH); i < yLimit; i += numOfUnitH) {
                    // Rows below start one step down so the center row is not drawn twice; their
                    // labels fall below the origin value.
                    g.setColor(getSegmentColor());

                    g.drawLine(0, i, xLimit, i);

                    // measurements for new vy
                    if (isMeasurement()) {
                        double scale = 2.0 * ((yCenter - (i + ydif)) * scaleRateH / scaleH); // scale
                                                                                             // for
                                                                                             // measurement
                        g.setColor(getScaleColor());
                        g.drawString(yform.format(scale), 5, i);
                    }
                }// end for 2

                // -x region
                for (int i = xCenter; i > 0; i -= numOfUnitW) {
                    // Columns left of the center, with the center column dashed as the Y axis;
                    // numOfUnitW must be above zero for the loop to end.
                    g.setColor(getSegmentColor());
                    if (i == xCenter) {
                        for (int j = 0; j < yLimit; j += adj1)
                            g.drawLine(i, j, i, j + adj2);
                    }
                    else {
                        g.drawLine(i, 0, i, yLimit);
                    }

                    if (isMeasurement()) {
                        // The X label inverts the X mapping, value = 2 * (i + xdif - xCenter) *
                        // rateW / scaleW, so it grows to the right.
                        double scale = 2.0 * ((xCenter - (i + xdif)) * -1 * scaleRateW / scaleW); // scale
                                                                                                  // for
                                                                                                  // measurement
                        g.setColor(getScaleColor());
                        // Labels for columns at x 10 or less are skipped; the Y labels are drawn
                        // from x = 5 along the same edge.
                        if (i > 10) {
                            g.drawString(xform.format(scale), i, yLimit - 5);
                        }
                    }
                } // end for 3

                // +x region
                for (int i = xCenter + numOfUnitW; i < xLimit; i += numOfUnitW) {
                    // Columns right of the center, starting one step out.
                    g.setColor(getSegmentColor());
                    g.drawLine(i, 0, i, yLimit);

                    // measurements for new vx
                    if (isMeasurement()) {
                        double scale = 2.0 * ((xCenter - (i + xdif)) * -1 * scaleRateW / scaleW); // scale
                                                                                                  // for
                                                                                                  // measurement
                        g.setColor(getScaleColor());
                        g.drawString(xform.format(scale), i, yLimit - 5);
                    }
                }// end for 4

                // render data sets
                Vector vec = getDataSets().getDataSets();
                // Every enabled set is drawn as a polyline in its own color; null or disabled
                // entries are skipped and take no part in choosing the first and second active
                // sets.
                if (vec != null) {
                    double[] xLines, yLines;
                    PlotDataSet data = null;
                    // firstflag stays true until one active set has been processed and secondflag
                    // until a second has; inactive sets are drawn but fill no array.
                    boolean firstflag = true; // first down line
                    boolean secondflag = true; // second down line
                    int jsz = vec.size();
                    for (int j = 0; j < jsz; j++) {
                        data = (PlotDataSet) vec.elementAt(j);
                        if (data == null || !data.isEnable()) {
                            continue;
                        }

                        xLines = data.getXDatas();
                        yLines = data.getYDatas();

                        // Each point maps as px = xCenter + r1 * scaleW / (2 * rateW) - xdif and
                        // py = yCenter - r2 * scaleH / (2 * rateH) - ydif, the inverse of the
                        // label formulas, with screen y growing downward.
                        for (int i = 0; i < xLines.length; i++) {
                            r1 = xLines[i];
                            r2 = yLines[i];
                            // The cast to int truncates toward zero, so 395.8 becomes 395 and -0.5
                            // becomes 0.
                            int px1 = (int) ((xCenter - (-1) * (r1 / 2 * scaleW) / scaleRateW - xdif));
                            int py1 = (int) ((yCenter - r2 / 2 * scaleH / scaleRateH - ydif));
                            // The last point only ends the previous segment, so a set with a
                            // single point draws nothing.
                            if ((i + 1) < xLines.length) {
                                r1 = xLines[i + 1];
                                r2 = yLines[i + 1];
                                int px2 = (int) ((xCenter - (-1) * (r1 / 2 * scaleW) / scaleRateW - xdif));
                                int py2 = (int) ((yCenter - r2 / 2 * scaleH / scaleRateH - ydif));

                                g.setColor(data.getColor()); // set plot color
                                g.drawLine(px1, py1, px2, py2);

                                // moving Ma
                                if (firstflag && data.isActivate()) {
                                    // For each column from the left end up to but not including
                                    // the right end, skipping column 0 and columns off the panel,
                                    // yAry keeps the y getYAxis gives on this segment; a vertical
                                    // segment (same x twice) fills no column.
                                    yAryColor = data.getTextColor();

                                    // min and max let segments run right to left, as in the blue
                                    // sample set whose x values fall.
                                    int max = Math.max(px1, px2);
                                    int min = Math.min(px1, px2);
                                    for (int k = min; k < max; k++) {
                                        if (k <= 0 || k >= yAry.length) {
                                            continue;
                                        }
                                        yAry[k] = getYAxis(px1, py1, px2, py2, k);
                                    }
                                }
                                // next day line like theoretical
                                if (secondflag && !firstflag && data.isActivate()) {
                                    // The second active set fills yArr the same way; later active
                                    // sets fill neither array.
                                    yArrColor = data.getTextColor();

                                    int max = Math.max(px1, px2);
                                    int min = Math.min(px1, px2);
                                    for (int k = min; k < max; k++) {
                                        if (k <= 0 || k >= yArr.length) {
                                            continue;
                                        }
                                        yArr[k] = getYAxis(px1, py1, px2, py2, k);
                                    }
                                }// end if 2 flag

                            }// end if point is available
                        }// end for 5

                        // The flags change only after a whole set is done, so all segments of one
                        // set go to the same array. With sets A inactive, then B, C and D active:
                        // B fills yAry, C fills yArr, D fills neither.
                        if (!firstflag && data.isActivate()) {
                            secondflag = false;
                        }
                        if (data.isActivate()) {
                            firstflag = false;
                        }
                    }// end for 6
                }// end if vec datasets

                // first and second data set for the trail values
                Vector vecdata = getDataSets().getDataSets();
                // These lookups take the first two vector entries as stored, whether or not they
                // are enabled or active, and the second only when there are at least two.
                PlotDataSet datama = null;
                PlotDataSet datath = null;
                double[] mayLines = null;
                double[] thyLines = null;
                double[] maxLines = null;
                double[] thxLines = null;
                if (vecdata != null) {
                    datama = (PlotDataSet) vecdata.elementAt(0);
                    mayLines = datama.getYDatas();
                    maxLines = datama.getXDatas();
                    if (vecdata.size() > 1) {
                        datath = (PlotDataSet) vecdata.elementAt(1);
                        thyLines = datath.getYDatas();
                        thxLines = datath.getXDatas();
                    }
                }// if has datasets

                // cross plot line for show row when no render line display
                if (isShowPlotLine() && isShowCrossPlotLine()) {
                    // A horizontal cursor crosses the panel at the first line's y under the
                    // pointer; 0 means no segment covers that column, so none is drawn.
                    if (yAry[xx] > 0) {
                        g.setColor(getCursorColor());
                        g.drawLine(0, yAry[xx], xLimit, yAry[xx]);
                    }
                    // The same for the second active line.
                    if (yArr[xx] > 0) {
                        // second line cross value
                        g.setColor(getCursorColor());
                        g.drawLine(0, yArr[xx], xLimit, yArr[xx]);
                    }
                }

                // underlying value at the mouse position
                double ccc = 2.0 * ((xCenter - (xx + xdif)) * -1 * scaleRateW / scaleW);
                // ccc turns the pointer x back into a data value with the X label formula and eee
                // does the same for the pointer y, so the P/L shown is where the pointer is, not
                // where a line is.
                if (isShowRenderLine() && isShowRenderTrail()) {
                    double eee = 2.0 * ((yCenter - (yy + ydif)) * scaleRateH / scaleH);

                    // The cast drops the fraction, so an underlying of 19.7 shows as 19.
                    text1 = "Underlying=" + (int) ccc;
                    text2 = "P/L=" + KnFormat.getDouble(eee, 2);
                    if (isShowPoint())
                        text3 = "(" + String.valueOf(xx) + "," + String.valueOf(yy) + ")";
                } // end if trail

                // user set average data render line
                if (isShowPlotLine() && isShowPlotTrail()) {
                    if (yAry[xx] > 0) {
                        // When the render trail texts were not set above, text1 is filled here so
                        // the line values still have an underlying beside them.
                        if (!isShowRenderLine() || !isShowRenderTrail()) {
                            text1 = "Underlying=" + (int) ccc;
                        } // show user underlying select when this data no show
                          // but average show
                        for (int n = 0; n < mayLines.length; n++) {
                            // The value comes from the data, not the pixel: only a point whose x
                            // equals the truncated underlying is shown, the first such point wins,
                            // and between points text4 stays null. With ccc = 19.7 only x 19.0
                            // matches. The test uses yAry, the values the first vector entry.
                            if ((int) ccc == maxLines[n]) {
                                double eee = mayLines[n];

                                // Small graphs label the value as a sum, others as Ma.
                                if (isSmallGraph()) {
                                    text4 = "[Sum P/L=" + KnFormat.getDouble(eee, 2) + "]";
                                }
                                else {
                                    text4 = "[Ma P/L=" + KnFormat.getDouble(eee, 2) + "]";
                                }
                                break;
                            }// end if
                        }// end for Simulate
                    }// end if yAry[xx]>0

                    if (yArr[xx] > 0) {
                        // The second line's value is looked up the same way in the second vector
                        // entry, so text5 appears only at an exact x match.
                        for (int n = 0; n < thyLines.length; n++) {
                            if ((int) ccc == thxLines[n]) {
                                double eee = thyLines[n];
                                text5 = "{Th P/L=" + KnFormat.getDouble(eee, 2) + "}";
                                break;
                            }// end if
                        }// end for Simulate
                    }// end if yArr[xx]>0
                }// end if plot data

            }// end if is plot line

            // cross line might have more information here
            if (isShowCrossLine()) {
                // The vertical cursor follows the pointer and is hidden while xx is 0; drawn after
                // the data, it lies on top.
                if (xx > 0) {
                    g.setColor(getCursorColor());
                    g.drawLine(xx, 0, xx, yLimit);
                }// end if
            }

            // The two colors are the text colors of the first and second active sets, or the panel
            // text color when there were none.
            drawText(g, dim, text1, text2, text3, text4, text5, yAryColor, yArrColor);
        } catch (Throwable ex) {
            ex.printStackTrace();
            // Any failure while painting is printed and its message shown in the log component
            // when that is a Label or a TextField; other component types get nothing, and drawing
            // stops where the failure happened.
            if (getLogComponent() != null) {
                if (getLogComponent() instanceof java.awt.Label) {
                    ((java.awt.Label) getLogComponent()).setText(ex.getMessage());
                }
                else if (getLogComponent() instanceof java.awt.TextField) {
                    ((java.awt.TextField) getLogComponent()).setText(ex.getMessage());
                }
            }
        }
    }

    /**
     * Handle a single XY plot graph
     * 
     * @param g
     *            the graphics
     */
    protected void render2(Graphics g) {
        try {
            Dimension dim = getSize();
            int xLimit = dim.width;
            int yLimit = dim.height;
            int xCenter = xLimit / 2;
            int yCenter = yLimit / 2;

            // Only one array: render2 tracks a single data set, so there is no second line value.
            int[] yAry = new int[xLimit]; // store the Y data set position for
                                          // each X pixel

            int cols = getColumns(); // column number
            int rows = getRows();

            int adj1 = 15 * yLimit / dim.height; // dash interval
            int adj2 = 10 * yLimit / dim.height; // dash period

            // cross line has higher priority with drawText
            if (isShowCrossLine()) {
                // cross line
                g.setColor(getCursorColor());
                // The cursor is drawn before the grid and data, so they paint over it; unlike
                // render1 it is also drawn while xx is 0, along the left edge.
                g.drawLine(xx, 0, xx, yLimit);
            }

            DecimalFormat xform = new DecimalFormat(getXScalePicture());
            DecimalFormat yform = new DecimalFormat(getYScalePicture());

            double r1 = 0.0; // store data record data
            double r2 = 0.0;
            StringBuffer buf = null; // put text when draw

            // Uses the single set from getDataSet and scales from its own extremes, not from
            // PlotDataScale or the X and Y ranges.
            if (isShowPlotLine() & (getDataSet() != null)) {

                double[] xLines = getDataSet().getXDatas();
                double[] yLines = getDataSet().getYDatas();

                // calculate the range of X & Y
                double maxY = 0.0;
                double minY = 0.0;
                double maxX = 0.0;
                double minX = 0.0;

                // Extremes start from the first value, so all-negative data keeps a negative max;
                // null or empty arrays leave both at 0.0.
                if ((xLines != null) && (xLines.length > 0)) {
                    maxX = xLines[0];
                    minX = xLines[0];
                    for (int i = 0; i < xLines.length; i++) {
                        if (maxX < xLines[i]) {
                            maxX = xLines[i];
                        }
                        if (minX > xLines[i]) {
                            minX = xLines[i];
                        }
                    }// end for

                }// if
                if ((yLines != null) && (yLines.length > 0)) {
                    maxY = yLines[0];
                    minY = yLines[0];

                    for (int i = 0; i < yLines.length; i++) {
                        if (maxY < yLines[i]) {
                            maxY = yLines[i];
                        }
                        if (minY > yLines[i]) {
                            minY = yLines[i];
                        }
                    }// end for
                }// end if

                // widen the range by a quarter of the data span
                double adjustX = (Math.abs(minX) + Math.abs(maxX)) / 4;
                // Each range is widened by a quarter of |min| + |max| on both sides, and the
                // larger absolute end becomes the half span. For X from -20 to 100: adjust = 30,
                // maxX = 130, minX = |-50| = 50, so maxX stays 130.
                double adjustY = (Math.abs(minY) + Math.abs(maxY)) / 4;

                maxY = Math.abs(maxY + adjustY);
                minY = Math.abs(minY - adjustY);

                maxX = Math.abs(maxX + adjustX);
                minX = Math.abs(minX - adjustX);

                // Taking the larger end keeps the scale symmetric about the center, so the side
                // farther from zero still fits.
                if (maxY < minY) { // maxY has big abstract value
                    maxY = minY;
                }

                if (maxX < minX) {
                    maxX = minX;
                }

                // calculate the height & width //
                // for Y axis
                int maxHeight = dim.height;

                // maxHeight / (2 * rows) is an integer division before Math.round, so there is no
                // fraction left to round: 400 / (2 * 5) = 40 units. rows of 0 makes that division
                // throw and the catch reports it.
                int numOfUnitH = Math.round(maxHeight / (2 * rows));
                // More rows than half the height gives 0 units, and returning here skips the grid,
                // the data and the text.
                if (numOfUnitH <= 0) {
                    return;
                }

                // Pixels per unit: 400 / 40 = 10. The grid loops below still step by the unit
                // count.
                int oneUnitH = maxHeight / numOfUnitH; // how many pixels
                                                       // between each segment
                int scaleH = oneUnitH;

                // how many point between each segment
                double scaleRateH = maxY / numOfUnitH; // in Y axis

                // A positive fixed scale wins when auto scaling is off; a zero rate falls back to
                // 10.0, where render1 uses 1.0 for Y.
                if (!isAutoScaleY()) { // user define scale
                    if (getScaleY() > 0.0) {
                        scaleRateH = getScaleY();
                    }
                } // end if ! autoScaleY
                if (scaleRateH == 0.0) {
                    scaleRateH = 10.0;
                } // check for accident happen

                // for X axis
                int maxWidth = dim.width;
                // Same as the Y axis: a 720-wide panel with 5 columns gives 720 / 10 = 72 units of
                // 720 / 72 = 10 pixels.
                int numOfUnitW = Math.round(maxWidth / (2 * cols));
                if (numOfUnitW <= 0) {
                    return;
                }
                int oneUnitW = maxWidth / numOfUnitW; // how many pixels between
                                                      // each segment
                int scaleW = oneUnitW;

                // how many point between each segment
                double scaleRateW = maxX / numOfUnitW;

                if (!isAutoScaleX()) { // user define scale
                    if (getScaleX() > 0.0) {
                        scaleRateW = getScaleX();
                    }
                } // end if ! autoScaleX
                if (scaleRateW == 0.0) {
                    scaleRateW = 10.0;
                } // check for accident happen

                // Stored for the scale getters, as in render1.
                currentXScale = scaleRateW;
                currentYScale = scaleRateH;

                // for original point
                int shiftX = 0;
                // Without X and Y ranges here, the centered value comes only from the coordinate,
                // a positive underlying or a positive quantity.
                int shiftY = 0;

                // if using data coordinate value
                if (getCoordinate() != null) {
                    shiftX = getCoordinate().x;
                    shiftY = getCoordinate().y;
                }

                // for expirary diagram value
                if (getUnderlying() > 0) {
                    shiftX = getUnderlying();
                }
                // for expirary diagram value
                if (getQuantity() > 0) {
                    shiftY = getQuantity();
                }

                // Plain casts truncate xp and yp, where render1 rounds them; shiftX / 2 is again
                // an integer division.
                int xp = (int) (xCenter - (-1) * (shiftX / 2 * scaleW) / scaleRateW);
                int yp = (int) (yCenter - shiftY / 2 * scaleH / scaleRateH);
                // set toleration value between X Y coordinate for output
                int xdif = (xCenter - xp) * -1; // move value between Y = 0
                // xdif and ydif move the shift value onto the center lines, as in render1.
                int ydif = (yCenter - yp) * -1; // move value between X = 0

                // -x region
                for (int i = xCenter; i > 0; i -= numOfUnitW) {
                    // Grid, dashed axes and labels follow render1, except that the columns are
                    // drawn first and X labels near the left edge are not skipped.
                    g.setColor(getSegmentColor());
                    if (i == xCenter) {
                        for (int j = 0; j < yLimit; j += adj1)
                            g.drawLine(i, j, i, j + adj2);
                    }
                    else {
                        g.drawLine(i, 0, i, yLimit);
                    }

                    if (isMeasurement()) {
                        double scale = 2.0 * ((xCenter - (i + xdif)) * -1 * scaleRateW / scaleW); // scale
                                                                                                  // for
                                                                                                  // measurement
                        g.setColor(getScaleColor());
                        g.drawString(xform.format(scale), i, yLimit - 5);
                    }
                } // end for 1

                // +x region
                for (int i = xCenter + numOfUnitW; i < xLimit; i += numOfUnitW) {
                    g.setColor(getSegmentColor());
                    g.drawLine(i, 0, i, yLimit);

                    // measurements for new vx
                    if (isMeasurement()) {
                        double scale = 2.0 * ((xCenter - (i + xdif)) * -1 * scaleRateW / scaleW); // scale
                                                                                                  // for
                                                                                                  // measurement
                        g.setColor(getScaleColor());
                        g.drawString(xform.format(scale), i, yLimit - 5);
                    }
                }// end for 2

                // +y region
                for (int i = yCenter; i > 0; i -= numOfUnitH) {
                    g.setColor(getSegmentColor()); // set segment color
                    if (i == yCenter) {
                        for (int j = 0; j < xLimit; j += adj1)
                            g.drawLine(j, i, j + adj2, i);
                    }
                    else {
                        g.drawLine(0, i, xLimit, i);
                    }
                    // measurements for new vy
                    if (isMeasurement()) {
                        double scale = 2.0 * ((yCenter - (i + ydif)) * scaleRateH / scaleH); // scale
                                                                                             // for
                                                                                             // measurement
                        g.setColor(getScaleColor()); // set scale color
                        g.drawString(yform.format(scale), 5, i);
                    }
                }// end for yCenter

                // -y region
                for (int i = (yCenter + numOfUnitH); i < yLimit; i += numOfUnitH) {
                    g.setColor(getSegmentColor());
                    g.drawLine(0, i, xLimit, i);

                    // measurements for new vy
                    if (isMeasurement()) {
                        double scale = 2.0 * ((yCenter - (i + ydif)) * scaleRateH / scaleH); // scale
                                                                                             // for
                                                                                             // measurement
                        g.setColor(getScaleColor());
                        g.drawString(yform.format(scale), 5, i);
                    }
                }// end for 4

                // render data set color
                for (int i = 0; i < xLines.length; i++) {
                    // yLines is indexed by the x count, so it must be at least as long as xLines.
                    r1 = xLines[i];
                    r2 = yLines[i];
                    int px1 = (int) ((xCenter - (-1) * (r1 / 2 * scaleW) / scaleRateW - xdif));
                    int py1 = (int) ((yCenter - r2 / 2 * scaleH / scaleRateH - ydif));
                    if ((i + 1) < xLines.length) {
                        r1 = xLines[i + 1];
                        r2 = yLines[i + 1];
                        int px2 = (int) ((xCenter - (-1) * (r1 / 2 * scaleW) / scaleRateW - xdif));
                        int py2 = (int) ((yCenter - r2 / 2 * scaleH / scaleRateH - ydif));
                        // draw expirary render line
                        g.setColor(getPlotColor());
                        // All segments use the single plot color and every segment fills yAry,
                        // since there is no active flag here.
                        g.drawLine(px1, py1, px2, py2);

                        // moving Simulate Ma line(point yAry[xx])
                        int max = Math.max(px1, px2);
                        int min = Math.min(px1, px2);
                        for (int k = min; k < max; k++) {
                            if (k <= 0 || k >= yAry.length) {
                                continue;
                            }
                            yAry[k] = getYAxis(px1, py1, px2, py2, k);
                        }
                    } // end if point is available
                } // end for

                // cross plot line for show row when no render line display
                if (isShowPlotLine() && isShowCrossPlotLine()) {
                    // Draws the horizontal cursor at the line's y under the pointer when a segment
                    // covers that column.
                    if (yAry[xx] > 0) {
                        g.setColor(getCursorColor());
                        g.drawLine(0, yAry[xx], xLimit, yAry[xx]);
                    }
                }

                // underlying value at the mouse position
                double ccc = 2.0 * ((xCenter - (xx + xdif)) * -1 * scaleRateW / scaleW);
                if (isShowRenderLine() && isShowRenderTrail()) {
                    // ccc and eee are the pointer position in data units by the inverse label
                    // formulas; String.valueOf prints them unrounded.
                    double eee = 2.0 * ((yCenter - (yy + ydif)) * scaleRateH / scaleH);

                    // All trail parts go into one line drawn at (5, 10); there is no text box
                    // following the pointer here.
                    buf = new StringBuffer();
                    buf.append("Underlying=");
                    buf.append(String.valueOf(ccc));
                    buf.append(" P/L=");
                    buf.append(String.valueOf(eee));
                    if (isShowPoint()) {
                        buf.append(" (");
                        buf.append(String.valueOf(xx));
                        buf.append(",");
                        buf.append(String.valueOf(yy));
                        buf.append(")");
                    }
                } // end if trail

                // user set average data render line
                if (isShowPlotLine() && isShowPlotTrail()) {
                    if (yAry[xx] > 0) {

                        // The buffer may already hold the render trail, so the line value is
                        // appended to it.
                        if (buf == null) {
                            buf = new StringBuffer();
                        }

                        // The underlying is added only when the render trail did not already write
                        // it.
                        if (!isShowRenderLine() || !isShowRenderTrail()) {
                            buf.append("Underlying=");
                            buf.append(String.valueOf(ccc));
                        } // show user underlying select when this data no show
                          // but average show

                        double eee = 2.0 * ((yCenter - (yAry[xx] + ydif)) * scaleRateH / scaleH);

                        // The line value is yAry converted back to data units, so it carries the
                        // pixel rounding of the drawn line rather than the raw data.
                        buf.append(" [");
                        buf.append(String.valueOf(eee));
                        buf.append("]");
                    }// end if yAry[xx]>0
                }// end if plot data

            }// end if is plot line

            // buf stays null when neither trail applies, and then no text is drawn.
            if (buf != null) {
                g.setColor(getTextColor());
                g.drawString(buf.toString(), 5, 10);
            }// end if text

        } catch (Throwable ex) {
            ex.printStackTrace();
            if (getLogComponent() != null) {
                if (getLogComponent() instanceof java.awt.Label) {
                    ((java.awt.Label) getLogComponent()).setText(ex.getMessage());
                }
                else if (getLogComponent() instanceof java.awt.TextField) {
                    ((java.awt.TextField) getLogComponent()).setText(ex.getMessage());
                }
            }
        }
    }

    /**
     * Handle a payoff diagram of the strategy at expiration
     * 
     * @param g
     *            the graphics
     */
    protected void render3(Graphics g) {
        // render layout diagram with cross tip for expiration
        try {
            // The X axis spans K plus or minus decimals * K about the center column, and the Y
            // axis runs from quantity * K / rows at the top through 0 on the center row to its
            // negative at the bottom.
            Dimension dim = getSize();
            int xLimit = dim.width;
            int yLimit = dim.height;
            int xCenter = xLimit / 2;
            int yCenter = yLimit / 2;

            // The premium is a pixel offset from the center row: long legs sit below the center by
            // it, short legs above.
            int premium = getPremium(); // premium line position value
            // Y where unsloped leg ends stop; see yPixel.
            int yTarget = getYPixel(); // target for Y axis

            // K is the underlying; strikes become pixels as strike * xCenter / K, so K must be
            // non-zero whenever a strike is set or a named strategy is drawn.
            int K = getUnderlying();
            int longCall1 = getLongCall1();
            int longCall2 = getLongCall2();
            int longPut1 = getLongPut1();
            int longPut2 = getLongPut2();
            int shortCall1 = getShortCall1();
            int shortCall2 = getShortCall2();
            int shortPut1 = getShortPut1();
            int shortPut2 = getShortPut2();

            // yArr holds the preset strategy line per column and yAry the data set line; 0 again
            // means no value.
            int[] yArr = new int[xLimit]; // store uniform data set position
                                          // value for X pixel with calculation
            int[] yAry = new int[xLimit]; // store the simulate data set
                                          // position for each X pixel

            int cols = getColumns();
            int rows = getRows();
            // rowWidth is the pixel step of the Y grid and must be positive for the row loops to
            // end.
            int rowWidth = getRowWidth();
            // decimals is the fraction of K shown on each side of the center.
            double decimals = getDecimals();

            // Dashes scale with height against a 400-pixel base: 15 and 10 at 400 pixels, 7 and 5
            // at 200.
            int adj1 = 15 * yLimit / 400; // dash interval
            int adj2 = 10 * yLimit / 400; // dash period

            // Integer scaling of the premium: 36 * 400 / 720 = 20 pixels, while a premium of 1
            // becomes 0.
            premium = premium * yLimit / 720;
            // ddd makes the mappings below floating point. The pointer x maps to K * (1 - decimals
            // + decimals * xx / xCenter): with K = 100, decimals = 0.2 and xCenter = 360, x 0
            // gives 80, x 360 gives 100 and x 720 gives 120.
            double ddd = K;

            // X coordinate value of the mouse position at expiration
            double ccc = ddd - (decimals * ddd - xx * decimals * ddd / xCenter);

            // cross line has higher priority with drawText
            if (isShowCrossLine()) {
                // cross line
                g.setColor(getCursorColor());
                // Drawn first, so grid and lines paint over it, and drawn at x 0 after the pointer
                // has left.
                g.drawLine(xx, 0, xx, yLimit);
            }

            int qty = getQuantity();
            // Here xdif is the column spacing, not an offset: 360 / 5 = 72 pixels. cols of 0 makes
            // the division throw, and cols above xCenter gives 0, which the column loops need to
            // be positive to end.
            int xdif = xCenter / cols;
            DecimalFormat xform = new DecimalFormat(getXScalePicture());

            for (int i = xCenter; i > 0; i -= xdif) {
                g.setColor(getSegmentColor());
                if (i == xCenter) {
                    for (int j = 0; j < yLimit; j += adj1)
                        g.drawLine(i, j, i, j + adj2);
                }
                else {
                    g.drawLine(i, 0, i, yLimit);
                }
                if (isMeasurement()) {
                    // Labels use the same X formula as the pointer, so the center column reads K.
                    double scale = ddd - (decimals * ddd - (i) * decimals * ddd / xCenter);
                    g.setColor(getScaleColor());
                    g.drawString(xform.format(scale), i, yLimit - 5);
                }
            }// end for

            for (int i = (xCenter + xdif); i < xLimit; i += xdif) {
                g.setColor(getSegmentColor());
                g.drawLine(i, 0, i, yLimit);

                if (isMeasurement()) {
                    double scale = ddd - (decimals * ddd - (i) * decimals * ddd / xCenter);
                    g.setColor(getScaleColor());
                    g.drawString(xform.format(scale), i, yLimit - 5);
                }
            }// end for

            DecimalFormat yform = new DecimalFormat(getYScalePicture());

            // Rows step by rowWidth from the center, with the center row dashed.
            for (int i = yCenter; i > 0; i -= rowWidth) {
                // row lines
                g.setColor(getSegmentColor());

                if (i == yCenter) {
                    for (int j = 0; j < xLimit; j += adj1)
                        g.drawLine(j, i, j + adj2, i);
                }
                else {
                    g.drawLine(0, i, xLimit, i);
                }
                if (isMeasurement()) {
                    // Row value = -qty * (i * K / yCenter - K) / rows: 0 on the center row. With
                    // qty 10, K 100, rows 5 and yCenter 200, the top row reads 200 and y 400 reads
                    // -200.
                    double scale = -1 * qty * (i * ddd / yCenter - ddd) / rows;
                    g.setColor(getScaleColor());
                    g.drawString(yform.format(scale), 5, i);
                }
            }// end for

            for (int i = (yCenter + rowWidth); i < yLimit; i += rowWidth) {
                g.setColor(getSegmentColor());
                g.drawLine(0, i, xLimit, i);

                if (isMeasurement()) {
                    double scale = -1 * qty * (i * ddd / yCenter - ddd) / rows;
                    g.setColor(getScaleColor());
                    g.drawString(yform.format(scale), 5, i);
                }
            }// end for

            // strategies render layout
            if (isShowLayoutLine()) {
                // Each strike above 0 adds two legs in the premium color: a flat part at the
                // premium offset and a part running to the panel edge.
                if (longCall1 > 0) {
                    // Strike to pixel with K = 100 and xCenter = 360: 110 * 360 / 100 = 396;
                    // integer division drops any fraction.
                    int sx = longCall1 * xCenter / K; // axis value
                    // set y aixs value for calculate
                    int sy = (yCenter + premium);
                    // Without a slope long legs end at yPixel; with one, getYAxis from (sx, sy)
                    // out to xLimit with the negated layout slope gives the end y.
                    int ty = yTarget; // for X axis
                    if (isUsingSlope()) {
                        ty = getYAxis(sx, sy, xLimit, (-1) * getLayoutSlope());
                    }
                    g.setColor(getPremiumColor());
                    g.drawLine(0, sy, sx, sy);
                    // The call leg is flat left of the strike and runs to the right edge from it.
                    g.drawLine(sx, sy, xLimit, ty);
                }// end if longCall1
                if (shortCall1 > 0) {
                    int sx = shortCall1 * xCenter / K; // axis value
                    // set y aixs value for calculate
                    int sy = (yCenter - premium);
                    // Short legs sit above the center and end at yLimit minus yPixel, the mirror
                    // of the long legs.
                    int ty = (yLimit - yTarget);
                    if (isUsingSlope()) {
                        ty = getYAxis(sx, sy, xLimit, getLayoutSlope());
                    }
                    g.setColor(getPremiumColor());
                    g.drawLine(0, sy, sx, sy);
                    g.drawLine(sx, sy, xLimit, ty);
                }// end if shortCall1
                if (longCall2 > 0) {
                    int sx = longCall2 * xCenter / K; // axis value
                    // set y aixs value for calculate
                    int sy = (yCenter + premium);
                    int ty = yTarget; // for X axis
                    if (isUsingSlope()) {
                        ty = getYAxis(sx, sy, xLimit, (-1) * getLayoutSlope());
                    }
                    g.setColor(getPremiumColor());
                    g.drawLine(0, sy, sx, sy);
                    g.drawLine(sx, sy, xLimit, ty);
                }// end if longCall2
                if (shortCall2 > 0) {
                    int sx = shortCall2 * xCenter / K; // axis value
                    // set y aixs value for calculate
                    int sy = (yCenter - premium);
                    int ty = (yLimit - yTarget);
                    if (isUsingSlope()) {
                        ty = getYAxis(sx, sy, xLimit, getLayoutSlope());
                    }
                    g.setColor(getPremiumColor());
                    g.drawLine(0, sy, sx, sy);
                    g.drawLine(sx, sy, xLimit, ty);
                }// end if shortCall2
                // Put legs reverse the sides: the part to the edge runs from (0, ty) to the strike
                // and the flat part runs right.
                if (longPut1 > 0) {
                    int sx = longPut1 * xCenter / K; // axis value
                    // set y aixs value for calculate
                    int sy = (yCenter + premium);
                    int ty = yTarget; // for X axis
                    if (isUsingSlope()) {
                        ty = getYAxis(sx, sy, xLimit, (-1) * getLayoutSlope());
                    }
                    g.setColor(getPremiumColor());
                    g.drawLine(0, ty, sx, sy);
                    g.drawLine(sx, sy, xLimit, sy);
                }// end if longPut1
                // Short puts are flat to the right above the center and run from the strike to (0,
                // ty) on the left.
                if (shortPut1 > 0) {
                    int sx = shortPut1 * xCenter / K; // axis value
                    // set y aixs value for calculate
                    int sy = (yCenter - premium);
                    int ty = (yLimit - yTarget);
                    if (isUsingSlope()) {
                        ty = getYAxis(sx, sy, 0, (-1) * getLayoutSlope());
                    }
                    g.setColor(getPremiumColor());
                    g.drawLine(sx, sy, xLimit, sy);
                    g.drawLine(sx, sy, 0, ty);
                }// end if shortPut1
                if (longPut2 > 0) {
                    int sx = longPut2 * xCenter / K; // axis value
                    // set y aixs value for calculate
                    int sy = (yCenter + premium);
                    int ty = yTarget; // for X axis
                    if (isUsingSlope()) {
                        ty = getYAxis(sx, sy, 0, getLayoutSlope());
                    }
                    g.setColor(getPremiumColor());
                    g.drawLine(0, ty, sx, sy);
                    g.drawLine(sx, sy, xLimit, sy);
                }// end if longPut2
                if (shortPut2 > 0) {
                    int sx = shortPut2 * xCenter / K; // axis value
                    // set y aixs value for calculate
                    int sy = (yCenter - premium);
                    int ty = (yLimit - yTarget);
                    if (isUsingSlope()) {
                        ty = getYAxis(sx, sy, 0, getLayoutSlope());
                    }
                    g.setColor(getPremiumColor());
                    g.drawLine(sx, sy, xLimit, sy);
                    g.drawLine(sx, sy, 0, ty);
                }// end if shortPut2
            }// end if isShowLayoutLine

            // The data set maps as px = (x - K + decimals * K) * xCenter / (decimals * K) and py =
            // (y * rows / -qty + K) * yCenter / K, the inverses of the label formulas, so x = K
            // lands on the center column and y = 0 on the center row.
            if (isShowPlotLine() & getDataSet() != null) {
                // render collection data sets
                double[] xLines = getDataSet().getXDatas();
                double[] yLines = getDataSet().getYDatas();

                // display in absolute values
                for (int i = 0; i < xLines.length; i++) {
                    double ax = xLines[i];
                    double ay = yLines[i];

                    // With K 100, decimals 0.2 and xCenter 360, x 90 gives (90 - 100 + 20) * 360 /
                    // 20 = 180.
                    int px1 = (int) (((ax - ddd + decimals * ddd)) * xCenter / (decimals * ddd));
                    // With qty 10, rows 5, K 100 and yCenter 200, y 50 gives (50 * 5 / -10 + 100)
                    // * 200 / 100 = 150, above the center.
                    int py1 = (int) (((ay * rows / (-1 * qty) + ddd)) * yCenter / ddd);

                    if ((i + 1) < xLines.length) {
                        ax = xLines[i + 1];
                        ay = yLines[i + 1];
                        int px2 = (int) (((ax - ddd + decimals * ddd)) * xCenter / (decimals * ddd));
                        int py2 = (int) (((ay * rows / (-1 * qty) + ddd)) * yCenter / ddd);

                        g.setColor(getPlotColor());

                        // Negative pixels are turned positive by Math.abs before the segment is
                        // drawn and the columns are filled.
                        px1 = Math.abs(px1);
                        py1 = Math.abs(py1);
                        px2 = Math.abs(px2);
                        py2 = Math.abs(py2);

                        g.drawLine(px1, py1, px2, py2);

                        // Every segment fills yAry between its ends, as in render2.
                        int max = Math.max(px1, px2);
                        int min = Math.min(px1, px2);
                        for (int k = min; k < max; k++) {
                            if (k <= 0 || k >= yAry.length) {
                                continue;
                            }
                            yAry[k] = getYAxis(px1, py1, px2, py2, k);
                        }
                    }// end if
                }// end for
            }// end if

            // to handle preset render line for calculation
            if (isShowRenderLine()) {
                // draw preset structures
                String strategy = getStrategy();
                // P_L only carries the premium offset for the flat parts.
                long P_L = 0;

                g.setColor(getLineColor());

                // Each column runs the branch of the one strategy name that matches, ignoring
                // case; an unknown name draws nothing and leaves yArr at 0. Sloped parts are drawn
                // once per column with the same ends, and yArr takes their y at this column.
                for (int i = 0; i < xLimit; i++) {
                    if ("Bull Call".equalsIgnoreCase(strategy)) {
                        // Bull Call: flat premium below the center up to longCall1, rising to
                        // premium above the center at shortCall1, flat after. If shortCall1 is not
                        // above longCall1 the rising part never runs.
                        int lcx = longCall1 * xCenter / K;
                        int scx = shortCall1 * xCenter / K;
                        if (i <= lcx) {
                            P_L = premium;
                            int lcy = (int) P_L + yCenter;
                            g.drawLine(i, lcy, i, lcy);
                            yArr[i] = lcy;

                        }
                        else if (i > lcx && i <= scx) {
                            int x1 = lcx;
                            int y1 = premium + yCenter;
                            int x2 = scx;
                            int y2 = yCenter - premium;
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);

                        }
                        else {
                            P_L = -premium;
                            int lcy = (int) P_L + yCenter;
                            g.drawLine(i, lcy, i, lcy);
                            yArr[i] = lcy;

                        }// end if

                    }// end bull call
                    // Bear Put: premium above the center up to shortPut1, falling to premium below
                    // it at longPut1, flat after; shortPut1 must be below longPut1 for the falling
                    // part to show.
                    if ("Bear Put".equalsIgnoreCase(strategy)) {
                        int spx = shortPut1 * xCenter / K;
                        int lpx = longPut1 * xCenter / K;
                        if (i <= spx) {
                            P_L = -premium;
                            int lcy = (int) P_L + yCenter;
                            g.drawLine(i, lcy, i, lcy);
                            yArr[i] = lcy;
                        }
                        else if (i > spx && i <= lpx) {
                            int x1 = spx;
                            int y1 = -premium + yCenter;
                            int x2 = lpx;
                            int y2 = yCenter + premium;
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);
                        }
                        else {
                            P_L = premium;
                            int lcy = (int) P_L + yCenter;
                            g.drawLine(i, lcy, i, lcy);
                            yArr[i] = lcy;
                        }// end if
                    }// end bear put

                    // Short Butterfly: above the center up to shortCall1, down below it at
                    // longCall1, back up at shortCall2, flat after; the strikes must rise in that
                    // order.
                    if ("Short Butterfly".equalsIgnoreCase(strategy)) {
                        int scx = shortCall1 * xCenter / K;
                        int lcx = longCall1 * xCenter / K;
                        int scx2 = shortCall2 * xCenter / K;
                        if (i <= scx) {
                            P_L = -premium;
                            int lcy = (int) P_L + yCenter;
                            g.drawLine(i, lcy, i, lcy);
                            yArr[i] = lcy;
                        }
                        else if (i > scx && i <= lcx) {
                            int x1 = scx;
                            int y1 = -premium + yCenter;
                            int x2 = lcx;
                            int y2 = yCenter + premium;
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);
                        }
                        else if (i > lcx && i <= scx2) {
                            int x1 = lcx;
                            int y1 = premium + yCenter;
                            int x2 = scx2;
                            int y2 = yCenter - premium;
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);
                        }
                        else {
                            P_L = -premium;
                            int lcy = (int) P_L + yCenter;
                            g.drawLine(i, lcy, i, lcy);
                            yArr[i] = lcy;
                        }// end if

                    }// end if short butterfly

                    // Long Butterfly: below the center up to longCall1, up above it at shortCall1,
                    // back down at longCall2, flat after.
                    if ("Long Butterfly".equalsIgnoreCase(strategy)) {
                        int lcx = longCall1 * xCenter / K;
                        int scx = shortCall1 * xCenter / K;
                        int lcx2 = longCall2 * xCenter / K;
                        if (i <= lcx) {
                            P_L = premium;
                            int lcy = (int) P_L + yCenter;
                            g.drawLine(i, lcy, i, lcy);
                            yArr[i] = lcy;

                        }
                        else if (i > lcx && i <= scx) {
                            int x1 = lcx;
                            int y1 = premium + yCenter;
                            int x2 = scx;
                            int y2 = yCenter - premium;
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);
                        }
                        else if (i > scx && i <= lcx2) {
                            int x1 = scx;
                            int y1 = -premium + yCenter;
                            int x2 = lcx2;
                            int y2 = yCenter + premium;
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);
                        }
                        else {
                            P_L = premium;
                            int lcy = (int) P_L + yCenter;
                            g.drawLine(i, lcy, i, lcy);
                            yArr[i] = lcy;
                        }// end if

                    }// end if long butterfly

                    // Long Call Spread: flat premium below the center up to longCall1, then one
                    // leg to the right edge ending at yPixel or at the y the negated data slope
                    // gives.
                    if ("Long Call Spread".equalsIgnoreCase(strategy)) {
                        int lcx = longCall1 * xCenter / K;
                        if (i <= lcx) {
                            P_L = premium;
                            int lcy = (int) P_L + yCenter;
                            g.drawLine(i, lcy, i, lcy);
                            yArr[i] = lcy;
                        }
                        else {
                            int x1 = lcx;
                            int y1 = yCenter + premium;
                            int x2 = xLimit;
                            int y2 = yTarget;
                            if (isUsingSlope()) {
                                y2 = getYAxis(x1, y1, x2, (-1) * getDataSlope());
                            }
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);
                        }// end if

                    }// long call

                    // Long Put: from (0, ty) down to the strike, then flat premium below the
                    // center to the right edge; both lines are drawn again for every column.
                    if ("Long Put".equalsIgnoreCase(strategy)) {
                        int lpx = longPut1 * xCenter / K;
                        int x1 = lpx;
                        int y1 = yCenter + premium;
                        int x2 = xLimit;
                        int y2 = yCenter + premium;
                        int ty = yTarget; // for X axis
                        if (isUsingSlope()) {
                            ty = getYAxis(lpx, y2, 0, getDataSlope());
                        }
                        g.drawLine(0, ty, lpx, y2);
                        g.drawLine(x1, y1, x2, y2);
                        if (i <= lpx) {
                            yArr[i] = getYAxis(0, ty, lpx, y2, i);
                        }
                        else {
                            yArr[i] = yCenter + premium;
                        }// end if

                    }// end long put

                    // Long Straddle: a V whose low point is 2 * premium below the center at
                    // longCall1, both arms ending at yPixel unless a slope is used.
                    if ("Long Straddle".equalsIgnoreCase(strategy)) {
                        int lcx = longCall1 * xCenter / K;
                        if (i <= lcx) {
                            int x1 = 0;
                            int y1 = yTarget;
                            int x2 = lcx;
                            int y2 = yCenter + 2 * premium;
                            if (isUsingSlope()) {
                                y1 = getYAxis(x2, y2, x1, getDataSlope());
                            }
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);

                        }
                        else {
                            int x1 = lcx;
                            int y1 = yCenter + 2 * premium;
                            int x2 = xLimit;
                            int y2 = yTarget;
                            if (isUsingSlope()) {
                                y2 = getYAxis(x1, y1, x2, (-1) * getDataSlope());
                            }
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);
                        }// end if

                    }// end long straddle

                    // Short Straddle: an inverted V peaking 2 * premium above the center at
                    // shortCall1, arms ending at yLimit minus yPixel unless a slope is used.
                    if ("Short Straddle".equalsIgnoreCase(strategy)) {
                        int scx = shortCall1 * xCenter / K;
                        if (i <= scx) {
                            int x1 = 0;
                            int y1 = yLimit - yTarget;
                            int x2 = scx;
                            int y2 = yCenter - 2 * premium;
                            if (isUsingSlope()) {
                                y1 = getYAxis(x2, y2, x1, (-1) * getDataSlope());
                            }
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);
                        }
                        else {
                            int x1 = scx;
                            int y1 = yCenter - 2 * premium;
                            int x2 = xLimit;
                            int y2 = yLimit - yTarget;
                            if (isUsingSlope()) {
                                y2 = getYAxis(x1, y1, x2, getDataSlope());
                            }
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);
                        }// end if

                    }// end short straddle

                    // Call Back Spread: flat premium above the center up to shortCall1, down to 2
                    // * premium below it at longCall1, then out to the right edge.
                    if ("Call Back Spread".equalsIgnoreCase(strategy)) {
                        int scx = shortCall1 * xCenter / K;
                        int lcx = longCall1 * xCenter / K;

                        if (i <= scx) {
                            P_L = -premium;
                            int lcy = (int) P_L + yCenter;
                            g.drawLine(i, lcy, i, lcy);
                            yArr[i] = lcy;
                        }
                        else if (i > scx && i <= lcx) {
                            int x1 = scx;
                            int y1 = -premium + yCenter;
                            int x2 = lcx;
                            int y2 = yCenter + 2 * premium;
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);
                        }
                        else {
                            // call back spread line
                            int x1 = lcx;
                            int y1 = yCenter + 2 * premium;
                            int x2 = xLimit;
                            int y2 = yTarget;
                            if (isUsingSlope()) {
                                y2 = getYAxis(x1, y1, x2, (-1) * getDataSlope());
                            }
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);

                        }// end if

                    }// end call back spread

                    // Put Back Spread: from the left edge to 2 * premium below the center at
                    // shortPut1, up to premium above it at longPut1, flat after; shortPut1 must be
                    // below longPut1.
                    if ("Put Back Spread".equalsIgnoreCase(strategy)) {
                        int spx = shortPut1 * xCenter / K;
                        int lpx = longPut1 * xCenter / K;
                        if (i <= spx) {
                            // put back spread line
                            int x1 = 0;
                            int y1 = yTarget;
                            int x2 = spx;
                            int y2 = yCenter + 2 * premium;
                            if (isUsingSlope()) {
                                y1 = getYAxis(x2, y2, x1, getDataSlope());
                            }
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);

                        }
                        else if (i > spx && i <= lpx) {
                            int x1 = spx;
                            int y1 = yCenter + 2 * premium;
                            int x2 = lpx;
                            int y2 = yCenter - premium;
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);

                        }
                        else {
                            int x1 = lpx;
                            int y1 = yCenter - premium;
                            int x2 = xLimit;
                            int y2 = yCenter - premium;
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);

                        }// end if
                    }// end put back spread

                    // Long Strangle: like the straddle, but flat at 2 * premium below the center
                    // between longPut1 and longCall1.
                    if ("Long Strangle".equalsIgnoreCase(strategy)) {
                        int lpx = longPut1 * xCenter / K;
                        int lcx = longCall1 * xCenter / K;
                        if (i <= lpx) {
                            int x1 = 0;
                            int y1 = yTarget;
                            int x2 = lpx;
                            int y2 = yCenter + 2 * premium;
                            if (isUsingSlope()) {
                                y1 = getYAxis(x2, y2, x1, getDataSlope());
                            }
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);

                        }
                        else if (i > lpx && i <= lcx) {
                            P_L = 2 * premium;
                            int lcy = (int) P_L + yCenter;// plus because of
                                                          // +y=negative
                                                          // dir,yCenter=0.
                            g.drawLine(i, lcy, i, lcy);
                            yArr[i] = lcy;

                        }
                        else {
                            int x1 = lcx;
                            int y1 = yCenter + 2 * premium;
                            int x2 = xLimit;
                            int y2 = yTarget;
                            if (isUsingSlope()) {
                                y2 = getYAxis(x1, y1, x2, (-1) * getDataSlope());
                            }
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);
                        }// end if

                    }// end long strangle

                    // Short Strangle: the mirror, flat at 2 * premium above the center between
                    // shortPut1 and shortCall1.
                    if ("Short Strangle".equalsIgnoreCase(strategy)) {
                        int spx = shortPut1 * xCenter / K;
                        int scx = shortCall1 * xCenter / K;
                        if (i <= spx) {
                            int x1 = 0;
                            int y1 = yLimit - yTarget;
                            int x2 = spx;
                            int y2 = yCenter - 2 * premium;
                            if (isUsingSlope()) {
                                y1 = getYAxis(x2, y2, x1, (-1) * getDataSlope());
                            }
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);

                        }
                        else if (i > spx && i <= scx) {
                            P_L = -2 * premium;
                            int lcy = (int) P_L + yCenter;
                            g.drawLine(i, lcy, i, lcy);
                            yArr[i] = lcy;

                        }
                        else {
                            int x1 = scx;
                            int y1 = yCenter - 2 * premium;
                            int x2 = xLimit;
                            int y2 = yLimit - yTarget;
                            if (isUsingSlope()) {
                                y2 = getYAxis(x1, y1, x2, getDataSlope());
                            }
                            g.drawLine(x1, y1, x2, y2);
                            yArr[i] = getYAxis(x1, y1, x2, y2, i);

                        }// end if

                    }// end short strangle

                }// end for

                // cross line on the render line
                if (isShowCrossLine()) {
                    g.setColor(getCursorColor());
                    // Unlike the data cursor this one is drawn even when yArr[xx] is 0, so with no
                    // matching strategy it runs along the top edge.
                    g.drawLine(0, yArr[xx], xLimit, yArr[xx]);
                }

            } // end if is show render line

            // cross plot line for show row when no render line display
            if (isShowPlotLine() && isShowCrossPlotLine()) {
                // The data set cursor appears only when a segment covers the pointer column.
                if (yAry[xx] > 0) {
                    g.setColor(getCursorColor());
                    g.drawLine(0, yAry[xx], xLimit, yAry[xx]);
                }
            }

            StringBuffer buf = null;

            if (isShowRenderLine() && isShowRenderTrail()) {
                // The P/L is the strategy line's y at column xx converted with the row label
                // formula; the underlying is ccc from the pointer x.
                double eee = -1 * qty * (yArr[xx] * ddd / yCenter - ddd) / rows;
                buf = new StringBuffer();
                buf.append("Underlying=");
                buf.append(String.valueOf(ccc));
                buf.append(" P/L=");
                buf.append(String.valueOf(eee));
                // The point is the trail position converted back to pixels with the data mapping,
                // showing where this underlying and P/L fall on the panel.
                if (isShowPoint()) {
                    // convert to pixel value
                    // to handle picture X spot
                    int ax = (int) ((ccc - ddd + decimals * ddd) * xCenter / (decimals * ddd));
                    // to handle picture Y spot
                    int ay = (int) ((eee * rows / (-1 * qty) + ddd) * yCenter / ddd);

                    buf.append(" (");
                    buf.append(String.valueOf(ax));
                    buf.append(",");
                    buf.append(String.valueOf(ay));
                    buf.append(")");
                }

            } // end if trail

            // user set average data render line
            if (isShowPlotLine() && isShowPlotTrail()) {
                // The data line value is appended after any render trail text, with the underlying
                // added only if it was not written above.
                if (yAry[xx] > 0) {
                    if (buf == null) {
                        buf = new StringBuffer();
                    }

                    if (!isShowRenderLine() || !isShowRenderTrail()) {
                        buf.append("Underlying=");
                        buf.append(String.valueOf(ccc));
                    } // show user underlying select when this data no show but
                      // average show

                    double eee = -1 * qty * (yAry[xx] * ddd / yCenter - ddd) / rows;
                    buf.append(" [");
                    buf.append(String.valueOf(eee));
                    buf.append("]");

                }// end if yAry[xx]>0
            }// end if plot data

            // One line at (5, 10) when either trail produced text.
            if (buf != null) {
                g.setColor(getTextColor());
                g.drawString(buf.toString(), 5, 10);
            }// end if

        } catch (Throwable ex) {
            ex.printStackTrace();
            if (getLogComponent() != null) {
                if (getLogComponent() instanceof java.awt.Label) {
                    ((java.awt.Label) getLogComponent()).setText(ex.getMessage());
                }
                else if (getLogComponent() instanceof java.awt.TextField) {
                    ((java.awt.TextField) getLogComponent()).setText(ex.getMessage());
                }
            }
        }// end try

    }// end render method

    /**
     * Handle a simulate plot graph with the bounds and the limits of the drawing
     * area
     * 
     * @param g
     *            the graphics
     */
    protected void render4(Graphics g) {
        // Same grid and data steps as render1; only the trail values differ: both line values are
        // converted back from the per-column pixels instead of matched in the data, and the
        // underlying keeps two decimals.
        try {
            Dimension dim = getSize();
            int xLimit = dim.width;
            int yLimit = dim.height;
            int xCenter = xLimit / 2;
            int yCenter = yLimit / 2;

            int[] yAry = new int[xLimit]; // store the first Y data set position
                                          // for each X pixel
            int[] yArr = new int[xLimit]; // store the second Y data set
                                          // position for each X pixel
            Color yAryColor = getTextColor();
            Color yArrColor = getTextColor();

            int cols = getColumns(); // column number
            int rows = getRows();

            // As in render1 these are 15 and 10 for any non-zero height.
            int adj1 = 15 * yLimit / dim.height; // dash interval
            int adj2 = 10 * yLimit / dim.height; // dash period

            DecimalFormat xform = new DecimalFormat(getXScalePicture());
            DecimalFormat yform = new DecimalFormat(getYScalePicture());

            double r1 = 0.0; // store data record data
            double r2 = 0.0;
            String text1 = null; // put text when draw
            String text2 = null;
            String text3 = null;
            String text4 = null;
            String text5 = null;

            if (isShowPlotLine() & (getDataSets() != null) && (getDataSets().size() > 0)) { // has data

                // A missing bound or scaler returns and leaves the panel without grid, cursor or
                // text.
                PlotDataBound bound = getDataSets().getDataBound(isAdjusting());
                if (bound == null) {
                    return;
                }
                double maxX = bound.getMaxX();
                double maxY = bound.getMaxY();

                // calculate the range of X & Y : plotter or dataRange //
                PlotDataScale scaler = PlotDataScale.getDataScale(dim, rows, cols);
                if (scaler == null) {
                    return;
                }

                int scaleH = scaler.getOneUnitHeight();
                int numOfUnitH = scaler.getHeightUnits();

                // for Y axis, adjust the data range setting
                if (getYRange() != null) {
                    maxY = getYRange().getAbsoluteMax() - getYRange().getMean();
                }
                // how many scale between each segment
                double scaleRateH = maxY / numOfUnitH;
                if (!isAutoScaleY()) {
                    if (getScaleY() > 0.0) {
                        scaleRateH = getScaleY();
                    }
                } // end if ! autoScaleY
                // A zero rate falls back to 1.0 for Y and 10.0 for X, as in render1.
                if (scaleRateH == 0.0) {
                    scaleRateH = 1.0;
                } // check for accident happen

                int scaleW = scaler.getOneUnitWidth();
                int numOfUnitW = scaler.getWidthUnits();
                // for X axis, adjust the data range setting
                if (getXRange() != null) {
                    maxX = getXRange().getAbsoluteMax() - getXRange().getMean();
                }
                // how many scale between each segment
                double scaleRateW = maxX / numOfUnitW;
                if (!isAutoScaleX()) { // user define scale
                    if (getScaleX() > 0.0) {
                        scaleRateW = getScaleX();
                    }
                }// end if ! autoScaleX
                if (scaleRateW == 0.0) {
                    scaleRateW = 10.0;
                } // check for accident happen

                currentXScale = scaleRateW;
                currentYScale = scaleRateH;

                // for original point
                int shiftX = 0;
                int shiftY = 0;

                // The centered value follows render1's override order: range means, coordinate,
                // underlying, quantity.
                if (getXRange() != null) {
                    shiftX = getXRange().getMean();
                }
                if (getYRange() != null) {
                    shiftY = getYRange().getMean();
                }

                // if using data coordinate value
                if (getCoordinate() != null) {
                    shiftX = getCoordinate().x;
                    shiftY = getCoordinate().y;
                }

                // for expirary diagram value
                if (getUnderlying() > 0) {
                    shiftX = getUnderlying();
                }
                // for expirary diagram value
                if (getQuantity() > 0) {
                    shiftY = getQuantity();
                }

                // and also if cross zero point
                int xp = (int) Math.round(xCenter - -1 * (shiftX / 2 * scaleW) / scaleRateW);
                // Rounded as in render1, with the same integer halving of the shift.
                int yp = (int) Math.round(yCenter - shiftY / 2 * scaleH / scaleRateH);
                // set toleration value between X Y coordinate for output
                int xdif = (xCenter - xp) * -1; // move value between Y = 0
                int ydif = (yCenter - yp) * -1; // move value between X = 0

                // +y region
                for (int i = yCenter; i > 0; i -= numOfUnitH) {
                    // Rows are drawn first, then columns with labels at x 10 or less skipped, as
                    // in render1.
                    g.setColor(getSegmentColor()); // set segment color
                    if (i == yCenter) {
                        for (int j = 0; j < xLimit; j += adj1)
                            g.drawLine(j, i, j + adj2, i);
                    }
                    else {
                        g.drawLine(0, i, xLimit, i);
                    }
                    // measurements for new vy
                    if (isMeasurement()) {
                        double scale = 2.0 * ((yCenter - (i + ydif)) * scaleRateH / scaleH); // scale
                                                                                             // for
                                                                                             // measurement
                        g.setColor(getScaleColor()); // set scale color
                        g.drawString(yform.format(scale), 5, i);
                    }
                }// end for yCenter

                // -y region
                for (int i = (yCenter + numOfUnitH); i < yLimit; i += numOfUnitH) {
                    g.setColor(getSegmentColor());

                    g.drawLine(0, i, xLimit, i);

                    // measurements for new vy
                    if (isMeasurement()) {
                        double scale = 2.0 * ((yCenter - (i + ydif)) * scaleRateH / scaleH); // scale
                                                                                             // for
                                                                                             // measurement
                        g.setColor(getScaleColor());
                        g.drawString(yform.format(scale), 5, i);
                    }
                }// end for 2

                // -x region
                for (int i = xCenter; i > 0; i -= numOfUnitW) {
                    g.setColor(getSegmentColor());
                    if (i == xCenter) {
                        for (int j = 0; j < yLimit; j += adj1)
                            g.drawLine(i, j, i, j + adj2);
                    }
                    else {
                        g.drawLine(i, 0, i, yLimit);
                    }

                    if (isMeasurement()) {
                        double scale = 2.0 * ((xCenter - (i + xdif)) * -1 * scaleRateW / scaleW); // scale
                                                                                                  // for
                                                                                                  // measurement
                        g.setColor(getScaleColor());
                        if (i > 10) {
                            g.drawString(xform.format(scale), i, yLimit - 5);
                        }
                    }
                } // end for 3

                // +x region
                for (int i = xCenter + numOfUnitW; i < xLimit; i += numOfUnitW) {
                    g.setColor(getSegmentColor());
                    g.drawLine(i, 0, i, yLimit);

                    // measurements for new vx
                    if (isMeasurement()) {
                        double scale = 2.0 * ((xCenter - (i + xdif)) * -1 * scaleRateW / scaleW); // scale
                                                                                                  // for
                                                                                                  // measurement
                        g.setColor(getScaleColor());
                        g.drawString(xform.format(scale), i, yLimit - 5);
                    }
                }// end for 4

                // render data sets
                Vector vec = getDataSets().getDataSets();
                // Sets are drawn and the first two active ones fill yAry and yArr exactly as in
                // render1.
                if (vec != null) {
                    double[] xLines, yLines;
                    PlotDataSet data = null;
                    boolean firstflag = true; // first down line
                    boolean secondflag = true; // second down line
                    int jsz = vec.size();
                    for (int j = 0; j < jsz; j++) {
                        data = (PlotDataSet) vec.elementAt(j);
                        if (data == null || !data.isEnable()) {
                            continue;
                        }

                        xLines = data.getXDatas();
                        yLines = data.getYDatas();

                        for (int i = 0; i < xLines.length; i++) {
                            r1 = xLines[i];
                            r2 = yLines[i];
                            int px1 = (int) ((xCenter - (-1) * (r1 / 2 * scaleW) / scaleRateW - xdif));
                            int py1 = (int) ((yCenter - r2 / 2 * scaleH / scaleRateH - ydif));
                            if ((i + 1) < xLines.length) {
                                r1 = xLines[i + 1];
                                r2 = yLines[i + 1];
                                int px2 = (int) ((xCenter - (-1) * (r1 / 2 * scaleW) / scaleRateW - xdif));
                                int py2 = (int) ((yCenter - r2 / 2 * scaleH / scaleRateH - ydif));

                                g.setColor(data.getColor()); // set plot color
                                g.drawLine(px1, py1, px2, py2);

                                // moving Ma
                                if (firstflag && data.isActivate()) {
                                    yAryColor = data.getTextColor();

                                    int max = Math.max(px1, px2);
                                    int min = Math.min(px1, px2);
                                    for (int k = min; k < max; k++) {
                                        if (k <= 0 || k >= yAry.length) {
                                            continue;
                                        }
                                        yAry[k] = getYAxis(px1, py1, px2, py2, k);
                                    }
                                }
                                // next day line like theoretical
                                if (secondflag && !firstflag && data.isActivate()) {
                                    yArrColor = data.getTextColor();

                                    int max = Math.max(px1, px2);
                                    int min = Math.min(px1, px2);
                                    for (int k = min; k < max; k++) {
                                        if (k <= 0 || k >= yArr.length) {
                                            continue;
                                        }
                                        yArr[k] = getYAxis(px1, py1, px2, py2, k);
                                    }
                                }// end if 2 flag

                            }// end if point is available
                        }// end for 5

                        // Flags change only after a whole set, so one set never fills both arrays.
                        if (!firstflag && data.isActivate()) {
                            secondflag = false;
                        }
                        if (data.isActivate()) {
                            firstflag = false;
                        }
                    }// end for 6
                }// end if vec datasets

                // cross plot line for show row when no render line display
                if (isShowPlotLine() && isShowCrossPlotLine()) {
                    // Cursors at the first and second active lines under the pointer, each only
                    // where a segment covers the column.
                    if (yAry[xx] > 0) {
                        g.setColor(getCursorColor());
                        g.drawLine(0, yAry[xx], xLimit, yAry[xx]);
                    }
                    if (yArr[xx] > 0) {
                        // second line cross value
                        g.setColor(getCursorColor());
                        g.drawLine(0, yArr[xx], xLimit, yArr[xx]);
                    }
                }

                // underlying value at the mouse position
                double ccc = 2.0 * ((xCenter - (xx + xdif)) * -1 * scaleRateW / scaleW);
                if (isShowRenderLine() && isShowRenderTrail()) {
                    double eee = 2.0 * ((yCenter - (yy + ydif)) * scaleRateH / scaleH);

                    // KnFormat.getDouble(ccc, 2) keeps the underlying fractional here, where
                    // render1 casts it to int.
                    text1 = "Underlying=" + KnFormat.getDouble(ccc, 2);
                    text2 = "P/L=" + KnFormat.getDouble(eee, 2);
                    if (isShowPoint()) {
                        text3 = "(" + String.valueOf(xx) + "," + String.valueOf(yy) + ")";
                    }// end if point
                } // end if trail

                // user set average data render line
                if (isShowPlotLine() && isShowPlotTrail()) {
                    if (yAry[xx] > 0) {
                        // text1 is written here only when the render trail did not already set it.
                        if (!isShowRenderLine() || !isShowRenderTrail()) {
                            text1 = "Underlying=" + KnFormat.getDouble(ccc, 2);
                        } // show user underlying select when this data no show
                          // but average show

                        double eee = 2.0 * ((yCenter - (yAry[xx] + ydif)) * scaleRateH / scaleH);

                        // Converted back from yAry, so a value shows for every covered column, not
                        // only at exact data x values.
                        if (isSmallGraph()) {
                            text4 = "[Sum P/L=" + KnFormat.getDouble(eee, 2) + "]";
                        }
                        else {
                            text4 = "[Ma P/L=" + KnFormat.getDouble(eee, 2) + "]";
                        }
                    }// end if yAry[xx]>0

                    // theoretical line process
                    if (yArr[xx] > 0) {
                        // The second line's value is converted from yArr the same way and set even
                        // when the first line has none, but drawText still needs one of the first
                        // four texts before it draws.
                        double eee = 2.0 * ((yCenter - (yArr[xx] + ydif)) * scaleRateH / scaleH);
                        text5 = "{Th P/L=" + KnFormat.getDouble(eee, 2) + "}";
                    }// end if yArr[xx]>0
                }// end if plot data

            }// end if is plot line

            // cross line might have more information here
            if (isShowCrossLine()) {
                // Vertical cursor on top of everything, hidden while xx is 0.
                if (xx > 0) {
                    g.setColor(getCursorColor());
                    g.drawLine(xx, 0, xx, yLimit);
                }// end if
            }

            // The texts stay null, and nothing is written, when the plot part did not run.
            drawText(g, dim, text1, text2, text3, text4, text5, yAryColor, yArrColor);
        } catch (Throwable ex) {
            // Failures are reported as in render1.
            ex.printStackTrace();
            if (getLogComponent() != null) {
                if (getLogComponent() instanceof java.awt.Label) {
                    ((java.awt.Label) getLogComponent()).setText(ex.getMessage());
                }
                else if (getLogComponent() instanceof java.awt.TextField) {
                    ((java.awt.TextField) getLogComponent()).setText(ex.getMessage());
                }
            }
        }
    }

    /**
     * Create some sample data
     */
    public void sample() {
        // Five rows and columns with an X range of -20 to 100, so render1 takes the X scale and
        // the centered value from the range rather than the data.
        setRows(5);
        setColumns(5);
        setXRange(new PlotDataRange(-20.0, 100.0));

        PlotDataSet ds = new PlotDataSet(SystemColor.red);
        ds.setTextColor(SystemColor.red);
        // Both sets are active, so red becomes the first line, filling yAry, and blue the second,
        // filling yArr, in render1 and render4.
        ds.setActivate(true);
        ds.addValue(5.0, 5.0);
        ds.addValue(15.0, 10.0);
        ds.addValue(20.0, 15.0);
        // Two points share x 20, so their segment is vertical and fills no column for the cursor
        // lookups.
        ds.addValue(20.0, 20.0);
        ds.addValue(35.0, 35.0);
        ds.addValue(40.0, 30.0);
        ds.addValue(50.0, 20.0);
        ds.addValue(80.0, 10.0);
        addDataSet(ds);

        PlotDataSet ds1 = new PlotDataSet(SystemColor.blue);
        ds1.setTextColor(SystemColor.blue);
        ds1.setActivate(true);
        // The x values fall, so this set is drawn right to left; the fill loops handle that
        // through min and max.
        ds1.addValue(35.0, 25.0);
        ds1.addValue(20.0, 20.0);
        ds1.addValue(15.0, 15.0);
        ds1.addValue(10.0, 10.0);
        ds1.addValue(5.0, 5.0);
        addDataSet(ds1);
    }

    /**
     * Set the slope of data
     * 
     * @param slope
     *            double, the slope of the data
     */
    public void setDataSlope(double slope) {
        // Read by the preset strategies in render3 only while isUsingSlope is true.
        dataSlope = slope;
    }

    /**
     * Set the slope of the payoff diagram
     * 
     * @param slope
     *            double, the slope of the payoff diagram
     */
    public void setLayoutSlope(double slope) {
        // Read by the strike legs in render3 only while isUsingSlope is true.
        layoutSlope = slope;
    }

    /**
     * Set the Y pixel
     * 
     * @param pixel
     *            int, the Y pixel
     */
    public void setYPixel(int pixel) {
        // The y where unsloped long legs end; short legs end at the panel height minus it.
        yPixel = pixel;
    }

}// end of class
