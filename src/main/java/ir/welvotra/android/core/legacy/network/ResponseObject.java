/*
 * Holds a server reply deserialized by Gson from short JSON keys. parse turns the raw text into an
 * instance, or returns null after logging any exception, so callers must check the result. Status
 * and op codes are stored as raw ints and mapped to enums only when read. The failure and extra
 * payloads stay as untyped JSON until a caller names the class to bind them to. Nested host data
 * carries the host's own response with its signature and status.
 */
package ir.welvotra.android.core.legacy.network;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;

import app.logging.AppLogger;

import com.cyvirel.app.webservices.api.StatusCode;

public class ResponseObject implements GsonSerialization {

    @SerializedName("tr")
    protected long transactionId;

    @SerializedName("st")
    protected int statusCode;

    @SerializedName("op")
    protected int opCode;

    @SerializedName("sc")
    protected int subCode;

    @SerializedName("ds")
    protected String description;

    @SerializedName("sm")
    protected String message;

    @SerializedName("ad")
    protected String additionalData;

    @SerializedName("pi")
    protected int pollInterval;

    @SerializedName("ed")
    protected String[] errorDetails;

    @SerializedName("hd")
    protected ResponseHostData hostData;

    @SerializedName("fj")
    protected JsonElement failureJson;

    @SerializedName("cac")
    protected ClientAction clientAction;

    /**
     * Starts as an empty JSON object rather than null, though getExtraData still checks for null
     * before binding.
     */
    @SerializedName("ej")
    protected JsonElement extraJson = new JsonObject();



    /**
     * Returns null instead of throwing when the text cannot be deserialized, after logging the
     * exception.
     */
    public static ResponseObject parse(Context context, String json) {
        ResponseObject responseObject = null;

        try {
            responseObject = (ResponseObject) Json.fromJson(json, ResponseObject.class);
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        return responseObject;
    }



    public void setPollInterval(int pollInterval) {
        this.pollInterval = pollInterval;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }



    public OpCode getOpCode() {
        return OpCode.getByCode(opCode);
    }

    public String getAdditionalData() {
        return additionalData;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Binds failureJson to the given class. This method does not test for a missing payload, so
     * check hasFailureJson first.
     */
    public IResponseErrorExtraData getFailureData(Class cls) {
        return (IResponseErrorExtraData) Json.fromJsonElement(failureJson, cls);
    }

    public String[] getErrorDetails() {
        return errorDetails;
    }

    public JsonElement getExtraJson() {
        return extraJson;
    }

    /**
     * Returns the shared EMPTY value when there is no extra JSON or when cls is an interface,
     * which has no concrete type to build. Otherwise it binds extraJson to cls and casts the
     * result, so cls must implement IResponseExtraData.
     */
    public IResponseExtraData getExtraData(Class cls) {
        if (extraJson == null || cls.isInterface())
            return IResponseExtraData.EMPTY;

        return (IResponseExtraData) Json.fromJsonElement(extraJson, cls);
    }

    public ResponseHostData getHostData() {
        return hostData;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Maps the raw status int through StatusCode's lookup on every call, so setStatusCode changes
     * what this returns.
     */
    public StatusCode getStatus() {
        return StatusCode.getByCode(statusCode);
    }

    public long getTransactionId() {
        return transactionId;
    }

    public boolean hasFailureJson() {
        return failureJson != null;
    }



    public void setDescription(String description) {
        this.description = description;
    }

    public void setErrorDetails(String[] errorDetails) {
        this.errorDetails = errorDetails;
    }

    public void setHostData(ResponseHostData hostData) {
        this.hostData = hostData;
    }



    /**
     * Host-side part of the reply: the host response kept as untyped JSON, its signature string,
     * and a boxed status that stays null when the key is absent.
     */
    public static class ResponseHostData implements GsonSerialization {
        
        @SerializedName("hresp")
        private JsonElement hostResponse;

        @SerializedName("hsign")
        private String hostSignature;

        @SerializedName("hstat")
        private Integer hostStatus;


        
        public JsonElement getHostResponse() {
            return hostResponse;
        }

        public String getHostSignature() {
            return hostSignature;
        }

        public Integer getHostStatus() {
            return hostStatus;
        }
    }
}
