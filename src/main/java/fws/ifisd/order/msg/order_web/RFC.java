/*
 * Parses a paged RFC reply into a comma-separated header and a record area. The header holds the
 * account ID, account type, a sort flag, page, total page and record count. In the record area,
 * rows are separated by '*' and each row has eleven comma fields. The constructor adds up the
 * header's length field by field so it can cut the record area out of the raw text. It then fills
 * one parallel array per column, where index i of every array belongs to row i. Any exception is
 * caught and printed, which leaves the object partly filled. The outgoing and broadcast hooks
 * return null or false.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class RFC extends OrderMessageBase {
    private String AccountID;
    private char   AccountType;
    private char   productSortFlag;
    private char   instSortFlag;
    private long   page;
    private long   totalPage;
    private long   record;
    /**
     * These are parallel per-row arrays sized by record. They stay null when totalPage is zero or
     * less, or when any row fails to parse.
     */
    private long[] underlyingIndex,
                   availVol,
                   orderVol;
    private char[] productType,
                   side,
                   openCloseFlag,
                   stopCondition;
    private String[] instrumentSymbol,
                     stopInstrument;
    private double[] price,
                     stopPrice;
    
    public RFC () {
        super();
        setAppID(31);
        setMsgType("RFC");
        setMsgFlow(0);
    }
    public RFC (BaseScreen screen) { super(screen); }
	public RFC (String msg) {
		this();
		int pos=0;
		// Running offset into msg: each header field adds its own length plus one for the comma
		// after it.
		int lenght = 0;
		String[] fields = FieldsList.list(msg,",".charAt(0));
		try {
			setAppID(fields[0].charAt(0)-48);
			lenght = fields[pos].length()+1;
			setMsgType(fields[pos].substring(1,4));
			// The account ID is the rest of the first field after the app digit and the
			// three-letter type.
			setAccountID(fields[pos++].substring(4).trim());
			lenght = lenght + fields[pos].length()+1;
			setAccountType(fields[pos++].charAt(0));
			lenght = lenght + fields[pos].length()+1;
			setProductSortFlag(fields[pos++].charAt(0));
			lenght = lenght + fields[pos].length()+1;
			setPage(StringUtils.strToInt(fields[pos++]));
			lenght = lenght + fields[pos].length()+1;
			setTotalPage(StringUtils.strToInt(fields[pos++]));
			lenght = lenght + fields[pos].length()+1;
			setRecord(StringUtils.strToInt(fields[pos++]));
			// Seven fields are counted, so the record area starts just past the seventh comma;
			// that seventh field is not stored. For example, field lengths 8,1,1,1,1,1,0 give an
			// offset of 9+2+2+2+2+2+1 = 20.
			lenght = lenght + fields[pos].length()+1;
			
			if(getTotalPage()>0){
				String temp = msg.substring(lenght);
				// Rows are built in local arrays and stored only after the loop. An exception in
				// any row therefore leaves every record array null, while the header fields stay
				// set.
				long[] underly = new long[(int)getRecord()];
				char[] proct = new char[(int)getRecord()];
				String[] instru = new String[(int)getRecord()];
				long[] avaiV = new long[(int)getRecord()];
				long[] ordV = new long[(int)getRecord()];
				double[] price = new double[(int)getRecord()];
				char[] sid = new char[(int)getRecord()];
				char[] opcls = new char[(int)getRecord()];
				String[] stopIns = new String[(int)getRecord()];
				char[] stopcond = new char[(int)getRecord()];
				double[] stopprice = new double[(int)getRecord()];

				String[] templist = FieldsList.list(temp,'*');
				
				// The record area needs at least record '*'-separated chunks; fewer makes
				// templist[i] throw, and all rows are dropped.
				for(int i=0; i<getRecord();i++){
					fields = FieldsList.list(templist[i],",".charAt(0));

					// if new line begin with ','
					pos = 0;
					// A leading comma yields an empty first field, which is skipped so that the
					// eleven columns line up.
					if(templist[i].charAt(0) == ','){
						pos++;
					}
					
					underly[i] = StringUtils.strToLong(fields[pos++].trim());
					// charAt(0) throws on an empty field, so the single-character columns must not
					// be blank.
					proct[i] = fields[pos++].trim().charAt(0);
					instru[i] = fields[pos++].trim();
					avaiV[i] = StringUtils.strToLong(fields[pos++].trim());
					ordV[i] = StringUtils.strToLong(fields[pos++].trim());
					price[i] = StringUtils.strToDouble(fields[pos++].trim());
					sid[i] = fields[pos++].trim().charAt(0);
					opcls[i] = fields[pos++].trim().charAt(0);
					stopIns[i] = fields[pos++].trim();
					stopcond[i] = fields[pos++].trim().charAt(0);
					stopprice[i] = StringUtils.strToDouble(fields[pos++].trim());
				}
				setUnderlyingIndex(underly);
				setProductType(proct);
				setInstrumentSymbol(instru);
				setAvailVol(avaiV);
				setOrderVol(ordV);
				// The local price array shadows the field of the same name; this call stores it in
				// the field.
				setPrice(price);
				setSide(sid);
				setOpenCloseFlag(opcls);
				setStopInstrument(stopIns);
				setStopCondition(stopcond);
				setStopPrice(stopprice);
			}
		} catch ( Exception ex) {
			System.out.println("Exception RFC");
			ex.printStackTrace();
		}
	}
    /**
     * Always false, even when compared with itself.
     */
    public boolean equals (MessageBase msg) { return false; }
    public String getAccountID () { return AccountID; }
    public char getAccountType () { return AccountType; }
    public long[] getAvailVol() { return availVol; }
    public String[] getInstrumentSymbol () { return instrumentSymbol; }
    /**
     * instSortFlag has accessors, but the string constructor never sets it.
     */
    public char getInstSortFlag () { return instSortFlag; }
    public byte[] getMsg () { return null; }
    public MessageBase getMsgData () { return null; }
    public ObjectDataBase[] getObjectDatas () { return null; }
    public char[] getOpenCloseFlag () { return openCloseFlag; }
    public long[] getOrderVol () { return orderVol; }
    public long getPage () { return page; }
    public double[] getPrice () { return price; }
    public char getProductSortFlag () { return productSortFlag; }
    public char[] getProductType () { return productType; }
    public long getRecord () { return record; }
    public char[] getSide () { return side; }
    public char[] getStopCondition () { return stopCondition; }
    public String[] getStopInstrument () { return stopInstrument; }
    public double[] getStopPrice () { return stopPrice; }
    public long getTotalPage () { return totalPage; }
    public long[] getUnderlyingIndex () { return underlyingIndex; }
    /**
     * Unwraps a DataBox's data when it is an RFC; otherwise returns null.
     */
    public static RFC parse (Observable o) {
        if(!(o instanceof DataBox)) return null;
        DataBox db = (DataBox) o; 
        if(!(db.getData() instanceof RFC)){
            return null;
        }
        return (RFC) ((DataBox) o).getData();
    } 
    public void setAccountID (String newAccountID) { AccountID = newAccountID; }
    public void setAccountType (char newAccountType) { AccountType = newAccountType; }
    public void setAvailVol (long[] newAvailVol) { availVol = newAvailVol; }
    public void setInstrumentSymbol (String[] newInstrumentSymbol) { instrumentSymbol = newInstrumentSymbol; }
    public void setInstSortFlag (char newInstSortFlag) { instSortFlag = newInstSortFlag; }
    public void setOpenCloseFlag (char[] newOpenCloseFlag) { openCloseFlag = newOpenCloseFlag; }
    public void setOrderVol (long[] newOrderVol) { orderVol = newOrderVol; }
    public void setPage (long newPage) { page = newPage; }
    public void setPrice (double[] newPrice) { price = newPrice; }
    public void setProductSortFlag (char newProductSortFlag) { productSortFlag = newProductSortFlag; }
    public void setProductType (char[] newProductType) { productType = newProductType; }
    public void setRecord (long newRecord) { record = newRecord; }
    public void setSide (char[] newSide) { side = newSide; }
    public void setStopCondition (char[] newStopCondition) { stopCondition = newStopCondition; }
    public void setStopInstrument (String[] newStopInstrument) { stopInstrument = newStopInstrument; }
    public void setStopPrice (double[] newStopPrice) { stopPrice = newStopPrice; }
    public void setTotalPage (long newTotalPage) { totalPage = newTotalPage; }
    public void setUnderlyingIndex (long[] newUnderlyingIndex) { underlyingIndex = newUnderlyingIndex; }
    public Object[] updateBroadCast () { return null; }
    public boolean updateObjectData (ObjectDataBase toObjectData) { return false; }
}
