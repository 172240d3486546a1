/*
 * Holds the state behind a bill inquiry result screen and turns a picked invoice into a payment
 * navigation. Each value lives in a private MutableLiveData and is exposed read-only. The screen
 * fills the icon, message, error text, action text and inquiry parameters through setters. inquiry
 * runs the repository call on the IO dispatcher, hides loading on the main thread, then either
 * posts the response or shows an error dialog. onInvoiceSelected reads the bank code from the
 * latest posted response, so it carries one only after a successful inquiry has been delivered,
 * and startBillPayment publishes the built intent as a navigation event.
 */
package tr.com.telriro.android.bill.fragments

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.content.Context
import app.lifecycle3.OneShotEvent
import reflection.ClassResolver
import shared.core.lib.common.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tr.com.telriro.android.bill.common.BillBaseViewModel
import tr.com.telriro.android.bill.data.entity.BillInquiryResponseEntity
import com.dorlerio.aspardproject.app.R
import module.bill.core.app.main.data.repository.BillRepository
import wallet.feature.android.bill.module.app.WalletApp
import java.text.SimpleDateFormat
import java.util.Locale

class InquiryResultViewModel(
    private val appContext: Context,
    private val appNavigation: ClassResolver,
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
    /**
     * Besides being observed by the screen, its current value supplies the bank code in
     * onInvoiceSelected.
     */
    private var inquiryResult: LiveData<BillInquiryResponseEntity> = mutableInquiryResult

    //Navigation
    private val mutableNavigationEvent = MutableLiveData<OneShotEvent<Intent>>()

    fun getInquiryResult(): LiveData<BillInquiryResponseEntity> = inquiryResult

    fun getIconResId() = iconResId

    fun getMessageResId() = messageResId

    fun getNavigationEvents(): LiveData<OneShotEvent<Intent>> = mutableNavigationEvent

    fun getErrorMessage(): LiveData<String> = errorMessage

    fun getActionText(): LiveData<String> = actionText

    /**
     * Uses setValue, so this and the other setters must be called on the main thread.
     */
    fun setIconResId(@DrawableRes iconResId: Int) {
        mutableIconResId.value = iconResId
    }

    fun setMessageResId(@StringRes stringResId: Int) {
        mutableMessageResId.value = stringResId
    }

    fun inquiry(categoryNo:Int, subscriberNo1:String?, subscriberNo2:String?) {
        // Called before launching so the loading state shows at once, on the caller's thread.
        showLoading()
        viewModelScope.launch(Dispatchers.IO) {
            // The repository call runs on the IO dispatcher, off the main thread.
            val result = getRepository().inquire(categoryNo, subscriberNo1, subscriberNo2)
            // Loading is hidden on Main before either branch runs, so it goes away on both success
            // and failure.
            withContext(Dispatchers.Main) {
                hideLoading()
            }
            when (result) {
                is Result.Success -> {
                    // postValue is needed because this still runs on the IO thread, and delivery
                    // to observers happens later on the main thread, not immediately.
                    mutableInquiryResult.postValue(result.value)
                }
                is Result.Failure -> {
                    val title = appContext.getString(R.string.sp_general_error)
                    // A failure with no message of its own falls back to the generic fetch-data
                    // text.
                    val message = result.exceptionMessage ?: appContext.getString(R.string.sp_general_error_fetch_data)
                    val dismiss = appContext.getString(R.string.sp_general_dismiss)
                    // Shows a single dismiss button tagged "action_dismiss"; the two trailing
                    // arguments are null.
                    showDialog(title, message, dismiss, "action_dismiss", null, null)
                }
            }
        }
    }

    // The page's inquiry: the company, category and subscriber numbers it asked for.
    private val mutableCompanyNo = MutableLiveData<Int>()
    private val mutableCategoryNo = MutableLiveData<Int>()
    private val mutableSubscriber1 = MutableLiveData<String?>()
    private val mutableSubscriber2 = MutableLiveData<String?>()

    fun getCompanyNo(): LiveData<Int> = mutableCompanyNo

    fun getCategoryNo(): LiveData<Int> = mutableCategoryNo

    fun getSubscriber1(): LiveData<String?> = mutableSubscriber1

    fun getSubscriber2(): LiveData<String?> = mutableSubscriber2

    fun setCompanyNo(companyNo: Int) {
        mutableCompanyNo.value = companyNo
    }

    fun setCategoryNo(categoryNo: Int) {
        mutableCategoryNo.value = categoryNo
    }

    fun setSubscriber1(subscriber: String?) {
        mutableSubscriber1.value = subscriber
    }

    fun setSubscriber2(subscriber: String?) {
        mutableSubscriber2.value = subscriber
    }

    /**
     * A picked invoice goes to payment: its total is the amount, its due date ("yyyy-MM-dd") the
     * payment's due date, the inquiry's bank code the bank's.
     */
    fun onInvoiceSelected(
        customerName: String?,
        categoryName: String?,
        categoryNo: Int,
        companyName: String?,
        subscriber1: String?,
        subscriber2: String?,
        billAmount: Long?,
        wage: Long?,
        totalAmount: Long?,
        dueDate: String?,
        companyNo: Int,
        subscriber1Title: String?
    ) {
        // Parses with Locale.ROOT into epoch milliseconds at local midnight in the default time
        // zone; a null, empty or malformed string gives null instead of throwing.
        val dueTime = dueDate?.let { runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(it)?.time }.getOrNull() }
        // The amount prefers totalAmount; otherwise it adds the wage to billAmount, with a missing
        // wage counted as 0. For example, total null, bill 1000 and wage 50 give 1050, and a null
        // bill gives null. The bank code is null until an inquiry result has arrived.
        startBillPayment(
            companyNo = companyNo.toString(),
            companyName = companyName,
            categoryNo = categoryNo,
            subscriberNo1 = subscriber1,
            subscriberNo2 = subscriber2,
            customerName = customerName,
            debtNo = null,
            amount = totalAmount ?: billAmount?.plus(wage ?: 0L),
            dueDate = dueTime,
            bankCode = inquiryResult.value?.bankCode?.toString(),
            installmentCount = null,
            categoryName = categoryName,
        )
    }

    /**
     * Null or blank input is ignored, so the previous error text stays in place.
     */
    fun setErrorMessage(errorMessage: String?) {
        if (!errorMessage.isNullOrBlank()) {
            mutableErrorMessage.value = errorMessage
        }
    }

    /**
     * Same rule as setErrorMessage: a null or blank action text leaves the old value.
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

        // The intent is built from the app context rather than an Activity, together with the
        // navigation resolver.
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

        // Set with setValue, so this must run on the main thread; the screen receives it through
        // getNavigationEvents.
        mutableNavigationEvent.value = OneShotEvent(intent)
    }

}
