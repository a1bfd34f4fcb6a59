/*
 * Applet that shows a legend of colour codes, drawing each code beside a label of example text in
 * that code's colours. init reads the Schema number, fills the static color_detail map from code
 * to example text, and stores the keys of a DefaultSchema, sorted, in the static color_codelist.
 * paint then walks color_codelist, takes each code's ColorField from a new DefaultSchema for its
 * colours, and lays the labels out top to bottom in columns 250 pixels wide. paint reads both
 * static fields, so init has to run first; main hosts the applet in a window.
 */
package fws.ifisd.applet;

import fws.ifisd.base.component.ColorField;
import fws.ifisd.base.component.DefaultSchema;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.Parameter;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Toolkit;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

public class ColorSchema extends java.applet.Applet {
    /**
     * Maps each code to its example text; it is static, so a later init of any instance replaces
     * it for all.
     */
    public static Properties color_detail;
    /**
     * Holds the codes to show in String.compareTo order; paint lays them out in this order.
     */
    public static Vector color_codelist;
	/**
	 * 1 or 2 selects which entries and which DefaultSchema are used.
	 */
	private int schema = 1;

    public String getAppletInfo() {
        return "ColorSchema\n\nInsert the type's description here.\nCreation date: (29/6/02 13:56:03)\n@author: jdoe\n";
    }
	
	public int getSchema() {
		return schema;
	}
    public void init() {
        DefaultSchema dd = null;
		// Schema is set first because both the entries added below and the choice of DefaultSchema
		// depend on it.
		setSchema(Parameter.getParameterInt(this, "Schema", 1));
        IFisdSystem.println("Use Schema No = " + getSchema());
        color_detail = new Properties();
        color_codelist = new Vector();
        // Entries from here up to the schema check are the same for both schemas.
        color_detail.put("B1", "Data < 0");
        color_detail.put("B2", "Data = Compare Data");
        color_detail.put("B3", "Data > Compare Data");
        ColorSchema.color_detail.put("B4", "Data < Compare Data");
        ColorSchema.color_detail.put("B5", "Data = 0");
        ColorSchema.color_detail.put("B6", "Data = 0");
        ColorSchema.color_detail.put("C1", "Data = Compare Data");
        ColorSchema.color_detail.put("C2", "Data = 0");
        ColorSchema.color_detail.put("C3", "Data = 0");
        ColorSchema.color_detail.put("C4", "Data > Compare Data");
        ColorSchema.color_detail.put("C5", "Data < Compare Data");
        ColorSchema.color_detail.put("D1", "Data= FS_ZERO");
        ColorSchema.color_detail.put("D2", "Data= FS_BUY");
        ColorSchema.color_detail.put("D3", "Data= FS_SELL");
        ColorSchema.color_detail.put("D4", "Data= FS_BUY_TOO");
        ColorSchema.color_detail.put("D5", "Data= FS_SELL_TOO");
        ColorSchema.color_detail.put("D6", "Data= FS_CANCEL");
        ColorSchema.color_detail.put("D7", "Data= FS_APPROVE");
        ColorSchema.color_detail.put("D8", "Data= FS_PUTTHRU");
        ColorSchema.color_detail.put("D9", "Other value");
        ColorSchema.color_detail.put("M1", "Data= FS_MORNING");
        ColorSchema.color_detail.put("M2", "Data= FS_EVENING");
        ColorSchema.color_detail.put("M3", "Data= FS_MORNING_TOO");
        ColorSchema.color_detail.put("M4", "Data= FS_EVENING_TOO");
		// Schemas 1 and 2 give the S and T codes different meanings and counts (S1 to S12 with T1
		// to T4, or S1 to S6 with T1 to T6); any other number adds no S or T entries.
		if (getSchema() == 1) {
            color_detail.put("S1", "Data = 0");
            color_detail.put("S2", "Data = get Ceiling");
            color_detail.put("S3", "Data = get Floor");
            color_detail.put("S4", "Data = Compare Data");
            color_detail.put("S5", "Data > get Ceiling");
            color_detail.put("S6", "Data < get Floor");
            color_detail.put("S7", "CmpD < Data <= 10%CE");
            color_detail.put("S8", "10%FL=< Data < CmpD");
            color_detail.put("S9", "10%FL < Data <= 20%CE");
            color_detail.put("S10", "20%FL=< Data < 10%FL");
            color_detail.put("S11", "Data > 20%Ceiling");
            color_detail.put("S12", "Data < 20%Floor");
            color_detail.put("T1", "Data = Compare Data");
            color_detail.put("T2", "Data > Compare Data");
            color_detail.put("T3", "Data < Compare Data");
            color_detail.put("T4", "Data = -1");
        } else if (getSchema() == 2) {
            color_detail.put("S1", "Data < 0");
            color_detail.put("S2", "Data = Compare Data");
            color_detail.put("S3", "Data > Compare Data");
            color_detail.put("S4", "Data < Compare Data");
            color_detail.put("S5", "Data = get Ceiling");
            color_detail.put("S6", "Data = get Floor");
            color_detail.put("T1", "Compare Data= 1");
            color_detail.put("T2", "Data< 0");
            color_detail.put("T3", "Compare Data= -1");
            color_detail.put("T4", "Data = Compare Data");
            color_detail.put("T5", "Data > Compare Data");
            color_detail.put("T6", "Data < Compare Data");
        }
        // The U, V, W and Z entries are added whatever the schema.
        color_detail.put("U1", "Data = 0");
        color_detail.put("U2", "Data = Compare Data");
        color_detail.put("U3", "Data > Compare Data");
        color_detail.put("U4", "Data < Compare Data");
        color_detail.put("V1", "Data= FS_ZERO");
        color_detail.put("V2", "Data= FS_BUY");
        color_detail.put("V3", "Other value");
        color_detail.put("W1", "Data= FS_ZERO");
        color_detail.put("W2", "Data= FS_BUY");
        color_detail.put("W3", "Data= FS_SELL");
        color_detail.put("W4", "Data= FS_BUY_TOO");
        color_detail.put("W5", "Data= FS_SELL_TOO");
        color_detail.put("W6", "Data= FS_NOT_TRADE");
        color_detail.put("W7", "Other value");
        color_detail.put("Z1", "Data= Compare Data");
        color_detail.put("Z2", "Data> Compare Data");
        color_detail.put("Z3", "Data< Compare Data");

        this.setFont(new java.awt.Font("courier", Font.BOLD, 14));
        // paint() places every label itself, so no layout manager may move them
        setLayout(null);
		// Schema 2 takes its colours from the "fisstdx" set, and schema 1 from the no-argument
		// DefaultSchema.
		if (getSchema() == 1) {
            dd = new DefaultSchema();
		} else if (getSchema() == 2) {
            dd = new DefaultSchema("fisstdx");
		}
        java.util.Enumeration e1 = dd.keys();
        java.util.Enumeration e2 = dd.elements();
        Properties tmp = new Properties();
        int i = 1;
        // insert each key into color_codelist in sorted order
        while (e1.hasMoreElements()) {
            String s = e1.nextElement().toString();
            if (color_codelist.size() > 0) {
                int j;
                // Stops at the first element not less than s, so s goes in front of it. The order
                // is by character, so "S10" sorts before "S2" because '1' is less than '2'.
                for (j = 0; j < color_codelist.size() && s.compareTo(color_codelist.elementAt(j).toString()) > 0; j++) {
                    ;
                }
                if (j < color_codelist.size()) {
                    color_codelist.insertElementAt(s, j);
                } else {
                    color_codelist.addElement(s);
                }
            } else {
                color_codelist.addElement(s);
            }
        }

        // Passes each code, with its position in the sorted list, to IFisdSystem.println.
        for (i = 0; i < color_codelist.size(); i++) {
        	IFisdSystem.println("[" + i + "] Compare Type = " + color_codelist.elementAt(i));
        }
        while (e1.hasMoreElements()) {
        	e1.nextElement().toString();
			i++;
		}
	}
    /**
     * Labels are added on the first paint call and placed again on later ones; unlike init(), any
     * schema other than 1 uses "fisstdx" here.
     */
    public void paint(Graphics g) {
        Vector v = new Vector();
        Toolkit tk = getToolkit();
		tk.getScreenResolution();
        tk.getScreenSize();
        DefaultSchema dd = null;
		if (getSchema() == 1) {
            dd = new DefaultSchema();
		} else {
            dd = new DefaultSchema("fisstdx");
		}
        Enumeration e1 = dd.keys();
        Enumeration e2 = dd.elements();
        int i = 0;
        int j = 0;
        Dimension ds = this.getSize();
        g.drawString("TypeCompare    Example         TypeCompare        Example     TypeCompare      Example       TypeCompare      Example", 1, 20);
        for (int o = 0; o < color_codelist.size(); o++) {
            // BASE1's background is the fallback for codes whose ColorField has no background of
            // its own.
            Color bg = ((ColorField) dd.get("BASE1")).getBackground();
            String s = color_codelist.elementAt(o).toString();
            ColorField col = (ColorField) dd.get(s);
            Label code = new Label(s);
            String ex_text = color_detail.getProperty(s);
            Label detail;
            // Codes that have no color_detail entry show the text "Example Text".
            if (ex_text == null) {
                detail = new Label("Example Text");
            } else {
                detail = new Label(ex_text);
            }
            detail.setFont(new java.awt.Font("courier", Font.BOLD, 14));
            if (col.getBackground() == null) {
                detail.setBackground(bg);
            } else {
                detail.setBackground(col.getBackground());
            }
            detail.setForeground(col.getForeground());
            // Each column is 250 pixels wide: the code label covers x+5 to x+75 and the detail
            // label x+80 to x+250, both 20 pixels high.
            detail.setBounds(j + 80, 30 + i, 170, 20);
            code.setFont(new java.awt.Font("courier", Font.BOLD, 14));
            code.setForeground(java.awt.Color.black);
            code.setBounds(j + 5, 30 + i, 70, 20);
            // Later paints only move the labels of the first one, so they are not added again.
            if (getComponentCount() > 2 * o + 1) {
                getComponent(2 * o).setBounds(code.getBounds());
                getComponent(2 * o + 1).setBounds(detail.getBounds());
            } else {
                add(code);
                add(detail);
            }
            i += 20;
            // wrap to the next column when the bottom is reached
            if (i + 30 > ds.height - 20) {
                i = 0;
                j += 250;
            }
        }
    }
    /**
     * Only init and paint read the value, so a change after init alters paint's colours but not
     * color_detail or color_codelist until init runs again.
     */
    public void setSchema(int newSchema) {
        schema = newSchema;
    }

    /** Shows the applet in a window, as an applet host does; the first argument is the Schema parameter (default 1). */
    public static void main(final String[] args) {
        ColorSchema applet = new ColorSchema();
        // The stub answers only the Schema parameter, taking it from the first argument; the
        // document base, code base and applet context are null.
        applet.setStub(new java.applet.AppletStub() {
            public boolean isActive() { return true; }
            public java.net.URL getDocumentBase() { return null; }
            public java.net.URL getCodeBase() { return null; }
            public String getParameter(String name) { return name.equals("Schema") && args.length > 0 ? args[0] : null; }
            public java.applet.AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        java.awt.Frame frame = new java.awt.Frame("ColorSchema");
        frame.addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent e) { System.exit(0); }
        });
        frame.add(applet);
        frame.setSize(1050, 700);
        // init runs before the frame is shown, so color_codelist is filled before the first paint.
        applet.init();
        applet.start();
        frame.setVisible(true);
    }
}
