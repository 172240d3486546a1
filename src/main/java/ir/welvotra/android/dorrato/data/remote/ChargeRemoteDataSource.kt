package ir.welvotra.android.dorrato.data.remote

import app.lifecycle2.ApiResult
import app.remote3.RemoteDataSource
import ir.welvotra.android.dorrato.domain.model.AutoChargeButtonInfoPack
import ir.welvotra.android.dorrato.domain.model.DorraToOperatorProductPack

/**
 * The SIM top-up back end: default products, products for a number and operator, and the
 * auto-charge button. The RemoteDataSource members that ChargeRepositoryImpl forwards map onto
 * these three calls in the same order.
 */
interface ChargeRemoteDataSource : RemoteDataSource {

    suspend fun fetchDefaultChargeProducts(): ApiResult<DorraToOperatorProductPack>

    suspend fun fetchAutoChargeButtonInfo(mobileNumber: String?): ApiResult<AutoChargeButtonInfoPack>

    suspend fun fetchChargeProducts(mobileNumber: String?, operator: String?): ApiResult<DorraToOperatorProductPack>

    override suspend fun getAll(): Any? = fetchDefaultChargeProducts()

    override suspend fun getByName(name: String?): Any? = fetchAutoChargeButtonInfo(name)

    override suspend fun update(name: String?, value: String?): Any? = fetchChargeProducts(name, value)
}
