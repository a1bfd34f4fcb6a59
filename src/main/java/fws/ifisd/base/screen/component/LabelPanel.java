/*
 * Shows a title label and a value label side by side on a panel with no layout manager, placing
 * them by hand. Setting either text measures it in pixels, resizes that label and then widens the
 * panel through resize. The value label is kept GAP pixels to the right of the title. Colour and
 * font setters pass the value to both labels and to the panel itself.
 */
package fws.ifisd.base.screen.component;

import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.LayoutManager;

public class LabelPanel extends java.awt.Panel  {
	/**
	 * Pixels between the right edge of the title label and the left edge of the value label.
	 */
	public static final int GAP = 20;
	private SmoothLabel ivjtitleLabel = null;
	private SmoothLabel ivjvalueLabel = null;

public LabelPanel() {
	super();
	initialize();
}

/**
 * Skips initialize, so neither label is added to the panel, though the getters still create them
 * on demand.
 */
public LabelPanel(LayoutManager layout) {
	super(layout);
}

private static void getBuilderData() {}
private SmoothLabel gettitleLabel() {
	if ( ivjtitleLabel == null ){
		try {
			ivjtitleLabel = new SmoothLabel();
			ivjtitleLabel.setName( "titleLabel" );
			ivjtitleLabel.setText( "Title" );
			ivjtitleLabel.setBounds( 1, 1, 52, 23);
		} catch ( Throwable ivjExc ) {
			handleException ( ivjExc );
		}
	}
	return ivjtitleLabel;
}
public String getTitleText(){
    return gettitleLabel().getText();
}
private SmoothLabel getvalueLabel(){
	if ( ivjvalueLabel == null )
		try {
			ivjvalueLabel = new SmoothLabel();
			ivjvalueLabel.setName( "valueLabel" );
			ivjvalueLabel.setText( "" );
			ivjvalueLabel.setBounds( 66, 2, 52, 23);
		} catch ( Throwable ivjExc ) {
			handleException ( ivjExc );
		}
	return ivjvalueLabel;
}
public String getValueText() {
	return getvalueLabel().getText();
}

private void handleException(Throwable exception) {}

private void initialize() {
	try {
		setName("LabelPanel");
		setLayout( null );
		setSize(138, 31);
		add( gettitleLabel(), gettitleLabel().getName() );
		add( getvalueLabel(), getvalueLabel().getName() );
	}catch ( Throwable ivjExc ) {
		handleException ( ivjExc );
	}
}

public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		LabelPanel aLabelPanel;
		aLabelPanel = new LabelPanel();
		frame.add( "Center", aLabelPanel );
		frame.setSize( aLabelPanel.getSize() );
		frame.addWindowListener( new java.awt.event.WindowAdapter() {
			public void windowClosing( java.awt.event.WindowEvent e ) {
				System.exit( 0 );
			}
		} );
		frame.setVisible( true );
	} catch ( Throwable exception ) {
		System.err.println( "Exception occurred in main() of java.awt.Panel" );
		exception.printStackTrace( System.out );
	}
}
/**
 * Widens the panel to fit both labels and the gap between them; it never shrinks.
 */
private void resize(){
	int width = gettitleLabel().getSize().width + GAP + getvalueLabel().getSize().width;
	width = getSize().width > width ? getSize().width : width;
	// The height follows the title label, 23 pixels unless changed, not the taller of the two.
	setSize(width, gettitleLabel().getSize().height );
}

public void setBackground( Color c ){
	gettitleLabel().setBackground( c );
	getvalueLabel().setBackground(c);
	super.setBackground(c);
}

/**
 * Existing texts are not measured again, so label widths keep the sizes computed with the previous
 * font.
 */
public void setFont( Font f ){
	gettitleLabel().setFont( f );
	getvalueLabel().setFont( f );
	super.setFont( f );
}

public void setForeground( Color c ){
	gettitleLabel().setForeground( c );
	getvalueLabel().setForeground( c );
	super.setForeground( c );
}

public void setTitleText( String newTitleText){
	// Null leaves text and layout unchanged; an empty string is applied.
	if ( newTitleText == null )
		return;
	gettitleLabel().setText( newTitleText );
	int width = StringUtils.getWidthInPixel( gettitleLabel(), gettitleLabel().getFont(),newTitleText);
	gettitleLabel().setSize( width, gettitleLabel().getSize().height );
	// A 40-pixel title puts the value label at x 60, with its vertical position kept.
	getvalueLabel().setLocation( gettitleLabel().getSize().width + GAP, getvalueLabel().getLocation().y );
	resize();
}

public void setValueText( String newValueText){
    if ( newValueText == null )
        return;
	getvalueLabel().setText( newValueText );
	int width = StringUtils.getWidthInPixel( getvalueLabel(), getvalueLabel().getFont(),newValueText);
	// Adds a 30-pixel margin: a 50-pixel text gives an 80-pixel label. With a 40-pixel title,
	// resize then needs 140, which widens the initial 138-pixel panel.
	getvalueLabel().setSize( width + 30 , getvalueLabel().getSize().height );
	resize();
}
}
