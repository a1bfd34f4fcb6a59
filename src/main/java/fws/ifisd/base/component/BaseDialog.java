/*
 * AWT dialog base that registers every instance in one static list in creation order and shares a
 * single ThreadDialog among them. That thread is pointed at the first visible dialog and is
 * suspended, resumed or ended as dialogs are shown, hidden and disposed. A window listener
 * disposes the dialog on close and pulls the first visible dialog back to the front when it loses
 * activation. Focus traversal keys are turned off on the dialog and on every component added to
 * it. After hiding or disposing, focus goes back to a screen chosen from the applet's active
 * function key.
 */
package fws.ifisd.base.component;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

public class BaseDialog extends Dialog implements AutoCloseInterface {
	class WindowEventHandler implements WindowListener {
		public void windowActivated(WindowEvent e) {
		}
		
		public void windowClosed(WindowEvent e) {
		}
		
		public void windowClosing(WindowEvent e) {
			dispose();
		}
		
		public void windowDeactivated(WindowEvent e) {
			doWhenDeactivated();
		}
		
		public void windowDeiconified(WindowEvent e) {
		}
		
		public void windowIconified(WindowEvent e) {
		}
		
		public void windowOpened(WindowEvent e) {
		}
	}
	public static final long WAIT_CLOSE_TIME = 1000;
	protected boolean shown = false;
	private WindowEventHandler windowEventHandler = new WindowEventHandler();
	/**
	 * Set by dispose so that doWhenDeactivated no longer brings a dialog that is going away to the
	 * front.
	 */
	private boolean doDispose = false;
	private long timeAutoClose = 0;
	private ThreadAutoClose autoClosedThread = null;
	/**
	 * Shared by all dialogs; "first visible" below means the earliest-registered dialog in this
	 * list that is visible.
	 */
	private static Vector dialogList = new Vector();
	private static ThreadDialog t_dialog;
	
	public BaseDialog(Frame parent) {
		super(parent);
		// Registration must come before initListeners, which builds the shared thread from element
		// 0 of this list; that element exists only because this dialog was just added.
		addDialog(this);
		initListeners();
		setFocusTraversalKeysEnabled(false);
	}
	
	public BaseDialog(Frame parent,String title) {
		super(parent, title);
		addDialog(this);
		initListeners();
		setFocusTraversalKeysEnabled(false);
	}
	
	public BaseDialog(Frame parent,String title, boolean modal) {
		super(parent, title, modal);
		addDialog(this);
		initListeners();
		setFocusTraversalKeysEnabled(false);
	}
	
	public BaseDialog(Frame parent,boolean modal) {
		super(parent, modal);
		addDialog(this);
		initListeners();
		setFocusTraversalKeysEnabled(false);
	}
	
	private void addDialog(BaseDialog dialog){
		try{
			getDialogList().addElement(dialog);
		}catch(Exception e){
			IFisdSystem.println("Error while adding Dialog ["+dialog+"]");
		}
	}
	
	/**
	 * Every component added to the dialog, along with its children, has traversal keys turned off,
	 * so keys such as Tab arrive as key events instead of moving focus.
	 */
	protected void addImpl(Component comp, Object constraints, int index) {
		super.addImpl(comp, constraints, index);
		setDisableFocusTraversalKey(comp);
	}
	
	public boolean checkHasVisible(){
		for(int i=0;i < getDialogList().size();i++){
			if(((BaseDialog) getDialogList().elementAt(i)).isVisible()){
				return true;
			}
		}
		return false;
	}
	
	public int checkNumberVisible(){
		int count = 0;
		for(int i = 0; i < getDialogList().size();i++){
			if(((BaseDialog) getDialogList().elementAt(i)).isVisible()){
				count ++;
			}
		}
		return count;
	}
	
	public void dispose() {
		// Removing this dialog first means the checks below see only the remaining dialogs.
		removeDialog(this);
		setDoDispose(true);
		if (getDialogList().size() > 0){
			if(checkHasVisible()){
				t_dialog.setDialog(findVisibleFirst());
			} else {
				t_dialog.setDialog(null);
				t_dialog.setSuspendThread(true);
			}
		} else {
					// When the last dialog goes, the shared thread is told to exit and the static
					// reference is cleared, so the next constructor starts a new thread.
					if (t_dialog != null) {
						t_dialog.setExitThread(true);
						t_dialog = null; 
					}
		}
		super.dispose();
		requestFocusToScreen();
	}
	
	protected void doWhenDeactivated() {
		// Only the first visible dialog reclaims the front; other dialogs that lose activation
		// leave it alone.
		if (!equals(findVisibleFirst())) return;
		if (!isDoDispose() && isVisible()) {
			toFront();
		}
	}
	
	public BaseDialog findVisibleFirst(){
		for(int i = 0;i < getDialogList().size();i++){
			if(((BaseDialog) getDialogList().elementAt(i)).isVisible()){
				return (BaseDialog) getDialogList().elementAt(i);
			}
		}
		return null;
	}
	
	public static Vector getDialogList() {
		return dialogList;
	}
	
	/**
	 * Walks back from the last entry to the newest visible dialog. If none is visible, or the list
	 * is empty, the index falls below zero, elementAt throws, and the method logs the exception
	 * and returns null.
	 */
	private BaseDialog getLastDialog() {
		BaseDialog lastDialog = null;
		int index = getDialogList() != null ? getDialogList().size() - 1 : 0;
		try{
			do{
				lastDialog = (BaseDialog) getDialogList().elementAt(index--);
			} while (!lastDialog.isVisible());
		} catch (Exception e){
			lastDialog = null;
			IFisdSystem.println(e);
		}
		return lastDialog;
	}
	
	public static synchronized ThreadDialog getT_dialog() {
		return t_dialog;
	}
	
	public long getTimeAutoClose() {
		return this.timeAutoClose;
	}
	
	public void hide() {
		// Without a message manager, hide does nothing and the dialog stays as it is.
		if (MsgManager.getInstance() == null)
			return;
		setShown(false);
		super.hide();
	}
	
	protected void initListeners() {
		if (t_dialog == null) {
			t_dialog = new ThreadDialog((BaseDialog) getDialogList().elementAt(0));
			t_dialog.start();
		}
		this.addWindowListener(this.windowEventHandler);
	}
	
	public boolean isDoDispose() {
		return doDispose;
	}
	
	public boolean isShown() {
		return shown;
	}
	
	/**
	 * Tells the applet about the shown-state change only when the applet implements
	 * DialogInterface.
	 */
	protected void notifyStateDialogChanged() {
		if (MsgManager.getInstance() == null)
			return;
		if (MsgManager.getInstance().getApplet() instanceof DialogInterface)
			MsgManager.getInstance().getApplet()
			.stateDialogChanged(this);
	}
	
	private void removeDialog(BaseDialog dialog) {
		try{
			getDialogList().removeElement(dialog);
		}catch(Exception e){
			IFisdSystem.println("Error while moving Dialog ["+dialog+"] from list");
		}
	}
	/**
	 * Does nothing if there is no applet, the login dialog is showing, or the active key has no
	 * description. Otherwise it focuses the key's focus-request screen, or the first listed screen
	 * when that name is empty. Any exception, such as an empty screen list, is logged and ignored.
	 */
	public void requestFocusToScreen() {
		try {
			MainApplet applet = MsgManager.getInstance().getApplet();
			if (applet == null)
				return;
			if (applet.getMsgM().getLoginThread().isLoginDialogShow())
				return;
			KeyDescription keyDesc = applet.getMappingFuncKey()
			.getKeyDescription(applet.getActiveFuncKey().toString());
			if (keyDesc == null)
				return;
			ScreenDescription[] screenList = keyDesc.getScreenDescList();
			if (screenList != null) {
				BaseScreen screen = null;
				if (keyDesc.getFocusRequest() != null && !keyDesc.getFocusRequest().equalsIgnoreCase(""))
					screen = applet.getLoadScreen(keyDesc.getFocusRequest());
				else
					screen = applet.getLoadScreen(screenList[0].getScreenName());
				if (screen != null)
					screen.requestFocus();
			}
		} catch (Exception e) {
			IFisdSystem.println("Exception in request focus to screen");
		}
	}
	private static void setDialogList(Vector newDialogList) {
		dialogList = newDialogList;
	}
	private void setDisableFocusTraversalKey(Component comp) {
		comp.setFocusTraversalKeysEnabled(false);
		if (comp instanceof Container) {
			Component[] c = ((Container) comp).getComponents();
			for (int i = 0; i < c.length; i++)
				setDisableFocusTraversalKey(c[i]);
		}
	}
	private void setDoDispose(boolean newDoDispose) {
		doDispose = newDoDispose;
	}
	protected synchronized void setShown(boolean newShown) {
		shown = newShown;
		notifyStateDialogChanged();
	}
	public static synchronized void setT_dialog(ThreadDialog newT_dialog) {
		t_dialog = newT_dialog;
	}
	public void setTimeAutoClose(long newTimeAutoClose) {
		this.timeAutoClose = newTimeAutoClose;
	}
	
	public void setVisible(boolean visible) {
		// These checks run before super.setVisible, so they count the state before the change. For
		// example, hiding the only visible dialog sees a count of 1 and suspends the thread.
		if(visible && !checkHasVisible()){
			if (t_dialog == null) {
				t_dialog = new ThreadDialog(this);
				t_dialog.start();
			}
			t_dialog.setDialog(this);
			t_dialog.setSuspendThread(false);
		} else if (!visible && (checkNumberVisible() == 1))
			t_dialog.setSuspendThread(true);
		setShown(visible);
		super.setVisible(visible);
		if (!visible) {
			requestFocusToScreen();
		}
	}
	public void show() {
		if (MsgManager.getInstance() == null)
			return;
		setShown(true);
		// The visibility check runs before super.show, so this dialog is not counted yet. The
		// thread is pointed at it only when no other dialog is already showing.
		if ((getDialogList().size() != 0) && (!checkHasVisible()) && (t_dialog != null)) {
			t_dialog.setDialog(this);
			t_dialog.resume();
		}
		startThreadAutoTimer();
		super.show();
	}
	/**
	 * Creates at most one ThreadAutoClose per dialog, and only when an auto-close time above zero
	 * has been set before show.
	 */
	private void startThreadAutoTimer() {
		if (getTimeAutoClose() > 0 && autoClosedThread == null)
			autoClosedThread = new ThreadAutoClose("AutoCloseDialog", this);
	}
	
}
