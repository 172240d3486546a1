/*
 * Serves the dashboard's recent-transaction list from request profiles saved in
 * RequestProfileCache. The listing methods read profiles, rebuild each into a request, turn each
 * request into a report through ReportFactory, and map pin charge, direct charge and 3G package
 * reports into RecentTransaction items. Other reports are dropped. Opening an item reloads its
 * profile, marks it as a repeat, removes the demo card and starts the payment activity after a
 * short delay; removing deletes the profile. Each call creates a new cache instance, and the "mo"
 * preference decides each item's mobile-type flag.
 */
package app.resources5

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import api.request.RequestType
import app.base.LanguageManager
import app.cities.RequestProfileCache
import app.di.PaymentApplication
import app.holder.ItemRepository
import app.lifecycle.Logger2
import app.text.StringUtils
import app.transactions.ReportFactory
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.cyvirel.app.models.profile.charge.ChargeRequest
import com.cyvirel.app.models.profile.charge.DirectChargeReport
import com.cyvirel.app.models.profile.charge.PinChargeReport
import com.cyvirel.app.models.profile.internet.Package3GRequest
import com.cyvirel.app.models.profile.internet.Package3gReport
import di.module.SettingsStore
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.core.message.domain.model.SourceType
import ir.welvotra.android.dashboard.domain.model.RecentTransaction
import java.util.Calendar
import java.util.Date

class RecentTransactionProvider(
    private val languageManager: LanguageManager,
    private val preference: SettingsStore
) : ItemRepository {

    /**
     * Nothing is started if no profile has pOrderId. Otherwise the activity starts on the main
     * thread 350 ms after this method returns.
     */
    override fun openItem(pOrderId: Long, activity: Activity) {
        val requestProfile = RequestProfileCache().findById(pOrderId) ?: return
        val req = requestProfile.toRequest()
        // Tags the rebuilt request with the REPEAT source type before it is written into the
        // intent.
        req.sourceType = SourceType.REPEAT
        val intent = Intent(PaymentApplication.getContext(), PaymentActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val cp = req.cardProfile
        // A saved demo card is removed, so the repeated request carries no card profile. The
        // null-safe compare handles a null card number without throwing.
        if (cp != null && StringUtils.equalsNullSafe(cp.cardNo, UserCard.DEMO_CARD.cardNo)) {
            req.cardProfile = null
        }
        intent.putExtra("keyComeFromRecentFragment", true)
        req.putIntoIntent(intent)
        // The launch waits 350 ms on the main looper, and the posted runnable holds the activity
        // until then.
        Handler(Looper.getMainLooper()).postDelayed({
            startIntentActivity(activity, intent)
        }, 350)
    }

    /**
     * A failed delete is logged and swallowed, so callers get no signal about whether the item was
     * removed.
     */
    override fun removeItem(pOrderId: Long) {
        try {
            RequestProfileCache().deleteById(pOrderId)
        } catch (ex: Exception) {
            Logger2.logException(ex)
        }
    }

    /**
     * Reads only profiles of the DradeTiaPackage request type changed after the three-month
     * cutoff, with pItemSize passed to the cache as its size argument.
     */
    override fun getItems(pItemSize: Int): List<RecentTransaction> {
        val mobileCharge = RequestProfileCache().findModifiedAfter(
            pItemSize,
            intArrayOf(
                RequestType.DradeTiaPackage.code,
            ),
            getThreeMonthsAgo()
        )

        var requestProfileItems: MutableList<AbsRequest>? = null
        if (mobileCharge != null) {
            requestProfileItems = ArrayList()
            // Profiles whose toRequest yields null are skipped, so the list can be shorter than
            // what the cache returned.
            for (item in mobileCharge) {
                val request = item.toRequest()
                if (request != null) {
                    requestProfileItems.add(request)
                }
            }
        }

        // A null cache result and a list with no convertible profiles both give an empty list,
        // never null.
        if (requestProfileItems == null || requestProfileItems.isEmpty()) {
            return emptyList()
        }
        val result = toRecentTransactions(requestProfileItems)
        return result
    }

    /**
     * Unlike getItems, the caller chooses the request types through opcodes. The return type
     * allows null, but every path here returns a list.
     */
    override fun filterItems(
        pCount: Int,
        opcodes: IntArray,
        pIgnoreDate: Boolean
    ): List<RecentTransaction>? {
        // The three-month cutoff is passed when pIgnoreDate is true, and null is passed when it is
        // false.
        val mobileCharge = RequestProfileCache().findByTypeAndDate(
            pCount, opcodes,
            if (pIgnoreDate) getThreeMonthsAgo() else null
        )

        var requestProfileItems: MutableList<AbsRequest>? = null
        if (mobileCharge != null) {
            requestProfileItems = ArrayList()
            for (item in mobileCharge) {
                val request = item.toRequest()
                if (request != null) {
                    requestProfileItems.add(request)
                }
            }
        }

        if (requestProfileItems == null || requestProfileItems.isEmpty()) {
            return emptyList()
        }
        val result = toRecentTransactions(requestProfileItems)
        return result
    }

    /**
     * Each request becomes at most one item, kept in input order. A request is left out when its
     * report is null, its profile id is null, or its report is none of the three handled kinds.
     * For example, three requests giving a pin charge report, a null report and a 3G report yield
     * two items.
     */
    fun toRecentTransactions(requests: List<AbsRequest>): List<RecentTransaction> {
        val result = mutableListOf<RecentTransaction>()
        for (request in requests) {
            val report = ReportFactory.createReport(
                PaymentApplication.getContext(),
                request.opcode.code,
                request.subOpcode.code,
                request
            )
            var item: RecentTransaction? = null

            if (report != null) {
                val itemStatus = report.statusIcon
                val subTitle = report.subtitle
                // A missing amount is carried as -1 rather than null.
                val amount = report.request.amount ?: -1L
                val requestId = report.request.requestProfileId

                if (requestId != null) {
                    when (report) {
                        is PinChargeReport -> {
                            // Pin and direct charge reports build the same Charge item. Both need
                            // the report's request to be a ChargeRequest, and the cast throws
                            // otherwise.
                            val chargeRequest = report.request as ChargeRequest
                            // The charge title is the localized name of the charge type, read
                            // through the application context.
                            val tt =
                                PaymentApplication.getContext()
                                    .getString(chargeRequest.chargeType.nameResId)
                            val simId = chargeRequest.mobileNumber
                            val operatorId = chargeRequest.mobileOperator.code
                            val mobileType = isMobileType(chargeRequest.mobileNumber)
                            val chargeType = chargeRequest.chargeType.toString()
                            item = RecentTransaction.Charge(
                                requestId,
                                tt,
                                simId,
                                amount,
                                itemStatus,
                                subTitle,
                                operatorId,
                                mobileType,
                                chargeType
                            )
                        }

                        is DirectChargeReport -> {
                            val chargeRequest = report.request as ChargeRequest
                            val tt =
                                PaymentApplication.getContext()
                                    .getString(chargeRequest.chargeType.nameResId)
                            val simId = chargeRequest.mobileNumber
                            val operatorId = chargeRequest.mobileOperator.code
                            val mobileType = isMobileType(chargeRequest.mobileNumber)
                            val chargeType = chargeRequest.chargeType.toString()
                            item = RecentTransaction.Charge(
                                requestId,
                                tt,
                                simId,
                                amount,
                                itemStatus,
                                subTitle,
                                operatorId,
                                mobileType,
                                chargeType
                            )
                        }

                        is Package3gReport -> {
                            val tt =
                                PaymentApplication.getContext().getString(StringResources.ap_dashboard_recent_tx_internet_card_title)
                            // The package's short description: the second line of its repeat title.
                            val simId = report.shortDescription
                            // Localized titles go through languageManager, while the En variants
                            // call the same getters with false instead.
                            val simRequest = report.request as Package3GRequest
                            val simTypeMessage = simRequest.selectedProduct.getDurationTitle(
                                simRequest.products.durations,
                                languageManager
                            )
                            val simTypeMessageEn =
                                simRequest.selectedProduct.getDurationTitle(simRequest.products.durations, false)
                            val simChannelDescription = simRequest.selectedProduct.getTypeName(
                                simRequest.products.types,
                                languageManager
                            )
                            val simChannelDescriptionEn =
                                simRequest.selectedProduct.getTypeName(simRequest.products.types, false)
                            val phoneNumber = simRequest.mobileNumber
                            val term = simRequest.mobileOperator.code
                            // packageId takes the request's simId, while the item's sim field
                            // takes the short description read above.
                            val packageId = simRequest.simId
                            // title carries the product volume and titleFa its volume unit; each
                            // is empty when missing.
                            val title = simRequest.selectedProduct.volume ?: ""
                            val titleFa = simRequest.selectedProduct.volumeUnit ?: ""
                            val mobileType = isMobileType(simRequest.mobileNumber)
                            item = RecentTransaction.InternetPackage(
                                requestId,
                                tt,
                                phoneNumber,
                                amount,
                                itemStatus,
                                subTitle,
                                term,
                                mobileType,
                                simId,
                                packageId,
                                title,
                                titleFa,
                                simTypeMessage,
                                simTypeMessageEn,
                                simChannelDescription,
                                simChannelDescriptionEn
                            )
                        }

                        else -> {}
                    }
                }
            }

            if (item != null) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Counts back three calendar months from now. Calendar clamps the day when the target month is
     * shorter, so the 31st lands on that month's last day.
     */
    private fun getThreeMonthsAgo(): Date {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.add(Calendar.MONTH, -3)
        return calendar.time
    }

    private fun startIntentActivity(activity: Activity, intent: Intent) {
        activity.startActivity(intent)
    }

    /**
     * True when the number equals the stored "mo" preference, compared case-sensitively. Kotlin's
     * nullable equals is also true when both sides are null.
     */
    private fun isMobileType(simId: String?): Boolean {
        val mobileTerm = preference.getString("mo")
        return simId.equals(mobileTerm)
    }
}
