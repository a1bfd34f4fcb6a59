/*
 * Shows a trading summary for a whole broker or for one branch, setting today's figures beside the
 * previous ones, and adds a buy/sell breakdown by customer type. Pressing Enter in the branch
 * field stores the branch and sends an ATf request through changeMessage slot 0. The RTf reply
 * arrives in update, which clears both grids, shows a looked-up error unless the return code is
 * 99, and otherwise fills the today, previous and customer-type cells. The totals kept from that
 * reply are reused by setPercentValueToGrid, which updateBsctByTime also calls. initScreenVariable
 * must run before any reply is shown, because it creates the DPCompare used to fill the cells.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.component.DPCompare;
import fws.ifisd.base.screen.component.ProductChoice;
import fws.ifisd.base.screen.component.TextFieldPanel;
import fws.ifisd.market.data.MarketIndicator;
import fws.ifisd.market.data.Product;
import fws.ifisd.order.msg.order_web.ATf;
import fws.ifisd.order.msg.order_web.RTf;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.MathUtils;

import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.util.Observable;

/**
 * Holds a 13-row broker grid and a five-row customer-type grid. In the broker grid, column 0 holds
 * labels, column 1 today's figures, column 2 the previous ones and column 4 percentages. A footer
 * carries the branch input and the error label.
 */
public class BBrokerSummaryByBranchPanel extends BaseOrderPanel
{

	private ScsGrid ivjBrokerSumGrid = null;
	/**
	 * Branch last entered, and sent in every request. While it is blank, the percentage cells are
	 * skipped and the heading shows no branch number.
	 */
	private String branchNo = "";
	private DPCompare compare;
	private ScsGrid ivjCustTypeInfoGrid = null;
	/**
	 * Filled lazily by getTodayDate from the market indicator's server date; null or empty
	 * triggers a new fetch.
	 */
	private String todayDate = null;
	/**
	 * A value of 1 makes getMi use the SME market indicator table, and any other value the main
	 * table; it is only read while mi is still null.
	 */
	private int marketType = 0;
	private TextFieldPanel ivjBranchTextField = null;

	/**
	 * Buy plus sell sums from the last successful RTf. setPercentValueToGrid reads them later, so
	 * they keep the previous reply's values until the next reply arrives.
	 */
	private long todayTotalValue;
	private long prevTotalValue;
	private long todayTotalVolume;
	private long prevTotalVolume;
	private long todayTotalTrade;
	private long prevTotalTrade;

	/**
	 * Passes only key presses on the branch field to connEtoC1; key release and key typed events
	 * are ignored.
	 */
	class IvjEventHandler implements java.awt.event.KeyListener
	{
		public void keyPressed( java.awt.event.KeyEvent e )
		{
			if ( e.getSource() == BBrokerSummaryByBranchPanel.this.getBranchTextField() )
				connEtoC1( e );
		}

		public void keyReleased( java.awt.event.KeyEvent e )
		{
		}

		public void keyTyped( java.awt.event.KeyEvent e )
		{
		}
	}
	/**
	 * Created during field initialization, before the constructor runs initialize, so
	 * initConnections can register it.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private Label ivjFooterLabel = null;
	private Panel ivjFooterPanel = null;
	/**
	 * Cached market indicator: getMi fills it once and setMi replaces it.
	 */
	private MarketIndicator mi = null;
	/**
	 * -1 is the default passed to the WindowStyle lookup; only values above 0 lead to a header
	 * effect.
	 */
	private int winStyle = -1;
	private Label ivjErrorMsgLabel = null;
	/**
	 * Never changed in this class; while it is true, getBrokerSumGrid swaps in the %BRANCH column
	 * settings.
	 */
	private boolean disableMktInformation = true;
	private long UnderlyingIndex = 0;
	private char ProductGroup;
	private ProductChoice ProductChoiceSelect;

	public BBrokerSummaryByBranchPanel(  )
	{
		super(  );
		initialize(  );
	}

	/**
	 * Only Enter acts. The trimmed input becomes the branch, which sends a new request at once,
	 * and focus then returns to the branch field through the overridden requestFocus.
	 */
	public void branchTextField_KeyPressed( java.awt.event.KeyEvent keyEvent )
	{
		if ( keyEvent.getKeyCode(  ) == KeyEvent.VK_ENTER )
		{
			setBranchNo( getBranchTextField(  ).getInputText(  ).trim(  ) );
		   requestFocus();
		}
	}

	/**
	 * Both checks accept every message unconditionally.
	 */
	protected boolean checkCancelMessage( int index, MessageBase msg )
	{
		return true;
	}
	protected boolean checkRequestMessage( int index, MessageBase msg )
	{
		return true;
	}

	/**
	 * Blanks the text and colours from column 1 onward in both grids, keeping the row labels in
	 * column 0. Repaint is switched off for the loops and back on afterwards, even after an
	 * exception, which is only logged.
	 */
	public void clear(  )
	{
		setRepaint( false );
		try
		{
			for ( int i = 0; i < getBrokerSumGrid(  ).getNumberOfRows(  ); i++ )
				for ( int j = 1; j < getBrokerSumGrid(  ).getNumberOfColumns(  ); j++ )
				{
					getBrokerSumGrid(  ).setCellBackColor( i, j, null );
					getBrokerSumGrid(  ).setCellForeColor( i, j, null );
					getBrokerSumGrid(  ).setGridCell( i, j, null );
				}
			for ( int i = 0; i < getCustTypeInfoGrid(  ).getNumberOfRows(  ); i++ )
				for ( int j = 1; j < getCustTypeInfoGrid(  ).getNumberOfColumns(  ); j++ )
				{
					getCustTypeInfoGrid(  ).setCellBackColor( i, j, null );
					getCustTypeInfoGrid(  ).setCellForeColor( i, j, null );
					getCustTypeInfoGrid(  ).setGridCell( i, j, null );
				}
 		}
		catch ( Exception e )
		{
			IFisdSystem.println(
				"Catch Exception in BBrokerSummaryByBranchPanel : clear" );
		}
		setRepaint( true );
	}
	/**
	 * Any Throwable raised while handling the key is passed to handleException.
	 */
	private void connEtoC1( KeyEvent arg1 )
	{
		try
		{
			this.branchTextField_KeyPressed( arg1 );
		}
		catch ( java.lang.Throwable ivjExc )
		{
			handleException( ivjExc );
		}
	}
	/**
	 * Builds the request for the current branch.
	 */
	private ATf generateATf(  )
	{
		// Without an order screen this returns null, and requestMessage then passes that null on
		// to changeMessage.
		if ( getOrderScreen() == null )
			return null;
		ATf atf = new ATf( getOrderScreen(  ) );
		atf.setMktFlag( 'S' );
		// getTodayDate may call getMi, which needs getScreen to reach the applet's message
		// manager.
		atf.setDate( getTodayDate(  ) );
		atf.setBranchNo( branchNo );
		atf.setTraderID( getOrderScreen(  ).getApplet(  ).
			getMsgM(  ).getCurrentUser(  ).getUserID(  ) );
		// Underlying index and product group come from the product held by MsgManager, not from
		// this panel's own fields.
		Product prod =
			fws.ifisd.base.MsgManager.getInstance().getProductObj();
		atf.setUnderlyingIndex( prod.getUnderlyingIndex() );
		atf.setProductGroup( prod.getProductGroup() );
		// setRequest is called after every field has been set.
		atf.setRequest(  );
		return atf;
	}
	public String getBranchNo(  )
	{
		return branchNo;
	}
/**
 * Return the BranchTextField property value.
 * @return TextFieldPanel
 */
	private TextFieldPanel getBranchTextField(  )
	{
		// Built once; the input accepts at most two characters and starts with the "SELECT BRANCH
		// " prompt.
		if ( ivjBranchTextField == null )
		{
			try
			{
				ivjBranchTextField = new TextFieldPanel(  );
				ivjBranchTextField.setName( "BranchTextField" );
				ivjBranchTextField.setFont( new Font( "dialog", Font.BOLD, 12 ) );
				ivjBranchTextField.setBounds( 1, 0, 175, 23 );
				ivjBranchTextField.setTypeText( 2 );
				ivjBranchTextField.setMaxLength( 2 );
				ivjBranchTextField.setDisplayedText( "SELECT BRANCH " );
			}
			catch ( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjBranchTextField;
	}
/**
 * Return the BrokerSumGrid property value.
 * @return ScsGrid
 */
	private ScsGrid getBrokerSumGrid(  )
	{
		if ( ivjBrokerSumGrid == null )
		{
			try
			{
				ivjBrokerSumGrid = new ScsGrid(  );
				ivjBrokerSumGrid.setName( "BrokerSumGrid" );
				// Six columns: labels, today's figures, previous figures, a 20-wide column 3,
				// percentages and a trailing column. update writes columns 1 and 2, and
				// setPercentValueToGrid writes column 4.
				String[] ivjLocal43columnSettings =
					{ "BRANCH|LEFT|CENTER|140|false|true|false|VARIABLEWIDTH", "TODAY BRK|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH", "PREV BRK / TODAY BRCH|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH", "%MARKET / %BRANCH|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|200|false|true|false|VARIABLEWIDTH" };
				ivjBrokerSumGrid.setColumnSettings( ivjLocal43columnSettings );
				ivjBrokerSumGrid.setEnabled( false );
				// Thirteen rows, one per label below; update fills the rows in this same order.
				ivjBrokerSumGrid.setNumberOfRows( 13 );
				String[] TextLabel =
					{ "Total Value", "Total Volume", "Total Trade", "Long Value", "Long Volume", "Long Trade", "Short Value", "Short Volume", "Short Trade", "Total OpenLong", "Total OpenShort", "Total CloseLong", "Total CloseShort" };

				for ( int i = 0; i < 13; i++ )
					ivjBrokerSumGrid.setGridCell( i, 0, TextLabel[i] );
				ivjBrokerSumGrid.setBounds( 0, 0, 800, 200 );
				// When this flag is set, the first settings are replaced: column 4 is headed
				// %BRANCH only and the last column widens from 200 to 205.
				if ( disableMktInformation )
				{
					String[] ivjLocal43columnSettings1 =
						{ "BRANCH|LEFT|CENTER|140|false|true|false|VARIABLEWIDTH", "TODAY BRK|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH", "PREV BRK / TODAY BRCH|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|20|false|true|false|VARIABLEWIDTH", "%BRANCH|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH", "|RIGHT|CENTER|205|false|true|false|VARIABLEWIDTH" };
					ivjBrokerSumGrid.setColumnSettings( ivjLocal43columnSettings1 );
				}

			}
			catch ( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjBrokerSumGrid;
	}
/**
 * Return the CustTypeInfoGrid property value.
 * @return ScsGrid
 */
	private ScsGrid getCustTypeInfoGrid(  )
	{
		if ( ivjCustTypeInfoGrid == null )
		{
			try
			{
				// No row count is set here; the five labels below occupy rows 0 to 4, and update
				// fills columns 1 to 3 of those rows.
				ivjCustTypeInfoGrid = new ScsGrid(  );
				ivjCustTypeInfoGrid.setName( "CustTypeInfoGrid" );
				String[] ivjLocal46columnSettings =
					{ "|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH", "LONG|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH", "SHORT|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH", "TOTAL|RIGHT|CENTER|95|false|true|false|VARIABLEWIDTH" };
				ivjCustTypeInfoGrid.setColumnSettings( ivjLocal46columnSettings );
				ivjCustTypeInfoGrid.setForeground( java.awt.Color.darkGray );
				ivjCustTypeInfoGrid.setHeaderColor( java.awt.Color.cyan );
				ivjCustTypeInfoGrid.setEnabled( false );
				ivjCustTypeInfoGrid.setHeaderBackground( java.awt.Color.black );

				String[] TextLabel =
					{ "Foreign", "Investor", "Port", "Mutual", "Sub brk." };

				for ( int i = 0; i < 5; i++ )
					ivjCustTypeInfoGrid.setGridCell( i, 0, TextLabel[i] );

				// Placed at (446,80), inside the broker grid's 800x200 area, so the two grids
				// overlap on screen.
				ivjCustTypeInfoGrid.setLocation( 446, 80 );
			}
			catch ( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjCustTypeInfoGrid;
	}
/**
 * Return the ivjErrorMsgLabel property value.
 * @return java.awt.Label
 */
	private Label getErrorMsgLabel(  )
	{
		if ( ivjErrorMsgLabel == null )
		{
			try
			{
				ivjErrorMsgLabel = new Label(  );
				ivjErrorMsgLabel.setName( "ErrorMsgLabel" );
				ivjErrorMsgLabel.setFont( new Font( "Arial", Font.BOLD, 12 ) );
				ivjErrorMsgLabel.setText( "" );
				ivjErrorMsgLabel.setBounds( 490, 1, 300, 23 );
				// The second setFont replaces the Arial font set above with dialog bold 12.
				ivjErrorMsgLabel.setFont(
					new java.awt.Font( "dialog", Font.BOLD, 12 ) );
			}
			catch ( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		}
		return ivjErrorMsgLabel;
	}
/**
 * Return the FooterLabel property value.
 * @return java.awt.Label
 */
	private Label getFooterLabel(  )
	{
		if ( ivjFooterLabel == null )
			try
			{
				ivjFooterLabel = new Label(  );
				ivjFooterLabel.setName( "FooterLabel" );
				ivjFooterLabel.setFont( new Font( "Arial", Font.BOLD, 12 ) );
				// The text tells the user that a blank branch selects the whole broker;
				// setBranchNo sends a blank entry unchanged.
				ivjFooterLabel.setText( "(Select Branch = ' ' for Broker)" );
				ivjFooterLabel.setBounds( 221, 3, 258, 20 );
			}
			catch ( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		return ivjFooterLabel;
	}
/**
 * Return the FooterPanel property value.
 * @return java.awt.Panel
 */
	private Panel getFooterPanel(  )
	{
		// The getFooterPanel calls inside this block do not recurse again, because ivjFooterPanel
		// is already assigned and no longer null.
		if ( ivjFooterPanel == null )
			try
			{
				ivjFooterPanel = new Panel(  );
				ivjFooterPanel.setName( "FooterPanel" );
				ivjFooterPanel.setLayout( null );
				getFooterPanel(  ).add(
					getFooterLabel(  ),
					getFooterLabel(  ).getName(  ) );
				getFooterPanel(  ).add(
					getBranchTextField(  ),
					getBranchTextField(  ).getName(  ) );
				getFooterPanel(  ).add(
					getErrorMsgLabel(  ),
					getErrorMsgLabel(  ).getName(  ) );
				// Placed 5 pixels under the broker grid. With the grid's bounds of (0,0,800,200),
				// the footer starts at y = 205 and is 24 high.
				ivjFooterPanel.setBounds(
					0,
					getBrokerSumGrid(  ).getLocation(  ).y
						+ getBrokerSumGrid(  ).getSize(  ).height
						+ 5,
					800,
					24 );
			}
			catch ( java.lang.Throwable ivjExc )
			{
				handleException( ivjExc );
			}
		return ivjFooterPanel;
	}
	public int getMarketType(  )
	{
		return this.marketType;
	}
	public MarketIndicator getMi(  )
	{
		// Chosen only once: after mi is cached, changing marketType has no effect until setMi
		// replaces the cached value.
		if ( mi == null )
			mi =
				( getMarketType(  ) != 1 )
					? getScreen(  )
						.getApplet(  )
						.getMsgM(  )
						.getMarketIndicatorTable(  )
						.getTodayMarketIndicator(  )
					: getScreen(  )
						.getApplet(  )
						.getMsgM(  )
						.getSMEMarketIndicatorTable(  )
						.getTodayMarketIndicator(  );
		return mi;
	}
public ProductChoice getProductChoiceSelect() {
	return ProductChoiceSelect;
}
	public String getTodayDate(  )
	{
		if ( this.todayDate == null || todayDate.equalsIgnoreCase( "" ) )
			this.todayDate = getMi(  ).getServerDate(  );
		return todayDate;
	}
	public int getWinStyle(  )
	{
		return winStyle;
	}
	/**
	 * Exceptions raised while building the components are ignored.
	 */
	private void handleException( java.lang.Throwable exception )
	{
	}

	/**
	 * The digits '0' to '9' return true at once and never reach the base-class handler; every
	 * other key is passed to it.
	 */
	public boolean handleKeyPressed( java.awt.event.KeyEvent keyEvent )
	{
		if (
			(
				keyEvent.getKeyChar(  ) >= '0'
					&& keyEvent.getKeyChar(  )
						<= '9' )
				)
			return true;

		return super.handleKeyPressed( keyEvent );
	}
	private void initConnections(  ) throws java.lang.Exception
	{
		getBranchTextField(  ).addKeyListener( ivjEventHandler );
	}
/**
 * Initialize the class.
 */
	private void initialize(  )
	{
		try
		{
			setName( "BBrokerSummaryByBranchPanel" );
			setSize( 800, 338 );
			// The customer-type grid is added before the broker grid it overlaps. AWT draws
			// earlier-added children on top, so this order keeps it visible.
			add(getCustTypeInfoGrid(), getCustTypeInfoGrid().getName());
			add(getBrokerSumGrid(), getBrokerSumGrid().getName());
			add(getFooterPanel(), getFooterPanel().getName());
			// Listeners are registered last, once all components exist.
			initConnections();
		}
		catch (Throwable ivjExc){
			handleException(ivjExc);
		}
	}
	/**
	 * Must run before any reply reaches update. compare is only created here, so with a null
	 * compare update would throw, catch and log the error, and leave the grids mostly empty.
	 */
	protected void initScreenVariable(  )
	{
		compare = new DPCompare( getSchema(  ) );
		setBackground( getBackground( "BASE1" ) );
		getBrokerSumGrid(  ).setHeaderBackground(
			getBackground( "TITLE1" ) );
		getBrokerSumGrid(  ).setHeaderColor( getForeground( "TITLE1" ) );

		getCustTypeInfoGrid(  ).setHeaderBackground(
			getBackground( "TITLE3" ) );
		getCustTypeInfoGrid(  ).setHeaderColor( getForeground( "TITLE3" ) );
		getCustTypeInfoGrid(  ).setBackground( getBackground( "TITLE3" ) );
		getCustTypeInfoGrid(  ).setForeground( getForeground( "TITLE3" ) );

		getFooterPanel(  ).setBackground( getBackground( "BASE5" ) );
		getFooterPanel(  ).setForeground( getForeground( "FILTER2" ) );

		getBranchTextField(  ).setInputBackground(
			getBackground( "BACK10" ) );
		getBranchTextField(  ).setInputForeground(
			getForeground( "BACK10" ) );

		// Every row gets label colours in column 0, while column 3 gets only a foreground colour.
		for ( int i = 0; i < getBrokerSumGrid(  ).getNumberOfRows(  ); i++ )
		{
			getBrokerSumGrid(  ).setCellBackColor(
				i,
				0,
				getBackground( "BASE2" ) );
			getBrokerSumGrid(  ).setCellForeColor(
				i,
				0,
				getForeground( "BASE2" ) );
			getBrokerSumGrid(  ).setCellForeColor(
				i,
				3,
				getForeground( "FORE12" ) );
		}
		for ( int i = 0; i < getCustTypeInfoGrid(  ).getNumberOfRows(
			);
			i++ )
		{
			getCustTypeInfoGrid(  ).setCellBackColor(
				i,
				0,
				getBackground( "TITLE3" ) );
			getCustTypeInfoGrid(  ).setCellForeColor(
				i,
				0,
				getForeground( "TITLE3" ) );
		}
		// manageParameters runs before the winStyle test, so the WindowStyle property, defaulting
		// to -1, decides whether a header effect is applied.
		manageParameters(  );
		if ( getWinStyle(  ) > 0 )
		{
			getBrokerSumGrid(  ).setHeaderEffect( getWinStyle(  ) );
			getBrokerSumGrid(  ).refresh(  );
		}
		getBranchTextField(  ).setInputText( "" );
		getErrorMsgLabel(  ).setText( "" );
		getErrorMsgLabel(  ).setForeground( getForeground( "FORE9" ) );
		getErrorMsgLabel(  ).setBackground( getBackground( "FILTER2" ) );

		// Stays hidden until update receives a return code other than 99.
		getErrorMsgLabel(  ).setVisible( false );

	}

	/**
	 * Shows the panel alone in a frame for manual viewing. After show, the frame is enlarged by
	 * its insets so the panel's 800x338 fits inside the borders, and closing the frame exits the
	 * JVM.
	 */
	public static void main( java.lang.String[] args )
	{
		try
		{
			java.awt.Frame frame = new java.awt.Frame(  );
			BBrokerSummaryByBranchPanel aBBrokerSummaryByBranchPanel;
			aBBrokerSummaryByBranchPanel =
				new BBrokerSummaryByBranchPanel(  );
			frame.add( "Center", aBBrokerSummaryByBranchPanel );
			frame.setSize( aBBrokerSummaryByBranchPanel.getSize(  ) );
			frame.addWindowListener(
				new java.awt.event.WindowAdapter(  )
					{
					public void windowClosing(
						java.awt.event.WindowEvent e
						)
						{
						System.exit( 0 );
					}
				}
					);
			frame.show(  );
			java.awt.Insets insets = frame.getInsets(  );
			frame.setSize(
				frame.getWidth(  ) + insets.left + insets.right,
				frame.getHeight(  ) + insets.top + insets.bottom );
			frame.setVisible( true );
		}
		catch ( Throwable exception )
		{
			System.err.println(
				"Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel" );
			exception.printStackTrace( System.out );
		}
	}
	/**
	 * Reads WindowStyle from the screen's properties, passing the current winStyle as the default
	 * value.
	 */
	public void manageParameters(  )
	{
		setWinStyle(
			fws
				.ifisd
				.utils
				.Parameter
				.getParameterInt( getScreen(  ).getPropertiesScreen(  ),
			"WindowStyle",
			getWinStyle(  ) ) );

		return;
	}
	public void onLogin(  )
	{
	}
	public void onLogout(  )
	{
	}
	/**
	 * Overridden so that focus requested on the panel goes to the branch input.
	 */
	public void requestFocus(  )
	{
		getBranchTextField(  ).requestFocus(  );
	}
	/**
	 * Request slot 0 carries the ATf; a null returned by generateATf is passed through unchanged.
	 */
	public void requestMessage(  )
	{
		changeMessage( 0, generateATf(  ) );
	}
	/**
	 * Empties request slot 0.
	 */
	public void resetMessage(  )
	{
		changeMessage( 0, null );
	}
	/**
	 * The height is grid plus footer plus 10, so a 200-high grid and a 24-high footer give 800 by
	 * 234.
	 */
	public void resize(  )
	{
		setSize(
			getBrokerSumGrid(  ).getSize(  ).width,
			getBrokerSumGrid(  ).getSize(  ).height
				+ getFooterPanel(  ).getSize(  ).height
				+ 10 );
	}
	/**
	 * The account is ignored; this panel selects data by branch only.
	 */
	public void setAccID( java.lang.String newAccID )
	{
		return;
	}
	/**
	 * Stores the branch and sends a request right away, then echoes the value back into the input.
	 * Each call sends a new request, even when the branch has not changed.
	 */
	public void setBranchNo( String newBranchNo )
	{
		branchNo = newBranchNo;
		requestMessage(  );
		getBranchTextField(  ).setInputText( branchNo );

	}

	public void setMarketType( int newMarketType )
	{
		this.marketType = newMarketType;
	}
	public void setMi( MarketIndicator newMi )
	{
		mi = newMi;
	}
	/**
	 * Writes the value and volume percentages into column 4, and only when a branch is set.
	 */
	private void setPercentValueToGrid(  )
	{
		if ( branchNo.trim(  ).equalsIgnoreCase( "" ) )
			return;
		// With i starting at 0 and j at 4, the value percentage lands in row 0 and the volume
		// percentage in row 1.
		int i = 0,j = 4;
		double sumValue = getMi(  ).getTotalValue();
		double sumVolumn = getMi(  ).getTotalShares();

		double percentValue = 0.0,percentShare = 0.0;
		String valueStr,shareStr;
		if ( branchNo.trim(  ).equalsIgnoreCase( "" ) )
		{
			percentValue =
				sumValue != 0
					? MathUtils.percentage(
						todayTotalValue,
						sumValue )
						/ 2
					: 0;
			percentShare =
				getMi(  ).getTotalShares() != 0
					? MathUtils.percentage(
						todayTotalVolume,
						sumVolumn )
						/ 2
					: 0;
			valueStr =
				fws
					.ifisd
					.utils
					.KnFormat
					.getPercent( percentValue, false, true );
			shareStr =
				fws
					.ifisd
					.utils
					.KnFormat
					.getPercent( percentShare, false, true );
			if ( percentValue == 0 )
				valueStr = "+" + valueStr;
			if ( percentShare == 0 )
				shareStr = "+" + shareStr;
		}
		else
		{
			// Each ratio is MathUtils.percentage of the previous total over today's total. A zero
			// total for today gives 0 without calling percentage; for example, todayTotalValue 0
			// shows 0 whatever prevTotalValue is.
			percentValue =
				todayTotalValue != 0
					? MathUtils.percentage(
						prevTotalValue,
						todayTotalValue )
					: 0;
			percentShare =
				todayTotalVolume != 0
					? MathUtils.percentage(
						prevTotalVolume,
						todayTotalVolume )
					: 0;
			valueStr =
				fws
					.ifisd
					.utils
					.KnFormat
					.getPercent( percentValue, true, true );
			shareStr =
				fws
					.ifisd
					.utils
					.KnFormat
					.getPercent( percentShare, true, true );
		};
		// Both cells take the FORE12 foreground before their text is written.
		getBrokerSumGrid(  ).setCellForeColor(
			i,
			j,
			getForeground( "FORE12" ) );
		getBrokerSumGrid(  ).setGridCell( i++, j, valueStr );
		getBrokerSumGrid(  ).setCellForeColor(
			i,
			j,
			getForeground( "FORE12" ) );
		getBrokerSumGrid(  ).setGridCell( i++, j, shareStr );
	};
	/**
	 * Applies to both grids together; clear and update wrap their bulk edits in false, then true.
	 */
	public void setRepaint( boolean r )
	{
		getBrokerSumGrid(  ).setRepaint( r );
		getCustTypeInfoGrid(  ).setRepaint( r );
		return;
	}
	public void setTodayDate( java.lang.String newTodayDate )
	{
		todayDate = newTodayDate;
	}
	public void setWinStyle( int newWinStyle )
	{
		winStyle = newWinStyle;
	}
	/**
	 * Messages that RTf.parse returns null for are ignored. Otherwise both grids are cleared
	 * first, so an error reply leaves them empty with only the message shown.
	 */
	public void update( Observable msg )
	{
	   RTf rtf = RTf.parse( msg );
		if ( rtf == null )
			return;
		boolean branch_null = false;
		clear(  );
		// 99 is the only return code treated as success. Any other code is looked up in
		// ErrorCodeTable under "OE-0" plus the code; for example, code 5 looks up OE-05.
		if ( rtf.getReturnCode(  ) != 99 )
		{
			getErrorMsgLabel(  ).setVisible( true );
			getErrorMsgLabel(  ).setText(
				fws
					.ifisd
					.order
					.data
					.ErrorCodeTable
					.getErrorCode(
					"OE-0" + rtf.getReturnCode(  ) ) );

			setRepaint( true );
			return;
		}
		getErrorMsgLabel(  ).setVisible( false );
		getErrorMsgLabel(  ).setText( "" );

		setRepaint( false );
		try
		{
			// The heading shows this panel's branchNo, not the branch carried in the reply.
			getBrokerSumGrid(  ).getColumn( 0 ).setHeading( "BRANCH" +"    " +branchNo );
			int row = 0,col = 1;
			// Each total is the buy figure plus the sell figure. They are stored in fields so that
			// setPercentValueToGrid can reuse them after this call.
			todayTotalValue =
				rtf.getTodayBuyValue() + rtf.getTodaySellValue();
			prevTotalValue = rtf.getPrevBuyValue() + rtf.getPrevSellValue();
			
			todayTotalVolume =
				rtf.getTodayBuyShare() + rtf.getTodaySellShare();
			prevTotalVolume = rtf.getPrevBuyShare() + rtf.getPrevSellShare();
			todayTotalTrade =
				rtf.getTodayBuyTrade() + rtf.getTodaySellTrade();
			prevTotalTrade = rtf.getPrevBuyTrade() + rtf.getPrevSellTrade();
			// For the whole broker (no branch) today's figures are compared with the previous ones
			long[] comp = new long[getBrokerSumGrid(  ).getNumberOfRows(  )];
			// branch_null becomes true only when the reply's branch is blank and the previous
			// total value is nonzero. A blank branch with prevTotalValue 0 still shows today's
			// values, but without any compareU call; for a named branch, comp stays all zero and
			// is never read.
			if ( rtf.getBranchNo(  ).trim(  ).equals( "" ) )
			{
				comp[0] = prevTotalValue;
				comp[1] = prevTotalVolume;
				comp[2] = prevTotalTrade;
				comp[3] = rtf.getPrevBuyValue();
				comp[4] = rtf.getPrevBuyShare();
				comp[5] = rtf.getPrevBuyTrade();
				comp[6] = rtf.getPrevSellValue();
				comp[7] = rtf.getPrevSellShare();
				comp[8] = rtf.getPrevSellTrade();
				comp[9] = rtf.getPrevTotalOpenLongVol();
				comp[10] = rtf.getPrevTotalOpenShortVol();
				comp[11] = rtf.getPrevTotalCloseLongVol();
				comp[12] = rtf.getPrevTotalCloseShortVol();
				if (comp[0] != 0)
					branch_null = true;
			}
			row = 0;
			// Today's column starts from BASE1 colours. For each row, compareU (when enabled) gets
			// today's value and comp[row], then setText and displayField write that row of column
			// 1, so the writes must follow the label order.
			compare.setBackground(getBackground("BASE1"));
			compare.setForeground(getForeground("BASE1"));

			if ( branch_null )
				compare.compareU( todayTotalValue, comp[row] );
			// Values and volumes are formatted with getDtoS2 and width 17, while trade counts and
			// open/close volumes use getLong.
			compare.setText( KnFormat.getDtoS2( todayTotalValue,17 ) );
			compare.displayField( getBrokerSumGrid(  ), row++, 1 );
			if ( branch_null )
				compare.compareU( todayTotalVolume, comp[row] );
			compare.setText( KnFormat.getDtoS2( todayTotalVolume,17 ) );
			compare.displayField( getBrokerSumGrid(  ), row++, 1 );
			if ( branch_null )
				compare.compareU( todayTotalTrade, comp[row] );
		
			compare.setText( KnFormat.getLong(todayTotalTrade, true) );
			compare.displayField( getBrokerSumGrid(  ), row++, 1 );
			if ( branch_null )
				compare.compareU( rtf.getTodayBuyValue(), comp[row] );
			compare.setText( KnFormat.getDtoS2( rtf.getTodayBuyValue(),17 ) );
			compare.displayField( getBrokerSumGrid(  ), row++, 1 );
			if ( branch_null )
				compare.compareU( rtf.getTodayBuyShare(), comp[row] );
			compare.setText( KnFormat.getDtoS2( rtf.getTodayBuyShare(),17 ) );
			compare.displayField( getBrokerSumGrid(  ), row++, 1 );
			if ( branch_null )
				compare.compareU( rtf.getTodayBuyTrade(), comp[row] );
			compare.setText( KnFormat.getLong( rtf.getTodayBuyTrade(), true) );
			compare.displayField( getBrokerSumGrid(  ), row++, 1 );
			if ( branch_null )
				compare.compareU( rtf.getTodaySellValue(), comp[row] );
			compare.setText( KnFormat.getDtoS2( rtf.getTodaySellValue(),17 ) );
			compare.displayField( getBrokerSumGrid(  ), row++, 1 );
			if ( branch_null )
				compare.compareU( rtf.getTodaySellShare(), comp[row] );
			compare.setText( KnFormat.getDtoS2( rtf.getTodaySellShare(),17 ) );
			compare.displayField( getBrokerSumGrid(  ), row++, 1 );
			if ( branch_null )
				compare.compareU( rtf.getTodaySellTrade(), comp[row] );
			compare.setText( KnFormat.getLong( rtf.getTodaySellTrade(), true) );
			compare.displayField( getBrokerSumGrid(  ), row++, 1 );

			if ( branch_null )
				compare.compareU( rtf.getTodayTotalOpenLongVol(), comp[row] );
			compare.setText( KnFormat.getLong( rtf.getTodayTotalOpenLongVol(), true) );
			compare.displayField( getBrokerSumGrid(  ), row++, 1 );

			if ( branch_null )
				compare.compareU( rtf.getTodayTotalOpenShortVol(), comp[row] );
			compare.setText( KnFormat.getLong( rtf.getTodayTotalOpenShortVol(),true ) );
			compare.displayField( getBrokerSumGrid(  ), row++, 1 );

			if ( branch_null )
				compare.compareU( rtf.getTodayTotalCloseLongVol(), comp[row] );
			compare.setText( KnFormat.getLong( rtf.getTodayTotalCloseLongVol(),true ) );
			compare.displayField( getBrokerSumGrid(  ), row++, 1 );

			if ( branch_null )
				compare.compareU( rtf.getTodayTotalCloseShortVol(), comp[row] );
			compare.setText( KnFormat.getLong(  rtf.getTodayTotalCloseShortVol(),true ) );
			compare.displayField( getBrokerSumGrid(  ), row++, 1 );

			//***************** Prev *************************
			row = 0;
			// The previous column uses FORE12 colours and no comparison, and is written into
			// column 2 in the same row order.
			compare.setBackground(getBackground("FORE12"));
			compare.setForeground(getForeground("FORE12"));	

			compare.setText( KnFormat.getDtoS2(prevTotalValue, 17) );
			compare.displayField( getBrokerSumGrid(  ), row++, 2 );
			compare.setText( KnFormat.getDtoS2(prevTotalVolume,17) );
			compare.displayField( getBrokerSumGrid(  ), row++, 2 );
			compare.setText( KnFormat.getLong(prevTotalTrade,true) );
			compare.displayField( getBrokerSumGrid(  ), row++, 2 );
			compare.setText( KnFormat.getDtoS2(rtf.getPrevBuyValue(),17) );
			compare.displayField( getBrokerSumGrid(  ), row++, 2 );
			compare.setText( KnFormat.getDtoS2(rtf.getPrevBuyShare(),17) );
			compare.displayField( getBrokerSumGrid(  ), row++, 2 );
			compare.setText( KnFormat.getLong(rtf.getPrevBuyTrade(),true) );
			compare.displayField( getBrokerSumGrid(  ), row++, 2 );
			compare.setText( KnFormat.getDtoS2(rtf.getPrevSellValue(),17) );
			compare.displayField( getBrokerSumGrid(  ), row++, 2 );
			compare.setText( KnFormat.getDtoS2(rtf.getPrevSellShare(),17) );
			compare.displayField( getBrokerSumGrid(  ), row++, 2 );
			compare.setText( KnFormat.getLong(rtf.getPrevSellTrade(),true) );
			compare.displayField( getBrokerSumGrid(  ), row++, 2 );


			compare.setText( KnFormat.getLong( rtf.getPrevTotalOpenLongVol(),true) );	
			compare.displayField( getBrokerSumGrid(  ), row++, 2 ); //Total OpenLong

			compare.setText( KnFormat.getLong( rtf.getPrevTotalOpenShortVol(),true) );	
			compare.displayField( getBrokerSumGrid(  ), row++, 2 ); //Total OpenShort

			compare.setText( KnFormat.getLong( rtf.getPrevTotalCloseLongVol(),true) );	
			compare.displayField( getBrokerSumGrid(  ), row++, 2 ); //Total CloseLong

			compare.setText( KnFormat.getLong( rtf.getPrevTotalCloseShortVol(),true) );	
			compare.displayField( getBrokerSumGrid(  ), row++, 2 ); //Total CloseShort

			// Percentages are shown only for a specific branch; setPercentValueToGrid checks the
			// same condition again.
			if ( !branchNo.trim(  ).equalsIgnoreCase( "" ) )
				setPercentValueToGrid(  );

			row = 0;
			col = 1;
			// For each customer type, column 1 takes buy, column 2 sell and column 3 their sum, in
			// the label order Foreign, Investor, Port, Mutual, Sub brk. row advances on each total
			// cell, and col is then reset to 1.
			getCustTypeInfoGrid(  ).setGridTextColor(getForeground("FORE12"));
			getCustTypeInfoGrid(  ).setGridCell(
				row,
				col++,
				KnFormat.getDtoS2(
					rtf.getForeignBuy(),
					10 ) );
			getCustTypeInfoGrid(  ).setGridCell(
				row,
				col++,
				KnFormat.getDtoS2(
					rtf.getForeignSell(),
					10 ) );
			getCustTypeInfoGrid(  ).setGridCell(
				row++,
				col,
				KnFormat.getDtoS2(
					rtf.getForeignBuy() + rtf.getForeignSell(),
					10 ) );
			col = 1;
			getCustTypeInfoGrid(  ).setGridCell(
				row,
				col++,
				KnFormat.getDtoS2(
					rtf.getInvestBuy(),
					10 ) );
			getCustTypeInfoGrid(  ).setGridCell(
				row,
				col++,
				KnFormat.getDtoS2(
					rtf.getInvestSell(),
					10 ) );
			getCustTypeInfoGrid(  ).setGridCell(
				row++,
				col,
				KnFormat.getDtoS2(
					rtf.getInvestBuy() + rtf.getInvestSell(),
					10 ) );
			col = 1;
			getCustTypeInfoGrid(  ).setGridCell(
				row,
				col++,
				KnFormat.getDtoS2(
					rtf.getPortBuy(),
					10 ) );
			getCustTypeInfoGrid(  ).setGridCell(
				row,
				col++,
				KnFormat.getDtoS2(
					rtf.getPortSell(),
					10 ) );
			getCustTypeInfoGrid(  ).setGridCell(
				row++,
				col,
				KnFormat.getDtoS2(
					rtf.getPortBuy() + rtf.getPortSell(),
					10 ) );
			col = 1;
			getCustTypeInfoGrid(  ).setGridCell(
				row,
				col++,
				KnFormat.getDtoS2(
					rtf.getMutualBuy(),
					10 ) );
			getCustTypeInfoGrid(  ).setGridCell(
				row,
				col++,
				KnFormat.getDtoS2(
					rtf.getMutualSell(),
					10 ) );
			getCustTypeInfoGrid(  ).setGridCell(
				row++,
				col,
				KnFormat.getDtoS2(
					rtf.getMutualBuy() + rtf.getMutualSell(),
					10 ) );
			col = 1;
			getCustTypeInfoGrid(  ).setGridCell(
				row,
				col++,
				KnFormat.getDtoS2(
					rtf.getSubBrkBuy(),
					10 ) );
			getCustTypeInfoGrid(  ).setGridCell(
				row,
				col++,
				KnFormat.getDtoS2(
					rtf.getSubBrkSell(),
					10 ) );
			getCustTypeInfoGrid(  ).setGridCell(
				row++,
				col,
				KnFormat.getDtoS2(
					rtf.getSubBrkBuy() + rtf.getSubBrkSell(),
					10 ) );
		}
		catch ( Exception e )
		{
			// An exception while filling is only logged: cells written before it keep their text,
			// and repaint is still restored below.
			IFisdSystem.println(
				"Catch Exception in BBrokerSummaryByBranchPanel : update" );
		}
		setRepaint( true );
	}
	/**
	 * Recomputes the percentage cells from the stored totals; the passed array is not read.
	 */
	public void updateBsctByTime( Object[] updatedBsctObj )
	{
		setPercentValueToGrid(  );
	}
	/**
	 * Ignores these updates.
	 */
	public void updateBsctSometimes( Object[] updatedBsctObj )
	{
	}
}
