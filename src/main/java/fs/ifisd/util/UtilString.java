/*
 * Static helpers for null-tolerant string tests and small edits. list sizes its array with
 * countChar, and removeChar joins what list returns, so all three share the same splitting rules.
 */
package fs.ifisd.util;

public class UtilString {
    
    /**
     * Returns true for null or for text that is empty after trim(), so "  " counts as blank.
     */
    public static boolean blank(String sVal) {
        boolean b = false;
        if (sVal == null) {
            b = true;
        } else {
            if (sVal.trim().length() > 0) {
            } else {
                b = true;
            }
        }
        return b;
    }
    
    /**
     * Treats null and blank text as the same empty value, so change(null, "  ") is false and
     * change(null, "A") is true. A non-blank old value is compared exactly with equals, so
     * change(" A", "A") and change("A", null) are both true.
     */
    public static boolean change(String sOld, String sNew) {
        boolean bChange = true;
        boolean bBlankOld = blank(sOld);
        boolean bBlankNew = blank(sNew);
        if (bBlankOld) {
            if (bBlankNew) {
                bChange = false;
            } else {
                if (sNew.length() > 0) {
                } else {
                    bChange = false;
                }
            }
            // old <> null
        } else {
            if (sOld.length() > 0) {
                if (sOld.equals(sNew)) {
                    bChange = false;
                } else {
                }
            } else {
                if (bBlankNew) {
                    bChange = false;
                } else {
                    if (sNew.length() > 0) {
                    } else {
                        bChange = false;
                    }
                }
            }
        }
        return bChange;
    }
    
    /**
     * sLine must not be null; every occurrence is counted.
     */
    public static int countChar(String sLine, char cChar) {
        int iCount = 0;
        char[] ch = sLine.toCharArray();
        for (int i = ch.length - 1; i >= 0; i--) {
            if (ch[i] == cChar) iCount++;
        }
        return iCount;
    }
    
    /**
     * Keeps the first iLen characters and returns shorter text unchanged; iLen must not be
     * negative.
     */
    public static String lengthMax(String sLine, int iLen) {
        String sRt;
        int tmpLen = sLine.length();
        if (tmpLen > iLen) {
            sRt = sLine.substring(0, iLen);
        } else {
            sRt = sLine;
        }
        return sRt;
    }
    
    /**
     * Keeps empty fields, so the array holds one more entry than there are dividers. With ',' and
     * "a,,b," the fields are "a", "", "b" and "": the last pass finds no divider, sets iEnd to the
     * length 5, and iBegin already equals 5. An empty line gives one empty field.
     */
    public static String[] list(String sLine, char cDiv) {
        int iField = countChar(sLine, cDiv) + 1;
        String[] sArr = new String[iField];
        int iBegin = 0;
        int iEnd = 0;
        int i = 0;
        boolean bFlow = true;
        while (bFlow) {
            iEnd = sLine.indexOf(cDiv, iBegin);
            if (iEnd == -1) {
                iEnd = sLine.length();
                bFlow = false;
            }
            if (iBegin == iEnd) {
                sArr[i] = "";
            } else if (iBegin > iEnd) {
                sArr[i] = "";
            } else {
                sArr[i] = sLine.substring(iBegin, iEnd);
            }
            iBegin = iEnd + 1;
            i++;
        }
        return sArr;
    }
    
    /**
     * Prepends cChar until the length reaches iLen; null becomes "" first, and longer text is not
     * cut, so padLeft("7", 3, '0') gives "007".
     */
    public static String padLeft(String sOldText, int iLen, char cChar) {
        int iMax = 0;
        if (sOldText != null) {
            iMax = sOldText.length();
        } else {
            sOldText = "";
        }
        StringBuffer sb = new StringBuffer(sOldText);
        for (int i = iMax; i < iLen; i++) {
            sb.insert(0, cChar);
        }
        return sb.toString();
    }
    
    /**
     * Appends instead, so padRight("7", 3, ' ') gives "7  ".
     */
    public static String padRight(String sOldText, int iLen, char cChar) {
        int iMax = 0;
        if (sOldText != null) {
            iMax = sOldText.length();
        } else {
            sOldText = "";
        }
        StringBuffer sb = new StringBuffer(sOldText);
        for (int i = iMax; i < iLen; i++) {
            sb.append(cChar);
        }
        return sb.toString();
    }
    
    /**
     * Deletes every cDiv by joining the fields from list, so "1,234" with ',' gives "1234".
     */
    public static String removeChar(String sLine, char cDiv) {
        StringBuffer sb;
        String[] sArr = list(sLine, cDiv);
        int iField = sArr.length;
        if (iField < 1) return sLine; // check if code doesn't have a filed return a code.
        sb = new StringBuffer();
        for (int j = 0; j < sArr.length; j++) {
            sb.append(sArr[j]);
        }
        return sb.toString();
    }
    
    /**
     * Strips only a leading run of cChar, and returns null or blank input as is: "0012" with '0'
     * gives "12", and "000" gives "".
     */
    public static String trimLeft(String sVal, char cChar) {
        if (blank(sVal)) {
            return sVal;
        } else {
            int i = 0;
            int iLen = sVal.length();
            while ((i < iLen) && (sVal.charAt(i) == cChar)) {
                i++;
            }
            return sVal.substring(i);
        }
    }
    
    /**
     * Strips the trailing run instead, so "1200" with '0' gives "12".
     */
    public static String trimRight(String sVal, char cChar) {
        if (blank(sVal)) {
            return sVal;
        } else {
            int i = sVal.length();
            while ((i > 0) && (sVal.charAt(i - 1) == cChar)) {
                i--;
            }
            return sVal.substring(0, i);
        }
    }
}
