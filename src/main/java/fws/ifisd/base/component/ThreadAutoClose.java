/*
 * Thread that disposes a window after a time limit taken from its AutoCloseInterface. It counts
 * elapsed time in 10 ms sleeps and stops early if the window becomes invisible. Only the
 * constructors that take an AutoCloseInterface set the window and start the thread themselves. The
 * others leave no window and a limit of zero.
 */
package fws.ifisd.base.component;

import java.awt.Window;

public class ThreadAutoClose extends Thread{

	private static final long CHECK_TIME = 10;
	private Window passiveWindow = null;
	private long autoCloseTime = 0;
	private long usedTime = 0;
	
	public ThreadAutoClose() {
		super();
	}
	
	public ThreadAutoClose(AutoCloseInterface autoCloseinterface) {
		super();
		// The window is stored and its limit read before start, so run sees both values.
		if (autoCloseinterface instanceof Window)
			setPassiveWindow((Window)autoCloseinterface);
		this.start();
	}

	public ThreadAutoClose(Runnable target) {
		super(target);
	}

	public ThreadAutoClose(Runnable target, String name) {
		super(target, name);
	}

	public ThreadAutoClose(String name) {
		super(name);
	}

	public ThreadAutoClose(String name, AutoCloseInterface autoCloseinterface) {
		super(name);
		if (autoCloseinterface instanceof Window)
			setPassiveWindow((Window)autoCloseinterface);
		this.start();
	}

	public ThreadAutoClose(ThreadGroup group, Runnable target) {
		super(group, target);
	}

	public ThreadAutoClose(ThreadGroup group, Runnable target, String name) {
		super(group, target, name);
	}

	public ThreadAutoClose(ThreadGroup group, String name) {
		super(group, name);
	}
	

	public long getAutoCloseTime() {
		return autoCloseTime;
	}
	
	public Window getPassiveWindow() {
		return passiveWindow;
	}
	
	public long getUsedTime() {
		return usedTime;
	}
	
	public void run() {
		// A limit of 1000 takes 100 sleeps; a limit of 0 skips the loop and disposes immediately.
		while (this.getUsedTime() < this.getAutoCloseTime()) {
			try {
				Thread.sleep(CHECK_TIME);
				// An interrupted sleep adds no time, so interrupts stretch the wait.
				setUsedTime(getUsedTime()+CHECK_TIME);
			} catch (Exception e) {
			}
			if (getPassiveWindow() != null && !getPassiveWindow().isVisible())
				break;
		}
		if (getPassiveWindow() != null)
			getPassiveWindow().dispose();
	}
	

	private void setAutoCloseTime(long newAutoCloseTime) {
		autoCloseTime = newAutoCloseTime;
	}
	
	private void setPassiveWindow(Window newPassiveWindow) {
		passiveWindow = newPassiveWindow;
		// The limit is read once here, and later changes to the window's value are not picked up.
		if (passiveWindow != null && passiveWindow instanceof AutoCloseInterface)
			setAutoCloseTime(((AutoCloseInterface)passiveWindow).getTimeAutoClose());
		else
			setAutoCloseTime(0);
	}
	
	private void setUsedTime(long newUsedTime) {
		usedTime = newUsedTime;
	}
}
