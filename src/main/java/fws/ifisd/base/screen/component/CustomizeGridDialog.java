/*
 * Lets the user pick and order a grid's columns: the left AWT list shows every column available
 * from a ColumnSelectable table, and the right list shows the columns the table currently applies.
 * The Add, Remove and Move buttons first edit the right list and then call refreshCustomColData
 * with the same selected indexes, so modifyColumnSetting stays index-for-index with that list. Its
 * entries are comma-separated strings whose second field is a width. With Preview on, each change
 * goes to the table at once through setDefaultColumnSetting, which asks the owning screen to
 * resend its messages; with Preview off, OK applies the accumulated array. Cancel reapplies
 * currentColumnSetting, and Reset reloads the table's defaults, so setColumnSelectTable must be
 * called before any list is filled.
 */
package fws.ifisd.base.screen.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.component.BaseDialog;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnList;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.ScreenFunction;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Frame;
import java.awt.List;
import java.awt.TextArea;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * The dialog is an ActionListener only for actionPerformed below, which describes one right-list
 * entry; button, checkbox and window events all go through ivjEventHandler instead.
 */
public class CustomizeGridDialog extends BaseDialog implements ActionListener 
{
	private Button ivjAddButton = null;
	private Button ivjCancelButton = null;
	/**
	 * One handler instance serves every component; initConnections registers it on the dialog,
	 * both checkboxes and all seven buttons.
	 */
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private TextArea ivjNoteTxtArea = null;
	private Button ivjOKButton = null;
	private Button ivjRemoveButton = null;
	private Button ivjResetButton = null;
	private SmoothLabel ivjSelectFieldLabel = null;
	private List ivjSelectFieldLists = null;

	/**
	 * Entries here are split on '|' rather than ','; only actionPerformed reads them, indexed by
	 * the right list's selected row.
	 */
	private String[] customColSetting = null;
	private ColumnList customColList = null;
	/**
	 * Handed to customColList as its column list by oKButton_MouseClicked; getTmpCustomV recreates
	 * it if it has been set to null.
	 */
	private Vector tmpCustomVec = new Vector();

	private Button ivjMoveDownButton = null;
	private Button ivjMoveUpButton = null;
	private SmoothLabel ivjCustomFieldLabel = null;
	private List ivjCustomFieldLists = null;
	private Checkbox ivjPreviewChkBox = null;
	/**
	 * Starts true to match the Preview checkbox's initial state. While true, refreshCustomColData
	 * and resetButton_ActionPerformed push every change to the table immediately; while false,
	 * only OK pushes modifyColumnSetting.
	 */
	private boolean hasPreview = true;
	private BaseScreen screen = null;
	private Checkbox ivjSelectAllChkBox = null;
	private SmoothLabel ivjSeperatorLine1 = null;
	private SmoothLabel ivjSeperatorLine2 = null;
	static private CustomizeGridDialog customDialog = null;
	/**
	 * Action codes that select the branch in refreshCustomColData; MOVE_UP and MOVE_DOWN share its
	 * copy step and differ only in swap direction.
	 */
	private static final int ADD = 1, REMOVE = 2, MOVE_UP = 3, MOVE_DOWN = 4;
	/**
	 * Display label that showList appends to the order-flag entry; the endsWith test there keeps
	 * it from being appended twice.
	 */
	private static final String headerOrderFlag = "BT/CONDITION FLAG";
	/**
	 * Prefix identifying the order-flag column; setDefaultColumnSetting rewrites any entry
	 * starting with it to a fixed scaled width and alignment R.
	 */
	private static final String orderFlagSetting = "OrderFlag";
	/**
	 * Set by the first Reset so the defaults' widths are rescaled only once.
	 */
	private boolean isReset = false;

	public ColumnSelectable columnSelectTable;
	/**
	 * columnSettingAll and defaultColumnSetting are overwritten from the table on every call to
	 * their getters, so they only cache the last value read.
	 */
	String[] columnSettingAll = null;
	String[] defaultColumnSetting = null;
	/**
	 * Baseline setting that Cancel reapplies; filled lazily by getCurrentColumnSetting and
	 * replaced with the table's applied setting on OK.
	 */
	String[] currentColumnSetting = null;
	/**
	 * Working copy edited by refreshCustomColData; it is null until the first edit or Cancel, and
	 * row i matches row i of the right list.
	 */
	String[] modifyColumnSetting = null;
	// if there is no default column setting, then this test column is used instead
	private static final String[] emptyColumnSetting = { "blank,10,R" };

	/**
	 * Indexes selected when the last Add, Remove or Move started; both the list edit and
	 * refreshCustomColData read this same array.
	 */
	public int[] position;

	/**
	 * Routes AWT events by comparing the event source with each lazily created component and
	 * forwarding to the matching connEtoC wrapper; the window methods other than windowClosing do
	 * nothing.
	 */
	class IvjEventHandler
		implements
			ActionListener,
			ItemListener,
			java.awt.event.WindowListener
	{
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			if (e.getSource() == CustomizeGridDialog.this.getAddButton())
				connEtoC12(e);
			if (e.getSource() == CustomizeGridDialog.this.getRemoveButton())
				connEtoC3(e);
			if (e.getSource() == CustomizeGridDialog.this.getMoveUpButton())
				connEtoC4(e);
			if (e.getSource() == CustomizeGridDialog.this.getMoveDownButton())
				connEtoC5(e);
			if (e.getSource() == CustomizeGridDialog.this.getOKButton())
				connEtoC6(e);
			if (e.getSource() == CustomizeGridDialog.this.getCancelButton())
				connEtoC2(e);
			if (e.getSource() == CustomizeGridDialog.this.getResetButton())
				connEtoC7(e);
		};

		public void itemStateChanged(java.awt.event.ItemEvent e)
		{
			if (e.getSource() == CustomizeGridDialog.this.getPreviewChkBox())
				connEtoC10(e);
			if (e.getSource() == CustomizeGridDialog.this.getSelectAllChkBox())
				connEtoC11(e);
		};

		public void windowActivated(
			java.awt.event.WindowEvent e)
		{
		};

		public void windowClosed(java.awt.event.WindowEvent e)
		{
		};

		public void windowClosing(java.awt.event.WindowEvent e)
		{
			// Closing the window disposes the dialog without touching the table, so any changes
			// already previewed stay applied.
			if (e.getSource() == CustomizeGridDialog.this)
				connEtoC1(e);
		};

		public void windowDeactivated(
			java.awt.event.WindowEvent e)
		{
		};

		public void windowDeiconified(
			java.awt.event.WindowEvent e)
		{
		};

		public void windowIconified(java.awt.event.WindowEvent e)
		{
		};

		public void windowOpened(java.awt.event.WindowEvent e)
		{
		};
	};

	/**
	 * Only this constructor calls initialize(), so only it builds the components and registers the
	 * listeners; the other three just pass their arguments to BaseDialog.
	 */
	public CustomizeGridDialog(Frame parent)
	{
		super(parent);
		initialize();
	}
	public CustomizeGridDialog(java.awt.Frame parent, String title)
	{
		super(parent, title);
	}
	public CustomizeGridDialog(
		java.awt.Frame parent,
		String title,
		boolean modal)
	{
		super(parent, title, modal);
	}
	public CustomizeGridDialog(java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
	}

	public void actionPerformed(java.awt.event.ActionEvent e)
	{

		String GAB = "	";
		// Runs only for events whose source is the right list, such as a double-click on an entry.
		// The selected row indexes customColSetting, e.g. the entry "Name|L|x|80" shows "COLUMN
		// NAME: Name", "ALIGN: L" and "WIDTH: 80" separated by tabs; the third field is not shown.
		if (e.getSource() == getCustomFieldLists())
		{
			List tmpl = (List) e.getSource();
			int index = tmpl.getSelectedIndex();
			String element = customColSetting[index];
			String[] list = FieldsList.list(element, '|');

			String line1 =
				"COLUMN NAME: "
					+ list[0]
					+ GAB
					+ "ALIGN: "
					+ list[1]
					+ GAB
					+ "WIDTH: "
					+ list[3]
					+ "\n";
			getNoteTxtArea().setText("");
			getNoteTxtArea().setText(line1);
		}
	}

	public void addButton_ActionPerformed(
		java.awt.event.ActionEvent actionEvent)
	{
		// java.awt.List returns an empty array, not null, when nothing is selected, so both steps
		// then run with no indexes and add nothing.
		setPosition(getSelectFieldLists().getSelectedIndexes());

		if (getPosition() != null)
		{
			addFieldToCustomList(getPosition());
			refreshCustomColData(getPosition(), ADD);
		}
	}

	/**
	 * Copies each selected left-list item to the end of the right list and builds a note such as
	 * "Adding Field A , B" from the items in selection order.
	 */
	public void addFieldToCustomList(int[] delpos)
	{
		String note = "Adding Field";
		int maxlist = 0;
		for (int i = 0; i < delpos.length; i++)
		{
			String item = getSelectFieldLists().getItem(delpos[i]);
			maxlist = getCustomFieldLists().getItems().length;
			// Items are appended uppercased in ascending index order; refreshCustomColData's ADD
			// branch appends the matching settings in the same order, which keeps list and array
			// aligned.
			getCustomFieldLists().add(item.toUpperCase(), maxlist);
			getSelectFieldLists().deselect(delpos[i]);

			if (i == 0)
				note = note + " " + item;
			else
				note = note + " , " + item;

		}
		setNoteToUser(note);
	}

	/**
	 * Reapplies the baseline so the table drops any previewed edits, then resets
	 * modifyColumnSetting to a separate copy, so later edits start from the baseline without
	 * writing into its array.
	 */
	public void cancelButton_ActionPerformed(
		java.awt.event.ActionEvent actionEvent)
	{
		setDefaultColumnSetting(getCurrentColumnSetting());
		modifyColumnSetting =
			new String[getCurrentColumnSetting().length];
		for (int i = 0; i < modifyColumnSetting.length; i++)
			modifyColumnSetting[i] = getCurrentColumnSetting()[i];
		setVisible(false);
	}

	public void clear()
	{
	}

	/**
	 * Each connEtoC wrapper calls one handler inside a catch of Throwable; the button wrappers
	 * also print a label through IFisdSystem before passing the throwable to handleException.
	 */
	private void connEtoC1(java.awt.event.WindowEvent arg1)
	{
		try
		{
			dispose();
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void connEtoC10(java.awt.event.ItemEvent arg1)
	{
		try
		{
			previewChkBox_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void connEtoC11(java.awt.event.ItemEvent arg1)
	{
		try
		{
			selectAllChkBox_ItemStateChanged(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
	}
	private void connEtoC12(java.awt.event.ActionEvent arg1)
	{
		try
		{
			addButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			IFisdSystem.println("add button exception");
			handleException(ivjExc);
		}
	}
	private void connEtoC2(java.awt.event.ActionEvent arg1)
	{
		try
		{
			cancelButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			IFisdSystem.println("cancel button exception");
			handleException(ivjExc);
		}
	}

	private void connEtoC3(java.awt.event.ActionEvent arg1)
	{
		try
		{
			removeButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			IFisdSystem.println("remove button exception");
			handleException(ivjExc);
		}
	}
	private void connEtoC4(java.awt.event.ActionEvent arg1)
	{
		try
		{
			moveUpButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			IFisdSystem.println("move up exception");
			handleException(ivjExc);
		}
	}
	private void connEtoC5(java.awt.event.ActionEvent arg1)
	{
		try
		{
			moveDownButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			IFisdSystem.println("move down exception");
			handleException(ivjExc);
		}
	}
	private void connEtoC6(java.awt.event.ActionEvent arg1)
	{
		try
		{
			oKButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			IFisdSystem.println("ok button exception");
			handleException(ivjExc);
		}
	}

	private void connEtoC7(java.awt.event.ActionEvent arg1)
	{
		try
		{
			resetButton_ActionPerformed(arg1);
		} catch (java.lang.Throwable ivjExc)
		{
			IFisdSystem.println("reset button exception");
			handleException(ivjExc);
		}
	}

	/**
	 * Component getters create their widget on first call and return the same instance afterwards;
	 * bounds are absolute pixels because initialize sets a null layout.
	 */
	private Button getAddButton()
	{
		if (ivjAddButton == null)
		{
			try
			{
				ivjAddButton = new java.awt.Button();
				ivjAddButton.setName("AddButton");
				ivjAddButton.setBounds(167, 85, 70, 23);
				ivjAddButton.setLabel("Add");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjAddButton;
	}

	private Button getCancelButton()
	{
		if (ivjCancelButton == null)
		{
			try
			{
				ivjCancelButton = new java.awt.Button();
				ivjCancelButton.setName("CancelButton");
				ivjCancelButton.setBounds(181, 355, 56, 23);
				ivjCancelButton.setLabel("Cancel");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCancelButton;
	}

	/**
	 * @return the column select table
	 */
	public ColumnSelectable getColumnSelectTable()
	{
		return columnSelectTable;
	}

	public String[] getColumnSettingAll()
	{
		// all fields for table column
		columnSettingAll = getColumnSelectTable().getColumnSettingAll();
		return columnSettingAll;
	}

	public String[] getCurrentColumnSetting()
	{
		// On first call the baseline is taken as a copy of the table's defaults with widths scaled
		// by getOldMulx. Scaling the copy in place leaves the array returned by the table
		// unchanged.
		if (currentColumnSetting == null)
		{
			currentColumnSetting = new String[
				getDefaultColumnSetting().length];
			for (int i = 0; i < currentColumnSetting.length; i++)
			{
				currentColumnSetting[i] = getDefaultColumnSetting()[i];
			}
			changeWidthColumnSetting(currentColumnSetting);
		}
			return currentColumnSetting;
	}

	private SmoothLabel getCustomFieldLabel()
	{
		if (ivjCustomFieldLabel == null)
		{
			try
			{
				ivjCustomFieldLabel = new SmoothLabel();
				ivjCustomFieldLabel.setName("CustomFieldLabel");
				ivjCustomFieldLabel.setFont(
					new java
						.awt
						.Font("dialog", java.awt.Font.BOLD, 12));
				ivjCustomFieldLabel.setText("To Customize Fields :");
				ivjCustomFieldLabel.setBounds(252, 31, 127, 23);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCustomFieldLabel;
	}

	private List getCustomFieldLists()
	{
		if (ivjCustomFieldLists == null)
		{
			try
			{
				ivjCustomFieldLists = new java.awt.List();
				ivjCustomFieldLists.setName("CustomFieldLists");
				ivjCustomFieldLists.setBounds(252, 62, 138, 197);

				// Multiple mode lets Remove and Move act on several rows at once, so their
				// handlers receive arrays of indexes.
				ivjCustomFieldLists.setMultipleMode(true);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjCustomFieldLists;
	}

	/**
	 * @return String[]
	 */
	public String[] getDefaultColumnSetting()
	{
		// Read afresh from the table on every call, so it reflects the table's current defaults
		// rather than a cached copy.
		defaultColumnSetting =
			getColumnSelectTable().getColumnSettingDefault();
		return defaultColumnSetting;
	}

	private Button getMoveDownButton()
	{
		if (ivjMoveDownButton == null)
		{
			try
			{
				ivjMoveDownButton = new java.awt.Button();
				ivjMoveDownButton.setName("MoveDownButton");
				ivjMoveDownButton.setBounds(167, 215, 70, 23);
				ivjMoveDownButton.setLabel("Move Down");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjMoveDownButton;
	}

	private Button getMoveUpButton()
	{
		if (ivjMoveUpButton == null)
		{
			try
			{
				ivjMoveUpButton = new java.awt.Button();
				ivjMoveUpButton.setName("MoveUpButton");
				ivjMoveUpButton.setBounds(167, 173, 70, 23);
				ivjMoveUpButton.setLabel("Move Up");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjMoveUpButton;
	}

	/**
	 * Returns a new array with each entry's second comma field scaled by getMultiplierX and
	 * truncated, e.g. "Name,100,L" with a multiplier of 1.5 gives "Name,150,L"; the other fields
	 * are copied unchanged.
	 */
	public String[] getNewColumnSetting(String[] colSetting)
	{
		String[] newColumnSetting = new String[colSetting.length];
		for (int i = 0; i < colSetting.length; i++)
		{
			String[] list =
				FieldsList.list(colSetting[i], ',');
			String temp = "";
			for (int col = 0; col < list.length; col++)
			{
				if (col == 1)
				{
					int width = StringUtils.strToInt(list[col]);
					int newWidth =
						(int) (width * ScreenFunction.getMultiplierX());
					temp = temp + newWidth + ",";
				} else
					temp = temp + list[col] + ",";
			}
			// Each field was written with a trailing comma, so the one after the last field is
			// removed here.
			if (temp.lastIndexOf(",") == temp.length() - 1)
				temp = temp.substring(0, temp.length() - 1);
			newColumnSetting[i] = temp;
		}
		return newColumnSetting;
	}

	private TextArea getNoteTxtArea()
	{
		if (ivjNoteTxtArea == null)
		{
			try
			{
				// Read-only, vertically scrolling area used for every message to the user;
				// setNoteToUser and actionPerformed overwrite its whole text.
				ivjNoteTxtArea =
					new java.awt.TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
				ivjNoteTxtArea.setName("NoteTxtArea");
				ivjNoteTxtArea.setText("Column Description");
				ivjNoteTxtArea.setBackground(java.awt.SystemColor.control);
				ivjNoteTxtArea.setForeground(java.awt.Color.darkGray);
				ivjNoteTxtArea.setBounds(15, 298, 377, 44);
				ivjNoteTxtArea.setEnabled(true);
				ivjNoteTxtArea.setEditable(false);

			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjNoteTxtArea;
	}

	private Button getOKButton()
	{
		if (ivjOKButton == null)
		{
			try
			{
				ivjOKButton = new java.awt.Button();
				ivjOKButton.setName("OKButton");
				ivjOKButton.setBounds(111, 355, 56, 23);
				ivjOKButton.setLabel("OK");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjOKButton;
	}

	public int[] getPosition()
	{
		return position;
	}

	private Checkbox getPreviewChkBox()
	{
		if (ivjPreviewChkBox == null)
		{
			try
			{
				ivjPreviewChkBox = new Checkbox();
				ivjPreviewChkBox.setName("PreviewChkBox");
				ivjPreviewChkBox.setBounds(252, 263, 91, 23);
				ivjPreviewChkBox.setLabel("Preview");
				ivjPreviewChkBox.setState(true);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjPreviewChkBox;
	}

	private Button getRemoveButton()
	{
		if (ivjRemoveButton == null)
		{
			try
			{
				ivjRemoveButton = new java.awt.Button();
				ivjRemoveButton.setName("RemoveButton");
				ivjRemoveButton.setBounds(167, 128, 70, 23);
				ivjRemoveButton.setLabel("Remove");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjRemoveButton;
	}

	private Button getResetButton()
	{
		if (ivjResetButton == null)
		{
			try
			{
				ivjResetButton = new java.awt.Button();
				ivjResetButton.setName("ResetButton");
				ivjResetButton.setBounds(252, 355, 56, 23);
				ivjResetButton.setLabel("Reset");
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjResetButton;
	}

	private Checkbox getSelectAllChkBox()
	{
		if (ivjSelectAllChkBox == null)
		{
			try
			{
				ivjSelectAllChkBox = new Checkbox();
				ivjSelectAllChkBox.setName("SelectAllChkBox");
				ivjSelectAllChkBox.setBounds(15, 263, 91, 23);
				ivjSelectAllChkBox.setLabel("Select All");
				ivjSelectAllChkBox.setState(false);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjSelectAllChkBox;
	}

	private SmoothLabel getSelectFieldLabel()
	{
		if (ivjSelectFieldLabel == null)
		{
			try
			{
				ivjSelectFieldLabel = new SmoothLabel();
				ivjSelectFieldLabel.setName("SelectFieldLabel");
				ivjSelectFieldLabel.setFont(
					new java
						.awt
						.Font("dialog", java.awt.Font.BOLD, 12));
				ivjSelectFieldLabel.setText("To Select Fields :");
				ivjSelectFieldLabel.setBounds(15, 31, 100, 23);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjSelectFieldLabel;
	}

	private List getSelectFieldLists()
	{
		if (ivjSelectFieldLists == null)
		{
			try
			{
				// Shows four rows before scrolling; multiple mode lets Add and Select All work on
				// several columns at once.
				ivjSelectFieldLists = new java.awt.List(4);
				ivjSelectFieldLists.setName("SelectFieldLists");
				ivjSelectFieldLists.setBounds(15, 62, 138, 197);
				ivjSelectFieldLists.setVisible(true);
				ivjSelectFieldLists.setMultipleMode(true);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjSelectFieldLists;
	}

	private SmoothLabel getSeperatorLine1()
	{
		if (ivjSeperatorLine1 == null)
		{
			try
			{
				ivjSeperatorLine1 = new SmoothLabel();
				ivjSeperatorLine1.setName("SeperatorLine1");
				ivjSeperatorLine1.setText("");
				ivjSeperatorLine1.setBackground(java.awt.Color.gray);
				ivjSeperatorLine1.setBounds(15, 54, 375, 1);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjSeperatorLine1;
	}

	private SmoothLabel getSeperatorLine2()
	{
		if (ivjSeperatorLine2 == null)
		{
			try
			{
				ivjSeperatorLine2 = new SmoothLabel();
				ivjSeperatorLine2.setName("SeperatorLine2");
				ivjSeperatorLine2.setText("");
				ivjSeperatorLine2.setBackground(java.awt.Color.gray);
				ivjSeperatorLine2.setBounds(15, 288, 375, 1);
			} catch (java.lang.Throwable ivjExc)
			{
				handleException(ivjExc);
			}
		}
		return ivjSeperatorLine2;
	}

	/**
	 * @return Vector
	 */
	public Vector getTmpCustomV()
	{
		if (tmpCustomVec == null)
			tmpCustomVec = new Vector();
		return tmpCustomVec;
	}

	public void gridFieldLists_MouseClicked(java.awt.event.MouseEvent me)
	{
		getNoteTxtArea().setText("");
	}

	private void handleException(java.lang.Throwable exception)
	{
	}

	public boolean hasDuplicateFieldAtPos(int pos)
	{
		// check to see if the customized list has already had the same
		// field selected, if it has, return true, otherwise, return false.
		boolean dup = false;
		String[] sellist = getSelectFieldLists().getItems();
		String[] cuslist = getCustomFieldLists().getItems();
		if (sellist != null && cuslist != null)
		{
			for (int i = 0; i < cuslist.length; i++)
			{
				// Right-list items are stored uppercased by addFieldToCustomList, so the match
				// ignores case. pos must be a valid index into the left list.
				if (cuslist[i].equalsIgnoreCase(sellist[pos]))
				{
					dup = true;
					break;
				}
			}
		} else
			return true;
		return dup;
	}

	private void initConnections() throws java.lang.Exception
	{
		// Only the dialog, the two checkboxes and the buttons get the handler; neither list is
		// registered here.
		this.addWindowListener(this.ivjEventHandler);
		getPreviewChkBox().addItemListener(ivjEventHandler);
		getSelectAllChkBox().addItemListener(ivjEventHandler);
		getAddButton().addActionListener(ivjEventHandler);
		getRemoveButton().addActionListener(ivjEventHandler);
		getMoveUpButton().addActionListener(ivjEventHandler);
		getMoveDownButton().addActionListener(ivjEventHandler);
		getOKButton().addActionListener(ivjEventHandler);
		getCancelButton().addActionListener(ivjEventHandler);
		getResetButton().addActionListener(ivjEventHandler);
	}

	/**
	 * Initiating the Field(both selected field and customized filed lists).
	 */
	public void initField()
	{
		initFieldOfSelectedCol(getSelectFieldLists());
		initFieldOfCustomizeCol(getCustomFieldLists());
	}

	public void initFieldOfCustomizeCol(List gridList)
	{
		// Fills the right list from the setting the table currently applies, as opposed to
		// initFieldOfCustomizeColbyDefault, which uses the table's original defaults.
		gridList.removeAll();
		String title = null;
			String[] temp =
				getColumnSelectTable().getDefaultColumnSetting();
		// Array equals is identity, so this matches only when the table hands back the same
		// placeholder array that setDefaultColumnSetting passed it, and the list then stays empty
		// instead of showing a BLANK row.
		if (emptyColumnSetting.equals(temp))
			temp = new String[0];
		showList(temp, gridList);
	}
	public void initFieldOfCustomizeColbyDefault(List gridList)
	{

		// Used by Reset: the right list is rebuilt from the table's original default setting.
		gridList.removeAll();
		String title = null;
		String[] temp =
			getColumnSelectTable().getColumnSettingDefault();
		showList(temp, gridList);
	}
	// Show the list of all available columns.
	public void initFieldOfSelectedCol(List selectList)
	{
		// Both list fillers clear the list first, so calling them again replaces the rows rather
		// than adding duplicates.
		selectList.removeAll();
		String title = null;
		String[] temp = getColumnSelectTable().getColumnSettingAll();
				
		showList(temp, selectList);
	}
	/**
	 * This method initializes all components
	 */
	private void initialize()
	{
		try
		{
			// Builds the fixed 412 by 396 dialog with a null layout, adds every component under
			// its own name, then registers listeners; any Throwable stops the remaining steps and
			// goes to handleException.
			setName("CustomizeGridDialog");
			setResizable(false);
			setLayout(null);
			setSize(412, 396);
			setVisible(false);
			setTitle("IFIS: Customisation System");

			add(
				getSelectFieldLists(),
				getSelectFieldLists().getName());
			add(
				getCustomFieldLists(),
				getCustomFieldLists().getName());
			add(getAddButton(), getAddButton().getName());
			add(
				getRemoveButton(),
				getRemoveButton().getName());
			add(getOKButton(), getOKButton().getName());
			add(getResetButton(), getResetButton().getName());
			add(
				getCancelButton(),
				getCancelButton().getName());
			add(
				getNoteTxtArea(),
				getNoteTxtArea().getName());
			add(
				getSelectFieldLabel(),
				getSelectFieldLabel().getName());
			add(
				getCustomFieldLabel(),
				getCustomFieldLabel().getName());
			add(
				getMoveUpButton(),
				getMoveUpButton().getName());
			add(
				getMoveDownButton(),
				getMoveDownButton().getName());
			add(
				getPreviewChkBox(),
				getPreviewChkBox().getName());
			add(
				getSelectAllChkBox(),
				getSelectAllChkBox().getName());
			add(
				getSeperatorLine1(),
				getSeperatorLine1().getName());
			add(
				getSeperatorLine2(),
				getSeperatorLine2().getName());
			initConnections();


		} catch (java.lang.Throwable ivjExc)
		{
			handleException(ivjExc);
		}
		// Runs after the try so the Preview box is checked even if setup failed part way, matching
		// hasPreview's initial true.
		getPreviewChkBox().setState(true);
	}

	public void liveUpdateColData()
	{
		// With Preview on, rebuilds the screen's data by clearing its messages, requesting them
		// again and running its own query, in that order.
		if (hasPreview)
		{
			screen.removeMessages();
			screen.requestMessage();
			screen.selfQryMessage();
		}
	}

	/**
	 * Main entry
	 */
	public static void main(String[] args)
	{
		try
		{
			// Stand-alone launcher: opens the dialog modally on a new Frame and exits the JVM when
			// the window closes.
			CustomizeGridDialog aCustomizeGridDialog =
				new CustomizeGridDialog(new Frame());
			aCustomizeGridDialog.setModal(true);
			aCustomizeGridDialog.addWindowListener(
				new java.awt.event.WindowAdapter()
			{
				public void windowClosing(java.awt.event.WindowEvent e)
				{
					System.exit(0);
				};
			});

			aCustomizeGridDialog.show();
			// After the dialog is shown, its size is grown by the frame insets so the 412 by 396
			// client area used by the absolute bounds is not covered by the borders.
			java.awt.Insets insets = aCustomizeGridDialog.getInsets();
			aCustomizeGridDialog.setSize(
				aCustomizeGridDialog.getWidth()
					+ insets.left
					+ insets.right,
				aCustomizeGridDialog.getHeight()
					+ insets.top
					+ insets.bottom);
			aCustomizeGridDialog.setVisible(true);
		} catch (Throwable exception)
		{
			System.err.println(
				"Exception occurred in main() of fws.ifisd.base.component.BaseDialog");
			exception.printStackTrace(System.out);
		}
	}

	public void moveDownButton_ActionPerformed(
		java.awt.event.ActionEvent actionEvent)
	{
		// Takes the right list's selection, moves those rows down, then repeats the same swaps on
		// modifyColumnSetting.
		setPosition(getCustomFieldLists().getSelectedIndexes());

		if (getPosition() != null)
		{
			moveDownCustomFieldList(getPosition());
			refreshCustomColData(getPosition(), MOVE_DOWN);
		}
	}

	public void moveDownCustomFieldList(int[] pos)
	{
		String note = "";
		boolean moveDown = true;
		// Works from the highest selected index down so a moved item never lands on a row still
		// waiting to move. For rows A,B,C,D with B and C selected, C moves first (A,B,D,C), then B
		// (A,D,B,C).
		for (int i = pos.length - 1; i >= 0; i--)
		{
			int selPos = pos[i];

			int max = getCustomFieldLists().getItemCount();
			// Because the walk starts at the highest index, a selection that includes the last row
			// stops before any row moves, and the note becomes "Can't move down".
			if (selPos == max - 1)
			{
				moveDown = false;
				break;
			}
			String moveItem = getCustomFieldLists().getItem(selPos);
			String tmp = getCustomFieldLists().getItem(selPos + 1);
			getCustomFieldLists().remove(selPos);
			getCustomFieldLists().add(moveItem, selPos + 1);
			// Removing and re-adding the item drops its selection, so it is selected again at its
			// new row to keep the selection with the item.
			getCustomFieldLists().select(selPos + 1);
			if (i == 0)
				note = moveItem + note;
			else
				note = " , " + moveItem + note;
		}
		if (moveDown)
			note = "Moving down Field : " + note;
		else
			note = "Can't move down";
		setNoteToUser(note);
	}

	public void moveUpButton_ActionPerformed(
		java.awt.event.ActionEvent actionEvent)
	{

		setPosition(getCustomFieldLists().getSelectedIndexes());

		if (getPosition() != null)
		{
			moveUpCustomFieldList(getPosition());
			refreshCustomColData(getPosition(), MOVE_UP);
		}
	}

	/**
	 * Works from the lowest selected index up; for A,B,C,D with C and D selected, C moves first
	 * (A,C,B,D), then D (A,C,D,B).
	 */
	public void moveUpCustomFieldList(int[] pos)
	{
		String note = "Moving up Field : ";
		for (int i = 0; i < pos.length; i++)
		{
			int selPos = pos[i];
			// If the first selected row is 0, nothing moves. A row 0 found later stops the loop
			// after the earlier rows have moved, and the note is replaced by "Can't move up".
			if (selPos == 0)
			{
				note = "Can't move up";
				break;
			}
			String moveItem = getCustomFieldLists().getItem(selPos);
			String tmp = getCustomFieldLists().getItem(selPos - 1);
			getCustomFieldLists().remove(selPos);
			getCustomFieldLists().add(moveItem, selPos - 1);
			getCustomFieldLists().select(selPos - 1);
			if (i == 0)
				note += moveItem;
			else
				note += " , " + moveItem;
		}
		setNoteToUser(note);
	}

	public void oKButton_ActionPerformed(
		java.awt.event.ActionEvent actionEvent)
	{
		
		// With Preview on, each edit was already pushed; with it off, the accumulated working copy
		// is applied here in one step, unless no edit was made.
		if(!hasPreview && modifyColumnSetting != null){
			setDefaultColumnSetting(modifyColumnSetting);
		}
		// The applied setting becomes the new baseline, so a later Cancel returns to what OK
		// accepted.
		currentColumnSetting =
		getColumnSelectTable().getDefaultColumnSetting();
		
		setVisible(false);
	}

	public void oKButton_MouseClicked(java.awt.event.MouseEvent me)
	{
		// Hides the dialog, clears the screen's messages, gives customColList the collected column
		// Vector, applies its parameters, then requests and queries the screen again.
		setVisible(false);
		// redraw the screen
		screen.removeMessages();
		customColList.setColumnList(getTmpCustomV());
		customColList.setColumnParameter();
		screen.requestMessage();
		screen.selfQryMessage();
	}
	public void previewChkBox_ItemStateChanged(
		java.awt.event.ItemEvent ie)
	{
		// Preview state is read back from the checkbox rather than toggled, so hasPreview always
		// matches what the box shows.
		hasPreview = getPreviewChkBox().getState();
		String note =
			hasPreview ? "Preview screen" : "Not preview screen";
		setNoteToUser(note);
	}

	public void refreshCustomColData(int[] selpos, int action)
	{
		// Applies the add/remove/move action to modifyColumnSetting and
		// pushes it to the table when preview is on.
		if (modifyColumnSetting ==  null){
		// On the first edit the working copy starts from the baseline, which
		// getCurrentColumnSetting creates if needed.
		modifyColumnSetting =
			new String[getCurrentColumnSetting().length];
		for (int i = 0; i < modifyColumnSetting.length; i++)
			modifyColumnSetting[i] = currentColumnSetting[i];
		} 
		String[] newColumnSetting = null;
		String temp = null;
		boolean flag = false;
		switch (action)
		{
			
			case ADD :
				// ADD appends the chosen left-list settings after the existing rows, each rescaled
				// by getOldMulx. With 3 rows and selpos {0,5}, rows 3 and 4 become all[0] and
				// all[5].
				newColumnSetting =
					new String[modifyColumnSetting.length + selpos.length];
				for (int i = 0; i < newColumnSetting.length; i++)
				{
					// put back the original fields
					if (i < modifyColumnSetting.length)
						newColumnSetting[i] = modifyColumnSetting[i];
					else
					{
						newColumnSetting[i] =
						getColumnSettingAll()[selpos
						[i - modifyColumnSetting.length]];
						newColumnSetting[i] =
							changeWidthColumnSetting(newColumnSetting[i]);
					}
				}
				break;
			case REMOVE :
				// REMOVE keeps every row whose index is absent from selpos; flag ends true only
				// after a match. With 5 rows and selpos {1,3}, the result holds old rows 0, 2 and
				// 4.
				newColumnSetting =
					new String[modifyColumnSetting.length - selpos.length];
				int count = 0;
				for (int i = 0; i < modifyColumnSetting.length; i++)
				{
					for (int j = 0; j < selpos.length; j++)
					{
						if (i == selpos[j])
						{
							flag = true;
							break;
						} else
						{
							flag = false;
						}
					}

					if (!flag)
					{
						newColumnSetting[count] = modifyColumnSetting[i];
						count++;
					}
				}
				break;
			case MOVE_UP :
			case MOVE_DOWN :
				newColumnSetting = new String[modifyColumnSetting.length];
				for (int i = 0; i < modifyColumnSetting.length; i++)
				{
					newColumnSetting[i] = modifyColumnSetting[i];
				}
				if (action == MOVE_UP)
				{
					for (int i = 0; i < selpos.length; i++)
					{
						// Same swap order and stopping rule as moveUpCustomFieldList, so the array
						// undergoes the same moves as the list.
						if (selpos[i] != 0)
						{
							temp = newColumnSetting[selpos[i] - 1];
							newColumnSetting[selpos[i] - 1] =
								newColumnSetting[selpos[i]];
							newColumnSetting[selpos[i]] = temp;
						} else
							break;

					}
				} else // MOVE_DOWN
					{
						// By now the list has already been moved and has as many rows as the
						// array, so max - 1 is the last array index.
						int max = getCustomFieldLists().getItemCount();
						for (int i = selpos.length - 1; i >= 0; i--)
						{
							if (selpos[i] != max - 1)
							{
								temp = newColumnSetting[selpos[i] + 1];
								newColumnSetting[selpos[i] + 1] =
									newColumnSetting[selpos[i]];
								newColumnSetting[selpos[i]] = temp;
							} else
								break;
						}

					}
				break;
			default :
				break;
		}
		// The working copy is rebuilt from the result so its length follows the added or removed
		// rows.
		modifyColumnSetting = new String[newColumnSetting.length];
		for (int i = 0; i < modifyColumnSetting.length; i++)
			modifyColumnSetting[i] = newColumnSetting[i];
		
		if (hasPreview)
		{
			setDefaultColumnSetting(modifyColumnSetting);
			
		}
	}

	public void removeButton_ActionPerformed(
		java.awt.event.ActionEvent actionEvent)
	{
		// Same order as the other buttons: edit the right list first, then remove the same indexes
		// from the working copy.
		setPosition(getCustomFieldLists().getSelectedIndexes());

		if (getPosition() != null)
		{
			removeCustomFieldList(getPosition());
			refreshCustomColData(getPosition(), REMOVE);

		}
	}

	public void removeCustomFieldList(int[] pos)
	{
		// Indexes from getSelectedIndexes ascend, and each removal shifts later rows up one, so
		// the i-th removal uses pos[i] - i. For pos {1,3,4}, rows 1, 2 and 2 are removed in turn.
		int temp = 1;
		String note = "Removing";
		for (int i = 0; i < pos.length; i++)
		{
			int tempPos;
			if (i == 0)
				tempPos = pos[i];
			else
			{
				tempPos = pos[i] - temp;
				temp++;
			}
			String removeItem = getCustomFieldLists().getItem(tempPos);
			getCustomFieldLists().remove(tempPos);
			if (i == 0)
				note = note + " " + removeItem;
			else
				note = note + " , " + removeItem;
		}
		setNoteToUser(note);
	}

	public void resetButton_ActionPerformed(java.awt.event.ActionEvent actionEvent) 
	{
		// Rebuilds the right list from the table's original defaults, then makes those defaults
		// the working copy.
		initFieldOfCustomizeColbyDefault(getCustomFieldLists());
		setNoteToUser("Restore default screen");
		modifyColumnSetting =
		getColumnSelectTable().getColumnSettingDefault();
		// the widths are only rescaled on the first reset
		if (!isReset){
			changeWidthColumnSetting(modifyColumnSetting);
			setReset(true);
		}
		if (hasPreview)
		{
			setDefaultColumnSetting(modifyColumnSetting);		
		}
	}

	public void selectAllChkBox_ItemStateChanged(
		java.awt.event.ItemEvent itemEvent)
	{
		// Selects or deselects every left-list row to match the checkbox. With an empty list it
		// only calls select(0) and returns.
		int len = getSelectFieldLists().getItemCount();
		if (len == 0)
		{
			getSelectFieldLists().select(0);
			return;
		}

		if (getSelectAllChkBox().getState())
		{
			for (int i = 0; i < len; i++)
				getSelectFieldLists().select(i);
			setNoteToUser("Select all Fields");
		} else
		{
			for (int i = 0; i < len; i++)
				getSelectFieldLists().deselect(i);
			// After everything is deselected, row 0 is selected again, so the left list always
			// ends with its first row selected.
			getSelectFieldLists().select(0);
			setNoteToUser("Deselect all Fields");
		}
	}
	/**
	 * @param newColumnSelectTable The column select table to set.
	 */
	public void setColumnSelectTable(ColumnSelectable newColumnSelectTable)
	{
		columnSelectTable = newColumnSelectTable;
	}

	public void setDefaultColumnSetting(String[] newColumnSetting)
	{
		// An empty setting is replaced by the single placeholder column so the table always
		// receives at least one column.
		if (newColumnSetting.length == 0)
		{
			getColumnSelectTable().setDefaultColumnSetting(
				emptyColumnSetting);
		} else
		{
			// The order-flag width is always 15 scaled by getOldMulx and truncated, e.g. 22 for a
			// factor of 1.5. The trailing comma leaves an empty fourth field where showList
			// appends the BT/CONDITION FLAG label. Entries are rewritten inside the caller's
			// array.
			int orderFlagNewWidth =
				(int) (15.0 * ScreenFunction.getOldMulx());
			for (int i = 0; i < newColumnSetting.length; i++)
			{
				if (newColumnSetting[i].startsWith(orderFlagSetting))
					newColumnSetting[i] =
						orderFlagSetting
							+ ","
							+ orderFlagNewWidth
							+ ",R,";
			}
			getColumnSelectTable().setDefaultColumnSetting(
				newColumnSetting);
		}
		
		// When the table is a BasePanel, its screen is told to resend its messages so the grid
		// redraws with the new columns.
		if (getColumnSelectTable() instanceof BasePanel)
		{
			BaseScreen baseScreen =
				((BasePanel) getColumnSelectTable()).getScreen();
			// messages will be rebuilt.
			baseScreen.resendMessage();
		}
		
	}

	// we need to modify the width so that it will fill the screen.	
	private void changeWidthColumnSetting(String[] newColumnSetting)
	{
		// Rewrites each entry in place with its second field scaled by getOldMulx and truncated,
		// e.g. "Name,100,L" with 1.25 becomes "Name,125,L"; fields after the width are copied
		// unchanged and without a trailing comma.
		for (int i = 0; i < newColumnSetting.length; i++)
		{
			String[] column =
				FieldsList.list(newColumnSetting[i], ',');
			int newWidth = (int) (Integer.parseInt(column[1].trim()) * ScreenFunction.getOldMulx());
			String newSetting = column[0] + "," + newWidth + ",";
			for (int j = 2; j < column.length; j++)
			{
				newSetting += column[j];
				if (j != column.length - 1)
					newSetting += ",";
			}
			newColumnSetting[i] = newSetting;
		}
	}
	
	private String changeWidthColumnSetting(String newColumnSetting)
		{			            
					String[] column =
						FieldsList.list(newColumnSetting, ',');
					// Single-entry form of the scaling above, returning the new string instead of
					// writing into an array; the ADD branch uses it for each appended column.
					int newWidth = (int) (Integer.parseInt(column[1].trim()) * ScreenFunction.getOldMulx());
					String newSetting = column[0] + "," + newWidth + ",";
					for (int j = 2; j < column.length; j++)
					{
						newSetting += column[j];
						if (j != column.length - 1)
							newSetting += ",";
					}
					return newSetting;
				}

	public void setNoteToUser(String note)
	{
		// A null note leaves the current text in place; any other note is shown uppercased and
		// replaces the whole text.
		if (note == null)
			return;
		getNoteTxtArea().setText("");
		getNoteTxtArea().setText(note.toUpperCase());
	}

	public void setPosition(int[] newPosition)
	{
		position = newPosition;
	}

	public void showList(String[] temp, List list)
	{
		// We will change the label of the sorted flag to be "BT/CONDITION FLAG" 
		for (int i = 0; i < temp.length; i++)
		{
			// Appends the label to the caller's array entries in place. Given "OrderFlag,22,R,"
			// from setDefaultColumnSetting, the label becomes the fourth field.
			if (temp[i].startsWith(orderFlagSetting)
				&& !temp[i].endsWith(headerOrderFlag))
				temp[i] = temp[i] + headerOrderFlag;
		}
		String title = null;
		String name = null;
		for (int i = 0; i < temp.length; i++)
		{
			// A row's title is its first field, with "" or " " shown as BLANK, replaced by
			// ColumnData's text when that is not null; a fourth field, if present, overrides it.
			// Other fields are read and ignored.
			Tokenizer token = new Tokenizer(temp[i], ',');
			int count = 0;
			while (token.hasMoreTokens())
			{
				++count;
				if(count == 1)
				{
					title = token.nextToken();
					if (title.equalsIgnoreCase("") || title.equalsIgnoreCase(" "))
						title = "blank";
					ColumnData cd = new ColumnData(title);
					name = cd.getText();
					if (name != null)
						title = name;
				}
				else if(count == 4){
					title = token.nextToken();	
				}
				else
					token.nextToken();
			}
			// Titles are added uppercased, which is why hasDuplicateFieldAtPos compares without
			// case.
			list.add(title.toUpperCase());

		}
	}
	/**
	 * @return boolean
	 */
	public boolean isReset() {
		// True once a Reset has rescaled the default widths; setReset is the only way it changes.
		return isReset;
	}

	/**
	 * Sets the reset.
	 * @param isReset The reset to set
	 */
	public void setReset(boolean isReset) {
		this.isReset = isReset;
	}

}
