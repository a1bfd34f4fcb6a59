package pv.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Date;

import pv.util.PVBorder;
import pv.util.PVImage;
import pv.util.PVShadow;

/**
 * Edit-field with a Date value, like PVDateLong, plus a button that
 * pops up a PVCalendar in a window of its own.
 * 
 * @see PVDate
 * @see PVDateLong
 * @see PVCalendar
 */
public  class PVDateLongPlus extends PVDateLong {
/** Fired when the popup calendar was opened.  */      public final static int OPENED = 8;
/** Fired when the popup calendar was closed.  */      public final static int CLOSED = 16;
protected PVCalendar m_cal;
protected transient Window m_win;
    private Color m_clrBut;
    private int   m_iButBo=2031633;
    /**
     * Default 0x401000 means one calendar month (bits 12-15) and triangle style 2 (bits 21-23).
     * The low bits hold runtime state: 1 open, 2 refocus the field on close, 8 no focus or date
     * hand-over, 0x20 pointer over the button, 0x40 button cursor shown, 0x80 press opened the
     * calendar.
     */
    int  m_flags = 0x401000;
private int m_XY = -1;
private transient Image m_img,m_img3;
private transient int m_iButL,m_iButW;
/**
 * Static, so these cursors are shared by every instance.
 */
private static transient Cursor m_curT=null,m_curB=null;
/**
 * An empty component.
 */
public PVDateLongPlus(Date a) {
    super(a);
    }
/**
 * An empty component. (Wouldn't even be a space in Display Mode)
 */
public PVDateLongPlus() {
    this((Date)null);
    }
protected void init0() {
    super.init0();
    // Runtime state bits start cleared; the settings in the upper bits are kept.
    m_flags &= ~0x7f;
    isCal();
    } 
public void paint(Graphics g) {
    if (g == null) return;  
    drawButt(g);
    super.paint(g);
    }
protected Rectangle myRect() {
    Rectangle r = super.myRect();
    r.width -= m_iButW;
    if (getButtonInFront()) 
        r.x += m_iButW;
    return r;
    }
/**
 * Creates the popup calendar once.
 */
private synchronized void isCal() {
    if (m_cal != null) return;
    m_cal = new PVCalendar() {
      public void fireAction(int i) {
        // The calendar's event kind is in the top 5 bits of its action code.
        int id = i >>> 27;
        switch(id) {
        case 0:
            break;
        case 8:
            PVDateLongPlus.this.m_flags = PVDateLongPlus.this.m_flags & ~2 | 0x14;
            break;
        case 16:
            // Not closed while the pointer is over the button or a press on it is pending, so that
            // press can close the calendar itself.
            if ((PVDateLongPlus.this.m_flags & 0xa0) == 0) 
                PVDateLongPlus.this.closeCalendar(false);
            break;
        default:
            // Bit 2 makes closeCalendar give the focus back to this field.
            PVDateLongPlus.this.m_flags = PVDateLongPlus.this.m_flags & ~0x10 | 2;
            PVDateLongPlus.this.closeCalendar(id != 4);  // event 4 closes without taking the date
            break;
            }}};   
    m_cal.setVisible(false);
    m_cal.setRangeSelection(false);
    m_cal.setMultiSelection(false);
    m_cal.setNumberOfMonths(getCalendarMonths());
    }
void doRect(Rectangle r) {  
    // Example: height 21 gives 21 / 3 + 8 = 15 (already odd); height 24 gives 16, made 17.
    int j = getButtonWidth() < 0 ? ((r.height / 3) + 8) | 1 : getButtonWidth();      // default: a third of the height plus 8, made odd
    r.width -= (j);
    if (getButtonInFront()) 
        r.x += (j);
    super.doRect(r);
    }
/**
 * Draws the button into an image and copies it onto the component.
 * With a null Graphics the component's own Graphics is used.
 */
private void drawButt(Graphics g) {  
    boolean b = (g == null);

    if (b && (m_flag1 &2) == 0) return;   // without a Graphics, only after it was painted once
    Rectangle r = new Rectangle(getSize());
    int j = getButtonWidth() < 0 ? ((r.height / 3) + 8) | 1 : getButtonWidth();      // default: a third of the height plus 8, made odd
    m_iButW = j;
    m_iButL = getButtonInFront() ? 0 : (r.width - (j));
    r.width = j;

    // The cached image is dropped when the button size changed.
    if (m_img != null && (m_img.getWidth(null) != m_iButW || m_img.getHeight(null) != r.height))
        m_img = null;
    if (m_iButW <=0 || r.height <=0) return;  
    if (m_img == null) 
        m_img = createImage(m_iButW,r.height);

    Graphics ig = m_img.getGraphics();
    if (ig == null) return;  

    ig.setColor(getBackground());
    ig.fillRect(r.x,r.y,r.width,r.height);   
    if (getShadow() >0) 
        new PVShadow(ig,r, getShadowColor(),getShadow(),getShadowWidth());
    // While the calendar is open, the two 15-bit halves of the border code are swapped.
    new PVBorder(ig, r, (m_flags &1) != 0 ? (m_iButBo <<15 & 0x3fff8000) | (m_iButBo>>15 & 0x7fff) : (m_iButBo & 0x3fffffff), getButtonColor());
        ig.setColor(getButtonColor());
        ig.fillRect(r.x,r.y,r.width,r.height);    
    j = -1;
    if (m_img3 != null)  {
        r.x += (r.width - m_img3.getWidth(null)) / 2;     
        r.y += (r.height - m_img3.getHeight(null)) / 2;  
        ig.drawImage(m_img3,r.x,r.y,null); }
    else switch (getTriangle()) {
        case 0:             break;
        case 2:             j = 37; break;
        case 3:             j = 69; break;
        case 4:             j = 101; break;
        case 5:             j = 0; break;
        default:            j = 5; break;
        }
    if (j >= 0) {
        if (r.width > r.height) r.width = r.height; 
        else  r.y += ((r.height-r.width) / 2);      // narrow button: center the triangle vertically
        if (j >0) r.y += (r.width>>2);      
        // Adds 16 to the triangle style while the calendar is open (bit 1 shifted left by 4).
        PVImage.triangle(ig,getButtonColor(), null, r.x, r.y, r.width, j | (m_flags<<4 & 16));
        }
    ig.dispose();
    if (b && (g = getGraphics()) == null) return;
    // Bit 2 of m_flag1 is set only after a completed draw, which lets later calls without a
    // Graphics redraw.
    m_flag1 &= (~2);
    g.drawImage(m_img,m_iButL,0,this);
    if (b) g.dispose();
    m_flag1 |= (2);
    }
public void setEnabled(boolean b) {
    super.setEnabled(b);
    m_curT = getCursor();
    }
private void doCursor(int x) {
    if (m_curT == null) m_curT = getCursor();
    if (m_curB == null) m_curB = new Cursor(Frame.DEFAULT_CURSOR);
    // Inclusive on both ends, so the hit zone is one pixel wider than the button.
    if (x >= m_iButL && x <= m_iButL + m_iButW) {
        m_flags |= (0x20);
        }
    else
        m_flags &= ~(0x20);  
    // Bit 0x40 holds the previous over-button state; the cursor changes only when it differs from
    // bit 0x20.
    if (((m_flags >>1) & 0x20) == (m_flags & 0x20)) return;
    if ((m_flags & 0x20) == 0) {
        setCursor(m_curT);
        m_flags &= (~0x40);
        } 
    else {
        setCursor(m_curB);
        m_flags |= (0x40);    
        }
    }
protected void processMouseMotionEvent(MouseEvent e) {
    if (!isEnabled()) return;
    doCursor(e.getX());
    super.processMouseMotionEvent(e);
    }
protected void processMouseEvent(MouseEvent e) {
    if (!isEnabled() || m_r == null) return;    // m_r can be null
    super.processMouseEvent(e);
    switch (e.getID()) {   
    case  MouseEvent.MOUSE_PRESSED:
        if (!getEditableByCalendar()) return;
        // While the calendar is open, any press closes it without taking its date.
        if ((m_flags & 1) == 0) {
            if ((e.getModifiers() & e.BUTTON1_MASK) != 0 && e.getX() >= m_iButL && e.getX() <= m_iButL + m_iButW) {
                // Bit 0x10 blocks reopening until getCaretRate or a date pick clears it, unless
                // m_flag1's top two bits are 10.
                if ((m_flags & 0x10) == 0 || (m_flag1 & 0xc0000000) == 0x80000000 ) {
                    m_flags &= ~0x10;
                    m_flags |= 0x80;
                    openCalendar(); 
                    }
                }
            }
        else {
            closeCalendar(false);
            }
    break;
    case  MouseEvent.MOUSE_RELEASED:     
        // The calendar gets the focus on release only if this press opened it and bit 8 is clear.
        if ((m_flags & 0x88) == 0x80) {
            m_cal.requestFocus();
            m_flags &= ~0x80;
            }
        break;
    case  MouseEvent.MOUSE_ENTERED:
        doCursor(e.getX());
        break;
    case  MouseEvent.MOUSE_EXITED:
        m_flags &=  (~0x20);  
        break;
        } 
    }
protected void processFocusEvent(FocusEvent e) {
  if (e.getID() == FocusEvent.FOCUS_LOST) {
    stopCaret();
    if ((m_flags & 1) != 0) 
      return;         // calendar is open, keep the field's focus state
    }
  super.processFocusEvent(e);
  }  
public int getCaretRate() {
  m_flags &= (~0x10);
  return super.getCaretRate();
  }
public void removeNotify()   {
  // The date is taken over before the window goes away with the peer.
  closeCalendar(true);
  m_flags  &=  (~0x7f);
  super.removeNotify();
  }

/**
 * Does nothing by default.  Override to move the calendar's position,
 * which is passed in r.
 */
public   void  adjustXY(Rectangle r) {}
/**
 * If this is null,  then you're not using it.
 */
public   Point getCalendarLocation() {
    if (m_XY == -1) return null;
    // X and y are packed in 10 bits each (0 to 1023). Example: (100, 50) is stored as 100 | 50 <<
    // 10 = 51300. Packed values are never negative, so -1 can only mean unset.
    return new Point((m_XY & 0x3ff),(m_XY >> 10)& 0x3ff);
    }
public   void  setCalendarLocation(Point b) {
    m_XY = (b==null) ? -1 : ((b.x & 0x3ff) | (b.y & 0x3ff) <<10);
    }
public   int getCalendarWidth() {
    isCal();
    return m_cal.getSize().width;
    }
public   void  setCalendarWidth(int b) {
    isCal();
    m_cal.setSize(b,m_cal.getSize().height);
    }
public   int getCalendarHeight() {
    isCal();
    return m_cal.getSize().height;
    }
public   void  setCalendarHeight(int b) {
    isCal();
    m_cal.setSize(m_cal.getSize().width,b);
    }
public   int   getCalendarMonths() {
    return (m_flags >>12)& 0xf;
    }
public   void  setCalendarMonths(int a) {
    // Only 4 bits, so 0 to 15 months; 17 would store 1.
    m_flags = (m_flags & (~0xf000)) | (a<<12 & 0xf000);
    isCal();
    m_cal.setNumberOfMonths(a & 0xf);
    }
public PVCalendar getCalendarObject() {
    isCal();
    return m_cal;
}
public   boolean getWaitForCalendarDate() {
    return ((m_flags & 0x40000000) == 0 ? false : true);
    }
public   void  setWaitForCalendarDate(boolean b) {
    if (b)  
        m_flags |=  0x40000000;
    else
        m_flags &=  (~0x40000000);
    }
public   boolean getButtonInFront() {
    return ((m_flags & 0x80000000) == 0 ? false : true);
    }
public   void  setButtonInFront(boolean b) {
    if (b) 
        m_flags |=  0x80000000;
    else
        m_flags &=  ~0x80000000;
    invalidate();
    }
public   boolean getEditableByCalendar() {
    return ((m_flags & 0x800) != 0 ? false : true);
    }
public   void  setEditableByCalendar(boolean b) {
    if (b) 
        m_flags &=  ~0x800;
    else
        m_flags |=  0x800;
    }
/**
 * Returns -1 if it's smart,  else a width.  Zero means it doesn't show.
 */
public   int    getButtonWidth() {
    // Stored as width + 1 in 6 bits, so a zero field means automatic width.
    if ((m_flags & (0x3f000000)) == 0)
        return -1;
    return ((m_flags >>24 & 0x3f) -1);
    }
public   void  setButtonWidth( int size) {
    m_flags &= (0xc0ffffff);
    if (size >= 0) {
        // Example: 12 is stored as 13 and read back as 12. Negative sizes select automatic width.
        if (size >60) size = 60;
        m_flags |= ((size +1)<<24);
        }
    invalidate();
    }
public Color getButtonColor() {
    return (m_clrBut == null ?  Color.lightGray : m_clrBut);
    }           
public void  setButtonColor(Color clr) {
    m_clrBut = clr;
    drawButt(null);
    }
public   int    getTriangle() {
    return (m_flags >>21 & 0x7);
    }
public   void  setTriangle( int size) {
    m_flags &= (0xff1fffff);
    m_flags |= ((size & 7)<<21);
    drawButt(null);
    }
public   int   getButtonBorder() {
    return m_iButBo;
    }
public   void setButtonBorder(int a) {
    m_iButBo = a;
    drawButt(null);
    }
public   void setImage(Image img) {
    m_img3 = img;
    drawButt(null);
    }
public   Image getImage() {
    return m_img3;
    }
/**
 * If the calendar is open, close it.
 * With setDate the calendar's date is taken over, if it differs.
 * Returns false if no calendar was open, or if it has to wait for a date.
 */
public boolean closeCalendar(boolean setDate) {
  if (m_win == null) 
    return(false); 
  // With waiting on, a close without a date keeps the calendar open and focused.
  if (setDate == false && getWaitForCalendarDate()) {
    m_cal.requestFocus();
    return(false);
    }
  
  m_flags &= (~5);
  drawButt(null);
  // Refocus only when a date pick set bit 2 and bit 8 is clear.
  if ((m_flags & 0xa) == 2) 
    requestFocus();
  m_cal.setVisible(false);
  m_win.removeAll();
  m_win.dispose();
  m_win = null;
  if (((m_flags & 8) == 0) && setDate) {
    Date d = getDate();
    // An unchanged date is not set again and fires no change; CLOSED is fired either way.
    if (d == null || !d.equals(m_cal.getSelDate())) {
      setDate(m_cal.getSelDate());
      fireChange();
      }
    }
  fireAction(CLOSED);
  return true; 
  }
/**
 * Opens the calendar in a window of the enclosing Frame, below the field
 * or at the calendar location.  Returns false if it's already open or
 * there's no Frame.
 */
public   boolean openCalendar() {
  isCal();
  if (m_win != null || m_cal == null) 
    return(false); 
  Rectangle r = getBounds();
  Component c = this;
  Frame w;
  // Adds each parent's offset, the Frame's included, so r ends in screen coordinates.
  while (true) {
      if (c instanceof Frame) {
         w = (Frame)c;
         break;
         }
      c = c.getParent();
      if(c   == null)  
        return(false); 
      r.x += c.getBounds().x;
      r.y += c.getBounds().y;
      } 
  // adjustXY receives the field's own rectangle. A stored location is used as given, without
  // adjustXY.
  if (m_XY == -1) {
    adjustXY(r);
    r.y += r.height;        // after adjustXY()
    }
  else {
    r.x = m_XY & 0x3ff;
    r.y = (m_XY >> 10)& 0x3ff;
    }
   m_win = new Window(w);
  if (m_win ==  null) return false;
  m_win.setBackground(getBackground()); 
  m_win.show();
  m_win.setLayout(null);  
  m_win.add(m_cal);
  m_flags |= (1);
  drawButt(null);
  r.width =  m_cal.getSize().width;
  r.height =  m_cal.getSize().height;
  Dimension d = getToolkit().getScreenSize();
  // If the calendar and a 40 pixel margin don't fit below, it goes above the field. Example:
  // screen height 768, r.y 720, field height 20, calendar height 150 gives 720 + 150 + 40 > 768,
  // so r.y = 720 - 171 = 549.
  if ((r.y + r.height) + 40 > d.height) {
      r.y -= (getSize().height + r.height +1);
      }
  if ((r.x + r.width) > d.width +5) {
      r.x = d.width - r.width -5;
      }
  if ((r.y + r.height) + 40 > d.height) {
      r.y = d.height - r.height -40;
      }
  // Clamped last, so the top-left corner always stays at least 5 pixels inside the screen.
  if (r.y < 5)    r.y = 5;
  if (r.x < 5)    r.x = 5;
  m_win.setBounds(r);
  m_cal.setSelDate(getDate());
  m_cal.setVisible(true);
  if ((m_flags & 8) == 0) {
      m_cal.requestFocus(); 
      }
  fireAction(OPENED); 
  return true;
  }
/**
 * Events 101 and 102 set and clear a flag that keeps the calendar from
 * taking the focus when opened and its date when closed.
 * Other events go to the superclass.
 */
public void fireAction(int id) {
  // 101 and 102 are consumed here and never passed on.
  switch(id) {
    case 101:
        m_flags |=(8);
        return;
    case 102:
        m_flags &= ~(8);
        return;
        }
  super.fireAction(id);
  }
protected void processKeyEvent(KeyEvent e) {
  super.processKeyEvent(e);
  // Down arrow opens the calendar only together with some modifier key.
  if (e.getKeyCode() == KeyEvent.VK_DOWN && e.getID() == KeyEvent.KEY_PRESSED &&  e.getModifiers() !=0 && getEditableByCalendar()) {
    openCalendar();
    }}
}
