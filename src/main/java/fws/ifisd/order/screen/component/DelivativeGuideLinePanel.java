package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.Border;
import fws.ifisd.wizard.utils.PlotDataRange;
import fws.ifisd.wizard.utils.PlotDataSet;
import fws.ifisd.wizard.utils.PlotSimulate;
import fws.ifisd.wizard.utils.PlotterUtils;
import fws.ifisd.wizard.utils.TheoryPrice;

import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

public class DelivativeGuideLinePanel extends BaseOrderPanel {
	private java.awt.Panel ivjMkMovementPanel = null;
	private java.awt.Choice ivjChoiceMovement = null;
	private java.awt.Choice ivjChoiceMoving = null;
	private ChoicePanel ivjExpMonthChoice = null;
	private ChoicePanel ivjExpYearChoice = null;
	private fws.ifisd.wizard.utils.PlotSimulate ivjSmallGraphPanel = null;
	private java.awt.Panel ivjGraphPanel = null;

	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private java.awt.Panel ivjExpirePanel = null;
	private java.awt.Button ivjSumitButton = null;

	private Border mkMovementBorder;
	private Border mkMovingBorder;
	private Border expireBorder;
	private Border graphBorder;
	private Border tableBorder;
	private java.awt.Panel ivjPredictionPanel = null;
	private java.awt.Panel ivjMkMovingPanel = null;
	private double[] underlyingValue;

	public static final char MARKET_MOVEMENT_UP = '\0';
	public static final char MARKET_MOVEMENT_DOWN = '\u0001';
	public static final char MARKET_MOVEMENT_UP_OR_DOWN = '\u0002';
	public static final char MARKET_MOVEMENT_STABLE = '\u0003';

	public static final char MARKET_MOVING_LOW = '\0';
	public static final char MARKET_MOVING_INTERMEDIATE = '\u0001';
	public static final char MARKET_MOVING_HIGH = '\u0002';
	private java.awt.Panel ivjStrategyTablePanel = null;
	private fws.ifisd.scs.awt.ScsGrid ivjStratetyTable = null;
	private double underlyingPrice;
	private int strikePriceInterval;
	private String[][] predictionStrategy;
	private Vector plotDataset;
	private SmoothLabel ivjlbError = null;
	private String sessionCheck;
	private long underlyingIndex;
	private String underlyingIdentity;
	private String requestURL;
	private SmoothLabel ivjlbV3 = null;
	private SmoothLabel ivjlbV1 = null;
	private SmoothLabel ivjlbH1 = null;
	private SmoothLabel ivjlbV2 = null;
	private SmoothLabel ivjlbH2 = null;
	private WizardPanel wizardPanel;
	private double[] lastSale;
	private java.awt.Button ivjbtnUpdatePort = null;
	private double[] underlyList;
	private ChoicePanel ivjunderlyingChoice = null;
	private java.awt.TextField ivjtxtUnderlyingPrice = null;
	private java.awt.Button ivjbtnReloadUnderlying = null;
	private int defaultScreenHeight = 600;

	class IvjEventHandler implements java.awt.event.ActionListener, java.awt.event.ItemListener, java.awt.event.KeyListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == DelivativeGuideLinePanel.this.getSumitButton())
				connEtoC1(e);
			if (e.getSource() == DelivativeGuideLinePanel.this.getbtnUpdatePort())
				connEtoC2(e);
			if (e.getSource() == DelivativeGuideLinePanel.this.getbtnReloadUnderlying())
				connEtoC6(e);
		};

		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == DelivativeGuideLinePanel.this.getExpYearChoice())
				connEtoC4(e);
			if (e.getSource() == DelivativeGuideLinePanel.this.getunderlyingChoice())
				connEtoC5(e);
		};

		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == DelivativeGuideLinePanel.this.getlbError())
				connEtoC3(e);
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};
	};

	public DelivativeGuideLinePanel() {
		initialize();
	}

	public DelivativeGuideLinePanel(WizardPanel wizardPanel) {
		this.wizardPanel = wizardPanel;
		initialize();
	}

	public void btnReloadUnderlying_ActionPerformed(java.awt.event.ActionEvent actionEvent) {

		// 重新去取得現在的報價!
		setUnderlyList(getUnderlyingList());

		gettxtUnderlyingPrice().setText("" + getUnderlyList()[getunderlyingChoice().getSelectedChoiceIndex()]);

	}

	public void btnUpdatePort_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		if (PlotterUtils.getPortInfoList() == null) {
			PlotterUtils.createPortInofoList();
		}
		if (PlotterUtils.getPortInfoList().size() > 0) {
			wizardPanel.getnavigatorPanel().clearNewOrder();
		}

		for (int i = 0; i < getPredictionStrategy().length; i++) {
			if (getPredictionStrategy()[i][0] != null) {
				String instru = getPredictionStrategy()[i][1];
				char side = getPredictionStrategy()[i][0].charAt(0);
				int qty = StringUtils.strToInt(getPredictionStrategy()[i][2]);
				double avg = StringUtils.strToDouble(getPredictionStrategy()[i][3]);
				double last = getLastSale()[i];
				// 取得該商品
				Securities sec = SecuritiesTable.getSecBySymbol(instru);

				// 計算 目前商品的delta值
				double delta = PlotterUtils.calDelta(instru, getUnderlyingPrice(), side);
				// 計算 目前商品的Gamm值
				double gamma = PlotterUtils.calGamma(instru, getUnderlyingPrice(), side);

				// 計算目前的Current PL
				double currPl = PlotterUtils.calCurrentPL(sec.getProductGroup(), side, last, avg, sec.getMultiplier(), qty);

				// 計算秒指的理論價格
				double theoryPr = TheoryPrice.calTheoryPrice(instru, getUnderlyingPrice());

				// 計算理論價格下的PL
				double theoryPl = TheoryPrice.calTheoryPL(side, instru, avg, qty, theoryPr);

				Hashtable portInfo = new Hashtable();
				portInfo.put("new_order", "1");
				portInfo.put("edit_able", "1");
				portInfo.put("selected", "1");
				portInfo.put("load", "0");
				portInfo.put("send", "0");
				portInfo.put("import", "0");
				portInfo.put("side", "" + side);
				portInfo.put("instrument", instru);
				portInfo.put("qty", "" + qty);
				portInfo.put("avg_price", "" + avg);
				portInfo.put("last_exec", "" + last);
				portInfo.put("Delta", "" + delta);
				portInfo.put("Gamma", "" + gamma);
				portInfo.put("current_pl", "" + currPl);
				portInfo.put("theor_price", "" + theoryPr);
				portInfo.put("theory_pl", "" + theoryPl);
				PlotterUtils.getPortInfoList().addElement(portInfo);
			}
		}
		wizardPanel.getnavigatorPanel().updatePort();
		wizardPanel.getnavigatorPanel().getInputAccount().requestFocus();
		wizardPanel.getwizardTab().setCurrentIndex(1);

	}

	@Override
	protected boolean checkCancelMessage(int orderType, MessageBase message) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int orderType, MessageBase message) {
		return true;
	}

	@Override
	public void clear() {
	}

	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		try {
			this.sumitButton_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.btnUpdatePort_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.KeyEvent arg1) {
		try {
			this.lbError_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC4(java.awt.event.ItemEvent arg1) {
		try {
			this.expYearChoice_ItemStateChanged(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC5(java.awt.event.ItemEvent arg1) {
		try {
			this.underlyingChoice_ItemStateChanged(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private void connEtoC6(java.awt.event.ActionEvent arg1) {
		try {
			this.btnReloadUnderlying_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	public void expYearChoice_ItemStateChanged(java.awt.event.ItemEvent e) {

		String tmp = getExpYearChoice().getSelectedChoice().trim();
		int y = StringUtils.strToInt(tmp);

		setMonthToChoice(y);
	}

	public double[] getAvgPrice(String[] secSymbol) {

		if ((secSymbol != null) && (!secSymbol.equals(""))) {

			Hashtable param = new Hashtable();
			param.put("session_check", this.getSessionCheck());
			int cnt = 0;
			String tmp = "";
			for (int i = 0; i < secSymbol.length; i++) {
				cnt++;
				Securities s = SecuritiesTable.getSecBySymbol(secSymbol[i]);
				if (i == 0)
					tmp = tmp + "" + s.getSecNumber();
				else
					tmp = tmp + "," + s.getSecNumber();
			}

			param.put("count", "" + cnt);
			param.put("instru_no", tmp);

			Vector result = PlotterUtils.httpPostRequest(getRequestURL(), PlotterUtils.createContent(6, param));
			Hashtable rh = PlotterUtils.parseData(6, result);
			Hashtable hm_head = (Hashtable) rh.get("res_header");
			Vector body = (Vector) rh.get("res_body");
			String status = (String) hm_head.get("status");

			double[] avg_price = new double[body.size()];
			double[] last = new double[body.size()];
			if (status.equals("ok")) {

				for (int i = 0; i < body.size(); i++) {
					Hashtable h = (Hashtable) body.elementAt(i);

					avg_price[i] = StringUtils.strToDouble((String) h.get("avg_price"));

					last[i] = StringUtils.strToDouble((String) h.get("last_sale"));
				}
				setLastSale(last);
				return avg_price;
			} else {
				getlbError().setText((String) hm_head.get("reason"));
				getlbError().setVisible(true);
				getlbError().requestFocus();
				getSumitButton().setEnabled(false);
				getChoiceMovement().setEnabled(false);
				getChoiceMoving().setEnabled(false);
				getExpMonthChoice().setEnabled(false);
				getExpYearChoice().setEnabled(false);
				getSmallGraphPanel().setEnabled(false);
				return null;
			}
		}

		return null;
	}

	/**
	 * Return the btnReloadUnderlying property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnReloadUnderlying() {

		if (ivjbtnReloadUnderlying == null) {
			try {
				ivjbtnReloadUnderlying = new java.awt.Button();
				ivjbtnReloadUnderlying.setName("btnReloadUnderlying");
				ivjbtnReloadUnderlying.setBounds(462, 15, 120, 23);
				ivjbtnReloadUnderlying.setLabel("ReloadUnderlying");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnReloadUnderlying;
	}

	/**
	 * Return the btnUpdatePort property value.
	 * 
	 * @return java.awt.Button
	 */
	private java.awt.Button getbtnUpdatePort() {

		if (ivjbtnUpdatePort == null) {
			try {
				ivjbtnUpdatePort = new java.awt.Button();
				ivjbtnUpdatePort.setName("btnUpdatePort");
				ivjbtnUpdatePort.setBounds(220, 110, 80, 23);
				ivjbtnUpdatePort.setLabel("Update Port");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnUpdatePort;
	}

	/**
	 * 市場走動範圍
	 * 
	 * @return java.awt.Choice
	 */
	private java.awt.Choice getChoiceMovement() {
		if (ivjChoiceMovement == null) {
			try {
				ivjChoiceMovement = new java.awt.Choice();
				ivjChoiceMovement.setName("ChoiceMovement");
				ivjChoiceMovement.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjChoiceMovement.setBounds(10, 15, 200, 30);
				String[] tmp = { "Up", "Down", "Up or Down", "Side Way" };
				for (int i = 0; i < tmp.length; i++) {
					ivjChoiceMovement.addItem(tmp[i]);
				}
				ivjChoiceMovement.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChoiceMovement;
	}

	/**
	 * 市場波動大小
	 * 
	 * @return java.awt.Choice
	 */
	private java.awt.Choice getChoiceMoving() {
		if (ivjChoiceMoving == null) {
			try {
				ivjChoiceMoving = new java.awt.Choice();
				ivjChoiceMoving.setName("ChoiceMoving");
				ivjChoiceMoving.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjChoiceMoving.setBounds(10, 15, 200, 30);
				String[] tmp = { "Low", "Intermediate", "High" };
				for (int i = 0; i < tmp.length; i++) {
					ivjChoiceMoving.addItem(tmp[i]);
				}
				ivjChoiceMoving.setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjChoiceMoving;
	}

	public int getDefaultScreenHeight() {
		return defaultScreenHeight;
	}

	private Border getExpireBorder() {
		if (expireBorder == null) {
			try {
				Rectangle r = getExpirePanel().getBounds();
				expireBorder = new Border(getExpirePanel());
				expireBorder.setInset(1);
				expireBorder.setBounds(r);
				expireBorder.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				expireBorder.setForeground(java.awt.Color.white);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return expireBorder;
	}

	private java.awt.Panel getExpirePanel() {
		if (ivjExpirePanel == null) {
			try {
				ivjExpirePanel = new java.awt.Panel();
				ivjExpirePanel.setName("ExpirePanel");
				ivjExpirePanel.setLayout(null);
				ivjExpirePanel.setBounds(5, 10, 790, 100);
				getExpirePanel().add(getExpMonthChoice(), getExpMonthChoice().getName());
				getExpirePanel().add(getExpYearChoice(), getExpYearChoice().getName());
				getExpirePanel().add(getunderlyingChoice(), getunderlyingChoice().getName());
				getExpirePanel().add(gettxtUnderlyingPrice(), gettxtUnderlyingPrice().getName());
				getExpirePanel().add(getbtnReloadUnderlying(), getbtnReloadUnderlying().getName());
				getSumitButton().setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExpirePanel;
	}

	private ChoicePanel getExpMonthChoice() {
		if (ivjExpMonthChoice == null) {
			try {
				ivjExpMonthChoice = new fws.ifisd.base.screen.component.ChoicePanel();
				ivjExpMonthChoice.setName("ExpMonthChoice");
				ivjExpMonthChoice.setBounds(23, 45, 210, 23);
				ivjExpMonthChoice.setForeground(java.awt.Color.white);
				ivjExpMonthChoice.setDisplayedText("Expire Month     ");
				ivjExpMonthChoice.setChoiceForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExpMonthChoice;
	}

	private ChoicePanel getExpYearChoice() {
		if (ivjExpYearChoice == null) {
			try {
				ivjExpYearChoice = new fws.ifisd.base.screen.component.ChoicePanel();
				ivjExpYearChoice.setName("ExpYearChoice");
				ivjExpYearChoice.setLocation(280, 45);
				ivjExpYearChoice.setForeground(java.awt.Color.white);
				ivjExpYearChoice.setDisplayedText("Year  ");
				ivjExpYearChoice.setChoiceForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExpYearChoice;
	}

	private Border getGraphBorder() {
		if (graphBorder == null) {
			try {
				Rectangle r = getGraphPanel().getBounds();
				graphBorder = new Border(getGraphPanel());
				graphBorder.setInset(1);
				graphBorder.setBounds(r);
				graphBorder.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				graphBorder.setForeground(java.awt.Color.white);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return graphBorder;
	}

	private java.awt.Panel getGraphPanel() {
		if (ivjGraphPanel == null) {
			try {
				ivjGraphPanel = new java.awt.Panel();
				ivjGraphPanel.setName("GraphPanel");
				ivjGraphPanel.setLayout(null);
				ivjGraphPanel.setBounds(325, 200, 470, 330);
				getGraphPanel().add(getSmallGraphPanel(), getSmallGraphPanel().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjGraphPanel;
	}

	public double[] getLastSale() {
		return lastSale;
	}

	private fws.ifisd.base.screen.component.SmoothLabel getlbError() {
		if (ivjlbError == null) {
			try {
				ivjlbError = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbError.setName("lbError");
				ivjlbError.setText("123456");
				ivjlbError.setBackground(java.awt.Color.red);
				ivjlbError.setForeground(java.awt.Color.white);
				ivjlbError.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjlbError.setHorizontalTextPosition(0);
				ivjlbError.setBounds(0, 540, 800, 25);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbError;
	}

	private fws.ifisd.base.screen.component.SmoothLabel getlbH1() {
		if (ivjlbH1 == null) {
			try {
				ivjlbH1 = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbH1.setName("lbH1");
				ivjlbH1.setText("");
				ivjlbH1.setBackground(java.awt.Color.cyan);
				ivjlbH1.setBounds(399, 0, 2, 85);
				ivjlbH1.setVisible(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbH1;
	}

	private fws.ifisd.base.screen.component.SmoothLabel getlbH2() {
		if (ivjlbH2 == null) {
			try {
				ivjlbH2 = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbH2.setName("lbH2");
				ivjlbH2.setText("");
				ivjlbH2.setBackground(java.awt.Color.cyan);
				ivjlbH2.setBounds(320, 195, 1, 340);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbH2;
	}

	private fws.ifisd.base.screen.component.SmoothLabel getlbV1() {
		if (ivjlbV1 == null) {
			try {
				ivjlbV1 = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbV1.setName("lbV1");
				ivjlbV1.setText("");
				ivjlbV1.setBackground(java.awt.Color.cyan);
				ivjlbV1.setBounds(0, 113, 800, 1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbV1;
	}

	private fws.ifisd.base.screen.component.SmoothLabel getlbV2() {
		if (ivjlbV2 == null) {
			try {
				ivjlbV2 = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbV2.setName("lbV2");
				ivjlbV2.setText("");
				ivjlbV2.setBackground(java.awt.Color.cyan);
				ivjlbV2.setBounds(0, 194, 800, 1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbV2;
	}

	private fws.ifisd.base.screen.component.SmoothLabel getlbV3() {
		if (ivjlbV3 == null) {
			try {
				ivjlbV3 = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbV3.setName("lbV3");
				ivjlbV3.setText("");
				ivjlbV3.setBackground(java.awt.Color.cyan);
				ivjlbV3.setBounds(0, 534, 800, 1);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbV3;
	}

	private Border getMkMovementBorder() {
		if (mkMovementBorder == null) {
			try {
				Rectangle r = getMkMovementPanel().getBounds();
				mkMovementBorder = new Border(getMkMovementPanel());
				mkMovementBorder.setInset(1);
				mkMovementBorder.setBounds(r);
				mkMovementBorder.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				mkMovementBorder.setForeground(java.awt.Color.white);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return mkMovementBorder;
	}

	private java.awt.Panel getMkMovementPanel() {
		if (ivjMkMovementPanel == null) {
			try {
				ivjMkMovementPanel = new java.awt.Panel();
				ivjMkMovementPanel.setName("MkMovementPanel");
				ivjMkMovementPanel.setLayout(null);
				ivjMkMovementPanel.setBounds(5, 120, 340, 70);
				getMkMovementPanel().add(getChoiceMovement(), getChoiceMovement().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMkMovementPanel;
	}

	private Border getMkMovingBorder() {
		if (mkMovingBorder == null) {
			try {
				Rectangle r = getMkMovingPanel().getBounds();
				mkMovingBorder = new Border(getMkMovingPanel());
				mkMovingBorder.setInset(1);
				mkMovingBorder.setBounds(r);
				mkMovingBorder.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				mkMovingBorder.setForeground(java.awt.Color.white);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return mkMovingBorder;
	}

	private java.awt.Panel getMkMovingPanel() {
		if (ivjMkMovingPanel == null) {
			try {
				ivjMkMovingPanel = new java.awt.Panel();
				ivjMkMovingPanel.setName("MkMovingPanel");
				ivjMkMovingPanel.setLayout(null);
				ivjMkMovingPanel.setBounds(350, 120, 250, 70);
				getMkMovingPanel().add(getChoiceMoving(), getChoiceMoving().getName());
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjMkMovingPanel;
	}

	public Vector getPlotDataset() {
		return plotDataset;
	}

	/**
	 * Return the PredictionPanel property value.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getPredictionPanel() {
		if (ivjPredictionPanel == null) {
			try {
				ivjPredictionPanel = new java.awt.Panel();
				ivjPredictionPanel.setName("PredictionPanel");
				ivjPredictionPanel.setLayout(null);
				ivjPredictionPanel.setBackground(java.awt.Color.black);
				ivjPredictionPanel.setBounds(0, 0, 800, 580);
				getPredictionPanel().add(getSumitButton(), getSumitButton().getName());
				getPredictionPanel().add(getMkMovingPanel(), getMkMovingPanel().getName());
				getPredictionPanel().add(getExpirePanel(), getExpirePanel().getName());
				getPredictionPanel().add(getStrategyTablePanel(), getStrategyTablePanel().getName());
				getPredictionPanel().add(getGraphPanel(), getGraphPanel().getName());
				getPredictionPanel().add(getMkMovementPanel(), getMkMovementPanel().getName());
				getPredictionPanel().add(getlbError(), getlbError().getName());
				getPredictionPanel().add(getlbV3(), getlbV3().getName());
				getPredictionPanel().add(getlbV1(), getlbV1().getName());
				getPredictionPanel().add(getlbV2(), getlbV2().getName());
				getPredictionPanel().add(getlbH1(), getlbH1().getName());
				getPredictionPanel().add(getlbH2(), getlbH2().getName());

				getPredictionPanel().removeAll();

				getPredictionPanel().add(getSumitButton(), getSumitButton().getName());
				getPredictionPanel().add(getMkMovingBorder(), getMkMovingBorder().getName());
				getPredictionPanel().add(getExpireBorder(), getExpireBorder().getName());
				getPredictionPanel().add(getTableBorder(), getTableBorder().getName());
				getPredictionPanel().add(getGraphBorder(), getGraphBorder().getName());
				getPredictionPanel().add(getMkMovementBorder(), getMkMovementBorder().getName());
				getPredictionPanel().add(getlbError(), getlbError().getName());
				getPredictionPanel().add(getlbV3(), getlbV3().getName());
				getPredictionPanel().add(getlbV1(), getlbV1().getName());
				getPredictionPanel().add(getlbV2(), getlbV2().getName());
				getPredictionPanel().add(getlbH1(), getlbH1().getName());
				getPredictionPanel().add(getlbH2(), getlbH2().getName());

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjPredictionPanel;
	}

	public String[][] getPredictionStrategy() {
		return predictionStrategy;
	}

	public String getRequestURL() {
		return requestURL;
	}

	public String getSessionCheck() {
		return sessionCheck;
	}

	private PlotSimulate getSmallGraphPanel() {
		if (ivjSmallGraphPanel == null) {
			try {
				ivjSmallGraphPanel = new fws.ifisd.wizard.utils.PlotSimulate();
				ivjSmallGraphPanel.setName("SmallGraphPanel");
				ivjSmallGraphPanel.setTextColor(java.awt.SystemColor.info);
				ivjSmallGraphPanel.setShowPoint(false);
				ivjSmallGraphPanel.setBounds(4, 10, 450, 300);
				ivjSmallGraphPanel.setForeground(java.awt.Color.white);
				ivjSmallGraphPanel.setCursorColor(java.awt.Color.yellow);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSmallGraphPanel;
	}

	/**
	 * Return the StrategyTablePanel property value. This is container of
	 * strategy prediction table.
	 * 
	 * @return java.awt.Panel
	 */
	private java.awt.Panel getStrategyTablePanel() {
		if (ivjStrategyTablePanel == null) {
			try {
				ivjStrategyTablePanel = new java.awt.Panel();
				ivjStrategyTablePanel.setName("StrategyTablePanel");
				ivjStrategyTablePanel.setLayout(null);
				ivjStrategyTablePanel.setBounds(5, 200, 310, 330);
				getStrategyTablePanel().add(
						getStratetyTable(),
						getStratetyTable().getName());
				getStrategyTablePanel().add(getbtnUpdatePort(), getbtnUpdatePort().getName());
				getbtnUpdatePort().setForeground(java.awt.Color.black);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStrategyTablePanel;
	}

	/**
	 * Return the StratetyTable property value.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private fws.ifisd.scs.awt.ScsGrid getStratetyTable() {
		if (ivjStratetyTable == null) {
			try {
				ivjStratetyTable = new fws.ifisd.scs.awt.ScsGrid();
				ivjStratetyTable.setName("StratetyTable");
				ivjStratetyTable.setLineColor(java.awt.Color.gray);
				ivjStratetyTable.setHorizontalLines(false);
				String[] columnSettings = { "Side|CENTER|CENTER|50|false|true|false|VARIABLEWIDTH", "Series|LEFT|CENTER|100|false|true|false|VARIABLEWIDTH",
						"Qty|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH", "Avg Price|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH" };
				ivjStratetyTable.setColumnSettings(columnSettings);
				ivjStratetyTable.setHeaderColor(java.awt.Color.white);
				ivjStratetyTable.setVerticalLines(false);
				ivjStratetyTable.setHeaderEffect(3);
				ivjStratetyTable.setBounds(5, 20, 300, 120);
				ivjStratetyTable.setHeaderBackground(java.awt.Color.blue);
				ivjStratetyTable.setDisableMouse(true);
				ivjStratetyTable.setBackground(java.awt.Color.black);
				ivjStratetyTable.setForeground(java.awt.Color.yellow);
				ivjStratetyTable.setNumberOfRows(3);
				ivjStratetyTable.setCellSelection(false);
				ivjStratetyTable.setGridTextColor(java.awt.Color.yellow);

				ivjStratetyTable.setEnabled(false);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStratetyTable;
	}

	public int getStrikePriceInterval() {
		return strikePriceInterval;
	}

	private java.awt.Button getSumitButton() {
		if (ivjSumitButton == null) {
			try {
				ivjSumitButton = new java.awt.Button();
				ivjSumitButton.setName("SumitButton");
				ivjSumitButton.setBounds(600, 150, 78, 23);
				ivjSumitButton.setForeground(java.awt.Color.black);
				ivjSumitButton.setLabel("Submit");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSumitButton;
	}

	private Border getTableBorder() {
		if (tableBorder == null) {
			try {
				Rectangle r = getStrategyTablePanel().getBounds();
				tableBorder = new Border(getStrategyTablePanel());
				tableBorder.setInset(1);
				tableBorder.setBounds(r);
				tableBorder.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				tableBorder.setForeground(java.awt.Color.white);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return tableBorder;
	}

	/**
	 * Return the txtUnderlyingPrice property value.
	 * 
	 * @return java.awt.TextField
	 */
	private java.awt.TextField gettxtUnderlyingPrice() {
		if (ivjtxtUnderlyingPrice == null) {
			try {
				ivjtxtUnderlyingPrice = new java.awt.TextField();
				ivjtxtUnderlyingPrice.setName("txtUnderlyingPrice");
				ivjtxtUnderlyingPrice.setBackground(java.awt.Color.white);
				ivjtxtUnderlyingPrice.setBounds(333, 15, 85, 23);
				ivjtxtUnderlyingPrice.setEditable(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtUnderlyingPrice;
	}

	/**
	 * Return the underlyingChoice property value.
	 * 
	 * @return ChoicePanel
	 */
	private ChoicePanel getunderlyingChoice() {
		if (ivjunderlyingChoice == null) {
			try {
				ivjunderlyingChoice = new fws.ifisd.base.screen.component.ChoicePanel();
				ivjunderlyingChoice.setName("underlyingChoice");
				ivjunderlyingChoice.setBounds(23, 15, 300, 23);
				ivjunderlyingChoice.setForeground(java.awt.Color.white);
				ivjunderlyingChoice.setDisplayedText("Underlying         ");

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjunderlyingChoice;
	}

	public String getUnderlyingIdentity() {
		return underlyingIdentity;
	}

	public long getUnderlyingIndex() {
		return underlyingIndex;
	}

	public double[] getUnderlyingList() {

		Hashtable param = new Hashtable();
		param.put("session_check", this.getSessionCheck());
		param.put("underlying_index", "0");
		param.put("underlying_idextity", "");

		Vector result = PlotterUtils.httpPostRequest(getRequestURL(), PlotterUtils.createContent(1, param));
		Hashtable rh = PlotterUtils.parseData(1, result);
		Hashtable hm_head = (Hashtable) rh.get("res_header");
		String status = (String) hm_head.get("status");
		String underly = (String) hm_head.get("underlying_value");

		double[] u = null;
		if (status.equals("ok")) {

			String[] tmp = FieldsList.list(underly, 'd');
			u = new double[tmp.length];
			for (int i = 0; i < tmp.length; i++) {
				u[i] = StringUtils.strToDouble(tmp[i]);
			}
			return u;
		} else {

			getlbError().setText((String) hm_head.get("reason"));
			getlbError().setVisible(true);
			getlbError().requestFocus();
			getSumitButton().setEnabled(false);
			getChoiceMovement().setEnabled(false);
			getChoiceMoving().setEnabled(false);
			getExpMonthChoice().setEnabled(false);
			getExpYearChoice().setEnabled(false);
			getSmallGraphPanel().setEnabled(false);
			return null;
		}
	}

	public double getUnderlyingPrice() {
		return underlyingPrice;
	}

	public double[] getUnderlyingValue() {
		return underlyingValue;
	}

	public double[] getUnderlyList() {
		return underlyList;
	}

	public WizardPanel getWizardPanel() {
		return wizardPanel;
	}

	private void handleException(Throwable exception) {

		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception
	 *                The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		getSumitButton().addActionListener(ivjEventHandler);
		getlbError().addKeyListener(ivjEventHandler);
		getbtnUpdatePort().addActionListener(ivjEventHandler);
		getExpYearChoice().addItemListener(ivjEventHandler);
		getunderlyingChoice().addItemListener(ivjEventHandler);
		getbtnReloadUnderlying().addActionListener(ivjEventHandler);
	}

	/**
	 * 初始化畫面及相關元件
	 */
	private void initialize() {
		try {
			setName("DelivativeGuideLinePanel");
			setSize(800, 570);
			add(
					getPredictionPanel(),
					getPredictionPanel().getName());
			initConnections();

		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		getlbError().setVisible(false);
		getlbError().setText("");
		getMkMovementBorder().setLabel("Market Movement?");
		getMkMovingBorder().setLabel("Moving Level?");
		getExpireBorder().setLabel("Options series");
		getGraphBorder().setLabel("Graph Recommend Strategy: ");
		getTableBorder().setLabel("Series Recommend Strategy: ");
		setSessionCheck("iFISd-1234567890");
		// 取得下單WEB SERVER 的位置
		setRequestURL(IFisScreenParameter.getSelf().getNavigateURL());

		try {
			int year = PlotterUtils.getYEAR(java.util.Locale.US);
			// 接著要顯示有效日期對照的月份
			setMonthToChoice(year);
			setYearToChoice();

			// 計算商品之間股合合約的間隔
			setStrikePriceInterval(PlotterUtils.calStrikePriceInterval(SecuritiesTable.getSecuritiesTable()));

			// 取得標的資料
			setUnderlyList(getUnderlyingList());

			// 取得標的
			Underlying[] u = UnderlyingTable.getUnderlyingTable();

			// 以清單中最後一筆報價作為標的價格
			setUnderlyingPrice(getUnderlyList()[getUnderlyList().length - 1]);

			String[] tmp = new String[getUnderlyList().length];
			for (int i = 0; i < getUnderlyList().length; i++) {
				tmp[i] = u[i].getName();
			}

			getunderlyingChoice().setChoiceList(tmp);
			getunderlyingChoice().setChoiceForeground(java.awt.Color.black);
			getunderlyingChoice().setSelectedChoiceIndex(getUnderlyList().length - 1);

			gettxtUnderlyingPrice().setText("" + getUnderlyingPrice());

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		getSmallGraphPanel().setSmallGraph(true);
		gettxtUnderlyingPrice().setForeground(java.awt.Color.black);
		getbtnReloadUnderlying().setForeground(java.awt.Color.black);
	}

	@Override
	protected void initScreenVariable() {

	}

	public void lbError_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		getlbError().setText("");
		getlbError().setVisible(false);
		getSumitButton().setEnabled(true);
		getChoiceMovement().setEnabled(true);
		getChoiceMoving().setEnabled(true);
		getExpMonthChoice().setEnabled(true);
		getExpYearChoice().setEnabled(true);
		getSmallGraphPanel().setEnabled(true);
		getExpMonthChoice().requestFocus();
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            java.lang.String[] An array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			/* Create the frame */
			java.awt.Frame frame = new java.awt.Frame();
			DelivativeGuideLinePanel panel;
			panel = new DelivativeGuideLinePanel();

			frame.add("Center", panel);
			frame.setSize(panel.getSize());

			java.awt.event.WindowListener aWindowListener = new java.awt.event.WindowAdapter() {

				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};

			};

			frame.addWindowListener(aWindowListener);
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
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

	@Override
	public void resize() {

	}

	public void searchPredictionStrategy(int mkMovement, int mkMoving) {
		if (getUnderlyingPrice() == 0) {
			return;
		}

		if (getunderlyingChoice().getSelectedChoice().indexOf("GOLD") != -1)
			return;

		char expMonth = getExpMonthChoice().getSelectedChoice().charAt(1);
		String expYear = getExpYearChoice().getSelectedChoice().trim().substring(2);

		// 買權
		Securities sec_long_call = null, sec_short_call = null;
		Securities sec_long_call_1 = null, sec_short_call_1 = null;
		// 賣權
		Securities sec_long_put = null, sec_short_put = null;

		int long_call_position = 0, short_call_position = 0;
		int long_call_position_1 = 0, short_call_position_1 = 0;
		int long_put_position = 0, short_put_position = 0;

		String[][] strategy = new String[3][5];
		// 存取計算 summary P/L 的XY值

		Vector dSet = new Vector();

		int c = 0;
		switch (mkMovement) {
		case MARKET_MOVEMENT_UP:
			switch (mkMoving) {
			case MARKET_MOVING_LOW:// Low
				// long call
				sec_long_call = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'1', 'C', expMonth, expYear, "");
				// short call
				sec_short_call = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'3', 'C', expMonth, expYear,
						sec_long_call.getSecSymbol());
				long_call_position = 1;
				short_call_position = 1;
				// 取得LONG CALL 和SHORT CALL 的平均成本
				String[] s = new String[2];
				s[0] = sec_long_call.getSecSymbol();
				s[1] = sec_short_call.getSecSymbol();
				double[] avg = getAvgPrice(s);

				if (sec_long_call != null) {
					strategy[c][1] = sec_long_call.getSecSymbol();
					strategy[c][0] = "Long";
					strategy[c][2] = "" + long_call_position;
					strategy[c][3] = "" + avg[0];
					strategy[c][4] = "" + sec_long_call.getMultiplier();
					dSet.addElement(PlotterUtils.calXYLongCall(
							getUnderlyingPrice(),
							sec_long_call.getStrikePrice(), avg[0],
							sec_long_call.getMultiplier(), long_call_position));
				}
				c++;
				if (sec_short_call != null) {
					strategy[c][1] = sec_short_call.getSecSymbol();
					strategy[c][0] = "Short";
					strategy[c][2] = "" + short_call_position;
					strategy[c][3] = "" + avg[1];
					strategy[c][4] = "" + sec_long_call.getMultiplier();
					dSet.addElement(PlotterUtils.calXYShortCall(
							getUnderlyingPrice(),
							sec_short_call.getStrikePrice(), avg[1],
							sec_long_call.getMultiplier(), short_call_position));
				}

				break;
			case MARKET_MOVING_INTERMEDIATE: {// intermediate
				// long call
				sec_long_call = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'1', 'C', expMonth, expYear, "");
				long_call_position = 1;

				// 取得 long call 的平均成本
				s = new String[1];
				s[0] = sec_long_call.getSecSymbol();
				avg = getAvgPrice(s);

				if (sec_long_call != null) {
					strategy[0][1] = sec_long_call.getSecSymbol();
					strategy[0][0] = "Long";
					strategy[0][2] = "" + long_call_position;
					strategy[0][3] = "" + avg[0];
					strategy[0][4] = "" + sec_long_call.getMultiplier();
					dSet.addElement(PlotterUtils.calXYLongCall(
							getUnderlyingPrice(),
							sec_long_call.getStrikePrice(), avg[0],
							sec_long_call.getMultiplier(), long_call_position));
				}

				break;
			}
			case MARKET_MOVING_HIGH:// High
				// short call
				sec_short_call = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'1', 'C', expMonth, expYear, "");
				// long call
				sec_long_call = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'3', 'C', expMonth, expYear,
						sec_short_call.getSecSymbol());

				short_call_position = 1;
				long_call_position = 2;
				// 取得LONG CALL 和SHORT CALL 的平均成本
				String[] s1 = new String[2];
				s1[0] = sec_short_call.getSecSymbol();
				s1[1] = sec_long_call.getSecSymbol();
				double[] avg_1 = getAvgPrice(s1);

				if (sec_short_call != null) {
					strategy[0][1] = sec_short_call.getSecSymbol();
					strategy[0][0] = "Short";
					strategy[0][2] = "" + short_call_position;
					strategy[0][3] = "" + avg_1[0];
					strategy[0][4] = "" + sec_long_call.getMultiplier();
					dSet.addElement(PlotterUtils.calXYShortCall(
							getUnderlyingPrice(),
							sec_short_call.getStrikePrice(), avg_1[0],
							sec_short_call.getMultiplier(), short_call_position));
				}

				if (sec_long_call != null) {
					strategy[1][1] = sec_long_call.getSecSymbol();
					strategy[1][0] = "Long";
					strategy[1][2] = "" + long_call_position;
					strategy[1][3] = "" + avg_1[1];
					strategy[1][4] = "" + sec_long_call.getMultiplier();
					dSet.addElement(PlotterUtils.calXYLongCall(
							getUnderlyingPrice(),
							sec_long_call.getStrikePrice(), avg_1[1],
							sec_long_call.getMultiplier(), long_call_position));
				}

				break;
			}
			break;
		case MARKET_MOVEMENT_DOWN:
			switch (mkMoving) {
			case MARKET_MOVING_LOW:// Low
				// long put
				sec_long_put = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'1', 'P', expMonth, expYear, "");
				long_put_position = 1;
				// 取得 long put 的平均成本
				String[] s = new String[1];
				s[0] = sec_long_put.getSecSymbol();
				double[] avg = getAvgPrice(s);

				if (sec_long_put != null) {
					strategy[0][1] = sec_long_put.getSecSymbol();
					strategy[0][0] = "Long";
					strategy[0][2] = "" + long_put_position;
					strategy[0][3] = "" + avg[0];
					strategy[0][4] = "" + sec_long_put.getMultiplier();
					dSet.addElement(PlotterUtils.calXYLongPut(
							getUnderlyingPrice(), sec_long_put.getStrikePrice(),
							avg[0], sec_long_put.getMultiplier(),
							long_put_position));
				}

				break;
			case MARKET_MOVING_INTERMEDIATE: {// Intermediate
				// long put
				sec_long_put = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'1', 'P', expMonth, expYear, "");
				long_put_position = 1;
				// 取得 long put 的平均成本
				s = new String[1];
				s[0] = sec_long_put.getSecSymbol();
				avg = getAvgPrice(s);

				if (sec_long_put != null) {
					strategy[0][1] = sec_long_put.getSecSymbol();
					strategy[0][0] = "Long";
					strategy[0][2] = "" + long_put_position;
					strategy[0][3] = "" + avg[0];
					strategy[0][4] = "" + sec_long_put.getMultiplier();
					dSet.addElement(PlotterUtils.calXYLongPut(
							getUnderlyingPrice(), sec_long_put.getStrikePrice(),
							avg[0], sec_long_put.getMultiplier(),
							long_put_position));
				}
				break;
			}
			case MARKET_MOVING_HIGH:// High
				// short put
				sec_short_put = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'1', 'P', expMonth, expYear, "");
				// long put
				sec_long_put = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'3', 'P', expMonth, expYear,
						sec_short_put.getSecSymbol());

				short_put_position = 1;
				long_put_position = 2;

				// 取得 SHORT PUT 和 LONG PUT 的平均成本
				String[] s2 = new String[2];
				s2[0] = sec_short_put.getSecSymbol();
				s2[1] = sec_long_put.getSecSymbol();
				double[] avg_1 = getAvgPrice(s2);

				if (sec_short_put != null) {
					strategy[0][1] = sec_short_put.getSecSymbol();
					strategy[0][0] = "Short";
					strategy[0][2] = "" + short_put_position;
					strategy[0][3] = "" + avg_1[0];
					strategy[0][4] = "" + sec_short_put.getMultiplier();
					dSet.addElement(PlotterUtils.calXYShortPut(
							getUnderlyingPrice(), sec_short_put.getStrikePrice(),
							avg_1[0], sec_short_put.getMultiplier(),
							short_put_position));
				}

				if (sec_long_put != null) {
					strategy[1][1] = sec_long_put.getSecSymbol();
					strategy[1][0] = "Long";
					strategy[1][2] = "" + long_put_position;
					strategy[1][3] = "" + avg_1[1];
					strategy[1][4] = "" + sec_long_put.getMultiplier();
					dSet.addElement(PlotterUtils.calXYLongPut(
							getUnderlyingPrice(), sec_long_put.getStrikePrice(),
							avg_1[1], sec_long_put.getMultiplier(),
							long_put_position));
				}

				break;
			}
			break;
		case MARKET_MOVEMENT_UP_OR_DOWN:
			switch (mkMoving) {
			case MARKET_MOVING_LOW:// Low
				// short butterfly
				// short call
				sec_short_call = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'1', 'C', expMonth, expYear, "");
				// long call
				sec_long_call = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'3', 'C', expMonth, expYear,
						sec_short_call.getSecSymbol());

				// short call
				sec_short_call_1 = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'3', 'C', expMonth, expYear,
						sec_long_call.getSecSymbol());

				short_call_position = 1;
				long_call_position = 2;
				short_call_position_1 = 1;
				// 取得各商品的平均成本
				String[] s3 = new String[3];
				s3[0] = sec_long_call.getSecSymbol();
				s3[1] = sec_short_call.getSecSymbol();
				s3[2] = sec_short_call_1.getSecSymbol();
				double[] avg_2 = getAvgPrice(s3);

				if (sec_short_call != null) {
					strategy[1][1] = sec_short_call.getSecSymbol();
					strategy[1][0] = "Short";
					strategy[1][2] = "" + short_call_position;
					strategy[1][3] = "" + avg_2[1];
					strategy[1][4] = "" + sec_short_call.getMultiplier();
					dSet.addElement(PlotterUtils.calXYShortCall(
							getUnderlyingPrice(),
							sec_short_call.getStrikePrice(), avg_2[1],
							sec_short_call.getMultiplier(), short_call_position));
				}

				if (sec_long_call != null) {
					strategy[0][1] = sec_long_call.getSecSymbol();
					strategy[0][0] = "Long";
					strategy[0][2] = "" + long_call_position;
					strategy[0][3] = "" + avg_2[0];
					strategy[0][4] = "" + sec_long_call.getMultiplier();
					dSet.addElement(PlotterUtils.calXYLongCall(
							getUnderlyingPrice(),
							sec_long_call.getStrikePrice(), avg_2[0],
							sec_long_call.getMultiplier(), long_call_position));
				}

				if (sec_short_call_1 != null) {
					strategy[2][1] = sec_short_call_1.getSecSymbol();
					strategy[2][0] = "Short";
					strategy[2][2] = "" + short_call_position_1;
					strategy[2][3] = "" + avg_2[2];
					strategy[2][4] = "" + sec_short_call_1.getMultiplier();
					dSet.addElement(PlotterUtils.calXYShortCall(
							getUnderlyingPrice(),
							sec_short_call_1.getStrikePrice(), avg_2[2],
							sec_short_call_1.getMultiplier(),
							short_call_position_1));
				}

				break;
			case MARKET_MOVING_INTERMEDIATE:// Intermediate
				// long straddle
				// long call
				sec_long_call = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'1', 'C', expMonth, expYear, "");

				// long put
				sec_long_put = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'5', 'P', expMonth, expYear,
						sec_long_call.getSecSymbol());

				long_call_position = 1;
				long_put_position = 1;

				// 取得 LONG CALL 和 LONG PUT 的平均成本
				String[] s4 = new String[2];
				s4[0] = sec_long_call.getSecSymbol();
				s4[1] = sec_long_put.getSecSymbol();
				double[] avg_3 = getAvgPrice(s4);

				if (sec_long_call != null) {
					strategy[0][1] = sec_long_call.getSecSymbol();
					strategy[0][0] = "Long";
					strategy[0][2] = "" + long_call_position;
					strategy[0][3] = "" + avg_3[0];
					strategy[0][4] = "" + sec_long_call.getMultiplier();
					dSet.addElement(PlotterUtils.calXYLongCall(
							getUnderlyingPrice(),
							sec_long_call.getStrikePrice(), avg_3[0],
							sec_long_call.getMultiplier(), long_call_position));
				}

				if (sec_long_put != null) {
					strategy[1][1] = sec_long_put.getSecSymbol();
					strategy[1][0] = "Long";
					strategy[1][2] = "" + long_put_position;
					strategy[1][3] = "" + avg_3[1];
					strategy[1][4] = "" + sec_long_put.getMultiplier();
					dSet.addElement(PlotterUtils.calXYLongPut(
							getUnderlyingPrice(),
							sec_long_put.getStrikePrice(), avg_3[1],
							sec_long_put.getMultiplier(), long_put_position));
				}

				break;
			case MARKET_MOVING_HIGH:// High
				// long straddle
				// long put
				sec_long_put = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'1', 'P', expMonth, expYear, "");
				// long call
				sec_long_call = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'3', 'C', expMonth, expYear,
						sec_long_put.getSecSymbol());

				long_put_position = 1;
				long_call_position = 1;

				// 取得 LONG PUT 和 LONG CALL 的平均成本
				String[] s5 = new String[2];
				s5[0] = sec_long_put.getSecSymbol();
				s5[1] = sec_long_call.getSecSymbol();
				double[] avg_4 = getAvgPrice(s5);

				if (sec_long_put != null) {
					strategy[0][1] = sec_long_put.getSecSymbol();
					strategy[0][0] = "Long";
					strategy[0][2] = "" + long_put_position;
					strategy[0][3] = "" + avg_4[0];
					strategy[0][4] = "" + sec_long_put.getMultiplier();
					dSet.addElement(PlotterUtils.calXYLongPut(
							getUnderlyingPrice(),
							sec_long_put.getStrikePrice(), avg_4[0],
							sec_long_put.getMultiplier(), long_put_position));
				}

				if (sec_long_call != null) {
					strategy[1][1] = sec_long_call.getSecSymbol();
					strategy[1][0] = "Long";
					strategy[1][2] = "" + long_call_position;
					strategy[1][3] = "" + avg_4[1];
					strategy[1][4] = "" + sec_long_call.getMultiplier();
					dSet.addElement(PlotterUtils.calXYLongCall(
							getUnderlyingPrice(),
							sec_long_call.getStrikePrice(), avg_4[1],
							sec_long_call.getMultiplier(), long_call_position));
				}

				break;
			}
			break;
		case MARKET_MOVEMENT_STABLE:
			switch (mkMoving) {
			case MARKET_MOVING_LOW:// Low
				// long butterfly
				// long call
				sec_long_call = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'1', 'C', expMonth, expYear, "");
				long_call_position = 1;
				// short call
				sec_short_call = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'3', 'C', expMonth, expYear,
						sec_long_call.getSecSymbol());

				short_call_position = 2;

				// long call
				sec_long_call_1 = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'3', 'C', expMonth, expYear,
						sec_short_call.getSecSymbol());

				long_call_position_1 = 1;
				// 取得各商品的平均成本
				String[] s6 = new String[3];
				s6[0] = sec_long_call.getSecSymbol();
				s6[1] = sec_short_call.getSecSymbol();
				s6[2] = sec_long_call_1.getSecSymbol();
				double[] avg_5 = getAvgPrice(s6);

				if (sec_long_call != null) {
					strategy[0][1] = sec_long_call.getSecSymbol();
					strategy[0][0] = "Long";
					strategy[0][2] = "" + long_call_position;
					strategy[0][3] = "" + avg_5[0];
					strategy[0][4] = "" + sec_long_call.getMultiplier();
					dSet.addElement(PlotterUtils.calXYLongCall(
							getUnderlyingPrice(),
							sec_long_call.getStrikePrice(), avg_5[0],
							sec_long_call.getMultiplier(), long_call_position));
				}

				if (sec_short_call != null) {
					strategy[1][1] = sec_short_call.getSecSymbol();
					strategy[1][0] = "Short";
					strategy[1][2] = "" + short_call_position;
					strategy[1][3] = "" + avg_5[1];
					strategy[1][4] = "" + sec_short_call.getMultiplier();
					dSet.addElement(PlotterUtils.calXYShortCall(
							getUnderlyingPrice(),
							sec_short_call.getStrikePrice(), avg_5[1],
							sec_short_call.getMultiplier(), short_call_position));
				}

				if (sec_long_call_1 != null) {
					strategy[2][1] = sec_long_call_1.getSecSymbol();
					strategy[2][0] = "Long";
					strategy[2][2] = "" + long_call_position_1;
					strategy[2][3] = "" + avg_5[2];
					strategy[2][4] = "" + sec_long_call_1.getMultiplier();
					dSet.addElement(PlotterUtils.calXYLongCall(
							getUnderlyingPrice(),
							sec_long_call_1.getStrikePrice(), avg_5[2],
							sec_long_call_1.getMultiplier(),
							long_call_position_1));
				}

				break;
			case MARKET_MOVING_INTERMEDIATE:// Intermediate
				// short straddle
				// short call
				sec_short_call = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'1', 'C', expMonth, expYear, "");
				// short put
				sec_short_put = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'5', 'P', expMonth, expYear,
						sec_short_call.getSecSymbol());

				short_call_position = 1;
				short_put_position = 1;

				// 取得 SHORT CALL 和 SHORT PUT 的平均成本
				String[] s7 = new String[2];
				s7[0] = sec_short_call.getSecSymbol();
				s7[1] = sec_short_put.getSecSymbol();
				double[] avg_6 = getAvgPrice(s7);

				if (sec_short_call != null) {
					strategy[0][1] = sec_short_call.getSecSymbol();
					strategy[0][0] = "Short";
					strategy[0][2] = "" + short_call_position;
					strategy[0][3] = "" + avg_6[0];
					strategy[0][4] = "" + sec_short_call.getMultiplier();
					dSet.addElement(PlotterUtils.calXYShortCall(
							getUnderlyingPrice(),
							sec_short_call.getStrikePrice(),
							avg_6[0],
							sec_short_call.getMultiplier(), short_call_position));
				}

				if (sec_short_put != null) {
					strategy[1][1] = sec_short_put.getSecSymbol();
					strategy[1][0] = "Short";
					strategy[1][2] = "" + short_put_position;
					strategy[1][3] = "" + avg_6[1];
					strategy[1][4] = "" + sec_short_put.getMultiplier();
					dSet.addElement(PlotterUtils.calXYShortPut(
							getUnderlyingPrice(),
							sec_short_put.getStrikePrice(), avg_6[1],
							sec_short_put.getMultiplier(), short_put_position));
				}

				break;
			case MARKET_MOVING_HIGH:// High
				// short straddle
				// short put
				sec_short_put = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'1', 'P', expMonth, expYear, "");
				// short call
				sec_short_call = PlotterUtils.findSecuritiesNearlyUnderlying(
						SecuritiesTable.getSecuritiesTable(),
						getUnderlyingPrice(), getStrikePriceInterval(),
						'3', 'C', expMonth, expYear,
						sec_short_put.getSecSymbol());

				short_put_position = 1;
				short_call_position = 1;
				// 取得 SHORT PUT 和 SHORT CALL 的平均成本
				String[] s8 = new String[2];

				s8[0] = sec_short_put.getSecSymbol();
				s8[1] = sec_short_call.getSecSymbol();
				double[] avg_7 = getAvgPrice(s8);

				if (sec_short_put != null) {
					strategy[0][1] = sec_short_put.getSecSymbol();
					strategy[0][0] = "Short";
					strategy[0][2] = "" + short_put_position;
					strategy[0][3] = "" + avg_7[0];
					strategy[0][4] = "" + sec_short_put.getMultiplier();
					dSet.addElement(PlotterUtils.calXYShortPut(
							getUnderlyingPrice(),
							sec_short_put.getStrikePrice(), avg_7[0],
							sec_short_put.getMultiplier(), short_put_position));
				}

				if (sec_short_call != null) {
					strategy[1][1] = sec_short_call.getSecSymbol();
					strategy[1][0] = "Short";
					strategy[1][2] = "" + short_call_position;
					strategy[1][3] = "" + avg_7[1];
					strategy[1][4] = "" + sec_short_call.getMultiplier();
					dSet.addElement(PlotterUtils.calXYShortCall(
							getUnderlyingPrice(),
							sec_short_call.getStrikePrice(), avg_7[1],
							sec_short_call.getMultiplier(), short_call_position));
				}
				break;
			}
			break;
		}
		// 設定TABLE
		setPredictionStrategy(strategy);
		// 設定圖形
		setPlotDataset(dSet);
	}

	@Override
	public void setAccID(String accID) {
		this.accID = accID;
	}

	public void setDefaultScreenHeight(int defaultScreenHeight) {
		this.defaultScreenHeight = defaultScreenHeight;
	}

	public void setGoldMonthToChoice(int year) {
		java.text.Format fm = new java.text.SimpleDateFormat("MM");
		java.text.Format fy = new java.text.SimpleDateFormat("yyyy", java.util.Locale.US);

		String m = fm.format(new java.util.Date());
		String y = fy.format(new java.util.Date());

		int m1 = StringUtils.strToInt(m);
		int y1 = StringUtils.strToInt(y);
		String[] s = null;
		// 假如年及相同的!
		if (y1 == year) {
			if (m1 <= 6) {
				s = new String[3];
				s[0] = "[M] Jun";
				s[1] = "[Q] Aug";
				s[2] = "[V] Oct";
			} else if ((m1 > 6) && (m1 <= 8)) {
				s = new String[2];
				s[0] = "[Q] Aug";
				s[1] = "[V] Oct";
			} else if ((m1 > 8) && (m1 <= 10)) {
				s = new String[1];
				s[0] = "[V] Oct";
			}
		} else {
			if ((m1 > 6) && (m1 <= 8)) {
				s = new String[1];
				s[0] = "[M] Jun";
			} else if (m1 < 8) {
				s = new String[2];
				s[0] = "[M] Jun";
				s[1] = "[Q] Aug";
			}
		}
		// 設定成月份的選項!
		getExpMonthChoice().setChoiceList(s);
	}

	public void setLastSale(double[] lastSale) {
		this.lastSale = lastSale;
	}

	// 設定月份的對照
	/**
	 * 
	 * H=March, M=June U=September Z=December
	 */
	public void setMonthToChoice(int year) {
		java.text.Format fm = new java.text.SimpleDateFormat("MM");
		java.text.Format fy = new java.text.SimpleDateFormat("yyyy", java.util.Locale.US);

		String m = fm.format(new java.util.Date());
		String y = fy.format(new java.util.Date());

		int m1 = StringUtils.strToInt(m);
		int y1 = StringUtils.strToInt(y);
		String[] s = null;
		// 假如年及相同的!
		if (y1 == year) {
			if (m1 <= 3) {
				s = new String[4];
				s[0] = "[H] Mar";
				s[1] = "[M] Jun";
				s[2] = "[U] Sep";
				s[3] = "[Z] Dec";
			} else if ((m1 > 3) && (m1 <= 6)) {
				s = new String[3];
				s[0] = "[M] Jun";
				s[1] = "[U] Sep";
				s[2] = "[Z] Dec";
			} else if ((m1 > 6) && (m1 <= 9)) {
				s = new String[2];
				s[0] = "[U] Sep";
				s[1] = "[Z] Dec";
			} else if ((m1 > 9) && (m1 <= 12)) {
				s = new String[1];
				s[0] = "[Z] Dec";
			}
		} else {
			if ((m1 > 3) && (m1 <= 6)) {
				s = new String[1];
				s[0] = "[H] Mar";
			} else if ((m1 > 6) && (m1 <= 9)) {
				s = new String[2];
				s[0] = "[H] Mar";
				s[1] = "[M] Jun";
			} else if (m1 > 9) {
				s = new String[3];
				s[0] = "[H] Mar";
				s[1] = "[M] Jun";
				s[2] = "[U] Sep";
			}
		}
		// 設定成月份的選項!
		getExpMonthChoice().setChoiceList(s);
	}

	public void setPlotDataset(Vector plotDataset) {
		this.plotDataset = plotDataset;
	}

	public void setPredictionStrategy(String[][] predictionStrategy) {
		this.predictionStrategy = predictionStrategy;
	}

	@Override
	public void setRepaint(boolean b) {

	}

	public void setRequestURL(String requestURL) {
		this.requestURL = requestURL;
	}

	public void setSessionCheck(String sessionCheck) {
		this.sessionCheck = sessionCheck;
	}

	public void setStrikePriceInterval(int strikePriceInterval) {
		this.strikePriceInterval = strikePriceInterval;
	}

	public void setUnderlyingIdentity(String underlyingIdentity) {
		this.underlyingIdentity = underlyingIdentity;
	}

	public void setUnderlyingIndex(long underlyingIndex) {
		this.underlyingIndex = underlyingIndex;
	}

	public void setUnderlyingPrice(double underlyingPrice) {
		this.underlyingPrice = underlyingPrice;
	}

	public void setUnderlyingValue(double[] underlyingValue) {
		this.underlyingValue = underlyingValue;
	}

	public void setUnderlyList(double[] underlyList) {
		this.underlyList = underlyList;
	}

	public void setWizardPanel(WizardPanel wizardPanel) {
		this.wizardPanel = wizardPanel;
	}

	// 設定到期年份的選項
	public void setYearToChoice() {
		// 因為沒有指定locale, 所以會是依系統預設的
		java.text.Format fm = new java.text.SimpleDateFormat("MM");
		java.text.Format fy = new java.text.SimpleDateFormat("yyyy", java.util.Locale.US);
		String m = fm.format(new java.util.Date());
		String y = fy.format(new java.util.Date());

		int m1 = StringUtils.strToInt(m);
		int y1 = StringUtils.strToInt(y);
		String[] s = null;
		if (m1 <= 3) {
			s = new String[1];
			s[0] = "" + y1;
		} else {
			s = new String[2];
			s[0] = "" + y1;
			s[1] = "" + (y1 + 1);
		}
		// 設定成年份的選項!
		getExpYearChoice().setChoiceList(s);
	}

	public void sumitButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		int movement = getChoiceMovement().getSelectedIndex();
		int moving = getChoiceMoving().getSelectedIndex();
		if (getunderlyingChoice().getSelectedChoice().indexOf("GOLD") != -1) {
			return;
		}
		char mkmovement = ' ', mkmoving = ' ';
		String recommendStrategy = "";
		switch (movement) {
		case 0:
			mkmovement = MARKET_MOVEMENT_UP;
			switch (moving) {
			case 0:
				mkmoving = MARKET_MOVING_LOW;
				// 長期大漲
				recommendStrategy = "Bull Call";
				break;
			case 1:
				mkmoving = MARKET_MOVING_INTERMEDIATE;
				// 短期大漲
				recommendStrategy = "Long Call Spread";
				break;
			case 2:
				mkmoving = MARKET_MOVING_HIGH;
				// 狂大漲
				recommendStrategy = "Call Back Spread";
				break;
			}
			break;
		case 1:
			mkmovement = MARKET_MOVEMENT_DOWN;
			switch (moving) {
			case 0:
				mkmoving = MARKET_MOVING_LOW;
				// 長期大跌
				recommendStrategy = "Bear Put";
				break;
			case 1:
				mkmoving = MARKET_MOVING_INTERMEDIATE;
				// 短期大跌
				recommendStrategy = "Long Put";
				break;
			case 2:
				mkmoving = MARKET_MOVING_HIGH;
				// 狂大跌
				recommendStrategy = "Put Back Spread";
				break;
			}
			break;
		case 2:
			mkmovement = MARKET_MOVEMENT_UP_OR_DOWN;
			switch (moving) {
			case 0:
				mkmoving = MARKET_MOVING_LOW;
				// 長期大漲大跌
				recommendStrategy = "Short Butterfly";
				break;
			case 1:
				mkmoving = MARKET_MOVING_INTERMEDIATE;
				// 短期大漲大跌
				recommendStrategy = "Long Straddle";
				break;
			case 2:
				mkmoving = MARKET_MOVING_HIGH;
				// 狂大漲大跌
				recommendStrategy = "Long Straddle";
				break;
			}
			break;
		case 3:
			mkmovement = MARKET_MOVEMENT_STABLE;
			switch (moving) {
			case 0:
				mkmoving = MARKET_MOVING_LOW;
				// 長期在一個範圍內震盪
				recommendStrategy = "Long Butterfly";
				break;
			case 1:
				mkmoving = MARKET_MOVING_INTERMEDIATE;
				// 短期在一個範圍內震盪
				recommendStrategy = "Short Straddle";
				break;
			case 2:
				mkmoving = MARKET_MOVING_HIGH;
				// 狂在一個範圍內震盪
				recommendStrategy = "Short Straddle";
				break;
			}
			break;
		}

		// 搜尋策略組合
		searchPredictionStrategy(mkmovement, mkmoving);

		// 設定Border的Label
		getGraphBorder().setLabel("Graph Recommend Strategy : " + recommendStrategy);
		getTableBorder().setLabel("Series Recommend Strategy : " + recommendStrategy);

		// 計算指數的最大值和最小值
		int min_underly = (int) getUnderlyingPrice() - ((int) ((int) getUnderlyingPrice() * 0.3f));
		int max_underly = (int) getUnderlyingPrice() + ((int) ((int) getUnderlyingPrice() * 0.3f));

		getSmallGraphPanel().setCoordinate((int) Math.round(getUnderlyingPrice()), 0);
		getSmallGraphPanel().setXRange(new PlotDataRange(min_underly, max_underly));
		PlotDataSet ds = new PlotDataSet(java.awt.SystemColor.green);
		ds.setTextColor(java.awt.SystemColor.green);
		Vector v = PlotterUtils.calSummaryXYStrategy(getPlotDataset());

		for (int i = 0; i < v.size(); i++) {
			double[] xy = (double[]) v.elementAt(i);
			ds.addValue(xy[0], xy[1]);
		}
		getSmallGraphPanel().addDataSet(ds, true);
		getSmallGraphPanel().repaint();

		// 清除並填入TABLE
		getStratetyTable().setRepaint(false);
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				getStratetyTable().setGridCell(i, j, "");
			}
		}
		getStratetyTable().setRepaint(true);

		getStratetyTable().setRepaint(false);
		for (int i = 0; i < getPredictionStrategy().length; i++) {
			if ((getPredictionStrategy()[i][0] == null) || (getPredictionStrategy()[i][0].equals(""))) {
				break;
			}
			for (int j = 0; j < getPredictionStrategy()[i].length; j++) {

				if (getPredictionStrategy()[i][0].equalsIgnoreCase("Long")) {
					getStratetyTable().setCellForeColor(i, j, java.awt.Color.cyan);
				} else {
					getStratetyTable().setCellForeColor(i, j, java.awt.Color.magenta);
				}

				getStratetyTable().setGridCell(i, j, getPredictionStrategy()[i][j]);
			}
		}
		getStratetyTable().setRepaint(true);
		getStratetyTable().repaint();
	}

	public void underlyingChoice_ItemStateChanged(java.awt.event.ItemEvent e) {

		int idx = getunderlyingChoice().getSelectedChoiceIndex();
		double ud = getUnderlyList()[idx];
		gettxtUnderlyingPrice().setText(KnFormat.getDouble(ud, 2));

		int year = PlotterUtils.getYEAR(java.util.Locale.US);
		if (getunderlyingChoice().getSelectedChoice().indexOf("GOLD") == -1) {
			// 接著要顯示有效日期對照的月份
			setMonthToChoice(year);
		} else {
			// 黃金只有三個月
			setGoldMonthToChoice(year);
		}

	}

	@Override
	public void update(Observable message) {

	}

	@Override
	public void updateBsctByTime(Object[] obj) {

	}

	@Override
	public void updateBsctSometimes(Object[] obj) {

	}
}
