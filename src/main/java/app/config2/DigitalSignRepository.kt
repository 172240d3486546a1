/*
 * Exposes the digital-signature operations by passing each call unchanged to a RemoteConfigSource
 * and casting its result to the declared type.
 */
package app.config2

import app.lifecycle2.ApiResult
import ir.welvotra.android.albedor.data.entities.v2.InvoicePageContentDto
import ir.welvotra.android.albedor.data.entities.v2.PaymentStatusResponseDto

class DigitalSignRepository(private val remoteDataSource: RemoteConfigSource) : RemoteConfigStore {

  /**
   * Arguments pass through in the same order, so the source receives serverBackData first.
   */
  override suspend fun fetchConfig(serverBackData: String?, nationalCode: String?, deviceUdid: String?): ApiResult<Unit> {
    return remoteDataSource.fetchConfig(serverBackData, nationalCode, deviceUdid) as ApiResult<Unit>
  }

  override suspend fun loadConfig(): ApiResult<PaymentStatusResponseDto?> {
    return remoteDataSource.loadConfig() as ApiResult<PaymentStatusResponseDto?>
  }

  override suspend fun clearConfig(): ApiResult<InvoicePageContentDto> {
    return remoteDataSource.clearConfig() as ApiResult<InvoicePageContentDto>
  }
}
