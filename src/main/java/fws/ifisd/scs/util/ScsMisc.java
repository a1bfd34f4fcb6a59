package fws.ifisd.scs.util;

import fws.ifisd.utils.IFisdSystem;

import java.text.NumberFormat;

/**
 * <code>ScsMisc</code> This class collects the useful methods
 * that scs classes may use.
 */
public final class ScsMisc
{
    /**
     * Returns a value in 0..range-1.
     */
    public static int generateRandom(int range)
    {
        int iValue = range;
        float fValue = (float)Math.random();

        // A float cast can round a double just below 1 up to 1.0f, which would give range itself.
        // That case is set to range-1.
        if (fValue == 1) iValue--;
        else iValue = (int)(fValue * iValue);

        return iValue;
    }

    public static String Piece(String Str,String Del)
    { return Piece(Str, Del,1,1);    }

    public static String Piece(String Str,String Del, int From)
    {return Piece(Str,Del,From,From); }

    // Returns the pieces From..To (1-based) of Str split by Del, including the delimiters between them
    public static String Piece(String Str,String Del, int From,int To)
    {
        int Start = -1, Piece, DelIndex, End = -1, PrevIndex;

        Piece = DelIndex = 0;
        PrevIndex =  -1 ;

        // Del=="" compares references, so only the interned empty string counts as empty. Any
        // invalid input gives "".
        if(Str== null||Del== null||From<1||To<1||(Str.length())==0||(Del=="")) return "";
        // A delimiter is appended so the last piece also ends at a delimiter and is counted.
        Str = Str + Del;
        while (true)
        {
            DelIndex= Str.indexOf(Del,DelIndex);
            if (DelIndex == -1) break;
            Piece ++ ;
            if (Piece == From)
            {   PrevIndex ++; Start = PrevIndex ;   }
            if (Piece == To)
            {   End = DelIndex ; break;   }
            PrevIndex = DelIndex + Math.max(1, Del.length()) - 1;
            DelIndex = PrevIndex + 1;
        }
        // If From is beyond the number of pieces the result is "". If To is beyond it, the text
        // runs to the end.
        if (Start == -1) Str = "";
        else
        {
            if (End == -1)  End = Str.length()-1;
            // Example: Piece("a b c"," ",2,3) gives "b c", with the inner delimiter kept.
            Str = Str.substring(Start, End );
        }
        return Str;
    }

    /********************************Extract *********************************/
    //Name: StrExtract
    //Parameter:
    //input string,
    //from where to begin extract (1-based)
    //till of extract.
    //return the extracted substring

    public static String strExtract(String Str)
    {return strExtract(Str,1,1);}

    public static String strExtract(String Str,int From)
    {return strExtract(Str,From,From);}

    public static String strExtract(String Str,   //string used to be selected
                                        int From, //from of string
                                        int To)   //to of string
    {
        String Result;    // return result

        // if datafrom < 1, starting from the begin
        if(From<1) From=1;

        // To is not decremented: it is the 1-based last position and also the exclusive end of
        // substring. strExtract("abcde",2,3) gives "bc".
        From--; // convert to a zero-based index

        // Str must not be null.
        if( To>Str.length() ) To=Str.length();

        if(From>To)  // from is > to, return "";
        {   Result="";
        }
        else
        {
            if(From>Str.length()) // from beyond total length, return ""
            {   Result="";
            }
            else
            {
                Result = Str.substring(From,To);
            }
        }
        return Result;
    }

    // ===========================================================================
    // This function returns a string containing the contents of <str>
    // with any non-numeric characters removed, except for the decimal point.
    // The decimal places of <str> are truncated to at most <decimal>.
    //
    //     ex: original price = 123.1
    //         stringToPriceForm(original_price, 2, showZero) returns        123.1
    //         stringToPriceForm(original_price, 1, showZero) returns        123.1
    //         stringToPriceForm(original_price, 0, showZero) returns        123.
    // ------------------------------------------------------------------------------
    public static String stringToPriceForm(String str, int decimal,boolean showZero)
    {
    try{
        String newStr = new String();
        // Every character other than a digit or '.' is dropped, so "$1,234.5" becomes "1234.5".
        for (int i = 0; i < str.length(); i++)//retrieve only digits and decimal point from input string
        {
           if( (str.charAt(i) >= '0' && str.charAt(i) <= '9') || str.charAt(i) == '.' )
           newStr += str.charAt(i);
        }

        int idx = newStr.indexOf('.');
        if (idx == -1) // if not decimal point
          decimal = 0;
        else
        {
          if (newStr.length() - 1 - idx < decimal) // if fewer decimal places available
            decimal = newStr.length() - 1 - idx;
          // The decimals are cut off, not rounded. With decimal 1, "12.39" becomes "12.3".
          if (idx + decimal < newStr.length()) // truncate to the decimal places
            newStr = newStr.substring(0, idx + decimal + 1);
        }

        // These zero forms are returned as typed instead of being formatted.
        if(newStr.equals(".") || newStr.equals(".0") || newStr.equals("0") || newStr.equals("0.") || newStr.equals("0.0"))
        return newStr;

        // A string with more than one point, such as "1.2.3", fails to parse. The catch then
        // returns the zero result.
        double d = new Double(newStr).doubleValue();
        if(d != 0)  //if there is a non zero value then format
        {
           // The format follows the default locale, so grouping separators and the decimal sign
           // may change, for example "1,234.5".
           NumberFormat ivDoubleNF = NumberFormat.getInstance();
           ivDoubleNF.setMinimumFractionDigits(decimal);
           ivDoubleNF.setMaximumFractionDigits(decimal);
           if(idx != -1&&decimal==0)// show the point even if no decimal
              return ivDoubleNF.format(d)+".";
           else
              return ivDoubleNF.format(d);
        }
      }
      catch (Exception ex){IFisdSystem.println("Exception at stringToPriceForm return 0");}

      if(showZero)
        return "0";
      else
        return "";
    }

}
