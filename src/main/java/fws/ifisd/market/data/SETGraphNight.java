/*
 * Holds the chart points for the night index graph: a Vector of IndexGraph entries, min and max
 * index values, a flag and an old record number. addPoint keeps count equal to the vector size,
 * but setIndexGraph and setCount change the vector or count independently, so callers that use
 * them must keep the two in step. Any two SETGraphNight objects are equal, and parse pulls an
 * instance out of a DataBox.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Vector;

public class SETGraphNight extends ObjectDataBase{

    public SETGraphNight() {
    }

    private double maxIndex =0;
    private double minIndex =0;
    private int count = 0;     // NO. OF POINTS
    private Vector  indexGraph =new Vector();
    private char flag = 'N';
    private int oldRecNo;

    /**
     * Builds an IndexGraph from the two values, appends it and sets count to the new size.
     */
    public void addPoint(double newIndex,double newTotalValue) {
        indexGraph.addElement(new IndexGraph(newIndex,newTotalValue));
        this.setCount(indexGraph.size());
    }

    /**
     * Null points are skipped, leaving the vector and count as they were.
     */
    public void addPoint(IndexGraph newIndexGraph) {
        if(newIndexGraph ==  null)
            return;

        indexGraph.addElement(newIndexGraph);
        this.setCount(indexGraph.size());
    }
    /**
     * Empties the vector without touching count, minIndex or maxIndex.
     */
    public void clearPoints(){
        indexGraph.removeAllElements();

    }


    /**
     * Every SETGraphNight matches every other one; only the type is checked.
     */
    public boolean equals(ObjectDataBase data)
    {
        if(data instanceof SETGraphNight)
            return true;
        else
            return false;
    }

    /**
     * Checks against the vector's size, not count, and gives null outside it.
     */
    public IndexGraph getPoint(int pos) {
        if(pos < 0 || pos >= indexGraph.size())
            return null;

        return (IndexGraph)indexGraph.elementAt(pos);
    }

    /**
     * The array is sized to the vector before copying; any exception from the copy is printed and
     * turns into a null result, so callers must handle null as well as an empty array.
     */
    public IndexGraph[] getPoints() {
        IndexGraph[] indexG = new IndexGraph[indexGraph.size()];
        try{
        indexGraph.copyInto(indexG);
        }catch(Exception ex){
            ex.printStackTrace();
            return null;
        }

        return indexG;
    }

    public static SETGraphNight parse(java.util.Observable o) {
        SETGraphNight tmpData;

        if(!(o instanceof fws.ifisd.base.component.DataBox))
            return null;

        Object obj = ((DataBox)o).getData();

        if(obj instanceof SETGraphNight)
        {
            tmpData = (SETGraphNight)obj;
            return  tmpData;
        }
        else
            return null;
    }

  public double getMaxIndex() {
    return maxIndex;
  }

  public void setMaxIndex(double maxIndex) {
    this.maxIndex = maxIndex;
  }

  public double getMinIndex() {
    return minIndex;
  }

  public void setMinIndex(double minIndex) {
    this.minIndex = minIndex;
  }

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  /**
   * Returns the live vector, so changes made through it bypass addPoint and leave count as it was.
   */
  public Vector getIndexGraph() {
    return indexGraph;
  }

  /**
   * Replaces the vector outright; count is not recomputed.
   */
  public void setIndexGraph(Vector indexGraph) {
    this.indexGraph = indexGraph;
  }

  public char getFlag() {
    return flag;
  }

  public void setFlag(char flag) {
    this.flag = flag;
  }

  public int getOldRecNo() {
    return oldRecNo;
  }

  public void setOldRecNo(int oldRecNo) {
    this.oldRecNo = oldRecNo;
  }
}
