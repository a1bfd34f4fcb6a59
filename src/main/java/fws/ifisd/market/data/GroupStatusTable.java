/*
 * Loads a gzip-compressed, line-oriented file from a URL into a static table of GroupStatus
 * records keyed by rule group index, then answers lookups through static methods. loadFile must
 * succeed before the getters are used. The table is shared by every instance, and a line with a
 * repeated index overwrites the earlier one. Each line splits on '|' into index, trading schedule
 * and two comma-separated lists.
 */
package fws.ifisd.market.data;

import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Hashtable;
import java.util.zip.GZIPInputStream;

public class GroupStatusTable
{
	private static Hashtable groupStatusHash = new Hashtable();		// key : ordBookRuleGrpIdx
	
	public boolean loadFile(String tUri,  String groupStatusFile) 
	{
		// load gzipped group status file into groupStatusHash
		java.net.URL pUrl						= null;
		DataInputStream  di						= null;
		BufferedReader br 						= null;
		GZIPInputStream gzi						= null;
		String[] text;
		GroupStatus groupStatus					= null;
		
		try 
		{
			String sUrlGroupStatusFile;
			
			// Joins base and file name with exactly one slash: "base" or "base/" with "grp.gz"
			// both give "base/grp.gz". An empty tUri makes substring throw, which the catch turns
			// into false.
			if(tUri.substring(tUri.length()-1).equals("/"))
				sUrlGroupStatusFile = tUri + groupStatusFile;
			else
				sUrlGroupStatusFile = tUri + "/" + groupStatusFile;
			
			pUrl   	= new URL(sUrlGroupStatusFile);
			
			di 		= new DataInputStream(pUrl.openStream());
			gzi 	= new GZIPInputStream(di);
			br 		= new BufferedReader(new InputStreamReader(gzi));
			
			String line			= null;
			
			while ((line = br.readLine()) != null) 
			{					
				text = FieldsList.list(line, '|');	
				
				groupStatus								= new GroupStatus();
				long ordBookRuleGrpIdx 					= Long.parseLong(text[0]);
				groupStatus.setOrdBookRuleGrpIdx(ordBookRuleGrpIdx);
				groupStatus.setTradingSchedule(Long.parseLong(text[1]));
				
				String[] possibleMarketStatus	= FieldsList.list(text[2], ',');
				groupStatus.setPossibleMarketStatus(possibleMarketStatus);

				String[] possibleMarketStatusFull	= FieldsList.list(text[3], ',');
				groupStatus.setPossibleMarketStatusFull(possibleMarketStatusFull);
				
				groupStatusHash.put(new Long(ordBookRuleGrpIdx), groupStatus);
			}
			
			br.close();
		}
		catch (Throwable e) 
		{
			IFisdSystem.println("Catch Exception in loadFile : GroupStatusTable");
			IFisdSystem.println(e);
			return false;
		}
		
		return true;
	}
	
	public static long getTradingScheduleByRuleGrpIdx(long ordBookRuleGrpIdx)
	{
		// These three lookups assume the index was loaded. For an unknown index the table returns
		// null and the getter call throws NullPointerException, whereas getGroupStatus just
		// returns null.
		GroupStatus groupStatus	= (GroupStatus)groupStatusHash.get(new Long(ordBookRuleGrpIdx));
		return groupStatus.getTradingSchedule();
	}
	
	public static String[] getMktStatusByRuleGrpIdx(long ordBookRuleGrpIdx)
	{
		GroupStatus groupStatus	= (GroupStatus)groupStatusHash.get(new Long(ordBookRuleGrpIdx));
		return groupStatus.getPossibleMarketStatus();
	}
	
	public static String[] getMktStatusFullByRuleGrpIdx(long ordBookRuleGrpIdx)
	{
		GroupStatus groupStatus	= (GroupStatus)groupStatusHash.get(new Long(ordBookRuleGrpIdx));
		return groupStatus.getPossibleMarketStatusFull();
	}

	public static GroupStatus getGroupStatus(long ordBookRuleGrpIdx)
	{
		return (GroupStatus)groupStatusHash.get(new Long(ordBookRuleGrpIdx));
	}
	
	public static Hashtable getGroupStatusHash()
	{
		return groupStatusHash;
	}

}
