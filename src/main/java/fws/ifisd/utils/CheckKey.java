/*
 * Decides whether a key event is one of a fixed set of shortcut keys pressed with no modifier,
 * Ctrl alone or Alt alone. isValidKey scans two string tables, parsing each code column with
 * Integer.parseInt on every call, and accepts the event only when both the key code and the whole
 * modifier value match a row.
 */
package fws.ifisd.utils;

import java.awt.event.KeyEvent;

public class CheckKey {


    public static boolean isValidKey(KeyEvent e) {
        //test for F1-F12,Insert,Delete,home,end,pageup,pagedown, number pad, ESC mod none ctrl alt
        boolean key = false, mod = false;
        for (int i = 0; i < keyMap.length; i++) {
            if (e.getKeyCode() == Integer.parseInt(keyMap[i][1])) {
                key = true;
                break;
            }
        }

        for (int i = 0; i < modifier.length; i++) {
            // The modifier value must equal one row exactly, so 0, 2 or 8 pass, while a
            // combination such as Ctrl with Alt (2 + 8 = 10) matches no row and the event is
            // rejected.
            if (e.getModifiers() == Integer.parseInt(modifier[i][1])) {
                mod = true;
                break;
            }
        }

        return (key && mod);

    }

    /**
     * Each row is a display name and a decimal key code held as text; only column 1 is read, and
     * it must parse as an int or isValidKey throws NumberFormatException.
     */
    public static final String[][] keyMap =
            {{"F1", "112"},
                    {"F2", "113"},
                    {"F3", "114"},
                    {"F4", "115"},
                    {"F5", "116"},
                    {"F6", "117"},
                    {"F7", "118"},
                    {"F8", "119"},
                    {"F9", "120"},
                    {"F10", "121"},
                    {"F11", "122"},
                    {"F12", "123"},
                    {"INSERT", "155"},
                    {"HOME", "36"},
                    {"P_UP", "33"},
                    {"P_DOWN", "34"},
                    {"DEL", "127"},
                    {"END", "35"},
                    {"SCOL", "145"},
                    {"PAUSE", "19"},
                    {"NUM", "144"},
                    {"/", "111"},
                    {"*", "106"},
                    {"-", "109"},
                    {"+", "107"},
                    {"ESC", "27"}};
    /**
     * Same layout as keyMap, but matched against KeyEvent.getModifiers; the empty name stands for
     * no modifier pressed.
     */
    public static final String[][] modifier =
            {{"", "0"},
                    {"CTRL", "2"},
                    {"ALT", "8"}};


}
