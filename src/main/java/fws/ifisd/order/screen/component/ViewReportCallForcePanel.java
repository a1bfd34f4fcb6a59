/*
 * Collects a percentage from the user and opens a call-margin or call-force report for the
 * applet's current view account. manageParameter reads the report URL, menu type and report type
 * from screen properties, and showScreen fills the text field with a default percent from the
 * order control table. Pressing Enter in the field stores the digits without the decimal point and
 * shows a confirm label. Enter on that label runs callReport, which takes one of three routes: the
 * applet's openReport, its openReportCallForce, or a POST to callreport.php whose session line is
 * added to the URL opened in the browser.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextPrice;
import fs.ifisd.util.UtilString;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.applet.MainFrame;
import fws.ifisd.base.MessageBase;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Label;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Observable;

public class ViewReportCallForcePanel extends BaseOrderPanel {
	private Label ivjerrorLabel = null;
	private TextPrice ivjpercentText = null;
	private Label ivjtext1Label = null;
	private Label ivjconfirmLabel = null;
	/**
	 * Put on the confirm label by initScreenVariable.
	 */
	public String CONFIRM_TEXT = "PRESS [ENTER] TO CONFIRM";
	public boolean haveDot = false;
	/**
	 * Entered percent with its dot removed, set by percentText_KeyReleased and sent by every
	 * callReport route.
	 */
	public String percentString = "";
	/**
	 * Read from the "initURL" screen property; its prefix decides which route callReport takes.
	 */
	public String initURL = "";
	public String inputText = "Enter X Percent :";
	public double defaultPercent = 0;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Values of the "Type" property; setType uses them for the title, and showScreen uses them to
	 * pick the default percent.
	 */
	private final int CALL_MARGIN = 3;
	private final int CALL_FORCE = 4;
	private int type;
	/**
	 * Sent as TypeReport in the callreport.php route unless the "ReportType" property overrides
	 * it.
	 */
	private String reportType = "9";
	/**
	 * Set to "Y" by manageParameter when initURL starts with "FISDX", which selects the openReport
	 * route.
	 */
	private String genReport = "N";

	/**
	 * Routes key events by source: presses on the confirm label and releases in the percent field.
	 */
	class IvjEventHandler implements KeyListener {

		public void keyPressed(KeyEvent e) {
			if (e.getSource() == ViewReportCallForcePanel.this.getconfirmLabel())
				connEtoC1(e);
		}

		public void keyReleased(KeyEvent e) {
			if (e.getSource() == ViewReportCallForcePanel.this.getpercentText())
				connEtoC2(e);
		}

		public void keyTyped(KeyEvent e) {
		}
	}

	public ViewReportCallForcePanel() {
		initialize();
	}

	@Override
	protected boolean checkCancelMessage(int accID, MessageBase message) {
		return false;
	}

	@Override
	protected boolean checkRequestMessage(int accID, MessageBase message) {
		return false;
	}

	@Override
	public void clear() {
	}

	/**
	 * Hides the confirm label and empties the field, but keeps the last percentString.
	 */
	public void clearScreen() {
		getconfirmLabel().setVisible(false);
		getpercentText().setText("");
	}

	/**
	 * Either branch hides the label and returns focus to the field, so any key other than Enter
	 * cancels the confirmation. The non-Enter key is also consumed. Exceptions from callReport are
	 * printed and not passed on.
	 */
	public void confirmLabel_KeyPressed(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			try {
				callReport();
			} catch (Throwable ex) {
				IFisdSystem.println(ex);
			}
			getconfirmLabel().setVisible(false);
			getpercentText().requestFocus();
			break;

		default:
			keyEvent.consume();
			getconfirmLabel().setVisible(false);
			getpercentText().requestFocus();
			break;
		}
	}

	private void callReport() throws IOException {
		MainApplet ma = getScreen().getApplet();

		// The report name is read back below to test for the "http_report" prefix.
		ma.setReportName(getInitURL());
		System.out.println("Screen name : " + ma.getReportName());
		String iFIS_REPORT = "http_report";
		// การสร้าง report ทาง FISDX
		if (getGenReport().equals("Y")) {
				// The type is sent as text, e.g. 4 becomes "4".
				ma.openReport("", ma.getViewAccount(), ma.getTraderID(), getType() + "", ma.getViewTypeReport(),
						getPercentString());

		} else if (ma.getReportName().substring(0, iFIS_REPORT.length()).equalsIgnoreCase(iFIS_REPORT)) {
			// generate report ตัวเเรกของ iFIS
			ma.openReportCallForce("", ma.getViewAccount(), ma.getTraderID(), getType() + "", ma.getViewTypeReport(),
					getPercentString(), getInitURL());
		} else {
			// generate report ตัวที่สองของ iFISD
			String iFIS_URL = "http_ifis";
			String url = initURL + "?TypeReport=" + getReportType() + "&MenuType=" + getType()
					+ "&xPercent=" + getPercentString();
			boolean genNormal;
			if (url.substring(0, iFIS_URL.length()).equalsIgnoreCase(iFIS_URL)) {
				url = iFIS_URL.substring(0, 4) + url.substring(iFIS_URL.length());
				genNormal = false;
			} else
				genNormal = true;

			if (MainFrame.MODE_SSL) // HTTPS
			{
				if (url.indexOf("https://") == -1)
					url = url.replaceFirst("http://", "https://");
			}

			// Only logged, not sent.
			String parameter = ("(\"" + url + "\"," + (genNormal ? 1 : 0) + ",\""
					+ getScreen().getApplet().getServerName() + "\")");
			IFisdSystem.println("Parameter : " + parameter);

			String data = null;
			// The report URL is form-encoded because its own "?" and "&" would otherwise split the
			// body. The account, trader and view-type values are appended as they are.
			data = "url=" + URLEncoder.encode(url, "UTF-8");
			data += "&acc=" + getScreen().getApplet().getViewAccount() + "&trd="
					+ getScreen().getApplet().getTraderID();
			data += "&ViewType=" + getScreen().getApplet().getViewTypeReport();
			data += "&flag_ifis=" + "1";

			// url is reused for the callreport.php endpoint, so from here the report URL travels
			// only in the POST body.
			url = MainFrame.PROTOCAL + getScreen().getApplet().getMainFrame().getIpAddress() + "/callreport.php";
			URL url1 = new URL(url);
			HttpURLConnection huc = (HttpURLConnection) url1.openConnection();
			huc.setRequestMethod("POST");
			huc.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			// Length and body both use the platform default charset, so the byte count matches
			// what the writer sends.
			huc.setRequestProperty("Content-Length", "" + data.getBytes().length);
			huc.setUseCaches(false);
			huc.setDoInput(true);
			huc.setDoOutput(true);

			// send request
			OutputStreamWriter wr = new OutputStreamWriter(huc.getOutputStream());
			wr.write(data);
			wr.flush();
			// The request body is closed before getInputStream reads the response.
			wr.close();
			// read response
			BufferedReader rd = new BufferedReader(new InputStreamReader(huc.getInputStream()));

			String line;
			String session = null;
			// Lines are printed until the first one that, trimmed, starts with "PHPSESSID" in any
			// case. That line is kept, and the lines after it are not read.
			while ((line = rd.readLine()) != null) {
				if (line.trim().toUpperCase().startsWith("PHPSESSID")) {
					session = line.trim();
					break;
				}
				System.out.println(line);
			}
			rd.close();
			// the session id from the response is passed on to the browser
			if (session != null)
				url += "?" + session;
			// The browser opens callreport.php, with "?" and the session line appended when one
			// was found.
			getScreen().getApplet().getMainFrame().openBrowserIE(url);
		}
	}

	/**
	 * Wraps the handler so that any Throwable goes to handleException, which discards it.
	 */
	private void connEtoC1(java.awt.event.KeyEvent arg1) {
		try {
			confirmLabel_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.KeyEvent arg1) {
		try {
			percentText_KeyReleased(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Return the confirmLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label getconfirmLabel() {
		// Created once on first use; it starts hidden until Enter is pressed in the percent field.
		if (ivjconfirmLabel == null) {
			try {
				ivjconfirmLabel = new Label();
				ivjconfirmLabel.setName("confirmLabel");
				ivjconfirmLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjconfirmLabel.setText("");
				ivjconfirmLabel.setBounds(10, 86, 300, 20);
				ivjconfirmLabel.setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjconfirmLabel;
	}

	public double getDefaultPercent() {
		return defaultPercent;
	}

	/**
	 * Return the errorLabel property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label geterrorLabel() {
		if (ivjerrorLabel == null) {
			try {
				ivjerrorLabel = new Label();
				ivjerrorLabel.setName("errorLabel");
				ivjerrorLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjerrorLabel.setText("");
				ivjerrorLabel.setBounds(7, 112, 522, 23);
				ivjerrorLabel.setForeground(java.awt.Color.black);
				// The field is already assigned at this point, so this call returns the same label
				// and does not recurse again.
				geterrorLabel().setVisible(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjerrorLabel;
	}

	public String getInitURL() {
		return initURL;
	}

	public String getInputText() {
		return inputText;
	}

	public String getPercentString() {
		return percentString;
	}

	/**
	 * Return the percentText property value.
	 * 
	 * @return fs.ifisd.awt.TextPrice
	 */
	private TextPrice getpercentText() {
		// Configured for 3 integer digits, 2 decimals and no minus sign.
		if (ivjpercentText == null) {
			try {
				ivjpercentText = new TextPrice();
				ivjpercentText.setName("percentText");
				ivjpercentText.setLenghtDecimal(2);
				ivjpercentText.setLenghtInteger(3);
				ivjpercentText.setBackground(java.awt.Color.white);
				ivjpercentText.setMinus(false);
				ivjpercentText.setForeground(java.awt.Color.black);
				ivjpercentText.setBounds(184, 34, 64, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpercentText;
	}

	/**
	 * Return the text1Label property value.
	 * 
	 * @return java.awt.Label
	 */
	private Label gettext1Label() {
		if (ivjtext1Label == null) {
			try {
				ivjtext1Label = new Label();
				ivjtext1Label.setName("text1Label");
				ivjtext1Label.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjtext1Label.setText("");
				ivjtext1Label.setBounds(59, 34, 120, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtext1Label;
	}

	public int getType() {
		return type;
	}

	/**
	 * Called whenever the part throws an exception; the exception is ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	@Override
	public boolean handleKeyPressed(KeyEvent e) {
		// Digit keys from the top row or the numpad are reported as handled without reaching the
		// base panel. All other keys go to super.
		int key = e.getKeyCode();
		if (key >= KeyEvent.VK_0 && key <= KeyEvent.VK_9 || (key >= KeyEvent.VK_NUMPAD0 && key <= KeyEvent.VK_NUMPAD9)) {
			return true;
		}
		return super.handleKeyPressed(e);
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		getconfirmLabel().addKeyListener(ivjEventHandler);
		getpercentText().addKeyListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		try {
			setName("ViewReportForcePanel");
			setSize(320, 142);
			add(geterrorLabel(), geterrorLabel().getName());
			add(getpercentText(), getpercentText().getName());
			add(gettext1Label(), gettext1Label().getName());
			add(getconfirmLabel(), getconfirmLabel().getName());
			// Listeners are attached only after the lazy getters have created the components.
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	@Override
	protected void initScreenVariable() {
		// Must run first, because it sets the type (and so the title) and the prompt text before
		// the colours from the "FORE10" and "D7" fields are applied.
		manageParameter();
		gettext1Label().setForeground(getScreen().getApplet().getColorField("FORE10").getForeground());
		gettext1Label().setBackground(getScreen().getApplet().getColorField("FORE10").getBackground());
		geterrorLabel().setForeground(getScreen().getApplet().getColorField("D7").getForeground());
		getconfirmLabel().setForeground(getScreen().getApplet().getColorField("D7").getForeground());
		getconfirmLabel().setText(CONFIRM_TEXT);
	}

	public boolean isHaveDot() {
		return haveDot;
	}

	/**
	 * Main entry point - starts the part when it is run as an application
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame;
			frame = new java.awt.Frame();
			ViewReportCallForcePanel aViewReportCallForcePanel;
			aViewReportCallForcePanel = new ViewReportCallForcePanel();
			frame.add("Center", aViewReportCallForcePanel);
			frame.setSize(aViewReportCallForcePanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				}
			});
			// The insets are known only once the frame is shown, so the frame is then widened and
			// heightened by them to keep the panel's 320 by 142 area.
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right,
					frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	/**
	 * initURL is read first so that the "FISDX" test sees the new value. The other properties fall
	 * back to the current values, and genReport is only ever set to "Y", never back.
	 */
	private void manageParameter() {
		setInitURL(Parameter.getParameterString(getScreen().getPropertiesScreen(), "initURL", ""));
		setInputText(Parameter.getParameterString(getScreen().getPropertiesScreen(), "inputText", getInputText()));
		if (getInitURL().startsWith("FISDX")) {
			setGenReport("Y");
		}
		// setType also sets the screen title for types 3 and 4.
		setType(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "Type", getType()));
		setReportType(Parameter.getParameterString(getScreen().getPropertiesScreen(), "ReportType", getReportType()));
	}

	private void setGenReport(String flag) {
		this.genReport = flag;
	}

	public String getGenReport() {
		return genReport;
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}

	/**
	 * An empty field is ignored. Text without a dot gets ".00" first, so "15" becomes "15.00" and
	 * is stored as "1500", while "7.5" is stored as "75".
	 */
	public void percentText_KeyReleased(KeyEvent keyEvent) {
		switch (keyEvent.getKeyCode()) {
		case KeyEvent.VK_ENTER:
			String result = getpercentText().getText();
			if (!result.equalsIgnoreCase("")) {
				if (result.indexOf(".") == -1)
					result += ".00";
				setPercentString(UtilString.removeChar(result, '.'));
				getconfirmLabel().setVisible(true);
				getconfirmLabel().requestFocus();
			}
			break;
		}
	}

	@Override
	public void requestFocus() {
		getpercentText().requestFocus();
	}

	@Override
	public void resetMessage() {
	}

	@Override
	public void resize() {
		// Centres the prompt and the field as a pair, 20 pixels above the middle. With width 320
		// and widths 120 and 64, x = 160 - 92 = 68, and the field starts at 188.
		gettext1Label().setLocation(
				((getSize().width / 2) - ((gettext1Label().getSize().width + getpercentText().getSize().width) / 2)),
				((getSize().height / 2) - 20));
		getpercentText().setLocation(gettext1Label().getLocation().x + gettext1Label().getSize().width,
				((getSize().height / 2) - 20));
		// The error and confirm labels share the bottom-left position.
		geterrorLabel().setLocation(0, getSize().height - geterrorLabel().getSize().height);
		getconfirmLabel().setLocation(0, getSize().height - getconfirmLabel().getSize().height);
	}

	@Override
	public void setAccID(String accID) {
	}

	public void setDefaultPercent(double defaultPercent) {
		this.defaultPercent = defaultPercent;
	}

	public void setHaveDot(boolean haveDot) {
		this.haveDot = haveDot;
	}

	public void setInitURL(String initURL) {
		this.initURL = initURL;
	}

	public void setInputText(String inputText) {
		this.inputText = inputText;
		gettext1Label().setText(this.inputText);
	}

	public void setPercentString(String percentString) {
		this.percentString = percentString;
	}

	@Override
	public void setRepaint(boolean r) {
	}

	public void setType(int type) {
		this.type = type;
		// Any other type leaves the title unchanged.
		if (this.type == CALL_MARGIN)
			getScreen().setTitle("View Report Call Margin");
		else if (this.type == CALL_FORCE)
			getScreen().setTitle("View Report Call Force");
	}

	public void showScreen() {
		double per = 0.0D;
		// Both controls are looked up, but only the one matching type is used, parsed from its
		// first element. A missing control or another type keeps 0.0.
		String[] callForce = OrderControlTable.getOrderControl("DEFAULT_CALLF_PERCENT");
		String[] callMargin = OrderControlTable.getOrderControl("DEFAULT_CALLM_PERCENT");
		if (type == CALL_FORCE) {
			if (callForce != null)
				per = StringUtils.strToDouble(callForce[0]);
		} else if (type == CALL_MARGIN) {
			if (callMargin != null)
				per = StringUtils.strToDouble(callMargin[0]);
		}
		setDefaultPercent(per);
		// The text comes from double concatenation, e.g. 30 gives "30.0".
		getpercentText().setText("" + per);
	}

	@Override
	public void update(Observable o) {
	}

	@Override
	public void updateBsctByTime(Object[] obj) {
	}

	@Override
	public void updateBsctSometimes(java.lang.Object[] obj) {
	}

	public String getReportType() {
		return reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}
}
