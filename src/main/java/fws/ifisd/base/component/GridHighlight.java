/*
 * Holds a grid reference and a text string for a HighlightObj; grid is null and text empty until
 * set through the accessors.
 */
package fws.ifisd.base.component;

import fws.ifisd.scs.awt.ScsGrid;

public class GridHighlight extends HighlightObj
{
  private ScsGrid grid = null;
  private String text = "";

  public ScsGrid getGrid()
  {
    return grid;
  }

  public String getText()
  {
    return text;
  }

  public void setGrid(ScsGrid newGrid)
  {
    grid = newGrid;
  }

  public void setText(String newText)
  {
    text = newText;
  }
}
