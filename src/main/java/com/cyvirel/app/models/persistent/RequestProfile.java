/*
 * Persists a payment request as one row of the Requests table through ORMLite. fromRequest
 * flattens an AbsRequest into its opcode and sub-opcode codes plus a JSON body, and toRequest
 * rebuilds the AbsRequest by handing that JSON and the decoded codes to RequestParser. The row id
 * travels both ways: it is copied from the request's profile id and written back onto the rebuilt
 * request, so a saved request can be matched to its row. copy and assign come from Copyable; copy
 * duplicates every column, while assign takes over only the row id.
 */
package com.cyvirel.app.models.persistent;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import ir.welvotra.android.appayment.core.base.AbsRequest;
import ir.welvotra.android.core.json.Json;

import java.util.Date;

import api.request.RequestType;
import api.request.PaymentType;

import app.copyable.Copyable;
import app.copyable.Encrypted;

import app.transactions.RequestParser;

@DatabaseTable(tableName = "Requests")
public final class RequestProfile implements Copyable {

    /**
     * Generated by the database on insert. fromRequest leaves it at 0 when the request has no
     * profile id yet.
     */
    @DatabaseField(generatedId = true, columnName = "reqId")
    private long requestId;

    @DatabaseField(columnName = "createdVersion")
    private String createdVersion;

    /**
     * DATE_LONG stores the date as a long of epoch milliseconds rather than as formatted text;
     * modifiedTime below is stored the same way.
     */
    @DatabaseField(dataType = DataType.DATE_LONG, columnName = "createdTime")
    private Date createdTime;

    @DatabaseField(dataType = DataType.DATE_LONG, columnName = "modifiedTime")
    private Date modifiedTime;

    @DatabaseField(columnName = "opCode")
    private int opCode;
    /**
     * subopCode
     */
    @DatabaseField(columnName = "subOpCode")
    private int subOpCode;
    /**
     * request as json string
     */
    @DatabaseField(columnName = "requestAsJson")
    @Encrypted
    private String requestAsJson;

    @DatabaseField(columnName = "hasSuccess")
    private boolean hasSuccess;

    @DatabaseField(columnName = "show_recent")
    private boolean showRecent;

    public RequestProfile() {
    }

    /**
     * Copies every column. The two Date fields are shared references, so the copy and the source
     * point at the same Date objects.
     */
    public RequestProfile(RequestProfile requestProfile) {
        requestId = requestProfile.requestId;
        createdVersion = requestProfile.createdVersion;
        createdTime = requestProfile.createdTime;
        modifiedTime = requestProfile.modifiedTime;
        opCode = requestProfile.opCode;
        subOpCode = requestProfile.subOpCode;
        requestAsJson = requestProfile.requestAsJson;
        hasSuccess = requestProfile.hasSuccess;
        showRecent = requestProfile.showRecent;
    }

    public static RequestProfile fromRequest(AbsRequest absRequest) {
        RequestProfile request = new RequestProfile();
        request.opCode = absRequest.getOpcode().getCode();
        request.subOpCode = absRequest.getSubOpcode().getCode();
        request.setRequestAsJson(Json.serializableToJson(absRequest));
        // A null profile id means the request has no stored row, so the id falls back to 0, the
        // same value a freshly constructed profile holds.
        if (absRequest.getRequestProfileId() != null) {
            request.requestId = absRequest.getRequestProfileId();
        } else {
            request.requestId = 0;
        }
        // A freshly captured request always starts out as unsuccessful.
        request.setHasSuccess(false);
        return request;
    }

    /**
     * Only the row id is taken over. The value must be a RequestProfile, or the cast throws
     * ClassCastException.
     */
    @Override
    public void assign(Object value) {
        updateRequestId((RequestProfile) value);
    }

    @Override
    public RequestProfile copy() {
        return new RequestProfile(this);
    }

    public void updateRequestId(RequestProfile requestProfile) {
        this.requestId = requestProfile.requestId;
    }

    public AbsRequest toRequest() {
        RequestType opCode = RequestType.fromCode(getOpCode());
        PaymentType subOpCode = PaymentType.fromCode(getSubOpCode());
        AbsRequest absRequest =
                RequestParser.parseRequest(getRequestAsJson(), opCode, subOpCode);
        // RequestParser may return null, and then null is passed straight back. Otherwise the row
        // id is restored and the server data is cleared through setHarimServerData. The opcode and
        // sub-opcode are then overwritten with the values decoded from the stored columns, so the
        // columns win over whatever the JSON carried.
        if (absRequest != null) {
            absRequest.setRequestProfileId(getRequestId());
            absRequest.setHarimServerData(null);
            absRequest.setOpcode(opCode);
            absRequest.setSubOpcode(subOpCode);
        }
        return absRequest;
    }

    public Date getModifiedTime() {
        return modifiedTime;
    }

    public int getOpCode() {
        return opCode;
    }

    public String getRequestAsJson() {
        return requestAsJson;
    }

    public long getRequestId() {
        return requestId;
    }

    public int getSubOpCode() {
        return subOpCode;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setCreatedVersion(String createdVersion) {
        this.createdVersion = createdVersion;
    }

    public void setHasSuccess(boolean hasSuccess) {
        this.hasSuccess = hasSuccess;
    }

    public void setModifiedTime(Date modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setRequestAsJson(String requestAsJson) {
        this.requestAsJson = requestAsJson;
    }

    public void setShowRecent(boolean showRecent) {
        this.showRecent = showRecent;
    }
}
