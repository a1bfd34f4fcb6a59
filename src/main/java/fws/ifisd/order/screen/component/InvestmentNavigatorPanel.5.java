package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextList;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.PlotSimulate;
import fws.ifisd.wizard.utils.PlotterUtils;
import java.awt.Color;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

public class InvestmentNavigatorPanel extends BaseOrderPanel {
	private PlotSimulate ivjSimmulateGraphPanel = null;
	private ScsGrid ivjtbGraphSim = null;
	
	public double[] underlyingValue;
	private String sessionCheck;
	private String requestURL;
	private double underlyingPrice;
	private TextField ivjpageCountField = null;
	private ScsGrid ivjtotalGrid = null;
	private ScsGrid ivjportGrid = null;
	private TextFixLength ivjtoText = null;
	private TextVolume ivjQtyText = null;
	private TextList ivjSideListText = null;
	private TextField ivjtxtUnderlyingPrice = null;
	public int rowIdx;
	private WizardPanel wizardPanel;
	private ChoicePanel ivjunderlyingChoice = null;
	
	private int page;
	private int toCnt;
	
	private InvestmentNavigatorPanel tempNavigatorPanel;
	private Panel ivjNavigatorPanel = null;
	private double[] underlyList;
	private TextPrice ivjtxtAvgPrice = null;
	
	private String secSymbol;
	private long pubVolume;
	private long volume;
	private char side;
	private double price;
	private String showPrice;
	
	private char orderType;
	private TextList ivjtxtConfirm = null;
	
	/**
	 * Builds the main panel lazily with absolute layout, so every child relies on its own
	 * setBounds within the 800x570 area. A Throwable during construction is only printed, which
	 * can leave a partly filled panel that is still returned.
	 */
	private Panel getNavigatorPanel() {
		if (ivjNavigatorPanel == null) {
			try {
				ivjNavigatorPanel = new Panel();
				ivjNavigatorPanel.setName("NavigatorPanel");
				ivjNavigatorPanel.setLayout(null);
				ivjNavigatorPanel.setBackground(Color.black);
				ivjNavigatorPanel.setBounds(0, 0, 800, 570);
				// The recursive getNavigatorPanel() calls are safe only because the field is
				// assigned before them; moving the assignment below these adds would recurse
				// without end.
				getNavigatorPanel().add(getInputAccount(),
						getInputAccount().getName());
				getNavigatorPanel().add(getlbAccount(),
						getlbAccount().getName());
				getNavigatorPanel().add(getbtnLoad(),
						getbtnLoad().getName());
				getNavigatorPanel().add(getbtnSave(),
						getbtnSave().getName());
				getNavigatorPanel().add(getbtnRefresh(),
						getbtnRefresh().getName());
				getNavigatorPanel().add(getbtnImportPort(),
						getbtnImportPort().getName());
				getNavigatorPanel().add(getbtnCancel(),
						getbtnCancel().getName());
				getNavigatorPanel().add(getbtnSendOrder(),
						getbtnSendOrder().getName());
				
				//add instrument grid option :

				getNavigatorPanel().add(getCheckbox1(),
						getCheckbox1().getName());
				getNavigatorPanel().add(getCheckbox2(),
						getCheckbox2().getName());
				getNavigatorPanel().add(getCheckbox3(),
						getCheckbox3().getName());
				getNavigatorPanel().add(getCheckbox4(),
						getCheckbox4().getName());
				getNavigatorPanel().add(getCheckbox5(),
						getCheckbox5().getName());
				
				// The total grid sits at y 100 inside the port grid's area (y 80 to 220), and
				// being added earlier it is painted above the port grid rows there.
				getNavigatorPanel().add(gettotalGrid(),
						gettotalGrid().getName());
				getNavigatorPanel().add(getSideListText(),
						getSideListText().getName());
				getNavigatorPanel().add(getQtyText(),
						getQtyText().getName());
				getNavigatorPanel().add(gettxtAvgPrice(),
						gettxtAvgPrice().getName());
				getNavigatorPanel().add(getportGrid(),
						getportGrid().getName());
				
				getNavigatorPanel().add(getbtnPre(),
						getbtnPre().getName());
				getNavigatorPanel().add(getbtnNext(),
						getbtnNext().getName());
				getNavigatorPanel().add(getpageCountField(),
						getpageCountField().getName());
				
				
				//simmulate option
				getNavigatorPanel().add(getSimmulateGraphPanel(),
						getSimmulateGraphPanel().getName());
				getNavigatorPanel().add(gettbGraphSim(),
						gettbGraphSim().getName());
				
				getNavigatorPanel().add(getlbWarning(),
						getlbWarning().getName());
				getNavigatorPanel().add(getlbError(),
						getlbError().getName());
				getNavigatorPanel().add(getlbGraphRang(),
						getlbGraphRang().getName());
				getNavigatorPanel().add(getfromText(),
						getfromText().getName());
				getNavigatorPanel().add(gettoText(),
						gettoText().getName());
				
				getNavigatorPanel().add(getbtnfromDec(),
						getbtnfromDec().getName());
				getNavigatorPanel().add(getbtnFromInc(),
						getbtnFromInc().getName());

				getNavigatorPanel().add(getbtntoDec(),
						getbtntoDec().getName());
				getNavigatorPanel().add(getbtntoInc(),
						getbtntoInc().getName());
				
				getNavigatorPanel().add(getlbTo(),
						getlbTo().getName());
				getNavigatorPanel().add(getlbFrom(),
						getlbFrom().getName());
				getNavigatorPanel().add(getlbUnderlyingPrice(),
						getlbUnderlyingPrice().getName());
				getNavigatorPanel().add(gettxtUnderlyingPrice(),
						gettxtUnderlyingPrice().getName());
				getNavigatorPanel().add(getlbV1(),
						getlbV1().getName());
				
				getNavigatorPanel().add(getlbH(),
						getlbH().getName());
				getNavigatorPanel().add(getlbH2(),
						getlbH2().getName());
				getNavigatorPanel().add(getlbV2(),
						getlbV2().getName());
				
				getNavigatorPanel().add(getunderlyingChoice(),
						getunderlyingChoice().getName());
				
				getNavigatorPanel().add(getbtnNewOrd(),
						getbtnNewOrd().getName());
				getNavigatorPanel().add(gettxtConfirm(),
						gettxtConfirm().getName());

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNavigatorPanel;
	}
	
	public char getOrderType() {
		return orderType;
	}
	public int getPage() {
		return page;
	}
	private TextField getpageCountField() {
		if (ivjpageCountField == null) {
			try {
				ivjpageCountField = new TextField();
				ivjpageCountField.setName("pageCountField");
				// The initial "1/5" text is a placeholder until paging code updates it; the real
				// page count comes from getTotalPage.
				ivjpageCountField.setText("1/5");
				ivjpageCountField.setBackground(Color.white);
				ivjpageCountField.setBounds(32, 225, 38, 23);
				ivjpageCountField.setEditable(false);
				ivjpageCountField.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjpageCountField;
	}
	private ScsGrid getportGrid() {
		if (ivjportGrid == null) {
			try {
				ivjportGrid = new ScsGrid();
				ivjportGrid.setName("portGrid");
				ivjportGrid.setLineColor(Color.gray);
				ivjportGrid.setHorizontalLines(true);
				   // Each column spec is a pipe-separated string whose fourth field is the width
				   // in pixels; the total grid below uses the same widths so its cells line up
				   // under these columns.
				   String[] portColumnSettings = new String[] {
			          "|RIGHT|CENTER|15|false|true|false|VARIABLEWIDTH", 
			      "Side|LEFT|CENTER|37|false|true|false|VARIABLEWIDTH", 
			      "Instrument|LEFT|CENTER|105|false|true|false|VARIABLEWIDTH", 
			      "Qty|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH", 
			      "Avg Price|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH",
			      "Last Exec|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
			      "Theory Price|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH", 
			      "Delta|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
			      "Gamma|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
			      "Current P/L|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
			      "Theory P/L|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH" };
				   ivjportGrid.setColumnSettings(portColumnSettings);
				   ivjportGrid.setRowSelectColor(Color.white);
				   ivjportGrid.setHeaderColor(Color.white);
				   ivjportGrid.setRowSelectBorderColor(Color.black);
				   ivjportGrid.setVerticalLines(true);
				   ivjportGrid.setHeaderEffect(3);
				   ivjportGrid.setBounds(1, 80, 792, 140);
				   ivjportGrid.setHeaderBackground(Color.blue);
				   ivjportGrid.setBackground(Color.black);
				   ivjportGrid.setForeground(Color.white);
				   ivjportGrid.setGridTextFont(new Font("dialog", 1, 12));
				   // Six rows are set while paging works in steps of five, which leaves one row of
				   // this grid beyond a full page.
				   ivjportGrid.setNumberOfRows(6);
				   ivjportGrid.setFont(new Font("dialog", 0, 12));
				   ivjportGrid.setRowSelectFont(new Font("dialog", 1, 12));
				   ivjportGrid.setGridTextColor(Color.white);
				   ivjportGrid.setEnabled(true);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjportGrid;
	}
	public double getPrice() {
		return price;
	}
	public long getPubVolume() {
		return pubVolume;
	}
	private TextVolume getQtyText() {
		if (ivjQtyText == null) {
			try {
				ivjQtyText = new TextVolume();
				ivjQtyText.setName("QtyText");
				ivjQtyText.setBounds(163, 120, 43, 20);
				
				// Quantity input is limited to five characters.
				ivjQtyText.setLenght(5);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjQtyText;
	}
	public String getRequestURL() {
		return requestURL;
	}
	public int getRowIdx() {
		return rowIdx;
	}
	public String getSecSymbol() {
		return secSymbol;
	}
	public String getSessionCheck() {
		return sessionCheck;
	}
	public String getShowPrice() {
		return showPrice;
	}
	public char getSide() {
		return side;
	}
	private TextList getSideListText() {
		if (ivjSideListText == null) {
			try {
				ivjSideListText = new TextList();
				ivjSideListText.setName("SideListText");
				// The display strings and the char codes are matched by position: "Long" maps to
				// 'l' and "Short" to 'l's partner 's'. Both arrays must keep the same order and
				// length.
				String[] sideStringList = { "Long", "Short"};
				ivjSideListText.setStringList( sideStringList );
				char[] sideCharList = { 'l','s' };
				ivjSideListText.setCharList( sideCharList );
				ivjSideListText.setLength(5);
				ivjSideListText.setBackground(Color.white);
				ivjSideListText.setBounds(16, 120, 41, 20);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjSideListText;
	}
	private PlotSimulate getSimmulateGraphPanel() {
		if (ivjSimmulateGraphPanel == null) {
			try {
				ivjSimmulateGraphPanel = new PlotSimulate();
				ivjSimmulateGraphPanel.setName("SimmulateGraphPanel");
				ivjSimmulateGraphPanel.setShowPoint(false);
				ivjSimmulateGraphPanel.setBounds(302, 225, 490, 310);
				ivjSimmulateGraphPanel.setCursorColor(Color.yellow);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}

		return ivjSimmulateGraphPanel;
	}
	private ScsGrid gettbGraphSim() {
		if (ivjtbGraphSim == null) {
			try {
				ivjtbGraphSim = new ScsGrid();
				ivjtbGraphSim.setName("tbGraphSim");
				  String[] tbGraphColumnSettings = new String[] {
			          "|LEFT|CENTER|67|false|true|false|VARIABLEWIDTH", 
			      "Current|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH", 
			      "Lowest|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH", 
			      "Highest|RIGHT|CENTER|75|false|true|false|VARIABLEWIDTH" };
				   ivjtbGraphSim.setColumnSettings(tbGraphColumnSettings);
				ivjtbGraphSim.setBackground(Color.black);
				ivjtbGraphSim.setForeground(Color.yellow);
				ivjtbGraphSim.setGridTextFont(new Font("dialog", 1, 12));
				ivjtbGraphSim.setNumberOfRows(2);
				ivjtbGraphSim.setHeaderColor(Color.white);
				ivjtbGraphSim.setHeaderEffect(3);
				ivjtbGraphSim.setBounds(0, 253, 266, 80);
				ivjtbGraphSim.setHeaderBackground(Color.blue);
				ivjtbGraphSim.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtbGraphSim;
	}
	
	public InvestmentNavigatorPanel getTempNavigatorPanel() {
		return tempNavigatorPanel;
	}
	public int getToCnt() {
		return toCnt;
	}
	private ScsGrid gettotalGrid() {
		if (ivjtotalGrid == null) {
			try {
				ivjtotalGrid = new ScsGrid();
				ivjtotalGrid.setName("totalGrid");
				
				 // The "500,000,000" headers are never shown because the header is hidden below;
				 // only the widths matter, and they must match the port grid column by column.
				 String[] totalColumnSettings = new String[] {
			          "|CENTER|CENTER|15|false|true|false|VARIABLEWIDTH", 
			      "|CENTER|CENTER|37|false|true|false|VARIABLEWIDTH", 
			      "TOTAL|RIGHT|CENTER|105|false|true|false|VARIABLEWIDTH", 
			      "|CENTER|CENTER|40|false|true|false|VARIABLEWIDTH", 
			      "|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH",
			      "|CENTER|CENTER|65|false|true|false|VARIABLEWIDTH", 
			      "500,000,000|RIGHT|CENTER|90|false|true|false|VARIABLEWIDTH", 
			      "500,000,000|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
			      "500,000,000|RIGHT|CENTER|65|false|true|false|VARIABLEWIDTH", 
			      "500,000,000|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH",
			      "500,000,000|RIGHT|CENTER|110|false|true|false|VARIABLEWIDTH" };
				   ivjtotalGrid.setColumnSettings(totalColumnSettings);
				
				ivjtotalGrid.setBackground(Color.yellow);
				ivjtotalGrid.setForeground(Color.blue);
				ivjtotalGrid.setGridTextFont(new Font("dialog", 1, 12));
				ivjtotalGrid.setNumberOfRows(1);
				ivjtotalGrid.setHeaderColor(Color.blue);
				ivjtotalGrid.setBounds(1, 100, 792, 20);
				ivjtotalGrid.setHeaderBackground(Color.yellow);
				ivjtotalGrid.setShowHeader(false);
				ivjtotalGrid.setGridTextColor(Color.blue);
				ivjtotalGrid.setEnabled(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtotalGrid;
	}
	/**
	 * Pages hold five rows each, so the count is the ceiling of size/5, with a floor of one page
	 * even when the list is empty. Example: 11 rows gives tmp 2, and since 2*5 < 11 the result is
	 * 3; 10 rows gives exactly 2.
	 */
	public int getTotalPage() {
		int totalPage = 0;
		int s = PlotterUtils.getPortInfoList().size();
		if(s<=5) {
			totalPage =1;
		}else {
			int tmp = s/5;
			if(tmp*5 <s) {
				totalPage = tmp+1;
			}else {
				totalPage = tmp;
			}
		}
		return totalPage;
	}
	
	/**
	 * Returns null rather than an empty table when the port info list is empty, so callers must
	 * check for null before reading the totals.
	 */
	public Hashtable getTotalPort() {
		if(PlotterUtils.getPortInfoList().size()==0) {
			return null;
		}
		Hashtable hm = new Hashtable();
		Vector v = PlotterUtils.getPortInfoList();
		double td =0;
		double tg = 0;
		double ttpr = 0;
		double tccl = 0;
		double ttpl = 0;
		// Every row's Delta, Gamma, theoretical price, current P/L and theory P/L are summed as
		// doubles; each value is parsed from the String stored under that key in the row's
		// Hashtable.
		for (int i = 0; i < v.size(); i++) {
			double delta = StringUtils.strToDouble((String)((Hashtable)v.elementAt(i)).get("Delta"));
			double gamma = StringUtils.strToDouble((String)((Hashtable)v.elementAt(i)).get("Gamma"));
			double theoryPr = StringUtils.strToDouble((String)((Hashtable)v.elementAt(i)).get("theor_price"));
			double currPl = StringUtils.strToDouble((String)((Hashtable)v.elementAt(i)).get("current_pl"));
			double theoryPl = StringUtils.strToDouble((String)((Hashtable)v.elementAt(i)).get("theory_pl"));
			td+=delta;
			tg+=gamma;
			ttpr+=theoryPr;
			tccl+=currPl;
			ttpl+=theoryPl;
		}
		// The totals are stored as Strings: Greeks rounded to four decimals, prices and P/L to
		// two. The keys here are what readers of this table must use.
		hm.put("total_delta",""+KnFormat.getDouble(td, 4));
		hm.put("total_gamma",""+KnFormat.getDouble(tg, 4));
		hm.put("total_theory_pr",""+KnFormat.getDouble(ttpr, 2));
		hm.put("total_current_pl",""+KnFormat.getDouble(tccl, 2));
		hm.put("total_theory_pl",""+KnFormat.getDouble(ttpl, 2));
		return hm;
	}
	private TextFixLength gettoText() {
		if (ivjtoText == null) {
			try {
				ivjtoText = new TextFixLength();
				ivjtoText.setName("toText");
				ivjtoText.setBackground(Color.white);
				ivjtoText.setBounds(190, 480, 50, 23);
				
				
				// The to-field accepts at most five characters.
				ivjtoText.setTypeText(2);
				ivjtoText.setMaxLength(5);
				
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtoText;
	}
	private TextPrice gettxtAvgPrice() {
		if (ivjtxtAvgPrice == null) {
			try {
				ivjtxtAvgPrice = new TextPrice();
				ivjtxtAvgPrice.setName("txtAvgPrice");
				
				// The average price is limited to four integer digits and two decimals, and
				// negative values are refused.
				ivjtxtAvgPrice.setLenghtDecimal(2);
				ivjtxtAvgPrice.setMinus(false);
				ivjtxtAvgPrice.setBackground(Color.white);
				ivjtxtAvgPrice.setBounds(206, 120, 66, 20);
				ivjtxtAvgPrice.setLenghtInteger(4);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtAvgPrice;
	}
	private TextList gettxtConfirm() {
		if (ivjtxtConfirm == null) {
			try {
				ivjtxtConfirm = new TextList();
				ivjtxtConfirm.setName("txtConfirm");
				// "Y" maps to 'y' and "N" to 'n' by position, so the two arrays must stay aligned.
				String[] confirmStringList = { "Y", "N"};
				ivjtxtConfirm.setStringList( confirmStringList );
				char[] confirmCharList = { 'y', 'n' };
				ivjtxtConfirm.setCharList(confirmCharList);
				
				ivjtxtConfirm.setBounds(542, 539, 30, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtConfirm;
	}
	private TextField gettxtUnderlyingPrice() {
		if (ivjtxtUnderlyingPrice == null) {
			try {
				ivjtxtUnderlyingPrice = new TextField();
				ivjtxtUnderlyingPrice.setName("txtUnderlyingPrice");
				ivjtxtUnderlyingPrice.setBackground(Color.white);
				ivjtxtUnderlyingPrice.setBounds(620, 20, 70, 23);
				ivjtxtUnderlyingPrice.setEditable(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtUnderlyingPrice;
	}
	private ChoicePanel getunderlyingChoice() {
		if (ivjunderlyingChoice == null) {
			try {
				ivjunderlyingChoice = new ChoicePanel();
				ivjunderlyingChoice.setName("underlyingChoice");
				ivjunderlyingChoice.setFont(new Font("dialog", 1, 12));
				ivjunderlyingChoice.setBounds(213, 20, 265, 23);
				ivjunderlyingChoice.setForeground(Color.white);
				ivjunderlyingChoice.setDisplayedText("  Underlying :     ");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjunderlyingChoice;
	}
	/**
	 * Sends a request of type 1 with underlying_index "0" and returns the parsed underlying
	 * values, or null when the response status is not "ok".
	 */
	public double[] getUnderlyingList() {
		Hashtable param = new Hashtable();
		param.put("session_check", getSessionCheck());
		param.put("underlying_index", "0");
		param.put("underlying_idextity", "");
		Vector result = PlotterUtils.httpPostRequest(getRequestURL(),PlotterUtils.createContent(1, param));
		
		Hashtable rh = PlotterUtils.parseData(1, result);
		// The response header must be present and carry a status, otherwise this dereference
		// throws; the status is compared with "ok" only.
		Hashtable hm_head = (Hashtable)rh.get("res_header");
		String status =(String) hm_head.get("status");
		String u0 = "";
		double[] u = null;
		if(status.equals("ok")){
			u0 = (String)hm_head.get("underlying_value");
			// The underlying_value field is one string split on the character 'd'; each piece is
			// parsed to a double in order, so the array length equals the number of pieces.
			String[] tmp = FieldsList.list(u0,'d');
			u = new double[tmp.length];
			for(int i=0;i<tmp.length;i++){
				u[i] = StringUtils.strToDouble(tmp[i]);
				System.out.println(u[i]);
			}
			return u;
		}else{
			// On failure the server's reason is shown in the error label, the label takes focus,
			// and the panel's inputs are disabled before null is returned.
			getlbError().setText((String)hm_head.get("reason"));
			getlbError().setVisible(true);
			getlbError().requestFocus();
			disableComponent();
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
	public long getVolume() {
		return volume;
	}
	
	public WizardPanel getWizardPanel() {
		return wizardPanel;
	}
	/**
	 * Only prints the stack trace to standard output; nothing is rethrown, so callers carry on
	 * with whatever state the failed step left.
	 */
	private void handleException(Throwable exception) {
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}
	/**
	 * Key presses from the component named "InstrumentText" are forwarded to the temp navigator
	 * panel first, when one is set; the base handler still runs afterwards and its result is what
	 * is returned.
	 */
	@Override
	public boolean handleKeyPressed(KeyEvent e){
		if(getTempNavigatorPanel()!=null){
			// getName may be null for an unnamed component, and equals on it would then throw, so
			// any component reaching here must have a name.
			if(e.getComponent().getName().equals("InstrumentText")){
				getTempNavigatorPanel().handleKeyPressed(e);
			}
		}
		return super.handleKeyPressed(e);
	}
	
}
