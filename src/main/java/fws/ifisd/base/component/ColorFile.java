package fws.ifisd.base.component;

import fws.ifisd.utils.IFisdSystem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

/**
 * Reads and writes an INI-style color file with [SECTION] headers and key=value lines, where ';'
 * or '#' starts a comment. The file is parsed into memory on first use, and keys and sections are
 * matched case-insensitively.
 */
public class ColorFile{
	private File ivFile;
	private BufferedReader ivFin;
	private BufferedWriter ivFout;
	private String ivFilename;
	private boolean existFile = false;
	private Hashtable ivHt=null;

	/**
	 * Loads a gzip-compressed file from a URL for reading only, so ivFout stays null and writeLn
	 * cannot be used on this instance.
	 */
	public ColorFile(String fileUrl) {
		getRemoteFile(fileUrl);
	}
	


	/**
	 * A read and an append writer are opened on the same file, so lines written later are added at
	 * the end without truncating existing content.
	 */
	public ColorFile(String filename, String method) {
		ivFilename = filename;
		//method = "a" or "r"
		//Open Source file
		ivFile = new File(filename);
		if (ivFile.exists()) {
			existFile = true;
			try {
				FileReader fr = new FileReader(ivFilename);
				ivFin = new BufferedReader(fr);
				FileWriter fw = new FileWriter(ivFilename, true);
				ivFout = new BufferedWriter(fw);
			}
			catch (IOException e) {
				//Error Reading File
				System.err.println(e.getMessage());
			    IFisdSystem.println(e);
			}
		}
		else {
			existFile = false;
			//Open File System unless read-only
			try {
				// For a missing file, any method other than "r" creates it through the append
				// writer before the reader is opened on it.
				if(!method.equalsIgnoreCase("r")){
					FileWriter fw = new FileWriter(ivFilename, true);
					ivFout = new BufferedWriter(fw);
					FileReader fr = new FileReader(ivFilename);
					ivFin = new BufferedReader(fr);
				}
				
			}
			catch (IOException e) {
				//Error Reading File
			    System.err.println(e.getMessage());
			    IFisdSystem.println(e);
			}
		}
	}
	/**
	 * After delete, the append writer recreates the file empty and the reader is then reopened on
	 * it; an open failure ends the process with System.exit(1).
	 */
	public void clearFile() {
		//Delete and reopen File System
		delete();
		try {
			FileWriter fw = new FileWriter(ivFilename, true);
			ivFout = new BufferedWriter(fw);
			FileReader fr = new FileReader(ivFilename);
			ivFin = new BufferedReader(fr);
		}
		catch (IOException e) {
			//Error Reading File
		    System.err.println(e.getMessage());
		    IFisdSystem.println(e);
		    System.exit(1);
		}
	}
	public void close() {
		// Streams are closed only when both exist; a URL-loaded instance has just a reader, so its
		// stream is never closed here.
		if (ivFin != null &&  ivFout != null){
			try {
				ivFin.close();
				ivFout.close();
			}
			catch (IOException e) {
			    //Error Closing File
			    System.err.println(e.getMessage());
			    IFisdSystem.println(e);
			    System.exit(1);
			}
		}
	}
	public boolean delete() {
		//Close ColorFile
		close();
		//File Delete Process
		return(ivFile.delete());
	}
	public boolean exist() {
		//return if ColorFile exists
		return(existFile);
	}
	protected void getFile(String filename) {
		ivFilename = filename;
		//Open Source file
		ivFile = new File(filename);
		if (ivFile.exists()) {
			existFile = true;
			try {
				FileReader fr = new FileReader(ivFilename);
				ivFin = new BufferedReader(fr);
				FileWriter fw = new FileWriter(ivFilename, true);
				ivFout = new BufferedWriter(fw);
			}
			catch (IOException e) {
				//Error Reading File
			    System.err.println(e.getMessage());
			    IFisdSystem.println(e);
			}
		}
		else {
			existFile = false;
		}
		 if(!existFile) {
		 	IFisdSystem.println("File ["+filename+"] not found");
		 }
	}
	/**
	 * Opens a gzip-compressed file from the given URL for reading.
	 * @param fileUrl
	 */
	protected void getRemoteFile(String fileUrl) {
		// A null URL leaves existFile false and ivFin null, and any later read then finds no
		// lines.
		ivFilename = fileUrl;
		if(fileUrl==null){
			return;
		}
		try {
			URL pUrl = new URL(fileUrl);
			DataInputStream di= new DataInputStream(pUrl.openStream());
			GZIPInputStream gzi = new GZIPInputStream(di);
			ivFin = new BufferedReader(new InputStreamReader(gzi));
			existFile = true;
		}catch(MalformedURLException ex){
			
			IFisdSystem.println("get URL:["+fileUrl+ "] is invalid URL or Have some error.");
			
		}catch(IOException io){
			
			IFisdSystem.println("Not found ColorSchema file.["+fileUrl+"]");
			
		}catch (Exception e) {
			IFisdSystem.println(e);
		}
		
		
	}

	/**
	 * Builds ivHt as SECTION -> Vector of trimmed non-comment lines, consuming the reader once;
	 * later calls use this cache.
	 */
	private void keepData() {
		boolean sectionflag = true;
		String line = null;
		String section = null;
		ivHt = new Hashtable();
		Vector vt = new Vector();

		while ((line = readLn()) != null) {
			//Loop read all data
			if (line.length() == 0) continue;
			//Is it comment line ?
			if (line.charAt(0) == ';' || line.charAt(0) == '#') continue;

			// A line counts as a section header only if it has both brackets and no '='. For
			// example, "k=[x]" is a value line, not a header.
			sectionflag = false;
			//Is it section ?
			if (line.indexOf("[") >= 0 && line.indexOf("]") >= 0) {
				sectionflag = true;
				//Is it Key=Value ?
				if (line.indexOf("=") >= 0) sectionflag = false;
			}

			if (sectionflag) {
				if (section != null) {
					//Finish read section
					if(!ivHt.containsKey(section) && vt != null) ivHt.put(section.toUpperCase().trim(), vt);

				}
				//Found new section
				section = line.substring(line.indexOf("[") + 1, line.indexOf("]")).toUpperCase();
				vt = new Vector();
			} else {
				// Lines before the first header go into a vector that is never stored, so they are
				// discarded.
				vt.addElement(line.trim());
			}
		}
		//last section
		if(section != null && !ivHt.containsKey(section)) ivHt.put(section.toUpperCase().trim(), vt);

	}

	public long lastUpdate() {
		//return file's last update in millisecond
		return (ivFile.lastModified());
	}
	/**
	 * Flattens the cache into keys of the form "SECTION|KEY". For example, "[A]" with "k = v=w"
	 * gives "A|K" -> "v=w", since tokens after the first '=' are joined back together.
	 */
	public Hashtable readAll() {
		//get All data in this file keep as Hash[Section|Key] = Value
		if(ivHt==null) keepData();

		Hashtable resultHt = new Hashtable();
		Enumeration fwenum = ivHt.keys();
		Vector vt = new Vector();

		while (fwenum.hasMoreElements()) {
			//Loop get all section
			String section = (String) fwenum.nextElement();
			vt = (Vector) ivHt.get(section);

			//Loop get all line in section
			for (int i = 0; i < vt.size(); i++) {
				String line = (String) vt.elementAt(i);

				//get Key and Value
				StringTokenizer token = new StringTokenizer(line, "=",true);
				String key="";
				String value="";
				if(token.hasMoreTokens()) key   = token.nextToken();
				if(token.hasMoreTokens()) token.nextToken();
				while(token.hasMoreTokens()) value+=token.nextToken();

				//add to result HashData
				resultHt.put(section.toUpperCase().trim() + "|" + key.toUpperCase().trim(), value.trim());
			}

		}
		return (resultHt);
	}
	public Hashtable readAllInVector() {
		//get All data in this file keep as Hash[Section] = Vector of lines
		if(ivHt==null) keepData();

		Hashtable resultHt = new Hashtable();
		// The clone is shallow, so the line vectors are shared with the cache and changes to them
		// alter it.
		resultHt =(Hashtable)ivHt.clone();


		return (resultHt);
	}
	public Vector readKeys(String section) {
		//get key of section
		if(ivHt==null) keepData();

		Vector vt = readSection(section);
		Vector vec = new Vector();
		for(int i=0;i<vt.size();i++ ){
			String line = (String)vt.elementAt(i);
			// A '=' at index 0 is skipped, so a line with an empty key yields no key.
			if(line.indexOf("=") >0) {
				String key = line.substring(0,line.indexOf("="));
				vec.addElement(key);
			}
		}
		return vec;
	}
	public String readLn() {
		//get Single Line in file
		if (ivFin == null) return(null);
		try {
			return (ivFin.readLine());
		}
		catch (IOException ex) {
			IFisdSystem.println(ex);
			return(null);
		}
	}
	/**
	 * Builds the cache first, as the other reads do, so the reader is consumed only once and every
	 * later lookup sees the whole file; the value then comes from readValue.
	 */
	public String readOnce(String section, String ident) {
		//get PropertiesString in section and ident

		String result = null;
		String line = null;
		boolean found = false;
		String sec;
		String key;

		//Error Section or Ident
		if (section == null || ident == null) return(null);
		if(ivHt==null) keepData();

		//Is data in memory ?
		if(ivHt==null) {
			//trim
			section = section.trim();
			ident = ident.trim();

			//Looping read data
			while ((line = readLn()) != null) {
				//is it empty line ?
				if (line.length() == 0) continue;
				//is it comment ?
				if (line.charAt(0) == ';' || line.charAt(0) == '#') continue;

				//find section
				if (line.indexOf("[") >= 0 && line.indexOf("]") >= 0) {
					//found result
					if (found) return(result);
					// The header text is kept untrimmed, so "[ A ]" does not match section "A".
					sec = line.substring(line.indexOf("[") + 1, line.indexOf("]")).toUpperCase();
					if (sec.equalsIgnoreCase(section)) found = true;

					//Finding ident
				} else if (found) {
					//found ident=
					if (line.indexOf("=") <= 0) continue;
					key = line.substring(0, line.indexOf("="));
					if (key.equalsIgnoreCase(ident)) {
						//found result
						if (line.indexOf("=") == line.length()) {
							result = "";
							return (result);
						}
						result = line.substring(line.indexOf("=") + 1).trim();
						return (result);
					}
				}
			}
		}
		else {
			result = readValue(section,ident);
		}
		return(result);
	}
	public Vector readSection(String section) {
		//get Lines in section

		if(ivHt==null) keepData();
		// An unknown section gives null here, and the clone below then throws
		// NullPointerException.
		Vector vt = (Vector)ivHt.get(section.toUpperCase().trim());
		return (Vector)vt.clone();
	}

	public Hashtable readSectionInHash(String section){
		//combine to Schema
		if(ivHt==null) keepData();
		DefaultSchema ht;
		// Only "Schema1" uses the no-argument DefaultSchema; every other section starts from the
		// "fisstdx" variant before file values override it.
		if(section.equalsIgnoreCase("Schema1")) ht = new DefaultSchema();
		else ht = new DefaultSchema("fisstdx");

		Vector vt = (Vector)ivHt.get(section.toUpperCase().trim());
		if(vt!=null) {
			for(int i=0;i<vt.size();i++){
				String line = (String)vt.elementAt(i);
				String key = null;
				ColorField color =null;
				if(line.indexOf("=")>0){
					key = line.substring(0,line.indexOf("="));
					key = key.toUpperCase().trim();
					// The guard is always true because indexOf is less than length, so color is
					// always created before getTypeName is called.
					if(line.indexOf("=")<line.length()) color = new ColorField(key,line.substring(line.indexOf("=")+1));
					if(color.getTypeName()!=null){
						//Valid
						ht.put(key,color);
					}
					else {
						//Invalid Message
						IFisdSystem.println(section+" key["+key+"] use defalut color.");
					}
				}
			}//end For
			return ht;
		}//end if
		return null;
	}

	public Vector readSections() {
		//get All Sections
		if(ivHt==null) keepData();

		Vector vec = new Vector();
		Enumeration fwenum = ivHt.keys();
		while (fwenum.hasMoreElements()) {
			vec.addElement(((String)fwenum.nextElement()).trim());
		}
		return (vec);
	}
	public String readValue(String section, String ident) {
		//get PropertiesString in section and ident

		if(ivHt==null) keepData();

		String key;
		String result;
		String line;
		// Unlike readSection this lookup does not trim, so surrounding spaces in the section name
		// cause a miss.
		Vector vt = (Vector)ivHt.get(section.toUpperCase());
		if(vt==null) return null;
		// A missing ident in an existing section yields "0", while a missing section yields null.
		result="0";
		for(int i=0;i<vt.size();i++){
			line =(String) vt.elementAt(i);
			//found ident=
			if (line.indexOf("=") <= 0) continue;
			key = line.substring(0, line.indexOf("="));
			if (key.equalsIgnoreCase(ident)) {
				//found result
				if (line.indexOf("=") == line.length()) {
					result = "";
					return (result);
				}
				result = line.substring(line.indexOf("=") + 1).trim();
				return (result);
			}
		}
		return(result);
	}
	public void showIni() {
		if(ivHt==null) keepData();

		Enumeration fwenum = ivHt.keys();
		while (fwenum.hasMoreElements()) {
			String key = (String)fwenum.nextElement();
			IFisdSystem.println("["+key+"]");
			Vector vt = (Vector)ivHt.get(key);
			for(int i=0;i<vt.size();i++){
				IFisdSystem.println((String)vt.elementAt(i));
			}
		}
	}
	public void writeLn(String str) {
		//write Single Line
		if (str == null) {
			//Blank line
			str = "\n";
		}
		else {
			str = str + "\n";
		}
		try {
			// A read-only or failed open leaves ivFout null; a write error ends the process.
			ivFout.write(str, 0, str.length());
		}
		catch (IOException e) {
		    //Error Writing new line
			System.err.println(e.getMessage());
			IFisdSystem.println(e);
		    System.exit(1);
		}
	}
}
