/*
 * Holds the lock-stock entries in one shared instance, indexed by account then security and by
 * security then account, with the same LockStock object in both indexes. put, remove and
 * receiveUpdate change both indexes and mark the cached sorted array stale, and get rebuilds that
 * array on demand.
 */
package fws.ifisd.order.data;

import fws.ifisd.base.MsgManager;
import fws.ifisd.order.msg.order_web.mls;
import fws.ifisd.order.msg.order_web.uls;
import fws.ifisd.utils.StringUtils;

import java.util.Enumeration;
import java.util.Hashtable;

public class LockStockList {

	/**
	 * Maps account to a Hashtable of security to LockStock. SecurityList is the mirror: it maps
	 * security to a Hashtable of account to LockStock.
	 */
	private Hashtable AccountList = new Hashtable();	//The list of lock stock accsociate with account
	private Hashtable SecurityList = new Hashtable();	//The list of lock stock accsociate with security
	private LockStock CurrentList[] = new LockStock[0];	//The current list
	/**
	 * True while CurrentList matches the indexes; any change sets it false so that the next get
	 * rebuilds the array.
	 */
	private boolean FreshList = true;

	private int ListCount;	//No. of locked stock

	
	//Singleton variable
	private static LockStockList ServerList = null;


	public static final char _YES = 'Y';
	public static final char _NO = 'N';
	public static final int _MAX_LIST_COUNT = 200;
public synchronized void clear()
{
	AccountList.clear();
	SecurityList.clear();
	CurrentList = new LockStock[0];
	FreshList = true;
	
	ListCount = 0;
}

public synchronized LockStock[] get()
{
	if(!FreshList)
	{
		int size = 0;
		int i;
		
		int count = AccountList.size();
		// Accounts are visited in key order and each account's entries in security order, so for
		// A{S3,S1} and B{S2} the result is A/S1, A/S3, B/S2.
		Object accHash[] = sortElement(AccountList);
		Hashtable temp;
		for(i=0; i< count; i++)
		{
			temp = (Hashtable)accHash[i];
			size += temp.size();
		}
		
		CurrentList = new LockStock[size];
		i=0;
		for(int j=0; j<count; j++)
		{
			temp = (Hashtable)accHash[j];
			int accSize = temp.size();
			Object ls[] = sortElement((Hashtable)accHash[j]);
			
			for(int k=0; k < accSize; k++)
			{
				CurrentList[i++] = (LockStock)ls[k];
			}
		}
		FreshList = true;
	}
	
	// The cached array itself is returned, so callers share it until the next rebuild.
	return CurrentList;
}

public LockStock get(String account, String security)
{
	if(AccountList.containsKey(account))
	{
		return (LockStock)((Hashtable)AccountList.get(account)).get(security);
	}
	return null;
}

/**
 * Returns a new array ordered by security, or an empty array when the account is unknown. Unlike
 * get(), this method and the other lookups take no lock.
 */
public LockStock[] getByAccount(String account)
{
	if(AccountList.containsKey(account))
	{
		Hashtable accHash = (Hashtable)AccountList.get(account);
		Object data[] = sortElement(accHash);
		int len = data.length;
		LockStock ls[] = new LockStock[len];
		for(int i=0; i<len; i++)
		{
			ls[i] = (LockStock)data[i];
		}
		return ls;		
	}
	return new LockStock[0];
}

public LockStock[] getBySecurity(String security)
{
	if(SecurityList.containsKey(security))
	{
		Hashtable secHash = (Hashtable)SecurityList.get(security);
		Object data[] = sortElement(secHash);
		int len = data.length;
		LockStock ls[] = new LockStock[len];
		for(int i=0; i<len; i++)
		{
			ls[i] = (LockStock)data[i];
		}
		return ls;		
	}
	return new LockStock[0];
}

/**
 * @return fws.ifisd.order.data.LockStockList
 */
public static synchronized LockStockList getInstance()
{
	if(ServerList == null)
		ServerList = new LockStockList();
	return ServerList;
}

/**
 * Once 200 entries are held, the call returns without any change, even for a pair already present,
 * because the size check comes first.
 */
public synchronized void put(LockStock lockStock)
{
	//Check size 
	if(ListCount < _MAX_LIST_COUNT)
	{
		//Put according to Account
		
		Hashtable accHash;
		if(AccountList.containsKey(lockStock.getAccount()))
		{
			// When the account is already known, the new entry takes the account string held by an
			// existing entry, which setAccount trims again.
			accHash = (Hashtable)AccountList.get(lockStock.getAccount());
			
			//Set the lockStock Account to accHash exist version
			lockStock.setAccount((((LockStock)accHash.elements().nextElement()).getAccount()));			
		}
		else
		{
			accHash = new Hashtable();
			AccountList.put(lockStock.getAccount(), accHash);
		}
		
		Hashtable secHash;
		if(SecurityList.containsKey(lockStock.getSecurity()))
		{
			secHash = (Hashtable)SecurityList.get(lockStock.getSecurity());
			lockStock.setSecurity((((LockStock)secHash.elements().nextElement()).getSecurity()));	
		}
		else
		{
			secHash = new Hashtable();
			SecurityList.put(lockStock.getSecurity(), secHash);
		}
		
		if(accHash.containsKey(lockStock.getSecurity()))
		{
			// Replacing an existing pair lowers the count here and raises it again below, so the
			// count is unchanged: putting (A1,S1) twice leaves ListCount at 1.
			ListCount--;
			accHash.remove(lockStock.getSecurity());
		}
	
		if(secHash.containsKey(lockStock.getAccount()))
		{
			secHash.remove(lockStock.getAccount());
		}
		
		ListCount++;
		accHash.put(lockStock.getSecurity(), lockStock);		
		secHash.put(lockStock.getAccount(), lockStock);			
	
		//Set fresh list flag
		FreshList = false;
	}	
}

public void receiveUpdate(LockStock lsList[])
{
	//Clear current Hashtable and put 
    int len = lsList.length;	

	// Replaces all entries with the given array; because put caps the list, entries past the 200th
	// are dropped.
	clear();	
	for (int i=0 ; i < len ; i++)
	{
		put(lsList[i]);
	}
}

public synchronized void remove(String account, String security)
{
	if(ListCount > _MAX_LIST_COUNT)
	{
		return;
	}
	
	Hashtable accHash = null, secHash = null;
	
	if(AccountList.containsKey(account))
	{
		accHash = (Hashtable)AccountList.get(account);
	} 
	
	if(SecurityList.containsKey(security))
	{
		secHash = (Hashtable)SecurityList.get(security);
	}
	
	//Remove according to account
	if((accHash != null) && accHash.containsKey(security))
	{
		accHash.remove(security);
		ListCount--;
		// Empty inner tables are dropped, so the outer maps list only accounts and securities that
		// still have entries.
		if(accHash.size() == 0)
		{
			AccountList.remove(account);
		}
	}

	//Remove according to security
	if((secHash!=null) && secHash.containsKey(account))
	{
		secHash.remove(account);
		if(secHash.size() == 0)
		{
			SecurityList.remove(security);
		}
	}
	// The list is marked stale even when nothing was removed.
	FreshList = false;
}

public void sendRequest()
{
	MsgManager.getInstance().send(new uls().getMsg());
}

public void sendUpdate()
{
	MsgManager.getInstance().send(new mls().getMsg());
}


/**
 * Returns the values of the hashtable ordered by ascending key.
 * @return Object[]
 * @param hash java.util.Hashtable
 */
public static Object[] sortElement(Hashtable hash)
{
	// Collects the String keys, orders them with StringUtils.sortedString, then reads each value
	// back by its key, so for keys B and A the value for A comes first.
	int i, count = hash.size();
	//Get the key
	Enumeration enu = hash.keys();
	String sortedKey[] = new String[count];
	for(i=0; i<count; i++)	
	{
		sortedKey[i] = (String)enu.nextElement();
	}
	sortedKey = StringUtils.sortedString(sortedKey, 0);
	
	//Get the object
	Object sorted[] = new Object[count];
	for(i=0; i<count; i++)
	{
		sorted[i] = hash.get(sortedKey[i]);
	}
	
	return sorted;
}

}
