/*
 * Holds a bill barcode of 19 to 26 characters and slices it into named parts. fromString first
 * normalizes raw input to a 26-character form. getPart treats the last 13 characters as the
 * payment ID and everything before them as the bill ID. It strips leading zeros from those two
 * parts and from the first 8-character file part, while the other parts are read from fixed
 * positions.
 */
package com.dorlerio.aspardproject.model;

public class BillBarcode {
    public final String code;

    public BillBarcode(String barcode) {
        // Null and out-of-range lengths throw the unchecked InvalidBarcodeException.
        if (barcode == null || barcode.length() < 19 || barcode.length() > 26) {
            throw new InvalidBarcodeException();
        }
        code = barcode;
    }

    public static BillBarcode fromString(String code) {
        // The input is trimmed, left-padded with zeros to 13 characters, then right-padded with
        // zeros to 26. For example, " 12345 " becomes "0000000012345" followed by thirteen zeros.
        // Inner spaces also turn into zeros. Input longer than 26 characters is not cut, so the
        // constructor rejects it.
        String result = String.format("%-26s", String.format("%13s", code.trim())
                .replace(' ', '0')).replace(' ', '0');
        return new BillBarcode(result);
    }

    public String getPart(BarcodePart part) {
        switch (part) {
            case BillId:
                // The loop skips zeros until the first nonzero digit and then copies the rest. An
                // all-zero range yields an empty string.
                boolean peekNonZeroPrinted = false;
                int last13Index = code.length() - 13;
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < last13Index; i++) {
                    if (code.charAt(i) != '0' || peekNonZeroPrinted) {
                        builder.append(code.charAt(i));
                        peekNonZeroPrinted = true;
                    }
                }
                return builder.toString();
            case PaymentId:
                boolean peekNonZeroPrinted2 = false;
                int last13Index2 = code.length() - 13;
                StringBuilder builder2 = new StringBuilder();
                for (int i = last13Index2; i < code.length(); i++) {
                    if (code.charAt(i) != '0' || peekNonZeroPrinted2) {
                        builder2.append(code.charAt(i));
                        peekNonZeroPrinted2 = true;
                    }
                }
                return builder2.toString();
            case File:
                String partFile = code.substring(0, 8);
                boolean peekNonZeroPrinted3 = false;
                StringBuilder builder3 = new StringBuilder();
                for (int i = 0; i < partFile.length(); i++) {
                    if (partFile.charAt(i) != '0' || peekNonZeroPrinted3) {
                        builder3.append(partFile.charAt(i));
                        peekNonZeroPrinted3 = true;
                    }
                }
                return builder3.toString();
            case Subsidiary:
                // The fixed offsets are subsidiary 8–10, service 11, control 12, price 13–20, year
                // 21, period 22–23, CTL1 24 and CTL2 25. They reach index 25, so they need the
                // full 26-character form.
                return code.substring(8, 11);
            case Service:
                return String.valueOf(code.charAt(11));
            case Control:
                return String.valueOf(code.charAt(12));
            case Price:
                return code.substring(13, 21);
            case Year:
                return String.valueOf(code.charAt(21));
            case Period:
                return code.substring(22, 24);
            case CTL1:
                return String.valueOf(code.charAt(24));
            case CTL2:
                return String.valueOf(code.charAt(25));
            default:
                return "";
        }
    }

    public enum BarcodePart {
        BillId, PaymentId, File, Subsidiary,
        Service, Control, Price, Year,
        Period, CTL1, CTL2
    }

    public class InvalidBarcodeException extends RuntimeException {
        public InvalidBarcodeException() {
            super("Bill Barcode Not Valid !");
        }
    }
}
