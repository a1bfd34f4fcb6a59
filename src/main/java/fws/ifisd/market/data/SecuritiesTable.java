/*
 * Holds the process-wide table of securities in static state. loadFile reads a gzipped,
 * pipe-separated file into secTable after checking the file's date line against a separate date
 * file, and indexes each record by symbol, instrument symbol and security number. The
 * instrument-symbol and number hashes map to the security symbol, so every lookup ends in
 * SymbolHash with a trimmed, upper-cased key. generateSecurityHash then groups the strike prices
 * of group 'C' entries by serie, and addNewSeries and updateSeries change the table later while
 * keeping the hashes in step. A load with a leading count record replaces secTable for every
 * caller, while the hashes are added to rather than cleared.
 */
package fws.ifisd.market.data;

import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

public class SecuritiesTable {

	private static final int size = 24000;

	private static Securities[] secTable;
	/**
	 * Trimmed, upper-cased security symbol to its Securities object; every getSecBy lookup ends
	 * here.
	 */
	private static Hashtable SymbolHash = new Hashtable();
	/**
	 * Trimmed, upper-cased instrument symbol to the security symbol, which is then resolved
	 * through SymbolHash.
	 */
	private static Hashtable instruSymbolHash = new Hashtable();
	/**
	 * Security number, as a Long, to the security symbol.
	 */
	private static Hashtable secNumberHash = new Hashtable();
	/**
	 * Records filled by the last loadFile, or the full array length after addNewSeries; returned
	 * by size().
	 */
	private static int ivSize = 0;
	public static int maxSecurity = 8000;
	// <SerieSymbol, vector<Strike Price>
	private static Hashtable PriceSeriesHash = new Hashtable();

	/**
	 * Holds the last result of getListSymbolByUnderly and is rebuilt on every call.
	 */
	private static Hashtable SecByUnderlying = new Hashtable(); //<index, sec>

	/**
	 * Rebuilds PriceSeriesHash by walking secTable in order and collecting the strike prices, as
	 * Doubles, of each run of adjacent group 'C' entries that share a serie (case ignored). For
	 * example, serie X at strikes 10 and 20 followed by serie Y at 5 gives X -> [10.0, 20.0] and Y
	 * -> [5.0]. A serie whose entries are not adjacent keeps only its last run, because put
	 * replaces the earlier vector.
	 */
	public static void generateSecurityHash() {
		int i = 0;
		int index = 0;

		// Before any table has been loaded, this returns and leaves PriceSeriesHash as it was.
		if (secTable == null)
			return;

		PriceSeriesHash = new Hashtable();

		String oldSecSymbol = "";
		String NewSecSymbol = "";
		Vector listSecurity = new Vector();

		System.out.println("SecTable Length = " + secTable.length);

		for (i = 0; i < secTable.length; i++) {
			if (secTable[i] != null) {
				if (secTable[i].getSecSymbol() != null) {
					if (secTable[i].getSecSymbol().length() > 0) {
						if (secTable[i].getInstrumentGroup() == 'C') {
							NewSecSymbol = SecurityFunction.getSerie(secTable[i].getSecSymbol());

							// A change of serie closes the current run; the blank check skips
							// storing the empty run that exists before the first 'C' entry.
							if (!(oldSecSymbol.equalsIgnoreCase(NewSecSymbol))) {
								if (!(oldSecSymbol.equalsIgnoreCase(""))) {
									PriceSeriesHash.put(new String(oldSecSymbol), listSecurity);
									listSecurity = new Vector();
								}
								oldSecSymbol = NewSecSymbol;
							}
							listSecurity.addElement(new Double(secTable[i].getStrikePrice()));

						}
					}
				}
			}
		}

		// The last run is never stored inside the loop, so it is stored here; if no 'C' entry was
		// seen, an empty vector is still stored.
		oldSecSymbol = NewSecSymbol;
		PriceSeriesHash.put(new String(oldSecSymbol), listSecurity);

	}

	/**
	 * This is an exact-key lookup, so the symbol must match the stored serie's case. It returns
	 * the stored vector itself, so changes made by the caller show up in later lookups.
	 */
	public static Vector getListPriceBySymbol(String newSymbol) {
		String Symbol = newSymbol;

		if (PriceSeriesHash.containsKey(Symbol)) {
			return (Vector) PriceSeriesHash.get(Symbol);
		}
		return null;

	}

	/**
	 * Entries go into a new table on each call, with keys counting up from 0. Each secTable slot
	 * is dereferenced, so the table must have no null slots.
	 */
	public static Hashtable getListSymbolByUnderly(long underlying) {
		int index = 0;
		// The static field is replaced, so a caller still holding an earlier result keeps its old
		// table.
		SecByUnderlying = new Hashtable();

		for (int i = 0; i < secTable.length; i++) {
			if (secTable[i].getUnderlyingIndex() == underlying) {
				SecByUnderlying.put(new Integer(index++), secTable[i]);
			}
		}
		if (SecByUnderlying != null)
			return SecByUnderlying;
		else
			return null;
	}

	/**
	 * Resolves in two steps: the instrument symbol becomes a security symbol through
	 * instruSymbolHash, and getSecBySymbol then returns the object.
	 */
	public static Securities getSecByInstruSymbol(String instruSymbol) {
		if (StringUtils.blank(instruSymbol))
			return null;

		return getSecBySymbol((String) instruSymbolHash.get(instruSymbol.trim().toUpperCase()));
	}

	public static Securities getSecByNumber(long SecNumber) {
		// Zero and negative numbers return null without a lookup.
		if (SecNumber <= 0)
			return null;

		return getSecBySymbol((String) secNumberHash.get(new Long(SecNumber)));
	}

	public static Securities getSecBySymbol(String SecSymbol) {
		if (StringUtils.blank(SecSymbol))
			return null;

		// Keys are trimmed and upper-cased both on load and on lookup, so ' abc ' and 'ABC' find
		// the same entry.
		return (Securities) SymbolHash.get(SecSymbol.trim().toUpperCase());
	}

	public static Securities[] getSecuritiesTable() {
		// Returns the shared array itself. After loadFile its length is the count from the file's
		// first record, which can exceed size() and leave null slots at the end.
		return secTable;
	}

	/**
	 * Instance method that fills the static table. It takes the expected date from the first line
	 * of sCurDate, opens sSecFile as gzip, and loads it only when that file's first line gives the
	 * same date, ignoring case. An error thrown before the record loop ends is logged by the outer
	 * catch and leaves the result false.
	 */
	public boolean loadFile(String sUri, String sCurDate, String sSecFile) {

		boolean completed = false;

		URL pUrl = null;
		DataInputStream di = null;
		BufferedReader br = null;
		GZIPInputStream gzi = null;
		int i = 0;
		try {

			String sUrlCurDate;
			String sUrlSecFile;

			// Joins base and file name with exactly one slash: for a file named 'cur', both
			// 'base/' and 'base' give 'base/cur'. An empty sUri makes substring throw, which ends
			// in the outer catch with false.
			if (sUri.substring(sUri.length() - 1).equals("/")) {
				sUrlCurDate = sUri + sCurDate;
				sUrlSecFile = sUri + sSecFile;
			}
			else {
				sUrlCurDate = sUri + "/" + sCurDate;
				sUrlSecFile = sUri + "/" + sSecFile;
			}

			// check the current date
			pUrl = new URL(sUrlCurDate);
			di = new DataInputStream(pUrl.openStream());
			br = new BufferedReader(new InputStreamReader(di));

			String curDate = KNDate.getFileDate(br.readLine());
			br.close();

			// load the all Securities to memory
			pUrl = new URL(sUrlSecFile);
			di = new DataInputStream(pUrl.openStream());

			gzi = new GZIPInputStream(di);
			br = new BufferedReader(new InputStreamReader(gzi));

			String s = KNDate.getFileDate(br.readLine());
			// check the current date

			if (Compare.equalsIgnoreCase(s, curDate)) {
				// read the first record for getting size
				s = br.readLine();

				// A file that holds only the date line does not count as a completed load.
				if (s == null)
					return completed;

				String[] count = FieldsList.list(s, '|');
				// The first record is expected to be '0|count' and sizes a fresh secTable. When it
				// is not, the old array is reused and that record is not loaded as a security.
				if (Compare.equalsIgnoreCase(count[0], "0")) {
					ivSize = Integer.parseInt(count[1].trim());
					IFisdSystem.println("" + ivSize);
					secTable = new Securities[ivSize];
				}
				while ((s = br.readLine()) != null) {
					String[] st = FieldsList.list(s, '|');

					// a count record: compare it with the records loaded so far
					if (Compare.equalsIgnoreCase(st[0], "0")) {
						// A mismatch only warns, and the count record is skipped, so it takes no
						// slot and does not advance i.
						if (i != Integer.parseInt(st[1].trim())) {
							IFisdSystem.println("WARNING Loading " + sSecFile + " :Data count and preload data count not match.");
						}
						continue;
					}

					secTable[i] = new Securities();
					// Fields are read by fixed position. The inner catch logs a bad record, but
					// that record is still indexed and counted below with whatever fields were set
					// before the failure.
					try {
						long secno = StringUtils.strToLong(st[0]);
						secTable[i].getMkstatus().setNo(secno);

						secTable[i].setSecNumber(secno);
						secTable[i].setSecSymbol(st[1].trim());
						secTable[i].setSecType(st[2].charAt(0));
						// Par value is stored divided by 100, so '1000' becomes 10.0.
						secTable[i].setParValue((((new Double(st[3])).doubleValue()) / 100));
						secTable[i].setClosePrice(new Double(st[4]).doubleValue());
						secTable[i].setCeiling(new Double(st[5]).doubleValue());
						secTable[i].setFloor(new Double(st[6]).doubleValue());
						secTable[i].setSuspend(st[7].charAt(0));
						secTable[i].setDelist(st[8].charAt(0));
						secTable[i].setHalt(st[9].charAt(0));

						secTable[i].setClientID(st[10].charAt(0));
						secTable[i].setShortSaleHalt(st[11].charAt(0));

						// option series fields
						secTable[i].setExpirationDate(st[12].trim());
						// Contract size and the multiplier below are divided by a million:
						// '100000000' becomes 100.0.
						secTable[i].setContractSize((Double.parseDouble(st[13].trim()) / 1000000));
						secTable[i].setInstruSymbol(st[14].trim());
						secTable[i].setInstruName(st[15].trim());
						secTable[i].setUnderlyingIndex(Long.parseLong(st[16].trim()));
						secTable[i].setDecInPrice(Integer.parseInt(st[17].trim()));
						secTable[i].setMultiplier((Double.parseDouble(st[18].trim()) / 1000000));
						secTable[i].setTickSizeStyle(st[19].trim());
						secTable[i].setTickSize((new Double(st[20].trim())).doubleValue());

						secTable[i].setFirstTradingDate(st[21].trim());
						secTable[i].setLastTradingDate(st[22].trim());
						secTable[i].setSeriesStatus(st[23].trim().charAt(0));
						secTable[i].setCurrency(st[24].trim());
						secTable[i].setOpenInterest(Long.parseLong(st[25].trim()));
						secTable[i].setCombinationFlag(st[26].charAt(0));
						secTable[i].setInstrumentGroup(st[27].charAt(0));
						secTable[i].setStrikePrice((new Double(st[28])).doubleValue());
						secTable[i].setMarketNumber(Long.parseLong(st[29].trim()));
						secTable[i].setInstClassNumber(Long.parseLong(st[30].trim()));

						secTable[i].setProductGroup(st[31].charAt(0));

						long groupno = StringUtils.strToLong(st[32]);
						secTable[i].setGroupno(groupno);

						// register the group in the order book rule group table
						if (!OrderBookRuleGroupTable.getSelf().containsKey(groupno + "")) {
							MarketStatus mk = new MarketStatus(1);
							mk.setNo(groupno);

							OrderBookRuleGroupTable.getSelf().put(groupno + "", mk);
						}

						// Every loaded security gets market 'A' and starts as not updated.
						secTable[i].setMarketID('A');
						secTable[i].setUpdated(false);

						secTable[i].setTicksizeIndex(Integer.parseInt(st[33].trim()));
						secTable[i].setCanTradeReport(st[34].charAt(0) == 'Y');
						secTable[i].setTradereport_index(Integer.parseInt(st[35].trim()));
						secTable[i].setBlockTradeDecInPrice(Integer.parseInt(st[36].trim()));
						secTable[i].setBlockTradeTickSizeIndex(Integer.parseInt(st[37].trim()));
						secTable[i].setPhysicalDelivery(st[38].charAt(0) == 'Y');
						secTable[i].setNonIntermission(st[39].charAt(0) == 'Y');

						// Add for Average Price
						if (st.length > 40 && st[40].length() > 0) {
							secTable[i].setAvgDecInPrice(Integer.parseInt(st[40].trim()));
							secTable[i].setFinancialProduct(st[41].trim());
						}

						// Add for Night Trading Instument
						if (st.length > 42 && st[42].length() > 0) {
							secTable[i].setNightInstrument(st[42].charAt(0) == 'Y');
						}

					}
					catch (Exception e) {
						IFisdSystem.println("SecNumber : " + st[0]);
						IFisdSystem.println("SecSymbol : " + st[1]);
						IFisdSystem.println("Exception in SecuritiesTable loadFile()");
						IFisdSystem.println(e);
					}

					// Registers the record in the three lookup hashes and, when they are found, in
					// its underlying and instrument class, so the getSecBy methods and those
					// objects can reach it.
					instruSymbolHash.put(secTable[i].getInstruSymbol().trim().toUpperCase(), secTable[i].getSecSymbol());
					secNumberHash.put(new Long(secTable[i].getSecNumber()), secTable[i].getSecSymbol());
					SymbolHash.put(secTable[i].getSecSymbol().trim().toUpperCase(), secTable[i]);
					Underlying underly = UnderlyingTable.getUnderlyingByIndex(secTable[i].getUnderlyingIndex());
					if (underly != null)
						underly.addSecuritie(secTable[i]);

					InstrumentClass instClass = InstrumentClassTable.getInstClassByNumber(secTable[i].getInstClassNumber());
					if (instClass != null)
						instClass.addSecuritie(secTable[i]);

					i++;
				}
				// ivSize counts security records only and leaves out count records.
				ivSize = i;
				completed = true;
				// Price series are rebuilt only after a completed load.
				generateSecurityHash();

			}
			else {
				IFisdSystem.println("WARNING Loading " + sSecFile + " : Current date in this file doesn't equal with " + sCurDate + ".");
			}
			br.close();

		}
		catch (java.lang.Throwable ivjExc) {
			IFisdSystem.println(ivjExc);
		}
		return completed;
	}

	public int size() {
		return ivSize;
	}

	/**
	 * Appends the given series by copying secTable into a longer array. It registers them only in
	 * the three lookup hashes, not in an underlying or instrument class as loadFile does. secTable
	 * must already exist, since its length is read before the try. An error inside the try is
	 * printed, and generateSecurityHash still runs afterwards.
	 */
	public static void addNewSeries(Securities[] sec) {
		{
			int i;
			int j = 0;

			int sizeNew = sec.length;
			Securities[] tmpSec = new Securities[secTable.length + sizeNew];

			try {
				int startposNew = secTable.length;
				int newLen = secTable.length + sizeNew;
				System.arraycopy(secTable, 0, tmpSec, 0, startposNew);

				for (i = startposNew; i < newLen; i++) {
					tmpSec[i] = sec[j++];
				}

				ivSize = newLen;
				// The array is swapped before the hashes are filled, so an error during
				// registration leaves the new entries in secTable without all of them being in the
				// hashes.
				secTable = tmpSec;

				for (i = startposNew; i < newLen; i++) {

					instruSymbolHash.put(secTable[i].getInstruSymbol().trim().toUpperCase(), secTable[i].getSecSymbol());
					secNumberHash.put(new Long(secTable[i].getSecNumber()), secTable[i].getSecSymbol());
					SymbolHash.put(secTable[i].getSecSymbol().trim().toUpperCase(), secTable[i]);
					IFisdSystem.println("Add new Series [" + secTable[i].getSecNumber() + "] [" + secTable[i].getSecSymbol() + "]");
				}
			}
			catch (Exception ex) {
				System.out.println("Exception At NewSeries");
				ex.printStackTrace();
			}

		}

		generateSecurityHash();

	}

	/**
	 * Finds the first entry with the same security number and copies the listed status and price
	 * fields onto it in place, so the object already indexed in the hashes shows the new values.
	 * When no entry matches, nothing changes.
	 */
	public static void updateSeries(Securities sec) {
		int tsec_len = secTable.length;
		for (int i = 0; i < tsec_len; i++) {
			if (secTable[i] != null && secTable[i].getSecNumber() == sec.getSecNumber()) {
				secTable[i].setSectorNumber(sec.getSectorNumber());
				secTable[i].setSecType(sec.getSecType());
				secTable[i].setOpenStatus(sec.getOpenStatus());
				secTable[i].setBoardLot(sec.getBoardLot());
				secTable[i].setBigLot(sec.getBigLot());
				secTable[i].setCeiling(sec.getCeiling());
				secTable[i].setFloor(sec.getFloor());
				secTable[i].setClosePrice(sec.getClosePrice());
				secTable[i].setSplit(sec.getSplit());
				secTable[i].setBenefit(sec.getBenefit());
				secTable[i].setMeeting(sec.getMeeting());
				secTable[i].setSuspend(sec.getSuspend());
				secTable[i].setDesignated(sec.getDesignated());
				secTable[i].setNotice(sec.getNotice());
				secTable[i].setClientID(sec.getClientID());
				secTable[i].setDelist(sec.getDelist());
				secTable[i].setHalt(sec.getHalt());
				secTable[i].setHaltExercise(sec.isHaltExercise());

				secTable[i].setUpdated(sec.isUpdated());
				secTable[i].setIPO_Price(sec.getIPO_Price());

				// Symbols and number are not among the copied fields, so these puts rewrite the
				// entry's existing keys.
				instruSymbolHash.put(secTable[i].getInstruSymbol().trim().toUpperCase(), secTable[i].getSecSymbol());
				secNumberHash.put(new Long(secTable[i].getSecNumber()), secTable[i].getSecSymbol());
				SymbolHash.put(secTable[i].getSecSymbol().trim().toUpperCase(), secTable[i]);

				break;
			}
		}
	}

}
