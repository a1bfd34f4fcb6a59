/*
 * Holds a single component in the centre of a BorderLayout panel and paints a frame around it in
 * one of six styles, optionally with a text label set into the top edge. Every add overload first
 * passes its argument to setComponent, which clears all children and places that component at
 * Center. getInsets and getPreferredSize reserve inset plus border width on each side, plus one
 * font height on top when there is a label. paint draws the frame, then the label, then the
 * children. Listeners registered through the add*Listener overrides are recorded so that unleash,
 * which finalize also calls, can remove them later.
 */
package fws.ifisd.wizard.utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ComponentListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.BitSet;
import java.util.Vector;

/**
 * <PRE>
 * 각종 border를 그려주는 class
 * </PRE>
 */
public class Border extends Panel {
  /**
   * Style codes accepted by setStyle; any other value makes setStyle throw
   * IllegalArgumentException. paint draws nothing for NO_BORDER.
   */
  public final static int LINE          = 0;
  public final static int BEZEL_RAISED  = 1;
  public final static int BEZEL_LOWERED = 2;
  public final static int GROOVED       = 3;
  public final static int EMBOSSED      = 4;
  public final static int NO_BORDER     = 5;

  private Component component;
  private String label;
  private boolean labelOn;
  private int inset;
  private int style;
  private int width;
  private boolean highContrast;
  /**
   * Bit i is set when child i was enabled at the time setEnabled ran, so that re-enabling restores
   * only those children.
   */
  private BitSet AbleSet = new BitSet();
  /**
   * Every listener passed through the add*Listener overrides, kept so unleash can remove it again.
   */
  private Vector llist = new Vector();
/**
 <PRE>
   component 없이 GROOVED 형태의 border 생성
   component는 나중에 설정
 </PRE>
*/
  public Border() {
    this(null, "", GROOVED);
  }

/**
   <PRE>
   주어진 component위에 GROOVED 형태의 border 생성.
   @param c border 안에 놓일 Component
   이 값이 null이라면 border의 크기는 200x150으로 설정됩니다.
   </PRE>
*/
  public Border(Component c) {
    this(c, "");
  }
/**
  <PRE>
  border 형태 중 1개를 선택할 수 있습니다.
   @param c border 안에 놓일 Component
   이 값이 null이라면 border의 크기는 200x150으로 설정됩니다.
   @param borderType Border drawing style
   @see Border#LINE Border#LINE
   @see Border#BEZEL_RAISED Border#BEZEL_RAISED
   @see Border#BEZEL_LOWERED Border#BEZEL_LOWERED
  </PRE>
*/
  public Border(Component c, int borderType) {
    this(c, "", borderType);
  }
/**
   <PRE>
   주어진 Component위에 주어진 String을 label로 가지는 border 생성
   @param c border 안에 놓일 Component
   이 값이 null이라면 border의 크기는 200x150으로 설정됩니다.
   @param s Border에 적용될 문자열 label
    </PRE>
 */
  public Border(Component c, String s) {
    this(c, s, GROOVED);
  }

/**
   <PRE>
     inset 5로 border를 생성한다.
   </PRE>
*/

  public Border(Component c, String s, int borderType) {
    this(c, s, borderType, 5);
  }
/**
   <PRE>
   Component위의 주어진 문자열 및 drawing style로 각종 border를 생성한다.
   @param c border 안에 놓일 Component
   이 값이 null이라면 border의 크기는 200x150으로 설정됩니다.
   @param s Border에 적용될 String label
   @param borderType Border drawing style ( Border.LINE, Border.BEZEL_RAISED, Border.GROOVED 등 )
   @param i border와 component 사이의 inset (음수는 0으로 처리)
   </PRE>
*/
  public Border(Component c, String s, int borderType, int i) {
    // The layout must be a BorderLayout, because the setLayout override ignores any other manager.
    setLayout(new BorderLayout());
    setFont(new Font("Dialog", Font.PLAIN, 12));
    // When c is null, setComponent sees no change from the initial null field and adds no child.
    setComponent(c);
    labelOn = true;
    label = s;
    setStyle(borderType);
    // A negative inset is stored as 0.
    inset = Math.max(0, i);
    width = 1;
    doLayout();

    // With no child, the preferred size would cover only the frame, so the panel is given a fixed
    // 200x150 size.
    if (c == null)
      setSize(200, 150);
  }

  /**
   * Each add overload makes its argument the framed component before delegating, which replaces
   * any earlier child.
   */
  public Component add(Component component) {
    setComponent(component);
    return super.add(component);
  }

  public Component add(Component component, int index) {
    setComponent(component);
    return super.add(component, index);
  }

  public void add(Component component, Object object) {
    setComponent(component);
    super.add(component, object);
  }

  public void add(Component component, Object object, int index) {
    setComponent(component);
    super.add(component, object, index);
  }

  public Component add(String s, Component component) {
    setComponent(component);
    return super.add(s, component);
  }

  public void addComponentListener(ComponentListener cl) {
    llist.addElement(cl);
    super.addComponentListener(cl);
  }

  public void addFocusListener(FocusListener fl) {
    llist.addElement(fl);
    super.addFocusListener(fl);
  }

  public void addKeyListener(KeyListener KL) {
    llist.addElement(KL);
    super.addKeyListener(KL);
  }

  public void addMouseListener(MouseListener ml) {
    llist.addElement(ml);
    super.addMouseListener(ml);
  }

  public void addMouseMotionListener(MouseMotionListener mml) {
    llist.addElement(mml);
    super.addMouseMotionListener(mml);
  }

  /**
   * Validates the child when it is a Container, then calls Container.layout() directly. This
   * class's own layout() calls back into doLayout, so using the super call keeps the two from
   * recursing.
   */
  public void doLayout() {
    if (component instanceof Container) {
      component.validate();
    }
    super.layout();
  }

  /**
   * Shrinks r by one pixel on every side, then draws width nested lowered 3D rectangles in shades
   * derived from the background. With high contrast on, black lines are drawn over the top and
   * left edges, starting one pixel in when width > 1.
   */
  private void drawBezelLowered(Graphics g, Rectangle r) {
    r.x++;
    r.y++;
    r.width -= 2;
    r.height -= 2;
    Color color = getBackground();
    g.setColor(color);
    for (int i = 0; i < width; i++) {
        g.draw3DRect(r.x + i, r.y + i, (r.width - i * 2), (r.height - i * 2), false);
    }
    if (highContrast) {
      g.setColor(Color.black);
      for (int j = width > 1 ? 1 : 0; j < width; j++) {
        g.drawLine(r.x + j, r.y + j, r.x + j,  r.y + r.height - j);
        g.drawLine(r.x + j,  r.y + j, r.x + r.width - j - 1, r.y + j);
      } 
    }
  }
  
  private void drawBezelRaised(Graphics g, Rectangle r) {
    r.x++;
    r.y++;
    r.width -= 2;
    r.height -= 2;
    g.setColor(getBackground());
    for (int i = 0; i < width; i++) {
      g.draw3DRect(r.x + i, r.y + i, r.width - i * 2, r.height - i * 2, true);
    }
    if (highContrast) {
      g.setColor(Color.black);
      // Sets the count of black bottom and right lines: width 1 gives 1 line, and width 3 gives 2.
      int j = width > 1 ? width - 1 : 1;
      for (int k = 0; k < j; k++) {
        g.drawLine(r.x + k + 1, r.y + r.height - k, r.x + r.width - k - 1, r.y + r.height - k);
        g.drawLine(r.x + r.width - k, r.y + r.height - k, r.x + r.width - k, r.y + k);
      }
    }
  }

  /**
   * Draws an outer raised rectangle with a lowered one inset by width inside it, which is the
   * reverse order of drawGrooved.
   */
  private void drawEmbossed(Graphics g, Rectangle r) {
    g.setColor(getBackground());
    g.draw3DRect(r.x, r.y, r.width, r.height, true);
    g.draw3DRect(r.x + width, r.y + width, r.width - width * 2, r.height - width * 2, false);
    if (highContrast) {
      g.setColor(Color.black);
      g.drawLine(r.x + 1, r.y + r.height, r.x + r.width, r.y + r.height);
      g.drawLine(r.x + r.width, r.y + r.height, r.x + r.width, r.y);
      g.drawLine(r.x + width, r.y + width, r.x + r.width - width - 1, r.y + width);
      g.drawLine(r.x + width, r.y + width, r.x + width, r.y + r.height - width);
    }
  }

  private void drawGrooved(Graphics g, Rectangle r) {
    g.setColor(getBackground());
    g.draw3DRect(r.x, r.y, r.width, r.height, false);
    g.draw3DRect(r.x + width, r.y + width, r.width - width * 2, r.height - width * 2, true);
    if(highContrast){
      g.setColor(Color.black);
      g.drawLine(r.x, r.y, r.x, r.y + r.height);
      g.drawLine(r.x, r.y, r.x + r.width - 1, r.y);
      g.drawLine(r.x + width + 1, r.y + r.height - width, r.x + r.width - width, r.y + r.height - width);
      g.drawLine(r.x + r.width - width, r.y + width, r.x + r.width - width, r.y + r.height - width);
    }
  }

  /**
   * Unlike the other styles, which take their shades from the background, the plain line is drawn
   * in the foreground colour, as width nested one-pixel rectangles.
   */
  private void drawLine(Graphics g, Rectangle r) {
    g.setColor(getForeground());
    for (int i = 0; i < width; i++) {
      g.drawRect(r.x + i, r.y + i, r.width - i * 2, r.height - i * 2);
    }
  }

  public void finalize() throws Throwable {
    unleash();
  }

  public Component getComponent() {
    return component;
  }

  public int getInset() {
    return inset;
  }

  /**
   * Uses inset + width on every side; for example, inset 5 and width 1 give 6. The top gains one
   * font height whenever the label text is non-empty, whatever labelOn is set to.
   */
  public Insets getInsets() {
    int i = inset + width;
    Insets insets1 = new Insets(i, i, i, i);
    if (label != null && label.length() > 0) {
      FontMetrics fontmetrics = getFontMetrics(getFont());
      insets1.top += fontmetrics.getHeight();
    }
    return insets1;
  }

  public String getLabel() {
    return label;
  }

  /**
   * Adds the frame to the child's preferred size. For example, a 100x40 child with inset 5 and
   * width 1 gives 112x52, plus one font height in height when the label is shown.
   */
  public Dimension getPreferredSize() {
    Dimension dimension = new Dimension();
    if (component != null) {
      dimension.setSize(component.getPreferredSize());
    }
    dimension.width += inset * 2 + width * 2;
    dimension.height += inset * 2 + width * 2;
    if (labelOn && label != null && label.length() > 0) {
      FontMetrics fontmetrics = getFontMetrics(getFont());
      dimension.height += fontmetrics.getHeight();
    }
    return dimension;
  }

  public int getStyle() {
    return style;
  }
  
  public int getBorderWidth() {
    return width;
  }
  
  /**
   * The older AWT method names insets() and preferredSize() delegate to the newer ones, so both
   * give the same values.
   */
  public Insets insets() {
    return getInsets();
  }

  public boolean isHighContrastOn() {
    return highContrast;
  }

  public boolean isLabelOn() {
    return labelOn;
  }

  public void layout() {
    doLayout();
  }

  /**
   * When a label is shown, the frame's top edge is lowered by half the font height plus 2. For
   * example, with a font height of 16 it starts at y = 10, level with the middle of the text. The
   * width - 1 and height - 1 sizes keep the right and bottom lines inside the panel.
   */
  public void paint(Graphics g) {
    Dimension dimension = getSize();
    g.setFont(getFont());
    FontMetrics fontmetrics = g.getFontMetrics();
    int i = 0;
    int j = fontmetrics.getHeight();
    if (labelOn && label != null && label.length() > 0)
        i = j / 2 + 2;
    Rectangle rectangle = new Rectangle(0, i, dimension.width - 1, dimension.height - 1 - i);
    switch (style)  {
    case LINE:
      drawLine(g, rectangle);
      break;

    case BEZEL_RAISED:
      drawBezelRaised(g, rectangle);
      break;

    case BEZEL_LOWERED:
      drawBezelLowered(g, rectangle);
      break;

    case GROOVED:
      drawGrooved(g, rectangle);
      break;

    case EMBOSSED:
      drawEmbossed(g, rectangle);
      break;

    case NO_BORDER:
    default:
      break;
    }
    if (labelOn && label != null && label.length() > 0) {
      int k = fontmetrics.stringWidth(label);
      g.setColor(getBackground());
      // Fills a background-coloured strip from x = 8 to cover the frame line behind the text, then
      // draws the label at x = 10 with its baseline at font height - 1.
      g.fillRect(8, 1, k + 3, j);
      g.setColor(getForeground());
      g.drawString(label, 10, j - 1);
    }
    // Children are painted after the frame and label, so they appear on top of them.
    super.paint(g);
  }

  public Dimension preferredSize() {
    return getPreferredSize();
  }

  /**
   * Only a different component triggers the rebuild. removeAll drops every child, not just the
   * previous framed component.
   */
  public void setComponent(Component component) {
    if (this.component != component) {
      this.component = component;
      removeAll();
      setLayout(new BorderLayout());
      add("Center", component);
      doLayout();
    }
  }

  /**
   * Disabling records which children are currently enabled and then disables all of them. Enabling
   * restores only the recorded children and then clears the record. For example, if child 0 is
   * enabled and child 1 is disabled, setEnabled(false) followed by setEnabled(true) re-enables
   * only child 0.
   */
  public void setEnabled(boolean flag) {
    super.setEnabled(flag);
    for(int i = 0; i < getComponentCount(); i++){
      if(getComponent(i).isEnabled())
        AbleSet.set(i);

      if(flag){
        if(AbleSet.get(i))
          getComponent(i).setEnabled(flag);
      } else{
        getComponent(i).setEnabled(flag);
      }
    }
    if(flag){
      AbleSet = new BitSet();
    }
  }

  /**
     <PRE>
   high contrast 설정.
   설정되면 border에 검은 선을 덧그린다.
      @param highContrastOn High Contrast 값
    </PRE>
  */
  public void setHighContrastOn(boolean highContrastOn) {
    highContrast = highContrastOn;
    repaint();
  }

  /**
   * Clamps the value to 0 or more, then re-lays out so the new insets take effect.
   */
  public void setInset(int i) {
    i = Math.max(0, i);
    inset = i;
    validate();
    doLayout();
  }

  /**
    <PRE>
    border의 label을 설정.
    @param label Border에 붙을 문자열
      </PRE>
   */
  public void setLabel(String label) {
    this.label = label;
    repaint();
  }

  /**
<PRE>
   label on/off 설정
   @param labelOn Label On/Off 여부
</PRE>
*/
  public void setLabelOn(boolean labelOn) {
    this.labelOn = labelOn;
    repaint();
  }

  /**
   * A null manager, or any manager that is not a BorderLayout, is silently ignored.
   */
  public void setLayout(LayoutManager layoutManager) {
    if (layoutManager != null && layoutManager instanceof BorderLayout) {
      super.setLayout(layoutManager);
    }
  }

  public void setStyle(int i) { 
    switch(i) {
    case LINE:
    case BEZEL_RAISED:
    case BEZEL_LOWERED:
    case GROOVED:
    case EMBOSSED:
    case NO_BORDER:
      style = i;
      repaint();
      return;
    }
    throw new IllegalArgumentException("Invalid border style: " + i);
  }

  /**
<PRE>
   border width 설정
   @param i Border width
</PRE>
 */
  public void setWidth(int i) {
    // The comparison uses the raw value, so a negative argument is still applied and stored as 0.
    if (i != width) {
      width = Math.max(0, i);
      validate();
      doLayout();
      repaint();
    }
  }

  /**
<PRE>
	등록된 모든 listener를 제거하고 component 등의 참조를 null로 만듦.
</PRE>
*/
  public void unleash() {
    // Each recorded listener is removed once for every listener interface it implements. The list
    // is then emptied and the references to the component and the enable record are dropped.
    int listenerCount = llist.size();
    for (int i = 0; i < listenerCount; i++) {
      Object listener = llist.elementAt(i);

      if (listener instanceof ComponentListener) {
        removeComponentListener((ComponentListener) listener);
      }
      if (listener instanceof FocusListener) {
        removeFocusListener((FocusListener) listener);
      }
      if (listener instanceof KeyListener) {
        removeKeyListener((KeyListener) listener);
      }
      if (listener instanceof MouseListener) {
        removeMouseListener((MouseListener) listener);
      }
      if (listener instanceof MouseMotionListener) {
        removeMouseMotionListener((MouseMotionListener) listener);
      }
    }
    
    llist.removeAllElements();
    component = null;
    AbleSet = null;
  }
}
