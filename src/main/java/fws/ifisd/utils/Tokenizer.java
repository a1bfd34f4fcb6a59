package fws.ifisd.utils;

/**
 * 입력한 문자열을 delimeter 문자를 기준으로 쪼개서 차례대로 돌려주는 클래스입니다.
 */
public class Tokenizer{
  /**
   * currPos searches for the next delimiter, and startPos marks where the current token begins.
   * alreadyFindToken tells nextToken that currPos has already been advanced.
   */
  private char delimeter;
  private String str;
  private int currPos;
  private int startPos;
  private boolean alreadyFindToken;

  /**
   *<PRE>
   * str 문자열을 쪼갤 delimeter를 함께 받는 생성자
   *</PRE>
   * @param newTokenString 문자열
    * @param newDelimeter 쪼개고자하는 delimeter 문자
  */
  public Tokenizer(String newTokenString, char newDelimeter){
    this(newTokenString);
    this.delimeter = newDelimeter;
  }

  /**
  * 쪼개고자 하는 문자열을 받는 생성자. delimeter는 공백이 된다.
  * @param newTokenString 문자열
  */
  public Tokenizer(String newTokenString){
    this();
    this.str = newTokenString;
  }

  /**
   * Tokenizer의 default 생성자.
   */
  public Tokenizer(){
    initialize();
  }


  /**
   * 가장 최근 TokenString을 쪼갰을 때의 기준이 되었던 delimter를 돌려준다.
   * @return 가장 최근 TokenString에 설정된 delimeter
   */
  public char getDelimeter(){
    return delimeter;
  }


  /**
   * <PRE>
   * 가장 최근 쪼개고자 했던 문자열만 돌려준다.
   * 문자열이 지정되지 않았다면 이 값은 null이다.
   * </PRE>
   * @return 가장 최근에 쪼개고자 했던 문자열
   */
  public String getTokenString(){
    return str;
  }

  /**
   * 문자열에 아직 돌려주지 않은 token이 남아있는지 알아본다.
   * 다음 delimeter의 위치까지 찾아둔다.
   * @return 남은 token이 있으면 true, 그렇지 않으면 false
   */
  public boolean hasMoreTokens(){
    if (str == null)
      return false;

    setAlreadyFindToken(false);
    try
    {
      // Walks until a delimiter is found. Running past the end ends the search with currPos ==
      // str.length().
      while (str.charAt(currPos) != delimeter){
        currPos++;
      }
    }
    catch(IndexOutOfBoundsException e) // 마지막 문자열까지 갔는데도 delimeter가 나오지 않아서 exception
    {                                  // 발생한 경우임
    }
    setAlreadyFindToken(true);
    // Once startPos passes str.length() (after the last token), this returns false. A trailing
    // delimiter still yields one final empty token.
    return (currPos <= str.length() && currPos >= startPos);
  }

  /**
   * <PRE>
   * delimeter를 지정한 delimeter로 바꾸고 나서 남은 token이 있는지 돌려준다.
   * </PRE>
   * @param newDelimeter 쪼개고자 하는 delimeter
   * @return 남은 token이 있으면 true, 그렇지 않으면 false
   */
  public boolean hasMoreTokens(char newDelimeter)
  {
    this.delimeter = newDelimeter;
    return hasMoreTokens();
  }

  private void initialize()
  {
    startPos = 0;
    currPos = 0;
    this.delimeter = ' ';
    this.str = null;
  }

  private boolean isAlreadyFindToken(){
    return alreadyFindToken;
  }

  /**
   * <PRE>
   * str문자열에서 다음 delimeter 까지의 token을 돌려준다.
   * str문자열에 delimeter가 없으면 남은 문자열을 그대로 돌려준다.
   * 연속된 delimeter 사이는 빈 문자열로 돌려준다.
   * </PRE>
   * @return 설정된 delimeter 문자로 쪼개어진 문자열(delimeter 문자는 포함하지 않는다.)
   */
  public String nextToken()
  {
    if (!isAlreadyFindToken()){
      hasMoreTokens();
    }
    String token = null;
    try
    {
      // currPos is at the delimiter or the string end, so the delimiter is never included.
      token = str.substring(startPos, currPos);
    }
    catch (IndexOutOfBoundsException e)
    {
      if (startPos != currPos)
      {
        token = str.substring(startPos, currPos-1);
      }
      else
      {
        token = "";
      }
    }

    // Steps past the delimiter. After the last token this makes startPos > length, which ends
    // hasMoreTokens.
    startPos = currPos+1;
    currPos = startPos;
    setAlreadyFindToken(false);
    return token;
  }

  /**
   * str문자열을 지정한 delimeter로 쪼개서 돌려준다.
   * str문자열이 지정한 delimeter로 쪼개지지 않는 문자열이면 남은 문자열을 그대로
   * 돌려준다.
   * @param newDelimeter 다음 문자열을 쪼개기 위해 새롭게 지정하고자 하는 delimeter
   * @return 지정된 delimeter 문자로 쪼개어진 문자열
   */
  public String nextToken(char newDelimeter){
    // The new delimiter applies from the current position. A search already done with the old
    // delimiter is kept.
    this.delimeter = newDelimeter;
    if (!isAlreadyFindToken()){
      hasMoreTokens();
    }
    return nextToken();
  }

  private void setAlreadyFindToken(boolean newAlreadyFindToken){
    alreadyFindToken = newAlreadyFindToken;
  }

  /**
   *<PRE>
   * delimeter를 newDelimeter로 수정.
   * 수정할 delimeter를 지정해주지 않으면 공백이 기본 delimeter가 된다.
   *</PRE>
   * @param newDelimeter 새롭게 지정하고자 하는 delimeter
  */
  public void setDelimeter(char newDelimeter){
    this.delimeter = newDelimeter;
  }

  /**
  * 쪼개고자 하는 문자열을 지정한다.
  * @param newStr 쪼개고자 하는 문자열
  */
  public void setTokenString(String newStr){
    this.str = newStr;
    startPos = 0;
    currPos = 0;
    setAlreadyFindToken(false);
  }
}
