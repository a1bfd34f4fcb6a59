/*
 * Pairs a color name with its java.awt.Color; DPColor keeps a table of these to resolve names.
 */
package fws.ifisd.base.component;

import java.awt.Color;

public class DPColorName
{
   private String ivColorName;
   private Color ivColor;
   /**
    * Leaves both fields null until the setters run.
    */
   public DPColorName()
   {
   }
   public DPColorName( String aColorName , Color aColor )
   {
      setColorName( aColorName );
      setColor( aColor );
   }
   public Color getColor()
   {
      return ivColor;
   }
   public String getColorName()
   {
      return ivColorName;
   }
   public void setColor( Color newColor )
   {
      ivColor = newColor;
   }
   public void setColorName( String newColorName )
   {
      ivColorName = newColorName;
   }
}
