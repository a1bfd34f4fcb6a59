/*
 * Builds and applies the grid column settings for a panel that implements ColumnSelectable. On
 * refresh, it first reads numbered "Col" parameters from the panel's screen and parses each one
 * into a ColumnData. If none are found, it falls back to the panel's default setting strings.
 * After screen columns are used once, they are pushed back to the panel as its default, and screen
 * lookup is disabled. setColumnParameter later serialises the list back to strings for the panel's
 * grids.
 */
package fws.ifisd.base.component;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.BaseScreen;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.Tokenizer;

import java.util.Vector;

/**
 * Class Description : 각 뷰에 할당된 그리드의 컬럼 셋팅값을 관리한다.
 */

public class ColumnList {
	
	private Vector columnList = null;
	private BasePanel panel = null;
	
	private boolean disableScrColumn;
	private boolean useSCRColumn = false;
	private String[] temp;
	
	public ColumnList(BasePanel newPanel) {
		panel = newPanel;
		refreshColumnDataList();
	}
	
	/**
	 * Returns null for an index at or past the end, or when no list is loaded; callers pass
	 * non-negative indexes.
	 */
	public ColumnData getColumnData(int index) {
		if (getColumnList() != null && index < getColumnList().size())
			return (ColumnData)getColumnList().elementAt(index);
		return null;
	}
	
	/**
	 * 업무화면([x]STD[x][x][x])내에서 지정된 컬럼설정값을 리턴한다.
	 * @return 해당 업무화면을 위한 컬럼설정값
	 */
	private Vector getColumnDataList() {
		Vector out = new Vector();
		if (panel instanceof ColumnSelectable) {
			String[] cols = ((ColumnSelectable)panel).getDefaultColumnSetting();
			// A panel without usable defaults yields null, so size() reports 0.
			if (cols == null || cols.length == 0) return null;
			for (int i = 0; i < cols.length; i++)
				out.addElement(tokenSetting(cols[i]));
		}
        return out;
	}
	
	/**
	 * SCR화면번호에 따라 지정된 컬럼설정값을 리턴한다.
	 * @param screen 해당 스크린
	 * @return 해당 스크린을 위한 컬럼설정값
	 */
	private Vector getColumnDataList(BaseScreen screen) {
		Vector out = new Vector();
		Vector v = new Vector();
		int cnt = 0; String val;
		
		if (disableScrColumn == false) {			
			// Reads Col0, Col1, and so on, stopping at the first missing number, so a gap ends the
			// list.
			while ((val = Parameter.getParameterString(
			screen.getPropertiesScreen(), "Col"+cnt, null)) != null) {
				out.addElement(tokenSetting(val));
				v.addElement(val); cnt ++;
			}
			if (v.size() != 0) {
				temp = new String[cnt];
				for (int i=0; i<cnt; i++) {
					temp[i] = (String)v.elementAt(i);
				}
				useSCRColumn = true;
			}
		}
		// Also reached when screen lookup is disabled, which resets useSCRColumn and falls back to
		// the panel defaults.
		if (cnt == 0) {
			useSCRColumn = false;
			return getColumnDataList();
		} 

		return out; 	
	}
	
	private Vector getColumnList() {
		return columnList;
	}

	public boolean isDisableScrColumn() {
		return disableScrColumn;
	}
	
	/**
	 * 화면번호와 업무 정의에 따른 컬럼설정값을 설정한다.
	 */
	public void refreshColumnDataList() {
		if (panel != null && panel instanceof ColumnSelectable) {
			if (panel.getScreen() != null) {
				setColumnList(getColumnDataList(panel.getScreen()));
				// Saves the screen columns as the panel's default and disables later screen reads,
				// so the next refresh takes the fallback path.
				if (useSCRColumn && panel instanceof ColumnSelectable)
				{
					((ColumnSelectable)panel).setColumnSettingDefault(temp);
					setDisableScrColumn(true);
				}
			} else {
				setColumnList(getColumnDataList());
			}		
		}
	}
	
	public void setColumnList(Vector newColumnList) {
		columnList = newColumnList;
	}

	public void setColumnParameter() {
		if (panel == null || !(panel instanceof ColumnSelectable) || size() == 0) return;

		ColumnData cd;
		String[] column = new String[getColumnList().size()];
		for (int i=0; i<getColumnList().size(); i++) {
			cd = getColumnData(i);
			// Slots whose ColumnData is null stay null in the array.
			if (cd != null) column[i] = cd.toString();
		}
		if (((ColumnSelectable)panel).getGridToSetting() != null)
			((ColumnSelectable)panel).getGridToSetting().setColumnSettings(column);
		else {
			// With neither a single grid nor a grid list, it returns before resize.
			if (panel.getListGridToSetting() == null) return;
			for (int i=0; i<panel.getListGridToSetting().length; i++)
				panel.getListGridToSetting()[i].setColumnSettings(column);
		}
		panel.resize();
	}
	
	public void setDisableScrColumn(boolean newDisableScrColumn) {
		disableScrColumn = newDisableScrColumn;
	}

	public int size() {
		if (getColumnList() == null) return 0;
		return getColumnList().size();
	}
	
	/**
	 * 컬럼설정값 문자를 토큰단위로 분리해서 컬럼데이터 객체를 생성한다. 
	 * @param val 컬럼설정값
	 * @return 해당 컬럼데이터 객체/ 널선언값
	 */
	private ColumnData tokenSetting(String val) {
		Tokenizer st = null;
		String tmp;
		ColumnData cd; 
		
		// Tokens are, in order: name, width, alignment, text, background colour and foreground
		// colour; missing trailing tokens keep the ColumnData defaults.
		st = new Tokenizer(val, ColumnData.TOKEN_CHAR.charAt(0));
		if (st.hasMoreTokens()) {
			tmp = st.nextToken().trim();
			cd = new ColumnData(tmp);
			
			// 폭
			if (st.hasMoreTokens()) {
				try {
					// A non-numeric width is ignored.
					cd.setWidth(Integer.parseInt(st.nextToken().trim()));
				} catch (Exception e) {}
			}
			
			// 정렬기준
			if (st.hasMoreTokens()) {
				tmp = st.nextToken().trim();
				// Tokens "NAME", "80" and "r" give width 80 and RIGHT alignment; any alignment
				// word other than C, CENTER, R or RIGHT gives LEFT.
				if (tmp.equalsIgnoreCase("C") || tmp.equalsIgnoreCase("CENTER"))  {
					cd.setAlign(ColumnData.CENTER);
				} else if (tmp.equalsIgnoreCase("R") || tmp.equalsIgnoreCase("RIGHT")) {
					cd.setAlign(ColumnData.RIGHT);
				} else {
					cd.setAlign(ColumnData.LEFT);
				}
			}
			
			// 텍스트, 배경색, 글자색
			if (st.hasMoreTokens()) cd.setText(st.nextToken().trim());
			
			if (st.hasMoreTokens()) cd.setBgColor(st.nextToken().trim());

			if (st.hasMoreTokens()) cd.setFgColor(st.nextToken().trim());
			
			return cd;
		}
		return null;
	}
}
