/*
 * OTP kinds, each with a string id equal to its constant name. The static Companion offers fromId,
 * which maps an id back to its constant and falls back to Unknown.
 */
package ir.welvotra.android.core.otp.models;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum OtpType implements Serializable {
    NESHAAN("NESHAAN"),
    CARD_PIN1("CARD_PIN1"),
    CARD_PIN2("CARD_PIN2"),
    Unknown("Unknown");

    /**
     * Created once through the marker constructor, which just delegates to the no-argument one.
     */
    public static final OtpTypeCompanion Companion = new OtpTypeCompanion(null);
    public final String id;

    public static final class OtpTypeCompanion {
        public OtpTypeCompanion() {
        }

        // Returns the type whose id matches, or Unknown when none does.
        public final OtpType fromId(String id) {
            OtpType otpType;
            OtpType[] types = OtpType.values();
            int length = types.length;
            int index = 0;
            // Linear scan of values() in declaration order, and the first id that matches exactly,
            // case included, wins. fromId("CARD_PIN2") stops at index 2; "card_pin2" or null
            // matches nothing, since every id is non-null, and ends as Unknown.
            while (true) {
                if (index >= length) {
                    otpType = null;
                    break;
                }
                otpType = types[index];
                if (Intrinsics.areEqual(otpType.getId(), id)) {
                    break;
                }
                index++;
            }
            return otpType == null ? OtpType.Unknown : otpType;
        }

        public OtpTypeCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    OtpType(String id) {
        this.id = id;
    }

    public final String getId() {
        return this.id;
    }
}
