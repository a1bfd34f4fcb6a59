/*
 * A two-item Yes/No ChoicePanel whose Left, Right and Space keys are handed to the panel itself,
 * while every other key keeps ChoicePanel's handling.
 */
package fws.ifisd.base.screen.component;

import java.awt.Frame;
import java.awt.event.KeyEvent;

public class YesNoPanel extends ChoicePanel {
	public YesNoPanel() {
		super();
		initialize();
	}

	public YesNoPanel(java.awt.LayoutManager layout) {
		super(layout);
	}

	/**
	 * Re-dispatching these three keys to this panel takes them away from ChoicePanel's default
	 * choice_KeyPressed; all other keys still reach it.
	 */
	public void choice_KeyPressed(KeyEvent keyEvent) {
		if ((keyEvent.getKeyCode() == KeyEvent.VK_RIGHT)
				|| (keyEvent.getKeyCode() == KeyEvent.VK_LEFT)
				|| (keyEvent.getKeyCode() == KeyEvent.VK_SPACE))
			dispatchEvent(keyEvent);
		else
			super.choice_KeyPressed(keyEvent);
	}

	private static void getBuilderData() {
	}

	public int getLastSelectedChoiceIDX() {
		return super.getLastSelectedChoiceIDX();
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Items are "Y - Yes" at index 0 and "N - No" at index 1. The null layout means the panel does
	 * not rearrange its children.
	 */
	private void initialize() {
		try {
			setName("YesNoPanel");
			setLayout(null);
			String[] choiceList = { "Y - Yes", "N - No" };
			setChoiceList(choiceList);
			setSize(167, 24);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Demo entry point: shows the panel alone in a frame sized to it, and closing the window exits
	 * the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			YesNoPanel aYesNoPanel;
			aYesNoPanel = new YesNoPanel();
			frame.add("Center", aYesNoPanel);
			frame.setSize(aYesNoPanel.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err.println("Exception occurred in main() of java.awt.Panel");
			exception.printStackTrace(System.out);
		}
	}
}
