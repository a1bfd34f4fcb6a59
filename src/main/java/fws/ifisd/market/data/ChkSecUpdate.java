/*
 * Keeps a table of rows, [i][0] a security number and [i][1] a counter, in step with a SecListAll,
 * and checks it against that list or against position and profit lists. updateSecInfo copies
 * counters in from the list. verifySecInfo compares counters and then calls the SecListAll
 * verifySecList. The three verifySecList overloads check that the table's numbers are found in the
 * given list.
 */
package fws.ifisd.market.data;

import fws.ifisd.order.data.PositionGainLoss;
import fws.ifisd.order.data.ProfitLoss;
import fws.ifisd.utils.IFisdSystem;

public class ChkSecUpdate {

  /**
   * When the table and list lengths differ, every counter is set to 0 and nothing is matched.
   * Otherwise each row with a nonzero number takes the index counter of the first list entry with
   * the same number, and rows numbered 0 are left alone.
   */
  public void updateSecInfo(SecListAll list, int[][] secInfo) {
	int i =0;
	int j =0;
	try{
	if (secInfo.length != list.getSecListData().length){
	   for (i=0; i<secInfo.length;i++)
			secInfo[i][1] = 0;
	} else{
		for(i=0; i< secInfo.length; i++){
			 for (j=0; j< list.getSecListData().length; j++){
				if (secInfo[i][0] != 0){
				   if(secInfo[i][0] == list.getSecListData()[j].getSec_no()) {
					  secInfo[i][1] = list.getSecListData()[j].getIndexCounter ();
					  // Setting j to the list length ends the inner scan at the first match.
					  j = list.getSecListData().length;
			   }
				} else {
				  j = list.getSecListData().length;
				}
			 }
		 }
	  }
	}
	catch(Exception e){
	   // The exception is printed and swallowed, so rows already processed keep their new
	   // counters.
	   IFisdSystem.println(e);
	}
  }	
  
  /**
   * Returns false for a null list, a length mismatch, or a nonzero number found with a different
   * counter. For example, table {{101,3},{205,7}} against entries 101/counter 3 and 205/counter 8
   * fails on the second row. When the counters agree, the result comes from
   * verifySecList(SecListAll, int[][]).
   */
  public boolean verifySecInfo(SecListAll infoList, int[][] secInfo) {
		
	int i=0;
	int j=0;
	if (infoList == null)
	   return false;
	if(infoList.getSecListData().length != secInfo.length)
	   return false;
	try{
		while (i<secInfo.length){
		 j=0;
		 while (j<infoList.getSecListData().length){		   	
		   if (secInfo[i][0] != 0){
			  if (secInfo[i][0] == infoList.getSecListData()[j].getSec_no()
					  && secInfo[i][1] != infoList.getSecListData()[j].getIndexCounter ()){
				return false;
			  }
			  j++;
		    }
		    else {
			   j = infoList.getSecListData().length + 1;
			}
		   }
		 i++;
		}
		}
		catch(Exception e){
		 // An exception here is only printed; the result still comes from verifySecList.
		 IFisdSystem.println(e);
		}
	   return verifySecList(infoList, secInfo);
	}
	   	
  /**
   * Returns true for a null or empty array. Otherwise each table row must find a position whose
   * symbol resolves through SecuritiesTable to the same security number, and the first row without
   * a match returns false.
   */
  public boolean verifySecList(PositionGainLoss[] p, int[][] secInfo) {
	 int i =0;
	 int j = 0;
	 boolean equal = false;
	if(p == null){
	   return true;
	}
	if(p.length <= 0){
	   return true;
	}
	try {
		while (i<secInfo.length){
		  j=0;
		  while (j<p.length){		   	
			if (secInfo[i][0] != 0){
			   if (secInfo[i][0] == SecuritiesTable.getSecBySymbol(p[j].getStockSym ()).getSecNumber ()){		
				   equal=true;
				   j = p.length + 1;
			   }
			   j++;
			}
			else j = p.length + 1;
		  }
		  if(!equal)
			 return false;
		  equal = false;
		  ++i;
		}
	}
	catch(Exception e){
	   // Any exception in the scan, including one from the symbol lookup, is printed and the
	   // method reports true.
	   IFisdSystem.println(e);
	   return true;
	}
	return true;
   }
  
  /**
   * Same check as the PositionGainLoss overload, matching on getSecSymbol.
   */
  public boolean verifySecList(ProfitLoss[] p, int[][] secInfo) {
	 int i =0;
	 int j = 0;
	 boolean equal = false;
	if(p == null){
	   return true;
	}
	if(p.length <= 0){
	   return true;
	}
	try {
		while (i<secInfo.length){
		  j=0;
		  while (j<p.length){		   	
			if (secInfo[i][0] != 0){
			   if (secInfo[i][0] == SecuritiesTable.getSecBySymbol(p[j].getSecSymbol ()).getSecNumber ()){		
				   equal = true;
				   j = p.length + 1;
			   }
			   j++;
			}
			else j = p.length + 1;
		  }
		  if(!equal)
			 return false;
		  equal = false;
		  ++i;
		 }
	  }
	catch(Exception e){
	   IFisdSystem.println(e);
	   return true;
	}
	return true;
   }
   
   /**
    * Same check again, comparing each entry's sec_no directly rather than going through
    * SecuritiesTable.
    */
   public boolean verifySecList(SecListAll infoList, int[][] secInfo) {
	 int i =0;
	 int j = 0;
	 boolean equal = false;
	if(infoList == null){
	   return true;
	}
	if(infoList.getSecListData().length <= 0){
	   return true;
	}
	try {
		while (i<secInfo.length){
		  j=0;
		  while (j<infoList.getSecListData().length){		   	
			if (secInfo[i][0] != 0){
			   if (secInfo[i][0] == infoList.getSecListData()[j].getSec_no ()){		
				   equal = true;
				   j = infoList.getSecListData().length + 1;
			   }
			   j++;
			}
			else j = infoList.getSecListData().length + 1;
		  }
		  if(!equal)
			 return false;
		  equal = false;
		  ++i;
		}
	}
	catch(Exception e){
	   IFisdSystem.println(e);
	   return true;
	}
	return true;
   }
}
