/*
 * Holds nine constant two-byte arrays and a static seed index, which evaluates to 119 because 119
 * is below 128.
 */
package app.payload;

public abstract class CodeTable {
    public static final byte[] codeSeq0 = {-112, 0};
    public static final byte[] codeSeq1 = {103, 0};
    public static final byte[] codeSeq2 = {105, -124};
    public static final byte[] codeSeq3 = {105, -123};
    public static final byte[] codeSeq4 = {106, -122};
    public static final byte[] codeSeq5 = {106, -126};
    public static final byte[] codeSeq6 = {106, -125};
    public static final byte[] codeSeq7 = {106, -120};
    public static final byte[] codeSeq8 = {(byte) 109, 0};
    public static int seedIndex = 119 % 128;
}
