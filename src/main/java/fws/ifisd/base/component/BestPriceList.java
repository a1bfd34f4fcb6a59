/*
 * Keeps a grid of favourite symbols, one row per page and one column per position, in a single
 * shared instance whose jagged String array grows on demand. Cells come from a comma-separated
 * file in the working directory, from text passed to setList or setAt, or from server replies
 * through update. loadList first saves any pending changes through saveList, then clears the grid
 * and reloads it for the current user, choosing by user type between the file and queued server
 * page requests. pRowsMax and pColsMax are the highest indexes in use, inclusive, and bound every
 * read, file line and outgoing save message.
 */
package fws.ifisd.base.component;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.User;
import fws.ifisd.market.data.IndexSecurityFavorite;
import fws.ifisd.market.data.Sector;
import fws.ifisd.market.data.SectorsTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesFavorite;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.order.data.DotBranchData;
import fws.ifisd.order.data.DotBranchTable;
import fws.ifisd.order.msg.order_web.mws;
import fws.ifisd.order.msg.order_web.rmw;
import fws.ifisd.order.msg.order_web.umw;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;
import fws.ifisd.utils.StringUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;

public class BestPriceList
{
    /**
     * Growth steps for rows and columns, so arrays are not reallocated for each new index.
     */
    private static final int _ROWS_MULTIPLY = 8;
    private static final int _COLS_MULTIPLY = 9;
    /**
     * Number of items per page asked of the server in each list request.
     */
    private static final int _COLS_MAX = 100;
    private static final String _SCR_FAVOURITE_FILENAME = "FavouriteFileName";
    private static final String _SCR_FAVOURITE_ROWSMAX = "FavouriteMaxPage";

    /**
     * Names accepted as valid entries when saving, matched without regard to case and sent with
     * security number 0.
     */
    public static final String[] _SECTOR_FIX = {
        ".SET", ".VALUE", ".SHARES", ".TRADES", ".UP", ".DOWN", ".NOCHG", ".UVOL", ".DVOL", ".NVOL", ".SET50", ".SET100"
    };

    /**
     * Created on first call to getInstance and shared by every caller after that.
     */
    private static BestPriceList gThis = null;

    private umw pMsgListRequest;
    private mws pMsgListSave;

    /**
     * Indexed as pList[row][col]; a row may be null or shorter than others, and a null cell means
     * empty.
     */
    private String[][] pList;
    /**
     * One flag per row, set when a cell in that row changes; incRows grows it together with pList
     * so both keep the same length.
     */
    private boolean[] pChanged;

    /**
     * Names of the screen properties read by loadList; the setters below can replace them before a
     * load.
     */
    private String aFavouriteFileNameInvestorParam = _SCR_FAVOURITE_FILENAME;
    private String aFavouriteRowsMaxParam = _SCR_FAVOURITE_ROWSMAX;

    /**
     * Resolved against the user.dir system property when the file is read or written.
     */
    private String pFavouriteFileNameInvestor = "mkwatchd.mw";

    /**
     * -1 means not yet configured; loadList then takes the screen property, or the global default
     * if the property gives nothing.
     */
    public int pRowsMax = -1;
    private int pColsMax;

    /**
     * User ID whose list is loaded; a trader with the same ID is not reloaded.
     */
    private String pAccount = "";
    /**
     * Set by any cell change and cleared by saveList; saveList does nothing while it is false.
     */
    public boolean pChange;
    public boolean pLoadedInvestor;
    public boolean pSaveInvestor;

	/**
	 * Returns "" for any cell outside the grid or blank, so callers never see null. A blank cell
	 * is reset to null in place. An exception, such as one from a negative index, is logged and
	 * also gives "".
	 */
	public String getAt(int row, int col)
	{
		try
		{
			if((row > pRowsMax)||(col > pColsMax)) return "";
			if((pList==null)||(pList.length <= row)) return "";
			if((pList[row]==null)||(col >= pList[row].length)) return "";

			if(StringUtils.blank(pList[row][col]))
			{
				pList[row][col] = null;
				return "";
			}
			return pList[row][col];
		}
		catch(Exception e)
		{
			IFisdSystem.println("Exception at setAt BestPriceList");
			return "";
		}
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public synchronized static BestPriceList getInstance()
	{
		if(gThis == null) gThis = new BestPriceList();
		return gThis;
	}

	/**
	 * Joins rows 0 to pRowsMax inclusive with a newline after each row; a row that getList(row)
	 * returns as null becomes an empty line. This is the text saveListInvestor writes, and
	 * loadListInvestor reads it back one line per row.
	 */
	public String getList()
	{
		try
		{
			if((pList==null)||(pList.length <= 0)) return null;

			StringBuffer sb = new StringBuffer();
			int size = pList.length;
			int row;
			for(row=0; row<=pRowsMax; row++)
			{
				String line = getList(row);
				if(line != null) sb.append(line);
				sb.append('\n');
			}
			return sb.toString();
		}
		catch(Exception e)
		{
			IFisdSystem.println("Exception at getList BestPriceList");
			return "";
		}
	}

	/**
	 * Always emits pColsMax+1 fields, with a single space for blank or missing cells. For example,
	 * with pColsMax 2 and a row holding only "PTT", the result is "PTT, , ", so all lines of the
	 * file have the same number of commas.
	 */
	public String getList(int row)
	{
		try
		{
			if((pRowsMax < row)||(pList==null)||(pList.length <= row)) return null;
			if((pList[row]==null)||(pList[row].length <= 0)) return null;

			StringBuffer sb = new StringBuffer();
			int size = pList[row].length;
			String temp;
			for(int col=0; col<=pColsMax; col++)
			{
				if(col > 0) sb.append(',');

				if(col < size)
				{
					temp = pList[row][col];
					if(StringUtils.blank(temp)) temp = " ";
				}
				else
				{
					temp = " ";
				}
				sb.append(temp);
			}
			return sb.toString();
		}
		catch(Exception e)
		{
			IFisdSystem.println("Exception at getList(row) BestPriceList");
			return "";
		}
	}

	/**
	 * Makes pList[row][total] addressable and raises pColsMax to total. It grows the row to the
	 * next multiple of 9 past total: an empty row with total 3 gets length (3/9+1)*9 = 9, and a
	 * row of 9 with total 9 becomes 18.
	 */
	private void incCols(int row, int total)
	{
		try
		{
			// Needed first so that pList[row] is an index that exists before the row array is
			// checked.
			incRows(row);
			if((pList[row]==null)||(pList[row].length <= total))
			{
				int size = 0;
				if(pList[row]!=null) size = pList[row].length;

				int times = ((total - size) / _COLS_MULTIPLY) + 1;
				String[] tempList = new String[size + times * _COLS_MULTIPLY];
				if(pList[row]!=null)
				{
					System.arraycopy(pList[row], 0, tempList, 0, pList[row].length);
				}
				pList[row] = tempList;
			}
			if(total > pColsMax)
			{
				pColsMax = total;
			}
		}
		catch(Exception e)
		{
			IFisdSystem.println("Exception at incCols BestPriceList");
		}
	}

	/**
	 * Makes row index total addressable and raises pRowsMax. Growth is in steps of 8: with 8 rows
	 * and total 10, times is (2/8)+1 = 1, giving 16 rows. pChanged is copied with pList so flags
	 * stay aligned with their rows.
	 */
	private void incRows(int total)
	{
		try
		{
			if((pList==null)||(pList.length <= total))
			{
				int size = 0;
				if(pList!=null) size = pList.length;

				int times = ((total - size) / _ROWS_MULTIPLY) + 1;
				String[][] tempList = new String[size + times * _ROWS_MULTIPLY][];
				boolean[] tempChanged = new boolean[size + times * _ROWS_MULTIPLY];
				if(pList!=null)
				{
					System.arraycopy(pList, 0, tempList, 0, pList.length);
				}
				if(pChanged!=null)
				{
					System.arraycopy(pChanged, 0, tempChanged, 0, pChanged.length);
				}
				pList = tempList;
				pChanged = tempChanged;
			}
			if(total > pRowsMax)
			{
				pRowsMax = total;
			}
		}
		catch(Exception e)
		{
			IFisdSystem.println("Exception at incRows BestPriceList");
		}
	}

    /**
     * A null argument simply fails every equalsIgnoreCase test and gives false.
     */
    public static boolean isValidSectorFix(String sector)
    {
        for (int i=0; i<_SECTOR_FIX.length; i++) {
            if (_SECTOR_FIX[i].equalsIgnoreCase(sector)) {
                return true;
            }
        }
        return false;
    }


	public void loadList(BaseScreen pScr)
	{
	    loadList(pScr, null);
	}

	/**
	 * Takes the screen either directly or by looking up screenFileName. With both null, no screen
	 * properties are read.
	 */
	private void loadList(BaseScreen scr, String screenFileName)
	{
		User currentUser = MsgManager.getInstance().getCurrentUser();
		String userID = currentUser.getUserID();

		switch(currentUser.getUserType())
		{
			case 'T':
				// A trader is reloaded only when the user ID differs from the loaded account, and
				// any other user type only once. pLoadedInvestor is set at the end for both
				// branches.
				if(pAccount.equalsIgnoreCase(userID)) return;
				break;
			default:
				if(pLoadedInvestor) return;
		}

		// Writes out the previous user's pending changes before the grid is discarded.
		saveList(scr);

		pAccount = userID;
		pList = null;
		pChanged = null;
		PropertiesScreen pScr = null;

		if(scr == null)
		{
		    if(screenFileName != null)
		    {
		        pScr = MappingScreen.getPropertiesScreen(screenFileName);
		    }
		}
		else
		{
		    pScr = scr.getPropertiesScreen();
		}

		if(pScr != null)
		{
		    // The current pRowsMax is the default, so a value from an earlier load stays when the
		    // property is absent.
		    pRowsMax = Parameter.getParameterInt(pScr, this.aFavouriteRowsMaxParam, this.pRowsMax);
		}
		
		// Only the unset marker -1 triggers the global default, so a configured 0 stays 0.
		if(pRowsMax == -1)
        {
		    pRowsMax = IFisScreenParameter.getSelf().getFavouriteRowsMax();
        }
		
		switch(currentUser.getUserType())
		{
			case 'T':
				loadListTrader(scr);

				break;
			default:
			    if(pScr != null)
			    {
			        // A missing property yields null here, which the blank test below replaces
			        // with the global file name.
			        pFavouriteFileNameInvestor = Parameter.getParameterString(pScr, this.aFavouriteFileNameInvestorParam, null);
			    }
			    if(StringUtils.blank(pFavouriteFileNameInvestor))
			    {
			        pFavouriteFileNameInvestor = IFisScreenParameter.getSelf().getFavouriteFileName();
	            }
				loadListInvestor();

				// When server save and load is on and the applet is logged in, an investor also
				// asks the server for the pages after the file has been read. The replies arrive
				// later through update and overwrite the cells they carry.
				if(IFisScreenParameter.getSelf().isBestPriceSaveLoad() 
	                    && MsgManager.getInstance().getApplet().isLogin())
				{
	                loadListTrader(scr);
				}
		}

		pLoadedInvestor = true;
	}

	public void loadList(String screenFileName)
	{
	    loadList(null, screenFileName);
	}

	/**
	 * Each line of the file becomes the row with the same index, in file order. A missing or
	 * unreadable file is caught and only logged, so the grid stays empty.
	 */
	private void loadListInvestor()
	{
		FileReader fr = null;
		try
		{
			fr = new FileReader(System.getProperty("user.dir")+"\\"+this.pFavouriteFileNameInvestor);
			if(fr != null)
			{
				BufferedReader br = new BufferedReader(fr);
				String s;
				int count = 0;

				while((s = br.readLine()) != null) setList(s, count++);
				// Loading through setList marks every row changed; pChange is cleared so that
				// unedited data is not saved again, though the per-row flags stay set.
				pChange = false;

				br.close();
			}
		}
		catch(Exception e)
		{
			System.out.println("fws.ifisd.base.component.BestPriceList.loadListInvestor() === File IO Exception");
		}
	}

	/**
	 * The request object is created once and reused; each pass changes only its page number before
	 * it is queued on the screen. Replies are handled by update.
	 */
	private void loadListTrader(BaseScreen baseScr)
	{
		if(pMsgListRequest == null)
		{
			pMsgListRequest = new umw(baseScr);
		}
		try
		{
			pMsgListRequest.setUserType(baseScr.getApplet().getMsgM().getCurrentUser().getUserType());
			pMsgListRequest.setUserID(baseScr.getApplet().getMsgM().getCurrentUser().getUserID());
			pMsgListRequest.setIpAddress(baseScr.getApplet().getClientIPAddress());
			pMsgListRequest.setRequestRef("");
			pMsgListRequest.setItemsPerPage(_COLS_MAX);
			pMsgListRequest.setRequest();

			// one request per favourite page
			for(int page = 1; page <= pRowsMax; page++)
			{
				pMsgListRequest.setPageNo(page);

				baseScr.addRequest(pMsgListRequest);
			}

		}
		catch(Exception e)
		{
			IFisdSystem.println("Exception at loadListTrader : BestPriceList");
		}
	}



	/**
	 * Traders always save to the server. An 'I' user with save and load enabled on the
	 * Investor_vip run version saves to both server and file, then breaks. Otherwise the server is
	 * used only when pSaveInvestor is set, and the case falls through to the file write. Every
	 * other user type writes the file only.
	 */
	public void saveList(BaseScreen scr)
	{
		if(!pChange) return;
		switch(MsgManager.getInstance().getCurrentUser().getUserType())
		{
			case 'T':
				saveListTrader(scr);
				break;
            case 'I':
                if(IFisScreenParameter.getSelf().isBestPriceSaveLoad())
                {
                    if(MsgManager.getInstance().getApplet().getRunVersion().equalsIgnoreCase("Investor_vip"))
                    {
                        this.saveListInvestor(scr);
                        this.saveListInvestor();
                        break;
                    }
                    else if(pSaveInvestor)
                    {
                        this.saveListInvestor(scr);
                    }
                }
            default:
				saveListInvestor();
		}
		pChange = false;
	}

	/**
	 * Overwrites the whole file with getList's text, padded rows and empty lines included.
	 */
	private void saveListInvestor()
	{
		if(pList == null) return;
		try
		{
			FileWriter fr = new FileWriter(System.getProperty("user.dir")+"\\"+this.pFavouriteFileNameInvestor);
			BufferedWriter br = new BufferedWriter(fr);

			br.write(getList());

			br.close();
		}
		catch(Exception e)
		{
			IFisdSystem.println("fws.ifisd.base.component.BestPriceList.saveListInvestor() === File IO Exception");
		}
	}

	/**
	 * Sends every row below pRowsMax to the server as pages numbered from 1, and each row reuses
	 * the same message and favourite array.
	 */
	private void saveListInvestor(BaseScreen scr)
	{
		if(pMsgListSave == null)
		{
			pMsgListSave = new mws(scr);

			pMsgListSave.setIpAddress(scr.getApplet().getClientIPAddress());
			pMsgListSave.setRequestRef("");
			// One entry per column, 0 to pColsMax. The array is reallocated below whenever the
			// column count has changed since the message was built.
			IndexSecurityFavorite[] fList = new IndexSecurityFavorite[pColsMax + 1];
			pMsgListSave.setFavoriteList(fList);
		}

		pMsgListSave.setUserType(scr.getApplet().getMsgM().getCurrentUser().getUserType());
		pMsgListSave.setUserID(scr.getApplet().getMsgM().getCurrentUser().getUserID());
		IndexSecurityFavorite[] fList = pMsgListSave.getFavoriteList();
		if(fList.length != pColsMax + 1)
		{
			fList = new IndexSecurityFavorite[pColsMax + 1];
			pMsgListSave.setFavoriteList(fList);
		}
		Securities sc = null;
		Sector st = null;
		DotBranchData dbd = null;
		String temp = null;
		int secNo = 0;
		boolean validRow = false;
		boolean validCol;
		int size = pList.length;
		// Unlike getList, this loop stops before pRowsMax, so the last row index is left out;
		// columns run to pColsMax inclusive, and every row is sent, changed or not.
		for(int row=0; row<pRowsMax; row++)
		{
			if(row >= size) continue;


			pMsgListSave.setPageNo(row+1);
			validCol = false;
			for(int col=0; col<=pColsMax; col++)
			{
			    validCol = false;
				if(fList[col]==null)
				{
					// Entries are created once and keep their 1-based position index across rows.
					fList[col] = new IndexSecurityFavorite();
					fList[col].setIndex(col+1);
				}

				temp = getAt(row, col);
                
                // First match wins: fixed sector names, then security symbols, then sector names,
                // then branch names. The numbered kinds carry their own number and the rest carry
                // 0. An unknown or empty cell is sent with number 0 and an empty name, which
                // clears that slot.
                if (isValidSectorFix(temp))
                {
                    secNo = 0;
                    validCol = true;
                }
                else
                {
                    sc = SecuritiesTable.getSecBySymbol(temp);
                    
                    if (sc!=null) 
                    {
                        secNo = (int)sc.getSecNumber();
                        validCol = true;
                    }
                    else
                    {
                        st = SectorsTable.getSectorByName(temp);
                        
                        if (st!=null) 
                        {
                            secNo = (int)st.getSectorNumber();
                            validCol = true;
                        }
                        else
                        {
                			dbd = DotBranchTable.getBranchByName(temp);
                            
                			if (dbd!=null) 
                			{
                                secNo = 0;
                                validCol = true;
                            }
                        }
                    }
                }
                
                if (validCol)
                {
                    fList[col].setSecurNo(secNo);
                    fList[col].setSecName(temp);
                }
                else
                {
                    fList[col].setSecurNo(0);
                    fList[col].setSecName("");
                }
			}
				scr.addRequest(pMsgListSave);
		}
		// Cleared so that a later non-VIP save does not send to the server again unless
		// pSaveInvestor is set anew.
		this.pSaveInvestor = false;
	}

	/**
	 * Same page encoding as saveListInvestor(BaseScreen), with two differences. Only rows flagged
	 * in pChanged are considered, and a page is queued only if at least one of its cells is
	 * recognised.
	 */
	private void saveListTrader(BaseScreen scr)
	{
		if(pMsgListSave == null)
		{
			pMsgListSave = new mws(scr);

			pMsgListSave.setIpAddress(scr.getApplet().getClientIPAddress());
			pMsgListSave.setRequestRef("");
			IndexSecurityFavorite[] fList = new IndexSecurityFavorite[pColsMax + 1];
			pMsgListSave.setFavoriteList(fList);
		}

		pMsgListSave.setUserType(scr.getApplet().getMsgM().getCurrentUser().getUserType());
		// The loaded account is used when known, so changes are saved under the user whose list
		// was loaded.
		pMsgListSave.setUserID(StringUtils.blank(pAccount) ? scr.getApplet().getMsgM().getCurrentUser().getUserID() : pAccount);
		IndexSecurityFavorite[] fList = pMsgListSave.getFavoriteList();
		if(fList.length != pColsMax + 1)
		{
			fList = new IndexSecurityFavorite[pColsMax + 1];
			pMsgListSave.setFavoriteList(fList);
		}
		Securities sc = null;
		Sector st = null;
		DotBranchData dbd = null;
		String temp = null;
		int secNo = 0;
		boolean validRow = false;
		boolean validCol;
		int size = pList.length;
		for(int row=0; row<pRowsMax; row++)
		{
			if(row >= size) continue;

			if(!pChanged[row]) continue;

			validRow = false;
			pMsgListSave.setPageNo(row+1);
			validCol = false;
			for(int col=0; col<=pColsMax; col++)
			{
			    validCol = false;
				if(fList[col]==null)
				{
					fList[col] = new IndexSecurityFavorite();
					fList[col].setIndex(col+1);
				}

				temp = getAt(row, col);
                
                if (isValidSectorFix(temp))
                {
                    secNo = 0;
                    validCol = true;
                }
                else
                {
                    sc = SecuritiesTable.getSecBySymbol(temp);
                    
                    if (sc!=null) 
                    {
                        secNo = (int)sc.getSecNumber();
                        validCol = true;
                    }
                    else
                    {
                        st = SectorsTable.getSectorByName(temp);
                        
                        if (st!=null) 
                        {
                            secNo = (int)st.getSectorNumber();
                            validCol = true;
                        }
                        else
                        {
                			dbd = DotBranchTable.getBranchByName(temp);
                            
                			if (dbd!=null) 
                			{
                                secNo = 0;
                                validCol = true;
                            }
                        }
                    }
                }
                
                if (validCol)
                {
                    validRow = true;
                    fList[col].setSecurNo(secNo);
                    fList[col].setSecName(temp);
                }
                else
                {
                    fList[col].setSecurNo(0);
                    fList[col].setSecName("");
                }
			}
			if (validRow)
			{
				scr.addRequest(pMsgListSave);
			}
			// The flag is cleared even when the page was not sent, so a row with no recognised
			// cells is not tried again until it changes.
			pChanged[row] = false;
		}
	}


	/**
	 * Negative indexes are ignored. A blank value is stored as null and any other value is
	 * trimmed, then the grid grows to fit. Flags are set only when StringUtils.change reports a
	 * difference, so writing the same value again marks nothing.
	 */
	public void setAt(String s, int row, int col)
	{
		try
		{
			if((row < 0)||(col < 0)) return;

			if(StringUtils.blank(s))
			{
				s = null;
			}
			else
			{
				s = s.trim();
			}
			incCols(row, col);
			if(StringUtils.change(pList[row][col], s))
			{
				pList[row][col] = s;
				pChanged[row] = true;
				pChange = true;
			}
		}
		catch(Exception e)
		{
			IFisdSystem.println("Exception at setAt : BestPriceList");
		}
	}

	/**
	 * Only raises the bound; a smaller value is ignored. setRowsMax below behaves the same way.
	 */
	public void setColsMax(int cols)
	{
		if(cols <= pColsMax) return;

		pColsMax = cols;
	}

    public void setFavouriteFileNameInvestorParam(String s)
    {
        this.aFavouriteFileNameInvestorParam = s;
    }
    
    public void setFavouriteRowsMaxParam(String s)
    {
        this.aFavouriteRowsMaxParam = s;
    }

	/**
	 * Element i becomes row i, so an earlier row that is not in the array keeps its old contents.
	 */
	public void setList(String[] listFavourite)
	{
		int count = listFavourite.length;
		for(int i=0; i<count; i++) setList(listFavourite[i], i);
	}

	/**
	 * Replaces the whole row with the comma-split fields. The row array therefore has exactly as
	 * many cells as fields, and incCols only raises pColsMax to the last index. A line such as "A,
	 * , " leaves single-space cells, which getAt reads as empty.
	 */
	public void setList(String favourite, int row)
	{
		try
		{
			if(row >= 0)
			{
				incRows(row);

				String[] list = FieldsList.list(favourite, ',');
				pList[row] = list;
				incCols(row, pList[row].length - 1);
				pChanged[row] = true;
				pChange = true;
			}
		}
		catch(Exception e)
		{
			IFisdSystem.println("Exception at setList(string,int) : BestPriceList");
		}
	}

	public void setRowsMax(int rows)
	{
		if(rows <= pRowsMax) return;

		pRowsMax = rows;
	}

	/**
	 * Copies the reply's names into row pageNo-1, stopping at the favourite count or at the first
	 * null entry. Cells past the last copied column keep their old values.
	 */
	public void update(rmw msgListUpdate)
	{
		try
		{
			int row = msgListUpdate.getPageNo() - 1;
            SecuritiesFavorite secFavourite = msgListUpdate.getSecuritiesFavor();
            if(secFavourite == null)
            {
                return;
            }
			String sec = "";
			int col;
			for(col=0; col<secFavourite.getFavoriteCount(); col++)
			{
                if(secFavourite.getIndexSecuriyFavorite(col) == null)
                {
                    break;
                }
                sec = secFavourite.getIndexSecuriyFavorite(col).getSecName().trim();
				setAt(sec, row, col);
			}
			// The row was changed only to match the server, so its flag is cleared and
			// saveListTrader will not send it back. pChange, though, stays as setAt left it.
			pChanged[row] = false;
		}
		catch(Exception e)
		{
			IFisdSystem.println("Exception at setAt BestPriceList");
			IFisdSystem.println(e);
		}
	}
}
