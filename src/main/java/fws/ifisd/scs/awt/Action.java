package fws.ifisd.scs.awt;

import java.awt.Button;

/**
 * A 17x15 "..." button inside a grid cell; pressing it clears the status flag and repaints the
 * owning grid.
 */
class Action extends ScsGComponent implements java.awt.event.ActionListener{
	private Button abutt = new Button("...");
	private boolean stat = true;
	private ScsGrid grid;
Action() {
	super();
}
/**
 * The no-argument constructor leaves grid null, so doAction and setValue would fail on such an
 * instance.
 */
Action(ScsGrid grid) {
	super();

	setLayout(null);
	setSize(17,15);
	this.grid = grid;
	abutt.setSize(17,15);
	abutt.setLocation(0,0);
	abutt.addActionListener(this);
	add(abutt);
}
public void actionPerformed(java.awt.event.ActionEvent e) {
	doAction();
}
void doAction() {
	setStatus(false);
	grid.repaint();
}
/** 
 * @return boolean Current status.
 */
boolean getStatus() {
	return stat;
}
/** 
 * Called by Application to set status.
 * @param stat Status.
 */
void setStatus(boolean stat) {
	this.stat = stat;
}
/** 
 * Called by Application to set the value of a grid cell.
 * @param value Value to be set in the cell.
 */
public void setValue(int row, int col, String value) {
	grid.setGridCell(row, col, value,false);
}
}
