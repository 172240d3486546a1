/*
 * OTP providers, each with a numeric id: 1 to 4 for the four named ones and -1 for UNDEFINED. The
 * static Companion maps a provider name to its constant.
 */
package ir.welvotra.android.core.otp.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum Provider {
    GSS(1),
    TOSAN(2),
    ASAN(3),
    METRO(4),
    UNDEFINED(-1);

    public static final ProviderCompanion Companion = new ProviderCompanion(null);
    public final int id;

    public static final class ProviderCompanion {
        public ProviderCompanion() {
        }

        /**
         * Matches by constant name, not by numeric id, and the string switch is case-sensitive.
         * fromName("TOSAN") gives TOSAN, while "Tosan", null or an empty string give UNDEFINED.
         */
        public final Provider fromName(String name) {
            if (name == null) {
                return Provider.UNDEFINED;
            }
            switch (name) {
                case "GSS":
                    return Provider.GSS;
                case "TOSAN":
                    return Provider.TOSAN;
                case "ASAN":
                    return Provider.ASAN;
                case "METRO":
                    return Provider.METRO;
                default:
                    return Provider.UNDEFINED;
            }
        }

        public ProviderCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    Provider(int id) {
        this.id = id;
    }

    public final int getId() {
        return this.id;
    }
}
