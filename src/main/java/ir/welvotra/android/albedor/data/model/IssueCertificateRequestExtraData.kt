/*
 * Writes the certificate-issue fields into the JSON payload on top of what the ApiExtraData base
 * writes, and compares instances by value over these four fields.
 */
package ir.welvotra.android.albedor.data.model

import ir.welvotra.android.core.network.api.ApiExtraData
import org.json.JSONObject

class IssueCertificateRequestExtraData(
    val keyAlias: String,
    val publicKey: String,
    val csr: String,
    val data: String?
) : ApiExtraData() {

    override fun toJson(): JSONObject {
        // Starts from the base object so that whatever the base writes stays in the payload next
        // to these keys.
        val obj = super.toJson()
        obj.put("key_alias", keyAlias)
        obj.put("public_key", publicKey)
        obj.put("csr", csr)
        // When data is null, server_data is left out entirely rather than written as a null value.
        data?.let {
            obj.put("server_data", it)
        }

        return obj
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IssueCertificateRequestExtraData) return false

        if (keyAlias != other.keyAlias) return false
        if (publicKey != other.publicKey) return false
        if (csr != other.csr) return false
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = keyAlias.hashCode()
        result = 31 * result + publicKey.hashCode()
        result = 31 * result + csr.hashCode()
        // Null data adds 0, which fits equals, where two null data values count as equal.
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IssueCertificateRequestExtraData(keyAlias=$keyAlias, publicKey=$publicKey, csr=$csr, data=$data)"
    }
}
