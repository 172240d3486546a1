package analytics2.remote

import app.lifecycle2.ApiResult
import ir.welvotra.android.analytics.data.remote.dto.DynamicProxyDto
import ir.welvotra.android.analytics.data.remote.dto.UpdateEncryptedMobileDto

/**
 * The analytics calls to the back end: the dynamic proxy setting (null when it can't be had) and
 * the encrypted mobile number the analytics tracker id is made from.
 */
interface AnalyticsRemoteDataSource {

    suspend fun fetchProxy(): DynamicProxyDto?

    suspend fun updateEncryptedMobile(encryptedMobile: String): ApiResult<UpdateEncryptedMobileDto?>
}
