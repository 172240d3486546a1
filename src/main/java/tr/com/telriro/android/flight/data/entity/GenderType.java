/*
 * Two gender constants, each carrying a lowercase string in value, apart from its constant name.
 */
package tr.com.telriro.android.flight.data.entity;

public enum GenderType {
    Male("male"),
    Female("female");

    public final String value;
    public final String getValue() {
        return this.value;
    }

    private GenderType(String value) {
        this.value = value;
    }
}
