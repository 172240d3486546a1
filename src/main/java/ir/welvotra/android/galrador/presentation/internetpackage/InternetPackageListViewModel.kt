/*
 * Holds the state of an internet-package list screen, filled from the screen's argument Bundle by
 * readArguments. The product, SIM type, mobile number, operator and page title can only be set
 * there, so they stay null until it runs. The three filter models are open for callers to set.
 * Messages and loading flags go out as LiveData wrapped in one-shot events, so each is handled
 * once even after the observer re-subscribes.
 */
package ir.welvotra.android.galrador.presentation.internetpackage

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.welvotra.android.galrador.domain.model.InternetPackageFilterModel
import ir.welvotra.android.galrador.domain.model.Package3gInquiryResponse
import ir.welvotra.android.galrador.domain.model.SimType
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator
import app.lifecycle3.OneShotEvent as Event

class InternetPackageListViewModel(val context: Context) : ViewModel() {

    var product: Package3gInquiryResponse?=null
        private set
    var simType: SimType?=null
        private set
    var mobileNumber: String?=null
        private set
    var operator: MobileOperator?=null
        private set
    var pageTitle: String?=null
        private set
    var filterModel: InternetPackageFilterModel? =null
    var baseFilterModel: InternetPackageFilterModel? =null
    var currentFilterModel: InternetPackageFilterModel? =null

    private val mutableMessage = MutableLiveData<Event<String>>()
    val message: LiveData<Event<String>>
        get() = mutableMessage

    private val mutableLoading = MutableLiveData<Event<Boolean>>()
    val loading : LiveData<Event<Boolean>>
        get() = mutableLoading


    /**
     * Each field is overwritten, so a null Bundle or a missing key sets that field back to null
     * rather than keeping its old value.
     */
    fun readArguments(arguments: Bundle?) {
        product = arguments?.getParcelable("keyExtraGalraDorProduct")
        simType = arguments?.getParcelable("keyExtraSelectedSimType")
        mobileNumber = arguments?.getString("keyExtraSelectedMobileNumber")
        operator = arguments?.getParcelable("keyExtraSelectedOperator")
        pageTitle = arguments?.getString("keySecondPageTitle")
    }



}
