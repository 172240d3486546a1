/*
 * Checks bill and payment identifiers with a mod-11 check digit, where the digit is 0 when the
 * weighted sum leaves remainder 0 or 1 and is 11 minus the remainder otherwise. isValidBillInfo
 * strips leading zeros from the payment id and then runs three checks: the bill id's own last
 * digit, the payment id's second-to-last digit, and the last digit of bill id and payment id
 * joined together.
 */
package com.cyvirel.app.mvp.bill;

import app.logging.AppLogger;

// Check digits use a mod-11 sum with weights 2..7 repeating from the right.
public class BillIdValidator {

    /**
     * Never throws: any parse or substring failure, such as a non-digit or an empty id, is logged
     * and counted as invalid. Example: for "1236" the body "123" sums to 3×2+2×3+1×4=16, and 16
     * mod 11 is 5, so the expected digit is 11−5=6 and the id passes.
     */
    public boolean isValidBillId(String billId) {
        byte c, p;
        long y = 0, counter = 2;
        try {

            c = (byte) Integer.parseInt(billId.substring(
                    billId.length() - 1, billId.length()));
            String billIdWithoutCheckDigit = billId.substring(0,
                    billId.length() - 1);

            for (int j = billIdWithoutCheckDigit.length() - 1; j >= 0; j--) {
                y = y
                        + (Integer.parseInt(billIdWithoutCheckDigit.substring(
                        j, j + 1)) * counter);

                counter++;
                if (counter > 7) {
                    counter = 2;
                }

            }
            y = y % 11;
            p = (byte) (0);
            if (y > 1) {
                p = (byte) (11 - y);
            }
            return c == p;
        } catch (Exception ex) {
            AppLogger.logException(ex);
            AppLogger.logInfo("AP_EXCEPTION:ServiceBillValidator:checkBillID:bill_id=>{" + billId + "}:message=>{" + ex.getMessage() + "}");

            return false;
        }
    }

    public final boolean isValidBillAndPaymentId(String billId, String paymentId) {
        long x = 0, counter = 2, y = 0;
        String billAndPaymentId = billId + paymentId;
        int c = Integer.parseInt(billAndPaymentId.substring(billAndPaymentId.length() - 1));
        billAndPaymentId = billAndPaymentId.substring(0, billAndPaymentId.length() - 1);


        for (int j = billAndPaymentId.length() - 1; j >= 0; j--) {
            y = y + (Integer.parseInt(billAndPaymentId.substring(j, j + 1)) * counter);
            counter++;
            if (counter > 7) {
                counter = 2;
            }
        }

        y = y % 11;
        x = 0;
        if (y > 1) {
            x = 11 - y;
        }
        return c == x;

    }

    public final boolean isValidBillCheckDigit(String paymentId) {

        byte c, p;
        long y = 0, counter = 2;
        // Here the check digit is the second-to-last character, and only the digits before it are
        // summed; the final digit is checked by isValidBillAndPaymentId on the joined string.
        // Unlike isValidBillId, this method and isValidBillAndPaymentId throw on non-digits or on
        // too few characters.
        c = (byte) Integer.parseInt(paymentId.substring(paymentId.length() - 2, paymentId.length() - 1));
        String paymentNumber = paymentId.substring(0, paymentId.length() - 2);

        for (int i = paymentNumber.length() - 1; i >= 0; i--) {

            y = y + (Integer.parseInt(paymentNumber.substring(i, i + 1)) * counter);
            counter++;
            if (counter > 7)
                counter = 2;
        }
        y = y % 11;

        p = (byte) (0);
        if (y > 1)
            p = (byte) (11 - y);

        return c == p;
    }

    public boolean isValidBillInfo(String billId, String paymentId) {
        // Removes leading zeros but keeps a single '0' when the id is all zeros; the three checks
        // stop at the first one that fails.
        paymentId = paymentId.replaceFirst("^0+(?!$)", "");
        return isValidBillId(billId) && isValidBillCheckDigit(paymentId) &&
                isValidBillAndPaymentId(billId, paymentId);
    }
}
