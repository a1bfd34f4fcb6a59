/*
 * A drop-down of product names, filled from MsgManager's product list and filtered by the type
 * code: 'A' keeps every name, 'F' keeps names containing "FUTURES" and 'O' keeps names containing
 * "OPTIONS". Picking a name looks it up in MsgManager's product table. If its underlying index or
 * product group differs from MsgManager's current product, those values are copied onto the
 * current product, the status line is refreshed and the item event is re-dispatched. The no-arg
 * constructor fills the list at once with the default 'A', so a later setType takes effect only
 * after setChoiceList is called again.
 */
package fws.ifisd.base.screen.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.market.data.Product;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.utils.IFisdSystem;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ProductChoice extends ChoicePanel {
	private char Type = 'A';
	private boolean alwayDispatch;

public ProductChoice() {
	super();
	initialize();
}

/**
 * Skips initialize, so the choice stays empty and unsized until setChoiceList is called by the
 * owner.
 */
public ProductChoice(java.awt.LayoutManager layout) {
	super(layout);
}

public void choice_ItemStateChanged(ItemEvent itemEvent) { 
	Hashtable prodHash = MsgManager.getInstance().getProductHash();
	// Names missing from the product table are ignored, leaving MsgManager's current product and
	// market status untouched.
	if (!prodHash.containsKey(getSelectedChoice().trim())) return;
	Product prod = (Product)(prodHash.get(getSelectedChoice().trim()));
	Product msgProd = MsgManager.getInstance().getProductObj();
	prod.setSymbol("");
	MsgManager.getInstance().clearMarketStatus();
	if( prod.getUnderlyingIndex() != msgProd.getUnderlyingIndex() || 
		prod.getProductGroup() != msgProd.getProductGroup() ) {
	  // Underlying or product group changed: switch the current product over to it
	  msgProd.setInstClassNumber(0);
	  msgProd.setUnderlyingIndex(prod.getUnderlyingIndex());
	  msgProd.setProductGroup(prod.getProductGroup());
	  Underlying und = UnderlyingTable.getUnderlyingByIndex(msgProd.getUnderlyingIndex());
	  // A new underlying is requested only while the signal is shown; the signal is switched off
	  // around the request and then turned back on.
	  if ( MsgManager.getInstance().getStatusLinePanel().isShowSignal() ) {
	  	MsgManager.getInstance().getStatusLinePanel().setShowSignal(false);
		MsgManager.getInstance().getStatusLinePanel().RequestAIS(und);
		MsgManager.getInstance().getStatusLinePanel().setShowSignal(true);
	  }
	  super.processItemEvent(itemEvent);
	  dispatchEvent(itemEvent);
	}
	else {
	  // With the same underlying and group the event is passed on only when alwayDispatch is set,
	  // so by default re-picking within a group notifies nobody.
	  if ( isAlwayDispatch() ) {
		  super.processItemEvent(itemEvent);
		  dispatchEvent(itemEvent);
	  }
	}
}

public char getType() {
	return Type;
}

private void handleException(java.lang.Throwable exception) {}

private void initialize() {
	try {
		setName("ProductChoice");
		setSize(300, 23);
		setDisplayedText("");
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	setVisibleDisplayText(false);
	setDisplayedText("");
	getchoice().setLocation(0,0);
	// Resizes the panel to the inner choice, replacing the 300x23 size set above.
	this.setSize(getchoice().getSize().width, getchoice().getSize().height);
	setForeground(Color.gray);
	setChoiceList();
	
}
/**
 * Returns the value of the 'alwayDispatch' property.
 * @return The alwayDispatch property value.
 * @see setAlwayDispatch(boolean)
 */
public boolean isAlwayDispatch() { 
	return alwayDispatch;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame;

			frame = new java.awt.Frame();
		
		ProductChoice aProductChoice;
			aProductChoice = new ProductChoice();
			frame.add("Center", aProductChoice);
			frame.setSize(aProductChoice.getSize());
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
		System.err.println("Exception occurred in main() of fws.ifisd.base.screen.component.ProductChoice");
		exception.printStackTrace(System.out);

	}
}

public void removeChoiceList() {
	this.getchoice().removeAll();
}
/**
 * Sets the "alwayDispatch" property value.
 * @param newAlwayDispatch The new value for the property.
 * @see isAlwayDispatch()
 */
public void setAlwayDispatch(boolean newAlwayDispatch) {
	alwayDispatch = newAlwayDispatch;
}
/**
 * Fills the choice with products: all ('A'), futures only ('F') or options only ('O').
 */
public void setChoiceList() { 
	try {
		MsgManager.getInstance().getProductHash();
		Vector tmpProductVec = MsgManager.getInstance().getProductVec();
		Enumeration fwenum = null;
		Vector list = new Vector();
		String tmp;
		// A type other than 'A', 'F' or 'O' leaves the list empty.
		if (this.getType() == 'A' ) {
			for (int i = 0 ; i < tmpProductVec.size() ; i++ ) {
				list.addElement((String)tmpProductVec.elementAt(i));				
			}
		}
		else {
			if ( this.getType() == 'F' ) {
				for (int i = 0 ; i < tmpProductVec.size() ; i++ ) {
					tmp = (String)tmpProductVec.elementAt(i);
					// indexOf > 0 rejects a match at position 0, so "FUTURES X" is dropped while
					// "SET50 FUTURES" is kept; the 'O' branch below works the same way.
					if (tmp.indexOf("FUTURES") > 0) list.addElement(tmp);
				}				
			}
			else if ( this.getType() == 'O' ) {
				for (int i = 0 ; i < tmpProductVec.size() ; i++ ) {
					tmp = (String)tmpProductVec.elementAt(i);
					if (tmp.indexOf("OPTIONS") > 0) list.addElement(tmp);
				}								
			}
		}
		String [] arr = new String[list.size()];
		list.copyInto(arr);
		setChoiceList(arr);
	}
	catch (Exception e) {
		IFisdSystem.println("Exception at setChoiceList : ProductChoice");
		e.printStackTrace();
	}
}

public void setType(char newType) {
	Type = newType;
}
}
