/*
 * Loads month-code pricing parameters from a gzipped fixed-width file at a URL into a static hash
 * of MonthCode objects keyed by trimmed month code, and looks them up by substring. A code may
 * appear on several lines, each setting future fields for product F or option fields for O.
 * loadFile reuses the stored object for a known code, so all those lines update one entry.
 */
package fws.ifisd.market.data;

import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

public class MonthCodeTable {

	private static Hashtable MonthCodeHash = new Hashtable();

	/**
	 * Returns false for null or for a key already present, and leaves the hash unchanged. Because
	 * loadFile reuses the stored object for a known code, a false result still leaves the updated
	 * data in place.
	 */
	private boolean addMonthCode(MonthCode newMonthCode) {
		if (newMonthCode == null) {
			return false;
		} else {
			String symbol = newMonthCode.getMonthCode();
			if ((MonthCode) MonthCodeHash.get(symbol) == null) {
				MonthCodeHash.put(symbol, newMonthCode);
				return true;
			} else {
				return false;
			}
		}
	}

	public static MonthCode getMonthCode(String monthcode) {

		MonthCode monthC = null;
		Enumeration fwenum = MonthCodeHash.keys();
		String tmpKey = "";

		while (fwenum.hasMoreElements()) {
			tmpKey = (String) fwenum.nextElement();
			// Matches when a key occurs anywhere in the trimmed, upper-cased argument. If several
			// keys match, which one is returned depends on Hashtable enumeration order.
			if ((monthcode.trim().toUpperCase().indexOf(tmpKey)) >= 0) {
				return (MonthCode) MonthCodeHash.get(tmpKey);
			}
		}
		return monthC;
	}

	public boolean loadFile(String sUri, String sSecFile) {

		
		URL pUrl = null;
		DataInputStream di = null;
		BufferedReader br = null;
		GZIPInputStream gzi = null;
		String s;
		String sUrlSecFile;
		int i = 0;
		boolean completed = false;

		try {

			if (sUri.substring(sUri.length() - 1).equals("/")) {
				sUrlSecFile = sUri + sSecFile;
			} else {
				sUrlSecFile = sUri + "/" + sSecFile;
			}
			
			pUrl = new URL(sUrlSecFile);
			di = new DataInputStream(pUrl.openStream());
			gzi = new GZIPInputStream(di);
			br = new BufferedReader(new InputStreamReader(gzi));

			MonthCode monthCode = new MonthCode();
			String Symbol = "";
			while ((s = br.readLine()) != null) {
				// Fixed-width record: month code, product code (F/O),
				// risk free rate, dividend yield, historical volatility
				String st1 = s.substring(0, 20);
				// Each line needs at least 51 characters. A shorter line throws, the outer catch
				// ends loading with false, and lines read before it stay in the hash.
				String st2 = s.substring(20, 21);
				String st3 = s.substring(21, 31);
				String st4 = s.substring(31, 41);
				String st5 = s.substring(41, 51);
				if (st1.equalsIgnoreCase(Symbol) == false) {

					if (MonthCodeHash.get(st1.trim()) == null) {
						monthCode = new MonthCode();
					} else {
						monthCode = (MonthCode) MonthCodeHash.get(st1.trim());
					}
					Symbol = st1;
				}
				monthCode.setMonthCode(st1.trim());
				char ProductCode = st2.charAt(0);
				if (ProductCode == 'F') {
					// Percent values are scaled to fractions, so 2.5 becomes 0.025. Other product
					// codes set only the code.
					monthCode.setFutureRishFreeRate(StringUtils.strToDouble(st3.trim()) / 100);
					monthCode.setFutureDividendYield(StringUtils.strToDouble(st4.trim()) / 100);
					monthCode.setFutureHisVol(StringUtils.strToDouble(st5.trim()) / 100);
				} else if (ProductCode == 'O') {
					monthCode.setOptionrishFreeRate(StringUtils.strToDouble(st3.trim()) / 100);
					monthCode.setOptiondividendYield(StringUtils.strToDouble(st4.trim()) / 100);
					monthCode.setOptionhisVol(StringUtils.strToDouble(st5.trim()) / 100);
				}
				monthCode.setTimeToMaturity(0.0);
				addMonthCode(monthCode);
			}
			br.close();
			completed = true;

		} catch (Throwable ivjExc) {
			IFisdSystem.println(ivjExc);
			ivjExc.printStackTrace();
		}
		// False when the read failed partway.
		return completed;
	}
	public double strToDouble(String DoubleValue) {
		try {
			return (new Double(DoubleValue.trim())).doubleValue();
		} catch (Exception e) {
			IFisdSystem.println("Exception at strToDouble : MonthCodeTable");
			return 0;
		}
	}

}
