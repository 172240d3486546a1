package ir.welvotra.android.appayment.core.base;

import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;

/** The payment app's answer to a launched payment: its status code and the server's message. */
public class PaymentResponse implements GsonSerialization {
    @SerializedName("status_code")
    private int statusCode;

    @SerializedName("server_message")
    private String serverMessage;

    public int getStatusCode() {
        return statusCode;
    }

    public String getServerMessage() {
        return serverMessage;
    }
}
