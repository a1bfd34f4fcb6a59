package fws.ifisd.order.data;

/**
 * One branch entry: a symbol plus two int indexes, both 0 until set.
 */
public class DotBranchData {
	private	String branch_sym;
	private	int index0;
	private	int index1;

public String getBranchSym(){
	return branch_sym;
}
/**
 * Returns the index0.
 * @return int
 */
public int getIndex0() {
	return index0;
}

/**
 * Returns the index1.
 * @return int
 */
public int getIndex1() {
	return index1;
}

/**
 * Only a type check and cast; any other object, including null, gives null rather than an
 * exception.
 */
public static DotBranchData parse(Object msg) {
	if (!(msg instanceof DotBranchData)) return null;

	DotBranchData spm = (DotBranchData)msg;

	return spm;
}

/**
 * Sets the branchSym.
 * @param newBranchSym The branchSym to set
 */
public void setBranchSym(String newBranchSym) {
	branch_sym = newBranchSym;
}

/**
 * Sets the index0.
 * @param newIndex0 The index0 to set
 */
public void setIndex0(int newIndex0) {
	index0 = newIndex0;
}

/**
 * Sets the index1.
 * @param newIndex1 The index1 to set
 */
public void setIndex1(int newIndex1) {
	index1 = newIndex1;
}

}
