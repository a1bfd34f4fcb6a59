package fws.ifisd.security;

import fws.ifisd.base.component.IFisScreenParameter;
import fws.ifisd.utils.IFisdSystem;

/**
 * Password holder with a simple shifting cipher.
 */
public class PasswordString
{
    //variables::
    private int Modifier = 53; /* 52+1*/
    /**
     * Encrypting treats Password as plain text and decrypting treats it as cipher text. Each
     * result is cached separately.
     */
    private char[] Password = new char[0];
    private char[] PasswordEncrypt = new char[0];
    private char[] PasswordDecrypt = new char[0];
    /**
     * Set by setModifier and setPassword, and cleared when the matching getter recomputes.
     */
    private boolean PasswordNotEncrypt = false;
    private boolean PasswordNotDecrypt = false;

    /* bounds of the character range used by the cipher */
    public static final char _MINIMUM_VALUE = (char) 31;
    /**
     * The cipher code uses the literals 31, 127 and the width 96, not these constants.
     */
    public static final char _MAXIMUM_VALUE = (char) 127;

    /**
     * Public Constructor for PasswordString.
     */
    public PasswordString()
    {
        ;
    }  //PasswordString::PasswordString()

    /**
     * Public Constructor for PasswordString.
     *@param newPassword char[] - New Password
     */
    public PasswordString( char[] newPassword )
    {
        setPassword( newPassword );
    }  //PasswordString::PasswordString()

    /**
     * Public Constructor for PasswordString.
     *@param newPassword char[] - New Password
     *@param newModifier int
     */
    public PasswordString( char[] newPassword, int newModifier )
    {
        setModifier( newModifier );
        setPassword( newPassword );
    }  //PasswordString::PasswordString()

    /**
     * Public Constructor for PasswordString.
     *@param newModifier int
     */
    public PasswordString( int newModifier )
    {
        setModifier( newModifier );
    }  //PasswordString::PasswordString()

    /**
     * Public Constructor for PasswordString.
     *@param newPassword String - New Password
     *@param lenght int
     */
    public PasswordString( String newPassword, int lenght )
    {
        setPassword( newPassword, lenght );
    }  //PasswordString::PasswordString()

    /**
     * decrypt00() member function.
     */
    private void decrypt00()
    {
        int length = Password.length;
        PasswordDecrypt = new char[length];
        for ( int i = 0; i < length; i++ ) {
            int tmpData =  (int) Password[i];
            int tmpValue = tmpData - Modifier;
            if ( tmpValue < 31 ) {
               tmpValue += 96;
            }
            PasswordDecrypt[i] = (char) tmpValue;
        }
    }  //PasswordString::decrypt00()

    /**
     * decrypt01() member function.
     */
    private void decrypt01()
    {
        // Each output is the cipher char minus the previous cipher char (Modifier for the first),
        // raised by 96 until at least 31. Example with Modifier 53 and cipher 118, 88: 118-53=65
        // 'A', and 88-118=-30, plus 96 gives 66 'B'.
        int length = Password.length;
        PasswordDecrypt = new char[length];
        int tmpValue = Modifier;
        for ( int i = 0; i < length; i++ ) {
            int tmpData =  (int) Password[i];
            tmpValue = tmpData - tmpValue;
            while ( tmpValue < 31 ) {
               tmpValue += 96;
            }
            PasswordDecrypt[i] = (char) tmpValue;
            tmpValue = tmpData;
        }
    }  //PasswordString::decrypt01()

    /**
     * encrypt00() member function.
     */
    private void encrypt00()
    {
        int length = Password.length;
        PasswordEncrypt = new char[length];
        for ( int i = 0; i < length; i++ ) {
            int tmpData = (int) Password[i];
            int tmpValue = tmpData + Modifier;
            if ( tmpValue > 127 ) {
               tmpValue -= 96;
            }
            PasswordEncrypt[i] = (char) tmpValue;
        }
    }  //PasswordString::encrypt00()

    /**
     * encrypt01() member function.
     */
    private void encrypt01()
    {
        // Chained shift: each char is added to the previous output (Modifier for the first) and
        // lowered by 96 until at most 127, so each output depends on all earlier chars. Example
        // with Modifier 53 and "AB": 65+53=118, and 66+118=184, minus 96 gives 88. With the
        // default modifier, decrypt01 restores chars 32..126.
        int length = Password.length;
        PasswordEncrypt = new char[length];
        int tmpValue = Modifier;
        for ( int i = 0; i < length; i++ ) {
            int tmpData =  (int) Password[i];
            tmpValue = tmpData + tmpValue;
            while ( tmpValue > 127 ) {
               tmpValue -= 96;
            }
            PasswordEncrypt[i] = (char) tmpValue;
        }
    }  //PasswordString::encrypt01()

    /**
     * accesor : Password member function.
     *@return char[]
     */
    public char[] getPassword()
    {
        // Returns the held array itself. Changing its contents does not mark the cached results
        // stale.
        return Password;
    }  //PasswordString::getPassword()

    /**
     * accesor : decrypted Password member function.
     *@return char[]
     */
    public char[] getPasswordDecrypt()
    {
        if ( PasswordNotDecrypt ) {
            decrypt01();
            PasswordNotDecrypt = false;
        }
        return PasswordDecrypt;
    }  //PasswordString::getPasswordDecrypt()

    /**
     * accesor : encrypted Password member function.
     *@return char[]
     */
    public char[] getPasswordEncrypt()
    {
        if ( PasswordNotEncrypt ) {
            encrypt01();
            PasswordNotEncrypt = false;
        }
        return PasswordEncrypt;
    }  //PasswordString::getPasswordEncrypt()

    /**
     * accesor : Modifier member function.
     *@param newModifier int
     */
    public void setModifier( int newModifier )
    {
        Modifier = newModifier;
        PasswordNotDecrypt = true;
        PasswordNotEncrypt = true;
    }  //PasswordString::setModifier()

    /**
     * accesor : Password member function.
     *@param newPassword char[]
     */
    private void setPassword( char[] newPassword )
    {
        Password = newPassword;
        PasswordNotDecrypt = true;
        PasswordNotEncrypt = true;
    }  //PasswordString::setPassword()

    /**
     * Public Constructor for PasswordString.
     *@param newPassword String - New Password
     *@param lenght int
     *@param newModifier int
     */
    public PasswordString( String newPassword, int lenght, int newModifier )
    {
        setModifier( newModifier );
        setPassword( newPassword, lenght );
    }  //PasswordString::PasswordString()

    /**
     * accesor : Password member function.
     *@param newPassword String - New Password
     * @param lenght int
     */
    public void setPassword( String newPassword, int lenght )
    {
        // A null password ends up as lenght spaces.
        if ( newPassword == null ) {
            IFisdSystem.println( "PasswordString.setPassword is null" );
            newPassword = "";
        }

        // Pads with spaces or truncates to exactly lenght chars, e.g. "ab" with 4 gives "ab  ". A
        // negative lenght makes substring throw.
        if ( newPassword.length() < lenght ) {
            int blank = lenght - newPassword.length();
            for ( int i = 0; i < blank; i++ ) {
                newPassword = newPassword + " ";
            }
        } else if ( newPassword.length() > lenght ) {
                newPassword = newPassword.substring( 0, lenght );
        }
       // Case folding comes after padding. The text is upper-cased unless the screen parameter
       // allows lower case.
       if ( IFisScreenParameter.getSelf().isAllowLowerCasePwd() ){
           setPassword( newPassword.toCharArray() );
       }else{
            setPassword( newPassword.toUpperCase().toCharArray() );
       }
    }  //PasswordString::setPassword()
}  //PasswordString
