/*
 * Background thread that raises a dialog to the front once a second while it is showing.
 * setSuspendThread switches it to idle 5-second sleeps, and setExitThread ends the loop. It also
 * stops when the dialog is null.
 */
package fws.ifisd.base.component;

public class ThreadDialog extends Thread
{
	private BaseDialog dialog;
	private boolean exitThread = false;
	private boolean suspendThread = false;
	public ThreadDialog(BaseDialog d)
	{
		setName("ThreadDialog");
		setDialog(d);
	}

	public BaseDialog getDialog()
	{
		return dialog;
	}

	public boolean isExitThread()
	{
		return exitThread;
	}

	public void run()
	{
		while(!isExitThread())
		{
			if(!isSuspendThread())
			{
				try
				{
					sleep(1000);
				} catch(Exception e)
				{}
				// Checked after each sleep, so clearing the dialog ends the thread within about a
				// second.
				if(dialog == null)
				{
					return;
				}
				if(dialog.isShowing())
					dialog.toFront();
			} else
			{
				try
				{
					sleep(5000);
				} catch(Exception e)
				{}
			}
		}
	}

	public void setDialog(BaseDialog newDialog)
	{
		dialog = newDialog;
	}

	public void setExitThread(boolean newExitThread)
	{
		exitThread = newExitThread;
	}

	public boolean isSuspendThread()
	{
		return suspendThread;
	}

	public void setSuspendThread(boolean suspendThread)
	{
		this.suspendThread = suspendThread;
	}
}
