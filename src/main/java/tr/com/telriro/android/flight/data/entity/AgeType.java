package tr.com.telriro.android.flight.data.entity;

/**
 * A passenger's fare group by age on the day of the flight; the codes are those of
 * dm.DateUtils2.ageCategory (12 and older, 2 to 11, under 2).
 */
public enum AgeType {
    ADULT(0),
    CHILD(1),
    BABY(2);

    private final int code;

    AgeType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
