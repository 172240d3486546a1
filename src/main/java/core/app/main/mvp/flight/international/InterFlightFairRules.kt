package core.app.main.mvp.flight.international

import api.request.ApiError
import api.request.ApiResponse
import api.request.RequestType
import app.api.ApiRequestConfigBuilder
import app.api.BaseRequestInterceptor
import app.api.ResultListener
import com.cyvirel.app.App
import com.cyvirel.app.dialogs.common.AnnounceDialog
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightFairRulesRequest
import com.cyvirel.app.mvp.flight.internationalflight.model.InterFlightFairRulesResponse
import app.core.main.mvp.BasePresenter
import app.core.main.mvp.MvpView
import com.dorlerio.aspardproject.app.R
import com.google.gson.Gson
import flight.SearchTracker
import ir.welvotra.android.api.AppApiService
import org.json.JSONObject

/** The fare rules page of the older international flight purchase. */
interface InterFlightFairRulesView : MvpView {
    fun showFairRules(fairRules: String?)

    fun showAnnounceDialog(dialog: AnnounceDialog)

    fun navigateBack()
}

/**
 * Loads the fare rules (GetInterFlightFairRules) of the proposal picked in the search
 * (SearchTracker) with the search's server data. A failure offers a retry; declining it leaves the
 * page.
 */
class InterFlightFairRulesPresenter : BasePresenter<InterFlightFairRulesView>() {
    private var listener: ResultListener? = null

    /** Makes the listener that shows the rules the answer carries, or the failure. */
    fun addListener() {
        listener = object : BaseRequestInterceptor() {
            override fun onErrorEvent(apiResponse: ApiResponse) {
                val rules = Gson().fromJson((apiResponse.errorJson ?: JSONObject()).toString(),
                    InterFlightFairRulesResponse::class.java)
                if (isViewAttached) view.showFairRules(rules.ruleDescriptionRules)
            }

            override fun onViewEvent(apiError: ApiError?) {
                if (!isViewAttached) return
                val builder = AnnounceDialog.builder()
                builder.type = AnnounceDialog.AnnounceDialogType.GLOBAL_ERROR
                builder.body = apiError?.errorMessage ?: context.getString(R.string.ap_general_error)
                builder.confirmText = context.getString(R.string.retry)
                builder.confirmListener = android.view.View.OnClickListener { setAppCommunicator() }
                builder.showIgnoreButton().ignoreText = context.getString(R.string.cancel)
                builder.ignoreListener = android.view.View.OnClickListener { if (isViewAttached) view.navigateBack() }
                view.showAnnounceDialog(builder.build())
            }
        }
    }

    /** Sends the rules request for the picked proposal through the app's service. */
    fun setAppCommunicator() {
        val proposal = SearchTracker.tracker.selectedProposal()
        val body = InterFlightFairRulesRequest(API_VERSION, proposal?.flightProposalId, SearchTracker.tracker.serverData())
        val request = ApiRequestConfigBuilder()
        request.opcode = RequestType.GetInterFlightFairRules
        request.requestBody = app.json.JsonSource { JSONObject(Gson().toJson(body)) }
        App.getComponent().getServiceFactory().create(AppApiService::class.java).call(request.build())
            .enqueue(listener ?: return)
    }

    companion object {
        /** The international flight requests' version, as the search pages send it. */
        private const val API_VERSION = "v1"
    }
}
