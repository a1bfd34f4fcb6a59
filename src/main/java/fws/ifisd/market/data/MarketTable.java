package fws.ifisd.market.data;

import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

/**
 * MarketTable is all of the Markets in this system. This class will load every
 * markets in that the markets file into one market table. Also provide the
 * function for getting markets from their market number.
 */

public class MarketTable {

	/**
	 * Shared by every instance. A second loadFile replaces the array, but the number hash keeps
	 * markets from earlier loads.
	 */
	private static Market[] marketTable;
	private static Hashtable marketNumberHash = new Hashtable();
	private int ivSize = 0;

	/**
	 * Return a Market by market number.
	 * @param marketNo long
	 * @return Market
	 */
	public static Market getMarketByMarketNo(long marketNo) {

		// Market numbers are positive; zero or less returns null without a lookup.
		if (marketNo <= 0)
			return null;

		return (Market) marketNumberHash.get(new Long(marketNo));
	}

	/**
	 * Return a MarketTable.
	 * @return marketTable
	 */
	public static Market[] getMarketTable() {

		return marketTable;
	}

	/**
	 * Get the market list from the server and store into the market table.
	 * @param sUri String (server requested)
	 * @param sCurDate String (current date)
	 * @param sSecFile String (market file)
	 * @return boolean (Is method get properly)
	 */
	public boolean loadFile(String sUri, String sCurDate, String sSecFile) {

		boolean completed = false;
		URL pUrl = null;
		DataInputStream di = null;
		BufferedReader br = null;
		GZIPInputStream gzi = null;

		int i = 0;
		String s;
		String sUrlCurDate;
		String sUrlSecFile;

		String curDate;

		String[] st2;

		try {
			if (sUri.substring(sUri.length() - 1).equals("/")) {
				sUrlCurDate = sUri + sCurDate;
				sUrlSecFile = sUri + sSecFile;
			} else {
				sUrlCurDate = sUri + "/" + sCurDate;
				sUrlSecFile = sUri + "/" + sSecFile;
			}
			pUrl = new URL(sUrlCurDate);
			di = new DataInputStream(pUrl.openStream());
			br = new BufferedReader(new InputStreamReader(di));

			// The date file's first line is the current date; the market file is used only if its
			// own header date matches it.
			curDate = KNDate.getFileDate(br.readLine());
			br.close();

			// First pass: read the record count and allocate the table
			pUrl = new URL(sUrlSecFile);
			di = new DataInputStream(pUrl.openStream());
			gzi = new GZIPInputStream(di);
			br = new BufferedReader(new InputStreamReader(gzi));

			s = KNDate.getFileDate(br.readLine());

			if (Compare.equalsIgnoreCase(s, curDate)) {
				// Reads the file once just to find the "0|count" record and size the array. If the
				// dates differ, marketTable stays unallocated.
				while ((s = br.readLine()) != null) {
					st2 = FieldsList.list(s, '|');
					if (Compare.equalsIgnoreCase(st2[0], "0")) {
						ivSize = Integer.parseInt(st2[1].trim());
						IFisdSystem.println("market size : " + ivSize);
						marketTable = new Market[ivSize];
					}
				}
			}
			br.close();

			// Second pass: fill the table
			pUrl = new URL(sUrlSecFile);
			di = new DataInputStream(pUrl.openStream());
			gzi = new GZIPInputStream(di);
			br = new BufferedReader(new InputStreamReader(gzi));

			s = KNDate.getFileDate(br.readLine());

			if (Compare.equalsIgnoreCase(s, curDate)) {
				while ((s = br.readLine()) != null) {
					st2 = FieldsList.list(s, '|');
					if (Compare.equalsIgnoreCase(st2[0], "0")) {
						// The count record is compared with the rows already stored; a mismatch is
						// only logged.
						if (i != Integer.parseInt(st2[1].trim()))
							IFisdSystem.println("WARNING Loading "
									 + sSecFile+ " :Data count and preload data count not match.");
					} else {
						// If the data rows outnumber the count, this store goes past the end of
						// the array, and the Throwable catch ends the load with false.
						marketTable[i] = new Market();

						// A bad field is logged and the row is still stored and hashed with the
						// fields set before the failure; market number 0 if the first field
						// failed.
						try {
							marketTable[i].setMarketNumber(Long.parseLong(st2[0].trim()));  // Market Number
							marketTable[i].setMarketName(st2[1].trim());    // Market Name
							marketTable[i].setMarketID(st2[2].trim());      // Market ID
							marketTable[i].setCountryNumber(Integer.parseInt(st2[3].trim()));   // Country Number
							marketTable[i].setMarketCode(Integer.parseInt(st2[4].trim()));      // Market Code
							marketTable[i].setMarketType(Integer.parseInt(st2[5].trim()));      // Market Type
						} catch (Exception e) {
							IFisdSystem.println("Exception in MarketTable loadFile()");
						}

						marketNumberHash.put(new Long(marketTable[i].getMarketNumber()), marketTable[i]);
						i++;
					}
				}
				// True only if the header dates matched; any exception gives false.
				completed = true;
			} else {
				IFisdSystem.println("WARNING Loading " + sSecFile + " : Current date in this file doesn't equal with " + sCurDate + ".");
			}
			br.close();
		} catch (Throwable ivjExc) {
			IFisdSystem.println("Exception Occur in MarketTable loasFile()");
		}
		return completed;
	}

	/**
	 * Return MarketTable size.
	 * @return int
	 */
	public int size() {
		return ivSize;
	}
}
