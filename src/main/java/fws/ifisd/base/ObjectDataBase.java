/*
 * Abstract data record that carries a deletion flag and remembers the type and subtype of the
 * message that last updated it. Subclasses decide when two records are equal.
 */
package fws.ifisd.base;

public abstract class ObjectDataBase {
	protected boolean deleteFlag = false;
	private String lastUpdatedMsgType = "";
	private int lastUpdatedMsgSubType = 0;
/**
 * Overloads equals instead of overriding Object.equals, so collections that rely on equals ignore
 * it.
 */
public abstract boolean equals(ObjectDataBase objData);
public int getLastUpdatedMsgSubType() {
	return lastUpdatedMsgSubType;
}
public String getLastUpdatedMsgType() {
	return lastUpdatedMsgType;
}
public boolean isDeleteFlag() {
	return deleteFlag;
}
public void setDeleteFlag(boolean newDeleteFlag) {
	deleteFlag = newDeleteFlag;
}
public void setLastUpdatedMsgSubType(int newLastUpdatedMsgSubType) {
	lastUpdatedMsgSubType = newLastUpdatedMsgSubType;
}
public void setLastUpdatedMsgType(java.lang.String newLastUpdatedMsgType) {
	lastUpdatedMsgType = newLastUpdatedMsgType;
}
}
