/*
 * Builds the JSON envelope for a legacy network request: an operation code, identity and session
 * values, device metadata and a typed extra-data payload, each under a short Gson key. A caller
 * constructs it, sets the operation-specific parts, then calls fillRequest to pull the app id,
 * tokens, session, versions, terminal, device and signing details from CoreInstance before
 * serializing with toJson. The parameters, version and basePath fields are transient, which Gson
 * skips by default. version is copied into appVersion during fillRequest, and basePath prefixes
 * the path that buildUrl returns.
 */
package ir.welvotra.android.core.legacy.network;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.gson.annotations.SerializedName;

import core.CoreInstance;

import ir.welvotra.android.core.json.GsonSerialization;
import ir.welvotra.android.core.json.Json;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class RequestObject<E extends IRequestExtraData> implements GsonSerialization {

    @SerializedName("op")
    private int opCode;

    @SerializedName("se")
    private String sessionId;

    @SerializedName("te")
    private String terminal;

    @SerializedName("mo")
    private String mobile;

    @SerializedName("de")
    private String deviceId;

    /**
     * Final and read from CoreInstance in both constructors, so it holds the hardware id as it was
     * at construction time.
     */
    @SerializedName("hi")
    private final Integer hardwareId;

    @SerializedName("acct")
    private String account;

    @SerializedName("ap")
    private long appId;

    @SerializedName("auth")
    private String authToken;

    @SerializedName("ed")
    private String[] extraDataKeys;

    @SerializedName("ej")
    private E extraData;

    @SerializedName("hd")
    private Map headers;

    @SerializedName("pn")
    private String packageName;

    @SerializedName("kd")
    private String keyDigest;

    @SerializedName("ka")
    private String keyAlgorithm;

    @SerializedName("md")
    private MetaData metaData;

    @SerializedName("tr")
    private long transactionTime;

    @SerializedName("at")
    private String accessToken;

    @SerializedName("av")
    private String appVersion;

    @SerializedName("timeZone")
    private String timeZone;

    @SerializedName("region")
    private String region;

    /**
     * Transient list filled through addParameter and exposed through getParameters; it accepts
     * objects of any type.
     */
    public final transient ArrayList parameters;

    /**
     * Transient. It defaults to 1 and becomes the third field of appVersion when fillRequest runs,
     * so setVersion must be called before fillRequest.
     */
    public transient int version;

    /**
     * Transient prefix for buildUrl; it stays "/as/w01/s02" unless setBasePath changes it.
     */
    public transient String basePath;


    /**
     * Leaves opCode at 0, which getOpCode maps to UNDEFINED_OP_CODE until setOpCode or
     * setOpCodeByEnum runs.
     */
    public RequestObject() {
        hardwareId = CoreInstance.instance.getHardwareId();
        this.parameters = new ArrayList<>();
        version = 1;
        basePath = "/as/w01/s02";
    }




    public void setVersion(int version) {
        this.version = version;
    }



    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setExtraDataKeys(String[] extraDataKeys) {
        this.extraDataKeys = extraDataKeys;
    }

    /**
     * Unchecked cast to E: because of erasure, a payload of a different IRequestExtraData type is
     * stored here without any error.
     */
    public void setExtraData(IRequestExtraData extraData) {
        this.extraData = (E) extraData;
    }

    public void setHeaders(Map headers) {
        this.headers = headers;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public void setOpCodeByEnum(OpCode opCode){
        this.opCode = opCode.getCode();
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }


    public void addParameter(Object param) {
        parameters.add(param);
    }

    public void setTransactionTime(long transactionTime) {
        this.transactionTime = transactionTime;
    }

    public String toJson() {
        return Json.toJson(this);
    }

    /**
     * Converts the stored int back through OpCode.getByCode, so a raw code with no matching
     * constant reads back as UNDEFINED_OP_CODE.
     */
    public OpCode getOpCode() {
        return OpCode.getByCode(opCode);
    }

    public long getAppId() {
        return appId;
    }

    public String getAppVersion() {
        return appVersion;
    }


    public String[] getExtraDataKeys() {
        return extraDataKeys;
    }
    public IRequestExtraData getExtraData() {
        return extraData;
    }

    public Map getHeaders() {
        return headers;
    }

    public MetaData getMetaData() {
        return metaData;
    }



    /**
     * The version argument is the path version, not the version field, and non-numeric input
     * throws NumberFormatException. For example, service "pay" with version "3" gives basePath
     * followed by "/pay/10003"; Locale.US keeps the digits ASCII.
     */
    public String buildUrl(String service, String version) {

        int v = Integer.parseInt(version) + 10000;

        // the version segment is sent offset by 10000
        return basePath + String.format(Locale.US,"/%s/%d", service, v);
    }


    public ArrayList getParameters() {
        return parameters;
    }

    public long getTransactionTime() {
        return transactionTime;
    }



    /**
     * Fills the app-, session- and device-level fields from CoreInstance settings and security
     * info; call it after setVersion and before toJson. It throws NameNotFoundException if the
     * app's own package info cannot be read, and fields assigned before that point keep their new
     * values.
     */
    public void fillRequest(Context mContext, String[] extraKeys)
            throws PackageManager.NameNotFoundException {

        di.module.SettingsStore settings = CoreInstance.instance.getSettings();

        app.security.DeviceInfo securityInfo = CoreInstance.instance.getSecurityInfo();

        // Missing settings fall back to defaults: appId 0, and empty strings for accessToken and
        // sessionId. mobile, set below, has no default and may stay null.
        Long lAppId = settings.getLong("ap");

        setAppId(lAppId == null ? 0L : lAppId);

        String tAccess = settings.getString("app_token");

        setAccessToken(tAccess == null ? "" : tAccess);

        String sSession = settings.getString("se");

        setSessionId(sSession != null ? sSession : "");

        // Four values joined by semicolons: client name, installed versionName, this request's
        // version field and version code. For example, client name A, versionName 2.4, version 1
        // and code 57 give "A;2.4;1;57".
        setAppVersion(String.format(Locale.US, "%s;%s;%s;%d",
                CoreInstance.instance.getClientName(),
                mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName,
                version,
                CoreInstance.instance.getVersionCode()));

        setTerminal(String.valueOf(CoreInstance.instance.getTerminalId()));
        setMobile(settings.getString("mo"));
        setDeviceId(CoreInstance.instance.getDeviceId(securityInfo));

        // A null extraKeys leaves any keys set earlier untouched.
        if (extraKeys != null) {
            setExtraDataKeys(extraKeys);
        }

        // The package name comes from CoreInstance's context rather than mContext, and
        // keyAlgorithm is fixed to "SHA-1" alongside keyDigest.
        setPackageName(CoreInstance.instance.getContext().getPackageName());
        setKeyDigest(app.security.ApplicationInfoProvider.Companion.getSignatureDigest(mContext));
        setKeyAlgorithm("SHA-1");

        // Built only when absent, so a MetaData passed to setMetaData earlier is kept.
        if (metaData == null)
            setMetaData(MetaData.create(mContext));

        // Assigned directly rather than through setters: the JVM's default time zone ID and the
        // region reported by CoreInstance.
        this.timeZone = TimeZone.getDefault().getID();
        this.region = CoreInstance.instance.getRegion();
    }


    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public void setKeyDigest(String keyDigest) {
        this.keyDigest = keyDigest;
    }

    public void setKeyAlgorithm(String keyAlgorithm) {
        this.keyAlgorithm = keyAlgorithm;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    /**
     * Stores the enum's int code and otherwise initialises the same fields as the no-argument
     * constructor.
     */
    public RequestObject(OpCode opCode) {
        this.opCode = opCode.getCode();
        this.hardwareId = CoreInstance.instance.getHardwareId();
        this.parameters = new ArrayList<>();
        version = 1;
        basePath = "/as/w01/s02";
    }
}
