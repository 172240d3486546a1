package com.cyvirel.app.mvp.trade

import am.FrequentlyPersonBinder
import com.cyvirel.app.mvp.trade.model.TradeAuthenticationRequest
import com.cyvirel.app.mvp.trade.model.TradeAuthenticationResponse
import com.cyvirel.app.mvp.trade.model.TradeRegistrationStatus
import com.cyvirel.app.views.widgets.edittext.ApLabelAutoComplete
import com.cyvirel.app.views.widgets.edittext.ApLabelTextView
import errors.ErrorInfo
import ir.welvotra.android.frequently.entity.FrequentlyPerson
import ir.welvotra.android.core.legacy.network.ApiResponse
import ir.welvotra.android.core.legacy.network.NetworkCallback
import ir.welvotra.android.core.legacy.network.NetworkManager
import ir.welvotra.android.core.legacy.network.OpCode
import ir.welvotra.android.core.legacy.network.RequestObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Authenticates the user for trading (op 457 with the national code, the birth date as yyyyMMdd and
 * the stock code). When the page was opened for the sign-up and the user is not registered yet (or
 * edits a refused sign-up), the sign-up page follows with the answer; else the answer is shown.
 */
class TradeAuthenticationPresenter(private val networkManager: NetworkManager) : TradeAuthenticationContract() {

    private var signUpRequired = false
    private var signUpEditMode = false

    override fun setSignUpRequired(signUpRequired: Boolean) {
        this.signUpRequired = signUpRequired
    }

    override fun setSignUpEditMode(signUpEditMode: Boolean) {
        this.signUpEditMode = signUpEditMode
    }

    override fun bindFrequentInputs(nationalCode: ApLabelAutoComplete, birthDate: ApLabelTextView,
                                    listener: FrequentlyPersonBinder.Callback) {
        FrequentlyPersonBinder.bind(FrequentlyPersonBinder.savedPersons(), true, nationalCode.getInnerInput(),
            birthDate.innerInput, object : FrequentlyPersonBinder.Callback {
                override fun onPersonSelected(person: FrequentlyPerson?) {
                    listener.onPersonSelected(person)
                }

                override fun onDateSelected(date: Date?) {
                    view?.setBirthDate(date)
                }

                override fun onDateCleared() {
                    view?.clearBirthDate()
                }
            })
    }

    override fun authenticate(nationalCode: String, birthDate: Date, stockCode: String?) {
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        format.timeZone = TimeZone.getTimeZone("GMT")
        val request = RequestObject<TradeAuthenticationRequest>(OpCode.TRADE_AUTHENTICATION)
        request.setExtraData(TradeAuthenticationRequest(format.format(birthDate), nationalCode.trim(), stockCode))
        val call = networkManager.createCall(context, request)
        call.setCallback(object : NetworkCallback(context) {
            override fun onSuccess(apiResponse: ApiResponse?) {
            }

            override fun onResponse(displayMessage: String?, response: ApiResponse) {
                val answer = response.parseBody(TradeAuthenticationResponse::class.java) ?: return
                val status = answer.signUpStatus.userStatus
                if (signUpRequired && (signUpEditMode || (status != TradeRegistrationStatus.UserStatus.REGISTERED
                            && status != TradeRegistrationStatus.UserStatus.PENDING_REGISTER))
                ) {
                    view?.openSignUpPage(
                        TradeSignUpActivity.FACTORY.createExtras(
                            view?.getSignUpDescription(), answer, answer.personInfo, signUpEditMode, false
                        )
                    )
                } else {
                    view?.showAuthenticationResult(displayMessage, answer, answer.personInfo?.fullName)
                }
            }

            override fun onFailure(errorMessage: String?, displayMessage: String?, response: ApiResponse?,
                                   errorInfo: ErrorInfo?) {
                view?.showDeleteAuthenticationError(response?.description ?: errorMessage)
            }
        })
        call.execute()
    }
}
