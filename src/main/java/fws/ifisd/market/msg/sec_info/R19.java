/*
 * Parses one page of advertisement data from a delimited message and copies it into an
 * AdvertisementAll holder. The constructor walks a Tokenizer through a header of app, type and
 * page, then the last page and count. For each advertisement it reads nine comma-separated values,
 * then a telephone number and a contact name that end at line breaks. getObjectDatas builds an
 * empty holder keyed by this page, and updateObjectData fills a holder whose page number matches.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Advertisement;
import fws.ifisd.market.data.AdvertisementAll;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.utils.Tokenizer;

/**
 * Advertisement init data<br>
 * use object AdvertisementAll to keep data
 */
public class R19 extends MessageBase {
  /**
   * These stay at their defaults of 0 and null when the message ends before they are reached.
   */
  private int pageNumber;
  private int lastPage;
  private int count;
  private Advertisement[] adver;

  public R19() {
    setAppID(3);
    setMsgType("R19");
    setMsgFlow(0);
  }

  public R19(String msg) {
    this();

    Tokenizer strTok = new Tokenizer(msg, ",".charAt(0));
    String tmp = null;
    try {
      // Each hasMoreTokens check ends the constructor quietly when the message runs out, leaving
      // every field not yet read at its earlier value.
      if (!strTok.hasMoreTokens())
        return;
      tmp = strTok.nextToken();
      // For a first token "3R191" this gives appID 3, msgType "R19" and pageNumber 1.
      appID = tmp.charAt(0) - '0';
      msgType = tmp.substring(1, 4);
      pageNumber = StringUtils.strToInt(tmp.substring(4));
      if (!strTok.hasMoreTokens())
        return;
      lastPage = StringUtils.strToInt(strTok.nextToken());
      if (!strTok.hasMoreTokens())
        return;
      // The clamp below bounds the array by the message length, since each entry needs at least
      // one character; a claimed count of 500 in a 120-character message gives 120 slots.
      count = StringUtils.strToInt(strTok.nextToken());
      // each entry takes several delimited tokens of the message
      if (count > msg.length())
        count = msg.length();

      // If the tokens run out mid-entry, the current advertisement keeps the values set so far and
      // all later slots stay null.
      adver = new Advertisement[count];
      for (int i = 0; i < count; i++) {
        adver[i] = new Advertisement();
        if (!strTok.hasMoreTokens())
          return;
        adver[i].setMktAdvertiseID(strTok.nextToken().trim());
        if (!strTok.hasMoreTokens())
          return;
        adver[i].setSide(strTok.nextToken().charAt(0));
        if (!strTok.hasMoreTokens())
          return;
        adver[i].setSecurNumber(StringUtils.strToLong(strTok.nextToken()));
        if (!strTok.hasMoreTokens())
          return;
        adver[i].setPrice(StringUtils.strToDouble(strTok.nextToken()));
        if (!strTok.hasMoreTokens())
          return;
        adver[i].setVolume(StringUtils.strToLong(strTok.nextToken()));
        if (!strTok.hasMoreTokens())
          return;
        adver[i].setBrokerNumber(StringUtils.strToLong(strTok.nextToken()));
        if (!strTok.hasMoreTokens())
          return;
        adver[i].setTraderNumber(strTok.nextToken().trim());
        if (!strTok.hasMoreTokens())
          return;
        adver[i].setStatus(strTok.nextToken().charAt(0));

        if (!strTok.hasMoreTokens())
          return;
        // The time is kept as the raw token text.
        adver[i].setTime(strTok.nextToken());
        // telephone number and contact name are delimited by line breaks
        if (!strTok.hasMoreTokens('\n'))
          return;
        adver[i].setTelNumber(strTok.nextToken());
        if (!strTok.hasMoreTokens(",".charAt(0)))
          return;
        // skip to the next ","
        strTok.nextToken();

        if (!strTok.hasMoreTokens('\n'))
          return;
        adver[i].setContactName(strTok.nextToken());
        if (!strTok.hasMoreTokens(",".charAt(0)))
          return;
        // for last ","
        strTok.nextToken();
      }
    } catch (Exception e) {
      // Other errors, such as an empty token reaching charAt(0), are logged here and leave the
      // same partial result.
      IFisdSystem.println("catch exception in R19");
      IFisdSystem.println(e);
    }
  }

  public Advertisement[] getAdver() {
    return adver;
  }

  public int getCount() {
    return count;
  }

  public int getLastPage() {
    return lastPage;
  }

  public byte[] getMsg() {
    return null;
  }

  public MessageBase getMsgData() {
    return null;
  }

  public ObjectDataBase[] getObjectDatas() {
    ObjectDataBase[] odlist = new ObjectDataBase[1];
    AdvertisementAll adverAll = new AdvertisementAll();
    adverAll.setPageNumber(getPageNumber());
    // A request type of 'C' or 'x' marks the new holder for deletion; any other type does not set
    // the flag.
    if (getRequestType() == 'C' || getRequestType() == 'x')
      adverAll.setDeleteFlag(true);
    odlist[0] = adverAll;
    return odlist;
  }

  public int getPageNumber() {
    return pageNumber;
  }

  /**
   * Sets the adver
   * @param adver The adver to set
   */
  public void setAdver(Advertisement[] adver) {
    this.adver = adver;
  }

  /**
   * Sets the count
   * @param count The count to set
   */
  public void setCount(int count) {
    this.count = count;
  }

  /**
   * Sets the lastPage
   * @param lastPage The lastPage to set
   */
  public void setLastPage(int lastPage) {
    this.lastPage = lastPage;
  }

  /**
   * Sets the pageNumber
   * @param pageNumber The pageNumber to set
   */
  public void setPageNumber(int pageNumber) {
    this.pageNumber = pageNumber;
  }

	public Object[] updateBroadCast() {
	  return null;
	}

  /**
   * <br>Update ObjectData <var>AdvertisementAll</var></br>
   * <li>This object is updated only when its <var>pageNumber</var> matches</li>
   * @see fws.ifisd.base.MessageBase#updateObjectData(ObjectDataBase)
   */
  public boolean updateObjectData(ObjectDataBase toObjectData) {
    // Only an AdvertisementAll with this page number is filled, matching the holder that
    // getObjectDatas creates; false means nothing changed.
    if (!(toObjectData instanceof AdvertisementAll))
      return false;
    AdvertisementAll adverAll = (AdvertisementAll) toObjectData;
    if (adverAll.getPageNumber() != this.getPageNumber())
      return false;

    adverAll.setPageNumber(this.getPageNumber());
    adverAll.setLastPage(this.getLastPage());
    adverAll.setCount(this.getCount());
    adverAll.setAdver(this.getAdver());

    // Records the parsed message type so the holder shows which message last filled it.
    adverAll.setLastUpdatedMsgType(this.getMsgType());

    return true;
  }

}
