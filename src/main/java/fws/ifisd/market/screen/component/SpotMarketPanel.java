/*
 * Shows a fixed caption followed by a word for the spot-market state of one security. setSecSymbol
 * blanks the word, stores the symbol and puts an A14 request into message slot 0. Replies come
 * back through update, which acts only on R14 subtype 7 security data for the same security number
 * and turns its spot flag into a word. Colours come from the "BACK1" scheme in initScreenVariable
 * unless setForeground has supplied one. resize puts the text right after the caption and shrinks
 * the panel to fit both.
 */
package fws.ifisd.market.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.market.data.SecuritiesTable;

import java.awt.Color;

public class SpotMarketPanel extends BasePanel {
	/**
	 * Caption label, created lazily by getspotLabel; the text label below it is built the same
	 * way.
	 */
	private fws.ifisd.base.screen.component.SmoothLabel ivjspotLabel = null;
	private fws.ifisd.base.screen.component.SmoothLabel ivjspotText = null;
	private String secSymbol;
	/**
	 * When true, setShowShortFlag uses a narrower caption and text, and the pre-open state is
	 * shown as "PRE OP".
	 */
	private boolean showShortFlag = false;
	/**
	 * Set only through setForeground, and used in place of the scheme colour while changeFg is
	 * true.
	 */
	private Color foreground;
	private boolean changeFg;
	/**
	 * Blank until the first accepted update; after that it holds the spot flag in upper case.
	 */
	private char spotMarket = ' ';

public SpotMarketPanel() {
	super();
	initialize();
}
/**
 * @param layout java.awt.LayoutManager
 */
public SpotMarketPanel(java.awt.LayoutManager layout) {
	super(layout);
}
protected boolean checkCancelMessage(int index, fws.ifisd.base.MessageBase msg) {
	return true;
}
protected boolean checkRequestMessage(int index, fws.ifisd.base.MessageBase msg) {
	return true;
}
/**
 * setRepaint is empty in this class, so the only effect here is blanking the state text.
 */
public void clear() {
	setRepaint(false);
	getspotText().setText("");
	setRepaint(true);
}
/**
 * Builds an A14 request for the given symbol, or null when the symbol is unknown.
 */
private fws.ifisd.market.msg.sec_info.A14 generateA14(String secSymbol) {
	fws.ifisd.market.data.Securities sec;
	// An unknown symbol yields null, and setSecSymbol passes that null to changeMessage as it is.
	sec = SecuritiesTable.getSecBySymbol(secSymbol);
	if (sec != null) {
		long secNumber;
		secNumber = sec.getSecNumber();
		fws.ifisd.market.msg.sec_info.A14 a14 = new fws.ifisd.market.msg.sec_info.A14(getScreen());
		a14.setSecurNo(secNumber);
		a14.setRequestDynamic();
		return a14;
	} else {
		return null;
	}
}
/**
 * @return java.lang.String
 */
public java.lang.String getSecSymbol() {
	return secSymbol;
}
/**
 * Return the spotLabel property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private fws.ifisd.base.screen.component.SmoothLabel getspotLabel() {
	if (ivjspotLabel == null) {
		try {
			ivjspotLabel = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjspotLabel.setName("spotLabel");
			ivjspotLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjspotLabel.setText("SPOT MARKET  :  ");
			// The caption takes x 0 to 110, and the text label's bounds start at x 110, so the
			// text begins where the caption ends.
			ivjspotLabel.setBounds(0, 0, 110, 20);
			ivjspotLabel.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjspotLabel;
}
/**
 * @return char
 */
public char getSpotMarket() {
	return spotMarket;
}
/**
 * Return the spotText property value.
 * @return fws.ifisd.base.screen.component.SmoothLabel
 */
private fws.ifisd.base.screen.component.SmoothLabel getspotText() {
	if (ivjspotText == null) {
		try {
			ivjspotText = new fws.ifisd.base.screen.component.SmoothLabel();
			ivjspotText.setName("spotText");
			ivjspotText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
			ivjspotText.setText("");
			ivjspotText.setBounds(110, 0, 65, 20);
			ivjspotText.setEnabled(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjspotText;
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
		setName("SpotMarketPanel");
		setSize(320, 200);
		add(getspotLabel(), getspotLabel().getName());
		add(getspotText(), getspotText().getName());
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * The foreground comes from the scheme unless setForeground was called; the background always
 * comes from "BACK1".
 */
protected void initScreenVariable() {
	java.awt.Color fg;
	if (!changeFg) {
		fg = getForeground("BACK1");
	} else {
		fg = foreground;
	}
	java.awt.Color bg = getBackground("BACK1");
	getspotLabel().setForeground(fg);
	getspotLabel().setBackground(bg);
	getspotText().setForeground(fg);
	getspotText().setBackground(bg);
	resize();
}
/**
 * @return boolean
 */
public boolean isShowShortFlag() {
	return showShortFlag;
}
public static void main(java.lang.String[] args) {
	try {
		java.awt.Frame frame = new java.awt.Frame();
		SpotMarketPanel aSpotMarketPanel;
		aSpotMarketPanel = new SpotMarketPanel();
		frame.add("Center", aSpotMarketPanel);
		frame.setSize(aSpotMarketPanel.getSize());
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
/**
 * Example: a 110 by 20 caption and a 65 wide text label put the text at x 110 and make the panel
 * 175 by 20; in short mode, 45 plus 50 gives 95.
 */
public void resize() {
	getspotText().setLocation(getspotLabel().getLocation().x + getspotLabel().getSize().width,
			getspotLabel().getLocation().y);
	setSize(getspotLabel().getSize().width + getspotText().getSize().width, getspotLabel().getSize().height);
}
/**
 * @param color java.awt.Color
 */
public void setForeground(java.awt.Color color) {
	foreground = color;
	changeFg = true;
}
/**
 * @param r boolean
 */
public void setRepaint(boolean r) {}
/**
 * @param newSecSymbol java.lang.String
 */
public void setSecSymbol(String newSecSymbol) {
	// A symbol equal to the current one changes nothing, so no text is cleared and no request is
	// sent again.
	if (fws.ifisd.utils.Compare.symbolEquals(secSymbol, newSecSymbol)) {
		return;
	}
	clear();
	secSymbol = newSecSymbol;
	changeMessage(0, generateA14(secSymbol));
}
/**
 * @param newShowShortFlag boolean
 */
public void setShowShortFlag(boolean newShowShortFlag) {
	showShortFlag = newShowShortFlag;
	// Only true changes the layout; passing false later leaves the short caption and sizes in
	// place.
	if (isShowShortFlag()) {
		getspotLabel().setText("SPOT :");
		getspotLabel().setSize(45, getspotLabel().getSize().height);
		getspotText().setSize(50, getspotText().getSize().height);
		resize();
	}
}
/**
 * @param newSpotMarket char
 */
public void setSpotMarket(char newSpotMarket) {
	spotMarket = newSpotMarket;
}
/**
 * @param msg java.util.Observable
 */
public void update(java.util.Observable msg) {
	fws.ifisd.market.data.Securities sec;
	// Replies are ignored while the current symbol is unknown, because the security number is
	// needed to match them.
	sec = SecuritiesTable.getSecBySymbol(getSecSymbol());
	if (sec == null) {
		return;
	}
	fws.ifisd.market.data.SecurityData sd;
	sd = fws.ifisd.market.data.SecurityData.parse(msg);
	if (sd == null) {
		return;
	}
	else {
		// Only R14 subtype 7 messages carry the spot flag handled here; every other message leaves
		// the text as it is.
		if (sd.getLastUpdatedMsgType().equalsIgnoreCase("R14")) {
			if (sd.getLastUpdatedMsgSubType() == 7) {
				if (sec.getSecNumber() != sd.getSecNumber()) {
					return;	
				}
				// The stored flag is upper-cased, so 'p' and 'P' both give 'P' from getSpotMarket.
				String s = new String(sd.getSpotFlag() + "");
				s = s.toUpperCase();
				 setSpotMarket(s.charAt(0));
				// Each state accepts either letter case; an unlisted flag hits default and keeps
				// the previous text, though spotMarket has already been updated.
				switch (sd.getSpotFlag()) {
					case 'c' :
					case 'C' :
						{
						getspotText().setText("RUNOFF");
						break;
						}
					case 'O' :
					case 'o' :
						{	
							getspotText().setText("OPEN");
							break;
						}
					case 's' :
					case 'S' :
						{
							getspotText().setText("START");
							break;
						}
					case 'p' :
					case 'P' :
						{
							// In short mode the text cell is only 50 wide, and the shorter form is
							// used.
							if (isShowShortFlag()) {
								getspotText().setText("PRE OP");
								break;
							} 
							getspotText().setText("PRE OPEN");
							break;
						}
					case 'f' :
					case 'F' :
					case 'I' :
					case 'i' :
						{
						getspotText().setText("BREAK");
						break;
						}
					case 'g' :
					case 'G' :
					case 'J' :
					case 'K' :
					case 'j' :
					case 'k' :
						{
						getspotText().setText("CLOSE");
						break;
						}						
					default :
						{
							break;
						}	
				}
				return;
			}
		}
	}
}
public void updateBsctByTime(Object[] updatedBsctObj) {}
public void updateBsctSometimes(Object[] updatedBsctObj) {}
}
