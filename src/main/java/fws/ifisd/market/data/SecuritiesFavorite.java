/*
 * Keeps a fixed-size, position-addressed array of IndexSecurityFavorite slots that callers size,
 * fill and read. A null array counts as zero slots, and out-of-range positions are ignored. parse
 * pulls an instance out of a DataBox's data.
 */
package fws.ifisd.market.data;

import fws.ifisd.base.component.DataBox;

import java.util.Observable;

public class SecuritiesFavorite {
	/**
	 * Null until sized; unfilled slots stay null.
	 */
	private IndexSecurityFavorite[] securitiesFavoriteList = null;
	public SecuritiesFavorite(){
		
	}
	public SecuritiesFavorite(int favoriteCount){
		this();
		securitiesFavoriteList = new IndexSecurityFavorite[favoriteCount];		
	}
	public int getFavoriteCount(){
		return (securitiesFavoriteList != null ? securitiesFavoriteList.length : 0);
	}
	
	public IndexSecurityFavorite getIndexSecuriyFavorite(int index){
		// An out-of-range index, including any index while the array is null, yields null instead
		// of an exception.
		if(index < 0 || index >= getFavoriteCount()) return null;
		return securitiesFavoriteList[index];
	}
	
	public IndexSecurityFavorite[] getSecuritiesFavoriteList() {
		return securitiesFavoriteList;
	}
	
	public static SecuritiesFavorite parse(Observable o) {
		
		if (!(o instanceof DataBox))
			return null;		
		
		DataBox dbox = (DataBox)o;
		Object obj = dbox.getData();	
		if (obj instanceof SecuritiesFavorite)
			return (SecuritiesFavorite) obj;
		
		return null;	
	}
	
	public void setFavoriteCount(int count){
		if(count < 0) return;
		if(securitiesFavoriteList == null){
			securitiesFavoriteList	= new IndexSecurityFavorite[count];
		}else{
			// only grows; a smaller count keeps the existing array
			if(count > securitiesFavoriteList.length){
				IndexSecurityFavorite[] temp = new IndexSecurityFavorite[count];
				// Existing entries keep their positions and the new slots are null; for example,
				// growing from 3 to 5 leaves slots 3 and 4 empty.
				System.arraycopy(securitiesFavoriteList, 0, temp, 0, securitiesFavoriteList.length);				
				securitiesFavoriteList = temp;
			}
		}
	}
	public void setIndexSecurityFavorite(int index, IndexSecurityFavorite indSec){
		// Writes outside the current size are dropped silently, so size the array first.
		if(index < 0 || index >= getFavoriteCount()) return;
		securitiesFavoriteList[index] = indSec;	
	}

	public void setSecuritiesFavoriteList(
			IndexSecurityFavorite[] newSecuritiesFavoriteList) {
		// Keeps the caller's array itself, so later changes to it show through here.
		securitiesFavoriteList = newSecuritiesFavoriteList;
	}
}
