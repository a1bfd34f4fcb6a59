/*
 * Holds a minimum and a maximum, both 0 by default, and derives magnitude and midpoint values from
 * them.
 */
package fws.ifisd.wizard.utils;

import java.io.Serializable;

/**
 * PlotDataRange 클래스는
 * 정보의 최대 및 최소값을 지니는 클래스이다.
 */
public class PlotDataRange implements Serializable
{
  private double min = 0;
  private double max = 0;

  public PlotDataRange() {}

  public PlotDataRange(double min, double max)
  {
    this.min = min;
    this.max = max;
  }

  /**
   * Compares magnitudes. For example, min -7 and max 3 give 7 here and 3 from getAbsoluteMin.
   */
  public double getAbsoluteMax()
  {
    return Math.max(Math.abs(min), Math.abs(max));
  }

  public double getAbsoluteMin()
  {
    return Math.min(Math.abs(min), Math.abs(max));
  }

  public double getMax()
  {
    return max;
  }

  public int getMean()
  {
    // The cast truncates the sum before the integer division. For example, 1.5 + 2.8 = 4.3 becomes
    // 4, giving 2.
    return (int) (min + max) / 2;
  }

  public double getMin()
  {
    return min;
  }

  public void setMax(double max)
  {
    this.max = max;
  }

  public void setMin(double min)
  {
    this.min = min;
  }
}
