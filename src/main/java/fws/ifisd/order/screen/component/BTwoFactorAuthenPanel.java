/*
 * Runs a two-factor authentication panel with two layouts chosen by mode2fa. One layout fetches a
 * QR image over HTTPS and shows a five-minute countdown with a Refresh button; the other lets the
 * user request a one-time password, see its reference number, type it and submit it. In the OTP
 * layout, requests and checks go out as AFA messages through changeMessage. Replies come back in
 * update as RFA messages, which either start the OTP expiry countdown or, after a successful
 * check, call changeScreen to leave 2FA and replay the key event the applet stored. Background
 * threads keep focus on the active control, count down the QR and OTP lifetimes, and re-enable
 * Request OTP, and each handled key or button action first stops the focus thread. The endpoint
 * URLs are static fields set through setters, and the request id made for an OTP request is kept
 * so the later check sends the same id.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.data.InvestorUser;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.ImageButton;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.order.msg.order_web.AFA;
import fws.ifisd.order.msg.order_web.RFA;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Observable;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class BTwoFactorAuthenPanel extends BaseOrderPanel {
	/**
	 * Selects the layout: 1 shows the QR-code scan controls and any other value shows the OTP
	 * entry controls. resize, requestFocus and the focus thread all branch on it.
	 */
	public int mode2fa = 1;
	/**
	 * Registered on the OTP field for key presses; its mouse callbacks are empty.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * One instance serves all three buttons for both key presses and action events, so it tells
	 * them apart by event source.
	 */
	private ButtonEventHandler buttonEventHandler = new ButtonEventHandler();

	private Button ivjRequestOTPButton = null;
	private Button ivjRefreshButton = null;
	private Button ivjButton2 = null;
	private Button ivjSubmitButton = null;

	private Label ivjHeaderLabel = null;
	private ScsGrid ivjErrorLabel = null;
	private Label ivjCountdownLabel = null;
	private Label ivjCountdownOTPLabel = null;

	private ScsGrid ivjOtpGrid = null;

	private ScsGrid ivjDetailScanGrid = null;
	private ScsGrid ivjDetail2ScanGrid = null;
	private ScsGrid ivjDetailRequestGrid = null;
	private ScsGrid ivjDetailExpireOTPGrid = null;

	/**
	 * QR reference sent by getQRcode; it must parse as a UUID string, otherwise getQRcode returns
	 * null.
	 */
	public String refid = "";
	/**
	 * Request id of the latest OTP request. generateAFA in mode R replaces it, mode C and checkotp
	 * send it back so the check matches the request, and clearscreen empties it.
	 */
	public String refid_request_check = "";
	private TextFixLength ivjOTPField = null;

	private ImageButton ivjqrcodeImage = null;
	/**
	 * Set to true by changeScreen just before it replays the stored key event to the applet; no
	 * method in this class sets it back to false.
	 */
	private boolean doAfterCom;

	class IvjEventHandler implements KeyListener, MouseListener {
		public void keyPressed(KeyEvent e) {
			// Forwards OTP-field presses to otpTextField_KeyPressed through connEtoC1, which
			// discards any throwable.
			if (e.getSource() == getOTPTextField())
				connEtoC1(e);
		};

		public void keyReleased(KeyEvent e) {
		};

		public void keyTyped(KeyEvent e) {
		};

		public void mouseClicked(MouseEvent e) {
		};

		public void mouseEntered(MouseEvent e) {
		};

		public void mouseExited(MouseEvent e) {
		};

		public void mousePressed(MouseEvent e) {
		};

		public void mouseReleased(MouseEvent e) {
		};
	};

	public BTwoFactorAuthenPanel() {
		super();
		initialize();
	}

	/**
	 * Started from initialize and stopped by the first key or button event handled here; while
	 * alive it pulls focus back to the active control every second.
	 */
	public Thread focusThread = null;
	/**
	 * Counts down the QR code's five-minute lifetime; Refresh stops the running one before
	 * starting another, so only one thread writes the countdown label.
	 */
	public Thread countdownThread = null;
	/**
	 * Counts down timeOutExpire seconds for the current OTP; when it ends Request OTP is
	 * re-enabled and Submit is disabled.
	 */
	public Thread countdownOTPThread = null;
	/**
	 * Keeps Request OTP disabled for timeReqOTP seconds after each request.
	 */
	public Thread countdownBtnReqThread = null;
	/**
	 * OTP reference number returned for the latest request; it is sent back with the OTP on a
	 * check.
	 */
	private String otprefer = null;
	/**
	 * These URLs are static, so a setter called on one panel changes them for every instance.
	 */
	private static String WEB_URL_GET_QRCODE = "";
	private static String WEB_URL_REQUEST_OTP = "";
	private static String WEB_URL_CHECK_OTP = "";
	private static String WEB_SOCKET_URL = "";
	private static String SFA011_2FA = "";
	/**
	 * OTP lifetime in seconds; timeOutExpire_s holds the same value as mm:ss text, shown whenever
	 * the expiry cell is reset.
	 */
	private int timeOutExpire = 0;
	private int timeReqOTP = 0;
	private String timeOutExpire_s = "";

	class ButtonEventHandler implements KeyListener, ActionListener {
		public void keyTyped(KeyEvent e) {
		}

		/**
		 * Enter on a focused button arrives here as a key press, while mouse clicks arrive through
		 * actionPerformed. Each key is routed through a connEtoC wrapper that discards any
		 * throwable.
		 */
		public void keyPressed(KeyEvent e) {
			if (e.getSource() == getRequestOTPButton()) {
				connEtoC11(e);
			} else if (e.getSource() == getSubmitButton()) {
				connEtoC12(e);
			} else if (e.getSource() == getRefreshButton()) {
				connEtoC13(e);
			}
		}

		public void keyReleased(KeyEvent e) {
		}

		public void actionPerformed(ActionEvent e) {
			doButtonEvent((Component) e.getSource());
		}
	}

	/**
	 * Handles clicks by comparing the source's name with the names the getters assign: Button0 is
	 * Request OTP, Button3 is Submit and Button1 is Refresh. The focus thread is stopped first so
	 * it no longer pulls focus away.
	 */
	private void doButtonEvent(Component source) {
		if (source == null) {
			return;
		}
		stopFocusThread();

		if (source.getName() == getRequestOTPButton().getName()) {
			getOTPTextField().setText("");
			getOTPTextField().requestFocus();
			requestotpV2();
		} else if (source.getName() == getSubmitButton().getName()) {
			// The OTP is read before the field is cleared; in the reverse order an empty string
			// would be submitted, and checkotpV2 would answer it with a prompt.
			String otp = getOTPTextField().getText();
			getOTPTextField().setText("");
			getOTPTextField().requestFocus();
			checkotpV2(otp);
		} else if (source.getName() == getRefreshButton().getName()) {
			// The old countdown is stopped first so two threads never write the countdown label at
			// once.
			stopCountdownThread();
			Image image = null;
			try {
				// ImageIO.read throws on a null stream and returns null for unreadable data, which
				// makes getScaledInstance throw. Either way the exception is printed and null is
				// passed to setImage; a good image is scaled to 170 by 170 pixels.
				image = ImageIO.read(getQRcode()).getScaledInstance(170, 170, Image.SCALE_DEFAULT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			getQRcodeImage().setImage(image);
			getQRcodeImage().repaint();
			try {
				startCountdownThread();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Stamps the value column with the current date (two-digit day, short month,
			// four-digit year) and 24-hour time, in the same form getDetailScanGrid uses at
			// creation.
			Date now = new Date();
			String pattern_date = "dd MMM yyyy";
			SimpleDateFormat simpleDateFormat_date = new SimpleDateFormat(pattern_date);
			String date = simpleDateFormat_date.format(now);
			getDetailScanGrid().setGridCell(0, 1, date);
			
			String pattern_time = "HH:mm";
			SimpleDateFormat simpleDateFormat_time = new SimpleDateFormat(pattern_time);
			String time = simpleDateFormat_time.format(new Date());
			getDetailScanGrid().setGridCell(1, 1, time);
			// Refresh stays disabled until the countdown thread reaches zero and re-enables it.
			getRefreshButton().setEnabled(false);
		}
	}

	private void doButtonKeyPressed(KeyEvent e) {
	}

	@Override
	public void onLogin() {
	}

	@Override
	public void onLogout() {
	}

	@Override
	public void resetMessage() {
	}

	/**
	 * Only switches visibility between the two layouts and moves focus to the active control;
	 * setMode2fa calls it, so changing the mode is enough to swap the screen.
	 */
	@Override
	public void resize() {
		if (getMode2fa() == 1) {
			getQRcodeImage().setVisible(true);
			getDetailScanGrid().setVisible(true);
			getDetail2ScanGrid().setVisible(true);
			getRefreshButton().setVisible(true);
			getCountdownLabel().setVisible(true);
			getRefreshButton().requestFocus();

			getDetailRequestGrid().setVisible(false);
			getOTPTextField().setVisible(false);
			getRequestOTPButton().setVisible(false);
			getSubmitButton().setVisible(false);
			getOTPLabel().setVisible(false);
			getErrorLabel().setVisible(false);
			getDetailExpireOTPGrid().setVisible(false);
			getCountdownOTPLabel().setVisible(false);
		} else {
			// Resets the expiry cell to the full lifetime text before the OTP controls appear.
			getDetailExpireOTPGrid().setGridCell(0, 1, timeOutExpire_s);
			getQRcodeImage().setVisible(false);
			getDetailScanGrid().setVisible(false);
			getDetail2ScanGrid().setVisible(false);
			getRefreshButton().setVisible(false);
			getCountdownLabel().setVisible(false);

			getRequestOTPButton().setVisible(true);
			getSubmitButton().setVisible(true);
			getOTPTextField().setVisible(true);
			getOTPLabel().setVisible(true);
			getErrorLabel().setVisible(true);
			getDetailRequestGrid().setVisible(true);
			getDetailExpireOTPGrid().setVisible(true);
			getCountdownOTPLabel().setVisible(true);
			getOTPTextField().requestFocus();
		}
	}

	@Override
	public void requestFocus() {
		if (getMode2fa() == 1) {
			getQRcodeImage().requestFocus();
		} else {
			getOTPTextField().requestFocus();
		}
	}

	/**
	 * Requests an OTP directly over HTTPS. A fresh random UUID becomes the request id and is
	 * stored for the later check, and the same query string goes both into the URL and into the
	 * POST body. Any exception shows Request OTP Fail.
	 */
	public void requestotp() throws Exception {
		// Installs the process-wide SSL socket factory before the connection is opened.
		getTrustManager();
		JSONObject json = new JSONObject();
		User user = getScreen().getApplet().getMsgM().getCurrentUser();
		UUID uuid = UUID.randomUUID();
		int brokerid = MsgManager.getInstance().getFirmNo();
		String account = user.getAccID();
		// Session is the channel id followed directly by the getRiscID value, for example 3 and 45
		// give 345; every request built here uses this form.
		String session = MsgManager.getInstance().getChannelID() + "" + MsgManager.getInstance().getRiscID();
		String requestid = uuid.toString();
		setRefid_Request_Check(requestid);

		// With firm 12, account " A1 ", channel 3 and id 45 this gives
		// ?brokerid=12&account=A1&session=345&reqid=<uuid>; only the account is trimmed.
		String data = "?brokerid=" + brokerid + "&account=" + account.trim() + "&session=" + session + "&reqid=" + requestid;
		System.out.println("WEB_URL_REQUEST_OTP  : " + WEB_URL_REQUEST_OTP + data);
		URL url = new URL(WEB_URL_REQUEST_OTP + data);
		HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/Text");
		conn.setRequestProperty("Content-Length", "" + data.getBytes().length);
		conn.setUseCaches(false);
		conn.setDoInput(true);
		conn.setDoOutput(true);

		try {
			// Send request
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(data);
			wr.flush();
			wr.close();

			// Get Response
			int httpsStatus = conn.getResponseCode();
			System.out.println("[Request OTP Response Code] : " + httpsStatus);

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;

			while ((line = rd.readLine()) != null) {
				System.out.println("[response data] : " + line.trim());
				// Parse each response line as JSON.
				JSONObject response = new JSONObject(line.trim());

				// Only result N counts as failure. A line with no result or any other value is
				// handled as success, so if that line lacks otprefer, getString throws and the
				// catch shows Request OTP Fail.
				if (response.has("result") && response.getString("result").equalsIgnoreCase("N")) {
					getErrorLabel().setGridCell(0, 0, response.getString("reason"));
					getErrorLabel().repaint();
				} else {
					// The reference is shown with four leading spaces here, while update writes it
					// without padding.
					getOTPLabel().setGridCell(0, 1, "    " + response.getString("otprefer"));
					getOTPLabel().repaint();
					setOtprefer(response.getString("otprefer"));
					stopCountdownOTPThread();
					startCountdownOTPThread();
					getRequestOTPButton().enable(false);
				}
			}
			rd.close();
		} catch (Exception e) {
			e.printStackTrace();
			getErrorLabel().setGridCell(0, 0, "Request OTP Fail");
		}
	}

	/**
	 * Sends a mode R AFA through changeMessage at index 0, and update handles the reply later.
	 * Request OTP is disabled and its countdown restarted, so it becomes usable again after
	 * timeReqOTP seconds.
	 */
	public void requestotpV2() {
		clear();
		changeMessage(0, generateAFA("R", ""));
		enableRequestOTP(false);
		stopCountdownBtnReqThread();
		startCountdownBtnReqThread();
	}

	/**
	 * Builds the AFA for mode R, a request, or any other mode, which callers use as C for a check.
	 * Mode R gets a new request id from the applet and stores it; other modes resend the stored id
	 * with the OTP and its reference. setRequest runs after every field is set, and the message is
	 * logged together with the screen parameters' 2FA log setting.
	 */
	private AFA generateAFA(String mode, String otp) {
		AFA afa = new AFA(getScreen());
		User user = getScreen().getApplet().getMsgM().getCurrentUser();

		int brokerid = MsgManager.getInstance().getFirmNo();
		String account = user.getAccID();
		String session = MsgManager.getInstance().getChannelID() + "" + MsgManager.getInstance().getRiscID();
		String requestid = "";

		if (mode.equals("R")) {
			MainApplet applet = MsgManager.getInstance().getApplet();
			requestid = applet.randomSessionReport64();
			setRefid_Request_Check(requestid);
		} else {
			requestid = getRefid_Request_Check();
			afa.setOtp(otp);
			afa.setOtprefer(getOtprefer());
		}

		afa.setMode(mode);
		afa.setBrokerid(brokerid + "");
		afa.setAccount(account);
		afa.setSession(session);
		afa.setRequestid(requestid);
		afa.setRequest();
		
		IFisdSystem.println("[2FA][BTwoFactorAuthenPanel] : " + new String(afa.getMsg()), IFisScreenParameter.getSelf().get2FAWriteLog());
		
		return afa;
	}

	/**
	 * Built lazily: the first call creates and styles the label and later calls return the same
	 * one. Failures go to handleException, which ignores them, so a failed build can return null
	 * or a partly styled label.
	 */
	private Label getHeaderLabel() {
		if (ivjHeaderLabel == null) {
			try {
				ivjHeaderLabel = new Label();
				ivjHeaderLabel.setName("HeaderLabel");
				ivjHeaderLabel.setText("2 FACTOR AUTHENTICATION");
				ivjHeaderLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 18));
				ivjHeaderLabel.setAlignment(java.awt.Label.CENTER);
				ivjHeaderLabel.setBackground(new java.awt.Color(84,84,252));
				ivjHeaderLabel.setBounds(0, 0, 460, 50);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjHeaderLabel;
	}

	private Button getRequestOTPButton() {
		if (ivjRequestOTPButton == null) {
			try {
				ivjRequestOTPButton = new Button();
				// doButtonEvent compares against this name.
				ivjRequestOTPButton.setName("Button0");
				ivjRequestOTPButton.setLabel("Request OTP");
				ivjRequestOTPButton.setBackground(new java.awt.Color(255, 192, 0));
				ivjRequestOTPButton.setForeground(Color.black);
				ivjRequestOTPButton.setBounds(290, 130, 110, 30);
				ivjRequestOTPButton.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 16));

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjRequestOTPButton;
	}

	/**
	 * One-row grid holding the prompt to press Request OTP.
	 */
	public ScsGrid getDetailRequestGrid() {
		if (ivjDetailRequestGrid == null) {
			try {
				ivjDetailRequestGrid = new ScsGrid();
				ivjDetailRequestGrid.setName("DetailRequestGrid");
				ivjDetailRequestGrid.setHeaderHeight(0);
				String[] columnSettings = { "|CENTER|CENTER|300|false|true|false|VARIABLEWIDTH" };
				ivjDetailRequestGrid.setColumnSettings(columnSettings);
				ivjDetailRequestGrid.setBackground(new java.awt.Color(255, 255, 255));
				ivjDetailRequestGrid.setEnabled(false);
				ivjDetailRequestGrid.setNumberOfRows(1);
				ivjDetailRequestGrid.setLocation(75, 60);
				ivjDetailRequestGrid.setHeaderHeight(0);
				ivjDetailRequestGrid.setGridTextFont(new Font("dialog", Font.BOLD, 16));
				ivjDetailRequestGrid.setGridTextColor(Color.black);
				// This getter call returns the field already assigned above, so no second grid is
				// built.
				getDetailRequestGrid().setGridCell(0, 0, "Please click \"Request OTP\" to receive OTP");
				getDetailRequestGrid().setRowGap(3);
				ivjDetailRequestGrid.setDisableMouse(true);
				ivjDetailRequestGrid.setGridTextFontAutoResize(true);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjDetailRequestGrid;
	}
	
	public ScsGrid getDetailExpireOTPGrid() {
		if (ivjDetailExpireOTPGrid == null) {
			try {
				ivjDetailExpireOTPGrid = new ScsGrid();
				ivjDetailExpireOTPGrid.setName("DetailExpireOTPGrid");
				ivjDetailExpireOTPGrid.setHeaderHeight(0);
				// Three columns: the fixed lead text, the red countdown cell written by the OTP
				// countdown thread and by resize, and the unit text.
				String[] columnSettings = { "|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH",
											"|CENTER|CENTER|28|false|true|false|VARIABLEWIDTH",
											"|LEFT|CENTER|46|false|true|false|VARIABLEWIDTH"
				};
				ivjDetailExpireOTPGrid.setColumnSettings(columnSettings);
				ivjDetailExpireOTPGrid.setBackground(new java.awt.Color(255, 255, 255));
				ivjDetailExpireOTPGrid.setEnabled(false);
				ivjDetailExpireOTPGrid.setNumberOfRows(1);
				ivjDetailExpireOTPGrid.setLocation(140, 170);
				ivjDetailExpireOTPGrid.setHeaderHeight(0);
				ivjDetailExpireOTPGrid.setDisableMouse(true);
				ivjDetailExpireOTPGrid.setGridTextFontAutoResize(true);
				ivjDetailExpireOTPGrid.setGridTextFont(new Font("dialog", Font.BOLD, 16));
				ivjDetailExpireOTPGrid.setGridTextColor(Color.black);
				getDetailExpireOTPGrid().setGridCell(0, 0, "OTP will expire in");
				getDetailExpireOTPGrid().setGridCell(0, 2, "Minutes.");
				getDetailExpireOTPGrid().setCellForeColor(0, 1, new Color(255, 0, 0));
				getDetailExpireOTPGrid().setRowGap(3);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjDetailExpireOTPGrid;
	}

	/**
	 * Row 0 labels the reference number and shows it in column 1, or xxxxxx before any request
	 * succeeds; row 1 labels the OTP field placed beside it. This getter has no try block, so a
	 * failure reaches the caller.
	 */
	public ScsGrid getOTPLabel() {
		if (ivjOtpGrid == null) {
			ivjOtpGrid = new ScsGrid();
			ivjOtpGrid.setName("OtpGrid");
			ivjOtpGrid.setHeaderHeight(0);
			String[] columnSettings = { "|RIGHT|CENTER|125|false|true|false|VARIABLEWIDTH",
										"|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH"
			};
			ivjOtpGrid.setColumnSettings(columnSettings);
			ivjOtpGrid.setBackground(new java.awt.Color(255, 255, 255));
			ivjOtpGrid.setNumberOfRows(2);
			ivjOtpGrid.setLocation(55, 90);
			ivjOtpGrid.setHeaderHeight(0);
			ivjOtpGrid.setDisableMouse(true);
			ivjOtpGrid.setGridTextFontAutoResize(true);
			ivjOtpGrid.setForceChangeFont(true);
			ivjOtpGrid.setGridTextFont(new Font("dialog", Font.BOLD, 16));
			ivjOtpGrid.setGridTextColor(Color.black);
			getOTPLabel().setGridCell(0, 0, "Reference Number :    ");
			getOTPLabel().setGridCell(1, 0, "OTP :    ");
			getOTPLabel().setGridCell(0, 1, "xxxxxx");
			getOTPLabel().setRowGap(16);
		}
		
		return ivjOtpGrid;
	}

	private TextFixLength getOTPTextField() {
		if (ivjOTPField == null) {
			try {
				ivjOTPField = new TextFixLength();
				ivjOTPField.setName("OTPTextField");
				ivjOTPField.setBounds(180, 130, 100, 26);
				// Input is capped at six characters.
				ivjOTPField.setMaxLength(6);
				ivjOTPField.setTypeText(2);
				ivjOTPField.setForeground(java.awt.Color.black);
				ivjOTPField.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 18));
				ivjOTPField.requestFocus();
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjOTPField;
	}

	private Button getSubmitButton() {
		if (ivjSubmitButton == null) {
			try {
				ivjSubmitButton = new Button();
				ivjSubmitButton.setName("Button3");
				ivjSubmitButton.setLabel("Submit");
				ivjSubmitButton.setBackground(Color.gray);
				ivjSubmitButton.setForeground(Color.white);
				ivjSubmitButton.setBounds(180, 230, 110, 35);
				ivjSubmitButton.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 16));
				// Submit starts disabled; update enables it only after a successful OTP request.
				ivjSubmitButton.enable(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjSubmitButton;
	}

	/**
	 * Single cell at row 0, column 0 holding the latest error or prompt; clear and clearscreen
	 * empty it.
	 */
	public ScsGrid getErrorLabel() {
		if (ivjErrorLabel == null) {
			ivjErrorLabel = new ScsGrid();
			ivjErrorLabel.setName("ErrorGrid");
			ivjErrorLabel.setLocation(137, 200);
			ivjErrorLabel.setHeaderHeight(0);
			String[] columnSettings = { "|CENTER|CENTER|200|false|true|false|VARIABLEWIDTH" };
			ivjErrorLabel.setColumnSettings(columnSettings);
			ivjErrorLabel.setNumberOfRows(1);
			ivjErrorLabel.setBackground(new java.awt.Color(255, 255, 255));
			ivjErrorLabel.setGridTextColor(new Color(255, 0, 0));
			ivjErrorLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 16));
			ivjErrorLabel.setDisableMouse(true);
			ivjErrorLabel.setGridTextFontAutoResize(true);
		}
		
		return ivjErrorLabel;
	}

	/**
	 * Two rows, Date and Time, whose values are set at creation and overwritten on each Refresh.
	 */
	public ScsGrid getDetailScanGrid() {
		if (ivjDetailScanGrid == null) {
			try {
				ivjDetailScanGrid = new ScsGrid();
				ivjDetailScanGrid.setName("DetailScanGrid");
				ivjDetailScanGrid.setHeaderHeight(0);
				String[] columnSettings = { "|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
											"|LEFT|CENTER|90|false|true|false|VARIABLEWIDTH"
				};
				ivjDetailScanGrid.setColumnSettings(columnSettings);
				ivjDetailScanGrid.setBackground(new java.awt.Color(255, 255, 255));
				ivjDetailScanGrid.setNumberOfRows(2);
				ivjDetailScanGrid.setLocation(250, 20);
				ivjDetailScanGrid.setHeaderHeight(0);
				ivjDetailScanGrid.setDisableMouse(true);
				ivjDetailScanGrid.setGridTextFontAutoResize(true);
				ivjDetailScanGrid.setGridTextFont(new Font("dialog", Font.BOLD, 14));
				ivjDetailScanGrid.setGridTextColor(Color.black);
				getDetailScanGrid().setGridCell(0, 0, "Date");
				getDetailScanGrid().setGridCell(1, 0, "Time");
				Date now = new Date();
				String pattern_date = "dd MMM yyyy";
				SimpleDateFormat simpleDateFormat_date = new SimpleDateFormat(pattern_date);
				String date = simpleDateFormat_date.format(now);
				getDetailScanGrid().setGridCell(0, 1, date);
				
				String pattern_time = "HH:mm";
				SimpleDateFormat simpleDateFormat_time = new SimpleDateFormat(pattern_time);
				String time = simpleDateFormat_time.format(new Date());
				getDetailScanGrid().setGridCell(1, 1, time);
				getDetailScanGrid().setRowGap(3);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjDetailScanGrid;
	}
	
	public ScsGrid getDetail2ScanGrid() {
		if (ivjDetail2ScanGrid == null) {
			try {
				ivjDetail2ScanGrid = new ScsGrid();
				ivjDetail2ScanGrid.setName("Detail2ScanGrid");
				ivjDetail2ScanGrid.setHeaderHeight(0);
				String[] columnSettings = { "|LEFT|CENTER|170|false|true|false|VARIABLEWIDTH"
				};
				ivjDetail2ScanGrid.setColumnSettings(columnSettings);
				ivjDetail2ScanGrid.setBackground(new java.awt.Color(255, 255, 255));
				ivjDetail2ScanGrid.setNumberOfRows(1);
				ivjDetail2ScanGrid.setLocation(250, 150);
				ivjDetail2ScanGrid.setHeaderHeight(0);
				ivjDetail2ScanGrid.setDisableMouse(true);
				ivjDetail2ScanGrid.setGridTextFontAutoResize(true);
				ivjDetail2ScanGrid.setGridTextFont(new Font("dialog", Font.BOLD, 14));
				ivjDetail2ScanGrid.setGridTextColor(Color.black);
				// These five minutes match the 300 seconds startCountdownThread counts from.
				getDetail2ScanGrid().setGridCell(0, 0, "QR Code will expire in 5 minutes");
				getDetail2ScanGrid().setRowGap(3);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjDetail2ScanGrid;
	}
	
	/**
	 * QR code holder, disabled and non-focusable; Refresh fills it with the scaled image.
	 */
	private ImageButton getQRcodeImage() {
		if (ivjqrcodeImage == null) {
			try {
				ivjqrcodeImage = new ImageButton();
				ivjqrcodeImage.setName("qrcodeImage");
				ivjqrcodeImage.setBackColor(new java.awt.Color(104, 104, 104));
				ivjqrcodeImage.setBackground(new java.awt.Color(104, 104, 104));
				ivjqrcodeImage.setBounds(65, 20, 150, 150);
				ivjqrcodeImage.setEnabled(false);
				ivjqrcodeImage.setFocusable(false);
			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjqrcodeImage;
	}

	private Button getRefreshButton() {
		if (ivjRefreshButton == null) {
			try {
				ivjRefreshButton = new Button();
				ivjRefreshButton.setName("Button1");
				ivjRefreshButton.setLabel("Refresh");
				ivjRefreshButton.setBackground(new java.awt.Color(27, 106, 254));
				ivjRefreshButton.setForeground(Color.white);
				ivjRefreshButton.setBounds(80, 200, 110, 35);
				ivjRefreshButton.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 16));

			} catch (Throwable exc) {
				handleException(exc);
			}
		}
		return ivjRefreshButton;
	}

	/**
	 * Starts at 05:00, matching the 300-second countdown that rewrites it.
	 */
	public Label getCountdownLabel() {
		if (ivjCountdownLabel == null) {
			ivjCountdownLabel = new Label("05:00");
			ivjCountdownLabel.setBounds(280, 80, 80, 50);
			ivjCountdownLabel.setBackground(new java.awt.Color(255, 255, 255));
			ivjCountdownLabel.setForeground(Color.green);
			ivjCountdownLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 24));
		}
		return ivjCountdownLabel;
	}
	
	public Label getCountdownOTPLabel() {
		if (ivjCountdownOTPLabel == null) {
			ivjCountdownOTPLabel = new Label("05:00");
			ivjCountdownOTPLabel.setBounds(360, 120, 80, 50);
			ivjCountdownOTPLabel.setBackground(new java.awt.Color(255, 255, 255));
			ivjCountdownOTPLabel.setForeground(Color.green);
			ivjCountdownOTPLabel.setFont(IFisScreenParameter.getSelf().getFont(Font.BOLD, 24));
		}
		return ivjCountdownOTPLabel;
	}

	/**
	 * Fetches the QR image stream for refid and returns the open response stream only on HTTP 200.
	 * Any other status, a refid that is not a UUID string, or any exception gives null.
	 */
	public InputStream getQRcode() {
		try {
			getTrustManager();
			User user = getScreen().getApplet().getMsgM().getCurrentUser();

			// UUID.fromString throws IllegalArgumentException for a non-UUID refid, and the outer
			// catch then returns null.
			UUID uuid = UUID.fromString(getRefid());
			int brokerid = MsgManager.getInstance().getFirmNo();
			String account = user.getAccID();
			String session = MsgManager.getInstance().getChannelID() + "" + MsgManager.getInstance().getRiscID();
			String requestid = uuid.toString();

			String data = "?brokerid=" + brokerid + "&account=" + account.trim() + "&session=" + session + "&qrrefid=" + requestid;
			System.out.println("web url : " + WEB_URL_GET_QRCODE + data);
			URL url = new URL(WEB_URL_GET_QRCODE + data);
			HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/Text");
			conn.setRequestProperty("Content-Length", "" + data.getBytes().length);
			conn.setUseCaches(false);
			conn.setDoInput(true);
			conn.setDoOutput(true);

			try {
				// Send request
				OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
				wr.write(data);
				wr.flush();
				wr.close();

				// Get Response
				int httpsStatus = conn.getResponseCode();
				System.out.println("[Get QRCode Response Code] : " + httpsStatus);

				// Return the image stream only on success
				if (httpsStatus != 200) {
					System.out.println(conn.getResponseMessage());
					return null;
				} else {
					return conn.getInputStream();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public String getRefid() {
		return refid;
	}

	public String getRefid_Request_Check() {
		return refid_request_check;
	}

	/**
	 * The factory is set as the static default, so it applies to every HttpsURLConnection opened
	 * afterwards in the JVM, not only to this panel's connections.
	 */
	private void getTrustManager() throws Exception {
		// Use the platform's default trust store and host name verification
		SSLContext sc = SSLContext.getInstance("SSL");
		sc.init(null, null, new SecureRandom());
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	}

	public int getMode2fa() {
		return mode2fa;
	}

	public String getOtprefer() {
		return otprefer;
	}

	public boolean isDoAfterCom() {
		return doAfterCom;
	}
	
	/**
	 * Posts broker_id, accountno, pctoken and session as JSON to SFA011_2FA and returns whether
	 * the first response line has result true, in any letter case. The URL's https prefix picks
	 * HttpsURLConnection or HttpURLConnection, and both branches do the same work. An empty
	 * response, any other result or an exception gives false.
	 */
	public boolean sendSFA011()
	{
		try {
			getTrustManager();

			JSONObject json = new JSONObject();
			User user = getScreen().getApplet().getMsgM().getCurrentUser();

			int brokerid = MsgManager.getInstance().getFirmNo();
			String account = user.getAccID();
			String session = MsgManager.getInstance().getChannelID() + "" + MsgManager.getInstance().getRiscID();
			// A null PC token makes trim throw, and the catch turns that into false.
			String pctoken = getScreen().getApplet().getPCToken();

			json = new JSONObject();
			json.put("broker_id", brokerid);
			json.put("accountno", account.trim());
			json.put("pctoken", pctoken.trim());
			json.put("session", session.trim());

			System.out.println("2FA SFA011  : " + SFA011_2FA);

			// Logs a copy of the JSON with pctoken replaced by ***, while json keeps the real
			// token for sending.
			System.out.println("2FA SFA011  : " + new JSONObject(json.toString()).put("pctoken", "***"));
			URL url = new URL(SFA011_2FA);
			if (SFA011_2FA.startsWith("https")) {
				HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json");
				conn.setRequestProperty("Content-Length", "" + json.toString().getBytes().length);
				conn.setUseCaches(false);
				conn.setDoInput(true);
				conn.setDoOutput(true);

				// Send request
				OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
				wr.write(json.toString());
				wr.flush();
				wr.close();

				// Get Response
				int httpsStatus = conn.getResponseCode();
				System.out.println("[SFA011_2FA Response Code] : " + httpsStatus);

				BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				String line;

				while ((line = rd.readLine()) != null) {
					System.out.println("[response data] : " + line.trim());
					// Only the first response line is evaluated.
					JSONObject response = new JSONObject(line.trim());
					if (response.has("result") && response.getString("result").equalsIgnoreCase("true")) {
						return true;
					} else {
						return false;
					}
				}
				rd.close();
			} else 
			{
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json");
				conn.setRequestProperty("Content-Length", "" + json.toString().getBytes().length);
				conn.setUseCaches(false);
				conn.setDoInput(true);
				conn.setDoOutput(true);

				// Send request
				OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
				wr.write(json.toString());
				wr.flush();
				wr.close();

				// Get Response
				int httpsStatus = conn.getResponseCode();
				System.out.println("[SFA011_2FA Response Code] : " + httpsStatus);

				BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				String line;

				while ((line = rd.readLine()) != null) {
					System.out.println("[response data] : " + line.trim());
					// Only the first response line is evaluated.
					JSONObject response = new JSONObject(line.trim());
					if (response.has("result") && response.getString("result").equalsIgnoreCase("true")) {
						return true;
					} else {
						return false;
					}
				}
				rd.close();				
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return false;
	}

	@Override
	public void setAccID(String newAccID) {
	}

	public void setDoAfterCom(boolean doAfterCom) {
		this.doAfterCom = doAfterCom;
	}

	/**
	 * Changing the mode immediately re-lays out the panel through resize.
	 */
	public void setMode2fa(int mode2fa) {
		this.mode2fa = mode2fa;
		resize();
	}

	public void setRefid(String refid) {
		this.refid = refid;
	}

	public void setRefid_Request_Check(String refid) {
		refid_request_check = refid;
	}

	public void setOtprefer(String otprefer) {
		this.otprefer = otprefer;
	}

	/**
	 * Loops until stopped, each second giving focus to Refresh in mode 1 or to the OTP field
	 * otherwise. It reads mode2fa on every pass, so a later setMode2fa changes its target, and
	 * only stopFocusThread ends it.
	 */
	private void startFocusThread() throws Exception {
		focusThread = new Thread("FocusThread") {
			public void run() {
				while (true) {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					if (getMode2fa() == 1) {
						getRefreshButton().requestFocus();
					} else {
						getOTPTextField().requestFocus();
					}
				}
			}
		};
		focusThread.start();
	}

	/**
	 * Counts 300 seconds on the QR label: 300 shows 05:00, 65 shows 01:05 and 9 shows 00:09. After
	 * the pass showing 00:01, delay reaches zero, the label turns red at 00:00 and Refresh is
	 * enabled again.
	 */
	private void startCountdownThread() throws Exception {
		countdownThread = new Thread("CountdownThread") {
			public void run() {
				getCountdownLabel().setForeground(Color.green);
				int timet = 300;
				long delay = timet * 1000;

				do {
					int minutes = timet / 60;
					int seconds = timet % 60;
					if (seconds < 10) {
						getCountdownLabel().setText("0" + minutes + ":0" + seconds);
					} else {
						getCountdownLabel().setText("0" + minutes + ":" + seconds);
					}
					
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					timet--;
					delay -= 1000;
				} while (delay != 0);

				getRefreshButton().setEnabled(true);
				getCountdownLabel().setText("00:00");
				getCountdownLabel().setForeground(Color.red);
			}
		};
		countdownThread.start();
	}

	/**
	 * Counts down timeOutExpire in the expiry grid in the same mm:ss form, for example 125 shows
	 * 02:05. Delay starts at timeOutExpire times 1000 and drops 1000 per pass, and the loop stops
	 * when it equals zero, so a positive value gives that many one-second passes.
	 */
	private void startCountdownOTPThread() {
		countdownOTPThread = new Thread("CountdownOTPThread") {
			public void run() {
				int timet = timeOutExpire;
				long delay = timet * 1000;

				do {
					int minutes = (timet / 60);
					int seconds = (timet % 60);
					if (seconds < 10) {
						getDetailExpireOTPGrid().setGridCell(0, 1, "0" + minutes + ":0" + seconds);
					} else {
						getDetailExpireOTPGrid().setGridCell(0, 1, "0" + minutes + ":" + seconds);
					}
					
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					timet--;
					delay -= 1000;
				} while (delay != 0);

				getDetailExpireOTPGrid().setGridCell(0, 1, "00:00");
				// When the OTP lifetime ends, a new request is allowed and Submit is blocked until
				// the next successful request.
				enableRequestOTP(true);
				enableSubmit(false);
			}
		};
		countdownOTPThread.start();
	}

	/**
	 * Sleeps timeReqOTP one-second passes, ending when delay reaches zero as the other countdowns
	 * do, then re-enables Request OTP; it leaves Submit unchanged.
	 */
	private void startCountdownBtnReqThread() {
		countdownBtnReqThread = new Thread("CountdownBtnReqThread") {
			public void run() {
				int timet = timeReqOTP;
				long delay = timet * 1000;

				do {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					timet--;
					delay -= 1000;
				} while (delay != 0);

				enableRequestOTP(true);
			}
		};
		countdownBtnReqThread.start();
	}

	/**
	 * Each stop method acts only on a thread that exists and is still running, so calling it
	 * twice, or before any start, does nothing.
	 */
	public void stopFocusThread() {
		if (focusThread != null && focusThread.isAlive()) {
			focusThread.stop();
		}
	}

	public void stopCountdownThread() {
		if (countdownThread != null && countdownThread.isAlive()) {
			countdownThread.stop();
		}
	}

	public void stopCountdownOTPThread() {
		if (countdownOTPThread != null && countdownOTPThread.isAlive()) {
			countdownOTPThread.stop();
		}
	}

	public void stopCountdownBtnReqThread() {
		if (countdownBtnReqThread != null && countdownBtnReqThread.isAlive()) {
			countdownBtnReqThread.stop();
		}
	}

	/**
	 * These connEtoC wrappers pass any throwable to handleException, which ignores it, so a
	 * failing key handler leaves the screen as it was.
	 */
	private void connEtoC1(KeyEvent keyEvent) {
		try {
			otpTextField_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC11(KeyEvent keyEvent) {
		try {
			requestOTPButton_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC12(KeyEvent keyEvent) {
		try {
			submitButton_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	private void connEtoC13(KeyEvent keyEvent) {
		try {
			refreshButton_KeyPressed(keyEvent);
		} catch (Throwable exc) {
			handleException(exc);
		}
	}

	/**
	 * Down or Right moves focus to Submit; Enter acts like a click, clearing the field and sending
	 * a new OTP request.
	 */
	public void requestOTPButton_KeyPressed(KeyEvent keyEvent) {
		stopFocusThread();
		if (keyEvent.getKeyCode() == KeyEvent.VK_DOWN || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
			getSubmitButton().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			getOTPTextField().setText("");
			getOTPTextField().requestFocus();
			requestotpV2();
		}
	}

	/**
	 * Left or Up returns to the OTP field; Enter submits the typed OTP as a click does, reading it
	 * before the field is cleared.
	 */
	public void submitButton_KeyPressed(KeyEvent keyEvent) {
		stopFocusThread();
		if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			getOTPTextField().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			String otp = getOTPTextField().getText();
			getOTPTextField().setText("");
			getOTPTextField().requestFocus();
			checkotpV2(otp);
		}
	}

	/**
	 * Enter repeats the Refresh click handling: a new QR image, a restarted countdown, a fresh
	 * date and time, and Refresh disabled.
	 */
	public void refreshButton_KeyPressed(KeyEvent keyEvent) {
		stopFocusThread();
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
			stopCountdownThread();

			Image image = null;
			try {
				image = ImageIO.read(getQRcode()).getScaledInstance(170, 170, Image.SCALE_DEFAULT);
			} catch (Exception e) {
				e.printStackTrace();
			}
			getQRcodeImage().setImage(image);
			getQRcodeImage().repaint();

			try {
				startCountdownThread();
			} catch (Exception e) {
				e.printStackTrace();
			}

			Date now = new Date();
			String pattern_date = "dd MMM yyyy";
			SimpleDateFormat simpleDateFormat_date = new SimpleDateFormat(pattern_date);
			String date = simpleDateFormat_date.format(now);
			getDetailScanGrid().setGridCell(0, 1, date);
			
			String pattern_time = "HH:mm";
			SimpleDateFormat simpleDateFormat_time = new SimpleDateFormat(pattern_time);
			String time = simpleDateFormat_time.format(new Date());
			getDetailScanGrid().setGridCell(1, 1, time);
			getRefreshButton().setEnabled(false);
		}
	}

	/**
	 * Enter, Down or Right moves focus from the field to Submit, so Enter alone does not submit;
	 * Left or Up moves to Request OTP.
	 */
	public void otpTextField_KeyPressed(KeyEvent keyEvent) throws Exception {
		stopFocusThread();
		if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER || keyEvent.getKeyCode() == KeyEvent.VK_DOWN || keyEvent.getKeyCode() == KeyEvent.VK_RIGHT) {
			getSubmitButton().requestFocus();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_LEFT || keyEvent.getKeyCode() == KeyEvent.VK_UP) {
			getRequestOTPButton().requestFocus();
		}
	}

	/**
	 * Checks an OTP directly over HTTPS with the stored request id and otprefer, returning true
	 * only when the last response line has result Y. Result N shows the server's reason. Any other
	 * result, an empty response (response stays null and the access throws) or an exception shows
	 * Check OTP Fail and returns false.
	 */
	public boolean checkotp(String otp) throws Exception {
		getTrustManager();
		User user = getScreen().getApplet().getMsgM().getCurrentUser();

		int brokerid = MsgManager.getInstance().getFirmNo();
		String account = user.getAccID();
		String session = MsgManager.getInstance().getChannelID() + "" + MsgManager.getInstance().getRiscID();
		String requestid = getRefid_Request_Check();

		String data = "?brokerid=" + brokerid + "&account=" + account.trim() + "&session=" + session + "&reqid=" + requestid + "&otprefer=" + getOtprefer()
				+ "&otpkey=" + otp;
		// Only the console copy hides the OTP; the real value still goes in both the URL and the
		// body.
		System.out.println("WEB_URL_CHECK_OTP : " + WEB_URL_CHECK_OTP + data.replace("&otpkey=" + otp, "&otpkey=***"));
		URL url = new URL(WEB_URL_CHECK_OTP + data);
		HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "application/Text");
		conn.setRequestProperty("Content-Length", "" + data.getBytes().length);
		conn.setUseCaches(false);
		conn.setDoInput(true);
		conn.setDoOutput(true);

		try {
			// Send request
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(data);
			wr.flush();
			wr.close();

			// Get Response
			int httpsStatus = conn.getResponseCode();
			System.out.println("[Check OTP Response Code] : " + httpsStatus + "\n");

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line;
			JSONObject response = null;

			while ((line = rd.readLine()) != null) {
				System.out.println("line : " + line);
				// The last response line wins.
				response = new JSONObject(line.trim());
			}
			rd.close();
			
			if (response.has("result") && response.getString("result").equalsIgnoreCase("N")) {
				getErrorLabel().setGridCell(0, 0, response.getString("reason"));
				getErrorLabel().setForeground(Color.red);
				return false;
			} else if (response.has("result") && response.getString("result").equalsIgnoreCase("Y")) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		getErrorLabel().setGridCell(0, 0, "Check OTP Fail");
		return false;
	}
	
	/**
	 * Blank or whitespace-only input gets a local prompt and no message is sent; otherwise a mode
	 * C AFA carries the OTP and update handles the reply.
	 */
	public void checkotpV2(String otp) {
		clear();
		if (otp.trim().equals("")) {
			getErrorLabel().setGridCell(0, 0, "Please Input OTP Number");
		} else {
			changeMessage(0, generateAFA("C", otp));
		}
	}

	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return false;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * Clears only the field and the error cell and keeps the request id and reference, so a retry
	 * after a wrong OTP is checked against the same request.
	 */
	public void clear() {
		getOTPTextField().setText("");
		getErrorLabel().setGridCell(0, 0, "");
	}
	
	/**
	 * Resets the OTP state: the request id and otprefer become empty, the reference cell shows
	 * xxxxxx, the expiry cell shows the full lifetime, Request OTP is enabled and Submit is
	 * disabled.
	 */
	public void clearscreen() {
		getOTPTextField().setText("");
		getErrorLabel().setGridCell(0, 0, "");
		setRefid_Request_Check("");
		setOtprefer("");
		getOTPLabel().setGridCell(0, 1, "xxxxxx");
		getDetailExpireOTPGrid().setGridCell(0, 1, timeOutExpire_s);
		enableRequestOTP(true);
		enableSubmit(false);
	}

	/**
	 * Runs after a successful check. If the user keeps a PC token, the screen is left only when
	 * sendSFA011 succeeds, and otherwise nothing changes. Leaving clears the OTP state and turns
	 * off the applet's 2FA state. If the applet stored a key event, a new KEY_PRESSED with that
	 * key code is sent to the applet. Exceptions, such as a current user that is not an
	 * InvestorUser, are printed and ignored.
	 */
	public void changeScreen() {
		try {
			InvestorUser currentUser = (InvestorUser) getScreen().getApplet().getMsgM().getCurrentUser();
			
			if(currentUser.isSavePCToken()) {
				if(sendSFA011()) {
					clearscreen();
					KeyEvent kEvent = null;
					Date date = new Date();
					long timeMilli = date.getTime();
					getScreen().getApplet().setState2FA(false);
					KeyEvent afterExpEvent = getScreen().getApplet().getAfterExpireEvent();
					if (afterExpEvent != null) {
						setDoAfterCom(true);
						// The key stored by the applet
						// is replayed so the action interrupted by 2FA continues. This branch
						// keeps the stored modifiers, while the other branch sends 0.
						kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, timeMilli, afterExpEvent.getModifiers(), afterExpEvent.getKeyCode());
						if (getScreen().getApplet() != null)
							getScreen().getApplet().keyPressed(kEvent);
					}
				}
			} else {
				clearscreen();
				KeyEvent kEvent = null;
				Date date = new Date();
				long timeMilli = date.getTime();
				getScreen().getApplet().setState2FA(false);
				KeyEvent afterExpEvent = getScreen().getApplet().getAfterExpireEvent();
				if (afterExpEvent != null) {
					setDoAfterCom(true);
					kEvent = new KeyEvent(this, KeyEvent.KEY_PRESSED, timeMilli, 0, afterExpEvent.getKeyCode());
					if (getScreen().getApplet() != null) {
						getScreen().getApplet().keyPressed(kEvent);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Enabled shows amber with black text and disabled shows gray with white text, so the colour
	 * follows the state.
	 */
	public void enableRequestOTP(boolean flag) {
		if (flag) {
			getRequestOTPButton().enable(true);
			getRequestOTPButton().setBackground(new java.awt.Color(255, 192, 0));
			getRequestOTPButton().setForeground(Color.black);
		} else {
			getRequestOTPButton().setBackground(Color.gray);
			getRequestOTPButton().setForeground(Color.white);
			getRequestOTPButton().enable(false);
		}
	}
	
	/**
	 * Enabled Submit is blue with white text; disabled Submit is gray.
	 */
	public void enableSubmit(boolean flag) {
		if (flag) {
			getSubmitButton().enable(true);
			getSubmitButton().setBackground(new java.awt.Color(27, 106, 254));
			getSubmitButton().setForeground(Color.white);
		} else {
			getSubmitButton().setBackground(Color.gray);
			getSubmitButton().setForeground(Color.white);
			getSubmitButton().enable(false);
		}
	}

	/**
	 * Called whenever the part throws an exception; exceptions are ignored.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() throws java.lang.Exception {
		// The OTP field gets key handling only; each button gets the shared handler for both keys
		// and clicks.
		getOTPTextField().addKeyListener(ivjEventHandler);
		getRequestOTPButton().addKeyListener(buttonEventHandler);
		getRequestOTPButton().addActionListener(buttonEventHandler);
		getSubmitButton().addKeyListener(buttonEventHandler);
		getSubmitButton().addActionListener(buttonEventHandler);
		getRefreshButton().addKeyListener(buttonEventHandler);
		getRefreshButton().addActionListener(buttonEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// Adds the header and the OTP-entry components to the panel and starts the focus thread.
		// resize runs after the try, so mode2fa sets visibility even if setup failed part way.
		try {
			setName("BTwoFactorAuthenPanel");
			setSize(800, 300);
			add(getHeaderLabel(), getHeaderLabel().getName());
			add(getOTPTextField(), getOTPTextField().getName());
			add(getDetailRequestGrid(), getDetailRequestGrid().getName());
			add(getOTPLabel(), getOTPLabel().getName());
			add(getDetailExpireOTPGrid(), getDetailExpireOTPGrid().getName());
			add(getRequestOTPButton(), getRequestOTPButton().getName());
			add(getErrorLabel(), getErrorLabel().getName());
			add(getSubmitButton(), getSubmitButton().getName());
			initConnections();
			startFocusThread();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		resize();
	}

	@Override
	protected void initScreenVariable() {
	}

	@Override
	public void setRepaint(boolean r) {
	}

	@Override
	public void update(Observable msg) {
		// Each incoming message goes to SecurityData.parse before it is read as an RFA reply.
		SecurityData.parse(msg);

		RFA rfa = RFA.parse(msg);
		// Mode R is the reply to an OTP request and any other mode the reply to a check. A
		// successful request shows and stores the reference, enables Submit and restarts the OTP
		// countdown; a successful check leaves through changeScreen. A failure of either kind
		// shows the server's reason.
		if (rfa.getMode().equals("R")) {
			if (rfa.getResult().equals("Y")) {
				getOTPLabel().setGridCell(0, 1, rfa.getOtpRefer());
				setOtprefer(rfa.getOtpRefer());
				enableSubmit(true);
				stopCountdownOTPThread();
				startCountdownOTPThread();
			} else {
				getErrorLabel().setGridCell(0, 0, rfa.getReason());
			}
		} else {
			if (rfa.getResult().equals("Y")) {
				changeScreen();
			} else {
				getErrorLabel().setGridCell(0, 0, rfa.getReason());
			}
		}
	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}

	public void setWEB_URL_GET_QRCODE(String wEB_URL_GET_QRCODE) {
		WEB_URL_GET_QRCODE = wEB_URL_GET_QRCODE;
	}

	public void setWEB_URL_REQUEST_OTP(String wEB_URL_REQUEST_OTP) {
		WEB_URL_REQUEST_OTP = wEB_URL_REQUEST_OTP;
	}

	public void setWEB_URL_CHECK_OTP(String wEB_URL_CHECK_OTP) {
		WEB_URL_CHECK_OTP = wEB_URL_CHECK_OTP;
	}

	public void setWEB_SOCKET_URL(String wEB_SOCKET_URL) {
		WEB_SOCKET_URL = wEB_SOCKET_URL;
	}

	public void setSFA011_2FA(String sFA011_2FA) {
		SFA011_2FA = sFA011_2FA;
	}
	
	/**
	 * Stores the lifetime in seconds and formats minutes within the hour plus seconds as mm:ss.
	 * For example, 300 gives 05:00 and 125 gives 02:05, and 3725 also gives 02:05 because whole
	 * hours are dropped.
	 */
	public void setTimeOutExpire(int _timeOutExpire) {
		timeOutExpire = _timeOutExpire;
		int m = (timeOutExpire%3600)/60;
		int s = timeOutExpire%60;
		String _m = String.valueOf(m);
		String _s = String.valueOf(s);
		if (m < 10) {
			_m = "0" + _m;
		}
		if (s < 10) {
			_s = "0" + _s;
		}
		timeOutExpire_s = _m + ":" + _s;
	}
	
	/**
	 * Seconds Request OTP stays disabled after each request; startCountdownBtnReqThread reads it
	 * each time it starts.
	 */
	public void setTimeReqOTP(int _timeReqOTP) {
		timeReqOTP = _timeReqOTP;
	}
}
