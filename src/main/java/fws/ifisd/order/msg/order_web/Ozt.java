package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.utils.KnFormat;

/**
 * Outgoing message with no reply pairing: equals never matches and getMsgData returns null.
 */
public class Ozt extends OrderMessageBase {
	
	  private String accID;
	  private char accType;
	  private String stockSym;
	  private String price;
	  private char side;
	  private String traderID;
	  
	  private String crossServiceType; 
	  
	  public Ozt() {
	        setAppID(31);
	        setMsgType("Ozt");
	        // Flow 5, where the other outgoing messages here use flow 1.
	        setMsgFlow(5);
	    }
	  
	  public Ozt(String msg) {
	        super(msg);
	    }

	  public Ozt(BaseScreen screen){
		  this();
		  setRequester(screen);
	  }
	  
	  /**
	     * [Override]
	     * @param     msg    The message to compare with
	     * @return     Always false
	     */
	    public boolean equals(MessageBase msg) {
	        
	            // Always false, so no incoming message is ever matched to this one.
	            return false;
	        
	    }
		/**
		 * @return the accID
		 */
		public String getAccID() {
			return accID;
		}
		/**
		 * @return the accType
		 */
		public char getAccType() {
			return accType;
		}
		
		/**
		 * @return the crossServiceType
		 */
		public String getCrossServiceType() {
			return crossServiceType;
		}
	    /**
	     * [Override]
	     * @return Return the <code>byte[]</code> of whole message
	     */
	    public byte[] getMsg() {
	        // Field order and widths are the wire layout, for a total of 1+3+10+10+1+8+17+1+20 =
	        // 71 characters. traderID is 10 characters wide here, not the 4 used in Ott and Oyt.
	        StringBuffer msg = new StringBuffer();
	        msg.append((char) getAsciiAppID());
	        msg.append(getMsgType());
	        msg.append(KnFormat.toString(getTraderID(), 10));
	        msg.append(KnFormat.toString(getAccID(), 10));
	        msg.append(getAccType());
	        msg.append(KnFormat.toString(getStockSym(),8));
	        // price is kept as a String and formatted as given, with no number conversion.
	        msg.append(KnFormat.toString(getPrice(),17));
	        msg.append(getSide());
	        msg.append(KnFormat.toString(getCrossServiceType(),20));
	        return msg.toString().getBytes();
	    }
	    
	    /**
	     * [Override]
	     * @return    Always <code>null</code>
	     */
	    public MessageBase getMsgData() {
	        return null;
	    }
	    
	    /**
	     * @return     Always <code>null</code>
	     */
	    public ObjectDataBase[] getObjectDatas() {
	        return null;
	    }
		/**
		 * @return the price
		 */
		public String getPrice() {
			return price;
		}
		/**
		 * @return the side
		 */
		public char getSide() {
			return side;
		}
		/**
		 * @return the stockSym
		 */
		public String getStockSym() {
			return stockSym;
		}
		/**
		 * @return the traderID
		 */
		public String getTraderID() {
			return traderID;
		}
		/**
		 * @param newAccID the accID to set
		 */
		public void setAccID(String newAccID) {
			this.accID = newAccID;
		}
		/**
		 * @param newAccType the accType to set
		 */
		public void setAccType(char newAccType) {
			this.accType = newAccType;
		}
		/**
		 * @param newCrossServiceType the crossServiceType to set
		 */
		public void setCrossServiceType(String newCrossServiceType) {
			this.crossServiceType = newCrossServiceType;
		}
		/**
		 * @param newPrice the price to set
		 */
		public void setPrice(String newPrice) {
			this.price = newPrice;
		}
		/**
		 * @param newSide the side to set
		 */
		public void setSide(char newSide) {
			this.side = newSide;
		}
		/**
		 * @param newStockSym the stockSym to set
		 */
		public void setStockSym(String newStockSym) {
			this.stockSym = newStockSym;
		}
		/**
		 * @param newTraderID the traderID to set
		 */
		public void setTraderID(String newTraderID) {
			this.traderID = newTraderID;
		}
		
		/**
	     * [Override]
	     * @return     Always <code>null</code>
	     */
	    public Object[] updateBroadCast() {
	        return null;
	    }
	    
	    /**
	     * [Override]
	     * @param     toObjectData    The object to be updated from the message
	     * @return     Always return false
	     */
	    public boolean updateObjectData(ObjectDataBase toObjectData) {
	        return false;
	    }
}
