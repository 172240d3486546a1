package validation;

import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;

/**
 * Input checks of the older pages. An IMEI is 15 digits whose last digit is the Luhn check digit
 * of the first 14; a wrong one sets the input's error (and focuses it when asked).
 */
public final class ValidatorUtil {
    private ValidatorUtil() {
    }

    public static boolean validate(TextView input, String imei, boolean requestFocus) {
        if (isValidImei(imei)) {
            return true;
        }
        input.setError(input.getContext().getString(R.string.error_invalid_imei));
        if (requestFocus) {
            input.requestFocus();
        }
        return false;
    }

    public static boolean isValidImei(String imei) {
        if (imei == null || !imei.matches("\\d{15}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 15; i++) {
            int digit = imei.charAt(i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
