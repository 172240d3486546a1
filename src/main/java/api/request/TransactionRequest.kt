/*
 * Request for a transaction: it adds account name, nickname, amount and currency on top of
 * RequestData. toJson extends the parent's JSON with these four keys. copy rebuilds the request
 * with any field replaced. withMobileNo uses copy to swap the mobile number, terminal and
 * timestamp while keeping everything else, including the added fields.
 */
package api.request

import app.json.JsonSource
import org.json.JSONObject

/**
 * The first twenty-one parameters go to RequestData in the same order; accountName, nickName and
 * amount stay mutable after construction, and currency does not.
 */
class TransactionRequest(
    appId: Long?,
    account: String?,
    accessToken: String?,
    authToken: String?,
    mobileNo: String,
    appVersion: String?,
    deviceModel: String?,
    packageName: String?,
    keyDeviceId: String?,
    keyAlgorithm: String?,
    terminalId: String?,
    timeZone: String?,
    region: String?,
    hostIndex: Int,
    timestamp: Long,
    metaData: MetaData,
    opcode: RequestType,
    extraData: Array<String>? = null,
    extraJson: JsonSource? = null,
    header : JsonSource? = null,
    retryOnFailStrategy: MutableList<ResponseHandler> = mutableListOf(),
    var accountName: String? = null,
    var nickName: String? = null,
    var amount: Long? = null,
    val currency: String?,
) : RequestData(
    appId,
    account,
    accessToken,
    authToken,
    mobileNo,
    appVersion,
    deviceModel,
    packageName,
    keyDeviceId,
    keyAlgorithm,
    terminalId,
    timeZone,
    region,
    hostIndex,
    timestamp,
    metaData,
    opcode,
    extraData,
    extraJson,
    header,
    retryOnFailStrategy,
) {
    /**
     * The parent's JSON is built first, then the transaction keys are added to that same object.
     */
    override fun toJson(): JSONObject {
        val superJson = super.toJson()
        superJson.put("an", accountName)
        // Null accountName, amount or currency drop their keys through put(null), but nickName
        // falls back to an empty string, so "nn" is always present.
        superJson.put("nn", nickName ?: "")
        superJson.put("ao", amount)
        superJson.put("currency", currency)
        return superJson
    }

    /**
     * Every parameter defaults to the current value, so copy(amount = 500) changes only the
     * amount; metaData defaults to this.metadata.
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
        metaData: MetaData = this.metadata,
        opcode: RequestType = this.opcode,
        extraData: Array<String>? = this.extraData,
        extraJson: JsonSource? = this.extraJson,
        header : JsonSource? = this.header,
        retryOnFailStrategy: MutableList<ResponseHandler> = this.retryOnFailStrategy,
        accountName: String? = this.accountName,
        nickName: String? = this.nickName,
        amount: Long? = this.amount,
        currency: String? = this.currency,
    ) : TransactionRequest {

        // Arguments are positional and must follow the constructor order; swapping two
        // neighbouring String? values such as keyDeviceId and keyAlgorithm would still compile but
        // send the wrong fields.
        return TransactionRequest(
            appId,
            account,
            accessToken,
            authToken,
            mobileNo,
            appVersion,
            deviceModel,
            packageName,
            keyDeviceId,
            keyAlgorithm,
            terminalId,
            timeZone,
            region,
            hostIndex,
            timestamp,
            metaData,
            opcode,
            extraData,
            extraJson,
            header,
            retryOnFailStrategy,
            accountName,
            nickName,
            amount,
            currency,
        )
    }

    /**
     * Returns a new TransactionRequest and leaves this one unchanged; passing accountName
     * explicitly gives the same value copy would use by default.
     */
    override fun withMobileNo(terminalId: String?, timestamp: Long, mobileNo: String): TransactionRequest =
        copy(
            mobileNo = mobileNo,
            terminalId = terminalId,
            timestamp = timestamp,
            accountName = accountName,
        )
}
