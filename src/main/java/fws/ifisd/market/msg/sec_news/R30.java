package fws.ifisd.market.msg.sec_news;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.NewsHeadline;
import fws.ifisd.market.data.NewsHeadlineAll;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

/**
 * Class R30 <BR>
 * This class is to handle Get News (Sec Symbol Related) - Headline 
 * Message Code : R30
 * Response to : A30
 * 
 */
public class R30 extends MessageBase {
	private int pageNumber = 1;
	private int lastPage = 1;
	private int count = 0;

	private char subType;
	private NewsHeadline[] newsHeadline;
	private String secSymbol;

	/**
	 * Constructor for R30
	 */
	public R30() {
		super();
		setAppID(4);
		setMsgType("R30");
		setMsgFlow(0);
	}

	/**
	 * Constructor
	 * @param msg is a string to create the R30 message object.
	 */
	public R30(String msg) {
		this();
		int i, pos, len;

		// The first field packs app ID, type and sub-type: for "4R30S", app ID is 4 ('4' - 48),
		// type "R30" and sub-type 'S'.
		String[] fields = FieldsList.list(msg, ",".charAt(0));
		try {
			appID = fields[0].charAt(0) - 48;
			msgType = fields[0].substring(1, 4);
			subType = fields[0].substring(4, 5).charAt(0);
			pos = 1;

			// Sub-type 'T' (all securities) has no symbol field in the header; each row carries
			// its own symbol instead.
			if (subType == 'T') {
				secSymbol = null;
			} else {
				setSecSymbol(fields[pos++]);
			}
			pageNumber = StringUtils.strToInt(fields[pos++]);
			lastPage = StringUtils.strToInt(fields[pos++]);
			count = StringUtils.strToInt(fields[pos++]);
			// Each row takes at least one field, so a count above the fields left cannot be valid
			// and is rejected. The catch below then leaves a partly filled object.
			if (count < 0 || count > fields.length - pos) {
				throw new IllegalArgumentException("Invalid news count: " + count);
			}

			newsHeadline = new NewsHeadline[count];
			for (i = 0; i < count; i++) {
				newsHeadline[i] = new NewsHeadline();
				newsHeadline[i].setDate(fields[pos++]);
				newsHeadline[i].setNewsNo(StringUtils.strToInt(fields[pos++]));
				// Row layout: date, news number, a symbol for 'T' only, source, time, then a
				// headline.
				if (subType == 'T') {
					newsHeadline[i].setSecSymbol(fields[pos++]);
				} else {
					newsHeadline[i].setSecSymbol(getSecSymbol());
				}
				newsHeadline[i].setSource(fields[pos++]);
				newsHeadline[i].setTime(fields[pos++]);
				newsHeadline[i].setHeadline("");
				// The headline may contain commas; join fields up to the one ending with a newline
				while (pos < fields.length && fields[pos].endsWith("\n") == false) {
					newsHeadline[i].setHeadline(newsHeadline[i].getHeadline() + fields[pos++] + ",");
				}
				// The final piece ends in a newline, which is cut off. A headline that is one
				// field still goes through this branch.
				if (pos < fields.length) {
					len = fields[pos].length();
					newsHeadline[i].setHeadline(
						newsHeadline[i].getHeadline() + fields[pos++].substring(0, len -1));
				}
			}

		} catch (Exception err) {
			IFisdSystem.println("Exception at R30 msg");
			IFisdSystem.println(err);
		}
	}
	/**
	 * @return int
	 */
	public int getCount() {
		return count;
	}

	/**
	 * @return int
	 */
	public int getLastPage() {
		return lastPage;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#getMsg()
	 */
	public byte[] getMsg() {
		return null;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#getMsgData()
	 */
	public MessageBase getMsgData() {
		return null;
	}

	/**
	 * @return NewsHeadline[]
	 */
	public NewsHeadline[] getNewsHeadline() {
		return newsHeadline;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		NewsHeadlineAll newsHeaderAll = new NewsHeadlineAll();
		newsHeaderAll.setSecSymbol(getSecSymbol());
		newsHeaderAll.setSubType(getSubType());
		newsHeaderAll.setPageNumber(getPageNumber());
		newsHeaderAll.setLastPage(getLastPage());
		if (getRequestType() == 'C' || getRequestType() == 'x') {
			newsHeaderAll.setDeleteFlag(true);
		}
		odlist[0] = newsHeaderAll;
		return odlist;
	}

	/**
	 * @return int
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * @return String
	 */
	public String getSecSymbol() {
		return secSymbol;
	}
	/**
	 * @return char
	 */
	public char getSubType() {
		return subType;
	}

	/**
	 * Sets the count.
	 * @param newCount The count to set
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * Sets the lastPage.
	 * @param newLastPage The lastPage to set
	 */
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	/**
	 * Sets the newsHeadline.
	 * @param newNewsHeadline The newsHeadline to set
	 */
	public void setNewsHeadline(NewsHeadline[] newNewsHeadline) {
		newsHeadline = newNewsHeadline;
	}

	/**
	 * Sets the pageNumber.
	 * @param newPageNumber The pageNumber to set
	 */
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
	}

	/**
	 * Sets the secSymbol.
	 * @param newSecSymbol The secSymbol to set
	 */
	public void setSecSymbol(String newSecSymbol) {
		secSymbol = newSecSymbol;
	}

	/**
	 * Sets the subType.
	 * @param newSubType The subType to set
	 */
	public void setSubType(char newSubType) {
		subType = newSubType;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#updateBroadCast()
	 */
	public Object[] updateBroadCast() {
		return null;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#updateObjectData(ObjectDataBase)
	 */
	public boolean updateObjectData(ObjectDataBase toObjectData) {
		if (!(toObjectData instanceof NewsHeadlineAll)) {
			return false;
		}
		NewsHeadlineAll newsHeadlineAll = (NewsHeadlineAll) toObjectData;
		if (newsHeadlineAll.getPageNumber() != getPageNumber()) {
			return false;
		}
		// For 'S' the symbol must match, ignoring case. The cached symbol must not be null here.
		if (newsHeadlineAll.getSubType() == 'S'
			&& newsHeadlineAll.getSecSymbol().equalsIgnoreCase(getSecSymbol()) == false) {
			return false;
		}
		// The sub-type must match too, so an 'S' page never fills a 'T' cache entry.
		if (newsHeadlineAll.getSubType() != getSubType()) {
			return false;
		}
		
		// The whole headline array is replaced, not merged, so the cache holds just the latest
		// page.
		newsHeadlineAll.setPageNumber(getPageNumber());
		newsHeadlineAll.setLastPage(getLastPage());
		newsHeadlineAll.setCount(getCount());
		newsHeadlineAll.setNewsHeadline(getNewsHeadline());
		newsHeadlineAll.setLastUpdatedMsgType(getMsgType());
		return true;
	}
}
