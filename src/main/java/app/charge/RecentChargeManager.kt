/*
 * Reads stored pin and direct charge request profiles and offers them either as a deduplicated
 * list of recent charge rows or as a request to replay in the payment screen. Both public methods
 * first call loadRequests, which refills the shared requests list from the profile cache, so each
 * call reflects the current store. Replaying marks the request as REPEAT, drops a demo card and
 * starts PaymentActivity after a short delay.
 */
package app.charge

import android.app.Activity
import android.content.Intent
import api.request.RequestType
import app.cities.RequestProfileCache
import app.di.PaymentApplication
import app.text.StringUtils
import app.transactions.ReportFactory
import com.cyvirel.app.activities.legacy.PaymentActivity
import com.cyvirel.app.models.common.MobileChargeType
import com.cyvirel.app.models.persistent.RequestProfile
import com.cyvirel.app.models.profile.charge.ChargeRequest
import com.cyvirel.app.models.profile.charge.DirectChargeReport
import com.cyvirel.app.models.profile.charge.PinChargeReport
import ir.welvotra.android.appayment.core.base.AbsRequest
import ir.welvotra.android.appayment.core.entity.UserCard
import ir.welvotra.android.core.currency.CurrencyUtils
import ir.welvotra.android.core.message.domain.model.SourceType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import recent.RecentChargeItem
import dorrato.RecentChargeProvider

class RecentChargeManager : RecentChargeProvider {
    /**
     * This list is cleared and refilled on each loadRequests call; the 10 is only the initial
     * capacity.
     */
    private val requests: ArrayList<AbsRequest> = ArrayList(10);

    override fun repeatRequest(requestId: Long, activity: Activity) {
        loadRequests()
        var foundRequest: AbsRequest? = null
        for (request in requests) {
            // Profiles with no id are skipped, and the first matching id wins.
            if (request.requestProfileId != null && request.requestProfileId!! == requestId) {
                foundRequest = request
                break
            }
        }
        if (foundRequest != null) {
            foundRequest.sourceType = SourceType.REPEAT
            val i = Intent(PaymentApplication.getContext(), PaymentActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // A request paid with the demo card is replayed without any card profile.
            if (foundRequest.cardProfile != null &&
                StringUtils.equalsNullSafe(
                    foundRequest.cardProfile?.cardNo,
                    UserCard.DEMO_CARD.cardNo
                )
            ) {
                foundRequest.cardProfile = null
            }
            i.putExtra("keyComeFromRecentFragment", true)
            foundRequest.putIntoIntent(i)
            // The start is postponed by 350 ms on the main dispatcher, in a scope that is not
            // bound to the activity.
            CoroutineScope(Dispatchers.Main).launch {
                delay(350)
                activity.startActivity(i)
            }
        }
    }

    /**
     * Builds one row per loaded request through ReportFactory, keeping the order in which the
     * requests were loaded.
     */
    override fun getRecentReports(): List<RecentChargeItem> {
        loadRequests()
        val list = ArrayList<RecentChargeItem>()
        for (req in requests) {
            val report = ReportFactory.createReport(
                PaymentApplication.getContext(), req.opcode.code,
                req.subOpcode.code, req
            )
            // A request whose report cannot be built, or does not wrap a ChargeRequest, produces
            // no row.
            if (report == null || report.request !is ChargeRequest) continue
            val reportStatus = report.statusIcon
            val statusMessage = report.subtitle
            val request = report.request!! as ChargeRequest
            val phoneNumber = request.mobileNumber
            val opcode = req.opcode.code
            val amount = CurrencyUtils.formatRial(PaymentApplication.getContext(), request.amount) ?: ""
            val isWonderfulPin =
                if (report.request is ChargeRequest) (report.request as ChargeRequest).chargeType == MobileChargeType.WONDERFUL else false
            // Pin rows show the operator name as their subtitle and are never flagged as
            // wonderful.
            if (report is PinChargeReport) {
                list.add(
                    RecentChargeItem(
                        (request as ChargeRequest).requestProfileId.toLong(),
                        PaymentApplication.getContext().getString(request.chargeType.nameResId),
                        PaymentApplication.getContext().getString(request.mobileOperator.nameRes),
                        amount,
                        status = reportStatus,
                        statusMessage = statusMessage,
                        profileOpcode = opcode,
                        isWonderfulPin = false
                    )
                )
            } else if (report is DirectChargeReport) {
                // Direct rows show the phone number and carry the wonderful flag; phoneNumber must
                // be non-null, since !! throws otherwise.
                list.add(
                    RecentChargeItem(
                        (request as ChargeRequest).requestProfileId.toLong(),
                        PaymentApplication.getContext().getString(request.chargeType.nameResId),
                        phoneNumber!!,
                        amount,
                        status = reportStatus,
                        statusMessage = statusMessage,
                        profileOpcode = opcode,
                        isWonderfulPin = isWonderfulPin
                    )
                )
            } else {
                // Any other report type gets a blank row with status -1 and no message.
                list.add(
                    RecentChargeItem(
                        request.requestProfileId.toLong(),
                        "",
                        "",
                        "",
                        status = -1,
                        statusMessage = null,
                        profileOpcode = opcode,
                        isWonderfulPin = false
                    )
                )
            }
        }
        // Rows are deduplicated by joining title, subtitle, amount and wonderful flag, and the
        // first occurrence is kept. For example, two 10,000 Rial direct charges to the same number
        // with the same flag keep only the earlier row.
        val hashSet = HashSet<String>()
        val filteredList = ArrayList<RecentChargeItem>()
        for (item in list) {
            if (hashSet.add(item.title + item.subtitle + item.amount + item.isWonderfulPin)) {
                filteredList.add(item)
            }
        }
        // At most 10 rows are returned, counted after deduplication.
        return ArrayList(filteredList).take(10);
    }

    private fun loadRequests() {
        val fromDbRequests = RequestProfileCache().findByTypeAndDate(
            10, intArrayOf(
                RequestType.PurchasePinCharge.code,
                RequestType.PurchaseDirectCharge.code
            ), null
        )
        // The list is cleared before the null check, so a null result from the cache leaves it
        // empty.
        requests.clear()
        if (fromDbRequests != null) {
            val fromDbFilteredRequests = ArrayList<RequestProfile>()
            for (req in fromDbRequests) {
                // The opcode is checked again here, so only pin and direct charge profiles are
                // converted to requests.
                if (req.opCode == RequestType.PurchasePinCharge.code || req.opCode == RequestType.PurchaseDirectCharge.code) {
                    fromDbFilteredRequests.add(req)
                }
            }
            for (request in fromDbFilteredRequests) {
                requests.add(request.toRequest())
            }
        }
    }

    companion object

}
