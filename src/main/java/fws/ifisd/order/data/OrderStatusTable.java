package fws.ifisd.order.data;

import fws.ifisd.utils.IFisdSystem;

import java.util.Vector;

/**
 * <CODE>OrderStatusTable</CODE> class is container of data(QueryTable) of Order status,
 * it is Singleton design pattern.
 * <p>
 * You can calls addOrderStatus(QueryTable[]) to add data into this table.
 */
public class OrderStatusTable{
    /**
     * Single shared instance; destroy resets it to null so the next getOrderStatusTable builds an
     * empty table.
     */
    private static OrderStatusTable orderStatusTab = null;
    private Vector orderStatusVector = null;


    // define status code
    public final static int PEND    = 1;
    /**
     * Codes match the record numbers stored in the table; getOrderStatus looks text up by these
     * values.
     */
    public final static int OPEN    = 2;
    public final static int MATCH   = 3;
    public final static int APPROVE = 4;
    public final static int CANCEL  = 5;
    public final static int REJECT  = 6;
    public final static int CHANGE  = 7;
    public final static int OTHER  = 8;


    /**
     * Creates a new instance of <CODE>OrderStatusTable</CODE>.
     */
    private OrderStatusTable() {
	orderStatusVector = new Vector();
    }


    /**
     * add Data into OrderStatusTable.
     * @param orderStatus <code>QueryTable[]</code> is data that store OrderStatus records
     */
    public void addOrderStatus(QueryTable[] orderStatus) {
	// A null array is ignored and leaves the table unchanged.
	if( orderStatus == null )
	    return;

	// Records before a failing element stay added; the failure is only logged, so the table can be
	// partly filled.
	try{
	    for( int i = 0; i < orderStatus.length ; i++ ){
		// Record number 0 is skipped, so code 0 never has a text and stays out of the table.
		if( orderStatus[i].getRecNo() != 0 ){
		    orderStatusVector.addElement(orderStatus[i]);
		}else{
		    continue;
		}
	    }//for
	}catch( Exception e ){
	    IFisdSystem.println("Invalid Data in Order Status");
	    IFisdSystem.println(e);
	}//try
    }//addOrderStatus


    /**
     * add Data into OrderStatusTable.
     * @param orderStatus <code>QueryTable</code> is data that store OrderStatus record
     */
    public void addOrderStatus(QueryTable orderStatus) {
	if( orderStatus == null )
	    return;

	// Same rule as the array form: records with number 0 are dropped.
	if( orderStatus.getRecNo() != 0 ){
	    orderStatusVector.addElement(orderStatus);
	}else{
	    return;
	}
    }//addOrderStatus

    /**
     * After this the old instance has a null vector, so any reference still held to it throws on
     * use.
     */
    private void clear(){
    	orderStatusVector.removeAllElements();
    	orderStatusVector = null;
    	orderStatusTab = null;
    }
    /**
     * Creates an instance first if none exists, then clears it at once.
     */
    public static void destroy(){
    	getOrderStatusTable().clear();
    }
    
    /**
     * get order's status.
     * @param statusCode status code of order
     * @return status text, or an empty string if the code is unknown
     */
    public String getOrderStatus(int statusCode){
	String status = "";

	QueryTable qTab = null;
	boolean found = false;
	// Stops at the first match, so with duplicate record numbers the earliest added record wins.
	for( int i = 0 ; !found && i < orderStatusVector.size() ;i++ ){
	    qTab = (QueryTable)orderStatusVector.elementAt(i);

	    if( qTab.getRecNo() == statusCode ){
		found = true;
		// Only the first data column is used as the status text.
		status = qTab.getRecDat()[0];
	    }//if
	}//for

	return status;
    }//getOrderStatus

    /**
     * get reference of <CODE>OrderStatusTable</CODE>.
     * @return reference of OrderStatusTable
     */
    public synchronized static OrderStatusTable getOrderStatusTable(){
	if( orderStatusTab == null ){
	    orderStatusTab = new OrderStatusTable();
	}
	return orderStatusTab;
    }

    /**
     * <code>size</code> is method that get table size.
     * @return int number of row that in table.
     */
    public int size(){
	return orderStatusVector.size();
    }//size

}//OrderStatusTable
