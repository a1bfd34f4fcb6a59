/*
 * Validates a password against one of four rules chosen by a rule code and turns the resulting
 * integer code into a message. checkPassword dispatches to a private checker, and most checkers
 * first compare the length with getMaxLength, which reads a per-user-type limit from order control
 * settings. A length failure stores its message in a shared static field through setErrorMsgText,
 * and showResult later reads that field, so showResult must follow the check whose message it
 * reports.
 */
package fws.ifisd.security;

import fws.ifisd.base.MsgManager;
import fws.ifisd.base.data.User;
import fws.ifisd.order.data.OrderControlTable;
import fws.ifisd.utils.Compare;
import fws.ifisd.utils.StringUtils;

public class PasswordRule {

/**
 * Rule selectors for checkPassword; any other value makes it return NOT_SUCCESS.
 */
public final static int LETTER_DIGIT = 0;

public final static int LETTER_DIGIT_SPECIAL = 1;

public final static int NORMAL = 2;

public final static int LETTER_UPPER_LOWER_DIGIS = 3;

public final static int LENGTH_4 = 4;

public final static int LENGTH_6 = 6;

public final static int MAX_LENGTH = 8 ;

/**
 * Policy values read only by checkNormal, that is, only when the rule is NORMAL.
 */
public final static int CHECK_NONE = 0;

public final static int CHECK_LENGTH = 1;

public final static int CHECK_LENGTH_ALL_DIGIT = 2;

/**
 * Result codes from the checkers; NOT_SUCCESS has no case in showResult and maps to an empty
 * message.
 */
public final static int NOT_SUCCESS = -1;

public final static int SUCCESS = 0;

public final static int LENGTH_MORE_THAN = 1;

public final static int NOT_LETTER_DIGIT = 2;

public final static int NOT_LETTER_DIGIT_SPECIAL = 3;

public final static int NOT_DIGIT_ONLY = 4;

private final static int NOT_LETTER_UPPER_LOWER_DIGIT = 5;

private final static String BOTH_LETTER_DIGIT_TEXT = "Password must contain both letter and digit.";

private final static String All_LETTER_DIGIT_SPECIAL = "Password must contain  letter, digit and special charecter.";

private final static String DIGIT_TEXT_ONLY = "Password must contain only digits.";

/**
 * Written by setErrorMsgText and shared by all callers; it stays null until the first length
 * failure, so showResult(LENGTH_MORE_THAN) returns null before then.
 */
private static String LENGTH_LESS_THAN_X_TEXT ;

private final static String NOT_LETTER_UPPER_LOWER_DIGIT_TEXT ="Password must contain mixed upper and lowercase characters and digits.";

private static int checkLetterDigis(String pwd){
    // An empty password skips the length check and then fails the character scan with
    // NOT_LETTER_DIGIT.
    if(!Compare.equals(pwd, "")) {
         // The limit acts as a minimum: with a limit of 6, "abc12" (5 characters) returns
         // LENGTH_MORE_THAN.
         int maxLength  = getMaxLength();
        if (pwd.length()<maxLength){
           setErrorMsgText(maxLength);
           return PasswordRule.LENGTH_MORE_THAN;
        }
      }
    boolean digitText = false;
    boolean charText = false;
    char[] ch = pwd.toCharArray();
    // Each flag is set once its character class is seen; "abc12345" sets charText at 'a' and
    // digitText at '1' and passes.
    for (int i=0;i<ch.length;i++){
     if ((!digitText) && (Character.isDigit(ch[i]))){
       digitText = true;
     }else if((!charText) && (Character.isLetter(ch[i]))) {
       charText = true;
     }
   }
    if ((digitText) && (charText)) {
      return PasswordRule.SUCCESS;
   }else {
       return PasswordRule.NOT_LETTER_DIGIT;
    }
}

private static int checkLetterDigisSpecail(String pwd){
    if(!Compare.equals(pwd, "")) {
         int maxLength  = getMaxLength();
        if (pwd.length()<maxLength){
           setErrorMsgText(maxLength);
           return PasswordRule.LENGTH_MORE_THAN;
        }
      }
    boolean digitText = false;
    boolean charText = false;
    boolean specialText = false;

    char[] ch = pwd.toCharArray();
    // Anything neither digit nor letter, such as a space or '!', counts as special; the scan
    // returns as soon as all three kinds are seen, so "abcd1!xy" succeeds at '!'.
    for (int i=0;i<ch.length;i++){
     if ((!digitText) && (Character.isDigit(ch[i]))){
       digitText = true;
     }else if((!charText) && (Character.isLetter(ch[i]))) {
       charText = true;
     }else if((!Character.isDigit(ch[i]))  && (!Character.isLetter(ch[i]))) {
       specialText = true;
     }
     if ((digitText) && (charText) && (specialText)) {
        return PasswordRule.SUCCESS;
     }
   }
       return PasswordRule.NOT_LETTER_DIGIT_SPECIAL;
}

private static int checkNormal(String pwd,int pwdPolicy){
   // getMaxLength runs before the switch, so the current user is read even for CHECK_NONE, which
   // checks nothing.
   int max = getMaxLength();
   switch (pwdPolicy){
        case PasswordRule.CHECK_NONE:
             return PasswordRule.SUCCESS;
        case PasswordRule.CHECK_LENGTH:
             if (pwd.length() < max){
                 setErrorMsgText(max);
                 return PasswordRule.LENGTH_MORE_THAN;
             }else {
                 return PasswordRule.SUCCESS;
             }
        // Needs both the minimum length and digits only: with a limit of 6, "123456" passes and
        // "12345a" returns NOT_DIGIT_ONLY.
        case PasswordRule.CHECK_LENGTH_ALL_DIGIT:
           if (pwd.length() < max){
               setErrorMsgText(max);
               return PasswordRule.LENGTH_MORE_THAN;
           }else {
               char[] ch = pwd.toCharArray();
               for (int i=0;i<ch.length;i++){
                   if (!Character.isDigit(ch[i])){
                    return PasswordRule.NOT_DIGIT_ONLY;                    
                   }
                }
                return PasswordRule.SUCCESS;
             }
        // An unknown policy refreshes the length message but returns NOT_SUCCESS, which showResult
        // turns into an empty string.
        default :
            setErrorMsgText(max);
       return PasswordRule.NOT_SUCCESS;
   }
}

public static int checkPassword(int rule,String pwd,int pwdpolicy){
    switch (rule){
      case PasswordRule.LETTER_DIGIT :
           return PasswordRule.checkLetterDigis(pwd);
      case PasswordRule.LETTER_DIGIT_SPECIAL :
           return PasswordRule.checkLetterDigisSpecail(pwd);
      case PasswordRule.NORMAL :
           return PasswordRule.checkNormal(pwd,pwdpolicy);
      case PasswordRule.LETTER_UPPER_LOWER_DIGIS :
           return PasswordRule.checkLetterUpperLowerDigis(pwd);
      default :
           return PasswordRule.NOT_SUCCESS;
   }
}

private static int checkLetterUpperLowerDigis(String pwd){
    if(!Compare.equals(pwd, "")) {
         int maxLength  = getMaxLength();
        if (pwd.length()<maxLength){
           setErrorMsgText(maxLength);
           return PasswordRule.LENGTH_MORE_THAN;
        }
      }
    boolean digitText = false;
    boolean charText = false;
    boolean upper = false;
    boolean lower = false;
    char[] ch = pwd.toCharArray();
    // Here the tests are independent ifs, so one character can set several flags: in "Abcdef12"
    // 'A' sets charText and upper, 'b' sets lower, and the scan succeeds at '1'.
    for (int i=0;i<ch.length;i++){
     if ((!digitText) && (Character.isDigit(ch[i]))){
       digitText = true;
     }
     if((!charText) && (Character.isLetter(ch[i]))) {
       charText = true;
     }
     if(Character.isUpperCase(ch[i])) {
       upper = true;
     }
     if(Character.isLowerCase(ch[i])) {
       lower = true;
     }
     if ((digitText) && (charText) && (upper) && (lower)) {
      return PasswordRule.SUCCESS;
     }
   }
    Character.isLowerCase(' ');
    Character.isUpperCase(' ');
    return PasswordRule.NOT_LETTER_UPPER_LOWER_DIGIT;
}

/**
 * Starts from 6, takes the first entry of PASSWD_LENGTH for user type 'T' or PASSWD_LENGTH_INV for
 * 'I', then clamps: a setting of 10 gives 8, and 0 or below gives 6. A current user must be set,
 * since its type is read unconditionally.
 */
public static int getMaxLength(){
       User user = MsgManager.getInstance().getCurrentUser();

       int max= PasswordRule.LENGTH_6;
       if (user.getUserType() == 'T'){
           max = StringUtils.strToInt(OrderControlTable.getOrderControl("PASSWD_LENGTH")[0]);
       }else if (user.getUserType() == 'I'){
           max = StringUtils.strToInt(OrderControlTable.getOrderControl("PASSWD_LENGTH_INV")[0]);
       }

       if (max > 8){
           max = 8;
       } else if(max<=0){
           max = PasswordRule.LENGTH_6;
       }
       return max;
}

/**
 * Stores the message in the shared field and returns it; a non-positive max gives "Error ".
 */
public static String setErrorMsgText(int max){
       if (max>0){
         LENGTH_LESS_THAN_X_TEXT ="Password must not have less than "+max+" characters.";
       }else {
         LENGTH_LESS_THAN_X_TEXT ="Error ";
       }
       return LENGTH_LESS_THAN_X_TEXT;
}

/**
 * SUCCESS, NOT_SUCCESS and unknown codes give an empty string; LENGTH_MORE_THAN gives whatever the
 * last setErrorMsgText call stored.
 */
public static String showResult(int code){
    switch  (code){
      case PasswordRule.SUCCESS :
           return "";
      case PasswordRule.LENGTH_MORE_THAN :
           return LENGTH_LESS_THAN_X_TEXT;
      case PasswordRule.NOT_LETTER_DIGIT :
           return PasswordRule.BOTH_LETTER_DIGIT_TEXT;
      case PasswordRule.NOT_LETTER_DIGIT_SPECIAL :
           return PasswordRule.All_LETTER_DIGIT_SPECIAL;
       case PasswordRule.NOT_DIGIT_ONLY :
           return PasswordRule.DIGIT_TEXT_ONLY;
      case PasswordRule.NOT_LETTER_UPPER_LOWER_DIGIT :
           return PasswordRule.NOT_LETTER_UPPER_LOWER_DIGIT_TEXT;
      default :
           return "";
   }
}
}
