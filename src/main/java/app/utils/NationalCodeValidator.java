/*
 * Checks that a string is a 10-digit code whose last digit matches a weighted check digit computed
 * from the first nine digits. Codes made of one repeated digit are rejected.
 */
package app.utils;

/**
 * Utility for validating national codes.
 */
public abstract class NationalCodeValidator {

    public static boolean isValidNationalCode(String code) {
        // Checking input
        if (code == null || code.trim().isEmpty())
            return false;
        // Must contain 10 digits
        if (!code.matches("^\\d{10}$"))
            return false;
        // Bad inputs
        if (code.equals("0000000000") ||
                code.equals("1111111111") ||
                code.equals("2222222222") ||
                code.equals("3333333333") ||
                code.equals("4444444444") ||
                code.equals("5555555555") ||
                code.equals("6666666666") ||
                code.equals("7777777777") ||
                code.equals("8888888888") ||
                code.equals("9999999999"))
            return false;

        // The first nine digits are weighted 10 down to 2. For example, "1234567891" sums to 210,
        // and 210 % 11 is 1.
        int check = Integer.parseInt(code.substring(9, 10));
        int sum = 0;
        for (int i = 0; i < 9; ++i) {
            sum += Integer.parseInt(code.substring(i, i + 1)) * (10 - i);
        }

        int mod = sum % 11;

        // A remainder below 2 must equal the check digit, while a remainder of 2 or more needs
        // check plus remainder to equal 11. So "1234567891" is valid because its check digit is 1.
        if ((mod < 2 && check == mod) || (mod >= 2 && check + mod == 11)) {
            return true;
        }

        return false;
    }

}
