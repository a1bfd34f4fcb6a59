package fws.ifisd.scs.awt;

import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.io.Serializable;

/**
 * A subclass to create special behaviors of a ScsGOverlayText framework.
 * 
 * @see fws.ifisd.scs.awt.ScsGOverlayText
 */                   
public class ScsGOverlayPasswd extends ScsGOverlayText implements KeyListener, FocusListener, TextListener, Serializable 
  {
  private KeyListener keyListener = null;
  private FocusListener focusListener = null;
  private TextListener textListener = null;

  /**
   * Key event handler to manage cursor movement beyond text boundaries.
   * 
   * @see java.awt.event.KeyListener
   */
  public void keyPressed(KeyEvent evt) { 
    if (keyListener != null) {
      // The listener gets a copy whose source is this component; consuming the copy also consumes
      // the original key.
      KeyEvent e = new KeyEvent(this, evt.getID(), evt.getWhen(), evt.getModifiers(),evt.getKeyCode(), evt.getKeyChar());
      keyListener.keyPressed(e);
      
      if (e.isConsumed()) { evt.consume(); return; }
      }
   
    switch(evt.getKeyCode()) { 
      case KeyEvent.VK_TAB:         
        grid.requestFocus();
        grid.dispatchEvent(evt);
        break;
      case KeyEvent.VK_UP:
        // On the first row the up key is consumed and goes nowhere; otherwise the grid moves the
        // selection and the new text is selected.
        if (row != 0) {
          grid.requestFocus();
          grid.keyPressed(evt);
          evt.consume();
          tf.selectAll();
          }
        else
          evt.consume();
        break;
      case KeyEvent.VK_DOWN:
        // On the last row the down key is consumed; otherwise the grid moves down.
        if (row != grid.getTotalRows() - 1) {
          grid.requestFocus();
          grid.keyPressed(evt);
          evt.consume();
          tf.selectAll();
          }
        else
          evt.consume();
        break;
      case KeyEvent.VK_ENTER: 
        super.doAction(); 
        break;
      // Escape reloads the saved cell text, discarding what was typed.
      case KeyEvent.VK_ESCAPE: startEdit(row, col); break;
      }
    }


  /** 
   * Set the key event listener, forwards the event on each key press.
   */
  public void setKeyListener(KeyListener kl) { keyListener = kl; super.setKeyListener(kl); }
  
  /**
   * Sets the text event listener.
   */
  public void setTextListener(TextListener tl) { textListener = tl; super.setTextListener(tl); }
  
  /** 
   * Loads the cell text into the text field, then focuses and selects it.
   * 
   * @see fws.ifisd.scs.awt.ScsGComponent
   */
  public void startEdit(int row, int col) {
    this.row = row;
    this.col = col;
    
    // The original text is kept in savetext so it can be restored when editing is abandoned.
    savetext = grid.getGridCell(row, col);
    
    if (savetext != null)
      tf.setText(savetext);
    else
      tf.setText(new String());
      
    tf.requestFocus();
    tf.selectAll();
    }
  
  public void textValueChanged(TextEvent evt) {
    super.textValueChanged(evt);
    }
  }
