/*
 * Splits a string into fields, either by a list of fixed widths or by a single delimiter
 * character. The delimiter methods first count fields with fieldCount to size the array, then walk
 * indexOf a second time to fill it. Adjacent delimiters yield empty strings rather than being
 * skipped, so field positions stay stable.
 */
package fws.ifisd.utils;

public class FieldsList {
    /**
     * The count is the number of delimiters plus one, so "" gives 1 and "a,,b" gives 3; it never
     * returns 0.
     */
    private static int fieldCount(String s, char delim) {
        int st, ed;
        int i;
        boolean cont;
        //Count fields
        st = 0;
        i = 0;
        cont = true;
        while (cont) {
            ed = s.indexOf(delim, st);
            if (ed == -1)
                cont = false;
            else
                st = ed + 1;
            i++;
        }

        return i;

    }


    /**
     * Cuts consecutive pieces of the given widths; with "ABCDE" and widths {2,2,2} it returns
     * "AB", "CD" and null, because the third piece would end at 6, past length 5. Every slot from
     * the first overrun onward stays null.
     */
    public static String[] fieldsList(String s, int[] fieldLen) {
        int noField = fieldLen.length;
        String[] result = new String[noField];

        int st, ed;
        int l;

        l = s.length();

        st = 0;
        for (int i = 0; i < noField; i++) {
            ed = st + fieldLen[i];
            if (ed > l)
                break;
            result[i] = s.substring(st, ed);
            st = ed;
        }

        return result;
    }

    /**
     * Create list of fields
     */
    public static String[] list(String s, char delim) {
        int fc, st, ed;
        int i;
        boolean cont;
        String result[];

        //Count fields
        fc = fieldCount(s, delim);
        //Create String[]
        result = new String[fc];

        //Fill result
        st = 0;
        i = 0;
        cont = true;
        while (cont) {
            ed = s.indexOf(delim, st);
            if (ed == -1) {
                cont = false;
                // The last field runs to the end of the string, so a trailing delimiter as in "a,"
                // gives a final "" field.
                ed = s.length();
            }
            if (st == ed)
                result[i] = "";
            else
                result[i] = s.substring(st, ed);
            st = ed + 1;
            i++;
        }

        return result;
    }

    public static String[] list(String s, char delim, int count) {
        int fc, st, ed;
        int i;
        boolean cont;
        String result[];

        if (count <= 0) {
            return new String[0];
        }

        //Count fields
        fc = fieldCount(s, delim);

        // Caps the array at count, so trailing fields are dropped rather than merged; "a,b,c" with
        // count 2 gives "a" and "b".
        if (fc > count)
            fc = count;

        //Create String[]
        result = new String[fc];

        //Fill result
        st = 0;
        i = 0;
        cont = true;
        while (cont) {
            ed = s.indexOf(delim, st);
            if (ed == -1) {
                cont = false;
                ed = s.length();
            }
            if (st == ed)
                result[i] = "";
            else
                result[i] = s.substring(st, ed);
            st = ed + 1;
            // Stopping here once the array is full keeps the index inside the capped array.
            if (++i >= fc)
                cont = false;
        }

        return result;
    }

}
