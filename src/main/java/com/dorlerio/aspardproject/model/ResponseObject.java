/*
 * Holds a server response as Gson maps it from short keys and is normally built by fromJson, which
 * returns null after logging any parse failure. Status and opcode stay as raw ints and are exposed
 * through StatusMessageResolver and OpCode lookups. Per-opcode payloads stay as raw JSON trees
 * until a caller asks for a concrete class through getExtraJsonData or getErrorExtraJsonData. The
 * nested ResponseHostData carries host signature, response and status under its own keys.
 */
package com.dorlerio.aspardproject.model;

import shared.io.json.core.helper.ImageHelper;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;
import com.cyvirel.app.webservices.api.OpCode;
import com.dorlerio.aspardproject.data.IResponseErrorExtraData;
import com.dorlerio.aspardproject.data.IResponseExtraData;

import lib.app.base.log.core.ErrorLogger;
import lib.app.base.server.status.StatusMessageResolver;

public class ResponseObject implements GsonSerialization {

    public static final int SECURITY_MODE_NORMAL = 1;
    public static final int SECURITY_MODE_NORMAL_WITH_UPDATE = 2;
    public static final int SECURITY_MODE_WIPE = 10;

    @SerializedName("op")
    public int opCode;

    @SerializedName("tr")
    public long tranId;

    @SerializedName("ds")
    public String description;

    @SerializedName("sm")
    public String serverTime;

    @SerializedName("pi")
    public int point;

    @SerializedName("ad")
    public String ads;

    @SerializedName("st")
    public int status;

    @SerializedName("ed")
    public String[] extraData;

    @SerializedName("ej")
    public JsonElement extraJsonData;

    @SerializedName("fj")
    public JsonElement errorExtraJsonData;

    @SerializedName("sc")
    public int securityCode;

    @SerializedName("hd")
    public ResponseHostData hostData;


    /**
     * Any exception, including from malformed JSON, becomes a null return, so callers must check
     * the result. The context argument is not read.
     */
    public static ResponseObject fromJson(Context context, String payload) {
        try {
            return ImageHelper.parseJson(payload, ResponseObject.class);
        } catch (Exception ex) {
            ErrorLogger.log(ex);
            return null;
        }
    }

    /**
     * Converts the raw int through OpCode.getByCode. The result for a code with no match depends
     * on that method.
     */
    public OpCode getOpCode() {
        return OpCode.getByCode(opCode);
    }

    public void setOpCode(OpCode opCode) {
        this.opCode = opCode.getCode();
    }

    public long getTranId() {
        return tranId;
    }

    public void setTranId(long tranId) {
        this.tranId = tranId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getAds() {
        return ads;
    }

    public void setAds(String ads) {
        this.ads = ads;
    }

    public int getRawStatus() {
        return status;
    }

    public void setRawStatus(int status) {
        this.status = status;
    }

    /**
     * Resolves the raw status through StatusMessageResolver.fromCode. setStatus stores just the
     * resolver's code.
     */
    public StatusMessageResolver getStatus() {
        return StatusMessageResolver.fromCode(status);
    }

    public void setStatus(StatusMessageResolver status) {
        this.status = status.code;
    }

    public String[] getExtraData() {
        return extraData;
    }

    public void setExtraData(String[] extraData) {
        this.extraData = extraData;
    }

    /**
     * Unlike the no-argument constructor, this one leaves extraJsonData null, so getExtraJsonData
     * returns the NONE marker until a tree is set.
     */
    public ResponseObject(String[] extraData) {
        this.extraData = extraData;
    }

    /**
     * Returns the shared NONE marker when no tree is stored or when type is an interface, such as
     * IResponseExtraData itself. Otherwise it builds a new instance of type from the stored tree.
     * The cast to E is unchecked.
     */
    public <E extends IResponseExtraData> E getExtraJsonData(Class<E> type) {
        //if class is not interface
        if (extraJsonData == null || type.isInterface()) {
            return (E) IResponseExtraData.NONE;
        }
        return (E) ImageHelper.fromJsonTree(extraJsonData, type);
    }

    public <E extends IResponseExtraData> void setExtraJsonData(E extraJsonData) {
        // Converted to a JSON tree at call time, so later changes to the passed object do not
        // reach this response.
        this.extraJsonData = ImageHelper.getSerializer().toTree(extraJsonData);
    }

    /**
     * There is no NONE fallback here, so callers can check hasErrorExtraJsonData first.
     */
    public <E extends IResponseErrorExtraData> E getErrorExtraJsonData(Class<E> type) {
        return ImageHelper.fromJsonTree(errorExtraJsonData, type);
    }

    public boolean hasErrorExtraJsonData() {
        return errorExtraJsonData != null;
    }

    public int getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(int securityCode) {
        this.securityCode = securityCode;
    }

    public ResponseHostData getHostData() {
        return hostData;
    }

    public void setHostData(ResponseHostData hostData) {
        this.hostData = hostData;
    }

    public ResponseObject() {
        // Starts as an empty object, so a parsed response without an "ej" key makes
        // getExtraJsonData build the requested class from {} instead of returning NONE.
        extraJsonData = new JsonObject();
    }

    /**
     * Host part of the response, read from the "hd" key. Its fields are public and can be set
     * directly or through the setters.
     */
    public static class ResponseHostData implements GsonSerialization {
        @SerializedName("hsign")
        public String HostSign;
        @SerializedName("hresp")
        public JsonElement HostResponse;
        @SerializedName("hstat")
        public Integer HostStatus;

        public ResponseHostData() {
        }

        /**
         * Same contract as the outer fromJson: any parse exception is logged and null is returned.
         */
        public static ResponseHostData fromJson(String payload) {
            try {
                return ImageHelper.parseJson(payload, ResponseHostData.class);
            } catch (Exception ex) {
                ErrorLogger.log(ex);
                return null;
            }
        }

        public String getHostSign() {
            return HostSign;
        }

        public void setHostSign(String hostSign) {
            HostSign = hostSign;
        }

        public JsonElement getHostResponse() {
            return HostResponse;
        }

        public void setHostResponse(JsonElement hostResponse) {
            HostResponse = hostResponse;
        }

        public Integer getHostStatus() {
            return HostStatus;
        }

        public void setHostStatus(Integer hostStatus) {
            HostStatus = hostStatus;
        }
    }
}
