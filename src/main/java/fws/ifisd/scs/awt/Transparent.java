package fws.ifisd.scs.awt;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
* Filter to apply transparent color to image
*/
class Transparent extends RGBImageFilter {
  // The color we are looking for
    private Color transparentColor;
  /**
   * @return int
   * @param x int
   * @param y int
   * @param rgb int
   */
  public int filterRGB(int x, int y, int rgb) {
    // Search for transparentColor's RGB value without
    // the alpha bits
    int retVal = rgb;
    // Only the RGB bits are compared, so a pixel matches whatever its own alpha is.
    if( (rgb & 0x00FFFFFF) == (transparentColor.getRGB() & 0x00FFFFFF) )
                // Turn alpha bits to 0x00, to make
                // completely transparent
                retVal = rgb & 0x00FFFFFF;
        return retVal;
  }
  Color getTransparentColor() {
    return transparentColor;
  }
  void setTransparentColor(Color tc) {
    transparentColor = tc;
  }
}
