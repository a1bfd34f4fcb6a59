/*
 * Checks a PIN only by length, 4 to 10 characters inclusive, and maps the result code to a
 * message; checkPassword accepts only the STANDARD rule.
 */
package fws.ifisd.security;

public class PinRule {

public final static int STANDARD = 0;

public final static int LENGTH_4 = 4;

public final static int MAX_LENGTH = 10;

public final static int SUCCESS = 0;

public final static int LENGTH_LESS_THAN_4 = 1;

public final static int LENGTH_MORE_THAN = 2;

public final static int NOT_LETTER_DIGIT = 3;

private final static String BOTH_LETTER_DIGIT_TEXT = " Pin must contain both letter and digit.";

private final static String LENGTH_MORE_THAN_TEXT = " Pin must not have more than 10 characters.";

private final static String LENGTH_LESS_THAN_4_TEXT = " Pin must not have less than 4 characters.";


/**
 * Unknown rules return PasswordRule.NOT_SUCCESS (-1), which showResult here maps to an empty
 * string.
 */
public static int checkPassword(int rule,String pwd){
    switch (rule){
        case PinRule.STANDARD:
             return PinRule.checkStandard(pwd);
        default :
           return PasswordRule.NOT_SUCCESS;
   }
}

private static int checkStandard(String pwd){
    // For example "123" returns LENGTH_LESS_THAN_4 and an 11-character PIN returns
    // LENGTH_MORE_THAN; 4 and 10 characters both pass.
    if (pwd.length() < PinRule.LENGTH_4){
        return PinRule.LENGTH_LESS_THAN_4;
    }else if (pwd.length() > PinRule.MAX_LENGTH){
        return PinRule.LENGTH_MORE_THAN;
    }else{
        // only the length is checked for a pin
        return PinRule.SUCCESS;
    }
}

/**
 * NOT_LETTER_DIGIT has a message here although checkStandard returns only the three length-based
 * codes.
 */
public static String showResult(int code){
    switch  (code){
      case PinRule.SUCCESS :
           return "";
      case PinRule.LENGTH_LESS_THAN_4 :
           return PinRule.LENGTH_LESS_THAN_4_TEXT;
      case PinRule.LENGTH_MORE_THAN :
           return PinRule.LENGTH_MORE_THAN_TEXT;
      case PinRule.NOT_LETTER_DIGIT :
           return PinRule.BOTH_LETTER_DIGIT_TEXT;
      default :
           return "";
   }
}
}
