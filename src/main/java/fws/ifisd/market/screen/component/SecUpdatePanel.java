/*
 * Wraps a list of securities into one dynamic A34 request and hands it to the inherited message
 * slot 0 through changeMessage. The panel draws nothing of its own, and its update and repaint
 * hooks do nothing. setSecList is the entry point, and the null that generateA34 returns for a
 * count of zero or less is passed on to changeMessage unchanged. The constructor that takes a
 * layout skips initialize, so on that path the name, size and visibility are left unset.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.market.data.SecListData;

public class SecUpdatePanel extends BasePanel {
public SecUpdatePanel() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public SecUpdatePanel(java.awt.LayoutManager layout) {
	super(layout);
}
protected boolean checkCancelMessage(int index, fws.ifisd.base.MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int index, fws.ifisd.base.MessageBase msg) {
	return true;
}
public void clear() {}
/**
 * Builds an A34 request for the given securities, or null when count is not positive.
 */
public fws.ifisd.market.msg.sec_info.A34 generateA34(int count, SecListData[] secList) {
	if (count > 0) {
		fws.ifisd.market.msg.sec_info.A34 a34 = new fws.ifisd.market.msg.sec_info.A34(getScreen());
		a34.setFlag(1);
		a34.setCount(count);
		a34.setSecList(secList);
		a34.setRequestDynamic();
		return a34;
	} else {
		return null;
	}
}
private static void getBuilderData() {
}
/**
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {}
/**
 * Initialize the class.
 */
private void initialize() {
	try {
		setName("SecUpdatePanel");
		setSize(320, 200);
		setVisible(true);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
protected void initScreenVariable() {}
/**
 * Stand-alone preview: the frame is first sized to the panel, then grown by its insets after
 * show(), because AWT frame insets are only known once the frame is displayed.
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		SecUpdatePanel aSecUpdatePanel;
		aSecUpdatePanel = new SecUpdatePanel();
		frame.add("Center", aSecUpdatePanel);
		frame.setSize(aSecUpdatePanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BasePanel");
		exception.printStackTrace(System.out);
	}
}
public void resize() {}
/**
 * @param r boolean
 */
public void setRepaint(boolean r) {}
/**
 * @param count int
 */
public void setSecList(int count, SecListData[] seclist) {
	// Slot 0 is the only message slot this panel uses, and each call replaces the request held
	// there.
	changeMessage(0, generateA34(count,seclist));
}
/**
 * @param msg java.util.Observable
 */
public void update(java.util.Observable msg) {}
public void updateBsctByTime(Object[] updatedBsctObj) {}
public void updateBsctSometimes(Object[] updatedBsctObj) {}
}
