/*
 * Shows a pie chart and a legend grid for one security or sector, driven by GraphPie data.
 * setSecSymbol clears both and writes a header row; for non-sector symbols it also swaps message
 * slot 0 to a dynamic A14 request. update fills grid rows 1 to 6 with each slice's name, value and
 * percentage in the slice's colour, then stores the GraphPie and repaints. paint draws the stored
 * pie into an off-screen image sized to the inner PiePanel, and PiePanel's own paint copies that
 * image to the screen.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MessageBase;
import fws.ifisd.market.data.GraphPie;
import fws.ifisd.market.data.PieData;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.msg.sec_info.A14;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.util.Observable;

public class RealtimeGraphPieSectionPanel extends BasePanel {
	
	private String secSymbol = null;
	
	private GraphPie GP = null ;
	/**
	 * Slice colours by index, shared by the pie arcs and the grid text so each legend row matches
	 * its slice.
	 */
	Color[] colorList = null;
	
	private java.awt.Image screenBuffer = null ;
	private ScsGrid detailGrid = null ;
	private PiePanel piePanel = new PiePanel();
	/**
	 * Size the buffer was last created at; a change in PiePanel's size triggers a new image.
	 */
	private int old_width = 0 ;
	private int old_height = 0 ;

	/**
	 * Child panel that only copies the off-screen buffer and has no drawing logic of its own.
	 */
	class PiePanel extends Panel {	
		
		public PiePanel() {
			this.setName( "PiePanel");
			this.setLayout( null );
			this.setBounds( 10, 0, 200, 110 );
			this.setVisible( true );
		}		
		
		public void paint( Graphics g ) {
			// Goes through getScreenBuffer, which recreates the image if this panel has been
			// resized.
			g.drawImage( getScreenBuffer(), 0, 0, null ) ;
		}
	 }
	 
	public RealtimeGraphPieSectionPanel() {
		super();
		initialize();
	}
	
	protected boolean checkCancelMessage(int msgTypeIndex, MessageBase listenerA14) 
	{
		return true;
	}
	
	protected boolean checkRequestMessage(int msgTypeIndex, MessageBase listenerA14) 
	{
		return true;
	}
	
	public void clear() {
		
	setRepaint( false ) ;
		
		try{
			
			// Empties every cell, including header row 0, which setSecSymbol writes again
			// afterwards.
			for ( int row = 0; row < getDetailGrid().getNumberOfRows(); row++ )
			{
					for ( int col = 0; col < getDetailGrid().getNumberOfColumns(); col++ )
				{					
						getDetailGrid().setGridCell( row, col, null );
				}
			}
		}
			
		catch( Exception e )
		{
			IFisdSystem.println( "Catch Exception in RealtimeGraphPieSectionPanel : clear" );
	}
	
		setRepaint( true ) ;
		// Triggers paint, which redraws the pie buffer; after setSecSymbol sets GP to null, that
		// shows only the background.
		this.repaint() ;
	}
	
	/**
	 * Builds the dynamic A14 request for the given symbol, or null if the symbol is unknown.
	 * @param secSymbol java.lang.String
	 */
	private A14 generateA14( String secSymbol )
	{
		Securities sec=SecuritiesTable.getSecBySymbol(secSymbol);
		
		if(sec != null)
		{
			long secNumber =sec.getSecNumber();
			A14 a14 = new A14( getScreen() );
			a14.setSecurNo(secNumber);
			a14.setRequestDynamic();
			
			return a14;
		}
		
		return null;
	}
	
	/**
	 * Seven rows: row 0 for the header text and rows 1 to 6 for at most six slices.
	 */
	private ScsGrid getDetailGrid() {
	
		if ( detailGrid == null )
		{
			try
			{
				detailGrid = new ScsGrid();
				detailGrid.setName ( "DetailGrid" );
				String[] colSetting = {
					"|LEFT|CENTER|78|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|58|false|true|false|VARIABLEWIDTH",
					"|RIGHT|CENTER|68|false|true|false|VARIABLEWIDTH" };
				
				// set column setting
				detailGrid.setColumnSettings(colSetting);			
				
				detailGrid.setNumberOfRows(7) ;
				detailGrid.setEnabled( false ) ;
				
				detailGrid.setShowHeader( false ) ;
				detailGrid.setDisableMouse( true ) ;
				detailGrid.setRowHeight( 16 ) ;
			} 
			
			catch ( Throwable jvExc )
			{
				handleException( jvExc );
			}
		}
		
		return detailGrid;
	}
	
	/**
	 * @return fws.ifisd.market.data.GraphPie
	 */
	private GraphPie getGP() 
	{
		return GP ;
	}
	
	/**
	 * Off-screen image for the pie, recreated whenever the pie panel changes size.
	 * @return java.awt.Image
	 */
	private synchronized java.awt.Image getScreenBuffer() 
	{
		// Created on first use and again whenever PiePanel's width or height differs from the
		// stored size. It is synchronized like paint, so the image and the stored size change
		// together.
		if( ( screenBuffer == null ) || ( piePanel.getSize().width != old_width ) || ( piePanel.getSize().height != old_height ) )
		{
			// Component.createImage returns null while the applet is not displayable; paint then
			// returns early, and the next call tries again.
			screenBuffer = getScreen().getApplet().createImage( piePanel.getSize().width, piePanel.getSize().height );
			old_width = piePanel.getSize().width ;
			old_height = piePanel.getSize().height ;
		}
		
		return screenBuffer ;
	}
	
	/**
	 * @return java.lang.String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}

	/**
	 * @param exception java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
		
		exception.printStackTrace(System.out);
	}
	
	/**
	 * @param e java.awt.event.KeyEvent
	 * @return boolean
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		return false;
	}
	
	private void initialize() {
		
		try
		{
			setName( "RealtimeGraphPieSectionPanel" );
			setLayout( null );
			setSize( 223, 263 );
			add( getDetailGrid(), getDetailGrid().getName() );			      
		}
		
		catch ( Throwable jvExc )
		{
			handleException( jvExc );
		}
		
		// Added outside the try, so the pie panel is present even if grid setup throws.
		add( piePanel, piePanel.getName() ) ;
		
		colorList = new Color[6];
		
		colorList[0] = Color.green;
		colorList[1] = Color.cyan;
		colorList[2] = Color.red;
		colorList[3] = Color.magenta;
		
		colorList[4] = Color.yellow;
		colorList[5] = Color.lightGray;	
		
		// The grid's top is PiePanel's x plus its height minus 40. With bounds (10, 0, 200, 110)
		// that is y 80, which overlaps the lower part of the pie panel.
		getDetailGrid().setLocation( 0 ,piePanel.getLocation().x+piePanel.getSize().height-40 );
}
	
	protected void initScreenVariable() {	
		setBackground( getBackground ( "BASE1" ) );
	}

	public static void main(String[] args) {
		
		try {
			java.awt.Frame aFrame;
			aFrame = new java.awt.Frame();
			RealtimeGraphPieSectionPanel aBasePanel;
			aBasePanel = new RealtimeGraphPieSectionPanel();
			
			aFrame.add("Center", aBasePanel);
			aFrame.setSize(aBasePanel.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			
			aFrame.setVisible(true) ;
			
		} 
		catch (Throwable exception) {
			System.err.println("Exception occurred in main() of com.fs.ivip.base.BasePanel");
			exception.printStackTrace(System.out);
		}
	}
	
	/**
	 * @param g java.awt.Graphics
	 */
	public synchronized void paint( Graphics g ) {
		// Skipped until a screen exists. The pie is redrawn into the buffer on every paint, then
		// PiePanel is asked to copy it.
		if( ( getScreen() == null ) || ( getScreenBuffer() == null ) )
			return ;
		paintPie( getScreenBuffer().getGraphics() );
		piePanel.repaint() ;
	}
	
	/**
	 * @param g java.awt.Graphics
	 */
	private synchronized void paintPie( Graphics g ) {
		
		// Pie size comes from the detail grid's size, not the buffer's: a 200x112 grid gives
		// p_width 140, p_height 64, p_x 30 and p_y 9.
		int g_width = getDetailGrid().getSize().width ;
		int g_height = getDetailGrid().getSize().height ;
		
		int p_width  = (g_width/10)*7 ;
		int p_height = (g_height/7)*4 ;
		int p_x      = (( g_width-p_width ))/2 ;
		int p_y      = (( g_height-p_height)) / 5 ;
	
		g.setColor( getScreen().getApplet().getColorField( "BASE1" ).getBackground() ) ;
		// Clears the area to the BASE1 background before the null check, so a missing GraphPie
		// leaves a blank pie.
		g.fillRect( 0, 0, g_width, g_height ) ;

		if( getGP() == null )
			return ;
		
		PieData pd[] = getGP().getGraphPie() ;
		
		// Stack darker copies from the bottom up to give the pie depth; the top layer uses the plain colours
		for (int y=15; y>=0; y-- )
		{
			int a_start = 0 ; 
			int a_all=360 ;
		
			// Only the first six slices are drawn, matching colorList's length.
			for( int i=0; ( i<pd.length ) && ( i<6 ); i++ )
			{
			  int a_len=0 ;
			
			  // Each slice except the last gets its truncated share of 360 degrees, and the last
			  // takes whatever remains, closing the circle. For example, 25.5, 30 and 44.5 percent
			  // give 91, 108 and 161 degrees. With more than six slices, the sixth is drawn with
			  // its own share rather than the remainder.
			  if( i < pd.length-1 )
			  a_len = (int)( ( pd[i].getPercentage()  / 100 ) * 360 ) ;
			  else
				a_len = a_all ;
			
			  if( y != 0 )
				g.setColor( colorList[i].darker() ) ;
			  else
				g.setColor( colorList[i] ) ;
			
			  g.fillArc( p_x, p_y+y, p_width, p_height, a_start, a_len ) ;
			  a_start += a_len ;
			  a_all -= a_len ;
			}
		}
	}
	
	public void resize() {
	}
	
	/**
	 * @param newGP fws.ifisd.market.data.GraphPie
	 */
	private void setGP(GraphPie newGP) {
		GP = newGP ;
	}
	
	/**
	 * @param r boolean
	 */
	public void setRepaint(boolean r) {
		// Passes through to the grid, so the bulk cell writes in update and clear happen with grid
		// repaint switched off.
		getDetailGrid().setRepaint(r);
	}
	
	/**
	 * @param newSecSymbol java.lang.String
	 */
	public void setSecSymbol( String newSecSymbol ) {
		
		if ( (Compare.symbolEquals( secSymbol, newSecSymbol )) == true )
		return;
		
		// Dropping the old pie first means the repaint done by clear draws no stale slices.
		setGP(null);
		
		clear() ;
		
		this.secSymbol = newSecSymbol;

		// Symbols starting with '.' denote sectors
		if(secSymbol != null && secSymbol.length() > 1 && 
			secSymbol.trim().substring( 0, 1 ).equals( "." ))
			setSectorHeader();
		
		else		
		{
			// Only symbols longer than one character whose trimmed form starts with '.' take the
			// sector branch above. That branch writes its header and sends no A14 request.
			changeMessage( 0, generateA14( secSymbol ) );
			setSymbolHeader();
		}
	}
	
	private void setSectorHeader()
	{
	    Color head = getForeground ( "BASE1" );    
	    getDetailGrid().setCellForeColor( 0, 0, head ) ;
	   	getDetailGrid().setGridCell(0, 0, "SECTOR") ;
	    getDetailGrid().setCellForeColor( 0, 1, head ) ;
	   	getDetailGrid().setGridCell(0, 1, "VALUE") ;
	    getDetailGrid().setCellForeColor( 0, 2, head ) ;
	   	getDetailGrid().setGridCell(0, 2, "%VALUE") ;
	}
	
	private void setSymbolHeader()
	{
	    Color head = getForeground ( "BASE1" );    
	    getDetailGrid().setCellForeColor( 0, 0, head ) ;
	   	getDetailGrid().setGridCell(0, 0, "PRICE") ;
	    getDetailGrid().setCellForeColor( 0, 1, head ) ;
	   	getDetailGrid().setGridCell(0, 1, "QTY") ;
	    getDetailGrid().setCellForeColor( 0, 2, head ) ;
	   	getDetailGrid().setGridCell(0, 2, "%QTY") ;	    
	}
	
	public void update( Observable msg ) 
	{
		GraphPie gp = GraphPie.parse( msg );
		
		if( gp == null )
			return ; 	
	
		// Accepts R14 records of subtype 2, or subtype 8 once the GraphPie reports itself
		// complete; everything else is ignored.
		if( ( gp.getLastUpdatedMsgType().equalsIgnoreCase( "R14" ) == false )||
			( ( gp.getLastUpdatedMsgSubType() != 2 ) && ( ( gp.getLastUpdatedMsgSubType() != 8 ) || ( gp.isComplete() == false ) ) ) )
			return ;

		PieData pd[] = gp.getGraphPie();
		
		if( pd == null ) return;	    
		
		setRepaint( false ) ;
		// GP stays null while rows are written, and stays null if a write throws, so a failed
		// update leaves no pie drawn.
		setGP(null) ;
		
		try
		{
	    	for( int i=0; i<pd.length; i++ )
			{
				if( ( i == pd.length-1 ) && ( gp.getGroupType() == 2 ) )
				{
			    		
				}  

				// Looked up by the GraphPie's number on each pass; when found, its price decimals
				// format numeric slice names.
				Securities sec=SecuritiesTable.getSecByNumber(gp.getNumber());
				
				// colorList has six entries and the grid has rows up to index 6, so more than six
				// slices raise an exception that the catch below logs.
				getDetailGrid().setCellForeColor( i+1, 0, colorList[i] ) ;
				
				if(sec != null){
									
					// Names whose strToDouble value is zero or below stay as upper-cased text;
					// positive ones are reformatted with the security's price decimals.
					if(StringUtils.strToDouble(pd[i].getName().toUpperCase()) <=0){
						getDetailGrid().setGridCell(i+1, 0, pd[i].getName().toUpperCase()) ;	
					
					}
					else{
						getDetailGrid().setGridCell( i+1, 0,
							KnFormat.getDouble(
								StringUtils.strToDouble(pd[i].getName().toUpperCase()),
								sec.getDecInPrice(), true
								
							)
						);	
					}			
				}
				else{
					getDetailGrid().setGridCell(i+1, 0, pd[i].getName().toUpperCase()) ;	
				}
			
				getDetailGrid().setCellForeColor( i+1, 1, colorList[i] ) ;
				// The value goes through KnFormat.getDtoS2 with 8, and the percentage is shown to
				// two decimals with a trailing %.
				getDetailGrid().setGridCell(i+1, 1,
					KnFormat.getDtoS2( pd[i].getValue(), 8 ) ) ;		
						
				getDetailGrid().setCellForeColor( i+1, 2, colorList[i] ) ;
				getDetailGrid().setGridCell(i+1, 2, 
					KnFormat.getDouble( pd[i].getPercentage(), 2 ) + "%" ) ;
			}

			// Blanks rows left over from an earlier pie with more slices. With three slices, rows
			// 4 to 6 are emptied and header row 0 is kept.
			for( int row = pd.length + 1; row < getDetailGrid().getNumberOfRows(); row++ )
			{
				for( int col = 0; col < getDetailGrid().getNumberOfColumns(); col++ )
				{					
					getDetailGrid().setGridCell( row, col, null );
				}
			}
			
			// Stored only after every row is written, so the following repaint draws the same
			// slices that the grid lists.
			setGP( gp ) ;
			this.repaint() ;
		}

		catch( Exception e )
		{
			IFisdSystem.println( "Catch Exception in RealtimeGraphPieSectionPanel : update" );
			IFisdSystem.println( e );
		}

		setRepaint( true ) ;
	}
	
	public void updateBsctByTime(Object[] updatedBsctObj) 
	{
	
	}
	
	public void updateBsctSometimes(Object[] updatedBsctObj) 
	{
		
	}
}
