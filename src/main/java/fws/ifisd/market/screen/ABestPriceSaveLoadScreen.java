/*
 * Adds a save/load menu above the best price screen: a one-character field takes 1 for save or 2
 * for load, Enter there shows a Y/N confirmation, and Enter on Y calls saveList or loadList on the
 * best price list. The inner event handler routes key presses from those two inputs to
 * selectText_KeyPressed and ConfirmChoice_KeyPressed. handleKeyPressed keeps menu keys from the
 * base handling and records the focused best price panel and row. update uses that panel and row
 * to put a symbol back when a list message for the shown page arrives. Components are built lazily
 * by their getters and added by initConnections, which only the MainApplet constructor runs.
 */
package fws.ifisd.market.screen;

import fws.ifisd.applet.MainApplet;
import fws.ifisd.base.screen.component.ChoiceText;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.base.screen.component.TextFixLength;
import fws.ifisd.market.screen.component.BestPricePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.order.msg.order_web.rmw;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.awt.event.KeyEvent;
import java.util.Observable;

public class ABestPriceSaveLoadScreen extends ABestPriceScreen
{
    private SmoothLabel MenuLabel;

    private SmoothLabel SaveLabel;
    private SmoothLabel LoadLabel;

    /**
     * One-character menu input; its trimmed text decides in ConfirmChoice_KeyPressed whether
     * accepting with Y saves or loads.
     */
    private TextFixLength SelectText;

    /**
     * ConfirmLabel and ConfirmChoice stay hidden until Enter in SelectText shows them; after a
     * completed save or load the label stays visible with the completion text while the choice is
     * hidden again.
     */
    private SmoothLabel ConfirmLabel;
    private ChoiceText ConfirmChoice;

    /**
     * cur_idx picks which best price panel gets the symbol after a load reply; handleKeyPressed
     * sets it from the focused panel.
     */
    private int cur_row = 0;
    private int cur_idx = 0;

    /**
     * Panel index parsed from the focused panel's name, and that panel's active row moved by one
     * for up or down arrows before the base handler sees the key; update reads both to pick which
     * panel and which list entry get the symbol.
     */
    private int idx = 0;
    private int row = 0;

    /**
     * Menu codes compared with SelectText: ConfirmChoice_KeyPressed trims the text first,
     * handleKeyPressed compares it as it stands, and selectText_KeyPressed uses the literals "1"
     * and "2".
     */
    private static final String _SAVE = "1";
    private static final String _LOAD = "2";

    //================================================================
    //                   E V E N T   H A N D L E R
    //================================================================

    IvjEventHandler eventHandler = new IvjEventHandler();

    /**
     * Registered on SelectText for focus and keys and on ConfirmChoice for keys; only keyPressed
     * does work, dispatching by event source, and a source matching neither check is ignored.
     */
    class IvjEventHandler implements java.awt.event.FocusListener, java.awt.event.KeyListener, java.awt.event.MouseListener
    {
        public void focusGained(java.awt.event.FocusEvent e) {}
        public void focusLost(java.awt.event.FocusEvent e) {}
        public void keyPressed(java.awt.event.KeyEvent e)
        {
            if (e.getSource() == ABestPriceSaveLoadScreen.this.getSelectText())
                ABestPriceSaveLoadScreen.this.selectText_KeyPressed(e);

            if (e.getSource() == ABestPriceSaveLoadScreen.this.getConfirmChoice())
                ABestPriceSaveLoadScreen.this.ConfirmChoice_KeyPressed(e);
        }

        public void keyReleased(java.awt.event.KeyEvent e) {}
        public void keyTyped(java.awt.event.KeyEvent e) {}
        public void mouseClicked(java.awt.event.MouseEvent e) {}
        public void mouseEntered(java.awt.event.MouseEvent e) {}
        public void mouseExited(java.awt.event.MouseEvent e) {}
        public void mousePressed(java.awt.event.MouseEvent e) {}
        public void mouseReleased(java.awt.event.MouseEvent e) {}
    }

    //================================================================
    //                     CONSTRUCTOR
    //================================================================
    public ABestPriceSaveLoadScreen()
    {
    }
    //================================================================
    //                     CONSTRUCTOR
    //================================================================

    public ABestPriceSaveLoadScreen(MainApplet owner)
    {
        super(owner);
        try
        {
            // Adds the menu components and wires their listeners; an exception is printed and the
            // screen is kept, possibly with only some components added.
            initConnections();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    /**
     * Like the no-argument constructor, this one skips initConnections, so the menu components are
     * neither added nor listened to.
     */
    public ABestPriceSaveLoadScreen(java.awt.LayoutManager layout)
    {
        super(layout);
    }
    //================================================================
    //                      CHOICE Y/N
    //================================================================
    public void ConfirmChoice_KeyPressed(KeyEvent e)
    {
        // Only Enter acts; the choice text is read as it stands at that moment, Y or N in either
        // case, and any other text leaves both controls visible.
        if (e.getKeyCode() == KeyEvent.VK_ENTER)
        {
            if (getConfirmChoice().getText().equalsIgnoreCase("Y"))
            {

                // With Y, SelectText decides the action; if it holds neither code nothing happens
                // and the confirmation stays shown.
                if(getSelectText().getText().trim().equalsIgnoreCase(_SAVE))
                {
                    try
                    {
                        getBestPriceList().pChange = true;
                        getBestPriceList().pSaveInvestor = true;

                        // If saveList throws, the remaining steps are skipped and only a console
                        // line is printed, so the confirmation stays on screen and SelectText
                        // keeps its code.
                        getBestPriceList().saveList(this);
                        getConfirmChoice().setVisible(false);
                        getConfirmLabel().setText("SAVE COMPLETE !! ");
                        // Clearing SelectText and refocusing it readies the menu for the next
                        // choice, while the label keeps the completion text.
                        getSelectText().setText("");
                        getSelectText().requestFocus();
                    }
                    catch (Exception et)
                    {
                        IFisdSystem.println("Exception SAVE list");
                    }
                }
                else if(getSelectText().getText().trim().equalsIgnoreCase(_LOAD))
                {
                    try
                    {
                        // pLoadedInvestor is cleared before loadList(this) runs; as with save, an
                        // exception skips the hide, message and reset steps.
                        getBestPriceList().pLoadedInvestor = false;
                        getBestPriceList().loadList(this);
                        getConfirmChoice().setVisible(false);
                        getConfirmLabel().setText("LOAD COMPLETE !!");
                        getSelectText().setText("");
                        getSelectText().requestFocus();
                    }
                    catch (Exception ex)
                    {
                        IFisdSystem.println("Exception LOAD list");
                    }
                }
            }
            else if (getConfirmChoice().getText().equalsIgnoreCase("N"))
            {
                // N hides the whole confirmation; requestFocus here is this class's override, so
                // focus returns to SelectText, which still holds the chosen code.
                getConfirmChoice().setVisible(false);
                getConfirmLabel().setVisible(false);
                requestFocus();
            }
        }
    }
    //================================================================
    //                     getConfirmChoice
    //================================================================
    public ChoiceText getConfirmChoice()
    {
        try
        {
            // Built once on first call and reused; it starts hidden and is shown only by
            // selectText_KeyPressed.
            if (ConfirmChoice == null)
            {
                ConfirmChoice = new ChoiceText();
                ConfirmChoice.setSize(20, 20);
                ConfirmChoice.setForeground(java.awt.Color.black);
                ConfirmChoice.setBackground(java.awt.Color.white);
                ConfirmChoice.setLocation(190, 180);
                ConfirmChoice.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));

                // Y and N are the only texts ConfirmChoice_KeyPressed acts on.
                String[] choiceList = new String[]
                {
                    "Y",
                    "N"
                };
                ConfirmChoice.setChoiceList(choiceList);
                ConfirmChoice.setIndex(1);
                ConfirmChoice.setVisible(false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ConfirmChoice;
    }
    //================================================================
    //                     getConfirmLabel
    //================================================================
    public SmoothLabel getConfirmLabel()
    {
        try
        {
            // Placed at x 10, left of the choice at x 190 on the same row y 180; its text is
            // replaced per action, on completion and by removeMessages.
            if (ConfirmLabel == null)
            {
                ConfirmLabel = new SmoothLabel();
                ConfirmLabel.setText(" Confrim Press [Y/N] : ");
                ConfirmLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                ConfirmLabel.setForeground(java.awt.Color.orange);
                ConfirmLabel.setBackground(java.awt.Color.black);
                ConfirmLabel.setSize(170, 20);
                ConfirmLabel.setLocation(10, 180);
                ConfirmLabel.setVisible(false);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return ConfirmLabel;
    }
    //================================================================
    //                     getLoadLabel
    //================================================================

    public SmoothLabel getLoadLabel()
    {
        try
        {
            // Display-only menu entry at (200, 80), just below the save entry at (200, 50);
            // neither label takes input, the codes are typed into SelectText.
            if (LoadLabel == null)
            {
                LoadLabel = new SmoothLabel();
                LoadLabel.setText(" 2.  LOAD");
                LoadLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                LoadLabel.setForeground(java.awt.Color.white);
                LoadLabel.setBackground(java.awt.Color.black);
                LoadLabel.setSize(60, 20);
                LoadLabel.setLocation(200, 80);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return LoadLabel;
    }
    //================================================================
    //                     getMenuLabel
    //================================================================
    public SmoothLabel getMenuLabel()
    {
        try
        {
            if (MenuLabel == null)
            {
                MenuLabel = new SmoothLabel();
                MenuLabel.setText("BEST PRICE MENU");
                MenuLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 14));
                MenuLabel.setForeground(java.awt.Color.white);
                MenuLabel.setBackground(java.awt.Color.blue);
                MenuLabel.setHorizontalAlignment(0);
                MenuLabel.setSize(180, 20);
                MenuLabel.setLocation(330, 20);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return MenuLabel;
    }
    //================================================================
    //                     getSaveLabel
    //================================================================
    public SmoothLabel getSaveLabel()
    {
        try
        {
            if (SaveLabel == null)
            {
                SaveLabel = new SmoothLabel();
                SaveLabel.setText(" 1.  SAVE");
                SaveLabel.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
                SaveLabel.setForeground(java.awt.Color.white);
                SaveLabel.setBackground(java.awt.Color.black);
                SaveLabel.setSize(60, 20);
                SaveLabel.setLocation(200, 50);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return SaveLabel;
    }
    //================================================================
    //                     getSelectText
    //================================================================
    public TextFixLength getSelectText()
    {
        try
        {
            if (SelectText == null)
            {
                SelectText = new TextFixLength();
                SelectText.setBackground(java.awt.Color.white);
                SelectText.setForeground(java.awt.Color.black);
                SelectText.setSize(20, 20);
                // One character is enough for either code, so later steps compare the whole text
                // with 1 or 2.
                SelectText.setMaxLength(1);
                SelectText.setLocation(380, 130);
                SelectText.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return SelectText;
    }
    //================================================================
    //                      HANDLE
    //================================================================
    protected boolean handleKeyPressed(KeyEvent e)
    {
         // A 1 or 2 typed into any TextFixLength, and Enter while SelectText holds exactly a code,
         // return true at once without reaching super.handleKeyPressed, so the base screen does
         // not act on these menu keys.
         if((e.getKeyChar() == _SAVE.charAt(0) || e.getKeyChar() == _LOAD.charAt(0)) && (e.getSource() instanceof TextFixLength))
         {
            return true;
         }
         else
         if((e.getKeyCode() ==  KeyEvent.VK_ENTER && (getSelectText().getText().equalsIgnoreCase(_SAVE)
                                                    || getSelectText().getText().equalsIgnoreCase(_LOAD)))
                                                    && (e.getSource() instanceof TextFixLength))
         {
            return true;
         }
         else
         {
            // For keys from an input inside a best price panel, the parent becomes currentPanel
            // and its name is parsed into the index that update uses on getBestPricePanelList.
            if ((e.getSource() instanceof TextAutoPanel))
            {
                 currentPanel = (BestPricePanel)((TextAutoPanel) e.getSource()).getParent();

                 row = currentPanel.getActiveRow();
                 idx = StringUtils.strToInt(currentPanel.getName());
                 cur_idx = idx;

                 // Example: active row 3 with the down arrow leaves row 4, which a later update
                 // reads as the row within the shown page.
                 if (e.getKeyCode() == KeyEvent.VK_UP)
                     row--;
                 else if (e.getKeyCode() == KeyEvent.VK_DOWN)
                     row++;
            }

            // Every other key, including those that set row and idx above, goes on to the base
            // handler.
            return super.handleKeyPressed(e);
         }
    }
    //================================================================
    //                      INIT
    //================================================================
    private void initConnections() throws Exception
    {
            // SelectText and ConfirmChoice get the handler before the components are added; the
            // strings passed to add are the constraints for the inherited layout.
            getSelectText().addFocusListener(eventHandler);
            getSelectText().addKeyListener(eventHandler);
            getConfirmChoice().addKeyListener(eventHandler);

            add(getMenuLabel(), "MenuLabel");
            add(getSaveLabel(), "SaveLabel");
            add(getLoadLabel(), "LoadLabel");
            add(getSelectText(), "SelectText");
            add(getConfirmLabel(), "ConfirmLabel");
            add(getConfirmChoice(), "ConfrmChoice");
    }
    //================================================================
    //                      removeMessages
    //================================================================
    public void removeMessages()
    {
        // Clears the confirmation text before the base clearing; the visibility of the label and
        // the choice is left as it was.
        getConfirmLabel().setText("");
        super.removeMessages();
    }
    //================================================================
    //                      requestFocus
    //================================================================
    public void requestFocus()
    {
        // Focus always goes to SelectText, which is how the N branch of the confirmation returns
        // the user to the menu.
        getSelectText().requestFocus();
    }
    //================================================================
    //                      resize
    //================================================================
    public void resize()
    {
        try
        {
            // The best price panel is moved down to y 200, leaving the top band for the menu; the
            // screen is as wide as that panel times getTablesCount and 200 px taller, e.g. a 300
            // by 150 panel with 2 tables gives 600 by 350.
            getBestPricePanel().setLocation(getBestPricePanel().getLocation().x, 200);
            setSize(getBestPricePanel().getSize().width * getTablesCount(), getBestPricePanel().getSize().height + 200);
        }
        catch (Exception e)
        {
            // Any failure is printed and the screen keeps its previous size.
            IFisdSystem.println(e);
            e.printStackTrace();
        }
    }
    //================================================================
    //                      selectText_KeyPressed
    //================================================================
    public void selectText_KeyPressed(KeyEvent e)
    {
        // Any non-blank text on Enter opens the confirmation; only 1 and 2 change the label, so
        // another character keeps the earlier label text. The choice is reset to N each time, so
        // pressing Enter on it unchanged cancels.
        if (e.getKeyCode() == KeyEvent.VK_ENTER && !StringUtils.blank(getSelectText().getText()))
        {
            if(getSelectText().getText().equalsIgnoreCase("1"))
                 getConfirmLabel().setText(" SAVE Confrim Press [Y/N] : ");
            else
            if(getSelectText().getText().equalsIgnoreCase("2"))
                getConfirmLabel().setText(" LOAD Confrim Press [Y/N] : ");

            getConfirmChoice().setVisible(true);
            getConfirmLabel().setVisible(true);
            getConfirmChoice().setText("N");
            getConfirmChoice().requestFocus();
        }
   }
    //================================================================
    //                      set
    //================================================================
    public void setConfirmChoice(ChoiceText newConfirmChoice)
    {
        ConfirmChoice = newConfirmChoice;
    }
    //================================================================
    //                      set
    //================================================================
    public void setConfirmLabel(SmoothLabel newConfirmLabel)
    {
        ConfirmLabel = newConfirmLabel;
    }
    //================================================================
    //                      set
    //================================================================
    public void setLoadLabel(SmoothLabel newLoadLabel)
    {
        LoadLabel = newLoadLabel;
    }
    //================================================================
    //                      set
    //================================================================
    public void setMenuLabel(SmoothLabel newMenuLabel)
    {
        MenuLabel = newMenuLabel;
    }
    //================================================================
    //                      set
    //================================================================
    public void setSaveLabel(SmoothLabel newSaveLabel)
    {
        SaveLabel = newSaveLabel;
    }
    //================================================================
    //                      set
    //================================================================
    public void setSelectText(TextFixLength newSelectText)
    {
        SelectText = newSelectText;
    }
    //================================================================
    //                      UPDATE
    //================================================================
    public void update(Observable o, Object obj)
    {
        // When rmw.parse returns null the notification is handed to super.update instead.
        rmw r = rmw.parse(o);

        if (r != null)
        {
            try
            {
                // The message is stored in the list first; its page number is one-based, so page 2
                // gives currentRow 1, and panels are refreshed only while the screen shows page 2.
                getBestPriceList().update(r);

                int currentRow = r.getPageNo() - 1 ;
                if (getPage() == (currentRow + 1))
                {
                    sendSymbolList(getBestPriceList().getList(currentRow));
                    // cur_idx and row come from the last key handled in a best price panel; the
                    // entry at (getPage() - 1, row) goes into that panel's symbol field, and an
                    // index out of range ends in the catch below.
                    getBestPricePanelList()[cur_idx].getSecSymbolText().setText(getBestPriceList().getAt(getPage() - 1, row));
                    getBestPricePanelList()[cur_idx].getSecSymbolText().requestFocus();
                }

                getApplet().getMappingFuncKey().getKeyDescription(getApplet().getActiveFuncKey().toString());
            }
            catch (Exception e)
            {
                IFisdSystem.println("Exception at update : ABestPriceSaveLoadScreen");
                IFisdSystem.println(e);
                e.printStackTrace();
            }
        }
        else
            super.update(o, obj);
    }
}
