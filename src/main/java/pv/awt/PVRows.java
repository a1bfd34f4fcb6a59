/*
 * Keeps the ordered list of PVRow objects for one PVDataModel. Every add funnels into insert,
 * which places the row and then reports it to the model with fireEvent and update. Removals do the
 * same with code 258. getRow stamps each returned row with its current position. Column insertion
 * is forwarded to every row, and sort reorders rows in place with a bubble sort over cell texts.
 */
package pv.awt;

import java.util.Vector;

public class PVRows
{
    transient PVDataModel m_dataModel;

    PVRows(PVDataModel dataModel)
    {
        m_v = new Vector();
        m_dataModel = dataModel;
    }

    public PVRow add(String s)
    {
        return add(new PVRow(m_dataModel, s));
    }

    public PVRow add()
    {
        return add((String) null);
    }

    public void add(int i)
    {
        // Appends i empty rows; zero or negative adds none.
        for(; i-- > 0; add());
    }

    public PVRow add(PVRow pvrow)
    {
        // 0x3fffffff exceeds any realistic row count, so insert takes its append branch.
        return insert(0x3fffffff, pvrow);
    }

    public PVRow add(String cells[])
    {
        return add(new PVRow(m_dataModel, cells));
    }

    public int add(String rows[][])
    {
        int i = 0;
        int j = rows.length;
        for(; i < j; add(rows[i++]));
        return i;
    }

    public PVRow insert(int i, String s)
    {
        return insert(i, new PVRow(m_dataModel, s));
    }

    public PVRow insert(int i, PVRow pvrow)
    {
        // When table flag bit 0x80000 is set, the table is reset before the row is placed.
        if((m_dataModel.m_table.m_flag & 0x80000) != 0)
            m_dataModel.m_table.reset();
        // -1 means the front of the list.
        if(i == -1)
            i = 0;
        int j = getCount();
        if(i >= j)
        {
            m_v.addElement(pvrow);
            i = j;
        } else
        {
            m_v.insertElementAt(pvrow, i);
        }
        // A row placed before the end fires 257 and an appended row fires 256; update always gets
        // 256 with the row's final index.
        m_dataModel.fireEvent(i != j ? 257 : 256, pvrow, null);
        m_dataModel.update(256, i, 0);
        return pvrow;
    }

    public int insert(int i, String rows[][])
    {
        int j = 0;
        int k = rows.length;
        // Increments the position after each row so the rows keep their given order.
        for(; j < k; insert(i++, rows[j++]));
        return j;
    }

    public PVRow insert(int i, String cells[])
    {
        return insert(i, new PVRow(m_dataModel, cells));
    }

    public boolean remove(int i)
    {
        // Out-of-range indexes, including the -1 from indexOf for an absent row, return false
        // without firing.
        if(i < 0 || i >= getCount())
        {
            return false;
        } else
        {
            PVRow pvrow = (PVRow) m_v.elementAt(i);
            m_v.removeElementAt(i);
            m_dataModel.fireEvent(258, pvrow, null);
            m_dataModel.update(258, i, 0);
            return true;
        }
    }

    public boolean remove(PVRow pvrow)
    {
        if(pvrow == null)
            return false;
        else
            return remove(m_v.indexOf(pvrow));
    }

    public void removeAll()
    {
        m_v.removeAllElements();
        // The removal event carries a null row, and update gets index -1, so the whole list is
        // reported as changed.
        m_dataModel.fireEvent(258, null, null);
        m_dataModel.update(258, -1, 0);
    }

    public int getCount()
    {
        return m_v.size();
    }

    public PVRow getRow(int i)
    {
        PVRow pvrow = null;
        if(i < getCount() && i >= 0)
            pvrow = (PVRow) m_v.elementAt(i);
        // Stamps the row with its current position, which getCell relies on.
        if(pvrow != null)
            pvrow.m_index = i;
        return pvrow;
    }

    transient Vector m_v;

    boolean insertColumn(int i)
    {
        int j = getCount();
        for(int k = 0; k < j; k++)
        {
            PVRow pvrow = (PVRow) m_v.elementAt(k);
            pvrow.insertColumn(i);
        }

        // Always returns true and ignores the per-row results.
        return true;
    }

    // Bubble sort on the given column; ascending moves larger texts down, descending moves them up.
    protected boolean sort(int i, boolean ascending, boolean caseSensitive)
    {
        if(m_dataModel.m_table == null)
            return false;
        boolean swapped = true;
        int j = getCount();
        // The first visible row is saved and restored after sorting so the view does not jump
        // while rows move.
        int k = m_dataModel.m_table.getFirstVisibleRowIndex();
        if(ascending)
        {
            // Offset 1 compares each row with the next one; each pass moves the largest remaining
            // text to the end, so j shrinks.
            int i1 = 1;
            while(swapped)
            {
                j--;
                swapped = false;
                for(int j1 = 0; j1 < j; j1++)
                    if(compareItems(j1, i1, i, caseSensitive))
                    {
                        swap(j1, i1);
                        swapped = true;
                    }

            }
        } else
        {
            // Offset -1 compares each row with the previous one, walking upward; each pass fixes
            // one more row at the top, so j1 grows.
            int l = -1;
            int j1 = -1;
            j--;
            while(swapped)
            {
                j1++;
                swapped = false;
                for(int k1 = j; k1 > j1; k1--)
                    if(compareItems(k1, l, i, caseSensitive))
                    {
                        swap(k1, l);
                        swapped = true;
                    }

            }
        }
        m_dataModel.m_table.setFirstVisibleRowIndex(k);
        return true;
    }

    /**
     * Compares row i with row i+j at column k; case-insensitive mode upper-cases both texts first.
     * Only a strictly greater first text returns true, so equal rows never swap.
     */
    boolean compareItems(int i, int j, int k, boolean caseSensitive)
    {
        String s = ((PVRow) m_v.elementAt(i)).getCellText(k);
        String s1 = ((PVRow) m_v.elementAt(i + j)).getCellText(k);
        if(!caseSensitive)
        {
            s = s.toUpperCase();
            s1 = s1.toUpperCase();
        }
        if(s.compareTo(s1) > 0)
            return true;
        else
            return false;
    }

    /**
     * Exchanges rows i and i+j along with their m_index values.
     */
    void swap(int i, int j)
    {
        PVRow pvrow = (PVRow) m_v.elementAt(i + j);
        PVRow pvrow1 = (PVRow) m_v.elementAt(i);
        int k = pvrow.m_index;
        pvrow.m_index = pvrow1.m_index;
        pvrow1.m_index = k;
        m_v.setElementAt(pvrow1, i + j);
        m_v.setElementAt(pvrow, i);
    }
}
