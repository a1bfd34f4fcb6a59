/*
 * Rescales an AWT screen to the applet's current size relative to a default screen size.
 * setMultiplierScreen saves the previous horizontal, vertical and font factors and computes new
 * ones. setNewBounds then walks a component tree and rescales each stored measure: sizes,
 * locations, fonts, grid row and header metrics, column widths and list positions. It first
 * recovers the unscaled value by dividing by the old factor, then applies the current one.
 * setNewSize, setNewLocation, getNewColumnStringGrid and setTextToTextOverlay are the per-item
 * helpers it calls. All state is static, so every screen shares one set of factors, and
 * setMultiplierScreen updates the BigDecimal copies together with the doubles.
 */
package fws.ifisd.utils;

import fs.ifisd.awt.TextArray;

import fws.ifisd.base.BasePanel;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.component.ColumnData;
import fws.ifisd.base.component.ColumnSelectable;
import fws.ifisd.base.screen.component.CheckBoxes;
import fws.ifisd.base.screen.component.ChoicePanel;
import fws.ifisd.base.screen.component.TextAccount;
import fws.ifisd.base.screen.component.TextFieldPanel;
import fws.ifisd.market.screen.component.InputLinePanel;
import fws.ifisd.market.screen.component.TextAutoPanel;
import fws.ifisd.scs.awt.Column;
import fws.ifisd.scs.awt.ScsGOverlayText;
import fws.ifisd.scs.awt.ScsGrid;
import fws.ifisd.scs.awt.ScsGrid2;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.List;
import java.awt.Panel;
import java.awt.Point;
import java.math.BigDecimal;

public class ScreenFunction {
	/**
	 * Current horizontal, vertical and font scale factors; 1.0 means the default screen size.
	 */
	private static double mulx = 1.0f;
	private static double muly = 1.0f;
	private static double mulf = 1.0f;

	/**
	 * Factors in force before the latest setMultiplierScreen call; only that method and the
	 * setters below change them.
	 */
	private static double oldMulx = 1.0f;
	private static double oldMuly = 1.0f;
	private static double oldMulf = 1.0f;

	/**
	 * BigDecimal copies of the current factors, used as multipliers in the scaling arithmetic;
	 * setMultiplierScreen replaces them together with the doubles.
	 */
	private static BigDecimal bDMulx = new BigDecimal(mulx);
	private static BigDecimal bDMuly = new BigDecimal(muly);
	private static BigDecimal bDMulf = new BigDecimal(mulf);

	public static double getMultiplierF() {
		return mulf;
	}

	public static double getMultiplierX() {
		return mulx;
	}

	public static double getMultiplierY() {
		return muly;
	}

	/**
	 * Rescales the width field of each grid column setting from oldx to the current horizontal
	 * factor. Each entry is a '|'-separated record whose field at index 3 holds an integer width,
	 * so an entry needs at least four fields and a numeric width or the call throws. Returns null
	 * for null input and the same array when oldx already equals the factor.
	 */
	public static String[] getNewColumnStringGrid(String[] columnString, double oldx) {
		if (columnString == null) {
			return null;
		} else if (oldx == mulx) {
			return columnString;
		} else {

			// java.awt.List serves only as a growable holder for the rebuilt strings; getItems
			// returns them in input order.
			List collist = new List();
			int oldw = 0, defw = 0, i = 0, neww = 0, realw = 0, tempw = 0;
			BigDecimal bdec = null;
			for (i = 0; i < columnString.length; i++) {
				String[] colArr = FieldsList.list(columnString[i], '|');

				tempw = Integer.parseInt(colArr[3].trim());
				oldw += tempw;

				bdec = new BigDecimal(tempw);
				// Rounding up to a whole number recovers the unscaled width, and truncation after
				// multiplying gives the new one: width 31, oldx 1.5 and mulx 1.25 give 20.67,
				// rounded up to 21, times 1.25 is 26.25, stored as 26.
				bdec = bdec.divide(new BigDecimal(oldx), 0, BigDecimal.ROUND_CEILING);
				tempw = bdec.intValue();
				defw += tempw;
				tempw = bdec.multiply(new BigDecimal(mulx)).intValue();
				neww += tempw;
				colArr[3] = tempw + "";

				// Rejoins the fields with '|', so only the field at index 3 differs from the input
				// entry.
				String temp = colArr[0];
				for (int j = 1; j < colArr.length; j++) {
					temp += "|" + colArr[j];
				}
				collist.add(temp);
			}

			return collist.getItems();
		}
	}

	/**
	 * Recomputes the factors from the applet's current size and the default screen size, after
	 * saving the previous values as the old factors for a following setNewBounds pass.
	 */
	public static void setMultiplierScreen() {
		int width = MsgManager.getInstance().getApplet().getMappingFuncKey().getDefaultScreenWidth();
		int height = MsgManager.getInstance().getApplet().getMappingFuncKey().getDefaultScreenHeight();
		oldMulx = mulx;
		oldMuly = muly;
		oldMulf = mulf;

		// Ratios are floored to six decimals; a default width or height of zero makes the division
		// throw.
		bDMulx = ((new BigDecimal(MsgManager.getInstance().getApplet().getSize().width)).divide((new BigDecimal(width)),
		        6, BigDecimal.ROUND_FLOOR));
		mulx = bDMulx.doubleValue();
		bDMuly = ((new BigDecimal(MsgManager.getInstance().getApplet().getSize().height))
		        .divide((new BigDecimal(height)), 6, BigDecimal.ROUND_FLOOR));
		muly = bDMuly.doubleValue();

		// The font factor takes the smaller of the two axis ratios, so text fits in both
		// directions.
		if (mulx > muly) {
			mulf = muly;
		} else {
			mulf = mulx;
		}

		// Above 1.0, a tenth of the growth is removed, so fonts enlarge a little less than the
		// screen. An applet of 1200x900 against a default of 800x600 gives mulx and muly 1.5 and
		// mulf 1.45; a factor below 1.0 is kept as is.
		if (mulf > 1.0) {
			mulf = mulf - ((mulf - 1.0) / 10.0);
		}

		bDMulf = new BigDecimal(mulf);
	}

	/**
	 * Recursively rescales a component and its children from the given old factors to the current
	 * ones, then moves the component to its rescaled location. Returns without change for a zero
	 * old factor, unchanged factors or a null component. Each measure is divided by its old
	 * factor, rounded up to an integer, multiplied by the current factor and truncated.
	 */
	public static void setNewBounds(Component cpn, double oldx, double oldy, double oldf) {
		if (oldx == 0 || oldy == 0 || oldf == 0) {
			return;
		} else if (oldx == mulx && oldy == muly && oldf == mulf) {
			return;
		} else if (cpn == null) {
			return;
		} else {
			BigDecimal bDec = null;
			BigDecimal bDOldx = new BigDecimal(oldx);
			BigDecimal bDOldy = new BigDecimal(oldy);
			BigDecimal bDOldf = new BigDecimal(oldf);

			if (cpn instanceof Panel) {
				if (cpn instanceof ScsGrid) {
					ScsGrid sg = (ScsGrid) cpn;
					// Grid repaint is switched off while its metrics change and switched back on
					// after the try, also when a step throws, since the catch only logs.
					sg.setRepaint(false);
					try {
						bDec = new BigDecimal(sg.getRowHeight());
						bDec = bDec.divide(bDOldy, 0, BigDecimal.ROUND_CEILING);
						bDec = bDec.multiply(bDMuly);
						sg.setRowHeight(bDec.intValue());

						bDec = new BigDecimal(sg.getRowGap());
						bDec = bDec.divide(bDOldy, 0, BigDecimal.ROUND_CEILING);
						bDec = bDec.multiply(bDMuly);
						sg.setRowGap(bDec.intValue());

						bDec = new BigDecimal(sg.getColumnGap());
						bDec = bDec.divide(bDOldx, 0, BigDecimal.ROUND_CEILING);
						bDec = bDec.multiply(bDMulx);
						int colGap = bDec.intValue();
						// The column gap never drops below 2 pixels.
						if (colGap >= 2) {
							sg.setColumnGap(colGap);
						} else {
							sg.setColumnGap(2);
						}

						bDec = new BigDecimal(sg.getHeaderHeight());
						bDec = bDec.divide(bDOldy, 0, BigDecimal.ROUND_CEILING);
						bDec = bDec.multiply(bDMuly);
						sg.setHeaderHeight(bDec.intValue());

						// Only grids that allow moving have their real location and size rescaled,
						// in all four values.
						if (sg.isAllowGridMove()) {
							sg.setRealBound(
							        new BigDecimal(sg.getRealLocation().x).divide(bDOldx, 0, BigDecimal.ROUND_CEILING)
							                .multiply(bDMulx).intValue(),
							        new BigDecimal(sg.getRealLocation().y).divide(bDOldy, 0, BigDecimal.ROUND_CEILING)
							                .multiply(bDMuly).intValue(),
							        new BigDecimal(sg.getRealSize().width).divide(bDOldx, 0, BigDecimal.ROUND_CEILING)
							                .multiply(bDMulx).intValue(),
							        new BigDecimal(sg.getRealSize().height).divide(bDOldy, 0, BigDecimal.ROUND_CEILING)
							                .multiply(bDMuly).intValue());

						}

						// ScsGrid2 takes its rescaled columns with a second argument of false and
						// then copies row 0 selected values into its overlay text editors.
						if (cpn instanceof ScsGrid2) {
							ScsGrid2 sg2 = (ScsGrid2) cpn;
							sg2.setColumnSettings(ScreenFunction.getNewColumnStringGrid(sg.getColumnSettings(), oldx),
							        false);
							ScreenFunction.setTextToTextOverlay(sg2, sg.getComponents());
						} else {
							sg.setColumnSettings(ScreenFunction.getNewColumnStringGrid(sg.getColumnSettings(), oldx));
						}

						// Children are rescaled after the grid's own settings are refreshed.
						sg.refresh();
						Component[] childCpn = sg.getComponents();
						if (childCpn != null) {
							for (int i = 0; i < childCpn.length; i++) {
								ScreenFunction.setNewBounds(childCpn[i], oldx, oldy, oldf);
							}
						}
						// Font changes are forced while the grid fonts are replaced, and the
						// previous flag is put back afterwards.
						boolean ftemp = sg.isForceChangeFont();
						sg.setForceChangeFont(true);
						Font f;
						if (sg.getGridTextFont() != null) {
							// Grid text size is the size divided by oldf, rounded up, times mulf,
							// truncated: size 12 with oldf 1.0 and mulf 1.45 gives 17.
							bDec = new BigDecimal(sg.getGridTextFont().getSize());
							bDec = bDec.divide(bDOldf, 0, BigDecimal.ROUND_CEILING);
							bDec = bDec.multiply(bDMulf);

							if (sg.getGridTextFont() instanceof Font) {
								f = new Font(sg.getGridTextFont().getName(), sg.getGridTextFont().getStyle(), bDec
								        .intValue());
							} else {
								f = new Font(sg.getGridTextFont().getName(), sg.getGridTextFont().getStyle(), bDec
								        .intValue());
							}
							sg.setGridTextFont(f);
						}

						if (sg.getHeaderFont() != null) {
							bDec = new BigDecimal(sg.getHeaderFont().getSize());
							bDec = bDec.divide(bDOldf, 0, BigDecimal.ROUND_CEILING);
							bDec = bDec.multiply(bDMulf);

							if (sg.getHeaderFont() instanceof Font) {
								// Header and selected-row fonts follow the same rule in double
								// arithmetic: ceil(size / oldf) * mulf, cast to int.
								f = new Font(sg.getHeaderFont().getName(), sg.getHeaderFont().getStyle(),
								        (int) (Math.ceil((double) sg.getHeaderFont().getSize() / oldf) * mulf));
							} else {
								f = new Font(sg.getHeaderFont().getName(), sg.getHeaderFont().getStyle(),
								        (int) (Math.ceil((double) sg.getHeaderFont().getSize() / oldf) * mulf));
							}
							sg.setHeaderFont(f);
						}

						if (sg.getRowSelectFont() != null) {
							bDec = new BigDecimal(sg.getRowSelectFont().getSize());
							bDec = bDec.divide(bDOldf, 0, BigDecimal.ROUND_CEILING);
							bDec = bDec.multiply(bDMulf);

							if (sg.getRowSelectFont() instanceof Font) {
								f = new Font(sg.getRowSelectFont().getName(), sg.getRowSelectFont().getStyle(),
								        (int) (Math
								                .ceil((double) sg.getRowSelectFont().getSize() / oldf) * mulf));
							} else {
								f = new Font(sg.getRowSelectFont().getName(), sg.getRowSelectFont().getStyle(),
								        (int) (Math
								                .ceil((double) sg.getRowSelectFont().getSize() / oldf) * mulf));
							}
							sg.setRowSelectFont(f);
						}

						sg.setForceChangeFont(ftemp);
					} catch (Exception e) {
						IFisdSystem.println("Catch Exception in ScreenFunction : setNewBounds");
					}
					sg.setRepaint(true);
				} else if (cpn instanceof CheckBoxes) {
					CheckBoxes cb = (CheckBoxes) cpn;
					// Check boxes rescale only their row height and the sizes of their direct
					// children; those children are neither recursed into nor moved.
					bDec = new BigDecimal(cb.getRowHeight());
					bDec = bDec.divide(bDOldy, 0, BigDecimal.ROUND_CEILING);
					bDec = bDec.multiply(bDMuly);
					cb.setRowHeight(bDec.intValue());

					Component[] childCpn = cb.getComponents();
					if (childCpn != null) {
						for (int i = 0; i < childCpn.length; i++) {
							ScreenFunction.setNewSize(childCpn[i], childCpn[i].getSize(), oldx, oldy);
						}
					}
				} else {
					// Children are rescaled before the panel's own size, and the type-specific
					// widths after it.
					Component[] childCpn = ((Panel) cpn).getComponents();
					if (childCpn != null) {
						for (int i = 0; i < childCpn.length; i++) {
							ScreenFunction.setNewBounds(childCpn[i], oldx, oldy, oldf);
						}
					}

					ScreenFunction.setNewSize(cpn, cpn.getSize(), oldx, oldy);

					if (cpn instanceof ChoicePanel) {
						bDec = new BigDecimal(((ChoicePanel) cpn).getChoiceWidth());
						bDec = bDec.divide(bDOldx, 0, BigDecimal.ROUND_CEILING);
						bDec = bDec.multiply(bDMulx);
						((ChoicePanel) cpn).setChoiceWidth(bDec.intValue());
					} else if (cpn instanceof TextFieldPanel) {
						bDec = new BigDecimal(((TextFieldPanel) cpn).getTextWidth());
						bDec = bDec.divide(bDOldx, 0, BigDecimal.ROUND_CEILING);
						bDec = bDec.multiply(bDMulx);
						((TextFieldPanel) cpn).setTextWidth(bDec.intValue());
					} else if (cpn instanceof TextArray) {
						TextArray tarr = (TextArray) cpn;
						// List popup positions of text arrays and account fields scale the same
						// way as a location.
						bDec = new BigDecimal(tarr.getListPosX());
						bDec = bDec.divide(bDOldx, 0, BigDecimal.ROUND_CEILING);
						bDec = bDec.multiply(bDMulx);
						tarr.setListPosX(bDec.intValue());
						bDec = new BigDecimal(tarr.getListPosY());
						bDec = bDec.divide(bDOldy, 0, BigDecimal.ROUND_CEILING);
						bDec = bDec.multiply(bDMuly);
						tarr.setListPosY(bDec.intValue());
					} else if (cpn instanceof TextAccount) {
						TextAccount tacc = (TextAccount) cpn;
						bDec = new BigDecimal(tacc.getListPosX());
						bDec = bDec.divide(bDOldx, 0, BigDecimal.ROUND_CEILING);
						bDec = bDec.multiply(bDMulx);
						tacc.setListPosX(bDec.intValue());
						bDec = new BigDecimal(tacc.getListPosY());
						bDec = bDec.divide(bDOldy, 0, BigDecimal.ROUND_CEILING);
						bDec = bDec.multiply(bDMuly);
						tacc.setListPosY(bDec.intValue());
					} else if (cpn instanceof BasePanel) {
						// Input line panels lay themselves out through resize instead of
						// per-measure scaling.
						if (cpn instanceof InputLinePanel) {
							((InputLinePanel) cpn).resize();
						} else if (cpn instanceof TextAutoPanel) {

							Font f = null;
							if (cpn.getFont() != null) {
								bDec = new BigDecimal(cpn.getFont().getSize());
								bDec = bDec.divide(bDOldf, 0, BigDecimal.ROUND_CEILING);
								bDec = bDec.multiply(bDMulf);

								if (cpn.getFont() instanceof Font) {
									f = new Font(cpn.getFont().getName(), cpn.getFont().getStyle(),
									        (int) (Math.ceil((double) cpn.getFont().getSize() / oldf) * mulf));
								} else {
									f = new Font(cpn.getFont().getName(), cpn.getFont().getStyle(),
									        (int) (Math.ceil((double) cpn.getFont().getSize() / oldf) * mulf));
								}
								cpn.setFont(f);
							}
						}

						// Column-selectable panels rescale the width of every non-null column in
						// their column list.
						if (cpn instanceof ColumnSelectable) {
							BasePanel bp = (BasePanel) cpn;
							ColumnData cd = null;
							for (int i = 0; i < bp.getColumnList().size(); i++) {
								cd = bp.getColumnList().getColumnData(i);

								if (cd != null) {
									bDec = new BigDecimal(cd.getWidth());
									bDec = bDec.divide(bDOldx, 0, BigDecimal.ROUND_CEILING);
									bDec = bDec.multiply(bDMulx);
									cd.setWidth(bDec.intValue());
								}

							}// end for
						}
					}
				}

			} else {
				// Components that are not panels get a rescaled font, then a rescaled size.
				Font f = null;
				if (cpn.getFont() != null) {
					bDec = new BigDecimal(cpn.getFont().getSize());
					bDec = bDec.divide(bDOldf, 0, BigDecimal.ROUND_CEILING);
					bDec = bDec.multiply(bDMulf);

					if (cpn.getFont() instanceof Font) {
						f = new Font(cpn.getFont().getName(), cpn.getFont().getStyle(),
						        (int) (Math.ceil((double) cpn.getFont().getSize() / oldf) * mulf));
					} else {
						f = new Font(cpn.getFont().getName(), cpn.getFont().getStyle(),
						        (int) (Math.ceil((double) cpn.getFont().getSize() / oldf) * mulf));
					}
					cpn.setFont(f);

				}
				ScreenFunction.setNewSize(cpn, cpn.getSize(), oldx, oldy);
			}

			// Location is the last step for every component kind, including grids and check boxes.
			ScreenFunction.setNewLocation(cpn, cpn.getLocation(), oldx, oldy);
		}
	}

	/**
	 * Moves a component to its location rescaled from the old factors. Non-negative coordinates
	 * round up after the division and negative ones round down, so the magnitude rounds away from
	 * zero: x 31 with oldx 1.5 gives 21, and x -31 gives -21. It does not skip unchanged factors,
	 * so x 32 with both factors at 1.5 becomes 22 * 1.5 = 33.
	 */
	public static void setNewLocation(Component cpn, Point p, double oldx, double oldy) {
		if (oldx == 0 || oldy == 0) {
			return;
		} else {
			int x = 0;
			int y = 0;
			BigDecimal bdec = null;

			bdec = new BigDecimal(p.x);
			if (p.x >= 0) {
				bdec = bdec.divide(new BigDecimal(oldx), 0, BigDecimal.ROUND_CEILING);
			} else {
				bdec = bdec.divide(new BigDecimal(oldx), 0, BigDecimal.ROUND_FLOOR);
			}
			x = bdec.multiply(bDMulx).intValue();
			bdec = new BigDecimal(p.y);
			if (p.y >= 0) {
				bdec = bdec.divide(new BigDecimal(oldy), 0, BigDecimal.ROUND_CEILING);
			} else {
				bdec = bdec.divide(new BigDecimal(oldy), 0, BigDecimal.ROUND_FLOOR);
			}

			y = bdec.multiply(bDMuly).intValue();
			cpn.setLocation(x, y);
		}
	}

	/**
	 * Sets the component's size from the given dimension by the same round-up-then-truncate rule.
	 * Returns early for a zero old factor or unchanged x and y factors. Example: 100x40 with old
	 * factors 1.0, mulx 1.5 and muly 1.25 becomes 150x50.
	 */
	public static void setNewSize(Component cpn, Dimension dms, double oldx, double oldy) {
		if (oldx == 0 || oldy == 0) {
			return;
		} else if (oldx == mulx && oldy == muly) {
			return;
		} else {
			int w = 0;
			int h = 0;
			BigDecimal bdec = null;

			bdec = new BigDecimal(dms.width);
			bdec = bdec.divide(new BigDecimal(oldx), 0, BigDecimal.ROUND_CEILING).multiply(bDMulx);
			w = bdec.intValue();

			bdec = new BigDecimal(dms.height);
			bdec = bdec.divide(new BigDecimal(oldy), 0, BigDecimal.ROUND_CEILING).multiply(bDMuly);
			h = bdec.intValue();

			cpn.setSize(w, h);
		}
	}

	/**
	 * Handles each selectable column whose edit component is an overlay text. When the given
	 * components include an overlay text with the same data type, the editor's text becomes the
	 * grid's selected value at row 0 of that column. Any exception is logged and ends the pass; a
	 * null component array does nothing.
	 */
	public static void setTextToTextOverlay(ScsGrid2 sgrid, Component[] cpn) {
		if (cpn != null) {
			try {
				for (int i = 0; i < sgrid.getColumnSettings().length; i++) {
					if (sgrid.getColumn(i).getEditComponent() instanceof ScsGOverlayText) {
						Column col = sgrid.getColumn(i);
						if (col.isSelectable()) {
							for (int x = 0; x < cpn.length; x++) {
								if (cpn[x] instanceof ScsGOverlayText) {
									if (sgrid.getColumn(i).getDataType() == ((ScsGOverlayText) cpn[x]).getDataType()) {
										ScsGOverlayText text = (ScsGOverlayText) sgrid.getColumn(i).getEditComponent();
										if (text != null) {
											text.setText(sgrid.getGridCellSelected(0, i));
										}

									}
								}
							}
						}
					}
				}
			} catch (Exception e) {
				IFisdSystem.println("Exception at setTextToTextOverlay : ScreenFunction");
			}
		}
	}

	/**
	 * @return Returns the oldMulx.
	 */
	public static double getOldMulx() {
		// setMultiplierScreen writes the old factors before computing new ones, and these setters
		// can also write them directly; within this class they are read only through these
		// getters.
		return oldMulx;
	}

	/**
	 * @param oldMulx
	 *            The oldMulx to set.
	 */
	public static void setOldMulx(double oldMulx) {
		ScreenFunction.oldMulx = oldMulx;
	}

	/**
	 * @return Returns the oldMuly.
	 */
	public static double getOldMuly() {
		return oldMuly;
	}

	/**
	 * @param oldMuly
	 *            The oldMuly to set.
	 */
	public static void setOldMuly(double oldMuly) {
		ScreenFunction.oldMuly = oldMuly;
	}

	/**
	 * @return Returns the oldMulf.
	 */
	public static double getOldMulf() {
		return oldMulf;
	}

	/**
	 * @param oldMulf
	 *            The oldMulf to set.
	 */
	public static void setOldMulf(double oldMulf) {
		ScreenFunction.oldMulf = oldMulf;
	}
}
