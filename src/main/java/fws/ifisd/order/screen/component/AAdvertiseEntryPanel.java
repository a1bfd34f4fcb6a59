/*
 * Builds an entry form for posting a buy or sell advertisement for a stock. It lays out a side
 * choice, symbol, volume, price, contact name and telephone field, with a footer label for errors
 * and the confirm prompt. A single key listener passes each key press to a per-field handler; Tab,
 * Enter and the arrow keys move focus along the fields, and most of them check the field being
 * left. Enter in the telephone field shows the confirm prompt, and Enter on that prompt calls
 * submitData. submitData checks the fields again, copies them into the side, secSymbol, volume,
 * price, telNo and contactName fields, builds an Oaz message from those fields, passes it to
 * changeMessage and resets the form.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.data.MarketStatus;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.HotKey;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.event.KeyEvent;

/**
 * Provides the hooks BaseOrderPanel calls (initScreenVariable, handleKeyPressed,
 * checkRequestMessage and others). The actual entry work happens in the key handlers and
 * submitData.
 */
public class AAdvertiseEntryPanel extends fws.ifisd.order.screen.component.BaseOrderPanel
{
	private fws.ifisd.base.screen.component.TextFieldPanel ivjPriceText = null;
	private fws.ifisd.market.screen.component.TextAutoPanel ivjSymbolText = null;
	private fws.ifisd.base.screen.component.TextFieldPanel ivjTelText = null;
	private fws.ifisd.base.screen.component.TextFieldPanel ivjConTactNameText = null;
	private fws.ifisd.base.screen.component.TextFieldPanel ivjVolumeText = null; 
	/**
	 * Side code copied from the side choice by submitData, so 'B' for "BUY" or 'S' for "SELL". It
	 * stays a blank until the first submit.
	 */
	private char side = ' ';		
	private String secSymbol;
	/**
	 * Parsed volume that submitData copies from the volume field with StringUtils.strToLong. It is
	 * sent as a long.
	 */
	private long volume = 0;
	/**
	 * Price kept as text after KnFormat.cutComma, and passed to the message as a string rather
	 * than a number.
	 */
	private String price;
	private String telNo;
	private String contactName;

	/**
	 * One shared listener, registered in initConnections, that receives key presses from every
	 * input component and the footer label.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private ChoicePanel ivjBoardChoice = null;
	private ChoicePanel ivjSideChoice = null;
	/**
	 * Loaded from the screen properties by manageParameters and kept only as a property. resize
	 * uses its own fixed gap of 5.
	 */
	private int lineGap = 2;
	private java.awt.Label ivjFooterLabel = null;
	private java.awt.Label ivjSymbolLabel = null;
	private String defaultBoard;	
	private int M = 0;
	private int B = 1;
	private int O = 2;
	private int F = 3;
	/**
	 * Set to true at the end of initScreenVariable; clear sets it back to false.
	 */
	private boolean firstTime = false;
	int Length=8;
	int AdverLength=20;
	private java.awt.Label ivjLabelPrice = null;
	/**
	 * The price field that is actually added to the panel, read by submitData and the key
	 * handlers. Its decimal length is changed for each stock that passes the symbol checks.
	 */
	private fs.ifisd.awt.TextPrice ivjPriceText2 = null;
	private Label labelSide = null;
	private Label labelVolume = null;
	private Label labelTel = null;
	private Label labelcontactName = null;
	private TextFixLength volumeText = null;
	private TextFixLength telText = null;
	private TextFixLength contactNameText = null;
	private int decInPrice;
	
/**
 * Routes key events from the panel's components to their handler methods.
 */
class IvjEventHandler implements java.awt.event.KeyListener 
{
	/**
	 * Compares the event source with each component and calls its handler. Getters create
	 * components lazily, so a source is matched only against the instance already built. Only the
	 * components registered in initConnections send events here.
	 */
	public void keyPressed(java.awt.event.KeyEvent e) 
	{
		
		if (e.getSource() == fws.ifisd.order.screen.component.AAdvertiseEntryPanel.this.getVolumeText()) 
			connEtoC3(e);
		if (e.getSource() == fws.ifisd.order.screen.component.AAdvertiseEntryPanel.this.getPriceText())
			connEtoC4(e);
		if (e.getSource() == fws.ifisd.order.screen.component.AAdvertiseEntryPanel.this.getTelText()) 
			connEtoC5(e);
		if (e.getSource() == fws.ifisd.order.screen.component.AAdvertiseEntryPanel.this.getSymbolText()) 
			connEtoC10(e);
		if (e.getSource() == fws.ifisd.order.screen.component.AAdvertiseEntryPanel.this.getFooterLabel()) 
			connEtoC13(e);
		if (e.getSource() == fws.ifisd.order.screen.component.AAdvertiseEntryPanel.this.getSideChoice()) 
			connEtoC1(e);
		if (e.getSource() == fws.ifisd.order.screen.component.AAdvertiseEntryPanel.this.getPriceText2()) 
			fws.ifisd.order.screen.component.AAdvertiseEntryPanel.this.priceText2_KeyPressed(e);
		if (e.getSource() == fws.ifisd.order.screen.component.AAdvertiseEntryPanel.this.getContactName_Text()) 
			connEtoC7(e);
	};
	public void keyReleased(java.awt.event.KeyEvent e) 
	{
	};
	public void keyTyped(java.awt.event.KeyEvent e) 
	{
	};
}
/**
 * Builds all components and registers the listener at once; colors, layout and the initial clear
 * happen later in initScreenVariable.
 */
public AAdvertiseEntryPanel() 
{
	initialize();
}
/**
 * Tab moves to the telephone field, or back to the old price field with Shift alone. Down, Enter
 * and Right also go to the telephone field, and Up and Left go to the price field. Every handled
 * key hides the footer message.
 */
public void boardChoice_KeyPressed(java.awt.event.KeyEvent keyEvent) 
{
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_TAB:
		{
			if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
				getPriceText().requestFocus();
			else
				getTelText().requestFocus();
			getFooterLabel().setVisible(false);
			keyEvent.consume();
			break;
		}
		case KeyEvent.VK_DOWN	:
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		{
			getTelText().requestFocus();
			getFooterLabel().setVisible(false);
			break;
		}
		case KeyEvent.VK_UP:
		case KeyEvent.VK_LEFT:
		{
			getPriceText().requestFocus();
			getFooterLabel().setVisible(false);
			break;
		}
	}
}
/**
 * Returns false for every message, whatever the index or content.
 */
protected boolean checkCancelMessage(int indexUpdate, MessageBase message) 
{
	return false;
}
/**
 * Returns true for every message, with no checks on the index or content.
 */
protected boolean checkRequestMessage(int indexUpdate, MessageBase message) 
{
	return true;
}
/**
 * Resets all visible inputs to empty, selects "BUY" (index 0) and returns focus to the side
 * choice. The footer is hidden so that no stale error or confirm prompt stays on screen.
 */
public void clear()
{
	getSideChoice().setSelectedChoiceIndex(0);
	getSymbolText().setText("");
	getVolumeText().setText("");
	getPriceText2().setText("");
	getTelText().setText("");
	getContactName_Text().setText("");
	// Together with the next check, this leaves firstTime false whatever its previous value.
	if (!firstTime )
		firstTime = false;
	if (firstTime)
		firstTime = false;
	getSideChoice().requestFocus();
	getFooterLabel().setVisible(false);
}
/**
 * connEtoC1:  (SideChoice.key.keyPressed(java.awt.event.KeyEvent) --> sideChoice_KeyPressed(Ljava/awt/event/KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC1(java.awt.event.KeyEvent arg1) 
{
	// Each connEtoC method calls one handler inside try/catch. Any Throwable goes to
	// handleException, which is empty, so a failing handler never reaches the AWT event thread.
	try 
	{
		sideChoice_KeyPressed(arg1);
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}
/**
 * connEtoC10:  (SymbolText.key.keyPressed(java.awt.event.KeyEvent) --> symbolText_KeyPressed(Ljava/awt/event/KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC10(java.awt.event.KeyEvent arg1) 
{
	try 
	{
		symbolText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}
/**
 * connEtoC13:  (FooterLabel.key.keyPressed(java.awt.event.KeyEvent) --> footerLabel_KeyPressed(Ljava/awt/event/KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC13(java.awt.event.KeyEvent arg1) 
{
	try 
	{
		footerLabel_KeyPressed(arg1);
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}
/**
 * connEtoC3:  (VolumeText.key.keyPressed(java.awt.event.KeyEvent) --> volumeText_KeyPressed(Ljava/awt/event/KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC3(java.awt.event.KeyEvent arg1) 
{
	try 
	{
		volumeText_KeyPressed(arg1);
	}
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}
/**
 * connEtoC4:  (PriceText.key.keyPressed(java.awt.event.KeyEvent) --> priceText_KeyPressed(Ljava/awt/event/KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC4(java.awt.event.KeyEvent arg1) 
{
	try 
	{
		priceText_KeyPressed(arg1);
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}
/**
 * connEtoC5:  (TelText.key.keyPressed(java.awt.event.KeyEvent) --> telText_KeyPressed(Ljava/awt/event/KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC5(java.awt.event.KeyEvent arg1) 
{
	try 
	{
		telText_KeyPressed(arg1);
	} catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}
/**
 * connEtoC6:  (BoardChoice.key.keyPressed(java.awt.event.KeyEvent) --> boardChoice_KeyPressed(Ljava/awt/event/KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC6(java.awt.event.KeyEvent arg1) 
{
	try 
	{
		boardChoice_KeyPressed(arg1);
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}
/**
 * connEtoC7:  (ContactNameText.key.keyPressed(java.awt.event.KeyEvent) --> contactNameText_KeyPressed(Ljava/awt/event/KeyEvent;)V)
 * @param arg1 java.awt.event.KeyEvent
 */
private void connEtoC7(java.awt.event.KeyEvent arg1) 
{
	try 
	{
		contactNameText_KeyPressed(arg1);
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
}
/**
 * Only has key focus after telText_KeyPressed has checked the fields and shown the confirm prompt.
 * Tab or an arrow key cancels, hides the prompt and returns to the telephone field.
 */
public void footerLabel_KeyPressed(java.awt.event.KeyEvent keyEvent) 
{
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_TAB:
		{
			getFooterLabel().setVisible(false);
			getTelText().requestFocus();
			keyEvent.consume();
			break;
		}
		case KeyEvent.VK_ENTER:	
		{	
			// Confirming runs the full validation again in submitData, including the securities
			// table checks that the telephone-field Enter does not make.
			submitData();			
			break;
		}
		case KeyEvent.VK_UP:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_RIGHT:
		{
			getFooterLabel().setVisible(false);
			getTelText().requestFocus();
			break;
		}
	}	
}
/**
 * Builds the advertisement message from the current field values.
 */
private fws.ifisd.order.msg.order_web.Oaz generateOaz() 
{
	// Without an order screen there is nowhere to attach the message, so null is returned and
	// passed on to changeMessage as is.
	if(getOrderScreen() == null)
	{
		return null;
	}
		
	fws.ifisd.order.msg.order_web.Oaz oaz = new fws.ifisd.order.msg.order_web.Oaz(getOrderScreen());
	// Uses the first value stored under "FIRM" in the order control table. If that lookup gives no
	// array or an empty one, an exception is thrown here.
	oaz.setFirmNo(OrderControlTable.getOrderControl("FIRM")[0]);
	oaz.setTraderID(getScreen().getApplet().getMsgM().getCurrentUser().getUserID().trim());
	// The flag is always 'A' for messages built here.
	oaz.setFlag('A');
	oaz.setSide(side);
	oaz.setStockSym(secSymbol);
	oaz.setVolume(volume);
	oaz.setPrice(price);
	// The time is sent as six spaces, so the field has its full width but no time value.
	oaz.setTime("      "); // 6 space
	oaz.setTelephone_no(telNo);
	oaz.setContact_name(contactName);
	return oaz;
}
/**
 * Return the Defaultboard property value.
 * @return java.lang.String
 */
public java.lang.String getDefaultBoard() 
{
	return defaultBoard;
}
/**
 * Return the FooterLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getFooterLabel() 
{
	// Lazy getter: the component is built once, on first call, and cached in its field. Setup
	// errors are swallowed, so the field can stay null, and later callers then get null.
	if (ivjFooterLabel == null) 
	{
		try 
		{
			ivjFooterLabel = new java.awt.Label();
			ivjFooterLabel.setName("FooterLabel");
			ivjFooterLabel.setFont(new Font("dialog", Font.BOLD, 12));
			ivjFooterLabel.setText("PRESS [ENTER] TO CONFIRM");
			// Only the x position of these bounds survives; resize moves the label vertically
			// under the telephone row.
			ivjFooterLabel.setBounds(450, 100, 250, 23);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjFooterLabel;
}
/**
 * Return the LineGap property value.
 * @return int
 */
public int getLineGap() 
{
	return lineGap;
}
/**
 * @return String
 */
public String getPrice() 
{
	return price;
}
/**
 * Return the PriceText property value.
 * @return fws.ifisd.base.screen.component.TextFieldPanel
 */
private fws.ifisd.base.screen.component.TextFieldPanel getPriceText() 
{
	// Not added to the panel by initialize and not registered for key events. It accepts a decimal
	// point and up to 17 characters.
	if (ivjPriceText == null) 
	{
		try 
		{
			ivjPriceText = new fws.ifisd.base.screen.component.TextFieldPanel();
			ivjPriceText.setName("PriceText");
			ivjPriceText.setDot(true);
			ivjPriceText.setFont(new Font("dialog", Font.BOLD, 12));
			ivjPriceText.setBounds(70, 75, 200, 23);
			ivjPriceText.setTypeText(0);		
			ivjPriceText.setMaxLength(17);		
			ivjPriceText.setDisplayedText("PRICE   :");
			ivjPriceText.setDisplayedText("PRICE   :");
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjPriceText;
}
public String getSecSymbol()
{
	return secSymbol;
}
/**
 * @return char
 */
public char getSide() 
{
	return side;
}
/**
 * Return the SideLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getSideLabel() 
{
	if (labelSide== null) 
	{
		try 
		{
			labelSide= new java.awt.Label();
			labelSide.setName("SideLabel");
			labelSide.setFont(new Font("dialog", Font.BOLD, 12));
			labelSide.setText("SIDE    :");
			labelSide.setBounds(90, 3, 110, 23);
			labelSide.setText("SIDE            :");
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return labelSide;
}
/**
 * Return the SideChoice property value.
 * @return fws.ifisd.base.screen.component.ChoicePanel
 */
private fws.ifisd.base.screen.component.ChoicePanel getSideChoice() 
{
	if (ivjSideChoice == null) 
	{
		try 
		{
			ivjSideChoice = new ChoicePanel();
			ivjSideChoice.setName("SideChoice");
			// submitData takes the first letter of the selected entry as the side, so the order of
			// this list sets which index clear selects (0, "BUY").
			String[] choiceList = { "BUY", "SELL" };
			ivjSideChoice.setChoiceList(choiceList);
			ivjSideChoice.setEnableKeyArrow(true);			
			ivjSideChoice.setFont(new Font("dialog", Font.BOLD, 12));
			ivjSideChoice.setBounds(169, 3, 100, 23);
			ivjSideChoice.setSelectedChoice("BUY");
			// The built-in caption is hidden because the separate SIDE label is shown to its left.
			ivjSideChoice.setVisibleDisplayText(false);	
			ivjSideChoice.setDisplayedText("SIDE      :");
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjSideChoice;
}
/**
 * Return the SymbolLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getSymbolLabel() 
{
	if (ivjSymbolLabel == null) 
	{
		try 
		{
			ivjSymbolLabel = new java.awt.Label();
			ivjSymbolLabel.setName("SymbolLabel");
			ivjSymbolLabel.setFont(new Font("dialog", Font.BOLD, 12));
			ivjSymbolLabel.setText("STOCK   :");
			ivjSymbolLabel.setBounds(70, 27, 120, 23);
			ivjSymbolLabel.setText("STOCK       :");	
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjSymbolLabel;
}
/**
 * Return the SymbolText property value.
 * @return fws.ifisd.market.screen.component.TextAutoPanel
 */
private fws.ifisd.market.screen.component.TextAutoPanel getSymbolText() 
{
	if (ivjSymbolText == null) 
	{
		try 
		{
			ivjSymbolText = new fws.ifisd.market.screen.component.TextAutoPanel();
			ivjSymbolText.setName("SymbolText");
			ivjSymbolText.setHotKeyType(HotKey.TYPE_SYMBOL);
			ivjSymbolText.setEnableKeyArrow(true);	
			ivjSymbolText.setNextFocus(false);	
			ivjSymbolText.setBackToValidSec(true);
			ivjSymbolText.setTextNotInvisible(true);
			ivjSymbolText.setFont(new Font("dialog", Font.BOLD, 12));
			ivjSymbolText.setDataType(2);
			ivjSymbolText.setBounds(170, 27, 140, 23);
			ivjSymbolText.setTextNotBlank(true);
			// AdverLength (20) limits the symbol text. submitData upper-cases and trims it before
			// the table lookup.
			ivjSymbolText.setMaxLength(AdverLength);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			ivjExc.printStackTrace();
			handleException(ivjExc);
		}
	}
	return ivjSymbolText;
}
/**
 * @return java.lang.String
 */
public java.lang.String getTelNo() 
{
	return telNo;
}
/**
 * Return the TelLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getTelLabel() 
{
	if (labelTel == null) 
	{
		try 
		{
			labelTel = new java.awt.Label();
			labelTel.setName("TelLabel");
			labelTel.setFont(new Font("dialog", Font.BOLD, 12));
			labelTel.setText("CONTACT INFO     :");
			labelTel.setBounds(70, 51, 110, 23);
			labelTel.setText("CONTACT INFO     :");
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return labelTel;
}
/**
 * Return the TelText property value.
 * @return TextFixLength
 */
private TextFixLength getTelText() 
{
	if (telText == null) 
	{
		try 
		{
			telText = new TextFixLength();
			telText.setName("TelText");
			telText.setText("");
			telText.setFont(new Font("dialog", Font.BOLD, 12));
			telText.setBounds(70, 123, 200, 23);
			// Telephone text is optional: neither submitData nor the Enter checks reject an empty
			// value. It is trimmed and sent as typed, up to 28 characters.
			telText.setMaxLength(28);
			telText.setTypeText(7);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return telText;
}
/**
 * Return the contactNameLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getContactNameLabel()
{
	if (labelcontactName == null) 
	{
		try 
		{
			labelcontactName = new java.awt.Label();
			labelcontactName.setName("contactNameLabel");
			labelcontactName.setFont(new Font("dialog", Font.BOLD, 12));
			labelcontactName.setText("CONTACT NAME    :");
			labelcontactName.setBounds(70, 51, 110, 23);
			labelcontactName.setText("CONTACT NAME    :");
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return labelcontactName;
}
/**
 * Return the ContactNameText property value.
 * @return TextFixLength
 */

private TextFixLength getContactName_Text() 
{
	if (contactNameText == null) 
	{
		try 
		{
			contactNameText = new TextFixLength();
			contactNameText.setName("ContactNameText");
			contactNameText.setText("");
			contactNameText.setFont(new Font("dialog", Font.BOLD, 12));
			contactNameText.setBounds(70, 123, 200, 23);
			// Contact name is limited to 10 characters. Only contactNameText_KeyPressed rejects it
			// when it is empty.
			contactNameText.setMaxLength(10);
			contactNameText.setTypeText(7);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return contactNameText;
}
/**
 * @return long
 */
public long getVolume() 
{
	return volume;
}
/**
 * Return the VolumeLabel property value.
 * @return java.awt.Label
 */
private java.awt.Label getVolumeLabel() 
{
	if (labelVolume == null) 
	{
		try 
		{
			labelVolume = new java.awt.Label();
			labelVolume.setName("VolumeLabel");
			labelVolume.setFont(new Font("dialog", Font.BOLD, 12));
			labelVolume.setText("VOLUME  :");
			labelVolume.setBounds(70, 51, 120, 23);
			labelVolume.setText("VOLUME    :");
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return labelVolume;
}
/**
 * Return the VolumeText property value.
 * @return TextFixLength
 */
private TextFixLength getVolumeText() 
{
	if (volumeText == null) 
	{
		try 
		{
			volumeText = new TextFixLength();
			volumeText.setName("VolumeText");
			volumeText.setFont(new Font("dialog", Font.BOLD, 12));
			volumeText.setBounds(70, 51, 100, 23);
			// Volume is at most 8 characters with no thousands commas, so a plain text like
			// "12500" passes StringUtils.isValidLong and strToLong.
			volumeText.setTypeText(2);
			volumeText.setMaxLength(8);	
			volumeText.setComma(false);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return volumeText;
}
/**
* Custom Exception Handler.
*/
private void handleException(Throwable exception) 
{
}
/**
 * The superclass runs first, and any Exception it throws is ignored so the Tab rule below still
 * applies. Tab is always consumed and reported as handled, so AWT focus traversal never moves
 * focus instead of the field handlers.
 */
public boolean handleKeyPressed(KeyEvent e) 
{
	boolean isConsume =false;
	try
	{
		isConsume = super.handleKeyPressed(e);
	}
	catch(Exception ex)
	{
	}
	if (e.getKeyCode() == KeyEvent.VK_TAB) 
	{
		e.consume();
		isConsume=true;
	}
	return isConsume; 
}
/**
 * Registers the key listener on the input components.
 */
private void initConnections() throws java.lang.Exception 
{
	// Only these seven components report key presses. getPriceText and the board choice are not
	// registered here.
	getVolumeText().addKeyListener(ivjEventHandler);
	getPriceText2().addKeyListener(ivjEventHandler);
	getTelText().addKeyListener(ivjEventHandler);
	getContactName_Text().addKeyListener(ivjEventHandler);
	getSymbolText().addKeyListener(ivjEventHandler);
	getFooterLabel().addKeyListener(ivjEventHandler);
	getSideChoice().addKeyListener(ivjEventHandler);

}

/**
 * Initializes the panel and its components.
 */
private void initialize() 
{
	// Components are added in display order, each under its own name. resize later places them in
	// rows, so these bounds mostly set the sizes.
	try 
	{
	
		setName("AAdvertiseEntryPanel");
		setBackground(Color.white);
		setSize(790, 170);
		add(getSideLabel(), getSideLabel().getName());
		add(getSideChoice(), getSideChoice().getName());
		add(getSymbolLabel(), getSymbolLabel().getName());
		add(getSymbolText(), getSymbolText().getName());
		add(getVolumeLabel(), getVolumeLabel().getName());
		add(getVolumeText(), getVolumeText().getName());
		add(getLabelPrice(), getLabelPrice().getName());
		add(getPriceText2(), getPriceText2().getName());
		add(getTelLabel(), getTelLabel().getName());
		add(getTelText(), getTelText().getName());
		add(getContactNameLabel(), getContactNameLabel().getName());
		add(getContactName_Text(), getContactName_Text().getName());
		add(getFooterLabel(), getFooterLabel().getName());
		// Listeners are wired after every getter has built its component, so the handler's source
		// comparisons match the instances on screen.
		initConnections();
	} catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}

	// Runs outside the try, so it is applied even if setup above failed. If the side choice was
	// never created, this throws.
	getSideChoice().setSpaceKeyRolling(1);
}
/**
 * Applies theme colors, then lays out, clears and focuses the form. clear must come before
 * firstTime is set, because clear sets the flag back to false.
 */
protected void initScreenVariable() 
{
	setForeground(getForeground("FORE9"));
	setBackground(getBackground("BASE1"));
	Color fgBase1 = getForeground("FORE1");
	Color bgBase1 = getBackground("BACK10");
	getSideChoice().setChoiceForeground(fgBase1);	
	getSideChoice().setChoiceBackground(bgBase1);
	getSymbolText().setForeground(fgBase1);
	getSymbolText().setBackground(bgBase1);
	getVolumeText().setForeground(fgBase1);
	getVolumeText().setBackground(bgBase1);
	getPriceText2().setForeground(fgBase1);
	getPriceText2().setBackground(bgBase1);
	getTelText().setForeground(fgBase1);
	getTelText().setBackground(bgBase1);
	getContactName_Text().setForeground(fgBase1);
	getContactName_Text().setBackground(bgBase1);
	// Reads LineGap before resize runs, although resize does not read it.
	manageParameters();
	resize();
	clear();
	getSideChoice().requestFocus();
	firstTime = true;
}
/**
 * Starts the application.
 * @param args an array of command-line arguments
 */
public static void main(java.lang.String[] args) 
{
	try
	{
		java.awt.Frame frame = new java.awt.Frame();
		AAdvertiseEntryPanel aAdvertiseEntryPanel;
		aAdvertiseEntryPanel = new AAdvertiseEntryPanel();
		frame.add("Center", aAdvertiseEntryPanel);
		frame.setSize(aAdvertiseEntryPanel.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() 
		{
			public void windowClosing(java.awt.event.WindowEvent e) 
			{ System.exit(0); }
		});
		frame.show();
		java.awt.Insets insets = frame.getInsets();
		// The frame was sized to the panel; adding the border insets after showing keeps the whole
		// panel inside the visible client area.
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} 
	catch (java.lang.Throwable exception) 
	{
		System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
		exception.printStackTrace(System.out);
	}
}
public void manageParameters()
{
	// Uses the current lineGap (2 unless set before) as the default when the property is absent.
	setLineGap(Parameter.getParameterInt(getScreen().getPropertiesScreen(), "LineGap", getLineGap()));
}
public void onLogin()
{
}
public void onLogout()
{
}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void priceText_KeyPressed(java.awt.event.KeyEvent keyEvent) 
{
	// Handles the hidden price field. Tab and Up/Left clear a value that is empty or not a valid
	// double and then move on. Enter, Down and Right move on only for a valid price and otherwise
	// show "Invalid price.".
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_TAB:
		{
			// The empty branch keeps valid input. Only the else branch acts, clearing a blank or
			// non-numeric price.
			if(!getPriceText().getInputText().trim().equalsIgnoreCase("") && StringUtils.isValidDouble(getPriceText().getInputText()))
			{
			}
			else
			{
				getPriceText().setInputText("");				
			}
			if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
				getVolumeText().requestFocus();
			else
				getTelText().requestFocus();
			getFooterLabel().setVisible(false);
			keyEvent.consume();
			break;
		}
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_RIGHT:
		{
			if(!getPriceText().getInputText().trim().equalsIgnoreCase("") && StringUtils.isValidDouble(getPriceText().getInputText()))
			{
				
				getContactName_Text().requestFocus();
				getFooterLabel().setVisible(false);
			}
			else
			{
				// Uses the footer field directly, which relies on initialize having created the
				// label.
				ivjFooterLabel.setText("Invalid price.");
				getFooterLabel().setVisible(true);				
				getPriceText().setInputText("");
			}
			break;
		}
		case KeyEvent.VK_UP:
		case KeyEvent.VK_LEFT:
		{
			if(!getPriceText().getInputText().trim().equalsIgnoreCase("") && StringUtils.isValidDouble(getPriceText().getInputText()))
			{
			}
			else
			{
				getPriceText().setInputText("");	
			}
			getVolumeText().requestFocus();
			getFooterLabel().setVisible(false);
			break;
		}
	}
}
public void requestFocus() 
{
	getSideChoice().requestFocus();
}
public void resetMessage() 
{
}
/**
 * Lays the labels and fields out in rows below each other.
 */
public void resize() 
{
	// Rows are stacked top-down with a 5-pixel gap. With the 23-pixel heights from the getters, y
	// goes 5, 33, 61, 89, 117, 145. The footer sits at 173 - 25 = 148, and the panel ends up 800
	// by 206.
	int x;
	int y;
	int gap = 5;
	x = getSideLabel().getLocation().x;
	y = gap;
	getSideLabel().setLocation(x, y);
	// All input fields share this x: the label's x plus its width plus 20. With the getter bounds
	// that is 90 + 110 + 20 = 220.
	getSideChoice().setLocation(x + getSideLabel().getSize().width + 20, y);
	
	
	y = y + getSideChoice().getSize().height + gap;
	getSymbolLabel().setLocation(x, y);
	getSymbolText().setLocation(getSideChoice().getLocation().x, y);
	
	y = y + getSymbolText().getSize().height + gap;
	getVolumeLabel().setLocation(x, y);
	getVolumeText().setLocation(getSideChoice().getLocation().x, y);
	
	y = y + getVolumeText().getSize().height + gap;
	getLabelPrice().setLocation(x, y);	
	getPriceText2().setLocation(getSideChoice().getLocation().x, y);	

	y = y + getLabelPrice().getSize().height + gap; 	
	getContactNameLabel().setLocation(x, y);	
	getContactName_Text().setLocation(getSideChoice().getLocation().x, y);

	y = y + getContactName_Text().getSize().height + gap; 
	getTelLabel().setLocation(x, y);
	getTelText().setLocation(getSideChoice().getLocation().x, y);

	y = y + getTelText().getSize().height + gap; 
	// Moving 25 pixels up puts the footer beside the telephone row instead of below it. Its x
	// keeps the value from getFooterLabel (450).
	getFooterLabel().setLocation(getFooterLabel().getLocation().x, y - 25);
	
	
	y = y + gap + getFooterLabel().getSize().height + gap; 
	// Height grows with the rows, so taller components give a taller panel. The width is fixed at
	// 800.
	setSize(800, y);;
}
public void send_ActionPerformed(java.awt.event.ActionEvent actionEvent) 
{
	// A send action skips the confirm prompt and goes straight to validation and submission.
	submitData();
	
	return;
}
/**
 * @param newAccID java.lang.String
 */
public void setAccID(java.lang.String newAccID) 
{
}
/**
 * Set the Defaultboard to a new value.
 * @param newDefaultBoard java.lang.String
 */
public void setDefaultBoard(java.lang.String newDefaultBoard) 
{
	defaultBoard = newDefaultBoard;
}
/**
 * Set the LineGap to a new value.
 * @param newLineGap int
 */
public void setLineGap(int newLineGap) 
{
	lineGap = newLineGap;
}
/**
 * @param newPrice String
 */
public void setPrice(String newPrice) 
{
	price = newPrice;
}
/**
 * @param newFlag boolean
 */
public void setRepaint(boolean newFlag) 
{
}
public void setSecSymbol(String newSymbol)
{
	secSymbol = newSymbol;
}
/**
 * @param newSide char
 */
public void setSide(char newSide) 
{
	side = newSide;
}
/**
 * @param newTelNo java.lang.String
 */
public void setTelNo(java.lang.String newTelNo) 
{
	telNo = newTelNo;
}
public void setVolume(long newVolume) 
{
	volume = newVolume;
}
/**
 * @return String
 */
public String getContactName()
{
	return contactName;
}
public void setContactName(String contactName)
{
	this.contactName = contactName;
}

/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void sideChoice_KeyPressed(java.awt.event.KeyEvent keyEvent) 
{
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_TAB: 
		{
			// Comparing with == means only Shift alone counts as backward; with Ctrl or Alt also
			// held, Tab moves forward. Backward from the side choice wraps to the telephone field,
			// the last field.
			if(keyEvent.getModifiers() == java.awt.event.KeyEvent.SHIFT_MASK)
				getTelText().requestFocus();
			else
				getSymbolText().requestFocus();
			keyEvent.consume();
			break;
		}
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_DOWN:
		{
			getSymbolText().requestFocus();
			break;
		}
	} 
}

/**
 * Checks symbol, volume and price in that order. It stops at the first failure: focus goes to the
 * bad field, the footer shows the reason and, except for price, the bad text is cleared. Only when
 * all checks pass are the fields copied, the message built and sent, and the form cleared.
 */
private void submitData()
{
	// An empty symbol is rejected even when no securities table is loaded.
	if (getSymbolText().getText().trim().equalsIgnoreCase(""))
	{
		getSymbolText().requestFocus();
		ivjFooterLabel.setText("Invalid stock symbol.");
		getSymbolText().setText("");
		getFooterLabel().setVisible(true);
		return;
	}
	// When no securities table is loaded, no lookup is made and any non-empty symbol passes.
	SecuritiesTable scTbl = MsgManager.getInstance().getSecuritiesTable();
	Securities sec = (scTbl != null) ? SecuritiesTable.getSecBySymbol(getSymbolText().getText().trim().toUpperCase()) : null;
	if (scTbl != null)
	{
		String symbolError = null;
		// The stock must exist, its market status code must be 'S', 'O' or 'P', and it must not
		// have the combination flag 'Y'. The first check that fails gives the message.
		if (sec == null)
			symbolError = "Invalid stock symbol.";
		else if ((sec.getMkstatus().getScCode() != 'S') && (sec.getMkstatus().getScCode() != 'O') && (sec.getMkstatus().getScCode() != 'P'))
			symbolError = "Can't Advertise in this MarketStatus.";
		else if (sec.getCombinationFlag() == 'Y')
			symbolError = "Can't Advertise for Combination Instrument.";
		if (symbolError != null)
		{
			getSymbolText().requestFocus();
			ivjFooterLabel.setText(symbolError);
			getSymbolText().setText("");
			getFooterLabel().setVisible(true);
			return;
		}
	}
	// The empty branch lets valid text pass. Blank text or text that StringUtils.isValidLong
	// rejects clears the field and stops the submit.
	if(!getVolumeText().getText().trim().equalsIgnoreCase("") && StringUtils.isValidLong(getVolumeText().getText()))
	{
	}
	else
	{
		getVolumeText().requestFocus();
		ivjFooterLabel.setText("Invalid volumn.");
		getVolumeText().setText("");
		getFooterLabel().setVisible(true);
		return;				
	}

	// Price is only checked for being non-empty here; its format is left to the TextPrice field.
	if(getPriceText2().getText().trim().equalsIgnoreCase(""))
	{
		getPriceText2().requestFocus();
		getFooterLabel().setText("Invalid price.");
		getFooterLabel().setVisible(true);
		return;
	}

	// With "SELL" selected, charAt(0) gives 'S', which generateOaz then sends as the side.
	setSide(getSideChoice().getSelectedChoice().charAt(0));
	setSecSymbol(getSymbolText().getText().trim());
	// Volume was checked above as a valid long, so strToLong receives text it can parse, for
	// example "500" becomes 500.
	setVolume(StringUtils.strToLong(getVolumeText().getText()));
	setPrice(KnFormat.cutComma(getPriceText2().getText()));
	setTelNo(getTelText().getText().trim());
	setContactName(getContactName_Text().getText().trim());
	// Index 0 and the new message go to the superclass; generateOaz can return null when there is
	// no order screen.
	changeMessage(0, generateOaz());
	// Resetting after the send returns focus to the side choice for the next advertisement.
	clear();
}
/**
 * Every key handled here first writes the trimmed, upper-cased symbol back into the field when a
 * securities table is loaded. Tab and Up/Left then only blank an unknown symbol and move on.
 * Enter, Down and Right also apply the market status and combination checks and stay on the field
 * with a message when one fails.
 */
public void symbolText_KeyPressed(java.awt.event.KeyEvent keyEvent) 
{
	Securities sec = null;
	SecuritiesTable scTbl = MsgManager.getInstance().getSecuritiesTable();
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_TAB:
		{
			if(scTbl != null)
			{
				getSymbolText().setText(getSymbolText().getText().trim().toUpperCase());  
				sec = SecuritiesTable.getSecBySymbol(getSymbolText().getText());
				// An unknown symbol is blanked without a message, and focus still leaves the
				// field.
				if(sec == null)
				{
					getSymbolText().setText("");
				}
			
			}
			if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
				getSideChoice().requestFocus();
			else
				getVolumeText().requestFocus();
			getFooterLabel().setVisible(false);
			keyEvent.consume();
			break;
		}
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_RIGHT:
		{
			if(scTbl != null)
			{
				getSymbolText().setText(getSymbolText().getText().trim().toUpperCase());  
				sec = SecuritiesTable.getSecBySymbol(getSymbolText().getText());
				// getSecBySymbol is static, but it is only called when a table instance exists.
				if(sec == null)
				{
					ivjFooterLabel.setText("Invalid stock symbol.");
					getFooterLabel().setVisible(true);
					getSymbolText().setText("");
					return;				
				
				}
				MarketStatus mkStatus = sec.getMkstatus();
				
				// SC code must be one of S, O, P
				if(
				   ((mkStatus.getScCode()) != 'S') &&				
				   ((mkStatus.getScCode()) != 'O') && 
				   ((mkStatus.getScCode()) != 'P')
				   )
				{	
					ivjFooterLabel.setText("Can't Advertise in this MarketStatus.");
					getFooterLabel().setVisible(true);
					getSymbolText().setText("");
					return;		
				}
				else if(sec.getCombinationFlag() == 'Y')
				{
					ivjFooterLabel.setText("Can't Advertise for Combination Instrument.");
					getFooterLabel().setVisible(true);
					getSymbolText().setText("");
					return;		
				}
				else
				{
					// Sets the price field to the stock's number of decimal places, replacing the
					// default of 6 set in getPriceText2.
					getPriceText2().setLenghtDecimal(sec.getDecInPrice());
					getVolumeText().requestFocus();
					getFooterLabel().setVisible(false);
				
				}
			}
			break;
		}
		case KeyEvent.VK_UP:
		case KeyEvent.VK_LEFT:
		{
			if(scTbl != null)
			{
				getSymbolText().setText(getSymbolText().getText().trim().toUpperCase());  
				sec = SecuritiesTable.getSecBySymbol(getSymbolText().getText());
				if(sec == null)
				{
					getSymbolText().setText("");
				}
			}		
			getSideChoice().requestFocus();
			getFooterLabel().setVisible(false);
			break;
		}
	}
}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void telText_KeyPressed(java.awt.event.KeyEvent keyEvent) 
{
	// Tab wraps forward to the side choice and Shift+Tab goes back to the contact name. Enter
	// checks the fields before asking for confirmation.
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_TAB:
		{
			if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
				getContactName_Text().requestFocus();
			else
				getSideChoice().requestFocus();
			keyEvent.consume();
			break;
		}	
		case KeyEvent.VK_ENTER:
		{
			// Runs the same symbol, volume and price checks as submitData except the securities
			// table lookup, which waits for the confirm Enter.
			if(getSymbolText().getText().trim().equalsIgnoreCase(""))
			{
				getSymbolText().requestFocus();
				ivjFooterLabel.setText("Invalid stock symbol.");
				getSymbolText().setText("");
				getFooterLabel().setVisible(true);
				return;				
			}
			if(!getVolumeText().getText().trim().equalsIgnoreCase("") && StringUtils.isValidLong(getVolumeText().getText()))
			{
			}
			else
			{
				getVolumeText().requestFocus();
				ivjFooterLabel.setText("Invalid volumn.");
				getVolumeText().setText("");
				getFooterLabel().setVisible(true);
				return;				
			}

			if(getPriceText2().getText().trim().equalsIgnoreCase(""))
			{
				getPriceText2().requestFocus();
				getFooterLabel().setText("Invalid price.");
				getFooterLabel().setVisible(true);
				return;
			}

			// The footer takes focus so that the next Enter goes to footerLabel_KeyPressed and
			// submits.
			ivjFooterLabel.setText("PRESS [ENTER] TO CONFIRM");
			getFooterLabel().setVisible(true);
			getFooterLabel().requestFocus();
			break;
		}
		case KeyEvent.VK_UP:
		case KeyEvent.VK_LEFT:
		{
			getContactName_Text().requestFocus();
			break;
		}
	}
}
/**
 * @param keyEvent java.awt.event.KeyEvent
 */
public void contactNameText_KeyPressed(java.awt.event.KeyEvent keyEvent) 
{
	// Enter, Down and Right move on to the telephone field only when both the price and the
	// contact name are non-empty. The price is checked first, so with both empty focus goes to the
	// price field.
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_TAB :
		{
			if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
				getPriceText2().requestFocus();
			else
				getTelText().requestFocus();
			keyEvent.consume();
			break;
		}
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_RIGHT:
		{
			// The price is checked again here because focus can reach this field with Tab even
			// when the price was left empty.
			if(getPriceText2().getText().trim().equalsIgnoreCase(""))
			{
				getPriceText2().requestFocus();
				getFooterLabel().setText("Invalid price.");
				getFooterLabel().setVisible(true);
				return;
			}
			else if(getContactName_Text().getText().trim().equalsIgnoreCase(""))
			{   
				getContactName_Text().requestFocus();
				getFooterLabel().setText("Invalid Contact name.");
				getFooterLabel().setVisible(true);
				return;
			} 
			else 
			{
				getTelText().requestFocus();
			}
			break;
		}
		case KeyEvent.VK_UP:
		case KeyEvent.VK_LEFT:
		{
			getPriceText2().requestFocus();
			break;
		}
	}
}
/**
 * @param msg java.util.Observable
 */
public void update(java.util.Observable msg) 
{
}
/**
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctByTime(Object[] updatedBsctObj) 
{
}
/**
 * @param updatedBsctObj java.lang.Object[]
 */
public void updateBsctSometimes(Object[] updatedBsctObj) 
{
}
/**
 * Tab and Up/Left silently clear an invalid volume but still leave the field. Enter, Down and
 * Right keep focus on the field and show "Invalid volume." when the value is blank or not a long.
 */
public void volumeText_KeyPressed(java.awt.event.KeyEvent keyEvent) 
{
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_TAB :
		{
			// The empty branch keeps valid input. Only blank text or text that isValidLong rejects
			// is cleared.
			if(!getVolumeText().getText().trim().equalsIgnoreCase("") && StringUtils.isValidLong(getVolumeText().getText()))
			{
			}
			else
			{
				getVolumeText().setText("");			
			}
			if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
					getSymbolText().requestFocus();
				else
					getPriceText2().requestFocus();
			getFooterLabel().setVisible(false);
			keyEvent.consume();
			break;
		}
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_RIGHT:
		{	
			if(!getVolumeText().getText().trim().equalsIgnoreCase("") && StringUtils.isValidLong(getVolumeText().getText()))
			{
				getPriceText2().requestFocus();
				getFooterLabel().setVisible(false);
			}
			else
			{
				ivjFooterLabel.setText("Invalid volume.");
				getFooterLabel().setVisible(true);
				getVolumeText().setText("");;
			}
			break;
		}
		case KeyEvent.VK_UP:
		case KeyEvent.VK_LEFT:
		{
			if(!getVolumeText().getText().trim().equalsIgnoreCase("") && StringUtils.isValidLong(getVolumeText().getText()))
			{
			}
			else
			{
				getVolumeText().setText("");			
			}
			getSymbolText().requestFocus();
			getFooterLabel().setVisible(false);
			break;
		}
	}
}
/**
 * Return the PriceText2 property value.
 * @return fs.ifisd.awt.TextPrice
 */
private fs.ifisd.awt.TextPrice getPriceText2() 
{
	// Allows up to 10 integer digits and 6 decimals until a stock that passes the checks sets its
	// own decimal count. The empty string and char lists are passed as given.
	if (ivjPriceText2 == null) 
	{
		try 
		{
			ivjPriceText2 = new fs.ifisd.awt.TextPrice();
			ivjPriceText2.setName("PriceText2");
			// symbolText_KeyPressed overrides this default with the stock's decimal places.
			ivjPriceText2.setLenghtDecimal(6); 
			String[] listString = new String[0];
			ivjPriceText2.setListString(listString);
			ivjPriceText2.setLenghtInteger(10);
			ivjPriceText2.setBackground(java.awt.Color.white);
			char[] listChar = new char[0];
			ivjPriceText2.setListChar(listChar);
			ivjPriceText2.setForeground(java.awt.Color.black);
			ivjPriceText2.setBounds(140, 90, 120, 23);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjPriceText2;
}
/**
 * Tab moves without checking the price. Enter, Down and Right refuse an empty price and otherwise
 * go to the contact name field.
 */
public void priceText2_KeyPressed(java.awt.event.KeyEvent keyEvent) 
{
	switch(keyEvent.getKeyCode())
	{
		case KeyEvent.VK_TAB:
		{
			if (keyEvent.getModifiers() == KeyEvent.SHIFT_MASK)
				getVolumeText().requestFocus();
			else
				getContactName_Text().requestFocus();
			getFooterLabel().setVisible(false);
			keyEvent.consume();
			break;
		}
		case KeyEvent.VK_ENTER:
		case KeyEvent.VK_DOWN:
		case KeyEvent.VK_RIGHT:
		{
			// An empty price shows the message but keeps the field as it is, unlike the volume and
			// symbol checks, which blank their field.
			if(getPriceText2().getText().trim().equalsIgnoreCase(""))
			{
				getPriceText2().requestFocus();
				getFooterLabel().setText("Invalid price.");
				getFooterLabel().setVisible(true);
				return;
			}
			else 
			{
					getContactName_Text().requestFocus();
					getFooterLabel().setVisible(false);
			}
			break;
		}
		case KeyEvent.VK_UP:
		case KeyEvent.VK_LEFT:
		{
			getVolumeText().requestFocus();
			getFooterLabel().setVisible(false);
			break;
		}
	}
}
/**
 * Return the LabelPrice property value.
 * @return java.awt.Label
 */
private java.awt.Label getLabelPrice() 
{
	if (ivjLabelPrice == null) 
	{
		try 
		{
			ivjLabelPrice = new java.awt.Label();
			ivjLabelPrice.setName("LabelPrice");
			ivjLabelPrice.setFont(new Font("dialog", Font.BOLD, 12));
			ivjLabelPrice.setText("PRICE         :");
			// resize moves this label to the price row at the shared label x, so only its size
			// from these bounds is kept.
			ivjLabelPrice.setBounds(396, 140, 120, 23);
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjLabelPrice;
}
}
