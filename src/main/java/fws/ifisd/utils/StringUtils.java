package fws.ifisd.utils;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * StringUtils 클래스는 String에 관한 각종 계산을 수행하는 함수들을 정의합니다.
 */

public class StringUtils
{

  private StringUtils()
  {
  }

  /**
   * s가 비어있는 문자열인지 검사해준다.
   * @param s 검사할 문자열
   * @return 빈 문자열이거나 null인 경우 true, 그렇지 않은 경우 false
   */
  public static boolean blank(String s)
  {
    return(s==null || s.trim().length()<=0);
  }

  /**
   * 이전 데이터와 신규 데이터를 비교해서 변경이 있었는지 확인해주는 함수
   * 이전과 신규 모두 공백 문자열인 경우에는 '변경'이 아닌 것으로 간주한다.
   * @param sOld 이전 데이터
   * @param sNew 신규 데이터
   * @return 두 문자열의 값이 다른 경우는 true를, 같은 경우는 false를 돌려준다.
   */
  public static boolean change(String sOld, String sNew)
  {
  	boolean blankOld = blank(sOld);
  	boolean blankNew = blank(sNew);
  	
    // Neither side blank and equal, or both blank, counts as no change. Whitespace-only and null
    // compare equal, so "  " against null returns false.
    return !(
      (blankOld && (blankNew || sNew.length() <= 0)) ||
      (!blankOld && !blankNew && sOld.equals(sNew)) ||
      (!blankOld && sOld.length() <= 0 && (blankNew || sNew.length() <= 0))
    );
  }

  /**
   * str 문자열에 ch와 일치하는 문자가 몇개 있는지 세어 돌려주는 함수.
   * @param str 검색할 문자열
   * @param ch 일치 문자
   * @return 문자열 내에 일치문자가 존재하는 횟수
   */
  public static int countChar(String str, char ch)
  {
    int count = 0;
    // A null str throws NullPointerException here. Scan order does not matter for the count.
    char[] chars = str.toCharArray();
    for (int i = chars.length - 1; i >= 0; i--)
    {
      if (chars[i] == ch)
        count++;
    }
    return count;
  }

  /**
   * 각 char에 UTF-8 바이트 값이 담긴 문자열을 디코딩한 문자열로 돌려준다.
   */
  public static String decodeUTF8(String s)
  {
    int l = s.length();

    int sumb = 0, b;
    int more = -1;
    StringBuffer sbuf = new StringBuffer(l);
    for (int i = 0; i < l; ++i)
    {
      b = s.charAt(i);
      if ((b & 0xC0) == 0x80)
      { // Bit pattern 10xx xxxx
        // Continuation bytes with no lead byte before them still shift into sumb. They append only
        // when the count reaches exactly zero, so stray ones are dropped.
        sumb = (sumb << 6) | (b & 0x3F);
        if (--more == 0)
          sbuf.append((char) sumb);
      }
      else if ((b & 0x80) == 0x00)
      { // Bit pattern 0xxx xxxx
        sbuf.append((char) b);
      }
      else if ((b & 0xE0) == 0xC0)
      { // Bit pattern 110x xxxx
        sumb = b & 0x1F;
        more = 1;
      }
      else if ((b & 0xF0) == 0xE0)
      { // Bit pattern 1110 xxxx
        sumb = b & 0x0F;
        more = 2;
      }
      else if ((b & 0xF8) == 0xF0)
      { // Bit pattern 1111 0xxx
        sumb = b & 0x07;
        more = 3;
      }
      else if ((b & 0xFC) == 0xF8)
      { // Bit pattern 1111 10xx
        sumb = b & 0x03;
        more = 4;
      }
      else
      { // Bit pattern 1111 110x
        sumb = b & 0x01;
        more = 5;
      }
    }
    return sbuf.toString();
  }

  /**
   * src 컴포넌트에서 font로 표현되는 text 문자열의 physical pixel 길이를 계산한다.
   * @param src 크기/폰트를 응용해서 문자열의 길이를 산출하는 AWT 컴포넌트
   * @param font text가 표현될 폰트
   * @param text 길이를 계산해주고자 하는 문자열
   * @return text를 font 폰트로 표현하였을 때의 physical pixel 단위 길이
   */
  public static int getWidthInPixel(Component src, Font font, String text)
  {
    // Any null argument gives width 0 instead of an exception.
    if (src == null || font == null || text == null)
    {
      return 0;
    }
    else
    {
      FontMetrics fontMetrics = src.getFontMetrics(font);
      return fontMetrics.stringWidth(text);
    }
  }

  /**
   * 주어진 스트링이 double type의 값이 될 수 있는 문자열인지 검사하여 돌려준다.
   * @param value 검사하고자 하는 문자열
   * @return value가 double 숫자가 될 수 있는 문자열이라면 true, 그렇지 않다면 false
   */
  public static boolean isValidDouble(String value)
  {
    try
    {
      // Any exception, including NullPointerException for null, is reported as "not a number".
      Double.valueOf(value).doubleValue();
    }
    catch (Exception e)
    {
      IFisdSystem.println("Exception at isValidDouble : return false");
      return false;
    }
    return true;
  }

  /**
   * value가 Integer 값이 될 수 있는 문자열인지 확인한다.
   * "-"나 "+"의 입력은 숫자를 만들어내는 과정의 중간단계이므로 Integer가 될 수 없다.
   * @param value 검사하고자 하는 문자열
   * @return value가 int 숫자가 될 수 있는 문자열이면 true, 그렇지 않으면 false
   */
  public static boolean isValidInteger(String value)
  {
    // Integer.valueOf rejects a lone "-" or "+", which is the case the doc comment mentions.
    try
    {
      Integer.valueOf(value).intValue();
    }
    catch (Exception e)
    {
      IFisdSystem.println("Exception at isValidInteger : return false");
      return false;
    }
    return true;
  }

  /**
   * 주어진 스트링이 long type의 값이 될 수 있는 문자열인지 검사하여 돌려준다.
   * @param value 검사하고자 하는 문자열
   * @return value가 Long 숫자가 될 수 있는 문자열이면 true, 그렇지 않으면 false
   * */
  public static boolean isValidLong(String value)
  {
    try
    {
      Long.valueOf(value).longValue();
    }
    catch (Exception e)
    {
      IFisdSystem.println("Exception at isValidLong : return false");
      return false;
    }
    return true;
  }

  /**
   * long을 String으로 변환하는 함수 : String.valueOf() 함수의 wrapper.
   * @param longValue 문자열로 변환하고자 하는 long 값
   * @return String.valueOf()를 거친 String값
   * */
  public static String longToStr(long longValue)
  {
    // String.valueOf on a long does not throw, so the "0" fallback is not reached.
    try
    {
      return String.valueOf(longValue);
    }
    catch (Exception e)
    {
      return "0";
    }
  }

  /**
   * long형태의 수를 앞에 0을 채워 특정 길이를 가진 문자열로 만들어주는 함수이다.
   * @param longValue  문자열로 변환하고자 하는 long 형태의 수
   * @param len    리턴받고자하는 문자열의 자릿수
   * @return String
   */
  public static String longToStr(long longValue, int len)
  {
    try
    {
      String tmp = String.valueOf(longValue);
      // Padding applies only when len exceeds the digit count. A negative value is padded before
      // its sign, so -5 with len 4 gives "00-5".
      for (int i = len - tmp.length(); i > 0; i--)
        tmp = "0" + tmp;
      return tmp;
    }
    catch (Exception e)
    {
      return "0";
    }
  }

  /**
   * String str에서 separator 문자를 제거한 문자열을 결과로 돌려주는 함수
   * @param str 문자열
   * @param separator 제거하고자 하는 문자
   * @return str에서 separator를 제거한 문자열
   */
  public static String removeChar(String str, char separator)
  {
    // FieldsList.list splits on the separator, and joining the pieces drops every occurrence of
    // it.
    String[] token = FieldsList.list(str, separator);
    if (token.length < 1)
      return str; // 쪼개진 항목이 없으므로 원래 문자열을 돌려줌
    StringBuffer result = new StringBuffer();
    for (int i = 0; i < token.length; i++)
      result.append(token[i]);
    return result.toString();
  }

  /**
   * String 배열의 값이 작은 것에서 큰 것으로 순서대로 배치된 결과를 돌려줌
   * @param list 정렬하고자 하는 String 배열
   * @param startIndex 정렬할 String 배열 시작점
   * @return 정렬된 String 배열
   */
  public static String[] sortedString(String[] list, int startIndex)
  {
    int len = list.length;
    if (startIndex < len - 1)
    // 마지막 항목을 선택하려는 것이 아닌 경우만 대응처리한다.
    {
      int mostIndex = startIndex;
      String mostString = list[startIndex];
      for (int i = startIndex + 1; i < len; i++)
      {
        if (mostString.compareTo(list[i]) > 0)
        {
          mostIndex = i;
          mostString = list[i];
        }
      }
      list[mostIndex] = list[startIndex];
      list[startIndex] = mostString;
      list = sortedString(list, startIndex + 1);
    }
    return list;
  }

  /**
   * str을 byte형으로 변환해서 돌려줌
   * 예외상황이 발생할 경우 0을 돌려줌
   * @param ByteValue Byte 전환하고자 하는 문자열
   * @return str이 byte(-128~+127) 형태인 경우는 이 값, 아닌 경우는 0
   */
  public static byte strToByte(String ByteValue)
  {
    try
    {
      // Input is trimmed first. Null, non-numbers and out-of-range values all give 0, so a real 0
      // cannot be told apart from a failure.
      return (Byte.valueOf(ByteValue.trim()));
    }
    catch (Exception e)
    {
      return 0;
    }
  }

  /**
   * <PRE>
   * str을 double형으로 반환함.
   * </PRE>
   * @param DoubleValue double 으로 전환하고자 하는 문자열
   * @return double type
   */
  public static double strToDouble(String DoubleValue)
  {
    try
    {
      return (new Double(DoubleValue.trim()));
    }
    catch (Exception e)
    {
      return 0.000;
    }
  }

  /**
   * str을 int형으로 변환해서 돌려줌
   * 예외상황이 발생할 경우 0을 돌려줌
   * @param IntValue Int형으로 변환하고자 하는 문자열
   * @return str이 int(-2^31~2^31-1) 형태인 경우는 이 값, 아닌 경우는 0
   */
  public static int strToInt(String IntValue)
  {
    try
    {
      return (Integer.valueOf(IntValue.trim()));
    }
    catch (Exception e)
    {
      return 0;
    }
  }

  /**
   * <PRE>
   * str을 long형으로 반환함.
   * </PRE>
   * @param LongValue long형으로 변환하기 원하는 문자열 값
   * @return long(-2^63 ~ 2^63-1, 약 -922경 ~ +922경) 형태인 경우는 이 값, 아닌 경우는 0
   */
  public static long strToLong(String LongValue)
  {
    try
    {
      return (Long.valueOf(LongValue.trim()));
    }
    catch (Exception e)
    {
      return 0;
    }
  }

  /**
   * 소수점이 있는 값을 소수 둘째자리까지 채워서 보여지는 값으로 변환해주는 함수
   * @param val 포맷을 바꾸고자 하는 문자열값
   * @return 0.01 형태의 소수점 2째짜리까지 보여지는 문자열
   */
  public static String toPrice(String val)
  {
    // A null val throws NullPointerException.
    val = val.trim();
    if (val.equals(""))
      return "0.00";

    int i = val.indexOf(".");
    if (i < 0) // 소수점이 없는 경우는 문자열 val를 그대로 돌려줌
      return val;
    else
    {
      // j is the number of digits after the point. "12.3" gives i=2 and j=1.
      int j = val.length() - i - 1;
      // Two or more decimals with a leading digit are returned unchanged, with no grouping commas.
      if (j >= 2 && i > 0)
        return val;

      StringBuffer sbuf;
      // A leading point gets a 0 before it, ".5" → "0.50". In that case i stays 0, so no commas
      // are inserted, and the index i is not moved by the added "0".
      if (i == 0)
        sbuf = new StringBuffer("0" + val);
      else
        sbuf = new StringBuffer(val);

      if (j == 1)
        sbuf.append("0");
      else if (j == 0)
        sbuf.append("00");

      // Commas go every three digits counted left from the point. "1234.5" → "1,234.50".
      while (i > 3)
      {
        i -= 3;
        sbuf.insert(i, ',');
      }
      return sbuf.toString();
    }
  }

  /**
   * 숫자 문자열을 double 값의 문자열로 바꾸고 소수 둘째자리 모양을 맞춘 뒤
   * 앞에서부터 6글자까지만 보여지도록 잘라주는 함수
   * @param val 포맷을 바꾸고자 하는 문자열값
   * @return 최대 6글자로 잘린 문자열
   */
  public static String toPrice6(String val)
  {
    // 비어있는 문자열이 넘어올 수 있으므로 이에 대한 대응처리
    if (val.equals(""))
      return val;

    // Works on KnFormat's double text form, so "5" becomes something like "5.0" before it is
    // shaped.
    String tmpVal = "" + KnFormat.stringToDouble(val.trim());

    // 소수점 둘째자리가 없는 경우는 모양을 맞춰줌
    int i = tmpVal.indexOf(".");
    int k = tmpVal.length();
    int j = k - i - 1; // '5.5'와 같이 되어있는 경우 j는 1이 된다.

    if (j == 1)
      tmpVal += "0";

    // The result is cut to at most 6 characters, so large values lose digits, for example
    // "1234.50" → "1234.5".
    if (tmpVal.length() > 5)
      tmpVal = tmpVal.substring(0, 6);

    if (val.equals(tmpVal))
      return val;
    else
      return tmpVal;

  }

  /**
   * 주어진 문자열을 증권사 전용 ID 형태로 변환해서 돌려주는 함수
   * 현재 증권사 전용 ID 길이는 4바이트인데 증권사 전용 ID로 쓸 수 있는 문자규칙은 알파벳 + 숫자다.
   * 숫자만으로 된 4자리 미만의 문자열은 앞에 0을 채운다.
   * 제대로 문자열을 증권사 ID문자열을 만들 수 없는 경우(영숫자가 아니거나 길이가 4가 넘어가거나
   * 영문이 섞인 4자리 미만 문자열인 경우)는 null을 돌려준다.
   * @param traderId 증권사 전용 ID를 만들기 위한 문자열
   * @return 증권사 전용 ID에 맞게 문자열을 가공해서 대문자 형태로 돌려준다.
   * */
  public static String toSetTraderId(String traderId)
  {
    // Only letters or digits are allowed, and the check uses Unicode, not ASCII only. Exactly 4
    // characters are upper-cased. Shorter all-digit IDs are zero-padded, "7" → "0007". Shorter IDs
    // containing letters return null.
    int SET_TRADER_ID_LENGTH = 4;
    traderId = traderId.trim();
    boolean containLetters = false;

    int len = traderId.length();
    for (int i = 0; i < len; i++)
    {
      if (Character.isLetter(traderId.charAt(i)))
      {
        containLetters = true;
      }
      if (!Character.isLetterOrDigit(traderId.charAt(i)))
      { // 영숫자가 아닌 글자가 포함된 경우라면 문자열을 돌려주지 않는다.
        return null;
      }
    }
    if (len == SET_TRADER_ID_LENGTH)
    {
      return traderId.toUpperCase();
    }
    else if (len < SET_TRADER_ID_LENGTH && !containLetters)
    { // 영문이 들어가 있는 경우는 0이 나오면 안된다.
      // "0000".substring(len) gives 4-len zeros.
      return ("0000".substring(len) + traderId).toUpperCase();
    }
    else
    { // 영문이 섞여있거나 전체 길이가 증권사ID의 길이보다 큰 경우
      return null;
    }

  }
}
