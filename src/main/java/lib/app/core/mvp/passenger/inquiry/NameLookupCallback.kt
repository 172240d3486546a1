package lib.app.core.mvp.passenger.inquiry

import android.app.Activity
import android.content.Context
import com.cyvirel.app.PersonModel
import errors.ErrorInfo
import ir.welvotra.android.core.json.Json
import ir.welvotra.android.core.legacy.network.ApiResponse
import ir.welvotra.android.core.legacy.network.NetworkCallback

/**
 * The name inquiry's answer (op 165): the loading cover goes; the person found (names, gender) is
 * handed to the page; a refusal by the server is an inquiry error (wsError false: the code and
 * birth date do not match), no answer at all a service error (wsError true).
 */
class NameLookupCallback(
    private val presenter: PassengerInquiryPresenterImpl,
    context: Context,
    private val activity: Activity
) : NetworkCallback(context) {

    override fun onSuccess(apiResponse: ApiResponse?) {
        presenter.view?.hideLoading()
    }

    override fun onResponse(displayMessage: String?, response: ApiResponse?) {
        val person = response?.response?.errorJson?.let { Json.fromJson(it.toString(), PersonModel::class.java) }
        if (person == null) {
            presenter.view?.onInquiryError(displayMessage, null)
        } else {
            presenter.view?.onPersonSelected(person)
        }
    }

    override fun onFailure(errorMessage: String?, displayMessage: String?, response: ApiResponse?, errorInfo: ErrorInfo?) {
        presenter.view?.hideLoading()
        presenter.view?.onInquiryError(displayMessage ?: errorMessage, response == null)
    }
}
