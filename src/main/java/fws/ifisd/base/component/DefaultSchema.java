/*
 * Builds a colour table keyed by style name: each constructor fills this Hashtable with ColorField
 * entries that pair a foreground and a background Color, drawn from the public Color constants
 * declared below. The no-argument constructor uses a palette built mostly from the _fisbrk
 * colours. The String constructor fills the same keys, plus T5 and T6, from a palette built mostly
 * from the plain Adjust colours. Lookups pass one of the public key constants to get; a later put
 * under an existing key replaces that entry.
 */
package fws.ifisd.base.component;

import java.awt.Color;
import java.util.Hashtable;

/**
 * Raw Hashtable, so get returns Object and the result must be cast to ColorField; Hashtable
 * rejects null keys and values with NullPointerException.
 */
public class DefaultSchema extends Hashtable {

   /**
    * brighter() divides each nonzero channel by 0.7 and caps it at 255, but a channel of 0 stays
    * 0; cyan is (0,255,255), so lightCyan also comes out as (0,255,255).
    */
   static final public Color lightCyan = Color.cyan.brighter();
   /**
    * Magenta is (255,0,255), so brighter() returns the same (255,0,255) for the reason above.
    */
   static final public Color lightMagenta = Color.magenta.brighter();
   /**
    * The int constructor reads red from bits 16 to 23, so 0x0ff0000 gives (255,0,0); brighter()
    * leaves that at (255,0,0) because 255 is already the cap and the zero channels stay zero.
    */
   static final public Color lightRed = new Color(0x0ff0000).brighter();
   /**
    * 0x000ff00 sets only the green byte, giving (0,255,0), which brighter() returns unchanged.
    */
   static final public Color lightGreen  = new Color(0x000ff00).brighter();
   /**
    * Fixed RGB triples from here on; lightBlue (51,77,255) is the W4 foreground in the no-argument
    * palette.
    */
   static final public Color lightBlue  = new Color(51,77, 255);
   /**
    * purple (168,1,168) is the T4 foreground in the no-argument palette and the D6 and T3
    * foreground in the String palette.
    */
   static final public Color purple  = new Color(168,1,168);
   /**
    * lightPurple (172,172,255) is read only for D6 in the no-argument palette.
    */
   static final public Color lightPurple   = new Color(172, 172, 255);
   static final public Color purpleBlue  = new Color(128, 128, 255);
   /**
    * darkCyan (0,185,196) is the background of TITLE3 and TITLE5 in the String palette.
    */
   static final public Color darkCyan   = new Color(0, 185, 196);
   /**
    * darkBlue (0,0,129) is the BASE7 background in both palettes, and in the String palette also
    * the foreground of TITLE3, FILTER2 and BASE6.
    */
   static final public Color darkBlue   = new Color(0, 0, 129);
   /**
    * darkMargenta (128,0,128) is the background of TOTAL1 and HL2 in both palettes.
    */
   static final public Color darkMargenta = new Color(128, 0, 128);
   /**
    * darkBluePurple (96,96,144) backs TITLE4, TITLE6, BASE8 and ATC1 in the no-argument palette,
    * and TITLE4 and BASE8 in the String palette.
    */
   static final public Color darkBluePurple = new Color(96, 96, 144);
   /**
    * blueCyan (80,249,254) is read only as the TITLE5 background in the no-argument palette.
    */
   static final public Color blueCyan   = new Color(80, 249, 254);
   /**
    * brightMagenta (254,90,255) is the D3 and W3 foreground in the no-argument palette.
    */
   static final public Color brightMagenta = new Color(254, 90, 255);
   static final public Color darkGreenBlue   = new Color(22, 94, 81);
   /**
    * darkHighlightBlue (54,91,132) is the HL1 background in the no-argument palette; the String
    * palette uses darkHighlightBlue2 for HL1 instead.
    */
   static final public Color darkHighlightBlue  = new Color(54, 91, 132);
   //Fisbrk look&feel


/**
 * For fisbrk
 */

   static final public Color yellowAdjust_fisbrk = new Color(252,252,84);
   /**
    * With yellowAdjust_fisbrk just above, these four mixes of 84 and 252 per channel are read only
    * by the no-argument constructor.
    */
   static final public Color cyanAdjust_fisbrk = new Color(84,252,252);
   static final public Color redAdjust_fisbrk = new Color(252,84,84);
   static final public Color greenAdjust_fisbrk = new Color(84,252,84);
   static final public Color lightBlueAdjust_fisbrk = new Color(84,84,252);
   /**
    * darkHighlightBlue2, darkBlueBlack and darkCyanAspect are read only by the String constructor,
    * as backgrounds of HL1, TITLE1, and FILTER2 and BASE6.
    */
   static final public Color darkHighlightBlue2  = new Color(0, 50, 150);
   static final public Color darkBlueBlack  = new Color(0, 0, 90);
   static final public Color darkCyanAspect   = new Color(0, 192, 192);

   /**
    * The plain Adjust set is read only by the String constructor, except orangeAdjust
    * (255,146,36), which both constructors use as the W8 foreground.
    */
   static final public Color whiteAdjust = new Color(210,210,210);
   static final public Color yellowAdjust = new Color(176,176,0);
   static final public Color cyanAdjust = new Color(0,159,159);
   static final public Color redAdjust = new Color(192,0,0);
   static final public Color greenAdjust = new Color(0,159,0);
   static final public Color blueAdjust = new Color(0,0,112);
   static final public Color orangeAdjust = new Color(255,146,36);

   /**
    * Each key's value equals its own name, so a literal "TITLE1" finds the same entry as
    * DefaultSchema.TITLE1, because Hashtable compares keys with equals.
    */
   public static final String TITLE1  = "TITLE1";
   public static final String TITLE2  = "TITLE2";
   public static final String TITLE3  = "TITLE3";
   public static final String TITLE4  = "TITLE4";
   public static final String TITLE5  = "TITLE5";
   public static final String TITLE6  = "TITLE6";

   public static final String TOTAL1  = "TOTAL1";
   public static final String TOTAL2  = "TOTAL2";
   public static final String TOTAL3  = "TOTAL3";

   public static final String FILTER1  = "FILTER1";
   public static final String FILTER2  = "FILTER2";

   public static final String HL1  =  "HL1";// High light color
   public static final String HL2  =  "HL2";// High light color
   public static final String HL3  =  "HL3";// High light color

   /**
    * BASE1 is stored as an entry of its own, but the BACK entries do not read it; they read a
    * separate local ColorField in each constructor.
    */
   public static final String BASE1  = "BASE1";
   public static final String BASE2  = "BASE2";
   public static final String BASE3  = "BASE3";
   public static final String BASE4  = "BASE4";
   public static final String BASE5  = "BASE5";
   public static final String BASE6  = "BASE6";
   public static final String BASE7  = "BASE7";
   public static final String BASE8  = "BASE8";

   public static final String CONFIRM1 = "CONFIRM1";
   public static final String CONFIRM2 = "CONFIRM2";
/********** Fore *******************/

   public static final String FORE1  = "FORE1";   // for default
   public static final String FORE2  = "FORE2";   // blue
   public static final String FORE3  = "FORE3";   // green
   public static final String FORE4  = "FORE4";   // cyan
   public static final String FORE5  = "FORE5";   // red
   public static final String FORE6  = "FORE6";   // magenta
   public static final String FORE7  = "FORE7";   // pink
   public static final String FORE8  = "FORE8";   // orange
   public static final String FORE9  = "FORE9";   // yellow
   public static final String FORE10  = "FORE10";   // white
   public static final String FORE11  = "FORE11";   // gray
   public static final String FORE12  = "FORE12";   // lightGray

/*********  Back ***************/

   public static final String BACK1  = "BACK1";   // for default
   public static final String BACK2  = "BACK2";   // blue
   public static final String BACK3  = "BACK3";   // green
   public static final String BACK4  = "BACK4";   // cyan
   public static final String BACK5  = "BACK5";   // red
   public static final String BACK6  = "BACK6";   // magenta
   public static final String BACK7  = "BACK7";   // pink
   public static final String BACK8  = "BACK8";   // orange
   public static final String BACK9  = "BACK9";   // yellow
   public static final String BACK10  = "BACK10";  // white
   public static final String BACK11  = "BACK11";  // gray
   public static final String BACK12  = "BACK12";  // lightGray
   public static final String BACK13  = "BACK13";  // darkGray

// Data Series
   public static final String D1  = "D1";
   public static final String D2  = "D2";
   public static final String D3  = "D3";
   public static final String D4  = "D4";
   public static final String D5  = "D5";
   public static final String D6  = "D6";
   public static final String D7  = "D7";
   public static final String D8  = "D8";
   public static final String D9  = "D9";

   public static final String M1  = "M1";
   public static final String M2  = "M2";
   public static final String M3  = "M3";
   public static final String M4  = "M4";

   public static final String S1  = "S1";
   public static final String S2  = "S2";
   public static final String S3  = "S3";
   public static final String S4  = "S4";
   public static final String S5  = "S5";
   public static final String S6  = "S6";
   public static final String S7  = "S7";
   public static final String S8  = "S8";
   public static final String S9  = "S9";
   public static final String S10 = "S10";
   public static final String S11 = "S11";
   public static final String S12 = "S12";

   public static final String T1  = "T1";
   public static final String T2  = "T2";
   public static final String T3  = "T3";
   public static final String T4  = "T4";
   /**
    * T5 and T6 are put only by the String constructor; in a table built with no arguments, get(T5)
    * and get(T6) return null.
    */
   public static final String T5 = "T5";
   public static final String T6 = "T6";

   public static final String U1  = "U1";
   public static final String U2  = "U2";
   public static final String U3  = "U3";
   public static final String U4  = "U4";
   public static final String U5  = "U5";

   public static final String V1  = "V1";
   public static final String V2  = "V2";
   public static final String V3  = "V3";

   public static final String W1 = "W1";
   public static final String W2 = "W2";
   public static final String W3 = "W3";
   public static final String W4 = "W4";
   public static final String W5 = "W5";
   public static final String W6 = "W6";
   public static final String W7 = "W7";
   public static final String W8 = "W8";

   public static final String Z1  = "Z1";
   public static final String Z2  = "Z2";
   public static final String Z3  = "Z3";

   /**
    * ATC1 is put by both constructors: yellow on darkBluePurple, or white on orange.
    */
   public static final String ATC1 = "ATC1";


   /**
    * Puts 98 entries, one for every key constant except T5 and T6. Each ColorField is built with
    * its own key as the name, followed by a foreground and a background that is sometimes null.
    */
   public DefaultSchema() {
           // base1 is a local template that is never put; it is built with white and black, and
           // only its getForeground() is read, by the BACK entries.
           ColorField base1 = new ColorField(BASE1,  Color.white, Color.black);

           put(TITLE1, new ColorField(TITLE1, Color.white, lightBlueAdjust_fisbrk));
           // A null background is passed straight to ColorField, here and in most FORE, D, S, T, U
           // and W entries.
           put(TITLE2, new ColorField(TITLE2, Color.yellow, null));
           put(TITLE3, new ColorField(TITLE3, Color.cyan, null));
           put(TITLE4, new ColorField(TITLE4, Color.yellow, darkBluePurple));
           put(TITLE5, new ColorField(TITLE5, Color.black, blueCyan));
           put(TITLE6, new ColorField(TITLE6, Color.white, darkBluePurple));

           put(TOTAL1,  new ColorField(TOTAL1,  Color.white, darkMargenta));
           put(TOTAL2,  new ColorField(TOTAL2,  Color.white, Color.blue));
           put(TOTAL3,  new ColorField(TOTAL3,  Color.yellow, null));
           put(FILTER1, new ColorField(FILTER1, Color.yellow, Color.blue));
           put(FILTER2, new ColorField(FILTER2, Color.white, Color.gray));
           put(HL1,     new ColorField(HL1,     Color.white,     darkHighlightBlue));
           put(HL2,     new ColorField(HL2,     Color.yellow,    darkMargenta));
           put(HL3,     new ColorField(HL3,     Color.white,     Color.gray));


           // Built from the same two colours as base1 but a distinct object, so replacing this
           // entry later does not change the BACK entries.
           put(BASE1,   new ColorField(BASE1,   Color.white, Color.black));
           put(BASE2,   new ColorField(BASE2,   Color.cyan, null));
           put(BASE3,   new ColorField(BASE3,   Color.yellow, Color.gray));
           // darker() multiplies each channel by 0.7 and truncates, so blue (0,0,255) becomes
           // (0,0,178).
           put(BASE4,   new ColorField(BASE4,   Color.white, Color.blue.darker()));
           put(BASE5,   new ColorField(BASE5,   Color.white, Color.gray));
           put(BASE6,   new ColorField(BASE6,   Color.black, Color.lightGray));
           put(BASE7,   new ColorField(BASE7, Color.yellow, darkBlue));
           put(BASE8,   new ColorField(BASE8, Color.white, darkBluePurple));

           put(CONFIRM1,new ColorField(CONFIRM1,Color.yellow, null));
           put(CONFIRM2,new ColorField(CONFIRM2,Color.yellow, Color.blue));

           put(FORE1,   new ColorField(FORE1,   Color.black, null));
           put(FORE2,   new ColorField(FORE2,   Color.blue, null));
           // FORE3, FORE4, FORE5 and FORE9 use the _fisbrk mixes; the other FORE keys use plain
           // AWT colours.
           put(FORE3,   new ColorField(FORE3,   greenAdjust_fisbrk, null));
           put(FORE4,   new ColorField(FORE4,   cyanAdjust_fisbrk, null));
           put(FORE5,   new ColorField(FORE5,   redAdjust_fisbrk, null));
           put(FORE6,   new ColorField(FORE6,   Color.magenta, null));
           put(FORE7,   new ColorField(FORE7,   Color.pink, null));
           put(FORE8,   new ColorField(FORE8,   Color.orange, null));
           put(FORE9,   new ColorField(FORE9,   yellowAdjust_fisbrk, null));
           put(FORE10,   new ColorField(FORE10,   Color.white, null));
           put(FORE11,   new ColorField(FORE11,   Color.gray, null));
           put(FORE12,   new ColorField(FORE12,   Color.lightGray, null));

           // Every BACK entry except BACK9 and BACK10 takes its foreground from base1; those two
           // use black text on yellow (255,255,0) and on white.
           put(BACK1,   new ColorField(BACK1,   base1.getForeground(), null));
           put(BACK2,   new ColorField(BACK2,   base1.getForeground(), Color.blue));
           put(BACK3,   new ColorField(BACK3,   base1.getForeground(), Color.green));
           put(BACK4,   new ColorField(BACK4,   base1.getForeground(), Color.cyan));
           put(BACK5,   new ColorField(BACK5,   base1.getForeground(), Color.red));
           put(BACK6,   new ColorField(BACK6,   base1.getForeground(), Color.magenta));
           put(BACK7,   new ColorField(BACK7,   base1.getForeground(), Color.pink));
           put(BACK8,   new ColorField(BACK8,   base1.getForeground(), Color.orange));
           put(BACK9,   new ColorField(BACK9,   Color.black, Color.yellow));
           put(BACK10,   new ColorField(BACK10,   Color.black, Color.white));
           put(BACK11,   new ColorField(BACK11,  base1.getForeground(), Color.gray));
           put(BACK12,   new ColorField(BACK12,  base1.getForeground(), Color.lightGray));
           put(BACK13,   new ColorField(BACK13,  base1.getForeground(), Color.darkGray));

           // D4, D7, D8 and D9 all resolve to yellowAdjust_fisbrk (252,252,84) in this palette.
           put(D1, new ColorField(D1, Color.lightGray, null));
           put(D2, new ColorField(D2, lightCyan, null));
           put(D3, new ColorField(D3, brightMagenta, null));
           put(D4, new ColorField(D4, yellowAdjust_fisbrk, null));
           put(D5, new ColorField(D5, redAdjust_fisbrk, null));
           put(D6, new ColorField(D6, lightPurple, null));
           put(D7, new ColorField(D7, yellowAdjust_fisbrk, null));
           put(D8, new ColorField(D8, yellowAdjust_fisbrk, null));
           put(D9, new ColorField(D9, yellowAdjust_fisbrk, null));

           put(M1, new ColorField(M1, Color.white, null));
           put(M2, new ColorField(M2, yellowAdjust_fisbrk, null));
           put(M3, new ColorField(M3, Color.black, Color.white));
           put(M4, new ColorField(M4, Color.black, yellowAdjust_fisbrk));

           put(S1, new ColorField(S1, yellowAdjust_fisbrk, null));
           // S2 and S3 put black text on the green and red mixes; S5 to S8 use the same mixes as
           // text, with or without a darkGray (64,64,64) background.
           put(S2, new ColorField(S2, Color.black, greenAdjust_fisbrk));
           put(S3, new ColorField(S3, Color.black, redAdjust_fisbrk));
           put(S4, new ColorField(S4, Color.lightGray, null));
           put(S5, new ColorField(S5, greenAdjust_fisbrk, Color.darkGray));
           put(S6, new ColorField(S6, redAdjust_fisbrk,   Color.darkGray));
           put(S7, new ColorField(S7, greenAdjust_fisbrk, null));
           put(S8, new ColorField(S8, redAdjust_fisbrk,   null));
           // darker() gives green (0,178,0) for S9 and red (178,0,0) for S10.
           put(S9, new ColorField(S9, Color.green.darker(), null));
           put(S10, new ColorField(S10, Color.red.darker(),   null));
           // lightGreen and lightRed equal (0,255,0) and (255,0,0), since brighter() keeps zero
           // channels at zero.
           put(S11, new ColorField(S11, lightGreen , null));
           put(S12, new ColorField(S12, lightRed ,   null));

           // Only T1 to T4 are put in this palette.
           put(T1, new ColorField(T1, Color.lightGray, null));
           put(T2, new ColorField(T2, greenAdjust_fisbrk, null));
           put(T3, new ColorField(T3, redAdjust_fisbrk, null));
           put(T4, new ColorField(T4, purple, null));

           put(U1, new ColorField(U1, yellowAdjust_fisbrk, null));
           put(U2, new ColorField(U2, Color.lightGray, null));
           put(U3, new ColorField(U3, greenAdjust_fisbrk, null));
           put(U4, new ColorField(U4, redAdjust_fisbrk, null));
           put(U5, new ColorField(U5, redAdjust_fisbrk, null));

           put(V1, new ColorField(V1, yellowAdjust_fisbrk, null));
           put(V2, new ColorField(V2, Color.black, redAdjust_fisbrk));
           put(V3, new ColorField(V3, Color.black, yellowAdjust_fisbrk));

           put(W1, new ColorField(W1, Color.lightGray, null));
           put(W2, new ColorField(W2, lightCyan, null));
           put(W3, new ColorField(W3, brightMagenta, null));
           put(W4, new ColorField(W4, lightBlue, null));
           put(W5, new ColorField(W5, redAdjust_fisbrk, null));
           put(W6, new ColorField(W6, Color.black, null));
           put(W7, new ColorField(W7, yellowAdjust_fisbrk, null));
           put(W8, new ColorField(W8, orangeAdjust,  null));

           // Z1 to Z3 share the pure blue (0,0,255) background.
           put(Z1, new ColorField(Z1, Color.white, Color.blue));
           put(Z2, new ColorField(Z2, greenAdjust_fisbrk, Color.blue));
           put(Z3, new ColorField(Z3, redAdjust_fisbrk, Color.blue));

           put(ATC1, new ColorField(ATC1, Color.yellow, darkBluePurple));

   }   // end constructor


   /**
    * Puts 100 entries, the same keys as the no-argument constructor plus T5 and T6. Each
    * ColorField again takes its key as the name; the colour pairs come mostly from the plain
    * Adjust set.
    */
   public DefaultSchema(String fisstdx) {
           // BACK entries still read this base1, built with Color.white, rather than the stored
           // BASE1, which here is built with whiteAdjust (210,210,210).
           ColorField base1 = new ColorField(BASE1,  Color.white, Color.black);

           // TITLE1 is yellowAdjust (176,176,0) on darkBlueBlack (0,0,90), instead of white on
           // lightBlueAdjust_fisbrk.
           put(TITLE1, new ColorField(TITLE1, yellowAdjust, darkBlueBlack));
           put(TITLE2, new ColorField(TITLE2, yellowAdjust, null));
           // TITLE3 gets darkBlue text on a darkCyan background here; the no-argument palette
           // gives it cyan with a null background.
           put(TITLE3, new ColorField(TITLE3, darkBlue, darkCyan));
           put(TITLE4, new ColorField(TITLE4, yellowAdjust, darkBluePurple));
           put(TITLE5, new ColorField(TITLE5, Color.black, darkCyan));
           put(TITLE6, new ColorField(TITLE6, Color.white, Color.magenta));

           put(TOTAL1,  new ColorField(TOTAL1,  yellowAdjust, darkMargenta));
           put(TOTAL2,  new ColorField(TOTAL2,  yellowAdjust, blueAdjust));
           put(TOTAL3,  new ColorField(TOTAL3,  yellowAdjust, null));
           put(FILTER1, new ColorField(FILTER1, yellowAdjust, blueAdjust));
           put(FILTER2, new ColorField(FILTER2, darkBlue, darkCyanAspect));
           put(HL1,     new ColorField(HL1,     Color.white,     darkHighlightBlue2));
           put(HL2,     new ColorField(HL2,     yellowAdjust,    darkMargenta));
           put(HL3,     new ColorField(HL3,     Color.white,     Color.gray));

           put(BASE1,   new ColorField(BASE1,   whiteAdjust, Color.black));
           put(BASE2,   new ColorField(BASE2,   cyanAdjust, null));
           put(BASE3,   new ColorField(BASE3,   yellowAdjust, Color.darkGray));
           // Same darker() blue, (0,0,178), as in the no-argument palette.
           put(BASE4,   new ColorField(BASE4,   whiteAdjust, Color.blue.darker()));
           put(BASE5,   new ColorField(BASE5,   whiteAdjust, Color.gray));
           put(BASE6,   new ColorField(BASE6,   darkBlue, darkCyanAspect));
           put(BASE7,   new ColorField(BASE7,   yellowAdjust, darkBlue));
           put(BASE8,   new ColorField(BASE8,   whiteAdjust, darkBluePurple));

           put(CONFIRM1,new ColorField(CONFIRM1,Color.yellow, null));
           put(CONFIRM2,new ColorField(CONFIRM2,Color.yellow, Color.blue));

           put(FORE1,   new ColorField(FORE1,   Color.black, null));
           put(FORE2,   new ColorField(FORE2,   Color.blue, null));
           // FORE3 to FORE5 and FORE9 use plain green, cyan, red and yellow here rather than the
           // _fisbrk mixes.
           put(FORE3,   new ColorField(FORE3,   Color.green, null));
           put(FORE4,   new ColorField(FORE4,   Color.cyan, null));
           put(FORE5,   new ColorField(FORE5,   Color.red, null));
           put(FORE6,   new ColorField(FORE6,   Color.magenta, null));
           put(FORE7,   new ColorField(FORE7,   Color.pink, null));
           put(FORE8,   new ColorField(FORE8,   Color.orange, null));
           put(FORE9,   new ColorField(FORE9,   Color.yellow, null));
           put(FORE10,   new ColorField(FORE10,   Color.white, null));
           put(FORE11,   new ColorField(FORE11,   Color.gray, null));
           put(FORE12,   new ColorField(FORE12,   Color.lightGray, null));

           put(BACK1,   new ColorField(BACK1,   base1.getForeground(), null));
           put(BACK2,   new ColorField(BACK2,   base1.getForeground(), Color.blue));
           put(BACK3,   new ColorField(BACK3,   base1.getForeground(), Color.green));
           put(BACK4,   new ColorField(BACK4,   base1.getForeground(), Color.cyan));
           put(BACK5,   new ColorField(BACK5,   base1.getForeground(), Color.red));
           put(BACK6,   new ColorField(BACK6,   base1.getForeground(), Color.magenta));
           put(BACK7,   new ColorField(BACK7,   base1.getForeground(), Color.pink));
           put(BACK8,   new ColorField(BACK8,   base1.getForeground(), Color.orange));
           put(BACK9,   new ColorField(BACK9,   Color.black, Color.yellow));
           put(BACK10,   new ColorField(BACK10,   Color.black, Color.white));
           put(BACK11,   new ColorField(BACK11,  base1.getForeground(), Color.gray));
           put(BACK12,   new ColorField(BACK12,  base1.getForeground(), Color.lightGray));
           put(BACK13,   new ColorField(BACK13,  base1.getForeground(), Color.darkGray));

           put(D1, new ColorField(D1, Color.lightGray, null));
           // D2 and D5 both get redAdjust (192,0,0) in this palette, and D8 and D9 both get
           // whiteAdjust.
           put(D2, new ColorField(D2, redAdjust, null));
           put(D3, new ColorField(D3, greenAdjust, null));
           put(D4, new ColorField(D4, yellowAdjust, null));
           put(D5, new ColorField(D5, redAdjust, null));
           put(D6, new ColorField(D6, purple, null));
           put(D7, new ColorField(D7, yellowAdjust, null));
           put(D8, new ColorField(D8, whiteAdjust, null));
           put(D9, new ColorField(D9, whiteAdjust, null));

           put(M1, new ColorField(M1, whiteAdjust, null));
           put(M2, new ColorField(M2, yellowAdjust, null));
           put(M3, new ColorField(M3, Color.black, whiteAdjust));
           put(M4, new ColorField(M4, Color.black, yellowAdjust));


           put(S1, new ColorField(S1, yellowAdjust, null));
           put(S2, new ColorField(S2, Color.black, greenAdjust));
           put(S3, new ColorField(S3, Color.black, redAdjust));
           put(S4, new ColorField(S4, Color.lightGray, null));
           // S5 and S6 use lightGreen and lightRed, equal to pure (0,255,0) and (255,0,0), on
           // darkGray.
           put(S5, new ColorField(S5, lightGreen, Color.darkGray));
           put(S6, new ColorField(S6, lightRed,   Color.darkGray));
           put(S7, new ColorField(S7, greenAdjust, null));
           put(S8, new ColorField(S8, redAdjust,   null));
           put(S9, new ColorField(S9, Color.green.darker(), null));
           put(S10, new ColorField(S10, Color.red.darker(), null));
           put(S11, new ColorField(S11, lightGreen, null));
           put(S12, new ColorField(S12, lightRed,   null));

           put(T1, new ColorField(T1, cyanAdjust, null));
           put(T2, new ColorField(T2, yellowAdjust, null));
           put(T3, new ColorField(T3, purple, null));
           put(T4, new ColorField(T4, cyanAdjust, null));
           // T5 and T6 exist only in tables built by this constructor.
           put(T5, new ColorField(T5, greenAdjust, null));
           put(T6, new ColorField(T6, redAdjust, null));

           put(U1, new ColorField(U1, yellowAdjust, null));
           put(U2, new ColorField(U2, Color.lightGray, null));
           put(U3, new ColorField(U3, greenAdjust, null));
           put(U4, new ColorField(U4, redAdjust, null));
           // U5 is the only U entry with a background in this palette, lightGray (192,192,192).
           put(U5, new ColorField(U5, redAdjust, Color.lightGray));

           put(V1, new ColorField(V1, yellowAdjust, null));
           put(V2, new ColorField(V2, Color.black, yellowAdjust));
           put(V3, new ColorField(V3, Color.black, yellowAdjust));

           put(W1, new ColorField(W1, Color.lightGray, null));
           put(W2, new ColorField(W2, yellowAdjust, null));
           put(W3, new ColorField(W3, cyanAdjust, null));
           put(W4, new ColorField(W4, blueAdjust, null));
           put(W5, new ColorField(W5, redAdjust, null));
           put(W6, new ColorField(W6, Color.black, null));
           put(W7, new ColorField(W7, Color.lightGray, null));
           put(W8, new ColorField(W8, orangeAdjust,  null));


           // Z1 to Z3 sit on blueAdjust (0,0,112) rather than pure blue.
           put(Z1, new ColorField(Z1, whiteAdjust, blueAdjust));
           put(Z2, new ColorField(Z2, greenAdjust, blueAdjust));
           put(Z3, new ColorField(Z3, redAdjust, blueAdjust));

           // ATC1 becomes white on Color.orange, (255,200,0).
           put(ATC1, new ColorField(ATC1, Color.white, Color.orange));

   }   // end constructor


}   // end of DefaultSchema.java
