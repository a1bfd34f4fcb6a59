/*
 * Turns color descriptions into java.awt.Color values and loads per-schema color tables from a
 * settings file. getColor resolves a string as a hex literal, a built-in name or an "r,g,b" list.
 * loadColor reads two schemas, or default ones when the file is absent, into the vector, then
 * gives every field lacking a background its schema's BASE1 background. The load runs once per
 * instance, guarded by loadDP, which alreadyLoad reports.
 */
package fws.ifisd.base.component;

import fws.ifisd.utils.IFisdSystem;

import java.awt.Color;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class DPColor
{
   /**
    * Holds one Hashtable of ColorField entries per schema, in load order; getVector creates it on
    * first use.
    */
   public Vector vector = null;

   private boolean loadDP = false;
   /**
    * Static, so a value read by any instance's loadColor is seen by all instances.
    */
   public static byte stepPrice = 7;
   /**
    * Searched front to back with case-insensitive names, so "RED" matches "red" and the first
    * equal name wins.
    */
   private static DPColorName[] ColorTab =
   {
         new DPColorName( "black" , Color.black ) ,
         new DPColorName( "blue" , Color.blue ) ,
         new DPColorName( "blueCyan" , new Color( 80 , 249 , 254 ) ) ,
         new DPColorName( "brightMagenta" , new Color( 254 , 90 , 255 ) ) ,
         new DPColorName( "cyan" , Color.cyan ) ,
         new DPColorName( "gray" , Color.gray ) ,
         new DPColorName( "green" , Color.green ) ,
         new DPColorName( "lightGray" , Color.lightGray ) ,
         new DPColorName( "magenta" , Color.magenta ) ,
         new DPColorName( "orange" , Color.orange ) ,
         new DPColorName( "pink" , Color.pink ) ,
         new DPColorName( "purple" , new Color( 128 , 128 , 255 ) ) ,
         new DPColorName( "red" , Color.red ) ,
         new DPColorName( "white" , Color.white ) ,
         new DPColorName( "yellow" , Color.yellow ) ,
         new DPColorName( "lightBlue" , new Color( 51 , 77 , 255 ) ) ,
         new DPColorName( "lightCyan" , Color.cyan.brighter() ) ,
         new DPColorName( "lightGreen" , new Color( 0 , 255 , 0 ).brighter() ) ,
         new DPColorName( "lightMagenta" , Color.magenta.brighter() ) ,
         new DPColorName( "lightRed" , new Color( 255 , 0 , 0 ).brighter() ) ,
         new DPColorName( "darkBlue" , new Color( 0 , 0 , 129 ) ) ,
         new DPColorName( "darkBluePurple" , new Color( 96 , 96 , 144 ) ) ,
         new DPColorName( "darkCyan" , new Color( 0 , 185 , 196 ) ) ,
         new DPColorName( "darkGray" , Color.darkGray ) ,
         new DPColorName( "darkMargenta" , new Color( 128 , 0 , 128 ) )
   };

   public boolean alreadyLoad()
   {
      return loadDP;
   }

   /**
    * Any failure, such as a bad hex string, a non-number, more than three parts or a component
    * outside 0-255, is caught, logged and returned as null, as is null or empty input.
    */
   public static Color getColor( String sColor )
   {

      try
      {
         if( sColor == null || sColor.length() == 0 )
         {
            return null;
         }
         else if( sColor.charAt( 0 ) == '#' )
         {
            return Color.decode( sColor );
         }
         else
         {
            for( int i = 0 ; i < ColorTab.length ; i++ )
            {
               if( sColor.equalsIgnoreCase( ColorTab[ i ].getColorName() ) )
               {
                  return ColorTab[ i ].getColor();
               }
            }
            // otherwise expect "r,g,b"
            int[] Tcolor = new int[ 3 ];
            // The first nextToken(",") switches the delimiters to comma, so "10,20,30" gives three
            // parts; fewer parts leave zeros, e.g. "255,128" becomes (255,128,0).
            StringTokenizer st = new StringTokenizer( sColor );
            int i = 0;
            while( st.hasMoreTokens() )
            {
               Tcolor[ i ] = Integer.parseInt( st.nextToken( "," ) );
               i++;
            }
            return new Color( Tcolor[ 0 ] , Tcolor[ 1 ] , Tcolor[ 2 ] );
         }
      }
      catch( Throwable e )
      {
         IFisdSystem.println( "can't find color " + sColor );
         return null;
      }
   }

   public Vector getVector()
   {
      if( vector == null ) vector = new Vector();
      return vector;
   }

   public void loadColor( String fileName )
   {
      if( !loadDP )
      {
         boolean setDefault = true;
         Hashtable ht;
         ColorFile colorFile = new ColorFile( fileName );
         if( colorFile.exist() )
         {
            try
            {
               // A missing or unparsable value keeps the previous stepPrice, 7 unless changed
               // earlier.
               stepPrice = Byte.parseByte( colorFile.readValue( "StepPrice" , "step" ) );
            }
            catch( Exception e )
            {
            }
            IFisdSystem.println( "step : " + stepPrice );
            // Reads sections "Schema1" and "Schema2"; a missing section is replaced by a
            // DefaultSchema so the vector still gets one entry per schema.
            for( int i = 1 ; i < 3 ; i++ )
            {
               ht = colorFile.readSectionInHash( "Schema" + i );
               if( ht != null )
               {
                  getVector().addElement( ht );
               }
               else
               {
                  getVector().addElement( new DefaultSchema() );
               }
            }
         }
         else
         {
            getVector().addElement( new DefaultSchema() );
            getVector().addElement( new DefaultSchema( "fisstdx" ) );
         }
         // fields without background take the background of BASE1
         ColorField tmp = new ColorField();
         for( int i = 0 ; i < getVector().size() ; i++ )
         {
            ht = ( Hashtable ) getVector().elementAt( i );
            Enumeration cList = ht.keys();
            // Each schema must contain a BASE1 entry; otherwise get returns null and this line
            // throws.
            Color bg = ( ( ColorField ) ht.get( "BASE1" ) ).getBackground();
            while( cList.hasMoreElements() )
            {
               String ck = cList.nextElement().toString();
               tmp = ( ColorField ) ht.get( ck );
               if( tmp.getBackground() == null )
               {
                  tmp.setBackground( bg );
                  ht.put( ck , tmp );
               }
            }
         }
         // Set only after both steps finish, so a later call on this instance just prints a
         // message and leaves the vector unchanged.
         loadDP = true;
      }
      else
      {
         IFisdSystem.println( "DPColor is loaded already" );
      }
   }
}
