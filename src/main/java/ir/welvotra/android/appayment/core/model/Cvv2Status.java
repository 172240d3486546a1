/*
 * Maps the CVV2 requirement between its protocol string and its enum value; Gson uses the same
 * strings through SerializedName.
 */
package ir.welvotra.android.appayment.core.model;

import com.google.gson.annotations.SerializedName;

public enum Cvv2Status {
    @SerializedName("0")
    DO_NOT_CARE("0"),
    @SerializedName("1")
    NO_NEED("1"),
    @SerializedName("2")
    FORCE("2");

    private final String protocolVal;

    Cvv2Status(String protocolVal) {
        this.protocolVal = protocolVal;
    }

    public static Cvv2Status fromProtocol(String cvv2Status) {
        Cvv2Status statuses[] = Cvv2Status.values();
        for (Cvv2Status status : statuses) {
            if (status.protocolVal.equals(cvv2Status))
                return status;
        }
        // Null or unmatched input, such as "3", falls back to DO_NOT_CARE.
        return Cvv2Status.DO_NOT_CARE;
    }

    public String toProtocol() {
        return protocolVal;
    }
}
