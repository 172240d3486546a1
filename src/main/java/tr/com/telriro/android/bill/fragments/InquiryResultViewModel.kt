package tr.com.telriro.android.bill.fragments

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import core.android.library.base.context.AppContext
import core.android.library.base.data.Result
import core.android.library.base.data.event.ConsumableEvent
import core.android.library.base.navigation.route.AppNavigation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tr.com.telriro.android.bill.common.BillBaseViewModel
import tr.com.telriro.android.bill.data.entity.BillInquiryResponseEntity
import wallet.feature.android.bill.module.R
import wallet.feature.android.bill.module.app.WalletApp
import wallet.feature.android.bill.module.data.repository.BillRepository

/**
 * Holds the state of a bill inquiry result screen and builds the intent that starts bill payment.
 */
class InquiryResultViewModel(
    private val appContext: AppContext,
    private val appNavigation: AppNavigation,
    repository: BillRepository,
) : BillBaseViewModel(repository) {

    private val mutableIconResId = MutableLiveData<Int>()
    private val iconResId: LiveData<Int> = mutableIconResId

    private val mutableMessageResId = MutableLiveData<Int>()
    private val messageResId: LiveData<Int> = mutableMessageResId

    private val mutableErrorMessage = MutableLiveData<String>()
    private val errorMessage: LiveData<String> = mutableErrorMessage

    private val mutableActionText = MutableLiveData<String>()
    private val actionText: LiveData<String> = mutableActionText

    private val mutableInquiryResult = MutableLiveData<BillInquiryResponseEntity>()
    private var inquiryResult: LiveData<BillInquiryResponseEntity> = mutableInquiryResult

    //Navigation
    private val mutableNavigationEvent = MutableLiveData<ConsumableEvent<Intent>>()

    fun getInquiryResult(): LiveData<BillInquiryResponseEntity> = inquiryResult

    fun getIconResId() = iconResId

    fun getMessageResId() = messageResId

    fun getNavigationEvents(): LiveData<ConsumableEvent<Intent>> = mutableNavigationEvent

    fun getErrorMessage(): LiveData<String> = errorMessage

    fun getActionText(): LiveData<String> = actionText

    /**
     * Uses setValue, so call this on the main thread.
     */
    fun setIconResId(@DrawableRes iconResId: Int) {
        mutableIconResId.value = iconResId
    }

    fun setMessageResId(@StringRes stringResId: Int) {
        mutableMessageResId.value = stringResId
    }

    /**
     * Loading stays visible until the repository call returns, whether it succeeds or fails.
     */
    fun inquiry(categoryNo:Int, subscriberNo1:String?, subscriberNo2:String?) {
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            val result = getRepository().inquire(categoryNo, subscriberNo1, subscriberNo2)
            // Loading is hidden on the main thread because the rest of this coroutine runs on
            // Dispatchers.IO.
            withContext(Dispatchers.Main) {
                hideLoading()
            }
            when (result) {
                is Result.Success -> {
                    // postValue because this runs on an IO thread; setValue would throw off the
                    // main thread.
                    mutableInquiryResult.postValue(result.value)
                }
                is Result.Failure -> {
                    val title = appContext.getString(R.string.sp_general_error)
                    // If the failure carries no message, the generic fetch-data error text is
                    // shown.
                    val message = result.exceptionMessage ?: appContext.getString(R.string.sp_general_error_fetch_data)
                    val dismiss = appContext.getString(R.string.sp_general_dismiss)
                    showDialog(title, message, dismiss, "action_dismiss")
                }
            }
        }
    }

    fun setErrorMessage(errorMessage: String?) {
        // A null or blank value is ignored and the previous message is kept.
        if (!errorMessage.isNullOrBlank()) {
            mutableErrorMessage.value = errorMessage
        }
    }

    /**
     * A null or blank value is ignored and the previous text is kept.
     */
    fun setActionText(actionText: String?) {
        if (!actionText.isNullOrBlank()) {
            mutableActionText.value = actionText
        }
    }

    fun startBillPayment(
        companyNo:String?,
        companyName:String?,
        categoryNo: Int?,
        subscriberNo1: String?,
        subscriberNo2: String?,
        customerName:String?,
        debtNo:Long?,
        amount:Long?,
        dueDate:Long?,
        bankCode:String?,
        installmentCount:Int?,
        categoryName:String?,
    ) {

        val intent = WalletApp.communicator.startBillPaymentActivity(
            companyNo=companyNo,
            companyName=companyName,
            categoryNo=categoryNo,
            subscriberNo1=subscriberNo1,
            subscriberNo2=subscriberNo2,
            customerName=customerName,
            debtNo=debtNo,
            amount=amount,
            dueDate=dueDate,
            bankCode=bankCode,
            installmentCount=installmentCount,
            categoryName=categoryName,
            context=appContext,
            appNavigation=appNavigation
        )

        // Uses setValue, so call this on the main thread.
        mutableNavigationEvent.value = ConsumableEvent(intent)
    }

}
