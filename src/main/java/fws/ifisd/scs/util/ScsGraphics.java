package fws.ifisd.scs.util;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

public final class ScsGraphics
{
    public static final int LEFT = 0;
    public static final int CENTER = 1;
    public static final int RIGHT = 2;
    public static final int TOP = 0;
    public static final int BOTTOM = 2;

  /***** Create raised 3d look field ******/
  //
  // Description:
  // Add raised 3d effect to the component, shaded from the current color
  //
  // Parameters:
  //     Graphics
  //
  // Returns:
  //     N/A
  //  --------------------------------------------------
  public static void Ambient(Component obj,Graphics g)
  { Ambient(g,obj.getBounds().width,obj.getBounds().height,0,0); }

  public static void Ambient(Graphics g,int width,int height)
  { Ambient(g,width,height,0,0); }

  public static void Ambient(Graphics g,int width,int height,int x,int y)
  {
     // The colour is reset to white at the end, not to the colour in use on entry. A caller that
     // relies on its own colour must set it again.
     Color oldTextColor = Color.white;
     Color lightColor,darkColor;

     Color tempColor = g.getColor();
     int red   = tempColor.getRed();
     int green = tempColor.getGreen();
     int blue  = tempColor.getBlue();
     // Each RGB channel is moved by 70 and clamped to 0..255. For (100,150,200) this gives light
     // (170,220,255) and dark (30,80,130).
     int varyC = 70; // Vary the color value by 70

     lightColor = new Color( Math.min(red + varyC,255)
                            ,Math.min(green + varyC,255)
                            ,Math.min(blue + varyC,255)
                           );
     darkColor = new Color ( Math.max(red - varyC,  0)
                            ,Math.max(green - varyC,0)
                            ,Math.max(blue - varyC, 0)
                           );

     // Draw the highlighted array
     g.setColor( lightColor );
     // Two-pixel light bevel on the top and left, drawn before the shadow. The black right and
     // bottom edges then overwrite the shared corner pixels.
     g.drawLine    (x         ,y     ,x+width -1,y       );
     g.drawLine    (x         ,y     ,x        ,y+height-1);
     g.drawLine    (x+1       ,y+1   ,x+width -2,y+1     );
     g.drawLine    (x+1       ,y+1   ,x+1       ,y+height-2);

     // Draw the shadow
     g.setColor( Color.black );
     g.drawLine     (x+width-1        ,y           ,x+width-1       ,y+height-1 );
     g.drawLine     (x                ,y+height-1  ,x+width-1       ,y+height-1 );

     g.setColor( darkColor );

     g.drawLine    (x+1       ,y+height-2,x+width -2,y+height-2);
     g.drawLine    (x+width-2 ,y+1     ,x+width-2 ,y+height-2);

     g.setColor     (oldTextColor                                    );
  }

  /***** Create inset 3D look ******/
  //
  // Description:
  // Add 3d effect for inset field
  //
  // Parameters:
  //     Graphics
  //
  // Returns:
  //     N/A
  //  --------------------------------------------------
  public static void Inset(Component obj,Graphics g)
  { Inset(g,obj.getBounds().width,obj.getBounds().height,0,0); }

  public static void Inset(Graphics g,int width,int height)
  { Inset(g,width,height,0,0); }

  /**
   * Sunken look: black and gray on the top and left, white on the bottom and right. The caller's
   * colour is restored at the end.
   */
  public static void Inset(Graphics g,int width,int height,int x,int y)
  {
     // Keep the current color
     Color tempColor = g.getColor();

     // Draw the shadow
     g.setColor( Color.black );                                                 // setting color for shadow
     g.drawLine (x,y ,x + width - 1  ,y                   //Up to right
                );

     g.drawLine (x               ,y,x               ,y + height - 1  // Down from left
                );

     // Draw the highlighted line
     g.setColor       (Color.white                                     );    // 3d highlight, bottom & right
     g.drawLine       (x         ,y    +height-1     ,x+width -1         //Bottom line
                ,y      + height      - 1
                );
     g.drawLine      (x + width    - 1 ,y      ,x+width-1 ,y       +height-1//Right line
                );
     g.drawLine      (x+1        ,y+height-2,x+width -2   // bottom line
                 ,y+height-2
                );
     g.drawLine      (x+width   -2  ,y+1      // right line
                 ,x+width-2,y+height-2
                );

     // Draw the inner shadow
     g.setColor( Color.gray );
     g.drawLine      (x +1,y   +1     // top horizontal line
                 ,x   +width-2  ,y        +1
                );
     g.drawLine      (x      +1,y         +1 // left vert line
                 ,x         +1,y      +height-2
                );

     // Restore the original color
     g.setColor( tempColor );
  }

  /***** Create Sunken entry 3d look field ******/
  public static void InsetAmbient(Component obj,Graphics g)
  { InsetAmbient(g,obj.getBounds().width,obj.getBounds().height,0,0); }

  public static void InsetAmbient(Graphics g,int width,int height)
  { InsetAmbient(g,width,height,0,0); }

  /**
   * This is a three-pixel bevel, so it needs width and height of at least 8 for the inner lines to
   * stay inside the box. The colour left set afterwards is always white.
   */
  public static void InsetAmbient(Graphics g,int width,int height,int x,int y)
  {
     Color oldTextColor = Color.white;
     Color lightColor,darkColor;

     Color tempColor = g.getColor();
     int red   = tempColor.getRed();
     int green = tempColor.getGreen();
     int blue  = tempColor.getBlue();
     // The shift is larger than Ambient's 70, so the sunken edge shows more contrast.
     int varyC = 90; // Vary the color value by 90

     lightColor = new Color( Math.min(red + varyC,255)
                            ,Math.min(green + varyC,255)
                            ,Math.min(blue + varyC,255)
                           );
     darkColor = new Color ( Math.max(red - varyC,  0)
                            ,Math.max(green - varyC,0)
                            ,Math.max(blue - varyC, 0)
                           );

     // Draw the dark top and left edges
     g.setColor( darkColor );
     // Dark on the top and left, light on the bottom and right, which makes the area look pressed
     // in.
     g.drawLine    (x,y,x+width -1,y);
     g.drawLine    (x,y,x,y+height-1);
     g.drawLine    (x+1,y+1,x+width -2,y+1);
     g.drawLine    (x+1,y+1,x+1,y+height-2);
     g.drawLine    (x+2,y+2,x+2,y+height-3);
     // Draw the shadow
     g.setColor( Color.black);
     g.drawLine     (x   ,y+height-1,x+width-1,y+height-1); //bottom horizontal
     g.drawLine     (x+width-1,y   ,x+width-1,y+height-1); //Right vertical
     g.setColor( lightColor );                                  //3D color
     g.drawLine    (x+1       ,y+height-2,x+width -2 ,y+height-2);
     g.drawLine    (x+2       ,y+height-3,x+width -3 ,y+height-3);
     g.drawLine    (x+3       ,y+height-4,x+width -4 ,y+height-4);

     g.drawLine    (x+width-2 ,y+1            ,x+width -2 ,y+height-2);
     g.drawLine    (x+width-3 ,y+2            ,x+width -3 ,y+height-3);
     g.drawLine    (x+width-4 ,y+3            ,x+width -4 ,y+height-4);

     g.setColor     (oldTextColor);
  }
                      /***** Create plain border ******/
  //
  // Description:
  // Add standard border to the component
  //
  // Parameters:
  //     Graphics
  //
  // Returns:
  //     N/A
  //  --------------------------------------------------

  public static void Normal(Component obj, Graphics g, Color border)
  { Normal(g,obj.getBounds().width,obj.getBounds().height,border,0,0); }

  public static void Normal(Graphics g,int width,int height,Color border)
  { Normal(g,width,height,border,0,0); }

  /**
   * A null border colour means no border is drawn at all.
   */
  public static void Normal(Graphics g,int width,int height,Color border,int x,int y)
  {
   Color tempcolor;

   if( border != null )
   { tempcolor = g.getColor();
     g.setColor(border);
     // drawRect covers width+1 by height+1 pixels, so the extent is reduced by 1 to stay inside
     // width by height.
     g.drawRect(x,y,width-1,height-1);
     g.setColor(tempcolor);
      }
  }

  public static void paintText (Graphics g,
                                String str,
                                int panelwidth,
                                int panelheight,
                                int valignment,
                                int halignment,
                                FontMetrics myMetrics,
                                int leftmargin,
                                int rightmargin,
                                int topmargin,
                                int bottommargin,
                                Point inpoint
                               )
  {
     // Nothing is drawn for null or empty text; the caller's graphics state is left untouched.
     if ( (str == null) || (str.length() == 0) )  return;

     String text = str;
     String sentence,word;
     int locy,textheight,wordindex,sentencecount,cnt;
     boolean forceline;
     Point mypoint = new Point(0,0);
     Vector ivSentence = new Vector(); // Lines collected for drawing

     textheight = myMetrics.getHeight();
     wordindex = 1;              // index of the current word in the line
     sentencecount  = 0;
     forceline = false;   // Check if we need to force any new line.

  // Keep taking lines only while the next line still fits in the panel height. The last line's
  // leading is not counted, so with height 15 and leading 2, a 30-pixel panel holds two lines
  // (2*15-2=28).
  while ( (sentencecount + 1) * textheight - myMetrics.getLeading()
           <= panelheight
          )
  { word = ScsMisc.Piece(text," ",wordindex);

    // No more words, even after consecutive blanks: take the rest as the last line
    if( (word.length() == 0) &&
        (ScsMisc.Piece(text," ",wordindex,999).length() == 0) )
       { if(text.length()> 0)
         { sentencecount ++;
           ivSentence.addElement(text);
         }
         break;
       }

    // Only the first carriage return in the word is handled here. The text after it is joined back
    // on with a blank, so the next line starts with what followed the break.
    if (word.indexOf("\r") > -1)
     {
       // A carriage return forces a line break after this word
       sentence  = ScsMisc.Piece(text,"\r");
       word      = ScsMisc.Piece(word,"\r");
       text      = sentence + " " + ScsMisc.Piece(text,"\r",2,999);

       forceline   =  true;
     }

    //*** Check for line width plus both margins ***//
    if ( (myMetrics.stringWidth(ScsMisc.Piece(text, " ",1,wordindex+1)) + leftmargin + rightmargin > panelwidth)
          || forceline )    // Check maximum word number for this line
    { forceline = false; //Ensure no more forcing
      sentence = ScsMisc.Piece(text, " ",1,wordindex);   //wordindex shall provide number of word
      sentencecount = sentencecount + 1;
      ivSentence.addElement(sentence);
      // The words already placed are dropped from the working text, so the word count starts again
      // at the first word.
      text = ScsMisc.Piece(text, " ", wordindex + 1, 999 );
      if (text.length() == 0)  break;   // No more text to be display.
      // Set to 0, not 1, because the increment at the bottom of the loop runs right after this.
      wordindex = 0;      // Reset to zero because we increase one in the loop
    }
    wordindex ++;
   }
   // Check validity of drawing
  if (sentencecount == 0) return;

  // locy is an offset added to every baseline below; TOP adds nothing, not even topmargin.
  switch(valignment)
  { case CENTER :
                  locy = (panelheight - topmargin - bottommargin) /2
                         - (sentencecount * textheight - myMetrics.getLeading() - myMetrics.getDescent() ) /2
                         + topmargin;
                  break;
    case BOTTOM  :
                  locy = panelheight - bottommargin - sentencecount*textheight
                         + myMetrics.getLeading();
                  break;
    case TOP  :
    default   :
                  locy = 0;
  }

   // textalign is given valignment 0, so it only supplies the horizontal position. The vertical
   // position comes from the line count and locy.
   for (cnt = 0; cnt < sentencecount; cnt ++)   // draw each line
   {
       sentence = (String)ivSentence.elementAt(cnt);
       // Each line is cut again to the width between the margins, so a single word that is too
       // wide still gets truncated.
       sentence = textalign( sentence,panelwidth,textheight,0,halignment, myMetrics   , leftmargin, rightmargin, 0, 0, mypoint );
       // The baseline of line cnt sits one ascent below its top. Lines are spaced by
       // ascent+descent+leading. For ascent 10, descent 3, leading 2, the baselines are at 10, 25,
       // 40 plus inpoint.y and locy.
       g.drawString(sentence, mypoint.x + inpoint.x , (cnt + 1) * myMetrics.getAscent() + cnt * myMetrics.getDescent() + cnt * myMetrics.getLeading()
                                                             + inpoint.y + locy  );
     }
  }

  /***** Create raised 3D look ******/
  //
  // Description:
  // Add 3d effect for Raised field
  //
  // Parameters:
  //     Graphics
  //
  // Returns:
  //     N/A
  //  --------------------------------------------------
  public static void Raised(Component obj,Graphics g)
  { Raised(g,obj.getBounds().width,obj.getBounds().height,0,0); }

  public static void Raised(Graphics g,int width,int height)
  { Raised(g,width,height,0,0); }

  public static void Raised(Graphics g,int width,int height,int x,int y)
  {
   // Keep the current color
   Color tempColor = g.getColor();

   // Draw the highlighted line
   g.setColor( Color.white );                                                // setting color for highlighted line
   g.drawLine       (x        ,y                  ,x               + width  - 1  // Up to right
                ,y
                );
   g.drawLine      (x         ,y              ,x               ,y                   + height - 1                         //Down from left
               );
   g.drawLine      (x+1       ,y+1            ,x+width-2        ,y +1               // Up to right
               );
   g.drawLine      (x+1       ,y+1            ,x+1             ,y                   +height-2                         //Down from left
                );

   // Draw the shadow
   g.setColor( Color.black );                                  //setting color for shadow

   g.drawLine    (x         ,y+height-1    ,x+width -1      // Bottom
                 ,y+height-1
                );
   g.drawLine    (x+width-1 ,y           ,x+width-1       // Right vertical line
                 ,y+height-1
                );
   // Draw the inner shadow
   g.setColor( Color.gray );
   g.drawLine    (x       +1            ,y         +height-2      //Bottom line
                 ,x                   +width-2    ,y      +height-2
                );
   g.drawLine    (x        +width-2    ,y         +1             //right vertical
                 ,x                   +width-2    ,y        +height-2
                );

   g.setColor(tempColor);
  }

  /**
   * b is how far the second highlight and the gray inner shadow sit inside the outer edge. With
   * b=1 the result is close to the five-argument Raised.
   */
  public static void Raised(Graphics g,int width,int height,int x,int y,int b)
  {
   // Keep the current color
   Color tempColor = g.getColor();

   // Draw the highlighted line
   g.setColor( Color.white );                                                // setting color for highlighted line
   g.drawLine       (x,y            ,x                + width  - 1  // Up to right
                ,y
                );

   g.drawLine      (x         ,y                    ,x               ,y                   + height - 1                         //Down from left
                );

   g.drawLine      (x+b              ,y+b                   ,x+width-1        - b   ,y +b               // Up to right
                );

   g.drawLine      (x+b              ,y+b                   ,x+b             ,y                   +height - 1     -b                   //Down from left
                );

   // Draw the shadow
   g.setColor( Color.black );                                  //setting color for shadow

   g.drawLine    (x         ,y+height-1    ,x+width -1      // Bottom
                 ,y+height-1
                );
   g.drawLine    (x+width-1 ,y           ,x+width-1       // Right vertical line
                 ,y+height-1
                );
   // Draw the inner shadow, inset by b
   g.setColor(Color.gray);
   g.drawLine    (x       +b            ,y         +height-1 -b   //Bottom line
                 ,x                   +width-1 -b     ,y      +height-1   -b
                );
   g.drawLine    (x        +width-1    -b,y         +1             //right vertical
                 ,x                   +width-1     -b,y        +height-1   -b);
   g.setColor(tempColor);
  }

  /***** Create raised 3d look with rounded top corners ******/
  //
  // Description:
  // Add raised 3d effect with rounded top corners, shaded from the current color
  //
  // Parameters:
  //     Graphics
  //
  // Returns:
  //     N/A
  //  --------------------------------------------------

  public static void Round(Graphics g,int width,int height,int x,int y,int roundx,int roundy)
  {
     Color oldTextColor = Color.white;
     Color lightColor,darkColor;

     Color tempColor = g.getColor();
     int red   = tempColor.getRed();
     int green = tempColor.getGreen();
     int blue  = tempColor.getBlue();
     int varyC = 90; // Vary the color value by 90

     lightColor = new Color( Math.min(red + varyC,255)
                            ,Math.min(green + varyC,255)
                            ,Math.min(blue + varyC,255)
                           );
     darkColor = new Color ( Math.max(red - varyC,  0)
                            ,Math.max(green - varyC,0)
                            ,Math.max(blue - varyC, 0)
                           );

     // Draw the highlighted array
     g.setColor( lightColor );

     g.drawLine      (x+roundx+1,y,x+width -roundx,y);                                    // highlighted horizontal top line
     // Three arcs, each shifted by one pixel, thicken the rounded highlight at the top left.
     g.drawArc       (x+1,y,roundx ,roundy ,90,90);                                          // top left arc, bright color
     g.drawArc       (x+2,y,roundx ,roundy ,90,90);                                          // top left arc, bright color
     g.drawArc       (x+3,y,roundx ,roundy ,90,90);                                          // top left arc, bright color
     g.drawLine      (x,y+roundy/2-1,x,y+height-1);                                     // highlighted vertical left line
     g.drawLine      (x+1,y+roundy/2,x+1,y+height-2);                                   // highlighted vertical left line
     g.drawLine      (x+2,y+roundy/2,x+2,y+height-3);                                   // highlighted vertical left line
                     g.drawLine     (x+roundx/2,y,x+width-roundx/2,y );
                     g.drawLine     (x+roundx/2,y+1,x+width-roundx/2,y+1 );

     // Draw the shadow
     g.setColor( Color.black );
     // The bottom and right black lines reach x+width, one pixel beyond the width-1 used by the
     // other borders.
     g.drawLine      (x,y+height-1,x+width,y+height-1);                                 // bottom outer line
     g.drawLine      (x+width,y+roundy,x+width,y+height-1);                             // right shadow line

     g.setColor( darkColor );                                                            // setting to darker color
     // Three shifted arcs give the top-right curve a shadow of the same thickness.
     g.drawArc       (x+width-roundx,y,roundx ,roundy ,0,90);                                // top right arc, dark shadow
     g.drawArc       (x+width-roundx - 1,y,roundx ,roundy ,0,90);                            // top right arc, dark shadow
     g.drawArc       (x+width-roundx - 2,y,roundx ,roundy ,0,90);                            // top right arc, dark shadow
     g.drawLine      (x+1,y+height-2,x+width-2,y+height-2);                             // bottom inner line
     g.drawLine      (x+2,y+height-3,x+width-3,y+height-3);
                 g.drawLine     (x+3,y+height-4,x+width-4,y+height-4);
     g.drawLine      (x+width-1,y+roundy/2,x+width-1,y+height-2);                           // right shadow line
     g.drawLine      (x+width-2,y+roundy/2  ,x+width-2,y+height-3);
         g.drawLine    (x+width-3,y+roundy/2-1,x+width-3,y+height-4);
     g.setColor     (oldTextColor);
        }

  // Same as Round, but only the top right corner is rounded
  public static void RoundRight(Graphics g,int width,int height,int x,int y,int roundx,int roundy)
  {
     Color oldTextColor = Color.white;
     Color lightColor,darkColor;

     Color tempColor = g.getColor();
     int red   = tempColor.getRed();
     int green = tempColor.getGreen();
     int blue  = tempColor.getBlue();
     int varyC = 90; // Vary the color value by 90

     lightColor = new Color( Math.min(red + varyC,255)
                            ,Math.min(green + varyC,255)
                            ,Math.min(blue + varyC,255)
                           );
     darkColor = new Color ( Math.max(red - varyC,  0)
                            ,Math.max(green - varyC,0)
                            ,Math.max(blue - varyC, 0)
                           );

     // Draw the highlighted array
     g.setColor( lightColor );

     // Square top-left corner: the highlight starts exactly at x.
     g.drawLine      (x,y,x+width -roundx,y);                                    // highlighted horizontal top line
     g.drawLine      (x,y+roundy/2-2,x,y+height-1);                                     // highlighted vertical left line
     g.drawLine      (x+1,y+roundy/2,x+1,y+height-2);                                   // highlighted vertical left line
     g.drawLine      (x+2,y+roundy/2,x+2,y+height-3);                                   // highlighted vertical left line
         g.drawLine     (x,y,x+width-roundx/2,y );
         g.drawLine     (x,y+1,x+width-roundx/2,y+1 );

     // Draw the shadow
     g.setColor( Color.black );
     g.drawLine      (x,y+height-1,x+width,y+height-1);                                 // bottom outer line
     g.drawLine      (x+width,y+roundy,x+width,y+height-1);                             // right shadow line

     g.setColor( darkColor );                                                            // setting to darker color
     g.drawArc       (x+width-roundx,y,roundx ,roundy ,0,90);                                // top right arc, dark shadow
     g.drawArc       (x+width-roundx - 1,y,roundx ,roundy ,0,90);                            // top right arc, dark shadow
     g.drawArc       (x+width-roundx - 2,y,roundx ,roundy ,0,90);                            // top right arc, dark shadow
     g.drawLine      (x+1,y+height-2,x+width-2,y+height-2);                             // bottom inner line
     g.drawLine      (x+2,y+height-3,x+width-3,y+height-3);
             g.drawLine     (x+3,y+height-4,x+width-4,y+height-4);
     g.drawLine      (x+width-1,y+roundy/2,x+width-1,y+height-2);                           // right shadow line
     g.drawLine      (x+width-2,y+roundy/2  ,x+width-2,y+height-3);
     g.drawLine      (x+width-3,y+roundy/2-3,x+width-3,y+height-4);
     g.setColor     (oldTextColor);
  }
  /*************************************************************/
  public static String textalign
                      ( String astr
                       ,int Panelwidth
                       ,int textheight
                       ,int valignment
                       ,int halignment
                       ,FontMetrics myMetrics
                       ,int leftmargin
                       ,int rightmargin
                       ,int topmargin
                       ,int bottommargin
                       ,Point mypoint
                      )

  // Panelwidth = width of drawing area.
  // textheight = height of drawing area.
  // valign     = vertical alignment, 0 <-> top; 1 <-> center; 2 <-> bottom
  // halign     = horizontal alignment, 0 <-> left; 1 <-> center; 2 <-> right
  // myMetrics  = Object for font handling
  // mypoint    = receives point x,y to draw the string.
  // return     = the string, truncated to fit the width.
  {
   int  strwidth;
   int  strheight;
   int cnt;
   int Calwidth;

   // A null string is returned as it is, and mypoint is left unchanged.
   if ( astr == null ) return astr;

   Calwidth = Panelwidth - leftmargin - rightmargin;

   // get the width the length of the string
   strwidth = myMetrics.stringWidth(astr);
   if (strwidth > Calwidth)
   {
    // The string is shortened one character at a time, from the end, until it fits. The loop stops
    // at one character even if that still overflows.
    for ( cnt = astr.length()-1 ; cnt > 0; cnt --)
     {
       astr = astr.substring(0,cnt) ;
       strwidth = myMetrics.stringWidth(astr);
       if ( strwidth <= Calwidth ) break;
     }
   }
   strheight = myMetrics.getAscent() ;

   // --- adjust string position ---  //
     int hpoint,vpoint;
   switch(halignment)
   { case CENTER :
                    // hpoint = middlepoint + width - string width
                    hpoint = (Calwidth)/2 - strwidth/2 + leftmargin;
                  break;
    case RIGHT  :
                  // Right alignment uses the width after truncation, so the text's end lands on
                  // the right margin.
                  hpoint = Panelwidth - rightmargin - strwidth;
                  break;
    case LEFT   :
    default     :
                  hpoint = leftmargin;
   }

   switch(valignment)
   { case CENTER  :
                  vpoint = (textheight - topmargin - bottommargin)/2 + strheight /2 + topmargin;
                  break;
    case BOTTOM  :
                  vpoint = textheight - bottommargin - myMetrics.getDescent();
                  break;
    case TOP   :
    default     :
                  // TOP puts the baseline one ascent down and ignores topmargin.
                  vpoint = strheight;
   }
   // The position goes back through the caller's Point, and the return value carries the truncated
   // text.
   mypoint.x=hpoint;mypoint.y=vpoint;
   return astr;
}
}
