/*
 * Stores one plot series as paired x and y Number values in two parallel Vectors, together with a
 * name, a line colour, a text colour and two boolean flags. The Vectors are created only when the
 * first point is accepted, and addValue appends to both or neither, so index i of each list forms
 * one point. Readers can copy the values into double arrays, fetch a single {x, y} pair, or take
 * the live Vectors through xDatas() and yDatas(), which PlotDataSets scans to compute bounds.
 */
package fws.ifisd.wizard.utils;

import java.awt.Color;
import java.awt.SystemColor;
import java.io.Serializable;
import java.util.Vector;

public class PlotDataSet implements Serializable
{
    private Color textColor = SystemColor.info;
    private Color color = new Color (255, 255, 0);
    private String dataName = "";
    /**
     * Parallel lists of Number; both stay null until the first accepted addValue, which is why
     * every reader checks for null first.
     */
    private Vector xDatas = null;
    private Vector yDatas = null;
    private boolean enable = true;
    private boolean activate = true;

    public PlotDataSet ()
    {
        super ();
    }
    
    public PlotDataSet (Color color)
    {
        super ();
        setColor (color);
    }
    
    public PlotDataSet (String name)
    {
        super ();
        setDataName (name);
    }
    
    public PlotDataSet  (String name, Color color)
    {
        super ();
        setDataName (name);
        setColor (color);
    }
    
    public void addValue (double x, double y)
    {
        // Boxes the primitives so both overloads share one storage path.
        addValue (new Double (x), new Double (y));
    }
    
    /**
     * Adds a point; ignored if either coordinate is null.
     */
    public void addValue (Number x, Number y)
    {
        // Rejecting a null coordinate before touching either list keeps the two lists the same
        // length.
        if (x == null)
        {
            return;
        }
        
        if (y == null)
        {
            return;
        }
        
        if (xDatas == null)
        {
            xDatas = new Vector ();
        }
        
        if (yDatas == null)
        {
            yDatas = new Vector ();
        }
        
        xDatas.addElement (x);
        yDatas.addElement (y);
    }
    
    public void clear ()
    {
        // The lists stay allocated after clearing, so isEmpty then answers from the empty x list
        // rather than from the null check.
        if (xDatas != null)
        {
            xDatas.removeAllElements ();
        }
        
        if (yDatas != null)
        {
            yDatas.removeAllElements ();
        }
    }
    
    public Color getColor ()
    {
        return color;
    }
    
    public String getDataName ()
    {
        return dataName;
    }
    
    /**
     * Copies into a new array of the same length; a null list (no point ever added) gives null,
     * and a null element leaves 0.0 in its slot.
     */
    protected double[] getDatas (Vector datas)
    {
        if (datas == null)
        {
            return null;
        }
        
        double result[] = new double[datas.size ()];
        
        int isz = datas.size ();
        
        for (int i = 0; i < isz; i++)
        {
            Number value = (Number) datas.elementAt (i);
            
            if (value != null)
            {
                result[i] = value.doubleValue ();
            }
        }
        
        return result;
    }
    
    /**
     * Returns {x, y}, or null if no point was ever added; an index past the end of a list leaves
     * 0.0 for that coordinate, so index 5 on a three-point set gives {0.0, 0.0}.
     */
    public double[] getElementAt (int index)
    {
        if (xDatas == null)
        {
            return null;
        }
        
        if (yDatas == null)
        {
            return null;
        }
        
        double result[] = new double[2];
        
        if (index < xDatas.size ())
        {
            Number value = (Number) xDatas.elementAt (index);
            
            if (value != null)
            {
                result[0] = value.doubleValue ();
            }
        }
        
        if (index < yDatas.size ())
        {
            Number value = (Number) yDatas.elementAt (index);
            
            if (value != null)
            {
                result[1] = value.doubleValue ();
            }
        }
        
        return result;
    }
    
    public Color getTextColor ()
    {
        return this.textColor;
    }
    
    public double[] getXDatas ()
    {
        return getDatas (xDatas);
    }
    
    public double[] getYDatas ()
    {
        return getDatas (yDatas);
    }
    
    public boolean isActivate ()
    {
        return activate;
    }
    
    /**
     * Once the x list exists it alone decides the answer, whether or not the y list exists.
     */
    public boolean isEmpty ()
    {
        if (xDatas == null && yDatas == null)
        {
            return true;
        }
        
        if (xDatas != null)
        {
            return xDatas.isEmpty ();
        }
        return false;
    }
    
    public boolean isEnable ()
    {
        return enable;
    }
    
    public void removeElementAt (int index)
    {
        if (xDatas == null)
        {
            return;
        }
        
        if (yDatas == null)
        {
            return;
        }
        
        // Each list is checked separately, so an index past the end is ignored rather than thrown.
        if (index < xDatas.size ())
        {
            xDatas.removeElementAt (index);
        }
        
        if (index < yDatas.size ())
        {
            yDatas.removeElementAt (index);
        }
    }
    
    public void setActivate (boolean activate)
    {
        this.activate = activate;
    }
    
    public void setColor (Color color)
    {
        this.color = color;
    }
    
    public void setDataName (String name)
    {
        dataName = name;
    }
    
    public void setEnable (boolean enable)
    {
        this.enable = enable;
    }
    
    public void setTextColor (Color color)
    {
        this.textColor = color;
    }
    
    /**
     * Returns the live Vector, not a copy, so changes made through it alter this set; it may be
     * null.
     */
    public Vector xDatas ()
    {
        return xDatas;
    }
    
    public Vector yDatas ()
    {
        return yDatas;
    }
}
