/*
 * Collects the points of an index chart in a Vector of IndexGraph entries, together with minimum
 * and maximum index values, a flag and an old record number. Adding a point also refreshes count
 * to the vector size, while min and max are set only by callers and never computed from the
 * points. Any two SETGraph objects count as equal, so only one instance is identified per type,
 * and parse pulls an instance out of a DataBox.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.component.DataBox;

import java.util.Vector;

public class SETGraph extends ObjectDataBase{


    public SETGraph() {
    }

    private double  maxIndex    =0;
    private double  minIndex    =0;
    private int count   =0; // NO. OF POINTS
    /**
     * Created at construction and never replaced here, so the point methods never see a null
     * vector.
     */
    private Vector indexGraph=new Vector();
    /**
     * Starts as the character N until setFlag changes it.
     */
    private char flag = 'N';
    private int oldRecNo;

    /**
     * Wraps the index and total value in a new IndexGraph, appends it, then sets count to the new
     * size. Example: on a graph with 2 points, count becomes 3.
     */
    public void addPoint(double newIndex,double newTotalValue) {
        indexGraph.addElement(new IndexGraph(newIndex,newTotalValue));
        this.setCount(indexGraph.size());
    }

    /**
     * A null point is ignored and count stays unchanged.
     */
    public void addPoint(IndexGraph newIndexGraph) {
        if(newIndexGraph ==  null)
            return;

        indexGraph.addElement(newIndexGraph);
        this.setCount(indexGraph.size());
    }
   /**
    * Empties the vector only; getPoint and getPoints read the vector directly, so they see no
    * points at once, while count keeps its previous value until the next addPoint.
    */
   public void clearPoints(){
        indexGraph.removeAllElements();

   }
    /**
     * Returns true for any SETGraph, whatever its points, and false for anything else.
     */
    public boolean equals(ObjectDataBase data)
    {
        if(data instanceof SETGraph)
            return true;
        else
            return false;
    }

    public int getCount() {
        return this.count;
    }

    public char getFlag() {
        return this.flag;
    }

    public double getMaxIndex() {
        return this.maxIndex;
    }

    public double getMinIndex() {
        return this.minIndex;

    }

    public int getOldRecNo() {
        return this.oldRecNo;
    }

    /**
     * Bounded by the vector's current size rather than count; out-of-range positions give null.
     */
    public IndexGraph getPoint(int pos) {
        if(pos < 0 || pos >= indexGraph.size())
            return null;

        return (IndexGraph)indexGraph.elementAt(pos);
    }

    /**
     * Copies the point references into a new array sized to the vector, so later adds or clears do
     * not change the returned array.
     */
    public IndexGraph[] getPoints() {
        IndexGraph[] indexG = new IndexGraph[indexGraph.size()];
        indexGraph.copyInto(indexG);

        return indexG;
    }

    public static SETGraph parse(java.util.Observable o) {
        SETGraph tmpData;

        if(!(o instanceof fws.ifisd.base.component.DataBox))
            return null;

        Object obj = ((DataBox)o).getData();

        if(obj instanceof SETGraph)
        {
            tmpData = (SETGraph)obj;
            return  tmpData;
        }

        else
            return null;
    }

    public void setCount(int newCount) {
        this.count = newCount;
    }

    public void setFlag(char newFlag) {
        this.flag = newFlag;
    }

    public void setMaxIndex(double newMaxIndex) {
        this.maxIndex = newMaxIndex;
    }

    public void setMinIndex(double newMinIndex) {
        this.minIndex = newMinIndex;
    }

    public void setOldRecNo(int newOldRecNo) {
        this.oldRecNo = newOldRecNo;
    }


}
