/*
 * Lets a panel expose its column setting strings and its target grid, so ColumnList can load
 * defaults, store screen columns and apply settings.
 */
package fws.ifisd.base.component;

import fws.ifisd.scs.awt.ScsGrid;

public interface ColumnSelectable {
	public String[] getColumnSettingAll();
	public String[] getColumnSettingDefault();
	public String[] getDefaultColumnSetting();
	public ScsGrid getGridToSetting();
	public void setColumnSettingDefault(String[] settings);	
	public void setDefaultColumnSetting(String[] settings);	
}
