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
import java.util.Vector;
import java.util.zip.GZIPInputStream;

/**
 * This is a SectorTable class.
 */
public class SectorsTable {
	/**
	 * Keeps insertion order; the two hashes are static, so every SectorsTable instance shares and
	 * fills the same lookup tables.
	 */
	private Vector sectorsTable = new Vector();
	private static Hashtable sectorsByNameHash = new Hashtable();
	private static Hashtable sectorsByNumberHash = new Hashtable();
	private int ivSize=0;			// Table size
	public static final long SECTOR_USED = 40;
/**
 * Adds a sector unless its reference number is already present.
 * @return boolean
 */
public boolean addSector(Sector newSector){
	if(newSector == null){
		return false;
	}
	Long sectorRefNum = new Long(newSector.getSectorRefNumber());
	String sectorSh = newSector.getSectorShort().trim();

	if (sectorRefNum >= 0 && sectorSh.compareTo("") != 0){
		
		if (sectorsByNumberHash.get(sectorRefNum) == null){
			sectorsByNumberHash.put(sectorRefNum,newSector);	
			// Keyed by the trimmed, upper-cased name, as getSectorByName looks it up; a
			// duplicate name overwrites the earlier entry
			// here.
			sectorsByNameHash.put(sectorSh.toUpperCase(),newSector);
			sectorsTable.addElement(newSector);
			return true;
		}else{
			return false;
		}
	}else{
		return false;
	}
	
}
/**
 * @return fws.ifisd.market.data.Sector
 * @param newSectorShort java.lang.String
 */
public static Sector getSectorByName(String newSectorShort){
	// A null name returns null.
	return (newSectorShort != null )? 
			(Sector)sectorsByNameHash.get(newSectorShort.trim().toUpperCase()):null;
}
/**
 * @return fws.ifisd.market.data.Sector
 * @param newSectorRefNumber long
 */
public static Sector getSectorByNumber(long newSectorRefNumber){
	return (Sector)sectorsByNumberHash.get(new Long(newSectorRefNumber));
}
/**
 * @return java.util.Vector of Sector
 */
public Vector getSectorsTable(){
	return sectorsTable;
}
/**
 * Loads the sector file after checking its header date against the current date file.
 * @return boolean
 */
public boolean loadFile(String sUri, String sCurDate, String sSecFile){
	boolean completed = false;
	URL pUrl = null;
	DataInputStream di = null;
	BufferedReader br = null;
	GZIPInputStream gzi = null;
	Sector sector = null;
	String s = null;
	String curDate = null;
	String[] st = null;
	int i = 0; 
	try{
		// Check data from the current date file.
		String sUrlCurDate;
		String sUrlSecFile;
		
		if (sUri.substring(sUri.length()-1).equals("/")){
			sUrlCurDate = sUri + sCurDate;
			sUrlSecFile = sUri + sSecFile;
		}else{
			sUrlCurDate = sUri + "/" + sCurDate;
			sUrlSecFile = sUri + "/" + sSecFile;
		}
		pUrl = new URL(sUrlCurDate);
		di = new DataInputStream(pUrl.openStream());
		br = new BufferedReader(new InputStreamReader(di));	
		curDate = KNDate.getFileDate(br.readLine());
		br.close();
		// Open sector file.
		pUrl = new URL(sUrlSecFile);
		di = new DataInputStream(pUrl.openStream());
		gzi = new GZIPInputStream(di);
		br = new BufferedReader(new InputStreamReader(gzi));

		// Check header date.
		s = KNDate.getFileDate(br.readLine());
		if (Compare.equalsIgnoreCase(s, curDate) == true){
			// Load table.
			while((s = br.readLine()) != null){
				// Fields are '|' separated; a row with fewer than nine fields or a non-numeric
				// number throws and ends the whole load.
				st = FieldsList.list(s,'|');
				// Check for end of file.
				if (Compare.equalsIgnoreCase(st[0], "0") == false){ 		// Not end of file.
						sector = new Sector();
						sector.setSectorRefNumber(Long.parseLong(st[0]));
						sector.setIndustryNumber(Long.parseLong(st[1]));
						sector.setSectorNumber(Long.parseLong(st[2]));
						sector.setSubSectorNumber(Long.parseLong(st[3]));
						sector.setSectorShort(st[4].trim());
						sector.setSectorSymbol(st[5].trim());
						sector.setSectorName(st[6].trim());
						sector.setGroupType(st[7].charAt(0));
						sector.setChildFlag(st[8].charAt(0));
						addSector(sector);
						// Counts rows read, including ones addSector rejected, so size can exceed
						// the sectors actually stored.
						i++;
				}else{
					// A mismatch only logs; loading continues.
					if(i != Integer.parseInt(st[1].trim())){
						IFisdSystem.println("WARNING Loading "+sSecFile+" :Data count and preload data count not match.");
					}
				}
			}
			ivSize = i;
			completed = true;
		}else{
			// Can't continue. 
			IFisdSystem.println("WARNING Loading "+sSecFile+" : Current date in this file doesn't equal with "+sCurDate+".");
		}
		br.close();
	}catch (Throwable ivjExc){
		IFisdSystem.println(ivjExc);
	}
    return completed;
}
/**
 * This method gets size of table.
 * @return int
 */
public int size(){
	return ivSize;
}
}
