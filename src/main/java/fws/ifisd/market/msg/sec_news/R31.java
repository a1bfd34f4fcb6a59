package fws.ifisd.market.msg.sec_news;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.NewsStory;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

/**
 * Class R31 <BR>
 * This class is to handle News Story (Sec Symbol Related + All) 
 * Message Code : R31
 * Response to : A31
 */
public class R31 extends MessageBase {
	private String date;
	private long newsNumber;
	private int pageNumber = 1;
	private int lastPage = 1;
	private int count = 0;
	private String[] newsStory;
	private String newsHeader;
	private String newsTime;
	private String newsSource;

	/**
	 * Constructor for R31
	 */
	public R31() {
		super();
		setAppID(4);
		setMsgType("R31");
		setMsgFlow(0);
	}

	/**
	 * Constructor to parse in message
	 * @param msg The message in String Format to be checked
	 */
	public R31(String msg) {
		this();
		// The parse stops quietly at the first missing field; fields not yet reached keep their
		// defaults.
		Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
		int i;
		String tmp = null;

		try {
			// Parse out MsgApp
			if (strTok.hasMoreTokens() == false) {
				return;
			}
			tmp = strTok.nextToken();
			// The first token holds the app ID digit, the three-letter type, then the date:
			// "4R3120240101" gives app ID 4, type "R31", date "20240101".
			setAppID(tmp.charAt(0) - 48);
			setMsgType(tmp.substring(1, 4));
			setDate(tmp.substring(4));

			if (strTok.hasMoreTokens() == false) {
				return;
			}
			setNewsNumber(StringUtils.strToInt(strTok.nextToken()));
			if (strTok.hasMoreTokens() == false) {
				return;
			}
			setPageNumber(StringUtils.strToInt(strTok.nextToken()));

			if (strTok.hasMoreTokens() == false) {
				return;
			}
			setLastPage(StringUtils.strToInt(strTok.nextToken()));
			// The header is read up to a newline rather than a comma, so commas inside it are
			// kept.
			if (strTok.hasMoreTokens('\n') == false) {
				return;
			}
			setNewsHeader(strTok.nextToken());
			// The next token is read and thrown away; it is whatever lies between the header's
			// newline and the next comma.
			if (strTok.hasMoreTokens(",".charAt(0)) == false) {
				return;
			}
			tmp = strTok.nextToken();
			if (strTok.hasMoreTokens() == false) {
				return;
			}
			setNewsTime(strTok.nextToken());
			if (strTok.hasMoreTokens() == false) {
				return;
			}
			setNewsSource(strTok.nextToken());
			if (strTok.hasMoreTokens() == false) {
				return;
			}
			int newCount = StringUtils.strToInt(strTok.nextToken());
			// The count is only checked against the message length, which keeps a bad count from
			// sizing a huge array.
			if (newCount < 0 || newCount > msg.length()) {
				return;
			}
			setCount(newCount);

			// The array is created before the lines are read, so a short message leaves null slots
			// at the end.
			newsStory = new String[count];
			for (i = 0; i < count; i++) {
				// Each story line runs to a newline and may hold commas; the comma-separated token
				// after it is skipped.
				if (strTok.hasMoreTokens('\n') == false) {
					return;
				}
				newsStory[i] = strTok.nextToken();
				if (strTok.hasMoreTokens(",".charAt(0)) == false) {
					return;
				}
				tmp = strTok.nextToken();

			}

		} catch (Exception err) {
			IFisdSystem.println("Exception at R31 msg");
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
	 * Returns the date.
	 * @return String
	 */
	public String getDate() {
		return date;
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
	 * Returns the newsHeader.
	 * @return String
	 */
	public String getNewsHeader() {
		return newsHeader;
	}

	/**
	 * Returns the newsNumber.
	 * @return long
	 */
	public long getNewsNumber() {
		return newsNumber;
	}

	/**
	 * Returns the newsSource.
	 * @return String
	 */
	public String getNewsSource() {
		return newsSource;
	}

	/**
	 * Returns the newsStory.
	 * @return String[]
	 */
	public String[] getNewsStory() {
		return newsStory;
	}

	/**
	 * Returns the newsTime.
	 * @return String
	 */
	public String getNewsTime() {
		return newsTime;
	}

	/**
	 * @see fws.ifisd.base.MessageBase#getObjectDatas()
	 */
	public ObjectDataBase[] getObjectDatas() {
		ObjectDataBase[] odlist = new ObjectDataBase[1];
		NewsStory newsStory = new NewsStory();
		newsStory.setDate(getDate());
		newsStory.setNewsNumber(getNewsNumber());
		newsStory.setPageNumber(getPageNumber());
		newsStory.setNewsHeader(getNewsHeader());
		newsStory.setNewsTime(getNewsTime());
		newsStory.setNewsSource(getNewsSource());
		if (getRequestType() == 'C' || getRequestType() == 'x') {
			newsStory.setDeleteFlag(true);
		}
		odlist[0] = newsStory;
		return odlist;
	}

	/**
	 * @return int
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * Sets the count.
	 * @param newCount The count to set
	 */
	public void setCount(int newCount) {
		count = newCount;
	}

	/**
	 * Sets the date.
	 * @param newDate The date to set
	 */
	public void setDate(String newDate) {
		date = newDate;
	}

	/**
	 * Sets the lastPage.
	 * @param newLastPage The lastPage to set
	 */
	public void setLastPage(int newLastPage) {
		lastPage = newLastPage;
	}

	/**
	 * Sets the newsHeader.
	 * @param newNewsHeader The newsHeader to set
	 */
	public void setNewsHeader(String newNewsHeader) {
		newsHeader = newNewsHeader;
	}

	/**
	 * Sets the newsNumber.
	 * @param newNewsNumber The newsNumber to set
	 */
	public void setNewsNumber(long newNewsNumber) {
		newsNumber = newNewsNumber;
	}

	/**
	 * Sets the newsSource.
	 * @param newNewsSource The newsSource to set
	 */
	public void setNewsSource(String newNewsSource) {
		newsSource = newNewsSource;
	}

	/**
	 * Sets the newsStory.
	 * @param newNewsStory The newsStory to set
	 */
	public void setNewsStory(String[] newNewsStory) {
		newsStory = newNewsStory;
	}

	/**
	 * Sets the newsTime.
	 * @param newNewsTime The newsTime to set
	 */
	public void setNewsTime(String newNewsTime) {
		newsTime = newNewsTime;
	}

	/**
	 * Sets the pageNumber.
	 * @param newPageNumber The pageNumber to set
	 */
	public void setPageNumber(int newPageNumber) {
		pageNumber = newPageNumber;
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
		if (!(toObjectData instanceof NewsStory)) {
			return false;
		}
		NewsStory newsStory = (NewsStory) toObjectData;
		// Page, news number and date, ignoring case, must all match; the cached date must not be
		// null.
		if (newsStory.getPageNumber() != getPageNumber()
			|| newsStory.getNewsNumber() != getNewsNumber()
			|| newsStory.getDate().equalsIgnoreCase(getDate()) == false) {
			return false;
		}
		newsStory.setDate(getDate());
		newsStory.setNewsNumber(getNewsNumber());
		newsStory.setPageNumber(getPageNumber());
		newsStory.setLastPage(getLastPage());
		newsStory.setCount(getCount());
		newsStory.setNewsHeader(getNewsHeader());
		// The story array is shared with the cache, not copied.
		newsStory.setNewsStory(getNewsStory());
		newsStory.setNewsTime(getNewsTime());
		newsStory.setNewsSource(getNewsSource());
		newsStory.setLastUpdatedMsgType(getMsgType());

		return true;
	}

}
