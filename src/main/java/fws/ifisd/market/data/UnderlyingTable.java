/*
 * Loads underlyings from a gzipped, pipe-delimited security file and serves them through static
 * lookups by identity, index, name and dot identity. loadFile first reads a separate date file,
 * then reads the security file twice. The first read sizes the shared array from its count row;
 * the second builds each Underlying and registers it through addUnderlying. The array and the four
 * hashtables are static, so every caller of the static getters sees the latest load, while the
 * count returned by size belongs to the instance that did the loading.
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
import java.util.zip.GZIPInputStream;

public class UnderlyingTable
{
	final private static int size = 4000;
	/**
	 * Replaced as a whole by each first read that finds a count row; null until that has happened
	 * once.
	 */
	private static Underlying [] underlying;
	/**
	 * The hashtables are never cleared here, so entries from an earlier load stay until a later
	 * row with the same key replaces them.
	 */
	private static Hashtable underlyingByIdentityHash = new Hashtable();
	private static Hashtable underlyingByIndexHash = new Hashtable();
	private static Hashtable underlyByName = new Hashtable();
	private static Hashtable dotUnderlyByIdenHash = new Hashtable();

	private int ivSize = 0;

public UnderlyingTable()
{
	super();
}
/**
 * Registers the underlying in the identity, index, name and dot identity lookups.
 * @return false if the underlying is null
 * @param newUnderlying fws.ifisd.market.data.Underlying
 */
private boolean addUnderlying(Underlying newUnderlying)
{
   if (newUnderlying == null) { return false; }

   // Keys are used as given, except the name, which is trimmed and upper-cased. Hashtable rejects
   // null keys, so an underlying whose dot identity was never set throws NullPointerException
   // below.
   String symbol = newUnderlying.getIdentity();
   Long index = new Long(newUnderlying.getIndex());
   String name = newUnderlying.getName().trim().toUpperCase();
   String dotIdentity = newUnderlying.getDotIdentity();

   underlyingByIdentityHash.put(symbol,newUnderlying);
   underlyingByIndexHash.put(index,newUnderlying);
   underlyByName.put(name,newUnderlying);
   dotUnderlyByIdenHash.put(dotIdentity,newUnderlying);

   return true;
}
public static Underlying getUnderlyByDotIdentity(String dotIdentity)
{
	if (StringUtils.blank(dotIdentity))
	   return null;
	
	return (Underlying)dotUnderlyByIdenHash.get(dotIdentity);
}
public static Underlying getUnderlyingByIdentity(String identity)
{

   // The query is trimmed and upper-cased but the stored identity is not, so " abc " finds a row
   // stored as "ABC" and never one stored as "abc".
   return identity != null ? (Underlying)underlyingByIdentityHash.get(identity.trim().toUpperCase()) : null;
}
public static Underlying getUnderlyingByIndex(long index)
{

   // Zero and negative indexes return null without touching the table.
   if (index <= 0)
      return null;
      
   return (Underlying)underlyingByIndexHash.get(new Long(index));
}
public static Underlying getUnderlyingByName(String name)
{
	if (StringUtils.blank(name))
	   return null;
	   
	// The query is only upper-cased, not trimmed: "abc" finds the stored "ABC", but " abc" does
	// not.
	return (Underlying)underlyByName.get(name.toUpperCase());
}
public static Underlying [] getUnderlyingTable()
{
	return underlying;
}
public boolean loadFile(String sUri, String sCurDate, String sSecFile)
{
	boolean completed = false;
	URL pUrl = null;
	DataInputStream di = null;
	BufferedReader br = null;
	GZIPInputStream gzi = null;
	Sector sector = null;
	int i = 0;

	try
	{
		String sUrlCurDate;
		String sUrlSecFile;

		// Joins base and file names with exactly one slash: "base" and "base/" both give
		// "base/cur". An empty sUri makes substring throw, which the catch turns into a false
		// result.
		if (sUri.substring(sUri.length() - 1).equals("/"))
		{
			sUrlCurDate= sUri + sCurDate;
			sUrlSecFile= sUri + sSecFile;
		}
		else
		{
			sUrlCurDate= sUri+"/"+sCurDate;
			sUrlSecFile= sUri+"/"+sSecFile;
		}

		pUrl = new URL(sUrlCurDate);
		di = new DataInputStream(pUrl.openStream());
		br = new BufferedReader(new InputStreamReader(di));

		//read cur date
		String curDate = KNDate.getFileDate(br.readLine());
		br.close();

		pUrl = new URL(sUrlSecFile);
		di = new DataInputStream(pUrl.openStream());
		gzi = new GZIPInputStream(di);
		br = new BufferedReader(new InputStreamReader(gzi));

		// Only the first line of the date file is used. The security file's first line must give
		// the same date, else neither read takes any rows.
		String s = KNDate.getFileDate(br.readLine());
		if (Compare.equalsIgnoreCase(s,curDate))
		{
			while ((s=br.readLine())!=null)
			{
				String [] st = FieldsList.list(s,'|');

				// Rows whose first field is "0" carry the row count, and the last such row decides
				// the array size. With no such row the array stays as it was, so the second read
				// fails on a null or too-small array and the load returns false.
				if (Compare.equalsIgnoreCase(st[0],"0"))
				{
					//top
					ivSize = Integer.parseInt(st[1].trim());
					underlying = new Underlying[ivSize];
				}
			}
		}
		br.close();
		
		
		// The file is opened again so the second read starts from its header; this read fills the
		// array in row order.
		pUrl = new URL(sUrlSecFile);
		di = new DataInputStream(pUrl.openStream());
		gzi = new GZIPInputStream(di);
		br = new BufferedReader(new InputStreamReader(gzi));

		s = KNDate.getFileDate(br.readLine());
		if (Compare.equalsIgnoreCase(s,curDate))
		{
			while ((s=br.readLine())!=null)
			{
				String [] st = FieldsList.list(s,'|');

				// Count rows are not stored again. For them the else branch compares the declared
				// count with the detail rows read so far: a count of 3 after three detail rows
				// gives no warning.
				if (!Compare.equalsIgnoreCase(st[0],"0"))
				{
					// detail
					underlying[i] = new Underlying();
					// Any parse failure in a row jumps to the catch; rows before it stay in the
					// array and the lookups, and completed stays false.
					underlying[i].setIndex(Long.parseLong(st[0].trim()));
					underlying[i].setIdentity(st[1].trim());
					underlying[i].setName(st[2].trim());
					// Type and status take the first character of the untrimmed field, so an empty
					// field throws and ends the load.
					underlying[i].setType(st[3].charAt(0));
					underlying[i].setStatus(st[4].charAt(0));
					underlying[i].setIssuer(st[5].trim());
					underlying[i].setIndicatorValue(new Double(st[6].trim()).doubleValue());
					underlying[i].setReleaseDate(st[7].trim());
					underlying[i].setTerminateDate(st[8].trim());
					underlying[i].setCurrency(st[9].trim());
					underlying[i].setDec_in_price(Integer.parseInt(st[10].trim()));
					underlying[i].setCommodityCode(Long.parseLong(st[11].trim()));
					underlying[i].setDeliveryUnit(Integer.parseInt(st[13].trim()));
					
					addUnderlying(underlying[i]);
					i++;
				}
				else if (i != Integer.parseInt(st[1].trim()))
					IFisdSystem.println("WARNING Loading "+sSecFile+" :Data count and preload data count not match.");
			}
			// size() reports the rows actually loaded, not the declared count.
			ivSize = i;
			completed = true;
		}
		else
			IFisdSystem.println("WARNING Loading "+sSecFile+" : Current date in this file doesn't equal with "+sCurDate+".");

		br.close();

	}
	catch (Throwable ivjExc)
	{
		// Any error is printed and leaves completed false, including a bad URL, an I/O failure or
		// a malformed row.
		IFisdSystem.println(ivjExc);
	}

	// Returns true only when the file date matched and loading finished.
	return completed;
}
public int size()
{
	return ivSize;
}
}
