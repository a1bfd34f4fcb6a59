/*
 * Loads tick size bands from a gzipped file at a URL into a static table keyed by an integer
 * index, each entry a Vector of TickSize bands, and answers lookups by price. Lookups go through
 * the singleton instance, but the table is static, so every instance shares it and it outlives
 * destroy. A band matches when from <= price < to, and the first matching band wins.
 */
package fws.ifisd.base.data;

import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

public class TickSizeTable {

	/**
	 * Stored as the upper bound when a band's to field is ">".
	 */
	public static final double MAX_TO_SPREAD = 999999.99;

	public double BoundFromForTickOne= 0;

    private static TickSizeTable tickziseTab = null;

    /*
     * tick size ranges per key index are saved in ticksizeHash
     */
    private Vector tickVector=null;
    private static Hashtable ticksizeHash=new Hashtable();

    // Loads a gzipped tick size file: key|...|from,to,tick|...
    public boolean loadFile(String tUri,String ticksizeFile){
    	URL pUrl=null;
    	DataInputStream di=null;
    	BufferedReader br=null;
    	GZIPInputStream gzi=null;
    	String[] text = null;
    	String[] tick = null;
    	TickSize ticksize = null;
    	String sUrlTicksizeFile = "";
    	int keyIndex = 0;
    	try {
            if (tUri.substring(tUri.length()-1).equals("/"))
                sUrlTicksizeFile = tUri + ticksizeFile;
            else
                sUrlTicksizeFile = tUri + "/" + ticksizeFile;

			pUrl = new URL(sUrlTicksizeFile);
			di=new DataInputStream(pUrl.openStream());
			gzi=new GZIPInputStream(di);
			br=new BufferedReader(new InputStreamReader(gzi));

			String line;
			// Field 0 is the key and each field from 2 up to the one before last is a from,to,tick
			// band; field 1 and the last field are not read. E.g. 5|..|0,10,0.01|10,>,0.05|..
			// stores for key 5 the bands [0,10) by 0.01 and [10,999999.99) by 0.05. A later line
			// with the same key replaces its bands.
			while ((line = br.readLine())!=null)	{
				tickVector = new Vector();
				text = FieldsList.list(line,'|');
				keyIndex = Integer.parseInt(text[0]);
				for (int i=2;i<text.length-1;i++){
					tick =  FieldsList.list(text[i],',');

					ticksize = new TickSize();
					ticksize.setFromTicksize(StringUtils.strToDouble(tick[0]));
					if(!Compare.equals(tick[1],">"))
						ticksize.setToTicksize(StringUtils.strToDouble(tick[1]));
					else
						ticksize.setToTicksize(MAX_TO_SPREAD);
					ticksize.setTicksize(StringUtils.strToDouble(tick[2]));
					tickVector.addElement(ticksize);
				}
				ticksizeHash.put(new Integer(keyIndex),tickVector);
			}
			br.close();

    	} catch (Throwable e) {
			IFisdSystem.println("Catch Exception in loadFile : TickSizeTable");
			IFisdSystem.println(e);
			return false;
    	}
    	return true;
    }


	//--------------- Singleton class--------------------//
	/**
	 * only one object of this class
	 * must call through this method
	 * @return TickSizeTable object
	 */
    public static synchronized TickSizeTable getTicksizeTable(){
    	if(tickziseTab==null){
    		tickziseTab = new TickSizeTable();
    	}
    	return tickziseTab;
    }
	//--------------- Singleton class--------------------//

	/**
	 * get tickSize for the price based on keyIndex
	 * @param price
	 * @param keyIndex
	 * @return double
	 */
    public static double getTicksize(double price,int keyIndex){
    	boolean found = false;
    	double ticksize=0;
    	// Negative prices are looked up by magnitude. With the bands above, price 10 fails [0,10)
    	// and gets 0.05; an unknown key or a price in no band returns 0.
    	price=Math.abs(price);
    	if(price<0) return ticksize;
		if (getTicksizeTable().getTicksizeHash().containsKey(new Integer(keyIndex))) {
			Vector tickVector =  (Vector) getTicksizeTable().getTicksizeHash().get(new Integer(keyIndex));
			for(int i=0;!found && i<tickVector.size();i++){
	    		TickSize ts = (TickSize)tickVector.elementAt(i);
	    		if (	(Compare.equals(price,ts.getFromTicksize()) >= 0)
	    				&& (Compare.equals(price,ts.getToTicksize()) < 0)){
	    			ticksize=ts.getTicksize();
	    			found = true;
	    		}
	    	}
		}
    	return ticksize;
    }

    /**
     * Returns {tick, from, to} of the matching band, or all zeros for a negative price, an unknown
     * key or no match; unlike getTicksize, the sign is not removed.
     */
    public static double [] getTickesizeBound(double price,int keyIndex){
    	boolean found = false;
    	double [] bound = {0,0,0};
		if(price<0) return bound;
		if (getTicksizeTable().getTicksizeHash().containsKey(new Integer(keyIndex))) {
			Vector tickVector =  (Vector) getTicksizeTable().getTicksizeHash().get(new Integer(keyIndex));
	    	for(int i=0;!found && i<tickVector.size();i++){
	    		if (	(Compare.equals(price,((TickSize)tickVector.get(i)).getFromTicksize()) >= 0)
	    				&& (Compare.equals(price,((TickSize)tickVector.get(i)).getToTicksize()) < 0)){
	    		    bound[0] = ((TickSize)tickVector.get(i)).getTicksize();
	    		    bound[1] = ((TickSize)tickVector.get(i)).getFromTicksize();
	    		    bound[2] = ((TickSize)tickVector.get(i)).getToTicksize();
	    		    found = true;
	    		}
	    	}
		}
    	return bound;
    }


    /**
     * Empties the Vector of the last line loaded, which is the same object stored under that
     * line's key, so only that key loses its bands; the singleton reference is dropped and the
     * next getTicksizeTable call builds a new instance over the same static table.
     */
    private void clear(){
		tickVector.removeAllElements();
		tickVector = null;
		tickziseTab = null;
    }

    public static void destroy(){
    	getTicksizeTable().clear();
    }

	/**
	 * Counts the bands of the last line loaded, not the number of keys.
	 */
	public int size(){
		return tickVector.size();
	}


	public Hashtable getTicksizeHash(){
		return ticksizeHash;
	}
}
