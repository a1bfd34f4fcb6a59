/*
 * An action event that carries a table cell's row and column, an optional string and an editing
 * component. It starts with its cancel flag false, and a handler can set that flag to true.
 * getCell rebuilds the cell from the event source.
 */
package pv.awt;

import java.awt.Component;
import java.awt.event.ActionEvent;

public class PVTableActionEvent extends ActionEvent
{
    /**
     * The IDs are negative, so they stay separate from AWT's positive event IDs.
     */
    public static final int BUTTON_CLICKED = -16777216;
    public static final int CHECKBOX_CLICKED = -16777215;
    public static final int GOT_CELL_FOCUS = -16777211;
    public static final int LOST_CELL_FOCUS = -16777210;
    public static final int BEGIN_CELL_EDIT = -16777209;
    public static final int END_CELL_EDIT = -16777208;
    public static final int CELL_CLICKED = -16777207;
    public static final int CELL_DBLCLICKED = -16777206;
    public static final int COLUMNHEADER_CLICKED = -16777205;
    public static final int ROWLABEL_CLICKED = -16777204;
    public static final int CORNER_CLICKED = -16777203;
    public static final int GET_COMPONENT_TEXT = -16777202;
    public static final int SET_COMPONENT_TEXT = -16777201;
    public static final int SELECTION = -16777185;
    /**
     * Because these fields are transient, Java serialization leaves them out.
     */
    public transient int row;
    public transient int col;
    transient boolean m_cancel;
    transient String m_string;
    transient Component m_component;
    
    public PVCell getCell() {
        // This casts the source to PVTable, so it throws ClassCastException if the event was built
        // with any other component.
        return new PVCell((PVTable)this.source, this.row, this.col);
    }
    
    public String getString() {
        return this.m_string;
    }
    
    public void setString(final String string) {
        this.m_string = string;
    }
    
    public Component getEditingComponent() {
        return this.m_component;
    }
    
    public void setEditingComponent(final Component component) {
        this.m_component = component;
    }
    
    public boolean getCancel() {
        return this.m_cancel;
    }
    
    public void setCancel(final boolean cancel) {
        this.m_cancel = cancel;
    }
    
    public PVTableActionEvent(final Component component, final int id, final int row, final int col, final String string) {
        // The action command is null and the modifiers are 0. The row, column and string are kept
        // in fields of their own instead.
        super(component, id, null, 0);
        this.m_cancel = false;
        this.row = row;
        this.col = col;
        this.m_string = string;
    }
}
