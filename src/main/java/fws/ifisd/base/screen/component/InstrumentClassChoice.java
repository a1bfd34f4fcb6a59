/*
 * Shows the sorted instrument class names in a drop-down and, on each selection, writes the chosen
 * class into the shared product held by MsgManager, then forwards the item event to listeners. A
 * selection always clears the product symbol and market status first. It then does one of three
 * things: resets the product to all markets, skips an unchanged class, or copies the groups, class
 * and underlying into the product. Three caller-set flags control the all-market entry, dispatch
 * on unchanged selections, and whether the filter class is stored.
 */
package fws.ifisd.base.screen.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.market.data.InstrumentClass;
import fws.ifisd.market.data.InstrumentClassTable;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.utils.IFisdSystem;

import java.awt.LayoutManager;
import java.util.Arrays;

public class InstrumentClassChoice extends fws.ifisd.base.screen.component.ChoicePanel {
	private InstrumentClassTable instrumentClass;
	private int widthBox;
	private boolean ShowAllMarket = false;
	/**
	 * When true, reselecting the class the product already holds still forwards the item event.
	 */
	private boolean alwayDispatch;
	/**
	 * When true, a new selection updates only the product's instrument and product groups, leaving
	 * class number, underlying and filter class untouched.
	 */
	private boolean notSaveFilterClass;

public InstrumentClassChoice() {
	super();
	initialize();
}

/**
 * Unlike the no-arg constructor, this one skips initialize, so the list stays empty and the box
 * unsized until setChoiceList is called.
 */
public InstrumentClassChoice(LayoutManager layout) {
	super(layout);
}

public void choice_ItemStateChanged(java.awt.event.ItemEvent itemEvent) {
		InstrumentClass aInstClass = InstrumentClassTable.getInstClassByName(getSelectedChoice().trim());
		// With no matching class and the all-market option on, the product is widened to every
		// market: empty symbol, underlying index 0, blank groups and filter class 0.
		if(aInstClass == null && this.isShowAllMarket()){
			Product prod = MsgManager.getInstance().getProductObj();
			prod.setSymbol("");
			MsgManager.getInstance().clearMarketStatus();
			prod.setUnderlyingIndex(0);
			prod.setProductGroup(' ');
			prod.setInstGroup(' ');
			MsgManager.getInstance().setFilterClass(0);
			super.processItemEvent(itemEvent);
			this.dispatchEvent(itemEvent);
			return;
		}else{
			Product product = MsgManager.getInstance().getProductObj();
			product.setSymbol("");
			MsgManager.getInstance().clearMarketStatus();
			// Matching underlying, instrument group and class number means the selection changes
			// nothing in the product, so the event is forwarded only when alwayDispatch is set.
			if(aInstClass.getUnderlyingIndex()==product.getUnderlyingIndex()
					&& aInstClass.getInstrumentGroup()==product.getInstGroup()
					&& aInstClass.getInstClassNumber()==product.getInstClassNumber()){
						if(isAlwayDispatch()){
							super.processItemEvent(itemEvent);
							this.dispatchEvent(itemEvent);
						}
			}else{
				product.setInstGroup(aInstClass.getInstrumentGroup());
				product.setProductGroup(aInstClass.getProductGroup());
				if(this.isNotSaveFilterClass())
				{
				}else
				{
					product.setInstClassNumber(aInstClass.getInstClassNumber());
					product.setUnderlyingIndex(aInstClass.getUnderlyingIndex());
					MsgManager.getInstance().setFilterClass(aInstClass.getInstClassNumber());
					Underlying und = UnderlyingTable.getUnderlyingByIndex(product.getUnderlyingIndex());
					// A visible signal is switched off, requested again for the new underlying and
					// switched back on, so the status line follows the new class.
					if(MsgManager.getInstance().getStatusLinePanel().isShowSignal()){
						MsgManager.getInstance().getStatusLinePanel().setShowSignal(false);
						MsgManager.getInstance().getStatusLinePanel().RequestAIS(und);
						MsgManager.getInstance().getStatusLinePanel().setShowSignal(true);
					}
				}
							super.processItemEvent(itemEvent);
							this.dispatchEvent(itemEvent);
			}
		}
}
/**
 * Return the width of this choice. This is definitive when the label is hidden.
 */
public int getWidthBox() {
	return widthBox;
	}
/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(Throwable exception) {}
/**
 * Initialize of the class.
 */
private void initialize() {
	try {
		setName("InstrumentClassChoice");
		setSize(214, 20);
		setDisplayedText("");
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	setChoiceList();
	// The choice takes the computed box width and the panel is 20 pixels wider, so a box of 96
	// gives a 116 by 20 panel.
	getchoice().setSize(getWidthBox(),20);
	setSize(getchoice().getSize().width + 20,20);
	setVisibleDisplayText(false);
	setDisplayedText("");
}
/**
 * Gets the alwayDispatch property (boolean) value.
 * @return The alwayDispatch property value.
 * @see #setAlwayDispatch
 */
public boolean isAlwayDispatch() {
	return alwayDispatch;
	}

public boolean isNotSaveFilterClass() {
	return notSaveFilterClass;
}

public boolean isShowAllMarket() {
	return ShowAllMarket;
}

public static void main(String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		InstrumentClassChoice aInstrumentClassChoice;
		aInstrumentClassChoice = new InstrumentClassChoice();
		frame.add("Center", aInstrumentClassChoice);
		frame.setSize(aInstrumentClassChoice.getSize());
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
		System.err.println("Exception occurred in main() of fws.ifisd.base.screen.component.InstrumentClassChoice");
		exception.printStackTrace(System.out);
	}
}
/**
 * Removes all items from the choice.
 */
public void removeChoiceList() {
	getchoice().removeAll();
	}
/**
 * Sets the alwayDispatch property (boolean) value.
 * @param newAlwayDispatch The new value for the property.
 * @see #isAlwayDispatch
 */
public void setAlwayDispatch(boolean newAlwayDispatch) {
	this.alwayDispatch = newAlwayDispatch;
	}
/**
 * Fills the choice with the sorted instrument class names and sizes the box
 * to the longest name.
 */
public void setChoiceList() {
	try {
		int tmpwidth = 0;
		// The all-market item goes ahead of the sorted names and is not counted in the width.
		if(isShowAllMarket())
		getchoice().addItem("ALL MARKET ");

		InstrumentClass[] tabInstClass = instrumentClass.getInstmentClassTable();
		String[] tmp= new String[tabInstClass.length];
		for(int i=0;i<tabInstClass.length;i++)	{
			InstrumentClass IClass = tabInstClass[i];
			tmp[i]= IClass.getInstClassName();
		}
	
		Arrays.sort(tmp);
		for(int i=0;i<tmp.length;i++)	{
				getchoice().addItem(tmp[i]);
				if(tmpwidth< tmp[i].length())
					tmpwidth = tmp[i].length();
		}
		// Eight pixels per character of the longest name: a 12-character name gives 96. An empty
		// table gives 0.
		setWidthBox(tmpwidth*8);
	} catch (Exception e) {
		IFisdSystem.println(e);
		e.printStackTrace();
	}
}

public void setNotSaveFilterClass(boolean newNotSaveFilterClass) {
	notSaveFilterClass = newNotSaveFilterClass;
}

/**
 * The no-arg constructor fills the list while this is still false, so showing the all-market item
 * afterwards needs removeChoiceList and then setChoiceList.
 */
public void setShowAllMarket(boolean newShowAllMarket) {
	ShowAllMarket = newShowAllMarket;
}
/**
 * Specifies width used for the choice box.
 */
public void setWidthBox(int newWidthBox) {
	this.widthBox = newWidthBox;
}
}
