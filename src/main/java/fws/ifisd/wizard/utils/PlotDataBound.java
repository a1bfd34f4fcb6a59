/*
 * Stores a plot's x and y bounds as two PlotDataRange objects built from the constructor's min/max
 * pairs; each getter reads from one of them.
 */
package fws.ifisd.wizard.utils;

import java.io.Serializable;

/**
 * PlotDataBound 클래스는
 * x축과 y축 각각의 최소 및 최대값을 지니는 클래스입니다.
 */
public class PlotDataBound implements Serializable
{
  private PlotDataRange x = null;
  private PlotDataRange y = null;

  /**
   * Note the argument order: both minimums come first, followed by both maximums.
   */
  public PlotDataBound( double minX, double minY, double maxX, double maxY )
  {
    x = new PlotDataRange( minX, maxX );
    y = new PlotDataRange( minY, maxY );
  }

  public double getMaxX() { return x.getMax(); }
  public double getMaxY() { return y.getMax(); }
  public double getMinX() { return x.getMin(); }
  public double getMinY() { return y.getMin(); }
}
