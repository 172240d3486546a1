/*
 * Loads bill categories and paid bills through the BillRepository held by BillBaseViewModel.
 * Repository calls run on Dispatchers.IO inside viewModelScope, and results are published with
 * postValue so background threads can set the LiveData. Both loads start from init, so observers
 * can receive paid bills, loading events and error state before any method is called. Category
 * failures go to the base class's showDialog with the "action_retry_Sync" action, while paid-bill
 * failures go to the error LiveData.
 */
package tr.com.telriro.android.bill.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shared.core.lib.common.result.Result
import android.content.Context
import app.lifecycle3.OneShotEvent
import tr.com.telriro.android.bill.common.BillBaseViewModel
import tr.com.telriro.android.bill.data.entity.BillCategoryResponseEntity
import tr.com.telriro.android.bill.data.entity.CategoryData
import tr.com.telriro.android.bill.data.entity.ErrorMessage
import tr.com.telriro.android.bill.data.entity.PaidBillEntity
import com.dorlerio.aspardproject.app.R
import module.bill.core.app.main.data.repository.BillRepository

/**
 * appContext is used only to resolve dialog and error texts. The repository goes to the base class
 * and is read back through getRepository().
 */
class AddNewViewModel(
    private val appContext: Context,
    repository: BillRepository
) : BillBaseViewModel(repository) {

    private val mutablePaidBills: MutableLiveData<ArrayList<PaidBillEntity>> = MutableLiveData()
    val paidBills: LiveData<ArrayList<PaidBillEntity>> = mutablePaidBills

    /**
     * Receives true when a network paid-bill fetch starts and false when it ends.
     */
    private val mutableLoading2: MutableLiveData<OneShotEvent<Boolean>> = MutableLiveData()
    val loading2: LiveData<OneShotEvent<Boolean>> = mutableLoading2

    /**
     * Holds a true flag with a text after a failed paid-bill fetch, and a false flag with a null
     * text once cleared.
     */
    private val mutableError: MutableLiveData<ErrorMessage?> = MutableLiveData()
    val error: LiveData<ErrorMessage?> = mutableError

    init {
        fetchBillCategoriesFromSync()
        fetchMyPaidBills()
    }

    fun fetchBillCategoriesFromSync() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getRepository().fetchBillCategories()
            // A successful result is not used here. showBillCategoryDialog calls
            // fetchBillCategories again instead of reusing it.
            if (result is Result.Failure) {
                val title = appContext.getString(R.string.sp_general_error)
                val message = result.message
                    ?: appContext.getString(R.string.sp_general_error_fetch_data)
                val buttonTitle = appContext.getString(R.string.sp_general_retry)
                val action = "action_retry_Sync"
                val dismissButtonTitle = appContext.getString(R.string.sp_general_dismiss)
                showDialog(title, message, buttonTitle, action, dismissButtonTitle, null)
            }
        }
    }

    fun clearError() {
        mutableError.postValue(ErrorMessage(false, null))
    }

    fun hideLoading2() {
        mutableLoading2.postValue(OneShotEvent<Boolean>(false))
    }

    fun showLoading2() {
        mutableLoading2.postValue(OneShotEvent<Boolean>(true))
    }

    fun showBillCategoryDialog() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getRepository().fetchBillCategories()

            if (result is Result.Success) {
                // showCategories runs on the main thread, while the failure branch calls
                // showDialog straight from the IO dispatcher.
                withContext(Dispatchers.Main) {
                    showCategories(convertCategories(result.data))
                }
            } else if (result is Result.Failure) {
                val title = appContext.getString(R.string.sp_general_error)
                val message = result.message
                    ?: appContext.getString(R.string.sp_general_error_fetch_data)
                val buttonTitle = appContext.getString(R.string.sp_general_retry)
                val action = "action_retry_Sync"
                val dismissButtonTitle = appContext.getString(R.string.sp_general_dismiss)
                showDialog(title, message, buttonTitle, action, dismissButtonTitle, null)
            }
        }
    }

    private fun convertCategories(response: BillCategoryResponseEntity): ArrayList<CategoryData> {
        val categories = ArrayList<CategoryData>()
        response.categories?.forEach { category ->
            val id = category.id ?: return@forEach
            categories.add(
                CategoryData(
                    code = id,
                    name = category.title,
                    imageUrl = category.logoUrl ?: "",
                    type = CategoryData.DataType.Category
                )
            )
        }
        return categories
    }

    // Loads from the network when requested or when nothing is cached yet, otherwise uses the cache.
    fun fetchMyPaidBills(useCache: Boolean = false) {
        // Passing true, or having no cached paid bills yet, takes the network path. Only false
        // with a cache present reuses the cached list.
        if ((useCache) || (getRepository().cachedPaidBills == null)) {
            // The loading event and the error reset are posted before the request starts, so a
            // stale error is dropped while progress shows.
            showLoading2()
            clearError()
            viewModelScope.launch(Dispatchers.IO) {
                val result = getRepository().fetchMyPaidBills()
                // Loading is hidden before the result is examined, so it ends on both success and
                // failure.
                withContext(Dispatchers.Main) {
                    hideLoading2()
                }
                if (result is Result.Success) {
                    mutablePaidBills.postValue(result.data.paidBills)
                } else if (result is Result.Failure) {
                    showError(
                        result.message
                            ?: appContext.getString(R.string.sp_bill_home_my_bills_error)
                    )
                }
            }
        } else {
            // The cache path posts no loading or error events and leaves any earlier error in
            // place.
            getRepository().cachedPaidBills?.let {
                mutablePaidBills.postValue(it.paidBills)
            }
        }
    }

    private fun showError(errorString: String) {
        mutableError.postValue(ErrorMessage(true, errorString))
    }

}
