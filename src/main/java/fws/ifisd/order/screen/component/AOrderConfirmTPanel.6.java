package fws.ifisd.order.screen.component;

import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.component.KeyDescription;
import fws.ifisd.base.component.ScreenDescription;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.LabelFields;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.InputKey;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseListener;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class AOrderConfirmTPanel extends BaseOrderPanel implements ColumnSelectable, MouseListener {

	private OrdersConfirmT[] ordersConfirm = new OrdersConfirmT[0];
	private SmoothLabel ivjLabelSide = null;
	private SmoothLabel ivjLabelSymbol = null;
	private String[] columnSettingDefault;
	private SmoothLabel ivjLabelAccount = null;
	private SmoothLabel ivjLabelOrderNo = null;
	private SmoothLabel ivjLabelPrice = null;
	private SmoothLabel ivjLabelST = null;
	private Panel ivjLabelPanel = null;
	private SmoothLabel ivjLabelEntry = null;
	private SmoothLabel ivjLabelQT = null;

	private TextFixLength ivjEntryText = null;
	private Panel ivjCheckBoxHeader = null;
	private Panel ivjCheckBoxGrid = null;
	private SmoothLabel ivjLabelPutTrough = null;
	private int dataCount = 0;

	private InfoDialog errorDialog = null;
	/**
	 * Each entry is "display name,column key". getFillterName relies on the comma.
	 */
	private String[] FillterSetttings = { "Symbol,STOCK", "Side,SIDE", "Price,PRICE", "Account,ACCOUNT",
			"Order#,ORDER#", "Status,ST", "Quote,QT", "Entry,ENTRY", "Puttrough,VT", "ServiceType,SV" };
	private Properties FillterData = new Properties();
	public LabelFields LabelField[];

	/**
	 * Returned as-is by getDefaultOperation, so callers share this array.
	 */
	private static final String DefaultOperation[] = { "C", "X", "P", "H", "G", "I", "A", "D" };

	private int disApproveKeyCode = 0;
	private int inquireKeyCode = 0;
	public int tmp;
	private String ConfirmKey = null;
	private SmoothLabel ivjLabelSV = null;
	private boolean HideCheckBox;
	
	private boolean pAllowFilter;
	
	private java.awt.TextField ivjConfirmCancleText = null;
	private java.awt.Label ivjLabelConfirmCancle = null;
	private SmoothLabel ivjLabelActive = null;
	private SmoothLabel ivjLabelAO = null;
	
	
/**
 * Row container for the check boxes or labels. It uses no layout manager, so children are placed
 * with explicit bounds. It sits 20 px below the 20 px header.
 */
private Panel getCheckBoxGrid() {
	if (ivjCheckBoxGrid == null) {
		try {
			
			ivjCheckBoxGrid = new Panel();
			ivjCheckBoxGrid.setName("CheckBoxGrid");
			ivjCheckBoxGrid.setLayout(null);
			ivjCheckBoxGrid.setBackground(Color.yellow);
			ivjCheckBoxGrid.setBounds(0, 20, 20, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCheckBoxGrid;
}

private Panel getCheckBoxHeader() {
	if (ivjCheckBoxHeader == null) {
		try {
			
			ivjCheckBoxHeader = new Panel();
			ivjCheckBoxHeader.setName("CheckBoxHeader");
			ivjCheckBoxHeader.setLayout(null);
			ivjCheckBoxHeader.setBackground(Color.yellow);
			ivjCheckBoxHeader.setBounds(0, 0, 20, 20);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjCheckBoxHeader;
}

private CheckBoxPanel[] CheckBox;

/**
 * Builds one check box per data row, stacked by the grid's row pitch. With 20 px rows and a 2 px
 * gap, rows sit at y = 0, 22, 44. When the user's order zone is 'N' or HideCheckBox is set,
 * CheckBox ends up null, so callers must allow for that.
 */
private void getCheckBoxItem() {

	CheckBoxPanel[] tmp = null;
	boolean show = true;

	if (getScreen().getApplet().getMsgM().getCurrentUser().getKeyOrderZone() == 'N')
		show = false;

	if (this.HideCheckBox)
		show = false;

	if (show) {

		// Reads ordersConfirm[i] for every i below dataCount, so ordersConfirm must hold at least
		// dataCount entries before this runs.
		tmp = new CheckBoxPanel[getDataCount()];

		int y = 0;
		int h, w;
		int i;
		// The row pitch includes the grid's gap so boxes follow the grid rows as they scroll down.
		h = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
		// Box width is the header width less 5 px. It is read from the header's current size, so
		// it is 0 minus 5 until the header has been sized.
		w = getCheckBoxHeader().getSize().width - 5;
		// Clears the old boxes first so a shorter list leaves no stale rows behind.
		getCheckBoxGrid().removeAll();
		for (i = 0; i < getDataCount(); i++) {
			tmp[i] = new CheckBoxPanel();
			tmp[i].setName("checkBoxOC" + (i));
			tmp[i].setBounds(2, y, w, h);
			tmp[i].setEnabled(true);
			if (OrderControlFunction.checkCrossServiceType('C', ordersConfirm[i].getServiceType()))
				tmp[i].setVisible(true);
			tmp[i].setState(false);

			getCheckBoxGrid().add(tmp[i], tmp[i].getName());
			y = y + h;
		}

	}
	this.CheckBox = tmp;

}

public String[][] getClipBoardString() {
	return getOrderConfirmGrid().getGridString(true);
}

@Override
public String[] getColumnSettingAll() {

	return columnSettingAll;
}

@Override
public String[] getColumnSettingDefault() {
	return columnSettingDefault;
}

public String[] getColumnSettings() {

	return columnSettings;
}


private java.awt.TextField getConfirmCancleText() {
	if (ivjConfirmCancleText == null) {
		try {
			
			ivjConfirmCancleText = new java.awt.TextField();
			ivjConfirmCancleText.setName("ConfirmCancleText");
			ivjConfirmCancleText.setFont(new java.awt.Font("Arial", 1, 12));
			ivjConfirmCancleText.setText("N");
			ivjConfirmCancleText.setBackground(java.awt.Color.gray);
			ivjConfirmCancleText.setBounds(612, 186, 21, 20);
			// Ends up hidden; the field exists only to be shown later by other code.
			ivjConfirmCancleText.setVisible(true);
			ivjConfirmCancleText.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjConfirmCancleText;
}

public String getConfirmKey() {
	return this.ConfirmKey;
}

public int getDataCount() {
	return this.dataCount;
}


/**
 * Keeps the first two slash-separated parts and cuts the third to its last two characters, e.g.
 * "12/05/2008" gives "12/05/08". Blank input gives "". Otherwise the input needs at least three
 * tokens and a third part of two or more characters, or this throws.
 */
public String getDate(String date) {

	if (StringUtils.blank(date))
		return "";
	StringTokenizer tok = new StringTokenizer(date, "/");
	date = "";
	date = tok.nextToken() + "/";
	date = date + tok.nextToken() + "/";

	String year = tok.nextToken().trim();
	year = year.substring(year.length() - 2);

	date = date + year;
	return date;
}

@Override
public String[] getDefaultColumnSetting() {
	return getColumnSettings();
}

public static final  String []  getDefaultOperation()
{
	return DefaultOperation;
}
public int getDisApproveKeyCode() {
	return disApproveKeyCode;
}
private TextFixLength getEntryText() {
	if (ivjEntryText == null) {
		try {
			ivjEntryText = new TextFixLength();
			ivjEntryText.setName("EntryText");
			ivjEntryText.setFont(new java.awt.Font("Arial", 1, 12));
			ivjEntryText.setBackground(java.awt.Color.gray);
			ivjEntryText.setBounds(558, 240, 55, 20);
			// Input is capped at 10 characters and upper-cased, matching the 10-character
			// selection used when focusing filter fields.
			ivjEntryText.setMaxLength(10);
			ivjEntryText.setUpperCase(true);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjEntryText;
}
public InfoDialog getErrorDialog() {
	return errorDialog;
}
public java.util.Properties getFillterData() {
	return this.FillterData;
}

/**
 * Returns the display name before the comma, e.g. "Symbol,STOCK" gives "Symbol". Every entry must
 * contain a comma.
 */
private String getFillterName(int order) {
	return getFillterSetttings()[order].substring(0, getFillterSetttings()[order].indexOf(","));
}

public String[] getFillterSetttings() {
	return this.FillterSetttings;
}

/**
 * Marks filtering as allowed, then puts focus on a filter field chosen by user type. Selecting
 * 0..10 covers the whole field, since entry fields here are limited to 10 characters.
 */
private void getFilter_requestFocus() {
	pAllowFilter = true;
	User user = getScreen().getApplet().getMsgM().getCurrentUser();
	switch (user.getUserType()) {
		case 'I':
			getSymbolText().requestFocus();
			getSymbolText().setSelectionStart(0);
			getSymbolText().setSelectionEnd(10);
			break;
		case 'T' :
			// For user type 'T', the symbol field is focused only when the account is empty and a
			// symbol is given. Otherwise the account field is focused.
			if (getAccountText().getText().equals("") && !getSymbolText().getText().equals("")) {
				getSymbolText().requestFocus();
				getSymbolText().setSelectionStart(0);
				getSymbolText().setSelectionEnd(10);
			} else {
				getAccountText().requestFocus();
				getAccountText().setSelectionStart(0);
				getAccountText().setSelectionEnd(10);
			}

		default :

	}
}
/**
 * Maps the first character of the active field to the filter code: 'A' gives '0', 'I' gives '1',
 * anything else gives ' '. The field must not be empty, or charAt(0) throws.
 */
public char getFilterActive() {
	switch (getActiveText().getText().charAt(0)) {
		case ' ' :
			return ' ';
		case 'A' :
			return '0';
		case 'I' :
			return '1';
		default :
			return ' ';
	}
}
@Override
public ScsGrid getGridToSetting() {
	return getOrderConfirmGrid();
}
/**
 * Returns the row index of the order number. A number that is not found also gives 0, which cannot
 * be told apart from the first row.
 */
public int getHighLightIdx(int ordno) {
	for (int i = 0; i < getOrdersConfirm().length; i++) {
		if (ordno == ordersConfirm[i].getOrderNo())
			return i;
	}
	return 0;
}

public int getInquireKeyCode() {
	return inquireKeyCode;
}
// Key code of the valid input key whose screen name contains text; 0 without valid keys, -1 on error.
private int getKeyCode(String text) {
	String ActFK = null;
	Vector ValidKey = new Vector();
	String key = null;
	KeyDescription KeyDes = new KeyDescription();
	String keySend[] = null;
	int keyCode = 0;
	int index = 0;
	String ActFKtemp = null;

	// The active function key may carry a ":" suffix. Only the part before it is used to build the
	// "key:input" lookup names.
	ActFKtemp = getScreen().getApplet().getActiveFuncKey().toString();
	index = ActFKtemp.indexOf(":");
	if (index != -1)
		ActFK = ActFKtemp.substring(0, index);
	else
		ActFK = ActFKtemp;

	ValidKey = getScreen().getApplet().getValidInputKey();
	if (ValidKey == null)
		return 0;

	else {
		try {
			keySend = (String[]) ValidKey.lastElement();

			for (int i = 0; i < keySend.length; i++) {
				key = ActFK + ":" + keySend[i];
				KeyDes = getScreen().getApplet().getMappingFuncKey().getKeyDescription(key);
				ScreenDescription ScreenDes[] = KeyDes.getScreenDescList();
				for (int j = 0; j < ScreenDes.length; j++) {
					if (ScreenDes[j].getScreenName().indexOf(text) >= 0)
						keyCode = InputKey.getKeyCode(keySend[i]);
				}
			}
		} catch (Exception e) {

			keyCode = -1;
		}
		return keyCode;
	}

}
private SmoothLabel getLabelAccount() {
	if (ivjLabelAccount == null) {
		try {
			ivjLabelAccount = new SmoothLabel();
			ivjLabelAccount.setName("LabelAccount");
			ivjLabelAccount.setFont(new java.awt.Font("Arial", 1, 12));
			ivjLabelAccount.setText("ACCOUNT");
			ivjLabelAccount.setBounds(261, 2, 61, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelAccount;
}
private SmoothLabel getLabelActive() {
	if (ivjLabelActive == null) {
		try {
			ivjLabelActive = new SmoothLabel();
			ivjLabelActive.setName("LabelActive");
			ivjLabelActive.setFont(new java.awt.Font("dialog", 1, 12));

			ivjLabelActive.setText("ACTIVE");
			ivjLabelActive.setBounds(783, 2, 52, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelActive;
}
private SmoothLabel getLabelAO() {
	if (ivjLabelAO == null) {
		try {
			ivjLabelAO = new SmoothLabel();
			ivjLabelAO.setName("LabelAO");
			ivjLabelAO.setFont(new java.awt.Font("Arial", 1, 12));
			ivjLabelAO.setText("A/O");
			ivjLabelAO.setBounds(676, 2, 40, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelAO;
}



private Label getLabelConfirmCancle() {
	if (ivjLabelConfirmCancle == null) {
		try {
			
			ivjLabelConfirmCancle = new Label();
			ivjLabelConfirmCancle.setName("LabelConfirmCancle");
			ivjLabelConfirmCancle.setFont(new java.awt.Font("Arial", 1, 12));
			ivjLabelConfirmCancle.setText("Label");
			ivjLabelConfirmCancle.setBounds(346, 187, 264, 18);
			ivjLabelConfirmCancle.setVisible(false);
			ivjLabelConfirmCancle.setVisible(false);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelConfirmCancle;
}
private SmoothLabel getLabelEntry() {
	if (ivjLabelEntry == null) {
		try {
			ivjLabelEntry = new SmoothLabel();
			ivjLabelEntry.setName("LabelEntry");
			ivjLabelEntry.setFont(new java.awt.Font("Arial", 1, 12));
			ivjLabelEntry.setText("ENTRY");
			ivjLabelEntry.setBounds(559, 2, 56, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelEntry;
}
public LabelFields[] getLabelField() {
	return this.LabelField;
}
/**
 * Labels use the same row pitch and width as the check boxes so each label lines up with its grid
 * row. They go into the check box grid after whatever it already holds; nothing is removed here.
 */
private void getLabelFieldItem() {

	LabelFields[] tmp;
	tmp = new LabelFields[getDataCount()];
	int y = 0;
	int h, w;
	int i;
	h = getOrderConfirmGrid().getRowHeight() + getOrderConfirmGrid().getRowGap();
	w = getCheckBoxHeader().getSize().width - 5;

	for (i = 0; i < getDataCount(); i++) {
		tmp[i] = new LabelFields();
		tmp[i].setName("" + i);
		tmp[i].setBounds(2, y, w, h);
		tmp[i].setEnabled(true);
		getCheckBoxGrid().add(tmp[i], tmp[i].getName());
		y = y + h;
	}

	this.LabelField = tmp;

}
private SmoothLabel getLabelOrderNo() {
	if (ivjLabelOrderNo == null) {
		try {
			ivjLabelOrderNo = new SmoothLabel();
			ivjLabelOrderNo.setName("LabelOrderNo");
			ivjLabelOrderNo.setFont(new java.awt.Font("Arial", 1, 12));
			ivjLabelOrderNo.setText("ORDER#");
			ivjLabelOrderNo.setBounds(374, 2, 49, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelOrderNo;
}
/**
 * The nested getLabelPanel() calls return the panel already stored in the field, so they do not
 * recurse. The final setSize overrides the 20 px height given in setBounds.
 */
private Panel getLabelPanel() {
	if (ivjLabelPanel == null) {
		try {
			ivjLabelPanel = new Panel();
			ivjLabelPanel.setName("LabelPanel");
			ivjLabelPanel.setLayout(null);
			ivjLabelPanel.setBounds(0, 220, 800, 20);
			getLabelPanel().add(getLabelAccount(), getLabelAccount().getName());
			getLabelPanel().add(getLabelAO(), getLabelAO().getName());
			getLabelPanel().add(getLabelOrderNo(), getLabelOrderNo().getName());
			getLabelPanel().add(getLabelST(), getLabelST().getName());
			getLabelPanel().add(getLabelPrice(), getLabelPrice().getName());
			getLabelPanel().add(getLabelSide(), getLabelSide().getName());
			getLabelPanel().add(getLabelSymbol(), getLabelSymbol().getName());
			getLabelPanel().add(getLabelQT(), getLabelQT().getName());
			getLabelPanel().add(getLabelEntry(), getLabelEntry().getName());
			getLabelPanel().add(getLabelPutTrough(), getLabelPutTrough().getName());
			getLabelPanel().add(getLabelSV(), getLabelSV().getName());
			getLabelPanel().add(getLabelActive(), getLabelActive().getName());
			ivjLabelPanel.setSize(800, 45);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelPanel;
}
private SmoothLabel getLabelPrice() {
	if (ivjLabelPrice == null) {
		try {
			ivjLabelPrice = new SmoothLabel();
			ivjLabelPrice.setName("LabelPrice");
			ivjLabelPrice.setFont(new java.awt.Font("Arial", 1, 12));
			ivjLabelPrice.setText("PRICE");
			ivjLabelPrice.setBackground(java.awt.Color.white);
			ivjLabelPrice.setBounds(158, 2, 41, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelPrice;
}
private SmoothLabel getLabelPutTrough() {
	if (ivjLabelPutTrough == null) {
		try {
			
			ivjLabelPutTrough = new SmoothLabel();
			ivjLabelPutTrough.setName("LabelPutTrough");
			ivjLabelPutTrough.setFont(new java.awt.Font("Arial", 1, 12));
			ivjLabelPutTrough.setText("OT");
			ivjLabelPutTrough.setBounds(623, 3, 48, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelPutTrough;
}
private SmoothLabel getLabelQT() {
	if (ivjLabelQT == null) {
		try {
			ivjLabelQT = new SmoothLabel();
			ivjLabelQT.setName("LabelQT");
			ivjLabelQT.setFont(new java.awt.Font("Arial", 1, 12));
			ivjLabelQT.setText("QT");
			ivjLabelQT.setBounds(510, 2, 22, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelQT;
}
private SmoothLabel getLabelSide() {
	if (ivjLabelSide == null) {
		try {
			ivjLabelSide = new SmoothLabel();
			ivjLabelSide.setName("LabelSide");
			ivjLabelSide.setFont(new java.awt.Font("Arial", 1, 12));
			ivjLabelSide.setText("SIDE");
			ivjLabelSide.setBackground(java.awt.Color.white);
			ivjLabelSide.setBounds(110, 2, 30, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelSide;
}
private SmoothLabel getLabelST() {
	if (ivjLabelST == null) {
		try {
			ivjLabelST = new SmoothLabel();
			ivjLabelST.setName("LabelST");
			ivjLabelST.setFont(new java.awt.Font("Arial", 1, 12));
			ivjLabelST.setText("ST");
			ivjLabelST.setBounds(450, 3, 17, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelST;
}
private SmoothLabel getLabelSV() {
	if (ivjLabelSV == null) {
		try {
			ivjLabelSV = new SmoothLabel();
			ivjLabelSV.setName("LabelSV");
			ivjLabelSV.setFont(new java.awt.Font("Arial", 1, 12));
			ivjLabelSV.setText("SV");
			ivjLabelSV.setBounds(735, 2, 17, 15);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelSV;
}
private SmoothLabel getLabelSymbol() {
	if (ivjLabelSymbol == null) {
		try {
			
			ivjLabelSymbol = new SmoothLabel();
			ivjLabelSymbol.setName("LabelSymbol");
			ivjLabelSymbol.setFont(new java.awt.Font("Arial", 1, 12));
			ivjLabelSymbol.setText("STOCK");
			ivjLabelSymbol.setBounds(8, 2, 61, 15);
			// Widens the label to 80 px while keeping its 15 px height. getLabelSymbol() returns
			// the field set above, so this does not recurse.
			ivjLabelSymbol.setSize(80, getLabelSymbol().getSize().height);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjLabelSymbol;
}


}
