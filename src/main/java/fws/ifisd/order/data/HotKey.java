/*
 * Keeps the current user's symbol and account hotkeys in one shared instance, with one Hashtable
 * per type, filled from QueryTable rows or single setters and read back by key.
 * updateAllHotKeyToServer and updateHotKeyToServer copy the pairs of one type into a reused hkf
 * message, stamp it with the current user's ID and send it through MsgManager.
 */
package fws.ifisd.order.data;

import fws.ifisd.base.MsgManager;
import fws.ifisd.order.msg.order_web.hkf;
import fws.ifisd.utils.IFisdSystem;

import java.util.Enumeration;
import java.util.Hashtable;

public class HotKey {
	public static final int TYPE_SYMBOL = 1;  
	public static final int TYPE_ACCOUNT = 2;
	private final int TYPE_COUNT = 2; //hotkey的种类
	/**
	 * Indexed by type minus one: TYPE_SYMBOL (1) uses slot 0 and TYPE_ACCOUNT (2) uses slot 1.
	 */
	private Hashtable[] hotkeyLists;
	private static HotKey hotKey = null;
	private hkf hotKeyMessage = null;	
	public final static int LOAD_SECSYMBOL = 1;
	public final static int LOAD_ACCOUNT = 2;

	private int alreadyLoad = 0;


/**
 * HotKey constructor comment.
 */
private HotKey() {
	
	hotkeyLists = new Hashtable[TYPE_COUNT];
	for (int i=0;i<hotkeyLists.length;i++)
		hotkeyLists[i] = new Hashtable();
}

/**
 * Clears all hotkey lists.
 */
public void clearAllHotKeys() {
	for(int i=0;i<hotkeyLists.length; i++)
		hotkeyLists[i].clear();
}

/**
 * @return int
 */
public int getAlreadyLoad() {
	return alreadyLoad;
}

/**
 * @return fws.ifisd.order.msg.order_web.hkf
 */
private hkf getHotKeyMessage() {
	// Created on first use and then reused, so every send refills the same message object.
	if(hotKeyMessage==null)
		hotKeyMessage = new hkf();
	return hotKeyMessage;
}

/**
 * getHotKey method comment.
 */
public Hashtable getHotKeys(int type) {
	switch(type){
		case TYPE_SYMBOL :
		case TYPE_ACCOUNT :
			// Only the two known types reach the array; any other type returns null instead of
			// throwing.
			return hotkeyLists[type-1];
	}
	return null;
}

/**
 * getHotKey method comment.
 */
public String getHotKeyValue(int type, String key) {
	try {
		// The key is trimmed before lookup, matching how setHotKeyValue stores it. A type outside
		// 1..2 or a null key is printed and gives null.
		key = key.trim();
		return (String)hotkeyLists[type-1].get(key);
	} catch (ArrayIndexOutOfBoundsException e) {
		IFisdSystem.println("ERROR!! Invalid Hotkey Type.");
		e.printStackTrace();
	} catch (NullPointerException ne) {
		IFisdSystem.println("ERROR!! Key value is Null.");
		ne.printStackTrace();
	}
	return null;
}

/**
 * Returns the singleton HotKey.
 */
public static synchronized HotKey getInstance() {
	if(hotKey == null)
		hotKey = new HotKey();
	return hotKey;
}

/**
 * removeHotKey method comment.
 */
public void removeHotKey(int type, String key) {
	// Unlike the other methods, this upper-cases the key without trimming it and does not check
	// the type, so a type outside 1..2 throws.
	hotkeyLists[type-1].remove(key.toUpperCase());
}

/**
 * @param newAlreadyLoad int
 */
public void setAlreadyLoad(int newAlreadyLoad) {
	alreadyLoad = newAlreadyLoad;
}

/**
 * setHotKey method comment.
 */
public void setHotKey(int type, QueryTable[] newHotKey) {
	if(newHotKey==null) return;
	if(type == TYPE_ACCOUNT || type == TYPE_SYMBOL) {
		try {
			for (int i = 0; i < newHotKey.length; i++){
				// Each row gives its index as the key and its first data field as the value. The
				// first row that throws ends the loop, and rows already stored stay in place.
				setHotKeyValue(type,newHotKey[i].getRecIdx(),newHotKey[i].getRecDat()[0]);
			}
		}catch(Exception e) {
			IFisdSystem.println("Invalid Data in HotKey");
		}
	}
}

/**
 * setHotKey method comment.
 */
public void setHotKeyValue(int type, String key, String value) {
	try {
		key = key.trim();
		value = value.trim();
		// Removing before the put replaces an existing value; both key and value are stored
		// trimmed.
		if(hotkeyLists[type-1].containsKey(key) == false) {
			hotkeyLists[type-1].put(key, value);
		} else {
			hotkeyLists[type-1].remove(key);
			hotkeyLists[type-1].put(key, value);
		}
	} catch (ArrayIndexOutOfBoundsException e) {
		IFisdSystem.println("ERROR!! Invalid Hotkey Type.");
	} catch (NullPointerException ne) {
		System.out.println("ERROR!! Key value is Null.");
		System.out.println("        Hotkey List is not updated.");
		ne.printStackTrace();
	}
}
public void updateAllHotKeyToServer(int type) {
	switch(type)
	{
		case TYPE_ACCOUNT:
		  getHotKeyMessage().setType("acc");
		  break;
		case TYPE_SYMBOL:
		  getHotKeyMessage().setType("stk");
		  break;
		default:
		  return;
	}
	Hashtable h = getHotKeys(type);
	String[] arrKey;
	Enumeration fwenum = null;
	String v = null;
	fwenum = h.keys();
	getHotKeyMessage().setTraderID(MsgManager.getInstance().getCurrentUser().getUserID());

	getHotKeyMessage().setCount(h.size());
	// Clearing first drops pairs left in the shared message by an earlier send.
	getHotKeyMessage().clearHotKeys();
	arrKey = new String[h.size()];
	for(fwenum=h.keys();fwenum.hasMoreElements();)
	{
		v = (String)fwenum.nextElement();
		getHotKeyMessage().setHotKey(v,(String)h.get(v));
	}

	MsgManager.getInstance().send(getHotKeyMessage().getMsg());
}

/**
 * updateHotKeyToServer method comment.
 */
public void updateHotKeyToServer(int type, String[] key) {
	   // A null or empty key array sends nothing.
	   if(key == null) return;
	   if (key.length == 0) return;
	
	   switch(type)
	   {
		   case TYPE_ACCOUNT:
		     getHotKeyMessage().setType("acc");
		     break;
		   case TYPE_SYMBOL:
		     getHotKeyMessage().setType("stk");
		     break;
		   default:
		     return;
	   }
	   
	   // Every user (trader or investor) gets the shared message refilled with its own ID and
	   // keys, as updateAllHotKeyToServer does.
		  getHotKeyMessage().setTraderID(MsgManager.getInstance().getCurrentUser().getUserID()); 
		  getHotKeyMessage().setCount(key.length);
		  getHotKeyMessage().clearHotKeys();
		  for(int i=0; i<key.length ; i++ ){
			// A key with no stored value is passed on with the null that getHotKeyValue returns.
			getHotKeyMessage().setHotKey(key[i], getHotKeyValue(type,key[i]));
		  }
	  MsgManager.getInstance().send(getHotKeyMessage().getMsg());
}
}
