/*
 * Joins two HttpParameter arrays or two String arrays end to end, and turns a string map into an
 * array of "key=value" strings.
 */
package jp.co.evbelio.jakomo.jakomo4j.util;

import java.util.HashMap;

import jp.co.evbelio.jakomo.jakomo4j.http.HttpParameter;

public class OperateArray {

    /**
     * 2つの配列を結合します。結合の際に、a1をベースとし、a2を結合します。 a2は、先頭が参照されます。
     * 
     * @param a1
     * @param a2
     * @return
     */
    public static HttpParameter[] marge(HttpParameter[] a1, HttpParameter[] a2) {
        final HttpParameter[] margeArray;
        // If one side is null, the other array itself is returned, not a copy. If both are null,
        // the result is null.
        if (a1 == null) {
            margeArray = a2;
        } else if (a2 == null) {
            margeArray = a1;
        } else {
            // With both arrays present, a new array holds all of a1 followed by all of a2, so {x}
            // and {y,z} give {x,y,z}.
            margeArray = new HttpParameter[a1.length + a2.length];
            System.arraycopy(a1, 0, margeArray, 0, a1.length);
            System.arraycopy(a2, 0, margeArray, a1.length, a2.length);
        }
        return margeArray;
    }

    /**
     * 2つの配列を結合します。結合の際に、a1をベースとし、a2を結合します。 a2は、先頭が参照されます。
     * 
     * @param a1
     * @param a2
     * @return
     */
    public static String[] marge(String[] a1, String[] a2) {
        final String[] margeArray;
        if (a1 == null) {
            margeArray = a2;
        } else if (a2 == null) {
            margeArray = a1;
        } else {
            margeArray = new String[a1.length + a2.length];
            System.arraycopy(a1, 0, margeArray, 0, a1.length);
            System.arraycopy(a2, 0, margeArray, a1.length, a2.length);
        }
        return margeArray;
    }

    public static String[] toArray(HashMap<String, String> map) {
        int size = map.size();
        String[] strings = new String[size];
        for (String key : map.keySet()) {
            // Slots are filled from the last index down, so the output runs in the reverse of the
            // key set's iteration order, which HashMap leaves unspecified. A null map throws.
            size--;
            strings[size] = key + "=" + map.get(key);
        }
        return strings;
    }
}
