/*
 * Text helpers for display: grouping characters with a separator, formatting durations and byte
 * sizes, and normalizing phone numbers with a +98 or 0098 prefix to a leading 0. Persian
 * number-word tables are kept as static arrays.
 */
package app.text;

import android.content.Context;

import java.util.Locale;

import app.distribution.StringResources;

public abstract class PersianTextUtils {
    public static String andSeparator = " و ";
    public static String[] bigUnits = {"", "هزار", "میلیون", "میلیارد", "تلیارد"};

    /**
     * Digit-indexed word tables; tens leaves indexes 0 and 1 empty because ten through nineteen
     * are held in teens.
     */
    public static String[] ones = {"", "یک", "دو", "سه", "چهار", "پنج", "شش", "هفت", "هشت", "نه"};
    public static String[] teens = {"ده", "یازده", "دوازده", "سیزده", "چهارده", "پانزده", "شانزده", "هفده", "هجده", "نوزده"};
    public static String[] tens = {"", "", "بیست", "سی", "چهل", "پنجاه", "شصت", "هفتاد", "هشتاد", "نود"};
    public static String[] hundreds = {"", "یکصد", "دویست", "سیصد", "چهارصد", "پانصد", "ششصد", "هفتصد", "هشتصد", "نهصد"};

    /**
     * Adds the separator after every fourth character but never after the last one, so "12345678"
     * with " " gives "1234 5678". Input must be non-empty, since the final charAt(index) reads
     * index 0.
     */
    public static String insertEvery4(CharSequence input, String separator) {
        String result = "";
        int partCounter = 0;
        int index = 0;
        for (; index < input.length() - 1; index++) {
            result += input.charAt(index);
            partCounter++;

            if (partCounter == 4) {
                result += separator;
                partCounter = 0;
            }
        }
        return result + input.charAt(index);
    }


    // Formats as minutes:seconds; whole hours are left out.
    public static String formatDuration(long millis) {
        // Example: 3,725,000 ms is 3725 s, giving hours 1, minutes 2 and seconds 5, printed as
        // "2:5" with no zero padding.
        long hours = millis / 1000 / 3600;
        long minutes = ((millis / 1000) - (hours * 3600)) / 60;
        long seconds = (millis / 1000) - ((hours * 3600) + (minutes * 60));

        return String.format(Locale.US, "%d:%d", minutes, seconds);

    }

    public static String formatSize(Context context, long bytes) {
        // Below 512,000 bytes it shows whole kilobytes, truncated and padded to width 3, so 1,500
        // bytes gives "  1"; otherwise it shows megabytes to one decimal, so 1,572,864 gives
        // "1.5".
        if (bytes < 500 * 1024)
            return String.format(Locale.US, "%3d " + context.getString(StringResources.ap_general_unit_kilobyte), bytes / 1024);
        else
            return String.format(Locale.US, "%.1f " + context.getString(StringResources.ap_general_unit_megabyte), (double) bytes / (1024f * 1024f));
    }

    public static String normalizePhone(String phone) {
        if (phone == null)
            return null;

        // Spaces and dashes are removed first so the prefix patterns can match: "+98 21-1234"
        // becomes "+98211234", then "0211234". Null input yields null.
        return phone.replace(" ", "").replace("-", "").replaceFirst("^\\+98", "0").replaceFirst("^0098", "0");
    }


}
