/*
 * Forwards an inquiry for the given id to the network service with the flag true, casting the
 * result without checking it.
 */
package app.signature

import app.lifecycle2.ApiResult
import ir.welvotra.android.albedor.data.entities.InquiryResponse

class DigitalSignatureRepository2(private val digitalSignatureNetworkDataSource: AlbeDorService) : InquiryApi {
    override suspend fun inquiry(uniqueId: String): ApiResult<InquiryResponse?> =
        @Suppress("UNCHECKED_CAST")
        (digitalSignatureNetworkDataSource.inquiry(uniqueId,true) as ApiResult<InquiryResponse?>)

}
