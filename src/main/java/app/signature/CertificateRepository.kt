/*
 * Wraps the network service for the certificate flow and caches a description string from three of
 * its responses, plus the profile. Each caching call casts the service result and, only on a
 * Success of the expected type, takes its value. Otherwise the cached field is overwritten with
 * null. Getters return whatever the last matching call left, so they are null until that call has
 * run.
 */
package app.signature

import android.os.Bundle
import app.lifecycle2.ApiResult
import app.signing.KeyCsrResult
import app.signing.Tier
import ir.welvotra.android.albedor.data.entities.CertificateRequestModel
import ir.welvotra.android.albedor.data.entities.CheckUserCanIssueCertificateResponse
import ir.welvotra.android.albedor.data.entities.InquiryCertificateResponse
import ir.welvotra.android.albedor.data.entities.InquiryResponse
import ir.welvotra.android.albedor.data.entities.Profile
import ir.welvotra.android.albedor.data.entities.SignatureRulesResponse

class CertificateRepository(
    private val networkDataSource: AlbeDorService,
) : AlbeDorDataSource {

    /**
     * Each field is reset to null by a failed call, not kept from an earlier success.
     */
    private var inquiryCode: String? = null
    private var certificateCode: String? = null
    private var inquiryResult: String? = null
    private var profile: Profile? = null

    /**
     * certificateCode comes from sendRequest, inquiryCode from getSerialNumber and
     * inquiryResult from clearProfile.
     */
    override fun getCertificate(): String? = certificateCode
    override fun getPublicKey(): String? = inquiryCode
    override fun getUserId(): String? = inquiryResult
    override fun getProfile(): Profile? = profile

    fun setInquiryCode(inquiryCode: String?) {
        this.inquiryCode = inquiryCode
    }

    fun setCertificateCode(certificateCode: String?) {
        this.certificateCode = certificateCode
    }

    fun setInquiryResult(inquiryResult: String?) {
        this.inquiryResult = inquiryResult
    }

    fun setProfile(profile: Profile?) {
        this.profile = profile
    }

    override suspend fun sendRequest(type: Tier): ApiResult<CheckUserCanIssueCertificateResponse?> {
        // The cast is unchecked; the safe casts below turn a failure or an unexpected value type
        // into null.
        val result = networkDataSource.sendRequest(type) as ApiResult<CheckUserCanIssueCertificateResponse?>
        val data = (result as? ApiResult.Success<*>)?.value
        val value = data as? CheckUserCanIssueCertificateResponse
        // Profile and certificate code are both replaced from the same response, so a failure
        // clears both.
        setProfile(value?.profile)
        setCertificateCode(value?.description)
        return result
    }

    /**
     * Passed through with nothing cached.
     */
    override suspend fun submitCertificate(certificateRequestModel: CertificateRequestModel): ApiResult<*> {
        return networkDataSource.submitCertificate(certificateRequestModel) as ApiResult<*>
    }

    override suspend fun getSerialNumber(requestId: Int): ApiResult<InquiryCertificateResponse?> {
        val result = networkDataSource.getCertificateStatus(requestId) as ApiResult<InquiryCertificateResponse?>
        val data = (result as? ApiResult.Success<*>)?.value
        val value = data as? InquiryCertificateResponse
        setInquiryCode(value?.description)
        return result
    }

    override suspend fun clearProfile(): ApiResult<InquiryResponse?> {
        // Queries with no id and the flag false, and stores the description as inquiryResult; the
        // profile field is not touched.
        val result = networkDataSource.inquiry(null, false) as ApiResult<InquiryResponse?>
        val data = (result as? ApiResult.Success<*>)?.value
        val value = data as? InquiryResponse
        setInquiryResult(value?.description)
        return result
    }

    /**
     * Passed through with nothing cached.
     */
    override suspend fun loadProfile(): ApiResult<SignatureRulesResponse?> {
        return networkDataSource.loadProfile() as ApiResult<SignatureRulesResponse?>
    }

    override suspend fun signDocument(
        keyCsrResult: KeyCsrResult,
        userId: String,
        keyContainer: String,
        tT: Long,
        signData: Bundle,
    ) {
        // The service takes keyContainer, tT and then userId, an order that differs from this
        // method's parameters.
        networkDataSource.signDocument(keyCsrResult, keyContainer, tT, userId, signData)
    }
}
