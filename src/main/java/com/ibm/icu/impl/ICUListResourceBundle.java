/*
 * Serves a ListResourceBundle table built from the protected array b. Special entries are resolved
 * once, on the first request, and the result is cached in d. The resolver walks nested arrays
 * recursively and replaces values of type l or m with what their own a methods return. The static
 * helpers test, parse and split key strings. getLocale returns whatever locale is stored in field
 * a.
 */
package com.ibm.icu.impl;

import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

public class ICUListResourceBundle extends ListResourceBundle {
    Locale a;
    protected Object[][] b;
    private Object[][] d;
    private Hashtable c = new Hashtable();

    /**
     * True only for a single digit character: "7" is true, while "12" and "" are false.
     */
    static boolean a(String string) {
        if (string.length() == 1) {
            return Character.isDigit(string.charAt(0));
        }
        return false;
    }

    /**
     * Returns the digit's value, so "7" gives 7; any other input gives -1.
     */
    static int b(String string) {
        if (string.length() != 1 || !Character.isDigit(string.charAt(0))) {
            return -1;
        }
        return Integer.valueOf(string).intValue();
    }

    // Splits on '/'; the result array has room for one more element than there are parts.
    static String[] c(String string) {
        char[] c = string.toCharArray();
        int slashCount = 0;
        for (int i = 0; i < string.length(); i++) {
            if (c[i] == '/') {
                slashCount++;
            }
        }
        // Trace for "a/b": one slash gives an array of 3 holding "a", "b" and null. For "a/" the
        // result is "a" with the last two slots null, since nothing follows the final slash.
        String[] result = new String[(slashCount + 2)];
        int resultIndex = 0;
        int start = 0;
        int i2 = 0;
        while (i2 < c.length) {
            if (c[i2] == '/') {
                result[resultIndex] = new String(c, start, i2 - start);
                resultIndex++;
                start = i2 + 1;
            }
            i2++;
        }
        if (start < c.length) {
            result[resultIndex] = new String(c, start, c.length - start);
        }
        return result;
    }

    final void a(ResourceBundle newParent) {
        setParent(newParent);
    }

    @Override
    public Locale getLocale() {
        return this.a;
    }

    protected ICUListResourceBundle() {
    }

    // Resolves lazy values once; the table is copied only when an entry changes.
    @Override
    protected Object[][] getContents() {
        // d stays null until the first call, and later calls return the cached table.
        if (this.d == null) {
            this.d = this.b;
            for (int i = 0; i < this.b.length; i++) {
                Object value = a((String) this.b[i][0], this.b[i][1], -1);
                if (value != null) {
                    if (this.d == this.b) {
                        // The clone is shallow, so entries are replaced in d without altering rows
                        // of b. Nested arrays are still resolved in place and remain shared with
                        // b.
                        this.d = (Object[][]) this.b.clone();
                    }
                    this.d[i] = new Object[]{this.b[i][0], value};
                }
            }
        }
        return this.d;
    }

    private Object a(String key, Object value, int index) {
        int i;
        if (value instanceof Object[][]) {
            Object[][] array = (Object[][]) value;
            for (i = 0; i < array.length; i++) {
                for (int j = 0; j < array[i].length; j++) {
                    // Cells of a two-dimensional value use their row's first element, which must
                    // be a String, as key and the row index as index.
                    array[i][j] = a((String) array[i][0], array[i][j], i);
                }
            }
        } else if (value instanceof Object[]) {
            Object[] array2 = (Object[]) value;
            for (i = 0; i < array2.length; i++) {
                array2[i] = a(key, array2[i], i);
            }
        } else if (value instanceof l) {
            String bundleName = getClass().getName();
            this.c.clear();
            // The lookup table is cleared and given the bundle class name joined to the key before
            // the value of type l is asked to resolve itself.
            this.c.put(new StringBuffer().append(bundleName).append(key).toString(), "");
            value = ((l) value).a(bundleName, key, index, this.c);
        } else if (value instanceof m) {
            value = ((m) value).a();
        }
        return value;
    }
}
