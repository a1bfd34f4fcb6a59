/*
 * Builds an AWT settings screen with a 22-row grid that lists products and their slippage values,
 * two checkbox groups that choose a product sort and an instrument sort, and two floating text
 * editors that are moved over the grid's slippage and stop-order columns to edit one row at a
 * time. Setting the account hands an AP0 request to changeMessage. The update method parses the
 * RP0 reply, fills the grid and marks which rows accept input, and generateAFC packs the chosen
 * flags and per-line arrays into an AFC message. Every AWT event passes through one inner handler,
 * which forwards it to a connEtoC wrapper that calls the matching handler and prints any
 * Throwable. Components are created lazily by their getters. The mouse and key handlers share
 * rowIdx and inputAble, so update must have filled inputAble before a grid click or ENTER reaches
 * it.
 */
package fws.ifisd.order.screen.component;

import fs.ifisd.awt.TextPrice;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.screen.component.SmoothLabel;
import fws.ifisd.order.msg.order_web.AFC;
import fws.ifisd.order.msg.order_web.AP0;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.StringUtils;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Panel;
import java.awt.event.MouseListener;
import java.util.Observable;

/**
 * getOrderScreen, getAccID, accID and changeMessage are not declared here and come from
 * BaseOrderPanel.
 */
public class CriteriaViewZeroEquityPanel extends BaseOrderPanel {
	/**
	 * Both sort grids only display option text. The checkboxes laid over them hold the actual
	 * choice, which they record in productSortFlag and InstSortFlag.
	 */
	private ScsGrid ivjInstrumentSortGrid = null;
	private ScsGrid ivjProductSortGride = null;
	/**
	 * Column 0 holds the product name, column 1 the slippage value and column 4 the stop order
	 * value. The two floating editors read from and write back to columns 1 and 4.
	 */
	private ScsGrid ivjRemainGrid = null;
	private SmoothLabel ivjlbProduct = null;
	private SmoothLabel ivjlbInstrument = null;
	/**
	 * Row count of the remain grid. It is 0 until initialize sets it to 22, and update uses it to
	 * size inputAble. The DOWN-key handlers treat numRow - 1 (21) as the last row.
	 */
	private int numRow;
	private Panel ivjCriteriaPanel = null;
	/**
	 * A single handler instance is registered on every interactive component in initConnections,
	 * and it tells the sources apart by identity.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Row the editors currently sit on. A grid click or ENTER takes it from the grid's row focus,
	 * and the arrow keys use it as it stands. It must be a valid index into inputAble.
	 */
	private int rowIdx;
	/**
	 * The three product boxes and the four instrument boxes behave as two exclusive groups. Each
	 * handler clears the other boxes of its own group and records that group's flag.
	 */
	private Checkbox ivjchkProd1 = null;
	private Checkbox ivjchkProd2 = null;
	private Checkbox ivjchkProd3 = null;
	private Checkbox ivjchkIns1 = null;
	private Checkbox ivjchkIns2 = null;
	private Checkbox ivjchkIns3 = null;
	private Checkbox ivjchkIns4 = null;
	private SmoothLabel ivjlbRemain = null;
	/**
	 * Editor for grid column 4. It stays hidden and empty until a click in its column on an
	 * input-able row.
	 */
	private TextPrice ivjtxtStopOrdSlipPage = null;
	/**
	 * One flag per grid row, true only for the rows filled by the last update that had at least
	 * one line. It is null before that, so a click or ENTER then throws inside the handler.
	 */
	private boolean[] inputAble;
	/**
	 * Editor for grid column 1, shown and placed the same way as the stop order editor.
	 */
	private TextPrice ivjtxtSlippage = null;
	private Button ivjbtnSubmit = null;

	private double[] stopOrderslipPage;

	// variable for input/output
	private char allocateMethodFlag;
	/**
	 * Slippage and allocate-method flags start as '1' in initialize. They reach the AFC unchanged
	 * unless a caller uses the setters.
	 */
	private char slipPageFlag;
	/**
	 * Holds '1' to '3' once a product checkbox changes state. Until then it is the char default
	 * '\0'.
	 */
	private char productSortFlag;
	/**
	 * Holds '1' to '4' once an instrument checkbox changes state. Until then it is the char
	 * default '\0'.
	 */
	private char InstSortFlag;
	private int productCount;
	/**
	 * Per-line indexes into UnderlyingTable, in reply order. update uses them to look up each
	 * product's name.
	 */
	private long[] underlyIdx;
	private char[] productType;
	/**
	 * This array and the next three are stored by reference from the RP0 reply or the setters.
	 * They are passed to the AFC in generateAFC.
	 */
	private double[] slipPage;
	private double[] orderSlipPage;
	private double[] slipPageAmount;
	private double[] percentSlippage;

	/**
	 * Event Handler
	 */
	class IvjEventHandler implements java.awt.event.ActionListener,
			java.awt.event.ItemListener, java.awt.event.KeyListener,
			MouseListener {
		/**
		 * Only the Submit button is registered for action events, so any other source is ignored.
		 */
		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (e.getSource() == CriteriaViewZeroEquityPanel.this
					.getbtnSubmit())
				connEtoC11(e);
		};

		/**
		 * Each checkbox is tested separately. In AWT, a programmatic setState raises no ItemEvent,
		 * so the handlers clearing the other boxes do not re-enter this method.
		 */
		public void itemStateChanged(java.awt.event.ItemEvent e) {
			if (e.getSource() == CriteriaViewZeroEquityPanel.this
					.getchkProd1())
				connEtoC3(e);
			if (e.getSource() == CriteriaViewZeroEquityPanel.this
					.getchkProd2())
				connEtoC4(e);
			if (e.getSource() == CriteriaViewZeroEquityPanel.this
					.getchkProd3())
				connEtoC5(e);
			if (e.getSource() == CriteriaViewZeroEquityPanel.this
					.getchkIns1())
				connEtoC6(e);
			if (e.getSource() == CriteriaViewZeroEquityPanel.this
					.getchkIns2())
				connEtoC7(e);
			if (e.getSource() == CriteriaViewZeroEquityPanel.this
					.getchkIns3())
				connEtoC8(e);
			if (e.getSource() == CriteriaViewZeroEquityPanel.this
					.getchkIns4())
				connEtoC9(e);
		};

		/**
		 * Key codes are read on keyPressed, so the arrow keys and ENTER reach the editor handlers.
		 * Typed and released events are ignored.
		 */
		public void keyPressed(java.awt.event.KeyEvent e) {
			if (e.getSource() == CriteriaViewZeroEquityPanel.this
					.gettxtStopOrdSlipPage())
				connEtoC10(e);
			if (e.getSource() == CriteriaViewZeroEquityPanel.this
					.gettxtSlippage())
				connEtoC12(e);
		};

		public void keyReleased(java.awt.event.KeyEvent e) {
		};

		public void keyTyped(java.awt.event.KeyEvent e) {
		};

		/**
		 * Only the remain grid has this mouse listener. The click position is interpreted in
		 * remainGrid_MouseClicked.
		 */
		public void mouseClicked(java.awt.event.MouseEvent e) {
			if (e.getSource() == CriteriaViewZeroEquityPanel.this
					.getRemainGrid())
				connEtoC2(e);
		};

		public void mouseEntered(java.awt.event.MouseEvent e) {
		};

		public void mouseExited(java.awt.event.MouseEvent e) {
		};

		public void mousePressed(java.awt.event.MouseEvent e) {
		};

		public void mouseReleased(java.awt.event.MouseEvent e) {
		};
	};

	/**
	 * All components, listeners, default flags and option texts are set up in initialize before
	 * the constructor returns.
	 */
	public CriteriaViewZeroEquityPanel() {
		super();
		initialize();
	}

	public void btnSubmit_ActionPerformed(java.awt.event.ActionEvent arg1) {
	}

	/**
	 * Accepts every index and message, as does checkRequestMessage below.
	 */
	protected boolean checkCancelMessage(int index, MessageBase msg) {
		return true;
	}

	protected boolean checkRequestMessage(int index, MessageBase msg) {
		return true;
	}

	/**
	 * This runs on every state change of chkIns1, checked or unchecked. Clicking it off therefore
	 * still clears the other three and sets flag '1'.
	 */
	public void chkIns1_ItemStateChanged(java.awt.event.ItemEvent arg1) {
		this.getchkIns2().setState(false);
		this.getchkIns3().setState(false);
		this.getchkIns4().setState(false);
		this.setInstSortFlag('1');
	}

	public void chkIns2_ItemStateChanged(java.awt.event.ItemEvent arg1) {
		this.getchkIns1().setState(false);
		this.getchkIns3().setState(false);
		this.getchkIns4().setState(false);
		this.setInstSortFlag('2');
	}

	public void chkIns3_ItemStateChanged(java.awt.event.ItemEvent arg1) {
		this.getchkIns1().setState(false);
		this.getchkIns2().setState(false);
		this.getchkIns4().setState(false);
		this.setInstSortFlag('3');
	}

	public void chkIns4_ItemStateChanged(java.awt.event.ItemEvent arg1) {
		this.getchkIns1().setState(false);
		this.getchkIns2().setState(false);
		this.getchkIns3().setState(false);
		this.setInstSortFlag('4');
	}

	/**
	 * Same pattern for the product group. Box n sets productSortFlag to the digit n and clears the
	 * other two.
	 */
	public void chkProd1_ItemStateChanged(java.awt.event.ItemEvent arg1) {
		this.getchkProd2().setState(false);
		this.getchkProd3().setState(false);
		this.setProductSortFlag('1');
	}

	public void chkProd2_ItemStateChanged(java.awt.event.ItemEvent arg1) {
		this.getchkProd1().setState(false);
		this.getchkProd3().setState(false);
		this.setProductSortFlag('2');
	}

	public void chkProd3_ItemStateChanged(java.awt.event.ItemEvent arg1) {
		this.getchkProd1().setState(false);
		this.getchkProd2().setState(false);
		this.setProductSortFlag('3');
	}

	public void clear() {
	}

	/**
	 * connEtoC10: (txtStopOrdSlipPage.key.keyPressed(java.awt.event.KeyEvent)
	 * --> CriteriaViewZeroEquityPanel.txtStopOrdSlipPage_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC10(java.awt.event.KeyEvent arg1) {
		// Any Throwable from the key handler, such as one from a null inputAble, is printed by
		// handleException and does not propagate to the AWT event thread.
		try {
			this.txtStopOrdSlipPage_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC11: (btnSubmit.action.actionPerformed(java.awt.event.ActionEvent)
	 * --> CriteriaViewZeroEquityPanel.btnSubmit_ActionPerformed(Ljava.awt.event.ActionEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ActionEvent
	 */
	private void connEtoC11(java.awt.event.ActionEvent arg1) {
		// The Submit click goes through the same print-and-continue wrapping as the other connEtoC
		// methods.
		try {
			this.btnSubmit_ActionPerformed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC12:
	 * (txtSlippage.key.keyPressed(java.awt.event.KeyEvent) -->
	 * CriteriaViewZeroEquityPanel.txtSlippage_KeyPressed(Ljava.awt.event.KeyEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.KeyEvent
	 */
	private void connEtoC12(java.awt.event.KeyEvent arg1) {
		try {
			this.txtSlippage_KeyPressed(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC2: (RemainGrid.mouse.mouseClicked(java.awt.event.MouseEvent) -->
	 * CriteriaViewZeroEquityPanel.remainGrid_MouseClicked(Ljava.awt.event.MouseEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.MouseEvent
	 */
	private void connEtoC2(java.awt.event.MouseEvent arg1) {
		// A click before update has set inputAble ends here. The lookup throws inside
		// remainGrid_MouseClicked and is only printed.
		try {
			this.remainGrid_MouseClicked(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC3: (chkProd1.ITEM_STATE_CHANGED.itemStateChanged(java.awt.event.ItemEvent)
	 * --> CriteriaViewZeroEquityPanel.chkProd1_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC3(java.awt.event.ItemEvent arg1) {
		// Item events for the product boxes are wrapped the same way, so a failure leaves the flag
		// as it was before the throw.
		try {
			this.chkProd1_ItemStateChanged(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4: (chkProd2.ITEM_STATE_CHANGED.itemStateChanged(java.awt.event.ItemEvent)
	 * --> CriteriaViewZeroEquityPanel.chkProd2_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC4(java.awt.event.ItemEvent arg1) {
		try {
			this.chkProd2_ItemStateChanged(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5: (chkProd3.ITEM_STATE_CHANGED.itemStateChanged(java.awt.event.ItemEvent)
	 * --> CriteriaViewZeroEquityPanel.chkProd3_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC5(java.awt.event.ItemEvent arg1) {
		try {
			this.chkProd3_ItemStateChanged(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Forwards chkIns1 item events, wrapped like the other connEtoC methods.
	 */
	private void connEtoC6(java.awt.event.ItemEvent arg1) {
		try {
			this.chkIns1_ItemStateChanged(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC7: (chkIns2.ITEM_STATE_CHANGED.itemStateChanged(java.awt.event.ItemEvent)
	 * --> CriteriaViewZeroEquityPanel.chkIns2_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC7(java.awt.event.ItemEvent arg1) {
		try {
			this.chkIns2_ItemStateChanged(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC8: (chkIns3.ITEM_STATE_CHANGED.itemStateChanged(java.awt.event.ItemEvent)
	 * --> CriteriaViewZeroEquityPanel.chkIns3_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC8(java.awt.event.ItemEvent arg1) {
		try {
			this.chkIns3_ItemStateChanged(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * connEtoC9: (chkIns4.ITEM_STATE_CHANGED.itemStateChanged(java.awt.event.ItemEvent)
	 * --> CriteriaViewZeroEquityPanel.chkIns4_ItemStateChanged(Ljava.awt.event.ItemEvent;)V)
	 * 
	 * @param arg1
	 *            java.awt.event.ItemEvent
	 */
	private void connEtoC9(java.awt.event.ItemEvent arg1) {
		try {
			this.chkIns4_ItemStateChanged(arg1);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Removes every comma from the given string.
	 * 
	 * @param s
	 *            String
	 * @return String
	 */
	public String cutComma(String s) {
		// A null s throws at indexOf and is caught, so the method returns an empty string.
		try {
			if (s.indexOf(',') != -1) {
				int point = s.length() - 1;
				// Scanning from the last character backward means that removing a comma never
				// shifts a character still to be scanned. For example, "1,234,567" becomes
				// "1234567".
				while (point >= 0) {
					if (s.charAt(point) == ',') {
						s = s.substring(0, point)
								+ s.substring(point + 1, s.length());
					}
					point--;
				}
			}
			return s;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * Copies the current flags and arrays into a new AFC as they stand, with no checks, so the
	 * arrays are null if update has never run. LineperPage is numRow, which is 22 after
	 * initialize.
	 */
	public AFC generateAFC() {
		AFC tx = new AFC(this.getOrderScreen());
		tx.setAccountID(getAccID());
		// The trader ID comes from the applet as a string and is converted to a long with
		// StringUtils.strToLong.
		tx.setTraderID(StringUtils.strToLong(getOrderScreen().getApplet()
				.getTraderID()));
		tx.setAllocateMethodFlag(this.getAllocateMethodFlag());
		tx.setSlippageFlag(this.getSlipPageFlag());
		tx.setProductSortFlag(this.getProductSortFlag());
		tx.setInstSortFlag(getInstSortFlag());
		tx.setLineperPage(getNumRow());
		tx.setProductCount(getProductCount());
		tx.setUnderlyingIndex(this.getUnderlyIdx());
		tx.setSlippage(this.getSlipPage());
		tx.setAmount(getSlipPageAmount());
		tx.setPercentSlippage(getPercentSlippage());
		tx.setOrderSlippage(getOrderSlipPage());
		return tx;
	}

	/**
	 * Builds the request that setAccID passes to changeMessage. It carries only account, trader
	 * and lines per page, and setRequest is called last.
	 */
	public AP0 generateAP0() {
		AP0 ap0 = new AP0(getOrderScreen());
		ap0.setAccountID(getAccID());
		ap0.setTraderID(StringUtils.strToLong(getOrderScreen().getApplet()
				.getTraderID()));
		ap0.setLineperPage(getNumRow());
		ap0.setRequest();
		return ap0;
	}

	public char getAllocateMethodFlag() {
		return allocateMethodFlag;
	}

	/**
	 * Return the btnSubmit property value.
	 * 
	 * @return Button
	 *  
	 */
	private Button getbtnSubmit() {
		// Created on the first call and reused afterwards. The bounds are absolute because the
		// parent panel uses a null layout. If construction throws, the exception is printed and
		// the possibly half-set field is returned.
		if (ivjbtnSubmit == null) {
			try {
				ivjbtnSubmit = new Button();
				ivjbtnSubmit.setName("btnSubmit");
				ivjbtnSubmit.setBounds(686, 290, 88, 23);
				ivjbtnSubmit.setLabel("Submit");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjbtnSubmit;
	}

	/**
	 * Return the chkIns1 property value.
	 * 
	 * @return Checkbox
	 *  
	 */
	private Checkbox getchkIns1() {
		// Instrument checkboxes sit at x 480 and step 20 pixels down from y 191. Each one lies
		// over a row of the instrument grid, whose rows are 20 pixels high starting at y 188.
		if (ivjchkIns1 == null) {
			try {
				ivjchkIns1 = new java.awt.Checkbox();
				ivjchkIns1.setName("chkIns1");
				ivjchkIns1.setBounds(480, 191, 15, 15);
				ivjchkIns1.setLabel("Checkbox1");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkIns1;
	}

	/**
	 * Return the chkIns2 property value.
	 * 
	 * @return Checkbox
	 *  
	 */
	private Checkbox getchkIns2() {
		if (ivjchkIns2 == null) {
			try {
				ivjchkIns2 = new java.awt.Checkbox();
				ivjchkIns2.setName("chkIns2");
				ivjchkIns2.setBounds(480, 211, 15, 15);
				ivjchkIns2.setLabel("Checkbox1");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkIns2;
	}

	/**
	 * Return the chkIns3 property value.
	 * 
	 * @return Checkbox
	 *  
	 */
	private Checkbox getchkIns3() {
		if (ivjchkIns3 == null) {
			try {
				ivjchkIns3 = new java.awt.Checkbox();
				ivjchkIns3.setName("chkIns3");
				ivjchkIns3.setBounds(480, 231, 15, 15);
				ivjchkIns3.setLabel("Checkbox1");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkIns3;
	}

	/**
	 * Return the chkIns4 property value.
	 * 
	 * @return Checkbox
	 *  
	 */
	private Checkbox getchkIns4() {
		if (ivjchkIns4 == null) {
			try {
				ivjchkIns4 = new java.awt.Checkbox();
				ivjchkIns4.setName("chkIns4");
				ivjchkIns4.setBounds(480, 251, 15, 15);
				ivjchkIns4.setLabel("Checkbox1");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkIns4;
	}

	/**
	 * Return the chkProd1 property value.
	 * 
	 * @return Checkbox
	 *  
	 */
	private Checkbox getchkProd1() {
		// Product checkboxes sit at y 92, 112 and 132, one over each 20-pixel row of the product
		// grid starting at y 89.
		if (ivjchkProd1 == null) {
			try {
				ivjchkProd1 = new java.awt.Checkbox();
				ivjchkProd1.setName("chkProd1");
				ivjchkProd1.setBackground(java.awt.Color.white);
				ivjchkProd1.setBounds(480, 92, 15, 15);
				ivjchkProd1.setLabel("Checkbox1");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkProd1;
	}

	/**
	 * Return the chkProd2 property value.
	 * 
	 * @return Checkbox
	 *  
	 */
	private Checkbox getchkProd2() {
		if (ivjchkProd2 == null) {
			try {
				ivjchkProd2 = new java.awt.Checkbox();
				ivjchkProd2.setName("chkProd2");
				ivjchkProd2.setBackground(java.awt.Color.white);
				ivjchkProd2.setBounds(480, 112, 15, 15);
				ivjchkProd2.setLabel("Checkbox1");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkProd2;
	}

	/**
	 * Return the chkProd3 property value.
	 * 
	 * @return Checkbox
	 *  
	 */
	private Checkbox getchkProd3() {
		if (ivjchkProd3 == null) {
			try {
				ivjchkProd3 = new java.awt.Checkbox();
				ivjchkProd3.setName("chkProd3");
				ivjchkProd3.setBounds(480, 132, 15, 15);
				ivjchkProd3.setLabel("Checkbox1");
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjchkProd3;
	}

	/**
	 * Return the CriteriaPanel property value.
	 * 
	 * @return Panel
	 *  
	 */
	private Panel getCriteriaPanel() {
		// The layout is null, so every child depends on the absolute bounds set in its getter. The
		// remain grid's row count is taken from numRow while it is still 0; initialize sets numRow
		// to 22 and applies it to the grid again.
		if (ivjCriteriaPanel == null) {
			try {
				// The field is assigned before the add calls below, so the nested
				// getCriteriaPanel() calls return this same panel instead of recursing.
				ivjCriteriaPanel = new java.awt.Panel();
				ivjCriteriaPanel.setName("CriteriaPanel");
				ivjCriteriaPanel.setLayout(null);
				ivjCriteriaPanel.setBackground(java.awt.Color.black);
				ivjCriteriaPanel.setBounds(0, 0, 800, 600);
				getCriteriaPanel().add(gettxtSlippage(),
						gettxtSlippage().getName());
				getCriteriaPanel().add(gettxtStopOrdSlipPage(),
						gettxtStopOrdSlipPage().getName());
				getCriteriaPanel().add(getchkIns1(), getchkIns1().getName());
				getCriteriaPanel().add(getchkIns2(), getchkIns2().getName());
				getCriteriaPanel().add(getchkIns3(), getchkIns3().getName());
				getCriteriaPanel().add(getchkIns4(), getchkIns4().getName());
				getCriteriaPanel().add(getInstrumentSortGrid(),
						getInstrumentSortGrid().getName());
				getCriteriaPanel().add(getchkProd1(), getchkProd1().getName());
				getCriteriaPanel().add(getchkProd2(), getchkProd2().getName());
				getCriteriaPanel().add(getchkProd3(), getchkProd3().getName());
				getCriteriaPanel().add(getlbProduct(), getlbProduct().getName());
				getCriteriaPanel().add(getlbInstrument(),
						getlbInstrument().getName());
				getCriteriaPanel().add(getRemainGrid(),
						getRemainGrid().getName());
				getCriteriaPanel().add(getProductSortGride(),
						getProductSortGride().getName());
				getCriteriaPanel().add(getlbRemain(), getlbRemain().getName());
				getCriteriaPanel().add(getbtnSubmit(), getbtnSubmit().getName());
				// Reapplies the locations already set in each grid's getter.
				getRemainGrid().setLocation(5, 68);
				getRemainGrid().setNumberOfRows(getNumRow());
				getProductSortGride().setLocation(470, 89);
				getInstrumentSortGrid().setLocation(470, 188);

			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCriteriaPanel;
	}

	public boolean[] getInputAble() {
		return inputAble;
	}

	/**
	 * Return the InstrumentSortGrid property value.
	 * 
	 * @return ScsGrid
	 *  
	 */
	private ScsGrid getInstrumentSortGrid() {
		if (ivjInstrumentSortGrid == null) {
			try {
				ivjInstrumentSortGrid = new ScsGrid();
				ivjInstrumentSortGrid.setName("InstrumentSortGrid");
				ivjInstrumentSortGrid.setHorizontalLines(true);
				// Each setting is a pipe-separated string whose first field is the header text,
				// and the header is hidden here. Column 0 spans x 470 to 500 under the checkbox,
				// and initialize puts the option text into column 1.
				String ivjLocal48columnSettings[] = {
						"Col1|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
						"Col1|LEFT|CENTER|270|false|true|false|VARIABLEWIDTH" };
				ivjInstrumentSortGrid.setColumnSettings(ivjLocal48columnSettings);
				ivjInstrumentSortGrid.setRowSelectBorder(false);
				ivjInstrumentSortGrid.setGridTextFont(new java.awt.Font(
						"dialog", java.awt.Font.BOLD, 12));
				// Four rows in an 80-pixel-high grid give the 20-pixel row pitch that the checkbox
				// positions follow.
				ivjInstrumentSortGrid.setNumberOfRows(4);
				ivjInstrumentSortGrid.setVerticalLines(true);
				ivjInstrumentSortGrid.setCellSelection(false);
				ivjInstrumentSortGrid.setBounds(470, 188, 284, 80);
				ivjInstrumentSortGrid.setGridTextColor(java.awt.Color.white);
				ivjInstrumentSortGrid.setShowHeader(false);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjInstrumentSortGrid;
	}

	public char getInstSortFlag() {
		return InstSortFlag;
	}

	/**
	 * Return the lbInstrument property value.
	 * 
	 * @return SmoothLabel
	 *  
	 */
	private SmoothLabel getlbInstrument() {
		if (ivjlbInstrument == null) {
			try {
				ivjlbInstrument = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbInstrument.setName("lbInstrument");
				ivjlbInstrument.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjlbInstrument.setText(" Instrument sort by");
				ivjlbInstrument.setBackground(java.awt.Color.blue);
				ivjlbInstrument.setBounds(470, 168, 304, 21);
				ivjlbInstrument.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbInstrument;
	}

	/**
	 * Return the lbProduct property value.
	 * 
	 * @return SmoothLabel
	 *  
	 */
	private SmoothLabel getlbProduct() {
		if (ivjlbProduct == null) {
			try {
				ivjlbProduct = new fws.ifisd.base.screen.component.SmoothLabel();
				ivjlbProduct.setName("lbProduct");
				ivjlbProduct.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjlbProduct.setText(" Product sort by");
				ivjlbProduct.setBackground(java.awt.Color.blue);
				ivjlbProduct.setBounds(470, 68, 304, 21);
				ivjlbProduct.setForeground(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbProduct;
	}

	/**
	 * Return the lbRemain property value.
	 * 
	 * @return SmoothLabel
	 *  
	 */
	private SmoothLabel getlbRemain() {
		if (ivjlbRemain == null) {
			try {
				ivjlbRemain = new SmoothLabel();
				ivjlbRemain.setName("lbRemain");
				ivjlbRemain.setText("Remain");
				ivjlbRemain.setBackground(java.awt.Color.blue);
				ivjlbRemain.setForeground(java.awt.Color.white);
				ivjlbRemain.setHorizontalTextPosition(0);
				ivjlbRemain.setFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjlbRemain.setBounds(157, 45, 188, 23);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjlbRemain;
	}

	public int getNumRow() {
		return numRow;
	}

	public double[] getOrderSlipPage() {
		return orderSlipPage;
	}

	public double[] getPercentSlippage() {
		return percentSlippage;
	}

	public int getProductCount() {
		return productCount;
	}

	public char getProductSortFlag() {
		return productSortFlag;
	}

	/**
	 * Return the ProductSortGride property value.
	 * 
	 * @return ScsGrid
	 *  
	 */
	private ScsGrid getProductSortGride() {
		if (ivjProductSortGride == null) {
			try {
				ivjProductSortGride = new ScsGrid();
				ivjProductSortGride.setName("ProductSortGride");
				ivjProductSortGride.setHorizontalLines(true);
				String ivjLocal46columnSettings[] = {
						"|CENTER|CENTER|30|false|true|false|VARIABLEWIDTH",
						"|LEFT|CENTER|270|false|true|false|VARIABLEWIDTH" };
				ivjProductSortGride.setColumnSettings(ivjLocal46columnSettings);
				ivjProductSortGride.setRowSelectBorder(false);
				ivjProductSortGride.setGridTextFont(new java.awt.Font("dialog",
						java.awt.Font.BOLD, 12));
				ivjProductSortGride.setNumberOfRows(3);
				ivjProductSortGride.setVerticalLines(true);
				ivjProductSortGride.setBounds(470, 89, 284, 60);
				// The product grid is disabled, while the instrument grid only turns off cell
				// selection. In both grids, only the checkboxes react to input.
				ivjProductSortGride.setEnabled(false);
				ivjProductSortGride.setShowHeader(false);
				ivjProductSortGride.setGridTextColor(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjProductSortGride;
	}

	public char[] getProductType() {
		return productType;
	}

	/**
	 * Return the RemainGrid property value.
	 * 
	 * @return ScsGrid
	 *  
	 */
	private ScsGrid getRemainGrid() {
		if (ivjRemainGrid == null) {
			try {
				ivjRemainGrid = new ScsGrid();

				ivjRemainGrid.setName("RemainGrid");
				ivjRemainGrid.setHorizontalLines(true);
				ivjRemainGrid.setLineColor(java.awt.Color.lightGray);
				// The five widths add up to 450 inside the 460-pixel grid. The editors target
				// column 1 (Slip Page) and column 4 (Stop Order Slip Page).
				String ivjLocal40columnSettings[] = {
						"Product|LEFT|CENTER|150|false|true|false|VARIABLEWIDTH",
						"Slip Page|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"Amount|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"%|CENTER|CENTER|60|false|true|false|VARIABLEWIDTH",
						"Stop Order Slip Page|CENTER|CENTER|120|false|true|false|VARIABLEWIDTH" };
				ivjRemainGrid.setColumnSettings(ivjLocal40columnSettings);
				ivjRemainGrid.setBackground(java.awt.Color.black);
				ivjRemainGrid.setGridTextFont(new java.awt.Font("dialog", java.awt.Font.BOLD, 12));
				ivjRemainGrid.setNumberOfRows(22);
				ivjRemainGrid.setHeaderColor(java.awt.Color.white);
				ivjRemainGrid.setVerticalLines(true);
				ivjRemainGrid.setBounds(5, 68, 460, 520);
				ivjRemainGrid.setHeaderBackground(java.awt.Color.blue);
				ivjRemainGrid.setGridTextColor(java.awt.Color.white);
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjRemainGrid;
	}

	public int getRowIdx() {
		return rowIdx;
	}

	public double[] getSlipPage() {
		return slipPage;
	}

	public double[] getSlipPageAmount() {
		return slipPageAmount;
	}

	public char getSlipPageFlag() {
		return slipPageFlag;
	}

	public double[] getStopOrderslipPage() {
		return stopOrderslipPage;
	}

	/**
	 * Return the txtSlippage property value.
	 * 
	 * @return TextPrice
	 *  
	 */
	private TextPrice gettxtSlippage() {
		if (ivjtxtSlippage == null) {
			try {
				ivjtxtSlippage = new fs.ifisd.awt.TextPrice();
				ivjtxtSlippage.setName("txtSlippage");
				ivjtxtSlippage.setLenghtDecimal(2);
				ivjtxtSlippage.setLenghtInteger(4);
				ivjtxtSlippage.setBackground(java.awt.Color.white);
				// At startup this editor spans panel x 156 to 219, and remainGrid_MouseClicked
				// uses that span to detect clicks in the slippage column.
				ivjtxtSlippage.setBounds(156, 88, 63, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtSlippage;
	}

	/**
	 * Return the txtStopOrdSlipPage property value.
	 * 
	 * @return TextPrice
	 *  
	 */
	private TextPrice gettxtStopOrdSlipPage() {
		if (ivjtxtStopOrdSlipPage == null) {
			try {
				ivjtxtStopOrdSlipPage = new fs.ifisd.awt.TextPrice();
				ivjtxtStopOrdSlipPage.setName("txtStopOrdSlipPage");
				ivjtxtStopOrdSlipPage.setLenghtDecimal(2);
				ivjtxtStopOrdSlipPage.setLenghtInteger(6);
				ivjtxtStopOrdSlipPage.setBackground(java.awt.Color.white);
				// This span, x 342 to 465, is the one remainGrid_MouseClicked tests to detect
				// clicks in the stop-order column.
				ivjtxtStopOrdSlipPage.setBounds(342, 88, 123, 20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjtxtStopOrdSlipPage;
	}

	public long[] getUnderlyIdx() {
		return underlyIdx;
	}

	/**
	 * Prints an uncaught exception to stdout.
	 * 
	 * @param exception
	 *            java.lang.Throwable
	 */
	private void handleException(Throwable exception) {
		// Prints and returns without rethrowing, so only the failing step stops and the caller
		// carries on.
		System.out.println("--------- UNCAUGHT EXCEPTION ---------");
		exception.printStackTrace(System.out);
	}

	/**
	 * Registers the one shared handler on the grid, the seven checkboxes, both editors and the
	 * button. It is called only from initialize.
	 */
	private void initConnections() throws Exception {
		getRemainGrid().addMouseListener(ivjEventHandler);
		getchkProd1().addItemListener(ivjEventHandler);
		getchkProd2().addItemListener(ivjEventHandler);
		getchkProd3().addItemListener(ivjEventHandler);
		getchkIns1().addItemListener(ivjEventHandler);
		getchkIns2().addItemListener(ivjEventHandler);
		getchkIns3().addItemListener(ivjEventHandler);
		getchkIns4().addItemListener(ivjEventHandler);
		gettxtStopOrdSlipPage().addKeyListener(ivjEventHandler);
		getbtnSubmit().addActionListener(ivjEventHandler);
		gettxtSlippage().addKeyListener(ivjEventHandler);
	}

	/**
	 * Initializes the panel, its connections and the sort option texts.
	 */
	private void initialize() {
		// Component building and listener registration share one try. The flag and text setup
		// after the catch still runs if building threw.
		try {
			setName("CriteriaViewZeroEquityPanel");
			setLayout(null);
			setSize(800, 600);
			add(getCriteriaPanel(), getCriteriaPanel().getName());
			initConnections();
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
		// Default flags. The sort flags stay unset until a checkbox is used.
		setAllocateMethodFlag('1');
		setSlipPageFlag('1');
		// Both editors start hidden and empty. A grid click makes one visible.
		gettxtSlippage().setVisible(false);
		gettxtSlippage().setText("");
		gettxtStopOrdSlipPage().setVisible(false);
		gettxtStopOrdSlipPage().setText("");
		// getCriteriaPanel applied numRow while it was still 0, so the 22 rows are applied to the
		// grid again here.
		setNumRow(22);
		getRemainGrid().setNumberOfRows(getNumRow());
		getRemainGrid().setHeaderBackground(Color.blue);
		getRemainGrid().setHeaderColor(Color.white);
		getProductSortGride().setLocation(470, 89);
		getProductSortGride().setShowHeader(false);
		getProductSortGride().setGridTextColor(Color.white);

		getInstrumentSortGrid().setLocation(470, 188);
		getInstrumentSortGrid().setShowHeader(false);
		getInstrumentSortGrid().setGridTextColor(Color.white);

		// Option text goes into column 1. Grid row i lies beside checkbox i+1, which records flag
		// digit i+1.
		getProductSortGride().setGridCell(0, 1, "Most Loss descending");
		getProductSortGride().setGridCell(1, 1,
				"Most Avail Port QTY / Mkt OI ascending");
		getProductSortGride().setGridCell(2, 1,
				"Most Avail Port QTY / Mkt QTY ascending");
		getInstrumentSortGrid().setGridCell(0, 1, "Most Loss descending");
		getInstrumentSortGrid().setGridCell(1, 1,
				"Most Avail Port QTY / Mkt OI ascending");
		getInstrumentSortGrid().setGridCell(2, 1,
				"Most Avail Port / Mkt QTY  ascending");
		getInstrumentSortGrid().setGridCell(3, 1, "Nearest Month ascending");

	}

	protected void initScreenVariable() {
	}

	/**
	 * Starts the application.
	 * 
	 * @param args
	 *            an array of command-line arguments
	 */
	public static void main(java.lang.String[] args) {
		// Standalone harness that shows the panel in a frame and exits the JVM when the window
		// closes.
		try {
			java.awt.Frame aFrame;
			aFrame = new java.awt.Frame();
			CriteriaViewZeroEquityPanel aCriteriaViewZeroEquityPanel;
			aCriteriaViewZeroEquityPanel = new CriteriaViewZeroEquityPanel();
			aFrame.add("Center", aCriteriaViewZeroEquityPanel);
			aFrame.setSize(aCriteriaViewZeroEquityPanel.getSize());
			aFrame.addWindowListener(new java.awt.event.WindowAdapter() {
				public void windowClosing(java.awt.event.WindowEvent e) {
					System.exit(0);
				};
			});
			aFrame.show();
			// Frame insets are only known once show has created the native window. Widening the
			// frame by them afterwards keeps the full 800 by 600 content area visible.
			java.awt.Insets insets = aFrame.getInsets();
			aFrame.setSize(aFrame.getWidth() + insets.left + insets.right,
					aFrame.getHeight() + insets.top + insets.bottom);
			aFrame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Exception occurred in main() of fws.ifisd.order.screen.component.BaseOrderPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void onLogin() {
	}

	public void onLogout() {
	}

	/**
	 * Shows the slippage or stop order editor over the clicked row, when the
	 * row accepts input.
	 */
	public void remainGrid_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		// rowIdx is updated before the bounds checks, so even an ignored click moves the row that
		// later key presses use.
		setRowIdx(getRemainGrid().getRowFocus());
		// Converts grid-local coordinates to panel coordinates by adding the grid's location (5,
		// 68). A click at (180, 30) becomes (185, 98).
		int y = mouseEvent.getY() + getRemainGrid().getLocation().y;
		int x = mouseEvent.getX() + getRemainGrid().getLocation().x;
		// Clicks outside the grid's rectangle, in panel coordinates, are ignored. The horizontal
		// check below works the same way.
		if (y < getRemainGrid().getLocation().y
				|| y > getRemainGrid().getLocation().y
						+ getRemainGrid().getSize().height) {
			return;
		}
		if (x < getRemainGrid().getLocation().x
				|| x > getRemainGrid().getLocation().x
						+ getRemainGrid().getSize().width) {
			return;
		}
		// The editor's current horizontal span decides the column. At startup, x 185 falls inside
		// 156 to 219 and so selects the slippage column.
		if (x >= gettxtSlippage().getLocation().x
				&& x <= gettxtSlippage().getLocation().x
						+ gettxtSlippage().getSize().width) {
			// Rows that update did not fill are false here, so clicking them shows no editor.
			if (getInputAble()[getRowIdx()]) {
				// The y offset 88 is 20 pixels below the grid's top at 68, and each row adds 20.
				// Row 3 puts the editor at y 148.
				gettxtSlippage().setLocation(
						getRemainGrid().getColPositionX(1),
						88 + 20 * getRowIdx());
				gettxtSlippage().setVisible(true);
				gettxtSlippage().requestFocus();
				// Loads the cell's current text into the editor and shows an empty field when the
				// cell is null.
				String tmp = getRemainGrid().getGridCell(getRowIdx(), 1);
				gettxtSlippage().setText((tmp == null) ? "" : tmp);
			} else {
				return;
			}
			return;
		}
		// Same steps for the stop-order editor over column 4, using the same y formula.
		if (x >= gettxtStopOrdSlipPage().getLocation().x
				&& x <= gettxtStopOrdSlipPage().getLocation().x
						+ gettxtStopOrdSlipPage().getSize().width) {
			if (getInputAble()[getRowIdx()]) {
				gettxtStopOrdSlipPage().setLocation(
						getRemainGrid().getColPositionX(4),
						88 + 20 * getRowIdx());
				gettxtStopOrdSlipPage().setVisible(true);
				gettxtStopOrdSlipPage().requestFocus();
				String tmp = getRemainGrid().getGridCell(getRowIdx(), 4);
				gettxtStopOrdSlipPage().setText((tmp == null) ? "" : tmp);
			}
			return;
		}
	}

	public void requestFocus() {
	}

	public void resetMessage() {
	}

	public void resize() {
	}

	/**
	 * Stores the account first, so the AP0 built next and passed to changeMessage at index 0
	 * carries the new account.
	 */
	public void setAccID(java.lang.String newAccID) {
		accID = newAccID;
		changeMessage(0, generateAP0());
	}

	public void setAllocateMethodFlag(char newAllocateMethodFlag) {
		allocateMethodFlag = newAllocateMethodFlag;
	}

	public void setInputAble(boolean[] newInputAble) {
		inputAble = newInputAble;
	}

	public void setInstSortFlag(char newInstSortFlag) {
		InstSortFlag = newInstSortFlag;
	}

	public void setNumRow(int newNumRow) {
		numRow = newNumRow;
	}

	public void setOrderSlipPage(double[] newOrderSlipPage) {
		orderSlipPage = newOrderSlipPage;
	}

	public void setPercentSlippage(double[] newPercentSlippage) {
		percentSlippage = newPercentSlippage;
	}

	public void setProductCount(int newProductCount) {
		productCount = newProductCount;
	}

	public void setProductSortFlag(char newProductSortFlag) {
		productSortFlag = newProductSortFlag;
	}

	public void setProductType(char[] newProductType) {
		productType = newProductType;
	}

	public void setRepaint(boolean r) {
	}

	public void setRowIdx(int newRowIdx) {
		rowIdx = newRowIdx;
	}

	public void setSlipPage(double[] newSlipPage) {
		slipPage = newSlipPage;
	}

	public void setSlipPageAmount(double[] newSlipPageAmount) {
		slipPageAmount = newSlipPageAmount;
	}

	public void setSlipPageFlag(char newSlipPageFlag) {
		slipPageFlag = newSlipPageFlag;
	}

	public void setStopOrderslipPage(double[] newStopOrderslipPage) {
		stopOrderslipPage = newStopOrderslipPage;
	}

	public void setUnderlyIdx(long[] newUnderlyIdx) {
		underlyIdx = newUnderlyIdx;
	}

	/**
	 * Keys on the slippage editor. RIGHT switches to the stop-order editor, UP and DOWN write the
	 * text back to the grid, and ENTER writes to the focused row.
	 */
	public void txtSlippage_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		String tmp = gettxtSlippage().getText().trim();
		switch (keyEvent.getKeyCode()) {
		// Switching happens only when the editor holds text. The slippage text is not written to
		// the grid here, and the editor is just hidden.
		case java.awt.event.KeyEvent.VK_RIGHT:
			if (tmp != null && tmp.length() > 0) {
				gettxtSlippage().setVisible(false);
				gettxtStopOrdSlipPage().requestFocus();
				gettxtStopOrdSlipPage().setVisible(true);
				String t = getRemainGrid().getGridCell(getRowIdx(), 4);
				gettxtStopOrdSlipPage().setText((t == null) ? "" : t);
			}
			break;
		// Nothing happens at row 0. Otherwise the text is written to column 1 of rowIdx, and the
		// editor is placed on that same row and reloaded from the cell, since rowIdx is not
		// changed here.
		case java.awt.event.KeyEvent.VK_UP:
			if (getRowIdx() == 0) {
				return;
			}
			getRemainGrid().setGridCell(getRowIdx(), 1,
					gettxtSlippage().getText());
			gettxtSlippage().setLocation(getRemainGrid().getColPositionX(1),
					88 + 20 * getRowIdx());
			gettxtSlippage().setText(getRemainGrid().getGridCell(getRowIdx(), 1));
			break;
		// The lower bound is numRow - 1, which is row 21 after initialize. Otherwise this branch
		// does the same as UP.
		case java.awt.event.KeyEvent.VK_DOWN:
			if (getRowIdx() == getNumRow() - 1) {
				return;
			}
			getRemainGrid().setGridCell(getRowIdx(), 1,
					gettxtSlippage().getText());
			gettxtSlippage().setLocation(getRemainGrid().getColPositionX(1),
					88 + 20 * getRowIdx());
			gettxtSlippage().setText(getRemainGrid().getGridCell(getRowIdx(), 1));
			break;
		case java.awt.event.KeyEvent.VK_ENTER:
			// ENTER takes the row from the grid's focus rather than the stored rowIdx, so it
			// writes to whichever row the grid currently has focused, even when the text is empty.
			setRowIdx(getRemainGrid().getRowFocus());
			// The current row's flag is checked here, so ENTER writes only into an editable row.
			if (getInputAble()[getRowIdx()]) {
				getRemainGrid().setGridCell(getRowIdx(), 1,
						gettxtSlippage().getText());
				gettxtSlippage().setLocation(
						getRemainGrid().getColPositionX(1),
						88 + 20 * getRowIdx());
			}
			break;
		}
	}

	/**
	 * Mirrors txtSlippage_KeyPressed for column 4. LEFT returns to the slippage editor, and ENTER
	 * does nothing when the field is empty.
	 */
	public void txtStopOrdSlipPage_KeyPressed(java.awt.event.KeyEvent keyEvent) {
		String tmp = gettxtStopOrdSlipPage().getText().trim();
		switch (keyEvent.getKeyCode()) {
		case java.awt.event.KeyEvent.VK_LEFT:
			// The switch happens only when this editor holds text. The stop-order text is not
			// saved to the grid before the editor is hidden.
			if (tmp != null && tmp.length() > 0) {
				gettxtStopOrdSlipPage().setVisible(false);
				gettxtSlippage().requestFocus();
				gettxtSlippage().setVisible(true);
				String t = getRemainGrid().getGridCell(getRowIdx(), 1);
				gettxtSlippage().setText((t == null) ? "" : t);
			}
			break;
		case java.awt.event.KeyEvent.VK_UP:
			// Like the slippage editor, UP and DOWN write column 4 of the unchanged rowIdx and
			// reload the editor from that cell.
			if (getRowIdx() == 0) {
				return;
			}
			getRemainGrid().setGridCell(getRowIdx(), 4,
					gettxtStopOrdSlipPage().getText());
			gettxtStopOrdSlipPage().setLocation(
					getRemainGrid().getColPositionX(4), 88 + 20 * getRowIdx());
			gettxtStopOrdSlipPage().setText(
					getRemainGrid().getGridCell(getRowIdx(), 4));
			break;
		case java.awt.event.KeyEvent.VK_DOWN:
			if (getRowIdx() == getNumRow() - 1) {
				return;
			}
			getRemainGrid().setGridCell(getRowIdx(), 4,
					gettxtStopOrdSlipPage().getText());
			gettxtStopOrdSlipPage().setLocation(
					getRemainGrid().getColPositionX(4), 88 + 20 * getRowIdx());
			gettxtStopOrdSlipPage().setText(
					getRemainGrid().getGridCell(getRowIdx(), 4));
			break;
		case java.awt.event.KeyEvent.VK_ENTER:
			// An empty or blank field makes ENTER do nothing, which leaves both the grid cell and
			// rowIdx unchanged.
			if (tmp == null || tmp.length() == 0)
				return;
			setRowIdx(getRemainGrid().getRowFocus());
			// The current row's flag is checked here, so ENTER writes only into an editable row.
			if (getInputAble()[getRowIdx()]) {
				getRemainGrid().setGridCell(getRowIdx(), 4,
						gettxtStopOrdSlipPage().getText());
				gettxtStopOrdSlipPage().setLocation(
						getRemainGrid().getColPositionX(4),
						88 + 20 * getRowIdx());
				// Reloads the editor from the cell just written, so it shows what the grid now
				// holds.
				gettxtStopOrdSlipPage().setText(
						getRemainGrid().getGridCell(getRowIdx(), 4));
			}
			break;
		}
	}

	/**
	 * Fills the grid from an RP0 reply. This runs only after the reply has been parsed.
	 */
	public void update(Observable msg) {
		fws.ifisd.order.msg.order_web.RP0 rp0 = fws.ifisd.order.msg.order_web.RP0
				.parse(msg);
		// A reply that fails to parse or has no lines leaves the grid, the stored arrays and
		// inputAble as they were.
		if (rp0 == null || rp0.getLineCount() <= 0) {
			return;
		}
		// Every row starts as not editable, and only rows that receive a line below become
		// editable.
		boolean[] input = new boolean[getNumRow()];
		for (int i = 0; i < getNumRow(); i++) {
			input[i] = false;
		}
		rp0.getProduct();
		// The reply's arrays are stored by reference and later sent as they are by generateAFC.
		double[] slip = rp0.getSlippageRate();
		setSlipPage(slip);
		double[] slipPage = rp0.getSlipPageAmount();
		setSlipPageAmount(slipPage);
		double[] pcslip = rp0.getPercentSlippage();
		setPercentSlippage(pcslip);
		long[] underly = rp0.getUnderlyingIndex();
		setUnderlyIdx(underly);
		// Each underlying index from the reply is used directly as an array index into this table
		// to read the product's name.
		fws.ifisd.market.data.Underlying[] ud = fws.ifisd.market.data.UnderlyingTable
				.getUnderlyingTable();
		// Grid repainting is suspended while cells are written and switched back on once all rows
		// are filled.
		getRemainGrid().setRepaint(false);
		char[] ptype = new char[(int) rp0.getLineCount()];
		// The line count must not exceed numRow, because input has numRow entries. With 5 lines,
		// rows 0 to 4 become editable, and rows 5 to 21 keep whatever text they held but are not
		// editable.
		for (int i = 0; i < rp0.getLineCount(); i++) {
			input[i] = true;
			String underlyName = ud[(int) underly[i]].getName();
			ptype[i] = ud[(int) underly[i]].getType();
			getRemainGrid().setGridCell(i, 0, underlyName);
			// Column 1 receives the slippage rate as text by string concatenation, for example 0.5
			// becomes "0.5". Columns 2 to 4 are not written here.
			getRemainGrid().setGridCell(i, 1, "" + slip[i]);
		}
		getRemainGrid().setRepaint(true);
		// inputAble is replaced only after the grid is filled, so the click and key handlers see
		// flags that match the new rows.
		setInputAble(input);
	}

	public void updateBsctByTime(Object[] bsctObject) {
	}

	public void updateBsctSometimes(Object[] bsctObject) {
	}
}
