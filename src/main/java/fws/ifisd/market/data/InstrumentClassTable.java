/*
 * Keeps the static registry of instrument classes: an array plus lookups by class number and by
 * name, and it links each class to its market and underlying. loadFile builds the classes from a
 * gzipped pipe-delimited file whose header date must equal the date in a separate date file. It
 * reads that file once to size the array from the count record, then again to create and register
 * the classes. loadFileClassDetail then fills trading limits into registered classes, and
 * updateInstrumentClass applies status changes by class number. UnderlyingTable and MarketTable
 * must be loaded first, since registration looks up both.
 */
package fws.ifisd.market.data;

import fws.ifisd.utils.Compare;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KNDate;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

public class InstrumentClassTable {

	/**
	 * Keyed by Long class number; a later class with the same number or name replaces the earlier
	 * entry here and in the name table.
	 */
	private static Hashtable instClassInstNoHash = new Hashtable();

	private static Hashtable instClassInstNameHash = new Hashtable();

	private static int size = 0;

	private static InstrumentClass[] instrument; 
	/**
	 * Keyed by Long underlying index; the first class registered for an index decides which market
	 * the underlying joins and which market number it records.
	 */
	private static Hashtable underlyHash=new Hashtable();
	private static boolean addInstrumentClass(InstrumentClass newinstrument) {
		if (newinstrument == null)
			return false;
		long instruNo = newinstrument.getInstClassNumber();
		String name = newinstrument.getInstClassName();
		instClassInstNoHash.put(new Long(instruNo), newinstrument);
		instClassInstNameHash.put(name, newinstrument);
		
		// Register the underlying with its market once per underlying index
		Long underlyIndex=new Long(newinstrument.getUnderlyingIndex());
		if(!underlyHash.containsKey(underlyIndex)){
			Underlying underly=UnderlyingTable.getUnderlyingByIndex(underlyIndex);
			Market market=MarketTable.getMarketByMarketNo(newinstrument.getMarketIndex());
			underly.setMarketIndex(market.getMarketNumber());
			market.addUnderlying(underly);
			underlyHash.put(underlyIndex,underly);
		}
		return true;
	}	

	/**
	 * Returns -1 for a symbol unknown to SecuritiesTable, otherwise the class number stored on the
	 * security.
	 */
	public static long getClassNoByInstrument(String symbol) {		
		Securities sec = SecuritiesTable.getSecBySymbol(symbol);
		if (sec == null){
			return -1;
		}
		return sec.getInstClassNumber();
	}

	public static InstrumentClass getInstClassByName(String instName) {
		if (StringUtils.blank(instName)) {
			return null;
		}
		return (InstrumentClass) instClassInstNameHash.get((Object) instName);
	}

	public static InstrumentClass getInstClassByNumber(long instClassNo) {
		if (instClassNo <= 0) {
			return null;
		}
		return (InstrumentClass) instClassInstNoHash
				.get((Object) new Long(instClassNo));
	}

	/**
	 * Returns the array itself, which is null until loadFile allocates it and is replaced whole by
	 * addNewInstrumentClass.
	 */
	public static InstrumentClass[] getInstmentClassTable() {
		return instrument;
	}

	/**
	 * Loads the instrument classes from a gzipped data file.
	 * The first line holds the file date, which must match the date read from sCurDate.
	 * Data records have the format
	 * 
	 * <pre>
	 *   INST_CLASS_NUM|INST_CLASS_NAME|INSTRUMENT_GROUP|PRODUCT_GROUP|MARKET_INDEX|UNDERLYING_INDEX|AUTHORIZE_TRADE
	 * </pre>
	 * 
	 * and a record starting with "0" holds the record count.
	 */
	@SuppressWarnings("unused")
	public boolean loadFile(String sUri, String sCurDate, String sSecFile){
		boolean completed = false;
		URL pUrl = null;
		DataInputStream di = null;
		BufferedReader br = null;
		GZIPInputStream gzi = null;
		Sector sector = null;
		int i = 0;
		try {
			// ---------------- Checking date
			// Generate URL
			String sUrlCurDate;
			String sUrlSecFile;
			
			// A separator is added only when the base lacks a trailing slash, so dir plus cls.gz
			// and dir/ plus cls.gz both give dir/cls.gz; an empty sUri makes substring throw,
			// ending the load with false.
			if (sUri.substring(sUri.length()-1).equals("/")){
				sUrlCurDate = sUri + sCurDate;
				sUrlSecFile = sUri + sSecFile;
			}else{
				sUrlCurDate = sUri + "/" + sCurDate;
				sUrlSecFile = sUri + "/" + sSecFile;
			}
			// read the current date
			pUrl = new URL(sUrlCurDate);
			di = new DataInputStream(pUrl.openStream());
			br = new BufferedReader(new InputStreamReader(di));
			String curDate = KNDate.getFileDate(br.readLine());
			
			br.close();
			
			// --------------- Read and Summary Data File
			pUrl = new URL(sUrlSecFile);
			di = new DataInputStream(pUrl.openStream());
			gzi = new GZIPInputStream(di);
			br = new BufferedReader(new InputStreamReader(gzi));
			// Header is designed in fwfdy format, [Current Date|$number|$description]
			String s = KNDate.getFileDate(br.readLine());
			// s is the same as curDate from curdate.txt ?
			if(Compare.equalsIgnoreCase(s,curDate)){
				// Read Sum and Array it.
				while ((s = br.readLine()) != null) {				
					// First pass: only the count record matters; its second field sizes the array,
					// and if several appear the last wins.
					String[] st = FieldsList.list(s,'|');
					// Header is designed in fwfdy format, [$type|$number|$description]
					if (Compare.equalsIgnoreCase(st[0], "0")) {
						size = Integer.parseInt(st[1].trim());
						instrument = new InstrumentClass[size];
					}
				}
			}
			br.close();
			// --------------- Read Details from data files
			pUrl = new URL(sUrlSecFile);
			di = new DataInputStream(pUrl.openStream());
			gzi = new GZIPInputStream(di);
			br = new BufferedReader(new InputStreamReader(gzi));
			// Header is designed in fwfdy format, [Current Date|$number|$description]
			s = KNDate.getFileDate(br.readLine());
			// s is the same as curDate from curdate.txt ?
			if (Compare.equalsIgnoreCase(s,curDate)){
				while ((s = br.readLine()) != null) {
					String[] st = FieldsList.list(s,'|');
						// Instrument class record, or count record starting with "0"
						if (!Compare.equalsIgnoreCase(st[0], "0")) {
							// Records fill the array in file order; more records than the count
							// makes this assignment throw, giving false while classes already
							// registered stay in the lookups.
							instrument[i] = new InstrumentClass();
							instrument[i].setInstClassNumber(Integer.parseInt(st[0]));
							instrument[i].setInstClassName(st[1].trim());
							instrument[i].setInstrumentGroup(st[2].charAt(0));
							instrument[i].setProductGroup(st[3].charAt(0));
							instrument[i].setMarketIndex(Long.parseLong(st[4]));
							instrument[i].setUnderlyingIndex(Integer.parseInt(st[5]));
							if (!StringUtils.blank(st[6]))
								instrument[i].setAuthorizeTrade(st[6].trim().charAt(0));
							// Field 2's instrument group is overwritten with the product group, so
							// both getters return field 3's character.
							instrument[i].setInstrumentGroup(instrument[i].getProductGroup());
							addInstrumentClass(instrument[i]);
							// Add instrument class to market.
							Market market = MarketTable.getMarketByMarketNo(instrument[i].getMarketIndex());
							if (market != null) {
								market.addInstrumentClass(instrument[i]);
							}
							i++;
						} else {
							//Check for number of data records
							if(i != Integer.parseInt(st[1].trim()) ){
								// A mismatch only warns; size then takes the number actually
								// loaded.
								IFisdSystem.println("WARNING Loading "+sSecFile+ " :Data count and preload data count not match.");							
							}						
						}
				}
				size = i;
				completed = true;
			}else{
				IFisdSystem.println("WARNING Loading "+sSecFile+ " : Current date in this file doesn't equal with " + sCurDate + ".");
			}
			br.close();
		}catch (Throwable e) {
			IFisdSystem.println(e);
			e.printStackTrace();
		}
		// The result is false after an error or a date mismatch.
		return completed;
	}
	
	/**
	 * There is no date header here: every line is a record, count records start with "0" and
	 * detail records carry the class number in field 1. Unknown class numbers are skipped and not
	 * counted, so the count check covers matched records only.
	 */
	@SuppressWarnings("unused")
	public boolean loadFileClassDetail(String sUri, String sSecFile){
		boolean completed = false;
		URL pUrl = null;
		DataInputStream di = null;
		BufferedReader br = null;
		GZIPInputStream gzi = null;
		Sector sector = null;
		int i = 0;
		try {
			// Generate URL
			String sUrlSecFile;
			
			if (sUri.substring(sUri.length()-1).equals("/")){
				sUrlSecFile = sUri + sSecFile;
			}else{
				sUrlSecFile = sUri + "/" + sSecFile;
			}
		
			// --------------- Read Details from data files
			pUrl = new URL(sUrlSecFile);
			di = new DataInputStream(pUrl.openStream());
			gzi = new GZIPInputStream(di);
			br = new BufferedReader(new InputStreamReader(gzi));
			
			String s;
			while ((s = br.readLine()) != null) {
				String[] st = FieldsList.list(s,'|');
				
				// Detail record, the class number is in the second field
				if (!Compare.equalsIgnoreCase(st[0], "0")) {					
					if(instrument==null) return false;	
					
					long classNo = Long.parseLong(st[1].trim());
					InstrumentClass instClass = (InstrumentClass)instClassInstNoHash.get(new Long(classNo));					
					if (instClass!=null){
						// Fields 2 to 5 are the four percentage limits in setter order, field 6
						// the maximum contracts; a blank field 7 leaves the quote-request flag
						// unchanged.
						instClass.setPercentLimitSETTrader(KnFormat.stringToDouble(st[2].trim()));
						instClass.setPercentLimitSETInvestor(KnFormat.stringToDouble(st[3].trim()));
						instClass.setPercentLimtTrader(KnFormat.stringToDouble(st[4].trim()));
						instClass.setPercentLimitInvestor(KnFormat.stringToDouble(st[5].trim()));
						instClass.setMaxContract(Integer.parseInt(st[6].trim()));
						if (!StringUtils.blank(st[7]))
							instClass.setQuoteReguest(st[7].trim().charAt(0));	
						i++;
					}
					
					
				} else {
					//Check for number of data records
					if(i != Integer.parseInt(st[1].trim()) ) {
						System.out.println("WARNING Loading "+sSecFile+ " :Data count and preload data count not match.");							
					}						
				}
			}			
			br.close();
			completed = true;
		}catch (Throwable e) {
			e.printStackTrace();
		}
		return completed;
	}
	
	/**
	 * A class number of 0 is ignored, and a code of 'N' clears a positive circuit-break count
	 * before anything else.
	 */
	public static void updateInstrumentClass(long clsIdx,int bcnt,char mktCode,String mktShtCode,char dnflag,long session,String tStamp,boolean lvclass){
		if(clsIdx==0)return;		
		InstrumentClass ic = (InstrumentClass) instClassInstNoHash.get(new Long(clsIdx));
		if(mktCode == 'N' && ic.getCountCircuitBreak() > 0)
			ic.clearCircuitCount();
		// A class-level update always sets the code and marks the class; a market-level one
		// changes it only while the class has never had a class-level update.
		if(lvclass){
			ic.setScCode(mktCode);
			ic.setShortMarketCode(mktShtCode);
			ic.setClassLevel(lvclass);
		}else{
			if(!ic.isClassLevel() && !lvclass){
				ic.setScCode(mktCode);
				ic.setShortMarketCode(mktShtCode);
			}
		}
			
		// The recalculation runs before the new day/night flag is stored below, so it uses the
		// flag from the previous update.
		if(bcnt>0){
			ic.setCountCircuitBreak(bcnt);
		}
		ic.setSessionNumber(session);
		ic.setDayNightFlag(dnflag);
		if(tStamp.length()>0){
			ic.setTimestamp(tStamp);
		}				
		instClassInstNameHash.put(new Long(clsIdx),ic);		
	}
	
	/**
	 * Grows the array by one, appends and registers the class; the array must already exist, so
	 * loadFile has to have run.
	 */
	public static void addNewInstrumentClass(InstrumentClass newInstrumentClass){
		InstrumentClass[] instrumentTmp=new InstrumentClass[(getInstmentClassTable().length+1)];
		for(int i=0;i<getInstmentClassTable().length;i++){
			instrumentTmp[i]=getInstmentClassTable()[i];
		}
		instrumentTmp[(instrumentTmp.length-1)]=newInstrumentClass;
		instrument=instrumentTmp;
		size=instrumentTmp.length;
		addInstrumentClass(newInstrumentClass);
	}
}
