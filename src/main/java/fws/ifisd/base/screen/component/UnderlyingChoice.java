/*
 * A drop-down of the underlyings held by UnderlyingTable, listed by name or by identity in sorted
 * order, that switches the product held by MsgManager to the chosen underlying. setChoiceList
 * builds the items from the current ShowAll and showIdentity flags, so changing either flag takes
 * effect only at the next setChoiceList call. On a selection, choice_ItemStateChanged looks the
 * item up using the same flag, updates the product and the status line, and forwards the item
 * event when the underlying changed or alwayDispatch is set.
 */
package fws.ifisd.base.screen.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Frame;
import java.awt.LayoutManager;

public class UnderlyingChoice extends ChoicePanel {
	private UnderlyingTable underlyTable;
	private boolean alwayDispatch;
	private boolean ShowAll;
	private boolean showIdentity;

	public UnderlyingChoice() {
		super();
		initialize();
	}

	public UnderlyingChoice(LayoutManager layout) {
		super(layout);
	}

	/**
	 * Reselecting the current underlying still clears the product symbol and the market status.
	 * Only a change of index resets the instrument class to 0, refreshes the status line and
	 * forwards the event. An item the lookup cannot match returns before anything changes.
	 */
	public void choice_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		Underlying underly = null;
		// The lookup must use the same key the list was built with; if showIdentity is flipped
		// without calling setChoiceList, the displayed items and the lookups no longer agree.
		if(!isShowIdentity())
			underly = underlyTable.getUnderlyingByName(getSelectedChoice().trim());
		else
			underly = underlyTable.getUnderlyingByIdentity(getSelectedChoice().trim());
			
		if (underly == null)
			return;
		Product product = MsgManager.getInstance().getProductObj();
		product.setSymbol("");
		MsgManager.getInstance().clearMarketStatus();
		if (product.getUnderlyingIndex() != underly.getIndex()) {
			product.setInstClassNumber(0);
			product.setUnderlyingIndex(underly.getIndex());
			Underlying und = UnderlyingTable.getUnderlyingByIndex(product
					.getUnderlyingIndex());
			// RequestAIS runs only while the signal is shown, with the signal switched off around
			// the call and back on afterwards, so a signal that was off stays off.
			if (MsgManager.getInstance().getStatusLinePanel().isShowSignal()) {
				MsgManager.getInstance().getStatusLinePanel()
						.setShowSignal(false);
				MsgManager.getInstance().getStatusLinePanel().RequestAIS(und);
				MsgManager.getInstance().getStatusLinePanel()
						.setShowSignal(true);
			}
			super.processItemEvent(itemEvent);
			dispatchEvent(itemEvent);
		} else if (isAlwayDispatch()) {
			super.processItemEvent(itemEvent);
			dispatchEvent(itemEvent);
		}
	}

	private void handleException(Throwable exception) {
	}

	/**
	 * Starts from an empty list, hides the caption and moves the choice up one pixel, then fills
	 * the list from the table while both flags are still false, so names are shown with no "ALL"
	 * item.
	 */
	private void initialize() {
		try {
			setName("UnderlyingChoice");
			String[] choiceList = new String[0];
			setChoiceList(choiceList);
			setSize(250, 20);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
		setVisibleDisplayText(false);
		setDisplayedText("");
		getchoice().setLocation(0, -1);
		setChoiceList();
	}

	public boolean isAlwayDispatch() {
		return alwayDispatch;
	}

	public boolean isShowAll() {
		return ShowAll;
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		try {
			Frame frame = new Frame();
			UnderlyingChoice aUnderlyingChoice;
			aUnderlyingChoice = new UnderlyingChoice();
			frame.add("Center", aUnderlyingChoice);
			frame.setSize(aUnderlyingChoice.getSize());
			frame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			frame.show();
			java.awt.Insets insets = frame.getInsets();
			frame.setSize(frame.getWidth() + insets.left + insets.right, frame
					.getHeight()
					+ insets.top + insets.bottom);
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.base.screen.component.UnderlyingChoice");
			exception.printStackTrace(System.out);
		}
	}

	public void removeChoiceList() {
		this.getchoice().removeAll();
	}

	public void setAlwayDispatch(boolean newAlwayDispatch) {
		alwayDispatch = newAlwayDispatch;
	}

	/**
	 * Rebuilds the list from scratch. "ALL" goes in first and stays on top, because only the
	 * underlying texts are sorted, in natural String order. The panel is then resized to the
	 * choice's size. An exception is printed, and the list keeps whatever was added before it.
	 */
	public void setChoiceList() {
		try {
			if (getchoice().getItemCount() > 0)
				getchoice().removeAll();
			if (isShowAll())
				getchoice().addItem("ALL");
			Underlying[] underlying = underlyTable.getUnderlyingTable();
			String[] tmp = new String[underlying.length];
			for (int i = 0; i < underlying.length; i++) {
				if(!isShowIdentity())
					tmp[i] = underlying[i].getName();
				else
					tmp[i] = underlying[i].getIdentity();
			}
			java.util.Arrays.sort(tmp);
			for (int i = 0; i < tmp.length; i++) {
				getchoice().addItem(tmp[i]);
			}
			setSize(getchoice().getSize().width, getchoice().getSize().height);
		} catch (Exception e) {
			IFisdSystem
					.println("Exception at setChoiceList : UnderlyingChoice");
			e.printStackTrace();
		}
	}

	/**
	 * Read only by setChoiceList, so call that afterwards for the change to show.
	 */
	public void setShowAll(boolean newShowAll) {
		ShowAll = newShowAll;
	}

	public boolean isShowIdentity() {
		return showIdentity;
	}

	public void setShowIdentity(boolean showIdentity) {
		this.showIdentity = showIdentity;
	}
}
