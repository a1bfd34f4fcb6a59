/*
 * Builds and draws a scrollable, expandable tree of securities and lets the user pick a symbol
 * from it for a TextAutoPanel. init loads the icons, turns the securities table into a flat list
 * of Treenode entries (product group > market > instrument class > symbol), links children to
 * parents with getsubmenu, and indexes the securities by first character for setText. Each paint
 * rebuilds, in visible order, the list of node indexes (treeVector) and the clickable hit areas
 * (drawImageVector), then draws every root subtree offscreen through the recursive
 * DrawMenu/Drawnode pair before copying it to the screen. mousePressed, keyPressed and the paging
 * and scroll helpers read those two lists and move the highlight through indexHash, so they act on
 * whatever the last paint laid out. init must run before setText, and a paint must happen before
 * mouse or key input has any effect.
 */
package fws.ifisd.base.screen.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.Market;
import fws.ifisd.market.data.MarketTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.tree.Areadata;
import fws.ifisd.tree.SIRpoint;
import fws.ifisd.tree.Tree;
import fws.ifisd.tree.Treeimage;
import fws.ifisd.tree.Treenode;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import netscape.javascript.JSObject;

/**
 * A null-layout panel that holds its own two scrollbars and listens to its own mouse events; all
 * node state lives in the vectors below, and several drawing and scroll fields are static, so
 * every instance shares them.
 */
public class TreeInstrumentPanel extends Panel implements MouseListener, MouseMotionListener {
	private MainApplet 		applet = null;
    private Image closeImage;
    private Image openImage;
    private Image pointImage;
    private Image nodeImage;
    private Image nodepointImage;
    private String defaultTarget;
    private Font nodeFont;
    private Color nodeTextColor;
    private boolean isConnect;
    
    /**
     * Tree entries (node indexes) for the nodes whose parent id equals ROOT; it is set to null
     * when a search finds nothing, which makes paint stop before drawing any rows.
     */
    private java.util.Vector subRootVector = null;
    /**
     * Flat list of every Treenode; Tree, Areadata and treeVector all refer to nodes by their index
     * in this vector, so nodes are replaced in place with setElementAt rather than removed.
     */
    private java.util.Vector allNodeVector = null;
    /**
     * Name and image pairs filled by loadImages and searched by getimage.
     */
    private java.util.Vector downloadImageVector = null;
    /**
     * Hit areas (Areadata) rebuilt on every paint; mouse clicks, paging and scroll adjustment all
     * test against it, so it always describes the previous paint.
     */
    private java.util.Vector drawImageVector = null;
    private java.awt.Color backgroundColor = new Color(100,100,100);	// background : Grey
    private java.awt.Color lineColor = new Color(100,100,100);			// structure (folder/tree line) : Grey 
    private int rowOffset = 0;
    private boolean drawConnectors = true;
    private int lineStyle = 0;
    private boolean singleExpand = false;
    private java.awt.Color highlightTextColor = new Color(255,255,255);
    private java.awt.Color highlightBgColor = new Color(0,0,0);
    private int nodeOffset = 20;
    private String title = "";
    private Font titleFont = new Font("Courier", Font.PLAIN,12);
    private java.awt.Color titleColor = new Color(0,0,0);
    private int borderWidth = 1;
    private int titleHeight = 15;
    private java.awt.Color borderColor = new Color(200, 200, 200);		// border color : Gray
    private boolean showStatusBar = false;
    private Font statusBarFont = new Font("Courier", Font.PLAIN,10);
    private java.awt.Color statusBarBgColor = new Color(200, 200, 200);
    private static java.lang.String statusMessage = "";
    private java.awt.Color statusBarTextColor = new Color(0, 0, 255);
    private int statusBarHeight = 20;
    private boolean clickable = false;
    private boolean underlineExpanded = false;
    private java.awt.Color scrollBarBgColor = new Color(150, 150, 150);
    private Image backgroundImage = null;
    private SIRpoint backgroundPoint  = null;
    private boolean highlightLinks;
    private int currentNodeIndex;
    /**
     * Scratch values shared by addNode and loadTreeData to assemble the long Treenode constructor
     * call; they are overwritten for every node.
     */
    private String getNodeId;
    private String getParentId;
    private String getNodeText;
    private Font getNodeFont;
    private Color getNodeTextColor;
    private boolean nodeExpanded;//เปิด true ปิด false
    private boolean nodeIsUrl;
    private String nodeUrl;
    private String targetName;
    /**
     * Row height of the last node built; setScroollBar, setUpDownPage and setVertivalToHideRow
     * also use it as the scroll step for one row.
     */
    private int height;
    private String statusBarText;
    private Image normalImage;
    private Image mouseOverImage;
    private Image expandImage;

    private Image graphicImage;
    Scrollbar verticalScrollbar;
	Scrollbar	horizonScrollbar;
    private String parameter;
    private java.util.StringTokenizer token;
    /**
     * Shared by the static drawing methods; each of them reassigns it from the image it draws on
     * before use.
     */
    private static java.awt.Graphics offscreenGraphics;
    private static java.awt.FontMetrics titleFontMetric;
    private static int titleBottom;
    /**
     * Scroll offsets in pixels that paint subtracts from the drawing origin; being static, they
     * are shared by all instances.
     */
    private static int valueHorizonBar = 0;
    private static int valueVerticalBar = 0;
    private static int contentWidth;
    private static int contentHeight;
    /**
     * Not assigned anywhere in this class, so image size queries and drawImage calls pass a null
     * observer; the images come from MemoryImageSource, so their sizes are already known.
     */
    private static java.awt.image.ImageObserver imageObserver;
    private static int lastLinkIndex = -1;
    /**
     * While true, paint draws offscreen but does not copy the result to the screen, and then runs
     * a second pass; starting true makes the first paint measure the content before anything is
     * shown.
     */
    private boolean pendingRepaint = true;
    private Scrollbar	ivjverticalScrollbar = null;
    private Scrollbar	ivjhorizonScrollbar = null;
	
	/**
	 * Parent id that marks top-level nodes; getsubmenu starts its search from it.
	 */
	private static String ROOT = "root";
	/**
	 * Index of the first node getSubNode ever visits; it is set once and used as a fallback when a
	 * looked-up index is negative.
	 */
	private int ROOT_SEQ = -1;
	private boolean isHiLight = false;
	/**
	 * Position inside treeVector (not inside allNodeVector) of the highlighted row; -1 means no
	 * row is highlighted.
	 */
	private int indexHash = -1;		// root
	private boolean hiLightFirst = false;
	/**
	 * String forms of node indexes in the order their rows are drawn, covering only rows inside
	 * expanded parents; loadTreeHash rebuilds it on every paint.
	 */
	private java.util.Vector treeVector = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Maps the first character of a symbol to an array of the Securities starting with it; setText
	 * searches only the array for the typed text's first character.
	 */
	private static java.util.Hashtable securityHash = null;
	private boolean focusTree;
	private TextAutoPanel textAuto;
	private TextField textField;
	/**
	 * Text of the last successful search, restored into the text field when the tree is clicked
	 * while the field is empty.
	 */
	private String lastText = "";
	/**
	 * Vertical scroll value remembered so that mousePressed can return to it after a reset to
	 * zero.
	 */
	private int lastVerBar = 0;	
/**
 * Only this constructor calls initialize, so only it adds the scrollbars and wires the adjustment
 * and resize listeners; init must still be called to load data.
 */
public TreeInstrumentPanel() {
	super();
	initialize();
}
public TreeInstrumentPanel(LayoutManager layout) {
	super(layout);
}
/**
 * Parses one "id|parent|text" line into a Treenode and appends it to allNodeVector; defaults come
 * from the panel fields and a missing parent becomes ROOT. StringTokenizer skips empty fields, so
 * "A||X" yields parent "X". Example: "A1|root|Stocks~Thai" gives id A1, parent root and two text
 * lines, so the height is 2 × (font height + 4).
 */
private void addNode(String line) {
	getNodeFont = nodeFont;
	getNodeTextColor = nodeTextColor;
	nodeExpanded = isConnect;
	nodeIsUrl = false;
	nodeUrl = null;
	targetName = defaultTarget;
	statusBarText = " ";
	normalImage = closeImage;
	mouseOverImage = pointImage;
	expandImage = openImage;

	// Fields after the third are never read, so url and target always keep the defaults set above.
	token = new StringTokenizer(line, "|");
	if (token.hasMoreTokens()) {
		getNodeId = token.nextToken();
	} else {
		getNodeId = "";
	}
	if (token.hasMoreTokens()) {
		getParentId = token.nextToken();
	} else {
		getParentId = ROOT;
	}
	if (token.hasMoreTokens()) {
		getNodeText = token.nextToken();
	} else
		getNodeText = "unnamed";
	// the url and target fields of the line are not read
	nodeIsUrl = false;
	FontMetrics fontmetrics = getFontMetrics(getNodeFont);
	token = new StringTokenizer(getNodeText, "~");
	// node height grows with the number of '~' separated text lines
	height = (fontmetrics.getHeight() + 4) * token.countTokens();
	// Lines whose id is blank are dropped without error.
	if (getNodeId != null && !getNodeId.trim().equals("")) {
		if (targetName == null || targetName.trim().equals("")) {
			targetName = defaultTarget;
		}
		// Because root is reserved,
		// force it to lower-case
		if (getParentId.equalsIgnoreCase("root")) {
			getParentId = getParentId.toLowerCase();
		}
		if (targetName.equalsIgnoreCase("javascript")) {
			targetName = targetName.toLowerCase();
		}
		allNodeVector.addElement(new Treenode(getNodeId, getParentId,getNodeText, getNodeFont, getNodeTextColor, nodeExpanded, nodeIsUrl, nodeUrl, targetName, height, 0, statusBarText, false, normalImage, mouseOverImage, expandImage, null, false));
	}
}

/**
 * Sets colours, fonts and the default target, and takes the folder icons from downloadImageVector,
 * so loadImages must already have run. Called from init after init sets nodeFont to size 10, so
 * the size 12 set here is the one that takes effect.
 */
private void initDefaults() {
	backgroundColor = new Color(255,255,255);
	drawConnectors = true;
	lineColor = new Color(100,100,100);
	highlightTextColor = new Color(255,255,255);
	highlightBgColor = new Color(0,0,255);
	
	title = "";
	titleFont = new Font("Arial", Font.PLAIN,12);
	titleColor = new Color(0,0,0);
	borderColor = new Color(200, 200, 200);
	statusBarFont = new Font("Arial", Font.PLAIN, 10);
	statusBarBgColor = new Color(200, 200, 200);
	statusBarTextColor = new Color(0, 0, 255);
	scrollBarBgColor = new Color(150, 150, 150);
	
	int j = 0;
	int k = 0;
	backgroundPoint  = new SIRpoint(j, k);
	
	// Title height follows the title font, and paint adds it to the top margin only when a title
	// is set.
	FontMetrics fontmetrics = getFontMetrics(titleFont);
	titleHeight = fontmetrics.getHeight();

	//Load images for the node types
	parameter="closedfolder";
	// parameter was just given a constant name, so these checks always pass; getimage returns null
	// when the name is absent from the vector.
	if (parameter != null && !parameter.trim().equals("")){
		closeImage = getimage(parameter, downloadImageVector);
	}
	parameter="openfolder";
	if (parameter != null && !parameter.trim().equals("")){
		openImage = getimage(parameter, downloadImageVector);
	}
	parameter="point";
	if (parameter != null && !parameter.trim().equals("")) {
		pointImage = getimage(parameter, downloadImageVector);
	}
	
	defaultTarget = "_top";
	nodeFont = new Font("Arial", Font.PLAIN,12);
	nodeTextColor = new Color(0,0,0);
}
/**
 * connEtoC1:  (verticalScrollbar.adjustment.adjustmentValueChanged(java.awt.event.AdjustmentEvent) --> TreeInstrumentPanel.verticalScrollbar_AdjustmentValueChanged(Ljava.awt.event.AdjustmentEvent;)V)
 */
private void connEtoC1(java.awt.event.AdjustmentEvent arg1) {
	// Routes a vertical scrollbar event; any Throwable goes to handleException, whose body is
	// empty, so it goes no further.
	try {
		this.verticalScrollbar_AdjustmentValueChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC2:  (horizonScrollbar.adjustment.adjustmentValueChanged(java.awt.event.AdjustmentEvent) --> TreeInstrumentPanel.horizonScrollbar_AdjustmentValueChanged(Ljava.awt.event.AdjustmentEvent;)V)
 */
private void connEtoC2(java.awt.event.AdjustmentEvent arg1) {
	// Routes a horizontal scrollbar event; failures end in handleException as with the vertical
	// bar.
	try {
		this.horizonScrollbar_AdjustmentValueChanged(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (TreeInstrumentPanel.component.componentResized(java.awt.event.ComponentEvent) --> TreeInstrumentPanel.treeInstrumentPanel_ComponentResized(Ljava.awt.event.ComponentEvent;)V)
 */
private void connEtoC3(java.awt.event.ComponentEvent arg1) {
	// Routes a resize of this panel to the scrollbar repositioning code.
	try {
		this.treeInstrumentPanel_ComponentResized(arg1);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Loads an image from the picture folder under the working directory, waits for it with a
 * MediaTracker, copies its pixels with a PixelGrabber and rebuilds it from a MemoryImageSource, so
 * the returned image is fully in memory. Returns null for a null or blank name and a blank
 * panel-sized image when waiting is interrupted or the fetch fails.
 */
public final Image downloadImage(String s) {
	if (s == null)
		return null;
	if (s.trim().equals(""))
		return null;
	// The tracker is bound to the applet, so applet must be set before any image is loaded; init
	// assigns it first.
	MediaTracker mediatracker = new MediaTracker(applet);
	Image image = Toolkit.getDefaultToolkit().getImage(System.getProperty("user.dir")+File.separator+applet.getMainFrame().getDefaultPicPath() + s);
	mediatracker.addImage(image, 0);
	try {
		mediatracker.waitForID(0);
	} catch (InterruptedException interruptedexception) {
		return createImage(getSize().width, getSize().height);
	}

	int imgWidth = image.getWidth(this);
	int imgHeight = image.getHeight(this);
	// The pixel buffer holds one int per pixel, filled row by row with scan length imgWidth.
	int pixels[] = new int[imgWidth * imgHeight];
	PixelGrabber pixelgrabber = new PixelGrabber(image, 0, 0, imgWidth, imgHeight, pixels, 0, imgWidth);
	try {
		pixelgrabber.grabPixels();
	} catch (InterruptedException interruptedexception1) {
		IFisdSystem.println("interrupted waiting for pixels!");
		applet.showStatus("Image loading error:" + s);
		return createImage(getSize().width, getSize().height);
	}
	// When this bit of the grabber status is set, the fetch is treated as failed, and a blank
	// image is returned after logging.
	if ((pixelgrabber.status() & 0x80) != 0) {
		IFisdSystem.println("image fetch aborted or errored:" + s);
		applet.showStatus("Image loading error");
		return createImage(getSize().width, getSize().height);
	}
	Image image1 = createImage(new MemoryImageSource(imgWidth, imgHeight, pixels, 0, imgWidth));
	boolean flag = false;
	return image1;
}
/**
 * Draws one segment from (x, y) to (x+width, y+height) in one of several patterns. Styles 1 and
 * the default draw a solid line and are the only ones that handle a diagonal. Styles 2–4 draw a
 * vertical run when width is 0 and a horizontal one otherwise: 1-pixel dots every 2 px, 2-pixel
 * dashes every 3 px, and 4-pixel dashes every 5 px. Each then plots the end pixel so the run
 * reaches its full length. Example: style 4 with height 12 draws y..y+3 and y+5..y+8 (12/5 = 2
 * dashes), then the point at y+12.
 */
public static final void drawline(Image image, int x, int y, int width, int height, Color color, int style) {
	try {

		// Reassigns the shared static graphics to this image, so callers must not rely on its
		// earlier font or colour afterwards.
		offscreenGraphics = image.getGraphics();
		offscreenGraphics.setColor(color);
		switch (style) {
			case 1: // '\001'
				offscreenGraphics.drawLine(x, y, x + width, y + height);
				break;
	
			case 2: // '\002'
				if (width == 0) {
					for (int step = 0; step < height / 2; step++)
						offscreenGraphics.drawLine(x, y + step * 2, x, y + step * 2);
	
					offscreenGraphics.drawLine(x, y + height, x, y + height);
				} else {
					for (int step = 0; step < width / 2; step++)
						offscreenGraphics.drawLine(x + step * 2, y, x + step * 2, y);
	
					offscreenGraphics.drawLine(x + width, y, x + width, y);
				}
				break;
	
			case 3: // '\003'
				if (width == 0) {
					for (int step = 0; step < height / 3; step++)
						offscreenGraphics.drawLine(x, y + step * 3, x, y + step * 3 + 1);
	
					offscreenGraphics.drawLine(x, y + height, x, y + height);
				} else {
					for (int step = 0; step < width / 3; step++)
						offscreenGraphics.drawLine(x + step * 3, y, x + step * 3 + 1, y);
	
					offscreenGraphics.drawLine(x + width, y, x + width, y);
				}
				break;
	
			case 4: // '\004'
				if (width == 0) {
					for (int step = 0; step < height / 5; step++)
						offscreenGraphics.drawLine(x, y + step * 5, x, y + step * 5 + 3);
	
					offscreenGraphics.drawLine(x, y + height, x, y + height);
				} else {
					for (int step = 0; step < width / 5; step++)
						offscreenGraphics.drawLine(x + step * 5, y, x + step * 5 + 3, y);
	
					offscreenGraphics.drawLine(x + width, y, x + width, y);
				}
				break;
	
			default:
				offscreenGraphics.drawLine(x, y, x + width, y + height);
				break;
		}
	} catch (Exception e) {
		IFisdSystem.println("Catch Exception in TreeInstrumentPanel : drawline");
		IFisdSystem.println(e);
	}
}
/**
 * Replaces the image list with five named entries; a file that fails to load is still added,
 * holding the blank image that downloadImage returns.
 */
private void loadImages() {
	Image image = null;
	downloadImageVector = new java.util.Vector();
	image = downloadImage("closedfolder.gif");
	downloadImageVector.addElement(new Treeimage("closedfolder",image));
	image = null;
	image = downloadImage("openfolder.gif");
	downloadImageVector.addElement(new Treeimage("openfolder",image));
	image = null;
	image = downloadImage("point.gif");
	downloadImageVector.addElement(new Treeimage("point",image));

	image = null;
	image = downloadImage("favorite.gif");
	downloadImageVector.addElement(new Treeimage("favorite",image));
	
	image = null;
	image = downloadImage("rr.gif");
	downloadImageVector.addElement(new Treeimage("rr",image));

}
/**
 * Draws one node and, if it is expanded, all its descendants depth first, and returns a point
 * whose X is the widest right edge so far and whose Y is the bottom of the last row drawn.
 * Children are indented by nodeoffset and joined to the parent by vertical connectors; Tree
 * entries are resolved to nodes through treenodeVector. Hit areas for every drawn row are appended
 * to areadataVector.
 */
public static final SIRpoint DrawMenu(
								Image image,
								boolean drawConnectors,
								Color lineColor,
								int linestyle,
								int rowoffset,
								boolean clickable,
								boolean underlineexpand,
								int x,
								int y,
								int nodeoffset,
								int nodeindex,
								Treenode treenode,
								Color highlightTextColor,
								Color highlightBgColor,
								Color backgroundColor,
								SIRpoint sirpoint,
								java.util.Vector areadataVector,
								java.util.Vector treenodeVector) {
	try {
		offscreenGraphics = image.getGraphics();
		offscreenGraphics.setFont(treenode.getNodefont());
		FontMetrics fontmetrics = offscreenGraphics.getFontMetrics();
		int rowHeight = fontmetrics.getHeight() + 4;
		// A node whose NodeURL flag is set (the highlight code sets it) shows its mouse-over image
		// in place of the normal or expanded one.
		Image icon = treenode.getNormalimage();
		if (treenode.isExpanded())
			icon = treenode.getExpandedimage();
		if (treenode.isNodeURL() && treenode.getMouseoverimage() != null)
			icon = treenode.getMouseoverimage();
		int lineStart;
		// The first connector to a child starts just below the icon's centre; with no icon,
		// getHeight throws, and the row middle is used instead.
		try {
			lineStart = y + rowHeight / 2 + icon.getHeight(imageObserver) / 2;
		} catch (Exception ex) {
			lineStart = y + rowHeight / 2;
		}

		// Moves y from the node's top to its bottom, which is the reference line Drawnode expects.
		y = y + treenode.getNodeheight() + rowoffset;
		int nodeBottom = y;
		// hasChildren decides whether Drawnode draws the plus/minus box and records the expand
		// areas.
		boolean hasChildren = false;
		if (treenode.getTreenode() != null) {
			Enumeration enumeration = treenode.getTreenode().elements();
			if (enumeration.hasMoreElements())
				hasChildren = true;
		}
		sirpoint = Drawnode(
						image, nodeindex, highlightTextColor, highlightBgColor,
						icon, x, y, drawConnectors, lineColor, linestyle, nodeoffset, 
						hasChildren, backgroundColor, clickable, underlineexpand, 
						sirpoint, areadataVector, treenode);

		// The Y value read here is not used; the children are placed from the local y.
		sirpoint.getY();
		if (treenode.getTreenode() != null && treenode.isExpanded()) {
			x += nodeoffset;
			Enumeration enumeration1 = treenode.getTreenode().elements();
			
			
			while (enumeration1.hasMoreElements()) {
				Tree tree = (Tree) enumeration1.nextElement();
				nodeindex = tree.getNodeindex();
				treenode = (Treenode) treenodeVector.elementAt(nodeindex);
				offscreenGraphics.setFont(treenode.getNodefont());
				FontMetrics fontmetrics1 = offscreenGraphics.getFontMetrics();
				int childRowHeight = fontmetrics1.getHeight() + 4;
				int lineEnd;
				Enumeration enumeration2 = treenode.getTreenode().elements();
				// The connector ends 4 px above the middle of the child's row when the child has a
				// box, so it meets the box's top edge; otherwise it ends at the middle. Example:
				// with a row height of 18 and rowoffset 0, it ends at y+5 with a box and at y+9
				// without.
				if (enumeration2.hasMoreElements())
					lineEnd = y + childRowHeight - childRowHeight / 2 - 4 + rowoffset;
				else
					lineEnd = y + childRowHeight - childRowHeight / 2 + rowoffset;
				if (drawConnectors)
					drawline(
							image, x - nodeoffset / 2, lineStart, 0, lineEnd - lineStart, 
							lineColor, linestyle);
				// The next connector starts 5 px below this child's middle, just under its 8-pixel
				// box, or at the middle when the child has no box.
				enumeration2 = treenode.getTreenode().elements();
				if (enumeration2.hasMoreElements())
					lineStart = y + childRowHeight - childRowHeight / 2 + 5 + rowoffset;
				else
					lineStart = y + childRowHeight - childRowHeight / 2 + rowoffset;
				sirpoint = DrawMenu(
								image, drawConnectors, lineColor, linestyle, 
								rowoffset, clickable, underlineexpand, x,
								y, nodeoffset, nodeindex, treenode, 
								highlightTextColor, highlightBgColor, 
								backgroundColor, sirpoint, 
								areadataVector, treenodeVector);
								
				// The recursive call returns the bottom of the child's whole subtree, so the next
				// sibling starts below it.
				y = sirpoint.getY();
			}

			// Restores the parent's indent; x is a local copy, so this only affects the rest of
			// this call.
			x -= nodeoffset;
		}
	} catch(Exception e){
		IFisdSystem.println("Catch Exception in TreeInstrumentPanel : DrawMenu");
		IFisdSystem.println(e);
	}
	return sirpoint;
}
private void drawNode(){
}
/**
 * Draws a single row whose bottom edge is y and records its hit areas: action 2 (toggle) on the
 * box and the icon when it has children, action 1 (select) on the text, and a second text area
 * with action 2, 4 or 3 depending on whether the node has no URL, a javascript target or another
 * target. It returns the widest right edge and the same y.
 */
public static final SIRpoint Drawnode(
								Image image, 
								int nodeindex, 
								Color highlighttextcolor, 
								Color highlightbgcolor, 
								Image icon,
								int x, 
								int y, 
								boolean drawConnectors, 
								Color lineColor,								
								int linestyle, 
								int nodeoffset, 
								boolean hasChildren, 
								Color backgroundcolor, 
								boolean clickable, 
								boolean underlineexpanded, 
								SIRpoint sirpoint, 
								java.util.Vector areadataVector, 
								Treenode treenode){
	// Starts from the incoming X so the returned width is the maximum over every row drawn so far.
	int maxX = sirpoint.getX();
	try {
		// Rows more than 30 px outside the image are neither drawn nor given hit areas, so
		// off-screen rows cannot be clicked; setScroollBar and setUpDownPage rely on this to find
		// the first visible row.
		if (y > -30 && y < image.getHeight(imageObserver) + 30) {
			offscreenGraphics.setFont(treenode.getNodefont());
			FontMetrics fontmetrics = offscreenGraphics.getFontMetrics();
			int rowHeight = fontmetrics.getHeight() + 4;
			// Horizontal stub from the parent's vertical connector to this row, at the middle of
			// the first text line.
			if (drawConnectors)
				drawline(
								image, x - nodeoffset / 2, 
								y - treenode.getNodeheight() + rowHeight / 2, 
								nodeoffset / 2, 0, lineColor, linestyle);
			// The box is 8×8, centred on the connector; it always holds a horizontal stroke
			// (minus) and gets a vertical stroke (plus) while collapsed.
			if (hasChildren && drawConnectors) {
				// expand/collapse box
				offscreenGraphics.setColor(backgroundcolor);
				offscreenGraphics.fillRect(x - nodeoffset / 2 - 4, y - treenode.getNodeheight() + rowHeight / 2 - 4, 8, 8);
				offscreenGraphics.setColor(lineColor);
				offscreenGraphics.drawRect(x - nodeoffset / 2 - 4, y - treenode.getNodeheight() + rowHeight / 2 - 4, 8, 8);
				offscreenGraphics.drawLine(
								x - nodeoffset / 2 - 2, y - treenode.getNodeheight() + rowHeight / 2,
								x - nodeoffset / 2 + 2, y - treenode.getNodeheight() + rowHeight / 2);
								
				if (!treenode.isExpanded()){
					offscreenGraphics.drawLine(
								x - nodeoffset / 2, y - treenode.getNodeheight() + rowHeight / 2 - 2,
								x - nodeoffset / 2, y - treenode.getNodeheight() + rowHeight / 2 + 2);
				}
				areadataVector.addElement(new Areadata(nodeindex,
								y - treenode.getNodeheight() + rowHeight / 2 - 4, // Y1
								x - nodeoffset / 2 - 4, // X1
								y - treenode.getNodeheight() + rowHeight / 2 + 4, // Y2
								x - nodeoffset / 2 + 4, // X2
								2));
			}
			if (icon != null) {
				offscreenGraphics.drawImage(icon, x,
								y - treenode.getNodeheight() + rowHeight / 2 - icon.getHeight(imageObserver) / 2,
								imageObserver);
				if (hasChildren)
					areadataVector.addElement(new Areadata(nodeindex,// index
									y - treenode.getNodeheight() + rowHeight / 2 - icon.getHeight(imageObserver) / 2,// Y1
									x, // X1
									y - treenode.getNodeheight() + rowHeight / 2 + icon.getHeight(imageObserver) / 2,// Y2
									x + icon.getWidth(imageObserver), // X2
									2));
				// Text starts 2 px to the right of the icon.
				x = x + icon.getWidth(imageObserver) + 2;
			}
			
			int textWidth = 0;// width
			// The widest '~'-separated line sets the width of the text area and of the highlight
			// box.
			StringTokenizer stringtokenizer = new StringTokenizer(treenode.getNodetext(),"~");
			while (stringtokenizer.hasMoreTokens()) {
				int lineWidth = fontmetrics.stringWidth(stringtokenizer.nextToken());
				if (lineWidth > textWidth)
					textWidth = lineWidth;
			}

			int rightX = x + 6 + textWidth;// tab position.
			
			// The highlight fills the text area from 5 px below the row's top to its bottom and
			// outlines it with four lines in the connector style.
			if(treenode.isHighlight()){				
				offscreenGraphics.setColor(highlightbgcolor);
				offscreenGraphics.fillRect(x,
								y - treenode.getNodeheight()+5,
								rightX - x,
								treenode.getNodeheight()-5);
				drawline(image, x, 
								y - treenode.getNodeheight() +5, 
								rightX - x - 1, 
								0,lineColor, linestyle);
				drawline(image, x, 
								y-1, 
								rightX - x - 1, 
								0,lineColor, linestyle);
				drawline(image, x,
								 y - treenode.getNodeheight() +5, 
								0, treenode.getNodeheight() -6,
								 lineColor, linestyle);
				drawline(image,rightX-1, 
								y - treenode.getNodeheight() +5, 
								0, treenode.getNodeheight() -6,
								 lineColor, linestyle);
				offscreenGraphics.setColor(highlighttextcolor);
			} else {			
				offscreenGraphics.setColor(treenode.getNodetxtcolor());
			}
			offscreenGraphics.setFont(treenode.getNodefont());
			stringtokenizer = new StringTokenizer(treenode.getNodetext(),"~");
			// Lines are drawn bottom up relative to y: the last one sits 3 px above the bottom and
			// each earlier one a full row higher. Example: two lines, row height 18, y = 100 gives
			// baselines at 79 and 97.
			int line = stringtokenizer.countTokens() - 1;
			while (stringtokenizer.hasMoreTokens()) {
				offscreenGraphics.drawString(stringtokenizer.nextToken(), x + 3, y - 3 - line * rowHeight);
				line--;
			}

			areadataVector.addElement(new Areadata(nodeindex,
							y - treenode.getNodeheight(), // Y1
							x, // X1
							y, //Y2
							rightX,// X2
							1));
			// A node with children and no URL gets a second area on its text with action 2, so
			// clicking its text both selects and toggles it; mousePressed then treats it as a
			// toggle.
			if (treenode.getUrlString() == null || treenode.getUrlString().trim().equals("")) {
				if (hasChildren) {
					areadataVector.addElement(new Areadata(nodeindex,// index
									y - treenode.getNodeheight(), // Y1
									x, // X1
									y, // Y2
									rightX,// X2
									2));
				}
			} else if (treenode.getTargetName().equalsIgnoreCase("javascript"))  {
				areadataVector.addElement(new Areadata(nodeindex,// index
								y - treenode.getNodeheight(), // Y1
								x, // X1
								y, // Y2
								rightX,// X2
								4));
			} else {
				areadataVector.addElement(new Areadata(nodeindex,// index
								y - treenode.getNodeheight(), // Y1
								x, // X1
								y, // Y2
								rightX,// X2
								3));
			}
			// Underlines the text of an expanded parent only when clickable is set.
			if (clickable && treenode.isExpanded() && hasChildren) {
				offscreenGraphics.drawLine(x + 3, y, rightX, y);
			}
			if (treenode.getUrlString() != null && underlineexpanded && !treenode.getUrlString().trim().equals(""))
				offscreenGraphics.drawLine(x + 3, y, rightX, y);
			if (rightX > maxX)
				maxX = rightX;
		}
	} catch(Exception e){
		IFisdSystem.println("Catch Exception in TreeInstrumentPanel : Drawnode");
		IFisdSystem.println(e);
	}
	// Returns y unchanged even when the row was skipped, so layout continues below rows outside
	// the image.
	sirpoint = new SIRpoint(maxX, y);		
	return sirpoint;
}
/**
 * Groups the securities by the first character of their symbol, skipping empty symbols and keeping
 * only the first symbol that starts with 'Z', the same rule loadTreeData uses. It then replaces
 * each Vector with an array of the same elements. With a null securities table the map stays
 * empty.
 */
public void generateSecurityHash(){
	securityHash = new java.util.Hashtable();
	Securities sec[] = SecuritiesTable.getSecuritiesTable();
	if(sec==null){
		IFisdSystem.println("TreeInstrumentPanel : generateSecurityHash : sec == null");
		return;	
	}
	try {
			for(int i=0;i<sec.length;i++){
				// A security with an empty symbol is skipped.
				if(sec[i].getSecSymbol().length() == 0) continue;
				char ch = sec[i].getSecSymbol().charAt(0);
				if(securityHash.containsKey(new Character(ch))){
					Vector listSec = (Vector)securityHash.get(new Character(ch));
					if(ch != 'Z'){	
						listSec.addElement(sec[i]);
					}
				}else{
					Vector listSec = new Vector();
					listSec.addElement(sec[i]);
					securityHash.put(new Character(ch), listSec);
				}
			}
            // Only the values of existing keys are replaced here, so the set of keys being
            // enumerated does not change.
            Enumeration e = securityHash.keys();
            while(e.hasMoreElements()){
            	Character ch = (Character)e.nextElement();
            	Vector listSec = (Vector)securityHash.get(ch);
				Securities secs[] = new Securities[listSec.size()];
				listSec.copyInto(secs);
				securityHash.put(ch, secs);
			}
	} catch(Exception e){
		IFisdSystem.println("Catch Exception in TreeInstrumentPanel : generateSecurityHash");
	}
}
/**
 * Rebuilds the visible list with hiLightFirst set, so getSubNode records the position of the first
 * row with no children in indexHash, then highlights that node. If no such row is visible,
 * indexHash stays -1, elementAt throws, and the catch leaves nothing highlighted.
 */
public void getHiLightFirstSubNode(){
	try {
		if(allNodeVector == null) return;
		hiLightFirst = true;
		loadTreeHash();// หาว่าได้อะไรมาบ้างน๊อ					
		hiLightFirst = false;	

		int secIndex = Integer.parseInt(treeVector.elementAt(indexHash).toString());		
		if(secIndex < 0){
			secIndex = ROOT_SEQ;
		}
		Treenode treenode = (Treenode) allNodeVector.elementAt(secIndex);		
		treenode.setHighlight(true);
		treenode.setNodeURL(true);
		allNodeVector.setElementAt(treenode,secIndex);
				
	}catch(Exception e){
		IFisdSystem.println("Catch Exception in TreeInstrumentPanel : getHiLightFirstSubNode");
		IFisdSystem.println(e);
	}
}
/**
 * Created on first use with bounds that fit the 200×300 size set in initialize; init and the
 * resize handler move and stretch it to the real panel size.
 */
private Scrollbar gethorizonScrollbar() {
	if (ivjhorizonScrollbar == null) {
		try {
			ivjhorizonScrollbar = new java.awt.Scrollbar();
			ivjhorizonScrollbar.setName("horizonScrollbar");
			ivjhorizonScrollbar.setBounds(0, 285, 200, 15);
			ivjhorizonScrollbar.setOrientation(java.awt.Scrollbar.HORIZONTAL);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjhorizonScrollbar;
}
/**
 * Returns the image of the first entry whose name matches exactly, or null when the name is blank
 * or nothing matches.
 */
public static final Image getimage(String name, java.util.Vector images) {
	java.util.Enumeration enumeration = images.elements();
	Image image = null;
	boolean found = false;
	if (name != null && !name.trim().equals("")) {
		while (enumeration.hasMoreElements() && !found) {
			Treeimage treeimage = (Treeimage) enumeration.nextElement();
			if (name.equals(treeimage.getImagename())) {
				image = treeimage.getImage();
				found = true;
			}
		}
	}
	return image;
}
/**
 * Returns the position in node of the first Treenode whose trimmed id equals id ignoring case, or
 * -1. Top-level nodes have ROOT as parent, which is not a node id, so moving left from them finds
 * nothing.
 */
public int getSeqNode(String id,Vector node){
	try {
		java.util.Enumeration enumeration = node.elements();
		int i = 0;
		while (enumeration.hasMoreElements()) {
			Treenode currentNode = (Treenode) enumeration.nextElement();
			if (currentNode.getNodeid().trim().equalsIgnoreCase(id)) {
				return i;				// ใครอะ เจอจ๊ะ
			}			
			i++;			
		}
		return -1;
	}catch (Exception e){
		IFisdSystem.println("Exception at getSeqNode : TreeInstrumentPanel");
		e.printStackTrace();
		return -1;
	}
}
/**
 * Returns Tree entries for every node whose parent id equals s (case-sensitive) and, recursing on
 * each one's id, stores that node's own child list on it. Every level scans the whole vector.
 * Example: nodes F (parent root), 1F (parent F) and SET50 (parent 1F) give one Tree for F from the
 * root call; F then holds 1F, 1F holds SET50, and SET50 holds an empty list.
 */
public static final java.util.Vector getsubmenu(java.util.Vector nodeVector, String s) {
	Enumeration enumeration;
	if(nodeVector == null) return null;
    enumeration = nodeVector.elements();
    java.util.Vector vector = new java.util.Vector();
    int j = 0;
    while (enumeration.hasMoreElements()) {
		Treenode treenode = (Treenode) enumeration.nextElement();
		if (treenode.getParentid().equals(s)) {
			java.util.Vector vector1 = getsubmenu(nodeVector, treenode.getNodeid());
			// j is the position of the node just tested, so this fetches the same node and stores
			// its children back in place.
			Treenode treenode1 = (Treenode) nodeVector.elementAt(j);
			treenode1.setTreenode(vector1);
			nodeVector.setElementAt(treenode1, j);
			Tree tree = new Tree(j);
			vector.addElement(tree);
		}
		j++;
    }
    return vector;
}
/**
 * Depth-first, pre-order walk that appends each visited node index (as a string, skipping
 * duplicates) to treeVector and descends only into expanded nodes. The resulting order matches the
 * order in which DrawMenu draws the rows.
 */
public void getSubNode(int newNode){
	if(treeVector == null) treeVector = new Vector();
	if(!treeVector.contains(newNode+"")){
		treeVector.addElement(new String(newNode+""));
	}
	if(ROOT_SEQ < 0) ROOT_SEQ = newNode;

	Treenode currentNode = (Treenode) allNodeVector.elementAt(newNode);

	if (currentNode.getTreenode() != null && currentNode.getTreenode().size() > 0 && currentNode.isExpanded()) {// มีลูก + เปิดดู
		java.util.Enumeration enumeration = currentNode.getTreenode().elements();
		int i = 0;
		while (enumeration.hasMoreElements()) {			
			Tree tree = (Tree) enumeration.nextElement();
			getSubNode(tree.getNodeindex());
			i++;
		}			
	}
	// With hiLightFirst set, the first childless row reached becomes the highlighted position, and
	// later ones are ignored because indexHash is no longer negative.
	if (hiLightFirst && (currentNode.getTreenode() == null || currentNode.getTreenode().size() <= 0) && indexHash < 0){
		indexHash = treeVector.size() - 1;		
	}
}
public TextAutoPanel getTextAuto() {
	return textAuto;
}
public TextField getTextField() {
	return textField;
}
/**
 * Created on first use like the horizontal bar; its height and position are adjusted in init and
 * on resize.
 */
public Scrollbar getverticalScrollbar() {
	if (ivjverticalScrollbar == null) {
		try {
			ivjverticalScrollbar = new java.awt.Scrollbar();
			ivjverticalScrollbar.setName("verticalScrollbar");
			ivjverticalScrollbar.setBounds(185, 0, 15, 285);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjverticalScrollbar;
}
/**
 * Older AWT event path: a scrollbar event copies the visible bars' values into the scroll offsets
 * and repaints right away.
 */
public final boolean handleEvent(Event event) {
	if (event.target instanceof Scrollbar) {
		if (getverticalScrollbar().isVisible())
			valueVerticalBar = getverticalScrollbar().getValue();
		if (gethorizonScrollbar().isVisible())
			valueHorizonBar = gethorizonScrollbar().getValue();
		paint(getGraphics());
		return true;
	} else {
		return super.handleEvent(event);
	}
}
private void handleException(Throwable throwable) {
}
public void horizonScrollbar_AdjustmentValueChanged(AdjustmentEvent adjustmentEvent) {
	if (getverticalScrollbar().isVisible())
		valueVerticalBar = getverticalScrollbar().getValue();
	if (gethorizonScrollbar().isVisible())
		valueHorizonBar = gethorizonScrollbar().getValue();
	paint(getGraphics());
}
/**
 * The order of the steps matters: applet is needed by downloadImage, the image list by getimage
 * and initDefaults, fonts and images by loadTreeData, and the node list by getsubmenu. Any
 * exception stops the remaining steps, is logged and is not rethrown.
 */
public void init() {
	try {
		// The width stays as it is; the height comes from the screen parameters.
		setSize(getSize().width, IFisScreenParameter.getSelf().getTreeHeight());
		applet = MsgManager.getInstance().getApplet();
		addMouseMotionListener(this);
		addMouseListener(this);		
		loadImages(); // download image
		closeImage = getimage("closedfolder", downloadImageVector);
		openImage  = getimage("openfolder", downloadImageVector);
		pointImage = getimage("point", downloadImageVector);
		nodeImage  = getimage("favorite", downloadImageVector);
		nodepointImage = getimage("rr", downloadImageVector);
		defaultTarget = "_top";
		nodeFont = new Font("Arial", Font.PLAIN, 10);
		isConnect = false;
		initDefaults();
		loadTreeData(SecuritiesTable.getSecuritiesTable());		

		generateSecurityHash();// create hashtable
		subRootVector = getsubmenu(allNodeVector, ROOT);

		getverticalScrollbar().setValue(0);
		getverticalScrollbar().setMinimum(0);
		getverticalScrollbar().setMaximum(100);
		getverticalScrollbar().setVisibleAmount(50);
		getverticalScrollbar().setBlockIncrement(25);
		getverticalScrollbar().setUnitIncrement(5);
		getverticalScrollbar().setBackground(scrollBarBgColor);
		// The vertical bar fills the panel height minus the horizontal bar and is pinned to the
		// right edge.
		getverticalScrollbar().setSize(getverticalScrollbar().getSize().width, getSize().height
					- gethorizonScrollbar().getSize().height);
		getverticalScrollbar().setLocation((getSize().width - getverticalScrollbar().getSize().width),
					getverticalScrollbar().getLocation().y);
		gethorizonScrollbar().setValue(0);
		gethorizonScrollbar().setMinimum(0);
		gethorizonScrollbar().setMaximum(100);
		gethorizonScrollbar().setVisibleAmount(50);
		gethorizonScrollbar().setBlockIncrement(25);
		gethorizonScrollbar().setUnitIncrement(5);
		gethorizonScrollbar().setBackground(scrollBarBgColor);
		gethorizonScrollbar().setSize(getSize().width, gethorizonScrollbar().getSize().height);
		gethorizonScrollbar().setLocation(gethorizonScrollbar().getLocation().x,
					(getSize().height - gethorizonScrollbar().getSize().height));
		getverticalScrollbar().setVisible(true);
		gethorizonScrollbar().setVisible(true);
	} catch(Exception e){
		IFisdSystem.println("Catch Exception in TreeInstrumentPanel : init");
		IFisdSystem.println(e);
	}
}
/**
 * A single handler object receives both scrollbars' adjustments and this panel's resize events,
 * and dispatches them by source.
 */
private void initConnections() throws java.lang.Exception {
	getverticalScrollbar().addAdjustmentListener(ivjEventHandler);
	gethorizonScrollbar().addAdjustmentListener(ivjEventHandler);
	addComponentListener(ivjEventHandler);
}
/**
 * With a null layout, the scrollbars keep the bounds set in their getters until init or a resize
 * moves them.
 */
private void initialize() {
	try {
		setName("TreeInstrumentPanel");
		setLayout(null);
		setBackground(java.awt.Color.white);
		setSize(200, 300);
		add(getverticalScrollbar(), getverticalScrollbar().getName());
		add(gethorizonScrollbar(), gethorizonScrollbar().getName());
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Reports an equal border on every side; paint also calls it but does not use the result.
 */
public final Insets insets() {
	return new Insets(borderWidth, borderWidth, borderWidth, borderWidth);
}
public boolean isFocusTree() {
	return focusTree;
}
public boolean isHiLight() {
	return isHiLight;
}
/**
 * F1–F12 hide the tree. A printable character or backspace resets the scroll to the top, since
 * typing changes the list. Page keys go to setUpDownPage. Arrows and Enter act on the row at
 * indexHash: Enter on a leaf copies its text into the text field, hides the tree and selects the
 * text. Left collapses an expanded parent or moves to the parent, Right expands or scrolls right
 * 20 px, and Up and Down move one row and stop at either end.
 */
public void keyPressed(KeyEvent key) {
	if(key.getKeyCode() >= KeyEvent.VK_F1 && key.getKeyCode() <= KeyEvent.VK_F12 && isVisible()){ setVisible(false); }
	if(allNodeVector == null || drawImageVector == null) return;
	if((key.getKeyChar()>= '!' && key.getKeyChar()<= '~') || key.getKeyChar()=='\b'){
		if(getverticalScrollbar().isVisible()){
			setVertical(0);
			setHorizon(0);
		}
	}	
	if (key.getKeyCode() == KeyEvent.VK_PAGE_UP || key.getKeyCode() == KeyEvent.VK_PAGE_DOWN){
		setUpDownPage(key);// up = 33:page up ,  down = 34:page down
		key.consume();
		return;
	}
	if(key.getKeyCode() == KeyEvent.VK_UP ||
			key.getKeyCode() == KeyEvent.VK_DOWN ||
			key.getKeyCode() == KeyEvent.VK_LEFT ||
			key.getKeyCode() == KeyEvent.VK_RIGHT ||
			key.getKeyCode() == KeyEvent.VK_ENTER){	
		int nNewIndex = -1;				
		int nOldIndex = indexHash;
		boolean bLeft = false;
		try {					
			// With no highlighted row (indexHash -1), elementAt throws and the catch below ends
			// the key handling without moving anything.
			int secIndex = Integer.parseInt(treeVector.elementAt(indexHash).toString());// tree vector
			Treenode treenode = (Treenode) allNodeVector.elementAt(secIndex);
			switch(key.getKeyCode()){
				case KeyEvent.VK_ENTER:
					if(treenode.getTreenode().size() > 0) {
						key.consume();
						return;
					}else {
						getTextAuto().setText(treenode.getNodetext().trim().toUpperCase());
						setVisible(false);
						setVertical(0);
						setHorizon(0);	
						getTextAuto().setSelectionStart(0);
						getTextAuto().setSelectionEnd(getTextAuto().getText().length());
						getTextAuto().requestFocus();
						return;
					}
				case KeyEvent.VK_LEFT:
					if(treenode.getTreenode().size() > 0 && treenode.isExpanded()){
						treenode.setExpanded(false);				
					}else{
						nNewIndex = getSeqNode(treenode.getParentid(),allNodeVector);
						if(nNewIndex < 0) return;
						// The parent's position among the visible rows; the parent is visible
						// because its child was.
						indexHash = treeVector.indexOf(nNewIndex+"");
						bLeft = true;
							
					}
					break;
				case KeyEvent.VK_RIGHT:
					if(treenode.getTreenode().size() > 0 && !treenode.isExpanded()){
						treenode.setExpanded(true);
					}else{
						setHorizon((this.gethorizonScrollbar()).getValue() + 20);
					}
					break;
				case KeyEvent.VK_UP:
					if((indexHash-1) < 0) {
						indexHash = 0;
						break;
					}
					indexHash--;
					break;
				case KeyEvent.VK_DOWN:
					if((indexHash+1) < treeVector.size()) {
						indexHash++;
						break;
					}
					indexHash = treeVector.size() - 1;
			}			 								
			// Only Up, Down and moving left to the parent change the highlighted row; collapsing
			// or expanding keeps it and just repaints.
			if(key.getKeyCode() == KeyEvent.VK_UP || key.getKeyCode() == KeyEvent.VK_DOWN || bLeft){
				// Hitting either end leaves indexHash unchanged, so nothing is repainted.
				if(indexHash == nOldIndex) return;				
				treenode.setHighlight(false);
				treenode.setNodeURL(false);
				allNodeVector.setElementAt(treenode,secIndex);
			}
			secIndex = Integer.parseInt(treeVector.elementAt(indexHash).toString());						
			if(secIndex < 0){
				secIndex = ROOT_SEQ;
			}
			if(key.getKeyCode() == KeyEvent.VK_UP || key.getKeyCode() == KeyEvent.VK_DOWN || bLeft){
				Treenode treenode2 = (Treenode) allNodeVector.elementAt(secIndex);		
				treenode2.setHighlight(true);
				treenode2.setNodeURL(true);
				allNodeVector.setElementAt(treenode2,secIndex);		
				// Scrolls so the new row is on screen, using hit areas from the last paint.
				setScroollBar(secIndex,key, nOldIndex);
			}					
			paint(getGraphics());			
		} catch(Exception e){
			IFisdSystem.println("Catch Exception in TreeInstrumentPanel : keyPressed");
			IFisdSystem.println(e);
		}
	}
}
/**
 * Replaces the node list with lines read from a file relative to the applet's code base, skipping
 * lines that start with "<!-"; the parameter field serves as the line buffer.
 */
private void loadNodeFile(String fileName) {
	URL url = null;
	allNodeVector = new java.util.Vector();
	try {
		url = new URL(applet.getCodeBase(), fileName);
	} catch (MalformedURLException malformedurlexception) {
		IFisdSystem.println("Bad URL for File Location : " + fileName);
	}
	String s1 = null;
	String s2 = null;
	try {
		URLConnection urlconnection = url.openConnection();
		urlconnection.connect();
		BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(urlconnection.getInputStream()));
		while ((parameter = bufferedreader.readLine()) != null) {
			if (!parameter.startsWith("<!-"))
				addNode(parameter);
		}
	} catch (IOException ioexception) {
		IFisdSystem.println("IO Error:" + ioexception.getMessage());

	}
}
// Builds the node list from the securities: product group > market > instrument class > symbol
public void loadTreeData(Securities[] sec){
	// Nodes are added in the order symbol, class, market, product group, each group node only once
	// thanks to the three hashes. Symbol nodes are always collapsed and use the favorite icons,
	// while the other levels start expanded only when isConnect is true, which setText arranges.
	allNodeVector = new java.util.Vector();
    Hashtable classHash = new Hashtable();
	Hashtable marketHash = new Hashtable();
    Hashtable typeHash = new Hashtable();
    String key1 = "";
    String key2 = "";
    char key3 = ' ';
    long key4 = 0;
	if(sec==null){
		IFisdSystem.println("TreeInstrumentPanel : loadTreeData : sec == null");
		return;	
	}	
	try {
	boolean bZ = false;
	int	   zCount = 0;
		for(int i=0;i<sec.length;i++){
			String str = sec[i].getSecSymbol().trim();
			long ci = sec[i].getInstClassNumber();
				// Blank symbols are skipped; the trimmed symbol becomes both the id and the text.
				if(!StringUtils.blank(str)){
					Character ch = new Character(sec[i].getSecSymbol().charAt(0));
					// only the first symbol starting with 'Z' is added
					if(ch.charValue() == 'Z'){
						if(bZ) {
							continue;					
						}else{
							bZ = true;					
						}
					}
					key3 = sec[i].getProductGroup();
					key4 = sec[i].getMarketNumber();
	
					getNodeFont = nodeFont;
					getNodeTextColor = nodeTextColor;
					nodeExpanded = isConnect;
					nodeIsUrl = false;
					nodeUrl = null;
					targetName = defaultTarget;
					statusBarText = " ";
					normalImage = closeImage;
					mouseOverImage = pointImage;
					expandImage = openImage;
					getNodeId = str;
					getNodeText = str;
					InstrumentClass instClass = InstrumentClassTable.getInstClassByNumber(ci);					
					if (instClass!= null) {
						getParentId = instClass.getInstClassName();
					} else {
						getParentId = ROOT;
					}
					FontMetrics fontmetrics = getFontMetrics(getNodeFont);
					height = (fontmetrics.getHeight() + 4);
					// The symbol node's parent is its instrument class name, so getsubmenu
					// attaches it under that class node.
					allNodeVector.addElement(new Treenode(getNodeId, getParentId,getNodeText, getNodeFont, getNodeTextColor, false, nodeIsUrl, nodeUrl, targetName, height, 0, statusBarText, false, nodeImage, nodepointImage, nodeImage, null, false));
	
					// With a null instClass the parent is ROOT, so no class, market or type node
					// is added for it.
					if (instClass == null) continue;
					// The class key is only the class name, so the market and product group seen
					// with a class's first symbol decide where that class is placed.
					if(!classHash.containsKey(getParentId)){
						key1 = instClass.getInstClassName();
						// The market id joins the market number and product group, e.g. market 12
						// with group 'F' gives "12F", so the same market number under two product
						// groups gives two separate nodes.
						key2 = key4 + "" + key3; 
						classHash.put(key1, key2);
						
						getNodeId = key1;
						getParentId = key2;
						getNodeText = key1;
						allNodeVector.addElement(new Treenode(getNodeId, getParentId,getNodeText, getNodeFont, getNodeTextColor, nodeExpanded, nodeIsUrl, nodeUrl, targetName, height, 0, statusBarText, false, normalImage, mouseOverImage, expandImage, null, false));
					}

					if(!marketHash.containsKey(key2)){
						marketHash.put(key2, new Character(key3));
																    
						getNodeId = key2;
						// A market's parent is the product group character, which is the id of the
						// group node created below.
						getParentId = key3+"";
						getNodeText = ""; 
						Market market = MarketTable.getMarketByMarketNo(key4);
						if(market != null){
							getNodeText = market.getMarketName();
						}else {
							getNodeText = "";
						}
						allNodeVector.addElement(new Treenode(getNodeId, getParentId,getNodeText, getNodeFont, getNodeTextColor, nodeExpanded, nodeIsUrl, nodeUrl, targetName, height, 0, statusBarText, false, normalImage, mouseOverImage, expandImage, null, false));
					}

					if(!typeHash.containsKey(new Character(key3))){
						typeHash.put(new Character(key3), new Character(key3));// type 'F' and 'O'
						// The group node sits directly under ROOT, which completes the chain ROOT
						// > group > market > class > symbol.
						getNodeId = key3+"";
						getParentId = ROOT;
						if(key3 == 'F'){
							getNodeText = "Futures";
						}else if(key3 == 'O'){
							getNodeText = "Options";
						}
						allNodeVector.addElement(new Treenode(getNodeId, getParentId,getNodeText, getNodeFont, getNodeTextColor,nodeExpanded, nodeIsUrl, nodeUrl, targetName, height, 0, statusBarText, false, normalImage, mouseOverImage, expandImage, null, false));
					}
				}
			}			
	} catch(Exception e){
		IFisdSystem.println("Catch Exception in TreeInstrumentPanel : loadTreeData");
		e.printStackTrace();
	}
}
/**
 * Rebuilds treeVector from the root list; in hiLightFirst mode it also clears indexHash so
 * getSubNode can set it again. subRootVector must be non-null, which paint checks before calling.
 * Afterwards, either scroll offset whose bar maximum is smaller than the viewport is reset to 0.
 */
public void loadTreeHash(){
	treeVector = null;
	if(hiLightFirst){
		indexHash = -1;// root
	}
	java.util.Enumeration enumeration = subRootVector.elements();
	int j1 = 0;
	while (enumeration.hasMoreElements()) {
		Tree tree = (Tree) enumeration.nextElement();
		getSubNode(tree.getNodeindex());
		j1++;
	}
	if(getverticalScrollbar().getMaximum() < (getSize().height - gethorizonScrollbar().getSize().height)){
		setVertical(0);
	}
	if(gethorizonScrollbar().getMaximum() < (getSize().width - getverticalScrollbar().getSize().width)){
		setHorizon(0);
	}
}
/** 
 * main entrypoint - starts the part when it is run as an application
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		TreeInstrumentPanel aTreeInstrumentPanel;
		aTreeInstrumentPanel = new TreeInstrumentPanel();
		frame.add("Center", aTreeInstrumentPanel);
		frame.setSize(aTreeInstrumentPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// Grows the frame by its decorations so the panel keeps its own size inside it.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Exception occurred in main() of java.awt.Panel");
		exception.printStackTrace(System.out);
	}
}
public void mouseClicked(MouseEvent mouseevent) {
}
public void mouseDragged(MouseEvent mouseevent) {
}
public void mouseEntered(MouseEvent mouseevent) {
}
public void mouseExited(MouseEvent mouseevent) {
}
public void mouseMoved(MouseEvent mouseevent) {
}
/**
 * Shows the tree, restores the last search text and scroll position, clears the current highlight,
 * then tests the press against every hit area from the last paint. The loop does not stop at the
 * first match, so overlapping areas all act. A double-click on a row's text that did not also
 * toggle picks that symbol; otherwise the tree is repainted when something changed.
 */
public void mousePressed(MouseEvent mouseevent) {
	Treenode treenode;	
	Treenode treenode1;
	int i;
	if(allNodeVector == null || drawImageVector == null) return;

	setVisible(true);//set tree visible

	if(getTextAuto().getText().trim().equalsIgnoreCase("")){
		getTextAuto().setText(lastText);
	}
	if(valueVerticalBar <= 0){	
		setVertical(lastVerBar);
	}	
	boolean bPass = false;
	boolean bOptional = false;
	String  secSymbol=null;
	java.util.Enumeration enumeration = drawImageVector.elements();
	// clear the current highlight
	if(indexHash >= 0 && indexHash < treeVector.size()){
		int secIndex = Integer.parseInt(treeVector.elementAt(indexHash).toString());
		treenode = (Treenode) allNodeVector.elementAt(secIndex);
		treenode.setHighlight(false);
		treenode.setNodeURL(false);
		allNodeVector.setElementAt(treenode,secIndex);
	}
	
	while (enumeration.hasMoreElements()) {
		Areadata areadata = (Areadata) enumeration.nextElement();		
		// Strict comparisons, so a press exactly on an area's edge matches nothing.
		if (mouseevent.getX() > areadata.getLeftx()
				&& mouseevent.getX() < areadata.getRightx()
				&& mouseevent.getY() > areadata.getTopy()
				&& mouseevent.getY() < areadata.getBottomy()) {
			treenode1 = (Treenode) allNodeVector.elementAt(areadata.getNodeindex());
			switch (areadata.getAction()) {
				//		0 : do nothing
				//		1 : select text // click text
				//	  	2 : expand or collapse
				//		3 : target a url
				//		4 : run javascript
				case 1:
					bPass = true; 
					treenode1.setHighlight(true);
					treenode1.setNodeURL(true);					
					allNodeVector.setElementAt(treenode1,areadata.getNodeindex());
					// indexOf gives the row's position in the visible order, or -1 if it is not
					// listed.
					indexHash = treeVector.indexOf(areadata.getNodeindex()+"");
					secSymbol = treenode1.getNodetext();
					break;
				case 2:
					// With singleExpand set, opening a top-level node first collapses every other
					// top-level node.
					if (singleExpand && treenode1.getParentid().equals(ROOT)) {
						i = 0;
						for (java.util.Enumeration enumeration2 = allNodeVector.elements(); enumeration2.hasMoreElements();) {
							treenode1 = (Treenode) enumeration2.nextElement();
							if (treenode1.getParentid().equals(ROOT) && i != areadata.getNodeindex()) {
								treenode1.setExpanded(false);
								allNodeVector.setElementAt(treenode1, i);
							}
							i++;
						}
					}
					// Fetched again because the single-expand loop above reused the same variable.
					treenode1 = (Treenode) allNodeVector.elementAt(areadata.getNodeindex());
					
					if (treenode1.isExpanded()) {
						treenode1.setExpanded(false);
					} else {
						treenode1.setExpanded(true);
					}
					allNodeVector.setElementAt(treenode1, areadata.getNodeindex());
					bOptional = true;
					indexHash = treeVector.indexOf(areadata.getNodeindex()+"");
					break;
				case 3:
					if (highlightLinks) {
						lastLinkIndex = areadata.getNodeindex();
						treenode1.setHighlight(true);
					}
					try {
						URL url = new URL(applet.getDocumentBase(), treenode1.getUrlString());
						applet.getAppletContext().showDocument(url, treenode1.getTargetName());
					} catch (MalformedURLException e) {
						e.printStackTrace();
					}
					break;
				case 4:
					if (highlightLinks) {
						lastLinkIndex = areadata.getNodeindex();
						treenode1.setHighlight(true);
					}
					try {
						// Evaluates the node's URL string as script in the page; if that throws,
						// it is opened as a javascript: URL instead.
						JSObject jsobject = JSObject.getWindow(applet);
						jsobject.eval(treenode1.getUrlString());
					} catch (Throwable t) {
						try {
							URL url1 = new URL(applet.getDocumentBase(), "javascript:" 	+ treenode1.getUrlString());
							applet.getAppletContext().showDocument(url1);
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
					}
					break;
			}
		}
	}
	if(bOptional || bPass){
		// bOptional is set whenever a toggle area matched, so a double-click on a parent's text
		// never picks it.
		if(mouseevent.getClickCount() == 2 && !bOptional && bPass){
			getTextAuto().setText(secSymbol);
			applet.setSecSymbol(secSymbol);
			setVisible(false);
			setVertical(0);// รีเซต ค่าอะนะ
			setHorizon(0);// รีเซต ค่าอะนะ
			getTextAuto().setSelectionStart(0);
			getTextAuto().setSelectionEnd(secSymbol.length());
			getTextAuto().requestFocus();
		}else{
			paint(getGraphics());
		}
	}			
}
public void mouseReleased(MouseEvent mouseevent) {

}
/**
 * Draws into a new offscreen image the size of the panel without the scrollbars. It rebuilds the
 * hit areas and the visible row list, draws each root subtree shifted by the scroll offsets,
 * measures the content, adds the status bar, title and border, then copies the image to g unless a
 * second pass is pending. The scrollbars are then resized to the measured content. The finally
 * block always returns focus to the text field with the caret at the end.
 */
public final void paint(Graphics g) {
	try {
		int imageWidth = getSize().width - getverticalScrollbar().getSize().width;// panel width - vertical scrollbar width
		int imageHeight = getSize().height - gethorizonScrollbar().getSize().height;// panel height - horizontal scrollbar height
		// double buffering 
		graphicImage = createImage(imageWidth, imageHeight);
		// createImage gives null while the panel has no screen peer, in which case nothing is
		// drawn.
		if (graphicImage == null) {			
			return;
		}
		offscreenGraphics = graphicImage.getGraphics();
		if (offscreenGraphics == null) {			
			return;
		}				
		// A fresh hit-area list, so clicks only match what this paint draws.
		drawImageVector = new java.util.Vector();
		insets();
		int x = 2 + borderWidth;
		int y = 2 + borderWidth;
		int visibleWidth = imageWidth - 2 - 2 * borderWidth;
		int visibleHeight = imageHeight - 2 - 2 * borderWidth;

		offscreenGraphics.setColor(backgroundColor);
		offscreenGraphics.fillRect(0, 20, imageWidth, imageHeight);

		if (backgroundImage != null) {
			if (backgroundPoint == null)
				backgroundPoint = new SIRpoint(0, 0);
			offscreenGraphics.drawImage(backgroundImage, backgroundPoint.getX(), backgroundPoint.getY(), imageObserver);
		}	
		if (!title.equals("")) {
			titleFontMetric = getFontMetrics(titleFont);
			y = y + titleHeight + 1;
			titleBottom = y;
			contentHeight += titleHeight;
			visibleHeight -= titleHeight;
		}
		// After a search with no matches the background and border are left undrawn and the
		// scrollbars keep their old ranges.
		if(subRootVector == null) return;
		loadTreeHash();
		java.util.Enumeration enumeration = subRootVector.elements();

		// scroll offsets
		y -= valueVerticalBar;
		x -= valueHorizonBar;

		int lineStart = y;
		int lineEnd = y;
		int top = y;
		int left = x;
		SIRpoint point = new SIRpoint(x, y);
		for (boolean first = true; enumeration.hasMoreElements();) {
			Tree tree = (Tree) enumeration.nextElement();
			currentNodeIndex = tree.getNodeindex();
			Treenode treenode = (Treenode) allNodeVector.elementAt(currentNodeIndex);
			offscreenGraphics.setFont(treenode.getNodefont());
			
			FontMetrics fontmetrics = offscreenGraphics.getFontMetrics();
			int rowHeight = fontmetrics.getHeight() + 4;
			
			// Connectors between successive top-level nodes use the same rule as DrawMenu: end 4
			// px above a row that has a box and start 5 px below it.
			if (treenode.getTreenode() != null) {
				java.util.Enumeration enumeration1 = treenode.getTreenode().elements();
				if (enumeration1.hasMoreElements())
					lineEnd = y + rowHeight - rowHeight / 2 - 4 + rowOffset;
				else
					lineEnd = y + rowHeight - rowHeight / 2 + rowOffset;
			}
			// Top-level rows are drawn at x + nodeOffset, so their connector sits half an indent
			// to the left of them; the first row has nothing above it to connect to.
			if (drawConnectors && !first)
				drawline(graphicImage, x + nodeOffset - nodeOffset / 2, lineStart, 0, lineEnd - lineStart, lineColor, lineStyle);
			if (treenode.getTreenode() != null) {
				java.util.Enumeration enumeration2 = treenode.getTreenode().elements();
				if (enumeration2.hasMoreElements())
					lineStart = y + rowHeight - rowHeight / 2 + 5 + rowOffset;
				else
					lineStart = y + rowHeight - rowHeight / 2 + rowOffset;
			}
			point = DrawMenu(
							graphicImage, drawConnectors, lineColor, 
							lineStyle, rowOffset, clickable, 
							underlineExpanded, x + nodeOffset, y, 
							nodeOffset, currentNodeIndex, treenode, 
							highlightTextColor, highlightBgColor, backgroundColor, 
							point, drawImageVector, allNodeVector);
			y = point.getY();
			first = false;
		}
		
		// Measured from the unscrolled left and top, so the sizes do not depend on the scroll
		// offsets. Example: three single-line rows of height 18 with rowOffset 0 give
		// contentHeight 54.
		contentWidth = point.getX() - left;
		contentHeight = y - top;
		if (showStatusBar) {
			int barWidth = imageWidth - 2 * borderWidth;
			if (getverticalScrollbar().isVisible())
				barWidth--;
			// The status bar sits at the bottom of the image, 2 px higher when the horizontal bar
			// is showing.
			int barTop = imageHeight - statusBarHeight - borderWidth;
			if (gethorizonScrollbar().isVisible())
				barTop -= 2;
			offscreenGraphics.setColor(statusBarBgColor);
				offscreenGraphics.fillRect(borderWidth,barTop,barWidth,statusBarHeight);
			offscreenGraphics.setColor(new Color(50, 50, 50));
				offscreenGraphics.drawRect(borderWidth,barTop,barWidth,statusBarHeight);
				offscreenGraphics.drawRect(borderWidth + 1, barTop + 1,barWidth - 2,statusBarHeight - 2);
			offscreenGraphics.setColor(new Color(225, 225, 225));
				offscreenGraphics.drawLine(borderWidth + barWidth, barTop, borderWidth + barWidth,barTop + statusBarHeight);
				offscreenGraphics.drawLine(borderWidth + barWidth - 1, barTop + 1, borderWidth + barWidth - 1,barTop + statusBarHeight);
				offscreenGraphics.drawLine(borderWidth + 1, barTop + statusBarHeight,borderWidth + barWidth,barTop + statusBarHeight);
			    offscreenGraphics.drawLine(borderWidth + 2, barTop + statusBarHeight - 1,borderWidth + barWidth,barTop + statusBarHeight - 1);
			offscreenGraphics.setFont(statusBarFont);
			offscreenGraphics.setColor(statusBarTextColor);
				offscreenGraphics.drawString(statusMessage, borderWidth + 3, barTop + statusBarHeight - 2);
			visibleHeight -= statusBarHeight;
		}
		if (!title.equals("")) {
			offscreenGraphics.setColor(backgroundColor);
			offscreenGraphics.fillRect(borderWidth, borderWidth,imageWidth - 2 * borderWidth, titleHeight + 3);
			titleFontMetric = getFontMetrics(titleFont);
			offscreenGraphics.setColor(titleColor);
			offscreenGraphics.setFont(titleFont);
			offscreenGraphics.drawString(title,(imageWidth - 2 * borderWidth - titleFontMetric.stringWidth(title)) / 2,titleBottom - 5);
		}
		offscreenGraphics.setColor(borderColor);
		for (int k3 = 0; k3 < borderWidth; k3++){
			offscreenGraphics.drawRect(k3, k3, imageWidth - 1 - 2 * k3, imageHeight - 1 - 2 * k3);
		}
		// On a pending pass the image is built only to measure the content; the second pass copies
		// it to the screen.
		if (!pendingRepaint) {
			g.drawImage(graphicImage, 0, 0, this);
		}

		// The vertical range becomes the content height with the viewport height as the thumb, and
		// the current offset is written back and remembered.
		getverticalScrollbar().setMaximum(contentHeight);
		getverticalScrollbar().setVisibleAmount(visibleHeight);
		getverticalScrollbar().setValue(valueVerticalBar);
		lastVerBar = valueVerticalBar;
		// When everything fits but the view is still scrolled, a second pass is requested.
		if (visibleHeight > contentHeight + 1) {
			if (valueVerticalBar != 0) {
				pendingRepaint = true;
			}
		} else {
			getverticalScrollbar().setVisible(true);
			getverticalScrollbar().setBackground(scrollBarBgColor);
		}

		gethorizonScrollbar().setMaximum(contentWidth + 30);
		gethorizonScrollbar().setVisibleAmount(visibleWidth);
		gethorizonScrollbar().setValue(valueHorizonBar);
		// The horizontal range gets 30 px of slack; when the content fits, the horizontal offset
		// is reset to 0 after flagging a second pass if it was not 0.
		if (visibleWidth > contentWidth + 2) {
			if (valueHorizonBar != 0) {
				pendingRepaint = true;
			}
			valueHorizonBar = 0;
		} else {
			gethorizonScrollbar().setVisible(true);
			gethorizonScrollbar().setBackground(scrollBarBgColor);
		}
		// The flag is cleared before the recursive call, so the next pass copies its image to g.
		if (pendingRepaint) {
			pendingRepaint = false;
			paint(g);
		}
	} catch(Exception e){
		IFisdSystem.println("Catch Exception in TreeInstrumentPanel : paint");
	} finally {
		getTextAuto().requestFocus();
		getTextAuto().setSelectionStart(getTextAuto().getText().length());
		getTextAuto().setSelectionEnd(getTextAuto().getText().length());
	}
}
public void setFocusTree(boolean focusTree) {
	this.focusTree = focusTree;
}
public void setHiLight(boolean isHiLight) {
	this.isHiLight = isHiLight;
}
/**
 * Sets the horizontal offset without repainting; when the bar's maximum is smaller than the
 * viewport width, the request is ignored and 0 is used.
 */
public void setHorizon(int newValue) {	
	if(gethorizonScrollbar().getMaximum() < (getSize().width - getverticalScrollbar().getSize().width)){
		valueHorizonBar = 0;
	}else{
		valueHorizonBar = newValue;
	}
}
/**
 * Scrolls so the row for node index arg comes into view after a key move, using hit areas from the
 * last paint. While scanning, it records the first area with a non-negative top as the top visible
 * row, whose position is handed on in nOldIndex. When the target is found fully between 0 and
 * nHeight, nothing is done; below the bottom it scrolls down one row, and above the top it scrolls
 * up one row. When moving left, it scrolls up instead by the number of rows moved.
 */
public void setScroollBar(int arg,KeyEvent key,int nOldIndex){// arg : new secIndex,key
	try {
		if(indexHash == nOldIndex){
			return;
		}
		java.util.Enumeration enumeration = drawImageVector.elements();// boundvetor
		Areadata areadata = null;
		// Visible height: the panel height minus the horizontal bar and 5 px when that bar is
		// shown.
		double nHeight = getSize().height-(gethorizonScrollbar().isVisible() ? gethorizonScrollbar().getSize().height+5 : 0);
		double topy = -1,newtopy = -1,newbottomy = -1,bottomy = -1;
		boolean bLessOrMore = false;
		setHorizon(0);
		int j1 = 0;
		while (enumeration.hasMoreElements()){ // ถ้ายังมีการทำงานเหลือให้ทำ.. 
			if(areadata==null) areadata = (Areadata) enumeration.nextElement();
			if(0 <= areadata.getTopy() && 0 <= areadata.getBottomy() && topy < 0){
				topy = areadata.getTopy();
				nOldIndex = treeVector.indexOf(areadata.getNodeindex()+"");
			}else if (nHeight >= areadata.getTopy() && nHeight >= areadata.getBottomy()){
				newbottomy = areadata.getBottomy();
			}
			// Until the target's area is found, the direction follows whether arg is greater than
			// the node index of the area just tested; if the target was never drawn, the last
			// comparison decides.
			if(arg != areadata.getNodeindex()){
				if(arg > areadata.getNodeindex()){
					bLessOrMore = false;
				}else{
					bLessOrMore = true;
				}
				areadata = null;
				j1 ++;				
				continue;
			}
			newtopy = areadata.getTopy();
			bottomy = areadata.getBottomy();

			if (nHeight >= areadata.getTopy() && nHeight >= areadata.getBottomy() && 0 <= areadata.getTopy() && 0 <= areadata.getBottomy()){
				return;
			} else if (nHeight < areadata.getTopy() || nHeight < areadata.getBottomy()){
				bLessOrMore = false;
			} else if (0 > areadata.getTopy() || 0 > areadata.getBottomy()){
				bLessOrMore = true;
			}
			break;
		}		
		if(bLessOrMore){
			if(key.getKeyCode() == KeyEvent.VK_LEFT){
				setVertivalToHideRow(arg,nOldIndex);
				return;
			}
			// height here is the row-height field, so each move scrolls by one row.
			setVertical(getverticalScrollbar().getValue() - height);
			return;
		}else{
			setVertical(getverticalScrollbar().getValue() + height);				
			return;
		}
	} catch(Exception e) {
		IFisdSystem.println("Catch Exception in TreeInstrumentPanel : setScroolBar");
	}
}
/**
 * Filters the tree to securities whose symbol contains arg. Only the bucket for arg's first
 * character is searched, so matches start with that character, and the test is case-sensitive.
 * Example: "PT" searches the 'P' bucket and keeps "PTT" and "PTTEP". A blank arg hides the tree;
 * no match clears both node vectors, which stops painting and input handling. Requires
 * generateSecurityHash to have run.
 */
public boolean setText(String arg){
	if(StringUtils.blank(arg)){
		setVisible(false);	
		return false;
	}
	char	ch = arg.charAt(0);
	if(!securityHash.containsKey(new Character(ch))) return false;
	Securities secs[] = (Securities[])securityHash.get(new Character(ch));
	Vector listSec = new Vector(); 	
	for(int i=0;i<secs.length;i++){
		if(secs[i].getSecSymbol().indexOf(arg) >= 0){
			listSec.addElement(secs[i]);
		}
	}
	if(listSec.size() <= 0){
		subRootVector = null;
		allNodeVector = null;
		return false;
	}
	Securities sec[] = new Securities[listSec.size()];
	listSec.copyInto(sec);
	// A new one-character search starts at the top of the list.
	if(arg.length() <= 1){
		setVertical(0);
	}
	// Set only while the nodes are built, so group, market and class nodes start expanded and
	// every match is visible.
	isConnect = true;
	loadTreeData(sec);
	subRootVector = getsubmenu(allNodeVector, ROOT);
	if(isHiLight()){
		getHiLightFirstSubNode();
	}
	isConnect = false;
	lastText = this.getTextAuto().getText();
	paint(getGraphics());
	return true;
}
public void setTextAuto(TextAutoPanel textAuto) {
	this.textAuto = textAuto;
}
public void setTextField(TextField textField) {
	this.textField = textField;
}
/**
 * Clears the highlight and scrolls one page, a whole number of rows that fit the visible height,
 * clamped at the top and the end. It then repaints, takes the first row whose hit area has a
 * non-negative top, and highlights it on Page Up or the last row of the page on Page Down.
 * Example: 280 px visible with 18 px rows gives 15 rows, a 270 px page.
 */
public void setUpDownPage(KeyEvent key){	
	try {					
		int secIndex = Integer.parseInt(treeVector.elementAt(indexHash).toString());// tree vector
		Treenode treenode = (Treenode) allNodeVector.elementAt(secIndex);
		treenode.setHighlight(false);
		treenode.setNodeURL(false);
		allNodeVector.setElementAt(treenode,secIndex);			
	}catch (Exception e){
		IFisdSystem.println("Catch Exception in TreeInstrumentPanel : setUpDownPage 1");
		return;
	}
	int height = getSize().height-(gethorizonScrollbar().isVisible() ? gethorizonScrollbar().getSize().height+5 : 0);
	int row = height/this.height;
	height = row*this.height;
	if(key.getKeyCode() == KeyEvent.VK_PAGE_UP){
		if(getverticalScrollbar().getMinimum() >= (getverticalScrollbar().getValue() - height)){
			setVertical(getverticalScrollbar().getMinimum());
		}else{	
			setVertical(getverticalScrollbar().getValue() - height);
		}
		paint(getGraphics());
	}else if(key.getKeyCode() == KeyEvent.VK_PAGE_DOWN){
		// The end of the list is estimated as visible rows × row height; a page that would pass it
		// stops so the last page fills the view.
		if(treeVector.size()*this.height - height < getverticalScrollbar().getValue() + height){
			setVertical(treeVector.size()*this.height - height);	
		}else{
			setVertical(getverticalScrollbar().getValue() + height);	
		}
		paint(getGraphics());
	}
	try {
		java.util.Enumeration enumeration = drawImageVector.elements();// boundvetor
		Areadata areadata = null;
		int hiLighted = -1;
		setHorizon(0);
		int j = 0;
		while (enumeration.hasMoreElements()){ // ถ้ายังมีการทำงานเหลือให้ทำ.. 
			if(areadata==null) areadata = (Areadata) enumeration.nextElement();
			// The first hit area with a non-negative top belongs to the first row on screen after
			// the repaint above.
			if(0 <= areadata.getTopy() && 0 <= areadata.getBottomy()){					
				hiLighted = areadata.getNodeindex();
				break;
			}
			areadata = null;
			j ++;				
		}			
		indexHash = treeVector.indexOf(hiLighted+"");
		if(key.getKeyCode() == KeyEvent.VK_PAGE_DOWN){
			// Near the end the step shrinks so it stays inside the list. Example: 40 rows,
			// position 30 and 15 rows per page give a step of 10, ending at position 39.
			if(treeVector.size()-indexHash < row){
				row = treeVector.size()-indexHash;
			}	
			indexHash = indexHash + row-1;
			hiLighted = Integer.parseInt(treeVector.elementAt(indexHash).toString());			
		}
		Treenode treenode2 = (Treenode) allNodeVector.elementAt(hiLighted);		
		treenode2.setHighlight(true);
		treenode2.setNodeURL(true);
		
		allNodeVector.setElementAt(treenode2,hiLighted);
		// print draws through paint for an AWT component, so the new highlight appears.
		print(getGraphics());
	} catch(Exception e){
		IFisdSystem.println("Catch Exception in TreeInstrumentPanel : setUpDownPage 2");
		e.printStackTrace();
	}			
}
/**
 * Sets the vertical offset without repainting; when the bar's maximum is smaller than the
 * viewport, the value is forced to 0. The result is always remembered in lastVerBar.
 */
public void setVertical(int newValue) {
	if(getverticalScrollbar().getMaximum() < (getSize().height - gethorizonScrollbar().getSize().height)){
		valueVerticalBar = 0;// force			
	}else{
		valueVerticalBar = newValue;
	}
	lastVerBar = valueVerticalBar;
}
/**
 * Scrolls up by as many rows as the highlight moved above the top visible row, never past the
 * bar's minimum. Example: top row at position 12, new row at 9, 18 px rows gives 54 px up.
 */
public void setVertivalToHideRow(int arg, int nOldIndex){
	try {
		int height = (nOldIndex-indexHash)*this.height;
		if(getverticalScrollbar().getMinimum() >= (getverticalScrollbar().getValue() - height)){
			setVertical(getverticalScrollbar().getMinimum());
		}else{	
			setVertical(getverticalScrollbar().getValue() - height);
		}
	}catch (Exception e){
		IFisdSystem.println("Exception at setVertivalToHideRow : TreeInstrumentPanel");
		e.printStackTrace();
	}		
}
/**
 * Keeps the vertical bar on the right edge and stretches the horizontal bar across the bottom; the
 * vertical bar's height is not changed here.
 */
public void treeInstrumentPanel_ComponentResized(ComponentEvent componentevent) {
	getverticalScrollbar().setLocation((getSize().width - getverticalScrollbar().getSize().width), getverticalScrollbar().getLocation().y);
	gethorizonScrollbar().setSize(getSize().width, gethorizonScrollbar().getSize().height);
	gethorizonScrollbar().setLocation(gethorizonScrollbar().getLocation().x, (getSize().height - gethorizonScrollbar().getSize().height));
}
/**
 * Copies both visible bars' values into the offsets, remembers the vertical one, and repaints at
 * once.
 */
public void verticalScrollbar_AdjustmentValueChanged(AdjustmentEvent adjustmentEvent) {
	if (getverticalScrollbar().isVisible()){
		valueVerticalBar = getverticalScrollbar().getValue();
		lastVerBar = getverticalScrollbar().getValue();
	}	
	if (gethorizonScrollbar().isVisible())	valueHorizonBar = gethorizonScrollbar().getValue();	
	paint(getGraphics());
}
/**
 * Listener object for scrollbar and resize events; it checks the source so each event reaches only
 * the matching handler, and the other callbacks do nothing.
 */
class IvjEventHandler implements java.awt.event.AdjustmentListener, java.awt.event.ComponentListener {
	public void adjustmentValueChanged(java.awt.event.AdjustmentEvent e) {
		if (e.getSource() == TreeInstrumentPanel.this.getverticalScrollbar())
			connEtoC1(e);
		if (e.getSource() == TreeInstrumentPanel.this.gethorizonScrollbar())
			connEtoC2(e);
	};
	public void componentHidden(java.awt.event.ComponentEvent e) {
	};
	public void componentMoved(java.awt.event.ComponentEvent e) {
	};
	public void componentResized(java.awt.event.ComponentEvent e) {
		if (e.getSource() == TreeInstrumentPanel.this)
			connEtoC3(e);
	};
	public void componentShown(java.awt.event.ComponentEvent e) {
	};
}
}
