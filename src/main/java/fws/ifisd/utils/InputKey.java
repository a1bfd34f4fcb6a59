/*
 * Converts between key names and AWT key codes for bindings written like "CTRL+F5". The single
 * instance built during class initialization fills two static Hashtables from the key table, one
 * from name to code and one from code to name; the static lookups read only those tables.
 * callDispatchEventKey separately sets a private AWTEvent flag through reflection before
 * dispatching an event to a component.
 */
package fws.ifisd.utils;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.Hashtable;

public class InputKey {
    /**
     * An inner, non-static class, so it can only be created with an enclosing InputKey; that is
     * why the table is an instance field filled when the singleton is constructed.
     */
    private class Key{
        private int keyCode;
        private String keyText;

        public Key(String keyText, int keyCode) {
            this.keyText = keyText;
            this.keyCode = keyCode;
        }

        public int getKeyCode() {
            return keyCode;
        }

        public String getKeyText() {
            return keyText;
        }

        public void setKeyCode(int keyCode) {
            this.keyCode = keyCode;
        }

        public void setKeyText(String keyText) {
            this.keyText = keyText;
        }
    }

    // SHIFT, CTRL and ALT map to modifier mask values, not virtual key codes
    private final Key[] key = {	new Key("F1",KeyEvent.VK_F1),
                                   new Key("F2",KeyEvent.VK_F2),
                                   new Key("F3",KeyEvent.VK_F3),
                                   new Key("F4",KeyEvent.VK_F4),
                                   new Key("F5",KeyEvent.VK_F5),
                                   new Key("F6",KeyEvent.VK_F6),
                                   new Key("F7",KeyEvent.VK_F7),
                                   new Key("F8",KeyEvent.VK_F8),
                                   new Key("F9",KeyEvent.VK_F9),
                                   new Key("F10",KeyEvent.VK_F10),
                                   new Key("F11",KeyEvent.VK_F11),
                                   new Key("F12",KeyEvent.VK_F12),
                                   new Key("SHIFT",1),
                                   new Key("CTRL",2),
                                   new Key("ALT",8),
                                   new Key("ENTER",KeyEvent.VK_ENTER),
                                   new Key("ESC",KeyEvent.VK_ESCAPE),
                                   new Key("0",KeyEvent.VK_0),
                                   new Key("1",KeyEvent.VK_1),
                                   new Key("2",KeyEvent.VK_2),
                                   new Key("3",KeyEvent.VK_3),
                                   new Key("4",KeyEvent.VK_4),
                                   new Key("5",KeyEvent.VK_5),
                                   new Key("6",KeyEvent.VK_6),
                                   new Key("7",KeyEvent.VK_7),
                                   new Key("8",KeyEvent.VK_8),
                                   new Key("9",KeyEvent.VK_9),
                                   new Key("A",KeyEvent.VK_A),
                                   new Key("B",KeyEvent.VK_B),
                                   new Key("C",KeyEvent.VK_C),
                                   new Key("D",KeyEvent.VK_D),
                                   new Key("E",KeyEvent.VK_E),
                                   new Key("F",KeyEvent.VK_F),
                                   new Key("G",KeyEvent.VK_G),
                                   new Key("H",KeyEvent.VK_H),
                                   new Key("I",KeyEvent.VK_I),
                                   new Key("J",KeyEvent.VK_J),
                                   new Key("K",KeyEvent.VK_K),
                                   new Key("L",KeyEvent.VK_L),
                                   new Key("M",KeyEvent.VK_M),
                                   new Key("N",KeyEvent.VK_N),
                                   new Key("O",KeyEvent.VK_O),
                                   new Key("P",KeyEvent.VK_P),
                                   new Key("Q",KeyEvent.VK_Q),
                                   new Key("R",KeyEvent.VK_R),
                                   new Key("S",KeyEvent.VK_S),
                                   new Key("T",KeyEvent.VK_T),
                                   new Key("U",KeyEvent.VK_U),
                                   new Key("V",KeyEvent.VK_V),
                                   new Key("W",KeyEvent.VK_W),
                                   new Key("X",KeyEvent.VK_X),
                                   new Key("Y",KeyEvent.VK_Y),
                                   new Key("Z",KeyEvent.VK_Z),
                                   new Key("PRINTSCREEN",KeyEvent.VK_PRINTSCREEN),
                                   new Key("SCROLLLOCK",KeyEvent.VK_SCROLL_LOCK),
                                   new Key("PAUSE",KeyEvent.VK_PAUSE),
                                   new Key("INSERT",KeyEvent.VK_INSERT),
                                   new Key("HOME",KeyEvent.VK_HOME),
                                   new Key("PAGEUP",KeyEvent.VK_PAGE_UP),
                                   new Key("PAGEDOWN",KeyEvent.VK_PAGE_DOWN),
                                   new Key("END",KeyEvent.VK_END),
                                   new Key("DELETE",KeyEvent.VK_DELETE),

                                   new Key("UP",KeyEvent.VK_UP),
                                   new Key("DOWN",KeyEvent.VK_DOWN),
                                   new Key("LEFT",KeyEvent.VK_LEFT),
                                   new Key("RIGHT",KeyEvent.VK_RIGHT),
                                   new Key("NUMLOCK",KeyEvent.VK_NUM_LOCK),
                                   new Key("/",KeyEvent.VK_DIVIDE),
                                   new Key("*",KeyEvent.VK_MULTIPLY),
                                   new Key("-",KeyEvent.VK_SUBTRACT),
                                   new Key("+",KeyEvent.VK_ADD),
                                   new Key("NUMPAD-0",KeyEvent.VK_NUMPAD0),
                                   new Key("NUMPAD-1",KeyEvent.VK_NUMPAD1),
                                   new Key("NUMPAD-2",KeyEvent.VK_NUMPAD2),
                                   new Key("NUMPAD-3",KeyEvent.VK_NUMPAD3),
                                   new Key("NUMPAD-4",KeyEvent.VK_NUMPAD4),
                                   new Key("NUMPAD-5",KeyEvent.VK_NUMPAD5),
                                   new Key("NUMPAD-6",KeyEvent.VK_NUMPAD6),
                                   new Key("NUMPAD-7",KeyEvent.VK_NUMPAD7),
                                   new Key("NUMPAD-8",KeyEvent.VK_NUMPAD8),
                                   new Key("NUMPAD-9",KeyEvent.VK_NUMPAD9)
    };
    /**
     * Both maps are static and shared by every lookup; if two entries had the same code,
     * keyCodeHash would keep the name put last.
     */
    private static Hashtable keyCodeHash = new Hashtable();
    private static Hashtable keyTextHash = new Hashtable();
    /**
     * Must stay declared after the two Hashtables, because static fields initialize in order and
     * the constructor calls generateHashs, which would otherwise find them null.
     */
    private static final InputKey inputKey = new InputKey();


    /**
     * Looks up the private AWTEvent field focusManagerIsDispatching and sets it to true on the
     * event. If the lookup or the write fails, the exception is printed and the event is
     * dispatched without the flag.
     */
    public static void callDispatchEventKey(Component c, KeyEvent ke){
        try {
            Field f;
            f = AWTEvent.class.getDeclaredField("focusManagerIsDispatching");
            f.setAccessible(true);
            f.set(ke,Boolean.TRUE);

        } catch (Exception e) {

            e.printStackTrace();
        }
        c.dispatchEvent(ke);
    }

    private InputKey(){
        generateHashs();
    }

    /**
     * Keys are boxed Integers, and Integer compares by value, so lookups that box an int with new
     * Integer find the same entry.
     */
    private void generateHashs(){
        keyCodeHash.clear();
        keyTextHash.clear();

        Integer keyCode = null;
        for (int i = 0; i < key.length; i++) {
            keyCode = new Integer(key[i].getKeyCode());
            keyCodeHash.put(keyCode, key[i].getKeyText());
            keyTextHash.put(key[i].getKeyText(), keyCode);
        }
    }

    /**
     * Keeps only the text after the first '+' when that '+' is not at index 0, then upper-cases
     * it. So "ctrl+f5" finds F5, a lone "+" finds the numeric-pad add key, and "CTRL++" also finds
     * it. "CTRL+ALT+F5" leaves "ALT+F5", which is not in the table, so it returns -1, as it does
     * for any unknown name.
     */
    public static int getKeyCode(String keyText) {
        if(keyText == null) return -1;
        int index = keyText.indexOf("+");
        keyText = (index > 0)? keyText.substring(index + 1) : keyText;

        Integer keyCode = (Integer)keyTextHash.get(keyText.toUpperCase());
        return (keyCode != null)? keyCode.intValue() : -1;
    }

    /**
     * Looks up the part before the first '+' in the same table, where SHIFT, CTRL and ALT hold 1,
     * 2 and 8. Text without a '+', or with '+' only at index 0, gives 0, and an unknown prefix
     * gives -1 from getKeyCode.
     */
    public static int getKeyModifier(String keyValue) {
        if(keyValue == null) return 0;

        int index = keyValue.indexOf("+");
        int modifier = (index > 0)? getKeyCode(keyValue.substring(0 , index)) : 0;
        return modifier;
    }

    /**
     * Reverse lookup; for NUMPAD names it drops the 7 characters of "NUMPAD-", so NUMPAD-5 comes
     * back as "5", the same text as the main-row 5 key. The code must be one from the table: any
     * other code gives a null name, and lastIndexOf then throws NullPointerException.
     */
    public static String getKeyText(int keyCode) {

        String key = (String)keyCodeHash.get(new Integer(keyCode));
        int index = key.lastIndexOf("NUMPAD");
        return (index < 0) ? key : key.substring(index + 7);
    }
}
