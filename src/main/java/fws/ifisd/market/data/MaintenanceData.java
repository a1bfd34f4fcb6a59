/*
 * Adds an integer code and a text payload to AdminMessage; they start as 0 and null.
 */
package fws.ifisd.market.data;

public class MaintenanceData extends AdminMessage {
	private int code = 0;
	private String data = null;

public MaintenanceData() { super(); }

public int getCode() { return code; }

public String getData() { return data; }

public void setCode(int newCode) { code = newCode; }

public void setData(String newData) { data = newData; }
}
