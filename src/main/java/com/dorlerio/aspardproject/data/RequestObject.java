/*
 * Builds the common envelope sent with client requests, serialized by Gson under short keys. A
 * caller creates it, optionally with an opcode, then calls init to fill app id, token, session,
 * version, time, mobile number, device identifier, package name, signing-key digest and metadata.
 * toJson then produces the payload. buildUrl joins the transient baseUrl with an operation name
 * and a numeric code. The signing-certificate digest is cached in a static field on
 * BusFilterPresenter, so every instance shares it.
 */
package com.dorlerio.aspardproject.data;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.App;
import com.cyvirel.app.internal.GsonSerialization;
import com.cyvirel.app.models.common.MetaData;
import com.cyvirel.app.webservices.api.OpCode;

import shared.io.json.core.helper.ImageHelper;

import lib.app.base.build.BuildInfo;
import lib.app.base.common.DeviceIdentifier;
import lib.app.base.storage.EmptyViewInitializer;
import lib.sdk.base.host.HostConstants;
import lib.sdk.base.host.ServerTime;
import lib.sdk.base.presenter.BusFilterPresenter;
import lib.app.base.log.core.ErrorLogger;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;
import java.util.Map;

/**
 * a base object to use for all client requests
 */
public class RequestObject<E extends IRequestExtraData> implements GsonSerialization {

    @SerializedName("op")
    public int opCode;

    @SerializedName("tr")
    public long tranId;

    @SerializedName("ap")
    public long appId;

    @SerializedName("at")
    public String appToken;

    @SerializedName("se")
    public String sessionId;

    @SerializedName("te")
    public String requestTime;

    @SerializedName("av")
    public String applicationVersion;

    @SerializedName("mo")
    public String mobNumber;

    @SerializedName("ed")
    public String[] extraData;

    @SerializedName("de")
    public String devIdentifier;

    @SerializedName("md")
    public MetaData metaData;

    @SerializedName("ej")
    public E extraJsonData;

    @SerializedName("pn")
    public String appPackageName;

    @SerializedName("ka")
    public String appKeyDigestAlgorithm;

    @SerializedName("kd")
    public String appKeyDigest;

    @SerializedName("hd")
    public Map hostData;

    /**
     * Final and taken from HostConstants.HOST_ID, so every serialized request carries the same
     * host id and no setter can change it.
     */
    @SerializedName("hi")
    public final Integer hostId = HostConstants.HOST_ID;

    /**
     * Transient, so Gson leaves it out of the JSON. Only buildUrl reads it, and TranRequestObject
     * replaces it with its own path.
     */
    public transient String baseUrl = "/as/w01/s02";

    /**
     * Transient. init writes it as the third segment of applicationVersion.
     */
    public transient int deployType = 1;

    /**
     * Overwrites identity, session, version, time, mobile number and device identifier on every
     * call. extraData is only replaced when the argument is non-null, and metaData only when it is
     * still unset. Throws NameNotFoundException if looking up the caller's package version fails.
     */
    public void init(Context context, String[] extraData) throws PackageManager.NameNotFoundException {

        DeviceIdentifier deviceIdentifier = DeviceIdentifier.getInstance(context);

        setAppId(EmptyViewInitializer.getPreference("ap", 0L));
        setAppToken(EmptyViewInitializer.getPreference("app_token", ""));
        setSessionId(EmptyViewInitializer.getPreference("se", ""));
        // Format is language;versionName;deployType;buildId. For example, a Persian locale with
        // versionName "3.1" and deployType 1 gives "1;3.1;1;<build id>", and getLanguage reads the
        // first segment back.
        setApplicationVersion((App.getLocaleManager().isPersian() ? "1" : "2") +
                ";" +
                context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName
                +
                ";" +
                deployType
                +
                ";" +
                BuildInfo.BUILD_ID);
        // Server time in whole seconds as a string. For example, 1234567 ms becomes "1234".
        setRequestTime("" + (ServerTime.from(context).getDate().getTime() / 1000L));
        setMobNumber(EmptyViewInitializer.getPreference("mo", ""));

        // The stored flag defaults to true, so the primary identifier is used unless a false value
        // has been saved. The cast expects the stored value to be a Boolean.
        if ((Boolean) EmptyViewInitializer.getPreference("device_identifier_updated", true))
            setDevIdentifier(deviceIdentifier.getIdentifier(context));
        else
            setDevIdentifier(deviceIdentifier.getFallbackIdentifier(context));

        if (extraData != null)
            setExtraData(extraData);

        setAppPackageName(App.getContext().getPackageName());

        // SHA1 digest of the signing certificate, computed once and cached
        if (BusFilterPresenter.appKeyDigest == null) {
            ContextWrapper app = (App) App.instance;
            PackageManager packageManager = app.getPackageManager();
            String packageName = app.getPackageName();
            String keyDigest = null;
            PackageInfo packageInfo;
            try {
                // These flags ask the package manager for signature data, which the next step
                // reads from signatures.
                packageInfo = packageManager.getPackageInfo(packageName, 64);
            } catch (PackageManager.NameNotFoundException e) {
                ErrorLogger.log(e);
                packageInfo = null;
            }
            // Only the first signature is hashed.
            byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
            ByteArrayInputStream stream = new ByteArrayInputStream(signatureBytes);
            CertificateFactory certificateFactory;
            try {
                // Each step logs its exception and sets its own result to null instead of throwing
                // out of init.
                certificateFactory = CertificateFactory.getInstance("X509");
            } catch (CertificateException e) {
                ErrorLogger.log(e);
                certificateFactory = null;
            }
            X509Certificate certificate;
            try {
                certificate = (X509Certificate) certificateFactory.generateCertificate(stream);
            } catch (CertificateException e) {
                ErrorLogger.log(e);
                certificate = null;
            }
            try {
                // Hex text of the SHA1 hash over the certificate's encoded bytes. If hashing
                // throws, keyDigest stays null.
                keyDigest = ImageHelper.bytesToHex(MessageDigest.getInstance("SHA1").digest(certificate.getEncoded()));
            } catch (NoSuchAlgorithmException e) {
                ErrorLogger.log(e);
            } catch (CertificateEncodingException e) {
                ErrorLogger.log(e);
            }
            // A null result is stored too, so the null check above makes the next init try the
            // computation again.
            BusFilterPresenter.appKeyDigest = keyDigest;
        }

        // Both values come from shared static fields, so every request sends the same cached
        // digest and algorithm name.
        setAppKeyDigest(BusFilterPresenter.appKeyDigest);
        setAppKeyDigestAlgorithm(BusFilterPresenter.appKeyDigestAlgorithm);

        if (metaData == null)
            setMetaData(MetaData.getInstance(context));
    }

    public String[] getExtraData() {
        return extraData;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    /**
     * Transient fields (baseUrl, deployType) are skipped. extraJsonData is serialized as its
     * concrete type's fields.
     */
    public String toJson() {
        return ImageHelper.toJson(this);
    }

    public void setDevIdentifier(String devIdentifier) {
        this.devIdentifier = devIdentifier;
    }

    public void setMobNumber(String mobNumber) {
        this.mobNumber = mobNumber;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Stores only the numeric code. getOpCode maps it back through OpCode.getByCode.
     */
    public void setOpCode(OpCode opCode) {
        this.opCode = opCode.getCode();
    }

    public void setOpCode(int opCode) {
        this.opCode = opCode;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    @SuppressWarnings("unused")
    public E getExtraJsonData() {
        return extraJsonData;
    }

    public void setExtraJsonData(E extraJsonData) {
        this.extraJsonData = extraJsonData;
    }

    public void setExtraData(String[] extraData) {
        this.extraData = extraData;
    }

    public void setTranId(long tranId) {
        this.tranId = tranId;
    }

    public long getTranId() {
        return tranId;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setAppKeyDigestAlgorithm(String appKeyDigestAlgorithm) {
        this.appKeyDigestAlgorithm = appKeyDigestAlgorithm;
    }

    public void setAppKeyDigest(String appKeyDigest) {
        this.appKeyDigest = appKeyDigest;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setHostData(Map hostData) {
        this.hostData = hostData;
    }

    public RequestObject(OpCode opCode) {
        this.opCode = opCode.getCode();
    }

    public RequestObject() {
    }

    @SuppressWarnings("unused")
    public OpCode getOpCode() {
        return OpCode.getByCode(opCode);
    }

    /**
     * Requires applicationVersion to be set first, normally by init. A first segment of "1" gives
     * "fa"; any other value, such as "2", gives "en".
     */
    public String getLanguage() {
        if (getApplicationVersion().split(";")[0].equals("1"))
            return "fa";
        return "en";
    }

    @SuppressWarnings("unused")
    public String buildUrl(String operationName, String payload, boolean isLegacy) {
        // payload must be decimal integer text, otherwise parseInt throws NumberFormatException.
        int code = Integer.parseInt(payload);
        if (isLegacy) {
            // Legacy codes are offset by 10000. For example, payload "25" with operation "pay"
            // gives "/as/w01/s02/pay/10025" on the default baseUrl.
            code = 10000 + code;
        }
        return baseUrl +
                String.format(Locale.US, "/%s/%d", operationName, code);
    }

    /**
     * Only changes applicationVersion when called before init, which reads the value when building
     * the version string.
     */
    public void setDeployType(int deployType) {
        this.deployType = deployType;
    }
}
