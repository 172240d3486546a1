package plates;

/**
 * Writes a car plate in the "NN-NN-NNN-NN" form that Plate.parse reads: two digits, the 1-based
 * letter id padded to two digits, three digits and the area code.
 */
public final class PlateNumberFormatter {
    private PlateNumberFormatter() {
    }

    /**
     * A null part is written empty, so a plate without a letter id gives "12--345-67".
     */
    public static String format(String twoDigit, String alphabetId, String threeDigit, String areaCode) {
        String letter = alphabetId == null ? "" : alphabetId.trim();
        if (letter.length() == 1) {
            letter = "0" + letter;
        }
        return orEmpty(twoDigit) + "-" + letter + "-" + orEmpty(threeDigit) + "-" + orEmpty(areaCode);
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
