/*
 * Wraps one AWT TextField in a panel and limits what can be entered, using two independent sets of
 * boolean flags, one flag per character category. On each key press in the field, the event is
 * first re-dispatched to this panel's own key listeners. Then checkLength enforces the length
 * limit, checkKeyCode sorts the key into a category stored in type, and checkConsume consumes the
 * press if that category is not allowed. Each text-change notification from the field calls
 * setText on the current content, which rebuilds it one character at a time through checkTextType
 * and addText, keeping only categories whose *_text flag is on and stopping at the length limit.
 * Every flag starts false and the length starts at 0, so a caller must enable categories and set a
 * length before anything can be typed or stored.
 */
package fs.ifisd.awt;

import fs.ifisd.util.UtilString;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class Text extends Panel {
    /**
     * Key code carried by the synthetic KEY_RELEASED event that textField_TextValueChanged sends
     * to this panel's key listeners, so they can tell a text change apart from a real key release.
     */
    public static final int TEXT_CHANGE = 10000;
    /**
     * Created lazily by getTextField; code reaches the field through that method so the instance
     * exists before it is used.
     */
    private TextField ivjTextField = null;
    /**
     * The *_key flags decide, per category, whether a key press is let through; checkConsume
     * consumes the press when the flag tested for the category chosen by checkKeyCode is false.
     * Being unset, these start false, so a category stays blocked until its setter enables it.
     */
    private boolean upperCase_key;
    private boolean lowerCase_key;
    private boolean number_key;
    /**
     * Kept apart from dot_key because checkKeyCode sends the numeric-keypad decimal key to DECIMAL
     * and the main period key to DOT, so each can be allowed on its own.
     */
    private boolean decimal_key;
    private boolean dot_key;
    private boolean slash_key;
    private boolean divide_key;
    private boolean colon_key;
    private boolean other_key;
    private boolean comma_key = false;
    private boolean minus_key = false;
    /**
     * The *_text flags decide which characters setText keeps; addText appends a character only
     * when the flag for the category chosen by checkTextType is true. They are independent of the
     * *_key flags, so a character that can be typed is still removed from the value when its
     * *_text flag is false.
     */
    private boolean upperCase_text;
    private boolean lowerCase_text;
    private boolean number_text;
    private boolean dot_text;
    private boolean slash_text;
    private boolean colon_text;
    private boolean other_text;
    private boolean comma_text = false;
    private boolean minus_text = false;
    /**
     * Maximum number of characters. checkLength blocks typing once the field holds this many, and
     * setText stops appending on reaching it. At the default 0, or any negative value, every key
     * press not listed by isSpecialKey is consumed and setText always leaves the field empty.
     */
    private int length = 0;
    /**
     * Working buffer that setText rebuilds from an empty string and addText appends to; after
     * setText or setTextDirect it holds the value that was compared with or written to the field.
     */
    private String text = "";
    /**
     * Category of the current key or character, written by checkKeyCode or checkTextType and read
     * straight after by checkConsume or addText. 0 means no category: checkConsume then lets the
     * key through, and addText drops the character.
     */
    private int type = 0;
    /**
     * Category codes stored in type. Several pairs name the same character reached by different
     * keys, such as DOT and DECIMAL, MINUS and SUBTRACT, STAR and MULTIPLY, ADD and PLUS, SLASH
     * and DIVIDE; addText treats each pair as one category and keeps the character if either of
     * the two *_text flags is on.
     */
    private final static int UPPERCASE = 1,
            LOWERCASE = 2,
            NUMBER = 3,
            DECIMAL = 4,
            SLASH = 5,
            DIVIDE = 6,
            DOT = 7,
            COLON = 8,
            OTHER = 9,
            MINUS = 10,
            COMMA = 11,
            PERCENT = 12,
            EXCLAMATION = 13,
            SHARP = 14,
            DOLLAR = 15,
            HAT = 16,
            AMPERSAND = 17,
            STAR = 18,
            LEFT_PARENTHESIS = 19,
            RIGHT_PARENTHESIS = 20,
            UNDERSCORE = 21,
            ADD = 22,
            EQUALS = 23,
            BRACE_LEFT = 24,
            BRACE_RIGHT = 25,
            OPEN_BRACKER = 26,
            CLOSE_BRACKER = 27,
            SEMICOLON = 28,
            DOUBLE_QUOTE = 29,
            LESS_THAN = 30,
            MORE_THAN = 31,
            QUESTION_MARK = 32,
            BACK_SLASH = 33,
            QUOTE = 34,
            MULTIPLY = 35,
            SUBTRACT = 36,
            PERIOD = 37,
            PLUS = 38,
            AT_SIGN = 39,
            PIPE = 40,
            SPACE = 41;
    /**
     * A single handler receives the field's focus, key, text and mouse events; initConnections
     * registers it on the field.
     */
    IvjEventHandler ivjEventHandler = new IvjEventHandler();
    private boolean percent_text;
    private boolean percent_key;
    private boolean exclamation_text;
    private boolean exclamation_key;
    private boolean sharp_text;
    private boolean sharp_key;
    private boolean dollar_text;
    private boolean dollar_key;
    private boolean hat_text;
    private boolean hat_key;
    private boolean ampersand_text;
    private boolean ampersand_key;
    private boolean star_text;
    private boolean star_key;
    private boolean left_parenthesis_text;
    private boolean left_parenthesis_key;
    private boolean underscore_text;
    private boolean underscore_key;
    private boolean add_text;
    private boolean add_key;
    private boolean equals_text;
    private boolean equals_key;
    private boolean brace_left_text;
    private boolean brace_left_key;
    private boolean brace_right_text;
    private boolean brace_right_key;
    private boolean open_bracker_text;
    private boolean open_bracker_key;
    private boolean close_bracker_text;
    private boolean close_bracker_key;
    private boolean semicolon_text;
    private boolean semicolon_key;
    private boolean double_quote_text;
    private boolean double_quote_key;
    private boolean less_than_text;
    private boolean less_than_key;
    private boolean more_than_text;
    private boolean more_than_key;
    private boolean questionMark_text;
    private boolean questionMark_key;
    private boolean back_slash_text;
    private boolean back_slash_key;
    private boolean quote_text;
    private boolean quote_key;
    private boolean right_parenthesis_text;
    private boolean right_parenthesis_key;
    private boolean divide_text;
    private boolean multiply_text;
    private boolean multiply_key;
    private boolean subtract_text;
    private boolean subtract_key;
    private boolean decimal_text;
    private boolean plus_text;
    private boolean plus_key;
    private boolean at_sign_text;
    private boolean at_sign_key;
    private boolean pipe_text;
    private boolean pipe_key;
    /**
     * When true, checkTextType classes lower-case letters as UPPERCASE, so setText stores them
     * upper-cased by addText and only upperCase_text decides whether they are kept. It has no
     * effect on key presses, which checkKeyCode still classes as LOWERCASE and lowerCase_key
     * governs.
     */
    private boolean autoUpperCase;
    private boolean space_key;
    private boolean space_text;
    /**
     * When true, Page Up and Page Down skip all handling in textField_KeyPressed and
     * textField_KeyReleased: they are neither forwarded to this panel's listeners nor checked or
     * consumed.
     */
    private boolean disablePgUpPgDn;
    /**
     * Only written by setFont; getFont returns this rather than the font the panel would inherit.
     */
    private Font font;

    /**
     * Routes each event whose source is the text field to the matching connEtoC method; focus
     * gained, key typed, and mouse entered, exited and released are ignored.
     */
    class IvjEventHandler implements FocusListener, KeyListener, MouseListener, TextListener {
        public void focusGained(FocusEvent e) {}

        public void focusLost(FocusEvent e) {
            if (e.getSource() == Text.this.getTextField()) {
                connEtoC2(e);
            }
        }

        /**
         * Presses go to textField_KeyPressed, where forwarding, the length check and the category
         * check all act on this same event object.
         */
        public void keyPressed(KeyEvent e) {
            if (e.getSource() == Text.this.getTextField()) {
                Text.this.connEtoC1(e);
            }
        }

        /**
         * Releases are only forwarded to the panel's listeners; no filtering happens on release.
         */
        public void keyReleased(KeyEvent e) {
            if (e.getSource() == Text.this.getTextField()) {
                Text.this.connEtoC3(e);
            }
        }

        public void keyTyped(KeyEvent e) {}

        public void mouseClicked(MouseEvent e) {
            if (e.getSource() == Text.this.getTextField()) {
                Text.this.connEtoC5(e);
            }
        }

        public void mouseEntered(MouseEvent e) {}

        public void mouseExited(MouseEvent e) {}

        /**
         * Only presses are re-issued to the panel; clicks reach an empty handler and the other
         * mouse events are dropped.
         */
        public void mousePressed(MouseEvent e) {
            if (e.getSource() == Text.this.getTextField()) {
                Text.this.connEtoC6(e);
            }
        }

        public void mouseReleased(MouseEvent e) {}

        /**
         * Every content change reaches textField_TextValueChanged, which re-filters the whole
         * content with setText.
         */
        public void textValueChanged(TextEvent e) {
            if (e.getSource() == Text.this.getTextField()) {
                Text.this.connEtoC4(e);
            }
        }
    }

    /**
     * Creates the field, adds it and wires the listeners through initialize.
     */
    public Text() {
        super();
        initialize();
    }

    public Text(LayoutManager layout) {
        super(layout);
    }

    /**
     * Appends ch to text if the *_text flag for the current type allows it; checkTextType must
     * have set type for this same character just before. Only the UPPERCASE case alters the
     * character, which is how autoUpperCase takes effect. Example: with autoUpperCase and
     * upperCase_text on, 'q' is classed UPPERCASE and 'Q' is appended; with upperCase_text off it
     * is dropped even if lowerCase_text is on.
     */
    private void addText(char ch) {
        switch (type) {
            case UPPERCASE:
                if (isUpperCase_text()) {
                    // Character.toUpperCase leaves a letter that is already upper case unchanged,
                    // so this one case serves both real capitals and auto-converted lower-case
                    // letters.
                    text += Character.toUpperCase(ch);
                }
                break;
            case LOWERCASE:
                if (isLowerCase_text()) {
                    text += ch;
                }
                break;
            case NUMBER:
                if (isNumber_text()) {
                    text += ch;
                }
                break;
            // checkTextType only ever yields DOT for '.', so a '.' is kept when either dot_text or
            // decimal_text is on.
            case DECIMAL:
            case DOT:
                if (isDot_text() || isDecimal_text()) {
                    text += ch;
                }
                break;
            // '/' always arrives as SLASH from checkTextType and is kept when either slash_text or
            // divide_text is on.
            case SLASH:
            case DIVIDE:
                if (isSlash_text() || isDivide_text()) {
                    text += ch;
                }
                break;
            case COLON:
                if (isColon_text()) {
                    text += ch;
                }
                break;
            case OTHER:
                if (isOther_text()) {
                    text += ch;
                }
                break;
            // '-' arrives as MINUS and is kept when minus_text or subtract_text is on.
            case MINUS:
            case SUBTRACT:
                if (isMinus_text() || isSubtract_text()) {
                    text += ch;
                }
                break;
            case COMMA:
                if (isComma_text()) {
                    text += ch;
                }
                break;
            case PERCENT:
                if (isPercent_text()) {
                    text += ch;
                }
                break;
            case EXCLAMATION:
                if (isExclamation_text()) {
                    text += ch;
                }
                break;
            case SHARP:
                if (isSharp_text()) {
                    text += ch;
                }
                break;
            case DOLLAR:
                if (isDollar_text()) {
                    text += ch;
                }
                break;
            case HAT:
                if (isHat_text()) {
                    text += ch;
                }
                break;
            case AMPERSAND:
                if (isAmpersand_text()) {
                    text += ch;
                }
                break;
            // '*' arrives as STAR and is kept when star_text or multiply_text is on.
            case STAR:
            case MULTIPLY:
                if (isStar_text() || isMultiply_text()) {
                    text += ch;
                }
                break;
            case LEFT_PARENTHESIS:
                if (isLeft_parenthesis_text()) {
                    text += ch;
                }
                break;
            case RIGHT_PARENTHESIS:
                if (isRight_parenthesis_text()) {
                    text += ch;
                }
                break;
            case UNDERSCORE:
                if (isUnderscore_text()) {
                    text += ch;
                }
                break;
            // '+' arrives as ADD and is kept when add_text or plus_text is on.
            case ADD:
            case PLUS:
                if (isAdd_text() || isPlus_text()) {
                    text += ch;
                }
                break;
            case EQUALS:
                if (isEquals_text()) {
                    text += ch;
                }
                break;
            case BRACE_LEFT:
                if (isBrace_left_text()) {
                    text += ch;
                }
                break;
            case BRACE_RIGHT:
                if (isBrace_right_text()) {
                    text += ch;
                }
                break;
            case OPEN_BRACKER:
                if (isOpen_bracker_text()) {
                    text += ch;
                }
                break;
            case CLOSE_BRACKER:
                if (isClose_bracker_text()) {
                    text += ch;
                }
                break;
            case SEMICOLON:
                if (isSemicolon_text()) {
                    text += ch;
                }
                break;
            case DOUBLE_QUOTE:
                if (isDouble_quote_text()) {
                    text += ch;
                }
                break;
            case LESS_THAN:
                if (isLess_than_text()) {
                    text += ch;
                }
                break;
            case MORE_THAN:
                if (isMore_than_text()) {
                    text += ch;
                }
                break;
            case QUESTION_MARK:
                if (isQuestionMark_text()) {
                    text += ch;
                }
                break;
            case BACK_SLASH:
                if (isBack_slash_text()) {
                    text += ch;
                }
                break;
            case QUOTE:
                if (isQuote_text()) {
                    text += ch;
                }
                break;
            case AT_SIGN:
                if (isAt_sign_text()) {
                    text += ch;
                }
                break;
            case PIPE:
                if (isPipe_text()) {
                    text += ch;
                }
                break;
            case SPACE:
                if (isSpace_text()) {
                    text += ch;
                }
                break;
            // Type 0 appends nothing; checkTextType never produces 0, because its final branch
            // sets OTHER.
            default:
                break;
        }
    }

    /**
     * Consumes the key press when the flag tested by the case for type's category is false, so
     * checkKeyCode must have set type for this event first. Type 0, given to Enter and to the keys
     * isSpecialKey lists, matches no case, so those keys are never consumed here. Example: with
     * number_key on and upperCase_key off, pressing '7' is let through, while Shift+A, classed
     * UPPERCASE, is consumed.
     */
    private void checkConsume(KeyEvent keyEvent) {
        // Modifier keys return early because checkKeyCode classes Shift, Alt and Ctrl as OTHER:
        // their key char is neither a letter, a digit nor a listed symbol, and they are not
        // special keys. Without this return they would be consumed whenever other_key is off.
        if (keyEvent.getKeyCode() == KeyEvent.VK_SHIFT ||
                keyEvent.getKeyCode() == KeyEvent.VK_ALT ||
                keyEvent.getKeyCode() == KeyEvent.VK_CONTROL) {
            return;
        }
        switch (type) {
            case UPPERCASE:
                if (!isUpperCase_key()) {
                    keyEvent.consume();
                }
                break;
            case LOWERCASE:
                if (!isLowerCase_key()) {
                    keyEvent.consume();
                }
                break;
            case NUMBER:
                if (!isNumber_key()) {
                    keyEvent.consume();
                }
                break;
            // Unlike in addText, DECIMAL and DOT, and likewise SLASH and DIVIDE, have separate
            // cases here, so the keypad key and the main-keyboard key for the same character can
            // be allowed independently.
            case DECIMAL:
                if (!isDecimal_key()) {
                    keyEvent.consume();
                }
                break;
            case SLASH:
                if (!isSlash_key()) {
                    keyEvent.consume();
                }
                break;
            case DIVIDE:
                if (!isDivide_key()) {
                    keyEvent.consume();
                }
                break;
            case DOT:
                if (!isDot_key()) {
                    keyEvent.consume();
                }
                break;
            case COLON:
                if (!isColon_key()) {
                    keyEvent.consume();
                }
                break;
            // OTHER covers every key checkKeyCode could not place, such as function keys, Escape,
            // or characters without a branch of their own; other_key allows all of them at once.
            case OTHER:
                if (!isOther_key()) {
                    keyEvent.consume();
                }
                break;
            case MINUS:
                if (!isMinus_key()) {
                    keyEvent.consume();
                }
                break;
            case COMMA:
                if (!isComma_key()) {
                    keyEvent.consume();
                }
                break;
            case PERCENT:
                if (!isPercent_key()) {
                    keyEvent.consume();
                }
                break;
            case EXCLAMATION:
                if (!isExclamation_key()) {
                    keyEvent.consume();
                }
                break;
            case SHARP:
                if (!isSharp_key()) {
                    keyEvent.consume();
                }
                break;
            case DOLLAR:
                if (!isDollar_key()) {
                    keyEvent.consume();
                }
                break;
            case HAT:
                if (!isHat_key()) {
                    keyEvent.consume();
                }
                break;
            case AMPERSAND:
                if (!isAmpersand_key()) {
                    keyEvent.consume();
                }
                break;
            case STAR:
                if (!isStar_key()) {
                    keyEvent.consume();
                }
                break;
            case LEFT_PARENTHESIS:
                if (!isLeft_parenthesis_key()) {
                    keyEvent.consume();
                }
                break;
            case RIGHT_PARENTHESIS:
                if (!isRight_parenthesis_key()) {
                    keyEvent.consume();
                }
                break;
            case UNDERSCORE:
                if (!isUnderscore_key()) {
                    keyEvent.consume();
                }
                break;
            case ADD:
                if (!isAdd_key()) {
                    keyEvent.consume();
                }
                break;
            case EQUALS:
                if (!isEquals_key()) {
                    keyEvent.consume();
                }
                break;
            case BRACE_LEFT:
                if (!isBrace_left_key()) {
                    keyEvent.consume();
                }
                break;
            case BRACE_RIGHT:
                if (!isBrace_right_key()) {
                    keyEvent.consume();
                }
                break;
            case OPEN_BRACKER:
                if (!isOpen_bracker_key()) {
                    keyEvent.consume();
                }
                break;
            case CLOSE_BRACKER:
                if (!isClose_bracker_key()) {
                    keyEvent.consume();
                }
                break;
            case SEMICOLON:
                if (!isSemicolon_key()) {
                    keyEvent.consume();
                }
                break;
            case DOUBLE_QUOTE:
                if (!isDouble_quote_key()) {
                    keyEvent.consume();
                }
                break;
            case LESS_THAN:
                if (!isLess_than_key()) {
                    keyEvent.consume();
                }
                break;
            case MORE_THAN:
                if (!isMore_than_key()) {
                    keyEvent.consume();
                }
                break;
            case QUESTION_MARK:
                if (!isQuestionMark_key()) {
                    keyEvent.consume();
                }
                break;
            case BACK_SLASH:
                if (!isBack_slash_key()) {
                    keyEvent.consume();
                }
                break;
            case QUOTE:
                if (!isQuote_key()) {
                    keyEvent.consume();
                }
                break;
            case AT_SIGN:
                if (!isAt_sign_key()) {
                    keyEvent.consume();
                }
                break;
            case PIPE:
                if (!isPipe_key()) {
                    keyEvent.consume();
                }
                break;
            case MULTIPLY:
                if (!isMultiply_text()) {
                    keyEvent.consume();
                }
                break;
            case SUBTRACT:
                if (!isSubtract_text()) {
                    keyEvent.consume();
                }
                break;
            case PLUS:
                if (!isPlus_text()) {
                    keyEvent.consume();
                }
                break;
            case SPACE:
                if (!isSpace_key()) {
                    keyEvent.consume();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Classifies the pressed key into type, testing in order the key char's case and digit status,
     * then a key code or key char for each punctuation category; the first match wins. Keypad keys
     * are matched by key code before the same character is tested, so keypad '-' gives SUBTRACT
     * while the main '-' gives MINUS. Example: on a US layout, Shift+8 has key code VK_8 and key
     * char '*', passes none of the earlier tests and matches STAR. Unlike checkTextType, it
     * ignores autoUpperCase.
     */
    private void checkKeyCode(KeyEvent keyEvent) {
        // The reset matters for special keys, which match no branch and would otherwise keep the
        // previous key's category for checkConsume.
        type = 0;
        // Letters and digits are tested before any key code, so keypad digits that produce a digit
        // character count as NUMBER.
        if (Character.isUpperCase(keyEvent.getKeyChar())) {
            type = UPPERCASE;
        } else if (Character.isLowerCase(keyEvent.getKeyChar())) {
            type = LOWERCASE;
        } else if (Character.isDigit(keyEvent.getKeyChar())) {
            type = NUMBER;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_DECIMAL) {
            type = DECIMAL;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ENTER) {
            type = 0;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_SLASH) {
            type = SLASH;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_DIVIDE) {
            type = DIVIDE;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_PERIOD ||
                keyEvent.getKeyChar() == '.') {
            type = DOT;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_COMMA) {
            type = COMMA;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_SUBTRACT) {
            type = SUBTRACT;
        } else if (keyEvent.getKeyChar() == '-') {
            type = MINUS;
        } else if (keyEvent.getKeyChar() == ':') {
            type = COLON;
        } else if (keyEvent.getKeyChar() == '%') {
            type = PERCENT;
        } else if (keyEvent.getKeyChar() == '!') {
            type = EXCLAMATION;
        } else if (keyEvent.getKeyChar() == '#') {
            type = SHARP;
        } else if (keyEvent.getKeyChar() == '$') {
            type = DOLLAR;
        } else if (keyEvent.getKeyChar() == '^') {
            type = HAT;
        } else if (keyEvent.getKeyChar() == '&') {
            type = AMPERSAND;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_MULTIPLY) {
            type = MULTIPLY;
        } else if (keyEvent.getKeyChar() == '*') {
            type = STAR;
        } else if (keyEvent.getKeyChar() == '(') {
            type = LEFT_PARENTHESIS;
        } else if (keyEvent.getKeyChar() == ')') {
            type = RIGHT_PARENTHESIS;
        } else if (keyEvent.getKeyChar() == '_') {
            type = UNDERSCORE;
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_ADD) {
            type = ADD;
        } else if (keyEvent.getKeyChar() == '+') {
            type = PLUS;
        } else if (keyEvent.getKeyChar() == '=') {
            type = EQUALS;
        } else if (keyEvent.getKeyChar() == '{') {
            type = BRACE_LEFT;
        } else if (keyEvent.getKeyChar() == '}') {
            type = BRACE_RIGHT;
        } else if (keyEvent.getKeyChar() == '[') {
            type = OPEN_BRACKER;
        } else if (keyEvent.getKeyChar() == ']') {
            type = CLOSE_BRACKER;
        } else if (keyEvent.getKeyChar() == ';') {
            type = SEMICOLON;
        } else if (keyEvent.getKeyChar() == '"') {
            type = DOUBLE_QUOTE;
        } else if (keyEvent.getKeyChar() == '<') {
            type = LESS_THAN;
        } else if (keyEvent.getKeyChar() == '>') {
            type = MORE_THAN;
        } else if (keyEvent.getKeyChar() == '?') {
            type = QUESTION_MARK;
        } else if (keyEvent.getKeyChar() == '\\') {
            type = BACK_SLASH;
        } else if (keyEvent.getKeyChar() == "'".charAt(0)) {
            type = QUOTE;
        } else if (keyEvent.getKeyChar() == '@') {
            type = AT_SIGN;
        } else if (keyEvent.getKeyChar() == '|') {
            type = PIPE;
        } else if (keyEvent.getKeyChar() == ' ') {
            type = SPACE;
        } else if (!isSpecialKey(keyEvent)) {
            type = OTHER;
        }
    } // end method checkKeyCode

    /**
     * Consumes a key press that could lengthen a field already holding getLength() or more
     * characters. The key passes if the field is still shorter, if isSpecialKey lists it, or if
     * text is selected, since typing then replaces the selection. Example: with length 5 and
     * "abcde" in the field, 'f' is consumed when nothing is selected but allowed while "cd" is
     * selected. Every other key, Enter and Shift included, is consumed in the full, unselected
     * case.
     */
    private void checkLength(KeyEvent keyEvent) {
        if (getTextField().getText().length() < getLength()) {
            return;
        } else if (isSpecialKey(keyEvent)) {
            return;
        }
        if (getTextField().getSelectionStart() !=
                getTextField().getSelectionEnd()) {
            return;
        }
        keyEvent.consume();
    }

    /**
     * Classifies one character of a string for addText by setting type. It follows checkKeyCode's
     * categories but looks only at the character, so there is no keypad split: '.' is DOT, '/'
     * SLASH, '-' MINUS, '*' STAR and '+' ADD. Lower-case letters become UPPERCASE when
     * autoUpperCase is on. Any character without its own branch, including letters that are
     * neither upper nor lower case, becomes OTHER, so type is never left at 0.
     */
    private void checkTextType(char ch) {
        type = 0;
        if (Character.isUpperCase(ch) ||
                (Character.isLowerCase(ch) && isAutoUpperCase())) {
            type = UPPERCASE;
        } else if (Character.isLowerCase(ch)) {
            type = LOWERCASE;
        } else if (Character.isDigit(ch)) {
            type = NUMBER;
        } else if (ch == '.') {
            type = DOT;
        } else if (ch == '/') {
            type = SLASH;
        } else if (ch == ':') {
            type = COLON;
        } else if (ch == ',') {
            type = COMMA;
        } else if (ch == '-') {
            type = MINUS;
        } else if (ch == '%') {
            type = PERCENT;
        } else if (ch == '!') {
            type = EXCLAMATION;
        } else if (ch == '#') {
            type = SHARP;
        } else if (ch == '$') {
            type = DOLLAR;
        } else if (ch == '^') {
            type = HAT;
        } else if (ch == '&') {
            type = AMPERSAND;
        } else if (ch == '*') {
            type = STAR;
        } else if (ch == '(') {
            type = LEFT_PARENTHESIS;
        } else if (ch == ')') {
            type = RIGHT_PARENTHESIS;
        } else if (ch == '_') {
            type = UNDERSCORE;
        } else if (ch == '+') {
            type = ADD;
        } else if (ch == '=') {
            type = EQUALS;
        } else if (ch == '{') {
            type = BRACE_LEFT;
        } else if (ch == '}') {
            type = BRACE_RIGHT;
        } else if (ch == '[') {
            type = OPEN_BRACKER;
        } else if (ch == ']') {
            type = CLOSE_BRACKER;
        } else if (ch == ';') {
            type = SEMICOLON;
        } else if (ch == '"') {
            type = DOUBLE_QUOTE;
        } else if (ch == '<') {
            type = LESS_THAN;
        } else if (ch == '>') {
            type = MORE_THAN;
        } else if (ch == '?') {
            type = QUESTION_MARK;
        } else if (ch == '\\') {
            type = BACK_SLASH;
        } else if (ch == "'".charAt(0)) {
            type = QUOTE;
        } else if (ch == '@') {
            type = AT_SIGN;
        } else if (ch == '|') {
            type = PIPE;
        } else if (ch == ' ') {
            type = SPACE;
        } else {
            type = OTHER;
        }
    }

    /**
     * Each connEtoC method runs one handler inside a try block and passes any Throwable to
     * handleException, so an error in a handler does not propagate out of the listener call.
     */
    private void connEtoC1(KeyEvent arg1) {
        try {
            textField_KeyPressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC2(FocusEvent arg1) {
        try {
            textField_FocusLost(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC3(KeyEvent arg1) {
        try {
            textField_KeyReleased(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC4(TextEvent arg1) {
        try {
            textField_TextValueChanged(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC5(MouseEvent arg1) {
        try {
            textField_MouseClicked(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private void connEtoC6(MouseEvent arg1) {
        try {
            textField_MousePressed(arg1);
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
    }

    private static void getBuilderData() {
    }

    /**
     * Returns only what setFont stored, so it is null until setFont is called, whatever font the
     * field itself is showing.
     */
    public Font getFont() {
        return font;
    }

    public int getLength() {
        return length;
    }

    public int getSelectionEnd() {
        return getTextField().getSelectionEnd();
    }

    public int getSelectionStart() {
        return getTextField().getSelectionStart();
    }

    /**
     * Reads the field itself rather than the text buffer, so it reflects the field's content at
     * the moment of the call.
     */
    public String getText() {
        return getTextField().getText();
    }

    /**
     * Creates the field on the first call and returns the same instance afterwards. Its name
     * "TextField" is also the constraint initialize adds it with. It is placed at the origin, and
     * setBounds later changes only its size, so it stays at the panel's top-left corner.
     */
    private TextField getTextField() {
        if (ivjTextField == null) {
            try {
                ivjTextField = new TextField();
                ivjTextField.setName("TextField");
                ivjTextField.setFont(new Font("dialog", java.awt.Font.BOLD, 12));
                ivjTextField.setBounds(0, 0, 90, 20);
            } catch (Throwable ivjExc) {
                handleException(ivjExc);
            }
        }
        return ivjTextField;
    }

    private void handleException(Throwable exception) {
    }

    /**
     * Selects the whole content, from 0 to its length; an empty field gives an empty selection.
     */
    public void highlighText() {
        getTextField().setSelectionStart(0);
        getTextField().setSelectionEnd(getTextField().getText().length());
    }

    /**
     * Registers the one handler for all four event kinds. It runs only from initialize;
     * registering the same listener again with AWT would deliver each event to it twice.
     */
    private void initConnections() throws Exception {
        getTextField().addFocusListener(ivjEventHandler);
        getTextField().addKeyListener(ivjEventHandler);
        getTextField().addTextListener(ivjEventHandler);
        getTextField().addMouseListener(ivjEventHandler);
    }

    /**
     * Names the panel and removes its layout manager so the field keeps the bounds set in
     * getTextField, then adds the field, registers the listeners and finally sizes the panel to
     * the field with resize(). resize() sits outside the try block, so it still runs if a step
     * inside throws.
     */
    private void initialize() {
        try {
            setName("Text");
            setLayout(null);
            setSize(426, 240);
            add(getTextField(), getTextField().getName());
            initConnections();
        } catch (Throwable ivjExc) {
            handleException(ivjExc);
        }
        resize();
    }

    public boolean isAdd_key() {
        return add_key;
    }

    public boolean isAdd_text() {
        return add_text;
    }

    public boolean isAmpersand_key() {
        return ampersand_key;
    }

    public boolean isAmpersand_text() {
        return ampersand_text;
    }

    public boolean isAt_sign_key() {
        return at_sign_key;
    }

    public boolean isAt_sign_text() {
        return at_sign_text;
    }

    public boolean isAutoUpperCase() {
        return autoUpperCase;
    }

    public boolean isBack_slash_key() {
        return back_slash_key;
    }

    public boolean isBack_slash_text() {
        return back_slash_text;
    }

    public boolean isBrace_left_key() {
        return brace_left_key;
    }

    public boolean isBrace_left_text() {
        return brace_left_text;
    }

    public boolean isBrace_right_key() {
        return brace_right_key;
    }

    public boolean isBrace_right_text() {
        return brace_right_text;
    }

    public boolean isClose_bracker_key() {
        return close_bracker_key;
    }

    public boolean isClose_bracker_text() {
        return close_bracker_text;
    }

    public boolean isColon_key() {
        return colon_key;
    }

    public boolean isColon_text() {
        return colon_text;
    }

    public boolean isComma_key() {
        return comma_key;
    }

    public boolean isComma_text() {
        return comma_text;
    }

    public boolean isDecimal_key() {
        return decimal_key;
    }

    public boolean isDecimal_text() {
        return decimal_text;
    }

    public boolean isDisablePgUpPgDn() {
        return disablePgUpPgDn;
    }

    public boolean isDivide_key() {
        return divide_key;
    }

    public boolean isDivide_text() {
        return divide_text;
    }

    public boolean isDollar_key() {
        return dollar_key;
    }

    public boolean isDollar_text() {
        return dollar_text;
    }

    public boolean isDot_key() {
        return dot_key;
    }

    public boolean isDot_text() {
        return dot_text;
    }

    public boolean isDouble_quote_key() {
        return double_quote_key;
    }

    public boolean isDouble_quote_text() {
        return double_quote_text;
    }

    public boolean isEquals_key() {
        return equals_key;
    }

    public boolean isEquals_text() {
        return equals_text;
    }

    public boolean isExclamation_key() {
        return exclamation_key;
    }

    public boolean isExclamation_text() {
        return exclamation_text;
    }

    public boolean isHat_key() {
        return hat_key;
    }

    public boolean isHat_text() {
        return hat_text;
    }

    public boolean isLeft_parenthesis_key() {
        return left_parenthesis_key;
    }

    public boolean isLeft_parenthesis_text() {
        return left_parenthesis_text;
    }

    public boolean isLess_than_key() {
        return less_than_key;
    }

    public boolean isLess_than_text() {
        return less_than_text;
    }

    public boolean isLowerCase_key() {
        return lowerCase_key;
    }

    public boolean isLowerCase_text() {
        return lowerCase_text;
    }

    public boolean isMinus_key() {
        return minus_key;
    }

    public boolean isMinus_text() {
        return minus_text;
    }

    public boolean isMore_than_key() {
        return more_than_key;
    }

    public boolean isMore_than_text() {
        return more_than_text;
    }

    public boolean isMultiply_key() {
        return multiply_key;
    }

    public boolean isMultiply_text() {
        return multiply_text;
    }

    public boolean isNumber_key() {
        return number_key;
    }

    public boolean isNumber_text() {
        return number_text;
    }

    public boolean isOpen_bracker_key() {
        return open_bracker_key;
    }

    public boolean isOpen_bracker_text() {
        return open_bracker_text;
    }

    public boolean isOther_key() {
        return other_key;
    }

    public boolean isOther_text() {
        return other_text;
    }

    public boolean isPercent_key() {
        return percent_key;
    }

    public boolean isPercent_text() {
        return percent_text;
    }

    public boolean isPipe_key() {
        return pipe_key;
    }

    public boolean isPipe_text() {
        return pipe_text;
    }

    public boolean isPlus_key() {
        return plus_key;
    }

    public boolean isPlus_text() {
        return plus_text;
    }

    public boolean isQuestionMark_key() {
        return questionMark_key;
    }

    public boolean isQuestionMark_text() {
        return questionMark_text;
    }

    public boolean isQuote_key() {
        return quote_key;
    }

    public boolean isQuote_text() {
        return quote_text;
    }

    public boolean isRight_parenthesis_key() {
        return right_parenthesis_key;
    }

    public boolean isRight_parenthesis_text() {
        return right_parenthesis_text;
    }

    public boolean isSemicolon_key() {
        return semicolon_key;
    }

    public boolean isSemicolon_text() {
        return semicolon_text;
    }

    public boolean isSharp_key() {
        return sharp_key;
    }

    public boolean isSharp_text() {
        return sharp_text;
    }

    public boolean isSlash_key() {
        return slash_key;
    }

    public boolean isSlash_text() {
        return slash_text;
    }

    public boolean isSpace_key() {
        return space_key;
    }

    public boolean isSpace_text() {
        return space_text;
    }

    /**
     * True for Backspace, Delete, Insert, the four arrows, Home, End, Page Up and Page Down. These
     * keys are exempt from the length limit in checkLength and keep type 0 in checkKeyCode, so
     * checkConsume never blocks them. Enter, Tab, Escape and function keys are not in the list.
     */
    public boolean isSpecialKey(KeyEvent keyEvent) {
        switch (keyEvent.getKeyCode()) {
            case KeyEvent.VK_BACK_SPACE:
                return true;
            case KeyEvent.VK_PAGE_UP:
                return true;
            case KeyEvent.VK_PAGE_DOWN:
                return true;
            case KeyEvent.VK_DELETE:
                return true;
            case KeyEvent.VK_LEFT:
                return true;
            case KeyEvent.VK_UP:
                return true;
            case KeyEvent.VK_RIGHT:
                return true;
            case KeyEvent.VK_DOWN:
                return true;
            case KeyEvent.VK_HOME:
                return true;
            case KeyEvent.VK_END:
                return true;
            case KeyEvent.VK_INSERT:
                return true;
            default:
                return false;
        }
    }

    public boolean isStar_key() {
        return star_key;
    }

    public boolean isStar_text() {
        return star_text;
    }

    public boolean isSubtract_key() {
        return subtract_key;
    }

    public boolean isSubtract_text() {
        return subtract_text;
    }

    public boolean isUnderscore_key() {
        return underscore_key;
    }

    public boolean isUnderscore_text() {
        return underscore_text;
    }

    public boolean isUpperCase_key() {
        return upperCase_key;
    }

    public boolean isUpperCase_text() {
        return upperCase_text;
    }

    /**
     * Shows a Text in a frame for manual use; closing the window exits the JVM. With every flag
     * false and length 0, as here, each key press except the keys isSpecialKey lists is consumed.
     */
    public static void main(String[] args) {
        try {
            Frame frame = new Frame();
            Text aText = new Text();
            frame.add("Center", aText);
            // The frame first takes the panel's size; the border insets are added below.
            frame.setSize(aText.getSize());
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    System.exit(0);
                }
            });
            // Insets are read after show(), once the frame has a native peer, and are added so
            // that the area inside the borders matches the panel's size.
            frame.show();
            Insets insets = frame.getInsets();
            frame.setSize(frame.getWidth() + insets.left + insets.right,
                    frame.getHeight() + insets.top + insets.bottom);
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Exception occurred in main() of java.awt.Panel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Focuses the field and selects all of its content, so the next typed character replaces it;
     * because a selection exists, checkLength lets that character through even when the field is
     * full.
     */
    public void requestFocus() {
        getTextField().requestFocus();
        highlighText();
    }

    /**
     * Makes the panel the same size as the field; since the field sits at the panel's origin, it
     * then fills the panel.
     */
    public void resize() {
        setSize(getTextField().getSize().width, getTextField().getSize().height);
    }

    public void setAdd_key(boolean newAdd_key) {
        add_key = newAdd_key;
    }

    public void setAdd_text(boolean newAdd_text) {
        add_text = newAdd_text;
    }

    public void setAmpersand_key(boolean newAmpersand_key) {
        ampersand_key = newAmpersand_key;
    }

    public void setAmpersand_text(boolean newAmpersand_text) {
        ampersand_text = newAmpersand_text;
    }

    public void setAt_sign_key(boolean newAt_sign_key) {
        at_sign_key = newAt_sign_key;
    }

    public void setAt_sign_text(boolean newAt_sign_text) {
        at_sign_text = newAt_sign_text;
    }

    public void setAutoUpperCase(boolean newAutoUpperCase) {
        autoUpperCase = newAutoUpperCase;
    }

    public void setBack_slash_key(boolean newBack_slash_key) {
        back_slash_key = newBack_slash_key;
    }

    public void setBack_slash_text(boolean newBack_slash_text) {
        back_slash_text = newBack_slash_text;
    }

    /**
     * Colours both the panel and the field, so the field, which covers the panel, shows the same
     * background.
     */
    public void setBackground(Color background) {
        super.setBackground(background);
        getTextField().setBackground(background);
    }

    /**
     * Sizes the field before the panel so the two share width and height; only the field's size
     * changes, and its location stays at the origin.
     */
    public void setBounds(int x, int y, int width, int height) {
        getTextField().setSize(width, height);
        super.setBounds(x, y, width, height);
    }

    public void setBrace_left_key(boolean newBrace_left_key) {
        brace_left_key = newBrace_left_key;
    }

    public void setBrace_left_text(boolean newBrace_left_text) {
        brace_left_text = newBrace_left_text;
    }

    public void setBrace_right_key(boolean newBrace_right_key) {
        brace_right_key = newBrace_right_key;
    }

    public void setBrace_right_text(boolean newBrace_right_text) {
        brace_right_text = newBrace_right_text;
    }

    public void setClose_bracker_key(boolean newClose_bracker_key) {
        close_bracker_key = newClose_bracker_key;
    }

    public void setClose_bracker_text(boolean newClose_bracker_text) {
        close_bracker_text = newClose_bracker_text;
    }

    public void setColon_key(boolean newColon_key) {
        colon_key = newColon_key;
    }

    public void setColon_text(boolean newColon_text) {
        colon_text = newColon_text;
    }

    public void setComma_key(boolean newComma_key) {
        comma_key = newComma_key;
    }

    public void setComma_text(boolean newComma_text) {
        comma_text = newComma_text;
    }

    public void setDecimal_key(boolean newDecimal_key) {
        decimal_key = newDecimal_key;
    }

    public void setDecimal_text(boolean newDecimal_text) {
        decimal_text = newDecimal_text;
    }

    public void setDisablePgUpPgDn(boolean newDisablePgUpPgDn) {
        disablePgUpPgDn = newDisablePgUpPgDn;
    }

    public void setDivide_key(boolean newDivide_key) {
        divide_key = newDivide_key;
    }

    public void setDivide_text(boolean newDivide_text) {
        divide_text = newDivide_text;
    }

    public void setDollar_key(boolean newDollar_key) {
        dollar_key = newDollar_key;
    }

    public void setDollar_text(boolean newDollar_text) {
        dollar_text = newDollar_text;
    }

    public void setDot_key(boolean newDot_key) {
        dot_key = newDot_key;
    }

    public void setDot_text(boolean newDot_text) {
        dot_text = newDot_text;
    }

    public void setDouble_quote_key(boolean newDouble_quote_key) {
        double_quote_key = newDouble_quote_key;
    }

    public void setDouble_quote_text(boolean newDouble_quote_text) {
        double_quote_text = newDouble_quote_text;
    }

    public void setEquals_key(boolean newEquals_key) {
        equals_key = newEquals_key;
    }

    public void setEquals_text(boolean newEquals_text) {
        equals_text = newEquals_text;
    }

    public void setExclamation_key(boolean newExclamation_key) {
        exclamation_key = newExclamation_key;
    }

    public void setExclamation_text(boolean newExclamation_text) {
        exclamation_text = newExclamation_text;
    }

    /**
     * Stores the font for getFont and applies it to the field only; the panel's own font is not
     * set.
     */
    public void setFont(Font newFont) {
        font = newFont;
        getTextField().setFont(newFont);
    }

    /**
     * Sets the text colour on both the panel and the field, matching setBackground.
     */
    public void setForeground(Color foreground) {
        super.setForeground(foreground);
        getTextField().setForeground(foreground);
    }

    public void setHat_key(boolean newHat_key) {
        hat_key = newHat_key;
    }

    public void setHat_text(boolean newHat_text) {
        hat_text = newHat_text;
    }

    public void setLeft_parenthesis_key(boolean newLeft_parenthesis_key) {
        left_parenthesis_key = newLeft_parenthesis_key;
    }

    public void setLeft_parenthesis_text(boolean newLeft_parenthesis_text) {
        left_parenthesis_text = newLeft_parenthesis_text;
    }

    /**
     * Takes effect on the next key press or setText call. Content already longer than the new
     * length stays until the next text change, when setText cuts it back.
     */
    public void setLength(int newLength) {
        length = newLength;
    }

    public void setLess_than_key(boolean newLess_than_key) {
        less_than_key = newLess_than_key;
    }

    public void setLess_than_text(boolean newLess_than_text) {
        less_than_text = newLess_than_text;
    }

    public void setLowerCase_key(boolean newLowerCase_key) {
        lowerCase_key = newLowerCase_key;
    }

    public void setLowerCase_text(boolean newLowerCase_text) {
        lowerCase_text = newLowerCase_text;
    }

    public void setMinus_key(boolean newMinus_key) {
        minus_key = newMinus_key;
    }

    public void setMinus_text(boolean newMinus_text) {
        minus_text = newMinus_text;
    }

    public void setMore_than_key(boolean newMore_than_key) {
        more_than_key = newMore_than_key;
    }

    public void setMore_than_text(boolean newMore_than_text) {
        more_than_text = newMore_than_text;
    }

    public void setMultiply_key(boolean newMultiply_key) {
        multiply_key = newMultiply_key;
    }

    public void setMultiply_text(boolean newMultiply_text) {
        multiply_text = newMultiply_text;
    }

    public void setNumber_key(boolean newNumber_key) {
        number_key = newNumber_key;
    }

    public void setNumber_text(boolean newNumber_text) {
        number_text = newNumber_text;
    }

    public void setOpen_bracker_key(boolean newOpen_bracker_key) {
        open_bracker_key = newOpen_bracker_key;
    }

    public void setOpen_bracker_text(boolean newOpen_bracker_text) {
        open_bracker_text = newOpen_bracker_text;
    }

    public void setOther_key(boolean newOther_key) {
        other_key = newOther_key;
    }

    public void setOther_text(boolean newOther_text) {
        other_text = newOther_text;
    }

    public void setPercent_key(boolean newPercent_key) {
        percent_key = newPercent_key;
    }

    public void setPercent_text(boolean newPercent_text) {
        percent_text = newPercent_text;
    }

    public void setPipe_key(boolean newPipe_key) {
        pipe_key = newPipe_key;
    }

    public void setPipe_text(boolean newPipe_text) {
        pipe_text = newPipe_text;
    }

    public void setPlus_key(boolean newPlus_key) {
        plus_key = newPlus_key;
    }

    public void setPlus_text(boolean newPlus_text) {
        plus_text = newPlus_text;
    }

    public void setQuestionMark_key(boolean newQuestionMark_key) {
        questionMark_key = newQuestionMark_key;
    }

    public void setQuestionMark_text(boolean newQuestionMark_text) {
        questionMark_text = newQuestionMark_text;
    }

    public void setQuote_key(boolean newQuote_key) {
        quote_key = newQuote_key;
    }

    public void setQuote_text(boolean newQuote_text) {
        quote_text = newQuote_text;
    }

    public void setRight_parenthesis_key(boolean newRight_parenthesis_key) {
        right_parenthesis_key = newRight_parenthesis_key;
    }

    public void setRight_parenthesis_text(boolean newRight_parenthesis_text) {
        right_parenthesis_text = newRight_parenthesis_text;
    }

    public void setSelectionEnd(int end) {
        getTextField().setSelectionEnd(end);
    }

    public void setSelectionStart(int start) {
        getTextField().setSelectionStart(start);
    }

    public void setSemicolon_key(boolean newSemicolon_key) {
        semicolon_key = newSemicolon_key;
    }

    public void setSemicolon_text(boolean newSemicolon_text) {
        semicolon_text = newSemicolon_text;
    }

    public void setSharp_key(boolean newSharp_key) {
        sharp_key = newSharp_key;
    }

    public void setSharp_text(boolean newSharp_text) {
        sharp_text = newSharp_text;
    }

    public void setSlash_key(boolean newSlash_key) {
        slash_key = newSlash_key;
    }

    public void setSlash_text(boolean newSlash_text) {
        slash_text = newSlash_text;
    }

    public void setSpace_key(boolean newSpace_key) {
        space_key = newSpace_key;
    }

    public void setSpace_text(boolean newSpace_text) {
        space_text = newSpace_text;
    }

    public void setStar_key(boolean newStar_key) {
        star_key = newStar_key;
    }

    public void setStar_text(boolean newStar_text) {
        star_text = newStar_text;
    }

    public void setSubtract_key(boolean newSubtract_key) {
        subtract_key = newSubtract_key;
    }

    public void setSubtract_text(boolean newSubtract_text) {
        subtract_text = newSubtract_text;
    }

    /**
     * Rebuilds the value from newText: each character is classed by checkTextType and kept by
     * addText only if its *_text flag allows it, until getLength() characters have been kept.
     * Rejected characters do not count toward the limit. Example: with length 3 and only
     * number_text on, "a1b2c3d4" becomes "123". A null newText throws NullPointerException at
     * newText.length().
     */
    public void setText(String newText) {
        text = "";
        // Because the length test is in the loop condition, characters after the limit are never
        // examined.
        for (int i = 0; i < newText.length() &&
                text.length() < getLength(); ++i) {
            checkTextType(newText.charAt(i));
            addText(newText.charAt(i));
        }
        // Returning when the field already holds the result keeps the caret where it is. It also
        // ends the cycle in which textField_TextValueChanged calls setText: if writing the field
        // reports another change, the nested call finds the text equal and returns here.
        if (getText().equals(text)) {
            return;
        }
        // After a write, the caret is placed after the last character with an empty selection.
        getTextField().setText(text);
        getTextField().setSelectionStart(text.length());
        getTextField().setSelectionEnd(text.length());
    }

    /**
     * Writes newText without the per-character *_text filter, passing it only through
     * UtilString.lengthMax with getLength(). The equality test compares the unprocessed newText
     * with the field, so the write is skipped only on an exact match. If the field then reports a
     * text change, textField_TextValueChanged runs setText on the new content, so the *_text flags
     * can still remove characters afterwards.
     */
    protected void setTextDirect(String newText) {
        if (getText().equals(newText)) {
            return;
        }
        text = UtilString.lengthMax(newText, getLength());
        getTextField().setText(text);
        getTextField().setSelectionStart(text.length());
        getTextField().setSelectionEnd(text.length());
    }

    public void setUnderscore_key(boolean newUnderscore_key) {
        underscore_key = newUnderscore_key;
    }

    public void setUnderscore_text(boolean newUnderscore_text) {
        underscore_text = newUnderscore_text;
    }

    public void setUpperCase_key(boolean newUpperCase_key) {
        upperCase_key = newUpperCase_key;
    }

    public void setUpperCase_text(boolean newUpperCase_text) {
        upperCase_text = newUpperCase_text;
    }

    /**
     * Places the caret at the end of the content with no selection when focus leaves; requestFocus
     * selects everything again when focus is returned through it.
     */
    public void textField_FocusLost(FocusEvent focusEvent) {
        getTextField().setSelectionStart(getTextField().getText().length());
        getTextField().setSelectionEnd(getTextField().getText().length());
    }

    /**
     * Handles each key press in a fixed order. A copy of the event, with this panel as its source,
     * goes to the panel's own key listeners, and if any of them consumes it the original is
     * consumed too. checkLength runs next, then checkKeyCode followed by checkConsume, which
     * depends on the type just set. Each step can only add a consume, never undo one, so the press
     * is left unconsumed only if the listeners and both checks all allow it.
     */
    public void textField_KeyPressed(KeyEvent keyEvent) {
        if (isDisablePgUpPgDn() && (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN || keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP)) {
            return;
        }
        // Only the modifiers and key code are carried over from the original; the time stamp is
        // the current time, not the original event's.
        KeyEvent e = new KeyEvent(this,
                KeyEvent.KEY_PRESSED,
                System.currentTimeMillis(),
                keyEvent.getModifiers(),
                keyEvent.getKeyCode());
        // Component.processKeyEvent hands the copy to the KeyListeners registered on this panel.
        processKeyEvent(e);
        if (e.isConsumed()) {
            keyEvent.consume();
        }
        checkLength(keyEvent);
        checkKeyCode(keyEvent);
        checkConsume(keyEvent);
    }

    /**
     * Forwards releases to the panel's key listeners in the same way as presses, but runs no
     * checks and never consumes the original event.
     */
    public void textField_KeyReleased(KeyEvent keyEvent) {
        if (isDisablePgUpPgDn() && (keyEvent.getKeyCode() == KeyEvent.VK_PAGE_DOWN || keyEvent.getKeyCode() == KeyEvent.VK_PAGE_UP)) {
            return;
        }

        KeyEvent e = new KeyEvent(this,
                KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(),
                keyEvent.getModifiers(),
                keyEvent.getKeyCode());
        processKeyEvent(e);
    }

    public void textField_MouseClicked(MouseEvent mouseEvent) {
    }

    /**
     * Re-issues presses to the panel's mouse listeners with the panel as source. The field sits at
     * the panel's origin, so its x and y are also panel coordinates.
     */
    public void textField_MousePressed(MouseEvent mouseEvent) {
        MouseEvent me = new MouseEvent(this,
                MouseEvent.MOUSE_PRESSED,
                System.currentTimeMillis(),
                mouseEvent.getModifiers(),
                mouseEvent.getX(),
                mouseEvent.getY(),
                mouseEvent.getClickCount(),
                mouseEvent.isPopupTrigger());
        processMouseEvent(me);
    }

    /**
     * Because setText applies the current flags and length, content that entered without passing
     * the key checks, such as pasted text, is brought back within them here.
     */
    public void textField_TextValueChanged(java.awt.event.TextEvent textEvent) {
        // re-filter the current text, then notify key listeners with a synthetic TEXT_CHANGE key code
        setText(getText());
        // Listeners receive this after the content has already been filtered, as a KEY_RELEASED
        // with no modifiers.
        KeyEvent e = new KeyEvent(this,
                KeyEvent.KEY_RELEASED,
                System.currentTimeMillis(),
                0,
                TEXT_CHANGE);
        processKeyEvent(e);
    }
}
