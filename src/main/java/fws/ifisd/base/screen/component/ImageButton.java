package fws.ifisd.base.screen.component;

import fws.ifisd.utils.IFisdSystem;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;

/**
 *Image Button Component Class
 */
public class ImageButton extends java.awt.Canvas {
	private String fieldImageFile = new String();
	private boolean fieldPressed = false;
	private Image image;

	/**
	 * Pressing marks the button pressed, and releasing may fire the action. Every change to
	 * "pressed" triggers a repaint.
	 */
	class IvjEventHandler implements java.awt.event.MouseListener, java.beans.PropertyChangeListener {
		public void mouseClicked(java.awt.event.MouseEvent e) {}
		public void mouseEntered(java.awt.event.MouseEvent e) {}
		public void mouseExited(java.awt.event.MouseEvent e) {}
		public void mousePressed(java.awt.event.MouseEvent e) {
			if (e.getSource() == ImageButton.this)
				connEtoM1(e);
		}
		public void mouseReleased(java.awt.event.MouseEvent e) {
			if (e.getSource() == ImageButton.this)
				releasingMouse(e);
		}
		public void propertyChange(java.beans.PropertyChangeEvent evt) {
			if (evt.getSource() == ImageButton.this && evt.getPropertyName().equals("pressed"))
				connEtoM3(evt);
		}
	}

	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Holds all listeners as one AWTEventMulticaster chain. It is null when none are registered.
	 */
	protected transient java.awt.event.ActionListener aActionListener = null;
	private boolean showHandCursor = true;
	private Color backColor = java.awt.SystemColor.control;
	private boolean first = true;
	private boolean fieldImageStretch = true;
	private boolean invisibleIfNoPic = false;

public ImageButton() {
	super();
	initialize();
}
/**
 * @param p1 java.awt.GraphicsConfiguration
 */
public ImageButton(java.awt.GraphicsConfiguration p1) {
	// Does not call initialize(), so no mouse or property listeners are attached and the button
	// does not react to clicks.
	super(p1);
}
public ImageButton(String fileName) {
	super();
	initialize();
	setImageFile(fileName);
}
/**
 * The showHandCursor argument is not stored. The hand cursor set in initialize() stays.
 */
public ImageButton(String fileName, boolean showHandCursor) {
	super();
	initialize();
	setImageFile(fileName);
}
/**
 * @param newListener java.awt.event.ActionListener
 */
public void addActionListener(java.awt.event.ActionListener newListener) {
	aActionListener = AWTEventMulticaster.add(aActionListener, newListener);
}
private void connEtoM1(java.awt.event.MouseEvent arg1) {
	try {
		setPressed(true);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
private void connEtoM3(java.beans.PropertyChangeEvent arg1) {
	try {
		repaint();
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * @param e java.awt.event.ActionEvent
 */
protected void fireActionPerformed(java.awt.event.ActionEvent e) {

	if ( aActionListener == null )
		return;
	aActionListener.actionPerformed(e);

}
/**
 * @return java.awt.Color
 */
public java.awt.Color getBackColor() {
  
	return backColor;
	
}
private static void getBuilderData() {
}
/**
 * Gets the image property (java.awt.Image) value.
 * @return The image property value.
 * @see #setImage
 */
public Image getImage() {
	return image;
}
/**
 * @return java.lang.String
 */
public String getImageFile() {
	return fieldImageFile;
}
/**
 * @return boolean
 */
public boolean getImageStretch() {
	return fieldImageStretch;
}
/**
 * @return java.awt.Dimension
 */
public Dimension getPreferredSize() {
	// Adds 4 pixels for the 2 pixel frame margin on each side. With no image, only the margin size
	// is returned.
	if ( image != null )
		return new Dimension(image.getWidth(this) + 4, image.getHeight(this) + 4); 
	else
		return new Dimension(4, 4);
	
}
/**
 * @return boolean
 */
public boolean getPressed() {
	return fieldPressed;
}
/**
 * @param exception Throwable
 */
private void handleException(Throwable exception) {
}
/**
 * @param mouseEvent java.awt.event.MouseEvent
 */
public void imageButton_MouseEntered(java.awt.event.MouseEvent mouseEvent) {
	
}
/**
 * @param mouseEvent java.awt.event.MouseEvent
 */
public void imageButton_MouseExited(java.awt.event.MouseEvent mouseEvent) {
	
}
/**
 * @throws Exception
 */
private void initConnections() throws java.lang.Exception {
	addMouseListener(ivjEventHandler);
	addPropertyChangeListener(ivjEventHandler);
}
private void initialize() {
	try {
		setName("ImageButton");
		setBackground(java.awt.SystemColor.control);
		setSize(82, 71);
		setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
		initConnections();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * Gets the invisibleIfNoPic property (boolean) value.
 * @return The invisibleIfNoPic property value.
 */
public boolean isInvisibleIfNoPic() {
	return invisibleIfNoPic;
}
/**
 * Gets the showHandCursor property (boolean) value.
 * @return The showHandCursor property value.
 * @see #setShowHandCursor
 */
public boolean isShowHandCursor() {
	return showHandCursor;
}
/**
 * Starts the application.
 * @param args an Array of command-line arguments
 */
public static void main(java.lang.String[] args) {
	try {
		Frame frame = new Frame();
		ImageButton aImageButton;
			aImageButton = new ImageButton();
		frame.add("Center", aImageButton);
		frame.setSize(aImageButton.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			}
		});
		frame.show();
		Insets insets = frame.getInsets();
		frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
		frame.setVisible(true);
	} catch (Throwable exception) {
		System.err.println("Exception occurred in main() of sengtest.ImageButton");
		exception.printStackTrace(System.out);
	}
}
/**
 * @param g java.awt.Graphics
 */
public void paint(Graphics g) {
	
	g.setColor(getBackground());
	Dimension d = getSize();

	// Draw the button frame and image
	g.fillRect(0, 0, d.width, d.height);
	// The raised flag is the inverse of pressed, so the frame looks sunken while the mouse is held
	// down.
	g.draw3DRect(0, 0, d.width - 1, d.height - 1, !getPressed());

	if ( image != null ) {
		int loc;
		if ( getPressed() )
			loc = 3;
		else
			loc = 2;
				
		if(getImageStretch())
		{
				// Stretched images fill the area inside the 2 pixel frame, e.g. an 82x71 button
				// draws the image at 77x66.
				g.drawImage( image, 2, 2, d.width-5, d.height-5, this);
		}
		else
		{
				g.drawImage( image, 0, 0, this);
		}
	}

	
}
/**
 * Fires the action when the button is released over itself.
 * @param event java.awt.event.MouseEvent
 */
private void releasingMouse(java.awt.event.MouseEvent event) {
	try {
		// The action fires only if the release happens inside the button's bounds after a press.
		// Dragging off the button cancels it.
		if ( getPressed() && contains( event.getX(), event.getY() ) )
			fireActionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,""));
		setPressed(false);
	} catch (Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * @param newListener java.awt.event.ActionListener
 */
public void removeActionListener(java.awt.event.ActionListener newListener) {
	aActionListener = AWTEventMulticaster.remove(aActionListener, newListener);
}
/**
 * The button never takes the focus.
 */
public void requestFocus()  {
  
}
/**
 * @param newBackColor java.awt.Color
 */
public void setBackColor(Color newBackColor) {
	
	backColor = newBackColor;
	
}
/**
 * Greys the button out and drops the hand cursor while disabled.
 * @param flag boolean
 */
public void setEnabled(boolean flag) {
	
	// Saves the background once, before the first greying, so enabling again can restore the
	// original colour.
	if (first == true) {
		backColor = getBackground();
		first = false;
	}
	
	if (flag == false) {
		Color col = new Color(104, 104, 104);
		setBackground( col );
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
	}else{
		setBackground(backColor);
		setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
	}

	super.setEnabled(flag);
}
/**
 * Sets the image property (java.awt.Image) value.
 * @param newImage The new value for the property.
 * @see #getImage
 */

public void setImage(Image newImage) {
	image = newImage;	
}
/**
 * Loads the image from the class path.
 * @param imageFile java.lang.String
 */
public void setImageFile(String imageFile) {

	fieldImageFile = imageFile;
			
	// The leading "/" makes the name resolve from the class path root, not from this class's
	// package.
	java.net.URL url = getClass().getResource("/"+ imageFile);	
	
	try{
		if (url != null)
		{
			image = getToolkit().getImage(url);
			if(image != null )
			{
				// Blocks until the image is fully loaded, so its size is known for
				// getPreferredSize and painting. An interrupt stops the wait silently.
				MediaTracker tracker = new MediaTracker(this);
				tracker.addImage(image, 0);
				try { tracker.waitForAll(); } catch (java.lang.InterruptedException ex) {}	
			}
			else
			{
				IFisdSystem.println("image = null");
			}
		}
		else if (isInvisibleIfNoPic() == true)
		{
			setVisible(false);
		}
		
	}catch(Exception e){
		IFisdSystem.println("Exception in setImageFile");
	}
}
/**
 * @param imageStretch boolean
 */
public void setImageStretch(boolean imageStretch) {

	boolean oldValue = fieldImageStretch;
	fieldImageStretch = imageStretch;

}
/**
 * Sets the invisibleIfNoPic property (boolean) value.
 * @param arg1 The new value for the property.
 * @see #isInvisibleIfNoPic
 */
public void setInvisibleIfNoPic(boolean arg1) {
	invisibleIfNoPic = arg1;
}
/**
 * Loads the image from the given URL.
 * @param imageUrl java.lang.String
 */
public void setImageUrl(String imageUrl) {

	fieldImageFile = imageUrl;

	if ( imageUrl != null )
	{
		try
		{
				java.net.URL url = new java.net.URL(imageUrl);
				image = Toolkit.getDefaultToolkit().createImage(url);
			
		} catch (Exception ex)
		{
			System.out.println("Error : cann't file Image(" + imageUrl + ")");
			ex.printStackTrace();	
		}
		// After a failed URL parse, image still holds any earlier image, which is then waited on
		// again.
		if (image != null) {
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(image, 0);
			try { tracker.waitForAll(); } catch (java.lang.InterruptedException ex) {}
		}
	}
	else if (isInvisibleIfNoPic() == true)
	{
		setVisible(false);
	}
}
/**
 * @param pressed boolean
 */
public void setPressed(boolean pressed) {

	boolean oldValue = fieldPressed;
	fieldPressed = pressed;

	// Fires a "pressed" property change, which the handler turns into a repaint.
	firePropertyChange("pressed", new Boolean(oldValue), new Boolean(pressed));

}
/**
 * @param newShowHandCursor boolean
 */
public void setShowHandCursor(boolean newShowHandCursor) {
	showHandCursor = newShowHandCursor;
	// Turning the hand cursor off also restores the saved background colour.
	if (showHandCursor == false) {
		setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		setBackground(backColor);
	}

}
}
