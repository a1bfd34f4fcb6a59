/*
 * Provides a one-line order-status entry field with a drop-down of matching status codes. Each key
 * typed in the field is caught and inserted in upper case. The list is then refilled from a table
 * keyed by the text's first character and opened above or below the field. The first time the list
 * is shown it is moved from this panel onto the screen's applet, so it can draw outside the
 * panel's small bounds. Choosing an item or pressing Enter writes the code before the colon into
 * the field, and key and focus events are re-fired with the panel as source, so the panel's own
 * listeners see them.
 */
package fws.ifisd.base.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.utils.IFisdSystem;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.LayoutManager;
import java.awt.List;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Vector;

/**
 * Both components are built on first use by their getters. The no-argument constructor lays them
 * out and attaches listeners; the layout constructor does neither.
 */
public class OrderStatusPanel extends BasePanel {
	private TextField ivjStatusText = null;
	/**
	 * One listener object serves the field's key, focus and mouse events and the list's mouse
	 * clicks, choosing the action by event source.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private List ivjStatusList = null;
	/**
	 * Maps a status's first character to its Vector of "CODE: description" lines. It is filled by
	 * genStatusName when the list is first added to the applet, or replaced through setStatusName.
	 */
	private Hashtable statusName;
	/**
	 * Holds whichever Vector genListStatus built last. Each call replaces it, so after
	 * genStatusName it is the vector for the final key stored.
	 */
	private Vector ListStatus;
	/**
	 * Becomes true once addStatusList has moved the list onto the applet; setListVisible checks it
	 * so the move happens once.
	 */
	private boolean alreadyAdd = false;
	/**
	 * True opens the list below the field, false above it.
	 */
	private boolean ShowListDown = false;
	/**
	 * Number of visible list rows. The list height is this value times 15 pixels, so the default
	 * of 4 gives 60.
	 */
	private int listCount = 4;
	/**
	 * Every handled event goes through a connEtoC wrapper, which passes any Throwable to
	 * handleException instead of letting it escape.
	 */
	class IvjEventHandler implements java.awt.event.FocusListener, java.awt.event.KeyListener, java.awt.event.MouseListener {
		public void focusGained(java.awt.event.FocusEvent e) {
			if (e.getSource() == OrderStatusPanel.this.getStatusText()) {
				connEtoC3(e);
			};
		}
		public void focusLost(java.awt.event.FocusEvent e) {
			if (e.getSource() == OrderStatusPanel.this.getStatusText()) {
				connEtoC4(e);
			};
		}		
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == OrderStatusPanel.this.getStatusText()) {
				connEtoC1(e);
			};
			
		}
		public void keyReleased(java.awt.event.KeyEvent e) {
		}
		public void keyTyped(java.awt.event.KeyEvent e) {
		}
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == OrderStatusPanel.this.getStatusList()) {
				connEtoC2(e);
			};
			if (e.getSource() == OrderStatusPanel.this.getStatusText()) {
				connEtoC5(e);
			};
		}
		public void mouseEntered(java.awt.event.MouseEvent e) {
		}
		public void mouseExited(java.awt.event.MouseEvent e) {
		}
		public void mousePressed(java.awt.event.MouseEvent e) {
		}
		public void mouseReleased(java.awt.event.MouseEvent e) {
		}
	};
	
	public OrderStatusPanel() {
		super();
		initialize();
	}
	/**
	 * Unlike the no-argument constructor, this one skips initialize, so the field and list are not
	 * added and no listeners are attached.
	 */
	public OrderStatusPanel(LayoutManager layout) {
		super(layout);		
	}
	/**
	 * Builds the status table, then moves the list from this panel onto the applet at child index
	 * 0, in front of the applet's other children. These first bounds use this panel's location in
	 * its own parent; setListVisible later replaces the position with one measured from the
	 * applet.
	 */
	public void addStatusList() {
		genStatusName();		
		remove(getStatusList());
		getStatusList().setBackground(Color.white);
		getStatusList().setForeground(Color.black);
		getStatusList().setFont(new Font("Courier",Font.BOLD,11));
		// Example with listCount 4 and a 20-pixel field at y=100: opening down puts the list at
		// y=120, opening up at y=40, with a height of 60 either way.
		if (ShowListDown) {
			getStatusList().setBounds(getLocation().x,getLocation().y+getStatusText().getBounds().height,getStatusList().getBounds().width,listCount * 15 );			
		} else {
			getStatusList().setBounds(getLocation().x,getLocation().y-listCount * 15,getStatusList().getBounds().width,listCount * 15 );
		};
		getScreen().getApplet().add(getStatusList(),0);
		this.setAlreadyAdd(true);
		String x =null;
	}
	/**
	 * Both message checks return false for every index and message.
	 */
	protected boolean checkCancelMessage(int selectedIndex, fws.ifisd.base.MessageBase msg) {
		return false;
	}	
	protected boolean checkRequestMessage(int selectedIndex,
		fws.ifisd.base.MessageBase msg) {
		return false;
	}
	public void clear() {
	}
	/**
	 * handleException has an empty body, so an exception inside a handler ends that handler with
	 * no further effect.
	 */
	private void connEtoC1(KeyEvent arg1) {
		try {
			statusText_KeyPressed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC2(MouseEvent arg1) {
		try {
			statusList_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC3(FocusEvent arg1) {
		try {
			statusText_FocusGained(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC4(FocusEvent arg1) {
		try {
			statusText_FocusLost(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	private void connEtoC5(MouseEvent arg1) {
		try {
			statusText_MouseClicked(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Creates a fresh Vector, stores it in ListStatus and returns it, so each status key gets its
	 * own vector. The blank key yields the full list for the style, and a letter yields only the
	 * codes starting with it. A letter with no branch, or neither style, leaves the vector empty.
	 */
	private Vector genListStatus(char status) {
		ListStatus = new Vector();
		if (isFisbrkStyle()) {
			if (status == ' ') {
				getListStatus().addElement("A  : WAIT APPROVE");
				getListStatus().addElement("C  : CANCELLED FROM SET");
				getListStatus().addElement("CD : PTD CONTRA DISAPPROVED");
				getListStatus().addElement("D  : DISAPPROVE");
				getListStatus().addElement("DC : PTD WAIT CONTRA");
				getListStatus().addElement("DS : PTD WAIT SET");
				getListStatus().addElement("M  : MATHED");
				getListStatus().addElement("MA : MATHED+APPROVED");
				getListStatus().addElement("MAC: MATHED+APPROVED+CHANGE");
				getListStatus().addElement("MC : MATHED+CHANGE");
				getListStatus().addElement("MD : PTD MATHED");
				getListStatus().addElement("O  : OPEN");
				getListStatus().addElement("OA : OPEN+APPROVED");
				getListStatus().addElement("OAC: OPEN+APPROVED+CHANGE");
				getListStatus().addElement("OC : OPEN+CHANGE");
				getListStatus().addElement("PO : PENDING OPEN");
				getListStatus().addElement("POA: PENDING OPEN+APPROVED");
				getListStatus().addElement("POC: PENDING OPEN+CHANGE");
				getListStatus().addElement("PX : PENDING CANCEL");
				getListStatus().addElement("PXA: PENDING CANCEL+APPROVED");
				getListStatus().addElement("PXC: PENDING CANCEL+CHANGED");
				getListStatus().addElement("R  : REJECT");
				getListStatus().addElement("RC : REJECT+CHANGEDAPPROVED");
				getListStatus().addElement("SD : PTD SET DISAPPROVED");
				getListStatus().addElement("X  : CANCELLED");
				getListStatus().addElement("XA : CANCELLED+APPROVED");
				getListStatus().addElement("XAC: CANCELLED+APPROVED+CHANGE");
				getListStatus().addElement("XC : CANCELLED+CHANGE");
				getListStatus().addElement("XB : PTD CANCEL WAIT BROKE");
				getListStatus().addElement("XS : PTD CANCEL WAIT SET");
				getListStatus().addElement("UO : SUBBROKER OPEN");
				getListStatus().addElement("UX : SUBBROKER CANCEL");
				getListStatus().addElement("UXA: SUBBROKER CANCEL+APPROVED");
			}; 
			if (status == 'A')
				getListStatus().addElement("A: WAIT APPROVE");
			else if (status == 'D') {
				getListStatus().addElement("D  : DISAPPROVE");			
				getListStatus().addElement("DC : PTD WAIT CONTRA");
				getListStatus().addElement("DS : PTD WAIT SET");
			} else if (status == 'M') {
				getListStatus().addElement("M  : MATHED");
				getListStatus().addElement("MA : MATHED+APPROVED");
				getListStatus().addElement("MAC: MATHED+APPROVED+CHANGE");
				getListStatus().addElement("MC : MATHED+CHANGE");
				getListStatus().addElement("MD : PTD MATHED");
				
			} else if (status == 'O') {
				getListStatus().addElement("O  : OPEN");
				getListStatus().addElement("OA : OPEN+APPROVED");
				getListStatus().addElement("OAC: OPEN+APPROVED+CHANGE");
				getListStatus().addElement("OC : OPEN+CHANGE");
				
			} else if (status == 'P') {
				getListStatus().addElement("PO : PENDING OPEN");
				getListStatus().addElement("POA: PENDING OPEN+APPROVED");
				getListStatus().addElement("POC: PENDING OPEN+CHANGE");
				getListStatus().addElement("PX : PENDING CANCEL");
				getListStatus().addElement("PXA: PENDING CANCEL+APPROVED");
				getListStatus().addElement("PXC: PENDING CANCEL+CHANGED");
			};
			// This chain is separate from the one above, but the letters do not overlap, so at
			// most one branch of the two adds entries.
			if (status == 'R') {
				getListStatus().addElement("R : REJECT");			
				getListStatus().addElement("RC: REJECT+CHANGEDAPPROVED");
			} else if (status == 'C') {
				getListStatus().addElement("C : CANCELLED FROM SET");			
				getListStatus().addElement("CD: PTD CONTRA DISAPPROVED");			
			} else if (status == 'X') {
				getListStatus().addElement("X  : CANCELLED");
				getListStatus().addElement("XA : CANCELLED+APPROVED");
				getListStatus().addElement("XAC: CANCELLED+APPROVED+CHANGE");
				getListStatus().addElement("XC : CANCELLED+CHANGE");			
				getListStatus().addElement("XB : PTD CANCEL WAIT BROKE");		
				getListStatus().addElement("XS : PTD CANCEL WAIT SET");		
			} else if (status == 'U') {
				getListStatus().addElement("UO : SUBBROKER OPEN");			
				getListStatus().addElement("UX : SUBBROKER CANCEL");			
				getListStatus().addElement("UXA: SUBBROKER CANCEL+APPROVED");			
			} else if (status == 'S') {
				getListStatus().addElement("SD: PTD SET DISAPPROVED");		
			}
		}else if (isFisstdxStyle()) {
			if (status == ' ') {
				getListStatus().addElement("C : Pendong Cancel");
				getListStatus().addElement("CX: Cancelled,Disapproved,PTD Contra Disapproved,PTD SET Disapproved");
				getListStatus().addElement("HX: Changed");
				getListStatus().addElement("S : Other VAX Status+Order Quote not 'Y'");
				getListStatus().addElement("SX: Other VAX Status+Order Quote 'Y' ");
				getListStatus().addElement("R : Review");
			}; 
			if (status == 'C') {
				getListStatus().addElement("C : Pendong Cancel");
				getListStatus().addElement("CX: Cancelled,Disapproved,PTD Contra Disapproved,PTD SET Disapproved");
			} else if (status == 'H')
				getListStatus().addElement("HX: Changed");
			else if (status == 'S') {
				getListStatus().addElement("S : Order wait confirm from SET");
				getListStatus().addElement("SX: Order confirm from SET");
			} else if (status == 'R') 
				getListStatus().addElement("R: Review");
		}

		return getListStatus();
	}
	/**
	 * Rebuilds the whole table on each call. Which keys are stored depends on the style checks
	 * inherited from BasePanel.
	 */
	private void genStatusName() {
		statusName = new Hashtable();
		if (isFisbrkStyle()) {
			statusName.put(new Character(' '), genListStatus(' '));
			statusName.put(new Character('A'), genListStatus('A'));
			statusName.put(new Character('D'), genListStatus('D'));
			statusName.put(new Character('M'), genListStatus('M'));
			statusName.put(new Character('O'), genListStatus('O'));
			statusName.put(new Character('P'), genListStatus('P'));
			statusName.put(new Character('R'), genListStatus('R'));
			statusName.put(new Character('C'), genListStatus('C'));
			statusName.put(new Character('X'), genListStatus('X'));
			statusName.put(new Character('U'), genListStatus('U'));
			statusName.put(new Character('S'), genListStatus('S'));
		}else if (isFisstdxStyle()) {
			statusName.put(new Character('C'), genListStatus('C'));
			statusName.put(new Character('H'), genListStatus('H'));
			statusName.put(new Character('R'), genListStatus('R'));
			statusName.put(new Character('S'), genListStatus('S'));
		}else {
			// With neither style the table stays empty, so showStatus finds no entries for any
			// text.
			IFisdSystem.println("Version Invalid");
		}
	}
	public int getListCount() {
		return listCount;
	}
	public Vector getListStatus() {
		return ListStatus;
	}
	/**
	 * Created on first call as a hidden, single-selection list, 300 by 64 at (0,20). Its 300-pixel
	 * width later sets the panel width in resize and the list width in addStatusList.
	 */
	private List getStatusList() {		
		if (ivjStatusList == null) {
			try {
				ivjStatusList = new java.awt.List();
				ivjStatusList.setName("StatusList");
				ivjStatusList.setBounds(0, 20, 300, 64);
				ivjStatusList.setVisible(false);
				ivjStatusList.setMultipleMode(false);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		};
		return ivjStatusList;
	}
	public Hashtable getStatusName() {
		return statusName;
	}
	/**
	 * Created on first call as a 40 by 20 field at the panel's origin. Its 20-pixel height becomes
	 * the panel height in resize.
	 */
	private TextField getStatusText() {
		if (ivjStatusText == null) {
			try {
				ivjStatusText = new java.awt.TextField();
				ivjStatusText.setName("StatusText");
				ivjStatusText.setFont(new Font("dialog",Font.BOLD,12));
				ivjStatusText.setText("");
				ivjStatusText.setBackground(Color.gray);
				ivjStatusText.setBounds(0, 0, 40, 20);
				ivjStatusText.setFont(new Font("Courier",Font.BOLD,11));
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		};
		return ivjStatusText;
	}
	public String getText() {
		return getStatusText().getText();
	}
	private void handleException(Throwable exception) {
	}
	/**
	 * Handles keys aimed at the field or the list and returns whether it dealt with them; keys
	 * from any other component return false untouched. While the list is open, Up and Down move
	 * its highlight and return false.
	 */
	public boolean handleKeyPressed(KeyEvent e) {
		if ((e.getComponent() == getStatusList())||(e.getComponent() == getStatusText())) {
			KeyEvent oe = null;
			switch (e.getKeyCode()) {
				case KeyEvent.VK_DOWN :{
					if (getStatusList().isVisible()) {
						this.selectList(1);
						return false;
					};
					// a hidden list makes DOWN act like ENTER
					break;
				}
				// With the list hidden there is no break here, so UP falls into the LEFT/RIGHT
				// case and is re-fired from the panel like those keys.
				case KeyEvent.VK_UP :{
					if (getStatusList().isVisible()) {
						this.selectList(-1);
						return false;
					};
				};
				case KeyEvent.VK_RIGHT:
				case KeyEvent.VK_LEFT:{
					// Copies the key code, time and modifiers into a new event whose source is the
					// panel, so the panel's own key listeners receive it.
					oe = new KeyEvent(this,
												KeyEvent.KEY_PRESSED, 
												e.getWhen(), 
												e.getModifiers(),
												e.getKeyCode());
					processKeyEvent(oe);
					return true;
				}
				case KeyEvent.VK_TAB : {
					// Tab is rebuilt with zero time and zero modifiers, so the panel receives it
					// as a plain Tab whatever modifiers were held.
					oe = new KeyEvent(this,
												KeyEvent.KEY_PRESSED, 
												0, 
												0,
												KeyEvent.VK_TAB,
												' ');
					processKeyEvent(oe);
					return true;
				}
				case KeyEvent.VK_ESCAPE: {
					// Escape empties the field and hides the list without committing anything.
					getStatusText().setText(null);
					setListVisible(false);
					getStatusText().setSelectionStart(0);
					getStatusText().setSelectionEnd(10);
					getStatusText().requestFocus();
					return true;
				}
				case KeyEvent.VK_SPACE :
				{
					// Fills the list only while it is empty, and does not show it; returning false
					// reports the key as not handled here.
					if (getStatusList().getItemCount() == 0) {
						showStatus();
					};
					return false;				
				}
				case KeyEvent.VK_ENTER :{
					break;
				}
				default:
					return false;
			};
			// Enter, and Down on a hidden list, arrive here. A highlighted item is committed as if
			// clicked, which fires its own Enter, so returning here avoids firing a second one.
			if (getStatusList().getSelectedItem() != null) {
				statusList_MouseClicked(null);
				return true;
			} else {
				// With nothing highlighted, the typed text is kept and only upper-cased. The list
				// then closes and a synthetic Enter is fired from the panel.
				getStatusText().setText(getStatusText().getText().toUpperCase());	
				getStatusText().requestFocus();
			};
			getStatusList().setVisible(false);
			getStatusText().setSelectionEnd(10);
			getStatusText().setSelectionStart(0);
			oe = new KeyEvent(this,
												KeyEvent.KEY_PRESSED, 
												0, 
												0,
												KeyEvent.VK_ENTER,
												' ');				
			processKeyEvent(oe);
			return true;
		} else
			return false;
	}
	/**
	 * The list gets only the mouse listener; the field gets the key, focus and mouse listeners.
	 */
	private void initConnections() throws Exception {
		getStatusText().addKeyListener(ivjEventHandler);
		getStatusList().addMouseListener(ivjEventHandler);
		getStatusText().addFocusListener(ivjEventHandler);
		getStatusText().addMouseListener(ivjEventHandler);
	}
	/**
	 * Lays out both components by absolute position. resize then shrinks the panel to the list's
	 * width by the field's height, 300 by 20 with the defaults, which leaves the list at y=20
	 * outside the panel until addStatusList moves it to the applet.
	 */
	private void initialize() {
		try {
			setName("OrderStatusPanel");
			setLayout(null);
			setSize(426, 240);
			add(getStatusText(),getStatusText().getName());
			add(getStatusList(), getStatusList().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		};
		resize();
	}
	protected void initScreenVariable() {
	}
	public boolean isAlreadyAdd() {
		return alreadyAdd;
	}
	public boolean isListVisible() {
		return getStatusList().isVisible();
	}
	public boolean isShowListDown() {
		return ShowListDown;
	}
	/**
	 * Runs the panel alone in a test frame; closing the window exits the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			java.awt.Frame frame = new java.awt.Frame();
			OrderStatusPanel aOrderStatusPanel;
			aOrderStatusPanel = new OrderStatusPanel();
			frame.add("Center", aOrderStatusPanel);
			frame.setSize(aOrderStatusPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println(
				"Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}
	public void requestFocus() {
		getStatusText().requestFocus();
	}
	/**
	 * Sizes the panel to the list's width and the field's height, and pins the field to the
	 * top-left corner.
	 */
	public void resize() {
		setSize(
			getStatusList().getSize().width,			
			getStatusText().getSize().height);
		getStatusText().setLocation(0,0);
	}
	/**
	 * Moves the highlight one row. A negative index moves up and stays on row 0 at the top; a
	 * positive index moves down and stays on the last row; zero does nothing. With nothing
	 * selected, getSelectedIndex is -1, so moving down selects row 0.
	 */
	public void selectList(int index) {
		if (getStatusList().getItemCount() == 0)
			return;
		if (index < 0) {
			if (getStatusList().getSelectedIndex() == 0)
				getStatusList().select(0);
			else
				getStatusList().select(getStatusList().getSelectedIndex() - 1);
		} else if (index > 0) {
			if (getStatusList().getSelectedIndex() == getStatusList().getItemCount() - 1)
				return;
			else
				getStatusList().select(getStatusList().getSelectedIndex() + 1);
		};
	}
	public void setAlreadyAdd(boolean newAlreadyAdd) {
		alreadyAdd = newAlreadyAdd;
	}
	/**
	 * The colours are applied to the text field only, not to the panel or the list.
	 */
	public void setBackground(java.awt.Color color) {
		getStatusText().setBackground(color);
	}
	public void setForeground(java.awt.Color color) {
		getStatusText().setForeground(color);
	}
	public void setListCount(int newListCount) {
		listCount = newListCount;
	}
	public void setListStatus(Vector newListStatus) {
		ListStatus = newListStatus;
	}
	/**
	 * Adds the list to the applet on first use, then repositions it on every call, including when
	 * hiding it. The applet must be an ancestor of this panel, because the loop climbs parents
	 * until it reaches it.
	 */
	private void setListVisible(boolean v) {
		if (!isAlreadyAdd())
				addStatusList();
			Applet mainApplet = getScreen().getApplet();	
			int relativeX = getLocation().x;
			int relativeY = getLocation().y;
			// Example: the panel at (10,200) inside a container at (5,50) on the applet gives
			// (15,250). With four rows the list then opens at (15,190) above the field, or at
			// (15,270) below a 20-pixel field.
			for (Container p1 = getParent(); !p1.equals(mainApplet); p1 = p1.getParent()) {
				relativeX += p1.getLocation().x;
				relativeY += p1.getLocation().y;			
			};
			if (ShowListDown) {
				getStatusList().setLocation(relativeX,relativeY+getStatusText().getBounds().height);
			} else {
				getStatusList().setLocation(relativeX,relativeY-listCount * 15);
			};
			getStatusList().setVisible(v);
	}
	public void setRepaint(boolean r) {
	}
	public void setShowListDown(boolean newShowListDown) {
		ShowListDown = newShowListDown;
	}
	public void setStatusName(Hashtable newStatusName) {
		statusName = newStatusName;
	}
	public void setText(String text) {
		getStatusText().setText(text);
	}
	/**
	 * Uses the first non-blank character of the field, upper-cased, as the table key, or ' ' for
	 * an empty field. It adds matching entries without clearing the list; callers clear it first.
	 * The table must already be filled, by addStatusList or setStatusName.
	 */
	private void showStatus() {
		char prefix = ' ';
		if (getStatusText().getText().length() != 0)
			prefix = getStatusText().getText().trim().toUpperCase().charAt(0);
		Vector currentST = (Vector) getStatusName().get(
			new Character(prefix));
			
		// A key with no vector leaves the list unchanged. Example: the field "MA" looks up key
		// 'M'. "M  : MATHED" starts with "M " and is skipped, while "MA : ..." and "MAC: ..." both
		// start with "MA" and are listed. The length test keeps substring from running past an
		// entry shorter than the text.
		if (currentST == null)
			return;
			
		// list only the entries that start with the typed text
		for (int i = 0; i < currentST.size(); i++)
			if ((((String) currentST.elementAt(i)).length()>=getStatusText().getText().length())&&(getStatusText().getText().toUpperCase().compareTo(((String) currentST.elementAt(i)).substring(0,getStatusText().getText().length()))==0))
				getStatusList().add((String) currentST.elementAt(i));
	}
	/**
	 * Commits the highlighted item, so an item must be selected; the mouse event is never read,
	 * and handleKeyPressed passes null. The field gets the trimmed item's text before the colon:
	 * "MAC: MATHED+APPROVED+CHANGE" gives "MAC", and "MA : MATHED+APPROVED" gives "MA " with its
	 * padding space. A synthetic Enter from the panel then reports the choice.
	 */
	public void statusList_MouseClicked(MouseEvent mouseEvent) {
		String tmp = null;
		setListVisible(false);
		tmp = getStatusList().getSelectedItem().trim();
		int index = tmp.indexOf(":");
		getStatusText().setText(tmp.substring(0,index));
		getStatusText().setSelectionStart(0);
		getStatusText().setSelectionEnd(10);
		// Clearing the highlight matters because statusText_FocusLost returns early while an item
		// stays selected.
		getStatusList().deselect(getStatusList().getSelectedIndex());
		getStatusText().requestFocus();	
		KeyEvent e = new KeyEvent(this,
										KeyEvent.KEY_PRESSED, 
										0, 
										0,
										KeyEvent.VK_ENTER,
										' ');
		processKeyEvent(e);
	}
	/**
	 * Clears any list highlight and, if the field is enabled, selects up to ten characters, which
	 * covers every code in the table. It then re-fires the focus event with the panel as source.
	 */
	public void statusText_FocusGained(FocusEvent focusEvent) {
		getStatusList().deselect(getStatusList().getSelectedIndex());		
		if (getStatusText().isEnabled()) {
			getStatusText().setLocation(0,0);
			getStatusText().setSelectionStart(0);
			getStatusText().setSelectionEnd(10);
		};
		FocusEvent e = new FocusEvent(this,focusEvent.getID());
		processFocusEvent(e);
	}
	public void statusText_FocusLost(FocusEvent focusEvent) {
		// The list is hidden first in every case. If an item is still highlighted, the method
		// returns before upper-casing or forwarding, so the panel's focus listeners hear no loss
		// then.
		setListVisible(false);
		if (getStatusList().getSelectedIndex() >= 0)
			return;		
		if (getStatusText().getText().length() != 0) {
				getStatusText().setText(getStatusText().getText().toUpperCase());
		};
		FocusEvent e = new FocusEvent(this,focusEvent.getID());
		processFocusEvent(e);
	}
	/**
	 * Space refreshes the list and opens or closes it. Space is char 32, so the range check then
	 * returns and a space is never inserted. Keys with chars 33 to 126 are consumed, inserted by
	 * hand in upper case in place of any selection, and followed by a list refresh and a copy of
	 * the key fired from the panel.
	 */
	public void statusText_KeyPressed(KeyEvent keyEvent) {
		// The first key press moves the list onto the applet and builds the status table that
		// showStatus needs.
		if (!this.isAlreadyAdd())
			setListVisible(false);
		if (keyEvent.getKeyCode() == KeyEvent.VK_SPACE) {
			getStatusList().removeAll();
			showStatus();
			if (getStatusList().getItemCount() == 0)
				setListVisible(false);
			else {
				setListVisible(true);
			};
			keyEvent.consume();	
		};
		if ((keyEvent.getKeyChar() < 33) || (keyEvent.getKeyChar() > 126))
			return;
			
			// Rebuilds the text as prefix, new char, suffix. Example: the field "M" with the caret
			// at 1 and key 'a' gives "MA" with the caret at 2; with all of "M" selected (0 to 1)
			// it gives "A" with the caret at 1.
			int start_select = getStatusText().getSelectionStart();
				int stop_select = getStatusText().getSelectionEnd();			
				// The event is consumed because the text is set here by hand.
				keyEvent.consume();	
				char key_char = keyEvent.getKeyChar();			
				String tmp_key = getStatusText().getText().substring(0,start_select) 
									+ key_char + getStatusText().getText().substring(stop_select,getStatusText().getText().length());

		if (start_select < stop_select) {
			getStatusText().setText(tmp_key.toUpperCase());			
			stop_select = start_select;	
		}
		else {
			getStatusText().setText(tmp_key.toUpperCase());	
		};
		// Places the caret just after the inserted character, with no selection.
		getStatusText().setSelectionStart(stop_select + 1);
		getStatusText().setSelectionEnd(stop_select + 1);			
		getStatusList().removeAll();
		showStatus();		
		if (getStatusList().getItemCount() == 0)
			setListVisible(false);
		else {
			setListVisible(true);
		};	
		// The copy keeps the event id, modifiers, key code and char, but has the panel as source
		// and a zero time.
		KeyEvent e = new KeyEvent(this,keyEvent.getID(),
			0,
			keyEvent.getModifiers(), keyEvent.getKeyCode(),
			keyEvent.getKeyChar());
		processKeyEvent(e);
	}
	/**
	 * A click focuses the field, moves it back to the origin, selects its text and makes it
	 * visible.
	 */
	public void statusText_MouseClicked(MouseEvent mouseEvent) {
		getStatusText().requestFocus();	
		getStatusText().setLocation(0,0);
		getStatusText().setSelectionStart(0);
		getStatusText().setSelectionEnd(10);
		getStatusText().setVisible(true);
	}
	/**
	 * The observer and data-update hooks have empty bodies in this panel.
	 */
	public void update(Observable msg) {
	}
	public void updateBsctByTime(Object[] updatedBsctObj) {
	}
	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
}
