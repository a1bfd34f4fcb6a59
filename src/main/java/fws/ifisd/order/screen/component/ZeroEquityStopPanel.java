/*
 * Builds an 800x590 AWT panel that shows an account's credit figures in a four-row label/value
 * grid and its positions with stop conditions in a sixteen-row detail grid. Each widget is built
 * lazily by its getter, initialize assembles them, and a single inner listener wires the two
 * buttons. Calling setAccountId stores the id and sends an AVa request through changeMessage. When
 * update receives a parsed RVa message, it fills the credit cells and sends A_3 and AV6 requests;
 * R_3 and RV6 messages fill further credit cells, and RFC messages fill the detail grid. accountId
 * is the shared state that each generate method checks before it builds a request.
 */
package fws.ifisd.order.screen.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.User;
import fws.ifisd.base.screen.component.CheckBoxes;
import fws.ifisd.order.msg.order_web.AV6;
import fws.ifisd.order.msg.order_web.AVa;
import fws.ifisd.order.msg.order_web.A_3;
import fws.ifisd.order.msg.order_web.RFC;
import fws.ifisd.order.msg.order_web.RV6;
import fws.ifisd.order.msg.order_web.RVa;
import fws.ifisd.order.msg.order_web.R_3;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.KnFormat;

import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.util.Hashtable;
import java.util.Observable;

/**
 * Relies on changeMessage, getScreen, getOrderScreen and getForeground(String), which are not
 * declared here and so come from the supertype.
 */
public class ZeroEquityStopPanel extends BaseOrderPanel {
    private Label ivjlbAccount = null;
    private TextField ivjtxtAccount = null;
    private Label ivjlbName = null;
    private Panel ivjCreditPanel = null;
    private Panel ivjmainPanel = null;
    private ScsGrid ivjCreditGrid = null;
    private Button ivjbtnRefresh = null;
    private Button ivjbtnSendToTemplet = null;
    private Panel ivjDetailPanel = null;
	private fws.ifisd.scs.awt.ScsGrid ivjDetailGrid = null;
	private java.awt.Label ivjlbError = null;
	/**
	 * Account used for outgoing requests; while it is null or empty, every generate method returns
	 * null instead of a request.
	 */
	private String accountId;
	/**
	 * One listener instance serves both buttons; initConnections registers it on each of them.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();		    
	private CheckBoxes ivjchkList = null;  
	/**
	 * Picks the handler by comparing the event source with the button getters; this identity check
	 * works because each getter returns the same cached object after its first call.
	 */
	class IvjEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == ZeroEquityStopPanel.this.getbtnRefresh()) 
				connEtoC1(e);
			if (e.getSource() == ZeroEquityStopPanel.this.getbtnSendToTemplet()) 
				connEtoC2(e);
		};
	};
	private java.awt.Label ivjlbHead = null;
	/**
	 * Only read and written through its own accessors; generateAV6 sends a fixed page and page
	 * size rather than reading these fields.
	 */
	private int page;
	private int numRow;
   
	

	public ZeroEquityStopPanel() {
		super();
		initialize();
	}


    public void btnRefresh_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
    }


    public void btnSendToTemplet_ActionPerformed(java.awt.event.ActionEvent actionEvent) {
		for (int i=0;i < 10;i++){
			Hashtable tmp = new Hashtable();
			tmp.put("ot_select","0");
			tmp.put("ot_load","0");
			tmp.put("ot_new","1");
			tmp.put("ot_edit","1");
			tmp.put("ot_send","0");
			tmp.put("ot_ordtype","CLOSE");
			tmp.put("ot_side","");
			tmp.put("ot_instru","");
			tmp.put("ot qty","");
			tmp.put("ot_price","");
			tmp.put("ot_publish","");
			tmp.put("ot_condition","");
			tmp.put("ot_date","");
			tmp.put("","");
			tmp.put("","");
		}
    }


    /**
     * Accepts every cancel message of any type without inspecting it.
     */
    protected boolean checkCancelMessage(int type, fws.ifisd.base.MessageBase msg) {
        return true;
    }


    /**
     * Accepts every request message of any type without inspecting it.
     */
    protected boolean checkRequestMessage(int type, fws.ifisd.base.MessageBase msg) {
        return true;
    }


    public void clear() {
    }
    
    
	/**
	 * connEtoC1:  (btnRefresh.action.actionPerformed(java.awt.event.ActionEvent) --> ZeroEquityStopPanel.btnRefresh_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC1(java.awt.event.ActionEvent arg1) {
		// Any Throwable thrown by the handler is printed through handleException and does not
		// propagate back into the AWT event dispatch.
		try {
			this.btnRefresh_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	
	
	/**
	 * connEtoC2:  (btnSendToTemplet.action.actionPerformed(java.awt.event.ActionEvent) --> ZeroEquityStopPanel.btnSendToTemplet_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC2(java.awt.event.ActionEvent arg1) {
		try {
			this.btnSendToTemplet_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

    public A_3 generateA_3(){
        // The null test comes first, so an unset account never reaches Compare.equals; callers
        // such as update pass the null result straight to changeMessage.
        if(getAccountId()==null || Compare.equals(getAccountId(),"") ){
            return null;
        }  
        
        // Built against getScreen(), while generateAV6 uses getOrderScreen(); the trader id is
        // taken from the screen's applet rather than from the current user.
        A_3 a3 = new A_3(getScreen());
		a3.setAccountID(getAccountId());
		a3.setTraderID(getScreen().getApplet().getTraderID());
        a3.setRequest();
        
        return a3;
    
    }
    
    public AV6 generateAV6(){
        if(getAccountId()==null || Compare.equals(getAccountId(),"") ){
            return null;
        }  
        
        // The current user decides the trader id, so a user must be logged in before this is
        // called.
        final User user = MsgManager.getInstance().getCurrentUser();
		AV6 av6 = new AV6(getOrderScreen());
		av6.setAccID(getAccountId());
		// A user of type 'T' sends their own user id as trader; every other user type sends an
		// empty trader id.
		if(user.getUserType() == 'T')
			av6.setTraderID(user.getUserID());
		else
			av6.setTraderID("");
		// Always asks for the first page with ten items per page.
		av6.setPage(1);
		av6.setItemPerPage(10);
		av6.setRequest();
			
        return av6;
    
    }
    
    

    public AVa generateAVa(){
        if(getAccountId()==null || Compare.equals(getAccountId(),"") ){
            return null;
        }  
        
        // Only the account id is set; no trader id is sent with this request.
        AVa ava = new AVa(getScreen());
        ava.setAccID(getAccountId());
        ava.setRequest();
        
        return ava;
    
    }


	/**
	 * Return the accountId property value.
	 * @return java.lang.String
	 */
	public java.lang.String getAccountId() {
		return accountId;
	}
    /**
     * Return the btnRefresh property value.
     * @return java.awt.Button
     */
    private java.awt.Button getbtnRefresh() {
        // Creates the button on the first call and caches it; if the constructor throws, the error
        // is printed, the field stays null, and null is returned.
        if (ivjbtnRefresh == null) {
            try {
                ivjbtnRefresh = new java.awt.Button();
                ivjbtnRefresh.setName("btnRefresh");
                // The bounds are absolute because the credit panel uses a null layout; this places
                // the button at the bottom right of the 170-pixel-high panel, just left of the
                // send button at x 630.
                ivjbtnRefresh.setBounds(546, 135, 70, 23);
                ivjbtnRefresh.setLabel("Refresh");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjbtnRefresh;
    }
    /**
     * Return the btnSendToTemplet property value.
     * @return java.awt.Button
     */
    private java.awt.Button getbtnSendToTemplet() {
        if (ivjbtnSendToTemplet == null) {
            try {
                ivjbtnSendToTemplet = new java.awt.Button();
                ivjbtnSendToTemplet.setName("btnSendToTemplet");
                ivjbtnSendToTemplet.setBounds(630, 135, 150, 23);
                ivjbtnSendToTemplet.setLabel("Send Order to Templet");
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjbtnSendToTemplet;
    }
    
	/**
	 * Return the chkList property value.
	 * @return fws.ifisd.base.screen.component.CheckBoxes
	 */
	private fws.ifisd.base.screen.component.CheckBoxes getchkList() {
		if (ivjchkList == null) {
			try {
				ivjchkList = new fws.ifisd.base.screen.component.CheckBoxes();
				ivjchkList.setName("chkList");
				// Sixteen rows match the detail grid's sixteen rows, and the height of 320 gives
				// 20 pixels per row beside that grid.
				ivjchkList.setRowCounts(16);
				ivjchkList.setBounds(4, 42, 18, 320);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkList;
	}

    /**
     * Return the CreditGrid property value.
     * @return fws.ifisd.scs.awt.ScsGrid
     */
    private fws.ifisd.scs.awt.ScsGrid getCreditGrid() {
        if (ivjCreditGrid == null) {
            try {
                ivjCreditGrid = new fws.ifisd.scs.awt.ScsGrid();
                ivjCreditGrid.setName("CreditGrid");

                ivjCreditGrid.setRowGap(2);
                // Six columns in label/value pairs: initialize writes the yellow captions into
                // columns 0, 2 and 4, and update writes the numbers into columns 1, 3 and 5.
                String[] columnSettings = {
					"Col1|RIGHT|CENTER|122|false|true|false|VARIABLEWIDTH", 
					"Col1|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH",    
					"Col1|RIGHT|CENTER|122|false|true|false|VARIABLEWIDTH", 
					"Col1|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH",
					"Col1|RIGHT|CENTER|120|false|true|false|VARIABLEWIDTH", 
					"Col1|RIGHT|CENTER|140|false|true|false|VARIABLEWIDTH" };
                ivjCreditGrid.setColumnSettings(columnSettings);
		        ivjCreditGrid.setRowSelectBorder(false);
		        ivjCreditGrid.setGridTextFont(new Font ("dialog",Font.BOLD,12));
                
		        // Four rows hold the twelve caption/value pairs that initialize lays out in rows 0
		        // to 3.
		        ivjCreditGrid.setNumberOfRows(4);
                ivjCreditGrid.setKeyMove(true);
		        ivjCreditGrid.setLocation(0, 40);
		        // Disabled, with mouse input off and no header, so the grid only displays values
		        // and cannot be selected or edited.
		        ivjCreditGrid.setEnabled(false);
		        ivjCreditGrid.setShowHeader(false);
		        ivjCreditGrid.setDisableMouse(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCreditGrid;
    }
    /**
     * Return the CreditPanel property value.
     * @return java.awt.Panel
     */
    private Panel getCreditPanel() {
        if (ivjCreditPanel == null) {
            try {
                ivjCreditPanel = new Panel();
                ivjCreditPanel.setName("CreditPanel");
                ivjCreditPanel.setLayout(null);
                ivjCreditPanel.setBackground(java.awt.Color.black);
                ivjCreditPanel.setBounds(0, 0, 800, 170);
                // Calling getCreditPanel() here does not recurse, because the field was assigned
                // above and the getter now returns the cached panel.
                getCreditPanel().add(getlbAccount(), getlbAccount().getName());
                getCreditPanel().add(gettxtAccount(), gettxtAccount().getName());
                getCreditPanel().add(getlbName(), getlbName().getName());
				getCreditPanel().add(getCreditGrid(), getCreditGrid().getName());
				getCreditPanel().add(getbtnRefresh(), getbtnRefresh().getName());
				getCreditPanel().add(getbtnSendToTemplet(), getbtnSendToTemplet().getName());
				
                // Repeats the location, header, row count and font that getCreditGrid already set,
                // with the same values.
                getCreditGrid().setLocation(0, 40);
                getCreditGrid().setShowHeader(false);
                getCreditGrid().setNumberOfRows(4);
                getCreditGrid().setGridTextFont(new Font("dialog",Font.BOLD,12));
                
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjCreditPanel;
    }
	/**
	 * Return the DetailGrid property value.
	 * @return fws.ifisd.scs.awt.ScsGrid
	 */
	private fws.ifisd.scs.awt.ScsGrid getDetailGrid() {
		if (ivjDetailGrid == null) {
			try {
				ivjDetailGrid = new fws.ifisd.scs.awt.ScsGrid();
				ivjDetailGrid.setName("DetailGrid");
				ivjDetailGrid.setLineColor(java.awt.Color.lightGray);
				ivjDetailGrid.setHorizontalLines(true);
				// Eleven columns: column 0 has an empty header, update writes columns 1 to 10 of
				// each row, and it always leaves columns 6 and 10 empty.
				String[] columnSettings = {
				    "|CENTER|CENTER|25|false|true|false|VARIABLEWIDTH",
					"Side|CENTER|CENTER|35|false|true|false|VARIABLEWIDTH",    
					"Instrument|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH", 
					"Org QTY|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH", 
					"QTY|RIGHT|CENTER|40|false|true|false|VARIABLEWIDTH",
					"Price|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH", 
					"Cond|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH", 
					"Instrument|LEFT|CENTER|120|false|true|false|VARIABLEWIDTH", 
					"Condition|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
					"Price|RIGHT|CENTER|50|false|true|false|VARIABLEWIDTH", 
					"Status Text|CENTER|CENTER|165|false|true|false|VARIABLEWIDTH" };
				ivjDetailGrid.setColumnSettings(columnSettings);
                // Sixteen rows line up with the sixteen-row check box list placed to the left of
                // the grid.
                ivjDetailGrid.setNumberOfRows(16);
				ivjDetailGrid.setHeaderColor(java.awt.Color.white);
				ivjDetailGrid.setVerticalLines(true);
				ivjDetailGrid.setLocation(0, 22);
				ivjDetailGrid.setHeaderBackground(java.awt.Color.blue);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjDetailGrid;
	}
    /**
     * Return the DetailPanel property value.
     * @return java.awt.Panel
     */
    private Panel getDetailPanel() {
        if (ivjDetailPanel == null) {
            try {
                ivjDetailPanel = new Panel();
                ivjDetailPanel.setName("DetailPanel");
                ivjDetailPanel.setLayout(null);
                ivjDetailPanel.setBackground(java.awt.Color.black);
                // Starts at y 170, directly below the 170-pixel-high credit panel; 170 plus 420
                // gives the 590-pixel height of the main panel.
                ivjDetailPanel.setBounds(0, 170, 800, 420);
                getDetailPanel().add(getchkList(), getchkList().getName());
                getDetailPanel().add(getDetailGrid(), getDetailGrid().getName());
                getDetailPanel().add(getlbError(), getlbError().getName());
                getDetailPanel().add(getlbHead(), getlbHead().getName());

                // Reapplies the header colours, location and line settings that getDetailGrid
                // already set, and adds a header effect of 3.
                getDetailGrid().setHeaderBackground(Color.blue);
                getDetailGrid().setHeaderColor(Color.white);
                getDetailGrid().setHeaderEffect(3);
                getDetailGrid().setLocation(0, 22);
                getDetailGrid().setHorizontalLines(true);
                getDetailGrid().setVerticalLines(true);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjDetailPanel;
    }


    /**
     * Return the lbAccount property value.
     * @return java.awt.Label
     */
    private Label getlbAccount() {
        if (ivjlbAccount == null) {
            try {
                ivjlbAccount = new Label();
                ivjlbAccount.setName("lbAccount");
                ivjlbAccount.setFont(new Font("dialog", Font.BOLD, 12));
                ivjlbAccount.setText("Account No. :");
                ivjlbAccount.setBounds(20, 10, 80, 23);
                ivjlbAccount.setForeground(java.awt.Color.yellow);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlbAccount;
    }
	/**
	 * Return the lbError property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getlbError() {
		if (ivjlbError == null) {
			try {
				ivjlbError = new java.awt.Label();
				ivjlbError.setName("lbError");
				ivjlbError.setText("Error");
				ivjlbError.setBackground(java.awt.Color.red);
				ivjlbError.setForeground(java.awt.Color.white);
				ivjlbError.setAlignment(java.awt.Label.CENTER);
				ivjlbError.setFont(new Font("dialog", Font.BOLD, 12));
				// Sits in the last row of the 420-pixel-high detail panel; initialize hides it and
				// clears its text, and nothing in this class shows it again.
				ivjlbError.setBounds(1, 386, 798, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbError;
	}
	/**
	 * Return the lbHead property value.
	 * @return java.awt.Label
	 */
	private java.awt.Label getlbHead() {
		if (ivjlbHead == null) {
			try {
				ivjlbHead = new java.awt.Label();
				ivjlbHead.setName("lbHead");
				ivjlbHead.setText("Stop Condition");
				ivjlbHead.setBackground(java.awt.Color.blue);
				ivjlbHead.setForeground(java.awt.Color.white);
				ivjlbHead.setFont(new Font("dialog", Font.BOLD, 12));
				ivjlbHead.setAlignment(java.awt.Label.CENTER);
				// Sits at the top of the detail panel; the grid starts at y 22, directly under
				// this 23-pixel-high label.
				ivjlbHead.setBounds(392, 0, 240, 23);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbHead;
	}


    /**
     * Return the lbName property value.
     * @return java.awt.Label
     */
    private Label getlbName() {
        if (ivjlbName == null) {
            try {
                ivjlbName = new Label();
                ivjlbName.setName("lbName");
                ivjlbName.setFont(new Font("dialog", Font.BOLD, 12));
                ivjlbName.setText("Name : ");
                // Its text is replaced with the account name from the current user whenever an RVa
                // message arrives.
                ivjlbName.setBounds(210, 10, 350, 23);
                ivjlbName.setForeground(java.awt.Color.yellow);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjlbName;
    }
    /**
     * Return the mainPanel property value.
     * @return java.awt.Panel
     */
    private Panel getmainPanel() {
        if (ivjmainPanel == null) {
            try {
                ivjmainPanel = new Panel();
                ivjmainPanel.setName("mainPanel");
                ivjmainPanel.setLayout(null);
                ivjmainPanel.setBounds(0, 0, 800, 590);
                // The credit panel is added first and occupies y 0 to 170, and the detail panel
                // fills y 170 to 590 below it.
                getmainPanel().add(getCreditPanel(), getCreditPanel().getName());
                getmainPanel().add(getDetailPanel(), getDetailPanel().getName());
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjmainPanel;
    }
	
	/**
	 * Return the numRow property value.
	 * @return int
	 */
	public int getNumRow() {
		return numRow;
	}
	/**
	 * Return the page property value.
	 * @return int
	 */
	public int getPage() {
		return page;
	}


    /**
     * Return the txtAccount property value.
     * @return java.awt.TextField
     */
    private TextField gettxtAccount() {
        if (ivjtxtAccount == null) {
            try {
                ivjtxtAccount = new TextField();
                ivjtxtAccount.setName("txtAccount");
                ivjtxtAccount.setBounds(100, 10, 100, 23);
                // Read-only for the user; its text comes from setAccountId and from the current
                // user's account id when an RVa message arrives.
                ivjtxtAccount.setEditable(false);
            } catch (java.lang.Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjtxtAccount;
    }
    /**
     * Called whenever the part throws an exception.
     * @param exception java.lang.Throwable
     */
    private void handleException(java.lang.Throwable exception) {

        // Every getter and event bridge reports failures here, printing to standard output instead
        // of rethrowing them.
        System.out.println("--------- UNCAUGHT EXCEPTION ---------");
        exception.printStackTrace(System.out);
    }
    /**
     * Initializes connections
     */
    private void initConnections() throws java.lang.Exception {
		getbtnRefresh().addActionListener(ivjEventHandler);
		getbtnSendToTemplet().addActionListener(ivjEventHandler);
    }
    /**
     * Initialize the class.
     */
    private void initialize() {
        try {
            setName("ZeroEquityStopPanel");
            setSize(800, 590);
            add(getmainPanel(), getmainPanel().getName());
            // Listeners are attached only after the buttons exist; the getters create them during
            // panel assembly.
            initConnections();
        } catch (java.lang.Throwable ivjExc) {
            handleException(ivjExc);
        }
        // Runs outside the try block, so the captions are still written if assembly failed; values
        // in the odd columns are filled later by update.
        getCreditGrid().setGridCell(0,0,"Credit Limit : ");
        getCreditGrid().setCellForeColor(0,0,Color.yellow);
        getCreditGrid().setGridCell(0,2,"Credit Available :");
        getCreditGrid().setCellForeColor(0,2,Color.yellow);
        getCreditGrid().setGridCell(0,4,"Cash Balance : ");
        getCreditGrid().setCellForeColor(0,4,Color.yellow);
        getCreditGrid().setGridCell(1,0,"MTM : ");
        getCreditGrid().setCellForeColor(1,0,Color.yellow);
        getCreditGrid().setGridCell(1,2,"Equity : ");
        getCreditGrid().setCellForeColor(1,2,Color.yellow);
        getCreditGrid().setGridCell(1,4,"EE : ");
        getCreditGrid().setCellForeColor(1,4,Color.yellow);
        getCreditGrid().setGridCell(2,0,"IMR : ");
        getCreditGrid().setCellForeColor(2,0,Color.yellow);
        getCreditGrid().setGridCell(2,2,"MMR : ");
        getCreditGrid().setCellForeColor(2,2,Color.yellow);
        getCreditGrid().setGridCell(2,4,"FMR : ");
        getCreditGrid().setCellForeColor(2,4,Color.yellow);
        getCreditGrid().setGridCell(3,0,"Unrealize G/L : ");
        getCreditGrid().setCellForeColor(3,0,Color.yellow);
        getCreditGrid().setGridCell(3,2,"Realize G/L : ");
        getCreditGrid().setCellForeColor(3,2,Color.yellow);
		// Cell (3,4) gets an empty caption but the same yellow colour as the others, so row 3 has
		// only two labelled values.
		getCreditGrid().setGridCell(3,4,"");
		getCreditGrid().setCellForeColor(3,4,Color.yellow);
		
		// Hidden and empty from the start; no code in this class makes it visible.
		getlbError().setVisible(false);
		getlbError().setText("");
		gettxtAccount().setBackground(Color.white);
    }

    protected void initScreenVariable() {
    }

    public void onLogin() {
    }

    public void onLogout() {
    }

    public void resetMessage() {
    }

    public void resize() {
    }

    public void sendToTemplet() {
    }

    /**
     * Copies the id into the inherited accID field; setAccountId keeps that field in step with
     * accountId.
     */
    public void setAccID(String newAccID) {
        accID = newAccID;
    }
	
	/**
	 * Set the accountId to a new value.
	 * @param newAccountId java.lang.String
	 */
	public void setAccountId(java.lang.String newAccountId) {
		// Must be assigned before generateAVa runs, because that method reads accountId and
		// returns null while it is unset.
		accountId = newAccountId;
        setAccID(newAccountId);
		gettxtAccount().setText(newAccountId);
		// Starts the request chain: once the RVa answer arrives, update sends the A_3 and AV6
		// requests.
		changeMessage(0,generateAVa());
	}
	
	/**
	 * Set the numRow to a new value.
	 * @param newNumRow int
	 */
	public void setNumRow(int newNumRow) {
		numRow = newNumRow;
	}
	
	/**
	 * Set the page to a new value.
	 * @param newPage int
	 */
	public void setPage(int newPage) {
		page = newPage;
	}

    public void setRepaint(boolean r) {
    }

	/**
	 * Returns the display text for a stop condition code.
	 */
	public String showStopCond(char cond) {
		// Maps codes '0' to '6' to text; for example '3' yields "ask >= stop price", and any other
		// character yields an empty string.
		switch (cond){
			case '0' :
				return "no stop condition";
			case '1' :
				return "bid >= stop price";
			case '2':
				return "bid <= stop price";
			case '3' :
				return "ask >= stop price";
			case '4' :
				return "ask <= stop price";
			case '5' :
				return "last >= stop price";
			case '6' :
				return "last <= stop price";
		} 
		return "";	
	}
	
	/**
	 * Parses one message four ways and handles each non-null result, so a single call may update
	 * the credit grid, the detail grid, or both.
	 */
	public void update(Observable msg) {

		RVa rva = RVa.parse(msg);
		R_3 r3 = R_3.parse(msg);
		RV6 rv6 = RV6.parse(msg);
		RFC rfc = RFC.parse(msg);
		// The account id and name shown on an RVa message come from the current user, not from the
		// message itself.
		User user = MsgManager.getInstance().getCurrentUser();
		
		// Repainting stays off while the cells are rewritten and is turned back on once the credit
		// sections are done, so the grid redraws once per message.
		getCreditGrid().setRepaint(false); 
		if(rva != null) {
			gettxtAccount().setText(user.getAccID());
			getlbName().setText("Name : "+user.getAccName());
			getCreditGrid().setGridCell(0,1,KnFormat.getDtoS_Value(rva.getCredit_limit(),13));
			// A strictly positive limit gets the FORE3 foreground; zero or negative gets D5.
			if(rva.getCredit_limit() > 0)
				getCreditGrid().setCellForeColor(0,1,getForeground("FORE3"));
			else
				getCreditGrid().setCellForeColor(0,1,getForeground("D5"));
			getCreditGrid().setGridCell(0,3,KnFormat.getDtoS_Value(rva.getBuy_credit(),13));
			if(rva.getBuy_credit() > 0)
				getCreditGrid().setCellForeColor(0,3,getForeground("FORE3"));
			else
				getCreditGrid().setCellForeColor(0,3,getForeground("D5"));
			// After the credit figures arrive, requests for the remaining figures follow; both
			// generate methods return null if the account id is unset.
			changeMessage(0,generateA_3());
			changeMessage(0,generateAV6());
		}
		
		if(r3 != null) {
		        // A zero value leaves the cell blank; the sign picks the colour, with negative
		        // using D5 and zero or positive using FORE3, for example "-1500" shows formatted
		        // in D5 and "0" shows blank in FORE3.
		        getCreditGrid().setGridCell(0,5,((KnFormat.stringToDouble(r3.getCash_balance())!=0)?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCash_balance()),13):""));
				if(KnFormat.stringToDouble(r3.getCash_balance()) < 0)
					getCreditGrid().setCellForeColor(0,5,getForeground("D5"));
				else
					getCreditGrid().setCellForeColor(0,5,getForeground("FORE3"));
				getCreditGrid().setGridCell(1,1,((KnFormat.stringToDouble(r3.getCur_MTM())!=0)?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_MTM()),13):""));
				if(KnFormat.stringToDouble(r3.getCur_MTM()) < 0)
					getCreditGrid().setCellForeColor(1,1,getForeground("D5"));
				else
					getCreditGrid().setCellForeColor(1,1,getForeground("FORE3"));
				getCreditGrid().setGridCell(1,3,((KnFormat.stringToDouble(r3.getCur_equity())!=0)?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_equity()),13):""));
				if(KnFormat.stringToDouble(r3.getCur_equity()) < 0)
					getCreditGrid().setCellForeColor(1,3,getForeground("D5"));
				else
					getCreditGrid().setCellForeColor(1,3,getForeground("FORE3"));		   
				getCreditGrid().setGridCell(1,5,((KnFormat.stringToDouble(r3.getCur_EE())!=0)?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_EE()),13):""));
				if(KnFormat.stringToDouble(r3.getCur_EE()) < 0)
					getCreditGrid().setCellForeColor(1,5,getForeground("D5"));
				else
					getCreditGrid().setCellForeColor(1,5,getForeground("FORE3"));
				getCreditGrid().setGridCell(2,1,((KnFormat.stringToDouble(r3.getCur_super_IM())!=0)?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_super_IM()),13):""));
				if(KnFormat.stringToDouble(r3.getCur_super_IM()) < 0)
					getCreditGrid().setCellForeColor(2,1,getForeground("D5"));
				else
					getCreditGrid().setCellForeColor(2,1,getForeground("FORE3"));		   
				getCreditGrid().setGridCell(2,3,((KnFormat.stringToDouble(r3.getCur_super_MM())!=0)?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_super_MM()),13):""));
				if(KnFormat.stringToDouble(r3.getCur_super_MM()) < 0)
					getCreditGrid().setCellForeColor(2,3,getForeground("D5"));
				else
					getCreditGrid().setCellForeColor(2,3,getForeground("FORE3"));		   
				getCreditGrid().setGridCell(2,5,((KnFormat.stringToDouble(r3.getCur_super_FM())!=0)?KnFormat.getDtoS_Value(KnFormat.stringToDouble(r3.getCur_super_FM()),13):""));
				if(KnFormat.stringToDouble(r3.getCur_super_FM()) < 0)
					getCreditGrid().setCellForeColor(2,5,getForeground("D5"));
				else
					getCreditGrid().setCellForeColor(2,5,getForeground("FORE3"));	   
		}
		if(rv6 != null) {
			// Same rule as the R_3 cells: zero shows blank, negative totals use D5, and all other
			// values use FORE3.
			getCreditGrid().setGridCell(3,1,((rv6.getTotalUnrealize()!=0)?KnFormat.getDtoS_Value(rv6.getTotalUnrealize(),13):""));
			if(rv6.getTotalUnrealize() < 0)
				getCreditGrid().setCellForeColor(3,1,getForeground("D5"));
			else
				getCreditGrid().setCellForeColor(3,1,getForeground("FORE3"));
			getCreditGrid().setGridCell(3,3,((rv6.getTotalRealize()!=0)?KnFormat.getDtoS_Value(rv6.getTotalRealize(),13):""));
			if(rv6.getTotalRealize() < 0)
				getCreditGrid().setCellForeColor(3,3,getForeground("D5"));
			else
				getCreditGrid().setCellForeColor(3,3,getForeground("FORE3"));

		}
		getCreditGrid().setRepaint(true);
		
		// Detail repainting is turned off separately, so the rows below are rewritten without
		// intermediate redraws.
		getDetailGrid().setRepaint(false);
		if(rfc != null) {
			// Grid row i takes the i-th entry of each parallel array in the RFC message.
			for(int i=0 ;i<=rfc.getRecord();i++) {
				// A side of 'S' colours every column of the row magenta and shows "Short"; any
				// other side colours it cyan and shows "Long".
				if(rfc.getSide()[i]=='S'){
				  	for(int c=0;c<=getDetailGrid().getNumberOfColumns();c++)
						getDetailGrid().setCellForeColor(i,c,Color.magenta);
				}else{
					  for(int c=0;c<=getDetailGrid().getNumberOfColumns();c++)
						  getDetailGrid().setCellForeColor(i,c,Color.cyan);
				}
				getDetailGrid().setGridCell(i,1,((rfc.getSide()[i]=='S')?"Short":"Long"));
				getDetailGrid().setGridCell(i,2,rfc.getInstrumentSymbol()[i]);			  
				// Column 3 shows the available volume and column 4 the order volume, as plain
				// string conversions without KnFormat formatting.
				getDetailGrid().setGridCell(i,3,""+rfc.getAvailVol()[i]);
				getDetailGrid().setGridCell(i,4,""+rfc.getOrderVol()[i]);
				getDetailGrid().setGridCell(i,5,""+rfc.getPrice()[i]);
				getDetailGrid().setGridCell(i,6,"");
				getDetailGrid().setGridCell(i,7,rfc.getStopInstrument()[i]);
				// The stop condition code is converted to readable text through showStopCond.
				getDetailGrid().setGridCell(i,8,showStopCond(rfc.getStopCondition()[i]));
				getDetailGrid().setGridCell(i,9,""+rfc.getStopPrice()[i]);
				getDetailGrid().setGridCell(i,10,"");
		  }
	  }
	  getDetailGrid().setRepaint(true);
	}

	public void updateBsctByTime(Object[] updatedBsctObj) {
	}

	public void updateBsctSometimes(Object[] updatedBsctObj) {
	}
	/**
	 * Runs the panel alone in a frame; closing the window exits the JVM.
	 */
	public static void main(String args[]) {
			try {
				/* Create the Frame */
				java.awt.Frame frame = new java.awt.Frame();
				/* Add in a new instance of your panel(class) */
				ZeroEquityStopPanel aZeroEquityStopPanel = new ZeroEquityStopPanel();
				frame.add("Center", aZeroEquityStopPanel);
				frame.setSize(aZeroEquityStopPanel.getSize());
				frame.addWindowListener(new java.awt.event.WindowAdapter() {
					public void windowClosing(java.awt.event.WindowEvent e) {
						System.exit(0);
					};
				});
				// The frame must be shown before its insets are known; it is then enlarged by them
				// so the full 800x590 panel fits inside the borders, for example insets of 30 top
				// and 8 on each other side give 816x628.
				frame.show();
				java.awt.Insets insets = frame.getInsets();
				frame.setSize(
				frame.getWidth() + insets.left + insets.right,
				frame.getHeight() + insets.top + insets.bottom);
				frame.setVisible(true);
			} catch (Throwable exception) {
				System.err.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
				exception.printStackTrace(System.out);
			}
		}
	}
