package fws.ifisd.order.screen.component;

import fs.ifisd.awt.Text;
import fs.ifisd.awt.TextDate;
import fs.ifisd.awt.TextPrice;
import fs.ifisd.awt.TextVolume;
import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.screen.component.SpotMarketPanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.scs.awt.ScsGrid;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;

/**
 * Order entry panel whose child widgets are built lazily. Each getter creates its widget on first
 * call, caches it in its ivj field and returns that same instance afterwards.
 */
public class AOrderEntryIFISDPanel extends BaseOrderPanel implements AOrderEntryInterface, java.lang.Runnable {
	private String[] otList = { "OPEN", "CLOSE" };
	private ScsGrid ivjstockInfoGrid = null;
	private ScsGrid ivjspotMarketGrid = null;
	private TextAutoPanel ivjstockText = null;
	private TextVolume ivjqtyText = null;
	private ChoiceText ivjotText = null;
	private TextFixLength ivjpublicText = null;
	private String side = "";
	private ScsGrid ivjstopConditionGrid = null;
	private Choice ivjsCaseChioce = null;
	private TextAutoPanel ivjsInstrumentText = null;
	private SpotMarketPanel ivjSpotMarketPanel = null;
	private char startATC;
	private TextDate ivjTextDate = null;
	private TextPrice ivjpriceText = null;
	private TextPrice ivjsPriceText = null;
	private Label ivjsPriceLabel = null;
	private Panel ivjstopConditionPanel = null;
	private Text ivjsubAccountText = null;
	private Label ivjpinLabel = null;
	private Panel ivjpinPanel = null;
	private TextFixLength ivjpinText = null;
	private Checkbox ivjSaveOTCheckbox = null;
/**
 * Lazy getter. If configuration throws, the exception goes to handleException and the partly
 * configured widget is still cached and returned, so it is not rebuilt later.
 */
private ChoiceText getotText() {
	if (ivjotText == null) {
		try {
			ivjotText = new fws.ifisd.base.screen.component.ChoiceText();
			ivjotText.setName("otText");
			ivjotText.setFont(new java.awt.Font("Arial", 1, 14));
			ivjotText.setVisible(false);
			ivjotText.setBackground(java.awt.Color.white);
			ivjotText.setForeground(java.awt.Color.black);
			// The index set next refers to this list, so index 0 selects "OPEN". Reordering otList
			// changes the default.
			ivjotText.setChoiceList(otList);
			ivjotText.setIndex(0);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjotText;
}
private Label getpinLabel() {
	if (ivjpinLabel == null) {
		try {
			ivjpinLabel = new java.awt.Label();
			ivjpinLabel.setName("pinLabel");
			ivjpinLabel.setFont(new java.awt.Font("dialog", 1, 12));
			ivjpinLabel.setText("PIN");
			ivjpinLabel.setBounds(0, 0, 22, 23);
			ivjpinLabel.setForeground(Color.yellow);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpinLabel;
}
private Panel getpinPanel() {
	if (ivjpinPanel == null) {
		try {
			ivjpinPanel = new java.awt.Panel();
			ivjpinPanel.setName("pinPanel");
			ivjpinPanel.setLayout(null);
			ivjpinPanel.setBackground(Color.black);
			ivjpinPanel.setBounds(420, 45, 105, 22);
			ivjpinPanel.setForeground(Color.white);
			// The field is assigned above, so calling getpinPanel() here returns the panel being
			// built and does not recurse.
			getpinPanel().add(getpinLabel(), getpinLabel().getName());
			getpinPanel().add(getpinText(), getpinText().getName());
			ivjpinPanel.setVisible(false);
			// place the text right of the label and fit the panel around both
			getpinLabel().setLocation(2, -2);
			// The text starts 2 pixels after the label's width. With the label 22 wide, the text
			// sits at x = 24.
			getpinText().setLocation(getpinLabel().getSize().width +2,0);
			// This replaces the 105x22 size from setBounds above. With a 22-wide label and a
			// 100x18 text, the panel becomes 122x18. The 2-pixel gap before the text is not
			// included in the width.
			getpinPanel().setSize(getpinLabel().getSize().width + getpinText().getSize().width, getpinText().getSize().height);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpinPanel;
}
private TextFixLength getpinText() {
	if (ivjpinText == null) {
		try {
			ivjpinText = new fws.ifisd.base.screen.component.TextFixLength();
			ivjpinText.setName("pinText");
			// Typed PIN characters are shown as '*' instead of the entered text.
			ivjpinText.setEchoChar('*');
			ivjpinText.setBackground(java.awt.Color.white);
			ivjpinText.setForeground(java.awt.Color.black);
			// Only the size is set here. The position comes from getpinPanel, which places the
			// text after the label.
			ivjpinText.setSize(100, 18);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpinText;
}
private TextPrice getpriceText() {
	if (ivjpriceText == null) {
		try {
			ivjpriceText = new fs.ifisd.awt.TextPrice();
			ivjpriceText.setName("priceText");
			ivjpriceText.setLenghtDecimal(6);
			char[] priceChars = {'a', 'k', 'l' };
			ivjpriceText.setListChar(priceChars);
			ivjpriceText.setBackground(java.awt.Color.white);
			ivjpriceText.setVisible(false);
			ivjpriceText.setForeground(java.awt.Color.black);
			String[] priceStrings = {"ATO", "MKT", "MTL"};
			ivjpriceText.setListString(priceStrings);
			ivjpriceText.setLenghtInteger(5);
			ivjpriceText.setMinus(true);
			ivjpriceText.setBounds(338, 50, 70, 20);
			ivjpriceText.setLenghtDecimal(2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpriceText;
}
private TextFixLength getpublicText() {
	if (ivjpublicText == null) {
		try {
			ivjpublicText = new fws.ifisd.base.screen.component.TextFixLength();
			ivjpublicText.setName("publicText");
			ivjpublicText.setFont(new java.awt.Font("Arial", 1, 14));
			ivjpublicText.setVisible(false);
			ivjpublicText.setBackground(java.awt.Color.white);
			ivjpublicText.setForeground(java.awt.Color.black);
			// ivjpublicText is already assigned, so the getter returns this same instance rather
			// than creating another.
			getpublicText().setComma(true);
			getpublicText().setTypeText(2);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjpublicText;
}
private TextVolume getqtyText() {
	if (ivjqtyText == null) {
		try {
			ivjqtyText = new fs.ifisd.awt.TextVolume();
			ivjqtyText.setName("qtyText");
			ivjqtyText.setBackground(java.awt.Color.white);
			ivjqtyText.setShortCutDotHundread(true);
			ivjqtyText.setLenght(8);
			ivjqtyText.setForeground(java.awt.Color.black);
			java.awt.Font font = new java.awt.Font("dialog", 0, 14);
			ivjqtyText.setFont(font);
			ivjqtyText.setBounds(0, 0, 45, 21);
			ivjqtyText.setShortCutAddThousand(true);
			// The screen parameter sets the final value of both shortcuts, so the values set
			// earlier in this getter do not remain in effect.
			ivjqtyText.setShortCutAddThousand(IFisScreenParameter.getSelf().isUseAutoPadZero());
			ivjqtyText.setShortCutDotHundread(IFisScreenParameter.getSelf().isUseAutoPadZero());
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjqtyText;
}
private Checkbox getSaveOTCheckbox() {
	if (ivjSaveOTCheckbox == null) {
		try {
			ivjSaveOTCheckbox = new java.awt.Checkbox();
			ivjSaveOTCheckbox.setName("SaveOTCheckbox");
			ivjSaveOTCheckbox.setBounds(693, 146, 14, 20);
			ivjSaveOTCheckbox.setLabel("");
			ivjSaveOTCheckbox.setState(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSaveOTCheckbox;
}
private Choice getsCaseChioce() {
	if (ivjsCaseChioce == null) {
		try {
			ivjsCaseChioce = new java.awt.Choice();
			ivjsCaseChioce.setName("sCaseChioce");
			ivjsCaseChioce.setBackground(java.awt.Color.white);
			ivjsCaseChioce.setBounds(378, 3, 80, 20);
			ivjsCaseChioce.setVisible(true);
			ivjsCaseChioce.setForeground(java.awt.Color.black);
			ivjsCaseChioce.setFont(new java.awt.Font("Arial", 1, 14));
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsCaseChioce;
}
/**
 * Delegates to the control panel, so the symbol reflects that panel's current state rather than
 * any field here.
 */
public String getSecSymbol() {
	return getAOrderEntryControlPanel1().getSecSymbol();
}
/**
 * Returns an empty string until side is assigned elsewhere.
 */
public String getSide() {
	return side;
}
private TextAutoPanel getsInstrumentText() {
	if (ivjsInstrumentText == null) {
		try {
			ivjsInstrumentText = new fws.ifisd.market.screen.component.TextAutoPanel();
			ivjsInstrumentText.setName("sInstrumentText");
			ivjsInstrumentText.setPopupDirection(0);
			ivjsInstrumentText.setEnableKeyArrow(true);
			// Fixed bounds, because the component is placed by coordinates rather than by a layout
			// manager.
			ivjsInstrumentText.setBounds(332, 137, 191, 20);
			ivjsInstrumentText.setVisible(true);
			ivjsInstrumentText.setBackground(java.awt.Color.white);
			ivjsInstrumentText.setForeground(java.awt.Color.black);
			ivjsInstrumentText.setMaxLength(20);
			ivjsInstrumentText.setDataType(3);
			ivjsInstrumentText.setHotKeyType(1);
			// Input is limited to 20 characters, the same limit as stockText.
			ivjsInstrumentText.setBackToValidSec(true);
			ivjsInstrumentText.setShowList(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsInstrumentText;
}
private ScsGrid getspotMarketGrid() {
	if (ivjspotMarketGrid == null) {
		try {
			ivjspotMarketGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjspotMarketGrid.setName("spotMarketGrid");

			// There are two columns: a caption cell and a value cell, filled in the single row
			// below.
			String[] spotMarketColumnSettings = {
				"Col1|LEFT|CENTER|50|false|true|false|VARIABLEWIDTH",
				"Col1|CENTER|CENTER|20|false|true|false|VARIABLEWIDTH"
			};
			ivjspotMarketGrid.setColumnSettings(spotMarketColumnSettings);

			ivjspotMarketGrid.setRowSelectBorder(false);
			// One row only. Cells (0,0) and (0,1) are the only ones written here.
			ivjspotMarketGrid.setNumberOfRows(1);
			ivjspotMarketGrid.setVerticalLines(true);
			ivjspotMarketGrid.setShowHeader(false);
			ivjspotMarketGrid.setGridTextColor(Color.cyan);
			ivjspotMarketGrid.setGridCell(0, 0, "ss :");
			ivjspotMarketGrid.setGridCell(0, 1, "O");
			ivjspotMarketGrid.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjspotMarketGrid;
}
private SpotMarketPanel getSpotMarketPanel() {
	if (ivjSpotMarketPanel == null) {
		try {
			ivjSpotMarketPanel = new fws.ifisd.market.screen.component.SpotMarketPanel();
			ivjSpotMarketPanel.setName("SpotMarketPanel");
			ivjSpotMarketPanel.setLocation(374, 72);
			ivjSpotMarketPanel.setShowShortFlag(true);
			ivjSpotMarketPanel.setForeground(Color.cyan);
			ivjSpotMarketPanel.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjSpotMarketPanel;
}
private Label getsPriceLabel() {
	if (ivjsPriceLabel == null) {
		try {
			ivjsPriceLabel = new java.awt.Label();
			ivjsPriceLabel.setName("sPriceLabel");
			ivjsPriceLabel.setFont(new java.awt.Font("dialog", 1, 12));
			ivjsPriceLabel.setText("   -PRICE-");
			ivjsPriceLabel.setBackground(java.awt.Color.white);
			ivjsPriceLabel.setBounds(460, 3, 70, 20);
			ivjsPriceLabel.setForeground(java.awt.Color.black);
			ivjsPriceLabel.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsPriceLabel;
}
private TextPrice getsPriceText() {
	if (ivjsPriceText == null) {
		try {
			ivjsPriceText = new fs.ifisd.awt.TextPrice();
			ivjsPriceText.setName("sPriceText");
			ivjsPriceText.setLenghtDecimal(2);
			ivjsPriceText.setMinus(true);
			ivjsPriceText.setBackground(java.awt.Color.white);
			ivjsPriceText.setLenghtInteger(5);
			ivjsPriceText.setForeground(java.awt.Color.black);
			char[] sPriceChars = {'m', 'a' };
			ivjsPriceText.setListChar(sPriceChars);
			String[] sPriceStrings = {"MP", "ATO"};
			ivjsPriceText.setListString(sPriceStrings);
			// These are the same bounds as sPriceLabel, so the label and the price text occupy the
			// same spot in the stop-condition panel. The label starts hidden.
			ivjsPriceText.setBounds(460, 3, 70, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsPriceText;
}
private char getStartATC() {
	return startATC;
}
private ScsGrid getstockInfoGrid() {
	if (ivjstockInfoGrid == null) {
		try {
			ivjstockInfoGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjstockInfoGrid.setName("stockInfoGrid");

			// There are four columns in one row. Columns 0 and 2 hold the "FL :" and "CE :"
			// captions in cyan. Columns 1 and 3 are left empty for values and colored orange.
			String[] stockInfoColumnSettings = {
				"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|30|false|true|false|VARIABLEWIDTH",
				"Col1|LEFT|CENTER|60|false|true|false|VARIABLEWIDTH"
			};
			ivjstockInfoGrid.setColumnSettings(stockInfoColumnSettings);

			ivjstockInfoGrid.setRowSelectBorder(false);
			ivjstockInfoGrid.setNumberOfRows(1);
			ivjstockInfoGrid.setVerticalLines(true);
			ivjstockInfoGrid.setGridTextFontAutoResize(true);
			ivjstockInfoGrid.setShowHeader(false);
			ivjstockInfoGrid.setGridTextFontAutoResize(true);
			ivjstockInfoGrid.setCellForeColor(0, 0, Color.cyan);
			ivjstockInfoGrid.setCellForeColor(0, 2, Color.cyan);
			ivjstockInfoGrid.setCellForeColor(0, 1, Color.orange);
			ivjstockInfoGrid.setCellForeColor(0, 3, Color.orange);
			ivjstockInfoGrid.setGridCell(0, 0, "FL :");
			ivjstockInfoGrid.setGridCell(0, 2, "CE :");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstockInfoGrid;
}
private TextAutoPanel getstockText() {
	if (ivjstockText == null) {
		try {
			ivjstockText = new fws.ifisd.market.screen.component.TextAutoPanel();
			ivjstockText.setName("stockText");
			ivjstockText.setFont(new java.awt.Font("Arial", 1, 14));
			ivjstockText.setEnableKeyArrow(true);
			ivjstockText.setVisible(false);
			ivjstockText.setHotKeyType(1);
			ivjstockText.setBackground(java.awt.Color.white);
			ivjstockText.setForeground(java.awt.Color.black);
			ivjstockText.setMaxLength(20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstockText;
}
private ScsGrid getstopConditionGrid() {
	if (ivjstopConditionGrid == null) {
		try {
			ivjstopConditionGrid = new fws.ifisd.scs.awt.ScsGrid();
			ivjstopConditionGrid.setName("stopConditionGrid");

			// Column widths 110+190+70+80+70 add up to 520, which fits inside the grid's 530-pixel
			// bounds set below.
			String[] stopConditionColumnSettings = {
				"Col1|LEFT|CENTER|110|false|true|false|VARIABLEWIDTH",
				"Col2|LEFT|CENTER|190|false|true|false|VARIABLEWIDTH",
				"Col3|CENTER|CENTER|70|false|true|false|VARIABLEWIDTH",
				"Col4|CENTER|CENTER|80|false|true|false|VARIABLEWIDTH",
				"Col5|LEFT|CENTER|70|false|true|false|VARIABLEWIDTH"
			};
			ivjstopConditionGrid.setColumnSettings(stopConditionColumnSettings);

			ivjstopConditionGrid.setVisible(true);
			ivjstopConditionGrid.setRowSelectBorder(false);
			ivjstopConditionGrid.setNumberOfRows(1);
			ivjstopConditionGrid.setVerticalLines(true);
			ivjstopConditionGrid.setBounds(4, 3, 530, 20);
			ivjstopConditionGrid.setGridTextColor(Color.white);
			ivjstopConditionGrid.setShowHeader(false);
			ivjstopConditionGrid.setGridTextColor(Color.white);
			// Only the caption cells 0 and 2 get text. The other cells sit under the controls laid
			// over the grid in getstopConditionPanel.
			ivjstopConditionGrid.setGridCell(0, 0, "stop condition");
			ivjstopConditionGrid.setGridCell(0, 2, "in case");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstopConditionGrid;
}
private Panel getstopConditionPanel() {
	if (ivjstopConditionPanel == null) {
		try {
			ivjstopConditionPanel = new java.awt.Panel();
			ivjstopConditionPanel.setName("stopConditionPanel");
			// The layout is null, so every child keeps the bounds set in its own getter.
			ivjstopConditionPanel.setLayout(null);
			ivjstopConditionPanel.setBackground(Color.black);
			ivjstopConditionPanel.setBounds(247, 166, 540, 25);
			ivjstopConditionPanel.setForeground(Color.white);
			// Add order matters. AWT paints earlier-added children on top, so the case choice and
			// price fields are added before the grid and stay visible above it. The grid, added
			// last, is painted underneath them.
			getstopConditionPanel().add(getsCaseChioce(), getsCaseChioce().getName());
			getstopConditionPanel().add(getsPriceLabel(), getsPriceLabel().getName());
			getstopConditionPanel().add(getsPriceText(), getsPriceText().getName());
			getstopConditionPanel().add(getsessionChioce(), getsessionChioce().getName());
			getstopConditionPanel().add(getstopConditionGrid(), getstopConditionGrid().getName());
			// This repeats the foreground set above and leaves the color unchanged.
			getstopConditionPanel().setForeground(Color.white);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjstopConditionPanel;
}
/**
 * Free-text field for the sub account. Input is capped at 10 characters by setLength below.
 */
private Text getsubAccountText() {
	if (ivjsubAccountText == null) {
		try {
			ivjsubAccountText = new fs.ifisd.awt.Text();
			ivjsubAccountText.setName("subAccountText");
			// Each setX_key / setX_text pair enables one character class, apparently for both
			// keystrokes and text content. Between them they cover letters, digits and the listed
			// punctuation. Dropping one member of a pair may affect only keystrokes or only text
			// for that character.
			ivjsubAccountText.setLowerCase_key(true);
			ivjsubAccountText.setSlash_text(true);
			ivjsubAccountText.setSharp_text(true);
			ivjsubAccountText.setLeft_parenthesis_key(true);
			ivjsubAccountText.setSemicolon_text(true);
			ivjsubAccountText.setNumber_key(true);
			ivjsubAccountText.setAdd_key(true);
			ivjsubAccountText.setSlash_key(true);
			ivjsubAccountText.setBounds(481, 75, 125, 20);
			ivjsubAccountText.setExclamation_text(true);
			ivjsubAccountText.setQuestionMark_key(true);
			ivjsubAccountText.setStar_text(true);
			ivjsubAccountText.setQuestionMark_text(true);
			ivjsubAccountText.setDollar_text(true);
			ivjsubAccountText.setAt_sign_key(true);
			ivjsubAccountText.setMultiply_key(true);
			ivjsubAccountText.setDollar_key(true);
			ivjsubAccountText.setFont(new java.awt.Font("dialog", 1, 12));
			ivjsubAccountText.setAmpersand_text(true);
			ivjsubAccountText.setUpperCase_text(true);
			ivjsubAccountText.setRight_parenthesis_text(true);
			ivjsubAccountText.setEquals_key(true);
			ivjsubAccountText.setNumber_text(true);
			ivjsubAccountText.setEquals_text(true);
			ivjsubAccountText.setSharp_key(true);
			ivjsubAccountText.setClose_bracker_key(true);
			ivjsubAccountText.setMinus_text(true);
			ivjsubAccountText.setUnderscore_text(true);
			ivjsubAccountText.setOpen_bracker_key(true);
			ivjsubAccountText.setUpperCase_key(true);
			ivjsubAccountText.setOther_key(true);
			ivjsubAccountText.setLess_than_text(true);
			ivjsubAccountText.setDouble_quote_key(true);
			ivjsubAccountText.setPercent_key(true);
			ivjsubAccountText.setBrace_left_key(true);
			ivjsubAccountText.setColon_key(true);
			ivjsubAccountText.setPipe_text(true);
			ivjsubAccountText.setExclamation_key(true);
			ivjsubAccountText.setOpen_bracker_text(true);
			// The maximum length is 10 characters.
			ivjsubAccountText.setLength(10);
			ivjsubAccountText.setLess_than_key(true);
			ivjsubAccountText.setMultiply_text(true);
			ivjsubAccountText.setDecimal_key(true);
			ivjsubAccountText.setAdd_text(true);
			ivjsubAccountText.setAmpersand_key(true);
			ivjsubAccountText.setBack_slash_key(true);
			ivjsubAccountText.setColon_text(true);
			ivjsubAccountText.setSubtract_key(true);
			ivjsubAccountText.setQuote_text(true);
			ivjsubAccountText.setHat_text(true);
			ivjsubAccountText.setRight_parenthesis_key(true);
			ivjsubAccountText.setPipe_key(true);
			ivjsubAccountText.setClose_bracker_text(true);
			ivjsubAccountText.setForeground(Color.black);
			ivjsubAccountText.setBrace_right_key(true);
			ivjsubAccountText.setMore_than_text(true);
			ivjsubAccountText.setPlus_key(true);
			ivjsubAccountText.setDivide_key(true);
			ivjsubAccountText.setSubtract_text(true);
			ivjsubAccountText.setMore_than_key(true);
			ivjsubAccountText.setPercent_text(true);
			ivjsubAccountText.setStar_key(true);
			ivjsubAccountText.setBrace_right_text(true);
			ivjsubAccountText.setDivide_text(true);
			ivjsubAccountText.setBrace_left_text(true);
			ivjsubAccountText.setDot_key(true);
			ivjsubAccountText.setMinus_key(true);
			ivjsubAccountText.setDot_text(true);
			ivjsubAccountText.setSemicolon_key(true);
			ivjsubAccountText.setDouble_quote_text(true);
			ivjsubAccountText.setLowerCase_text(true);
			ivjsubAccountText.setDecimal_text(true);
			ivjsubAccountText.setBackground(java.awt.Color.white);
			ivjsubAccountText.setLeft_parenthesis_text(true);
			ivjsubAccountText.setOther_text(true);
			ivjsubAccountText.setPlus_text(true);
			ivjsubAccountText.setBack_slash_text(true);
			ivjsubAccountText.setQuote_key(true);
			ivjsubAccountText.setUnderscore_key(true);
			ivjsubAccountText.setAt_sign_text(true);
			ivjsubAccountText.setHat_key(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjsubAccountText;
}
private TextDate getTextDate() {
	if (ivjTextDate == null) {
		try {
			ivjTextDate = new fs.ifisd.awt.TextDate();
			ivjTextDate.setName("TextDate");
			ivjTextDate.setFont(new java.awt.Font("dialog", 1, 14));
			ivjTextDate.setBackground(java.awt.Color.white);
			ivjTextDate.setBounds(683, 20, 92, 20);
			ivjTextDate.setForeground(java.awt.Color.black);
			// The value 20 is passed as the standard full-year setting used for two-digit year
			// input.
			ivjTextDate.setTwoDecimalStandardFullYear(20);
			ivjTextDate.setCanKeyOldDate(false);//cannot key old date
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjTextDate;
}
}
