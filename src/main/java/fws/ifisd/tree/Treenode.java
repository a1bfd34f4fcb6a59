/*
 * Holds the data for one displayable tree node: its id and parent id, label text with font and
 * colour, an optional link URL and target, size, status bar text, three images and a Vector. Most
 * values are fixed by the large constructor; only the display flags, status text, link fields and
 * the Vector have setters.
 */
package fws.ifisd.tree;

import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.io.Serializable;
import java.util.Vector;

public class Treenode implements Serializable {
// node variable
  private String nodeid;
  private String parentid;
  private String nodetext;
  // link variable
  private String urlString;
  private String targetName;
  // display node attribute
  private Font nodefont;
  private Color nodetxtcolor;
  private boolean expanded;
  // image attribute for a node
  private Image normalimage;
  private Image expandedimage;
  private Image mouseoverimage;
  private String statusBarText;
  /**
   * Stored and returned by reference, so changes made through the Vector from getTreenode are seen
   * by this node; the raw Vector fixes no element type.
   */
  private Vector treenode;

  /**
   * Height and width are only stored; nothing in this class derives them from the font or text.
   */
  private int nodeheight;
  private int nodewidth;
  private boolean displaystatus;
  private boolean highlight;
  private boolean nodeURL;


  /**
   * Leaves every field at its default: null references, false flags and zero size.
   */
  public Treenode(){}

  /**
   * Mind the parameter order: mouseOverImage comes before expandImage, unlike the field
   * declarations, and parendId fills parentid; swapping the adjacent Image arguments still
   * compiles.
   */
  public Treenode(String nodeId, String parendId, String nodeText,
                    Font nodeFont, Color nodeTextColor, boolean expandFlag,boolean nodeURL,
                    String URLString, String targetName,
                    int height, int width,
                    String statusBarText, boolean displayStatus,
                    Image normalImage,
                    Image mouseOverImage,
                    Image expandImage,
                    Vector treeNode, boolean highlight){
    nodeid = nodeId;
    parentid = parendId;
    nodetext = nodeText;
    nodefont = nodeFont;
    nodetxtcolor = nodeTextColor;
    expanded = expandFlag;
    // The this. prefix is needed here and for targetName, statusBarText and highlight because
    // those parameters share the field names.
    this.nodeURL = nodeURL;
    treenode = treeNode;
    urlString = URLString;
    this.targetName = targetName;


    nodeheight = height;
    nodewidth = width;
    this.statusBarText = statusBarText;
    displaystatus =displayStatus;

    normalimage = normalImage;
    mouseoverimage = mouseOverImage;
    expandedimage = expandImage;

    this.highlight =highlight;

  }


  public Image getExpandedimage(){
    return expandedimage;
  }

  public Image getMouseoverimage(){
    return mouseoverimage;
  }

  public Font getNodefont(){
    return nodefont;
  }

  public int getNodeheight(){
    return nodeheight;
  }

  public String getNodeid(){
    return nodeid;
  }

  public String getNodetext(){
    return nodetext;
  }

  public Color getNodetxtcolor(){
    return nodetxtcolor;
  }

  public int getNodewidth(){
    return nodewidth;
  }

  public Image getNormalimage(){
    return normalimage;
  }

  public String getParentid(){
    return parentid;
  }

  public String getStatusBarText(){
    return statusBarText;
  }

  public String getTargetName(){
    return targetName;
  }

  public Vector getTreenode(){
    return treenode;
  }

  public String getUrlString(){
    return urlString;
  }

  public boolean isDisplaystatus(){
    return displaystatus;
  }

  public boolean isExpanded(){
    return expanded;
  }

  public boolean isHighlight(){
    return highlight;
  }

  public boolean isNodeURL(){
    return nodeURL;
  }

  public void setDisplaystatus(boolean newDisplaystatus){
    displaystatus = newDisplaystatus;
  }

  public void setExpanded(boolean newExpanded){
    expanded = newExpanded;
  }

  public void setHighlight(boolean newHighlight){
    highlight = newHighlight;
  }

  public void setNodeURL(boolean newNodeURL){
    nodeURL = newNodeURL;
  }

  public void setStatusBarText(String newStatusBarText){
    statusBarText = newStatusBarText;
  }

  public void setTargetName(String newTargetName){
    targetName = newTargetName;
  }

  public void setTreenode(Vector vector){
    treenode = vector;
  }

  public void setUrlString(String newUrlString){
    urlString = newUrlString;
  }
}
