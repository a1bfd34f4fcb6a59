/*
 * Parses scrolling text the same way as R45 but tags it with source type 4, and inherits R45's
 * broadcast update and null outbound hooks.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.utils.IFisdSystem;

/**
 * Broadcast of scrolling text.
 */
public class R46 extends R45 {
	
	public R46() {
		super();
		setAppID(31);
		setMsgType("R46");
		setMsgFlow(3);
	}
	
	public R46(String msg) {
		// Runs R45's defaults and the R46 relabel first; parsing then overwrites appID and msgType
		// from the message.
		this();
		
		try {
			this.appID = msg.charAt(0) - '0';
			this.msgType = msg.substring(1, 4);
			this.scrollData.setTime(msg.substring(4, 6) + ':' + msg.substring(6, 8));

			String tmp = msg.substring(8);
			int startPos = tmp.startsWith(" ") ? 1 : 0;
			int endPos = startPos + (tmp.endsWith("\n") ? tmp.length() - 1 : tmp.length());
			endPos = endPos >= tmp.length() ? tmp.length() - 1 : endPos;			
			this.scrollData.setText(tmp.substring(startPos, endPos + 1).trim());
			this.scrollData.setSourceType(4);
		} catch (Exception e) {
			IFisdSystem.println("Exception at R46");
		}
	}
}
