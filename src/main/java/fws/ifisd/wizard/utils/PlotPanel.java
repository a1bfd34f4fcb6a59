/*
 * An AWT Panel that holds a plot's configuration and data rather than drawing it: display
 * switches, colours, grid counts, scale settings, axis ranges, a cursor coordinate and a group of
 * int values, all read and written through plain accessors. Data sets live in a PlotDataSets
 * created on demand, and setDataSet replaces them all while addDataSet appends. Two getYAxis
 * helpers compute a point on a straight line with BigDecimal arithmetic and truncate the result to
 * int. update is overridden to draw through an off-screen image that is rebuilt whenever the
 * panel's size changes, then copied to the screen in one step.
 */
package fws.ifisd.wizard.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.SystemColor;
import java.math.BigDecimal;

public class PlotPanel
extends Panel
{
    /** If true use the double buffer to paint the component. */
    private boolean buffered = true;

    /**
     * The image buffer used to paint the component when using
     * the double buffering.
     */
    private Image offscreen = null;

    /** Memorize the component width when using the double buffering. */
    private int width = -1;

    /** Memorize the component height when using the double buffering. */
    private int height = -1;

    /**
     * Indicate if the mouse has been moved since the last mouse
     * button press.
     */
    private boolean mouseMoved = true;

    /**
     * Display switches, all on by default, stored here and exposed only through the
     * isShow.../setShow... style accessors.
     */
    private boolean showMeasurement = true;

    private boolean showRenderLine = true;
    private boolean showPlotLine = true;
    private boolean showRenderTrail = true;
    private boolean showPlotTrail = true;
    private boolean showCrossLine = true;
    private boolean showCrossPlotLine = true;
    private boolean showLayoutLine = true;
    private boolean showPoint = true;
    private boolean usingSlope = true;
    private boolean showTextBorder = true;

    private int quantity = 0;
    private String strategy = null;
    
    /**
     * Plain int values with getters and setters; this class does no arithmetic on them.
     */
    private int underlying = 0;

    private int longCall1 = 0;
    private int shortCall1 = 0;
    private int longPut1 = 0;
    private int shortPut1 = 0;
    
    private int longCall2 = 0;
    private int shortCall2 = 0;
    private int longPut2 = 0;
    private int shortPut2 = 0;

    /**
     * Kept for subclasses through the protected getter.
     */
    private Component logComponent = null;

    private double lyingValues = 0;
    private int maxLength = 0;

    /**
     * Grid layout defaults: five columns and five rows, with rowWidths reported by getRowWidth.
     */
    private int columns = 5;
    private int rows = 5;
    private int rowWidths = 50;
    private double decimals = 0.5;

    private int premium = 20;

    private Color scaleColor = new Color (255, 255, 255);
    private Color cursorColor = new Color (255, 255, 255);
    private Color segmentColor = new Color (100,100,100);
    private Color textColor = SystemColor.info;
    private Color premiumColor = new Color(50, 50, 50);

    // 绘制数据的颜色
    private Color lineColor = new Color (255, 255, 0);
    private Color plotColor = SystemColor.cyan;
    // 边框颜色
    private Color borderColor = SystemColor.activeCaptionBorder;
    
    /**
     * Scale format strings, both "0" by default.
     */
    private String yScalePicture = "0";
    private String xScalePicture = "0";

    /**
     * Automatic scaling on both axes by default; scaleX and scaleY stay 0 until set explicitly.
     */
    private boolean autoScaleX = true;
    private boolean autoScaleY = true;
    private double scaleX = 0;
    private double scaleY = 0;

    /**
     * Created on demand by addDataSet and getDataSets, so it is null until one of them runs or
     * setDataSets assigns it.
     */
    private PlotDataSets dataSets = null;
    private boolean showStaticTrail = false;
    /**
     * Defaults to true, the same choice PlotDataSets.getDataBound() makes when called without an
     * argument.
     */
    private boolean adjusting = true;
    
    private PlotDataRange xrange = null;
    private PlotDataRange yrange = null;
    
    /**
     * Null until a coordinate is set; getXCoordinate and getYCoordinate then return 0.
     */
    private Point coordinate = null;
    
    private boolean smallGraph = false;

    public PlotPanel ()
    {
        super ();
    }
    
    public void addDataSet (PlotDataSet dataset)
    {
        addDataSet (dataset, false);
    }
    
    /**
     * Adds the data set, first removing all existing ones if clear is set.
     */
    public void addDataSet (PlotDataSet dataset, boolean clear)
    {
        // A null data set returns before the clear step, so passing null never wipes the existing
        // sets.
        if (dataset == null)
        {
            return;
        }
        
        if (dataSets == null)
        {
            dataSets = new PlotDataSets ();
        }
     
        if (clear)
        {
            dataSets.clear ();
        }
        
        dataSets.addDataSet (dataset);
    }
    
    public Color getBorderColor ()
    {
        return borderColor;
    }
    
    public int getColumns ()
    {
        return columns;
    }
    
    public Point getCoordinate ()
    {
        return coordinate;
    }
    
    public Color getCursorColor ()
    {
        return cursorColor;
    }
    
    public int getDataLength ()
    {
        return maxLength;
    }

    /**
     * The first data set, or null when there are none.
     */
    public PlotDataSet getDataSet ()
    {
        if (dataSets == null)
        {
            return null;
        }
        if (dataSets.size () > 0)
        {
            return dataSets.getDataSetAt (0);
        }
        return null;
    }

    /**
     * Never returns null: if no container exists, even after setDataSets(null), a new empty one is
     * created and kept.
     */
    public PlotDataSets getDataSets ()
    {
        if (dataSets == null)
        {
            dataSets = new PlotDataSets ();
        }
        return dataSets;
    }

    public double getDecimals ()
    {
        return decimals;
    }

    public Color getLineColor ()
    {
        return lineColor;
    }
    
    protected Component getLogComponent ()
    {
        return logComponent;
    }

    public int getLongCall1 ()
    {
        return longCall1;
    }

    public int getLongCall2 ()
    {
        return longCall2;
    }

    public int getLongPut1 ()
    {
        return longPut1;
    }

    public int getLongPut2 ()
    {
        return longPut2;
    }

    public double getLyingValues ()
    {
        return lyingValues;
    }
    
    public Color getPlotColor ()
    {
        return plotColor;
    }

    public int getPremium ()
    {
        return premium;
    }

    public Color getPremiumColor ()
    {
        return premiumColor;
    }

    public int getQuantity ()
    {
        return quantity;
    }

    public int getRows ()
    {
        return rows;
    }

    public int getRowWidth ()
    {
        return rowWidths;
    }

    public Color getScaleColor ()
    {
        return scaleColor;
    }
    
    public double getScaleX ()
    {
        return scaleX;
    }
    
    public double getScaleY ()
    {
        return scaleY;
    }
    
    public Color getSegmentColor ()
    {
        return this.segmentColor;
    }

    public int getShortCall1 ()
    {
        return shortCall1;
    }

    public int getShortCall2 ()
    {
        return shortCall2;
    }

    public int getShortPut1 ()
    {
        return shortPut1;
    }

    public int getShortPut2 ()
    {
        return shortPut2;
    }

    public String getStrategy ()
    {
        return strategy;
    }

    public Color getTextColor ()
    {
        return textColor;
    }

    public int getUnderlying ()
    {
        return underlying;
    }
    
    /**
     * Returns 0 both for an unset coordinate and for a real x of 0.
     */
    public int getXCoordinate ()
    {
        if (coordinate != null)
        {
            return coordinate.x;
        }
        return 0;
    }
    
    public PlotDataRange getXRange ()
    {
        return xrange;
    }
    
    public String getXScalePicture ()
    {
        return xScalePicture;
    }
    
    /**
     * get y-axis value
     * @param x1
     * @param y1
     * @param xAxis
     * @param slope
     * @return
     */
    public int getYAxis (int x1, int y1, int xAxis, double slope)
    {
        // y = m (x - x1) + y1 
        BigDecimal bx1 = new BigDecimal (x1);
        BigDecimal by1 = new BigDecimal (y1);
        BigDecimal bx = new BigDecimal (xAxis);
        BigDecimal bm = new BigDecimal (slope);
        // Evaluates the line through (x1, y1) with slope m at xAxis; new BigDecimal(double)
        // carries the slope's exact binary value, and intValue truncates toward zero, so x1 10, y1
        // 20, xAxis 14, slope 0.5 gives 22.
        BigDecimal yAxis = bm.multiply (bx.subtract (bx1)).add (by1);

        return yAxis.intValue ();
    }

    /**
     * Same line evaluation, with the slope taken from the two points (x1, y1) and (x2, y2); equal
     * x1 and x2 make the division throw ArithmeticException.
     */
    public int getYAxis (int x1, int y1, int x2, int y2, int xAxis)
    {
        // y = m (x - x1) + y1 
        BigDecimal bx1 = new BigDecimal (x1);
        BigDecimal by1 = new BigDecimal (y1);
        BigDecimal bx2 = new BigDecimal (x2);
        BigDecimal by2 = new BigDecimal (y2);

        BigDecimal bx = new BigDecimal (xAxis);

        BigDecimal bm1 = by2.subtract (by1);
        BigDecimal bm2 = bx2.subtract (bx1);
        // The slope is rounded to six decimal places half up before use: points (0, 0) and (3, 1)
        // give 0.333333, and xAxis 7 then gives 2.333331.
        BigDecimal slope = bm1.divide (bm2, 6, BigDecimal.ROUND_HALF_UP);
        BigDecimal yAxis = slope.multiply (bx.subtract (bx1)).add (by1);

        // intValue drops the fraction toward zero, so 2.333331 becomes 2 and -2.7 would become -2.
        return yAxis.intValue ();
    }

    public int getYCoordinate ()
    {
        if (coordinate != null)
        {
            return coordinate.y;
        }
        return 0;
    }
    
    public PlotDataRange getYRange ()
    {
        return yrange;
    }
    
    public String getYScalePicture ()
    {
        return yScalePicture;
    }
    
    public boolean isAdjusting ()
    {
        return adjusting;
    }
    
    public boolean isAutoScaleX ()
    {
        return autoScaleX;
    }
    
    public boolean isAutoScaleY ()
    {
        return autoScaleY;
    }
    
    /**
     * Indicate if the component is using a double buffer to paint
     * itself.
     */
    @Override
    public boolean isDoubleBuffered ()
    {
        // Consulted by update on each repaint to choose between the buffered path and the AWT
        // default.
        return buffered;
    }
    
    public boolean isMeasurement ()
    {
        return showMeasurement;
    }
    
    /**
     * return if the mouse has been moved since the last click
     */
    public boolean isMouseMoved ()
    {
        return this.mouseMoved;
    }
    
    public boolean isShowCrossLine ()
    {
        return showCrossLine;
    }
    
    public boolean isShowCrossPlotLine ()
    {
        return showCrossPlotLine;
    }
    
    public boolean isShowLayoutLine ()
    {
        return showLayoutLine;
    }
    
    public boolean isShowPlotLine ()
    {
        return showPlotLine;
    }
    
    public boolean isShowPlotTrail ()
    {
        return showPlotTrail;
    }
    
    public boolean isShowPoint ()
    {
        return showPoint;
    }
    
    public boolean isShowRenderLine ()
    {
        return showRenderLine;
    }
    
    public boolean isShowRenderTrail ()
    {
        return showRenderTrail;
    }
    
    public boolean isShowStaticTrail ()
    {
        return showStaticTrail;
    }
    
    public boolean isShowTextBorder ()
    {
        return showTextBorder;
    }
    
    public boolean isSmallGraph ()
    {
        return this.smallGraph;
    }
    
    public boolean isUsingSlope ()
    {
        return usingSlope;
    }
    
    /**
     * Has an empty body and is not called from this class.
     */
    public void render (Graphics g)
    {
    }
    
    public void setAdjusting (boolean adjust)
    {
        this.adjusting = adjust;
    }

    public void setAutoScale (boolean auto)
    {
        // Sets both axes to the same value.
        setAutoScaleX (auto);
        setAutoScaleY (auto);
    }
    
    public void setAutoScaleX (boolean auto)
    {
        autoScaleX = auto;
    }
    
    public void setAutoScaleY (boolean auto)
    {
        autoScaleY = auto;
    }
    
    public void setBorderColor (Color color)
    {
        this.borderColor = color;
    }
    
    public void setColumns (int columns)
    {
        this.columns = columns;
    }
    
    public void setCoordinate (int x, int y)
    {
        // Goes through the single-axis setters, so an existing Point object is modified in place
        // rather than replaced.
        setXCoordinate (x);
        setYCoordinate (y);
    }
    
    /**
     * @param coordinate The coordinate to set.
     */
    public void setCoordinate (Point coordinate)
    {
        // Stores the caller's Point itself, so later setXCoordinate or setYCoordinate calls change
        // that same object, and getCoordinate hands it back.
        this.coordinate = coordinate;
    }

    public void setCursorColor (Color color)
    {
        this.cursorColor = color;
    }

    public void setDataLength (int max)
    {
        maxLength = max;
    }
    
    /**
     * Replaces all data sets with the given one.
     */
    public void setDataSet (PlotDataSet dataset)
    {
        addDataSet (dataset, true);
    }
    
    public void setDataSets (PlotDataSets sets)
    {
        dataSets = sets;
    }
    
    public void setDecimals (double decimals)
    {
        this.decimals = decimals;
    }

    /**
     * Activate or not the double buffer usage.
     */
    public void setDoubleBuffered (boolean buffered)
    {
        this.buffered = buffered;
        // Dropping the image lets it be collected; switching buffering back on rebuilds it on the
        // next update because offscreen is null.
        if (buffered == false)
        {
            this.offscreen = null;
        }
    }

    public void setLineColor (Color color)
    {
        this.lineColor = color;
    }

    public void setLogComponent (Component component)
    {
        logComponent = component;
    }

    public void setLongCall1 (int call)
    {
        longCall1 = call;
    }

    public void setLongCall2 (int call)
    {
        longCall2 = call;
    }

    public void setLongPut1 (int put)
    {
        longPut1 = put;
    }

    public void setLongPut2 (int put)
    {
        longPut2 = put;
    }

    public void setLyingValues (double values)
    {
        lyingValues = values;
    }

    public void setMeasurement (boolean measured)
    {
        this.showMeasurement = measured;
    }
    
    /**
     * set if the mouse has been moved since the last click
     */
    public void setMouseMoved (boolean moved)
    {
        this.mouseMoved = moved;
    }

    public void setPlotColor (Color color)
    {
        this.plotColor = color;
    }

    public void setPremium (int premium)
    {
        this.premium = premium;
    }

    public void setPremiumColor (Color color)
    {
        this.premiumColor = color;
    }

    public void setQuantity (int quantity)
    {
        this.quantity = quantity;
    }

    public void setRows (int rows)
    {
        this.rows = rows;
    }

    public void setRowWidth (int width)
    {
        rowWidths = width;
    }
    
    public void setScale (double xScale, double yScale)
    {
        // Sets both axes in one call.
        setScaleX (xScale);
        setScaleY (yScale);
    }
    
    public void setScaleColor (Color color)
    {
        this.scaleColor = color;
    }

    public void setScaleX (double scale)
    {
        scaleX = scale;
    }
    
    public void setScaleY (double scale)
    {
        scaleY = scale;
    }
    
    public void setSegmentColor (Color color)
    {
        this.segmentColor = color;
    }

    public void setShortCall1 (int call)
    {
        shortCall1 = call;
    }

    public void setShortCall2 (int call)
    {
        shortCall2 = call;
    }

    public void setShortPut1 (int put)
    {
        shortPut1 = put;
    }

    public void setShortPut2 (int put)
    {
        shortPut2 = put;
    }

    public void setShowCrossLine (boolean show)
    {
        this.showCrossLine = show;
    }
    
    public void setShowCrossPlotLine (boolean show)
    {
        this.showCrossPlotLine = show;
    }
    
    public void setShowLayoutLine (boolean show)
    {
        this.showLayoutLine = show;
    }
    
    public void setShowPlotLine (boolean show)
    {
        this.showPlotLine = show;
    }
    
    public void setShowPlotTrail (boolean show)
    {
        this.showPlotTrail = show;
    }
    
    public void setShowPoint (boolean show)
    {
        this.showPoint = show;
    }
    
    public void setShowRenderLine (boolean show)
    {
        this.showRenderLine = show;
    }
    
    public void setShowRenderTrail (boolean show)
    {
        this.showRenderTrail = show;
    }
    
    public void setShowStaticTrail (boolean staticTrail)
    {
        this.showStaticTrail = staticTrail;
    }
    
    public void setShowTextBorder (boolean showBorder)
    {
        this.showTextBorder = showBorder;
    }
    
    public void setSmallGraph (boolean newSmallGraph)
    {
        this.smallGraph = newSmallGraph;
    }
    
    /**
     * @param strategy The strategy to set.
     */
    public void setStrategy (String strategy)
    {
        this.strategy = strategy;
    }
    
    public void setTextColor (Color color)
    {
        this.textColor = color;
    }
    
    /**
     * @param underlying The underlying to set.
     */
    public void setUnderlying (int underlying)
    {
        this.underlying = underlying;
    }
    
    public void setUsingSlope (boolean used)
    {
        this.usingSlope = used;
    }
    
    /**
     * @param x The x to set.
     */
    public void setXCoordinate (int x)
    {
        if (coordinate == null)
        {
            // A first x call creates the point with y 0.
            coordinate = new Point (x,0);
        }
        coordinate.x = x;
    }
    
    public void setXRange (PlotDataRange range)
    {
        this.xrange = range;
    }
    
    /**
     * @param xScalePicture The xScalePicture to set.
     */
    public void setXScalePicture (String xScalePicture)
    {
        this.xScalePicture = xScalePicture;
    }

    /**
     * @param y The y to set.
     */
    public void setYCoordinate (int y)
    {
        if (coordinate == null)
        {
            // A first y call creates the point with x 0.
            coordinate = new Point (0,y);
        }
        coordinate.y = y;
    }
    
    public void setYRange (PlotDataRange range)
    {
        this.yrange = range;
    }
    
    /**
     * @param yScalePicture The yScalePicture to set.
     */
    public void setYScalePicture (String yScalePicture)
    {
        this.yScalePicture = yScalePicture;
    }
    
    /**
     * Updates the component.
     * If the doubleBuffered property is set then the
     * double buffering is used, otherwise the usual update
     * scheme is applied.
     */
    @Override
    public void update (Graphics g)
    {
        // AWT calls update for a repaint; the buffered path draws into the image first so the
        // screen receives one finished picture.
        if (this.isDoubleBuffered ())
        {
            updateDoubleBufffered (g);
        }
        else
        {
            super.update (g);
        }
    }
    
    /**
     * Updates the component when using the double buffering.
     */
    private void updateDoubleBufffered (Graphics g)
    {
        // First resize the offscreen image
        Dimension d = getSize ();
        // The image is rebuilt when it is missing or the panel's size differs from the remembered
        // width and height.
        if (offscreen == null
            || width != d.width
            || height != d.height
            || offscreen == null)
        {
            // update internal dimension
            width = d.width;
            height = d.height;
            // With zero or negative width or height no image is made, and the method returns below
            // without drawing anything.
            if (width <= 0 || height <= 0)
            {
                this.offscreen = null;
            }
            else
            {
                this.offscreen = createImage (width, height);
            }
        }
        
        if (offscreen == null)
        {
            return;
        }
        
        // The background is filled first because the reused image still holds the previous frame.
        Graphics gg = offscreen.getGraphics ();
        
        // Paint the component in the buffer
        gg.setColor (this.getBackground ());
        // erase the background first
        gg.fillRect (0, 0, width, height);
        gg.setColor (this.getForeground ());
        
        // Whatever paint draws goes into the image rather than onto the screen.
        this.paint (gg);
        
        // Paint the buffer on the screen
        gg.dispose ();
        // Copies the finished frame to the screen at the panel's origin.
        g.drawImage (offscreen, 0, 0, null);
    }

}
