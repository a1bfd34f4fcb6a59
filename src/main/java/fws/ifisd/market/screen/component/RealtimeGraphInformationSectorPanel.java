/*
 * Shows a title label and an 8-row, 7-column information grid for the symbol held in secSymbol,
 * refreshed from market messages. update routes each message by symbol: ".SET" goes to setSetValue
 * with a SET graph and a market indicator, other symbols starting with "." are sectors that need
 * both a cached SectorGraph and SectorData, and any other symbol is a security painted from its
 * Securities record and SecurityData. Every value cell is written through the shared DPCompare by
 * choosing compareU or notCompare, then setText, then displayField, so that call order matters for
 * each cell. Grid repaint is switched off around each batch of writes and switched back on
 * afterwards.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.SETGraph;
import fws.ifisd.market.data.Sector;
import fws.ifisd.market.data.SectorData;
import fws.ifisd.market.data.SectorGraph;
import fws.ifisd.market.data.SectorsTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.data.SecurityData;
import fws.ifisd.market.data.SecurityGraph;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;

import java.awt.Font;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Observable;

import javax.swing.SwingConstants;

public class RealtimeGraphInformationSectorPanel extends BasePanel {

	/**
	 * Chooses the branch update takes: ".SET", a leading "." for a sector, or anything else for a
	 * security. The field is public, but only setSecSymbol also clears the grid and drops the
	 * cached sector objects.
	 */
	public String secSymbol = null;

	/**
	 * Latest sector data for the current sector symbol. It is kept between messages so that a data
	 * message can be painted together with the last graph message, and it is reset to null when
	 * the symbol changes.
	 */
	private SectorData sectorData = null;

	/**
	 * Latest sector graph, cached for the same reason as sectorData and reset together with it in
	 * setSecSymbol.
	 */
	private SectorGraph sectorGraph = null;

	/**
	 * Shared cell painter, created only in initScreenVariable. Each cell is set up with compare or
	 * notCompare, then text, and is then written with displayField.
	 */
	private DPCompare compare;
	/**
	 * The flags below are recomputed in the security branch before use: hasClosed is true when the
	 * reference price is above 0, hasTraded when the last sale is above 0, and hasOpened is reused
	 * for each open field in turn.
	 */
	private boolean hasClosed = true;
	private boolean hasTraded = true;
	private boolean hasOpened = true;
	/**
	 * Either 0 or 1, kept in that range by setMarketType; 1 makes the SET branch of update read
	 * the SME market indicator table.
	 */
	private int marketType = 0;
	/**
	 * Labels sit in columns 0 and 4, colon separators in columns 1 and 5, and values in columns 2
	 * and 6.
	 */
	private fws.ifisd.scs.awt.ScsGrid graphInfoGrid = null;
	private fws.ifisd.base.screen.component.SmoothLabel nameLabel = null;

	public RealtimeGraphInformationSectorPanel() {
		super();
		initialize();
	}

	@Override
	protected boolean checkCancelMessage(int recoveryState,
			MessageBase updatedMsgObj) {
		return true;
	}

	@Override
	protected boolean checkRequestMessage(int recoveryState,
			MessageBase updatedMsgObj) {
		return true;
	}

	@Override
	public void clear() {
		// Blanks every value cell in columns 2 and 6 of all rows. It also blanks the label and
		// separator cells in rows 0, 1 and 7 of columns 0–1 and rows 4–5 of columns 4–5, which the
		// security branch writes itself (Ceil, Floor, Avg, Mdeal), so they do not linger after a
		// switch to a sector or SET view.
		setRepaint(false);
		try {
			for (int tmp = 0; tmp < getGraphInfoGrid().getNumberOfRows(); tmp++) {
				for (int col = 0; col < getGraphInfoGrid().getNumberOfColumns(); col++) {
					if ((col == 2) || (col == 6)) {
						getGraphInfoGrid().setGridCell(tmp, col, null);
					}
				}
			}
			getGraphInfoGrid().setGridCell(0,0,null);
			getGraphInfoGrid().setGridCell(0,1,null);
			getGraphInfoGrid().setGridCell(1,0,null);
			getGraphInfoGrid().setGridCell(1,1,null);
			getGraphInfoGrid().setGridCell(7,0,null);
			getGraphInfoGrid().setGridCell(7,1,null);
			getGraphInfoGrid().setGridCell(4,4,null);
			getGraphInfoGrid().setGridCell(4,5,null);
			getGraphInfoGrid().setGridCell(5,4,null);
			getGraphInfoGrid().setGridCell(5,5,null);
		} catch (Exception e) {
			IFisdSystem.println("Catch Exception in RealtimeGraphInformationSectorPanel : clear");
		}
		setRepaint(true);
	}
	/**
	 * Returns the first non-zero index at or after position st, or 0 if none.
	 */
	public double findStartOpen1(SectorGraph sg, int st) {
		// Walks forward from st, skipping null points and zero indexes. For example, indexes
		// [null, 0, 1502.3] with st 0 return 1502.3. When st is already at or past getCount(), the
		// loop never runs and 0 is returned.
		while (sg.getCount() > st) {
			if (sg.getPoint(st) != null) {
				if (sg.getPoint(st).getIndex() != 0)
					return sg.getPoint(st).getIndex();
			}
			st++;
		}
		return 0;
	}
	/**
	 * Returns the first non-zero index at or after position st, or 0 if none.
	 */
	public double findStartOpen1(SETGraph sg, int st) {
		// Same scan over a SET graph; setSetValue calls it with st 0 to get the Open1 value.
		while (sg.getCount() > st) {
			if (sg.getPoint(st) != null) {
				if (sg.getPoint(st).getIndex() != 0)
					return sg.getPoint(st).getIndex();
			}
			st++;
		}
		return 0;
	}
	/**
	 * Lazily creates the information grid.
	 * 
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private ScsGrid getGraphInfoGrid() {
		// Built once on first use. initialize, clear and every painting method reach the grid only
		// through this getter.
		if (graphInfoGrid == null) {
			try {
				graphInfoGrid = new ScsGrid();
				graphInfoGrid.setName("GraphInfoGrid");

				// Seven columns with widths 58, 3, 68, 5, 60, 3 and 98. Value columns 2 and 6 are
				// right-aligned, and columns 1, 3 and 5 are narrow spacers.
				String[] columnSettings = { "Col1|LEFT|CENTER|58|false|true|false|VARIABLEWIDTH", ///0
						"B1|LEFT|CENTER|3|false|true|false|VARIABLEWIDTH", ///1
						"Col2|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH", ///2
						"B2|LEFT|CENTER|5|false|true|false|VARIABLEWIDTH", ///3
						"Col3|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH", ///4
						"B3|LEFT|CENTER|3|false|true|false|VARIABLEWIDTH", ///5
						"Col4|RIGHT|CENTER|98|false|true|false|VARIABLEWIDTH" ///6
				};

				graphInfoGrid.setColumnSettings(columnSettings);
				graphInfoGrid.setHeaderHeight(0);
				// Eight rows, matching row indexes 0–7 used by clear and by all the painting code.
				graphInfoGrid.setNumberOfRows(8);
				graphInfoGrid.setCellSelection(false);
				graphInfoGrid.setGridTextFontAutoResize(true);
				graphInfoGrid.setLocation(0, 5);
				graphInfoGrid.setShowHeader(false);
				graphInfoGrid.setDisableMouse(true);
				graphInfoGrid.setRowHeight(18);

				//Add static text here
				graphInfoGrid.setGridCell(2, 0, "Open1");
				// Fixed labels only. Rows 0, 1 and 7 of column 0 and rows 4 and 5 of column 4 are
				// left for labels written per symbol type.
				graphInfoGrid.setGridCell(3, 0, "Open2");
				graphInfoGrid.setGridCell(4, 0, "OpenN");
				graphInfoGrid.setGridCell(5, 0, "High");
				graphInfoGrid.setGridCell(6, 0, "Low");

				graphInfoGrid.setGridCell(0, 4, "Prior");
				graphInfoGrid.setGridCell(1, 4, "Index");
				graphInfoGrid.setGridCell(2, 4, "Chg");
				graphInfoGrid.setGridCell(3, 4, "%Chg");
				graphInfoGrid.setGridCell(6, 4, "MQty");
				graphInfoGrid.setGridCell(7, 4, "MVal");

				// Colons go into every row of columns 1 and 5. clear blanks some of them, and the
				// security branch writes them back for its own rows.
				for (int tmp = 0; tmp <= 7; tmp++) {
					graphInfoGrid.setGridCell(tmp, 1, ":");
					graphInfoGrid.setGridCell(tmp, 5, ":");
				}
			} catch (java.lang.Throwable exc) {

				handleException(exc);
			}
		}
		return graphInfoGrid;
	}
	/**
	 * Getter for marketType.
	 */
	public int getMarketType() {
		return marketType;
	}
	/**
	 * Lazily creates the name label.
	 * 
	 * @return fws.ifisd.base.screen.component.SmoothLabel
	 */
	private SmoothLabel getNameLabel() {
		// Created once. Its 23-pixel height is also what resize adds below the grid.
		if (nameLabel == null) {
			try {
				nameLabel = new fws.ifisd.base.screen.component.SmoothLabel();
				nameLabel.setName("NameLabel");
				nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
				nameLabel.setFont(new Font("dialog", Font.BOLD, 14));
				nameLabel.setText("");
				nameLabel.setBounds(0, 0, 279, 23);
			} catch (java.lang.Throwable exc) {

				handleException(exc);
			}
		}
		return nameLabel;
	}
	/**
	 * Getter for secSymbol.
	 */
	public String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * Getter for sectorData.
	 */
	private SectorData getSectorData() {
		return sectorData;
	}
	/**
	 * Getter for sectorGraph.
	 */
	private SectorGraph getSectorGraph() {
		return sectorGraph;
	}
	/**
	 * Prints the exception to standard output.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(java.lang.Throwable exception) {

		// Stack traces from component setup go to standard output rather than standard error.
		exception.printStackTrace(System.out);
	}
	/**
	 * @param e
	 *            java.awt.event.KeyEvent
	 */
	@Override
	public boolean handleKeyPressed(KeyEvent e) {
		return false;
	}

	private void initialize() {
		try {
			// Components are added under the names set in their getters, and calling the getters
			// here builds both of them.
			setName("RealtimeGraphInformationSectorPanel");
			setSize(320, 200);
			add(getGraphInfoGrid(), getGraphInfoGrid().getName());
			add(getNameLabel(), getNameLabel().getName());
		} catch (java.lang.Throwable exc) {
			handleException(exc);
		}
	}

	@Override
	protected void initScreenVariable() {
		// compare depends on getSchema(), so painting code that uses compare relies on this method
		// having run first. All colours come from the "BASE1" entry.
		compare = new DPCompare(getSchema());

		setBackground(getBackground("BASE1"));
		getGraphInfoGrid().setBackground(getBackground("BASE1"));
		getGraphInfoGrid().setGridTextColor(getForeground("BASE1"));
		getNameLabel().setBackground(getBackground("BASE1"));
		getNameLabel().setForeground(getForeground("BASE1"));
	}
	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			RealtimeGraphInformationSectorPanel aRealtimeGraphInformationSectorPanel;
			aRealtimeGraphInformationSectorPanel = new RealtimeGraphInformationSectorPanel();
			frame.add("Center", aRealtimeGraphInformationSectorPanel);
			frame.setSize(aRealtimeGraphInformationSectorPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				@Override
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}

	private void manageParameters() {

		// Reads "MarketType" from the screen properties, falling back to the current value.
		// setMarketType then turns anything other than 0 or 1 into 0.
		setMarketType(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "MarketType",
				getMarketType()));
	}

	@Override
	public void resize() {
		// The label is stretched to the panel width first. The panel is then sized to the grid
		// width and to the grid height plus the label height; for example, a grid 150 high with
		// the 23-pixel label gives 173.
		getNameLabel().setSize(getSize().width, getNameLabel().getSize().height);
		setSize(
				getGraphInfoGrid().getSize().width,
				getGraphInfoGrid().getSize().height + getNameLabel().getSize().height);
	}
	/**
	 * Setter for marketType; only 0 and 1 are accepted, anything else falls back to 0.
	 */
	public void setMarketType(int newMarketType) {
		// For example, 2 sets marketType to 0 and logs "Invalid Market Type [2]".
		switch (newMarketType) {
		case 0:
		case 1:
			marketType = newMarketType;
			break;
		default:
			marketType = 0;
			IFisdSystem.println("Invalid Market Type [" + newMarketType + "]");
			break;
		}
	}

	@Override
	public void setRepaint(boolean r) {
		// Only the grid's repainting is switched; the name label is not affected.
		getGraphInfoGrid().setRepaint(r);
	}
	/**
	 * Setter for secSymbol.
	 */
	public void setSecSymbol(String newSecSymbol) {
		// Returns early when Compare.symbolEquals matches, so setting the same symbol again keeps
		// the painted grid. Otherwise the grid is cleared before the symbol changes, and the
		// cached sector objects are dropped so data from the previous sector cannot be combined
		// with the new one.
		if (Compare.symbolEquals(secSymbol, newSecSymbol))
			return;
		clear();
		secSymbol = newSecSymbol;
		setSectorData(null);
		setSectorGraph(null);

	}
	/**
	 * Setter for sectorData.
	 */
	private void setSectorData(SectorData newSectorData) {
		sectorData = newSectorData;
	}
	/**
	 * Setter for sectorGraph.
	 */
	private void setSectorGraph(SectorGraph newSectorGraph) {
		sectorGraph = newSectorGraph;
	}
	/**
	 * Fills the grid with SET index values.
	 */
	private void setSetValue(SETGraph sg, MarketIndicator mi) {
		// Receives sg as null from updateBsctByTime. In that case the Open1 and Open2 cells are
		// left as they are, and only cells derived from the market indicator are repainted.
		setRepaint(false);
		MsgManager.getInstance().getSectorsTable();
		SectorsTable.getSectorByName(getSecSymbol());
		try {
			getNameLabel().setText("SET INDEX");
			if (sg != null) {
				// Open1 is the first non-zero graph point, coloured against the prior (old) index
				// value.
				compare.compareU(this.findStartOpen1(sg, 0), mi.getOldSetIndexValue());
				compare.setText(KnFormat.getDouble(this.findStartOpen1(sg, 0), 2, true, false,
						'S'));
				compare.displayField(getGraphInfoGrid(), 2, 2);
				// Open2 is the first non-zero point at or after GRAPH_SECOND_START. k stays 0.0
				// when none is found, and the cell is then painted as 0.
				if (sg.getCount() >= RealtimeGraphPriceSectionPanel.GRAPH_SECOND_START) {
					double k = 0.0;
					for (int i = RealtimeGraphPriceSectionPanel.GRAPH_SECOND_START; i < sg.getCount(); i++) {
						if ((sg.getPoint(i) != null) && (sg.getPoint(i).getIndex() != 0.0)) {
							k = sg.getPoint(i).getIndex();
							break;
						}
					}
					compare.compareU(k, mi.getOldSetIndexValue());
					compare.setText(KnFormat.getDouble(k, 2, true, false,
							'S'));
					compare.displayField(getGraphInfoGrid(), 3, 2);
				}
			}
			// High and Low come from the indicator rather than from the graph, so they are
			// refreshed even when sg is null.
			compare.compareU(mi.getHighSetIndexValue(), mi.getOldSetIndexValue());
			compare.setText(KnFormat.getDouble(mi.getHighSetIndexValue(), 2, true, false,
					'S'));
			compare.displayField(getGraphInfoGrid(), 5, 2);
			compare.compareU(mi.getLowSetIndexValue(), mi.getOldSetIndexValue());
			compare.setText(KnFormat.getDouble(mi.getLowSetIndexValue(), 2, true, false,
					'S'));
			compare.displayField(getGraphInfoGrid(), 6, 2);
			// The prior value in row 0, column 6 is painted without up/down colouring.
			compare.notCompare();
			compare.setText(KnFormat.getDouble(mi.getOldSetIndexValue(), 2, true, false,
					'S'));
			compare.displayField(getGraphInfoGrid(), 0, 6);
			// Rewrites the row 1 label as "Index" in base colours, because the security branch
			// puts "LastSale" in that cell.
			compare.setForeground(this.getForeground("BASE1"));
			compare.setBackground(this.getBackground("BASE1"));
			compare.setText("Index");
			compare.displayField(getGraphInfoGrid(), 1, 4);
			compare.compareU(mi.getSetIndexValue(), mi.getOldSetIndexValue());
			compare.setText(KnFormat.getDouble(mi.getSetIndexValue(), 2, true, false,
					'S'));
			compare.displayField(getGraphInfoGrid(), 1, 6);
			// For example, an index of 1510.25 against an old value of 1500.00 gives chg 10.25 and
			// pChg about 0.683.
			double chg = mi.getSetIndexValue() - mi.getOldSetIndexValue();
			compare.compareU(mi.getSetIndexValue(), mi.getOldSetIndexValue());
			compare.setText(KnFormat.getDouble(chg, 2, true, true, 'S'));
			compare.displayField(getGraphInfoGrid(), 2, 6);
			double pChg = 0.0;
			// A zero prior value leaves pChg at 0 and paints the %Chg cell with null text instead
			// of dividing by zero.
			if (mi.getOldSetIndexValue() != 0.0)
				pChg = chg / mi.getOldSetIndexValue() * 100.0;
			compare.compareU(mi.getSetIndexValue(), mi.getOldSetIndexValue());
			if (mi.getOldSetIndexValue() != 0.0) {
				compare.setText(KnFormat.getDouble(pChg, 2, true, true,
						'S')
						+ "%");
			} else {
				compare.setText(null);
			}
			compare.displayField(getGraphInfoGrid(), 3, 6);
			compare.notCompare();
			// MQty and MVal show main-board totals formatted by getDtoS2 with 10 as its second
			// argument.
			compare.setText(KnFormat.getDtoS2(
					mi.getSumTotalShares().getMainBoard(), 10));
			compare.displayField(getGraphInfoGrid(), 6, 6);
			compare.notCompare();
			compare.setText(KnFormat.getDtoS2(
					mi.getSumTotalValue().getMainBoard(), 10));
			compare.displayField(getGraphInfoGrid(), 7, 6);
		} catch (Exception e) {

			IFisdSystem.println("Catch Exception in RealtimeGraphInformationSectorPanel : setSetValue");
			e.printStackTrace();
		}
		setRepaint(true);
	}

	@Override
	public void update(java.util.Observable msg) {
		// SET branch: the message must parse as a SETGraph whose last message type is "RGI", and a
		// today indicator must exist for the chosen market type, or nothing is painted.
		if (Compare.symbolEquals(getSecSymbol(), ".SET")) {
			// SET Index
			SETGraph sg = SETGraph.parse(msg);
			if (sg == null)
				return;
			if (!sg.getLastUpdatedMsgType().equalsIgnoreCase("RGI"))
				return;

			MarketIndicator mi;
			mi = null;
			if (getMarketType() == 1)
				mi = getScreen().getApplet().getMsgM().getSMEMarketIndicatorTable()
						.getTodayMarketIndicator();
			else
				mi = getScreen().getApplet().getMsgM().getMarketIndicatorTable()
						.getTodayMarketIndicator();
			if (mi == null)
				return;
			setSetValue(sg, mi);
		} else {
			if (getSecSymbol().substring(0, 1).equals(".")) {
				//Sector
				Sector st = SectorsTable.getSectorByName(getSecSymbol());

				SectorGraph sg = SectorGraph.parse(msg);
				SectorData sd = SectorData.parse(msg);

				// Accepts an "RGI" graph message or an "RSI" data message, but only when its
				// sector reference number matches the current sector; any other message is
				// ignored.
				if ((sg != null && sg.getLastUpdatedMsgType().equalsIgnoreCase("RGI")
						&& st.getSectorRefNumber() == sg.getSectorRefNumber())
						|| (sd != null && sd.getLastUpdatedMsgType().equalsIgnoreCase("RSI")
								&& st.getSectorRefNumber() == sd.getSectorRefNumber())) {
					// Whichever object arrived is cached. Nothing is painted until both a graph
					// and data have been seen, so the first message of a new sector only fills the
					// cache.
					if (sg != null)
						setSectorGraph(sg);
					if (sd != null)
						setSectorData(sd);

					if (getSectorGraph() == null || getSectorData() == null) {
						return;
					} else {
						// The cached pair is used so that a data-only message repaints with the
						// last graph, and a graph-only message repaints with the last data.
						sg = getSectorGraph();
						sd = getSectorData();

					} // end if
					setRepaint(false);
					try {
						getNameLabel().setText(st.getSectorName());

						compare.compareU(this.findStartOpen1(sg, 0), sd.getOldIndexValue());
						compare.setText(KnFormat.getDouble(this.findStartOpen1(sg, 0), 2, true, false,
								'S'));
						compare.displayField(getGraphInfoGrid(), 2, 2);

						//grab second index price after first open for calculrate percentage						                                                  
						int tmpI;
						boolean found = false;
						// Open2 is painted only when the graph has more points than
						// GRAPH_SECOND_START. tmpI keeps the index of the first non-zero point
						// after the loop, and found says whether one exists.
						if (sg.getCount() > RealtimeGraphPriceSectionPanel.GRAPH_SECOND_START) {
							for (tmpI = RealtimeGraphPriceSectionPanel.GRAPH_SECOND_START; tmpI < sg
									.getCount(); tmpI++) {
								if (sg.getPoint(tmpI).getIndex() != 0.0) {
									found = true;
									break;
								}
							}
							if (found)
								compare.compareU(sg.getPoint(tmpI).getIndex(), sd
										.getOldIndexValue());
							else
								compare.compareU(0.0, sd.getOldIndexValue());
							compare.setText(KnFormat.getDouble(found ? sg.getPoint(tmpI).getIndex() : 0.0, 2,
									true, false, 'S'));
							compare.displayField(getGraphInfoGrid(), 3, 2);
						}

						// High and Low here are the graph's maximum and minimum index, coloured
						// against the sector's old index.
						compare.compareU(sg.getMaxIndex(), sd.getOldIndexValue());
						compare.setText(KnFormat.getDouble(sg.getMaxIndex(), 2, true, false,
								'S'));
						compare.displayField(getGraphInfoGrid(), 5, 2);
						compare.compareU(sg.getMinIndex(), sd.getOldIndexValue());
						compare.setText(KnFormat.getDouble(sg.getMinIndex(), 2, true, false,
								'S'));
						compare.displayField(getGraphInfoGrid(), 6, 2);
						compare.notCompare();
						// The MQty and MVal cells show the graph's summed volume and value.
						compare.setText(KnFormat.getDtoS2(sg.getSumTotalVolume(), 10));
						compare.displayField(getGraphInfoGrid(), 6, 6);

						compare.notCompare();
						compare.setText(KnFormat.getDtoS2(sg.getSumTotalValue(), 10));
						compare.displayField(getGraphInfoGrid(), 7, 6);
						// Prior, the Index label, the current index and the change follow the same
						// layout as setSetValue.
						compare.notCompare();
						compare.setText(KnFormat.getDouble(sd.getOldIndexValue(), 2, true, false,
								'S'));
						compare.displayField(getGraphInfoGrid(), 0, 6);
						compare.setForeground(this.getForeground("BASE1"));
						compare.setBackground(this.getBackground("BASE1"));
						compare.setText("Index");
						compare.displayField(getGraphInfoGrid(), 1, 4);
						compare.compareU(sd.getSetIndexValue(), sd.getOldIndexValue());
						compare.setText(KnFormat.getDouble(sd.getSetIndexValue(), 2, true, false,
								'S'));
						compare.displayField(getGraphInfoGrid(), 1, 6);
						compare.compareU(sd.getSetIndexValue(), sd.getOldIndexValue());
						compare.setText(KnFormat.getDouble(sd.getSetIndexValue()
								- sd.getOldIndexValue(), 2, true, true,
								'S'));
						compare.displayField(getGraphInfoGrid(), 2, 6);
						// %Chg is taken from the data's own percentage field rather than being
						// computed here.
						compare.compareU(sd.getSetIndexValue(), sd.getOldIndexValue());
						compare.setText(KnFormat.getDouble(sd.getPercentChgIndex(), 2, true, true,
								'S')
								+ "%");
						compare.displayField(getGraphInfoGrid(), 3, 6);
					} catch (Exception e) {

						IFisdSystem.println("Catch Exception in RealtimeGraphInformationSectorPanel : update");
						e.printStackTrace();
					}
					setRepaint(true);
				} // end if
			} else {
				// Security
				Securities sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
				SecurityGraph sg = SecurityGraph.parse(msg);
				SecurityData sd = SecurityData.parse(msg);
				if (sec == null)
					return;
				// The reference price is the close price when the day/night flag is 'D', or 'N'
				// with SC code 'T'. Otherwise it is the daily settlement price, falling back to
				// the close price when that is 0.
				MarketStatus mkStatus = sec.getMkstatus();
				double cprice = 0.0;
				if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode()=='T')) {
					cprice = sec.getClosePrice();
				} else {
					cprice = sec.getDailySettlementPrice();
					if (cprice == 0)
						cprice = sec.getClosePrice();
				}

				// Repaint stays off until the end of this branch. Each early return below turns it
				// back on first.
				setRepaint(false);

				compare.setSec(sec);
				// (0) Security Name
				getNameLabel().setText(sec.getSecName());

				// hasClosed and hasTraded decide further down whether prices are printed with the
				// normal formatting or the zero-value form.
				hasClosed = (cprice > 0);

				if (sd != null)
					hasTraded = (sd.getLastSale() > 0);
				else
					hasTraded = false;

				// (1) Ceil

				compare.setForeground(this.getForeground("BASE1"));
				compare.setBackground(this.getBackground("BASE1"));
				compare.setText("Ceil");
				compare.displayField(getGraphInfoGrid(), 0, 0);

				compare.setText(":");
				compare.displayField(getGraphInfoGrid(), 0, 1);

				// Ceilings above 99999 use the getDouble overload that also takes the 'S' flag;
				// smaller ones use the three-argument form.
				compare.compareU(sec.getCeiling(), cprice);
				if (sec.getCeiling() > 99999)
					compare.setText(KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true,
							false, 'S'));
				else
					compare.setText(KnFormat
							.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));
				compare.displayField(getGraphInfoGrid(), 0, 2);

				// (2) Floor

				compare.setForeground(this.getForeground("BASE1"));
				compare.setBackground(this.getBackground("BASE1"));
				compare.setText("Floor");
				compare.displayField(getGraphInfoGrid(), 1, 0);

				compare.setText(":");
				compare.displayField(getGraphInfoGrid(), 1, 1);

				// When there is no reference price, the floor is compared against 1.0 instead.
				if (cprice == 0)
					compare.compareU(sec.getFloor(), 1.0);
				else
					compare.compareU(sec.getFloor(), cprice);
				compare.setText(KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true));
				compare.displayField(getGraphInfoGrid(), 1, 2);

				// (3) Close Price
				compare.notCompare();
				if (!hasClosed) {
					compare.setText(KnFormat.getDouble(cprice, sec.getDecInPrice(), false, false,
							'S'));
				} else {
					compare.setText(KnFormat.getDouble(cprice, sec.getDecInPrice(), false));
				}
				compare.displayField(getGraphInfoGrid(), 0, 6);

				// (4) Open 1st, (5) Open 2nd (6) Open Night, (7) High, (8) Low, (9) Average
				if (sg != null) {
					if (!sg.getLastUpdatedMsgType().equalsIgnoreCase("RGI")) {
						setRepaint(true);
						return;
					}
					if (sec.getSecNumber() != sg.getSecurNumber()) {
						setRepaint(true);
						return;
					}

				} else if (sd != null) {
					if (!sd.getLastUpdatedMsgType().equalsIgnoreCase("R14")
							|| (sd.getLastUpdatedMsgSubType() != 2 && sd
									.getLastUpdatedMsgSubType() != 3)) {
						setRepaint(true);
						return;
					}
					if (sec.getSecNumber() != sd.getSecNumber()) {
						setRepaint(true);
						return;
					}

					// A zero open is formatted with getPrice and a false flag, while a positive
					// open uses the security's decimal places.
					hasOpened = (sd.getOpen1st() > 0);
					compare.compareU(sd.getOpen1st(), cprice);
					if (!hasOpened)
						compare.setText(KnFormat.getPrice(sd.getOpen1st(),
								'S', hasOpened));
					else
						compare.setText(KnFormat
								.getDouble(sd.getOpen1st(), sec.getDecInPrice(), true));
					compare.displayField(getGraphInfoGrid(), 2, 2);

					hasOpened = (sd.getOpen2nd() > 0);
					compare.compareU(sd.getOpen2nd(), cprice);
					if (!hasOpened)
						compare.setText(KnFormat.getPrice(sd.getOpen2nd(),
								'S', hasOpened));
					else
						compare.setText(KnFormat
								.getDouble(sd.getOpen2nd(), sec.getDecInPrice(), true));
					compare.displayField(getGraphInfoGrid(), 3, 2);

					hasOpened = (sd.getOpenNight() > 0);
					compare.compareU(sd.getOpenNight(), cprice);
					if (!hasOpened)
						compare.setText(KnFormat.getPrice(sd.getOpenNight(),
								'S', hasOpened));
					else
						compare.setText(KnFormat.getDouble(sd.getOpenNight(), sec
								.getDecInPrice(), true));
					compare.displayField(getGraphInfoGrid(), 4, 2);

					// High and Low follow hasTraded rather than their own values.
					compare.compareU(sd.getHigh(), cprice);
					if (!hasTraded)
						compare.setText(KnFormat.getPrice(sd.getHigh(),
								'S', hasTraded));
					else
						compare.setText(KnFormat
								.getDouble(sd.getHigh(), sec.getDecInPrice(), true));
					compare.displayField(getGraphInfoGrid(), 5, 2);

					compare.compareU(sd.getLow(), cprice);
					if (!hasTraded)
						compare.setText(KnFormat.getPrice(sd.getLow(),
								'S', hasTraded));
					else
						compare.setText(KnFormat.getDouble(sd.getLow(), sec.getDecInPrice(), true));
					compare.displayField(getGraphInfoGrid(), 6, 2);

					// The Avg row is painted only when the main-board total value is non-zero;
					// otherwise row 7 keeps whatever it last held.
					if (sd.getTotalValue().getMainBoard() != 0.0) {
						compare.setForeground(this.getForeground("BASE1"));
						compare.setBackground(this.getBackground("BASE1"));
						compare.setText("Avg");
						compare.displayField(getGraphInfoGrid(), 7, 0);
						compare.setText(":");
						compare.displayField(getGraphInfoGrid(), 7, 1);

						double avg = sd.getMainAvgPrice();
						compare.compareU(avg, cprice);

						compare.setText(KnFormat.getDouble(avg, hasTraded, KnFormat
								.getAvgDecInPriceShrink(avg, sec.getSecNumber())));
						compare.displayField(getGraphInfoGrid(), 7, 2);
					}

					// (1) Last Sale, (2) Chg, (3) %Chg
					compare.setForeground(this.getForeground("BASE1"));
					compare.setBackground(this.getBackground("BASE1"));
					compare.setText("LastSale");
					compare.displayField(getGraphInfoGrid(), 1, 4);
				
					compare.compareU(sd.getLastSale(), cprice);
					if (!hasTraded)
						compare.setText(KnFormat.getPrice(sd.getLastSale(), hasTraded));
					else
						compare.setText(KnFormat.getDouble(sd.getLastSale(), sec.getDecInPrice(),
								true));

					compare.displayField(getGraphInfoGrid(), 1, 6);
					
					
					// The reference price is recomputed for the change cells. In a session that is
					// not day (and not 'N' with 'T'), it is the data's prior night price, then the
					// data's settlement price, then the security's settlement price; for example,
					// a prior night price of 0 with a data settlement of 25.50 gives 25.50.
					if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode()=='T')) {
						cprice = sec.getClosePrice();
					} else {
						cprice = sd.getPriorNight();
						if (cprice == 0)
							cprice = sd.getDailySettlementPrice();
						if (cprice == 0)
							cprice = sec.getDailySettlementPrice();
					}
					
					double chg = 0.0;
					// For example, a last sale of 26.00 against 25.50 gives chg 0.50 and 0.50 *
					// 100 / 25.50 ≈ 1.96 for %Chg.
					compare.compareU(sd.getLastSale(), cprice);
					chg = sd.getLastSale() - cprice;
					if (hasTraded && hasClosed) {
						compare.setText(KnFormat.getDouble(chg, sec.getDecInPrice(), true));
					} else {
						compare.setText(KnFormat.getIndex(chg, (hasTraded && hasClosed)));
					}

					compare.displayField(getGraphInfoGrid(), 2, 6);
					compare.compareU(sd.getLastSale(), cprice);
					if (hasTraded && hasClosed) {
						// When both prices exist and the change is exactly 0, the %Chg cell is
						// shown empty.
						if (chg == 0) {
							compare.setText("");
						} else {
							compare.setText(KnFormat.getDouble(chg * 100.0 / cprice, sec
									.getDecInPrice(), true, true,
									'S')
									+ "%");
						}
					} else {
						compare.setText(KnFormat.getIndex(chg * 100.0 / cprice,
								(hasTraded && hasClosed)));
					}
					compare.displayField(getGraphInfoGrid(), 3, 6);

					// (3) MDeal, (4) MQty, (5) MVal
					compare.setForeground(this.getForeground("BASE1"));
					compare.setBackground(this.getBackground("BASE1"));
					compare.setText("Mdeal");
					compare.displayField(getGraphInfoGrid(), 5, 4);

					compare.setText(":");
					compare.displayField(getGraphInfoGrid(), 5, 5);

					compare.notCompare();
					compare.setText(KnFormat.getDouble(sd.getTotalTrades().getMainBoard(), 0, true, false, ' '));
					compare.displayField(getGraphInfoGrid(), 5, 6);

					compare.notCompare();
					compare.setText(KnFormat.getDtoS2(
							sd.getTotalShares().getMainBoard(), 10));
					compare.displayField(getGraphInfoGrid(), 6, 6);

					compare.notCompare();
					compare.setText(KnFormat.getDtoS2(
							sd.getTotalValue().getMainBoard(), 10));
					compare.displayField(getGraphInfoGrid(), 7, 6);

				}
				
				setRepaint(true);
			} // end if
		} // end if

	}

	@Override
	public void updateBsctByTime(Object[] updatedBsctObj) {
		// Only acts while ".SET" is shown. Each object is parsed as a MarketIndicator, and those
		// with index market code 1 repaint through setSetValue with no graph, so Open1 and Open2
		// are kept.
		if (updatedBsctObj == null)
			return;
		if (!Compare.symbolEquals(getSecSymbol(), ".SET"))
			return;
		for (int objIndex = 0; objIndex < updatedBsctObj.length; objIndex++) {
			MarketIndicator mi;
			mi = MarketIndicator.parse(updatedBsctObj[objIndex]);
			if ((mi != null) && (mi.getIndexMarketCode() == 1)) {
				setSetValue(null, mi);
			}
		}
	}

	@Override
	public void updateBsctSometimes(Object[] updatedBsctObj) {
		// For each Securities object whose symbol matches case-insensitively, the Ceil and Floor
		// rows are repainted using the same reference-price rule as update. The ceiling always
		// uses the three-argument getDouble form here.
		for (int i = 0; i < updatedBsctObj.length; i++) {
			if (updatedBsctObj[i] instanceof Securities) {
				Securities sec = (Securities) updatedBsctObj[i];
				if (!sec.getSecSymbol().equalsIgnoreCase(getSecSymbol()))
					continue;
				setRepaint(false);
				MarketStatus mkStatus = sec.getMkstatus();
				double cprice = 0.0;
				if (mkStatus.getDayNightFlag() == 'D' || (mkStatus.getDayNightFlag() == 'N' && mkStatus.getScCode()=='T')) {
					cprice = sec.getClosePrice();
				} else {
					cprice = sec.getDailySettlementPrice();
					if (cprice == 0)
						cprice = sec.getClosePrice();
				}

				try {

					// (1) Ceil
					compare.setForeground(this.getForeground("BASE1"));
					compare.setBackground(this.getBackground("BASE1"));
					compare.setText("Ceil");
					compare.displayField(getGraphInfoGrid(), 0, 0);

					compare.setText(":");
					compare.displayField(getGraphInfoGrid(), 0, 1);

					compare.compareU(sec.getCeiling(), cprice);
					compare.setText(KnFormat.getDouble(sec.getCeiling(), sec.getDecInPrice(), true));
					compare.displayField(getGraphInfoGrid(), 0, 2);

					// (2) Floor
					compare.setForeground(this.getForeground("BASE1"));
					compare.setBackground(this.getBackground("BASE1"));
					compare.setText("Floor");
					compare.displayField(getGraphInfoGrid(), 1, 0);

					compare.setText(":");
					compare.displayField(getGraphInfoGrid(), 1, 1);

					if (cprice == 0)
						compare.compareU(sec.getFloor(), 1.0);
					else
						compare.compareU(sec.getFloor(), cprice);
					compare.setText(KnFormat.getDouble(sec.getFloor(), sec.getDecInPrice(), true));
					compare.displayField(getGraphInfoGrid(), 1, 2);

				} catch (Exception e) {
					System.out
							.println("Catch Exception in RealtimeGraphInformationSectorPanel : updateBsctSometimes");
					e.printStackTrace();
				}
				setRepaint(true);
			}
		}
	}


}
