package fws.ifisd.scs.awt;

import fws.ifisd.utils.IFisdSystem;

import java.awt.ScrollPane;

public class ScsGridXScroll extends java.awt.Panel {
	private ScrollPane ivjtmpScrollPane = null;
	/**
	 * w and h are static, so every instance shares one size and the last instance built or the
	 * last call to initGridSize() sets it for all of them.
	 */
	public static int w = 0;
	public static int h = 0;
	private ScsGrid ivjtmpScsGrid = null;
	private java.lang.Thread adjustThread = null;
public void adjustScrollPane(){
	gettmpScsGrid().setSize(w,h);
	gettmpScsGrid().setVisible(true);
	gettmpScrollPane().add(gettmpScsGrid(),gettmpScsGrid().getName());
	gettmpScrollPane().setBounds(0,0,w,h);
	gettmpScrollPane().setSize(w,h);
	gettmpScrollPane().setVisible(true);
	setSize(w,h);
	startAdjustThread();
}
public ScsGridXScroll() {
	super();
	initialize();
}
public ScsGridXScroll(fws.ifisd.scs.awt.ScsGrid newScsGrid) {
	super();
	initialize();
	// initialize() has already built and placed a default grid; this replaces the field and puts
	// the new grid in the scroll pane, and initGridSize() then reads the new grid's size.
	setTmpScsGrid(newScsGrid);
	gettmpScrollPane().add(gettmpScsGrid(),gettmpScsGrid().getName());
	initGridSize();
	
}
/**
 * Construct a Panel.
 * @param layout java.awt.LayoutManager
 */
public ScsGridXScroll(java.awt.LayoutManager layout) {
	super(layout);
	initialize();
	initGridSize();
}
public java.lang.Thread getAdjustThread() {
	if(adjustThread == null){
		// Validates the scroll pane, then suspends itself until resumed by startAdjustThread()
		adjustThread = new java.lang.Thread(){
			public void run(){
				while(true){
					gettmpScrollPane().validate();
					adjustThread.suspend();
				}
			}
		};
		adjustThread.setDaemon(true);
	};
	return adjustThread;
}
/**
 * Return the tmpScrollPane property value.
 * @return java.awt.ScrollPane
 */
public ScrollPane gettmpScrollPane() {
	if (ivjtmpScrollPane == null) {
		try {
			final int scrollbar = 0;
			// 0 is ScrollPane.SCROLLBARS_AS_NEEDED, so scrollbars appear only when the grid is
			// larger than the pane.
			ivjtmpScrollPane = new java.awt.ScrollPane(scrollbar);
			ivjtmpScrollPane.setName("tmpScrollPane");
			ivjtmpScrollPane.setBackground(java.awt.Color.red);
			ivjtmpScrollPane.setBounds(0,0,728,543);
			ivjtmpScrollPane.setVisible(true);
			IFisdSystem.println("pane="+ivjtmpScrollPane.isValid());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjtmpScrollPane;
}
public ScsGrid gettmpScsGrid() {
	if (ivjtmpScsGrid == null) {
		try {
			ivjtmpScsGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjtmpScsGrid.setName("tmpScsGrid");
			ivjtmpScsGrid.setLocation(0, 0);
			ivjtmpScsGrid.setVisible(true);
			IFisdSystem.println("grid="+ivjtmpScsGrid.isValid());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	};
	return ivjtmpScsGrid;
}
	/**
	 * Failures inside the lazy getters are swallowed, so a getter can return null when
	 * construction fails.
	 */
	private void handleException(java.lang.Throwable exception) {
		// exceptions are ignored
	}
/**
 * Takes the grid's current size as the shared size for the grid, the scroll pane and this panel,
 * then has the pane revalidated on the adjust thread.
 */
public void initGridSize(){
	w = gettmpScsGrid().getSize().width;
	h = gettmpScsGrid().getSize().height;
	gettmpScsGrid().setSize(w,h);
	gettmpScrollPane().setBounds(0,0,w,h);
	setSize(w,h);
	startAdjustThread();
}
/**
 * Initializes the panel and its components.
 */
private void initialize() {
	try {
		setName("STest");
		setLayout(null);
		setBackground(java.awt.Color.magenta);
		setSize(751, 560);
		add(gettmpScrollPane(), gettmpScrollPane().getName());
		add(gettmpScsGrid(), gettmpScsGrid().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Adding the grid to the scroll pane in adjustScrollPane() moves it out of this panel, because
	// an AWT component has only one parent; the add in initialize() does not leave it here.
	// The shared size starts as this panel's own, not zero or the size another instance left.
	w = getSize().width;
	h = getSize().height;
	adjustScrollPane();
}
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			ScsGridXScroll aSTest;
			aSTest = new ScsGridXScroll();
			frame.add("Center", aSTest);
			frame.setSize(aSTest.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			// Insets are read after show(), once the frame is displayed, so that the border can be
			// added to the panel size.
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		};
	}
public void resizeGrid() {
	int wx = gettmpScsGrid().getSize().width;
	int hx = gettmpScsGrid().getSize().height;
	gettmpScsGrid().setSize(wx,hx);
	gettmpScrollPane().setBounds(0,0,w,h);
	setSize(w,h);
	startAdjustThread();
}
public void setTmpScsGrid(final fws.ifisd.scs.awt.ScsGrid tmpGrid) {
	ivjtmpScsGrid = tmpGrid;
}
/**
 * The thread is started once; later calls resume it after it has suspended itself following a
 * validate() pass.
 */
public void startAdjustThread(){
	if(getAdjustThread().isAlive())
		getAdjustThread().resume();
	else
		getAdjustThread().start();
}
}
