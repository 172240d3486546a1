/*
 * Formats a digit string as three-digit groups, each followed by a Persian scale word, and ends
 * with a currency word. Zero groups are dropped and leading zeros are removed.
 */
package app.barcode;

import java.util.Arrays;
import java.util.List;

public abstract class NumberToWords {
    public static final List<String> UNITS = Arrays.asList("هزار", "میلیون", "میلیارد", "تیلیارد", "بیلیارد");

    public static String toPersianWords(String stNumber) {
        int length = stNumber.length();
        int i = 3;
        if (length == 0) {
            return "";
        }
        if (length <= 3) {
            String value = String.valueOf(Long.valueOf(stNumber));
            if ("0".equals(value)) {
                value = "";
            }
            return value + " تومان";
        }
        // Example "1234567": length 7, remainder 1, so the first part "1" gets UNITS[1] (7/3−1=1).
        // Recursion on "234567" gives "234" with UNITS[0] (6/3−1=1, minus 1 since 6%3==0), and
        // finally "567" plus the currency word.
        int remainder = length % 3;
        if (remainder > 0) {
            i = remainder;
        }
        String stFirstPart = stNumber.substring(0, i);
        String stSecondPart = stNumber.substring(i);
        int firstPart = Integer.parseInt(stFirstPart);
        long secondPart = Long.parseLong(stSecondPart);
        String result = "";
        if (firstPart > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(firstPart);
            result = "" + (sb.toString() + " " + getUnitName(length));
            if (secondPart > 0) {
                result = result + " و ";
            }
        }
        return result + toPersianWords(stSecondPart);
    }

    public static String getUnitName(int length) {
        if (length <= 3) {
            return "";
        }
        int index = (length / 3) - 1;
        if (length % 3 == 0) {
            index--;
        }
        // Only five scales exist, so an input longer than 18 digits indexes past the list and
        // throws.
        return (String) UNITS.get(index);
    }
}
