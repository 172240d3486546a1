package ir.welvotra.android.frequently;

/**
 * Kinds of saved input, each paired with a numeric id and a preference name; CARD's preference
 * name is empty.
 */
public enum FrequentlyInputType {
    CARD(1, ""),
    MOBILE(2, "2mobile_numbers"),
    ADSL(3, "3adsl_ids"),
    BILL(5, "5bill_ids"),
    MERCHANT(6, "6merchant_codes"),
    PHONE(7, "7phone"),
    DEST_CARD(8, "8dest_card"),
    PERSON(9, "9person");
    
    private final String preferenceName;
    private final int id;

    private FrequentlyInputType(int id, String preferenceName) {
        this.id = id;
        this.preferenceName = preferenceName;
    }

    /**
     * Linear lookup by id over values(); ids not listed, such as 4, give null, so callers must
     * handle that.
     */
    public static FrequentlyInputType getInstance(int value) {
        for (FrequentlyInputType input : values()) {
            if (input.getId() == value) {
                return input;
            }
        }
        return null;
    }

    public int getId() {
        return this.id;
    }

    public String getPreferenceName() {
        return this.preferenceName;
    }
}
