/*
 * Launches and hosts MainApplet in a desktop window. main parses command-line switches, redirects
 * console output to a log file and builds a frame, and show() then runs the start-up sequence.
 * That sequence picks the server address and compares the server's version file with
 * VERSION_FIS_APP. On a mismatch it hands off to an external downloader and exits; otherwise it
 * loads the server's NAME=value config into fields through setParam, may run an RSA-wrapped
 * authentication request, and finally adds the applet. Server address, protocol, authentication
 * values and pin flags are static fields, shared by main, the instance methods and other classes
 * through static accessors.
 */
package fws.ifisd.applet;

import com.fs.crypto.RSA;

import fws.ifisd.base.component.ErrorDialog;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.component.UrlDialog;
import fws.ifisd.base.screen.component.ImageButton;
import fws.ifisd.order.screen.component.AChangeAccountPanel;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.spec.InvalidKeySpecException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MainFrame extends Frame {
	/**
	 * Version this build reports. checkVersion compares it case-insensitively with the server's
	 * version entry, the -v switch writes it to the version file, and setParam derives
	 * usesLibraryVersion from it.
	 */
	private static final String VERSION_FIS_APP = "23.00.08.55";

	/**
	 * Scratch file that a program run with -v writes its version into; main writes it for this
	 * program, and checkVersionFile reads it and then deletes it.
	 */
	private static final String FILE_VERSION = "version";
	/**
	 * Raw version text last read from the server's version file. It is written into the
	 * downloader's instruction file as DLVER, so it stays null if the application entry has not
	 * been read yet.
	 */
	private String versionFormFile = null;

	/**
	 * Routes frame events: a resize goes to mainFrame_ComponentResized and a close goes to
	 * dispose, each only when the frame itself is the source. Every other callback does nothing.
	 */
	class IvjEventHandler implements ComponentListener, WindowListener {
		public void componentHidden(ComponentEvent e) {
		}

		public void componentMoved(ComponentEvent e) {
		}

		public void componentResized(ComponentEvent e) {
			if (e.getSource() == MainFrame.this)
				connEtoC2(e);
		}

		public void componentShown(ComponentEvent e) {
		}

		public void windowActivated(WindowEvent e) {
		}

		public void windowClosed(WindowEvent e) {
		}

		public void windowClosing(WindowEvent e) {
			if (e.getSource() == MainFrame.this)
				connEtoC1(e);
		}

		public void windowDeactivated(WindowEvent e) {
		}

		public void windowDeiconified(WindowEvent e) {
		}

		public void windowIconified(WindowEvent e) {
		}

		public void windowOpened(WindowEvent e) {
		}
	};

	IvjEventHandler ivjEventHandler = new IvjEventHandler();

	/**
	 * Created lazily by getMyApplet; dispose sends a logout only when it exists.
	 */
	private MainApplet myApplet = null;

	private Panel ivjContentsPane = null;

	/**
	 * Server folder holding the version file, the downloader zip and the report zip; URLs are
	 * built as protocol + address + "/" + this folder.
	 */
	public static final String CAB_DIR = "cabinet";
	/**
	 * Key of the application's own line in the server version file, and the base name of its zip
	 * and exe.
	 */
	private final String IFIS_APP = "iFISd_app";
	private final String IFIS_ADL = "iFIS_adl";
	private final String IFIS_REPORT_PART = "report";
	private final String IFIS_RPT = "IFISd_RPT";

	/**
	 * Server version file name, built from IFIS_APP.
	 */
	private final String VER_FILE = IFIS_APP + "_ver.cnf";
	/**
	 * Local instruction file written for the external downloader before it is launched.
	 */
	private final String DL_DATA_FILE = "DLData.ini";
	private final String CONFIG_FILE = "config_ifisd.cnf";
	/**
	 * Base log path; createLogFile inserts the weekday before the extension, so there is one file
	 * per weekday that is reused week after week.
	 */
	private static final String IFIS_LOG_FILE = "log/iFIS.log";
	private final String PROGRAM_DL = "iFIS_ADL.exe";
	/**
	 * Stream that stdout and stderr are redirected to; dispose closes it before the JVM exits.
	 */
	private static PrintStream psLog = null;

	/**
	 * Used by openBrowserIE: only an os.name containing this text passes, and without a browser
	 * path the URL goes to rundll32 with the file protocol handler flag.
	 */
	private final String WIN_ID = "WINDOWS";
	private final String WIN_PATH = "rundll32";
	private final String WIN_FLAG = "url.dll,FileProtocolHandler";

	// Parameters

	private String IE_Path = null;

	/**
	 * Smallest frame size; mainFrame_ComponentResized grows the frame back to these values
	 * whenever a resize goes below them.
	 */
	public final static int MIN_SIZE_WIDTH = 950;
	public final static int MIN_SIZE_HEIGHT = 700;

	private String defaultPicPath = "images/";

	private String cancelPicFile = null;
	private String chgAccPicFile = null;
	private String chgPricePicFile = null;
	private String copyPicFile = null;
	private String loginPicFile = null;
	private String nextPicFile = null;
	private String prevPicFile = null;
	private String waitOpenPicFile = defaultPicPath + "processing.gif";

	/**
	 * Authentication values from command-line arguments or the static setters. A non-blank
	 * aAESauthen together with a non-blank authenURL switches runIFISSystemForChangeIP onto its
	 * authentication branch.
	 */
	private static String aAESauthen = "";
	private static String authenURL = "";
	private static String authenAll = "";
	private static String authenStyle = "";

	/**
	 * Auto-login values. main sets them from -autologin and setParam then overwrites them from the
	 * server config; because checkAuthenLogin runs after setParam, a successful authentication
	 * replaces them again.
	 */
	private boolean aUserAutoLogin = false;
	private String aUserID = null;
	private String aUserKey = null;
	private int brokerNo = 0;
	private String clientIPAddress = null;
	/**
	 * Server address without protocol, static so main can set it before any frame exists. Several
	 * steps set it to null to signal failure, and the start-up loop then asks for a new URL.
	 */
	private static String ipAddress = null;
	private String oldIpAddress = null;
	private String datPath = null;
	private String enableNumLockMethod = null;
	private String funcConfig = null;
	private String linkJSMethod = null;
	private String loginName = null;
	private int menu_style = 1;
	private String modeConnection = null;
	private String pathConfigScreen = null;
	private String runJSMethod = null;
	private String runVersion = null;
	private int schema = 1;
	private String schemaFile = null;
	private String serverName = null;
	private String serverNo = null;
	private String sessionID = null;
	/**
	 * Default port, used again by setParam when the config has no Port key.
	 */
	private int tcpPort = 53;
	private String terminateMCall = null;
	private String usesLibraryVersion = null;
	private boolean usesUserProfile = false;

	private Label ivjErrorLabel = null;
	private Label ivjWaitOpenIFISLabel = null;
	private ImageButton ivjWaitOpenIFISImg = null;

	private boolean fWriteUrlFISFile = false;
	private ArrayList UrlarrayList = new ArrayList();
	private boolean readUrlFromFile = true;
	private boolean found_file_URL_CNF_FILE = false;

	// TCP tunnelling configuration
	private ArrayList configTUNNELLINGarrayList = new ArrayList();
	private boolean EnableTunneling;
	private String HTC_TunnelServerAddr = null;
	private int HTC_TunnelServerPort;
	private String HTC_DestinationAddr = null;
	private int HTC_DestinationPort;
	private int HTC_PollInterval;
	private int HTC_LogLevel;
	private String HTC_LogPath = null;
	/**
	 * Tunnel choice taken from the URL dialog, cleared on the authentication path.
	 */
	private String tunnellingAddr = null;
	private String tunnellingPort = null;
	private boolean usetunnelling = false;

	/**
	 * Set by the -autourl switch; runIFISSystem then takes the address from UrlDialog without
	 * showing the dialog.
	 */
	private boolean fAutoURL = false;

	/**
	 * Stored by the sized constructor; initialize still sets the frame itself to the minimum size.
	 */
	private int width = MIN_SIZE_WIDTH, height = MIN_SIZE_HEIGHT; // default = MIN

	private boolean sameUrl = false;

	private StringBuffer str_buf_backup;
	private String newLine = "\r\n";
	private boolean openDialogconfig_run_first_time = false;

	/**
	 * Copied from aAESauthen after a successful authentication; encryptAes reads it through
	 * getAes.
	 */
	private static String aes = null;
	private boolean reloadApp = false;
	/**
	 * Pin flags from the authentication response: savepin is true only when the second field is
	 * exactly S.
	 */
	private static boolean savepin = false;
	private static String savepinValue = "";

	private static boolean isNotAutoFullScreen = false;
	/**
	 * Values from the -autoload argument: a title that replaces the frame title after the config
	 * is loaded, and a style that enables the styled schema file.
	 */
	private static String paramTitle = null;
	private static String paramFisStyle = null;

	public static boolean changeAccountActive = false;
	public static AChangeAccountPanel aChangeAccountPanel;
	public static boolean checkReport = false;
	/**
	 * -autoload switches these to HTTPS when the address carries :443. Every server URL here is
	 * PROTOCAL + address, so they must be set before any network step.
	 */
	public static boolean MODE_SSL = false;

	public static final String HTTP = "http://";
	public static final String HTTPS = "https://";
	public static String PROTOCAL = HTTP;

	public static boolean BMarketByPriceNasdaqScreenActive = false;
	public static boolean BMarketByPrice4ScreenActive = false;

	/**
	 * Eagerly built shared instance returned by getMainFrame; it is a separate object from the
	 * frame main creates, and both run initialize.
	 */
	private static final MainFrame aMainFrame = new MainFrame();

	public static MainFrame getMainFrame() {
		return aMainFrame;
	}

	/**
	 * Each constructor ends in initialize, which builds the pane and listeners; only the sized one
	 * records width and height first.
	 */
	public MainFrame() {
		super();
		initialize();
	}

	public MainFrame(int width, int height) {
		super();
		this.width = width;
		this.height = height;
		initialize();
	}

	public MainFrame(String title) {
		super(title);
		initialize();
	}

	/**
	 * Final start-up step. getMyApplet creates and initializes the applet on first call; the
	 * applet is then added to the pane, its colors and font are copied to the pane and frame, the
	 * loading label and image are hidden, and focus goes to the applet.
	 */
	private void addNewMainApplet() {
		getContentsPane().add(getMyApplet(), getMyApplet().getName());
		getContentsPane().setBackground(getMyApplet().getBackground());
		getContentsPane().setFont(getMyApplet().getFont());
		setBackground(getMyApplet().getBackground());
		setFont(getMyApplet().getFont());
		getWaitOpenIFISImg().setVisible(false);
		getWaitOpenIFISLabel().setVisible(false);
		getMyApplet().requestFocus();
	}

	/**
	 * Acts only when aAESauthen is non-blank. sendToAuthenphp returns an account, or ERROR or
	 * empty on failure. On failure an error dialog is shown and dispose ends the process; on
	 * success the account becomes aUserID, the key is set to "0", and aes keeps the authentication
	 * value for encryptAes.
	 */
	public void checkAuthenLogin() {
		boolean autoLogin = false;
		String userID = "";
		String userKey = "";
		try {
			if (!StringUtils.blank(aAESauthen)) {
				String result = sendToAuthenphp();
				if (result.equalsIgnoreCase("ERROR") || result.equalsIgnoreCase("")) {
					System.out.println(result);
					autoLogin = false;
					userID = "";
					userKey = "";
					ErrorDialog.showDialog(this, "AUTHEN LOGIN ERROR", "Authen Login Error!!!, program will exit.");
					dispose();
				} else {
					System.out.println(result);
					autoLogin = true;
					userID = result;
					userKey = "0";
					aes = aAESauthen;
				}
				if (autoLogin) {
					aUserAutoLogin = true;
					aUserID = userID;
					aUserKey = userKey;
				}
			}

		} catch (Exception e) {
			IFisdSystem.println("Exeception MainFrame : checkAuthenLogin");
			IFisdSystem.println(e);
		}
	}

	/**
	 * Reads the server's version file line by line and returns true only when its application
	 * entry equals VERSION_FIS_APP. Report and downloader entries trigger side work along the way.
	 * Any exception clears ipAddress, which makes the caller ask for a new URL.
	 */
	private boolean checkVersion() {
		if (ipAddress == null)
			return false;

		String strUrl = null;
		if (ipAddress.charAt(ipAddress.length() - 1) != '/')
			strUrl = PROTOCAL + ipAddress + "/" + CAB_DIR + "/" + VER_FILE;
		else
			strUrl = PROTOCAL + ipAddress + CAB_DIR + "/" + VER_FILE;

		System.out.println("URL : " + strUrl);

		System.out.println("Check Report Version : " + strUrl);
		// The report version check runs before the version file is read, whatever the file holds.
		checkVersionReport();

		// check version
		boolean cVer = false;

		try {

			// check version
			URL url = new URL(strUrl);
			System.out.println("url inputStream : " + url);
			System.out.println("url inputStream : " + url.openStream());
			DataInputStream dis = new DataInputStream(url.openStream());

			BufferedReader br = new BufferedReader(new InputStreamReader(dis));
			String line = null;

			while ((line = br.readLine()) != null) {
				// Keys are matched case-insensitively together with their "="; the value is the
				// rest of the trimmed line.
				if (line.trim().toUpperCase().startsWith(IFIS_APP.toUpperCase() + "=")) {
					versionFormFile = line.trim().substring(IFIS_APP.length() + 1);
					if (versionFormFile.equalsIgnoreCase(VERSION_FIS_APP))
						cVer = true;
				} else if (line.trim().toUpperCase().startsWith(IFIS_RPT.toUpperCase() + "=")) {
					// set flag checkReport
					checkReport = true;
					checkDownLoadReport();

				} else if (line.trim().toUpperCase().startsWith(IFIS_ADL.toUpperCase() + "=")) {

					// version of the downloader
					String chkVer = line.trim().substring(IFIS_ADL.length() + 1);
					if (!checkVersionFile(chkVer, IFIS_ADL + ".exe", FILE_VERSION, "-v", "VERSION")) {
						String dlPath = null;
						if (ipAddress == null && ipAddress.length() <= 0) {
							File f = new File(IFIS_ADL + ".exe");
							f.delete();
							continue;
						}

						if (ipAddress.charAt(ipAddress.length() - 1) != '/')
							dlPath = PROTOCAL + ipAddress + "/" + CAB_DIR + "/";
						else
							dlPath = PROTOCAL + ipAddress + CAB_DIR + "/";
						downloadFile(dlPath, IFIS_ADL + ".zip");
						unzipFile(IFIS_ADL + ".zip");
						if (!checkVersionFile(chkVer, IFIS_ADL + ".exe", FILE_VERSION, "-v", "VERSION")) {
							File f = new File(IFIS_ADL + ".exe");
							f.delete();
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ipAddress = null;
		}

		return cVer;
	}

	// check version of file
	private boolean checkVersionFile(String chkVer, String fileEXE,
			String fileVersion, String cmdGetVer, String paraVer) {

		boolean fchk = false;
		String cmd = fileEXE + " " + cmdGetVer;

		Runtime rt = Runtime.getRuntime();
		try {
			Process p = rt.exec(cmd);
			p.waitFor();

			// check version
			File fversion = new File(fileVersion);

			if (!fversion.exists())
				return false;

			FileInputStream fis = new FileInputStream(fversion);
			InputStreamReader isr = new InputStreamReader(fis);
			BufferedReader bfr = new BufferedReader(isr);
			String strv = null;
			int pv = -1;
			String ver = null;
			while ((strv = bfr.readLine()) != null) {
				// Text after # is treated as a comment and stripped.
				pv = strv.indexOf("#");
				if (pv >= 0)
					strv = strv.substring(0, pv).trim();

				if (strv.length() < 0)
					continue;

				if (strv.trim().toUpperCase().startsWith(paraVer.toUpperCase() + "=")) {
					ver = strv.substring(paraVer.length() + 1);
					if (chkVer.trim().equalsIgnoreCase(ver)) {
						fchk = true;
						break;
					}
				}

			}
			bfr.close();
			isr.close();
			fis.close();
			fversion.delete();
		} catch (Exception e) {
			System.out.println("Error : check version (" + fileEXE + ")");
			return fchk;
		}
		return fchk;

	}

	/**
	 * Acts only when a local report folder already exists. It runs a report version checker class
	 * through cmd with the bundled Java runtime under the working directory, passing the server
	 * URL, and copies that process's output to the log. It blocks until the child closes its
	 * output.
	 */
	public void checkVersionReport() {

		if (ipAddress != null) {

			// check if folder "report" exist
			File file = new File(IFIS_REPORT_PART);
			if (!file.exists()) {
				return;
			}

			try {
				String dirpath = System.getProperty("user.dir");
				if (dirpath.indexOf("iFISd App") != 0) {
					// Quotes the folder name that contains a space so cmd does not split the path.
					dirpath = dirpath.replaceFirst("iFISd App", "\"iFISd App\"");

				}

				ProcessBuilder builder = new ProcessBuilder("cmd", "/c", "cd  \"" + IFIS_REPORT_PART + "\" && " + dirpath
						+ "\\lib_app\\bin\\java -Xmx512m  -cp \"./lib/*\" com.fs.report.base.CheckVersionD " + PROTOCAL
						+ ipAddress);

				// Merging stderr into stdout lets one reader drain both streams, so the child
				// cannot stall on a full error pipe.
				builder.redirectErrorStream(true);
				Process p = builder.start();

				BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
				String line;
				while (true) {
					line = r.readLine();
					if (line == null) {
						break;
					}
					System.out.println(line);
				}

			} catch (Exception ex) {
				IFisdSystem.println("Exception @checkVersionReport");
				ex.printStackTrace();
			}
		}

	}

	/**
	 * Runs only after a report entry was seen and only when the report folder is missing. It
	 * writes the instruction file describing the report zip and launches the downloader with
	 * -report, without waiting for it.
	 */
	public void checkDownLoadReport() {
		try {
			if (checkReport == false)
				return;

			// check if folder "report" exist
			File file = new File(IFIS_REPORT_PART);
			if (!file.exists()) {
				String dlPath = null;

				if (ipAddress == null && ipAddress.length() <= 0) {
					return;
				}

				if (ipAddress.charAt(ipAddress.length() - 1) != '/')
					dlPath = PROTOCAL + ipAddress + "/" + CAB_DIR + "/";
				else
					dlPath = PROTOCAL + ipAddress + CAB_DIR + "/";

				// create file DLData.ini for config ADL
				StringBuffer sbff = new StringBuffer();

				String newline = System.getProperty("line.separator");
				if (newline == null) {
					newline = "\n";
				}

				// DLVER comes from versionFormFile, which is still null if the report entry came
				// before the application entry in the version file.
				sbff.append("DLVER = " + versionFormFile + newline);
				sbff.append("FDOWNLOAD = " + dlPath + IFIS_REPORT_PART + ".zip" + newline);
				sbff.append("SFDOWNLOAD = " + IFIS_REPORT_PART + ".zip" + newline);

				sbff.append("UFDOWNLOAD = y" + newline);
				sbff.append("RUNFILE = " + newline);
				sbff.append("CMDGETVER =  " + newline);
				sbff.append("CMDMODE = " + newline);
				sbff.append("CMDARGS = " + newline);

				String str = sbff.toString();

				// write file DLData.ini
				File fi = new File(DL_DATA_FILE);

				FileOutputStream fos = new FileOutputStream(fi);
				fos.write(str.getBytes(), 0, str.length());
				fos.close();

				Runtime rt = Runtime.getRuntime();
				Process p = null;

				// -report
				p = rt.exec(PROGRAM_DL + " -report " + "IpAddress=" + ipAddress);

			}
		} catch (Exception ex) {
			IFisdSystem.println("Exception @checkDownLoadReport");
			ex.printStackTrace();
		}

	}

	/**
	 * Returns the weekday log path, e.g. log/iFIS.log becomes log/iFIS_MON.log on a Monday. The
	 * file's first non-blank line holds the date it was started. If that is not today's
	 * dd-MM-yyyy, the file is deleted and recreated with today's date, so each weekday file holds
	 * one day's output.
	 */
	public static String createLogFile(String logFile) {
		String strLogFile = logFile;
		String[] arrDayOfWeek = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };
		String strDayOfWeek;
		GregorianCalendar g = new GregorianCalendar();

		// DAY_OF_WEEK runs from 1 (Sunday) to 7, hence the -1 array index.
		strDayOfWeek = arrDayOfWeek[g.get(Calendar.DAY_OF_WEEK) - 1];

		SimpleDateFormat sp = new SimpleDateFormat("dd-MM-yyyy");

		String formatDate = sp.format(g.getTime());

		int p = strLogFile.lastIndexOf(".");
		if (p >= 0)
			strLogFile = strLogFile.substring(0, p) + "_" + strDayOfWeek + strLogFile.substring(p);

		File f = new File(strLogFile);
		if (f.exists()) {
			try {
				FileReader fr = new FileReader(f);
				BufferedReader br = new BufferedReader(fr);
				String str = "";
				boolean dateFound = false;

				// Only the first non-blank line matters; a file holding nothing but blank lines
				// leaves dateFound false and is kept.
				while (br.ready()) {
					str = br.readLine();
					if (str.trim().equalsIgnoreCase("")) // skip null line
						continue;

					dateFound = true;
					break;
				}

				br.close();
				fr.close();

				// a log file written on another date is started over
				if (dateFound && !str.trim().equalsIgnoreCase(formatDate)) {
					f.delete();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		if (!f.exists()) {
			try {
				// Creates the parent folder, here log, when it is missing.
				p = strLogFile.lastIndexOf("/");
				if (p >= 0) {
					File dir = new File(strLogFile.substring(0, p));
					if (!dir.exists())
						dir.mkdirs();
				}

				f.createNewFile();

				FileWriter fw = new FileWriter(f);
				BufferedWriter bw = new BufferedWriter(fw);
				bw.write(formatDate);
				bw.newLine();
				bw.close();
				fw.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		return strLogFile;
	}

	/**
	 * Closing the window ends the process through dispose.
	 */
	private void connEtoC1(WindowEvent arg1) {
		try {

			dispose();
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(ComponentEvent arg1) {
		try {

			mainFrame_ComponentResized(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Logs the applet out when it exists, closes the redirected log stream and calls System.exit,
	 * so nothing after a dispose call runs.
	 */
	public void dispose() {
		if (myApplet != null)
			myApplet.sendLogOut(false);
		if (psLog != null)
			psLog.close();
		super.dispose();
		System.exit(0);
	}

	/**
	 * Fetches path+fileDL over HTTP into a local file of the same name. It reads chunks of up to
	 * 1024 bytes until Content-Length bytes have arrived or the stream ends. When the target
	 * already exists, the data goes to a .tmp file that then replaces it. On any exception the
	 * partial file is deleted; a non-2xx status or a missing length is only logged.
	 */
	private void downloadFile(String path, String fileDL) {
		URL u = null;
		File f = null;

		try {
			u = new URL(path + fileDL);

			if (u != null) {
				HttpURLConnection huc = (HttpURLConnection) u.openConnection();
				huc.setRequestProperty("Range", "bytes=0-");
				huc.connect();
				// Status 206 divided by 100 is 2, so partial content returned for the range
				// request counts as success.
				if ((huc.getResponseCode() / 100) != 2)
					System.out.println("Error : cann't connect (" + huc.getResponseCode() + ")");

				int dlSize = 0;
				// getContentLength returns -1 when unknown. The buffer size computed below is then
				// negative, and the resulting exception lands in the catch, which deletes the
				// file.
				int fileMaxSize = huc.getContentLength();
				if (fileMaxSize < 1)
					System.out.println("Error : size of file download wrong");

				String fileDL_TMP = null;

				f = new File(fileDL);
				if (f.exists()) {
					fileDL_TMP = fileDL + ".tmp";
					f = new File(fileDL_TMP);
				} else {
					int p = 0;

					p = fileDL.lastIndexOf(File.separatorChar);
					if (p > 0) {
						File folder = new File(fileDL.substring(0, p));
						if (!folder.exists())
							folder.mkdirs();
					}
				}

				RandomAccessFile raf = new RandomAccessFile(f, "rw");
				raf.seek(dlSize);
				int max_buff = 1024;
				byte[] b = null;
				InputStream ips = huc.getInputStream();

				while (dlSize != fileMaxSize) {
					// For a 2500-byte file the reads ask for 1024, 1024 and then 452 bytes. A read
					// may return fewer, and dlSize tracks the real count.
					if ((fileMaxSize - dlSize) > max_buff)
						b = new byte[max_buff];
					else
						b = new byte[fileMaxSize - dlSize];

					int read = ips.read(b);
					if (read == -1)
						break;

					raf.write(b, 0, read);

					dlSize += read;
				}

				ips.close();
				raf.close();
				// The temp copy replaces the original only after the download loop has finished.
				if (fileDL_TMP != null) {
					File oldf = new File(fileDL);
					oldf.delete();
					f.renameTo(oldf);
					f.delete();
				}
			}
		} catch (Exception ex) {
			System.out.println("Error : download error");
			if (f != null && f.exists())
				f.delete();
		}
	}

	public String getAUserID() {
		return aUserID;
	}

	public String getAUserKey() {
		return aUserKey;
	}

	public int getBrokerNo() {
		return brokerNo;
	}

	public String getCancelPicFile() {
		return cancelPicFile;
	}

	public String getChgAccPicFile() {
		return chgAccPicFile;
	}

	public String getChgPricePicFile() {
		return chgPricePicFile;
	}

	public String getClientIPAddress() {
		return clientIPAddress;
	}

	/**
	 * Builds the null-layout pane once and adds the hidden error label and the loading label and
	 * image. The loading pair is centered using the frame size at that moment.
	 */
	private Panel getContentsPane() {
		if (ivjContentsPane == null) {
			try {
				ivjContentsPane = new Panel();
				ivjContentsPane.setName("ContentsPane");
				ivjContentsPane.setLayout(null);
				getContentsPane().add(getErrorLabel(), getErrorLabel().getName());

				getContentsPane().add(getWaitOpenIFISLabel(), getWaitOpenIFISLabel().getName());

				getContentsPane().add(getWaitOpenIFISImg(), getWaitOpenIFISImg().getName());

				IFisdSystem.println("this.getSize().width = " + this.getSize().width + " this.getSize().height = "
						+ this.getSize().height);

				// center the loading label with the image below it
				int x = (this.getSize().width - getWaitOpenIFISLabel().getSize().width) / 2, y = (this.getSize().height
						- getWaitOpenIFISLabel().getSize().height - getWaitOpenIFISImg().getSize().height) / 2;

				getWaitOpenIFISLabel().setLocation(x, y);
				getWaitOpenIFISImg().setLocation(x, y + getWaitOpenIFISLabel().getSize().height);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjContentsPane;
	}

	public String getCopyPicFile() {
		return copyPicFile;
	}

	public String getDatPath() {
		return datPath;
	}

	public String getDefaultPicPath() {
		return defaultPicPath;
	}

	public String getEnableNumLockMethod() {
		return enableNumLockMethod;
	}

	/**
	 * Lazily built label that starts hidden and has empty text.
	 */
	private Label getErrorLabel() {
		if (ivjErrorLabel == null) {
			try {
				ivjErrorLabel = new Label();
				ivjErrorLabel.setName("ErrorLabel");
				ivjErrorLabel.setText("");
				ivjErrorLabel.setBackground(SystemColor.window);
				ivjErrorLabel.setVisible(false);
				ivjErrorLabel.setForeground(SystemColor.windowText);
				ivjErrorLabel.setAlignment(Label.CENTER);
				ivjErrorLabel.setBounds(5, 5, 790, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjErrorLabel;
	}

	public String getFuncConfig() {
		return funcConfig;
	}

	/**
	 * Asks cmd to echo %ProgramFiles% and appends the executable path for the configured browser
	 * mode. It returns an empty string for any other mode, for a null reading or on an error,
	 * which makes openBrowserIE fall back to the shell handler.
	 */
	public String getIEPath() {
		String s = "";
		String browserMode = IFisScreenParameter.getSelf().getXdocBrowserMode();
		System.out.println("Browser MODE : " + browserMode);
		try {
			Process pr = Runtime.getRuntime().exec("cmd /c \"echo %ProgramFiles%\"");
			BufferedReader stdInput = new BufferedReader(new InputStreamReader(pr.getInputStream()));

			String dir = stdInput.readLine();
			if (dir != null && browserMode != null) {
				if (browserMode.equalsIgnoreCase("IE"))
					s = dir + "\\Internet Explorer\\iexplore.exe";
				else if (browserMode.equalsIgnoreCase("IEEdge"))
					s = dir + "\\Microsoft\\Edge\\Application\\msedge.exe";

			}
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return s;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public String getLinkJSMethod() {
		return linkJSMethod;
	}

	public boolean isEnableTunneling() {
		return EnableTunneling;
	}

	public String getLoginName() {
		return loginName;
	}

	public String getLoginPicFile() {
		return loginPicFile;
	}

	public int getMenu_style() {
		return menu_style;
	}

	public String getModeConnection() {
		return modeConnection;
	}

	/**
	 * Creates the applet once at the minimum size, links it back to this frame and runs its init.
	 * setParam can trigger this early through getCodeBase when no PathConfigScreen is configured.
	 */
	private MainApplet getMyApplet() {
		if (myApplet == null) {
			try {
				myApplet = new MainApplet();
				myApplet.setName("MyApplet");
				myApplet.setBounds(0, 0, MIN_SIZE_WIDTH, MIN_SIZE_HEIGHT);
				myApplet.setMainFrame(this);
				myApplet.init();
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return myApplet;
	}

	public String getNextPicFile() {
		return nextPicFile;
	}

	/**
	 * Shows the URL dialog and stores its address as both ipAddress and serverName, together with
	 * the tunnel choice. Returns false after an error dialog when the dialog gives no address;
	 * runIFISSystemForChangeIP keeps calling this until a config loads.
	 */
	public boolean getNewUrlIFIS()
	{
		ipAddress = UrlDialog.showUrlDialog(this, "Set URL IFIS", EnableTunneling);
		serverName = ipAddress;

		usetunnelling = UrlDialog.isUseTunnel();
		tunnellingAddr = UrlDialog.getTunnelAddr();
		tunnellingPort = UrlDialog.getTunnelPort();

		if (ipAddress == null) {
			ErrorDialog.showDialog(this, "URL ERROR", "This program cann't run, it not set URL IFIS");
			return false;
		}
		return true;
	}

	public String getPathConfigScreen() {
		return pathConfigScreen;
	}

	public String getPrevPicFile() {
		return prevPicFile;
	}

	public String getRunJSMethod() {
		return runJSMethod;
	}

	public String getRunVersion() {
		return runVersion;
	}

	public int getSchema() {
		return schema;
	}

	public String getSchemaFile() {
		return schemaFile;
	}

	public String getServerName() {
		return serverName;
	}

	public String getServerNo() {
		return serverNo;
	}

	public String getSessionID() {
		return sessionID;
	}

	public int getTcpPort() {
		return tcpPort;
	}

	public String getTerminateMCall() {
		return terminateMCall;
	}

	public String getTunnellingAddr() {
		return tunnellingAddr;
	}

	public String getTunnellingPort() {
		return tunnellingPort;
	}

	public String getUsesLibraryVersion() {
		return usesLibraryVersion;
	}

	public boolean getUsesUserProfile() {
		return usesUserProfile;
	}

	private Label getWaitOpenIFISLabel() {
		if (ivjWaitOpenIFISLabel == null) {
			try {
				ivjWaitOpenIFISLabel = new Label();

				ivjWaitOpenIFISLabel.setName("WaitOpenIFISLabel");
				ivjWaitOpenIFISLabel.setText("Please wait for Loading");
				ivjWaitOpenIFISLabel.setFont(new Font("monospaced", Font.BOLD, 16));
				ivjWaitOpenIFISLabel.setBackground(Color.black);
				ivjWaitOpenIFISLabel.setVisible(true);
				ivjWaitOpenIFISLabel.setForeground(Color.white);
				ivjWaitOpenIFISLabel.setAlignment(Label.CENTER);
				ivjWaitOpenIFISLabel.setBounds(0, 0, 300, 25);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjWaitOpenIFISLabel;
	}

	protected ImageButton getWaitOpenIFISImg() {
		if (ivjWaitOpenIFISImg == null) {
			try {
				ivjWaitOpenIFISImg = new ImageButton(waitOpenPicFile);

				ivjWaitOpenIFISImg.setName("waitOpenIFISImg");
				ivjWaitOpenIFISImg.setLocation(0, 0);

				ivjWaitOpenIFISImg.setSize(300, 25);

				ivjWaitOpenIFISImg.setForeground(Color.black);
				ivjWaitOpenIFISImg.setBackground(Color.black);
				ivjWaitOpenIFISImg.setBackColor(Color.black);

				ivjWaitOpenIFISImg.setImageStretch(true);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjWaitOpenIFISImg;
	}

	// exceptions from the UI setup are ignored
	private void handleException(Throwable exception) {
	}

	public boolean isAUserAutoLogin() {
		return aUserAutoLogin;
	}

	public boolean isUsetunnelling() {
		return usetunnelling;
	}

	private void initConnections() throws Exception {
		this.addWindowListener(ivjEventHandler);
		this.addComponentListener(ivjEventHandler);
	}

	/**
	 * Card layout with the contents pane under Center. setVisible(false) keeps the frame hidden
	 * until show(), which is what starts the network start-up. Exceptions from the UI setup go to
	 * the empty handler, but the title and icon below are set regardless.
	 */
	private void initialize() {
		try {
			setName("MainFrame");
			setLayout(new CardLayout());
			setSize(MIN_SIZE_WIDTH, MIN_SIZE_HEIGHT);
			setVisible(false);
			setBackground(Color.black);

			add(getContentsPane(), "Center");

			initConnections();

		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		// With traversal keys disabled, Tab and Shift+Tab arrive as key events for the components
		// instead of moving focus.
		setFocusTraversalKeysEnabled(false);
		setTitle("iFISd App");

		// taskbar icon
		Image img = Toolkit.getDefaultToolkit().createImage("./images/iFIS.jpg");
		setIconImage(img);
	}

	/**
	 * Downloads the server's config file of NAME=value lines into a table keyed by upper-case name
	 * and passes it to setParam. It also works out a style folder on the server: from authenStyle
	 * on the authentication path, otherwise from the matching entry in UrlDialog's server list,
	 * which also supplies the frame title.
	 */
	private void loadConfigFile() {
		if (ipAddress == null)
			return;

		Hashtable<String, String> ht = new Hashtable<String, String>();
		try {
			String strUrl = null;
			if (ipAddress.charAt(ipAddress.length() - 1) != '/')
				strUrl = PROTOCAL + ipAddress + "/" + CONFIG_FILE;
			else
				strUrl = PROTOCAL + ipAddress + CONFIG_FILE;

			URL url = new URL(strUrl);

			DataInputStream dis = new DataInputStream(url.openStream());

			BufferedReader br = new BufferedReader(new InputStreamReader(dis));
			String line = null;
			String name = null;
			String value = null;
			String path = "";

			boolean colorBrk = false;

			int pos = -1;

			if (!aAESauthen.isEmpty() || !authenURL.isEmpty()) {
				path = strUrl.replace("/" + CONFIG_FILE, "") + "/config/" + authenStyle;
			} else {
				if (UrlDialog.getServList() == null) {
					UrlDialog.loadListURL();
				}
				for (int index = 0; index < UrlDialog.getServList().length; index++) {
					// Server list entries have the form address,style. :443 is removed so that
					// they compare equal to the stored address, which had it removed as well.
					int position = UrlDialog.getServList()[index].indexOf(",");
					String chkAddress = UrlDialog.getServList()[index].substring(0, position);
					String chkBrk = UrlDialog.getServList()[index].substring(position + 1,
							UrlDialog.getServList()[index].length());
					// colorBrk becomes true if any entry up to and including the match has this
					// style, since the check runs before the address comparison.
					if (chkBrk.toLowerCase().equals("fisvx")) {
						colorBrk = true;
					}
					if (chkAddress.indexOf(":443") != -1) {
						chkAddress = chkAddress.replace(":443", "");
					}
					if (chkAddress.equals(ipAddress)) {
						path = PROTOCAL + chkAddress + "/config/" + chkBrk;
						setTitle(UrlDialog.getNameList()[index]);
						break;
					}
				}
			}
			if (paramFisStyle != null) {
				if (paramFisStyle.toLowerCase().equals("fisvx")) {
					colorBrk = true;
				}
			}

			// Parsing rules: text after # is dropped, lines without = or with a blank name are
			// skipped, names are trimmed and upper-cased, and blank values become null.
			while ((line = br.readLine()) != null) {

				// comment line
				pos = line.indexOf("#");
				if (pos >= 0) {
					line = line.substring(0, pos).trim();
				}

				if (line.equalsIgnoreCase(""))
					continue;

				pos = line.indexOf("=");
				if (pos < 0) // name not found symbol '='
					continue;

				name = line.substring(0, pos);
				value = line.substring(pos + 1, line.length());

				if (name.trim().equalsIgnoreCase("")) // name is null
					continue;

				name = name.trim().toUpperCase();

				if (value.trim().equalsIgnoreCase("")) // value is null
					value = null;
				else
					value = value.trim();

				// These two are resolved against the style folder, e.g. value menu.cnf becomes
				// <path>/menu.cnf. SCHEMAFILE is kept only when colorBrk is set; otherwise it is
				// absent and setParam sets schemaFile to null.
				if (name.equals("FUNCCONF") || name.equals("PATHCONFIGSCREEN")) {
					String value_path = path + "/" + value;
					ht.put(name, value_path);
				} else if (name.equals("SCHEMAFILE")) {
					if (colorBrk) {
						ht.put(name, path + "/" + value);
					}
				} else {
					ht.put(name, value);
				}

			}
			br.close();
			dis.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			// The address is cleared and an error shown only when nothing was parsed before the
			// failure, so a partly read file is still applied.
			if (ht == null || ht.size() <= 0) {
				ipAddress = null;
				ErrorDialog.showDialog(this, "CONFIG ERROR", "NOT LOAD CONFIG");
			}
		}

		if (paramTitle != null) {
			setTitle(paramTitle);
		}

		// Called even with an empty table, in which case setParam returns at once.
		setParam(ht);
	}

	/**
	 * Parses the switches. -v writes the version file and returns without building a frame.
	 * -autourl, -autologin and -autoload set flags and static values, and an argument containing
	 * the marker text carries (aes,url,style) in parentheses. Then the frame is sized to the
	 * screen less 70 pixels, auto-login values are applied, and show() runs the whole connection
	 * sequence.
	 */
	public static void main(String[] args) {
		boolean tmpAutoUrl = false;
		boolean autoLogin = false;
		String userID = "";
		String userKey = "";

		// Redirected first, so the argument echoes below already land in the log.
		redirectOutputSystem();

		if (args != null && args.length > 0) {
			for (int i = 0; i < args.length; i++) {
				String param = args[i];
				System.out.println("Argument : " + args[i]);
				if (param.trim().equalsIgnoreCase("-v")) // return version
				{

					// create file version for check version when connect server
					StringBuffer sbff = new StringBuffer();

					sbff.append("VERSION=" + VERSION_FIS_APP);

					String str = sbff.toString();

					try {
						File fi = new File(FILE_VERSION);

						FileOutputStream fos = new FileOutputStream(fi);
						fos.write(str.getBytes(), 0, str.length());
						fos.close();
					} catch (Exception e) {
					}

					System.out.println("VERSION=" + VERSION_FIS_APP);
					return;
				} else if (param.trim().equalsIgnoreCase("-autourl"))
					tmpAutoUrl = true;
				else if (param.trim().equalsIgnoreCase("-autologin")) {
					// -autologin consumes the following argument. For example,
					// UserID=a1,UserKey=k,IpAddress=host fills userID, userKey, ipAddress and
					// authenURL; fields are found by substring, not by exact key.
					i++;
					// next argument holds comma-separated key=value pairs
					if (i < args.length) {
						String value = args[i];
						System.out.println("Auto login argument : ******");

						String[] p = FieldsList.list(value, ',');
						for (String temp : p) {
							if (temp.indexOf("UserID") != -1) {
								autoLogin = true;
								userID = temp.substring(temp.indexOf("=") + 1).trim();
							} else if (temp.indexOf("UserKey") != -1) {
								userKey = temp.substring(temp.indexOf("=") + 1).trim();
							} else if (temp.indexOf("IpAddress") != -1) {
								// Setting authenURL here means that an AESauthen field in the same
								// argument selects the authentication branch at start-up.
								ipAddress = temp.substring(temp.indexOf("=") + 1).trim();
								authenURL = ipAddress;

							} else if (temp.indexOf("AESauthen") != -1) {
								aAESauthen = temp.substring(temp.indexOf("=") + 1).trim();
							} else if (temp.indexOf("AuthenStyle") != -1) {
								authenStyle = temp.substring(temp.indexOf("=") + 1).trim();
							}

						}

					}
				} else if (param.trim().equalsIgnoreCase("-autoload")) {
					i++;
					// next argument holds comma-separated key=value pairs
					if (i < args.length) {
						String value = args[i];
						System.out.println(value);

						String[] p = FieldsList.list(value, ',');
						for (String temp : p) {
							if (temp.indexOf("IpAddress") != -1) {
								ipAddress = temp.substring(temp.indexOf("=") + 1).trim();
								if (ipAddress.indexOf(":443") != -1) {
									MODE_SSL = true;
									PROTOCAL = HTTPS;
									ipAddress = ipAddress.replace(":443", "");
								} else {
									MODE_SSL = false;
									PROTOCAL = HTTP;
								}
							}
							if (temp.indexOf("Title") != -1) {
								paramTitle = temp.substring(temp.indexOf("=") + 1).trim();
							}
							if (temp.indexOf("FisStyle") != -1) {
								paramFisStyle = temp.substring(temp.indexOf("=") + 1).trim();
							}

						}

					}
				} else if (param.trim().indexOf("kodo") != -1) {
					// argument form: ...(aes,url,style)
					String agrm = args[0].trim();
					authenAll = agrm;

					int str = agrm.indexOf("(") + 1;
					int end = agrm.indexOf(")");
					agrm = agrm.substring(str, end);

					String fields[] = FieldsList.list(agrm, ',');
					aAESauthen = fields[0];
					authenURL = fields[1].replaceAll(PROTOCAL, "");
					authenStyle = fields[2];

					System.out.println(args[i]);
				}
			}
		}

		try {
			// The height leaves 70 pixels of the screen free.
			int width = Toolkit.getDefaultToolkit().getScreenSize().width, height = Toolkit.getDefaultToolkit()
					.getScreenSize().height - 70;

			MainFrame aMainFrame = new MainFrame(width, height);
			// This listener also exits on close, in addition to the frame's own handler, which
			// calls dispose.
			aMainFrame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				};
			});

			aMainFrame.fAutoURL = tmpAutoUrl;

			if (autoLogin) {
				aMainFrame.aUserAutoLogin = true;
				aMainFrame.aUserID = userID;
				aMainFrame.aUserKey = userKey;
			}

			// show() is overridden to run the start-up sequence, so all network work happens
			// inside this call, before the resize and maximize steps.
			aMainFrame.show();
			Insets insets = aMainFrame.getInsets();

			// Adds the window decorations to the size so that the inner area keeps its dimensions.
			aMainFrame.setSize(aMainFrame.getSize().width + insets.left + insets.right,
					aMainFrame.getSize().height + insets.top + insets.bottom);
			// Maximizes unless the screen parameters ask not to.
			if (!IFisScreenParameter.getSelf().isNotAutoFullScreen()) {
				aMainFrame.setExtendedState(aMainFrame.getExtendedState() | Frame.MAXIMIZED_BOTH);
			}
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of Frame");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * Starts log/Authen.log afresh with the current time and redirects stdout and stderr into it.
	 * It then sends the local adapter's MAC address and aAESauthen, RSA-encrypted with the public
	 * key in authenlib and URL-encoded, as the umr parameter to authen_app.php. Returns the
	 * account from RESULT: and sets the static pin flags; the whole result when it has no "|";
	 * ERROR if the connection fails; empty on other errors.
	 */
	public static String sendToAuthenphp() {

		PrintStream ps = null;

		try {
			String strLogFile = "log/Authen.log";
			GregorianCalendar g = new GregorianCalendar();
			SimpleDateFormat sp = new SimpleDateFormat("dd-MM-yyyy hh:mm");
			String formatDate = sp.format(g.getTime());

			int p = strLogFile.lastIndexOf(".");

			File f = new File(strLogFile);

			try {
				p = strLogFile.lastIndexOf("/");
				if (p >= 0) {
					File dir = new File(strLogFile.substring(0, p));
					if (!dir.exists())
						dir.mkdirs();
				}

				// FileWriter truncates, so the file starts over on every call whether or not it
				// already existed.
				f.createNewFile();

				FileWriter fw = new FileWriter(f);
				BufferedWriter bw = new BufferedWriter(fw);
				bw.write(formatDate);
				bw.newLine();
				bw.close();
				fw.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			// Append mode keeps the timestamp line just written.
			ps = new PrintStream(new FileOutputStream(strLogFile, true));
			psLog = ps;
			System.setOut(ps);
			System.setErr(ps);

		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}

		System.out.println("AES WEBAUTHEN : " + (aAESauthen != null ? "******" : null));
		String macAddr = "";
		String strFromAuth = "";

		try {
			InetAddress ip = InetAddress.getLocalHost();

			NetworkInterface network = NetworkInterface.getByInetAddress(ip);
			byte[] mac = network.getHardwareAddress();

			StringBuilder sb = new StringBuilder();
			for (int k = 0; k < mac.length; k++) {
				// Each byte becomes two hex digits with "-" between them, e.g. bytes 0x0A and 0x1B
				// give 0A-1B.
				sb.append(String.format("%02X%s", mac[k], k < mac.length - 1 ? "-" : ""));
			}

			macAddr = sb.toString();

		} catch (UnknownHostException e) {
			IFisdSystem.println("UnknownHostException MainFrame : MACAddr sendToAuthenphp");
			IFisdSystem.println(e);

		} catch (SocketException e) {
			IFisdSystem.println("SocketException MainFrame : MACAddr sendToAuthenphp");
			IFisdSystem.println(e);
		}

		strFromAuth = macAddr + "&" + aAESauthen;
		// Spaces are removed from the whole plain text before encryption.
		strFromAuth = strFromAuth.replaceAll(" ", "");

		System.out.println();
		System.out.println("MACAddr : " + macAddr);

		String enc = "";

		try {
			String pathAuth = ".\\authenlib\\";

			RSA rsa = new RSA();
			try {
				rsa.ReadPublicKey(pathAuth + "WEBTRADE.pbk");
				enc = rsa.Encrypt(strFromAuth);
				System.out.println();
				System.out.println(">>>> Encrypt RSA " + enc);
			} catch (IOException e) {
				IFisdSystem.println("IOException MainFrame : sendToAuthenphp");
				IFisdSystem.println(e);
			} catch (InvalidKeySpecException e) {
				IFisdSystem.println("InvalidKeySpecException MainFrame : sendToAuthenphp");
				IFisdSystem.println(e);
			}

			// If encryption failed, enc is still empty and the request is sent with an empty umr.
			String umr = "?umr=" + URLEncoder.encode(enc, "UTF-8");
			String str_url = PROTOCAL + ipAddress + "/authen_app.php";
			String urll = str_url + umr;
			System.out.println("URL to authen_app : " + str_url);

			// HTTP GET method
			URL url = new URL(urll);

			// set Connection
			String result = "";
			BufferedReader rd;
			HttpURLConnection huc = (HttpURLConnection) url.openConnection();
			try {
				huc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				huc.setUseCaches(false);
				huc.setDoInput(true);
				huc.setDoOutput(true);

				rd = new BufferedReader(new InputStreamReader(huc.getInputStream()));
			} catch (Exception e) {
				IFisdSystem.println("Exception MainFrame : sendToAuthenphp : HttpURLConnection Error");
				return "ERROR";
			}

			String line = "";
			System.out.println();
			System.out.println("Waiting !!!");
			// read result

			while ((line = rd.readLine()) != null) {
				System.out.println("RECEIVING RESULT !!!");
				System.out.println();
				// Only the first line starting with RESULT: (any case) counts. The value is
				// everything after its first colon, and an <html> tag is then removed.
				if (line.trim().toUpperCase().startsWith("RESULT:")) {
					int ind = line.indexOf(":");
					result = line.substring(ind + 1, line.length());
					break;
				}
			}
			rd.close();

			if (result != null && !result.equalsIgnoreCase("")) {
				result = result.replace("<html>", "");
			}
			System.out.println();
			System.out.println("!!!!!!!!!!!!! AUTHEN COMPLETE !!!!!!!!!!!!!");
			// only the account part is logged, the pin stays out of the log
			System.out.println(">>>> RESULT : " + result.split("\\|")[0]);

			// result form: account|savepin flag|pin value
			String[] strrs = FieldsList.list(result, '|');
			// acc1|S|1234 returns acc1 with savepin true and pin 1234; acc1|R returns acc1 with
			// savepin false and an empty pin.
			if (strrs.length > 1) {
				String account = strrs[0];
				String savepin = "R";
				String pinvalue = "";
				savepin = strrs[1];
				pinvalue = strrs.length > 2 ? strrs[2] : "";

				setSavepin(!StringUtils.blank(savepin) && savepin.equals("S") ? true : false);
				setSavepinValue(pinvalue);

				return account;
			} else {
				return result;
			}

		} catch (IOException e1) {
			e1.printStackTrace();
			System.out.println("Error IOException : MainFrame main()");
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Error Exception : MainFrame main()");
		}
		return "";
	}

	/**
	 * Enforces the minimum size, then gives the applet the frame's inner area less the applet's
	 * offset. A 1280x800 frame with insets of 30 at the top and 8 elsewhere, and the applet at
	 * 0,0, gives the applet 1264x762.
	 */
	public void mainFrame_ComponentResized(ComponentEvent componentEvent) {
		Insets ins = getInsets();
		int mfWidth = getSize().width;
		int mfHeight = getSize().height;

		if (mfWidth < MIN_SIZE_WIDTH || mfHeight < MIN_SIZE_HEIGHT) {
			if (mfWidth < MIN_SIZE_WIDTH)
				mfWidth = MainFrame.MIN_SIZE_WIDTH;

			if (mfHeight < MIN_SIZE_HEIGHT)
				mfHeight = MIN_SIZE_HEIGHT;

			setSize(mfWidth, mfHeight);
		}
		myApplet.setAppletSize(mfWidth - ins.left - ins.right - myApplet.getX(),
				mfHeight - ins.top - ins.bottom - myApplet.getY());
	}

	public void minimumWindow() {
	}

	/**
	 * Does nothing for a null or blank URL or a non-Windows OS. Otherwise it launches the
	 * configured browser with the URL as a separate argument, or hands the URL to rundll32's file
	 * protocol handler when no browser path was found. The started process is not waited for.
	 */
	public void openBrowserIE(String url) {
		IE_Path = getIEPath(); // browser path under Program Files
		if (IE_Path != null) {
			IE_Path = IE_Path.trim();
		}

		if (url != null && !url.trim().equalsIgnoreCase("")) {
			String str = null;

			Process p = null;
			try {

				str = System.getProperty("os.name");

				if (str == null || str.trim().toUpperCase().indexOf(WIN_ID) < 0) {
					System.out.println("Browser : Cann't Open " + url);
					return;
				}

				if (IE_Path != null && IE_Path.length() > 0) {
					p = Runtime.getRuntime().exec(new String[] { IE_Path, url });
					IFisdSystem.println("IE Path : " + IE_Path + url);
				} else {
					str = WIN_PATH + " " + WIN_FLAG + " " + url;
					p = Runtime.getRuntime().exec(new String[] { WIN_PATH, WIN_FLAG, url });
					IFisdSystem.println("IE Path : " + str);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			return;
		}
	}

	/**
	 * Asks for a new address. The same address (ignoring case) only re-runs the active function
	 * key on a new thread. A different address relaunches the executable with -autourl and exits;
	 * if the exe is missing, the active function key is re-run instead.
	 */
	public void openURLConfigDialog() {

		String tmpIP = ipAddress;
		if (getNewUrlIFIS() == true) {
			if (ipAddress.equalsIgnoreCase(tmpIP)) {
				if (getMyApplet().getActiveFuncKey() != null && getMyApplet().getActiveFuncKey().length() > 0) {
					Thread thr = new Thread() {
						public void run() {
							getMyApplet().generateFuncKey(getMyApplet().getActiveFuncKey().toString());
						};
					};
					thr.start();

				}
			}
			// a different address: restart the application
			else {
				if (runExe("iFISd_app.exe", "-autourl"))
					System.exit(0);
				else
					getMyApplet().generateFuncKey(getMyApplet().getActiveFuncKey().toString());
			}
		}

	}

	// redirect standard output and error to the log file
	private static void redirectOutputSystem() {

		// Opens the weekday log from createLogFile in append mode, after its date line.
		PrintStream ps = null;

		try {
			String fname = createLogFile(IFIS_LOG_FILE);

			ps = new PrintStream(new FileOutputStream(fname, true));
			psLog = ps;
			System.setOut(ps);
			System.setErr(ps);

		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * With -autourl the address comes from UrlDialog without showing the dialog; either way the
	 * shared start-up in runIFISSystemForChangeIP follows.
	 */
	private void runIFISSystem() {
		if (fAutoURL) {
			ipAddress = UrlDialog.getUrlNotOpenDialog(this);
			serverName = ipAddress;
		}
		runIFISSystemForChangeIP();
	}

	/**
	 * POSTs the MAC address and the stored aes value, RSA-encrypted and URL-encoded in the query
	 * string, to authen_app.php. Returns the text after ACC: with <html> removed, or an error:
	 * string for a failed connection or an ERROR line. Returns an empty string when neither line
	 * appears, and null when the key cannot be read or anything throws.
	 */
	public String encryptAes() {

		// MAC Address
		String macAddr = "";
		try {
			InetAddress ip = InetAddress.getLocalHost();

			NetworkInterface network = NetworkInterface.getByInetAddress(ip);
			byte[] mac = network.getHardwareAddress();

			StringBuilder sb = new StringBuilder();
			for (int k = 0; k < mac.length; k++) {
				sb.append(String.format("%02X%s", mac[k], (k < mac.length - 1) ? "-" : ""));
			}
			macAddr = sb.toString();

			// Mac Address
			System.out.println("Mac Address: " + macAddr);

		} catch (UnknownHostException e) {
			e.printStackTrace();

		} catch (SocketException e) {
			e.printStackTrace();
		}

		String rsaSendtoServer = null;
		RSA encriptAES = new RSA();

		try {
			if (encriptAES.ReadPublicKey(".\\authenlib\\WEBTRADE.pbk")) {
				String initialAes = getAes();
				System.out.println("Initial AES: " + (initialAes != null ? "******" : null));

				rsaSendtoServer = encriptAES.Encrypt(macAddr + "&" + initialAes.trim());
				System.out.println("RSA to server: " + rsaSendtoServer.trim());

				rsaSendtoServer = URLEncoder.encode(rsaSendtoServer);
				String data = "umr=" + rsaSendtoServer;

				URL url = new URL(PROTOCAL + ipAddress + "/authen_app.php?" + data);
				// open connection
				System.out.println("Start sent RSA to server " + ipAddress);
				HttpURLConnection huc = (HttpURLConnection) url.openConnection();
				huc.setRequestMethod("POST");
				huc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				huc.setDoInput(true);
				huc.setDoOutput(true);
				huc.setUseCaches(false);
				BufferedReader rd = null;
				String resultFromServer;
				String acc;

				try {
					System.out.println("Read result");
					rd = new BufferedReader(new InputStreamReader(huc.getInputStream()));
					resultFromServer = "";
					acc = "";

				} catch (Exception ex) {
					System.out.println("Result: error! no internet connection");
					return "error:no internet connection";

				}

				while ((resultFromServer = rd.readLine()) != null) {
					if (resultFromServer.startsWith("ACC:")) {
						int indexOfAcc = resultFromServer.indexOf(":");
						acc = resultFromServer.substring(indexOfAcc + 1, resultFromServer.length());
						acc = acc.replace("<html>", "");
						System.out.println("Result: account NO = " + acc);
						break;
					} else if (resultFromServer.startsWith("ERROR")) {
						acc = "error:no account in AES";
						System.out.println("Result: error! no account in AES");
						break;
					}
				}

				rd.close();

				return acc;

			}
		} catch (Throwable ex) {
			System.out.println("Error in main : MainFrame");
			System.out.println("Exception in MainFrame : main");
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Without both authentication values it loops: check the version (a mismatch launches the
	 * downloader and exits), load the config, and ask for a new URL while the address is null.
	 * With them it pins the server lists to the one authenticated server and runs the same two
	 * steps once. checkAuthenLogin follows; the applet is added if an address survived, otherwise
	 * dispose ends the process.
	 */
	private void runIFISSystemForChangeIP() {

		System.out.println(authenAll);
		if (StringUtils.blank(aAESauthen) || StringUtils.blank(authenURL)) {
			do {
				if (!checkVersion())
					runDownload_FisApp();
				loadConfigFile();

			} while (ipAddress == null && getNewUrlIFIS() == true);
		} else {

			ipAddress = authenURL;
			serverName = ipAddress;
			// The address,style form matches what loadConfigFile splits on the comma.
			String server = serverName + "," + authenStyle;
			UrlDialog.setUrlList(new String[] { serverName });
			UrlDialog.setServList(new String[] { server });
			setTitle(IFIS_APP.replace('_', ' ') + " : " + VERSION_FIS_APP + " : " + ipAddress);
			usetunnelling = false;
			tunnellingAddr = "";
			tunnellingPort = "";
			if (ipAddress == null)
				ErrorDialog.showDialog(this, "URL ERROR", "This program cann't run, it not set URL IFIS");

			if (!checkVersion())
				runDownload_FisApp();
			loadConfigFile();

		}

		checkAuthenLogin();

		if (ipAddress != null) {
			serverName = ipAddress;
			addNewMainApplet();
		} else
			dispose();
	}

	/**
	 * Reports the version mismatch and writes the instruction file: which zip to fetch, which exe
	 * to run, and with which switches, so the new build restarts in the same mode. It then
	 * launches the downloader and disposes, ending this process. It returns early only when there
	 * is no address and no reload was requested.
	 */
	public void runDownload_FisApp() {

		if (ipAddress == null && isReloadApp() == false)
			return;
		ErrorDialog.showDialog(this, "CHECK VERSION ERROR",
				"INVALID VERSION : " + MainFrame.VERSION_FIS_APP);

		String dlPath = null;

		if (ipAddress.charAt(ipAddress.length() - 1) != '/')
			dlPath = PROTOCAL + ipAddress + "/" + CAB_DIR + "/";
		else
			dlPath = PROTOCAL + ipAddress + CAB_DIR + "/";
		// create file DLData.ini for config ADL
		if (!StringUtils.blank(aAESauthen) && !StringUtils.blank(authenURL))
			aUserAutoLogin = true;
		try {
			StringBuffer sbff = new StringBuffer();

			String newline = System.getProperty("line.separator");
			if (newline == null) {
				newline = "\n";
			}

			sbff.append("DLVER = " + versionFormFile + newline);
			sbff.append("FDOWNLOAD = " + dlPath + IFIS_APP + ".zip" + newline);

			sbff.append("SFDOWNLOAD = " + IFIS_APP + ".zip" + newline);
			sbff.append("UFDOWNLOAD = y" + newline);
			sbff.append("RUNFILE = " + IFIS_APP + ".exe" + newline);
			sbff.append("CMDGETVER = -v" + newline);
			sbff.append("CMDMODE = " + (aUserAutoLogin ? "-autologin" : "-autoload") + newline);

			// For address host this gives "CMDARGS =  -autoload IpAddress=host".
			String strCMD = " -autoload IpAddress=" + ipAddress;
			if (aUserAutoLogin)
				strCMD = " -autologin UserID=" + aUserID + ",UserKey=" + aUserKey + ",AESauthen=" + aAESauthen
						+ ",IpAddress=" + ipAddress + ",AuthenStyle=" + authenStyle;

			sbff.append("CMDARGS = " + strCMD + newline);
			String str = sbff.toString();

			File fi = new File(DL_DATA_FILE);
			FileOutputStream fos = new FileOutputStream(fi);
			fos.write(str.getBytes(), 0, str.length());
			fos.close();
		} catch (Exception ex) {
			IFisdSystem.println(ex);
		}

		Runtime rt = Runtime.getRuntime();

		try {
			Process p = null;
			if (aUserAutoLogin)
				p = rt.exec("iFIS_ADL.exe -autologin UserID=" + aUserID + ",UserKey=" + aUserKey + ",AESauthen="
						+ aAESauthen + ",IpAddress=" + ipAddress + ",AuthenStyle=" + authenStyle);
			else
				p = rt.exec("iFIS_ADL.exe -autoload IpAddress=" + ipAddress);
		} catch (Exception e) {
			IFisdSystem.println("Error : not download iFIS_app. iFIS_adlFile not found");
		}

		dispose();

	}

	/**
	 * Shows an error and returns false when the program file is missing. Otherwise it launches the
	 * program with the optional command and exits the JVM, so a successful launch never returns to
	 * the caller.
	 */
	private boolean runExe(String program, String command) {
		File f = new File(program);
		if (!f.exists()) {
			ErrorDialog.showDialog(this, "ERROR", program + " File not found");
			return false;
		}

		try {
			String run = program + (command != null && command.length() > 0 ? " " + command : "");

			Runtime rt = Runtime.getRuntime();
			rt.exec(run);
			System.exit(0);

		} catch (IOException e) {
			IFisdSystem.println(e);
			return false;
		}
		return true;
	}

	/**
	 * Copies each known key from the parsed config into its field, with a default when absent;
	 * keys are looked up in upper case to match loadConfigFile. Yes/no keys accept y, yes or true
	 * in any case. Numeric keys use Integer.parseInt, and a non-number throws into the outer
	 * catch, leaving all later fields as they were. It also asks the server's getip.php for the
	 * client address.
	 */
	private void setParam(Hashtable<String, String> config) {
		try {
			if (config == null || config.size() <= 0)
				return;

			// Images

			if (config.containsKey("CancelPicFile".toUpperCase())) {
				cancelPicFile = config.get("CancelPicFile".toUpperCase());
			} else
				cancelPicFile = defaultPicPath + "cancelord.gif";

			if (config.containsKey("ChgAccPicFile".toUpperCase())) {
				chgAccPicFile = config.get("ChgAccPicFile".toUpperCase());
			} else
				chgAccPicFile = defaultPicPath + "acc.gif";

			if (config.containsKey("ChgPricePicFile".toUpperCase())) {
				chgPricePicFile = config.get("ChgPricePicFile".toUpperCase());
			} else
				chgPricePicFile = defaultPicPath + "price.gif";

			if (config.containsKey("CopyPicFile".toUpperCase())) {
				copyPicFile = config.get("CopyPicFile".toUpperCase());
			} else
				copyPicFile = defaultPicPath + "cpclip.gif";

			if (config.containsKey("LoginPicFile".toUpperCase())) {
				loginPicFile = config.get("LoginPicFile".toUpperCase());
			} else
				loginPicFile = PROTOCAL + ipAddress + "/" + CAB_DIR + "/images/logindlg.jpg";

			if (config.containsKey("NextPicFile".toUpperCase())) {
				nextPicFile = config.get("NextPicFile".toUpperCase());
			} else
				nextPicFile = defaultPicPath + "pagedown.gif";

			if (config.containsKey("PrevPicFile".toUpperCase())) {
				prevPicFile = config.get("PrevPicFile".toUpperCase());
			} else
				prevPicFile = defaultPicPath + "pageup.gif";

			if (config.containsKey("AUserAutoLogin".toUpperCase())) {
				String strbl = config.get("AUserAutoLogin".toUpperCase());
				if (!strbl.equalsIgnoreCase("y") && !strbl.equalsIgnoreCase("yes") && !strbl.equalsIgnoreCase("true"))
					aUserAutoLogin = false;
				else
					aUserAutoLogin = true;
			} else
				aUserAutoLogin = false;
			if (config.containsKey("AUserID".toUpperCase())) {
				aUserID = config.get("AUserID".toUpperCase());
			} else
				aUserID = "";

			if (config.containsKey("AUserKey".toUpperCase())) {
				aUserKey = config.get("AUserKey".toUpperCase());
			} else
				aUserKey = "";

			if (config.containsKey("BrokerNo".toUpperCase())) {
				brokerNo = Integer.parseInt(config.get("BrokerNo".toUpperCase()));
			} else
				brokerNo = 0;

			// ask the server for the client's IP address
			try {
				// The first response line is taken as the client's address as the server sees it;
				// a failure here is only logged and leaves clientIPAddress unchanged.
				URL url = new URL(PROTOCAL + ipAddress + "/getip.php");

				// carries out the I/O connection
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();

				// read the value returned by php from the byte stream
				InputStream inStream = conn.getInputStream();
				InputStreamReader isr = new InputStreamReader(inStream);
				BufferedReader br = new BufferedReader(isr);
				clientIPAddress = br.readLine();

				System.out.println("Your IP address is " + clientIPAddress);
				br.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			if (config.containsKey("DatPath".toUpperCase())) {
				datPath = config.get("DatPath".toUpperCase());
			} else
				datPath = PROTOCAL + ipAddress + "/dat/";

			if (config.containsKey("EnableNumLockMethod".toUpperCase())) {
				enableNumLockMethod = config.get("EnableNumLockMethod".toUpperCase());
			} else
				enableNumLockMethod = "enableNumlock";

			if (config.containsKey("FuncConf".toUpperCase())) {
				funcConfig = config.get("FuncConf".toUpperCase());
			} else
				funcConfig = "";

			if (config.containsKey("LinkJSMethod".toUpperCase())) {
				linkJSMethod = config.get("LinkJSMethod".toUpperCase());
			} else
				linkJSMethod = null;

			if (config.containsKey("LoginName".toUpperCase())) {
				loginName = config.get("LoginName".toUpperCase());
			} else
				loginName = "";

			if (config.containsKey("MENU_STYLE".toUpperCase())) {
				menu_style = Integer.parseInt(config.get("MENU_STYLE".toUpperCase()));
			} else
				menu_style = 1;

			if (config.containsKey("ModeConnection".toUpperCase())) {
				modeConnection = config.get("ModeConnection".toUpperCase());
			} else
				modeConnection = null;

			if (config.containsKey("PathConfigScreen".toUpperCase())) {
				pathConfigScreen = config.get("PathConfigScreen".toUpperCase());
			} else
				pathConfigScreen = getMyApplet().getCodeBase().toString();

			if (config.containsKey("RunJSMethod".toUpperCase())) {
				runJSMethod = config.get("RunJSMethod".toUpperCase());
			} else
				runJSMethod = null;

			if (config.containsKey("Version".toUpperCase())) {
				runVersion = config.get("Version".toUpperCase());
			} else
				runVersion = "I";

			if (config.containsKey("Schema".toUpperCase())) {
				schema = Integer.parseInt(config.get("Schema".toUpperCase()));
			} else
				schema = 1;

			if (config.containsKey("SchemaFile".toUpperCase())) {
				schemaFile = config.get("SchemaFile".toUpperCase());
			} else
				schemaFile = null;

			if (config.containsKey("ServerNo".toUpperCase())) {
				serverNo = config.get("ServerNo".toUpperCase());
			} else
				serverNo = "";

			if (config.containsKey("SessionID".toUpperCase())) {
				sessionID = config.get("SessionID".toUpperCase());
			} else
				sessionID = "";

			if (config.containsKey("Port".toUpperCase())) {
				tcpPort = Integer.parseInt(config.get("Port".toUpperCase()));
			} else
				tcpPort = 53;

			if (config.containsKey("TerminateMCall".toUpperCase())) {
				terminateMCall = config.get("TerminateMCall".toUpperCase());
			} else
				terminateMCall = null;

			usesLibraryVersion = VERSION_FIS_APP.replace('.', ',');

			if (config.containsKey("usesUserProfile".toUpperCase())) {
				String strbl = config.get("usesUserProfile".toUpperCase());
				if (!strbl.equalsIgnoreCase("y") && !strbl.equalsIgnoreCase("yes") && !strbl.equalsIgnoreCase("true"))
					usesUserProfile = false;
				else
					usesUserProfile = true;
			} else
				usesUserProfile = false;

			// TCP tunnelling configuration
			if (config.containsKey("EnableTunneling".toUpperCase())) {
				String strbl = config.get("EnableTunneling".toUpperCase());
				if (!strbl.equalsIgnoreCase("y") && !strbl.equalsIgnoreCase("yes") && !strbl.equalsIgnoreCase("true"))
					EnableTunneling = false;
				else
					EnableTunneling = true;
			} else
				EnableTunneling = false;

			if (config.containsKey("HTC_TunnelServerAddr".toUpperCase())) {
				HTC_TunnelServerAddr = config.get("HTC_TunnelServerAddr".toUpperCase());
			} else
				HTC_TunnelServerAddr = null;

			if (config.containsKey("HTC_TunnelServerPort".toUpperCase())) {
				HTC_TunnelServerPort = Integer.parseInt(config.get("HTC_TunnelServerPort".toUpperCase()));
			} else
				HTC_TunnelServerPort = 0;

			if (config.containsKey("HTC_DestinationAddr".toUpperCase())) {
				HTC_DestinationAddr = config.get("HTC_DestinationAddr".toUpperCase());
			} else
				HTC_DestinationAddr = null;

			if (config.containsKey("HTC_DestinationPort".toUpperCase())) {
				HTC_DestinationPort = Integer.parseInt(config.get("HTC_DestinationPort".toUpperCase()));
			} else
				HTC_DestinationPort = 0;

			if (config.containsKey("HTC_PollInterval".toUpperCase())) {
				HTC_PollInterval = Integer.parseInt(config.get("HTC_PollInterval".toUpperCase()));
			} else
				HTC_PollInterval = 0;

			if (config.containsKey("HTC_LogLevel".toUpperCase())) {
				HTC_LogLevel = Integer.parseInt(config.get("HTC_LogLevel".toUpperCase()));
			} else
				HTC_LogLevel = 0;

			if (config.containsKey("HTC_LogPath".toUpperCase())) {
				HTC_LogPath = config.get("HTC_LogPath".toUpperCase());
			} else
				HTC_LogPath = null;

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void setUsetunnelling(boolean usetunnelling) {
		this.usetunnelling = usetunnelling;
	}

	/**
	 * Overridden so that showing the frame starts the connection sequence. It runs on the caller's
	 * thread and returns only after start-up finishes or the process exits.
	 */
	public void show() {
		super.show();
		runIFISSystem();
	}

	/**
	 * Extracts each entry into the zip's own folder, or the working folder when the name has no
	 * separator, replacing existing files and skipping entries whose canonical path leaves that
	 * folder; the zip is then deleted. Directory entries are created relative to the working
	 * folder. Errors are only logged, and the zip remains if extraction fails.
	 */
	private void unzipFile(String fileZip) {
		int p = 0;
		String path = null;

		p = fileZip.lastIndexOf(File.separatorChar);
		if (p > 0) {
			path = fileZip.substring(0, p + 1);

			File folder = new File(path);
			if (!folder.exists())
				folder.mkdirs();
		}

		File f = new File(fileZip);

		ZipFile zf;
		try {
			zf = new ZipFile(f);

			Enumeration entries = zf.entries();

			while (entries.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) entries.nextElement();

				if (entry.isDirectory()) {
					File dirEntry = new File(entry.getName());
					if (!isInsideFolder(new File("."), dirEntry))
						continue;
					dirEntry.mkdir();
				} else {
					String fileName = null;

					if (path != null)
						fileName = path + entry.getName();
					else
						fileName = entry.getName();

					File fchild = new File(fileName);
					// An entry such as ../x resolves outside the base folder and is skipped.
					if (!isInsideFolder(new File(path != null ? path : "."), fchild))
						continue;

					InputStream ips = zf.getInputStream(entry);
					if (fchild.exists())
						fchild.delete();

					BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(fchild));

					int len;
					byte[] buffer = new byte[1024];

					while ((len = ips.read(buffer)) > 0) {
						bos.write(buffer, 0, len);
					}
					bos.close();
					ips.close();
				}
			}

			zf.close();
			f.delete(); // delete zip file
		} catch (Exception e) {
			System.out.println("Error : cann't unzip file");
		}
	}

	/**
	 * Compares canonical paths. The added separator stops a sibling such as /app2 from matching
	 * base /app, while the base itself still counts as inside.
	 */
	private static boolean isInsideFolder(File base, File target) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = target.getCanonicalPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.equals(basePath) || targetPath.startsWith(prefix);
	}

	public String getAes() {
		return aes;
	}

	public void setaUserID(String aUserID) {
		this.aUserID = aUserID;
	}

	public void setaUserKey(String aUserKey) {
		this.aUserKey = aUserKey;
	}

	public boolean isReloadApp() {
		return reloadApp;
	}

	public void setReloadApp(boolean reloadApp) {
		this.reloadApp = reloadApp;
	}

	/**
	 * Pin flags set by sendToAuthenphp from the second and third fields of the authentication
	 * result.
	 */
	public static boolean isSavepin() {
		return savepin;
	}

	public static void setSavepin(boolean savepin) {
		MainFrame.savepin = savepin;
	}

	public static String getSavepinValue() {
		return savepinValue;
	}

	public static void setSavepinValue(String savepinValue) {
		MainFrame.savepinValue = savepinValue;
	}

	public static String getaAESauthen() {
		return aAESauthen;
	}

	public static void setaAESauthen(String aAESauthen) {
		MainFrame.aAESauthen = aAESauthen;
	}

	public static String getAuthenURL() {
		return authenURL;
	}

	public static void setAuthenURL(String authenURL) {
		MainFrame.authenURL = authenURL;
	}

	public static String getAuthenAll() {
		return authenAll;
	}

	public static void setAuthenAll(String authenAll) {
		MainFrame.authenAll = authenAll;
	}

	public static String getAuthenStyle() {
		return authenStyle;
	}

	public static void setAuthenStyle(String authenStyle) {
		MainFrame.authenStyle = authenStyle;
	}

	public static boolean isNotAutoFullScreen() {
		return isNotAutoFullScreen;
	}

	public static void setNotAutoFullScreen(boolean isNotAutoFullScreen) {
		MainFrame.isNotAutoFullScreen = isNotAutoFullScreen;
	}

}
