/*
 * Reads the saved buyer email and mobile operator from the settings store and checks email and
 * mobile input. Validation joins the errors into one text for the error LiveData, or sets success
 * to true when both fields pass.
 */
package ir.welvotra.android.passengers.presentation.phonemobileinfo

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dorlerio.aspardproject.app.R.string as AppResources
import di.module.SettingsStore as PreferenceStore
import app.card.CardNumberUtils as LatinTextValidator

class UserInfoBottomSheetViewModel(private var preference: PreferenceStore) : ViewModel() {

    private val mutableSuccess= MutableLiveData<Boolean>(false)
    val success: LiveData<Boolean>
        get() = mutableSuccess

    private val mutableError= MutableLiveData<String>()
    val error: LiveData<String>
        get() = mutableError

    fun getBuyerEmail(): String? {
        return preference.getString("tourismTicketBuyerEmail")
    }

    /**
     * A missing preference gives an empty string, not null.
     */
    fun getMobileOperator(): String {
        return preference.getString("mo") ?: ""
    }

    /**
     * Email is checked against Android's email pattern and mobile against isMobileNumber; empty
     * and malformed input get different messages.
     */
    fun validateInputs(context: Context, email:String?, mobile:String?){
        var messages=""
        var result="${messages}"
        if(email.isNullOrEmpty()){
            result="${messages}" + context.getString(AppResources.ap_general_error_empty_email)
        }else{
            if(email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email.toString()).matches()) {
                result="${messages}"+context.getString(AppResources.ap_general_error_invalid_email)
            }
        }
        // A newline is added only after an email error. With a valid email and an empty mobile,
        // the result is just the empty-mobile message. With an empty email and a bad mobile, it is
        // the empty-email message, a newline, then the invalid-mobile message.
        if(result!="")
            result += "\n"
        if(mobile.isNullOrEmpty()){
            result="${result}"+context.getString(AppResources.ap_tourism_error_empty_mobile)
        }else{
            if(mobile.isNotEmpty() && !LatinTextValidator.isMobileNumber(mobile.toString())) {
                result="${result}" + context.getString(AppResources.ap_general_error_invalid_mobile)
            }
        }

        // Only one LiveData is posted per call; a later success does not clear an earlier error.
        if(result!="")
            mutableError.postValue(result)
        else
            mutableSuccess.postValue(true)
    }

}
