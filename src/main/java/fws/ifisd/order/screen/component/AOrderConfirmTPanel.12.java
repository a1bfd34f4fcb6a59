package fws.ifisd.order.screen.component;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.InfoDialog;
import fws.ifisd.base.screen.component.LabelFields;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.OrdersConfirmT;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.OrderControlFunction;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;
import java.awt.Color;
import java.awt.Label;
import java.awt.event.MouseListener;
import java.util.Properties;

/**
 * Order-confirmation panel: a paged grid of OrdersConfirmT rows with optional filter fields. The
 * filter state lives in orderConF, and each page change or filter change sends a new request built
 * from it.
 */
public class AOrderConfirmTPanel
	extends BaseOrderPanel
	implements ColumnSelectable, MouseListener
{	
	private int					numberOfRow = 8;

	private String				secSymbol = null;
	private char				side = ' ';
	private int					page = 1;
	private int					pageCount = 0;
	private int					selectedRow = -1;

	private OrdersConfirmT[]	ordersConfirm = new OrdersConfirmT[0];
	private OrdersConfirmT		orderConF = null;

	private boolean				dynamic;
	private boolean				showFilter;
	private char				putTrough = ' ';

	private boolean				flagSendMsg = false;
	
	private char				mode = 'N';
	private int					requestNo = 0;
	private int					requestFlag = 1;
	private int					nextRequestNo = 0;
	private int					prevRequestNo = 0;
	
	private OrdersConfirmT		oldOrderConF = null;
	private InfoDialog			errorDialog = null;

	/**
	 * Each entry is "filter name,column key"; the filter name is what setDataFilter and
	 * setEnableTextCM match against, ignoring case.
	 */
	private String[]			FillterSetttings = {"Symbol,STOCK","Side,SIDE","Price,PRICE","Account,ACCOUNT","Order#,ORDER#",
												    "Status,ST","Quote,QT","Entry,ENTRY","Puttrough,VT","ServiceType,SV"};
	private Properties			FillterData = new Properties();

	private boolean				doOperation = true;
	
	private String 				traderID = null;

	public LabelFields[] 		LabelField;
	
	private String[] 			operationSettings = {"C","H","X","P"};

	private int 				disApproveKeyCode = 0;
	private int 				inquireKeyCode = 0;

	private int 				winStyle = -1;
	private boolean 			ExpandFlag = false;
	public int 					tmp;
	private boolean				hidePanel = false;
	public boolean				isFirstPage = false;
	
	private Label				TmpAccNameLabel = null;
	private ScsGrid				TmpAccNameGrid = null;
	
	private String				oldAccIDTxtF = null;
	
	private int 				pageCancel = 0;
 	private int 				nextPage = 0;
	private boolean 			canReqFocus = false;
	private String 				pre_quote = null;

	private boolean 			ServiceTypeFilter;
	private boolean 			HideCheckBox;
	
	private boolean 			Offer_Publish_Style = false;
	private boolean 			enableSubKey = false;
	private boolean				disablePopupMenuScreen;
	private int 				maxLengthPWD = 0;
	public boolean 				ReviewOrderFixProtocol;

	public void setDataFilter()
	{
		// This raises flagSendMsg, which makes setSecSymbol and setTraderID ignore calls until
		// setFlagSendMsg(false) clears it.
		setFlagSendMsg(true);
		// Only filters named in the current settings are copied into orderConF. "Active" and "AO"
		// are handled even though the default settings do not list them.
		for (int i = 0; i < getFillterSetttings().length; i++)
		{
			if (Compare.equalsIgnoreCase(getFillterName(i), "Symbol"))
			{
				orderConF.setSecSymbol(getSymbolText().getText());
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Side"))
			{
				setSide(getSideText().getText().charAt(0));
				orderConF.setSide(side);
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Price"))
			{
				String tmpPrice = getPriceText().getText().trim();
				// Condition prices are passed through as typed. Only plain prices are normalised
				// through toPrice6.
				if (!OrderControlFunction.isConditionPrice(tmpPrice))
				{
					String tmpPrice2 = StringUtils.toPrice6(tmpPrice);
					// drop a trailing ".00"
					if (tmpPrice2.length() == tmpPrice2.indexOf(".00") + 3)
					{
						tmpPrice2 = tmpPrice2.substring(0, tmpPrice2.indexOf(".00"));
					}
					if (!tmpPrice.equals(tmpPrice2))
					{
						tmpPrice = tmpPrice2;
						getPriceText().setText(tmpPrice);
					}
				}
				orderConF.setOrderPrice(tmpPrice);
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Account"))
			{
				orderConF.setAccID(getAccountText().getText());
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Order#"))
			{
				String order = getOrderNoText().getText();
				// 17 characters with ':' at index 8 is a market order id, up to 10 digits an order number
				if (order.length() == 17)
				{
					if (order.charAt(8) == ':')
					{
						orderConF.setMktOrder(order.toLowerCase());
						orderConF.setOrderNo(0L);
					}
					else
					{
						orderConF.setMktOrder("");
						orderConF.setOrderNo(0L);
					}
				}
				else
				{
					// An all-digit entry of at most 10 characters is parsed as the order number.
					// Ten digits always fit in a long. Any other entry of this length sends order
					// number 0.
					if (order.length() <= 10)
					{
						boolean digit = true;
						for (int a = 0; a < order.length(); a++)
						{
							if (!Character.isDigit(order.charAt(a)))
							{
								digit = false;
								break;
							}
						}
						if (digit)
						{
							orderConF.setOrderNo(StringUtils.strToLong(order));
						}
						else
						{
							orderConF.setOrderNo(0L);
						}
						orderConF.setMktOrder("");
						// This skips the reset below, so the parsed order number is kept.
						continue;
					}
					// Entries longer than 10 characters (other than 17) clear both order fields.
					orderConF.setOrderNo(0L);
					orderConF.setMktOrder("");
				}
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Status"))
			{
				orderConF.setStatus(getSTText().getText());
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Entry"))
			{
				orderConF.setEnterID(getEntryText().getText());
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Quote"))
			{
				// A single space means no quote filter. Otherwise only the first character of the
				// field is used.
				if (Compare.equalsIgnoreCase(getQTText().getText(), " "))
				{
					orderConF.setQuote(' ');
				}
				else
				{
					orderConF.setQuote(getQTText().getText().charAt(0));
				}
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Puttrough"))
			{
				orderConF.setPutTrough(getPutTrough());
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "ServiceType"))
			{
				// Same rule as Quote: a single space means no service-type filter.
				if (Compare.equalsIgnoreCase(getServiceTypeText().getText(), " "))
				{
					orderConF.setServiceType(' ');
				}
				else
				{
					orderConF.setServiceType(getServiceTypeText().getText().charAt(0));
				}
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "Active"))
			{
				orderConF.setActive(getFilterActive());
			}
			else if (Compare.equalsIgnoreCase(getFillterName(i), "AO"))
			{
				orderConF.setCustAO(getAOText().getText().trim());
			}
		}
		// The page is copied last, so the request keeps the current page together with the new
		// filter values.
		orderConF.setPage(getPage());
	}

	@Override
	public void setDefaultColumnSetting(String[] newColumnSetting)
	{
		setColumnSettings(newColumnSetting);
	}

	public void setDisablePopupMenuScreen(boolean newDisablePopupMenuScreen)
	{
		disablePopupMenuScreen = newDisablePopupMenuScreen;
	}

	public void setDisApproveKeyCode(int newDisApproveKeyCode)
	{
		disApproveKeyCode = newDisApproveKeyCode;
	}

	public void setDoOperation(boolean newDoOperation)
	{
		doOperation = newDoOperation;
	}

	public void setDynamic(boolean newDynamic)
	{
		dynamic = newDynamic;
		// A non-dynamic panel disables the grid here. Making the panel dynamic again does not
		// re-enable it.
		if ( ! isDynamic() )
		{
			getOrderConfirmGrid().setEnabled(false);;
		}
	}
	
	public void setEnableSubKey(boolean newEnableSubKey)
	{
		enableSubKey = newEnableSubKey;
	}

	public void setEnableTextCM(boolean Showfilter, boolean doOperate)
	{
		getLabelPanel().setVisible(Showfilter);
		
		// With the filter hidden, only symbol, side, price and account are disabled and hidden.
		// The AO field is only hidden. The other fields keep their state.
		if (!Showfilter)
		{
			getSymbolText().setEnabled(false);
			getSymbolText().setVisible(false);
			getSideText().setEnabled(false);
			getSideText().setVisible(false);
			getPriceText().setEnabled(false);
			getPriceText().setVisible(false);
			getAccountText().setEnabled(false);
			getAccountText().setVisible(false);
			getAOText().setVisible(false);
			return;
		}
		
		getSymbolText().setEnabled(searchFillterName("Symbol"));
		getSymbolText().setVisible(searchFillterName("Symbol"));
		getLabelSymbol().setVisible(searchFillterName("Symbol"));
		getSideText().setEnabled(searchFillterName("Side"));
		getSideText().setVisible(searchFillterName("Side"));
		getLabelSide().setVisible(searchFillterName("Side"));
		getPriceText().setEnabled(searchFillterName("Price"));
		getPriceText().setVisible(searchFillterName("Price"));
		getLabelPrice().setVisible(searchFillterName("Price"));
		getAccountText().setEnabled(searchFillterName("Account"));
		getAccountText().setVisible(searchFillterName("Account"));
		getLabelAccount().setVisible(searchFillterName("Account"));
		getOrderNoText().setEnabled(searchFillterName("Order#"));
		getOrderNoText().setVisible(searchFillterName("Order#"));
		getLabelOrderNo().setVisible(searchFillterName("Order#"));
		getSTText().setEnabled(searchFillterName("Status"));
		getSTText().setVisible(searchFillterName("Status"));
		getLabelST().setVisible(searchFillterName("Status"));
		getQTText().setEnabled(searchFillterName("Quote"));
		getQTText().setVisible(searchFillterName("Quote"));
		getLabelQT().setVisible(searchFillterName("Quote"));	
		getEntryText().setEnabled(searchFillterName("Entry"));
		getEntryText().setVisible(searchFillterName("Entry"));
		getLabelEntry().setVisible(searchFillterName("Entry"));
		getPutTroughText().setEnabled(searchFillterName("Puttrough"));
		getPutTroughText().setVisible(searchFillterName("Puttrough"));
		getLabelPutTrough().setVisible(searchFillterName("Puttrough"));
		getServiceTypeText().setEnabled(searchFillterName("ServiceType"));
		// Service type is shown only when ServiceTypeFilter is set, even though it is enabled from
		// the filter settings.
		getServiceTypeText().setVisible((ServiceTypeFilter)? searchFillterName("ServiceType") : false);
		getLabelSV().setVisible((ServiceTypeFilter)? searchFillterName("ServiceType") : false);
		getActiveText().setEnabled(searchFillterName("Active"));
		getActiveText().setVisible(searchFillterName("Active"));
		getLabelActive().setVisible(searchFillterName("Active"));
		getAOText().setEnabled(searchFillterName("AO"));
		getAOText().setVisible(searchFillterName("AO"));
		getLabelAO().setVisible(searchFillterName("AO"));
		
		// A panel that does not allow operations gets a disabled grid. This method never
		// re-enables it.
		if (!doOperate)
		{
			getOrderConfirmGrid().setEnabled(false);
		}
	}

	public void setErrorDialog(InfoDialog newErrorDialog)
	{
		errorDialog = newErrorDialog;
	}

	public void setExpandFlag(boolean newExpandFlag)
	{
		ExpandFlag = newExpandFlag;
	}

	public void setFillterData(Properties newFillterData)
	{
		FillterData = newFillterData;
	}

	public void setFillterSetttings(String[] newFillterSetttings)
	{
		FillterSetttings = newFillterSetttings;
		// The field visibility is reapplied from the new settings before resize, so the layout
		// uses the fields actually shown.
		setEnableTextCM(showFilter, doOperation);

		resize();
	}

	public void setFlagSendMsg(boolean newFlagSendMsg)
	{
		flagSendMsg = newFlagSendMsg;
	}

	public void setGridEnabled(boolean enable)
	{
		getOrderConfirmGrid().setEnabled(enable);
	}

	public void setHeadingBackgroundColor(java.awt.Color color)
	{
		getOrderConfirmGrid().setHeaderBackground(color);
		// The check-box header takes the same color so it matches the grid heading.
		getCheckBoxHeader().setBackground(color);
	}

	public void setHideCheckBox(boolean newHideCheckBox)
	{
		HideCheckBox = newHideCheckBox;
	}

	public void setHidePanel(boolean newHidePanel)
	{
		hidePanel = newHidePanel;
	}

	public void setInquireKeyCode(int newInquireKeyCode)
	{
		inquireKeyCode = newInquireKeyCode;
	}

	public void setLabelField(LabelFields[] newLabelField)
	{
		LabelField = newLabelField;
	}

	public void setMaxLengthPWD(int newMaxLengthPWD)
	{
		maxLengthPWD = newMaxLengthPWD;
	}

	public void setMode(char newMode)
	{
		mode = newMode;

		// Only mode 'C' re-enables the grid. Other modes leave its enabled state as it is.
		if(mode == 'C')
		{
			getOrderConfirmGrid().setEnabled(true);
		}
	}

	public void setNextPage(int newNextPage)
	{
		nextPage = newNextPage;
	}

	public void setNextRequestNo(int newNextRequestNo)
	{
		nextRequestNo = newNextRequestNo;
	}

	public void setNumberOfRow(int newNumberOfRow)
	{
		if (numberOfRow == newNumberOfRow)
		{
			return;
		}
		if (newNumberOfRow <= 0)
		{
			numberOfRow = 1;
		}
		else
		{
			// The row count is clamped to 1..30. For example, 0 or -5 gives 1, and 50 gives 30. An
			// unchanged value returns early and skips the grid rebuild.
			numberOfRow = (newNumberOfRow > 30) ? 30 : newNumberOfRow;
		}
		// The grid is resized to the new row count before layout, clear and the mode check run, so
		// they all see the new size.
		getOrderConfirmGrid().setNumberOfRows(numberOfRow);
		resize();
		clear();
		checkMode(showFilter, doOperation);
	}

	public void setOffer_Publish_Style(boolean newOffer_Publish_Style)
	{
		Offer_Publish_Style = newOffer_Publish_Style;
	}

	public void setOldAccIDTxtF(String newOldAccIDTxtF)
	{
		oldAccIDTxtF = newOldAccIDTxtF;
	}

	public void setOldOrderConF(OrdersConfirmT newOldOrderConF)
	{
		oldOrderConF = newOldOrderConF;
	}

	public void setOperationSettings(String[] newOperationSettings)
	{
		operationSettings = newOperationSettings;
	}

	public void setOrderConF(OrdersConfirmT newOrderConF)
	{
		orderConF = newOrderConF;
	}

	private void setOrdersConfirm(OrdersConfirmT[] newOrdersConfirm)
	{
		ordersConfirm = newOrdersConfirm;
	}

	public void setPage(int newPage)
	{
		if (page == newPage)
		{
			return;
		}
		// Pages below 1 become 1. The old rows are dropped before the request for the new page is
		// sent, using numberOfRow rows per page.
		if (newPage < 1)
		{
			page = 1;
		}
		else
		{
			page = newPage;
		}
		orderConF.setPage(page);
		setOrdersConfirm(new OrdersConfirmT[0]);
		changeMessage(0,generateAT1(orderConF,page,numberOfRow));
	}

	public void setPageCancel(int newPageCancel)
	{
		pageCancel = newPageCancel;
	}

	private void setPageCount(int newPageCount)
	{
		pageCount = newPageCount;
	}

	public void setPre_quote(String newPreQuote)
	{
		pre_quote = newPreQuote;
	}

	public void setPrevRequestNo(int newPrevRequestNo)
	{
		prevRequestNo = newPrevRequestNo;
	}

	public void setPutTrough(char newPutTrough)
	{
		putTrough = newPutTrough;
	}
	
	@Override
	public void setRepaint(boolean r)
	{
		getOrderConfirmGrid().setRepaint(r);
		// The grid is repainted only when repainting is being switched on.
		if(r)
		{
			getOrderConfirmGrid().repaint();
		}
	}

	public void setRequestFlag(int newRequestFlag)
	{
		requestFlag = newRequestFlag;
	}
	
	public void setRequestNo(int newRequestNo)
	{
		requestNo = newRequestNo;
	}

	public void setReviewOrderFixProtocol(boolean newReviewOrderFixProtocol)
	{
		ReviewOrderFixProtocol = newReviewOrderFixProtocol;
	}

	public void setSecSymbol(String newSecSymbol)
	{
		Securities sec = null;
		if (flagSendMsg)
		{
			return;
		}
		if ( Compare.symbolEquals(secSymbol, newSecSymbol))
		{
			return;
		}
		// An empty symbol skips the lookup and clears the symbol filter. A symbol not found in
		// SecuritiesTable blanks the field and keeps the previous filter.
		if (newSecSymbol.length() != 0)
		{
			String normal_stock = SecurityFunction.toNormalStock(newSecSymbol);
			sec = SecuritiesTable.getSecBySymbol(normal_stock);
			if (sec == null)
			{
				getSymbolText().setText("");
				return;
			}
		}
		secSymbol = newSecSymbol.trim();
		orderConF.setSecSymbol(secSymbol);
		// Both orderConF and oldOrderConF must already be set before a symbol is applied.
		oldOrderConF.setSecSymbol(secSymbol);

		getAccountText().setText(orderConF.getAccID());
		getSymbolText().setText(secSymbol);
		// The request is sent only after the symbol and account fields are refreshed, so the
		// request and the screen agree.
		sendMessage(isFirstPage);
	
	}

	public void setSelectedRow(int newSelectedRow)
	{
		// When operations are off, selection is always -1 and no highlight or focus change
		// happens.
		if (!isDoOperation())
		{
			selectedRow = -1;
			return;
		}
		try
		{
			// The previous row's label is reset to black before selectedRow is overwritten. The
			// new row is then highlighted light gray. An index outside LabelField is caught and
			// only logged.
			if (!isDynamic() && isFisstdxStyle() &&
				getSelectedRow() >= 0 && (getMode() == 'S' || getMode() == 'O' || getMode() == 'T' || getMode() == 'B' )
				&& ( getLabelField() != null ) && ( getLabelField()[selectedRow] != null ))
			{
				getLabelField()[getSelectedRow()].setBackground(Color.black);
			}
		} 
		catch (Exception e)
		{
			IFisdSystem.println(" Index out of bound 1");
		}
		selectedRow = newSelectedRow;

		if (newSelectedRow < 0)
		{
			// Focus moves only when canReqFocus is set: to the panel when nothing is selected, and
			// to the grid when a row is selected.
			if ( canReqFocus )
			{
				requestFocus();
			}
		}
		else if (newSelectedRow >= 0)
		{
			if ( canReqFocus )
			{
				getOrderConfirmGrid().requestFocus();
			}
			try
			{
				if (!isDynamic() && isFisstdxStyle() &&
					(getMode() == 'S' || getMode() == 'O' || getMode() == 'T' || getMode() == 'B')
					&& ( getLabelField() != null ) && ( getLabelField()[selectedRow] != null ))
				{
					getLabelField()[getSelectedRow()].setBackground(Color.lightGray);
				}
			} 
			catch (Exception e)
			{
				IFisdSystem.println(" Index out of bound 2");
			}
		}
		try
		{
			getOrderConfirmGrid().deselectAllRows();
			// With selectedRow -1 the grid has no row to select. The resulting exception is
			// caught, which leaves all rows deselected.
			getOrderConfirmGrid().getRow(selectedRow).setSelected(true);
		} 
		catch (Exception e)
		{
			IFisdSystem.println(" index out of bound 3");
		}
				
		// Without a row array there is nothing to check, so the cancel state is left unchanged.
		if (ordersConfirm == null)
		{
			return;
		}
		checkCancelEnable();
	}

	public void setShowFilter(boolean newShowFilter)
	{
		showFilter = newShowFilter;
	}

	public void setShowHeader(boolean value)
	{
		getOrderConfirmGrid().setShowHeader(value);
	}

	public void setSide(char newSide)
	{
		// Asking for 'A' while the side is already ALL (' ') does nothing. 'L' is stored as 'B',
		// so a later call with 'L' does not match the stored side and reloads again.
		if ((newSide == side) || ((newSide == 'A') && (side == ' ')))
		{
			return;
		}
		switch (newSide)
		{
			case 'E':
				getSideText().setText("EXE");
				side = 'E';
				break;
			case 'L':
				getSideText().setText("LONG");
				side = 'B';
				break;
			case 'S':
				getSideText().setText("SHORT");
				side = 'S';
				break;
			default:
				getSideText().setText("ALL");
				side = ' ';
				break;
		}
		// setPage(1) sends a request only if the page was not already 1. The row array is cleared
		// either way.
		setPage(1);
		setOrdersConfirm(new OrdersConfirmT[0]);
	}

	public void setTmp(int newTmp)
	{
		tmp = newTmp;
	}

	public void setTmpAccNameLabel(Label newTmpAccNameLabel)
	{
		TmpAccNameLabel = newTmpAccNameLabel;
		// The label must be non-null. It is recoloured at once with the FORE4 foreground.
		TmpAccNameLabel.setForeground(getForeground("FORE4"));
	}

	public void setTmpAccNameGrid(ScsGrid newTmpAccNameGrid)
	{
		TmpAccNameGrid = newTmpAccNameGrid;
		// Same FORE4 colouring for the grid text. The grid must be non-null.
		TmpAccNameGrid.setGridTextColor(getForeground("FORE4"));
	}

	public void setTraderID(String newTraderID)
	{
		if (flagSendMsg)
		{
			return;
		}
		// A null trader becomes "", so orderConF and the entry field never receive null.
		if (newTraderID == null)
		{
			traderID = "";
		}
		else
		{
			traderID = newTraderID;
		}
		orderConF.setEnterID(traderID);
		getEntryText().setText(traderID);
		// Each accepted trader change replaces message 0 with a request for the current page.
		changeMessage(0, generateAT1(orderConF,getPage(),getNumberOfRow()));
	}

	public void setWinStyle(int newWinStyle)
	{
		winStyle = newWinStyle;
	}

}
