/*
 * Keeps one process-wide copy of branch records: setToHashTable copies each given record into a
 * static 100-slot array and a static Hashtable keyed by the trimmed branch symbol, and
 * getBranchByName reads that Hashtable back.
 */
package fws.ifisd.order.data;

import java.util.Hashtable;

public class DotBranchTable {
	private static DotBranchData[] branchTable = new DotBranchData[100];
	private static Hashtable dotBranchHash = new Hashtable();

public DotBranchTable() {
        super();
}
public static DotBranchData getBranchByName(String BranchName) {
	if(BranchName==null) return null;
	return  (DotBranchData)dotBranchHash.get(BranchName.trim().toUpperCase());
}
public static DotBranchData[] getDotBranchTable() {
	return branchTable;
}
public boolean setToHashTable(DotBranchData[] dotBranchArr) {
	if(dotBranchArr==null) return false;
    for (int i=0;i<dotBranchArr.length;i++) {
        // A null element stops the load and returns false, and records copied before it stay in
        // place.
        if(dotBranchArr[i]==null) return false;
	branchTable[i] = new DotBranchData();
	branchTable[i].setBranchSym(dotBranchArr[i].getBranchSym());
	branchTable[i].setIndex0(dotBranchArr[i].getIndex0());
	branchTable[i].setIndex1(dotBranchArr[i].getIndex1());
	dotBranchHash.put(branchTable[i].getBranchSym().trim(),branchTable[i]);
    }
	return true;
}
}
