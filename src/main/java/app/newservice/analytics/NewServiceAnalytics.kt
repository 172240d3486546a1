/*
 * Builds a Bundle of parameters for each of three events and hands it to
 * AnalyticsDispatcher.trackEvent. Optional values go into the bundle only when present, so empty
 * slide ids, empty button texts and null service ids are left out instead of being sent blank.
 */
package app.newservice.analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import analytics.tracking.AnalyticsDispatcher

object NewServiceAnalytics {

    fun logNewServiceSlide(serviceId: Long, slideId: String?) {
        val params = bundleOf(
            "SlideType" to "NewServiceInAppSlides",
            "ServiceId" to serviceId
        )

        if (!slideId.isNullOrEmpty()) {
            params.putString("SlideId", slideId)
        }
        AnalyticsDispatcher.trackEvent("GE_CS", params)
    }

    fun logBottomSheetButton(buttonText: String, buttonType: String) {
        val params = bundleOf(
            "BottomSheetName" to "NewServiceInAppBottomSheet",
            "ButtonType" to buttonType
        )
        if (buttonText.isNotEmpty()) {
            params.putString("ButtonText", buttonText)
        }

        AnalyticsDispatcher.trackEvent("BS_SB", params)
    }

    fun logServiceShown(serviceId: Long?) {
        val params = Bundle().apply {
            // With a null serviceId the event is still sent, but with an empty bundle.
            serviceId?.let {
                putLong("ServiceId", it)
            }
        }
        AnalyticsDispatcher.trackEvent("SI_SH", params)
    }

}
