/*
 * Holds one cell's text and foreground/background colors and writes them into an ScsGrid cell,
 * colors first and text last. setDate and setTime turn compact digit strings into delimited text
 * that displayField then shows, and clone copies another instance's state into this one.
 */
package fws.ifisd.base.component;

import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.utils.StringUtils;

import java.awt.Color;

public class DPBase
{

   private String ivText;
   private Color ivBackground;
   private Color ivForeground;

   /**
    * Copies the text and both colors from dpBase into this object; each Color is rebuilt from red,
    * green and blue only, so copies come out fully opaque, and a null stays null.
    */
   public void clone( DPBase dpBase )
   {
      if( dpBase.getText() != null )
      {
         setText( new String( dpBase.getText() ) );
      }
      else
      {
         setText( null );
      }
      if( dpBase.getBackground() != null )
      {
         Color tmp = dpBase.getBackground();
         setBackground( new Color( tmp.getRed() , tmp.getGreen() , tmp.getBlue() ) );

      }
      else
      {
         setBackground( null );
      }
      if( dpBase.getForeground() != null )
      {
         Color tmp = dpBase.getForeground();
         setForeground( new Color( tmp.getRed() , tmp.getGreen() , tmp.getBlue() ) );
      }
      else
      {
         setForeground( null );
      }
   }

   public void displayField( ScsGrid scsGrid , int y , int x )
   {
      displayField( scsGrid , y , x , getForeground() , getBackground() );
   }

   /**
    * Does nothing when scsGrid is null; the colors passed here apply to this call only and do not
    * replace the stored ones.
    */
   public void displayField( ScsGrid scsGrid , int y , int x , Color foreground , Color background )
   {
      if( scsGrid == null ) return;
      scsGrid.setCellBackColor( y , x , background );
      scsGrid.setCellForeColor( y , x , foreground );
      scsGrid.setGridCell( y , x , getText() );
   }

   /**
    * Unlike displayField, this stores text as the object's own text, so later displayField calls
    * show it too.
    */
   public void displayTextField( ScsGrid scsGrid , String text , int y , int x , Color foreground , Color background )
   {
      if( scsGrid == null ) return;
      setText( text );
      scsGrid.setCellBackColor( y , x , background );
      scsGrid.setCellForeColor( y , x , foreground );
      scsGrid.setGridCell( y , x , getText() );
   }

   public Color getBackground()
   {
      return ivBackground;
   }

   public Color getForeground()
   {
      return ivForeground;
   }

   public String getText()
   {
      return ivText;
   }

   public void setBackground( Color newBackground )
   {
      ivBackground = newBackground;
   }

   public void setDate( String date )
   {
      setDate( date , 'l' , '/' );
   }

   public void setDate( String date , char format )
   {
      setDate( date , format , '/' );
   }

   public void setDate( String date , char format , char delimeter )
   {
      // Blank input clears the text; otherwise date is read as two-digit day, month and year, e.g.
      // "250399" gives "25/03/99", or "25/03" with format 'S' or 's'.
      if( StringUtils.blank( date ) )
      {
         setText( "" );
         return;
      }
      //format -> S=without year, otherwise with year

      String day = date.substring( 0 , 2 );
      // All three substrings are taken before format is checked, so date needs at least six
      // characters even when the year is dropped.
      String month = date.substring( 2 , 4 );
      String year = date.substring( 4 , 6 );

      if( format != 'S' && format != 's' )
      {
         setText( day + delimeter + month + delimeter + year );
      }
      else
      {
         setText( day + delimeter + month );
      }
   }

   public void setForeground( Color newForeground )
   {
      ivForeground = newForeground;
   }

   public void setText( char newText )
   {
      ivText = newText + "";
   }

   public void setText( String newText )
   {
      ivText = newText;
   }

   public void setTime( String time /*hhmmss*/)
   {
      setTime( time , 'l' );
   }

   public void setTime( String time , char format )
   {
      //format -> S=hh:mm, T=hh:mm:, L=hh:mm:ss
      time = time.trim();
      // A null time already fails at trim; an empty or "0" value clears the text. Only 'S'/'s' and
      // 'T' are recognised, and any other character, such as the default 'l', gives the full form.
      if( time.length() == 0 || time.equals( "0" ) )
      {
         setText( "" );
         return;
      }
      //transform it to hhmmss
      if( time.length() == 5 )
      {
         // Left-pads with zeros to six characters, e.g. "93005" becomes "093005" and then
         // "09:30:05"; longer input is not cut, so its extra characters end up in the last group.
         time = "0" + time;
      }
      else
      if( time.length() == 4 )
      {
         time = "00" + time;
      }
      else
      if( time.length() == 3 )
      {
         time = "000" + time;
      }
      else
      if( time.length() == 2 )
      {
         time = "0000" + time;
      }
      else
      if( time.length() == 1 )
      {
         time = "00000" + time;
      }

      String hour = time.substring( 0 , 2 );
      String second = time.substring( 2 , 4 );
      String misec = time.substring( 4 );

      if( format != 'S' && format != 's' )
      {
         // Keeps the trailing colon but drops the last group, e.g. "093005" gives "09:30:".
         if( format == 'T' )
            setText( hour + ":" + second + ":" );
         else
            setText( hour + ":" + second + ":" + misec );
      }
      else
         setText( hour + ":" + second );
   }
}
