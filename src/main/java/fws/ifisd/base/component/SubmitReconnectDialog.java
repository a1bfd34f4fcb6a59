/*
 * Info dialog that records how it ended in MsgManager's check-submit flag. submitOK stores
 * SUBMIT_OK and dispose stores CLOSE_DIALOG, each before delegating to InfoDialog. The static
 * showInfoDialog builds one over a new Frame, passes waitUser as the modal flag, sets the text and
 * shows it.
 */
package fws.ifisd.base.component;

import fws.ifisd.base.MsgManager;

import java.awt.Frame;

public class SubmitReconnectDialog extends InfoDialog
{
	private MsgManager msgManager = MsgManager.getInstance();
	
	
	public static int SUBMIT_OK = 1;
	public static int CLOSE_DIALOG = 2;
	
	public SubmitReconnectDialog(Frame parent)
	{
		super(parent);
	}

	public SubmitReconnectDialog(Frame parent, boolean modal)
	{
		super(parent, modal);
	}

	public SubmitReconnectDialog(Frame parent, String title, boolean modal)
	{
		super(parent, title, modal);
	}

	public SubmitReconnectDialog(Frame parent, String title)
	{
		super(parent, title);
	}
	public void dispose()
	{
		// The flag is written before the superclass dispose runs, so a reader woken by the close
		// already sees it.
		msgManager.setCheckSubmitFlag(CLOSE_DIALOG);
		super.dispose();
	}
	public void submitOK()
	{
		msgManager.setCheckSubmitFlag(SUBMIT_OK);
		super.submitOK();
	}
	
	public static void showInfoDialog(String title, String text, boolean waitUser)
	{
		final SubmitReconnectDialog submitReconnectDialog;
		submitReconnectDialog = new SubmitReconnectDialog(new Frame(), title, waitUser);
		submitReconnectDialog.setTextInfo(text);
		submitReconnectDialog.requestFocus();
		submitReconnectDialog.show();
	}
}
