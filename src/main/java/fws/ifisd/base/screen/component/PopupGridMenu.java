/*
 * Builds a right-click menu for an ScsGrid from the IFIS screen properties and runs the chosen
 * entry. setGrid stores the grid and calls initialize, which reads FNGRID_COUNT and the
 * MI_FNGRID_n entries, creating a MenuItem per valid entry and keeping its function code at the
 * same index in menuFunc. actionPerformed finds the clicked item by identity in that array and
 * either copies the grid to the clipboard through the applet or opens the lazily created column
 * customization dialog.
 */
package fws.ifisd.base.screen.component;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.component.MappingScreen;
import fws.ifisd.base.component.PropertiesScreen;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;

import java.awt.Font;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class PopupGridMenu extends PopupMenu implements ActionListener {
    public static final int COPY_CB       = 1;
    public static final int CUSTOM_GRID   = 2;

    /**
     * Parallel with menuFunc: index i holds the item built from MI_FNGRID_i, or null when that
     * entry was a separator or skipped.
     */
    private MenuItem[]        menuItemList    = null;
    private int               menuItemCount   = 0;
    private int[]             menuFunc        = null;
    private ScsGrid           scsGrid         = null;
    public ColumnSelectable   columnSelectTable;
    private CustomizeGridDialog customizeDialog = null;

public PopupGridMenu () { }
public PopupGridMenu (String label){
    super(label);
}
/**
 * Null slots never match the source, so separators and skipped entries are ignored; codes other
 * than the two constants do nothing.
 */
public void actionPerformed(ActionEvent e) {
    Object source = e.getSource();
    for (int i=0 ; i < menuItemCount ; i++ ) {
        if (source == menuItemList[i]) {
            switch (menuFunc[i]) {
                case COPY_CB:
                    MsgManager.getInstance().getApplet().performCopyCB(scsGrid);
                    break;
                case CUSTOM_GRID:
                    // The column table is passed on every click, so a table set after the dialog
                    // was created still reaches it.
                    getCustomizeDialog().setColumnSelectTable(getColumnSelectTable());
                    getCustomizeDialog().initField();
                    getCustomizeDialog().show();
                    break;
            } // switch ends
        } // if (source) ends
    } // for ends
} // actionPerformed ends
public ColumnSelectable getColumnSelectTable() {
    return columnSelectTable;
}
public CustomizeGridDialog getCustomizeDialog() {
    if (customizeDialog == null) {
        customizeDialog = new CustomizeGridDialog(new Frame());
    }
    return customizeDialog;
}
public String getDefaultItem (int function) {
    String itemtxt = "None";
    switch (function) {
        case COPY_CB: itemtxt = "Copy to Clipboard"; break;
        case CUSTOM_GRID: itemtxt = "Customize Column"; break;
    }
    return itemtxt;
}
/**
 * scsGrid must be set first, as setGrid does, because each non-separator entry reads it. Items are
 * appended without clearing, so each call adds the configured entries again.
 */
public void initialize () {
    try {
        PropertiesScreen propertiesScreen = MappingScreen.getPropertiesScreen("IFIS");
        if (propertiesScreen == null) return ;

        menuItemCount = Parameter.getParameterInt(propertiesScreen, "FNGRID_COUNT", 0);
        menuItemList  = new MenuItem[menuItemCount];
        menuFunc      = new int[menuItemCount];

        for (int i=0 ; i < menuItemCount ; i++ ) {
            String value = Parameter.getParameterString(propertiesScreen, "MI_FNGRID_"+i, "");
            if (value == null) continue;
            if (value.trim().equalsIgnoreCase("SEPARATOR")) { addSeparator(); }
            else {
                String[] field = FieldsList.list(value, '|');
                // Entries are "label|code"; an empty code skips the entry. For "|2" the label is
                // blank, so getDefaultItem(2) gives "Customize Column".
                if (field == null || field[1].trim().equalsIgnoreCase("")) continue;

                // A non-numeric code throws here and the catch below ends the loop, so later
                // entries are not added.
                int custom_func = Integer.parseInt(field[1].trim());
                if (scsGrid.getCustomizeGrid() == false && custom_func == CUSTOM_GRID) continue;

                menuFunc[i]     = custom_func;

                String item = (field[0].trim().equalsIgnoreCase("")) ? getDefaultItem (custom_func) : field[0];

                menuItemList[i] = new MenuItem(item);
                menuItemList[i].setFont(new Font("dialog", Font.BOLD, 12));
                menuItemList[i].addActionListener(this);
                add(menuItemList[i]);
            }
        }
    } catch (Exception e) { IFisdSystem.println("Exception @ initPopupMenu"); }
}
public void setColumnSelectTable(ColumnSelectable newColumnSelectTable) {
    columnSelectTable = newColumnSelectTable;
}
public void setGrid (ScsGrid Grid) { scsGrid = Grid ; initialize(); }
}
