package module.bill.core.app.main.data.repository

import android.os.Bundle
import api.request.ApiError
import api.request.ApiFactory
import api.request.ApiResponse
import api.request.RequestType
import api.request.isSuccess
import app.json.wrapJson
import app.lifecycle2.ApiResult as TokenResult
import auth.token.SessionController
import com.google.gson.Gson
import di.module.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import shared.core.lib.common.result.Result
import tr.com.telriro.android.bill.data.entity.BillCategoryResponseEntity
import tr.com.telriro.android.bill.data.entity.BillInquiryResponseEntity
import tr.com.telriro.android.bill.data.entity.MyPaidBillResponseEntity

/**
 * The other flavour's bill screens' data: the bill categories with their companies, the bills the
 * user paid and a bill's inquiry, from the server; the categories and paid bills are kept for the
 * screen's life (and across its recreation). Whether companies show as a grid is a setting.
 */
class BillRepository(
    private val apiFactory: ApiFactory,
    private val session: SessionController,
    private val settings: SettingsStore,
) {

    private val gson = Gson()

    var cachedCategories: BillCategoryResponseEntity? = null
        private set

    var cachedPaidBills: MyPaidBillResponseEntity? = null
        private set

    fun getCategoryResponse(): BillCategoryResponseEntity? = cachedCategories

    suspend fun fetchBillCategories(): Result<BillCategoryResponseEntity> =
        when (val result = send(RequestType.GetBillCategories, JSONObject(), BillCategoryResponseEntity::class.java)) {
            is Result.Success -> result.also { cachedCategories = it.data }
            is Result.Failure -> result
        }

    suspend fun fetchMyPaidBills(): Result<MyPaidBillResponseEntity> =
        when (val result = send(RequestType.GetMyPaidBills, JSONObject(), MyPaidBillResponseEntity::class.java)) {
            is Result.Success -> result.also { cachedPaidBills = it.data }
            is Result.Failure -> result
        }

    /** The open invoices of a company's subscriber (by one or both of its subscriber numbers). */
    suspend fun inquire(companyNo: Int, subscriberNo1: String?, subscriberNo2: String?): Result<BillInquiryResponseEntity> =
        send(RequestType.InquiryBillInvoices, JSONObject().put("company_no", companyNo)
            .put("subscriber_no1", subscriberNo1.orEmpty()).put("subscriber_no2", subscriberNo2.orEmpty()),
            BillInquiryResponseEntity::class.java)

    fun isCompanyEnabled(): Boolean = settings.getBoolean(KEY_COMPANY_GRID, false)

    fun setCompanyEnabled(enabled: Boolean) {
        settings.putBoolean2(KEY_COMPANY_GRID, enabled)
    }

    fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_CATEGORIES, cachedCategories)
        outState.putParcelable(KEY_PAID_BILLS, cachedPaidBills)
    }

    fun onRestoreInstanceState(state: Bundle) {
        state.classLoader = BillRepository::class.java.classLoader
        cachedCategories = state.getParcelable(KEY_CATEGORIES)
        cachedPaidBills = state.getParcelable(KEY_PAID_BILLS)
    }

    /** Drops what the screen kept, once it is gone for good. */
    fun dispose() {
        cachedCategories = null
        cachedPaidBills = null
    }

    /**
     * The request's call blocks its thread until answered, so it runs off the main thread. The
     * user's requests carry the session's access token, refreshed first as the app's services do.
     */
    private suspend fun <T> send(type: RequestType, json: JSONObject, answer: Class<T>): Result<T> = withContext(Dispatchers.IO) {
        val token = when (val result = session.refreshSession() as TokenResult<*>) {
            is TokenResult.Success<*> -> result.value as String?
            is TokenResult.Failure<*> -> return@withContext Result.Failure((result.value as? Throwable)?.message)
        }
        val response = apiFactory.request(type, token = token) { extraJson = json.wrapJson() }.await()
        if (response.isSuccess()) {
            Result.Success(gson.fromJson(((response as? ApiResponse)?.errorJson ?: JSONObject()).toString(), answer))
        } else {
            Result.Failure((response as? ApiResponse)?.description ?: (response as? ApiError)?.errorMessage)
        }
    }

    private companion object {
        const val KEY_COMPANY_GRID = "bill_company_grid"
        const val KEY_CATEGORIES = "bill_categories"
        const val KEY_PAID_BILLS = "bill_paid_bills"
    }
}
