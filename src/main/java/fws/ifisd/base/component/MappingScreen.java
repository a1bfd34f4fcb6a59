/*
 * Downloads a zipped screen configuration from the URL in pathCfg into the applet's local
 * directory, then parses every zip entry as lines of NAME=value and caches them in a static table
 * of PropertiesScreen keyed by entry name. getPropertiesScreen is the entry point and calls
 * loadScr whenever the requested screen is missing from the table. pathCfg must be set, through
 * the constructor or setPathCfg, before the first lookup. The table, the flag and the path are
 * static, so every caller shares one configuration.
 */
package fws.ifisd.base.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MsgManager;
import fws.ifisd.utils.IFisdSystem;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class MappingScreen {
    /**
     * Keys are entry names cut at the first dot, so an entry "Login.scr" is stored under "Login";
     * the whole table is replaced on each load that returns a table.
     */
    public static Hashtable hashT;
    /**
     * False forces getPropertiesScreen to reload before answering.
     */
    public static boolean loadScr = false;
    /**
     * Only the part after the last '/' is used as the local file name.
     */
    public static String pathCfg;

    public MappingScreen() {
        super();
    }

    public MappingScreen(String path) {
        // Writes the static path, so it changes the source for every caller, not only this
        // instance.
        pathCfg = path;
    }

    /**
     * Returns the properties of the given screen, reloading the screen
     * configuration when the screen is not known yet.
     */
    public static PropertiesScreen getPropertiesScreen(String ScreenName) {
        if (hashT != null) {
            if (hashT.containsKey(ScreenName))
                loadScr = true;
            else
                loadScr = false;
        }
        // On the first call hashT is null and loadScr is false, so the configuration is loaded;
        // loadScr only becomes true after a lookup succeeds. A load that fails entirely keeps the
        // table loaded before.
        if (loadScr == false) {
            Hashtable ht = loadScr(pathCfg);
            if (ht != null)
                hashT = ht;
        }
        // Returns null when the screen is still unknown after reloading, or when no table could
        // be loaded at all.
        return (hashT == null) ? null : (PropertiesScreen) hashT.get(ScreenName);
    }

    /**
     * @param UrlFile
     *            : file to load
     * @return Hashtable : description of each screen in the Screen file.
     */
    private static Hashtable loadScr(String UrlFile) {
        // Stays null when the local file cannot be opened, so the caller keeps its previous table.
        Hashtable ht = null;
        MainApplet applet = MsgManager.getInstance().getApplet();
        if(!applet.isDirExist()){
            applet.createLocalPath();
        }
        // For "a/b/screens.zip" this gives local path + "screens.zip"; with no '/' lastIndexOf
        // gives -1, so the whole string is appended.
        String fName = applet.getLocalPath() + UrlFile.substring(UrlFile.lastIndexOf("/")+1);
        File f = new File(fName);
        // The old copy is deleted first, so a failed download makes the parse below fail instead
        // of reading the stale file.
        if (f.exists()) {
            f.delete();
        }
        try {
            IFisdSystem.println("Load Scr : " + UrlFile);
            URL iUrl = new URL(UrlFile);
            // Download errors are only logged; control always goes on to the parse step.
            InputStream iIs = new DataInputStream(iUrl.openStream());
            if(!applet.isDirExist()){
                applet.createLocalPath();
            }
            File oF = new File(fName);
            FileOutputStream oFos = new FileOutputStream(oF);
            // Copies in 4096-byte chunks and writes only len bytes, since the last read is usually
            // partial.
            byte[] b = new byte[4096];
            int len = 0;
            while ((len = iIs.read(b)) != -1) {
                oFos.write(b, 0, len);
            }
            oFos.close();
            iIs.close();
        } catch (MalformedURLException ex) {
            IFisdSystem.println(UrlFile + ".scr is unknown protocol.");
        } catch (IOException e) {
            IFisdSystem.println("IOException while download.");
        }

        // Declared outside the try so the generic catch can report the entry and line being
        // parsed.
        String lastScrFileLoaded = null;
        String line = null;
        try {
            FileInputStream iFis = new FileInputStream(fName);
            ZipInputStream iZis = new ZipInputStream(iFis);
            ZipEntry iZe = iZis.getNextEntry();
            boolean tagFlag = false;
            // Created before parsing and returned even when an exception stops it, so a failed
            // parse yields the entries read so far.
            ht = new Hashtable();
            InputStreamReader iIsr;
            BufferedReader iBr;
            do {

                lastScrFileLoaded = iZe.getName();
                Vector vec = new Vector();
                // A new reader per entry over the same zip stream; readLine returns null at the
                // end of the current entry, which ends the inner loop.
                iIsr = new InputStreamReader(iZis);
                iBr = new BufferedReader(iIsr);
                while ((line = readLn(iBr)) != null) {
                    // Blank lines and lines whose first non-space character is '#' are skipped.
                    if (line.trim().length() != 0 && line.trim().charAt(0) != '#') {
                        tagFlag = false;

                        // Any line containing both '<' and '>' is treated as a tag and skipped.
                        if ((line.indexOf("<") >= 0) && (line.indexOf(">") >= 0))
                            tagFlag = true;

                        if (tagFlag == false) {
                            line = line.trim();
                            // The name is upper-cased so PropertiesScreen lookups ignore case;
                            // "title=Main" gives TITLE and Main, "title=" gives a null value, and
                            // a line with no '=' throws and stops the whole parse.
                            String name = line.substring(0, line.indexOf("=")).toUpperCase();
                            String value = line.substring(line.indexOf("=") + 1, line.length());
                            if (value.length() == 0)
                                value = null;
                            vec.addElement(new ParamScreen(name, value));
                        }
                    }
                }
                // An entry name without a dot throws here; a later entry with the same key
                // replaces the earlier one.
                ht.put(iZe.getName().substring(0,iZe.getName().indexOf(".")), new PropertiesScreen(vec));
                iZe = iZis.getNextEntry();
            } while (iZe != null);
            iBr.close();
            iIsr.close();
            iZis.close();
            iFis.close();
        } catch (IOException io) {
            io.printStackTrace();
            IFisdSystem.println("Not found Config Screen File.");
        } catch (Exception e) {
            IFisdSystem.println(e);

            IFisdSystem.println("MappingScreen : Error loading : " + lastScrFileLoaded + " : At line :[" + line + "]");
        }
        return ht;

    }

    /**
     * A read error becomes null, which ends the current entry as if its end was reached.
     */
    public static String readLn(BufferedReader newBr) {
        try {
            return newBr.readLine();
        } catch (IOException ex) {
            ex.printStackTrace();
            IFisdSystem.println(ex);
            return null;
        }
    }

    /**
     * Set configuration Screen location.
     */
    public static void setPathCfg(String path) {
        // Does not clear hashT; the new path is used only on the next reload triggered by a missed
        // lookup.
        pathCfg = path;
    }
}
