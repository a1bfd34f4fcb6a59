/*
 * Loads a picture from a URL on a background thread, then scales it, flips it and makes one color
 * transparent. It draws the result into an off-screen buffer together with a background image, a
 * frame effect and message text, and can slide the picture in. The constructor starts a runner
 * thread that polls the processing flag; paintPicture raises that flag once any running slide or
 * load has been cancelled, and run then calls getImage and doPicture. Setters that change the
 * image's appearance set reload and transition, so the next getImage rebuilds the picture and the
 * next doPicture animates it. Picture size and position live in shared fields that scalePict and
 * alignPicture set and the drawing methods read.
 */
package fws.ifisd.scs.awt;

import fws.ifisd.scs.util.ScsGraphics;
import fws.ifisd.scs.util.ScsMisc;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.image.FilteredImageSource;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

/**
* ScsPictureFrame - container for a picture
* Each picture may have a frame around it and can be set to inset into background.
* Picture alignment is nine way.
* Picture size can be fill, scaled to fill vertically or horizontally or original.
* Transitions can be NO transition, RANDOM, or slide left or right
 */
public class ScsPictureFrame extends Container implements Serializable, Runnable  {
/**
 * NONE serves both as the no-frame effect and as the no-flip value for setImageFlip.
 */
public static final int NONE = -1;
public static final int RAISED = 0;
public static final int NORMAL = 1;
public static final int INSET = 2;
public static final int LEFT = 0;
public static final int CENTER = 1;
public static final int RIGHT = 2;
public static final int TOP = 0;
public static final int BOTTOM = 2;
/**
* Constants for sizes
*/
public static final int SCALE = 0;
public static final int ORIGINAL = 1;
public static final int FILL = 2;
/**
* Constants for the move effects
*/
public static final int RANDOM = 1;
public static final int NOTRANSITION = 10;
public static final int SLIDELEFT = 11;
public static final int SLIDERIGHT = 12;
public static final int IMAGE = 0;
public static final int FRAME = 1;
public static final int ROTATE180 = 20;
public static final int FLIPH = 21;
public static final int FLIPV = 22;
/**
 * pictureImage holds the processed picture that gets drawn, while orgimage keeps the unprocessed
 * source so a rebuild can skip the URL load.
 */
private Image pictureImage;
private Image orgimage;
private String pictureFile;
private Image backImage;
/**
 * Names the file the runner has been asked to show; run sets it back to null when it finishes.
 */
private String processingfile;
/**
 * Picture size in pixels as computed by scalePict; getImage and the drawing code read it.
 */
private int pictw;
private int picth;
/**
 * Top-left corner of the picture, set by alignPicture.
 */
private int locx;
private int locy;
private int psize;
private URL myURL;
private int effect;
private Point textpoint = new Point(0,0);
private Color frameColor;
private int halign;
private int valign;
private int indent;
private int teffect = NOTRANSITION;
private Thread runner;
private int step;
private int delay;
/**
 * Cancels the slide loop and any load in progress; the paintPicture handshake sets it and then
 * clears it again.
 */
private boolean stop = false;
private boolean repaintform = true;
private Graphics myGraphics;
private Image myImage;
private MediaTracker myTracker;
/**
 * Handshake flag: paintPicture sets it to hand work to the runner thread, and run clears it when
 * the picture is drawn.
 */
private boolean processing = false;
 private int border;
// keep track of id for image loads
private int imageid = 0;
// track processing
private Object proc = new Object();
private boolean pstatus;
private String mess;
private Font messfont = new Font("Times New Roman", 11, 0);
private Color messcolor = Color.black;
private int messhalign;
private int messvalign;
/**
 * While false, getImage returns the cached pictureImage without rebuilding it.
 */
private boolean reload = true;
private Color tclr;
private int flip;
private boolean loading;
private boolean stoploading;
// track if new image needs to transition (has been flipped or changed size or transparent color)
private boolean transition = true;

/**
 * reset runs before the thread starts, so run never sees the fields before their defaults are in
 * place.
 */
public ScsPictureFrame() {
  super();
  myTracker = new MediaTracker(this);
  reset();
  runner = new Thread(this);
  runner.start();
}

  /**
   * Example: width 200, pictw 50, CENTER gives locx 100 - 25 = 75. A picture wider than the
   * available space is pinned at indent rather than placed at a negative offset. An unknown valign
   * leaves locy as it was before the clamp.
   */
  void alignPicture() {
    switch (halign) {
    case LEFT:
      locx = indent;
      break;
    case CENTER:
      locx = (getBounds().width / 2) - (pictw / 2);
      break;
    case RIGHT:
      locx = (getBounds().width) - pictw - indent;
      break;
    }
    locx = (locx < indent ? indent : locx);
    if (valign == CENTER)
      locy = (getBounds().height / 2) - (picth / 2);
    else if (valign == TOP)
      locy = indent;
    else if (valign == BOTTOM)
      locy = (getBounds().height - picth) - indent;
    locy = (locy < indent ? indent : locy);
  }
/**
 * Apply the transparent color to an image
*/
Image applyTransparent(Image img, Color tclr) {
  Image myImage;
  Transparent filter = new Transparent();
 // initialize filter
  filter.setTransparentColor(tclr);
  // retreive source from Image
  FilteredImageSource mysrc = new FilteredImageSource(img.getSource(),
                                                      filter);
  // set ID
  imageid++;
  // create image
  myImage =createImage(mysrc);
  // add to tracker to get it immediately
  myTracker.addImage(myImage, imageid, img.getWidth(this), img.getHeight(this));
   try {
      myTracker.waitForID(imageid);
    }

    catch (InterruptedException e) {
      return null;
    }
  // give it a chance to complete before returning
  pause(25);
  return myImage;
}
  /**
   * Restores the caller's color so later drawing on g is unaffected.
   */
  void clearBack(Graphics g) {
    Color tmpclr = g.getColor();
    g.setColor(getBackground());
    g.fillRect(0, 0, getBounds().width, getBounds().height);
    g.setColor(tmpclr);
  }
public void clearPictureFile() {
  pictureImage = null;
  paintPicture();
}
/**
 * With border IMAGE the frame is drawn around the w by h rectangle at x,y; otherwise the arguments
 * are ignored and the frame surrounds the whole component. An effect of NONE matches no case and
 * draws nothing.
 */
void doEffect(Graphics g, int w, int h, int x, int y) {
  switch (effect) {
  case RAISED:
    if (border == IMAGE) {
      ScsGraphics.Raised(g, w, h, x, y);
    } else {
      ScsGraphics.Raised(this, g);
    }
    break;
  case NORMAL:
    if (border == IMAGE) {
      ScsGraphics.Normal(g, w, h, frameColor, x, y);
    } else {
      ScsGraphics.Normal(this, g, frameColor);
    }
    break;
  case INSET:
    if (border == IMAGE) {
      ScsGraphics.Inset(g, w, h, x, y);
    } else {
      ScsGraphics.Inset(this, g);
    }
    break;
}
}
/**
 * Builds the whole frame in a fresh buffer, then copies it to the screen in one drawImage, so the
 * screen only ever receives a finished frame.
 */
void doNone() {
myImage = createImage(getBounds().width, getBounds().height);
myGraphics = myImage.getGraphics();
  alignPicture();
  if (backImage != null) {
  myGraphics.drawImage(backImage, 0,0,getBounds().width, getBounds().height,this);
  } else {
  clearBack(myGraphics);
  }
  if (border == FRAME) {
    doEffect(myGraphics, 0,0,0,0);
  }
  // Keeps the picture, text and picture frame inside the indent margin.
  myGraphics.clipRect(indent, indent, getBounds().width-(indent*2), getBounds().height - (indent*2));
  myGraphics.drawImage(pictureImage, locx, locy, this);
  if (mess != null) {
    drawText(myGraphics, mess, messhalign, messvalign, messcolor, messfont, 0, 0);
  }
    // With border FRAME this second call redraws the component frame inside the clip; with IMAGE
    // it frames only the picture.
    doEffect(myGraphics, pictw, picth, locx, locy);
 getGraphics().drawImage(myImage, 0,0, this);
}
/**
 * With no picture, this draws straight to the screen: a cleared background, an optional notice and
 * the frame.
 */
void doPicture() {
  if (pictureImage == null) {
    clearBack(getGraphics());
    if (pstatus) {
      drawText(getGraphics(), "(image not available)", CENTER, CENTER, getForeground(), getFont(), 0, 0);
    }
    if (border == FRAME) {
      doEffect(getGraphics(),0,0,getBounds().width,getBounds().height);
    }
    return;
  }
  if (transition) {
    int effect = teffect;
    if (effect == RANDOM) {
      // Adds ScsMisc.generateRandom(2) to SLIDELEFT; any result other than SLIDELEFT or SLIDERIGHT
      // falls through to doNone.
      effect = ScsMisc.generateRandom(2) + SLIDELEFT;
    }
    switch (effect) {
    case SLIDELEFT:
    case SLIDERIGHT:
      doSlide(effect);
      break;
    default:
      doNone();
      break;
    }
    // Cleared so later repaints redraw the picture in place instead of animating again.
    transition = false;
  } else {
    doNone();
  }
}
/**
 * SLIDERIGHT starts one component width to the left and moves by +step; SLIDELEFT starts at the
 * right edge and moves by -step. Example: width 200, indent 0, step 5, locx 75, SLIDERIGHT gives i
 * = -195, -190 and so on, until i passes 75 and is clamped to it. The loop then draws that last
 * frame and ends.
 */
void doSlide(int effect) {
 int start = indent - getBounds().width;
 int step = this.step;
 myImage = createImage(getBounds().width, getBounds().height);
 myGraphics = myImage.getGraphics();
  alignPicture();
  if (effect == SLIDELEFT) {
    start = getBounds().width - indent;
    step = -this.step;
  }
  if (backImage != null) {
  myGraphics.drawImage(backImage, 0,0,getBounds().width, getBounds().height,this);
  }
  if (border == FRAME) {
    doEffect(myGraphics, 0,0,0,0);
  }
  myGraphics.clipRect(indent, indent, getBounds().width-(indent*2), getBounds().height - (indent*2));
  // The loop advances only because step is at least 1, which reset and setTransitionStep ensure.
  for (int i=start+step;;i+=step) {
    // The clamp makes the last frame land exactly on locx even when step does not divide the
    // distance, and it makes the exit test below succeed.
    if (effect ==SLIDERIGHT && i>locx) i = locx;
    if (effect ==SLIDELEFT && i<locx) i = locx;
  if (backImage != null) {
  myGraphics.drawImage(backImage, 0,0,getBounds().width, getBounds().height,this);
  } else {
  clearBack(myGraphics);
  }
  myGraphics.drawImage(pictureImage, i, locy, pictw, picth, this);
  if (mess != null) {
    // Passing i as the x offset makes the message slide along with the picture.
    drawText(myGraphics, mess, messhalign, messvalign, messcolor, messfont, i, 0);
  }
    doEffect(myGraphics, pictw, picth, i, locy);
   getGraphics().drawImage(myImage, 0,0, this);
   // Runs on the runner thread, so delay sets the pace of each frame without blocking the AWT
   // thread.
   pause(delay);
   // A stopTransition or a newly requested file ends the slide early, leaving the last drawn frame
   // on screen.
   if (stop || i == locx) break;
   Thread.yield();
  }
}
  /**
   * Draws nothing if the font or color is null. Otherwise the string origin comes from textpoint
   * after ScsGraphics.textalign has been called with it, shifted by x and y.
   */
  void drawText(Graphics g, String mess, int halign, int valign, Color clr, Font fnt, int x, int y) {
    if (fnt == null || clr == null)
      return;
    FontMetrics myMetrics = g.getFontMetrics(fnt);
    String out = ScsGraphics.textalign(mess, getBounds().width, getBounds().height, valign, halign, myMetrics,indent,indent,indent,indent,textpoint);
    g.setColor(clr);
    g.setFont(fnt);
    g.drawString(out, textpoint.x + x, textpoint.y + y);
  }
/**
 * Each loop pass swaps row h with row hig-1-h, using the extra row at index hig as scratch. The
 * result is then copied into an image of the original size, which drops the scratch row.
 */
Image flipHImage(Image img) {
  if (img == null) {
    return null;
  }
  int hig = img.getHeight(this);
  int wid = img.getWidth(this);
  // Width or height below 1, including the -1 reported while the size is unknown, returns the
  // input untouched.
  if (wid <1 || hig <1) return img;
  Image newimg = createImage(wid, hig+1);
  Graphics newg = newimg.getGraphics();
  newg.drawImage(img, 0,0, this);
  int h;
  // swap rows pairwise using the extra row as scratch space
  for (h=0 ; h<=hig/2;h++) {
    newg.copyArea(0,h,wid-1,1,0,hig-h);
    newg.copyArea(0,hig-h-1,wid-1,1,0,(h*2)+1-hig);
    newg.copyArea(0,hig,wid-1,1,0,-1-h);
  }
  Image retimg = createImage(wid, hig);
  retimg.getGraphics().drawImage(newimg, 0,0, this);
  return retimg;
}
/**
 * Same scheme as flipHImage, but swaps columns w and wid-1-w through a scratch column at index
 * wid.
 */
Image flipVImage(Image img) {
  if (img == null) {
    return null;
  }
    int hig = img.getHeight(this);
    int wid = img.getWidth(this);
     if (wid <1 || hig <1) return img;
   Image newimg = createImage(wid+1, hig);
   Graphics newg = newimg.getGraphics();
   newg.drawImage(img, 0,0, this);
    int w;
    // swap columns pairwise using the extra column as scratch space
    for (w=0 ; w<=wid/2;w++) {
    newg.copyArea(w,0,1,hig-1,wid-w,0);
    newg.copyArea(wid-w-1,0,1,hig-1,(w*2)+1-wid,0);
    newg.copyArea(wid,0,1,hig-1,-1-w,0);
    }
    Image retimg = createImage(wid, hig);
    retimg.getGraphics().drawImage(newimg, 0,0, this);
     return retimg;
  }
public Image getBackImage() {return backImage;}
public int getFrameEffect() {return effect;}
public int getHorizontalAlign() {return halign;}
/**
 * Starts from orgimage when one was supplied; otherwise it loads the URL and keeps the result as
 * orgimage, so a resize, flip or color change later rebuilds without loading again. It then draws
 * the picture into a pictw by picth buffer, applies the flip and the transparent color, and caches
 * the result. A failed load returns null and leaves reload true.
 */
public Image getImage() {
  if (reload == false) return pictureImage;
/* Retreive or load original picture from orgimage or pictureFile  */
  if (orgimage != null) {
    pictureImage = orgimage;
   } else {
    pictureImage = loadPicture(pictureFile, psize);
    orgimage = pictureImage;
  }
  if (pictureImage == null) return null;
/* Now scale image */
  scalePict(pictureImage, psize);
  myImage = createImage(pictw, picth);
  myGraphics = myImage.getGraphics();
  if (psize != ORIGINAL) {
    loadPicture(pictureFile, psize);
    myGraphics.drawImage(pictureImage, 0, 0, pictw, picth, this);
  } else {
    myGraphics.drawImage(pictureImage, 0, 0, this);
  }
  /* Flip, rotate if needed */
 switch (flip) {
 case ROTATE180:
   myImage = rotate180(myImage);
   break;
 case FLIPH:
   myImage = flipHImage(myImage);
   break;
 case FLIPV:
   myImage = flipVImage(myImage);
   break;
 }
 /* Apply transparent color */
 if (tclr != null) {
   // applyTransparent returns null if interrupted, which leaves pictureImage null and makes
   // doPicture show the empty state.
   myImage = applyTransparent(myImage, tclr);
 }
 pictureImage = myImage;
  reload = false;
 return pictureImage;
}
public int getImageFlip() {
  return flip;
}
public int getIndent() {return indent;}
public Color getMessageColor() {return messcolor;}
public Font getMessageFont() {return messfont;}
public int getMessageHorizontalAlign() {return messhalign;}
public String getMessageText() {return mess;}
public int getMessageVerticalAlign() {return messvalign;}
public int getPictureBorder() {return border;}
public String getPictureFile() {return pictureFile;}
public int getPictureSize() {return psize;}
  public boolean getProcessing() {
    return processing;
  }
public boolean getShowStatus() {return false;}
public int getTransitionDelay() {return delay;}
public int getTransitionEffect() {return teffect;}
public int getTransitionStep() {return step;}
public Color getTransparentColor() {
  return tclr;
}
public int getVerticalAlign() {return valign;}
/**
 * True once the toolkit reports a non-negative width and height for the URL, that is, once the
 * image's size is known.
 */
boolean imageReady(String file, int scale) {
    URL myURL;
  try {
    myURL = new URL(file);
  }

  catch (MalformedURLException e) {
    return false;
  }
   Image myImage = getToolkit().getImage(myURL);
   if (myImage.getWidth(this)<0 || myImage.getHeight(this)<0)
     return false;
   return true;
}

/**
 * Synchronized, so loads from the runner thread and from setBackImage on another thread run one at
 * a time. The tracker is polled in 100 ms slices so that stoploading or stop can abandon the load,
 * and interrupts only end the current slice. The loading flag lets stopLoading wait for the load
 * to finish. The call to scalePict overwrites the shared pictw and picth.
 */
synchronized public Image loadPicture(String file, int scale) {
  Image myImage;
  URL myURL;
  loading = true;
    // try to open the file
    try {
      myURL = new URL(file);
    } catch (MalformedURLException e ) {
      loading = false;
      return null;
    }
    myImage = getToolkit().getImage(myURL);
	imageid++;
	myTracker.addImage(myImage, imageid);
	// wait for image to load
    while(myTracker.checkID(imageid) == false) {
      if (stoploading || stop) {
        loading = false;
        return null;
      }
      try {
        myTracker.waitForID(imageid, 100);
      }
      catch (InterruptedException  e) { }
    }
	// check dimensions now that it is loaded
    scalePict(myImage, scale);
	// Tests the psize field rather than the scale argument; the second tracker entry waits for the
	// image at the scaled size.
	if (psize != ORIGINAL) {
// must load it again
      imageid ++;
	  myTracker.addImage(myImage, imageid, pictw, picth);
	  while(myTracker.checkID(imageid) == false) {
      if (stoploading || stop) {
        loading = false;
        return null;
      }
	    try {
		  myTracker.waitForID(imageid, 100);
		}
        catch (InterruptedException  e) { }
	  }
	}
	// Only the most recent tracker id is checked for errors.
	if (myTracker.isErrorID(imageid)) {
	  myImage = null;
	}
	loading =false;
	return myImage;
}
/**
 * Null entries stay null in the result; scale must be at least as long as file.
 */
public Image[] loadPictures(String[] file, int[] scale) {
  Image[] img = new Image[file.length];
  for(int c=0;c<file.length;c++) {
    if (file[c] != null) {
      img[c] = loadPicture(file[c], scale[c]);
      }
  }
  return img;
}

/**
 * Goes through paintPicture while a load is pending or no picture exists; otherwise it redraws the
 * cached picture in place with no transition.
 */
public void paint(Graphics g) {
  // do something to get around transition if image has not been loaded yet
  if (processingfile != null || pictureImage == null) {
    paintPicture();
  } else {
    doNone();
  }
}
  public void paintPicture() {
 Graphics g = getGraphics();
 if (g==null) return;
 // With neither a file nor a pending request, this draws only the background, frame and message,
 // directly on the calling thread.
 if (pictureFile == null && processingfile ==null) {
    myImage = createImage(getBounds().width, getBounds().height);
    myGraphics = myImage.getGraphics();
    clearBack(myGraphics);
  if (backImage != null) {
    myGraphics.drawImage(backImage, 0,0,getBounds().width, getBounds().height,this);
  }
  if (border == FRAME) {
    doEffect(myGraphics, 0,0,getBounds().width,getBounds().height);
  }
  if (mess != null) {
    drawText(myGraphics, mess, messhalign, messvalign, messcolor, messfont, 0, 0);
  }
 g.drawImage(myImage, 0,0, this);
   return;
 }
// The proc lock keeps two callers from starting the handshake at the same time.
synchronized (proc) {

 // A request for the file already being processed does nothing, so repeated repaints do not
 // restart the load. For a new file it cancels any running slide, waits for the runner to go idle,
 // aborts any load and then raises processing.
 if ((processingfile == null && pictureFile !=null) || processingfile.equals(pictureFile) == false) {
 processingfile = pictureFile;
 setStop(true);
 waitForTransition();
 stopLoading();
 setStop(false);
 setProcessing(true);
}
}
}
/**
 * Lets the caller force an animated or a plain redraw of the current picture.
 */
public void paintPicture(boolean t) {
  transition = t;
  paintPicture();
}
void pause(int time){
   try {
    Thread.sleep(time);
   }
   catch (InterruptedException e) {   }
  }
/**
 * Restores default settings but leaves the message text, its styling and the runner thread alone.
 */
public void reset() {
 stoploading = false;
 loading = false;
 frameColor = Color.black;
 halign = CENTER;
 valign = CENTER;
 indent = 0;
 teffect = NOTRANSITION;
 pictureFile = null;
 processingfile = null;
 psize = FILL;
 effect = NORMAL;
 step = 5;
 delay = 25;
 border = FRAME;
 pstatus = false;
 tclr = null;
 flip = NONE;
 pictureImage = null;
 orgimage = null;
 pictureFile = null;
 backImage = null;
 }
Image rotate180(Image img) {
  img = flipHImage(img);
  img = flipVImage(img);
  return img;
}
  /**
   * Polls every 50 ms. When status display is on and the image is not yet ready, it shows a
   * loading notice first, then loads and draws the picture. It always clears the handshake fields
   * afterwards, even when stop skipped the drawing.
   */
  public void run() {
  while (true) {
      if (processing) {
   if (pstatus && imageReady(pictureFile,psize) == false) {
     clearBack(getGraphics());
    drawText(getGraphics(), "(loading image)", CENTER, CENTER, getForeground(), getFont(), 0, 0);
   if (border == FRAME) {
    doEffect(getGraphics(), 0,0,getBounds().width, getBounds().height);
  }
   }
 // load image first
  getImage();
  // call doPicture
if (stop == false) {
      doPicture();
    }
  setProcessing(false);
  processingfile = null;
  }
      pause(50);
      Thread.yield();
}
}
/**
 * Reads the natural size with a null observer, so it can be -1 while that size is still unknown.
 */
void scalePict(Image myImage, int psize) {
   pictw = myImage.getWidth(null);
   picth = myImage.getHeight(null);
 // Loading
   pause(50);
 // SCALE shrinks only when the picture overflows the area inside the indent, fitting the axis with
 // the larger overflow and keeping the aspect ratio. Example: area 200x100, image 300x300 gives
 // pictdw 100 and pictdh 200, so picth becomes 100 and pictw becomes 300 * 100/300 = 100. Smaller
 // pictures keep their size.
 if (psize == SCALE) {
int pictdw = pictw - getBounds().width + (indent * 2);
int pictdh = picth - getBounds().height + (indent * 2);
// check if picture is too big in either direction
if (pictdh > 0 || pictdw > 0) {
  if (pictdw <= pictdh && pictdw != pictdh) {
// adjust picture height
  picth = getBounds().height - (indent * 2);
  float percentage = (float) picth / (picth + pictdh);
  pictw = (int)(pictw * percentage);
 } else {
// adjust picture width
  pictw = getBounds().width - (indent * 2);
  float percentage = (float) pictw / (pictw + pictdw);
  picth = (int) (picth * percentage);
      }
   }
 } else if (psize == FILL) {
   // FILL stretches the picture to the whole inner area and ignores its aspect ratio.
   pictw = getBounds().width - (indent * 2);
   picth = getBounds().height - (indent * 2);
 }
  }
/**
 * Loads on the caller's thread and blocks until done; this also overwrites pictw and picth through
 * loadPicture.
 */
public void setBackImage(String file) {
  if (file != null) {
    backImage = loadPicture(file, FILL);
  } else {
    backImage = null;
  }
}
/**
 * A size change invalidates the scaled picture, so the next load rebuilds and animates it.
 */
public void setBounds(int x,int y,int width,int height)
{
super.setBounds(x,y,width,height);
reload = true;
transition = true;
}
/**
 * Unknown values fall back to NORMAL.
 */
public void setFrameEffect(int effect) {
 switch (effect) {
 case ScsPictureFrame.NORMAL:
 case ScsPictureFrame.RAISED:
 case ScsPictureFrame.INSET:
 case ScsPictureFrame.NONE:
   this.effect = effect;
   break;
 default:
   this.effect = ScsPictureFrame.NORMAL;
   break;
 }

}
  /**
   * Sets the halign.
   * @param halign The halign to set
   */
  public void setHorizontalAlign(int halign) {
    this.halign = halign;
  }
/**
 * @param flip int
 */
public void setImageFlip(int flip) {
  this.flip = flip;
  reload = true;
  transition = true;
}
/**
   * Sets the indent.
   * @param indent The indent to set
   */
  public void setIndent(int indent) {
    // Affects scaling only after the next reload, because the setter does not set reload.
    this.indent = indent;
  }
public void setMessageColor(Color clr) {messcolor = clr;}
public void setMessageFont(Font f) {messfont = f; }
public void setMessageHorizontalAlign(int ha) {messhalign = ha;}
public void setMessageText(String mess) { this.mess = mess; }
public void setMessageVerticalAlign(int va) {messvalign = va;}
public void setPictureBorder(int border) {
  this.border = border;
}
  /**
   * Sets the pictureFile.
   * @param file The pictureFile to set
   */
  public void setPictureFile(String file) {
 	// Clearing orgimage makes the next getImage load from the URL.
 	pictureFile = file;
    orgimage = null;
    reload = true;
    transition = true;
   }
  /**
   * Sets the pictureFile.
   * @param file image url
   * @param img original image
   */
  public void setPictureFile(String file, Image img) {
 	// The string is still stored, because paintPicture compares pictureFile to decide whether a
 	// new request is needed.
 	pictureFile = file;
    orgimage = img;
    reload = true;
    transition = true;
   }
public void setPictureSize(int psize) {
  this.psize = psize;
  reload = true;
  transition = true;
}
  void setProcessing(boolean processing) {
    this.processing = processing;
  }
public void setShowStatus(boolean pstatus) {
  this.pstatus = pstatus;

}
void setStop(boolean stop) {
  this.stop = stop;
}
public void setTransitionDelay(int delay) {
  // Clamped to at least 1 ms per slide frame.
  if (delay < 1) delay = 1;
  this.delay = delay;
}
public void setTransitionEffect(int teffect) {
  this.teffect = teffect;
}
public void setTransitionStep(int step) {
  // A step of at least 1 keeps the slide loop moving toward locx.
  if (step < 1) step = 1;
  this.step = step;
}
public void setTransparentColor(Color tclr) {
  this.tclr = tclr;
  reload = true;
  transition = true;
}
  /**
   * Sets the valign.
   * @param valign The valign to set
   */
  public void setVerticalAlign(int valign) {
    this.valign = valign;
  }
  /**
   * After this no thread polls processing, so later requests are not drawn.
   */
  public void stop() {
    if (runner != null) {
      runner.stop();
      runner = null;
    }
  }
  /**
   * Blocks in 100 ms pauses until loadPicture notices the flag and clears loading, then resets the
   * flag so later loads can run.
   */
  void stopLoading() {
  stoploading = true;
  while (loading) {
    pause(100);
  }
  stoploading = false;
  }
/**
 * The flag also aborts loads and skips drawing in run; it stays set until paintPicture next
 * handles a new file.
 */
public void stopTransition() {
  stop = true;
}
public void update(Graphics g) {
  // Calls paint directly, so the buffered frame is drawn without a separate background clear
  // first.
  paint(g);
  }
  /**
   * Polls every 100 ms until run clears processing.
   */
  public void waitForTransition() {
    while (processing == true) {
      pause(100);
    }
  }
}
