/*
 * Loads a currency rate table from a dated, gzipped, pipe-delimited file reached by URL. It keeps
 * the table in static storage shared by every instance: an array in file order and a Hashtable
 * keyed by currency code. The file is read twice, once for the declared record count and once for
 * the records. loadFile must succeed before updateCurreny is called, and getCurrencyHash and
 * getCurrencyTable read whatever the last load left.
 */
package fws.ifisd.market.data;

import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Objects;
import java.util.zip.GZIPInputStream;

public class CurrencyTable {
	/**
	 * Both static fields are shared by all instances. loadFile replaces the array but only adds to
	 * the hash and never clears it, so codes from an earlier load stay in the hash.
	 */
	private static Currency[] currencyTable;
	private static Hashtable currencyHash = new Hashtable();
	/**
	 * Per-instance count from the '0' record of this instance's last load, while the array it
	 * sized is static and can be replaced by another instance's load.
	 */
	private int ivSize=0;
	private boolean updated=false;
	
	public static Currency[] getCurrencyTable() {
		return currencyTable;
	}

	/**
	 * @param newUpdated updated
	 */
	public void setUpdated(boolean newUpdated) {
		updated = newUpdated;
	}

	/**
	 * @return updated
	 */
	public boolean isUpdated() {
		return updated;
	}
	
	public boolean loadFile(String sUri, String sCurDate, String sSecFile) {
		boolean completed = false;
		URL pUrl = null;        
		DataInputStream di = null;    
		BufferedReader br = null;   
		GZIPInputStream gzi = null;
		int i = 0;
		try { 
            String sUrlCurDate, sUrlSecFile;
            // A base ending in '/' is used as is, and any other base gets one '/' appended. An
            // empty sUri makes substring throw, which the outer catch turns into a false result.
            if  (sUri.substring( sUri.length() - 1).equals("/"))
                {
                sUrlCurDate = sUri + sCurDate;
                sUrlSecFile = sUri + sSecFile;
                } 
            else
                {
                sUrlCurDate = sUri + "/" + sCurDate;
                sUrlSecFile = sUri + "/" + sSecFile;
                }
            pUrl = new URL(sUrlCurDate);
            di = new DataInputStream(pUrl.openStream());
            br = new BufferedReader(new InputStreamReader(di));
            // Only the first line of the date file is read. Its date, normalized by
            // KNDate.getFileDate, must match the currency file's first line for either pass to
            // read records.
            String curDate = KNDate.getFileDate(br.readLine());
            br.close( );
            pUrl = new URL(sUrlSecFile);
            di = new DataInputStream(pUrl.openStream());
            gzi = new GZIPInputStream(di);
            br = new BufferedReader(new InputStreamReader(gzi)); 
            // First pass: read the table size from the "0" record
            String s = KNDate.getFileDate(br.readLine());
            // If several '0' records exist, the last one sets the size, and each one allocates a
            // new array.
            if (Compare.equalsIgnoreCase(s, curDate)) {
            	while ((s = br.readLine()) != null) {
            		String[] st = FieldsList.list(s, '|');
            		if (Compare.equalsIgnoreCase(st[0], "0")) {
            			ivSize = Integer.parseInt(st[1].trim( ));
            			IFisdSystem.println("currencyTable size : " + ivSize);
            			currencyTable = new Currency[ivSize];
            		}
            	}
            }
            br.close( );
            // Second pass: load the currency records
            pUrl = new URL(sUrlSecFile);
            di = new DataInputStream(pUrl.openStream());
            gzi = new GZIPInputStream(di);
            br = new BufferedReader(new InputStreamReader(gzi));
            s = KNDate.getFileDate(br.readLine());
            if (Compare.equalsIgnoreCase(s, curDate)) {
            	while ((s = br.readLine()) != null) {
            		String[] st = FieldsList.list(s, '|');
            		if (!Compare.equalsIgnoreCase(st[0], "0")) {
            			// Each non-'0' record takes slot i. More records than the declared size
            			// overflow the array, and the exception ends the load with false.
            			currencyTable[i] = new Currency();
            			try {
            				currencyTable[i].setCurrency(st[1].trim( ));
            				// Rates are stored scaled by 10^8: a field of 150000000 becomes 1.5.
            				currencyTable[i].setRate(StringUtils.strToDouble(st[2].trim( )) / 100000000.0);
            				currencyTable[i].setUpdated(false);
            			} catch (Exception e) {
            				IFisdSystem.println("Exception in CurrencyTable loadFile()");
            			}
                		// Runs even when the inner try failed, so a partly set record is still
                		// hashed and counted.
                		currencyHash.put(currencyTable[i].getCurrency(), currencyTable[i]);
                		i++;
            		} else {
            			// Compares the declared size with the number of records loaded before this
            			// line, so the warning fires unless every currency line comes first.
            			if (i != Integer.parseInt(st[1].trim( ))) {
            				IFisdSystem.println("WARNING Loading " + sSecFile + " :Data count and preload data count not match.");
            			}
            		}
            	}
            	// Set only when the dates match and the file is read to its end; a count-mismatch
            	// warning does not change it.
            	completed = true;
            } else {
            	IFisdSystem.println( "WARNING Loading " + sSecFile + " : Current date in this file doesn't equal with " + sCurDate + ".");
            }
            br.close( );
		} catch (Throwable e) {
			// Any failure, such as a bad URL or an unparsable size, is logged here and the method
			// returns false.
			IFisdSystem.println("Exception Occur in CurrencyTable loasFile()");
		}
		return completed;
	}
	
    /**
     * Returns this instance's ivSize, which stays 0 until this instance's loadFile reads a '0'
     * record.
     */
    public int size() {
            return ivSize;
    }

	public static Currency getCurrencyHash(String currency) {
		// Needed because Hashtable.get throws NullPointerException on a null key; the lookup is by
		// exact, case-sensitive code.
		if (currency == null)
			return null;
		return (Currency)currencyHash.get(currency);
	}
	
	/**
	 * Copies rate, current rate and updated flag from curr into the first table entry with the
	 * same code and puts it back in the hash; no match changes nothing. A table never loaded, or a
	 * slot left null, throws NullPointerException.
	 */
	public static void updateCurreny(Currency curr) {

		int tsec_len = currencyTable.length;

		for (int i = 0; i < tsec_len; i++) {
			if (Objects.equals(currencyTable[i].getCurrency(), curr.getCurrency())) {

				currencyTable[i].setCurrency(curr.getCurrency());
				currencyTable[i].setRate(curr.getRate());
				currencyTable[i].setCurrentRate(curr.getCurrentRate());
				currencyTable[i].setUpdated(curr.isUpdated());
				currencyHash.put(currencyTable[i].getCurrency(), currencyTable[i]);
				break;
			}
		}
	}

	
}
