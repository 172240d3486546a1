/*
 * Builds analytics event bundles for the changelog flow and sends them to AnalyticsDispatcher
 * under short event codes. storeOldVersion saves the old app version in EventAttributeStore under
 * CH_SH. logChangelogShown later reads it back, so the shown event carries the version only if it
 * was stored first. Optional fields are added only when they are present and non-empty.
 */
package changelog.analytics

import android.os.Bundle
import analytics.tracking.AnalyticsDispatcher
import analytics.tracking.EventAttributeStore
import androidx.core.os.bundleOf
import app.logging.AppLogger

object ChangelogAnalytics {

    private const val GE_CS : String = "GE_CS"
    private const val CH_SH      : String = "CH_SH"
    private const val BS_SB      : String = "BS_SB"
    private const val Au        : String = "Au"


    fun flushEvents() {
        AnalyticsDispatcher.syncUserProfiles()
    }


    fun storeOldVersion(appVersion:String){
        EventAttributeStore.setAttribute(CH_SH, "OldVersion",appVersion)
    }

    /**
     * A null or empty slideId leaves the bundle with only SlideType.
     */
    fun logChangelogSlide(slideId: String?) {
        val bundle = bundleOf(
            "SlideType" to "ChangelogSlides"
        )
        if (!slideId.isNullOrEmpty()) {
            bundle.putString("SlideId", slideId)
        }

        AnalyticsDispatcher.trackEvent(GE_CS, bundle)
    }


    fun logBottomSheetButton(buttonText: String, buttonType: String) {
        val bundle = bundleOf("BottomSheetName" to "ChangelogBottomSheet",
                              "ButtonType" to buttonType)
        if (buttonText.isNotEmpty()) {
            bundle.putString("ButtonText", buttonText)
        }

        AnalyticsDispatcher.trackEvent(BS_SB, bundle)
    }


    fun logChangelogShown() {
        val bundle = Bundle().apply {

            // A missing attribute gives null and the key is left out. A stored value that is not a
            // String would throw ClassCastException here.
            val oldVersion = EventAttributeStore.getAttribute(CH_SH, "OldVersion") as String?
            oldVersion?.let{
                putString("OldVersion", oldVersion)
            }
        }

        AnalyticsDispatcher.trackEvent(CH_SH, bundle)
    }

    fun logAuthUser(userId:Long,hashPhone : String,oldVersion: String?, newVersion : String?) {
        // Any exception while building or sending the event is logged instead of passed on.
        runCatching {

            val bundle = Bundle()

            // A negative id such as -1 leaves User_id out, while 0 and above are sent as text.
            if(userId > -1)
                bundle.putString("User_id",userId.toString())

            bundle.putString("HashPhone",hashPhone)

            oldVersion?.let{
                bundle.putString("OldVersion",oldVersion)
            }

            newVersion?.let{
                bundle.putString("NewVersion",newVersion)
            }


            AnalyticsDispatcher.trackEvent(Au,bundle)

        }.onFailure {
            AppLogger.logException(it)
        }
    }



}
