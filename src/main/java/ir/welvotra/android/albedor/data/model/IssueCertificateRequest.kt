/*
 * Packs a generated key's alias, public key and CSR, with optional server data and an owner name,
 * into a certificate-issue API request.
 */
package ir.welvotra.android.albedor.data.model

import api.request.RequestType
import app.resources21.StringIds
import app.signing.KeyCsrResult
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.core.network.api.ApiExtraData

class IssueCertificateRequest(
    val csrRequestData: KeyCsrResult,
    val issueServerData: String?,
    val ownerName: String
) :
    AbsRequest(RequestType.DigitalSignatureV1IssueCertificate, StringIds.digital_signature_digital_signature) {

    /**
     * Only the key fields and the server data go into the payload; ownerName is used by the report
     * instead.
     */
    override fun createExtraData(): ApiExtraData {
        return IssueCertificateRequestExtraData(
            csrRequestData.keyAlias,
            csrRequestData.publicKey,
            csrRequestData.csr,
            issueServerData
        )
    }
}
