/*
 * Null-tolerant string helpers: emptiness and length checks, equality where null may match null,
 * containment that ignores letter variants, joining with or without empty entries, and number
 * parsing that returns null instead of throwing.
 */
package app.text;

import app.logging.AppLogger;

public abstract class StringUtils {
    public static boolean isLengthInRange(String string, int minLength, int maxLength) {
        // Null or empty input always fails, even with minLength 0; both bounds are inclusive.
        return (!isEmpty(string) && string.length() >= minLength && string.length() <= maxLength);
    }

    public static boolean containsNormalized(String left, String right) {
        if (left == null) {
            return false;
        }
        if (right == null) {
            return false;
        }
        // Both sides get the same folding, Arabic kaf to Persian kaf and two other yeh forms to
        // Arabic yeh, so variant spellings still match; a null on either side gives false.
        return left.replace("ك", "ک").replace("ی", "ي").replace("ئ", "ي")
                .contains(right.replace("ك", "ک").replace("ی", "ي").replace("ئ", "ي"));
    }

    public static boolean equalsNullSafe(String a, String b) {
        if (a == null && b == null)
            return true;
        if (a != null && b != null)
            return a.equals(b);
        return false;
    }

    public static boolean equalsAny(String a, String... list) {
        // Two nulls count as a match, but a null a never matches, even when the list holds a null
        // entry.
        if (a == null && list == null)
            return true;
        if (a == null || list == null)
            return false;
        for (String item : list) {
            if (StringUtils.equalsNullSafe(a, item))
                return true;
        }
        return false;
    }

    public static boolean isEmpty(String a) {
        return a == null || a.length() == 0;
    }

    public static String joinWith(String delimiter, Object... objects) {
        if (objects == null)
            return "";
        if (delimiter == null)
            delimiter = "";

        StringBuilder builder = new StringBuilder(objects.length * (5 + delimiter.length()));
        for (int i = 0; i < objects.length; i++) {
            // Null entries become empty text but keep their delimiters, so (",", "a", null, "b")
            // gives "a,,b".
            if (objects[i] != null)
                builder.append(objects[i].toString());
            if (i != (objects.length - 1))
                builder.append(delimiter);
        }
        return builder.toString();
    }

    public static Integer parseIntOrNull(String value) {
        try {
            int intValue = Integer.parseInt(value);
            return intValue;
        } catch (Exception t) {
            // Any failure, null input included, is logged and turned into null.
            AppLogger.logException(t);
            return null;
        }
    }

    public static Long parseLongOrNull(String value) {
        // Same as parseIntOrNull, except that failures are not logged.
        try {
            long intValue = Long.parseLong(value);
            return intValue;
        } catch (Exception t) {
            return null;
        }
    }

    public static String toStringOrEmpty(Object value) {
        if (value == null)
            return "";
        else
            return value.toString();
    }

    public static String trimOrEmpty(String value) {
        return toStringOrEmpty(value).trim();
    }

    public static String joinNonEmpty(String delimiter, boolean trim, Object... objects) {
        if (objects == null)
            return "";
        if (delimiter == null)
            delimiter = "";

        StringBuilder builder = new StringBuilder(objects.length * (5 + delimiter.length()));
        boolean appended = false;
        for (int i = 0; i < objects.length; i++) {
            // With trim true, null and empty-text entries are skipped; with trim false only nulls
            // are skipped by the next check, and empty strings still add a delimiter.
            if (trim && (objects[i] == null || isEmpty(objects[i].toString())))
                continue;

            if (objects[i] != null) {
                if (appended)
                    builder.append(delimiter);
                // Each kept entry is trimmed whatever the flag, and delimiters go only between
                // kept entries: (", ", true, " a ", "", null, "b") gives "a, b".
                builder.append(trimOrEmpty(objects[i].toString()));
                appended = true;
            }
        }
        // The final trim also strips any whitespace left at either end of the joined result.
        return builder.toString().trim();
    }


    public static String joinSkipEmpty(String delimiter, Object... objects) {
        return joinNonEmpty(delimiter, true, objects);
    }


    /** Whether the path names a file that exists. */
    public static boolean isValidPath(String path) {
        // Null or blank paths return false before the file system is touched, and a directory also
        // gives false.
        return path != null && !path.trim().isEmpty() && new java.io.File(path).isFile();
    }
}
