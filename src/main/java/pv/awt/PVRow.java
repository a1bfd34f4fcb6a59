/*
 * Stores one table row. All of its cell texts live in a single character buffer, with cells split
 * by BEL characters. Colors, font, image, list, component and object are kept in a small vector
 * indexed by 4-bit tags. Cell edits rebuild the buffer: they walk the cells with the StrBuf read
 * cursor and copy them into a fresh StrBuf, inserting, skipping or replacing one cell on the way.
 * The column count comes from the shared PVDataModel, and most setters notify it through update;
 * cell-text changes also call commitChange.
 */
package pv.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.util.Vector;

public class PVRow
{
    transient PVDataModel m_model;

    // Holds the row's cell texts, each cell terminated by a BEL ('\007') separator.
    class StrBuf
    {
        /**
         * Backing array; only the first m_iSize chars are meaningful and capacity may exceed it.
         */
        transient char[] m_value;
        transient int m_iSize;
        /**
         * Read cursor used by next(); cell() rewinds it to 0, and callers that scan must reset it
         * themselves.
         */
        transient int m_iPos;

        StrBuf(int i)
        {
            m_value = new char[i];
        }

        boolean isMore()
        {
            if(m_iPos >= m_iSize)
                return false;
            return true;
        }

        void append(char c)
        {
            // The fast path keeps at least one spare slot; when that would fill the array it falls
            // through to the String path, which grows it.
            if((m_iSize + 1) < m_value.length)
            {
                m_value[m_iSize++] = c;
                return;
            }
            append(String.valueOf(c));
        }

        void append(String s)
        {
            if(s == null)
                return;
            int i = s.length();
            if(i == 0)
                return;
            // Grows to exactly the needed size plus one, e.g. capacity 50 with 48 used and 2
            // appended gives a new array of 51.
            if((m_iSize + i) >= m_value.length)
            {
                char[] ac = new char[m_iSize + i + 1];
                System.arraycopy(m_value, 0, ac, 0, m_iSize);
                m_value = ac;
            }
            s.getChars(0, i, m_value, m_iSize);
            m_iSize += i;
        }

        /**
         * Returns the text from the cursor up to the next BEL and leaves the cursor just past that
         * BEL; an empty cell gives "" but still advances, and at the end it gives "" without
         * moving.
         */
        String next()
        {
            if(m_iPos >= m_iSize)
                return "";
            int i = m_iPos;
            for(; m_iPos < m_iSize && m_value[m_iPos] != '\007'; m_iPos++);
            if(m_iPos > i)
                return new String(m_value, i, m_iPos++ - i);
            m_iPos++;
            return "";
        }

        /**
         * Rewinds and skips idx BELs, then reads one cell, e.g. "a\007\007c\007" with idx 2 yields
         * "c"; an index past the last separator yields "".
         */
        String cell(int idx)
        {
            m_iPos = 0;
            for(int i = 0; i < idx && m_iPos < m_iSize; )
                if(m_value[m_iPos++] == '\007')
                    i++;

            return next();
        }
    }

    transient String m_text;
    transient Vector m_cells;
    transient boolean m_bScale = false;
    transient boolean m_selected = false;
    transient boolean m_editable = true;
    transient int m_type;
    /**
     * Row position stamped by PVRows.getRow and swapped by PVRows.swap; getCell copies it into the
     * returned PVCell.
     */
    public transient int m_index;
    public transient Object m_key;
    public transient int m_status;
    transient StrBuf m_bytes;
    // Up to eight 4-bit slot tags, each naming the kind of the matching m_all element.
    transient int m_iSet;
    transient Vector m_all;

    transient int m_height;

    PVRow(PVDataModel model, String s)
    {
        m_type = -1;
        m_height = -1;
        m_model = model;
        // The -2 marker makes setRowString skip the model update and commitChange while the row is
        // still being built; it is reset to -1 afterwards.
        m_height = -2;
        setRowString(s);
        m_height = -1;
    }

    PVRow(PVDataModel model, String[] cells)
    {
        m_type = -1;
        m_height = -1;
        m_model = model;
        m_bytes = new StrBuf(50);
        int i = 1;
        int j = 0;
        if(cells != null)
            j = cells.length;
        // k is the target cell count: the model's column count when columns exist (input is then
        // truncated to it), otherwise the number of cells given.
        int k = j;
        if(m_model.m_columns != null)
        {
            k = m_model.m_columns.getCount();
            if(j > k)
                j = k;
        }
        // Cells are joined with BEL between them, so ["a","b"] gives "a\007b".
        String s = j <= 0 ? "" : cells[0];
        for(; i < j; i++)
        {
            s = (new StringBuilder()).append(s).append('\007').toString();
            s = (new StringBuilder()).append(s).append(cells[i]).toString();
        }

        // Because i already counts the joined cells, this pads with one BEL per missing column,
        // e.g. ["a","b"] with 3 columns becomes "a\007b\007".
        do
        {
            if(i++ >= k)
                break;
            s = (new StringBuilder()).append(s).append('\007').toString();
        } while(true);
        m_bytes.append(s);
    }

    /**
     * Scans the nibbles from the lowest; since set fills slots in order, a zero nibble ends the
     * list. E.g. m_iSet 0x24 with tag 2 matches at slot 1 and returns m_all element 1.
     */
    private Object get(int i)
    {
        if(m_iSet == 0)
            return null;
        int j = -1;
        do
        {
            if(++j >= 8)
                break;
            int k = m_iSet >> j * 4 & 0xf;
            if(k == 0)
                return null;
            if(k == i)
                return m_all.elementAt(j);
        } while(true);
        return null;
    }

    /**
     * Reuses the slot already holding tag i, otherwise claims the first empty nibble and appends
     * to m_all, so slot j and m_all index j stay aligned. Every call notifies the model, even when
     * obj is null.
     */
    private void set(Object obj, int i)
    {
        int j = -1;
        do
        {
            if(++j >= 8)
                break;
            int k = m_iSet >> j * 4 & 0xf;
            if(k == 0)
            {
                if(m_all == null)
                    m_all = new Vector();
                m_all.addElement(obj);
                m_iSet |= i << j * 4;
                break;
            }
            if(k == i)
            {
                m_all.setElementAt(obj, j);
                break;
            }
        } while(true);
        m_model.update(1, -1, 0);
    }

    public Vector getList()
    {
        return (Vector) get(5);
    }

    public void setForeground(Color color)
    {
        set(color, 2);
    }

    public Color getForeground()
    {
        return (Color) get(2);
    }

    public void setBackground(Color color)
    {
        set(color, 1);
    }

    public Color getBackground()
    {
        return (Color) get(1);
    }

    public int getIndex()
    {
        return m_index;
    }

    public void setFont(Font font)
    {
        set(font, 4);
    }

    public Font getFont()
    {
        return (Font) get(4);
    }

    public void setComponent(Component component)
    {
        set(component, 6);
    }

    public Component getComponent()
    {
        return (Component) get(6);
    }

    public void setImage(Image image, boolean scale)
    {
        set(image, 3);
        m_bScale = scale;
    }

    public Image getImage()
    {
        return (Image) get(3);
    }

    public void setObject(Object obj)
    {
        set(obj, 7);
    }

    public Object getObject()
    {
        return get(7);
    }

    public void setType(int type)
    {
        m_type = type;
        // Type 2 forces the row read-only; other types leave the editable flag as it was.
        if(type == 2)
            m_editable = false;
    }

    public int getType()
    {
        return m_type;
    }

    public void setEditable(boolean editable)
    {
        m_editable = editable;
    }

    public boolean getEditable()
    {
        return m_editable;
    }

    public void addListString(String s)
    {
        Vector vector = (Vector) get(5);
        // The list is created on first use and registered through set, which is the only point
        // where list changes notify the model.
        if(vector == null)
            set(vector = new Vector(), 5);
        vector.addElement(s);
    }

    public void insertListString(String s, int i)
    {
        Vector vector = (Vector) get(5);
        if(vector == null)
            set(vector = new Vector(), 5);
        // Vector.insertElementAt throws if i is negative or beyond the list size.
        vector.insertElementAt(s, i);
    }

    public void removeListString(int i)
    {
        Vector vector = (Vector) get(5);
        if(vector == null)
        {
            return;
        } else
        {
            vector.removeElementAt(i);
            return;
        }
    }

    public void removeAllListStrings()
    {
        Vector vector = (Vector) get(5);
        if(vector == null)
        {
            return;
        } else
        {
            vector.removeAllElements();
            return;
        }
    }

    public void setLabelText(String text)
    {
        m_text = text;
        m_model.update(1, -1, 0);
    }

    public String getLabelText()
    {
        return m_text;
    }

    public boolean getSelected()
    {
        return m_selected;
    }

    public void setHeight(int height)
    {
        m_height = height;
        m_model.update(1, -1, 0);
    }

    public int getHeight()
    {
        return m_height;
    }

    boolean insertColumn(int i)
    {
        // Without columns no change is made and false is returned.
        if(m_model.m_columns == null)
            return false;
        int j = m_model.m_columns.getCount();
        // Negative or too-large positions append the new column after the last one.
        if(i < 0)
            i = j;
        if(i > j)
            i = j;
        StrBuf buf = new StrBuf(m_bytes.m_value.length);
        int k = 0;
        for(m_bytes.m_iPos = 0; k < i && m_bytes.isMore(); k++)
        {
            buf.append(m_bytes.next());
            buf.append('\007');
        }

        // A lone separator is the new empty cell, e.g. "a\007b\007" at 1 becomes "a\007\007b\007".
        buf.append('\007');
        for(; m_bytes.isMore(); buf.append('\007'))
            buf.append(m_bytes.next());

        m_bytes = buf;
        return true;
    }

    boolean deleteColumn(int i)
    {
        if(m_model.m_columns == null)
            return false;
        // Only indexes of existing model columns are accepted, so nothing changes for an
        // out-of-range index.
        if(i < 0 || i >= m_model.m_columns.getCount())
            return false;
        StrBuf buf = new StrBuf(m_bytes.m_iSize);
        m_bytes.m_iPos = 0;
        for(int j = 0; j < i; j++)
        {
            buf.append(m_bytes.next());
            buf.append('\007');
        }

        // Reading and discarding the i-th cell drops it, e.g. "a\007b\007c\007" at 1 becomes
        // "a\007c\007".
        m_bytes.next();
        while(m_bytes.isMore()) 
        {
            buf.append(m_bytes.next());
            buf.append('\007');
        }
        m_bytes = buf;
        return true;
    }

    /**
     * Returns the raw buffer, separators included.
     */
    public String getRowString()
    {
        return new String(m_bytes.m_value, 0, m_bytes.m_iSize);
    }

    public void setRowString(String s)
    {
        int i = 0;
        int j = 0;
        m_bytes = new StrBuf(50);
        // 100000 stands for "no column limit" and also disables padding below.
        if(m_model.m_columns == null)
            j = 100000;
        else
            j = m_model.m_columns.getCount();
        if(s != null)
        {
            m_bytes.append(s);
            // The text is kept whole; this walk only counts its cells, stopping at the column
            // count.
            for(; m_bytes.isMore() && i < j; i++)
                m_bytes.next();

        }
        // Adds one BEL per cell missing up to the column count, e.g. 3 columns and "a\007b" gives
        // "a\007b\007".
        if(j < 100000)
            do
            {
                if(i++ >= j)
                    break;
                m_bytes.append('\007');
            } while(true);
        if(m_height != -2)
        {
            m_model.update(1, -1, 0);
            m_model.commitChange();
        }
    }

    /**
     * Searches m_cells from the end, so the most recently added PVCell for that column wins; the
     * row index is stamped into it before returning, and null means no cell object exists.
     */
    public PVCell getCell(int i)
    {
        PVCell cell = null;
        if(m_cells != null)
        {
            int j = m_cells.size();
            do
            {
                if(j-- <= 0)
                    break;
                cell = (PVCell) m_cells.elementAt(j);
                if(cell.col == i)
                {
                    cell.row = m_index;
                    return cell;
                }
            } while(true);
        }
        return null;
    }

    /**
     * Moves the buffer's read cursor as a side effect; missing cells read as "".
     */
    public String getCellText(int i)
    {
        return m_bytes.cell(i);
    }

    public boolean setCellText(int i, String s)
    {
        if(m_model.m_columns == null)
            return false;
        if(i < 0 || i >= m_model.m_columns.getCount())
            return false;
        // While the model is firing events it may veto the edit, in which case the buffer stays
        // untouched.
        if(m_model.m_firing)
            if(!m_model.updateCell(this, i, s))
                return false;
        StrBuf buf = new StrBuf(m_bytes.m_value.length);
        int j = 0;
        for(m_bytes.m_iPos = 0; j++ < i;)
        {
            String s1 = m_bytes.next();
            if(s1 != null)
            {
                buf.append(s1);
                buf.append('\007');
            }
        }

        // Skips the old text of cell i, if there is one, before writing the new text; a null s
        // leaves the cell empty because append ignores null.
        if(m_bytes.isMore())
            m_bytes.next();
        // E.g. "a\007b\007c\007" with i 1 and "x" becomes "a\007x\007c\007".
        buf.append(s);
        buf.append('\007');
        for(; m_bytes.isMore(); buf.append('\007'))
            buf.append(m_bytes.next());

        m_bytes = buf;
        m_model.update(1, -1, 0);
        m_model.commitChange();
        return true;
    }
}
