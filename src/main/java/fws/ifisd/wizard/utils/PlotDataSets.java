/*
 * Holds an ordered list of PlotDataSet objects in a Vector created on the first non-null add, and
 * computes one bounding box over every point of every set. getDataBound reads each set's raw x and
 * y Vectors, finds that set's extremes, merges them into overall extremes that start at zero, then
 * either pads them or takes their absolute values before building a PlotDataBound. Index-based
 * lookups and removals ignore indexes past the end instead of throwing.
 */
package fws.ifisd.wizard.utils;

import java.io.Serializable;
import java.util.Vector;

public class PlotDataSets implements Serializable
{
    /**
     * Null until the first addDataSet with a non-null argument.
     */
    private Vector datasets;
    
    public PlotDataSets ()
    {
        super ();
    }
    
    public void addDataSet (PlotDataSet data)
    {
        if (data == null)
        {
            return;
        }
        
        if (datasets == null)
        {
            datasets = new Vector ();
        }
        
        datasets.addElement (data);
    }
    
    public void clear ()
    {
        if (datasets == null)
        {
            return;
        }
        datasets.removeAllElements ();
    }
    
    public PlotDataBound getDataBound ()
    {
        // Uses padded bounds by default.
        return getDataBound (true);
    }
    
    /**
     * Returns null when no sets were ever added or all were removed; otherwise a bound built from
     * the overall extremes of all sets.
     */
    public PlotDataBound getDataBound (boolean adjusting)
    {
        PlotDataBound result = null;
        
        if (datasets == null)
        {
            return null;
        }
        
        if (datasets.size () <= 0)
        {
            return null;
        }
        
        // Starting at 0 keeps the origin inside the bound: if every x lies in [3, 7], minX stays 0
        // and maxX becomes 7.
        double maxY = 0;
        double minY = 0;
        double maxX = 0;
        double minX = 0;
        
        int ksz = datasets.size ();
        
        for (int k = 0; k < ksz; k++)
        {
            PlotDataSet data = (PlotDataSet) datasets.elementAt (k);
            
            if (data == null)
            {
                continue;
            }
            
            // A set with no x or no y values contributes 0 on that axis, which again can only
            // widen toward the origin.
            double mxY = 0;
            double mnY = 0;
            double mxX = 0;
            double mnX = 0;
            Vector xList = data.xDatas ();
            Vector yList = data.yDatas ();
            
            if (xList != null && xList.size () > 0)
            {
                // Seeds the extremes with the first value so the scan compares against real data
                // rather than the 0 defaults.
                Number number = (Number) xList.elementAt (0);
                mxX = number.doubleValue ();
                mnX = number.doubleValue ();
                
                int isz = xList.size ();
                
                for (int i = 0; i < isz; i++)
                {
                    Number value = (Number) xList.elementAt (i);
                    double x = value.doubleValue ();
                    
                    if (mxX < x)
                    {
                        mxX = x;
                    }
                    
                    if (mnX > x)
                    {
                        mnX = x;
                    }
                }
            }
            
            if (yList != null && yList.size () > 0)
            {
                Number number = (Number) yList.elementAt (0);
                mxY = number.doubleValue ();
                mnY = number.doubleValue ();
                
                int isz = yList.size ();
                
                for (int i = 0; i < isz; i++)
                {
                    Number value = (Number) yList.elementAt (i);
                    double y = value.doubleValue ();
                    
                    if (mxY < y)
                    {
                        mxY = y;
                    }
                    
                    if (mnY > y)
                    {
                        mnY = y;
                    }
                }
            }
            
            // Merges this set's extremes into the overall ones; a null set was skipped above.
            if (maxX < mxX)
            {
                maxX = mxX;
            }
            
            if (minX > mnX)
            {
                minX = mnX;
            }
            
            if (maxY < mxY)
            {
                maxY = mxY;
            }
            
            if (minY > mnY)
            {
                minY = mnY;
            }
        }
        
        if (adjusting)
        {
            // Pads each side by a quarter of the summed magnitudes, then takes absolute values:
            // minX 0, maxX 8 gives adjustX 2, maxX 10 and minX |0 - 2| = 2.
            double adjustX = (Math.abs (minX) + Math.abs (maxX)) / 4;
            double adjustY = (Math.abs (minY) + Math.abs (maxY)) / 4;
            
            maxY = Math.abs (maxY + adjustY);
            minY = Math.abs (minY - adjustY);
            maxX = Math.abs (maxX + adjustX);
            minX = Math.abs (minX - adjustX);
        }
        else
        {
            // Without padding only the signs are dropped: minY -10, maxY 2 becomes minY 10, maxY
            // 2, which the next check then raises to maxY 10.
            maxY = Math.abs (maxY);
            minY = Math.abs (minY);
            maxX = Math.abs (maxX);
            minX = Math.abs (minX);
        }
        
        // Guarantees max is never below min after the absolute values; with minY -4, maxY 4 and
        // padding, adjustY is 2, maxY 6 and minY 6, so both end at 6.
        if (maxY < minY)
        {
            maxY = minY;
        }
        
        if (maxX < minX)
        {
            maxX = minX;
        }
        
        result = new PlotDataBound (minX, minY, maxX, maxY);
        
        return result;
    }
    
    /**
     * Null when no sets exist or the index is past the end.
     */
    public PlotDataSet getDataSetAt (int index)
    {
        if (datasets == null)
        {
            return null;
        }
        
        if (index < datasets.size ())
        {
            return (PlotDataSet) datasets.elementAt (index);
        }
        
        return null;
    }
    
    /**
     * Returns the live Vector, which is null before the first add.
     */
    public Vector getDataSets ()
    {
        return datasets;
    }
    
    public void removeDataSetAt (int index)
    {
        if (datasets == null)
        {
            return;
        }
        
        if (index < datasets.size ())
        {
            datasets.removeElementAt (index);
        }
    }
    
    /**
     * Reports 0 both before the first add and after clear.
     */
    public int size ()
    {
        if (datasets != null)
        {
            return datasets.size ();
        }
        return 0;
    }
}
