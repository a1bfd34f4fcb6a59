/*
 * Builds tab-separated text from a shared static table of strings and places it on the system
 * clipboard. allocateTable must run first: it creates the single shared instance and a fresh
 * table. The addSubTable overloads then fill cells. copyToClipboard formats the table and sets it
 * as the clipboard contents, with this object as owner.
 */
package fws.ifisd.base.component;

import fws.ifisd.utils.IFisdSystem;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

public class  ClipboardMapTable implements ClipboardOwner{

	public static String[][] tableClipBoard;
	private Clipboard clipboard;
	private static ClipboardMapTable clipMapTable;

	public ClipboardMapTable() {
		clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();

	}
	/**
	 * @param arrContent java.lang.String[][]
	 * @param startRow int
	 * @param startCol int
	 * @param stopRow int
	 * @param stopCol int
	 */
	public void addSubTable(String[][] arrContent, int startRow, int startCol, int stopRow, int stopCol) {
		
		// load content to clipboard
		// row indicate row that will load to clipboard
		if((startRow>stopRow)||(startCol>stopCol)) return;
		if(arrContent==null) return;
		// Stops at stopRow, at the end of the table, or when the source runs out of rows. For
		// example, startRow 2 and stopRow 5 with a two-row source write only rows 2 and 3.
		for (int i=startRow;(i<=stopRow)&&(i<tableClipBoard.length)&&(arrContent.length>(i-startRow));i++) {
			for (int j=startCol;(j<=stopCol)&&(j<tableClipBoard[i].length);j++) {
				// Columns beyond the current source row's length are skipped; null source values
				// are stored as empty strings.
				if (arrContent[i-startRow].length + startCol > j) {
					if(arrContent[i-startRow][j-startCol]==null){
						tableClipBoard[i][j] = "";
					}else{
						tableClipBoard[i][j] = arrContent[i-startRow][j-startCol] ;
					}
				}
			}
		}
	}
	public void addSubTable(String content, int row, int col) {
		if((row>=tableClipBoard.length)||(col>=tableClipBoard[row].length)) return;
		tableClipBoard[row][col] = content;
	}
	/**
     * @param row
     * @param col
     */
    public static ClipboardMapTable allocateTable(int row, int col){
		if (clipMapTable == null) {
            clipMapTable = new ClipboardMapTable();
	    }
	    // Every call replaces the table and drops any earlier contents, even when the instance is
	    // reused.
	    tableClipBoard = new String[row][col];
		return clipMapTable;
    }

	public void copyToClipboard() {
		String clipStr = generateClipboardFormat();

		StringSelection fieldContent = new StringSelection(clipStr);
		clipboard.setContents(fieldContent, this);
	}
	
	/**
	 * @return java.lang.String
	 */
	public String generateClipboardFormat() {
		StringBuffer temp = new StringBuffer();
		// generates a tab delimited string
		for (int i=0;i<tableClipBoard.length;i++) {
			for (int j=0;j<tableClipBoard[i].length;j++) {
				if(tableClipBoard[i][j]==null){
					temp.append("" );
				}else{
					temp.append(tableClipBoard[i][j] + "\t");
				}
			}
			temp.append("\n");
		}
		return temp.toString();
	}
	public void lostOwnership(Clipboard clipboard, Transferable contents) {
		IFisdSystem.println("Lost Ownership ");
	}
}
