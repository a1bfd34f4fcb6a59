package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.component.KeyDescription;
import fws.ifisd.market.screen.component.InputLinePanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * One-line input bar; the getters return its value only when the panel's input type matches the
 * requested kind.
 */
public class BInputScreen extends BaseScreen {
	private int subkey_len = 0;
    private InputLinePanel ivjInputLinePanel1 = null;
/**
 * BInputScreen constructor comment.
 */
public BInputScreen() {
	super();
	initialize();
}
/**
 * BInputScreen constructor comment.
 * @param a fws.ifisd.applet.MainApplet
 */
public BInputScreen(MainApplet a) {
	super(a);
	initialize();
}
/**
 * BInputScreen constructor comment.
 * @param layout java.awt.LayoutManager
 */
public BInputScreen(LayoutManager layout) {
	super(layout);
}
/**
 * Это метод получения данных, которые могут быть переданы от другого окна.
 *
 * Здесь мне нужен только Account.
 * 
 */
public String getAccount() {
	// input type 1: account
	return (getInputLinePanel1().getType() == 1) ?
			getInputLinePanel1().getInputValue() : null;
}
/**
 * Return the InputLinePanel1 property value.
 * @return fws.ifisd.market.screen.component.InputLinePanel
 */
private InputLinePanel getInputLinePanel1() {
	if (ivjInputLinePanel1 == null) {
		try {
			ivjInputLinePanel1 = new InputLinePanel();
			ivjInputLinePanel1.setName("InputLinePanel1");
			ivjInputLinePanel1.setFont(new Font("dialog", Font.BOLD, 12));
			ivjInputLinePanel1.setBounds(0, 0, 321, 23);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjInputLinePanel1;
}
/**
 * Это метод получения данных, которые могут быть переданы от данного окна к
 * другому окну.
 *
 * Здесь мне нужен только SecurityName.
 * 
 */
public String getSecSymbol() {
	// input type 3: security
	return (getInputLinePanel1().getType() == 3) ?
			getInputLinePanel1().getInputValue() : null;  
}
/**
 * Это метод получения данных, которые могут быть переданы от другого окна.
 *
 * Здесь мне нужен только ViewTrader.
 * 
 */
public String getTrader() {
	// input type 4: trader
	return (getInputLinePanel1().getType() == 4) ?
			getInputLinePanel1().getInputValue() : null;
}
/**
 * Method handleException.
 */
private void handleException(Throwable e) {
}
/**
 * Handles the back key before the default key handling.
 */
protected boolean handleKeyPressed(KeyEvent e) {
	// The back key is taken first; only otherwise does the default handling run.
	if (checkBackKey(e)) return true;
	return super.handleKeyPressed(e);
}
/**
 * Page up and page down are passed on to the applet.
 */
protected boolean handleKeyReleased(KeyEvent e) {
	boolean isConsume = false;
	switch (e.getKeyCode()) {
		case KeyEvent.VK_PAGE_UP:
		case KeyEvent.VK_PAGE_DOWN:
			getApplet().broadcastKeyEvent(e);
			isConsume = true;
			break;
		default:
			break;
	}
	return isConsume;
}
/**
 * Initializes connections
 */
private void initialize() {
	try {
		setName("BInputScreen");
		setBackground(Color.black);
		setSize(800, 23);
		setForeground(Color.yellow);
		add(getInputLinePanel1(), getInputLinePanel1().getName());
	}
	catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
	// Theme colors replace the black and yellow set above, and run even if the try block failed.
	setBackground(getBackground("BASE1"));	
	setForeground(getForeground("FORE9"));	
}
public static void main(String[] args) {
	try {
		Frame frame = new Frame();
		BInputScreen aBInputScreen;
		aBInputScreen = new BInputScreen();
		frame.add("Center", aBInputScreen);
		frame.setSize(aBInputScreen.getSize());
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	}
	catch (Throwable exception) {
		System.err.println("Exception occurred in main() of fws.ifisd.base.BaseScreen");
		exception.printStackTrace(System.out);
	}
}
/**
 * Передает фокус на текстовое поле для ввода.
 * 
 */
public void requestFocus() {
	getInputLinePanel1().requestFocus();
}
/**
 * This metod to keep neat screen when screen size had been changed
 * 
 */
public void resize() {	
	getInputLinePanel1().resize();
} 
/**
 * Окну с соответствующим InputType отображает заданный Account.
 * 
 */
public void setAccount(String acc) {
}
/**
 * Установка для данного экрана заданного InputType.
 * 
 */
protected void setInputType(String newInputText) {
	super.setInputType(newInputText);
	// The type passes to the panel only when exactly one input type is configured; with several
	// the panel keeps its current type.
	if (getInputType().length == 1) getInputLinePanel1().setType(getInputType()[0]); 
}
/**
 * Установка заданного ордера.
 * 
 */
public void setOrder(Object ord) {
}
/**
 * Окну с соответствующим InputType отображает заданный SecurityName.
 * Установка заданного символа.
 * 
 */
public void setSymbol(String s) {
	String activeFK = getApplet().getActiveFuncKey().toString();
	KeyDescription keyDesc = 
		getApplet().getMappingFuncKey().getKeyDescription(activeFK);
	// Market status changes only for function keys with input type 3 or 8; the value is shown in
	// every case.
	if((keyDesc.getInputType() == 3) ||
		(keyDesc.getInputType() == 8))
	changeMarketStatus(s);	
	getInputLinePanel1().setInputValue(s);
}
/**
 * Set text label value for this screen
 * 
 */
private void setTextValue(String value) {
	getInputLinePanel1().setTextLabel(value);	
	// The label length can change, so the line is laid out again.
	resize();	
}
/**
 * Окну с соответствующим InputType отображает заданной TraderName.
 * Установка заданного ТП.
 * 
 */
public void setTrader(String t) {
}

public void setValue(KeyDescription keyDesc) {
	if(keyDesc != null) {
		getInputLinePanel1().setType(keyDesc.getInputType());
		getInputLinePanel1().setShowInputEntry(keyDesc.isShowInputEntry());
		setTextValue(keyDesc.getInputText());
        // A null sub key list counts as length 0.
        subkey_len = (keyDesc.getSubKeyList() == null) ? 0 : keyDesc.getSubKeyList().length;
        getInputLinePanel1().setSubkeyLen(subkey_len);
		//input value 
		String inputValue = keyDesc.getInputValue();
		// An empty input value falls back to the applet's current symbol.
		if ( inputValue == null || inputValue.equalsIgnoreCase("")) 
			inputValue = getApplet().getSecSymbol();	
		getInputLinePanel1().setInputValue(inputValue);	
		
		if(keyDesc.isShowInputEntry()) {
			getInputLinePanel1().setDefaultInput(keyDesc.getDefaultInputEntry());
			getInputLinePanel1().showInputEntryTF();
		}
		// Registers this panel with the applet as its input screen for the active key.
		getApplet().setTmpInputScr(getInputLinePanel1());
	}
	else {
		// A null description clears the label and hides both the filter text and input entry
		// field.
		setTextValue("");
		getInputLinePanel1().setFilterTextVisible(false);
		getInputLinePanel1().hideInputEntryTF();
	} 
}
/**
 * @param newVisible boolean
 * When hidden, the input line is cleared.
 */
public void setVisible(boolean newVisible) {
	// Clearing before hiding means the next display starts from an empty line.
	if (!newVisible) getInputLinePanel1().clear();
	super.setVisible(newVisible);
}
}
