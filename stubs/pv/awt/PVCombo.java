// Stand-in for pv.awt.PVCombo of the third-party AWT component library (not available);
// only what the callers in src/main/java use.
package pv.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Combo box: a PVEdit, a PVImageButton with a down arrow and a list of strings.
 * Styles: 0 edit and drop-down list, 1 drop-down list only (the edit is not editable),
 * 2 edit and open list, 3 open list only. The drop-down list pops up in a window below the
 * combo, as wide as the edit, or up to the button's right edge with ScrollLinedToButton.
 * Enter adds the edit text to the list with AutoAdd (once only with UniqueStrings); Alt+Down
 * opens the list with OpenByArrow; Up and Down step through the list with SelectByArrow. The list
 * shows MaxRowCount rows, or fewer for fewer items with AutoRowCount. The list border is kept
 * as a property; java.awt.List draws its own border and selection colors.
 */
public class PVCombo extends Panel
{
    private final PVEdit m_edit = new PVEdit();
    private final PVImageButton m_but = new PVImageButton("");
    private final List m_list = new List();
    private transient Window m_win;
    private int m_style, m_maxRows = 8, m_listBorder;
    private boolean m_autoAdd, m_autoRows = true, m_openByArrow = true, m_selectByArrow = true,
        m_lined, m_unique = true;
    private Color m_listBack, m_listFore, m_listSelBack, m_listSelFore;

    public PVCombo()
    {
        setLayout(null);
        add(m_edit);
        add(m_but);
        m_but.setTriangle(5);
        m_but.addActionListener(e -> { if (m_win == null) openList(); else closeList(); });
        m_list.addActionListener(e -> pick());
        m_list.addItemListener(e -> { if (m_style >= 2) pick(); });
        m_edit.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) { key(e); }
        });
    }

    public PVEdit getEditObject() { return m_edit; }
    public PVImageButton getButtonObject() { return m_but; }

    public int getStyle() { return m_style; }
    public void setStyle(int s) { m_style = s & 3; refresh(true); }
    public int getMaxRowCount() { return m_maxRows; }
    public void setMaxRowCount(int n) { m_maxRows = Math.max(1, n); }
    public boolean getAutoRowCount() { return m_autoRows; }
    public void setAutoRowCount(boolean b) { m_autoRows = b; }
    public boolean getAutoAdd() { return m_autoAdd; }
    public void setAutoAdd(boolean b) { m_autoAdd = b; }
    public boolean getUniqueStrings() { return m_unique; }
    public void setUniqueStrings(boolean b) { m_unique = b; }
    public boolean getOpenByArrow() { return m_openByArrow; }
    public void setOpenByArrow(boolean b) { m_openByArrow = b; }
    public boolean getSelectByArrow() { return m_selectByArrow; }
    public void setSelectByArrow(boolean b) { m_selectByArrow = b; }
    public boolean getScrollLinedToButton() { return m_lined; }
    public void setScrollLinedToButton(boolean b) { m_lined = b; }
    public int getListBorder() { return m_listBorder; }
    public void setListBorder(int b) { m_listBorder = b; }
    public Color getListBackground() { return m_listBack != null ? m_listBack : Color.white; }
    public void setListBackground(Color c) { m_listBack = c; m_list.setBackground(c); }
    public Color getListForeground() { return m_listFore != null ? m_listFore : Color.black; }
    public void setListForeground(Color c) { m_listFore = c; m_list.setForeground(c); }
    public Color getListSelectionBackground() { return m_listSelBack != null ? m_listSelBack : new Color(0, 0, 128); }
    public void setListSelectionBackground(Color c) { m_listSelBack = c; }
    public Color getListSelectionForeground() { return m_listSelFore != null ? m_listSelFore : Color.white; }
    public void setListSelectionForeground(Color c) { m_listSelFore = c; }

    /** Applies the settings: editable edit, open or closed list, layout; repaints if asked. */
    public void refresh(boolean repaint)
    {
        m_edit.setEditable((m_style & 1) == 0);
        m_edit.setVisible(m_style != 3);
        m_but.setVisible(m_style < 2);
        if (m_style >= 2)
        {
            closeList();
            if (m_list.getParent() != this) add(m_list);
        }
        else if (m_list.getParent() == this)
            remove(m_list);
        doLayout();
        if (repaint) repaint();
    }

    public void doLayout()
    {
        Dimension d = getSize();
        int h = (m_style >= 2) ? Math.min(d.height, 22) : d.height;
        if (m_style == 3)
            m_list.setBounds(0, 0, d.width, d.height);
        else
        {
            int bw = (m_style < 2) ? h : 0;
            m_edit.setBounds(0, 0, d.width - bw, h);
            m_but.setBounds(d.width - bw, 0, bw, h);
            if (m_style == 2) m_list.setBounds(0, h, d.width, d.height - h);
        }
    }

    private int rows()
    {
        int n = m_maxRows;
        if (m_autoRows && m_list.getItemCount() < n) n = Math.max(1, m_list.getItemCount());
        return n;
    }

    private void openList()
    {
        Component c = this;
        while (c != null && !(c instanceof Frame)) c = c.getParent();
        if (c == null || !isShowing()) return;
        m_win = new Window((Frame) c);
        m_win.setLayout(null);
        m_win.add(m_list);
        Point p = getLocationOnScreen();
        int w = m_lined ? getSize().width : m_edit.getSize().width;
        int h = rows() * (getFontMetrics(m_list.getFont() != null ? m_list.getFont() : getFont()).getHeight() + 2) + 6;
        m_win.setBounds(p.x, p.y + getSize().height, w, h);
        m_list.setBounds(0, 0, w, h);
        m_win.setVisible(true);
        m_list.requestFocus();
    }

    private void closeList()
    {
        if (m_win == null) return;
        m_win.remove(m_list);
        m_win.dispose();
        m_win = null;
    }

    private void pick()
    {
        String s = m_list.getSelectedItem();
        if (s != null) m_edit.setText(s);
        closeList();
        m_edit.requestFocus();
    }

    private void key(KeyEvent e)
    {
        int k = e.getKeyCode();
        if (k == KeyEvent.VK_ENTER && m_autoAdd)
        {
            String s = m_edit.getText();
            boolean there = false;
            for (int i = 0; i < m_list.getItemCount(); i++)
                if (m_list.getItem(i).equals(s)) there = true;
            if (s.length() > 0 && !(m_unique && there)) m_list.add(s);
        }
        else if (k == KeyEvent.VK_DOWN && e.isAltDown() && m_openByArrow)
            openList();
        else if ((k == KeyEvent.VK_DOWN || k == KeyEvent.VK_UP) && !e.isAltDown() && m_selectByArrow
                && m_list.getItemCount() > 0)
        {
            int i = m_list.getSelectedIndex() + (k == KeyEvent.VK_DOWN ? 1 : -1);
            i = Math.max(0, Math.min(i, m_list.getItemCount() - 1));
            m_list.select(i);
            m_edit.setText(m_list.getItem(i));
        }
    }
}
