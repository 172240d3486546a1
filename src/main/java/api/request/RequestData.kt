/*
 * Holds the account, device and session fields sent with an API call, and toJson writes them under
 * short keys. Only extraData, extraJson and header change in place, through their setters. Any
 * other change goes through copy or withMobileNo, which build a new instance. withMobileNo is
 * open, so a subclass may return its own type.
 */
package api.request

import app.json.JsonSource
import org.json.JSONArray
import org.json.JSONObject

/**
 * retryOnFailStrategy gets a new empty list per construction. However, copy passes the same list
 * along, so handlers added through a copy also show up on the original.
 */
open class RequestData(
    val appId: Long?,
    val account: String?,
    val accessToken: String?,
    val authToken: String?,
    val mobileNo: String,
    val appVersion: String?,
    val deviceModel: String?,
    val packageName: String?,
    val keyDeviceId: String?,
    val keyAlgorithm: String?,
    val terminalId: String?,
    val timeZone: String?,
    val region: String?,
    val hostIndex: Int,
    val timestamp: Long,
    val metadata: MetaData,
    val opcode: RequestType,
    internal var extraData: Array<String>? = null,
    internal var extraJson: JsonSource? = null,
    internal var header: JsonSource? = null,
    val retryOnFailStrategy: MutableList<ResponseHandler> = mutableListOf(),
) : JsonSource {

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            // org.json's put removes the key when the value is null, so null fields such as appId
            // or account are left out of the JSON entirely.
            put("ap", appId)
            put("acct", account)
            // A null access token is written as an empty string instead, so the at key is always
            // present.
            put("at", accessToken ?: "")
            put("auth", authToken)
            put("hi", hostIndex)
            put("hd", header?.toJson())
            // No field feeds se; it always holds an empty string.
            put("se", "")
            put("mo", mobileNo)
            put("av", appVersion)
            put("de", deviceModel)
            put("pn", packageName)
            put("kd", keyDeviceId)
            put("ka", keyAlgorithm)
            put("te", terminalId)
            put("md", metadata.toJson())
            put("timeZone", timeZone)
            put("region", region)
            put("tr", timestamp)
            put("op", opcode.code)
            // extraData becomes a JSON array of its strings; ed is omitted when it is unset.
            put("ed", extraData?.toList()?.let { JSONArray(it) })
            put("ej", extraJson?.toJson())
        }
    }

    /**
     * Every parameter defaults to the current value, so callers name only what changes. The result
     * is always a plain RequestData, even when this is a subclass, and the extraData array and
     * retry list are shared rather than duplicated.
     */
    fun copy(
        appId: Long? = this.appId,
        account: String? = this.account,
        accessToken: String? = this.accessToken,
        authToken: String? = this.authToken,
        mobileNo: String = this.mobileNo,
        appVersion: String? = this.appVersion,
        deviceModel: String? = this.deviceModel,
        packageName: String? = this.packageName,
        keyDeviceId: String? = this.keyDeviceId,
        keyAlgorithm: String? = this.keyAlgorithm,
        terminalId: String? = this.terminalId,
        timeZone: String? = this.timeZone,
        region: String? = this.region,
        hostIndex: Int = this.hostIndex,
        timestamp: Long = this.timestamp,
        metadata: MetaData = this.metadata,
        opcode: RequestType = this.opcode,
        extraData: Array<String>? = this.extraData,
        extraJson: JsonSource? = this.extraJson,
        header: JsonSource? = this.header,
        retryOnFailStrategy: MutableList<ResponseHandler> = this.retryOnFailStrategy,
    ): RequestData {
        return RequestData(
            appId, account, accessToken, authToken, mobileNo, appVersion, deviceModel,
            packageName, keyDeviceId, keyAlgorithm, terminalId, timeZone, region, hostIndex,
            timestamp, metadata, opcode, extraData, extraJson, header, retryOnFailStrategy
        )
    }

    /**
     * The base version delegates to copy, so it returns a plain RequestData unless a subclass
     * overrides it.
     */
    open fun withMobileNo(terminalId: String?, timestamp: Long, mobileNo: String): RequestData {
        return copy(terminalId = terminalId, timestamp = timestamp, mobileNo = mobileNo)
    }

    /**
     * Unlike copy, these setters change this instance in place.
     */
    fun setHeader(header: JsonSource?) {
        this.header = header
    }

    fun setExtraJson(extraJson: JsonSource?) {
        this.extraJson = extraJson
    }

    fun setExtraData(extraData: Array<String>?) {
        this.extraData = extraData
    }
}
