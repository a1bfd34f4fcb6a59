/*
 * Turns the error or status code inherited from ControlOrder into the text shown for an order.
 * getErrorString sorts the order's update message by type into od (Obt or its subtype Obe) and ov
 * (Obv or its subtype Obc), then switches on getErrorCode(). Codes map to fixed text, to
 * OrderErrorMsg templates filled with the padded order number and other message fields, or to
 * ErrorCodeTable lookups of a reason code; unlisted codes go to OrderErrorMsg by number.
 */
package fws.ifisd.order.data;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.TraderUser;
import fws.ifisd.order.msg.order_web.Obc;
import fws.ifisd.order.msg.order_web.Obe;
import fws.ifisd.order.msg.order_web.Obt;
import fws.ifisd.order.msg.order_web.Obv;
import fws.ifisd.order.msg.order_web.R_1;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;

public class ObjectKeyOrder extends ControlOrder{

	public ObjectKeyOrder() {
		super();
	}

	/**
	 * Builds the message text for the current error code.
	 * @return java.lang.String
	 */
	@Override
	public String getErrorString(ObjectOrder objOrder) {
		// The update message decides which casts succeed; when it is none of these types, od and
		// ov both stay null and the cases that need them yield an empty string or null.
		MessageBase msg = objOrder.getUpdateMsg();
		Obt od = null;
		Obv ov = null;
		R_1 r1 = null;
		if( msg instanceof R_1 ) r1 = (R_1)msg;
		// Obe is assignable to Obt, so it is a subtype and an Obe message already passes the first
		// test; the same holds for Obc against Obv below.
		if( msg instanceof Obt )
			od = (Obt)msg;
		else 	if(msg instanceof Obe )
			od =(Obe) msg;

		if( msg instanceof Obv )
			ov = (Obv)msg;
		else 	if(msg instanceof Obc )
			ov =(Obc) msg;

			// msgtext starts as null and is returned unchanged for code 1 and, when od is null,
			// for codes 2005, 2006 and 2008.
			String msgtext = null;
		switch(getErrorCode() ) {
			// Code 1 only looks up the current trading user and calls getViewUser; it sets no
			// text.
			case (1) : TraderUser user  = (TraderUser)MsgManager.getInstance().getApplet().getMsgM().getCurrentUser();
						user.getViewUser();
			 			break;
			case (1000) : msgtext = "Not have STOCK entry"; break;
			case (1001) : msgtext = "Not have VOLUME entry"; break;
			case (1002) : msgtext = "Not have PRICE entry"; break;
			case (1003) : msgtext = "Not have ACCOUNT entry"; break;
			case (1013) :
											 msgtext = "Press Enter to Confirm Send Order"; break;
			case (1024) : msgtext = "Decrease Foreign Volume Instead [ Y/N ] : "; break;
			case (1025) :  /* Credit Short  Confirmation*/
						// Without od the text is empty. A sell side ("S") reports the short volume
						// and any other side the violation amount at two decimals, each with the
						// order number padded to width 8.
						if( od != null ) {
							if( "S".equals( objOrder.getSide() ) ) {
								String values[] = new String[2];
								values[0] = KnFormat.padSpaceBeforeString( StringUtils.longToStr( od.getOrderNo() ), 8);
				    		 			values[1] = KnFormat.getLong( od.ShortVolume);
								msgtext = OrderErrorMsg.getInstance().getMsg( OrderErrorMsg.CREDIT_SHORT_OVERRIDE, values );
						  	} else
						  	{
						  		String values[] = new String[2];
						  		values[0] = KnFormat.padSpaceBeforeString( StringUtils.longToStr(od.getOrderNo()), 8);
				    				values[1] = KnFormat.getDouble( od.getViolate(), 2);
				    				msgtext = OrderErrorMsg.getInstance().getMsg( OrderErrorMsg.CREDIT_VIOLATION_OVERRIDE, values );
							}
						}
						else
			              	msgtext = "";

						break;
			case (1026) : /* Order must be Approval  Confirmation*/
						if( od != null ) {
							String values[] = new String[1];
		    		 			values[0] = KnFormat.padSpaceBeforeString( StringUtils.longToStr( od.getOrderNo() ), 8);
		    		 			msgtext = OrderErrorMsg.getInstance().getMsg( OrderErrorMsg.ORDER_CONFIRM_APPROVE, values );
		    			} else
		    			{
		    		 		msgtext = "";
						}
						break;
			case (1027) : /* Order must be confirm  Confirmation*/
						if( ov != null ) {
			              msgtext = "Order is Sent, Order No.: " + ov.getOrderNo() + "  [ NEED TO APPROVE ]";
			              
						}
						else
			              	msgtext = "";
						break;
			case (1028) :              
						if( od != null ) {
	              			msgtext = "Order is Sent, Order Number : " + od.getOrderNo();
				    		}
					    	else if( ov != null ) {
				              msgtext = "Order is Sent, Order Number : " + ov.getOrderNo();
					    	}
					    	else
				              msgtext = "";
						break;
			case (2000) : msgtext = "WARNNING : STOCK have XD/XR/XN/Split flag"; break;
			case (2001) : msgtext = "WARNNING : lastTrade = 0, ShortSale flag"; break;
			case (2002) : msgtext = "WARNNING : Price must be greater/equal than lastTrade, ShortSale fg"; break;
			case (2003) :  /* Value between min and max million */
						// Shortens the value to millions: the trimmed cutComma length minus six is
						// used as a prefix length of the raw value. If cutComma turns "5,000,000"
						// into "5000000", length 7 gives 1 and the prefix is "5"; "50,000,000"
						// gives "50". Fewer than six characters after cutComma make the end index
						// negative and substring throws.
						String minValueAt = KnFormat.cutComma(getMinValue());
						minValueAt = getMinValue().substring(0,minValueAt.trim().length() - 6);
						String maxValueAt = KnFormat.cutComma(getMaxValue());
						maxValueAt = getMaxValue().substring(0,maxValueAt.trim().length() - 6);
				        	String values1[] = new String[2];
				        	values1[0] = minValueAt;
				        	values1[1] = maxValueAt;
				        	msgtext = OrderErrorMsg.getInstance().getMsg( OrderErrorMsg.VALUE_WARN_BETWEEN_XY_MILLION, values1 );
						break;
			case (2004) :  /* Value greater than max million */
						// Same million shortening as code 2003, applied to the maximum only.
						String maxValueAtGW = KnFormat.cutComma(getMaxValue());
						maxValueAtGW = getMaxValue().substring(0,maxValueAtGW.trim().length() - 6);
				        	String values2[] = new String[1];
				        	values2[0] = maxValueAtGW;
				        	msgtext = OrderErrorMsg.getInstance().getMsg( OrderErrorMsg.VALUE_WARN_GT_X_MILLION, values2 );
						break;
			case (2005) : /* Order was Approved  Confirmation*/
						if( od != null ) {
							String values[] = new String[2];
		    		 			values[0] = KnFormat.padSpaceBeforeString( StringUtils.longToStr( od.getOrderNo() ), 8);
		    		 			// The second value is the user ID of the current user from
		    		 			// MsgManager, not a field of the order.
		    		 			values[1] = MsgManager.getInstance().getCurrentUser().getUserID();
		    		 			msgtext = OrderErrorMsg.getInstance().getMsg( OrderErrorMsg.ORDER_IS_APPROVED, values );
	            			}
	            			break;
			case (2006) : /* Order was DisApproved  Confirmation*/
						if( od != null ) {
							String values[] = new String[1];
		    		 			values[0] = KnFormat.padSpaceBeforeString( StringUtils.longToStr( od.getOrderNo() ), 8);
		    		 			msgtext = OrderErrorMsg.getInstance().getMsg( OrderErrorMsg.ORDER_IS_DISAPPROVED, values );
	            			}
	            			break;
			case (2007) : /* Cancel Message*/
						msgtext = "Cancel Message is sent";
	            			break;
			case (2008) : /* Order has not been Approved */
						if( od != null ) {
							String values[] = new String[1];
		    		 			values[0] = KnFormat.padSpaceBeforeString( StringUtils.longToStr( od.getOrderNo() ), 8);
		    		 			msgtext = OrderErrorMsg.getInstance().getMsg( OrderErrorMsg.ORDER_HAS_NOT_APPROVED, values );
	            			}
	            			break;
			case (2009) :
						msgtext = "Sending order, waiting....";
						break;
			case (2010) :					
					// The reason code of od is preferred over ov; any exception from the
					// ErrorCodeTable lookup becomes an "Unknown Error" text with the raw code.
					if( od != null ) {
						try {
							msgtext = ErrorCodeTable.getErrorCode( od.getReasonCode() );
						} catch( Exception ex ) {
							msgtext = "Unknown Error : " + od.getReasonCode();
						}
					}
					else if( ov != null ) {
						try {
							msgtext = ErrorCodeTable.getErrorCode( ov.getReasonCode() );
						} catch( Exception ex ) {
							msgtext = "Unknown Error : " + ov.getReasonCode();
						}
					}
					else
	               		msgtext = "";
					break;
			case (2100) : msgtext = "Cannot Cancel order"; break;
			
			case (2011) : msgtext = "Please enter SIDE field"; break;
			case (2017) :  msgtext = "INVALID PRICE"; break;
			case (2018) :  msgtext = "SIDE INVALID  " + objOrder.getSide(); break;
			case (2019) :  msgtext = "INVALID CONDITION"; break;
			case (2020) :  msgtext = "INVALID TRUSTEE"; break;
			case (2101) : msgtext = "Not have Authorize to Cancel Order !!!"; break;
			case (2102) : msgtext = "Order was Matched"; break;
			case (2103) : msgtext = "Order was Rejected"; break;
			// Codes without a case here are resolved by OrderErrorMsg from the number alone, with
			// no values filled in.
			default : msgtext = OrderErrorMsg.getInstance().getMsg( getErrorCode() );break;
		}
		  return msgtext;
    }
}
