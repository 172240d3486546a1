/*
 * Holds the purchase screen's state: three optional filter slots, the selected package, and the
 * entry data (operator, SIM type, mobile number, page title) read from a fragment arguments
 * Bundle. Callers should run loadArguments before reading the entry fields. The filter slots are
 * plain mutable fields with no logic here.
 */
package app.feature.delta

import android.content.Context
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.welvotra.android.galrador.domain.model.InternetPackageFilterModel
import ir.welvotra.android.galrador.domain.model.Package3gInquiryResponse
import ir.welvotra.android.galrador.domain.model.SimType
import ir.welvotra.android.mobileoperator.domain.model.MobileOperator

class GalraDorViewModel(
    private val context: Context,
) : ViewModel() {

    internal var primaryFilter: InternetPackageFilterModel? = null
    internal var secondaryFilter: InternetPackageFilterModel? = null
    internal var tertiaryFilter: InternetPackageFilterModel? = null

    internal var package3gInquiry: Package3gInquiryResponse? = null  // Selected Package

    //entry data
    internal var operator: MobileOperator? = null
    internal var simType: SimType? = null
    internal var mobileNumber: String? = null
    internal var pageTitle: String? = null

    /**
     * Kept private and mutable; notice and purchase below expose these same objects to observers
     * as read-only LiveData.
     */
    private val _notice = MutableLiveData<String>()
    val notice: LiveData<String> = _notice

    private val _purchase = MutableLiveData<Any>()
    val purchase: LiveData<Any> = _purchase


    /**
     * A null bundle does nothing, so earlier values stay. When a key is absent, its field becomes
     * null, because getString and BundleCompat.getParcelable both return null for missing keys.
     */
    internal fun loadArguments(arguments: Bundle?) {
        arguments?.let {
            it.apply {
                package3gInquiry =
                    BundleCompat.getParcelable(
                        this,
                        "keyExtraGalraDorProduct",
                        Package3gInquiryResponse::class.java
                    )

                simType =
                    BundleCompat.getParcelable(
                        this,
                        "keyExtraSelectedSimType",
                        SimType::class.java
                    )

                mobileNumber = getString("keyExtraSelectedMobileNumber")

                operator =
                    BundleCompat.getParcelable(
                        this,
                        "keyExtraSelectedOperator",
                        MobileOperator::class.java
                    )

                pageTitle = getString("keySecondPageTitle")
            }
        }
    }

}
